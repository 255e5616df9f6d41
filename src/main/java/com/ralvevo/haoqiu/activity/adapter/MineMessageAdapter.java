/*
 * Lists the member's messages from a list the screen hands over and owns. Each row keeps its text
 * views and picture grid in a ViewHolder in the row's tag, and the holder also keeps the message
 * last bound to that row. The adapter itself is the click listener of every row. onClick reads the
 * message back from the tapped view's tag and opens CoachMessageDetailActivity with the message's
 * ids and addressee. Rows with pictures get a new MessageImageAdapter on every bind.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.coach.CoachMessageDetailActivity;
import com.ralvevo.haoqiu.domain.coach.CoachMessage;
import com.ralvevo.haoqiu.util.HQUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的留言(全部、给我的、我发的)。A row shows who wrote it, when, the text and its pictures;
 * tapping it opens the message with its replies.
 */
public class MineMessageAdapter extends BaseAdapter implements View.OnClickListener {
    private final Activity context;
    private List<CoachMessage> data = new ArrayList<>();

    public MineMessageAdapter(Activity context) {
        this.context = context;
    }

    /** Held as given; the caller calls notifyDataSetChanged. */
    public void setData(List<CoachMessage> data) {
        // A null list is replaced with an empty one, so getCount never sees null.
        this.data = data == null ? new ArrayList<CoachMessage>() : data;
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
            convertView = View.inflate(context, R.layout.coach_public_message_item, null);
            holder = new ViewHolder();
            holder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
            holder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
            holder.gd_image_list = (GridView) convertView.findViewById(R.id.gd_image_list);
            // no reply or delete from this list: both are done on the message's own screen
            convertView.findViewById(R.id.tv_reply).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_reply_top).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_delete_content).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CoachMessage message = data.get(position);
        // Stored on the holder because onClick only receives the view. Through the tag it reaches
        // the message the row shows now, not the one the row was first built for.
        holder.message = message;
        // iv_top is hidden on the first row only and shown again on any other, so a recycled view
        // does not keep the first row's state.
        convertView.findViewById(R.id.iv_top).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.tv_member_name.setText(message.getMember_name());
        holder.tv_msg_content.setText(message.getMsg_content());
        holder.tv_msg_time.setText(message.getMsg_time());
        // A null or empty picture list hides the grid, which also removes pictures left over from
        // the message a recycled row showed before.
        if (message.getImage_list() != null && !message.getImage_list().isEmpty()) {
            holder.gd_image_list.setVisibility(View.VISIBLE);
            // A new image adapter on each bind means grid cells carry nothing over between
            // messages; the application object comes from the Activity.
            MessageImageAdapter imageAdapter = new MessageImageAdapter(context);
            imageAdapter.setApp((HaoQiuApplication) context.getApplication());
            holder.gd_image_list.setAdapter(imageAdapter);
            imageAdapter.setImage_list(message.getImage_list());
            imageAdapter.notifyDataSetChanged();
            // Called last, once the grid's adapter holds this message's pictures and has been
            // notified.
            HQUtil.setListViewHeightBasedOnChildren(holder.gd_image_list);
        } else {
            holder.gd_image_list.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // v is the row view from getView, and its tag is always the ViewHolder.
        CoachMessage message = ((ViewHolder) v.getTag()).message;
        Intent intent = new Intent(context, CoachMessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("msg_id", message.getMsg_id());
        bundle.putInt("reply_id", message.getReply_id());
        bundle.putString("to_member_name", message.getTo_member_name());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static class ViewHolder {
        TextView tv_member_name;
        TextView tv_msg_content;
        TextView tv_msg_time;
        GridView gd_image_list;
        CoachMessage message;
    }
}
