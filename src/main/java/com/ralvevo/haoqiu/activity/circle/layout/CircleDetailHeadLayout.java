/*
 * Renders the head of a circle detail page from a CircleDetailBean and handles taps on it.
 * updateViewWithData copies the circle id, the circle summary bean and the viewer's role into
 * fields that onClick later reads, so taps only target the right circle once data has been bound.
 * Tapping attendance either opens the attendance screen or, when the shared CircleDetailEntity
 * records no check-in, calls run(1837). For that id, doDataConnection performs the check-in and
 * doProcessData reports the outcome. A CircleInfoSettingEvent handler redraws name, image,
 * location and label from that same shared entity.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.circle.CircleCheckInService;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberType;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleAttendanceActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInformationActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleInfoSettingEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CircleDetailHeadLayout 圈子详情头
 */

public class CircleDetailHeadLayout extends BaseXMLLayout<CircleDetailBean> implements View.OnClickListener {
    /**
     * Membership taken from the last bound data; it decides whether the attendance button is
     * visible.
     */
    private boolean isMember;

    public CircleDetailHeadLayout(Context context) {
        this(context, null);
    }

    public CircleDetailHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView mIvBg;
    CircleImageView mIvCircleHeadPic;
    CircleImageView mCivLiveThird;
    CircleImageView mCivLiveSecond;
    CircleImageView mCivLiveFirst;
    ImageView mIvLive;
    RelativeLayout mRlLive;
    TextView mTvCircleAttendance;
    TextView mTvCircleName;
    TextView mTvCircleLocation;
    TextView mTvCircleLabel;
    ImageView mIvCircleQr;
    TextView mTvLive;
    RelativeLayout mRlHeal;
    ImageView mIvGuanfang;
    /**
     * Set only in updateViewWithData: true for creator or admin, false for every other role, and
     * passed on when opening circle information.
     */
    private boolean isCanChange = false; //是否能更改圈子信息
    /**
     * Stays 0 until data containing a circle has been bound; it is both the check-in argument and
     * the id handed to CircleInformationActivity.
     */
    private int circleId;
    private CircleSimpleBean mSimpleBean;
    /**
     * The viewer's role in this circle, read from the bound data.
     */
    private CircleMemberType mCircleMemberType;
    /**
     * Shared singleton holding the check-in flag and the circle info that the settings-event
     * handler redraws from.
     */
    private CircleDetailEntity entity;

    @Override
    protected void findViewById(View bindSource) {
        mIvBg = (ImageView) bindSource.findViewById(R.id.iv_bg);
        mIvCircleHeadPic = (CircleImageView) bindSource.findViewById(R.id.iv_circle_head_pic);
        mCivLiveThird = (CircleImageView) bindSource.findViewById(R.id.civ_live_third);
        mCivLiveSecond = (CircleImageView) bindSource.findViewById(R.id.civ_live_second);
        mCivLiveFirst = (CircleImageView) bindSource.findViewById(R.id.civ_live_first);
        mIvLive = (ImageView) bindSource.findViewById(R.id.iv_live);
        mRlLive = (RelativeLayout) bindSource.findViewById(R.id.rl_live);
        mTvCircleAttendance = (TextView) bindSource.findViewById(R.id.tv_circle_attendance);
        mTvCircleName = (TextView) bindSource.findViewById(R.id.tv_circle_name);
        mTvCircleLocation = (TextView) bindSource.findViewById(R.id.tv_circle_location);
        mTvCircleLabel = (TextView) bindSource.findViewById(R.id.tv_circle_label);
        mIvCircleQr = (ImageView) bindSource.findViewById(R.id.iv_circle_qr);
        mTvLive = (TextView) bindSource.findViewById(R.id.tv_live);
        mRlHeal = (RelativeLayout) bindSource.findViewById(R.id.rl_heal);
        mIvGuanfang = (ImageView) bindSource.findViewById(R.id.iv_guanfang);
        // All six of these views share this class as their listener, and onClick tells them apart
        // by view id.
        bindSource.findViewById(R.id.iv_circle_head_pic).setOnClickListener(this);
        bindSource.findViewById(R.id.rl_live).setOnClickListener(this);
        bindSource.findViewById(R.id.tv_circle_attendance).setOnClickListener(this);
        bindSource.findViewById(R.id.iv_circle_qr).setOnClickListener(this);
        bindSource.findViewById(R.id.tv_circle_label).setOnClickListener(this);
        bindSource.findViewById(R.id.tv_circle_location).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // getInstance returns one shared object, so the check-in flag set here is seen by any
        // other caller of getInstance.
        entity = CircleDetailEntity.getInstance();
    }

    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        Object result = null;
        switch (id) {
            // Checks in to the circle bound last, sending the header bean built by ShowUtil;
            // doProcessData handles the same id and reads an AckBean from params[1].
            case 1837:
                result = ShowUtil.getTFCircleCheckInstance().client()
                        .checkIn(ShowUtil.getHeadBean(context, null), circleId);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        super.doProcessData(id, params);
        switch (id) {
            case 1837:
                // Three outcomes: a null result gives a retry toast, an error object shows its
                // message, otherwise the shared entity is marked checked in and the attendance
                // screen opens, so the next attendance tap skips the request.
                AckBean bean = (AckBean) params[1];
                if (bean == null) {
                    ToastUtil.show("打卡失败,请重试");
                } else if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                } else {
                    ToastUtil.show("签到成功!");
                    entity.setHasCheckIn(true);
                    CircleAttendanceActivity.startIntentActivity(context, mSimpleBean);
                }
                break;
        }

    }

    @Override
    public void afterProcess(int id, Object... params) {
        super.afterProcess(id, params);

    }

    @Override
    public void doProcessError(int id, String message) {
        super.doProcessError(id, message);
        // The base handling runs first, then the message is shown exactly as received.
        ToastUtil.show(message);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.head_circle_detail;
    }

    @Override
    protected void updateViewWithData() {
        if (this.data != null) {
            mCircleMemberType = this.data.getCircleMemberType();
            // Only creator and admin may edit circle info; a member or any other role gets false.
            if (mCircleMemberType == CircleMemberType.creator || mCircleMemberType == CircleMemberType.admin) {
                isCanChange = true;
            } else {
                isCanChange = false;
            }
        }
        //隐藏二维码
        mIvCircleQr.setVisibility(View.GONE);
        // Non-members never see the attendance button, so they cannot start a check-in from this
        // header.
        isMember = this.data.isIsMember();
        mTvCircleAttendance.setVisibility(isMember ? View.VISIBLE : View.GONE);

        String circleImage;
        List<String> labelList = new ArrayList<>();
        labelList.clear();
        CircleSimpleBean simple = this.data.getCircle();

        if (simple != null) {
            mSimpleBean = this.data.getCircle();
            circleImage = simple.getCircleImage();
            circleId = simple.getCircleId();
            // Tags are joined with a trailing space each, e.g. ["golf", "weekend"] gives "golf
            // weekend "; a null tag list leaves the label empty.
            StringBuilder builder = new StringBuilder();
            List<String> tagList = simple.getTags();
            String label = "";
            if (tagList != null) {
                for (int i = 0; i < tagList.size(); i++) {
                    builder.append(tagList.get(i)).append(" ");
                }
                label = builder.toString();
            }

            mTvCircleLabel.setText(label);
            mTvCircleName.setText(simple.getCircleName());
            // A circle without a location shows an empty string instead of stale text.
            mTvCircleLocation.setText(simple.getLocation() != null ? simple.getLocation().getLocation() : "");
            GlideImageUtil.Load(context, mIvCircleHeadPic, circleImage);
            GlideImageUtil.LoadGaussian(context, circleImage, mIvBg);  //高斯模糊背景
            // An isOfficial value of 0 hides the official badge; any other value shows it.
            mIvGuanfang.setVisibility(mSimpleBean.getIsOfficial() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void onEventMainThread(CircleInfoSettingEvent event) {
        // Nothing is redrawn until the shared entity holds a circle bean; the label here comes
        // from entity.getCircleLabel, not from the tag list.
        if (entity.getCircleSimpleBean() != null) {
            GlideImageUtil.Load(context, mIvCircleHeadPic, entity.getCircleSimpleBean().getCircleImage());
            GlideImageUtil.LoadGaussian(context, entity.getCircleSimpleBean().getCircleImage(), mIvBg);
            mTvCircleLocation.setText(entity.getCircleSimpleBean().getLocation() != null ? entity.getCircleSimpleBean().getLocation().getLocation() : "");
            mTvCircleLabel.setText(entity.getCircleLabel());
            mTvCircleName.setText(entity.getCircleSimpleBean().getCircleName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circle_head_pic:
                CircleInformationActivity.startIntentActivity(context, circleId, isCanChange);
                break;
            case R.id.rl_live:
                break;
            case R.id.tv_circle_attendance:
                // An earlier successful check-in goes straight to the attendance screen without
                // sending another request.
                if (entity.isHasCheckIn()) {
                    CircleAttendanceActivity.startIntentActivity(context, mSimpleBean);
                } else {
                    run(1837);
                }
                break;
            case R.id.iv_circle_qr:
                break;
            // Label and location fall through to the same action as the head picture, opening
            // circle information with the current edit permission.
            case R.id.tv_circle_label:
            case R.id.tv_circle_location:
                CircleInformationActivity.startIntentActivity(context, circleId, isCanChange);
                break;
        }
    }

}
