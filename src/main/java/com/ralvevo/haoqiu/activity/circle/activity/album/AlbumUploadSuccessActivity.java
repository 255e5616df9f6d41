/*
 * Confirmation page shown after photos are uploaded to a circle album. Back and "继续上传" just close
 * the page, so the caller gets the default cancelled result. "完成" returns RESULT_FINISH before
 * closing.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 照片上传到圈子相册成功后的提示页。"继续上传"回到相册列表；"完成"返回结果码 1234，相册列表随之关闭。
 */
public class AlbumUploadSuccessActivity extends BaseActivity implements View.OnClickListener {

    /** 相册列表收到这个结果码时一起关闭 */
    public static final int RESULT_FINISH = 1234;

    ImageView mBack;
    TextView mCenterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_upload_success);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mCenterText.setText("上传成功");
        mBack.setOnClickListener(this);
        findViewById(R.id.tv_continue_upload).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            // Falls through to the same finish(), with no result set.
            case R.id.tv_continue_upload:
                finish();
                break;
            case R.id.tv_finish:
                // The result must be set before finish() for the caller to receive it.
                setResult(RESULT_FINISH);
                finish();
                break;
        }
    }
}
