package com.ibm.pvc.topology;

/**
 * Subclass of <code>Navigation</code> that describes a Page.
 * 
 */
public interface Page extends Navigation
{
    /**
     * Gets the perspective to which the page should be switched when launched.
     * 
     * @return a String containing a pointer to the perspective ID
     */
    public String getPerspective();
    
    /**
     * Gets the pre-defined perspective to which the page should be switched when launched.
     * 
     * @return a String containing a pointer to the perspective ID
     */
    public String getPreDefinedPerspective();
    
    /**
     * Gets the theme identifier to be applied to the page.
     * If a value of <b>null</b> is returned, the default value of the platform should be used.
     * 
     * @return a String containing the name of the current theme
     */
    public String getTheme();
    
    /**
     * Gets the default folder associated to the current page.  All components not assigned to 
     * a specific folder will be attached to that default folder.
     * 
     * @return a String containing a default folder associated to the current page
     */
    public String getDefaultFolder();
    
    /**
     * Checks whether the current item of the current navigation page must be 
     * launched when the browser is opened or a page from that link is 
     * launched.
     * 
     * @return a Boolean value describing whether the page is to be started 
     * when the browser is opened.
     */
    public boolean isAutoStart();
    
    /**
     * Gets the logo or icon associated to the navigation node if one exists.
     * 
     * @return a String containing the path to the image file
     */
    public String getImage();
    
    /**
     * Gets the events associated to the current page activity.
     * 
     * @return an array of identifier for the events associated witht that 
     * page activity
     */
    public String[] getActivities();
    
    /**
     * Gets the wires associated to the current page activity.
     * 
     * @return an array of identifiers for the wires associated with that 
     * page activity
     */
    public String[] getWires();
    
    /**
     * Gets the components associated to the current page activity.
     * 
     * @return an array of identifiers for the components associated with that 
     * page activity
     */
    public String[] getComponents();
    
    /**
     * Gets the strategy to start this page or a Subpage if this is a hidden page.
     * 
     * @return a boolean value indicating whether the page should be started
     * before being displayed or whether it should contain a launcher to start
     * it explicitly.
     */
    public boolean isHidden();

    /**
     * Returns whether the topological description associated to the current
     * page has been marked as dirty.
     * 
     * @return a boolean value set to true if the page is marked as dirty
     */
    public boolean isDirty();
    
    /**
     * Marks the topological description associated to the current page as dirty.
     * <p>When such a thing happen, the topology manager is responsible for updating
     * the topological description of the page that just changed.
     * 
     * @param dirty is true to mark the page as dirty, false otherwise
     */
    public void markAsDirty(boolean dirty);
}
