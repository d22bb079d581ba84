/*
 * Keeps listener and object pairs in an immutable singly linked list: adding and removing return a
 * new head rather than changing nodes, so a list already handed to a dispatch stays fixed. Each
 * node is created while its listener's memory space is selected through the resource manager, and
 * the previous space is restored afterwards. Dispatch walks from this node to the end, selecting
 * each listener's memory space before calling the event source, and prints and skips failures.
 */
package com.ibm.pvc.eventmgr;

import com.ibm.pvc.resman.MemorySpaceAdapter;
import com.ibm.pvc.resman.MemorySpaceReference;
import com.ibm.pvc.resman.ResourceManager;

class ListenerList {
	
	static final boolean DEBUG = true;
	
	final ListenerList list;
	final Object listener;
	final Object object;

	private ListenerList(ListenerList list, Object listener, Object object) {
		this.list = list;
		this.listener = listener;
		this.object = object;
	}

	/**
	 * The new pair is put in front, so listeners added later are dispatched first; duplicates are
	 * not checked.
	 */
	static ListenerList addListener(ListenerList list, Object listener,
			Object object) {
		MemorySpaceAdapter memorySpaceAdapter = 
				ResourceManager.getMemorySpaceAdapter();
		MemorySpaceReference currentMemorySpace =
				memorySpaceAdapter.selectMemorySpaceOf(listener);
		try {
			return new ListenerList(list, listener, object);
		} finally {
			memorySpaceAdapter
					.setCurrentMemorySpace(currentMemorySpace);
		}
	}
	
	static ListenerList removeListener(ListenerList list, Object listener) {
		try {
			return list == null ? null : list.removeListener(listener);
		} catch (IllegalArgumentException e) {
			return list;
		}
	}

	/**
	 * Matching is by identity and only the first match is dropped: nodes before it are copied, the
	 * rest are shared, and a missing listener throws so the caller returns the original list.
	 */
	private ListenerList removeListener(Object listener)
		throws IllegalArgumentException {
		if (this.listener == listener) {
			return list;
		}
		else if (list != null) {
			ListenerList remainderList = list.removeListener(listener);
			MemorySpaceAdapter memorySpaceAdapter = 
				ResourceManager.getMemorySpaceAdapter();
			MemorySpaceReference currentMemorySpace =
				memorySpaceAdapter.selectMemorySpaceOf(this.listener);
			try {
				return new ListenerList(remainderList, this.listener, object);
			} finally {
				memorySpaceAdapter
						.setCurrentMemorySpace(currentMemorySpace);
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	void dispatchEvent(EventSource source, int action, Object object) {
		MemorySpaceAdapter memorySpaceAdapter =
			ResourceManager.getMemorySpaceAdapter();
		MemorySpaceReference threadMemorySpace =
			memorySpaceAdapter.getCurrentMemorySpace();
		try {
			ListenerList listenerList = this;
			do {
				memorySpaceAdapter.selectMemorySpaceOf(
						listenerList.listener);
				try {
					source.dispatchEvent(listenerList.listener,
							listenerList.object, action, object);
				}
				catch (Throwable e) {
					System.out.println("Exception in " +
							listenerList.listener);
					e.printStackTrace();
				}
				listenerList = listenerList.list;
			} while (listenerList != null);
		} finally {
			memorySpaceAdapter.setCurrentMemorySpace(
					threadMemorySpace);
		}
	}

}
