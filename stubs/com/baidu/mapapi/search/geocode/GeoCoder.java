// Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode), which no registry
// serves. There is no address service here: a reverse lookup answers, on the main thread, with the
// point's coordinates as its address text and one place: the point itself, named by them.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.location = option.location;
        // The address is the coordinates to five places, so 39.915, 116.404 gives
        // "39.91500,116.40400", with no street text.
        result.address = String.format(Locale.US, "%.5f,%.5f", option.location.latitude, option.location.longitude);
        PoiInfo here = new PoiInfo();
        here.name = result.address;
        here.address = result.address;
        here.location = option.location;
        result.poiList.add(here);
        main.post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) {
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * An address lookup needs the address service, which is not here: it answers, on the main
     * thread, that nothing was found (RESULT_NOT_FOUND).
     */
    public boolean geocode(GeoCodeOption option) {
        if (option == null) {
            return false;
        }
        // The error is never set, so it keeps SearchResult's RESULT_NOT_FOUND, and getLocation
        // gives null.
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        main.post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) {
                l.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
