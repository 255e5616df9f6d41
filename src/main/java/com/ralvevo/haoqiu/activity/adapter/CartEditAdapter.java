/*
 * Builds the rows of a shopping-cart list in its select layout. Each row shows a product's
 * picture, name and spec, plus one of a price block with quantity controls, a sold-out label with
 * an arrival-notice button, or an off label, depending on the product's selling status. setData
 * must be called before the list asks for rows, because getCount reads the list directly. Clicks
 * on the select icon, the notice button and the minus and plus icons all go to the one
 * CartChildClickListener. Each of those views carries the row's CommodityCart as its tag, so the
 * listener can tell which item was hit.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.commodity.CommodityCart;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CartEditAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private boolean is_edit;
    private List<CommodityCart> data;
    /**
     * Image loader built once per adapter. It fills each row's picture and falls back to the
     * default temp image.
     */
    private BitmapUtils bitmapUtils;
    /**
     * May be null, in which case onClick drops every click.
     */
    private CartChildClickListener listener;

    public CartEditAdapter(Context context, CartChildClickListener listener) {
        this.is_edit = false;
        this.context = context;
        this.listener = listener;
        bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image);
    }

    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so getData returns that same
     * list.
     */
    public void setData(List<CommodityCart> data) {
        this.data = data;
    }

    public List<CommodityCart> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setData has not been called yet.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A new view is inflated and its children looked up only once, then
        // cached in a ViewHolder stored as the view's tag. Reused views take the holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_cart_child, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_commodity_cart_child);
            viewHolder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_item_cart_edit_select);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_item_commodity_cart_pic);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_title);
            viewHolder.tvSpecial = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_spec);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_price);
            viewHolder.ivJian = (ImageView) convertView.findViewById(R.id.iv_select_count_jian);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_select_count_count);
            viewHolder.ivJia = (ImageView) convertView.findViewById(R.id.iv_select_count_jia);
            viewHolder.tvSoldOver = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_sold_over);
            viewHolder.tvNotice = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_notice);
            viewHolder.rlPrice = (RelativeLayout) convertView.findViewById(R.id.rl_item_commodity_cart_price);
            viewHolder.rlSelectCount = (RelativeLayout) convertView.findViewById(R.id.rl_select_count);
            viewHolder.llBottom = (LinearLayout) convertView.findViewById(R.id.rl_item_commodity_cart_sum);
            viewHolder.tvOff = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_off);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommodityCart cart = data.get(position);
        // Statuses 3, 2 and 1 each set all four of sold-out label, price block, notice button and
        // off label. Any other status changes none of them, so a recycled view keeps the
        // visibility of the row it last showed.
        if (cart.getSelling_status() == 3) {
            viewHolder.tvSoldOver.setVisibility(View.VISIBLE);
            viewHolder.rlPrice.setVisibility(View.GONE);
            viewHolder.tvNotice.setVisibility(View.VISIBLE);
            viewHolder.tvOff.setVisibility(View.GONE);
        } else if (cart.getSelling_status() == 2) {
            viewHolder.tvSoldOver.setVisibility(View.GONE);
            viewHolder.rlPrice.setVisibility(View.GONE);
            viewHolder.tvNotice.setVisibility(View.GONE);
            viewHolder.tvOff.setVisibility(View.VISIBLE);
        } else if (cart.getSelling_status() == 1) {
            viewHolder.tvSoldOver.setVisibility(View.GONE);
            viewHolder.rlPrice.setVisibility(View.VISIBLE);
            viewHolder.tvNotice.setVisibility(View.GONE);
            viewHolder.tvOff.setVisibility(View.GONE);
        }

        // These are set on every bind, regardless of status. The bottom bar and quantity selector
        // are always hidden in this adapter.
        viewHolder.ivChoose.setVisibility(View.VISIBLE);
        viewHolder.llBottom.setVisibility(View.GONE);
        viewHolder.rlSelectCount.setVisibility(View.GONE);
        // The tag is reset on every bind because a recycled view may still hold the cart of
        // another row. The click listener reads it to find the item.
        viewHolder.ivChoose.setTag(cart);
        viewHolder.ivChoose.setOnClickListener(this);
        viewHolder.tvNotice.setOnClickListener(this);
        viewHolder.tvNotice.setTag(cart);



        // The select icon mirrors the cart's selected flag. Toggling that flag is left to the
        // listener.
        if (cart.isSelected()) {
            viewHolder.ivChoose.setImageResource(R.mipmap.icon_cart_select_true);
        } else {
            viewHolder.ivChoose.setImageResource(R.mipmap.icon_cart_select_false);
        }
        bitmapUtils.display(viewHolder.ivPic, cart.getPhoto_image());
        viewHolder.tvTitle.setText(cart.getCommodity_name());
        viewHolder.tvSpecial.setText(cart.getSpec_name());
        // For status 3, if an arrival notice is already set the button is disabled, grey and
        // labelled accordingly. Otherwise it is enabled and orange so the user can set one.
        if (cart.getSelling_status() == 3) {
            if (cart.is_setting_arrive()) {
                viewHolder.tvNotice.setEnabled(false);
                viewHolder.tvNotice.setText(context.getResources().getString(R.string.text_set_clock_auction));
                viewHolder.tvNotice.setTextColor(context.getResources().getColor(R.color.font_999999));
                viewHolder.tvNotice.setBackgroundResource(R.drawable.bg_gray_stroke);
            } else {
                viewHolder.tvNotice.setEnabled(true);
                viewHolder.tvNotice.setText(context.getResources().getString(R.string.text_set_have_commodity_notice));
                viewHolder.tvNotice.setTextColor(context.getResources().getColor(R.color.color_ff6d00));
                viewHolder.tvNotice.setBackgroundResource(R.drawable.bg_btn_orange_loop);
            }
        } else {
            // Both status 1 and status 2 reach this branch, so price, quantity and button state
            // are filled even when the price block is hidden.
            viewHolder.tvPrice.setText(StringUtils.yuan(cart.getSelling_price()));

            viewHolder.tvNum.setText(String.valueOf(cart.getQuantity()));
            viewHolder.ivJian.setTag(cart);
            viewHolder.ivJia.setTag(cart);
            viewHolder.ivJian.setOnClickListener(this);
            viewHolder.ivJia.setOnClickListener(this);
            // Minus is disabled at a quantity of zero or below, so the count cannot go lower
            // through this button.
            if (cart.getQuantity() <= 0) {
                viewHolder.ivJian.setEnabled(false);
                viewHolder.ivJian.setImageResource(R.mipmap.jian_unuse);
            } else {
                viewHolder.ivJian.setEnabled(true);
                viewHolder.ivJian.setImageResource(R.mipmap.jian_use);
            }
            // Plus is disabled once the quantity reaches the remaining stock, which is stock minus
            // sold. For example, with stock 10 and sold 7, a quantity of 3 gives 3 >= 3 and
            // disables plus, while a quantity of 2 leaves it enabled.
            if (cart.getQuantity() >= cart.getStock_quantity() - cart.getSold_quantity()) {
                viewHolder.ivJia.setEnabled(false);
                viewHolder.ivJia.setImageResource(R.mipmap.jia_unuse);
            } else {
                viewHolder.ivJia.setEnabled(true);
                viewHolder.ivJia.setImageResource(R.mipmap.jia_use);
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView ivChoose, ivPic, ivJian, ivJia;
        TextView tvTitle, tvSpecial, tvNum, tvPrice, tvSoldOver, tvOff;
        TextView tvNotice;
        LinearLayout llRoot, llBottom;
        RelativeLayout rlPrice, rlSelectCount;
    }

    /**
     * Receives every row click. The clicked view's tag holds that row's CommodityCart.
     */
    public interface CartChildClickListener {
        void onClick(View view);
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view through unchanged. The listener tells select, notice, minus and
        // plus apart by the view itself.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
