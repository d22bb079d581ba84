/*
 * Declares callbacks for HTTP setting changes and the dictionary keys those settings use;
 * implementers get the full settings dictionary for a factory PID on add or modify, but only the
 * PID on removal.
 */
package com.ibm.pvc.webcontainer.listeners;

import java.util.Dictionary;

public interface HttpSettingListener {

    // Setting keys
    static final String SCHEME = "http.scheme";
    static final String SCHEME_HTTP = "http";

    static final String HTTP_PORT = "http.port";
    static final String HTTPS_PORT = "https.port";
    static final String ADDRESS = "http.address";
    static final String ALL_ADDRESSES = "ALL";
    static final String MAX_THREADS = "http.maxThreads";
    static final String MIN_THREADS = "http.minThreads";
    static final String REDIRECT_PORT = "http.redirectPort";
    static final String TIMEOUT = "http.timeout";

    public void settingsAdded(String factoryPid, Dictionary settings);
    public void settingsModified(String factoryPid, Dictionary settings); 
    /**
     * No dictionary is passed here, so any settings kept from earlier calls must be found by
     * factory PID.
     */
    public void settingsRemoved(String factoryPid);
}
