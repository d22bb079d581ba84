package com.ibm.rcp.topology;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Service exposing model components.
 * 
 */
public interface TopologyHandler {
	
	/**
	 * Loads or replace the topology with the file located at fullPath.
	 * 
	 * @param fullPath absolute path to the directory on a local or remote resource where composite application files are located.
	 * @throws IOException if topology doesn't exist or doesn't grant read access to it.
	 */
	public void loadTopology(String fullPath) throws IOException;
	
	/**
	 * Gets the topology as a map.
	 * 
	 * @return the topology structure as map of map; might be null.
	 * 
	 */
	public Map load();
	
	/**
	 * Retrieve data for the component.
	 * 
	 * @param uniqueId this is the identifier from the application.xml
	 * @return component data.
	 */
	public ComponentData getComponentData(String uniqueId);
	
	/**
	 * Return the navigation tree.
     * Please note that subtree can be affected due to the cloning property of some navigation item.
     *
	 * @return navigation tree or null.
	 */
	public Navigation[] getNavigationTree();
	
	/**
	 * 
	 * @param application
	 * @return The navigation tree of the given application
	 */
	public Navigation getApplicationNavigationTree(String application);
	
	/**
	 * Return the navigation tree corresponding to the given id
     * Please note that subtree can be affected due to the cloning property of some navigation item.
     *
     * 
	 * @param uniqueId this is the identifier from the application.xml to check for existence
	 * @return navigation tree or null.
	 */
	public Navigation getNavigation(String uniqueId);
	
	/**
	 * Retrieve all the application identifiers.
	 * 
	 * @return array of application identifiers.
	 */
	public String[] getApplicationGUIDs();
	
	/**
	 * Retrieve the file object associated  to the identifier.
	 * @param uniqueId can be an identifier for application server.
	 * @param location could be "temp", "repository", "user", "root" or "system".
	 * @param options additional options to provide specific behavior, could be null. 
	 * @return File object or null in case of error. It's the caller responsibility to Ensure that the file is not changed
     * in the source directory at the time it is accessed. This may imply to make a local copy if necessary
	 */
	public File getResource(String uniqueId, String location, Object options);
	
	/**
	 * Finds the page related to given label.
	 * 
	 * @param pageId
	 * @param options could contain "application", "designerlog", "page" or "navigation" as values. Could be null. 
	 * @return the page instance or null.
	 */
	public Page findPage(String pageId, Map options);
	
	/**
	 * Add the given listener to the list of object notified when topology changed.
	 * 
	 * @param observer to be notified when topology changed
	 */
	public void addTopologyChangeListener(TopologyChangeListener observer);
	
	/**
	 * Remove the given listener to the list of object notified when topology changed.
	 * 
	 * @param observer to be notified when topology changed
	 */
	public void removeTopologyChangeListener(TopologyChangeListener observer);
	
	/**
	 * Indicate weither the topology is loaded or not
	 * 
	 * @return true if the topology is loaded
	 */
	public boolean isLoaded();

	/**
	 * Modify the component ID with the given properties.
	 * 
	 * @param map all the component properties
	 * @param id component ID
	 */
	public void modifyComponent(Map map, String id);
	
	/**
	 * Modify the navigation ID with the given properties.
	 * 
	 * @param map all the navigation properties
	 * @param id navigation ID
	 */
	public void modifyNavigation(Map map, String id);
	
}
