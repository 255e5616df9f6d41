/*
 * Hosts a one-to-one chat: it embeds MessageFragemnt with the launch extras, shows the peer's
 * nickname as the title, and lets the user follow the peer. The fragment reports nickname and
 * follow state back through the FragmentInterListerner callbacks, which update the title and the
 * follow anchor. A follow tap stores the chosen operation in mOperation and then runs request
 * 2070. doDataConnection sends that operation with member_id. doProcessData applies the returned
 * flag to the anchor, the fragment, a local broadcast and, when the user ids match, an EventBus
 * event.
 */
package com.ralvevo.haoqiu.activity.live.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.ralvevo.haoqiu.activity.live.event.UserFollowEvent;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class LiveChatActivity extends BaseActivity implements View.OnClickListener, MessageFragemnt.FragmentInterListerner {


    ImageView mBack;
    TextView mCenterText;
    FrameLayout messageFcontent;

    private boolean isTeam = false;
    private int circleId = 0;
    /**
     * Id of the chat peer, read from the "im_member" extra; it is sent as the follow target and
     * compared with user_member_id.
     */
    private  int member_id = 0;
    private  String nickName = "";
    /**
     * Read from the "user" extra; only when it equals member_id can the follow anchor show, and
     * only then is a UserFollowEvent posted after a follow request.
     */
    private int user_member_id;
    /**
     * Last known follow state, first set by the fragment's getIsFollow and then by request 2070's
     * result; it is passed to TopicUtils.setFollowClick on each tap.
     */
    private int is_followed;


    ImageView mIvFollow;
    ImageView mIvRight;
    private RelativeLayout.LayoutParams mParams;

    LinearLayout mLlFollowAnchor;
    RelativeLayout mTopHeight;
    View mViewTrans;

    private MessageFragemnt messageFragemnt;
    /**
     * Operation chosen in the follow callback; it must be set before run(2070) because
     * doDataConnection sends it and doProcessData passes it to the toast.
     */
    private int mOperation;


    /**
     * 跳入单聊
     */
    public static void starIntentActivity(Context context,String value,String name, int memberId,String headPic, int user_member_id){
        // Bundles all five values; the whole bundle goes on to MessageFragemnt in onCreate, while
        // this activity itself reads only im_member, im_nick_mame and user.
        Intent intent = new Intent();
        intent.setClass(context, LiveChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("im_account",value);
        bundle.putString("im_nick_mame",name);
        bundle.putInt("im_member",memberId);
        bundle.putString("im_head_pic",headPic);
        bundle.putInt("user",user_member_id);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        messageFcontent = (FrameLayout) findViewById(R.id.message_fcontent);
        mIvFollow = (ImageView) findViewById(R.id.iv_follow);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mLlFollowAnchor = (LinearLayout) findViewById(R.id.ll_follow_anchor);
        mTopHeight = (RelativeLayout) findViewById(R.id.top_height);
        mViewTrans = findViewById(R.id.view_trans);
        if (mBack != null) {
            mBack.setOnClickListener(this);
        }

        if (mIvFollow != null) {
            mIvFollow.setOnClickListener(this);
        }
        if (mIvRight != null) {
            mIvRight.setOnClickListener(this);
        }
        if (mViewTrans != null) {
            mViewTrans.setOnClickListener(this);
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The fragment gets the unchanged launch extras, so it sees the same keys this activity
        // was started with.
        messageFragemnt = (MessageFragemnt) MessageFragemnt.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.message_fcontent, messageFragemnt).commit();
        // Intent data must be read before initListener, which writes nickName into the title.
        getIntentData();
        initListener();
    }


    public void getIntentData() {
        member_id = getIntent().getIntExtra("im_member",0);
        // Null when the extra is absent; the title then stays empty until getNickName supplies a
        // name.
        nickName = getIntent().getStringExtra("im_nick_mame");
        user_member_id = getIntent().getIntExtra("user",0);
    }

    private void initListener() {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mCenterText.setVisibility(View.VISIBLE);

        mCenterText.setOnClickListener(this);
        mCenterText.setText(nickName);

        mIvRight.setVisibility(View.VISIBLE);

        mIvRight.setImageResource(R.drawable.title_close_icon);
        ViewGroup.LayoutParams layoutParams = mIvRight.getLayoutParams();
        mIvFollow.setOnClickListener(this);
        // The cast assumes mIvRight sits in a RelativeLayout; requestLayout below makes the new
        // right margin take effect.
        mParams = (RelativeLayout.LayoutParams) mIvRight.getLayoutParams();
        mParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px);
        mIvRight.requestLayout();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_im_yunxin_message_chat_layout;
    }

    @Override
    public Object doDataConnection(int requestID, Object... obj) throws Exception {
        switch (requestID) {
            case 2070:
                // Sends the peer's member_id together with the operation stored by the follow
                // callback.
                return (Object) UserService.userFollowAdd(UserManager.getSessionId(context), member_id, null, mOperation);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestID, Object... obj) {
        super.doProcessData(requestID, obj);
        dismissLoadingDialog();
        switch (requestID) {
            case 2070:
                // The parsed result is read from the second slot of obj; a null flag skips every
                // update below.
                com.ralvevo.haoqiu.domain.user.UserFollowFlag userFollowFlag = (UserFollowFlag) obj[1];
                if (userFollowFlag != null) {
                    is_followed = userFollowFlag.getIs_followed();
                    // Only states 1 and 4 are broadcast locally, carrying the state and member_id,
                    // and only these states hide the follow anchor.
                    if (is_followed == 1 || is_followed == 4) {
                        Intent intent = new Intent("user_followed_information");
                        intent.putExtra("is_followed", is_followed);
                        intent.putExtra("member_id", member_id);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                    //更新用户信息界面
                    mLlFollowAnchor.setVisibility((is_followed == 1 || is_followed == 4) ? View.GONE : View.VISIBLE);
                    messageFragemnt.setFollow(userFollowFlag.getIs_followed());
                    TopicUtils.toast(context, userFollowFlag.getIs_followed(), mOperation);
                    // The event is posted only when the peer is the user passed in the "user"
                    // extra.
                    if (user_member_id == member_id) {
                        EventBus.getDefault().post(new UserFollowEvent(false, userFollowFlag.getIs_followed(), member_id));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int requestID, String errMsg) {
        super.doProcessError(requestID, errMsg);
        ToastUtil.show(context,errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_follow:
                // Without a network the tap only shows a toast and starts no request.
                if (!NetworkUtils.isNetworkAvailable(this)){
                    ToastUtil.show(this,R.string.network_connection_msg);
                    return;
                }
                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                    // The callback receives the operation to perform; storing it before run(2070)
                    // is what lets doDataConnection send it.
                    TopicUtils.setFollowClick(1, is_followed, (Activity) context, new TopicUtils.FollowClickCallBack() {
                        @Override
                        public void onFollowClick(int operation, int userID) {
                            mOperation = operation;
                            run(2070);
                        }
                    });
                }
                break;
            case R.id.iv_right:
            case R.id.view_trans:
                onBackPressed();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard through the title view, then finishes directly, so back, close and
        // the transparent area all end the activity the same way.
        KeyboardUtil.hideKeyboard(mCenterText);
        finish();
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void getNickName(String name) {
        this.nickName = name;
        mCenterText.setText(nickName);
    }

    @Override
    public void getIsTeam(boolean flag) {
        this.isTeam = flag;
        // Re-applies the title bar setup; initListener only sets visibility, listeners, text and
        // margin, so running it again gives the same result.
        initListener();
    }

    @Override
    public void getPhoneNumber(String phone) {
    }

    @Override
    public void getIsFollow(int is_follow) {
        this.is_followed = is_follow;
        // 会话对象与 user 不同时隐藏关注按钮
        if (member_id != user_member_id){
            mLlFollowAnchor.setVisibility(View.GONE);
        }else {
            mLlFollowAnchor.setVisibility((is_followed == 1 || is_followed == 4) ? View.GONE : View.VISIBLE);
        }
    }
}
