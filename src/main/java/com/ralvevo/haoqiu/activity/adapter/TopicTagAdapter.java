/*
 * Lists topic tags, each row showing an image, a name, a description and a heat count, and opens
 * TagTopicActivity for a tapped tag. getView puts the TopicTag itself on the row as its view tag.
 * onClick reads it back and passes it to the new screen as a serializable extra under the key
 * "tag". setData replaces the list reference without notifying the list view.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.TagTopicActivity;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicTagAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<TopicTag> data;

    public TopicTagAdapter(Context context){
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Replaces the list; call notifyDataSetChanged afterwards to redraw.
     */
    public void setData(List<TopicTag> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.topic_tag_item, null);
            holder.rl_topic_tag = (RelativeLayout) convertView.findViewById(R.id.rl_topic_tag);
            holder.iv_tag_image = (CircleImageView) convertView.findViewById(R.id.iv_tag_image);
            holder.tv_tag_name = (TextView) convertView.findViewById(R.id.tv_tag_name);
            holder.tv_tag_description = (TextView) convertView.findViewById(R.id.tv_tag_description);
            holder.tv_tag_hot_rank = (TextView) convertView.findViewById(R.id.tv_tag_hot_rank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TopicTag tag = data.get(position);
        // Storing the TopicTag on the clickable row lets onClick read the record directly, without
        // a position lookup.
        holder.rl_topic_tag.setTag(tag);
        holder.rl_topic_tag.setOnClickListener(this);
        // The image view is tagged with its URL before loading, and default_yungao is the
        // placeholder passed to the loader.
        holder.iv_tag_image.setTag(tag.getTag_image());
        MyBitmapUtils.getBitmapUtils(context,true, R.mipmap.default_yungao).display(holder.iv_tag_image,tag.getTag_image());
        holder.tv_tag_name.setText(tag.getTag_name());
        holder.tv_tag_description.setText(tag.getTag_description());
        // The heat count is followed by the text_dynamic_count string, e.g. a hot_rank of 35 gives
        // "35" followed by that text.
        holder.tv_tag_hot_rank.setText(tag.getHot_rank() + context.getResources().getString(R.string.text_dynamic_count));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_topic_tag:
                TopicTag tag = (TopicTag) v.getTag();
                Intent intent = new Intent(context, TagTopicActivity.class);
                Bundle bundle = new Bundle();
                // The tag is sent under the key "tag", so TagTopicActivity must read the same key,
                // and TopicTag must be Serializable for putSerializable.
                bundle.putSerializable("tag",tag);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }

    private class ViewHolder {
        private RelativeLayout rl_topic_tag;    //标签
        private CircleImageView iv_tag_image;   //标签图片
        private TextView tv_tag_name;           //标签名称
        private TextView tv_tag_description;   //标签描述
        private TextView tv_tag_hot_rank;   //标签热度

    }
}
