/*
 * Abstract custom layout for a list of topics; it holds the list and the TopicAdapter that
 * subclasses set up in initView and updateViewWithData. updataTopicData takes an Intent returned
 * from another screen and, when its topic_data extra is a TopicInfo, passes it to the adapter's
 * onResumeRefresh.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseTopicXMLLayout<T extends  Collection<TopicInfo>> extends BaseXMLLayout<List<TopicInfo>> {
    public List<TopicInfo> topicList = new ArrayList<>();
    public TopicAdapter topicAdapter;

    public BaseTopicXMLLayout(Context context) {
        super(context);
    }

    public BaseTopicXMLLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected abstract void initView();

    @Override
    protected abstract void updateViewWithData();

    @Override
    protected abstract int getViewLayoutId();

    @Override
    protected void findViewById(View view) {

    }

    /**
     * 更新列表的数据。
     */
    public void updataTopicData(Intent intent) {
        try {
            if (intent != null && intent.getSerializableExtra("topic_data") instanceof TopicInfo) {
                TopicInfo topic = (TopicInfo) intent.getSerializableExtra("topic_data");
                // Needs topicAdapter assigned; any exception, including one from a missing
                // adapter, is printed and swallowed.
                topicAdapter.onResumeRefresh(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
