package com.ibm.rcp.portal.http.util;

/**
 * An interface to obtain HTTP response code information
 *
 */
public interface HttpResponseCodeURLConnection
	{
	/**
	 * Obtain an HTTP response code.
	 *
	 * @return Returns an HTTP response code.  -1 may be returned if not applicable.
	 */
	public int getHttpResponseCode();

	/**
	 * Obtain an HTTP response code--detailed explanation.
	 *
	 * @return Returns an HTTP response code explanation.  null is returned if not applicable.
	 */
	public String getHttpResponseMethod();
	}
