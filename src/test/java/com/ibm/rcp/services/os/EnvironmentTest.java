package com.ibm.rcp.services.os;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.rcp.internal.util.EquinoxHost;

class EnvironmentTest {

	static final Map<String, String> SYSTEM = Map.of("HOME", "/home/ann", "PATH", "/bin", "LANG", "C");

	@BeforeAll
	static void startHost() throws Exception {
		EquinoxHost.context();
	}

	@Test
	void expandsVariableReferences() {
		assertEquals("/home/ann/bin:/bin:$HOME:",
				new EnvironmentVariable("X", "$HOME/bin:${PATH}:\\$HOME:$UNKNOWN").expand(SYSTEM));
		assertEquals("CC-$", new EnvironmentVariable("X", "${LANG}$LANG-$").expand(SYSTEM));
	}

	@Test
	void appliesEachModeToTheEnvironment() {
		Environment env = new Environment();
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

		env.setModeOverride(EnvironmentVariable.OVERWRITE);
		expected.put("PATH", "/home/ann/bin");
		expected.put("HOME", "/opt");
		assertEquals(expected, env.expand(SYSTEM));

		env.setModeOverride(Environment.REPLACE);
		expected.remove("LANG");
		env.removeVariable(new EnvironmentVariable("LANG", "en_US", EnvironmentVariable.OVERWRITE));
		assertEquals(expected, env.expand(SYSTEM));
	}
}
