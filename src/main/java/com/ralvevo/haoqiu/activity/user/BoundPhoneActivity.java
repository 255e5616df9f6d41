/*
 * Collects a phone number for the area chosen in the area list and asks UserService for a
 * verification code on the area-prefixed number. Next stays disabled while the field is empty, and
 * validatePhoneNum must pass before run starts the request under the PUBLIC_VALIDATE_CODE key,
 * which doDataConnection and doProcessData both check. On success, PhoneValidateCodeActivity opens
 * with every extra this screen received plus from, type, phone_num and area. Its RESULT_OK and
 * data are passed straight back, and this screen closes.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 绑定手机号 ("type": bind_phone 绑定, exchange_phone 更换, wechat_bind 微信绑定):
 * 输入手机号后发送验证码，在 PhoneValidateCodeActivity 完成绑定，结果返回调用者。
 */
public class BoundPhoneActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener {

    private static final int AREA_LIST = 1;
    private static final int PUBLIC_VALIDATE_CODE = 3;
    private static final int TO_VALIDATE = 4;

    ImageView back;
    View view;
    TextView tvChooseCountry;
    XEditText etPhoneNum;
    View vPhoneNumBottomLine;
    TextView tvPasswordNext;

    /**
     * This is the area list index, 0 until the user picks one. It drives the prefix, the label and
     * the validation.
     */
    private int area;
    private String strPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        back = (ImageView) findViewById(R.id.back);
        view = findViewById(R.id.view);
        tvChooseCountry = (TextView) findViewById(R.id.tv_choose_country);
        etPhoneNum = (XEditText) findViewById(R.id.et_phone_num);
        vPhoneNumBottomLine = findViewById(R.id.v_phone_num_bottom_line);
        tvPasswordNext = (TextView) findViewById(R.id.tv_password_next);
        back.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        back.setOnClickListener(this);
        tvChooseCountry.setOnClickListener(this);
        tvPasswordNext.setOnClickListener(this);
        tvPasswordNext.setEnabled(false);
        // The label starts with the prefix for area 0, since no area has been picked yet.
        tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every edit, so Next stays enabled only while the field has
                // text.
                AccountUtils.isEmptyEditText(true, etPhoneNum, tvPasswordNext);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        AccountUtils.setFocusChangedListener(etPhoneNum, vPhoneNumBottomLine);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                AccountUtils.hideKeyboard(etPhoneNum);
                finish();
                break;
            case R.id.tv_choose_country:
                AccountUtils.hideKeyboard(etPhoneNum);
                AccountUtils.showAreaList(this, this, area);
                break;
            case R.id.tv_password_next:
                if (AccountUtils.validatePhoneNum(this, AccountUtils.getArea(area), etPhoneNum)) {
                    // The trimmed number is stored for the background request, which reads it
                    // after this click returns.
                    strPhone = etPhoneNum.getText().toString().trim();
                    showLoadingDialog();
                    run(PUBLIC_VALIDATE_CODE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int key, Object... param) throws Exception {
        if (key == PUBLIC_VALIDATE_CODE) {
            // The area prefix is joined in front of the bare number, and the second argument is
            // passed as 0.
            return UserService.getValidateCode(AccountUtils.getArea(area) + strPhone, 0);
        }
        return null;
    }

    @Override
    public void doProcessData(int key, Object... obj) {
        if (key == PUBLIC_VALIDATE_CODE) {
            // The result is read from index 1. If the bean is missing or unsuccessful, nothing
            // more happens here and the user stays on this screen.
            ValidateResponseBean bean = (ValidateResponseBean) obj[1];
            if (bean != null && bean.is_success()) {
                ToastUtil.show(this, getResources().getString(R.string.text_validate_code_sended));
                Intent intent = new Intent(this, PhoneValidateCodeActivity.class);
                // 微信绑定时带上微信的信息
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                // These extras are put after the copied ones, so they override any same-named keys
                // from the caller.
                intent.putExtra("from", BoundPhoneActivity.class.getName());
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("phone_num", strPhone);
                intent.putExtra("area", area);
                startActivityForResult(intent, TO_VALIDATE);
            }
        }
    }

    @Override
    public void afterProcess(int key, Object... obj) {
        super.afterProcess(key, obj);
        // This closes the loading dialog opened on Next. doProcessError closes it too and shows
        // the error text.
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int key, String error) {
        super.doProcessError(key, error);
        dismissLoadingDialog();
        ToastUtil.show(this, error);
    }

    @Override
    public void onSelectNum(int type, int[] values) {
        if (type == AREA_LIST) {
            area = values[0];
            // The maximum digits follow the area index: 0 allows 11, 3 allows 9 and any other
            // allows 8. The new filter replaces the earlier ones, and Next is checked again.
            int length = area == 0 ? 11 : (area == 3 ? 9 : 8);
            etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
            AccountUtils.isEmptyEditText(true, etPhoneNum, tvPasswordNext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out, keeps this screen open so the number can be
        // edited.
        if (requestCode == TO_VALIDATE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
