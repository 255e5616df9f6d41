/*
 * Shows the detail of one teaching-member course reservation and lets the member cancel it,
 * comment on it, phone about it or navigate to the class site. The reservation id arrives in the
 * launching Intent. onCreate hides the content and starts the detail request, and setDetail fills
 * the views once the result reaches doProcessData. The option constants are switched on in
 * doDataConnection for the network call, in doProcessData for the result and in afterProcess for
 * follow-up work, so a cancel request is followed by a fresh detail load. A successful cancel or
 * comment sets need_refresh, which back() turns into RESULT_OK for the caller.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 
 * @ClassName: CoachReservationDetailActivity
 * @Description:教学会员预约详情
 * 
 */
public class CoachReservationDetailActivity extends BaseActivity implements View.OnClickListener {

    /** 获取教学会员预约详情 */
    private static final int TEACHING_MEMBER_RESERVATION_DETAIL = 1;

    /** 取消预约教学课程 */
    private static final int TEACHING_MEMBER_CLASS_CANCEL = 2;

    /** 标题栏 */
    private TextView tv_title;

    private ImageView back;

    /** 主体内容*/
    private LinearLayout ll_data;

    private TextView tv_order_state;

    private TextView tv_expire_date;

    private ImageView iv_public_class;

    private TextView tv_product_name;

    private RoundImageView iv_head_image;

    private TextView tv_coach_name;

    private TextView tv_reservation_date;

    private TextView tv_reservation_time;

    private RelativeLayout rl_place;

    private TextView tv_teaching_site;

    private TextView tv_address;

    private LinearLayout ll_comment;

    private TextView tv_comment_content;

    //评星
    private ImageView iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;

    /**
     * Action views that, despite their names, are TextViews. bt_cancel starts disabled and only
     * setDetail enables it.
     */
    private TextView bt_remark, bt_cancel;

    /**
     * Hint line under the state. Its text depends on the reservation status and on whether the
     * class is public or cancellable.
     */
    private TextView tv_remark_tint;

    /** 拨打电话 */
    private TextView tv_phone;

    /** 正在请求数据*/
    private ProgressBar running;

    /** 请求失败后重试*/
    private Button refresh;

    /** 教练已回复 */
    private TextView tv_reply;

    /**
     * Latest loaded reservation, null until the first detail load is processed. This is why views
     * whose click handlers read it start disabled.
     */
    private TeachingMemberReservationData detail;

    /**
     * Read once from the Intent extras and sent with both the detail and the cancel request.
     * getInt yields 0 if the key is absent.
     */
    private int reservation_id;

    /**
     * Supplies the current longitude and latitude sent with the detail request.
     */
    private HaoQiuApplication app;

    /**
     * Set after a successful cancel or after the comment screen returns RESULT_OK. back() reports
     * it to the caller as RESULT_OK.
     */
    private boolean need_refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_reservation_detail);
        initUI();
        // ll_data is looked up here rather than in initUI and stays hidden until setDetail shows
        // it, so unfilled content is not visible while the first request runs.
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        ll_data.setVisibility(View.GONE);
        app = (HaoQiuApplication) getApplication();
        reservation_id = getIntent().getExtras().getInt("reservation_id");
        // The spinner is shown before each run call and hidden again in doProcessData or
        // doProcessError.
        running.setVisibility(View.VISIBLE);
        run(TEACHING_MEMBER_RESERVATION_DETAIL);
    }

    private void initUI() {
        tv_title = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_expire_date = (TextView) findViewById(R.id.tv_expire_date);
        iv_public_class = (ImageView) findViewById(R.id.iv_public_class);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        iv_head_image = (RoundImageView) findViewById(R.id.iv_head_image);
        tv_coach_name = (TextView) findViewById(R.id.tv_coach_name);
        tv_reservation_date = (TextView) findViewById(R.id.tv_reservation_date);
        tv_reservation_time = (TextView) findViewById(R.id.tv_reservation_time);
        rl_place = (RelativeLayout) findViewById(R.id.rl_place);
        tv_teaching_site = (TextView) findViewById(R.id.tv_teaching_site);
        tv_address = (TextView) findViewById(R.id.tv_address);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        tv_comment_content = (TextView) findViewById(R.id.tv_comment_content);
        iv_star1 = (ImageView) findViewById(R.id.iv_star1);
        iv_star2 = (ImageView) findViewById(R.id.iv_star2);
        iv_star3 = (ImageView) findViewById(R.id.iv_star3);
        iv_star4 = (ImageView) findViewById(R.id.iv_star4);
        iv_star5 = (ImageView) findViewById(R.id.iv_star5);
        bt_remark = (TextView) findViewById(R.id.bt_remark);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        tv_remark_tint = (TextView) findViewById(R.id.tv_remark_tint);

        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        tv_reply = (TextView) findViewById(R.id.tv_reply);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.text_teaching_detail));

        iv_head_image.setOnClickListener(this);
        // Disabled until setDetail runs, because the click handler reads detail.getCoach_id() and
        // detail is still null before then.
        iv_head_image.setEnabled(false);

        rl_place.setOnClickListener(this);
        // Disabled for the same reason: navigation reads the coordinates and address from detail.
        rl_place.setEnabled(false);

        bt_cancel.setOnClickListener(this);
        // Stays disabled until setDetail finds status 1, a non-public class and can_cancel equal
        // to 1.
        bt_cancel.setEnabled(false);

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_phone.setOnClickListener(this);
        // Hidden by default. setDetail shows it only for an upcoming non-public class whose
        // can_cancel is not 1.
        tv_phone.setVisibility(View.GONE);

    }

    @Override
    public Object doDataConnection(int option, Object... params) throws Exception {
        // Performs the network call for the given option. Unknown options return null.
        switch (option) {
            case TEACHING_MEMBER_RESERVATION_DETAIL:
                // Sends the session id, the reservation id, a fixed 0 and the application's
                // current longitude and latitude.
                return CoachService.getTeachingMemberReservationDetail(UserManager.getSessionId(CoachReservationDetailActivity.this),
                        reservation_id, 0, app.getLongitude(), app.getLatitude());
            case TEACHING_MEMBER_CLASS_CANCEL:
                return CoachService.cancelTeachingMemberClass(UserManager.getSessionId(CoachReservationDetailActivity.this), reservation_id);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int option, Object... param) {
        // The spinner is hidden for every option before the result is handled.
        running.setVisibility(View.GONE);
        switch (option) {
            case TEACHING_MEMBER_RESERVATION_DETAIL:
                detail = (TeachingMemberReservationData) param[1];
                setDetail();
                break;
            case TEACHING_MEMBER_CLASS_CANCEL:
                // Only a true result marks the page as changed and shows the success message. A
                // false result shows nothing here, and the reload started in afterProcess then
                // redraws the buttons.
                if ((Boolean) param[1]) {
                    need_refresh = true;
                    AndroidUtils.showMessage(CoachReservationDetailActivity.this,
                            getResources().getString(R.string.text_cancel_reservation_success));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int option, String error) {
        super.doProcessError(option, error);
        // Shows the error text as a toast. The content area keeps whatever an earlier load
        // displayed.
        running.setVisibility(View.GONE);
        ToastUtil.show(CoachReservationDetailActivity.this, error);
    }

    @Override
    public void afterProcess(int option, Object... param) {
        super.afterProcess(option, param);
        switch (option) {
            // Only the cancel option has a follow-up. The detail is fetched again so the state
            // text and buttons match the new status; for example, status 4 hides the cancel
            // button.
            case TEACHING_MEMBER_CLASS_CANCEL:
                // 取消预约、重新获取预约详情页
                running.setVisibility(View.VISIBLE);
                run(TEACHING_MEMBER_RESERVATION_DETAIL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                onBackPressed();
                break;
            case R.id.refresh:
                // Retry repeats the same detail request used at start-up.
                running.setVisibility(View.VISIBLE);
                run(TEACHING_MEMBER_RESERVATION_DETAIL);
                break;
            //头像
            case R.id.iv_head_image:
                //查看教练详情信息
                Intent detail_intent = new Intent(CoachReservationDetailActivity.this, CoachDetailActivity.class);
                detail_intent.putExtra("coach_id", detail.getCoach_id());
                startActivity(detail_intent);
                break;
            //上课地点
            case R.id.rl_place:
                // 导航
                IntentUtils.toMapNav(this, detail.getLongitude(), detail.getLatitude(), "", detail.getTeaching_site(), detail.getAddress());
                break;
            case R.id.bt_cancel:// 取消约课
                // Cancelling needs confirmation; the request is sent only from onSure.
                DialogManager.systemDialogShow(CoachReservationDetailActivity.this, new DialogManager.OnDialogListener() {

                    @Override
                    public void onSure() {
                        running.setVisibility(View.VISIBLE);
                        // The button is disabled before the request so repeated taps cannot send a
                        // second cancel. setDetail re-enables it only if the reloaded detail still
                        // allows cancelling.
                        bt_cancel.setEnabled(false);
                        run(TEACHING_MEMBER_CLASS_CANCEL);
                    }
                }, R.string.text_confirm_to_cancel_course, R.string.text_confirm, R.string.text_cancel);
                break;
            case R.id.bt_remark: // 评论
                Intent remark_intent = new Intent(CoachReservationDetailActivity.this, CoachAddRemarkActivity.class);
                remark_intent.putExtra("reservation_id", detail.getReservation_id());
                remark_intent.putExtra("teaching_class_id", detail.getClass_id());
                // Request code 1 is the one onActivityResult checks before reloading after a
                // comment.
                startActivityForResult(remark_intent, 1);
                break;
            case R.id.tv_phone: // 拨打电话
                AndroidUtils.phone(CoachReservationDetailActivity.this, detail.getMobile_phone());
                break;
            default:
                break;
        }
    }

    /**
     * Copies detail into the views and uses reservation_status to pick the state text, the hint
     * and which actions are visible. Views are not reset first, so each branch sets the visibility
     * it needs. Anything a branch leaves alone keeps its value from the layout or from a previous
     * load.
     */
    private void setDetail() {
        ll_data.setVisibility(View.VISIBLE);
        // Shows the creation time followed by the booked suffix string.
        tv_expire_date.setText(detail.getCreate_time() + getResources().getString(R.string.text_book));
        // A positive public_class_id marks a public class. The same test blocks cancelling in the
        // status 1 branch.
        if (detail.getPublic_class_id() > 0) {
            iv_public_class.setVisibility(View.VISIBLE);
        } else {
            iv_public_class.setVisibility(View.GONE);
        }
        tv_product_name.setText(detail.getProduct_name());
        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, detail.getHead_image());
        tv_coach_name.setText(detail.getNick_name());
        // The head image and place area become clickable only now that detail is set.
        iv_head_image.setEnabled(true);
        rl_place.setEnabled(true);
        // For example, distance 3.2 and address A give the text "3.2km A".
        tv_address.setText(detail.getDistance() + "km " + detail.getAddress());
        tv_teaching_site.setText(detail.getTeaching_site());
        // Date and weekday name are joined by two spaces.
        tv_reservation_date.setText(detail.getReservation_date() + "  " + detail.getReservation_weekname());
        tv_reservation_time.setText(detail.getReservation_time());
        //有评论
        if (detail.getComment_id() > 0) {
            ll_comment.setVisibility(View.VISIBLE);
            //星级
            CoachUtils.setStarLevel(CoachReservationDetailActivity.this, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5, detail.getStar_level());
            tv_comment_content.setText(detail.getComment_content());
            tv_comment_content.setVisibility(View.VISIBLE);
            bt_remark.setVisibility(View.GONE);
            //教练是否回复评论
            if (StringUtils.isEmpty(detail.getReply_time())) {
                tv_reply.setVisibility(View.GONE);
            } else {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText(getResources().getString(R.string.text_coach_reply) + detail.getReply_content());
            }
        } else {
            ll_comment.setVisibility(View.GONE);
        }

        // 1未上课,2已上课,3已过期,4已取消
        if (detail.getReservation_status() == 2) { //已上课
            tv_order_state.setText(getResources().getString(R.string.text_book_status_finish));
            tv_remark_tint.setVisibility(View.GONE);
        } else if (detail.getReservation_status() == 1) {
            // 未上课，可不可以取消
            tv_order_state.setText(getResources().getString(R.string.text_wait_to_class));
            // Public classes are not cancellable here: only the hint changes, and bt_cancel keeps
            // its current state.
            if (detail.getPublic_class_id() > 0) {
                tv_remark_tint.setText(getResources().getString(R.string.text_public_class_tint));// 公开课取消不了

            } else {
                // can_cancel equal to 1 enables the cancel action. Any other value hides it and
                // shows the phone link instead.
                if (detail.getCan_cancel() == 1) {
                    bt_cancel.setEnabled(true);
                    bt_cancel.setVisibility(View.VISIBLE);
                    tv_remark_tint.setText(getResources().getString(R.string.text_cancel_teaching_class_yes_tint));
                } else {
                    bt_cancel.setVisibility(View.GONE);
                    tv_remark_tint.setText(getResources().getString(R.string.text_cancel_teaching_class_tint));
                    tv_phone.setVisibility(View.VISIBLE);
                }
            }
        } else if (detail.getReservation_status() == 3) {
            // 课已过期
            tv_order_state.setText(getResources().getString(R.string.text_class_expire));
            tv_remark_tint.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
            tv_remark_tint.setText(getResources().getString(R.string.text_teaching_class_expired));
        } else if (detail.getReservation_status() == 4) {
            // 已取消
            tv_order_state.setText(getResources().getString(R.string.text_order_status_canceled));
            bt_remark.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
            tv_remark_tint.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
        } else if (detail.getReservation_status() == 5) {
            // 待确认
            tv_order_state.setText(getResources().getString(R.string.text_wait_confirm));
            bt_remark.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
            tv_remark_tint.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
        } else if (detail.getReservation_status() == 6) {
            // 待评论
            tv_order_state.setText(getResources().getString(R.string.text_wait_comment));
            bt_remark.setVisibility(View.VISIBLE);
            bt_cancel.setVisibility(View.GONE);
            tv_remark_tint.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.GONE);
            // bt_remark gets its click listener only in this branch, so the comment screen is
            // reachable from a reservation waiting for a comment.
            bt_remark.setOnClickListener(this);// 评论
            bt_remark.setEnabled(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used for the comment screen. A comment screen that does not
        // return RESULT_OK leaves the page unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 评论成功，重新获取页面数据
            need_refresh = true;
            running.setVisibility(View.VISIBLE);
            run(TEACHING_MEMBER_RESERVATION_DETAIL);
        }
    }

    /**
     * Sets RESULT_OK only when need_refresh is true, then closes; otherwise no result is set.
     */
    private void back() {
        if (need_refresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Both the system back key and the title back icon go through back(), so the result is set
     * either way.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
