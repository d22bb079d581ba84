package com.ibm.rcp.internal.util;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Starts and stops this bundle.
 */
public class Activator implements BundleActivator {

	/**
	 * The context of this bundle while it is started, null otherwise.
	 */
	static BundleContext bc = null;

	public void start(BundleContext context) throws Exception {
		// Static, so other classes of this package can reach the context.
		bc = context;
	}

	public void stop(BundleContext context) throws Exception {
		// WebContainerManager is shut down while bc still holds the context.
		WebContainerManager.shutdown();
		bc = null;
	}
}
