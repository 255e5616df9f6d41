/*
 * Runs a screen where the user applies for recommendation by writing a self-introduction. On
 * creation it asks the server for the current application status and reshapes the form from the
 * reply: either an editable introduction with a submit button, or a greyed, disabled button while
 * a review is pending. The two action codes passed to run pick the request in doDataConnection and
 * the branch in doProcessData, which reads the AckBean at obj[1]. After a successful submit, a
 * dialog that cannot be dismissed sets RESULT_OK and closes the screen.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * @Description:申请大V
 */


public class RequestRecommendActivity extends BaseActivity implements View.OnClickListener{
    ImageView back;
    TextView centerText;
    XEditText etSelfIntroduction;
    TextView tvStatusHint;
    TextView tvSubmitIntro;

    /**
     * Action codes that pick the same case in doDataConnection and doProcessData; they only need
     * to differ from each other.
     */
    private final int TOPIC_RECOMMEND_STATUS = 2;
    private final int TOPIC_RECOMMEND_REQ = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_recommend);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        etSelfIntroduction = (XEditText) findViewById(R.id.et_self_introduction);
        tvStatusHint = (TextView) findViewById(R.id.tv_status_hint);
        tvSubmitIntro = (TextView) findViewById(R.id.tv_submit_intro);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.request_recommend));

        tvSubmitIntro.setOnClickListener(this);
        // Status is fetched first, so until the reply arrives every view keeps the state set by
        // the layout file.
        run(TOPIC_RECOMMEND_STATUS);
    }

    @Override
    public Object doDataConnection(int action, Object... obj) throws Exception {
        // Stays null for an unknown action, which doProcessData then ignores.
        AckBean ackBean = null;
        switch (action){
            case TOPIC_RECOMMEND_REQ:
                // The introduction is read untrimmed, exactly as it stands in the field when the
                // request runs.
                ackBean = ShowUtil.getTFInstance().client().topicRecommendReq(ShowUtil.getHeadBean(this,null),etSelfIntroduction.getText().toString());
                break;
            case TOPIC_RECOMMEND_STATUS:
                ackBean = ShowUtil.getTFInstance().client().topicRecommendStatus(ShowUtil.getHeadBean(this,null));
                break;
        }
        return ackBean;
    }

    @Override
    public void doProcessData(int action, Object... obj) {
        super.doProcessData(action, obj);
        AckBean ackBean = null;
        switch (action) {
            case TOPIC_RECOMMEND_REQ:
                try {
                    // A missing or non-AckBean element throws here and is caught, leaving ackBean
                    // null so this branch does nothing.
                    ackBean = (AckBean) obj[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ackBean != null) {
                    // Only a non-null error with a nonzero code counts as failure; a null error or
                    // code 0 falls through to the success dialog.
                    if (ackBean.getErr() !=null && ackBean.getErr().getCode()!=0) {
                        ShowUtil.handleError(this, this, mConnectionTask, ackBean.getErr());
                        return ;
                    }
                    // isCancelable returns false, so the user must confirm, and onSure hands
                    // RESULT_OK back to the caller before finishing.
                    DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public boolean isCancelable() {
                            return false;
                        }
                    }, R.string.request_recommend_hint, R.string.hao_de, R.string.text_cancel, R.string.submit_success);
                }
                break;
            case TOPIC_RECOMMEND_STATUS:
                try {
                    ackBean = (AckBean) obj[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ackBean != null) {
                    if (ackBean.getErr() !=null && ackBean.getErr().getCode()!=0) {
                        ShowUtil.handleError(this, this, mConnectionTask, ackBean.getErr());
                        return ;
                    }
                    // A reply without a success payload leaves the form exactly as it was.
                    if(ackBean.getSuccess() != null){
                        /**
                         *-1 未申请过，显示申请认证页面 可提交, 0申请认证审核中 不可提交 1申请认证通过：完善信息页面 可提交, 2申请认证未通过：完善信息页面 可提交
                         */
                        if(ackBean.getSuccess().getStatus() == -1){
                            etSelfIntroduction.setVisibility(View.VISIBLE);
                            tvStatusHint.setVisibility(View.GONE);
                            tvSubmitIntro.setVisibility(View.VISIBLE);

                            // Focus is requested first because showSoftInput acts on the view it
                            // is given.
                            etSelfIntroduction.requestFocus();
                            showSoftKeyboard(etSelfIntroduction);
                        }else if(ackBean.getSuccess().getStatus()==0){
                            // Status 0 (review pending) hides the field and greys out and disables
                            // the button, so onClick can never send a second request.
                            etSelfIntroduction.setVisibility(View.GONE);
                            tvStatusHint.setVisibility(View.VISIBLE);
                            tvStatusHint.setText(getString(R.string.is_verifying));
                            tvSubmitIntro.setVisibility(View.VISIBLE);
                            tvSubmitIntro.setText(getString(R.string.is_verifying1));
                            tvSubmitIntro.setBackgroundResource(R.drawable.bg_gray_roundangle_c8c8c8);
                            tvSubmitIntro.setEnabled(false);
                        }else if(ackBean.getSuccess().getStatus()==1){
                            etSelfIntroduction.setVisibility(View.VISIBLE);
                            tvStatusHint.setVisibility(View.GONE);
                            tvSubmitIntro.setVisibility(View.VISIBLE);

                            etSelfIntroduction.requestFocus();
                            showSoftKeyboard(etSelfIntroduction);
                        }else if(ackBean.getSuccess().getStatus()==2){
                            etSelfIntroduction.setVisibility(View.VISIBLE);
                            tvStatusHint.setVisibility(View.GONE);
                            tvSubmitIntro.setVisibility(View.VISIBLE);

                            etSelfIntroduction.requestFocus();
                            showSoftKeyboard(etSelfIntroduction);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        // After the base handling, the error message is shown as a toast.
        ToastUtil.show(this, msg);
    }

    //显示输入键盘
    private void showSoftKeyboard(final EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra show options.
        imm.showSoftInput(editText, 0);
    }

    //隐藏输入键盘
    private void hideSoftKeyboard() {
        // Hides the keyboard for whichever view currently holds focus.
        KeyboardUtil.hideKeyboard(RequestRecommendActivity.this.getCurrentFocus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit_intro:
                // An empty introduction is refused with a toast, and no request is sent.
                if(StringUtils.isEmpty(etSelfIntroduction.getText().toString())){
                    ToastUtil.show(this,getString(R.string.please_input_content));
                }else{
                    // The request is started before the keyboard is hidden.
                    run(TOPIC_RECOMMEND_REQ);
                    hideSoftKeyboard();
                }

                break;

        }
    }
}
