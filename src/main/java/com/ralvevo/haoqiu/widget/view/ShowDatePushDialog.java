/*
 * Shows a short banner at the bottom of the screen for a pushed message, with one to four sender
 * avatars and the message text. The Builder constructor resolves the current activity and system
 * services. create() builds a fresh BottomDialog, inflates the banner, stores its view references
 * in Builder fields and calls setContent. setContent parses the push's custom JSON, picks an
 * avatar layout from data_extra and sets the text. setContent reads those stored view fields, so
 * it works only after create() has looked them up. A tap on the banner body reports to
 * OnDialogClickListener and dismisses; the close icon only dismisses.
 */
package com.ralvevo.haoqiu.widget.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.emoji.EmojiconTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowDatePushDialog extends LOGDialog {

	/**
	 * Passes through to LOGDialog; the banner itself comes from Buidler.create(), which returns a
	 * BottomDialog.
	 */
	public ShowDatePushDialog(Context context) {
		super(context);
	}

	public static class Buidler {

		/**
		 * Taken from AppManager's current activity, which may differ from the Activity passed in;
		 * it is used for avatar loading and dp conversion.
		 */
		private Activity activity;

		private InputMethodManager inputManager;

		/**
		 * Replaced by each create() call; the click handlers dismiss through this field.
		 */
		private BottomDialog dialog;

		private NotificationManager mNotificationManager;

		private String title;

		private String description;

		private String customContentString;

		private OnDialogClickListener onDialogClickListener;

		public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
			this.onDialogClickListener = onDialogClickListener;
		}
		/**
		 * The Activity passed in, used for inflation, for the BottomDialog and for the screen
		 * width.
		 */
		private Activity context;

		/**
		 * Containers for the multi-avatar layout; the second is shown only when data_extra has
		 * three or more entries.
		 */
		private LinearLayout ll_user1;

		private LinearLayout ll_user2;

		private ImageView iv_user1;

		private ImageView iv_user2;

		private ImageView iv_user3;

		private ImageView iv_user4;

		/**
		 * Single avatar, shown in place of ll_users when only one avatar applies.
		 */
		private ImageView iv_user;

		private View ll_users;

		private EmojiconTextView tv_content;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setCustomContentString(String customContentString) {
			this.customContentString = customContentString;
		}

		/**
		 * The activity comes from AppManager rather than from the parameter; the notification
		 * service uses the parameter.
		 */
		private void init(Activity context) {
			activity = AppManager.getAppManager().currentActivity();
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		}

		/**
		 * Runs init so that activity is set before create() uses it for dp conversion and
		 * setContent uses it for images.
		 */
		public Buidler(Activity context, String title, String description, String customContentString) {
			this.context = context;
			this.customContentString = customContentString;
			this.title = title;
			this.description = description;
			init(context);
		}

		/**
		 * Each call builds a new BottomDialog and refills the stored view references before
		 * setContent reads them.
		 */
		public BottomDialog create(int msg_type, String title, String content, String custom_content) {

			BottomDialog.Builder builder = new BottomDialog.Builder(context);
			dialog = builder.create();
			// On older platforms a TYPE_TOAST window lets the banner appear without being tied to
			// the activity's window token. Newer platforms use the activity's own window.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
			}
			final View view = View.inflate(context, R.layout.dialog_date, null);
			ll_users = view.findViewById(R.id.ll_users);
			ll_user1 = (LinearLayout) view.findViewById(R.id.ll_user1);
			ll_user2 = (LinearLayout) view.findViewById(R.id.ll_user2);
			iv_user1 = (ImageView) view.findViewById(R.id.iv_user1);
			iv_user2 = (ImageView) view.findViewById(R.id.iv_user2);
			iv_user3 = (ImageView) view.findViewById(R.id.iv_user3);
			iv_user4 = (ImageView) view.findViewById(R.id.iv_user4);
			iv_user = (ImageView) view.findViewById(R.id.iv_user);
			tv_content = (EmojiconTextView) view.findViewById(R.id.tv_content);
			// Must run after the lookups above, since it writes to the views they store.
			setContent(msg_type, title, content, custom_content);
			ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
			view.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is notified before the dismiss.
					if (onDialogClickListener != null) {
						onDialogClickListener.onclick();
					}
					dialog.dismiss();
				}
			});
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// A cancel, such as a back press, dismisses through the DialogInterface passed in,
			// which shadows the dialog field.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
			});
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = ScreenUtils.getScreenWidth(context);
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
			window.setGravity(Gravity.BOTTOM);
			// These attributes replace the width set above with MATCH_PARENT and fix the height at
			// 164dp, converted for the density of activity.
			WindowManager.LayoutParams lp2 = dialog.getWindow().getAttributes();
			lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp2.height = DataTools.dip2px(activity, 164);
			dialog.getWindow().setAttributes(lp2);
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent1);
			dialog.setContentView(view);
			return dialog;
		}

		/***
		 * 
		 * @param msg_type
		 *            消息类型 1显示单个头像 2按data_extra显示多个头像
		 */
		public void setContent(int msg_type, String title, String content, String custom_content) {
			// Any JSON failure, including a missing data_type, skips all avatar setup; the content
			// text is still set.
			try {
				JSONObject json = new JSONObject(custom_content);
				String data_type = json.getString("data_type");
				// -999 marks a value optInt could not produce; the string parse below then
				// applies, defaulting to 1 for sub_type and 0 for data_id.
				int sub_type = json.optInt("sub_type", -999);

				int data_id = json.optInt("data_id", -999);
				if (sub_type == -999) {
					sub_type = StringUtils.stringToInt(json.optString("sub_type"), 1);
				}
				if (data_id == -999) {
					data_id = StringUtils.stringToInt(json.optString("data_id"), 0);
				}
				// A missing data_extra gives "", and splitting "" yields one empty entry, so
				// extras always has at least one element. Each entry is "address|rest", and only
				// the part before the first "|" is used as the image address. Example:
				// "a.png|x;b.png|y" gives two avatars, a.png and b.png.
				String data_extra = json.optString("data_extra");
				String[] extras = data_extra.split(";");
				if (msg_type == 2 && extras != null) {
					// With one entry an empty address makes no display call, so iv_user keeps
					// whatever image it had.
					if (extras.length == 1) {
						ll_users.setVisibility(View.GONE);
						iv_user.setVisibility(View.VISIBLE);
						String ex = extras[0];
						String[] im = ex.split("\\|");
						if (im != null && !TextUtils.isEmpty(im[0])) {
							MyBitmapUtils
									.getBitmapUtils(activity, true, R.mipmap.ic_default_person_all_icon)
									.display(iv_user, im[0]);
						}

					} else {
						if (extras.length == 2) {
							// Two entries: the first container shows iv_user1 and iv_user2, and
							// the second container is hidden.
							ll_users.setVisibility(View.VISIBLE);
							iv_user.setVisibility(View.GONE);
							ll_user1.setVisibility(View.VISIBLE);
							ll_user2.setVisibility(View.GONE);
							iv_user1.setVisibility(View.VISIBLE);
							iv_user2.setVisibility(View.VISIBLE);
							if (extras[0].split("\\|") != null
									&& !TextUtils.isEmpty(extras[0].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user1,
										extras[0].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user1,
										"");
							}
							if (extras[1].split("\\|") != null
									&& !TextUtils.isEmpty(extras[1].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user2,
										extras[1].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user2,
										"");
							}
						} else if (extras.length == 3) {
							// Three entries: both containers show, with iv_user4 hidden.
							ll_users.setVisibility(View.VISIBLE);
							iv_user.setVisibility(View.GONE);
							ll_user1.setVisibility(View.VISIBLE);
							ll_user2.setVisibility(View.VISIBLE);
							iv_user1.setVisibility(View.VISIBLE);
							iv_user2.setVisibility(View.VISIBLE);
							iv_user3.setVisibility(View.VISIBLE);
							iv_user4.setVisibility(View.GONE);
							if (extras[0].split("\\|") != null
									&& !TextUtils.isEmpty(extras[0].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user1,
										extras[0].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user1,
										"");
							}
							if (extras[1].split("\\|") != null
									&& !TextUtils.isEmpty(extras[1].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user2,
										extras[1].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user2,
										"");
							}
							if (extras[2].split("\\|") != null
									&& !TextUtils.isEmpty(extras[2].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user3,
										extras[2].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user3,
										"");
							}
						} else if (extras.length >= 4) {
							// Four or more entries: all four avatars show, and entries after the
							// fourth are ignored.
							ll_users.setVisibility(View.VISIBLE);
							iv_user.setVisibility(View.GONE);
							ll_user1.setVisibility(View.VISIBLE);
							ll_user2.setVisibility(View.VISIBLE);
							iv_user1.setVisibility(View.VISIBLE);
							iv_user2.setVisibility(View.VISIBLE);
							iv_user3.setVisibility(View.VISIBLE);
							iv_user4.setVisibility(View.VISIBLE);
							if (extras[0].split("\\|") != null
									&& !TextUtils.isEmpty(extras[0].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user1,
										extras[0].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user1,
										"");
							}
							if (extras[1].split("\\|") != null
									&& !TextUtils.isEmpty(extras[1].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user2,
										extras[1].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user2,
										"");
							}
							if (extras[2].split("\\|") != null
									&& !TextUtils.isEmpty(extras[2].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user3,
										extras[2].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user3,
										"");
							}
							if (extras[3].split("\\|") != null
									&& !TextUtils.isEmpty(extras[3].split("\\|")[0])) {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user4,
										extras[3].split("\\|")[0]);
							} else {
								MyBitmapUtils.getBitmapUtils(activity, true,
										R.mipmap.ic_default_person_all_icon).display(iv_user4,
										"");
							}
						}

					}

				} else if (msg_type == 1 && extras != null) {
					// msg_type 1 always uses the first entry in the single avatar; an empty
					// address is passed to display as "".
					ll_users.setVisibility(View.GONE);
					iv_user.setVisibility(View.VISIBLE);
					if (extras[0].split("\\|") != null && !TextUtils.isEmpty(extras[0].split("\\|")[0])) {
						MyBitmapUtils
								.getBitmapUtils(activity, true, R.mipmap.ic_default_person_all_icon)
								.display(iv_user, extras[0].split("\\|")[0]);
					} else {
						MyBitmapUtils
								.getBitmapUtils(activity, true, R.mipmap.ic_default_person_all_icon)
								.display(iv_user, "");
					}
				}
				// For any other msg_type the avatar visibility is left as it was, but the text is
				// still set.
				tv_content.setText(content);
			} catch (JSONException e) {
				e.printStackTrace();
				// The failure path still sets the text, and the avatar views keep their earlier
				// state.
				tv_content.setText(content);
			}

		}

		/**
		 * Called only for a tap on the banner body, never for the close icon or a cancel.
		 */
		public interface OnDialogClickListener {
			void onclick();
		}
	}
}
