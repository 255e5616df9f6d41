/*
 * A read-only category with a name and its list of UserIndustyInfo items. Both are filled from
 * outside, and the list is returned as held.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;
import java.util.List;

public class UserIndusty implements Serializable {
    private String category_name;
    private List<UserIndustyInfo> industy_info;

    public String getCategory_name() {
        return category_name;
    }

    public List<UserIndustyInfo> getIndusty_info() {
        return industy_info;
    }
}
