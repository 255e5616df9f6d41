/*
 * Lists the device's address-book phone numbers and shows which of them belong to registered
 * members, so the user can follow, unfollow or invite each one. getContactInfo fills list and the
 * comma-joined phone_num, then run(USER_FIND_CONTACTS) sends phone_num through doDataConnection.
 * doProcessData merges the reply with the local contacts into all_data, which the adapter shows
 * and the search box filters. Row clicks store to_member_id and operation in activity fields
 * before run(USER_FOLLOW_ADD), whose result flips that member's follow flag in all_data.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class UserContactActivity extends BaseActivity implements OnClickListener, OnFocusChangeListener{
	/**
	 * Column order here fixes the cursor indexes below: name at 0, number at 1.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
		Phone.DISPLAY_NAME, Phone.NUMBER };
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_NUMBER_INDEX = 1;

	/**
	 * Request flags passed to run and switched on in doDataConnection, doProcessData and
	 * onActivityResult.
	 */
	private static final int USER_FIND_CONTACTS = 1;
	private static final int USER_FOLLOW_ADD = 2;
	private Button refresh, bt_cancel;
	private TextView tTitle;
	private ImageView back;
	private ProgressBar running;
	private EditText et_search;
	private ListView lv_contacts;
	private UserContactsAdapter adapter;
	/**
	 * Merged, ordered result of the last contact lookup; stays null until the first
	 * USER_FIND_CONTACTS reply, which the search watcher and cancel button check for.
	 */
	private List<UserContact> all_data;
	/**
	 * to_member_id and operation are set by the adapter's click handler and read later in
	 * doDataConnection, so they must be assigned before run(USER_FOLLOW_ADD).
	 */
	private int member_id, to_member_id, operation;
	/**
	 * Normalised numbers, each followed by a comma, e.g. "13812345678,13900000000,"; it stays
	 * empty when the phone book has no numbers, and then no lookup starts.
	 */
	private String phone_num = "";
	/**
	 * Local contacts read from the phone book, holding the display name and normalised number.
	 */
	private List<UserContact> list = new ArrayList<UserContact>();
	private List<UserContact> ask_list = new ArrayList<UserContact>();
	private List<UserContact> followed_list = new ArrayList<UserContact>();
	private List<UserContact> following_list = new ArrayList<UserContact>();

	/**
	 * Normalises a number so local and server numbers can be compared with equals; null gives an
	 * empty string.
	 */
	public static String formatNumber(String number) {
		if(number == null)
			return "";
		// Strips spaces, parentheses, dashes and plus signs, e.g. "+886 (2) 1234-5678" becomes
		// "886212345678", which starts with 886 and so gets a 12-character slice from
		// StringUtils.right; every other number gets 11.
		String tmp = number.replaceAll("[ ()\\-+]", "");
		if (tmp.startsWith("886")) {
			return StringUtils.right(tmp, 12);
		} else {
			return StringUtils.right(tmp, 11);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_contacrt);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		lv_contacts = (ListView) findViewById(R.id.lv_contacts);
		adapter = new UserContactsAdapter(this);
		lv_contacts.setAdapter(adapter);

		tTitle.setText(getResources()
				.getString(R.string.text_contact_member));
		// The logged-in member's id, used later to drop the user's own entry from the lookup
		// results.
		member_id = SharedPreferencesManager.getIntByKey(
				UserContactActivity.this, "member_id");
		// The phone book must be read first, since the lookup request is built from phone_num.
		getContactInfo();
		if (!StringUtils.isEmpty(phone_num)) {
			run(USER_FIND_CONTACTS);
		}
		refresh.setOnClickListener(this);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setOnFocusChangeListener(this);

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filters by substring of the normalised number once at least three characters are
				// typed; shorter text leaves the shown list as it is until cancel restores
				// all_data.
				if (all_data != null && all_data.size() > 0) {
					if (!StringUtils.isEmpty(s.toString())
							&& s.length() >= 3) {
						List<UserContact> list = new ArrayList<UserContact>();
						for (int i = 0; i < all_data.size(); i++) {
							if (all_data.get(i).getMobile_phone()
									.contains(s.toString())) {
								list.add(all_data.get(i));
							}
						}
						adapter.setData(list);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The cancel button is visible only while the search box has focus.
		switch (view.getId()) {
			case R.id.et_search:
				if (hasFocus) {
					bt_cancel.setVisibility(View.VISIBLE);
				} else {
					bt_cancel.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	public Object doDataConnection(int flag, Object... params) throws Exception {
		// Builds the request for each flag from the current fields; flags not handled here give
		// null.
		switch (flag) {
			case USER_FIND_CONTACTS:
				return UserService.getUserFindContacts(
						UserManager.getSessionId(this), phone_num);
			case USER_FOLLOW_ADD:
				return UserService.userFollowAdd(
						UserManager.getSessionId(UserContactActivity.this),
						to_member_id, "", operation);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int flag, Object... params) {
		running.setVisibility(View.GONE);
		UserFollowFlag followFlag = null;
		switch (flag) {
			case USER_FIND_CONTACTS:
				// params[1] is read as the server's list of registered members matching the sent
				// numbers.
				List<UserContact> registeredContacts = (List<UserContact>) params[1];
				followed_list = new ArrayList<UserContact>();
				following_list = new ArrayList<UserContact>();
				ask_list = new ArrayList<UserContact>();
				if (registeredContacts != null && registeredContacts.size() > 0) {
					// Each local contact is compared with every registered entry by normalised
					// number; a match copies the phone-book name onto the server entry and sorts
					// it by its follow flag.
					for (int i = 0; i < list.size(); i++) {
						boolean matched = false;
						for (int j = 0; j < registeredContacts.size(); j++) {
							if (list.get(i).getMobile_phone()
									.equals(registeredContacts.get(j).getMobile_phone())) {
								// The user's own entry is left out of the lists but still counts
								// as matched, so it is not offered as an invite.
								if (member_id != registeredContacts.get(j).getMember_id()) {
									registeredContacts.get(j).setMember_name(list.get(i).getMember_name());
									if (registeredContacts.get(j).getIs_followed() == 1) {
										followed_list.add(registeredContacts.get(j));
									} else {
										following_list.add(registeredContacts.get(j));
									}
								}
								matched = true;
							}
						}
						// Contacts with no registered match get flag 2, which the adapter shows as
						// an invite action.
						if (!matched) {
							list.get(i).setIs_followed(2);
							ask_list.add(list.get(i));
						}
					}
					// Display order: registered but not followed, then contacts to invite, then
					// those already followed.
					all_data = new ArrayList<UserContact>();
					if (following_list != null && following_list.size() > 0) {
						all_data.addAll(following_list);
					}

					if (ask_list != null && ask_list.size() > 0) {
						all_data.addAll(ask_list);
					}

					if (followed_list != null && followed_list.size() > 0) {
						all_data.addAll(followed_list);
					}

				} else {
					// With no registered matches, every local contact is shown as an invite.
					all_data = new ArrayList<UserContact>();
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setIs_followed(2);
						all_data.add(list.get(i));
					}
				}
				if (all_data != null) {
					adapter.setData(all_data);
					adapter.notifyDataSetChanged();
				}
				break;
			case USER_FOLLOW_ADD:
				followFlag = (UserFollowFlag) params[1];
				if (followFlag != null) {
					// Flips only the first row whose member id equals to_member_id, 1 to 0 or 0 to
					// 1; invite rows with flag 2 are left unchanged.
					for (int i = 0; i < all_data.size(); i++) {
						if (all_data.get(i).getMember_id() == to_member_id) {
							if (all_data.get(i).getIs_followed() == 1) {
								all_data.get(i).setIs_followed(0);
							} else if (all_data.get(i).getIs_followed() == 0) {
								all_data.get(i).setIs_followed(1);
							}
							break;
						}
					}
					adapter.setData(all_data);
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.refresh:
				running.setVisibility(View.VISIBLE);
				refresh.setVisibility(View.GONE);
				// Shows the spinner and hides the refresh button before the base class's
				// connection task runs.
				mConnectionTask.connection();
				break;
			case R.id.back:
				finish();
				break;
			case R.id.bt_cancel:
				bt_cancel.setVisibility(View.GONE);
				et_search.setText("");
				et_search.clearFocus();
				// Toggles the soft keyboard, with HIDE_NOT_ALWAYS as the hide flag, after the
				// search box loses focus.
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);
				if (inputMethodManager.isActive()) {
					inputMethodManager.toggleSoftInput(
							InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Puts the full unfiltered list back into the adapter.
				if (all_data != null) {
					adapter.setData(all_data);
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	/**
	 * Reads every phone entry, skipping empty numbers, and appends each normalised number to list
	 * and phone_num; a contact with several numbers yields several entries.
	 */
	protected void getContactInfo() {
		// 得到ContentResolver对象
		ContentResolver cr = getContentResolver();
		// 取得电话本中开始一项的光标
		Cursor cursor = cr.query(Phone.CONTENT_URI, PHONES_PROJECTION, null,
				null, null);
		// 向下移动光标
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 取得电话号码
				String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 取得联系人名字
				String contactName = cursor
						.getString(PHONES_DISPLAY_NAME_INDEX);
				UserContact contact = new UserContact();
				contact.setMember_name(contactName);
				contact.setMobile_phone(formatNumber(phoneNumber));
				// The trailing comma is kept after the last number too.
				phone_num += formatNumber(phoneNumber) + ",";
				list.add(contact);
			}
			cursor.close();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for USER_FIND_CONTACTS shows the spinner and repeats the contact lookup.
		switch (requestCode) {
			case USER_FIND_CONTACTS:
				running.setVisibility(View.VISIBLE);
				run(USER_FIND_CONTACTS);
				break;
		}
	}

	/**
	 * Binds UserContact rows and handles the follow, unfollow and invite taps inside each row.
	 */
	class UserContactsAdapter extends BaseAdapter implements OnClickListener {
		private Activity context;
		private List<UserContact> data;

		public UserContactsAdapter(Activity con) {
			context = con;
			data = new ArrayList<UserContact>();
		}

		/**
		 * Keeps the given list itself, so later changes to all_data show after
		 * notifyDataSetChanged.
		 */
		public void setData(List<UserContact> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled row views through the ViewHolder stored as the view's tag and rebinds
		 * them for each position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.user_contact_item,
						null);
				holder.rl_contacts = (RelativeLayout) convertView
						.findViewById(R.id.rl_contacts);
				holder.tv_ask = (TextView) convertView
						.findViewById(R.id.tv_item_four);
				holder.tv_phone_num = (TextView) convertView
						.findViewById(R.id.tv_phone_num);
				holder.tv_member_name = (TextView) convertView
						.findViewById(R.id.tv_member_name);
				holder.tv_follow = (TextView) convertView
						.findViewById(R.id.iv_handle);
				holder.tv_followed = (TextView) convertView
						.findViewById(R.id.tv_followed);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			UserContact member = data.get(position);
			holder.tv_member_name.setText(member.getMember_name());
			holder.tv_phone_num.setText(member.getMobile_phone());
			// Flag 1 shows only the followed label, 0 only the follow button, and any other value
			// only the invite action.
			if (member.getIs_followed() == 1) {
				holder.tv_followed.setVisibility(View.VISIBLE);
				holder.tv_follow.setVisibility(View.GONE);
				holder.tv_ask.setVisibility(View.GONE);
			} else if (member.getIs_followed() == 0) {
				holder.tv_follow.setVisibility(View.VISIBLE);
				holder.tv_ask.setVisibility(View.GONE);
				holder.tv_followed.setVisibility(View.GONE);
			} else {
				holder.tv_ask.setVisibility(View.VISIBLE);
				holder.tv_follow.setVisibility(View.GONE);
				holder.tv_followed.setVisibility(View.GONE);
			}

			// Each clickable view carries the bound contact as its tag, so onClick reads the row's
			// data without a position.
			holder.rl_contacts.setTag(member);
			holder.rl_contacts.setOnClickListener(this);
			holder.tv_ask.setTag(member);
			holder.tv_ask.setOnClickListener(this);
			holder.tv_follow.setTag(member);
			holder.tv_follow.setOnClickListener(this);
			holder.tv_followed.setTag(member);
			holder.tv_followed.setOnClickListener(this);
			return convertView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_handle:
					UserContact member = (UserContact) v.getTag();
					to_member_id = member.getMember_id();
					if (member.getIs_followed() == 1) {
						operation = 2;
					} else {
						operation = 1;
					}
					run(USER_FOLLOW_ADD);
					break;
				case R.id.tv_followed:
					UserContact member1 = (UserContact) v.getTag();
					to_member_id = member1.getMember_id();
					if (member1.getIs_followed() == 1) {
						operation = 2;
					} else {
						operation = 1;
					}
					run(USER_FOLLOW_ADD);
					break;
				// Opens a share dialog set up for SMS to this contact's number, with the app icon
				// as the shared image.
				case R.id.tv_item_four:
					UserContact member2 = (UserContact) v.getTag();
					ShareDialog.Builder builder = new ShareDialog.Builder(context);
					builder.setShare_wx_title("推荐一个高尔夫人士必备应用！");
					builder.setShare_wechat_title("推荐一个高尔夫人士必备应用！");
					builder.setSms(true);
					builder.setPhone_num(member2.getMobile_phone());
					builder.setContent("四个球友三个在用，订场购物最超值，女球友最多的云高APP，你还不来吗？");
					builder.setShare_url("http://res.golfapp.example/activity/mobi/index.html");
					builder.setShare_bitmap(BitmapFactory.decodeResource(
							context.getResources(), R.mipmap.icon));
					builder.create().show();
					break;
			}
		}

		/**
		 * Holds the row's views so findViewById runs only when a row is first inflated.
		 */
		private class ViewHolder {
			private RelativeLayout rl_contacts;
			private TextView tv_phone_num, tv_member_name, tv_follow,
					tv_followed, tv_ask;
		}
	}
}
