/*
 * Checked exception that wraps a lower-level failure with a message.
 */
package com.galvimex.ytlib;

public final class ApiException extends Exception {
	
	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
