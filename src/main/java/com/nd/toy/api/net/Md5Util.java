/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex digits.
 */
package com.nd.toy.api.net;

import java.security.MessageDigest;

public class Md5Util {
	public static String md5(String keystr) {
		MessageDigest digest;
		// If the MD5 algorithm cannot be obtained, the error is printed and an empty string is
		// returned instead of a hash.
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return ("");
		}
		char[] carr = keystr.toCharArray();
		byte[] barr = new byte[carr.length];
		// Each char is cast to byte, keeping only its low 8 bits; a null keystr throws at
		// toCharArray.
		for (int i = 0; i < carr.length; i++) {
			barr[i] = (byte) carr[i];
		}

		byte[] md5Bytes = digest.digest(barr);

		StringBuffer hexValue = new StringBuffer();

		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking with 0xff turns a signed byte such as -1 into 255, and values below 16 get a
			// leading zero so every byte gives two digits, e.g. 10 becomes "0a".
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}

		return (hexValue.toString());
	}
}
