/*
 * Drives a phone-number one-click login screen. onCreate binds views, then checks network, SIM and
 * authentication environment, and enables the login button only once a pre-fetch attempt has
 * finished. A click on it opens the authorization page through the shared NumberAuthManager
 * singleton. The token that page returns is exchanged with the server off the UI thread. On
 * success the session is persisted, refresh events are posted and the activity finishes with
 * RESULT_OK. SDK callbacks are marshalled back with runOnUiThread before touching views or the
 * loading dialog.
 */
package com.ralvevo.haoqiu.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.CouponRefreshEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.FinshStatusCodeEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.HomeFollowDataEvent;
import com.ralvevo.haoqiu.activity.vip.RefreshOrderEvent;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.NumberAuthManager;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

/**
 * 一键登录页面
 */
public class OneClickLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored here.
     */
    private static final int REQUEST_PERMISSION = 1000;

    private ImageView ivClose;
    private Button btnOneClickLogin;
    private TextView tvProtocol;
    private TextView tvPhoneHint;
    private TextView tvOtherLogin;
    private CheckBox cbAgreement;

    /**
     * Shared singleton obtained in onCreate, so it is null only before onCreate runs; onResume and
     * onDestroy still null-check it.
     */
    private NumberAuthManager numberAuthManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click_login);
        
        // Must be assigned before checkNetworkAndInit, which calls isSDKAvailable on it right
        // away.
        numberAuthManager = NumberAuthManager.getInstance();
        
        initView();
        initEvents();
        checkNetworkAndInit();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        btnOneClickLogin = findViewById(R.id.btn_one_click_login);
        tvProtocol = findViewById(R.id.tv_protocol);
        tvPhoneHint = findViewById(R.id.tv_phone_hint);
        tvOtherLogin = findViewById(R.id.tv_other_login);
        cbAgreement = findViewById(R.id.cb_agreement);
    }

    private void initEvents() {
        ivClose.setOnClickListener(this);
        btnOneClickLogin.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvOtherLogin.setOnClickListener(this);
    }

    private void checkNetworkAndInit() {
        // Runs before the network checks so the button always gets a carrier label first; the
        // no-SIM branch below then overwrites that label.
        updateCarrierInfo();
        
        if (!isNetworkAvailable()) {
            tvPhoneHint.setText("网络未连接，请检查网络设置");
            enableLoginButton(false);
            return;
        }
        
        // Reached only when some network is connected; see isMobileNetwork for why Wi-Fi with a
        // ready SIM still passes.
        if (!isMobileNetwork()) {
            tvPhoneHint.setText("未检测到SIM卡，一键登录需要移动网络");
            btnOneClickLogin.setText("请插入SIM卡后重试");
            enableLoginButton(false);
            GLog.w("OneClickLogin", "未检测到SIM卡，一键登录不可用");
            return;
        }
        
        tvPhoneHint.setText("正在检测环境...");
        // When the SDK reports unavailable, the permission path is tried instead; it only calls
        // checkEnv if a later isSDKAvailable check returns true.
        if (numberAuthManager.isSDKAvailable()) {
            checkEnv();
        } else {
            requestPermissionsIfNeeded();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Returns true if the active network is mobile, otherwise falls back to whether a SIM is
     * ready. For example, Wi-Fi plus a ready SIM gives true, Wi-Fi with no SIM gives false. A null
     * ConnectivityManager gives false without consulting the SIM at all.
     */
    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
            
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
        }
        return false;
    }

    /**
     * Maps the SIM operator code by prefix to one of three carrier names, e.g. a code starting
     * "46001" yields the second name. Null operator, unmatched prefix, missing TelephonyManager or
     * any exception all yield the empty string, which updateCarrierInfo treats as "no carrier".
     */
    private String getCarrierName() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String simOperator = telephonyManager.getSimOperator();
                if (simOperator != null) {
                    if (simOperator.startsWith("46000") || simOperator.startsWith("46002") 
                        || simOperator.startsWith("46007") || simOperator.startsWith("46020")) {
                        return "中国移动";
                    } else if (simOperator.startsWith("46001") || simOperator.startsWith("46006") 
                        || simOperator.startsWith("46009")) {
                        return "中国联通";
                    } else if (simOperator.startsWith("46003") || simOperator.startsWith("46005") 
                        || simOperator.startsWith("46011")) {
                        return "中国电信";
                    }
                }
            }
        } catch (Exception e) {
            GLog.e("OneClickLogin", "获取运营商信息失败", e);
        }
        return "";
    }

    private void checkEnv() {
        // Listener callbacks are wrapped in runOnUiThread because they touch views and may arrive
        // on another thread.
        numberAuthManager.checkEnvAvailable(new NumberAuthManager.CheckEnvListener() {
            @Override
            public void onCheckSuccess() {
                runOnUiThread(() -> {
                    GLog.d("OneClickLogin", "环境检查成功");
                    // Pre-fetch starts only after a successful environment check; the button is
                    // re-enabled from its callback rather than here.
                    accelerateLogin();
                    updateCarrierInfo();
                    tvPhoneHint.setText("点击下方按钮，使用本机号码快速登录");
                });
            }

            @Override
            public void onCheckFailed(String error) {
                runOnUiThread(() -> {
                    GLog.w("OneClickLogin", "环境检查失败: " + error);
                    ToastUtil.show("当前环境不支持一键登录");
                    tvPhoneHint.setText("当前环境不支持一键登录，请尝试其他登录方式");
                    // Failure disables the button, but a later onResume re-runs checkEnv and can
                    // enable it again via accelerateLogin.
                    enableLoginButton(false);
                });
            }
        });
    }

    /**
     * Both outcomes enable the button, so a failed pre-fetch does not block login; it only means
     * getLoginToken starts without the pre-fetched state. The 5000 argument is passed through
     * unchanged.
     */
    private void accelerateLogin() {
        numberAuthManager.accelerateLoginPage(5000, new NumberAuthManager.PreLoginListener() {
            @Override
            public void onPreLoginSuccess() {
                runOnUiThread(() -> {
                    GLog.d("OneClickLogin", "预取号成功");
                    enableLoginButton(true);
                });
            }

            @Override
            public void onPreLoginFailed(String error) {
                runOnUiThread(() -> {
                    GLog.w("OneClickLogin", "预取号失败: " + error);
                    enableLoginButton(true);
                });
            }
        });
    }

    /**
     * Only READ_PHONE_STATE is requested. If it is already granted, checkEnv still runs only when
     * isSDKAvailable is true, so with the SDK unavailable nothing further happens and the button
     * keeps its current state.
     */
    private void requestPermissionsIfNeeded() {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE
        };
        
        boolean needRequest = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) 
                != PackageManager.PERMISSION_GRANTED;
        
        if (needRequest) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        } else {
            if (numberAuthManager.isSDKAvailable()) {
                checkEnv();
            }
        }
    }

    /**
     * Called from onCreate, onResume and after a successful environment check, so the label
     * follows SIM changes made while the screen was in the background.
     */
    private void updateCarrierInfo() {
        String carrierName = getCarrierName();
        if (!carrierName.isEmpty()) {
            btnOneClickLogin.setText(carrierName + " · 一键登录");
        } else {
            btnOneClickLogin.setText("本机号码一键登录");
        }
    }

    /**
     * Disabled state is shown by dimming to 60% opacity in addition to setEnabled(false).
     */
    private void enableLoginButton(boolean enabled) {
        btnOneClickLogin.setEnabled(enabled);
        btnOneClickLogin.setAlpha(enabled ? 1.0f : 0.6f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.btn_one_click_login) {
            // The agreement check comes first, so an unchecked box always shows the agreement
            // toast even when the SDK is unavailable.
            if (!cbAgreement.isChecked()) {
                ToastUtil.centerShow("请先同意《云高使用条款和隐私政策》");
                return;
            }
            if (!numberAuthManager.isSDKAvailable()) {
                ToastUtil.show("当前环境不支持一键登录，请尝试其他登录方式");
                return;
            }
            oneClickLogin();
        } else if (id == R.id.tv_protocol) {
            // Opens the terms page; the "from" extra with value "register" is read by WebActivity.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("from", "register");
            startActivity(intent);
        } else if (id == R.id.tv_other_login) {
            // Leaves this screen without setting a result, the same as the close icon.
            finish();
        }
    }

    /**
     * The loading dialog is shown before the SDK call and dismissed when the authorization page
     * appears, on failure or on cancel. Success does not dismiss it itself; performLoginWithToken
     * dismisses it when the server call finishes. The SDK availability check is repeated here
     * because the state can change between the click and this call.
     */
    private void oneClickLogin() {
        GLog.d("OneClickLogin", "=== oneClickLogin 开始 ===");
        
        showProgressDialog();
        
        boolean isSdkAvailable = numberAuthManager.isSDKAvailable();
        GLog.d("OneClickLogin", "SDK可用性: " + isSdkAvailable);
        
        if (!isSdkAvailable) {
            GLog.e("OneClickLogin", "SDK不可用，取消登录");
            dismissProgressDialog();
            ToastUtil.show("当前环境不支持一键登录，请尝试其他登录方式");
            return;
        }
        
        GLog.d("OneClickLogin", "调用getLoginToken...");
        // Returns before any callback fires; results arrive later through the listener, so the log
        // line after this call does not mean login finished.
        numberAuthManager.getLoginToken(this, 8000, new NumberAuthManager.LoginResultListener() {
            @Override
            public void onPageShow() {
                GLog.d("OneClickLogin", "=== 授权页显示回调被触发 ===");
                runOnUiThread(() -> {
                    GLog.d("OneClickLogin", "关闭加载对话框，授权页已显示");
                    dismissProgressDialog();
                });
            }

            @Override
            public void onLoginSuccess(String token) {
                GLog.d("OneClickLogin", "=== 登录成功回调被触发 ===");
                GLog.d("OneClickLogin", "获取token成功");
                // Not wrapped in runOnUiThread because it only starts an async task; UI work
                // happens in that task's doAfter or via runOnUiThread in handleLoginSuccess.
                performLoginWithToken(token);
            }

            @Override
            public void onLoginFailed(String error) {
                GLog.e("OneClickLogin", "=== 登录失败回调被触发 ===");
                GLog.e("OneClickLogin", "登录失败: " + error);
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    ToastUtil.show("一键登录失败: " + error + "，请尝试其他登录方式");
                });
            }

            @Override
            public void onLoginCancel() {
                GLog.d("OneClickLogin", "=== 用户取消登录回调被触发 ===");
                runOnUiThread(() -> {
                    dismissProgressDialog();
                });
            }
        });
        
        GLog.d("OneClickLogin", "=== getLoginToken 调用完成 ===");
    }

    /**
     * loginResult is written in doBackGround and read in doAfter, so it is the only channel
     * between the two. Any exception in the background step, including one from the server call,
     * leaves it null, and doAfter then shows the generic failure toast. A result whose getLogin()
     * is null is treated as a failure too.
     */
    private void performLoginWithToken(String token) {
        new MyAsyncTask() {
            private PublicLogin loginResult;

            @Override
            public void doBefore() {
            }

            @Override
            public void doBackGround() {
                try {
                    // Device identifiers, location from app and the stored "DeviceToken"
                    // preference are sent with the token; a missing preference value is passed as
                    // whatever getStringByKey returns.
                    String imeiId = AndroidUtils.getImeiId(OneClickLoginActivity.this);
                    String phoneModel = android.os.Build.MODEL;
                    String osVersion = android.os.Build.VERSION.RELEASE;
                    
                    GLog.d("OneClickLogin", "开始调用服务器登录接口，token长度: " + token.length());
                    
                    loginResult = UserService.oneClickLogin(token, imeiId, phoneModel, "Android", 
                            osVersion, app.getLongitude(), app.getLatitude(), 
                            SharedPreferencesManager.getStringByKey(OneClickLoginActivity.this, "DeviceToken"));
                    
                    GLog.d("OneClickLogin", "服务器登录结果: " + (loginResult != null ? "成功" : "失败"));
                    
                } catch (Exception e) {
                    GLog.e("OneClickLogin", "后台登录请求异常", e);
                }
            }

            @Override
            public void doAfter() {
                try {
                    // Both failure paths here dismiss the dialog; the success path leaves
                    // dismissal to handleLoginSuccess.
                    if (loginResult != null && loginResult.getLogin() != null) {
                        handleLoginSuccess(loginResult);
                    } else {
                        dismissProgressDialog();
                        ToastUtil.show("一键登录失败，请尝试其他方式登录");
                    }
                } catch (Exception e) {
                    dismissProgressDialog();
                    ToastUtil.show("处理登录结果时出错");
                    GLog.e("OneClickLogin", "处理登录结果异常", e);
                }
            }

            @Override
            public void doCancel() {
                dismissProgressDialog();
                ToastUtil.show("登录已取消");
            }
        }.execute();
    }

    /**
     * Caller guarantees getLogin() is non-null. Profile fields are written to preferences and
     * UserManager first, then refresh events are posted, then IM login starts. Only after all of
     * that, on the UI thread, is the success event posted and the activity finished. An exception
     * at any step skips everything after it, shows an error toast and keeps the activity open;
     * writes that already happened stay in place.
     */
    private void handleLoginSuccess(PublicLogin userLogin) {
        try {
            UserManager.savePhoneNum(OneClickLoginActivity.this, userLogin.getLogin().getPhone_num());
            String phone_pwd = userLogin.getLogin().getPhone_token();
            if (!StringUtils.isEmpty(phone_pwd)) {
                UserManager.savePwd(OneClickLoginActivity.this, phone_pwd);
            } else {
                phone_pwd = Md5Util.makeMd5Sum("666666".getBytes());
                UserManager.savePwd(OneClickLoginActivity.this, phone_pwd);
            }
            SharedPreferencesManager.saveStringByKey(OneClickLoginActivity.this, "phoneNum", userLogin.getLogin().getPhone_num());
            SharedPreferencesManager.saveSessionUser(OneClickLoginActivity.this, userLogin);
            // Stores true exactly when the returned phone number is non-empty.
            SharedPreferencesManager.saveBooleanByKey(OneClickLoginActivity.this, "bave_bind_phone",
                    !StringUtils.isEmpty(userLogin.getLogin().getPhone_num()));
            UserManager.setEndorsement(userLogin.getLogin().getEndorsement());
            SharedPreferencesManager.saveStringByKey(OneClickLoginActivity.this, "head_image",
                    userLogin.getLogin().getHead_image());
            SharedPreferencesManager.saveStringByKey(OneClickLoginActivity.this, "nick_name",
                    userLogin.getLogin().getNick_name());
            SharedPreferencesManager.saveStringByKey(OneClickLoginActivity.this, "display_name",
                    userLogin.getLogin().getDisplay_name());
            SharedPreferencesManager.saveIntByKey(OneClickLoginActivity.this, "live_level",
                    userLogin.getLogin().getLive_level());
            UserManager.setVipLevel(userLogin.getLogin().getYungaoVipLevel());
            // Posted synchronously from here, so subscribers see them before the
            // OneClickLoginSuccessEvent posted later on the UI thread.
            EventBus.getDefault().post(new FinshStatusCodeEvent(3001));
            EventBus.getDefault().post(new HomeFollowDataEvent());
            EventBus.getDefault().post(new RefreshUrlEvent(0));
            EventBus.getDefault().post(new CouponRefreshEvent(true));
            EventBus.getDefault().post(new RefreshOrderEvent(userLogin.getLogin().getYungaoVipLevel()));

            SharedPreferencesManager.saveStringByKey(OneClickLoginActivity.this,
                    "im_yunxin_account", userLogin.getLogin() != null
                            ? userLogin.getLogin().getIm_account() : "");
            SharedPreferencesManager.saveStringByKey(OneClickLoginActivity.this,
                    "im_yunxin_pwd", userLogin.getLogin() != null
                            ? userLogin.getLogin().getIm_pwd() : "");
            // Reads back the IM account and password saved just above, so these two writes must
            // stay before this call.
            IMYunXinLoginManager.getIntence().imLogin(OneClickLoginActivity.this);

            runOnUiThread(() -> {
                dismissProgressDialog();
                ToastUtil.show("登录成功");
                EventBus.getDefault().post(new OneClickLoginSuccessEvent());
                // RESULT_OK lets the launching screen distinguish this path from the close and
                // other-login buttons, which finish without a result.
                setResult(RESULT_OK);
                finish();
            });

        } catch (Exception e) {
            runOnUiThread(() -> {
                dismissProgressDialog();
                ToastUtil.show("处理登录信息时出错");
                GLog.e("OneClickLogin", "Error handling login success", e);
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // Denial only adds a toast; both branches still call checkEnv when the SDK is available.
        // An empty grantResults array counts as all granted because the loop never runs.
        if (requestCode == REQUEST_PERMISSION) {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            
            if (allPermissionsGranted) {
                if (numberAuthManager.isSDKAvailable()) {
                    checkEnv();
                }
            } else {
                Toast.makeText(this, "部分权限未授予，可能影响一键登录功能", Toast.LENGTH_SHORT).show();
                if (numberAuthManager.isSDKAvailable()) {
                    checkEnv();
                }
            }
        }
    }

    /**
     * Both dialog helpers post to the UI thread, so they can be called from SDK or background
     * callbacks.
     */
    private void showProgressDialog() {
        runOnUiThread(() -> {
            DialogManager.showLoadingDialogWithMessage("正在获取本机号码...");
        });
    }

    private void dismissProgressDialog() {
        runOnUiThread(() -> {
            DialogManager.dismissLoadingDialog();
        });
    }

    /**
     * Also runs right after onCreate, so on first start checkEnv can be called twice when the SDK
     * is available. It runs regardless of network state, so a screen disabled for no network can
     * become enabled here if the environment check and pre-fetch succeed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (numberAuthManager != null && numberAuthManager.isSDKAvailable()) {
            updateCarrierInfo();
            checkEnv();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open and asks the SDK to close its authorization page,
        // so neither is left behind after this activity is destroyed.
        dismissProgressDialog();
        if (numberAuthManager != null) {
            numberAuthManager.quitLoginPage();
        }
    }
}
