/*
 * Wraps the home venue page as an ordered list of CourtListMainBean modules. The list is null
 * until setModuleArray runs, and the getter returns the stored reference itself.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.util.List;

/**
 * @description 首页场馆页面主类
 */

public class CourtListMainInfo {
    private List<CourtListMainBean> moduleArray;

    public List<CourtListMainBean> getModuleArray() {
        return moduleArray;
    }

    public void setModuleArray(List<CourtListMainBean> moduleArray) {
        this.moduleArray = moduleArray;
    }
}
