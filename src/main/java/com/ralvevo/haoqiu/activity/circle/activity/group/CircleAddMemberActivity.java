/*
 * Lets the user type a player name and hands it back to the caller as an activity result. The
 * caller starts it with startIntentActivity and its own request code. Pressing the right button
 * validates the trimmed name, returns it under "playerName" with RESULT_OK and closes. Pressing
 * back closes without calling setResult, so the caller receives a cancelled result.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CircleAddMemberActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    EditText mEtName;
    TextView mTitlebarRightBtn;


    /**
     * Needs an Activity rather than a plain Context because the name comes back through
     * startActivityForResult and the caller's onActivityResult.
     */
    public static void startIntentActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CircleAddMemberActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_add_member);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtName = (EditText) findViewById(R.id.et_name);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        initView();
    }


    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("添加球员");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("完成");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:  // 完成
                // Trimming first makes input made only of spaces count as empty.
                String playerName = mEtName.getText().toString().trim();
                if(TextUtils.isEmpty(playerName)){
                    ToastUtil.show("添加球员名称不能为空");
                    return;
                }
                // Length counts UTF-16 chars after trimming. So "  Tom  " becomes "Tom" with
                // length 3 and passes, while 13 Chinese characters are rejected.
                if(playerName.length()>12){
                    ToastUtil.show("添加球员名称不能超过12个字符");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("playerName", playerName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
