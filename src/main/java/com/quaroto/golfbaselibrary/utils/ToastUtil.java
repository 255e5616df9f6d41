/*
 * Shows toasts from any thread by posting to a handler on the main looper, using one context that
 * init stores for the whole process. init must run before any other call: show and centerShow log
 * and return while the context is null, but the overloads that take a resource id read it first.
 * show drops a repeat of the same text within 1500 ms, tracked in two static fields under show's
 * class lock. centerShow inflates a custom centered layout with optional text and image and has no
 * such repeat check.
 */
package com.quaroto.golfbaselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.golfbaselibrary.R;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class ToastUtil {

    /**
     * Set by init and used for every resource lookup, inflation and toast here.
     */
    private static Context toastContext;
    /**
     * Posting through this handler lets background threads show toasts, since the Toast is built
     * on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        toastContext = context;
    }

    public static void show(int resId) {
        show(toastContext.getResources().getString(resId));
    }

    /**
     * The context argument is ignored; the string resolves against the stored context.
     */
    @Deprecated
    public static void show(Context context, int resId) {
        show(toastContext.getResources().getString(resId));
    }

    @Deprecated
    public static void show(Context context, String str) {
        show(str);
    }

    /**
     * Read and written only inside the synchronized show, which keeps the check and the update
     * together.
     */
    private static String lastToastStr;
    private static long lastToastTime;

    public synchronized static void show(final String content) {
        GLog.here();
        GLog.d("ToastUtil", "show -> " + content);
        if (toastContext == null) {
            GLog.e("ToastUtil", "you must Toast.init() in your application before ");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            GLog.e("ToastUtil", "content is empty");
            return;
        }
        // Identical text within 1500 ms of the last accepted toast is dropped; other text, or the
        // same text after 1500 ms, goes through and restarts the window.
        if (TextUtils.equals(lastToastStr, content) && (System.currentTimeMillis() - lastToastTime) < 1500) {
            GLog.e("ToastUtil", "show: 相同内容吐槽短时间内不重复吐槽 ");
            return;
        }
        // The time is stored when the toast is posted, not when it appears on screen.
        lastToastTime = System.currentTimeMillis();
        lastToastStr = content;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(toastContext, content, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void centerShow(int resId) {
        centerShow(toastContext.getResources().getString(resId), 0);
    }

    public static void centerShow(String content) {
        centerShow(content, 0);
    }

    public static void centerShow(int resId, int imgResourceId) {
        centerShow(toastContext.getResources().getString(resId), imgResourceId);
    }

    public static void centerShow(final String content, final int imgResourceId) {
        GLog.d("ToastUtil", "centerShow -> " + content + " imgResId -> " + imgResourceId);
        if (toastContext == null) {
            GLog.e("ToastUtil", "you must Toast.init() in your application before ");
            return;
        }
        // Inflation and show both run on the main looper.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                View toastRoot = LayoutInflater.from(toastContext).inflate(R.layout.toast_common, null);
                TextView textView = (TextView) toastRoot.findViewById(R.id.text);
                ImageView image = (ImageView) toastRoot.findViewById(R.id.iv);
                // Empty content keeps the layout's own text, and imgResourceId 0, which the
                // overloads without an image pass, keeps the layout's own image.
                if (!TextUtils.isEmpty(content)) {
                    textView.setText(content);
                }
                if (imgResourceId > 0) {
                    image.setImageResource(imgResourceId);
                }
                final Toast toast = new Toast(toastContext);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastRoot);
                toast.show();
            }
        });
    }

    /**
     * Runs on the calling thread with the passed context and the toast_custom layout, so it must
     * be called from a thread with a Looper.
     */
    @Deprecated
    public static void showCenterToast(Context context, String info) {

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.tv);
        textView.setText(info);
        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    public static Toast getNewToast(Context context) {
        return new Toast(context);
    }

}
