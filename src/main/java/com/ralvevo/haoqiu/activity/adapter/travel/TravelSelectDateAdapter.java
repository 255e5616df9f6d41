/*
 * Renders each month of a travel date list as a calendar grid of six rows of seven cells, filled
 * in order from the month's day list. getView finds the first day's weekday with
 * TravelUtils.dayForWeek and hides the cells before it. It then passes each remaining cell a
 * running day index to setItemData, which shows, styles and tags the cell, or hides it once the
 * days run out. Chooseable cells receive the touch listener when they are bound, along with tags
 * naming their day.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.travel.TravelDateDay;
import com.ralvevo.haoqiu.domain.travel.TravelDateMonth;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TravelUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TravelSelectDateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used as given by getCount and getView, so it must be non-null.
     */
    private List<TravelDateMonth> data;
    private View.OnTouchListener onClickListener;
    /**
     * The colors are resolved once per adapter; bg_roundangle_249df3 holds a drawable resource id,
     * applied with setBackgroundResource.
     */
    private int color_333333, color_ffffff, color_999999, color_249df3, bg_roundangle_249df3;

    public TravelSelectDateAdapter(Context context, List<TravelDateMonth> data) {
        this.context = context;
        this.data = data;
        color_333333 = context.getResources().getColor(R.color.font_333333);
        color_ffffff = context.getResources().getColor(R.color.white);
        color_999999 = context.getResources().getColor(R.color.font_999999);
        color_249df3 = context.getResources().getColor(R.color.color_249df3);
        bg_roundangle_249df3 = R.drawable.bg_roundangle4_249df3;
    }

    /**
     * Cells take the listener when they are bound, so a listener set later reaches only cells
     * bound after that.
     */
    public void setOnClickListener(View.OnTouchListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travel_date, null);
            holder.tvYearMonth = (TextView) convertView.findViewById(R.id.tv_year_month);
            holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.ll_line1);
            holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.ll_line2);
            holder.linearLayout3 = (LinearLayout) convertView.findViewById(R.id.ll_line3);
            holder.linearLayout4 = (LinearLayout) convertView.findViewById(R.id.ll_line4);
            holder.linearLayout5 = (LinearLayout) convertView.findViewById(R.id.ll_line5);
            holder.linearLayout6 = (LinearLayout) convertView.findViewById(R.id.ll_line6);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TravelDateMonth travelDateMonth = data.get(position);
        holder.tvYearMonth.setText(travelDateMonth.getStrYearTitle());
        // The month needs at least one day, since its first day sets the offset; an offset of 3
        // hides columns 0 to 2 of the first row.
        int item = TravelUtils.dayForWeek(travelDateMonth.getDays1().get(0).getYearMonthDay());
        if (item > 0) {
            for (int i = 0; i < item; i++) {
                setItemNoData(holder.linearLayout1, i);
            }
        }
        // first row starts at the weekday of the month's first day, the other rows fill all seven columns
        int startData = 0;
        for (int i = item; i < 7; i++) {
            setItemData(holder.linearLayout1, travelDateMonth, startData++, position, i);
        }
        // With an offset of 3, row one takes indices 0 to 3 and rows two to five take 4 to 31. A
        // 31-day month therefore ends at index 30 in row five, column five, and setItemData hides
        // the rest, including all of row six.
        for (int i = 0; i < 7; i++) {
            setItemData(holder.linearLayout2, travelDateMonth, startData++, position, i);
        }
        for (int i = 0; i < 7; i++) {
            setItemData(holder.linearLayout3, travelDateMonth, startData++, position, i);
        }
        for (int i = 0; i < 7; i++) {
            setItemData(holder.linearLayout4, travelDateMonth, startData++, position, i);
        }
        for (int i = 0; i < 7; i++) {
            setItemData(holder.linearLayout5, travelDateMonth, startData++, position, i);
        }
        for (int i = 0; i < 7; i++) {
            setItemData(holder.linearLayout6, travelDateMonth, startData++, position, i);
        }
        return convertView;
    }

    /**
     * Each branch sets both text colors and the background, and visibility is reset to VISIBLE,
     * because row views are recycled and would otherwise keep a previous month's state.
     */
    private void setItemData(LinearLayout linearLayout, TravelDateMonth travelDateMonth, int index, int position, int week) {

        if (index < travelDateMonth.getDays1().size() && week < 7) {
            TravelDateDay travelDateDay = travelDateMonth.getDays1().get(index);
            View view = linearLayout.getChildAt(week);
            TextView tvDay = (TextView) view.findViewById(R.id.tv_day);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_travel_detail);
            LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            llItem.setVisibility(View.VISIBLE);
            tvDay.setText(travelDateDay.getStrDay());
            tvPrice.setText(StringUtils.isEmpty(travelDateDay.getStrPrice()) ? "" : "￥" + travelDateDay.getStrPrice());
            // Days that are not chooseable get no listener, so touching them does nothing.
            llItem.setOnTouchListener(travelDateDay.isChooseable() ? onClickListener : null);
            if (!travelDateDay.isChooseable()) {
                tvDay.setTextColor(color_999999);
                tvPrice.setTextColor(color_999999);
                llItem.setBackground(null);
            } else if (travelDateDay.isSelected()) {
                tvDay.setTextColor(color_ffffff);
                tvPrice.setTextColor(color_ffffff);
                llItem.setBackgroundResource(bg_roundangle_249df3);
            } else {
                // Columns 0 and 6 use the highlight color for unselected chooseable days.
                tvDay.setTextColor(week == 0 || week == 6 ? color_249df3 : color_333333);
                tvPrice.setTextColor(color_999999);
                llItem.setBackground(null);
            }
            // The tags identify the touched day: its spec list, its date, the month position in
            // this adapter and the day index within that month.
            llItem.setTag(R.id.travel_date_1, travelDateDay.getSpecList());
            llItem.setTag(R.id.travel_date_2, travelDateDay.getYearMonthDay());
            llItem.setTag(R.id.travel_date_3, position);
            llItem.setTag(R.id.travel_date_4, index);
        } else {
            View view = linearLayout.getChildAt(week);
            LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            llItem.setVisibility(View.GONE);
        }
    }

    private void setItemNoData(LinearLayout linearLayout, int i) {
        View view = linearLayout.getChildAt(i);
        LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        llItem.setVisibility(View.GONE);
    }

    /**
     * Every row layout must have at least seven children, since cells are fetched by column index.
     */
    class ViewHolder {
        TextView tvYearMonth;
        LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6;
    }
}
