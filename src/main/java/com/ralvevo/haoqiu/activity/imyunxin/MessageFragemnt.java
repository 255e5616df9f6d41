/*
 * Runs one chat session, either peer-to-peer or team, on the NIM SDK. The host activity's Intent
 * supplies the session account, peer member id, team flag, circle id, optional commodity and
 * opening text. Android must call onAttach, then onCreateView, then onActivityCreated, because
 * onAttach picks up the host listener that chooses the layout, and onActivityCreated runs
 * getIntentData, initView and initData in an order where each step needs the fields the one before
 * it set. History loads backwards twenty messages per page, and EventBus events add incoming
 * messages and refresh the list. Each send method builds an IMMessage, stores it with its file in
 * shared fields, and hands it to YunXinMsgUtil with one shared callback. That callback, the
 * permission callbacks and the server requests run by request code then update the three layout
 * views and the follow state.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.activity.message.CircleMoreDetailsActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.GroupKickMemberEvent;
import com.ralvevo.haoqiu.activity.imyunxin.ait.AitManager;
import com.ralvevo.haoqiu.activity.imyunxin.layout.ImYunMessageBottomLayout;
import com.ralvevo.haoqiu.activity.imyunxin.layout.ImYunMessageCenterLayout;
import com.ralvevo.haoqiu.activity.imyunxin.layout.ImYunMessageTopShopLayout;
import com.ralvevo.haoqiu.activity.imyunxin.model.DateGolfMoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.model.ImageMoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.model.MoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.model.PicImageMoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.utils.CheckMessageEnableListener;
import com.ralvevo.haoqiu.activity.imyunxin.utils.SaveALikeMessageUtils;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.user.PrivateChatListUserInfo;
import com.ralvevo.haoqiu.event.ChatSendCopyImageEvent;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinMsgManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.event.CleanMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ProgressMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiptMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.ReceiveMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.StatusMsgEvent;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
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
import com.netease.nimlib.sdk.team.model.Team;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 云信即时聊天点对点和群聊
 */
public class MessageFragemnt extends BaseFragment implements View.OnClickListener, CheckMessageEnableListener
{
    private static final Logger log = LoggerFactory.getLogger(MessageFragemnt.class);

    /**
     * Static, so every instance shares it: it is set from a successful circle-detail response and
     * reset to 0 in onDestroyView.
     */
    public static int realCircleId = 0;      //圈子id
    /**
     * Request code 12 for the peer's user-info fetch, passed to run and matched in
     * doDataConnection and doProcessData next to request code 1807.
     */
    private final int USER_HEAD_IMAGE_LIST = 0x0000000c;
    /**
     * The three layout parts are looked up in onCreateView, so whichever layout gets inflated must
     * contain ll_top_shop, ll_center and ll_bottom.
     */
    ImYunMessageTopShopLayout llTopShop;
    ImYunMessageCenterLayout llCenter;
    ImYunMessageBottomLayout llBottom;
    private AitManager aitManager;  //@管理

    /**
     * Filled from the Intent in getIntentData. Every SDK call here pairs it with type to name the
     * session.
     */
    private String session_id = "";//当前聊天账号
    private String nickName = "";//当前聊天名字
    /**
     * Only values above 0 start the user-info request, and for peer chats the send-permission
     * check as well. It is also the key for the remark-name lookup.
     */
    private int member_id = 0;//当前聊天id
    private String head_pic = "";//当前聊天头像
    /**
     * Filled from the user-info response together with open_invite. Both feed setMoreAction, and
     * until that response arrives course_vip is 0 and open_invite is false.
     */
    private int course_vip;

    /**
     * While this is 0, the next loadMessage ignores its argument and starts from now. The re-login
     * path in callback sets it back to 0 so history reloads from the start.
     */
    private int loadCount = 0;//第一次初始化获取数据

    /**
     * Holds the message passed to the latest send method. invocationFutureListener reads this
     * field, not its own argument, when it saves the message or marks it failed.
     */
    private IMMessage message;
    private CommodityInfo commodityInfo; //商品

    /**
     * Set together with isCamera by the picture and video senders. The success callback deletes
     * this file only when isCamera is true, and then sets the field to null.
     */
    private File file;

    /**
     * Created in getIntentData with enablePushNick off, and attached to each message built by the
     * send methods except sendRefreshMessage.
     */
    private CustomMessageConfig config;  //推送配置
    protected SessionTypeEnum sessionType; //是否为群聊
    private boolean isCamera;     //是相机还是相册
    private String start_content;

    /**
     * Rebuilt by setMoreAction and given to llBottom. An action's check flag routes
     * onActivityResult and the camera-permission success to that action.
     */
    private final List<MoreAction> actions = new ArrayList<>();   //视图数据
    private boolean isTeam = false;   //是否群聊
    /**
     * Derived from isTeam in getIntentData: Team when the Intent's im_isteam is true, otherwise
     * P2P.
     */
    private SessionTypeEnum type = SessionTypeEnum.P2P;//是否为点对点

    /**
     * Set only when the circle-detail response has no error. moreCircle opens the details screen
     * only when it is set.
     */
    private CircleDetailEntity entity;  //圈子详情数据
    private int circleId = 0;      //圈子id
    private Location mLocation;    //定位

    /**
     * Stays null unless the host activity implements the interface, and every use checks for null
     * first.
     */
    private FragmentInterListerner listTerner;
    /**
     * Set by canSendMessage. While it is false, the user-info response does not replace the follow
     * state that canSendMessage set.
     */
    private boolean isEnableSendMsg = true; //是否能发消息

    private boolean open_invite;

    /**
     * The bundle is stored as the fragment's arguments, but getIntentData reads the session values
     * from the host activity's Intent.
     */
    public static Fragment newInstance(Bundle bundle){
        MessageFragemnt fragemnt = new MessageFragemnt();
        fragemnt.setArguments(bundle);
        return fragemnt;
    }

    /**
     * The host receives the nickname, follow status, team flag and phone number through this
     * interface. It also supplies a layout id, and 0 means the default chat layout.
     */
    public interface FragmentInterListerner{
        void getNickName(String name);
        void getIsFollow(int status);
        void getIsTeam(boolean team);
        void getPhoneNumber(String phone_number);
        int getViewLayout();
    }

    public FragmentInterListerner getListTerner() {
        return listTerner;
    }

    public AitManager getAitManager() {
        return aitManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the inherited activity field, not the context argument. If the host doesn't
        // implement the interface, the listener stays null.
        if(activity instanceof FragmentInterListerner) {
            listTerner = (FragmentInterListerner) activity;
        }
    }

    /**
     * Callback from SaveALikeMessageUtils.checkSendMessageOpera. It maps true to follow state 0
     * and false to state 3, so a blocked sender gets the same bottom-bar state that a state-3
     * user-info response would set.
     */
    @Override
    public void canSendMessage(boolean isEnable) {
        GLog.e("MessageFragemnt.RAOQIAN", "250   isEnable = " + isEnable);
        isEnableSendMsg = isEnable;
        setFollow(isEnable ? 0 : 3);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        int layout = R.layout.activity_im_yunxin_message_chat;
        // A host layout id other than 0 replaces the default chat layout. The listener is already
        // set here because onAttach runs first.
        if(listTerner != null && listTerner.getViewLayout() != 0) {
            layout = listTerner.getViewLayout();
        }
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        view = mInflater.inflate(layout,null);
        llCenter = view.findViewById(R.id.ll_center);
        llBottom = view.findViewById(R.id.ll_bottom);
        llTopShop = view.findViewById(R.id.ll_top_shop);
        // Sticky registration delivers the last posted sticky events as soon as this call runs,
        // which is before getIntentData has filled session_id. onDestroyView unregisters.
        EventBus.getDefault().registerSticky(this);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. initView needs type and session_id from getIntentData, and initData
        // loads history with those same values.
        super.onActivityCreated(savedInstanceState);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        config = new CustomMessageConfig();
        config.enablePushNick = false;
        //获取传入的数据
        session_id = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("im_account");
        nickName = getActivity().getIntent().getStringExtra("im_nick_mame");
        member_id = getActivity().getIntent().getIntExtra("im_member",0);
        head_pic = getActivity().getIntent().getStringExtra("im_head_pic");
        // Stays 0 when the Intent has no circleId, and the team circle-detail request then sends
        // 0.
        circleId = getActivity().getIntent().hasExtra("circleId") ? getActivity().getIntent().getIntExtra("circleId", 0) : 0;
        isTeam = getActivity().getIntent().hasExtra("im_isteam") && getActivity().getIntent().getBooleanExtra("im_isteam", false);
        type = isTeam ?SessionTypeEnum.Team:SessionTypeEnum.P2P;
        commodityInfo = (CommodityInfo) getActivity().getIntent().getSerializableExtra("im_commodity_detail");
        start_content=getActivity().getIntent().getStringExtra("im_start_content");
        if(listTerner != null) {
            listTerner.getIsTeam(isTeam);
            listTerner.getNickName(nickName);
        }
        // Calls the remark handler directly, so a locally saved remark for member_id replaces the
        // Intent nickname before initView runs.
        onEventMainThread(new RemarkNameEvent());//检测是否有设置备注
    }


    private void initView() {
        initListener();
        llTopShop.setVisibility(commodityInfo != null ? View.VISIBLE : View.GONE); //初始化顶部栏
        llTopShop.fillData(commodityInfo);   //插入数据
        // First build, with course_vip 0 and open_invite false, so only camera and photo appear.
        // doProcessData rebuilds the list once the peer's info arrives.
        setMoreAction(course_vip, open_invite);   //加号里面要显示的操作按钮
        //aitManager
        aitManager = new AitManager(getActivity(), type == SessionTypeEnum.Team ? session_id : null,isTeam);
        //监听
        llBottom.addAitTextWatcher(aitManager);
        // AitManager gets the team id only for team sessions. It watches llBottom's text and
        // reports changes back to it, so the two reference each other.
        aitManager.setTextChangeListener(llBottom);
    }

    private void initListener() {
        if (isTeam){
            // Only team chats fetch circle detail. The current coordinates come from app, and
            // run(1807) sends them with circleId.
            mLocation = new Location();
            //当前位置信息
            mLocation.latitude = app.getLatitude();
            mLocation.longitude = app.getLongitude();
            run(1807);
        }
    }

    private void initData() {
        //初始化数据
        NIMClient.getService(MsgService.class).clearUnreadCount(session_id,type);
        // Passing null is fine because loadCount is still 0, so loadMessage builds its own
        // starting message.
        loadMessage(null);
        if(member_id > 0){
            run(USER_HEAD_IMAGE_LIST);
        }
        // Peer chats with a known member also check whether sending is allowed. onResume repeats
        // this check with the team flag.
        if (!isTeam && member_id > 0){
            checkMessagePermission();
        }
    }

    private void checkMessagePermission() {
        SaveALikeMessageUtils.checkSendMessageOpera(getActivity(), member_id, 0, this);
    }

    /**
     * 拉取历史记录
     * @param imMessage,当前最早显示的数据(IMMessage )，从其之前开始查询；首次加载时从当前时间开始
     */
    public void loadMessage(IMMessage imMessage) {
        // On the first load the anchor is an empty message timestamped 500000 ms (500 s) after
        // now. Querying older from it covers messages stamped up to that far ahead of the local
        // clock.
        if(loadCount == 0){
            imMessage = MessageBuilder.createEmptyMessage(session_id, type, System.currentTimeMillis() + 500000);
        }
        // Later calls pass the earliest shown message, so each page continues from there: 20 per
        // request, older first, with the last argument set to true.
        loadCount ++;
        //imMessage 从这个时间开始获取,
        // QUERY_OLD表示向更早的消息查询
        //20 每次请求数量
       NIMClient.getService(MsgService.class).queryMessageListEx(imMessage,QueryDirectionEnum.QUERY_OLD,20,true).setCallback(callback);
    }

    //消息监听获取器
    public RequestCallback invocationFutureListener = new RequestCallback() {
        @Override
        public void onSuccess(Object param) {
            // Refreshes the list so the sent message shows its new state.
            llCenter.setAdapterNotify();
            //删除压缩文件
            if(file != null && !TextUtils.isEmpty(file.getAbsolutePath()) && isCamera){
                // Only camera-sourced files are deleted. Album and copied images, and non-file
                // messages, keep their files.
                FileUtil.deleteFolderFile(file.getAbsolutePath(),true);
                file = null;
            }
            SaveALikeMessageUtils.saveSendMessageOpera(getActivity(), message);
            // For users whose VIP level is 0 or below, once the stored count is 5 or more, the
            // user-enable check runs and follow state 3 is applied. With a count of 4 nothing
            // changes. getApplication is used as the context when the fragment is detached.
            if (UserManager.getVipLevel() <= 0) {
                int count = SaveALikeMessageUtils.getALikeMessageCount(getActivity() == null ? HaoQiuApplication.app : getActivity()).intValue();
                if (count >= 5) {
                    SaveALikeMessageUtils.getUserMessageEnable(getActivity());
                    setFollow(3);
                }
            }

        }
        @Override
        public void onFailed(int code) {
            // Only these codes are handled. 408 shows a timeout toast and 1000 shows a local-error
            // toast. 1001 marks the stored message as failed, as onException also does. Any other
            // code changes nothing.
            if (code == 408){
                //发送超时
                ToastUtil.show("\u53d1\u9001\u8d85\u65f6");
            }else if (code == 1000){
                ToastUtil.show("\u672c\u5730\u64cd\u4f5c\u5f02\u5e38");
            }else if (code == 1001){
                sendException(message);
            }
        }

        @Override
        public void onException(Throwable exception) {
            sendException(message);
        }
    };

    /**
     * 监听最新拉去消息列表列表
     */
    public void onEventMainThread(ReceiveMsgEvent event) {
        // Filters the event's own list in place, so other subscribers see the trimmed list. For
        // example, with [A from another session, B from this one], removing A at i=0 steps i back
        // to -1, and the next pass keeps B.
        List<IMMessage> imMessages = event.getMessages();
        if(imMessages != null && !imMessages.isEmpty()){
            for (int i =0;i<imMessages.size() ; i++) {   //只能增加自己点对点或者群聊的数据
                IMMessage messChat = imMessages.get(i);
                String sessionId = messChat.getSessionId();
                if(!sessionId.equals(session_id)){   // 不是当前会话的消息就移除
                    imMessages.remove(i);
                    i--;
                }
            }
            // Runs whenever the incoming list was not empty, even if filtering removed every
            // message.
            NIMClient.getService(MsgService.class).clearUnreadCount(session_id,type);  //把当前消息设置成已读
            llCenter.setAddObserverList(imMessages);   //把消息列表传入消息中心
        }
    }

    /**
     * 监听消息阅读回执
     */
    public void onEventMainThread(ReceiptMsgEvent event) {
    }

    /**
     * 发送消息设置成功的状态
     */
    public void onEventMainThread(StatusMsgEvent event) {
        // Only refreshes the whole adapter. The message just has to be non-null; it is not matched
        // against the list.
        IMMessage message = event.getMessage();
        if(message == null)return;
        llCenter.setAdapterNotify();
    }

    /**
     * 附件传输进度
     */
    public void onEventMainThread(ProgressMsgEvent event) {
        AttachmentProgress attachmentProgress = event.getAttachmentProgress();
        if(attachmentProgress != null){
            // For example, 512 of 2048 bytes gives 0.25. The value is only logged. A total of 0
            // gives a float result of infinity or NaN, not an exception.
            float progress = attachmentProgress.getTransferred() / (float) attachmentProgress.getTotal();
            llCenter.onAttachmentProgressChange(attachmentProgress);
            GLog.e(AttachmentProgress.class.getSimpleName(), attachmentProgress.getUuid() + ":" + progress);
        }
    }

    /**
     * 修改备注
     */
    public void onEventMainThread(RemarkNameEvent remarkNameEvent){
        // Looks up the local remark by member_id. With no table, an empty table or no entry, the
        // current nickname stays and the host is not notified.
        Hashtable<Integer,String> hashtable = UserManager.getHashUser(getActivity());
        if(hashtable == null || hashtable.isEmpty() || !hashtable.containsKey(member_id))return;
        nickName = hashtable.get(member_id);
        if(listTerner != null) {
            listTerner.getNickName(nickName);
        }
    }


    /**
     * 清楚单聊或者群消息 成功后收到此消息
     */
    public void onEventMainThread(CleanMsgEvent event) {
        // Reacts only when the event says clearing happened and both the session id and the
        // session type match this chat.
        if(event.getIsclean()){
            if(session_id.equals(event.getSession_id()) && type == event.getType()){
                cleanMsg();
                ToastUtil.show("\u6e05\u9664\u6210\u529f");
            }
        }
    }

    /**
     * 踢人与退群后发送消息
     */
    public void onEventMainThread(GroupKickMemberEvent event) {
        if(event.getIsclean()){
            if(session_id.equals(event.getSession_id()) && type == event.getType()){
                // A message made of a single space is treated as silent. Any other text is shown
                // for a matching session.
                if(!event.getMsg().equals(" "))ToastUtil.show(event.getMsg());
            }
        }
    }

    /**
     * 发送复制的图片
     */
    public void onEventMainThread(ChatSendCopyImageEvent event) {
        // Sent with isCamera false, so the success callback never deletes the copied file.
        sendPicMessage(new File(event.getPath()),false);
    }

    ///发送各种消息
    //发送文本消息
    public void sendTextMessage(String value){
        // Only text messages get the team @-push option. The remote extension has to be set first,
        // because appendTeamMemberPush reads the sender nickname from it.
        IMMessage message = MessageBuilder.createTextMessage(session_id,type,value);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(getActivity()));// 设置扩展字段
        appendTeamMemberPush(message);
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        this.message = message;
        //发送
        YunXinMsgUtil.sendMessage(getActivity(), message, false, invocationFutureListener, member_id,isTeam ? 1 : 0);
        // The message goes into the list right after the send call, before any callback, so the
        // list shows it at once and callbacks later update that entry.
        sendAfter(message);
    }

    //发送语音消息
    public void sendAudioMessage(File audioFile,long timeLength){
        // Audio, picture, video and custom messages share one pattern: set the extension, store
        // the message, add the push config and config, send, then append. None of them adds the
        // @-push option.
        IMMessage message = MessageBuilder.createAudioMessage(session_id,type,audioFile,timeLength);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(getActivity()));// 设置扩展字段
        this.message = message;
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        //发送
        YunXinMsgUtil.sendMessage(getActivity(), message,false, invocationFutureListener, member_id, isTeam ? 1 : 0);
        sendAfter(message);
    }

    //发送图片   isCamera点击 相机还是相册过来的
    public void sendPicMessage(File pictrueFile,boolean isCamera){
        // The picture file and its source are stored so the shared success callback can decide
        // whether to delete the file.
        IMMessage message = MessageBuilder.createImageMessage(session_id,type,pictrueFile,pictrueFile.getName());
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(getActivity()));// 设置扩展字段
        file = pictrueFile;
        this.isCamera = isCamera;
        this.message = message;
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        //发送
        YunXinMsgUtil.sendMessage(getActivity(), message,false, invocationFutureListener,member_id, isTeam ? 1 : 0);
        sendAfter(message);
    }
    //发送视频
    public void sendPicVideo(File pictrueFile,boolean isCamera){
        // Reads duration and size from the file. If MediaPlayer cannot be created, or throws, all
        // three values fall back to 0 and the video is still sent.
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(pictrueFile));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        GLog.d("isSendV=mediaPlayer="+mediaPlayer);
        long duration = mediaPlayer == null ? 0: mediaPlayer.getDuration();
        int height =mediaPlayer == null ? 0: mediaPlayer.getVideoHeight();
        int width = mediaPlayer == null ? 0:mediaPlayer.getVideoWidth();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        IMMessage message = MessageBuilder.createVideoMessage(session_id,type,pictrueFile,duration,width,height,null);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(getActivity()));// 设置扩展字段
        // The success callback deletes the file only if this video came from the camera.
        file = pictrueFile;
        this.isCamera = isCamera;
        this.message = message;
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        //发送
        YunXinMsgUtil.sendMessage(getActivity(), message,false, invocationFutureListener,member_id, isTeam ? 1 : 0);
        sendAfter(message);
    }

    //发送定制消息
    public void sendCustomMessage(String value,MsgAttachment msgAttachment){
        IMMessage message = MessageBuilder.createCustomMessage(session_id,type,value,msgAttachment);
        message.setRemoteExtension(YunXinMsgUtil.getYXExtension(getActivity())); // 设置扩展字段
        this.message = message;
        YunXinMsgUtil.appendPushConfig(message);
        message.setConfig(config);
        //发送
        YunXinMsgUtil.sendMessage(getActivity(), message,false, invocationFutureListener,member_id, isTeam ? 1 : 0);
        sendAfter(message);
    }

    //发送状态中消息
    public void sendRefreshMessage(IMMessage message){
        // Sends an existing message again as it is, without rebuilding its extension or config,
        // and appends it to the list again.
        this.message = message;
        YunXinMsgUtil.sendMessage(getActivity(), message,false, invocationFutureListener,member_id, isTeam ? 1 : 0);
        sendAfter(message);
    }

    public void setListBottom() {
        llCenter.setBottomList();
    }

    //发送完后
    private void sendAfter(IMMessage message) {
        llCenter.setAddData(message);
        setListBottom();
    }

    //发送失败的消息
    private void sendException(IMMessage message) {
        llCenter.setItemData(message);
    }

    //跳转圈子详情
    public void moreCircle(){
        // entity is set only by a circle-detail response without an error, so until then this
        // shows a toast instead of opening the screen.
        if (entity != null)CircleMoreDetailsActivity.startCircleMoreDetailsActivity(getActivity(),circleId);
        else ToastUtil.show("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u7a0d\u540e\u518d\u8bd5\uff01");
    }

    //恢复页面时
    @Override
    public void onResume() {
        // Marks this session as the active chat in the SDK, refreshes the list, and checks the
        // send permission again, with 1 for team chats and 0 for peer chats.
        super.onResume();
        //设置当前聊天对象
        NIMClient.getService(MsgService.class).setChattingAccount(session_id, type);
        llCenter.setAdapterNotify();
        SaveALikeMessageUtils.checkSendMessageOpera(getActivity(), member_id, isTeam ? 1 : 0, this);
    }

    //停止页面时
    @Override
    public void onPause() {
        // Clears the SDK's active-chat mark while the fragment is paused.
        super.onPause();
        //设置当前聊天对象为none
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    //摧毁时
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared circle id, clears unread counts one last time, and stops EventBus
        // delivery to this fragment.
        realCircleId = 0;
        NIMClient.getService(MsgService.class).clearUnreadCount(session_id,type);
        EventBus.getDefault().unregister(this);
    }

    //api监听
    private final RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            // The pull-to-refresh spinner stops on every result. Code 1000 triggers a re-login,
            // and on success history reloads from scratch with loadCount back at 0.
            llCenter.setStopRefresh();
            if(code == 1000){
                llCenter.setListViewScrollNormal(false);
                //重新登录
                IMYunXinLoginManager.getIntence().imLogin(getActivity(), ()-> {
                    loadCount = 0;
                    loadMessage(null);
                });
                return;
            }
            // A null page turns off normal scrolling. Otherwise the page is prepended, and
            // getListViewisBottom is given the page size to decide the scroll mode.
            if(result == null){
                llCenter.setListViewScrollNormal(false);
            }else {
                llCenter.setAddHistoryList(result);
                int player = result.size();
                llCenter.setListViewScrollNormal(!llCenter.getListViewisBottom(player));
            }
        }
    };

    /*********************************          网络请求             ********************************************/
    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        // Runs the request matching the code and returns its result. doProcessData reads that
        // result from params[1]. Any other code returns null.
        Object parseResult = null;
        switch (requestCode){
            case USER_HEAD_IMAGE_LIST: //根据memberid 获取用户头像
                parseResult = UserService.getPrivateChatListUserInfo(UserManager.getSessionId(getActivity()),String.valueOf(member_id));
                break;
            case 1807://获取圈子详情
                // The circle request sends the header bean, the location built in initListener,
                // and circleId.
                CircleService.Iface circleService = ShowUtil.getTFCircleInstance().client();
                parseResult = circleService.getCircleDetail(ShowUtil.getHeadBean(getActivity(),null), mLocation, circleId);
                break;
        }
        return parseResult;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        dismissLoadingDialog();
        switch (requestCode){
            case USER_HEAD_IMAGE_LIST:
                try {
                    // Everything reads the first list entry. An empty list, a wrong type or a null
                    // user is caught and logged, and every later step in this case is skipped.
                    List<PrivateChatListUserInfo> privateChatListUserInfos = (List<PrivateChatListUserInfo>) params[1]; //当前聊天用户信息
                    int is_followed = privateChatListUserInfos.get(0).getIs_followed();
                    boolean member_vip = privateChatListUserInfos.get(0).isMember_vip();
                    int yungaoVipLevel = privateChatListUserInfos.get(0).getYungaoVipLevel();
                    course_vip = privateChatListUserInfos.get(0).getCourse_vip();
                    head_pic = privateChatListUserInfos.get(0).getHead_image();
                    String mPhone=privateChatListUserInfos.get(0).getMobile_phone();
                    int is_vip_store=privateChatListUserInfos.get(0).getUser().getEndorsement();
                    open_invite = privateChatListUserInfos.get(0).isOpen_invite();
                    // Applies the server follow state only while sending is still allowed, so
                    // state 3 set by canSendMessage(false) is not overwritten.
                    if(isEnableSendMsg) {
                        //设置黑名单
                        setFollow(is_followed);
                    }
                    //设置客服/助理自动发言
                    setCustomerServiceData(is_followed);
                    // Rebuilds the more-actions with the peer's course_vip and open_invite, then
                    // caches the peer's display data under session_id.
                    setMoreAction(course_vip,open_invite);
                    IMYunXinUserInfoManager.getInstance().saveSendEntity(session_id,nickName,member_id, head_pic,member_vip,yungaoVipLevel,is_vip_store);
                    if(listTerner != null) {
                        listTerner.getIsFollow(is_followed);
                        listTerner.getPhoneNumber(mPhone);
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
            case 1807:
                // A null bean does nothing. realCircleId is set whenever the bean has a circle,
                // even when it also carries an error. entity is set only when there is no error.
                CircleDetailBean bean = (CircleDetailBean) params[1];
                if (bean == null){
                    return;
                }
                if (bean.getCircle() != null){
                    realCircleId = bean.getCircle().getCircleId();
                    GLog.e("MessageFragemnt", "doProcessData: circleId = " + bean.getCircle().getCircleId());
                }
                if (bean.getErr() != null){
                    ToastUtil.show(bean.getErr().getErrorMsg());
                }else {
                    entity = CircleDetailEntity.getInstance();
                    entity.setCircleDetailBean(bean);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String message) {
        super.doProcessError(requestCode, message);
        ToastUtil.show(message);
    }

    /*********************************          各种按钮功能             ********************************************/

    //客服聊天：有开场白且关注状态不是3或6时，延迟插入一条客服开场消息
    private void setCustomerServiceData(int is_followed) {
        // Inserts the opening message only when there is opening text and the follow state is
        // neither 3 nor 6. It is posted on the main looper after 500 ms.
        if(StringUtils.isEmpty(start_content))return;
        if(is_followed == 3)return;
        if(is_followed == 6)return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> IMYunXinMsgManager.getInstance().insertKefuStartMessage(session_id, nickName, member_id, head_pic, start_content),500);
    }

    //更多actions
    private void setMoreAction(int course_vip,boolean open_invite) {
        // The list is cleared first, so repeated calls never duplicate entries. For example, with
        // course_vip 1, open_invite true and the default layout, it ends with three actions:
        // camera, photo and date-golf. With a host layout other than 0, date-golf is left out.
        actions.clear();
        //拍照
        actions.add(new PicImageMoreAction(this, R.drawable.icon_bottom_more_camera, "\u62cd\u7167"));
        //照片
        actions.add(new ImageMoreAction(this, R.drawable.icon_bottom_more_photo, "\u7167\u7247"));
        // 约球
        if(course_vip > 0 && open_invite){
            if(listTerner == null || listTerner.getViewLayout() == 0) {
                actions.add(new DateGolfMoreAction(this, R.drawable.icon_bottom_more_date, "\u7ea6\u7403", member_id));
            }
        }
        //填充数据
        llBottom.setListAuction(actions);
    }


    //处理点击更多里点击的事件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The @-member picker result goes to aitManager first. Then each checked action gets the
        // result and is unchecked, so a later result doesn't reach it again.
        super.onActivityResult(requestCode, resultCode, data);
        aitManager.onActivityResult(requestCode, resultCode, data);//Ait回调
        for (int i = 0; i < actions.size(); i++) {
            if(actions.get(i).isCheck()){
                actions.get(i).onActivityResult(requestCode, resultCode, data);
                actions.get(i).setCheck(false);
            }
        }
    }
    /**
     * 隐藏底部属性
     */
    public void setHideBottom(){
        llBottom.setGoneBottomLayout();
    }

    //黑名单
    public void setFollow(int is_followed) {
        // Follow-state codes go straight to llBottom. canSendMessage uses 0 and 3, and the
        // user-info response passes the server value.
        llBottom.setblackHandle(is_followed);
    }

    //前期先检测权限
    public void setVoicePermission(Runnable onDialogDismiss){
        // Without the microphone permission an explanation dialog shows first, then the system
        // request; when already granted, the request goes straight through. Both paths ask through
        // this fragment with request code 200, and the callback runs on sure, cancel or grant.
        if (!checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            DialogManager.systemDialogShow(getActivity(), new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    if (onDialogDismiss!=null){
                        // Cancelling runs the callback but makes no request, so neither
                        // request-code-200 handler fires.
                        onDialogDismiss.run();
                    }
                    PermissionGen.needPermission(MessageFragemnt.this, 200, new String[]{
                            Manifest.permission.RECORD_AUDIO
                    });

                }

                @Override
                public void onCancel() {
                    if (onDialogDismiss!=null){
                        onDialogDismiss.run();
                    }
                }
            }, "\u4e3a\u4e86\u6b63\u5e38\u53d1\u9001\u8bed\u97f3\u6d88\u606f\uff0c\u4e91\u9ad8\u9700\u8981\u83b7\u53d6\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u8bf7\u4f60\u5728\u4e4b\u540e\u7684\u5f39\u7a97\u4e2d\u9009\u62e9\"\u5141\u8bb8\",\u5426\u5219\u5c06\u65e0\u6cd5\u4f7f\u7528\u8bed\u97f3\u6d88\u606f\u529f\u80fd", R.string.text_confirm);
        } else {
            if (onDialogDismiss!=null){
                onDialogDismiss.run();
            }
            PermissionGen.needPermission(this, 200, new String[]{
                    Manifest.permission.RECORD_AUDIO
            });
        }
    }

    /**
     * 检测是否已有权限
     *
     * @param activity      上下文对象
     * @param permissionStr 权限字符串
     * @return boolean变量，true表示有此权限，false表示没有
     */
    public static boolean checkPermission(Context activity, String... permissionStr) {
        // A null array counts as granted, and so does an empty one, because the loop never runs.
        // One denied permission is enough to return false.
        if (permissionStr == null) {
            return true;
        }
        for (String per : permissionStr) {
            if (ActivityCompat.checkSelfPermission(activity, per) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    //相机权限
    public void setCamarePermission(){
        // Asks for the camera alone with request code 300 and no explanation dialog, so it shares
        // the success and failure handlers below.
        PermissionGen.needPermission(this, 300, new String[]{
                Manifest.permission.CAMERA
        });
    }

    //相机权限
    public void setCamareVoicePermissions(){
        if (!checkPermission(getActivity(), Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)) {
            // The dialog listener implements only onSure, so closing the dialog any other way
            // makes no permission request.
            DialogManager.systemDialogShow(getActivity(), new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    PermissionGen.needPermission(MessageFragemnt.this, 300, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    });

                }
            }, R.string.dialog_msg_first_install_record, R.string.text_confirm);
        } else {
            PermissionGen.needPermission(this, 300, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            });
        }
    }

    @PermissionSuccess(requestCode = 200)
    public void openVoiceSucess() {
        // Both results of request code 200 go to llBottom, which opens or refuses voice input.
        llBottom.openVoiceSucess();
    }

    @PermissionFail(requestCode = 200)
    public void openVoiceFile(){
        llBottom.openVoiceFile();
    }

    @PermissionSuccess(requestCode = 300)
    public void openCameraSucess() {
        // Every checked action is treated as a PicImageMoreAction. If another type is checked, the
        // cast throws, and the exception is caught and logged. The check flag is not cleared here;
        // onActivityResult clears it later.
        try{
            for (int i = 0; i < actions.size(); i++) {
                if(actions.get(i).isCheck()){
                    PicImageMoreAction picImageMoreAction = (PicImageMoreAction) actions.get(i);
                    picImageMoreAction.setIntentActivity();
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
    @PermissionFail(requestCode = 300)
    public void openCameraSucessFile() {
        ToastUtil.show("\u672a\u5f00\u542f\u76f8\u673a\u6743\u9650");
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen sends the result to the annotated method that matches the request code and
        // the outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 清楚所有消息
     */
    public void cleanMsg(){
        // The message list is read from llCenter for file deletion before setAdapterClear runs,
        // then scrolling goes back to the non-bottom mode.
        NIMClient.getService(MsgService.class).clearChattingHistory(session_id, type);  //清空聊天记录
        YunXinMsgUtil.deleteFiles(llCenter.getImMessageList());   //删除目录文件
        llCenter.setAdapterClear();
        llCenter.setListViewScrollNormal(false);
    }


    /**
     * 构造群ait通知属性
     */
    private void appendTeamMemberPush(IMMessage message) {
        // Works only for team sessions with at least one @-mentioned member. Only those members
        // get a forced push.
        if (type != SessionTypeEnum.Team) {
            return; // 只有群聊才需要设置此属性
        }
        List<String> aitList = aitManager.getAitTeamMember(); // 获取被AIT的人
        if (aitList == null || aitList.isEmpty()) {
            return; // 没有人被AIT，可直接返回
        }
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(message.getSessionId());
        // If no team is found, the name is empty, so the push text shows empty parentheses.
        String teamName = team == null ? "" : team.getName();
        String senderNick = (String) YunXinMsgUtil.getExtensionData(message).get("im_nick_name"); // 获取当前用户昵称

        MemberPushOption memberPushOption = new MemberPushOption();
        memberPushOption.setForcePush(true); // 强推送
        // For example, with nickname N, team T and text hi, the push text is the fixed prefix
        // followed by N(T): hi. A missing nickname extension shows up as null in the text.
        memberPushOption.setForcePushContent("[\u6709\u4eba@\u6211]" + senderNick + String.format("(%s): ", teamName) + message.getContent());  // 推送文案
        memberPushOption.setForcePushList(aitList);                              // 强推送名单
        message.setMemberPushOption(memberPushOption);
    }
}
