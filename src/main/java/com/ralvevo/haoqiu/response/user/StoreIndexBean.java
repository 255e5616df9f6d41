/*
 * Serializable read-only holder of store fields: plain String values for text, dates and counts,
 * plus two UserBase objects for kefu and owner. ShopIndexResponse carries it as its payload, and
 * no field has a setter.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserBase;
import java.io.Serializable;

public class StoreIndexBean implements Serializable {
    private String agentId;
    private String beginDate;
    private String icon;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic with the count.
     */
    private String imageCount;
    /**
     * kefu and owner share the UserBase type; each is null independently when absent.
     */
    private UserBase kefu;
    private String location;
    private String mobilePhone;
    private String name;
    private UserBase owner;
    private String saleDescription;
    private String storeCoverImage;
    private String storeDescription;

    public String getAgentId() {
        return agentId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageCount() {
        return imageCount;
    }

    public UserBase getKefu() {
        return kefu;
    }

    public String getLocation() {
        return location;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public UserBase getOwner() {
        return owner;
    }

    public String getSaleDescription() {
        return saleDescription;
    }

    public String getStoreCoverImage() {
        return storeCoverImage;
    }

    public String getStoreDescription() {
        return storeDescription;
    }
}
