/*
 * Shows a grid of albums for one category, with a bar of category tabs above it. Albums are paged
 * by cursor: doDataConnection sends the id of the last album received (0 for the first page) and
 * asks for 20. doProcessData replaces the grid on a first page and appends on later ones, then
 * stores the new cursor. Pull-down, scrolling to the bottom and choosing a tab all send the same
 * request, action 1001. A tab change also shows that category's cached first page 200 ms later.
 */
package com.ralvevo.haoqiu.activity.news;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduAlbumList;
import cn.com.valralia.tf.yuedu.YueduColumnBean;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.NewsSpecialAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.widget.HoriLinearLayout;
import com.ralvevo.haoqiu.widget.HorizontalScrollViewTopBar;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.List;

/**
 * 专辑
 */
public class NewsSpecialsFragment extends BaseFragment implements HoriLinearLayout.TextViewListener, HorizontalScrollViewTopBar.KeyEventListener {
    /**
     * Paging cursor: the id of the last album shown, or 0 to request the first page.
     */
    private int lastArticleId;
    GridView gridView;
    HoriLinearLayout HoriLinearLayout;
    SildeScrollView scrollview;
    SwipeRefreshLayout swiperefresh;
    HorizontalScrollViewTopBar HorizontalScrollView;
    LinearLayout llAll;
    View bottomLine;
    MoreFootView llLoadView;
    private YueduColumnBean mColumn;
    private NewsSpecialAdapter adapter;
    /**
     * Blocks a second load-more while one is in flight. It is reset in doProcessData and in
     * doProcessError.
     */
    private boolean isAddrefresh = true;
    /**
     * Cursor the pending album list request was sent with; 0 marks a first-page request.
     */
    private int requestCursor;
    /**
     * Category id sent with each album request; 0 after initData and the tab's cId after
     * setOnClick.
     */
    private int Childid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsSpecialAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_news_specials, null);
        gridView = (GridView) view.findViewById(R.id.gridView);
        scrollview = (SildeScrollView) view.findViewById(R.id.scrollview);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        HoriLinearLayout = (HoriLinearLayout) view.findViewById(R.id.HoriLinearLayout);
        HorizontalScrollView = (HorizontalScrollViewTopBar) view.findViewById(R.id.HorizontalScrollView);
        bottomLine = view.findViewById(R.id.bottom_line);
        llLoadView = (MoreFootView) view.findViewById(R.id.ll_load_view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        HoriLinearLayout.setTextListener(this);
        HoriLinearLayout.requestFocus();
        HorizontalScrollView.setKeyEventListener(this);
        // Tabs appear only if setColumnListData was called before the view was created; otherwise
        // initHeadView returns early.
        initHeadView(mColumn);
        gridView.setAdapter(adapter);

        //下拉刷新
        swiperefresh.setColorSchemeResources(R.color.blue_font_color);
        swiperefresh.setOnRefreshListener(() -> {
            // Resetting the cursor makes the response replace the grid instead of appending.
            lastArticleId = 0;
            run(1001);
        });

        //列表滚动到最后自动加载更多
        scrollview.setOnScrollListener(scrollY -> {
            // Fires only when the scroll offset exactly equals content height minus viewport
            // height, for example 1800 - 1200 = 600.
            if (scrollY == llAll.getHeight() - scrollview.getHeight()) {
                if (isAddrefresh) {
                    isAddrefresh = false;
                    run(1001);
                }
            }
        });
    }

    private void initData() {
        Childid = 0;
        lastArticleId = 0;
        //刷新全部专辑
        run(1001);
    }

    public void setColumnListData(YueduColumnBean columnList) {
        mColumn = columnList;
    }

    public YueduColumnBean getColumnBean() {
        return mColumn;
    }

    private void initHeadView(YueduColumnBean columnBean) {
        if (columnBean == null) {
            return;
        }
        HoriLinearLayout.removeAllViews();
        HoriLinearLayout.setList(columnBean.getCategoryList());
        bottomLine.setVisibility(View.VISIBLE);
    }

    @Override
    public Object doDataConnection(int action, Object... param) throws Exception {
        switch (action) {
            case 1001:
                // The cursor is recorded so doProcessData can tell a first-page response from a
                // later one, even if lastArticleId changes in the meantime.
                requestCursor = lastArticleId;
                return ShowUtil.getTFYueduInstance().client().getAlbumList(ShowUtil.getHeadBean(activity, null), Childid, requestCursor, 20);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... responses) {
        super.doProcessData(action, responses);
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        // Every response re-opens load-more and stops the refresh indicator, including null and
        // error responses.
        isAddrefresh = true;
        switch (action) {
            case 1001:
                YueduAlbumList bean = (YueduAlbumList) responses[1];
                if (bean == null) {
                    return;
                }
                if (bean.getErr() != null && bean.getErr().getCode() != 0) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                    return;
                }
                GLog.e("专辑列表", new Gson().toJson(bean.getAlbumList()));
                List<YueduAlbumBean> albumBeanList = bean.getAlbumList();
                if (albumBeanList != null && albumBeanList.isEmpty() == false) {
                    // First pages are cached per category and replace the grid; later pages are
                    // appended only while the cursor is positive.
                    if (requestCursor == 0) {
                        SharedPreferencesUtils.saveAlbumData(activity, Childid, bean);
                        adapter.refreshData(albumBeanList);
                        gridView.setFocusable(false);
                    } else if (lastArticleId > 0) {
                        adapter.addData(albumBeanList);
                    }
                    // The last album's id becomes the next cursor, for example 20 albums ending
                    // with id 57 make the next request start from 57.
                    lastArticleId = albumBeanList.get(albumBeanList.size() - 1).getId();
                    llLoadView.setFootViewStatus(albumBeanList.size());

                } else {
                    // An empty or missing list tells the footer 0 items arrived and keeps the old
                    // cursor.
                    llLoadView.setFootViewStatus(0);

                }
                break;
        }
    }

    @Override
    public void doProcessError(int action, String result) {
        super.doProcessError(action, result);
        swiperefresh.setRefreshing(false);
        isAddrefresh = true;
        dismissLoadingDialog();
        ToastUtil.show(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Applies cached album data: a list sets the cursor from its last id and replaces the grid,
     * and no data resets the cursor and clears the grid.
     */
    private void getTypeData(YueduAlbumList data) {
        dismissLoadingDialog();
        if (data != null && data.getAlbumList() != null) {
            List<YueduAlbumBean> typeData = data.getAlbumList();
            GLog.e("资讯类型列表", new Gson().toJson(data));
            lastArticleId = typeData.get(typeData.size() - 1).getId();
            adapter.refreshData(typeData);
        } else {
            lastArticleId = 0;
            adapter.clearData();
        }
    }

    @Override
    public void setOnClick(int position, int cId) {

        BuriedPointApi.setPoint(2003,""+cId);

        YueduAlbumList data;
        // The grid and cursor are cleared first, so the request under Childid starts from the
        // first page.
        lastArticleId = 0;
        adapter.clearData();
        llLoadView.setFootViewStatus(11);
        Childid = cId;
        showLoadingDialog();
        againWork();
        data = SharedPreferencesUtils.getAlbumeData(activity, Childid);

        run(1001);

        //稍后显示缓存的专辑数据
        if (data != null) {
            // The cached page is applied on the main thread after 200 ms; whenever it runs, it
            // replaces the grid and cursor, even if the network response was already shown.
            Runnable task = () -> {
                getTypeData(data);
            };
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(task, 200);

        }
    }

    @Override
    public void getViewXY(int x, int y) {
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(outSize);
        int winWidth = outSize.x;

        // Taps right of the screen's middle scroll the tab bar right by the first tab's width plus
        // 40 px, and others scroll it left by the same amount; on a 1080 px screen, x = 700
        // scrolls right.
        if (x > winWidth / 2) {
            HorizontalScrollView.smoothScrollBy(Math.abs(HoriLinearLayout.getChildAt(0).getWidth()) + 40, 0);
        } else {
            HorizontalScrollView.smoothScrollBy(-HoriLinearLayout.getChildAt(0).getWidth() - 40, 0);
        }
    }

    @Override
    public void OnKeyEvent(boolean isHor) {
        GLog.e("OnKeyEvent", isHor + "");
        // Pull-down is enabled or disabled with the flag the tab bar reports.
        swiperefresh.setEnabled(isHor);
    }

    public void getSelection() {
        // The null check covers calls made before onCreateView has run.
        if (scrollview != null) scrollview.smoothScrollTo(0, 0);
    }
}
