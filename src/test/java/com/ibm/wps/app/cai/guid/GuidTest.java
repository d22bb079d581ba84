/*
 * Checks that TemplateID splits an id into category and name at the first slash and uses fixed
 * defaults when no category is given. Also checks that StringURL keeps a URL as text and converts
 * it on request, rejecting empty or null input.
 */
package com.ibm.wps.app.cai.guid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.MalformedURLException;
import java.net.URL;

import org.junit.jupiter.api.Test;

class GuidTest {

	@Test
	void splitsTemplateIdsAtTheFirstSlash() {
		TemplateID id = new TemplateID("Sales/Reports/Weekly");
		assertEquals("Sales", id.getTemplateCategory());
		assertEquals("Reports/Weekly", id.getTemplateName());
		assertEquals("Sales/Reports/Weekly", id.getTemplateID());
		// A bare name and a name with an empty category before the slash both get the default
		// category and the default name, so the given name is lost.
		for (String plain : new String[] { "Weekly", "/Weekly" }) {
			TemplateID defaults = new TemplateID(plain);
			assertEquals("default", defaults.getTemplateCategory());
			assertEquals("Portal Blank Template", defaults.getTemplateName());
		}
	}

	@Test
	void keepsUrlsAsStrings() throws Exception {
		StringURL url = new StringURL("https://portal.example/app?x=1");
		assertEquals(new URL("https://portal.example/app?x=1"), url.getAsURL());
		assertEquals("https://portal.example/app?x=1", new StringURL(url.getAsURL()).getAsString());
		// Empty and null input is refused at construction, but text that is not a URL is accepted
		// and fails only when it is converted.
		assertThrows(IllegalArgumentException.class, () -> new StringURL(""));
		assertThrows(IllegalArgumentException.class, () -> new StringURL((String) null));
		assertThrows(IllegalArgumentException.class, () -> new StringURL((URL) null));
		assertThrows(MalformedURLException.class, () -> new StringURL("no scheme").getAsURL());
	}
}
