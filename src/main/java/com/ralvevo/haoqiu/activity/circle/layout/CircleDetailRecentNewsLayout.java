package com.ralvevo.haoqiu.activity.circle.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicXMLLayout;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;

import java.util.Collection;
import java.util.List;

/**
 * 最新动态布局
 */

public class CircleDetailRecentNewsLayout extends BaseTopicXMLLayout<List<TopicInfo>> {

    ListViewForScrollView mListview;
    TextView mTvMore;
    View view_all;

    public CircleDetailRecentNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting the container also builds the adapter, so this must be called before data is bound
     * or topicAdapter stays unset.
     */
    public void setView_all(View view_all) {
        this.view_all = view_all;
        setCommentView(view_all);
    }

    @Override
    protected void findViewById(View view) {
        mListview = view.findViewById(R.id.listview);
        mTvMore = view.findViewById(R.id.tv_more);
    }

    @Override
    protected void initView() {
    }

    public void setCommentView(View view_all) {
        // The context must be an Activity or this cast fails.
        topicAdapter = new TopicAdapter((Activity) context,mListview);
        mListview.setAdapter(topicAdapter);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_recent_news;
    }

    @Override
    protected void updateViewNoData() {
        setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData() {
        // An empty list hides the whole layout and the "more" link.
        setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
        topicAdapter.clearData();
        // Items are appended to topicList, which is not cleared here; only the adapter is cleared.
        topicList.addAll((Collection) data);
        mTvMore.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);

        topicAdapter.setData(topicList);
    }

    public void updateShareData() {
        // Action 104 is handled by the base topic layout.
        run(104);
    }
}
