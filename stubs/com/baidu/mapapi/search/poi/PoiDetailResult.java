// Stand-in for the Baidu map SDK's PoiDetailResult (com.baidu.mapapi.search.poi), which no registry serves:
// a place-detail answer; no search here ever produces one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
