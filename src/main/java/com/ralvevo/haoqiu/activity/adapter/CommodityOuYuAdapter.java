/*
 * Feeds a commodity list: each row shows a CommodityThemeCommodity's picture, name, selling price
 * and struck-through original price, plus a give-coupon line when the count is above zero. A tap
 * records a buried point, sends analytics events when a main activity has been set, and opens
 * CommodityDetailActivity for that commodity. The row's commodity reaches onClick as the root
 * view's tag. The same adapter serves both the main page and the cart page, and the setter that
 * was called decides whether the main-page events are sent.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityCartActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.baidu.mobstat.StatService;

import java.util.List;

public class CommodityOuYuAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * This stays null until setData is called, and getCount reads its size, so setData must come
     * before the list binds.
     */
    private List<CommodityThemeCommodity> data;
    private Context context;
    /**
     * Set only on the main page; when it is present, the main-page click events are sent.
     */
    private CommodityMainActivity commodityMainActivity;

    public void setCommodityMainActivity(CommodityMainActivity commodityMainActivity) {
        this.commodityMainActivity = commodityMainActivity;
    }

    /** The cart page that shows this list, when it is the cart's list (no main-page events then). */
    private CommodityCartActivity commodityCartActivity;

    public void setCommodityCartActivity(CommodityCartActivity commodityCartActivity) {
        this.commodityCartActivity = commodityCartActivity;
    }

    public CommodityOuYuAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<CommodityThemeCommodity> datas) {
        this.data = datas;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_ouyu, parent, false);
            viewHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.root_item_commodity_ouyu);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_item_commodity_theme_commodity_pic);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_commodity_theme_commodity_title);
            viewHolder.tvSellPrice = (TextView) convertView.findViewById(R.id.tv_item_commodity_theme_commodity_sellprice);
            viewHolder.tvGiveYunbi = (TextView) convertView.findViewById(R.id.tv_item_commodity_theme_commodity_fanyunbi);
            viewHolder.tvOrignPrice = (TextView) convertView.findViewById(R.id.tv_item_commodity_theme_commodity_orign_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommodityThemeCommodity commodityThemeCommodity = data.get(position);
        viewHolder.llRoot.setTag(commodityThemeCommodity);
        viewHolder.llRoot.setOnClickListener(this);
        // The load is skipped when the picture view's tag already holds this URL, so a row rebound
        // to the same item does not load its image again. The tag is written after display starts.
        if (commodityThemeCommodity != null && commodityThemeCommodity.getPhoto_image() != null && !commodityThemeCommodity.getPhoto_image().equals(viewHolder.ivPic.getTag())) {
            MyBitmapUtils.getBitmapUtils(context, true).display(viewHolder.ivPic, commodityThemeCommodity.getPhoto_image());
            viewHolder.ivPic.setTag(commodityThemeCommodity.getPhoto_image());
        }
        viewHolder.tvTitle.setText(commodityThemeCommodity.getCommodity_name());
        viewHolder.tvSellPrice.setText("\uffe5" + StringUtils.yuan(commodityThemeCommodity.getSelling_price()));
        // A give-coupon count of zero or less hides the line. A count of 5, for example, fills
        // text_fan_yunbi with "5".
        if (commodityThemeCommodity.getGiveCoupon() > 0) {
            viewHolder.tvGiveYunbi.setVisibility(View.VISIBLE);
            viewHolder.tvGiveYunbi.setText(context.getResources().getString(R.string.text_fan_yunbi, "" + commodityThemeCommodity.getGiveCoupon()));
        } else {
            viewHolder.tvGiveYunbi.setVisibility(View.GONE);
        }
        String orig_price = "\uffe5" + StringUtils.yuan(commodityThemeCommodity.getOriginal_price());
        SpannableString sp = new SpannableString(orig_price);
        // The strikethrough covers the whole string, sign included, from index 0 to its length.
        sp.setSpan(new StrikethroughSpan(), 0, orig_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvOrignPrice.setText(sp);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_item_commodity_ouyu:
                if (commodityMainActivity != null) {
                    GolfMobiclickAgent.onEvent("CommodityMainOuYuList");
                    StatService.onEvent(context, "CommodityMainOuYuList", "从商城主页偶遇列表点击");
                }
                // This point is recorded on every tap, whichever page holds the adapter.
                BuriedPointApi.setPoint(64);//商城首页偶遇列表点击
                CommodityThemeCommodity commodityThemeCommodity = (CommodityThemeCommodity) v.getTag();
                CommodityDetailActivity.startIntentActivity(context, commodityThemeCommodity.getCommodity_id());
                break;
        }

    }

    class ViewHolder {
        LinearLayout llRoot;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvSellPrice;
        TextView tvOrignPrice;
        TextView tvGiveYunbi;

    }
}
