/*
 * Loads a member's profile by member id, shows it as editable rows (portrait, nickname, gender,
 * age, handicap, location, hometown, golf years, industry, plus a club row when selectType is 2),
 * and saves the edits before moving to the second step. Action code 1700 is fetched in
 * doDataConnection, and its result reaches doProcessData, which hands the detail to setData;
 * setData mirrors it into userInfoParam. Each picker callback writes the new value into
 * userInfoParam with a matching edit flag, often also into userDetail and the row text, then calls
 * checkEnabled to gate both next buttons. Pressing next runs USER_EDIT_INFO; on its result every
 * flagged field is either committed or rolled back, and only a result with a positive member id
 * opens the second step and finishes this page.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.SingleLineActivity;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.SelectClubWindows;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.GetImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.OnSelectDataListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.ralvevo.haoqiu.widget.view.DatePickerDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.ProvinceDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 完善信息
 */

public class PerfectInformationFirstStepActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener, OnSelectDataListener {

    /**
     * Back arrow, title and the title bar's right text, which initView labels as a second next
     * button.
     */
    protected ImageView iv_back;
    protected TextView tv_title, titlebar_right_btn;

    private TextView tv_portrait_tip;
    private CircleImageView iv_header_image;
    private RelativeLayout rl_nick_name;
    private TextView tv_nick_name;
    private RelativeLayout rl_sex;
    private TextView tv_sex;
    private RelativeLayout rl_age;
    private TextView tv_age;
    private RelativeLayout rl_handicap;
    private TextView tv_handicap;
    private RelativeLayout rl_location;
    private TextView tv_location;
    private RelativeLayout rl_hometown;
    private TextView tv_hometown;
    private RelativeLayout rl_age_ball;
    private TextView tv_age_ball;
    private RelativeLayout rl_industy;
    private EditText tv_industy;
    private RelativeLayout rl_court;
    private TextView tv_court;
    private ImageView iv_club_name_tip;
    private Button btn_next_step;


    /**
     * Club name taken from the SELECT_CLUB_NAME extra in onNewIntent; empty when the new intent
     * has no extras.
     */
    protected String data_extra;

    /**
     * Cropped camera portrait kept from request 13; it is shown in the header and compressed into
     * the upload payload.
     */
    private Bitmap head_image;
    /**
     * Action code for the save request; it is passed to run and matched in both doDataConnection
     * and doProcessData.
     */
    private static final int USER_EDIT_INFO = 2001;
    /**
     * Codes handed to the selection dialogs and echoed back as action. Sex, handicap and golf
     * years return through onSelectNum(int, int[]); location and hometown return through
     * onSelectNum(int, String[]).
     */
    private static final int SELECT_SEX = 1;
    private static final int SELECT_HANDICAP = 2;
    private static final int SELECT_LOCATION = 3;
    private static final int SELECT_HOMETOWN = 4;
    private static final int SELECT_AGE_BALL = 5;
    /**
     * Labels from R.array.gender, reloaded on each sex-row click; onSelectNum indexes it with the
     * picked position.
     */
    protected String[] gender_limit = null;// 性别
    protected String gender = "";//性别
    protected boolean isEdit = false;
    /**
     * Handicap labels "0" through "50", rebuilt on each handicap-row click.
     */
    private String[] handicap_limit = null;//差点
    /**
     * Province and city split from the stored location when the row is opened; they seed the
     * dialog and tell onSelectNum whether the pick changed anything.
     */
    private String province = "";
    private String city = "";
    /**
     * Same role as province and city, but for the hometown row.
     */
    private String home_province = "";//家乡省
    private String home_city = "";//家乡市
    /**
     * Golf-years labels "1年" through "30年", rebuilt on each click of that row.
     */
    private String[] age_ball = null;//球龄
    /**
     * Server copy of the profile, null until the 1700 result arrives; checkEnabled does nothing
     * while it is null.
     */
    private UserDetail userDetail;
    /**
     * Pending save payload, created only in setData; each edited field in it carries a flag that
     * doProcessData reads after the save.
     */
    private UserInfoParam userInfoParam;
    /**
     * Sends "notify_topic_adapter" broadcasts after a saved nickname or portrait.
     */
    private LocalBroadcastManager localBroadcastManager;//本地广播监听用户信息是否更改
    /**
     * Comes from the "memberId" extra; getInt gives 0 when the key is absent.
     */
    private int memberId;//会员Id

    /**
     * Starts the page without a select type, so selectType stays 0 and the club row is hidden.
     */
    public static void startIntentActivity(Activity activity, int memberId) {
        Intent intent = new Intent(activity, PerfectInformationFirstStepActivity.class);
        intent.putExtra("memberId", memberId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到高尔夫球会VIP 完善资料
     *
     * @param activity
     * @param memberId
     * @param selectType 2:golf vip
     */
    public static void startIntentActivity(Activity activity, int memberId, int selectType) {
        // selectType 2 shows the club row and adds the club text to the checks in checkEnabled.
        Intent intent = new Intent(activity, PerfectInformationFirstStepActivity.class);
        intent.putExtra(SELECT_TYPE, selectType);
        intent.putExtra("memberId", memberId);
        activity.startActivity(intent);
    }

    /**
     * Extra key for the club name, read back in onNewIntent.
     */
    private static final String SELECT_CLUB_NAME = "selectClubName";
    /**
     * Extra key for the page mode; a selectType of 0 means the plain flow without the club row.
     */
    private static final String SELECT_TYPE = "selectType";
    private int selectType = 0;

    /**
     * Starts with only a club name; the bundle has no memberId, so getIntentData resolves it to 0.
     */
    public static void startIntentActivity(Activity activity, String club_name) {
        Intent intent = new Intent(activity, PerfectInformationFirstStepActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SELECT_CLUB_NAME, club_name);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before initView because initView reads selectType. Views are
        // bound before listeners are attached, and the fetch starts last so its result lands on
        // views that are already bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_infomation);
        getIntentData();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        initView();
        initListener();
        run(1700);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below return this new intent instead of the
        // launching one.
        setIntent(intent);
        // A null club string takes the "" branch below, so the court row is cleared rather than
        // failing.
        data_extra = getIntent().getExtras() != null ? getIntent().getExtras().getString(SELECT_CLUB_NAME) : "";
        try {
            // A string that does not parse as a URI lands in the catch block. In that case
            // the path is taken with the more lenient Uri parser and the button state is rechecked.
            tv_court.setText(data_extra != null ? new URI(data_extra).getPath() : "");
            checkEnabled();
        } catch (URISyntaxException e) {
            iv_back = (ImageView) findViewById(R.id.back);
            tv_court.setText(Uri.parse(data_extra).getPath());
            checkEnabled();
        }
    }

    /**
     * Reads the page mode and member id from the launching intent.
     */
    private void getIntentData() {
        // Without the SELECT_TYPE extra, getInt returns 0, which keeps the non-VIP checks.
        selectType = getIntent().getExtras() != null ? getIntent().getExtras().getInt(SELECT_TYPE) : 0;
        // Each starter in this file adds at least one extra, so the bundle exists when launched
        // through them.
        memberId = getIntent().getExtras().getInt("memberId");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Binds every row's container and value view by id; the containers receive clicks and the
        // value views are what checkEnabled inspects.
        iv_back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        titlebar_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);

        this.tv_portrait_tip = (TextView) findViewById(R.id.tv_portrait_tip);
        this.iv_header_image = (CircleImageView) findViewById(R.id.iv_header_image);
        this.rl_nick_name = (RelativeLayout) findViewById(R.id.rl_nick_name);
        this.tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        this.rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        this.tv_sex = (TextView) findViewById(R.id.tv_sexs);
        this.rl_age = (RelativeLayout) findViewById(R.id.rl_age);
        this.tv_age = (TextView) findViewById(R.id.tv_age);
        this.rl_handicap = (RelativeLayout) findViewById(R.id.rl_handicap);
        this.tv_handicap = (TextView) findViewById(R.id.tv_handicap);
        this.rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        this.tv_location = (TextView) findViewById(R.id.tv_location);
        this.rl_hometown = (RelativeLayout) findViewById(R.id.rl_hometown);
        this.tv_hometown = (TextView) findViewById(R.id.tv_hometown);
        this.rl_age_ball = (RelativeLayout) findViewById(R.id.rl_age_ball);
        this.tv_age_ball = (TextView) findViewById(R.id.tv_age_ball);
        this.rl_industy = (RelativeLayout) findViewById(R.id.rl_industy);
        this.tv_industy = (EditText) findViewById(R.id.tv_industy);
        this.rl_court = (RelativeLayout) findViewById(R.id.rl_court);
        this.tv_court = (TextView) findViewById(R.id.tv_court);
        this.iv_club_name_tip = (ImageView) findViewById(R.id.iv_club_name_tip);
        this.btn_next_step = (Button) findViewById(R.id.btn_next_step);

        // The court row is visible only in VIP mode (selectType 2); elsewhere it stays GONE and
        // checkEnabled ignores it.
        rl_court.setVisibility(selectType == 2 ? View.VISIBLE : View.GONE);
        tv_title.setText(R.string.text_perfect_data_title);
        iv_back.setVisibility(View.VISIBLE);
        // The title bar's right text is made visible as a second "next" control; onClick routes it
        // to the same save as btn_next_step.
        titlebar_right_btn.setText(R.string.next_step);
        titlebar_right_btn.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化数据
     *
     * @param userDetail
     */
    private void setData(UserDetail userDetail) {
        // An empty portrait URL shows the tip and a placeholder shape. checkEnabled treats a
        // visible tip as "no portrait", which keeps next disabled until an image is picked.
        if (StringUtils.isEmpty(userDetail.getHead_image())) {
            tv_portrait_tip.setVisibility(View.VISIBLE);
            this.iv_header_image.setImageResource(R.drawable.shape_round_portrait_bg);
        } else {
            tv_portrait_tip.setVisibility(View.GONE);
            // A remote portrait is loaded into the circle view, with default_yungao as the
            // placeholder.
            MyBitmapUtils.getBitmapUtils(this.getApplicationContext(), true, R.mipmap.default_yungao).display(this.iv_header_image, userDetail.getHead_image());
        }

        this.tv_nick_name.setText(userDetail.getNick_name());
        // Age is derived from the birthday, and an age above 100 is shown blank; for example, a
        // computed 120 displays "". A missing birthday leaves the row untouched.
        if (!StringUtils.isEmpty(userDetail.getBirthday())) {
            int ages = DateUtil.getAge(userDetail.getBirthday());
            tv_age.setText(ages > 100 ? "" : (ages + ""));
        }
        // Gender code 0 maps to text_sex_l and 1 to text_sex_m; any other code shows blank, and a
        // blank sex row disables next.
        if (userDetail.getGender() == 0) {
            tv_sex.setText(getResources().getString(R.string.text_sex_l));
        } else if (userDetail.getGender() == 1) {
            tv_sex.setText(getResources().getString(R.string.text_sex_m));
        } else {
            tv_sex.setText("");
        }
        // Handicaps above -100 are shown as numbers, for example 18 becomes "18"; -100 or lower
        // shows blank.
        if (userDetail.getHandicap() > -100) {
            this.tv_handicap.setText(String.valueOf(userDetail.getHandicap()));
        } else {
            this.tv_handicap.setText("");
        }

        // Golf years above 0 display with a 年 suffix, for example 5 becomes "5年". Zero shows
        // blank, which fails checkEnabled.
        if (userDetail.getGolfPlayYear() > 0) {
            this.tv_age_ball.setText(userDetail.getGolfPlayYear() + "年");
        } else {
            this.tv_age_ball.setText("");
        }
        this.tv_court.setText(userDetail.getCourseName());
        this.tv_location.setText(userDetail.getLocation());
        this.tv_hometown.setText(userDetail.getHome_twon());
        this.tv_industy.setText(userDetail.getIndustry());


        /**
         * 设置用户临时数据
         */
        userInfoParam = new UserInfoParam();
        // userInfoParam is rebuilt on every load and seeded from the fetched detail, so a save
        // sends unchanged fields with their loaded values.
        userInfoParam.setSession_id(UserManager.getSessionId(this));
        // 生日
        userInfoParam.setBirthday(userDetail.getBirthday());
        // 个性签名
        userInfoParam.setSignature(userDetail.getSignature());

        userInfoParam.setHandicap(userDetail.getHandicap());
        userInfoParam.setNick_name(userDetail.getNick_name());
        // 所在位置
        userInfoParam.setLocation(userDetail.getLocation());
        // 性别
        userInfoParam.setGender(userDetail.getGender());
        // 个人标签
        userInfoParam.setPersonal_tag(userDetail.getPersonal_tag());
        // 公司
        userInfoParam.setCompany(userDetail.getCompany());
        // 职位
        userInfoParam.setJop(userDetail.getJop());
        // 大学
        userInfoParam.setUniversity(userDetail.getUniversity());
        // 专业
        userInfoParam.setSpecialty(userDetail.getSpecialty());

        // Hometown, industry, golf years and course name are copied too, since the second half of
        // the form edits them.
        userInfoParam.setHometown(userDetail.getHome_twon());

        userInfoParam.setIndusty(userDetail.getIndustry());

        userInfoParam.setGolfPlayYear(userDetail.getGolfPlayYear());

        userInfoParam.setCourseName(userDetail.getCourseName());

        // The buttons are evaluated once the loaded values are on screen.
        checkEnabled();
    }

    /**
     * @return true 显示俱乐部名称
     */
    private boolean isVipGrad() {
        // True only for selectType 2, the mode that shows and requires the club row.
        return selectType == 2;
    }

    /**
     * 监听按钮是否可用
     */
    private void checkEnabled() {
        // Before the profile loads, nothing is changed, so the buttons keep their layout state.
        if (userDetail != null) {
            if (isVipGrad()) {
                // VIP rule: the nickname is taken from userDetail and the other fields from the
                // on-screen text. A handicap below -100 blocks. A missing server portrait blocks
                // only while the tip is visible, so a newly picked image (tip GONE) passes. The
                // club text must also be non-empty.
                if (TextUtils.isEmpty(userDetail.getNick_name()) || TextUtils.isEmpty(tv_sex.getText().toString())
                        || userDetail.getHandicap() < -100 || TextUtils.isEmpty(tv_location.getText().toString()) || TextUtils.isEmpty(tv_hometown.getText().toString()) || TextUtils.isEmpty(tv_age_ball.getText().toString())
                        || TextUtils.isEmpty(tv_industy.getText().toString())
                        || (StringUtils.isEmpty(userDetail.getHead_image()) && tv_portrait_tip.getVisibility() != View.GONE)
                        || TextUtils.isEmpty(tv_court.getText().toString())) {
                    // The disabled look is a gray background and gray title text; both controls
                    // are disabled together so neither can start a save.
                    btn_next_step.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_radius_gray));
                    titlebar_right_btn.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                    btn_next_step.setEnabled(false);
                    titlebar_right_btn.setEnabled(false);
                } else {
                    // All requirements are met, so both controls get the blue look and accept
                    // clicks.
                    btn_next_step.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_radius_blue));
                    titlebar_right_btn.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    btn_next_step.setEnabled(true);
                    titlebar_right_btn.setEnabled(true);
                }
            } else {
                // Same checks as the VIP branch, but without the club row.
                if (TextUtils.isEmpty(userDetail.getNick_name()) || TextUtils.isEmpty(tv_sex.getText().toString())
                        || userDetail.getHandicap() < -100 || TextUtils.isEmpty(tv_location.getText().toString()) || TextUtils.isEmpty(tv_hometown.getText().toString()) || TextUtils.isEmpty(tv_age_ball.getText().toString())
                        || TextUtils.isEmpty(tv_industy.getText().toString())
                        || (StringUtils.isEmpty(userDetail.getHead_image()) && tv_portrait_tip.getVisibility() != View.GONE)) {
                    btn_next_step.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_radius_gray));
                    titlebar_right_btn.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                    btn_next_step.setEnabled(false);
                    titlebar_right_btn.setEnabled(false);
                } else {
                    btn_next_step.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_radius_blue));
                    titlebar_right_btn.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    btn_next_step.setEnabled(true);
                    titlebar_right_btn.setEnabled(true);
                }
            }
        }

    }


    /**
     * 监听
     */
    private void initListener() {
        // One click handler serves every row and button; onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        titlebar_right_btn.setOnClickListener(this);
        iv_header_image.setOnClickListener(this);
        rl_nick_name.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_handicap.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_hometown.setOnClickListener(this);
        rl_age_ball.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        rl_court.setOnClickListener(this);
        iv_club_name_tip.setOnClickListener(this);
        // Pressing the keyboard action with a non-empty industry rechecks the buttons. Returning
        // false leaves the keyboard's default handling in place.
        tv_industy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                if (!TextUtils.isEmpty(view.getText().toString())) {
                    checkEnabled();
                }
                return false;
            }
        });
        // Also recheck on every keystroke, so clearing the industry disables next at once.
        tv_industy.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The edited industry is copied into userInfoParam and the edit flag is set, so the
            // after-save block that depends on that flag runs for typed changes.
            if (!TextUtils.isEmpty(editable)) {
                // Until the profile has loaded, userInfoParam is null and typed text is not
                // recorded; only the buttons are rechecked.
                if (userInfoParam != null) {
                    userInfoParam.setIndusty(editable.toString());
                    userInfoParam.setEdit_industy(true);
                }
                // Both branches recheck the buttons, because an emptied box has to disable next.
                checkEnabled();
            } else {
                checkEnabled();
            }
        }
    };

    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        // Stays null for an unmatched action, or when the save is skipped for lack of a session.
        Object resultJson = null;
        switch (action) {
            case 1700:
                // Fetches the profile for memberId using the current session; doProcessData
                // receives it under the same action.
                resultJson = UserService.getUserDetail(UserManager.getSessionId(this), memberId);
                break;
            case USER_EDIT_INFO:
                // With no session the save is not sent; the login page opens instead and the
                // result stays null.
                if (!StringUtils.isEmpty(UserManager.getSessionId(getApplicationContext()))) {
                    resultJson = UserService.editUserInfo(userInfoParam);
                } else {
                    startActivity(new Intent(PerfectInformationFirstStepActivity.this, LoginActivity.class));
                }
                break;
        }
        return resultJson;
    }

    @Override
    public void doProcessData(int action, Object... param) {
        //是否允许用户修改
        isEdit = true;
        // The age row is disabled while its date picker is open, and any finished request turns it
        // back on.
        rl_age.setEnabled(true);
        switch (action) {
            case 1700:
                // The result object is read from param[1].
                userDetail = (UserDetail) param[1];
                // An unknown member shows a toast and stops, leaving the rows empty and the
                // buttons unchanged.
                if (userDetail == null) {
                    ToastUtil.show(getResources().getString(R.string.text_not_esist_member));
                    return;
                }
                // Saves the member's location under LOCAL_LOCATION before the rows are filled.
                SharedPreferencesManager.saveStringByKey(context, "LOCAL_LOCATION", userDetail.getLocation()); //保存用户所在地

                if (userDetail != null) {
                    setData(userDetail);
                }
                break;
            case USER_EDIT_INFO:
                // One broadcast intent is shared by the nickname and portrait blocks, and each
                // adds its own extras before sending.
                Intent intent_local = new Intent("notify_topic_adapter");
                // The save result is read as a Login from param[1].
                Login user = (Login) param[1];

                // A save counts as successful only when a Login comes back with a member id above
                // 0.
                boolean isLogin = user != null && user.getMember_id() > 0;
                // Pattern for each field below: clear the flag first. On success, copy the value
                // into userDetail, preferences and the row. Otherwise, copy userDetail's value
                // back into userInfoParam.
                if (userInfoParam.isEdit_gender()) {
                    userInfoParam.setEdit_gender(false);
                    if (isLogin) {
                        userDetail.setGender(userInfoParam.getGender());
                        SharedPreferencesManager.saveIntByKey(this, "member_gender", userInfoParam.getGender());
                        // The row text comes from StringUtils.getGenderStr rather than the string
                        // resources that setData uses.
                        tv_sex.setText(StringUtils.getGenderStr(this, String.valueOf(userInfoParam.getGender())));
                    } else {
                        userInfoParam.setGender(userDetail.getGender());
                    }
                }

                if (userInfoParam.isEdit_birthday()) {
                    userInfoParam.setEdit_birthday(false);
                    if (isLogin) {
                        userDetail.setBirthday(userInfoParam.getBirthday());
                        // Same rule as setData: a computed age above 100 is shown blank.
                        int ages = DateUtil.getAge(userInfoParam.getBirthday());
                        tv_age.setText(ages > 100 ? "" : (ages + ""));
                    } else {
                        userInfoParam.setBirthday(userDetail.getBirthday());
                    }
                }
                // The new nickname is stored as both display and nick name, in userDetail and in
                // preferences, and is broadcast. A failed save restores it from the display name.
                if (userInfoParam.isEdit_nick_name()) {
                    userInfoParam.setEdit_nick_name(false);
                    if (isLogin) {
                        userDetail.setDisplay_name(userInfoParam.getNick_name());
                        userDetail.setNick_name(userInfoParam.getNick_name());
                        SharedPreferencesManager.saveStringByKey(this, "display_name", userInfoParam.getNick_name());
                        SharedPreferencesManager.saveStringByKey(this, "nick_name", userInfoParam.getNick_name());

                        tv_nick_name.setText(userInfoParam.getNick_name());
                        intent_local.putExtra("edit_nick_name", true);
                        intent_local.putExtra("nick_name", userInfoParam.getNick_name());
                        localBroadcastManager.sendBroadcast(intent_local);
                    } else {
                        userInfoParam.setNick_name(userDetail.getDisplay_name());
                    }
                }

                // A saved handicap of -100 or lower is shown blank, matching setData.
                if (userInfoParam.isEdit_handicap()) {
                    userInfoParam.setEdit_handicap(false);
                    if (isLogin) {
                        userDetail.setHandicap(userInfoParam.getHandicap());
                        if (userInfoParam.getHandicap() > -100) {
                            tv_handicap.setText(String.valueOf(userInfoParam.getHandicap()));
                        } else {
                            tv_handicap.setText("");
                        }
                    } else {
                        userInfoParam.setHandicap(userDetail.getHandicap());
                    }
                }

                // Location saved successfully: userDetail and the location row take the new value.
                if (userInfoParam.isEdit_location()) {
                    userInfoParam.setEdit_location(false);
                    if (isLogin) {
                        userDetail.setLocation(userInfoParam.getLocation());
                        tv_location.setText(userInfoParam.getLocation());
                    } else {
                        userInfoParam.setLocation(userDetail.getLocation());
                    }
                }
                // Hometown saved successfully: userDetail and the hometown row take the new value.
                if (userInfoParam.isEdit_hometown()) {
                    userInfoParam.setEdit_hometown(false);
                    if (isLogin) {
                        userDetail.setHome_twon(userInfoParam.getHometown());
                        tv_hometown.setText(userInfoParam.getHometown());
                    } else {
                        userInfoParam.setHometown(userDetail.getHome_twon());
                    }
                }

                // The portrait is handled only on success. The server's head_image URL replaces
                // the local data. An empty URL shows the tip again, so checkEnabled blocks next
                // until another image is chosen.
                if (userInfoParam.isEdit_head_image_data()) {
                    userInfoParam.setEdit_head_image_data(false);
                    if (isLogin) {
                        String image = user.getHead_image();
                        // 数据回调后，图片是否存在
                        if (!StringUtils.isEmpty(image)) {
                            tv_portrait_tip.setVisibility(View.VISIBLE);
                            SharedPreferencesManager.saveStringByKey(this, "head_image", image);
                            // Clearing the Base64 payload stops the next save from uploading the
                            // same image again.
                            userInfoParam.setHead_image_data("");
                            userDetail.setHead_image(image);
                            SharedPreferencesManager.saveStringByKey(this, "head_image", image);
                            tv_portrait_tip.setVisibility(View.GONE);
                            intent_local.putExtra("edit_head_image", true);
                            intent_local.putExtra("head_image", image);
                            localBroadcastManager.sendBroadcast(intent_local);
                        } else {
                            tv_portrait_tip.setVisibility(View.VISIBLE);
                            userInfoParam.setHead_image_data("");
                        }
                    }
                }

                // Industry saved successfully: userDetail and the box take the new value.
                if (userInfoParam.isEdit_industy()) {
                    userInfoParam.setEdit_industy(false);
                    if (isLogin) {
                        userDetail.setIndustry(userInfoParam.getIndusty());
                        tv_industy.setText(userInfoParam.getIndusty());
                    } else {
                        // The box still shows the typed industry, so it is sent again next time.
                        userInfoParam.setEdit_industy(true);
                    }
                }

                // The second step is opened only when isLogin is true. This page then finishes,
                // so it does not stay on the back stack.
                if (isLogin) {
                    // The updated userDetail is handed to the second step.
                    PerfectInformationSecondStepActivity.startIntentActivity(this, userDetail);
                    finish();
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Each row opens its own picker; the value comes back in onSelectNum or onActivityResult,
        // which updates userInfoParam and rechecks the buttons.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both next controls start the USER_EDIT_INFO save.
            case R.id.btn_next_step://下一步
            case R.id.titlebar_right_btn:
                run(USER_EDIT_INFO);
                break;
            case R.id.iv_club_name_tip://球场提示
                // The club tip icon opens a popup anchored above it.
                SelectClubWindows clubWindows = new SelectClubWindows(this);
                clubWindows.showAsDropUp(iv_club_name_tip);
                break;
            case R.id.iv_header_image://选择头像
                // The image choice is asynchronous, so this recheck sees the state from before the
                // pick; the real update happens in onActivityResult.
                getBitmap();
                checkEnabled();
                break;
            case R.id.rl_nick_name://选择昵称
                // The row stays disabled until the editor returns; request code 1 in
                // onActivityResult turns it back on and reads the text from the "content" extra.
                rl_nick_name.setEnabled(false);
                SingleLineActivity.startIntentActivityForResult((Activity) context, true, false, true, "text", 12, 1,
                        getResources().getString(R.string.text_coach_name), getResources().getString(R.string.text_coach_name), tv_nick_name.getText().toString());
                checkEnabled();
                break;
            case R.id.rl_sex://选择性别
                // Preselects the label that matches the current gender code; if no label matches,
                // index 0 is kept.
                gender_limit = getResources().getStringArray(R.array.gender);
                gender = StringUtils.getGenderStr(this, userInfoParam.getGender() + "");
                int choseSelected = 0;
                for (int i = 0; i < gender_limit.length; i++) {
                    if (gender.equals(gender_limit[i])) {
                        choseSelected = i;
                    }
                }
                showNumSelectDialog(gender_limit, SELECT_SEX, choseSelected, rl_sex);
                break;
            case R.id.rl_age:
                // The row is disabled while the picker is open, and turned back on by a selection,
                // a cancel, or any request result.
                rl_age.setEnabled(false);
                DatePickerDialog picker = new DatePickerDialog(this);
                // With no birthday yet, the picker opens on 1980-01-01.
                picker.setDefaultDate(StringUtils.isEmpty(userInfoParam.getBirthday()) ? "1980-01-01" : userInfoParam.getBirthday());
                picker.setOnDateSelectListener(new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        rl_age.setEnabled(true);
                        // Only a different date sets the birthday edit flag. Picking the same date
                        // just redisplays the age, using the above-100 blank rule.
                        if (!date.equals(userInfoParam.getBirthday())) {
                            userInfoParam.setEdit_birthday(true);
                            userInfoParam.setBirthday(date);

                            int age = DateUtil.getAge(userInfoParam.getBirthday());
                            tv_age.setText(String.valueOf(age));
                        } else {
                            int age = DateUtil.getAge(date);
                            tv_age.setText(age > 100 ? "" : (age + ""));
                        }

                        checkEnabled();
                    }
                });

                picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancelled picker re-enables the row without touching any data.
                        rl_age.setEnabled(true);
                    }
                });
                picker.show();
                break;
            case R.id.rl_handicap://选择差点
                // Builds 51 labels, "0" to "50", so that index i holds the text of i.
                handicap_limit = new String[51];
                handicap_limit[0] = String.valueOf(0);
                for (int i = 0; i < 51; i++) {
                    handicap_limit[i] = i + "";
                }
                int handicapIndex = 0;
                // Preselects the handicap's own index; for example, 18 selects "18". A handicap
                // outside 0..50 leaves index 0.
                for (int i = 0; i < handicap_limit.length; i++) {
                    if (userInfoParam != null && (userInfoParam.getHandicap() + "").equals(handicap_limit[i])) {
                        handicapIndex = i;
                    }
                }
                showNumSelectDialog(handicap_limit, SELECT_HANDICAP, handicapIndex, rl_handicap);
                break;
            case R.id.rl_location://所在位置
                // Location is stored as "province,city". Only a value with exactly two parts
                // replaces the defaults; otherwise the previous province and city stay.
                if (!StringUtils.isEmpty(userInfoParam.getLocation())) {
                    String[] locations = userInfoParam.getLocation().split(",");
                    if (locations.length == 2) {
                        province = locations[0];
                        city = locations[1];
                    }
                }
                // The dialog's result returns through onSelectNum(int, String[]) under
                // SELECT_LOCATION.
                ProvinceDialog dialog = new ProvinceDialog(this);
                dialog.setDefault_province(province);
                dialog.setDefault_city(city);
                dialog.setOnSelectNumListener(SELECT_LOCATION, this);
                dialog.show();
                break;
            case R.id.rl_hometown:
                // Same parsing as location, but into the hometown defaults.
                if (!StringUtils.isEmpty(userInfoParam.getHometown())) {
                    String[] locations = userInfoParam.getHometown().split(",");
                    if (locations.length == 2) {
                        home_province = locations[0];
                        home_city = locations[1];
                    }
                }
                // The dialog variable from the location case is reused; this one reports under
                // SELECT_HOMETOWN.
                dialog = new ProvinceDialog(this);
                dialog.setDefault_province(home_province);
                dialog.setDefault_city(home_city);
                dialog.setOnSelectNumListener(SELECT_HOMETOWN, this);
                dialog.show();
                break;
            case R.id.rl_age_ball://选择球龄
                // Labels "1年" to "30年"; onSelectNum strips the 年 to get the number.
                age_ball = new String[30];
                for (int i = 0; i < 30; i++) {
                    age_ball[i] = (i + 1) + "年";
                }
                // Index 2, the "3年" label, is the starting position.
                int age_ballIndex = 2;
                for (int i = 0; i < age_ball.length; i++) {
                    if (("" + userInfoParam.getHandicap()).equals(age_ball[i])) {
                        age_ballIndex = i;
                    }
                }
                showNumSelectDialog(age_ball, PerfectInformationFirstStepActivity.SELECT_AGE_BALL, age_ballIndex, rl_age_ball);

                break;
            case R.id.rl_court:
                //修改高尔夫球VIP 俱乐部
                String url = Constants.isDebug
                        ? "http://test2.vipclub.example/golfwap/ygVip/vip_fillData_chooseClub.jsp?vipId=1&submitSource=1"
                        : "http://touch.vipclub.example/ygVip/vip_fillData_chooseClub.jsp?vipId=1&submitSource=1";
                // The club choice page opens in InformActivity under request code 200, with the
                // chosen address in the "url" extra.
                Intent intent = new Intent(this, InformActivity.class);
                intent.putExtra("url", url);
                startActivityForResult(intent, 200);
                break;
        }
    }


    /**
     * 设置头像
     */
    private void getBitmap() {
        // The album result comes back under request 11. The camera first needs the CAMERA
        // permission (request 200); PermissionGen then calls openCameraSucess or
        // openCameraSucessFile. Every branch re-enables the portrait view and returns true.
        DialogManager.showImageChoiceDialog(this, new DialogManager.OnImageChoiceListener() {
            @Override
            public boolean onCLickCanDismiss(DialogManager.CLICK action) {
                GLog.d("UserEditFurtherActivity", "onCLickCanDismiss action = " + action);
                if (action == DialogManager.CLICK.ALBUM) {
                    Intent albumIntent = new Intent(PerfectInformationFirstStepActivity.this, ClipAlbumActivity.class);
                    startActivityForResult(albumIntent, 11);
                    iv_header_image.setEnabled(true);
                } else if (action == DialogManager.CLICK.CAMERA) {
                    PermissionGen.needPermission(PerfectInformationFirstStepActivity.this, 200, Manifest.permission.CAMERA);
                    iv_header_image.setEnabled(true);
                } else {
                    iv_header_image.setEnabled(true);
                }
                return true;
            }
        });
    }

    /**
     * 打开系统相机成功
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        FileUtil.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With external storage mounted, the camera writes to temp.jpg in the storage root, shared
        // through the package's ".fileprovider" authority. onActivityResult case 12 reads the same
        // file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        }
        // The capture result arrives under request code 12.
        startActivityForResult(intent, 12);
    }

    /**
     * 打开系统相机失败
     */
    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        // Camera permission denied: a dialog explains that the camera could not be opened.
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_camera);
    }

    /**
     * 权限申请结果，交给 PermissionGen 处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the permission result so PermissionGen can call the @PermissionSuccess or
        // @PermissionFail method for request code 200.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 显示选择dialog
     *
     * @param statusLimit
     * @param selectNum   性别、差点、球龄，哪个弹出
     * @param selectedNum
     * @param parent
     */
    private void showNumSelectDialog(String[] statusLimit, int selectNum, int selectedNum, View parent) {
        // selectNum comes back as action in onSelectNum(int, int[]), and selectedNum is the row
        // the wheel starts on.
        NumSelectDialog sex = new NumSelectDialog(this, parent);
        sex.setNums(statusLimit);
        sex.setCurrentItem(selectedNum);
        sex.setOnSelectNumListener(selectNum, this);
        sex.show();
    }

    /**
     * 选择球龄 性别 差点
     *
     * @param action
     * @param selects
     */
    @Override
    public void onSelectNum(int action, int[] selects) {
        // selects[0] is the picked index into the array that was shown.
        switch (action) {

            case SELECT_SEX:
                rl_sex.setEnabled(true);
                // 性别
                int select = StringUtils.stringToInt(StringUtils.getGender(this, gender_limit[selects[0]]));
                if (userInfoParam.getGender() != select) {
                    userInfoParam.setGender(select);
                    userInfoParam.setEdit_gender(true);
                }
                // Same mapping as setData: 0 shows text_sex_l, 1 shows text_sex_m, and any other
                // code shows blank.
                if (userInfoParam.getGender() == 0) {
                    tv_sex.setText(getResources().getString(R.string.text_sex_l));
                } else if (userInfoParam.getGender() == 1) {
                    tv_sex.setText(getResources().getString(R.string.text_sex_m));
                } else {
                    tv_sex.setText("");
                }
                checkEnabled();
                break;
            case SELECT_HANDICAP:
                rl_handicap.setEnabled(true);
                //  差点
                if (userInfoParam.getHandicap() != StringUtils.stringToInt(handicap_limit[selects[0]])) {
                    userInfoParam.setEdit_handicap(true);
                    userDetail.setHandicap(StringUtils.stringToInt(handicap_limit[selects[0]]));
                    userInfoParam.setHandicap(StringUtils.stringToInt(handicap_limit[selects[0]]));
                    tv_handicap.setText(String.valueOf(userInfoParam.getHandicap()));
                }
                checkEnabled();
                break;
            case SELECT_AGE_BALL://球龄
                rl_age_ball.setEnabled(true);
                // Unlike sex and handicap, this flag is set on every pick, even when the value is
                // unchanged.
                userInfoParam.setEdit_golfPlayYear(true);
                // "5年" becomes "5" and then 5 before it is stored.
                userInfoParam.setGolfPlayYear(StringUtils.stringToInt(age_ball[selects[0]].replace("年", "")));
                tv_age_ball.setText(String.valueOf(age_ball[selects[0]]));
                checkEnabled();
                break;
        }
    }


    /**
     * 选择地区
     *
     * @param action
     * @param selects
     */

    @Override
    public void onSelectNum(int action, String[] selects) {
        switch (action) {
            case SELECT_LOCATION:
                rl_location.setEnabled(true);
                // selects[0] is the province and selects[1] the city.
                String _prov = selects[0];
                String _city = selects[1];
                //  前一次选择地区与本次选择不同才更新数据
                if (!_prov.equals(province) || !_city.equals(city)) {
                    // Joined with a comma, which is the format the row click splits on.
                    userInfoParam.setLocation(_prov + "," + _city);//省，市
                    userInfoParam.setEdit_location(true);
                    userDetail.setLocation(userInfoParam.getLocation());
                    tv_location.setText(userInfoParam.getLocation());
                }
                checkEnabled();
                break;
            case SELECT_HOMETOWN:
                rl_hometown.setEnabled(true);
                _prov = selects[0];
                _city = selects[1];
                //  前一次选择地区与本次选择不同才更新数据
                if (!_prov.equals(home_province) || !_city.equals(home_city)) {
                    // Stored in the same "province,city" format that onClick splits.
                    userInfoParam.setHometown(_prov + "," + _city);//省，市
                    userInfoParam.setEdit_hometown(true);
                    userDetail.setHome_twon(userInfoParam.getHometown());
                    tv_hometown.setText(userInfoParam.getHometown());
                }
                checkEnabled();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 11 album, 12 camera capture, 13 crop, 1 nickname editor.
        Uri uri;
        Bitmap bitmap = null;
        switch (requestCode) {
            case 11://选择相册  返回结果
                if (resultCode == RESULT_OK && data != null) {
                    // The album screen returns image bytes in the "bitmap" extra; they are decoded
                    // for display and Base64-encoded (flag 0, the default) as the upload payload.
                    byte[] bis = data.getByteArrayExtra("bitmap");
                    bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

                    iv_header_image.setImageBitmap(bitmap);
                    String imageData = Base64.encodeToString(bis, 0);
                    userInfoParam.setHead_image_data(imageData);
                    userInfoParam.setEdit_head_image_data(true);
                    // The photo data is cleared, and hiding the tip lets the portrait requirement
                    // pass in checkEnabled.
                    userInfoParam.setPhoto_image_data("");
                    tv_portrait_tip.setVisibility(View.GONE);
                    checkEnabled();
                }
                break;
            case 12://拍照返回，裁剪图片
                // resultCode is not checked here; the crop starts only if temp.jpg exists as a
                // file, with a 1:1 aspect and its result under code 13.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断SD是否插入
                    File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                    if (picture.isFile()) {
                        File file = picture;
                        uri = Uri.fromFile(file);
                        GetImageUtil.startPhotoZoom(this, uri, 1, 1, 13);
                    }
                }
                break;
            case 13://裁剪后的图片
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The crop returns a bitmap in the "data" extra; it is compressed to JPEG
                        // at quality 70 and Base64-encoded for upload.
                        head_image = bundle.getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        head_image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        String imageData = Base64.encodeToString(baos.toByteArray(), 0);
                        userInfoParam.setHead_image_data(imageData);
                        userInfoParam.setEdit_head_image_data(true);
                        userInfoParam.setPhoto_image_data("");
                        iv_header_image.setImageBitmap(head_image);
                        tv_portrait_tip.setVisibility(View.GONE);
                        checkEnabled();
                    }

                }
                break;
            case 1:
                // The nickname row is re-enabled whatever the result, since onClick disabled it.
                rl_nick_name.setEnabled(true);
                if (resultCode == RESULT_OK && data != null) {
                    Bundle b1 = data.getExtras();
                    String name = b1.getString("content");
                    // A name equal to the current one changes nothing, so no edit flag is set.
                    if (!userInfoParam.getNick_name().equals(name)) {
                        userInfoParam.setNick_name(name);
                        userDetail.setNick_name(name);
                        userInfoParam.setEdit_nick_name(true);
                        tv_nick_name.setText(name);
                        checkEnabled();
                    }
                }
                break;
        }
    }

}
