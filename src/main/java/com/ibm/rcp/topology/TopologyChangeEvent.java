package com.ibm.rcp.topology;

/**
 * Event sent when topology has been updated.
 * 
 */
public interface TopologyChangeEvent {
	
	/**
	 * These are the values getType returns. They are plain sequential numbers, not bit flags, so
	 * compare them with equality.
	 */
	public static final int TOPOLOGY_APPLICATION_LOADED = 1;
	public static final int TOPOLOGY_APPLICATION_UNLOADED = 2;
	public static final int TOPOLOGY_APPLICATION_UPDATED = 3;
	public static final int TOPOLOGY_APPLICATION_FAILED_TO_LOAD = 4;
	
	/**
	 * @return identifier of the application the event is targeted to.
	 */
	public String getApplication();
	
	/**
	 * 
	 * @return type of the event.
	 */
	public int getType();

}
