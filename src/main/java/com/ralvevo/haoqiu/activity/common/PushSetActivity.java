/*
 * Shows and edits the user's push-notification switches: five integer flags cached in shared
 * preferences, plus switch_yaoball_notify, which mirrors a boolean in the date-golf preference
 * file. On start the cached flags fill the checkboxes through setDefault, unless the cached
 * no-disturb value is -1; then the boxes stay disabled while run(USER_SWITCH_INFO) fetches the
 * flags from UserService. Each click flips one field, or five for the master box, and calls
 * run(USER_EDIT_SWITCH), which sends every field at once. doProcessData writes the fields back to
 * preferences only when the server reports success. Leaving with the back icon saves first and
 * sets isClosed, so the activity finishes when the response arrives.
 */
package com.ralvevo.haoqiu.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.UserSwitch;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;

public class PushSetActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ic_back;
	private TextView tTitle;
	private CheckBox ck_date, ck_new_push, ck_topic_priase, ck_topic_comment, ck_follow, ck_chat, ck_dajiao;
	/**
	 * Each flag is 1 for on and 0 for off; switch_no_disturbing equal to -1 is treated as not
	 * loaded yet: boxes stay disabled and leaving skips the save.
	 */
	private int switch_no_disturbing = 0, switch_member_follow = 0, switch_member_message = 0, switch_topic_praise = 0, switch_topic_comment = 0;

	/**
	 * Mirrors the boolean date_close_newmsg in Constants.DATE_GOLF_SPFILE, where true is held as 1
	 * and false as 0.
	 */
	private int switch_yaoball_notify = 0;

	/**
	 * Request codes passed to run and switched on in doDataConnection and doProcessData.
	 */
	private final static int USER_EDIT_SWITCH = 1;
	private ProgressBar running;
	private final static int USER_SWITCH_INFO = 2;

	/**
	 * Set when the user leaves; the next USER_EDIT_SWITCH response then calls finish.
	 */
	private boolean isClosed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_set);
		ic_back = (ImageView) findViewById(R.id.back);
		tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_push_message_set_label));

		ck_new_push = (CheckBox) findViewById(R.id.ck_new_push);// 全选
		ck_topic_priase = (CheckBox) findViewById(R.id.ck_topic_priase);// 点赞
		ck_topic_comment = (CheckBox) findViewById(R.id.ck_topic_comment);// 评论
		ck_follow = (CheckBox) findViewById(R.id.ck_follow);// 关注
		ck_chat = (CheckBox) findViewById(R.id.ck_chat);// 聊天
		ck_dajiao = (CheckBox) findViewById(R.id.ck_dajiao);// 打扰
		ck_date = (CheckBox) findViewById(R.id.ck_date);
		ck_new_push.setOnClickListener(this);
		ck_topic_priase.setOnClickListener(this);
		ck_topic_comment.setOnClickListener(this);
		ck_follow.setOnClickListener(this);
		ck_chat.setOnClickListener(this);
		ck_dajiao.setOnClickListener(this);
		ck_date.setOnClickListener(this);
		ic_back.setOnClickListener(this);
		ic_back.setVisibility(View.VISIBLE);
		running = (ProgressBar) findViewById(R.id.running);

		// The five ints come from one preference store; the yaoball flag is read from a separate
		// file below.
		switch_no_disturbing = SharedPreferencesManager.getIntByKey(this, "switch_no_disturbing");
		switch_member_follow = SharedPreferencesManager.getIntByKey(this, "switch_member_follow");
		switch_member_message = SharedPreferencesManager.getIntByKey(this, "switch_member_message");
		switch_topic_praise = SharedPreferencesManager.getIntByKey(this, "switch_topic_praise");
		switch_topic_comment = SharedPreferencesManager.getIntByKey(this, "switch_topic_comment");
		if (SharedPreferencesManager.getBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg")) {
			switch_yaoball_notify = 1;
		} else {
			switch_yaoball_notify = 0;
		}
		// A cached -1 means the switches must come from the server, so input is locked and the
		// spinner shown until doProcessData handles USER_SWITCH_INFO.
		if (switch_no_disturbing == -1) {
			ck_new_push.setEnabled(false);
			ck_topic_priase.setEnabled(false);
			ck_topic_comment.setEnabled(false);
			ck_follow.setEnabled(false);
			ck_chat.setEnabled(false);
			ck_dajiao.setEnabled(false);
			ck_date.setEnabled(false);
			running.setVisibility(View.VISIBLE);
			run(USER_SWITCH_INFO);
		} else
			setDefault();

	}

	/**
	 * Copies the fields into the checkboxes and normalises anything other than 0 or 1. No-disturb
	 * falls back to off; the other four fall back to on. For example, a stored 5 for follow
	 * becomes 1 and checks the box, while a stored -1 for no-disturb becomes 0.
	 */
	private void setDefault() {
		if (switch_no_disturbing == 1) {
			ck_dajiao.setChecked(true);
		} else if (switch_no_disturbing == 0) {
			ck_dajiao.setChecked(false);
		} else {
			switch_no_disturbing = 0;
			ck_dajiao.setChecked(false);
		}

		if (switch_member_follow == 1) {
			ck_follow.setChecked(true);
		} else if (switch_member_follow == 0) {
			ck_follow.setChecked(false);
		} else {
			switch_member_follow = 1;
			ck_follow.setChecked(true);
		}
		if (switch_member_message == 1) {
			ck_chat.setChecked(true);
		} else if (switch_member_message == 0) {
			switch_member_message = 0;
			ck_chat.setChecked(false);
		} else {
			switch_member_message = 1;
			ck_chat.setChecked(true);
		}
		ck_date.setChecked(switch_yaoball_notify == 1);
		if (switch_topic_praise == 1) {
			ck_topic_priase.setChecked(true);
		} else if (switch_topic_praise == 0) {
			ck_topic_priase.setChecked(false);
			switch_topic_praise = 0;
		} else {
			switch_topic_praise = 1;
			ck_topic_priase.setChecked(true);
		}
		if (switch_topic_comment == 1) {
			ck_topic_comment.setChecked(true);
		} else if (switch_topic_comment == 0) {
			ck_topic_comment.setChecked(false);
			switch_topic_comment = 0;
		} else {
			switch_topic_comment = 1;
			ck_topic_comment.setChecked(true);
		}

		// The master box is checked when any of these four switches is 1; yaoball and no-disturb
		// do not count. For example, only comment = 1 still checks it.
		if (switch_topic_comment == 1 || switch_topic_praise == 1 || switch_member_message == 1 || switch_member_follow == 1) {
			ck_new_push.setChecked(true);
		} else {
			ck_new_push.setChecked(false);
		}
	}

	@Override
	public Object doDataConnection(int methodType, Object... args) throws Exception {
		Object obj = null;
		switch (methodType) {
		case USER_EDIT_SWITCH:
			obj = UserService.userEditSwitch(UserManager.getSessionId(this), // token
					switch_no_disturbing, // | switch_no_disturbing
					switch_member_follow, // | switch_member_follow
					switch_member_message, // | switch_member_message
					switch_topic_praise, // | switch_topic_praise
					switch_topic_comment, // | switch_topic_comment
					switch_yaoball_notify);// value 1为开启
			break;
		case USER_SWITCH_INFO:
			obj = UserService.getUserSwitchInfo();
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int methodType, Object... args) {
		switch (methodType) {
		case USER_EDIT_SWITCH:
			// The request result is read from args[1].
			boolean isSucc = (Boolean) args[1];
			// Preferences change only on success. After a failure the fields keep the new values
			// but the cache keeps the old ones.
			if (isSucc) {
				SharedPreferencesManager.saveIntByKey(this, "switch_no_disturbing", switch_no_disturbing);
				SharedPreferencesManager.saveIntByKey(this, "switch_member_follow", switch_member_follow);
				SharedPreferencesManager.saveIntByKey(this, "switch_member_message", switch_member_message);
				SharedPreferencesManager.saveIntByKey(this, "switch_topic_praise", switch_topic_praise);
				SharedPreferencesManager.saveIntByKey(this, "switch_topic_comment", switch_topic_comment);
				if (switch_yaoball_notify == 1) {
					SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg", true);
				} else {
					SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg", false);
				}
			}
			// Runs whether or not the save succeeded, once the user has asked to leave.
			if (isClosed) {
				finish();
			}
			break;
		case USER_SWITCH_INFO:
			running.setVisibility(View.GONE);
			// The yaoball flag is not part of UserSwitch, so the boolean preference below is
			// rewritten from the value read in onCreate.
			UserSwitch switchs = (UserSwitch) args[1];
			if (switchs != null) {
				switch_no_disturbing = switchs.getSwitch_no_disturbing();
				switch_member_follow = switchs.getSwitch_member_follow();
				switch_member_message = switchs.getSwitch_member_message();
				switch_topic_praise = switchs.getSwitch_topic_praise();
				switch_topic_comment = switchs.getSwitch_topic_comment();

				SharedPreferencesManager.saveIntByKey(this, "switch_member_follow", switch_member_follow);
				SharedPreferencesManager.saveIntByKey(this, "switch_member_message", switch_member_message);
				SharedPreferencesManager.saveIntByKey(this, "switch_no_disturbing", switch_no_disturbing);
				SharedPreferencesManager.saveIntByKey(this, "switch_topic_comment", switch_topic_comment);
				SharedPreferencesManager.saveIntByKey(this, "switch_topic_praise", switch_topic_praise);
				// yaoball
				if (switch_yaoball_notify == 1) {
					SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg", true);
				} else {
					SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg", false);
				}
				ck_new_push.setEnabled(true);
				ck_topic_priase.setEnabled(true);
				ck_topic_comment.setEnabled(true);
				ck_follow.setEnabled(true);
				ck_chat.setEnabled(true);
				ck_dajiao.setEnabled(true);
				ck_date.setEnabled(true);
				// Runs after the values are saved, so preferences keep the raw server values,
				// while setDefault normalises only the fields and boxes.
				setDefault();
			} else {
				// With no result, switch_no_disturbing stays -1. The boxes therefore stay
				// disabled, afterProcess skips re-enabling, and back exits without saving.
				ToastUtil.show(this, getResources().getString(R.string.text_not_esist_member));

			}
			break;
		}
	}

	@Override
	public void afterProcess(int methodType, Object... args) {
		super.afterProcess(methodType, args);
		if (switch_no_disturbing == -1) {
			return;
		}
		ck_new_push.setEnabled(true);
		ck_topic_priase.setEnabled(true);
		ck_topic_comment.setEnabled(true);
		ck_follow.setEnabled(true);
		ck_chat.setEnabled(true);
		ck_date.setEnabled(true);
		ck_dajiao.setEnabled(true);
	}

	@Override
	public void doProcessError(int methodType, String message) {
		// Only reports the message. The fields keep whatever a click changed, so the next request
		// sends them again.
		super.doProcessError(methodType, message);
		ToastUtil.show(this, message);

	}

	/**
	 * For the single boxes, the CheckBox has already toggled itself before this runs. Each case
	 * then sets the check from its field, so the field decides what is shown.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// With nothing loaded there is nothing to save, so the screen closes at once.
			if (switch_no_disturbing == -1) {
				finish();
				break;
			}
			run(USER_EDIT_SWITCH);
			// The flag is set after run is called; doProcessData checks it to finish the activity
			// once the save response arrives.
			isClosed = true;
			break;
		case R.id.ck_new_push:
			// isChecked already reflects this click. The master box sets the four switches plus
			// yaoball, leaves no-disturb alone, and also turns NIM client notifications on or off.
			if (ck_new_push.isChecked()) {
				ck_chat.setChecked(true);
				ck_date.setChecked(true);
				ck_topic_comment.setChecked(true);
				ck_topic_priase.setChecked(true);
				ck_follow.setChecked(true);

				switch_member_follow = 1;
				switch_member_message = 1;
				switch_topic_praise = 1;
				switch_topic_comment = 1;
				switch_yaoball_notify = 1;

				NIMClient.toggleNotification(true);

			} else {
				ck_chat.setChecked(false);
				ck_date.setChecked(false);
				ck_topic_comment.setChecked(false);
				ck_topic_priase.setChecked(false);
				ck_follow.setChecked(false);

				switch_member_follow = 0;
				switch_member_message = 0;
				switch_topic_praise = 0;
				switch_topic_comment = 0;
				switch_yaoball_notify = 0;
				NIMClient.toggleNotification(false);
			}
			run(USER_EDIT_SWITCH);
			break;

		case R.id.ck_dajiao:
			// Decides from the field rather than from the box, so a box state that disagrees with
			// the field is overwritten here.
			if (switch_no_disturbing == 1) {
				switch_no_disturbing = 0;
				ck_dajiao.setChecked(false);
			} else {
				switch_no_disturbing = 1;
				ck_dajiao.setChecked(true);
			}
			run(USER_EDIT_SWITCH);
			break;
		case R.id.ck_follow:
			if (switch_member_follow == 1) {
				switch_member_follow = 0;
				ck_follow.setChecked(false);
			} else {
				switch_member_follow = 1;
				ck_follow.setChecked(true);
			}
			run(USER_EDIT_SWITCH);
			break;
		case R.id.ck_chat:
			if (switch_member_message == 1) {
				switch_member_message = 0;
				ck_chat.setChecked(false);
			} else {
				switch_member_message = 1;
				ck_chat.setChecked(true);
			}
			run(USER_EDIT_SWITCH);
			break;
		// Changes only the int here; the date_close_newmsg preference follows when the save
		// succeeds.
		case R.id.ck_date:
			if (switch_yaoball_notify == 1) {
				switch_yaoball_notify = 0;
				ck_date.setChecked(false);
			} else {
				switch_yaoball_notify = 1;
				ck_date.setChecked(true);
			}
			run(USER_EDIT_SWITCH);
			break;
		case R.id.ck_topic_priase:
			if (switch_topic_praise == 1) {
				switch_topic_praise = 0;
				ck_topic_priase.setChecked(false);
			} else {
				switch_topic_praise = 1;
				ck_topic_priase.setChecked(true);
			}
			run(USER_EDIT_SWITCH);
			break;
		case R.id.ck_topic_comment:
			if (switch_topic_comment == 1) {
				switch_topic_comment = 0;
				ck_topic_comment.setChecked(false);
			} else {
				switch_topic_comment = 1;
				ck_topic_comment.setChecked(true);
			}
			run(USER_EDIT_SWITCH);
			break;

		default:
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on key-down with loaded state: marks the screen as closing and saves. The call to
		// super then carries on the default back handling, which may close the activity before the
		// response arrives.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && switch_no_disturbing != -1) {
			isClosed = true;
			run(USER_EDIT_SWITCH);
		}
		return super.onKeyDown(keyCode, event);
	}
}
