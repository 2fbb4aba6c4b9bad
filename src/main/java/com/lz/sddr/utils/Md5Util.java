package com.lz.sddr.utils;

import java.security.MessageDigest;

/**
 * md5
 *
 */

public class Md5Util {
	/**
	 * md5
	 * @param s
	 * @return
	 */
	public static String MD5(String s) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// Each char is cut to its low 8 bits, so only text up to U+00FF hashes like its byte form.
		// A null s throws.
		char[] ss = s.toCharArray();
		byte[] btStr = new byte[ss.length];
		for (int i = 0; i < ss.length; i++) {
			btStr[i] = (byte) ss[i];
		}
		byte[] digest = messageDigest.digest(btStr);
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			int c = digest[i] & 0xff;
			// Pads each byte to two digits, giving 32 lowercase hex chars (0x0a becomes "0a").
			if (c < 16) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(c));
		}

		return hexString.toString();
	}
}
