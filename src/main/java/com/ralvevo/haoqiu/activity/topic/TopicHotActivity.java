/*
 * Shows hot topics in a FooterListView inside a RefreshLayout, loaded page by page from
 * TopicService. onCreate binds the views and requests page 1. Reaching the bottom raises page_no
 * and requests the next page, pull-to-refresh resets to page 1, and doProcessError steps page_no
 * back so a failed page is requested again. On leaving, the topics the adapter recorded as clicked
 * are returned to the caller as the activity result.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicActivity;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicHotActivity extends BaseTopicActivity implements View.OnClickListener {
    private final int TOPIC_LIST = 1;
    TextView centerText;
    ImageView back;

    /**
     * Launches this screen with a plain startActivity from any Context.
     */
    public static void startIntentActivty(Context context){
        Intent intent = new Intent(context,TopicHotActivity.class);
        context.startActivity(intent);
    }

    /**
     * 注意这里引用的不是其他包下面的ListView,而是自定的
     */
    FooterListView lvTopicHot;
    /**
     * 刷新控件
     */
    RefreshLayout rlRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_hot);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        lvTopicHot = (FooterListView) findViewById(R.id.lv_topic_hot);
        rlRoot = (RefreshLayout) findViewById(R.id.rl_root);
        initData();
        initEvents();
        // The views must be bound and the adapter set before the first request, whose result fills
        // the adapter.
        run(TOPIC_LIST);
    }

    private void initData(){
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);

        centerText.setText(getString(R.string.text_hot_topic));

        topicAdapter = new TopicAdapter(this,lvTopicHot);
        lvTopicHot.setAdapter(topicAdapter);
    }

    private void initEvents(){
        back.setOnClickListener(this);
        rlRoot.setOnBottomListener(new RefreshLayout.OnBottomListener() {
            @Override
            public void onBottom() {
                // Skips the load while a request is still running, so page_no is not advanced
                // again while a request is in flight.
                if (!mConnectionTask.isConnection()) {
                    page_no++;
                    run(TOPIC_LIST);
                }
            }
        });

        rlRoot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mConnectionTask.isConnection()) {
                    // Resets the list footer and the paging state before asking for page 1.
                    lvTopicHot.refreshBottomView();
                    page_no = 1;
                    topic_list_last_id = 0;
                    run(TOPIC_LIST);
                }

            }
        });

        lvTopicHot.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeInput();
                // Returns false so the list still handles the touch for scrolling and clicks.
                return false;
            }
        });

        lvTopicHot.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils, true, true));

    }

    @Override
    public Object doDataConnection(int actionType, Object... params) throws Exception {
        Object result = super.doDataConnection(actionType, params);
        switch (actionType) {

            case TOPIC_LIST://下面是列表
                // This call passes no topic_list_last_id, so paging here depends only on page_no;
                // its fifth argument is 1, where the friends feed passes 3.
                result = TopicService.getTopList(UserManager.getSessionId(this), 0, 0, 0, 1, page_no, app.getLongitude(), app.getLatitude(), "", 0, "");
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int actionType, Object... params) {
        super.doProcessData(actionType, params);
        switch (actionType) {
            case TOPIC_LIST:
                Topic list = null;
                // A response of another type leaves list null, and the screen stays unchanged.
                try {
                    list = (Topic) params[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    // Page 1 clears the held topics, so a refresh replaces the list rather than
                    // appending to it.
                    if (page_no == 1)
                        this.topic_list.clear();
                    List<TopicInfo> tempList = list.getTopic_list();
                    // Hands the received count and the page size of 20 to the footer list.
                    lvTopicHot.LoadView(tempList.size(), 20);
                    if (tempList.size() > 0) {
                        this.topic_list.addAll(tempList);
                        topicAdapter.setData(this.topic_list);
                        topicAdapter.notifyDataSetChanged();

                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int actionType, String errorMsg) {
        super.doProcessError(actionType, errorMsg);
        // Undoes the increment made in onBottom, so the next bottom reach requests the same page;
        // page 1 is never decremented.
        if (actionType == TOPIC_LIST && page_no > 1) {
            page_no--;
        }
        rlRoot.setRefreshing(false);
        rlRoot.setLoading(false);
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void afterProcess(int actionType, Object... params) {
        super.afterProcess(actionType, params);
        // Stops both indicators once a list request has been processed; doProcessError also stops
        // them.
        switch (actionType) {
            case TOPIC_LIST:

                //更改刷新状态
                rlRoot.setRefreshing(false);
                rlRoot.setLoading(false);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关闭软键盘
     */
    private void closeInput() {

    }

    private void back() {
        // Collects the topic at each clicked position keyed by topic_id, so a topic clicked more
        // than once appears once. The map is sent back under "topicInfo" with RESULT_OK.
        Map<Object, TopicInfo> temp = new HashMap<Object, TopicInfo>();
        List<Integer> position_click = topicAdapter.getPosition_click();
        List<TopicInfo> topics = topicAdapter.getData();
        for (int i = 0; i < position_click.size(); i++) {
            // Clicked positions index into the adapter's current data, so they must still be valid
            // for that list.
            temp.put(topics.get(position_click.get(i)).getTopic_id(), topics.get(position_click.get(i)));
        }
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("topicInfo", (Serializable) temp);
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // back() sets the result and finishes first, so the result is in place before the default
        // back handling runs.
        back();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeInput();
    }

}
