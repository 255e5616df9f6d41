/*
 * Shows participants as a grid of head images and nicknames, and each cell opens that user's main
 * page on tap. The adapter owns its list: refreshData copies the given users into it and notifies,
 * so later changes to the caller's list show only after another refreshData. Each User is wrapped
 * in a UserThriftData when its cell is bound, and that wrapper feeds the head image, the nickname
 * and the member id used on tap.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserThriftData;

import java.util.ArrayList;
import java.util.List;

/**
 * 约球详情里参加人的宫格（非发起人看到的）：头像和昵称，点头像进入个人主页
 */
public class DateInfoJoinListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This is the adapter's own copy, cleared and refilled only by refreshData.
     */
    private final List<User> userList = new ArrayList<>();

    public DateInfoJoinListAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<User> list) {
        userList.clear();
        // A null list leaves the grid empty instead of failing.
        if (list != null) {
            userList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public User getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the grid as parent and attachToRoot false, so the cell takes the
            // grid's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_date_info_join_grid, parent, false);
            holder = new ViewHolder();
            holder.llHeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserThriftData user = new UserThriftData(userList.get(position));
        holder.llHeadImageLayout.setHeadData(user);
        holder.tvName.setText(user.getNick());
        // The listener is replaced on every bind, so a recycled cell opens the member it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.startUserMainActivity(context, user.getMemberId());
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        HeadImageLayout llHeadImageLayout;
        TextView tvName;
    }
}
