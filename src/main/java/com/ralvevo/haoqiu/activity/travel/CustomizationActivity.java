/*
 * Collects a custom travel package request (destination, head count, description and a phone
 * number with area code) and submits it to the travel package service. The minus and plus images
 * keep num_person between 1 and 999 and copy it into the count label. The area label opens a
 * chooser whose result arrives in onSelectNum, and the submit button runs checkPhone. checkPhone
 * builds strPhone and checks the number's length for the chosen area, then requestSubmit checks
 * the required fields and login before calling run with CUSTOM_SUBMIT. That key selects the
 * service call in doDataConnection and the result handling in doProcessData, doProcessError and
 * afterProcess, which share the submit_success flag.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.travelpackage.TravelPackageIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;

public class CustomizationActivity extends BaseActivity implements OnSelectNumListener, View.OnClickListener {
    /**
     * Request key for run and the data callbacks. It shares the value 1 with AREA_LIST, which is
     * only compared in onSelectNum, a separate dispatch.
     */
    private static final int CUSTOM_SUBMIT = 1;
    /**
     * Number of travellers. The click handlers keep it within 1 to 999 and copy it to
     * tvCustomizationPersonNum, and that label's text is what doDataConnection sends.
     */
    private int num_person = 1;
    /**
     * Written by doProcessData or doProcessError and read by afterProcess to decide whether to
     * show the success dialog.
     */
    private boolean submit_success;
    EditText etCustomizationDesc;
    EditText etDestination;
    ImageView ivBack;
    ImageView ivCustomizationMinus;
    ImageView ivCustomizationPlus;
    LinearLayout llPhoneCall;
    RelativeLayout rlTop;
    TextView tvCustomizationLine;
    TextView tvCustomizationPersonNum;
    TextView tvCustomizationSubmit;
    EditText edit_phone;
    TextView tv_area_code;
    /**
     * Index of the chosen area code, from 0 to 3. It selects both the input length cap set in
     * onSelectNum and the required length checked in checkPhone.
     */
    private int area = 0;
    private static final int AREA_LIST = 1;
    /**
     * Full number sent with the request: the area code digits followed by the local number, built
     * in checkPhone.
     */
    protected String strPhone;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization);
        edit_phone = findViewById(R.id.edit_phone);
        etCustomizationDesc = (EditText)findViewById(R.id.et_customization_desc);
        etDestination = (EditText)findViewById(R.id.et_destination);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        ivCustomizationMinus = (ImageView)findViewById(R.id.iv_customization_minus);
        ivCustomizationPlus = (ImageView)findViewById(R.id.iv_customization_plus);
        llPhoneCall = (LinearLayout)findViewById(R.id.ll_phone_call);
        rlTop = (RelativeLayout)findViewById(R.id.rl_top);
        tv_area_code = findViewById(R.id.tv_choose_country);
        tvCustomizationLine = (TextView)findViewById(R.id.tv_customization_line);
        tvCustomizationPersonNum = (TextView)findViewById(R.id.tv_customization_person_num);
        tvCustomizationSubmit = (TextView)findViewById(R.id.tv_customization_submit);
        ivBack.setOnClickListener(this);
        ivCustomizationMinus.setOnClickListener(this);
        ivCustomizationPlus.setOnClickListener(this);
        tvCustomizationSubmit.setOnClickListener(this);
        llPhoneCall.setOnClickListener(this);
        tv_area_code.setOnClickListener(this);
        this.initView();
        // The area label starts at index 0's code, matching the initial value of area.
        tv_area_code.setText(AccountUtils.getAreaPlus(area));
    }

    private void initView() {
        // Puts the cursor after any prefilled destination text.
        etDestination.setSelection(etDestination.length());
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_customization_submit:
                checkPhone();
                break;

            case R.id.iv_customization_minus:
                // The count is decremented only above 1, so it never drops below one, and both
                // button states are then recomputed from the new count.
                if(num_person>1){
                    num_person--;
                    tvCustomizationPersonNum.setText(String.valueOf(num_person));
                    if(num_person<=1){
                        ivCustomizationMinus.setEnabled(false);
                        ivCustomizationMinus.setImageResource(R.mipmap.icon_minus_gray);
                    }else {
                        ivCustomizationMinus.setEnabled(true);
                        ivCustomizationMinus.setImageResource(R.mipmap.icon_minus_light);
                    }
                    if(num_person>=999){
                        ivCustomizationPlus.setEnabled(false);
                        ivCustomizationPlus.setImageResource(R.mipmap.icon_plus_gray);
                    }else {
                        ivCustomizationPlus.setEnabled(true);
                        ivCustomizationPlus.setImageResource(R.mipmap.icon_plus_light);
                    }
                }
                break;

            case R.id.iv_customization_plus:
                // There is no guard here because the plus button is disabled once the count
                // reaches 999. For example, going from 998 to 999 greys out plus and leaves minus
                // enabled.
                num_person++;
                tvCustomizationPersonNum.setText(String.valueOf(num_person));
                if(num_person>=999){
                    ivCustomizationPlus.setEnabled(false);
                    ivCustomizationPlus.setImageResource(R.mipmap.icon_plus_gray);
                } else {
                    ivCustomizationPlus.setEnabled(true);
                    ivCustomizationPlus.setImageResource(R.mipmap.icon_plus_light);
                }
                if(num_person<=1){
                    ivCustomizationMinus.setEnabled(false);
                    ivCustomizationMinus.setImageResource(R.mipmap.icon_minus_gray);
                }else {
                    ivCustomizationMinus.setEnabled(true);
                    ivCustomizationMinus.setImageResource(R.mipmap.icon_minus_light);
                }
                break;

            case R.id.ll_phone_call:
                AndroidUtils.phone(this,SharedPreferencesManager.getStringByKey(this,"server_phone"));
                break;
            case R.id.tv_choose_country:
                // A view must hold focus here, or Objects.requireNonNull throws.
                KeyboardUtil.hideKeyboard(Objects.requireNonNull(getCurrentFocus()));
                AccountUtils.showAreaList(this,this,area);
                break;
        }
    }

    private void requestSubmit() {
        // The phone and destination fields must both be non-empty before anything is sent.
        if(StringUtils.isEmpty(edit_phone.getText().toString()) || StringUtils.isEmpty(etDestination.getText().toString()) || num_person <=0){
            ToastUtil.show(getString(R.string.please_complete_info));
            return;
        }

        // Submission goes ahead only when isLoginAndToLogin returns true.
        if(!UserManager.isLoginAndToLogin(context))
            return;//需要登录的接口最好在这里判断是否登录

        super.run(CUSTOM_SUBMIT);
    }

    private void checkPhone() {
        // subSequence(1, ...) drops the first character of the area label. For example, the label
        // "+12" and the phone "3456" give "123456".
        strPhone = tv_area_code.getText().subSequence(1,tv_area_code.getText().length()) + edit_phone.getText().toString();
        // each area code expects its own mobile number length
        switch (area) {
            // Required lengths are 11 digits for area 0, 9 for area 3, and 8 for areas 1 and 2.
            // Any other area value falls through with neither a toast nor a submit.
            case 0:
                if (edit_phone.getText().toString().length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    requestSubmit();
                }

                break;
            case 3:
                if (edit_phone.getText().toString().length() != 9) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    requestSubmit();
                }

                break;
            case 2:
                if (edit_phone.getText().toString().length() != 8) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    requestSubmit();
                }
                break;
            case 1:
                if (edit_phone.getText().toString().length() != 8) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    requestSubmit();
                }
                break;
        }
    }

    public Object doDataConnection(int key, Object ...params) throws Exception {
        switch (key){
            case CUSTOM_SUBMIT:
                TravelPackageIServices.Iface iface = ShowUtil.getTFTravelPackageInstance().client();
                // The request is built from the current view text: destination, the person count
                // parsed from the count label, the description and strPhone. The count label must
                // hold an integer.
                return iface.submitCustomizedPackageNew(
                        ShowUtil.getHeadBean(this,null)
                        ,etDestination.getText().toString()
                        ,Integer.parseInt(tvCustomizationPersonNum.getText().toString())
                        ,etCustomizationDesc.getText().toString(),strPhone
                );
            default:
                // Unknown keys make no request and yield null.
                return null;
        }
    }

    public void doProcessData(int key, Object ...params){
        super.doProcessData(key,params);
        switch (key){
            case CUSTOM_SUBMIT:
                // params[1] is expected to hold the AckBean. A nonzero error code is passed to
                // ShowUtil.handleError, and the method returns before submit_success is touched.
                AckBean ackBean = (AckBean)params[1];
                cn.com.valralia.tf.Error err = ackBean.getErr();
                if(err != null && err.getCode() != 0){
                    ShowUtil.handleError(this, this, mConnectionTask, err);
                    return;
                }
                // Success means the success code equals 200. Any other code sets the flag false,
                // so no dialog appears.
                submit_success = ackBean.getSuccess().getCode() == 200;
                break;

            default:
                break;
        }
    }

    public void doProcessError(int key, String errorMsg) {
        super.doProcessError(key, errorMsg);
        // The error text is shown for every key, and only CUSTOM_SUBMIT also clears the success
        // flag.
        ToastUtil.show(errorMsg);
        switch (key){
            case CUSTOM_SUBMIT:
                submit_success = false;
                break;

            default:
                break;

        }
    }

    public void afterProcess(int key, Object ...params){
        super.afterProcess(key, params);
        switch (key){
            case CUSTOM_SUBMIT:
                // On success a one-button dialog confirms the request, and its callback finishes
                // the activity.
                if(submit_success){
                    DialogManager.showOneBtnDialog(this, () -> CustomizationActivity.this.finish(),
                            context.getResources().getString(R.string.customization_commit_success),
                            context.getResources().getString(R.string.will_contact_you));
                }
                break;
        }
    }

    @Override
    public void onSelectNum(int id, int[] nums) {
        switch (id) {
            case AREA_LIST://选择区号

                // nums[0] is the chosen index, and the length filter caps typing at the length
                // checkPhone will require; for example, index 3 allows 9 characters. An index
                // outside 0 to 3 keeps the previous filter.
                area = nums[0];
                if (area == 0) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                    edit_phone.setFilters(filters);
                } else if (area == 1) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                    edit_phone.setFilters(filters);
                } else if (area == 2) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                    edit_phone.setFilters(filters);
                } else if (area == 3) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                    edit_phone.setFilters(filters);
                }
                // The label is refreshed so that the next strPhone built in checkPhone uses the
                // new code.
                tv_area_code.setText(AccountUtils.getAreaPlus(area));
                break;
        }
    }
}
