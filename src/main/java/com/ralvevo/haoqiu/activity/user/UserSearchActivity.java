/*
 * Screen whose only network task, PHONE_NUM_EXISTED, asks UserService whether phone_num is
 * registered, sending the device's IMEI id along with it.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;

public class UserSearchActivity extends BaseActivity implements View.OnClickListener {
	private String phone_num;
	private static final int PHONE_NUM_EXISTED = 0x0001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public Object doDataConnection(int taskId, Object... params) throws Exception {
		PhoneExist result = null;
		
		switch (taskId) {
		case PHONE_NUM_EXISTED:
			String imei_id =AndroidUtils.getImeiId(this);
			result = UserService.phoneNumExisted(phone_num, imei_id);
			break;
		}
		// Any other task id returns null.
		return result;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
		
	}

	@Override
	public void onClick(View v) {
		
	}
}
