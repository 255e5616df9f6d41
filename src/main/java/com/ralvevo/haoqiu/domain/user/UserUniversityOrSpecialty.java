/*
 * A read-only holder of a single name string, filled from outside.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class UserUniversityOrSpecialty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
