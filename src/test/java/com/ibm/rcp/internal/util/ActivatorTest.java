/*
 * Checks that the com.ibm.rcp.platform bundle is active in the shared Equinox framework and that
 * Activator.bc holds that bundle's own BundleContext.
 */
package com.ibm.rcp.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class ActivatorTest {

	@Test
	void bundleStartsInEquinox() throws Exception {
		Bundle bundle = EquinoxHost.bundle("com.ibm.rcp.platform");
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertSame(bundle.getBundleContext(), Activator.bc);
	}
}
