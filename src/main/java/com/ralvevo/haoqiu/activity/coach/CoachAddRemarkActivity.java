/*
 * Lets a user write a text comment, optionally with a 1–5 star rating, and submit it as one of two
 * remote requests. The student_or_coach extra picks the mode: 0 shows the star row and sends a
 * rated class comment, while a positive value hides the stars and sends a text-only period
 * comment. Submitting calls run() with a request type; doDataConnection uses that type to make the
 * call, and doProcessData uses it to show either a toast or a success dialog. Confirming that
 * dialog returns RESULT_OK with the comment. Leaving with unsaved input asks for confirmation
 * first.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CoachAddRemarkActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView back;
    private TextView right_btn;
    private TextView tv_title;

    private int reservation_id = 0;
    /**
     * Zero selects the star-rated class comment: the star row is shown and required, and request
     * 7038 is sent. A positive value hides the stars and sends the text-only request 7035. A
     * missing extra defaults to 0.
     */
    private int mStudentOrCoach;

    /**
     * periodId is sent only with request 7035 and classId only with 7038; both default to 0 when
     * their extra is missing.
     */
    private int periodId;
    private int classId;

    private LinearLayout llRemarkStar;
    private ImageView iv_star1;
    private ImageView iv_star2;
    private ImageView iv_star3;
    private ImageView iv_star4;
    private ImageView iv_star5;
    /**
     * 0 means no star has been chosen, and star clicks set it to 1–5. It blocks submission when
     * mStudentOrCoach is 0, and it decides whether leaving asks for confirmation.
     */
    private int comment_level = 0;
    private EditText et_remark_content;
    /**
     * Snapshot of the text taken when submit is pressed; the request and the result Intent both
     * read this copy, not the live EditText.
     */
    private String comment_content;
    private TextView tv_max;
    private ProgressBar running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_add_remark);
        reservation_id = getIntent().getExtras().getInt("reservation_id", 0);

        mStudentOrCoach = getIntent().getIntExtra("student_or_coach", 0);

        periodId = getIntent().getIntExtra("teaching_class_hour_id",0);
        classId = getIntent().getIntExtra("teaching_class_id",0);


        tv_title = (TextView) findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_reputation));

        right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
        right_btn.setText(getResources().getString(R.string.text_commplete));
        back = (ImageView) findViewById(R.id.back);

        right_btn.setVisibility(View.VISIBLE);
        right_btn.setOnClickListener(this);
        // Submit starts disabled. It is enabled by the text watcher once the box holds text, or by
        // the response and error handlers after a request returns.
        right_btn.setEnabled(false);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        back.setEnabled(true);

        llRemarkStar = (LinearLayout) this.findViewById(R.id.ll_remark_star);

        llRemarkStar.setVisibility(mStudentOrCoach > 0?View.GONE:View.VISIBLE);

        iv_star1 = (ImageView) this.findViewById(R.id.iv_star1);
        iv_star2 = (ImageView) this.findViewById(R.id.iv_star2);
        iv_star3 = (ImageView) this.findViewById(R.id.iv_star3);
        iv_star4 = (ImageView) this.findViewById(R.id.iv_star4);
        iv_star5 = (ImageView) this.findViewById(R.id.iv_star5);
        iv_star1.setOnClickListener(this);
        iv_star2.setOnClickListener(this);
        iv_star3.setOnClickListener(this);
        iv_star4.setOnClickListener(this);
        iv_star5.setOnClickListener(this);

        et_remark_content = (EditText) this.findViewById(R.id.et_remark_content);
        tv_max = (TextView) this.findViewById(R.id.tv_max);
        running = (ProgressBar) this.findViewById(R.id.running);
        // The counter starts at the full allowance of 150.
        tv_max.setText(getResources().getString(R.string.text_num_word,150));

        et_remark_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Each edit toggles submit according to what StringUtils.isEmpty reports for the
                // current text.
                if (StringUtils.isEmpty(s.toString())) {
                    right_btn.setEnabled(false);
                } else {
                    right_btn.setEnabled(true);
                }
                // The counter shows 150 minus the current length; for example, 20 typed characters
                // display 130.
                tv_max.setText(getResources().getString(R.string.text_num_word,150 - s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private static final int TEACHING_COMMENT_ADD = 1;

    @Override
    public Object doDataConnection(int type, Object... param) throws Exception {
        Object o = null;
        AckBean ack = null;
        switch (type) {
            case 7035:
                ack = ShowUtil.getTFTeachingInstance()
                        .client().coachCommentMemberPeriod(ShowUtil.getHeadBean(
                        context, null),periodId,comment_content);
                break;
            case 7038:
                ack = ShowUtil.getTFTeachingInstance()
                        .client().teachingMemberCommentClassCoach(ShowUtil.getHeadBean(
                        context, null),classId,comment_level,comment_content);
                break;

        }
        o = ack;
        return o;
    }

    @Override
    public void doProcessData(int type, Object... param) {
        running.setVisibility(View.GONE);
        right_btn.setEnabled(true);
        switch (type) {
            case 7035:
                AckBean ack = (AckBean) param[1];
                if (ack != null && ack.getErr() != null) {
                    ToastUtil.show(context, ack.getErr().getErrorMsg());
                } else if (ack != null && ack.err == null) {
                    DialogManager
                            .systemDialogShow(
                                    CoachAddRemarkActivity.this,
                                    new DialogManager.OnDialogListener() {
                                        @Override
                                        public void onSure() {
                                            // Confirming returns RESULT_OK with only the submitted
                                            // text, no star level, and closes the screen.
                                            Intent data = new Intent();
                                            data.putExtra("coach_mark_content", comment_content);
                                            setResult(RESULT_OK, data);
                                            finish();
                                        }
                                    }, R.string.text_repuation_success,
                                    R.string.text_cancel, 0,
                                    R.string.text_tint);
                }
                break;
            case 7038:
                AckBean judge = (AckBean) param[1];
                if (judge != null && judge.getErr() != null) {
                    ToastUtil.show(context, judge.getErr().getErrorMsg());
                } else if (judge != null && judge.err == null) {
                    DialogManager
                            .systemDialogShow(
                                    CoachAddRemarkActivity.this,
                                    new DialogManager.OnDialogListener() {
                                        @Override
                                        public void onSure() {
                                            Intent data = new Intent();
                                            data.putExtra("coach_mark_content", comment_content);
                                            // This path also returns the star level, since the
                                            // 7038 request carried one.
                                            data.putExtra("coach_mark_rank", comment_level);
                                            setResult(RESULT_OK, data);
                                            finish();
                                        }

                                    }, R.string.text_repuation_success,R.string.text_confirm,0,
                                    R.string.text_tint);
                }
                break;

        }
    }

    @Override
    public void doProcessError(int type, String errMsg) {
        // Restores the same UI state as doProcessData so the user can retry, then shows the error
        // message as a toast.
        super.doProcessError(type, errMsg);
        running.setVisibility(View.GONE);
        right_btn.setEnabled(true);
        ToastUtil.show(CoachAddRemarkActivity.this, errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                quitOrContinueRemark();

                break;
            case R.id.titlebar_right_btn:
                // The star rating is required only when mStudentOrCoach is 0, which is the mode
                // where the star row is visible.
                if(mStudentOrCoach == 0) {
                    if (comment_level <= 0) {
                        ToastUtil.show(context,"必须评价教练星级");
                        return;
                    }
                }
                // Submit is disabled before the request so a second tap cannot send a duplicate;
                // it stays disabled until a response or an error re-enables it.
                right_btn.setEnabled(false);
                comment_content = et_remark_content.getText().toString();
                running.setVisibility(View.GONE);

                View view = getWindow().peekDecorView();
                // peekDecorView can return null, so the keyboard is hidden only when a decor view
                // exists.
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Picks the request type from the same flag: 0 gives 7038 and anything else gives
                // 7035. That type comes back to doDataConnection and doProcessData.
                run(mStudentOrCoach == 0?7038:7035);
                break;
            case R.id.iv_star1:
                // Each star sets comment_level to its own position, so tapping star 3 after star 5
                // lowers the rating to 3. The level and all five views are passed to
                // CoachUtils.setChangeIcon.
                comment_level = 1;
                CoachUtils.setChangeIcon(iv_star1, iv_star2, iv_star3,
                        iv_star4, iv_star5, 1);
                break;
            case R.id.iv_star2:
                comment_level = 2;
                CoachUtils.setChangeIcon(iv_star1, iv_star2, iv_star3,
                        iv_star4, iv_star5, 2);
                break;
            case R.id.iv_star3:
                comment_level = 3;
                CoachUtils.setChangeIcon(iv_star1, iv_star2, iv_star3,
                        iv_star4, iv_star5, 3);
                break;
            case R.id.iv_star4:
                comment_level = 4;
                CoachUtils.setChangeIcon(iv_star1, iv_star2, iv_star3,
                        iv_star4, iv_star5, 4);
                break;
            case R.id.iv_star5:
                comment_level = 5;
                CoachUtils.setChangeIcon(iv_star1, iv_star2, iv_star3,
                        iv_star4, iv_star5, 5);
                break;
        }
    }

    /**
     * 确定是否退出评价
     */
    private void quitOrContinueRemark() {
        // Hides the keyboard, then leaves at once when there is no text and no star; otherwise it
        // asks first.
        View view = this.getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
        // Any typed text or any chosen star counts as unsaved input.
        if (!StringUtils.isEmpty(et_remark_content.getText().toString()) || comment_level!=0) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    // onSure keeps the user on the screen and puts the cursor at the trimmed text
                    // length. onCancel finishes the activity without setting a result.
                    et_remark_content.setSelection(et_remark_content
                            .getText().toString().trim().length());


                }

                @Override
                public void onCancel() {
                    ((BaseActivity) context).finish();
                }
            }, R.string.text_quit_coach_remark, R.string.text_continue, R.string.text_give_up, R.string.text_confirm);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
