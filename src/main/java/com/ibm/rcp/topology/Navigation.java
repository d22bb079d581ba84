package com.ibm.rcp.topology;

import java.util.Map;

/**
 * Navigation interface.
 * 
 */

public interface Navigation {
	/**
	 * @return the unique identifier of the navigation
	 */
	public String getId();
	
	/**
	 * @return null or the enclosing navigation parent
	 */
	public String getParent();
	
	/**
	 * @return null or a array of navigation item
	 */
	public Navigation[] getNavigation();
	
	/**
	 * add a child to current navigation object
	 * @param navItem
	 */
	public void add(Navigation navItem);
	
	/**
	 * remove a child from current navigation object
	 * @param navItem
	 */
	public void remove(Navigation navItem);
	
	/**
	 * retrieve the navigation name
	 * @return string representing the name of the navigation
	 */
	public String getName();
	
	/**
	 * retrieve navigation type
	 * @return string representing type of the navigation
	 */
	public String getType();
	
	/**
	 * retrieve application name
	 * @return string representing the name of the application
	 */
	public String getApplication();
	
	/**
	 * describe if a particular navigation should be contributed to the launcher (true) or not (false)
	 * @return true to be contributed to the launcher
	 */
	public boolean contributeToLauncher();
	
	/**
	 * @return true if the item is hidden
	 */
	public boolean isHidden();
	
	/**
	 * retrieve preference value from the implementer
	 * @param key preference key, case sensitive and cannot be null nor empty
	 * @return value of the preference, if no value is found, returns an empty array of string
	 */
	public String[] getPreference(String key);
	
	/**
	 * @return the image description
	 */
	public String getImage();
	
	/**
	 * add a context to all the references (recursively)
	 * @param context
	 */
	public void setContext(Map context);
	
	/**
	 * List of preference keys for this Navigation object.
	 * @return An array of preference keys for this Navigation object.
	 */
	public String[] getPreferenceKeys();
	
	/**
	 * Create a copy of the current navigation
	 * @param copyReferences
	 * @return new navigation object
	 */
	public Navigation copy(boolean copyReferences);
	
	/**
	 * Retrieve the navigation as map instance, with recursivity.
	 * @return map instance representing the navigation ant its children.
	 */
	public Map toMap();

}
