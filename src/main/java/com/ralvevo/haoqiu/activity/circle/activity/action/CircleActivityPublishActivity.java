/*
 * Builds the screen that creates a new circle activity or edits an existing one, and sends the
 * result to the CcTools service. onCreate binds the views, registers with EventBus and calls
 * initView. initView reads the launch extras and, in the edit modes, setEditData fills the form
 * from the passed ActivityDetailBean. Sub-screens hand values back in two ways: location, member
 * count and cost arrive as EventBus events, while image, contacts, introduction and custom fields
 * arrive through onActivityResult. Both paths store into shared fields, which packagingData
 * validates and copies into mCreateActivityDataBean before calling run with 1835 (create) or 1832
 * (save). doDataConnection makes the matching service call and doProcessData reacts to the reply.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.base.BooleanValue;
import cn.com.valralia.tf.cctools.ActivityDetailBean;
import cn.com.valralia.tf.cctools.ActivityDisplayOption;
import cn.com.valralia.tf.cctools.ActivityLinkMan;
import cn.com.valralia.tf.cctools.ActivityPrivacyType;
import cn.com.valralia.tf.cctools.ActivitySignUpVipType;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.CreateActivityDataBean;
import cn.com.valralia.tf.cctools.CreateActivityInitData;
import cn.com.valralia.tf.cctools.CreateActivityResultBean;
import cn.com.valralia.tf.cctools.NecessaryEnum;
import cn.com.valralia.tf.cctools.OptionTypeEnum;
import cn.com.valralia.tf.cctools.PaymentType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleLocationActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityCostEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityDetailUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityListUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityNumberEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleLocationEvent;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CircleActivityPublishActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(CircleActivityPublishActivity.class);
    /**
     * HTML prefix that wraps a rich-text introduction. The introduction click handler strips it,
     * together with FOOTJS, before the text goes back to the editor screen, but only when both
     * pieces are present.
     */
    public static final String HEADJS = "<link href=\"http://web.golfapp.example/assets/css/webView/quill.snow.css\" rel=\"stylesheet\"><link href=\"http://web.golfapp.example/assets/css/webView/quillAction.css\" rel=\"stylesheet\"><script src=\"http://web.golfapp.example/assets/js/libs/jquery-1.11.0.min.js\"></script><script src=\"http://web.golfapp.example/assets/js/libs/util.js\"></script><div class=\"quill ql-container ql-snow\"><div class=\"ql-editor\">";
    public static final String FOOTJS = "</div></div><script src=\"http://web.golfapp.example/assets/js/webView/yuedu.js\"></script>";
    /**
     * packagingData tests the "edit_type" extra against EDIT and CANENDAR_EDIT to decide on a save
     * request, and tests the "type" extra against PUBLISH and CALENDAR_PUBLISH to decide on a
     * create request. The two checks are independent of each other.
     */
    public static final int EDIT = 1;
    public static final int PUBLISH = 0, CALENDAR_PUBLISH = 2, CANENDAR_EDIT = 3;
    /**
     * Request codes that onActivityResult switches on. ALBUM and CAMERA are started by this class;
     * CONTACT, INTRODUCE and CUSTOM are only matched on return.
     */
    private final static int ALBUM = 11;
    private final static int CAMERA = 12;
    private static final int REQUEST_SEARCH_LOCATION = 52;
    private final static int CONTACT = 20;//联系方式
    private final static int INTRODUCE = 30;//简介
    private final static int CUSTOM = 40;//自定义信息
    /**
     * Request code handed to NumSelectDialog and checked again in its callback, so the callback
     * only reacts to the VIP sign-up picker.
     */
    private final int SELECT_CIRCLE_VIP = 14;
    View line;
    LinearLayout ll_circle_contact;
    LinearLayout ll_circle_introduce;
    LinearLayout ll_circle_vip;
    LinearLayout ll_pubsh_type;
    ImageView mBack;
    TextView mCenterText;
    EditText mEtCircleActivityTheme;
    ImageView mIvCircleActivityAddPic;
    ImageView mIvCircleActivityCost;
    LinearLayout mLlCircleActivityCost;
    LinearLayout mLlCircleActivityLocation;
    LinearLayout mLlCircleActivityNumber;
    LinearLayout mLlCircleActivityTime;
    LinearLayout mLlCircleEndTime;
    ScrollView mSrovllview;
    TextView mTitlebarRightBtn;
    TextView mTvCircleActivityCost;
    TextView mTvCircleActivityJoinWayCircle;
    TextView mTvCircleActivityJoinWayOpen;
    TextView mTvCircleActivityLocation;
    TextView mTvCircleActivityNumber;
    TextView mTvCircleActivityTime;
    TextView mTvCircleEndTime;
    TextView mTvCircleExplian;
    TextView tv_add_custom_item;
    TextView tv_circle_auditing;
    TextView tv_circle_contact_msg;
    TextView tv_circle_introduce_msg;
    TextView tv_circle_no_auditing;
    TextView tv_circle_release;
    TextView tv_circle_vip;
    TextView tv_custom_title;

    private Location mLocation;
    private CreateActivityDataBean mCreateActivityDataBean;
    /**
     * Output file for the camera app. showCamera sets it and the CAMERA result reads it, so the
     * result is ignored if it is still null.
     */
    private File mTmpFile;
    /**
     * Single background thread used only by DownImage for network image fetches. It is shut down
     * in onDestroy.
     */
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts DownImage results back to the main thread, so the shared picture fields are written on
     * the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Integer form of activityPrivacyType. changeType and the CALENDAR_PUBLISH branch update both
     * values together.
     */
    private int joinType = ActivityPrivacyType.onlyCircle.getValue();
    /**
     * Member limit, where 0 means unlimited and is shown as "不限".
     */
    private int memberCount=0;
    /**
     * Per-person price in whole yuan. It is multiplied by 100 when sent, so the request carries
     * cents.
     */
    private int cost=0;
    private PaymentType paymentType = PaymentType.free;
    private ActivityPrivacyType activityPrivacyType = ActivityPrivacyType.onlyCircle;//活动参与方式
    private boolean isIncludeOther = false;//费用是否包含其他
    private List<ActivityLinkMan> linkManList = new ArrayList<>();//联系人信息
    private List<ActivityDisplayOption> listOption = new ArrayList<>();//团建信息
    /**
     * Collects every option list seen before the custom-info editor opens. Later its entries let
     * the rebuilt name and phone options reuse their server optionId by matching titles.
     */
    private final List<ActivityDisplayOption> customList = new ArrayList<>();//全部信息
    private String activityTitle, startTime, endTime, activityIntroduction, activityPicturePath, location, costDescription;
    private BottomDialog mMyDialog;
    /**
     * Encoded poster image sent as the activity picture. Only the album, camera and DownImage
     * paths fill it.
     */
    private ByteBuffer byteBuffer;
    private ActivityDetailBean activityDetailBean;
    /**
     * circleId is -1 when launched for editing; costType holds a PaymentType value.
     */
    private int circleId, costType, activityId, editType, type;
    private ActivitySignUpVipType signUpVipType;
    /**
     * Kept alongside the display strings so the end-before-start check can compare numbers.
     */
    private long startTimeMillis,endTimeMillis;
    /**
     * Stays null until the VIP picker is opened. packagingData treats null as "keep signUpVipType
     * from the edit data".
     */
    private String [] enroll_limit = null;

    /**
     * Launches the create flow. A circleId above 0 makes a successful create open that circle's
     * activity column before finishing.
     */
    public static void startIntentActivity(Context context, int type,int circleId) {
        Intent intent = new Intent(context, CircleActivityPublishActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Launches the edit flow with the existing activity as a Serializable extra. No circleId is
     * passed, so circleId reads as -1.
     */
    public static void startIntentActivity(Context context, int type, int editType, ActivityDetailBean activityDetailBean) {
        Intent intent = new Intent(context, CircleActivityPublishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("edit_type", editType);
        intent.putExtra("activityDetailBean", activityDetailBean);
        context.startActivity(intent);
    }

    /**
     * 创建临时文件
     */
    public static File createFile(Context context) {
        // Names the file after the current time in milliseconds with a ".jpg" suffix. It is placed
        // in the external storage root when that storage is mounted, and otherwise in the app
        // cache directory. The file is not created on disk here; the camera app writes it through
        // the FileProvider URI.
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String tmpFileName = String.valueOf(new Date().getTime());
            file = new File(Environment.getExternalStorageDirectory() + File.separator + tmpFileName + ".jpg");
        } else {
            File tmpDir = context.getCacheDir();
            String tmpFileName = String.valueOf(new Date().getTime());
            file = new File(tmpDir, tmpFileName + ".jpg");
        }
        return file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the window background so that only the layout paints behind the form.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_publish);
        line = findViewById(R.id.view_line);
        ll_circle_contact = (LinearLayout) findViewById(R.id.ll_circle_contact);
        ll_circle_introduce = (LinearLayout) findViewById(R.id.ll_circle_introduce);
        ll_circle_vip = (LinearLayout) findViewById(R.id.ll_circle_vip);
        ll_pubsh_type = (LinearLayout) findViewById(R.id.ll_pubsh_type);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtCircleActivityTheme = (EditText) findViewById(R.id.et_circle_activity_theme);
        mIvCircleActivityAddPic = (ImageView) findViewById(R.id.iv_circle_activity_add_pic);
        mIvCircleActivityCost = (ImageView) findViewById(R.id.iv_circle_activity_cost);
        mLlCircleActivityCost = (LinearLayout) findViewById(R.id.ll_circle_activity_cost);
        mLlCircleActivityLocation = (LinearLayout) findViewById(R.id.ll_circle_activity_location);
        mLlCircleActivityNumber = (LinearLayout) findViewById(R.id.ll_circle_activity_number);
        mLlCircleActivityTime = (LinearLayout) findViewById(R.id.ll_circle_activity_time);
        mLlCircleEndTime = (LinearLayout) findViewById(R.id.ll_circle_activity_end_time);
        mSrovllview = (ScrollView) findViewById(R.id.srovllview);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvCircleActivityCost = (TextView) findViewById(R.id.tv_circle_activity_cost);
        mTvCircleActivityJoinWayCircle = (TextView) findViewById(R.id.tv_circle_activity_join_way_circle);
        mTvCircleActivityJoinWayOpen = (TextView) findViewById(R.id.tv_circle_activity_join_way_open);
        mTvCircleActivityLocation = (TextView) findViewById(R.id.tv_circle_activity_location);
        mTvCircleActivityNumber = (TextView) findViewById(R.id.tv_circle_activity_number);
        mTvCircleActivityTime = (TextView) findViewById(R.id.tv_circle_activity_time);
        mTvCircleEndTime = (TextView) findViewById(R.id.tv_circle_activity_end_time);
        mTvCircleExplian = (TextView) findViewById(R.id.tv_circle_start_time_explian);
        tv_add_custom_item = (TextView) findViewById(R.id.tv_add_custom_item);
        tv_circle_auditing = (TextView) findViewById(R.id.tv_circle_activity_join_auditing);
        tv_circle_contact_msg = (TextView) findViewById(R.id.tv_circle_contact_msg);
        tv_circle_introduce_msg = (TextView) findViewById(R.id.tv_circle_introduce_msg);
        tv_circle_no_auditing = (TextView) findViewById(R.id.tv_circle_activity_join_no_auditing);
        tv_circle_release = (TextView) findViewById(R.id.tv_circle_release);
        tv_circle_vip = (TextView) findViewById(R.id.tv_circle_vip);
        tv_custom_title = (TextView) findViewById(R.id.tv_custom_title);
        tv_circle_no_auditing.setOnClickListener(this);
        tv_circle_auditing.setOnClickListener(this);
        ll_circle_vip.setOnClickListener(this);
        tv_add_custom_item.setOnClickListener(this);
        ll_circle_introduce.setOnClickListener(this);
        ll_circle_contact.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        tv_circle_release.setOnClickListener(this);
        mIvCircleActivityAddPic.setOnClickListener(this);
        mLlCircleActivityLocation.setOnClickListener(this);
        mTvCircleActivityJoinWayCircle.setOnClickListener(this);
        mTvCircleActivityJoinWayOpen.setOnClickListener(this);
        mLlCircleActivityNumber.setOnClickListener(this);
        mLlCircleActivityCost.setOnClickListener(this);
        mLlCircleActivityTime.setOnClickListener(this);
        mLlCircleEndTime.setOnClickListener(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run after the findViewById calls above, because both methods use the bound views.
        initView();
        initEvent();
    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "发布活动", mTitlebarRightBtn, "发布");
        // Starting radio state: "open" and "needs review" show unselected, while "circle only" and
        // "no review" show selected, matching the onlyCircle default of joinType.
        Drawable no_img = ContextCompat.getDrawable(context, R.drawable.icon_circle_unselect);
        no_img.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
        mTvCircleActivityJoinWayOpen.setCompoundDrawables(no_img, null,
                null, null);
        tv_circle_auditing.setCompoundDrawables(no_img, null, null, null);
        Drawable yes_img = ContextCompat.getDrawable(context, R.drawable.icon_circle_select);
        yes_img.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
        mTvCircleActivityJoinWayCircle.setCompoundDrawables(yes_img, null, null, null);
        tv_circle_no_auditing.setCompoundDrawables(yes_img, null, null, null);

        // Each extra falls back to -1 when absent, which matches none of the mode constants.
        type = getIntent().getIntExtra("type", -1);
        editType = getIntent().getIntExtra("edit_type", -1);
        circleId=getIntent().getIntExtra("circleId",-1);
        mCreateActivityDataBean = new CreateActivityDataBean();
        mLocation = new Location();
        mLocation.setLatitude(app.getLatitude());
        mLocation.setLongitude(app.getLongitude());
        // The default start is one day and one hour ahead, with the minutes kept from now. For
        // example, day 100 at 14:20 becomes day 101 at 15:20. At 23:20 the hour becomes 24, and
        // the lenient Calendar rolls that over to 00:20 two days later.
        Calendar calendar = Calendar.getInstance();
        int day=calendar.get(Calendar.DAY_OF_YEAR);
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        calendar.set(Calendar.DAY_OF_YEAR,day+1);
        calendar.set(Calendar.HOUR_OF_DAY,hour+1);
        startTimeMillis=calendar.getTimeInMillis();
        // Create mode displays the start time in this dash format. setEditData instead shows the
        // server string, which it parses with a different pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        startTime = format.format(startTimeMillis);
        mTvCircleActivityTime.setText(startTime);
        mTvCircleActivityNumber.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        tv_circle_introduce_msg.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        tv_circle_contact_msg.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        // The divider is hidden and the publish-type row shown only when type is PUBLISH.
        line.setVisibility(type == PUBLISH ? View.GONE : View.VISIBLE);
        ll_pubsh_type.setVisibility(type == PUBLISH ? View.VISIBLE : View.GONE);
        // In the edit modes this overwrites the defaults set above, including startTime and
        // mLocation.
        if (editType == EDIT || editType == CANENDAR_EDIT) {
            setEditData();
        }
        mSrovllview.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the form from the activity being edited. It disables the controls for review, privacy,
     * times, cost and VIP limit, so those values stay as loaded; title, picture, location, member
     * count, introduction, contacts and custom fields stay editable.
     */
    private void setEditData() {
        ll_circle_vip.setEnabled(false);
        tv_circle_auditing.setEnabled(false);
        tv_circle_no_auditing.setEnabled(false);
        mLlCircleActivityTime.setEnabled(false);
        mLlCircleEndTime.setEnabled(false);
        mLlCircleActivityCost.setEnabled(false);
        mTvCircleActivityJoinWayOpen.setEnabled(false);
        mTvCircleActivityJoinWayCircle.setEnabled(false);
        mIvCircleActivityCost.setVisibility(View.GONE);
        mCenterText.setText("编辑活动");
        activityDetailBean = new ActivityDetailBean();
        // The bean comes from the Serializable extra and replaces the instance created on the line
        // above. A missing extra would make the next line fail.
        activityDetailBean = (ActivityDetailBean) getIntent().getSerializableExtra("activityDetailBean");
        activityId = activityDetailBean.getActivitySimpleBean().getActivityId();
        activityTitle = activityDetailBean.getActivitySimpleBean().getActivityTitle();
        startTime = activityDetailBean.getActivitySimpleBean().getStartTime();//活动开始时间
        endTime=activityDetailBean.getActivitySimpleBean().getEndTime();//结束时间
        activityPicturePath = activityDetailBean.getActivitySimpleBean().getActivityPicture();
        location = activityDetailBean.getActivitySimpleBean().getLocation().getLocation();
        joinType = activityDetailBean.getActivitySimpleBean().getActivityPrivacyType().getValue();
        memberCount = activityDetailBean.getActivitySimpleBean().getMemberCount();
        costType = activityDetailBean.getActivitySimpleBean().getPaymentType().getValue();
        // The server price is in cents and integer division truncates it to yuan. For example,
        // 1999 becomes 19.
        cost = activityDetailBean.getActivitySimpleBean().getUnitPrice() / 100;//活动费用
        costDescription = activityDetailBean.getActivitySimpleBean().getCostDescription();
        mLocation = activityDetailBean.getActivitySimpleBean().getLocation();
        signUpVipType=activityDetailBean.getActivitySimpleBean().getSignUpVipType();
        mEtCircleActivityTheme.setText(activityTitle);
        mTvCircleActivityTime.setText(startTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // On a parse failure the error is logged. startTimeMillis then keeps the initView default,
        // and endTimeMillis stays 0 or its last value.
        try {
            startTimeMillis = Objects.requireNonNull(dateFormat.parse(startTime)).getTime();
            if (!TextUtils.isEmpty(endTime)){
                endTimeMillis=Objects.requireNonNull(dateFormat.parse(endTime)).getTime();
            }

        }catch (ParseException e){
            log.error(e.getMessage(),e);
        }
        mTvCircleEndTime.setText(endTime);
        GlideImageUtil.LoadNoCache(this, mIvCircleActivityAddPic, activityPicturePath);
        // The stored review flag is copied into the request bean and the radio pair, because the
        // disabled radios cannot change it later.
        if (activityDetailBean.getActivitySimpleBean().getNeedReview() == BooleanValue.YES) {
            mCreateActivityDataBean.setNeedReview(BooleanValue.YES);
            changedAudited(true);
        } else {
            mCreateActivityDataBean.setNeedReview(BooleanValue.NO);
            changedAudited(false);
        }
        // Any value other than ALL_MEMBER or YGVIP_AND_VIP, including null, is shown as VIP only.
        if (activityDetailBean.getActivitySimpleBean().getSignUpVipType()==ActivitySignUpVipType.ALL_MEMBER){
            tv_circle_vip.setText("所有人");
        }else if (activityDetailBean.getActivitySimpleBean().getSignUpVipType()==ActivitySignUpVipType.YGVIP_AND_VIP){
            tv_circle_vip.setText("会员或VIP会员");
        }else {
            tv_circle_vip.setText("VIP会员");
        }

        // A stored location can be "address&detail". Only the part before the first "&" is
        // displayed, so "A&B" shows "A".
        if (!TextUtils.isEmpty(location)) {
            if (location.contains("&")){
                String[] split = location.split("&");
                mTvCircleActivityLocation.setText(split[0]);
            }else {
                mTvCircleActivityLocation.setText(location);
            }
        }

        // Maps the stored payment type to a label. A costType that matches none of the three
        // leaves paymentType at its free default and the label untouched.
        if (costType == PaymentType.free.getValue()) {
            paymentType = PaymentType.free;
            mTvCircleActivityCost.setText("免费");
            mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        } else if (costType == PaymentType.payOnline.getValue()) {
            paymentType = PaymentType.payOnline;
            mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
            if (costType == PaymentType.payOnline.getValue()) {
                mTvCircleActivityCost.setText("线上活动 每人" + cost + "元 " + (TextUtils.isEmpty(costDescription) ? "" : "(" + costDescription + ")"));
            }
        } else if (costType == PaymentType.payDouwLine.getValue()) {
            paymentType = PaymentType.payDouwLine;
            mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
            if (costType == PaymentType.payDouwLine.getValue()) {
                mTvCircleActivityCost.setText("线下活动 每人" + cost + "元 " + (TextUtils.isEmpty(costDescription) ? "" : "(" + costDescription + ")"));
            }
        }
        isIncludeOther=TextUtils.isEmpty(costDescription);
        // Values other than openAll and onlyCircle leave the radio pair and activityPrivacyType at
        // their defaults.
        if (joinType == ActivityPrivacyType.openAll.getValue()) {
            changeType(true);
        } else if (joinType == ActivityPrivacyType.onlyCircle.getValue()) {
            changeType(false);
        }

        mTvCircleActivityNumber.setText(memberCount == 0 ? "不限" : memberCount+"人");
        mTvCircleActivityNumber.setTextColor(memberCount == 0 ? ContextCompat.getColor(this, R.color.color_bbbbbb) : ContextCompat.getColor(this, R.color.font_333333));
        activityIntroduction = activityDetailBean.getActivitySimpleBean().getActivityIntroduction();//活动介绍
        mCreateActivityDataBean.setActivityIntroduction(activityIntroduction);
        tv_circle_introduce_msg.setText(!TextUtils.isEmpty(activityIntroduction) ? R.string.text_circle_already_edit : R.string.text_circle_not_edit);
        tv_circle_introduce_msg.setTextColor(!TextUtils.isEmpty(activityIntroduction) ? ContextCompat.getColor(this, R.color.font_333333) : ContextCompat.getColor(this, R.color.color_bbbbbb));
        linkManList = activityDetailBean.getLinkManList();//联系人信息
        mCreateActivityDataBean.setLinkManList(linkManList);
        tv_circle_contact_msg.setText((linkManList == null || linkManList.isEmpty()) ? R.string.text_circle_not_edit : R.string.text_circle_already_edit);
        tv_circle_contact_msg.setTextColor((linkManList != null && !linkManList.isEmpty()) ? ContextCompat.getColor(this, R.color.font_333333) : ContextCompat.getColor(this, R.color.color_bbbbbb));
        // A null option list becomes an empty list, so the checks below and packagingData can call
        // size() on it.
        listOption = activityDetailBean.getOptionList() != null ? activityDetailBean.getOptionList() : new ArrayList<>();
        StringBuilder need = new StringBuilder(getString(R.string.text_circle_info));
        if (listOption != null) {
            if (!listOption.isEmpty()) {
                mCreateActivityDataBean.setOptionList(listOption);
                for (int i = 2; i < listOption.size(); i++) {
                    if (listOption.get(i).getNecessary() == NecessaryEnum.YES) {
                        need.append("*").append(listOption.get(i).getTitle()).append("，");
                    } else {
                        need.append(listOption.get(i).getTitle()).append("，");
                    }
                }
            }
        }
        tv_custom_title.setText(need.substring(0, need.length() - 1));
    }

    /**
     * Keeps activityTitle equal to the trimmed field text on every change, so packagingData reads
     * it without touching the EditText.
     */
    private void initEvent() {
        mEtCircleActivityTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityTitle = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //活动地点
    public void onEventMainThread(CircleLocationEvent event) {
        // The event's Location object replaces mLocation. When the string carries "&", both the
        // displayed text and mLocation's own location text are cut to the part before it;
        // otherwise mLocation keeps the text the event supplied.
        mLocation = event.getLocation();
        if (event.getLocationStr().contains("&")){
            String[] split = event.getLocationStr().split("&");
            location=split[0];
            mLocation.setLocation(location);
            mTvCircleActivityLocation.setText(split[0]);
        }else {
            location=event.getLocationStr();
            mTvCircleActivityLocation.setText(event.getLocationStr());
        }
    }

    /**
     * Type 0 means unlimited and stores 0. Any other type parses the number string, so a
     * non-numeric value throws NumberFormatException.
     */
    public void onEventMainThread(CircleActivityNumberEvent event) {
        int type=event.getType();
        mTvCircleActivityNumber.setText(type == 0 ? "不限" : event.getNumber()+"人");
        memberCount=(type==0?0:Integer.parseInt(event.getNumber()));
    }

    //活动费用
    public void onEventMainThread(CircleActivityCostEvent event) {
        // For paid types the average cost is trimmed and parsed in base 10, so " 50 " gives 50.
        // The bracketed note is shown only when isIncludeOther is set and the note is non-empty.
        costType = event.getType();
        isIncludeOther = event.isIncludeOther();
        if (costType == PaymentType.free.getValue()) {
            paymentType = PaymentType.free;
            mTvCircleActivityCost.setText("免费");
            mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        } else if (costType == PaymentType.payOnline.getValue()) {
            paymentType = PaymentType.payOnline;
            cost = Integer.parseInt(event.getAverageCost().trim(),10);
            mTvCircleActivityCost.setText("线上收费 " + event.getAverageCost() + "元/人 " + ((isIncludeOther && !TextUtils.isEmpty(event.getIncludeOtherStr()))? "(" + event.getIncludeOtherStr() + ")" : ""));
            mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
        } else if (costType == PaymentType.payDouwLine.getValue()) {
            paymentType = PaymentType.payDouwLine;
            cost = Integer.parseInt(event.getAverageCost().trim(),10);
            mTvCircleActivityCost.setText("线下收费 " + event.getAverageCost() + "元/人 " + ((isIncludeOther && !TextUtils.isEmpty(event.getIncludeOtherStr())) ? "(" + event.getIncludeOtherStr() + ")" : ""));
            mTvCircleActivityCost.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
        }
        // A missing note is stored as an empty string rather than null, and it is written straight
        // into the request bean.
        costDescription=TextUtils.isEmpty(event.getIncludeOtherStr())?"":event.getIncludeOtherStr();
        mCreateActivityDataBean.setCostDescription(costDescription);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... param) throws Exception {
        // Each request code picks one call on the shared CcTools client, with a header built by
        // ShowUtil.getHeadBean. 1835 and 1832 send mCreateActivityDataBean, so packagingData must
        // fill it before calling run. Unknown codes return null.
        switch (requestCode) {
            case 1834://初始化数据
                return ShowUtil.getTFCircleToolsInstance().client().handleInitCcActivityCircleData(ShowUtil.getHeadBean(this, null));
            case 1835://创建活动
                return ShowUtil.getTFCircleToolsInstance().client().activityCreate(ShowUtil.getHeadBean(this, null), mCreateActivityDataBean);
            case 1832://保存活动
                return ShowUtil.getTFCircleToolsInstance().client().saveActivityInfo(ShowUtil.getHeadBean(this, null), mCreateActivityDataBean);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... param) {
        // The reply object is read from param[1]. A null reply means no usable response and shows
        // a retry toast.
        super.doProcessData(requestCode, param);
        switch (requestCode) {
            case 1834:
                CreateActivityInitData createActivityInitData = (CreateActivityInitData) param[1];
                if (createActivityInitData == null) {
                    ToastUtil.show("网络不稳定,请稍后重试");
                    return;
                }
                if (createActivityInitData.getErr() != null) {
                    ToastUtil.show(createActivityInitData.getErr().getErrorMsg());
                }
                break;
            // The loading dialog opened in packagingData is closed before the reply is checked. On
            // success, list screens are told to refresh before this screen finishes.
            case 1835:
                DialogManager.dismissLoadingDialog();
                CreateActivityResultBean createActivityResultBean = (CreateActivityResultBean) param[1];
                if (createActivityResultBean == null) {
                    ToastUtil.show("创建失败,请重试");
                    return;
                }
                if (createActivityResultBean.getErr() != null) {
                    ToastUtil.show(createActivityResultBean.getErr().getErrorMsg());
                } else {
                    ToastUtil.show("创建成功!");
                    EventBus.getDefault().post(new CircleActivityListUpdateEvent());
                    // Only the create launcher passes a circleId, so an edit launch never reaches
                    // this branch.
                    if (circleId>0){
                        CircleActivityColumnActivity.startIntentActivity(this,circleId);
                    }
                    finish();
                }
                break;
            // On a successful save, both the detail and list screens are told to refresh.
            case 1832:
                DialogManager.dismissLoadingDialog();
                ActivityDetailBean activityDetailBean = (ActivityDetailBean) param[1];
                if (activityDetailBean == null) {
                    ToastUtil.show("保存失败");
                    return;
                }
                if (activityDetailBean.getErr() != null) {
                    ToastUtil.show(activityDetailBean.getErr().getErrorMsg());
                } else {
                    ToastUtil.show("保存成功");
                    EventBus.getDefault().post(new CircleActivityDetailUpdateEvent());
                    EventBus.getDefault().post(new CircleActivityListUpdateEvent());
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        super.doProcessError(requestCode, errorMsg);
        // Whatever the request code, a failure closes the loading dialog and shows the server
        // message.
        DialogManager.dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    /**
     * Reloads the label array on each open and starts the wheel at index 0. The picked label goes
     * into tv_circle_vip, and packagingData later maps it back by its position in enroll_limit.
     */
    private void selectCircleVip(){
        enroll_limit = getResources().getStringArray(R.array.circle_vip_enroll);

        NumSelectDialog dialog = new NumSelectDialog(this, ll_circle_vip);
        dialog.setNums(enroll_limit);
        dialog.setCurrentItem(0);
        dialog.setOnSelectNumListener(SELECT_CIRCLE_VIP, (requestCode, results) -> {
            if (requestCode == SELECT_CIRCLE_VIP) {
                String s = enroll_limit[results[0]];
                tv_circle_vip.setText(s);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden on every click before dispatching, so the title field loses
        // input focus when any row is tapped.
        ShowUtil.hideSoft(this, v);
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_circle_activity_add_pic:
                openImage();
                break;
            case R.id.tv_circle_release:
            case R.id.titlebar_right_btn://发布
                // Without a network connection, publishing stops before any validation or
                // request-bean changes.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                packagingData();
                break;
            case R.id.ll_circle_activity_location:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                // With location permission this opens the location picker, whose answer arrives as
                // a CircleLocationEvent. Without it, request 300 is made; on grant,
                // openLocationSucess opens the search screen, whose result goes through
                // setParamLocation.
                if (PermissionUtils.hasPermissionLocation(this)){
                    CircleLocationActivity.startIntentActivity(this, 1);
                }else {
                    PermissionUtils.requestPermissionLocation(this,"当前",300);
                }
                break;
            case R.id.tv_circle_activity_join_way_circle:
                //圈内
                changeType(false);
                break;
            case R.id.tv_circle_activity_join_way_open:
                //公开
                changeType(true);
                break;
            case R.id.ll_circle_activity_number:
                // The current limit is passed in and the answer returns through
                // CircleActivityNumberEvent.
                CircleActivityNumberActivity.startIntentActivity(this,memberCount);
                break;
            case R.id.ll_circle_activity_cost:
                // The free type opens the cost screen with zero and no note; the paid types pass
                // the current price and note. A costType matching none of the three opens nothing.
                if (costType == PaymentType.free.getValue()) {
                    CircleActivityCostActivity.startIntentActivity(this, costType, 0, false, null);
                } else if (costType == PaymentType.payOnline.getValue()) {
                    CircleActivityCostActivity.startIntentActivity(this, costType, cost,isIncludeOther,costDescription);
                } else if (costType == PaymentType.payDouwLine.getValue()) {
                    CircleActivityCostActivity.startIntentActivity(this, costType, cost,isIncludeOther,costDescription);
                }
                break;
            case R.id.tv_circle_activity_join_auditing:
                //参与是否需要审核
                changedAudited(true);
                mCreateActivityDataBean.setNeedReview(BooleanValue.YES);
                break;
            case R.id.tv_circle_activity_join_no_auditing:
                changedAudited(false);
                mCreateActivityDataBean.setNeedReview(BooleanValue.NO);
                break;
            case R.id.ll_circle_activity_time:
                // Seeds the picker with the same default as initView, one day and one hour ahead.
                // The callback stores both the millisecond value and the dash-formatted text.
                Calendar calendar = Calendar.getInstance();
                int day=calendar.get(Calendar.DAY_OF_YEAR);
                int hour=calendar.get(Calendar.HOUR_OF_DAY);
                calendar.set(Calendar.DAY_OF_YEAR,day+1);
                calendar.set(Calendar.HOUR_OF_DAY,hour+1);
                //开始时间
                new DateTimePickerPopup(this, 2, calendar.getTimeInMillis(), (dialog, dateStr, timeStamp) -> {
                    startTimeMillis=timeStamp;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    startTime = format.format(timeStamp);
                    mTvCircleActivityTime.setText(startTime);
                });
                break;
            case R.id.ll_circle_activity_end_time:
                //结束时间
                Calendar endCalen = Calendar.getInstance();
                if (startTimeMillis>0){
                    endCalen.setTime(new Date(startTimeMillis));
                }
                int endDay=endCalen.get(Calendar.DAY_OF_YEAR);
                int endHour=endCalen.get(Calendar.HOUR_OF_DAY);
                endCalen.set(Calendar.DAY_OF_YEAR,endDay);
                endCalen.set(Calendar.HOUR_OF_DAY,endHour+1);
                new DateTimePickerPopup(this, 2, endCalen.getTimeInMillis(), (dialog, dateStr, timeStamp) -> {
                    endTimeMillis=timeStamp;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    endTime = format.format(timeStamp);
                    mTvCircleEndTime.setText(endTime);
                });
                break;
            case R.id.ll_circle_contact:
                CircleContactActivity.startIntentActivity(this, linkManList);
                break;
            case R.id.ll_circle_vip:
                selectCircleVip();
                break;
            case R.id.ll_circle_introduce:
                // In edit mode the introduction stored in the bean, when non-empty, replaces
                // activityIntroduction every time before the editor opens.
                if (activityDetailBean != null && activityDetailBean.getActivitySimpleBean() != null) {
                    if (!TextUtils.isEmpty(activityDetailBean.getActivitySimpleBean().getActivityIntroduction())) {
                        activityIntroduction = activityDetailBean.getActivitySimpleBean().getActivityIntroduction();
                    }
                }
                if (!TextUtils.isEmpty(activityIntroduction)) {
                    if (activityIntroduction.contains(FOOTJS) && activityIntroduction.contains(HEADJS)) {
                        activityIntroduction = activityIntroduction.replace(HEADJS, "").replace(FOOTJS, "");
                    }
                    CircleVideoAndImageActivity.startActivity(this, Constants.getActivityReleaseUrlImageText(), 0, activityIntroduction);
                } else {
                    CircleVideoAndImageActivity.startActivity(this, Constants.getActivityReleaseUrlImageText(), 0, null);
                }
                break;
            case R.id.tv_add_custom_item:
                // customList grows by the whole current list on every click, so entries repeat. It
                // is only searched by title later, where the last match wins.
                customList.addAll(listOption);
                // The editor receives a copy without the INPUT options titled 名字 and 手机号码, because
                // the CUSTOM result adds them back at the front. The loop walks backwards so
                // removals do not shift indices it still has to visit.
                List<ActivityDisplayOption> editOptions = new ArrayList<>(listOption);
                if (listOption != null) {
                    if (!listOption.isEmpty()) {
                        for (int i = editOptions.size() - 1; i >= 0; i--) {
                            if (!editOptions.isEmpty() && editOptions.get(i).getOptionType() == OptionTypeEnum.INPUT && editOptions.get(i).getTitle().equals("名字")) {
                                editOptions.remove(editOptions.get(i));
                            }
                            if (!editOptions.isEmpty() && editOptions.get(i).getOptionType() == OptionTypeEnum.INPUT && editOptions.get(i).getTitle().equals("手机号码")) {
                                editOptions.remove(editOptions.get(i));
                            }
                        }
                    }
                }
                CircleCustomInfoActivity.startIntentActivity(this, editOptions);
                break;
            default:
                break;
        }
    }

    private void packagingData() {
        // Checks run in order, and the first failure shows a toast and returns with nothing sent.
        // The title check uses the trimmed text, so "春游" with length 2 is rejected.
        if (TextUtils.isEmpty(activityTitle)) {
            ToastUtil.show("请输入活动主题");
            return;
        }
        if (activityTitle.length()<4){
            ToastUtil.show("活动主题最少四个字");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.show("请选择活动开始时间");
            return;
        }
        // End time is only required in the create modes. A start and end at the same minute passes
        // because only a strictly earlier end is rejected.
        if (type==CALENDAR_PUBLISH || type==PUBLISH){
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.show("请选择结束时间");
                return;
            }
            if (endTimeMillis<startTimeMillis){
                ToastUtil.show("结束时间不可以小于开始时间");
                return;
            }
        }
        if (TextUtils.isEmpty(activityPicturePath)) {
            ToastUtil.show("请添加一张图片做为活动海报");
            return;
        }
        if (TextUtils.isEmpty(location) || location.trim().isEmpty()) {
            ToastUtil.show("请选择活动地址");
            return;
        }
        // Member count and cost are checked through their labels' text, not the stored fields.
        if (TextUtils.isEmpty(mTvCircleActivityNumber.getText())) {
            ToastUtil.show("请选择活动人数");
            return;
        }
        if (TextUtils.isEmpty(mTvCircleActivityCost.getText())) {
            ToastUtil.show("请选择付费方式及费用");
            return;
        }
        if (TextUtils.isEmpty(activityIntroduction)) {
            ToastUtil.show("请输入活动介绍");
            return;
        }
        if (linkManList == null || linkManList.size() <= 0) {
            ToastUtil.show("联系方式不能为空");
            return;
        }
        // With no custom options, the required name and phone input options are inserted at
        // positions 0 and 1. They take the optionId of the last same-titled entry in customList.
        if (listOption.size()<=0) {
            ActivityDisplayOption llCircleActivityName = new ActivityDisplayOption();
            llCircleActivityName.setTitle("名字");
            llCircleActivityName.setNecessary(NecessaryEnum.YES);
            llCircleActivityName.setOptionType(OptionTypeEnum.INPUT);
            for (int i = 0; i < customList.size(); i++) {
                if (llCircleActivityName.getTitle().equals(customList.get(i).getTitle())) {
                    llCircleActivityName.setOptionId(customList.get(i).getOptionId());
                }
            }
            ActivityDisplayOption llCircleActivityPhone = new ActivityDisplayOption();
            llCircleActivityPhone.setTitle("手机号码");
            llCircleActivityPhone.setNecessary(NecessaryEnum.YES);
            llCircleActivityPhone.setOptionType(OptionTypeEnum.INPUT);
            for (int i = 0; i < customList.size(); i++) {
                if (llCircleActivityPhone.getTitle().equals(customList.get(i).getTitle())) {
                    llCircleActivityPhone.setOptionId(customList.get(i).getOptionId());
                }
            }
            listOption.add(0, llCircleActivityName);
            listOption.add(1, llCircleActivityPhone);
            mCreateActivityDataBean.setOptionList(listOption);
        }
        // Create path. CALENDAR_PUBLISH marks the activity for calendar sync, forces openAll
        // privacy whatever the radios show, and sets the end time. PUBLISH sends the privacy
        // picked with the radios.
        if (type == PUBLISH || type==CALENDAR_PUBLISH) {
            DialogManager.showLoadingDialogWithMessage("正在创建活动...");
            mCreateActivityDataBean.setStartTime(startTimeMillis);
            if (type==CALENDAR_PUBLISH){
                mCreateActivityDataBean.setSyncCalendar(true);
                joinType = ActivityPrivacyType.openAll.getValue();
                activityPrivacyType = ActivityPrivacyType.openAll;
                mCreateActivityDataBean.setActivityPrivacyType(ActivityPrivacyType.openAll);
                mCreateActivityDataBean.setEndTime(endTimeMillis);

            }else {
                mCreateActivityDataBean.setSyncCalendar(false);
                mCreateActivityDataBean.setActivityPrivacyType(activityPrivacyType);
            }
            mCreateActivityDataBean.setPaymentType(paymentType);
            mCreateActivityDataBean.setCircleId(circleId);
            // Yuan to cents, so 30 becomes 3000.
            mCreateActivityDataBean.setUnitPrice(cost * 100);//单位为分
            mCreateActivityDataBean.setActivityPicture(byteBuffer);
            // The label is matched against enroll_limit entries 0, 1 and 2, in the same order as
            // the three enum values. When the picker was never opened, the value loaded by
            // setEditData is used, which stays null on a fresh create.
            if (enroll_limit!=null){
                if (tv_circle_vip.getText().toString().equals(enroll_limit[0])){
                    mCreateActivityDataBean.setSignUpVipType(ActivitySignUpVipType.ALL_MEMBER);
                }else if (tv_circle_vip.getText().toString().equals(enroll_limit[1])){
                    mCreateActivityDataBean.setSignUpVipType(ActivitySignUpVipType.YGVIP_AND_VIP);
                }else if (tv_circle_vip.getText().toString().equals(enroll_limit[2])){
                    mCreateActivityDataBean.setSignUpVipType(ActivitySignUpVipType.ONLY_VIP);
                }
            }else {
                mCreateActivityDataBean.setSignUpVipType(signUpVipType);
            }
        }
        // Save path. The fields locked in setEditData are resent from their loaded values. The
        // picture is only in the bean if a new image was chosen, because only onActivityResult
        // writes it there.
        if (editType == EDIT || editType == CANENDAR_EDIT) {
            DialogManager.showLoadingDialogWithMessage("正在保存数据...");
            mCreateActivityDataBean.setSignUpVipType(signUpVipType);
            mCreateActivityDataBean.setActivityPrivacyType(activityPrivacyType);
            mCreateActivityDataBean.setPaymentType(paymentType);
            mCreateActivityDataBean.setUnitPrice(cost * 100);//单位为分
            mCreateActivityDataBean.setCostDescription(costDescription);
            mCreateActivityDataBean.setActivityId(activityId);
        }
        // These fields are written for both create and save, after the mode-specific ones above.
        mCreateActivityDataBean.setActivityTitle(activityTitle);
        mCreateActivityDataBean.setLocation(mLocation);
        mCreateActivityDataBean.setMemberCount(memberCount);
        mCreateActivityDataBean.setActivityIntroduction(activityIntroduction);
        // At most one request per mode check. The create and save conditions are tested separately
        // on type and editType.
        if (type == PUBLISH || type==CALENDAR_PUBLISH) {
            run(1835);
        }
        if (editType == EDIT || editType == CANENDAR_EDIT ) {
            run(1832);
        }
    }

    /**
     * Radio-style toggle for privacy. It sets both joinType and activityPrivacyType and swaps the
     * selected icon and the dark and grey text colours between the two options.
     */
    private void changeType(boolean isOpen) {
        Drawable yes = ContextCompat.getDrawable(context, R.drawable.icon_circle_select);
        yes.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
        if (isOpen) {
            joinType = ActivityPrivacyType.openAll.getValue();
            activityPrivacyType = ActivityPrivacyType.openAll;
            mTvCircleActivityJoinWayOpen.setCompoundDrawables(yes, null,
                    null, null);
            Drawable no = ContextCompat.getDrawable(context, R.drawable.icon_unselect);
            no.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityJoinWayCircle.setCompoundDrawables(no, null,
                    null, null);
            mTvCircleActivityJoinWayOpen.setTextColor(Color.parseColor("#333333"));
            mTvCircleActivityJoinWayCircle.setTextColor(Color.parseColor("#999999"));
        } else {
            joinType = ActivityPrivacyType.onlyCircle.getValue();
            activityPrivacyType = ActivityPrivacyType.onlyCircle;
            mTvCircleActivityJoinWayCircle.setCompoundDrawables(yes, null,
                    null, null);
            Drawable no = ContextCompat.getDrawable(context, R.drawable.icon_unselect);
            no.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityJoinWayOpen.setCompoundDrawables(no, null,
                    null, null);
            mTvCircleActivityJoinWayCircle.setTextColor(Color.parseColor("#333333"));
            mTvCircleActivityJoinWayOpen.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Only changes the review radio visuals. The callers set needReview on the request bean
     * themselves.
     */
    private void changedAudited(boolean isOpen) {
        Drawable yes = ContextCompat.getDrawable(context, R.drawable.icon_circle_select);
        yes.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
        if (isOpen) {
            tv_circle_auditing.setCompoundDrawables(yes, null,
                    null, null);
            Drawable no = ContextCompat.getDrawable(context, R.drawable.icon_unselect);
            no.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            tv_circle_no_auditing.setCompoundDrawables(no, null, null, null);
            tv_circle_auditing.setTextColor(Color.parseColor("#333333"));
            tv_circle_no_auditing.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_circle_no_auditing.setCompoundDrawables(yes, null,
                    null, null);
            Drawable no = ContextCompat.getDrawable(context, R.drawable.icon_unselect);
            no.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            tv_circle_auditing.setCompoundDrawables(no, null,
                    null, null);
            tv_circle_no_auditing.setTextColor(Color.parseColor("#333333"));
            tv_circle_auditing.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Dialog显示图片选择项
     */
    private void openImage() {
        // The album choice opens the crop screen with request code ALBUM. For the camera choice
        // without permission, PermissionGen is asked with code 200 and the callback returns false;
        // openCameraSucess then dismisses mMyDialog itself once permission is granted.
        mMyDialog = DialogManager.showImageChoiceDialog(this, click -> {
            if (click == DialogManager.CLICK.ALBUM) {
                Intent intent = new Intent(CircleActivityPublishActivity.this, ClipAlbumActivity.class);
                startActivityForResult(intent, ALBUM);
            } else if (click == DialogManager.CLICK.CAMERA) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionGen.needPermission(this, 200, Manifest.permission.CAMERA);
                    return false;
                }
                showCamera();
            }
            return true;
        });
    }

    /**
     * 开启相机(权限)
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        mMyDialog.dismiss();
        showCamera();
    }

    /**
     * 开启相机(失败)
     */
    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_camera);
    }

    /**
     * 显示相机
     */
    private void showCamera() {
        // Only continues when some app can handle the capture intent. The FileProvider authority
        // is the package name plus ".fileprovider", which must match the provider declared for
        // this app.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            mTmpFile = createFile(getApplicationContext());
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTmpFile));
            startActivityForResult(captureIntent, CAMERA);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result, for every request code, leaves all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ALBUM:
                if (data != null) {
                    // The crop screen returns encoded image bytes under "bitmap". They are
                    // decoded, written as a quality-100 JPEG to temp.jpg in external storage, and
                    // then passed through MyBitmapUtils to get the display path and the upload
                    // buffer.
                    byte[] res = data.getByteArrayExtra("bitmap");
                    Bitmap bm = BitmapFactory.decodeByteArray(res, 0, res.length);
                    try {
                        File photo = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                        // An existing temp.jpg is deleted and re-referenced so the stream writes a
                        // fresh file.
                        if (photo.exists()) {
                            photo.delete();
                            photo = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                        }
                        FileOutputStream fos = new FileOutputStream(photo);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 把数据写入文件
                        bos.close();
                        activityPicturePath = photo.getAbsolutePath();
                        activityPicturePath = MyBitmapUtils.getDiskBitmapNew(this, activityPicturePath);
                        byteBuffer = MyBitmapUtils.image2byte(activityPicturePath);
                        GlideImageUtil.LoadNoCache(this, mIvCircleActivityAddPic, activityPicturePath);
                        // Storing the buffer here lets the edit path send the new picture, because
                        // the save branch of packagingData does not set it.
                        mCreateActivityDataBean.setActivityPicture(byteBuffer);
                    } catch (IOException e) {
                        log.error(e.getMessage(), e);
                    }
                }
                break;
            case CAMERA:
                // The camera app has already written to mTmpFile, so only its path is needed.
                if (mTmpFile != null) {
                    activityPicturePath = mTmpFile.getAbsolutePath();
                    activityPicturePath = MyBitmapUtils.getDiskBitmapNew(this, activityPicturePath);
                    byteBuffer = MyBitmapUtils.image2byte(activityPicturePath);
                    GlideImageUtil.LoadNoCache(this, mIvCircleActivityAddPic, activityPicturePath);
                    mCreateActivityDataBean.setActivityPicture(byteBuffer);
                }
                break;
            case CONTACT:   //联系人
                if (data != null) {
                    // The contact editor returns the full list under "msgList". It replaces
                    // linkManList and the request-bean copy, and the label shows edited or not
                    // edited.
                    linkManList = (List<ActivityLinkMan>) data.getSerializableExtra("msgList");
                    mCreateActivityDataBean.setLinkManList(linkManList);
                    tv_circle_contact_msg.setText((linkManList == null || linkManList.isEmpty()) ? R.string.text_circle_not_edit : R.string.text_circle_already_edit);
                    tv_circle_contact_msg.setTextColor((linkManList == null || linkManList.isEmpty()) ? ContextCompat.getColor(this, R.color.color_bbbbbb) : ContextCompat.getColor(this, R.color.font_333333));
                }
                break;

            case INTRODUCE://活动介绍
                if (data != null) {
                    // The introduction HTML arrives under "msg". An empty value resets the label
                    // to not edited.
                    activityIntroduction = data.getExtras().getString("msg");
                    mCreateActivityDataBean.setActivityIntroduction(activityIntroduction);
                    tv_circle_introduce_msg.setText(TextUtils.isEmpty(activityIntroduction) ? R.string.text_circle_not_edit : R.string.text_circle_already_edit);
                    tv_circle_introduce_msg.setTextColor(!TextUtils.isEmpty(activityIntroduction) ? ContextCompat.getColor(this, R.color.font_333333) : ContextCompat.getColor(this, R.color.color_bbbbbb));
                }
                break;
            case CUSTOM://自定义信息
                // The editor's list comes back without name and phone. Both are rebuilt as
                // required inputs and placed at the front, reusing matching optionIds from
                // customList.
                listOption = (List<ActivityDisplayOption>) data.getSerializableExtra("optionList");
                ActivityDisplayOption llCircleActivityName = new ActivityDisplayOption();
                llCircleActivityName.setTitle("名字");
                llCircleActivityName.setNecessary(NecessaryEnum.YES);
                llCircleActivityName.setOptionType(OptionTypeEnum.INPUT);
                for (int i = 0; i < customList.size(); i++) {
                    if (llCircleActivityName.getTitle().equals(customList.get(i).getTitle())) {
                        llCircleActivityName.setOptionId(customList.get(i).getOptionId());
                    }
                }
                ActivityDisplayOption llCircleActivityPhone = new ActivityDisplayOption();
                llCircleActivityPhone.setTitle("手机号码");
                llCircleActivityPhone.setNecessary(NecessaryEnum.YES);
                llCircleActivityPhone.setOptionType(OptionTypeEnum.INPUT);
                for (int i = 0; i < customList.size(); i++) {
                    if (llCircleActivityPhone.getTitle().equals(customList.get(i).getTitle())) {
                        llCircleActivityPhone.setOptionId(customList.get(i).getOptionId());
                    }
                }
                listOption.add(0, llCircleActivityName);
                listOption.add(1, llCircleActivityPhone);
                // Unlike setEditData, this label has no prefix and starts at index 0. For example,
                // returned [年龄 optional] gives "*名字，*手机号码，年龄".
                StringBuilder need = new StringBuilder();
                if (listOption != null) {
                    mCreateActivityDataBean.setOptionList(listOption);
                    if (!listOption.isEmpty()) {
                        for (int i = 0; i < listOption.size(); i++) {
                            if (listOption.get(i).getNecessary() == NecessaryEnum.YES) {
                                need.append("*").append(listOption.get(i).getTitle()).append("，");
                            } else {
                                need.append(listOption.get(i).getTitle()).append("，");
                            }
                        }
                    }
                }
                tv_custom_title.setText(need.substring(0, need.length() - 1));
                break;
            case REQUEST_SEARCH_LOCATION:
                setParamLocation();
                break;
        }
    }

    private void setParamLocation() {
        // Reads the address and coordinates that the location search screen leaves in shared
        // preferences. When a detail part exists, mLocation and location both get
        // "address&detail", while only the address is displayed.
        String address = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS);
        String latitude = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
        String longitude = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
        String detailAddress = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS_DETAIL);
        mLocation.setLongitude(longitude);
        mLocation.setLatitude(latitude);
        mLocation.setLocation(TextUtils.isEmpty(detailAddress) ? address : address + "&" + detailAddress);
        location=TextUtils.isEmpty(detailAddress) ? address : address + "&" + detailAddress;
        // If the address or either coordinate is empty, the label is not changed and
        // CityUtil.checkLocationNull is asked to handle the missing location.
        if (!StringUtils.isEmpty(address) && !StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
            mTvCircleActivityLocation.setText(address);
        } else {//定位失败并且本地没有存储，需要重新定位
            CityUtil.checkLocationNull(this);
            GLog.d("log", "setParamLocation2: " + SharedPreferencesManager.getStringByKey(app, "city_address"));
        }
    }

    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        IntentUtils.toSearchLocationActivity(((Activity)context),REQUEST_SEARCH_LOCATION);
    }

    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        CityUtil.checkLocationNull(this);
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                AndroidUtils.startAppSettings((Activity) context);
            }
        }, R.string.tips_fail_open_location, R.string.go_setting, R.string.cancel, R.string.permission_aplay);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus so no further events reach a destroyed screen. shutdown lets
        // an already queued download finish, but accepts no new ones.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        downloadExecutor.shutdown();
    }

    /**
     * Fetches an image from a URL on downloadExecutor and posts the Bitmap to the main thread.
     * There it is saved as temp.jpg and turned into activityPicturePath and byteBuffer. It does
     * not update the ImageView or mCreateActivityDataBean; packagingData copies byteBuffer in the
     * create path.
     */
    private class DownImage {
        private final String imageUrl;

        DownImage(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        void execute() {
            downloadExecutor.execute(() -> {
                Bitmap bitmap = AndroidUtils.getHttpImg(imageUrl);
                mainHandler.post(() -> onImageDownloaded(bitmap));
            });
        }

        private void onImageDownloaded(Bitmap bm) {
            // A failed download leaves the previous picture fields unchanged.
            if (bm == null) {
                log.error("Failed to download image from: {}", imageUrl);
                return;
            }
            File photo = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            if (photo.exists()) {
                photo.delete();
                photo = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            }
            // If writing fails, the error is logged but the path and buffer are still derived from
            // temp.jpg.
            try {
                FileOutputStream fos = new FileOutputStream(photo);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件
                fos.flush();
                fos.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
            activityPicturePath = photo.getAbsolutePath();
            activityPicturePath = MyBitmapUtils.getDiskBitmapNew(CircleActivityPublishActivity.this, activityPicturePath);
            byteBuffer = MyBitmapUtils.image2byte(activityPicturePath);
        }
    }

}
