/*
 * Runs the screen that publishes a golf invite and then waits for players to join it. It opens in
 * one of two modes. If a YaoBallContent extra is present, it zooms the head in, starts expanding
 * waves and counts down 7 seconds, then sends the YAO_BALL request. If only a YaoBallCurrent is
 * present, it flips the head, counts down to the automatic close, and polls the join count every 7
 * seconds. A main-looper handler chains the animation stages and timers. Network tasks started
 * with run() report back through doProcessData, doProcessError and afterProcess. Boolean fields
 * decide which steps may run, and once is_finished is set the handler drops every message.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.ImageBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.YaoBallContent;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.dategolf.event.YaoBallListEvent;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.Blur;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.DateGolfRoundProgressBar;
import com.ralvevo.haoqiu.widget.view.Rotate3d;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.ralvevo.haoqiu.widget.view.SimpleRippleView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发布中Activity 
 */
public class PublishingDateGolfActivity extends BaseActivity implements View.OnClickListener {

	private static final Logger log = LoggerFactory.getLogger(PublishingDateGolfActivity.class);

	/*消息定义*/
	private final int YAO_BALL = 1;//上传一球
	/**
	 * Task ids passed to run() and switched on in the four data callbacks. Their numbers share no
	 * meaning with the HANDLER_ codes below, even where the values are equal.
	 */
	private final int YAO_CURRENT = 12;//查询一球当前的信息
	private final int YAO_CURRENT_1 = 14;//查询一球当前的信息,信息为空，约球者关闭了约球
	private final int YAO_CLOSE = 2;//关闭约球
	private final int YAO_CLOSE_EXIT = 11;//清除位置并且关闭
	private final int YAO_IMAGE = 13;//查询一球图片
	private final int SELECT_YAO_JOIN = 15;//是否有人加入了你的一球
	
	/**
	 * Message codes for PublishingDateGolfHandler. Most senders call removeMessages with the same
	 * code first, so each stage has at most one pending message.
	 */
	private final int HANDLER_HAED_ANIMATION = 1;
	private final int HANDLER_HEADBG_SHOW = 2;
	private final int HANDLER_WAVE1_START = 3;
	private final int HANDLER_WAVE2_START = 4;
	private final int HANDLER_WAVE3_START = 6;
	private final int HANDLER_LITTLE_WAVE_START = 5;
	private final int HANDLER_PROGRESSBAR_START = 7;
	private final int HANDLER_COUNT_DOWN = 8;
	private final int HANDLER_REST_CLOSE_TIME = 9;
	private final int HANDLER_MOVE_HEAD = 11;
	private final int HANDLER_APPLY_ROTATE = 15;
	private final int HANDLER_YAO_IMG= 17;
	private final int HANDLER_GET_JOIN_COUNT = 16;
	
	/**
	 * Request code for DateSettingActivity. onActivityResult checks it to read the "clean" and
	 * "close" extras.
	 */
	private final int REQUEST_SETTING_ACTIVITY = 10;
	
	/**
	 * Created in initData on the main looper, so every handleMessage step runs on the UI thread
	 * and may touch views.
	 */
	private PublishingDateGolfHandler handler;
	
	private ImageView iv_bg_dategolf;
	
	/**返回*/
	private ImageView ivBack;
		
	/**更多*/
	private ImageView ivMore;
	private TextView tvCenterText;
	
	/**重新发布请求的按钮*/
	private TextView tv_no_internet_retry;
	
	private LinearLayout ll_no_internet_hint;
	
	private SimpleRippleView simpleRippleView;
	
	/**取消小球*/
	private ImageView ivCancel;
	
	/**大头*/
	private RoundImageView ivHead;
	private RoundImageView ivHeadLeft;
	private RoundImageView ivHeadRight;
	private RoundImageView ivHeadRightTemp;
	private ImageView ivHeadBg;
	
	/**发布中的波*/
	private ImageView ivPublishingWave1;
	private ImageView ivPublishingWave2;
	private ImageView ivPublishingWave3;
	
	/**四周的涟漪*/
	private RelativeLayout rlLittleWave1;
	private RelativeLayout rlLittleWave2;
	private RelativeLayout rlLittleWave3;
	 
	private ImageView ivLittleWave1;
	private ImageView ivLittleWave2;
	private ImageView ivLittleWave3;
	
	/**等待邀请请外圈的布局*/
	private FrameLayout flCancelDateGolfCircle;
	
	/**等待邀请球友响应的布局*/
	private LinearLayout llCancelDateGolfRect;
	
	/**显示已推送多少个球友*/
	private TextView tvHaveSendNum;
	
	/**点击取消的倒计时时间*/
	private TextView tvCancelCountDown;
	
	/**原型进度条*/
	private DateGolfRoundProgressBar roundProgressBar;
	
	/**约球邀请发送中提示语*/
	private TextView tvIsSendDateInvite;
	
	/**
	 * Faded in after the head flip ends, but only on the edit path; otherwise it is hidden.
	 */
	private TextView tvLeftTopBlue;
	
	/**三个人头的chile*/
	private RelativeLayout rlThreeHead;
	
	/**
	 * Set when the countdown sends YAO_BALL, so later ticks never send it a second time. The retry
	 * button clears it.
	 */
	private boolean is_publishing_true;
	/**
	 * True while the leave dialog from onBackPressed is open. Countdown ticks return early without
	 * rescheduling, and the dialog's onCancel starts them again.
	 */
	private boolean is_show_dialog;
	/**
	 * Set only by a YAO_BALL reply whose success code is 200. YAO_CURRENT replies are ignored
	 * until it is set, and afterProcess uses it to leave through backToDateMain.
	 */
	private boolean is_publish_success;
	/**
	 * Stops the publish countdown. It is set on a failed reply or when there is no network, and
	 * cleared by a successful reply or the retry button.
	 */
	private boolean is_publish_fail;
	/**
	 * True from initViewFromEdit until YAO_BALL finishes. Only while it is true does onBackPressed
	 * ask before leaving.
	 */
	private boolean is_publishing_virtual;
	/**
	 * True while the cancel button is held. It is also set when publishing starts, which keeps the
	 * countdown from rescheduling itself.
	 */
	private boolean is_canceling;
	/**
	 * Once true, handleMessage ignores every message. finishCustom, onDestroy, a completed cancel
	 * ripple and the leave dialog all set it.
	 */
	private boolean is_finished;	
	/**
	 * True when the screen was opened with YaoBallContent. It decides what a successful YAO_CLOSE
	 * does and whether tvLeftTopBlue appears.
	 */
	private boolean is_from_edit;
	/**
	 * Result of the last YAO_CLOSE. afterProcess sends YAO_CURRENT_1 only when it is true.
	 */
	private boolean isCloseSuccess;
	
	/**约球自动关闭前的剩余秒数*/
	private long rest_close_time;
	
	/**
	 * Half of the 90dp head size, so a left margin of screenWidth / 2 - fortyFiveDp centres a
	 * head. Example: a 1080px screen at 3x density gives 135px, a margin of 405px, and a head
	 * spanning 405 to 675 around the 540 centre.
	 */
	private int fortyFiveDp;
	
	private ImageLoader imageLoader;
	
	/**
	 * Rebuilt each time the head slide ends, for the newly inserted head.
	 */
	private RelativeLayout.LayoutParams lp;
	private RoundImageView roundImageView1;
	
	/**
	 * Non-null selects the publish path, and the object is sent unchanged with YAO_BALL.
	 */
	private YaoBallContent yaoBallContent;
	
	/**
	 * Replaced by each valid YAO_CURRENT reply. Its yaoid is what YAO_CLOSE and SELECT_YAO_JOIN
	 * send.
	 */
	private YaoBallCurrent yaoBallCurrent;
	
	private int screenWidth;
	
	/**
	 * Four identical half-screen slides, one for each of head slots 0 to 3. Only this first one
	 * has a listener, and its end repositions every head.
	 */
	private Animation translateAnimation;

	private Animation translateAnimation1;

	private Animation translateAnimation2;

	private Animation translateAnimation3;
	
	/**
	 * Set when ivHead lands in slot 3, so the next head move also slides the blurred copy in
	 * ivHeadRightTemp off screen.
	 */
	private boolean isMoveHeadTemp;
	
	/**
	 * Counts headMoveAnimation calls from -1. On the second call (value 1), ivHead is left in
	 * place.
	 */
	int times = -1;
	
	//发布的倒计时
	private int rest_time = 7;
	
	/**
	 * Image URLs from the YAO_IMAGE reply. New heads use them while image_index is below size - 3;
	 * otherwise they use a local picture.
	 */
	private List<String> imageList = new ArrayList<String>();
	
	private int image_index = 0;
	
	/**
	 * Join count from SELECT_YAO_JOIN. The join poll only sends a request while it is still 0.
	 */
	private int join_count = 0;
	
	/**
	 * Opens the screen only when a network is available; otherwise it shows a toast. It first
	 * resets "date_new_join" to 0 so onResume does not close the new screen at once.
	 */
	public static void startPublishingDateGolfActivity(Activity activity,YaoBallContent yaoBallContent,YaoBallCurrent yaoBallCurrent,int requestCode){
		if (NetworkUtils.isNetworkAvailable(HaoQiuApplication.getContext())) {
			//清除已加入的约球id
			SharedPreferencesManager.saveIntByKey(activity, Constants.DATE_GOLF_SPFILE, "date_new_join",0);
			Intent intent = new Intent(activity, PublishingDateGolfActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("yaoBallContent", yaoBallContent);
			bundle.putSerializable("yaoBallCurrent", yaoBallCurrent);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, requestCode);
		}else{
			ToastUtil.centerShow(HaoQiuApplication.getContext().getString(R.string.network_error));
		}
	}
	
	/**
	 * Same as the request-code version, but started without waiting for a result.
	 */
	public static void startPublishingDateGolfActivity(Activity activity,YaoBallContent yaoBallContent,YaoBallCurrent yaoBallCurrent){
		if (NetworkUtils.isNetworkAvailable(HaoQiuApplication.getContext())) {
			//清除已加入的约球id
			SharedPreferencesManager.saveIntByKey(activity, Constants.DATE_GOLF_SPFILE, "date_new_join",0);
			Intent intent = new Intent(activity, PublishingDateGolfActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("yaoBallContent", yaoBallContent);
			bundle.putSerializable("yaoBallCurrent", yaoBallCurrent);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else{
			ToastUtil.centerShow(HaoQiuApplication.getContext().getString(R.string.network_error));
		}
	}
	
	/**
	 * Has no network check and does not reset "date_new_join". With no content extra, the screen
	 * opens straight into waiting mode.
	 */
	public static void startPublishingDateGolfActivity(Activity activity,YaoBallCurrent yaoBallCurrent){
		Intent intent = new Intent(activity, PublishingDateGolfActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("yaoBallCurrent", yaoBallCurrent);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	/**
	 * The order matters: initUI finds the views that initData fills, and initData builds the slide
	 * animations that initEvents attaches a listener to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishing_dategolf);
		
		initUI();
		initData();
		initEvents();
	}

	private void initUI() {
		// The back button stays hidden during the pre-publish countdown and appears in waiting
		// mode.
		ivBack = (ImageView) findViewById(R.id.iv_back_publishing_dategolf);
		ivBack.setVisibility(View.INVISIBLE);
		tvCenterText = (TextView) findViewById(R.id.tv_center_text);
		iv_bg_dategolf = (ImageView) findViewById(R.id.iv_bg_dategolf);
		simpleRippleView = (SimpleRippleView) findViewById(R.id.iv_publishing_cancel_ripple);
		ivCancel = (ImageView) findViewById(R.id.iv_publishing_cancel);
		ivHead = (RoundImageView) findViewById(R.id.iv_user_head_img);
		ivHeadLeft = (RoundImageView) findViewById(R.id.iv_user_head_img_left);
		ivHeadRight = (RoundImageView) findViewById(R.id.iv_user_head_img_right);
		ivHeadRightTemp = (RoundImageView) findViewById(R.id.iv_user_head_img_right_temp);
		ivHeadBg = (ImageView) findViewById(R.id.iv_user_head_img_white_bg);
		ivPublishingWave1 = (ImageView) findViewById(R.id.iv_wave_publishing_dategolf1);
		ivPublishingWave2 = (ImageView) findViewById(R.id.iv_wave_publishing_dategolf2);
		ivPublishingWave3 = (ImageView) findViewById(R.id.iv_wave_publishing_dategolf3);
		rlLittleWave1 = (RelativeLayout) findViewById(R.id.rl_little_wave1);
		rlLittleWave2 = (RelativeLayout) findViewById(R.id.rl_little_wave2);
		rlLittleWave3 = (RelativeLayout) findViewById(R.id.rl_little_wave3);
		ivLittleWave1 = (ImageView) findViewById(R.id.iv_little_wave1);
		ivLittleWave2 = (ImageView) findViewById(R.id.iv_little_wave2);
		ivLittleWave3 = (ImageView) findViewById(R.id.iv_little_wave3);
		flCancelDateGolfCircle = (FrameLayout) findViewById(R.id.fl_cancel_dategolf_circle);
		llCancelDateGolfRect = (LinearLayout) findViewById(R.id.ll_wait_qiuyou_response);
		tvHaveSendNum = (TextView) findViewById(R.id.tv_send_qiuyou_num);
		tvCancelCountDown = (TextView) findViewById(R.id.tv_cancel_dategolf_countdown_time);
		roundProgressBar = (DateGolfRoundProgressBar) findViewById(R.id.pb_wait_dategolf);
		tvIsSendDateInvite = (TextView) findViewById(R.id.tv_is_send_dategolf_invite_hint);
		ivMore = (ImageView) findViewById(R.id.iv_more_line);
		rlThreeHead = (RelativeLayout) findViewById(R.id.rl_publishing_dategolf_three_head);
		tv_no_internet_retry = (TextView) findViewById(R.id.tv_no_internet_retry);
		ll_no_internet_hint = (LinearLayout) findViewById(R.id.ll_no_internet_hint);
		tvLeftTopBlue = (TextView) findViewById(R.id.tv_left_top_toast);
	}

	private void initData() {
		// screenWidth must be set before initHeadMoveAnimation, because every slide distance is
		// half of it.
		screenWidth = ScreenUtils.getScreenWidth(this);
		fortyFiveDp = DataTools.dip2px(this, 45);
		initHeadMoveAnimation();
		handler = new PublishingDateGolfHandler();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		
		Bundle bundle = getIntent().getExtras();
		
		// Eighteen local head pictures, used whenever no remote image is used and for the random
		// heads in the flip.
		localPics.add(R.drawable.head_default01s);
		localPics.add(R.drawable.head_default02s);
		localPics.add(R.drawable.head_default03s);
		localPics.add(R.drawable.head_default04s);
		localPics.add(R.drawable.head_default05s);
		localPics.add(R.drawable.head_default06s);
		localPics.add(R.drawable.head_default07s);
		localPics.add(R.drawable.head_default08s);
		localPics.add(R.drawable.head_default09s);
		localPics.add(R.drawable.head_default10s);
		localPics.add(R.drawable.head_default11s);
		localPics.add(R.drawable.head_default12s);
		localPics.add(R.drawable.head_default13s);
		localPics.add(R.drawable.head_default14s);
		localPics.add(R.drawable.head_default15s);
		localPics.add(R.drawable.head_default16s);
		localPics.add(R.drawable.head_default17s);
		localPics.add(R.drawable.head_default18s);
		
		// requireNonNull throws if the activity was started without extras. Content takes priority
		// over current, and if both are null neither mode is set up.
		yaoBallContent = (YaoBallContent) Objects.requireNonNull(bundle).getSerializable("yaoBallContent");
		YaoBallCurrent yaoBallCurrent = (YaoBallCurrent) bundle.getSerializable("yaoBallCurrent");
		this.yaoBallCurrent = yaoBallCurrent;
		if (yaoBallContent != null) {//发布约球逻辑
			is_from_edit = true;
			initViewFromEdit();
		}else if (yaoBallCurrent != null) {//进入一约球发布中界面，重新进入YueQiuHomeActivity
			is_from_edit = false;
			initWaitingData();
		}
	}

	/**
	 * Puts the screen in waiting mode. It runs on entry with a current invite, or after a valid
	 * YAO_CURRENT reply following a publish.
	 */
	private void initWaitingData() {
		handler.removeMessages(HANDLER_YAO_IMG);
		// Fetches the remote head image list right away, so the sliding heads can use it.
		handler.sendEmptyMessage(HANDLER_YAO_IMG);
		
		ivBack.setVisibility(View.VISIBLE);
		ivMore.setVisibility(View.VISIBLE);
		ivHeadBg.setVisibility(View.VISIBLE);
		iv_bg_dategolf.setVisibility(View.GONE);
		rlLittleWave1.setVisibility(View.GONE);
		rlLittleWave2.setVisibility(View.GONE);
		rlLittleWave3.setVisibility(View.GONE);
		ivPublishingWave1.setVisibility(View.GONE);
		ivPublishingWave2.setVisibility(View.GONE);
		ivPublishingWave3.setVisibility(View.VISIBLE);
		roundProgressBar.setVisibility(View.VISIBLE);
		flCancelDateGolfCircle.setVisibility(View.GONE);
		tvIsSendDateInvite.setVisibility(View.GONE);
		llCancelDateGolfRect.setVisibility(View.VISIBLE);
		rlThreeHead.setVisibility(View.VISIBLE);
		ivHead.setImageResource(R.mipmap.icon_success_white);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
		lp.setMargins(screenWidth / 2 - fortyFiveDp, 0, 0, 0);
		ivHead.setLayoutParams(lp);
		// First half of the flip: it turns to 90 degrees, and DisplayNextView then continues the
		// sequence.
		applyRotation(90);
		
		tvHaveSendNum.setText(String.valueOf(yaoBallCurrent.getPushcount()));
		//设置倒计时的时间
		try {
			// Converts the remaining seconds to a time string and splits it back on ':' to get
			// seconds. Example: "01:02:05" gives 1*3600 + 2*60 + 5 = 3725. If a part is missing or
			// not a number, the exception is logged and neither timer starts.
			String showTime = DateUtil.secToTime(Integer.parseInt(yaoBallCurrent.getShowtime()));
			String[] split = showTime.split(":");
			rest_close_time = Integer.parseInt(split[0]) * 3600L + Integer.parseInt(split[1]) * 60L + Integer.parseInt(split[2]);
			tvCancelCountDown.setText(getString(R.string.text_will_cancel_downtime, showTime));
			handler.removeMessages(HANDLER_REST_CLOSE_TIME);
			// The first close-countdown tick runs one second later. Each tick schedules the next.
			handler.sendEmptyMessageDelayed(HANDLER_REST_CLOSE_TIME, 1000);
			//两秒后查询是否有人加入
			handler.removeMessages(HANDLER_GET_JOIN_COUNT);
			// The first join poll runs after 2 seconds. afterProcess then repeats it every 7
			// seconds.
			handler.sendEmptyMessageDelayed(HANDLER_GET_JOIN_COUNT, 2000);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
	}
	
	/**
	 * Sets up the pre-publish layout with the background and wave rings. The head zoom starts at
	 * 200 ms and the first of the 7 countdown ticks at 1 s.
	 */
	private void initViewFromEdit() {
		is_publishing_virtual = true;
		
		// Child 1 of rlThreeHead is the centre slot before any head has moved, so the user's
		// stored head image appears there.
		if (UserManager.isLogin(PublishingDateGolfActivity.this))
			MyBitmapUtils.getBitmapUtils(this, true).display(rlThreeHead.getChildAt(1), SharedPreferencesManager.getStringByKey(this, "head_image"));
		
		iv_bg_dategolf.setVisibility(View.VISIBLE);
		rlLittleWave1.setVisibility(View.VISIBLE);
		rlLittleWave2.setVisibility(View.VISIBLE);
		rlLittleWave3.setVisibility(View.VISIBLE);
		ivPublishingWave3.setVisibility(View.GONE);
		roundProgressBar.setVisibility(View.GONE);
		flCancelDateGolfCircle.setVisibility(View.VISIBLE);
		tvIsSendDateInvite.setVisibility(View.VISIBLE);
		llCancelDateGolfRect.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
		lp.setMargins(screenWidth / 2 - fortyFiveDp, 0, 0, 0);
		ivHead.setLayoutParams(lp);
		handler.sendEmptyMessageDelayed(HANDLER_HAED_ANIMATION, 200);
		handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
	}

	private void initEvents() {
		ivBack.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		tv_no_internet_retry.setOnClickListener(this);
		
		//取消发布
		simpleRippleView.setOnCompleteListener(() -> {
			is_finished = true;
			handler.removeMessages(HANDLER_COUNT_DOWN);
			backToYueqiuHomePage();
		});
		
		/**等待取消*/
		ivCancel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					is_canceling = true;
					simpleRippleView.setIsCanceled(false);
					simpleRippleView.animateRipple(v);
					break;
				case MotionEvent.ACTION_UP:
					is_canceling = false;
					simpleRippleView.setIsCanceled(true);
					handler.removeMessages(HANDLER_COUNT_DOWN);
					handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
					break;
				}
				return true;
			}
		});
		
		//原型进度条动画结束回调
		roundProgressBar.setAnimationCallBack(() -> {
			handler.removeMessages(HANDLER_MOVE_HEAD);
			handler.sendEmptyMessageDelayed(HANDLER_MOVE_HEAD, 250);
		});
		
		//头像移动动画结束后重新排列头像
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}  
			@Override  
			public void onAnimationRepeat(Animation animation) {  
			}  
			@Override
			public void onAnimationEnd(Animation animation) {
				try {
					roundImageView1 = new RoundImageView(PublishingDateGolfActivity.this);
					roundImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.height = DataTools.dip2px(PublishingDateGolfActivity.this, 90);
					lp.width = DataTools.dip2px(PublishingDateGolfActivity.this, 90);
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
					rlThreeHead.addView(roundImageView1,0,lp);
					rlThreeHead.removeViewAt(4);
				
					
					// Uses remote images while the index stays below size - 3, wrapping to 0 once
					// it reaches size - 4. Example: with 10 URLs, indexes 0 to 5 are used and then
					// it wraps. With fewer than 4 URLs, or an empty list, it always falls back to
					// a random local picture.
					if(image_index < imageList.size() - 3){
						imageLoader.displayImage(imageList.get(image_index), roundImageView1, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								roundImageView1.setImageResource(R.mipmap.default_personer_header);
							}
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								Bitmap blur;
								try {
									// The loaded image is blurred before it is shown. If the blur
									// fails, the view keeps whatever it had.
									blur = Blur.fastblur(PublishingDateGolfActivity.this, loadedImage, 50);
									roundImageView1.setImageBitmap(blur);
								} catch (Exception e) {
									log.error(e.getMessage(),e);
								}
							}
						});
						image_index ++;
						
						if(image_index >= imageList.size()  - 4){
							image_index = 0;
						}
					}else{
						setLocalBitmap(roundImageView1);
					}
					
					// Puts each slot half a screen from the next. Example with a 1080px screen and
					// 135px: margins are -675, -135, 405, 945 and 945, i.e. off left, half-visible
					// left, centre, then right edge. clearAnimation stops the slide from being
					// applied on top of the new margins.
					for (int i = 0; i < rlThreeHead.getChildCount(); i++) {
						View childAt = rlThreeHead.getChildAt(i);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
						if (i == 0) {
							lp.setMargins(-screenWidth / 2 - fortyFiveDp, 0, 0, 0);
						}else if (i == 1){
							lp.setMargins(-fortyFiveDp, 0, 0, 0);
						}else if (i == 2) {
							lp.setMargins(screenWidth / 2 - fortyFiveDp, 0, 0, 0);
						}else if (i == 3) {
							// When ivHead reaches the right slot, it is hidden and replaced by a
							// blurred copy of the same local picture (headIndex) in
							// ivHeadRightTemp. The next move slides that copy away.
							if (childAt.getId() == R.id.iv_user_head_img) {
								ivHead.setVisibility(View.INVISIBLE);
								Bitmap bitmap = BitmapFactory.decodeResource(getResources(), localPics.get(headIndex));
								Bitmap blur;
								try {
									blur = Blur.fastblur(PublishingDateGolfActivity.this, bitmap, 50);
									ivHeadRightTemp.setImageBitmap(blur);
								} catch (Exception e) {
									log.error(e.getMessage(),e);
								}
								ivHeadRightTemp.setVisibility(View.VISIBLE);
								isMoveHeadTemp = true;
							}
							lp.setMargins(screenWidth - fortyFiveDp, 0, 0, 0);
						}else if (i == 4) {
							lp.setMargins(screenWidth - fortyFiveDp, 0, 0, 0);
						}
						childAt.setLayoutParams(lp);
						childAt.clearAnimation();
					}
					
					//头像移动动画结束后，开始波动画
					handler.removeMessages(HANDLER_PROGRESSBAR_START);
					handler.sendEmptyMessage(HANDLER_PROGRESSBAR_START);
				} catch (Exception e) {
					log.error(e.getMessage(),e);
					finishCustom();
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back_publishing_dategolf:
			// Leaves with RESULT_OK and no data.
			backToCloseYueqiuHomePage();//返回关闭约球
			break;
		case R.id.iv_more_line:
			//跳转到更多设置
			DateSettingActivity.startDateSettingActivityForResult(this, REQUEST_SETTING_ACTIVITY, PublishingDateGolfActivity.class.getName(),true);
			break;
		case R.id.tv_no_internet_retry:
			
			// Retry restores the pre-publish waves and restarts the 7 s countdown.
			// `is_canceling` and `is_publishing_true` are cleared so the countdown can publish again.
			if(NetworkUtils.isNetworkAvailable(PublishingDateGolfActivity.this)){
				// Resets the countdown to the full 7 seconds, so a retry waits again before
				// publishing.
				rest_time = 7;
				is_canceling = false;
				is_publishing_true = false;
				
				is_publish_fail = false;
				tvCenterText.setText(getString(R.string.text_isdating_golf));
				ll_no_internet_hint.setVisibility(View.GONE);
				ivHeadBg.setVisibility(View.VISIBLE);
				rlLittleWave1.setVisibility(View.VISIBLE);
				rlLittleWave2.setVisibility(View.VISIBLE);
				rlLittleWave3.setVisibility(View.VISIBLE);
				ivPublishingWave1.setVisibility(View.VISIBLE);
				ivPublishingWave2.setVisibility(View.VISIBLE);
				
				handler.removeMessages(HANDLER_WAVE1_START);
				handler.removeMessages(HANDLER_LITTLE_WAVE_START);
				handler.sendEmptyMessageDelayed(HANDLER_WAVE1_START,200);
				handler.sendEmptyMessageDelayed(HANDLER_LITTLE_WAVE_START,300);
				
				// Restarts the ticks that were stopped when publishing failed.
				handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
			}else{
				ToastUtil.centerShow(getString(R.string.network_error));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public Object doDataConnection(int connectionTaskId, Object... arg0) throws Exception {
		Object object = null;
		switch (connectionTaskId) {
		case YAO_BALL:
			Location location = new Location();
			// Prefers the date location saved in DATE_GOLF_SPFILE. If the latitude or longitude
			// there is empty, it uses the latest stored location after CityUtil.checkLocationNull
			// has run.
			String dateLat = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
			String dateLon = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
			String dateAddress = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS);
			if (!StringUtils.isEmpty(dateLat) && !StringUtils.isEmpty(dateLon)) {
				location.setLatitude(dateLat);
				location.setLongitude(dateLon);
				location.setLocation(dateAddress);
			}else{
				CityUtil.checkLocationNull(this);
				location.setLatitude(SharedPreferencesManager.getStringByKey(this, "latest_latitude"));
				location.setLongitude(SharedPreferencesManager.getStringByKey(this, "latest_longitude"));
				location.setLocation(SharedPreferencesManager.getStringByKey(this, "city_address"));
			}
			object = ShowUtil.getTFInstance().client().yaoBall(ShowUtil.getHeadBean(this, null),location, yaoBallContent);
			break;
		case YAO_CLOSE:
			object = ShowUtil.getTFInstance().client().yaoClose(ShowUtil.getHeadBean(this, null),yaoBallCurrent.getYaoid());
			break;
		case YAO_CURRENT:
		case YAO_CURRENT_1:
			object = ShowUtil.getTFInstance().client().yaoCurrent(ShowUtil.getHeadBean(this, null));
			break;
		case YAO_CLOSE_EXIT:
			// Unlike YAO_CLOSE, this sends 0 instead of the current yaoid.
			object = ShowUtil.getTFInstance().client().yaoClose(ShowUtil.getHeadBean(this, null),0);
			break;
		case YAO_IMAGE:
			object = ShowUtil.getTFInstance().client().yaoImage(ShowUtil.getHeadBean(this, null));
			break;
		case SELECT_YAO_JOIN:
			object = ShowUtil.getTFInstance().client().selectYaoJoin(ShowUtil.getHeadBean(this, null),yaoBallCurrent.getYaoid());
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int connectionTaskId, Object... arg0) {
		super.doProcessData(connectionTaskId, arg0);
		switch (connectionTaskId) {
		case YAO_BALL:
			AckBean yaoBall = null;
			if (arg0[1] == null) {
				return;
			}
			try {
				yaoBall = (AckBean) arg0[1];
			} catch (Exception e) {
				log.error(e.getMessage(),e);
				return;
			}
			cn.com.valralia.tf.Error error = yaoBall.getErr();
			if (error != null && error.getCode() != 0) {
				ShowUtil.handleError(this, this, mConnectionTask, error);
				dismissLoadingDialog();
				return;
			}
			// A success code of 200 marks the invite published. Any other code marks it failed,
			// and afterPublish, called from afterProcess, then shows the retry hint.
			if (yaoBall.getSuccess().getCode() == 200) {//约球成功
				is_publish_success = true;
				is_publish_fail = false;
				ToastUtil.show(getString(R.string.text_status_public_1));
			}else {//约球失败
				is_publish_fail = true;
				ToastUtil.show(getString(R.string.text_status_public_2));
			}
			break;
		case YAO_CURRENT:
			//发布成功后，进入是否有球友接受
			if (!is_publish_success) {//取消中或者网络异常
				return;
			}
			try {
				// If the cast fails, the previous yaoBallCurrent stays in place.
				yaoBallCurrent = (YaoBallCurrent) arg0[1];
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
			
			if (yaoBallCurrent != null) {
				error = yaoBallCurrent.getErr();
				if (error != null && error.getCode() != 0) {
					ShowUtil.handleError(this, this, mConnectionTask, error);
					dismissLoadingDialog();
					return;
				}
				//推送后，数据显示
				initWaitingData();
			}
			
			break;
		case YAO_CLOSE:
			AckBean ackBean = null;
			try {
				ackBean = (AckBean) arg0[1];
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
			if (ackBean == null) {
				isCloseSuccess = false;
				return;
			}
			error = ackBean.getErr();
			if (error != null && error.getCode() != 0) {
				ShowUtil.handleError(this, this, mConnectionTask, error);
				dismissLoadingDialog();
				isCloseSuccess = false;
				return;
			}
			isCloseSuccess = true;
			
			// On the publish path a successful close leaves with result 0. Otherwise afterProcess
			// follows up with YAO_CURRENT_1.
			if (is_from_edit)//编辑关闭约球
				backToYueqiuHomePage();
			break;
		case YAO_CURRENT_1:
			YaoBallCurrent ballCurrent = null;
			try {
				ballCurrent = (YaoBallCurrent) arg0[1];
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
			if (ballCurrent != null) {
				error = ballCurrent.getErr();
				if (error != null && error.getCode() != 0) {
					ShowUtil.handleError(this, this, mConnectionTask, error);
					dismissLoadingDialog();
					return;
				}
				// A reply with yaoid 0 opens DateInfoMainActivity. afterProcess finishes this
				// screen either way.
				if (ballCurrent.getYaoid() == 0) {
					DateInfoMainActivity.startDateInfoMainActivity(PublishingDateGolfActivity.this,ballCurrent);
				}
			}
			break;
		case YAO_CLOSE_EXIT:
			try {
				//手动更换位置并关闭约球触发
				SharedPreferencesManager.saveBooleanByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_CLOSE_EXIT,true);
				SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, "");
				SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, "");
				SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, "");
				backToCloseYueqiuHomePage();
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
			break;
		case YAO_IMAGE:
			ImageBean imageBean;
			try {
				imageBean = (ImageBean) arg0[1];
			
				cn.com.valralia.tf.Error err = imageBean.getErr();
				if (err != null && err.getCode() != 0) {
					ShowUtil.handleError(PublishingDateGolfActivity.this,PublishingDateGolfActivity.this, mConnectionTask, err);
					return;
				}
				
			} catch (Exception e) {
				log.error(e.getMessage(),e);
				return;
			}
			// Replaces the URL list and restarts the index, so the next new head uses the first
			// URL.
			imageList = imageBean.getImglist();
			image_index = 0;
			break;
		case SELECT_YAO_JOIN:
			AckBean ackBean1;
			try {
				ackBean1 = (AckBean) arg0[1];
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				return;
			}
			if (ackBean1 == null)
				return;
			error = ackBean1.getErr();
			if (error != null && error.getCode() != 0) {
				ShowUtil.handleError(PublishingDateGolfActivity.this, PublishingDateGolfActivity.this, mConnectionTask,error);
				dismissLoadingDialog();
				return;
			}

			if (ackBean1.getSuccess() != null && ackBean1.getSuccess().getExtraMap() != null) {
				// "joincount" arrives as a String. If it is missing, requireNonNull throws, the
				// exception is logged and join_count stays 0, so polling continues.
				String  joincount = (String) ackBean1.getSuccess().getExtraMap().get("joincount");
				try {
					join_count = Integer.parseInt(Objects.requireNonNull(joincount));
					// The first join reported clears "date_new_join", opens the invite detail, and
					// closes both DateInfoMainActivity and this screen.
					if(join_count > 0){
						SharedPreferencesManager.saveIntByKey(PublishingDateGolfActivity.this, Constants.DATE_GOLF_SPFILE,"date_new_join",0);
						DateInfoDetailActivity.startIntentActivity(context, yaoBallCurrent.getYaoid());
						AppManager.getAppManager().finishActivity(DateInfoMainActivity.class);
						finishCustom();
					}
				} catch (Exception x) {
					log.error(x.getMessage(),x);
				}
				
			}

			break;
		}
	}
	
	@Override
	public void doProcessError(int connectionId, String errorCode) {
		super.doProcessError(connectionId, errorCode);
		dismissLoadingDialog();
		switch (connectionId) {
		case YAO_BALL:
			// A failed publish stops the waves and shows the retry hint before the error code is
			// checked.
			is_publish_fail = true;
			afterPublish();
			
			// Two codes close the screen: one with RESULT_OK, the other together with
			// DateInfoMainActivity. Any other non-empty code is shown as a toast.
			if (!StringUtils.isEmpty(errorCode) && errorCode.equals("100017")) {//约球失效
				ToastUtil.centerShow(getString(R.string.text_have_published_date));
				backToCloseYueqiuHomePage();
			}else if (!StringUtils.isEmpty(errorCode) && errorCode.equals("100022")) {
				ToastUtil.centerShow(getString(R.string.have_opened_golf_date));
				AppManager.getAppManager().finishActivity(DateInfoMainActivity.class);
				AppManager.getAppManager().finishActivity(PublishingDateGolfActivity.this);
			}else{
				ToastUtil.show(errorCode);
			}
			break;
		case YAO_CLOSE:
			isCloseSuccess = false;
			break;
		case YAO_CURRENT:
			break;
		case YAO_CURRENT_1:
			dismissLoadingDialog();
			break;
		case YAO_CLOSE_EXIT:
			break;
		case SELECT_YAO_JOIN:
			break;
		}
				
		// These two codes show a dialog whose confirm button finishes the screen, whichever task
		// failed.
		if (!StringUtils.isEmpty(errorCode) && errorCode.equals("100018")) {
			DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
				@Override
				public void onSure() {
					finishCustom();
				}
			},R.string.no_permission_to_date_golf,R.string.text_confrim);
		}else if(!StringUtils.isEmpty(errorCode) && errorCode.equals("100020")){
			DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
				@Override
				public void onSure() {
					finishCustom();
				}
			},R.string.violation_date_golf_date_golf_unavailable_today,R.string.text_confrim);
		}
	}
	
	@Override
	public void afterProcess(int connectionTaskId, Object... arg0) {
		super.afterProcess(connectionTaskId, arg0);
		dismissLoadingDialog();
		switch (connectionTaskId) {
		case YAO_BALL:
			// Back presses stop asking for confirmation. afterPublish runs after both success and
			// failure, and only a success leaves through backToDateMain.
			is_publishing_virtual = false;
			afterPublish();
			if (is_publish_success)
				backToDateMain();
			break;
		case YAO_CURRENT:
			break;
		case YAO_CLOSE:
			//非编辑页面关闭成功后，查询当前约球
			if (!is_from_edit && isCloseSuccess)
				run(YAO_CURRENT_1);
			break;
		case YAO_CURRENT_1:
			dismissLoadingDialog();
			finishCustom();
			break;
		case YAO_CLOSE_EXIT:
			break;
		case SELECT_YAO_JOIN:
			// Each join reply schedules the next poll 7 seconds later. Polling continues until the
			// screen finishes; the handler sends a request only while join_count is 0.
			handler.removeMessages(HANDLER_GET_JOIN_COUNT);
			handler.sendEmptyMessageDelayed(HANDLER_GET_JOIN_COUNT, 7000);
			break;
		}
	}
	
	/*跳转到约球推荐位*/
	private void backToDateMain() {
		// Closes the two earlier invite screens, posts YaoBallListEvent so subscribers can refresh
		// the list, and finishes. onDestroy then clears pending messages.
		AppManager.getAppManager().finishActivity(DateGolfInitiateActivity.class);
		AppManager.getAppManager().finishActivity(DateStartActivity.class);
		EventBus.getDefault().post(new YaoBallListEvent());
		finish();
	}

	/*跳转到约球主页*/
	private void backToYueqiuHomePage() {
		// Result 0 carries "remain_count" only when a current invite is known.
		Intent intent = new Intent();
			if (yaoBallCurrent != null) {
				intent.putExtra("remain_count", yaoBallCurrent.getRemaincount());
			}
		setResult(0, intent);
		finishCustom();
	}
	
	/*关闭约球跳转到约球主页*/
	private void backToCloseYueqiuHomePage() {
		// The caller gets RESULT_OK with no data.
		setResult(RESULT_OK);
		finishCustom();
	}
	
	/**根据发布返回停止指定动画*/
	private void afterPublish() {
		// Shows the retry hint only when the publish failed, then stops and hides the pre-publish
		// waves and rings. It also removes pending animation and countdown messages.
		if (is_publish_fail)//显示发布失败的提示容器
			ll_no_internet_hint.setVisibility(View.VISIBLE);
		ivLittleWave1.clearAnimation();
		ivLittleWave2.clearAnimation();
		ivLittleWave3.clearAnimation();
		ivPublishingWave1.clearAnimation();
		ivPublishingWave2.clearAnimation();
		rlLittleWave1.setVisibility(View.GONE);
		rlLittleWave2.setVisibility(View.GONE);
		rlLittleWave3.setVisibility(View.GONE);
		ivPublishingWave1.setVisibility(View.GONE);
		ivPublishingWave2.setVisibility(View.GONE);
		tvIsSendDateInvite.setVisibility(View.GONE);
		iv_bg_dategolf.setVisibility(View.GONE);
		if (handler != null) {
			handler.removeMessages(HANDLER_REST_CLOSE_TIME);
			handler.removeMessages(HANDLER_PROGRESSBAR_START);
			handler.removeMessages(SELECT_YAO_JOIN);
			handler.removeMessages(HANDLER_COUNT_DOWN);
			handler.removeMessages(HANDLER_MOVE_HEAD);
			handler.removeMessages(HANDLER_HAED_ANIMATION);
			handler.removeMessages(HANDLER_HEADBG_SHOW);
			handler.removeMessages(HANDLER_LITTLE_WAVE_START);
			handler.removeMessages(HANDLER_WAVE1_START);
			handler.removeMessages(HANDLER_WAVE2_START);
			handler.removeMessages(HANDLER_WAVE3_START);
		}
	}
	
	//===================================用户约球：长-》小
	/**放大ivHead的动画*/
	private void zoomHead() {
		// The first scale grows from 0.1 to 1.1 over 500 ms. The second starts at 500 ms and
		// scales by 0.9 for 400 ms. In a set the two multiply, so the head ends near 0.99 and
		// overshoots on the way. The end schedules the head background 200 ms later, and that step
		// starts the waves.
		AnimationSet am = new AnimationSet(true);
		ScaleAnimation sa = new ScaleAnimation(0.1F, 1.1F, 0.1F, 1.1F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
		sa.setDuration(500);
		am.addAnimation(sa);
		ScaleAnimation sa1 = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
		sa1.setDuration(400);
		sa1.setStartOffset(500);
		am.addAnimation(sa1);
		ivHead.startAnimation(am);
		am.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				ivHead.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.removeMessages(HANDLER_HEADBG_SHOW);
				handler.sendEmptyMessageDelayed(HANDLER_HEADBG_SHOW, 200);
			}
		});
	}

	/**底部波 设置动画*/
	private void startPrePublishWave(final ImageView iv,boolean isLittleWave){
		// Little rings grow to 4.2x and bottom waves to 2.2x. Both fade from 1 to 0.01 over one
		// second and repeat forever, until afterPublish or onResume clears them. The view becomes
		// visible only when the animation starts.
		AnimationSet as = new AnimationSet(true);
		ScaleAnimation sa = null;
		if (isLittleWave) {//外面的波
			sa = new ScaleAnimation(1.0F, 4.2F, 1.0F, 4.2F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
		}else {//底部波
			sa = new ScaleAnimation(1.0F, 2.2F, 1.0F, 2.2F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
		}
		sa.setDuration(1000);
		sa.setRepeatCount(Animation.INFINITE);
		as.addAnimation(sa);
		
		AlphaAnimation aa = new AlphaAnimation(1.0F, 0.01F);
		aa.setDuration(1000);
		aa.setRepeatCount(Animation.INFINITE);
		as.addAnimation(aa);
		as.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				iv.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		iv.startAnimation(as);
	}
	
	/**三个头移动的动画 */
	private void initHeadMoveAnimation(){
		// Separate instances let four heads slide at once. None keeps its end state, so the
		// slide-end listener must reset the margins.
		translateAnimation = new TranslateAnimation(0, screenWidth / 2f, 0, 0);//X轴的移动
		translateAnimation1 = new TranslateAnimation(0, screenWidth / 2f, 0, 0);//X轴的移动
		translateAnimation2 = new TranslateAnimation(0, screenWidth / 2f, 0, 0);//X轴的移动	
		translateAnimation3 = new TranslateAnimation(0, screenWidth / 2f, 0, 0);//X轴的移动
		translateAnimation.setDuration(1000);
		translateAnimation1.setDuration(1000);
		translateAnimation2.setDuration(1000);
		translateAnimation3.setDuration(1000);
	}
	
	/**头像移动*/
	private void headMoveAnimation(){
		// The blurred copy left in the right slot slides out with the others and is hidden when it
		// stops.
		if (isMoveHeadTemp) {
			TranslateAnimation translateAnimationTemp = new TranslateAnimation(0, screenWidth / 2f, 0, 0);//X轴的移动
			translateAnimationTemp.setDuration(1000);
			translateAnimationTemp.setFillAfter(true);
			translateAnimationTemp.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ivHeadRightTemp.setVisibility(View.GONE);
				}
			});
			ivHeadRightTemp.startAnimation(translateAnimationTemp);
			isMoveHeadTemp = false;
		}
		
		// Starts at -1, so the first call sees 0. On the second call, ivHead is skipped and does
		// not slide.
		times ++ ;
		rlThreeHead.setVisibility(View.VISIBLE);
		for (int i = 0; i < rlThreeHead.getChildCount(); i++) {
			if (rlThreeHead.getChildAt(i).getId() == R.id.iv_user_head_img &&times == 1) {
				
			}else {
				if (i == 0) {
					rlThreeHead.getChildAt(i).startAnimation(translateAnimation);
				}else if (i == 1){
					rlThreeHead.getChildAt(i).startAnimation(translateAnimation1);
				}else if (i == 2) {
					rlThreeHead.getChildAt(i).startAnimation(translateAnimation2);
				}else if (i == 3) {
					if (rlThreeHead.getChildAt(i).getId() == ivHead.getId()) {
						if (ivHead !=null && ivHead.getAnimation()!= null) {
							ivHead.getAnimation().setStartOffset(5000);
							if (ivHead !=null && ivHead.getAnimation()!= null) {
								ivHead.getAnimation().start();
							}
						}
					}
					rlThreeHead.getChildAt(i).startAnimation(translateAnimation3);
				}
			}
		}
	}
	
	/**翻转动画*/
	private void applyRotation(float degree) {
		// Pivots on the head's centre. With reverse true and depth 310, the view pulls back as it
		// turns to the given angle over 300 ms. fillAfter keeps it edge-on until SwapViews starts
		// the second half from DisplayNextView.
		ivHead.clearAnimation();
		final float centerX = ivHead.getWidth() / 2.0f;
		final float centerY = ivHead.getHeight() / 2.0f;
		boolean reverse = true;
		final  float depthZ = 310.0f;
		Rotate3d rotation = new Rotate3d(0, degree, centerX, centerY,
				depthZ, reverse);
		rotation.setDuration(300);
		rotation.setFillAfter(true);
		rotation.setAnimationListener(new DisplayNextView());
		ivHead.startAnimation(rotation);
	}
	
	/**半径值扩大的艾尼麦数*/
	private AnimationSet waveAnimationSet3;
	/**发布成功后的动画*/
	private void startAfterPublishWave(final ImageView iv){
		// Built once and reused on later calls: one 2.2x grow-and-fade over one second. When it
		// ends, the progress bar restarts.
		if (waveAnimationSet3 == null) {
			waveAnimationSet3 = new AnimationSet(true);
			ScaleAnimation sa = new ScaleAnimation(1.0F, 2.2F, 1.0F, 2.2F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
			sa.setDuration(1000);
			waveAnimationSet3.addAnimation(sa);
			AlphaAnimation aa1 = new AlphaAnimation(1.0F, 0.01F);
			aa1.setDuration(1000);
			waveAnimationSet3.addAnimation(aa1);

			waveAnimationSet3.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					iv.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					//发布结束，没有其他动画执行的时候，执行原型进度条动画
					handler.removeMessages(HANDLER_PROGRESSBAR_START);
					handler.sendEmptyMessage(HANDLER_PROGRESSBAR_START);
				}
			});
		}
		iv.startAnimation(waveAnimationSet3);
	}
	
	/**
	 * 本地的头像资源，size == 18;
	 */
	private final List<Integer> localPics = new ArrayList<Integer>();
	
	private void setLocalBitmap(RoundImageView view) {
		// Math.random() * (size - 1) truncated gives 0 to size - 2. With 18 pictures, that is 0 to
		// 16.
		int random = (int) (Math.random() * (localPics.size() - 1));
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(getResources(), localPics.get(random));
			view.setImageBitmap(Blur.fastblur(PublishingDateGolfActivity.this,bitmap,50));
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}

		// The decoded source is recycled after the blur step, even if the blur threw.
		if(bitmap != null){
			bitmap.recycle();
		}
	}
	
	
	//-----------------------------------
	
	private boolean rotate_pre_180 = true;
	
	/**
	 * Index of the local picture last put on ivHead during the flip. The slide-end handler reuses
	 * it, so the copy in ivHeadRightTemp shows the same picture.
	 */
	private int headIndex;
	
	/**
	 * Runs the second half of the head flip, starting from 90 degrees.
	 */
	private final class SwapViews implements Runnable {
		 /**
		  * 0 finishes the first flip from 90 degrees. Any other value finishes the second flip
		  * from -90 degrees.
		  */
		 private final int mdirection;
		 public SwapViews(int desire) {
			 mdirection = desire;
		 }
		 public void run() {
			 float centerX = ivHead.getWidth() / 2.0f;
			 float centerY = ivHead.getHeight() / 2.0f;
			 Rotate3d rotation;
			 if (mdirection == 0) {
				rotation = new Rotate3d(90, 0, centerX, centerY, 310.0f, false);
			 } else {
				rotation = new Rotate3d(-90, 0, centerX, centerY, 310.0f, false);
			 }
			 if (mdirection == 0) {
				 rotation.setDuration(300);
				 rotation.setInterpolator(new DecelerateInterpolator());
				 rotation.setFillAfter(true);
				 ivHead.startAnimation(rotation);
				 rotation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							// Switches DisplayNextView to its second branch, then turns the head
							// away again 200 ms later through HANDLER_APPLY_ROTATE.
							rotate_pre_180 = false;
							handler.removeMessages(HANDLER_APPLY_ROTATE);
							handler.sendEmptyMessageDelayed(HANDLER_APPLY_ROTATE, 200);
						}
					});
			 } else {
				 rotation.setDuration(200);
				 rotation.setFillAfter(true);
				 rotation.setInterpolator(new DecelerateInterpolator());
				 ivHead.startAnimation(rotation);
				 rotation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Adds a head with a random local picture at index 0, at the off-screen
						// left margin used by slot 0, so the row has a head ready to slide in.
						RoundImageView roundImageView = new RoundImageView(PublishingDateGolfActivity.this);
						setLocalBitmap(roundImageView);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(-screenWidth / 2 - DataTools.dip2px(PublishingDateGolfActivity.this, 45), 0, 0, 0);
						lp.height = DataTools.dip2px(PublishingDateGolfActivity.this,90);
						lp.width = DataTools.dip2px(PublishingDateGolfActivity.this,90);
						lp.addRule(RelativeLayout.CENTER_VERTICAL);
						rlThreeHead.addView(roundImageView, 0, lp);
						
						//背景头像随机
						setLocalBitmap(ivHeadLeft);
						setLocalBitmap(ivHeadRight);
						ivHeadLeft.setVisibility(View.VISIBLE);
						ivHeadRight.setVisibility(View.VISIBLE);
						// Showing the full progress bar starts the loop of bar, head slide and
						// reposition.
						handler.removeMessages(HANDLER_PROGRESSBAR_START);
						handler.sendEmptyMessage(HANDLER_PROGRESSBAR_START);
						
						if (is_from_edit) {
							AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
							aa.setDuration(1000);
							tvLeftTopBlue.setAnimation(aa);
							aa.start();
							tvLeftTopBlue.setVisibility(View.VISIBLE);
						}else {
							tvLeftTopBlue.setVisibility(View.GONE);
						}
					}
				 });
			 }
		 }
	 }

	/**
	* This class listens for the end of the first half of the animation.
	* It then posts a new action that effectively swaps the views when the container
	* is rotated 90 degrees and thus invisible.
	*/
	private final class DisplayNextView implements Animation.AnimationListener {
		
		public void onAnimationStart(Animation animation) {
		}
		public void onAnimationEnd(Animation animation) {
			// Picks which half of the flip just ended. The first half shows the success icon on a
			// blue circle. The second half shows a blurred random local head.
			if (rotate_pre_180) {
				ivHead.setBackgroundResource(R.drawable.bg_circle_blue_55c0ea);
				ivHead.setImageResource(R.mipmap.icon_success_white);
				// Posting defers the swap until after this callback returns, so the new rotation
				// is not started from inside the ending one.
				ivHead.post(new SwapViews(0));
			}else {
				// Range is 0 to size - 2. The chosen index is kept so the later copy matches.
				headIndex = (int) (Math.random() * (localPics.size() - 1));
				Bitmap bitmap = null;
				bitmap = BitmapFactory.decodeResource(getResources(), localPics.get(headIndex));
				Bitmap blur;
				try {
					blur = Blur.fastblur(PublishingDateGolfActivity.this, bitmap, 50);
					ivHead.setImageBitmap(blur);
				} catch (Exception e) {
					log.error(e.getMessage(),e);
				}
				ivHead.post(new SwapViews(1));
			}
		}
		public void onAnimationRepeat(Animation animation) {
		}
	}
		
	//==============================================
	
	
	@Override
	public void onBackPressed() {
		// During the pre-publish countdown, asks before leaving. is_show_dialog pauses the ticks,
		// confirm leaves with result 0, and cancel restarts the ticks one second later.
		if (is_publishing_virtual) {//即将发布
			DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
				
				@Override
				public void onSure() {
					is_show_dialog = false;
					is_finished = true;
					backToYueqiuHomePage();
				}
				
				public void onCancel() {
					is_show_dialog = false;
					handler.removeMessages(HANDLER_COUNT_DOWN);
					handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
				};
				
			}, R.string.text_cancel_dategolf,R.string.text_ensure_cancel,R.string.text_give_up);
			is_show_dialog = true;
		}else {
			// Once publishing is over, back leaves at once with RESULT_OK.
			backToCloseYueqiuHomePage();
		}
	}
	
	/**
	 * 关闭约球
	 */
	public void closeDateGolf(){
		// The confirm button sends YAO_CLOSE_EXIT. isCancelable returning false keeps the dialog
		// up until a button is pressed.
		DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
			@Override
			public void onSure() {
				run(YAO_CLOSE_EXIT);
			}
			@Override
			public boolean isCancelable() {
				return false;
			}
		},R.string.clean_location_close_dategolf,R.string.exit_dategolf,R.string.cancel);
	}
	
	/**
	 * 约球中先关闭约球
	 */
	public void closeDateFirst(){
		// Information only; confirm does nothing further.
		DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
			@Override
			public void onSure() {
			}
		},R.string.close_current_dategolf_first,R.string.know);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A join recorded in "date_new_join" while this screen was away closes it along with
		// DateInfoMainActivity, unless it is already finishing.
		int date_new_join = SharedPreferencesManager.getIntByKey(PublishingDateGolfActivity.this, Constants.DATE_GOLF_SPFILE,"date_new_join");
		if(date_new_join > 0 && !is_finished){
			SharedPreferencesManager.saveIntByKey(PublishingDateGolfActivity.this, Constants.DATE_GOLF_SPFILE,"date_new_join",0);
			AppManager.getAppManager().finishActivity(DateInfoMainActivity.class);
			finishCustom();
		}else{
			// If the bottom waves were running before the after-publish wave began, they are
			// cleared and restarted on return, so their repeating animations run again.
			if (ivPublishingWave1.getAnimation() != null && ivPublishingWave3.getAnimation() == null) {
				
				ivPublishingWave1.clearAnimation();
				ivPublishingWave2.clearAnimation();
				handler.removeMessages(HANDLER_WAVE1_START);
				handler.sendEmptyMessage(HANDLER_WAVE1_START);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Marks the screen finished and drops all pending stage, timer and polling messages, so no
		// callback touches views after destruction.
		is_finished = true;
		if (handler != null) {
			handler.removeMessages(HANDLER_REST_CLOSE_TIME);
			handler.removeMessages(HANDLER_PROGRESSBAR_START);
			handler.removeMessages(SELECT_YAO_JOIN);
			handler.removeMessages(HANDLER_COUNT_DOWN);
			handler.removeMessages(HANDLER_MOVE_HEAD);
			handler.removeMessages(HANDLER_HAED_ANIMATION);
			handler.removeMessages(HANDLER_HEADBG_SHOW);
			handler.removeMessages(HANDLER_LITTLE_WAVE_START);
			handler.removeMessages(HANDLER_WAVE1_START);
			handler.removeMessages(HANDLER_WAVE2_START);
			handler.removeMessages(HANDLER_WAVE3_START);
			handler.removeMessages(HANDLER_GET_JOIN_COUNT);
			handler.removeMessages(HANDLER_YAO_IMG);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// "clean" takes priority and only shows an information dialog. "close" asks for
		// confirmation, and only when a current invite exists.
		if (requestCode == REQUEST_SETTING_ACTIVITY) {
			if (resultCode == RESULT_OK && data != null) {
				if (data.getIntExtra("clean", 0) == 1) {
					closeDateFirst();
				}else {
					if (data.getIntExtra("close", 0) == 1) {
						String strText = getString(R.string.text_ensure_close_dategolf);
						if (yaoBallCurrent != null) {
							// With no publishes left, the prompt includes the publish limit;
							// otherwise it uses the plain close prompt.
							if (yaoBallCurrent.getRemaincount() <= 0)
								strText = getString(R.string.text_close_dialog_hint,yaoBallCurrent.getPublimit());
							else
								strText = getString(R.string.text_ensure_close_dategolf);
						}
							
							if (yaoBallCurrent != null) {
								DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
									@Override
									public void onSure() {
										// Confirming shows the loading dialog and sends YAO_CLOSE.
										// afterProcess or the error path dismisses the dialog.
										showLoadingDialog();
										run(YAO_CLOSE);
									}
								},strText,R.string.text_confirm,R.string.text_ensure_close,R.string.text_give_up);
							}
					}
				}
			}
		}
	}
	
	private class PublishingDateGolfHandler extends Handler{
		
		public PublishingDateGolfHandler() {
			// Bound to the main looper, so delayed messages run on the UI thread whatever thread
			// builds the handler.
			super(Looper.getMainLooper());
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Ignores everything once the screen is finishing, including messages already in the
			// queue.
			if (is_finished)
				return;
			
			switch (msg.what) {
			case HANDLER_COUNT_DOWN:
				// A paused tick returns without rescheduling, so whatever clears the pause must
				// send HANDLER_COUNT_DOWN again. Example: starting at 7 with a tick each second,
				// the seventh tick brings it to 0 and publishes.
				if (is_show_dialog || is_publish_fail)
					return;
				
				rest_time -- ;
				
				// While cancel is held the value still drops, but the next tick is not scheduled.
				// Releasing restarts the ticks.
				if (!is_canceling && rest_time > 0) {
					handler.removeMessages(HANDLER_COUNT_DOWN);
					handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
				}
				
				if (!is_canceling && rest_time <= 0 && !is_publishing_true) {//倒计时0后，发布
					// Setting is_canceling and is_publishing_true here keeps any later tick from
					// publishing a second time.
					if (NetworkUtils.isNetworkAvailable(PublishingDateGolfActivity.this)) {
						is_canceling = true;
						ll_no_internet_hint.setVisibility(View.GONE);
						is_publishing_true = true;
						run(YAO_BALL);
					}else {//没有网络的情况下，显示无网络提示
						is_publish_fail = true;
						afterPublish();
						tvCenterText.setText(getString(R.string.text_isdating_golf) + getString(R.string.text_no_internet));
					}
				}
				break;
			case HANDLER_HEADBG_SHOW:
				ivHeadBg.setVisibility(View.VISIBLE);//大头之外的背景
				handler.removeMessages(HANDLER_WAVE1_START);
				handler.removeMessages(HANDLER_LITTLE_WAVE_START);
				handler.sendEmptyMessageDelayed(HANDLER_WAVE1_START, 200);//底部宝石闪
				handler.sendEmptyMessageDelayed(HANDLER_LITTLE_WAVE_START, 300);//四周的扩散圈1
				break;
			case HANDLER_MOVE_HEAD://移动大头
				roundProgressBar.setVisibility(View.INVISIBLE);
				headMoveAnimation();
				break;
			case HANDLER_HAED_ANIMATION:
				zoomHead();
				break;
			case HANDLER_WAVE1_START:
				startPrePublishWave(ivPublishingWave1,false);
				handler.removeMessages(HANDLER_WAVE2_START);
				handler.sendEmptyMessageDelayed(HANDLER_WAVE2_START, 400);
				break;
			case HANDLER_WAVE2_START:
				startPrePublishWave(ivPublishingWave2,false);
				break;
			case HANDLER_LITTLE_WAVE_START:
				startPrePublishWave(ivLittleWave1,true);
				startPrePublishWave(ivLittleWave2,true);
				startPrePublishWave(ivLittleWave3,true);
				break;
			case HANDLER_WAVE3_START:
				roundProgressBar.setVisibility(View.GONE);
				startAfterPublishWave(ivPublishingWave3);
				handler.removeMessages(HANDLER_WAVE3_START);
				// Repeats every 2.2 seconds: a one-second wave followed by a 1.2-second pause.
				handler.sendEmptyMessageDelayed(HANDLER_WAVE3_START, 2200);
				
				break;
			case HANDLER_PROGRESSBAR_START:
					roundProgressBar.setVisibility(View.VISIBLE);
					// A full bar of 30 of 30. Its animation-end callback starts the next head
					// slide.
					roundProgressBar.setMax(30);
					roundProgressBar.setProgress(30);
				break;
			case HANDLER_REST_CLOSE_TIME:
				// At 0 the current invite is queried, and that query's afterProcess finishes the
				// screen. The tick still runs and schedules the next one.
				if (rest_close_time <= 0) {
					run(YAO_CURRENT_1);
				}
				rest_close_time--;
				
				// Splits the seconds into zero-padded hours, minutes and seconds. Example: 3724
				// gives 1 hour, 124 % 3600 / 60 = 2 minutes and 3724 % 60 = 4 seconds, shown as
				// "01:02:04".
				String hour = String.valueOf((int)(rest_close_time / 3600));
				String minute = String.valueOf((int)((rest_close_time % 3600) / 60));
				String second = String.valueOf((int)(rest_close_time % 60));
				String time = (hour.length() == 1 ? ("0" + hour) : hour) + ":" + (minute.length() == 1 ? ("0" + minute) : minute) + ":" + (second.length() == 1 ? ("0" + second) : second);
				tvCancelCountDown.setText(getString(R.string.text_will_cancel_downtime, time));
				handler.removeMessages(HANDLER_REST_CLOSE_TIME);
				handler.sendEmptyMessageDelayed(HANDLER_REST_CLOSE_TIME, 1000);
				break;
			case HANDLER_GET_JOIN_COUNT:
				//还没有人加入时查询加入人数
				if (join_count == 0)
					run(SELECT_YAO_JOIN);
				break;
			case HANDLER_APPLY_ROTATE:
				// Second half of the head sequence: turn away to -90 degrees so DisplayNextView
				// can show a blurred head.
				applyRotation(-90);
				break;
			case HANDLER_YAO_IMG:
				run(YAO_IMAGE);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Marks the screen finished before removing the pending messages, so any message still handled
	 * is ignored. It then finishes, logging instead of throwing if any step fails.
	 */
	public void finishCustom(){
		try {
			is_finished = true;
			if (handler != null) {
				handler.removeMessages(HANDLER_REST_CLOSE_TIME);
				handler.removeMessages(HANDLER_PROGRESSBAR_START);
				handler.removeMessages(SELECT_YAO_JOIN);
				handler.removeMessages(HANDLER_COUNT_DOWN);
				handler.removeMessages(HANDLER_MOVE_HEAD);
				handler.removeMessages(HANDLER_HAED_ANIMATION);
				handler.removeMessages(HANDLER_HEADBG_SHOW);
				handler.removeMessages(HANDLER_LITTLE_WAVE_START);
				handler.removeMessages(HANDLER_WAVE1_START);
				handler.removeMessages(HANDLER_WAVE2_START);
				handler.removeMessages(HANDLER_WAVE3_START);
				handler.removeMessages(HANDLER_GET_JOIN_COUNT);
				handler.removeMessages(HANDLER_YAO_IMG);
			}
			finish();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
}
