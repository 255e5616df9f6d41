/*
 * Searches a coach's bookings with a single BookingManagerFragment that is given no status or tab
 * index and is reloaded each time a keyword is submitted. Pressing Enter with non-empty text hands
 * the keyword to the fragment and reloads it. The clear icon, the cancel text and the Back key all
 * empty the field first, and only cancel or Back on an empty field leaves the screen. Detail
 * screen results (8013, 8014) and waitConfim go to the same fragment, with the coach id from the
 * "coach_id" extra.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class CoachBookingManagerSearchActivity extends BaseActivity implements View.OnKeyListener,View.OnClickListener{
    private FragmentTransaction ft;
    private BookingManagerFragment mBookingManagerFragment;
    private int coachId;
    EditText etSearch;

    ImageView ivDelete;

    LinearLayout llTitle;

    RelativeLayout rlHead;

    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_booking_manager_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        rlHead = (RelativeLayout) findViewById(R.id.rl_head);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        coachId = getIntent().getIntExtra("coach_id",0);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setOnKeyListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text, so it disappears as soon as
                // clear, cancel or Back empties the field.
                if (etSearch.getText().toString().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {

    }

    private void initView() {
        ft = getSupportFragmentManager().beginTransaction();
        // No status or tab index is given, unlike the tab pages built by the booking manager.
        mBookingManagerFragment = new BookingManagerFragment(context,null,null);
        ft.add(R.id.fl_container,mBookingManagerFragment);
        ft.commit();
    }


    @Override
    public void onClick(View v) {
        if(tvCancel == v){
            back();
        }else if(ivDelete == v){
            etSearch.setText("");
        }
    }

    /**
     * Cancel works in two steps: the first tap only clears a non-empty query, and the next one
     * closes the screen.
     */
    private void back(){
        if(etSearch.getText().toString().length() > 0){
            etSearch.setText("");
        }else{
            finish();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press submits once rather than twice;
        // an empty field is ignored.
        if (keyCode==KeyEvent.KEYCODE_ENTER
                &&event.getAction()==KeyEvent.ACTION_DOWN) {
            if(etSearch.getText().toString().length() > 0){
                mBookingManagerFragment.setKeyword(etSearch.getText().toString());
                mBookingManagerFragment.initData();
            }
            // Returning false lets the EditText still process the key itself.
            return false;
        }
        return false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors cancel. It clears the text and consumes the event, and only on an empty
        // field does it pass to the default handling.
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            if(etSearch.getText().toString().length() > 0){
                etSearch.setText("");
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8013://详情页面返回的结果
                // Unlike the booking manager, a missing change flag here means no refresh.
                Boolean isRefresh = data.getBooleanExtra("teach_class_hour_detial_is_change", false);
                if (isRefresh) {//如果是true，刷新界面的数据
                    int teachingClassHourPosition = data.getIntExtra("teaching_class_hour_position", 0);//刷新的位置
                    TeachingMemberClassPeriodBean teachingClassHourData = (TeachingMemberClassPeriodBean) data.getSerializableExtra("teaching_class_hour_data");//刷新的数据
                    // The returned row replaces the given position (0 if absent) in the search
                    // results.
                    mBookingManagerFragment.setDataStatus(teachingClassHourPosition,teachingClassHourData);
                }
                break;
            case 8014://排课详情页面
                if (data.getBooleanExtra("teach_class_detial_is_change", false)) {
                    mBookingManagerFragment.initData();
                }
                break;
        }
    }

    public void waitConfim(TeachingMemberClassPeriodBean period, int position) {
        // Both the period and the fragment must exist before the confirmation is forwarded with
        // coachId.
        if(period == null || mBookingManagerFragment == null) return;
        mBookingManagerFragment.waitConfim(period,position,coachId);
    }
}
