/*
 * Confirmation screen shown after a review is submitted: it displays the image, name and data of
 * the CourseBean passed as the "club_data" extra. The close button only finishes; the comment
 * button opens CommentActivity with the course id and then finishes.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CourseBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.CommentActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

/**
 * 评价成功
 */
public class DateGolfAssessSuccessActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivClose;
    private CourseBean course;
    /**
     * 球场头像
     */
    RoundImageView ivHead;
    RelativeLayout rlTitle;
    TextView tvClubOne;
    TextView tvClubTwo;
    TextView tvComment;

    /**
     * Stays 0 when no course was passed, and onClick still hands that 0 to CommentActivity.
     */
    private int club_id; //球场id

    /**
     * The bean is read back with getSerializableExtra under the same "club_data" key.
     */
    public static void startIntentActivity(Context context, CourseBean courseBean) {
        Intent intent = new Intent(context, DateGolfAssessSuccessActivity.class);
        intent.putExtra("club_data", courseBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_golf_assess_success);

        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivHead = (RoundImageView) findViewById(R.id.iv_head);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvClubOne = (TextView) findViewById(R.id.tv_club_one);
        tvClubTwo = (TextView) findViewById(R.id.tv_club_two);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        // The null checks skip listeners for views the layout does not contain.
        if (null != ivClose) {
            ivClose.setOnClickListener(DateGolfAssessSuccessActivity.this);
        }
        if (null != tvComment) {
            tvComment.setOnClickListener(DateGolfAssessSuccessActivity.this);
        }

        getIntentData();
        initView();
        initData();
    }


    /**
     * 获取传递过来的数据
     */
    public void getIntentData() {
        course = (CourseBean) getIntent().getSerializableExtra("club_data");
    }

    private void initData() {
        // Without a course every view keeps its layout default and club_id stays 0.
        if (course == null) return;

        club_id = course.getCourseId();
        // The default image resource is given to the loader together with the course's image URL.
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(ivHead, course.getCourseUrl());
        tvClubOne.setText(course.getCourseName());
        tvClubTwo.setText(course.getCourseData());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_comment:
                // Finishing right after the start keeps this screen from reappearing when the user
                // leaves CommentActivity.
                CommentActivity.startIntentActivity(context, club_id);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initView() {
    }
}
