package com.ibm.rcp.net.http.proxy;

/**
 * An object for communicating proxy data obtained from the
 * end-user system.
 */
public interface PlatformProxyData {
	
	/**
	 * PROXY type flag
	 */
	public final static String PROXY = "PROXY"; //$NON-NLS-1$
	
	/**
	 * DIRECT type flag
	 */
	public final static String DIRECT = "DIRECT"; //$NON-NLS-1$

	
	/**
	 * Convenience getter
	 * @return the proxy host
	 */
	public String getProxyHost();
	
	/**
	 * Convenience getter
	 * @return the proxy port
	 */
	public int getProxyPort();
	
	/**
	 * Convenience getter
	 * @return the user id
	 */
	public String getUserId();

	/**
	 * Convenience getter
	 * @return the password
	 */
	public String getPassword();
	
	
	/**
	 * 
	 * @return Returns true if the PROXY SERVER requires a secure connection
	 */
	public boolean isSecureProxy();
	
	/**
	 * 
	 * @return Returns the Type (PROXY, DIRECT etc)
	 */
	public String getType();
}
