package com.ibm.rcp.topology;

/**
 * Label interface.
 * 
 */
public interface Label extends Navigation {
	
	/**
	 * Retrieves an value of a url page Id stored in preference store (AKA link).
	 * @return The page id value.
	 */
	public String getUrlLink();
	
	/**
	 * Indicate to use the failover navigator (true) or display only a label.
	 * @return true if the failover navigator is used.
	 */
	public boolean useNavigator();
}
