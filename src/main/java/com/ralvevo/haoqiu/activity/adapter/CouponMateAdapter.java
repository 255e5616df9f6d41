/*
 * Binds a list of CouponAward items into coupon rows for a ListView and routes taps by each
 * coupon's use status. getView reuses rows through a ViewHolder kept in the view tag, then styles
 * the row: status 1 shows a check icon reflecting isSelected, -1 switches all text to white on
 * another background, and 0 shows the tint label. A tap on a status-1 coupon returns it to the
 * calling screen as the "coupon" extra and closes that screen. A status -1 tap opens
 * CouponDetailActivity with the same extra, and any other status shows a toast. Rows enter the
 * list only through refresh and addData.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.CouponDetailActivity;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ViewInjector;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponMateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and never replaced; refresh and addData copy the caller's elements into
     * it rather than keeping the caller's list.
     */
    private List<CouponAward> listContents = new ArrayList<>();
    private boolean isShowView = true;

    public CouponMateAdapter(Context context) {
        this.context = context;
    }

    public CouponMateAdapter(Context context, boolean isShowView) {
        this.context = context;
        this.isShowView = isShowView;
    }


    @Override
    public int getCount() {
        return listContents.size();
    }

    @Override
    public Object getItem(int position) {
        return listContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated, its child views
        // are found once in the holder, and the holder is kept in the tag so later binds skip the
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.coupon_item, null);
            holder = new ViewHolder(convertView);
            ViewInjector.initInjectedView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CouponAward coupon = listContents.get(position);
        // The stored amount is divided by 100 before it is shown as text next to the unit label.
        holder.tv_coupon.setText(coupon.getCoupon_amount() / 100 + "");
        holder.tv_coupon_name.setText(coupon.getCoupon_name());
        holder.tv_coupon_end_date.setText("有效期至：" + DateUtil.formatDate(coupon.getExpire_time()));
        holder.tv_coupon_limit.setText(coupon.getCoupon_description());
        // Reset on every bind because the row may be reused from a status-0 coupon, and the
        // status-0 block below turns the label on.
        holder.tv_coupon_tint.setVisibility(View.GONE);
        // The three status blocks below are separate ifs, and a status other than 1, -1 or 0
        // changes nothing here except hiding the check icon.
        if (coupon.getUse_status() == 1) {
            holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_sel_bg);
            holder.tv_coupon.setTextColor(context.getResources().getColor(R.color.black_545454));
            holder.tv_coupon_unit.setTextColor(context.getResources().getColor(R.color.black_545454));
            holder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.black_545454));
            holder.tv_coupon_limit.setTextColor(context.getResources().getColor(R.color.unclickable));
            holder.tv_coupon_end_date.setTextColor(context.getResources().getColor(R.color.unclickable));
            holder.ivSel.setVisibility(View.VISIBLE);
            if (coupon.isSelected()) {
                holder.ivSel.setImageResource(R.mipmap.ic_red_abc_check_sel);
            } else {
                holder.ivSel.setImageResource(R.mipmap.ic_red_abc_check_nor);
            }
        }else {
            // Hidden for every status except 1, so a reused row does not keep the icon.
            holder.ivSel.setVisibility(View.GONE);
        }
        if (coupon.getUse_status() == -1) {
            holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_enabled);
            holder.tv_coupon.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_coupon_unit.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_coupon_limit.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_coupon_end_date.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (coupon.getUse_status() == 0) {
            holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_sel_bg);
            holder.tv_coupon.setTextColor(context.getResources().getColor(R.color.black_545454));
            holder.tv_coupon_unit.setTextColor(context.getResources().getColor(R.color.black_545454));
            holder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.black_545454));
            holder.tv_coupon_limit.setTextColor(context.getResources().getColor(R.color.unclickable));
            holder.tv_coupon_end_date.setTextColor(context.getResources().getColor(R.color.unclickable));
            holder.tv_coupon_tint.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so it captures this row's coupon rather than one from
        // an earlier bind of the reused view.
        holder.rl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read at click time from the captured coupon object, so a change to
                // that object after binding takes effect without a rebind.
                if (coupon.getUse_status() == 1) {
                    // Returning the coupon needs the adapter's context to be a BaseActivity, and
                    // that activity should have been started for a result; otherwise the cast
                    // throws.
                    Intent intent = new Intent();
                    intent.putExtra("coupon", coupon);
                    ((BaseActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((BaseActivity) context).finish();
                } else if (coupon.getUse_status() == -1) {
                    Intent intent = new Intent(context, CouponDetailActivity.class);
                    intent.putExtra("coupon", coupon);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show("不能使用");
                }
            }
        });
        return convertView;
    }

    /**
     * Clears the rows and then copies in the given list's elements. The list is raw, so its
     * elements must be CouponAward, or getView's read of them fails.
     */
    public void refresh(List list) {
        listContents.clear();
        listContents.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows without clearing them, then redraws.
     */
    public void addData(List list) {
        listContents.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views, found by id once when the row is inflated.
     */
    class ViewHolder {
        TextView tv_coupon;
        TextView tv_coupon_unit;
        TextView tv_coupon_name;
        TextView tv_coupon_limit;
        RelativeLayout rl_coupon;
        View view;
        TextView tv_coupon_end_date;
        TextView tv_coupon_tint;
        LinearLayout llCouponData;
        ImageView ivSel;

        ViewHolder(View view) {
            this.view = view.findViewById(R.id.view);
            tv_coupon_unit = (TextView) view.findViewById(R.id.tv_coupon_unit);
            tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
            tv_coupon_tint = (TextView) view.findViewById(R.id.tv_coupon_tint);
            llCouponData = (LinearLayout) view.findViewById(R.id.ll_coupon_data);
            ivSel = (ImageView) view.findViewById(R.id.iv_sel);
            tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
            tv_coupon_end_date = (TextView) view.findViewById(R.id.tv_coupon_end_date);
            tv_coupon_limit = (TextView) view.findViewById(R.id.tv_coupon_limit);
            rl_coupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        }
    }
}
