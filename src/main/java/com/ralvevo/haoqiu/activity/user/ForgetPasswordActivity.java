/*
 * Collects the phone number for password recovery, checks with UserService that it is registered,
 * and then requests a verification code before opening ForgetPasswordValidateActivity. An incoming
 * "phone" extra is split into an area index and local digits in initData. That area index, which
 * can be changed through a NumSelectDialog, drives the country label, the input length filter and
 * how the number is prefixed in each request. Tapping next validates the field and runs
 * IS_PHONE_REGISTER; afterProcess chains PUBLIC_VALIDATE_CODE only when the server flags the
 * number as registered. A successful result from the validate screen is forwarded to this
 * activity's own caller.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener,OnSelectNumListener {

    ImageView back;

    TextView tvPasswordNext;

    View view;
    private String strPhone;
    /**
     * Tag passed to the area dialog and checked in onSelectNum, so only callbacks from that dialog
     * change the area.
     */
    private static final int AREA_LIST = 1;
    LinearLayout llPhoneNum;
    XEditText etPhoneNum;
    TextView tvChooseCountry;
    View vPhoneNumBottomLine;
    /**
     * Registration check result, stored by doProcessData and read in afterProcess; when it is
     * null, afterProcess stops without any message.
     */
    private PhoneExist exist;
    /**
     * Selected area index, 0 to 3, matching the order of the labels built in showAreaList and the
     * cases in onSelectNum.
     */
    private int area;
    /**
     * IS_PHONE_REGISTER and PUBLIC_VALIDATE_CODE are request types handed to run().
     * RESULT_GET_VALIDATE is the request code used to start the validate screen and is matched in
     * onActivityResult.
     */
    private static final int IS_PHONE_REGISTER = 2;
    private static final int PUBLIC_VALIDATE_CODE=3;
    private static final int RESULT_REGIST = 4;
    private static final int RESULT_GET_VALIDATE = 5;
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_forget_pwd_new);
        back = (ImageView) findViewById(R.id.back);
        view = findViewById(R.id.view);
        tvChooseCountry = (TextView) findViewById(R.id.tv_choose_country);
        etPhoneNum = (XEditText) findViewById(R.id.et_phone_num);
        llPhoneNum =  (LinearLayout) findViewById(R.id.ll_phone_num);
        vPhoneNumBottomLine =findViewById(R.id.v_phone_num_bottom_line);
        tvPasswordNext = (TextView) findViewById(R.id.tv_password_next);
        if (back!=null){
            back.setOnClickListener(this);
        }
        if (tvChooseCountry!=null){
            tvChooseCountry.setOnClickListener(this);
        }
        if (tvPasswordNext!=null){
            tvPasswordNext.setOnClickListener(this);
        }
        if (back!=null){
            back.setOnClickListener(this);
        }
        if (tvPasswordNext!=null){
            tvPasswordNext.setOnClickListener(this);
        }
        if (tvChooseCountry!=null){
            tvChooseCountry.setOnClickListener(this);
        }
        // Order matters: initView disables next, initData may re-enable it for a recognised
        // number, and only then does initEvents attach the text watcher, so the text set in
        // initData does not pass through the watcher.
        initView();
        initData();
        initEvents();
    }

    private void initView(){
        view.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        tvPasswordNext.setEnabled(false);
    }

    private void initData() {
        // getExtras() must return a bundle or this throws; the "phone" entry itself may be missing
        // and is then handled as null.
        strPhone = getIntent().getExtras().getString("phone");
        if (strPhone!=null) {
            // An 11-character value starting with "852" or "853" becomes area 1 or 2, keeping
            // characters 3 to 10; for example, "85212345678" gives area 1 and "12345678". Any
            // other 11-character value is area 0 and is shown whole.
            if (strPhone.length()==11){
                tvPasswordNext.setEnabled(true);
                if (strPhone.startsWith("852")){
                    area =1;
                    etPhoneNum.setText(strPhone.substring(3,11));
                }else if (strPhone.startsWith("853")){
                    area =2;
                    etPhoneNum.setText(strPhone.substring(3,11));
                }else {
                    area = 0;
                    etPhoneNum.setText(strPhone);
                }
            }else if (strPhone.length()==12){
                tvPasswordNext.setEnabled(true);
                area = 3;
                etPhoneNum.setText(strPhone.substring(3,12));
            }else {
                area = 0;
                etPhoneNum.setText("");
            }
        }else {
            area = 0;
            etPhoneNum.setText("");
        }
        tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
    }

    private void initEvents() {
        AccountUtils.setFocusChangedListener(etPhoneNum, vPhoneNumBottomLine);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the field on every edit through AccountUtils.isEmptyEditText, so the
                // next button follows the field's content.
                AccountUtils.isEmptyEditText(true,etPhoneNum,tvPasswordNext);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AccountUtils.showKeyBoard(this,etPhoneNum);
    }

    @Override
    public Object doDataConnection(int requestType, Object... params) throws Exception {
        switch (requestType) {
            case IS_PHONE_REGISTER:
                // strPhone becomes the raw field text, without area digits and untrimmed; this is
                // the value later passed to the validate screen as "phone_num".
                strPhone = etPhoneNum.getText().toString();
                // The registration check builds the number with AccountUtils.getFullPhone and
                // sends the device IMEI, while the code request below joins AccountUtils.getArea
                // with the trimmed digits.
                return UserService.phoneNumExisted(AccountUtils.getFullPhone(area, etPhoneNum.getText().toString().trim()), AndroidUtils.getImeiId(this));
            case PUBLIC_VALIDATE_CODE:
                String phone = AccountUtils.getArea(area)+etPhoneNum.getText().toString().trim();
                // Code type 0 is requested here; the validate screen sends 1 when the user picks
                // the alternative option in its notice dialog.
                return  UserService.getValidateCode(phone,0);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int requestType, Object... datas) {
        ValidateResponseBean data = null;
        switch (requestType) {
            case IS_PHONE_REGISTER:
                // Only stores the result; whether to request a code is decided afterwards in
                // afterProcess.
                exist = (PhoneExist) datas[1];
                break;
            case PUBLIC_VALIDATE_CODE:
                data = (ValidateResponseBean)datas[1];
                // Only a successful response opens the validate screen, passing the raw number and
                // the area index so that screen can rebuild the prefixed number for resends. A
                // failure leaves the user on this screen.
                if (data.is_success()) {
                    ToastUtil.show(this, getResources().getString(R.string.text_validate_code_sended));
                    Intent intent = new Intent(this,ForgetPasswordValidateActivity.class);
                    intent.putExtra("phone_num",strPhone);
                    intent.putExtra("area",area);
                    startActivityForResult(intent,RESULT_GET_VALIDATE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int requestType, Object... datas) {

        switch (requestType) {
            case IS_PHONE_REGISTER:
                if (exist==null){
                    return;
                }
                // A registered number chains straight into the code request; an unregistered one
                // only shows a centred notice.
                if (Boolean.valueOf(exist.isFlag())) {
                    //已注册，发送验证码
                    run(PUBLIC_VALIDATE_CODE);
                } else {
                    //未注册
                    ToastUtil.centerShow(R.string.text_phone_un_register);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int requestType, String error) {
        super.doProcessError(requestType, error);
        ToastUtil.show(this, error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                AccountUtils.hideKeyboard(etPhoneNum);
                finish();
                break;
            case R.id.tv_choose_country:
                AccountUtils.hideKeyboard(etPhoneNum);
                showAreaList(area);
                break;
            case R.id.tv_password_next:
                // The format check against the area prefix runs locally, so a number that fails it
                // never triggers a request.
                if (AccountUtils.validatePhoneNum(this,AccountUtils.getArea(area),etPhoneNum)) {
                    run(IS_PHONE_REGISTER);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择地区后的回调
     */
    @Override
    public void onSelectNum(int source, int[] num) {
        if (source == AREA_LIST) {
            // num[0] is the chosen index. The length filter is then replaced: area 0 allows 11
            // characters, areas 1 and 2 allow 8, and area 3 allows 9. These filters are set only
            // here, not in initData.
            area = num[0];
            tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
            if (area==0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                etPhoneNum.setFilters(filters);
            }else if (area==1){
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            }else if (area==2){
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            }else if (area==3){
                InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                etPhoneNum.setFilters(filters);
            }
            // Changing the area does not edit the text, so the watcher does not fire; the next
            // button is re-evaluated explicitly instead.
            AccountUtils.isEmptyEditText(true,etPhoneNum,tvPasswordNext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches pass this screen's result on to its caller and close it. For
        // RESULT_GET_VALIDATE the data must be non-null; it carries the "phone" and "password"
        // extras set by the validate screen.
        if (requestCode==RESULT_REGIST) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK,data);
                finish();
            }
        }else if (requestCode==RESULT_GET_VALIDATE){
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }


    private void showAreaList(int area) {
        // The order of these four labels defines area indexes 0 to 3. setCurrentItem preselects
        // the current area, and the selection returns through onSelectNum.
        String[] nums = {getResources().getString(R.string.text_phone_china), getResources().getString(R.string.text_phone_xg),getResources().getString(R.string.text_phone_am),getResources().getString(R.string.text_phone_tw)};
        NumSelectDialog dialog = new NumSelectDialog(this);
        dialog.setNums(nums);
        dialog.setCurrentItem(area);
        dialog.setOnSelectNumListener(AREA_LIST, this);
        dialog.show();
    }
}
