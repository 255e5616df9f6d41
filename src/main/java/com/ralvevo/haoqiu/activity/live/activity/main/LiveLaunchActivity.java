/*
 * Runs the screen where a host sets up a live broadcast: a title, free or paid viewing with a
 * price, a mic-link fee picked from a server-supplied list, a location, a playback-recording
 * switch and at most one share target. onCreate asks for location permission and sends request
 * 2069 for the price settings. Starting the broadcast fills mCreateBean and sends request 2066;
 * both codes are passed to run and handled by the matching cases of doDataConnection and
 * doProcessData. After creation the page either opens a share path, whose return is tracked
 * through mIsOnShareBack in onStop and mDoStop in onWindowFocusChanged, or goes straight to
 * toLiveActivity, which opens the live detail page and finishes.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.live.index.CreateLiveDataBean;
import cn.com.valralia.tf.live.index.CreateLiveResultBean;
import cn.com.valralia.tf.live.index.LiveIndexService;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.live.index.PlayBackMark;
import cn.com.valralia.tf.live.index.VoicePriceBean;
import cn.com.valralia.tf.live.index.VoicePriceResultBean;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveLaunchSetMoneyHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.live.activity.playback.LiveTopicActivity;
import com.ralvevo.haoqiu.activity.live.view.LiveLaunchSurfaceView;
import com.ralvevo.haoqiu.activity.live.view.SwitchView;
import com.ralvevo.haoqiu.activity.share.ShareToFriendsActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.baidu.location.BDLocation;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles its own clicks through the OnClickListener it implements, dispatching on the clicked
 * view's id in onClick.
 */
public class LiveLaunchActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(LiveLaunchActivity.class);

    EditText mEtCost;
    EditText mEtTitle;
    ImageView mIvCamera;
    ImageView mIvClose;
    ImageView mIvWechat;
    ImageView mIvWechatFriend;
    ImageView mIvYungaoDynamic;
    ImageView mIvYungaoFriend;
    LinearLayout mLlAddress;
    LinearLayout mLlConnectCost;
    LinearLayout mLlCost;
    LinearLayout mLlPublish;
    LinearLayout mLlWechat;
    LinearLayout mLlWechatFriend;
    LinearLayout mLlYungaoDynamic;
    LinearLayout mLlYungaoFriend;
    RadioButton mRbCharges;
    RadioButton mRbFree;
    RadioGroup mRgCostType;
    LiveLaunchSurfaceView mSurfaceView;
    SwitchView mSwitchView;
    TextView mTvAddress;
    TextView mTvVoiceUntiPrice;

    /**
     * Mic-fee picker dialog; it is only created in showCenterDialog and is dismissed by updateUi,
     * so updateUi needs showCenterDialog to have run first.
     */
    private Dialog mDialog;
    /**
     * Single request object for this page: the share type is written on every share toggle, and
     * the title, location, prices and playback mark are filled in startLive just before request
     * 2066.
     */
    private final CreateLiveDataBean mCreateBean = new CreateLiveDataBean();
    /**
     * Becomes null when location is refused or no city is known, so startLive then sends a null
     * location; whenever isLocalize is true this field is non-null.
     */
    private Location mLocation = new Location();

    /**
     * Stays null until request 2069 succeeds; the mic-fee click uses null to decide between
     * fetching again and showing the dialog.
     */
    private List<VoicePriceBean> mVoicePriceList;

    /**
     * True while the address row shows a real city; the address click uses it to choose between
     * switching location off and asking for permission again.
     */
    private boolean isLocalize = true;
    /**
     * Mic-link fee in cents as passed to updateUi; it goes to the server unchanged, and 0 means
     * free.
     */
    private int mVoiceUntiPrice = 0;
    private String mInputTips;
    /**
     * Highest viewing price in cents from request 2069; it is 0 until that result arrives, so
     * until then startLive rejects every paid amount.
     */
    private int mMaxLivePrice;

    /**
     * Scaled share thumbnail shared by both WeChat share tasks; it is recycled and cleared right
     * after the share call.
     */
    private Bitmap thumb = null;
    /**
     * Set once a share path has been opened; onStop turns it into mDoStop.
     */
    private boolean mIsOnShareBack = false;
    /**
     * Set in onStop after a share; the next focus change consumes it and moves on to the live
     * detail page.
     */
    private boolean mDoStop = false;
    /**
     * Id of the created broadcast; -1 means none was created yet, and toLiveActivity does nothing
     * in that case.
     */
    private int mLiveId = -1;

    /**
     * 启动页面
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LiveLaunchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_launch);

        mEtCost = (EditText) findViewById(R.id.et_cost);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mIvCamera = (ImageView) findViewById(R.id.iv_camera);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvWechat = (ImageView) findViewById(R.id.iv_wechat);
        mIvWechatFriend = (ImageView) findViewById(R.id.iv_wechat_friend);
        mIvYungaoDynamic = (ImageView) findViewById(R.id.iv_yungao_dynamic);
        mIvYungaoFriend = (ImageView) findViewById(R.id.iv_yungao_friend);
        mLlAddress = (LinearLayout) findViewById(R.id.ll_address);
        mLlConnectCost = (LinearLayout) findViewById(R.id.ll_connect_cost);
        mLlCost = (LinearLayout) findViewById(R.id.ll_cost);
        mLlPublish = (LinearLayout) findViewById(R.id.ll_publish);
        mLlWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        mLlWechatFriend = (LinearLayout) findViewById(R.id.ll_wechat_friend);
        mLlYungaoDynamic = (LinearLayout) findViewById(R.id.ll_yungao_dynamic);
        mLlYungaoFriend = (LinearLayout) findViewById(R.id.ll_yungao_friend);
        mRbCharges = (RadioButton) findViewById(R.id.rb_charges);
        mRbFree = (RadioButton) findViewById(R.id.rb_free);
        mRgCostType = (RadioGroup) findViewById(R.id.rg_cost_type);
        mSurfaceView = (LiveLaunchSurfaceView) findViewById(R.id.surface_view);
        mSwitchView = (SwitchView) findViewById(R.id.switch_view);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvVoiceUntiPrice = (TextView) findViewById(R.id.tv_voice_Unti_Price);

        mIvCamera.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mLlWechat.setOnClickListener(this);
        mLlWechatFriend.setOnClickListener(this);
        mLlYungaoDynamic.setOnClickListener(this);
        mLlYungaoFriend.setOnClickListener(this);

        // initMargin only registers a layout listener, so the spacing is applied after the first
        // layout pass, once the views have real widths.
        initMargin();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 校正itme与itme间的间距
     */
    private void initMargin() {
        // Widths are 0 before layout, so the spacing must be computed inside a global layout
        // callback.
        mLlPublish.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenWidth = ScreenUtils.getScreenWidth(LiveLaunchActivity.this.context);
                int magin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_110px);
                // Splits the width left after both side margins and the share items into three
                // equal gaps; for example screen 1080, margin 110 and items 150 wide give (1080 -
                // 220 - 600) / 3 = 86 px.
                int marginWidth = (screenWidth - (2 * magin) - (3 * mLlWechat.getWidth()
                        + mLlWechatFriend.getWidth())) / 3;
                // One params object is set on the second, third and fourth items, so each gets the
                // same start margin; the first item keeps its layout margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMarginStart(marginWidth);
                mLlWechatFriend.setLayoutParams(params);
                mLlYungaoDynamic.setLayoutParams(params);
                mLlYungaoFriend.setLayoutParams(params);
                // Removing the listener makes the spacing run once instead of on every later
                // layout pass.
                mLlPublish.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // WeChat chat is the default share target, so the icon state and mCreateBean start out
        // consistent.
        mIvWechat.setSelected(true);
        mCreateBean.setShareType(ShareType.WECHAT);
        // Only the price row's visibility changes here; startLive reads the checked id itself to
        // decide the price.
        mRgCostType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_free:
                    mLlCost.setVisibility(View.GONE);
                    break;
                case R.id.rb_charges:
                    mLlCost.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // Request code 300 matches the @PermissionSuccess and @PermissionFail handlers below.
        PermissionUtils.requestPermissionLocation(this, "\u5f53\u524d", 300);
        // Fetches the mic-fee list, maximum price and input hint up front, so the fee dialog and
        // the price check have data.
        run(2069);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_live:
                // The broadcast starts only if TopicUtils.checkAvatarAndNickName returns true.
                if (TopicUtils.checkAvatarAndNickName(((Activity) context)))
                    startLive();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_camera:
                mSurfaceView.switchCamera();
                break;
            case R.id.ll_address:
                // Switching location off keeps the object and its coordinates but replaces its
                // place text with a resource string; switching it on again goes back through the
                // permission request.
                if (isLocalize) {
                    isLocalize = false;
                    mTvAddress.setText(context.getResources().getString(R.string.live_close_location));
                    mLocation.setLocation(getString(R.string.text_sex_unknow));
                } else {
                    PermissionUtils.requestPermissionLocation(this, "\u5f53\u524d", 300);
                }
                break;
            case R.id.ll_connect_cost:
                // If the fee list has not arrived, the fetch is retried and the row disabled so
                // repeated taps don't send duplicate requests; doProcessData or doProcessError
                // enables it again.
                if (mVoicePriceList == null) {
                    ToastUtil.show(getString(R.string.live_getting_mike_price));
                    run(2069);
                    mLlConnectCost.setEnabled(false);
                } else {
                    showCenterDialog();
                }
                break;

            case R.id.ll_wechat:
                // The four share targets act as one radio group that can also be fully cleared:
                // tapping the selected item clears all and sets NONE_SHARE, tapping another
                // selects only that one.
                if (mIvWechat.isSelected()) {
                    setNotSelected();
                    mCreateBean.setShareType(ShareType.NONE_SHARE);
                } else {
                    setNotSelected();
                    mIvWechat.setSelected(true);
                    mCreateBean.setShareType(ShareType.WECHAT);
                }
                break;
            case R.id.ll_wechat_friend:
                if (mIvWechatFriend.isSelected()) {
                    setNotSelected();
                    mCreateBean.setShareType(ShareType.NONE_SHARE);
                } else {
                    setNotSelected();
                    mIvWechatFriend.setSelected(true);
                    mCreateBean.setShareType(ShareType.TIMELINE);
                }
                break;
            case R.id.ll_yungao_dynamic:
                if (mIvYungaoDynamic.isSelected()) {
                    setNotSelected();
                    mCreateBean.setShareType(ShareType.NONE_SHARE);
                } else {
                    setNotSelected();
                    mIvYungaoDynamic.setSelected(true);
                    mCreateBean.setShareType(ShareType.APP_TOPIC);
                }
                break;
            case R.id.ll_yungao_friend:
                if (mIvYungaoFriend.isSelected()) {
                    setNotSelected();
                    mCreateBean.setShareType(ShareType.NONE_SHARE);
                } else {
                    setNotSelected();
                    mIvYungaoFriend.setSelected(true);
                    mCreateBean.setShareType(ShareType.APP_FRIEND);
                }
                break;
        }
    }

    /**
     * 开始直播
     */
    private void startLive() {
        String title = mEtTitle.getText().toString().trim();
        // The trimmed title must hold 1 to 16 characters.
        if (StringUtils.isEmpty(title) || title.length() > 16) {
            ToastUtil.show(getString(R.string.live_title_limit));
            return;
        }
        int liveVideoPrice;
        // Prices are typed in whole units while mMaxLivePrice is in cents, hence the division by
        // 100 here and the multiplication by 100 when sending; for example a max of 50000 allows
        // up to 500, and typing 30 sends 3000.
        if (mRgCostType.getCheckedRadioButtonId() == R.id.rb_free) {
            liveVideoPrice = 0;
        } else {
            String costString = mEtCost.getText().toString().trim();
            try {
                // Empty, zero, negative or over-maximum input is rejected with the server's hint;
                // text that is not a number or that overflows int reaches the catch below with the
                // same result.
                if (costString.isEmpty() || (Integer.parseInt(costString) > (mMaxLivePrice / 100)) ||
                        Integer.parseInt(costString) <= 0) {
                    ToastUtil.show(mInputTips);
                    return;
                }
                liveVideoPrice = Integer.parseInt(costString);
            } catch (NumberFormatException e) {
                ToastUtil.show(mInputTips);
                return;
            }
        }
        // The switch state picks whether the broadcast is recorded for playback.
        boolean isPrinted = mSwitchView.isOpened();
        // 标题
        mCreateBean.setLiveTitle(title);
        // 地址
        mCreateBean.setLocation(mLocation);
        // 观众支付
        mCreateBean.setLiveVideoPrice(liveVideoPrice * 100);
        // 连麦费
        mCreateBean.setVoiceUntiPrice(mVoiceUntiPrice);
        // 录播
        mCreateBean.setPlayBackMark(isPrinted ? PlayBackMark.make : PlayBackMark.notMake);
        // The loading dialog opened here is closed at the start of doProcessData.
        showLoadingDialog();
        run(2066);
    }

    /**
     * 设置连麦费
     */
    private void showCenterDialog() {
        // The dialog is shown before its window is adjusted; if there is no window the list is
        // never filled.
        mDialog = new Dialog(this, R.style.share_dialog_style);
        View rootView = View.inflate(this, R.layout.dialog_live_set_money, null);
        mDialog.setContentView(rootView);
        Window dialogWindow = mDialog.getWindow();
        mDialog.show();

        if (dialogWindow == null) {
            return;
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecylerViewItemAdapter adapter = new BaseRecylerViewItemAdapter(this, LiveLaunchSetMoneyHolder.class,
                R.layout.item_live_set_money);
        recyclerView.setAdapter(adapter);
        // The current fee text is passed as the adapter tag, so the list can show which entry is
        // chosen now.
        adapter.setTag(mTvVoiceUntiPrice.getText().toString().trim());
        adapter.refreshData(mVoicePriceList);
    }

    /**
     * Clears all four share icons; callers then select at most one.
     */
    private void setNotSelected() {
        mIvWechat.setSelected(false);
        mIvWechatFriend.setSelected(false);
        mIvYungaoDynamic.setSelected(false);
        mIvYungaoFriend.setSelected(false);
    }

    @Override
    public Object doDataConnection(int what, Object... args) throws Exception {
        // Any code other than 2066 and 2069 returns null.
        Object ret = null;
        switch (what) {
            case 2066:
                LiveIndexService.Iface service = ShowUtil.getTFLiveIndexInstance().client();
                ret = service.createLive(ShowUtil.getHeadBean(context, null), mCreateBean);
                break;

            case 2069:
                LiveIndexService.Iface service2 = ShowUtil.getTFLiveIndexInstance().client();
                ret = service2.getVoicePriceResult(ShowUtil.getHeadBean(context, null));
                break;
        }
        return ret;
    }

    @Override
    public void doProcessData(int what, Object... args) {
        // Closed for every result, including the background price fetch.
        dismissLoadingDialog();
        switch (what) {
            case 2066:
                CreateLiveResultBean bean = (CreateLiveResultBean) args[1];
                // A null result ends here without a message and the page stays open.
                if (bean == null) {
                    return;
                }
                if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                    return;
                }

                /** 直播ID */
                mLiveId = bean.liveVideoId;
                // The app topic share needs the share bean for its picture.
                if (mIvYungaoDynamic.isSelected() && bean.getShareBean() != null) {
                    // Without share data this falls through to the branches below, and the page
                    // closes.
                    LiveTopicActivity.startIntentActivity(this, bean.getShareBean().getPic(),
                            mCreateBean.getLiveTitle(), bean.getLiveVideoId(), LiveVideoStatus.living.getValue());
                    // Marks that a share screen was opened, so returning from it leads on to the
                    // detail page.
                    mIsOnShareBack = true;

                } else {
                    // Chooses the share path from the selected icon; with no icon selected the
                    // page moves to the detail page at once.
                    if (mIvWechat.isSelected()) {
                        sendShareWechatFriend(bean.shareBean);
                    } else if (mIvWechatFriend.isSelected()) {
                        sendShareTimeLine(bean.shareBean);
                    } else if (mIvYungaoFriend.isSelected()) {
                        ShareToFriendsActivity.startIntentActivity(this, bean.shareBean, bean.getLiveVideoId(),
                                ShareTypeMsgEnum.LIVE);
                        mIsOnShareBack = true;
                    } else {
                        // No share selected, so there is nothing to return from and the page moves
                        // on now.
                        toLiveActivity();
                    }
                }
                break;

            case 2069:
                VoicePriceResultBean bean1 = (VoicePriceResultBean) args[1];
                // Enabled before any check, so a failed or empty price result never leaves the row
                // disabled.
                mLlConnectCost.setEnabled(true);
                if (bean1 == null) {
                    return;
                }
                if (bean1.getErr() != null) {
                    ToastUtil.show(bean1.getErr().getErrorMsg());
                    return;
                }
                // The mic-fee row was enabled again above, whatever the result.
                mVoicePriceList = bean1.getVoicePriceBean();
                mInputTips = bean1.getInputTips();
                mMaxLivePrice = bean1.getMaxLivePrice();
                // The hint is applied only when the server sends one; the field keeps its old hint
                // otherwise.
                if (mInputTips != null) {
                    mEtCost.setHint(mInputTips);
                }
                break;
        }
    }

    /**
     * 发送到微信聊天界面
     */
    private void sendShareWechatFriend(final ShareBean mShareWechatBean) {
        // With no share data nothing is shared and mIsOnShareBack stays false, so the page stays
        // open.
        if (mShareWechatBean == null) return;
        new SimpleAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Loads and scales the picture to 80x80 off the main thread; if loading fails
                    // the error is logged, thumb stays null and the share still goes out.
                    thumb = Bitmap.createScaledBitmap(FileUtil.getBitmap(LiveLaunchActivity.this,
                            mShareWechatBean.getPic()), 80, 80, true);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // A mini-program link, when present, switches to a mini-program share; otherwise a
                // plain link share is sent to a chat (final argument false).
                if (TextUtils.isEmpty(mShareWechatBean.getMiniProgramLink())) {
                    ShareUtils.shareWeixin(LiveLaunchActivity.this, mShareWechatBean.getTitle(),
                            mShareWechatBean.getContent(), mShareWechatBean.getLink(),
                            thumb, false);
                } else {
                    ShareUtils.shareMiniProgramWeixin(LiveLaunchActivity.this, mShareWechatBean.getLink(),
                            mShareWechatBean.getName(), mShareWechatBean.miniProgramLink, mShareWechatBean.getTitle(),
                            mShareWechatBean.getContent(), thumb, false, 20);
                }
                mIsOnShareBack = true;
                // The bitmap is recycled only after the share call has received it, and cleared so
                // the other task starts fresh.
                if (thumb != null) {
                    thumb.recycle();
                    thumb = null;
                }
            }
        }.execute();
    }

    /**
     * 发送到微信朋友圈
     */
    private void sendShareTimeLine(final ShareBean mShareTimeLineBean) {
        // Same flow as the chat share, but always a plain link share.
        if (mShareTimeLineBean == null) return;
        new SimpleAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    thumb = Bitmap.createScaledBitmap(FileUtil.getBitmap(LiveLaunchActivity.this,
                            mShareTimeLineBean.getPic()), 80, 80, true);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The final true sends the share to the timeline instead of a chat.
                ShareUtils.shareWeixin(LiveLaunchActivity.this, mShareTimeLineBean.getTitle(),
                        mShareTimeLineBean.getContent(), mShareTimeLineBean.getLink(),
                        thumb, true);
                mIsOnShareBack = true;
                if (thumb != null) {
                    thumb.recycle();
                    thumb = null;
                }
            }
        }.execute();
    }


    /**
     * 从分享返回后重新获得焦点时关闭页面
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Consumed once, so only the first focus change after a share stop leads on.
        if (mDoStop) {
            mDoStop = false;
            this.toLiveActivity();
        }
    }

    /**
     * 记录分享方式并关闭页面
     */
    private void toLiveActivity() {
        // Without a created broadcast there is no detail page to open.
        if (mLiveId == -1) return;
        // 用户主播直播开启直播,分享方式
        BuriedPointApi.setPoint(8019,
                String.valueOf(mCreateBean.getShareType().getValue()));
        // The share type value goes both to the tracking point and to the detail page, and this
        // page then finishes.
        LiveDetailActivity.startIntentActivity(this, mLiveId, mCreateBean.getShareType().getValue());
        finish();
    }

    @Override
    public void doProcessError(int what, String msg) {
        // Errors from either request are shown, and the mic-fee row is enabled again in case
        // request 2069 had disabled it.
        super.doProcessError(what, msg);
        ToastUtil.show(msg);
        mLlConnectCost.setEnabled(true);
    }

    /**
     * 获取定位信息
     */
    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // Asynchronous callback. mLocation may be null here if location was refused earlier, and
        // in that case it is created again before its fields are set.
        app.startLocation((BDLocation location) -> {
            // Exceptions inside the callback are logged, so a failed update leaves the previous
            // location and label in place.
            try {
                if (!StringUtils.isEmpty(app.getCity())) {
                    if (mLocation == null) {
                        mLocation = new Location();
                    }
                    isLocalize = true;
                    mTvAddress.setText(app.getCity().trim());
                    // The place text is the province followed by the trimmed city, and coordinates
                    // are stored as strings.
                    mLocation.setLocation(location.getProvince() + app.getCity().trim());
                    mLocation.setLongitude(String.valueOf(location.getLongitude()));
                    mLocation.setLatitude(String.valueOf(location.getLatitude()));
                } else if (StringUtils.isEmpty(app.getCity())) {
                    mTvAddress.setText(context.getResources().getString(R.string.live_close_location));
                    // An empty city drops the location entirely, so startLive sends none.
                    mLocation = null;
                    isLocalize = false;
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        });
    }

    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        // Refusal leaves the same state as an empty city: location off and null, then a dialog
        // explaining the missing permission.
        isLocalize = false;
        mTvAddress.setText(context.getResources().getString(R.string.live_close_location));
        mLocation = null;
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);

    }

    /**
     * 修改ui
     */
    public void updateUi(int position) {
        // The value is a fee in cents; it is stored as is and shown in whole units, so for example
        // 500 shows 5 and anything below 100 shows as free.
        mVoiceUntiPrice = position;
        mDialog.dismiss();
        int price = position / 100;
        if (price > 0) {
            mTvVoiceUntiPrice.setText(String.valueOf(price));
        } else {
            mTvVoiceUntiPrice.setText(getString(R.string.text_free));

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the page for a share screen stops the activity; the flag is turned into mDoStop
        // here, and the detail page opens once focus comes back.
        if (mIsOnShareBack) {
            mIsOnShareBack = false;
            mDoStop = true;
        }
    }
}
