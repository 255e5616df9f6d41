/*
 * Edits an existing custom group using the same form layout as group creation. onCreate reads the
 * group id and list position, then requests the group detail (1872), and fillForm loads it into
 * the fields, the location and the start time in milliseconds. The address comes from
 * GroupLocationEvent and the time from a date-time picker, both stored in fields. save validates
 * these and builds a GroupInfoCreateBean for the update request (1874). A successful update posts
 * an UpdateDisplayEvent, returns RESULT_OK with the same "position" and closes the screen.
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
import com.ralvevo.haoqiu.activity.circle.event.GroupLocationEvent;
import com.ralvevo.haoqiu.activity.circle.event.UpdateDisplayEvent;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 修改自定义分组：先取分组详情填进和新建分组相同的表单，保存后返回 RESULT_OK（带 "position"）。
 */
public class CircleUpdateGroupDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same pattern is used to print the picked time and to parse the loaded start time back
     * into milliseconds, so both must stay identical.
     */
    private static final String TIME_FORMAT = "yyyy年MM月dd日 HH:mm";

    ImageView mBack;
    TextView mCenterText;
    EditText mEtName;
    EditText mEtNumber;
    EditText mEtRemark;
    TextView mTvAddress;
    TextView mTvTime;

    private int mGroupId;
    private int mPosition;
    /**
     * Start time in milliseconds; 0 means no time is set yet, and save rejects it.
     */
    private long mLongTime;
    private Location mLocation;
    /**
     * Null until the detail request succeeds; save refuses to run without it, because the circle
     * id and per-team count come from it.
     */
    private GroupInfoSimpleBean mSimpleBean;
    private GroupInfoCreateBean mCreateBean;

    /**
     * position is only passed through: it comes back in the result intent and in
     * UpdateDisplayEvent so the caller can find the row to refresh.
     */
    public static void startIntentActivity(Activity activity, int groupId, int requestCode, int position) {
        Intent intent = new Intent(activity, CircleUpdateGroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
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
        TextView tvSave = (TextView) findViewById(R.id.tv_create);
        mBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("修改分组");
        tvSave.setText("保存");
        EventBus.getDefault().register(this);

        mGroupId = getIntent().getIntExtra("groupId", -1);
        mPosition = getIntent().getIntExtra("position", -1);
        // The loading dialog stays open until doProcessData or doProcessError closes it.
        showLoadingDialog();
        run(1872);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
                CircleLocationActivity.startIntentActivity(context, CircleLocationActivity.FROM_CIRCLE_CREATE_GROUP);
                break;
            case R.id.tv_create:
                save();
                break;
        }
    }

    private void save() {
        if (mSimpleBean == null) {
            ToastUtil.show("分组信息未加载");
            return;
        }
        String name = mEtName.getText().toString().trim();
        String number = mEtNumber.getText().toString().trim();
        // The name is trimmed before checking, so spaces do not count toward the 4-character
        // minimum.
        if (TextUtils.isEmpty(name) || name.length() < 4) {
            ToastUtil.show("活动名称字数不能小于4个");
            return;
        }
        if (mLongTime <= 0) {
            ToastUtil.show("活动时间不能为空");
            return;
        }
        // Both a picked Location and non-empty address text are required; a group loaded without a
        // location must pick one before saving.
        if (mLocation == null || TextUtils.isEmpty(mTvAddress.getText().toString().trim())) {
            ToastUtil.show("活动地址不能为空");
            return;
        }
        int personNum;
        try {
            personNum = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            // Text that is not a number becomes 0, which fails the range check below.
            personNum = 0;
        }
        // Counts of 1 or less and above 200 are rejected, so 0, 1 and 201 all stop the save.
        if (personNum <= 1 || personNum > 200) {
            ToastUtil.show("活动人数必须在1到200人之间");
            return;
        }
        mCreateBean = new GroupInfoCreateBean();
        mCreateBean.setCircleId(mSimpleBean.getCircleId());
        mCreateBean.setGroupTitle(name);
        mCreateBean.setStartTime(mLongTime);
        mCreateBean.setLocation(mLocation);
        mCreateBean.setPersonNum(personNum);
        mCreateBean.setRemarks(mEtRemark.getText().toString().trim());
        // Falls back to 4 when the loaded group has no positive per-team person count.
        mCreateBean.setEverTeamPersonNum(mSimpleBean.getEverTeamPersonNum() > 0 ? mSimpleBean.getEverTeamPersonNum() : 4);
        showLoadingDialog();
        run(1874);
    }

    private void chooseTime() {
        ShowUtil.hideSoft(context, mTvTime);
        long start = mLongTime;
        // With no time chosen, the picker starts at the current time plus one day.
        if (start <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            start = calendar.getTimeInMillis();
        }
        new DateTimePickerPopup(this, 2, start, (v, type, time) -> {
            mLongTime = time;
            // The callback stores the picked time in mLongTime, which save checks, and shows it in
            // TIME_FORMAT.
            mTvTime.setText(new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(time));
        });
    }

    /**
     * Delivered on the main thread; a null location clears mLocation, leaves the old address text
     * in place and makes save fail.
     */
    public void onEventMainThread(GroupLocationEvent event) {
        mLocation = event.getLocation();
        if (mLocation != null) {
            mTvAddress.setText(mLocation.getLocation());
        }
    }

    @Override
    public Object doDataConnection(int actionTag, Object... params) throws Exception {
        CcToolsService.Iface iface = ShowUtil.getTFCircleToolsInstance().client();
        switch (actionTag) {
            case 1872:
                return iface.getDisplayGroupDetail(ShowUtil.getHeadBean(context, null), mGroupId);
            case 1874:
                return iface.updateDisplayGroup(ShowUtil.getHeadBean(context, null), mCreateBean, mGroupId);
        }
        return null;
    }

    @Override
    public void doProcessData(int actionTag, Object... params) {
        dismissLoadingDialog();
        // Both the detail reply and the update reply are cast to GroupInfoDetailBean; a null reply
        // only closes the dialog, with no message.
        GroupInfoDetailBean detailBean = (GroupInfoDetailBean) params[1];
        if (detailBean == null) {
            return;
        }
        if (detailBean.getErr() != null) {
            ToastUtil.show(detailBean.getErr().getErrorMsg());
            return;
        }
        switch (actionTag) {
            case 1872:
                fillForm(detailBean.getGroupInfoSimpleBean());
                break;
            case 1874:
                ToastUtil.show("修改成功");
                EventBus.getDefault().post(new UpdateDisplayEvent(detailBean, mPosition));
                Intent data = new Intent();
                data.putExtra("position", mPosition);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void fillForm(GroupInfoSimpleBean bean) {
        mSimpleBean = bean;
        // When the detail has no simple bean, mSimpleBean stays null and save keeps refusing.
        if (bean == null) {
            return;
        }
        mEtName.setText(bean.getGroupTitle());
        mEtNumber.setText(String.valueOf(bean.getPersonNum()));
        mEtRemark.setText(bean.getRemarks());
        mLocation = bean.getLocation();
        mTvAddress.setText(mLocation != null ? mLocation.getLocation() : "");
        mTvTime.setText(bean.getStartTime());
        // 详情里的时间是显示用的文字，按新建分组的格式读回毫秒；读不出时要重新选
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            try {
                mLongTime = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(bean.getStartTime()).getTime();
            } catch (ParseException e) {
                mLongTime = 0;
            }
        }
    }

    @Override
    public void doProcessError(int actionTag, String errorMsg) {
        super.doProcessError(actionTag, errorMsg);
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }
}
