/*
 * Collects the fields of a new golf invitation and hands them to PublishingDateGolfActivity. These
 * fields are the course or practice venue, payment mode, tee time, all-day flag and description.
 * The caller passes a mode (0 or 1) and a YaoBallCurrent through startIntentActivity. onCreate
 * binds the views and reads those extras, then initView switches the venue input by mode and seeds
 * a default time. The course choice comes back through onActivityResult, and the time and pay mode
 * come back through popup callbacks. Each writes into fields that send reads when the title-bar
 * button is tapped.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.BallYaoPayType;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.YaoBallContent;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.CourtChooseDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Calendar;

/**
 * 发起约球
 */
public class DateGolfInitiateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to the course picker and matched in onActivityResult to pick up the
     * chosen Club.
     */
    private final int CLUB_REQUEST_ACTIVITY = 101;
    /**
     * 0 约球 ，1 练球
     */
    private int formWhere;

    /**
     * Set only from a returned Club and otherwise stays 0. In mode 1 the course row is disabled,
     * so send normally writes 0 there.
     */
    private int club_id;
    /**
     * Tee time in epoch milliseconds. It is seeded in initView and replaced by the time picker. It
     * is used both to redraw tvTime when the all-day box toggles and as the teeTime that send
     * stores.
     */
    private long long_time;

    /**
     * Mirrors cbAllDay. It decides the picker mode (1 when all-day, 2 otherwise) and the wholeDay
     * flag that send stores.
     */
    private boolean isAllDay = false;
    /**
     * Created lazily in send and then reused, so tapping send again overwrites the same object's
     * fields.
     */
    private YaoBallContent mYaoBallContent;
    private YaoBallCurrent yaoBallCurrent;

    ImageView back;
    TextView centerText;
    TextView titlebarRightBtn;
    LinearLayout llBoll;               //选择球场
    TextView tvBollCourt;           //选择球场
    EditText etBollCourt;        //选择球场and练习球场
    LinearLayout llPayMode;      // 选择付款方式
    TextView tvPayMode;          //  选择付款方式
    LinearLayout llTime;               //选择时间
    TextView tvTime;            //选择时间
    CheckBox cbAllDay;              //全天不用选具体时间
    ImageView ivGoout;
    EditText etExplain;          //球局说明

    /**
     * The extra keys "from_where" and "yaoBallCurrent" must match the ones read in getIntentData.
     * formWhere chooses mode 0 (course picked from a list) or mode 1 (typed practice venue).
     */
    public static void startIntentActivity(Context context, YaoBallCurrent yaoBallCurrent, int formWhere) {
        Intent intent = new Intent(context, DateGolfInitiateActivity.class);
        intent.putExtra("from_where", formWhere);
        intent.putExtra("yaoBallCurrent", yaoBallCurrent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiate_date_golf);
        back = ((ImageView) findViewById(R.id.back));
        cbAllDay = ((CheckBox) findViewById(R.id.cb_all_day));
        centerText = ((TextView) findViewById(R.id.center_text));
        etBollCourt = ((EditText) findViewById(R.id.et_boll_court));
        etExplain = ((EditText) findViewById(R.id.et_explain));
        ivGoout = ((ImageView) findViewById(R.id.iv_goout));
        llBoll = ((LinearLayout) findViewById(R.id.ll_boll));
        llPayMode = ((LinearLayout) findViewById(R.id.ll_pay_mode));
        llTime = ((LinearLayout) findViewById(R.id.ll_time));
        titlebarRightBtn = ((TextView) findViewById(R.id.titlebar_right_btn));
        tvBollCourt = ((TextView) findViewById(R.id.tv_boll_court));
        tvPayMode = ((TextView) findViewById(R.id.tv_pay_mode));
        tvTime = ((TextView) findViewById(R.id.tv_time));
        // Listener wiring is null-guarded, but initView later uses these views without checks, so
        // the layout must contain them.
        if (back != null) back.setOnClickListener(this);
        if (llBoll != null) llBoll.setOnClickListener(this);
        if (llPayMode != null) llPayMode.setOnClickListener(this);
        if (llTime != null) llTime.setOnClickListener(this);
        if (titlebarRightBtn != null) titlebarRightBtn.setOnClickListener(this);
        // Order matters: getIntentData must set formWhere before initView uses it to choose which
        // venue widgets are shown.
        getIntentData();
        initView();
        initData();
    }

    public void getIntentData() {
        formWhere = getIntent().getIntExtra("from_where", 0);
        // Not validated here; it is forwarded unchanged to the publishing screen in send.
        yaoBallCurrent = (YaoBallCurrent) getIntent().getSerializableExtra("yaoBallCurrent");
        Location location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_start_date));
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(getString(R.string.text_faqi));
        titlebarRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        // Mode 0 shows the read-only course label and its arrow for list selection. Any other mode
        // hides them and shows the editable venue field instead.
        ivGoout.setVisibility(formWhere == 0 ? View.VISIBLE : View.INVISIBLE);
        etBollCourt.setVisibility(formWhere == 0 ? View.GONE : View.VISIBLE);
        tvBollCourt.setVisibility(formWhere == 0 ? View.VISIBLE : View.GONE);
        // Rebuilds tvTime from long_time rather than from the current text. All-day shows date and
        // day only; otherwise the hour is appended.
        cbAllDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAllDay = isChecked;
            cbAllDay.setChecked(isAllDay);
            if (isAllDay) {
                tvTime.setText(DateUtil.formatDateYear(long_time) + " " + DateUtil.formatDay(long_time));
            } else {
                tvTime.setText(DateUtil.formatDateYear(long_time) + " " + DateUtil.formatDay(long_time) + " " + DateUtil.formathour(long_time));
            }
        });
        // Setting HOUR_OF_DAY to 24 makes the lenient Calendar roll over to midnight at the start
        // of the next day. Adding 28,800,000 ms (8 hours) then gives the following day at 08:00 as
        // the default tee time.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.HOUR_OF_DAY, 24);
        mCalendar.set(Calendar.MINUTE, 00);
        long_time = mCalendar.getTimeInMillis() + 28800000;
        // The initial text shows date and hour only, without the day part that the checkbox
        // listener adds.
        tvTime.setText(DateUtil.formatDateYear(long_time) + " " + DateUtil.formathour(long_time));
        // Disabling the row in mode 1 keeps the course picker from opening for a practice session.
        llBoll.setEnabled(formWhere == 0);
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    @Override
    public void doProcessError(int requestCode, String errorMessage) {
        super.doProcessError(requestCode, errorMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_boll:      //  选择球场
                gotoCourse();
                break;
            case R.id.ll_pay_mode:      //选择付款方式
                setChoosePayType();
                break;
            case R.id.ll_time:      //选择时间
                chooseTime();
                break;
            case R.id.titlebar_right_btn:   //发起
                send();
                break;
        }
    }

    /**
     * 发起
     */
    private void send() {
        // Mode 0 requires a chosen course label (trimmed before the check). Mode 1 requires typed
        // venue text, checked without trimming. Either failure shows a toast and publishes
        // nothing.
        if (formWhere == 0 && StringUtils.isEmpty(tvBollCourt.getText().toString().trim())) {
            ToastUtil.show(R.string.text_please_choice);
            return;
        }
        if (formWhere == 1 && StringUtils.isEmpty(etBollCourt.getText().toString())) {
            ToastUtil.show(R.string.text_please_set_practice);
            return;
        }
        if (mYaoBallContent == null) mYaoBallContent = new YaoBallContent();
        mYaoBallContent.setCourseId(club_id);
        // Mode 0 maps to yaoType 1; any other mode maps to 2.
        mYaoBallContent.setYaoType(formWhere == 0 ? 1 : 2);
        mYaoBallContent.setContent(etExplain.getText().toString());
        // privateCourse takes the text field in both modes. In mode 0 that field holds the club
        // name copied in onActivityResult.
        mYaoBallContent.setPrivateCourse(etBollCourt.getText().toString());
        mYaoBallContent.setTeeTime(long_time);
        mYaoBallContent.setWholeDay(isAllDay);
        // Only a label exactly equal to the AA string yields AA. Any other text, including the
        // initial label before a choice, yields My_Treat.
        mYaoBallContent.setPayType(tvPayMode.getText().equals(context.getResources().getString(R.string.text_AA_pay)) ? BallYaoPayType.AA : BallYaoPayType.My_Treat);
        PublishingDateGolfActivity.startPublishingDateGolfActivity((Activity) context, mYaoBallContent, yaoBallCurrent);
    }


    /**
     * 选择球场
     */
    private void gotoCourse() {
        // Opens the course list with CLUB_REQUEST_ACTIVITY so the chosen club can be matched in
        // onActivityResult.
        SelectCourseActivity.startIntentActivity(context, CLUB_REQUEST_ACTIVITY, DateGolfInitiateActivity.class.getName());
    }

    /**
     * 选择时间
     */
    private void chooseTime() {
        // Hides the soft keyboard so it does not cover the picker popup.
        ShowUtil.hideSoft(context, tvTime);
        // Popup mode 1 is used when all-day is on, 2 otherwise. The callback replaces long_time
        // and the shown text, and colours the text blue to mark a user choice.
        new DateTimePickerPopup(DateGolfInitiateActivity.this, isAllDay ? 1 : 2, (view, time, timeStamp) -> {
            long_time = timeStamp;
            tvTime.setText(time);
            GLog.d("log", "chooseTime: " + time);
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
        });
    }


    /**
     * 选择付款方式
     */
    private void setChoosePayType() {
        // Options are AA first, self-pay second. send decides the pay type by comparing the label
        // back to the AA string, so both must come from the same resource.
        String[] btmsgs = {getResources().getString(R.string.text_AA_pay), getResources().getString(R.string.text_mine_pay)};
        CourtChooseDialog chooseDialog = new CourtChooseDialog(context, btmsgs);
        chooseDialog.setResultListener((s, i) -> tvPayMode.setText(s));
        chooseDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or club leaves the previous selection untouched. The name is written to
        // both the label and the text field so whichever one is visible shows it.
        if (requestCode == CLUB_REQUEST_ACTIVITY) {
            if (data == null) return;
            Club club = (Club) data.getSerializableExtra("club");
            if (club == null) return;
            club_id = club.getClub_id();
            tvBollCourt.setText(club.getClub_name());
            etBollCourt.setText(club.getClub_name());
        }
    }
}
