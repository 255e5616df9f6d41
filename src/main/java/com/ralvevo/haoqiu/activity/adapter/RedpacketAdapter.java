/*
 * Binds a list of red packets into list rows, each showing the start date with a label, a
 * claimed/total count with an expiry note, and a send button. The send button is visible only
 * while packets remain and the expiry date is today or later. getView reuses rows through a
 * ViewHolder kept in the row's tag, stores the Redpacket on the row container, and sends its
 * clicks to the adapter's own onClick. That handler opens the detail screen with the packet's id.
 * setData swaps in a new list; data starts as an empty list, so getCount returns zero until data
 * is set.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.user.RedpacketDetailActivity;
import com.ralvevo.haoqiu.domain.user.Redpacket;
import com.ralvevo.haoqiu.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedpacketAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows, read string resources and start the detail activity, so it must be a
     * context that can launch activities.
     */
    private Context context;
    private List<Redpacket> data;

    public RedpacketAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Replaces the list reference, and later reads go to the passed list. It must not be null,
     * because getCount calls size on it.
     */
    public void setData(List<Redpacket> data) {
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
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Redpacket redpacket = data.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.redpacket_item, null);
            holder.rl_redpacket = (RelativeLayout) convertView.findViewById(R.id.rl_redpacket);
            holder.tv_begin_date = (TextView) convertView.findViewById(R.id.tv_begin_date);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.tv_send_redpacket = (TextView) convertView.findViewById(R.id.tv_send_redpacket);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String begin_date = redpacket.getBegin_date();
        // Reduces the full begin date to a month-and-day form before the label is appended.
        begin_date = DateUtil.getMonthAndDay(begin_date);

        holder.tv_begin_date.setText(begin_date + context.getResources().getString(R.string.text_consume_send_package));

        String expire_date = redpacket.getExpire_date();
        // Both dates are parsed with the same day-only pattern, so their difference is a whole
        // number of days. An expiry two days after today gives 172800000 ms / 86400000 = 2, and a
        // past expiry gives a negative value.
        Date date1 = DateUtil.string2Date(expire_date, "yyyy-MM-dd");
        Date date2 = DateUtil.string2Date(DateUtil.getCurrentDate(), "yyyy-MM-dd");
        int quxian = (int) ((date1.getTime() - date2.getTime()) / (1000 * 3600 * 24));
        // Packets still unclaimed.
        int surplus = redpacket.getTotal_quantity() - redpacket.getUsed_quantity();


        // Sold out is checked before expiry, so a fully used packet shows only its total with the
        // finished label and hides the send button, whatever its date.
        if (surplus == 0) {
            holder.tv_quantity.setText(redpacket.getTotal_quantity() + context.getResources().getString(R.string.text_consume_package_over));
            holder.tv_send_redpacket.setVisibility(View.GONE);
        } else if (quxian >= 0) {
            // Zero days left means it expires today; it still counts as active, so sending stays
            // available.
            if (quxian == 0) {
                holder.tv_quantity.setText(context.getResources().getString(R.string.text_package_has_get) + redpacket.getUsed_quantity() + context.getResources().getString(R.string.text_unit) + "/" + redpacket.getTotal_quantity()
                        + context.getResources().getString(R.string.text_unit) + "    " + context.getResources().getString(R.string.text_package_expire_today));
                holder.tv_send_redpacket.setVisibility(View.VISIBLE);
            } else {
                holder.tv_quantity.setText(context.getResources().getString(R.string.text_package_has_get) + redpacket.getUsed_quantity() + context.getResources().getString(R.string.text_unit) + "/" + redpacket.getTotal_quantity()
                        + context.getResources().getString(R.string.text_unit) + "    " + quxian + context.getResources().getString(R.string.text_package_expire));
                holder.tv_send_redpacket.setVisibility(View.VISIBLE);
            }

        } else {
            holder.tv_quantity.setText(context.getResources().getString(R.string.text_package_has_get) + redpacket.getUsed_quantity() + context.getResources().getString(R.string.text_unit) + "/" + redpacket.getTotal_quantity()
                    + context.getResources().getString(R.string.text_unit) + "   " + context.getResources().getString(R.string.text_package_has_expire));
            holder.tv_send_redpacket.setVisibility(View.GONE);
        }
        // The packet travels in the view tag, so onClick can read it without knowing the row
        // position.
        holder.rl_redpacket.setTag(redpacket);
        holder.rl_redpacket.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only rl_redpacket is given this listener in getView; the id check keeps other views from
        // being treated as packet rows.
        if (id == R.id.rl_redpacket) {
            Redpacket red = (Redpacket) v.getTag();
            Intent intent = new Intent(context, RedpacketDetailActivity.class);
            intent.putExtra("redpacket_id", red.getRedpacket_id());
            context.startActivity(intent);
        }
    }

    /**
     * Caches the row's views so each bind avoids repeated lookups.
     */
    private class ViewHolder {
        private RelativeLayout rl_redpacket;
        private TextView tv_begin_date, tv_quantity, tv_send_redpacket;
    }
}
