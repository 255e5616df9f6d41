/*
 * Runs the home screen: a header with an ad banner, a five-column icon grid and a search box sits
 * above a tab pager of MainRecomentFragment pages, all inside a NestedScrollView with
 * pull-to-refresh. refuseIconList loads icons and tabs from IndexInfoService. A full load rebuilds
 * the tabs in initTab and, when no banner list is held, starts the banner request through run,
 * doDataConnection and doProcessData. Scrolling past the header sets the static isTop flag, which
 * switches the current page's own scrolling, while the shared layoutparams resize the pager on
 * keyboard and status bar changes. getGiftPackage fetches coupon data that picks the floating icon
 * and a chain of popups.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.AdBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.IndexInfoService.IndexIconStrBean;
import cn.com.valralia.tf.IndexInfoService.IndexIconStrResultBean;
import cn.com.valralia.tf.IndexInfoService.IndexInfoService;
import cn.com.valralia.tf.IndexInfoService.IndexTagBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.MyFragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.adapter.main.viewholder.GirdTabHolder;
import com.ralvevo.haoqiu.activity.circle.event.RefuseCircleUnreadEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.FinshStatusCodeEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.HomeFollowDataEvent;
import com.ralvevo.haoqiu.activity.homeupdate.fragment.MainRecomentFragment;
import com.ralvevo.haoqiu.activity.search.GlobalSearchActivity;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.topic.PicViewPagerFragment;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.SystemBarStateChangeBean;
import com.ralvevo.haoqiu.bean.UpdateListBean;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.CouponBean;
import com.ralvevo.haoqiu.domain.teetime.CouponBeanList;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.event.MainTabFirstClickEvent;
import com.ralvevo.haoqiu.event.MainTabRefirshEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiveMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.NewUserDialog;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.SystemCheckUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.GifImageView;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentGridLayoutManager;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.view.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.PageControlView;
import com.alibaba.fastjson.JSON;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.apache.thrift.TFClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 首页主页面
 */
public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(MainFragment.class);

    /**
     * Static, so one pinned state is shared by every instance of this fragment; true once the
     * scroll offset reaches headHeight, meaning the header has scrolled away and the tab page
     * should scroll itself.
     */
    private static boolean isTop;
    /**
     * Static list notified by checkHeightChange with the same height difference this fragment
     * applies to its own pager.
     */
    private static final List<OnScreenChangListener> mOnScreenChangListeners = new ArrayList<>();
    private final String TAG = "MainNewFragment";
    Context context;
    SwipeRefreshLayout rootSwiperefresh;
    AutoScrollViewPager mainBanner;
    NestedScrollView rootScview;
    MyFragmentPagerAdapter mFragmentPagerAdapter;
    List<MainRecomentFragment> mFragmentList = new ArrayList<>();
    TabLayout mainTab;
    ViewPager mainPager;
    PageControlView pageControl;
    TextView global_search_input1;
    RelativeLayout ll_global_search1;

    BaseRecylerViewItemAdapter mGirdTabAdapter;
    RecyclerView mRecycler_Tabs;

    LinearLayout mainHead;

    FrameLayout flInfo;

    //真正的全屏根布局
    LinearLayout main_layout_full;

    /**
     * Scroll offset at which the header counts as scrolled away: the head layout height minus the
     * tab strip height, refreshed by checkHeadHeigth on each scroll event.
     */
    int headHeight = 0;//主view头部HeadHight
    /**
     * Index of the selected tab page, updated in onPageSelected; callers check it against the size
     * of mFragmentList before use because that list is cleared and refilled on each full load.
     */
    int mPosition = 0;//tab切换position
    /**
     * Main-thread handler used by onHiddenChanged to run the scroll to the bottom on a later turn
     * of the main loop.
     */
    Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Written on the background thread in showNewUserDialog and read by MyHandler when it builds
     * the new-user dialog.
     */
    private AdBean adBean;
    /**
     * Last coupon response from getGiftPackage, read by getSupension, getCoupon, the popup helpers
     * and the floating icon click; null when the request failed.
     */
    private CouponBeanList couponList;
    private List<Inform> infoBean;
    RelativeLayout rl_suspension;

    GifImageView iv_suspension;

    LinearLayout iv_close_popup;

    /**
     * Guards onEvent(SystemBarStateChangeBean) so that isFullScreen is taken from the first such
     * event only.
     */
    int counts = 0;

    /**
     * The pager's own LayoutParams object, captured in the one-shot layout listener of initTab. It
     * is null until then, so the scroll listener, onScreenChange and the status bar event return
     * early. Height edits take effect only when the object is passed back to setLayoutParams.
     */
    ViewGroup.LayoutParams layoutparams;

    /**
     * Writes the static flag through an instance, so every instance sees the new value.
     */
    public void setTop(boolean isTop) {
        GLog.here(isTop + "");
        this.isTop = isTop;
    }

    public boolean isTop() {
        GLog.here(isTop + "");
        return isTop;
    }


    /**
     * Adds to the shared static list; null and an already listed listener are skipped, so
     * registering twice still gives one callback per change.
     */
    public static void addOnScreenChangListener(MainFragment.OnScreenChangListener listener) {
        if (listener != null && !mOnScreenChangListeners.contains(listener)) {
            mOnScreenChangListeners.add(listener);
        }
    }


    /**
     * Listens to layout changes of the window's content view, whose bottom edge moves as the soft
     * keyboard opens and closes. Changes are ignored while SendCommdeDialog reports itself shown,
     * so that dialog's keyboard does not resize the home pager.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTop(false);
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().findViewById(android.R.id.content).addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (!SendCommdeDialog.isThisDialogShow()) {
                        checkHeightChange(bottom, oldBottom);
                    }

                });
    }

    /**
     * Acts only when the bottom edge moved. Example: the content bottom drops from 1920 to 1100 as
     * the keyboard opens, so changeValue is -820; onChange shrinks this pager by 820 and each
     * registered listener gets -820, then +820 when the keyboard closes.
     */
    private void checkHeightChange(int bottom, int oldBottom) {
        if (bottom != oldBottom) {
            int changeValue = bottom - oldBottom;
            onChange(changeValue);
            if (!mOnScreenChangListeners.isEmpty()) {
                for (MainFragment.OnScreenChangListener onScreenChangListener : mOnScreenChangListeners) {
                    onScreenChangListener.onChange(changeValue);
                }
            }
        }
    }

    /**
     * Inflates without a parent, binds the views and click targets and registers for EventBus
     * once. It then, in order, sizes the banner, installs the scroll listener and placeholder
     * grid, sets the refresh options, and starts the icon and tab load and the coupon request.
     * initdata must run before runInterface because the icon response refreshes mGirdTabAdapter,
     * which initdata creates, and it also creates the handler later requests post through.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTop(false);
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_main, null);

        mRecycler_Tabs = (RecyclerView) v.findViewById(R.id.recycler_tabs);
        flInfo = (FrameLayout) v.findViewById(R.id.fl_info);
        rootSwiperefresh = (SwipeRefreshLayout) v.findViewById(R.id.root_swiperefresh);
        mainBanner = (AutoScrollViewPager) v.findViewById(R.id.main_banner);
        pageControl = (PageControlView) v.findViewById(R.id.pageControl);
        ivDefault = (ImageView) v.findViewById(R.id.iv_default);
        mainPager = (ViewPager) v.findViewById(R.id.main_viewpager);
        rootScview = (NestedScrollView) v.findViewById(R.id.root_scview);
        ll_global_search1 = (RelativeLayout) v.findViewById(R.id.ll_global_search1);
        global_search_input1 = (TextView) v.findViewById(R.id.global_search_input1);
        mainTab = (TabLayout) v.findViewById(R.id.main_page_tab);
        mainHead = (LinearLayout) v.findViewById(R.id.main_head_layout);
        main_layout_full = (LinearLayout) v.findViewById(R.id.main_layout_full);
        rl_suspension = (RelativeLayout) v.findViewById(R.id.rl_suspension);
        iv_suspension = (GifImageView) v.findViewById(R.id.iv_suspension);
        iv_close_popup = (LinearLayout) v.findViewById(R.id.iv_close_popup);

        v.findViewById(R.id.go_to_service1).setOnClickListener(this);
        v.findViewById(R.id.ll_global_search1).setOnClickListener(this);
        v.findViewById(R.id.iv_close_popup).setOnClickListener(this);
        v.findViewById(R.id.iv_suspension).setOnClickListener(this);

        // The guard keeps a second onCreateView from registering twice while an earlier
        // registration is still active; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBannerView();
        initdata();
        setListener();
        runInterface();
        getGiftPackage(false);
        return v;
    }

    /**
     * 收到消息
     *
     * @param event
     */
    public void onEventMainThread(RecentListMsgEvent event) {
        // Only redraws the existing grid items; no request is made.
        refuseCircleTab();
    }

    /**
     * 收到消息
     *
     * @param event
     */
    public void onEventMainThread(ReceiveMsgEvent event) {
        // A received message reloads the icon grid from the server but leaves the tabs as they
        // are.
        refuseIconList(true);
    }

    /**
     * A refresh event re-fetches coupons with refresh set, which updates the floating icon without
     * opening a popup; any other event, null included, hands the activity an empty CouponBean.
     */
    public void onEventMainThread(CouponRefreshEvent event) {
        if (event != null && event.isRefresh) {
            getGiftPackage(true);
        } else {
            CouponBean couponBean = new CouponBean();
            ((MainFragmentActivity) Objects.requireNonNull(getActivity())).setSuspionStatus(couponBean);
        }
    }

    public void refuseCircleTab() {
        if (mGirdTabAdapter != null)
            mGirdTabAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes the banner area to the screen width at a 750:320 ratio; for example a 1080-pixel-wide
     * screen gives 320 * 1080 / 750 = 460 pixels after integer division.
     */
    private void initBannerView() {
        //初始化广告位置
        flInfo.postDelayed(() -> {
            // Runs 50 ms after the post: the banner is shown only when the system parameter
            // index_banner_display is 1, and hidden when the parameter is missing.
            HaoQiuApplication app = (HaoQiuApplication) Objects.requireNonNull(getActivity()).getApplication();
            flInfo.setVisibility(app.getSystemParam() != null && app.getSystemParam().getIndex_banner_display() == 1 ? View.VISIBLE : View.GONE);
        }, 50);

        int widthpix = ScreenUtils.getScreenWidth(context);
        int heightpix = 320 * widthpix / 750;
        flInfo.getLayoutParams().height = heightpix;
        flInfo.getLayoutParams().width = widthpix;
        flInfo.requestLayout();
        mainBanner.getLayoutParams().height = heightpix;
        mainBanner.getLayoutParams().width = widthpix;
        mainBanner.requestLayout();
    }

    // 初始化设置监听
    public void setListener() {
        // Sets the spinner colour and position and routes pull-to-refresh to onRefresh.
        GLog.d(TAG, "setListener = " + DateUtil.getCurrentTimeString() + "System.currentTimeMillis() = " + System.currentTimeMillis());
        rootSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        // With scaling on, the spinner grows in while moving from 20 pixels above the top to 100
        // pixels below it.
        rootSwiperefresh.setProgressViewOffset(true, -20, 100);
        rootSwiperefresh.setOnRefreshListener(this);
        rootScview.setSmoothScrollingEnabled(true);
    }

    /**
     * Placeholder image shown in place of the banner when the banner list comes back empty.
     */
    ImageView ivDefault;
    /**
     * Taken from the first status bar event: true when that event reported no bar.
     */
    boolean isFullScreen;
    /**
     * Pager height computed in the first global layout after initTab; the resize handlers add or
     * remove status bar space from this base.
     */
    int orinalHeight;

    /**
     * Recomputes the header threshold and keeps the pager as tall as the refresh layout minus the
     * tab strip plus a margin dimension, so the page fills the space below a pinned tab strip.
     * Example: a head of 900 and tabs of 120 give headHeight 780; a refresh layout of 1700 gives a
     * pager of 1580 plus the margin.
     */
    private void checkHeadHeigth() {
        if (headHeight != mainHead.getHeight() - mainTab.getHeight()) {
            headHeight = mainHead.getHeight() - mainTab.getHeight();
        }
        // New params are set only when the height differs, so an ordinary scroll event causes no
        // layout pass.
        if (mainPager.getHeight() != rootSwiperefresh.getHeight() - mainTab.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i5s_16px)) {
            layoutparams.height = rootSwiperefresh.getHeight() - mainTab.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i5s_16px);
            mainPager.setLayoutParams(layoutparams);
            mainPager.invalidate();
        }
    }

    public int getHeadHeight() {
        return headHeight;
    }


    /**
     * Installs the scroll listener that pins the tabs, creates the main-thread handler, and fills
     * the five-column grid with ten empty items so it shows two rows before the server list
     * arrives.
     */
    private void initdata() {
        rootScview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // There is nothing to compare until the layout listener in initTab has captured
                // the pager params.
                if (layoutparams == null)
                    return;
                checkHeadHeigth();

                GLog.d("MainFragment.LINE", "287 scrollY = " + scrollY + "   ,getHeadHeight() = " + getHeadHeight() + "  " + mainPager.getHeight() + "  rootScview " + rootScview.getHeight() + "     layoutparams.height =  " + layoutparams.height);
                // Example: with headHeight 780, scrollY 800 sets isTop and the current page is
                // told to scroll itself; scrolling back to 500 clears it.
                if (scrollY >= getHeadHeight()) {//架起头部
                    setTop(true);
                } else {//正常状态
                    setTop(false);
                }
                // The bounds check covers scroll events before the tabs are built or while the
                // list is being refilled.
                if (mFragmentList != null && mFragmentList.size() > mPosition && mFragmentList.get(mPosition) != null) {
                    mFragmentList.get(mPosition).enableSecoll(isTop());

                }


            }
        });
        // Must exist before showNewUserDialog and onScreenChange run, since both post through it.
        handler = new MyHandler(this);
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(getContext(), 5);
        mGirdTabAdapter = new BaseRecylerViewItemAdapter(context, GirdTabHolder.class, R.layout.item_main_grid);
        mRecycler_Tabs.setLayoutManager(layoutManager);
        mRecycler_Tabs.setAdapter(mGirdTabAdapter);
        // Disabling nested scrolling leaves vertical drags on the grid to the outer
        // NestedScrollView.
        mRecycler_Tabs.setNestedScrollingEnabled(false);
        mRecycler_Tabs.setFocusable(false);
        List<IndexIconStrBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new IndexIconStrBean());
        }
        mGirdTabAdapter.refreshData(list);
        if (mFragmentList != null && mFragmentList.size() > mPosition) {
            mFragmentList.get(mPosition).enableSecoll(false);
        }
    }

    /**
     * Starts a full load: icons, tabs and, through refuseIconList, the banner when it is not yet
     * held.
     */
    private void runInterface() {
        //首页图标
        refuseIconList(false);
    }

    private MyHandler handler;


    /*----------------------------------event----------------------------------*/
    //当前页面刷新事件
    public void onEventMainThread(MainTabFirstClickEvent event) {
        // MainTabFirstClickEvent reloads the grid only; the refresh event below does a full load
        // that rebuilds the tabs too.
        GLog.d("MainFragment.LINE", "357");
        refuseIconList(true);
    }

    //当前页面刷新事件
    public void onEventMainThread(MainTabRefirshEvent event) {
        // Full load: the grid, the tabs rebuilt by initTab, the unread event and, if no banner
        // list is held yet, the banner request.
        refuseIconList(false);

    }

    /**
     * Runs off the main thread for operator codes passed to run; INFORM_LIST fetches the banner
     * list at the app's location and resolution, and any other code returns null.
     */
    @Override
    public Object doDataConnection(int operator, Object... objArgs)
            throws Exception {
        Object result = null;
        switch (operator) {
            case INFORM_LIST://请求广告数据
                GLog.d(TAG, "请求广告列表");
                result = TeetimeService.getInformList(app.getLongitude(), app.getLatitude(), 1, app.getResolution(), 0, "");
                break;
        }
        return result;
    }

    /**
     * Banner items from the last INFORM_LIST result; PicViewPagerAdapter reads this field, and
     * refuseIconList takes null to mean the banner has not been loaded.
     */
    private List<Inform> ciList;

    /**
     * Handles the result on the main thread, stopping the spinner first whatever the operator; the
     * list arrives as objArgs[1].
     */
    @Override
    public void doProcessData(int operator, Object... objArgs) {
        this.rootSwiperefresh.setRefreshing(false);
        switch (operator) {
            case INFORM_LIST://请求广告数据
                ciList = (List<Inform>) objArgs[1];
                //广告位显示隐藏根据配置而定
                flInfo.setVisibility(HaoQiuApplication.app.getSystemParam() != null && HaoQiuApplication.app.getSystemParam().getIndex_banner_display() == 1 ? View.VISIBLE : View.GONE);
                // The result overrides the configured visibility: a null or empty list shows the
                // placeholder and hides the banner, a non-empty one builds and shows it.
                if (ciList == null || ciList.isEmpty()) {
                    ivDefault.setVisibility(View.VISIBLE);
                    flInfo.setVisibility(View.GONE);
                } else {
                    setBanner(ciList);
                    ivDefault.setVisibility(View.GONE);
                    flInfo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int operator, Object... objArgs) {
        super.afterProcess(operator, objArgs);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {

        // Pull-to-refresh. With network it reloads the banner, posts UpdateListBean(true) for the
        // list pages and reloads icons; when tabs already exist only the grid is reloaded,
        // otherwise the tabs are built too. Without network it shows a toast and stops the spinner
        // at once.
        String[] hotKeyWords;
        this.rootSwiperefresh.setRefreshing(true);
        if (NetworkUtils.networkIsAvailable(Objects.requireNonNull(getContext()))) {
            //广告重新请求
            this.run(INFORM_LIST);
            //重新初始化circleList
            EventBus.getDefault().post(new UpdateListBean(true));
            // 首页图标
            refuseIconList(!mFragmentList.isEmpty());

        } else {
            ToastUtil.show(R.string.network_connection_msg);
            this.rootSwiperefresh.setRefreshing(false);
        }
        // When hot keywords are held, one picked at random becomes the search hint; four words
        // give an index from 0 to 3. The search click later passes this text on.
        if ((hotKeyWords = this.hotKeyWords)!=null&&hotKeyWords.length>0){
            int randomIndex = new Random().nextInt(hotKeyWords.length);
            global_search_input1.setText(hotKeyWords[randomIndex]);
        }

    }

    /**
     * A failed operation only stops the spinner after the base handling.
     */
    @Override
    public void doProcessError(int operator, String errorMessage) {
        super.doProcessError(operator, errorMessage);
        this.rootSwiperefresh.setRefreshing(false);
    }

    /***
     * 首页图标
     *
     * @param onlyGirdTab 是否仅刷新图标列表
     */
    public void refuseIconList(boolean onlyGirdTab) {
        // Fetches the grid and tab list with the request header from ShowUtil. An exception in the
        // call is logged and yields null, which onSuccess ignores. A non-zero error code goes to
        // ShowUtil.handleError; otherwise the grid is refreshed and, unless onlyGirdTab is set,
        // the tabs are rebuilt, RefuseCircleUnreadEvent is posted and the banner is requested
        // while ciList is still null. OnComplete stops the spinner.
        NetworkUtils.request(new BaseRequsetListener<IndexIconStrResultBean>() {
            @Override
            public IndexIconStrResultBean doRequst() {
                IndexIconStrResultBean result = null;
                try {

                    IndexInfoService.Iface service = ShowUtil.getTFIndexInfoInstance().client();
                    result = service.getIndexIconStrListOtherOne(ShowUtil.getHeadBean(context, null));

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }

                return result;
            }

            @Override
            public void onSuccess(IndexIconStrResultBean iconStrResultBean) {


                if (iconStrResultBean != null) {

                    GLog.d(TAG, "获取首页图标列表" + JSON.toJSON(iconStrResultBean).toString());
                    cn.com.valralia.tf.Error err = iconStrResultBean.getErr();
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(getContext(), err);

                    } else {

                        mGirdTabAdapter.refreshData(iconStrResultBean.getIndexIconList());
                        if (!onlyGirdTab) {
                            initTab(iconStrResultBean.getIndexTabList());
                            EventBus.getDefault().post(new RefuseCircleUnreadEvent());
                            // Only the first full load requests the banner here; onRefresh issues
                            // its own banner request.
                            if (ciList==null)
                                MainFragment.this.run(INFORM_LIST);
                        }
                    }
                }


            }

            @Override
            public void OnComplete() {
                if (rootSwiperefresh != null)
                    rootSwiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Search hint candidates; onRefresh picks one when the array is non-empty.
     */
    private String[] hotKeyWords;

    /**
     * Builds one MainRecomentFragment per tag, binds them to the pager and the tab strip, picks
     * the starting tab and, after the next layout, sizes the pager. A null list leaves the current
     * tabs untouched.
     */
    private void initTab(List<IndexTagBean> indexTabList) {
        if (indexTabList==null)
            return;
        // a refresh (MainTabRefirshEvent) builds the tabs anew: the pager's old pages go with its old adapter
        mFragmentList.clear();
        for (int i = 0; i < indexTabList.size(); i++) {
            MainRecomentFragment mainRecomentFragment = MainRecomentFragment.newInstance(indexTabList.get(i).getTagId());
            mFragmentList.add(mainRecomentFragment);
        }
            mFragmentPagerAdapter = new MyFragmentPagerAdapter(MainFragment.this.getFragmentManager(), mFragmentList,context);
        mainPager.setAdapter(mFragmentPagerAdapter);

        // Keeps every tab page alive, so switching tabs does not destroy and recreate pages.
        mainPager.setOffscreenPageLimit(mFragmentList.size());
        mainTab.setupWithViewPager(mainPager);
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mPosition is updated before the page hears the pinned state, because the scroll
                // listener uses it to choose which page to switch.
                mPosition = position;
                mFragmentList.get(position).onPageEvent(isTop());
                // Records a tracking point only for tags with a positive buried point id.
                if (indexTabList.size() > position && indexTabList.get(position) != null && (indexTabList.get(position).getBuriedPointId() > 0)) {

                    BuriedPointApi.setPoint(indexTabList.get(position).getBuriedPointId(), "");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles are set after setupWithViewPager, which creates the tabs from the pager's
        // adapter, so each index names an existing tab.
        for (int i = 0; i < indexTabList.size(); i++) {
            Objects.requireNonNull(mainTab.getTabAt(i)).setText(indexTabList.get(i).getTagInfo());
        }

        ShowUtil.reflexMainTab(mainTab, context, context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px));
        // With one tab there is nothing to choose. default_index_tab names a tag id: the first tab
        // with that id is chosen, and index stays 0 if none matches. A value of -1 picks tab 0 or
        // 1 at random, since nextInt(2) already gives 0 or 1 and the mask keeps it. Without system
        // parameters tab 0 is kept.
        if (mFragmentList.size() > 1) {
            int index = 0;
            HaoQiuApplication app = (HaoQiuApplication) Objects.requireNonNull(getActivity()).getApplication();

            if (app.getSystemParam() != null) {
                int default_index_tab = app.getSystemParam().getDefault_index_tab();
                if (default_index_tab != -1) {
                    for (int a = 0; a < indexTabList.size(); a++) {
                        if (indexTabList.get(a).getTagId() == default_index_tab) {
                            index = a;
                            break;
                        }
                    }
                } else {
                    //随机
                    SecureRandom mRandom = new SecureRandom();
                    index = mRandom.nextInt(2) & 1;

                }
            }
            mainPager.setCurrentItem(index);

        }

        // One-shot listener: once the pager is laid out its height is set, saved as orinalHeight,
        // the system UI listener is installed and the listener removes itself; a logged-in user
        // then triggers FinshStatusCodeEvent(3001).
        mainPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /*在pagerView构建完成后执行这些逻辑*/
                layoutparams = mainPager.getLayoutParams();
                layoutparams.height = rootSwiperefresh.getHeight() - mainTab.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i5s_16px);
                mainPager.setLayoutParams(layoutparams);
                mainPager.invalidate();
                orinalHeight = layoutparams.height;
                setViewPager();
                mainPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (UserManager.isLogin(context))
                    EventBus.getDefault().post(new FinshStatusCodeEvent(3001));
            }
        });


    }


    /*最简单粗暴的动态调整*/
    public synchronized void onChange(int changeValue) {
        // Applies a content height change to the pager: the new height is the measured height plus
        // changeValue, so 1500 and -820 give 680. Afterwards, if the tabs were pinned at the last
        // pause and the device check in SystemCheckUtils passes, the scroll view is moved to the
        // bottom.
        if (mainPager == null) {
            return;
        }
        GLog.d("MainFragment", "TAG_NOTICE_SCREEN_SIZE_CHANGE -->  changeValue = " + changeValue);

        int height = mainPager.getMeasuredHeight();
        reLoadList(mainPager, height + changeValue);

        if (isScrllor && SystemCheckUtils.isSmartisan()) {
            rootScview.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Forwards the hidden state to the selected page when one exists. When the tabs are pinned,
     * the scroll to the bottom is posted to a later main-thread turn so they stay pinned after
     * this change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mFragmentList != null && !mFragmentList.isEmpty() && mPosition < mFragmentList.size()) {
            mFragmentList.get(mPosition).onHiddenChanged(hidden);
        }
        //回来重置一下状态
        if (isTop()) {
            MAIN.post(() -> {
                GLog.d("MainFragment", "onHiddenChanged.run: ");
                rootScview.fullScroll(View.FOCUS_DOWN);
            });
        }

        GLog.d("MainFragment", "onHiddenChanged: hidden = " + hidden + "   isTop() = " + isTop());

    }

    /**
     * Replaces the pager's params with LinearLayout params that keep the old margins, the current
     * width and the given height, then invalidates the full-screen root so it is drawn again.
     */
    private void reLoadList(ViewPager list, int exChangedHeight) {
        ViewGroup.MarginLayoutParams orig = new ViewGroup.MarginLayoutParams(list.getLayoutParams());
        orig.setMargins(orig.leftMargin, orig.topMargin,
                orig.rightMargin, orig.bottomMargin);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(orig);
        params.width = list.getWidth();
        params.height = exChangedHeight;
        list.setLayoutParams(params);
        main_layout_full.invalidate();
    }


    private boolean isScrllor;

    /**
     * Routes system UI visibility changes of the window to onScreenChange; called from the layout
     * listener in initTab, so orinalHeight is already set.
     */
    private void setViewPager() {

        Objects.requireNonNull(getActivity()).getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onScreenChange);
    }

    /**
     * When the status bar shows again the base height is restored after 666 ms; when it hides, the
     * pager grows at once by 1.5 status bar heights, so a base of 1500 and a 60-pixel bar give
     * 1590. Both paths edit the shared layoutparams.
     */
    private void onScreenChange(int visibility) {
        if (layoutparams == null)
            return;
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)//状态栏显示
        {
            layoutparams.height = orinalHeight;
            // 延迟设置，预留一些时间出来
            handler.postDelayed(() -> {
                if (mainPager != null) {
                    mainPager.setLayoutParams(layoutparams);
                    mainPager.invalidate();
                }

            }, 666);

        } else {
            layoutparams.height = (int) (orinalHeight + SystemBarStateUtils.getStatusBarHeight(getActivity()) * 1.5);
            mainPager.setLayoutParams(layoutparams);
            mainPager.invalidate();
        }

    }


    /**
     * Unregisters from EventBus, pairing the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The service and search targets record tracking points first; search opens with the
        // current hint text as default_search_key. Closing or tapping the floating icon hides it,
        // and tapping also opens the coupon link when couponList has one. Any exception is logged
        // rather than thrown.
        try {
            switch (v.getId()) {
                case R.id.go_to_service1:
                    BuriedPointApi.setPoint(103, "");
                    ServiceSystemActivity.startIntentActivity(context);
                    break;
                case R.id.ll_global_search1:

                    BuriedPointApi.setPoint(23);//首页搜索按钮
                    Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
                    intent.putExtra("default_search_key", global_search_input1.getText().toString());
                    startActivity(intent);
                    break;
                case R.id.iv_close_popup:
                    rl_suspension.setVisibility(View.GONE);
                    break;
                case R.id.iv_suspension:
                    rl_suspension.setVisibility(View.GONE);
                    if (couponList != null && !TextUtils.isEmpty(couponList.getWelfare_cash_coupon_link_url())) {
                        InformActivity.startIntentActivity(getActivity(), couponList.getWelfare_cash_coupon_link_url(), "mainFragment");
                    }
                    break;

            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 设置广告位显示图片
     */
    private void setBanner(List<Inform> ciItems) {
        // Builds a fresh adapter on each call, so the pages are made from the current ciList. The
        // dot indicator gets one dot per item, swiping is turned off for a single item, and auto
        // scroll starts at item 0.
        mainBanner.setFocusable(true);

        if (picViewPagerAdapter != null) {

            picViewPagerAdapter = null;
            picViewPagerAdapter = new PicViewPagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
        } else {
            picViewPagerAdapter = new PicViewPagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
        }
        mainBanner.setAdapter(picViewPagerAdapter);
        picViewPagerAdapter.notifyDataSetChanged();
        pageControl.setCount(ciItems.size());
        pageControl.generatePageControl(0);
        mainBanner.setNoScroll(ciItems.size() == 1); //仅有一页时禁止手动滑动
        mainBanner.startAutoScroll();
        mainBanner.setCurrentItem(0);
        mainBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The dot index wraps with the item count: three items and position 7 light dot 1.
                if (pageControl != null)
                    pageControl.generatePageControl(position % ciItems.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Receives the content bottom difference from checkHeightChange: negative when the visible
     * area shrinks, positive when it grows.
     */
    public interface OnScreenChangListener {

        /**
         * 软键盘收起弹出事件
         */
        void onChange(int changeValue);
    }

    /**
     * 广告条适配器
     */
    private class PicViewPagerAdapter extends FragmentStatePagerAdapter {
        public PicViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps the pager position to a list index through LoopViewPager.toRealPosition with the
         * current list size, then builds a picture page for that item from the ciList field.
         */
        @Override
        public Fragment getItem(int position) {
            int truePos = LoopViewPager.toRealPosition(position, ciList.size());
            return PicViewPagerFragment.newInstance(ciList.get(truePos), 18);
        }

        @Override
        public int getCount() {
            return ciList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter在数据源发生改变时,getItemPosition的默认实现会导致所有的item被重新创建
            return POSITION_NONE;
        }
    }

    PicViewPagerAdapter picViewPagerAdapter;
    /**
     * One day in milliseconds; the popup helpers take 3 * BEFORE = 259,200,000 ms as the minimum
     * age of a stored show time.
     */
    private static final long BEFORE = 86400000 * 1;//1天

    /**
     * 获取新人礼包
     */
    private void getGiftPackage(boolean refresh) {
        // Fetches coupon data, logging failures as a null result. On success a null response falls
        // back to the VIP popup; otherwise the popup chain in getCoupon runs only when refresh is
        // false, and the floating icon is updated in both cases.
        NetworkUtils.request(new BaseRequsetListener<CouponBeanList>() {
            @Override
            public CouponBeanList doRequst() {
                CouponBeanList couponBeanList = null;

                try {
                    couponBeanList = TeetimeService.getCoupon(1);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return couponBeanList;
            }

            @Override
            public void onSuccess(CouponBeanList beanList) {
                couponList = beanList;
                if (couponList == null) {
                    getVipPopup();
                } else {
                    if (!refresh) {
                        getCoupon();
                    }
                    getSupension();
                }
            }

        });

    }

    /**
     * 显示悬浮图标
     */
    private void getSupension() {
        // Picks the floating icon from couponList, which getGiftPackage has checked is non-null.
        // Logged in: new-member coupons with a window image show the new-member GIF; else expiring
        // cash coupons hide the icon and pass the expiring bean to the activity; else two-month
        // coupons with an image show that GIF; otherwise it is hidden. Logged out, only the
        // new-member case can show it. A matching case without an image leaves the icon as it was.
        if (UserManager.isLogin(context)) {
            if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                //新人礼包
                if (!TextUtils.isEmpty(couponList.getNew_member().getCoupon_window_img_url())) {
                    rl_suspension.setVisibility(View.VISIBLE);
                    showGif(R.drawable.bg_new_member);
                }
            } else if (couponList.getCash_coupon_due() != null && couponList.getCash_coupon_due().getCoupon_list() != null && !couponList.getCash_coupon_due().getCoupon_list().isEmpty()) {
                //现金券即将到期,不显示图标
                rl_suspension.setVisibility(View.GONE);
                if (getActivity() != null && couponList != null && couponList.getCash_coupon_due() != null) {
                    ((MainFragmentActivity) getActivity()).setSuspionStatus(couponList.getCash_coupon_due());
                } else if (getActivity() != null) {
                    CouponBean couponBean = new CouponBean();
                    ((MainFragmentActivity) getActivity()).setSuspionStatus(couponBean);
                }
            } else if (couponList.getTwo_month_not_consumer() != null && couponList.getTwo_month_not_consumer().getCoupon_list() != null && !couponList.getTwo_month_not_consumer().getCoupon_list().isEmpty()) {
                if (!TextUtils.isEmpty(couponList.getTwo_month_not_consumer().getCoupon_window_img_url())) {
                    //两个月未消费
                    rl_suspension.setVisibility(View.VISIBLE);
                    showGif(R.drawable.bg_two_month);
                }
            } else {
                rl_suspension.setVisibility(View.GONE);
            }
        } else {
            if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                //新人礼包
                if (!TextUtils.isEmpty(couponList.getNew_member().getCoupon_window_img_url())) {
                    rl_suspension.setVisibility(View.VISIBLE);
                    showGif(R.drawable.bg_new_member);
                }
            } else {
                rl_suspension.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 显示gif动画
     *
     * @param res 动画资源
     */
    private void showGif(int res) {
        // Plays the GIF resource in the floating icon; the listener's callbacks do nothing.
        iv_suspension.setGifResource(res, new GifImageView.OnPlayListener() {
            @Override
            public void onPlayStart() {

            }

            @Override
            public void onPlayPause(boolean stop) {

            }

            @Override
            public void onPlaying(float progress) {

            }

            @Override
            public void onPlayRestart() {

            }

            @Override
            public void onPlayEnd() {

            }
        });
        iv_suspension.play(-1);

    }


    /**
     * giftShowTimes and consumerGiftShowTimes hold popup show times as millisecond strings, persisted under the "data" and
     * "data1" keys, newest first. They are never cleared, so each getCoupon call adds the stored
     * entries again.
     */
    private final List<String> giftShowTimes = new ArrayList<>();
    private final List<String> consumerGiftShowTimes = new ArrayList<>();

    /**
     * 红包弹窗
     */
    private void getCoupon() {
        // Loads the stored show times, then picks one popup path. Logged in: new-member coupons go
        // to getGift, expiring cash coupons show the expire popup with type 1, two-month coupons
        // go to getConsumerGif, otherwise getVipPopup. Logged out: with no stored new-member
        // times, new-member coupons go to getGift and anything else to getHomePopup; with stored
        // times getGift decides, even when no new-member coupons remain.
        long now = System.currentTimeMillis();
        List<String> data = SharedPreferencesManager.getList(context, "data");
        List<String> data1 = SharedPreferencesManager.getList(context, "data1");
        if (data != null && !data.isEmpty()) {
            giftShowTimes.addAll(data);
        }
        if (data1 != null && !data1.isEmpty()) {
            consumerGiftShowTimes.addAll(data1);
        }

        if (UserManager.isLogin(context)) {
            if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                //新人礼包
                getGift(now);
            } else if (couponList.getCash_coupon_due() != null && couponList.getCash_coupon_due().getCoupon_list() != null && !couponList.getCash_coupon_due().getCoupon_list().isEmpty()) {
                MainExpireCouponPopupFragment popupFragment = MainExpireCouponPopupFragment.newInstance(couponList, 1);
                popupFragment.show(getFragmentManager(), MainExpireCouponPopupFragment.class.getName());
            } else if (couponList.getTwo_month_not_consumer() != null && couponList.getTwo_month_not_consumer().getCoupon_list() != null && !couponList.getTwo_month_not_consumer().getCoupon_list().isEmpty()) {
                //两个月未消费
                getConsumerGif(now);
            } else {
                getVipPopup();
            }
        } else {
            if (giftShowTimes.isEmpty()) {
                if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                    //新人礼包
                    getGift(now);
                } else {
                    //首页弹窗
                    getHomePopup();
                }
            } else {
                //新人礼包
                getGift(now);

            }
        }
    }

    /**
     * 两个月未消费
     *
     * @param now
     */
    private void getConsumerGif(long now) {
        // Limits the two-month popup using consumerGiftShowTimes, newest first. A stored time
        // passes when it is in the future or at least three days old. With three times the two
        // newest must pass or nothing is shown, then the oldest decides between showing and
        // getVipPopup. With two the newest must pass, then the second decides. With one it alone
        // decides. Any other size shows the popup at once. Showing records now first and saves the
        // list under data1.
        if (consumerGiftShowTimes.size() == 3) {
            for (int i = 0; i < consumerGiftShowTimes.size(); i++) {
                // Example: now = 1,000,000,000,000 and a stored 999,800,000,000 is only
                // 200,000,000 ms old, about 2.3 days, above the cutoff 999,740,800,000, so it
                // fails.
                if ((Long.parseLong(consumerGiftShowTimes.get(0)) >= now || Long.parseLong(consumerGiftShowTimes.get(0)) <= now - 3 * BEFORE) &&
                        (Long.parseLong(consumerGiftShowTimes.get(1)) >= now || Long.parseLong(consumerGiftShowTimes.get(1)) <= now - 3 * BEFORE)) {
                    if ((Long.parseLong(consumerGiftShowTimes.get(2)) >= now || Long.parseLong(consumerGiftShowTimes.get(2)) <= now - 3 * BEFORE)) {
                        consumerGiftShowTimes.add(0, String.valueOf(now));
                        // Dropping index 3 keeps only the three newest times.
                        if (consumerGiftShowTimes.size() > 3) {
                            consumerGiftShowTimes.remove(3);
                        }
                        SharedPreferencesManager.putList(context, "data1", consumerGiftShowTimes);
                        // The time is already recorded here, so without two-month coupons
                        // getHomePopup runs but the three-day count still restarts.
                        if (couponList.getTwo_month_not_consumer() != null && couponList.getTwo_month_not_consumer().getCoupon_list() != null && !couponList.getTwo_month_not_consumer().getCoupon_list().isEmpty()) {
                            MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 3);
                            couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
                        } else {
                            //首页弹窗
                            getHomePopup();
                        }
                    } else {
                        getVipPopup();
                    }
                    break;
                }
            }
        } else if (consumerGiftShowTimes.size() == 2) {
            for (int i = 0; i < consumerGiftShowTimes.size(); i++) {
                if (Long.parseLong(consumerGiftShowTimes.get(0)) >= now || Long.parseLong(consumerGiftShowTimes.get(0)) <= now - 3 * BEFORE) {
                    if ((Long.parseLong(consumerGiftShowTimes.get(1)) >= now || Long.parseLong(consumerGiftShowTimes.get(1)) <= now - 3 * BEFORE)) {
                        consumerGiftShowTimes.add(0, String.valueOf(now));
                        SharedPreferencesManager.putList(context, "data1", consumerGiftShowTimes);
                        if (couponList.getTwo_month_not_consumer() != null && couponList.getTwo_month_not_consumer().getCoupon_list() != null && !couponList.getTwo_month_not_consumer().getCoupon_list().isEmpty()) {
                            MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 3);
                            couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
                        } else {
                            //首页弹窗
                            getHomePopup();
                        }
                    } else {
                        getVipPopup();
                    }
                    break;
                }
            }
        } else if (consumerGiftShowTimes.size() == 1) {
            if ((Long.parseLong(consumerGiftShowTimes.get(0)) >= now || Long.parseLong(consumerGiftShowTimes.get(0)) <= now - 3 * BEFORE)) {
                consumerGiftShowTimes.add(0, String.valueOf(now));
                SharedPreferencesManager.putList(context, "data1", consumerGiftShowTimes);
                if (couponList.getTwo_month_not_consumer() != null && couponList.getTwo_month_not_consumer().getCoupon_list() != null && !couponList.getTwo_month_not_consumer().getCoupon_list().isEmpty()) {
                    MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 3);
                    couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
                } else {
                    //首页弹窗
                    getHomePopup();
                }
            } else {
                getVipPopup();
            }
        } else {
            consumerGiftShowTimes.add(0, String.valueOf(now));
            SharedPreferencesManager.putList(context, "data1", consumerGiftShowTimes);
            MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 3);
            couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
        }


    }

    /**
     * 新人礼包
     */
    private void getGift(long now) {

        // Same three-day rule as getConsumerGif, on giftShowTimes saved under data, but the time
        // is recorded only when new-member coupons exist and the popup with type 2 is shown;
        // without them getHomePopup runs and nothing is recorded. Any size other than one to
        // three, including empty, shows the popup at once without checking the coupon list.
        if (giftShowTimes.size() == 3) {
            for (int i = 0; i < giftShowTimes.size(); i++) {
                if ((Long.parseLong(giftShowTimes.get(0)) >= now || Long.parseLong(giftShowTimes.get(0)) <= now - 3 * BEFORE) &&
                        (Long.parseLong(giftShowTimes.get(1)) >= now || Long.parseLong(giftShowTimes.get(1)) <= now - 3 * BEFORE)) {
                    if ((Long.parseLong(giftShowTimes.get(2)) >= now || Long.parseLong(giftShowTimes.get(2)) <= now - 3 * BEFORE)) {
                        if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                            giftShowTimes.add(0, String.valueOf(now));
                            if (giftShowTimes.size() > 3) {
                                giftShowTimes.remove(3);
                            }
                            SharedPreferencesManager.putList(context, "data", giftShowTimes);
                            MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 2);
                            couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
                        } else {
                            //首页弹窗
                            getHomePopup();
                        }
                    } else {
                        getVipPopup();
                    }
                    break;
                }
            }
        } else if (giftShowTimes.size() == 2) {
            for (int i = 0; i < giftShowTimes.size(); i++) {
                if (Long.parseLong(giftShowTimes.get(0)) >= now || Long.parseLong(giftShowTimes.get(0)) <= now - 3 * BEFORE) {
                    if ((Long.parseLong(giftShowTimes.get(1)) >= now || Long.parseLong(giftShowTimes.get(1)) <= now - 3 * BEFORE)) {
                        if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                            giftShowTimes.add(0, String.valueOf(now));
                            SharedPreferencesManager.putList(context, "data", giftShowTimes);
                            MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 2);
                            couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
                        } else {
                            //首页弹窗
                            getHomePopup();
                        }
                    } else {
                        getVipPopup();
                    }
                    break;
                }
            }
        } else if (giftShowTimes.size() == 1) {
            if ((Long.parseLong(giftShowTimes.get(0)) >= now || Long.parseLong(giftShowTimes.get(0)) <= now - 3 * BEFORE)) {
                if (couponList.getNew_member() != null && couponList.getNew_member().getCoupon_list() != null && !couponList.getNew_member().getCoupon_list().isEmpty()) {
                    giftShowTimes.add(0, String.valueOf(now));
                    SharedPreferencesManager.putList(context, "data", giftShowTimes);
                    MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 2);
                    couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
                } else {
                    //首页弹窗
                    getHomePopup();
                }
            } else {
                getVipPopup();
            }
        } else {
            giftShowTimes.add(0, String.valueOf(now));
            SharedPreferencesManager.putList(context, "data", giftShowTimes);
            MainCouponPopupFragment couponPopupFragment = MainCouponPopupFragment.newInstance(couponList, 2);
            couponPopupFragment.show(getFragmentManager(), MainCouponPopupFragment.class.getName());
        }
    }

    /**
     * 获取月卡弹窗
     */
    private void getVipPopup() {
        // Fetches the VIP popup list; a null or empty result ends the chain. For the first item, a
        // stored true flag under its activity id joined with the member id sends the chain on to
        // getHomePopup, otherwise the VIP popup is shown. Activity id 42 and member id 7 give the
        // key 427.
        NetworkUtils.request(new BaseRequsetListener<List<Inform>>() {
            @Override
            public List<Inform> doRequst() {
                List<Inform> informList = null;
                try {
                    informList = TeetimeService.getVip();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return informList;
            }

            @Override
            public void onSuccess(List<Inform> informList) {
                infoBean = informList;
                if (informList == null || informList.isEmpty()) {
                    return;
                }
                if (SharedPreferencesManager.getBooleanByKey(activity, informList.get(0).getActivity_id() + "" + UserManager.getMemberId(context))) {
                    //首页弹窗
                    getHomePopup();
                } else {
                    MainPopupFragment popupFragment = MainPopupFragment.newInstance(informList.get(0));
                    popupFragment.show(getFragmentManager(), MainPopupFragment.class.getName());
                }
            }

        });
    }

    /**
     * 首页弹窗
     */
    private void getHomePopup() {
        // Fetches the home popup list and shows only the first item, and only when it has a
        // picture and no true flag is stored under its activity id joined with the member id, the
        // key getVipPopup also reads. This is the last step of the chain.
        NetworkUtils.request(new BaseRequsetListener<List<Inform>>() {
            @Override
            public List<Inform> doRequst() {
                List<Inform> informList = null;
                try {
                    informList = TeetimeService.getInformList(app.getLongitude(), app.getLatitude(), 13, app.getResolution(), 0, "");
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return informList;
            }

            @Override
            public void onSuccess(List<Inform> informList) {
                if (informList != null && !informList.isEmpty() && !StringUtils.isEmpty(informList.get(0).getActivity_picture())) {
                    if (!SharedPreferencesManager.getBooleanByKey(activity, informList.get(0).getActivity_id() + "" + UserManager.getMemberId(context))) {
                        MainPopupFragment popupFragment = MainPopupFragment.newInstance(informList.get(0));
                        popupFragment.show(getFragmentManager(), MainPopupFragment.class.getName());
                    }
                }
            }

        });

    }

    /**
     * Forwards results to the selected tab page; before tabs exist the list lookup throws and the
     * exception is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode标示请求的标示   resultCode表示有数据
        try {
            mFragmentList.get(mainPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

    }

    /**
     * Clears focus from the pager and refresh layout, reloads the icon grid once initdata has run,
     * and runs the new-user check after the first pause has set haveSkip.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mainPager != null && rootSwiperefresh != null) {
            mainPager.setFocusable(false);
            rootSwiperefresh.setFocusable(false);
        }
        if (mGirdTabAdapter != null) {
            refuseIconList(true);
        }
        if (haveSkip) {
            showNewUserDialog(getActivity());
            haveSkip = false;
        }
    }

    /**
     * 分享成功后调用接口
     *
     * @param event 分享事件
     */
    public void onEventMainThread(ShareEvent event) {
        // Only a home topic share by a logged-in user starts the share task on the selected page;
        // lookup failures are logged.
        try {
            if (event != null) {
                if (event.getEvent() == ShareEvent.Event.HomeTopic) {
                    if (UserManager.isLogin(getActivity())) {
                        mFragmentList.get(mainPager.getCurrentItem()).toShareTask();
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /*首页关注球友进度条刷新*/
    public void onEventMainThread(HomeFollowDataEvent event) {
        // Refreshes the followed-player data on the selected page only.
        if (event != null) {
            try {
                mFragmentList.get(mainPager.getCurrentItem()).getFollowData();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 状态栏发生改变
     *
     * @param bean
     */
    public void onEvent(SystemBarStateChangeBean bean) {
        // Delivered on the posting thread, since this is onEvent rather than onEventMainThread.
        // With a bar the pager gets orinalHeight, without one the base plus 1.5 bar heights; when
        // the first event had no bar, 1.5 bar heights come off again. With a 60-pixel bar and base
        // 1500, after such a first event a bar gives 1410 and no bar gives 1500.
        if (counts == 0) {
            isFullScreen = !bean.isHasbar();
            counts++;
        }
        // The event is ignored while hidden, and before the tabs are laid out, since layoutparams
        // is set only then.
        if (!getUserVisibleHint() || layoutparams == null) {
            return;
        }


        if (bean.isHasbar()) {
            layoutparams.height = orinalHeight;
        } else {
            layoutparams.height = (int) (orinalHeight + SystemBarStateUtils.getStatusBarHeight(getActivity()) * 1.5);
        }
        if (isFullScreen) {
            layoutparams.height -= (int) (SystemBarStateUtils.getStatusBarHeight(getActivity()) * 1.5);

        }
        mainPager.setLayoutParams(layoutparams);
        mainPager.invalidate();
    }

    /**
     * True until the first onPause.
     */
    private boolean isFirstleave = true;
    /**
     * Set by the first onPause and cleared by the next onResume, so the new-user check runs once
     * per instance, on the first return to this fragment.
     */
    private boolean haveSkip = false;

    @Override
    public void onPause() {
        super.onPause();
        if (isFirstleave) {
            GLog.d("第一次离开");
            isFirstleave = false;
            haveSkip = true;
        }

        // Saves the pinned state so onChange can restore the scroll position after the keyboard
        // moves the layout.
        isScrllor = isTop();
    }

    /**
     * @param context 校验是否可以显示首次引导层
     */
    private void showNewUserDialog(final Activity context) {
        // Runs the check off the main thread, and only while Constants.isShowNewUser is set. A
        // null ad response returns with the flag still set, so a later call tries again. Otherwise
        // the flag is cleared; an error code is handled and the loading dialog dismissed, and a
        // clean response reaches MyHandler, which shows the dialog on the main thread.
        final TFClient tf = ShowUtil.getTFInstance();
        new MyAsyncTask() {

            @Override
            public void doBackGround() {
                try {
                    GLog.d("看是否需要弹出窗口");
                    if (Constants.isShowNewUser) {
                        adBean = ((IServices.Iface) tf.client()).cgitAd(ShowUtil.getHeadBean(context, null), "1");
                        if (adBean == null) {
                            return;
                        }
                        Constants.isShowNewUser = false;
                        cn.com.valralia.tf.Error err = adBean.getErr();
                        if (err != null && err.getCode() != 0) {
                            ShowUtil.handleError(getActivity(), MainFragment.this, null, err);
                            MainFragment.this.dismissLoadingDialog();
                            return;
                        }
                        handler.sendEmptyMessage(SHOW_NEW_USER_DIALOG);
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }

            @Override
            public void doBefore() {

            }

            @Override
            public void doAfter() {

            }

            @Override
            public void doCancel() {

            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shows a three-step guide once, guarded by the stored isfirststart flag, which is set before
     * showing. The bottom spacer grows by addHeight for the first image only; each tap on the
     * image or background shows the next image with the spacer at zero, and the tap after the
     * third image closes the dialog. Closing posts FinshStatusCodeEvent(3001) for a logged-in
     * user.
     */
    public void showGuidDialog(int addHeight) {
        if (SharedPreferencesManager.getBooleanByKey(getContext(), "isfirststart"))
            return;
        SharedPreferencesManager.saveBooleanByKey(getContext(), "isfirststart", true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_first_start_guide, null, false);
        ImageView imageView = inflate.findViewById(R.id.dialog_first_start_guide_img);
        View root = inflate.findViewById(R.id.dialog_first_start_guide_background);
        View background = inflate.findViewById(R.id.bottom);
        ViewGroup.LayoutParams margin = background.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        margin.height += addHeight;
        background.setLayoutParams(margin);
        background.invalidate();
        int[] img = new int[]{R.drawable.map_yingdao_a, R.drawable.map_yingdao_b, R.drawable.map_yingdao_c};
        imageView.setImageResource(img[count++]);
        setImageParams(context, imageView, layoutParams);
        Dialog customDialog = DialogManager.customDialog(context, inflate, R.style.CustomDialog);
        // Not cancelable, so the back key cannot skip the guide; only the taps close it.
        customDialog.setCancelable(false);
        Window dialogWindow = customDialog.getWindow();
        Objects.requireNonNull(dialogWindow).getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        customDialog.show();
        // count is the next image index: after images a, b and c it is 3, so the following tap
        // dismisses instead of indexing past the array.
        View.OnClickListener onClickListener = v -> {
            if (count == 3) {
                customDialog.dismiss();
                return;
            }
            margin.height = 0;
            background.setLayoutParams(margin);
            background.invalidate();
            imageView.setImageResource(img[count++]);
        };

        customDialog.setOnDismissListener(dialog -> {
            if (UserManager.isLogin(context))
                EventBus.getDefault().post(new FinshStatusCodeEvent(3001));

        });
        imageView.setOnClickListener(onClickListener);
        root.setOnClickListener(onClickListener);
    }

    /**
     * Resizes the guide image only on screens taller than 1920 pixels, scaling by screen height
     * over 1920.1; shorter screens keep the layout size.
     */
    private void setImageParams(Context context, ImageView imageView, ViewGroup.LayoutParams layoutParams) {
        int heightPx = ScreenUtils.getScreenHeight(context);
        if (heightPx > 1920) {
            layoutParams.height = getHeight(context);
            layoutParams.width = getWidth(context);
            imageView.setLayoutParams(layoutParams);
            imageView.invalidate();
        }

    }


    /**
     * Operator code passed to run and switched on in doDataConnection and doProcessData.
     */
    private final static int INFORM_LIST = 1;
    /**
     * Message code sent by showNewUserDialog to MyHandler.
     */
    private static final int SHOW_NEW_USER_DIALOG = 6;

    /**
     * Handles messages on the main looper. The fragment is held weakly for getActivity, while
     * isAdded and adBean come from the enclosing instance because this is an inner class. Only
     * SHOW_NEW_USER_DIALOG is handled: it shows the dialog when the fragment is added and stores
     * haveShowNewUser as false.
     */
    class MyHandler extends Handler {
        WeakReference<MainFragment> mActivity;

        MyHandler(MainFragment fragment) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                MainFragment fragment = mActivity.get();
                switch (msg.what) {
                    case SHOW_NEW_USER_DIALOG:
                        try {//检测是否该弹窗口
                            if (isAdded()) {
                                new NewUserDialog.Builder(fragment.getActivity(), adBean).create().show();
                                SharedPreferencesUtils.saveBoolean(fragment.getActivity(), "haveShowNewUser", false);
                            }
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                        break;
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Index of the next guide image for showGuidDialog.
     */
    int count = 0;

    /**
     * 初始化宽
     *
     * @param context
     * @return
     */
    private int getWidth(Context context) {
        // Scales the screen width by screen height over 1920.1: 1080 wide and 2340 high give 1080
        // * 1.2187 = 1316.
        int screenWidth = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()));
        int screenHeight = ScreenUtils.getScreenHeight(context);
        double x = screenHeight / 1920.1;
        return (int) (screenWidth * x);
    }


    /**
     * 初始化高
     *
     * @param context
     * @return
     */
    private int getHeight(Context context) {

        // A 614-pixel base scaled the same way: a 2340-pixel-high screen gives 614 * 1.2187 = 748.
        double height = 614;

        int screenHeight = ScreenUtils.getScreenHeight(context);
        double x = screenHeight / 1920.1;
        return (int) (height * x);
    }
}
