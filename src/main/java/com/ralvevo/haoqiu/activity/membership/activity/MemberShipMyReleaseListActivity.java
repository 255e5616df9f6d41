/*
 * Lists the user's own published and draft membership card listings as pages of up to ten rows.
 * Request 3026 loads a page. Page 1 replaces the adapter's rows and later pages are appended,
 * while swipe-to-refresh and OrderRefreshEvent restart from page 1. A MemberShipReleaseChangeEvent
 * reloads every row already shown in one request. Row actions reach mActionPasser as integer
 * codes: publish a draft, delete, share, open details or edit. Deletion confirms twice and then
 * removes the remembered row once request 13023 succeeds. The EventBus registration made in
 * onCreate is released in onDestroy.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.ChangeOldMembershipService.PublishMembershipCardResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.MainOldMembershipService.MembershipTypeOnDraft;
import cn.com.valralia.tf.MainOldMembershipService.PublishedMembershipInfoBean;
import cn.com.valralia.tf.MainOldMembershipService.PublishedMembershipInfoBeanList;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.membership.adapter.MembershipMyReleaseListAdapter;
import com.ralvevo.haoqiu.activity.membership.listener.ActionPasser;
import com.ralvevo.haoqiu.activity.membership.utils.MembershipRequestUtils;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.event.membership.MemberShipReleaseChangeEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.ListHelper;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.blankj.utilcode.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemberShipMyReleaseListActivity extends BaseActivity implements RecyclerMoreView.OnScrollListener, View.OnClickListener {
    ImageView iv_back;
    RecyclerMoreView recyclerView;

    TextView tv_centerText;
    MembershipMyReleaseListAdapter mAdapter;
    /**
     * Page size used for normal paging; a change refresh asks for the current row count instead.
     */
    public static final int PAGE_MAX_SIZE = 10;
    /**
     * One-based page counter. Scrolling increments it and a refresh resets it to 1; a change
     * refresh leaves it untouched.
     */
    int pageNo = 1;
    /**
     * Set by a change event for one request only. While set, 3026 asks for page 1 with as many
     * rows as are loaded, and doProcessData replaces the rows in place before clearing it.
     */
    private boolean isRefuseFromChange = false;
    SwipeRefreshLayout swiperefresh;
    List<String> deleteShow;
    /**
     * The row chosen for deletion, kept so a successful 13023 can remove that exact object from
     * the adapter.
     */
    private PublishedMembershipInfoBean deleteBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MemberShipMyReleaseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_refreshablel);
        iv_back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerMoreView) findViewById(R.id.recycler_view);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        tv_centerText = (TextView) findViewById(R.id.center_text);
        iv_back.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // handlers receive posted events.
        EventBus.getDefault().register(this);

        deleteShow = new ArrayList<>();
        deleteShow.add(getString(R.string.text_delete));
        initView();
    }

    private void initView() {
        iv_back.setVisibility(View.VISIBLE);
        tv_centerText.setVisibility(View.VISIBLE);
        tv_centerText.setText(getResources().getString(R.string.collection_membership_title));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MembershipMyReleaseListAdapter(this, mActionPasser);
        recyclerView.setOnScrollListener(this);
        recyclerView.setAdapter(mAdapter);
        // Adds a placeholder view that the list helper uses for an empty list.
        ListHelper.addEmptyView(this, recyclerView, R.layout.layout_list_empty_line);
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // A pull-to-refresh restarts paging at page 1; doProcessData clears the spinner when 3026
        // returns.
        swiperefresh.setOnRefreshListener(() -> onRefuse());
        initData();
    }

    private void initData() {
        run(3026);
        showLoadingDialog();
    }

    /**
     * Chooses append or replace from the current page number: page 1 replaces and later pages
     * append. The footer then shows whether more rows can load.
     */
    private void setData(List<PublishedMembershipInfoBean> beanList, boolean hasMore) {
        if (getPageNo() > 1) {
            mAdapter.addData(beanList);
        } else {
            mAdapter.refresh(beanList);
        }
        recyclerView.setFootViewStatus(hasMore, mAdapter.getItemCount());
    }

    /**
     * Single callback for every row action. The adapter passes an action code and the row's
     * PublishedMembershipInfoBean.
     */
    ActionPasser mActionPasser = (code, o) -> {
        PublishedMembershipInfoBean bean = (PublishedMembershipInfoBean) o;
        if (code == 3585) {
            //草稿
            MembershipRequestUtils.getInstance(context, (o1) -> {
                MembershipCardOfOperateType type;
                // BUY_ON_DRAFT maps to buying; any other draft kind is treated as selling.
                if (bean.getInfoOnDraft() == MembershipTypeOnDraft.BUY_ON_DRAFT) {
                    type = MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD;
                } else {
                    type = MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD;
                }
                onRefuse();
                MemberShipReleaseResultActivity.startActivity(context, type, bean.getClubName(), (PublishMembershipCardResultBean) o1);
            }).requestDraftIssue(bean.getCardInfoId());
        } else if (code == 3587) {
            onDelete(bean);
        } else if (code == 3588) {
            //去看分享
            onShare(bean);
        } else if (code == 3590) {
            // Opens the buy or sell card screen for the row; other operate types do nothing.
            if (bean.getOperateType() == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
                MemberShipBuyCardActivity.startActivity(MemberShipMyReleaseListActivity.this, bean.getCardInfoId());
            } else if (bean.getOperateType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                MemberShipSellCardActivity.startActivity(MemberShipMyReleaseListActivity.this, bean.getCardInfoId());
            }
        } else if (code == 3589) {
            // Only a hint is shown for this code; no screen opens.
            ToastUtils.showShort(R.string.text_draft_body_click);
            //草稿 查看资料  和  发布 查看资料
        } else if (code == 3591 || code == 3592 || code == 3593) {
            // Opens the info screen with the row's stored type and state. A DRAFT state there
            // loads the saved draft.
            MemberShipIssueInfoActivity.start(context, bean.getOperateType(), bean.getCardInfoId(), bean.getState());
        } else if (code == 3600) {
            //驳回
            MembershipCardOfOperateType cardType;
            // Rejected rows take their buy or sell type from the draft kind, as in code 3585, not
            // from getOperateType().
            if (bean.getInfoOnDraft() == MembershipTypeOnDraft.BUY_ON_DRAFT) {
                cardType = MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD;
            } else {
                cardType = MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD;
            }
            MemberShipIssueInfoActivity.start(context, cardType, bean.getCardInfoId(), bean.getState());
        }
    };

    /**
     * A user who is not logged in is sent to log in and nothing is shared. Otherwise share data is
     * fetched by card id and shown in a share dialog.
     */
    private void onShare(PublishedMembershipInfoBean bean) {
        if (!UserManager.isLogin(context)) {
            LoginActivity.startIntentActivity(context);
        } else {
            CollectionType collectionType = null;
            // The next three blocks map the operate type to the three share enums; any other type
            // leaves all three null.
            if (bean.operateType == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                collectionType = CollectionType.SELLGOODS;
            } else if (bean.operateType == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
                collectionType = CollectionType.BUYGOODS;
            }

            ShareTypeMsgEnum shareTypeMsgEnum = null;
            if (bean.operateType == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                shareTypeMsgEnum = ShareTypeMsgEnum.SELLGOODS;
            } else if (bean.operateType == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
                shareTypeMsgEnum = ShareTypeMsgEnum.BUYGOODS;
            }

            ShareFrom shareFrom = null;
            if (bean.operateType == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                shareFrom = ShareFrom.SHARE_SELL_GOODS;
            } else if (bean.operateType == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
                shareFrom = ShareFrom.SHARE_BUY_GOODS;
            }

            // Effectively final copies so the lambda below can capture them.
            CollectionType finalCollectionType = collectionType;
            ShareTypeMsgEnum finalShareTypeMsgEnum = shareTypeMsgEnum;
            ShareFrom finalShareFrom = shareFrom;
            GetShareDataUtils.getInstance(this).getShareData(shareFrom, String.valueOf(bean.getCardInfoId()), shareNewBean -> {
                // The dialog opens only when share data arrived; a null result ends silently.
                if (shareNewBean != null) {
                    ShareNewsDialog.showDialog(context, shareNewBean, true, finalCollectionType, TopicShareFromType.FROMBUYMEMBERSHIP
                            , finalShareTypeMsgEnum, finalShareFrom);

                }
            });

        }
    }

    private void onDelete(PublishedMembershipInfoBean bean) {
        // Remembered before the dialogs open, because the delete response only identifies the row
        // through this field.
        deleteBean = bean;
        int cardId = bean.getCardInfoId();
        MembershipCardOfOperateType type = bean.getOperateType();
        DialogManager.showBottomListDialog(this, new OnItemBottomClickInterface() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the sole entry, the delete label passed below; it asks for a
                // second confirmation before the request is sent.
                if (position == 0) {
                    DialogManager.showTwoBtnDialog(MemberShipMyReleaseListActivity.this, new OnTwoBtnDialogListener() {
                        @Override
                        public void onSureClick() {
                            // The card id and type captured when the row was tapped reach
                            // doDataConnection as obj[0] and obj[1].
                            run(13023, cardId, type);
                        }
                    }, R.string.text_tint, R.string.text_member_delete_tip);
                }

            }
        }, getString(R.string.text_delete));


    }


    @Override
    public void onScrollMore() {
        // Short lists skip paging: for example, with 6 rows nothing loads, while with 10 rows
        // pageNo goes from 1 to 2 and page 2 is requested.
        if (mAdapter.getItemCount() <= 6) {//条目较少时不加载更多
            return;
        }
        pageNo++;
        run(3026);

    }

    public void onEventMainThread(OrderRefreshEvent event) {
        // Posted after a draft is saved elsewhere; reloads from page 1 so the new entry appears.
        onRefuse();
    }

    /**
     * Reloads the rows already shown without changing pageNo, so the user's scroll depth is kept.
     */
    public void onEventMainThread(MemberShipReleaseChangeEvent event) {
        isRefuseFromChange = true;
        run(3026);
    }

    /**
     * Resetting pageNo to 1 makes setData replace the list rather than append to it.
     */
    private void onRefuse() {
        pageNo = 1;
        run(3026);
    }


    public int getPageNo() {
        return this.pageNo;
    }


    @Override
    public Object doDataConnection(int requestCode, Object... obj) throws Exception {
        Object session = null;
        switch (requestCode) {
            case 3026:
                PageBean pageBean = new PageBean();
                // A change refresh always starts at page 1 so one request covers every loaded row.
                pageBean.setPageNumber(isRefuseFromChange ? 1 : getPageNo());
                // With an empty adapter this asks for one normal page instead of zero rows.
                pageBean.setRowNumber(isRefuseFromChange && !mAdapter.getData().isEmpty() ? mAdapter.getData().size() : PAGE_MAX_SIZE);
                session = ShowUtil.getMembershipMainInstance().client().getAllPublishedCardInfoList(ShowUtil.getHeadBean(context, null), pageBean);

                break;

            case 13023:
                // Unpacks the arguments in the order onDelete passes them to run.
                int cardInfoId = (int) obj[0];
                MembershipCardOfOperateType type = (MembershipCardOfOperateType) obj[1];
                session = ShowUtil.getMembershipInstance().client().deleteOldMembershipInfoById(ShowUtil.getHeadBean(context, null), cardInfoId, type);
                break;
        }
        return session;
    }

    @Override
    public void doProcessData(int requestCode, Object... obj) {
        switch (requestCode) {
            case 3026:
                PublishedMembershipInfoBeanList infoBeanList = (PublishedMembershipInfoBeanList) obj[1];
                dismissLoadingDialog();
                swiperefresh.setRefreshing(false);
                // In a change refresh the returned rows replace the adapter content, and the
                // footer status is left unchanged.
                if (isRefuseFromChange) {
                    isRefuseFromChange = false;
                    mAdapter.replace(infoBeanList.getMembershipInfoBeanList());
                } else {
                    if (infoBeanList != null) {
                        // hasMore is true only when the page info is present and reports more
                        // rows; a missing page info ends paging.
                        boolean hasMore = (infoBeanList != null && infoBeanList.getPageBean() != null && infoBeanList.getPageBean().isHasMore() ? true : false);
                        setData(infoBeanList.getMembershipInfoBeanList(), hasMore);
                    } else {
                        setData(null, false);
                    }
                }


                break;

            case 13023:
                dismissLoadingDialog();
                swiperefresh.setRefreshing(false);
                AckBean ackBean = (AckBean) obj[1];


                if (ackBean != null && ackBean.isSetSuccess()) {
                    // Removes the remembered row from the adapter's list and redraws, instead of
                    // reloading from the server.
                    mAdapter.getData().remove(deleteBean);
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showShort(ackBean.getSuccess().getMsg());
                } else if (ackBean != null && ackBean.isSetErr()) {
                    ToastUtils.showShort(ackBean.getErr().getErrorMsg());
                }
                break;

        }
    }

    @Override
    public void doProcessError(int requestCode, String errStr) {
        super.doProcessError(requestCode, errStr);
        dismissLoadingDialog();

        switch (requestCode) {
            case 3026:
                // A failed page load goes through the same setData path as an empty result.
                setData(null, false);
                // 继续执行下方的处理
            case 13023:
                swiperefresh.setRefreshing(false);
                ToastUtils.showShort(errStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the closed screen stops receiving events.
        EventBus.getDefault().unregister(this);

    }
}
