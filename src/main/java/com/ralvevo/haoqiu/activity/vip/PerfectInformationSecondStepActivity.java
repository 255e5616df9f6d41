/*
 * Edits a member's work history as a stack of row views, one per job, and saves it through
 * UserService.memberWorkExperienceEdit. With from_where 1 it edits the list passed as secondBean
 * and closes after saving. Any other from_where seeds rows from the passed UserDetail and moves on
 * to the education step after saving or skipping. The rows are the only live copy of the data:
 * checkIsHasData reads them to enable the save button, and getWorkViewData reads them into
 * requestBean just before run(EDIT_MEMBER_WORK). A successful save posts RefreshUrlEvent and
 * SaveVipDataEvent before leaving.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.YearMonthPickDialog;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.user.PerfectInfoSecondBean;
import com.ralvevo.haoqiu.domain.user.PerfectInfoSecondListBean;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.response.user.PerfectInfoSecondResponse;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料--工作经历 (完善资料第二步，之后是教育经历)。
 * from_where 为 1 时只编辑已有的工作经历并保存。
 */
public class PerfectInformationSecondStepActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by the edit-mode starter and onCreate.
     */
    private static final String SECOND_BEAN = "secondBean";
    /**
     * Task id for the save request, checked in doDataConnection and doProcessData.
     */
    private static final int EDIT_MEMBER_WORK = 20001;
    /**
     * Text written as the end time when the picker's present option is chosen; it counts as a
     * filled end time.
     */
    private static final String PRESENT = "至今";

    private ImageView iv_back;
    private TextView tv_title;
    private TextView titlebar_right_btn;
    private TextView btn_next_step;
    private TextView tv_next_step;
    private TextView tv_second_step_add;
    private LinearLayout addWorkView;

    private UserDetail userDetail;
    /**
     * The history the screen opens with; used only to seed the rows in initView.
     */
    private PerfectInfoSecondListBean secondBean;
    /**
     * Snapshot of the rows taken on the save tap; this is what doDataConnection sends.
     */
    private PerfectInfoSecondListBean requestBean;
    /** 1: 编辑已有的工作经历; 其它: 完善资料流程 */
    private int type = 0;

    /** 编辑已有的工作经历 (type 1) */
    public static void startIntentActivity(Activity activity, PerfectInfoSecondListBean secondBean, int type) {
        Intent intent = new Intent(activity, PerfectInformationSecondStepActivity.class);
        intent.putExtra(SECOND_BEAN, secondBean);
        intent.putExtra("from_where", type);
        activity.startActivity(intent);
    }

    /** 完善资料流程: 之后进入教育经历 */
    public static void startIntentActivity(Activity activity, UserDetail userDetail) {
        Intent intent = new Intent(activity, PerfectInformationSecondStepActivity.class);
        intent.putExtra("userDetail", userDetail);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_step_perfect_infomation);
        type = getIntent().getIntExtra("from_where", 0);
        // Outside edit mode the rows come from the UserDetail's work history; a missing UserDetail
        // or history leaves secondBean null, and one blank row is shown.
        if (type != 1) {
            userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
            if (userDetail != null && userDetail.getMemberWorkExperience() != null) {
                secondBean = new PerfectInfoSecondListBean(userDetail.getMemberWorkExperience());
            }
        } else {
            secondBean = (PerfectInfoSecondListBean) getIntent().getSerializableExtra(SECOND_BEAN);
        }
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        titlebar_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
        btn_next_step = (TextView) findViewById(R.id.btn_next_step);
        tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        tv_second_step_add = (TextView) findViewById(R.id.tv_second_step_add);
        addWorkView = (LinearLayout) findViewById(R.id.ll_addView);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        titlebar_right_btn.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        tv_second_step_add.setOnClickListener(this);
        titlebar_right_btn.setText(R.string.skip);
        // Edit mode hides both skip buttons and labels the main button as save, since there is no
        // next step to go to.
        if (type == 1) {
            tv_title.setText("工作经历");
            titlebar_right_btn.setVisibility(View.GONE);
            tv_next_step.setVisibility(View.GONE);
            btn_next_step.setText(R.string.create_circle_save);
        } else {
            tv_title.setText(R.string.text_perfect_data_title);
            titlebar_right_btn.setVisibility(View.VISIBLE);
            tv_next_step.setVisibility(View.VISIBLE);
            btn_next_step.setText("下一步");
        }
        List<PerfectInfoSecondBean> works = secondBean != null ? secondBean.getMemberWorkExperienceList() : null;
        if (works != null && !works.isEmpty()) {
            for (PerfectInfoSecondBean work : works) {
                addViewItem(work);
            }
        } else {
            // With no seeded jobs a single blank row is added so there is something to fill in.
            addViewItem(null);
        }
        // Sets the button state for the seeded rows before any typing happens.
        checkIsHasData();
    }

    /** 一行工作经历: 公司、职位、开始和结束时间 (年-月，结束可为至今) */
    private void addViewItem(PerfectInfoSecondBean work) {
        final View view = View.inflate(this, R.layout.item_second_step_perfect_info, null);
        XEditText et_company = view.findViewById(R.id.et_company);
        XEditText et_position = view.findViewById(R.id.et_position);
        final TextView tv_start_time = view.findViewById(R.id.tv_start_time);
        final TextView tv_end_time = view.findViewById(R.id.tv_end_time);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        et_company.setAddRightDrawable(false);
        et_position.setAddRightDrawable(false);
        if (work != null) {
            et_company.setText(work.getCompanyName());
            et_position.setText(work.getPosition());
            tv_start_time.setText(work.getStartDate());
            tv_end_time.setText(work.getEndDate());
        }
        view.findViewById(R.id.rl_start_time).setOnClickListener(v -> pickTime(tv_start_time, false));
        view.findViewById(R.id.rl_end_time).setOnClickListener(v -> pickTime(tv_end_time, true));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkIsHasData();
            }
        };
        et_company.addTextChangedListener(watcher);
        // Position edits also trigger the check, though checkIsHasData does not require a
        // position.
        et_position.addTextChangedListener(watcher);
        // The delete link shows on every row but the first one added, because childCount is read
        // before addView and the first row sees 0. Example: seeding three jobs gives rows with
        // delete hidden, shown and shown.
        tv_delete.setVisibility(addWorkView.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        // Since the first row has no delete link, at least one row always remains after deletions.
        tv_delete.setOnClickListener(v -> {
            addWorkView.removeView(view);
            checkIsHasData();
        });
        addWorkView.addView(view);
    }

    private void pickTime(final TextView tv, boolean allowPresent) {
        YearMonthPickDialog dialog = new YearMonthPickDialog(this);
        dialog.setSelectListener(new YearMonthPickDialog.SelectListener() {
            @Override
            public void onSelected(int year, int month, boolean isPresent) {
                // The start time may not be set to present; the toast shows and the field keeps
                // its old text.
                if (isPresent && !allowPresent) {
                    ToastUtil.show(R.string.text_select_time_error);
                    return;
                }
                // The month is zero-padded to two digits, so month 3 gives "-03" and month 11
                // gives "-11".
                tv.setText(isPresent ? PRESENT : year + "-" + (month < 10 ? "0" : "") + month);
                checkIsHasData();
            }
        });
        dialog.show();
    }

    /** 每一行都填了公司和开始、结束时间才能保存 */
    private void checkIsHasData() {
        // Starts false when there are no rows. Any row missing its company, start time or end time
        // also makes it false, while position may stay empty.
        boolean complete = addWorkView.getChildCount() > 0;
        for (int i = 0; i < addWorkView.getChildCount(); i++) {
            View childAt = addWorkView.getChildAt(i);
            if (TextUtils.isEmpty(((TextView) childAt.findViewById(R.id.et_company)).getText())
                    || TextUtils.isEmpty(((TextView) childAt.findViewById(R.id.tv_start_time)).getText())
                    || TextUtils.isEmpty(((TextView) childAt.findViewById(R.id.tv_end_time)).getText())) {
                complete = false;
            }
        }
        btn_next_step.setEnabled(complete);
        // The background follows the enabled state: blue when saving is allowed, gray otherwise.
        btn_next_step.setBackground(ContextCompat.getDrawable(this, complete ? R.drawable.shape_radius_blue : R.drawable.shape_radius_gray));
    }

    /**
     * Builds a fresh list from the rows in on-screen order, taking each text as typed, including
     * an empty position.
     */
    private PerfectInfoSecondListBean getWorkViewData() {
        List<PerfectInfoSecondBean> list = new ArrayList<>();
        for (int i = 0; i < addWorkView.getChildCount(); i++) {
            View childAt = addWorkView.getChildAt(i);
            PerfectInfoSecondBean bean = new PerfectInfoSecondBean();
            bean.setCompanyName(((TextView) childAt.findViewById(R.id.et_company)).getText().toString());
            bean.setPosition(((TextView) childAt.findViewById(R.id.et_position)).getText().toString());
            bean.setStartDate(((TextView) childAt.findViewById(R.id.tv_start_time)).getText().toString());
            bean.setEndDate(((TextView) childAt.findViewById(R.id.tv_end_time)).getText().toString());
            list.add(bean);
        }
        PerfectInfoSecondListBean listBean = new PerfectInfoSecondListBean();
        listBean.setMemberWorkExperienceList(list);
        return listBean;
    }

    /** 完善资料流程的下一步: 教育经历 */
    private void toThirdStep() {
        // userDetail is null in edit mode, so there this only closes the screen.
        if (userDetail != null) {
            PerfectInformationThirdStepActivity.startIntentActivity(this, userDetail);
        }
        // Finishes in both cases, so this step is not left on the back stack after moving on.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next_step:
                // The rows are read here, before run, because doDataConnection works from
                // requestBean rather than from the views.
                requestBean = getWorkViewData();
                run(EDIT_MEMBER_WORK);
                break;
            case R.id.tv_next_step:
            case R.id.titlebar_right_btn:
                toThirdStep();
                break;
            case R.id.tv_second_step_add:
                addViewItem(null);
                // addViewItem does not run the check itself, so this call is what disables the
                // button for the new blank row.
                checkIsHasData();
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        if (tag == EDIT_MEMBER_WORK) {
            // With no session the login screen opens and null is returned, which doProcessData
            // ignores.
            if (!StringUtils.isEmpty(UserManager.getSessionId(getApplicationContext()))) {
                return UserService.memberWorkExperienceEdit(requestBean);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        return null;
    }

    @Override
    public void doProcessData(int tag, Object... paramsValues) {
        if (tag == EDIT_MEMBER_WORK) {
            // The response is read from paramsValues[1]; a null response, as after the login
            // branch, does nothing.
            PerfectInfoSecondResponse resp = (PerfectInfoSecondResponse) paramsValues[1];
            if (resp == null) {
                return;
            }
            if (resp.isSuccess()) {
                // Posted before leaving so listening screens refresh their user data.
                EventBus.getDefault().post(new RefreshUrlEvent(0));
                EventBus.getDefault().post(new SaveVipDataEvent());
                if (type == 1) {
                    finish();
                } else {
                    toThirdStep();
                }
            } else {
                // On failure the screen stays open with the rows intact, so the user can try
                // again.
                ToastUtil.show(resp.getErrormessage());
            }
        }
    }
}
