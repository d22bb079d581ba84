/*
 * Holds this bundle's message texts in public static fields. NLS.initializeMessages fills them
 * once, when the class is loaded, from the messages bundle, setting each field from the key that
 * has the same name.
 */
package com.ibm.rcp.internal.util;

import org.eclipse.osgi.util.NLS;

/**
 * Centralizes message retrieval for internationalized strings.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.rcp.internal.util.messages"; //$NON-NLS-1$

	public static String PREFERENCE_UTILITY_INIT_ERROR;
	public static String PREFERENCE_UTILITY_KEY_ERROR;
	public static String PREFERENCE_UTILITY_DEFAULT_VALUE_WARNING;
	public static String PREFERENCE_UTILITY_SAVE_ERROR;
	public static String PREFERENCE_UTILITY_FLUSH_ERROR;
	public static String PREFERENCE_UTILITY_REMOVE_ERROR;
	public static String PREFERENCE_UTILITY_PROPERTIES_ERROR;

	public static String CWPSB0032E;
	public static String WEBCONTAINERMRG_START_ERROR;

	// Initialize messages.
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * No instances are made; callers read the static fields directly.
	 */
	private Messages() {
	}
}
