/*
 * Shows one month of a circle's check-in calendar and a summary of the user's own check-in. The
 * circle arrives in the intent, and request 1836 asks for the check-in days of the month held in
 * currentTimeMillis. Each calendar page change moves that value to the first of the new month and
 * sends the request again. doDataConnection drops a reply when the selected month changed while it
 * was running. doProcessData sets the calendar's first page once, from the first error-free reply
 * that is kept, and marks the checked days on each such reply. The publish button opens topic
 * publishing with this circle attached.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;
import cn.com.valralia.tf.circle.CircleCheckInListBean;
import cn.com.valralia.tf.circle.CircleCheckInService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.circleattendance.CalendarView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class CircleAttendanceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which startIntentActivity stores the circle and initData reads it
     * back. The key is a fixed long string, so both sides must use this constant.
     */
    public static final String PARAM_DATA = "四个球友三个在用，订场购物最超值，女球友最多的云高APP，你还不来吗？";

    ImageView back;

    Button btnPublish;

    CalendarView calendarView;

    TextView centerText;

    LinearLayout mLlCircleAttendance;

    TextView tvCircleAttendance;

    /**
     * Taken from the passed bean in initData and sent with every 1836 request.
     */
    private int circleId;

    /**
     * The circle passed in by the caller; onClick also attaches it to the publish request.
     */
    CircleSimpleBean mCircleSimpleBean;

    /**
     * Cleared by the first error-free reply that is not dropped, in either of its branches, so
     * later page changes only mark days.
     */
    private boolean isFirst = true; //只在第一次加载时设置日历起始页和签到信息

    /**
     * The bean must not be null: initData calls requireNonNull on it. The bean travels as a
     * Serializable extra.
     */
    public static void startIntentActivity(Context mContext, CircleSimpleBean mCircleSimpleBean) {
        Intent intent = new Intent(mContext, CircleAttendanceActivity.class);
        intent.putExtra(PARAM_DATA, mCircleSimpleBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_attendance);

        back = findViewById(R.id.back);
        btnPublish = findViewById(R.id.btn_publish);
        calendarView = findViewById(R.id.calendarView);
        centerText = findViewById(R.id.center_text);
        mLlCircleAttendance = findViewById(R.id.ll_circle_attendance);
        tvCircleAttendance = findViewById(R.id.tv_circle_attendance);

        back.setOnClickListener(this);
        btnPublish.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        AndroidUtils.initToolBar(back, centerText, "打卡签到", null, null);
        mCircleSimpleBean = (CircleSimpleBean) getIntent().getSerializableExtra(PARAM_DATA);
        // Throws NullPointerException when the intent carries no bean, before any request or
        // listener is set up.
        circleId = Objects.requireNonNull(mCircleSimpleBean).getCircleId();

        // Without a network only a toast is shown and initData returns. The page listener below is
        // then never set, so swiping months sends no requests.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }

        showLoadingDialog();

        // Builds the key for the first request: the same year and month as now, with the day set
        // to 1. For example, opening the screen on the 17th gives day 1 of that month.
        Calendar myCalendar = Calendar.getInstance();
        final int year = myCalendar.get(Calendar.YEAR);
        final int month = myCalendar.get(Calendar.MONTH);
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, month);
        myCalendar.set(Calendar.DATE, 1);
        myCalendar.set(Calendar.HOUR, 0);
        myCalendar.set(Calendar.MINUTE, 0);
        myCalendar.set(Calendar.SECOND, 0);
        currentTimeMillis = myCalendar.getTimeInMillis();
        // month1 is treated as 1-based, since Calendar.MONTH counts from 0. A page for March
        // passes 3, and MONTH is set to 2.
        calendarView.SetOnPageSelected((year1, month1, day) -> {
            Calendar pageCalendar = Calendar.getInstance();
            pageCalendar.set(Calendar.YEAR, year1);
            pageCalendar.set(Calendar.MONTH, month1 - 1);
            pageCalendar.set(Calendar.DATE, 1);
            pageCalendar.set(Calendar.HOUR, 0);
            pageCalendar.set(Calendar.MINUTE, 0);
            pageCalendar.set(Calendar.SECOND, 0);
            currentTimeMillis = pageCalendar.getTimeInMillis();
            // Each page change sends a new 1836 request; a request still running for the month
            // left is dropped first (run would drop the new one), and its reply with it.
            againWork();
            run(1836);
        });
        // First request, for the current month. The loading dialog opened above is closed in
        // doProcessData or doProcessError.
        run(1836);
    }

    @Override
    public Object doDataConnection(int flag, Object... objects) throws Exception {
        if (flag == 1836) {
            // Copied before the network call so that the comparison afterwards can tell whether
            // the page changed while the call ran.
            long queriedMillis = currentTimeMillis;
            CircleCheckInListBean result = ShowUtil.getTFCircleCheckInstance().client().getCheckInDays(ShowUtil.getHeadBean(this, null), circleId, queriedMillis);
            // A reply for a month that is no longer selected is dropped.
            return queriedMillis == currentTimeMillis ? result : null;
        } else {
            return null;
        }
    }

    /**
     * Written by the page listener and read in doDataConnection. It is volatile so that the
     * comparison there sees the latest write.
     */
    private volatile long currentTimeMillis;

    @Override
    public void doProcessData(int flag, Object... o) {
        super.doProcessData(flag, o);
        // Dismissed for every flag and before the null check, so a dropped reply still closes the
        // dialog.
        dismissLoadingDialog();
        if (flag == 1836) {
            // A null reply is one doDataConnection dropped for a month no longer shown, and it is
            // ignored.
            CircleCheckInListBean tfresult = (CircleCheckInListBean) o[1];
            if (tfresult == null)
                return;

            if (tfresult.getErr() != null) {
                ToastUtil.show(tfresult.getErr().getErrorMsg());
            } else {
                if (isFirst) {
                    // A creation time of 0 makes the calendar start at the current time, and the
                    // summary block stays hidden.
                    if (tfresult.getCircleCreateTime() != 0) {
                        calendarView.setFirstPage(tfresult.getCircleCreateTime());
                        // The summary is built from the user's check-in position today, the
                        // month's total days and the current streak of days.
                        tvCircleAttendance.setText("您是今天圈子第" + tfresult.getCheckInIndex() + "个签到的宝宝,本月累计签到" + tfresult.getTotalDays() + "天,连续签到" + tfresult.getSeqCheckDays() + "天啦,好棒!");
                        isFirst = false;
                        mLlCircleAttendance.setVisibility(View.VISIBLE);
                    } else {
                        calendarView.setFirstPage(Calendar.getInstance().getTimeInMillis());
                        isFirst = false;
                    }
                }

                // A null list leaves the page's marks as they are.
                if (tfresult.getCheckInDateList() != null) {
                    calendarView.setCurrentMonthCheck(tfresult.getCheckInDateList());
                }
            }
        }
    }

    @Override
    public void doProcessError(int code, String errorMessage) {
        super.doProcessError(code, errorMessage);
        dismissLoadingDialog();
        ToastUtil.show(errorMessage);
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
            // Passes the circle inside a PublishBean under the key "mPublishBean". The screen is
            // started without a request code.
            case R.id.btn_publish:
                Intent intent = new Intent(CircleAttendanceActivity.this, PublishTopicActivity.class);
                PublishBean mPublishBean = new PublishBean();
                mPublishBean.setShare_circle(mCircleSimpleBean);
                intent.putExtra("mPublishBean", mPublishBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Set from a 12004 result in onActivityResult and read by shareWX.
     */
    TopicAddParam topicAddParam;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // A 12004 result with data reads the "topicAddParam" extra. requireNonNull throws if
            // the intent has no extras bundle.
            case 12004:
                // 话题回调
                if (data == null) {
                    return;
                }
                topicAddParam = (TopicAddParam) Objects.requireNonNull(data.getExtras()).getSerializable("topicAddParam");
                break;
        }
    }

    /**
     * @description :实例化一个对象
     */
    public void setPublicData(TopicAddParam param) {
        // Builds a TopicInfo from the param and the user fields saved in shared preferences.
        // Without a video, each file_list entry becomes one picture link; with a video, the video
        // becomes the only link. For example, two files and an empty video give two links.
        TopicInfo topicBean = new TopicInfo();
        List<TopicPicturesLinkInfo> mTopicPicturesLinkInfo = new ArrayList<>();
        // A null or empty video selects the picture branch, which needs file_list to be non-null.
        if (param.getVideo() == null || "".equals(param.getVideo())) {
            for (int i = 0; i < param.getFile_list().size(); i++) {
                TopicPicturesLinkInfo points = new TopicPicturesLinkInfo();
                points.setPictureLinkUrl(param.getFile_list().get(i));
                mTopicPicturesLinkInfo.add(points);
            }
        } else {
            List<String> mVideoList = new ArrayList<>();
            mVideoList.add(param.getVideo());
            for (int i = 0; i < mVideoList.size(); i++) {
                TopicPicturesLinkInfo points = new TopicPicturesLinkInfo();
                points.setPictureLinkUrl(mVideoList.get(i));
                mTopicPicturesLinkInfo.add(points);
            }
        }
        topicBean.setClick_skip_pictures(mTopicPicturesLinkInfo);
        // Name, avatar, VIP flag and rank are read from the shared preference keys "nick_name",
        // "head_image", "member_vip" and "member_rank".
        topicBean.setDisplay_name(SharedPreferencesManager.getStringByKey(context, "nick_name"));
        topicBean.setTopic_content(param.getContent());
        topicBean.setTopic_video(param.getVideo());
        topicBean.setHead_image(SharedPreferencesManager.getStringByKey(context, "head_image"));

        UserHeadData mUserHeadData = new UserHeadData();
        mUserHeadData.setDisplay_name(SharedPreferencesManager.getStringByKey(context, "nick_name"));
        mUserHeadData.setHead_image(SharedPreferencesManager.getStringByKey(context, "head_image"));
        mUserHeadData.setMember_vip(SharedPreferencesManager.getBooleanByKey(context, "member_vip"));
        topicBean.setUser(mUserHeadData);

        topicBean.setMember_rank(SharedPreferencesManager.getIntByKey(context, "member_rank"));
        // The time field holds the "publishing" resource text.
        topicBean.setTopic_time(getResources().getString(R.string.text_is_publicing));
    }

    /**
     * Shares a topic to WeChat. The title is two resources around the saved "display_name". The
     * link is the server share URL plus the "topicid" value from the reply's success extras.
     */
    private void shareWX(AckBean error) {
        String title = getResources().getString(R.string.text_come_form) + SharedPreferencesManager.getStringByKey(context, "display_name") + getResources().getString(R.string.text_come_from_topic);
        String text = "";
        // The share text stays empty when no topic param has been stored.
        if (topicAddParam != null)
            text = topicAddParam.getContent();

        String url = Constants.getServerShareUrl() + "account/topic.jsp?topicId=" + error.getSuccess().getExtraMap().get("topicid");
        Bitmap thumb;
        // The thumbnail is the first file if there is one, else a frame from the video, else the
        // app icon.
        if (topicAddParam.getFile_list() != null && !topicAddParam.getFile_list().isEmpty()) {
            thumb = VideoUtil.creatSizeListFirstBitmap(topicAddParam.getFile_list().get(0), getResources());
        } else if (!StringUtils.isEmpty(topicAddParam.getVideo())) {
            thumb = VideoUtil.creatSize70Bitmap(topicAddParam.getVideo());
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.golf_icon);
        }
        ShareUtils.shareWeixin(context, title, text, url, thumb, true);
    }


}
