/*
 * Wraps a Map that is either parsed from text by the shared Jackson mapper or supplied by the
 * caller, and writes it back out with JSONUtils.toJson.
 */
package net.jaltenia.common.json;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON对象，基于Jackson：嵌套对象为LinkedHashMap，数组为List，整数为Integer（超出范围为Long），小数为Double
 */
public class JSONObject {

	private Map<String, Object> map;

	/**
	 * 解析JSON文本，不是JSON对象时抛出IllegalArgumentException
	 */
	@SuppressWarnings("unchecked")
	public JSONObject(String text) {
		try {
			// A top-level JSON array or scalar can't bind to a map, so it fails here as well.
			this.map = JSONUtils.MAPPER.readValue(text, LinkedHashMap.class);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public JSONObject(Map<String, Object> map) {
		this.map = map;
	}

	public Map<String, Object> toMap() {
		return map;
	}

	@Override
	public String toString() {
		return JSONUtils.toJson(map);
	}
}
