// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry
// serves. It reads the position from a setting, not a device: the system properties
// location.latitude and location.longitude (degrees), with location.province, location.city and
// location.address. Without them each request reports TypeCriteriaException (no position).
// start() answers once, on the main thread, to every registered listener.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here; the real client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * This always returns 0 and queues a single answer, which is dropped if stop() runs first, and
     * the option's scan span is never read; the real client returns a nonzero code when it cannot
     * request, and with a scan span of 1000 ms or more it keeps reporting on its own.
     */
    public int requestLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = fromSettings();
                List<BDLocationListener> copy;
                synchronized (LocationClient.this) {
                    copy = new ArrayList<>(listeners);
                }
                for (BDLocationListener l : copy) {
                    l.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private static BDLocation fromSettings() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("location.latitude");
        String lng = System.getProperty("location.longitude");
        try {
            if (lat != null && lng != null) {
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
                location.setProvince(System.getProperty("location.province"));
                location.setCity(System.getProperty("location.city"));
                location.setAddrStr(System.getProperty("location.address"));
                location.setLocType(BDLocation.TypeNetWorkLocation);
            }
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        return location;
    }
}
