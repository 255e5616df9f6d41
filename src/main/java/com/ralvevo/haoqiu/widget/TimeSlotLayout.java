/*
 * Builds a vertical column of time labels from a list of time slots. setDataList stores the list
 * and inflates one item_time_slot row for each slot's start time, plus one extra row for the last
 * slot's end time. Each label is formatted with DateUtil.formathour, and everything from character
 * index 3 onward is drawn at 80% size.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.VirtualSeatSpecTimeBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

public class TimeSlotLayout extends LinearLayout {


    private Context context;
    private List<VirtualSeatSpecTimeBean> dataList;
    private int width;

    public TimeSlotLayout(Context context) {
        super(context);
        this.context = context;
    }

    public TimeSlotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TimeSlotLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Each call runs initView, which inflates and appends a new set of rows. The list needs at
     * least one element, because the extra row reads its last entry.
     */
    public void setDataList(List dataList) {
        this.dataList = dataList;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        width = ScreenUtils.getScreenWidth(context);
    }

    private void initView() {
        setOrientation(VERTICAL);
        // The loop runs size + 1 times. For 3 slots, rows 0 to 2 show start times and row 3 shows
        // the end time of slot 2.
        for (int i = 0; i <= dataList.size(); i++) {
            View inflate = View.inflate(context, R.layout.item_time_slot, null);
            TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);

            // Drops the extra top and bottom font padding, so the label height is just the glyph
            // box.
            tvTime.setIncludeFontPadding(false);
            if (i < dataList.size()) {
                SpannableString spannableString = new SpannableString(DateUtil.formathour(dataList.get(i).getStartTime()));
                // The span starts at index 3, so the formatted text needs at least 3 characters.
                // The first three stay full size and the rest shrink to 0.8.
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 3, DateUtil.formathour(dataList.get(i).getStartTime()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTime.setText(spannableString);

            } else {
                // the extra last row shows the end time of the last slot
                SpannableString spannableString = new SpannableString(DateUtil.formathour(dataList.get(dataList.size() - 1).getEndTime()));
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 3, DateUtil.formathour(dataList.get(dataList.size() - 1).getEndTime()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTime.setText(spannableString);
            }

            addView(inflate);
        }
    }
}
