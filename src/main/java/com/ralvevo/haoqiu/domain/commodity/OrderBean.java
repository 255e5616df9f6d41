/*
 * Holds one order: an agent, a list of commodity entries, and two integer prices. Each is read and
 * written through a plain getter and setter, and no value is checked or computed.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.util.List;

public class OrderBean {
    private AgentDict agentDict;
    /**
     * The setter keeps the list passed in rather than a copy, so later changes to that list show
     * through here.
     */
    private List<CommodityVoList> commodityVoList;
    private int fullPrice;
    private int positionPrice;

    public AgentDict getAgentDict() {
        return agentDict;
    }

    public void setAgentDict(AgentDict agentDict) {
        this.agentDict = agentDict;
    }

    public List<CommodityVoList> getCommodityVoList() {
        return commodityVoList;
    }

    public void setCommodityVoList(List<CommodityVoList> commodityVoList) {
        this.commodityVoList = commodityVoList;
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
}
