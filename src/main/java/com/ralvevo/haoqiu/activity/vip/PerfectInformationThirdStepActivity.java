/*
 * Collects a member's education history as a vertical list of inflated rows, each with school,
 * major, qualification and a year range, and sends it through UserService. The from_where extra
 * picks the mode: type 1 seeds rows from a passed list bean and offers save plus clear-all, while
 * any other value seeds them from a UserDetail and adds skip buttons that call the courtesy
 * request instead. Every edit path ends in checkIsHasData, which gates the save button. Saving
 * copies the rows into list and perfectInfoThirdListBean, and the tag given to run selects both
 * the request in doDataConnection and the reply handling in doProcessData.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.BaseWheelDialog;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.EducationTimeDialog;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.user.PerfectInfoThirdBean;
import com.ralvevo.haoqiu.domain.user.PerfectInfoThirdListBean;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.response.user.PerfectInfoSecondResponse;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户资料--教育经历
 */
public class PerfectInformationThirdStepActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key shared by the list-bean starter and onCreate; both must use the same key.
     */
    private static final String THIRD_BEAN = "thirdBean";
    protected PerfectInfoThirdBean perfectInfoThirdBean;
    /**
     * Reloaded from resources each time an education picker opens, and read back by index in that
     * picker's callback.
     */
    protected String[] education_limit = null;
    protected ImageView iv_back;
    protected TextView tv_title;
    protected TextView titlebar_right_btn;
    private TextView btn_next_step;
    protected TextView tv_next_step;
    protected TextView tv_third_step_add;
    protected UserDetail userDetail;
    private LinearLayout addHotelNameView;

    private PerfectInfoThirdListBean perfectInfoThirdListBean;
    private EducationTimeDialog educationTimeDialog;
    private PerfectInfoThirdListBean thirdBean;
    /**
     * 1 means list-bean edit mode; any other value, including the default 0 when the extra is
     * absent, means UserDetail mode.
     */
    private int type = 0;
    /**
     * Id passed to the number dialog and checked again in its callback, so only this picker's
     * selection writes the qualification text.
     */
    private static final int SELECT_EDUCATION = 1;
    private static final int EDIT_MEMBER_EDUCATION = 20002;
    private static final int VIP_COURTESY = EDIT_MEMBER_EDUCATION + 1;
    /**
     * Prefill switch: any value other than 3 lets sortHotelViewItem copy thirdBean into the rows.
     * It becomes 3 once the user adds or deletes a row, so later rows are not overwritten from the
     * bean.
     */
    private int count = 0;
    /**
     * Decides whether a successful save closes the page; clear-all sets it to false so the page
     * stays open after clearing.
     */
    private boolean isFinish = true;

    /**
     * Starts list-bean mode. The caller should pass type 1 for onCreate to read the bean from
     * THIRD_BEAN.
     */
    public static void startIntentActivity(Activity activity, PerfectInfoThirdListBean thirdBean, int type) {
        Intent intent = new Intent(activity, PerfectInformationThirdStepActivity.class);
        intent.putExtra(THIRD_BEAN, thirdBean);
        intent.putExtra("from_where", type);
        activity.startActivity(intent);
    }

    /**
     * Starts UserDetail mode; from_where is not set, so type stays 0.
     */
    public static void startIntentActivity(Activity activity, UserDetail userDetail) {
        Intent intent = new Intent(activity, PerfectInformationThirdStepActivity.class);
        intent.putExtra("userDetail", userDetail);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_step_perfect_infomation);

        // One shared year dialog, built from the current year. For a current year Y it receives
        // Y-2 and Y.
        educationTimeDialog = new EducationTimeDialog(this, Calendar.getInstance().get(Calendar.YEAR) - 2, Calendar.getInstance().get(Calendar.YEAR));
        perfectInfoThirdListBean = new PerfectInfoThirdListBean();
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("from_where");
        }
        // In UserDetail mode, thirdBean is built only when the detail has education data.
        // Otherwise it stays null and initView adds one blank row.
        if (type != 1) {
            userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
            if(userDetail.getMemberEducation() != null){
                thirdBean = new PerfectInfoThirdListBean(userDetail.getMemberEducation());
            }
        } else {
            thirdBean = (PerfectInfoThirdListBean) getIntent().getSerializableExtra(THIRD_BEAN);
        }
        // Created before initView, because the row listeners and getHotelViewData append to this
        // list.
        list = new ArrayList<>();
        initView();
    }

    /**
     * Rows collected for the next save request. The list is shared by reference with
     * perfectInfoThirdListBean and is emptied in doProcessData after each edit reply.
     */
    private List<PerfectInfoThirdBean> list;

    private void initView() {

        iv_back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        titlebar_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
        btn_next_step = (TextView) findViewById(R.id.btn_next_step);
        addHotelNameView = (LinearLayout) findViewById(R.id.ll_addView);
        tv_third_step_add = (TextView) findViewById(R.id.tv_third_step_add);
        tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        iv_back.setOnClickListener(this);
        titlebar_right_btn.setOnClickListener(this);
        tv_third_step_add.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        // One row is inflated per stored entry, or a single blank row if there are none. Each
        // addViewItem call re-runs the prefill, so the loop must finish before count can be set to
        // 3.
        if (type == 1) {
            tv_title.setText(R.string.text_education_exp);
            iv_back.setVisibility(View.VISIBLE);
            titlebar_right_btn.setText(R.string.skip);
            titlebar_right_btn.setVisibility(View.GONE);
            tv_next_step.setVisibility(View.GONE);
            btn_next_step.setText(R.string.create_circle_save);
            btn_next_step.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_radius_blue));
            if (thirdBean != null && thirdBean.getMemberEducation() != null && thirdBean.getMemberEducation().size() > 0) {
                count = 1;
                // With two stored entries, the first call fills row 0; the second call adds row 1
                // and fills rows 0 and 1 again from indexes 0 and 1.
                for (int i = 0; i < thirdBean.getMemberEducation().size(); i++) {
                    addViewItem();
                }
            } else {
                count = 1;
                addViewItem();
            }
            checkIsHasData(addHotelNameView);

        } else {
            // Same seeding as type 1, but with skip controls shown and a label for opening VIP.
            count = 0;
            tv_title.setText(R.string.text_perfect_data_title);
            iv_back.setVisibility(View.VISIBLE);
            titlebar_right_btn.setText(R.string.skip);
            titlebar_right_btn.setVisibility(View.VISIBLE);
            tv_next_step.setVisibility(View.VISIBLE);
            btn_next_step.setText(R.string.text_third_step_perfect_open_vip);
            if (thirdBean != null && thirdBean.getMemberEducation() != null && thirdBean.getMemberEducation().size() > 0) {
                for (int i = 0; i < thirdBean.getMemberEducation().size(); i++) {
                    addViewItem();
                }
            } else {
                addViewItem();
            }
            checkIsHasData(addHotelNameView);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            //完成
            case R.id.btn_next_step:
                // Rows are appended to list before the request is sent, so the request carries the
                // current screen contents.
                isFinish = true;
                getHotelViewData();
                run(EDIT_MEMBER_EDUCATION);
                break;
            case R.id.tv_next_step:
            case R.id.titlebar_right_btn:
                // Skips saving the rows and sends only the courtesy request.
                isFinish = true;
                //成功开通VIP的接口
                run(VIP_COURTESY);
                break;
            //新增
            case R.id.tv_third_step_add:
                // The new row starts empty, so save is disabled until checkIsHasData sees every
                // school and time filled. count 3 also stops the prefill from writing stored
                // entries over the user's rows.
                count = 3;
                btn_next_step.setBackgroundResource(R.drawable.shape_radius_gray);
                btn_next_step.setEnabled(false);
                //添加动态View
                addViewItem();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is replaced on every call, so the single shared dialog writes into the row
     * whose time field was tapped last.
     */
    private void datePicker(final TextView tv) {
        educationTimeDialog.setOnSelectListener(new BaseWheelDialog.OnSelectListener() {
            @Override
            public void onSelected(String text) {
                // Reads the start year from characters 0–3 and the end year from 5–8, skipping the
                // character at index 4. An end year earlier than the start only shows a toast and
                // leaves the field unchanged.
                int time_one = Integer.parseInt(text.substring(0, 4));
                int time_two = Integer.parseInt(text.substring(5, 9));
                if (time_two < time_one) {
                    ToastUtil.show(R.string.text_select_time_error);
                    educationTimeDialog.dismiss();
                } else {
                    // Written as start-end, the form that getHotelViewData later splits into its
                    // first and last four characters.
                    tv.setText(time_one + "-" + time_two);
                    educationTimeDialog.dismiss();
                    checkIsHasData(addHotelNameView);
                }
            }
        });
        educationTimeDialog.show();
    }

    private void addViewItem() {
        // Each row is a fresh inflation added to addHotelNameView. Its fields are looked up inside
        // the new view, so every listener below is bound to this row only.
        final View view = View.inflate(this, R.layout.item_third_step_perfect_info, null);
        final XEditText et_school = view.findViewById(R.id.et_school);
        et_school.setAddRightDrawable(false);
        final XEditText et_major = view.findViewById(R.id.et_major);
        et_major.setAddRightDrawable(false);
        final RelativeLayout rl_education = view.findViewById(R.id.rl_education);
        final TextView tv_education = view.findViewById(R.id.tv_education);
        final RelativeLayout rl_time = view.findViewById(R.id.rl_time);
        final TextView tv_time = view.findViewById(R.id.tv_time);

        rl_education.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Picker always opens on the first entry, and the
                                                // chosen string is written straight to the row.
                                                // Qualification is not required, so no validity
                                                // check follows.
                                                education_limit = getResources().getStringArray(R.array.education);
                                                NumSelectDialog numDialog = new NumSelectDialog(PerfectInformationThirdStepActivity.this, rl_education);
                                                numDialog.setNums(education_limit);
                                                numDialog.setCurrentItem(0);
                                                numDialog.setOnSelectNumListener(SELECT_EDUCATION, new OnSelectNumListener() {
                                                    @Override
                                                    public void onSelectNum(int selectID, int[] nums) {
                                                        if (selectID == SELECT_EDUCATION) {
                                                            String num = education_limit[nums[0]];
                                                            tv_education.setText(num);
                                                        }
                                                    }
                                                });
                                                numDialog.show();
                                            }
                                        }
        );

        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(tv_time);
            }
        });
        // Only school and time count toward enabling save. School is rechecked on editor actions
        // here and on every text change through setEditStyle; major has no watcher.
        et_school.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                checkIsHasData(addHotelNameView);
                return false;
            }
        });

        setEditStyle(et_school);
        addHotelNameView.addView(view);
        // Runs after the row is attached, so the child count it reads includes the new row.
        sortHotelViewItem();
    }

    private void sortHotelViewItem() {
        // A lone row never gets a remove button. In type 1 it becomes clear-all, which empties the
        // fields, keeps the page open and sends the edit request at once.
        if (addHotelNameView.getChildCount() == 1) {
            final View childAt = addHotelNameView.getChildAt(0);
            final XEditText et_school = childAt.findViewById(R.id.et_school);
            final XEditText et_major = childAt.findViewById(R.id.et_major);
            final TextView tv_education = childAt.findViewById(R.id.tv_education);
            final TextView tv_time = childAt.findViewById(R.id.tv_time);
            final TextView tv_delete = childAt.findViewById(R.id.tv_delete);
            if (type == 1) {
                tv_delete.setText(R.string.text_clear_all);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_school.setText("");
                        et_major.setText("");
                        tv_education.setText("");
                        tv_time.setText("");
                        checkIsHasData(addHotelNameView);
                        isFinish = false;
                        clearThirdBean();
                        run(EDIT_MEMBER_EDUCATION);
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }
        } else {
            // With two or more rows, the delete buttons of all rows are rewired so only rows after
            // the first can be removed.
            setViewData();
        }

        if (count != 3) {
            // Prefill runs only while count is not 3 and there is stored data to copy.
            if (thirdBean != null && thirdBean.getMemberEducation() != null && thirdBean.getMemberEducation().size() > 0) {
                //赋值view
                setHotelViewData();
            }
        }

    }

    /**
     * Points the request bean at list. doProcessData empties list after every edit reply, so this
     * normally sends no rows, which clears the stored education.
     */
    private void clearThirdBean() {
        if (perfectInfoThirdListBean != null) {
            perfectInfoThirdListBean.setMemberEducation(list);
        }
    }

    /**
     * Called whenever the row count goes above one. It rebinds each row's delete button, hiding it
     * on row 0.
     */
    private void setViewData() {
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            final View childAt = addHotelNameView.getChildAt(i);
            final TextView tv_delete = childAt.findViewById(R.id.tv_delete);
            final XEditText et_school = childAt.findViewById(R.id.et_school);
            et_school.setAddRightDrawable(false);
            tv_delete.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            tv_delete.setTag("remove");
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a removal leaves one row in type 1 mode, that row gets the same
                    // clear-all behaviour that sortHotelViewItem gives a lone row.
                    addHotelNameView.removeView(childAt);
                    if (addHotelNameView.getChildCount() == 1 && type ==1) {
                        View view = addHotelNameView.getChildAt(0);
                        final XEditText et_school = view.findViewById(R.id.et_school);
                        final XEditText et_major = view.findViewById(R.id.et_major);
                        final TextView tv_education = view.findViewById(R.id.tv_education);
                        final TextView tv_time = view.findViewById(R.id.tv_time);
                        final TextView tv_delete = view.findViewById(R.id.tv_delete);
                        tv_delete.setText(R.string.text_clear_all);
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et_school.setText("");
                                et_major.setText("");
                                tv_education.setText("");
                                tv_time.setText("");
                                checkIsHasData(addHotelNameView);
                                isFinish = false;
                                clearThirdBean();
                                run(EDIT_MEMBER_EDUCATION);
                            }
                        });
                    }
                    // Marks the rows as user-changed so a later add does not prefill them from
                    // thirdBean.
                    count = 3;
                    checkIsHasData(addHotelNameView);
                }
            });
        }
    }

    /**
     * Scratch state refilled on every check: two fields per row, school then time.
     */
    List<TextView> listTextView = new ArrayList<>();
    int textHasData = 0;

    /**
     * Save is enabled only when every collected field is non-empty. For example, two rows give
     * four fields; three filled leaves 3 ≠ 4, so the button stays gray and disabled. With no rows,
     * 0 equals 0 and save is enabled.
     */
    private void checkIsHasData(LinearLayout layout) {
        listTextView.clear();
        textHasData = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View view = layout.getChildAt(i);
            final XEditText et_school = view.findViewById(R.id.et_school);
            final TextView tv_time = view.findViewById(R.id.tv_time);
            listTextView.add(et_school);
            listTextView.add(tv_time);
        }
        for (int i = 0; i < listTextView.size(); i++) {
            if (!TextUtils.isEmpty(listTextView.get(i).getText().toString())) {
                textHasData++;
            }
        }
        btn_next_step.setBackgroundResource(textHasData == listTextView.size() ? R.drawable.shape_radius_blue : R.drawable.shape_radius_gray);
        titlebar_right_btn.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
        btn_next_step.setEnabled(textHasData == listTextView.size());
    }


    /**
     * Builds one bean per row and appends it to list without clearing it first; doProcessData
     * clears list after each edit reply. A time such as AAAA-BBBB gives start AAAA and end BBBB,
     * and an empty time gives empty start and end.
     */
    private void getHotelViewData() {
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            final View childAt = addHotelNameView.getChildAt(i);
            final XEditText et_school = childAt.findViewById(R.id.et_school);
            final XEditText et_major = childAt.findViewById(R.id.et_major);
            final TextView tv_education = childAt.findViewById(R.id.tv_education);
            final TextView tv_time = childAt.findViewById(R.id.tv_time);
            perfectInfoThirdBean = new PerfectInfoThirdBean();
            perfectInfoThirdBean.setSchoolName(et_school.getText().toString());
            perfectInfoThirdBean.setSubject(et_major.getText().toString());
            perfectInfoThirdBean.setQualification(tv_education.getText().toString());
            perfectInfoThirdBean.setStartDate(!TextUtils.isEmpty(tv_time.getText().toString()) ? tv_time.getText().toString().substring(0, 4) : "");
            perfectInfoThirdBean.setEndDate(!TextUtils.isEmpty(tv_time.getText().toString()) ? tv_time.getText().toString().substring(tv_time.getText().toString().length() - 4, tv_time.getText().toString().length()) : "");
            list.add(perfectInfoThirdBean);
            perfectInfoThirdListBean.setMemberEducation(list);
        }
    }

    /**
     * Row i is filled from stored entry i. Callers keep the child count within the entry count.
     * The time is shown only when both start and end exist.
     */
    private void setHotelViewData() {
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            final View childAt = addHotelNameView.getChildAt(i);
            final XEditText et_school = childAt.findViewById(R.id.et_school);
            final XEditText et_major = childAt.findViewById(R.id.et_major);
            final TextView tv_education = childAt.findViewById(R.id.tv_education);
            final TextView tv_time = childAt.findViewById(R.id.tv_time);
            et_school.setText(thirdBean.getMemberEducation().get(i).getSchoolName());
            et_major.setText(thirdBean.getMemberEducation().get(i).getSubject());
            tv_education.setText(thirdBean.getMemberEducation().get(i).getQualification());
            tv_time.setText(!TextUtils.isEmpty(thirdBean.getMemberEducation().get(i).getStartDate()) && !TextUtils.isEmpty(thirdBean.getMemberEducation().get(i).getEndDate()) ? thirdBean.getMemberEducation().get(i).getStartDate() + "-" + thirdBean.getMemberEducation().get(i).getEndDate() : "");
        }
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        switch (tag) {
            case EDIT_MEMBER_EDUCATION:
                if (!StringUtils.isEmpty(UserManager.getSessionId(getApplicationContext()))) {
                    return UserService.memberEducationEdit(perfectInfoThirdListBean);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case VIP_COURTESY:
                if (!StringUtils.isEmpty(UserManager.getSessionId(getApplicationContext()))) {
                    return UserService.memberCourtesy();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
        return null;
    }


    @Override
    public void doProcessData(int tag, Object... paramsValues) {
        switch (tag) {
            //教育经历
            case EDIT_MEMBER_EDUCATION:
                // Resets the collected rows and the request bean whether the save succeeded or
                // not. A later save or clear then fills a fresh bean.
                if (list != null) {
                    list.clear();
                }
                if (perfectInfoThirdListBean != null) {
                    perfectInfoThirdListBean = new PerfectInfoThirdListBean();
                }
                // The reply is read from the second argument.
                PerfectInfoSecondResponse perfectResp = (PerfectInfoSecondResponse) paramsValues[1];
                // An empty error code means success. Listeners are told to refresh before the page
                // closes.
                if (perfectResp.isSuccess()) {
                    EventBus.getDefault().post(new RefreshUrlEvent(0));
                    EventBus.getDefault().post(new SaveVipDataEvent());
                    // False only after a clear-all, so clearing refreshes the listeners but leaves
                    // the page open.
                    if (isFinish) {
                        finish();
                    }
                } else {
                    ToastUtil.show(perfectResp.getErrormessage());
                }
                break;
            //成功开通赠送vip时长的接口
            case VIP_COURTESY:
                PerfectInfoSecondResponse openVip = (PerfectInfoSecondResponse) paramsValues[1];
                // A successful courtesy request always posts the same refresh events and closes
                // the page, whatever isFinish holds.
                if (openVip.isSuccess()) {
                    EventBus.getDefault().post(new RefreshUrlEvent(0));
                    EventBus.getDefault().post(new SaveVipDataEvent());
                    finish();
                } else {
                    ToastUtil.show(openVip.getErrormessage());
                }
                break;
            default:
                break;
        }
    }

    private void setEditStyle(XEditText et_id) {
        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty school triggers a full recheck across all rows. An empty school
                // already fails the all-filled rule, so save is disabled directly.
                if (!TextUtils.isEmpty(s)) {
                    checkIsHasData(addHotelNameView);
                } else {
                    btn_next_step.setBackgroundResource(R.drawable.shape_radius_gray);
                    btn_next_step.setEnabled(false);
                }
            }
        });
    }
}
