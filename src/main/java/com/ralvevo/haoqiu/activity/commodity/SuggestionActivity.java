package com.ralvevo.haoqiu.activity.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 意见反馈：填写内容和联系电话后提交。"show_hint"为false时不显示顶部的提示语。
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    private static final int FEEDBACK = 1;

    private EditText et_suggestion_content;
    private EditText et_suggestion_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        TextView tv_suggestion_hint = (TextView) findViewById(R.id.tv_suggestion_hint);
        et_suggestion_content = (EditText) findViewById(R.id.et_suggestion_content);
        et_suggestion_phone = (EditText) findViewById(R.id.et_suggestion_phone);
        TextView tv_suggestion_submit = (TextView) findViewById(R.id.tv_suggestion_submit);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        center_text.setText("意见反馈");
        tv_suggestion_hint.setVisibility(getIntent().getBooleanExtra("show_hint", true) ? View.VISIBLE : View.GONE);
        tv_suggestion_submit.setOnClickListener(this);
        String phone = UserManager.getPhoneNum(this);
        if (!TextUtils.isEmpty(phone)) {
            et_suggestion_phone.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_suggestion_submit) {
            if (TextUtils.isEmpty(et_suggestion_content.getText().toString().trim())) {
                ToastUtil.show("请填写反馈内容");
                return;
            }
            showLoadingDialog();
            run(FEEDBACK);
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        if (type == FEEDBACK) {
            return SystemService.feedBack(et_suggestion_phone.getText().toString().trim(),
                    et_suggestion_content.getText().toString().trim());
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        if (type == FEEDBACK) {
            if (Boolean.TRUE.equals(values[1])) {
                ToastUtil.show("提交成功，感谢您的反馈");
                finish();
            } else {
                ToastUtil.show("提交失败，请稍后再试");
            }
        }
    }

    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        dismissLoadingDialog();
    }
}
