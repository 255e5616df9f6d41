/*
 * Lets the member edit two invite settings: whether others may invite them, and a remark. onCreate
 * starts GET_INVITE to fill the checkbox and text field from the member's current details, and the
 * save button starts SET_INVITE with the edited values. After a successful save, an
 * InvitePassageWayEvent carrying the same values is posted on the default EventBus and the screen
 * closes, so subscribers can update without reloading. Both requests share one loading dialog,
 * closed in afterProcess or doProcessError.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.invite.UserVipDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.InvitePassageWayEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 邀约通道: 会员设置是否接受别人邀约和邀约留言，保存后个人主页随之更新。
 */
public class InvitePassagewayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for run; doDataConnection and doProcessData switch on them, and any other code
     * returns null.
     */
    private static final int GET_INVITE = 1;
    private static final int SET_INVITE = 2;

    private CheckBox cbOpenInvite;
    private EditText etInviteRemark;

    public static void startIntentActivity(Context context) {
        context.startActivity(new Intent(context, InvitePassagewayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_passageway);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("邀约通道");
        TextView save = (TextView) findViewById(R.id.titlebar_right_btn);
        save.setVisibility(View.VISIBLE);
        save.setText(R.string.create_circle_save);
        save.setOnClickListener(this);
        cbOpenInvite = (CheckBox) findViewById(R.id.cb_open_invite);
        etInviteRemark = (EditText) findViewById(R.id.et_invite_remark);
        showLoadingDialog();
        run(GET_INVITE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                showLoadingDialog();
                run(SET_INVITE);
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        BallInviteService.Iface client = ShowUtil.getTFBallInviteInstance().client();
        switch (type) {
            case GET_INVITE:
                return client.getUserVipDetail(ShowUtil.getHeadBean(context, null), UserManager.getMemberId(context));
            case SET_INVITE:
                // The remark is trimmed before sending, so whitespace-only text is sent as an
                // empty string.
                return client.setInviteSetting(ShowUtil.getHeadBean(context, null), cbOpenInvite.isChecked(),
                        etInviteRemark.getText().toString().trim());
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int type, Object... params) {
        switch (type) {
            case GET_INVITE:
                // The response is read from params[1]. If it or its user is null, the fields keep
                // their layout defaults; no error code is checked for this request.
                UserVipDetailBean detail = (UserVipDetailBean) params[1];
                if (detail != null && detail.getUser() != null) {
                    cbOpenInvite.setChecked(detail.getUser().isOpenInvite());
                    etInviteRemark.setText(detail.getUser().getInviteRemark());
                }
                break;
            case SET_INVITE:
                AckBean ack = (AckBean) params[1];
                if (ack == null) {
                    return;
                }
                // An error code other than 0 is shown through ShowUtil.handleError, and the screen
                // stays open so the user can retry.
                if (ack.getErr() != null && ack.getErr().getCode() != 0) {
                    ShowUtil.handleError(context, ack.getErr());
                    return;
                }
                // The posted values are read from the views at this point with the same trim as
                // the request, so subscribers get the saved state.
                EventBus.getDefault().post(new InvitePassageWayEvent(cbOpenInvite.isChecked(),
                        etInviteRemark.getText().toString().trim()));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int type, Object... params) {
        super.afterProcess(type, params);
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        dismissLoadingDialog();
        // Connection failures close the dialog and toast the message; the screen stays open.
        ToastUtil.show(error);
    }
}
