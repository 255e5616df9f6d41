/*
 * Shows a circle's profile (head image, name, category, location, tags and introduction) from the
 * shared CircleDetailEntity and lets members with edit rights change the location, tags or
 * introduction. Each edit arrives either as an EventBus event from the location or label screen or
 * as an activity result from the introduction screen. It is wrapped in a CreateCircleDataBean that
 * holds only that one field, kept in mUpdateBean, and sent through run(1815). On success the same
 * bean is merged back into the shared entity, the views are refreshed and a CircleInfoSettingEvent
 * is posted.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.circle.CreateCircleDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleIntroduceActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleInfoSettingEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleLabelUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleLocationEvent;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子资料：头像、名称、分类、所在地、标签和简介，取自当前打开的圈子详情（CircleDetailEntity）。
 * 圈主和管理员（isCanChange）可以改所在地、标签和简介，每改一项即保存到服务器，成功后通知详情页刷新。
 */
public class CircleInformationActivity extends BaseActivity implements View.OnClickListener {

    /** CircleIntroduceActivity 的请求码 */
    private static final int REQUEST_INTRODUCE = 30;

    ImageView mBack;
    TextView mCenterText;
    ImageView mIvCircleHeadPic;
    TextView mTvCircleName;
    TextView mTvCircleType;
    TextView mTvCircleLocation;
    TextView mTvCircleLabel;
    TextView mTvCircleDes;

    /**
     * Set to -1 when the launching intent has no "circleId" extra; it is sent unchanged as the
     * circle id of every update request.
     */
    private int mCircleId;
    private boolean mIsCanChange;
    /**
     * Shared with other screens: showInfo only reads from it, and applyUpdate writes saved edits
     * back into it.
     */
    private CircleDetailEntity mEntity;
    /** 正在保存的修改，只含改动的那一项 */
    private CreateCircleDataBean mUpdateBean;

    /**
     * Static launcher; isCanChange decides whether the location, label and introduction rows react
     * to taps.
     */
    public static void startIntentActivity(Context context, int circleId, boolean isCanChange) {
        Intent intent = new Intent(context, CircleInformationActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("isCanChange", isCanChange);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_information);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvCircleHeadPic = (ImageView) findViewById(R.id.iv_circle_head_pic);
        mTvCircleName = (TextView) findViewById(R.id.tv_circle_name);
        mTvCircleType = (TextView) findViewById(R.id.tv_circle_type);
        mTvCircleLocation = (TextView) findViewById(R.id.tv_circle_location);
        mTvCircleLabel = (TextView) findViewById(R.id.tv_circle_label);
        mTvCircleDes = (TextView) findViewById(R.id.tv_circle_des);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText("圈子资料");

        mCircleId = getIntent().getIntExtra("circleId", -1);
        mIsCanChange = getIntent().getBooleanExtra("isCanChange", false);
        mEntity = CircleDetailEntity.getInstance();
        // Click listeners are attached only for editors, so for other users those three rows do
        // nothing when tapped.
        if (mIsCanChange) {
            mTvCircleLocation.setOnClickListener(this);
            mTvCircleLabel.setOnClickListener(this);
            mTvCircleDes.setOnClickListener(this);
        }
        // Registered before the first showInfo so no location or label event is missed; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        showInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showInfo() {
        CircleSimpleBean simple = mEntity.getCircleSimpleBean();
        // With no simple bean loaded, every view keeps its layout default and nothing is drawn.
        if (simple == null) {
            return;
        }
        GlideImageUtil.Load(context, mIvCircleHeadPic, simple.getCircleImage());
        mTvCircleName.setText(simple.getCircleName());
        mTvCircleType.setText(simple.getCircleCategory() != null ? simple.getCircleCategory().getCategoryTitle() : "");
        mTvCircleLocation.setText(simple.getLocation() != null ? simple.getLocation().getLocation() : "");
        mTvCircleLabel.setText(joinTags(simple.getTags()));
        mTvCircleDes.setText(simple.getIntroduce());
    }

    /**
     * Joins tags with single spaces, for example ["a", "b"] becomes "a b"; a null or empty list
     * gives "".
     */
    private static String joinTags(List<String> tags) {
        StringBuilder builder = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                builder.append(tag).append(" ");
            }
        }
        // trim drops the trailing space added after the last tag.
        return builder.toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_circle_location:
                CircleLocationActivity.startIntentActivity(context, CircleLocationActivity.FROM_CIRCLE_INFORMATION_ACTIVITY);
                break;
            case R.id.tv_circle_label:
                CircleLabelActivity.startIntentActivity(context);
                break;
            case R.id.tv_circle_des:
                CircleIntroduceActivity.startIntentActivity(this, mTvCircleDes.getText().toString());
                break;
        }
    }

    public void onEventMainThread(CircleLocationEvent event) {
        // Events can reach this screen even though their rows are not clickable here, so
        // non-editors are filtered again; a null location is ignored.
        if (!mIsCanChange || event.getLocation() == null) {
            return;
        }
        CreateCircleDataBean bean = new CreateCircleDataBean();
        bean.setLocation(event.getLocation());
        save(bean);
    }

    public void onEventMainThread(CircleLabelUpdateEvent event) {
        if (!mIsCanChange || event.getLabel() == null) {
            return;
        }
        CreateCircleDataBean bean = new CreateCircleDataBean();
        // The label list is copied, so later changes to the event's list do not alter the pending
        // request.
        bean.setTags(new ArrayList<>(event.getLabel()));
        save(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INTRODUCE && resultCode == RESULT_OK && data != null) {
            String msg = data.getStringExtra("msg");
            // The length is checked on the trimmed text: "   abc   " trims to 3 characters and is
            // rejected, and only 15 to 100 characters are saved.
            if (TextUtils.isEmpty(msg) || msg.trim().length() < 15 || msg.trim().length() > 100) {
                ToastUtil.show("请把字数维持在15-100字以内");
                return;
            }
            CreateCircleDataBean bean = new CreateCircleDataBean();
            bean.setContent(msg.trim());
            save(bean);
        }
    }

    /**
     * The bean must stay in mUpdateBean until doProcessData runs, because both the request and the
     * merge read it from there. A second edit made before the reply arrives replaces it.
     */
    private void save(CreateCircleDataBean bean) {
        mUpdateBean = bean;
        showLoadingDialog();
        run(1815);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == 1815) {
            return ShowUtil.getTFCircleInstance().client()
                    .updateCircleInfo(ShowUtil.getHeadBean(context, null), mCircleId, mUpdateBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        dismissLoadingDialog();
        if (what != 1815) {
            return;
        }
        // The update reply is expected in params[1]; a null reply is reported as a failure.
        AckBean ackBean = (AckBean) params[1];
        if (ackBean == null) {
            ToastUtil.show("修改失败");
            return;
        }
        if (ackBean.getErr() != null) {
            ToastUtil.show(ackBean.getErr().getErrorMsg());
            return;
        }
        // The merge has to come before showInfo so the views show the new values; the event is
        // posted last so listeners read the already updated entity.
        applyUpdate(mUpdateBean);
        showInfo();
        ToastUtil.show("修改成功");
        EventBus.getDefault().post(new CircleInfoSettingEvent());
    }

    /**
     * 保存成功后把改动写回共用的圈子详情，详情页和标签页读到的就是新值。
     */
    private void applyUpdate(CreateCircleDataBean bean) {
        CircleSimpleBean simple = mEntity.getCircleSimpleBean();
        // Each field in the bean is copied only when it is non-null, so an update that carries
        // only tags leaves the location and introduction unchanged.
        if (simple == null || bean == null) {
            return;
        }
        if (bean.getLocation() != null) {
            Location location = bean.getLocation();
            simple.setLocation(location);
        }
        if (bean.getTags() != null) {
            simple.setTags(bean.getTags());
            // Besides the simple bean, the entity's separate label list and joined label string
            // are updated so screens that read those fields see the same tags.
            mEntity.setCircleLabelList(bean.getTags());
            mEntity.setCircleLabel(joinTags(bean.getTags()));
        }
        if (bean.getContent() != null) {
            simple.setIntroduce(bean.getContent());
        }
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        // Network or service failures also close the loading dialog opened in save and show the
        // error text.
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }
}
