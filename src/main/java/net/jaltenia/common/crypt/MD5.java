/*
 * Turns text into an MD5 hex digest by hashing its UTF-8 bytes and then formatting each digest
 * byte in turn.
 */
package net.jaltenia.common.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，用于请求签名
 */
public class MD5 {

	/**
	 * 计算文本（UTF-8）的MD5摘要
	 * 
	 * @param text 文本
	 * @return 32位小写十六进制摘要
	 */
	public static String toMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff gives a value from 0 to 255, so byte -1 prints as ff and byte
				// 10 as 0a, always two digits each.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
