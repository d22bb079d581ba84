/*
 * Checks how EnvironmentVariable expands references against a given system map, and how
 * Environment merges its variables with that map under each mode. SYSTEM is an immutable
 * three-entry map that all tests use. The last test sets the framework's osgi.os to win32 and
 * restores it in a finally block, because every test using the framework shares that property.
 */
package com.ibm.rcp.services.os;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;

import com.ibm.rcp.internal.util.EquinoxHost;

class EnvironmentTest {

	static final Map<String, String> SYSTEM = Map.of("HOME", "/home/ann", "PATH", "/bin", "LANG", "C");

	@BeforeAll
	static void startHost() throws Exception {
		EquinoxHost.context();
	}

	@Test
	void expandsVariableReferences() {
		// $HOME and ${PATH} expand, the backslash-escaped $HOME stays literal without its
		// backslash, and the unknown $UNKNOWN expands to nothing.
		assertEquals("/home/ann/bin:/bin:$HOME:",
				new EnvironmentVariable("X", "$HOME/bin:${PATH}:\\$HOME:$UNKNOWN").expand(SYSTEM));
		// A trailing $ with no name after it is kept as written.
		assertEquals("CC-$", new EnvironmentVariable("X", "${LANG}$LANG-$").expand(SYSTEM));
	}

	@Test
	void appliesEachModeToTheEnvironment() {
		Environment env = new Environment();
		// APPEND puts the value after the system value and PREPEND puts it before, joined with
		// ':'. OVERWRITE replaces LANG. EDITOR, given no mode and absent from the system map, is
		// simply added.
		env.addVariable(new EnvironmentVariable("PATH", "$HOME/bin", EnvironmentVariable.APPEND));
		env.addVariable(new EnvironmentVariable("HOME", "/opt", EnvironmentVariable.PREPEND));
		env.addVariable(new EnvironmentVariable("LANG", "en_US", EnvironmentVariable.OVERWRITE));
		env.addVariable(new EnvironmentVariable("EDITOR", "vi"));
		Map<String, String> expected = new HashMap<>();
		expected.put("PATH", "/bin:/home/ann/bin");
		expected.put("HOME", "/opt:/home/ann");
		expected.put("LANG", "en_US");
		expected.put("EDITOR", "vi");
		assertEquals(expected, env.expand(SYSTEM));

		// With the override, every variable replaces its system value, whatever mode it was
		// created with.
		env.setModeOverride(EnvironmentVariable.OVERWRITE);
		expected.put("PATH", "/home/ann/bin");
		expected.put("HOME", "/opt");
		assertEquals(expected, env.expand(SYSTEM));

		// REPLACE is expected to drop system variables the environment does not name. LANG is also
		// removed from the environment, so it disappears from the result, while $HOME still
		// expands from the system map.
		env.setModeOverride(Environment.REPLACE);
		expected.remove("LANG");
		env.removeVariable(new EnvironmentVariable("LANG", "en_US", EnvironmentVariable.OVERWRITE));
		assertEquals(expected, env.expand(SYSTEM));
	}

	@Test
	void extendsNamesGivenInAnotherCaseOnWindows() throws Exception {
		BundleContext context = EquinoxHost.context();
		EnvironmentInfo info = context.getService(context.getServiceReference(EnvironmentInfo.class));
		String os = info.getOS();
		info.setProperty("osgi.os", "win32");
		try {
			Environment env = new Environment();
			env.addVariable(new EnvironmentVariable("PATH", "%temp%\\bin", EnvironmentVariable.APPEND));
			// On win32, names are matched regardless of case: PATH extends the system's Path,
			// %temp% reads Temp, and the result uses the upper-case names.
			assertEquals(Map.of("PATH", "C:\\bin" + File.pathSeparator + "C:\\tmp\\bin", "TEMP", "C:\\tmp"),
					env.expand(Map.of("Path", "C:\\bin", "Temp", "C:\\tmp")));
		} finally {
			info.setProperty("osgi.os", os);
		}
	}
}
