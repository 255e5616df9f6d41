/*
 * Starts the crop activity for an image uri, asking for the cropped bitmap to be returned in the
 * result intent rather than written to a file.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system's crop screen for a picture; the cropped picture comes back as "data" to
 * onActivityResult with the request code.
 */
public class GetImageUtil {

    public static void startPhotoZoom(Activity activity, Uri uri, int aspectX, int aspectY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop activity read the uri, which may belong to this app's content.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // The output is 300 pixels per aspect unit: aspect 1:1 asks for 300x300, aspect 4:3 for
        // 1200x900.
        intent.putExtra("outputX", 300 * aspectX);
        intent.putExtra("outputY", 300 * aspectY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
