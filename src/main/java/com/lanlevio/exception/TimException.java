/*
 * Checked exception thrown by Client when a request cannot go out; it carries the thrift error as
 * its cause when there is one.
 */
package com.lanlevio.exception;

/**
 * A chat request that could not be sent: not connected, or the connection failed.
 */
public class TimException extends Exception {

    public TimException(String message) {
        super(message);
    }

    public TimException(String message, Throwable cause) {
        super(message, cause);
    }
}
