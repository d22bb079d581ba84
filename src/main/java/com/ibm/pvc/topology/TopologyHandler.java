package com.ibm.pvc.topology;

import java.io.IOException;
import java.util.Map;

/**
 * The integrator is in charge of registering the correct <b>Handler</b> to 
 * help the Topology Manager reading and writing the topology files in the cache
 * 
 */
public interface TopologyHandler 
{
    /**
     * Loads the specified topology into the current object model to represent 
     * the topology.  The topology is defined by a string being either a number
     * or a URL describing the location for the current topology.<p>
     * Only one topology can be loaded at a time.  Therefore, the method must 
     * attempt to unload a topology prior to loading a new one.
     * 
     * <p>If the topology being loaded was previously loaded, than this new 
     * topology replaces the previous one.
     * 
     * @param topologyURL is a String defining a URL for the location of the
     * topology.
     * 
     * @exception java.io.IOException if the topology cannot be loaded due to
     * an I/O error.
     */
    public void loadTopology(String topologyURL) throws IOException;
   
   
    /**
    * Loads the list of topologies installed in the current cache.
    * 
    * @return the map containing a the Application id for the key and the DataModelRoot for the value
    */
   public Map load();
   
   /**
    * Returns the Cache handler to be used with this TopologyHandler.  This cache
    * handler may obviously differ from the one overriding his method.
    * 
    * @return The Cache handler capable of managing the current topology.
    */
   public Cache getCache();

    /**
     * This method provides an API to the handler returning the 
     * ComponentData object associated to the component pointed to 
     * by the provided id. 
     * 
     * @param id is the identifier of the component 
     * 
     * @return the ComponentData object related to that component and null if
     * the id is invalid
     */
    public ComponentData getComponentData(String id);

    /**
     * This method is invoked by the framework to get the entire list of 
     * global navigation action.
     * 
     * @return a array containing the list of global action in the framework
     * 
     * @see Navigation
     * @see getNavigation
     */
    public Navigation[] getNavigationTree();


    /**
     * Gets the navigation tree with a changed root. Useful when a subpage is 
     * entered and navigation switches to that page. The method assumes that the 
     * provided ID corresponds to the current page in the navigation.
     * 
     * @param appid is an application ID. It is guaranteed that this ID exists
     * in the current loaded topology
     * 
     * @return the root Navigation node of the application
     * 
     * @see Navigation
     */
    public Navigation getApplicationNavigationTree(String appid);

    /**
     * This method to get a unique entry in the navigation tree corresponding
     * to the identifier passed as a parameter.
     * 
     * @param applicationId is an identifier pointing to a specific page elements
     * 
     * @return the Navigation object representing the sort of page described
     * be the id
     * 
     * @see Navigation 
     */
    public Navigation getNavigation(String applicationId);

    /**
     * Gets the list of applications ids in this cache
     * @return an array of application ids
     */
    String[] getApplicationGUIDs();
}
