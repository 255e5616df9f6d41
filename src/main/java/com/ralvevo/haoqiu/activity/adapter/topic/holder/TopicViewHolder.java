/*
 * Holds view references for one topic list row. The constructor looks up seven views by id in the
 * row view. The sub-holder fields and the other view fields are left for callers to set.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class TopicViewHolder {

    /**
     * Nothing here creates the sub-holders; they stay null until a caller assigns them.
     */
    public TopicContentPhotoHolder mTopicContentPhotoHolder;
    public TopicUserInfroHolder mTopicUserInfroHolder;

    public ImageView iv_first;
    public ImageView iv_second;
    public ImageView iv_thrid;

    public LinearLayout ll_hot_topic_more;
    View convertView;
    protected LinearLayout ll_topic;
    public TopicThreeOperateHolder mTopicThreeOperateHolder;
    public TextView tv_item_topic_recommend_title;
    public RelativeLayout rl_hot_topic_title;
    public TopicCircleActivityHolder mTopicCircleHolder;
    public TopicDistanceFromHolder mTopicDistanceFromHolder;
    public View v_bold_devider;
    public TopicCommentHolder mTopicCommentHolder;
    public TopicSharePraisedHolder mTopicSharePraisedHolder;
    public TopicCircleNoticeHolder mTopicCircleNoticeHolder;
    public TopicScoreHolder mTopicScoreHolder;
    public TopicReaderHolder mTopicReaderHolder;
    public TopicTagHolder mTopicTagHolder;
    public TopicCircleAlbumShareHolder mTopicAlbumShareHolder;
    /**
     * findViewById returns null for any id missing from convertView's layout, so each of these
     * fields may be null depending on which row layout is passed in.
     */
    public TopicViewHolder(View convertView) {
        this.convertView = convertView;

        iv_first = (ImageView) convertView.findViewById(R.id.iv_first);
        iv_second = (ImageView) convertView.findViewById(R.id.iv_second);
        v_bold_devider = convertView.findViewById(R.id.v_bold_devider);
        tv_item_topic_recommend_title = (TextView) convertView.findViewById(R.id.tv_item_topic_recommend_title);
        rl_hot_topic_title = (RelativeLayout) convertView.findViewById(R.id.rl_hot_topic_title);
        iv_thrid = (ImageView) convertView.findViewById(R.id.iv_thrid);
        ll_hot_topic_more = (LinearLayout) convertView.findViewById(R.id.ll_hot_topic_more);
    }

}
