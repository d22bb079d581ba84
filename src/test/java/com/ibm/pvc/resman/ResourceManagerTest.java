/*
 * Checks that ResourceManager's static methods pass work to the one subclass instance that has
 * been created, and that the memory space adapter falls back to the default. The steps must run in
 * order. manageBundle returns null before any HostResourceManager exists. The first construction
 * registers the host, and a second construction throws SecurityException. Because that
 * registration is static, the test can pass only once per JVM.
 */
package com.ibm.pvc.resman;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class ResourceManagerTest {

	/** Stands in for the host's implementation. */
	static class HostResourceManager extends ResourceManager {
		/**
		 * Every manage call returns this object, so the test can check by identity that
		 * manageBundle hands back the host's result unchanged.
		 */
		final BundleResourceManager managed = new BundleResourceManager() {
		};
		/**
		 * Keeps the last Properties given to manage, so the test can check that the same object
		 * arrived.
		 */
		Properties requirements;

		public BundleResourceManager manage(Bundle bundle, Properties requirements) {
			this.requirements = requirements;
			return managed;
		}
	}

	@Test
	void handsBundlesToTheOneImplementation() {
		Properties requirements = new Properties();
		assertNull(ResourceManager.manageBundle(null, requirements));
		HostResourceManager host = new HostResourceManager();
		assertSame(host.managed, ResourceManager.manageBundle(null, requirements));
		assertSame(requirements, host.requirements);
		assertThrows(SecurityException.class, HostResourceManager::new);

		MemorySpaceAdapter adapter = ResourceManager.getMemorySpaceAdapter();
		assertInstanceOf(DefaultMemorySpaceAdapter.class, adapter);
		assertFalse(adapter.supportsMultipleMemorySpaces());
		ResourceManager.setMemorySpaceAdapter(new DefaultMemorySpaceAdapter() {
		});
		// Null is expected to reset the adapter to a plain DefaultMemorySpaceAdapter. The
		// exact-class check that follows tells it apart from the anonymous subclass set just
		// before.
		ResourceManager.setMemorySpaceAdapter(null);
		assertSame(DefaultMemorySpaceAdapter.class, ResourceManager.getMemorySpaceAdapter().getClass());
	}
}
