/*
 * Lets a signed-in user change their password by entering the old and the new one. Text watchers
 * keep the OK button enabled only while both fields pass StringUtils.isPsw. A click checks the
 * fields again, shows the spinner and calls run(PASSWORD_MODIFY), whose doDataConnection sends the
 * session id and both texts to UserService.updatePassword. doProcessData reports the Boolean
 * result and on success stores the new password's MD5 and closes with RESULT_OK, while
 * doProcessError hides the progress views and shows the message. MyHandler clears field errors on
 * message 999.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 修改密码
 *
 */
public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {
    @SuppressWarnings("unused")
    private TextView title;
    @SuppressWarnings("unused")
    private ImageView back;
    private Button bt_ok;
    private EditText et_oldpassword, et_newpassword;
    /**
     * Passed to AndroidUtils.errorHint when a field fails validation; its message 999 clears both
     * errors.
     */
    private Handler handler;
    private ProgressBar running;
    private Button refresh;
    /**
     * Code passed to run() and matched in doDataConnection and doProcessData.
     */
    private static final int PASSWORD_MODIFY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_password);
        // Created before any click can pass it to errorHint.
        handler = new MyHandler(this);
        title = (TextView) findViewById(R.id.center_text);
        title.setText(getResources().getString(R.string.text_edit_password));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        et_oldpassword = (EditText) findViewById(R.id.et_oldpassword);
        et_newpassword = (EditText) findViewById(R.id.et_newpassword);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        bt_ok.setOnClickListener(this);
        refresh.setOnClickListener(this);
        // Each watcher checks its own new text together with the other field's current text, so
        // the button is enabled only when both are valid, and editing either field into an invalid
        // state disables it again.
        et_oldpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isPsw(et_newpassword.getText().toString()) &&
                        StringUtils.isPsw(s.toString())) {
                    bt_ok.setEnabled(true);
                } else {
                    bt_ok.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same check as the old-password watcher, with the two fields' roles swapped.
        et_newpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isPsw(et_oldpassword.getText().toString()) &&
                        StringUtils.isPsw(s.toString())) {
                    bt_ok.setEnabled(true);
                } else {
                    bt_ok.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object object = null;
        switch (what) {
            case PASSWORD_MODIFY:
                // Reads both fields when the request runs, together with the session id of the
                // logged-in user.
                object = UserService.updatePassword(UserManager.getSessionId(this), et_oldpassword.getText().toString(),
                        et_newpassword.getText().toString());
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        // The spinner is hidden before the result is read, whatever the code.
        running.setVisibility(View.GONE);
        switch (what) {
            case PASSWORD_MODIFY:
                // The result arrives as param[1] and is unboxed to a boolean.
                boolean bl = (Boolean) param[1];
                if (bl) {
                    ToastUtil.show(this, getResources().getString(R.string.text_edit_password_success));
                    // Stores an MD5 digest of the trimmed new password through
                    // UserManager.savePwd, then returns RESULT_OK to the caller before closing.
                    UserManager.savePwd(this, Md5Util.makeMd5Sum(et_newpassword.getText().toString().trim().getBytes()));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.text_edit_password_fail));
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        // Hides both the spinner and the refresh button, then shows the error message as a toast.
        super.doProcessError(what, msg);
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        ToastUtil.show(this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_ok:
                String old_password = et_oldpassword.getText().toString();
                String new_password = et_newpassword.getText().toString();
                // Checks run in field order and stop at the first failure, so only one field shows
                // an error: old empty, old format, new empty, new format. The request is sent only
                // when all of them pass.
                if (StringUtils.isEmpty(old_password)) {
                    AndroidUtils.errorHint(handler, et_oldpassword, getResources().getString(R.string.text_input_old_password_hint));
                } else if (!StringUtils.isPsw(old_password)) {
                    AndroidUtils.errorHint(handler, et_oldpassword, getResources().getString(R.string.text_old_password_error));
                } else if (StringUtils.isEmpty(new_password)) {
                    AndroidUtils.errorHint(handler, et_newpassword, getResources().getString(R.string.text_set_new_password_tint));
                } else if (!StringUtils.isPsw(new_password)) {
                    AndroidUtils.errorHint(handler, et_newpassword, getResources().getString(R.string.text_set_new_password_error));
                } else {
                    running.setVisibility(View.VISIBLE);
                    run(PASSWORD_MODIFY);
                }
                break;
        }
    }

    /**
     * Static, holding the activity through a weak reference so queued messages do not keep it
     * alive; if the activity is already gone, the message is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<EditPasswordActivity> mActivity;

        MyHandler(EditPasswordActivity activity) {
            // Bound to the main looper, so setError always runs on the UI thread.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EditPasswordActivity acty = mActivity.get();
            switch (msg.what) {
                case 999:
                    if (acty != null) {
                        acty.et_newpassword.setError(null);
                        acty.et_oldpassword.setError(null);
                    }
                    break;
            }
        }
    }
}
