/*
 * Shows a teaching coach's messages in a pull-to-refresh list that loads page by page. Every load
 * goes through run with one task id: doDataConnection fetches the page named by page_no from
 * CoachService, doProcessData starts or extends the list and sets the footer, and doProcessError
 * rolls page_no back. Pulling down resets page_no to 1, while scrolling to the footer when count
 * is a multiple of 20 posts to mHandler, which advances page_no and loads again. page_no, count
 * and message_list are shared state that these steps keep in step.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachMessageAdapter;
import com.ralvevo.haoqiu.domain.coach.CoachMessageInfo;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 教学教练消息列表界面
 */
public class CoachNoticeActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private PullToRefreshListView lv_message;
    private CoachMessageAdapter adapter;
    private ProgressBar running;
    private TextView tv_title;
    private ImageView back;
    private Button refresh;

    private List<CoachMessageInfo> message_list;
    /**
     * 1-based page number sent with the next request; pages are treated as full at 20 items.
     */
    private int page_no = 1;
    private int coach_id;

    private final static int TEACHING_COACH_MESSAGE_LIST = 1;

    LinearLayout llNoneTip;// 展示没有消息

    private int lastItem;
    private View moreView;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * Total items loaded across all pages so far; the scroll test compares it with lastItem to
     * decide when to load more.
     */
    private int count = 0;
    private DepositInfo dInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_message);
        back = (ImageView) findViewById(R.id.back);
        llNoneTip = (LinearLayout) findViewById(R.id.ll_none_tip);
        lv_message = (PullToRefreshListView) findViewById(R.id.lv_message);
        refresh = (Button) findViewById(R.id.refresh);
        running = (ProgressBar) findViewById(R.id.running);
        tv_title = (TextView) findViewById(R.id.center_text);

        // The launching intent must carry extras with coach_id, which is used by every request and
        // by the adapter.
        coach_id = getIntent().getExtras().getInt("coach_id");

        // May be null if the intent lacks this extra; only gotoCoachCommentActivity reads it.
        dInfo = (DepositInfo) getIntent().getSerializableExtra("coach_mark_content");

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.text_notice));
        refresh.setOnClickListener(this);

        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);

        moreView.setVisibility(View.GONE);
        // The footer is added before setAdapter because older ListView versions only accept
        // footers added before an adapter is set.
        lv_message.addFooterView(moreView);
        lv_message.setOnScrollListener(this);
        adapter = new CoachMessageAdapter(this);
        lv_message.setAdapter(adapter);
        adapter.setCoach_id(coach_id);

        back.setOnClickListener(this);

        running.setVisibility(View.VISIBLE);
        run(TEACHING_COACH_MESSAGE_LIST);

        lv_message.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes doProcessData replace message_list and reset count,
                // instead of appending.
                page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_MESSAGE_LIST);
            }
        });
    }

    @Override
    public Object doDataConnection(int taskId, Object... param) throws Exception {
        Object baseInfo = null;
        switch (taskId) {
            case TEACHING_COACH_MESSAGE_LIST:
                // Reads page_no when the task runs, so page_no must already be set to the wanted
                // page before run is called.
                baseInfo = CoachService.getTeachingCoachMessageList(coach_id, page_no);
                break;
        }
        return baseInfo;
    }

    @Override
    public void doProcessData(int taskId, Object... param) {

        running.setVisibility(View.GONE);
        switch (taskId) {
            case TEACHING_COACH_MESSAGE_LIST:
                lv_message.onRefreshComplete();// 关闭刷新
                // Only param[1] is read, as the message list. A null list leaves message_list and
                // count unchanged; the empty tip is shown only for an empty first page.
                List<CoachMessageInfo> lists = (List<CoachMessageInfo>) param[1];
                // Example: page 1 returning 0 items shows the tip and hides the list; page 3
                // returning 0 items keeps the list showing.
                llNoneTip.setVisibility(page_no == 1 && (lists == null || lists.size() == 0) ? View.VISIBLE : View.GONE);
                lv_message.setVisibility(page_no == 1 && (lists == null || lists.size() == 0) ? View.GONE : View.VISIBLE);
                if (lists != null) {
                    if (page_no == 1) {
                        count = lists.size();
                        message_list = new ArrayList<CoachMessageInfo>();
                    } else
                        count += lists.size();
                    message_list.addAll(lists);

                    if (page_no == 1) {
                        // Exactly 20 items suggests another page may exist, so the loading footer
                        // stays visible; fewer than 20 on page 1 means there is only one page, so
                        // no footer is needed.
                        if (lists.size() == 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    } else {
                        if (lists.size() == 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            // A short later page marks the end, so the footer switches from
                            // loading to the finished text.
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);

                        }
                    }
                }
                adapter.setData(message_list);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String errorMessage) {
        super.doProcessError(taskId, errorMessage);
        // Undoes the increment made before a failed next-page load, so the next scroll asks for
        // the same page again; for example, a failed page 3 leaves page_no at 2.
        if (taskId == TEACHING_COACH_MESSAGE_LIST && page_no > 1) {
            page_no--;
        }
        running.setVisibility(View.GONE);
        ToastUtil.show(this, errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens the detail screen for the member id the adapter holds, only after the
        // request-code-6 activity returns OK.
        if (requestCode == 6 && resultCode == RESULT_OK) {

            IntentUtils.toUserDetail(this, adapter.getMember_id());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            setBack();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Equals count when the last visible position is count + 1. For example, with
        // firstVisibleItem 5 and visibleItemCount 17, lastItem is 20, which matches a full first
        // page of 20.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
        lv_message.setFirstItemIndex(firstVisibleItem);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Posting through the main-looper handler runs the load after the scroll callback
            // returns. The load starts only if mConnectionTask.isConnection() returns false, so
            // repeated idle events do not advance page_no twice.
            if (msg.what == 0) {
                if (!mConnectionTask.isConnection()) {
                    page_no++;
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_COACH_MESSAGE_LIST);
                }
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Triggers only when scrolling stops at the end of the loaded rows and every page so far
        // was full; for example, count 40 passes and count 35 does not.
        if (lastItem == count && count % 20 == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            mHandler.sendEmptyMessage(0);
        }
        lv_message.setCurrentScrollState(scrollState);
    }

    public void gotoCoachCommentActivity() {
        Intent intent = new Intent(this, TeachingCoachCommentActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("coach_id", coach_id);
        // Needs dInfo to be non-null, which means the intent had to carry coach_mark_content.
        intent.putExtra("star_level", dInfo.getStar_level());
        intent.putExtra("comment_count", dInfo.getComment_count());
        intent.putExtra("product_id", 0);

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        setBack();
    }

    private void setBack() {
        // Returns RESULT_OK on both the back button and the system back key, so the caller gets
        // the same result either way.
        setResult(RESULT_OK);
        finish();
    }
}
