/*
 * Collects a new group's name, start time, location, head count and remarks within one circle, and
 * asks the circle tools service to create the group. The time comes from a date-time picker. The
 * location comes either from a GroupLocationEvent posted over EventBus or from shared preferences
 * after a result with request code 1894; both write into fields that the create button reads.
 * Tapping create validates the form, builds a GroupInfoCreateBean and runs tag 1871. A successful
 * reply opens the new group's detail screen, posts a DisplayCreateEvent and closes this screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.GroupInfoCreateBean;
import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleLocationActivity;
import com.ralvevo.haoqiu.activity.circle.event.DisplayCreateEvent;
import com.ralvevo.haoqiu.activity.circle.event.GroupLocationEvent;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 新建分组
 */
public class CircleNewCreateGroupActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    EditText mEtName;
    EditText mEtNumber;
    EditText mEtRemark;
    TextView mTvAddress;
    TextView mTvTime;
    private String startTime;
    /**
     * Circle id from the intent, -1 when absent; it is copied into the create request.
     */
    private int mCircleId;
    /**
     * Holds whichever location arrived last, from the location event or from the 1894 result; null
     * until one of them arrives.
     */
    private Location mLocation;
    private GroupInfoCreateBean mCreateBean;
    /**
     * Picked start time in epoch milliseconds, sent as the group's start time; 0 until the picker
     * reports a time.
     */
    private long mLongTime;

    public static void startIntentActivity(Activity context, int circleId) {
        Intent intent = new Intent(context, CircleNewCreateGroupActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_new_create_group);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtNumber = (EditText) findViewById(R.id.et_number);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mBack.setOnClickListener(this);
        findViewById(R.id.tv_create).setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        // Registration pairs with the unregister in onDestroy, so location events are delivered
        // only while this screen exists.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mCircleId = getIntent().getIntExtra("circleId", -1);
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("新建分组");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_time:
                chooseTime();
                break;
            case R.id.tv_address:
                CircleLocationActivity.startIntentActivity(context, 2);
                break;
            case R.id.tv_create:
                String name = mEtName.getText().toString().trim();
                String time = mTvTime.getText().toString().trim();
                String address = mTvAddress.getText().toString().trim();
                String number = mEtNumber.getText().toString().trim();
                String remark = mEtRemark.getText().toString().trim();
                // Checks run in order and stop at the first failure. For example, a name under
                // four characters such as "abc" is rejected before the time is checked.
                if (TextUtils.isEmpty(name) || name.length() < 4) {
                    ToastUtil.show("活动名称字数不能小于4个");
                    return;
                } else if (TextUtils.isEmpty(time)) {
                    ToastUtil.show("活动时间不能为空");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("活动地址不能为空");
                    return;
                }else if (TextUtils.isEmpty(number) || Integer.parseInt(number) <=1 || Integer.parseInt(number)> 200){
                    ToastUtil.show("活动人数必须在1到200人之间");
                    return;
                }
                // A fresh bean is built on each tap and holds the request that doDataConnection
                // reads for tag 1871. EverTeamPersonNum is always sent as 4.
                mCreateBean = new GroupInfoCreateBean();
                mCreateBean.setCircleId(mCircleId);
                mCreateBean.setGroupTitle(name);
                mCreateBean.setStartTime(mLongTime);
                mCreateBean.setLocation(mLocation);
                mCreateBean.setPersonNum(Integer.parseInt(number));
                mCreateBean.setRemarks(remark);
                mCreateBean.setEverTeamPersonNum(4);
                // The dialog is dismissed in doProcessData or doProcessError, whichever answers.
                showLoadingDialog();
                run(1871);
                break;
        }
    }

    @Override
    public Object doDataConnection(int actionTag, Object... params) throws Exception {
        if (actionTag == 1871) {
            CcToolsService.Iface iface = ShowUtil.getTFCircleToolsInstance().client();
            return iface.displayGroupCreate(ShowUtil.getHeadBean(context, null), mCreateBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int actionTag, Object... params) {
        // The dialog is dismissed first so that every return below leaves no dialog open. A null
        // bean returns silently and an error bean only toasts, so the form stays filled for
        // another try.
        dismissLoadingDialog();
        if (actionTag == 1871) {
            GroupInfoDetailBean detailBean = (GroupInfoDetailBean) params[1];
            if (detailBean == null) {
                return;
            } else if (detailBean.getErr() != null) {
                ToastUtil.show(detailBean.getErr().getErrorMsg());
                return;
            }
            GroupInfoSimpleBean simpleBean = detailBean.getGroupInfoSimpleBean();
            // A reply without an error must carry its simple bean. Its group id opens the detail
            // screen before the event is posted and this screen finishes.
            int groupId = simpleBean.getGroupId();
            CircleGroupDetailActivity.startIntentActivity(context,groupId);
            EventBus.getDefault().post(new DisplayCreateEvent(detailBean));
            finish();
        }
    }

    @Override
    public void doProcessError(int actionTag, String errorCode) {
        super.doProcessError(actionTag, errorCode);
         dismissLoadingDialog();
        ToastUtil.show(errorCode);
    }

    private void chooseTime() {
        ShowUtil.hideSoft(context, mTvTime);
        Calendar calendar = Calendar.getInstance();
        // Adding one to the day of year rolls over into the next year because Calendar is lenient,
        // so the picker receives a moment exactly one day after now.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        new DateTimePickerPopup(CircleNewCreateGroupActivity.this, 2, calendar.getTimeInMillis(), (v, type, time) -> {
            mLongTime = time;
            // The raw milliseconds are kept for the request, while the label shows them in the
            // pattern yyyy年MM月dd日 HH:mm using the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            startTime = format.format(Long.valueOf(time));
            mTvTime.setText(startTime);
        });

    }

    /**
     * EventBus calls this on the main thread for each GroupLocationEvent while the activity is
     * registered. The event's location must be non-null, because its text is read immediately.
     */
    public void onEventMainThread(GroupLocationEvent event) {
        mLocation = event.getLocation();
        mTvAddress.setText(mLocation.getLocation());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1894 && resultCode == RESULT_OK) {
            // Address, latitude and longitude are read back as strings from the date-golf
            // preferences file, replacing any location set by an earlier event.
            String location = SharedPreferencesManager.getStringByKey(context, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS);
            String latitude = SharedPreferencesManager.getStringByKey(context, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
            String longitude = SharedPreferencesManager.getStringByKey(context, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
            mLocation = new Location();
            mLocation.setLatitude(latitude);
            mLocation.setLongitude(longitude);
            mLocation.setLocation(location);
            mTvAddress.setText(location);
        }
    }
}
