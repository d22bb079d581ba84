package com.ibm.pvc.util;

import java.lang.reflect.Method;

/** 
 * This is a surrogate main class to load any RCP application manually without having to
 * explicitly invoke each bundle's activator by hand.  Obviously, this class will try to
 * load a real main class which corresponds to the valid entry point of the program to be
 * started
 *
 */
public class JxeMain {
	
	/**
	 * Message for the error raised when no class name is passed as the first argument.
	 */
	private static final String noClass = "No start class specified"; //$NON-NLS-1$

	/**
	 * Constructor for System utility class
	 */
	private JxeMain() {};

	/**
	 * main method to execute a separate application.  The first argument names
	 * the class whose main method is invoked with the remaining arguments.
	 * 
	 * @param args is a list of argument to be passed.  <b>Parameters must no be null</b>
	 */
	public static void main(String[] args) {
		// Count of arguments left after the class name; it is negative only when args is empty.
		int l = args.length - 1;
		if (l < 0)
			throw new NoClassDefFoundError(noClass);
		// For args {"a.B", "x"}, margs is {"x"}; with a single argument it is an empty array, not
		// null.
		String[] margs = new String[l];
		System.arraycopy(args, 1, margs, 0, l);
		try {
			Class mainClass = Class.forName(args[0]);
			Method main;
			try {
				main = mainClass.getMethod("main", args.getClass()); //$NON-NLS-1$
				// Clears the local reference only; margs is a separate array and is unaffected.
				args = null;
				main.invoke(null, new Object[] { margs });
			} catch (Exception ee) {
				// Any lookup or invocation failure, including an exception thrown by the target
				// main, surfaces as NoSuchMethodError.
				throw new NoSuchMethodError(ee.getMessage());
			}
		} catch (Exception e) {
			// The NoSuchMethodError above is not an Exception and passes through, so only class
			// lookup failures become NoClassDefFoundError here.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
