/*
 * Shows a coach's message board as an expandable list in which each top-level message is a group
 * and its replies are its children, with every group kept expanded. List requests fetch pages by
 * page_no: page 1 replaces the list, later pages append to it, and a footer row shows either a
 * loading state or an end state. Scrolling to the footer at rest advances page_no and loads the
 * next page. Replies and deletes share one maintain request whose parameters the click handlers
 * place in fields before calling run. A reply is appended locally, a delete reloads from page 1,
 * and on exit the updated message count is returned to the caller as "num".
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.MessageImageAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.CoachMessage;
import com.ralvevo.haoqiu.domain.coach.MessageReply;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.InputDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own click and scroll listener, so the footer paging is driven from onScroll
 * and onScrollStateChanged below.
 */
public class CoachMessageActivity extends BaseActivity implements OnClickListener, OnScrollListener {
	/**
	 * Request codes passed to run and matched in the switches of doDataConnection, doProcessData
	 * and afterProcess.
	 */
	private static final int COACH_MESSAGE_LIST = 1;// 教练留言列表
	private static final int COACH_MESSAGE_MAINTAIN = 2;// 教练留言增删改
	private static final int USER_EDIT_INFO = 3;// 编辑用户信息
	private MineMessageDetailAdapter adapter;
	/**
	 * 1-based page for the next list request; reset to 1 on every full reload and incremented only
	 * by mHandler.
	 */
	private int page_no = 1;
	private int coach_id;
	private int member_id;
	private List<CoachMessage> coachMessageList;
	private ExpandableListView el_message;
	private TextView load_over;
	private LinearLayout loading;
	private View moreView;
	/**
	 * Flat position of the last visible row as last reported by onScroll; group rows, child rows
	 * and the footer all count.
	 */
	private int lastItem;
	/**
	 * The fields from here to msg_content are the maintain request's parameters, read by
	 * doDataConnection at call time. operation 1 means reply and 2 means delete; msg_id is 0 for
	 * replies.
	 */
	private String to_member_name = "";
	private int to_member_id;
	private int reply_id;
	private int msg_id;
	private int operation;
	private String msg_content = "";
	private RelativeLayout rl_empty;
	private ProgressBar running;
	private Button refresh;
	/**
	 * Reply hint saved while the user is asked for a name, so afterProcess can reopen the reply
	 * with it.
	 */
	private String hint = "";
	/**
	 * Draft text kept when the reply dialog is cancelled and put back into the next reply dialog;
	 * cleared once a reply is sent.
	 */
	private String default_reply = "";
	/**
	 * Starts from the intent extra, goes up by one after a publish and down by one after a delete,
	 * and is returned as "num" by back().
	 */
	private int coach_message_num = 0;
	private int count = 0;
	/**
	 * msg_id of the group under which a successful reply is appended locally.
	 */
	private int group_msg_id;
	private HaoQiuApplication app;
	private Button bt_public;
	/**
	 * Name typed into the name dialog and sent with the USER_EDIT_INFO request.
	 */
	private String member_name;

	/**
	 * Wires the views, reads coach_id, member_id and coach_message_num from the intent extras, and
	 * starts the page-1 list load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_message);
		TextView tv = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		tv.setText(getResources().getString(R.string.text_liuyan_ask));
		ImageView iv = (ImageView) findViewById(R.id.back);
		iv.setOnClickListener(this);
		iv.setVisibility(View.VISIBLE);
		bt_public = (Button) findViewById(R.id.bt_public);
		bt_public.setOnClickListener(this);
		// Publishing stays disabled until the first list response has been processed.
		bt_public.setEnabled(false);
		TextView tv_empty = (TextView) findViewById(R.id.tv_empty);
		tv_empty.setOnClickListener(this);
		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
		app = (HaoQiuApplication) getApplication();

		adapter = new MineMessageDetailAdapter(this);
		el_message = (ExpandableListView) findViewById(R.id.el_message);
		// The footer holds both the loading indicator and the end-of-list text, and it is the last
		// flat row the scroll check looks for.
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = moreView.findViewById(R.id.loading);
		load_over = moreView.findViewById(R.id.load_over);
		// The footer is added before setAdapter, which older ListView versions require.
		el_message.addFooterView(moreView);
		el_message.setAdapter(adapter);
		el_message.setOnScrollListener(this);
		// Throws if the activity was started without extras; Bundle.getInt returns 0 for a missing
		// key.
		coach_id = Objects.requireNonNull(getIntent().getExtras()).getInt("coach_id");
		member_id = getIntent().getExtras().getInt("member_id");
		coach_message_num = getIntent().getExtras().getInt("coach_message_num");
		run(COACH_MESSAGE_LIST);
		refresh.setOnClickListener(this);

	}

	/**
	 * Runs the service call for a request type using the values stored in fields at that moment,
	 * so every field must be set before run. Unknown types return null.
	 */
	@Override
	public Object doDataConnection(int methodType, Object... values) throws Exception {
		Object object = null;
		switch (methodType) {
		case COACH_MESSAGE_LIST:// 教练信息列表
			object = CoachService.getCoachMessageList(coach_id, page_no);
			break;
		case COACH_MESSAGE_MAINTAIN:// 客人信息增删改
			object = CoachService.coachMessageMaintain(UserManager.getSessionId(this), operation, msg_id,
					to_member_id, reply_id, msg_content);
			break;
		case USER_EDIT_INFO:// 会员信息修改
			UserInfoParam param = new UserInfoParam();
			param.setSession_id(UserManager.getSessionId(this));
			param.setMember_name(member_name);
			object = UserService.editUserInfo(param);
			break;
		default:
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int methodType, Object... values) {
		// The spinner is hidden for every request type, whether or not the result is empty.
		super.doProcessData(methodType, values);
		running.setVisibility(View.GONE);
		int position;
		switch (methodType) {
		case COACH_MESSAGE_LIST:// 教练信息列表
			bt_public.setEnabled(true);
			// The result object is read from values[1].
			List<CoachMessage> list = (List<CoachMessage>) values[1];
			if (list != null && !list.isEmpty()) {
				// count grows by groups only, never by replies, and is reset on a page-1
				// reload.
				count = (page_no == 1 ? 0 : count) + list.size();
				// Page 1 replaces the list and later pages are added to the end of the list
				// already shown.
				if (page_no == 1) {
					coachMessageList = list;
				} else {
					coachMessageList.addAll(list);
				}
				// The page size is 20. On page 1, a full page keeps the loading footer and a short
				// page hides it. On later pages, a short page shows the end text; for example, a
				// page-3 result of 7 items shows load_over.
				if (page_no == 1) {
					if (list.size() < 20) {
						moreView.setVisibility(View.GONE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
					}
				} else {
					if (list.size() == 20) {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
						load_over.setVisibility(View.VISIBLE);
					}
				}

				adapter.setData(coachMessageList);
				// Every group is expanded so replies are always visible, and the group click
				// listener returns true to consume clicks, so groups can't be collapsed.
				for (int i = 0; i < coachMessageList.size(); i++) {
					el_message.expandGroup(i);
					el_message.setGroupIndicator(null);
				}
				el_message.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
				adapter.notifyDataSetChanged();
				rl_empty.setVisibility(View.GONE);
			} else {
				// An empty page 1 shows the empty view; an empty later page keeps the rows already
				// loaded and only switches the footer to the end text.
				if (page_no == 1) {
					rl_empty.setVisibility(View.VISIBLE);
					moreView.setVisibility(View.GONE);
				} else {
					rl_empty.setVisibility(View.GONE);
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
					load_over.setVisibility(View.VISIBLE);
				}
			}
			// If nothing has been loaded at all, an empty list is given to the adapter so it never
			// holds null, and the empty view is shown.
			if (coachMessageList == null || coachMessageList.isEmpty()) {
				coachMessageList = new ArrayList<>();
				adapter.setData(coachMessageList);
				adapter.notifyDataSetChanged();
				rl_empty.setVisibility(View.VISIBLE);
			}
			break;
		case COACH_MESSAGE_MAINTAIN:// 客人信息增删改
			// Only a reply (operation 1) is patched locally. The returned reply is filled in with
			// the current user and the stored target and text, marked status 0, and appended to
			// the group whose msg_id equals group_msg_id; if no group matches, nothing is added.
			MessageReply msg = (MessageReply) values[1];
			if (msg != null && operation == 1 && coachMessageList != null) {
				for (position = 0; position < coachMessageList.size(); position++) {
					CoachMessage message = coachMessageList.get(position);
					if (message.getMsg_id() == group_msg_id) {
						List<MessageReply> reply_list = message.getReply_list();
						msg.setMember_id(app.getMember_id());
						msg.setMember_name(app.getMember_name());
						msg.setTo_member_id(to_member_id);
						msg.setTo_member_name(to_member_name);
						msg.setMsg_content(msg_content);
						msg.setMsg_status(0);
						reply_list.add(msg);
						break;
					}
				}
				adapter.setData(coachMessageList);
				adapter.notifyDataSetChanged();
			}
			break;
		case USER_EDIT_INFO:
			Login result = (Login) values[1];
			// Storing the new name in the application lets the next reply attempt skip the name
			// dialog.
			if (result != null) {
				app.setMember_name(result.getMember_name());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void afterProcess(int methodType, Object... values) {
		super.afterProcess(methodType, values);
		switch (methodType) {
		// A delete (operation 2) is not patched locally; the list is rebuilt from the server
		// starting at page 1 and the shown total is reduced by one.
		case COACH_MESSAGE_MAINTAIN:
			// A delete (operation 2) is not patched locally; the list is rebuilt from the server
			// starting at page 1 and the shown total is reduced by one.
			if (operation == 2) {
				coachMessageList = new ArrayList<>();
				page_no = 1;
				coach_message_num--;
				run(COACH_MESSAGE_LIST);
			}
			break;
		case USER_EDIT_INFO:
			// After a name edit, the reply flow reopens with the saved hint only if the
			// application now holds a non-empty name.
			if (!StringUtils.isEmpty(app.getMember_name())) {
				reply(hint);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * On any failure, the refresh button is shown; tapping it retries through mConnectionTask.
	 */
	@Override
	public void doProcessError(int methodType, String errorMessage) {
		super.doProcessError(methodType, errorMessage);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(errorMessage);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		// The publish button and the empty view both open PublicMessageActivity (request 1) when
		// logged in. Otherwise they open login (request 2), and a successful login then opens
		// publishing from onActivityResult.
		case R.id.bt_public:// 发表留言
		case R.id.tv_empty:
			if (UserManager.isLogin(this)) {
				intent = new Intent(this, PublicMessageActivity.class);
				intent.putExtra("member_id", member_id);
				startActivityForResult(intent, 1);
			} else {
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("from", "from");
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			mConnectionTask.connection();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets operation to 2 before the confirm dialog appears, so msg_id must already hold the
	 * message to delete. Cancelling only dismisses the dialog, and operation stays 2.
	 */
	private void delete() {
		operation = 2;
		BottomDialog.Builder builder = new BottomDialog.Builder(this);
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
		builder.setContentView(layout);
		final BottomDialog dialog = builder.create();
		Window window = dialog.getWindow();
		// The dialog is stretched to the full screen width and moved to the bottom.
		WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
		layoutParams.width = ScreenUtils.getScreenWidth(this);
		dialog.getWindow().setAttributes(layoutParams);
		dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
		dialog.show();
		Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);
		TextView tv_open = layout.findViewById(R.id.tv_open);
		TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(v -> dialog.dismiss());
		tv_open.setOnClickListener(v -> {
			run(COACH_MESSAGE_MAINTAIN);
			dialog.dismiss();
		});
	}

	/**
	 * If the user is not logged in, this opens login. If the user has no name, it saves the hint
	 * and asks for a name. Otherwise it shows the reply input with the keyboard forced open.
	 */
	private void reply(String hint) {
		if (!UserManager.isLogin(this)) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("from", "from");
			startActivityForResult(intent, 3);
		} else {
			// The name dialog leads to USER_EDIT_INFO, whose afterProcess calls this method again
			// with the saved hint.
			if (StringUtils.isEmpty(app.getMember_name())) {
				this.hint = hint;
				getMemberName();
			} else {
				operation = 1;
				InputDialog.Builder builder = new InputDialog.Builder(this);
				View layout = LayoutInflater.from(this).inflate(R.layout.reply_input, null);
				builder.setContentView(layout);
				final InputDialog dialog = builder.create();
				Window window = dialog.getWindow();
				WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
				layoutParams.width = ScreenUtils.getScreenWidth(this);
				dialog.getWindow().setAttributes(layoutParams);
				dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
				dialog.show();
				Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);
				final EditText et_reply = layout.findViewById(R.id.et_reply);
				et_reply.setHint(hint);
				// The previous unsent draft is restored into the input.
				et_reply.setText(default_reply);
				final InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				et_reply.setFocusable(true);
				Button bt_reply = layout.findViewById(R.id.bt_reply);
				bt_reply.setOnClickListener(v -> {
					msg_content = et_reply.getText().toString();
					default_reply = "";
					// Empty text neither sends nor closes the dialog, though the draft has already
					// been cleared.
					if (!StringUtils.isEmpty(msg_content)) {
						manager.hideSoftInputFromWindow(et_reply.getWindowToken(), 0);
						operation = 1;
						run(COACH_MESSAGE_MAINTAIN);
						dialog.dismiss();
					}

				});
				// Cancelling keeps the typed text as the draft for the next reply.
				dialog.setOnCancelListener(dialog1 -> {
					default_reply = et_reply.getText().toString();
					manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				});
				dialog.show();
			}
		}
	}

	/**
	 * The confirm button does nothing while the field is empty; a non-empty name is stored in
	 * member_name and sent as a profile edit.
	 */
	private void getMemberName() {
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View layout = LayoutInflater.from(this).inflate(R.layout.input_name, null);
		builder.setContentView(layout);
		final CommonDialog dialog = builder.create();
		ImageView iv_cancel = layout.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(v -> dialog.dismiss());
		final EditText et_name = layout.findViewById(R.id.et_name);
		Button bt_confirm = layout.findViewById(R.id.bt_confirm);
		bt_confirm.setOnClickListener(v -> {
			if (!StringUtils.isEmpty(et_name.getText().toString())) {
				member_name = et_name.getText().toString();
				run(USER_EDIT_INFO);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Request 1 (a publish) reloads page 1, counts the new message and scrolls to the top. Request
	 * 2 (a login) goes on to open the publish screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				page_no = 1;
				run(COACH_MESSAGE_LIST);
				coach_message_num++;
				el_message.smoothScrollToPosition(0);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, PublicMessageActivity.class);
				intent.putExtra("member_id", member_id);
				startActivityForResult(intent, 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Example: with first visible row 10 and 6 rows visible, lastItem is 15.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more fires only when the list comes to rest with the last visible flat position
		// equal to the last flat row (the footer), so a fling that is still
		// moving never triggers a page request.
		if (lastItem == view.getCount() - 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The footer is reset to its loading state before the next page is requested.
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Handles message 0 on the main looper. While mConnectionTask reports a connection, the
	 * message is dropped and page_no is left unchanged.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (!mConnectionTask.isConnection()) {
					page_no++;
					run(COACH_MESSAGE_LIST);
				}
			}
		}
	};

	/**
	 * back() sets the result with the count and finishes before the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		back();
		super.onBackPressed();
	}

	/**
	 * Returns the possibly changed message count under "num" with RESULT_OK on every exit path
	 * through back.
	 */
	private void back() {
		Intent intent = new Intent();
		intent.putExtra("num", coach_message_num);
		CoachMessageActivity.this.setResult(RESULT_OK, intent);
		CoachMessageActivity.this.finish();
	}

	/**
	 * Adapter over the activity's list of CoachMessage groups. setData stores the given list
	 * reference, so the activity's local appends show after notifyDataSetChanged. A group's
	 * replies come from CoachMessage.get and getSize.
	 */
	class MineMessageDetailAdapter extends BaseExpandableListAdapter implements OnClickListener {
		private final Context context;
		private List<CoachMessage> data;

		public MineMessageDetailAdapter(Context context) {
			this.context = context;
			this.data = new ArrayList<>();
		}

		public void setData(List<CoachMessage> data) {
			this.data = data;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return data.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Reuses the ChildHolder from a recycled view. A reply whose target is its own author
		 * shows as "name：content"; any other reply shows as "name, reply word, target：content".
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ChildHolder childHolder;
			if (convertView == null) {
				childHolder = new ChildHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.coach_public_message_child_item, null);
				childHolder.tv_reply_content = convertView.findViewById(R.id.tv_reply_content);
				childHolder.iv_bottom = convertView.findViewById(R.id.iv_bottom);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildHolder) convertView.getTag();
			}
			MessageReply reply = data.get(groupPosition).get(childPosition);
			if (reply.getTo_member_id() == reply.getMember_id()) {
				childHolder.tv_reply_content.setText(setSpanString(reply.getMember_name(), reply.getMsg_content()));
			} else {
				childHolder.tv_reply_content
						.setText(setSpanString(reply.getMember_name(), reply.getTo_member_name(), reply.getMsg_content()));
			}
			childHolder.tv_reply_content.setOnClickListener(this);
			// Status 0 keeps the reply clickable in black; any other status disables it and greys
			// it out.
			if (reply.getMsg_status() == 0) {
				childHolder.tv_reply_content.setEnabled(true);
				childHolder.tv_reply_content.setTextColor(ContextCompat.getColor(CoachMessageActivity.this, R.color.black));
			} else {
				childHolder.tv_reply_content.setEnabled(false);
				childHolder.tv_reply_content
						.setTextColor(ContextCompat.getColor(CoachMessageActivity.this, R.color.unclickable));
			}
			// The tag carries the reply to the adapter's onClick.
			childHolder.tv_reply_content.setTag(reply);
			// The bottom divider is shown only under a group's last reply.
			if (data.get(groupPosition).getSize() - 1 == childPosition) {
				childHolder.iv_bottom.setVisibility(View.VISIBLE);
			} else {
				childHolder.iv_bottom.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).getSize();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return data.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return data.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Reuses the GroupHolder from a recycled view. A non-zero status hides the message body
		 * and shows msg_content in tv_delete_content instead.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupHolder groupHolder;
			if (convertView == null) {
				groupHolder = new GroupHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.coach_public_message_item, null);
				groupHolder.tv_member_name = convertView.findViewById(R.id.tv_member_name);
				groupHolder.tv_msg_content = convertView.findViewById(R.id.tv_msg_content);
				groupHolder.gd_image_list = convertView.findViewById(R.id.gd_image_list);
				groupHolder.tv_reply = convertView.findViewById(R.id.tv_reply);
				groupHolder.tv_delete = convertView.findViewById(R.id.tv_delete);
				groupHolder.tv_msg_time = convertView.findViewById(R.id.tv_msg_time);
				groupHolder.tv_reply_top = convertView.findViewById(R.id.tv_reply_top);
				groupHolder.iv_top = convertView.findViewById(R.id.iv_top);
				groupHolder.ll_message_content = convertView.findViewById(R.id.ll_message_content);
				groupHolder.tv_delete_content = convertView.findViewById(R.id.tv_delete_content);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}
			CoachMessage message = data.get(groupPosition);
			groupHolder.tv_member_name.setText(message.getMember_name());
			groupHolder.tv_msg_content.setText(message.getMsg_content());
			groupHolder.tv_msg_time.setText(message.getMsg_time());
			groupHolder.tv_reply.setOnClickListener(this);
			groupHolder.tv_reply.setTag(message);
			groupHolder.tv_delete.setOnClickListener(this);
			// The delete tag is the msg_id boxed as an Integer, which onClick casts back to int.
			groupHolder.tv_delete.setTag(message.getMsg_id());
			if (message.getMsg_status() == 0) {
				groupHolder.tv_delete_content.setVisibility(View.GONE);
				groupHolder.ll_message_content.setVisibility(View.VISIBLE);
			} else {
				groupHolder.tv_delete_content.setVisibility(View.VISIBLE);
				groupHolder.ll_message_content.setVisibility(View.GONE);
			}
			groupHolder.tv_delete_content.setText(message.getMsg_content());
			// The top separator is hidden only on the first group.
			if (groupPosition == 0) {
				groupHolder.iv_top.setVisibility(View.GONE);
			} else {
				groupHolder.iv_top.setVisibility(View.VISIBLE);
			}
			// Delete is offered only to a logged-in user who wrote the message.
			if (UserManager.isLogin(CoachMessageActivity.this) && app.getMember_id() == message.getMember_id()) {
				groupHolder.tv_delete.setVisibility(View.VISIBLE);
			} else {
				groupHolder.tv_delete.setVisibility(View.GONE);
			}
			// Each bind creates a new image adapter and then resizes the grid to fit all images,
			// since the grid sits inside a list row.
			if (!message.getImage_list().isEmpty()) {
				groupHolder.gd_image_list.setVisibility(View.VISIBLE);
				MessageImageAdapter imageAdapter = new MessageImageAdapter(context);
				imageAdapter.setApp(app);
				groupHolder.gd_image_list.setAdapter(imageAdapter);
				imageAdapter.setImage_list(message.getImage_list());
				imageAdapter.notifyDataSetChanged();
				HQUtil.setListViewHeightBasedOnChildren(groupHolder.gd_image_list);
			} else {
				groupHolder.gd_image_list.setVisibility(View.GONE);
			}
			if (message.getReply_list() != null && !message.getReply_list().isEmpty()) {
				groupHolder.tv_reply_top.setVisibility(View.VISIBLE);
			} else {
				groupHolder.tv_reply_top.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		/**
		 * Tapping your own reply deletes it by its msg_id. Tapping someone else's reply answers
		 * that person with reply_id set to the reply's id. The reply button answers the group's
		 * author with reply_id set to the group's msg_id, and the delete button deletes the group.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_reply_content:
				MessageReply message = (MessageReply) v.getTag();
				if (message.getMember_id() == app.getMember_id()) {
					msg_id = message.getMsg_id();
					delete();
				} else {
					to_member_id = message.getMember_id();
					to_member_name = message.getMember_name();
					reply_id = message.getReply_id();
					msg_id = 0;
					group_msg_id = message.getReply_id();
					reply(context.getResources().getString(R.string.text_reply) + message.getMember_name());
				}
				break;

			case R.id.tv_reply:
				CoachMessage coachMessage = (CoachMessage) v.getTag();
				to_member_id = coachMessage.getMember_id();
				to_member_name = coachMessage.getMember_name();
				reply_id = coachMessage.getMsg_id();
				msg_id = 0;
				group_msg_id = coachMessage.getMsg_id();
				String hint = context.getResources().getString(R.string.text_reply) + coachMessage.getMember_name();
				reply(hint);
				break;
			case R.id.tv_delete:
				msg_id = (int) v.getTag();
				delete();
				break;
			default:
				break;
			}
		}

		public final static class GroupHolder {
			private TextView tv_member_name;
			private TextView tv_msg_content;
			private GridView gd_image_list;
			private TextView tv_reply;
			private TextView tv_delete;
			private TextView tv_msg_time;
			private ImageView tv_reply_top;
			private ImageView iv_top;
			private LinearLayout ll_message_content;
			private TextView tv_delete_content;
		}

		public final static class ChildHolder {
			private TextView tv_reply_content;
			private ImageView iv_bottom;
		}

		/**
		 * The name is coloured and bolded over [0, name length). Exclusive spans keep the appended
		 * separator and comment unstyled; for example, a 3-character name gets spans over 0..3.
		 */
		private SpannableStringBuilder setSpanString(String name, String commet) {
			SpannableStringBuilder builder;
			builder = new SpannableStringBuilder();
			builder.append(name);
			int end = builder.length();
			builder.setSpan(new ForegroundColorSpan(Color.rgb(6, 156, 216)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append("：");
			builder.append(commet);
			return builder;
		}

		/**
		 * Both names are coloured and bolded. The target's span starts after the name, a tab, the
		 * reply word and another tab; for a 3-character name and a reply word of length w, it
		 * starts at 5 + w.
		 */
		private SpannableStringBuilder setSpanString(String name, String to_name, String commet) {
			SpannableStringBuilder builder;
			builder = new SpannableStringBuilder();
			builder.append(name);
			int end = builder.length();
			builder.setSpan(new ForegroundColorSpan(Color.rgb(6, 156, 216)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append("\t").append(context.getResources().getString(R.string.text_reply)).append("\t");
			int start = builder.length();
			builder.append(to_name);
			end = builder.length();
			builder.setSpan(new ForegroundColorSpan(Color.rgb(6, 156, 216)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append("：");
			builder.append(commet);
			return builder;
		}
	}
}
