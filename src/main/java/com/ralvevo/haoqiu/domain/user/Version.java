/*
 * A read-only pair of a version number and a URL, both strings. No version comparison happens
 * here.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class Version implements Serializable {
    private String version_number;
    private String version_url;

    public String getVersion_number() {
        return version_number;
    }

    public String getVersion_url() {
        return version_url;
    }
}
