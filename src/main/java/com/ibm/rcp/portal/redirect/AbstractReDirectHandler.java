package com.ibm.rcp.portal.redirect;

import java.net.URL;

/**
 * Base implementation of a redirection handler.
 * 
 * 
 */
public abstract class AbstractReDirectHandler implements ReDirectHandler
{

	/**
	 * Create a redirection handler
	 */
	public AbstractReDirectHandler()
	{
	}

	/**
	 * Default for subclasses that only sometimes redirect.
	 */
	@Override
	public ReDirectStatus handleRequest(URL request)
	{
		// Returns the shared NOT_HANDLED instance, so callers must not modify it.
		return ReDirectStatus.NOT_HANDLED_STATUS;
	}
}
