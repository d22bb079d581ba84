package com.ibm.pvc.resman;

/**
 * Manages the resources of one bundle; a ResourceManager implementation creates it.
 *
 */
public interface BundleResourceManager
{
}
