/*
 * Binds one placed order from a single merchant on an order-detail screen. It shows the order
 * number and status, the order's freight, the buyer memo, and one child row per item with that
 * item's exchange vouchers. isApplyReturn is fixed at construction. It decides whether the status
 * row shows and, together with order_state 5 or 6, whether the memo can be edited. fillData sets
 * the header fields and then calls setChildrenHolder, which reuses, adds or hides child rows to
 * match the item list and rebuilds each item's voucher rows. Tapping the memo either opens the
 * message screen for a result or shows a toast refusing the edit, and tapping an item opens its
 * store detail page.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityMessageActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityEvidence;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrders;
import com.ralvevo.haoqiu.util.CommodityUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class OrderDetialCommdityHolder extends BaseRecyclerViewHolder implements View.OnClickListener {


    TextView tvOrderNumber;
    TextView tvOrderStatus;
    LinearLayout llStatus;
    TextView tvAgentName;
    LinearLayout llTop;
    LinearLayout llChildrenCommdity;
    TextView tvFreight;
    LinearLayout llFreight;
    TextView tvUserMemo;
    LinearLayout llUserMemo;

    /**
     * Stays 0 when the two-argument constructor is used. A value of 1 shows the status row, and
     * any value other than 0 makes the memo read-only.
     */
    private int isApplyReturn = 0;

    private CommodityOrders data;
    /**
     * Holds the order's own freight. Unlike the confirmation holder, no maximum is taken over the
     * items.
     */
    private int maxfreight = 0;


    public OrderDetialCommdityHolder(View itemView, Context context) {
        super(itemView, context);
        View.inflate(context, R.layout.item_order_confirm_commodity, null);
        bindViews(itemView);
    }
    /**
     * Used when the screen needs a different mode. The value is set before bindViews, but it is
     * first read in fillData.
     */
    public OrderDetialCommdityHolder(View itemView, Context context,int isApplyReturn) {
        super(itemView, context);
        this.isApplyReturn=isApplyReturn;
        View.inflate(context, R.layout.item_order_confirm_commodity, null);
        bindViews(itemView);
    }

    /**
     * Looks up the header views in itemView. Both constructors call it, so every field is set
     * before fillData runs.
     */
    private void bindViews(View itemView) {
        tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
        llStatus = (LinearLayout) itemView.findViewById(R.id.ll_status);
        tvAgentName = (TextView) itemView.findViewById(R.id.tv_agent_name);
        llTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
        llChildrenCommdity = (LinearLayout) itemView.findViewById(R.id.ll_children_commdity);
        tvFreight = (TextView) itemView.findViewById(R.id.tv_freight);
        llFreight = (LinearLayout) itemView.findViewById(R.id.ll_freight);
        tvUserMemo = (TextView) itemView.findViewById(R.id.tv_user_memo);
        llUserMemo = (LinearLayout) itemView.findViewById(R.id.ll_user_memo);
    }

    public void fillData(CommodityOrders data, int position) {
        super.fillData(data, position);
        this.data = data;
        // Freight is in cents and shown in whole yuan: 1500 shows as 15. Zero or less shows "免邮".
        maxfreight = data.getFreight();
        tvFreight.setText(maxfreight > 0 ? context.getResources().getString(R.string.tongyi_freight, maxfreight / 100) : "免邮");
        // The status row is visible only when isApplyReturn is exactly 1.
        llStatus.setVisibility(isApplyReturn==1? View.VISIBLE:View.GONE);
        tvOrderNumber.setText(data.getOrder_id() + "");
        tvOrderStatus.setText(CommodityUtils.getOrderStatus(context, data.getOrder_state()));
        llUserMemo.setOnClickListener(this);

        // There are three cases. A stored memo is shown as it is. An empty memo on an editable
        // order (isApplyReturn 0, state 5 or 6) shows the grey prompt. Any other empty memo shows
        // "暂无留言" in the dark color. This condition must match the one in gotoMessage so the prompt
        // only invites edits that are allowed.
        tvUserMemo.setText(StringUtils.isEmpty(data.getUser_memo()) ? ((isApplyReturn==0&&(data.getOrder_state()==5||data.getOrder_state()==6))? "(选填)点击此处给商家留言":"暂无留言") : data.getUser_memo());
        // The grey color is used only in the editable-and-empty case, the same case that shows the
        // prompt above.
        tvUserMemo.setTextColor((StringUtils.isEmpty(data.getUser_memo())&&isApplyReturn==0&&(data.getOrder_state()==5||data.getOrder_state()==6)) ? context.getResources().getColor(R.color.color_999999) : context.getResources().getColor(R.color.color_4a4a4a));
        tvAgentName.setText(data.getAgentName());
        setChildrenHolder(data.getCommodity());

    }

    private void setaddView(int count) {
        for (int i = 0; i < count; i++) {
            View view = View.inflate(context, R.layout.item_order_confirm_commodity_children, null);
            llChildrenCommdity.addView(view);
        }

    }

    private void goneChildView(int count, int count1) {
        for (int i = 0; i < count - count1; i++) {
            if (llChildrenCommdity.getChildAt(i + count1) != null)
                llChildrenCommdity.getChildAt(i + count1).setVisibility(View.GONE);
        }
    }

    /**
     * Makes the first commdity.size() child rows visible, adding or hiding rows as the
     * confirmation holder does. A null or empty list returns early and leaves earlier rows as they
     * were.
     */
    public void setChildrenHolder(List<CommodityCartBean> commdity) {
        if (commdity == null || commdity.size() == 0)
            return;
        if (llChildrenCommdity.getChildCount() < commdity.size()) {
            setaddView(commdity.size() - llChildrenCommdity.getChildCount());
        } else if (llChildrenCommdity.getChildCount() > commdity.size()) {
            goneChildView(llChildrenCommdity.getChildCount(), commdity.size());
        }
        for (int i = 0; i < commdity.size(); i++) {
            final View view = llChildrenCommdity.getChildAt(i);
            view.setVisibility(View.VISIBLE);
            final ViewHolder holder = new ViewHolder(view);
            // A new ViewHolder looks up the child's views on every pass. Voucher rows are stored
            // inside its llDuihuanInfo.
            final CommodityCartBean CommodityCardbean = commdity.get(i);
            // The image is reloaded only when the URL differs from the one cached in the tag. A
            // null photo URL shows the default image.
            if (CommodityCardbean.getPhoto_image() == null) {
                holder.ivHead.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                holder.ivHead.setTag(null);
            } else if (!CommodityCardbean.getPhoto_image().equals(holder.ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
                        .display(holder.ivHead, CommodityCardbean.getPhoto_image());
                holder.ivHead.setTag(CommodityCardbean.getPhoto_image());
            }


            holder.tvHead.setText(CommodityCardbean.getCommodity_name());
            // Uses the item's raw price in cents, shown in yuan, not the cart display price.
            holder.tvPrice.setText(context.getResources().getString(R.string.commodity_price, StringUtils.yuan(CommodityCardbean.getPrice())));
            holder.tvAttribute.setText(CommodityCardbean.getSpec_name());
            holder.tvAmount.setText("X" + CommodityCardbean.getQuantity());
            // The exchange label shows only for commodity_type 2.
            holder.tvDuihuan.setVisibility(CommodityCardbean.getCommodity_type() == 2 ? View.VISIBLE : View.GONE);
            // count of evidences still unused
            int number = 0;
            // Voucher rows are rebuilt on each bind: the old ones are removed and one row is
            // inflated for each non-null evidence. A null or empty list skips the removal, but
            // llDuihuanAll is hidden below, so leftover rows are not seen.
            if (CommodityCardbean.getEvidence_list() != null && CommodityCardbean.getEvidence_list().size() > 0) {
                holder.llDuihuanInfo.removeAllViews();
                for (int j = 0; j < CommodityCardbean.getEvidence_list().size(); j++) {
                    CommodityEvidence commdityEvidence = CommodityCardbean.getEvidence_list().get(j);
                    if (commdityEvidence != null) {
                        View view1 = View.inflate(context, R.layout.item_order_confirm_commodity_children_change, null);
                        TextView tvDuihuanQuan = (TextView) view1.findViewById(R.id.tv_duihuan_quan);
                        TextView tvNumber = (TextView) view1.findViewById(R.id.tv_number);
                        TextView tvStatus = (TextView) view1.findViewById(R.id.tv_status);
                        // Only the first voucher row shows the label. INVISIBLE rather than GONE
                        // keeps the space, so the codes line up under it.
                        tvDuihuanQuan.setVisibility(j == 0 ? View.VISIBLE : View.INVISIBLE);
                        // State 1 gets the highlighted colors, and every other state is grey.
                        tvDuihuanQuan.setTextColor(commdityEvidence.getEvidence_state() == 1 ? context.getResources().getColor(R.color.color_333333) : context.getResources().getColor(R.color.color_999999));
                        tvNumber.setTextColor(commdityEvidence.getEvidence_state() == 1 ? context.getResources().getColor(R.color.color_249df3) : context.getResources().getColor(R.color.color_999999));
                        tvStatus.setTextColor(commdityEvidence.getEvidence_state() == 1 ? context.getResources().getColor(R.color.color_249df3) : context.getResources().getColor(R.color.color_999999));
                        tvNumber.setText(commdityEvidence.getEvidence_code());
                        // State 1 is shown as unused and 2 as used. Any other value is shown as
                        // expired.
                        tvStatus.setText(commdityEvidence.getEvidence_state() == 1 ? "未使用" : (commdityEvidence.getEvidence_state() == 2 ? "已使用" : "已过期"));
                        // The cast assumes the parent layout gives tvStatus margin params. The
                        // 16px bottom margin separates successive voucher rows.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvStatus.getLayoutParams();
                        layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_16px);
                        tvStatus.setLayoutParams(layoutParams);
                        holder.llDuihuanInfo.addView(view1);
                        if (commdityEvidence.getEvidence_state() == 1) {
                            number++;

                        }
                    }
                }

            }
            holder.llDuihuanAll.setVisibility(CommodityCardbean.getEvidence_list() != null && CommodityCardbean.getEvidence_list().size() > 0 ? View.VISIBLE : View.GONE);
            // The validity date comes from the first evidence only. If that entry is null or the
            // list is empty, only the "有效期:" label is shown.
            holder.tvDuihuanTime.setText(CommodityCardbean.getEvidence_list() != null && CommodityCardbean.getEvidence_list().size() > 0 && CommodityCardbean.getEvidence_list().get(0) != null ? "有效期:" + CommodityCardbean.getEvidence_list().get(0).getExpire_date() : "有效期:");
            holder.tvDuihuanTime.setTextColor(number > 1 ? context.getResources().getColor(R.color.color_333333) : context.getResources().getColor(R.color.color_999999));
            // The detail URL is built from the store base URL and the commodity id. For example,
            // id 42 gives the base URL followed by "CommodityDetail?commodityId=42".
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //商品码进入详情
                    final String url = Constants.getStoreUrl() + "CommodityDetail?commodityId=" + CommodityCardbean.getCommodity_id();
                    WebDataExtraActivity.start(context, url);

                }
            });


        }

    }

    @Override
    public void onClick(View v) {
        // Only the memo area is registered with this listener in fillData.
        if (v == llUserMemo) {
            gotoMessage();

        }
    }

    /**
     * Editing is allowed only when isApplyReturn is 0 and order_state is 5 or 6, the same rule
     * that picks the memo prompt. Otherwise a toast refuses the edit.
     */
    private void gotoMessage() {
        if (isApplyReturn == 0&&(data.getOrder_state()==5||data.getOrder_state()==6)) {
            Intent intent = new Intent(context, CommodityMessageActivity.class);
            intent.putExtra("COMMODITY_ORDER_MESSAGE", data.getUser_memo());
            intent.putExtra("position", position);
            // Unlike the confirmation flow, the order id is also passed so the message screen can
            // tell which placed order it belongs to. The context must be a BaseActivity for the
            // cast below.
            intent.putExtra("order_id", data.getOrder_id());
            ((BaseActivity) context).startActivityForResult(intent, 10004);

        } else {
            ToastUtil.show(context, "不允许修改留言");
        }
    }

    /**
     * Lookup of one child row's views, including the voucher container, its list and the validity
     * line. The row must come from item_order_confirm_commodity_children.
     */
    static class ViewHolder {
        ImageView ivHead;
        TextView tvHead;
        TextView tvPrice;
        TextView tvAttribute;
        TextView tvAmount;
        LinearLayout llAll;
        TextView tvDuihuan;
        LinearLayout llDuihuanInfo;
        TextView tvDuihuanTime;
        LinearLayout llDuihuanAll;


        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvAttribute = (TextView) view.findViewById(R.id.tv_attribute);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            tvDuihuan = (TextView) view.findViewById(R.id.tv_duihuan);
            llDuihuanInfo = (LinearLayout) view.findViewById(R.id.ll_duihuan_info);
            tvDuihuanTime = (TextView) view.findViewById(R.id.tv_duihuan_time);
            llDuihuanAll = (LinearLayout) view.findViewById(R.id.ll_duihuan_all);
        }
    }

}
