// Stand-in for AndPermission 2.0.0-rc4's com.yanzhenjie.permission.AndPermission (the served rc4 names
// android.support.v4.app.Fragment in its API, which does not compile beside AndroidX). It asks no one:
// start() checks the permissions the app already holds and calls onGranted when all are granted,
// otherwise onDenied with the ones missing.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Context context) {
        return new CheckRequest(context);
    }

    private static class CheckRequest implements Request {
        private final Context mContext;
        private String[] mPermissions = new String[0];
        private Action mGranted;
        private Action mDenied;

        CheckRequest(Context context) {
            mContext = context;
        }

        @Override
        public Request permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        @Override
        public Request onGranted(Action granted) {
            mGranted = granted;
            return this;
        }

        @Override
        public Request onDenied(Action denied) {
            mDenied = denied;
            return this;
        }

        @Override
        public void start() {
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                if (mContext.checkPermission(permission, Process.myPid(), Process.myUid())
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                if (mGranted != null) {
                    mGranted.onAction(Arrays.asList(mPermissions));
                }
            } else if (mDenied != null) {
                mDenied.onAction(denied);
            }
        }
    }
}
