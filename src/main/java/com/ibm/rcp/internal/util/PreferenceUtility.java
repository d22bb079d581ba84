package com.ibm.rcp.internal.util;

import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.osgi.util.NLS;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Helper class for handling preferences
 */
public class PreferenceUtility{
	/**
	 * Always replaced by the constructor, which throws instead of leaving it empty, so every
	 * method works on a non-empty node path.
	 */
	private String preferenceRoot = "";
	private final static String CLAZZ_NAME = PreferenceUtility.class.getName();
	private final static String PKG = PreferenceUtility.class.getPackage().getName();
	/**
	 * The logger is named after the package; CLAZZ_NAME is passed to logp separately as the source
	 * class.
	 */
	private static Logger _logger = Logger.getLogger(PKG);

	//Sets default lookup order for preferences
	/**
	 * <p>This method sets the default lookup order for the specified qualifier.
	 * The order will be:</P>
	 * 	<ol>
	 *      <li>Instance,</li>
	 * 		<li>Configuration,</li>
	 * 		<li>Default</li>
	 * 	</ol>
	 *
	 *  @param	qualifier	The qualifier to set the lookup order for.
	 */
	public static void setDefaultLookupOrder(String qualifier) {
		// If no preferences service is available, the lookup order is left unchanged.
		IPreferencesService svc = Platform.getPreferencesService();
		if (svc != null) {
			// Instance values override configuration values, which override defaults; the null key
			// applies this order to every key under the qualifier.
			String[] order = { "instance", "configuration", "default" };
			svc.setDefaultLookupOrder(qualifier, null, order);
		}
	}

	/**
	 * <p>Constructs a PreferenceUtility object that will handle preferences for the given node.</p>
	 *
	 * <p>
	 * If preferenceRoot is null or empty an IllegalArgumentException will be thrown.
	 * <br/>
	 * </p>
	 *
	 * @param		preferenceRoot		Name of preference node
	 * @throws	IllegalArgumentException	If the preferenceRoot is null or empty
	 */
	public PreferenceUtility(String preferenceRoot) throws IllegalArgumentException{
		// Both null and "" are rejected here so no method has to check preferenceRoot again.
		if (preferenceRoot != null && preferenceRoot.length() != 0) {
			this.preferenceRoot = preferenceRoot;
		} else {
			// The failure is logged before throwing so it shows in the log even if the caller
			// swallows the exception.
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "init",
					Messages.PREFERENCE_UTILITY_INIT_ERROR);
			throw new IllegalArgumentException(
					Messages.PREFERENCE_UTILITY_INIT_ERROR);
		}
	}

	/**
	 * <p>
	 * Returns the preference node on the instance (workspace) scope.
	 * </p>
	 *
	 * @return Preferences object containing the preferences from the preference node
	 **/
	public Preferences getInstancePreferences(){
		// Changes made on the returned node are only persisted once passed to flush().
		return new InstanceScope().getNode(preferenceRoot);
	}

	/**
	 * <p>
	 * Returns the preference node on the default scope.
	 * </p>
	 *
	 * @return Preferences object containing the default preferences from the preference node
	 **/
	public Preferences getDefaultPreference(){
		return new DefaultScope().getNode(preferenceRoot);
	}

	/**
	 * <p>
	 * Returns the preference specified on the instance (workspace) scope.  A String is returned
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 * If the preference is not found, the default value will be returned.
	 *
	 * <p>
	 * If default value is null, a "" will be returned.
	 * </p>
	 *
	 * @param		key				Name of preference
	 * @param		defaultString	default value to return if no preference with the key was found
	 * @return			Preference The preference as a String
	 * @throws		IllegalArgumentException	if key is null
	 * @see			java.util.prefs.Preferences#get(String key, String defaultString)
	 */
	public String getPreferenceString(String key, String defaultString) {
		if (key != null) {
			String temp;
			// A null default becomes "", so a missing key yields "" rather than null.
			if (defaultString == null) {
				String message = NLS.bind(
						Messages.PREFERENCE_UTILITY_DEFAULT_VALUE_WARNING,
						new Object[] { preferenceRoot, key });
				_logger.logp(Level.FINEST, CLAZZ_NAME,
						"getPreferenceString", message);
				temp = "";
			} else {
				temp = defaultString;
			}
			// The read goes through the preferences service, so the value comes from the first
			// scope in the lookup order for preferenceRoot that holds the key, not only the
			// instance scope.
			return Platform.getPreferencesService().getString(preferenceRoot, key, temp,
					null);
		} else {
			// A null key is logged at SEVERE and rejected, the same rule every accessor and setter
			// follows.
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[] { preferenceRoot });
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "getPreferenceString",
					message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Returns the preference specified on the instance (workspace) scope.  A boolean is returned
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 * If the preference is not found, the default value will be returned.
	 *
	 * @param		key				Name of preference
	 * @param		defaultBoolean	default value to return if no preference with the key was found
	 * @return			Preference The preference as a boolean
	 * @throws		IllegalArgumentException	if key is null
	 * @see			java.util.prefs.Preferences#getBoolean(String key, boolean defaultBoolean)
	 */
	public boolean getPreferenceBoolean(String key, boolean defaultBoolean) {
		if (key != null) {
			// Like getPreferenceString, this follows the lookup order, so a configuration or
			// default value is returned when the instance scope lacks the key.
			return Platform.getPreferencesService().getBoolean(preferenceRoot, key, defaultBoolean,
					null);
		} else {
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[] { preferenceRoot });
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "getPreferenceBoolean",
					message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Returns the preference specified on the instance (workspace) scope.  An integer is returned
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 * If the preference is not found, the default value will be returned.
	 * <br/>
	 *
	 * @param		key				Name of preference
	 * @param		defaultInt	default value to return if no preference with the key was found
	 * @return			Preference The preference as an integer
	 * @throws		IllegalArgumentException	if key is null
	 * @see			java.util.prefs.Preferences#getInt(String key, int defaultInt)
	 */
	public int getPreferenceInt(String key, int defaultInt) {
		if (key != null) {
			return Platform.getPreferencesService().getInt(preferenceRoot, key, defaultInt, null);
		} else {
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[] { preferenceRoot });
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "getPreferenceInt", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Commits all pending changes to underlying data store.
	 * </p>
	 *
	 * If prefs is null, an IllegalArgumentException will be thrown.
	 * If there is an error saving the preferences, an error message will be
	 * logged, but an error will not be thrown.
	 *
	 * @param		prefs		Preferences object with changes to flush
	 * @throws	IllegalArgumentException	if no prefs object is provided
	 * @see			java.util.prefs.Preferences#flush()
 	 */
	public void flush(Preferences prefs){
		if (prefs != null) {
			try{
				// flush must run before sync so local changes reach the store before the node is
				// refreshed from it.
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				// A store failure is only logged; the caller cannot tell that the save did not
				// happen.
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[] { preferenceRoot });
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "flush", message, e);
			}
		} else {
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_FLUSH_ERROR,
					new Object[] { preferenceRoot });
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "flush", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Sets the preferences lookup order for the current preference root.
	 * </p>
	 *
	 * <p>
	 * The order will be:
	 * </p>
	 * 	<ol>
	 *      <li>Instance,</li>
	 * 		<li>Configuration,</li>
	 * 		<li>Default</li>
	 * 	</ol>
	 */
	public void setPreferencesLookupOrder(){
		IPreferencesService svc = Platform.getPreferencesService();
		if (svc != null) {
			String[] order = { "instance", "configuration", "default" };
			// Same order as setDefaultLookupOrder, applied to this object's root.
			svc.setDefaultLookupOrder(preferenceRoot, null, order);
		}
	}

	/**
	 * <p>
	 * Sets the preference for the instance scope String value.
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 * <p>
	 * If value is null, a "" will be used for the value and a warning will be logged
	 * </p>
	 *
	 * @param		key				Name of preference
	 * @param		value 			String value to set the preference to
	 * @throws       			IllegalArgumentException		thrown if key is null
	 * @see			java.util.prefs.Preferences#put(String key, String value)
	 */
	public void setPreference(String key, String value){

		if(key != null){
			// Each setter writes and flushes immediately, so every call costs one store write.
			Preferences prefs = new InstanceScope().getNode(preferenceRoot);

			String theValue;
			if(value == null){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_DEFAULT_VALUE_WARNING,
						new Object[]{preferenceRoot, key, value});
				_logger.logp(Level.FINEST, CLAZZ_NAME, "setPreference", message);
				theValue = "";
			}else{
				theValue = value;
			}

			// If the flush below fails, the value still stays on the in-memory node for this
			// session.
			prefs.put(key, theValue);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[]{theValue, preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "setPreference", message, e);
			}
		}else{
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "setPreference", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Sets the preference for the default scope String value.
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 *
	 * <p>
	 * If value is null, a "" will be used for the value and a warning will be logged
	 * </p>
	 *
	 * @param		key				Name of preference
	 * @param		value 			String value to set the preference to
	 * @throws		IllegalArgumentException			thrown if key is null
	 * @see			DefaultScope
	 * @see			java.util.prefs.Preferences#put(String key, String value)
	 */
	public void setDefaultPreference(String key, String value){

		if(key != null){
			// Default-scope values sit last in the lookup order, so they appear only when neither
			// instance nor configuration holds the key.
			Preferences prefs = new DefaultScope().getNode(preferenceRoot);

			String theValue;
			if(value == null){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_DEFAULT_VALUE_WARNING,
						new Object[]{preferenceRoot, key, value});
				_logger.logp(Level.FINEST, CLAZZ_NAME, "setDefaultPreference", message);
				theValue = "";
			}else{
				theValue = value;
			}

			prefs.put(key, theValue);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[]{theValue, preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "setDefaultPreference", message, e);
			}
		}else{
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "setDefaultPreference", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Sets the preference for the instance scope boolean value.
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 *
	 * @param		key				Name of preference
	 * @param		value 			boolean value to set the preference to
	 * @throws		IllegalArgumentException			thrown if key is null
	 * @see			java.util.prefs.Preferences#putBoolean(String key, boolean value)
	 */
	public void setPreference(String key, boolean value){

		if(key != null){
			Preferences prefs = new InstanceScope().getNode(preferenceRoot);
			prefs.putBoolean(key, value);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[]{String.valueOf(value), preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "setPreference(String,boolean)", message, e);
			}
		}else{
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "setPreference(String,boolean)", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Sets the preference for the default scope boolean value.
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 *
	 * @param		key				Name of preference
	 * @param		value 			boolean value to set the preference to
	 * @throws		IllegalArgumentException			thrown if key is null
	 * @see			DefaultScope
	 * @see			java.util.prefs.Preferences#putBoolean(String key, boolean value)
	 */
	public void setDefaultPreference(String key, boolean value){

		if(key != null){
			// Same write-then-flush sequence as the String version; a store failure is logged with
			// the value as text.
			Preferences prefs = new DefaultScope().getNode(preferenceRoot);
			prefs.putBoolean(key, value);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[]{String.valueOf(value), preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "setDefaultPreference(String,boolean)", message, e);
			}
		}else{
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "setDefaultPreference(String,boolean)", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Sets the preference for the instance scope int value.
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 *
	 * @param		key				Name of preference
	 * @param		value 			int value to set the preference to
	 * @throws		IllegalArgumentException			thrown if key is null
	 * @see			java.util.prefs.Preferences#putInt(String key, int value)
	 */
	public void setPreference(String key,int value){

		if(key != null){
			Preferences prefs = new InstanceScope().getNode(preferenceRoot);
			prefs.putInt(key, value);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[]{String.valueOf(value), preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "setPreference(String,int)", message, e);
			}
		}else{
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "setPreference(String,int)", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Sets the preference for the default scope int value.
	 * </p>
	 *
	 * <p>
	 * If key is null, an IllegalArgumentException will be thrown.
	 * </p>
	 * @param		key				Name of preference
	 * @param		value 			int value to set the default preference to
	 * @throws				IllegalArgumentException			thrown if key is null
	 * @see							DefaultScope
	 * @see						java.util.prefs.Preferences#putInt(String key, int value)
	 */
	public void setDefaultPreference(String key,int value){

		if(key != null){
			Preferences prefs = new DefaultScope().getNode(preferenceRoot);
			prefs.putInt(key, value);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_SAVE_ERROR,
						new Object[]{String.valueOf(value), preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "setDefaultPreference(String,int)", message, e);
			}
		}else{
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "setDefaultPreference(String,int)", message);
			throw new IllegalArgumentException(message);
		}
	}


	/**
	 * <p>
	 * Removes the specified preference from the node.
	 * </p>
	 *
	 * <p>
	 * If the key is null an IllegalArgumentException will be thrown.
	 * </p>
	 *
	 * @param	key	The key for the specified preference.
	 * @throws				IllegalArgumentException	thrown if key is null
	 * @see								java.util.prefs.Preferences#remove(String key)
	 */
	public void removePreference(String key){
		if(key != null){
			Preferences prefs = new InstanceScope().getNode(preferenceRoot);
			// Only the instance entry is removed; a configuration or default value for the key
			// becomes visible to the getters afterwards.
			prefs.remove(key);

			try{
				prefs.flush();
				prefs.sync();
			}catch(BackingStoreException e){
				String message = NLS.bind(Messages.PREFERENCE_UTILITY_REMOVE_ERROR,
						new Object[]{preferenceRoot, key});
				_logger.logp(Level.SEVERE, CLAZZ_NAME, "removePreference", message, e);
			}
		}else{
			// A null key is reported with the remove message, not the key message the other
			// methods use.
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_REMOVE_ERROR,
					new Object[]{preferenceRoot, key});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "removePreference", message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * <p>
	 * Copies the given properties into the instance (workspace) scope preference node.
	 * String, Integer and Boolean values are copied; other values are skipped.
	 * </p>
	 *
	 * <p>
	 * If properties are null, an IllegalArgumentException will be thrown.
	 * </p>
	 *
	 * @param		properties	Object of properties to be moved to the preference node
	 * @return			Preference	The instance scope preference node the properties were added to
	 * @throws		IllegalArgumentException	if properties are null
	 */
	public Preferences convertPropsIntoPrefs(Properties properties){
		if (properties != null) {
			Preferences prefs = getInstancePreferences();
			// keys() lists only entries stored directly in this Properties, not those of a
			// defaults table.
			Enumeration e = properties.keys();
			while (e.hasMoreElements()) {
				// A non-String key makes this cast throw ClassCastException.
				String key = (String) e.nextElement();
				if(key != null){
					Object o = properties.get(key);

					// Values that are not String, Integer or Boolean are skipped without any log
					// entry.
					if (o instanceof String) {
						prefs.put(key, (String) o);
					} else if (o instanceof Integer) {
						// toString and parseInt round-trip the same int, e.g. Integer 42 → "42" →
						// 42.
						prefs.putInt(key, Integer.parseInt(o.toString()));
					} else if (o instanceof Boolean) {
						prefs.putBoolean(key, ((Boolean) o).booleanValue());
					}
				}else{
					String message = NLS.bind(Messages.PREFERENCE_UTILITY_KEY_ERROR,
							new Object[]{preferenceRoot});
					_logger.logp(Level.SEVERE, CLAZZ_NAME, "convertPropsIntoPrefs", message);
					throw new IllegalArgumentException(message);
				}
			}
			// Nothing is flushed here; pass the returned node to flush() to persist the copied
			// values.
			return prefs;
		} else {
			String message = NLS.bind(Messages.PREFERENCE_UTILITY_PROPERTIES_ERROR,
					new Object[]{preferenceRoot});
			_logger.logp(Level.SEVERE, CLAZZ_NAME, "convertPropsIntoPrefs", message);
			throw new IllegalArgumentException(message);
		}
	}
}
