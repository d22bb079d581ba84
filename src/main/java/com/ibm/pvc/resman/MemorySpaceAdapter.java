package com.ibm.pvc.resman;

/**
 * Gives access to the memory spaces of an RCP implementation that has them.
 *
 */
public interface MemorySpaceAdapter
{
	/**
	 * @return the memory space of the current thread.
	 */
	public MemorySpaceReference getCurrentMemorySpace();

	/**
	 * @return the memory space of the given thread.
	 */
	public MemorySpaceReference getCurrentMemorySpaceFor(Thread t);

	/**
	 * @return the memory space the given object belongs to.
	 */
	public MemorySpaceReference getMemorySpaceFor(Object o);

	/**
	 * Makes the memory space of the given object the current one.
	 * @return the memory space that was current before.
	 */
	public MemorySpaceReference selectMemorySpaceOf(Object o);

	/**
	 * Makes the given memory space the current one.
	 */
	public void setCurrentMemorySpace(MemorySpaceReference msref);

	/**
	 * @return true if the implementation has more than one memory space.
	 */
	public boolean supportsMultipleMemorySpaces();
}
