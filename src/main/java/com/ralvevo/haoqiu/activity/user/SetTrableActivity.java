/*
 * Lets the user turn do-not-disturb on or off and reports the new state to the server. The
 * starting value comes from the intent extra switch_no_disturbing, and setDistrableOnOrOff shows
 * it through the checkbox and the start and end time rows. Each toggle stores the new value, shows
 * a loading dialog and runs USER_EDIT_SWITCH. That request sends the value together with the other
 * notification switches kept in SharedPreferences, and a true result saves it locally. Leaving
 * through back() hands the field back to the caller as the activity result.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/********************************************
 * 功能说明: 勿扰模式
 * 
 ********************************************/
public class SetTrableActivity extends BaseActivity implements View.OnClickListener{

	ImageView back;
	TextView centerText;
	CheckBox ck;
	RelativeLayout rlStartTime;
	RelativeLayout rlEndTime;

	/**
	 * This is also the value returned from back(), which is the last toggled state whether or not
	 * the server request succeeded.
	 */
	private int switch_no_disturbing;//免打扰,1:开启;0:关闭
	
	private final int USER_EDIT_SWITCH = 1;//修改开关的请求
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_trable);
		this.back = (ImageView) findViewById(R.id.back);
		this.centerText = (TextView) findViewById(R.id.center_text);
		this.ck = (CheckBox) findViewById(R.id.ck);
		this.rlStartTime = (RelativeLayout) findViewById(R.id.rl_start_time);
		this.rlEndTime = (RelativeLayout) findViewById(R.id.rl_end_time);
		// initData runs before setListener so that the initial setChecked does not trigger a
		// server request.
		initData();
		setListener();
	}
	
	private void setListener() {
		back.setOnClickListener(this);
		/**勿扰开关的回调监听*/
		ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					switch_no_disturbing = 1;
					// The checkbox already holds the new value here, so setChecked inside this
					// call does not fire the listener again; it only shows or hides the time rows.
					setDistrableOnOrOff(1);
				}else{
					switch_no_disturbing = 0;
					setDistrableOnOrOff(0);
				}
				showLoadingDialog();
				run(USER_EDIT_SWITCH);
				
			}
		});
		
	}

	private void initData() {
		centerText.setText(R.string.text_no_trable);
		back.setVisibility(View.VISIBLE);
		Bundle bundle = getIntent().getExtras();
		// Without extras the field keeps its default 0, so the screen opens switched off.
		if(bundle != null){
			switch_no_disturbing = bundle.getInt("switch_no_disturbing");
		}
		setDistrableOnOrOff(switch_no_disturbing);

	}

	private void setDistrableOnOrOff(int switch_no_disturbing) {
		// -1 is shown the same as 0, and any other value leaves the checkbox and rows as they are.
		switch (switch_no_disturbing) {
		case -1:
		case 0:
			ck.setChecked(false);
			rlStartTime.setVisibility(View.GONE);
			rlEndTime.setVisibility(View.GONE);
			break;
		case 1:
			ck.setChecked(true);
			rlStartTime.setVisibility(View.VISIBLE);
			rlEndTime.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			
			break;

		default:
			break;
		}

	}
	
	private void back(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("switch_no_disturbing", switch_no_disturbing);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		back();
		super.onBackPressed();
	}
	
	@Override
	public Object doDataConnection(int id, Object... args) throws Exception {
		switch(id){
		case USER_EDIT_SWITCH:
			/**获取其他开关的状态*/
			int switch_member_follow = SharedPreferencesManager.getIntByKey(this, "switch_member_follow");
			int switch_member_message = SharedPreferencesManager.getIntByKey(this, "switch_member_message");
			int switch_topic_praise = SharedPreferencesManager.getIntByKey(this, "switch_topic_praise");
			int switch_topic_comment = SharedPreferencesManager.getIntByKey(this, "switch_topic_comment");
			boolean date_close_newmsg = SharedPreferencesManager.getBooleanByKey(this, 
					Constants.DATE_GOLF_SPFILE, "date_close_newmsg");
			// Group notifications are sent as 0 only when date_close_newmsg is true; a user who
			// closed new-message alerts sends 0, and everyone else sends 1.
			int exitGroupStatus = 1;//1.开启通知；0.关闭通知
			if(date_close_newmsg){
				exitGroupStatus = 0;
			}
			return UserService.userEditSwitch(UserManager.getSessionId(this), switch_no_disturbing, switch_member_follow, switch_member_message, switch_topic_praise, switch_topic_comment, exitGroupStatus);
		}
		return null;
	}

	@Override
	public void doProcessData(int id, Object... args) {
		switch(id){
		case USER_EDIT_SWITCH:
			boolean useResult = (Boolean) args[1];
			if(useResult){
				// The local copy is updated only when the server returns true; a failed request
				// still leaves the checkbox in its new position.
				SharedPreferencesManager.saveIntByKey(SetTrableActivity.this, "switch_no_disturbing", switch_no_disturbing);
			} 
			break;
		}
		
	}

	@Override
	public void afterProcess(int id, Object... args) {
		// Closes the dialog opened by the checkbox listener; doProcessError does the same on
		// failure.
		dismissLoadingDialog();
		super.afterProcess(id, args);
	}
	
	@Override
	public void doProcessError(int id, String msg) {
		dismissLoadingDialog();
		super.doProcessError(id, msg);
		ToastUtil.show(this, msg);
	}
}
