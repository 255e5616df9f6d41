// Stand-in for the Baidu map SDK's PoiSearch (com.baidu.mapapi.search.poi), which no registry
// serves. There is no place service here: every search answers, on the main thread, that nothing
// was found (RESULT_NOT_FOUND, no places).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        answer(option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null) {
            return false;
        }
        answer(option.pageNum, option.pageCapacity);
        return true;
    }

    private void answer(int pageNum, int pageCapacity) {
        final PoiResult result = new PoiResult();
        // The answer is the same for any keyword, radius or city; only the page number and
        // capacity are echoed back.
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        result.currentPageNum = pageNum;
        result.currentPageCapacity = pageCapacity;
        main.post(() -> {
            OnGetPoiSearchResultListener l = listener;
            if (l != null) {
                l.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
