package net.jaltenia.common.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具，基于Jackson；枚举按名称输出
 */
public class JSONUtils {

	static final ObjectMapper MAPPER = new ObjectMapper();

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
