/*
 * Shows one membership-card order's details, loaded by order id and rendered into four section
 * layouts (head, buyer, money, buttons). Every load goes through run with
 * REQUEST_CODE_ORDER_DETAIL_INFO: doDataConnection makes the remote call, and doProcessData or
 * doProcessError then shows either the filled sections or the empty view. Loads start on create,
 * on pull-to-refresh, on a tap on the empty view, and on two EventBus events. For those events the
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipOrderDetailBtnLayout;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipOrderDetailBuyerLayout;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipOrderDetailHeadLayout;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipOrderDetailMoneyLayout;
import com.ralvevo.haoqiu.event.membership.MemberShipOrderChangeEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.blankj.utilcode.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class MemberShipOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final int REQUEST_CODE_ORDER_DETAIL_INFO = 13028;
    /**
     * Extra key shared by start and onCreate; a caller that skips start and omits this extra
     * leaves orderId at 0.
     */
    private static final String TAG_PASS = "orderId";
    RefreshLayout refresh;
    LinearLayout centerPart;
    View emptyView;
    MembershipOrderDetailBtnLayout itemBtn;
    MembershipOrderDetailHeadLayout itemHead;
    MembershipOrderDetailBuyerLayout itemMemberInfo;
    MembershipOrderDetailMoneyLayout itemMoneyInfo;
    int orderId;
    /**
     * Holds the last detail that loaded without error; it is replaced only on success, so a failed
     * reload keeps the earlier value.
     */
    OrderDetailInfoBean mBean;

    public static void start(Activity from, int orderId) {
        Intent intent = new Intent(from, MemberShipOrderDetailActivity.class);
        intent.putExtra(TAG_PASS, orderId);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so the order events below can trigger reloads; this
        // registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        orderId = getIntent().getIntExtra(TAG_PASS, 0);
        setContentView(R.layout.activity_ershou_order_detail);
        centerPart = (LinearLayout) findViewById(R.id.center_part);
        emptyView = findViewById(R.id.empty);
        itemBtn = (MembershipOrderDetailBtnLayout) findViewById(R.id.item_btn);
        itemHead = (MembershipOrderDetailHeadLayout) findViewById(R.id.item_head);
        itemMemberInfo = (MembershipOrderDetailBuyerLayout) findViewById(R.id.item_member_info);
        itemMoneyInfo = (MembershipOrderDetailMoneyLayout) findViewById(R.id.item_money_info);
        refresh = (RefreshLayout) findViewById(R.id.refresh);
        // Only the empty view's retry target uses this activity as its click listener, so onClick
        // always means a retry; back has its own listener.
        findViewById(R.id.empty_click).setOnClickListener(this);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.center_text)).setText(R.string.text_commodity_order_detail);
        refresh.setColorSchemeResources(R.color.blue_font_color);
        refresh.setOnRefreshListener(this);
        // The dialog is dismissed in both doProcessData and doProcessError, so each load shown
        // with it must end in one of them.
        showLoadingDialog();
        run(REQUEST_CODE_ORDER_DETAIL_INFO);
    }

    /**
     * Shows either the four detail sections or the empty view, never both at once.
     */
    private void showEmpty(boolean empty) {
        itemHead.setVisibility(empty ? View.GONE : View.VISIBLE);
        itemMemberInfo.setVisibility(empty ? View.GONE : View.VISIBLE);
        itemMoneyInfo.setVisibility(empty ? View.GONE : View.VISIBLE);
        itemBtn.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void setData(OrderDetailInfoBean bean) {
        // Null is ignored, so the failure branches' setData(null) leaves the hidden sections
        // holding their previous content.
        if (bean == null)
            return;
        itemHead.fillData(bean);
        itemMemberInfo.fillData(bean);
        itemMoneyInfo.fillData(bean);
        itemBtn.fillData(bean);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        switch (requestCode) {
            case REQUEST_CODE_ORDER_DETAIL_INFO:
                return ShowUtil.getMembershipDetailInstance().client().getOrderDetailInfoByOrderId(ShowUtil.getHeadBean(this, null), orderId);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        switch (requestCode) {
            case REQUEST_CODE_ORDER_DETAIL_INFO:
                // Stops both the pull-to-refresh spinner and the dialog, whichever trigger started
                // the load.
                refresh.setRefreshing(false);
                dismissLoadingDialog();
                // The result is read from params[1]; null means nothing came back, while
                // isSetError marks a server error whose message is shown.
                OrderDetailInfoBean bean = (OrderDetailInfoBean) params[1];
                if (bean == null) {
                    showEmpty(true);
                    setData(null);
                    ToastUtils.showShort(R.string.network_loading_failed);
                } else if (bean.isSetError()) {
                    showEmpty(true);
                    setData(null);
                    ToastUtils.showShort(bean.getError().getErrorMsg());
                } else {
                    showEmpty(false);
                    mBean = bean;
                    setData(bean);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errId) {
        switch (requestCode) {
            case REQUEST_CODE_ORDER_DETAIL_INFO:
                refresh.setRefreshing(false);
                dismissLoadingDialog();
                showEmpty(true);
                setData(null);
                ToastUtils.showShort(errId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        showLoadingDialog();
        run(REQUEST_CODE_ORDER_DETAIL_INFO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // No loading dialog here because the refresh layout shows its own spinner.
        run(REQUEST_CODE_ORDER_DETAIL_INFO);
    }

    public void onEventMainThread(OrderRefreshEvent event) {
        run(REQUEST_CODE_ORDER_DETAIL_INFO);
    }

    public void onEventMainThread(MemberShipOrderChangeEvent event) {
        // Reloads only when the changed order is this one, e.g. changeId 42 with orderId 42;
        // OrderRefreshEvent above reloads unconditionally.
        if (orderId == event.changeId) {
            run(REQUEST_CODE_ORDER_DETAIL_INFO);
        }
    }
}
