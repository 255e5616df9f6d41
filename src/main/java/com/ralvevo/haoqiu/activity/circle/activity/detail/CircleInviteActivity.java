/*
 * Loads the share data for a circle, a circle activity or a group, shows a preview card for it,
 * and offers several ways to share or invite. startIntentActivity packs a CircleShareFriendsBean,
 * an invite flag and a share type into the intent. onCreate binds the views, then getIntentData
 * and initData choose one of three request codes (1820, 1828 or 1892) from the bean's fromWhere.
 * doDataConnection makes the matching service call, and doProcessData fills the shared fields
 * (shareTheme, shareLocation, shareDes, sharePicture, shareLinkApp, mWXMiniMessage) and shows the
 * matching preview panel. The click handler reads those fields to download an image and share a
 * WeChat link or mini-program card, to chain two async tasks that draw a poster bitmap and share
 * it, or, after a login check, to open the in-app share or topic screens.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.WXMiniMessage;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;
import cn.com.valralia.tf.cctools.ShareActivityBean;
import cn.com.valralia.tf.cctools.ShareGroupBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.circle.ShareCircleBean;
import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareToFriendsActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;

/**
 * 邀请朋友（分享）
 */
public class CircleInviteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the kind of item being shared, copied from the bean in getIntentData. It
     * selects the request in initData, the preview panel, the poster task chain and the poster
     * texts. The default -1 matches no case, so if the bean carries no known code nothing is
     * requested.
     */
    private int fromWhere = -1;
    private CircleShareFriendsBean mCircleShareFriendsBean;
    ImageView mBack;
    TextView mCenterText;
    LinearLayout mLlNoneData;
    /**
     * circleId is sent only by the 1820 request; shareId is the id sent by the 1828 and 1892
     * requests.
     */
    private int circleId = -1;
    private int shareId = -1;
    private CircleSimpleBean mCircleSimpleBean;
    /**
     * shareDes, sharePicture, shareTheme and shareLocation are filled by doProcessData and copied
     * into the bean when the topic option is clicked; they stay null until a load succeeds.
     */
    private String shareDes;
    private String sharePicture;
    private ShareActivityBean mShareActivityBean;
    TextView mTvShareTitle;
    ImageView mIvCircleActivityPoster;
    TextView mTvCircleActivityTheme;
    TextView mTvCircleActivityTime;
    TextView mTvCircleActivityLocation;
    LinearLayout mLlCircleActivityShare;


    LinearLayout mLlCircleShare;
    private String shareTheme;
    CircleImageView mIvCircleHandImg;
    TextView mTvCircleName;
    TextView mTvCircleLocation;
    TextView mTvCircleDes;
    private String shareLocation;
    private String shareLinkApp;
    TextView mTvGroupTitle;
    TextView mTvGroupLocation;
    TextView mTvGroupTime;
    TextView mTvGroupPersonNum;
    LinearLayout mLlGroupShare;
    LinearLayout mLlCircleInvite;
    LinearLayout mLlShareWeixin;
    LinearLayout mLlShareYungao;
    LinearLayout mLlShareFriend;
    LinearLayout mLlShareTopic;
    /**
     * Set by each successful branch of doProcessData. The WeChat share and both poster chains read
     * its title, description, image fields and path, and the poster button refuses to start while
     * it is null.
     */
    private WXMiniMessage mWXMiniMessage;
    /**
     * Read from the intent with a default of 0. In the in-app share, 0 builds a circle ShareBean
     * and 1 builds an activity ShareBean.
     */
    private int shareType = 0;
    /**
     * Holds the HD image downloaded by DownImage; onDestroy recycles it.
     */
    private Bitmap share_bitmap;
    private Bitmap wxMinDescriptionImage;
    /**
     * mCodeBitmap and mActionCodeBitmap carry the code image from the first poster task to the
     * second, which reads the field after the first task stores it.
     */
    private Bitmap mCodeBitmap;
    private Bitmap mActionCodeBitmap;

    /**
     * The three extra keys must match the ones read in getIntentData. The bean must not be null,
     * because getIntentData fails on a missing one.
     */
    public static void startIntentActivity(Context context, CircleShareFriendsBean circleShareFriendsBean, boolean isInvite, int shareType) {
        Intent intent = new Intent(context, CircleInviteActivity.class);
        intent.putExtra("circle_share_bean", circleShareFriendsBean);
        intent.putExtra("isInvite", isInvite);
        intent.putExtra("shareType", shareType);
        context.startActivity(intent);
    }

    /**
     * Views are looked up before getIntentData runs, because it writes the toolbar title and
     * mTvShareTitle. Listeners go on the same layout ids that onClick switches on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_invite);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvCircleActivityPoster = (ImageView) findViewById(R.id.iv_circle_activity_poster);
        mIvCircleHandImg = (CircleImageView) findViewById(R.id.iv_circle_head_pic);
        mLlCircleActivityShare = (LinearLayout) findViewById(R.id.ll_circle_activity_share);
        mLlCircleInvite = (LinearLayout) findViewById(R.id.ll_circle_invite);
        mLlCircleShare = (LinearLayout) findViewById(R.id.ll_circle_share);
        mLlGroupShare = (LinearLayout) findViewById(R.id.ll_group_share);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mLlShareFriend = (LinearLayout) findViewById(R.id.ll_share_friend);
        mLlShareTopic = (LinearLayout) findViewById(R.id.ll_share_topic);
        mLlShareWeixin = (LinearLayout) findViewById(R.id.ll_share_weixin);
        mLlShareYungao = (LinearLayout) findViewById(R.id.ll_share_yungao);
        mTvCircleActivityLocation = (TextView) findViewById(R.id.tv_circle_activity_location);
        mTvCircleActivityTheme = (TextView) findViewById(R.id.tv_circle_activity_theme);
        mTvCircleActivityTime = (TextView) findViewById(R.id.tv_circle_activity_time);
        mTvCircleDes = (TextView) findViewById(R.id.tv_circle_des);
        mTvCircleLocation = (TextView) findViewById(R.id.tv_circle_location);
        mTvCircleName = (TextView) findViewById(R.id.tv_circle_name);
        mTvGroupLocation = (TextView) findViewById(R.id.tv_group_location);
        mTvGroupPersonNum = (TextView) findViewById(R.id.tv_group_person_num);
        mTvGroupTime = (TextView) findViewById(R.id.tv_group_time);
        mTvGroupTitle = (TextView) findViewById(R.id.tv_group_title);
        mTvShareTitle = (TextView) findViewById(R.id.tv_share_title);



        mBack.setOnClickListener(this);
        findViewById(R.id.ll_share_weixin).setOnClickListener(this);
        findViewById(R.id.ll_share_yungao).setOnClickListener(this);
        findViewById(R.id.ll_share_friend).setOnClickListener(this);
        findViewById(R.id.ll_share_topic).setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        // This toolbar title is replaced in getIntentData, which runs next, by "分享" or "邀请"
        // according to the invite flag.
        AndroidUtils.initToolBar(mBack, mCenterText, "分享", null, null);

        // getIntentData must run before initData, because initData switches on the fromWhere value
        // set there.
        getIntentData();
        initData();
    }

    private void getIntentData() {
        // Objects.requireNonNull throws NullPointerException when the extra is missing, so the
        // screen cannot start without a bean.
        mCircleShareFriendsBean = (CircleShareFriendsBean) Objects.requireNonNull(getIntent().getSerializableExtra("circle_share_bean"));
        fromWhere = mCircleShareFriendsBean.getFromWhere();
        shareId = mCircleShareFriendsBean.getShareId();
        circleId = mCircleShareFriendsBean.getCircleId();
        // The invite flag changes only the toolbar and section labels; what gets loaded and shared
        // depends only on fromWhere and shareType.
        boolean isInvite = getIntent().getBooleanExtra("isInvite", false);
        shareType = getIntent().getIntExtra("shareType",0);
        if (isInvite) {
            AndroidUtils.initToolBar(mBack, mCenterText, "邀请", null, null);
            mTvShareTitle.setText("邀请方式");
        } else {
            AndroidUtils.initToolBar(mBack, mCenterText, "分享", null, null);
            mTvShareTitle.setText("分享方式");
        }


    }

    /**
     * With no network this shows the no-data panel and sends nothing; tapping that panel calls
     * initData again. Otherwise it shows the round loading dialog, which doProcessData or
     * doProcessError dismisses, and run(type) starts the request for the same code that
     * doDataConnection handles.
     */
    private void requestData(int type) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        AndroidUtils.showRoundLoadingDialog(this);
        run(type);
    }

    /**
     * Any fromWhere other than the three codes falls through with no request and no loading
     * dialog, and the screen stays empty.
     */
    private void initData() {
        switch (fromWhere) {
            case 1820:
                requestData(1820);
                break;
            case 1828:
                requestData(1828);
                break;

            case 1892:
                requestData(1892);
                break;
        }
    }

    /**
     * Each code builds a header bean and calls one service method: 1820 passes circleId to
     * shareCircle, while 1828 and 1892 pass shareId to shareActivity and shareGroup. An unknown
     * code returns null.
     */
    @Override
    public Object doDataConnection(int requestCode, Object... obj) throws Exception {
        Object info = null;
        switch (requestCode) {
            case 1820:
                info = ShowUtil.getTFCircleInstance().client().shareCircle(ShowUtil.getHeadBean(CircleInviteActivity.this, null), circleId);
                break;
            case 1828:
                info = ShowUtil.getTFCircleToolsInstance().client().shareActivity(ShowUtil.getHeadBean(CircleInviteActivity.this, null), shareId);
                break;
            case 1892:
                info = ShowUtil.getTFCircleToolsInstance().client().shareGroup(ShowUtil.getHeadBean(CircleInviteActivity.this, null), shareId);
                break;
        }
        return info;
    }


    /**
     * The response is read from obj[1] and cast by code. Each branch first dismisses the loading
     * dialog. If err is set it shows the server's message; otherwise it hides the no-data panel,
     * fills the share fields, and shows its own preview panel while hiding the others. An early
     * return for a missing nested bean leaves the panels as they were.
     */
    @Override
    public void doProcessData(int requestCode, Object... obj) {
        AndroidUtils.dismissRoundLoadingDialog();
        switch (requestCode) {
            case 1820:
                // A null circle response returns without any message, unlike the other two codes,
                // which show a retry toast.
                ShareCircleBean shareCircleBean = (ShareCircleBean) obj[1];
                if (shareCircleBean == null) {
                    return;
                }
                if (shareCircleBean.getErr() != null) {
                    ToastUtil.show(shareCircleBean.getErr().getErrorMsg());
                } else {
                    mLlNoneData.setVisibility(View.GONE);
                    mCircleSimpleBean = shareCircleBean.getCircleSimpleBean();
                    if (mCircleSimpleBean != null) {
                        //设置数据
                        shareLocation = (mCircleSimpleBean.getLocation() != null && mCircleSimpleBean.getLocation().getLocation() != null) ? mCircleSimpleBean.getLocation().getLocation() : "";
                        shareTheme = mCircleSimpleBean.getCircleName() != null ? mCircleSimpleBean.getCircleName() : "";
                        sharePicture = mCircleSimpleBean.getCircleImage();
                        shareDes = mCircleSimpleBean.getIntroduce() != null ? mCircleSimpleBean.getIntroduce() : "";
                        mTvCircleName.setText(shareTheme);
                        mTvCircleLocation.setText(shareLocation);

                        mTvCircleDes.setText(shareDes);

                        GlideImageUtil.Load(CircleInviteActivity.this, mIvCircleHandImg, mCircleSimpleBean.getCircleImage());
                        mWXMiniMessage = shareCircleBean.getWxMiniMessage();
                        // When the response has no app link, a fixed default link is used. The
                        // activity and group branches keep whatever the response holds, null
                        // included.
                        shareLinkApp = shareCircleBean.getShareLinkApp() != null ? shareCircleBean.getShareLinkApp() : "http://res.golfapp.example/activity/mobi/index.html";
                        // The circle card and the invite options show; the activity and group
                        // panels hide, so only one preview is visible.
                        mLlCircleShare.setVisibility(View.VISIBLE);
                        mLlCircleInvite.setVisibility(View.VISIBLE);
                        mLlCircleActivityShare.setVisibility(View.GONE);
                        mLlGroupShare.setVisibility(View.GONE);
                    }
                }

                break;
            case 1828:
                // Kept in a field because the activity poster task later reads its unit price.
                mShareActivityBean = (ShareActivityBean) obj[1];
                if (mShareActivityBean == null) {
                    ToastUtil.show("数据加载失败了,请重试");
                    return;
                }
                if (mShareActivityBean.getErr() != null) {
                    ToastUtil.show(mShareActivityBean.getErr().getErrorMsg());
                } else {
                    mLlNoneData.setVisibility(View.GONE);
                    shareLinkApp = mShareActivityBean.getShareLinkApp();
                    // A missing activity bean returns after the no-data panel is hidden and
                    // shareLinkApp is set, so no preview panel appears.
                    if (mShareActivityBean.getActivitySimpleBean() != null) {
                        ActivitySimpleBean activitySimpleBean = mShareActivityBean.getActivitySimpleBean();
                        shareTheme = activitySimpleBean.getActivityTitle();
                        shareDes = activitySimpleBean.getActivityIntroduction();
                        sharePicture = activitySimpleBean.getActivityPicture();
                        mTvCircleActivityTheme.setText(shareTheme);
                        // shareLocation falls back to an empty string only when the location
                        // object itself is missing.
                        shareLocation = activitySimpleBean.getLocation() != null ? activitySimpleBean.getLocation().getLocation() : "";
                        mTvCircleActivityTime.setText("时间: " + activitySimpleBean.getStartTime());
                        mTvCircleActivityLocation.setText("地点: " + shareLocation);

                        GlideImageUtil.LoadRound(CircleInviteActivity.this, activitySimpleBean.getActivityPicture(), mIvCircleActivityPoster);
                        mWXMiniMessage = mShareActivityBean.getWxMiniMessage();
                        mLlCircleInvite.setVisibility(View.VISIBLE);
                        mLlCircleActivityShare.setVisibility(View.VISIBLE);
                        mLlCircleShare.setVisibility(View.GONE);
                        mLlGroupShare.setVisibility(View.GONE);

                    } else {
                        return;
                    }
                }
                break;
            case 1892:
                // Group responses nest the data two levels deep, and either level being null ends
                // the branch before any panel is shown.
                ShareGroupBean shareGroupBean = (ShareGroupBean) obj[1];
                if (shareGroupBean == null) {
                    ToastUtil.show("数据加载失败了,请重试");

                    return;
                }
                if (shareGroupBean.getErr() != null) {
                    ToastUtil.show(shareGroupBean.getErr().getErrorMsg());
                } else {
                    mLlNoneData.setVisibility(View.GONE);

                    shareLinkApp = shareGroupBean.getShareLinkApp();
                    if (shareGroupBean.getGroupInfoDetailBean() != null) {
                        GroupInfoSimpleBean groupInfoSimpleBean = shareGroupBean.getGroupInfoDetailBean().getGroupInfoSimpleBean();
                        if (groupInfoSimpleBean != null) {
                            shareTheme = groupInfoSimpleBean.getGroupTitle();
                            mTvGroupTitle.setText(shareTheme);
                            shareLocation = groupInfoSimpleBean.getLocation() != null ? groupInfoSimpleBean.getLocation().getLocation() : "";
                            mTvGroupLocation.setText("地点： " + shareLocation);
                            mTvGroupTime.setText("时间： " + groupInfoSimpleBean.getStartTime());

                            GlideImageUtil.LoadRound(CircleInviteActivity.this, groupInfoSimpleBean.getActivityPicture(), mIvCircleActivityPoster);
                            mTvGroupPersonNum.setText("活动人数： " + groupInfoSimpleBean.getPersonNum() + "人");
                            shareDes = groupInfoSimpleBean.getRemarks();
                            mWXMiniMessage = shareGroupBean.getWxMiniMessage();
                            mLlCircleInvite.setVisibility(View.VISIBLE);
                            mLlGroupShare.setVisibility(View.VISIBLE);
                            // Group shares hide the topic option as well as the other preview
                            // panels.
                            mLlShareTopic.setVisibility(View.GONE);
                            mLlCircleShare.setVisibility(View.GONE);
                            mLlCircleActivityShare.setVisibility(View.GONE);
                        } else {
                            return;
                        }

                    } else {
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Both kinds of loading dialog are dismissed, because a data request shows the round one and
     * the share buttons show the other.
     */
    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        super.doProcessError(requestCode, errorMsg);
        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_share_weixin:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                // The dialog shown here is dismissed in DownImage.onPostExecute. The false
                // argument reaches DownImage as shareTimeline.
                showLoadingDialog();
                shareWeixin(false);

                break;

            case R.id.ll_share_friend:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }

                // mWXMiniMessage stays null until a load succeeds, so this stops the poster chain
                // before it would read the message.
                if (mWXMiniMessage == null) {
                    ToastUtil.show("数据加载失败了,请重试");
                    return;
                }

                showLoadingDialog();

                // 1820 uses the circle poster chain. 1828 and 1892 share the activity poster
                // chain, which switches on fromWhere for its title and footer text.
                switch (fromWhere) {
                    case 1820:         //分享名片
                        new SplicingCircleBitmapOneTask().execute(mWXMiniMessage);
                        break;
                    case 1828:      //活动分享
                        new SplicingActivityBitmapOneTask().execute(mWXMiniMessage);
                        break;
                    case 1892:      //分组分享

                        new SplicingActivityBitmapOneTask().execute(mWXMiniMessage);
                        break;
                }

                break;
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                initData();
                break;

            case R.id.ll_share_yungao:

                // Without a login, the login screen opens instead of the share.
                if (!UserManager.isLogin(context)) {
                    LoginActivity.startIntentActivity(context);
                } else {

                    // shareType decides which loaded response fills the ShareBean, and each case
                    // also needs that response to be present. The activity case sets no picture,
                    // and its content comes from the response's share content rather than the
                    // introduction.
                    ShareBean shareBean = null;
                    if(shareType == 0&&mCircleSimpleBean != null){
                         shareBean = new ShareBean();
                        shareBean.setMsgTail("分享圈子名片");
                        shareBean.setTitle(mCircleSimpleBean.getCircleName());
                        shareBean.setContent(mCircleSimpleBean.getIntroduce());
                        shareBean.setPic(mCircleSimpleBean.getCircleImage());
                        shareBean.setLink(shareLinkApp);
                    }else if(shareType == 1&&mShareActivityBean != null){
                         shareBean = new ShareBean();
                        shareBean.setMsgTail("分享圈子活动");
                        shareBean.setTitle(mShareActivityBean.getActivitySimpleBean() != null?mShareActivityBean.getActivitySimpleBean().getActivityTitle():"");
                        shareBean.setContent(mShareActivityBean.getShareContent());
                        shareBean.setLink(shareLinkApp);
                    }

                        // The message type is INVITE_CIRCLE for shareType 0 and INVITE_ACTIVITY
                        // for any other value.
                        ShareToFriendsActivity.startIntentActivity(context,shareBean,0, shareType ==0? ShareTypeMsgEnum.INVITE_CIRCLE : ShareTypeMsgEnum.INVITE_ACTIVITY);
                }
                break;
            case R.id.ll_share_topic:
                if (!UserManager.isLogin(context)) {
                    LoginActivity.startIntentActivity(context);
                } else {
                    // The loaded share fields are written into the intent's bean before it is
                    // passed on, so the topic screen gets the same title, location, description
                    // and picture as the preview.
                    mCircleShareFriendsBean.setShareTheme(shareTheme);
                    mCircleShareFriendsBean.setShareLocation(shareLocation);
                    mCircleShareFriendsBean.setShareDes(shareDes);
                    mCircleShareFriendsBean.setSharePicture(sharePicture);
                    CircleTopicIssueActivity.startIntentActivity(this, mCircleShareFriendsBean);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 转发微信
     */
    public void shareWeixin(boolean isFriends) {
        // All three codes do the same thing: download the HD image when both the message and its
        // HD image URL are present. Any other fromWhere, or missing data, starts no task.
        switch (fromWhere) {

            case 1820:         //分享名片
                if (mWXMiniMessage != null && mWXMiniMessage.getHdImageData() != null) {
                    new DownImage(isFriends).execute(mWXMiniMessage.getHdImageData());
                }
                return;
            case 1828:      //活动分享
                if (mWXMiniMessage != null && mWXMiniMessage.getHdImageData() != null) {
                    new DownImage(isFriends).execute(mWXMiniMessage.getHdImageData());
                }
                return;
            case 1892:      //分组分享
                if (mWXMiniMessage != null && mWXMiniMessage.getHdImageData() != null) {
                    new DownImage(isFriends).execute(mWXMiniMessage.getHdImageData());
                }
                return;
        }
    }




    /**
     * Downloads one image URL in the background, stores it in share_bitmap, then shares it
     * together with the message fields. shareTimeline reaches only the plain web-page share; the
     * mini-program call always passes false.
     */
    private class DownImage extends SimpleAsyncTask<String, Void, Bitmap> {
        boolean shareTimeline;

        DownImage(boolean shareTimeline) {
            this.shareTimeline = shareTimeline;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String img = params[0];
            return AndroidUtils.getHttpImg(img);
        }

        @Override
        protected void onPostExecute(Bitmap result) {//处理分享微信小程序
            share_bitmap = result;
            // A non-empty mini-program path selects the mini-program share. Otherwise the
            // message's web page URL is shared as a link with the same title, description and
            // bitmap.
            if (!TextUtils.isEmpty(mWXMiniMessage.getPath())) {
                ShareUtils.shareMiniProgramWeixin(CircleInviteActivity.this, mWXMiniMessage.getWebpageUrl(), mWXMiniMessage.getUserName(), mWXMiniMessage.getPath(), mWXMiniMessage.getTitle(), mWXMiniMessage.getWxMinDescription(), share_bitmap, false, 20);
            } else {
                ShareUtils.shareWeixin(CircleInviteActivity.this, mWXMiniMessage.getTitle(), mWXMiniMessage.getWxMinDescription(), mWXMiniMessage.getWebpageUrl(), share_bitmap, shareTimeline);
            }
            dismissLoadingDialog();
        }
    }

    private class WXMinDescriptionImage extends SimpleAsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {

            if (isCancelled()) {
                return null;
            }

            String img = params[0];
            String[] imgs = img.split("&");
            if (imgs.length > 1) {
                return AndroidUtils.getHttpImg(imgs[1]);
            }

            return AndroidUtils.getHttpImg(img);
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            wxMinDescriptionImage = bitmap;
            AndroidUtils.dismissRoundLoadingDialog();
            if (wxMinDescriptionImage != null) {
                switch (fromWhere) {

                    case 1820:         //分享名片

                        if (mLlCircleShare != null) {
                            mLlCircleShare.setVisibility(View.GONE);
                            mLlCircleInvite.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1828:      //活动分享
                        if (mLlCircleActivityShare != null) {
                            mLlCircleInvite.setVisibility(View.GONE);
                            mLlCircleActivityShare.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1892:      //分组分享

                        if (mLlGroupShare != null) {

                            mLlCircleInvite.setVisibility(View.VISIBLE);
                            mLlGroupShare.setVisibility(View.VISIBLE);
                            mLlShareTopic.setVisibility(View.GONE);
                        }
                        break;
                }
            }

        }
    }


    /**
     * First of two chained tasks for the circle poster. It downloads the part before the first '&'
     * of the description image field. For example, "A&B" gives A here and B in the second task,
     * while a field without '&', or an empty field, gives null, and then no poster is drawn.
     */
    private class SplicingCircleBitmapOneTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(WXMiniMessage... params) {
            WXMiniMessage result = params[0];
            String WXMinDescriptionImage = result.getWxMinDescriptionImage();
            if (WXMinDescriptionImage != null && !StringUtils.isEmpty(WXMinDescriptionImage)) {
                String[] imgarr = WXMinDescriptionImage.split("&");
                if (imgarr.length > 1) {
                    return AndroidUtils.getHttpImg(imgarr[0]);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {

            mCodeBitmap = bitmap;
            // Started only after mCodeBitmap is set, because the second task composes the poster
            // with it.
            new SplicingCircleBitmapTwoTask().execute(mWXMiniMessage);
        }
    }

    /**
     * 拼接名片二维码
     */
    private class SplicingCircleBitmapTwoTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        /**
         * Downloads the part after the first '&'; this single image serves as both the background
         * and the round avatar.
         */
        @Override
        protected Bitmap doInBackground(WXMiniMessage... params) {
            WXMiniMessage result = params[0];
            String img = result.getWxMinDescriptionImage();
            if (img != null && !StringUtils.isEmpty(img)) {
                String[] imgs = img.split("&");
                if (imgs.length > 1) {
                    return AndroidUtils.getHttpImg(imgs[1]);
                }
            }

            return null;
        }

        /**
         * Draws a poster only when both images arrived. Each step paints over the earlier ones:
         * the background, a dark overlay, the avatar with its ring, the title, the wrapped
         * description, a white lower band, the framed code, and two caption lines.
         */
        @Override
        protected void onPostExecute(final Bitmap bitmap) {

            Bitmap tempBitmap = null;
            if (mCodeBitmap != null && bitmap != null) {
                int width = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_740px);
                // Height is width*10/7 using integer division. If the width dimension resolves to
                // 740 pixels, height is 7400/7 = 1057.
                int height = width * 10 / 7;
                tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tempBitmap);
                // The downloaded image goes through LUtils.blurBitmap with 15 and then
                // LUtils.zoomImg at the poster size before it is drawn at the origin.
                Bitmap bitmap1 = LUtils.blurBitmap(CircleInviteActivity.this, bitmap, 15);
                bitmap1 = LUtils.zoomImg(bitmap1, width, height);

                canvas.save();
                Path path = new Path();
                path.addRect(0, 0, width, height, Path.Direction.CW);
                canvas.clipPath(path);
                canvas.drawBitmap(bitmap1, 0, 0, null);
                // Alpha 77 out of 255 lays black at about 30% opacity over the whole poster.
                canvas.drawARGB(77, 0x00, 0x00, 0x00);
                canvas.restore();

                //填充头像
                int diameter = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_240px);
                // The avatar is a separate LUtils.zoomEqualImg result at the diameter dimension,
                // taken from the same downloaded bitmap as the background.
                float radius = diameter / 2f;
                Bitmap userAvatarBitmap = LUtils.zoomEqualImg(bitmap, diameter, diameter);

                canvas.save();
                Path circlePath = new Path();
                // The clip circle is centred horizontally, with its centre at the 90px dimension
                // plus the radius. The avatar is drawn centred horizontally and vertically on the
                // 210px dimension, and any part outside the circle is cut off.
                circlePath.addCircle(width / 2f, getResources().getDimensionPixelSize(R.dimen.margin_val_i6_90px) + radius, radius, Path.Direction.CW);
                canvas.clipPath(circlePath);
                canvas.drawBitmap(userAvatarBitmap, (width - userAvatarBitmap.getWidth()) / 2f,
                        getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px) - userAvatarBitmap.getHeight() / 2f, null);

                canvas.restore();

                //描边
                Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The ring is a stroke drawn at the radius plus the 6px dimension, so it sits
                // outside the avatar clip. Alpha 200 keeps it slightly see-through.
                circlePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px));
                circlePaint.setColor(Color.WHITE);
                circlePaint.setAlpha(200);
                circlePaint.setStyle(Paint.Style.STROKE);

                canvas.drawCircle(width / 2f, getResources().getDimensionPixelSize(R.dimen.margin_val_i6_90px)
                        + radius, radius + getResources().getDimensionPixelSize(R.dimen.margin_val_i6_6px), circlePaint);

                // reset clears the stroke style and width; without it the text below would be
                // drawn as outlines.
                circlePaint.reset();

                //填充标题
                circlePaint.setColor(Color.WHITE);
                circlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_36pt));
                String shareTitle = mWXMiniMessage.getTitle();
                // The title is centred by its measured width. With width 740 and a title measuring
                // 300, it starts at x = 220 on the 440px dimension baseline.
                int titleWidth = (int) circlePaint.measureText(shareTitle);
                canvas.drawText(shareTitle, (width - titleWidth) / 2f, getResources().getDimensionPixelSize(R.dimen.margin_val_i6_440px), circlePaint);

                circlePaint.reset();


                //填充文字
                String content = mWXMiniMessage.getWxMinDescription();

                int maxWidth = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_648px);
                TextPaint contentPaint = new TextPaint();
                contentPaint.setColor(Color.WHITE);
                contentPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));

                // StaticLayout wraps the description to maxWidth with centred lines, a spacing
                // multiplier of 1 and no extra spacing.
                StaticLayout staticLayout = new StaticLayout(content, contentPaint, maxWidth, Alignment.ALIGN_CENTER, 1, 0, true);

                canvas.save();
                // A StaticLayout draws at the canvas origin, so the canvas is moved to the text
                // position first; restore undoes the move for the drawing that follows.
                canvas.translate(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px),
                        getResources().getDimensionPixelSize(R.dimen.margin_val_i6_480px));
                staticLayout.draw(canvas);
                canvas.restore();
                circlePaint.reset();


                //填充底部色
                circlePaint.setColor(Color.WHITE);
                // White fills from y = width down to the bottom, the band below a width by width
                // square. With width 740 and height 1057, that band is 317 pixels tall.
                canvas.drawRect(0, width, width, height, circlePaint);

                //填充二维码
                int llength = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_190px);
                Bitmap mCodeBitmap1 = LUtils.zoomImg(mCodeBitmap, llength, llength);
                Path bPath = new Path();
                int codeR = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_16px);
                // The code is centred horizontally and on the line y = width where the white band
                // starts, so half of it overlaps the picture. With width 740 and llength 190, it
                // spans x 275 to 465 and y 645 to 835.
                float left = (width - llength) / 2f;
                float right = (width + llength) / 2f;
                float top = width - llength / 2f;
                float bottom = width + llength / 2f;
                bPath.addRoundRect(left, top, right, bottom, codeR, codeR, Path.Direction.CW);
                // aPaint keeps the default FILL style, so the rounded rect below is filled one
                // pixel larger on each side and shows as a thin coloured frame around the clipped
                // code; the stroke width has no effect on a fill.
                Paint aPaint = new Paint();
                aPaint.setColor(ContextCompat.getColor(context, R.color.color_a7d8fa));
                aPaint.setStrokeWidth(1);
                canvas.drawRoundRect(left - 1, top - 1, right + 1, bottom + 1, codeR, codeR, aPaint);
                canvas.save();
                // Clipping to the rounded path gives the code image the same rounded corners as
                // its frame.
                canvas.clipPath(bPath);
                canvas.drawBitmap(mCodeBitmap1, (width - llength) / 2f,
                        width - llength / 2f, null);


                canvas.restore();

                circlePaint.reset();

                //填充二维码描述
                circlePaint.setColor(ContextCompat.getColor(context, R.color.color_666666));
                // The caption and the brand line below are centred the same way as the title, with
                // baselines measured up from the bottom edge.
                circlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
                String codeDes = "长按屏幕识别小程序码进入圈子";
                int codeDesWidth = (int) circlePaint.measureText(codeDes);
                canvas.drawText(codeDes, (width - codeDesWidth) / 2f,
                        height - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_114px), circlePaint);
                circlePaint.reset();

                //品牌名
                circlePaint.setColor(ContextCompat.getColor(context, R.color.color_999999));
                circlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_24pt));
                String brandName = "示例品牌";
                int brandWidth = (int) circlePaint.measureText(brandName);
                canvas.drawText(brandName, (width - brandWidth) / 2f,
                        height - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_34px), circlePaint);


            }

            // The loading dialog from the click is dismissed whether or not a poster was drawn;
            // with no poster, nothing is shared.
            dismissLoadingDialog();
            if (tempBitmap != null) {
                Matrix mt = new Matrix();
                // Each pass rescales by 0.9 per side, about 0.81 of the bytes, until the byte
                // count is at most 5468160. For example, 1000×1500 ARGB_8888 is 6,000,000 bytes,
                // and one pass gives 900×1350, or 4,860,000 bytes.
                while (tempBitmap.getByteCount() > 5468160) {
                    mt.setScale(0.9f, 0.9f);
                    tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), mt, true);
                }

                ShareUtils.shareWeixinChatGroup(CircleInviteActivity.this, tempBitmap, true);
            }

        }
    }


    /**
     * Recycles the downloaded share image and the description image after super.onDestroy(), then
     * drops the references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (share_bitmap != null) {
            share_bitmap.recycle();
            share_bitmap = null;
        }

        if (wxMinDescriptionImage != null) {
            wxMinDescriptionImage.recycle();
            wxMinDescriptionImage = null;
        }
    }

    /**
     * First task of the chain used for both activity and group posters. It downloads the part
     * before the first '&' into mActionCodeBitmap and then starts the second task. An empty field
     * splits into one part and returns null.
     */
    private class SplicingActivityBitmapOneTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(WXMiniMessage... params) {
            WXMiniMessage result = params[0];
            // A missing image field yields no code image, and no poster is drawn.
            String img = result.getWxMinDescriptionImage();
            if (img == null) {
                return null;
            }
            String[] imgarr = img.split("&");
            if (imgarr.length > 1) {
                return AndroidUtils.getHttpImg(imgarr[0]);
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {

            mActionCodeBitmap = bitmap;
            // Started only after mActionCodeBitmap is set, because the second task draws the code
            // from that field.
            new SplicingActivityBitmapTwoTask().execute(mWXMiniMessage);
        }
    }

    private class SplicingActivityBitmapTwoTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(WXMiniMessage... params) {
            // Downloads the part after the first '&', which becomes the full-size background of
            // the poster.
            WXMiniMessage result = params[0];
            String img = result.getWxMinDescriptionImage();
            if (img == null) {
                return null;
            }
            String[] imgs = img.split("&");
            if (imgs.length > 1) {
                return AndroidUtils.getHttpImg(imgs[1]);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // The description text is also split on '&': the first part becomes the date-time line
            // and the second the address line. A null description gives an empty array.
            String text = mWXMiniMessage.getWxMinDescription();
            String[] texts = text != null ? text.split("&") : new String[0];

            Bitmap tempBitmap = null;
            // All three conditions must hold; with fewer than two text parts no poster is drawn
            // even when both images loaded.
            if (mActionCodeBitmap != null && bitmap != null && texts.length > 1) {
                String dateTimeText = texts[0];
                String addressText = texts[1];

                int width = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_1240px);
                int height = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_1660px);
                tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tempBitmap);
                // The background is scaled to the full poster size and drawn first, so everything
                // after paints over it.
                bitmap = LUtils.zoomImg(bitmap, width, height);
                canvas.drawBitmap(bitmap, 0, 0, null);
                int length = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_306px);
                Path aPath = new Path();
                int codeR = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_16px);
                // The code sits in a rounded square of side length whose bottom lies the 300px
                // dimension above the poster bottom. If the dimensions resolve to 1240, 1660, 306
                // and 300 pixels, the square spans x 467 to 773 and y 1054 to 1360.
                aPath.addRoundRect((width - length) / 2f, height - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px) - length,
                        (width + length) / 2f, height - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px), codeR, codeR, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(aPath);
                canvas.drawBitmap(LUtils.zoomImg(mActionCodeBitmap, length, length), (width - length) / 2f,
                        height - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px) - length, null);
                canvas.restore();

                TextPaint mTextPaint = new TextPaint();
                mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_42pt));
                mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_666666));
                String title = null;
                // The invite title is chosen only for 1828 and 1892, the codes that start this
                // chain.
                switch (fromWhere) {
                    case 1828:      //活动分享
                        title = getString(R.string.text_action_invite);
                        break;
                    case 1892:      //分组分享
                        title = getString(R.string.text_group_invite);
                        break;
                }

                StaticLayout titleStaticLayout = new StaticLayout(title, mTextPaint, width, Alignment.ALIGN_CENTER, 1f, 0, true);
                canvas.save();
                // From here all text shares one save. Each translate adds to the previous one, so
                // vertical positions are running offsets from the 300px dimension, and each
                // horizontal shift is undone by a matching negative translate.
                canvas.translate(0, getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px));
                titleStaticLayout.draw(canvas);


                mTextPaint.reset();
                mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_56pt));
                mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_333333));
                String shareTitle = mWXMiniMessage.getTitle();

                // The theme is laid out in the narrower 804px dimension width and shifted right by
                // the 210px dimension before drawing.
                StaticLayout titleStaticLayoutTheme = new StaticLayout(shareTitle, mTextPaint, getResources().getDimensionPixelSize(R.dimen.margin_val_i6_804px)
                        , Alignment.ALIGN_CENTER, 1f, 0, true);
                canvas.translate(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px)
                        , getResources().getDimensionPixelSize(R.dimen.margin_val_i6_110px));

                titleStaticLayoutTheme.draw(canvas);

                mTextPaint.reset();
                mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_42pt));
                mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_666666));

                // A one-line theme moves the next line down by the 110px dimension and a wrapped
                // theme by the 170px dimension; in both cases x returns to 0.
                if (titleStaticLayoutTheme.getLineCount() == 1) {
                    canvas.translate(-getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px)
                            , getResources().getDimensionPixelSize(R.dimen.margin_val_i6_110px));
                } else {
                    canvas.translate(-getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px)
                            , getResources().getDimensionPixelSize(R.dimen.margin_val_i6_170px));
                }


                // The date-time line uses the full poster width with centred alignment.
                StaticLayout dateTimeStaticLayout = new StaticLayout(dateTimeText, mTextPaint, width, Alignment.ALIGN_CENTER, 1f, 0, true);
                dateTimeStaticLayout.draw(canvas);


                canvas.translate(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px)
                        , getResources().getDimensionPixelSize(R.dimen.margin_val_i6_76px));

                // The address is inset by the 260px dimension on each side. With a 1240 pixel
                // width that leaves 720 pixels for wrapping.
                StaticLayout addressStaticLayout = new StaticLayout(addressText, mTextPaint, width - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px) * 2, Alignment.ALIGN_CENTER, 1f, 0, true);
                addressStaticLayout.draw(canvas);
                // As with the theme, the step down to the price line depends on whether the
                // address wrapped.
                if(addressStaticLayout.getLineCount() == 1){
                    canvas.translate(-getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px)
                            , getResources().getDimensionPixelSize(R.dimen.margin_val_i6_76px));
                }else{
                    canvas.translate(-getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px)
                            , getResources().getDimensionPixelSize(R.dimen.margin_val_i6_120px));
                }


                // For 1828 the price is the unit price divided by 100 using integer division, so
                // 1550 gives "¥  15", and a price of 0 or less stays empty. For 1892 it stays
                // empty.
                String price = "";

                if (fromWhere == 1828) {
                    ActivitySimpleBean activitySimpleBean = mShareActivityBean.getActivitySimpleBean();
                    if (activitySimpleBean != null) {
                        int charge = activitySimpleBean.getUnitPrice();
                        if (charge > 0) {
                            price = "¥  " + (charge / 100);
                        }
                    } else {
                        price = null;
                    }
                } else if (fromWhere == 1892) {
                    price = "";
                } else {
                    price = null;
                }


                StaticLayout priceStaticLayout = new StaticLayout(price, mTextPaint, width, Alignment.ALIGN_CENTER, 1f, 0, true);
                priceStaticLayout.draw(canvas);


                // restore undoes every translate since the save, so the footer's translate starts
                // again from the origin.
                canvas.restore();


                // The title variable is reused for the footer line that sits below the code.
                switch (fromWhere) {
                    case 1828:      //活动分享
                        title = "长按屏幕识别二维码进入活动";
                        break;
                    case 1892:      //分组分享
                        title = "长按屏幕识别二维码加入分组";
                        break;
                }


                // The footer baseline area starts the 210px dimension above the bottom, below the
                // code, whose bottom sits the 300px dimension above the bottom.
                canvas.translate(0, height - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px));


                StaticLayout addressStaticLayout1 = new StaticLayout(title, mTextPaint, width, Alignment.ALIGN_CENTER, 1f, 0, true);
                addressStaticLayout1.draw(canvas);
            }

            // Dismisses the click's loading dialog whether or not a poster was drawn.
            dismissLoadingDialog();
            if (tempBitmap != null) {

                Matrix mt = new Matrix();
                // Each pass rescales by 0.8 per side, about 0.64 of the bytes. For example,
                // 1240×1660 ARGB_8888 is 8,233,600 bytes, and one pass gives 992×1328, or
                // 5,269,504 bytes, which is under the limit.
                while (tempBitmap.getByteCount() > 5468160) {
                    mt.setScale(0.8f, 0.8f);
                    tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), mt, true);
                }

                ShareUtils.shareWeixinChatGroup(CircleInviteActivity.this, tempBitmap, true);
            }

        }

    }
}
