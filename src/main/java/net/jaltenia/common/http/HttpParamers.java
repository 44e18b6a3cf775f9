/*
 * Gathers one request's method, text params and files for HttpClient, which reads the method and
 * whether any files exist to choose the encoding.
 */
package net.jaltenia.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求方法、参数和文件
 */
public class HttpParamers {

	private HttpMethod method;

	/**
	 * LinkedHashMap keeps insertion order, so the query string and the multipart parts follow the
	 * order of the add calls.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();

	private Map<String, FileItem> files = new LinkedHashMap<String, FileItem>();

	private HttpParamers(HttpMethod method) {
		this.method = method;
	}

	public static HttpParamers httpGetParamers() {
		return new HttpParamers(HttpMethod.GET);
	}

	public static HttpParamers httpPostParamers() {
		return new HttpParamers(HttpMethod.POST);
	}

	/**
	 * 值为null的参数不发送
	 */
	public void addParam(String name, String value) {
		// A null value is dropped, so no bare name= ever appears in the query.
		if (value != null) {
			params.put(name, value);
		}
	}

	public void addFile(String name, FileItem file) {
		// Adding the same name again replaces the earlier file.
		files.put(name, file);
	}

	public HttpMethod getMethod() {
		return method;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, FileItem> getFiles() {
		return files;
	}

	/**
	 * 参数编码为 a=1&amp;b=2 的形式（UTF-8）
	 */
	public String getQueryString() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			// URLEncoder form-encodes each side: a=1 and b="x&y" give a=1&b=x%26y.
			builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return builder.toString();
	}
}
