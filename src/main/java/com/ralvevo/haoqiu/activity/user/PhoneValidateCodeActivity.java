/*
 * Collects an SMS or voice verification code for a phone number handed over in the launching
 * Intent, then logs in or registers that number, binds it to the current account, or binds it to a
 * WeChat identity, depending on which screen opened it. Each request has an integer code passed to
 * run(). doDataConnection builds and sends the request, doProcessData reads the response from
 * param[1] and saves session data, and afterProcess chains follow-up requests, such as the
 * existence check leading to login or registration. Most successful paths end in
 * loginServerByWeChat, which fetches an auth value, stores its MD5, sets the result and finishes.
 * Background threads post a 60-tick countdown to MyHandler, which drives the resend button, and
 * retreive_type switches that button from SMS resend to the voice-code dialog.
 */
package com.ralvevo.haoqiu.activity.user;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.BindBean;
import cn.com.valralia.tf.Success;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.domain.user.UserRegist;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.AsyncTaskExecutor;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhoneValidateCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes shared by doDataConnection, doProcessData, doProcessError and afterProcess.
     * WECHAT_USER_BOUND (8) is declared further down and must stay distinct from these values.
     */
    private static final int PUBLIC_VALIDATE_CODE = 1;
    private static final int PUBLIC_LOGIN = 3;
    private static final int BINDEVICE = 5;
    private static final int IS_PHONE_REGIST = 6;

    private static final int USER_REGIST = 7;

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object retValue = null;
        String mobile;
        String imeiKey;
        String phoneModel;
        String sysInfo;

        switch (what) {
            // Binding sends the bare number and the country code as separate fields, and the typed
            // code untrimmed.
            case BINDEVICE:
                BindBean bindBean = new BindBean();
                bindBean.setMobile(strPhone);
                bindBean.setCountryCode(AccountUtils.getArea(area));
                bindBean.setValidateCode(etValidate.getText().toString());
                retValue = ShowUtil.getTFInstance().client()
                        .bindevice(ShowUtil.getHeadBean(this, null), bindBean);
                break;
            case IS_PHONE_REGIST:
                // 获取imei按key
                mobile = strPhone.trim();
                imeiKey = AndroidUtils.getImeiId(PhoneValidateCodeActivity.this);
                retValue = UserService.phoneNumExisted(mobile, imeiKey);
                break;
            // Registration passes the bare number through judgeNull and the area separately,
            // whereas WECHAT_USER_BOUND and PUBLIC_LOGIN send getArea(area) concatenated directly
            // with strPhone, with no separator.
            case USER_REGIST:
                // 获取IMEI号
                imeiKey = getMyImei();
                // 获取手机型号
                phoneModel = android.os.Build.MODEL;
                // 获取手机系统信息
                sysInfo = android.os.Build.VERSION.RELEASE + "," + HQUtil.getVersion(this);
                // 获取推送信息
                String deviceToken = SharedPreferencesManager.getStringByKey(PhoneValidateCodeActivity.this, "DeviceToken");
                String validateCode = etValidate.getText().toString().trim();

                retValue = UserService.userRegist(StringUtils.judgeNull(strPhone), "", app.getLongitude(),
                        app.getLatitude(), imeiKey, phoneModel, "Android", sysInfo, deviceToken, "", validateCode,
                        "", "", AccountUtils.getArea(area));

                break;
            case WECHAT_USER_BOUND:
                // 微信绑定手机号并注册的请求
                Log.d("WechatBound", "=== WECHAT_USER_BOUND 开始 ===");
                Log.d("WechatBound", "strPhone: " + strPhone);
                Log.d("WechatBound", "wechatOpenid: " + wechatOpenid);
                Log.d("WechatBound", "wechatUnionid: " + wechatUnionid);
                Log.d("WechatBound", "groupData: " + groupData);
                Log.d("WechatBound", "isPhoneRegistered: " + isPhoneRegistered);

                // groupData参数处理：如果groupData为空，尝试从微信相关信息重新构建
                String finalGroupData = groupData;
                // groupData is rebuilt only when it is empty and an openid exists, as
                // "openid|unionid|md5(openid+unionid+key)". A null unionid is concatenated as the
                // text "null" by Java string concatenation.
                if (StringUtils.isEmpty(finalGroupData) && !StringUtils.isEmpty(wechatOpenid)) {
                    // 如果groupData为空但有微信信息，重新构建groupData
                    String key = "YOUR_WECHAT_SIGN_KEY";  // 微信签名密钥
                    String md5Data = Md5Util.makeMd5Sum((wechatOpenid + wechatUnionid + key).getBytes());
                    finalGroupData = wechatOpenid + "|" + wechatUnionid + "|" + md5Data;
                    Log.d("WechatBound", "构建新的groupData: " + finalGroupData);
                }
                // Same argument layout as USER_REGIST, except that the phone carries the area
                // prefix and finalGroupData fills the slot where USER_REGIST passes "".
                retValue = UserService.userRegist(AccountUtils.getArea(area) + strPhone, "", app.getLongitude(),
                        app.getLatitude(), getMyImei(), android.os.Build.MODEL, "Android",
                        android.os.Build.VERSION.RELEASE + ","
                                + HQUtil.getVersion(this), SharedPreferencesManager.getStringByKey(this, "DeviceToken"),
                        "", etValidate.getText().toString().trim(), "", finalGroupData, AccountUtils.getArea(area));
                break;
            case PUBLIC_LOGIN:
                // 使用 DeviceToken
                String token = SharedPreferencesManager.getStringByKey(this, "DeviceToken");
                // An empty or null groupData is sent as "", so the login call always receives a
                // non-null push value.
                String push = StringUtils.isEmpty(groupData) ? "" : groupData;
                // Login takes the IMEI and version from AndroidUtils, while the registration cases
                // use getMyImei and HQUtil.getVersion.
                retValue = UserService.publicLogin(AccountUtils.getArea(area) + strPhone, AndroidUtils.getImeiId(this), Build.MODEL,
                        "Android", android.os.Build.VERSION.RELEASE + "," + AndroidUtils.getVersion(this), "",
                        app.getLongitude(), app.getLatitude(), token, push, etValidate.getText().toString(), AccountUtils.getArea(area));

                break;
            case PUBLIC_VALIDATE_CODE:
                // 公共获取验证码
                retValue = UserService.getValidateCode(AccountUtils.getArea(area) + strPhone, validate_code_type);
                break;
        }
        return retValue;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        switch (what) {
            case IS_PHONE_REGIST:
                // Stored for afterProcess, which chooses login or registration from it. A null
                // response leaves exist null and stops the chain.
                exist = (PhoneExist) param[1];
                break;
            case USER_REGIST:
                UserRegist regist = (UserRegist) param[1];
                // 注册成功
                if (regist != null) {
                    PublicLogin loginResponse = new PublicLogin();
                    SharedPreferencesManager.saveBooleanByKey(PhoneValidateCodeActivity.this,
                            "bave_bind_phone", true);
                    boolean isNodposit = regist.isNo_deposit();
                    Login login = new Login();
                    login.setSession_id(regist.getSession_id());
                    login.setMember_id(regist.getMember_id());
                    app.setMember_id(regist.getMember_id());
                    app.setMember_name(regist.getMember_name());
                    login.setIs_position_open("");
                    login.setNo_deposit(regist.isNo_deposit());
                    login.setLogin_time("");
                    loginResponse.setLogin(login);
                    SharedPreferencesManager.saveSessionUser(PhoneValidateCodeActivity.this, loginResponse);
                    SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), Constants.NO_DEPOSIT, isNodposit);

                    // Stores the bare number here, while WECHAT_USER_BOUND stores the
                    // area-prefixed number.
                    UserManager.savePhoneNum(PhoneValidateCodeActivity.this, strPhone);

                    SharedPreferencesManager.saveStringByKey(getApplicationContext(), "timaddr", regist.getTimaddr());
                    SharedPreferencesManager.saveStringByKey(getApplicationContext(), "timport", regist.getTimport());
                    SharedPreferencesManager.saveBooleanByKey(PhoneValidateCodeActivity.this, "bave_bind_phone",
                            true);

                    // intentResult is created before loginServerByWeChat so that is_registed=false
                    // reaches the caller when that method sets the result and finishes.
                    intentResult = new Intent();
                    intentResult.putExtra("is_registed", false);
                    loginServerByWeChat();

                    // This runs right after loginServerByWeChat has only scheduled its background
                    // call, so it happens before the auth result arrives.
                    app.setVipClubs(null);
                }
                break;
            case WECHAT_USER_BOUND:
                Log.d("WechatBound", "=== WECHAT_USER_BOUND doProcessData 开始 ===");
                UserRegist wechatRegist = (UserRegist) param[1];
                Log.d("WechatBound", "wechatRegist是否为null: " + (wechatRegist == null));
                // Unlike USER_REGIST, this path does not fetch auth. It returns phone_num and area
                // straight to the caller and finishes.
                if (wechatRegist != null) {
                    Log.d("WechatBound", "member_id: " + wechatRegist.getMember_id());
                    Log.d("WechatBound", "session_id: " + wechatRegist.getSession_id());
                    Log.d("WechatBound", "member_name: " + wechatRegist.getMember_name());
                    PublicLogin loginResponse = new PublicLogin();
                    Login login = new Login();
                    login.setSession_id(wechatRegist.getSession_id());
                    login.setMember_id(wechatRegist.getMember_id());
                    app.setMember_id(wechatRegist.getMember_id());
                    app.setMember_name(wechatRegist.getMember_name());
                    login.setIs_position_open("");
                    login.setNo_deposit(wechatRegist.isNo_deposit());
                    login.setLogin_time("");
                    loginResponse.setLogin(login);
                    SharedPreferencesManager.saveSessionUser(PhoneValidateCodeActivity.this, loginResponse);
                    SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), Constants.NO_DEPOSIT,
                            wechatRegist.isNo_deposit());
                    UserManager.savePhoneNum(PhoneValidateCodeActivity.this, AccountUtils.getArea(area) + strPhone);
                    SharedPreferencesManager.saveBooleanByKey(PhoneValidateCodeActivity.this, "bave_bind_phone",
                            true);
                    Log.d("WechatBound", "=== 微信绑定注册成功，准备返回结果 ===");
                    // Dismisses the loading dialog that onClick showed before
                    // run(WECHAT_USER_BOUND).
                    dismissLoadingDialog();
                    AccountUtils.hideKeyboard(etValidate);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("phone_num", strPhone);
                    resultIntent.putExtra("area", area);
                    Log.d("WechatBound", "返回手机号: " + strPhone + ", 区号: " + area);
                    this.setResult(RESULT_OK, resultIntent);
                    Log.d("WechatBound", "调用finish()结束Activity");
                    this.finish();
                } else {
                    Log.d("WechatBound", "wechatRegist为null，无法完成绑定");
                }
                break;
            case PUBLIC_VALIDATE_CODE:
                ValidateResponseBean validateResponseBean = (ValidateResponseBean) param[1];
                // A countdown restarts only on a successful response. Otherwise the button stays
                // in whatever state the previous countdown left it.
                if (validateResponseBean.is_success()) {
                    // For a voice code (1), the service phone, when present, replaces the "code
                    // sent" text and the voice countdown (arg1 3) starts. For SMS (0), the SMS
                    // countdown (arg1 2) restarts.
                    if (validate_code_type == 1) {
                        String extra_ret_message = validateResponseBean.getService_phone();
                        if (!StringUtils.isEmpty(extra_ret_message)) {
                            String message = getString(R.string.you_will_receive_audio_code1, extra_ret_message);
                            tvRegisterPhone.setText(message);
                        }
                        send_yuyin_message();
                    } else if (validate_code_type == 0) {
                        send_message();
                    }
                }
                break;
            case PUBLIC_LOGIN:
                // 处理公共登录回调数据
                Log.d("WechatBound", "=== PUBLIC_LOGIN doProcessData 开始 ===");
                PublicLogin loginResponse = (PublicLogin) param[1];
                Log.d("WechatBound", "loginResponse是否为null: " + (loginResponse == null));
                
                if (loginResponse != null) {
                    Log.d("WechatBound", "loginResponse.getLogin()是否为null: " + (loginResponse.getLogin() == null));
                    if (loginResponse.getLogin() != null) {
                        Log.d("WechatBound", "member_id: " + loginResponse.getLogin().getMember_id());
                        Log.d("WechatBound", "session_id: " + loginResponse.getLogin().getSession_id());
                        Log.d("WechatBound", "phone_num: " + loginResponse.getLogin().getPhone_num());
                    }
                    
                    // afterProcess reads this flag to decide whether to fetch auth, and
                    // doProcessError clears it for a failed PUBLIC_LOGIN.
                    login_success = true;
                    Log.d("WechatBound", "设置login_success = true");
                    SharedPreferencesManager.saveSessionUser(PhoneValidateCodeActivity.this,
                            loginResponse);

                    // The session is saved even when getLogin() is null, but the profile fields,
                    // the bind flag and the app ids are written only when it is non-null.
                    if (loginResponse.getLogin() != null) {
                    // Set bind phone flag
                    SharedPreferencesManager.saveBooleanByKey(PhoneValidateCodeActivity.this, "bave_bind_phone",
                            !StringUtils.isEmpty(loginResponse.getLogin().getPhone_num()));

                    // Save user info
                    SharedPreferencesManager.saveStringByKey(PhoneValidateCodeActivity.this, "head_image",
                            loginResponse.getLogin().getHead_image());
                    SharedPreferencesManager.saveStringByKey(PhoneValidateCodeActivity.this, "nick_name",
                            loginResponse.getLogin().getNick_name());

                    SharedPreferencesManager.saveStringByKey(PhoneValidateCodeActivity.this, "display_name",
                            loginResponse.getLogin().getDisplay_name());

                    // Save user info
                    UserManager.savePhoneNum(PhoneValidateCodeActivity.this, loginResponse.getLogin().getPhone_num());

                    // Set app variables
                    app.setCoach_id(loginResponse.getLogin().getCoach_id());
                    app.setMember_id(loginResponse.getLogin().getMember_id());
                    app.setMember_name(loginResponse.getLogin().getMember_name());
                    }

                    // When getLogin() is null the endorsement falls back to 0.
                    UserManager.setEndorsement(
                            loginResponse.getLogin() != null ? loginResponse.getLogin().getEndorsement() : 0);
                }
                break;
            case BINDEVICE:
                // The cast is wrapped in a try, so a response of the wrong type is logged, leaves
                // ackBean null and makes the method return without any UI change.
                AckBean ackBean = null;
                try {
                    ackBean = (AckBean) param[1];
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }

                if (ackBean == null) {
                    return;
                }

                cn.com.valralia.tf.Error error = ackBean.getErr();

                // A nonzero error code goes to ShowUtil.handleError. A null error or code 0 counts
                // as success.
                if (error != null && error.getCode() != 0) {
                    ShowUtil.handleError(this, this, mConnectionTask, error);
                } else {
                    SharedPreferencesManager.saveBooleanByKey(PhoneValidateCodeActivity.this, "bave_bind_phone",
                            true);

                    // Saved under the "phoneNum" key directly, separately from
                    // UserManager.savePhoneNum.
                    SharedPreferencesManager.saveStringByKey(this,"phoneNum", strPhone);

                    // 判断 绑定微工手机号 或者是更换绑定手机号
                    if ("bind_phone".equals(type)) {
                        intentResult = new Intent();
                        loginServerByWeChat();

                    } else {
                        String nickName = SharedPreferencesManager.getStringByKey(this, "nick_name");
                        // Masks the number into a nickname from its first 3 and last 4 characters.
                        // For example, "13812345678" gives "138****5678". The length must be over
                        // 4; a 5-character "12345" gives the overlapping "123****2345".
                        if (StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(strPhone) && strPhone.length() > 4) {
                            String start = strPhone.substring(0, 3);
                            String end = strPhone.substring(strPhone.length() - 4);
                            nickName = start + "****" + end;
                            SharedPreferencesManager.saveStringByKey(this,"nick_name", nickName);

                        }

                        String passwd = SharedPreferencesManager.getStringByKey(this,"passwd");
                        // With no stored "passwd" the auth fetch runs and ends the screen. With
                        // one, the screen finishes at once with an empty RESULT_OK Intent.
                        if (StringUtils.isEmpty(passwd)) {
                            intentResult = new Intent();
                            loginServerByWeChat();
                        } else {
                            AccountUtils.hideKeyboard(etValidate);
                            this.setResult(RESULT_OK, new Intent());
                            this.finish();
                        }
                    }
                }
                break;

        }
    }

    /**
     * 调用timSignAuth接口获取授权并保存，然后返回结果并关闭页面
     */
    public void loginServerByWeChat() {
        // The network call runs on AsyncTaskExecutor and the result is handled on the UI thread.
        // If the call throws or getSuccess() is null, nothing is set and the activity stays open.
        AsyncTaskExecutor.execute(() -> {
            AckBean ackBean = null;

            try {
                ackBean = ShowUtil.getTFInstance().client()
                        .timSignAuth(ShowUtil.getHeadBean(this, null));

                GLog.e(ackBean);

            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }

            AckBean finalAckBean = ackBean;
            this.runOnUiThread(() -> {

                if (finalAckBean != null) {
                    try {
                        Success success = finalAckBean.getSuccess();
                        String auth;
                        if (success != null) {
                            // The "auth" value from the success extra map is hashed with MD5 and
                            // saved through UserManager.savePwd. A failure here is caught and
                            // logged by the surrounding try.
                            auth = success.getExtraMap().get("auth");

                            UserManager.savePwd(this, Md5Util.makeMd5Sum(auth.getBytes()));

                            AccountUtils.hideKeyboard(etValidate);

                            // Reuses the Intent the caller prepared so its extras, such as
                            // is_registed, are returned. It creates an empty one when the caller
                            // prepared none.
                            if (intentResult == null) {
                                intentResult = new Intent();
                            }

                            this.setResult(RESULT_OK, intentResult);
                            this.finish();
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
            });
        });

    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);

        if ("100025".equals(error)) {
            error = getString(R.string.please_input_correct_validate_code);
        }

        ToastUtil.show(error);
        switch (what) {
            case PUBLIC_LOGIN:
                login_success = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
        dismissLoadingDialog();
        switch (what) {
            case IS_PHONE_REGIST:
                // A missing existence response ends the chain silently, and neither login nor
                // registration runs.
                if (exist == null) {
                    return;
                }
                // When the flag is true the number logs in; otherwise it registers. Either result
                // comes back through doProcessData and afterProcess again.
                if (exist.isFlag()) { // 可以执行登录
                    run(PUBLIC_LOGIN);
                } else {
                    run(USER_REGIST);
                }
                break;
            case PUBLIC_LOGIN:
                // Auth is fetched only after a successful login, and is_registed=true marks an
                // existing account to the caller.
                if (login_success) {
                    intentResult = new Intent();
                    intentResult.putExtra("is_registed", true);
                    loginServerByWeChat();
                }
                break;
            default:
                break;
        }
    }

    /**
     * View references bound in onCreate.
     */
    ImageView back; // 返回键
    LinearLayout llValicatePwd; // 验证码兰
    EditText etValidate; // 验证码输入框

    View vValicateBottomLine; // 验证码下png

    TextView tvLogin; // 注册按键

    View view;

    TextView tvRegisterPhone; // 已发送验证码到注册信息

    TextView tvTitleBlue;

    TextView tvRetrieveValidate; // 重新获取验证码

    private static final Logger log = LoggerFactory.getLogger(PhoneValidateCodeActivity.class);
    // 存储页面传递值所需
    private Intent intentResult;
    /**
     * Class name of the launching activity. It selects the title and the flow that tv_complete
     * runs.
     */
    private String from = ""; // 页面传递过来信息时所需
    private String strPhone; // 页面传递过来注册手机号码所需
    /**
     * Binding mode from the Intent; the code compares it with "bind_phone", "exchange_phone" and
     * "wechat_bind".
     */
    private String type = "";
    /**
     * Taken from the Intent. It is the push value for login and, when present, the group data for
     * WeChat registration.
     */
    private String groupData;
    private String wechatOpenid;
    private String wechatUnionid;
    private Handler handler;
    /**
     * Shares the same switch statements as the request codes at the top of the class.
     */
    private static final int WECHAT_USER_BOUND = 8;
    private PhoneExist exist;
    /**
     * Read from the Intent and only written to the debug log in WECHAT_USER_BOUND.
     */
    private boolean isPhoneRegistered; // 手机号是否已注册

    private boolean login_success;

    /**
     * Set in onDestroy. The countdown threads are never stopped, so MyHandler checks this flag to
     * drop ticks that arrive after destruction.
     */
    private boolean is_destory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login_valicate);
        back = (ImageView) findViewById(R.id.back);
        llValicatePwd = (LinearLayout) findViewById(R.id.ll_valicate_pwd);
        vValicateBottomLine = findViewById(R.id.v_valicate_bottom_line);

        tvLogin = (TextView) findViewById(R.id.tv_complete);
        view = findViewById(R.id.view);
        tvRegisterPhone = (TextView) findViewById(R.id.tv_register_phone);
        tvTitleBlue = (TextView) findViewById(R.id.tv_title_blue);
        etValidate = (EditText) findViewById(R.id.et_validate);
        tvRetrieveValidate = (TextView) findViewById(R.id.tv_retrieve_validate);
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (tvLogin != null) {
            tvLogin.setOnClickListener(this);
        }

        if (tvRetrieveValidate != null) {
            tvRetrieveValidate.setOnClickListener(this);
        }
        initView();
        initData();
        initEvents();
        // The first SMS countdown starts on open without requesting a code; the text set in
        // initData already says the code was sent.
        send_message();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        // Submit stays disabled until the text watcher enables it.
        tvLogin.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    /**
     * Number of one-second ticks in each countdown. It is also the msg.what value that marks the
     * final tick.
     */
    private final int wait = 60;

    private void initData() {
        // requireNonNull throws when the activity is started without extras, and every later
        // getExtras() call relies on them being present.
        from = Objects.requireNonNull(getIntent().getExtras()).getString("from");
        type = getIntent().getExtras().getString("type");
        wechatOpenid = getIntent().getExtras().getString("wechat_openid");
        wechatUnionid = getIntent().getExtras().getString("wechat_unionid");
        groupData = getIntent().getExtras().getString("group_data");
        isPhoneRegistered = getIntent().getExtras().getBoolean("is_phone_registered", false);
        // The title and button label come from the launching class name and type. Other senders
        // keep the layout defaults.
        if (PhoneLoginActivity.class.getName().equals(from)) {
            tvTitleBlue.setText(getString(R.string.phone_num_login));
        } else if (BoundPhoneActivity.class.getName().equals(from)) {
            tvTitleBlue.setText(getString(R.string.phone_msg_validate));

            if ("bind_phone".equals(type)) {
                tvLogin.setText(getString(R.string.text_bind));
            } else if ("exchange_phone".equals(type)) {
                tvLogin.setText(getString(R.string.text_exchange_bind));
            } else if ("wechat_bind".equals(type)) {
                tvLogin.setText("完成绑定");
            }
        }
        strPhone = getIntent().getExtras().getString("phone_num");

        handler = new MyHandler(this);
        // Bundle.getInt returns 0 when "area" is missing. AccountUtils.getArea turns the value
        // into the request prefix, and getAreaPlus into the displayed one.
        area = getIntent().getExtras().getInt("area");
        tvRegisterPhone.setText(getResources().getString(R.string.valication_code_have_send, AccountUtils.getAreaPlus(area), strPhone));

    }

    private void initEvents() {
        // Each edit re-evaluates whether the submit button is enabled, through
        // AccountUtils.isEmptyEditText.
        etValidate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AccountUtils.isEmptyEditText(true, etValidate, tvLogin);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        AccountUtils.setFocusChangedListener(etValidate, vValicateBottomLine);
        AccountUtils.showKeyBoard(this, etValidate);
    }

    private final boolean isChecked = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                AccountUtils.hideKeyboard(etValidate);
                finish();
                break;

            case R.id.tv_complete:

                // 验证码登录
                if (PhoneLoginActivity.class.getName().equals(from)) {
                    // 判断页面传递过来的手机号码是否为空，不为空根据手机号取查询用户是否已经注册
                    if (!StringUtils.isEmpty(strPhone)) {
                        // With an empty strPhone the tap does nothing.
                        run(IS_PHONE_REGIST);
                    }
                } else if (BoundPhoneActivity.class.getName().equals(from)) {
                    // 判断手机号绑定请求的类型
                    if ("wechat_bind".equals(type)) {
                        // Only the WeChat bind shows a loading dialog here. afterProcess dismisses
                        // it, and so does the success branch in doProcessData.
                        showLoadingDialog();
                        run(WECHAT_USER_BOUND);
                    } else {
                        run(BINDEVICE);
                    }
                }

                break;
            case R.id.tv_retrieve_validate:
                // 第一次倒计时结束后可重发短信验证码，第二次结束后改为语音验证码
                if (this.retreive_type == 1) {
                    if (!mConnectionTask.isConnection()) {
                        // 公共获取验证码
                        showLoadingDialog();
                        run(PUBLIC_VALIDATE_CODE);
                    }
                } else if (this.retreive_type == 2) {
                    // After the second SMS countdown, a tap opens the voice-code dialog instead of
                    // resending.
                    showNoticeDialog();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Counts finished SMS countdowns: 0 during the first, 1 after it, 2 after the second. Only the
     * end of an arg1 2 countdown increments it.
     */
    private int retreive_type;

    /**
     * Posts on the main looper and holds the activity weakly. It reads is_destory and
     * retreive_type straight from the outer instance and reaches the views through theActivity.
     */
    class MyHandler extends Handler {
        WeakReference<PhoneValidateCodeActivity> mActivity;

        MyHandler(PhoneValidateCodeActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PhoneValidateCodeActivity theActivity = mActivity.get();
            int type = msg.arg1;
            // Messages with what 999 are ignored.
            if (msg.what == 999) {

                return;
            }
            if (is_destory) {
                return;
            }
            // arg1 tells the countdown apart: 2 is the SMS countdown and 3 is the voice countdown.
            switch (type) {
                case 2:
                    // 短信验证码倒计时
                    if (msg.what == wait) {
                        // Advancing retreive_type changes what the next tap on
                        // tv_retrieve_validate does in onClick.
                        retreive_type++;
                        theActivity.tvRetrieveValidate.setEnabled(true);

                        theActivity.tvRetrieveValidate.setBackgroundResource(R.drawable.bg1_249df3);
                        theActivity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(theActivity, R.color.color_249df3));
                        if (retreive_type == 1) {
                            theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(R.string.text_retreive));
                        } else if (retreive_type == 2) {
                            theActivity.tvRetrieveValidate
                                    .setText(theActivity.getResources().getString(R.string.can_not_receive_code));
                        }

                    } else {
                        // The first countdown uses the retreive_valicate_code text and the second
                        // uses count_down_second. In both, the button is grey, disabled and has no
                        // background.
                        if (retreive_type == 0) {
                            theActivity.tvRetrieveValidate.setText(theActivity.getResources().getString(
                                    R.string.retreive_valicate_code, theActivity.wait - msg.what));
                        } else if (retreive_type == 1) {
                            theActivity.tvRetrieveValidate.setText(
                            		theActivity.getResources().getString(R.string.count_down_second, theActivity.wait - msg.what));
                        }
                        theActivity.tvRetrieveValidate
                                .setTextColor(ContextCompat.getColor(theActivity, R.color.color_bbbbbb));
                        theActivity.tvRetrieveValidate.setEnabled(false);
                        theActivity.tvRetrieveValidate.setBackground(null);

                    }
                    break;
                case 3:
                    // 语音验证码倒计时
                    if (msg.what == wait) {

                        theActivity.tvRetrieveValidate
                                .setText(theActivity.getResources().getString(R.string.can_not_receive_code));
                        theActivity.tvRetrieveValidate.setEnabled(true);
                        theActivity.tvRetrieveValidate.setBackgroundResource(R.drawable.bg1_249df3);
                        theActivity.tvRetrieveValidate.setTextColor(ContextCompat.getColor(theActivity, R.color.color_249df3));

                    } else {
                        theActivity.tvRetrieveValidate.setText(
                                theActivity.getResources().getString(R.string.count_down_second, theActivity.wait- msg.what));
                        theActivity.tvRetrieveValidate
                                .setTextColor(ContextCompat.getColor(theActivity, R.color.color_bbbbbb));
                        theActivity.tvRetrieveValidate.setEnabled(false);
                        theActivity.tvRetrieveValidate.setBackground(null);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A new thread posts 60 messages (what 1 to 60, arg1 2), one per second. Nothing cancels it,
     * so ticks keep arriving after onDestroy and MyHandler drops them by checking is_destory.
     */
    private void send_message() {
        tvRetrieveValidate.setEnabled(false);

        new Thread((() -> {
            for (int i = 0; i < wait; i++) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.arg1 = 2;
                    message.what = i + 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);

                }
            }
        })).start();
    }

    /**
     * Same ticking as send_message with arg1 3. It disables tvRegisterPhone, and the handler
     * disables the retrieve button on the first tick.
     */
    private void send_yuyin_message() {
        tvRegisterPhone.setEnabled(false);
        new Thread((() -> {
            for (int i = 0; i < wait; i++) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.arg1 = 3;
                    message.what = i + 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);

                }
            }
        })).start();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so that ticks arriving during and after teardown
        // are ignored.
        is_destory = true;
        AccountUtils.hideKeyboard(etValidate);
        super.onDestroy();
    }

    // 验证码类型：0 短信验证码，1 语音验证码
    private int validate_code_type;

    /**
     * Shows a full-screen, transparent-background dialog with the voice-login row hidden.
     * rl_close_dialog only dismisses it, and rl_phone_validate_code switches to voice codes.
     */
    public void showNoticeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置弹出框背景变暗程度
        Objects.requireNonNull(dialog.getWindow()).setDimAmount(0.35f);
        View view = View.inflate(this, R.layout.dialog_audio_valication, null);
        dialog.setContentView(view);
        RelativeLayout rlWechat = view.findViewById(R.id.rl_close_dialog);
        RelativeLayout rlVoiceCode = view.findViewById(R.id.rl_login_wechat);
        RelativeLayout rlPhoneCode = view.findViewById(R.id.rl_phone_validate_code);
        rlVoiceCode.setVisibility(View.GONE);
        rlWechat.setOnClickListener((v)->{
                dialog.dismiss();
        });
        rlPhoneCode.setOnClickListener((v)->{
                dialog.dismiss();
                // Set before run so that doDataConnection requests a voice code and doProcessData
                // starts the voice countdown. Later resends through tv_retrieve_validate also stay
                // voice.
                validate_code_type = 1;
                // 获取语音验证码
                run(PUBLIC_VALIDATE_CODE);
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.transparent1);
        dialog.show();
        // Width is set after show() to the real screen width minus 78dp. For example, if dip2px
        // gives 234 on a 1080-pixel screen, the dialog is 846 pixels wide.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(outSize);
        layoutParams.width = outSize.x - DataTools.dip2px(this, 78);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Area value read from the Intent in initData. It is converted by AccountUtils for requests
     * and display, and returned unchanged by WECHAT_USER_BOUND.
     */
    private int area;
}
