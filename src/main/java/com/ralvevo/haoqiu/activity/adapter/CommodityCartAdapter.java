/*
 * Backs the shopping cart's expandable list, where each group is a CartParent and each child is
 * one CommodityCart item. Only child rows draw anything, because group rows are blank views. Each
 * child row shows the item's picture, name and spec, plus one of three things chosen by selling
 * status: the price with quantity steppers, a sold-out notice button, or an off-shelf label. The
 * last row of a group can also show the group's freight, total and buy button. All clicks go
 * through one onClick, which reads the item or group back from view tags. Quantity and
 * arrival-notice requests do not edit the data here; they fill request fields on the owning
 * CommodityCartActivity, show its loading dialog and call its run with an operation code, so the
 * shown quantities change only when new data arrives through setData.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityCartActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.ConfirmActivity;
import com.ralvevo.haoqiu.domain.commodity.CartParent;
import com.ralvevo.haoqiu.domain.commodity.CommodityCart;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.CommodityUtils;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Acts as its own click listener for every clickable view in a child row, so onClick tells the
 * actions apart by view id.
 */
public class CommodityCartAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private List<CartParent> cartParents;
    /**
     * Typed as the concrete cart activity rather than a plain Context, because the click handlers
     * set its request fields and call its showLoadingDialog and run methods.
     */
    private CommodityCartActivity context;
    private BitmapUtils bitmapUtils;

    /**
     * The bitmap loader is built once per adapter with a default placeholder image, and every
     * child row reuses it for the item picture.
     */
    public CommodityCartAdapter(CommodityCartActivity context) {
        this.context = context;
        bitmapUtils = MyBitmapUtils.getBitmapUtils(context,
                true, R.mipmap.ic_default_temp_image);
    }

    /**
     * Stores the list reference as given; it must be set before the list asks for counts, because
     * getGroupCount reads it directly.
     */
    public void setData(List<CartParent> data) {
        cartParents = data;
    }

    @Override
    public int getGroupCount() {
        return cartParents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return cartParents.get(groupPosition).getCommodityCarts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartParents.get(groupPosition).getCommodityCarts().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list cannot rely on ids to follow
     * an item across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Group headers are empty views with no layout or data, so each group appears only as its
        // run of child rows.
        if (convertView == null) {

            convertView = new View(context);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row and caches its views in a ViewHolder only for a new row; a recycled row
        // reuses its holder from the tag. Every branch below therefore sets visibility, enabled
        // state, tags and listeners explicitly, so nothing left over from the row's previous item
        // shows through.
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
            viewHolder.llBottom = (LinearLayout) convertView.findViewById(R.id.rl_item_commodity_cart_sum);
            viewHolder.tvFreight = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_yunfei);
            viewHolder.tvFreightYuan = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_price_all_yuan);
            viewHolder.tvFreightFree = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_yunfei_free);
            viewHolder.tvAllMoney = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_price_all);
            viewHolder.tvBuy = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_buy);
            viewHolder.tvOff = (TextView) convertView.findViewById(R.id.tv_item_commodity_cart_off);
            viewHolder.viewDevider = convertView.findViewById(R.id.view_devider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CartParent cartParent = cartParents.get(groupPosition);
        final CommodityCart cart = cartParents.get(groupPosition).getCommodityCarts().get(childPosition);
        // selling status: 1 on sale, 2 taken off the shelf, 3 sold out
        if (cart.getSelling_status() == 2) {
            viewHolder.llRoot.setEnabled(true);
            viewHolder.llRoot.setTag(cart);
            viewHolder.llRoot.setOnClickListener(this);
            viewHolder.rlPrice.setVisibility(View.GONE);
            viewHolder.tvNotice.setVisibility(View.GONE);
            viewHolder.tvSoldOver.setVisibility(View.GONE);
            viewHolder.tvOff.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llRoot.setEnabled(true);
            viewHolder.llRoot.setTag(cart);
            viewHolder.llRoot.setOnClickListener(this);
            if (cart.getSelling_status() == 3) {
                viewHolder.rlPrice.setVisibility(View.GONE);
                viewHolder.tvNotice.setVisibility(View.VISIBLE);
                viewHolder.tvSoldOver.setVisibility(View.VISIBLE);
                viewHolder.tvOff.setVisibility(View.GONE);
            } else if (cart.getSelling_status() == 1) {
                viewHolder.rlPrice.setVisibility(View.VISIBLE);
                viewHolder.tvNotice.setVisibility(View.GONE);
                viewHolder.tvSoldOver.setVisibility(View.GONE);
                viewHolder.tvOff.setVisibility(View.GONE);
            }
        }
        // In a one-item group, the summary bar (freight, total, buy) shows only when that item is
        // on sale (status 1).
        if (cartParent.getCommodityCarts().size() <= 1) {
            if (cart.getSelling_status() == 1) {
                viewHolder.llBottom.setVisibility(View.VISIBLE);
            } else if (cart.getSelling_status() == 2 || cart.getSelling_status() == 3) {
                viewHolder.llBottom.setVisibility(View.GONE);
            }
        } else {
            // In a multi-item group, the summary bar appears once, under the last child, and only
            // if at least one item in the group has status 1. For example, with items of status 3,
            // 1, 3, only the third row shows the bar. If all items are status 2 or 3, no row shows
            // it.
            boolean sold_over_all = true;
            for (int i = 0; i < cartParent.getCommodityCarts().size(); i++) {
                if (cart.getSelling_status() == 2) {
                    viewHolder.llBottom.setVisibility(View.GONE);
                }
                if (cartParent.getCommodityCarts().get(i).getSelling_status() == 1) {
                    sold_over_all = false;
                }
            }
            if (sold_over_all) {
                viewHolder.llBottom.setVisibility(View.GONE);
            } else {
                if (childPosition == (cartParents.get(groupPosition).getCommodityCarts().size() - 1)) {
                    viewHolder.llBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llBottom.setVisibility(View.GONE);
                }
            }
        }
        // The divider separates groups, so it shows only under a group's last row, and only when
        // the summary bar is not already closing that group.
        if (childPosition == (cartParents.get(groupPosition).getCommodityCarts().size() - 1)) {
            if (viewHolder.llBottom.getVisibility() == View.VISIBLE) {
                viewHolder.viewDevider.setVisibility(View.GONE);
            } else {
                viewHolder.viewDevider.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.viewDevider.setVisibility(View.GONE);
        }
        bitmapUtils.display(viewHolder.ivPic, cart.getPhoto_image());
        viewHolder.tvTitle.setText(cart.getCommodity_name());
        viewHolder.tvSpecial.setText(cart.getSpec_name());
        // Sold-out rows reuse the notice button in one of two styles. If an arrival reminder is
        // already set, the button is grey and disabled. If not, it is an enabled orange button
        // that asks for the reminder.
        if (cart.getSelling_status() == 3) {
            if (cart.is_setting_arrive()) {
                viewHolder.tvNotice.setEnabled(false);
                viewHolder.tvNotice.setText(context.getResources().getString(R.string.text_set_clock_auction));
                viewHolder.tvNotice.setTextColor(context.getResources().getColor(R.color.font_999999));
                viewHolder.tvNotice.setBackgroundResource(R.drawable.bg_gray_stroke);
            } else {
                viewHolder.tvNotice.setEnabled(true);
                viewHolder.tvNotice.setText(context.getResources().getString(R.string.text_set_have_commodity_notice));
                viewHolder.tvNotice.setBackgroundResource(R.drawable.bg_btn_orange_loop);
                viewHolder.tvNotice.setTextColor(context.getResources().getColor(R.color.color_ff6d00));
            }
        } else {
            // Only status 1 and 2 rows reach here and get their price and quantity bound. The
            // steppers carry both the item and its group in keyed tags, because changeData needs
            // the group to total the quantities.
            viewHolder.tvPrice.setText(StringUtils.yuan(cart.getSelling_price()));
            viewHolder.tvNum.setText(String.valueOf(cart.getQuantity()));
            viewHolder.ivJian.setTag(R.id.tag_cart_child, cart);
            viewHolder.ivJian.setTag(R.id.tag_cart_parent, cartParent);
            viewHolder.ivJia.setTag(R.id.tag_cart_child, cart);
            viewHolder.ivJia.setTag(R.id.tag_cart_parent, cartParent);
            viewHolder.ivJian.setOnClickListener(this);
            viewHolder.ivJia.setOnClickListener(this);
            // The minus button is disabled at zero quantity. A quantity of 1 stays enabled, and
            // tapping it asks whether to remove the item.
            if (cart.getQuantity() <= 0) {
                viewHolder.ivJian.setEnabled(false);
                viewHolder.ivJian.setImageResource(R.mipmap.jian_unuse);
            } else {
                viewHolder.ivJian.setEnabled(true);
                viewHolder.ivJian.setImageResource(R.mipmap.jian_use);
            }
            // The plus button is disabled once quantity reaches what is left to sell. For example,
            // stock 10 and sold 7 leave 3, so at quantity 3 plus is greyed out.
            if (cart.getQuantity() >= (cart.getStock_quantity()-cart.getSold_quantity())) {
                viewHolder.ivJia.setEnabled(false);
                viewHolder.ivJia.setImageResource(R.mipmap.jia_unuse);
            } else {
                viewHolder.ivJia.setEnabled(true);
                viewHolder.ivJia.setImageResource(R.mipmap.jia_use);
            }
        }
        // A group freight of zero or less hides the amount and its unit and shows the free-freight
        // label instead.
        if (cartParent.getAll_freight() <= 0) {
            viewHolder.tvFreightYuan.setVisibility(View.GONE);
            viewHolder.tvFreight.setVisibility(View.GONE);
            viewHolder.tvFreightFree.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFreightYuan.setVisibility(View.VISIBLE);
            viewHolder.tvFreight.setVisibility(View.VISIBLE);
            viewHolder.tvFreightFree.setVisibility(View.GONE);
            viewHolder.tvFreight.setText(StringUtils.yuan(cartParent.getAll_freight()));
        }
        viewHolder.tvAllMoney.setText(StringUtils.yuan(cartParent.getAll_money()));
        // The buy label is formatted with the group's total amount, and the button carries the
        // whole CartParent so the confirm page receives the full group.
        viewHolder.tvBuy.setText(context.getResources().getString(R.string.text_buy_cart, cartParent.getAll_amount()));
        viewHolder.tvBuy.setTag(cartParent);
        viewHolder.tvBuy.setOnClickListener(this);
        viewHolder.tvNotice.setTag(cart);
        viewHolder.tvNotice.setOnClickListener(this);
        return convertView;
    }

    /**
     * Children are not selectable, so row taps reach the code only through the listener set on
     * llRoot.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the item's detail page with its commodity id, started for a result with
            // request code 1 so the cart activity receives the outcome.
            case R.id.ll_commodity_cart_child:
                CommodityCart cart = (CommodityCart) v.getTag();
                Intent intent = new Intent(context, CommodityDetailActivity.class);
                intent.putExtra("commodityId", cart.getCommodity_id());
                context.startActivityForResult(intent, 1);
                break;
            case R.id.tv_item_commodity_cart_notice:
                // The tapped item is handed to the activity before any check, so it is recorded
                // even when the request below is refused.
                CommodityCart cartt = (CommodityCart) v.getTag();
                context.setClick_item(cartt);
                // When no device token is stored, the reminder request goes out only if a phone
                // number is known; otherwise a failure toast is shown. When a token exists, the
                // request goes out directly. In both cases the activity is given the commodity id
                // and run(4) is called.
                if (StringUtils.isEmpty(AndroidUtils.getStringByKey(context, "DeviceToken"))) {
                    if (!StringUtils.isEmpty(UserUtil.getPhoneNum(context))) {
                        context.setSelect_commodity_id(cartt.getCommodity_id());
                        context.showLoadingDialog();
                        context.run(4);
                    }else{
                        Toast.makeText(context,context.getResources().getString(R.string.text_commodity_set_fail),Toast.LENGTH_LONG).show();
                    }
                } else {
                    context.setSelect_commodity_id(cartt.getCommodity_id());
                    context.showLoadingDialog();
                    context.run(4);
                }
                break;
            // Type 2 means decrease and type 1 means increase; changeData interprets the codes.
            case R.id.iv_select_count_jian:
                changeData(v, 2);
                break;
            case R.id.iv_select_count_jia:
                changeData(v, 1);
                break;
            case R.id.tv_item_commodity_cart_buy:
                // Records the submit tap with both analytics services before opening the confirm
                // page.
                StatService.onEvent(context, "CommodityCart", "从商品购物车页点击提交");
                GolfMobiclickAgent.onEvent("CommodityCart");
                Intent it = new Intent(context, ConfirmActivity.class);
                Bundle bundle = new Bundle();
                // The confirm page receives the from_where marker 2 and the group as a
                // serializable extra.
                bundle.putInt("from_where", 2);
                bundle.putSerializable("cartParent", (CartParent) v.getTag());
                it.putExtras(bundle);
                context.startActivity(it);
                break;
        }
    }

    /**
     * Turns a stepper tap into a request for one unit. The item and group are read from the keyed
     * tags set in getChildView.
     */
    private void changeData(View v, int type) {
        final CommodityCart cart = (CommodityCart) v.getTag(R.id.tag_cart_child);
        CartParent cartParent = (CartParent) v.getTag(R.id.tag_cart_parent);
        if (type == 2) {
            // A decrease at zero does nothing. At quantity 1 it first asks for confirmation, since
            // the item would be removed; amountJian runs only on the positive button. Above 1 it
            // decreases immediately.
            if (cart.getQuantity() > 0) {
                if (cart.getQuantity() == 1) {
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.text_remove_commodity_dialog)
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    amountJian(cart);
                                }
                            }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    amountJian(cart);
                }
            }
        } else if (type == 1) {
            // Sums the quantities of every item in the group. For example, 2 + 3 gives 5, and this
            // total is checked against the tapped item's buy limit. The request continues only
            // when filterBuyLimit returns false.
            int all_count =0;
            for(int i=0;i<cartParent.getCommodityCarts().size();i++){
                all_count=all_count+cartParent.getCommodityCarts().get(i).getQuantity();
            }
            if(!CommodityUtils.filterBuyLimit(context,cart.getBuy_limit(),all_count)) {
                // Re-checks the stock cap and sold-out state, because a tap can arrive even though
                // the button's look is set only at bind time.
                if (cart.getQuantity() >= (cart.getStock_quantity() - cart.getSold_quantity()) || cart.getSelling_status() == 3) {
                    return;
                }
                // cart_operation 1 marks an increase. The ids and a quantity of "1" are written as
                // strings before run(3), so the activity sends a one-unit change for this
                // commodity and spec.
                context.cart_operation = 1;
                context.setCommoidty_ids(String.valueOf(cart.getCommodity_id()));
                context.setSpec_ids(String.valueOf(cart.getSpec_id()));
                context.setQuantitys(String.valueOf(1));
                context.showLoadingDialog();
                context.run(3);
            }
        }
    }

    /**
     * Fills the same request fields as an increase but with cart_operation 2 to mark a decrease,
     * again for a single unit through run(3).
     */
    private void amountJian(CommodityCart cart) {
        context.cart_operation = 2;
        context.setCommoidty_ids(String.valueOf(cart.getCommodity_id()));
        context.setSpec_ids(String.valueOf(cart.getSpec_id()));
        context.setQuantitys(String.valueOf(1));
        context.showLoadingDialog();
        context.run(3);
    }


    /**
     * Holds the child row's views, looked up once per inflated row and stored in the row's tag so
     * recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        ImageView ivChoose;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvSoldOver;
        TextView tvSpecial;
        TextView tvPrice;
        TextView tvNotice;
        ImageView ivJian;
        TextView tvNum;
        ImageView ivJia;
        RelativeLayout rlPrice;
        TextView tvFreight;
        TextView tvFreightYuan;
        LinearLayout llBottom;
        TextView tvFreightFree;
        TextView tvAllMoney;
        TextView tvBuy;
        LinearLayout llRoot;
        TextView tvOff;
        View viewDevider;
    }
}
