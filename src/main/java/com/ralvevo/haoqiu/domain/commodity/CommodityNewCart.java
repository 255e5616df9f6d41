/*
 * Holds one seller's group in a shopping cart: the agent id and name, the CommodityCartBean items,
 * a user memo, two price figures and three edit and selection flags. Every field has a getter and
 * a setter, so the group is changed in place rather than rebuilt.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class CommodityNewCart implements Serializable {
    private int agentId;
    private String agentName;
    /**
     * setCommodity stores the given list reference and getCommodity returns it, so the caller and
     * this group share one list.
     */
    private List<CommodityCartBean> commodity;
    private boolean edit;
    private int fullPrice;
    private int positionPrice;
    /**
     * edit, selcetOrEdit and select are independent booleans, all false by default, and no method
     * here keeps them consistent with each other.
     */
    private boolean selcetOrEdit;
    private boolean select;
    private String user_memo;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public List<CommodityCartBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityCartBean> commodity) {
        this.commodity = commodity;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(int fullPrice) {
        this.fullPrice = fullPrice;
    }

    public int getPositionPrice() {
        return positionPrice;
    }

    public void setPositionPrice(int positionPrice) {
        this.positionPrice = positionPrice;
    }

    public boolean isSelcetOrEdit() {
        return selcetOrEdit;
    }

    public void setSelcetOrEdit(boolean selcetOrEdit) {
        this.selcetOrEdit = selcetOrEdit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }
}
