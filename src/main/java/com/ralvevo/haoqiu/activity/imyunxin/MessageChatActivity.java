/*
 * Opens and hosts a one-to-one or group chat screen. Static entry points start from a notification
 * intent, a member id, or an account or team id. Each checks the local cache in
 * IMYunXinUserInfoManager first; on a miss it fetches the profile through UserService or the NIM
 * team service and saves it. All of them then reach one private method that packs the peer details
 * into an Intent bundle. onCreate reads that bundle, hands it to MessageFragemnt and builds the
 * title bar, and the fragment then reports nickname, team flag, follow state and phone back
 * through the listener callbacks.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.TopOffRequestUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.MemberLimitActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserInfo;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chat host screen. It implements the fragment's listener so MessageFragemnt can push peer details
 * here, and it runs follow and block requests through the base class's run, doDataConnection and
 * doProcessData cycle.
 */
public class MessageChatActivity extends BaseActivity implements View.OnClickListener, MessageFragemnt.FragmentInterListerner {
    private static final Logger log = LoggerFactory.getLogger(MessageChatActivity.class);

    ImageView back, ivMore, ivRightSecond;
    TextView centerText, more_tv;
    MorePopupWindow morePopupWindow;

    private MessageFragemnt messageFragemnt;

    /**
     * Both are filled by fragment callbacks. mobilePhone stays null until getPhoneNumber runs, and
     * the popup shows it as item five's text and dials it from item five.
     */
    private String mobilePhone, nickName = "";
    private boolean isTeam = false;
    /**
     * member_id comes from the "im_member" extra. is_followed holds the follow state, set by the
     * fragment or by a follow response. user_follow_add_operation is set just before run(2070) and
     * read back in doDataConnection.
     */
    private int user_follow_add_operation, is_followed, member_id = 0;

    /**
     * Entry point for notification taps. Only the last message in the NIM notify extra decides
     * which chat opens, and only P2P or Team sessions open one; null or empty lists do nothing,
     * and any exception is logged.
     */
    public static void startMessageChatActivity(Activity mActiivty, Intent intent) {
        try {
            if (mActiivty == null || intent == null) return;
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                List<IMMessage> messages = (List<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                if (messages != null && !messages.isEmpty()) {
                    GLog.i("messages.get(messages.size() - 1):" + messages.get(messages.size() - 1).getRemoteExtension());
                    if (messages.get(messages.size() - 1).getSessionType() == SessionTypeEnum.P2P || messages.get(messages.size() - 1).getSessionType() == SessionTypeEnum.Team) {
                        startMessageChatActivity(mActiivty, messages.get(messages.size() - 1).getSessionId(), messages.get(messages.size() - 1).getSessionType() == SessionTypeEnum.Team);
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * @param memberId     和聊人id
     * @param startContent 开始聊天时发送的内容(文本)
     */
    public static void startMessageChatActivity(Context mActiivty, int memberId, String startContent) {
        // A null context does nothing here; otherwise the member id goes through a profile lookup
        // before the chat opens.
        if (mActiivty != null)
            startMessage(mActiivty, memberId, startContent);
    }

    public static void startMessageChatActivity(Context mActiivty, int memberId) {
        // Passes null start content, which startMessage treats as empty and so opens the chat with
        // no start message.
        startMessage(mActiivty, memberId, null);
    }

    /**
     * The context is cast to BaseActivity to show and dismiss the loading dialog, so callers must
     * pass one. doRequst fetches the profile by member id off the result path, and onSuccess
     * caches the first entry and then opens the chat by account.
     */
    private static void startMessage(final Context mActiivty, final int member_id, final String start_content) {
        ((BaseActivity) mActiivty).showLoadingDialog();
        NetworkUtils.toRequest(new BaseRequsetListener<IMYunXinUserData>() {

            @Override
            public IMYunXinUserData doRequst() {
                try {
                    // Looks up by member id and passes 0 as the last argument, whereas the account
                    // lookup further down passes 1.
                    return UserService.getYunXinModeList(UserManager.getSessionId(mActiivty), String.valueOf(member_id), 0);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(IMYunXinUserData data) {
                try {
                    ((BaseActivity) mActiivty).dismissLoadingDialog();

                    // doRequst returns null when the fetch throws, so a failed request just closes
                    // the dialog and opens nothing.
                    if (data == null) return;

                    List<IMYunXinUserInfo> mListIMUser = data.getList();
                    // 保存用户信息至数据库
                    String imAccount = mListIMUser.get(0).getIm_account();
                    String imNickName = mListIMUser.get(0).getIm_nick_name();
                    String imHeadPic = mListIMUser.get(0).getIm_head_pic();
                    int imMemberId = mListIMUser.get(0).getIm_member_id();
                    boolean isMemberVip = mListIMUser.get(0).isIm_member_vip();
                    int isYungaoVip = mListIMUser.get(0).getIm_yungaoVipLevel();
                    int endorsement = mListIMUser.get(0).getEndorsement();
                    // Caching here lets a later account-based open find the peer in getUserInfo
                    // without another request.
                    IMYunXinUserInfoManager.getInstance().saveSendEntity(imAccount, imNickName, imMemberId, imHeadPic, isMemberVip, isYungaoVip, endorsement);

                    // For example, null or "" goes to the five-argument overload, which sends ""
                    // as start content; "hi" goes to the six-argument one carrying "hi".
                    if (TextUtils.isEmpty(start_content))
                        startMessageChatActivity(mActiivty, imAccount, imNickName, imMemberId, imHeadPic);
                    else
                        startMessageChatActivity(mActiivty, imAccount, imNickName, imMemberId, imHeadPic, start_content);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        });
    }


    /**
     * Opens a chat by NIM session id. For a team it tries the cached group first and otherwise
     * searches the team. For P2P it tries the cached user first and otherwise fetches the profile
     * by account.
     */
    public static void startMessageChatActivity(final Context mActiivty, final String _sessionId_account, boolean isTeam) {
        if (isTeam) {
            YXGroupInfoEntity mGroupEntity = IMYunXinUserInfoManager.getInstance().getGroupInfo(_sessionId_account);
            if (mGroupEntity != null) {
                // The cached group id becomes the account string, and its connect id is passed on
                // as the circle id.
                startMessageChatActivity(mActiivty, String.valueOf(mGroupEntity.getIm_group_id()), mGroupEntity.getIm_group_name(), mGroupEntity.getIm_group_head_pic(), true, mGroupEntity.getIm_group_connect_id());
            } else {
                NIMClient.getService(TeamService.class).searchTeam(_sessionId_account).setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        try {
                            // optInt returns 0 for a missing key, so circle_id and is_official
                            // default to 0. A null or malformed server extension throws, the
                            // exception is logged and no chat opens.
                            JSONObject object = new JSONObject(team.getExtServer());

                            int circle_id = object.optInt("circle_id");
                            int is_official = object.optInt("is_official");
                            // A Mute notify type is stored as "1" and any other as "0". The team
                            // id is parsed as a long, so a non-numeric id throws into the catch
                            // below.
                            IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(team.getId()), team.getName(), team.getIcon(),circle_id, (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute ? "1" : "0"), String.valueOf(is_official), team.getMemberCount());
                            startMessageChatActivity(mActiivty, team.getId(), team.getName(), team.getIcon(), true, circle_id);
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }

                    // Both failure callbacks are empty, so a failed team search opens nothing and
                    // shows nothing.
                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }
        } else {
            YXUserInfoEntity mEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(_sessionId_account);
            if (mEntity != null) {
                // On a cache hit no request is made; the nickname, member id and head picture come
                // from the stored entity.
                startMessageChatActivity(mActiivty, _sessionId_account, mEntity.getNiceName(), mEntity.getMemberId(), mEntity.getHead_pic());
            } else {
                NetworkUtils.toRequest(new BaseRequsetListener<IMYunXinUserData>() {

                    @Override
                    public IMYunXinUserData doRequst() {
                        try {
                            return UserService.getYunXinModeList(UserManager.getSessionId(mActiivty), String.valueOf(_sessionId_account), 1);
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(IMYunXinUserData data) {
                        try {
                            // This path never shows a loading dialog, and the instanceof check
                            // lets it run from a context that is not an activity.
                            if (mActiivty instanceof BaseActivity) ((BaseActivity) mActiivty).dismissLoadingDialog(); // a share opens the chat from the application

                            if (data == null) return;

                            List<IMYunXinUserInfo> mListIMUser = data.getList();
                            // 保存用户信息至数据库
                            String imAccount = mListIMUser.get(0).getIm_account();
                            String imNickName = mListIMUser.get(0).getIm_nick_name();
                            String imHeadPic = mListIMUser.get(0).getIm_head_pic();
                            int imMemberId = mListIMUser.get(0).getIm_member_id();
                            boolean isMemberVip = mListIMUser.get(0).isIm_member_vip();
                            int isYungaoVip = mListIMUser.get(0).getIm_yungaoVipLevel();
                            int endorsement = mListIMUser.get(0).getEndorsement();
                            IMYunXinUserInfoManager.getInstance().saveSendEntity(imAccount, imNickName, imMemberId, imHeadPic, isMemberVip, isYungaoVip, endorsement);

                            // Account-based opens always start without any start content.
                            startMessageChatActivity(mActiivty, imAccount, imNickName, imMemberId, imHeadPic);
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }
                });
            }
        }

    }


    public static void startMessageChatActivity(final Context mActiivty, final String imAccount, final String imNickName, final int imMemberId, final String imHeadPic) {
        // Passes "" as the start content.
        startMessageChatActivity(mActiivty, imAccount, imNickName, imMemberId, imHeadPic, "");
    }

    public static void startMessageChatActivity(final Context mActiivty, final String imAccount, final String imNickName, final String imHeadPic, boolean isTeam, int group_connect_id) {
        // Team chats carry member id 0 and no start content or commodity; group_connect_id is
        // stored under "circleId".
        startMessageChatActivity(mActiivty, imAccount, imNickName, 0, imHeadPic, null, null, isTeam, group_connect_id);
    }

    /**
     * @param mActiivty    上下文
     * @param imAccount    和聊人Accid
     * @param imNickName   和聊人昵称
     * @param imHeadPic    和聊人头像 可以为空
     * @param imMemberId   会员id
     * @param start_content 开始聊天时发送的内容(文本)
     */
    public static void startMessageChatActivity(final Context mActiivty, final String imAccount, final String imNickName, final int imMemberId, final String imHeadPic, String start_content) {
        // Delegates with a null commodity.
        startMessageChatActivity(mActiivty, imAccount, imNickName, imMemberId, imHeadPic, start_content, null);
    }


    /**
     * @param mActiivty    上下文
     * @param imAccount    和聊人Accid
     * @param imNickName   和聊人昵称
     * @param imHeadPic    和聊人头像 可以为空
     * @param imMemberId   会员id
     * @param start_content 开始聊天时发送的内容(文本)
     * @param commodityInfo 开始聊天时发送的内容(球场)
     */
    public static void startMessageChatActivity(final Context mActiivty, final String imAccount, final String imNickName,
                                                final int imMemberId, final String imHeadPic, String start_content, CommodityInfo commodityInfo) {
        // Marks the chat as one-to-one with circle id 0.
        startMessageChatActivity(mActiivty, imAccount, imNickName, imMemberId, imHeadPic, start_content, commodityInfo, false, 0);
    }

    /**
     * Every public path ends here. A null context does nothing; otherwise the peer details are
     * written into the bundle under the keys that getIntentData and the fragment's arguments use.
     */
    private static void startMessageChatActivity(final Context mActiivty, final String imAccount, final String imNickName,
                                                 final int imMemberId, final String imHeadPic, String start_content, CommodityInfo commodityInfo, boolean isteam, int group_connect_id) {
        if (mActiivty != null) {
            Intent startIntent = new Intent();
            startIntent.setClass(mActiivty, MessageChatActivity.class);

            Bundle startData = new Bundle();
            startData.putString("im_account", imAccount);//和聊人IMaccid
            // commodityInfo may be null, and a null value is stored under its key.
            startData.putSerializable("im_commodity_detail", commodityInfo);
            // The key is spelled "im_nick_mame" and must stay identical to the read in
            // getIntentData.
            startData.putString("im_nick_mame", imNickName);//和聊人昵称
            startData.putInt("im_member", imMemberId);//和聊人会员id
            startData.putString("im_head_pic", imHeadPic);//和聊人头像
            startData.putString("im_start_content", start_content);//进入聊天页面发送的内容
            startData.putBoolean("im_isteam", isteam);//是否是群聊
            startData.putInt("circleId", group_connect_id);//当前群对应的球圈id
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an activity, and
            // callers here may pass any Context.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.putExtras(startData);
            mActiivty.startActivity(startIntent);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be found before initListener, and getIntentData must run before it
        // because initListener reads isTeam and nickName.
        setContentView(R.layout.activity_message_chat);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivMore = (ImageView) findViewById(R.id.iv_right);
        ivRightSecond = (ImageView) findViewById(R.id.iv_right_second);
        more_tv = (TextView) findViewById(R.id.more_tv);

        getIntentData();

        init();

        initListener();
    }

    public void getIntentData() {
        // Missing extras fall back to 0, null and false.
        member_id = getIntent().getIntExtra("im_member", 0);
        nickName = getIntent().getStringExtra("im_nick_mame");
        isTeam = getIntent().getBooleanExtra("im_isteam", false);
    }

    private void init() {
        Bundle args = getIntent().getExtras();
        // The whole extras bundle is passed as the fragment's arguments and replaces whatever is
        // in message_fcontent.
        messageFragemnt = (MessageFragemnt) MessageFragemnt.newInstance(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.message_fcontent, messageFragemnt).commit();
    }

    /**
     * In a team chat only more_tv shows on the right; a one-to-one chat shows the more icon and
     * the home-page icon. getIsTeam calls this again, so it must stay safe to repeat.
     */
    private void initListener() {

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        ivMore.setVisibility(isTeam ? View.GONE : View.VISIBLE);
        ivMore.setImageResource(R.drawable.ic_more_black_light);
        ivMore.setOnClickListener(this);

        more_tv.setVisibility(isTeam ? View.VISIBLE : View.GONE);
        more_tv.setOnClickListener(this);

        ivRightSecond.setVisibility(isTeam ? View.GONE : View.VISIBLE);
        ivRightSecond.setImageResource(R.mipmap.icon_zhuye);
        ivRightSecond.setOnClickListener(this);

        centerText.setVisibility(View.VISIBLE);
        centerText.setOnClickListener(this);
        centerText.setText(nickName);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        switch (requestCode) {
            case 2070:
                // Request 2070 sends the follow operation stored just before run(2070) for the
                // current member_id; other request codes return null.
                return UserService.userFollowAdd(UserManager.getSessionId(context), member_id, null, user_follow_add_operation);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        dismissLoadingDialog();
        switch (requestCode) {
            case 2070:
                // params[1] is read as the follow response, and a null response changes nothing.
                UserFollowFlag flag = (UserFollowFlag) params[1];
                if (flag != null) {
                    is_followed = flag.getIs_followed();
                    // Only states 1 and 4 are sent as a local broadcast under
                    // "user_followed_information", carrying the new state and the member id.
                    if (is_followed == 1 || is_followed == 4) {
                        Intent intent = new Intent("user_followed_information");
                        intent.putExtra("is_followed", is_followed);
                        intent.putExtra("member_id", member_id);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }

                    // The fragment gets the new state in every case, and TopicUtils picks the
                    // toast from the state and the operation sent.
                    messageFragemnt.setFollow(flag.getIs_followed());
                    TopicUtils.toast(context, flag.getIs_followed(), user_follow_add_operation);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        super.doProcessError(requestCode, errorMsg);
        // Any request failure is shown as a toast with the returned message.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            // The keyboard is hidden before finish so it does not stay open after the screen
            // closes.
            KeyboardUtil.hideKeyboard(centerText);
            finish();
        } else if (v == ivMore) {
            popItemControl(ivMore);
        } else if (v == more_tv) {
            // In a team chat more_tv hands the action to the fragment.
            messageFragemnt.moreCircle();
        } else if (v == ivRightSecond) {
            // Opens the peer's home page using member_id from the intent.
            UserMainActivity.startUserMainActivity(this, member_id);
        }
    }

    /**
     * A new popup is built on each tap, and its labels are taken from is_followed at the moment it
     * opens.
     */
    public void popItemControl(View view) {
        morePopupWindow = new MorePopupWindow(context);
        setPopText(is_followed);
        morePopupWindow.showAsDropDown(view);
        morePopupWindow.setItemOneClick(window -> {
            window.dismiss();
            // TopicUtils decides the operation from item one and the current state, and the
            // callback stores it before run(2070) reaches doDataConnection.
            TopicUtils.setFollowClick(1, is_followed, (Activity) context, (operate, last_state) -> {
                user_follow_add_operation = operate;
                run(2070);
            });
        });
        morePopupWindow.setItemTwoClick(window -> {
            window.dismiss();
            // State 3 sends operation 7 after confirmation; states 0, 1, 2, 4, 5 and 6 send
            // operation 4 after confirmation; any other state does nothing.
            if (is_followed == 3) {
                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        user_follow_add_operation = 7;
                        run(2070);
                    }
                }, R.string.text_sure_remove_black_hint, R.string.sure, R.string.cancel, R.string.text_sure_remove_black_msg);
            } else {
                if (is_followed == 0 || is_followed == 1 || is_followed == 2 || is_followed == 4 || is_followed == 5 ||is_followed == 6) {
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            user_follow_add_operation = 4;
                            run(2070);
                        }
                    }, R.string.text_sure_to_black_msg, R.string.sure, R.string.cancel, R.string.text_sure_to_black_title);
                }
            }
        });
        morePopupWindow.setItemThreeClick(window -> {
            // Reporting needs a login. Otherwise LoginActivity opens with request code 7 and the
            // popup stays open; its result is forwarded to the fragment through onActivityResult.
            if (UserManager.isLogin(context)) {
                window.dismiss();
                TopOffRequestUtils.getInstance(context, member_id).showReportDialog();
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 7);
            }
        });
        morePopupWindow.setItemFourClick(window -> {
            window.dismiss();
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    // Clearing is done by the fragment, and the success toast follows only after
                    // the user confirms.
                    messageFragemnt.cleanMsg();
                    ToastUtil.show(R.string.empty_chats_success);
                }
            }, R.string.empty_chats_confirm, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
        });

        morePopupWindow.setItemFiveClick(window -> {
            window.dismiss();
            // Dials whatever number the fragment last reported.
            AndroidUtils.phone((Activity) context, mobilePhone);
        });

        morePopupWindow.setItemSixClick(window -> {
            // Opens the chat-limit screen with -1 and chat mode.
            MemberLimitActivity.start(this, -1, MemberLimitActivity.CHOICE_MODE_CHAT);
            window.dismiss();
        });
    }

    /**
     * States 1 and 4 label item one to unfollow; states 0, 2, 5 and 6 to follow; state 3 to follow
     * with item two to unblock. Every other listed state labels item two to block, and an unlisted
     * state leaves both labels unset.
     */
    private void setPopText(int state) {
        if (state == 1 || state == 4) {
            morePopupWindow.setItemOneText(R.string.text_cancel_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (state == 0 || state == 2) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (state == 3) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_remove);
        } else if (state == 6 ||state == 5) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        }
        morePopupWindow.setItemThreeText(R.string.report_this_person);
        morePopupWindow.setItemFourText(R.string.empty_chats);
        // Item five's text is the raw phone number and may be null.
        morePopupWindow.setItemFiveText(mobilePhone);
        morePopupWindow.setItemSixText(R.string.text_limit_chats);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results are passed on to the fragment, including login request 7.
        if (messageFragemnt != null)
            messageFragemnt.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getNickName(String nickName) {
        // The fragment's nickname also replaces the title set from the intent.
        this.nickName = nickName;
        centerText.setText(nickName);
    }

    @Override
    public void getIsTeam(boolean isTeam) {
        this.isTeam = isTeam;
        // Rebuilds the title bar because the team flag changes which right-side controls are
        // visible.
        initListener();
    }

    @Override
    public void getIsFollow(int is_follow) {
        // The next popup's labels and actions use this state.
        this.is_followed = is_follow;
    }

    @Override
    public void getPhoneNumber(String phone) {
        this.mobilePhone = phone;
    }


    @Override
    public int getViewLayout() {
        // Returns 0; the layout is set in onCreate through setContentView.
        return 0;
    }

}
