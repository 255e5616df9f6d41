/*
 * Registration screen that takes a phone number and, once the terms box is checked, starts phone
 * registration, short-message login or WeChat authorization. Pressing next runs IS_PHONE_REGISTER
 * through doDataConnection and doProcessData. afterProcess then either shows an already-registered
 * toast or runs PUBLIC_VALIDATE_CODE, and a successful code request opens the code-entry screen.
 * For WeChat, the activity sends an auth request and, on a later onResume with a nonempty auth
 * code on app, fetches the WechatInfo and returns it to the caller. The area index, shared by
 * initData, onSelectNum and the request steps, picks the country prefix and the input length
 * limit.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.DialogShowEvent;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.domain.user.WechatInfo;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Objects;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener {
    /** 城市区号列表页面 */
    private static final int AREA_LIST = 0x1;
    /** 查询手机号是否已注册 */
    private static final int IS_PHONE_REGISTER = 0x2;
    /** 注册时获取验证码 */
    private static final int PUBLIC_VALIDATE_CODE = 0x3;
    /** 获取微信登陆后的用户信息 */
    private static final int WECHAT_USER_INFO = 0x4;

    //从快速登录页面返回的code
    private static final int RESULT_PHONE_LOGIN = 0x5;

    //从注册验证码页面返回的code
    private static final int RESULT_PHONE_REGIST = 0x6;
    /** 返回按钮 */
    ImageView back;
    /**
     * Hidden in initView and not used elsewhere here.
     */
    View view;
    /** 城市区号选择按钮 */
    TextView tvChooseCountry;
    /** 手机号输入框 */
    XEditText etPhoneNum;
    /** 手机号下划线 */
    View vPhoneNumBottomLine;
    /** 下一步按钮 */
    TextView tvRegisterNext;
    /** 微信登录按钮 */
    LinearLayout llLoginWechat;
    /** 短信登录按钮 */
    LinearLayout llLoginShortMsg;
    /**
     * Opens the terms page; unlike the other actions it does not require the terms checkbox.
     */
    TextView tvTermsOfUse;
    /** 选择协议的option */
    CheckBox select_aggree_terms;

    /** 区号位置 */
    private int area = 0;

    /** 手机号存在信息 */
    private PhoneExist exist;
    /** 手机号 */
    private String strPhone;
    /** 微信用户信息 */
    private WechatInfo wInfo;

    /**
     * Binds views, attaches this as click listener to each control found, registers on EventBus,
     * then runs initView, initData and initEvents in that order; the init methods dereference the
     * views without null checks, so the layout must contain them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        this.back= (ImageView) findViewById(R.id.back);
        this.view=findViewById(R.id.view);
        this.tvChooseCountry= (TextView) findViewById(R.id.tv_choose_country);
        this.vPhoneNumBottomLine=findViewById(R.id.v_phone_num_bottom_line);
        this.tvRegisterNext= (TextView) findViewById(R.id.tv_register_next);
        this.llLoginWechat= (LinearLayout) findViewById(R.id.ll_login_wechat);
        this.llLoginShortMsg= (LinearLayout) findViewById(R.id.ll_login_short_msg);
        this.tvTermsOfUse= (TextView) findViewById(R.id.tv_terms_of_use);
        this.select_aggree_terms= (CheckBox) findViewById(R.id.select_aggree_terms);
        this.etPhoneNum= (XEditText) findViewById(R.id.et_phone_num);
        if(back != null){
            back.setOnClickListener(this);
        }
        if(llLoginShortMsg != null){
            llLoginShortMsg.setOnClickListener(this);
        }
        if(llLoginWechat != null){
            llLoginWechat.setOnClickListener(this);
        }
        if(tvChooseCountry != null){
            tvChooseCountry.setOnClickListener(this);
        }
        if(tvRegisterNext != null){
            tvRegisterNext.setOnClickListener(this);
        }
        if(tvTermsOfUse != null){
            tvTermsOfUse.setOnClickListener(this);
        }
        if(back != null){
            back.setOnClickListener(this);
        }
        if(tvChooseCountry != null){
            tvChooseCountry.setOnClickListener(this);
        }
        if(tvRegisterNext != null){
            tvRegisterNext.setOnClickListener(this);
        }
        if(llLoginWechat != null){
            llLoginWechat.setOnClickListener(this);
        }
        if(llLoginShortMsg != null){
            llLoginShortMsg.setOnClickListener(this);
        }
        if(tvTermsOfUse != null){
            tvTermsOfUse.setOnClickListener(this);
        }
        // Registered here and unregistered in onDestroy so onEventMainThread can receive
        // DialogShowEvent while the screen exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvents();
    }

    /**
     * Next starts disabled; a prefilled phone in initData or the text watcher in initEvents can
     * enable it.
     */
    private void initView(){
        back.setVisibility(View.VISIBLE);
        tvRegisterNext.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    /**
     * Reads an optional mobile and area from the launching intent; area defaults to 0.
     */
    private void initData(){
        Intent intent = getIntent();
        if(intent != null){
            String phone = intent.getStringExtra("mobile");
            this.area = intent.getIntExtra("area",0);
            // Areas 1 and 2 cap input at 8 characters and area 3 at 9, so with area 3 a tenth
            // typed digit is dropped; area 0 keeps whatever limit the field already has, whereas
            // onSelectNum sets 11 for it.
            if(area == 1){
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            }else if(area == 2){
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            }else if(area == 3){
                InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                etPhoneNum.setFilters(filters);
            }
            // A prefilled number enables next at once; the number is only validated when next is
            // clicked.
            if(phone != null){
                etPhoneNum.setText(phone);
                tvRegisterNext.setEnabled(true);
            }
        }
        tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
    }

    private void initEvents(){
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the field and the next button to AccountUtils.isEmptyEditText on every
                // edit, keeping the button state tied to the input.
                AccountUtils.isEmptyEditText(true,etPhoneNum,tvRegisterNext);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Links the field's focus changes to its underline view.
        AccountUtils.setFocusChangedListener(etPhoneNum,vPhoneNumBottomLine);
    }

    /**
     * Next, WeChat and short-message login each return early with a toast while the terms checkbox
     * is unchecked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                //返回按钮
                AccountUtils.hideKeyboard(etPhoneNum);
                // RESULT_CANCELED tells the caller nothing was completed; onBackPressed does the
                // same.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_choose_country:
                //选择区号
                AccountUtils.hideKeyboard(etPhoneNum);
                // This activity is passed as the OnSelectNumListener, so the chosen area comes
                // back through onSelectNum.
                AccountUtils.showAreaList(RegisterActivity.this, this, area);
                break;
            case R.id.tv_register_next:
                //下一步
                if(!select_aggree_terms.isChecked()){
                    ToastUtil.show("请先同意隐私条款和隐私政策");
                    return;
                }
                // The registration check runs only when validatePhoneNum accepts the number for
                // the current area.
                if (AccountUtils.validatePhoneNum(this,AccountUtils.getArea(area),etPhoneNum)) {
                    run(IS_PHONE_REGISTER);
                }
                break;
            case R.id.ll_login_wechat:
                //微信登录
                if(!select_aggree_terms.isChecked()){
                    ToastUtil.show("请先同意隐私条款和隐私政策");
                    return;
                }
                // The auth request is sent only if WeChat is installed; the loading dialog and the
                // wx_login flag on app are set first, and onResume later looks for an auth code on
                // app.
                final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                if (api.isWXAppInstalled()) {
                    showLoadingDialog();
                    app.setWx_login(true);
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }else{
                    ToastUtil.show(getString(R.string.no_install_wechat));
                }
                break;
            case R.id.ll_login_short_msg:
                //短信登录
                if(!select_aggree_terms.isChecked()){
                    ToastUtil.show("请先同意隐私条款和隐私政策");
                    return;
                }
                Intent intent = new Intent(RegisterActivity.this,PhoneLoginActivity.class);
                // The result of this screen is handled in onActivityResult under
                // RESULT_PHONE_LOGIN.
                startActivityForResult(intent,RESULT_PHONE_LOGIN);
                break;
            case R.id.tv_terms_of_use:
                //查看使用协议
                Intent i = new Intent(RegisterActivity.this,WebActivity.class);
                i.putExtra("from","register");
                startActivity(i);
                break;
        }
    }

    /**
     * Runs the request for the given id and returns its result; ids not listed return null.
     */
    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        Object obj = null;
        switch (id) {
            case IS_PHONE_REGISTER:
                // strPhone is stored as typed; it is trimmed only for the existence check, while
                // PUBLIC_VALIDATE_CODE and the code-entry intent use the stored value.
                strPhone = Objects.requireNonNull(etPhoneNum.getText()).toString();
                obj = UserService.phoneNumExisted(AccountUtils.getFullPhone(area, strPhone.trim()),AndroidUtils.getImeiId(this));
                break;
            case PUBLIC_VALIDATE_CODE:
                obj = UserService.getValidateCode(AccountUtils.getArea(area)+strPhone,0);
                break;
            case WECHAT_USER_INFO:
                // The auth code is read and then cleared, so the nonempty check in onResume does
                // not start WECHAT_USER_INFO again for the same code.
                obj = UserService.getWechatInfo(app.getAuth_code());
                app.setAuth_code("");
                break;
            default:
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        switch (id) {
            case IS_PHONE_REGISTER:
                exist = (PhoneExist) params[1];
                break;
            case PUBLIC_VALIDATE_CODE:
                ValidateResponseBean bean = (ValidateResponseBean) params[1];
                // Only a successful code request sets RESULT_OK and opens the code-entry screen
                // with phone_num and area; a failure does nothing here.
                if (bean.is_success()) {
                    setResult(Activity.RESULT_OK);
                    Intent intent = new Intent(RegisterActivity.this, RegisterValidateCodeActivity.class);
                    intent.putExtra("phone_num", strPhone);
                    intent.putExtra("area",area);
                    startActivityForResult(intent,RESULT_PHONE_REGIST);
                }

                break;
            case WECHAT_USER_INFO:
                wInfo = (WechatInfo) params[1];
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int id, Object... params) {
        switch (id){
            case WECHAT_USER_INFO:
                DialogManager.dismissLoadingDialog();
                if(wInfo != null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wInfo",wInfo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            case IS_PHONE_REGISTER:
                // With no existence result nothing more happens; a true flag means the number is
                // taken, and otherwise the verification code is requested next.
                if (exist == null) {
                    return;
                }
                if (exist.isFlag()) {
                    ToastUtil.show(getString(R.string.text_phone_have_registered));
                } else {
                    run(PUBLIC_VALIDATE_CODE);
                }
                break;
        }
    }

    /**
     * Keeps the base error handling, then shows the error text as a toast.
     */
    @Override
    public void doProcessError(int id, String error) {
        super.doProcessError(id, error);
        ToastUtil.show(error);
    }

    /**
     * Any DialogShowEvent closes the loading dialog shown by the WeChat action.
     */
    public void onEventMainThread(DialogShowEvent dialogShowEvent){
        dismissLoadingDialog();
    }

    /**
     * Only index 1 is handled and ids[0] becomes the area.
     */
    @Override
    public void onSelectNum(int index, int[] ids) {
        if (index == 1) {
            area = ids[0];
            tvChooseCountry.setText(AccountUtils.getAreaPlus(area));
            // setFilters replaces the whole filter array, so switching from area 3 to area 0 swaps
            // the 9-character cap for an 11-character one; areas 1 and 2 get 8.
            if(area == 0){
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                etPhoneNum.setFilters(filters);
            }else if(area == 1){
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            }else if(area == 2){
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                etPhoneNum.setFilters(filters);
            }else if(area == 3){
                InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                etPhoneNum.setFilters(filters);
            }
            // Rechecks the next button because the allowed length has changed.
            AccountUtils.isEmptyEditText(true, etPhoneNum, tvRegisterNext);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * When an auth code is waiting on app, shows the binding message and fetches the WeChat user
     * info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(app.getAuth_code())) {
            DialogManager.showLoadingDialogWithMessage(getResources().getString(R.string.text_bond_to_wx));
            run(WECHAT_USER_INFO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Either child screen returning RESULT_OK forwards its data and closes this screen; any other
     * result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RESULT_PHONE_LOGIN || requestCode == RESULT_PHONE_REGIST){
            if(resultCode == Activity.RESULT_OK){
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }
}
