/*
 * Binds a list of TopicInfo items to rows showing each topic's time, text and first picture, and
 * opens the topic detail page when a row is tapped. getView inflates a row once and caches its
 * views in a ViewHolder stored as the view's tag. It then rebinds the data and the click listener
 * on every call.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

/**
 * 约球用户资料页的话题列表：发表时间、内容和第一张图，点一条进入话题详情
 */
public class DateUserDetaileAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept as given; getCount treats a null list as empty.
     */
    private final List<TopicInfo> list;

    public DateUserDetaileAdapter(Context context, List<TopicInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TopicInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent but not attached, so the row's layout params come from
            // the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_date_user_topic, parent, false);
            holder = new ViewHolder();
            holder.tv_topic_time = (TextView) convertView.findViewById(R.id.tv_topic_time);
            holder.tv_topic_content = (TextView) convertView.findViewById(R.id.tv_topic_content);
            holder.iv_topic_picture = (ImageView) convertView.findViewById(R.id.iv_topic_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopicInfo topicInfo = list.get(position);
        holder.tv_topic_time.setText(topicInfo.getTopic_time());
        holder.tv_topic_content.setText(topicInfo.getTopic_content());
        // Empty content hides the text view, so the row collapses.
        holder.tv_topic_content.setVisibility(TextUtils.isEmpty(topicInfo.getTopic_content()) ? View.GONE : View.VISIBLE);
        // Only the first picture is shown. With no pictures the image view is hidden, so a
        // recycled row doesn't keep showing an old image.
        if (topicInfo.getTopic_pictures() != null && !topicInfo.getTopic_pictures().isEmpty()) {
            holder.iv_topic_picture.setVisibility(View.VISIBLE);
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image)
                    .display(holder.iv_topic_picture, topicInfo.getTopic_pictures().get(0));
        } else {
            holder.iv_topic_picture.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so a recycled row opens the topic it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.startIntentActivity(context, topicInfo.getTopic_id());
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView tv_topic_time;
        TextView tv_topic_content;
        ImageView iv_topic_picture;
    }
}
