/*
 * Shows an activity page in a WebView and turns its links and buttons into native screens. The
 * page comes from one of three sources: a serialized Inform, an activity id whose Inform is
 * fetched first, or a plain URL. The static start methods put these into the intent, and
 * initGetIntentData picks one as infromType. Network work goes through task codes passed to run;
 * results come back through doDataConnection, doProcessData and afterProcess. File-chooser
 * callbacks, the page-defined right button and the cached club stay in fields between calls, and
 * are read later by onActivityResult, rightonClick and toBook.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.CouponRefreshEvent;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.topic.RequestRecommendActivity;
import com.ralvevo.haoqiu.activity.topic.TopicSelectFragment;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.JoinActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InformActivity extends BaseActivity implements View.OnClickListener {
	
	private final static String TAG = "InformActivity";
	
	/**
	 * Task code for the club-info request; it is also the request code used to open the login
	 * screen from an "activity" link, so a successful return with this code starts the join task.
	 */
	private final int CLUB_INFO = 2;

	/**
	 * Request code for RequestRecommendActivity; a RESULT_OK return from it closes this screen.
	 */
	private final int RESULT_FROM_REQUEST_RECOMMEND = 4;

	private static final Logger log = LoggerFactory.getLogger(InformActivity.class);

	private WebView authorizationView;
	
	private TextView				tTitle;
	
	private Button 					refresh;
	
	private Button 					ok;
	

	private ProgressBar 			running;
	
	/**
	 * Task code that submits activity_code together with the current session id.
	 */
	private static final int JOIN_ACTIVITY = 1;
	
	/**
	 * Task code that fetches the Inform for activity_id; afterProcess then enables the ok button
	 * and loads its page.
	 */
	private final int ACTIVITY_DETAIL = 3;
	
	private int activity_id;
	
	/**
	 * Filled from the activity_code parameter of an "activity" link and read by the JOIN_ACTIVITY
	 * task.
	 */
	private String activity_code;
	
	/**
	 * Comes from the intent extra or from the ACTIVITY_DETAIL result; okOnClick, toBook and the
	 * share fallback read it.
	 */
	private Inform inform;
	
	/**
	 * Compared with the TopicSelectFragment class name in initData and with "MainActivity" in
	 * back().
	 */
	private String from;
	
	private LinearLayout lAction;
	
	/**
	 * Login state at the last page load; onResume reloads the page when the current state differs,
	 * e.g. after the user logs in elsewhere.
	 */
	private boolean lastLoginStatus;
	
	private TextView tv_right_btn;
	
	private TextView tv_request_recommend;

	private HaoQiuApplication app;
	
	/**
	 * Set by the CLUB_INFO result or by a bookTeeTime link; okOnClick skips the club fetch while
	 * this is non-null.
	 */
	private Club club = null;

	/**
	 * Request input for the CLUB_INFO task, set from the Inform's action id in okOnClick.
	 */
	private int clubId;
	
	/**
	 * True while an ok press waits for club info; afterProcess clears it and books.
	 */
	private boolean retrieving = false;

	/**
	 * 上传文件变量
	 */
	private ValueCallback<Uri> mUploadMessage;

	/**
	 * Multi-file callback from onShowFileChooser; onActivityResult checks it before the single-Uri
	 * callback.
	 */
	private ValueCallback<Uri[]> mUploadCallbackAboveL;

	/**
	 * Request code for the file chooser; it shares the value 1 with JOIN_ACTIVITY, but one is a
	 * request code and the other a task code.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;//表单的结果回调
	private String btnTextName;
	private String btnFunName;
	/**
	 * Counts how many times the page has sent a non-empty button text; getRightOnClickData uses it
	 * to decide whether an empty text shows the share button or hides it.
	 */
	private int jsCount = 0;

	public static void startIntentActivity(Context context, String url){
		// Without login this overload opens the login screen and never starts this activity.
		if(!UserManager.isLogin(context)){
			LoginActivity.startIntentActivity(context);
			return;
		}
		Intent intent = new Intent(context, InformActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	public static void start(Context context){
		Intent intent = new Intent(context, InformActivity.class);
		// Falls back to the stored system parameter when the application has not loaded its system
		// parameters.
		intent.putExtra("url", HaoQiuApplication.app.getSystemParam() != null ? HaoQiuApplication.app.getSystemParam().getVerify_vip_link() : SharedPreferencesManager.getSystemParamStringByKey(context, "verify_vip_link"));
		context.startActivity(intent);
	}

	private String url;

	private static final String SOURCE = "source";
	/**
	 * The value "mainFragment" makes back() post a CouponRefreshEvent after finishing.
	 */
	private String source = "";

	/**
	 * Unlike the two-argument overload, this one does not check login.
	 */
	public static void startIntentActivity(Context context, String url, String source){
		Intent intent = new Intent(context, InformActivity.class);
		intent.putExtra("url", url);
		intent.putExtra(SOURCE, source);
		context.startActivity(intent);
	}

	public static void startIntentActivity(Context context, Inform inform, String from) {
		Intent intent = new Intent(context, InformActivity.class);
		intent.putExtra("inform", inform);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}
	
	public static void startIntentActivity(Context context, int activity_id) {
		Intent intent = new Intent(context, InformActivity.class);
		intent.putExtra("activity_id", activity_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.inform);
		// Registered here and unregistered in onDestroy; this receives RefreshUrlEvent.
		EventBus.getDefault().register(this);
		this.app = (HaoQiuApplication) getApplication();
		// initView must run before initData, because initData sets the visibility and state of the
		// views found here.
		initView();
		initGetIntentData();
		initData();
	}

	private int infromType;
	/**
	 * The source is chosen by priority: inform first, then activity_id > 0, then a non-empty url.
	 * If none is present, infromType stays 0 with a null inform, and initData loads nothing.
	 */
	private void initGetIntentData() {
		inform = (Inform) getIntent().getSerializableExtra("inform");
		from = getIntent().getStringExtra("from");
		activity_id = getIntent().getIntExtra("activity_id", 0);
		url = getIntent().getStringExtra("url");
		source = getIntent().getStringExtra(SOURCE);
		if (inform != null){
			infromType = 0;
		}else if (activity_id > 0){
			infromType = 1;
		}else if(!StringUtils.isEmpty(url)){
			infromType = 2;
		}
		GLog.i("---------url:"+url);
	}

	/**
	 * 初始化view.
	 */
	private void initView() {
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		// The default title; onReceivedTitle replaces it with the page title.
		tTitle.setText(getResources().getString(R.string.text_active_detail));
		ImageView iv = (ImageView)findViewById(R.id.close);
		iv.setVisibility(View.VISIBLE);
		iv.setOnClickListener(this);

		tv_request_recommend = (TextView) findViewById(R.id.tv_request_recommend);
		tv_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		// The right button starts as a share button; the page may later relabel it through
		// getRightOnClickData.
		tv_right_btn.setText(getResources().getString(R.string.text_share));
		tv_right_btn.setVisibility(View.VISIBLE);
		tv_right_btn.setOnClickListener(this);
		tv_right_btn.setEnabled(true);
		
		lAction = (LinearLayout) findViewById(R.id.lAction);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);

	}

	/**
	 * 初始化数据.
	 */
	private void initData() {
		if (infromType == 0 && inform != null){
			// Activity_action 0 means there is no native action, so the action bar is hidden.
			lAction.setVisibility(inform.getActivity_action() == 0 ? View.GONE : View.VISIBLE);
			if (!StringUtils.isEmpty(from) && from.equals(TopicSelectFragment.class.getName())) {

				// Request statuses -1, 1 and 2 show a clickable request button, and 0 shows a
				// disabled grey "verifying" label. Other statuses leave the view as the layout
				// defines it. The ok button is hidden in every case.
				if (inform.getRequest_status() == -1 || inform.getRequest_status() == 1 || inform.getRequest_status() == 2) {
					tv_request_recommend.setVisibility(View.VISIBLE);
					tv_request_recommend.setText(getString(R.string.request_recommend));
					tv_request_recommend.setOnClickListener(this);
				} else if (inform.getRequest_status() == 0) {
					tv_request_recommend.setVisibility(View.VISIBLE);
					tv_request_recommend.setText(getString(R.string.is_verifying1));
					tv_request_recommend.setBackgroundResource(R.drawable.bg_gray_roundangle_c8c8c8);
					tv_request_recommend.setEnabled(false);
				}
				ok.setVisibility(View.GONE);
			} else {
				tv_request_recommend.setVisibility(View.GONE);
			}

			// Recorded before the load so that onResume can detect a later login change.
			lastLoginStatus = UserManager.isLogin(this);
			url = inform.getActivity_page();
			initWebView(url);


		}else if (infromType == 1) {
			// The ok button stays disabled until afterProcess has the fetched Inform.
			ok.setEnabled(false);
			lAction.setVisibility(View.GONE);
			if (activity_id > 0) {
				running.setVisibility(View.VISIBLE);
				run(ACTIVITY_DETAIL);
			}
		} else if (infromType == 2) {
			// A URL-only page has no Inform, so there is no native action to offer.
			ok.setEnabled(false);
			lAction.setVisibility(View.GONE);
			lastLoginStatus = UserManager.isLogin(this);
			initWebView(url);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if(inform != null){
			// With an Inform, the reload uses its activity page.
			if(lastLoginStatus != UserManager.isLogin(this)){
				lastLoginStatus = UserManager.isLogin(this);
				url = inform.getActivity_page();
				initWebView(url);
			}
		}

		// Without an Inform, the current url is reloaded. This also applies while an activity-id
		// fetch is still pending.
		if (inform == null) {
			if(lastLoginStatus != UserManager.isLogin(this)){
				lastLoginStatus = UserManager.isLogin(this);
				initWebView(url);
			}
		}
	}

	/**
	 * Example: each navigation first calls this with empty strings. Before the page sends any
	 * text, jsCount is 0 and the share button stays. After the page sends "Save", jsCount becomes
	 * 1 and the button shows "Save". The next reset restores the share text but hides the button,
	 * because jsCount > 0. The empty branch never makes the button visible again.
	 */
	private void getRightOnClickData(String btnTextName, String btnFunName) {
		this.btnTextName = btnTextName;
		this.btnFunName = btnFunName;
		if (!StringUtils.isEmpty(btnTextName)) {
			jsCount++;
		}
		if (!StringUtils.isEmpty(btnTextName)) {
			tv_right_btn.setText(btnTextName);
			tv_right_btn.setVisibility(View.VISIBLE);
			tv_right_btn.setTextColor(ContextCompat.getColor(InformActivity.this,R.color.color_249df3));
		}

		if (StringUtils.isEmpty(btnTextName)) {
			tv_right_btn.setText(getResources().getString(R.string.text_share));
			tv_right_btn.setTextColor(ContextCompat.getColor(InformActivity.this,R.drawable.front_color));
			if(jsCount > 0) {//为了处理只有空的情况的判断处理
				tv_right_btn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public Object doDataConnection(int taskCode, Object... param) throws Exception {
		switch (taskCode) {
		case CLUB_INFO:
			// 场地地址详细信息
			return TeetimeService.getClubInfo(clubId+"", "0", 0);

		case JOIN_ACTIVITY:
			// 提交加入参加的活动
			return SystemService.joinActivity(UserManager.getSessionId(context), activity_code);
			
		case ACTIVITY_DETAIL:
			return SystemService.getActivityDetail(this.activity_id);
			
		}
		// Unknown task codes produce no request.
		return null;
	}
	
	@Override
	public void doProcessData(int taskCode, Object... param) {
		running.setVisibility(View.GONE);
		switch (taskCode) {
		
		case CLUB_INFO:
			// Results are read from param[1] in every case.
			ClubInfo info = (ClubInfo) param[1];
			// The new Club keeps the requested clubId and takes the name and coordinates from the
			// response.
			club = new Club();
			club.setClub_id(clubId);
			club.setClub_name(info.getClub_name());
			club.setLatitude(info.getLatitude());
			club.setLongitude(info.getLongitude());
			break;
			
		case JOIN_ACTIVITY:
			final JoinActivity join = (JoinActivity) param[1];
			if(join != null) {
				DialogManager.systemDialogShow(InformActivity.this, new DialogManager.OnDialogListener() {

					@Override
					public void onSure() {
						// Confirming the join dialog reloads the current page so it can show the
						// new state.
						initWebView(url);
					}
				}, join.getExtra_info(), R.string.text_confirm, 0, R.string.text_tint);
			}
			break;
			
		case ACTIVITY_DETAIL:
			inform = (Inform) param[1];
			break;
		}
		running.setVisibility(View.GONE);
	}

	@Override
	public void afterProcess(int taskCode, Object... param) {
		// This check runs for any task code; it is set only by okOnClick while the club info is
		// missing.
		if(retrieving) {
			retrieving = false;
			toBook();
		}
		
		if (taskCode == ACTIVITY_DETAIL && inform != null) {
			
			if (inform.getActivity_action() == 0) {
				lAction.setVisibility(View.GONE);
			} else {
				lAction.setVisibility(View.VISIBLE);
			}
			ok.setEnabled(true);
			url = inform.getActivity_page();
			// The detail page is loaded only after the Inform arrives.
			this.initWebView(url);
		}
	}

	@Override
	public void doProcessError(int taskCode, String message) { 
		super.doProcessError(taskCode, message);
		ToastUtil.show(message);
		// On failure both the refresh button and the spinner are hidden, and the message is shown
		// as a toast.
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	/**
	 * 初始化 webview.

	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView(String url) {
		// Called again on every reload, so the settings and clients are applied again to the same
		// view.
		authorizationView = (WebView) findViewById(R.id.web);
		// Remote debugging of web contents is switched on only for debuggable builds.
		if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		//解决app加载https的时候 http请求被阻断
		int currentapiVersion =android.os.Build.VERSION.SDK_INT;
		if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
			authorizationView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		//1.设置文件可读
		authorizationView.getSettings().setAllowFileAccess(true);
		//2.设置js配置
		authorizationView.getSettings().setJavaScriptEnabled(true); //是否允许执行js代码
		//3.允许访问 content 资源
		authorizationView.getSettings().setAllowContentAccess(true);
		// File access stays on, but pages loaded from file URLs cannot read other files or reach
		// other origins.
		authorizationView.getSettings().setAllowFileAccessFromFileURLs(false);
		authorizationView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		authorizationView.getSettings().setDomStorageEnabled(true);
		authorizationView.getSettings().setDatabaseEnabled(true);
		authorizationView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
		authorizationView.getSettings().setUseWideViewPort(true);
		authorizationView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// WebViewC routes the special links to native code; see shouldOverrideUrlLoading.
		authorizationView.setWebViewClient(new WebViewC(authorizationView));
		
		/**
		 * 处理文件上传.
		 */
		authorizationView.setWebChromeClient(new WebChromeClient(){
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				GLog.d(TAG,"openFileChoose(ValueCallback<Uri> uploadMsg)");
				// The callback is kept until onActivityResult hands back the chosen file.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(
						Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);

			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback uploadMsg, String acceptType ) {
				GLog.d(TAG,"openFileChoose( ValueCallback uploadMsg, String acceptType )");
				mUploadMessage = uploadMsg;
				Intent i = new Intent( Intent.ACTION_GET_CONTENT );
				i.addCategory( Intent.CATEGORY_OPENABLE );
				i.setType( "*/*" );
				startActivityForResult(
						Intent.createChooser( i, "File Browser" ),
						FILECHOOSER_RESULTCODE );
			}
			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				GLog.d(TAG,"openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
			}
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				GLog.d(TAG,"onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
				// Returning true tells WebView that this code will invoke the callback;
				// onActivityResultAboveL does so.
				mUploadCallbackAboveL = filePathCallback;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
				return true;
			}
		    public void onReceivedTitle(WebView view, String title) {
		    	super.onReceivedTitle(view, title);
		    	// Empty titles keep the previous title.
		    	if(!StringUtils.isEmpty(title)) {
		    		tTitle.setText(title);
		    	}
		    }
		});
		//webview下载监听
		authorizationView.setDownloadListener(new WebViewDownLoadListener());
		authorizationView.loadUrl(url);
	}

	
	@SuppressLint("SetJavaScriptEnabled") 
	class WebViewC extends BaseWebViewClient {

		public WebViewC(WebView view) {
			super(view);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//重置右上角按钮，并注册js设置右上角按钮的回调
			getRightOnClickData("", "");
			// The handler is registered on every navigation. Malformed data is logged and leaves
			// the button unchanged.
			this.registerHandler("operation_btn", (data, function) -> {
				//处理js传过来的参数
				if (data != null && function != null) {
					try {
						JSONObject object = (JSONObject) data;
						// Only the text is URL-decoded; the function name is used as sent.
						String btnTextName = URLDecoder.decode(object.optString("btnTextName"), "UTF-8");
						String btnFunName = object.optString("btnFunName");
						//对右上角按钮处理
						getRightOnClickData(btnTextName, btnFunName);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
			});
			if (url.startsWith("http://golfapi/?")) {
				 
				Map<String, String> p = StringUtils.urlMap(url.substring(16));
				String cmd = p.get("cmd");
				if (cmd != null && cmd.equalsIgnoreCase("bookTeeTime")) {
					String date = p.get("date");
					String clubId = p.get("club_id");
					String clubName = "";
					try {
						// If decoding fails, the raw parameter is used.
						clubName = URLDecoder.decode(p.get("club_name"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						clubName = p.get("club_name");
					} 
					club = new Club();
					// A missing club_id throws NullPointerException and a non-numeric one throws
					// NumberFormatException; neither is caught here.
					club.setClub_id(Integer.parseInt(Objects.requireNonNull(clubId)));
					club.setClub_name(clubName);
					
					app.setDate(date);
					// bookTeeTime links always set the time to 09:30 and take only the date from
					// the link.
					app.setTime("09:30");
					GroundCourtDetailActivity.startIntentActivity(context, club.getClub_id());
					
					return true;
				}else if (cmd != null && cmd.equalsIgnoreCase("activity")) {
					activity_code = p.get("activity_code");
					// When logged out, the login screen opens with request code CLUB_INFO, and
					// onActivityResult runs the join on success. When logged in, the join starts
					// immediately.
					if(!UserManager.isLogin(InformActivity.this)){
						Intent intent = new Intent();
						intent.setClass(InformActivity.this, LoginActivity.class);
						startActivityForResult(intent, CLUB_INFO);
					}else{
						run(JOIN_ACTIVITY);
					}
					return true;
				}
			
			}
			if (url.startsWith("golfapi") || url.startsWith("http://golfapi") || url.startsWith("https://golfapi")) {
				MyURLSpan.HandlerUrl(InformActivity.this, url);
				return true;
			} else if(url.startsWith("tel:")){
				// tel: links are handed to the system as a view intent instead of being loaded in
				// the WebView.
				Intent intent = new Intent("android.intent.action.VIEW", 
						  Uri.parse(url));
				startActivity(intent);
				return true;
				
			} 
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides the spinner that initData shows during the activity-detail fetch.
			running.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			back();
			break;

		case R.id.ok:
			okOnClick();
			break;
			
		case R.id.tv_request_recommend:
			Intent intent = new Intent(this, RequestRecommendActivity.class);
			startActivityForResult(intent, RESULT_FROM_REQUEST_RECOMMEND);
			break;
		case R.id.titlebar_right_btn:
			rightonClick();
			break;
		}
	}

	/**
	 * Clears the WebView cache on every exit.
	 */
	private void back() {
		if (authorizationView != null) {
			authorizationView.clearCache(true);
		}

		// When opened from "MainActivity", the main screen opens before this one finishes.
		// Otherwise it only finishes, and a "mainFragment" source also posts a CouponRefreshEvent.
		if(from!=null && from.equals("MainActivity"))
		{
			startActivity(new Intent(this, MainFragmentActivity.class));
			finish();
		}else {
			finish();
			if (!TextUtils.isEmpty(source) && source.equals("mainFragment")) {
				EventBus.getDefault().post(new CouponRefreshEvent(true));
			}
		}
	}

	/**
	 * Branches on activity_action: 2 opens a travel package; 1 books the club; 3 and 4 open
	 * GroundListActivity with the action id in different argument positions; 5 opens a store
	 * commodity page; 6 opens a commodity category. Other values do nothing.
	 */
	private void okOnClick() {
		authorizationView.clearCache(true);
		if (inform.getActivity_action() == 2) {
			Intent intent = new Intent(this, TravelDetailActivity.class);
			intent.putExtra("package_id", inform.getAction_id());
			startActivity(intent);
		} else if (inform.getActivity_action() == 1) {
			clubId = inform.getAction_id();
			if(club!=null) {
				toBook();
			}else {
				// With no cached club, the club info is fetched first, and afterProcess calls
				// toBook once the result is in.
				retrieving = true;
				run(CLUB_INFO);
			}	
		} else if (inform.getActivity_action() == 3) {
			app.setDate(inform.getAction_date());
			app.setTime(inform.getAction_time());
			GroundListActivity.start(this, 0, "", inform.getAction_id());
		} else if (inform.getActivity_action() == 4) {
			app.setDate(inform.getAction_date());
			app.setTime(inform.getAction_time());
			GroundListActivity.start(this, inform.getAction_id(), "", 0);
		} else if (inform.getActivity_action() == 5) {
			// For example, action id 88 gives the store URL followed by
			// "CommodityDetail?commodityId=88".
			String httpUrl=Constants.getStoreUrl()+"CommodityDetail?commodityId="+inform.getAction_id();
			WebDataExtraActivity.start(context,httpUrl);
		} else if (inform.getActivity_action() == 6) {
			Intent intent = new Intent(this, CommodityActivity.class);
			intent.putExtra("category_id", inform.getAction_id());
			intent.putExtra("brand_id", -1);
			intent.putExtra("brand_name", "");
			startActivity(intent);
		}
	}

	/**
	 * 原生调用js 右上角按钮调用
	 */
	private void rightonClick() {
		// Example: a page that registered "Save" with function "save" gets "javascript:save()" run
		// when the button is pressed.
		if(!StringUtils.isEmpty(btnFunName) && !StringUtils.isEmpty(btnTextName)) {
			//调用web中的js方法
			String js = "javascript:" + btnFunName + "()";
			authorizationView.loadUrl(js);
		}else {
			try {
				// Without a page-defined button, the page's getShareConfig() result is used as the
				// share data. WebView reports a missing or undefined result as the string "null".
				authorizationView.evaluateJavascript("javascript:getShareConfig()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String msg) {

						try {
							ShareListResult shareListResult = null;
							if (null != msg && !msg.isEmpty() && !msg.equals("null")) {
								GLog.e(msg);
								// Gson parses the share list. The shareType of each entry is then
								// read again from the raw JSON as an int and mapped through
								// ShareType.findByValue onto the bean at the same index. JSON
								// entries beyond the parsed list size are skipped.
								shareListResult = new Gson().fromJson(msg, ShareListResult.class);
								JSONObject dataObject = new JSONObject(msg);
								JSONArray jsonArray = dataObject.getJSONArray("shareList");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject shareBeanObject = (JSONObject) jsonArray.get(i);
									int shareValue = shareBeanObject.optInt("shareType");
									ShareType type = ShareType.findByValue(shareValue);
									if (null != shareListResult) {
										if (null != shareListResult.getShareList()) {
											if (shareListResult.getShareList().size() > i) {
												ShareBean shareBean = shareListResult.getShareList().get(i);
												shareBean.setShareType(type);
											}
										}
									}
								}
							} else {
								// Fallback: share the URL the WebView is showing, or the Inform
								// page, titled by the WebView title or the activity name.
								String shareUrl = "";
								String shareTitle = "";
								if (authorizationView.getUrl() != null) {
									shareUrl = authorizationView.getUrl();
								} else {
									shareUrl = inform.getActivity_page();
								}
								if (!TextUtils.isEmpty(authorizationView.getTitle())) {
									shareTitle = authorizationView.getTitle();
								} else if (inform != null) {
									shareTitle = inform.getActivity_name();
								}
								shareListResult = new ShareListResult();
								List<ShareBean> shareBeans = ShareUtils.shareWebBeanData(shareTitle, shareUrl);
								shareListResult.setShareList(shareBeans);
							}
							ShareNewsDialog.showDialog(context, shareListResult, false, null, TopicShareFromType.FROMLINK, ShareTypeMsgEnum.LINK, ShareFrom.SHARE_LINK);
						}catch (Exception e) {
							log.error(e.getMessage(),e);
						}

					}
				});
			}catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		}
	}

	private void toBook() {
		// Without an Inform there is no date or time to book, so nothing happens.
		if(inform == null) {
			return;
		}
		app.setDate(inform.getAction_date());
		app.setTime(inform.getAction_time());
		// A null club books club id 0.
		GroundCourtDetailActivity.startIntentActivity(context, club != null ? club.getClub_id() : 0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK.
		if (resultCode == -1) {
			if (requestCode == CLUB_INFO) {
				run(JOIN_ACTIVITY);
			} else if (requestCode == RESULT_FROM_REQUEST_RECOMMEND) {
				finish();
			}
		}

		//上传文件回调
		if (requestCode == FILECHOOSER_RESULTCODE)
		{
			// Stops when no chooser is waiting, for example when this request code came from
			// another screen.
			if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
			Uri result = data == null || resultCode != RESULT_OK ? null
					: data.getData();
			// The multi-file callback takes priority. The single-Uri callback gets the picked Uri,
			// or null on cancel, and is then cleared for the next chooser.
			if (mUploadCallbackAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, data);
			} else if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}

		}
	}

	/**
	 * 下载监听事件
	 */

	private class WebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}


	@Override
	public void onBackPressed() {
		// The back key walks the WebView history first and leaves the screen only when there is no
		// page to return to.
		if (authorizationView != null && authorizationView.canGoBack()) {
			authorizationView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILECHOOSER_RESULTCODE
				|| mUploadCallbackAboveL == null) {
			return;
		}

		Uri[] results = null;

		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		mUploadCallbackAboveL.onReceiveValue(results);
		mUploadCallbackAboveL = null;
	}

	/**
	 * EventBus delivers RefreshUrlEvent to this method on the main thread because of its name.
	 */
	public void onEventMainThread(RefreshUrlEvent event){
		if (event != null){
			if (event.getType() == 1){
				BaseWebViewClient.isLoginOut = 1;
			}
			if (authorizationView != null){
				Handler handler = new Handler(Looper.getMainLooper());
				// The reload runs 200 ms later on the main looper.
				handler.postDelayed(() -> authorizationView.reload(), 200);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (authorizationView != null) {
			// The teardown order is blank page, stop loading, detach the chrome client, then
			// destroy. Nulling the field makes the later null checks skip the view.
			authorizationView.loadUrl("about:blank");
			authorizationView.stopLoading();
			authorizationView.setWebChromeClient(null);
			authorizationView.destroy();
			authorizationView = null;
		}

		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
