/*
 * Subclasses implement the two callbacks, and connect must be called first. getIMService returns
 * null until onIMServiceConnected has run, and again after disconnect or an unexpected loss of the
 * service.
 */
package com.ralvevo.haoqiu.imservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralvevo.haoqiu.imservice.service.IMService;

/**
 * 绑定 IMService 的帮助类: connect 启动并绑定服务, 连上后回调 onIMServiceConnected,
 * 之后可用 getIMService 取到服务。
 */
public abstract class IMServiceConnector {

    private IMService imService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Ignores a second connection while a service is already held, and ignores any binder
            // that is not IMService's own. So onIMServiceConnected fires once until the reference
            // is cleared again.
            if (imService == null && service instanceof IMService.IMServiceBinder) {
                imService = ((IMService.IMServiceBinder) service).getService();
                onIMServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the bound service is lost unexpectedly. The reference is
            // cleared before the callback, so getIMService returns null inside it.
            imService = null;
            onIMServiceDisconnected();
        }
    };

    public IMService getIMService() {
        return imService;
    }

    public boolean connect(Context context) {
        Intent intent = new Intent(context, IMService.class);
        // started as well as bound, so the managers run their onStartIMManager
        context.startService(intent);
        // Returns bindService's result. False means no binding was made, and no connected callback
        // will arrive.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect(Context context) {
        if (context == null) {
            return;
        }
        // unbindService throws IllegalArgumentException when this connection is not bound, so
        // calling disconnect without a prior connect is tolerated.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // never bound
        }
        // Cleared here because unbinding does not deliver onServiceDisconnected. As a result,
        // onIMServiceDisconnected is not called on this path.
        imService = null;
    }

    public abstract void onIMServiceConnected();

    public abstract void onIMServiceDisconnected();
}
