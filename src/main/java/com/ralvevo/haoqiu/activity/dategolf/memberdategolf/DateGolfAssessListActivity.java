/*
 * Shows a member's date-golf reviews: a header with the star rating and comment count, and a paged
 * comment list below it. Startup reads member_id, builds a Location from the app's coordinates,
 * sets up the RecyclerView with its header and footer, and runs key 1706 for the totals. Once 1706
 * is handled, afterProcess runs key 1705 for the first comment page. Each key passed to run gets
 * its client call in doDataConnection, and doProcessData reads that call's result from param[1].
 * lastCommentId works as a paging cursor: while it is 0 a page replaces the list, and after that
 * each page is appended.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.invite.BookCommentList;
import cn.com.valralia.tf.invite.BookCommentTotal;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateGolfAssessHolder;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 约球的全部评论
 */
public class DateGolfAssessListActivity extends BaseActivity {

    ImageView back;
    TextView centerText;
    LinearLayout llNoneData;
    RecyclerView recyclerview;

    /**
     * 评论list
     */
    private BaseRecylerViewItemAdapter adapter;
    /**
     * Built once from the app's latitude and longitude and sent with every comment-list request.
     */
    private Location location; //定位信息
    ImageView ivStar1; //星级
    ImageView ivStar2; //星级
    ImageView ivStar3; //星级
    ImageView ivStar4; //星级
    ImageView ivStar5; //星级
    TextView tvCommentCount; //评论数量
    /**
     * 去约球
     */
    TextView tvInvite;


    /**
     * member_id is read back in initGetIntentData and becomes 0 if the extra is missing.
     */
    public static void startIntentActivity(Context context, int member_id) {
        Intent intent = new Intent();
        intent.setClass(context, DateGolfAssessListActivity.class);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    /**
     * 下拉加载，当前最后一条数据
     */
    private int lastVisibleItem;
    public View footView;
    /**
     * Footer widget whose status is set to the size of each page, or to 0 when a page is empty,
     * null or carries an error.
     */
    public MoreFootView moreView;
    private int member_id;
    /**
     * Cursor passed to getCommentList; 0 means first page, and doProcessData then replaces the
     * adapter data instead of appending to it.
     */
    private int lastCommentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_golf_assess);

        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        llNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tvInvite = (TextView) findViewById(R.id.tv_invite);
        initGetIntentData();
        initView();
        initData();
    }

    private void initGetIntentData() {
        // Defaults to 0 when the activity is started without the extra.
        member_id = getIntent().getIntExtra("member_id", 0);


        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("约球评价");
        // Stays hidden until the first comment page decides between the list and the empty view.
        recyclerview.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecylerViewItemAdapter(context, DateGolfAssessHolder.class, R.layout.item_date_golf_assess);
        // Assigns ivStar1 to ivStar5, tvCommentCount and moreView; setHeadViewData and the 1705
        // handling use these fields, so they stay null without this call.
        setHeadFootView(recyclerview, adapter);
        recyclerview.setAdapter(adapter);
        //加载
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisibleItem + 1 equal to the item count means the last position is on screen
                // when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Only lists with more than 8 items trigger a load: with exactly 8 items,
                    // reaching the bottom requests nothing.
                    if (adapter.getItemCount() > 8)//是否大于一页
                    {
                        run(1705);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps lastVisibleItem current for the idle check in onScrollStateChanged.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        back.setOnClickListener(v -> finish());
        tvInvite.setOnClickListener(v -> {
            //跳转发起约球
            LaunchDateActivity.startIntentActivity(context, member_id);
        });
    }

    private void initData() {
        // The dialog is dismissed again in doProcessData or doProcessError.
        showLoadingDialog();
        run(1706);
    }

    @Override
    public Object doDataConnection(int key, Object... param) throws Exception {
        Object object = null;
        switch (key) {
            //加载
            case 1705:
                // lastCommentId picks the page: 0 for the first, otherwise the id of the last
                // comment already shown.
                object = ShowUtil.getTFBallInviteInstance().client().getCommentList(ShowUtil.getHeadBean(context, null), member_id, location, lastCommentId);
                break;
            case 1706:
                //上方的评分和评论数
                object = ShowUtil.getTFBallInviteInstance().client().getCommentTotal(ShowUtil.getHeadBean(context, null), member_id);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int key, Object... param) {
        // Dismissed for every key, including the 1705 page loads started from scrolling.
        dismissLoadingDialog();
        super.doProcessData(key, param);
        switch (key) {
            case 1705:
                //约球评论列表
                BookCommentList bookCommentList = (BookCommentList) param[1];
                if (bookCommentList == null) {
                    // A null result keeps the rows already loaded and shows the empty view only
                    // when the adapter holds nothing.
                    llNoneData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    moreView.setFootViewStatus(0);
                } else {
                    if (bookCommentList.getErr() != null) {
                        moreView.setFootViewStatus(0);
                        llNoneData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        ToastUtil.show(bookCommentList.getErr().getErrorMsg());
                        return;
                    }

                    if (bookCommentList.getCommentList() == null || bookCommentList.getCommentList().isEmpty()) {
                        moreView.setFootViewStatus(0);
                        llNoneData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        return;
                    }

                    // The first page replaces whatever the adapter holds; later pages are appended
                    // after it.
                    if (lastCommentId == 0) {
                        adapter.refreshData(bookCommentList.getCommentList());
                    } else {
                        adapter.addData(bookCommentList.getCommentList());
                    }
                    //有数据，取最后一个CommentId加载更多数据
                    lastCommentId = bookCommentList.getCommentList().get(bookCommentList.getCommentList().size() - 1).getCommentId();
                    moreView.setFootViewStatus(bookCommentList.getCommentList().size());

                    llNoneData.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }
                break;
            case 1706:
                //上方的评分和评论数
                BookCommentTotal bookCommentTotal = (BookCommentTotal) param[1];
                // A null totals result leaves the header as it was inflated.
                if (bookCommentTotal == null) {
                } else {
                    if (bookCommentTotal.getErr() != null) {
                        ToastUtil.show(bookCommentTotal.getErr().getErrorMsg());
                        return;
                    }
                    setHeadViewData(bookCommentTotal);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int key, Object... param) {
        super.afterProcess(key, param);
        switch (key) {
            case 1706:
                // Chains the first comment-list request after the totals, so the header is
                // requested before the list.
                run(1705);
                break;
        }
    }

    @Override
    public void doProcessError(int key, String errorMsg) {
        super.doProcessError(key, errorMsg);
        dismissLoadingDialog();
        // Any failed key is reported as a toast after the loading dialog closes.
        ToastUtil.show(errorMsg);
    }

    /**
     * 顶部评分评论数
     *
     * @param bookComment
     */
    private void setHeadViewData(BookCommentTotal bookComment) {
        //评分
        CoachUtils.setBigStarLevel(context, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, bookComment.getStar());
        //评论数量
        tvCommentCount.setText(bookComment.getCommentCount() + "条评论");
    }

    /**
     * Inflates the header and load-more footer against recyclerView without attaching them, hands
     * both to the adapter and keeps the views that later updates write to.
     */
    public void setHeadFootView(RecyclerView recyclerView, BaseRecyclerViewHeadFootAdapter adapter) {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_date_golf_assess_head, recyclerView, false);
        ivStar1 = (ImageView) headView.findViewById(R.id.iv_star1);
        ivStar2 = (ImageView) headView.findViewById(R.id.iv_star2);
        ivStar3 = (ImageView) headView.findViewById(R.id.iv_star3);
        ivStar4 = (ImageView) headView.findViewById(R.id.iv_star4);
        ivStar5 = (ImageView) headView.findViewById(R.id.iv_star5);
        tvCommentCount = (TextView) headView.findViewById(R.id.tv_comment_count);
        adapter.setHeadView(headView);
        footView = LayoutInflater.from(context).inflate(R.layout.layout_load_more, recyclerView, false);
        moreView = (MoreFootView) footView.findViewById(R.id.ll_load_view);
        adapter.setFootView(footView);
    }
}
