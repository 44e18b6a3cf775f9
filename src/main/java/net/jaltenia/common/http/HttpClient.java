/*
 * Sends one request through HttpURLConnection and either collects the reply as text or streams it
 * to a caller's stream. doDownload picks the body from HttpParamers: GET appends the query string
 * to the URL, another method without files posts it as a form, and with files it writes a
 * multipart body; doServiceWithJson posts JSON text instead. Every path opens its connection
 * through open and finishes in readResponse.
 */
package net.jaltenia.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import net.jaltenia.common.utils.IOUtils;

/**
 * 基于HttpURLConnection的请求发送，UTF-8编码；非2xx的应答抛出IOException
 */
public class HttpClient {

	private static final String CHARSET = "UTF-8";

	/**
	 * 发送请求（GET为查询串，POST为表单，有文件时为multipart），返回应答文本
	 */
	public static String doService(String url, HttpParamers paramers, HttpHeader header, int connectTimeout,
			int readTimeout) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doDownload(url, paramers, header, connectTimeout, readTimeout, out);
		return out.toString(CHARSET);
	}

	/**
	 * 以JSON为请求体POST，返回应答文本
	 */
	public static String doServiceWithJson(String url, String json, HttpHeader header, int connectTimeout,
			int readTimeout) throws IOException {
		HttpURLConnection conn = open(url, HttpMethod.POST, header, connectTimeout, readTimeout);
		writeBody(conn, "application/json;charset=" + CHARSET, json.getBytes(CHARSET));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		readResponse(conn, out);
		return out.toString(CHARSET);
	}

	/**
	 * 发送请求，把应答体写入outputStream
	 */
	public static void doDownload(String url, HttpParamers paramers, HttpHeader header, int connectTimeout,
			int readTimeout, OutputStream outputStream) throws IOException {
		// Built for GET and for the form body alike; with no params it is empty, so GET uses the
		// bare URL. Example: a=1 and b="x y" give url?a=1&b=x+y.
		String query = paramers.getQueryString();
		HttpURLConnection conn;
		if (paramers.getMethod() == HttpMethod.GET) {
			conn = open(query.isEmpty() ? url : url + "?" + query, HttpMethod.GET, header, connectTimeout,
					readTimeout);
		} else if (paramers.getFiles().isEmpty()) {
			conn = open(url, paramers.getMethod(), header, connectTimeout, readTimeout);
			writeBody(conn, "application/x-www-form-urlencoded;charset=" + CHARSET, query.getBytes(CHARSET));
		} else {
			conn = open(url, paramers.getMethod(), header, connectTimeout, readTimeout);
			String boundary = UUID.randomUUID().toString();
			// Headers must be set before getOutputStream connects, or HttpURLConnection rejects
			// them.
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream body = conn.getOutputStream();
			// Text params go first, then files, each in the order they were added.
			for (Map.Entry<String, String> param : paramers.getParams().entrySet()) {
				writePartHead(body, boundary, "name=\"" + param.getKey() + "\"");
				body.write(param.getValue().getBytes(CHARSET));
				body.write("\r\n".getBytes(CHARSET));
			}
			for (Map.Entry<String, FileItem> file : paramers.getFiles().entrySet()) {
				// The field name doubles as the filename; the extra Content-Type line rides inside
				// the disposition text, so writePartHead's blank line ends both headers.
				writePartHead(body, boundary, "name=\"" + file.getKey() + "\"; filename=\"" + file.getKey()
						+ "\"\r\nContent-Type: application/octet-stream");
				file.getValue().write(body);
				body.write("\r\n".getBytes(CHARSET));
			}
			body.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
			body.close();
		}
		readResponse(conn, outputStream);
	}

	private static void writeBody(HttpURLConnection conn, String contentType, byte[] bytes) throws IOException {
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream body = conn.getOutputStream();
		body.write(bytes);
		body.close();
	}

	/**
	 * Writes the part delimiter and headers; the empty line after them separates the headers from
	 * the part content.
	 */
	private static void writePartHead(OutputStream body, String boundary, String disposition) throws IOException {
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n")
				.getBytes(CHARSET));
	}

	private static HttpURLConnection open(String url, HttpMethod method, HttpHeader header, int connectTimeout,
			int readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method.name());
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		// The GET branch never writes a body, so output is enabled only for other methods.
		conn.setDoOutput(method != HttpMethod.GET);
		conn.setRequestProperty("accessToken", header.getAccessToken());
		conn.setRequestProperty("timestamp", String.valueOf(header.getTimestamp()));
		conn.setRequestProperty("signature", header.getSignature());
		return conn;
	}

	private static void readResponse(HttpURLConnection conn, OutputStream out) throws IOException {
		int status = conn.getResponseCode();
		// Integer division keeps only the hundreds digit: 204 passes, while 302 and 404 throw.
		if (status / 100 != 2) {
			ByteArrayOutputStream error = new ByteArrayOutputStream();
			// May be null, which leaves only the status in the message, e.g. " (HTTP 500)"; an
			// error body "bad sign" gives "bad sign (HTTP 401)".
			InputStream errorStream = conn.getErrorStream();
			if (errorStream != null) {
				IOUtils.copy(errorStream, error);
				IOUtils.safeClose(errorStream);
			}
			throw new IOException(error.toString(CHARSET) + " (HTTP " + status + ")");
		}
		InputStream in = conn.getInputStream();
		// finally closes the reply stream even when copying fails; the caller's output stream
		// stays open.
		try {
			IOUtils.copy(in, out);
		} finally {
			IOUtils.safeClose(in);
		}
	}
}
