/*
 * Shows a member's profile and lets the user edit one field at a time, saving each change as soon
 * as it is made. A UserDetail arrives as an intent extra, and setData fills the views from it and
 * builds the UserInfoParam `up` that mirrors those values. Each editor (a picker dialog, a child
 * activity or the photo flow) writes its new value into `up`, sets that field's edit flag and
 * calls run(USER_EDIT_INFO). doDataConnection sends `up`, and doProcessData then clears every
 * raised flag and either commits the value to `userDetail` and the views or copies the old value
 * back into `up`. Going back returns the updated UserDetail to the caller, and an EventBus
 * UpVipDataEvent can replace the whole profile at any time.
 */
package com.ralvevo.haoqiu.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.DictAcademyActivity;
import com.ralvevo.haoqiu.activity.coach.MaxLineActivity;
import com.ralvevo.haoqiu.activity.coach.SingleLineActivity;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.vip.PerfectInformationSecondStepActivity;
import com.ralvevo.haoqiu.activity.vip.PerfectInformationThirdStepActivity;
import com.ralvevo.haoqiu.activity.vip.UpVipDataEvent;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PerfectInfoSecondListBean;
import com.ralvevo.haoqiu.domain.user.PerfectInfoThirdListBean;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.FlowLayout;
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

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Objects;

public class UserEditFurtherActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener, OnSelectDataListener {
    /**
     * Action code given to run(), and seen again in doDataConnection and doProcessData. Its value
     * equals TYPE_SEX, but the two never meet: actions go through the run() callbacks and picker
     * types go through onSelectNum.
     */
    private final static int USER_EDIT_INFO = 1;//个人信息修改
    /**
     * Picker type codes handed to NumSelectDialog and returned as the first argument of
     * onSelectNum(int, int[]). TYPE_TEXH_AGE is 3, the type that the two-argument
     * showNumSelectDialog hard-codes, so seniority picks land in that case.
     */
    private final static int TYPE_SEX = 1;
    private final static int TYPE_HAND = 2;
    private final static int TYPE_TEXH_AGE = 3;
    private final static int TYPE_BALL_AGE = 4;

    /**
     * Clickable rows. onClick disables several of them when an editor opens, and the matching
     * result handler or listener enables them again to block double taps.
     */
    private RelativeLayout rl_user_header_image, rl_nick_name, rl_sex, rl_age,
            rl_signature, rl_handicap, rl_location;
    private RelativeLayout rl_personal_tag, rl_hometown, rlBallAge;

    private CircleImageView iv_header_image;
    protected RelativeLayout rl_seniority, rl_edit_member_level, rl_introduction, rl_career_achievement, rl_teaching_achievement, rl_academy;
    private TextView tv_edit_member_rank;

    private LinearLayout ll_edit_coach;
    private TextView tv_nick_name, tv_sex, tv_age, tv_signature, tv_handicap, tv_location, tv_hometown;
    private TextView tvEducation;
    private TextView tvJob;
    private TextView tv_age_ball, tv_industy;
    private FlowLayout user_edit_tags;

    private TextView tv_academy, tv_seniority, tv_introduction, tv_career_achievement, tv_teaching_achievement;


    private Button refresh;

    /**
     * Display label of the current gender. The sex row's click handler fills it so the picker can
     * preselect the matching row.
     */
    protected String gender = "";
    private ProgressBar running;
    /**
     * Choice arrays of the pickers. Each is rebuilt when its row is clicked, and onSelectNum
     * indexes into it, so a picker's array must exist before its dialog returns a selection.
     */
    protected String[] seniority_limit = null;
    private String[] gender_limit = null;
    private String[] handicap_limit = null;
    private String[] age_ball = null;
    /**
     * Last location split from up.getLocation(). onSelectNum(int, String[]) compares a new pick
     * against these values and skips the save when nothing changed.
     */
    private String province = "", city = "";
    /**
     * Same role as province/city, but for the hometown picker (type 4).
     */
    private String home_province = "", home_city = "";
    /**
     * Pending edit request. setData creates it from userDetail, and it holds the current value of
     * every editable field plus one edit flag per field that tells doProcessData which fields to
     * reconcile.
     */
    private UserInfoParam up;

    /**
     * Becomes true once doProcessData has run for any action. back() returns userDetail to the
     * caller only when it is set.
     */
    private boolean isEdit = false;
    /**
     * Seniority from the last pick. doProcessData copies it into userDetail after a successful
     * save.
     */
    private int senior = 0;

    /**
     * Academy shown in the coach section. setData seeds it when the member has an academy id above
     * 0, DictAcademyActivity's result replaces it, and it is passed back to that picker as the
     * current choice.
     */
    private Academy academy;

    /**
     * Profile as last confirmed. The views are drawn from it, and failed saves copy its values
     * back into `up`.
     */
    private UserDetail userDetail;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Callers receive RESULT_OK with the updated "userDetail" extra when at least one save or
     * reload was processed, and no result data otherwise.
     */
    public static void startIntentActivityForResult(Activity activity, UserDetail userDetail, int requestCode) {
        Intent intent = new Intent(activity, UserEditFurtherActivity.class);
        intent.putExtra("userDetail", userDetail);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_further);
        // Registration lets onEventMainThread receive UpVipDataEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        TextView tv_title = findViewById(R.id.center_text);
        running = findViewById(R.id.running);
        refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        // initUI has to run before setData, because setData writes into the views that initUI
        // looks up.
        initUI();
        tv_title.setText(getResources().getString(R.string.text_edit_basic_data));
        // requireNonNull throws when the intent has no extras at all. A missing "userDetail" key
        // gives null and skips setData, and only setData creates `up`.
        userDetail = (UserDetail) Objects.requireNonNull(getIntent().getExtras()).getSerializable("userDetail");
        if (userDetail != null) {
            setData(userDetail);
        }
        // Used only by doProcessData, to broadcast nickname and head-image changes to other
        // screens in the app.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public Object doDataConnection(int action, Object... params)
            throws Exception {
        switch (action) {
            case USER_EDIT_INFO:
                // Without a session id nothing is sent: LoginActivity is opened and the method
                // falls through to return null.
                if (!StringUtils.isEmpty(UserManager.getSessionId(getApplicationContext()))) {
                    return UserService.editUserInfo(up);
                } else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            // Action 1700 fetches a fresh UserDetail for the stored session and member id;
            // doProcessData then redraws the screen from it.
            case 1700:
                return UserService.getUserDetail(UserManager.getSessionId(this), UserManager.getMemberId(context));
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        isEdit = true;
        rl_age.setEnabled(true);
        switch (action) {
            case USER_EDIT_INFO:
                // One broadcast intent is shared by the nickname and head-image blocks. If both
                // are flagged, the second broadcast also carries the extras put in by the first.
                Intent intent = new Intent("notify_topic_adapter");
                // A save counts as successful only when the returned Login is non-null with a
                // member id above 0. Otherwise each flagged field in `up` is reset to the value in
                // userDetail, so a later save does not resend the rejected value.
                boolean loginState = false;
                Login user = (Login) params[1];
                if (user != null && user.getMember_id() > 0)
                    loginState = true;
                // Every block below follows one pattern: clear the field's flag, then either
                // commit `up` into userDetail and the views or roll `up` back. Several flags may
                // be raised at once, for example when an earlier error left them set.
                if (up.isEdit_gender()) {
                    up.setEdit_gender(false);
                    if (loginState) {
                        userDetail.setGender(up.getGender());
                        // Gender is also persisted under the "member_gender" preference key so
                        // that other screens can read it.
                        SharedPreferencesManager.saveIntByKey(this, "member_gender", up.getGender());
                        tv_sex.setText(StringUtils.getGenderStr(this, up.getGender() + ""));
                    } else
                        up.setGender(userDetail.getGender());
                }
                // The failure branch redraws the play-year label from userDetail, because
                // onSelectNum already showed the new year before the request was sent.
                if (up.isEdit_golfPlayYear()) {
                    up.setEdit_golfPlayYear(false);
                    if (loginState) {
                        userDetail.setGolfPlayYear(up.getGolfPlayYear());
                        tv_age_ball.setText(up.getGolfPlayYear() + "年");
                    } else
                        tv_age_ball.setText(userDetail.getGolfPlayYear() + "年");
                }
                if (up.isEdit_signature()) {
                    up.setEdit_signature(false);
                    if (loginState) {
                        userDetail.setSignature(up.getSignature());
                        tv_signature.setText(up.getSignature());
                    } else
                        up.setSignature(userDetail.getSignature());
                }
                if (up.isEdit_birthday()) {
                    up.setEdit_birthday(false);
                    if (loginState) {
                        userDetail.setBirthday(up.getBirthday());
                        // Ages above 100 show as blank; for example, a birthday 110 years ago
                        // gives 110, which shows as "".
                        int age = DateUtil.getAge(up.getBirthday());
                        tv_age.setText(age > 100 ? "" : (age + ""));
                    } else
                        up.setBirthday(userDetail.getBirthday());
                }
                // A new nickname is written as both display name and nick name, in userDetail and
                // in preferences, and then broadcast with edit_nick_name=true.
                if (up.isEdit_nick_name()) {
                    up.setEdit_nick_name(false);
                    if (loginState) {
                        userDetail.setDisplay_name(up.getNick_name());
                        userDetail.setNick_name(up.getNick_name());
                        SharedPreferencesManager.saveStringByKey(this, "display_name", up.getNick_name());
                        SharedPreferencesManager.saveStringByKey(this, "nick_name", up.getNick_name());
                        tv_nick_name.setText(up.getNick_name());
                        intent.putExtra("edit_nick_name", true);
                        intent.putExtra("nick_name", up.getNick_name());
                        localBroadcastManager.sendBroadcast(intent);
                    } else
                        up.setNick_name(userDetail.getDisplay_name());
                }
                if (up.isEdit_handicap()) {
                    up.setEdit_handicap(false);
                    if (loginState) {
                        userDetail.setHandicap(up.getHandicap());
                        // As in setData, a handicap of -100 or lower shows as blank, while 0 shows
                        // as "0".
                        if (up.getHandicap() > -100)
                            tv_handicap.setText(up.getHandicap() + "");
                        else
                            tv_handicap.setText("");
                    } else
                        up.setHandicap(userDetail.getHandicap());
                }
                if (up.isEdit_location()) {
                    up.setEdit_location(false);
                    if (loginState) {
                        userDetail.setLocation(up.getLocation());
                        tv_location.setText(up.getLocation());
                    } else
                        up.setLocation(userDetail.getLocation());
                }
                if (up.isEdit_hometown()) {
                    up.setEdit_hometown(false);
                    if (loginState) {
                        userDetail.setHome_twon(up.getHometown());
                        tv_hometown.setText(up.getHometown());
                    } else
                        up.setHometown(userDetail.getHome_twon());

                }
                if (up.isEdit_personal_tag()) {
                    up.setEdit_personal_tag(false);
                    if (loginState) {
                        userDetail.setPersonal_tag(up.getPersonal_tag());
                        // The tag chips are rebuilt from the saved comma-separated string.
                        addChildToFlowLayout(up.getPersonal_tag());
                    } else
                        up.setPersonal_tag(userDetail.getPersonal_tag());
                }
                if (up.isEdit_industy()) {
                    up.setEdit_industy(false);
                    if (loginState) {
                        userDetail.setIndustry(up.getIndusty());
                        tv_industy.setText(up.getIndusty());
                    } else
                        up.setIndusty(userDetail.getIndustry());
                }
                // Company and job are not shown on this screen, so only userDetail is updated
                // here.
                if (up.isEdit_company_jop()) {
                    up.setEdit_company_jop(false);
                    if (loginState) {
                        userDetail.setCompany(up.getCompany());
                        userDetail.setJop(up.getJop());
                    } else {
                        up.setCompany(userDetail.getCompany());
                        up.setJop(userDetail.getJop());
                    }
                }
                if (up.isEdit_university_specialty()) {
                    up.setEdit_university_specialty(false);
                    if (loginState) {
                        userDetail.setUniversity(up.getUniversity());
                        userDetail.setSpecialty(up.getSpecialty());
                    } else {
                        up.setUniversity(userDetail.getUniversity());
                        up.setSpecialty(userDetail.getSpecialty());
                    }

                }
                // The head image uses the path returned in the Login, not the Base64 data sent in
                // `up`. When loginState is false this block only clears the flag.
                if (up.isEdit_head_image_data()) {
                    up.setEdit_head_image_data(false);
                    if (loginState) {
                        // user is non-null here, because loginState is true only for a non-null
                        // Login.
                        String path = user.getHead_image();
                        if (!StringUtils.isEmpty(path)) {
                            SharedPreferencesManager.saveStringByKey(this, "head_image", path);
                            // Clearing the encoded image keeps later saves of other fields from
                            // uploading the photo again.
                            up.setHead_image_data("");
                            userDetail.setHead_image(path);
                            SharedPreferencesManager.saveStringByKey(this, "head_image", path);
                            // Loads the stored path into the avatar, using the default_yungao
                            // placeholder while it loads.
                            MyBitmapUtils.getBitmapUtils(this
                                    .getApplicationContext(), true,
                                    R.mipmap.default_yungao).display(iv_header_image, path);
                            intent.putExtra("edit_head_image", true);
                            intent.putExtra("head_image", path);
                            localBroadcastManager.sendBroadcast(intent);
                        } else
                            up.setHead_image_data("");
                    }
                }

                // The committed value comes from `senior`, not from up.getSeniority(); onSelectNum
                // sets both to the same number.
                if (up.isEdit_seniority()) {
                    up.setEdit_seniority(false);
                    if (loginState) {
                        userDetail.setSeniority(senior);
                        tv_seniority.setText(userDetail.getSeniority() + getResources().getString(R.string.text_year));
                    } else
                        up.setSeniority(userDetail.getSeniority());
                }
                if (up.isEdit_career_achievement()) {
                    up.setEdit_career_achievement(false);
                    if (loginState) {
                        userDetail.setCareer_achievement(up.getCareer_achievement());
                        tv_career_achievement.setText(up.getCareer_achievement());
                    } else
                        up.setCareer_achievement(userDetail.getCareer_achievement());
                }
                if (up.isEdit_introduction()) {
                    up.setEdit_introduction(false);
                    if (loginState) {
                        userDetail.setIntroduction(up.getIntroduction());
                        tv_introduction.setText(up.getIntroduction());
                    } else
                        up.setIntroduction(userDetail.getIntroduction());
                }
                if (up.isEdit_teaching_achievement()) {
                    up.setEdit_teaching_achievement(false);
                    if (loginState) {
                        userDetail.setTeaching_achievement(up.getTeaching_achievement());
                        tv_teaching_achievement.setText(up.getTeaching_achievement());
                    } else
                        up.setTeaching_achievement(userDetail.getTeaching_achievement());
                }
                // This block never clears edit_academy_id, so while academy is non-null it runs
                // after every USER_EDIT_INFO result, including saves of unrelated fields.
                if (up.isEdit_academy_id() && academy != null) {
                    if (loginState) {
                        userDetail.setAcademy_id(academy.getAcademy_id());
                        userDetail.setAcademy_name(academy.getAcademy_name());
                    } else {
                        up.setAcademy_id(userDetail.getAcademy_id());
                        academy.setAcademy_id(userDetail.getAcademy_id());
                        academy.setAcademy_name(userDetail.getAcademy_name());
                        tv_academy.setText(userDetail.getAcademy_name());
                    }
                }

                // Hides the progress bar, which is shown only for head-image uploads (request 11).
                running.setVisibility(View.GONE);
                break;
            case 1700:
                // On a null result the toast is shown and setData is skipped, so the views keep
                // the earlier profile.
                userDetail = (UserDetail) params[1];
                if (userDetail == null) {
                    ToastUtil.show(getResources().getString(R.string.text_not_esist_member));
                    return;
                }
                setData(userDetail);
                break;
        }
    }

    @Override
    public void afterProcess(int action, Object... params) {
        super.afterProcess(action, params);
    }

    /**
     * Shows both strings separated by two spaces, or only the non-empty one. For example,
     * ("A","B") gives "A  B", ("A","") gives "A", and two empty strings show the first.
     */
    private void setTwoLineText(TextView view, String first, String second) {
        if (StringUtils.isEmpty(second))
            view.setText(first);
        else if (StringUtils.isEmpty(first))
            view.setText(second);
        else
            view.setText(first + "  " + second);
    }

    /**
     * Replaces all tag chips with one TextView per comma-separated tag. Tapping any chip opens
     * UserTagModifyActivity with request 5, the same path as the tag row.
     */
    private void addChildToFlowLayout(String str) {
        user_edit_tags.removeAllViews();
        int len = 0;
        if (!StringUtils.isEmpty(str)) {
            // For example, "golf,travel,music" gives three chips. An empty or null string leaves
            // the layout empty with no spacer.
            String[] strs = str.split(",");
            len = strs.length;

            for (String s : strs) {
                TextView textView = new TextView(this);
                textView.setHeight(DataTools.dip2px(this, 20));
                textView.setBackgroundColor(0xfff2fcff);
                // Sizes are converted from dp so that chips look the same on any screen density.
                textView.setPadding(DataTools.dip2px(this, 10), DataTools.dip2px(this, 2), DataTools.dip2px(this, 10), DataTools.dip2px(this, 2));
                textView.setTextSize(12);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(0xff666666);
                textView.setText(s);
                textView.setEnabled(true);
                textView.setGravity(Gravity.CENTER);
                textView.setDuplicateParentStateEnabled(true);
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(UserEditFurtherActivity.this, UserTagModifyActivity.class);
                    // The tags are read from userDetail when the chip is tapped, not when it was
                    // built, so the editor always gets the latest saved list.
                    intent.putExtra("user_tag", userDetail.getPersonal_tag());
                    startActivityForResult(intent, 5);
                });
                user_edit_tags.addView(textView);
            }
        }
        // Extra spacer so that long tag lists get enough height
        if (len > 12) {
            View view = new View(this);
            // The height grows with the tag count: 18 tags give (18-6)*10/6 = 20 dp, and 13 tags
            // give about 11.7 dp.
            view.setMinimumHeight(DataTools.dip2px(this, (len - 6) * 10 / 6.0f));
            user_edit_tags.addView(view);
        }
    }

    @Override
    public void doProcessError(int action, String errorMessage) {
        super.doProcessError(action, errorMessage);
        ToastUtil.show(errorMessage);
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.rl_education:
                PerfectInformationThirdStepActivity.startIntentActivity(this, new PerfectInfoThirdListBean(userDetail.getMemberEducation()), 1);
                break;
            case R.id.rl_jop:
                PerfectInformationSecondStepActivity.startIntentActivity(this, new PerfectInfoSecondListBean(userDetail.getMemberWorkExperience()), 1);
                break;
            case R.id.rl_edit_member_authentication:
                // The verification link comes from the in-memory system params when they are
                // loaded, and from the preference cache otherwise.
                InformActivity.startIntentActivity(this, app.getSystemParam() != null ? app.getSystemParam().getVerify_vip_link() : SharedPreferencesManager.getSystemParamStringByKey(this, "verify_vip_link"));
                break;
            case R.id.rl_handicap:
                // The handicap choices are "0" to "50" (51 entries).
                handicap_limit = new String[51];
                handicap_limit[0] = String.valueOf(0);
                for (int i = 0; i < handicap_limit.length; i++) {
                    handicap_limit[i] = String.valueOf(i);
                }
                int index = 0;
                // Preselects the row whose text equals the current handicap. Values with no match,
                // such as a negative handicap, preselect row 0.
                for (int i = 0; i < handicap_limit.length; i++) {
                    if ((up.getHandicap() + "").equals(handicap_limit[i])) {
                        index = i;
                        break;
                    }
                }
                showNumSelectDialog(handicap_limit, TYPE_HAND, index, rl_handicap);
                break;
            case R.id.rl_sex:
                // Matches the display label of the stored gender code against the R.array.gender
                // labels to choose the starting row, falling back to row 0.
                gender_limit = getResources().getStringArray(R.array.gender);
                gender = StringUtils.getGenderStr(this, up.getGender() + "");
                index = 0;
                for (int i = 0; i < gender_limit.length; i++) {
                    if (gender.equals(gender_limit[i])) {
                        index = i;
                        break;
                    }
                }
                showNumSelectDialog(gender_limit, TYPE_SEX, index, rl_sex);
                break;
            case R.id.rl_nick_name:
                // The row stays disabled until case 1 of onActivityResult enables it again.
                rl_nick_name.setEnabled(false);
                // Opens the single-line editor filled with the nickname as shown; case 1 of
                // onActivityResult handles its result.
                SingleLineActivity.startIntentActivityForResult((Activity) context, true, false, true, "text", 10,
                        1, getResources().getString(R.string.text_coach_name), getResources().getString(R.string.text_coach_name), tv_nick_name.getText().toString());
                break;
            case R.id.rl_age:
                // The row is disabled while the date dialog is open; both the select and cancel
                // listeners enable it again.
                rl_age.setEnabled(false);
                final DatePickerDialog puzzledialog1 = new DatePickerDialog(this);
                // With no birthday stored, the picker opens at 1980-01-01.
                puzzledialog1.setDefaultDate(StringUtils.isEmpty(up.getBirthday()) ? "1980-01-01" : up.getBirthday());
                puzzledialog1.setOnDateSelectListener(date -> {
                    rl_age.setEnabled(true);
                    // up.getBirthday() may be null here. The empty-string default only covers
                    // the picker's start date.
                    if (!Objects.equals(up.getBirthday(), date)) {
                        up.setEdit_birthday(true);
                        up.setBirthday(date);
                        // Both image payloads are cleared so this request does not carry a photo
                        // encoded earlier.
                        up.setHead_image_data("");
                        up.setPhoto_image_data("");
                        run(USER_EDIT_INFO);
                    } else {
                        // Picking the same date sends nothing and only redraws the age label.
                        int age = DateUtil.getAge(date);
                        tv_age.setText(age > 100 ? "" : (age + ""));
                    }
                });
                puzzledialog1.setOnCancelListener(dialog -> rl_age.setEnabled(true));
                puzzledialog1.show();
                break;
            case R.id.rl_signature:
                rl_signature.setEnabled(false);
                // The signature editor allows 50 characters and offers cancel, with request 2.
                intent = toMaxLineActivity(getResources().getString(R.string.text_signature), false, true, 50, getResources()
                        .getString(R.string.text_signature), tv_signature.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_location:
                // Location is stored as "province,city". Only a value with exactly two parts
                // updates the defaults; for example, "A,B" gives province A and city B, and
                // anything else keeps the earlier values.
                if (!StringUtils.isEmpty(up.getLocation())) {
                    String[] location = up.getLocation().split(",");
                    if (location.length == 2) {
                        province = location[0];
                        city = location[1];
                    }
                }
                ProvinceDialog provinceDialog = new ProvinceDialog(this);
                provinceDialog.setDefault_province(province);
                provinceDialog.setDefault_city(city);
                // Type 3 routes the pick to case 3 of onSelectNum(int, String[]).
                provinceDialog.setOnSelectNumListener(3, this);
                provinceDialog.show();
                break;
            case R.id.rl_ball_age:
                // The choices run from "1年" to "30年", one per year of play.
                age_ball = new String[30];
                for (int i = 0; i < age_ball.length; i++) {
                    age_ball[i] = (i + 1) + "年";
                }
                // Row 2 (three years) is the fallback when the current value has no match, for
                // example a play year of 0.
                index = 2;
                for (int i = 0; i < age_ball.length; i++) {
                    if ((up.getGolfPlayYear() + "年").equals(age_ball[i])) {
                        index = i;
                        break;
                    }
                }
                showNumSelectDialog(age_ball, TYPE_BALL_AGE, index, rlBallAge);
                break;
            case R.id.rl_hometown:
                // Same parsing as for location, but it fills home_province and home_city and uses
                // picker type 4.
                if (!StringUtils.isEmpty(up.getHometown())) {
                    String[] location = up.getHometown().split(",");
                    if (location.length == 2) {
                        home_province = location[0];
                        home_city = location[1];
                    }
                }
                ProvinceDialog provinceDialog1 = new ProvinceDialog(this);
                provinceDialog1.setDefault_province(home_province);
                provinceDialog1.setDefault_city(home_city);
                provinceDialog1.setOnSelectNumListener(4, this);
                provinceDialog1.show();
                break;
            case R.id.rl_personal_tag:
                // The tag editor opens only when a profile is loaded; its result arrives as
                // request 5.
                if (userDetail != null) {
                    intent = new Intent(this, UserTagModifyActivity.class);
                    intent.putExtra("user_tag", userDetail.getPersonal_tag());
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.rl_industy:
                // The industry editor starts with the saved industry, and its result arrives as
                // request 14.
                UserIndustyModifyActivity.startActivityForResult(this, 14, userDetail.getIndustry());
                break;
            case R.id.rl_edit_member_level:
                VipManager.toVipIntroduce(this);
                break;
            case R.id.rl_academy:
                intent = new Intent(this, DictAcademyActivity.class);
                bundle = new Bundle();
                // The current academy, possibly null, is passed so the picker can mark it; the
                // result arrives as request 6.
                bundle.putSerializable("academy", academy);
                intent.putExtras(bundle);
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_seniority:
                if (userDetail != null) {
                    // Seniority choices run from 1 to 50 years, and the current value is matched
                    // as text to preselect a row, falling back to row 0.
                    String seniority = userDetail.getSeniority() + getResources().getString(R.string.text_year);
                    seniority_limit = new String[50];
                    for (int i = 0; i < seniority_limit.length; i++) {
                        seniority_limit[i] = (i + 1) + getResources().getString(R.string.text_year);
                    }
                    index = 0;
                    for (int i = 0; i < seniority_limit.length; i++) {
                        if (seniority.equals(seniority_limit[i])) {
                            index = i;
                            break;
                        }
                    }
                    // The short overload has no anchor view and always uses type 3, so the pick
                    // reaches the TYPE_TEXH_AGE case.
                    showNumSelectDialog(seniority_limit, index);
                }
                break;
            case R.id.rl_introduction:
                // Introduction, career and teaching texts all use the 100-character multi-line
                // editor, with requests 7, 8 and 9 respectively.
                if (userDetail != null)
                    startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_introduction), true, false,
                            100, getResources().getString(R.string.text_introduction), userDetail.getIntroduction()), 7);
                break;
            case R.id.rl_career_achievement:
                if (userDetail != null) {
                    String career_achievement = userDetail.getCareer_achievement();
                    intent = toMaxLineActivity(getResources().getString(R.string.text_career_achievement), true, false,
                            100, getResources().getString(R.string.text_career_achievement), career_achievement);
                    startActivityForResult(intent, 8);
                }
                break;
            case R.id.rl_teaching_achievement:
                if (userDetail != null) {
                    String teaching_achievement = userDetail.getTeaching_achievement();
                    intent = toMaxLineActivity(getResources().getString(R.string.text_teaching_achievement), true, false,
                            100, getResources().getString(R.string.text_teaching_achievement), teaching_achievement);
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.rl_user_header_image:
                // Asks whether to use the album or the camera; the avatar row is enabled again on
                // each branch.
                getBitmap();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a picker with no anchor view, reporting as type 3.
     */
    private void showNumSelectDialog(String[] numData, int index) {
        NumSelectDialog numSelectDialog = new NumSelectDialog(this);
        numSelectDialog.setNums(numData);
        numSelectDialog.setCurrentItem(index);
        numSelectDialog.setOnSelectNumListener(3, this);
        numSelectDialog.show();
    }

    /**
     * Opens a picker anchored to v; type selects the onSelectNum case that handles the pick.
     */
    private void showNumSelectDialog(String[] numData, int type, int index, View v) {
        NumSelectDialog numSelectDialog = new NumSelectDialog(this, v);
        numSelectDialog.setNums(numData);
        numSelectDialog.setCurrentItem(index);
        numSelectDialog.setOnSelectNumListener(type, this);
        numSelectDialog.show();
    }

    @Override
    public void onSelectNum(int type, int[] index) {
        switch (type) {
            case TYPE_SEX:
                rl_sex.setEnabled(true);
                // Converts the chosen label back to a numeric gender code; the save runs only when
                // the code differs.
                int current_gender = StringUtils.stringToInt(StringUtils.getGender(this, gender_limit[index[0]]));
                if (up.getGender() != current_gender) {
                    up.setGender(current_gender);
                    up.setEdit_gender(true);
                    run(USER_EDIT_INFO);
                }
                break;
            case TYPE_HAND:
                rl_handicap.setEnabled(true);
                // The row text is parsed back to an int; for example, row 18 holds "18", which
                // gives 18. An unchanged handicap sends nothing.
                if (up.getHandicap() != StringUtils.stringToInt(handicap_limit[index[0]])) {
                    up.setEdit_handicap(true);
                    up.setHandicap(StringUtils.stringToInt(handicap_limit[index[0]]));
                    run(USER_EDIT_INFO);
                }
                break;
            case TYPE_TEXH_AGE:
                // The row maps to years as row+1; for example, row 4 gives 5 years. This case
                // saves even when the value is unchanged.
                int seniority = senior = index[0] + 1;
                up.setSeniority(seniority);
                up.setEdit_seniority(true);
                run(USER_EDIT_INFO);
                break;
            case TYPE_BALL_AGE:
                rlBallAge.setEnabled(true);
                up.setEdit_golfPlayYear(true);
                // Strips the year suffix before parsing, so "12年" becomes 12. The label is updated
                // before the request, and this case always saves.
                up.setGolfPlayYear(StringUtils.stringToInt(age_ball[index[0]].replace("年", "")));
                tv_age_ball.setText(up.getGolfPlayYear() + "年");
                run(USER_EDIT_INFO);
                break;
        }
    }

    /**
     * Redraws every field from a profile and replaces `up` with a fresh copy of the saved values.
     * Any raised edit flags are dropped as a result.
     */
    private void setData(UserDetail userDetail) {
        if (StringUtils.isEmpty(userDetail.getHead_image()))
            iv_header_image.setImageResource(R.mipmap.default_personer_header);
        else
            MyBitmapUtils.getBitmapUtils(this
                            .getApplicationContext(), true,
                    R.mipmap.default_yungao).display(iv_header_image, userDetail.getHead_image());
        tv_nick_name.setText(userDetail.getNick_name());
        if (!StringUtils.isEmpty(userDetail.getBirthday())) {
            int age = DateUtil.getAge(userDetail.getBirthday());
            tv_age.setText(age > 100 ? "" : (age + ""));
        }
        // Gender codes 0 and 1 map to the two gender strings; any other code shows as blank.
        if (userDetail.getGender() == 0)
            tv_sex.setText(getResources().getString(R.string.text_sex_l));
        else if (userDetail.getGender() == 1)
            tv_sex.setText(getResources().getString(R.string.text_sex_m));
        else
            tv_sex.setText("");
        tv_signature.setText(userDetail.getSignature());
        if (userDetail.getHandicap() > -100)
            tv_handicap.setText(userDetail.getHandicap() + "");
        else
            tv_handicap.setText("");
        tv_location.setText(userDetail.getLocation());
        tv_hometown.setText(userDetail.getHome_twon());
        tv_industy.setText(userDetail.getIndustry());
        tv_age_ball.setText(userDetail.getGolfPlayYear() + "年");

        addChildToFlowLayout(userDetail.getPersonal_tag());

        int yungaoVipLevel = userDetail.getYungaoVipLevel();

        // The job and education rows show an input prompt when their lists are null or empty, and
        // blank otherwise.
        if (userDetail.getMemberWorkExperience() == null || userDetail.getMemberWorkExperience().isEmpty()) {
            tvJob.setText(R.string.text_to_input);
        } else {
            tvJob.setText("");
        }
        if (userDetail.getMemberEducation() == null || userDetail.getMemberEducation().isEmpty()) {
            tvEducation.setText(R.string.text_to_input);
        } else {
            tvEducation.setText("");
        }

        // VIP levels 0, 1 and 2 map to three labels; any other level leaves the previous text.
        if (yungaoVipLevel == 0) {
            tv_edit_member_rank.setText(R.string.text_ordinary_user);
        } else if (yungaoVipLevel == 1) {
            tv_edit_member_rank.setText(R.string.text_vip_user_99);
        } else if (yungaoVipLevel == 2) {
            tv_edit_member_rank.setText(R.string.text_vip_user);
        }

        // A new object each call means that a reload through EventBus or action 1700 also drops
        // any pending edit flags.
        up = new UserInfoParam();
        up.setSession_id(UserManager.getSessionId(this));
        up.setBirthday(userDetail.getBirthday());
        up.setSignature(userDetail.getSignature());
        up.setHandicap(userDetail.getHandicap());
        up.setNick_name(userDetail.getNick_name());
        up.setLocation(userDetail.getLocation());
        up.setGender(userDetail.getGender());
        up.setPersonal_tag(userDetail.getPersonal_tag());
        up.setCompany(userDetail.getCompany());
        up.setJop(userDetail.getJop());
        up.setUniversity(userDetail.getUniversity());
        up.setSpecialty(userDetail.getSpecialty());
        up.setHometown(userDetail.getHome_twon());
        up.setIndusty(userDetail.getIndustry());
        up.setGolfPlayYear(userDetail.getGolfPlayYear());

        // The coach section appears only for an academy id above 0. It seeds `academy` and raises
        // edit_academy_id, so the academy block in doProcessData runs after later saves.
        if (userDetail.getAcademy_id() > 0) {
            ll_edit_coach.setVisibility(View.VISIBLE);
            tv_academy.setText(userDetail.getAcademy_name());
            academy = new Academy();
            academy.setAcademy_id(userDetail.getAcademy_id());
            academy.setAcademy_name(userDetail.getAcademy_name());
            tv_seniority.setText(userDetail.getSeniority() + getResources().getString(R.string.text_year));
            tv_career_achievement.setText(userDetail.getCareer_achievement());
            tv_introduction.setText(userDetail.getIntroduction());
            tv_teaching_achievement.setText(userDetail.getTeaching_achievement());
            up.setEdit_academy_id(true);
            up.setAcademy_id(userDetail.getAcademy_id());
        } else {
            ll_edit_coach.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views and wires this activity as click listener for every editable row. The
     * industry and authentication rows are locals because only their clicks are needed.
     */
    private void initUI() {
        ImageView iv_back = findViewById(R.id.back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        rl_user_header_image = findViewById(R.id.rl_user_header_image);
        iv_header_image = findViewById(R.id.iv_header_image);
        rl_nick_name = findViewById(R.id.rl_nick_name);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        rl_sex = findViewById(R.id.rl_sex);
        tv_sex = findViewById(R.id.tv_sex);
        rl_age = findViewById(R.id.rl_age);
        tv_age = findViewById(R.id.tv_age);
        rl_signature = findViewById(R.id.rl_signature);
        tv_signature = findViewById(R.id.tv_signature);
        rl_handicap = findViewById(R.id.rl_handicap);
        tv_handicap = findViewById(R.id.tv_handicap);
        rl_location = findViewById(R.id.rl_location);
        tv_location = findViewById(R.id.tv_location);
        rl_hometown = findViewById(R.id.rl_hometown);
        tv_hometown = findViewById(R.id.tv_hometown);
        RelativeLayout rl_industy = findViewById(R.id.rl_industy);
        tv_industy = findViewById(R.id.tv_industy);
        rlBallAge = findViewById(R.id.rl_ball_age);
        tv_age_ball = findViewById(R.id.tv_ball_age);
        rlBallAge.setOnClickListener(this);
        rl_personal_tag = findViewById(R.id.rl_personal_tag);
        user_edit_tags = findViewById(R.id.user_edit_tags);
        RelativeLayout rl_edit_member_authentication = findViewById(R.id.rl_edit_member_authentication);
        rl_edit_member_level = findViewById(R.id.rl_edit_member_level);
        tv_edit_member_rank = findViewById(R.id.tv_edit_member_rank);

        // The education and job rows keep no field reference; only their value labels are stored.
        findViewById(R.id.rl_education).setOnClickListener(this);
        tvEducation = findViewById(R.id.tv_education);
        findViewById(R.id.rl_jop).setOnClickListener(this);
        tvJob = findViewById(R.id.tv_jop);


        ll_edit_coach = findViewById(R.id.ll_edit_coach);
        rl_academy = findViewById(R.id.rl_academy);
        tv_academy = findViewById(R.id.tv_academy);
        rl_seniority = findViewById(R.id.rl_seniority);
        tv_seniority = findViewById(R.id.tv_seniority);
        rl_introduction = findViewById(R.id.rl_introduction);
        tv_introduction = findViewById(R.id.tv_introduction);
        rl_career_achievement = findViewById(R.id.rl_career_achievement);
        tv_career_achievement = findViewById(R.id.tv_career_achievement);
        rl_teaching_achievement = findViewById(R.id.rl_teaching_achievement);
        tv_teaching_achievement = findViewById(R.id.tv_teaching_achievement);
        rl_edit_member_level.setOnClickListener(this);
        rl_academy.setOnClickListener(this);
        rl_seniority.setOnClickListener(this);
        rl_introduction.setOnClickListener(this);
        rl_career_achievement.setOnClickListener(this);
        rl_teaching_achievement.setOnClickListener(this);
        rl_edit_member_authentication.setOnClickListener(this);
        rl_user_header_image.setOnClickListener(this);
        rl_nick_name.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_signature.setOnClickListener(this);
        rl_handicap.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_personal_tag.setOnClickListener(this);
        rl_hometown.setOnClickListener(this);
        rl_industy.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                rl_nick_name.setEnabled(true);
                if (resultCode == RESULT_OK && null != data) {
                    Bundle bundle = data.getExtras();
                    String nickName = Objects.requireNonNull(bundle).getString("content");
                    // Compares against up's stored name, so confirming an unchanged nickname sends
                    // nothing.
                    if (!up.getNick_name().equals(nickName)) {
                        up.setNick_name(nickName);
                        up.setEdit_nick_name(true);
                        up.setHead_image_data("");
                        up.setPhoto_image_data("");
                        run(USER_EDIT_INFO);
                    }
                }
                break;
            case 2:
                rl_signature.setEnabled(true);
                if (resultCode == RESULT_OK && null != data) {
                    Bundle bundle = data.getExtras();
                    // Despite the variable name, this is the edited signature text.
                    String nickName = Objects.requireNonNull(bundle).getString("content");
                    if (!up.getSignature().equals(nickName)) {
                        up.setSignature(nickName);
                        up.setEdit_signature(true);
                        up.setHead_image_data("");
                        up.setPhoto_image_data("");
                        run(USER_EDIT_INFO);
                    }
                }
                break;
            case 5:
                rl_personal_tag.setEnabled(true);
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    // The tag editor returns its comma-separated list under "my_tag".
                    String myTag = Objects.requireNonNull(bundle).getString("my_tag");
                    if (!up.getPersonal_tag().equals(myTag)) {
                        up.setPersonal_tag(myTag);
                        up.setEdit_personal_tag(true);
                        up.setHead_image_data("");
                        up.setPhoto_image_data("");
                        run(USER_EDIT_INFO);
                    }
                }
                break;
            case 6:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    // A returned academy is always saved, with no check for a change, and its
                    // label switches to the normal text colour.
                    Academy academy = (Academy) Objects.requireNonNull(bundle).getSerializable("academy");
                    if (academy != null) {
                        tv_academy.setHint("");
                        this.academy = academy;
                        tv_academy.setText(academy.getAcademy_name());
                        tv_academy.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                        up.setAcademy_id(this.academy.getAcademy_id());
                        up.setEdit_academy_id(true);
                        run(USER_EDIT_INFO);
                    }
                }
                break;
            case 7:
                if (resultCode == RESULT_OK && data != null) {
                    // Introduction, career and teaching results (7, 8 and 9) are shown at once and
                    // saved without comparing to the old value.
                    tv_introduction.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
                    up.setEdit_introduction(true);
                    up.setIntroduction(data.getExtras().getString("content"));
                    run(USER_EDIT_INFO);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null) {
                    tv_career_achievement.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
                    up.setCareer_achievement(data.getExtras().getString("content"));
                    up.setEdit_career_achievement(true);
                    run(USER_EDIT_INFO);
                }
                break;
            case 9:
                if (resultCode == RESULT_OK && data != null) {
                    tv_teaching_achievement.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
                    up.setEdit_teaching_achievement(true);
                    up.setTeaching_achievement(data.getExtras().getString("content"));
                    run(USER_EDIT_INFO);
                }
                break;
            case 11:
                if (resultCode == RESULT_OK && null != data) {
                    // ClipAlbumActivity returns the cropped image bytes under "bitmap". They are
                    // decoded for an immediate preview, then Base64-encoded with flag 0
                    // (Base64.DEFAULT, which wraps lines).
                    byte[] result = data.getByteArrayExtra("bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, Objects.requireNonNull(result).length);
                    iv_header_image.setImageBitmap(bitmap);
                    String photo_file = Base64.encodeToString(result, 0);
                    up.setHead_image_data(photo_file);
                    up.setEdit_head_image_data(true);
                    up.setPhoto_image_data("");
                    // The spinner is shown only for this upload; doProcessData or doProcessError
                    // hides it.
                    running.setVisibility(View.VISIBLE);
                    run(USER_EDIT_INFO);
                }
                break;
            case 12:
                // The camera result code is not checked here. The crop step starts only when
                // temp.jpg exists in the external storage root, and its result comes back as
                // request 13.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/temp.jpg");
                    if (temp.isFile()) {
                        GetImageUtil.startPhotoZoom(UserEditFurtherActivity.this,
                                FileProvider.getUriForFile(this, getPackageName()
                                        + ".fileprovider", temp), 1, 1, 13);
                    }
                }
                break;
            case 13:
                if (resultCode == RESULT_OK && null != data) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop result is a Bitmap under "data". It is recompressed as JPEG at
                        // quality 70 and then Base64-encoded like the album path.
                        Bitmap photo = extras.getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        Objects.requireNonNull(photo).compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        byte[] result = baos.toByteArray();
                        String photo_file = Base64.encodeToString(result, 0);
                        up.setHead_image_data(photo_file);
                        up.setEdit_head_image_data(true);
                        up.setPhoto_image_data("");
                        run(USER_EDIT_INFO);
                    }

                }
                break;
            case 14:
                if (resultCode == RESULT_OK && data != null) {
                    String industy = data.getStringExtra("user_industy");
                    // The industry editor returns "user_industy"; the save runs only when it
                    // differs from up's value.
                    if (!Objects.requireNonNull(industy).equals(up.getIndusty())) {
                        up.setIndusty(industy);
                        up.setEdit_industy(true);
                        up.setHead_image_data("");
                        up.setPhoto_image_data("");
                        run(USER_EDIT_INFO);
                    }
                }
                break;
            case 15:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String company = extras.getString("company");
                        String jop = extras.getString("jop");
                        // Null or empty values become "" so that the equals checks cannot fail on
                        // null and "clearing" a field is still detected as a change.
                        company = StringUtils.isEmpty(company) ? "" : company;
                        jop = StringUtils.isEmpty(jop) ? "" : jop;
                        if (!company.equals(up.getCompany()) || !jop.equals(up.getJop())) {
                            up.setCompany(company);
                            up.setJop(jop);
                            up.setEdit_company_jop(true);
                            up.setHead_image_data("");
                            up.setPhoto_image_data("");
                            run(USER_EDIT_INFO);
                        }
                    }
                }
                break;
            case 16:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String university = extras.getString("university");
                        String specialty = extras.getString("specialty");
                        university = StringUtils.isEmpty(university) ? "" : university;
                        specialty = StringUtils.isEmpty(specialty) ? "" : specialty;
                        if (!university.equals(up.getUniversity()) || !specialty.equals(up.getSpecialty())) {
                            up.setUniversity(university);
                            up.setSpecialty(specialty);
                            up.setEdit_university_specialty(true);
                            up.setHead_image_data("");
                            up.setPhoto_image_data("");
                            run(USER_EDIT_INFO);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when no permission in the list is denied. A null or empty list gives true,
     * and the loop stops at the first denial.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the image-source dialog. On API 33 and above the album needs media-read permissions,
     * and below that it needs external storage permissions.
     */
    private void getBitmap() {
        DialogManager.showImageChoiceDialog(this, action -> {
            GLog.e(UserEditFurtherActivity.class.getSimpleName(), "onCLickCanDismiss action = " + action);
            if (action == DialogManager.CLICK.ALBUM) {
                //从相册获取
                String[] PERMISSIONS_STORAGE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PERMISSIONS_STORAGE = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                } else {
                    PERMISSIONS_STORAGE = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                }
                // With permission already granted the album opens directly as request 11.
                // Otherwise a rationale dialog asks first, and PermissionGen request 11 ends in
                // openAlbumSuccess or openAlbumFail.
                if (checkPermission(UserEditFurtherActivity.this, PERMISSIONS_STORAGE)) {
                    Intent pictureIntent = new Intent(UserEditFurtherActivity.this, ClipAlbumActivity.class);
                    startActivityForResult(pictureIntent, 11);
                    rl_user_header_image.setEnabled(true);
                } else {
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            PermissionGen.needPermission(UserEditFurtherActivity.this, 11, PERMISSIONS_STORAGE);
                        }
                    }, "我们需要申请存储权限，以便能够访问相册设置头像，请允许！", R.string.text_confirm);

                }
            } else if (action == DialogManager.CLICK.CAMERA) {
                //打开相机
                String[] PERMISSIONS_CAMERA = new String[]{
                        Manifest.permission.CAMERA
                };
                // Even when permission is granted, the camera path goes through PermissionGen
                // request 200, so capture always starts from openCameraSucess.
                if (checkPermission(UserEditFurtherActivity.this, PERMISSIONS_CAMERA)) {
                    PermissionGen.needPermission(this, 200, PERMISSIONS_CAMERA);
                    rl_user_header_image.setEnabled(true);
                } else {
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            PermissionGen.needPermission(UserEditFurtherActivity.this, 200, PERMISSIONS_CAMERA);
                            rl_user_header_image.setEnabled(true);
                        }
                    }, "我们需要申请相机权限，以便能够设置头像，请允许！", R.string.text_confirm);
                }
            } else {
                rl_user_header_image.setEnabled(true);
            }
            return true;
        });

    }

    /**
     * Builds the MaxLineActivity intent. Confirm is always on, while back, cancel, the length
     * limit, the hint and the prefilled content vary by caller.
     */
    private Intent toMaxLineActivity(String titleStr, boolean back, boolean cancel, int length, String hint, String content) {
        Intent intent = new Intent(this, MaxLineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", titleStr);
        bundle.putBoolean("back", back);
        bundle.putBoolean("cancel", cancel);
        bundle.putBoolean("confirm", true);
        bundle.putInt("length", length);
        bundle.putString("hint", hint);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onSelectNum(int type, String[] value) {
        switch (type) {
            case 3:
                rl_location.setEnabled(true);
                String newProvince = value[0];
                String newCity = value[1];
                if (!newProvince.equals(province) || !newCity.equals(city)) {
                    up.setLocation(newProvince + "," + newCity);
                    up.setEdit_location(true);
                    run(USER_EDIT_INFO);
                }
                break;
            case 4:
                rl_hometown.setEnabled(true);
                String newProvince1 = value[0];
                String newCity1 = value[1];
                // Compares with the hometown defaults, not with the location ones.
                if (!newProvince1.equals(home_province) || !newCity1.equals(home_city)) {
                    up.setHometown(newProvince1 + "," + newCity1);
                    up.setEdit_hometown(true);
                    run(USER_EDIT_INFO);
                }
                break;
        }
    }

    /**
     * Shared by the back button and the system back key. It sets a result only after something was
     * processed, then finishes.
     */
    private void back() {
        if (isEdit) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("userDetail", userDetail);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Opens WebActivity in "vip" mode with the member rank as the "which" extra, and only when a
     * profile is loaded.
     */
    private void toVip() {
        if (userDetail != null) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("from", "vip");
            intent.putExtra("which", String.valueOf(userDetail.getMember_rank()));
            startActivity(intent);
        }
    }

    /**
     * Permission for request 11 was granted, so the album opens exactly as on the direct path.
     */
    @PermissionSuccess(requestCode = 11)
    public void openAlbumSuccess() {
        Intent pictureIntent = new Intent(UserEditFurtherActivity.this, ClipAlbumActivity.class);
        startActivityForResult(pictureIntent, 11);
        rl_user_header_image.setEnabled(true);
    }

    /**
     * Re-enables the avatar row and shows the missing-permission dialog.
     */
    @PermissionFail(requestCode = 11)
    public void openAlbumFail() {
        rl_user_header_image.setEnabled(true);
        AndroidUtils.showMissingPermissionDialog(UserEditFurtherActivity.this, R.string.tips_fail_open_camera);
    }

    /**
     * Calls FileUtil.delete(), then starts the camera. Only when external storage is mounted does
     * it pass the temp.jpg URI from the app's FileProvider, which case 12 later looks for.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        FileUtil.delete();
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Environment
                    .getExternalStorageDirectory(), "temp.jpg")));
        }
        startActivityForResult(mIntent, 12);
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(UserEditFurtherActivity.this, R.string.tips_fail_open_camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant results so PermissionGen can call the @PermissionSuccess or
        // @PermissionFail method for the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * greenrobot EventBus delivers this on the main thread. A non-null profile in the event
     * replaces userDetail and redraws the screen, and a fresh `up` is built too.
     */
    public void onEventMainThread(UpVipDataEvent event) {
        if (event != null) {
            if (event.getUserDetail() != null) {
                userDetail = event.getUserDetail();
                setData(userDetail);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
