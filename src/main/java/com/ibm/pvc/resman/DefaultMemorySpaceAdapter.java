package com.ibm.pvc.resman;

/**
 * This is a default implementation of the MemorySpaceAdapter interface so that
 * a ResourceManager implementation has something to use by default.
 *
 */
public class DefaultMemorySpaceAdapter implements MemorySpaceAdapter
{
	/**
	 * Every instance shares this one static reference, so all getters below return the same memory
	 * space regardless of thread or object, and setCurrentMemorySpace has nothing to change. This
	 * matches supportsMultipleMemorySpaces returning false.
	 */
	private static MemorySpaceReference memorySpace = new DummyMemorySpaceReference();

	/**
	 * Constructor.
	 */
	public DefaultMemorySpaceAdapter () {}

	/**
	 * @see com.ibm.pvc.resman.MemorySpaceAdapter#getCurrentMemorySpace()
     */
	public MemorySpaceReference getCurrentMemorySpace() { return memorySpace; }

	/**
	 * @see com.ibm.pvc.resman.MemorySpaceAdapter#getCurrentMemorySpaceFor(java.lang.Thread)
	 */
	public MemorySpaceReference getCurrentMemorySpaceFor(Thread t) { return memorySpace; }

	/**
	 * @see com.ibm.pvc.resman.MemorySpaceAdapter#getMemorySpaceFor(java.lang.Object)
	 */
	public MemorySpaceReference getMemorySpaceFor(Object o) { return memorySpace; }

	/**
	 * @see com.ibm.pvc.resman.MemorySpaceAdapter#selectMemorySpaceOf(java.lang.Object)
	 */
	public MemorySpaceReference selectMemorySpaceOf(Object o) { return memorySpace; }

	/**
	 * @see com.ibm.pvc.resman.MemorySpaceAdapter#setCurrentMemorySpace(com.ibm.pvc.resman.MemorySpaceReference)
	 */
	public void setCurrentMemorySpace(MemorySpaceReference msref) {}

	/**
	 * @see com.ibm.pvc.resman.MemorySpaceAdapter#supportsMultipleMemorySpaces()
	 */
	public boolean supportsMultipleMemorySpaces() { return false; }
}
