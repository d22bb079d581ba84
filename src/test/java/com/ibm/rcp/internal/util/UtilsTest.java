/*
 * Checks that Utils reads the launch application from the command line held by the framework and
 * recognizes the provisioning application.
 */
package com.ibm.rcp.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.osgi.internal.framework.EquinoxConfiguration;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

class UtilsTest {

	@Test
	void tellsTheLaunchApplicationFromTheCommandLine() throws Exception {
		// Stands in for the Eclipse launcher, which hands the command line to the framework
		// before the application container reads it.
		BundleContext context = EquinoxHost.context();
		EquinoxConfiguration info = (EquinoxConfiguration) context
				.getService(context.getServiceReference(EnvironmentInfo.class));
		// The first -application is followed by -data instead of a name, and the expected result
		// is the name after the second -application.
		String[] args = { "-application", "-data", "-application",
				"com.ibm.rcp.provisioning.application.ProvisioningApplication", "-nosplash" };
		info.setAllArgs(args);
		info.setAppArgs(args);
		Bundle app = EquinoxHost.bundle("org.eclipse.equinox.app");
		// Stopping and starting the bundle makes it read the arguments that were set just above.
		app.stop();
		app.start();

		assertEquals("com.ibm.rcp.provisioning.application.ProvisioningApplication", Utils.getLaunchApplication());
		assertTrue(Utils.isProvisioningLaunch());
	}
}
