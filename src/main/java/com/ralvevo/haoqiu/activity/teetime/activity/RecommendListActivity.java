/*
 * Shows one recommended topic as a list of courses under a header with its cover, title and
 * introduction, fetched page by page for the id passed in the launch intent. onCreate binds views,
 * reads the id, wires the refresh, load-more and scroll listeners, then calls run(RECOMMEND_LIST).
 * The what codes given to run come back in doDataConnection, which fetches a page, and in
 * doProcessData, which fills the header and either replaces or appends rows. page_no is shared
 * state: a pull-to-refresh resets it to 1 and each page with data advances it. Scrolling fades the
 * title bar in through setTabStyle.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.teetime.holder.RecommendListThemeHolder;
import com.ralvevo.haoqiu.domain.teetime.RecommendThemeBean;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

/**
 * 精选专题列表
 */
public class RecommendListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBackGround;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RecyclerMoreView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    private BaseRecylerViewItemAdapter mAdapter;
    private RecommendThemeBean recommendThemeBean;

    /**
     * Code for the first or refreshed page; both handlers treat it like SCROLL_LOAD_MORE, so what
     * differs is only the page_no value at the time.
     */
    private static final int RECOMMEND_LIST = 1;
    // 上拉加载
    private static final int SCROLL_LOAD_MORE = 3096;

    private static final String DATA_ID = "data_id";
    private int data_id = 0;
    private int page_no = 1;
    private TextView tv_boll_court;
    private TextView tv_boll_title;
    private View view_head;
    private RelativeLayout topHeight;
    private View view_line;
    /**
     * These flags remember whether the divider and the gray back icon are shown, so setTabStyle
     * touches those views only when a threshold is crossed, not on every scroll event.
     */
    private boolean showTitleLine;
    private boolean changeTitleBar;

    private int scrollRange = 0;

    /**
     * The topic id travels under DATA_ID, and onCreate reads it back before the first request is
     * made.
     */
    public static void startIntentActivity(Context context, int data_id) {
        Intent intent = new Intent(context, RecommendListActivity.class);
        intent.putExtra(DATA_ID, data_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_recommend);
        mIvBack = (ImageView) findViewById(R.id.back);
        mRecyclerView = (RecyclerMoreView) findViewById(R.id.recycler_recommend);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mTvTitle = (TextView) findViewById(R.id.center_text);
        topHeight = (RelativeLayout) findViewById(R.id.top_height);
        view_line = findViewById(R.id.view);
        // The order matters: data_id must be set before run builds the request, and initView must
        // create the adapter and header before any response reaches doProcessData.
        getIntentData();
        initView();
        setListener();
        run(RECOMMEND_LIST);
    }


    private void getIntentData() {
        data_id = getIntent().getExtras().getInt(DATA_ID);
    }

    private void initView() {
        view_head = LayoutInflater.from(context).inflate(R.layout.layout_ground_recommend_head, null);
        // The title bar starts fully transparent over the header image; mutate() gives this view
        // its own drawable state, so the alpha change stays off other views sharing that
        // background.
        topHeight.getBackground().mutate().setAlpha(0);
        view_line.setVisibility(View.GONE);
        mIvBackGround = (ImageView) view_head.findViewById(R.id.iv_bg);
        tv_boll_court = (TextView) view_head.findViewById(R.id.tv_boll_court);
        tv_boll_title = (TextView) view_head.findViewById(R.id.tv_boll_title);
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.ic_back_white);
        mTvTitle.setTextColor(Color.argb(0, 0x66, 0x66, 0x66));
        mTvTitle.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseRecylerViewItemAdapter(context, RecommendListThemeHolder.class, R.layout.layout_recommend_list_theme);
        // The header scrolls as the first adapter item, which is why the scroll listener measures
        // child 0 against the header's height.
        mAdapter.setHeadView(view_head);
        mRecyclerView.setAdapter(mAdapter);


        mRefresh.setColorSchemeResources(R.color.blue_font_color);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes doProcessData replace the rows instead of appending.
                page_no = 1;
                run(RECOMMEND_LIST);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // This requests the current page_no, which is the page after the last one that
                // returned data.
                run(SCROLL_LOAD_MORE);
            }
        });
    }

    private void setListener() {
        mIvBack.setOnClickListener(this);
        mRecyclerView.setOnScrollListenerXY(new RecyclerMoreView.OnScrollListenerXY() {
            @Override
            public void onScrolledData(int dx, int dy) {
                // Child 0 is the header while it is on screen. If it has slid up (negative top),
                // that offset drives the fade. Otherwise, if its bottom sits above the header's
                // full height, the bottom value is used. Otherwise the bar is reset to
                // transparent.
                if (mRecyclerView.getChildCount() > 0 && null != view_head && view_head.isShown()) {
                    if (mRecyclerView.getChildAt(0).getTop() < 0) {
                        setTabStyle(mRecyclerView.getChildAt(0).getTop());
                    } else if (mRecyclerView.getChildAt(0).getBottom() < view_head.getMeasuredHeight()) {
                        setTabStyle(mRecyclerView.getChildAt(0).getBottom());
                    } else if (null != view_head && view_head.isShown()) {
                        topHeight.getBackground().mutate().setAlpha(0);
                        view_line.setVisibility(View.INVISIBLE);
                        mTvTitle.setTextColor(Color.argb(0, 0x66, 0x66, 0x66));
                    }

                }
            }
        });
    }

    /**
     * 设置标题栏颜色渐变
     */
    public void setTabStyle(int top) {
        // The fade spans 120 dp of scroll. With scrollRange 360 px and top -180, alpha is 0.5 ×
        // 255 = 127.5, so the divider stays hidden and the icon stays white. At top -300 alpha is
        // about 212, past both 150 and 200, so the gray icon and the divider appear.
        scrollRange = DataTools.dip2px(context, 120);//滑动范围
        float alpha = (float) Math.abs(top) / (float) (scrollRange);
        // Clamping to 0..1 keeps the bar fully opaque once scrolling passes the range.
        alpha = alpha > 1 ? 1 : alpha;
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha * 255;
        if (alpha > 200) {
            //透明度大于200时显示title下的分割线
            if (!showTitleLine) {
                view_line.setVisibility(View.VISIBLE);
                showTitleLine = true;
            }
        } else {
            if (showTitleLine) {
                view_line.setVisibility(View.GONE);
                showTitleLine = false;
            }
        }
        if (alpha > 150) {
            if (!changeTitleBar) {
                mIvBack.setImageResource(R.drawable.ic_back_gray);
                changeTitleBar = true;
            }
        } else {
            if (changeTitleBar) {
                mIvBack.setImageResource(R.drawable.ic_back_white);
                changeTitleBar = false;
            }
        }
        mTvTitle.setTextColor(Color.argb((int) alpha, 0x66, 0x66, 0x66));
        topHeight.getBackground().mutate().setAlpha((int) alpha);
    }


    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        Object obj = null;
        switch (what) {
            case RECOMMEND_LIST://推荐列表
                obj = TeetimeService.getRecommendListData(data_id, page_no);
                break;
            case SCROLL_LOAD_MORE://上拉加载
                obj = TeetimeService.getRecommendListData(data_id, page_no);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        switch (what) {
            case SCROLL_LOAD_MORE:
            case RECOMMEND_LIST:
                mRefresh.setRefreshing(false);
                // The fetched bean is read from the second parameter; a null bean or a missing
                // course list leaves the rows and header unchanged.
                recommendThemeBean = (RecommendThemeBean) param[1];
                if (null != recommendThemeBean && null != recommendThemeBean.getCourse_list()) {
                    // The header and title are rewritten from every response that carries a course
                    // list, load-more pages included.
                    GlideImageUtil.Load(context, mIvBackGround, recommendThemeBean.getCover());
                    tv_boll_court.setText(recommendThemeBean.getIntroduce());
                    tv_boll_title.setText(recommendThemeBean.getTitle());
                    mTvTitle.setText(recommendThemeBean.getTitle());
                    if (page_no == 1) {
                        mAdapter.refreshData(recommendThemeBean.getCourse_list());
                    } else {
                        mAdapter.addData(recommendThemeBean.getCourse_list());
                    }
                    // page_no only advances after a page with data, so the next load-more asks for
                    // the page after it; a response without a course list leaves it on that page.
                    page_no++;
                    mAdapter.notifyDataSetChanged();
                }
                // The footer is hidden after each response, using the current row count, even when
                // the page brought nothing.
                mRecyclerView.setFootVisibleStatus(false, null != mAdapter.getData() ? mAdapter.getData().size() : 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
