/*
 * Shows one of two coach-application status screens, chosen by the "type" extra, and lets the user
 * open the service screen. A type of 1 shows the not-yet-applied title and state text, and any
 * other value shows the validating title and text. Leaving by the back icon or by the system back
 * key goes through the same path, which reports RESULT_OK before finishing.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;

/**
 * 教练认证等待页面
 */
public class CoachValidateActivity extends BaseActivity implements
		OnClickListener {

	private TextView tv_title;
	private ImageView back;
	private TextView tv_validate_state;// 等待审核状态
	private TextView tv_validating;// 审核中
	private Button bt_ask;// 咨询

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_validate);
		tv_title = (TextView) findViewById(R.id.center_text);
		back = (ImageView) findViewById(R.id.back);
		tv_validate_state = (TextView) findViewById(R.id.tv_validate_state);
		tv_validating = (TextView) findViewById(R.id.tv_validating);
		bt_ask = (Button) findViewById(R.id.bt_ask);
		bt_ask.setOnClickListener(this);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		// getExtras() must not be null, so the starting Intent has to carry extras. A missing
		// "type" reads as 0 and takes the else branch.
		if (getIntent().getExtras().getInt("type") == 1) {// 还未申请
			tv_title.setText(getResources().getString(
					R.string.text_apply_to_be_coach));
			tv_validate_state.setVisibility(View.VISIBLE);
			tv_validating.setVisibility(View.GONE);
		} else {// 申请成功
			tv_title.setText(getResources().getString(R.string.text_validating));
			tv_validate_state.setVisibility(View.GONE);
			tv_validating.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.bt_ask:// 服务系统
			startActivity(new Intent(CoachValidateActivity.this,
					ServiceSystemActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * Used by both the back icon and onBackPressed, so the caller gets RESULT_OK however the user
	 * leaves.
	 */
	private void back() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Replaces the default back handling, which would finish with RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		back();
	};
}
