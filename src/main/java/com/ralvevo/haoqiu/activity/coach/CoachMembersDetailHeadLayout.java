/*
 * Header view for the student detail screen. onFinishInflate inflates the child layout and binds
 * its views. setTeachingCoachMemberDetail fills them from a member detail and keeps that detail,
 * and onClick reuses it to open RemarkActivity through the hosting activity. onSizeChanged sends
 * every new height to the HeadListener, so the listener has to be set before the first layout to
 * receive the initial height.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.TeachingCoachMemberDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.user.RemarkActivity;
import com.ralvevo.haoqiu.domain.user.UserBase;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

/**
 * 学员详情头部: the student's head image, name and class-hour totals. Its height is reported to
 * the HeadListener (the title bar fades over it); "修改备注" opens RemarkActivity for request 8007.
 */
public class CoachMembersDetailHeadLayout extends LinearLayout implements View.OnClickListener {

    public interface HeadListener {
        void onHeadHeight(int height);
    }

    RoundImageView ivHead;
    TextView tvName;
    TextView tvRemark;
    TextView tvCompleteHour;
    TextView tvRemainHour;
    TextView tvWaitHour;
    private final Context context;
    private HeadListener headListener;
    private TeachingCoachMemberDetail memberDetail;

    public CoachMembersDetailHeadLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CoachMembersDetailHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CoachMembersDetailHeadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after this runs, which happens when the layout is inflated
        // from XML. If the layout is built in code, the fields stay null, and
        // setTeachingCoachMemberDetail must not be called.
        View view = View.inflate(context, R.layout.layout_coach_members_detail_head, null);
        ivHead = (RoundImageView) view.findViewById(R.id.iv_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        tvCompleteHour = (TextView) view.findViewById(R.id.tv_complete_hour);
        tvRemainHour = (TextView) view.findViewById(R.id.tv_remain_hour);
        tvWaitHour = (TextView) view.findViewById(R.id.tv_wait_hour);
        tvRemark.setOnClickListener(this);
        addView(view);
    }

    public void setHeadListener(HeadListener headListener) {
        this.headListener = headListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Called every time the size changes, not just once, and each call reports the full new
        // height.
        super.onSizeChanged(w, h, oldw, oldh);
        if (headListener != null) {
            headListener.onHeadHeight(h);
        }
    }

    public void setTeachingCoachMemberDetail(TeachingCoachMemberDetail detail) {
        // The detail is stored before the null check, so passing null clears it, and later taps on
        // the remark view then do nothing.
        this.memberDetail = detail;
        if (detail == null) {
            return;
        }
        ImageLoaderUtil.getImageLoaderInstance().displayImage(detail.getHeadImage(), ivHead, ImageLoaderUtil.getHeadEmptyOptions());
        tvName.setText(detail.getNickName());
        tvCompleteHour.setText(context.getString(R.string.text_member_complete_hour, detail.getComplete_hour()));
        tvRemainHour.setText(context.getString(R.string.text_member_remain_hour, detail.getRemain_hour()));
        tvWaitHour.setText(context.getString(R.string.text_member_wait_hour, detail.getWait_hour()));
    }

    @Override
    public void onClick(View v) {
        // Opens only when a detail is loaded and the layout was created with an Activity context.
        // The result for request code 8007 arrives in that activity's onActivityResult. The
        // current nickname is sent both as the display name inside userBase and as remark_name.
        if (v == tvRemark && memberDetail != null && context instanceof Activity) {
            UserBase userBase = new UserBase();
            userBase.setMember_id(memberDetail.getMemberId());
            userBase.setDisplay_name(memberDetail.getNickName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBase", userBase);
            bundle.putString("remark_name", memberDetail.getNickName());
            Intent intent = new Intent(context, RemarkActivity.class);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 8007);
        }
    }
}
