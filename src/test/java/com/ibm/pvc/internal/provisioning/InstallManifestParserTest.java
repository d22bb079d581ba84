/*
 * Checks InstallManifestParser used as a SAX handler. It must collect only the feature elements
 * nested in requirements, in document order, keep their attributes as strings, and report work to
 * its progress monitor.
 */
package com.ibm.pvc.internal.provisioning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

class InstallManifestParserTest {

	@Test
	void readsTheFeaturesInsideRequirements() throws Exception {
		// The "before" and "after" features sit outside requirements; the count of 2 shows they
		// are ignored.
		String manifest = "<?xml version=\"1.0\"?>\n<manifest>\n"
				+ "  <feature id=\"before\"/>\n  <requirements>\n"
				+ "    <feature id=\"org.example.mail\" url=\"https://updates.example/site\" version=\"1.2.0\""
				+ " match=\"compatible\" shared=\"true\" remove=\"false\"/>\n"
				+ "    <feature id=\"org.example.chat\"/>\n  </requirements>\n"
				+ "  <feature id=\"after\"/>\n</manifest>\n";
		// A one-element array, so the anonymous monitor can add to a value the test reads
		// afterwards.
		int[] worked = new int[1];
		InstallManifestParser parser = new InstallManifestParser(new NullProgressMonitor() {
			public void worked(int work) {
				worked[0] += work;
			}
		});
		SAXParserFactory.newInstance().newSAXParser()
				.parse(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8)), parser);

		InstallUnitRequest[] requests = parser.getInstallUnitRequests();
		assertEquals(2, requests.length);
		// The work reported across all calls must total 2, the number of features collected.
		assertEquals(2, worked[0]);
		InstallUnitRequest mail = requests[0];
		assertEquals("org.example.mail", mail.getString(InstallUnitRequest.ID_ATTR));
		assertEquals("https://updates.example/site", mail.getString(InstallUnitRequest.URL_ATTR));
		assertEquals("1.2.0", mail.getString(InstallUnitRequest.VERSION_ATTR));
		assertEquals("compatible", mail.getString(InstallUnitRequest.MATCH_ATTR));
		assertEquals("true", mail.getString(InstallUnitRequest.SHARED_ATTR));
		assertEquals("false", mail.getString(InstallUnitRequest.REMOVE_PREVIOUS_ATTR));
		assertEquals("org.example.chat", requests[1].getString(InstallUnitRequest.ID_ATTR));
		// An attribute that is not given reads as "", not null.
		assertEquals("", requests[1].getString(InstallUnitRequest.URL_ATTR));
	}
}
