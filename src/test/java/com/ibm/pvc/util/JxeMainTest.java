/*
 * Checks that JxeMain.main takes its first argument as a class name and calls that class's static
 * main with the remaining arguments. It also checks which errors JxeMain raises for a missing
 * name, an unknown class, or a main that throws.
 */
package com.ibm.pvc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class JxeMainTest {

	public static class Target {
		/**
		 * Static so the test can read what main received after JxeMain returns; it holds the
		 * arguments of the last call.
		 */
		static String[] received;

		public static void main(String[] args) {
			if (args.length == 0) {
				throw new IllegalStateException("no arguments");
			}
			received = args;
		}
	}

	@Test
	void runsTheNamedClassWithTheRemainingArguments() {
		JxeMain.main(new String[] { Target.class.getName(), "one", "two" });
		assertArrayEquals(new String[] { "one", "two" }, Target.received);
	}

	@Test
	void reportsMissingClassesAndFailingMains() {
		assertThrows(NoClassDefFoundError.class, () -> JxeMain.main(new String[0]));
		assertThrows(NoClassDefFoundError.class, () -> JxeMain.main(new String[] { "no.such.Main" }));
		// Given no arguments, Target.main throws IllegalStateException, and JxeMain is expected to
		// report that as NoSuchMethodError.
		assertThrows(NoSuchMethodError.class, () -> JxeMain.main(new String[] { Target.class.getName() }));
	}
}
