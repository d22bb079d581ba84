/*
 * Wraps composite application failures in one checked exception type that carries a message, an
 * underlying exception as its cause, or both.
 */
package com.ibm.wps.app.exceptions;

/**
 * CompositeApplicationException used by composite applications.
 */
public class CompositeApplicationException extends Exception {

	private static final long serialVersionUID = -8904128647939889775L;

	/**
	 * With only a cause, the message defaults to the cause's toString, because
	 * Exception(Throwable) derives it that way.
	 */
	public CompositeApplicationException(Exception e) {
		super(e);
	}

	/**
	 * @param message
	 */
	public CompositeApplicationException(String message) {
		super(message);
	}

	public CompositeApplicationException(String message, Exception e) {
		super(message, e);
	}

}
