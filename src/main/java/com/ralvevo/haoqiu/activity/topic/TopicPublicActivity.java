/*
 * Lets a user write a topic post or a teaching archive entry with text, up to nine images or one
 * video, tags, emoji and a club or city location, then hands it off. In topic mode a publish tap
 * compresses the chosen images off the UI thread and returns a TopicAddParam to the caller through
 * setResult. The TOPIC_ADD and UPLOAD_RESOURCE branches of doDataConnection send a topic and then
 * upload its parts in parallel when the server returns a res_id. In archive mode
 * (come_from_archives above 0) it builds image and video beans and saves them with request 7006,
 * then returns the archive detail. Shared fields such as file_list, editUrlList, video_data and
 * club_id are filled by onActivityResult, drawn by setBitmap and setVideo, and read at publish
 * time; doDataConnection, doProcessData and afterProcess are keyed by the same what codes passed
 * to run().
 */
package com.ralvevo.haoqiu.activity.topic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.teaching.ArchiveAuthorityType;
import cn.com.valralia.tf.teaching.ArchiveImageBean;
import cn.com.valralia.tf.teaching.ArchiveType;
import cn.com.valralia.tf.teaching.ArchiveVideoBean;
import cn.com.valralia.tf.teaching.TeachingIServices;
import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchiveBean;
import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchiveDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.activity.topic.video.VideoViewActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.BasicDataManager;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.LocalVideoOrImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.FlowLayout;
import com.baidu.location.BDLocation;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for every view wired in setLisenter, and as the emoji fragment's
 * callback, so a picked emoji or a backspace edits et_cotent directly.
 */
public class TopicPublicActivity extends BaseActivity implements OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	private TextView tTitle;
	private FlowLayout flowl_tags;
	private FrameLayout fl_add_alubm, fl_add_video;
	private EditText et_cotent;
	private KPSwitchPanelRelativeLayout rl_root;
	private InputMethodManager inputMethodManager;
	private Button cancel_btn;
	private TextView public_btn;
	private ImageButton btn_face;
	private ImageButton btn_fold_face;
	private ProgressBar running;
	private TextView tv_club_name;
	private LinearLayout ll_default, ll_images;
	private ImageView iv_wx, iv_line;
	/**
	 * Location selector state: a positive value is a chosen club, -1 means the city or place name
	 * in location is used instead, and 0 means no location. setViewData, onActivityResult case 3
	 * and the location callback all keep this convention.
	 */
	private int club_id;
	private String club_name = "", from;
	private Bundle bundle;
	private File micro_file;
	/**
	 * These what codes go to run(). GET_MORE_TAGS also serves as the request code for
	 * SelectTagActivity, which onActivityResult handles as case 8.
	 */
	private static final int TOPIC_ADD = 1;
	private static final int UPLOAD_RESOURCE = 2;
	private static final int GET_MORE_TAGS = 8;
	private boolean share_to_wx;
	/**
	 * Local image paths for a new topic or a new archive. The album picker is only offered the
	 * free slots, and the list is trimmed to nine again before publishing.
	 */
	private List<String> file_list = new ArrayList<String>();
	/**
	 * Resource id from the TOPIC_ADD response. A positive value makes afterProcess start
	 * UPLOAD_RESOURCE, and every UploadResource task sends it together with its part number.
	 */
	private int res_id;
	private TopicAdd topicAdd;
	private HaoQiuApplication app;
	private int image_count;
	private String topic_content;
	/**
	 * onTouchEvent is the only place that sets this, and it sets it to false. When it is true,
	 * setEditTextContent hides the keyboard before showing it again.
	 */
	private boolean biaoqin = false;
	/**
	 * Free-text place name sent with the topic. It is set only when club_id is -1, and it is
	 * cleared when a club or no location is chosen.
	 */
	private String location = "";
	/**
	 * Path of the chosen video. In archive edit mode setVideo replaces it with the server video
	 * URL, or with an empty string when the archive has no video info.
	 */
	private String video_data;
	private Bitmap video_bitmap;
	/**
	 * What code for the tag list request. It has the same value, 3, as the club picker's activity
	 * request code, but the two are handled by separate dispatchers.
	 */
	private final int TAG_LIST = 3;
	private ExecutorService pool;
	private String tag_name;
	/**
	 * The archive being created or edited. In edit mode it is replaced by the serialized bean from
	 * the intent. Content, images, video, period and visibility are written into it just before
	 * request 7006.
	 */
	private TeachingMemberPeriodArchiveBean archiveBean = new TeachingMemberPeriodArchiveBean();
	private List<ArchiveImageBean> imageBeenList = new ArrayList<ArchiveImageBean>();
	// 从档案列表过来
	private int mComeFromArchives = 0, mFromArchivesEdit = 0, periodId = 0, publishTopic = 0;
	private Location locationData = new Location();
	/**
	 * Visibility sent with the archive. Choosing self-visible also forces publishTopic to 0 and
	 * disables the sync toggle.
	 */
	private ArchiveAuthorityType mArchiveAuthorityType = ArchiveAuthorityType.CLASS_ALL_VISIBLE;
	private ByteBuffer byteImageBuffer = null;
	private ByteBuffer byteViedoBuffer = null;
	/**
	 * At 0 the sync and visibility controls are shown; any positive value hides them and forces
	 * publishTopic to 0.
	 */
	private int mStudentOrCoach = 0;
	/**
	 * Images shown in archive edit mode: server URLs of the existing pictures mixed with local
	 * paths added later. The publish code tells them apart by whether the string contains storage.
	 */
	private ArrayList<String> editUrlList = new ArrayList<>();
	/**
	 * Copy of the existing archive picture URLs. Only the text watcher reads it, to keep publish
	 * enabled when the text is cleared.
	 */
	private ArrayList<String> mArchiveImageList = new ArrayList<>();
	private EmojiconsFragment emojiconsFragment;
	private ArchiveVideoBean videoBean;
	private boolean uploading = true;
	/**
	 * Created once by showuploadDialog and then reused; the success and error paths close it
	 * through dismssUploadDialog.
	 */
	Dialog progressDialog;
	private ImageView ivSynchron;
	private TextView tvSelfVisibility;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidUtils.statistical(TopicPublicActivity.this, 8);
		setContentView(R.layout.activity_topic_add);
		// On a fresh start the emoji fragment is added under a fixed tag. After recreation the
		// fragment manager has already restored it, so it is looked up by that tag instead of a
		// second copy being added.
		if (savedInstanceState == null) {
			emojiconsFragment = EmojiconsFragment.newInstance(false);
			getSupportFragmentManager().beginTransaction().add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt").commit();
		} else {
			emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
		}
		app = (HaoQiuApplication) getApplication();
		inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		// The order matters here. initView binds the views and sets the Boolean tags that onClick
		// casts, and run(TAG_LIST) requests the suggested tags. setLisenter disables publish
		// before setViewData may put tag_name into the editor, and that text change makes the
		// watcher enable publish again.
		initView();
		run(TAG_LIST);
		setLisenter();
		setViewData();
		// Asks for location permission with request code 300; openLocationSucess and
		// openLocationSucessFile receive the outcome.
		PermissionGen.needPermission(this, 300, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,});
	}

	/**
	 * Builds the blocking upload dialog on first use, with no title and the activity window's
	 * layout attributes, then shows it only if it is not already showing, so repeated calls do not
	 * stack dialogs.
	 */
	private Dialog showuploadDialog() {
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.add_dialog);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = View.inflate(this, R.layout.publish_load, null);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			progressDialog.addContentView(view, params);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		return progressDialog;
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden, which lets every result
	 * and error path call it without checks.
	 */
	private void dismssUploadDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Reads the launch extras and sets the starting location, share toggle, title and archive
	 * mode. The location label follows a priority: a club passed with a nonzero club_id and a
	 * non-empty name first, then the app's current city with club_id -1, then the gray placeholder
	 * with club_id 0.
	 */
	private void setViewData() {
		bundle = getIntent().getExtras();
		if (bundle != null) {
			club_id = bundle.getInt("club_id");
			club_name = bundle.getString("club_name");
			from = bundle.getString("from");
		}
		tag_name = getIntent().getStringExtra("tag_name");
		if (tag_name != null && !"".equals(tag_name)) {
			et_cotent.setText(tag_name);
		}
		if (bundle != null && club_id != 0 && !"".equals(club_name)) {
			tv_club_name.setText(club_name);
			tv_club_name.setTextColor(getResources().getColor(R.color.blue_font_color));
		} else if (!StringUtils.isEmpty(app.getCity())) {
			club_id = -1;
			tv_club_name.setText(app.getCity().trim());
			location = app.getCity().trim();
			tv_club_name.setTextColor(getResources().getColor(R.color.blue_font_color));
		} else if (StringUtils.isEmpty(app.getCity())) {
			club_id = 0;
			tv_club_name.setText(getResources().getString(R.string.text_location));
			tv_club_name.setTextColor(getResources().getColor(R.color.unclickable));
		}
		// The Weixin share choice is persisted, so the icon starts in the state the user last left
		// it; the iv_wx click writes it back.
		share_to_wx = AndroidUtils.getBooleanByKey(TopicPublicActivity.this, "share_to_wx");
		if (share_to_wx) {
			iv_wx.setImageResource(R.mipmap.ic_share_to_wx_selected);
		} else {
			iv_wx.setImageResource(R.mipmap.ic_share_to_wx_default);
		}
		tTitle.setText(getResources().getString(R.string.text_public_topic));
		public_btn.setText(getResources().getString(R.string.text_public));
		// 从档案过来
		mComeFromArchives = getIntent().getIntExtra("come_from_archives", 0);
		mFromArchivesEdit = getIntent().getIntExtra("come_from_archives_edit", 0);
		mStudentOrCoach = getIntent().getIntExtra("student_or_coach", 0);
		periodId = getIntent().getIntExtra("teaching_class_hour_id", 0);
		// Archive mode hides the share and location controls. The sync icon and publishTopic start
		// from the stored BasicDataManager flag, and the sync and visibility controls are shown
		// only when student_or_coach is 0.
		if (mComeFromArchives > 0) {
			iv_wx.setVisibility(View.GONE);
			tv_club_name.setVisibility(View.INVISIBLE);
			ivSynchron.setVisibility(mStudentOrCoach == 0 ? View.VISIBLE : View.GONE);
			ivSynchron.setImageResource(BasicDataManager.getIsChange(context) ? R.drawable.ic_dynamic_blue : R.drawable.ic_dynamic_gray);
			publishTopic = BasicDataManager.getIsChange(context) ? 1 : 0;
			tvSelfVisibility.setVisibility(mStudentOrCoach == 0 ? View.VISIBLE : View.GONE);
			tvSelfVisibility.setFocusable(true);
			tTitle.setText("添加档案");
		}
		// Edit mode loads the existing archive and restores its visibility. A self-visible archive
		// turns sync off and disables it, the same way tapping tv_self_visibility does.
		if (mComeFromArchives > 0 && mFromArchivesEdit > 0) {
			public_btn.setText(getResources().getString(R.string.text_save));
			archiveBean = (TeachingMemberPeriodArchiveBean) getIntent().getSerializableExtra("teach_archives_data");
			setEditViewData(archiveBean);
			tTitle.setText("编辑档案");
			if (archiveBean != null && archiveBean.getAuthorityType() != null && archiveBean.getAuthorityType() == ArchiveAuthorityType.CLASS_SELF_VISIBLE) {
				mArchiveAuthorityType = ArchiveAuthorityType.CLASS_SELF_VISIBLE;
				Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_on_blue);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvSelfVisibility.setCompoundDrawables(null, null, drawable, null);
				// The view tags hold the toggle state as a Boolean. onClick casts them, so they
				// must be set before the first tap, which initView and this block do.
				tvSelfVisibility.setTag(true);
				ivSynchron.setEnabled(false);
				ivSynchron.setTag(false);
				ivSynchron.setImageResource(R.drawable.ic_dynamic_gray);
				publishTopic = 0;
			} else {
				mArchiveAuthorityType = ArchiveAuthorityType.CLASS_ALL_VISIBLE;
				Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_off_gray);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvSelfVisibility.setCompoundDrawables(null, null, drawable, null);
				tvSelfVisibility.setTag(false);
				ivSynchron.setEnabled(true);
			}
		}
		// Applied last, so a positive student_or_coach value overrides both the stored sync flag
		// and the edit-mode state, leaving publishTopic at 0.
		if (mStudentOrCoach > 0) {
			publishTopic = 0;
		}
	}

	/**
	 * Wires clicks to onClick and starts with publish disabled. It also attaches hint handling,
	 * hashtag highlighting and keyboard/emoji panel switching to the editor.
	 */
	private void setLisenter() {
		fl_add_alubm.setOnClickListener(this);
		fl_add_video.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);
		public_btn.setOnClickListener(this);
		public_btn.setEnabled(false);
		iv_wx.setOnClickListener(this);
		ll_default.setOnClickListener(this);
		tv_club_name.setOnClickListener(this);
		btn_fold_face.setOnClickListener(this);
		ivSynchron.setOnClickListener(this);
		tvSelfVisibility.setOnClickListener(this);
		et_cotent.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Clears the hint while the editor has focus and restores it when focus leaves.
				if (hasFocus) {
					et_cotent.setHint("");
				} else {
					et_cotent.setHint(getResources().getString(R.string.text_public_topic_hint));
				}
			}
		});
		et_cotent.addTextChangedListener(new TextWatcher() {
			// length holds the text length captured in beforeTextChanged. Comparing it in
			// onTextChanged stops the setText below from highlighting again and again, because
			// that nested change keeps the same length. For example, typing one character into 10
			// goes from 10 to 11 and highlights; the setText that follows reports 11 to 11 and is
			// skipped.
			private int length;
			private SpannableStringBuilder spannableString;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String trim = et_cotent.getText().toString();
				if (trim.length() != length) {
					// 匹配应该从左边开始

					Pattern pattern = Pattern.compile("\\#[^#\\s]{2,20}\\#");
					Matcher matcher = pattern.matcher(trim);
					if (matcher.find()) {
						int color = Color.parseColor("#249df3");
						spannableString = getSpannableString(trim, color);
						// Replacing the whole text drops the old spans, and every hashtag is
						// colored again. The caret is then put back after the inserted characters:
						// typing 3 characters at offset 5 leaves it at 8.
						et_cotent.setText(spannableString);
						et_cotent.setSelection(start + count);
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				length = et_cotent.getText().toString().length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps publish enabled while anything is attached, even when the text is empty.
				// That covers local images, existing archive picture URLs, a video thumbnail, or a
				// video archive that already has a cover image.
				if (StringUtils.isEmpty(s.toString())) {
					if (file_list.size() > 0 || mArchiveImageList.size() > 0) {
						public_btn.setEnabled(true);
					} else if (video_bitmap != null || (archiveBean != null && archiveBean.getArchiveType() == ArchiveType.CLASS_VIDEO_ARCHIVE && archiveBean.getArchivePhotoImages() != null
							&& archiveBean.getArchivePhotoImages().size() > 0)) {
						public_btn.setEnabled(true);
					} else {
						public_btn.setEnabled(false);
					}
				} else {

					// Only warns, at 1000 characters or more; it neither cuts the text nor
					// disables publishing.
					if (s.toString().length() > 1000 || s.toString().length() == 1000) {
						Toast.makeText(TopicPublicActivity.this, getResources().getString(R.string.text_input_content_length_long_tint), Toast.LENGTH_SHORT).show();
					}
					public_btn.setEnabled(true);
				}
			}
		});
		KeyboardUtil.attach(this, rl_root, new KeyboardUtil.OnKeyboardShowingListener() {
			@Override
			public void onKeyboardShowing(boolean isShowing) {
			}
		});
		// btn_face switches between the soft keyboard and the emoji panel. Showing the panel
		// clears the editor's focus and reveals btn_fold_face, which closes both.
		KPSwitchConflictUtil.attach(rl_root, btn_face, et_cotent, new KPSwitchConflictUtil.SwitchClickListener() {
			@Override
			public void onClickSwitch(boolean switchToPanel) {
				if (switchToPanel) {
					et_cotent.clearFocus();
					btn_face.setImageResource(R.mipmap.icon_keyboard);
					btn_fold_face.setVisibility(View.VISIBLE);
				} else {
					et_cotent.requestFocus();
					btn_face.setImageResource(R.drawable.btn_insert_face);
					btn_fold_face.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Rebuilds content piece by piece. Plain text between matches is appended as it is, and each
	 * hashtag is appended with a color span and a clickable span whose click runs back(), the
	 * leave-or-continue prompt. For example, "hi #ab# there" yields "hi ", a styled "#ab#", and
	 * then " there".
	 */
	public SpannableStringBuilder getSpannableString(String content, int color) {
		Pattern pattern = Pattern.compile("\\#[^#\\s]{2,20}\\#");
		SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
		int lastStart = 0;
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			ssBuilder.append(content.substring(lastStart, matcher.start()));
			SpannableString ss = new SpannableString(matcher.group(0));
			ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// The clickable span sets its own link color and removes the default link
					// underline.
					ds.setColor(getResources().getColor(R.color.blue_55c0ea));
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					back();
				}
			}, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssBuilder.append(ss);
			lastStart = matcher.end();
		}
		// Appends the text after the last hashtag, or the whole content when nothing matched, so
		// no characters are lost.
		if (!matcher.find()) {
			ssBuilder.append(content.substring(lastStart));
		}
		return ssBuilder;
	}

	private void initView() {
		tTitle = (TextView) findViewById(R.id.center_text);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		public_btn = (TextView) findViewById(R.id.public_btn);
		et_cotent = (EditText) findViewById(R.id.et_cotent);
		tv_club_name = (TextView) findViewById(R.id.tv_club_name);
		ll_default = (LinearLayout) findViewById(R.id.ll_default);
		ll_images = (LinearLayout) findViewById(R.id.ll_images);
		iv_wx = (ImageView) findViewById(R.id.iv_wx);
		running = (ProgressBar) findViewById(R.id.running);
		iv_line = (ImageView) findViewById(R.id.iv_line);
		fl_add_alubm = (FrameLayout) findViewById(R.id.fl_add_alubm);
		fl_add_video = (FrameLayout) findViewById(R.id.fl_add_video);
		flowl_tags = (FlowLayout) findViewById(R.id.flowl_tags);
		btn_face = (ImageButton) findViewById(R.id.btn_face);
		btn_fold_face = (ImageButton) findViewById(R.id.btn_fold_face);
		rl_root = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
		ivSynchron = (ImageView) findViewById(R.id.iv_synchronization);
		// The sync tag starts from the stored flag and the visibility tag starts from false;
		// onClick flips these Boolean tags.
		ivSynchron.setTag(BasicDataManager.getIsChange(context));
		tvSelfVisibility = (TextView) findViewById(R.id.tv_self_visibility);
		tvSelfVisibility.setTag(false);
	}

	/***
	 * set existing data
	 */
	private void setEditViewData(TeachingMemberPeriodArchiveBean archiveBean) {
		// Picture archives copy every picture URL into both editUrlList and mArchiveImageList and
		// draw the grid. Video archives that have a cover image draw the video tile. file_list is
		// cleared so that new-archive paths are not mixed in.
		if (archiveBean != null) {
			et_cotent.setText(!StringUtils.isEmpty(archiveBean.getArchiveContent()) ? archiveBean.getArchiveContent() : "");

			file_list.clear();
			if (archiveBean.getArchiveType() == ArchiveType.CLASS_PIC_ARCHIVE) {// 档案类型为图片
				if (archiveBean.getArchivePhotoImages() != null && archiveBean.getArchivePhotoImages().size() > 0) {
					for (int i = 0; i < archiveBean.getArchivePhotoImages().size(); i++) {
						editUrlList.add(archiveBean.getArchivePhotoImages().get(i).getPicUrl());
						mArchiveImageList.add(archiveBean.getArchivePhotoImages().get(i).getPicUrl());
					}
					setBitmap(editUrlList);
				}
			}
			if (archiveBean.getArchiveType() == ArchiveType.CLASS_VIDEO_ARCHIVE) {// 档案类型为视频
				if (archiveBean.getArchivePhotoImages() != null && archiveBean.getArchivePhotoImages().size() > 0) {
					setVideo();
				}
			}
		}
	}

	@Override
	public Object doDataConnection(int what, Object... param) throws Exception {
		Object object = null;
		switch (what) {
			case TOPIC_ADD:
				// Content and image count are captured here because shareWX and doProcessData
				// reuse them after the response arrives.
				topic_content = et_cotent.getText().toString().trim();
				image_count = file_list.size();
				object = TopicService.publicTopic(UserUtil.getSessionId(TopicPublicActivity.this), club_id, topic_content, image_count, file_list, app.getLongitude(),
						app.getLatitude(), location, video_data, video_bitmap);
				break;
			case UPLOAD_RESOURCE:
				// Parts are sent in parallel on up to 10 threads. With two or more images, each
				// image is one whole part (part size 0), numbered from 1. Otherwise a video is
				// split into the part count and size computed by ShowUtil. With exactly one image
				// and no video nothing is queued, partCount stays 0 and the result is true.
				pool = Executors.newFixedThreadPool(10);
				ArrayList<Boolean> resultList = new ArrayList<Boolean>();
				int partCount = 0;
				if (file_list.size() > 1) {
					partCount = file_list.size();
					for (int i = 0; i < file_list.size(); i++) {

						pool.execute(new UploadResource(res_id, i + 1, file_list.get(i), 0, resultList));

					}
				} else if (video_data != null && video_data.length() > 0) {
					int[] rc = ShowUtil.calcBigFilePartNumAndSize(video_data);
					partCount = rc[0];
					int partSize = rc[1];
					for (int i = 0; i < partCount; i++) {
						pool.execute(new UploadResource(res_id, i + 1, video_data, partSize, resultList));
					}
				}
				// Waits in 5-second steps and gives up once more than 10 seconds have passed at
				// the end of a wait, re-enabling publish and dropping the pool. A wait ending at 5
				// s continues; one ending after 10 s stops.
				if (pool != null) {
					pool.shutdown();
					long startTime = System.currentTimeMillis();
					while (!pool.isTerminated()) {
						try {
							pool.awaitTermination(5, TimeUnit.SECONDS);
							if (System.currentTimeMillis() - startTime > 10000) {
								dismssUploadDialog();
								public_btn.setEnabled(true);
								pool = null;
								break;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							dismssUploadDialog();
							public_btn.setEnabled(true);
							pool = null;
							break;
						}
					}
				}
				// Each successful part adds one true, so the upload counts as done only when the
				// number of successes equals the part count.
				object = resultList.size() == partCount;
				break;
			case TAG_LIST:
				// The returned List<TopicTag> is drawn as the tag row by addChildToFlowLayout.
				object = TopicService.getTag_list("", 1, "", 0);
				break;
			// 档案编辑
			case 7006:
				// Saves the archive, new or edited, along with the sync flag and the last position
				// stored by openLocationSucess.
				object = ShowUtil.getTFTeachingInstance().client().editTeachingMemberPeriodArchive(ShowUtil.getHeadBean(TopicPublicActivity.this, null), archiveBean,
						publishTopic, locationData);
				break;
			default:
				break;
		}
		return object;
	}

	@Override
	public void doProcessData(int what, Object... param) {
		switch (what) {
			case TOPIC_ADD:
				public_btn.setEnabled(true);
				// A nonzero res_id means parts still need uploading, and afterProcess starts them.
				// A zero res_id with no image or one image means the topic is already complete.
				topicAdd = (TopicAdd) param[1];
				if (topicAdd != null) {
					if (share_to_wx) {
						shareWX(topicAdd);
					}
					if (topicAdd.getRes_id() != 0) {
						res_id = topicAdd.getRes_id();
					} else if (topicAdd.getRes_id() == 0 && (image_count == 0 || image_count == 1)) {
						dismssUploadDialog();
						publicSuccess();
					}
				}
				break;

			case UPLOAD_RESOURCE:
				Boolean object = (Boolean) param[1];
				// True only when every part succeeded. On failure the user sees a toast and the
				// dialog closes, while the form stays open.
				if (object) {
					publicSuccess();
					dismssUploadDialog();
				} else {
					ShowUtil.showToast(TopicPublicActivity.this, getResources().getString(R.string.text_public_pic));
					dismssUploadDialog();

				}
				break;

			case TAG_LIST:
				List<TopicTag> list_tag = (List<TopicTag>) param[1];
				addChildToFlowLayout(list_tag);
				break;
			// 档案编辑
			case 7006:
				TeachingMemberPeriodArchiveDetail archiveDetail = (TeachingMemberPeriodArchiveDetail) param[1];
				// A null reply or a nonzero error code keeps the screen open so the user can try
				// again. Otherwise the saved archive goes back to the caller, with result code
				// 8006 for edits and 8004 for new entries.
				if (archiveDetail == null) {
					dismssUploadDialog();
					return;
				}
				if (archiveDetail.err != null && archiveDetail.err.getCode() != 0) {
					ShowUtil.showToast(context, archiveDetail.err.getErrorMsg());
					dismssUploadDialog();
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("teach_archives_data", archiveDetail.getPeriodArchiveInfo());
				setResult(mFromArchivesEdit > 0 ? 8006 : 8004, intent);
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 微信分享
	 * 
	 * @param topicAdd
	 */
	private void shareWX(TopicAdd topicAdd) {
		String title = null;
		String content = null;
		if (file_list.size() > 0) {
			title = getResources().getString(R.string.text_share_picture_pengyouquan, AndroidUtils.getStringByKey(TopicPublicActivity.this, "display_name"));
			content = getResources().getString(R.string.text_share_from_yungao);
		}
		if (!StringUtils.isEmpty(video_data)) {
			title = getResources().getString(R.string.text_share_video_pengyouquan, AndroidUtils.getStringByKey(TopicPublicActivity.this, "display_name"));
			content = getResources().getString(R.string.text_share_from_yungao);
		}
		if (StringUtils.isEmpty(video_data) && file_list.size() == 0 && !StringUtils.isEmpty(topic_content)) {
			title = getResources().getString(R.string.text_share_topic_pengyouquan, AndroidUtils.getStringByKey(TopicPublicActivity.this, "display_name")) + topic_content;
			content = topic_content;
		}
		String url;
		if (UserUtil.isLogin(TopicPublicActivity.this)) {
			url = Constants.get_server_share_url + "topic/topic.html?topicId=" + topicAdd.getTopic_id() + "&memberId=" + UserUtil.getMemberId(TopicPublicActivity.this);
		} else {
			url = Constants.get_server_share_url + "topic/topic.html?topicId=" + topicAdd.getTopic_id();
		}
		Bitmap bitmap;
		if (file_list.size() > 0) {
			bitmap = MyBitmapUtils.getBitmap(file_list.get(0), 70, 70);
		} else if (video_bitmap != null) {
			bitmap = video_bitmap;
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
		}
		ShareUtils.shareWeixin(TopicPublicActivity.this, title, content, url, bitmap, true);
	}

	@Override
	public void afterProcess(int what, Object... param) {
		super.afterProcess(what, param);
		switch (what) {
			case TOPIC_ADD:
				if (res_id > 0) {
					run(UPLOAD_RESOURCE);
				}
				break;
			case UPLOAD_RESOURCE:
				dismssUploadDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void doProcessError(int what, String msg) {
		super.doProcessError(what, msg);
		running.setVisibility(View.GONE);
		dismssUploadDialog();
		AndroidUtils.Toast(TopicPublicActivity.this, msg);
		if (what == TOPIC_ADD) {
			public_btn.setEnabled(true);
		}
		cancel_btn.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		switch (v.getId()) {
			case R.id.refresh:
				// Retries the base class connection task when the network is available; otherwise
				// shows the network message.
				if (AndroidUtils.isNetworkAvailable(this)) {
					running.setVisibility(View.GONE);
					mConnectionTask.connection();
				} else {
					AndroidUtils.Toast(this, getResources().getString(R.string.network_connection_msg));
				}
				break;
			case R.id.public_btn:
				// Publish disables itself first so a double tap does not send twice; the error
				// paths turn it back on.
				if (AndroidUtils.isNetworkAvailable(getApplicationContext())) {
					public_btn.setEnabled(false);
					running.setVisibility(View.GONE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Archive path: the text is copied into archiveBean now, and the slow encoding
					// runs in the AsyncTask. onPostExecute attaches the results and runs 7006, and
					// the return skips the topic path.
					if (mComeFromArchives > 0) {
						archiveBean.setArchiveContent(et_cotent.getText().toString());
						showuploadDialog();
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... voids) {
								// Builds the archive's image list off the UI thread, because
								// compressing files and reading their bytes can be slow. The list
								// starts as a new list so a second tap does not add the images twice.
								imageBeenList = new ArrayList<ArchiveImageBean>();
								// New archives compress each local image and attach its bytes; a
								// path whose compression returns no file is dropped.
								if (file_list != null && file_list.size() > 0 && mFromArchivesEdit == 0) {
									for (int i = 0; i < file_list.size(); i++) {
										String zip_file_path = MyBitmapUtils.getDiskBitmapNew(TopicPublicActivity.this, file_list.get(i));
										if (!StringUtils.isEmpty(zip_file_path)) {
											ArchiveImageBean imageBean = new ArchiveImageBean();
											byteImageBuffer = MyBitmapUtils.image2byte(zip_file_path);
											imageBean.setImage_data(byteImageBuffer);
											imageBeenList.add(imageBean);
										}
									}
								}
								// In edit mode, entries containing storage are treated as new
								// local files and compressed. The others are URLs matched back to
								// the archive's existing picture beans, so unchanged images are
								// sent again as they were, in the order shown on screen.
								if (editUrlList != null && editUrlList.size() > 0 && mFromArchivesEdit > 0) {
									for (int i = 0; i < editUrlList.size(); i++) {
										if (!editUrlList.get(i).contains("storage")) {
											for (int y = 0; y < archiveBean.getArchivePhotoImages().size(); y++) {
												if (editUrlList.get(i).equals(archiveBean.getArchivePhotoImages().get(y).getPicUrl())) {
													imageBeenList.add(archiveBean.getArchivePhotoImages().get(y));
												}
											}
										} else if (editUrlList.get(i).contains("storage")) {
											ArchiveImageBean imageBean = new ArchiveImageBean();
											String zip_file_path = MyBitmapUtils.getDiskBitmapNew(TopicPublicActivity.this, editUrlList.get(i));
											if (!StringUtils.isEmpty(zip_file_path)) {
												byteImageBuffer = MyBitmapUtils.image2byte(zip_file_path);
												imageBean.setImage_data(byteImageBuffer);
											}
											imageBeenList.add(imageBean);
										}
									}
								}
								if (video_data != null && video_data.length() > 0 && mFromArchivesEdit == 0) {
									byteViedoBuffer = MyBitmapUtils.image2byte(video_data);
									videoBean = new ArchiveVideoBean();
									videoBean.setVideo_data(byteViedoBuffer);
									// The cover is a micro-size thumbnail (kind 3, MICRO_KIND) of
									// the video. It is PNG-encoded at quality 100 and appended as
									// a picture bean.
									Bitmap bmp = ThumbnailUtils.createVideoThumbnail(video_data, 3);
									ByteArrayOutputStream output = new ByteArrayOutputStream();
									bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
									bmp.recycle();
									byte[] result = output.toByteArray();
									ByteBuffer byteBuffer = ByteBuffer.wrap(result);
									ArchiveImageBean imageBean = new ArchiveImageBean();
									imageBean.setImage_data(byteBuffer);
									imageBeenList.add(imageBean);
								} else if (video_data != null && video_data.length() > 0 && mFromArchivesEdit > 0) {
									// An unchanged video in edit mode keeps the server's video
									// bean and picture beans, replacing the list built above. A
									// newly recorded video is encoded the same way as for a new
									// archive.
									if (archiveBean.getArchiveVideoInfo() != null && archiveBean.getArchivePhotoImages() != null) {
										videoBean = archiveBean.getArchiveVideoInfo();
										imageBeenList = archiveBean.getArchivePhotoImages();
									} else {
										byteViedoBuffer = MyBitmapUtils.image2byte(video_data);
										videoBean = new ArchiveVideoBean();
										videoBean.setVideo_data(byteViedoBuffer);
										Bitmap bmp = ThumbnailUtils.createVideoThumbnail(video_data, 3);
										ByteArrayOutputStream output = new ByteArrayOutputStream();
										bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
										bmp.recycle();
										byte[] result = output.toByteArray();
										ByteBuffer byteBuffer = ByteBuffer.wrap(result);
										ArchiveImageBean imageBean = new ArchiveImageBean();
										imageBean.setImage_data(byteBuffer);
										imageBeenList.add(imageBean);
									}
								}
								return null;
							}

							@Override
							protected void onPostExecute(Void v) {
								super.onPostExecute(v);
								// onPostExecute runs on the UI thread after the encoding, so
								// archiveBean receives the lists here, just before 7006 reads it.
								archiveBean.setArchivePhotoImages(imageBeenList);
								archiveBean.setArchiveVideoInfo(videoBean);
								archiveBean.setArchivePeriodId(periodId);
								archiveBean.setAuthorityType(mArchiveAuthorityType);
								run(7006);
							}
						}.execute();
						return;
					}
					// Topic path: nothing is sent from this screen. Images are compressed in the
					// background, and the caller gets a TopicAddParam with the text, compressed
					// paths, location, video, share flag and club_id through RESULT_OK.
					if (mComeFromArchives == 0) {
						Intent intent_add = new Intent();
						TopicAddParam addParam = new TopicAddParam();
						addParam.setContent(et_cotent.getText().toString().trim());
						List<String> list = new ArrayList<String>();
						showuploadDialog();
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								if (file_list != null && file_list.size() > 0) {
									// Keeps only the first nine images; eleven paths become paths
									// 0 to 8.
									if (file_list.size() > 9) {
										file_list = file_list.subList(0, 9);
									}
									for (int i = 0; i < file_list.size(); i++) {
										String zip_file_path = MyBitmapUtils.getDiskBitmapNew(TopicPublicActivity.this, file_list.get(i));
										if (!StringUtils.isEmpty(zip_file_path)) {
											list.add(zip_file_path);
										}
									}
								}
								return null;
							}

							@Override
							protected void onPostExecute(Void v) {
								super.onPostExecute(v);
								addParam.setFile_list(list);
								addParam.setLocation(location);
								addParam.setVideo(video_data);
								addParam.setWX(share_to_wx);
								addParam.setClub_id(club_id);
								Bundle bundle = new Bundle();
								bundle.putSerializable("topicAddParam", addParam);
								intent_add.putExtras(bundle);
								setResult(RESULT_OK, intent_add);
								finish();
								dismssUploadDialog();
							}
						}.execute();
					}
				} else {
					AndroidUtils.Toast(this, getResources().getString(R.string.network_connection_msg));
				}
				break;
			case R.id.iv_synchronization:
				// Toggles sync. The Boolean tag holds the current state, publishTopic mirrors it,
				// and the choice is stored so the next archive starts the same way.
				if (!(boolean) ivSynchron.getTag()) {
					ivSynchron.setImageResource(R.drawable.ic_dynamic_blue);
					publishTopic = 1;
					BasicDataManager.saveIsChange(context, true);
				} else {
					ivSynchron.setImageResource(R.drawable.ic_dynamic_gray);
					publishTopic = 0;
					BasicDataManager.saveIsChange(context, false);
				}
				ivSynchron.setTag(!(boolean) ivSynchron.getTag());
				break;
			case R.id.tv_self_visibility:
				// Self-visible turns sync off, disables it and stores false. Switching back to
				// public only re-enables the sync toggle and leaves it off.
				if (!(boolean) tvSelfVisibility.getTag()) {
					// 选择仅自己可见
					mArchiveAuthorityType = ArchiveAuthorityType.CLASS_SELF_VISIBLE;
					Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_on_blue);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvSelfVisibility.setCompoundDrawables(null, null, drawable, null);
					ivSynchron.setEnabled(false);
					ivSynchron.setTag(false);
					ivSynchron.setImageResource(R.drawable.ic_dynamic_gray);
					publishTopic = 0;
					BasicDataManager.saveIsChange(context, false);
				} else {
					// 选择全公开
					mArchiveAuthorityType = ArchiveAuthorityType.CLASS_ALL_VISIBLE;
					Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_off_gray);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvSelfVisibility.setCompoundDrawables(null, null, drawable, null);
					ivSynchron.setEnabled(true);
				}
				tvSelfVisibility.setTag(!(boolean)tvSelfVisibility.getTag());
				break;
			case R.id.btn_fold_face:
				// Closes both the emoji panel and the keyboard, then hides the fold button.
				KPSwitchConflictUtil.hidePanelAndKeyboard(rl_root);
				btn_fold_face.setVisibility(View.GONE);
				break;
			case R.id.cancel_btn:
				// With no text, no images and no video the screen closes at once; otherwise back()
				// asks first.
				if ("".equals(et_cotent.getText().toString().trim()) && file_list.size() == 0 && video_data == null) {
					finish();
				} else {
					onBackPressed();
				}
				break;
			case R.id.tv_club_name:
			// Opens the nearby-club picker with the current club_id; the choice comes back as
			// request 3.
			Intent intent = new Intent(TopicPublicActivity.this, ClubNearbyActivity.class);
			intent.putExtra("from_topic", true);
			if (club_id > 0) {
				intent.putExtra("club_id", club_id);
			} else {
				intent.putExtra("club_id", club_id);
			}
			startActivityForResult(intent, 3);
			break;
			case R.id.iv_wx:
			if (share_to_wx) {
				share_to_wx = false;
				iv_wx.setImageResource(R.mipmap.ic_share_to_wx_default);
			} else {
				share_to_wx = true;
				iv_wx.setImageResource(R.mipmap.ic_share_to_wx_selected);
			}
			// Stored so that setViewData restores the choice the next time the screen opens.
			AndroidUtils.saveBooleanByKey(TopicPublicActivity.this, "share_to_wx", share_to_wx);
			break;
			case R.id.fl_add_video:
			// On first install, a one-time notice about recording is shown, and its flag is
			// cleared when the user confirms. In both cases camera and audio permission is then
			// requested with code 200, and a grant opens the recorder.
			if (AndroidUtils.getBooleanByKey(getApplicationContext(), "first_install")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.dialog_msg_first_install_record) + getResources().getString(R.string.dialog_hint_first_install_record))
						.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AndroidUtils.saveBooleanByKey(getApplicationContext(), "first_install", false);
								dialog.dismiss();
								PermissionGen.needPermission(TopicPublicActivity.this, 200, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,});
							}
						}).show();
			} else {
				PermissionGen.needPermission(TopicPublicActivity.this, 200, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,});
			}
			break;
			case R.id.fl_add_alubm:
			// Asks the album for only the free slots: 6 when three images are already picked.
			AlbumActivity1.startAlbumActivity1(TopicPublicActivity.this, 9 - file_list.size(), 1);
			break;
		}
	}

	/**
	 * Returns the published topic to the caller. For video topics the picture list comes from the
	 * server response; otherwise the local image paths are sent. Without a topicAdd the failure
	 * toast is shown and the screen stays open.
	 */
	private void publicSuccess() {
		Intent intent_add = new Intent();
		TopicAddParam addParam = new TopicAddParam();
		if (topicAdd != null) {
			addParam.setTopic_id(topicAdd.getTopic_id());
			addParam.setVideo(topicAdd.getTopic_video());
			if (!StringUtils.isEmpty(topicAdd.getTopic_video())) {
				List<String> fileList = new ArrayList<String>();
				fileList.addAll(topicAdd.getTopic_pictures());
				addParam.setFile_list(fileList);
			} else {
				addParam.setFile_list(file_list);
			}
			addParam.setContent(et_cotent.getText().toString().trim());
			addParam.setLocation(location);
			addParam.setWX(share_to_wx);
			addParam.setClub_id(club_id);
			Bundle bundle = new Bundle();
			bundle.putSerializable("topicAddParam", addParam);
			intent_add.putExtras(bundle);
			setResult(RESULT_OK, intent_add);
			finish();
		} else {
			AndroidUtils.Toast(this, getResources().getString(R.string.text_status_public_2));
		}
	}

	/**
	 * 录制视频
	 */

	private void toGraphVideo() {
		// Starts and stops a short microphone recording, then opens and releases the camera. If
		// opening the camera throws, the missing-permission dialog is shown and nothing else
		// happens. Otherwise it empties the app's private video folder and opens
		// VideoRecordActivity for request 5.
		new AsyncTask<Void, Void, Void>() {
			private int mMinBufferSize;
			AudioRecord recorder;

			@Override
			protected Void doInBackground(Void... params) {
				// Uses 8000 Hz mono 16-bit PCM with the smallest buffer the device reports.
				mMinBufferSize = android.media.AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mMinBufferSize);
				recorder.startRecording();
				return null;
			}

			@Override
			protected void onPostExecute(Void v) {
				recorder.stop();
				recorder.release();
				try {
					Camera c = Camera.open();
					c.lock();
					c.release();
				} catch (Exception e) {
					e.printStackTrace();
					AndroidUtils.showMissingPermissionDialog(TopicPublicActivity.this, R.string.tips_fail_open_camera);
					return;
				}

				String fileDir = getFilesDir().toString();
				File video_path = new File(fileDir, "video");
				// Creates the folder the first time; on later calls it deletes every file left
				// inside it.
				if (!video_path.exists()) {
					video_path.mkdir();
				} else {
					File[] c_files = video_path.listFiles();
					if (c_files != null && c_files.length > 0) {
						for (int i = 0; i < c_files.length; i++) {
							c_files[i].delete();
						}
					}
				}
				Intent intent_video = new Intent(TopicPublicActivity.this, VideoRecordActivity.class);
				startActivityForResult(intent_video, 5);
			}

		}.execute();
	}

	/**
	 * @param tagText
	 *            标签内容
	 * @param isNewTag
	 *            是否是第一个tag
	 * @param tv
	 */
	private void setEditTextContent(String tagText, boolean isNewTag, View tv) {
		// Appends a tag to the trimmed text, focuses the editor and shows the keyboard, and
		// refuses when the result would pass 1000 characters. For the empty ## tag the caret goes
		// between the two #: the text hi plus ## becomes hi## with the caret at 3. Other tags
		// leave the caret at the end.
		String cotent = et_cotent.getText().toString().trim();
		int textLength = cotent.length();
		int tagLength = tagText.length();
		et_cotent.requestFocus();
		if (biaoqin) {
			inputMethodManager.hideSoftInputFromWindow(tv.getWindowToken(), 0);
		}
		inputMethodManager.showSoftInput(et_cotent, InputMethodManager.SHOW_IMPLICIT);
		// The limit is checked against the untrimmed text length, while the trimmed text is what
		// gets written.
		if ((et_cotent.getText().toString().length() + tagText.length()) <= 1000) {
			et_cotent.setText(cotent + tagText);
			if (isNewTag) {
				et_cotent.setSelection(textLength + 1, textLength + tagLength - 1);
			} else {
				et_cotent.setSelection(textLength + tagLength);
			}
		} else {
			Toast.makeText(TopicPublicActivity.this, getResources().getString(R.string.text_input_content_length_long_tint), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed hide the keyboard and reset biaoqin.
		biaoqin = false;
		InputMethodManager im = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			im.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Routes each returned screen by request code. In edit mode, image changes go to
		// editUrlList; otherwise they go to file_list.
		switch (requestCode) {
			case 1:// image from gallery
			if (data != null) {
				// Adds the picked gallery paths to the active list and redraws the grid.
				ArrayList<String> path_list = data.getStringArrayListExtra("path");
				if (path_list != null && path_list.size() > 0) {
					if (mFromArchivesEdit > 0) { // 编辑
						// 从相册获取图片
						editUrlList.addAll(path_list);
						setBitmap(editUrlList);
					} else {
						file_list.addAll(path_list);
						setBitmap(file_list);
					}
				}
			}
			break;
			case 2://image from camera
			// Reads the camera file only when external storage is mounted and the file exists.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if (micro_file.isFile()) {
					String file = micro_file.getAbsolutePath();
					if (mFromArchivesEdit > 0) {
						editUrlList.add(file);
						setBitmap(editUrlList);
					} else {
						file_list.add(file);
						setBitmap(file_list);
					}
				}
			}
			break;
			case 3:// get the club from club list
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The club id decides the mode. A positive id picks a club and clears
					// location. An id of 0 clears the location. A negative id sets club_id to -1
					// and uses the returned name as the free-text location.
					Club c = (Club) data.getExtras().getSerializable("club");
					if (c.getClub_id() > 0) {
						club_id = c.getClub_id();
						tv_club_name.setText(c.getClub_name());
						location = "";
						tv_club_name.setTextColor(getResources().getColor(R.color.blue_font_color));
					} else if (c.getClub_id() == 0) {
						club_id = 0;
						tv_club_name.setText(getResources().getString(R.string.text_location));
						tv_club_name.setTextColor(getResources().getColor(R.color.unclickable));
						location = "";
					} else {
						club_id = -1;
						tv_club_name.setText(c.getClub_name());
						location = c.getClub_name();
						tv_club_name.setTextColor(getResources().getColor(R.color.blue_font_color));
					}
				}
			}
			break;
			case 4:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					// ImageViewActivity returns the list after the user edits it, and that list
					// replaces the active one. Publish stays enabled unless file_list, the text
					// and the video are all empty, and an empty list also clears the archive's
					// pictures.
					ArrayList<String> newList = bundle.getStringArrayList("image_list");
					if (mFromArchivesEdit > 0) {
						editUrlList = newList;
						setBitmap(editUrlList);
					} else {
						file_list = newList;
						setBitmap(file_list);
					}
					if (file_list.size() == 0 && "".equals(et_cotent.getText().toString()) && video_bitmap == null) {
						public_btn.setEnabled(false);
					} else {
						public_btn.setEnabled(true);
					}
					if (newList == null || newList.size() == 0) {
						archiveBean.setArchivePhotoImages(null);
					}
				}
			}
			break;
			case 5:
			if (resultCode == RESULT_OK) {
				// A returned path means a video was recorded or cut, and a thumbnail is built from
				// it. RESULT_OK without data clears the video fields, and in edit mode also the
				// archive's video and cover; setVideo then redraws.
				if (data != null) {
					String video_path = data.getStringExtra("path");
					video_data = video_path;
					video_bitmap = ShowUtil.createVideoThumbnail(video_data);
				} else {
					video_data = "";
					video_bitmap = null;
					if (mFromArchivesEdit > 0) {
						if (archiveBean != null) {
							archiveBean.setArchiveVideoInfo(null);
							archiveBean.setArchivePhotoImages(null);
						}
					}
				}
				GLog.d("video_bitmap================" + video_bitmap);
				setVideo();
			}
			break;
			case 6:
			if (resultCode == RESULT_OK && data != null) {
				// A picked video is passed to VideoCutActivity, whose result arrives as request 5.
				Uri uri = data.getData();
				String fileName = LocalVideoOrImageUtil.getVideoFileNameFromUri(this, uri);

				if (fileName != null) {
					Intent intent = new Intent(TopicPublicActivity.this, VideoCutActivity.class);
					intent.putExtra("path", fileName);
					startActivityForResult(intent, 5);
				}
			}
			break;
			case 8:
			if (resultCode == RESULT_OK) {
				// A tag chosen in SelectTagActivity, request GET_MORE_TAGS, is appended to the
				// text with the caret at the end.
				if (data != null) {
					String name = data.getStringExtra("name");
					setEditTextContent(name, false, et_cotent);
				}
			}
			break;
			default:
			break;
		}
	}

	private void setVideo() {
		// Draws either the empty add area or a single video tile. The add area shows when there is
		// no thumbnail outside edit mode, or in edit mode when the archive has neither video nor
		// pictures and no new thumbnail; publish then depends on the text. Otherwise the tile
		// shows the thumbnail, or the archive's first picture URL in edit mode, and a tap opens
		// VideoViewActivity for request 5.
		if (video_bitmap == null && mFromArchivesEdit == 0) {
			ll_default.setVisibility(View.VISIBLE);
			ll_images.setVisibility(View.GONE);
			if (StringUtils.isEmpty(et_cotent.getText().toString())) {
				public_btn.setEnabled(false);
			} else {
				public_btn.setEnabled(true);
			}
		} else if (mFromArchivesEdit > 0 && archiveBean.getArchiveVideoInfo() == null && archiveBean.getArchivePhotoImages() == null && video_bitmap == null) {
			ll_default.setVisibility(View.VISIBLE);
			ll_images.setVisibility(View.GONE);
			if (StringUtils.isEmpty(et_cotent.getText().toString())) {
				public_btn.setEnabled(false);
			} else {
				public_btn.setEnabled(true);
			}
		} else {
			iv_line.setVisibility(View.GONE);
			public_btn.setEnabled(true);
			ll_images.removeAllViews();
			// The tile matches one cell of the image grid: a quarter of the screen width less
			// 30dp, minus 10dp.
			int width = ScreenUtils.getScreenWidth(TopicPublicActivity.this) - DataTools.dip2px(TopicPublicActivity.this, 30);
			ll_default.setVisibility(View.GONE);
			ll_images.setVisibility(View.VISIBLE);
			ImageView iv = new ImageView(TopicPublicActivity.this);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout l = new LinearLayout(TopicPublicActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			l.setLayoutParams(params);
			l.setOrientation(LinearLayout.HORIZONTAL);
			int iv_width = width / 4 - DataTools.dip2px(TopicPublicActivity.this, 10);
			RelativeLayout rl = new RelativeLayout(TopicPublicActivity.this);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(iv_width, iv_width);
			rl.setLayoutParams(lp2);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(iv_width, iv_width);
			param.setMargins(0, 0, DataTools.dip2px(TopicPublicActivity.this, 5), 0);
			iv.setLayoutParams(param);
			// 档案编辑
			if (mFromArchivesEdit <= 0) {
				iv.setImageBitmap(video_bitmap);
			} else if (mFromArchivesEdit > 0 && archiveBean.getArchivePhotoImages() != null && archiveBean.getArchivePhotoImages().size() > 0) {
				ImageLoaderUtil.getImageLoaderInstance().displayImage(archiveBean.getArchivePhotoImages().get(0).getPicUrl(), iv);
				// In edit mode video_data becomes the server video URL, so the viewer can play it
				// and the publish code sees a video.
				video_data = archiveBean.getArchiveVideoInfo() != null ? archiveBean.getArchiveVideoInfo().getVideoUrl() : "";
			} else if (mFromArchivesEdit > 0 && video_bitmap != null) {
				iv.setImageBitmap(video_bitmap);
			}
			rl.addView(iv);
			ImageView iv_video = new ImageView(TopicPublicActivity.this);
			iv_video.setImageResource(R.mipmap.ic_video_icon);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			iv_video.setLayoutParams(lp);
			rl.addView(iv_video);
			rl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TopicPublicActivity.this, VideoViewActivity.class);
					intent.putExtra("path", video_data);
					intent.putExtra("isChoice", "NO");
					startActivityForResult(intent, 5);
				}
			});
			l.addView(rl);
			ll_images.addView(l);
		}
	}

	/**
	 * 设置显示图片
	 * 
	 * @param file_list
	 */
	private void setBitmap(final List<String> file_list) {
		// Draws the image grid from the given list, which may be file_list or editUrlList. The
		// parameter hides the field, so taps and the add tile use whichever list was passed in.
		if (file_list.size() == 0) {
			ll_default.setVisibility(View.VISIBLE);
			ll_images.setVisibility(View.GONE);
		} else {
			iv_line.setVisibility(View.GONE);
			ll_images.removeAllViews();
			int width = ScreenUtils.getScreenWidth(TopicPublicActivity.this) - DataTools.dip2px(TopicPublicActivity.this, 30);
			ll_default.setVisibility(View.GONE);
			ll_images.setVisibility(View.VISIBLE);
			int totle_size = 0;
			// Below nine images, one extra cell holds the add tile; at nine the grid is full and
			// has no add tile.
			if (file_list.size() == 9) {
				totle_size = 9;
			} else {
				totle_size = file_list.size() + 1;
			}
			// The row count is the number of cells divided by four, rounded up. Five images give
			// six cells: one full row, plus a row of two holding the fifth image and the add tile.
			int lines = totle_size / 4;
			int rows = totle_size % 4;
			if (rows > 0) {
				lines = lines + 1;
			}
			for (int i = 0; i < lines; i++) {
				LinearLayout l = new LinearLayout(TopicPublicActivity.this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i > 0) {
					params.setMargins(0, DataTools.dip2px(TopicPublicActivity.this, 10), 0, 0);
				}
				l.setLayoutParams(params);
				l.setOrientation(LinearLayout.HORIZONTAL);
				int max = 0;
				if (rows > 0 && i == lines - 1) {
					max = rows;
				} else {
					max = 4;
				}
				// Each cell is a quarter of the usable width minus 10dp, with 5dp margins between
				// neighbors.
				int iv_width = width / 4 - DataTools.dip2px(TopicPublicActivity.this, 10);
				for (int j = 0; j < max; j++) {
					final ImageView iv = new ImageView(TopicPublicActivity.this);
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(iv_width, iv_width);

					if (j == 0) {
						param.setMargins(0, 0, DataTools.dip2px(TopicPublicActivity.this, 5), 0);
					} else if (j == 3) {
						param.setMargins(DataTools.dip2px(TopicPublicActivity.this, 5), 0, 0, 0);
					} else {
						param.setMargins(DataTools.dip2px(TopicPublicActivity.this, 5), 0, DataTools.dip2px(TopicPublicActivity.this, 5), 0);
					}
					iv.setLayoutParams(param);
					// item is the index into the list. A tap opens ImageViewActivity at that index
					// with editing on, and its changes come back as request 4.
					final int item = i * 4 + j;
					if (file_list.size() == 9) {
						MyBitmapUtils.getBitmapUtils(TopicPublicActivity.this, true, R.mipmap.ic_default_temp_image).display(iv, file_list.get(item));
						iv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TopicPublicActivity.this, ImageViewActivity.class);
								intent.putExtra("type", 1);
								intent.putExtra("edit", true);
								intent.putExtra("pos", item);
								intent.putStringArrayListExtra("image_list", (ArrayList<String>) file_list);
								startActivityForResult(intent, 4);
								overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
							}
						});
					} else {
						if (item < file_list.size()) {
							MyBitmapUtils.getBitmapUtils(TopicPublicActivity.this, true, R.mipmap.ic_default_temp_image).display(iv, file_list.get(item));
							iv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(TopicPublicActivity.this, ImageViewActivity.class);
									intent.putExtra("type", 1);
									intent.putExtra("edit", true);
									intent.putExtra("pos", item);
									intent.putStringArrayListExtra("image_list", (ArrayList<String>) file_list);
									startActivityForResult(intent, 4);
									overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
								}
							});
						} else {
							iv.setImageResource(R.mipmap.ic_add_topic_photo_btn);
							iv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									AlbumActivity1.startAlbumActivity1(TopicPublicActivity.this, 9 - file_list.size(), 1);
								}
							});
						}
					}
					l.addView(iv);
				}
				ll_images.addView(l);
				if (file_list.size() > 0) {
					public_btn.setEnabled(true);
				} else {
					if (StringUtils.isEmpty(et_cotent.getText().toString())) {
						public_btn.setEnabled(false);
					} else {
						public_btn.setEnabled(true);
					}
				}
			}
		}
	}

	private void back() {
		// Asks before leaving when there is text, local images, edit images or a video. Continue
		// moves the caret to the end of the trimmed text; Give up closes the screen.
		if (file_list.size() > 0 || editUrlList.size() > 0 || !StringUtils.isEmpty(et_cotent.getText().toString()) || !StringUtils.isEmpty(video_data)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(TopicPublicActivity.this);
			builder.setMessage(getResources().getString(R.string.text_quit_public_topic));
			builder.setPositiveButton(getResources().getString(R.string.text_continue), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					et_cotent.setSelection(et_cotent.getText().toString().trim().length());
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.text_give_up), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * 向流式布局里面添加子标签
	 */
	private void addChildToFlowLayout(List<TopicTag> list_tag) {
		// Fills the tag row with three kinds of item: a fixed new-tag item that inserts ## with
		// the caret between the marks, up to four server tags that insert their name, and a last
		// item that opens SelectTagActivity.
		int tagNumber = 4;
		int textHeight = 28;

		TextView textViewFirst = new TextView(TopicPublicActivity.this);
		textViewFirst.setHeight(dp2px(textHeight));
		textViewFirst.setTextSize(16);
		textViewFirst.setTextColor(getResources().getColorStateList(R.color.blue_55c0ea));
		textViewFirst.setText(R.string.text_tag_public_1);
		textViewFirst.setEnabled(true);
		textViewFirst.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setEditTextContent("##", true, textViewFirst);
			}
		});
		flowl_tags.addView(textViewFirst);
		// With four tags or fewer, all of them are shown; with more, only the first four.
		if (list_tag.size() <= 4) {
			tagNumber = list_tag.size();
		}
		for (int i = 0; i < tagNumber; i++) {
			final String tagText = list_tag.get(i).getTag_name();
			final TextView textView = new TextView(TopicPublicActivity.this);
			textView.setHeight(dp2px(textHeight));
			textView.setTextSize(16);
			textView.setTextColor(getResources().getColorStateList(R.color.blue_55c0ea));
			textView.setText(tagText);
			textView.setEnabled(true);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setEditTextContent(tagText.trim(), false, textView);
				}
			});
			flowl_tags.addView(textView);
		}
		TextView textViewLast = new TextView(TopicPublicActivity.this);
		textViewLast.setHeight(dp2px(textHeight));
		textViewLast.setTextSize(16);
		textViewLast.setTextColor(getResources().getColorStateList(R.color.blue_55c0ea));
		textViewLast.setText(R.string.text_tag_public_4);
		textViewLast.setEnabled(true);
		textViewLast.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TopicPublicActivity.this, SelectTagActivity.class), GET_MORE_TAGS);
			}
		});
		flowl_tags.addView(textViewLast);
	}

	public int dp2px(int dpValue) {
		// Multiplies by the screen density and truncates: 28dp at density 2.75 gives 77 px.
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale);
	}

	@PermissionSuccess(requestCode = 200)
	public void openCameraSucess() {
		// Runs when camera and audio were granted for code 200 and opens the recorder for request
		// 5.
		Intent intent_video = new Intent(TopicPublicActivity.this, VideoRecordActivity.class);
		startActivityForResult(intent_video, 5);
	}

	@PermissionFail(requestCode = 200)
	public void openCameraSucessFile() {
		AndroidUtils.showMissingPermissionDialog(TopicPublicActivity.this, R.string.tips_fail_open_camera);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Hands the results to PermissionGen, which calls the annotated success or fail method for
		// the matching code.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionSuccess(requestCode = 300)

	public void openLocationSucess() {
		// Skips locating when the screen was opened from TopicClubActivity, where the club already
		// came in through the extras. Otherwise the location fix fills locationData for archive
		// saves and relabels the location with the city, as setViewData does.
		if (from == null || !from.equals(TopicClubActivity.class.getName())) {
			app.startLocation(new OnLocationCompleteListener() {
				@Override
				public void onLocationComplete(BDLocation location) {
					try {
						locationData.setLocation(location.getAddrStr());
						locationData.setLongitude(location.getLongitude() + "");
						locationData.setLatitude(location.getLatitude() + "");
						if (!StringUtils.isEmpty(app.getCity())) {
							club_id = -1;
							tv_club_name.setText(app.getCity().trim());
							TopicPublicActivity.this.location = app.getCity().trim();
							tv_club_name.setTextColor(getResources().getColor(R.color.blue_font_color));
						} else if (StringUtils.isEmpty(app.getCity())) {
							club_id = 0;
							tv_club_name.setText(getResources().getString(R.string.text_location));
							tv_club_name.setTextColor(getResources().getColor(R.color.unclickable));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@PermissionFail(requestCode = 300)
	public void openLocationSucessFile() {
		AndroidUtils.showMissingPermissionDialog(TopicPublicActivity.this, R.string.tips_fail_open_location);
	}

	/**
	 * One upload task per part. All tasks share resultList, and each success appends one true,
	 * which doDataConnection later compares with the part total.
	 */
	class UploadResource implements Runnable {
		private int res_id;
		private int part_id;
		private String file_name;
		private int part_size;
		private ArrayList<Boolean> resultList;

		public UploadResource(int res_id, int part_id, String file_name, int part_size, ArrayList<Boolean> resultList) {
			this.res_id = res_id;
			this.part_id = part_id;
			this.file_name = file_name;
			this.part_size = part_size;
			this.resultList = resultList;
		}

		@Override
		public void run() {
			// Without a network the task returns without recording anything, so the count comes up
			// short and the upload reports failure.
			if (AndroidUtils.isNetworkAvailable(app.getApplicationContext())) {
				try {
					boolean object = TopicService.uploadResource(res_id, part_id, file_name, part_size);
					if (object) {
						resultList.add(true);
					}
				} catch (TimeoutException e) {
					dismssUploadDialog();
					public_btn.setEnabled(true);
					AndroidUtils.Toast(TopicPublicActivity.this, getResources().getString(R.string.text_upload_fail));
					pool = null;
					if (pool != null) {
						pool.shutdown();
						long startTime = System.currentTimeMillis();
						while (!pool.isTerminated()) {
							try {
								pool.awaitTermination(5, TimeUnit.SECONDS);
								if (System.currentTimeMillis() - startTime > 10000) {
									dismssUploadDialog();
									public_btn.setEnabled(true);
									AndroidUtils.Toast(TopicPublicActivity.this, getResources().getString(R.string.text_upload_fail));
									pool = null;
									break;
								}
							} catch (InterruptedException e2) {
								e2.printStackTrace();
								dismssUploadDialog();
								public_btn.setEnabled(true);
								pool = null;
								break;
							}
						}
					}
				} catch (Exception e) {
					dismssUploadDialog();
					public_btn.setEnabled(true);
					AndroidUtils.Toast(TopicPublicActivity.this, getResources().getString(R.string.text_upload_fail));
					pool = null;
					e.printStackTrace();
					if (pool != null) {
						pool.shutdown();
						long startTime = System.currentTimeMillis();
						while (!pool.isTerminated()) {
							try {
								pool.awaitTermination(5, TimeUnit.SECONDS);
								if (System.currentTimeMillis() - startTime > 10000) {
									dismssUploadDialog();
									public_btn.setEnabled(true);
									AndroidUtils.Toast(TopicPublicActivity.this, getResources().getString(R.string.text_upload_fail));
									pool = null;
									break;
								}
							} catch (InterruptedException e2) {
								e2.printStackTrace();
								dismssUploadDialog();
								public_btn.setEnabled(true);
								pool = null;
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// Hands the picked emoji to the fragment's helper, which writes it into et_cotent.
		EmojiconsFragment.input(et_cotent, emojicon);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// The fragment's helper applies the backspace to et_cotent.
		EmojiconsFragment.backspace(et_cotent);
	}
}
