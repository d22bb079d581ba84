/*
 * Checks that BundleManager.start finds a bundle by symbolic name, starts it and returns true, and
 * that it returns false for a name no installed bundle has.
 */
package com.ibm.rcp.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class BundleManagerTest {

	@Test
	void startsABundleBySymbolicName() throws Exception {
		Bundle variables = EquinoxHost.bundle("org.eclipse.core.variables");
		// The bundle is stopped first, so the change from RESOLVED to ACTIVE can only come from
		// BundleManager.start.
		variables.stop();
		assertEquals(Bundle.RESOLVED, variables.getState());
		assertTrue(BundleManager.start("org.eclipse.core.variables"));
		assertEquals(Bundle.ACTIVE, variables.getState());
		assertFalse(BundleManager.start("org.example.no.such.bundle"));
	}
}
