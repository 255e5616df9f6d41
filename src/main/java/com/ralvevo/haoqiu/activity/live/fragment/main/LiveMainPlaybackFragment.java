/*
 * Shows the live playback home page: a list whose header holds an auto-scrolling banner of Inform
 * items and a horizontal menu strip, with playback entries below it that load page by page.
 * Loading is a chain of request codes passed through the base fragment's run, doDataConnection,
 * doProcessData and afterProcess cycle. Code 2054 fetches the banner informs. afterProcess then
 * starts 2055 for the menu, and after 2055 it resets mPageBean to six rows and starts 2056 for the
 * first list page. Pull-to-refresh and taps on either empty view restart the whole chain from
 * 2054, and doProcessError hides whichever header section belongs to the failed request.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.index.LiveIndexMenuLocationOneInitData;
import cn.com.valralia.tf.live.index.LiveIndexMenuLocationTwoInitData;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.LiveMenu;
import cn.com.valralia.tf.live.index.ShowLocationTwoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveMainPlaybackHolder;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveMainPlaybackTypeHolder;
import com.ralvevo.haoqiu.activity.circle.utils.CommonItemDecoration;
import com.ralvevo.haoqiu.activity.topic.PicViewPagerFragment;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.view.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.PageControlView;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

/**
 * Implements OnClickListener only for the fragment-level empty view (ll_none_data), whose tap
 * restarts the loading chain.
 */
public class LiveMainPlaybackFragment extends BaseFragment implements View.OnClickListener {

    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Paging state for request 2056. It is null until the menu step has finished and is replaced
     * by the server's PageBean after each page, so scroll-more cannot fire a list request before
     * the chain reaches 2055.
     */
    PageBean mPageBean;

    private RelativeLayout mLInform2;
    private RecyclerView mRecycleViewType;
    private LinearLayout mHeadLlNoneData;
    private TextView mHeadTvNoneData;
    private View mHeadView;
    private BaseRecylerViewItemAdapter mBaseAdapter;
    private BaseRecylerViewItemAdapter mTypeAdapter;
    private AutoScrollViewPager mBanner;
    private PageControlView mPageControl;
    private LinearLayout mLlTopBanner;

    /**
     * Rebuilt on every banner load by setBanner.
     */
    PicViewPagerAdapter picViewPagerAdapter;


    /**
     * Read directly by PicViewPagerAdapter, so it must be assigned before setBanner builds the
     * adapter, which doProcessData does for 2054.
     */
    private List<Inform> mCiList;//banner数据源

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_playback_main, container, false);
        mTvNoneDate = v.findViewById(R.id.tv_none_date);
        mLlNoneData = v.findViewById(R.id.ll_none_data);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        mSwipeRefresh = v.findViewById(R.id.swipe_refresh);
        v.findViewById(R.id.ll_none_data).setOnClickListener(this);
        // The dialog is shown before the network check; each exit path (no network, end of the
        // chain, or an error) has to dismiss it.
        showLoadingDialog();
        initView();
        // With no network the chain never starts, so the loading dialog shown above is dismissed
        // and the empty view is shown instead.
        if (!NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText(getString(R.string.text_none_network));
            return v;
        }
        initData();
        return v;
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(), LiveMainPlaybackHolder.class, R.layout.item_live_playback_main);
        // Inflated against mRecyclerView without attaching, so it receives RecyclerView layout
        // params that switchView later resizes.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_live_playback_recycleview, mRecyclerView, false);
        // The header must be set before the adapter is attached, so that the header row is part of
        // the first layout.
        mBaseAdapter.setHeadView(mHeadView);
        mRecyclerView.setAdapter(mBaseAdapter);

        // These views are looked up in the header, not the fragment root; the header has its own
        // ll_none_data and tv_none_date, separate from the fragment's views with the same ids.
        mBanner = mHeadView.findViewById(R.id.main_banner);
        mPageControl = mHeadView.findViewById(R.id.pageControl);
        mLInform2 = mHeadView.findViewById(R.id.lInform2);
        mLlTopBanner = mHeadView.findViewById(R.id.ll_info);
        mRecycleViewType = mHeadView.findViewById(R.id.recycleView_type);
        mRecycleViewType.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // requireNonNull throws if the fragment is no longer attached to an activity when the view
        // is built.
        mRecycleViewType.addItemDecoration(new CommonItemDecoration(Objects.requireNonNull(getActivity()), R.dimen.margin_val_i6_54px, R.dimen.margin_val_i6_48px, true));
        mTypeAdapter = new BaseRecylerViewItemAdapter(getActivity(), LiveMainPlaybackTypeHolder.class, R.layout.item_live_playback_type);
        mRecycleViewType.setAdapter(mTypeAdapter);
        mHeadLlNoneData = mHeadView.findViewById(R.id.ll_none_data);
        mHeadTvNoneData = mHeadView.findViewById(R.id.tv_none_date);
        // A tap on the header's empty hint restarts the full chain (banner, menu, list), not just
        // the list.
        mHeadLlNoneData.setOnClickListener(v -> {
            showLoadingDialog();
            initData();
        });

        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        // Refresh reruns from the banner; mPageBean is replaced at the 2055 step, so the list
        // starts again from its first page.
        mSwipeRefresh.setOnRefreshListener(this::initData);
        mRecyclerView.setOnScrollListener(() -> {
            // A null check is needed because mPageBean stays null until the menu response arrives;
            // without it, scrolling early would send a list request with no paging state.
            if (mPageBean != null && mPageBean.hasMore) {
                run(2056);
            }
        });
    }

    private void initData() {
        // banner first, then the menu, then the playback list (chained in afterProcess)
        run(2054);
    }


    /**
     * Advances the chain one step after each successful stage. 2054 leads to 2055, and 2055
     * creates a fresh six-row PageBean before the first 2056. 2056 ends the chain, so it has no
     * case here.
     */
    @Override
    public void afterProcess(int what, Object... obj) {
        switch (what) {
            case 2054:
                run(2055);
                break;
            case 2055:
                mPageBean = new PageBean();
                mPageBean.setRowNumber(6);
                run(2056);
                break;
        }
    }

    /**
     * Runs the network call for each request code and returns null for any other code. For 2056 it
     * sends the current mPageBean, so the page requested is whatever the last response left there.
     */
    @Nullable
    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        switch (what) {
            case 2055:
                return ShowUtil.getTFLiveIndexInstance().client().getLiveIndexMenuLocationOneInitData(ShowUtil.getHeadBean(getActivity(), null));
            case 2056:
                return ShowUtil.getTFLiveIndexInstance().client().getLiveIndexMenuLocationTwoInitData(ShowUtil.getHeadBean(getActivity(), null), mPageBean);
            case 2054:
                return TeetimeService.getInformList(app.getLongitude(), app.getLatitude(), 9, app.getResolution(), 0, "");
        }
        return null;
    }

    /**
     * Applies each response, read from obj[1], to the header or list for its code.
     */
    @Override
    public void doProcessData(int what, Object... obj) {
        switch (what) {
            case 2054:
                mCiList = (List<Inform>) obj[1];
                // A null or empty banner list hides both banner containers rather than showing an
                // empty pager.
                if (mCiList == null || mCiList.isEmpty()) {
                    mLlTopBanner.setVisibility(View.GONE);
                    mLInform2.setVisibility(View.GONE);
                } else {
                    setBanner(mCiList);
                    mLlTopBanner.setVisibility(View.VISIBLE);
                    mLInform2.setVisibility(View.VISIBLE);
                }
                break;
            case 2055:
                LiveIndexMenuLocationOneInitData oneInitData = (LiveIndexMenuLocationOneInitData) obj[1];
                if (oneInitData == null) {
                    mRecycleViewType.setVisibility(View.GONE);
                    return;
                }
                if (oneInitData.getErr() != null) {
                    mRecycleViewType.setVisibility(View.GONE);
                    ToastUtil.show(oneInitData.getErr().getErrorMsg());
                    return;
                }

                // A null menu list leaves the adapter's previous items in place, and visibility
                // follows the adapter's data. So menus from an earlier load stay visible if the
                // server later omits them.
                List<LiveMenu> liveMenus = oneInitData.getLiveMenus();
                if (liveMenus != null) {
                    mTypeAdapter.refreshData(liveMenus);
                }
                mRecycleViewType.setVisibility(mTypeAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                break;
            case 2056:
                // 2056 is the last step of both a full load and a scroll-more, so the dialog and
                // refresh spinner are cleared here, before any early return.
                dismissLoadingDialog();
                mSwipeRefresh.setRefreshing(false);
                LiveIndexMenuLocationTwoInitData twoInitData = (LiveIndexMenuLocationTwoInitData) obj[1];
                // On a null or error response the list keeps its current items; switchView shows
                // the network hint only if the list is empty.
                if (twoInitData == null) {
                    switchView(getString(R.string.text_none_network));
                    return;
                }
                if (twoInitData.getErr() != null) {
                    switchView(getString(R.string.text_none_network));
                    ToastUtil.show(twoInitData.getErr().getErrorMsg());
                    return;
                }
                List<ShowLocationTwoBean> showLocationTwoBean = twoInitData.getShowLocationTwoBean();
                if (showLocationTwoBean != null) {
                    // Replace or append depends on hasMore of the PageBean that was sent. For
                    // example, if page one comes back with hasMore true, that bean is stored, a
                    // scroll sends it, and page two is appended.
                    if (!mPageBean.hasMore) {
                        mBaseAdapter.refreshData(showLocationTwoBean);
                    } else {
                        mBaseAdapter.addData(showLocationTwoBean);
                    }
                    // Without a PageBean in the response, mPageBean keeps the one that was sent
                    // and the footer is left unchanged.
                    if (twoInitData.getPageBean() != null) {
                        mPageBean = twoInitData.getPageBean();
                        mRecyclerView.setFootViewStatus(mPageBean.hasMore, mBaseAdapter.getData().size(), 0);
                    }
                }
                // The no-playback text is passed in; switchView displays it only when the adapter
                // has no data.
                switchView(getString(R.string.live_no_playback_data));
                mLlNoneData.setVisibility(mBaseAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Toggles the header's empty hint based on the list data. With data, the header wraps its
     * content. When empty, it shows errorMessage and hides the load-more footer.
     */
    private void switchView(String errorMessage) {
        mRecyclerView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        if (!mBaseAdapter.getData().isEmpty()) {
            mHeadLlNoneData.setVisibility(View.GONE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            mHeadLlNoneData.setVisibility(View.VISIBLE);
            mHeadTvNoneData.setText(errorMessage);
            // header fills the list so the empty hint is shown full height
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mRecyclerView.goneFootView();
        }
        mHeadView.setLayoutParams(params);
    }

    /**
     * Clears the spinner and dialog and shows the message for every code, then hides only the
     * header part tied to the failed request: the banner block for 2054, the menu strip for 2055,
     * or the empty-hint layout for 2056.
     */
    @Override
    public void doProcessError(int requestCode, String message) {
        super.doProcessError(requestCode, message);
        mSwipeRefresh.setRefreshing(false);
        dismissLoadingDialog();
        ToastUtil.show(message);
        mLlNoneData.setVisibility(mBaseAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        switch (requestCode) {
            case 2054:
                mLlTopBanner.setVisibility(View.GONE);
                break;
            case 2055:
                mRecycleViewType.setVisibility(View.GONE);
                break;
            case 2056:
                switchView(getString(R.string.text_none_network));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        showLoadingDialog();
        initData();
    }


    /**
     * Attaches a fresh pager adapter built from mCiList and sizes the page indicator to the list,
     * starting at dot 0. Swiping is turned off when there is exactly one item, and auto-scroll
     * starts.
     */
    private void setBanner(final List<Inform> informs) {
        mBanner.setFocusable(true);
        if (picViewPagerAdapter != null) {
            picViewPagerAdapter = null;
        }
        picViewPagerAdapter = new PicViewPagerAdapter(getChildFragmentManager());
        mBanner.setAdapter(picViewPagerAdapter);
        picViewPagerAdapter.notifyDataSetChanged();
        mPageControl.setCount(informs.size());
        mPageControl.generatePageControl(0);
        mBanner.setNoScroll(informs.size() == 1);
        mBanner.startAutoScroll();
        mBanner.setCurrentItem(0);
        mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The modulo maps the pager position onto an indicator dot; for example, with 3
                // informs, position 4 lights dot 1.
                if (mPageControl != null)
                    mPageControl.generatePageControl(i % informs.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Pager adapter over mCiList that creates one PicViewPagerFragment per banner item.
     */
    private class PicViewPagerAdapter extends FragmentStatePagerAdapter {

        public PicViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // toRealPosition converts the pager index into an index into mCiList before the item
            // is fetched.
            int position = LoopViewPager.toRealPosition(i, mCiList.size());
            return PicViewPagerFragment.newInstance(mCiList.get(position), 18);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages, so the pager shows nothing instead of failing.
            return mCiList == null ? 0 : mCiList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so new banner data replaces cached fragments.
            return POSITION_NONE;
        }
    }
}
