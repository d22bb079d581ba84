package com.ibm.pvc.resman;

import java.util.Properties;

import org.osgi.framework.Bundle;

/**
 * This is an interface to an RCP implementation which has the ability to
 * manage resources created by a plugin.
 * <p>RCP implementations are responsible for implementing classes derived
 * from this one.  Only a single instance of a ResourceManager object may be
 * created.
 *
 */
public abstract class ResourceManager
{

	/**
	 * Starts as the default adapter, so getMemorySpaceAdapter never returns null even when no
	 * implementation has installed its own adapter.
	 */
	private static MemorySpaceAdapter msadapter = new DefaultMemorySpaceAdapter();

	/**
	 * Set once by the first subclass constructor; stays null until then, which makes manageBundle
	 * return null.
	 */
	private static ResourceManager impl;

	/**
	 * Constructor for the ResourceManager class.  This only allows a single
	 * instance of a subclass of ResourceManager to be created.
	 */
	protected ResourceManager() {
		// The following check ensures this object is only created once for this
		// JVM instance.
		if (impl != null) {
			// A second subclass instance fails here, so the first one created stays registered for
			// the lifetime of this class.
			throw new SecurityException("ResourceManager implementation is already set"); //$NON-NLS-1$
		}
		// The registering subclass instance is published before its own constructor body runs, so
		// manage may be reached on a partly initialised object.
		impl = this;
	}

	/**
	 * If the RCP implementation has an understanding of Memory Spaces then this
	 * returns a reference to the MemorySpaceAdapter interface.
	 * 
	 * @return A reference to the RCP implementation's MemorySpaceAdapter or a dummy version if MemorySpaces are not supported.
	 */
	public static MemorySpaceAdapter getMemorySpaceAdapter() { return msadapter; }

	/*
	 * If the RCP implementation has an understanding of Memory Spaces then it must
	 * use this method to set a derived implementation of the MemorySpaceAdapter 
	 * interface.
	 * 
	 * <p><bold>Note, this method is restricted by a class loader check.</bold></p>
	 * 
	 * @param mspaceadapter A reference to the RCP implementation's MemorySpaceAdapter derived object.
	 * 
	 * @throws SecurityException 
	 *            thrown if the adapter was not loaded by the class loader of ResourceManager.
	 */
	protected static void setMemorySpaceAdapter(MemorySpaceAdapter mspaceadapter) {
		// The following check ensures this method is only invoked by the RCP
		// implementation.
		// A null argument is checked as the default adapter that replaces it.
		ClassLoader cl = (mspaceadapter == null ? DefaultMemorySpaceAdapter.class : mspaceadapter.getClass()).getClassLoader();
		// Resolved lazily and cached in the package-visible static field declared below the
		// method.
		if (resourceManagerClass == null) {
			try {
				resourceManagerClass = Class.forName("com.ibm.pvc.resman.ResourceManager"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// This should never happen.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Only an adapter whose class shares ResourceManager's class loader is accepted; any other
		// loader gets a SecurityException before the adapter is stored.
		if (cl != resourceManagerClass.getClassLoader()) {
			throw new SecurityException("The MemorySpaceAdapter is already set."); //$NON-NLS-1$
		}

		// A null argument puts back a fresh default adapter rather than leaving the field null.
		if (mspaceadapter == null)
			msadapter = new DefaultMemorySpaceAdapter();
		else
			msadapter = mspaceadapter;
	}

	// Used by the setMemorySpaceAdapter method for security checking
	static Class resourceManagerClass;

	/**
	 * Asks the registered ResourceManager implementation to manage the
	 * resources of the given bundle.
	 * 
	 * @param bundle is a reference to the bundle being registered.
	 * 
	 * @param requirements is a Properties object containing the set of 
	 * requirements for this bundle.
	 * 		
	 * @return the BundleResourceManager for the bundle, or <b>null</b> if no
	 * ResourceManager implementation has been created.
	 */
	public static BundleResourceManager manageBundle(Bundle bundle, Properties requirements) {
		// Returns null rather than throwing when no implementation has been constructed yet.
		return (impl == null) ? null : impl.manage(bundle, requirements);
	}

	/**
	 * This method is invoked as part of the manageBundle() call to allow the
	 * RCP implementation to create a BundleResourceManager for a bundle.
	 * 
	 * @param bundle is a reference to the bundle being registered.
	 * 
	 * @param requirements is a Properties object containing the set of 
	 * requirements for this bundle.
	 * 
	 * @return a BundleResourceManager instance.
	 */
	public abstract BundleResourceManager manage(Bundle bundle, Properties requirements);
}
