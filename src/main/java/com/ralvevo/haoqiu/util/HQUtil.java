/*
 * Static helpers used by the booking screens. They read the app's version, shorten or format date
 * texts, size lists and grids to their full height so they can sit inside a scroll view, map order
 * and pay codes to texts, find the position to search from, and tell whether the phone is on wifi.
 * All of them are stateless except the position, which comes from the application object or the
 * saved preferences.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the booking screens: app version, dates, list heights inside scroll views,
 * order texts and the position to search from.
 */
public class HQUtil {

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version, and getVersionCode gives 0, instead of
            // throwing.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd" of a date text or of a time in milliseconds. */
    public static String formatDate(String date) {
        return format(date, "yyyy-MM-dd", 10);
    }

    /** The date of a date text from the server ("yyyy-MM-dd"). */
    public static String formatDateFromServer(String date) {
        return formatDate(date);
    }

    /** "yyyy-MM-dd HH:mm" of a date-time text or of a time in milliseconds. */
    public static String formatDates(String date) {
        return format(date, "yyyy-MM-dd HH:mm", 16);
    }

    private static String format(String date, String pattern, int length) {
        if (date == null) {
            return "";
        }
        date = date.trim();
        // Texts of 10 to 13 digits are taken as times: 10 digits are seconds and are multiplied by
        // 1000, 11 to 13 digits are milliseconds. Any other text is cut to length, so a date-time
        // text with formatDate keeps only its first 10 characters.
        if (date.matches("\\d{10,13}")) {
            long time = Long.parseLong(date);
            if (date.length() == 10) {
                time *= 1000;
            }
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        }
        return date.length() > length ? date.substring(0, length) : date;
    }

    /** Makes a list (or grid) inside a scroll view as tall as all its rows. */
    public static void setListViewHeightBasedOnChildren(AbsListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int columns = 1;
        int spacing = 0;
        if (listView instanceof GridView) {
            columns = Math.max(1, ((GridView) listView).getNumColumns());
            spacing = ((GridView) listView).getVerticalSpacing();
        } else if (listView instanceof ListView) {
            spacing = ((ListView) listView).getDividerHeight();
        }
        // Rows are rounded up: 7 items in 3 columns give 3 rows.
        int rows = (count + columns - 1) / columns;
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            // Only the first item of each row is measured, so every row is taken to be as tall as
            // its first item.
            View item = adapter.getView(row * columns, null, listView);
            // Measured with no size limit, so items whose height depends on their width may be
            // measured differently than when laid out.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Spacing is counted once between rows: 3 rows of 100 with spacing 10 and no padding give
        // 320.
        params.height = totalHeight + spacing * Math.max(0, rows - 1) + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /** Makes an expandable list inside a scroll view as tall as its groups and open children. */
    public static void setExpandListViewHeight(ExpandableListView listView) {
        setExpandListViewHeight(listView, -1);
    }

    /**
     * As above, counting the children of groupPosition as open when it is closed now (about to
     * open) and as closed when it is open now.
     */
    public static void setExpandListViewHeight(ExpandableListView listView, int groupPosition) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int rows = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // The group view is made for its current state, even when groupPosition flips that
            // state for its children below.
            View group = adapter.getGroupView(i, listView.isGroupExpanded(i), null, listView);
            group.measure(0, 0);
            totalHeight += group.getMeasuredHeight();
            rows++;
            boolean open = listView.isGroupExpanded(i);
            // The group about to be toggled is counted in its next state, so the height can be set
            // before the list expands or collapses it.
            if (i == groupPosition) {
                open = !open;
            }
            if (open) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View child = adapter.getChildView(i, j, j == adapter.getChildrenCount(i) - 1, null, listView);
                    child.measure(0, 0);
                    totalHeight += child.getMeasuredHeight();
                    rows++;
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider between each pair of rows, groups and children together; the list's padding
        // is not added.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, rows - 1);
        listView.setLayoutParams(params);
    }

    /** The number in a search range such as "100公里" ("100"). */
    public static String getDistance(String scope) {
        if (scope == null) {
            return "";
        }
        // Every non-digit is removed, so "100公里" gives "100"; text with no digits gives an empty
        // string.
        String digits = scope.replaceAll("[^0-9]", "");
        return digits;
    }

    public static String getPayType(Context context, int payType) {
        return TeetimeUtils.getPayType(context, payType);
    }

    /** The text of a tee-time order state. */
    public static String getOrderStatus(Context context, int orderState) {
        // States 3 and 4 both read as cancelled, 7 and 8 as closed; unknown states give an empty
        // text.
        switch (orderState) {
            case 1:
                return context.getString(R.string.text_order_status_success);
            case 2:
                return context.getString(R.string.text_order_status_doing);
            case 3:
            case 4:
                return context.getString(R.string.text_order_status_canceled);
            case 5:
                return context.getString(R.string.text_order_status_wait);
            case 6:
                return context.getString(R.string.text_order_status_wait_pay);
            case 7:
            case 8:
                return context.getString(R.string.text_order_status_close);
            default:
                return "";
        }
    }

    /** The longitude to search from: the located one, else the last saved one. */
    public static String getLongitude(Context context) {
        // The position held by the application is preferred; the saved key is used when the app
        // has none, and may itself be missing.
        HaoQiuApplication app = HaoQiuApplication.app;
        if (app != null && app.getLongitude() != null) {
            return app.getLongitude();
        }
        return SharedPreferencesManager.getStringByKey(context, "latest_longitude");
    }

    public static String getLatitude(Context context) {
        HaoQiuApplication app = HaoQiuApplication.app;
        if (app != null && app.getLatitude() != null) {
            return app.getLatitude();
        }
        return SharedPreferencesManager.getStringByKey(context, "latest_latitude");
    }

    /** Whether the phone is on wifi (where a video may start playing by itself). */
    public static boolean NetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, a network still connecting, or mobile data all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
