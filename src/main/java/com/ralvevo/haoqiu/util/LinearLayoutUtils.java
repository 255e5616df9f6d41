/*
 * Lays out up to ten hot-search labels as wrapped rows inside linearLayout. The content string is
 * split, each piece becomes a TextView from item_hot_search, and pieces are added to a horizontal
 * row until an estimated width passes the screen width minus 13dp; the row is then committed and a
 * new one begun. Tapping a label hands its text to the hosting SearchGroundActivity and starts its
 * type-3 request.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.SearchGroundActivity;

public class LinearLayoutUtils {
    /**
     * 自动排列子布局 热门搜索
     *
     * @param context
     * @param linearLayout
     * @param content
     */
    public static void addLabelsInLinearLayout(final Context context, final LinearLayout linearLayout, String content, String splitString) {

        // Any null argument or empty content returns without adding views.
        if (content == null || content.isEmpty() || context == null || linearLayout == null || splitString == null) {
            return;
        }

        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        int areaWidth = windowManager.getDefaultDisplay().getWidth()
                - DataTools.dip2px(context, 13);
        // splitString is a regular expression for String.split, so characters such as '|' or '.'
        // need escaping.
        String[] labels = content.split(splitString);

        int labelPos = 0;
        int labelsSize = labels.length;
        // Labels past the tenth are dropped.
        if (labels.length > 10) {
            labelsSize = 10;
        }

        int lastWidth = 0;
        boolean isFirst = true;
        LinearLayout currentLayout = null;
        LinearLayout.LayoutParams layoutParams = null;
        while (labelPos < labelsSize) {
            // Starting a row: a new LinearLayout (horizontal by default) with 2dp margins, 4dp of
            // which are counted into lastWidth.
            if (isFirst) {

                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DataTools.dip2px(context, 2),
                        DataTools.dip2px(context, 2), DataTools.dip2px(context, 2), DataTools.dip2px(context, 2));
                lastWidth += DataTools.dip2px(context, 4);
                currentLayout = new LinearLayout(context);
                currentLayout.setLayoutParams(layoutParams);
            }
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left gap counted for width is 13.3dp for a row's first label and 7dp for later
            // ones.
            if (isFirst) {
                lastWidth += DataTools.dip2px(context, 10 + 3.3f);
                labelParams.setMargins(DataTools.dip2px(context, 10 + 3.3f), 0, 0, 0);
            } else {
                lastWidth += DataTools.dip2px(context, 10 - 3);
                labelParams.setMargins(DataTools.dip2px(context, 10 - 3), 0, 0, 0);
            }
            TextView textView = (TextView) View.inflate(context,R.layout.item_hot_search,null);
            textView.setText(labels[labelPos]);
            textView.setTag(labels[labelPos]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(26, 14, 26, 14);
            textView.setTextSize(12);
            textView.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
            textView.setBackgroundResource(R.drawable.bg_hot_club);
            // These margins replace the ones set just above and are the ones applied; the 13.3dp
            // and 7dp values only feed lastWidth.
            labelParams.setMargins(DataTools.dip2px(context,10),20,0,0);
            textView.setLayoutParams(labelParams);
            textView.setOnClickListener(view -> {
                // context must be a SearchGroundActivity when a label is clicked, or this cast
                // throws ClassCastException.
                SearchGroundActivity activity = ((SearchGroundActivity)context);
                activity.clubName = (String) view.getTag();
                activity.run(3);
            });

            textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lastWidth += textView.getMeasuredWidth();

            // 超出一行宽度时换到新的一行
            if (lastWidth > areaWidth && !isFirst) {
                linearLayout.addView(currentLayout);
                lastWidth = 0;
                isFirst = true;
            } else {
                labelPos++;
                isFirst = false;
                currentLayout.addView(textView);
                // The last row is added only once the final label lands in it.
                if (labelPos == labelsSize) {
                    linearLayout.addView(currentLayout);
                }
            }
        }
    }
}
