package com.ibm.rcp.topology;

/**
 * Interface for application listing to topology updates
 *
 */
public interface TopologyChangeListener {
	
	/**
	 * Method invoked when topology has changed.
	 * 
	 */
	public void topologyChanged(TopologyChangeEvent event);
	
}
