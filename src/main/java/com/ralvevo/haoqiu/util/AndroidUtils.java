/*
 * Static helpers shared by the app's screens: package and process queries through PackageManager
 * and ActivityManager, device identifiers, confirm dialogs that place phone calls or open app
 * settings, image-URL rewriting and download, toolbar setup, and building a MediaBean from a
 * TopicAddParam for posting. The class keeps no state of its own beyond a logger, and identifiers
 * that must stay stable are kept in shared preferences so later calls return the same value.
 * Helpers that show dialogs or start activities take an Activity and usually check isFinishing
 * first. The network download in getHttpImg blocks and belongs on a background thread, while the
 * dialog and toolbar helpers touch views and belong on the UI thread. The last group forwards
 * preference, toast, network and statistics calls to the classes that do the work.
 */
package com.ralvevo.haoqiu.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.MediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.base.mvp.BaseRequsetListener;
import com.ralvevo.haoqiu.api.BuriedPointApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidUtils {
    private static final Logger log = LoggerFactory.getLogger(AndroidUtils.class);

    /**
     * Puts the error message on the field, then starts a HintThread bound to the caller's handler.
     * Any exception, including a null view, is logged and not rethrown.
     */
    public static void errorHint(Handler handler, TextView text, String error) {
        try {
            text.setError(error);
            new HintThread(handler).start();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Returns a random UUID that is generated on the first call and saved under "temp_data_a", so
     * every later call returns the same value until that preference is cleared.
     */
    public static String getImeiId(Context context) {
        String imeiId = SharedPreferencesUtils.getData(context, "temp_data_a");
        if (StringUtils.isEmpty(imeiId)) {
            imeiId = UUID.randomUUID().toString();
            SharedPreferencesUtils.saveData(context, "temp_data_a", imeiId);
        }
        return imeiId;
    }

    /**
     * On API 33 (TIRAMISU) and above the PackageInfoFlags overload is used, and below it the
     * int-flags overload. If the package cannot be found, the error is logged and 1 is returned.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pi;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.PackageInfoFlags.of(0));
            } else {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            log.error(e.getMessage(), e);
        }
        return 1;
    }

    /**
     * Uses the same API-level split as getVersionCode, but a lookup failure returns an empty
     * string and nothing is logged.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            } else {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Scans the running processes for one with foreground importance whose first package name
     * starts with this app's package name. It returns false when none matches.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.pkgList.length > 0 && appProcess.pkgList[0].startsWith(getPackageName(context))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first 120 running services reported by ActivityManager are checked. The match needs
     * the exact fully qualified class name. An empty list or any exception gives false.
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(120);
            if (serviceList.isEmpty()) {
                return isRunning;
            }
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return isRunning;
    }

    /**
     * Returns the process name of the entry whose pid matches. It returns null when the list is
     * null or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        if (lists == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Reads the package name back from PackageInfo with the same API-level split as
     * getVersionCode. It returns an empty string on failure, and startAppSettings would then build
     * a bare "package:" URI.
     */
    public static String getPackageName(Context context) {
        try {
            PackageInfo pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.PackageInfoFlags.of(0));
            } else {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            return pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            log.error(e.getMessage(), e);
        }
        return "";
    }

    /*显示提示*/
    public static void showMessage(Activity context, String message) {
        // The dialog is skipped for a finishing activity, which avoids showing a window on a dying
        // activity. The confirm callback is empty, so this only displays the message.
        if (!context.isFinishing()) {
            DialogManager.systemDialogShow((context), new DialogManager.OnDialogListener() {
                public void onSure() {
                }
            }, message, R.string.text_confrim, R.string.text_cancel, R.string.text_confirm);
        }
    }

    /**
     * 电话客服
     */
    public static void phoneService(Activity context) {
        // The number is resolved once, when the dialog is built, and the same value is both shown
        // and dialled.
        final String phone = getServicePhone(context);
        String message = context.getResources().getString(R.string.text_all_phone_tint) + phone;
        DialogManager.systemDialogShow((context), new DialogManager.OnDialogListener() {
            public void onSure() {
                @SuppressLint("MissingPermission") final Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // This path does not request the permission. Without CALL_PHONE, pressing confirm
                // does nothing.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }

        }, message, R.string.text_call, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * 获取服务电话号码
     */
    public static String getServicePhone(Context context) {
        // 服务电话号码
        return StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "server_phone"))
                ? "0755-00000000"
                : SharedPreferencesManager.getStringByKey(context, "server_phone");
    }

    /**
     * 电话
     */
    public static void phone(Activity context, final String phone) {
        // Without CALL_PHONE this only asks for it, with request code 200, and shows no dialog.
        // The activity gets the answer through onRequestPermissionsResult, and the caller must
        // call phone again after a grant.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 200);
        } else {
            if (!context.isFinishing()) {
                DialogManager.systemDialogShow((context), new DialogManager.OnDialogListener() {
                    public void onSure() {
                        // Checked again on confirm because the permission may be revoked while the
                        // dialog is open. In that case the user gets a toast instead of a call.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 提示
                            ToastUtil.show("请开启权限后重试");
                            return;
                        }
                        @SuppressLint("MissingPermission") final Intent intent = new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }

                }, phone, R.string.text_call, R.string.text_cancel, R.string.text_confirm);
            }
        }
    }

    /**
     * 生成一个大图的URL
     */
    public static String getLargeUrl(String srcUrl) {
        // Everything after the last dot is kept as the extension. If the base name ends in an
        // underscore plus one character, that suffix is dropped, then "_l" is appended. Example:
        // "a/img_m.jpg" gives base "a/img_m" and ext ".jpg". The "_m" is stripped and the result
        // is "a/img_l.jpg". "a/img.jpg" also gives "a/img_l.jpg". Null, empty, no dot, or a dot at
        // index 0 all return null.
        String largeUrl = null;

        if (!StringUtils.isEmpty(srcUrl)) {
            // 生成大图的URL
            int index = srcUrl.lastIndexOf(".");
            if (index > 0) {
                String imgBaseUrl = srcUrl.substring(0, index);

                String imgExtention = srcUrl.substring(index);
                index = imgBaseUrl.lastIndexOf('_');

                if (index == (imgBaseUrl.length() - 2)) {
                    imgBaseUrl = imgBaseUrl.substring(0, index);
                }

                largeUrl = imgBaseUrl + "_l" + imgExtention;
            }
        }

        return largeUrl;
    }


    /**
     * 生成一个大图的URL
     */
    public static String getremoveURL(String srcUrl) {
        // Follows the same steps as getLargeUrl and returns the same "_l" form. For example,
        // "x/p_s.png" becomes "x/p_l.png".
        String largeUrl = null;

        if (!StringUtils.isEmpty(srcUrl)) {
            // 生成大图的URL
            int index = srcUrl.lastIndexOf(".");
            if (index > 0) {
                String imgBaseUrl = srcUrl.substring(0, index);

                String imgExtention = srcUrl.substring(index);
                index = imgBaseUrl.lastIndexOf('_');

                if (index == (imgBaseUrl.length() - 2)) {
                    imgBaseUrl = imgBaseUrl.substring(0, index);
                }

                largeUrl = imgBaseUrl + "_l" + imgExtention;
            }
        }

        return largeUrl;
    }

    /**
     * 生成一个中图的URL
     */
    public static String getMiddleUrl(String srcUrl) {
        // Strips a trailing underscore-plus-one-character suffix from the base name and adds no
        // suffix in its place. Example: "a/img_l.jpg" becomes "a/img.jpg", and "a/img.jpg" is
        // returned unchanged. Null, empty, or an input with no dot after index 0 returns null.
        String mediumUrl = null;

        if (!StringUtils.isEmpty(srcUrl)) {
            // 生成中图的URL
            int index = srcUrl.lastIndexOf(".");
            if (index > 0) {
                String imgBaseUrl = srcUrl.substring(0, index);

                String imgExtention = srcUrl.substring(index);
                index = imgBaseUrl.lastIndexOf('_');

                if (index == (imgBaseUrl.length() - 2)) {
                    imgBaseUrl = imgBaseUrl.substring(0, index);
                }

                mediumUrl = imgBaseUrl + imgExtention;
            }
        }

        return mediumUrl;
    }

    /**
     * 将电话号码中的空格、括号、-及+去掉
     */
    public static String formatPhoneNumber(String str) {
        // Null becomes an empty string rather than an exception.
        if (str == null) {
            return "";
        }
        // Removes spaces, parentheses, hyphens and plus signs. For example, "+86 (138) 0000-0000"
        // becomes "8613800000000" before the length cut.
        str = str.replaceAll("[ ()\\-+]", "");

        // 886开头的号码保留12位
        if (str.startsWith("886")) {
            // The 886 prefix is tested after stripping, so "+886 ..." input also takes the
            // 12-character branch.
            return StringUtils.right(str, 12);
        } else {
            return StringUtils.right(str, 11);
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a JSON string with two keys. "mac" is written as an empty string, and "device_id"
     * holds ANDROID_ID or, when that is empty, the persisted fallback from getUniqueID. Any
     * failure is logged and null is returned.
     */
    public static String getDeviceInfo(BaseActivity mContext) {
        try {
            JSONObject json = new JSONObject();
            String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            String mac = "";
            json.put("mac", mac);

            if (TextUtils.isEmpty(android_id)) {
                android_id = getUniqueID(mContext);
            }

            json.put("device_id", android_id);

            return json.toString();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return null;
    }

    /**
     * The permission argument is passed to DialogManager in the message position. The dialog
     * reports itself as not cancelable, so the user must choose confirm or cancel. Confirm opens
     * this app's system settings page.
     */
    public static void showMissingPermissionDialog(final Activity context, int permission) {
        if (!context.isFinishing()) {
            DialogManager.systemDialogShow((context), new DialogManager.OnDialogListener() {
                public boolean isCancelable() {
                    return false;
                }

                public void onSure() {
                    startAppSettings(context);
                }

            }, permission, R.string.go_setting, R.string.cancel, R.string.permission_aplay);
        }
    }

    /**
     * The "package:" URI with this app's package name opens the system details page for the app,
     * where the user can grant permissions by hand.
     */
    public static void startAppSettings(Activity context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + AndroidUtils.getPackageName(context)));
        context.startActivity(intent);
    }

    /**
     * getAppTasks lists this app's own tasks. A task counts as running when its root activity's
     * class name starts with the app's package name. Exceptions are logged and leave the result
     * false.
     */
    public static boolean isAppRunning(Context context) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> list;

        try {
            // 遍历所有的AppTask，获得最近正在运行的栈AppTask
            list = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : list) {
                ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                if (recentTaskInfo != null && recentTaskInfo.baseActivity != null) {
                    String baseActivityName = recentTaskInfo.baseActivity.getClassName();

                    // 如果AppTask的根Activity的包名和当前应用的包名相同，说明当前应用正在运行
                    if (baseActivityName.startsWith(context.getPackageName())) {
                        isRunning = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return isRunning;
    }

    /**
     * Shared rule for every initToolBar overload: each non-null view is made visible and filled,
     * and any null view is skipped. Here the right TextView gets the given text.
     */
    public static void initToolBar(ImageView left, TextView title, String strTitle, TextView right, String strRight) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
        if (null != right) {
            right.setVisibility(View.VISIBLE);
            right.setText(strRight);
        }
    }

    /**
     * The int is passed to setImageResource, so it must be a drawable resource id, not a count.
     */
    public static void initToolBar(ImageView left, TextView title, String strTitle, ImageView right, int count) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
        if (null != right) {
            right.setVisibility(View.VISIBLE);
            right.setImageResource(count);
        }
    }

    /**
     * Shows the right icon without changing its image.
     */
    public static void initToolBar(ImageView left, TextView title, String strTitle, ImageView right) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
        if (null != right) {
            right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the back view and title are touched, and any right-hand view keeps its current
     * visibility.
     */
    public static void initToolBar(ImageView left, TextView title, String strTitle) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
    }

    /**
     * Both ints are string resource ids, resolved by TextView.setText(int).
     */
    public static void initToolBar(ImageView left, TextView title, int strTitle, TextView right, int strRight) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
        if (null != right) {
            right.setVisibility(View.VISIBLE);
            right.setText(strRight);
        }
    }

    /**
     * The title is literal text and the right label is a string resource id.
     */
    public static void initToolBar(ImageView left, TextView title, String strTitle, TextView right, int strRight) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
        if (null != right) {
            right.setVisibility(View.VISIBLE);
            right.setText(strRight);
        }
    }

    /**
     * The title is a string resource id and the right label is literal text.
     */
    public static void initToolBar(ImageView left, TextView title, int strTitle,
                                   TextView right, String strRight) {
        if (null != left) {
            left.setVisibility(View.VISIBLE);
        }
        if (null != title) {
            title.setText(strTitle);
        }
        if (null != right) {
            right.setVisibility(View.VISIBLE);
            right.setText(strRight);
        }
    }

    /**
     * The thread policy applies only to the thread that calls this, so it must be called on the
     * main thread to watch UI-thread disk and network access. Those violations are only logged.
     */
    public static void initMainThread() {
        //初始化 StrictMode
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        // The VM policy is process-wide, and penaltyDeath kills the process on any leaked SQLite
        // cursor or unclosed Closable. That makes it fit for debug builds only.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * 获取网络Bitmap
     */
    public static Bitmap getHttpImg(String imgUrl) {
        // When any of these resize query strings is present, the URL is cut at its first "?". This
        // drops the whole query and fetches the image at its stored size.
        String imUrls = "?x-oss-process=image/resize,m_fill,w_100,h_100?x-oss-process=image/resize,m_fill,h_270,w_300";
        String killUrl = "?x-oss-process=image/resize,m_fill,w_100,h_100";
        String killUrl2 = "?x-oss-process=image/resize,m_fill,h_270,w_300";
        if (imgUrl.contains(imUrls) || imgUrl.contains(killUrl) || imgUrl.contains(killUrl2)) {
            // The cut is safe because each matched string contains "?", so the index is never -1
            // here.
            imgUrl = imgUrl.substring(0, AndroidUtils.getFirstMatchingIndex(imgUrl, "?"));
        }
        URL myFileURL;
        Bitmap bitmap = null;
        try {
            // This performs blocking network I/O. Android rejects it on the main thread, so
            // callers must run it on a worker thread.
            myFileURL = new URL(imgUrl);
            //获得连接
            HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
            //设置最长时间
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/xml");
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode. That null, like any caught
            // exception, is what the caller gets.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Brute-force substring search over char arrays. On a mismatch, p steps back to one past where
     * the current attempt began and q restarts at 0. It returns the start index of the first match
     * or -1. Example: rough "a.jpg?x", find "?" gives p=6 after the match, and 6-1 returns 5. For
     * longer patterns p-findLength is also the start index. An empty find returns -1.
     */
    public static int getFirstMatchingIndex(String rough, String find) {
        char[] roughs = rough.toCharArray();
        char[] finds = find.toCharArray();
        int roughLength = rough.length();
        int findLength = find.length();
        int p = 0;
        int q = 0;

        while (p < roughLength && q < findLength) {
            if (roughs[p] == finds[q]) {
                p++;
                q++;
            } else {
                p = p - q + 1;
                q = 0;
            }
        }
        if (q == findLength) {
            return findLength > 1 ? p - findLength : p - 1;
        } else {
            return -1;
        }
    }



    /**
     * Shows the loading dialog with its default text.
     */
    public static void showRoundLoadingDialog(Activity activity) {
        showRoundLoadingDialog(activity, null);
    }

    /**
     * 圈子发布显示loadingDialog
     */
    public static void showRoundLoadingDialog(Activity activity, String msg) {
        // The activity is only null-checked and is not passed on.
        // DialogManager.showLoadingDialogWithMessage gets the message alone, which is the default
        // text when msg is null or empty.
        if (null == activity) {
            return;
        }
        DialogManager.showLoadingDialogWithMessage(TextUtils.isEmpty(msg)
                ? "正在加载数据..."
                : msg);
    }

    /**
     * Follows the same steps and uses the same default text as showRoundLoadingDialog(Activity,
     * String).
     */
    public static void showRoundUpLoadDialog(Activity activity, String msg) {
        if (null == activity) {
            return;
        }
        DialogManager.showLoadingDialogWithMessage(TextUtils.isEmpty(msg)
                ? "正在加载数据..."
                : msg);
    }

    /**
     * Closes the loading dialog opened by either helper above.
     */
    public static void dismissRoundLoadingDialog() {
        DialogManager.dismissLoadingDialog();
    }

    /**
     * 判断是否正在直播中
     * 主播 -- 吐司提示，直播中不能离开直播间
     * 观看直播 -- 吐司提示，暂不支持跳转
     */
    public static boolean isCreateItLiveDetailActivity(Context context) {
        // 如果还在直播中则拦截跳转
        if (HaoQiuApplication.isLiveing) {
            // Returns true to tell the caller to cancel its navigation. The toast differs for the
            // broadcaster, who may not leave the room, and a viewer, who cannot jump away. When no
            // live session is flagged it returns false and shows nothing.
            if (HaoQiuApplication.isAnchoring) { // 主播离开房间
                ToastUtil.show("直播中不能离开直播间");
            } else {
                ToastUtil.show("正在直播房间中，暂不支持跳转操作");
            }
            return true;
        }
        return false;
    }

    /**
     * 获取保存媒体实体
     */
    public static MediaBean getMediabean(TopicAddParam params, int type) {
        // Fields are filled in stages, and later stages overwrite earlier ones. Course id, circle
        // id, public mode and sync flag are set here. When type is 1 they are set again from the
        // club or card data below.
        MediaBean bean = new MediaBean();
        bean.setText(params.getContent());
        bean.setMediatype(type);
        bean.setMemberid(UserManager.getMemberId(HaoQiuApplication.app.getApplicationContext()));
        bean.setCourseId(params.getClub_id());
        bean.setCircleId(params.getCircleId());
        // Type 15 carries a question and leaves the public mode unset. Every other type maps a
        // public post to 0 and a private post to 1.
        if (type == 15) {
            bean.setQuestion(params.getQuestion());
        } else {
            bean.setPublicMode((short) (params.isPublic() == true ? 0 : 1));
        }
        // A sync request maps to 1 and no sync to 0.
        bean.setIsSyncToDynamic((short) (params.isSyncDymaic() == true ? 1 : 0));
        bean.setFromShareInfo(params.getShareBean());
        //视频
        if (null != params.getVideo() && !"".equals(params.getVideo())) {
            // A non-empty video path takes priority over any image list, so dtype is 2 and only
            // the video path is packed as media.
            bean.setDtype((short) 2);
            //视频
            List<String> mediaList = new ArrayList<String>();
            mediaList.add(params.getVideo());
            // 封装图片及视频数据，图片可能没有
            MyBitmapUtils.setMediaBeanOfImg(HaoQiuApplication.app.getApplicationContext(), bean, mediaList, false);

            //视频截图
            Bitmap bitmap = VideoUtil.getVideoThumbnail(params.getVideo());
            // The stream is created even when no thumbnail is returned, so the close below always
            // has an object to close.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Without a thumbnail the post goes without the "pic" extra. The bitmap is recycled
            // right after compressing, so it must not be used afterwards.
            if (bitmap != null) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                bitmap.recycle();
                ByteBuffer byteBuffer = ByteBuffer.wrap(os.toByteArray());
                Map<String, ByteBuffer> mapExtra = new HashMap<String, ByteBuffer>();
                mapExtra.put("pic", byteBuffer);
                bean.setExtraMedia(mapExtra);
            }
            int time;
            // A stored length of 0 means none was given. VideoUtil.getPlayTime is then divided by
            // 1000 with truncation, so a reported 15500 gives 15.
            if (params.getViedioLength() == 0)
                time = (int) (VideoUtil.getPlayTime(params.getVideo()) / 1000);
            else
                time = params.getViedioLength();
            bean.setVideoTimelength(time);
            try {
                os.close();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        // 图片
        else {
            // dtype is 0 for text only, when the list is null or empty, and 1 when there are
            // images.
            bean.setDtype((params.getFile_list() == null || params.getFile_list().isEmpty()) ? (short) 0 : (short) 1);
            // 封装图片及视频数据，图片可能没有
            MyBitmapUtils.setMediaBeanOfImg(HaoQiuApplication.app.getApplicationContext(), bean, params.getFile_list(), false);
        }

        //关联球场
        if (type == 1) {
            Club clubs = params.getClub();
            int mGrossNum = params.getGross();//杆数
            bean.setCircleId(params.getCircleId());
            bean.setRelationid(params.getFootprint_id());     //球迹
            bean.setTeeDate(params.getDate());
            bean.setPublicMode((short) (params.isPublic() == true ? 0 : 1));//0:公开、1：私密
            // For type 1 the sync flag again follows the user's sync choice (true maps to 1).
            bean.setIsSyncToDynamic((short) (params.isSyncDymaic() == true ? 1 : 0));
            //非证书关联
            if (!params.isCard()) {
                // Outside the certificate path the club object supplies the course fields and the
                // gross count from the params. getClub must not be null here.
                bean.setCourseId(clubs.getClub_id());
                bean.setCourseName(clubs.getClub_name());
                bean.setCourseType(clubs.getCourse_type_new());
                bean.setGross(mGrossNum);
            } else {
                // The certificate path takes course, strokes, played time and footprint from the
                // card bean. It overwrites the tee date and relation id set a few lines above, and
                // it leaves courseType unset.
                bean.setCourseId(params.getCardBean().getCourseId());
                bean.setCourseName(params.getCardBean().getCourse_name());
                bean.setGross(params.getCardBean().getPole_num());//直接传入形式证书杆数
                bean.setTeeDate(params.getCardBean().getPlayed_time());
                bean.setRelationid(params.getCardBean().getFootprint_id());
            }

        }
        return bean;
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit from the installed application's flags. Any exception leaves
     * the result false.
     */
    public static boolean isDebug(Context context) {
        boolean isDebug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isDebug;
    }

    /**
     * Prefers ANDROID_ID. When that is null or empty, it uses a random UUID that is created once
     * and kept under "unique_id_fallback", so later calls return the same fallback.
     */
    public static String getUniqueID(Context context) {
        // 使用 ANDROID_ID 作为唯一标识
        String uniqueID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // 检查唯一标识是否有效
        if (uniqueID != null && !uniqueID.isEmpty()) {
            return uniqueID;
        }

        // 尝试从 SharedPreferences 获取唯一标识
        uniqueID = SharedPreferencesManager.getStringByKey(context, "unique_id_fallback");
        if (uniqueID == null || uniqueID.isEmpty()) {
            // 如果没有存储的唯一标识，则生成一个新的
            uniqueID = UUID.randomUUID().toString();
            // 将唯一标识存储到 SharedPreferences 中
            SharedPreferencesManager.saveStringByKey(context, "unique_id_fallback", uniqueID);
        }

        return uniqueID;
    }

    // Preferences, toasts, network state, requests and statistics, as the screens call them
    // through AndroidUtils; each passes on to the class that does the work.

    public static void Toast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    /** A toast in the middle of the screen. */
    public static void ToastCenter(Context context, String msg) {
        ToastUtil.centerShow(msg);
    }

    /**
     * Overloads with a spName argument pass that name on to SharedPreferencesManager, and the
     * shorter ones call the key-only methods there.
     */
    public static String getStringByKey(Context context, String key) {
        return SharedPreferencesManager.getStringByKey(context, key);
    }

    public static String getStringByKey(Context context, String spName, String key) {
        return SharedPreferencesManager.getStringByKey(context, spName, key);
    }

    public static void saveStringByKey(Context context, String key, String value) {
        SharedPreferencesManager.saveStringByKey(context, key, value);
    }

    public static void saveStringByKey(Context context, String spName, String key, String value) {
        SharedPreferencesManager.saveStringByKey(context, spName, key, value);
    }

    public static int getIntByKey(Context context, String key) {
        return SharedPreferencesManager.getIntByKey(context, key);
    }

    public static int getIntByKey(Context context, String spName, String key) {
        return SharedPreferencesManager.getIntByKey(context, spName, key);
    }

    public static void saveIntByKey(Context context, String spName, String key, int value) {
        SharedPreferencesManager.saveIntByKey(context, spName, key, value);
    }

    public static void saveIntByKey(Context context, String key, int value) {
        SharedPreferencesManager.saveIntByKey(context, key, value);
    }

    public static boolean getBooleanByKey(Context context, String key) {
        return SharedPreferencesManager.getBooleanByKey(context, key);
    }

    public static boolean getBooleanByKey(Context context, String spName, String key) {
        return SharedPreferencesManager.getBooleanByKey(context, spName, key);
    }

    /**
     * Returns whatever SharedPreferencesManager.saveBooleanByKey returns.
     */
    public static boolean saveBooleanByKey(Context context, String key, boolean value) {
        return SharedPreferencesManager.saveBooleanByKey(context, key, value);
    }

    /**
     * Both this and networkIsAvailable call NetworkUtils.isNetworkAvailable and give the same
     * answer.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean networkIsAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The listener's type parameter is passed through unchanged to NetworkUtils.toRequest.
     */
    public static <T> void toRequest(BaseRequsetListener<T> listener) {
        NetworkUtils.toRequest(listener);
    }

    /** Reports a statistics event (the type code) to the server. */
    public static void statistical(Context context, int type) {
        BuriedPointApi.statistical(context, type);
    }

    /**
     * Same report as the two-argument form, with an extra string field passed to BuriedPointApi.
     */
    public static void statistical(Context context, int type, String extraField) {
        BuriedPointApi.statistical(context, type, extraField);
    }
}
