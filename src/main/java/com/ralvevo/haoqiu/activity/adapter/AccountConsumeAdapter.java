/*
 * Lists account transactions, showing each entry's name and description, a signed amount coloured
 * by sign, and its time. A tap routes to the order screen that matches the entry's relative_type.
 * The whole AccountConsume is stored on the row view's tag, so each bind must refresh it for
 * onClick to open the right order. Types 1 to 6 each have a destination; type 1 opens a store web
 * page and the others start native activities. A tap does nothing when relative_id is not above
 * zero or the type is not one of these six.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.coach.TeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.coach.VirtualCourseOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;
import com.ralvevo.haoqiu.activity.travel.order.TravelOrderDetailActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.AccountConsume;

import java.util.ArrayList;
import java.util.List;

public class AccountConsumeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts empty so getCount returns 0 until setData supplies entries.
     */
    private List<AccountConsume> data;

    private Context context;

    public AccountConsumeAdapter(Context context) {
        super();
        this.context = context;

        data = new ArrayList<>();
    }

    /**
     * Replaces the reference without notifying; the caller must call notifyDataSetChanged.
     */
    public void setData(List<AccountConsume> data) {
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.account_consume_item, null);

            holder.iv_triange = (ImageView)convertView.findViewById(R.id.iv_triange);

            holder.rl_account_consume = (RelativeLayout) convertView.findViewById(R.id.rl_account_consume);
            holder.tv_tran_amount = (TextView) convertView.findViewById(R.id.tv_tran_amount);
            holder.tv_tran_name = (TextView) convertView.findViewById(R.id.tv_tran_name);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_tran_time = (TextView) convertView.findViewById(R.id.tv_tran_time);
            holder.tv_tran_amount_icon = (TextView) convertView.findViewById(R.id.tv_tran_amount_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountConsume account = data.get(position);

        // Only type 0 hides the indicator image; any other value shows it, including types that
        // onClick does not route anywhere.
        if (account.getRelative_type() == 0) {

            holder.iv_triange.setVisibility(View.GONE);

        } else {

            holder.iv_triange.setVisibility(View.VISIBLE);

        }

        // The entry object itself is tagged, so onClick can read both relative_type and
        // relative_id without looking up a position.
        holder.rl_account_consume.setTag(account);
        holder.rl_account_consume.setOnClickListener(AccountConsumeAdapter.this);

        // A name "A" and description "B" show "A-B"; a null or empty description shows "A" alone.
        if (account.getDescription() != null && !"".equals(account.getDescription())) {
            holder.tv_description.setText(account.getTran_name() + "-" + account.getDescription());
        } else {
            holder.tv_description.setText(account.getTran_name());
        }
        // The amount is divided by 100 and its absolute value shown, and the sign goes into
        // tv_tran_amount_icon. For example, -2500 shows a magnitude of 25 next to "-".
        holder.tv_tran_amount.setText("" + Math.abs(account.getTran_amount() / 100));
        // Only strictly positive amounts get "+" and color_fu_money. Zero takes the "-" branch
        // with color_money.
        if (account.getTran_amount() > 0) {
            holder.tv_tran_amount_icon.setText("+");
            holder.tv_tran_amount_icon.setTextColor(context.getResources().getColor(R.color.color_fu_money));
            holder.tv_tran_amount.setTextColor(context.getResources().getColor(R.color.color_fu_money));
        } else {
            holder.tv_tran_amount_icon.setText("-");
            holder.tv_tran_amount_icon.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tv_tran_amount.setTextColor(context.getResources().getColor(R.color.color_money));
        }
        // Always hidden; the transaction name is shown inside tv_description instead.
        holder.tv_tran_name.setVisibility(View.GONE);
        holder.tv_tran_time.setText(account.getTran_time());

        return convertView;
    }

    private class ViewHolder {

        private ImageView iv_triange;

        private RelativeLayout rl_account_consume;

        private TextView tv_tran_amount;
        private TextView tv_tran_name;
        private TextView tv_description;
        private TextView tv_tran_time;
        private TextView tv_tran_amount_icon;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_account_consume) {

            AccountConsume accountConsume = (AccountConsume) v.getTag();
            // Each branch below checks relative_id > 0 before leaving the list, so an entry
            // without a linked order stays on this screen.
            if (accountConsume.getRelative_type() == 1) {
                if (accountConsume.getRelative_id() > 0) {
                    // relative_id 42 yields Constants.getStoreUrl() + "orderDetail?orderId=42",
                    // opened in WebDataExtraActivity.
                    String url = Constants.getStoreUrl() + "orderDetail?orderId=" + accountConsume.getRelative_id();
                    WebDataExtraActivity.start(context, url);
                }
            } else if (accountConsume.getRelative_type() == 2) {
                if (accountConsume.getRelative_id() > 0) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_id", accountConsume.getRelative_id());
                    context.startActivity(intent);
                }
            } else if (accountConsume.getRelative_type() == 3) {
                if (accountConsume.getRelative_id() > 0) {
                    Intent intent = new Intent(context, TeachingOrderDetailActivity.class);
                    intent.putExtra("order_id", accountConsume.getRelative_id());
                    // A class_id of 0 is passed explicitly alongside the order id.
                    intent.putExtra("class_id", 0);
                    context.startActivity(intent);
                }
            } else if (accountConsume.getRelative_type() == 4) {
                if (accountConsume.getRelative_id() > 0) {
                    Intent intent = new Intent(context, VirtualCourseOrderDetailActivity.class);
                    // This screen takes the id under the key "teaching_booking_order_id", not
                    // "order_id".
                    intent.putExtra("teaching_booking_order_id", accountConsume.getRelative_id());
                    context.startActivity(intent);
                }
            } else if (accountConsume.getRelative_type() == 5) {
                if(accountConsume.getRelative_id() > 0){
                    TravelOrderDetailActivity.start(context,accountConsume.getRelative_id());
                }
            } else if (accountConsume.getRelative_type() == 6) {
                if(accountConsume.getRelative_id() > 0){
                    // The flag passed here is always false.
                    BallOrderDetailActivity.startActivity(context,accountConsume.getRelative_id(),false);
                }
            }

        }

    }

}
