/*
 * Lets the user edit a circle introduction passed in by the caller and returns the text as an
 * activity result. startIntentActivity sends the starting text under INTRODUCE_MSG with request
 * code 30. onCreate binds the views, fills the editor from that extra and then attaches the
 * listeners. The title-bar confirm button and the release button share one enabled and color
 * state, which follows whether the editor is empty. Either button sends the text back under the
 * "msg" key.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 类描述：	详细简介
 */
public class CircleIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvRigth;
    private EditText mEditInput;
    /**
     * Extra key for the starting text only; the result uses the different key "msg".
     */
    private static final String INTRODUCE_MSG = "introduceMsg";
    private TextView mTvRelease;
    protected TextView mTitle;


    /**
     * The caller gets the edited text in onActivityResult under request code 30, with data only
     * when confirm or release was pressed.
     */
    public static void startIntentActivity(Activity activity, String msg) {
        Intent intent = new Intent(activity, CircleIntroduceActivity.class);
        intent.putExtra(INTRODUCE_MSG, msg);
        activity.startActivityForResult(intent, 30);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_introduce_activity);
        // initView must run first because getIntentData writes to the views it looks up. The
        // watcher is added last, so setting the initial text does not fire it, which is why
        // getIntentData repeats the enable logic itself.
        initView();
        getIntentData();
        initListener();
    }

    private void getIntentData() {
        mEditInput.setText(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : "");
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so both buttons
        // start disabled and grey (color_dbdbdb). A starting text such as "abc" starts them
        // enabled and blue (color_249df3).
        mTvRelease.setEnabled(!TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : ""));
        mTvRelease.setBackgroundResource(!TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : "") ? R.color.color_249df3 : R.color.color_dbdbdb);
        mTvRigth.setEnabled(!TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : ""));
        mTvRigth.setTextColor(!TextUtils.isEmpty(getIntent().getExtras() != null ? getIntent().getExtras().getString(INTRODUCE_MSG) : "") ? ContextCompat.getColor(this, R.color.color_249df3) : ContextCompat.getColor(this, R.color.color_dbdbdb));
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.center_text);
        mTvRigth = (TextView) findViewById(R.id.titlebar_right_btn);
        mEditInput = (EditText) findViewById(R.id.et_circle_introduce);
        mTvRelease = (TextView) findViewById(R.id.tv_circle_release);

        mTitle.setText(R.string.text_circle_introduce_tip);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit: typing "a" into an empty field enables both buttons
                // and turns them blue, and deleting back to "" disables and greys them again.
                mTvRelease.setEnabled(!TextUtils.isEmpty(s));
                mTvRelease.setBackgroundResource(!TextUtils.isEmpty(s) ? R.color.color_249df3 : R.color.color_dbdbdb);
                mTvRigth.setEnabled(!TextUtils.isEmpty(s));
                mTvRigth.setTextColor(!TextUtils.isEmpty(s) ? ContextCompat.getColor(context, R.color.color_249df3) : ContextCompat.getColor(context, R.color.color_dbdbdb));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.tv_circle_release:
            case R.id.titlebar_right_btn:
                Intent intent = new Intent();
                // Both buttons return whatever the editor currently holds, with RESULT_OK.
                intent.putExtra("msg", mEditInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
