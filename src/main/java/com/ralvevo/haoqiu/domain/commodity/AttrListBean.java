/*
 * Groups one product property, with its id and name, with the list of AttrBean values that can be
 * chosen for it; all fields are read-only.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class AttrListBean implements Serializable {
    private List<AttrBean> attr;
    private String propId;
    private String propName;

    public List<AttrBean> getAttr() {
        return attr;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }
}
