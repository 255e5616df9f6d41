/*
 * Renders the exercise section of a user profile: one card for a golf-date invitation and one for
 * an organised activity, each shown only when its id is positive. The host must call setMember_Id
 * before updateViewWithData so the titles read as own-profile or other-user wording.
 * updateViewWithData maps numeric status codes to label text and badges, and onClick routes the
 * taps: the more link posts a UserExerciseEvent, and each card opens its detail screen.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserExerciseEvent;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;

import de.greenrobot.event.EventBus;

public class UserMainExerciseLayout extends BaseXMLLayout<UserDetail>
        implements View.OnClickListener {

    LinearLayout llUserExercise;
    LinearLayout ll_treaty;
    TextView tv_treaty_title;
    TextView tv_treaty_time;
    TextView tv_treaty_address;
    LinearLayout ll_exercise;
    ImageView iv_main_exercise;
    TextView tv_exercise_title;
    TextView tv_status;
    TextView tv_time;
    TextView tv_address;
    TextView tv_enroll;
    TextView tv_exercise_more;
    LinearLayout ll_exercise_info;
    TextView title1;
    TextView title2;
    /**
     * Stays 0 until setMember_Id is called; it only selects the wording of title1 and title2.
     */
    private int member_id;


    public UserMainExerciseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {

        llUserExercise = (LinearLayout) view.findViewById(R.id.ll_user_exercise);

        ll_treaty = (LinearLayout) view.findViewById(R.id.ll_treaty);

        tv_treaty_title = (TextView) view.findViewById(R.id.tv_treaty_title);

        tv_treaty_time = (TextView) view.findViewById(R.id.tv_treaty_time);

        tv_treaty_address = (TextView) view.findViewById(R.id.tv_treaty_address);

        ll_exercise = (LinearLayout) view.findViewById(R.id.ll_exercise);

        iv_main_exercise = (ImageView) view.findViewById(R.id.iv_main_exercise);

        tv_exercise_title = (TextView) view.findViewById(R.id.tv_exercise_title);

        tv_status = (TextView) view.findViewById(R.id.tv_status);

        tv_time = (TextView) view.findViewById(R.id.tv_time);

        tv_address = (TextView) view.findViewById(R.id.tv_address);

        tv_enroll = (TextView) view.findViewById(R.id.tv_enroll);

        tv_exercise_more = (TextView) view.findViewById(R.id.tv_exercise_more);

        ll_exercise_info = (LinearLayout) view.findViewById(R.id.ll_exercise_info);
        title1 = (TextView) view.findViewById(R.id.title1);
        title2 = (TextView) view.findViewById(R.id.title2);

    }

    @Override
    protected void initView() {
        tv_exercise_more.setOnClickListener(this);
        ll_treaty.setOnClickListener(this);
        ll_exercise_info.setOnClickListener(this);
    }

    /**
     * Must precede updateViewWithData, which reads this id when choosing the section titles.
     */
    public void setMember_Id(int member_id){
        this.member_id = member_id;
    }

    @Override
    protected void updateViewWithData() {
        // Null data hides the whole section and returns before any nested object is read.
        if (data == null) {
            llUserExercise.setVisibility(View.GONE);
            return;
        }
        llUserExercise.setVisibility(View.VISIBLE);
        // Own profile uses plain titles; any other member's profile gets the "TA" prefixed
        // versions.
        title1.setText(member_id == UserManager.getMemberId(context) ? "约球邀请" : "TA的约球邀请");
        title2.setText(member_id == UserManager.getMemberId(context) ? "发起的活动" : "TA发起的活动");
        // A yao id of 0 or less means there is no invitation, so its card is hidden and left
        // unfilled.
        ll_treaty.setVisibility(data.getYaoBall().getYaoId() > 0 ? View.VISIBLE : View.GONE);
        if (data.getYaoBall().getYaoId() > 0) {
            // Index 0 of the content array fills the time line and index 1 the address line.
            if(data.getYaoBall().getContent()!=null){
                for (int i = 0; i < data.getYaoBall().getContent().length; i++) {
                    tv_treaty_time.setText(data.getYaoBall().getContent()[0]);
                    tv_treaty_address.setText(data.getYaoBall().getContent()[1]);
                }
            }
            // The status string is parsed as an int: 0 shows the open badge; 1, 2 and 3 all show
            // the closed text and icon; any other value leaves the previous title untouched.
            switch (Integer.valueOf(data.getYaoBall().getStatus())) {
                case 0://0：约球中
                    TextViewUtil.setEndWithBackground(tv_treaty_title, data.getYaoBall().getTitle(), " 约球中 ", R.mipmap.icon_balling);
                    break;
                case 1:
                    TextViewUtil.setEndWithBackground(tv_treaty_title, data.getYaoBall().getTitle(), " 约球关闭 ", R.mipmap.icon_ball_colos);
                    break;
                case 2://2：约球关闭
                    TextViewUtil.setEndWithBackground(tv_treaty_title, data.getYaoBall().getTitle(), " 约球关闭 ", R.mipmap.icon_ball_colos);
                    break;
                case 3:
                    TextViewUtil.setEndWithBackground(tv_treaty_title, data.getYaoBall().getTitle(), " 约球关闭 ", R.mipmap.icon_ball_colos);
                    break;
            }
        }

        // The activity card is likewise shown only for an activity id above 0.
        ll_exercise.setVisibility(data.getCcActivity().getActivityId() > 0 ? View.VISIBLE : View.GONE);
        if (data.getCcActivity().getActivityId() > 0) {
            // The cover is loaded as a rounded image, with 0 passed as the final argument.
            GlideImageUtil.loadRoundImg(context, iv_main_exercise, data.getCcActivity().getActivityPic(), 0);
            tv_exercise_title.setText(data.getCcActivity().getActivityTitle());
            // Status codes: 0 open for sign-up, 10 sign-up closed, -10 closed, 20 finished; an
            // unmatched code keeps the previous label.
            switch (Integer.valueOf(data.getCcActivity().getActivityStatus())) {

                case 0://报名中
                    tv_status.setText("报名中");
                    break;
                case 10://报名截止
                    tv_status.setText("报名截止");
                    break;
                case -10://已关闭
                    tv_status.setText("已关闭");
                    break;
                case 20://已结束
                    tv_status.setText("已结束");
                    break;

            }
            // Content index 0 is the time, 1 the address and 2 the enrolment text.
            for (int i = 0; i < data.getCcActivity().getContent().length; i++) {
                tv_time.setText(data.getCcActivity().getContent()[0]);
                tv_address.setText(data.getCcActivity().getContent()[1]);
                tv_enroll.setText(data.getCcActivity().getContent()[2]);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Views are told apart by resource id, which works because initView registers this
        // listener on exactly these three views.
        switch (v.getId()) {
            case R.id.tv_exercise_more:
                // The more link posts the event instead of navigating, so whichever subscriber
                // receives it decides what to show.
                EventBus.getDefault().post(new UserExerciseEvent(true));
                break;
            // Opens the invitation detail, with id 0 when no data or invitation object is present.
            case R.id.ll_treaty://约球
                if(data!=null && data.getYaoBall()!=null) {
                    DateInfoDetailActivity.startIntentActivity(context, data.getYaoBall().getYaoId());
                }else{
                    DateInfoDetailActivity.startIntentActivity(context, 0);
                }
                break;
            // Opens the activity detail, with id 0 when data is null.
            case R.id.ll_exercise_info:
                if(data!=null) {
                    CircleActivityDetailActivity.startIntentActivity(context, data.getCcActivity().getActivityId());
                }else{
                    CircleActivityDetailActivity.startIntentActivity(context, 0);
                }
                break;
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.user_item_exercise_layout;
    }
}
