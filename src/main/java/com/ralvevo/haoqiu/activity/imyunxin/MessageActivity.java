/*
 * Runs one chat screen on the NIM SDK, either one-to-one or a team, and keeps the message list,
 * the bottom input bar and the title in step with it. getIntentData first works out session_id and
 * type from a notification list, a single message or plain extras; initView and initData rely on
 * both, so that call must come first. History is read 20 messages at a time through loadMessage,
 * and the peer profile, follow changes, invite details and circle details go through run(),
 * doDataConnection and doProcessData. Every send shares the fields message, file and isCamera with
 * invocationFutureListener, which reads them back when the send finishes. EventBus events bring in
 * incoming messages, status and progress updates, remark names and clear requests.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.invite.InviteBookDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.activity.message.CircleMoreDetailsActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.GroupKickMemberEvent;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfConfirmActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.RefuseReasonActivity;
import com.ralvevo.haoqiu.activity.imyunxin.ait.AitManager;
import com.ralvevo.haoqiu.activity.imyunxin.layout.ImYunMessageBottomLayout;
import com.ralvevo.haoqiu.activity.imyunxin.layout.ImYunMessageCenterLayout;
import com.ralvevo.haoqiu.activity.imyunxin.layout.ImYunMessageTopShopLayout;
import com.ralvevo.haoqiu.activity.imyunxin.model.MoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.model.PicImageMoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.utils.LogUtils;
import com.ralvevo.haoqiu.activity.imyunxin.utils.TopOffRequestUtils;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.user.PrivateChatListUserInfo;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.imservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinMsgManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserInfo;
import com.ralvevo.haoqiu.imyunxinservice.event.CleanMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ProgressMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiptMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiveMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.StatusMsgEvent;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息主页面
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener
        , EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * ButterKnife.bind in onCreate injects these views, so they stay null until that call runs;
     * getIntentData already writes to centerText through RemarkNameEvent, so it has to run after
     * the bind.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.center_text)
    TextView centerText;
    @Bind(R.id.ll_center)
    ImYunMessageCenterLayout llCenter;
    @Bind(R.id.ll_bottom)
    ImYunMessageBottomLayout llBottom;
    @Bind(R.id.ll_top_shop)
    ImYunMessageTopShopLayout llTopShop;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.more_tv)
    TextView more_tv;
    /**
     * Chat account of the peer or the team. It is the key for every history query, send, unread
     * clear and chatting-account call. getIntentData overwrites it and may leave it null when an
     * extra or extension key is missing.
     */
    private String session_id = ""; //账号
    private String nickName = "";   //昵称
    /**
     * Server member id, 0 when nothing supplies it. It keys remark names, follow requests and the
     * profile query, and the profile response replaces it.
     */
    private int member_id = 0;  //会员id
    private String head_pic = "";   //头像
    /**
     * Built in getIntentData and set on every newly built outgoing message; sendRefreshMessage
     * does not touch it.
     */
    private CustomMessageConfig config;
    MorePopupWindow morePopupWindow;
    /**
     * Relationship code from the profile or follow response. It decides the popup texts, which
     * blacklist dialog opens and whether setCustomerServiceData inserts its opening message.
     */
    private int is_followed;
    /**
     * Must be set before run(USER_FOLLOW_ADD), because doDataConnection reads it from this field
     * and not from an argument.
     */
    private int user_follow_add_operation;
    /**
     * Request type shared by run, doDataConnection and doProcessData; the switch cases in both
     * methods must use the same constants.
     */
    private final int USER_FOLLOW_ADD = 10;

    private String mobilePhone;
    private boolean open_invite;
    private boolean member_vip;
    private int course_vip;
    /**
     * Member id to remark name map, reloaded from UserUtil on each RemarkNameEvent.
     */
    private Hashtable<Integer, String> has_user_remark_name;
    /**
     * Messages carried in from a notification; only the last entry decides which session opens.
     */
    private List<IMMessage> messages;
    /**
     * The message most recently passed to sendMessage. The failure callbacks mark this field, so
     * when sends overlap they mark whichever message went out last.
     */
    private IMMessage message;
    /**
     * Set by picture and video sends. After a successful send, a file flagged by isCamera is
     * deleted and this field is reset to null.
     */
    private File file;
    private boolean isCamera;
    /**
     * Set only by startMessageShopActivity; when non-null, initView shows the top shop bar.
     */
    private CommodityInfo commodityInfo;
    /**
     * Opening text that setCustomerServiceData inserts once the profile has loaded.
     */
    private String start_content;
    /**
     * Request type for the peer profile query, run from initData.
     */
    private final int USER_HEAD_IMAGE_LIST = 12;
    /**
     * Built only in team mode, from the application's stored coordinates, and sent with the circle
     * detail request.
     */
    private Location mLocation;
    /**
     * book_statu, book_opera and book_id are set together by setCheckBookStatu and read when the
     * invite detail result comes back.
     */
    private int book_statu;
    /**
     * Filled from a successful circle detail response into the instance returned by
     * CircleDetailEntity.getInstance.
     */
    private CircleDetailEntity entity;
    private int book_opera;
    private int book_id;
    private int book_price;
    /**
     * Same list instance that llBottom receives and that onActivityResult and openCameraSucess
     * walk; an action flagged with isCheck gets the next result.
     */
    private List<MoreAction> actions = new ArrayList<>();// item点击返回OnActivityResult对象
    /**
     * isTeam, type and circleId are set together in getIntentData; TeamFutureListener may later
     * overwrite circleId.
     */
    private boolean isTeam = false;
    private SessionTypeEnum type = SessionTypeEnum.P2P;
    private int circleId = 0;

    /**
     * Returns the @-mention manager, which is null until initView creates it.
     */
    public AitManager getAitManager() {
        return aitManager;
    }

    private AitManager aitManager;
    protected SessionTypeEnum sessionType;


    /**
     * 按会员id查询云信账号后启动单聊页面
     */
    public static void startMessageActivity(final Context ctx, final int memeber_id) {

        ((BaseActivity) ctx).showLoadingDialog();

        // Fetches the member's chat account in the background. On the main thread it hides the
        // loading dialog and, if data came back, opens the chat with the first entry in the list.
        // ctx must be a BaseActivity, because the dialog calls cast it.
        new AsyncTask<Object, Object, IMYunXinUserData>() {
            @Override
            protected IMYunXinUserData doInBackground(Object... objects) {
                // Any failure in the lookup turns into a null result, so onPostExecute only hides
                // the dialog and returns.
                try {

                    IMYunXinUserData imYunXinUserData = UserService.getYunXinModeList(UserUtil.getSessionId(ctx), String.valueOf(memeber_id), 0);

                    return imYunXinUserData;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(IMYunXinUserData imYunXinUserData) {
                try {
                    ((BaseActivity) ctx).dismissLoadingDialog();
                    if (imYunXinUserData == null) {
                        return;
                    }
                    // An empty list makes get(0) throw; the catch below prints the error and no
                    // chat opens.
                    List<IMYunXinUserInfo> list = imYunXinUserData.getList();


                    String yunxin_id = list.get(0).getIm_account();
                    String nick_name = list.get(0).getIm_nick_name();
                    String head_pic = list.get(0).getIm_head_pic();
                    int memeber_id = list.get(0).getIm_member_id();
                    // Hands off to the five-argument starter, which opens a one-to-one chat.
                    MessageActivity.startMessageActivity(ctx, yunxin_id, nick_name, memeber_id, head_pic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(imYunXinUserData);
            }
        }.execute();

    }

    /**
     * Opens a one-to-one chat from known values. The nickname goes under the key "im_nick_mame",
     * the same key getIntentData reads back. With no im_isteam extra, the session type stays P2P.
     */
    public static void startMessageActivity(Context ctx, String _sessionId, String nickName, int member_id, String head_pic) {

        Intent intent = new Intent();
        intent.setClass(ctx, MessageActivity.class);
        intent.putExtra("im_account", _sessionId);
        intent.putExtra("im_nick_mame", nickName);
        intent.putExtra("im_member", member_id);
        intent.putExtra("im_head_pic", head_pic);
        ctx.startActivity(intent);
    }

    /**
     * Opens a team chat. No member id is put in the extras, so member_id becomes 0, and circleId
     * is later used for the circle detail request and the more button.
     */
    public static void startMessageActivity(Context ctx, String _sessionId, String nickName, String head_pic, boolean isTeam, int CircleId) {

        Intent intent = new Intent();
        intent.setClass(ctx, MessageActivity.class);
        intent.putExtra("im_account", _sessionId);
        intent.putExtra("im_nick_mame", nickName);
        intent.putExtra("im_head_pic", head_pic);
        intent.putExtra("im_isteam", isTeam);
        intent.putExtra("circleId", CircleId);
        ctx.startActivity(intent);
    }


    /**
     * Like the one-to-one starter, but also passes start_content, which is inserted as an opening
     * message after the profile loads.
     */
    public static void startMessageActivity(Context ctx, String _sessionId, String nickName, int member_id, String head_pic, String start_content) {

        Intent intent = new Intent();
        intent.setClass(ctx, MessageActivity.class);
        intent.putExtra("im_account", _sessionId);
        intent.putExtra("im_nick_mame", nickName);
        intent.putExtra("im_member", member_id);
        intent.putExtra("im_head_pic", head_pic);
        intent.putExtra("im_start_content", start_content);
        ctx.startActivity(intent);
    }


    /**
     * 聊天页
     */
    public static void startMessageShopActivity(Context ctx, CommodityInfo commodityInfo, String _sessionId, String nickName, int member_id, String head_pic, String start_content) {
        // The commodity is read back with getSerializableExtra, and its presence turns the top
        // shop bar on.
        Intent intent = new Intent();
        intent.setClass(ctx, MessageActivity.class);
        intent.putExtra("im_account", _sessionId);
        intent.putExtra("im_commodity_detail", commodityInfo);
        intent.putExtra("im_nick_mame", nickName);
        intent.putExtra("im_member", member_id);
        intent.putExtra("im_head_pic", head_pic);
        intent.putExtra("im_start_content", start_content);
        ctx.startActivity(intent);

    }

    /**
     * ButterKnife binds the views before getIntentData, whose RemarkNameEvent call sets the title
     * text. getIntentData then fills session_id and type before initView builds the AitManager and
     * initData queries history. Registering with EventBus first means later events reach the
     * handlers below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_yunxin_message_chat);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        IMYunXinMsgManager.getInstance().cancelNotifition();
        getIntentData();
        initView();
        initData();
    }

    /**
     * Sources are tried in a fixed order: a notification list under the SDK extra key, then a
     * single message under im_message_data, then plain extras. Only the last branch reads
     * commodity and start content.
     */
    private void getIntentData() {
        config = new CustomMessageConfig();
        // 不需要推送昵称
        config.enablePushNick = false;

        messages = (List<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("im_message_data");

        if (messages != null && messages.size() > 0) {
            // For a team session, cached group info fills name, circle and picture straight away,
            // and searchTeam then refreshes them from the server.
            if (messages.get(messages.size() - 1).getSessionType() == SessionTypeEnum.Team) {
                // shortcut to group page
                SharedPreferencesUtils.removeIsAit(HaoQiuApplication.app, messages.get(messages.size() - 1).getSessionId());
                isTeam = true;
                type = SessionTypeEnum.Team;
                YXGroupInfoEntity entity = IMYunXinUserInfoManager.getInstance().getGroupInfo(messages.get(messages.size() - 1).getSessionId());


                session_id = messages.get(messages.size() - 1).getSessionId();
                member_id = YunXinMsgUtil.getExtensionDataMemberId(messages.get(messages.size() - 1));
                if (entity != null) {
                    nickName = entity.getIm_group_name();
                    circleId = entity.getIm_group_connect_id();
                    head_pic = entity.getIm_group_head_pic();
                }
                NIMClient.getService(TeamService.class).searchTeam(messages.get(messages.size() - 1).getSessionId()).setCallback(TeamFutureListener);

            } else if (messages.get(messages.size() - 1).getSessionType() == SessionTypeEnum.P2P) {
                // shortcut to p2p page
                isTeam = false;
                type = SessionTypeEnum.P2P;
                // For a P2P session, account, name and picture come from the message's extension
                // map, so a missing key leaves the field null.
                session_id = (String) YunXinMsgUtil.getExtensionData(messages.get(messages.size() - 1)).get("im_account");
                nickName = (String) YunXinMsgUtil.getExtensionData(messages.get(messages.size() - 1)).get("im_nick_name");
                member_id = YunXinMsgUtil.getExtensionDataMemberId(messages.get(messages.size() - 1));
                head_pic = (String) YunXinMsgUtil.getExtensionData(messages.get(messages.size() - 1)).get("im_head_pic");
            }
        } else if (message != null) {
            // A single message always opens as P2P, because isTeam and type keep their defaults in
            // this branch.
            session_id = (String) YunXinMsgUtil.getExtensionData(message).get("im_account");
            nickName = (String) YunXinMsgUtil.getExtensionData(message).get("im_nick_name");
            member_id = YunXinMsgUtil.getExtensionDataMemberId(message);
            head_pic = (String) YunXinMsgUtil.getExtensionData(message).get("im_head_pic");
        } else {
            // Plain extras; any missing string extra becomes null and a missing member id becomes
            // 0.
            session_id = getIntent().getStringExtra("im_account");
            nickName = getIntent().getStringExtra("im_nick_mame");
            member_id = getIntent().getIntExtra("im_member", 0);
            head_pic = getIntent().getStringExtra("im_head_pic");
            if (getIntent().hasExtra("circleId")) {
                circleId = getIntent().getIntExtra("circleId", 0);
            }
            if (getIntent().hasExtra("im_isteam")) {
                isTeam = getIntent().getBooleanExtra("im_isteam", false);
            } else {
                isTeam = false;
            }
            if (isTeam) {
                type = SessionTypeEnum.Team;
            } else {
                type = SessionTypeEnum.P2P;
            }
            commodityInfo = (CommodityInfo) getIntent().getSerializableExtra("im_commodity_detail");
            start_content = getIntent().getStringExtra("im_start_content");
        }
        // Applies a saved remark name to the title, which needs member_id to be resolved already.
        onEventMainThread(new RemarkNameEvent());

    }

    /**
     * Reads group_name, circle_id, group_pic and group_id from the team's server extension JSON. A
     * missing key throws JSONException, which is printed and leaves the earlier values in place.
     * The group is cached with "1" when notifications are muted, otherwise "0". If this result
     * arrives after initListener ran, the new circleId does not start the circle detail request,
     * but more_tv clicks still use it.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {

        @Override
        public void onSuccess(final Team param) {
            try {
                JSONObject Extdata = new JSONObject(param.getExtServer());

                nickName = Extdata.getString("group_name");
                circleId = Extdata.getInt("circle_id");
                head_pic = Extdata.getString("group_pic");
                centerText.setText(nickName);

                if (param.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(Extdata.getLong("group_id"), nickName, head_pic, circleId, "1");
                } else {
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(Extdata.getLong("group_id"), nickName, head_pic, circleId, "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only codes 408 and 1000 are logged; other failures are silently ignored.
        @Override
        public void onFailed(int code) {

            if (code == 408) {
                LogUtils.d("发送超时");
            } else if (code == 1000) {
                LogUtils.d("本地操作异常");
            }
        }

        @Override
        public void onException(Throwable exception) {

            exception.printStackTrace();
        }
    };

    /**
     * fillData is called even when commodityInfo is null and the bar is hidden. setMoreAction runs
     * here and again once the profile has loaded.
     */
    private void initView() {
        initListener();

        llTopShop.setVisibility(commodityInfo != null ? View.VISIBLE : View.GONE);
        llTopShop.fillData(commodityInfo);
        setMoreAction(course_vip, open_invite);

        // type holds the session kind set in getIntentData, so the team account is passed only
        // for group sessions.
        aitManager = new AitManager(this, type == SessionTypeEnum.Team ? session_id : null, isTeam);
    }

    /**
     * Team mode swaps the image button for the text button and, with a known circle id, requests
     * circle details along with the current location. P2P mode keeps the image button, which opens
     * the popup menu.
     */
    private void initListener() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        centerText.setVisibility(View.VISIBLE);
        centerText.setOnClickListener(this);
        if (isTeam) {
            ivMore.setVisibility(View.GONE);
            more_tv.setVisibility(View.VISIBLE);
            more_tv.setOnClickListener(this);
            mLocation = new Location();
            mLocation.latitude = app.getLatitude();
            mLocation.longitude = app.getLongitude();

            if (circleId != 0) {
                run(1807);
            }
        } else {
            ivMore.setVisibility(View.VISIBLE);
            more_tv.setVisibility(View.GONE);
            ivMore.setOnClickListener(this);
        }

        centerText.setVisibility(View.VISIBLE);
        centerText.setText(nickName);
    }

    /**
     * 界面数据
     */
    private void initData() {
        // Clears this session's unread count before the first history page loads.
        NIMClient.getService(MsgService.class).clearUnreadCount(session_id, type);

        // A null anchor is acceptable here because loadCount is still 0, so loadMessage builds its
        // own anchor.
        loadMessage(null);

        // Profile query by member_id; in team mode this id comes from a message extension or is 0.
        run(USER_HEAD_IMAGE_LIST);


    }

    /**
     * 加载消息
     */
    private int loadCount = 0;

    /**
     * Queries stored history older than the anchor, 20 messages per page, with the result going to
     * callback. On the first load the anchor is an empty message stamped 500 * 1000 ms, which is
     * 500 seconds, after now, so messages stamped up to that far ahead of the clock still fall
     * within the first page. Later loads use the anchor passed in.
     */
    public void loadMessage(IMMessage anchor) {
        // query for local history
        if (loadCount == 0) {
            anchor = MessageBuilder.createEmptyMessage(session_id, type, System.currentTimeMillis() + 500 * 1000);
        }
        loadCount++;
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true).setCallback(callback);
    }

    /**
     * Code 1000 logs the user in again, then resets loadCount to 0 so the reload anchors at the
     * current time again. For any other code, a null list just stops scrolling; otherwise the page
     * is added as history, and normal scrolling stays on unless the list reports it is at the
     * bottom for that count.
     */
    private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {

            llCenter.setStopRefresh();

            if (code == 1000) {
                // 本地操作异常时重新登录后再加载
                llCenter.setListViewScrollNormal(false);
                IMYunXinLoginManager.getIntence().imLogin(context, new IMYunXinLoginManager.OnLoginYXSuccessListener() {
                    @Override
                    public void onSuccess() {
                        loadCount = 0;
                        loadMessage(null);
                    }
                });
            } else {

                if (messages == null) {
                    llCenter.setListViewScrollNormal(false);
                } else {
                    llCenter.setAddHistoryList(messages);
                    int count = messages.size();
                    llCenter.setListViewScrollNormal(!llCenter.getListViewisBottom(count));
                }
            }
        }
    };

    /**
     * One list instance, cleared and refilled on every incoming-message event.
     */
    private List<IMMessage> mReceivemessages = new ArrayList<>();


    /**
     * Keeps only messages whose session id equals session_id; the session type is not compared.
     * When a non-empty batch holds no match, an empty list is still passed on.
     */
    public void onEventMainThread(ReceiveMsgEvent event) {
        mReceivemessages.clear();
        List<IMMessage> messages = event.getMessages();
        if (messages != null && !messages.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getSessionId().equals(session_id)) {
                    mReceivemessages.add(messages.get(i));
                }
            }
            llCenter.setAddObserverList(mReceivemessages);
        }
    }


    /**
     * Any status change with a message present simply refreshes the whole adapter.
     */
    public void onEventMainThread(StatusMsgEvent event) {
        IMMessage message = event.getMessage();
        if (message != null) {
            llCenter.setAdapterNotify();
        }
    }

    public void onEventMainThread(ReceiptMsgEvent event) {

    }

    /**
     * getTransferred is divided as a float, so a total of 0 gives Infinity or NaN in the log
     * instead of throwing. The value is used only for that log.
     */
    public void onEventMainThread(ProgressMsgEvent event) {

        AttachmentProgress AttachmentProgress = event.getAttachmentProgress();
        if (AttachmentProgress != null) {
            float value = (float) AttachmentProgress.getTransferred() / AttachmentProgress.getTotal();
            llCenter.onAttachmentProgressChange(AttachmentProgress);
            Log.e("AttachmentProgress", AttachmentProgress.getUuid() + ":" + value);
        }
    }

    //    remarkName 备注名变更通知
    public void onEventMainThread(RemarkNameEvent event) {

        // Also called directly from getIntentData. The title changes only when member_id is a key
        // in the map; otherwise the current nickName stays.
        has_user_remark_name = UserUtil.getHashUser(context);
        if (has_user_remark_name != null && has_user_remark_name.size() > 0) {
            if (has_user_remark_name.containsKey(member_id)) {
                //显示备注名称
                nickName = has_user_remark_name.get(member_id);
                centerText.setText(nickName);
            }
        }
    }

    /**
     * Clears only when both the account and the session type match this screen, so a clear request
     * for a P2P chat with the same id leaves a team chat alone.
     */
    public void onEventMainThread(CleanMsgEvent event) {
        if (event.getIsclean()) {
            if (session_id.equals(event.getSession_id()) && type == event.getType()) {
                CleanMsg();
                ShowUtil.showToast(context, "清除成功");
            }

        }
    }

    /**
     * A message made of a single space is treated as nothing to show.
     */
    public void onEventMainThread(GroupKickMemberEvent event) {
        if (event.getIsclean()) {
            if (session_id.equals(event.getSession_id()) && type == event.getType()) {
                if (!event.getMsg().equals(" ")) {
                    ShowUtil.showToast(context, event.getMsg());
                }
            }

        }
    }


    /**
     * 发送文本消息
     */
    public void sendTextMessage(String content) {
        IMMessage message = MessageBuilder.createTextMessage(session_id, type, content); // 创建文本消息
        // appendTeamMemberPush reads im_nick_name from this extension, so the extension must be
        // attached before that call.
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(context));

        // Only text messages get @-mention push options; audio, image, video and custom sends skip
        // this step.
        appendTeamMemberPush(message);

        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        // Stored for invocationFutureListener, which marks this message if the send fails.
        this.message = message;


        // The false flag sends it as a new message, not as a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
        // The message is shown at once, before the server answers; the callback then refreshes the
        // list or marks the item as failed.
        sendAfter(message);


    }

    /**
     * 发送语音消息
     */
    public void sendAudioMessage(File audioFile, long time) {
        // Same steps as a text send, without the @-mention push options.
        IMMessage message = MessageBuilder.createAudioMessage(session_id, type, audioFile, time); // 创建语音消息
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(context));
        this.message = message;

        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);

        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
        sendAfter(message);
    }

    /**
     * 发送图片消息
     */
    public void sendPicMessage(File file, boolean isSendCamera) {
        // The file name doubles as the image's display name. The file and the camera flag are kept
        // so the success callback can delete camera shots.
        IMMessage message = MessageBuilder.createImageMessage(session_id, type, file, file.getName()); // 创建图片消息
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(context));
        this.file = file;
        this.isCamera = isSendCamera;
        this.message = message;
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
        sendAfter(message);
    }


    /**
     * 发送视频消息
     */
    public void sendPicVideo(File file, boolean isSendCamera) {

        // MediaPlayer.create returns null when it cannot open the file, and then duration, width
        // and height are all sent as 0.
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("isSendV=" + "mediaPlayer=" + mediaPlayer);
        IMMessage message = MessageBuilder.createVideoMessage(session_id, type, file, mediaPlayer == null ? 0 : mediaPlayer.getDuration(),
                mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth(), mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight(), null); // 创建视频消息
        // Released as soon as the metadata has been read, before the send starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(context));

        this.file = file;
        this.isCamera = isSendCamera;
        this.message = message;

        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
        sendAfter(message);
    }

    /**
     * 自定义消息
     */
    public void sendCustomMessage(String content, MsgAttachment test) {
        // The attachment passed in sets the custom payload, and content is the message's text.
        IMMessage message = MessageBuilder.createCustomMessage(session_id, type, content, test); // 创建自定义消息
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(context));
        this.message = message;

        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
        sendAfter(message);
    }

    /**
     * 消息多媒体刷新失败
     */
    public void sendRefreshMessage(IMMessage message) {

        // Sends the same message object again with its existing extension and config untouched,
        // and adds it to the list once more through sendAfter.
        this.message = message;
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(invocationFutureListener);
        sendAfter(message);
    }


    /**
     * 滚动到底部
     */
    public void setListBottom() {
        llCenter.setBottomList();
    }

    /**
     * 消息发送后
     */
    private void sendAfter(IMMessage message) {
        // Adds the message to the list and then scrolls to the bottom, so the new item is visible.
        llCenter.setAddData(message);
        setListBottom();
    }

    /**
     * 消息错误后
     */
    private void sendException(IMMessage message) {
        // Updates the list item for this message so it shows the failed state.
        llCenter.setItemData(message);
    }

    /**
     * Shared by every send method. On success it refreshes the list and deletes a camera file;
     * files not taken by the camera are kept and the file field stays set. On failure it shows a
     * toast for codes 408 and 1000 and marks the message stored in the message field.
     */
    public RequestCallback invocationFutureListener = new RequestCallback() {
        @Override
        public void onSuccess(Object param) {
            llCenter.setAdapterNotify();
            if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {

                if (isCamera) {
                    // The true flag passed to deleteFolderFile is followed by resetting file to
                    // null, so one camera file is deleted only once.
                    FileUtil.deleteFolderFile(file.getAbsolutePath(), true);
                    file = null;
                }

            }
        }

        @Override
        public void onFailed(int code) {

            if (code == 408) {
                ShowUtil.showToast(context, "发送超时");
            } else if (code == 1000) {
                ShowUtil.showToast(context, "本地操作异常");
            }
            sendException(message);
        }

        @Override
        public void onException(Throwable exception) {
            sendException(message);
        }
    };


    @Override
    public void onClick(View v) {
        // Hides the keyboard before finishing, using centerText as the view that supplies the
        // window token.
        if (v == back) {
            KeyboardUtil.hideKeyboard(centerText);
            finish();
        } else if (v == ivMore) {
            popItemControl(ivMore);
        } else if (v == more_tv) {
            // A circle id of 0 means no circle is known yet, so the user gets a retry toast
            // instead of the detail page.
            if (circleId != 0) {
                CircleMoreDetailsActivity.startCircleMoreDetailsActivity(context, circleId);
            } else {
                Toast.makeText(context, "网络不稳定，稍后再试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this session as the open chat; onPause resets it to none, so the marking only
        // lasts while the screen is visible.
        NIMClient.getService(MsgService.class).setChattingAccount(session_id, type);

        llCenter.setAdapterNotify();
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears unread again, so messages that arrived while the screen was open are not counted,
        // then unregisters from EventBus.
        NIMClient.getService(MsgService.class).clearUnreadCount(session_id, type);
        EventBus.getDefault().unregister(this);
    }

    /**
     * For each request type, makes the server call and returns its result. The int parameter named
     * type hides the session-type field inside this method, and an unknown type returns null.
     */
    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        Object obj = null;
        switch (type) {
            case USER_FOLLOW_ADD:
                obj = UserService.userFollowAdd(UserUtil.getSessionId(this), member_id, null, user_follow_add_operation);
                break;
            case USER_HEAD_IMAGE_LIST:
                obj = UserService.getPrivateChatListUserInfo(UserUtil.getSessionId(this), String.valueOf(member_id));
                break;
            case 1703:
                obj = ShowUtil.getTFBallInviteInstance().client().getBookDetail(ShowUtil.getHeadBean(context, null), book_id, null);
                break;
            case 1807:
                obj = ShowUtil.getTFCircleInstance().client().getCircleDetail(ShowUtil.getHeadBean(this, null), mLocation, circleId);
                break;
            default:
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        // Hides the loading dialog for every request type, including those that never showed it.
        dismissLoadingDialog();
        switch (type) {
            case USER_FOLLOW_ADD:
                // The result is read from values[1]; a null result does nothing.
                UserFollowFlag followFlag = (UserFollowFlag) values[1];
                if (followFlag != null) {
                    is_followed = followFlag.getIs_followed();
                    // Codes 1 and 4 are broadcast locally with the member id, so other screens can
                    // update their follow state.
                    if (is_followed == 1 || is_followed == 4) {
                        Intent intent = new Intent("user_followed_information");
                        intent.putExtra("is_followed", is_followed);
                        intent.putExtra("member_id", member_id);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                    llBottom.setblackHandle(followFlag.getIs_followed());
                    TopicUtils.toast(MessageActivity.this, followFlag.getIs_followed(), user_follow_add_operation);
                }
                break;
            case USER_HEAD_IMAGE_LIST:
                try {

                    // An empty or failed result throws inside the try, the error is printed, and
                    // all profile fields keep their earlier values.
                    List<PrivateChatListUserInfo> list = (List<PrivateChatListUserInfo>) values[1];
                    is_followed = list.get(0).getIs_followed();
                    member_vip = list.get(0).isMember_vip();
                    course_vip = list.get(0).getCourse_vip();
                    head_pic = list.get(0).getHead_image();
                    mobilePhone = list.get(0).getMobile_phone();
                    open_invite = list.get(0).isOpen_invite();
                    nickName = list.get(0).getDisplay_name();
                    member_id = list.get(0).getMember_id();
                    // is_followed is updated above before setCustomerServiceData reads it, and the
                    // profile is then cached under session_id.
                    llBottom.setblackHandle(is_followed);
                    //客服接待数据 , 设置跟进UI
                    setCustomerServiceData(is_followed);
                    setMoreAction(course_vip, open_invite);
                    IMYunXinUserInfoManager.getInstance().saveSendEntity(session_id, nickName, member_id, head_pic, member_vip);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1703:
                InviteBookDetailBean mInviteBookDetailBean = (InviteBookDetailBean) values[1];
                if (mInviteBookDetailBean != null && mInviteBookDetailBean.getBookDetail() != null) {
                    if (mInviteBookDetailBean.getErr() == null || mInviteBookDetailBean.getErr().getCode() == 0) {
                        if (mInviteBookDetailBean.getBookDetail().getBookStatus() != null) {
                            // A status that differs from the one the message showed ends with a
                            // toast and no action.
                            if (book_statu != mInviteBookDetailBean.getBookDetail().getBookStatus().getValue()) {
                                ShowUtil.showToast(context, "约球状态过时");
                                return;
                            }
                            book_price = mInviteBookDetailBean.getBookDetail().getPayAmount();
                            if (book_statu == mInviteBookDetailBean.getBookDetail().getBookStatus().getValue()) {
                                if (book_opera == 1) {
                                    //拒绝
                                    RefuseReasonActivity.startReasonActivity(context, book_id, 1);
                                } else if (book_opera == 2) {
                                    //同意
                                    DateGolfConfirmActivity.startIntentActivity(context, book_id);
                                } else if (book_opera == 3) {
                                    //支付
                                    OrderAllPayActivity.startIntentActivity(context, 0, book_id, book_price, 5);
                                }
                            }
                        }
                    } else {
                        ShowUtil.handleError(context, mInviteBookDetailBean.getErr());
                        dismissLoadingDialog();
                    }
                }
                break;
            case 1807:

                // An error in the response shows its message; otherwise the detail goes into the
                // CircleDetailEntity instance.
                CircleDetailBean circleDetailBean = (CircleDetailBean) values[1];
                if (circleDetailBean != null) {
                    if (circleDetailBean.getErr() != null) {
                        ShowUtil.showToast(this, circleDetailBean.getErr().getErrorMsg());
                    } else {
                        entity = CircleDetailEntity.getInstance();
                        entity.setCircleDetailBean(circleDetailBean);
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        // Every failed request, whatever its type, ends in a toast with the error text.
        super.doProcessError(type, errorMsg);
        ShowUtil.showToast(context, errorMsg);
    }

    /**
     * 与客服交流数据推送
     */
    private void setCustomerServiceData(int is_followed) {
        // Runs only with non-empty start_content and when the relationship code is not 3 or 6. The
        // opening message is inserted after a 500 ms delay.
        if (!StringUtils.isEmpty(start_content) && is_followed != 3 && is_followed != 6) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    IMYunXinMsgManager.getInstance().insertKefuStartMessage(session_id, nickName, member_id, head_pic, start_content);
                }
            }, 500);

        }
    }

    /**
     * item数据
     */
    private void setMoreAction(int course_vip, boolean open_invite) {

        // Empties actions and passes the same list to the bottom layout; the parameters are not
        // read here.
        actions.clear();

        llBottom.setListAuction(actions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The AitManager sees every result first. After that, each action flagged with isCheck
        // receives the result and its flag is cleared, so it gets only one delivery.
        aitManager.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).isCheck()) {
                actions.get(i).onActivityResult(requestCode, resultCode, data);
                actions.get(i).setCheck(false);
            }
        }
    }


    /**
     * 更多设置 (举报，拉黑删除聊天)
     */
    private void popItemControl(View view) {
        // A new popup is created on each click, and its texts come from is_followed as it stands
        // at that moment.
        morePopupWindow = new MorePopupWindow(MessageActivity.this);
        setPopText(is_followed);
        morePopupWindow.showAsDropDown(view);
        morePopupWindow.setItemOneClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow vastMarkPop) {
                vastMarkPop.dismiss();
                // TopicUtils chooses the operation code, which is stored before the request runs,
                // because doDataConnection reads that field.
                TopicUtils.setFollowClick(1, is_followed, MessageActivity.this, new TopicUtils.FollowClickCallBack() {
                    @Override
                    public void onFollowClick(int operation, int type) {
                        user_follow_add_operation = operation;
                        run(USER_FOLLOW_ADD);
                    }
                });
            }
        });
        morePopupWindow.setItemTwoClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow vastMarkPop) {
                vastMarkPop.dismiss();
                // Code 3 offers to undo the blacklist with operation 7, and codes 0, 1, 2, 4, 5
                // and 6 offer to blacklist with operation 4. Any other code opens no dialog.
                if (is_followed == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.text_sure_remove_black_msg);
                    builder.setMessage(R.string.text_sure_remove_black_hint);
                    builder.setPositiveButton(context.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            user_follow_add_operation = 7;
                            run(USER_FOLLOW_ADD);
                        }
                    });
                    builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (is_followed == 0 || is_followed == 1 || is_followed == 2 || is_followed == 4 || is_followed == 5 || is_followed == 6) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.text_sure_to_black_title);
                    builder.setMessage(R.string.text_sure_to_black_msg);
                    builder.setPositiveButton(context.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            user_follow_add_operation = 4;
                            run(USER_FOLLOW_ADD);
                        }
                    });
                    builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        morePopupWindow.setItemThreeClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow vastMarkPop) {
                // Reporting needs a login; otherwise LoginActivity starts with request code 7 and
                // the popup stays open.
                if (UserUtil.isLogin(context)) {
                    vastMarkPop.dismiss();
                    TopOffRequestUtils.getInstance(context, member_id).showReportDialog();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, 7);
                }
            }
        });
        morePopupWindow.setItemFourClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow vastMarkPop) {
                vastMarkPop.dismiss();
                //清空聊天记录
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.empty_chats_confirm));
                builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CleanMsg();
                        ShowUtil.showToast(context, "清除成功");
                    }
                });
                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        morePopupWindow.setItemFiveClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow vastMarkPop) {
                vastMarkPop.dismiss();
                // mobilePhone stays null until the profile has loaded, so an early click passes
                // null.
                AndroidUtils.phone((Activity) context, mobilePhone);
            }
        });

    }


    /**
     * 设置字体
     *
     * @param is_followed 关注状态，标记需要展现的
     */
    private void setPopText(int is_followed) {
        // Codes outside 0 to 6 leave the first two item texts at whatever the popup starts with.
        // Item five shows the phone number itself as its text.
        if (is_followed == 1 || is_followed == 4) {
            morePopupWindow.setItemOneText(R.string.text_cancel_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (is_followed == 0 || is_followed == 2) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (is_followed == 3) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_remove);
        } else if (is_followed == 6 || is_followed == 5) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        }
        morePopupWindow.setItemFourText(R.string.empty_chats);
        morePopupWindow.setItemThreeText(R.string.report_this_person);
        morePopupWindow.setItemFiveText(mobilePhone);
    }


    /**
     * Stores the invite id, expected status and operation (1 refuse, 2 accept, 3 pay), then shows
     * the loading dialog and runs request 1703 through the context cast to MessageActivity.
     */
    public void setCheckBookStatu(int book_id, int book_statu, int book_opeare) {
        this.book_id = book_id;
        this.book_statu = book_statu;
        this.book_opera = book_opeare;
        ((MessageActivity) context).showLoadingDialog();
        ((MessageActivity) context).run(1703);
    }

    /**
     * 隐藏bottom
     */
    public void setHideBottom() {
        llBottom.setGoneBottomLayout();
    }

    /**
     * 语音权限
     */
    public void setVoicePermission() {
        // Request code 200 ties the result to openVoiceSucess and openVoiceFile below.
        PermissionGen.needPermission(MessageActivity.this, 200, new String[]{
                Manifest.permission.RECORD_AUDIO,
        });
    }

    /**
     * 相机权限
     */
    public void setCamarePermission() {
        // Request code 300 is shared with setCamareVoicePermissions, so both grants lead to
        // openCameraSucess.
        PermissionGen.needPermission((Activity) context,
                300,
                new String[]{
                        Manifest.permission.CAMERA,
                });
    }

    /**
     * 相机 语音权限
     */
    public void setCamareVoicePermissions() {
        PermissionGen.needPermission((Activity) context,
                300,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open input panel and leaves the screen only when no panel is
        // showing.
        if (llBottom.isPanelRootShow()) {
            llBottom.setGoneBottomLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 录音权限开启
     */
    @PermissionSuccess(requestCode = 200)
    public void openVoiceSucess() {
        llBottom.openVoiceSucess();
    }

    /**
     * 录音权限拒绝
     */
    @PermissionFail(requestCode = 200)
    public void openVoiceFile() {

        llBottom.openVoiceFile();
    }

    @PermissionSuccess(requestCode = 300)
    public void openCameraSucess() {
        try {
            // The flagged action is cast to PicImageMoreAction; any other kind throws
            // ClassCastException, which the catch prints.
            for (int i = 0; i < actions.size(); i++) {
                if (actions.get(i).isCheck()) {
                    ((PicImageMoreAction) actions.get(i)).setIntentActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机权限拒绝
     */
    @PermissionFail(requestCode = 300)
    public void openCameraSucessFile() {

        ShowUtil.showToast(context, "未开启相机相机");


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(MessageActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji panel callbacks are passed straight through to the bottom layout, which owns the
        // input field.
        llBottom.onEmojiconBackspaceClicked(v);

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        llBottom.onEmojiconClicked(emojicon);
    }

    private void CleanMsg() {
        // Clears the SDK's stored history first. The files of the shown messages are deleted
        // before the adapter is cleared, because they are read from that list.
        NIMClient.getService(MsgService.class).clearChattingHistory(session_id, type);
        YunXinMsgUtil.deleteFiles(llCenter.getImMessageList());
        llCenter.setAdapterClear();
        llCenter.setListViewScrollNormal(false);
    }


    /**
     * 群聊中有@成员时，为被@的成员设置强制推送及推送文本
     *
     * @param message
     */
    private void appendTeamMemberPush(IMMessage message) {
        // Runs only for team sessions, and only when the AitManager holds at least one mentioned
        // member.
        if (type == SessionTypeEnum.Team) {
            List<String> pushList = aitManager.getAitTeamMember();
            if (pushList == null || pushList.isEmpty()) {
                return;
            }
            // queryTeamBlock returns the team synchronously; a null team gives an empty name, so
            // the text shows "()".
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(message.getSessionId());
            String teamName = team == null ? "" : team.getName();
            String nick = (String) YunXinMsgUtil.getExtensionData(message).get("im_nick_name");
            MemberPushOption memberPushOption = new MemberPushOption();

            memberPushOption.setForcePush(true);
            // Example: with nick A, team B and content "hi", the forced push text is "[有人@我]A(B):
            // hi". nick comes from the extension attached before this call.
            memberPushOption.setForcePushContent("[有人@我]" + nick + String.format("(%s): ", teamName) + message.getContent());

            memberPushOption.setForcePushList(pushList);
            message.setMemberPushOption(memberPushOption);


        }
    }
}
