/*
 * A loading screen that fetches a circle's detail and then opens the member or non-member detail
 * screen. The intent carries a type, which defaults to 1807, plus a title, the circle id and an
 * inviting member id. With a network, the screen records the device location and runs the type as
 * a request flag; only 1807 makes the detail call. A good reply is stored in the
 * CircleDetailEntity singleton, the matching detail screen is started, and this one finishes
 * without animation. A missing reply, an error, or a reply without a circle leaves the empty view
 * showing, and tapping it retries.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CircleDetailLoadingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the three starters and initData.
     */
    public static final String TYPE = "type";
    public static final String CENTERCONTENT = "centerContent";
    public static final String CIRCLEID = "circleId";
    public static final String INVITEMEMBER = "inviteMemberId";

    private int type;

    ImageView mBack;

    TextView mCenterText;

    LinearLayout mLlNoneData;

    TextView mTitlebarRightBtn;

    TextView mTvNoneDate;

    private int circleId;

    private Location mLocation;

    private int inviteMemberId;

    /**
     * The only starter that sets type and title. The two below leave type at its default of 1807
     * and use the default title.
     */
    public static void startIntentActivity(Context context, int type, String name, int circleId) {
        Intent intent = new Intent(context, CircleDetailLoadingActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(CENTERCONTENT, name);
        intent.putExtra(CIRCLEID, circleId);
        context.startActivity(intent);
    }

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleDetailLoadingActivity.class);
        intent.putExtra(CIRCLEID, circleId);
        context.startActivity(intent);
    }

    public static void startIntentActivity(Context context, int circleId, int inviteMemberId) {
        Intent intent = new Intent(context, CircleDetailLoadingActivity.class);
        intent.putExtra(CIRCLEID, circleId);
        intent.putExtra(INVITEMEMBER, inviteMemberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        mBack.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Any type other than 1807 skips the toolbar setup and makes doDataConnection return null,
        // so the reply is null and the empty view is shown.
        type = getIntent().getIntExtra(TYPE, 1807);
        String centerContent = getIntent().getStringExtra(CENTERCONTENT);
        if (TextUtils.isEmpty(centerContent))
            centerContent = "圈子详情";
        // Both ids fall back to -1 when absent and are passed on unchanged.
        circleId = getIntent().getIntExtra(CIRCLEID, -1);
        inviteMemberId = getIntent().getIntExtra(INVITEMEMBER, -1);

        if (type == 1807) {
            AndroidUtils.initToolBar(mBack, mCenterText, centerContent, null, null);
        }

        // With no network the empty view is shown; tapping it retries through onClick.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogManager.dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {
            // The device location from the app object is sent along with the detail request.
            mLocation = new Location();
            mLocation.latitude = app.getLatitude();
            mLocation.longitude = app.getLongitude();
            DialogManager.showLoadingDialogWithMessage("正在加载...");
            run(type);
        }
    }

    @Override
    public Object doDataConnection(int flag, Object... objects) throws Exception {
        if (flag == 1807)
            return ShowUtil.getTFCircleInstance().client().getCircleDetail(ShowUtil.getHeadBean(this, null), mLocation, circleId);
        else
            return null;
    }

    @Override
    public void doProcessData(int flag, Object... o) {
        super.doProcessData(flag, o);
        if (flag == 1807) {
            // The reply is read from o[1]; a null reply shows the empty view.
            CircleDetailBean tfResult = (CircleDetailBean) o[1];
            DialogManager.dismissLoadingDialog();
            if (tfResult == null) {
                mLlNoneData.setVisibility(View.VISIBLE);
                return;
            }
            if (tfResult.getErr() != null) {
                mLlNoneData.setVisibility(View.VISIBLE);
                ToastUtil.show(tfResult.getErr().getErrorMsg());
            } else {
                // The singleton is filled before the next screen starts, so it holds this reply
                // when that screen opens.
                CircleDetailEntity entity = CircleDetailEntity.getInstance();
                entity.setCircleDetailBean(tfResult);
                entity.setHasCheckIn(tfResult.isHasCheckIn());
                CircleSimpleBean mCircle = tfResult.getCircle();
                if (mCircle != null) {
                    if (tfResult.isIsMember()) {
                        mLlNoneData.setVisibility(View.GONE);
                        entity.setCircleSimpleBean(mCircle);
                        // Join and privacy types are stored as their int values, or -1 when the
                        // enum is null.
                        entity.setJoinType(mCircle.getJoinType() != null ? mCircle.getJoinType().getValue() : -1);
                        entity.setPrivacyType(mCircle.getPrivacyType() != null ? mCircle.getPrivacyType().getValue() : -1);
                        // Members go to the detail screen; others go to the non-member screen
                        // together with the inviting member id, which is -1 when none was given.
                        CircleDetailActivity.startIntentActivity(this, mCircle.getCircleId());
                        overridePendingTransition(0, 0);
                    } else {
                        CircleDetailNoJoinActivity.startIntentActivity(this, mCircle.getCircleId(), inviteMemberId);
                        overridePendingTransition(0, 0);
                    }
                    DialogManager.dismissLoadingDialog();

                    // Finishing here means that pressing back on the next screen skips this
                    // loading screen.
                    finish();
                } else {
                    mLlNoneData.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void doProcessError(int code, String errorMessage) {
        super.doProcessError(code, errorMessage);
        // Both the round loading dialog and the DialogManager dialog are dismissed so that neither
        // stays up after an error.
        AndroidUtils.dismissRoundLoadingDialog();
        DialogManager.dismissLoadingDialog();
        mLlNoneData.setVisibility(View.VISIBLE);
        ToastUtil.show(errorMessage);
    }

    /**
     * Runs flag 2 once the 1807 reply has been handled. In this class doDataConnection returns
     * null for flag 2, and doProcessData does nothing with it.
     */
    @Override
    public void afterProcess(int tag, Object... objects) {
        super.afterProcess(tag, objects);
        if (tag == 1807)
            run(2);
    }

    /**
     * Overriding finish removes the exit animation for every finish call, including the one after
     * forwarding.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Closes the loading dialog first so that it does not stay over the previous screen.
        DialogManager.dismissLoadingDialog();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                } else {
                    // A retry sends the same type as the first attempt and shows the loading
                    // dialog again.
                    mLlNoneData.setVisibility(View.VISIBLE);
                    DialogManager.showLoadingDialogWithMessage("正在加载...");
                    run(type);
                }
                break;
            default:
                break;
        }
    }
}
