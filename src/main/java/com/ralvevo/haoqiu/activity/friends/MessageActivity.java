/*
 * Runs a one-to-one chat screen. The conversation is identified by a session id passed in the
 * intent extras. After onCreate binds the views, registers for EventBus and starts the IM service
 * connection, nothing chat-related happens until onIMServiceConnected caches the managers and
 * calls initDate. initDate loads the newest page of stored messages, or asks the server for
 * history, and requests the peer's profile through run(USER_HEAD_IMAGE_LIST). Outgoing text,
 * image, audio and commodity messages are sent on AsyncTasks through the TF client; only a success
 * ack carrying "mid" and "timestamp" leads to saving the entity with MSG_SENDED_MESSAGE, the event
 * that onEventMainThread appends to the list. The follow code is_followed is shared by
 * blackHandle, the popup menu, back() and the run/doDataConnection/doProcessData/afterProcess
 * round trips.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.SendBean;
import cn.com.valralia.tf.Success;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.friends.MessageAdapter;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.friends.messageview.AudioRecorderButton;
import com.ralvevo.haoqiu.activity.friends.messageview.MediaPlayUtil;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.SessionEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.user.PrivateChatListUserInfo;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.imservice.IMNotifationManage;
import com.ralvevo.haoqiu.imservice.IMServiceConnector;
import com.ralvevo.haoqiu.imservice.event.MessageEvent;
import com.ralvevo.haoqiu.imservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.imservice.manager.IMLoginManager;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.manager.IMUserInfoManager;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.instantmessage.util.ThumbnailUtil;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.CheckableImageButton;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.alibaba.fastjson.JSON;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconTextView;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelLinearLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Also receives emoji grid clicks and backspace clicks from the embedded EmojiconsFragment and
 * forwards them into privateChatInputEditText.
 */
public class MessageActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Intent extra keys shared by both start methods, initDate and onNewIntent. The SESSIONID
     * value must split so that its element 1 parses as the peer's numeric member id, or the
     * Integer.valueOf calls below throw.
     */
    public static final String SESSIONID = "sessionId";
    public static final String TONAME = "toName";
    public static final String HEADPIC = "headPic";
    public static final String FROM_CLASS_NAME = "fromClassName";
    public static final String IS_FOLLOWED = "isFollowed";

    @Bind(R.id.privateChatTitleLeft)
    ImageView privateChatTitleLeft;
    @Bind(R.id.privateChatTitleMiddle)
    EmojiconTextView privateChatTitleMiddle;
    @Bind(R.id.privateChatTitleRight)
    ImageView privateChatTitleRight;
    @Bind(R.id.privateChatTitle)
    RelativeLayout privateChatTitle;
    @Bind(R.id.privateChatInputEditText)
    EmojiconEditText privateChatInputEditText;
    @Bind(R.id.privateChatPictureImageView)
    ImageView privateChatPictureImageView;
    @Bind(R.id.privateChatEmojiImageView)
    CheckableImageButton privateChatEmojiImageView;
    @Bind(R.id.privateChatSendButton)
    Button privateChatSendButton;
    @Bind(R.id.privateChatInputBar)
    LinearLayout privateChatInputBar;
    @Bind(R.id.privateChatEmojiViewPager)
    ViewPager privateChatEmojiViewPager;
    @Bind(R.id.privateChatViewPagerDot)
    LinearLayout privateChatViewPagerDot;
    @Bind(R.id.chat_message_listview)
    PullToRefreshListView chatMessageListView;
    @Bind(R.id.privateChatCheckImageView)
    CheckableImageButton privateChatCheckImageView;
    @Bind(R.id.privateChatSpeechInputButton)
    AudioRecorderButton privateChatSpeechInputButton;
    @Bind(R.id.volumeImageView)
    ImageView volumeImageView;
    @Bind(R.id.scrollToCancelTextView)
    TextView scrollToCancelTextView;
    @Bind(R.id.privateChatSpeechCancel)
    LinearLayout privateChatSpeechCancel;
    @Bind(R.id.llprivateChatInputEditText)
    LinearLayout llprivateChatInputEditText;
    /**
     * Container into which onCreate adds the emoji fragment; it sits inside mPanelRoot.
     */
    @Bind(R.id.faceChoseRelativeLayout)
    RelativeLayout faceChoseRelativeLayout;
    /**
     * Panel that KPSwitchConflictUtil swaps with the soft keyboard; hidePanelAndKeyboard on it
     * closes both at once.
     */
    @Bind(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelRoot;

    /**
     * Views of the commodity card. They are filled and shown only by setCommodityDetail, when the
     * caller is CommodityDetailActivity and a CommodityInfo is present in the extras.
     */
    @Bind(R.id.iv_to_service_add)
    ImageView ivToServiceAdd;
    @Bind(R.id.tv_to_service_add_title)
    TextView tvToServiceAddTitle;
    @Bind(R.id.tv_to_service_add_price)
    TextView tvToServiceAddPrice;
    @Bind(R.id.tv_to_service_add_send)
    TextView tvToServiceAddSend;
    @Bind(R.id.rl_commodity_detail)
    RelativeLayout rlCommodityDetail;
    @Bind(R.id.rl_to_service_add)
    RelativeLayout rlToServiceAdd;

    private String TAG = MessageActivity.class.getName().toString();
    private MessageAdapter messageAdapter;
    /**
     * Reference to this activity, assigned in onCreate and used as the Context for dialogs,
     * network checks and user lookups.
     */
    private MessageActivity context;
    private String headImage;
    private String toName;
    /**
     * Logged-in user's id from UserUtil, set in initDate; it stays 0 until the service has
     * connected.
     */
    private int memberId;
    /**
     * Peer's member id, parsed from element 1 of the session id in initDate and again in
     * onNewIntent.
     */
    private int toMemberId;
    private EmojiconsFragment emojiconsFragment;
    /**
     * Request code for a single image picked through the MediaStore; onActivityResult resolves the
     * image's file path before sending it.
     */
    private static final int SELECT_ALBUM = 0; //相册

    /**
     * Request code given to AlbumActivity1; its result carries a "path" string list, and each
     * entry is sent as an image.
     */
    private static final int SELECT_PICTURE = 2;
    private MorePopupWindow morePopupWindow;
    private String mobilePhone;
    /**
     * Relation code with the peer, 0 until set. It is updated by the peer-info result, by follow
     * results and by activity results. The value 3 disables all input controls in blackHandle and
     * switches the labels of menu items one and two, and back() returns the current value to the
     * caller.
     */
    private int is_followed;
    /**
     * Operation code passed to UserService.userFollowAdd. It must be assigned just before
     * run(USER_FOLLOW_ADD): the TopicUtils callback supplies it, and the blacklist dialogs set 7
     * or 4.
     */
    private int user_follow_add_operation;
    /**
     * Type codes passed to run(); doDataConnection, doProcessData and afterProcess switch on them.
     * IM_SESSION_NOTIFY is only started from afterProcess.
     */
    private final int USER_FOLLOW_ADD = 3;
    private final int USER_REPORT_ADD = 4;
    private final int IM_SESSION_NOTIFY = 6;
    private final int USER_HEAD_IMAGE_LIST = 7;
    private final int DELECT_ALL_MESSAGE = 8;
    /**
     * Displayed text of the chosen report reason, stored by showReportDialog right before
     * run(USER_REPORT_ADD) and sent as the report reason.
     */
    private String report_reason;
    /**
     * Request code whose result may carry a new "is_followed"; onActivityResult adopts it only
     * when it is nonzero.
     */
    public final int RESULT_USER_DETAIL = 21;

    /**
     * List passed to MessageAdapter at construction. initMsg and the MSG_LOAD_FROM_SERVER event
     * mutate it directly and then call notifyDataSetChanged, so it must remain the same instance
     * the adapter holds.
     */
    private List<MessageEntity> entityList = new ArrayList<>();
    /**
     * Paths from the latest SELECT_PICTURE result; the list is cleared and refilled for each
     * result before the images are sent.
     */
    private ArrayList<String> file_list = new ArrayList<>();
    /**
     * Target type sent with every user report.
     */
    private int target_type = 1;
    private String sessionId;
    /**
     * Paging cursor for the first page: the id and time of the last stored message in this session
     * for memberId, read in initDate and again when onNewIntent switches session.
     */
    private long queryId;
    private long queryTime;
    private int pageCount = 0;

    /**
     * Maximum number of messages loaded for the first page and for each pull-to-refresh of older
     * history.
     */
    public static final int PAGESIZE = 20;
    /**
     * Null until onIMServiceConnected runs; initMsg reads the message manager through it.
     */
    IMService imService;

    /**
     * Fully qualified class name of the caller. It is compared with CommodityDetailActivity to
     * show the commodity card and with ServiceSystemActivity to trigger IM_SESSION_NOTIFY. It may
     * be null when a caller passes none.
     */
    @Nullable
    private String fromClassName;

    /**
     * Connected in onCreate and disconnected in onDestroy. All setup that needs the managers is
     * deferred to onIMServiceConnected, which calls initDate.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceDisconnected() {
        }

        @Override
        public void onIMServiceConnected() {
            GLog.d("login#onIMServiceConnected");
            // 需要依赖的服务已经准备好了，在这里处理相关的代码
            imService = imServiceConnector.getIMService();
            // The managers are cached before initDate because initDate and every method it calls
            // dereference them.
            imMessageManager = imService.getImMessageManager();
            imSessionManager = imService.getImSessionManager();
            imUserInfoManager = imService.getImUserInfoManager();
            imLoginManager = imService.getImLoginManager();
            initDate();
        }
    };
    /**
     * These stay null until the service connects. onNewIntent checks imMessageManager for null so
     * it does not touch them early.
     */
    IMMessageManager imMessageManager;
    IMSessionManager imSessionManager;
    IMUserInfoManager imUserInfoManager;
    IMLoginManager imLoginManager;


    /**
     * Binds views, listens for EventBus events and starts the service connection; chat data is
     * loaded later, from onIMServiceConnected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        // Registration lets the onEventMainThread methods receive RemarkNameEvent and
        // MessageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        imServiceConnector.connect(this);
        context = this;
        BuriedPointApi.setPoint(88);
        // On a fresh start the emoji fragment is added under the tag "EmotionFragemnt". After
        // recreation the fragment manager has already restored it, so it is looked up by that same
        // tag instead of adding a second copy; the two tags must stay identical.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt")
                    .commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }

    }

    /**
     * Handles a new intent delivered to an existing instance, and reloads only when the intent
     * names a different session.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        GLog.d("message_activity#onNewIntent:%s", this);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read the new extras. If the service has not
        // connected yet, the early return below is harmless, because initDate will read this
        // intent when the connection completes.
        setIntent(intent);
        if (intent == null) {
            return;
        }

        if (imMessageManager == null) {
            return;
        }

        String newSessionId = getIntent().getStringExtra(SESSIONID);
        if (newSessionId != null) {
            GLog.d("chat#newSessionInfo:%s", newSessionId);
            // For the same session nothing is reloaded, so the current list and scroll position
            // remain.
            if (!newSessionId.equals(sessionId)) {
                // 要查看新的对话
                sessionId = newSessionId;
                toName = getIntent().getStringExtra(TONAME);
                // For example, a session id whose element 1 is "1234" gives toMemberId 1234.
                toMemberId = Integer.valueOf(IMSessionManager.splitSessionId(sessionId)[1]);
                privateChatTitleMiddle.setText(toName);
                // Recomputes the paging cursor for the new session, so it loads from the latest
                // stored message.
                queryId = imMessageManager.getLastMessageId(sessionId,memberId);
                queryTime = imMessageManager.getLastMessageTime(sessionId, memberId);
                initMsg();
            }
        }

    }

    /**
     * Runs once the IM service is connected. It reads the extras, computes ids and the paging
     * cursor, builds the adapter, then wires the views and loads data in that order.
     */
    public void initDate() {
        imLoginManager.isLoginThreadNULL();
        sessionId = getIntent().getStringExtra(SESSIONID);//对话ID
        toName = getIntent().getStringExtra(TONAME);//对方昵称
        headImage = getIntent().getStringExtra(HEADPIC);  //对方头像
        fromClassName = getIntent().getStringExtra(FROM_CLASS_NAME);
        memberId = UserUtil.getMemberId(this);
        // Integer.valueOf throws NumberFormatException if element 1 is not numeric; it is not
        // caught here.
        toMemberId = Integer.valueOf(IMSessionManager.splitSessionId(sessionId)[1]);
        queryId = imMessageManager.getLastMessageId(sessionId, memberId);
        queryTime = imMessageManager.getLastMessageTime(sessionId, memberId);
        privateChatTitleMiddle.setText(toName);
        // The adapter must exist before initializeView, initMsg and scrollToBottomListItem run,
        // since they call into it.
        messageAdapter = new MessageAdapter(this, entityList, this);
        messageAdapter.setImService(imService); //初始化聊天对象
        chatMessageListView.setAdapter(messageAdapter);
        // initializeView calls blackHandle while is_followed is still 0, so the inputs start
        // enabled until the peer-info result sets the real value.
        initializeView();// 初始化
        initListener();
        initSession();
        initMsg();
        // Fetches the peer's profile. doProcessData then sets the title, is_followed and
        // mobilePhone, and afterProcess may chain IM_SESSION_NOTIFY.
        run(USER_HEAD_IMAGE_LIST);
    }

    /**
     * Wires touch, pull-to-refresh, keyboard and panel switching, the voice toggle, focus
     * scrolling and the send/picture button swap.
     */
    private void initListener() {
        chatMessageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the message list closes both the emoji panel and the keyboard;
                // returning false leaves scrolling and pulling to the list itself.
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                return false;
            }
        });

        chatMessageListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 200 ms delayed post runs the history query on the UI thread after the
                // refresh header has started.
                chatMessageListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 查询更多的历史数据
                        int preSum = chatMessageListView.getCount();
                        MessageEntity messageEntity = messageAdapter.getTopMsgEntity();
                        if (messageEntity != null) {
                            // The cursor is one below the top message's id, together with that
                            // message's date, so the top message itself is not loaded again.
                            List<MessageEntity> HistoryList = imMessageManager.getMessageEntityList(sessionId, messageEntity.getId() - 1, messageEntity.getCreatDate(), PAGESIZE, memberId);
                            if (HistoryList.size() > 0) {
                                messageAdapter.loadHistoryList(HistoryList);
                            }
                        }
                        int afterSum = chatMessageListView.getCount();
                        chatMessageListView.setSelection(afterSum - preSum);
                        chatMessageListView.onRefreshComplete();
                    }
                }, 200);

            }
        });

        // Registers the panel with the keyboard helper; this listener only logs whether the
        // keyboard is shown.
        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                GLog.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });

        // The emoji button toggles between the panel and the keyboard. Either way this callback
        // leaves voice mode, so text input is visible again. Focus is cleared when the panel is
        // shown and requested when switching back to the keyboard.
        KPSwitchConflictUtil.attach(mPanelRoot, privateChatEmojiImageView, privateChatInputEditText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (privateChatCheckImageView.isChecked()) {
                    privateChatCheckImageView.setChecked(false);
                }
                privateChatSpeechInputButton.setVisibility(View.GONE);
                privateChatInputEditText.setVisibility(View.VISIBLE);

                if (switchToPanel) {
                    privateChatInputEditText.clearFocus();
                } else {
                    privateChatInputEditText.requestFocus();
                }
            }
        });

        // Voice toggle. Checking it hides the text input, shows the recorder button, closes the
        // panel and keyboard, and requests RECORD_AUDIO with code 200. PermissionGen routes that
        // result to openCameraSucess or openCameraSucessFile. Unchecking it restores text input
        // and opens the keyboard.
        privateChatCheckImageView.setOnCheckedChangeListener(new CheckableImageButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableImageButton chkView, boolean isChecked) {
                GLog.e("点击了录音按钮" + isChecked);
                if (isChecked) {
                    llprivateChatInputEditText.setVisibility(View.GONE);
                    privateChatInputEditText.setVisibility(View.GONE);
                    privateChatSpeechInputButton.setVisibility(View.VISIBLE);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                    PermissionGen.needPermission(MessageActivity.this,200, new String[]{
                            Manifest.permission.RECORD_AUDIO}
                    );
                } else {
                    llprivateChatInputEditText.setVisibility(View.VISIBLE);
                    privateChatInputEditText.setVisibility(View.VISIBLE);
                    privateChatSpeechInputButton.setVisibility(View.GONE);
                    ShowUtil.showSoft(MessageActivity.this);
                    KPSwitchConflictUtil.showKeyboard(mPanelRoot, llprivateChatInputEditText);
                }
            }
        });

        // Gaining focus scrolls to the last message, so the newest rows stay in view while typing.
        privateChatInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToBottomListItem();
                }
            }
        });
        // While the field holds any text the send button replaces the picture button; clearing the
        // field swaps them back, including the setText("") after a send.
        privateChatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    privateChatSendButton.setVisibility(View.VISIBLE);
                    privateChatPictureImageView.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    privateChatSendButton.setVisibility(View.GONE);
                    privateChatPictureImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    //刷新昵称
    public void onEventMainThread(RemarkNameEvent sessionEvent) {
        // Replaces the title with the locally stored remark name for the peer in the session id.
        // Any exception, including a null sessionId before initDate has run, is caught and
        // printed, and the title stays unchanged.
        try {
            int member_id = Integer.valueOf(sessionId.split(":")[1]);
            Hashtable<Integer, String> hs_user_remark_name = UserUtil.getHashUser(context);
            if (hs_user_remark_name.containsKey(member_id)) {
                toName = hs_user_remark_name.get(member_id);
                privateChatTitleMiddle.setText(toName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread by EventBus because of the onEventMainThread name. Events for
     * other sessions, or events that arrive before sessionId is set, are ignored.
     */
    public void onEventMainThread(MessageEvent event) {
        MessageEntity entity = event.getMessageEntity();
        MessageEvent.Event event1 = event.getEvent();
        if (sessionId != null && sessionId.equals(entity.getSessionId())) {
            switch (event1) {
                case MSG_RECEIVED_MESSAGE:
                    //收到的消息类
                    GLog.e(TAG, "收到的信息类" + JSON.toJSON(entity));
                    // Received and sent messages take the same path: they are appended through the
                    // adapter and the list scrolls to the bottom.
                    onMsgRecv(entity);
                    break;

                case MSG_SENDED_MESSAGE:
                    onMsgRecv(entity);
                    break;

                case MSG_LOAD_FROM_SERVER:
                    GLog.e(TAG, "服务器拉去的信息类" + JSON.toJSON(entity));
                    // Server history arrives one entity per event, so each addition re-sorts the
                    // whole list with MessageTimeComparator before redrawing.
                    entityList.add(entity);
                    Collections.sort(entityList, new IMMessageManager.MessageTimeComparator());
                    messageAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * The emoji button is listed here but has no case of its own; its toggling is handled by
     * KPSwitchConflictUtil.attach in initListener.
     */
    @OnClick(
            {R.id.privateChatTitleLeft, R.id.privateChatTitleRight,
                    R.id.privateChatSendButton, R.id.privateChatPictureImageView,
                    R.id.privateChatEmojiImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privateChatTitleLeft:
                back();
                break;
            case R.id.privateChatTitleRight:
                popItemControl();
                break;
            case R.id.privateChatSendButton: //发送聊天信息
                 // The text is read before the field is cleared, and sending runs asynchronously,
                 // so clearing right away does not affect the outgoing message. The field is
                 // cleared even when there is no network.
                 sendTextMessage(privateChatInputEditText.getText().toString());
                 privateChatInputEditText.setText("");
                break;
            case R.id.privateChatPictureImageView: //上传图片
                // The picked images come back in onActivityResult under SELECT_PICTURE.
                AlbumActivity1.startAlbumActivity1(this, 9, SELECT_PICTURE);
                break;
        }
    }

    /**
     * Marks the session read only while the app is in the foreground. It then appends the entity
     * through the adapter and scrolls to it.
     */
    private void onMsgRecv(MessageEntity entity) {
        GLog.d("message_activity#onMsgRecv");
        if (IMNotifationManage.isAppForeground(HaoQiuApplication.app)) {
            imMessageManager.setIsRead(sessionId,memberId);
        }

        messageAdapter.addItem(entity);
        scrollToBottomListItem();

    }

    /**
     * Loads up to PAGESIZE stored messages before the queryId/queryTime cursor into entityList. An
     * empty result starts a background server fetch instead. That task's onPostExecute does
     * nothing, so fetched history appears only if it comes back as MSG_LOAD_FROM_SERVER events,
     * which the event handler adds and sorts.
     */
    private void initMsg() {
        List<MessageEntity> msgList = imService.getImMessageManager()
                .getMessageEntityList(sessionId,
                        queryId,
                        queryTime,
                        PAGESIZE, memberId);
        // The list is cleared first, so an empty session never shows rows left over from the
        // previous session after onNewIntent.
        if (msgList == null || msgList.size() == 0) {
            entityList.clear();
            messageAdapter.notifyDataSetChanged();

            new AsyncTask<Object, Object, Object>() {
                @Override
                protected void onPostExecute(Object o) {
                }

                @Override
                protected Object doInBackground(Object... params) {
                    try {
                        imLoginManager.getMessageFromServer(toMemberId, 1000, System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
        } else {
            entityList.clear();
            entityList.addAll(msgList);
            messageAdapter.notifyDataSetChanged();
            // Focus is taken from touch mode before scrolling, and the scroll itself is posted so
            // it runs after the adapter refresh.
            chatMessageListView.requestFocusFromTouch();
            scrollToBottomListItem();
        }
        // The session is marked read in both branches, so opening the screen clears its unread
        // state.
        imMessageManager.setIsRead(sessionId, memberId);
    }

    /**
     * 初始化session，不一定存在
     */
    private void initSession() {
        // When no session exists for sessionId, a placeholder is saved as its first entry: msgId
        // -1, an empty text body of type 1 and the current time. Its timNode is a JSON object
        // {"headImage": ..., "nickName": ...} built from the intent extras. Any exception is
        // caught and printed.
        try {
            //如果session 不存在，自己封装一个
            SessionEntity sessionEntity = imSessionManager.getSessionBySessionId(sessionId);
            if (sessionEntity == null) {
                MessageEntity initMesageEntity = new MessageEntity();
                initMesageEntity.setMsgBody("");
                initMesageEntity.setFromId(memberId); // 自己Id
                initMesageEntity.setToId(toMemberId); //对方Id
                initMesageEntity.setMsgType(1); //消息类型 1是文本
                initMesageEntity.setSessionId(sessionId); //组成的session Id
                initMesageEntity.setOwnId(memberId);   //自己的Id
                initMesageEntity.setIsRead(0);    //是否已读，默认为0
                initMesageEntity.setMsgId(-1);
                initMesageEntity.setCreatDate(System.currentTimeMillis());
                Map<String, String> timNodeMap = new HashMap<>();
                timNodeMap.put("headImage", headImage);
                timNodeMap.put("nickName", toName);
                initMesageEntity.setTimNode(new Gson().toJson(timNodeMap).toString());
                // This call passes 0 as the second argument, while the send paths pass 1.
                imSessionManager.savaOrupdateSession(initMesageEntity, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selection is posted so it runs after pending layout, and the count then includes rows
     * just added. With 5 rows it selects index 4; with none it selects -1.
     */
    private void scrollToBottomListItem() {
        GLog.e(TAG, "scrollToBottomListItem " + messageAdapter.getCount());
        chatMessageListView.post(new Runnable() {
            @Override
            public void run() {
                chatMessageListView.setSelection(messageAdapter.getCount() - 1);
            }
        });
    }

    private void initializeView() {
        // The controls are first enabled or disabled from the current is_followed. The commodity
        // card is handled only when the caller's class name matches CommodityDetailActivity
        // exactly.
        blackHandle();
        if (!StringUtils.isEmpty(fromClassName) && fromClassName.equals(CommodityDetailActivity.class.getName())){            //商品详情领过来的页面
            Bundle bundle = getIntent().getExtras();
            setCommodityDetail(bundle);
        }

    }

    /**
     * Reads the CommodityInfo stored under "commodity_detail" by
     * startMessageActivityFromCommodityDetail. If it is present, the card is shown with photo,
     * name and price, and its send action is wired; otherwise the card is hidden.
     */
    private void setCommodityDetail(Bundle bundle) {
        if (bundle != null) {//接口商品详情 商品信息
            final CommodityInfo commodityInfo = (CommodityInfo) bundle.getSerializable("commodity_detail");
            if (commodityInfo != null) {
                rlCommodityDetail.setVisibility(View.VISIBLE);
                MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image)
                        .display(ivToServiceAdd, commodityInfo.getPhoto_image());

                tvToServiceAddTitle.setText(commodityInfo.getCommodity_name());
                // When the auction status is 2 or 5 the last price is shown; otherwise the selling
                // price is. Either value is divided by 100 before display.
                if (commodityInfo.getAuction_status() == 2 || commodityInfo.getAuction_status() == 5) {
                    tvToServiceAddPrice.setText(String.valueOf(commodityInfo.getLast_price() / 100));
                } else {
                    tvToServiceAddPrice.setText(String.valueOf(commodityInfo.getSelling_price() / 100));
                }

                tvToServiceAddSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared detail page URL is built from the commodity id. sendGoods
                        // sends this URL string as the message bytes.
                        String url = Constants.get_server_share_url + "club/commodityDetail.jsp?commodityId=" + commodityInfo.getCommodity_id();
                        sendGoods(url, commodityInfo);
                    }
                });
            } else {
                rlCommodityDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The value 3 disables all five input controls; any other value enables them. It is called
     * again each time is_followed changes from a result.
     */
    private void blackHandle() {
        if (is_followed == 3) {
            privateChatCheckImageView.setEnabled(false);
            privateChatEmojiImageView.setEnabled(false);
            privateChatPictureImageView.setEnabled(false);
            privateChatSpeechInputButton.setEnabled(false);
            privateChatSendButton.setEnabled(false); //停止发送按钮使用
        } else {
            privateChatCheckImageView.setEnabled(true);
            privateChatEmojiImageView.setEnabled(true);
            privateChatPictureImageView.setEnabled(true);
            privateChatSpeechInputButton.setEnabled(true);
            privateChatSendButton.setEnabled(true);
        }

    }


    /**
     * Unregisters from EventBus so no more events reach views released by ButterKnife.unbind, and
     * drops the service connection. It also stops the shared MediaPlayUtil playback and the
     * adapter's playing animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        imServiceConnector.disconnect(this);
        ButterKnife.unbind(this); //取消绑定事件
        if (MediaPlayUtil.getInstance().isPlaying()) {
            MediaPlayUtil.getInstance().stop();
        }
        if (messageAdapter != null && messageAdapter.getmImageAnim() != null) {
            messageAdapter.getmImageAnim().stop();
        }
    }

    /**
     * Stops the adapter's audio playback and its animation when the screen leaves the foreground,
     * so a voice message does not keep playing behind another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (messageAdapter != null) {
            GLog.e(TAG, "onPause" + messageAdapter.getmMediaPlayUtil().isPlaying());
            if (messageAdapter.getmMediaPlayUtil().isPlaying()) {
                messageAdapter.getmMediaPlayUtil().stop();
            }
            if (messageAdapter.getmImageAnim() != null) {
                messageAdapter.getmImageAnim().stop();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        GLog.e(TAG, "onStop");
    }

    /**
     * Plain entry point. No commodity is passed, so the commodity card stays hidden unless a
     * CommodityInfo is present in the extras.
     */
    public static void startMessageActivity(Context ctx, String _sessionId, String _toName, String headPic, String _fromClassName) {
        Intent intent = new Intent();
        intent.setClass(ctx, MessageActivity.class);
        intent.putExtra(SESSIONID, _sessionId);
        intent.putExtra(TONAME, _toName);
        intent.putExtra(HEADPIC, headPic);
        intent.putExtra(FROM_CLASS_NAME, _fromClassName);
        ctx.startActivity(intent);
    }

    public static void startMessageActivityFromCommodityDetail(Context ctx, String _sessionId, String _toName, String headPic,
                                                               String _fromClassName, CommodityInfo commodityInfo) {
        // The peer id is taken from element 1 of the session id split on ":". If a remark name is
        // stored for that id it replaces _toName; any parse or lookup error is printed and the
        // given name is kept.
        try {
            int member_id = Integer.valueOf(_sessionId.split(":")[1]);
            Hashtable<Integer, String> hs_user_remark_name = UserUtil.getHashUser(ctx);
            if (hs_user_remark_name.containsKey(member_id)) {
                _toName = hs_user_remark_name.get(member_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setClass(ctx, MessageActivity.class);
        Bundle bundle = new Bundle();
        // The CommodityInfo must be Serializable; setCommodityDetail reads it back under the same
        // key.
        bundle.putSerializable("commodity_detail", commodityInfo);

        bundle.putString(SESSIONID, _sessionId);
        bundle.putString(TONAME, _toName);
        bundle.putString(HEADPIC, headPic);
        bundle.putString(FROM_CLASS_NAME, _fromClassName);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * Synchronized on the activity. It checks the network first and silently ignores empty text.
     * Two objects are built in parallel: a SendBean for the wire and a MessageEntity for local
     * storage. The entity receives its id and creation date only from the ack, so nothing is
     * stored locally until the server confirms.
     */
    private synchronized void sendTextMessage(String text) {
        if (AndroidUtils.isNetworkAvailable(context)) {
            if (!TextUtils.isEmpty(text)) {
                SendBean sendBean = new SendBean();
                sendBean.setMsgType((short) 1);//文本类型
                //填写数据库数据
                final MessageEntity sendMesageEntity = new MessageEntity();
                // String.getBytes() without arguments encodes with the platform default charset.
                sendBean.setMsgByte(text.getBytes()); //发送聊天信息
                sendMesageEntity.setMsgBody(text.toString());
                sendBean.setToName("" + toMemberId); //发送到的ID
                // Every outgoing message carries the sender's own head image and nick name, read
                // from stored keys.
                HashMap<String, ByteBuffer> extraMap = new HashMap<String, ByteBuffer>();
                ByteBuffer headImage = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "head_image").getBytes());
                extraMap.put("headImage", headImage);
                ByteBuffer nickName = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "nick_name").getBytes());
                extraMap.put("nickName", nickName); //携带头像昵称
                sendBean.setExtraMap(extraMap);

                sendMesageEntity.setFromId(memberId);
                sendMesageEntity.setToId(toMemberId); //目标ID
                sendMesageEntity.setMsgType(1);
                sendMesageEntity.setSessionId(sessionId); //会话ID
                sendMesageEntity.setOwnId(memberId);   //自身ID
                sendMesageEntity.setIsRead(0);    //是否已读，默认为0
                new AsyncTask<Object, Object, AckBean>() {
                    @Override
                    protected void onPostExecute(AckBean o) {
                        // A null ack means the network call threw in doInBackground; nothing is
                        // saved and a toast is shown.
                        if (o != null) {
                            try {
                                Success success = o.getSuccess();
                                cn.com.valralia.tf.Error error = o.getErr();
                                if (error != null) {
                                    if (error.getCode() == 100023) {
                                        showToast("发信失败，拉黑关系双方无法通信");
                                    }
                                } else {
                                    if (success != null) {
                                        // "mid" is parsed as int and "timestamp" as long. A
                                        // missing or non-numeric value throws here, the catch
                                        // below prints it, and nothing is saved.
                                        sendMesageEntity.setMsgId(Integer.valueOf((String) success.getExtraMap().get("mid")));
                                        sendMesageEntity.setCreatDate(Long.valueOf((String) success.getExtraMap().get("timestamp")));
                                        GLog.e(TAG, JSON.toJSON(sendMesageEntity));
                                        // The message is saved first and the session summary is
                                        // updated after it; saving with MSG_SENDED_MESSAGE is what
                                        // lets the event handler append it to the list.
                                        imMessageManager.saveMessage(sendMesageEntity, MessageEvent.Event.MSG_SENDED_MESSAGE);
                                        imSessionManager.savaOrupdateSession(sendMesageEntity, 1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("网络连接异常，无法发送信息");
                        }

                    }

                    @Override
                    protected AckBean doInBackground(Object... params) {
                        // Stays null when sendmsg throws, which onPostExecute reports as a network
                        // failure.
                        AckBean bean = null;
                        try {
                            bean = ShowUtil.getTFInstance().client()
                                    .sendmsg(ShowUtil.getHeadBean(MessageActivity.this, null), sendBean);
                            GLog.e(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }
                }.execute();

            }
        } else {
            showToast("网络连接异常，无法发送信息");
        }
    }

    /**
     * Sends an image as message type 2. Reading, and optionally compressing, the file happens in
     * doInBackground, off the UI thread. On success the stored body is the "url" returned in the
     * ack rather than the local path. The outer try catches failures while building the request.
     */
    private synchronized void sendAlbumImage(String url, boolean isNeedCompress) {
        try {
            if (AndroidUtils.isNetworkAvailable(context)) {
                SendBean sendBean = new SendBean();
                final MessageEntity sendMesageEntity = new MessageEntity();
                sendBean.setMsgType((short) 2);//图片类型
                sendBean.setToName("" + toMemberId); //发送到的ID

                HashMap<String, ByteBuffer> extraMap = new HashMap<String, ByteBuffer>();
                ByteBuffer headImage = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "head_image").getBytes());
                extraMap.put("headImage", headImage);
                ByteBuffer nickName = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "nick_name").getBytes());
                extraMap.put("nickName", nickName); //携带头像昵称
                sendBean.setExtraMap(extraMap);

                sendMesageEntity.setFromId(memberId);
                sendMesageEntity.setToId(toMemberId); //目标ID
                sendMesageEntity.setMsgType(2);
                sendMesageEntity.setSessionId(sessionId); //会话ID
                sendMesageEntity.setOwnId(memberId);   //自身ID
                sendMesageEntity.setIsRead(0);    //是否已读，默认为0

                new AsyncTask<Object, Object, AckBean>() {
                    @Override
                    protected void onPostExecute(AckBean o) {
                        if (o != null) {
                            try {
                                Success success = o.getSuccess();
                                cn.com.valralia.tf.Error error = o.getErr();
                                if (error != null) {
                                    if (error.getCode() == 100023) {
                                        showToast("发信失败，拉黑关系双方无法通信");
                                    }
                                } else {
                                    if (success != null) {
                                        sendMesageEntity.setMsgId(Integer.valueOf((String) success.getExtraMap().get("mid")));
                                        sendMesageEntity.setCreatDate(Long.valueOf((String) success.getExtraMap().get("timestamp")));
                                        sendMesageEntity.setMsgBody((String) success.getExtraMap().get("url"));
                                        GLog.e(TAG, JSON.toJSON(sendMesageEntity));
                                        imMessageManager.saveMessage(sendMesageEntity, MessageEvent.Event.MSG_SENDED_MESSAGE);
                                        imSessionManager.savaOrupdateSession(sendMesageEntity, 1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("网络连接异常，无法发送信息");
                        }
                    }

                    @Override
                    protected AckBean doInBackground(Object... params) {
                        AckBean bean = null;
                        try {
                            String imgPath = url;
                            // Both callers pass true, so images are compressed and rotated into a
                            // thumbnail file before upload. If that returns an empty path, no
                            // bytes are set and the message is still sent.
                            if (isNeedCompress) {
                                imgPath = ThumbnailUtil.compressAndRotateToThumbFile(MessageActivity.this, url);
                            }
                            if (!TextUtils.isEmpty(imgPath)) {
                                sendBean.setMsgByte(FileUtil.readLocalFile(imgPath));
                            }
                            bean = ShowUtil.getTFInstance().client()
                                    .sendmsg(ShowUtil.getHeadBean(MessageActivity.this, null), sendBean);
                            GLog.e(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }
                }.execute();

            } else {
                showToast("网络连接异常，无法发送信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送语音消息
    private synchronized void sendAudio(String url, final int duration) {
        // Sends a recording as message type 3. The duration in seconds goes on the wire as a
        // decimal string, and is stored in timNode as JSON; for example, 5 seconds becomes
        // {"duration":"5"}. Only after a successful save are the contents of the recording's
        // parent folder cleared.
        try {
            if (AndroidUtils.isNetworkAvailable(context)) {
                SendBean sendBean = new SendBean();
                final MessageEntity sendMesageEntity = new MessageEntity();
                sendBean.setMsgType((short) 3);//语音类型
                sendBean.setToName("" + toMemberId); //发送到的ID

                HashMap<String, ByteBuffer> extraMap = new HashMap<String, ByteBuffer>();
                ByteBuffer headImage = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "head_image").getBytes());
                extraMap.put("headImage", headImage);
                ByteBuffer nickName = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "nick_name").getBytes());
                extraMap.put("nickName", nickName); //携带头像昵称
                ByteBuffer msgDuration = ByteBuffer.wrap(("" + duration).getBytes());
                extraMap.put("duration", msgDuration); //携带语音时长
                sendBean.setExtraMap(extraMap);

                sendMesageEntity.setFromId(memberId);
                sendMesageEntity.setToId(toMemberId); //目标ID
                sendMesageEntity.setMsgType(3);
                sendMesageEntity.setSessionId(sessionId); //会话ID
                sendMesageEntity.setOwnId(memberId);   //自身ID
                sendMesageEntity.setIsRead(0);    //是否已读，默认为0
                new AsyncTask<Object, Object, AckBean>() {
                    @Override
                    protected void onPostExecute(AckBean o) {
                        if (o != null) {
                            try {
                                Success success = o.getSuccess();
                                cn.com.valralia.tf.Error error = o.getErr();
                                if (error != null) {
                                    if (error.getCode() == 100023) {
                                        showToast("发信失败，拉黑关系双方无法通信");
                                    }
                                } else {
                                    if (success != null) {
                                        sendMesageEntity.setMsgId(Integer.valueOf((String) success.getExtraMap().get("mid")));
                                        sendMesageEntity.setCreatDate(Long.valueOf((String) success.getExtraMap().get("timestamp")));
                                        sendMesageEntity.setMsgBody((String) success.getExtraMap().get("url"));
                                        Map<String, String> timNode = new HashMap<>();
                                        timNode.put("duration", "" + duration);
                                        sendMesageEntity.setTimNode(JSON.toJSONString(timNode));
                                        GLog.e(TAG, JSON.toJSON(sendMesageEntity));
                                        imMessageManager.saveMessage(sendMesageEntity, MessageEvent.Event.MSG_SENDED_MESSAGE);
                                        imSessionManager.savaOrupdateSession(sendMesageEntity, 1);
                                        FileUtil.cleanFile(new File(url).getParentFile());

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("网络连接异常，无法发送信息");
                        }
                    }

                    @Override
                    protected AckBean doInBackground(Object... params) {
                        AckBean bean = null;
                        try {
                            // Holds the path of the audio file, whose raw bytes become the message
                            // payload.
                            String imgPath = url;
                            if (!TextUtils.isEmpty(imgPath)) {
                                sendBean.setMsgByte(FileUtil.readLocalFile(imgPath));
                            }
                            bean = ShowUtil.getTFInstance().client()
                                    .sendmsg(ShowUtil.getHeadBean(MessageActivity.this, null), sendBean);
                            GLog.e(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }
                }.execute();

            } else {
                showToast("网络连接异常，无法发送信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送商品信息
    private synchronized void sendGoods(String url, final CommodityInfo commodityInfo) {
        // Sends a commodity as message type 5. Photo, name, auction id, commodity id and selling
        // price go into the extra map as strings, and the same five fields are saved in timNode.
        // The payload bytes are the detail URL itself. A null photo or name throws inside the
        // outer try and nothing is sent.
        try {
            if (AndroidUtils.isNetworkAvailable(context)) {
                SendBean sendBean = new SendBean();
                final MessageEntity sendMesageEntity = new MessageEntity();
                sendBean.setMsgType((short) 5);//商品类型
                sendBean.setToName("" + toMemberId); //发送到的ID
                HashMap<String, ByteBuffer> extraMap = new HashMap<String, ByteBuffer>();
                ByteBuffer headImage = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "head_image").getBytes());
                extraMap.put("headImage", headImage); //自己头像
                ByteBuffer nickName = ByteBuffer.wrap(AndroidUtils.getStringByKey(this, "nick_name").getBytes());
                extraMap.put("nickName", nickName); //自己昵称
                ByteBuffer photoImage = ByteBuffer.wrap(commodityInfo.getPhoto_image().getBytes());
                extraMap.put("photoImage", photoImage); //商品封面
                ByteBuffer commodityName = ByteBuffer.wrap(commodityInfo.getCommodity_name().getBytes());
                extraMap.put("commodityName", commodityName); //商品名称
                ByteBuffer auctionId = ByteBuffer.wrap(("" + commodityInfo.getAuction_id()).getBytes());
                extraMap.put("auctionId", auctionId); //拍卖ID
                ByteBuffer commodityId = ByteBuffer.wrap(("" + commodityInfo.getCommodity_id()).getBytes());
                extraMap.put("commodityId", commodityId); //商品ID
                ByteBuffer sellingPrice = ByteBuffer.wrap(("" + commodityInfo.getSelling_price()).getBytes());
                extraMap.put("sellingPrice", sellingPrice); //商品价格
                sendBean.setExtraMap(extraMap);
                sendMesageEntity.setFromId(memberId);
                sendMesageEntity.setToId(toMemberId); //目标ID
                sendMesageEntity.setMsgType(5);
                sendMesageEntity.setSessionId(sessionId); //会话ID
                sendMesageEntity.setOwnId(memberId);   //自身ID
                sendMesageEntity.setIsRead(0);    //是否已读，默认为0
                new AsyncTask<Object, Object, AckBean>() {
                    @Override
                    protected void onPostExecute(AckBean o) {
                        if (o != null) {
                            try {
                                Success success = o.getSuccess();
                                cn.com.valralia.tf.Error error = o.getErr();
                                if (error != null) {
                                    if (error.getCode() == 100023) {
                                        showToast("发信失败，拉黑关系双方无法通信");
                                    }
                                } else {
                                    if (success != null) {
                                        sendMesageEntity.setMsgId(Integer.valueOf((String) success.getExtraMap().get("mid")));
                                        sendMesageEntity.setCreatDate(Long.valueOf((String) success.getExtraMap().get("timestamp")));
                                        sendMesageEntity.setMsgBody((String) success.getExtraMap().get("url"));
                                        Map<String, String> timNode = new HashMap<>();
                                        timNode.put("photoImage", commodityInfo.getPhoto_image());
                                        timNode.put("commodityName", commodityInfo.getCommodity_name());
                                        timNode.put("auctionId", "" + commodityInfo.getAuction_id());
                                        timNode.put("commodityId", "" + commodityInfo.getCommodity_id());
                                        timNode.put("sellingPrice", "" + commodityInfo.getSelling_price());
                                        sendMesageEntity.setTimNode(JSON.toJSONString(timNode));
                                        GLog.e(TAG, JSON.toJSON(sendMesageEntity));
                                        imMessageManager.saveMessage(sendMesageEntity, MessageEvent.Event.MSG_SENDED_MESSAGE);
                                        imSessionManager.savaOrupdateSession(sendMesageEntity, 1);
                                        FileUtil.cleanFile(new File(url).getParentFile());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("网络连接异常，无法发送信息");
                        }
                    }

                    @Override
                    protected AckBean doInBackground(Object... params) {
                        AckBean bean = null;
                        try {
                            String imgPath = url;
                            if (!TextUtils.isEmpty(imgPath)) {
                                sendBean.setMsgByte(imgPath.getBytes());
                            }
                            bean = ShowUtil.getTFInstance().client()
                                    .sendmsg(ShowUtil.getHeadBean(MessageActivity.this, null), sendBean);
                            GLog.e(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }
                }.execute();

            } else {
                showToast("网络连接异常，无法发送信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回按钮
     */
    private void back() {
        // Returns the current is_followed to the caller with RESULT_OK, so the previous screen can
        // refresh the relation, and then finishes.
        Intent intent = new Intent();
        intent.putExtra("is_followed", is_followed);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * 表情点击事件
     *
     * @param emojicon
     */
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the clicked emoji into the input field through the fragment's helper.
        EmojiconsFragment.input(privateChatInputEditText, emojicon);
    }

    /**
     * 删除表情
     *
     * @param view
     */
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes the character or emoji before the cursor in the input field.
        EmojiconsFragment.backspace(privateChatInputEditText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLog.e(TAG, "onActivityResult  requestCode = " + requestCode + "resultCode = " + resultCode);
        // Each case handles one request code: a single MediaStore image, a multi-pick from
        // AlbumActivity1, a relation update from the user detail screen, or request code 1002.
        switch (requestCode) {
            // 选择相册
            case SELECT_ALBUM:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // 相册返回
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn,
                            null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgUrl = cursor.getString(columnIndex);
                    cursor.close();

                    sendAlbumImage(imgUrl, true);
                }
                break;
            case SELECT_PICTURE: //选择图片
                GLog.e(TAG, "onActivityResult = SELECT_PICTURE" + System.currentTimeMillis());
                if (resultCode == Activity.RESULT_OK && data != null) {
                    file_list.clear();
                    final ArrayList<String> path_list = data.getStringArrayListExtra("path");
                    Handler handler = new Handler();
                    // The sends are posted to this thread's looper, so they start after
                    // onActivityResult returns. Each sendAlbumImage starts its own AsyncTask, and
                    // execute() uses AsyncTask's serial executor on current platforms, so uploads
                    // run one after another in list order.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (path_list != null && path_list.size() > 0) {
                                file_list.addAll(path_list);
                            }
                            for (int i = 0; i < file_list.size(); i++) {
                                sendAlbumImage(file_list.get(i), true);
                            }
                        }
                    });

                }
                GLog.e(TAG, "onActivityResult = SELECT_PICTURE over" + System.currentTimeMillis());
                break;
            case RESULT_USER_DETAIL:
                if (data != null && data.getExtras() != null) {
                    int is_followed = data.getExtras().getInt("is_followed");
                    // 0 is treated as "no value", because getInt returns 0 for a missing key; only
                    // a nonzero code is adopted, and it then refreshes the controls.
                    if (is_followed != 0) {
                        this.is_followed = is_followed;
                        blackHandle();
                    }
                }
                break;
            case 1002:
                // Here any returned value is adopted, including 0, without calling blackHandle, so
                // the controls reflect it only when blackHandle next runs.
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getExtras() != null) {
                        is_followed = data.getExtras().getInt("is_followed");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 右键弹出popWindows
     */
    private void popItemControl() {
        // A new popup is built each time it is opened, and its labels come from the current
        // is_followed.
        morePopupWindow = new MorePopupWindow(this);
        setPopText(is_followed);
        morePopupWindow.showAsDropDown(privateChatTitleRight);
        morePopupWindow.setItemOneClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow mPopupWindow) {
                mPopupWindow.dismiss();
                // TopicUtils decides the follow operation from the current is_followed. Its
                // callback stores the operation and starts USER_FOLLOW_ADD.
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
            public void onClick(MorePopupWindow mPopupWindow) {
                mPopupWindow.dismiss();
                // When is_followed is 3, confirming sends operation 7. For 0, 1, 2, 4, 5 or 6,
                // confirming sends operation 4. Any other value does nothing after the popup is
                // dismissed.
                if (is_followed == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.text_sure_remove_black_msg);
                    builder.setMessage(R.string.text_sure_remove_black_hint);
                    builder.setPositiveButton(context.getResources().getString(R.string.sure),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    user_follow_add_operation = 7;
                                    run(USER_FOLLOW_ADD);
                                }
                            });
                    builder.setNegativeButton(context.getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else if (is_followed == 0 || is_followed == 1
                        || is_followed == 2 || is_followed == 4
                        || is_followed == 5 || is_followed == 6) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.text_sure_to_black_title);
                    builder.setMessage(R.string.text_sure_to_black_msg);
                    builder.setPositiveButton(context.getResources().getString(R.string.sure),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    user_follow_add_operation = 4;
                                    run(USER_FOLLOW_ADD);
                                }
                            });
                    builder.setNegativeButton(context.getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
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
            public void onClick(MorePopupWindow mPopupWindow) {
                // Logged-in users get the report dialog. Otherwise LoginActivity opens with
                // request code 7 and the popup stays open.
                if (UserUtil.isLogin(context)) {
                    mPopupWindow.dismiss();
                    showReportDialog();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivityForResult(intent, 7);
                }
            }
        });

        morePopupWindow.setItemFourClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow mPopupWindow) {
                mPopupWindow.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.empty_chats_confirm));
                builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() { //清空聊天按钮
                    // Clearing deletes the local messages, then starts the server-side clear via
                    // DELECT_ALL_MESSAGE and empties the adapter. Resetting the adapter also
                    // resets the list's scroll position.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        imMessageManager.delectMessageBySessionId(sessionId);
                        run(DELECT_ALL_MESSAGE);
                        messageAdapter.clearItem();
                        chatMessageListView.setAdapter(messageAdapter);
                        messageAdapter.notifyDataSetChanged();

                        //将最外层的 会话刷新为空
                        MessageEntity sendMesageEntity = new MessageEntity();
                        sendMesageEntity.setFromId(memberId);
                        sendMesageEntity.setToId(toMemberId); //目标ID
                        sendMesageEntity.setMsgType(-1);
                        sendMesageEntity.setSessionId(sessionId); //会话ID
                        sendMesageEntity.setOwnId(memberId);   //自身ID
                        sendMesageEntity.setIsRead(0);    //是否已读，默认为0
                        sendMesageEntity.setMsgBody("");
                        sendMesageEntity.setCreatDate(System.currentTimeMillis());
                        imSessionManager.savaOrupdateSession(sendMesageEntity, 1);
                    }
                });

                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        morePopupWindow.setItemFiveClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow mPopupWindow) {
                mPopupWindow.dismiss();
                // mobilePhone comes from the peer-info result and is null until that request has
                // returned.
                AndroidUtils.phone(context, mobilePhone);
            }
        });

    }

    /**
     * 设置菜单文本
     *
     * @param is_follow 关注状态
     */
    private void setPopText(int is_follow) {
        // Label table for menu items one and two. For 1 or 4 they read "cancel follow" and "add to
        // blacklist"; for 0, 2, 5 or 6, "add follow" and "add to blacklist"; for 3, "add follow"
        // and "remove from blacklist". Other codes leave the popup's own default labels. Item five
        // shows the peer's phone number.
        if (is_follow == 1 || is_follow == 4) {
            morePopupWindow.setItemOneText(R.string.text_cancel_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (is_follow == 0 || is_follow == 2) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (is_follow == 3) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_remove);
        } else if (is_follow == 6 || is_follow == 5) {
            morePopupWindow.setItemOneText(R.string.text_add_follow);
            morePopupWindow.setItemTwoText(R.string.text_blacklist_add);
        }
        morePopupWindow.setItemFourText(R.string.empty_chats);
        morePopupWindow.setItemThreeText(R.string.report_this_person);
        morePopupWindow.setItemFiveText(mobilePhone);
    }

    /**
     * 举报弹出框
     */
    private void showReportDialog() {
        // Builds a bottom dialog as wide as the screen with five reason rows. Each row dismisses
        // the dialog, stores its displayed text as report_reason and starts USER_REPORT_ADD, so
        // the reason is sent in the current locale's wording.
        BottomDialog.Builder builder = new BottomDialog.Builder(context);
        View view_message = View.inflate(context, R.layout.user_report, null);
        builder.setContentView(view_message);
        final BottomDialog myDialog = builder.create();
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        myDialog.show();
        // The gravity is applied to the window after show(), and the dialog still ends up anchored
        // at the bottom.
        window.setGravity(Gravity.BOTTOM);
        TextView tv_reason1 = (TextView) view_message.findViewById(R.id.tv_reason1);
        TextView tv_reason2 = (TextView) view_message.findViewById(R.id.tv_reason2);
        TextView tv_reason3 = (TextView) view_message.findViewById(R.id.tv_reason3);
        TextView tv_reason4 = (TextView) view_message.findViewById(R.id.tv_reason4);
        TextView tv_reason5 = (TextView) view_message.findViewById(R.id.tv_reason5);
        TextView tv_cancel = (TextView) view_message.findViewById(R.id.tv_cancel);
        tv_reason1.setText(context.getResources().getString(R.string.text_report_reason1));
        tv_reason2.setText(context.getResources().getString(R.string.text_report_reason2));
        tv_reason3.setText(context.getResources().getString(R.string.text_report_reason3));
        tv_reason4.setText(context.getResources().getString(R.string.text_report_reason4));
        tv_reason5.setText(context.getResources().getString(R.string.text_report_reason5));
        tv_reason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason1);
                run(USER_REPORT_ADD);
            }
        });
        tv_reason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason2);
                run(USER_REPORT_ADD);
            }
        });
        tv_reason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason3);
                run(USER_REPORT_ADD);
            }
        });
        tv_reason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason4);
                run(USER_REPORT_ADD);
            }
        });
        tv_reason5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                report_reason = getResources().getString(R.string.text_report_reason5);
                run(USER_REPORT_ADD);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object object = null;
        // This session id is read once and used only by the report call; the other cases read it
        // again.
        String session_id = UserUtil.getSessionId(this);
        switch (type) {
            case USER_FOLLOW_ADD:
                object = UserService.userFollowAdd(UserUtil.getSessionId(this), toMemberId, null, user_follow_add_operation);
                break;
            case USER_REPORT_ADD:
                String imei_num = AndroidUtils.getImeiId(this);
                object = UserService.addUserReport(imei_num, session_id, report_reason, target_type, toMemberId);
                break;
            case DELECT_ALL_MESSAGE:
                //清空消息列表将消息列表数据库和和服务器
                imLoginManager.delectAllMessageByMsgId("" + toMemberId);
                ShowUtil.getTFInstance().client()
                        .clearMsgFromSession(ShowUtil.getHeadBean(MessageActivity.this, null), "" + toMemberId);
                break;
            case IM_SESSION_NOTIFY:
                object = ShowUtil.getTFInstance().client()
                        .imSessionNotify(ShowUtil.getHeadBean(this, null), String.valueOf(toMemberId));
                break;
            case USER_HEAD_IMAGE_LIST:
                object = UserService.getPrivateChatListUserInfo(UserUtil.getSessionId(this), String.valueOf(toMemberId));
                break;
            default:
                break;
        }
        return object;
    }

    /**
     * The result returned by doDataConnection is read from values[1] and cast to the type that
     * each case expects.
     */
    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        switch (type) {
            case USER_FOLLOW_ADD:
                // A non-null flag replaces is_followed and makes the menu button visible. For
                // relation 1 or 4 a local broadcast "user_followed_information" carries the new
                // value and the peer's member_id to other screens. The controls are then refreshed
                // and a toast reports the outcome.
                UserFollowFlag flag = (UserFollowFlag) values[1];
                if (flag != null) {
                    is_followed = flag.getIs_followed();
                    privateChatTitleRight.setVisibility(View.VISIBLE);
                    if (is_followed == 1 || is_followed == 4) {
                        Intent intent = new Intent("user_followed_information");
                        intent.putExtra("is_followed", is_followed);
                        intent.putExtra("member_id", toMemberId);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                    blackHandle();
                    TopicUtils.toast(this, flag.getIs_followed(), user_follow_add_operation);
                }
                break;
            case USER_REPORT_ADD:
                // Only a true result shows a confirmation toast; false is dropped without
                // feedback.
                boolean result = (Boolean) values[1];
                if (result) {
                    AndroidUtils.Toast(this, getResources().getString(R.string.text_report_successed));
                }
                break;
            case IM_SESSION_NOTIFY:
                AckBean ackBean = null;
                try {
                    ackBean = (AckBean) values[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ackBean != null) {
                    cn.com.valralia.tf.Error error = ackBean.getErr();
                    // An error with a nonzero code is handed to ShowUtil.handleError together with
                    // the current connection task.
                    if (error != null && error.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, error);
                    }
                }
                break;
            case USER_HEAD_IMAGE_LIST:
                try {
                    // The first entry describes the peer and supplies the title, is_followed and
                    // mobilePhone. A stored remark name replaces its display name only when the
                    // server returned a non-empty one. Every entry is saved as a UserInfoEntity
                    // stamped with the current time, and the adapter is redrawn. An empty list
                    // throws IndexOutOfBoundsException, which the outer catch prints.
                    List<PrivateChatListUserInfo> privateChatListUserInfoList = (List<PrivateChatListUserInfo>) values[1];
                    if (!TextUtils.isEmpty(privateChatListUserInfoList.get(0).getDisplay_name())) {
                        try {
                            int member_id = Integer.valueOf(sessionId.split(":")[1]);
                            Hashtable<Integer, String> hs_user_remark_name = UserUtil.getHashUser(context);
                            if (hs_user_remark_name.containsKey(member_id)) {
                                privateChatListUserInfoList.get(0).setDisplay_name(hs_user_remark_name.get(member_id));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        privateChatTitleMiddle.setText(privateChatListUserInfoList.get(0).getDisplay_name());
                    }
                    is_followed = privateChatListUserInfoList.get(0).getIs_followed();
                    mobilePhone = privateChatListUserInfoList.get(0).getMobile_phone();
                    List<UserInfoEntity> userInfoEntities = new ArrayList<>();
                    for (PrivateChatListUserInfo privateChatListUserInfo : privateChatListUserInfoList) {
                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                        userInfoEntity.setMemberId(privateChatListUserInfo.getMember_id());
                        userInfoEntity.setNiceName(privateChatListUserInfo.getDisplay_name());
                        userInfoEntity.setIsFollowed(privateChatListUserInfo.getIs_followed());
                        userInfoEntity.setAvatar(privateChatListUserInfo.getHead_image());
                        userInfoEntity.setCreatDate(System.currentTimeMillis());
                        userInfoEntities.add(userInfoEntity);
                    }
                    imUserInfoManager.saveUserInfos(userInfoEntities);
                    messageAdapter.notifyDataSetChanged();
                    blackHandle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the peer-info result has been processed, and chains IM_SESSION_NOTIFY only when
     * the caller's class name matches ServiceSystemActivity exactly.
     */
    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        switch (type) {
            case USER_HEAD_IMAGE_LIST:
                if (!StringUtils.isEmpty(fromClassName) && fromClassName.equals(ServiceSystemActivity.class.getName())) {
                    run(IM_SESSION_NOTIFY);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by PermissionGen when RECORD_AUDIO is granted for request code 200. It shows and
     * enables the recorder, hides the text field as INVISIBLE and closes the panel and keyboard.
     * Each finished recording is then sent through sendAudio with its length in seconds and its
     * file path. The listener is set again on each grant.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess(){
        privateChatSpeechInputButton.setVisibility(View.VISIBLE);
        privateChatSpeechInputButton.setEnabled(true);
        privateChatInputEditText.setVisibility(View.INVISIBLE);
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        privateChatSpeechInputButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(int seconds, String filePath) {
                GLog.e(TAG, "miaoshu = " + seconds + " filePath = " + filePath); //发送语音文件
                sendAudio(filePath, seconds);
            }
        });
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile(){
        AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_mirphone);
        privateChatEmojiImageView.setChecked(false);
        privateChatSpeechInputButton.setEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to PermissionGen, which calls the @PermissionSuccess or
        // @PermissionFail method whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume cancels every notification this app has posted, not only those for the open
        // session.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
