/*
 * One page of home-screen data: a list of CommodityMainItemData entries, plus a hasMore flag and a
 * lastSort value returned with it. The class only stores the three fields and holds no paging
 * logic. It declares no serialVersionUID, so its serialized form depends on the class shape.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class CommodityMainData implements Serializable{

    /**
     * Null until set. An empty list and null are two different states for callers.
     */
    private List<CommodityMainItemData> indexData;

    private boolean hasMore;

    private int lastSort;

    public List<CommodityMainItemData> getIndexData() {
        return indexData;
    }

    public void setIndexData(List<CommodityMainItemData> indexData) {
        this.indexData = indexData;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getLastSort() {
        return lastSort;
    }

    public void setLastSort(int lastSort) {
        this.lastSort = lastSort;
    }
}
