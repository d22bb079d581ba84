package com.ibm.pvc.resman;

/**
 * The single memory space of an implementation that has no memory spaces.
 *
 */
public class DummyMemorySpaceReference implements MemorySpaceReference
{
}
