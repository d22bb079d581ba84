package com.ibm.pvc.internal.provisioning;

import java.util.Hashtable;

/**
 * Holds request metadata as string key/value pairs. Hashtable rejects null keys, so a null key
 * fails in putString.
 */
public class InstallUnitRequest {
	public static final String ID_ATTR = "id"; //$NON-NLS-1$
	public static final String NAME_ATTR = "name"; //$NON-NLS-1$
	public static final String URL_ATTR = "url"; //$NON-NLS-1$
	public static final String PROVIDER_ATTR = "provider"; //$NON-NLS-1$
	public static final String SERVER_ATTR = "server"; //$NON-NLS-1$
	public static final String MATCH_ATTR = "match"; //$NON-NLS-1$
	public static final String VERSION_ATTR = "version"; //$NON-NLS-1$
	public static final String OPTIONAL_ATTR = "optional"; //$NON-NLS-1$
	public static final String FORCE_UPDATE_ATTR = "update"; //$NON-NLS-1$
	public static final String SHARED_ATTR = "shared"; //$NON-NLS-1$
	public static final String REMOVE_PREVIOUS_ATTR = "removePrevious"; //$NON-NLS-1$
	public static final String USE_CONTEXT_AUTH_ATTR = "useContextAuth"; //$NON-NLS-1$
	public static final String USER_ATTR = "user"; //$NON-NLS-1$
	public static final String PASSWORD_ATTR = "password"; //$NON-NLS-1$
	public static final String CRED_KEY_ATTR = "cred_key"; //$NON-NLS-1$

	// hashtable just to hold the metadata
	private Hashtable installUnit = null;

	/**
	 * Construct an empty install unit request.
	 */
	public InstallUnitRequest() {
		installUnit = new Hashtable();
	}

	/**
	 * Stores a value; null is stored as an empty string.
	 */
	public void putString(String key, String value) {
		if (value == null) {
			value = ""; //$NON-NLS-1$
		}
		installUnit.put(key, value);
	}

	/**
	 * Returns the stored value, or an empty string if the key is absent.
	 */
	public String getString(String key) {
		if (installUnit.containsKey(key)) {
			return (String) installUnit.get(key);
		}
		return ""; //$NON-NLS-1$
	}
}
