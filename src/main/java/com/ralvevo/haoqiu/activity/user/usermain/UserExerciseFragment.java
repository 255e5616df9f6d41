/*
 * Lists the circle activities of one member page by page and lets the member delete entries.
 * Paging uses a PageBean whose page number starts at 1, with PAGE_SIZE rows. requestData resets to
 * page 1 and runs ACTIVITY_LIST, and scrolling to the bottom raises the page and runs it again. A
 * delete goes from the adapter's onDeleteClick through a confirmation dialog to ACTIVITY_DELETE,
 * and a successful delete reloads from page 1. isLoadingFinish blocks restarting the list while a
 * request is running.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.ActivityListBean;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.CcToolsService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.user.UserExerciseAdapter;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 个人主页的活动页: 会员发起或参加的圈子活动，本人可以把活动从列表删除。
 */
public class UserExerciseFragment extends UserMainTopicBaseFragment implements UserExerciseAdapter.OnDeleteListener, AbsListView.OnScrollListener {

    private static final int ACTIVITY_LIST = 1720;
    private static final int ACTIVITY_DELETE = 1721;
    private static final int PAGE_SIZE = 20;

    private View rootView;
    private FooterListView listView;
    private UserExerciseAdapter adapter;
    private PageBean mPageBean;
    private int member_id;
    /**
     * Set in the confirm callback just before ACTIVITY_DELETE runs, and read by doDataConnection
     * for that request.
     */
    private int deleteActivityId;
    private boolean isLoadingFinish;

    /**
     * The adapter receives member_id only in onCreateView, so a value set afterwards reaches the
     * list request but not the adapter.
     */
    public void setMemberId(int member_id) {
        this.member_id = member_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_topic_common_fragment, null);
        listView = (FooterListView) rootView.findViewById(R.id.user_common_listview);
        adapter = new UserExerciseAdapter(activity);
        adapter.setMemberId(member_id);
        adapter.setDeleteListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // The page state is created with the view, so requestData and scrolling need onCreateView
        // to have run.
        mPageBean = new PageBean();
        mPageBean.setRowNumber(PAGE_SIZE);
        mPageBean.setPageNumber(1);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLoadingFinish = true;
        // Loads now only if the tab is visible. Otherwise setUserVisibleHint loads once the view
        // exists, and again whenever the tab becomes visible while no load is running.
        if (getUserVisibleHint()) {
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && isLoadingFinish) {
            requestData();
        }
    }

    private void requestData() {
        isLoadingFinish = false;
        mPageBean.setPageNumber(1);
        showLoadingDialog();
        run(ACTIVITY_LIST);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        CcToolsService.Iface client = ShowUtil.getTFCircleToolsInstance().client();
        switch (requestCode) {
            case ACTIVITY_LIST:
                return client.getMemberActivityList(ShowUtil.getHeadBean(activity, null), mPageBean, member_id);
            case ACTIVITY_DELETE:
                return client.deleteMemberActivity(ShowUtil.getHeadBean(activity, null), deleteActivityId);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case ACTIVITY_LIST:
                ActivityListBean listBean = (ActivityListBean) params[1];
                if (listBean == null) {
                    return;
                }
                if (listBean.getErr() != null && listBean.getErr().getCode() != 0) {
                    ShowUtil.handleError(activity, listBean.getErr());
                    return;
                }
                List<ActivitySimpleBean> list = listBean.getCircleBeans();
                // Page 1 replaces the list, with an empty one when null; later pages are appended,
                // and a null later page changes nothing.
                if (mPageBean.getPageNumber() <= 1) {
                    adapter.refreshData(list != null ? list : new java.util.ArrayList<>());
                } else if (list != null) {
                    adapter.addData(list);
                }
                // Whether another page may be requested comes from the server's PageBean hasMore
                // flag; a missing PageBean stops paging.
                isAddrefresh = listBean.getPageBean() != null && listBean.getPageBean().isHasMore();
                // LoadView gets the size of this page, the page size and the total now in the
                // adapter.
                listView.LoadView(list == null ? 0 : list.size(), PAGE_SIZE, adapter.getCount());
                break;
            case ACTIVITY_DELETE:
                AckBean ack = (AckBean) params[1];
                if (ack != null && ack.getErr() != null && ack.getErr().getCode() != 0) {
                    ShowUtil.handleError(activity, ack.getErr());
                    return;
                }
                ToastUtil.show(getResources().getString(R.string.text_delete_success_success));
                // After a delete, the whole list is reloaded from page 1 rather than one row being
                // removed.
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        isLoadingFinish = true;
    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        super.doProcessError(requestCode, msg);
        dismissLoadingDialog();
        isLoadingFinish = true;
        ToastUtil.show(msg);
    }

    @Override
    public void onDeleteClick(final int activityId) {
        DialogManager.showTwoBtnDialog(activity, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                // The id is stored only once the user confirms, so cancelling leaves any previous
                // value and sends nothing.
                deleteActivityId = activityId;
                showLoadingDialog();
                run(ACTIVITY_DELETE);
            }
        }, "删除后不可恢复，您确定要删除\n该活动吗?");
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            topicPosition = listView.getFirstVisiblePosition();
            int count = adapter.getCount();
            // Runs when scrolling stops at the last item. isAddrefresh is cleared and the page
            // number raised before the request, so the next idle event cannot ask for the same
            // page again. For example, with page 1 loaded and hasMore true, this requests page 2.
            if (isAddrefresh && count != 0 && absListView.getLastVisiblePosition() >= count - 1) {
                isAddrefresh = false;
                mPageBean.setPageNumber(mPageBean.getPageNumber() + 1);
                isPageTurning = true;
                run(ACTIVITY_LIST);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
