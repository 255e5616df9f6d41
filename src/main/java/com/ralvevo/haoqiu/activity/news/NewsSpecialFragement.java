/*
 * Shows a two-column grid of albums for one category and pages through them with three numbered
 * requests. run(tag) sends the request that doDataConnection builds for that tag, and the result
 * comes back through doProcessData or doProcessError. Tag 1001 loads the first page, 1002 appends
 * the next page after lastArticleId, and 1003 reloads after a header category is picked. The
 * handlers share lastArticleId, Childid, isMoreLoading and YueduAlbumBeanList, and the first page
 * of each category is cached through BasicDataManager. setColumnListData must run before the view
 * is created for the category header to appear.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduAlbumList;
import cn.com.valralia.tf.yuedu.YueduCategoryBean;
import cn.com.valralia.tf.yuedu.YueduColumnBean;
import cn.com.valralia.tf.yuedu.YueduColumnList;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.RecyclerItemAnimator;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.SpecialMainAdapter;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.util.BasicDataManager;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.google.gson.Gson;

import java.util.List;

/**
 * 专题
 */
public class NewsSpecialFragement extends BaseFragment implements View.OnClickListener, SpecialMainAdapter.OnItemClickListener, SpecialMainAdapter.OnHeadItemListener{
    private List<YueduColumnBean> listYuDuColumn; //栏目信息列表
    private String column = "全部"; //栏目分类
    private int inforId; //查询文章列表的栏目ID
    /**
     * Paging cursor sent by request 1002. It is reset to 0 whenever the list is cleared or the
     * category changes.
     */
    private int lastArticleId; //最后一篇文章ID
    private YueduColumnList columnList; //栏目信息列表
    private boolean isFound; //是否是发现页面的数据
    private YueduColumnBean mColumn;
    /**
     * Category id passed to every request and used as the cache key. It stays 0 until a header
     * item is clicked.
     */
    private int Childid; //子类型
    private YueduAlbumList mYueduAlbumAllList; //专辑数据
    private SpecialMainAdapter adapter; //专辑列表数据
    @Bind(R.id.listview)
    RecyclerView listview; //专辑列表控件
    @Bind(R.id.pullToRefresh)
    RefreshLayout pullToRefresh;
    @Bind(R.id.running)
    ProgressBar running;

    /**
     * onItemClick indexes this list, so it must match what the adapter shows.
     */
    private List<YueduAlbumBean> YueduAlbumBeanList; //专辑列表
    private List<YueduCategoryBean> yueduCategoryBeanList;//子类分类对象
    /**
     * Guard that stops a second load-more from starting while one is pending. Both the success and
     * error handlers clear it.
     */
    private boolean isMoreLoading = false; //是否在加载更多的数据  true 加载中
    private int albumId; //专辑ID
    /**
     * Updated in onScrolled and read when scrolling stops.
     */
    private int lastVisibleItem;  //最后一个可见item

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter belongs to the fragment instance, so a recreated view reuses the same
        // adapter.
        adapter = new SpecialMainAdapter(activity,true);
        isFound = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_special, null);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A cached first page for the current category is shown at once, before request 1001
        // refreshes it.
        mYueduAlbumAllList = BasicDataManager.getAlbumeData(activity, Childid);  //获取专辑列表
        if (mYueduAlbumAllList != null) {
            getListData(mYueduAlbumAllList);
            run(1001);
        }
        run(1001);
    }

    /**
     * 初始化UI
     *
     * @param view
     */
    private void initView(View view) {
        //初始化头部
        if (mColumn != null) {
            // mColumn is set only by setColumnListData, so the header appears only if that call
            // came first.
            initHeadView(mColumn);
        }
        //初始化列表
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        int SpacingInPixels = super.getResources().getDimensionPixelSize(R.dimen.margin_val_20px);  //控件之间的间隔
        listview.addItemDecoration(new SpaceItemDecoration(SpacingInPixels, 1));
        listview.setLayoutManager(gridLayoutManager);
        RecyclerItemAnimator animator = new RecyclerItemAnimator();
        listview.setItemAnimator(animator);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first and the last adapter positions fill both columns, and every other item
                // takes one. With 7 items, positions 0 and 6 span 2 and positions 1 to 5 span 1.
                return position == 0 ? gridLayoutManager.getSpanCount() : position == adapter.getItemCount() - 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnHeadItemListener(this);
        listview.setAdapter(adapter);

        //刷新
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                // Pulling down reloads the first page, which replaces the list and resets the
                // cursor.
                pullToRefresh.setLongTimeRefresh();
                run(1001);
            }
        });
        //滚动监听
        listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //到最底部时加载更多数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && isMoreLoading == false) {
                    isMoreLoading = true;
                    againWork();
                    run(1002);
                }
                // Pull-to-refresh is enabled only while the first attached child's top is not
                // above the list's top edge, so a pull in mid-list scrolls instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                if (pullToRefresh != null) {
                    pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见item的位置
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 初始化头部布局
     */
    private void initHeadView(YueduColumnBean mColumn) {
        // The category list is handed to the adapter to build the header row.
        adapter.setList(mColumn.getCategoryList());
    }

    @Override
    public Object doDataConnection(int methodRunTag, Object... params) throws Exception {
        // Tags 1001 and 1003 send the same request from position 0 with 20 items, and 1002 starts
        // from lastArticleId. Any other tag returns null.
        Object bean = null;
        switch (methodRunTag) {
            case 1001:
                bean = ShowUtil.getTFYueduInstance().client().getAlbumList(
                        ShowUtil.getHeadBean(activity,null), Childid, 0, 20);
                break;
            case 1002:
                bean = ShowUtil.getTFYueduInstance().client().getAlbumList(
                        ShowUtil.getHeadBean(activity,null), Childid, lastArticleId, 20);
                break;
            case 1003:
                bean = ShowUtil.getTFYueduInstance().client().getAlbumList(
                        ShowUtil.getHeadBean(activity,null), Childid, 0, 20);
                break;
        }
        return bean;
    }

    @Override
    public void doProcessData(int methodType, Object... datas) {
        switch (methodType) {
            case 1001:
                //处理主列表数据
                mYueduAlbumAllList = (YueduAlbumList) datas[1];
                if (mYueduAlbumAllList != null) {
                    BasicDataManager.saveAlbumData(activity, Childid, mYueduAlbumAllList);
                    getListData(mYueduAlbumAllList);
                }
                break;
            case 1002:
                //处理主列表下一页数据
                YueduAlbumList mYueduAlbumList = (YueduAlbumList) datas[1];
                // getNextData appends this page, and a null result tells the adapter that there is
                // no more data.
                getNextData(mYueduAlbumList);
                break;
            case 1003:
                //处理分类数据
                YueduAlbumList mNewAlbumList = (YueduAlbumList) datas[1];
                //保存指定分类数据
                BasicDataManager.saveAlbumData(activity, Childid, mNewAlbumList);
                getTypeData(mNewAlbumList);
                break;
        }
        // This reset runs after every successful tag. A failure goes to doProcessError, which
        // clears refreshing and isMoreLoading.
        running.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        isMoreLoading = false;
    }

    @Override
    public void doProcessError(int methodType, String error) {
        // Clearing the guard lets a later scroll to the bottom retry the load-more that failed.
        pullToRefresh.setRefreshing(false);
        isMoreLoading = false;
        ShowUtil.showToast(activity,error);
        super.doProcessError(methodType, error);
    }

    /**
     * 处理主列表数据
     * @param mYueduAlbumAllList
     */
    private void getListData(YueduAlbumList mYueduAlbumAllList) {
        // A missing or empty page clears the adapter and resets the cursor to 0.
        if (mYueduAlbumAllList != null && mYueduAlbumAllList.getAlbumList() != null && !mYueduAlbumAllList.getAlbumList().isEmpty()) {
            Log.e("专辑列表",""+new Gson().toJson(mYueduAlbumAllList.getAlbumList()));
            YueduAlbumBeanList = mYueduAlbumAllList.getAlbumList();
            adapter.refreshData(YueduAlbumBeanList);
            // The cursor becomes the id of the last album. For albums with ids 5, 9 and 14 it
            // becomes 14.
            lastArticleId = YueduAlbumBeanList.get(YueduAlbumBeanList.size() - 1).getId();
        } else {
            lastArticleId = 0;
            adapter.clearData();
        }
    }

    /**
     * 处理下一页数据
     * @param mYueduAlbumList
     */
    private void getNextData(YueduAlbumList mYueduAlbumList) {
        if (mYueduAlbumList != null && mYueduAlbumList.getAlbumList() != null) {
            Log.e("专辑列表下一页",""+new Gson().toJson(mYueduAlbumList.getAlbumList()));
            List<YueduAlbumBean> list = mYueduAlbumList.getAlbumList();
            // The page is appended only when a first page is already held. Otherwise it is
            // dropped, because the adapter and YueduAlbumBeanList must grow together.
            if (YueduAlbumBeanList != null) {
                YueduAlbumBeanList.addAll(list);
                adapter.addData(mYueduAlbumList.getAlbumList());
                lastArticleId = YueduAlbumBeanList.get(YueduAlbumBeanList.size() - 1).getId();
            }
        } else {
            adapter.noneData();
        }
    }

    /**
     * 处理栏目分类数据
     */
    private void getTypeData(YueduAlbumList mYueduAlbumAllList) {
        // The progress bar is hidden here as well, because the delayed cached display calls this
        // method directly and not through doProcessData.
        running.setVisibility(View.GONE);
        if (mYueduAlbumAllList != null && mYueduAlbumAllList.getAlbumList() != null && !mYueduAlbumAllList.getAlbumList().isEmpty()) {
            // The list is replaced with the category data, whether or not a first page was
            // already loaded.
            YueduAlbumBeanList = mYueduAlbumAllList.getAlbumList();
            GLog.e("资讯类型列表",""+new Gson().toJson(mYueduAlbumAllList));
            lastArticleId = YueduAlbumBeanList.get(YueduAlbumBeanList.size() - 1).getId();
            adapter.refreshData(YueduAlbumBeanList);
        } else {
            lastArticleId = 0;
            adapter.clearData();
        }
    }

    /**
     * Stores the category and its id. Call this before onCreateView so that initView builds the
     * header.
     */
    public void setColumnListData(YueduColumnBean mYueduColumnBean) {
        this.listYuDuColumn = listYuDuColumn;
        this.mColumn = mYueduColumnBean;
        inforId = mYueduColumnBean.getId();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the delayed runnable in OnHeadItemClick
        // checks running.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * 专辑项点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, SpecialListActivity.class);
        // The clicked position indexes YueduAlbumBeanList directly, and that album's id is passed
        // to SpecialListActivity as "album_id".
        intent.putExtra("album_id", YueduAlbumBeanList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void OnHeadItemClick(int viewId, int position) {
        // Switching category clears the grid and cursor, uses the header position as the new
        // category id, and cancels requests for the old category through againWork.
        lastArticleId = 0;
        adapter.clearData();
        Childid = position;
        running.setVisibility(View.VISIBLE);
        againWork();
        final YueduAlbumList mYueduAlbumAllList = BasicDataManager.getAlbumeData(activity, Childid);  //获取该分类专辑列表
        // With a cached page, request 1003 starts and the cached albums appear after 200 ms.
        // Whichever arrives later replaces the list through getTypeData.
        if (mYueduAlbumAllList != null) {
            run(1003);
            //200ms后先显示缓存数据
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (running != null) {
                        getTypeData(mYueduAlbumAllList);
                    }
                }
            };
            new Handler().postDelayed(mRunnable, 200L);
        } else {
            running.setVisibility(View.VISIBLE);
            run(1003);
        }
    }

    /**
     * 重新执行请求
     */
    public void againWork() {
        // The listener is detached before disconnecting, so a late result from the old task never
        // reaches this fragment. The new task then reports to this fragment.
        mConnectionTask.setConnectionListener(null);
        mConnectionTask.disConnection();
        mConnectionTask = null;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
    }

    /**
     * 滑动到列表顶部
     */
    public void getSelection() {
        // Does nothing once the view has been destroyed.
        if (listview != null){
            listview.smoothScrollToPosition(0);
        }
    }

    public YueduColumnBean getColumnBean() {
        // Null unless setColumnListData was called.
        return mColumn;
    }
}
