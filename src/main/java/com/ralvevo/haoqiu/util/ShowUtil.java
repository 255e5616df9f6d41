/*
 * Collects server-call plumbing and common UI chores. The get…Instance methods hand out thrift
 * clients cached per interface and URL, most of them at the thrift base address plus the service's
 * class name. getHeadBean builds the per-request head from saved user data and device details.
 * handleError sorts server errors into a quiet re-login, a logout, or a message for the user. The
 * remaining methods are independent static helpers for toasts, the soft keyboard, tab margins,
 * bottom dialogs, sizes, view bitmaps, meta-data, small JSON maps and chunked file data. The
 * client cache is the only shared state, and it is guarded by the class lock.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.apache.thrift.TFClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import cn.com.valralia.tf.Error;
import cn.com.valralia.tf.HeadBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.ChangeOldMembershipService.ChangeOldMembershipInfoService;
import cn.com.valralia.tf.CommonOldMembershipService.CommonOldMembershipService;
import cn.com.valralia.tf.IndexInfoService.IndexInfoService;
import cn.com.valralia.tf.MainOldMembershipService.MainOldMembershipService;
import cn.com.valralia.tf.OrderOldMembershipService.OrderOldMembershipService;
import cn.com.valralia.tf.calendaractivity.CalendarActivityService;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.circle.CircleCheckInService;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleMessageService;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSettingService;
import cn.com.valralia.tf.home.HomeService;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.kefu.KefuIServices;
import cn.com.valralia.tf.live.certify.IdentityService;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.personalcenter.PersonalCenterService;
import cn.com.valralia.tf.manageaddress.ManageAddressService;
import cn.com.valralia.tf.sendgolfbag.SendGolfBagService;
import cn.com.valralia.tf.simulate.SimulateService;
import cn.com.valralia.tf.teaching.TeachingIServices;
import cn.com.valralia.tf.tools.GolfToolsService;
import cn.com.valralia.tf.travelpackage.TravelPackageIServices;
import cn.com.valralia.tf.yuedu.YueduIServices;
import cn.com.valralia.tf.yueduarticle.YueduArticleService;
import cn.com.valralia.tf.ygAlive.YgLifeService;

/**
 * 显示与通讯的公共方法: the thrift clients of every service (over HTTP, compact protocol, at the
 * addresses of {@link Constants}), the request head, the shared thrift error handling and small UI
 * helpers.
 */
public class ShowUtil {

    /** 大文件分片大小 */
    public static final int PART_SIZE = 512 * 1024;

    /**
     * Keyed by interface name, "@" and URL, so each address keeps its own client. Entries are
     * never removed, so a changed base address adds a new entry beside the old one. Reached only
     * through tf, which holds the class lock.
     */
    private static final Map<String, TFClient<?>> clients = new HashMap<>();

    /**
     * The holder of a service's client at the thrift base address plus the service's name; the
     * base is read each time, so a changed address takes effect on the next call.
     */
    @SuppressWarnings("unchecked")
    private static synchronized <T> TFClient<T> tf(Class<T> iface, String url) {
        // Synchronized so that two threads asking at once share one client instead of creating
        // two; a second call with the same interface and URL returns the first client.
        String key = iface.getName() + "@" + url;
        TFClient<T> client = (TFClient<T>) clients.get(key);
        if (client == null) {
            client = new TFClient<>(iface, url);
            clients.put(key, client);
        }
        return client;
    }

    private static <T> TFClient<T> tfHead(Class<T> iface) {
        // getEnclosingClass is the service class that holds Iface, so YueduIServices.Iface
        // resolves to the thrift head followed by YueduIServices. The interface must be nested,
        // because getSimpleName is called on that enclosing class.
        return tf(iface, Constants.getThriftHead() + iface.getEnclosingClass().getSimpleName());
    }

    /** 旧版主服务 */
    public static TFClient<IServices.Iface> getTFInstance() {
        // The old main service uses the thrift URL as it stands, with nothing appended.
        return tf(IServices.Iface.class, Constants.getThriftUrl());
    }

    public static TFClient<YueduIServices.Iface> getTFYueduInstance() {
        return tfHead(YueduIServices.Iface.class);
    }

    public static TFClient<TeachingIServices.Iface> getTFTeachingInstance() {
        return tfHead(TeachingIServices.Iface.class);
    }

    public static TFClient<TravelPackageIServices.Iface> getTFTravelPackageInstance() {
        return tfHead(TravelPackageIServices.Iface.class);
    }

    public static TFClient<SimulateService.Iface> getTFSimulateInstance() {
        return tfHead(SimulateService.Iface.class);
    }

    /** 首页 */
    public static TFClient<HomeService.Iface> getTFHomeInstance() {
        // Home has its own base address, and its service name is written out instead of being
        // taken from the class.
        return tf(HomeService.Iface.class, Constants.getThriftHomeHead() + "HomeService");
    }

    public static TFClient<BallInviteService.Iface> getTFBallInviteInstance() {
        return tfHead(BallInviteService.Iface.class);
    }

    public static TFClient<CircleService.Iface> getTFCircleInstance() {
        return tfHead(CircleService.Iface.class);
    }

    public static TFClient<CcToolsService.Iface> getTFCircleToolsInstance() {
        return tfHead(CcToolsService.Iface.class);
    }

    public static TFClient<CircleMemberService.Iface> getTFCircleMemberInstance() {
        return tfHead(CircleMemberService.Iface.class);
    }

    public static TFClient<CircleMessageService.Iface> getTFCircleMessageInstance() {
        return tfHead(CircleMessageService.Iface.class);
    }

    public static TFClient<CircleSettingService.Iface> getTFCircleSettingInstance() {
        return tfHead(CircleSettingService.Iface.class);
    }

    public static TFClient<CircleCheckInService.Iface> getTFCircleCheckInstance() {
        return tfHead(CircleCheckInService.Iface.class);
    }

    public static TFClient<LiveCompereAndAudienceService.Iface> getTFLiveComperAndAudienceInstance() {
        return tfHead(LiveCompereAndAudienceService.Iface.class);
    }

    public static TFClient<LiveIndexService.Iface> getTFLiveIndexInstance() {
        return tfHead(LiveIndexService.Iface.class);
    }

    public static TFClient<IdentityService.Iface> getTFLiveIdCertifyServiceInstance() {
        return tfHead(IdentityService.Iface.class);
    }

    public static TFClient<PersonalCenterService.Iface> getTFLivePersonalCenterInstance() {
        return tfHead(PersonalCenterService.Iface.class);
    }

    public static TFClient<YueduArticleService.Iface> getTFArticleInstance() {
        return tfHead(YueduArticleService.Iface.class);
    }

    public static TFClient<ChangeOldMembershipInfoService.Iface> getMembershipInstance() {
        return tfHead(ChangeOldMembershipInfoService.Iface.class);
    }

    public static TFClient<CommonOldMembershipService.Iface> getCommonInstance() {
        return tfHead(CommonOldMembershipService.Iface.class);
    }

    public static TFClient<MainOldMembershipService.Iface> getMembershipMainInstance() {
        return tfHead(MainOldMembershipService.Iface.class);
    }

    public static TFClient<OrderOldMembershipService.Iface> getMembershipDetailInstance() {
        return tfHead(OrderOldMembershipService.Iface.class);
    }

    public static TFClient<IndexInfoService.Iface> getTFIndexInfoInstance() {
        return tfHead(IndexInfoService.Iface.class);
    }

    public static TFClient<SendGolfBagService.Iface> getTFSendGolfBagInstance() {
        return tfHead(SendGolfBagService.Iface.class);
    }

    public static TFClient<ManageAddressService.Iface> getTFManageAddressInstance() {
        return tfHead(ManageAddressService.Iface.class);
    }

    public static TFClient<CalendarActivityService.Iface> getCalendarActivityInstance() {
        return tfHead(CalendarActivityService.Iface.class);
    }

    /** 旧版工具服务 */
    public static TFClient<GolfToolsService.Iface> getOldTFGolfToolsInstance() {
        return tfHead(GolfToolsService.Iface.class);
    }

    public static TFClient<KefuIServices.Iface> getTFKefuCenterInstance() {
        return tfHead(KefuIServices.Iface.class);
    }

    /** 云高生活 (商品话题) */
    public static TFClient<YgLifeService.Iface> getYgLifeInstance() {
        return tfHead(YgLifeService.Iface.class);
    }

    /**
     * 请求头: who asks (session, member) and from what (device, version, place). The second
     * argument, when not null, is sent as the device token.
     */
    public static HeadBean getHeadBean(Context context, String deviceToken) {
        // A null context falls back to the application object.
        if (context == null) {
            context = HaoQiuApplication.app;
        }
        HeadBean head = new HeadBean();
        head.setSessionId(StringUtils.judgeNull(UserManager.getSessionId(context)));
        head.setMemberId(UserManager.getMemberId(context));
        head.setVersion(HQUtil.getVersion(context));
        head.setPlatform("Android");
        head.setDeviceName(Build.MODEL);
        head.setOsVersion(Build.VERSION.RELEASE);
        head.setImei(StringUtils.judgeNull(AndroidUtils.getImeiId(context)));
        // An explicit token wins; otherwise the token saved under DeviceToken is used.
        head.setDeviceToken(deviceToken != null ? deviceToken
                : StringUtils.judgeNull(SharedPreferencesManager.getStringByKey(context, "DeviceToken")));
        // Coordinates are set only when the application object exists; its stored longitude and
        // latitude strings are converted to doubles.
        if (HaoQiuApplication.app != null) {
            head.setLongitude(StringUtils.stringToDouble(HaoQiuApplication.app.getLongitude()));
            head.setLatitude(StringUtils.stringToDouble(HaoQiuApplication.app.getLatitude()));
        }
        return head;
    }

    // ---- 错误处理 ----

    /** Session lost: log in again quietly with the saved account. */
    private static boolean isReLoginCode(int code) {
        // The re-login and logout code sets share no value, so the order in which handleLoginError
        // tests them never changes the outcome.
        return code == 100003 || code == 100005 || code == 100006;
    }

    /** The account can't be used: log out (as BaseConnectionTask does for the JSON API). */
    private static boolean isLogoutCode(int code) {
        return code == 100002 || code == 100004 || code == 100007 || code == 100009;
    }

    /**
     * Handles a server error: a lost session logs in again quietly, an unusable account logs out
     * with its message; any other error is shown, and passed to the listener when there is one.
     */
    public static void handleError(Context context, IDataConnectListener listener, BaseConnectionTask task, Error err) {
        // Code 0 means no error, so a null error or code 0 does nothing.
        if (err == null || err.getCode() == 0) {
            return;
        }
        // Login errors are handled first and show no message here; only other errors with
        // non-empty text reach the user as a toast.
        if (handleLoginError(context, err)) {
            return;
        }
        String msg = err.getErrorMsg();
        if (!StringUtils.isEmpty(msg)) {
            showToast(context, msg);
        }
    }

    /**
     * Handles the session/account errors and returns null for them; any other error is returned
     * for the caller to show.
     */
    public static Error handleError(Context context, Error err) {
        // Sorts errors the same way as the four-argument form but leaves showing them to the
        // caller: code 100003 starts a re-login and returns null, while code 1 comes back
        // unchanged.
        if (err == null || err.getCode() == 0) {
            return null;
        }
        if (handleLoginError(context, err)) {
            return null;
        }
        return err;
    }

    private static boolean handleLoginError(Context context, Error err) {
        // The application context is used so that the background re-login and the logout hold no
        // activity; with no context, the application object is used.
        final Context ctx = context != null ? context.getApplicationContext() : HaoQiuApplication.app;
        int code = err.getCode();
        if (isReLoginCode(code)) {
            reLogin(ctx);
            return true;
        }
        if (isLogoutCode(code)) {
            UserManager.logOut(ctx, false);
            // Code 100009 logs out without a message; the other logout codes show the server's
            // text when there is some.
            if (code != 100009 && !StringUtils.isEmpty(err.getErrorMsg())) {
                showToast(ctx, err.getErrorMsg());
            }
            return true;
        }
        return false;
    }

    private static void reLogin(final Context context) {
        // Without a saved phone number there is nothing to log in with, so no task starts.
        if (context == null || StringUtils.isEmpty(UserManager.getPhoneNum(context))) {
            return;
        }
        // The login runs on an AsyncTask background thread. handleLoginError returns true at once,
        // before the new session exists, so the request that failed is not repeated here.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    String group = SharedPreferencesManager.getStringByKey(context, Constants.GROUP_DATA);
                    // Rebuilds the login from saved values: phone, device id, model, platform, OS
                    // release and app version joined by a comma, saved password, last coordinates,
                    // device token and group data.
                    PublicLogin data = UserService.publicLogin(StringUtils.judgeNull(UserManager.getPhoneNum(context)),
                            AndroidUtils.getImeiId(context), Build.MODEL, "Android",
                            Build.VERSION.RELEASE + "," + HQUtil.getVersion(context), UserManager.getPwd(context),
                            SharedPreferencesManager.getStringByKey(context, "latest_longitude"),
                            SharedPreferencesManager.getStringByKey(context, "latest_latitude"),
                            SharedPreferencesManager.getStringByKey(context, "DeviceToken"), group, "", "");
                    // Only a response carrying login data replaces the saved session; any
                    // exception is printed and the old session stays.
                    if (data != null && data.getLogin() != null) {
                        SharedPreferencesManager.saveSessionUser(context, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    // ---- 提示与键盘 ----

    public static void showToast(Context context, String msg) {
        // A null context falls back to the application object; a null message, or a context that
        // is still null, shows nothing.
        if (context == null) {
            context = HaoQiuApplication.app;
        }
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            context = HaoQiuApplication.app;
        }
        if (context != null) {
            // Resolves the string first and then reuses the text overload.
            showToast(context, context.getString(resId));
        }
    }

    public static void hideSoft(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view only supplies the window token, so any view in the same window can be passed.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoft(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard instead of only showing it: SHOW_FORCED is the flag for opening
            // and HIDE_IMPLICIT_ONLY the condition for closing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** 让输入框获得焦点并弹出键盘 */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        // Focus is enabled and requested first; the window's soft input mode then asks for the
        // keyboard to be visible for that focused field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 发布状态条: show=true shows the progress bar; otherwise the bar hides and, when a status view
     * is given, it shows the result (success or failure).
     */
    public static void setStatusBar(boolean show, Context context, boolean success, TextView status, View progress) {
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (!show && status != null) {
            status.setVisibility(View.VISIBLE);
            // A successful result shows text_status_public_1, a failed one text_status_public_2.
            status.setText(success ? R.string.text_status_public_1 : R.string.text_status_public_2);
        }
    }

    // ---- TabLayout ----

    /** 让每个标签的指示线与文字同宽: margins of 10dp on each tab. */
    public static void reflex(TabLayout tabLayout, Context context) {
        // Each tab gets 10 dp on the left and right, which is 30 px on each side at density 3.
        setTabMargins(tabLayout, dp2px(context, 10));
    }

    public static void reflexTablayout(TabLayout tabLayout, Context context) {
        setTabMargins(tabLayout, dp2px(context, 15));
    }

    public static void setIndicator(TabLayout tabLayout, Context context) {
        setTabMargins(tabLayout, dp2px(context, 20));
    }

    public static void reflexMainTab(TabLayout tabLayout, Context context, int margin) {
        // The margin here is already in pixels, unlike the dp values of the other three methods.
        setTabMargins(tabLayout, margin);
    }

    private static void setTabMargins(final TabLayout tabLayout, final int margin) {
        if (tabLayout == null) {
            return;
        }
        // Posted so it runs after the TabLayout has built its tabs; before that the strip may have
        // no children.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child is taken as the tab strip; if there is no child or it is not a
                // ViewGroup, the tabs stay untouched.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    // Padding is cleared so that only the margins set the space around each tab's
                    // content.
                    tab.setPadding(0, 0, 0, 0);
                    ViewGroup.LayoutParams lp = tab.getLayoutParams();
                    // Margins are applied only to LinearLayout params; a tab with other params
                    // keeps its own margins.
                    if (lp instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tab.setLayoutParams(params);
                    }
                    tab.invalidate();
                }
            }
        });
    }

    // ---- 对话框 ----

    public static Dialog showBottomDialog(Context context, View view) {
        // Uses wrap-content height, the bottom_dialog_style theme and animation 0, which keeps the
        // style's own animation.
        return showBottomStyleDialog(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.bottom_dialog_style, 0);
    }

    /** 底部弹出的对话框 */
    public static Dialog showBottomStyleDialog(Context context, View view, int height, int style, int animStyle) {
        // Tapping outside closes the dialog. The window spans the full width at the bottom with
        // the given height, and the dialog is already showing when it is returned.
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // An animation value of 0 means the style's window animation is not overridden.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            window.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }

    // ---- 尺寸与视图 ----

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the density and the cast truncates: 10 dp at density 2.75
        // is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The fallback is 24 dp through dp2px, so it is truncated where ScreenUtils rounds.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24);
    }

    /** 视图是否有部分在屏幕内 */
    public static boolean isInScreen(Context context, View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect is true when any part of the view shows on screen; the rectangle
        // itself is not used.
        return view.getGlobalVisibleRect(rect);
    }

    /** 把视图按给定大小画成图片 */
    public static Bitmap getViewBitmap(View view, int width, int height) {
        // Measured and laid out at exactly the given size at (0,0) so that even a detached view
        // can be drawn. No background is filled, so transparent parts stay transparent.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String getAppMetaData(Context context, String key) {
        if (context == null || StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            // Reads the meta-data entries declared for the application. A value comes back as its
            // toString text, so a number comes back as a decimal string, and a missing key gives
            // null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                return value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---- 数据 ----

    /** 数组从大到小排列 */
    public static int[] getMax(int[] arr) {
        // Works on a copy, so the caller's array stays unchanged; it sorts ascending and then
        // reverses, so [3, 1, 2] becomes [1, 2, 3] and then [3, 2, 1].
        int[] sorted = Arrays.copyOf(arr, arr.length);
        Arrays.sort(sorted);
        // Swaps pairs from both ends up to the middle; with an odd length the middle element stays
        // in place.
        for (int i = 0; i < sorted.length / 2; i++) {
            int t = sorted[i];
            sorted[i] = sorted[sorted.length - 1 - i];
            sorted[sorted.length - 1 - i] = t;
        }
        return sorted;
    }

    /** Map 转为 JSON: one one-key object per entry, the value as a string; JSON2map reads it back. */
    public static String mapToJSON(Map<Integer, Integer> map) {
        JSONArray array = new JSONArray();
        if (map == null) {
            // A null map gives "[]".
            return array.toString();
        }
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            JSONObject object = new JSONObject();
            try {
                // Keys and values are written as strings in the map's iteration order: {1=5, 2=7}
                // becomes [{"1":"5"},{"2":"7"}]. A null value becomes the text "null".
                object.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /** JSON 转为 Map; null when the text is not such JSON. */
    public static Map<Integer, Integer> JSON2map(String json) {
        // Null or empty text gives null, not an empty map.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            Map<Integer, Integer> map = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // An object may hold several keys, and a repeated key keeps the last value
                    // read. Any key or value that isn't integer text, or any element that isn't an
                    // object, makes the whole result null.
                    map.put(Integer.valueOf(key), Integer.valueOf(object.getString(key)));
                }
            }
            return map;
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---- 文件与图片 ----

    /** 大文件分片: {分片数, 分片大小} */
    public static int[] calcBigFilePartNumAndSize(String path) {
        // A null path, or a path with no file (File.length gives 0), yields 0 parts.
        long length = path == null ? 0 : new File(path).length();
        // Rounds up: 1,200,000 bytes in 524,288-byte parts gives (1,200,000 + 524,287) / 524,288 =
        // 3 parts, the last one 151,424 bytes long.
        int num = (int) ((length + PART_SIZE - 1) / PART_SIZE);
        return new int[]{num, PART_SIZE};
    }

    /** 读出第 partId 片 (从 1 起) 的 Base64 */
    public static String readBigFilePartBase64(String path, int partId, int partSize) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            // partId counts from 1, and the product is taken as a long so large offsets don't
            // overflow int; part 3 of 524,288-byte parts starts at 1,048,576.
            long start = (long) (partId - 1) * partSize;
            // A part that starts at or past the end of the file gives an empty string instead of
            // an error.
            if (start >= file.length()) {
                return "";
            }
            // The last part is shorter: for the 1,200,000-byte file, part 3 reads min(524,288,
            // 151,424) = 151,424 bytes.
            int len = (int) Math.min(partSize, file.length() - start);
            byte[] buf = new byte[len];
            file.seek(start);
            file.readFully(buf);
            // NO_WRAP keeps the Base64 text on one line, with no line breaks.
            return Base64.encodeToString(buf, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closed in every outcome, including the early empty return.
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 图片文件转二进制 */
    public static ByteBuffer image2byte(String path) {
        if (path == null) {
            // A null path gives an empty buffer, never null.
            return ByteBuffer.allocate(0);
        }
        File file = new File(path);
        if (!file.exists()) {
            // With no file at the path, decodeFile yields null and the bitmap overload returns an
            // empty buffer.
            return image2byte(BitmapFactory.decodeFile(path));
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies the file's bytes unchanged, so its format and quality are kept, unlike the
            // bitmap overload, which re-encodes as JPEG.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return ByteBuffer.wrap(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives an empty buffer, and the stream is closed in finally either way.
            return ByteBuffer.allocate(0);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 图片转二进制 (JPEG) */
    public static ByteBuffer image2byte(Bitmap bitmap) {
        if (bitmap == null) {
            return ByteBuffer.allocate(0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 90, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return ByteBuffer.wrap(out.toByteArray());
    }

    /** 视频第一帧 */
    public static Bitmap createVideoThumbnail(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // getFrameAtTime(0) gives a frame at or near the start of the video. A path that can't
            // be opened throws a runtime exception, which returns null.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Released in every case because the retriever holds native resources; a failure
                // while releasing is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
