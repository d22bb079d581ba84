/*
 * A daemon thread that starts itself when constructed and dispatches posted events one at a time,
 * in posting order, through each event's ListenerList. postEvent appends to a singly linked
 * head/tail queue under this object's monitor and wakes the thread. getNextEvent waits on the same
 * monitor until an item arrives or close clears running. Any throwable from dispatch is discarded
 * so the loop keeps running.
 */
package com.ibm.pvc.eventmgr;

class EventThread extends Thread {

	static class EventThreadItem {
		private final ListenerList listeners;
		private final EventSource source;
		private final int action;
		private final Object object;

		EventThreadItem next;
		
		EventThreadItem(ListenerList listeners, EventSource source,
				int action, Object object) {
			this.listeners = listeners;
			this.source = source;
			this.action = action;
			this.object = object;
			next = null;
		}

		void dispatchEvent() {
			listeners.dispatchEvent(source, action, object);
		}
	}
	
	private volatile boolean running = true;
	
	private EventThreadItem head = null;
	private EventThreadItem tail = null;
	
	EventThread() {
		setDaemon(true);
		// Starting here means events can be posted as soon as the constructor returns.
		start();
	}

	void close() {
		running = false;
		interrupt();
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while(running) {
			try {
				getNextEvent().dispatchEvent();
			} catch (Throwable e) { }
		}
	}
	
	synchronized void postEvent(ListenerList listeners, EventSource source,
			int action, Object object) {
		EventThreadItem item = new EventThreadItem(listeners,source,
				action, object);
		if (head == null) {
			head = tail = item;
		} else {
			tail.next = item;
			tail = item;
		}
		notify();
	}

	private synchronized EventThreadItem getNextEvent()
			throws InterruptedException {
		while (running && head == null) {
			// An interrupt from close lands here; the loop then sees running false and ends.
			try { wait(); } catch (InterruptedException e) { }
		}
		if (!running) {
			throw new InterruptedException();
		}
		EventThreadItem item = head;
		head = head.next;
		if (head == null) {
			tail = null;
		}
		return item;
	}

}
