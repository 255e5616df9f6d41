/*
 * Lets the user edit a remark name and returns it under "name_remark" with RESULT_OK. The field
 * starts from the "remark_name" extra, or from the UserBase display name when that is empty.
 * Clearing the field while a remark exists brings back the display name once. The title-bar right
 * button returns the text; back goes through onBackPressed and returns no data.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.UserBase;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;

/**
 * 捐赠备注信息
 */
public class RemarkActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    private TextView tTitle;
    private TextView right_btn;
    private EditText et_member_name;
    /**
     * Default used when no "userBase" extra is given, so getDisplay_name is still called on a real
     * object.
     */
    private UserBase ub = new UserBase();
    private String remark_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
        tTitle = (TextView) findViewById(R.id.center_text);
        et_member_name = (EditText) findViewById(R.id.et_member_name);
        back.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_donate_remark));
        right_btn.setText(getResources().getString(R.string.text_commplete));
        right_btn.setVisibility(View.VISIBLE);
        // getExtras() must not be null; "userBase" is optional, and "remark_name" is read from the
        // same bundle.
        if ((UserBase) getIntent().getExtras().getSerializable("userBase") != null)
            ub = (UserBase) getIntent().getExtras().getSerializable("userBase");

        remark_name = getIntent().getExtras().getString("remark_name");
        if (StringUtils.isEmpty(remark_name)) {
            et_member_name.setText(ub.getDisplay_name());
        } else {
            et_member_name.setText(remark_name);
        }

        et_member_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with remark "Ann" and display name "Bob", clearing the field empties
                // remark_name and refills "Bob"; clearing it again leaves it empty, since
                // remark_name is now empty.
                if (StringUtils.isEmpty(s.toString())) {
                    if (!StringUtils.isEmpty(remark_name)) {
                        remark_name = "";
                        et_member_name.setText(ub.getDisplay_name());
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.back:
                // Goes through onBackPressed, which finishes without setting a result.
                onBackPressed();
                break;
            case R.id.titlebar_right_btn:
                setData();
                break;
            default:
                break;
        }
    }

    private void back() {
        // Unchanged text (still the display name) just closes; otherwise it asks whether to save.
        if (et_member_name.getText().toString().equals(ub.getDisplay_name())) {
            finish();
        } else {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

                @Override
                public void onSure() {
                    finish();
                }

                @Override
                public void onCancel() {
                    // The cancel choice saves and returns the current text.
                    setData();
                }
            }, R.string.text_save_edit_tint, R.string.text_save_nor, R.string.text_save);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes first; the keyboard is hidden afterwards.
        super.onBackPressed();
        KeyboardUtil.hideKeyboard(et_member_name);
    }

    private void setData() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // The field text is returned as typed, untrimmed and possibly empty.
        bundle.putString("name_remark", et_member_name.getText().toString());
        i.putExtras(bundle);
        setResult(RESULT_OK, i);

        finish();
        KeyboardUtil.hideKeyboard(et_member_name);

    }
}
