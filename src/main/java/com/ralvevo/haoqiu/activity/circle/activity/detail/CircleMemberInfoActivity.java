/*
 * Shows one circle member's profile and lets the viewer edit their own remark and phone, promote
 * or demote the member, or report them. The screen opens through startIntentActivity with a circle
 * id and a member id. onCreate reads the cached circle detail from a shared singleton and loads
 * the profile only when that detail exists. Every server call goes through run(what) with one of
 * four codes: 1814 loads the profile, 1815 toggles admin status, 1821 saves the remark and phone,
 * and 1822 files a report. doDataConnection issues the call for each code, and doProcessData reads
 * the result from param[1]. The click handlers and onActivityResult set shared fields before
 * calling run, so doDataConnection reads them.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberProfile;
import cn.com.valralia.tf.circle.CircleMemberProfileDetail;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.layout.CommonHeadImgLayout;
import com.ralvevo.haoqiu.activity.coach.SingleLineActivity;
import com.ralvevo.haoqiu.activity.user.RemarkActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserBase;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 圈子成员资料
 */
public class CircleMemberInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(CircleMemberInfoActivity.class);

    /**
     * The extra keys used here must match the ones checkNetwork reads back; a missing extra
     * becomes -1 there.
     */
    public static void startIntentActivity(Context context, int circleId, int memberId) {
        Intent intent = new Intent(context, CircleMemberInfoActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("member_id", memberId);
        context.startActivity(intent);
    }

    /**
     * Holds the circle detail cached by CircleDetailEntity, which gives the viewer's own role in
     * the circle. initData depends on it, so no load starts when it is null.
     */
    private CircleDetailBean mCircleDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_member_info);
        initView();
        mCircleDetailBean = CircleDetailEntity.getInstance().getCircleDetailBean();
        // Without cached circle detail, no request is made and the layout stays as inflated.
        if (mCircleDetailBean != null) {
            checkNetwork();
        }
    }

    ImageView mBack;
    Button mBtnSettingAdmin;
    TextView mCenterText;
    ImageView mIvPhone;
    ImageView mIvRemark;
    CommonHeadImgLayout mLayoutCircleMemberInfo;
    LinearLayout mLlCircleMemberInfo;
    LinearLayout mLlNoneData;
    LinearLayout mLlPhone;
    LinearLayout mLlRemark;
    TextView mTvHandicap;
    TextView mTvJoinTime;
    TextView mTvNoneDate;
    TextView mTvPhone;
    TextView mTvRemark;
    TextView mTvReport;

    /**
     * Id of the member being shown, compared against the logged-in member id to decide which rows
     * are editable.
     */
    private int memberId;

    private void initView() {
        mBack = findViewById(R.id.back);
        mBtnSettingAdmin = findViewById(R.id.btn_setting_admin);
        mCenterText = findViewById(R.id.center_text);
        mIvPhone = findViewById(R.id.iv_phone);
        mIvRemark = findViewById(R.id.iv_remark);
        mLayoutCircleMemberInfo = findViewById(R.id.layout_circle_member_info);
        mLlCircleMemberInfo = findViewById(R.id.ll_circle_member_info);
        mLlNoneData = findViewById(R.id.ll_none_data);
        mLlPhone = findViewById(R.id.ll_phone);
        mLlRemark = findViewById(R.id.ll_remark);
        mTvHandicap = findViewById(R.id.tv_handicap);
        mTvJoinTime = findViewById(R.id.tv_join_time);
        mTvNoneDate = findViewById(R.id.tv_none_date);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvRemark = findViewById(R.id.tv_remark);
        mTvReport = findViewById(R.id.tv_report);

        // onClick dispatches on view id, so each view registered here needs a matching case there.
        mBack.setOnClickListener(this);
        findViewById(R.id.layout_circle_member_info).setOnClickListener(this);
        findViewById(R.id.ll_none_data).setOnClickListener(this);
        findViewById(R.id.ll_remark).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        findViewById(R.id.btn_setting_admin).setOnClickListener(this);
        AndroidUtils.initToolBar(mBack, mCenterText, "成员资料", null, null);
    }

    private int circleId;
    private CircleMemberProfile mCircleMemberProfile;

    /**
     * Reads the ids from the intent, sets which rows are editable, then starts the profile load or
     * shows the retry panel.
     */
    private void checkNetwork() {
        Intent intent = getIntent();
        circleId = intent.getIntExtra("circleId", -1);
        memberId = intent.getIntExtra("member_id", -1);
        // Remark and phone are editable only on the viewer's own profile. For example, if memberId
        // equals the logged-in id, both rows are clickable and their edit icons show. Otherwise
        // the icons become INVISIBLE, so the layout keeps their space.
        mLlRemark.setEnabled(memberId == UserManager.getMemberId(this));
        mLlPhone.setEnabled(memberId == UserManager.getMemberId(this));
        mIvRemark.setVisibility(memberId == UserManager.getMemberId(this) ? View.VISIBLE : View.INVISIBLE);
        mIvPhone.setVisibility(memberId == UserManager.getMemberId(this) ? View.VISIBLE : View.INVISIBLE);
        // When offline, the no-data panel appears, and tapping it retries request 1814.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {
            // This round dialog is the one the 1814 branch of doProcessData dismisses.
            AndroidUtils.showRoundLoadingDialog(this);
            run(1814);
        }
    }

    /**
     * Runs the service call for a request code and returns its raw result. An unknown code returns
     * null.
     */
    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object result = null;
        switch (what) {
            case 1814:
                CircleMemberService.Iface client1 = ShowUtil.getTFCircleMemberInstance().client();
                result = client1.getMemberProfile(ShowUtil.getHeadBean(this, null), circleId, memberId);
                break;
            case 1815:
                CircleMemberService.Iface client = ShowUtil.getTFCircleMemberInstance().client();
                result = client.setCircleAdmin(ShowUtil.getHeadBean(this, null), circleId, memberId,
                        (mMemberType == CircleMemberType.admin) ? false : true);
                break;
            case 1821: //修改备注和电话
                CircleMemberService.Iface updateCircleProfile = ShowUtil.getTFCircleMemberInstance().client();
                result = updateCircleProfile.updateCircleProfile(ShowUtil.getHeadBean(this, null), circleId,
                        TextUtils.isEmpty(reMark) ? userName : reMark, mobilePhone);
                break;
            case 1822:
                result = UserService.addUserReport(AndroidUtils.getImeiId(this), UserManager.getSessionId(this),
                        report_reason, 1, memberId);
                break;
        }
        return result;
    }

    /**
     * These fields carry input from the UI handlers into doDataConnection and doProcessData, so
     * they must be set before run.
     */
    private String reMark = "";
    private String userName = "";
    private String mobilePhone = "";
    private String report_reason = "";
    private CircleMemberType mMemberType;

    @Override
    public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        // The plain loading dialog, shown by requestData, is dismissed for every code. The round
        // one from checkNetwork is dismissed only in the 1814 branch.
        dismissLoadingDialog();
        boolean isSuccess;
        switch (what) {
            case 1814:
                AndroidUtils.dismissRoundLoadingDialog();
                CircleMemberProfileDetail memberProfileDetail = (CircleMemberProfileDetail) param[1];
                // A null profile response leaves the retry panel visible so the user can reload.
                if (memberProfileDetail == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    return;
                }
                if (memberProfileDetail.getErr() != null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    ToastUtil.show(memberProfileDetail.getErr().getErrorMsg());
                } else {
                    mCircleMemberProfile = memberProfileDetail.getCircleMemberProfile();
                    // A response with neither an error nor a profile returns without hiding the
                    // retry panel or filling any view.
                    if (mCircleMemberProfile == null) {
                        return;
                    }
                    mLlNoneData.setVisibility(View.GONE);
                    // Keeping the loaded remark and phone means an edit to one of them sends the
                    // other unchanged in request 1821.
                    reMark = mCircleMemberProfile.getRemark();
                    mobilePhone = mCircleMemberProfile.getMobilePhone();
                    initData(mCircleMemberProfile);
                }
                break;
            case 1815:
                AckBean ackBean = (AckBean) param[1];
                // A null acknowledgement gets a generic failure toast. afterProcess still decides
                // whether to reload.
                if (ackBean == null) {
                    ToastUtil.show("操作失败,请重试...");
                    return;
                }
                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                } else {
                    ToastUtil.show("操作成功!");
                }
                break;
            case 1821:
                AckBean ackBean2 = (AckBean) param[1];
                if (ackBean2 == null) {
                    ToastUtil.show("修改失败");
                    return;
                }
                if (ackBean2.getErr() != null) {
                    ToastUtil.show(ackBean2.getErr().getErrorMsg());
                } else {
                    // Shows the values just saved, using the same nickname fallback for an empty
                    // remark as the request did.
                    mTvPhone.setText(mobilePhone);
                    mTvRemark.setText(StringUtils.isEmpty(reMark) ? userName : reMark);
                    ToastUtil.show("修改成功!");
                }
                break;
            case 1822:
                isSuccess = false;
                try {
                    // Casting a null or non-boolean result throws, which is logged and treated as
                    // failure, so no toast appears.
                    isSuccess = (boolean) param[1];
                } catch (Exception e) {
                    GLog.e();
                }
                if (isSuccess) {
                    ToastUtil.show(getResources().getString(R.string.text_report_successed));
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        // Both loading dialogs are dismissed here because the failed request may have shown either
        // one.
        super.doProcessError(what, error);
        AndroidUtils.dismissRoundLoadingDialog();
        dismissLoadingDialog();
        ToastUtil.show(error);
    }

    /**
     * After request 1815, the profile is reloaded so the role badge and admin button show the new
     * role. The reload is skipped when offline.
     */
    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
        switch (what) {
            case 1815:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                run(1814);
                break;
        }
    }

    /**
     * Fills the header, role badge, report link, admin button and detail rows, then reveals the
     * info section.
     */
    private void initData(CircleMemberProfile circleMemberProfile) {
        mLayoutCircleMemberInfo.setHeadHeight(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px));
        mLayoutCircleMemberInfo.setHeadWidth(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px));
        mLayoutCircleMemberInfo.getTVName().setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mLayoutCircleMemberInfo.setShowHomepage(true);
        // circleMemberType is the viewer's role, taken from the cached circle detail, while
        // mMemberType is the shown member's role from the profile.
        CircleMemberType circleMemberType = mCircleDetailBean.getCircleMemberType();
        mMemberType = circleMemberProfile.getMemberType();
        // A creator gets one badge and an admin gets another. Ordinary members show no badge.
        if (mMemberType == CircleMemberType.creator) {
            mLayoutCircleMemberInfo.setShowMake(true);
            mLayoutCircleMemberInfo.setMake("圈主");
            mLayoutCircleMemberInfo.setMakeBg(R.drawable.bg_radius_b0caff);
        } else if (mMemberType == CircleMemberType.admin) {
            mLayoutCircleMemberInfo.setShowMake(true);
            mLayoutCircleMemberInfo.setMake("管理");
            mLayoutCircleMemberInfo.setMakeBg(R.drawable.bg_radius_61d167);
        } else {
            mLayoutCircleMemberInfo.setShowMake(false);
        }
        // The report link shows only when the profile has a user and that user is not the viewer.
        mTvReport.setVisibility(
                mCircleMemberProfile.getUser() != null && mCircleMemberProfile.getUser().getMemberId() != UserManager.getMemberId(CircleMemberInfoActivity.this) ?
                        View.VISIBLE : View.GONE);
        // Only a creator viewer gets button text. For example, a creator viewing an admin sees a
        // grey cancel-admin button, and viewing a member sees a blue set-admin button.
        if (circleMemberType == CircleMemberType.creator && mMemberType == CircleMemberType.admin) {
            mBtnSettingAdmin.setText("取消管理员");
            mBtnSettingAdmin.setBackgroundResource(R.drawable.bg_circle_button_8radius_999999);
        } else if (circleMemberType == CircleMemberType.creator && mMemberType == CircleMemberType.member) {
            mBtnSettingAdmin.setText("设置管理员");
            mBtnSettingAdmin.setBackgroundResource(R.drawable.bg_circle_button_8radius_249df3);
        }
        // Visible only for a creator viewer whose role differs from the member's, so a creator
        // viewing their own profile sees no button.
        mBtnSettingAdmin.setVisibility(circleMemberType != mMemberType && circleMemberType == CircleMemberType.creator ? View.VISIBLE : View.GONE);
        User user = circleMemberProfile.getUser();
        if (user != null) {
            userName = user.getNick();
            mLayoutCircleMemberInfo.setHeadData(user);
            mLayoutCircleMemberInfo.setName(user.getNick());
            // A failure while setting the gender is logged so the remaining fields are still
            // filled.
            try {
                mLayoutCircleMemberInfo.setGender(user.getGender());
            } catch (Throwable e) {
                log.error(e.getMessage(), e);
            }
            mLayoutCircleMemberInfo.setLocation(user.getCity());
            // Concatenating with an empty string turns the handicap into text before it is set.
            mTvHandicap.setText("" + user.getHandicap());
            // A remark the viewer holds locally for this member takes precedence over the one in
            // the server profile.
            mTvRemark.setText(UserManager.getNameRemark(memberId) == null ? circleMemberProfile.getRemark() : UserManager.getNameRemark(memberId));
            mTvPhone.setText(circleMemberProfile.getMobilePhone());
            mTvJoinTime.setText(circleMemberProfile.getJoinTime());
        }
        // The info section is revealed even when the profile has no user, in which case the detail
        // rows stay unfilled.
        mLlCircleMemberInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_setting_admin:
                // Without a user in the loaded profile, the confirmation text has no nickname, so
                // nothing happens.
                if (mCircleMemberProfile.getUser() == null) {
                    return;
                }
                // The dialog wording depends on the current role, but both confirmations send
                // request 1815, which decides the direction from mMemberType.
                if (mMemberType == CircleMemberType.admin) {
                    DialogManager.showTwoBtnDialog(this, new OnTwoBtnDialogListener() {
                        @Override
                        public void onSureClick() {
                            requestData(1815);
                        }
                    }, "确认取消" + mCircleMemberProfile.getUser().getNick() + "的管理员身份吗?");
                } else if (mMemberType == CircleMemberType.member) {
                    DialogManager.showTwoBtnDialog(this, new OnTwoBtnDialogListener() {
                        @Override
                        public void onSureClick() {
                            requestData(1815);
                        }
                    }, "确认将" + mCircleMemberProfile.getUser().getNick() + "设置为管理员吗?");
                }
                break;
            case R.id.layout_circle_member_info:
                UserMainActivity.startUserMainActivity(this, memberId);
                break;
            case R.id.ll_none_data:
                // Retries the profile load. Unlike checkNetwork, it checks no network state and
                // shows no loading dialog here.
                againWork();
                run(1814);
                break;
            case R.id.ll_phone:
                // Opens the single-line editor pre-filled with the displayed phone. Request code
                // 12003 is matched in onActivityResult.
                SingleLineActivity.startIntentActivityForResult(this, true, false,
                        true, "phone", 11, 12003,
                        "请输入您的电话号码", "联系方式", mTvPhone.getText().toString());
                break;
            case R.id.ll_remark:
                Intent intent = new Intent(context, RemarkActivity.class);
                // Passes the member id and current remark to the remark editor, whose result
                // returns under request code 12002.
                UserBase userBase = new UserBase();
                userBase.setMember_id(memberId);
                userBase.setDisplay_name(reMark);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBase", userBase);
                intent.putExtras(bundle);
                startActivityForResult(intent, 12002);
                break;
            case R.id.tv_report:
                getReason();
                break;
            default:
                break;
        }
    }


    /**
     * Checks the network before any user-triggered request. Offline, it only shows a toast.
     * Otherwise the plain loading dialog is shown, and doProcessData or doProcessError dismisses
     * it.
     */
    private void requestData(int what) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }
        showLoadingDialog();
        run(what);
    }

    /**
     * Shows a full-width bottom sheet with five fixed report reasons. Choosing one stores its text
     * and sends request 1822.
     */
    private void getReason() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        View view = View.inflate(this, R.layout.user_report, null);
        builder.setContentView(view);
        final BottomDialog dialog = builder.create();

        Window window = dialog.getWindow();
        // If the dialog has no window, the sheet is never shown and no listeners are attached.
        if (window != null) {
            WindowManager.LayoutParams params = window
                    .getAttributes();
            params.width = ScreenUtils.getScreenWidth(this);
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);// 添加动画
            dialog.show();// 显示对话框
            // Gravity is applied after show, on the same window whose width and animation were set
            // before showing.
            window.setGravity(Gravity.BOTTOM);

            TextView tv_reason1 = (TextView) view.findViewById(R.id.tv_reason1);
            TextView tv_reason2 = (TextView) view.findViewById(R.id.tv_reason2);
            TextView tv_reason3 = (TextView) view.findViewById(R.id.tv_reason3);
            TextView tv_reason4 = (TextView) view.findViewById(R.id.tv_reason4);
            TextView tv_reason5 = (TextView) view.findViewById(R.id.tv_reason5);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

            tv_reason1.setText(getResources().getString(R.string.text_report_reason1));
            tv_reason2.setText(getResources().getString(R.string.text_report_reason2));
            tv_reason3.setText(getResources().getString(R.string.text_report_reason3));
            tv_reason4.setText(getResources().getString(R.string.text_report_reason4));
            tv_reason5.setText(getResources().getString(R.string.text_report_reason5));

            // Every reason handler closes the sheet first, then sets report_reason before
            // requestData, because doDataConnection reads that field.
            tv_reason1.setOnClickListener(v -> {
                dialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason1);
                requestData(1822);
            });

            tv_reason2.setOnClickListener(v -> {
                dialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason2);
                requestData(1822);
            });

            tv_reason3.setOnClickListener(v -> {
                dialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason3);
                requestData(1822);
            });

            tv_reason4.setOnClickListener(v -> {
                dialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason4);
                requestData(1822);
            });

            tv_reason5.setOnClickListener(v -> {
                dialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason5);
                requestData(1822);
            });
            // Cancelling only closes the sheet and sends nothing.
            tv_cancel.setOnClickListener(v -> dialog.dismiss());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor result changes nothing and triggers no request.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 12002:
                if(data!=null){
                    // Stores the new remark and saves it along with the current phone.
                    // requireNonNull throws if the result carries no extras.
                    reMark = Objects.requireNonNull(data.getExtras()).getString("name_remark");
                    requestData(1821);
                }
                break;
            case 12003:
                if (data != null) {
                    // Stores the new phone and saves it along with the current remark through the
                    // same request 1821.
                    mobilePhone = Objects.requireNonNull(data.getExtras()).getString("content");
                    requestData(1821);
                }
                break;
            default:
                break;
        }
    }
}
