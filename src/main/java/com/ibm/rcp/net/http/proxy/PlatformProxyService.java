package com.ibm.rcp.net.http.proxy;

import java.net.URL;

/**
 * An service interface for obtaining "managed proxy" settings from
 * an end user system.
 * 
 *
 */
public interface PlatformProxyService {

	/**
	 * Headstart method.  Returns true when PlatformProxyService is known to support obtaining
	 * proxy configuration data from the end user system.  Otherwise, false.  Calling this is
	 * not necessary before calling getProxyDataForURL(URL).  NOTE: This does not actually
	 * indicate that a managed proxy setting exists.
	 * @return Returns true when PlatformProxyService is known to support obtaining
	 * proxy configuration data from the end user system.  Otherwise, false.
	 */
	public boolean isProxyEnabled();

	/**
	 * 
	 * @param url The URL for return PlatformProxyData
	 * @return Returns an object with the end user proxy configuration information for the provided URL
	 */
	public PlatformProxyData getProxyDataForURL(URL url);

	
}
