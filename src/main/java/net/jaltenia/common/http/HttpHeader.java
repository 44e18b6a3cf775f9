/*
 * Fixed set of three values that HttpClient.open copies into the accessToken, timestamp and
 * signature request headers; the timestamp goes through String.valueOf.
 */
package net.jaltenia.common.http;

/**
 * 每个请求带的签名头：accessToken、timestamp和signature
 */
public class HttpHeader {

	private String accessToken;

	private Long timestamp;

	private String signature;

	public HttpHeader(String accessToken, Long timestamp, String signature) {
		this.accessToken = accessToken;
		this.timestamp = timestamp;
		this.signature = signature;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public String getSignature() {
		return signature;
	}
}
