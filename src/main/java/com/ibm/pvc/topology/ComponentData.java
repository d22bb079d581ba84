package com.ibm.pvc.topology;

/**
 * Describes the attributes of a component.
 * 
 *
 */
public interface ComponentData
{
    /**
     * Gets a list of user preference keys supported by a component
     * 
     * @return an array of supported preference keys
     */
    public String[] getPreferenceKeys();

    /**
     * Returns the preference options values for the specified preference key
     * 
     * @param pref is a preference key that is supported by this component.
     * 
     * @return an array of preference values associated with the preference key
     * that is supplied through the argument
     */
    public String[] getPreference(String pref);

    /**
     * Gets the identifier associated to the component.
     * 
     * @return a string containing the role and instance values for the component 
     */
    public String getId();

    /**
     * Gets the identifier associated to the view.
     * 
     * @return a String object containing the role value for the view
     */
    public String getViewId();

    /**
     * Returns the name of the folder to which the component is associated
     * 
     * @return a String corresponding to the name of the folder to which the
     * component is associated.  The return value is <b>null</b> if no
     * folder is associated to that component.
     */
    public String getFolder();

    /**
     * Returns a boolean value determining whether that component can be closed
     * or not.
     * 
     * @return a boolean value that is set to true if a component can be closed
     * and set to false otherwise.
     */
    public boolean isCloseable();

    /**
     * Returns a boolean value determining whether that component can be moved
     * or not.
     * 
     * @return a boolean value that is set to true if a component can be moved
     * and set to false otherwise.
     */
    public boolean isMoveable();

    /**
     * Returns the visibility of the component.
     * 
     * @return a boolean value that is set to true if a component is visible
     * when it is first started
     */
    public boolean isVisible();

    /**
     * Returns the size of the component
     * 
     * @return a float value that corresponds to the surface occupied by that 
     * component versus the surface available in the stack in which it was 
     * defined
     */
    public float getRatio();

    /**
     * Returns whether the component is a fast view or not
     * 
     * @return a boolean value that is set to true if the component is a fast
     * view
     */
    public boolean isFastView();

    /**
     * Returns whether the component is a stand alone window or not
     * 
     * @return a boolean value that is set to true if the component is a stand
     * alone window
     */
    public boolean isStandalone();

    /**
     * Returns whether the component's title is visible or not
     * 
     * @return a boolean value that is set to true if the component's
     *           title is visible
     */
    public boolean showTitle();
}
