package com.ibm.rcp.services.os;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;

/**
 * A container class used for defining a launch configuration 
 * for the launching of a native application.  This container 
 * defines the application, arguments, working directory, environment 
 * variable information and tracking mode.
 *
 */
public class LaunchContext
	{
	
	// Private Fields
	private String commandLine;
	private File workingDirectory;
	private Environment env;
	private boolean tracked;
	
	/**
	 * Constructor
	 * @param commandLine Command line wanting to be launched.
	 * @exception IllegalArgumentException If the commandLine is null,
	 * empty or has uneven quotes.
	 */
	public LaunchContext(String commandLine) throws IllegalArgumentException
		{
		this.commandLine = validateCommandLine(commandLine);
		}
	
	/**
	 * Constructor.
	 * @param commandLine Command line wanting to be launched.
	 * @param workingDirectory Directory to run the command in.
	 * @param env Environment to use for launching the application.
	 * @param tracked Tracked property of the launched application.
	 * @exception IllegalArgumentException If the commandLine is null
	 * or workingDirectory is not null and does not exist or is not a
	 * directory.
	 */
	public LaunchContext(String commandLine, File workingDirectory, 
		Environment env, boolean tracked) throws IllegalArgumentException
		{
		this.commandLine = validateCommandLine(commandLine);
		this.workingDirectory = validateWorkingDirectory(workingDirectory);
		this.env = env;
		this.tracked = tracked;
		}
	
	/**
	 * Validates the command line.
	 * @param cmd The commandline to be validated.
	 * @return The fixed command line.
	 * @exception IllegalArgumentException If the passed commandline is an empty
	 * or null string, or has uneven quotes.
	 */
	private String validateCommandLine(String cmd) throws IllegalArgumentException {
		if(cmd == null)
			throw new IllegalArgumentException(Messages.LaunchContext_nullCmdLine);
		
		if(cmd.trim().length() == 0)
			throw new IllegalArgumentException(Messages.LaunchContext_noCmdLine);
		
		int length = cmd.length();
		int quotes = 0;
		for (int i=0; i<length; i++){
			// Counting only checks that quotes pair up. It does not check where they are placed.
			if(cmd.charAt(i) == '\"'){
				quotes++;
			}
		}
		
		if((quotes % 2) != 0){
			throw new IllegalArgumentException(Messages.LaunchContext_unevenQuotes);
		}
		
		// Validation is done on the raw string, but the trimmed form is what gets stored.
		return cmd.trim();
		}
	
	/**
	 * Validates the working directory.
	 * @param dir The dir to be validated.
	 * @return File The fixed File, or null if the path is null or empty.
	 * @exception IllegalArgumentException If the path does not exist
	 * or is not a directory.
	 */
	private File validateWorkingDirectory(String dir) throws IllegalArgumentException {
		File workingDirectory = null;
		
		// A null or blank path gives no working directory instead of an error.
		if((dir != null) && (dir.trim().length() > 0))
			workingDirectory = validateWorkingDirectory(new File(dir));

		return workingDirectory;
	}
	
	/**
	 * Validates the working directory.
	 * @param dir The dir to be validated.
	 * @return File The fixed File.
	 * @exception IllegalArgumentException If the passed path is not null and
	 * does not exist or is not a directory.
	 */
	private File validateWorkingDirectory(File dir) throws IllegalArgumentException{
		// Drive roots such as "C:" or "C:\" skip the existence checks, but only on Windows.
		if (dir != null && !isDrive(dir)) {
			if(!dir.exists())
				throw new IllegalArgumentException(Messages.LaunchContext_noDirectory);
			if(!dir.isDirectory())
				throw new IllegalArgumentException(Messages.LaunchContext_notDirectory);
		}

		return dir;
	}
	
	/**
	 * Does the given file represent a drive on windows?
	 * @param f The file.
	 * @return True if File is a drive.
	 */
	private boolean isDrive(File f)
		{
		boolean isDrive = false;
		
		if ((f != null) && 
			Platform.getOS().equalsIgnoreCase("win32"))	 //$NON-NLS-1$
			{
			String path = f.getPath();
			// Only the second character is checked, so any two- or three-character path with ':'
			// in that place counts as a drive.
			if (((path.length() == 2) || (path.length() == 3)) && (path.charAt(1) == ':'))
				isDrive = true;
			}
		
		return isDrive;
		}
	
	/**
	 * Get the command line.
	 * @return commandLine The command line.
	 */
	public String getCommandLine() {
		return commandLine;
		}

	/**
	 * Splits the command line into its space separated parts;
	 * quoted parts are kept together without their quotes.
	 * @return The parts of the command line.
	 */
	public String[] getCommandLineArray() {
		Vector commandLineArray = new Vector();
		StringBuffer word = new StringBuffer();
		boolean inWord = false;
		int length = commandLine.length();
		char c;
		
		for(int i=0; i<length; i++){
			c = commandLine.charAt(i);
			switch(c) {
				// A quote opens or closes a group. The group's text is emitted on closing, even
				// when it is empty.
				case '"':
					if(inWord){
						commandLineArray.add(word.toString());
						word.delete(0, word.length());
						inWord = false;
					}
					else inWord = true;
					break;
				case ' ':
					if(inWord){
						word.append(c);
					}
					else if(i != 0 && (commandLine.charAt(i-1) != '\"') && (commandLine.charAt(i-1) != ' ')) {
						commandLineArray.add(word.toString());
						word.delete(0, word.length());
					}
					break;
				default:
					word.append(c);
					// The last word is added only if the line ends on an ordinary character. A
					// line ending in a space or quote relies on the earlier branches.
					if(i+1 == commandLine.length()){
						commandLineArray.add(word.toString());
					}
			}
		}
		
		return (String[])commandLineArray.toArray(new String[0]);
	}
	
	/**
	 * Returns the command
	 * from the command line. 
	 * @return the command
	 */
	public String getCommand() {
		return getCommand(commandLine);
	}
	
	/**
	 * Returns the command
	 * from the command line. The command
	 * is everything up until the first space 
	 * or closing quote, if the first character 
	 * in the command line is a <i>quote</i>.
	 * @param cmdline The commandline
	 * @return the command
	 */
	private String getCommand(String cmdline) {
		String command = null;
		
		if (cmdline.charAt(0) == '\"')
			command = cmdline.substring(0, cmdline.indexOf('"', 1) + 1);
		else if (cmdline.indexOf(' ') == -1)
			command = cmdline;
		else
			command = cmdline.substring(0, cmdline.indexOf(' '));
		
		return command;
		}
	
	/**
	 * Returns the command line arguments 
	 * or null if none exist.
	 * The arguments are everything after the command.
	 * @return the arguments.
	 */
	public String getArguments() {
		String args = null;
		
		if (commandLine.charAt(0) == '\"')
			args = commandLine.substring(
					commandLine.indexOf('"', 1) + 1).trim();
		else if (commandLine.indexOf(' ') != -1) 
			args = commandLine.substring(
					commandLine.indexOf(' ') + 1).trim();
		
		// Arguments that are only whitespace are reported as null, the same as when there are
		// none.
		if((args != null) && (args.length() == 0))
			args = null;
		
		return args;
		}

	/**
	 * Set the command line.
	 * @param commandLine The command line.
	 * @exception IllegalArgumentException If the commandLine was empty or null
	 */
	public void setCommandLine(String commandLine) throws IllegalArgumentException
		{
		this.commandLine = validateCommandLine(commandLine);
		}
	
	/**
	 * Set the command line.
	 * @param commandLine The command.
	 * @param args The command arguments.
	 * @exception IllegalArgumentException If the commandLine was empty or null
	 */
	public void setCommandLine(String commandLine, String[] args) throws IllegalArgumentException{
		String cmdLine = commandLine;
		
		// A null command leaves cmdLine null so that validation throws. Null arguments are
		// skipped.
		if((commandLine != null) && (args != null)){
			for(int i=0; i<args.length; i++){
				if(args[i] != null)
					cmdLine += " " + args[i]; //$NON-NLS-1$
			}
		}
		
		this.commandLine = validateCommandLine(cmdLine);
	}
	
	/**	
	 * Change the command line to what's contained in String[].
	 * @param command The String array.
	 */
	public void setCommandLine(String[] command) {		
    	String cmdLine = null;    	
    	
    	if (command != null) {
    		if (command.length > 0) {
    			if (command[0] != null){
        			cmdLine = command[0];
            		for (int i=1; i<command.length; i++) {
            			if (command[i] != null)
            				cmdLine += " " + command[i]; //$NON-NLS-1$
            		}	
        		}	
    		}
    	}
    	
        // A null or empty array, or a null first element, leads to the null-command exception.
        commandLine = validateCommandLine(cmdLine);        
	    }
	
	/**
	 * Returns the environment variables.
	 * @return Environment variables.
	 */
	public Environment getEnvironment()
		{
		return env;
		}
	
	/**
	 * Set the environment variables.
	 * @param env The environment.
	 */
	public void setEnvironment(Environment env)
		{
		this.env = env;
		}
	
	/**
	 * Is launch tracked.
	 * @return tracked Is launch tracked.
	 */
	public boolean isTracked() {
		return tracked;
	}
	
	/**
	 * Should you track the native loader.
	 * @param tracked The boolean value to track.
	 */
	public void setTracked(boolean tracked) {
		this.tracked = tracked;
	}
	
	/**
	 * Get working directory.
	 * @return Returns the workingDirectory.
	 */
	public File getWorkingDirectory() {
		return workingDirectory;
	}
	
	/**
	 * Returns the full absolute path to the working directory associated with
	 * this context.  (Convenience method). 
	 * @return Returns the workingDirectory.
	 */
	public String getWorkingDirectoryAbsolutePath() {
		String workingDirAbsolutePath = null;
		if (workingDirectory != null){
			workingDirAbsolutePath = workingDirectory.getAbsolutePath();
		}
		return workingDirAbsolutePath;
	}
	
	/**
	 * Returns the working directory associated with this context
	 * based on what path was passed in to this context.  If the 
	 * path was specified relative to a directory, the directory 
	 * will be relative to the user.dir property, returned by the 
	 * System.getProperty() method.  If it was specified as a full 
	 * path, it will return full path. (Convenience method). 
	 * @return Returns the workingDirectory.
	 */
	public String getWorkingDirectoryPath() {
		String workingDirPath = null;
		if (workingDirectory != null){
			workingDirPath = workingDirectory.getPath();
		}
		return workingDirPath;
	}
	
	/**
	 * Set working directory.
	 * @param workingDirectory The workingDirectory to set.
	 * @exception IllegalArgumentException If the passed path is not null and does
	 * not exist, or does not represent a directory. 
	 */
	public void setWorkingDirectory(File workingDirectory) throws IllegalArgumentException {
		this.workingDirectory = validateWorkingDirectory(workingDirectory);
	}
	
	/**
	 * Set working directory.
	 * @param workingDirectory The workingDirectory to set.
	 * @exception IllegalArgumentException If the passed path is not null or empty
	 * and does not exist, or does not represent a directory. 
	 */
	public void setWorkingDirectory(String workingDirectory) throws IllegalArgumentException {
		this.workingDirectory = validateWorkingDirectory(workingDirectory);
	}
	
	/**
	 * Returns the hashcode for a custom implementation for the object.
	 * @return A hashcode for the object.
	 */
	@Override
	public int hashCode()
		{
		// On Windows, equals ignores case, so the hashcode does too.
		String context = toString();
		if (Platform.getOS().equalsIgnoreCase("win32")) //$NON-NLS-1$
			context = context.toUpperCase();
		return context.hashCode();
		}
	
	/**
	 * Overriden Equals method.
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object o)
		{
		boolean sameData = true;
		
		if ((o != this) && (o instanceof LaunchContext))
			{
			LaunchContext context = (LaunchContext)o;
			sameData = (tracked == context.tracked);
			
			// Null-safe comparison.
			if(sameData){
				if(workingDirectory == null)
					sameData = (context.workingDirectory == null);
				else
					sameData = workingDirectory.equals(context.workingDirectory);
			}
			
			if(sameData){
				// Handle case insensitivity.
				if (Platform.getOS().equalsIgnoreCase("win32")) //$NON-NLS-1$
					sameData = commandLine.equalsIgnoreCase(context.commandLine);
				else
					sameData = commandLine.equals(context.commandLine);
			}
			
			// Null-safe comparison.
			if(sameData){
				if(env == null)
					sameData = (context.env == null);
				else
					sameData = env.equals(context.env);
			}
			}
		else
			sameData = (o == this);
		
		return sameData;
		} 
	
	/**
	 * Convenience method for returning the context defined by
	 * this object in a human-readable format.
	 * @return Human-readable form of the context.	
	 */
	public String toString() {
		StringBuffer context = new StringBuffer();
		
		context.append("Command: " + getCommand());  //$NON-NLS-1$
		context.append("\nArguments: " + getArguments()); //$NON-NLS-1$
		context.append("\nWorking Directory: " + getWorkingDirectoryPath()); //$NON-NLS-1$
		context.append("\nIs Tracked: " + tracked); //$NON-NLS-1$
		context.append("\nEnvironment:\n" + env); //$NON-NLS-1$
		
		return context.toString();
	}
}
