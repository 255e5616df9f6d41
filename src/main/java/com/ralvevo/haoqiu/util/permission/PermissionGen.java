/*
 * Requests runtime permissions for an activity or fragment and answers by reflection, calling the
 * requester's no-argument method that carries @PermissionSuccess or @PermissionFail with the same
 * request code. needPermission asks the system only for the permissions not yet granted, or calls
 * the success method at once when none are missing. The host must forward its own
 * onRequestPermissionsResult to the static method of that name, which turns the grant results into
 * success or failure and hands them to doExecute.
 */
package com.ralvevo.haoqiu.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and answers through the requester's methods annotated with
 * {@link PermissionSuccess} or {@link PermissionFail} for the same request code. Permissions
 * already held answer at once.
 */
public class PermissionGen {

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = findDenied(activity, permissions);
        if (denied.isEmpty()) {
            doExecute(activity, requestCode, true);
        } else {
            // Only the missing permissions are requested, so the result arrays cover that subset.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        needPermission(activity, requestCode, new String[]{permission});
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        // Permission state is checked against the fragment's activity; requireActivity throws when
        // the fragment is not attached.
        List<String> denied = findDenied(fragment.requireActivity(), permissions);
        if (denied.isEmpty()) {
            doExecute(fragment, requestCode, true);
        } else {
            // Requesting through the fragment delivers the result to the fragment's own
            // onRequestPermissionsResult, which should pass the fragment itself as requester.
            fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    /** Passes the system's answer on to the annotated method of the activity or fragment. */
    public static void onRequestPermissionsResult(Object requester, int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty result counts as failure; otherwise a single denied permission fails the
        // whole request.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        doExecute(requester, requestCode, granted);
    }

    private static List<String> findDenied(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            }
        }
        return denied;
    }

    private static void doExecute(Object requester, int requestCode, boolean success) {
        Class<? extends Annotation> type = success ? PermissionSuccess.class : PermissionFail.class;
        // Searches the requester's class first and then its superclasses, stopping before Object,
        // so a subclass's method is found before an inherited one with the same code.
        for (Class<?> c = requester.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(type);
                if (a == null) {
                    continue;
                }
                int code = success ? ((PermissionSuccess) a).requestCode() : ((PermissionFail) a).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    // The method is called with no arguments; setAccessible lets private annotated
                    // methods be used.
                    method.invoke(requester);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("permission callback " + method.getName(), e);
                }
                // Only the first matching method runs; with no match nothing is called and the
                // request gets no answer.
                return;
            }
        }
    }
}
