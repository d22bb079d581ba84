package com.ibm.pvc.resman;

/**
 * Identifies one memory space of a MemorySpaceAdapter.
 *
 */
public interface MemorySpaceReference
{
}
