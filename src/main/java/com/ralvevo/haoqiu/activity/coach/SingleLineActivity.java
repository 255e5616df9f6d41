/*
 * Shows a one-field editor whose title, hint, starting text, keyboard type, length limit and
 * visible buttons all come from intent extras, and hands the typed text back to the caller through
 * setResult under the "content" key. A caller opens it with startIntentActivityForResult. The flag
 * passed there is both the request code and a mode that picks the length rule and the checks run
 * on confirm. onCreate reads the extras into fields before binding the views and applying those
 * fields to them. Back and cancel close the screen without setting a result.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.quaroto.golfbaselibrary.utils.EditTextUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 单行
 */
public class SingleLineActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView tTitle;
    private EditText et_text;
    boolean v_back;
    boolean v_cancel;
    boolean v_confirm;
    private Button title_left_btn;// 左侧按钮
    private TextView title_right_btn;
    String inputtype;
    private  int flag;
    String hint , content, title;
    int length;

    /**
     * Puts every argument into extras under the keys getIntentData reads. The flag goes in twice:
     * once as an extra and once as the request code, so the caller gets the same value back as
     * requestCode.
     */
    public static void startIntentActivityForResult(Activity activity, boolean cancel, boolean back, boolean confirm , String inputtype,int length, int flag,String hint, String title,String content) {
        Intent intent = new Intent(activity, SingleLineActivity.class);
        intent.putExtra("cancel", cancel);
        intent.putExtra("back", back);
        intent.putExtra("confirm", confirm);
        intent.putExtra("inputtype" , inputtype);
        intent.putExtra("length" , length);
        intent.putExtra("flag",flag);
        intent.putExtra("hint" , hint);
        intent.putExtra("title" , title);
        intent.putExtra("content" , content);
        activity.startActivityForResult(intent , flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_edit);
        // The order matters, because initViewData reads both the fields set by getIntentData and
        // the views bound by initView.
        getIntentData();
        initView();
        initViewData();
    }

    void getIntentData(){
        Bundle bundle = getIntent().getExtras();
        // A missing int extra reads as 0, so a caller that omits length gets a limit built from 0,
        // and a missing flag falls back to mode 0.
        length = bundle.getInt("length");
        hint = bundle.getString("hint");
        title = bundle.getString("title");
        content = bundle.getString("content");
        v_back = bundle.getBoolean("back");
        v_cancel = bundle.getBoolean("cancel");
        v_confirm = bundle.getBoolean("confirm");
        inputtype = bundle.getString("inputtype");
        flag = bundle.getInt("flag" , 0);
    }

    void initView() {
        tTitle = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
        title_right_btn.setText(getResources().getString(R.string.text_confrim));
        title_right_btn.setOnClickListener(this);
        title_left_btn = (Button) findViewById(R.id.left_btn);
        title_left_btn.setText(getResources().getString(R.string.text_cancel));
        title_left_btn.setOnClickListener(this);

        et_text = (EditText) findViewById(R.id.et_text);
        et_text.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void initViewData(){
        // Only the exact strings "number" and "phone" change the keyboard; null or any other value
        // gives plain text input.
        if(inputtype != null && inputtype.equals("number"))
            et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        else if(inputtype != null && inputtype.equals("phone"))
            et_text.setInputType(InputType.TYPE_CLASS_PHONE);
        else
            et_text.setInputType(InputType.TYPE_CLASS_TEXT);
        if(v_back)
            back.setVisibility(View.VISIBLE);
        else
            back.setVisibility(View.GONE);
        if(v_cancel)
            title_left_btn.setVisibility(View.VISIBLE);
        else
            title_left_btn.setVisibility(View.GONE);
        if(v_confirm)
            title_right_btn.setVisibility(View.VISIBLE);
        else
            title_right_btn.setVisibility(View.GONE);
        et_text.setHint(hint);
        // Modes 0 and 1, and any negative flag, pass twice the length to setEditTextMaxTwoChar, so
        // length 10 becomes 20. Every other flag passes length unchanged to setEditTextMaxLength.
        if (flag <= 1) {
            EditTextUtil.setEditTextMaxTwoChar(et_text, length * 2);
        } else {
            EditTextUtil.setEditTextMaxLength(et_text, length);
        }
        // The starting content is set only after the hint and the length limit are in place.
        et_text.setText(content);
        tTitle.setText(title);
        WidgetUtils.openInput(et_text);

        et_text.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Focus is taken and the soft keyboard is requested so the field is ready for typing as
        // soon as the screen opens.
        et_text.setFocusable(true);
        et_text.requestFocus();
        et_text.setFocusableInTouchMode(true);

        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(et_text, 2);

        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME Done runs the confirm button's checks, so it returns the same text the
                // button would.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(title_right_btn);
                }
                // Returning false leaves the action unconsumed, so the editor's own Done handling
                // still runs after the confirm checks.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel both finish without calling setResult, so the caller receives no
            // "content" data.
            case R.id.back:
                finish();
                break;
            case R.id.left_btn:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // The keyboard is hidden first, so it also closes when a check below keeps the
                // screen open.
                ShowUtil.hideSoft(this, v);
                // Mode 0 returns the text untrimmed as long as it is non-empty; empty text keeps
                // the screen open with no message. No case in the switch below matches 0, so
                // nothing else runs after finish.
                if(flag == 0) {
                    if (!StringUtils.isEmpty(et_text.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("content", et_text.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                // A flag other than 0, 1, 12000 or 12003 matches no case here, so for those modes
                // confirm only hides the keyboard.
                switch (flag){
                    case 12000:// 圈子名称
                        // The checks run in order: blank after trimming, then a space inside the
                        // trimmed name, then fewer than 2 characters counted on the untrimmed
                        // text. "a b" fails on the space, while "ab" passes and is returned
                        // untrimmed.
                        if (StringUtils.isEmpty(et_text.getText().toString().trim())){
                            ToastUtil.show(this, "请输入圈子名称");
                        }else if (et_text.getText().toString().trim().contains(" ")) {
                            ToastUtil.show(this, "名字不能包含空格");
                        }else if (et_text.getText().length() < 2){
                            ToastUtil.show(this, "圈子名称至少2个字");
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("content", et_text.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    // Same rule as mode 0: any non-empty text is returned untrimmed.
                    case 1 :
                        if(!StringUtils.isEmpty(et_text.getText().toString())) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("content", et_text.getText().toString());
                            setResult(RESULT_OK, intent1);
                            finish();
                        }
                        break;
                    case 12003 :
                        // Only spaces inside the trimmed text are refused, and empty text is
                        // accepted. The text returned is trimmed, so "  ab " comes back as "ab".
                        if(et_text.getText().toString().trim().contains(" ")){
                            ToastUtil.show(this, "不能包含空格");
                        }else{
                            Intent intent3 = new Intent();
                            intent3.putExtra("content", et_text.getText().toString().trim());
                            setResult(RESULT_OK, intent3);
                            finish();
                        }
                        break;
                }
                break;
        }
    }
}
