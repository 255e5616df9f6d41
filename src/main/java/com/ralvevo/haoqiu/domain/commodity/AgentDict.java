/*
 * A read-only pair of key and value strings, each null when absent.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class AgentDict implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
