/*
 * Shows the screen before a search: hot topics from the server as tappable tags, and the stored
 * search history as a list with a clear button. Any tag or history row that is tapped hands its
 * text to the OnKeyWordListener, which the owner has to register before the first tap. History
 * comes from outside through setHistoryList followed by refreshAdapter. Clearing it empties the
 * list, the adapter and the saved "newsHistory" preference.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.YueduHotTopicBean;
import cn.com.valralia.tf.yuedu.YueduHotTopicList;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.NewSearchAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.widget.WordWrapView;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索之前的界面（热点话题与搜索历史）
 */
public class NewsSearchBeforeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * History shown in the list; setHistoryList replaces it and onClick empties it.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private NewSearchAdapter adapter;
    LinearLayout llBottom;
    private Context context;
    private List<YueduHotTopicBean> mHotTopicBeanList;
    WordWrapView llTags;
    ListViewForScrollView listview;
    private YueduHotTopicList mYueduHotTopicList;
    LinearLayout llHotSpot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewSearchAdapter(activity, mHistoryList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_search, null);
        llTags = (WordWrapView) view.findViewById(R.id.ll_tags);
        listview = (ListViewForScrollView) view.findViewById(R.id.listview);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llHotSpot = (LinearLayout) view.findViewById(R.id.ll_hotspot);
        initView();
        initData();
        return view;
    }

    /**
     * 初始化热点topics
     */
    public void initData() {
        run(1000);
    }

    /**
     * Adds one tag view per hot topic to the given layout, which has to be a WordWrapView.
     * mHotTopicBeanList must already be set. Each tag captures its own index, so a tap sends that
     * topic's name.
     */
    private void addTagView(View view) {

        for (int i = 0; i < mHotTopicBeanList.size(); i++) {
            View tagView=View.inflate(activity,R.layout.tags_layout,null);
            TextView tvTag=(TextView)tagView.findViewById(R.id.tv_tag);
            tvTag.setText(mHotTopicBeanList.get(i).getName());
            final int finalI = i;
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setKeyWord(mHotTopicBeanList.get(finalI).getName());
                }
            });
            ((WordWrapView)view).addView(tagView);
        }
    }

    private void initView() {
        llTags.setOnLineListener(new WordWrapView.OnLineListener() {
            @Override
            public void lineCount() {
                llTags.setmHorizontalCoumn(5);
            }
        });
        llBottom.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        listview.setAdapter(adapter);
        // The clear row is shown here only if history was already supplied before the view
        // existed; otherwise setHistoryList shows it.
        if (mHistoryList.size() > 0) {
            if (llBottom != null) {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Object doDataConnection(int action, Object... param) throws Exception {
        switch (action) {
            case 1000:
                return  ShowUtil.getTFYueduInstance().client().getHotTopics(ShowUtil.getHeadBean(activity, null));
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int action, Object... responses) {
        super.doProcessData(action, responses);
        switch (action) {
            case 1000:
                // The hot-topic list is read from the second response slot; a null result leaves
                // the tags and the hot-spot section unchanged.
                mYueduHotTopicList = (YueduHotTopicList) responses[1];
                if (mYueduHotTopicList != null) {
                    mHotTopicBeanList = mYueduHotTopicList.getHotTopics();
                    // The hot-spot section is only ever made visible here, when at least one topic
                    // came back.
                    if(mHotTopicBeanList.size()>0){
                        llHotSpot.setVisibility(View.VISIBLE);
                    }
                    // Tags are appended, so a second response under 1000 adds a second set.
                    addTagView(llTags);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int action, String result) {
        super.doProcessError(action, result);
        ToastUtil.show(activity, result);
    }

    /**
     * The llBottom null check lets this run before onCreateView; the row is then shown later by
     * initView.
     */
    public void setHistoryList(List<String> mHistoryList) {
        this.mHistoryList = mHistoryList;
        if (mHistoryList.size() > 0) {
            if (llBottom != null) {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pushes the current history into the adapter; call it after setHistoryList.
     */
    public void refreshAdapter() {
        adapter.addData(mHistoryList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view == llBottom) {
            mHistoryList.clear();
            adapter.clear();
            // Overwrites the stored history with an empty string so it is gone on the next load.
            SharedPreferencesUtils.saveData(activity, "newsHistory", "");
            llBottom.setVisibility(View.GONE);
        }
    }

    public interface OnKeyWordListener {
        public void setKeyWord(String keyword);
    }

    private OnKeyWordListener listener;

    public void setOnKeyWordListener(OnKeyWordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mHistoryList directly, so adapter rows must stay in the same
        // order as that list.
        listener.setKeyWord(mHistoryList.get(position));
    }
}
