package com.ibm.rcp.topology;

import java.util.Map;

/**
 * Page interface.
 * 
 */

public interface Page extends Navigation {
	
	/**
	 * @return perspective id
	 */
	public String getPerspective();
	
	/**
	 * @return predefined perspective id
	 */
	public String getPreDefinedPerspective();
	
	/**
	 * 
	 * @return preferred theme
	 */
	public String getTheme();
	
	/**
	 * @return default folder
	 */
	public String getDefaultFolder();
	
	/**
	 * 
	 * @return true if the page applies to autostart scenario
	 */
	public boolean isAutoStart();
	
	/**
	 * 
	 * @return array of associated activities
	 */
	public String[] getActivities();
	
	/**
	 * @return array of associated wires
	 */
	public String[] getWires();

	/**
	 * @return retrieve all components used by this page.
	 */
	public String[] getComponents();
	
	/**
	 * @return true if current instance of the page hasn't been saved yet.
	 */
	public boolean isDirty();
	
	/**
	 * @param dirty set to true to indicate that current instance is no longer synchronized with the navigation model
	 */
	public void markAsDirty(boolean dirty);
	
	/**
	 * @return true if the page is instantiated on demand.
	 */
	public boolean isCopy();
	
	/**
	 * @return true if the page is static (doesn't use activity nor stack launchers).
	 */
	public boolean isStatic();
	
	/**
	 * @param activities
	 * @param components
	 * @param wires
	 * @return a copy of the page instance
	 */
	public Page copy(Map activities, Map components, Map wires);
	
	/**
	 * 
	 * @return a copy of the page instance
	 */
	public Page copy();
}
