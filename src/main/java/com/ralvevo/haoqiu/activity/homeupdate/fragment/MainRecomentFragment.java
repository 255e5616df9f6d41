/*
 * Drives a paged home feed list whose content depends on the integer typeId passed in the
 * arguments. Each load resets or keeps a PageBean, then calls run(3103); request code 3103 is
 * handled in doDataConnection, which sends location, page and typeId to IndexInfoService, and the
 * result comes back through doProcessData into parseData. parseData replaces or appends adapter
 * data based on the page number, and toggles between the list, a no-data text and a no-follow
 * panel. The scrollable flag is shared by every lifecycle and paging hook, which each reapply it
 * as the RecyclerView's nested-scrolling state.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.GetIndexInfoParams;
import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;
import cn.com.valralia.tf.IndexInfoService.IndexInfoResultBean;
import cn.com.valralia.tf.IndexInfoService.IndexInfoService;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.LazyFragment;
import com.ralvevo.haoqiu.activity.MainFragment;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.MainRecommendAdapter;
import com.ralvevo.haoqiu.activity.friends.InterestFiendsActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.bean.UpdateListBean;
import com.ralvevo.haoqiu.common.DynamicConstants;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lazily inflated fragment; it is also registered with EventBus and as a MainFragment
 * screen-change listener so outside events can trigger reloads or relayouts.
 */
public class MainRecomentFragment extends LazyFragment implements DynamicConstants, View.OnClickListener, MainFragment.OnScreenChangListener {

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to reload the
     * typeId 1 list after login or interest selection.
     */
    public static final int INTEREST_REQUEST = 11;
    public static final int LOGIN_REQUEST = 10;
    public static String TAG = "MainRecomentFragment";
    /**
     * Root view from R.id.parent, kept so onChange can request a relayout; it stays null until the
     * lazy view is loaded, which onChange checks.
     */
    private View viewRoot;
    //关注默认没有数据页面
    TextView tv_none_date, tv_none_follow;
    /**
     * Panel shown instead of the list for typeId 1 when there is nothing to show; tv_none_follow
     * inside it is the click target handled in onClick.
     */
    LinearLayout ll_none_follow;

    public View getViewRoot() {
        return viewRoot;
    }

    public void setViewRoot(View viewRoot) {
        this.viewRoot = viewRoot;
    }

    /**
     * Puts typeId under the "tag" key, which onRealViewLoaded reads with requireNonNull, so
     * creating the fragment any other way fails on load.
     */
    public static MainRecomentFragment newInstance(int typeId) {
        MainRecomentFragment fragment = new MainRecomentFragment();
        Bundle args = new Bundle();
        args.putInt("tag", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    Context mContext;

    RecyclerMoreView mRecyclerView;
    MainRecommendAdapter mMainRecommendAdapter;
    WrapContentLinearLayoutManager mWrapContentLinearLayoutManager;
    /**
     * Paging state sent with every request; after each response it is replaced by the server's
     * PageBean, so the next load-more sends whatever page state the server returned.
     */
    PageBean mPageBean;
    Location location;
    int typeId;


    /**
     * Whether this list may nested-scroll; boxed but always initialised, so unboxing in the touch
     * listener cannot see null.
     */
    Boolean scrollable = false;

    //存储原始列表
    List<IndexCellBean> mRecommendList = new ArrayList<IndexCellBean>();
    /**
     * For typeId 2 only: mRecommendList holds the accumulated pages, mRecommendTopList the stick
     * items from the latest response, and mRecommendAllList the stick items followed by the pages,
     * which is what the adapter shows.
     */
    List<IndexCellBean> mRecommendTopList = new ArrayList<IndexCellBean>();
    List<IndexCellBean> mRecommendAllList = new ArrayList<IndexCellBean>();

    /**
     * Registers for EventBus once, guarded so a re-created fragment is not registered twice;
     * onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        MainFragment.addOnScreenChangListener(this);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_main_recomment;
    }

    /**
     * Binds views, builds the adapter and listeners in initdata, then starts the first load behind
     * a non-cancelable loading dialog.
     */
    @Override
    protected void onRealViewLoaded(View view) {
        setViewRoot(view.findViewById(R.id.parent));
        mRecyclerView = (RecyclerMoreView) view.findViewById(R.id.main_recomment_recylerview);
        tv_none_date = (TextView) view.findViewById(R.id.tv_none_date);
        tv_none_follow = (TextView) view.findViewById(R.id.tv_none_follow);
        ll_none_follow = (LinearLayout) view.findViewById(R.id.ll_none_follow);
        tv_none_follow.setOnClickListener(this);
        initdata();
        // Read before run so that doDataConnection sends the right typeId; the listeners set up in
        // initdata read typeId only when they fire.
        typeId = Objects.requireNonNull(getArguments()).getInt("tag");
        setDialogCancelEnable(false);
        showLoadingDialog();
        run(3103);
        // Starts with nested scrolling off; onResume, setUserVisibleHint, enableSecoll and
        // onPageEvent later apply the scrollable flag.
        mRecyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(scrollable);
        }
    }

    /**
     * First page request asks for 10 rows starting at page 0; every reload path below rebuilds the
     * PageBean with these same values.
     */
    private void initdata() {
        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
        mPageBean.setPageNumber(0);
        location = new Location();
        mWrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mMainRecommendAdapter = new MainRecommendAdapter(getContext());
        mRecyclerView.setLayoutManager(mWrapContentLinearLayoutManager);
        mRecyclerView.setAdapter(mMainRecommendAdapter);
        // Load-more callback: only the fragment currently visible to the user fetches, and only
        // while the last PageBean reported hasMore.
        mRecyclerView.setOnScrollListener(() -> {
                    if (getUserVisibleHint()) {
                        if (mPageBean != null && mPageBean.hasMore) {
                            run(3103);
                        }
                    }

                }
        );

        // Resumes Glide image requests when scrolling stops and pauses them during drag or fling,
        // so loading does not compete with scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mContext != null) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });

        // Records the touch-down point; on a move while not scrollable it lets the parent
        // intercept the gesture. It always returns false, so the RecyclerView still handles every
        // event itself.
        mRecyclerView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dowmX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!scrollable) {
                        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else {
                        mWrapContentLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                    break;
            }
            return false;
        });

        //在adapter的回调里处理自己adapter的刷新回调
        mMainRecommendAdapter.setRefreshDataListener(() -> {
                    // Adapter-triggered refresh: jumps to the top and reloads page 0 with a
                    // loading dialog.
                    mRecyclerView.scrollToPosition(0);
                    mPageBean = new PageBean();
                    mPageBean.setRowNumber(10);
                    mPageBean.setPageNumber(0);
                    showLoadingDialog();
                    run(3103);
                }

        );
        // Removal only applies to typeId 2 and only touches mRecommendList; an ARTICLE matches on
        // article id, a TOPIC on topic id, and other cell types are skipped.
        mMainRecommendAdapter.setDeleteDataListener((id) -> {

            if (typeId != 2 || mRecommendList == null || mRecommendList.isEmpty()) {
                return;
            }

            for (int i = 0; i < mRecommendList.size(); i++) {
                // A null entry ends the search at once, so matches after it are never removed.
                if (mRecommendList.get(i) == null) {
                    return;
                }
                if (mRecommendList.get(i).getCellType() == IndexCellBeanType.ARTICLE) {
                    if (mRecommendList.get(i).getArticleInfo() == null || mRecommendList.get(i).getArticleInfo().getArticleId() != id)
                        continue;
                    // Removing inside the loop is followed by break, so the shifted indices are
                    // never read; at most one item is removed per callback.
                    mRecommendList.remove(i);
                    break;
                } else if (mRecommendList.get(i).getCellType() == IndexCellBeanType.TOPIC) {
                    if (mRecommendList.get(i).getTopicInfo() == null || mRecommendList.get(i).getTopicInfo().getTopic_id() != id)
                        continue;
                    mRecommendList.remove(i);
                    break;
                }
            }
        });
    }

    /**
     * For a logged-in user, isLoginCount above zero opens the interest screen, otherwise page 0 is
     * reloaded; a logged-out user is sent to login.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_none_follow:
                if (UserManager.isLogin(getActivity())) {
                    if (isLoginCount > 0) {
                        InterestFiendsActivity.statrIntentActivityForResult(getActivity(), INTEREST_REQUEST);
                    } else {
                        mPageBean = new PageBean();
                        mPageBean.setRowNumber(10);
                        mPageBean.setPageNumber(0);
                        run(3103);
                    }
                } else {
                    LoginActivity.statrtIntentActivityForResult(getActivity(), LOGIN_REQUEST);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counter raised after login, after an empty typeId 1 load, and when getFollowData runs logged
     * out; onClick only checks whether it is above zero.
     */
    private int isLoginCount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case LOGIN_REQUEST:
                if (typeId == 1) {
                    isLoginCount++;
                    mPageBean = new PageBean();
                    mPageBean.setRowNumber(10);
                    mPageBean.setPageNumber(0);
                    run(3103);
                }
                break;
            case INTEREST_REQUEST:
                if (typeId == 1) {
                    mPageBean = new PageBean();
                    mPageBean.setRowNumber(10);
                    mPageBean.setPageNumber(0);
                    run(3103);
                }
                break;
            // Result carrying a TopicInfo under "topic_data" is forwarded to the adapter; any
            // other extra type is ignored.
            case 107:
                Serializable data1 = data.getSerializableExtra("topic_data");
                if (data1 instanceof TopicInfo) {
                    TopicInfo topicInfo = (TopicInfo) data1;
                    mMainRecommendAdapter.refreshTopicData(topicInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享任务
     */
    public void toShareTask() {
        if (mMainRecommendAdapter != null) {
            mMainRecommendAdapter.toShareTask();
        }
    }


    /**
     * Logged in with typeId 1: reloads page 0. Logged out with typeId 1: clears the adapter and
     * shows the no-follow panel. Other typeIds do nothing.
     */
    public void getFollowData() {
        if (UserManager.isLogin(getActivity())) {
            if (typeId == 1) {
                showLoadingDialog();
                mPageBean = new PageBean();
                mPageBean.setRowNumber(10);
                mPageBean.setPageNumber(0);
                run(3103);
            }
        } else {
            if (typeId == 1) {
                //未登录时显示无关注数据页面
                mMainRecommendAdapter.clearData();
                tv_none_date.setVisibility(View.GONE);
                isLoginCount++;
                // The adapter was just cleared, so this normally shows the panel and hides the
                // list.
                ll_none_follow.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);

            }
        }

    }

    float dowmX, downY;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(scrollable);
        }
    }


    /**
     * Stores the flag and applies it at once if the view exists, otherwise onResume or
     * setUserVisibleHint apply it later.
     */
    public void enableSecoll(boolean isScrollable) {
        scrollable = isScrollable;
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(isScrollable);
        }
    }

    /**
     * Like enableSecoll, but turning scrolling off also scrolls back to the first item.
     */
    public void onPageEvent(boolean isScrollable) {
        scrollable = isScrollable;
        if (mRecyclerView != null && !isScrollable) {
            mRecyclerView.scrollToPosition(0);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(scrollable);
        }

    }

    /**
     * Screen width changes just trigger a relayout of the root view; the width itself is not used.
     */
    @Override
    public void onChange(int width) {
        if (getViewRoot() == null)
            return;
        viewRoot.requestLayout();
    }

    /**
     * EventBus callback; only the fragment visible to the user reloads page 0, and only when the
     * event asks for an update.
     */
    public void onEvent(UpdateListBean updateListBean) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (updateListBean.isUpdate()) {
            mPageBean = new PageBean();
            mPageBean.setRowNumber(10);
            mPageBean.setPageNumber(0);
            run(3103);
        }
    }

    /**
     * Background work for code 3103: fills location from the application's latitude and longitude,
     * then queries IndexInfoService with the header, current PageBean and typeId. Any other code
     * returns null.
     */
    @Override
    public Object doDataConnection(int requestCode, Object... args) throws Exception {
        switch (requestCode) {
            case 3103:
                location.setLatitude(HaoQiuApplication.app.getLatitude());
                location.setLongitude(HaoQiuApplication.app.getLongitude());
                IndexInfoService.Iface client = ShowUtil.getTFIndexInfoInstance().client();
                return client.getIndexInfoList(ShowUtil.getHeadBean(getContext(), null), mPageBean, new GetIndexInfoParams(typeId, location));
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... args) {
        super.doProcessData(requestCode, args);
        switch (requestCode) {

            case 3103:
                // The result is read from args[1], the slot where the 3103 response is expected.
                IndexInfoResultBean result = (IndexInfoResultBean) args[1];
                parseData(result);
                break;

        }
    }

    /**
     * Dismisses the dialog after every request; doProcessError does the same on failure.
     */
    @Override
    public void afterProcess(int requestCode, Object... args) {
        super.afterProcess(requestCode, args);
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        super.doProcessError(requestCode, msg);
        dismissLoadingDialog();
    }

    /**
     * The no-follow panel is hidden first, so it only shows again when a typeId 1 load comes back
     * empty; a null result leaves the views otherwise unchanged.
     */
    private void parseData(IndexInfoResultBean indexInfoResultBean) {
        ll_none_follow.setVisibility(View.GONE);
        if (indexInfoResultBean != null) {
            cn.com.valralia.tf.Error error = indexInfoResultBean.getErr();
            // A non-zero error code aborts with a toast except for typeId 1, whose errors fall
            // through to the empty or data handling below.
            if (error != null && error.getCode() != 0 && typeId != 1) {
                showToast(error.getErrorMsg());
                dismissLoadingDialog();
                return;
            }
            // Empty page: only page 0 clears the adapter, so an empty later page keeps what was
            // already loaded and just turns the footer off.
            if (indexInfoResultBean.getIndexCellBeanList() == null || indexInfoResultBean.getIndexCellBeanList().isEmpty()) {
                if (mPageBean.getPageNumber() == 0) {
                    mMainRecommendAdapter.clearData();
                }
                tv_none_date.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                if (typeId == 1) {
                    tv_none_date.setVisibility(View.GONE);
                    isLoginCount++;
                    ll_none_follow.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    mRecyclerView.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }
                mRecyclerView.setFootViewStatus(false, mMainRecommendAdapter.getData().size(), 6);
                // mPageBean is replaced here too, so a null server PageBean makes the load-more
                // callback stop fetching.
                mPageBean = indexInfoResultBean.getPageBean();
            } else {
                // typeId 2 merges stick items: page 0 with 10 items and 2 stick items shows 12
                // items, stick first; page 1 with 10 more shows 2 + 20 = 22, because
                // mRecommendList accumulates while the stick list is replaced each time.
                if (typeId == 2) {
                    //全部数据重置置顶信息
                    mRecommendTopList = indexInfoResultBean.getStickCellBeanList();
                    if (mPageBean.getPageNumber() == 0) {
                        mRecommendList.clear();
                        mRecommendList.addAll(indexInfoResultBean.getIndexCellBeanList());
                    } else {
                        mRecommendList.addAll(indexInfoResultBean.getIndexCellBeanList());
                    }
                    mRecommendAllList.clear();
                    if (mRecommendList != null) {
                        mRecommendAllList.addAll(mRecommendList);
                        if (mRecommendTopList != null && !mRecommendTopList.isEmpty())
                            mRecommendAllList.addAll(0, mRecommendTopList);
                    }
                    mMainRecommendAdapter.refreshData(mRecommendAllList);
                } else {
                    // Other typeIds replace the adapter data on page 0 and append on later pages,
                    // without keeping a local copy.
                    if (mPageBean.getPageNumber() == 0) {
                        mMainRecommendAdapter.refreshData(indexInfoResultBean.getIndexCellBeanList());
                    } else {
                        mMainRecommendAdapter.addData(indexInfoResultBean.getIndexCellBeanList());
                    }
                }

                tv_none_date.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(mMainRecommendAdapter.getData() == null || mMainRecommendAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                mPageBean = indexInfoResultBean.getPageBean();
                // The footer shows more-loading only while the new PageBean says hasMore.
                mRecyclerView.setFootViewStatus(mPageBean != null && mPageBean.hasMore ? true : false, mMainRecommendAdapter.getData().size(), 6);
            }
        }
    }


    /**
     * Only when the fragment becomes shown again with an existing view is a relayout requested.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (getView() == null) {
            return;
        }
        if (hidden) {
            return;
        }
        getView().requestLayout();
    }

}
