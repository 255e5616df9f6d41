/*
 * Holds a list of CourtArticleListInfo entries together with a boolean hasMore flag, which reads
 * false until it is set.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class CourtArticleInfo implements Serializable {
    private boolean hasMore;
    /**
     * indexData stays null until set, so callers must null-check it before iterating.
     */
    private List<CourtArticleListInfo> indexData;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<CourtArticleListInfo> getIndexData() {
        return indexData;
    }

    public void setIndexData(List<CourtArticleListInfo> indexData) {
        this.indexData = indexData;
    }
}
