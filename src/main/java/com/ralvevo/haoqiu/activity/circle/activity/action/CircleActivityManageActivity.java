/*
 * Screen for managing one circle activity, which arrives as a serialized CircleActivityEditEntity
 * under the key circleActivityEditEntity. Edit opens the publish screen with the entity's detail
 * bean. Close checks the network, asks for confirmation and then runs request code 1831; that same
 * code selects the close call in doDataConnection and the result handling in doProcessData. A
 * successful close finishes the detail screen, posts a list-refresh event on EventBus and finishes
 * this screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.AckBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleActivityEditEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityListUpdateEvent;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;

import de.greenrobot.event.EventBus;

/**
 * 球圈活动管理页面
 */

public class CircleActivityManageActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and they are null before that.
     */
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.center_text)
    TextView mCenterText;
    @Bind(R.id.tv_edit_activity)
    TextView mTvEditActivity;
    @Bind(R.id.tv_close_activity)
    TextView mTvCloseActivity;

    /**
     * Set in initData from the intent extra; both the close request and the edit button read it.
     */
    private CircleActivityEditEntity mActivityEditEntity;

    /**
     * 进入该页面的方法
     *
     * @param context
     */
    public static void startIntentActivity(Context context, CircleActivityEditEntity circleActivityEditEntity) {
        Intent intent = new Intent(context, CircleActivityManageActivity.class);
        // The key must match the one initData passes to getSerializableExtra.
        intent.putExtra("circleActivityEditEntity", circleActivityEditEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the window background before super.onCreate removes the default window
        // drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_manage);
        //注入ByterKnife
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        AndroidUtils.initToolBar(mBack, mCenterText, "活动管理", null, null);
        mActivityEditEntity = new CircleActivityEditEntity();
        // The extra replaces the entity created on the line above.
        mActivityEditEntity = (CircleActivityEditEntity) getIntent().getSerializableExtra("circleActivityEditEntity");
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object object = null;
        switch (type) {
            //关闭活动
            case 1831:
                // The activity is closed by the entity's activity id; any other type leaves object
                // null.
                object = ShowUtil.getTFCircleToolsInstance().client().closeActivity(ShowUtil.getHeadBean(this, null), mActivityEditEntity.getActivityId());
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        dismissLoadingDialog();
        switch (type) {
            case 1831:
                // The ack is read from values[1]. A null ack, an ack carrying an error, and a
                // success each produce their own toast, and only success goes on past this point.
                AckBean ackBean = (AckBean) values[1];
                if (ackBean == null) {
                    ShowUtil.showToast(context, "关闭失败");
                    return;
                }
                if (ackBean.getErr() != null) {
                    ShowUtil.showToast(context, ackBean.getErr().getErrorMsg());
                    return;
                }
                // After the success toast, the detail screen is finished, lists are told to
                // refresh, and then this screen finishes.
                ShowUtil.showToast(context, "关闭成功");
                //关闭活动详细页
                AppManager.getAppManager().finishActivity(CircleActivityDetailActivity.class);
                //发送请求刷新活动列表事件
                EventBus.getDefault().post(new CircleActivityListUpdateEvent());
                finish();
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        // Any request error hides the loading dialog opened by the confirm click and shows the
        // message unchanged.
        super.doProcessError(type, errorMsg);
        dismissLoadingDialog();
        ShowUtil.showToast(context, errorMsg);
    }

    @OnClick({R.id.back, R.id.tv_edit_activity, R.id.tv_close_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit_activity:
                CircleActivityPublishActivity.startIntentActivity(this, 1, 1, mActivityEditEntity.getActivityDetailBean());
                break;
            case R.id.tv_close_activity:
                // Without a network, the confirmation dialog is not offered at all.
                if (!AndroidUtils.isNetworkAvailable(this)) {
                    ShowUtil.showToast(this, R.string.network_connection_msg);
                    return;
                }
                // Only the right button has a handler. It shows the loading dialog and starts
                // request 1831, and that dialog is later dismissed in doProcessData or
                // doProcessError.
                new TwoButtonTipDialog(this, "你确定关闭活动吗?",
                        new TwoButtonTipDialog.OnViewClickListener() {

                            @Override
                            public void onRightClick() {
                                showLoadingDialog();
                                run(1831);
                            }
                        });
                break;
        }
    }
}
