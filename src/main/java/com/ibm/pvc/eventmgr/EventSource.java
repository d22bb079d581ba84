package com.ibm.pvc.eventmgr;

/**
 * Delivers one event to one listener of a ListenerList.
 */
interface EventSource {

	void dispatchEvent(Object listener, Object listenerObject, int action, Object object);
}
