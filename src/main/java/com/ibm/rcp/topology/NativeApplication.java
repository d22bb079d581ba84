package com.ibm.rcp.topology;

/**
 * NativeApplication Data interface.
 * 
 */

public interface NativeApplication extends Page {
	
	/**
	 * @return command executable file with arguments
	 */
	public String getCommand();
	
	/**
	 * @return platforms where the command must be executed
	 */
    public String getPlatform();
    
    /**
     * @return Environment mode to use.
     */
    public String getEnvironmentMode();
    
    /**
     * @return working directory where the command must be executed
     */
    public String getWorkingDirectory();
}
