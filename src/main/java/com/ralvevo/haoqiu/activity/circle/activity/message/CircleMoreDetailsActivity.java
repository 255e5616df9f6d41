/*
 * Chat settings page for a circle's group chat. It loads the circle detail with request 1807,
 * fills the header and member layouts, and shows the group's mute state read from the NIM team
 * service. Loading starts in onCreate and again on every onResume, so the detail is fetched afresh
 * each time the page comes back. The clear-history, reminder and report rows act on the loaded
 * mCircleDetailBean or CircleId. Exit goes through request 1813; on success it posts events,
 * removes the group's cached info, recent contact and history, and closes this page and open chat
 * pages. The activity stays registered on the default EventBus from onCreate to onDestroy.
 */
package com.ralvevo.haoqiu.activity.circle.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleJoinExitEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleMsgHintEvent;
import com.ralvevo.haoqiu.activity.circle.event.GroupKickMemberEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleMoreDetailHeadLayout;
import com.ralvevo.haoqiu.activity.circle.layout.DialogFragmentMsgsetting;
import com.ralvevo.haoqiu.activity.circle.layout.GroupChatDetailMemberLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.TopOffRequestUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.event.CleanMsgEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filename:     CircleMoreDetailsActivity
 * Description: 圈聊天详情
 */
public class CircleMoreDetailsActivity extends BaseActivity implements
        View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(CircleMoreDetailsActivity.class);
    ImageView mBack;
    TextView mCenterText;
    ScrollView mdata_sr;
    CircleMoreDetailHeadLayout mLayoutCircleDetailHead;
    GroupChatDetailMemberLayout mLayoutCircleDetailMember;

    LinearLayout mLclean_messga;
    LinearLayout mLmsg_reminding;
    LinearLayout mLtip_off;
    LinearLayout mLlNoneData;
    /**
     * Overwritten by each 1807 reply, even a null or error one. The clear-history, reminder and
     * exit paths read its groupChatId, so they need a loaded detail.
     */
    private CircleDetailBean mCircleDetailBean;
    private Location mLocation;
    /**
     * Circle part of the detail; it may be null. In that case the exit path falls back to the
     * detail's own groupChatId.
     */
    private CircleSimpleBean simpleBean;
    TextView msg_hint;

    /**
     * getIntentData reads the circleId extra and uses 0 when it is absent.
     */
    public static void startCircleMoreDetailsActivity(Context context, int circleId) {
        Intent intent = new Intent();
        intent.putExtra("circleId", circleId);
        intent.setClass(context, CircleMoreDetailsActivity.class);
        context.startActivity(intent);
    }


    //群消息提醒状态回调
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {
        @Override
        public void onSuccess(Team param) {
            // Mute shows the not-tip text; every other notify type shows the switched-on text.
            if (param.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                msg_hint.setText(getResources().getString(R.string.text_switch_not_tip));
            } else {
                msg_hint.setText(getResources().getString(R.string.text_switch_on));
            }
        }


        @Override
        public void onFailed(int code) {
            // Only codes 408 and 1000 are logged, and at debug level. Any failure leaves msg_hint
            // with its previous text.
            if (code == 408) {
                GLog.d("发送超时");
            } else if (code == 1000) {
                GLog.d("本地操作异常");
            }
        }

        @Override
        public void onException(Throwable exception) {
            log.error(exception.getMessage(),exception);
        }

    };


    /**
     * Circle id taken from the launching intent, 0 when missing. It is sent with the detail, exit
     * and report requests.
     */
    private int CircleId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_more_details);

        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mdata_sr = (ScrollView) findViewById(R.id.data_sr);
        mLayoutCircleDetailHead = (CircleMoreDetailHeadLayout) findViewById(R.id.layout_circle_detail_head);
        mLayoutCircleDetailMember = (GroupChatDetailMemberLayout) findViewById(R.id.layout_circle_detail_member);
        mLclean_messga = (LinearLayout) findViewById(R.id.Lclean_messga);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mLmsg_reminding = (LinearLayout) findViewById(R.id.Lmsg_reminding);
        mLtip_off = (LinearLayout) findViewById(R.id.Ltip_off);
        msg_hint = (TextView) findViewById(R.id.msg_hint);

        mBack.setOnClickListener(this);
        findViewById(R.id.Lmsg_reminding).setOnClickListener(this);
        findViewById(R.id.Lclean_messga).setOnClickListener(this);
        mLtip_off.setOnClickListener(this);
        findViewById(R.id.tv_out_circle).setOnClickListener(this);

        // Registering before the first load lets member and hint events reach this page while it
        // is open; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        getIntentData();
        initView();
        initData();
    }

    /**
     * Without network, no request is made and the empty view is shown instead. Otherwise the app's
     * current latitude and longitude go with the detail request.
     */
    private void initData() {

        // 网络是否可访问
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogManager.dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {

            mLocation = new Location();
            mLocation.latitude = app.getLatitude();
            mLocation.longitude = app.getLongitude();
            DialogManager.showLoadingDialogWithMessage("正在加载...");
            run(1807);
        }


    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "聊天设置", null, null);

    }

    @Override
    protected void onResume() {
        // Reloads the detail on every resume, including the one right after onCreate, so the page
        // shows fresh detail each time it returns.
        initData();
        super.onResume();
    }

    private void getIntentData() {
        CircleId = getIntent().getIntExtra("circleId", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Lclean_messga:

                // Needs a loaded detail. On confirm, a CleanMsgEvent is posted with the group chat
                // id and the team session type.
                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        EventBus.getDefault().post(new CleanMsgEvent(true, mCircleDetailBean.groupChatId, SessionTypeEnum.Team));
                    }
                }, R.string.empty_chats_confirm, R.string.text_confirm, R.string.text_cancel);

                break;
            case R.id.Lmsg_reminding:

                // Opens the reminder-setting dialog for this group chat; this also needs
                // mCircleDetailBean to be loaded.
                DialogFragmentMsgsetting.getInstance(mCircleDetailBean.groupChatId).show(getFragmentManager(), "ms");
                break;
            case R.id.Ltip_off:
                // Logged-in users get the report dialog for CircleId; others are sent to
                // LoginActivity with request code 7.
                if (UserManager.isLogin(context)) {
                    TopOffRequestUtils.getInstance(context, CircleId).showReportDialog();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, 7);
                }
                break;
            case R.id.tv_out_circle:
                // Exit runs only after the user confirms. The round loading dialog stays until the
                // 1813 reply or doProcessError dismisses it.
                DialogManager.showTwoBtnDialog(CircleMoreDetailsActivity.this, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        AndroidUtils.showRoundLoadingDialog(CircleMoreDetailsActivity.this, "正在退出...请稍等");
                        run(1813);
                    }
                }, "您确定要退出圈子吗?", "", "取消", "确定");

                break;
        }
    }

    /**
     * EventBus calls the onEventMainThread methods on the main thread. Member updates are handed
     * straight to the member layout.
     */
    public void onEventMainThread(CircleDetailMemberUpdateEvent event) {

        mLayoutCircleDetailMember.onEventMainThread(event);
    }

    public void onEventMainThread(CircleMsgHintEvent event) {
        // Queries the team again so msg_hint shows the current reminder setting;
        // TeamFutureListener writes the result.
        NIMClient.getService(TeamService.class).searchTeam(mCircleDetailBean.groupChatId).setCallback(TeamFutureListener);
    }

    @Override
    public Object doDataConnection(int interfaceId, Object... para)
            throws Exception {
        // 1807 fetches the detail with the stored location; 1813 asks the server to remove the
        // user from CircleId.
        if (interfaceId == 1807) {
            return ShowUtil.getTFCircleInstance().client().getCircleDetail(ShowUtil.getHeadBean(this, null), mLocation, CircleId);
        } else if (interfaceId == 1813) {
            return ShowUtil.getTFCircleMemberInstance().client().exitCircle(ShowUtil.getHeadBean(context, null),CircleId );
        }
        return null;
    }


    @Override
    public void doProcessData(int id, Object... para) {
        super.doProcessData(id, para);
        if (id == 1807) {
            // A null or error detail leaves only the empty view visible, and an error also shows
            // its message.
            mCircleDetailBean = (CircleDetailBean) para[1];
            DialogManager.dismissLoadingDialog();
            if (mCircleDetailBean == null) {
                mLlNoneData.setVisibility(View.VISIBLE);
                return;
            }
            if (mCircleDetailBean.getErr() != null) {
                mLlNoneData.setVisibility(View.VISIBLE);
                ToastUtil.show(mCircleDetailBean.getErr().getErrorMsg());
                return;
            }
            // The scroll view is shown even when the detail has no circle; only the empty view
            // depends on simpleBean.
            simpleBean = mCircleDetailBean.getCircle();
            refreshData();
            mdata_sr.setVisibility(View.VISIBLE);
            if (simpleBean != null) {
                mLlNoneData.setVisibility(View.GONE);
            } else {
                mLlNoneData.setVisibility(View.VISIBLE);
            }
        } else if (id == 1813) {
            // The round dialog is dismissed before any check, so it closes on every outcome of the
            // exit reply.
            AndroidUtils.dismissRoundLoadingDialog();
            AckBean mAckBean = (AckBean) para[1];
            if (mAckBean == null) {
                ToastUtil.show("退出失败,请重试");
                return;
            }
            if (mAckBean.getErr() != null) {
                ToastUtil.show(mAckBean.getErr().getErrorMsg());
                return;
            }
            // The cleanup steps below need the detail's group chat id. Without a loaded detail,
            // the failure toast is shown and nothing else is done.
            if (mCircleDetailBean == null) {
                ToastUtil.show("退出失败,请重试");
                return;
            }
            ToastUtil.show("退出成功");

            // The following steps use simpleBean's group chat id, or the detail's own one when the
            // detail lacked a circle.
            String groupChatId = simpleBean != null ? simpleBean.getGroupChatId() : mCircleDetailBean.groupChatId;
            // Posts a kick-member event for the team session, then removes the group from the
            // cached IM group info.
            EventBus.getDefault().post(new GroupKickMemberEvent(true, groupChatId, SessionTypeEnum.Team, " "));
            IMYunXinUserInfoManager.getInstance().deleteYXGropunInfo(groupChatId);//退出删除圈子列表

            RemoveDatas(groupChatId);
            // When AppManager reports this page class as created, it finishes tracked instances of
            // this page and of MessageChatActivity. CircleJoinExitEvent is posted afterwards.
            if (AppManager.getAppManager().isCreateIt(CircleMoreDetailsActivity.class)) {
                AppManager.getAppManager().finishActivitys(CircleMoreDetailsActivity.class);
                AppManager.getAppManager().finishActivitys(MessageChatActivity.class);
            }
            EventBus.getDefault().post(new CircleJoinExitEvent());
            finish();

        }
    }

    @Override
    public void doProcessError(int interfaceId, String erStr) {
        super.doProcessError(interfaceId, erStr);
        // Either request can fail here, so both the 1807 loading dialog and the 1813 round dialog
        // are dismissed.
        DialogManager.dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        ToastUtil.show(erStr);
    }

    private void refreshData() {
        // Requests the team's notify type, whose reply updates msg_hint through
        // TeamFutureListener. It then fills the header and member layouts from the same detail.
        if (mCircleDetailBean == null) {
            return;
        }
        NIMClient.getService(TeamService.class).searchTeam(mCircleDetailBean.groupChatId).setCallback(TeamFutureListener);
        mLayoutCircleDetailHead.fillData(mCircleDetailBean);
        mLayoutCircleDetailMember.fillData(mCircleDetailBean);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //删除会话记录
    private void RemoveDatas(final String contactId) {

        // Queries recent contacts asynchronously. For each contact whose id equals contactId, it
        // deletes that recent contact and clears its chat history using the contact's own session
        // type. A null list ends the callback, null entries and null ids are skipped, and every
        // match is handled, not just the first.
        NIMClient.getService(MsgService.class).queryRecentContacts()

                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {

                        if (recents == null) {
                            return;
                        }

                        for (int i = 0; i < recents.size(); i++) {
                            if (recents.get(i) != null && recents.get(i).getContactId() != null) {
                                if (recents.get(i).getContactId().equals(contactId)) {
                                    NIMClient.getService(MsgService.class).deleteRecentContact(recents.get(i));
                                    NIMClient.getService(MsgService.class).clearChattingHistory(recents.get(i).getContactId(), recents.get(i).getSessionType());
                                }
                            }


                        }
                    }
                });
    }


}
