/*
 * Shows the answers under one question as name and content rows. The constructor flattens a mixed
 * input list into its own list of TopicComment: single comments are taken as they are, and
 * TopicCommentBean entries contribute all of their comments. Count, item lookup and binding all
 * read that flattened list.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个问题下的回答列表 (UserAnswerAdapter 的每一行里)
 */
public class UserAnswerListItemAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy. Later changes to the caller's list do not show here.
     */
    private final List<TopicComment> data = new ArrayList<>();

    /**
     * @param comments 回答: TopicComment，或者装着回答列表的 TopicCommentBean
     */
    public UserAnswerListItemAdapter(Context context, List<?> comments) {
        this.context = context;
        // A null input gives an empty adapter rather than an error.
        if (comments != null) {
            // Input order is kept. For example, [comment A, bean with B and C, comment D] becomes
            // A, B, C, D.
            for (Object comment : comments) {
                if (comment instanceof TopicComment) {
                    data.add((TopicComment) comment);
                } else if (comment instanceof TopicCommentBean && ((TopicCommentBean) comment).getComment_list() != null) {
                    data.addAll(((TopicCommentBean) comment).getComment_list());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The view is inflated and looked up only when no recycled view is offered. Otherwise
            // the holder comes from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_answer_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TopicComment comment = data.get(i);
        // Both fields are rebound every time, because a recycled row still shows the previous
        // answer.
        holder.tvName.setText(comment.getDisplay_name());
        holder.tvContent.setText(comment.getComment_content());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvContent;
    }
}
