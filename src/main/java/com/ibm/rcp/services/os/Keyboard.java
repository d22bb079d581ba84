package com.ibm.rcp.services.os;

/**
 * Interface defining the behaviour for a Keyboard object
 * Keyboard objects represent a physical keyboard connected to the 
 * runtime system.
 *
 */
public interface Keyboard extends Comparable
	{
	
	/**
	 * Return the display name of this keyboard
	 *
	 * @return the display name of the keyboard
	 */
	public String getDisplayName();
	
	/**
	 * Get the ID of the keyboard.
	 *
	 * @return the id of the keyboard.
	 */
	public String getId();
	
	/**
	 * Get the platform specific id of the keyboard
	 *
	 * @return the platform specific id.
	 */
	public String getPlatformId();
	}
