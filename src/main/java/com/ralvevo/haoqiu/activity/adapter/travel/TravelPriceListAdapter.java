/*
 * Turns a travel package order into the rows of a price breakdown list. setTravelPackageOrder
 * builds every row up front through initTextFeidList, and getCount, getItem and getView only read
 * that list. Unit prices come from getTradePrice, which reads the static membership level on
 * SelectDateAndPersonActivity, so that level must be set before the order is passed in. Until an
 * order is set, the list is null and the adapter shows no rows.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.PackageSpecBean;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.travel.SelectDateAndPersonActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelPriceListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private static String TAG = "TravelPriceListAdapter";
    private TravelPackageOrder travelPackageOrder;
    /**
     * Null until the first setTravelPackageOrder call; getCount treats null as zero rows.
     */
    private List<TextFeild> textFeildList;

    public TravelPriceListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Rows are rebuilt before notifyDataSetChanged so the redraw reads the new order; the order
     * and its spec list must be non-null, as initTextFeidList iterates the specs directly.
     */
    public void setTravelPackageOrder(TravelPackageOrder travelPackageOrder) {
        this.travelPackageOrder = travelPackageOrder;
        this.textFeildList = initTextFeidList(travelPackageOrder);
        notifyDataSetChanged();
        GLog.json(TAG + ".setTravelPackageOrder", travelPackageOrder);
    }

    /**
     * Emits one row per chosen spec, then an optional discount row last. The price is the trade
     * price divided by 100 in int arithmetic, so the fraction is dropped: a trade price of 12999
     * with count 2 shows "￥ 129 X 2".
     */
    private List<TextFeild> initTextFeidList(TravelPackageOrder travelPackageOrder) {
        List<TextFeild> textFeildList = new ArrayList<TextFeild>();
        for (PackageSpecBean packageSpecBean : travelPackageOrder.getSpecList()) {
            TextFeild textFeild = new TextFeild();
            // Specs with a zero or negative count produce no row.
            if (packageSpecBean.getCount() > 0) {
                textFeild.setText1(packageSpecBean.getSpecName());
                textFeild.setText2(StringUtils.isEmpty(packageSpecBean.getSpecDesc()) ? "" : "("
                        + packageSpecBean.getSpecDesc() + ")");
                textFeild.setText3("￥ " + getTradePrice(packageSpecBean) / 100 + " X "
                        + packageSpecBean.getCount());
                textFeildList.add(textFeild);
            }
        }
        // A discount id of 0 means no discount row, even when the discount bean is present.
        if (travelPackageOrder.getDiscountBean() != null
                && travelPackageOrder.getDiscountBean().getDiscountId() != 0) {
            TextFeild textFeild = new TextFeild();
            textFeild.setText1(travelPackageOrder.getDiscountBean().getDiscountDesc());
            textFeild.setText2("");
            // The reduction is applied once per full group: the traveller total across all specs
            // divided by the group size, times the reduced price over 100. With ints, 5
            // travellers, groups of 2 and a reducePrice of 5000 give 5 / 2 = 2 groups of 50, shown
            // as -￥100.
            textFeild.setText3("-￥" + (getNowDataAllCount(travelPackageOrder.getSpecList()) / travelPackageOrder.getDiscountBean().getFullPersonCount() * (travelPackageOrder.getDiscountBean().getReducePrice() / 100)));
            textFeildList.add(textFeild);
        }
        GLog.json(TAG + ".initTextFeidList", textFeildList);
        return textFeildList;
    }

    /**
     * Normal or lower levels pay the base price; common VIP and VIP use their own price only when
     * it is positive, and every other case falls back to the base price.
     */
    private int getTradePrice(PackageSpecBean packageSpecBean) {
        int tradePrice = packageSpecBean.getPrice();
        if (SelectDateAndPersonActivity.yungaoLevel <= VipManager.YG_VIP_LEVEL_NORMAL) {
            tradePrice = packageSpecBean.getPrice();
        } else {
            if (SelectDateAndPersonActivity.yungaoLevel == VipManager.YG_VIP_LEVEL_COMMON_VIP && packageSpecBean.getCommonVipPrice() > 0) {
                tradePrice = packageSpecBean.getCommonVipPrice();
            } else {
                if (SelectDateAndPersonActivity.yungaoLevel == VipManager.YG_VIP_LEVEL_VIP && packageSpecBean.getVipPrice() > 0) {
                    tradePrice = packageSpecBean.getVipPrice();
                }
            }
        }
        return tradePrice;
    }

    @Override
    public int getCount() {
        if (null == textFeildList) {
            return 0;
        }
        return textFeildList.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= getCount() || position < 0) {
            return null;
        } else {
            return textFeildList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Freshly inflated rows are scaled once and recycled rows reuse their ViewHolder tag. Any
     * exception while binding is logged and the view is still returned, possibly with stale text.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        try {
            ViewHolder viewHolder = null;
            if (contentView == null) {
                contentView = layoutInflater.inflate(R.layout.item_travel_price_list, null);
                viewHolder = new ViewHolder(contentView);
                contentView.setTag(viewHolder);
                AutoUtils.autoSize(contentView);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            viewHolder.text1.setText(textFeildList.get(position).getText1());
            viewHolder.text2.setText(textFeildList.get(position).getText2());
            viewHolder.priceItem.setText(textFeildList.get(position).getText3());
        } catch (Exception e) {
            GLog.e(TAG, "e = " + e.getMessage());
        }
        return contentView;
    }

    class ViewHolder {
        TextView text1, text2, priceItem;

        ViewHolder(View view) {
            text1 = (TextView) view.findViewById(R.id.text_1);
            text2 = (TextView) view.findViewById(R.id.text_2);
            priceItem = (TextView) view.findViewById(R.id.price_item);
        }
    }

    /**
     * One display row: text1 is the label, text2 the parenthesised note or empty, and text3 the
     * formatted price.
     */
    class TextFeild {

        String text1, text2, text3;

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText3() {
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }
    }

    /**
     * Skips null entries and returns 0 for a null list; the sum is the traveller total used by the
     * discount row.
     */
    private int getNowDataAllCount(List<PackageSpecBean> travelDateDays) {
        int count = 0;
        if (travelDateDays == null) {
            return 0;
        }
        for (int i = 0; i < travelDateDays.size(); i++) {
            if (travelDateDays.get(i) != null) {
                count += travelDateDays.get(i).getCount();
            }
        }
        return count;
    }
}
