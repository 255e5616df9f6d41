/*
 * In the client only OFF changes anything: it silences stack traces and server error lines.
 */
package com.lanlevio.log;

/**
 * How much the chat client prints about its connection.
 */
public enum LogLevel {
    OFF,
    ERROR,
    DEBUG
}
