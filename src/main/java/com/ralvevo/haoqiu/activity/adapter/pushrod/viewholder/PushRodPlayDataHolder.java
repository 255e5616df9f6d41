/*
 * Binds one day of swing records: a date header, the day's swing count and a vertical list of
 * child rows, one per record. The adapter sets the header's visibility through setShowTitle.
 * fillData sets the date, count and divider, then setChilderHolder resizes the child container to
 * the record list and fills each row. Rows are reused across binds, and image addresses kept in
 * view tags skip reloading an unchanged image. Tapping a row opens the detail screen for that
 * record's id.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.DatePlayDataBean;
import cn.com.valralia.tf.simulate.PlayDataBean;
import cn.com.valralia.tf.simulate.StatDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.mypushrod.PushRodDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class PushRodPlayDataHolder extends BaseRecyclerViewHolder<DatePlayDataBean> {

    TextView tvSwingDate;
    TextView tvSwingAcount;
    LinearLayout llHead;
    LinearLayout llCenterData;
    View viewLine;

    public PushRodPlayDataHolder(View view, Context context) {
        super(view, context);
        View.inflate(context, R.layout.item_push_rod_playing_data, null);
        tvSwingDate = (TextView) view.findViewById(R.id.tv_swing_date);
        tvSwingAcount = (TextView) view.findViewById(R.id.tv_swing_acount);
        llHead = (LinearLayout) view.findViewById(R.id.ll_head);
        llCenterData = (LinearLayout) view.findViewById(R.id.ll_center_data);
        viewLine = view.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(final DatePlayDataBean data, final int position) {
        super.fillData(data, position);
        if (data == null) {
            return;
        }
        // The top divider shows for every group except the first.
        viewLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        tvSwingDate.setText(data.getDate());
        // The count comes from the bean's total, not from the size of the record list.
        tvSwingAcount.setText("挥杆次数" + data.getTotalCount() + "次");
        setChilderHolder(data);
    }

    public void setChilderHolder(final DatePlayDataBean data) {
        final List<PlayDataBean> dataList = data.getDataList();
        // An empty or null list returns before resizing, so rows from a previous bind stay as they
        // were.
        if (dataList == null || dataList.size() == 0) return;
        // Match the number of child rows to the data size
        if (llCenterData.getChildCount() < dataList.size()) {
            setaddView(dataList.size() - llCenterData.getChildCount());
        } else if (llCenterData.getChildCount() > dataList.size()) {
            // For example, 5 rows and 3 records call reomveChildView(5, 3), which removes the
            // first row twice and leaves 3 rows.
            reomveChildView(llCenterData.getChildCount(), dataList.size());
        }
        for (int i = 0; i < dataList.size(); i++) {
            final PlayDataBean playDateBean = dataList.get(i);
            if (playDateBean == null) {
                // A null record is skipped, so its row keeps whatever it showed before.
                continue;
            }
            View childView = llCenterData.getChildAt(i);
            // Child views are looked up again on every bind, because this ViewHolder is not
            // stored.
            ViewHolder holder = new ViewHolder(childView);
            // The image URL is stored as the view's tag so the same image is not loaded again on
            // rebind; a null play image is not loaded.
            if (playDateBean.getPlayImage() != null && !playDateBean.getPlayImage().equals(holder.ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(holder.ivHead, playDateBean.getPlayImage());
                holder.ivHead.setTag(playDateBean.getPlayImage());
            }
            holder.llNone.setVisibility(StringUtils.isEmpty(playDateBean.getPlayImage()) ? View.VISIBLE : View.GONE);
            holder.ivPlay.setVisibility(StringUtils.isEmpty(playDateBean.getPlayImage()) ? View.GONE : View.VISIBLE);
            // Same tag check for the orientation image, which is also not loaded when null.
            if (playDateBean.getOrientationImage() != null && !playDateBean.getOrientationImage().equals(holder.ivType.getTag())) {
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(holder.ivType, playDateBean.getOrientationImage());
                holder.ivType.setTag(playDateBean.getOrientationImage());
            }
            // The first three stat entries fill the row's three value and label pairs in list
            // order; fewer than three leaves those texts unchanged.
            List<StatDataBean> textList = playDateBean.getTextList();
            if (textList != null && textList.size() >= 3) {
                holder.tvDisance.setText(textList.get(0).getValue());
                holder.tvUndisance.setText(textList.get(0).getKey());
                holder.tvSpeed.setText(textList.get(1).getValue());
                holder.tvUnspeed.setText(textList.get(1).getKey());
                holder.tvAngle.setText(textList.get(2).getValue());
                holder.tvUnangle.setText(textList.get(2).getKey());
            }
            // Only the very first row of the first group hides its divider: position 0 with i 0
            // hides it, while i 1 in group 0 and every row of later groups show it.
            holder.viewChildLine.setVisibility(position > 0 || i > 0 ? View.VISIBLE : View.GONE);
            // The listener is reset on each bind and captures this record.
            holder.llPlayingChildrenData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, PushRodDetailActivity.class);
                    mIntent.putExtra("play_data_id", playDateBean.getDataId());
                    context.startActivity(mIntent);
                }
            });
        }
    }

    /**
     * Here position is the number of rows to add; each is inflated from the child layout and
     * appended at the end.
     */
    private void setaddView(int position) {
        for (int i = 0; i < position; i++) {
            View inflate = View.inflate(context, R.layout.item_push_rod_children_playing_data, null);
            llCenterData.addView(inflate);
        }
    }

    /**
     * Removes size minus size1 rows, taking index 0 each time as later rows shift down; when size
     * is not above size1 the loop does nothing.
     */
    private void reomveChildView(int size, int size1) {
        for (int i = 0; i < size - size1; i++) {
            llCenterData.removeViewAt(0);
        }
    }

    /**
     * The adapter calls this after fillData to show or hide the date header.
     */
    public void setShowTitle(boolean show) {
        llHead.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Lookup of one child row's views, built fresh for each row on each bind.
     */
    class ViewHolder {
        View viewChildLine;
        ImageView ivHead;
        ImageView ivType;
        TextView tvDisance;
        TextView tvUndisance;
        TextView tvSpeed;
        TextView tvUnspeed;
        TextView tvAngle;
        TextView tvUnangle;
        LinearLayout llPlayingChildrenData;
        LinearLayout llNone;
        ImageView ivPlay;

        ViewHolder(View view) {
            viewChildLine = view.findViewById(R.id.view_child_line);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            tvDisance = (TextView) view.findViewById(R.id.tv_disance);
            tvUndisance = (TextView) view.findViewById(R.id.tv_undisance);
            tvSpeed = (TextView) view.findViewById(R.id.tv_speed);
            tvUnspeed = (TextView) view.findViewById(R.id.tv_unspeed);
            tvAngle = (TextView) view.findViewById(R.id.tv_angle);
            tvUnangle = (TextView) view.findViewById(R.id.tv_unangle);
            llPlayingChildrenData = (LinearLayout) view.findViewById(R.id.ll_playing_children_data);
            llNone = (LinearLayout) view.findViewById(R.id.ll_none);
            ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        }
    }
}
