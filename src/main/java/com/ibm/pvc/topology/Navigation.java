package com.ibm.pvc.topology;

/**
 * A node in a topology's navigation tree. Children are reached through getNavigation and changed
 * through add and remove; getParent holds a plain parent id, with the string "null" meaning the
 * parent is the root.
 */
public interface Navigation {
    /**
     * Gets the identifier describing the associated data tree.
     * The ID is a String describing the application ID and the role
     * of this navigation node.
     * 
     * @return A String representation of the navigation node ID.
     */
    public String getId();

    /**
     * Gets the identifier of the parent of the associated tree
     * There is no '@' delimiter for this value.  When returning
     * a String of 'null' the implication is the parent of this
     * navigation node is the root.
     * 
     * @return A String describing the navigation parent node id.
     */
    public String getParent();

    /**
     * Gets the children of the current navigation tree.
     * 
     * @return an array containing the list of navigation nodes of 
     * this current object.
     * 
     * @see Navigation
     */
    public Navigation[] getNavigation();

    /**
     * This operation adds a subtree of the current navigation node
     */
    public void add(Navigation tochild);

    /**
     * This operation removes a subtree of the current navigation node
     */
    public void remove(Navigation fromchild);

    /**
     * Returns the name of the current page or tree node
     */
    public String getName();

    /**
     * Returns the type of the current node
     */
    public String getType();
    
    /**
     * Gets the application to which this navigation node belongs
     */
    public String getApplication();
    
    /**
     * Returns whether this tree node should be registered with a launcher or not.
     */
    public boolean contributeToLauncher();

    /**
     * Gets the specified tree node's preference value.
     * 
     * @param aPreference is the preference whose value is being requested.
     * 
     * @return a String representing the value of this preference.
     */
    public String getPreference(String aPreference);

}
