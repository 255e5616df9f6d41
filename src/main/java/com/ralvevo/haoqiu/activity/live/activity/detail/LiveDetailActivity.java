/*
 * Hosts one live-stream room: it reads the room id from the launch intent, fetches room data, and
 * then either redirects away, shows a charge hint, or commits an anchor or spectator fragment into
 * the container. Network work goes through run(id), and each id has a matching case in
 * doDataConnection, whose result is read back as obj[1] in doProcessData. Shared state lives in
 * the LiveRoomDataBean and LiveMikeInfoEntity singletons and the isLiveing, isAnchoring and
 * isLvieRoom flags on HaoQiuApplication. All of these are reset on entry, on finish and on
 * destroy. Horizontal swipes are watched in dispatchTouchEvent to switch the active fragment
 * between simple and full mode.
 */
package com.ralvevo.haoqiu.activity.live.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMoreAnchorActivity;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.activity.live.event.PersonalUpdateEvent;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailAnchorFragment;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailBaseFragment;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveTollHintLayout;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;
import com.ralvevo.haoqiu.activity.live.model.VisualAngle;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.domain.order.LiveChargeYunbiOrderBean;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.OneButtonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

/**
 * 直播详情界面
 */
public class LiveDetailActivity extends BaseActivity {
    @Bind(R.id.layout_toll_hint)
    LiveTollHintLayout mLayoutToolHint;
    @Bind(R.id.rl_live_wait)
    RelativeLayout mRlLiveWait;
    @Bind(R.id.iv_live_wait)
    ImageView mIvLiveWait;
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    @Bind(R.id.iv_live_close)
    ImageView mIvLiveClose;
    private Location mLocation;
    private LiveDetailAnchorFragment mAnchorLiveFragment;
    private LiveDetailSpectatorFragment mSpectatorLiveFragment;
    private FragmentTransaction mFt;
    private Bundle bundle;
    /**
     * Holds the ordinal of VisualAngle, not the enum itself; it is set in enterLiveRoom and
     * compared in onBackPressed and dispatchTouchEvent to pick which fragment receives the call.
     */
    public int angleType = VisualAngle.SPECTATOR.ordinal();
    /**
     * Stays NONE_SHARE unless the launch intent carried a "type" extra, which only the share
     * overload of startIntentActivity sets.
     */
    private int shareType = ShareType.NONE_SHARE.getValue();
    private int liveId;
    private InitLiveRoomDataBean mInitLiveRoomDataBean;
    private String url;
    /**
     * Last amount passed to createChargeOrder; both the 2004 order request and the pay page read
     * it multiplied by 100.
     */
    private int price;

    /**
     * 进入分享的直播详情页面
     *
     * @param context
     * @param liveId
     * @param shareType
     */
    public static void startIntentActivity(Context context, int liveId, int shareType) {
        // Skips the login check that the other overload performs and sends no wait-image URL, so
        // the room opens without the wait overlay image.
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("type", shareType);

        context.startActivity(intent);
    }

    /**
     * 进入直播详情页面，未登录时先跳转登录
     *
     * @param context
     * @param liveId
     * @param url     等待图地址
     */
    public static void startIntentActivity(Context context, int liveId, String url) {
        // When the user is not logged in, only the login screen opens and the room id is dropped,
        // so the caller must start the room again after login.
        if (!UserManager.isLogin(context)) {
            LoginActivity.startIntentActivity(context);
        } else {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("live_id", liveId);
            intent.putExtra("headUrl", url);

            context.startActivity(intent);
        }
    }

    public RelativeLayout getmRlLiveWait() {
        return mRlLiveWait;
    }

    public void setmRlLiveWait(RelativeLayout mRlLiveWait) {
        this.mRlLiveWait = mRlLiveWait;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        // Removing the window background and switching to a translucent pixel format lets the
        // video surface drawn by the fragments show without an opaque layer behind it.
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The guard avoids registering twice, which EventBus would reject; onDestroy undoes this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getIntentData();
        initView();
    }

    public void getIntentData() {
        // A missing extra yields live id 0, which is still sent to the server; a missing "headUrl"
        // leaves url null, so initView skips the wait image.
        liveId = getIntent().getIntExtra("live_id", 0);
        shareType = getIntent().getIntExtra("type", ShareType.NONE_SHARE.getValue());
        url = getIntent().getStringExtra("headUrl");
    }

    private void initView() {
        // Singletons from a previous room are wiped before any request so fragments never read
        // stale anchor or mic data.
        LiveMikeInfoEntity.getInstance().clean();
        LiveRoomDataBean.getInstance().clean();

        // Without a network only a toast is shown; the activity stays open with no request in
        // flight and no fragment committed.
        if (!NetworkUtils.isNetworkAvailable(LiveDetailActivity.this)) {
            ToastUtil.show(LiveDetailActivity.this, R.string.network_connection_msg);
        } else {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).error(R.drawable.bg_live_zhanwei).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_live_zhanwei).dontAnimate().into(mIvLiveWait);
                mRlLiveWait.setVisibility(View.VISIBLE);
            }
            // This single transaction is only committed later, by enterLiveRoom, when the fragment
            // type is known.
            mFt = getSupportFragmentManager().beginTransaction();
            mLocation = new Location();
            mLocation.longitude = app.getLongitude();
            mLocation.latitude = app.getLatitude();
            // Starts the 2100 room-data request; its result drives the rest of the entry flow in
            // doProcessData.
            run(2100);
        }
    }

    /**
     * Hides the wait overlay, then, if the visible fragment is a LiveDetailBaseFragment, starts
     * its announcement scroller and wires its bottom click handlers.
     */
    public void hideWaitImg() {
        mRlLiveWait.setVisibility(View.GONE);
        Fragment fragment = getVisibleFragment();
        if (fragment != null && fragment instanceof LiveDetailBaseFragment) {
            if (((LiveDetailBaseFragment) fragment).getmLlAnnouncement() != null && ((LiveDetailBaseFragment) fragment).getmLlAnnouncement().getmTv_announcement() != null) {
                ((LiveDetailBaseFragment) fragment).getmLlAnnouncement().getmTv_announcement().startScroll();
            }
            if (fragment != null && fragment instanceof LiveDetailBaseFragment) {
                ((LiveDetailBaseFragment) fragment).setBottomOnClick();
            }
        }
    }

    /**
     * When the room data carries a user, opens that user's playback list for this video; otherwise
     * only a toast is shown. The activity finishes in both cases.
     */
    public void liveFinish() {
        if (mInitLiveRoomDataBean != null && mInitLiveRoomDataBean.getLiveVideoSimpleBean() != null && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            LivePlaybackMoreAnchorActivity.startIntentActivity(this, mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getImAccount(), mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId(), mInitLiveRoomDataBean.getLiveVideoSimpleBean().getVideoId());
        } else {
            ToastUtil.show(context, "直播已结束");
        }
        finish();
    }

    /**
     * Sends the 2036 enter-room request; afterProcess chains the 2043 reload once it completes.
     */
    public void enterRoom() {
        run(2036);

    }

    /**
     * The onEventMainThread name makes EventBus deliver PersonalUpdateEvent on the UI thread;
     * run(2042) then re-fetches room data only to refresh the charge hint.
     */
    public void onEventMainThread(PersonalUpdateEvent event) {
        againWork();
        run(2042);
    }

    @Override
    public Object doDataConnection(int id, Object... obj) throws Exception {
        // Runs off the UI thread for each id passed to run; the returned object is what
        // doProcessData later receives as obj[1].
        switch (id) {
            case 2100://初始化直播间数据
            case 2042://刷新计费提示数据
            case 2043://进入直播间后重新获取直播间数据
                // These three ids issue the same room-data call and differ only in how
                // doProcessData handles the result.
                return ShowUtil.getTFLiveComperAndAudienceInstance().client().getInitLiveRoomData(ShowUtil.getHeadBean(this, null), mLocation, liveId);
            case 2004://获取充值订单
                // The amount is price times 100, so createChargeOrder(6) requests an order of 600.
                return OrderService.getChargeYunbiOrder(UserManager.getSessionId(this), price * 100);
            case 2036://进入直播间
                return ShowUtil.getTFLiveComperAndAudienceInstance().client().enterLiveRoom(ShowUtil.getHeadBean(this, null), liveId);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int id, Object... obj) {
        super.doProcessData(id, obj);
        switch (id) {
            case 2100://初始化直播间数据
                // A null result or a server error closes the room; otherwise the live-ended check
                // runs before any fragment is created, so an ended room never reaches
                // enterLiveRoom.
                mInitLiveRoomDataBean = (InitLiveRoomDataBean) obj[1];
                if (mInitLiveRoomDataBean == null) {
                    ToastUtil.show(LiveDetailActivity.this, "数据获取失败,请稍后重试");
                    LiveDetailActivity.this.finish();
                    return;
                } else {
                    if (mInitLiveRoomDataBean.getErr() != null) {
                        ToastUtil.show(LiveDetailActivity.this, mInitLiveRoomDataBean.getErr().getErrorMsg());
                        LiveDetailActivity.this.finish();
                        return;
                    }
                }
                if (isLiveFinished()) {
                    return;
                } else {
                    // The anchor skips the charge hint and the enter-room request and gets the
                    // anchor fragment at once; everyone else goes through initFragmentData.
                    if (isAnchor()) {
                        hideWaitImg();
                        enterLiveRoom();
                    } else {
                        initFragmentData();
                    }
                }
                break;
            case 2042://刷新计费提示数据
                mInitLiveRoomDataBean = (InitLiveRoomDataBean) obj[1];
                if (mInitLiveRoomDataBean == null) {
                    ToastUtil.show(LiveDetailActivity.this, "数据获取失败,请稍后重试");
                    LiveDetailActivity.this.finish();
                    return;
                }
                if (mInitLiveRoomDataBean.getErr() != null) {
                    ToastUtil.show(LiveDetailActivity.this, mInitLiveRoomDataBean.getErr().getErrorMsg());
                    LiveDetailActivity.this.finish();
                    return;
                }
                // Only the hint layout is refreshed here; visibility and fragments are left as
                // they are.
                mLayoutToolHint.fillData(mInitLiveRoomDataBean);
                break;
            case 2043://进入直播间后重新获取直播间数据
                mInitLiveRoomDataBean = (InitLiveRoomDataBean) obj[1];
                if (mInitLiveRoomDataBean == null) {
                    ToastUtil.show(LiveDetailActivity.this, "数据获取失败,请稍后重试");
                    LiveDetailActivity.this.finish();
                    return;
                }
                if (mInitLiveRoomDataBean.getErr() != null) {
                    ToastUtil.show(LiveDetailActivity.this, mInitLiveRoomDataBean.getErr().getErrorMsg());
                    LiveDetailActivity.this.finish();
                    return;
                }
                // This is the reload after a successful enter request, so the charge hint is
                // hidden and the fragment is finally committed.
                mLayoutToolHint.setVisibility(View.GONE);
                enterLiveRoom();
                break;
            case 2004://获取充值订单
                dismissLoadingDialog();
                LiveChargeYunbiOrderBean mBean = (LiveChargeYunbiOrderBean) obj[1];
                if (mBean == null) {
                    return;
                }
                int bookId = mBean.getBookId();
                // Opens the pay page with request code 12060, which onActivityResult handles; the
                // order id comes from the server's order bean.
                OrderAllPayActivity.startIntentActivityForResult(LiveDetailActivity.this, 0, bookId, price * 100, 7, 12060);
                break;
            case 2036://进入直播间
                AckBean mAckBean = (AckBean) obj[1];
                if (mAckBean == null) {
                    return;
                }
                if (mAckBean.getErr() != null) {
                    ToastUtil.show(LiveDetailActivity.this, mAckBean.getErr().getErrorMsg());
                    return;
                }
                // Entering succeeded: the charge hint goes away and the wait overlay stays up
                // until a fragment calls hideWaitImg.
                mLayoutToolHint.setVisibility(View.GONE);
                mRlLiveWait.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void afterProcess(int id, Object... obj) {
        super.afterProcess(id, obj);
        // This runs for every 2036 call whatever doProcessData decided, so the 2043 room-data
        // reload always follows an enter request.
        if (id == 2036) {//进入直播间成功，初始化播放器
            run(2043);
        }
    }

    @Override
    public void doProcessError(int id, String errorMsg) {
        super.doProcessError(id, errorMsg);
        AndroidUtils.dismissRoundLoadingDialog();
        showToast(errorMsg);
        this.finish();
    }

    /**
     * 判断直播是否已结束
     *
     * @return
     */
    private boolean isLiveFinished() {
        // Returns false when the video or user info is missing, so in that case the entry flow
        // continues.
        if (mInitLiveRoomDataBean.getLiveVideoSimpleBean() != null && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            // A viewer of a room that is not living is sent to the anchor's playback list; the
            // owner of a room that is not living gets LiveFinishActivity. In both cases the
            // activity finishes and true is returned.
            if (UserManager.getMemberId(this) != mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId() && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getLiveVideoStatus() != LiveVideoStatus.living) {
                LivePlaybackMoreAnchorActivity.startIntentActivity(this, mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getImAccount(), mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId(), liveId);
                this.finish();
                return true;
            } else if (UserManager.getMemberId(this) == mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId() && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getLiveVideoStatus() != LiveVideoStatus.living) {
                LiveFinishActivity.startIntentActivity(this, liveId, mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getHeadUrl());
                this.finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为主播
     *
     * @return
     */
    private boolean isAnchor() {
        // Compares the logged-in member id with the room owner's id; missing video or user info
        // counts as not the anchor.
        if (mInitLiveRoomDataBean.getLiveVideoSimpleBean() != null && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            if (UserManager.getMemberId(LiveDetailActivity.this) == mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void initFragmentData() {
        // A price above 0 shows the charge hint and waits for the user, who enters through
        // enterRoom; a free room enters straight away.
        if (mInitLiveRoomDataBean.getLiveVideoSimpleBean().getPrice() > 0) {
            mLayoutToolHint.fillData(mInitLiveRoomDataBean);  //计费提示
            mLayoutToolHint.setVisibility(View.VISIBLE);
            mRlLiveWait.setVisibility(View.VISIBLE);
        } else {
            mLayoutToolHint.setVisibility(View.GONE);
            mRlLiveWait.setVisibility(View.VISIBLE);
            enterLiveRoom();
        }
    }

    /**
     * 进入直播间播放视屏
     */
    public void enterLiveRoom() {
        // Room data without video or user info cannot choose a fragment, so the method toasts and
        // closes the room.
        if (mInitLiveRoomDataBean.getLiveVideoSimpleBean() != null && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
            if (mInitLiveRoomDataBean.getLiveVideoSimpleBean() != null && mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser() != null) {
                LiveRoomDataBean.getInstance().setAnchorId(mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId());
            }
            // The singleton copy lets other classes read the room data without the bundle.
            LiveRoomDataBean.getInstance().setLiveRoomDataBean(mInitLiveRoomDataBean);
            bundle = new Bundle();
            bundle.putInt("live_id", liveId);
            bundle.putSerializable("live_data", mInitLiveRoomDataBean);
            bundle.putInt("type", shareType);
            // Picks the fragment by comparing member ids: viewers get the spectator fragment and
            // the owner gets the anchor fragment, and only the owner sets isAnchoring.
            if (UserManager.getMemberId(LiveDetailActivity.this) != mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId()) {
                angleType = VisualAngle.SPECTATOR.ordinal();
                bundle.putInt("angle_type", angleType);
                mSpectatorLiveFragment = (LiveDetailSpectatorFragment) LiveDetailSpectatorFragment.newInstance(bundle);
                mFt.replace(R.id.fl_container, mSpectatorLiveFragment);//替换fragment
                // commitAllowingStateLoss lets the commit proceed even when it lands after the
                // activity has saved its state, as it can when a network result arrives late.
                mFt.commitAllowingStateLoss();
            } else if (UserManager.getMemberId(LiveDetailActivity.this) == mInitLiveRoomDataBean.getLiveVideoSimpleBean().getUser().getMemberId()) {
                angleType = VisualAngle.ANCHOR.ordinal();
                bundle.putInt("angle_type", angleType);
                mAnchorLiveFragment = (LiveDetailAnchorFragment) LiveDetailAnchorFragment.newInstance(bundle);
                mFt.replace(R.id.fl_container, mAnchorLiveFragment);//替换fragment
                mFt.commitAllowingStateLoss();
                HaoQiuApplication.app.isAnchoring = true;
            }
            // finish and onDestroy clear these flags again.
            HaoQiuApplication.app.isLiveing = true;
            HaoQiuApplication.app.isLvieRoom = true;
            return;
        }
        ToastUtil.show(LiveDetailActivity.this, "数据加载失败");
        LiveDetailActivity.this.finish();

    }

    /**
     * Keeps the amount in the price field because the 2004 request and its result handler read it
     * from there.
     */
    public void createChargeOrder(int price) {//充值
        this.price = price;
        run(2004);
    }

    @Override
    public void onBackPressed() {
        // A first back press only hides the bottom views; otherwise the fragment for the current
        // angle is asked to finish. Only when neither fragment exists does the default back
        // handling run.
        if (!LiveDetailControllerManager.getInstance().isVisibleButtm()) {
            if (angleType == VisualAngle.ANCHOR.ordinal() && mAnchorLiveFragment != null) {
                mAnchorLiveFragment.finish();
            } else if (angleType == VisualAngle.SPECTATOR.ordinal() && mSpectatorLiveFragment != null) {
                mSpectatorLiveFragment.finish();
            } else {
                super.onBackPressed();
            }
        } else {
            LiveDetailControllerManager.getInstance().setGoneBottomViews();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including cancelled payments.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12058:
                    // Request 12058 is forwarded to the spectator fragment first and to the anchor
                    // fragment only when no spectator fragment exists.
                    if (mSpectatorLiveFragment != null) {
                        mSpectatorLiveFragment.onActivityResult(requestCode, resultCode, data);
                    } else if (mAnchorLiveFragment != null) {
                        mAnchorLiveFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 12060://充值结果
                    // Status 0 means success and re-sends the 2036 enter-room request, so a paid
                    // viewer enters without tapping again. Statuses 1 and 2 show a failure dialog,
                    // and anything else, including the default -1, shows an unknown error.
                    int pay_order_status = data.getIntExtra("pay_order_status", -1);
                    if (pay_order_status == 0) {//0,充值成功
                        new OneButtonDialog(this, "提示", "充值成功");
                        run(2036);
                    } else if (pay_order_status == 1 || pay_order_status == 2) {//1、2,失败
                        DialogManager.showOneBtnDialog(this, null, "提示", "充值失败");
                    } else {//其他，未知错误
                        ToastUtil.show(this, "未知错误");
                    }
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Resets the global live flags and releases the player as soon as the room closes, before
        // onDestroy runs.
        HaoQiuApplication.app.isLiveing = false;
        HaoQiuApplication.app.isAnchoring = false;
        HaoQiuApplication.app.isLvieRoom = false;
        LivePushConfigManager.getInstance().clearPlayer();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {//解除注册
            EventBus.getDefault().unregister(this);
        }
        // Clears the shared managers and singletons so the next room starts empty, then closes any
        // open LiveChatActivity together with this room.
        LiveDetailControllerManager.getInstance().clearView();
        LivePushConfigManager.getInstance().clearPusher();
        LiveMikeInfoEntity.getInstance().clean();
        LiveRoomDataBean.getInstance().clean();
        ButterKnife.unbind(this);
        HaoQiuApplication.app.isLiveing = false;
        HaoQiuApplication.app.isAnchoring = false;
        HaoQiuApplication.app.isLvieRoom = false;
        AppManager.getAppManager().finishActivity(LiveChatActivity.class);
        super.onDestroy();
    }

    @OnClick({R.id.iv_live_close})
    public void onViewClicked() {
        this.finish();
    }

    //Touch事件
    private float xDown, yDown, xMove, yMove;
    /**
     * Distances are in raw screen pixels; YSPEED_MIN is in pixels per 500 ms because
     * getScrollVelocity computes velocity over 500 ms.
     */
    private static final int YDISTANCE_MIN = 100;
    private static final int YSPEED_MIN = 2000;
    private static final int XDISTANCE_MIN = 200;
    private VelocityTracker mVelocityTracker;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is fed to the tracker first; if an earlier swipe recycled it, a new tracker
        // is obtained here.
        createVelocityTracker(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                int distanceX = (int) (xMove - xDown);
                int distanceY = (int) (yMove - yDown);
                int ySpeed = getScrollVelocity();
                // A swipe counts when it moves more than 200 px sideways, less than 100 px up or
                // down, with vertical speed under 2000, and starts below y 250. Example: down at
                // (100, 400) and move to (350, 430) gives dx 250 and dy 30; rightward means simple
                // mode, leftward means full mode.
                if (distanceX > XDISTANCE_MIN && (distanceY < YDISTANCE_MIN) && distanceY > -YDISTANCE_MIN && ySpeed < YSPEED_MIN && yDown > 250.0F) {//简单模式
                    // Mode is not changed while the bottom views are visible, so a swipe over an
                    // open panel leaves the layout as it is.
                    if (angleType == VisualAngle.SPECTATOR.ordinal() && mSpectatorLiveFragment != null && !LiveDetailControllerManager.getInstance().isVisibleButtm()) {
                        mSpectatorLiveFragment.setSimpleMode(true);
                    } else if (angleType == VisualAngle.ANCHOR.ordinal() && mAnchorLiveFragment != null && !LiveDetailControllerManager.getInstance().isVisibleButtm()) {
                        mAnchorLiveFragment.setSimpleMode(true);
                    }
                    // Recycling resets the speed sample; xDown is kept, so later moves in the same
                    // gesture can fire again with a fresh tracker.
                    recycleVelocityTracker();
                } else if (distanceX < -XDISTANCE_MIN && (distanceY < YDISTANCE_MIN) && distanceY > -YDISTANCE_MIN && ySpeed < YSPEED_MIN && yDown > 250.0F) {//完整模式
                    if (angleType == VisualAngle.SPECTATOR.ordinal() && mSpectatorLiveFragment != null && !LiveDetailControllerManager.getInstance().isVisibleButtm()) {
                        mSpectatorLiveFragment.setSimpleMode(false);
                    } else if (angleType == VisualAngle.ANCHOR.ordinal() && mAnchorLiveFragment != null && !LiveDetailControllerManager.getInstance().isVisibleButtm()) {
                        mAnchorLiveFragment.setSimpleMode(false);
                    }
                    recycleVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // The event is always passed on, so the swipe detection never consumes touches that the
        // fragments also need.
        return super.dispatchTouchEvent(event);
    }

    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);  //在这个方法中，记录了x，y方向的坐标和time
    }

    private void recycleVelocityTracker() {
        // Called on ACTION_UP and after a mode switch; the tracker is non-null here because
        // dispatchTouchEvent creates it at the start of every event.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private int getScrollVelocity() {
        // The unit is pixels per 500 ms; the absolute value makes upward and downward swipes
        // compare alike against YSPEED_MIN.
        mVelocityTracker.computeCurrentVelocity(500);          //求解每当500毫秒移动多少像素
        int velocity = (int) mVelocityTracker.getYVelocity();
        return Math.abs(velocity);
    }
}
