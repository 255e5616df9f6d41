/*
 * Carries one page of a hot list with its page and row values and a hasMore flag; every field is
 * read-only here.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class CommodityRecommendListBean implements Serializable {
    private boolean hasMore;
    /**
     * Raw List, so elements come back as Object and callers must cast them.
     */
    private List hotList;
    private int page;
    private int row;

    public boolean isHasMore() {
        return hasMore;
    }

    public List getHotList() {
        return hotList;
    }

    public int getPage() {
        return page;
    }

    public int getRow() {
        return row;
    }
}
