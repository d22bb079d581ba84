/*
 * Runs PreferenceUtility against the preferences of the shared Equinox framework. Each test uses
 * its own node name, so values written by one test do not appear in another. A lookup is expected
 * to read the instance scope first, then the defaults set through the same utility, and only then
 * the caller's default. Invalid arguments raise IllegalArgumentException with a message that names
 * the node.
 */
package com.ibm.rcp.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.service.prefs.Preferences;

class PreferenceUtilityTest {

	/**
	 * Starts the shared framework, whose instance area under target is where the flushed
	 * preferences are written.
	 */
	@BeforeAll
	static void startHost() throws Exception {
		EquinoxHost.context();
	}

	@Test
	void instanceValuesComeBeforeDefaults() {
		PreferenceUtility prefs = new PreferenceUtility("org.example.lookup");
		prefs.setDefaultPreference("name", "fallback");
		prefs.setDefaultPreference("enabled", true);
		prefs.setDefaultPreference("size", 7);
		assertEquals("fallback", prefs.getPreferenceString("name", "none"));
		assertTrue(prefs.getPreferenceBoolean("enabled", false));
		assertEquals(7, prefs.getPreferenceInt("size", 0));

		prefs.setPreference("name", "mine");
		prefs.setPreference("enabled", false);
		prefs.setPreference("size", 9);
		assertEquals("mine", prefs.getPreferenceString("name", "none"));
		assertFalse(prefs.getPreferenceBoolean("enabled", true));
		assertEquals(9, prefs.getPreferenceInt("size", 0));
		assertEquals("mine", prefs.getInstancePreferences().get("name", null));
		assertEquals("fallback", prefs.getDefaultPreference().get("name", null));

		// Once the instance value is removed, the default set earlier is visible again.
		prefs.removePreference("name");
		assertEquals("fallback", prefs.getPreferenceString("name", "none"));
		// A missing key with a null default is expected to give the empty string, not null, while
		// the int lookup returns the caller's 3.
		assertEquals("", prefs.getPreferenceString("missing", null));
		assertEquals(3, prefs.getPreferenceInt("missing", 3));
	}

	@Test
	void convertsPropertiesAndFlushesThemToTheInstanceArea() throws Exception {
		PreferenceUtility prefs = new PreferenceUtility("org.example.props");
		Properties props = new Properties();
		props.put("host", "mail.example");
		props.put("port", Integer.valueOf(993));
		props.put("secure", Boolean.TRUE);
		// The test expects the Double to leave no readable value, so the string lookup for ratio
		// falls back to the caller's default.
		props.put("ratio", Double.valueOf(0.5));
		Preferences node = prefs.convertPropsIntoPrefs(props);
		// The file checked below lies in the instance area that EquinoxHost set up, under
		// .settings, and is named after the node.
		prefs.flush(node);

		assertEquals("mail.example", prefs.getPreferenceString("host", null));
		assertEquals(993, prefs.getPreferenceInt("port", 0));
		assertTrue(prefs.getPreferenceBoolean("secure", false));
		assertEquals("none", prefs.getPreferenceString("ratio", "none"));
		Path stored = Path.of("target", "instance", ".metadata", ".plugins", "org.eclipse.core.runtime",
				".settings", "org.example.props.prefs");
		assertTrue(Files.readString(stored).contains("host=mail.example"));
	}

	@Test
	void refusesNullKeysAndEmptyRoots() {
		PreferenceUtility prefs = new PreferenceUtility("org.example.refused");
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> prefs.setPreference(null, "x"));
		assertEquals("A preference key of node org.example.refused must not be null.", e.getMessage());
		// getPreferenceInt also refuses a null key, though its message is not checked here.
		assertThrows(IllegalArgumentException.class, () -> prefs.getPreferenceInt(null, 0));
		e = assertThrows(IllegalArgumentException.class, () -> prefs.removePreference(null));
		assertEquals("Could not remove preference null of node org.example.refused.", e.getMessage());
		e = assertThrows(IllegalArgumentException.class, () -> prefs.convertPropsIntoPrefs(null));
		assertEquals("The properties to copy into node org.example.refused must not be null.", e.getMessage());
		e = assertThrows(IllegalArgumentException.class, () -> prefs.flush(null));
		assertEquals("There are no preferences of node org.example.refused to flush.", e.getMessage());
		// An empty root name is refused by the constructor itself.
		e = assertThrows(IllegalArgumentException.class, () -> new PreferenceUtility(""));
		assertEquals("The preference root must be neither null nor empty.", e.getMessage());
	}
}
