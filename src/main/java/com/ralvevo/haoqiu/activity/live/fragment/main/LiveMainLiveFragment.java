/*
 * Shows a list of live videos under a header that holds an ad banner, a horizontal rank strip and
 * an empty-state panel, and fills them through three numbered requests. A full load starts with
 * 2053, the inform list for the banner. afterProcess then chains 2052, the three-star user info
 * for the rank strip, and then 2051, the video list, with a fresh six-row page bean.
 * doDataConnection performs each request, doProcessData updates views from the result, and
 * doProcessError hides the failed section. mPageBean is shared by paging, refresh and the
 * list-update event, and it decides whether a page replaces or extends the list.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.IndexThreeSuperStarInfoBean;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.LiveVideoListBean;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveMainLiveHolder;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveMainRankHolder;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveRankActivity;
import com.ralvevo.haoqiu.activity.live.event.LiveListUpdateEvent;
import com.ralvevo.haoqiu.activity.topic.PicViewPagerFragment;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.view.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.PageControlView;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveMainLiveFragment extends BaseFragment implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {
    /**
     * Set by LiveMainLiveFragment$$ViewBinder.bind in onCreateView and cleared by its unbind.
     */
    TextView mTvNoneDate;
    LinearLayout mLlNoneData;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;

    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * Video id and cover url last reported by a list item through onConnectParameter;
     * onActivityResult opens the detail page with them.
     */
    private int mVideoId;
    private String mImageUrl;
    private BaseRecylerViewItemAdapter mRankAdapter;
    private RelativeLayout mLInform2;
    private RelativeLayout mRlRank;
    private View mHeadView;
    private TextView mHeadTvNoneData;
    private LinearLayout mHeadLlNoneData;
    /**
     * Paging input for request 2051. It is replaced by a six-row bean on the load chain, a
     * twenty-row bean on a list-update event, and then by the bean the server returns. It stays
     * null until the chain reaches 2052, and while it is null scroll-more does nothing.
     */
    PageBean mPageBean;
    private String imageUrl;
    private int liveId;
    private AutoScrollViewPager mBanner;
    /**
     * Banner data from request 2053. PicViewPagerAdapter reads it for its count and items, so it
     * must be set before setBanner runs.
     */
    private List<Inform> mCiList;
    PicViewPagerAdapter picViewPagerAdapter;
    private PageControlView mPageControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_main, container, false);
        // Binding must come before initView, which uses mRecyclerView and mSwipeRefresh.
        ButterKnife.bind(this, view);
        // This dialog is dismissed when 2051 finishes, when any request fails, or just below when
        // there is no network.
        AndroidUtils.showRoundLoadingDialog(getActivity());
        initView();                        //初始化视图
        //网络判断 没有网络不进行请求 直接显示无网络
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // No request runs here, so the top-level empty layout shows a retry text, and tapping
            // it calls onViewClicked.
            AndroidUtils.dismissRoundLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
            return view;
        }
        initData();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBaseAdapter = new BaseRecylerViewItemAdapter(getActivity(), LiveMainLiveHolder.class, R.layout.item_live_main_live);
        // Lets list rows report their parameters back through this fragment's onConnectParameter.
        mBaseAdapter.setOnConnectionTaskListener(this);
        // Inflated with the RecyclerView as parent but not attached, so the header gets layout
        // params whose height switchView later changes.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_live_recycleview, mRecyclerView, false);
        mBaseAdapter.setHeadView(mHeadView);
        mRecyclerView.setAdapter(mBaseAdapter);

        mBanner = (AutoScrollViewPager) mHeadView.findViewById(R.id.main_banner);
        mPageControl = (PageControlView) mHeadView.findViewById(R.id.pageControl);
        mLInform2 = (RelativeLayout) mHeadView.findViewById(R.id.lInform2);

        // The rank strip is a horizontal list inside the header, fed only by request 2052.
        RecyclerView recyclerView = (RecyclerView) mHeadView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRankAdapter = new BaseRecylerViewItemAdapter(getActivity(), LiveMainRankHolder.class, R.layout.item_live_main_rank);
        recyclerView.setAdapter(mRankAdapter);

        mHeadLlNoneData = (LinearLayout) mHeadView.findViewById(R.id.ll_none_data);
        mHeadTvNoneData = (TextView) mHeadView.findViewById(R.id.tv_none_date);
        // Retry from the header's own empty panel, shown by switchView when the list is empty.
        mHeadLlNoneData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();        //显示加载弹窗
                initData();
            }
        });
        mRlRank = (RelativeLayout) mHeadView.findViewById(R.id.rl_rank);
        mRlRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointApi.setPoint(8001, "");
                //进入排名页面
                LiveRankActivity.startActivity(getActivity());
            }
        });

        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        // A pull-to-refresh reruns the whole chain, so the banner and rank strip reload along with
        // the list.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Only the server-reported page bean can allow another page. If it is null or says
                // there are no more pages, nothing is requested.
                if (mPageBean == null || !mPageBean.hasMore) {
                    return;
                }
                run(2051);
            }
        });
    }

    /**
     * Every full reload starts here, so the banner, rank strip and list are requested in that
     * order.
     */
    private void initData() {
        //直播顶部广告数据
        run(2053);
    }

    /**
     * Reloads only the list, with a fresh twenty-row page bean; the banner and rank strip are left
     * unchanged.
     */
    public void onEventMainThread(LiveListUpdateEvent event) {
        if (mPageBean != null)
            mPageBean = null;
        mPageBean = new PageBean();
        mPageBean.setRowNumber(20);
        run(2051);
    }

    @Override
    public void afterProcess(int what, Object... params) {
        // Chains the load: 2053 is followed by 2052, 2052 by a new six-row page bean and 2051, and
        // 2051 ends the chain.
        switch (what) {
            case 2051:
                break;
            case 2052:
                if (mPageBean != null)
                    mPageBean = null;
                mPageBean = new PageBean();
                mPageBean.setRowNumber(6);
                run(2051);
                break;
            case 2053: {
                run(2052);
            }
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        // Returns the raw service result for each code; unknown codes yield null.
        switch (what) {
            case 2053: {//广告资源
                // The channel stays empty unless the CHANNEL_DENGTA meta-data equals 002, in which
                // case myapp is sent.
                String chn = "";
                String mchn = ShowUtil.getAppMetaData(getContext(), "CHANNEL_DENGTA");
                if (!StringUtils.isEmpty(mchn)) {
                  if (mchn.equals("002")) {
                      chn = "myapp";
                  }
                }
                return TeetimeService.getInformList(app.getLongitude(), app.getLatitude(), 9, app.getResolution(), 0, chn);
            }
            case 2051: {
                LiveIndexService.Iface liveIndexService = ShowUtil.getTFLiveIndexInstance().client();
                // Sends the current mPageBean as paging input, so every caller sets or keeps it
                // before running 2051.
                return liveIndexService.getLiveVideoList(ShowUtil.getHeadBean(getActivity(), null), mPageBean, null);
            }
            case 2052: {
                LiveIndexService.Iface liveIndexService = ShowUtil.getTFLiveIndexInstance().client();
                return liveIndexService.getIndexThreeSuperStarInfo(ShowUtil.getHeadBean(getActivity(), null));
            }
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int what, Object... params) {
        switch (what) {
            case 2052:
                // params[1] is cast to the type doDataConnection returns for the same code.
                IndexThreeSuperStarInfoBean superStarInfoBean = (IndexThreeSuperStarInfoBean) params[1];
                // The rank strip is hidden on a null result, a server error, or an empty user
                // list, and shown only when at least one user came back.
                if (superStarInfoBean == null) {
                    mRlRank.setVisibility(View.GONE);
                    return;
                }
                if (superStarInfoBean.getErr() != null) {
                    mRlRank.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), superStarInfoBean.getErr().getErrorMsg());
                    return;
                }
                List<User> superStartUsers = superStarInfoBean.getUsers();
                if (superStartUsers != null && superStartUsers.size() > 0) {
                    mRlRank.setVisibility(View.VISIBLE);
                    mRankAdapter.refreshData(superStartUsers);
                } else {
                    mRlRank.setVisibility(View.GONE);
                }
                break;
            case 2051:
                // Every finished list request ends both loading dialogs and the refresh spinner,
                // even when the result is null or an error.
                AndroidUtils.dismissRoundLoadingDialog();
                dismissLoadingDialog();
                mSwipeRefresh.setRefreshing(false);
                LiveVideoListBean liveVideoListBean = (LiveVideoListBean) params[1];
                if (liveVideoListBean == null) {
                    switchView(getString(R.string.text_none_network));
                    return;
                }
                if (liveVideoListBean.getErr() != null) {
                    switchView(getString(R.string.text_none_network));
                    ToastUtil.show(getActivity(), liveVideoListBean.getErr().getErrorMsg());
                    return;
                }
                List<LiveVideoSimpleBean> liveVideoSimpleBeans = liveVideoListBean.getLiveVideoBeans();
                if (liveVideoSimpleBeans != null) {
                    // The hasMore flag of the bean sent with this request picks the mode: false
                    // replaces the list and true appends to it. For example, page one comes back
                    // with hasMore true, so the next scroll-more sends that bean and its rows are
                    // appended.
                    if (!mPageBean.hasMore) {
                        mBaseAdapter.refreshData(liveVideoSimpleBeans);
                    } else {
                        mBaseAdapter.addData(liveVideoSimpleBeans);
                    }
                    if (liveVideoListBean.getPageBean() != null) {
                        // The server's bean replaces the local one so the next scroll-more sends
                        // it back. The footer gets the hasMore flag and the current item count.
                        mPageBean = liveVideoListBean.getPageBean();
                        mRecyclerView.setFootViewStatus(mPageBean.hasMore, mBaseAdapter.getData().size(), 0);
                    }

                }
                // Runs even when no list came back. The header then fills the screen with the
                // no-live text if the data is empty, and the top-level empty layout shows only
                // when the adapter reports zero items.
                switchView(getString(R.string.live_no_live_data));
                mLlNoneData.setVisibility(mBaseAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 2053:
                mCiList = new ArrayList<>();
                mCiList = (List<Inform>) (params[1]);
                // The banner and its container are shown only for a non-empty inform list.
                if (mCiList!=null&&mCiList.size()>0) {
                    setBanner(mCiList);      //轮播
                    mLInform2.setVisibility(View.VISIBLE);
                } else {
                    mLInform2.setVisibility(View.GONE);
                }
                break;

        }
    }


    /**
     * Uses the header as the empty state. With no data it shows the message, grows the header to
     * the parent's height and hides the footer. Otherwise it hides the panel and wraps the header
     * to its content.
     */
    private void switchView(String msg) {
        mRecyclerView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        if (mBaseAdapter.getData().size() == 0) {
            mHeadLlNoneData.setVisibility(View.VISIBLE);
            mHeadTvNoneData.setText(msg);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mRecyclerView.goneFootView();
        } else {
            mHeadLlNoneData.setVisibility(View.GONE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mHeadView.setLayoutParams(layoutParams);
    }

    @Override
    public void doProcessError(int what, String msg) {
        // Handles a failed request of any code by ending all loading indicators and showing the
        // message. It then hides only the section whose request failed; a failed 2051 also puts
        // the network text in the header when the list is empty.
        super.doProcessError(what, msg);
        AndroidUtils.dismissRoundLoadingDialog();
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        mLlNoneData.setVisibility(mBaseAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        ToastUtil.show(getActivity(), msg);
        switch (what) {
            case 2051:
                switchView(getString(R.string.text_none_network));
                break;
            case 2052:
                mRlRank.setVisibility(View.GONE);
                break;
            case 2053:
                mLInform2.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Called by the view binder's click on the empty layout; it shows the loading dialog and
     * reruns the full chain.
     */
    public void onViewClicked() {
        showLoadingDialog();        //显示加载弹窗
        initData();
    }


    @Override
    public void onConnectParameter(BundleMap parameterMap, int actionTag) {
        // Only actionTag 0 is handled. It stores the item's video id and cover url, which
        // onActivityResult then uses.
        if (actionTag == 0) {
            mVideoId = (Integer) parameterMap.get("videoId");
            mImageUrl = (String) parameterMap.get("imageUrl");
        }
    }

    /**
     * 判断第一个回放
     */
    public boolean isFirstPlayback(int position) {
        // True only when the previous row is living and this row is playBack, which marks the
        // first playback after the live rows; position 0 is never first. For example, with the
        // statuses living, living, playBack, only position 2 returns true.
        if (position > 0) {
            LiveVideoSimpleBean preLiveVideoSimpleBean = (LiveVideoSimpleBean) mBaseAdapter.getData().get(position - 1);
            LiveVideoSimpleBean liveVideoSimpleBean = (LiveVideoSimpleBean) mBaseAdapter.getData().get(position);
            if (preLiveVideoSimpleBean.getLiveVideoStatus() == LiveVideoStatus.living && liveVideoSimpleBean.getLiveVideoStatus() == LiveVideoStatus.playBack) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code: it logs point 8002 with the stored video id and
        // opens the detail page for that id.
        BuriedPointApi.setPoint(8002, String.valueOf(mVideoId));
        LiveDetailActivity.startIntentActivity(getActivity(), mVideoId, mImageUrl);
    }


    /**
     * Builds banner pages from mCiList. getItem maps the pager position onto the list with
     * LoopViewPager.toRealPosition, and POSITION_NONE makes every page rebuild on
     * notifyDataSetChanged.
     */
    private class PicViewPagerAdapter extends FragmentStatePagerAdapter {
        public PicViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            int realPosition = LoopViewPager.toRealPosition(position, mCiList.size());
            Inform inform = mCiList.get(realPosition);
            return PicViewPagerFragment.newInstance(inform, 18);
        }
        @Override
        public int getCount() {
            return mCiList.size();
        }
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


    private void setBanner(final List<Inform> informs) {
        mBanner.setFocusable(true);
        // Both branches create a new adapter, so each call starts from the latest mCiList.
        if (picViewPagerAdapter != null) {
            picViewPagerAdapter = null;
            picViewPagerAdapter = new PicViewPagerAdapter(getChildFragmentManager());
        } else {
            picViewPagerAdapter = new PicViewPagerAdapter(getChildFragmentManager());
        }
        mBanner.setAdapter(picViewPagerAdapter);
        picViewPagerAdapter.notifyDataSetChanged();


        // The indicator gets one dot per inform and starts on the first dot, matching
        // setCurrentItem(0) below.
        mPageControl.setCount(informs.size());
        mPageControl.generatePageControl(0);

        // A single inform disables manual scrolling, but auto scroll is still started.
        mBanner.setNoScroll(informs.size() == 1 ? true : false);
        mBanner.startAutoScroll();
        mBanner.setCurrentItem(0);

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mPageControl == null)
                    return;
                // The modulo maps any pager position onto a dot; for example, with 3 informs,
                // position 4 selects dot 1.
                mPageControl.generatePageControl(position % informs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
