/*
 * Lists a package's traveller types with a per-person price and a count with minus and plus
 * buttons. The price comes from getTradePrice, which picks the plain, common-VIP or VIP price by
 * the level set through setYGVipLevel. Counts are not changed here. Enabled buttons carry their
 * PackageSpecBean as tag and call the listener given to setListener, which can read the bean back
 * from the clicked view.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.PackageSpecBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class TravelPersonTypeAdapter extends BaseAdapter {
    private List<PackageSpecBean> data;
    private Context context;
    private View.OnClickListener listener;
    /**
     * Defaults to 0. getTradePrice maps it to one of the bean's prices.
     */
    private int YGVipLevel;
    public TravelPersonTypeAdapter(Context context, List<PackageSpecBean> data) {
        this.context = context;
        this.data = data;
    }


    public List<PackageSpecBean> getData() {
        return data;
    }

    /**
     * Copies into the existing list instead of replacing the reference, so the list passed to the
     * constructor is mutated. A null argument is ignored, and nothing is redrawn.
     */
    public void setData(List<PackageSpecBean> data) {
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return data != null?data.size():0;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_person_num, parent, false);
            holder = new ViewHolder();
            holder.tvNameTitle = (TextView) convertView.findViewById(R.id.tv_person_type);
            holder.tvNameSub = (TextView) convertView.findViewById(R.id.tv_person_sub);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_person_price);
            holder.tvPersonNum = (TextView) convertView.findViewById(R.id.tv_person_num);
            holder.ivMinus = (ImageView) convertView.findViewById(R.id.iv_person_minus);
            holder.ivPlus = (ImageView) convertView.findViewById(R.id.iv_person_plus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, data.get(position),position);
        return convertView;
    }
    /**
     * Levels at or below YG_VIP_LEVEL_NORMAL use the plain price, and the two VIP constants select
     * their own prices. Any other level leaves the price at 0.
     */
    public int getTradePrice(PackageSpecBean packageSpecBean){
        int price = 0;
        if (YGVipLevel <= VipManager.YG_VIP_LEVEL_NORMAL){
            price = packageSpecBean.getPrice();
        }else if (YGVipLevel == VipManager.YG_VIP_LEVEL_COMMON_VIP){
            price = packageSpecBean.getCommonVipPrice();
        }else if (YGVipLevel == VipManager.YG_VIP_LEVEL_VIP){
            price = packageSpecBean.getVipPrice();
        }
        return price;
    }
    private void setData(ViewHolder holder, PackageSpecBean item, int position) {
        if (holder == null || item == null) {
            return;
        }
        holder.tvNameTitle.setText(item.getSpecName());
        // The subtitle is the description wrapped by the text_kuohao format string, or blank when
        // the description is empty.
        holder.tvNameSub.setText(StringUtils.isEmpty(item.getSpecDesc()) ? "" : context.getResources().getString(R.string.text_kuohao, item.getSpecDesc()));
        // Integer division drops the remainder, so a trade price of 12999 shows as 129.
        int price = getTradePrice(item)/100;
        holder.tvPrice.setText(context.getResources().getString(R.string.text_price_each, price));
        holder.tvPersonNum.setText(String.valueOf(item.getCount()));
        // At a count of zero the minus button is disabled and greyed. Its tag and listener are not
        // cleared, so they stay from an earlier bind.
        if (item.getCount() == 0) {
            holder.ivMinus.setEnabled(false);
            holder.ivMinus.setImageResource(R.mipmap.icon_minus_gray);
        } else {
            holder.ivMinus.setEnabled(true);
            holder.ivMinus.setImageResource(R.mipmap.icon_minus_light);
            holder.ivMinus.setTag(item);
            holder.ivMinus.setOnClickListener(listener);
        }
        // Plus stays enabled up to a count of 100 and is disabled only above it: 100 is still
        // enabled, 101 is disabled.
        if (item.getCount() > 100) {
            holder.ivPlus.setEnabled(false);
            holder.ivPlus.setImageResource(R.mipmap.icon_plus_gray);
        } else {
            holder.ivPlus.setImageResource(R.mipmap.icon_plus_light);
            holder.ivPlus.setEnabled(true);
            holder.ivPlus.setTag(item);
            holder.ivPlus.setOnClickListener(listener);
        }

    }

    /**
     * Takes effect on the next getView, since no redraw is triggered here.
     */
    public void setYGVipLevel(int YGVipLevel) {
        this.YGVipLevel = YGVipLevel;
    }

    class ViewHolder{
        TextView tvNameTitle;
        TextView tvNameSub;
        TextView tvPrice;
        TextView tvPersonNum;
        ImageView ivMinus;
        ImageView ivPlus;
    }
}
