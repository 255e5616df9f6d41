/*
 * Renders related product orders in a recycler list built on BaseRecyclerViewHeadFootAdapter and
 * reads each item from the inherited mDataList as a ProductOrderDetail. genViewHolder inflates the
 * item layout into a ViewHolder that caches its views. bindHolder fills in the product name, order
 * time, amount, nickname and a colored status text. It also makes the whole row open the coaching
 * order detail screen, passing the order's class, order and coach ids. getItemType returns 0 for
 * every position, so all rows share one layout.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachTeachingOrderDetailActivity;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;

public class RelatedOrderAdapter extends BaseRecyclerViewHeadFootAdapter {


    private Context context;

    public RelatedOrderAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int ViewType) {
        // Inflated without a parent, so the item root gets no layout params from the RecyclerView.
        final View view = View.inflate(context, R.layout.item_related_order, null);
        return new ViewHolder(view);

    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        // The cast requires every entry in mDataList to be a ProductOrderDetail; any other type
        // throws ClassCastException here.
        final ProductOrderDetail info = (ProductOrderDetail) mDataList.get(position);
        ViewHolder holder = ((ViewHolder) viewHolder);
        holder.tvClassName.setText(info.getProduct_name());
        holder.tvDate.setText(info.getOrder_time());
        // The stored total is divided by 100 before it is shown after the yuan sign.
        holder.tvMoney.setText("￥" + info.getOrder_total() / 100);
        holder.tvName.setText(info.getNick_name());
        // 1.上课中 2.已完成 3.券已过期 4.已取消 6.待支付
        if (info.getOrder_state() == 6) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_999999));
            holder.tvStatus.setText(context.getResources().getString(R.string.text_wait_pay));
        } else if (info.getOrder_state() == 1) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_time_enable_true_color));
            holder.tvStatus.setText(context.getResources().getString(R.string.text_class_teaching));
        } else {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_999999));
            if (info.getOrder_state() == 2) {
                holder.tvStatus.setText(context.getResources().getString(R.string.text_book_status_finish));
            } else if (info.getOrder_state() == 3) {
                holder.tvStatus.setText(context.getResources().getString(R.string.text_coupon_out_of_date));
            } else if (info.getOrder_state() == 4) {
                holder.tvStatus.setText(context.getResources().getString(R.string.text_order_status_canceled));
            }
        }
        // A new listener is set on each bind and captures this row's final info, so a recycled
        // holder always opens the order it currently shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoachTeachingOrderDetailActivity.class);
                intent.putExtra("class_id", info.getClass_id());
                intent.putExtra("order_id", info.getOrder_id());
                intent.putExtra("coach_id", info.getCoach_id());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemType(int position) {
        // One view type for all positions, so genViewHolder ignores its type argument.
        return 0;
    }


    /**
     * Looks up each field once at creation so that bindHolder only sets values.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        TextView tvClassName, tvDate, tvName, tvMoney, tvStatus;
        LinearLayout llAll;


        public ViewHolder(View view) {
            super(view);
            tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        }

    }

}
