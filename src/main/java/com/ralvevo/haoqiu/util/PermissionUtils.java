/*
 * Groups the location, camera-and-microphone and storage permissions into fixed arrays. It checks
 * location grants through ContextCompat and hands every request to PermissionGen, with an activity
 * or fragment as the receiver of the answer. Requests that take no request code use 200, so the
 * camera request and the fragment location request answer under the same code.
 */
package com.ralvevo.haoqiu.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.util.permission.PermissionGen;

/**
 * Asks for the permissions of location, camera and storage through {@link PermissionGen}; the
 * answer goes to the requester's methods annotated with the request code. The scene names what
 * the permission is for (e.g. "当前").
 */
public class PermissionUtils {

    /**
     * Fine and coarse location are asked for together, and hasPermissionLocation needs both of
     * them granted.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** the code of the requests that give none */
    private static final int DEFAULT_CODE = 200;

    /** Runtime permissions are asked from Android 6.0 (API 23) on. */
    public static boolean needPermissionCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermissionLocation(Context context) {
        // Returns false at the first permission that is not granted, so one denied location
        // permission is enough to report no access.
        for (String p : LOCATION) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissionLocation(Activity activity, String scene, int requestCode) {
        PermissionGen.needPermission(activity, requestCode, LOCATION);
    }

    /** For a fragment: the answer (request code 200) goes to the fragment. */
    public static void requestPermissionLocation(Activity activity, Fragment fragment, String scene) {
        PermissionGen.needPermission(fragment, DEFAULT_CODE, LOCATION);
    }

    /** Camera and microphone, request code 200. */
    public static void requestPermissionCamera(Context context) {
        // A context that is not an activity requests nothing, so no annotated method is called for
        // it.
        if (context instanceof Activity) {
            PermissionGen.needPermission((Activity) context, DEFAULT_CODE, CAMERA);
        }
    }

    /**
     * @param fragment the fragment that hears the answer, or null for the activity
     */
    public static void requestPermissionExternalStorage(Activity activity, Fragment fragment, String scene, int requestCode) {
        // The answer goes to whichever object made the request, so pass the fragment when its
        // annotated methods must receive it.
        if (fragment != null) {
            PermissionGen.needPermission(fragment, requestCode, STORAGE);
        } else {
            PermissionGen.needPermission(activity, requestCode, STORAGE);
        }
    }
}
