// Stand-in for the Baidu map SDK's PoiResult (com.baidu.mapapi.search.poi), which no registry
// serves: one page of places found by a search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    int currentPageNum;
    int currentPageCapacity;
    List<PoiInfo> poiList = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return poiList;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getCurrentPageCapacity() {
        return currentPageCapacity;
    }

    /**
     * Counts only this page's places here, while Baidu's gives the total across all pages.
     */
    public int getTotalPoiNum() {
        return poiList.size();
    }
}
