/*
 * Collects a phone number and an area choice, checks with the server whether the number exists,
 * then requests a verification code and hands off to PhoneValidateCodeActivity. The same integer
 * keys select the request in doDataConnection, the result handling in doProcessData and the
 * follow-up in afterProcess, so the existence check always runs before the code request. The area
 * index is shared by the initial number parsing, the area picker, input validation and the code
 * request, which prefixes the area's code to the typed digits. When the code screen reports
 * success, its result is passed back to this screen's caller.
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
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener {

    /**
     * Used twice: as the picker type checked in onSelectNum and as the request code for the
     * validation screen checked in onActivityResult.
     */
    private static final int AREA_LIST = 1;
    private static final int IS_PHONE_REGISTER = 2;
    private static final int PUBLIC_VALIDATE_CODE = 3;
    private static final int USER_REGIST = 4;
    ImageView back;
    View view;
    TextView tvChooseCountry;
    XEditText etPhoneNum;
    LinearLayout llPhoneNum;
    View vPhoneNumBottomLine;
    TextView tvPasswordNext;
    /**
     * Index handed to the AccountUtils area helpers; initData and onSelectNum only ever assign 0
     * to 3, with 0 as the default.
     */
    private int area;
    /**
     * Starts as the full number passed in by the caller, then is replaced with the field's digits
     * when the existence check runs.
     */
    private String strPhone;
    private PhoneExist exist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        back = (ImageView) findViewById(R.id.back);
        view = (View) findViewById(R.id.view);
        tvChooseCountry = (TextView) findViewById(R.id.tv_choose_country);
        etPhoneNum = (XEditText) findViewById(R.id.et_phone_num);
        llPhoneNum = (LinearLayout) findViewById(R.id.ll_phone_num);
        vPhoneNumBottomLine = (View) findViewById(R.id.v_phone_num_bottom_line);
        tvPasswordNext = (TextView) findViewById(R.id.tv_password_next);
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (tvChooseCountry != null) {
            tvChooseCountry.setOnClickListener(this);
        }
        if (tvPasswordNext != null) {
            tvPasswordNext.setOnClickListener(this);
        }
        initView();
        initData();
        initEvents();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strPhone = bundle.getString("phone");
        }

        // For example, "85212345678" gives area 1 and the field "12345678", and "853…" gives area
        // 2 with the last 8 digits. Any other 11-digit number is area 0 and kept whole. A 12-digit
        // number is area 3 with its last 9 digits.
        if (strPhone != null) {
            if (strPhone.length() == 11) {
                // Next is enabled here only for 11- or 12-digit input; other lengths leave the
                // button in its layout state until the text watcher runs.
                tvPasswordNext.setEnabled(true);
                if (strPhone.startsWith("852")) {
                    area = 1;
                    etPhoneNum.setText(strPhone.substring(3, 11));
                } else if (strPhone.startsWith("853")) {
                    area = 2;
                    etPhoneNum.setText(strPhone.substring(3, 11));
                } else {
                    area = 0;
                    etPhoneNum.setText(strPhone);
                }
            } else if (strPhone.length() == 12) {
                tvPasswordNext.setEnabled(true);
                area = 3;
                etPhoneNum.setText(strPhone.substring(3, 12));
            } else {
                area = 0;//设置默认为中国
                etPhoneNum.setText("");
            }
        } else {
            area = 0;//设置默认为中国
            etPhoneNum.setText("");
        }
        tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
    }

    private void initEvents() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates whether Next is enabled on every edit, so clearing the field
                // updates the button at once.
                AccountUtils.isEmptyEditText(true, etPhoneNum, tvPasswordNext);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AccountUtils.setFocusChangedListener(etPhoneNum, vPhoneNumBottomLine);
        AccountUtils.showKeyBoard(this, etPhoneNum);
    }


    @Override
    public Object doDataConnection(int key, Object... param) throws Exception {
        Object object = null;
        switch (key) {
            case IS_PHONE_REGISTER:
                // Re-read here because the user may have edited the prefilled number; this value
                // is what the code request and the next screen receive.
                strPhone = etPhoneNum.getText().toString();
                object = UserService.phoneNumExisted(strPhone.trim(), AndroidUtils.getImeiId(this));
                break;
            case PUBLIC_VALIDATE_CODE:

                // The area prefix is joined in front of the digits, so the server gets the full
                // number while the field shows only the local part.
                object = UserService.getValidateCode(AccountUtils.getArea(area) + strPhone, 0);
                break;
            default:
                break;
        }
        return object;
    }


    @Override
    public void doProcessData(int key, Object... obj) {
        switch (key) {
            case IS_PHONE_REGISTER:
                exist = (PhoneExist) obj[1];
                break;
            case PUBLIC_VALIDATE_CODE:
                ValidateResponseBean bean = (ValidateResponseBean) obj[1];
                // Only a successful response shows the toast and opens the code screen; an
                // unsuccessful one does nothing here.
                if (bean.is_success()) {
                    ToastUtil.show(this, getResources().getString(R.string.text_validate_code_sended));
                    Intent intent = new Intent(this, PhoneValidateCodeActivity.class);
                    intent.putExtra("from", PhoneLoginActivity.class.getName());
                    intent.putExtra("phone_num", strPhone);
                    intent.putExtra("area", area);
                    // Started for result so onActivityResult can forward the outcome to this
                    // screen's caller.
                    startActivityForResult(intent, AREA_LIST);
                }
                break;
        }

    }

    @Override
    public void afterProcess(int key, Object... obj) {
        switch (key) {
            case IS_PHONE_REGISTER:
                // A null response stops the flow; any non-null response, whatever its content,
                // goes on to request a code.
                if (exist == null) {

                } else {
                    run(PUBLIC_VALIDATE_CODE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int key, String error) {
        super.doProcessError(key, error);
        // Every request error is shown to the user as a toast.
        ToastUtil.show(this, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The keyboard is hidden before finishing or opening the picker so it does not
                // stay over the next view.
                KeyboardUtil.hideKeyboard(getCurrentFocus());
                finish();
                break;
            case R.id.tv_choose_country:
                KeyboardUtil.hideKeyboard(getCurrentFocus());
                AccountUtils.showAreaList(this, this, area);
                break;
            case R.id.tv_password_next:
                // Only input that passes validation for the chosen area starts the existence
                // check.
                if (AccountUtils.validatePhoneNum(this, AccountUtils.getArea(area), etPhoneNum)) {
                    run(IS_PHONE_REGISTER);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectNum(int type, int[] values) {
        if (type == AREA_LIST) {
            // values[0] is the chosen area index; each limit matches the digit count initData
            // expects: 11 for area 0, 8 for areas 1 and 2, 9 for area 3. Any other value keeps the
            // previous filter.
            area = values[0];
            if (area == 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                etPhoneNum.setFilters(filters);
            } else if (area == 1) {
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            } else if (area == 2) {
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            } else if (area == 3) {
                InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                etPhoneNum.setFilters(filters);
            }
            tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
            // The length limit may have changed, so Next's enabled state is checked again.
            AccountUtils.isEmptyEditText(true, etPhoneNum, tvPasswordNext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data is forwarded to the caller and closes this screen; a
        // cancel or null data keeps it open.
        if (requestCode == AREA_LIST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }
}
