/*
 * Holds a validation outcome: is_success, false until set, and a service_phone string; the getter
 * for the flag is named is_success().
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

/**
 * 验证结果
 */
public class ValidateResponseBean implements Serializable{

    private boolean is_success;
    private String service_phone;

    public boolean is_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }
}
