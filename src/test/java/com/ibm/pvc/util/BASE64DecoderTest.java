/*
 * Checks BASE64Decoder.decode on input with zero, one and two padding characters and on empty
 * input, and checks that malformed input raises IllegalArgumentException.
 */
package com.ibm.pvc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class BASE64DecoderTest {

	/**
	 * ISO-8859-1 maps each byte to one char, so the string's length equals the decoded byte count.
	 */
	static String decode(String s) {
		return new String(BASE64Decoder.decode(s), StandardCharsets.ISO_8859_1);
	}

	@Test
	void decodesWithNoneOneAndTwoPadCharacters() {
		assertEquals("hello world!", decode("aGVsbG8gd29ybGQh"));
		// Twenty characters make five groups of three bytes, which is 15, and one '=' drops one
		// byte: 14, the length of the expected text.
		assertEquals("hello world!?!", decode("aGVsbG8gd29ybGQhPyE="));
		assertEquals("hello world!?", decode("aGVsbG8gd29ybGQhPw=="));
		assertArrayEquals(new byte[] { (byte) 0xfb, (byte) 0xff }, BASE64Decoder.decode("+/8="));
		assertEquals("", decode(""));
	}

	@Test
	void rejectsBadLengthAndInvalidCharacters() {
		// Seven characters are not a multiple of four. The next input has a valid length, but '*'
		// is outside the alphabet.
		assertThrows(IllegalArgumentException.class, () -> BASE64Decoder.decode("aGVsbG8"));
		assertThrows(IllegalArgumentException.class, () -> BASE64Decoder.decode("aGV*bG8="));
	}
}
