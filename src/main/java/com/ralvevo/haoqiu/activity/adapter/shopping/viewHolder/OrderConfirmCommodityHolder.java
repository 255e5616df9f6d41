/*
 * Binds one merchant's group of cart items on the order-confirmation screen. It shows the merchant
 * name, a freight line, the buyer's memo, an optional full-reduction line, a coupon-rebate line
 * and one child row per item. fillData drives everything: it works out the freight and coupon
 * totals from the item list, then calls setChildrenHolder, which adds or hides child rows until
 * their count matches the list and then fills each one. Child rows stay in llChildrenCommdity and
 * are reused across binds, so a shorter list hides the extra rows instead of removing them.
 * Tapping the memo area opens a message screen for a result, and tapping the full-reduction icon
 * shows a tip dialog.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityMessageActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.CommodityYunbiTipDialog;

import java.util.List;

public class OrderConfirmCommodityHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

    TextView tvAgentName;
    LinearLayout llTop;
    TextView tvOrderNumber;
    TextView tvOrderStatus;
    LinearLayout llStatus;
    LinearLayout llChildrenCommdity;
    TextView tvUserMemo;
    LinearLayout llUserMemo;
    EditText tvPhoneNumber;
    LinearLayout llPhoneNumber;
    TextView tvFreight;
    LinearLayout llFreight;
    LinearLayout ll_full;
    TextView tv_full;
    View line_full;
    LinearLayout ll_cap;
    TextView tv_cap;
    View line_cap;
    ImageView iv_full;


    /**
     * The group last bound by fillData. onClick reads its memo, so a click assumes fillData has
     * already run.
     */
    private CommodityNewCart data;
    /**
     * The value carries over between binds. setChildrenHolder resets it to zero, and fillData
     * relies on that reset to start each new maximum from nothing.
     */
    private int maxfreight = 0;//获取当前商家商品中的最贵运费

    private int commodity_matter;

    public OrderConfirmCommodityHolder(View itemView, Context context) {
        super(itemView, context);
        View.inflate(context, R.layout.item_order_confirm_commodity, null);
        tvAgentName = (TextView) itemView.findViewById(R.id.tv_agent_name);
        llTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
        tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
        llStatus = (LinearLayout) itemView.findViewById(R.id.ll_status);
        llChildrenCommdity = (LinearLayout) itemView.findViewById(R.id.ll_children_commdity);
        tvUserMemo = (TextView) itemView.findViewById(R.id.tv_user_memo);
        llUserMemo = (LinearLayout) itemView.findViewById(R.id.ll_user_memo);
        tvPhoneNumber = (EditText) itemView.findViewById(R.id.tv_phone_number);
        llPhoneNumber = (LinearLayout) itemView.findViewById(R.id.ll_phone_number);
        tvFreight = (TextView) itemView.findViewById(R.id.tv_freight);
        llFreight = (LinearLayout) itemView.findViewById(R.id.ll_freight);
        ll_full = (LinearLayout) itemView.findViewById(R.id.ll_full);
        tv_full = (TextView) itemView.findViewById(R.id.tv_full);
        line_full = itemView.findViewById(R.id.line_full);
        ll_cap = (LinearLayout) itemView.findViewById(R.id.ll_cap);
        tv_cap = (TextView) itemView.findViewById(R.id.tv_cap);
        line_cap = itemView.findViewById(R.id.line_cap);
        iv_full = (ImageView) itemView.findViewById(R.id.iv_full);
    }


    public void fillData(CommodityNewCart data, int position) {
        super.fillData(data, position);
        this.data = data;
        // Freight is the highest single-item freight, not a sum. Items at 800 and 1200 cents give
        // maxfreight 1200.
        for (int i = 0; i < data.getCommodity().size(); i++) {
            if (data.getCommodity().get(i).getFreight() > maxfreight) {
                maxfreight = data.getCommodity().get(i).getFreight();
            }
        }
        // Cents are divided by 100 with integer division, so 1200 shows as 12 and 1250 also shows
        // as 12. If every freight is zero, "免邮" is shown instead.
        tvFreight.setText(maxfreight > 0 ? context.getResources().getString(R.string.tongyi_freight, maxfreight / 100) : "免邮");
        llUserMemo.setOnClickListener(this);
        iv_full.setOnClickListener(this);
        // An empty memo shows a placeholder prompt in grey (color_999999). A filled memo shows its
        // text in the darker color_4a4a4a.
        tvUserMemo.setText(StringUtils.isEmpty(data.getUser_memo()) ? "(选填)点击此处给商家留言" : data.getUser_memo());
        tvUserMemo.setTextColor(StringUtils.isEmpty(data.getUser_memo()) ? context.getResources().getColor(R.color.color_999999) : context.getResources().getColor(R.color.color_4a4a4a));
        tvAgentName.setText(data.getAgentName());
        // This call must stay after the freight loop, because it resets maxfreight to zero.
        // Calling it first would leave any value carried over from the previous bind in the
        // maximum.
        setChildrenHolder(data.getCommodity());
        // This line shows only when positionPrice is above zero. For example, positionPrice 20000
        // and fullPrice 3000 give "已享满200减30".
        if (data.getPositionPrice() > 0) {
            ll_full.setVisibility(View.VISIBLE);
            line_full.setVisibility(View.VISIBLE);
            tv_full.setText("已享满" + data.getPositionPrice() / 100 + "减" + data.getFullPrice() / 100);
        } else {
            ll_full.setVisibility(View.GONE);
            line_full.setVisibility(View.GONE);

        }
        // Coupon rebates are summed over all items. Items giving 500 and 300 cents total 800,
        // which shows as "返通用现金券8元". A total of zero hides the line.
        int giveCoupon = 0;
        int len = data.getCommodity().size();
        for (int i = 0; i < len; i++) {
            giveCoupon += data.getCommodity().get(i).getGiveCoupon();
        }

        if (giveCoupon > 0) {
            ll_cap.setVisibility(View.VISIBLE);
            line_cap.setVisibility(View.VISIBLE);
            tv_cap.setText("返通用现金券" + giveCoupon / 100 + "元");
        } else {
            ll_cap.setVisibility(View.GONE);
            line_cap.setVisibility(View.GONE);
        }

    }

    /**
     * Appends the given number of newly inflated child rows. It is called only with the shortfall,
     * so rows that already exist are reused.
     */
    private void setaddView(int count) {
        for (int i = 0; i < count; i++) {
            View view = View.inflate(context, R.layout.item_order_confirm_commodity_children, null);
            llChildrenCommdity.addView(view);
        }

    }

    /**
     * Hides the rows from index count1 up to count - 1. For example, 5 rows for 3 items hides
     * indexes 3 and 4.
     */
    private void goneChildView(int count, int count1) {
        for (int i = 0; i < count - count1; i++) {
            if (llChildrenCommdity.getChildAt(i + count1) != null)
                llChildrenCommdity.getChildAt(i + count1).setVisibility(View.GONE);
        }
    }

    /**
     * Makes the first commdity.size() child rows visible and binds one item to each. A null or
     * empty list returns before any row is hidden, so rows from an earlier bind keep their state.
     */
    public void setChildrenHolder(List<CommodityCartBean> commdity) {
        maxfreight = 0;
        if (commdity == null || commdity.size() == 0)
            return;
        // With 2 existing rows and 5 items, 3 rows are added. With 5 rows and 2 items, rows 2 to 4
        // are hidden.
        if (llChildrenCommdity.getChildCount() < commdity.size()) {
            setaddView(commdity.size() - llChildrenCommdity.getChildCount());
        } else if (llChildrenCommdity.getChildCount() > commdity.size()) {
            goneChildView(llChildrenCommdity.getChildCount(), commdity.size());
        }
        for (int i = 0; i < commdity.size(); i++) {
            final View view = llChildrenCommdity.getChildAt(i);
            view.setVisibility(View.VISIBLE);
            // A fresh ViewHolder is built on every pass and looks up the child's views again.
            // Nothing is stored on the row itself.
            final ViewHolder holder = new ViewHolder(view);
            final CommodityCartBean CommodityCardbean = commdity.get(i);
            // The tag holds the URL last loaded into this ImageView. A reused row with the same
            // URL skips reloading. A null photo URL shows the default image.
            if (CommodityCardbean.getPhoto_image() == null) {
                holder.ivHead.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                holder.ivHead.setTag(null);
            } else if (!CommodityCardbean.getPhoto_image().equals(holder.ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
                        .display(holder.ivHead, CommodityCardbean.getPhoto_image());
                holder.ivHead.setTag(CommodityCardbean.getPhoto_image());
            }


            holder.tvHead.setText(CommodityCardbean.getCommodity_name());
            // The shown price comes from ShopingCartHolder.getShowMoney, in cents, shown in yuan.
            holder.tvPrice.setText(context.getResources().getString(R.string.commodity_price, StringUtils.yuan(ShopingCartHolder.getShowMoney(CommodityCardbean))));
            holder.tvAttribute.setText(CommodityCardbean.getSpec_name());
            // The exchange label shows only for commodity_type 2.
            holder.tvDuihuan.setVisibility(CommodityCardbean.getCommodity_type() == 2 ? View.VISIBLE : View.GONE);

            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Quantity is shown prefixed with X, so 3 becomes "X3".
            holder.tvAmount.setText("X" + CommodityCardbean.getQuantity());
        }

    }

    /**
     * Handles both listeners that fillData registers. Any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == llUserMemo) {
            // Passes the current memo and this row's adapter position to CommodityMessageActivity.
            // The context must be a BaseActivity, or the cast throws ClassCastException. The
            // screen is started with request code 10004.
            Intent intent = new Intent(context, CommodityMessageActivity.class);
            intent.putExtra("COMMODITY_ORDER_MESSAGE", data.getUser_memo());
            intent.putExtra("position", position);
            ((BaseActivity) context).startActivityForResult(intent, 10004);


        } else if (v == iv_full) {
            showDisp();

        }
    }

    /**
     * Builds a new CommodityYunbiTipDialog with argument 0 on every tap and shows it at once.
     */
    private void showDisp() {

        CommodityYunbiTipDialog commodityYunbiTipDialog = new CommodityYunbiTipDialog(context, 0);
        commodityYunbiTipDialog.show();

    }

    /**
     * Lookup of one child row's views. The row must come from
     * item_order_confirm_commodity_children, as setaddView inflates it, so that these ids resolve.
     */
    static class ViewHolder {
        ImageView ivHead;
        TextView tvHead;
        TextView tvPrice;
        TextView tvAttribute;
        TextView tvAmount;
        LinearLayout llAll;
        TextView tvDuihuan;

        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvAttribute = (TextView) view.findViewById(R.id.tv_attribute);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            tvDuihuan = (TextView) view.findViewById(R.id.tv_duihuan);
        }
    }


}
