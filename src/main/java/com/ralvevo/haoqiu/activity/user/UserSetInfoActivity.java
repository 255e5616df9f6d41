/*
 * Asks for a nickname and links to the avatar editor. Done sends the nickname to
 * UserService.editUserInfo through run, doDataConnection, doProcessData and afterProcess. When a
 * non-null Login comes back, the name is saved locally and returned as "nick_name" with RESULT_OK.
 * The avatar is not sent from here: both image fields go as empty strings, and the picture shown
 * is reread from the "head_image" preference each time the page resumes.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 完善资料: 发言、约球等之前要先设置昵称和头像 (头像经 EditAvatarActivity, 与个人主页相同)。保存成功后以 RESULT_OK 返回。
 */
public class UserSetInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final int USER_EDIT_INFO = 1;

    private EditText etNickName;
    private ImageView ivHead;
    /**
     * Built in onClick and kept as a field, because doDataConnection sends it and afterProcess
     * reads the nickname back from it.
     */
    private UserInfoParam up;
    /**
     * Set from params[1]; non-null means the save succeeded.
     */
    private Login login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_info);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("完善资料");
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        // Filled with the stored nickname so the user can keep or edit it.
        etNickName.setText(UserManager.getNickName(this));
        findViewById(R.id.tv_complete).setOnClickListener(this);
        ivHead = (ImageView) findViewById(R.id.iv_header_image);
        ivHead.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a head_image stored while another screen was on top shows on
        // return; an empty value leaves the current image in place.
        String head = SharedPreferencesManager.getStringByKey(this, "head_image");
        if (!StringUtils.isEmpty(head)) {
            GlideImageUtil.Load(this, ivHead, head);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_header_image:
                // Passes the stored head image and true to EditAvatarActivity.startIntentActivity;
                // this page waits for no result from it.
                EditAvatarActivity.startIntentActivity(this, SharedPreferencesManager.getStringByKey(this, "head_image"), true);
                break;
            case R.id.tv_complete:
                String nickName = etNickName.getText().toString().trim();
                // The empty-nickname check comes before the login check, so a blank name never
                // opens the login page.
                if (StringUtils.isEmpty(nickName)) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                // Without a session the login page opens and the save stops; the user must tap
                // Done again after logging in.
                if (!UserManager.isLogin(this)) {
                    LoginActivity.startIntentActivity(this);
                    return;
                }
                up = new UserInfoParam();
                up.setSession_id(UserManager.getSessionId(this));
                up.setNick_name(nickName);
                // Only the nickname is marked as edited; the head and photo image data are sent as
                // empty strings.
                up.setEdit_nick_name(true);
                up.setHead_image_data("");
                up.setPhoto_image_data("");
                showLoadingDialog();
                run(USER_EDIT_INFO);
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        if (type == USER_EDIT_INFO) {
            return UserService.editUserInfo(up);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        if (type == USER_EDIT_INFO) {
            login = (Login) params[1];
        }
    }

    @Override
    public void afterProcess(int type, Object... params) {
        super.afterProcess(type, params);
        dismissLoadingDialog();
        // A null login keeps the page open with the dialog closed; request errors are shown by
        // doProcessError's toast.
        if (type == USER_EDIT_INFO && login != null) {
            // Both "display_name" and "nick_name" take the new name, the same two keys the login
            // page writes.
            SharedPreferencesManager.saveStringByKey(this, "display_name", up.getNick_name());
            SharedPreferencesManager.saveStringByKey(this, "nick_name", up.getNick_name());
            setResult(RESULT_OK, new Intent().putExtra("nick_name", up.getNick_name()));
            finish();
        }
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        dismissLoadingDialog();
        ToastUtil.show(error);
    }
}
