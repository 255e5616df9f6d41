/*
 * Lets the user edit a store's introduction text and save it. The screen is launched with the
 * current text, which fills the input box. Both the bottom release button and the title-bar
 * confirm button are enabled only while the input is non-empty. Either button starts the base
 * class's run flow with RUN_EDIT. doDataConnection then sends the text through
 * ShopService.editStore, and doProcessData checks the BaseResponse. On success the new text is
 * broadcast as a UserEditInputEvent and the screen closes.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserEditInputEvent;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.service.ShopService;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 店铺介绍
 */
public class UserIntroduceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key, written by startIntentActivity and read back in getIntentData.
     */
    private static final String INTRODUCE_MSG = "introduceMsg";
    private EditText mEditInput;
    protected TextView mTitle;
    private ImageView mIvBack;
    private TextView mTvRigth;
    private TextView mTvRelease;
    /**
     * Task code that ties the run call in onClick to the matching branches in doDataConnection and
     * doProcessData.
     */
    private static final int RUN_EDIT = 0x77;

    /**
     * Started for result with request code 0x1e, but the shown code never calls setResult. The
     * saved text travels back through EventBus instead.
     */
    public static void startIntentActivity(Activity activity, String introduceMsg) {
        Intent intentIc = new Intent(activity, UserIntroduceActivity.class);
        intentIc.putExtra(INTRODUCE_MSG, introduceMsg);
        activity.startActivityForResult(intentIc, 0x1e);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_introduce_activity);
        // Paired with the unregister in onDestroy so the bus does not keep a reference to a
        // finished activity.
        EventBus.getDefault().register(this);
        // initView must run first because getIntentData and initListener use the views it looks
        // up. initListener runs after getIntentData, so the prefilled setText does not trigger the
        // watcher.
        initView();
        getIntentData();
        initListener();
    }

    /**
     * 获取到圈子信息
     */
    private void getIntentData() {

        // With no extras at all this falls back to an empty string. A missing key inside existing
        // extras gives null, which TextUtils.isEmpty also treats as empty.
        String introduceMsg = getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : "";

        mEditInput.setText(introduceMsg);
        if (!TextUtils.isEmpty(introduceMsg)){
            // Puts the cursor after the prefilled text, so for a 12-character introduction it sits
            // at index 12.
            mEditInput.setSelection(introduceMsg.length());
        }
        // Sets the initial button state by hand with the same empty-or-not rule as
        // afterTextChanged, because the watcher is not attached yet.
        mTvRelease.setEnabled(!TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : ""));
        mTvRelease.setBackgroundResource(TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : "") ? R.color.color_dbdbdb  : R.color.color_249df3);
        mTvRigth.setEnabled(!TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : ""));
        mTvRigth.setTextColor(TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : "") ? ContextCompat.getColor(this, R.color.color_dbdbdb) : ContextCompat.getColor(this, R.color.color_249df3));
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.center_text);
        mTvRigth = (TextView) findViewById(R.id.titlebar_right_btn);
        mEditInput = (EditText) findViewById(R.id.et_circle_introduce);
        mTvRelease = (TextView) findViewById(R.id.tv_circle_release);

        mTitle.setText("店铺介绍");
        mTvRigth.setText(R.string.confirm);
        mTvRigth.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        mTvRigth.setOnClickListener(this);
        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so clearing the box disables and greys out both submit
                // buttons at once.
                mTvRelease.setEnabled(!TextUtils.isEmpty(editable));
                mTvRelease.setBackgroundResource(TextUtils.isEmpty(editable) ? R.color.color_dbdbdb  : R.color.color_249df3);
                mTvRigth.setEnabled(!TextUtils.isEmpty(editable));
                mTvRigth.setTextColor(TextUtils.isEmpty(editable) ? ContextCompat.getColor(context, R.color.color_dbdbdb) : ContextCompat.getColor(context, R.color.color_249df3));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Both buttons share one submit path.
            case R.id.tv_circle_release:
            case R.id.titlebar_right_btn:
                // Any view attached to this window can supply the token used to hide the keyboard.
                hideSoft(mTvRigth);
                run(RUN_EDIT);
                break;
        }
    }

    /**
     *
     * 关闭软键盘
     *
     */
    public void hideSoft(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        if (what == RUN_EDIT) {
            // Sends the text as it is when the task runs, not a copy taken at click time.
            return ShopService.editStore(mEditInput.getText().toString());
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        if (what == RUN_EDIT) {
            // The response is read from the second parameter.
            BaseResponse response = (BaseResponse) param[1];
            if (response.isSuccess()){
                // Posts the text that was just saved so subscribers can update their display
                // before this screen closes.
                EventBus.getDefault().post(new UserEditInputEvent(mEditInput.getText().toString()));
                finish();
            }else {
                // The activity stays open on failure, so the user's text is kept for another try.
                ToastUtil.show("编辑失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
