/*
 * Lets the user edit one block of text and hands it back to the calling screen as the "content"
 * extra of a RESULT_OK result. startIntentActivityForResult packs the title-bar options, length,
 * flag, hint, title and starting text into extras, and onCreate reads them back to set up the bar,
 * the field and a remaining-character counter. A TextWatcher keeps the counter and the clear icon
 * in step with each edit. onClick decides on confirm whether the text may be returned, with flag
 * serving as both the request code and the validation mode.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.quaroto.golfbaselibrary.utils.EditTextUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * <p/>
 * 功能描述: 多行文本输入框
 */

public class MaxLineActivity extends BaseActivity implements View.OnClickListener {

    private TextView tTitle;
    private Button title_left_btn;
    private TextView title_right_btn;
    private ImageView back;
    private EditText et_text;
    /**
     * Read from the "length" extra and used both to size the field and as the base of the counter;
     * if the extra is missing, Bundle.getInt gives 0.
     */
    private int max_length;
    /**
     * The same value the launcher used as the request code; it selects the confirm rule in
     * onClick.
     */
    private int flag;
    /**
     * Only set from a "required" extra, which startIntentActivityForResult does not put, so when
     * launched through it Bundle.getBoolean yields false.
     */
    private boolean required = false;
    private TextView tv_char_num;
    private ImageView iv_delete;
    private RelativeLayout rl_text;

    /**
     * franme must be an Activity, because the cast below throws ClassCastException otherwise. The
     * result returns to that Activity's onActivityResult with requestCode equal to flag. Parameter
     * hit is stored under the key "hint".
     */
    public static void startIntentActivityForResult(Context franme, boolean cancel, boolean back, boolean confirm, int length, int flag, String hit, String title, String content) {
        Intent intent = new Intent(franme, MaxLineActivity.class);
        intent.putExtra("cancel", cancel);
        intent.putExtra("back", back);
        intent.putExtra("confirm", confirm);
        intent.putExtra("length", length);
        intent.putExtra("flag", flag);
        intent.putExtra("hint", hit);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        ((Activity)franme).startActivityForResult(intent, flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_line);

        tTitle = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        title_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
        title_right_btn.setText(getResources().getString(R.string.text_confrim));
        title_right_btn.setOnClickListener(this);
        title_left_btn = (Button) findViewById(R.id.left_btn);
        title_left_btn.setText(getResources().getString(R.string.text_cancel));
        title_left_btn.setOnClickListener(this);

        et_text = (EditText) findViewById(R.id.et_text);
        tv_char_num = (TextView) findViewById(R.id.tv_char_num);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        rl_text = (RelativeLayout) findViewById(R.id.rl_text);
        rl_text.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        tTitle.setText(title);

        boolean leftBack = bundle.getBoolean("back");
        boolean leftCancel = bundle.getBoolean("cancel");
        boolean rightConfirm = bundle.getBoolean("confirm");
        required = bundle.getBoolean("required");

        // 左侧退出按钮
        if (leftBack) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }

        // 左侧取消按钮
        if (leftCancel) {
            title_left_btn.setVisibility(View.VISIBLE);
        } else {
            title_left_btn.setVisibility(View.GONE);
        }

        // 右侧完成按钮
        if (rightConfirm) {
            title_right_btn.setVisibility(View.VISIBLE);
        } else {
            title_right_btn.setVisibility(View.GONE);
        }

        // 提示信息
        String hint = bundle.getString("hint");
        et_text.setHint(hint);

        max_length = bundle.getInt("length");
        flag = bundle.getInt("flag", 0);
        EditTextUtil.setEditTextMaxLength(et_text, max_length);

        String content = bundle.getString("content");
        // The content is set before the watcher is attached, so the watcher does not fire for it;
        // the next steps set the counter and the clear icon by hand for this starting text.
        et_text.setText(content);

        // The counter shows characters left: with a length of 200 and starting content of 5
        // characters it reads 195.
        tv_char_num.setText(String.valueOf(max_length - et_text.getText().toString().length()));

        if (et_text.length() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        // Only onTextChanged does work. It gets the full new text, so every edit, including the
        // clear icon's setText(""), recomputes the icon and the counter the same way as the
        // initial setup.
        et_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
                tv_char_num.setText(String.valueOf(max_length - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        WidgetUtils.openInput(et_text);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel both finish without setResult, so the caller receives
            // RESULT_CANCELED and no content.
            case R.id.back:
                finish();
                break;
            case R.id.left_btn:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // Closes the soft input for et_text before any result is set or the screen
                // finishes.
                WidgetUtils.closeInput(this, et_text);
                Intent intent = new Intent();
                // flag picks the validation. Any flag other than 12001 is handled like 0.
                switch (flag) {
                    default:
                        // When required is set and the text is empty, break leaves the screen open
                        // with no result and no message.
                        if (required && StringUtils.isEmpty(et_text.getText().toString())) {
                            break;
                        }
                        // An empty field is returned as an empty string rather than left out, so
                        // on RESULT_OK the caller always finds a "content" extra in this branch.
                        if(StringUtils.isEmpty(et_text.getText().toString())){
                            intent.putExtra("content", "");
                        }else{
                            intent.putExtra("content", et_text.getText().toString());
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case 12001:
                        // Mode 12001 demands at least 15 characters. With 14 it shows a toast and
                        // returns, keeping the screen and the text; with 15 or more it returns the
                        // text as typed, and an empty field never passes.
                        if(et_text.getText().toString().length()>=15) {
                            intent.putExtra("content", et_text.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            ToastUtil.show(this,"字数不能小于15个字~");
                            return ;
                        }
                        break;
                }
                break;
            case R.id.iv_delete:
                // This triggers the watcher, which hides this icon and resets the counter to
                // max_length.
                et_text.setText("");
                break;
            case R.id.rl_text:
                // Tapping anywhere in the text area reopens the soft input for the field.
                WidgetUtils.openInput(et_text);
                et_text.findFocus();
                break;
        }
    }

}
