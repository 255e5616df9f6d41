/*
 * Runs the second step of phone registration. It shows the number the code was sent to and keeps a
 * 60-second resend countdown. It then submits the code, the password and an optional invite
 * number. Countdown threads post one message per second to a main-looper handler. The handler
 * redraws the resend button and counts expiries in retreive_type, so the first expiry offers a
 * plain resend and the second opens a dialog with a voice code or WeChat login. run(what) leads to
 * doDataConnection, whose return value reaches doProcessData and afterProcess as objects[1].
 * Registration stores the session, credentials and IM account and finishes with RESULT_OK. The
 * WeChat path finishes with the fetched WechatInfo instead.
 */
package com.ralvevo.haoqiu.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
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
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.DialogShowEvent;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.domain.user.UserRegist;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.domain.user.WechatInfo;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterValidateCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * USER_REGIST is both the run() code for registration and the arg1 tag of SMS countdown ticks;
     * arg1 value 3 tags voice ticks and is not a run() code.
     */
    private static final int USER_REGIST = 2;
    private static final int WECHAT_USER_INFO = 4;
    private final static Logger log = LoggerFactory.getLogger(RegisterValidateCodeActivity.class);
    private static final int PUBLIC_VALIDATE_CODE = 1;
    private String strPhone;
    ImageView back;
    LinearLayout llValicatePwd;
    View vValicateBottomLine;
    View vPasswordBottomLine;
    XEditText etInviteNum;
    View vInviteBottomLine;
    TextView tvRegister;
    View view;
    TextView tvRegisterPhone;
    TextView tvRetrieveValidate;
    EditText etValidate;
    XEditText etPassword;
    private WechatInfo wInfo;
    /**
     * Stays 0 until the notice dialog's voice option sets it to 1, and it is never reset; it goes
     * out with every code request and decides which countdown doProcessData restarts.
     */
    private int validate_code_type;
    /**
     * Set before finishing so MyHandler drops ticks that countdown threads keep posting after the
     * screen is gone.
     */
    private boolean is_destory;
    private int area;
    private final boolean isChecked = true;
    /**
     * Counts finished SMS countdowns: 0 while the first runs, 1 makes the button re-request a
     * code, 2 makes it open the notice dialog.
     */
    private int retreive_type;
    private Handler handler;
    /**
     * Countdown length in one-second ticks; the button unlocks on tick 60.
     */
    private final int wait = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_message_new);
        back = findViewById(R.id.back);
        llValicatePwd = findViewById(R.id.ll_valicate_pwd);
        vValicateBottomLine = findViewById(R.id.v_valicate_bottom_line);
        vPasswordBottomLine = findViewById(R.id.v_password_bottom_line);
        etInviteNum = findViewById(R.id.et_invite_num);
        vInviteBottomLine = findViewById(R.id.v_invite_bottom_line);
        tvRegister = findViewById(R.id.tv_complete);
        view = findViewById(R.id.view);
        tvRegisterPhone = findViewById(R.id.tv_register_phone);
        tvRetrieveValidate = findViewById(R.id.tv_retrieve_validate);
        etValidate = findViewById(R.id.et_validate);
        etPassword = findViewById(R.id.et_password);
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (tvRegister != null) {
            tvRegister.setOnClickListener(this);
        }
        if (tvRetrieveValidate != null) {
            tvRetrieveValidate.setOnClickListener(this);
        }
        // Registration is paired with the unregister in onDestroy; DialogShowEvent arrives in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        // initData must run before send_message, because the countdown thread posts to handler and
        // handler is created in initData.
        initData();
        initEvents();

        // Only starts the resend timer; no code is requested at this point.
        send_message();
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        back.setVisibility(View.VISIBLE);
        // The resend button stays disabled until the first countdown reaches tick 60.
        tvRetrieveValidate.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Throws NullPointerException if the screen is opened without extras; "phone_num" and
        // "area" are read from the same bundle.
        strPhone = Objects.requireNonNull(getIntent().getExtras()).getString("phone_num");
        handler = new MyHandler(this);
        area = getIntent().getExtras().getInt("area");
        // area picks the dialling prefix shown in front of the number.
        tvRegisterPhone.setText(getResources().getString(R.string.valication_code_have_send, AccountUtils.getAreaPlus(area), strPhone));
        // Nothing else in this class re-enables the complete button except the AccountUtils call
        // in the text watcher below.
        tvRegister.setEnabled(false);
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        etValidate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit of the code field, passing the field and the complete button
                // together.
                AccountUtils.isEmptyEditText(true, etValidate, tvRegister);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each field's focus change is tied to its own underline view.
        AccountUtils.setFocusChangedListener(etValidate, vValicateBottomLine);
        AccountUtils.setFocusChangedListener(etPassword, vPasswordBottomLine);
        AccountUtils.setFocusChangedListener(etInviteNum, vInviteBottomLine);

        AccountUtils.showKeyBoard(this, etValidate);
    }


    /**
     * Starts a thread that sleeps one second and posts a tick, 60 times; msg.what carries the tick
     * number 1..60 and arg1 tags it as the SMS countdown.
     */
    private void send_message() {
        tvRetrieveValidate.setEnabled(false);
        Thread thread = new Thread(() -> {
            for (int i = 0; i < wait; i++) {
                try {
                    // If sleep is interrupted, the exception is logged and that tick's message is
                    // skipped; the loop still goes on to the next tick.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.arg1 = USER_REGIST;
                    msg.what = i + 1;
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }

            }

        });
        thread.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.tv_retrieve_validate:
                // retreive_type 0 never reaches here in practice, because the button is disabled
                // until the first countdown ends.
                if (retreive_type == 1) {
                    // While mConnectionTask.isConnection() is true, a tap does nothing.
                    if (!mConnectionTask.isConnection()) {
                        AccountUtils.hideKeyboard(etValidate);
                        showLoadingDialog();
                        // With validate_code_type still 0 this requests another SMS, and success
                        // restarts the SMS countdown; after the voice option it requests a voice
                        // code instead.
                        run(PUBLIC_VALIDATE_CODE);
                    }
                } else if (retreive_type == 2) {
                    AccountUtils.hideKeyboard(etValidate);
                    // Second expiry: no further automatic resend, only the voice/WeChat choice.
                    showNoticeDialog();
                }

                break;
            case R.id.tv_complete:
                // Only exactly four characters after trimming pass; for example " 1234 " passes,
                // while "12 34" (length 5) is rejected.
                if (etValidate.getText().toString().trim().length() != 4) {
                    ToastUtil.centerShow(R.string.please_input_correct_validate_code);
                } else {
                    // The password must satisfy StringUtils.isPsw before anything is sent; the
                    // invite number is not checked here.
                    if (StringUtils.isPsw(Objects.requireNonNull(etPassword.getText()).toString()) && StringUtils.isPsw(etPassword.getText().toString())) {
                        run(USER_REGIST);
                    } else {
                        ToastUtil.centerShow(R.string.text_uinput_success_pass);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 第二种验证码
     */
    private void send_yuyin_message() {
        // Same 60-tick, one-second loop as send_message, but tagged 3, so MyHandler ends it with
        // the can-not-receive text and leaves retreive_type unchanged.
        tvRegisterPhone.setEnabled(false);
        Thread thread = new Thread(() -> {
            for (int i = 0; i < wait; i++) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.arg1 = 3;// 3表示语音验证码倒计时
                    msg.what = i + 1;
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }

            }

        });
        thread.start();
    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        // Returns the service result for the given code; an unknown code returns null.
        Object resultObject = null;
        switch (what) {
            case PUBLIC_VALIDATE_CODE:
                // The number is sent with its area prefix in front; validate_code_type goes along,
                // and doProcessData treats 1 as voice and 0 as SMS.
                resultObject = UserService.getValidateCode(AccountUtils.getArea(area) + strPhone, validate_code_type);
                break;
            case USER_REGIST:
                // Device details for registration: device id, model, OS release joined by a comma
                // with the app version, and the stored push token.
                String device_id = getMyImei();
                String device_model = Build.MODEL;
                String operate_system = Build.VERSION.RELEASE + "," + HQUtil.getVersion(this);
                String dev_play_push = SharedPreferencesManager.getStringByKey(this, "DeviceToken");
                String phone = strPhone;
                // is_depoest is always sent empty, as is the argument right before the area.
                String is_depoest = "";
                String validate_code = etValidate.getText().toString();
                String inviteNum = Objects.requireNonNull(etInviteNum.getText()).toString();
                String password = Objects.requireNonNull(etPassword.getText()).toString();
                resultObject = UserService.userRegist(StringUtils.judgeNull(phone), password, app
                        .getLongitude(), app.getLatitude(), device_id, device_model, "Android",
                        operate_system, dev_play_push, inviteNum, validate_code,
                        is_depoest, "", AccountUtils.getArea(area));
                break;
            case WECHAT_USER_INFO:
                // The auth code is used once; clearing it stops the next onResume from requesting
                // WeChat info again.
                resultObject = UserService.getWechatInfo(app.getAuth_code());
                app.setAuth_code("");
                break;
            default:
                break;
        }
        return resultObject;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        switch (what) {
            case PUBLIC_VALIDATE_CODE:
                // A response with is_success false changes nothing here, so the resend button
                // stays as the handler last left it.
                ValidateResponseBean validate_bean = (ValidateResponseBean) objects[1];
                if (validate_bean.is_success()) {
                    if (validate_code_type == 1) {
                        String phone = validate_bean.getService_phone();
                        if (!StringUtils.isEmpty(phone))
                            tvRegisterPhone.setText(getString(R.string.you_will_receive_audio_code1, phone));
                        send_yuyin_message();

                    } else if (validate_code_type == 0) {
                        send_message();
                    }
                }
                break;
            case USER_REGIST:
                UserRegist userRegist = (UserRegist) objects[1];
                // A null result leaves the screen open with no message.
                if (userRegist != null) {
                    PublicLogin login = new PublicLogin();
                    // The no-deposit flag is kept in the saved Login and also under its own
                    // preference key.
                    boolean is_deposit = userRegist.isNo_deposit();
                    Login loginInfo = new Login();
                    loginInfo.setSession_id(userRegist.getSession_id());
                    loginInfo.setMember_id(userRegist.getMember_id());
                    app.setMember_id(userRegist.getMember_id());
                    app.setMember_name(userRegist.getMember_name());
                    // Fields the registration response doesn't carry are stored as empty strings.
                    loginInfo.setIs_position_open("");
                    loginInfo.setNo_deposit(userRegist.isNo_deposit());
                    loginInfo.setLogin_time("");

                    login.setLogin(loginInfo);
                    SharedPreferencesManager.saveSessionUser(this, login);
                    SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), Constants.NO_DEPOSIT, is_deposit);

                    UserManager.savePhoneNum(this, strPhone);
                    // Keeps an MD5 of the trimmed password locally, not the text itself.
                    String md5_password = Md5Util.makeMd5Sum(Objects.requireNonNull(etPassword.getText()).toString().trim().getBytes());
                    UserManager.savePwd(this, md5_password);
                    SharedPreferencesManager.saveStringByKey(getApplicationContext(), "timaddr", userRegist.getTimaddr());
                    SharedPreferencesManager.saveStringByKey(getApplicationContext(), "timport", userRegist.getTimport());
                    SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), "bave_bind_phone", true);

                    //清空俱乐部缓存
                    app.setVipClubs(null);

                    // The IM account and password from the response are stored before the IM login
                    // below.
                    SharedPreferencesManager.saveStringByKey(this, "im_yunxin_account", userRegist.getIm_account());
                    SharedPreferencesManager.saveStringByKey(this, "im_yunxin_pwd", userRegist.getIm_pwd());

                    IMYunXinLoginManager.getIntence().imLogin(context);
                    AccountUtils.hideKeyboard(etValidate);
                    // RESULT_OK with no data marks a completed registration; the WeChat path
                    // returns data instead.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case WECHAT_USER_INFO:
                // Only kept here; afterProcess decides whether the screen closes.
                wInfo = (WechatInfo) objects[1];
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... objects) {
        super.afterProcess(what, objects);
        switch (what) {
            case PUBLIC_VALIDATE_CODE:
                // Closes the loading dialog opened by the resend button or the notice dialog's
                // voice option.
                dismissLoadingDialog();
                break;
            case WECHAT_USER_INFO:
                // This path uses DialogManager's dialog, the one onResume opened.
                DialogManager.dismissLoadingDialog();
                // A null wInfo leaves the screen open.
                if (wInfo != null) {
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wInfo", wInfo);
                    i.putExtras(bundle);
                    AccountUtils.hideKeyboard(etValidate);
                    // The caller receives the WeChat user info under the key "wInfo".
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String error_msg) {
        super.doProcessError(what, error_msg);
        // Every failed request shows its error text as a toast.
        ToastUtil.show(error_msg);

    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        WeakReference<RegisterValidateCodeActivity> mActivity;

        MyHandler(RegisterValidateCodeActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            RegisterValidateCodeActivity activity = mActivity.get();
            int flag = msg.arg1;

            // A message with what 999 is dropped before any other check.
            if (msg.what == 999) {// 关闭定时器
                return;
            }
            // Ticks that arrive after back() or onDestroy set the flag are ignored, so a finishing
            // screen's views are left alone.
            if (is_destory) {
                return;
            }
            switch (flag) {
                case USER_REGIST:// 短信验证码倒计时
                    // Tick 60 ends a countdown: the first expiry moves retreive_type from 0 to 1
                    // and offers a resend; the end of the resend countdown moves it to 2 and shows
                    // the can-not-receive text.
                    if (msg.what == wait) {
                        retreive_type += 1;
                        activity.tvRetrieveValidate.setEnabled(true);
                        activity.tvRetrieveValidate.setBackgroundResource(R.drawable.bg1_249df3);
                        activity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(activity, R.color.color_249df3));
                        if (retreive_type == 1) {
                            activity.tvRetrieveValidate.setText(activity.getResources().getString(R.string.text_retreive));
                        } else if (retreive_type == 2) {
                            activity.tvRetrieveValidate.setText(activity.getResources().getString(R.string.can_not_receive_code));
                        }

                    } else {
                        if (retreive_type == 0) {
                            // Remaining time is 60 minus the tick, e.g. tick 15 shows 45; the
                            // first countdown and the resend countdown use different strings.
                            activity.tvRetrieveValidate.setText(activity.getResources().getString(R.string.retreive_valicate_code, activity.wait - msg.what));
                        } else if (retreive_type == 1) {
                            activity.tvRetrieveValidate.setText(activity.getResources().getString(R.string.count_down_second, activity.wait - msg.what));
                        }
                        // Every tick before 60 greys out and disables the button, so taps are
                        // ignored until the end.
                        activity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(activity, R.color.color_bbbbbb));
                        activity.tvRetrieveValidate.setEnabled(false);
                        activity.tvRetrieveValidate.setBackground(null);
                    }
                    break;
                case 3:// 语音验证
                    // The voice countdown ends on the can-not-receive text; retreive_type is
                    // already 2, so the next tap opens the notice dialog again.
                    if (msg.what == wait) {
                        activity.tvRetrieveValidate.setText(activity.getResources().getString(R.string.can_not_receive_code));
                        activity.tvRetrieveValidate.setEnabled(true);
                        activity.tvRetrieveValidate.setBackgroundResource(R.drawable.bg1_249df3);
                        activity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(activity, R.color.color_249df3));
                    } else {
                        activity.tvRetrieveValidate.setText(activity.getResources().getString(R.string.count_down_second, activity.wait - msg.what));
                        activity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(activity, R.color.color_bbbbbb));
                        activity.tvRetrieveValidate.setEnabled(false);
                        activity.tvRetrieveValidate.setBackground(null);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Any DialogShowEvent closes this screen's loading dialog.
     */
    public void onEventMainThread(DialogShowEvent event) {
        dismissLoadingDialog();
    }

    /**
     * Full-window dialog offering close, a voice code, or WeChat login.
     */
    public void showNoticeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setDimAmount((float) 0.35);
        View v = View.inflate(this, R.layout.dialog_audio_valication, null);
        dialog.setContentView(v);
        RelativeLayout rlCloseDialog = (RelativeLayout) v.findViewById(R.id.rl_close_dialog);
        RelativeLayout rlLoginWechat = (RelativeLayout) v.findViewById(R.id.rl_login_wechat);
        RelativeLayout rlPhaveValidateCode = (RelativeLayout) v.findViewById(R.id.rl_phone_validate_code);
        View vLine = v.findViewById(R.id.v_line);
        vLine.setVisibility(View.VISIBLE);
        rlCloseDialog.setOnClickListener(v1 -> dialog.dismiss());
        rlPhaveValidateCode.setOnClickListener(v12 -> {
            dialog.dismiss();
            // 请求网络------语音验证码
            if (!mConnectionTask.isConnection()) {
                showLoadingDialog();
                // From here on validate_code_type stays 1, so any later code request from this
                // screen asks for a voice code.
                validate_code_type = 1;
                run(PUBLIC_VALIDATE_CODE);
            }
        });
        // 微信
        rlLoginWechat.setOnClickListener(v13 -> {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            final IWXAPI api = WXAPIFactory.createWXAPI(RegisterValidateCodeActivity.this, "YOUR_WECHAT_APP_ID", true);

            if (api.isWXAppInstalled()) {
                showLoadingDialog();
                // The result comes back through onResume, which fetches user info once
                // app.getAuth_code() is non-empty.
                app.setWx_login(true);
                // send oauth request
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            } else {
                // 提醒用户没有安装微信
                ToastUtil.show(getString(R.string.no_install_wechat));
            }
        });
        // Only the close area dismisses the dialog; outside touches do not.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //去除默认边框
        window.setBackgroundDrawableResource(R.color.transparent1);
        dialog.show();
        // Attributes are adjusted after show(): the width becomes the real screen width minus 78
        // dp, while the height stays MATCH_PARENT.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getRealSize(outSize);
        int width = outSize.x;
        lp.width = width - DataTools.dip2px(this, 78);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信授权返回后获取微信用户信息
        if (!StringUtils.isEmpty(app.getAuth_code())) {
            DialogManager.showLoadingDialogWithMessage(getResources().getString(R.string.text_bond_to_wx));
            run(WECHAT_USER_INFO);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the give-up confirmation instead of closing at once.
        back();
    }

    /**
     * 回到上一页
     */
    private void back() {
        // Only onCancel leaves the screen; onSure keeps the user on this step.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

            @Override
            public void onSure() {
            }

            @Override
            public void onCancel() {
                // Set before finish so countdown ticks still in flight are ignored.
                is_destory = true;
                AccountUtils.hideKeyboard(etValidate);
                finish();
            }
        }, R.string.give_up_regist, R.string.cancel, R.string.confirm, R.string.text_confirm);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so later ticks are dropped.
        is_destory = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
