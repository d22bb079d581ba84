/*
 * Runs XmlParser over small documents and checks three things: the callbacks it makes, the
 * exception it throws for documents that are not well formed, and the round trip of stringToPcdata
 * and pcdataToString.
 */
package com.ibm.pvc.picoxml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class XmlParserTest {

	/** Writes each callback as one line. */
	static class Recorder extends DefaultApplication {
		final List<String> calls = new ArrayList<>();

		public void beginElement(XmlDocumentElement e) {
			// A TreeMap sorts the attributes, so the recorded line is the same whatever order the
			// parser stores them in.
			calls.add("begin " + e.getName() + " " + new TreeMap<>(e.getAttributes()) + (e.getIsEmpty() ? " empty" : ""));
		}

		public void endElement(XmlDocumentElement e) {
			calls.add("end " + e.getName());
		}

		public void cdata(String s) {
			calls.add("cdata " + s);
		}
	}

	static List<String> parse(String xml) throws XmlException {
		Recorder recorder = new Recorder();
		new XmlParser(recorder).parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		return recorder.calls;
	}

	@Test
	void parsesDocumentIntoCallbacks() throws Exception {
		// The declaration, the DOCTYPE with its bracketed subset, and the comment must all be
		// passed over, and white space between elements yields no cdata call.
		List<String> calls = parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE shop [ <!ELEMENT shop ANY> ]>\n<!-- stock -->\n"
				+ "<shop name='Corner'>\n  <item id=\"1\" price = \"2.50\">Tea &amp; cake, 2.50 each</item>\n"
				+ "  <empty/>\n</shop>\n");
		// The cdata text keeps "&amp;" as written, so the parser does not unescape text it
		// delivers.
		assertEquals(List.of("begin shop {name=Corner}", "begin item {id=1, price=2.50}",
				"cdata Tea &amp; cake, 2.50 each", "end item", "begin empty {} empty", "end empty",
				"end shop"), calls);
	}

	@Test
	void rejectsDocumentsThatAreNotWellFormed() {
		// The cases are crossed nesting, a second top-level element, an unquoted attribute value
		// and an unclosed element.
		assertThrows(XmlNotWellFormedException.class, () -> parse("<a><b></a></b>"));
		assertThrows(XmlNotWellFormedException.class, () -> parse("<a></a><b/>"));
		assertThrows(XmlNotWellFormedException.class, () -> parse("<a x=1/>"));
		assertThrows(XmlNotWellFormedException.class, () -> parse("<a>"));
	}

	@Test
	void escapesAndUnescapesPcdata() {
		String s = "<a href=\"x\">Tom & 'Jerry'</a> &amp;";
		// Each of & < > " ' is escaped, so an existing "&amp;" becomes "&amp;amp;".
		assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; &apos;Jerry&apos;&lt;/a&gt; &amp;amp;",
				XmlParser.stringToPcdata(s));
		assertEquals(s, XmlParser.pcdataToString(XmlParser.stringToPcdata(s)));
		// An entity it does not know, such as "&foo;", is left as it stands.
		assertEquals("&foo;x & y", XmlParser.pcdataToString("&foo;x &amp; y"));
	}
}
