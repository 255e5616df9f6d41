/*
 * Maps each ack type name to its constant.
 */
package com.lanlevio.client;

/**
 * The kind of packet an acknowledgement answers (TimAckBean.ackType).
 */
public enum TimType {
    STREAM("stream"),
    LOGIN("login"),
    REGIST("regist"),
    LOGOUT("logout"),
    PRESENCE("presence"),
    MESSAGE("message"),
    MESSAGE_IQ("messageiq"),
    PING("ping");

    private final String type;

    TimType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * @return the type named by the ack, or null for an unknown or missing name
     */
    public static TimType getTimType(String type) {
        // Matching ignores case, so "LOGIN" and "login" both give LOGIN. A null name never
        // matches, so null comes back.
        for (TimType t : values()) {
            if (t.type.equalsIgnoreCase(type)) {
                return t;
            }
        }
        return null;
    }
}
