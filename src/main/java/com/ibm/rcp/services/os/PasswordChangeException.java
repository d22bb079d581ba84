package com.ibm.rcp.services.os;

/**
 * Exception thrown when an attempt to a change a password results in an error. 
 * 
 */
public class PasswordChangeException extends Exception {
	/**
	 * The Serialization version ID. 
	 */
	private static final long serialVersionUID = -5102766606936406992L;
	
	/**
	 * If the exception is unknown.  
     */
    public static final int UNKNOWN_ERROR = 0x00000001;
    
    /**
     * If access is denied.
     */
    public static final int ACCESS_DENIED = 0x00000002;
    
    /**
     * If the old password is invalid.
     */
    public static final int INVALID_OLD_PASSWORD=  0x00000004;
    
    /**
     * Means the account does not exist on this computer.
     */
    public static final int INVALID_COMPUTER = 0x00000008;
    
    /**
     * This computer is not a primary domain controller.
     */
    public static final int NOT_PRIMARY = 0x00000010;
    
    /**
     * The user could not be found.
     */
    public static final int USER_NOT_FOUND = 0x00000020;
    
    /**
     * The new password does not satisfy the password guidelines for the OS
     * e.g. too short, at least 1 char and one digit.
     */
    public static final int INVALID_NEW_PASSWORD = 0x00000040;
    
    /**
     * The domain could not be located.
     */
    public static final int INVALID_DOMAIN = 0x00000080;
    
    /**
     * Holds the exception type as one of the public constants of this class.  
     */
    private int type;
    
    /**
     * Constructor that takes and holds the exception type as one of the public 
     * constants of this class.
     * @param excCode is the exception code.
     */
    public PasswordChangeException(int excCode) {
    	// Unlike the other constructors, this one leaves the message null, so only the type code
    	// describes the failure.
    	super();
    	// The code is stored as given and never checked against the constants. Each constant is a
    	// separate bit, but the field holds whatever single value the caller passed.
    	type = excCode;
    }
    
    /**
     * Constructor that takes and holds the exception type as one of the public 
     * constants of this class, and a detailed message.
     * @param excCode is the exception code.
     * @param message is the exception message text.
     */
    public PasswordChangeException(int excCode, String message) {
    	// The message is passed to Exception unchanged, so getMessage returns it as is.
    	super(message);
    	type = excCode;
    }

    /**
     * Constructor that takes and holds the exception type as one of the public 
     * constants of this class, and the cause.
     * @param cause is the cause of the exception.
     * @param excCode is the exception code.
     */
    public PasswordChangeException(Throwable cause, int excCode) {
    	// Exception(Throwable) builds the message from the cause's toString, or leaves it null
    	// when the cause is null.
    	super(cause);
    	type = excCode;
    }
    
    /**
     * Constructor that takes and holds the exception type as one of the public 
     * constants of this class, a detailed message, and the cause.
     * @param excCode is the exception code.
     * @param message is the exception message text.
     * @param cause is the cause of the exception.
     */
    public PasswordChangeException(int excCode, String message, Throwable cause) {
    	// Both the message and the cause are kept, so neither is derived from the other.
    	super(message, cause);
    	type = excCode;
    }
	
	/**
	 * Gets the type of the exception as one of the public constants of the
	 * PasswordChangeException class.
	 * @return the exception type.
	 */
	public int getType() {
    	// Callers compare this against the public constants. An unknown value comes back exactly
    	// as it was stored.
    	return type;
    }
}
