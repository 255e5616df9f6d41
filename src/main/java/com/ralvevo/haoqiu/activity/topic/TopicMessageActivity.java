/*
 * Shows the signed-in user's topic messages in a pull-to-refresh list: new messages first, then
 * history messages, either on request or when there are no new ones. Each kind pages with its own
 * counter. A load starts with run(TOPIC_MESSAGE_LIST). doDataConnection picks the page from
 * msg_status and calls TopicService, and doProcessData appends the returned page, sets the footer
 * state and adds to the unread tally; afterProcess may then switch to history. Scrolling to the
 * footer posts message 0 to MyHandler, which advances the current counter and loads again, while
 * deletions go through TOPIC_MESSAGE_DELETE and the inner adapter draws rows from the activity's
 * list.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.common.PushSetActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView.OnRefreshListener;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 *
 */
public class TopicMessageActivity extends BaseActivity implements OnClickListener, OnScrollListener, OnItemClickListener {
    /**
     * Request ids handed to run and switched on in doDataConnection, doProcessData and
     * afterProcess to tell a list load from a deletion.
     */
    private static final int TOPIC_MESSAGE_LIST = 1;
    private static final int TOPIC_MESSAGE_DELETE = 2;
    private ImageView back; //返回
    private TextView tTitle; //标题
    private ProgressBar running; //loading
    private RelativeLayout rl_no_new_message; //没有新消息
    private Button refresh; //刷新
    private TextView tv_no_message; //没有更多消息

    private PullToRefreshListView lv_message; //消息列表
    private TopicMessageAdapter adapter;  //消息适配器
    /**
     * Set by onScroll to the last visible position minus two; onScrollStateChanged compares it
     * with count to detect that the end of the loaded rows is on screen.
     */
    private int lastItem;
    /**
     * Page of the latest list request, copied from new_page_no or old_page_no in doDataConnection,
     * so doProcessData and afterProcess can tell a first page from a later one.
     */
    private int page_no = 1;
    /**
     * The list the adapter draws after setData. It is replaced, not cleared, on pull-to-refresh,
     * on a first history page and on delete-all, so the adapter keeps drawing the old list until
     * setData is called again.
     */
    private List<TopicMessage> topic_message_list = new ArrayList<TopicMessage>();
    private View moreView;//加载更多view
    private LinearLayout loading; //加载
    private TextView load_over; //加载完成
    private TextView tv_messge_history; //历史消息
    /**
     * Rows held for the current kind: set to the page size on page 1, raised by each later page
     * and lowered by each single deletion.
     */
    private int count = 0;
    private int removed_count = 0;//已删除的单条消息数量
    /**
     * Id sent with a delete request: -1 asks to delete all messages, and any other value is the id
     * of the one row to drop on success.
     */
    private int delete_msg_id;
    private HaoQiuApplication app;
    private ImageView iv_more;
    private int msg_status = 1;//当前显示哪一类消息，1-新消息，2-历史消息
    private int new_page_no = 1;//新消息当前页数
    private int old_page_no = 1;//历史消息当前页数
    /**
     * Running total of unread rows (getMsg_status() == 0) over every list response on this screen.
     * It is written to the follow-tab count and subtracted from the app-wide message count in
     * onBackPressed.
     */
    private int new_data_num;
    /**
     * MyHandler bound to the main looper; message 0 loads the next page and message 2 hides the
     * no-message text.
     */
    private Handler handler;
    private boolean refresh_tag = false;

    /**
     * Opens this screen, putting item as an int extra under the key "item".
     */
    public static void start(Context context, int item) {
        Intent in = new Intent(context, TopicMessageActivity.class);
        in.putExtra("item", item);
        context.startActivity(in);
    }

    /**
     * Wires the views and adds the load-more footer before setting the adapter. It starts the
     * first load only when a user is signed in; otherwise LoginActivity opens with request code 99
     * and the load waits for onActivityResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuriedPointApi.setPoint(9);

        setContentView(R.layout.topic_message);
        handler = new MyHandler(this);
        app = (HaoQiuApplication) getApplication();

        tTitle = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        running = (ProgressBar) findViewById(R.id.running);
        rl_no_new_message = (RelativeLayout) findViewById(R.id.rl_no_new_message);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        tv_no_message = (TextView) findViewById(R.id.tv_no_messge);
        lv_message = (PullToRefreshListView) findViewById(R.id.lv_message);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_messages));

        // doProcessData shows at most one footer child at a time: loading when a full page
        // suggests more, tv_messge_history when new messages ran out (tapping it opens history),
        // or load_over when history ran out.
        moreView = View.inflate(TopicMessageActivity.this, R.layout.topic_message_load_more, null);// 加载更多的view
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        tv_messge_history = (TextView) moreView.findViewById(R.id.tv_messge_history);
        tv_messge_history.setVisibility(View.GONE);
        lv_message.addFooterView(moreView);
        lv_message.setOnItemClickListener(this);

        adapter = new TopicMessageAdapter(TopicMessageActivity.this);
        lv_message.setAdapter(adapter);
        lv_message.setOnScrollListener((OnScrollListener) TopicMessageActivity.this);

        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setOnClickListener(this);
        // Stays disabled until the first list response reaches doProcessData, so the delete-all
        // menu cannot open before any data has loaded.
        iv_more.setEnabled(false);

        // 设置下拉刷新的监听器
        lv_message.setOnRefreshListener(new OnRefreshListener() {

            // Restarts from page 1 of new messages with a fresh list and resets the history
            // counter as well. The old rows stay on screen until the response calls setData with
            // the new list.
            @Override
            public void onRefresh() {
                new_page_no = 1;
                old_page_no = 1;
                msg_status = 1;
                topic_message_list = new ArrayList<TopicMessage>();
                running.setVisibility(View.VISIBLE);
                refresh_tag = true;
                run(TOPIC_MESSAGE_LIST);
            }
        });

        if (UserManager.isLogin(this)) {//已登录
            running.setVisibility(View.VISIBLE);
            run(TOPIC_MESSAGE_LIST);
        } else {//未登录
            startActivityForResult(new Intent(this, LoginActivity.class), 99);
        }
    }

    /**
     * 访问网络
     *
     * @param id
     * @param params
     * @return
     */
    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        // Only the counter of the kind in msg_status is sent, so new and history messages page
        // independently; page_no keeps the requested page for the result handlers.
        Object result = null;
        switch (id) {
            case TOPIC_MESSAGE_LIST:
                if (msg_status == 1) {
                    page_no = new_page_no;
                } else {
                    page_no = old_page_no;
                }
                result = TopicService.getTopicListMessage(UserManager.getSessionId(this), msg_status, page_no);
                break;
            case TOPIC_MESSAGE_DELETE:
                // delete_msg_id holds whatever the last confirmation set: -1 from the delete-all
                // menu, or a row's id from the long-press dialog.
                result = TopicService.deleteTopicMessage(UserManager.getSessionId(this), delete_msg_id, 1);
                break;
        }
        return result;
    }

    /**
     * 访问网络结果
     *
     * @param requestCode
     * @param params
     */
    @Override
    public void doProcessData(int requestCode, Object... params) {
        running.setVisibility(View.GONE);
        switch (requestCode) {
            case TOPIC_MESSAGE_LIST:// 消息列表
                iv_more.setEnabled(true);
                // The fetched page arrives in params[1]; a null page takes the same branch as an
                // empty one.
                List<TopicMessage> temp_message_list = (List<TopicMessage>) params[1];
                lv_message.onRefreshComplete();// 前端刷新完毕，提示刷新成功
                if (temp_message_list != null && temp_message_list.size() > 0) {
                    // Every unread row on this page adds to new_data_num. When system params
                    // exist, the total then overwrites the follow-tab count both in preferences
                    // and in memory.
                    for (int i = 0; i < temp_message_list.size(); i++) {
                        if (temp_message_list.get(i).getMsg_status() == 0) {//未读消息
                            new_data_num = new_data_num + 1;
                        }
                    }
                    if (app.getSystemParam() != null) {//更新切换到求动态tab未读数量
                        SharedPreferencesManager.saveIntByKey(this, "topic_member_follow", new_data_num);
                        app.getSystemParam().setTopic_member_follow(new_data_num);
                    }
                    // For new messages a full page of 20 keeps the loading footer, since more may
                    // follow; a shorter page ends the new list and shows the history link.
                    // Example: a first page of 13 rows sets count to 13, resets removed_count and
                    // shows tv_messge_history.
                    if (msg_status == 1) {//新消息
                        if (page_no == 1) {//当前是第1页
                            count = temp_message_list.size();
                            removed_count = 0;
                            if (temp_message_list.size() == 20) {//满20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {//不足20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.VISIBLE);
                            }
                        } else {//第2,3,4...页
                            count = count + temp_message_list.size();// 计算数量
                            if (temp_message_list.size() == 20) {//满20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {//不足20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.VISIBLE);
                            }
                        }
                        // New-message pages are appended to the shared list and pushed to the
                        // adapter again, so its reference matches after any replacement by
                        // onRefresh.
                        topic_message_list.addAll(temp_message_list);
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                    } else {//历史消息
                        // A first history page replaces the list, so the new messages shown
                        // earlier are dropped and only history remains. A short history page shows
                        // load_over instead of the history link.
                        if (page_no == 1) {//当前是第1页
                            count = temp_message_list.size();
                            removed_count = 0;
                            topic_message_list = new ArrayList<TopicMessage>();
                             if (temp_message_list.size() == 20) {//满20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {//不足20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.GONE);
                            }
                        } else {//第2,3,4...页
                            count = count + temp_message_list.size();// 计算数量
                            if (temp_message_list.size() == 20) {//满20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {//不足20条
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.GONE);
                            }
                        }
                        topic_message_list.addAll(temp_message_list);
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty reply on page 1 shows the no-message text and hides the footer;
                    // afterProcess reads that state to switch to history. On a later page the
                    // footer shows the end state of the current kind.
                    if (msg_status == 1) {//新消息
                        if (page_no == 1) {
                            tv_no_message.setVisibility(View.VISIBLE);
                            moreView.setVisibility(View.GONE);
                        } else {
                            page_no = page_no - 1;
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            tv_messge_history.setVisibility(View.VISIBLE);
                        }
                    } else {//历史消息
                        if (page_no == 1) {
                            moreView.setVisibility(View.GONE);
                            tv_no_message.setVisibility(View.VISIBLE);
                        } else {
                            page_no = page_no - 1;
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            tv_messge_history.setVisibility(View.GONE);
                        }
                    }
                }
                //如果历史消息列表有数据，则隐藏无消息
                if (msg_status == 2) {
                    // In history mode the empty-screen layout follows the adapter's row count, so
                    // it hides as soon as any history row is present.
                    if (adapter != null && adapter.getCount() > 0) {
                        rl_no_new_message.setVisibility(View.GONE);
                    } else {
                        rl_no_new_message.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TOPIC_MESSAGE_DELETE:
                // params[1] is the Boolean outcome of the delete; false leaves the list, counts
                // and layout untouched.
                boolean delete_result = (Boolean) params[1];
                if (delete_result) {
                    if (delete_msg_id != -1) {//删除一条消息
                        rl_no_new_message.setVisibility(View.GONE);
                        // Only the first row with a matching id is removed. count drops by one and
                        // removed_count rises by one, so their sum still equals the rows loaded.
                        // Example: after one full page, a deletion gives 19 + 1 = 20, still a
                        // multiple of 20, so reaching row 19 can load page 2.
                        for (int i = 0; i < topic_message_list.size(); i++) {
                            if (delete_msg_id == topic_message_list.get(i).getMsg_id()) {
                                topic_message_list.remove(i);
                                count--;
                                removed_count++;
                                break;
                            }
                        }
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                    } else {//全部删除
                        // Delete-all swaps in an empty list, shows the empty layout and hides the
                        // footer.
                        rl_no_new_message.setVisibility(View.VISIBLE);
                        topic_message_list = new ArrayList<TopicMessage>();
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                        moreView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 上下文自动回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 99 is the login started from onCreate. A successful login starts the first load;
        // any other result closes this screen.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99://登录页面返回
                if (resultCode == Activity.RESULT_OK) {//登录成功
                    running.setVisibility(View.VISIBLE);
                    run(TOPIC_MESSAGE_LIST);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 处理数据后的回调方法
     *
     * @param requestCode
     * @param params
     */
    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        switch (requestCode) {
            case TOPIC_MESSAGE_LIST:
                // Runs after doProcessData. When the first page of new messages came back empty
                // (no-message text visible and list empty), it switches to history, loads its
                // first page and starts MyThread, which hides the no-message text after 1.2
                // seconds.
                if (msg_status == 1 && page_no == 1 && tv_no_message.getVisibility() == View.VISIBLE && topic_message_list.size() == 0) {
                    running.setVisibility(View.VISIBLE);
                    msg_status = 2;
                    run(TOPIC_MESSAGE_LIST);
                    new MyThread().start();
                }
                break;
        }

    }

    /**
     * 处理错误的回调
     *
     * @param requestCode
     * @param msg
     */
    @Override
    public void doProcessError(int requestCode, String msg) {
        // Any failed request shows its message as a toast, hides the spinner and reveals the
        // refresh button. That button re-runs the list request with the current kind and page
        // counter.
        super.doProcessError(requestCode, msg);
        ToastUtil.show(this, msg);
        refresh.setVisibility(View.VISIBLE);
        running.setVisibility(View.GONE);
    }

    /**
     * When system params exist, subtracts the unread tally gathered here from the app-wide topic
     * message count and sends a local "update_bottom_tab" broadcast so the bottom tab can redraw.
     * It always returns RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed() {
        if (app.getSystemParam() != null) {
            app.getSystemParam().setTopic_msg_count(app.getSystemParam().getTopic_msg_count() - new_data_num);
            LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * 各op点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                onBackPressed();
                break;
            case R.id.refresh://刷新按钮
                // Retries the list with the current msg_status and page counter; the button stays
                // hidden until the next error.
                run(TOPIC_MESSAGE_LIST);
                refresh.setVisibility(View.GONE);
                break;
            case R.id.iv_more:
                // The menu reuses pop_more. tv_more becomes delete-all behind a confirmation
                // dialog, and tv_delete becomes the alert-settings link that opens
                // PushSetActivity.
                View view = View.inflate(TopicMessageActivity.this, R.layout.pop_more, null);
                final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pw.setBackgroundDrawable(new ColorDrawable(0));
                TextView deleteAll = (TextView) view.findViewById(R.id.tv_more);
                TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                deleteAll.setText(getResources().getString(R.string.text_delete_all));
                delete.setText(getResources().getString(R.string.text_alert_Settings));
                delete.setVisibility(View.VISIBLE);
                deleteAll.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogManager.systemDialogShow(TopicMessageActivity.this, new DialogManager.OnDialogListener() {

                            @Override
                            public void onSure() {
                                pw.dismiss();
                                // -1 marks a delete-all request for doDataConnection and for the
                                // success branch in doProcessData.
                                delete_msg_id = -1;
                                running.setVisibility(View.VISIBLE);
                                run(TOPIC_MESSAGE_DELETE);
                            }
                        }, R.string.text_remove_messages, R.string.text_confrim, 0, R.string.text_tint_help);
                    }
                });
                delete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TopicMessageActivity.this, PushSetActivity.class);
                        startActivity(intent);
                        pw.dismiss();
                    }
                });
                pw.setBackgroundDrawable(new ColorDrawable(0));
                pw.showAsDropDown(iv_more);
                pw.showAsDropDown(iv_more, 10, 0);
                pw.setOutsideTouchable(true);
                pw.setFocusable(true);
                break;
        }
    }

    /**
     * 消息列表滑动方法
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Subtracts two from the last visible position so it can be compared with count. Example:
        // firstVisibleItem 12 with 10 visible items gives 12 + 10 - 1 - 1 = 20, which matches
        // count after one full page.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;

        lv_message.setFirstItemIndex(firstVisibleItem);
    }

    /**
     * 消息列表滑动方法
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging only continues when count plus the removed messages is an exact multiple of 20
        // (the page size), so a short page stops further loads. On an empty list count is 0, so
        // scrolling to the bottom can still trigger a load.
        if (lastItem == count && (count + removed_count) % 20 == 0) {
            // The next page is requested only once scrolling settles to idle. The footer switches
            // to its loading state, and message 0 lets MyHandler advance the page counter before
            // loading.
            if (scrollState == SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                handler.sendEmptyMessage(0);
            }
        }
        lv_message.setCurrentScrollState(scrollState);
    }

    /**
     * 延时后隐藏无消息提示
     */
    private class MyThread extends Thread {
        /**
         * Sleeps 1200 ms off the main thread, then posts message 2 so the handler hides the
         * no-message text on the main looper. An interrupt prints the trace and skips the hide.
         */
        @Override
        public void run() {
            try {
                sleep(1200);
                handler.sendEmptyMessage(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs paging and delayed UI work on the main looper and reaches the activity through a
     * WeakReference. Message 0 advances new_page_no or old_page_no by msg_status and reloads;
     * message 2 hides the no-message text.
     */
    static class MyHandler extends Handler {
        WeakReference<TopicMessageActivity> mActivity;

        MyHandler(TopicMessageActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            TopicMessageActivity activity = mActivity.get();
            switch (message.what) {
                case 0:
                    if (activity.msg_status == 1) {//新消息
                        activity.new_page_no++;
                    } else {//历史消息
                        activity.old_page_no++;
                    }
                    activity.running.setVisibility(View.VISIBLE);
                    activity.run(TOPIC_MESSAGE_LIST);
                    break;
                case 2:
                    activity.tv_no_message.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(message);
        }
    }

    /**
     * 删除消息
     */
    private void delete(final TopicMessage tm) {
        // Builds a confirmation dialog showing tm.getDisplay_name(). Confirming stores the row's
        // id in delete_msg_id and sends TOPIC_MESSAGE_DELETE; cancelling only closes the dialog.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        View view = View.inflate(TopicMessageActivity.this, R.layout.dialog_delete, null);
        builder.setContentView(view);
        final CommonDialog myDialog = builder.create();
        TextView tv_display_name = (TextView) view.findViewById(R.id.tv_display_name);
        tv_display_name.setText(tm.getDisplay_name());
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        TextView commit = (TextView) view.findViewById(R.id.tv_delete);
        commit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                delete_msg_id = tm.getMsg_id();
                running.setVisibility(View.VISIBLE);
                run(TOPIC_MESSAGE_DELETE);
            }
        });
        myDialog.show();
    }

    /**
     * Draws topic message rows from the list set through setData. It handles row taps, name and
     * avatar taps and long presses itself through the listeners it registers in getView.
     */
    class TopicMessageAdapter extends BaseAdapter implements OnClickListener, OnLongClickListener {
        private List<TopicMessage> data;
        private Activity context;

        public TopicMessageAdapter(Activity context) {
            this.context = context;
            data = new ArrayList<TopicMessage>();
        }

        /**
         * Keeps the reference rather than a copy, so rows the activity removes from the same list
         * disappear after notifyDataSetChanged.
         */
        public void setData(List<TopicMessage> data) {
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
            // Uses the row position as the id, so an id moves with its row when earlier rows are
            // deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder pattern: an inflated row stores its looked-up views in its tag, and a
            // recycled row reads them back, so only visibility and text set below change per row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.topic_message_item, null);
                viewHolder.rl_topic_message = (RelativeLayout) convertView.findViewById(R.id.rl_topic_message);
                viewHolder.iv_head_image = (RoundAngleImageView) convertView.findViewById(R.id.iv_head_image);
                viewHolder.tv_display_name = (TextView) convertView.findViewById(R.id.tv_display_name);
                viewHolder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
                viewHolder.iv_topic_summary = (ImageView) convertView.findViewById(R.id.iv_topic_summary);
                viewHolder.tv_topic_summary = (TextView) convertView.findViewById(R.id.tv_topic_summary);
                viewHolder.iv_topic_background = (ImageView) convertView.findViewById(R.id.iv_topic_background);
                viewHolder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
                viewHolder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
                viewHolder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_praise);
                viewHolder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
                viewHolder.ll_HeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TopicMessage tm = data.get(position);
            viewHolder.ll_HeadImageLayout.setHeadData(tm.getUser());
            // The praise icon replaces the text when the content is empty or when
            // text_ta_praised_me ends with the content; any other content shows as text.
            if (StringUtils.isEmpty(tm.getMsg_content())) {
                viewHolder.tv_msg_content.setVisibility(View.GONE);
                viewHolder.iv_praise.setVisibility(View.VISIBLE);
            } else {
                if (context.getResources().getString(R.string.text_ta_praised_me).endsWith(tm.getMsg_content())) {
                    viewHolder.tv_msg_content.setVisibility(View.GONE);
                    viewHolder.iv_praise.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_praise.setVisibility(View.GONE);
                    viewHolder.tv_msg_content.setText(tm.getMsg_content());
                    viewHolder.tv_msg_content.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.tv_msg_time.setText(tm.getMsg_time());
            viewHolder.tv_display_name.setText(tm.getDisplay_name());
            int yungaoVipLevel = tm.getUser().getYungaoVipLevel();
            VipManager.setIconShow(viewHolder.iv_vip, yungaoVipLevel);
            // Topic type 1 shows the summary as text with the background image. Type 2 loads the
            // summary as an image source into iv_topic_summary, and type 3 does the same and shows
            // the video mark.
            if (tm.getTopic_type() == 1) {
                viewHolder.iv_video.setVisibility(View.GONE);
                viewHolder.tv_topic_summary.setText(tm.getTopic_summary());
                viewHolder.tv_topic_summary.setVisibility(View.VISIBLE);
                viewHolder.iv_topic_summary.setVisibility(View.GONE);
                viewHolder.iv_topic_background.setVisibility(View.VISIBLE);
            } else if (tm.getTopic_type() == 2) {
                viewHolder.iv_video.setVisibility(View.GONE);
                viewHolder.tv_topic_summary.setVisibility(View.GONE);
                viewHolder.iv_topic_summary.setVisibility(View.VISIBLE);
                viewHolder.iv_topic_background.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(tm.getTopic_summary())) {
                    MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(viewHolder.iv_topic_summary, tm.getTopic_summary());
                }
            } else if (tm.getTopic_type() == 3) {
                viewHolder.iv_video.setVisibility(View.VISIBLE);
                viewHolder.tv_topic_summary.setVisibility(View.GONE);
                viewHolder.iv_topic_summary.setVisibility(View.VISIBLE);
                viewHolder.iv_topic_background.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(tm.getTopic_summary())) {
                    MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(viewHolder.iv_topic_summary, tm.getTopic_summary());
                }
            }
            // The row carries the whole message and the name view carries the member id; onClick
            // and onLongClick read them back from these tags.
            viewHolder.rl_topic_message.setTag(tm);
            viewHolder.rl_topic_message.setOnClickListener(TopicMessageAdapter.this);
            viewHolder.tv_display_name.setTag(tm.getMember_id());
            viewHolder.tv_display_name.setOnClickListener(TopicMessageAdapter.this);
            viewHolder.iv_head_image.setOnClickListener(TopicMessageAdapter.this);
            viewHolder.rl_topic_message.setOnLongClickListener(TopicMessageAdapter.this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_topic_message://跳转话题详情
                    // Opens topic detail with the message and its topic id only when
                    // TopicUtils.checkAvatarAndNickName returns true.
                    if (TopicUtils.checkAvatarAndNickName(context)) {
                        TopicMessage tm = (TopicMessage) v.getTag();
                        Intent i = new Intent(context, TopicDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("tm", tm);
                        b.putInt("topic_id", tm.getTopic_id());
                        i.putExtras(b);
                        context.startActivity(i);
                    }
                    break;
                case R.id.tv_display_name://跳转个人详情
                case R.id.iv_head_image://跳转个人详情
                    // The avatar has no tag of its own, so the member id is read from the name
                    // view found through the clicked view's parent. This needs both views to share
                    // a parent in topic_message_item.
                    View parent = (View) v.getParent();
                    TextView tv_display_name = (TextView) parent.findViewById(R.id.tv_display_name);
                    if (tv_display_name != null) {
                        int member_id = (Integer) tv_display_name.getTag();
                        IntentUtils.toUserDetail(context, member_id);
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.rl_topic_message:
                    TopicMessage tm = (TopicMessage) v.getTag();
                    delete(tm);
                    break;
            }
            // Returns true for every view so the long press is consumed.
            return true;
        }

        /**
         * Holds one row's views so they are looked up only when the row is inflated.
         */
        private class ViewHolder {
            private RelativeLayout rl_topic_message;
            private RoundAngleImageView iv_head_image;
            private TextView tv_display_name;
            private ImageView iv_vip;
            private ImageView iv_topic_summary;
            private TextView tv_topic_summary;
            private ImageView iv_topic_background;
            private TextView tv_msg_content;
            private TextView tv_msg_time;
            private ImageView iv_praise;
            private ImageView iv_video;
            private HeadImageLayout ll_HeadImageLayout;
        }
    }

    /**
     * Positions run one ahead of topic_message_list, so the check matches the footer: with 5
     * messages, position 6 gives 6 - 1 = 5. Tapping the footer while the history link shows
     * switches to history page 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((position - 1) == topic_message_list.size()) {
            if (tv_messge_history.getVisibility() == View.VISIBLE) {
                msg_status = 2;
                old_page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(TOPIC_MESSAGE_LIST);
            }
        }
    }
}
