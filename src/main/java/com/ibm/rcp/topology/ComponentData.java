package com.ibm.rcp.topology;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Component Data interface.
 * 
 */

public interface ComponentData extends IAdaptable {
	
	/**
	 * Retrieves the unique identifier for the component data.
	 * @return If multiple component instances are being opened from the same page, 
	 * then the component data id is globally unique. The empty string is returned if id is not present.
	 */
	public String getId();
	
	/**
	 * Retrieves the view unique identifier for the component data.
	 * @return If multiple component instances are being opened from the same page, 
	 * then the view id is globally unique.
	 */
	public String getViewId();
	
	/**
	 * Retrieves the  folder value for the component data.
	 * @return Returns the view folder. Possible values are the define perspective locations using IPageLayout constants.
	 * The empty string is returned if folder is not present.
	 */
	public String getFolder();
	
	/**
	 * Retrieves a boolean value stating whether the view can be closed or not.
	 * @return Returns false if the view cannot be closed.
	 */
	public boolean isCloseable();
	
	/**
	 * Retrieves a boolean value stating whether the view can be moved or not.
	 * @return Returns false if the view cannot be moved.
	 */
	public boolean isMoveable();
	
	/**
	 * Retrieves a boolean value stating whether the view is visible or not.
	 * @return Returns false if the view is not visible.
	 */
	public boolean isVisible();
	
	/**
	 * Retrieves a float value representing the ratio of the defined folder value.
	 * @return Returns the ratio of the defined folder.
	 */
	public float getRatio();
	
	/**
	 * Retrieves a boolean value stating whether the view is a FastView or not.
	 * @return Returns true if the view is a FastView.
	 */
	public boolean isFastView();
	
	/**
	 * A view is shown in its own window.
	 * @return true if the view is a standalone one.
	 */
	public boolean isStandalone();
	
	/**
	 * A view shows or hide its title bar.
	 * @return true if the title bar is shown.
	 */
	public boolean showTitle();
	
	/**
	 * List of preference keys for this ComponentData object.
	 * @return An array of preference keys for this ComponentData object.
	 */
	public String[] getPreferenceKeys();
	
	/**
	 * Retrieves value of a preference for this ComponentData object.
     * @param key preference key, case sensitive and cannot be null nor empty
     * @return value of the preference, if no value is found, returns an empty array of string
     */
	public String[] getPreference(String key);
	
	/**
	 * @return true if multiple component should share the same instance
	 */
	public boolean isCopy();
	
	/**
	 * @return string representing instance type
	 */
	public String getType();
	
	/**
	 * @return the map representation of the component
	 */
	public Map toMap();
	
	/**
	 * Open a new instance if multicopy is allowed and the component is already opened.
	 * @return true a new instance should be created.
	 */
	public boolean canCreate();
}
