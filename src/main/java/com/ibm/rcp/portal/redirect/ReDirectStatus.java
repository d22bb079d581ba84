package com.ibm.rcp.portal.redirect;

import java.net.URL;

/**
 * The NLS status for re-direction
 * 
 * 
 */

public class ReDirectStatus
{

	/**
	 * to be returned when the handler has processed the request.
	 */
	public final static ReDirectStatus OK_STATUS = new ReDirectStatus(ReDirectStatus.OK);

	/**
	 * to be returned when the handler has not processed the request.
	 */
	public final static ReDirectStatus NOT_HANDLED_STATUS = new ReDirectStatus(ReDirectStatus.NOT_HANDLED);

	/**
	 * Holds one of OK, NOT_HANDLED, REDIRECT or FAILED, though the constructors accept any int.
	 */
	private int code;
	private String reason;
	/**
	 * Stays null unless setUrl is called, even when the code is REDIRECT.
	 */
	private java.net.URL url;

	/**
	 * OK: the request can proceed unchanged
	 */
	public static final int OK = 0;

	/**
	 * NOT_HANDLED: the handler did not handle the request
	 */
	public static final int NOT_HANDLED = 1;

	/**
	 * REDIRECT: the handler has processed the request
	 */
	public static final int REDIRECT = 2;

	/**
	 * FAILED: the handler failed
	 */
	public static final int FAILED = 3;

	/**
	 * Create a redirection status
	 * 
	 * @param code
	 *            the int code from REDIRECT, FAILED
	 * @param reason
	 *            the NLS reason
	 */
	public ReDirectStatus(int code, String reason)
	{
		this.code = code;
		this.reason = reason;
	}

	/**
	 * Create a redirection status
	 * 
	 * @param code
	 *            the int code from REDIRECT, FAILED
	 */
	public ReDirectStatus(int code)
	{
		this(code, null);
	}

	/**
	 * Get the reason for the error
	 * 
	 * @return the reason
	 */
	public String getReason()
	{
		return reason;
	}
	
	/**
	 * Set the reason for the status
	 * 
	 * @param reason the reason
	 */
	public void setReason(String reason)
	{
		// OK_STATUS and NOT_HANDLED_STATUS are shared static instances, so setting a reason or URL
		// on them changes them for every caller.
		this.reason = reason;
	}	

	/**
	 * Get the redirection
	 * 
	 * @return the url
	 */
	public URL getRedirectUrl()
	{
		return url;
	}
	
	/**
	 * Set the redirection
	 * 
	 * @param url
	 *            the url
	 */
	public void setUrl(URL url)
	{
		this.url = url;
	}

	/**
	 * Get the result of the processing
	 * 
	 * @return the code
	 */
	public int getResult()
	{
		return code;
	}

	/**
	 * Is the redirection status OK?
	 * 
	 * @return true when everything is fine, false in error
	 */
	public boolean isOK()
	{
		// Only OK counts as OK; NOT_HANDLED and REDIRECT both give false here.
		if (code == OK)
			return true;
		else
			return false;
	}
}
