/*
 * Routes callbacks from the NetEase IM (NIM) SDK into the app. registerObservers attaches, or with
 * false detaches, observers for messages, read receipts, attachment progress, status changes,
 * custom and system notifications, team updates, login sync and chat-room messages. Many of them
 * repost what they receive as EventBus events for screens to handle. Incoming messages are also
 * saved through IMYunXinUserInfoManager and checked for @-mentions of the locally stored account.
 * A message filter catches team notification messages so that kick and invite events for the
 * current user delete or refresh local group data. The recent-contact observer is attached only
 * after a login sync completes, and the one shared instance holds every observer object so the
 * same instances can later be unregistered.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailNoJoinActivity;
import com.ralvevo.haoqiu.activity.circle.event.GroupKickMemberEvent;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.CustomAttachParser;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveFinishDateAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.imyunxinservice.event.EnterChatRoomEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveCloseMikeWaiteEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveDanmuEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveFinishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveGiftEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeApplyEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeFinishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeSuspendEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveNoticeEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveRequestMikeDataEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ProgressMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiptMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiveChatRoomMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiveMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.StatusMsgEvent;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.util.NIMUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IMYunXinNotifaManager {

    private static final Logger log = LoggerFactory.getLogger(IMYunXinNotifaManager.class);

    private static IMYunXinNotifaManager manager = null;
    /**
     * True while the chat-room message observer is attached, so repeated register or unregister
     * calls add or remove it only once.
     */
    private boolean isRegist;
    private Observer<LoginSyncStatus> loginSyncStatusObserver;
    /**
     * Static flag reset to false on every login sync status event and set to true only when a sync
     * reports SYNC_COMPLETED.
     */
    public static boolean isinit = false;

    /**
     * Creates the shared instance on the first call; later calls return that same object, whose
     * observer fields are the ones registerObservers adds and removes.
     */
    public static IMYunXinNotifaManager getIntence() {
        if (manager == null) {
            manager = new IMYunXinNotifaManager();
        }
        return manager;
    }


    /**
     * 查询群信息的回调
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {
        // Runs after joinOpera's searchTeam call succeeds. It first closes
        // CircleDetailNoJoinActivity, then reads group data from the team's extServer JSON and
        // saves it, taking name and picture from the JSON rather than from the Team object.
        @Override
        public void onSuccess(Team param) {
            try {
                AppManager.getAppManager().finishActivity(CircleDetailNoJoinActivity.class);
                // With no extServer string the activity is still closed, but no group entity is
                // saved.
                if (TextUtils.isEmpty(param.getExtServer())) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(param.getExtServer());
                // The opt getters do not throw on missing keys; they give 0 or an empty value, so
                // a partial JSON still saves an entity.
                long group_id = jsonObject.optLong("group_id");
                int circle_id = jsonObject.optInt("circle_id");
                String group_pic = jsonObject.optString("group_pic");
                String group_name = jsonObject.optString("group_name");
                int is_official = jsonObject.optInt("is_official");
                // The mute argument is "1" when the team's notify type is Mute and "0" for every
                // other notify type.
                if (param.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(group_id, group_name, group_pic, circle_id, "1", String.valueOf(is_official), param.getMemberCount());
                } else {
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(group_id, group_name, group_pic, circle_id, "0", String.valueOf(is_official), param.getMemberCount());
                }
            } catch (JSONException e) {
                log.error(e.getMessage(), e);
            }
        }

        @Override
        public void onFailed(int code) {
            // Only codes 408 (send timeout) and 1000 (local operation error) show a toast; any
            // other failure code is silent.
            if (code == 408) {
                ToastUtil.show("发送超时");
            } else if (code == 1000) {
                ToastUtil.show("本地操作异常");
            }
        }

        @Override
        public void onException(Throwable exception) {
            // Unexpected errors are logged with their stack trace and shown to the user as a
            // generic request-failed toast.
            log.error(exception.getMessage(), exception);
            ToastUtil.show("请求失败");
        }
    };

    /**
     * Custom notifications are logged (content, session id, time) and passed to
     * IMYunXinMsgManager.insertTipMessage; no EventBus event is posted for them.
     */
    Observer<CustomNotification> CustomNotificationObserver = customNotification -> {
        GLog.e("监听到系统通知", customNotification.getContent());
        GLog.e("监听到系统通知--customNotification.getSessionId()", customNotification.getSessionId());
        GLog.e("监听到系统通知--customNotification.getTime()", customNotification.getTime() + "");
        IMYunXinMsgManager.getInstance().insertTipMessage(customNotification);
    };

    /**
     * System messages are only logged by their attach string; nothing else reacts to them here.
     */
    Observer<SystemMessage> messageReceiveSystemMsgobserver = message -> GLog.e("监听到系统", message.getAttach());

    /**
     * 接收消息的监听器
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            messages -> {

                // A null or empty batch returns at once, so no download, save or ReceiveMsgEvent
                // happens.
                if (messages == null || messages.isEmpty()) {
                    return;
                } else {

                    // The whole batch goes to IM2AppEventManager before any download or save below
                    // runs.
                    IM2AppEventManager.instance().dealMessageFromIMMsg(messages);

                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgType() == MsgTypeEnum.image) {

                            // Each image message in the batch gets an attachment download started,
                            // with the boolean argument set to true.
                            NIMClient.getService(MsgService.class).downloadAttachment(messages.get(i), true);
                        }
                    }

                    // One try wraps the whole loop, so an exception on one message skips the rest
                    // of the batch but is logged, and ReceiveMsgEvent is still posted afterwards.
                    try {
                        for (int i = 0; i < messages.size(); i++) {
                            // Only incoming messages are saved and checked for mentions; messages
                            // sent by this account are skipped.
                            if (messages.get(i).getDirect() == MsgDirectionEnum.In) {
                                IMYunXinUserInfoManager.getInstance().saveReceEntity(messages.get(i));
                                //判断是不是艾特消息
                                List<String> accounts = messages.get(i).getMemberPushOption() != null ? messages.get(i).getMemberPushOption().getForcePushList() : null;
                                if (accounts != null) {
                                    for (int j = 0; j < accounts.size(); j++) {
                                        if (accounts.get(j).equals(SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "im_yunxin_account"))) {
                                            SharedPreferencesUtils.saveIsAit(HaoQiuApplication.app, messages.get(i).getSessionId(), true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                    // Posted for every non-empty batch, including outgoing messages, after the
                    // saving and mention checks above.
                    EventBus.getDefault().post(new ReceiveMsgEvent(messages));
                }
            };

    /**
     * 消息状态变化的监听器
     */
    Observer<IMMessage> messageStatusObserver = imMessage -> {
        // Each status change is logged by session id and reposted unchanged as a StatusMsgEvent.
        GLog.e("MsgStatus.notification", imMessage.getSessionId());
        EventBus.getDefault().post(new StatusMsgEvent(imMessage));
    };


    /**
     * 聊天室消息的监听器
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = (List<ChatRoomMessage> messages) -> {
        // Only incoming chat-room messages in a non-empty batch are handled; text goes out as a
        // chat event, custom messages are dispatched by their attachment type string, and other
        // message types are dropped.
        if (messages != null && !messages.isEmpty()) {
            try {
                for (ChatRoomMessage message : messages) {
                    if (message.getDirect() == MsgDirectionEnum.In) {
                        // The attachment is cast before the type is checked. Any exception inside
                        // the loop, including a failed cast, ends handling of the rest of the
                        // batch, since the single try wraps the whole loop.
                        BaseCustomAttachment baseCustomAttachment = (BaseCustomAttachment) message.getAttachment();

                        if (message.getMsgType() == MsgTypeEnum.text) {
                            EventBus.getDefault().post(new ReceiveChatRoomMsgEvent(message));
                        } else if (message.getMsgType() == MsgTypeEnum.custom) {
                            // Custom types not listed in this switch post no event.
                            switch (baseCustomAttachment.getType()) {
                                case "danmu":
                                    //弹幕
                                    EventBus.getDefault().post(new LiveDanmuEvent(message));
                                    break;
                                case "voice":
                                    //连麦
                                    //分发连麦事件
                                    postVoiceEventBus((LiveMikeDateAttachment) message.getAttachment());
                                    LiveMikeDateAttachment attachment = (LiveMikeDateAttachment) message.getAttachment();
                                    if (attachment != null && attachment.getOtherMsgTypeKey() == 6) {
                                        EventBus.getDefault().post(new ReceiveChatRoomMsgEvent(message));
                                    }
                                    break;
                                case "gift":
                                    //送礼
                                    if (LiveRoomDataBean.getInstance().getLiveRoomDataBean() != null) {
                                        if (message.getFromAccount().equals(LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getUser().getImAccount())) {
                                            EventBus.getDefault().post(new LiveGiftEvent(message));
                                        }
                                    }
                                    break;
                                case "close_live":
                                    //结束直播
                                    EventBus.getDefault().post(new LiveFinishEvent((LiveFinishDateAttachment) message.getAttachment()));
                                    break;
                                case "room_notice":
                                    //播放提示语
                                    EventBus.getDefault().post(new LiveNoticeEvent(message));
                                    break;
                                case "enterRoom":
                                    EventBus.getDefault().post(new EnterChatRoomEvent(message));
                                    break;
                                case "operation":
                                    //线下下活动操作内容
                                    EventBus.getDefault().post(new ReceiveChatRoomMsgEvent(message));
                                    break;

                                case "level_up":
                                    //用户等级升级
                                    EventBus.getDefault().post(new ReceiveChatRoomMsgEvent(message));
                                    break;
                                case "room_system_notice":
                                    //系统通知
                                    EventBus.getDefault().post(new ReceiveChatRoomMsgEvent(message));
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    };

    /**
     * 消息已读回执监听
     */
    private final Observer<List<MessageReceipt>> messageReceiptObserver =
            receipts -> EventBus.getDefault().post(new ReceiptMsgEvent(receipts));

    /**
     * 最近联系人更新的监听
     */
    Observer<List<RecentContact>> messageListUpdateObserver = recentContacts -> {
        // A null list returns without posting. Otherwise each contact's circle_id extension is
        // only logged, and the whole list is then posted as a RecentListMsgEvent.
        if (recentContacts == null) {
            return;
        }
        for (RecentContact contact : recentContacts) {
            if (contact.getExtension() != null) {
                Object object = contact.getExtension().get("circle_id");
                if (object != null) {
                    GLog.e("IMYunXinNotifaManager", "onEvent: circleId = " + object);
                } else {
                    GLog.e("IMYunXinNotifaManager", "onEvent: circleId = null");
                }
            }
        }
        try {
            EventBus.getDefault().post(new RecentListMsgEvent(recentContacts));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    };

    /**
     * 附件上传/下载进度的监听
     */
    private final Observer<AttachmentProgress> attachmentProgressObserver = progress -> EventBus.getDefault().post(new ProgressMsgEvent(progress));


    /**
     * 群信息更新的监听
     */
    Observer<List<Team>> teamUpdateObserver = teams -> {
        // Team updates are ignored when the application context or the list is null. An empty list
        // reaches get(0) in the log line below, and the exception is caught at the end with
        // nothing saved.
        try {
            if (HaoQiuApplication.getContext() == null) {
                return;
            }
            if (teams == null) {
                return;
            }
            GLog.e("name:" + teams.get(0).getName() + ",id:" + teams.get(0).getId(), "team update size:" + teams.size());
            for (int i = 0; i < teams.size(); i++) {
                // Teams without extServer are skipped. Others are saved with the team's own id,
                // name, icon and member count, plus circle_id and is_official from the JSON. The
                // id goes through Long.parseLong, and any exception ends the loop for the
                // remaining teams.
                if (teams.get(i) != null && !TextUtils.isEmpty(teams.get(i).getExtServer())) {
                    JSONObject jsonObject = new JSONObject(teams.get(i).getExtServer());
                    int circle_id = jsonObject.optInt("circle_id");
                    int is_official = jsonObject.optInt("is_official");
                    // As in TeamFutureListener, "1" marks a team whose notify type is Mute and "0"
                    // any other type.
                    if (teams.get(i).getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                        IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(teams.get(i).getId()), teams.get(i).getName(), teams.get(i).getIcon(), circle_id, "1", String.valueOf(is_official), teams.get(i).getMemberCount());
                    } else {
                        IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(teams.get(i).getId()), teams.get(i).getName(), teams.get(i).getIcon(), circle_id, "0", String.valueOf(is_official), teams.get(i).getMemberCount());
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    };


    /**
     * 登录状态的监听
     */
    private static void showKickOutToast(StatusCode code) {
        // Only StatusCode.KICKOUT shows a toast; every other status code does nothing.
        if (code == StatusCode.KICKOUT) {
            ToastUtil.show("测试库提示：当前账号已被挤下线，请重新登录");
        }
    }

    /**
     * 注册/注销云信的各项监听
     */
    public void registerObservers(boolean register) {
        // Registration is skipped when the application or its context is missing, or when NIMUtil
        // reports a process other than the main one, so observers are only wired in the main
        // process.
        if (HaoQiuApplication.app == null || HaoQiuApplication.getContext() == null) {
            GLog.w("IMYunXinNotifaManager", "Application context is null, skip registerObservers");
            return;
        }
        if (!NIMUtil.isMainProcess(HaoQiuApplication.app)) {
            GLog.w("IMYunXinNotifaManager", "registerObservers called in non-main process, skip");
            return;
        }
        try {
            // An IllegalStateException from doRegisterObservers is treated as the SDK not being
            // ready yet and triggers one retry 500 ms later on the main looper. If the retry fails
            // it is only logged. Other exceptions are logged without a retry.
            doRegisterObservers(register);
        } catch (IllegalStateException e) {
            GLog.w("IMYunXinNotifaManager", "SDK not initialized, will retry after delay: " + e.getMessage());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    doRegisterObservers(register);
                    GLog.i("IMYunXinNotifaManager", "registerObservers retry succeeded");
                } catch (Exception e2) {
                    log.error("registerObservers retry failed", e2);
                }
            }, 500);
        } catch (Exception e) {
            GLog.e("IMYunXinNotifaManager", "registerObservers failed", e);
        }
    }

    /**
     * With register true the observers are added, with false the same instances are removed. The
     * custom attachment parser and the message filter are registered on every call, including
     * unregister calls, each time with a new instance.
     */
    private void doRegisterObservers(boolean register) {
        try {
            MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            SystemMessageObserver systemMessageObserver = NIMClient.getService(SystemMessageObserver.class);
            service.observeReceiveMessage(incomingMessageObserver, register);
            service.observeMessageReceipt(messageReceiptObserver, register);
            service.observeAttachmentProgress(attachmentProgressObserver, register);
            service.observeMsgStatus(messageStatusObserver, register);
            service.observeCustomNotification(CustomNotificationObserver, register);
            systemMessageObserver.observeReceiveSystemMsg(messageReceiveSystemMsgobserver, register);
            NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageregister());

            // The recent-contact observer is only ever removed here; it is added in the login sync
            // observer once a sync completes.
            if (!register) {
                service.observeRecentContact(messageListUpdateObserver, false);
            }

            // A single observer instance is built on the first call and reused, since the SDK
            // matches observers by instance when unregistering with register=false.
            if (loginSyncStatusObserver == null) {
            loginSyncStatusObserver = new Observer<LoginSyncStatus>() {
                @Override
                public void onEvent(LoginSyncStatus status) {
                    // Every sync status event clears isinit first, so it stays true only until the
                    // next BEGIN_SYNC or other status arrives.
                    isinit = false;

                    if (status == LoginSyncStatus.BEGIN_SYNC) {
                        GLog.i("Push-StartActivity", "login sync data begin");
                    } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                        // Recent contacts are observed only from here, after sync completes. After
                        // the mute message count is fetched, a RecentListMsgEvent with a null list
                        // is posted, unlike the recent-contact observer, which posts the contacts
                        // themselves.
                        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageListUpdateObserver, true);
                        isinit = true;

                        //更新最近联系人
                        YunXinMsgUtil.getMuteMsgNum(count -> {
                            GLog.e("IMYunXinNotifaManager", "getMessageCount: count = " + count);

                            EventBus.getDefault().post(new RecentListMsgEvent(null));
                        });

                        GLog.i("Push-StartActivity", "login sync data completed");

                    }
                }
            };
            }

            // Login sync and team update observers are added or removed on every call, whatever
            // the current state.
            NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, register);
            NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, register);
            // The isRegist guard makes the chat-room observer calls idempotent: two register(true)
            // calls attach it once, and unregistering when it is not attached calls nothing.
            if (register) {
                if (!isRegist) {
                    NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
                    isRegist = true;
                }
            } else {
                if (isRegist) {
                    NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, false);
                    isRegist = false;
                }
            }
        } catch (IllegalStateException e) {
            // Rethrown so registerObservers can recognise the SDK-not-ready case and schedule its
            // retry; every other exception is logged and swallowed here.
            throw e;
        } catch (Exception e) {
            GLog.e("IMYunXinNotifaManager", "registerObservers failed", e);
        }
    }

    /**
     * Queries recent contacts asynchronously. For each contact whose id equals groupid it deletes
     * the recent-contact entry and clears that session's chat history, using the contact's own
     * session type. A null result returns with no change.
     */
    private void RemoveDatas(final String groupid) {
        try {
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                    if (recents == null) {
                        return;
                    }
                    for (int i = 0; i < recents.size(); i++) {
                        if (recents.get(i).getContactId().equals(groupid)) {
                            NIMClient.getService(MsgService.class).deleteRecentContact(recents.get(i));
                            NIMClient.getService(MsgService.class).clearChattingHistory(recents.get(i).getContactId(), recents.get(i).getSessionType());
                        }

                    }
                }
            });
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }


    /**
     * Holds the local IM account read from preferences; both member-change handlers overwrite it
     * on every call.
     */
    private String imyunxin_account;

    /**
     * 群成员移除的消息处理
     */
    private void romoveMemberOpera(NotificationAttachment attachment, IMMessage message) {
        // If the local account is among the kicked targets, the group's local info, its recent
        // contact and its history are removed, and a GroupKickMemberEvent is posted with a
        // removed-from-circle message. The steps repeat once for each time the account appears in
        // the targets list.
        try {
            imyunxin_account = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "im_yunxin_account");
            final MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) attachment;
            ArrayList<String> accounts = memberChangeAttachment.getTargets();
            for (int i = 0; i < accounts.size(); i++) {
                if (imyunxin_account.equals(accounts.get(i))) {
                    IMYunXinUserInfoManager.getInstance().deleteYXGropunInfo(message.getSessionId());
                    RemoveDatas(message.getSessionId());
                    EventBus.getDefault().post(new GroupKickMemberEvent(true, message.getSessionId(), SessionTypeEnum.Team, "你被管理员移出了圈子"));
                }

            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * If the local account is among the invited targets, the team is looked up by session id, and
     * TeamFutureListener saves it and closes the not-joined circle screen.
     */
    private void joinOpera(NotificationAttachment attachment, IMMessage message) {
        try {
            imyunxin_account = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "im_yunxin_account");
            final MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) attachment;
            ArrayList<String> accounts = memberChangeAttachment.getTargets();
            for (int i = 0; i < accounts.size(); i++) {
                if (imyunxin_account.equals(accounts.get(i))) {
                    NIMClient.getService(TeamService.class).searchTeam(message.getSessionId()).setCallback(TeamFutureListener);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Message filter. Returning true tells the SDK to ignore the message. Every team notification
     * message returns true; kick and invite notifications run their handlers first, and other
     * notification types are ignored without handling. Null and all other messages return false.
     */
    class IMMessageregister implements IMMessageFilter {
        @Override
        public boolean shouldIgnore(IMMessage message) {
            //群成员移除/加入处理
            if (message == null) {
                return false;
            }
            if (message.getSessionType() == SessionTypeEnum.Team && message.getMsgType() == MsgTypeEnum.notification) {
                // Team notification messages carry a NotificationAttachment, so the cast here
                // gives access to the notification type.
                NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();

                if (attachment.getType() == NotificationType.KickMember) {
                    romoveMemberOpera(attachment, message);
                } else if (attachment.getType() == NotificationType.InviteMember) {
                    joinOpera(attachment, message);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * 事件分发(连麦)
     */
    private void postVoiceEventBus(LiveMikeDateAttachment liveMikeDateAttachment) {
        // A null attachment returns with no event. Subtypes 1 to 5 each map to one live-mic event;
        // any other value, such as 6, posts nothing here.
        if (liveMikeDateAttachment == null) {
            return;
        }
        switch (liveMikeDateAttachment.getOtherMsgTypeKey()) {
            case 1:
                EventBus.getDefault().post(new LiveMikeApplyEvent(liveMikeDateAttachment));
                break;
            case 2:
                EventBus.getDefault().post(new LiveCloseMikeWaiteEvent(liveMikeDateAttachment));
                break;

            case 3:
                EventBus.getDefault().post(new LiveRequestMikeDataEvent(liveMikeDateAttachment));
                break;
            case 4:
                EventBus.getDefault().post(new LiveMikeSuspendEvent(liveMikeDateAttachment));
                break;
            case 5:
                EventBus.getDefault().post(new LiveMikeFinishEvent(liveMikeDateAttachment));
                break;
            default:
                break;
        }
    }
}
