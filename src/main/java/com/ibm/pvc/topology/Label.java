package com.ibm.pvc.topology;

/**
 * A navigation node that carries a link, either a URL or a target inside the navigator.
 */
public interface Label extends Navigation {
    /**
     * Returns the url link.
     * Must be used only if <code>useNavigator</code> is <b>false</b>.
     * @return The url list in case of a normal label, <b>null</b> otherwise.
     */
    public String getUrlLink();

    /**
     * Returns whether the link opens a browser or the current navigator page
     * @return a boolean set to true if the link points to the current navigator page
     */
    public boolean useNavigator();
}
