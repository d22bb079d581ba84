package com.ibm.rcp.managedsettings.preferences;

import java.util.EventObject;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.Preferences;

/**
 * Extends the default eclipse preferences and provides
 * methods to both check whether an particular preference is 
 * read-only or not and to attach listeners to be notified of
 * changes to a preference node's read-only state.
 * 
 *
 */
public interface ManagedSettingsPreferences extends IEclipsePreferences
		{
		
		/**
		 * Simple event class that is sent to read-only change listeners
		 * when a preference read-only status changes. 
		 */
		class ReadOnlyChangeEvent extends EventObject 
			{
			/**
			 * Java Serialization 
			 */
			private static final long serialVersionUID = 1L;
			
			// The key.
			private String _key=null;
			// The new read-only state.
			private boolean _isReadOnly=false;
			
			/**
			 * Constructor.
			 * 
			 * @param eventSource the node which is the source of this event. 
			 * @param key the key name which affetcs this event (may be null if this 
			 * node itself has changed).
			 * @param readOnly if the key / node is read-only.
			 */
			public ReadOnlyChangeEvent(Object eventSource, String key, boolean readOnly) 
				{
				// The superclass constructor runs first, so a null source is rejected by
				// EventObject before the type check is reached.
				super(eventSource);
				// Any source that is not a ManagedSettingsPreferences node is refused, which is
				// what lets getNode cast the source without a check.
				if (!(eventSource instanceof ManagedSettingsPreferences))
					throw new IllegalArgumentException();
				// A null key is kept as given and means the node itself changed state rather than
				// one of its keys.
				_key=key;
				// This is the state after the change, not the state before it.
				_isReadOnly=readOnly;
				}
		
		    /**
		     * Returns the preference node the listener was registered on.
		     * 
		     * @return The node.
		     */
		    public Preferences getNode()
		    	{ return (Preferences)source; }

		    /**
		     * Returns the key that was changed or null if the node has changed.
		     * 
		     * @return The key.
		     */
		    public String getKey()
		    	{ return _key; }

		    /**
		     * Returns the new read-only state.
		     * 
		     * @return The read-only state.
		     */
		    public boolean isReadOnly()
		    	{ return _isReadOnly; }
			}
		
		/**
		 * Listener to be attached to the {@link ManagedSettingsPreferences}
		 * object that will be notified when a preference read-only status changes.
		 */
		public interface IReadOnlyChangeListener 
			{
			/**
			 * Called when the read-only status changes on the node or one of it's keys.
		     *
		     * @param event the read-only change event
			 */
			public void readOnlyChange(ReadOnlyChangeEvent event);
			}
		
	
	/**
	 * Adds a listener to the preference node which will be notified when the node or one
	 * of its keys change read-only state.
	 *
	 * @param pcl The listener object 
	 * to notify when a read-only change happens.
	 */
	public void addReadOnlyChangeListener(IReadOnlyChangeListener pcl);

	/**
	 * Removes a listener that was added by calling 
	 * addReadOnlyChangeListener.
	 *
	 * @param pcl The listener object to
	 * remove.
	 */
	public void removeReadOnlyChangeListener(IReadOnlyChangeListener pcl);

	/**
	 * Return if the named key is read-only or not.
	 *
	 * @return if the named key is read-only or not.
	 * @exception IllegalArgumentException Thrown if key is null.
	 */
	public boolean isReadOnly(String key);
}
