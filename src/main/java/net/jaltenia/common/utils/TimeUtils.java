/*
 * Converts Date to and from one text pattern in the JVM's default time zone; a new
 * SimpleDateFormat per call avoids sharing an instance, since that class isn't thread-safe.
 */
package net.jaltenia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具，服务端与客户端之间的时间都用同一个格式
 */
public class TimeUtils {

	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 解析时间，null或空字符串返回null，因为很多返回的时间是可选的
	 */
	public static Date parse(String text) throws ParseException {
		if (StringUtils.isEmpty(text)) {
			return null;
		}
		return new SimpleDateFormat(PATTERN).parse(text);
	}

	/**
	 * 格式化时间
	 */
	public static String format(Date date) {
		return new SimpleDateFormat(PATTERN).format(date);
	}
}
