package net.jaltenia.common.http;

/**
 * @Title: HttpMethod.java
 */
public enum HttpMethod {
	/**
	 * DELETE
	 */
	DELETE,
	/**
	 * GET
	 */
	GET,
	/**
	 * HEAD
	 */
	HEAD,
	/**
	 * POST
	 */
	POST,
	/**
	 * PUT
	 */
	PUT,
	/**
	 * OPTIONS
	 */
	OPTIONS
}
