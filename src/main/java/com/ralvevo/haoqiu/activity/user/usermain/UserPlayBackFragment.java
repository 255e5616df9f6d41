/*
 * Lists a member's live-stream playbacks in pages of 20 and lets them be deleted. Work goes
 * through the base class's run(requestCode): code 1710 fetches a page in doDataConnection, and
 * doProcessData puts it into the adapter and stores the returned PageBean. Code 2050 deletes the
 * playback confirmed in onDeleteClick, and afterProcess then resets paging and fetches again. The
 * first fetch happens once the fragment is both created and visible. Further pages are requested
 * when scrolling stops at the end of the list.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.PersonalPlaybackBean;
import cn.com.valralia.tf.live.compereandaudience.PersonalPlaybackSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.user.UserPlayBackAdapter;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserPlayBackFragment extends UserMainTopicBaseFragment implements UserPlayBackAdapter.OnBackDeleteListener, AbsListView.OnScrollListener {

    View emptyView;
    private View rootView;// 缓存layout
    private FooterListView playBackListView;
    /**
     * Set true in onActivityCreated and false by requestData, so the visibility hook can start at
     * most one fetch after creation, and none if onActivityCreated already started it.
     */
    boolean isLoadingFinsih;
    private UserPlayBackAdapter mUserPlayBackAdapter;
    private UserMainActivity userMainActivity;

    /**
     * 目前只有分页在使用(加载时使用)
     */
    private PageBean mPageBean;
    /**
     * Holds the playBackId confirmed in the dialog; request 2050 reads it.
     */
    private int mDeleteLiveId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_topic_common_fragment, null);
        // The host activity must be UserMainActivity, or this cast throws.
        userMainActivity = (UserMainActivity) getActivity();
        initData();
        initView(inflater);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the fragment is already visible it fetches now; otherwise setUserVisibleHint starts
        // the fetch later.
        isLoadingFinsih = true;
        if (this.getUserVisibleHint() && rootView != null) {
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can arrive before onCreateView, so the rootView check keeps a fetch
        // from starting before the list exists.
        if (this.getUserVisibleHint() && rootView != null && isLoadingFinsih) {
            requestData();
        }
    }

    private void initData() {
        mPageBean = new PageBean();
        // 20 rows per page, the same page size passed to LoadView in setBackPlayData.
        mPageBean.setRowNumber(20);
    }

    private void initView(LayoutInflater inflater) {
        playBackListView = (FooterListView) rootView.findViewById(R.id.user_common_listview);

        // The second argument is true when the profile's last member id equals the logged-in
        // member id.
        mUserPlayBackAdapter = new UserPlayBackAdapter(activity, userMainActivity.getLastMember_id() == UserManager.getMemberId(getContext()));
        mUserPlayBackAdapter.setDeleteListener(this);
        playBackListView.setAdapter(mUserPlayBackAdapter);
        playBackListView.setOnScrollListener(this);


        // Inflated here, but only attached to the list as a header by setEmpty.
        emptyView = inflater.inflate(R.layout.layout_user_main_topic_list, null);
    }


    private void requestData() {
        isLoadingFinsih = false;
        showLoadingDialog();
        run(1710);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        switch (requestCode) {
            case 1710:
                // Sends the current page number and row count in mPageBean together with the host
                // activity's member id.
                PersonalPlaybackBean personalPlaybackBean =
                        ShowUtil.getTFLiveComperAndAudienceInstance().client().getPersonalPlaybackByMemberId(ShowUtil.getHeadBean(activity, null), mPageBean, userMainActivity.getMember_id());
                return personalPlaybackBean;
            case 2050:
                Object deletePlaybackTopicBean =
                        ShowUtil.getTFLiveComperAndAudienceInstance().client().deleteVideoAndPlaybackTopic(ShowUtil.getHeadBean(activity, null), mDeleteLiveId);
                return deletePlaybackTopicBean;
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case 1710:
                // The response is read from params[1].
                PersonalPlaybackBean personalPlaybackBean = (PersonalPlaybackBean) params[1];
                if (personalPlaybackBean == null) {
                    return;
                }
                if (personalPlaybackBean.getErr() != null) {
                    // Error code 616 clears the list and shows the empty view; any other error is
                    // dropped here without a change to the list.
                    if (personalPlaybackBean.err.code == 616) {
                        setEmpty();
                    }
                    return;
                }
                // Append or replace is decided by the PageBean held before this response; the next
                // line then stores the server's PageBean, which the scroll handler increments for
                // the next page.
                setBackPlayData(personalPlaybackBean.getPersonalPlaybackSimpleBeanList(), mPageBean);
                mPageBean = personalPlaybackBean.getPageBean();
                break;
            case 2050:
                ToastUtil.show(getResources().getString(R.string.text_delete_success_success));
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        switch (requestCode) {
            case 1710:
                break;
            case 2050:
                // After a delete, the paging state is reset and the list is fetched again from
                // page 1.
                initData();
                run(1710);
                break;
            default:
                break;

        }

    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        super.doProcessError(requestCode, msg);
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    public void setBackPlayData(List<PersonalPlaybackSimpleBean> data, PageBean pageBean) {
        // A null or empty page leaves both the adapter and the footer unchanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (pageBean == null || pageBean.hasMore) {
            mUserPlayBackAdapter.addData(data);
        } else {
            mUserPlayBackAdapter.refreshData(data);
        }

        // Passes the size of this page, the page size of 20 and the total item count.
        playBackListView.LoadView(data.size(), 20, mUserPlayBackAdapter.getData().size());
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 0 is AbsListView.SCROLL_STATE_IDLE, so the check runs only after scrolling stops.
        if (scrollState == 0) {

            topicPosition = playBackListView.getFirstVisiblePosition();
            int adpterCount = mUserPlayBackAdapter.getCount();
            // The next page loads when the last visible position minus the header count equals the
            // item count, meaning the footer row is visible. For example, 20 items, no headers and
            // last visible position 20 match. isAddrefresh is cleared first so a second idle event
            // does not send a duplicate request.
            if (isAddrefresh && adpterCount != 0 && adpterCount == absListView.getLastVisiblePosition() - ((ListView) absListView).getHeaderViewsCount()) {
                isAddrefresh = false;
                mPageBean.setPageNumber(mPageBean.getPageNumber() + 1);
                isPageTurning = true;
                run(1710);
            }
        }
    }

    public void setEmpty() {
        mUserPlayBackAdapter.refreshData(new ArrayList<PersonalPlaybackSimpleBean>());
        playBackListView.addHeaderView(emptyView);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public View getScrollableView() {
        return playBackListView;
    }

    @Override
    public void onDeleteClick(final PersonalPlaybackSimpleBean bean) {
        if (bean == null) {
            return;
        }
        // Only a confirm stores the id and runs the delete; cancelling changes nothing.
        DialogManager.showTwoBtnDialog(activity, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                showLoadingDialog();
                mDeleteLiveId = bean.playBackId;
                run(2050);
            }
        }, "删除后不可恢复，您确定要删除\n该回放吗?");
    }
}
