/*
 * Null-or-empty test used by request validation and by TimeUtils.parse.
 */
package net.jaltenia.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null和空字符串都算空；只含空白的字符串不算空
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
