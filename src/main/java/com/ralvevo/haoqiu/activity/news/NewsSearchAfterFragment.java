/*
 * Shows search results for one keyword as a horizontal album banner, placed in a list header,
 * above a paged article list. onCreateView finds the views and starts the first search with action
 * 1001. doDataConnection sends the request for each action code, and doProcessData handles the
 * result under the same code. The first result decides whether the header and list adapter get
 * attached at all. Load-more (action 1002) appends later pages, using lastPage as the shared page
 * counter, and tapping an album opens SpecialListActivity with that album's id.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduAlbumList;
import cn.com.valralia.tf.yuedu.YueduArticleBean;
import cn.com.valralia.tf.yuedu.YueduArticleList;
import cn.com.valralia.tf.yuedu.YueduIServices;
import cn.com.valralia.tf.yuedu.YueduSearchResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.NewsBannerAdapter;
import com.ralvevo.haoqiu.activity.adapter.NewsYueduListAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.DisTouchLayout;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 搜索后的页面
 */
public class NewsSearchAfterFragment extends BaseFragment implements NewsBannerAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Search term sent by both requests; setKeyword has to be called before the view is created,
     * because onCreateView already starts the first search with whatever value is here.
     */
    private String keyword;//关键词
    FooterListView listview;
    LinearLayout llBlank;
    private View headView;
    private DisTouchLayout all_ll;
    private RecyclerView recyclerView;
    RefreshLayout pullToRefresh;
    ProgressBar running;
    RelativeLayout rlAll;
    private YueduArticleList mArticleList;
    private YueduAlbumList mAlbumList;
    /**
     * Page number for the next request: initData sets it to 1, and each successful response moves
     * it on.
     */
    private int lastPage = 1;
    /**
     * Albums from the first search, kept so onItemClick can map a banner position to an album id.
     */
    private List<YueduAlbumBean> mYueduAlbumBeanList;
    private NewsYueduListAdapter adapter;
    private int count;
    private int lastItem;
    private NewsBannerAdapter bannerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsYueduListAdapter(activity, 2, 1);
        bannerAdapter = new NewsBannerAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_search_after, null);
        llBlank = (LinearLayout) view.findViewById(R.id.ll_blank);
        listview = (FooterListView) view.findViewById(R.id.list_refresh);
        pullToRefresh = (RefreshLayout) view.findViewById(R.id.pullToRefresh);
        running = (ProgressBar) view.findViewById(R.id.running);
        rlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
        // Runs after every view is found, because doProcessData writes to listview, llBlank,
        // running and pullToRefresh.
        initData();
        return view;
    }

    private void initData() {
        lastPage = 1;
        run(1001);
    }


    /**
     * Runs only when the first search returns at least one article or album. The list adapter, the header
     * and the load-more listener are attached only here.
     */
    private void initView() {
        headView = View.inflate(activity, R.layout.layout_news_search_after, null);
        all_ll = (DisTouchLayout) headView.findViewById(R.id.ll_all);
        // Pull-to-refresh is switched on or off with the flag the header layout reports for each
        // touch.
        all_ll.setOnTouchChilderListener(new DisTouchLayout.OnTouchChilderListener() {
            @Override
            public void isTouch(boolean isTouch) {
                pullToRefresh.setEnabled(isTouch);
            }
        });
        recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(activity);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spanCount = 2;
        int spacing = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing, spanCount));
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        bannerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(bannerAdapter);
        listview.addHeaderView(headView);
        listview.setAdapter(adapter);
        // Pull-down only stops the refresh indicator; it sends no new request.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
            }
        });

        // Load-more asks for the page held in lastPage at the moment it fires.
        pullToRefresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                run(1002);
            }
        });
    }

    @Override
    public Object doDataConnection(int action, Object... param) throws Exception {
        YueduSearchResult result = null;
        switch (action) {
            case 1001:
                // The first search passes 0 as the third argument and asks for page lastPage,
                // which initData sets to 1, with 10 items per page.
                result = ShowUtil.getTFYueduInstance().client().search(ShowUtil.getHeadBean(activity, null), keyword, 0, lastPage, 10);
                break;
            case 1002:
                // Load-more passes 1 as the third argument and asks for 10 items per page.
                result = ShowUtil.getTFYueduInstance().client().search(ShowUtil.getHeadBean(activity, null), keyword, 1, lastPage, 10);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int action, Object... responses) {
        YueduSearchResult result;
        List<YueduArticleBean> articleBeanList;
        List<YueduAlbumBean> albumBeanList;
        switch (action) {
            case 1001:
                // The search result is read from the second response slot.
                result = (YueduSearchResult) responses[1];
                if (result == null) {
                    // A missing result is reported to the footer as 0 of the 10 requested items,
                    // and nothing else changes.
                    listview.LoadView(0, 10);
                    break;
                }
                // A non-zero error code shows the server message and is treated like an empty
                // page.
                if (result != null && result.getErr() != null && result.getErr().getCode() != 0) {
                    ToastUtil.show(activity, result.getErr().getErrorMsg());
                    listview.LoadView(0, 10);
                    break;
                }

                articleBeanList = result.getArticleList();
                if (articleBeanList == null) {
                    listview.LoadView(0, 10);
                    break;
                }

                // With neither articles nor albums initView is skipped, so no header or adapter is
                // attached to the list.
                if(articleBeanList.size()>0 || (result.getAlbumList() != null && result.getAlbumList().size() > 0)){
                    initView();
                    // The footer compares the article count with the page size of 10, for example
                    // 10 of 10 after a full page or 4 of 10 after a short one.
                    listview.LoadView(articleBeanList.size(), 10);
                }

                mYueduAlbumBeanList = result.getAlbumList();
                // With no albums the header is removed again, so only articles are listed.
                if (mYueduAlbumBeanList == null || mYueduAlbumBeanList.size() == 0) {
                    listview.removeHeaderView(headView);
                }

                // The blank view is shown only when the album list is present but empty and there
                // are no articles; a null album list never shows it.
                if (mYueduAlbumBeanList != null && mYueduAlbumBeanList.size() == 0 && articleBeanList.size()==0){
                    llBlank.setVisibility(View.VISIBLE);
                }

                // The first search replaces the contents of both adapters.
                adapter.refreshData(result.getArticleList());
                bannerAdapter.refreshData(result.getAlbumList());
                // The page only advances when articles came back, so a first search with 10
                // articles sets lastPage to 2 and the first load-more asks for page 2.
                if (articleBeanList != null && articleBeanList.size() > 0) {
                    lastPage++;
                }
                break;
            case 1002:
                result = (YueduSearchResult) responses[1];
                if (result == null) {
                    listview.LoadView(0, 10);
                    break;
                }
                if (result != null && result.getErr() != null && result.getErr().getCode() != 0) {
                    ToastUtil.show(activity, result.getErr().getErrorMsg());
                    listview.LoadView(0, 10);
                    break;
                }

                articleBeanList = result.getArticleList();
                // Load-more appends to the rows already listed.
                adapter.addData(articleBeanList);
                // Any load-more response that gets past the error checks advances the page, even
                // one with no articles, so pages 2 and 3 are requested in turn.
                lastPage++;
                // The footer is compared against the 10 items load-more requests.
                listview.LoadView(articleBeanList != null ? articleBeanList.size() : 0, 10);
                break;
        }
        // Every response, including a null or failed one, ends with these resets of the
        // spinner and loading state.
        running.setVisibility(View.GONE);
        pullToRefresh.setLoading(false);
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void doProcessError(int action, String result) {
        // Errors from either action only show the message text.
        super.doProcessError(action, result);
        ToastUtil.show(activity, result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Only takes effect for searches started after the call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The banner position is used as an index into mYueduAlbumBeanList; a position past its
        // end, such as 5 with 3 albums, or a null list sends album id 0.
        Intent toSpecialList = new Intent(activity, SpecialListActivity.class);
        toSpecialList.putExtra("album_id", mYueduAlbumBeanList != null && mYueduAlbumBeanList.size() > position ? mYueduAlbumBeanList.get(position).getId() : 0);
        startActivity(toSpecialList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
