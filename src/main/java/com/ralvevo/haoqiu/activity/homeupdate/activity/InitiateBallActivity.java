/*
 * Collects the details of a golf invitation and hands them to PublishingDateGolfActivity: a formal
 * round at a listed course or a practice session at a typed place, the tee time, the all-day flag,
 * the pay mode and a note. onCreate binds the views and click handlers, registers with EventBus,
 * and reads the intent extras before initView sets a default tee time. The course picker returns
 * through onActivityResult, which fills club_id and both course fields. The time popup and the
 * pay-type dialog write straight back into long_time and the text views. send reads all of this
 * shared state, and a later YaoBallListEvent closes the screen.
 */
package com.ralvevo.haoqiu.activity.homeupdate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.BallYaoPayType;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.YaoBallContent;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateGolfInitiateActivity;
import com.ralvevo.haoqiu.activity.dategolf.PublishingDateGolfActivity;
import com.ralvevo.haoqiu.activity.dategolf.event.YaoBallListEvent;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.CourtChooseDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class InitiateBallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for SelectCourseActivity; onActivityResult acts only on this code.
     */
    private final int CLUB_REQUEST_ACTIVITY = 101;

    /**
     * Tee time in epoch milliseconds. initView sets it first, each time-picker choice replaces it,
     * and send passes it on as the tee time.
     */
    private long long_time;
    /**
     * 0 is a formal round at a listed course (tvBollCourt shown, llBoll clickable); 1 is a
     * practice place typed into etBollCourt. It also picks yaoType 1 or 2 in send.
     */
    private int formWhere;

    private boolean isAllDay = false;
    /**
     * Read from the "type" extra; send syncs the invitation to the calendar only when it is 1.
     */
    private int type;
    CheckBox cbAllDay;
    EditText etBollCourt;
    EditText etExplain;
    View indicatorFormal;
    View indicatorPractice;
    ImageView ivGoout;
    LinearLayout llAllDay;
    LinearLayout llBallTop;
    LinearLayout llBoll;
    LinearLayout llFormal;
    LinearLayout llPayMode;
    LinearLayout llPractice;
    LinearLayout llTab;
    LinearLayout llTime;
    RelativeLayout rlTitle;
    TextView textView14;
    TextView tvBollCourt;
    TextView tvCancel;
    TextView tvFormal;
    TextView tvInitiate;
    TextView tvPayMode;
    TextView tvPractice;
    TextView tvTime;
    private YaoBallCurrent yaoBallCurrent;

    /**
     * Stores the current invitation and the type under the "yaoBallCurrent" and "type" keys that
     * getIntentData reads back; YaoBallCurrent must be Serializable to pass through putExtra this
     * way.
     */
    public static void startIntentActivity(Context context, YaoBallCurrent yaoBallCurrent, int type) {
        Intent intent = new Intent(context, InitiateBallActivity.class);
        intent.putExtra("yaoBallCurrent", yaoBallCurrent);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiate_ball);
        cbAllDay = (CheckBox) findViewById(R.id.cb_all_day);
        etBollCourt = (EditText) findViewById(R.id.et_boll_court);
        etExplain = (EditText) findViewById(R.id.et_explain);
        indicatorFormal = (View) findViewById(R.id.indicator_formal);
        indicatorPractice = (View) findViewById(R.id.indicator_practice);
        ivGoout = (ImageView) findViewById(R.id.iv_goout);
        llAllDay = (LinearLayout) findViewById(R.id.ll_all_day);
        llBallTop = (LinearLayout) findViewById(R.id.ll_ball_top);
        llBoll = (LinearLayout) findViewById(R.id.ll_boll);
        llFormal = (LinearLayout) findViewById(R.id.ll_formal);
        llPayMode = (LinearLayout) findViewById(R.id.ll_pay_mode);
        llPractice = (LinearLayout) findViewById(R.id.ll_practice);
        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        textView14 = (TextView) findViewById(R.id.textView14);
        tvBollCourt = (TextView) findViewById(R.id.tv_boll_court);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvFormal = (TextView) findViewById(R.id.tv_formal);
        tvInitiate = (TextView) findViewById(R.id.tv_initiate);
        tvPayMode = (TextView) findViewById(R.id.tv_pay_mode);
        tvPractice = (TextView) findViewById(R.id.tv_practice);
        tvTime = (TextView) findViewById(R.id.tv_time);

        tvCancel.setOnClickListener(this);
        tvInitiate.setOnClickListener(this);
        llPractice.setOnClickListener(this);
        llFormal.setOnClickListener(this);
        llBoll.setOnClickListener(this);
        llPayMode.setOnClickListener(this);
        llTime.setOnClickListener(this);
        // Registered here so the bus can deliver YaoBallListEvent; onDestroy unregisters so the
        // bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
    }

    public void getIntentData(){
        yaoBallCurrent = (YaoBallCurrent) getIntent().getSerializableExtra("yaoBallCurrent");
        // getExtras() is non-null when the screen is started through startIntentActivity; a
        // missing "type" key yields 0.
        type = getIntent().getExtras().getInt("type");
        Location location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView(){
        // Rewrites tvTime from long_time whenever the box changes: date and day only when all-day,
        // otherwise date, day and hour.
        cbAllDay.setOnCheckedChangeListener((CompoundButton buttonView, final boolean isChecked) -> {
            isAllDay = isChecked;
            cbAllDay.setChecked(isChecked);
            if (isAllDay) {
                tvTime.setText(DateUtil.formatDateYear(long_time) + " " + DateUtil.formatDay(long_time));
            } else {
                tvTime.setText(DateUtil.formatDateYear(long_time) + " "
                        + DateUtil.formatDay(long_time) + " "
                        + DateUtil.formathour(long_time));
            }
        });
        Calendar ca = Calendar.getInstance();
        // Hour 24 rolls the lenient Calendar into the next day, so with minutes zeroed this is
        // midnight at the start of tomorrow; seconds and milliseconds keep their current values.
        ca.set(Calendar.HOUR_OF_DAY, 24);
        ca.set(Calendar.MINUTE, 00);
        // 28800000 ms is 8 hours, so on any day the default becomes about 08:00 tomorrow in the
        // device time zone, e.g. 00:00 plus 8 h.
        long_time = ca.getTimeInMillis()+28800000;
        tvTime.setText(DateUtil.formatDateYear(long_time) + " " + DateUtil.formathour(long_time));
        // formWhere is still 0 at this point, so the course row starts enabled.
        llBoll.setEnabled(formWhere == 0 ? true : false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_initiate:
                send();
                break;
            // The two tab cases keep formWhere, the indicators, the visible course field and
            // llBoll in step; each one disables its own tab so it cannot be tapped again.
            case R.id.ll_practice:
                indicatorFormal.setVisibility(View.INVISIBLE);
                indicatorPractice.setVisibility(View.VISIBLE);
                formWhere = 1;
                tvBollCourt.setVisibility(View.GONE);
                etBollCourt.setVisibility(View.VISIBLE);
                ivGoout.setVisibility(View.GONE);
                tvFormal.setEnabled(true);
                tvPractice.setEnabled(false);
                llBoll.setEnabled(false);
                break;
            case R.id.ll_formal:
                indicatorFormal.setVisibility(View.VISIBLE);
                indicatorPractice.setVisibility(View.INVISIBLE);
                formWhere = 0;
                tvBollCourt.setVisibility(View.VISIBLE);
                etBollCourt.setVisibility(View.GONE);
                ivGoout.setVisibility(View.VISIBLE);
                tvFormal.setEnabled(false);
                tvPractice.setEnabled(true);
                llBoll.setEnabled(true);
                break;
            case R.id.ll_boll:
                gotoCourse();
                break;
            case R.id.ll_pay_mode:
                setChoosePayType();
                break;
            case R.id.ll_time:
                chooseTime();
                break;
        }

    }

    private YaoBallContent mYaoBallContent;
    private int club_id;

    private void send() {
        // Validation follows the current tab: formal needs a course name from the picker
        // (trimmed), practice needs any typed text.
        if (formWhere == 0) {
            if (StringUtils.isEmpty(tvBollCourt.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.text_please_choice));
                return;
            }
        }
        if (formWhere == 1) {
            if (StringUtils.isEmpty(etBollCourt.getText().toString())) {
                ToastUtil.show(getString(R.string.text_please_set_practice));
                return;
            }
        }
        // The content object is reused across taps, so a second send overwrites the same instance.
        if (mYaoBallContent == null) {
            mYaoBallContent = new YaoBallContent();
        }
        mYaoBallContent.setSyncCalendar(type == 1 ? true : false);
        // Both course values are sent whatever the tab; club_id stays 0 until a course is picked.
        mYaoBallContent.setCourseId(club_id);
        mYaoBallContent.setYaoType(formWhere == 0 ? 1 : 2);
        mYaoBallContent.setContent(etExplain.getText().toString());
        mYaoBallContent.setPrivateCourse(etBollCourt.getText().toString());
        mYaoBallContent.setTeeTime(long_time);
        mYaoBallContent.setWholeDay(isAllDay);
        // Only text equal to the AA string maps to AA; any other text maps to My_Treat.
        mYaoBallContent.setPayType(tvPayMode.getText().equals(context.getResources().getString(R.string.text_AA_pay)) ? BallYaoPayType.AA : BallYaoPayType.My_Treat);
        // This screen stays open after publishing starts and closes only when a YaoBallListEvent
        // arrives.
        PublishingDateGolfActivity.startPublishingDateGolfActivity((Activity) context, mYaoBallContent, yaoBallCurrent);
    }


    /**选择果岭*/
    private void gotoCourse() {
        // Opens the course list with request code 101; the chosen club comes back through
        // onActivityResult.
        SelectCourseActivity.startIntentActivity(context, CLUB_REQUEST_ACTIVITY, DateGolfInitiateActivity.class.getName());
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted YaoBallListEvent.
     */
    public void onEventMainThread(YaoBallListEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**选择时间*/
    private void chooseTime() {
        ShowUtil.hideSoft(context, tvTime);
        // Mode 1 picks a date only (all-day) and 2 picks date and time. The callback parameter
        // shadows the field, so this.long_time is needed to store the choice.
        new DateTimePickerPopup(this, isAllDay ? 1 : 2, (view, time_str, long_time) -> {
            this.long_time = long_time;
            tvTime.setText(time_str);
            GLog.d("log", "chooseTime: " + time_str);
            // Only a time picked here gets this colour; the initial default keeps the layout's
            // colour.
            tvTime.setTextColor(ContextCompat.getColor(InitiateBallActivity.this, R.color.color_249df3));
        });
    }

    /**设置AA/请客*/
    private void setChoosePayType() {
        String[] payType = new String[]{getResources().getString(R.string.text_AA_pay), getResources().getString(R.string.text_mine_pay)};
        CourtChooseDialog courtChooseDialog = new CourtChooseDialog(context, payType);
        // The dialog's type argument is ignored; only the chosen label is stored, and send later
        // matches it against the AA string.
        courtChooseDialog.setResultListener((info, type) -> tvPayMode.setText(info));
        courtChooseDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CLUB_REQUEST_ACTIVITY:
                // Data is null when the picker closes without a choice, so the current course is
                // kept.
                if(data == null) {
                    return;
                }
                Club club = (Club) data.getSerializableExtra("club");
                if(club == null) {
                    return;
                }
                club_id = club.getClub_id();
                tvBollCourt.setText(club.getClub_name());
                // Both fields get the name, so switching to the practice tab keeps it as editable
                // text.
                etBollCourt.setText(club.getClub_name());
                break;
        }
    }
}
