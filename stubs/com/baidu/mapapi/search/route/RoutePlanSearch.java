// Stand-in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route), which no
// registry serves. Route planning is Baidu's online service, which is not here: a driving search
// answers, on the main thread, that no route was found (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option, even when it is null, and always returns true; the answer has no route
     * lines.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        main.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(new DrivingRouteResult());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
