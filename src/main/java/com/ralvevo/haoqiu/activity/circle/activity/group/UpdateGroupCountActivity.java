/*
 * Lets the user adjust a group count with minus and plus buttons, starting from the "groupCount"
 * extra clamped to 1 through 50. Confirming returns the count as "groupCount" with RESULT_OK;
 * going back returns no result.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 修改分组的组数：从调用方给的组数起，用加减按钮调整（1 到 50 组），确定后以 "groupCount" 返回。
 */
public class UpdateGroupCountActivity extends BaseActivity implements View.OnClickListener {

    private static final int MIN_COUNT = 1;
    /** 每组 4 人，活动最多 200 人 */
    private static final int MAX_COUNT = 50;

    ImageView mBack;
    TextView mCenterText;
    TextView mTvCount;
    private int mGroupCount;

    public static void startIntentActivity(Activity activity, int groupCount, int requestCode) {
        Intent intent = new Intent(activity, UpdateGroupCountActivity.class);
        intent.putExtra("groupCount", groupCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group_count);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTvCount = (TextView) findViewById(R.id.tv_group_count);
        mBack.setOnClickListener(this);
        findViewById(R.id.iv_minus).setOnClickListener(this);
        findViewById(R.id.iv_plus).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        mCenterText.setText("修改组数");
        // Clamps the incoming value: 0 becomes 1 and 80 becomes 50, and a missing extra defaults
        // to 1.
        mGroupCount = Math.max(MIN_COUNT, Math.min(MAX_COUNT, getIntent().getIntExtra("groupCount", MIN_COUNT)));
        showCount();
    }

    private void showCount() {
        mTvCount.setText(String.valueOf(mGroupCount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_minus:
                // The buttons stop at the bounds, so the count stays within 1 to 50 without
                // showing a message.
                if (mGroupCount > MIN_COUNT) {
                    mGroupCount--;
                    showCount();
                }
                break;
            case R.id.iv_plus:
                if (mGroupCount < MAX_COUNT) {
                    mGroupCount++;
                    showCount();
                }
                break;
            case R.id.tv_sure:
                Intent data = new Intent();
                data.putExtra("groupCount", mGroupCount);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
