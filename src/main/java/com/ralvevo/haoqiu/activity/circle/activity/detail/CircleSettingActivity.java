/*
 * Shows a circle's settings screen: it opens the info, join-verification, privacy and report
 * screens, shares the circle, and lets the user leave the circle. The circle beans come from the
 * CircleDetailEntity singleton, while the creator id, circle id and member type come from the
 * intent extras. Share data is fetched early in initData and cached in mShareResult, and the share
 * click reuses it. Leaving the circle goes from the confirm dialog to run(1813), then to
 * doDataConnection for the server call, then to doProcessData. There the server reply is checked,
 * the IM group data is removed, and related screens are closed.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleMemberType;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.message.CircleMoreDetailsActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleJoinExitEvent;
import com.ralvevo.haoqiu.activity.circle.event.GroupKickMemberEvent;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CircleSettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    LinearLayout mLlCircleSettingPrivacy;
    LinearLayout mLlCircleSettingVerification;
    TextView mTvCircleSettingExit;
    TextView mTvCircleSettingInfo;
    TextView mTvCircleSettingPrivacy;
    TextView mTvCircleSettingReport;
    TextView mTvCircleSettingShare;
    TextView mTvCircleSettingVerification;

    /**
     * Cached share content; it stays null until a fetch returns a non-null result, and while null
     * each share click fetches again.
     */
    private ShareListResult mShareResult;
    /**
     * Filled from the intent extras in initData (-1 when an extra is absent), and stays 0 when
     * initData is skipped.
     */
    private int createId;
    private int circleId;
    private int circleMemberType;
    /**
     * True only for creator or admin member types; passed on to the info screen.
     */
    private boolean isCanChange = false;
    /**
     * Snapshot of the singleton's detail bean; when null, onCreate skips initData and
     * doProcessData refuses to report a successful exit.
     */
    private CircleDetailBean mCircleDetailBean;
    /**
     * Supplies the group chat id used after a successful exit to clean up IM data.
     */
    private CircleSimpleBean simpleBean;

    /**
     * The extra keys written here must match the keys read in initData, or the values fall back to
     * -1.
     */
    public static void startIntentActivity(Context context, int createId, int circleId, int memberType) {
        Intent intent = new Intent(context, CircleSettingActivity.class);
        intent.putExtra("createId", createId);
        intent.putExtra("circleId", circleId);
        intent.putExtra("memberType", memberType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_circle_setting);
        mBack = findViewById(R.id.back);
        mCenterText = findViewById(R.id.center_text);
        mLlCircleSettingPrivacy = findViewById(R.id.ll_circle_setting_privacy);
        mLlCircleSettingVerification = findViewById(R.id.ll_circle_setting_verification);
        mTvCircleSettingExit = findViewById(R.id.tv_circle_setting_exit);
        mTvCircleSettingInfo = findViewById(R.id.tv_circle_setting_info);
        mTvCircleSettingPrivacy = findViewById(R.id.tv_circle_setting_privacy);
        mTvCircleSettingReport = findViewById(R.id.tv_circle_setting_report);
        mTvCircleSettingShare = findViewById(R.id.tv_circle_setting_share);
        mTvCircleSettingVerification = findViewById(R.id.tv_circle_setting_verification);
        mBack.setOnClickListener(this);
        mTvCircleSettingInfo.setOnClickListener(this);
        mTvCircleSettingVerification.setOnClickListener(this);
        mTvCircleSettingPrivacy.setOnClickListener(this);
        mTvCircleSettingReport.setOnClickListener(this);
        mTvCircleSettingShare.setOnClickListener(this);
        mTvCircleSettingExit.setOnClickListener(this);
        AndroidUtils.initToolBar(mBack, mCenterText, "圈子设置", null, null);
        // The click listeners are already set above, so the screen stays usable even when this
        // early return skips initData.
        mCircleDetailBean = CircleDetailEntity.getInstance().getCircleDetailBean();
        if (mCircleDetailBean == null) {
            return;
        }
        initData();
    }

    private void initData() {
        simpleBean = CircleDetailEntity.getInstance().getCircleSimpleBean();
        createId = getIntent().getIntExtra("createId", -1);
        circleId = getIntent().getIntExtra("circleId", -1);
        circleMemberType = getIntent().getIntExtra("memberType", -1);
        // Only creators and admins see the verification and privacy rows; for any other member
        // type they keep their layout visibility.
        if (circleMemberType == CircleMemberType.creator.getValue() || circleMemberType == CircleMemberType.admin.getValue()) {
            mLlCircleSettingVerification.setVisibility(View.VISIBLE);
            mLlCircleSettingPrivacy.setVisibility(View.VISIBLE);
            isCanChange = true;
        }
        //初始化分享信息
        GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_CIRLCE, "" + circleId, new GetShareDataUtils.onResultListener() {
            @Override
            public void onShareResult(ShareListResult mShareResult) {
                if (mShareResult != null) {
                    CircleSettingActivity.this.mShareResult = mShareResult;
                }
            }
        });
    }

    @Override
    public Object doDataConnection(int head, Object... args) throws Exception {
        switch (head) {
            case 1813:
                CircleMemberService.Iface member = ShowUtil.getTFCircleMemberInstance().client();
                return member.exitCircle(ShowUtil.getHeadBean(context, null), circleId);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int head, Object... args) {
        switch (head) {
            case 1813:
                AndroidUtils.dismissRoundLoadingDialog();
                AckBean bean = (AckBean) args[1];
                if (bean == null) {
                    ToastUtil.show("退出失败,请重试");
                } else if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                } else if (mCircleDetailBean == null) {
                    ToastUtil.show("退出失败,请重试");
                } else {
                    ToastUtil.show("退出成功");
                    // Clean-up order on success: announce the kick for the group's team session,
                    // drop the cached IM group info, then asynchronously remove the recent contact
                    // and its chat history.
                    EventBus.getDefault().post(new GroupKickMemberEvent(true, simpleBean.getGroupChatId(), SessionTypeEnum.Team, " "));
                    IMYunXinUserInfoManager.getInstance().deleteYXGropunInfo(simpleBean.getGroupChatId());
                    RemoveDatas(simpleBean.getGroupChatId());
                    // The detail, more-details and chat screens are closed only when a
                    // CircleDetailActivity is currently tracked by AppManager; otherwise just this
                    // screen finishes.
                    if (AppManager.getAppManager().isCreateIt(CircleDetailActivity.class)) {
                        AppManager.getAppManager().finishActivitys(CircleDetailActivity.class);
                        AppManager.getAppManager().finishActivitys(CircleMoreDetailsActivity.class);
                        AppManager.getAppManager().finishActivitys(MessageChatActivity.class);
                    }
                    // Posted last so listeners refresh circle lists after the IM clean-up has been
                    // started.
                    EventBus.getDefault().post(new CircleJoinExitEvent());
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int head, String errorMsg) {
        super.doProcessError(head, errorMsg);
        AndroidUtils.dismissRoundLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    /**
     * Queries recent contacts asynchronously, so the deletion finishes after this method returns.
     * A null list does nothing, and every entry whose contact id equals groupid is removed and has
     * its chat history cleared.
     */
    private void RemoveDatas(String groupid) {
        //删除最近联系人并且清空聊天记录
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        if (recents == null) {
                            return;
                        }
                        for (int i = 0; i < recents.size(); i++) {
                            // Entries or contact ids that are null are skipped rather than
                            // compared, so one bad entry does not stop the loop.
                            if (recents.get(i) != null && recents.get(i).getContactId() != null && recents.get(i).getContactId().equals(groupid)) {
                                NIMClient.getService(MsgService.class).deleteRecentContact(recents.get(i));
                                // The history is cleared with the entry's own session type rather
                                // than an assumed team type.
                                NIMClient.getService(MsgService.class).clearChattingHistory(recents.get(i).getContactId(), recents.get(i).getSessionType());
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The sub-screens get circleId as read in initData; the info screen also gets isCanChange.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_circle_setting_info:
                CircleInformationActivity.startIntentActivity(context, circleId, isCanChange);
                break;
            case R.id.tv_circle_setting_verification:
                CircleApplyWayActivity.startIntentActivity(context, circleId);
                break;
            case R.id.tv_circle_setting_privacy:
                CirclePrivacyActivity.startIntentActivity(context, circleId);
                break;
            case R.id.tv_circle_setting_report:
                CircleReportActivity.startIntentActivity(context, circleId);
                break;
            case R.id.tv_circle_setting_share:
                // Without cached data the share click shows a loading dialog and fetches first,
                // and with cached data it opens the dialog at once.
                if (mShareResult == null) {
                    showLoadingDialog();
                    GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_CIRLCE, "" + circleId, new GetShareDataUtils.onResultListener() {
                        @Override
                        public void onShareResult(ShareListResult mShareResult) {
                            // The loading dialog is dismissed for any result; a null result
                            // opens no share dialog.
                            dismissLoadingDialog();
                            if (mShareResult != null) {
                                // Caching here means a later share click opens the dialog without
                                // another fetch.
                                CircleSettingActivity.this.mShareResult = mShareResult;
                                ShareNewsDialog.showDialog(context, mShareResult, false, CollectionType.COMMODITY, TopicShareFromType.FROMSHARECICLE, ShareTypeMsgEnum.CIRCLE, ShareFrom.SHARE_CIRLCE);
                            }
                        }
                    });
                } else {
                    ShareNewsDialog.showDialog(context, mShareResult, false, CollectionType.COMMODITY, TopicShareFromType.FROMSHARECICLE, ShareTypeMsgEnum.CIRCLE, ShareFrom.SHARE_CIRLCE);
                }
                break;
            case R.id.tv_circle_setting_exit:
                // Checks the network before the confirm dialog so no exit request starts while
                // offline.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                DialogManager.showTwoBtnDialog(CircleSettingActivity.this, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        // This loading dialog is dismissed in doProcessData on any reply or in
                        // doProcessError on failure.
                        AndroidUtils.showRoundLoadingDialog(CircleSettingActivity.this, "正在退出...请稍等");
                        run(1813);
                    }
                }, "您确定要退出圈子吗?");
                break;
        }
    }
}
