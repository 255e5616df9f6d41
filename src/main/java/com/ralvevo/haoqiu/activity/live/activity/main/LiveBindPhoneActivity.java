/*
 * Binds a phone number for the live feature: the user enters a mobile number, or sees the
 * account's number when a saved flag says one is already bound, then requests an SMS code and
 * submits it. Both network calls go through the BaseActivity run mechanism: run(code) leads to
 * doDataConnection doing the request, and doProcessData or doProcessError handling the result on
 * the UI side. Request 2060 sends the code and starts a 60-second resend countdown. Request 2059
 * checks the code and, if it passes, opens real-name authentication with the same number. Two text
 * watchers turn the two buttons on and off as the fields change.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.BindBean;
import cn.com.valralia.tf.IServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 绑定手机
 */

public class LiveBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(LiveBindPhoneActivity.class);

    ImageView  mBack;

    TextView  mTvNext;

    TextView  mCenterText;

    EditText  mEtPhone;

    EditText  mEtValidate;

    TextView  mTvGetValidate;

    /**
     * Trimmed phone text, captured at the start of every doDataConnection call so that
     * doProcessData for 2059 passes the exact number that was checked to the next screen.
     */
    private String mPhoneStr;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveBindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_bind_phone);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtValidate = (EditText) findViewById(R.id.et_validate);
        mTvGetValidate = (TextView) findViewById(R.id.tv_get_validate);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mBack.setOnClickListener(this);
        mTvGetValidate.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        initView();
    }

    private void initView(){
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.bound_phone));
        // With the flag set, the number field is filled from the account and cannot be focused by
        // touch, so the get-code button starts enabled and no phone watcher is attached here.
        if(SharedPreferencesManager.getBooleanByKey(this, "bave_bind_phone")){//已绑定手机号时直接使用账号手机号
            mEtPhone.setText(UserManager.getPhoneNum(this));
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            mTvGetValidate.setEnabled(true);
            mTvGetValidate.setTextColor(ContextCompat.getColor(this, R.color.white));
        }else{
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.setText("");
            mEtPhone.setHint(getString(R.string.please_input_phone_num));
            mEtPhone.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mEtPhone.addTextChangedListener(mTextWatcher);
        }
        // The next button changes only through this watcher, so its state follows whether the code
        // field has non-blank text.
        mEtValidate.addTextChangedListener(mValidateTextWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_get_validate: //获取验证码
                // Both actions require a login; without one the user is sent to the login screen
                // and no request is made.
                if (!UserManager.isLogin(context)) {
                    LoginActivity.startIntentActivity(context);
                } else {
                    // The number is validated against the area from AccountUtils.getArea(0) before
                    // any network check, so an invalid number shows a toast even when offline.
                    boolean isPhone = AccountUtils.validatePhoneNum(this, AccountUtils.getArea(0), mEtPhone);
                    if (isPhone) {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtil.show(getString(R.string.text_internet_inviliable));
                        } else {
                            // The loading dialog opened here is closed at the top of
                            // doProcessData.
                            showLoadingDialog();
                            run(2060);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.live_invalid_phone));
                    }
                }
                break;
            case R.id.tv_next: //下一步
                if (!UserManager.isLogin(context)) {
                    LoginActivity.startIntentActivity(context);
                } else {
                    run(2059);
                }
                break;
        }
    }

    @Override
    public Object doDataConnection(int requestCode, Object... lPAMS) throws Exception {
        // Read on every request, so mPhoneStr always matches the field at the moment of the latest
        // call, not at the moment of the click.
        mPhoneStr = mEtPhone.getText().toString().trim();
        switch (requestCode) {
            case 2059:
                BindBean bean = new BindBean();
                bean.setMobile(mPhoneStr);
                bean.setCountryCode(AccountUtils.getArea(0));
                bean.setValidateCode(mEtValidate.getText().toString().trim());
                return ShowUtil.getTFInstance().client().checkValidate(
                        ShowUtil.getHeadBean(this, null),
                        bean);
            case 2060: //获取验证码
                // The area prefix is joined directly in front of the trimmed number with no
                // separator to form the target of the SMS code.
                return UserService.getValidateCode(AccountUtils.getArea(0) + mPhoneStr, 0);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... resData) {
        // Runs before the result is checked, so the dialog closes even when the response cannot be
        // used.
        dismissLoadingDialog();
        switch (requestCode) {
            case 2059:
                AckBean ack = null;
                try {
                    // The result sits at index 1 of resData. A failed cast is logged and leaves
                    // ack null, and then the method ends with no message to the user.
                    ack = (AckBean) resData[1];
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                if (ack == null) {
                    break;
                }
                cn.com.valralia.tf.Error err = ack.getErr();
                // A missing error object counts as success, the same as error code 0; any other
                // code shows the server's message.
                if (err == null || err.getCode() == 0) {
                    LiveRealNameAuthenActivity.startActivity(context,mPhoneStr);
                } else { //绑定失败
                    ToastUtil.show(err.getErrorMsg());
                }
                break;
            case 2060:
                ValidateResponseBean validateBean = (ValidateResponseBean) resData[1];
                if (validateBean.is_success()) {
                    ToastUtil.show(getResources().getString(R.string.text_validate_code_sended));
                    startCountDown();
                } else {
                    ToastUtil.show(getString(R.string.live_get_validate_failed));
                }
                break;
        }

    }

    @Override
    public void doProcessError(int requestCode, String error) {
        super.doProcessError(requestCode, error);
        ToastUtil.show(error);
    }

    private void startCountDown() {
        // Detached so that edits to the number during the countdown cannot re-enable the resend
        // button; onFinish attaches it again.
        mEtPhone.removeTextChangedListener(mTextWatcher);
        // Lasts 60 seconds with a tick each second. The button is disabled on each tick, not once
        // at the start, so it stays off for the whole wait.
        new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59500 ms left shows as 59s.
                mTvGetValidate.setText("(重新获取)" + millisUntilFinished / 1000 + "s");
                mTvGetValidate.setEnabled(false);
                mTvGetValidate.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }

            @Override
            public void onFinish() {
                // The watcher is added again whichever branch initView took, so the number field
                // regains live button control after every countdown.
                mEtPhone.addTextChangedListener(mTextWatcher);
                mTvGetValidate.setText("重新获取");
                mTvGetValidate.setEnabled(true);
                mTvGetValidate.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }.start();

    }

    TextWatcher mValidateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (StringUtils.isEmpty(mEtValidate.getText().toString().trim())){
                mTvNext.setEnabled(false);
                mTvNext.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }else{
                mTvNext.setEnabled(true);
                mTvNext.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtils.isEmpty(mEtValidate.getText().toString().trim())){
                mTvNext.setEnabled(false);
                mTvNext.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }else{
                mTvNext.setEnabled(true);
                mTvNext.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Controls the get-code button only from the length of the trimmed number; the exact format is
     * checked later in onClick.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            int length = mEtPhone.getText().toString().trim().length();
            // A length of exactly 11 enables the button. Typing the 11th digit: beforeTextChanged
            // sees 10 and disables it, then onTextChanged sees 11 and enables it. A 12th digit
            // disables it again.
            if (length == 11) { //手机号满11位可以获取验证码
                mTvGetValidate.setEnabled(true);
                mTvGetValidate.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                mTvGetValidate.setEnabled(false);
                mTvGetValidate.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = mEtPhone.getText().toString().trim().length();
            if (length == 11) { //手机号满11位可以获取验证码
                mTvGetValidate.setEnabled(true);
                mTvGetValidate.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                mTvGetValidate.setEnabled(false);
                mTvGetValidate.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
