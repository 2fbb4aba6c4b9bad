package com.lz.sddr.utils;

import java.nio.charset.StandardCharsets;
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
		// The text's UTF-8 bytes are hashed. A null s throws.
		byte[] btStr = s.getBytes(StandardCharsets.UTF_8);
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
