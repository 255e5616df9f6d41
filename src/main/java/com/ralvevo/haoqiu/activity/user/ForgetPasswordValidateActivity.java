/*
 * Second step of password recovery: the user enters the received verification code and a new
 * password twice, and the screen submits them with UserService.getPassword. A background thread
 * ticks once per second for wait seconds, posting messages to MyHandler on the main looper. The
 * handler rewrites the retrieve button as a countdown and re-enables it when the count ends.
 * retreive_type and validate_code_type together decide what that button does next: resend the
 * code, open a notice dialog, or request the alternative code that starts a second countdown. On
 * success the phone and plain password go back to the caller, while leaving through back or the
 * back key asks for confirmation first.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForgetPasswordValidateActivity extends BaseActivity implements View.OnClickListener{

    ImageView back;

    TextView tvComplete;

    View view;
    TextView tvRegisterPhone;
    TextView tvRetrieveValidate;
    EditText etValidate;
    XEditText etPassword;
    /**
     * Local number without area digits, read from the "phone_num" extra. It is prefixed with
     * AccountUtils.getArea(area) only for resend requests; it is sent as-is to getPassword and
     * returned as "phone".
     */
    private String strPhone;
    LinearLayout llValicatePwd;
    View vInviteBottomLine;
    /**
     * Set on confirmed exit and in onDestroy. Once true, MyHandler ignores every countdown tick,
     * although the countdown threads still run their loops to the end.
     */
    private boolean is_destory;
    View vValicateBottomLine;
    View vPasswordBottomLine;
    private final boolean isChecked=true;
    XEditText etPasswordAgain;
    private Handler handler;
    private int area;
    /**
     * Countdown length in ticks of one second each, so 60 seconds. Message what values run from 1
     * to wait, and a tick equal to wait ends the count.
     */
    private  final int wait = 60;
    private int retreive_type;//0是首次倒计时，1是重新获取短信验证码，2是无法接收验证码
    /**
     * Code type sent by getValidateCode. It stays 0, which restarts send_message after a
     * successful resend, until the notice dialog sets it to 1; from then on a successful request
     * starts send_yuyin_message instead.
     */
    private int validate_code_type;
    private static final int PUBLIC_VALIDATE_CODE = 1;
    /**
     * Serves both as the request type for the password reset and as the arg1 tag of the first
     * countdown's messages; the second countdown tags its messages with 3.
     */
    private static final int PASSWORD_GET_BACK = 2;
    private static final Logger log = LoggerFactory.getLogger(ForgetPasswordValidateActivity.class);
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_forget_pwd_validate_new);
        back = (ImageView) findViewById(R.id.back);
        view = findViewById(R.id.view);
        tvRegisterPhone = (TextView) findViewById(R.id.tv_register_phone);
        tvRetrieveValidate = (TextView) findViewById(R.id.tv_retrieve_validate);
        llValicatePwd =  (LinearLayout) findViewById(R.id.ll_valicate_pwd);
        vValicateBottomLine = findViewById(R.id.v_valicate_bottom_line);
        vPasswordBottomLine = findViewById(R.id.v_password_bottom_line);
        etPasswordAgain = (XEditText) findViewById(R.id.et_password_again);
        vInviteBottomLine = findViewById(R.id.v_invite_bottom_line);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        etValidate = (EditText) findViewById(R.id.et_validate);
        etPassword = (XEditText) findViewById(R.id.et_password);
        if (back!=null){
            back.setOnClickListener(this);
        }
        if (tvComplete!=null){
            tvComplete.setOnClickListener(this);
        }
        if (tvRetrieveValidate!=null){
            tvRetrieveValidate.setOnClickListener(this);
        }
        if (back!=null){
            back.setOnClickListener(this);
        }
        if (tvComplete!=null){
            tvComplete.setOnClickListener(this);
        }
        if (tvRetrieveValidate!=null){
            tvRetrieveValidate.setOnClickListener(this);
        }
        initView();
        initData();
        initEvents();
        // The previous screen has already obtained the first code before starting this one, so the
        // first countdown starts at creation with retreive_type 0.
        send_message();
    }

    private void initView(){
        view.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        tvComplete.setEnabled(false);
    }

    private void initData() {
        // requireNonNull fails fast if the intent has no extras. "area" reads as 0 when absent,
        // because Bundle.getInt defaults to 0.
        strPhone = Objects.requireNonNull(getIntent().getExtras()).getString("phone_num");
        handler = new MyHandler(this);
        area = getIntent().getExtras().getInt("area");
        tvRegisterPhone.setText(getResources().getString(R.string.valication_code_have_send,AccountUtils.getAreaPlus(area),strPhone));
    }

    private void initEvents() {
        etValidate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the code field drives the complete button; the passwords are checked only
                // when it is tapped.
                AccountUtils.isEmptyEditText(true,etValidate,tvComplete);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        AccountUtils.setFocusChangedListener(etValidate, vValicateBottomLine);
        AccountUtils.setFocusChangedListener(etPassword, vPasswordBottomLine);
        AccountUtils.setFocusChangedListener(etPasswordAgain, vInviteBottomLine);

        AccountUtils.showKeyBoard(this,etValidate);

    }

    private void send_message(){
        // The button is disabled before the thread starts, so it cannot be tapped during the first
        // second, before the first tick arrives.
        tvRetrieveValidate.setEnabled(false);
        new Thread(() -> {
            // Each pass sleeps one second and then sends what = i+1, so what goes from 1 to 60
            // over about a minute. An exception is logged and the loop moves on to the next tick.
            for (int i = 0; i < wait; i++) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.arg1 = PASSWORD_GET_BACK;
                    message.what = i+1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                }
            }
        }).start();

    }

    /**
     * Bound to the main looper so handleMessage can update views. The activity is held through a
     * WeakReference, while is_destory is read from the enclosing instance.
     */
    class MyHandler extends Handler {
        WeakReference<ForgetPasswordValidateActivity> mActivity;

        MyHandler(ForgetPasswordValidateActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ForgetPasswordValidateActivity theActivity = mActivity.get();
            int type = msg.arg1;
            // Countdown threads only send values from 1 to wait, so 999 never reaches the switch.
            if (msg.what == 999) {
                return;
            }

            if (is_destory) {
                return;
            }
            switch (type) {
                case PASSWORD_GET_BACK:
                    // Final tick: retreive_type advances. After the first countdown it goes from 0
                    // to 1 and the button offers a resend; after a resend countdown it goes from 1
                    // to 2 and offers can_not_receive_code.
                    if (msg.what==wait){
                        retreive_type ++;
                        theActivity.tvRetrieveValidate.setEnabled(true);
                        theActivity.tvRetrieveValidate.setBackgroundResource(R.drawable.bg1_249df3);
                        theActivity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(theActivity,R.color.color_249df3));
                        if (retreive_type==1){
                            theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.text_retreive));
                        }else if (retreive_type==2){
                            theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.can_not_receive_code));
                        }
                    }else {
                        // Mid-count, the label shows wait minus what; for example, a tick with
                        // what 15 shows 45. retreive_type 0 uses retreive_valicate_code and 1 uses
                        // count_down_second. At 2 or more the text is left as it is, but the
                        // button is still greyed out and disabled.
                        if (retreive_type == 0) {
                            theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.retreive_valicate_code, wait - msg.what));
                        }else if (retreive_type==1){
                            theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.count_down_second, wait - msg.what));
                        }
                        theActivity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(theActivity,R.color.color_bbbbbb));
                        theActivity.tvRetrieveValidate.setEnabled(false);
                        theActivity.tvRetrieveValidate.setBackground(null);
                    }
                    break;
                // Ticks of the second countdown never change retreive_type. When that count ends,
                // the button again offers can_not_receive_code, and tapping it reopens the notice
                // dialog.
                case 3:
                    if (msg.what==wait){
                        theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.can_not_receive_code));
                        theActivity.tvRetrieveValidate.setEnabled(true);
                        theActivity.tvRetrieveValidate.setBackgroundResource(R.drawable.bg1_249df3);
                        theActivity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(theActivity,R.color.color_249df3));
                    }else {
                        theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.count_down_second, wait -msg.what));
                        theActivity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(theActivity,R.color.color_bbbbbb));
                        theActivity.tvRetrieveValidate.setEnabled(false);
                        theActivity.tvRetrieveValidate.setBackground(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
         switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.tv_retrieve_validate:
                // With retreive_type 1 a tap resends using the current validate_code_type, unless
                // mConnectionTask reports a request in progress. The loading dialog shown here is
                // dismissed in afterProcess.
                if (retreive_type==1){
                    if (!mConnectionTask.isConnection()) {
                        showLoadingDialog();
                        run(PUBLIC_VALIDATE_CODE);
                    }
                }else if (retreive_type==2){
                    showNoticeDialog();
                }
                break;
            case R.id.tv_complete:
                // Checks run in this order: the code must be exactly 4 characters after trimming,
                // both passwords must pass StringUtils.isPsw, and the trimmed entries must match.
                // Only then is the reset requested.
                if (etValidate.getText().toString().trim().length()!=4){
                    ToastUtil.centerShow(R.string.please_input_correct_validate_code);
                    return;
                }
                String str = Objects.requireNonNull(etPassword.getText()).toString();
                if (StringUtils.isPsw(str)&&StringUtils.isPsw(Objects.requireNonNull(etPasswordAgain.getText()).toString())) {
                    if (etPassword.getText().toString().trim().equals(etPasswordAgain.getText().toString().trim())) {
                        run(PASSWORD_GET_BACK);
                    } else {
                        ToastUtil.centerShow(R.string.pwd_do_not_equal);
                    }
                } else {
                    ToastUtil.centerShow(R.string.text_uinput_success_pass);
                }
                break;
            default:
                break;
        }
    }

    private void send_yuyin_message(){
        tvRegisterPhone.setEnabled(false);
        new Thread(() -> {
            for (int i = 0; i < wait; i++) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.arg1 = 3;
                    message.what = i+1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                }
            }
        }).start();

    }

    @Override
    public Object doDataConnection(int requestType, Object... params) throws Exception {
        switch (requestType) {
            case PASSWORD_GET_BACK:
                // The password is sent as the Md5Util digest of its bytes rather than as text; the
                // code is sent exactly as typed.
                return UserService.getPassword(strPhone,etValidate.getText().toString(), Md5Util.makeMd5Sum(Objects.requireNonNull(etPassword.getText()).toString().getBytes()));
            case PUBLIC_VALIDATE_CODE:
                String phone = AccountUtils.getArea(area)+strPhone;
                // validate_code_type selects which kind of code the server sends: 0 on normal
                // resends, 1 after the notice dialog.
                return  UserService.getValidateCode(phone,validate_code_type);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int requestType, Object... datas) {
        ValidateResponseBean data = null;
        switch (requestType) {
            case PASSWORD_GET_BACK:
                // datas[1] is read as a Boolean. When it is true, the phone and the plain password
                // go back to ForgetPasswordActivity, which forwards them to its own caller; false
                // does nothing here.
                if ((Boolean) datas[1]) {
                    Intent intent = new Intent();
                    intent.putExtra("phone",strPhone);
                    intent.putExtra("password", Objects.requireNonNull(etPassword.getText()).toString());
                    AccountUtils.hideKeyboard(etValidate);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case PUBLIC_VALIDATE_CODE:
                data = (ValidateResponseBean)datas[1];
                if (data.is_success()) {
                    // On success with type 1, the service phone returned by the server is shown in
                    // the header when it is non-empty, and the second countdown starts. Type 0
                    // restarts the first countdown, whose end moves retreive_type from 1 to 2.
                    if (validate_code_type==1){
                        String phone = data.getService_phone();
                        if (!StringUtils.isEmpty(phone)){
                            tvRegisterPhone.setText(getString(R.string.you_will_receive_audio_code1,phone));
                        }
                        send_yuyin_message();
                    }else if (validate_code_type==0){
                        send_message();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int requestType, Object... datas) {
        super.afterProcess(requestType, datas);
        // Runs after every request, so the loading dialog is dismissed even for requests started
        // without showing it.
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int requestType, String error) {
        super.doProcessError(requestType, error);
        ToastUtil.show(error);
    }

    private void back() {
        // Only onSure leaves the screen. It sets is_destory first so pending ticks are ignored,
        // and it returns RESULT_CANCELED, which ForgetPasswordActivity's onActivityResult does not
        // act on, so that screen stays open.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                is_destory=true;
                AccountUtils.hideKeyboard(etPassword);
                setResult(RESULT_CANCELED);
                finish();
            }
        }, R.string.give_up_validate, R.string.text_confirm, R.string.text_cancel);
    }

    @Override
    protected void onDestroy() {
        is_destory = true;
        super.onDestroy();
    }

    /**
     * 拦截物理返回键，返回不跳出页面
     */
    @Override
    public void onBackPressed() {
        back();
    }


    /**
     * 功能：没有接收到短信验证码时的dialog
     */
    public void showNoticeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setDimAmount(0.35f);
        View view = View.inflate(this, R.layout.dialog_audio_valication, null);
        dialog.setContentView(view);
        RelativeLayout rlCloseDialog = (RelativeLayout) view.findViewById(R.id.rl_close_dialog);
        RelativeLayout rlLoginWeChat = (RelativeLayout) view.findViewById(R.id.rl_login_wechat);
        RelativeLayout rlRetrievePhone = (RelativeLayout) view.findViewById(R.id.rl_phone_validate_code);
        View vLine = view.findViewById(R.id.v_line);
        // The WeChat row is hidden and the separator shown; only the close row and the phone-code
        // row remain active.
        vLine.setVisibility(View.VISIBLE);
        rlLoginWeChat.setVisibility(View.GONE);
        rlCloseDialog.setOnClickListener(v -> dialog.dismiss());
        rlRetrievePhone.setOnClickListener(v -> {
            dialog.dismiss();
            // validate_code_type is set before run, so both doDataConnection and doProcessData
            // take the type-1 path.
            validate_code_type = 1;
            run(PUBLIC_VALIDATE_CODE);
        });
        // Touching outside does not close the dialog; only the close row or the phone-code row
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        // -1 is MATCH_PARENT for both dimensions, so the transparent window first fills the
        // screen.
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent1);
        dialog.show();
        // The width is set after show(), replacing the full width: the real display width minus
        // 78dp converted by DataTools.dip2px, which leaves a side margin.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        layoutParams.width = point.x - DataTools.dip2px(this, 78);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
