package com.ibm.rcp.services.os;

/**
 * Signals an error that occurred during the launch of an application.
 * The type tells which error has occurred.
 *
 */
public class NativeLaunchException extends Exception
	{
	
	/**
	 * Java Serialization version.
	 */
	private static final long serialVersionUID = 5283474088644503649L;
	
	/**
	 * Unknown type of error 
	 */
	public static final int UNKNOWN_ERROR = -1;
	
	/**
	 * Command is not a known command, e.g. not on the path.
	 */
	public static final int COMMAND_NOT_FOUND = -2;
	
	/**
	 * Command is not executable.
	 */
	public static final int COMMAND_NOT_EXECUTABLE = -3;
	
	/**
	 * Access denied to the caller to execute the specified command.
	 */
	public static final int ACCESS_DENIED = -4;
	
	/**
	 * Insufficient memory to start a process.
	 */
	public static final int OUT_OF_MEMORY = -5;
	
	/**
	 * Error type.
	 */
	private int type;
	
	/**
	 * Constructor.
	 *
	 * @param type The type.
	 */
	public NativeLaunchException(int type)
		{
		// No message or cause is given, so getMessage returns null for this form.
		super();
		this.type = type;
		}
	
	/**
	 * Constructor.
	 *
	 * @param type The type.
	 * @param message The message.
	 */
	public NativeLaunchException(int type, String message)
		{
		super(message);
		this.type = type;
		}
		
	/**
	 * Constructor.
	 *
	 * @param type The type.
	 * @param e the throwable object
	 */
	public NativeLaunchException(int type, Throwable e)
		{
		super(e);
		this.type = type;
		}
	
	/** 
	 * Constructor.
	 * 
	 * @param type The type.
	 * @param message the message
	 * @param e the throwable object
	 */
	public NativeLaunchException(int type, String message, Throwable e)
		{
		super(message, e);
		this.type = type;
		}
	
	/**
	 * Get the error type.
	 * 
	 * @return The error type.
	 */
	public int getType(){
		return type;
	}
	}
