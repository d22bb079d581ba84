/*
 * Provides the localized messages used by Environment, EnvironmentVariable and LaunchContext. NLS
 * fills each public static field from the bundle named by BUNDLE_NAME, matching keys by field
 * name.
 */
package com.ibm.rcp.services.os;

import org.eclipse.osgi.util.NLS;

/**
 * Centralizes message retrieval for internationalized strings.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.rcp.services.os.OS"; //$NON-NLS-1$

	/**
	 * Both Environment messages are formatted with NLS.bind, which puts the rejected mode in as
	 * argument {0}.
	 */
	public static String Environment_invalidMode;
	public static String Environment_invalidModeNoChange;
	
	public static String EnvironmentVariable_namesNotNull;
	public static String EnvironmentVariables_valuesNotNull;
	public static String EnvironmentVariable_invalidMode;
	
	public static String LaunchContext_nullCmdLine;
	public static String LaunchContext_noCmdLine;
	public static String LaunchContext_unevenQuotes;
	public static String LaunchContext_noDirectory;
	public static String LaunchContext_notDirectory;
	
	
	// Initialize messages.
	static {
		// This runs once, during class initialization, so the fields are already filled before any
		// caller can read them.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Constructor.
	 */
	private Messages() 
		{ }
	}
