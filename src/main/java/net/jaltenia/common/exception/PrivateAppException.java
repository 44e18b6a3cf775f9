/*
 * The one checked exception the client raises for transport failures, unreadable replies and
 * non-zero result codes. Each constructor passes straight to Exception.
 */
package net.jaltenia.common.exception;

/**
 * @Package: net.jaltenia.common.exception 
 * @Title: PrivateAppException.java 
 */
public class PrivateAppException extends Exception {

	private static final long serialVersionUID = 1L;

	public PrivateAppException() {
		super();
	}

	public PrivateAppException(String message, Throwable cause) {
		super(message, cause);
	}

	public PrivateAppException(String message) {
		super(message);
	}

	public PrivateAppException(Throwable cause) {
		super(cause);
	}

}
