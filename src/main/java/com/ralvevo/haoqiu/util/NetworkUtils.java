/*
 * The connectivity checks read the active network on each call. toRequest hands the listener to a
 * shared thread pool, then posts exactly one outcome callback, followed by OnComplete, to the main
 * looper, so UI code in the callbacks runs on the main thread. request and networkIsAvailable only
 * forward.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.base.mvp.BaseRequsetListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Network state, and running a request off the main thread: doRequst runs in the background,
 * then onSuccess (with its result, which may be null) or OnFaild, and OnComplete, on the main
 * thread.
 */
public class NetworkUtils {

    /**
     * Cached pool: idle threads are reused and a new one is made whenever none is free, so
     * requests never wait in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so anything posted from pool threads runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean networkIsAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A connected mobile-data network gives false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static <T> void toRequest(final BaseRequsetListener<T> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = listener.doRequst();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onSuccess(result);
                            } finally {
                                // The finally runs OnComplete even when onSuccess throws; that
                                // exception then surfaces on the main thread and does not reach
                                // OnFaild.
                                listener.OnComplete();
                            }
                        }
                    });
                } catch (final Throwable e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.OnFaild(e);
                            } finally {
                                listener.OnComplete();
                            }
                        }
                    });
                }
            }
        });
    }

    public static <T> void request(BaseRequsetListener<T> listener) {
        toRequest(listener);
    }
}
