// Stand-in for AndPermission 2.0.0-rc4's com.yanzhenjie.permission.Request (see AndPermission).
package com.yanzhenjie.permission;

public interface Request {
    Request permission(String... permissions);

    Request onGranted(Action granted);

    Request onDenied(Action denied);

    void start();
}
