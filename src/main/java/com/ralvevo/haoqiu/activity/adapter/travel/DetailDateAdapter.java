/*
 * Shows a travel package's departure dates as cells holding a short date and a price. The adapter
 * is the click listener for every cell. It stores each cell's full date string on the view under a
 * key tag, so onClick can read it back without knowing the position. The click then goes to the
 * optional onItemClickListener.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.DepartureDateBean;

import com.ralvevo.haoqiu.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Departure dates of a travel package on its detail page: each cell shows the date (MM-dd) and
 * the lowest price in whole yuan; a click hands the cell's date (yyyy-MM-dd) to the listener.
 */
public class DetailDateAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<DepartureDateBean> data;
    /**
     * May stay null. onClick checks it, so clicks are ignored until a listener is set.
     */
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void onItemClick(String strDate);
    }

    public DetailDateAdapter(Context context, List<DepartureDateBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated cell gets its views looked up and is scaled by AutoUtils. A
        // recycled cell takes its holder from the plain tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travel_detail_date, parent, false);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_detail_date);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_detail_date_price);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DepartureDateBean bean = data.get(position);
        String date = bean.getDate();
        // yyyy-MM-dd is shown as MM-dd.
        holder.tvDate.setText(date != null && date.length() == 10 ? date.substring(5) : date);
        // Division binds tighter than +, so the price is divided by 100 before the currency sign
        // is prepended. With an integer price, 12850 shows as 128 and the remainder is dropped.
        holder.tvPrice.setText("\uffe5" + bean.getMinPrice() / 100);
        // Uses a keyed tag so the full date sits beside the holder stored by the plain setTag. It
        // is rewritten on every bind, so a recycled cell reports its new date.
        convertView.setTag(R.id.tv_detail_date, date);
        // Set on every bind as well, because a recycled cell may come from elsewhere. The listener
        // is the same adapter instance each time.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Hands over the full yyyy-MM-dd string, not the shortened text on screen. It can be
            // null if the bean had no date.
            itemClickListener.onItemClick((String) v.getTag(R.id.tv_detail_date));
        }
    }

    private static class ViewHolder {
        TextView tvDate;
        TextView tvPrice;
    }
}
