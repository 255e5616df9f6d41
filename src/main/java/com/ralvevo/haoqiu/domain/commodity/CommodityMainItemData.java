/*
 * One section of the home screen, holding its identity, a display order, a list of child items, a
 * picture, a jump URL and timing values. Every member is a stored field with a getter and setter,
 * and nothing cross-checks the fields. The three time values are longs, unlike the int server_time
 * in CommodityInfo. No serialVersionUID is declared, so adding or removing fields changes the
 * computed id.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class CommodityMainItemData implements Serializable{

    private int modulesId;
    private int agentId;
    private String modulesName;
    private int modulesType;
    private int status;
    /**
     * Stored only. This class does no sorting.
     */
    private int sort;
    /**
     * The getter returns the stored list itself, so changes made by a caller affect this object.
     */
    private List<CommodityMainItemChildrenData> itemList;

    private String itemPic;
    private String categoryJumpUrl;
    /**
     * Defaults to 0 when no type is supplied.
     */
    private int type = 0;//楼层类型
    /**
     * A long with no unit stated here. Comparisons with server_time are left to callers.
     */
    private long next_flash_time;//倒计时结束时间
    /**
     * Plain long. No method here reads it.
     */
    private long refresh_time;
    /**
     * 搜索框提示文字
     */
    private String text;
    /**
     * A long, so assigning it to CommodityInfo's int server_time needs an explicit narrowing cast.
     */
    private long server_time;//服务器时间

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModulesId() {
        return modulesId;
    }

    public void setModulesId(int modulesId) {
        this.modulesId = modulesId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getModulesName() {
        return modulesName;
    }

    public void setModulesName(String modulesName) {
        this.modulesName = modulesName;
    }

    public int getModulesType() {
        return modulesType;
    }

    public void setModulesType(int modulesType) {
        this.modulesType = modulesType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<CommodityMainItemChildrenData> getItemList() {
        return itemList;
    }

    public void setItemList(List<CommodityMainItemChildrenData> itemList) {
        this.itemList = itemList;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public String getCategoryJumpUrl() {
        return categoryJumpUrl;
    }

    public void setCategoryJumpUrl(String categoryJumpUrl) {
        this.categoryJumpUrl = categoryJumpUrl;
    }

    public long getNext_flash_time() {
        return next_flash_time;
    }

    public void setNext_flash_time(long next_flash_time) {
        this.next_flash_time = next_flash_time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(long refresh_time) {
        this.refresh_time = refresh_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
