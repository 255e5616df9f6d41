/*
 * Edits an album name in a text field and returns it to the caller as the "albumname" result. The
 * incoming extra prefills the field and the soft keyboard is opened. A text watcher keeps the done
 * button and the clear icon in step with whether the field is empty. The done button checks that
 * the trimmed length is between 4 and 25 characters before setting RESULT_OK and finishing, while
 * the back icon finishes with no result.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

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
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 圈子相册命名界面
 */

public class CircleAlbumNameActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    EditText mEtName;
    ImageView mIvDelete;
    TextView mTitlebarRightBtn;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_album_name);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtName = (EditText) findViewById(R.id.et_name);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);

        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        if (getIntent() != null) {
            mName = getIntent().getStringExtra("albumname");
        }
        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("相册名称");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("完成");
        // The done button starts enabled in the active colour whatever the prefill is.
        mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
        // The prefill runs before the watcher is attached, so it does not trigger the watcher.
        mEtName.setText(mName);//设置默认值
        ShowUtil.showSoftInputFromWindow(this, mEtName);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field disables done and greys it, and hides the clear icon; any text
                // re-enables both.
                if (TextUtils.isEmpty(s)) {
                    mTitlebarRightBtn.setEnabled(false);
                    mIvDelete.setVisibility(View.GONE);
                    mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                } else {
                    mTitlebarRightBtn.setEnabled(true);
                    mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_delete) {
            // Clearing the text fires the watcher, which then disables the done button and hides
            // this icon.
            mEtName.setText(null);
        } else if (id == R.id.titlebar_right_btn) {
            // Length is counted in chars after trimming: "  ab  " trims to 2 and is rejected, 26
            // chars are rejected, and 4 to 25 are accepted.
            String name = mEtName.getText().toString().trim();
            if (name.length() < 4) {
                ToastUtil.show("相册名称不能少于4个字符");
                return;
            } else if (name.length() > 25) {
                ToastUtil.show("相册名称不能大于25个字符");
                return;
            }
            // Only the extras reach the caller's onActivityResult; the target class is not used to
            // launch anything.
            Intent intent = new Intent(this, CircleAlbumInfoActivity.class);
            intent.putExtra("albumname", name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
