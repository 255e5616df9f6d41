/*
 * Shows a circle's messages as a chat-style history. The first page is added to messageList and
 * the list scrolls to its last row. Each pull on the refresh layout fetches an older page and puts
 * it above the rows already shown. Requests go through run(1882) to doDataConnection, which sends
 * circleId and mPageBean. doProcessData stores each reply in mCircleMessageListBean, and the
 * refresh listener reads that field to decide whether another page exists. pagenum is read only in
 * doProcessData, to tell a first page from a history page.
 */
package com.ralvevo.haoqiu.activity.circle.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleMessageBean;
import cn.com.valralia.tf.circle.CircleMessageListBean;
import cn.com.valralia.tf.circle.CircleMessageService;
import cn.com.valralia.tf.circle.MessageJoinStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.circle.SystemMsgAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.utils.JoinCircleSystemRequstUtils;
import com.ralvevo.haoqiu.activity.imyunxin.utils.ListViewUtil;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Filename:     CircleMessageListActivity
 * Description: 圈消息
 */
public class CircleMessageListActivity extends BaseActivity implements
        View.OnClickListener {
    LinearLayout mLlNoneData;
    ImageView mBack;
    TextView mCenterText;
    RefreshLayout mRefreshLayout;
    ListView lv;
    TextView mTvNoneDate;

    /**
     * Paging data sent with every 1882 request. After a successful reply it is replaced by that
     * reply's page bean, so the next request carries the paging data the server returned.
     */
    PageBean mPageBean = new PageBean();
    private int pagenum = 1;
    private CircleMessageListBean mCircleMessageListBean;
    private int circleId;
    private SystemMsgAdapter adapter;
    List<CircleMessageBean> messageList = new ArrayList<>();
    /**
     * List sizes before and after a history page is prepended. Their difference is the number of
     * rows just added.
     */
    int preSum;
    int afterSum;

    // 获取当前屏幕的可见高度
    private int height;

    /**
     * context must be an Activity because it is cast here; any other Context throws
     * ClassCastException. The opened page always answers RESULT_OK through onBackPressed.
     */
    public static void startIntentActivityForResult(Context context, int circleId, int requestCode) {
        Intent intent = new Intent(context, CircleMessageListActivity.class);
        intent.putExtra("circleId", circleId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleMessageListActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message_list);

        lv = (ListView) findViewById(R.id.circle_lv);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_ly);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);


        mBack.setOnClickListener(this);
        AndroidUtils.initToolBar(mBack, mCenterText, "圈消息", null, null);

        getIntentData();
        initData();
        initListent();
    }

    /**
     * Usable list height is the screen height minus three fixed dimensions; getListViewisBottom
     * compares row heights against it. circleId falls back to -1 when the extra is absent. The
     * adapter is built on the shared messageList.
     */
    public void getIntentData() {
        height = ScreenUtils.getScreenHeight(context)
                - getResources().getDimensionPixelOffset(R.dimen.margin_val_110px)
                - getResources().getDimensionPixelOffset(R.dimen.margin_val_96px)
                - getResources().getDimensionPixelOffset(R.dimen.margin_val_40px);
        circleId = getIntent().getIntExtra("circleId", -1);

        adapter = new SystemMsgAdapter(this, messageList);
        lv.setAdapter(adapter);
    }


    private void initData() {
        showLoadingDialog();
        run(1882);
    }


    /**
     * Pages are requested six rows at a time, and the refresh listener sets this again before each
     * older page.
     */
    private void initListent() {
        mPageBean.setRowNumber(6);

        // The first drag makes the refresh layout visible again if an earlier state hid it.
        mRefreshLayout.setDragFirstCallBack(() -> {
            if (mRefreshLayout.getVisibility() != View.VISIBLE) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        });

        mRefreshLayout.setOnRefreshListener(() -> {
            // Takes the page bean from the last response once a page has loaded. If the last load
            // failed, the pull requests that page again; a reply with no page bean has no more.
            if (mCircleMessageListBean == null || mCircleMessageListBean.getErr() != null) {
                run(1882);
                return;
            }
            mPageBean = mCircleMessageListBean.getPageBean();
            // Example: page 1 replies with hasMore true, so pagenum becomes 2, and doProcessData
            // treats the next reply as history to prepend.
            if (mPageBean != null && mPageBean.isHasMore()) {
                pagenum = pagenum + 1;
                mPageBean.setRowNumber(6);
                run(1882);
            } else {
                // With no further page, both indicators and the dialog are stopped so the pull
                // does not keep spinning.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setLoading(false);
                dismissLoadingDialog();
            }
        });

        mRefreshLayout.setOnBottomListener(() -> {

        });

    }

    @Override
    public Object doDataConnection(int interfaceId, Object... para)
            throws Exception {
        if (interfaceId == 1882) {
            return ShowUtil.getTFCircleMessageInstance().client()
                    .getCircleMessageList(ShowUtil.getHeadBean(context, null), circleId, mPageBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... para) {
        dismissLoadingDialog();
        super.doProcessData(id, para);
        if (id == 1882) {
            mCircleMessageListBean = (CircleMessageListBean) para[1];
            if (mCircleMessageListBean == null) {
                return;
            }
            if (mCircleMessageListBean.getErr() != null) {
                ToastUtil.show(mCircleMessageListBean.getErr().getErrorMsg());
                return;
            }
            // pagenum above 1 marks an older page. Stack-from-bottom is turned on only when the
            // measured rows overflow the visible height.
            if (pagenum > 1) {
                lv.setStackFromBottom(!getListViewisBottom(mCircleMessageListBean.getMessageList().size()));
                setAddHistoryList(mCircleMessageListBean.getMessageList());
            } else {

                // On the first page, rows are inserted at indexes 0, 1, 2…, which keeps the reply
                // order at the front of messageList.
                for (int i = 0; i < mCircleMessageListBean.getMessageList().size(); i++) {
                    messageList.add(i, mCircleMessageListBean.getMessageList().get(i));
                }
                // The posted runnable runs after the notifyDataSetChanged below.
                // adapter.getCount() is read only then, so the list lands on its real last row.
                new Handler(Looper.getMainLooper()).postDelayed(() -> lv.setSelection(adapter.getCount() - 1), 0);
                adapter.notifyDataSetChanged();
            }
            // The empty view shows only when no message has been loaded at all.
            mLlNoneData.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
            mTvNoneDate.setText("没有数据");
            mTvNoneDate.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void afterProcess(int failured, Object... para) {
        super.afterProcess(failured, para);
        // failured carries the request id here. For 1882, the pull indicators and dialog are reset
        // and the refresh layout is made visible.
        if (failured == 1882) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoading(false);
            dismissLoadingDialog();
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doProcessError(int interfaceId, String erStr) {
        super.doProcessError(interfaceId, erStr);
        ToastUtil.show(erStr);

        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        dismissLoadingDialog();
    }

    /**
     * Example: 10 rows are shown and 6 older rows arrive, giving preSum 10 and afterSum 16. The
     * list selects position 6, the row that was on top before, one fixed dimension below the top
     * edge, so the view stays where it was. When the list was empty, no row is selected.
     */
    public void setAddHistoryList(List<CircleMessageBean> historyList) {
        preSum = messageList.size();
        messageList.addAll(0, historyList);
        afterSum = messageList.size();
        adapter.addHistoryData(historyList);

        if (preSum > 0) {
            lv.setSelectionFromTop(afterSum - preSum, getResources().getDimensionPixelSize(R.dimen.margin_val_80px));
        }
    }

    /**
     * Adds the heights of list positions 0 to lastIndex-1 and returns false as soon as the sum
     * exceeds height; it returns true if they all fit. It is called before the new page is
     * prepended. Example: height 1000, rows of 200, lastIndex 6: the sixth row brings the sum to
     * 1200, so it returns false.
     */
    public boolean getListViewisBottom(int lastIndex) {

        int listHeight = 0;
        for (int i = 0; i < lastIndex; i++) {
            listHeight = listHeight + ListViewUtil.getListViewItemHeight(lv, i);
            if (listHeight > height) {
                GLog.e("listHeight+height", listHeight + ":" + height);
                return false;
            }
        }
        GLog.e("listHeight+height", listHeight + ":" + height);
        return true;
    }


    /**
     * position indexes messageList, so it must match the adapter row. When the callback runs, that
     * message is marked accepted and the list redrawn.
     */
    public void sendAcceptRequest(int id, int position) {

        JoinCircleSystemRequstUtils.getInstance(this, id, circleId, result -> {
            messageList.get(position).setJoinStatus(MessageJoinStatus.accept);
            adapter.notifyDataSetChanged();
        }).sendAcceptRequest();

    }

    /**
     * Same as the accept path, but the callback marks the message at position as rejected.
     */
    public void sendRejrctRequest(int id, int position) {

        JoinCircleSystemRequstUtils.getInstance(this, id, circleId, result -> {
            messageList.get(position).setJoinStatus(MessageJoinStatus.reject);
            adapter.notifyDataSetChanged();
        }).sendRejrctRequest();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * The toolbar back also comes here, so a caller started through startIntentActivityForResult
     * gets RESULT_OK either way.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
