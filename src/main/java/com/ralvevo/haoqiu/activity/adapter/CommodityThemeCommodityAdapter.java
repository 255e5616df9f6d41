/*
 * Binds CommodityThemeCommodity items to the same commodity_item row layout used for plain
 * commodities and opens the native detail screen when a row is tapped. getView inflates each row
 * once, caches its child views in a ViewHolder kept as the row's tag, and refills them from the
 * item at the position on every call. The clickable layout carries the item as its tag; onClick
 * passes its commodity id and the name set through setCoach_name to CommodityDetailActivity. Rows
 * never show an auction tag, and the sold-out state needs sold and stock counts to match exactly.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityThemeCommodityAdapter extends BaseAdapter implements
        View.OnClickListener {

    private List<CommodityThemeCommodity> data;
    private Context context;
    /**
     * Empty until setCoach_name is called; passed unchanged to the detail screen on every tap.
     */
    private String coach_name = "";

    public CommodityThemeCommodityAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    /**
     * Keeps the caller's list itself, so later changes need notifyDataSetChanged to appear.
     */
    public void setData(List<CommodityThemeCommodity> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        View v;
        CommodityThemeCommodity item = data.get(i);
        // Without a view to recycle, the row is inflated and each child looked up once; for a
        // recycled row the holder is read back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            v = View.inflate(context, R.layout.commodity_item,
                    null);
            viewHolder.rl_auction = (RelativeLayout) v
                    .findViewById(R.id.rl_auction);
            viewHolder.iv_commodity_photo = (ImageView) v
                    .findViewById(R.id.iv_commodity_photo);
            viewHolder.iv_auctioning = (ImageView) v
                    .findViewById(R.id.iv_auctioning);
            viewHolder.tv_commodity_name = (TextView) v
                    .findViewById(R.id.tv_commodity_name);
            viewHolder.tv_selling_price = (TextView) v
                    .findViewById(R.id.tv_selling_price);
            viewHolder.tv_original_price = (TextView) v
                    .findViewById(R.id.tv_original_price);
            viewHolder.tv_sold_quantity = (TextView) v
                    .findViewById(R.id.tv_sold_quantity);
            viewHolder.tv_cut = (TextView) v
                    .findViewById(R.id.tv_cut);
            viewHolder.tv_sold_over = (TextView) v
                    .findViewById(R.id.tv_sold_over);
            viewHolder.tv_freight = (TextView) v
                    .findViewById(R.id.tv_freight);
            viewHolder.tv_give_yunbi = (TextView) v
                    .findViewById(R.id.tv_give_yunbi);

            v.setTag(viewHolder);
        } else {
            v = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The photo is set only for a non-empty URL; with an empty one the image view is left as
        // it is, keeping any picture a recycled row already had.
        if (!StringUtils.isEmpty(item.getPhoto_image())) {
            viewHolder.iv_commodity_photo.setTag(item.getPhoto_image());
            MyBitmapUtils
                    .getBitmapUtils(context, true,
                            R.mipmap.ic_default_temp_image)
                    .display(viewHolder.iv_commodity_photo, item.getPhoto_image());
        }
        // The item rides on the tag so onClick can read it back; one listener serves every row.
        viewHolder.rl_auction.setTag(item);
        viewHolder.rl_auction.setOnClickListener(this);

        viewHolder.tv_commodity_name.setText(item.getCommodity_name());
        // Amounts are divided by 100 before display, so a selling price of 2500 yields 25 after
        // the ￥ sign.
        viewHolder.tv_selling_price.setText("￥" + item.getSelling_price() / 100);
        // The coupon line shows only for a positive amount, e.g. 500 gives 5 in the formatted
        // string, and is hidden otherwise.
        if(item.getGiveCoupon()>0){
            viewHolder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back,item.getGiveCoupon()/100));
            viewHolder.tv_give_yunbi.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_give_yunbi.setVisibility(View.GONE);
        }

        // The original price, ￥ sign included, is struck through over its whole length.
        String price = "￥" + item.getOriginal_price() / 100;
        SpannableString sp = new SpannableString(price);
        // 用横线中划线标记
        sp.setSpan(new StrikethroughSpan(), 0, price.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tv_original_price.setText(sp);
        viewHolder.tv_sold_quantity.setText(context.getResources()
                .getString(R.string.text_has_sold_commodity, item.getSold_quantity()));

        // The auction tag is always hidden for theme items, whatever the layout shows by default.
        viewHolder.iv_auctioning.setVisibility(View.GONE);

        // The discount text is StringUtils.decima2 applied to the selling and original prices,
        // followed by the discount suffix.
        viewHolder.tv_cut.setText(StringUtils.decima2(
                (item.getSelling_price()), item.getOriginal_price())
                + context.getResources().getString(R.string.text_discount));

        // Sold out needs sold quantity to equal stock exactly: 5 of 5 shows the sold-out label, a
        // gray price and no freight, while 6 of 5 takes the else branch.
        if (item.getSold_quantity()==item.getStock_quantity()) {
            viewHolder.tv_sold_over.setVisibility(View.VISIBLE);
            viewHolder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.money_gray));
            viewHolder.tv_freight.setVisibility(View.GONE);
        }else{
            viewHolder.tv_sold_over.setVisibility(View.GONE);
            viewHolder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.color_money));
            // Freight 0 shows the free-shipping text, a positive value shows the amount divided by
            // 100, and a negative value hides the line.
            if (item.getFreight()==0) {
                viewHolder.tv_freight.setVisibility(View.VISIBLE);
                viewHolder.tv_freight.setText(context.getResources().getString(R.string.text_freight_free));
            }else if(item.getFreight()>0){
                viewHolder.tv_freight.setVisibility(View.VISIBLE);
                viewHolder.tv_freight.setText(context.getResources().getString(R.string.text_freight_account,item.getFreight()/100));
            }else{
                viewHolder.tv_freight.setVisibility(View.GONE);
            }
        }

        return v;
    }

    private final class ViewHolder {
        private RelativeLayout rl_auction;
        private ImageView iv_commodity_photo;
        private ImageView iv_auctioning;
        private TextView tv_commodity_name;
        private TextView tv_selling_price;
        private TextView tv_original_price;
        private TextView tv_sold_quantity;
        private TextView tv_cut;
        private TextView tv_sold_over;
        private TextView tv_freight;
        private TextView tv_give_yunbi;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_auction) {
            CommodityThemeCommodity item = (CommodityThemeCommodity) v.getTag();
            // Opens the native detail screen with the commodity id, a fixed 0 as the second
            // argument, and the coach name.
            CommodityDetailActivity.startIntentActivity(
                    context, item.getCommodity_id(), 0,coach_name);
        }

    }
}
