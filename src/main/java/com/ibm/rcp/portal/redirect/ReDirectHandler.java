package com.ibm.rcp.portal.redirect;

import java.net.URL;

/**
 * A handler to be plugged into the traffic flow for URLs when re-direction is supported.
 * 
 */

public interface ReDirectHandler
{
	/**
	 * Is the traffic endpoint URL being requested?
	 * 
	 * @param request
	 *            the endpoint request
	 * @return the redirection status
	 */
	public ReDirectStatus handleRequest(URL request);

}
