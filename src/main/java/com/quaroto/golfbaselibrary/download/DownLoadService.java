/*
 * Exposes one process-wide DownLoadManager through a static getter. The manager is created on
 * first use, either from the service's onCreate or, if it is asked for earlier, from the running
 * Application found by reflection. Both paths take the same class lock and check for null, so only
 * one manager is ever built.
 */
package com.quaroto.golfbaselibrary.download;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds the app's one {@link DownLoadManager}; the manager lives as long as the process.
 */
public class DownLoadService extends Service {

    private static DownLoadManager downLoadManager;

    public static synchronized DownLoadManager getDownLoadManager() {
        if (downLoadManager == null) {
            downLoadManager = new DownLoadManager(currentApplication());
        }
        return downLoadManager;
    }

    private static synchronized void init(Context context) {
        if (downLoadManager == null) {
            downLoadManager = new DownLoadManager(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients reach the manager through the static getter, not through a binder.
        return null;
    }

    /** The running Application, for when the manager is asked for before the service started. */
    private static Context currentApplication() {
        try {
            // Calls the framework's ActivityThread.currentApplication by reflection; any lookup or
            // call failure is rethrown as an unchecked exception.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
