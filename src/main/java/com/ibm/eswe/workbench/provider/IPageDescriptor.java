package com.ibm.eswe.workbench.provider;

/**
 * it's abstraction from HTML:EMBED,EMBED,APPLET
 * each application will have it's own implementation of url provider to convert page descriptor to valid URL
 *
 */
public interface IPageDescriptor {
   public String  getDisplayName(); // unique human readable title
   public String  getId();          // unique machine readable
   public String  getIcon();        // image to show on left upper corner
   public String  getLocation();    // path in eclipse (tree) hirearchy
   public boolean isLocal();    // local vs internet
   public boolean isSecured();  // https vs http
   public String  getUrl();         // base url
   public String  getUrlProvider(); // class name+(pkg?) to construct real URL based on baseURL and localPort
   /**
    * Combined with getUrl() by the IUrlProvider named in getUrlProvider() to build the real
    * address.
    */
   public int     getLocalPort();
   public String  getBrowserType(); // type of embeded document object
   public String  getBrowserUser(); // if applicable
   public String  getBrowserPassword(); // if applicable

   // visual representation
   public boolean isAddressbar();
   /**
    * These flags only choose which browser controls are shown; they do not change the URL.
    */
   public boolean isToolbar();
   public boolean isHistoryButton();
   public boolean isHomeButton();
   public boolean isPageCtrlButton();
   public boolean isPrintButton();
   public boolean isBookmarkButton();
}
