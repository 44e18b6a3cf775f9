/*
 * Holds the one ObjectMapper that JSONObject also parses with, and turns values into JSON text,
 * rethrowing failures as unchecked exceptions.
 */
package net.jaltenia.common.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * JSON工具，基于Jackson；枚举按名称输出
 */
public class JSONUtils {

	/**
	 * With this feature off, an object with no visible properties is written as {} instead of
	 * failing.
	 */
	static final ObjectMapper MAPPER = new ObjectMapper().disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

	/**
	 * 把请求对象或Map转成JSON文本
	 */
	public static String toJson(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
