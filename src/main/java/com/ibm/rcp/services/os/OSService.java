package com.ibm.rcp.services.os;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This represents the interface to OSService.
 */
public interface OSService {
    
    /**
     * Get a map of environment variables as a Map object of key/value pairs.
     * @param comparator is used to sort the map.
     * @return a map containing environment variables.
     */
    public Map getEnvironmentVariables(Comparator comparator);
    
    /**
     * Given an executable file's name and path, returns the image of the file
     * represented by EXEFILE.  This works only on Windows.
     * @param EXEFILE is the exe file.
     * @return the image for the exe.
     */
    public Object getExeImageWin32(String EXEFILE);
    
    /**
     * Registers a listener for Windows shell events.
     * @param windowtitlemask is the window mask value.
     */
    public void registerWindowListenerWin32(long windowtitlemask);
    
    /**
     * Registers a listener for Window events on Linux.
     * @param windowwindowList is the first native listener argument.
     * @param windowwindowListLen is the second native listener argument.
     */
    public void registerWindowListenerLinux(long windowwindowList, byte[] windowwindowListLen);

    /**
     * Gets an array of integers that represents handles to all open windows, 
     * on all platforms that are supported.
     * @return an integer array representing open windows.
     */
    public int[] getWindowHandles();

    /**
     * Launches program using command line and then associates all created windows 
     * with the launched program image id, which represents the exe 
     * for the program being launched.
     * @param command is the command to launch.
     * @param parameters are the parameters to the command.
     * @param currentdirectory is the current directory.
     * @param environment is the environment for the launched program.
     * @return the process handle of the launched process, or -1 if it fails.
     */
    public int launchWin32(String command, String parameters, String currentdirectory, String[] environment);
    
    /**
     * Launches a program on Linux.
     * @param commandline is the command line as an object array.
     * @param currentdirectory is the current directory as a byte array.
     * @param environment is the environment for the launched program.
     * @return the process handle of the launched process, or -1 if it fails.
     */
    public int launchLinux(Object[] commandline, byte[] currentdirectory, Object[] environment);
    
    /**
     * Determines if a Window Handle is still existing or not.
     * @param windowhandle is the window handle to check.
     * @return true if the window handle is still active.
     */
    public boolean exists(int windowhandle);
    
    /**
     * Minimizes the window given its process id or window handle.
     * @param pid is the process identifier.
     */
    public void minimizeWindow(int pid);

    /**
     * Restores the window given its process id or window handle.
     * @param pid is the process identifier.
     */
    public void restoreWindow(int pid);

    /**
     * Closes a window represented by an integer object.
     * @param pid is the process identifier.
     */
    public void closeWindow(int pid);
    
    /**
     * Maximizes the window given its process id or window handle.
     * @param pid is the process identifier.
     */
    public void maximizeWindow(int pid);
    
    /**
     * Returns the window title for the window represented by the given integer window 
     * object.
     * @param window is a process identifier or window handle.
     * @return the window title.
     */
    public String getWindowTitleWin32(int window);

    /**
     * Returns the window title for the window represented by the given integer window 
     * object.
     * @param window is a process identifier or window handle.
     * @return the window title.
     */
    public byte[] getWindowTitleLinux(int window);

    /**
     * Returns the executable description of the program corresponding to the
     * given window.
     * @param window is a process identifier or window handle.
     * @return the executable description.
     */
    public String getExecutableDisplayNameWin32(int window);

    /**
     * Returns the process identifier of the program corresponding to the
     * given window.
     * @param windowhandle is a process identifier or window handle.
     * @return the process identifier.
     */
    public int getProcessID(int windowhandle);

    /**
     * Returns the executable path of the program corresponding to the
     * given window.
     * @param window is a process identifier or window handle.
     * @return the executable path.
     */
    public String getExecutablePathWin32(int window);
    
    /**
     * Returns the executable image id of the program corresponding to the
     * given window.
     * @param window is a process identifier or window handle.
     * @return the executable image id.
     */
    public int getExecutableImageIDWin32(int window);
    
    /**
     * Returns the image id for the given window.
     * @param windowhandle is the window handle.
     * @return the image id of the window.
     */
    public int getWindowImageID(int windowhandle);
    
    /**
     * Locks the screen.
     */
    public void lockupScreen();
    
    /**
     * Gets the user name if any, and if nothing found, returns "" if not found.
     * @return the user's name or "" if not found.
     */
    public String getUserName();

    /**
     * Returns true if the current user has Administration rights, and false otherwise.
     * @return true if the current user has Administration rights, and false otherwise.
     */
    public boolean isCurrentUserAdmin();

    /**
     * Returns true if the directory is writable, and false otherwise.
     * @param directory is the directory to check write access.
     * @return true if the directory is writable, and false otherwise.
     */
    public boolean isDirectoryWritable(String directory);

    /**
     * Returns a Set containing the groups the current user belongs to, sorted
     * using the comparator.
     * @param sortingorder is the order to sort the set.
     * @return a Set containing the groups the current user belongs to.
     */
    public Set getUserGroups(Comparator sortingorder);
    
    /**
     * Allows a user to change their own password once they've logged in.
     * See also
     * {@link #changePassword(String, String, String, String) changePassword(String, String, String, String)}.
     * @param oldpassword is the old password.
     * @param newpassword is the new password.
     * @throws PasswordChangeException if the password cannot be changed.
     */
    public void changePassword(String oldpassword, String newpassword) throws PasswordChangeException;

    /**
     * Allows a user to change their own password once they've logged in.
     * @param domain is the domain to apply the password to. For example "MYCOMPANY".
     * @param username is the username that is changing their password.
     * This cannot be null.
     * @param oldpassword is the old password.
     * @param newpassword is the new password.
     * @throws PasswordChangeException if the password cannot be changed.
     */
    public void changePassword(String domain, String username, String oldpassword, String newpassword) throws PasswordChangeException;
    
    /**
     * Sets the keyboard definition of the machine.
     * @param thekeyboard is the keyboard to set.
     * @return true if the keyboard was set.
     */
    public boolean setKeyboard(Keyboard thekeyboard);

    /**
     * Gets the keyboard definition of the machine.
     * @return the machine keyboard as a Keyboard object.
     */
    public Keyboard getKeyboard();
    
    /**
     * Gets a set of Keyboard objects representing supported keyboards.
     * @param comparator is used to sort the set.
     * @return a Set of Keyboard objects.
     */
    public Set getSupportedKeyboards(Comparator comparator);

    /**
     * Sets the Locale of the machine.
     * @param thelocale is the new Locale for the machine.
     * @return true if the locale was set.
     */
    public boolean setLocale(Locale thelocale);
    
    /**
     * Returns the operating system locale.
     * @return the operating system locale.
     */
    public Locale getLocale();

    /**
     * Gets a set of Locale objects representing supported locales.
     * @param comparator is used to sort the set.
     * @return a Set of Locale objects.
     */
    public Set getSupportedLocales(Comparator comparator);
    
    /**
     * Write a key value pair to secure storage.
     * @param key is key name to write the data to storage under.
     * @param value is the value to store.
     * @return true if it was written successfully.
     */
    public boolean secureWrite(String key, String value);
    
    /**
     * Reads a key value pair from secure storage.
     * @param key is key name to read the data from storage under.
     * @return the value read, or null if the key was not found.
     */
    public String secureRead(String key);
    
    /**
     * Deletes a key from secure storage, if it exists.
     * @param key is key name to delete from storage.
     * @return true if the key was deleted successfully.
     */
    public boolean secureDelete(String key);
    
    /**
     * Logs errors and information to the RCPMon log file.
     * @param linevalue is the error line to log.
     */
    public void logRcpMonMessage(String linevalue);
}
