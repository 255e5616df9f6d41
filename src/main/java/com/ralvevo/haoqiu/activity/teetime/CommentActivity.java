/*
 * Collects a four-part star rating and a text comment for a club and posts them through
 * TeetimeService once the user is logged in. onCreate binds every star, the title bar buttons and
 * a live character counter. Star taps update the four level fields, and submit checks login,
 * ratings and text before running task CLUB_COMMENT_ADD. doDataConnection then sends the stored
 * fields, and doProcessData or doProcessError shows the outcome. If login is needed, LoginActivity
 * is started for a result and onActivityResult calls submit again, so a rating entered before
 * login is not lost.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.CommentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.FaceRelativeLayout;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/***
 * 功能：评论添加界面
 * 
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * What value InputHandler receives in msg.what when the root layout changes size; BIGGER and
	 * SMALLER travel with it in arg1.
	 */
	private static final int MSG_RESIZE = 1;
	private static final int BIGGER = 1;
	private static final int SMALLER = 2;
	/**
	 * Task id that submit passes to run and that doDataConnection and doProcessData switch on;
	 * both must keep using the same value.
	 */
	private static final int CLUB_COMMENT_ADD = 1;

	private TextView bsave;
	/**
	 * Kept as a string because onCreate reads it with getString, and it is sent to the server
	 * unchanged.
	 */
	private String clubId;
	private String orderId;
	private ImageView back, grassStar1, grassStar2, grassStar3, grassStar4,
			grassStar5, serverStar1, serverStar2, serverStar3, serverStar4,
			serverStar5, difficultyStar1, difficultyStar2, difficultyStar3,
			difficultyStar4, difficultyStar5, sceneryStar1, sceneryStar2,
			sceneryStar3, sceneryStar4, sceneryStar5;
	private LinearLayout ll_lan;
	private Bundle bundle;
	private TextView tTitle; // 标题栏
	/**
	 * Each level stays 0 until its row is tapped, and submit refuses to send while any of the four
	 * is still 0.
	 */
	private int grassLevel = 0, serverLevel = 0, difficultyLevel = 0,
			sceneryLevel = 0;// 服务等级
	private TextView tGressLevel, tServerLevel, tdifficutlyLevel, tSceneryLevel;
	private EditText tComment;// 评论内容
	private Button refresh;
	private TextView tv_count_zi;
	private ProgressBar running;
	/**
	 * Request code for LoginActivity; onActivityResult only resubmits when this code comes back
	 * with RESULT_OK.
	 */
	public static final int LOGIN_TO_SCORE_PUBLISH = 106;// 登录到评论发布成功的标志数值
	private FaceRelativeLayout rl_root;
	/**
	 * Only ever set to false in the code shown, in onTouchEvent.
	 */
	private boolean biaoqin = false;// 默认是收起的。
	private InputHandler mHandler = new InputHandler();
	/**
	 * Filled by submit just before run, because doDataConnection reads the comment from this field
	 * and not from the EditText.
	 */
	private String  comment_content;

	/**
	 * The id is turned into a string extra, e.g. 12 becomes "12", because onCreate reads "club_id"
	 * with getString, which would give null for an int extra.
	 */
	public static void startIntentActivity(Context context, int clubId) {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra("club_id", clubId + "");
		context.startActivity(intent);
	}
	
	
	/**
	 * Same as startIntentActivity but returns a result; after a successful post with no order id,
	 * the caller gets RESULT_OK.
	 */
	public static void startIntentActivityForResult(Activity activity,int clubId,int requestCode) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("club_id", clubId + "");
		activity.startActivityForResult(intent,requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_add);
		ll_lan = (LinearLayout) findViewById(R.id.ll_lan);
		// This block is hidden on every launch.
		ll_lan.setVisibility(View.GONE);
		
		rl_root = (FaceRelativeLayout) findViewById(R.id.rl_comment_add_root);
		rl_root.setOnResizeListener(new FaceRelativeLayout.OnResizeListener() {

			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				// Equal heights also count as BIGGER; only a shrinking height, as when the soft
				// keyboard opens, gives SMALLER.
				int change = BIGGER;
				if (h < oldh) {
					change = SMALLER;
				}

				Message msg = new Message();
				msg.what = MSG_RESIZE;

				msg.arg1 = change;
				// Sent through the handler rather than handled here, so that it reaches the main
				// looper.
				mHandler.sendMessage(msg);
			}
		});

		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		tTitle.setText(getResources().getString(R.string.text_add_comment1));
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		bsave = (TextView) findViewById(R.id.titlebar_right_btn);
		bsave.setVisibility(View.VISIBLE);
		bsave.setText(getResources().getString(R.string.text_commit));
		bsave.setOnClickListener(this);

		bundle = getIntent().getExtras();
		clubId = bundle.getString("club_id"); // 高尔夫题Id
		// Neither start helper puts "order_id", so launches through them always use "0", which
		// later decides whether RESULT_OK is set.
		if (bundle.getString("order_id") != null) {
			orderId = bundle.getString("order_id");
		} else
			orderId = "0";

		grassStar1 = (ImageView) findViewById(R.id.grassStar1);
		grassStar2 = (ImageView) findViewById(R.id.grassStar2);
		grassStar3 = (ImageView) findViewById(R.id.grassStar3);
		grassStar4 = (ImageView) findViewById(R.id.grassStar4);
		grassStar5 = (ImageView) findViewById(R.id.grassStar5);
		grassStar1.setOnClickListener(this);
		grassStar2.setOnClickListener(this);
		grassStar3.setOnClickListener(this);
		grassStar4.setOnClickListener(this);
		grassStar5.setOnClickListener(this);

		serverStar1 = (ImageView) findViewById(R.id.serverStar1);
		serverStar2 = (ImageView) findViewById(R.id.serverStar2);
		serverStar3 = (ImageView) findViewById(R.id.serverStar3);
		serverStar4 = (ImageView) findViewById(R.id.serverStar4);
		serverStar5 = (ImageView) findViewById(R.id.serverStar5);
		serverStar1.setOnClickListener(this);
		serverStar2.setOnClickListener(this);
		serverStar3.setOnClickListener(this);
		serverStar4.setOnClickListener(this);
		serverStar5.setOnClickListener(this);

		difficultyStar1 = (ImageView) findViewById(R.id.difficultyStar1);
		difficultyStar2 = (ImageView) findViewById(R.id.difficultyStar2);
		difficultyStar3 = (ImageView) findViewById(R.id.difficultyStar3);
		difficultyStar4 = (ImageView) findViewById(R.id.difficultyStar4);
		difficultyStar5 = (ImageView) findViewById(R.id.difficultyStar5);
		difficultyStar1.setOnClickListener(this);
		difficultyStar2.setOnClickListener(this);
		difficultyStar3.setOnClickListener(this);
		difficultyStar4.setOnClickListener(this);
		difficultyStar5.setOnClickListener(this);

		sceneryStar1 = (ImageView) findViewById(R.id.sceneryStar1);
		sceneryStar2 = (ImageView) findViewById(R.id.sceneryStar2);
		sceneryStar3 = (ImageView) findViewById(R.id.sceneryStar3);
		sceneryStar4 = (ImageView) findViewById(R.id.sceneryStar4);
		sceneryStar5 = (ImageView) findViewById(R.id.sceneryStar5);
		sceneryStar1.setOnClickListener(this);
		sceneryStar2.setOnClickListener(this);
		sceneryStar3.setOnClickListener(this);
		sceneryStar4.setOnClickListener(this);
		sceneryStar5.setOnClickListener(this);

		tGressLevel = (TextView) findViewById(R.id.tGressLevel);
		tServerLevel = (TextView) findViewById(R.id.tServerLevel);
		tdifficutlyLevel = (TextView) findViewById(R.id.tDifficultyLevel);
		tSceneryLevel = (TextView) findViewById(R.id.tSceneryLevel);
		tv_count_zi = (TextView) findViewById(R.id.tv_count_zi);
		tComment = (EditText) findViewById(R.id.et_cotent);

		tComment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The trimmed length drives the counter, so "  ab " shows 2 followed by the count
				// suffix, and empty or blank text hides it.
				if (tComment.getText().toString().trim().length() == 0) {
					tv_count_zi.setVisibility(View.INVISIBLE);
				} else {
					tv_count_zi.setVisibility(View.VISIBLE);
					tv_count_zi.setText(tComment.getText().toString().trim()
							.length()
							+ getResources().getString(R.string.text_count_zi));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		refresh.setOnClickListener(this);

	}

	@Override
	public Object doDataConnection(int taskId, Object... params)
			throws Exception {
		Object obj = null;
		// The spinner is shown here as well as in submit and the refresh handler, so it is visible
		// for any path that starts this task.
		running.setVisibility(View.VISIBLE);
		switch (taskId) {
		case CLUB_COMMENT_ADD:
			String sessionId = UserManager.getSessionId(this);
			// The four levels go out as decimal strings, e.g. a grass level of 4 is sent as "4",
			// with 0 impossible here because submit blocks it.
			obj = TeetimeService.commentAdd(sessionId, clubId, orderId, grassLevel+"" , serverLevel+"", difficultyLevel+"", sceneryLevel+"", comment_content);
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
		running.setVisibility(View.GONE);
		switch (taskId) {
		case CLUB_COMMENT_ADD:
			// params[1] is cast to Boolean, so the result for this task must be a Boolean in that
			// slot; when it is false, nothing beyond hiding the spinner happens.
			boolean bl = (Boolean) params[1];
			if (bl) {
				DialogManager.systemDialogShow(CommentActivity.this,
						new DialogManager.OnDialogListener() {

							@Override
							public void onSure() {
								// RESULT_OK is set only for an order-less comment, which is the
								// case whenever the screen was opened by the static start helpers.
								if ("0".equals(orderId)) {
									setResult(RESULT_OK);
								}

								finish();
							}

						}, R.string.text_repuation_success,
						R.string.text_back, 0, R.string.text_tint);
			}
			break;

		}
	}

	@Override
	public void doProcessError(int taskId, String errMsg) {
		super.doProcessError(taskId, errMsg);
		// A message equal to this resource hides the refresh button so no retry is offered; any
		// other error shows it so the user can send again.
		if (errMsg.equals(getResources().getString(
				R.string.text_repulation_error_msg))) {
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.GONE);

			ToastUtil.show(CommentActivity.this, errMsg);
		} else {
			running.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
			ToastUtil.show(CommentActivity.this, errMsg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			onBackPressed();
			break;
		case R.id.titlebar_right_btn:
			submit(); // 提交服务评价
			break;
		case R.id.serverStar1:
			// Each star case passes its position, 1 to 5, and the current level to
			// CommentUtils.changeIcon_BIG and stores the level it returns; the label then shows
			// CommentUtils.level for that value. The other three rows repeat this with their own
			// views and fields.
			serverLevel = CommentUtils.changeIcon_BIG(serverStar1, serverStar2,
					serverStar3, serverStar4, serverStar5, 1, serverLevel);
			tServerLevel.setText(CommentUtils.level(serverLevel));
			break;
		case R.id.serverStar2:
			serverLevel = CommentUtils.changeIcon_BIG(serverStar1, serverStar2,
					serverStar3, serverStar4, serverStar5, 2, serverLevel);
			tServerLevel.setText(CommentUtils.level(serverLevel));
			break;
		case R.id.serverStar3:
			serverLevel = CommentUtils.changeIcon_BIG(serverStar1, serverStar2,
					serverStar3, serverStar4, serverStar5, 3, serverLevel);
			tServerLevel.setText(CommentUtils.level(serverLevel));
			break;
		case R.id.serverStar4:
			serverLevel = CommentUtils.changeIcon_BIG(serverStar1, serverStar2,
					serverStar3, serverStar4, serverStar5, 4, serverLevel);
			tServerLevel.setText(CommentUtils.level(serverLevel));
			break;
		case R.id.serverStar5:
			serverLevel = CommentUtils.changeIcon_BIG(serverStar1, serverStar2,
					serverStar3, serverStar4, serverStar5, 5, serverLevel);
			tServerLevel.setText(CommentUtils.level(serverLevel));
			break;
		case R.id.difficultyStar1:
			difficultyLevel = CommentUtils.changeIcon_BIG(difficultyStar1,
					difficultyStar2, difficultyStar3, difficultyStar4,
					difficultyStar5, 1, difficultyLevel);
			tdifficutlyLevel.setText(CommentUtils.level(difficultyLevel));
			break;
		case R.id.difficultyStar2:
			difficultyLevel = CommentUtils.changeIcon_BIG(difficultyStar1,
					difficultyStar2, difficultyStar3, difficultyStar4,
					difficultyStar5, 2, difficultyLevel);
			tdifficutlyLevel.setText(CommentUtils.level(difficultyLevel));
			break;
		case R.id.difficultyStar3:
			difficultyLevel = CommentUtils.changeIcon_BIG(difficultyStar1,
					difficultyStar2, difficultyStar3, difficultyStar4,
					difficultyStar5, 3, difficultyLevel);
			tdifficutlyLevel.setText(CommentUtils.level(difficultyLevel));
			break;
		case R.id.difficultyStar4:
			difficultyLevel = CommentUtils.changeIcon_BIG(difficultyStar1,
					difficultyStar2, difficultyStar3, difficultyStar4,
					difficultyStar5, 4, difficultyLevel);
			tdifficutlyLevel.setText(CommentUtils.level(difficultyLevel));
			break;
		case R.id.difficultyStar5:
			difficultyLevel = CommentUtils.changeIcon_BIG(difficultyStar1,
					difficultyStar2, difficultyStar3, difficultyStar4,
					difficultyStar5, 5, difficultyLevel);
			tdifficutlyLevel.setText(CommentUtils.level(difficultyLevel));
			break;
		case R.id.sceneryStar1:
			sceneryLevel = CommentUtils.changeIcon_BIG(sceneryStar1,
					sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, 1,
					sceneryLevel);
			tSceneryLevel.setText(CommentUtils.level(sceneryLevel));
			break;
		case R.id.sceneryStar2:
			sceneryLevel = CommentUtils.changeIcon_BIG(sceneryStar1,
					sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, 2,
					sceneryLevel);
			tSceneryLevel.setText(CommentUtils.level(sceneryLevel));
			break;
		case R.id.sceneryStar3:
			sceneryLevel = CommentUtils.changeIcon_BIG(sceneryStar1,
					sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, 3,
					sceneryLevel);
			tSceneryLevel.setText(CommentUtils.level(sceneryLevel));
			break;
		case R.id.sceneryStar4:
			sceneryLevel = CommentUtils.changeIcon_BIG(sceneryStar1,
					sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, 4,
					sceneryLevel);
			tSceneryLevel.setText(CommentUtils.level(sceneryLevel));
			break;
		case R.id.sceneryStar5:
			sceneryLevel = CommentUtils.changeIcon_BIG(sceneryStar1,
					sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, 5,
					sceneryLevel);
			tSceneryLevel.setText(CommentUtils.level(sceneryLevel));
			break;

		case R.id.grassStar1:
			grassLevel = CommentUtils.changeIcon_BIG(grassStar1, grassStar2,
					grassStar3, grassStar4, grassStar5, 1, grassLevel);
			tGressLevel.setText(CommentUtils.level(grassLevel));
			break;
		case R.id.grassStar2:
			grassLevel = CommentUtils.changeIcon_BIG(grassStar1, grassStar2,
					grassStar3, grassStar4, grassStar5, 2, grassLevel);
			tGressLevel.setText(CommentUtils.level(grassLevel));
			break;
		case R.id.grassStar3:
			grassLevel = CommentUtils.changeIcon_BIG(grassStar1, grassStar2,
					grassStar3, grassStar4, grassStar5, 3, grassLevel);
			tGressLevel.setText(CommentUtils.level(grassLevel));
			break;
		case R.id.grassStar4:
			grassLevel = CommentUtils.changeIcon_BIG(grassStar1, grassStar2,
					grassStar3, grassStar4, grassStar5, 4, grassLevel);
			tGressLevel.setText(CommentUtils.level(grassLevel));
			break;
		case R.id.grassStar5:
			grassLevel = CommentUtils.changeIcon_BIG(grassStar1, grassStar2,
					grassStar3, grassStar4, grassStar5, 5, grassLevel);
			tGressLevel.setText(CommentUtils.level(grassLevel));
			break;
		// Refresh is only visible after an error not matching the resource above, so this is the
		// retry path; it swaps the button for the spinner before connecting again.
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden after the superclass call, using the comment field as its anchor,
		// so it does not stay up as the screen closes.
		KeyboardUtil.hideKeyboard(tComment);
	}

	@Override
	public void onBackPressed() {
		// Covers both the system back key and the title bar back icon, which routes here.
		super.onBackPressed();
		KeyboardUtil.hideKeyboard(tComment);
	}

	private void submit() {
		// Login is checked first, so an anonymous user is sent to LoginActivity before any rating
		// or text check takes place.
		if (UserManager.isLogin(context)) {
			// The raw text is stored, not trimmed; whether blank text counts as empty is left to
			// StringUtils.isEmpty.
			comment_content = tComment.getText().toString();
			// All four rows must be rated; for example grass 3, service 4, difficulty 0, scenery 5
			// shows the not-set message and sends nothing.
			if (grassLevel != 0 && serverLevel != 0 && difficultyLevel != 0
					&& sceneryLevel != 0) {
				if (StringUtils.isEmpty(comment_content)) {
					ToastUtil.show(CommentActivity.this, getResources().getString(R.string.text_no_comment));
					return;
				} else {
					running.setVisibility(View.VISIBLE);
					// Runs task CLUB_COMMENT_ADD, which reaches doDataConnection with the fields
					// set above.
					run(CLUB_COMMENT_ADD);
				}
			} else {
				AndroidUtils.showMessage(
						CommentActivity.this,
						getResources().getString(
								R.string.text_has_not_set_level));

			}
		} else {
			// The Activity cast relies on context being this activity; the result returns to
			// onActivityResult with LOGIN_TO_SCORE_PUBLISH.
			Intent intent = new Intent(context, LoginActivity.class);
			((Activity) context)
					.startActivityForResult(intent, LOGIN_TO_SCORE_PUBLISH);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LOGIN_TO_SCORE_PUBLISH
				&& resultCode == Activity.RESULT_OK) {
			// Re-entering submit repeats every check, so after login the post goes ahead only if
			// ratings and text are still complete.
			submit();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity resets this flag and, below, hides the keyboard;
		// with no focused view, nothing is hidden.
		biaoqin = false;
		// 当布局上发生单击或触碰事件的时候，强制输入法消失
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus
							.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Bound to the main looper in its constructor, so resize messages are handled on the UI thread
	 * no matter which thread sent them.
	 */
	class InputHandler extends Handler {

		InputHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESIZE:
				break;
			}
			// Every message, matched or not, is also passed on to the base Handler.
			super.handleMessage(msg);
		}
	}
}
