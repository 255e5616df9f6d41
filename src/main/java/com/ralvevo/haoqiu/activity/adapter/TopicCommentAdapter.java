/*
 * Feeds a ListView of topic comments, showing each comment's avatar, name, time and text, plus a
 * badge for ranked members. getView reuses rows through a ViewHolder stored as the row's tag and
 * writes the current data onto the views' tags. The adapter itself is the click listener: onClick
 * reads the member id back from the name view's tag to open that member's profile.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity context;
    private List<TopicComment> data;
    private int owenMemberId;

    public int getOwenMemberId() {
        return owenMemberId;
    }

    public void setOwenMemberId(int owenMemberId) {
        this.owenMemberId = owenMemberId;
    }

    public TopicCommentAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, with no copy. It sends no change notification, so the view
     * refreshes only after notifyDataSetChanged.
     */
    public void setData(List<TopicComment> data) {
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
        // Uses the position as the id, so an id follows the row slot, not the comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; recycled rows get the holder
        // back from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.topic_comment_item, null);
            holder.rl_comment = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
            holder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            holder.iv_header_image = (RoundImageView) convertView.findViewById(R.id.iv_header_image);
            holder.tv_display_name = (TextView) convertView.findViewById(R.id.tv_display_name);
            holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TopicComment tc = data.get(position);
        // The row carries its comment as a tag, but onClick has no case for this id, so a tap on
        // it does nothing here.
        holder.rl_comment.setOnClickListener(this);
        holder.rl_comment.setTag(tc);
        // Only the first comment shows the comment icon; INVISIBLE rather than GONE keeps its
        // space in the other rows.
        if (position == 0) {
            holder.iv_comment.setVisibility(View.VISIBLE);
        } else {
            holder.iv_comment.setVisibility(View.INVISIBLE);
        }
        // An empty head image URL shows a fixed default. Otherwise the URL goes onto the view's
        // tag and is loaded, with another default resource passed to the loader.
        if (StringUtils.isEmpty(tc.getHead_image())) {
            holder.iv_header_image.setImageResource(R.mipmap.default_yungao);
        } else {
            holder.iv_header_image.setTag(tc.getHead_image());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_header_image, tc.getHead_image());
        }
        holder.iv_header_image.setOnClickListener(this);
        // The member id rides on the name view's tag so the avatar click can find it.
        holder.tv_display_name.setTag(tc.getMember_id());
        holder.tv_display_name.setText(tc.getDisplay_name());
        holder.tv_comment_time.setText(tc.getComment_time());
        holder.tv_comment_content.setText(tc.getComment_content());
        // Ranks 2 and 3 both get the VIP icon after the name. Every other rank clears the
        // drawables, which a recycled row would otherwise keep.
        if (tc.getMember_rank() == 2) {
            holder.tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_vip_icon, 0);
        } else if (tc.getMember_rank() == 3) {
            holder.tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_vip_icon, 0);
        } else {
            holder.tv_display_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_comment;
        private ImageView iv_comment;
        private RoundImageView iv_header_image;
        private TextView tv_display_name;
        private TextView tv_comment_time;
        private TextView tv_comment_content;
        private TextView tv_louzhu;
    }

    @Override
    public void onClick(View v) {
        // Only avatar taps act. The name view is searched for under the avatar's parent, so the
        // layout must keep it there, and its tag must hold the Integer member id set in getView.
        switch (v.getId()) {
            case R.id.iv_header_image:
                View view_member_name = ((ViewGroup)v.getParent()).findViewById(R.id.tv_display_name);
                if(view_member_name!=null){
                    int member_id = (Integer) view_member_name.getTag();
                    IntentUtils.toUserDetail(context,member_id);
                }
                break;
        }
    }

}
