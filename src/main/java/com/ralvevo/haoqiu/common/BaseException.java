/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.ralvevo.haoqiu.common;

/**
 * A failure the server reported: the message is its error text or error code.
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }
}
