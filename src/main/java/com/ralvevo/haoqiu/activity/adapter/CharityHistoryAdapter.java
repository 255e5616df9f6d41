/*
 * Lists donation records in a ListView, showing the amount, the time and a note for each, and
 * reuses row views through a ViewHolder kept in each view's tag. Tapping a row opens
 * CharityDetailActivity with that row's Donate passed as a serializable extra.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.user.CharityDetailActivity;
import com.ralvevo.haoqiu.domain.user.Donate;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CharityHistoryAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Donate> listContent;

    public CharityHistoryAdapter(Context context, List<Donate> listContent) {
        this.context = context;
        this.listContent = listContent;

    }

    public CharityHistoryAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount is 0 until a list is given through setListContent.
        listContent = new ArrayList<Donate>();
    }

    public List<Donate> getListContent() {
        return listContent;
    }

    public void setListContent(List<Donate> listContent) {
        // Only swaps the reference; the adapter does not notify the list view itself.
        this.listContent = listContent;
    }

    @Override
    public int getCount() {
        return listContent.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Donate, so callers needing the record read
        // getListContent.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    class ViewHolder {
        private TextView tMoney, tDate, tDestcription;
        private LinearLayout ll_charity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Donate data = listContent.get(position);
        // Inflates and looks up views only when no reusable view is given; a reused view already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.charity_history_item, null);
            holder.ll_charity = (LinearLayout) convertView.findViewById(R.id.ll_charity);
            holder.tMoney = (TextView) convertView.findViewById(R.id.tMoney);
            holder.tDate = (TextView) convertView.findViewById(R.id.tDate);
            holder.tDestcription = (TextView) convertView.findViewById(R.id.tDescription);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The amount in cents is shown in yuan, fraction kept: 1999 shows as ￥19.99, 2000 as ￥20.
        String money = StringUtils.yuan(data.getTranamount());
        holder.tMoney.setText("￥" + money);
        holder.tDate.setText(data.getTrantime());
        // An empty note shows a placeholder text from resources instead of a blank line.
        if (data.getDescription().equals("")) {
            holder.tDestcription.setText(context.getResources().getString(R.string.text_no_beizhu));
        } else {
            holder.tDestcription.setText(data.getDescription());

        }
        // Each bind stores the current Donate on the row container, so the one shared listener
        // reads the right record even after the view is reused for another position.
        holder.ll_charity.setTag(data);
        holder.ll_charity.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the row container are acted on; any other view routed here is ignored.
        if (v.getId() == R.id.ll_charity) {
            Donate data = (Donate) v.getTag();
            Intent intent = new Intent(context, CharityDetailActivity.class);
            Bundle bl = new Bundle();
            // The record travels in the bundle under the key "donate".
            bl.putSerializable("donate", data);
            intent.putExtras(bl);
            context.startActivity(intent);
        }
    }

}
