package com.ibm.pvc.topology;

/**
 * Subclass of <code>Page</code> that describes an OS native application.
 * 
 */
public interface NativeApplication extends Page
{
    /**
     * Gets the platform for which the application was written.  This takes for values 'XFree',
     * 'WIN32', etc depending on the plugins 'os', 'ws' and 'arch' values.
     * 
     * @return a String describing the platform for which the binary is generated
     */
    public String getPlatform();
    
    /**
     * Gets the command to run the application.  If software distribution is used then the path
     * may be relative to the installation root.
     * 
     * @return a String describing the complete path of the main executable.
     */
    public String getCommand();
    
    /**
     * Gets the environment mode of the native application.  This uniquely corresponds to two
     * values Absolute and Append to describe whether the environment variables supplied are all new
     * or they complete the existing ones.  The default value is used when the environment
     * variables are complementing existing ones.  That is when this tag is set to append or default. 
     * 
     * @return a String describing whether the supplied environment variables must be added to the
     * existing ones or replace them all.
     */
    public String getEnvironmentMode();
    
    /**
     * This method is used to get the working directory for the native application.
     * 
     * @return a String describing that working directory where the native application needs
     * to look for resources when no reference is given in the PROGRAM_OPTIONS
     */
    public String getWorkingDirectory();
}
