package com.ibm.pvc.util;

/**
 * Decodes byte arrays from Base64-encoded String representation.
 */
public class BASE64Decoder {

	/**
	 * constructor
	 */
	private BASE64Decoder() {
		// this constructor is just to make sure no one can instantiate an object of this class
	}
 
	private static final byte equalSign = (byte) '=';
 
	/**
	 * Decode Base64 bytes into a byte[] object. The input must be encoded with padding.
	 * @param b the byte[] to be decoded
	 * @exception IllegalArgumentException Thrown if the String to decode does not have a length which is 
	 *  a multiple of 4 or if it contains invalid characters.
	 * @return decoded byte[]
	 */
	public static byte[] decode(byte[] b) {
		int len = b.length;
		// Only padded input is accepted, so every four characters decode to at most three bytes.
		if ((len % 4) != 0) {
			throw new IllegalArgumentException("String length must be a multiple of four.");
		}
		byte[] bytes = null;
		if (len != 0) {
			int finalB = len - 1;
			// Walks back over trailing '=' characters; finalB ends on the last data character.
			while (b[finalB] == equalSign) {
				finalB--;
			}
  
			int padCharCount = len - 1 - finalB;
  
			finalB++;
			// Each full group yields 3 bytes, minus one per pad character. For "TWE=", len 4 and
			// padCharCount 1 give 4*6/8 - 1 = 2 bytes.
			int ret_len = (len * 6 / 8) - padCharCount;
  
			bytes = new byte[ret_len];
			int bytesI = 0;
			int bI = 0;
			int x = 0;
			// Counts only complete groups with no padding. For "TWE=", finalB is 3 here, so
			// numGroups is 0 and the padded tail is handled in the switch below.
			int numGroups = finalB / 4;
			for (int group = 0; group < numGroups; group++) {
				int val = 0;
				for (int i = 0; i < 4; i++) {
					val = (val << 6) | decodeDigit(b[bI++]);
				}
				// Writes the 24-bit group from its lowest byte at bytesI+2 back to bytesI, so the
				// output stays big-endian.
				for (int i = bytesI + 2; i >= bytesI; i--) {
					bytes[i] = (byte) (val & 0xFF);
					val = val >>> 8;
				}
				bytesI += 3;
			}
			int val;

			switch (padCharCount) {
			case 2: //xx==
				val = 0;
				for (int i = 0; i < 2; i++) {
					val = (val << 6) | decodeDigit(b[bI++]);
				}
				// Two characters carry 12 bits. Shifting by 12 gives a 24-bit value whose top byte
				// is the single output byte.
				val = val << 12; //add 12 0 bits
				val = val >>> 8;
				//drop the lower byte, keep the top one

				bytes[bytesI++] = (byte) (val >>> 8 & 0xFF);
				break;
			case 1: //xxx=
				val = 0;
				for (int i = 0; i < 3; i++) {
					val = (val << 6) | decodeDigit(b[bI++]);
				}
				// Three characters carry 18 bits. Shifting by 6 gives 24 bits; the shift by 8
				// below drops the unused low byte, leaving two output bytes.
				val = val << 6; //add 6 0 bits

				val = val >>> 8;
				for (int i = bytesI + 1; i >= bytesI; i--) {
					bytes[i] = (byte) (val & 0xFF);
					val = val >>> 8;
				}
			}
		} else {
			bytes = new byte[0];
		}
		return bytes;
	}
 
	/** decode a byte into its Base64 octet value.
	 * @param octet
	 * @return octet value ranging from 0 to 63 inclusive (corresponding to one Base64 character)
	 */
	private static int decodeDigit(byte octet) {
		char c = (char) octet;
		// Maps the standard alphabet: A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, '+' to 62 and '/'
		// to 63.
		if (c <= 'Z' && c >= 'A') {
			return c - 'A';
		} else if (c <= 'z' && c >= 'a') {
			return c - 'a' + 26;
		} else if (c <= '9' && c >= '0') {
			return c - '0' + 52;
		} else {
			switch (c) {
			case '+' :
				return 62;
 
			case '/' :
				return 63;
 
			default :
				throw new IllegalArgumentException("Invalid input");
			}
		}
	}
 
	/**
	 * Decode Base64 bytes into a byte[].
	 * @param s a string of base64 encoded bytes (each byte is 7 bit ascii, in the range 0-127)
	 * @exception IllegalArgumentException Thrown if the String to decode does not have a length which is 
	 *  a multiple of 4 or if it contains invalid characters.
	 * @return byte[]
	 */
	public static byte[] decode(String s) {
		return decode(s.getBytes());
	}
 
}
