/*
 * Checks that WebContainerManager learns the HTTP and HTTPS ports through its HttpSettingListener
 * service. With true it starts the web container bundle when that bundle is stopped. After
 * com.ibm.rcp.platform restarts, a listener is registered again and the ports are still reported.
 */
package com.ibm.rcp.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

class WebContainerManagerTest {

	@Test
	void startsTheWebContainerAndLearnsItsPorts() throws Exception {
		Bundle webContainer = EquinoxHost.bundle("com.ibm.pvc.webcontainer");
		webContainer.stop();
		// Passing true is expected to start the stopped web container before the port is read, as
		// the state check that follows confirms.
		assertEquals(EquinoxHost.HTTP_PORT, WebContainerManager.getHttpPort(true));
		assertEquals(Bundle.ACTIVE, webContainer.getState());
		assertEquals(EquinoxHost.HTTPS_PORT, WebContainerManager.getHttpsPort(false));
	}

	@Test
	void registersANewListenerAfterTheBundleRestarts() throws Exception {
		WebContainerManager.getHttpPort(true);
		Bundle platform = EquinoxHost.bundle("com.ibm.rcp.platform");
		platform.stop();
		// No HttpSettingListener is registered while the platform bundle is stopped, so the ports
		// read after the restart must come through a newly registered listener.
		assertNull(EquinoxHost.context().getServiceReference(HttpSettingListener.class));
		platform.start();
		assertEquals(EquinoxHost.HTTP_PORT, WebContainerManager.getHttpPort(false));
		assertEquals(EquinoxHost.HTTPS_PORT, WebContainerManager.getHttpsPort(false));
	}
}
