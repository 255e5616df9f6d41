/*
 * Runs the launch screen: on first run it shows a permission prompt, then init starts services,
 * registers the WeChat SDK, writes default preferences and either routes at once (when a home task
 * already exists) or fetches the advertisement list and logs in. The data work goes through
 * run(PUBLIC_LOGIN), which leads to doDataConnection, then doProcessData and afterProcess, or
 * doProcessError on failure. doDataConnection posts AD_PIC to a main-looper handler that loads the
 * ad image, while delayed SHOW_SKIP and TO_HOME_ACTIVITY messages drive the skip button and the
 * automatic exit. Every exit goes through handleIntent, which opens MainFragmentActivity with
 * push, coupon, IM notification, deep-link or clicked-ad data and finishes this screen.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import cn.com.valralia.tf.IServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.LaunchService;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.SDCardUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.PermissionRequestDialog;
import com.baidu.location.BDLocation;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to clicks on the ad image and the skip button, and to location results, which it only
 * records as a success flag.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,OnLocationCompleteListener {
    private ImageButton main_advertisement;
	private Button skip_advertisement;
	private ProgressBar running;
	/**
	 * Advertisement list set by doDataConnection and read by the handler, onClick and
	 * handleIntent; only the first element is ever used.
	 */
	private List<Inform> ciList;

	/**
	 * PUBLIC_LOGIN is the run() request type; DATA_LOGIN and ACTIVITY_LIST are keys in the result
	 * map; AD_PIC, SHOW_SKIP and TO_HOME_ACTIVITY are handler message codes.
	 */
	private static final int PUBLIC_LOGIN = 11;
	private static final int DATA_LOGIN = 6;
	private static final int AD_PIC = 16;
	private static final int SHOW_SKIP = 100;
	private boolean loadAdvertisementSuccess = false; //广告图片是否加载成功 默认不成功 防止图片太大，加载时间过长
	private static HaoQiuApplication app;
	/**
	 * One 3000 ms value serves three purposes: the delay before the skip button appears, the login
	 * duration beyond which the ad is skipped, and the delay before the automatic move to the home
	 * screen.
	 */
	private static final int MAIN_ADVERTISEMENT_ALLOWABLE_DISPLAY_TIME = 3000; //首页广告允许浏览的时间间隔
	/**
	 * Once true, handleIntent forwards the first Inform, and a pending TO_HOME_ACTIVITY message no
	 * longer navigates.
	 */
	private boolean mainAdvertisementClicked = false;  //是否点击首页广告了
	/**
	 * Taken after the ad list arrives and before the login request, so afterPublicLogin measures
	 * only the login time.
	 */
	private long beforePublicLogin;
	private ImageLoader imageLoader;
	private static final int ACTIVITY_LIST = 12;
	private final static int TO_HOME_ACTIVITY = 13;
	/**
	 * Bound to the main looper, so messages sent from doDataConnection are handled on the UI
	 * thread; handleIntent sets it to null after an ad click.
	 */
	private MyHandler handler = new MyHandler();

	/**
	 * Delegates to AndroidUtils.
	 */
	public static int getVersionCode(Context context) {
        return AndroidUtils.getVersionCode(context);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GLog.d("MainActivity.LINE", "186::"+getApplication().getFilesDir().getAbsolutePath());

		// A launch that only brought an existing task to the front closes at once, unless it
		// carries the NIM notification extra, which handleIntent later forwards.
		if (getIntent()!=null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!= 0){

			if (!getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")){
				finish();
				return;
			}
		}
		isStatOpen = false;
		setContentView(R.layout.main_ad);

		initView();

		// All setup in init waits for this step, so on first run nothing starts before the user
		// accepts the dialog.
		showPermissionDialog();

	}




	/**
	 * Makes sure the permission callbacks run init at most once; the path through
	 * showPermissionDialog does not set it.
	 */
	private boolean isInit = false;

	/**
	 * 显示权限提示框
	 */
	private void showPermissionDialog() {
		// The flag is saved as true only when OK is pressed, so a launch where the dialog was
		// cancelled shows it again next time.
		boolean firstRun = SharedPreferencesManager.getBooleanByKey(this,"APP_NOT_FIRST_RUN");
		if (firstRun){
			init();
		}else {
			PermissionRequestDialog permissionRequestDialog=new PermissionRequestDialog(this);
			permissionRequestDialog.setOnOkClickListener(v -> {
				permissionRequestDialog.dismiss();

				SharedPreferencesManager.saveBooleanByKey(this,"APP_NOT_FIRST_RUN",true);

				init();

			});
			permissionRequestDialog.setOnCancelClickListener(v -> {
				permissionRequestDialog.dismiss();
				// Cancelling ends the whole process, not just this screen.
				finish();
				System.exit(0);
			});

			// The dialog is shown only while the activity is alive; showing it on a finishing or
			// destroyed window would fail.
			if (!isFinishing() && !isDestroyed()){
				permissionRequestDialog.show();
			}

		}

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		GLog.d("initView时间 = " + System.currentTimeMillis());
		main_advertisement = (ImageButton) findViewById(R.id.main_advertisement);
		skip_advertisement = (Button) findViewById(R.id.skip_advertisement);
		skip_advertisement.setOnClickListener(this);
		running = (ProgressBar) findViewById(R.id.running);
		// 获取分辨率
		app= (HaoQiuApplication) getApplication();
		app.setResolution(ScreenUtils.getResolution(this));
	}

	/**
	 * Returns true when any of this app's tasks has cls as its root activity; init uses it to tell
	 * a relaunch apart from a cold start while the home screen is still alive.
	 */
	private boolean isExistMainFragmentActivity(Class<?>cls){
		GLog.d("isExistMainFragmentActivity times = " + System.currentTimeMillis());
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		if (activityManager != null){
			List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

			for (ActivityManager.AppTask task : appTasks) {
				ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
				if (taskInfo != null && taskInfo.baseActivity != null){
					String baseActivity = taskInfo.baseActivity.getClassName();
					if (cls.getName().equals(baseActivity)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private static long lastClickTime;

	/**
	 * Shared across instances and synchronized on the class. Example: a click at t=1000 returns
	 * false and stores 1000; at t=1300 the gap is 300 < 400, so it returns true and keeps 1000; at
	 * t=1450 the gap is 450, so it returns false.
	 */
	static public boolean isFastClick() {
        synchronized (MainActivity.class) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 400) {
                return true;
            }
            lastClickTime = time;
            return false;
        }

	}

	/**
	 * Must run after the permission step; its order matters because imageLoader has to be
	 * initialized before the AD_PIC message that run(PUBLIC_LOGIN) eventually triggers.
	 */
	private void init() {

		HaoQiuApplication.app.initApp();
		// From API 26 a background-started service has to be started as a foreground service; on
		// either branch a failed start is only logged and launch goes on.
		if (Build.VERSION.SDK_INT>=26){
			try {
				Intent newintent = new Intent(this,LaunchService.class);
				startForegroundService(newintent);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}

		}else {
			try {
				Intent newintent = new Intent(this,LaunchService.class);
				startService(newintent);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}


		 imageLoader = ImageLoader.getInstance();
		 imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		

			
			Constants.VERSION_SDK = Build.VERSION.SDK_INT;

			// 将该app注册到微信
		IWXAPI wxapi = WXAPIFactory.createWXAPI(this,"WECHAT_APP_ID_PLACEHOLDER",true);
	    	
		wxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		// 设置默认配置
		SharedPreferencesManager.saveIntByKey(this, "gender", -1);
		SharedPreferencesManager.saveIntByKey(this, "coach_level", 0);
		SharedPreferencesManager.saveIntByKey(this, "min_seniority", 0);
		SharedPreferencesManager.saveIntByKey(this, "max_seniority", 5);
		SharedPreferencesManager.saveIntByKey(this, "min_class_fee", 0);
		SharedPreferencesManager.saveIntByKey(this, "max_class_fee", 5);
		// The distance scope is set to "100" plus the unit string only when nothing is stored yet.
		String scopeData = SharedPreferencesManager.getStringByKey(this, "scope");
		//第一次没有选择是否距离
		if (scopeData==null||StringUtils.isEmpty(scopeData)){
			SharedPreferencesManager.saveStringByKey(this,"scope","100"+this.getResources().getString(R.string.text_gl));
		}
		boolean isExis = isExistMainFragmentActivity(MainFragmentActivity.class);

		// When the home screen already has a task, ads, login and the device upload are skipped
		// and the intent is routed at once.
		if (isExis){

			handleIntent();
		} else {
		/* 启动页获取设备信息 每隔24小时上传一次 */

            if(("".equals(SharedPreferencesUtils.getData(this, "LAST_UP_TIME"))
                    ||System.currentTimeMillis()-Long.parseLong(SharedPreferencesUtils.getData(this, "LAST_UP_TIME")) >= (1000 * 60 * 60 * 24))&&SDCardUtils.isHavedSDcard()){
					// Reached when LAST_UP_TIME is empty or at least 86,400,000 ms (24 h) old and
					// an SD card is present; for example, a stored time 25 hours ago passes, one 2
					// hours ago does not.
					try {
						// The device upload runs only when the SD card's unique_id entry is empty.
						if (SDCardUtils.readSDcard("unique_id").length() <= 0) {
						 new MyAsyncTask(){

							@Override
							public void doCancel() {

							}

							@Override
							public void doBefore() {

							}

							@Override
							public void doBackGround() {
								try {
									IServices.Iface tFInstance = ShowUtil.getTFInstance().client();

									// LAST_UP_TIME is saved only after deviceUp returns, so a
									// failed upload is tried again on the next launch.
									tFInstance.deviceUp(ShowUtil.getHeadBean(MainActivity.this, null));
                                    SharedPreferencesUtils.saveData(MainActivity.this, "LAST_UP_TIME", System.currentTimeMillis() + "");
								} catch (Exception e) {
									log.error(e.getMessage(), e);
								}
							}

							@Override
							public void doAfter() {

							}
						}.execute();
						}
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
		
		// The progress bar stays until the ad image or the login result arrives; the skip button
		// is scheduled 3000 ms ahead independently of both.
		running.setVisibility(View.VISIBLE);
		// 自动登录
		run(PUBLIC_LOGIN);
		// 3秒后显示跳过按钮

		handler.sendEmptyMessageDelayed(SHOW_SKIP, MAIN_ADVERTISEMENT_ALLOWABLE_DISPLAY_TIME);
		}
		
		// Logged on both branches, including when routing happened immediately.
		BuriedPointApi.setPoint(1);

	}

    /**
     * Checks routes in a fixed order: push, coupon, IM notification, URI data, clicked ad, then
     * plain home. The first route that matches wins, and every path starts MainFragmentActivity
     * and finishes this activity.
     */
    private void handleIntent() {
		/*针对外部打开程序 如打开网址链接， app链接等*/
		Bundle b = getIntent().getExtras();
		if (b != null && "push".equals(b.getString("from"))) {
			// When no ready PushParam was attached, one is rebuilt from the "custom_content"
			// object of the "message" JSON string.
			PushParam pushParam = (PushParam) getIntent().getSerializableExtra("pushParam");
			if (pushParam == null) {
				String message= b.getString("message");
				try {
					JSONObject object = new JSONObject(Objects.requireNonNull(message));
					JSONObject custom_content = object.getJSONObject("custom_content");
					String data_type = custom_content.getString("data_type");
					// -999 marks "not read as a number"; in that case the string form is parsed
					// with StringUtils.stringToInt, falling back to 1 for sub_type and 0 for
					// data_id.
					int sub_type = custom_content.optInt("sub_type", -999);
					int data_id = custom_content.optInt("data_id", -999);
					sub_type = sub_type == -999 ? StringUtils.stringToInt(custom_content.optString("sub_type"), 1) : sub_type;
					data_id = data_id == -999 ? StringUtils.stringToInt(custom_content.optString("data_id"), 0) : data_id;
					String data_extra = custom_content.optString("data_extra");
					int push_id = custom_content.optInt("push_id", 0);
					pushParam = new PushParam(data_type, sub_type, 0, data_extra, 0, data_id, 0, push_id,-1);
				} catch (JSONException e) {
					// On a JSON error pushParam stays null and is still forwarded under
					// "pushParam".
					log.error(e.getMessage(), e);
				}
			}
			Intent i = new Intent(this, MainFragmentActivity.class);
			Bundle b2 = new Bundle();
			b2.putSerializable("pushParam", pushParam);
			i.putExtras(b2);
			startActivity(i);
			finish();
			return;
		}else  if (b != null){
			//优惠券
			ClubSpreeListData spree = (ClubSpreeListData) b.getSerializable("spree");
			// Bundle.getInt yields 0 when spree_type is absent; with no spree object the coupon
			// branch is skipped and routing continues below.
			int spree_type = b.getInt("spree_type");
			if (spree != null){
				Intent i = new Intent(this, MainFragmentActivity.class);
				Bundle b2 = new Bundle();
				b2.putSerializable("spree", spree);
				b2.putInt("spree_type", spree_type);
				i.putExtras(b2);
				startActivity(i);
				finish();
				return;
			}
		}

    	// An IM notification launch hands the whole intent to MainFragmentActivity.startActivity.
    	if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
			MainFragmentActivity.startActivity(context, getIntent());
			finish();
			return;
		}


		
		 // A launch carrying a URI, such as an app or web link, passes that URI on.
		 if (getIntent().getData()!=null){
			MainFragmentActivity.startActivity(context, getIntent().getData());
			finish();
			return;
		}
		 
		 // 首页广告处理
		if (mainAdvertisementClicked && ciList != null && !ciList.isEmpty() && ciList.get(0) != null) {
			Inform inform = ciList.get(0);
			Intent i = new Intent(this, MainFragmentActivity.class);
			Bundle b2 = new Bundle();
			b2.putSerializable("Inform", inform);
			b2.putString("from", "Inform");
			i.putExtras(b2);
			startActivity(i);
			finish();
			mainAdvertisementClicked = false;
			// Removing the pending TO_HOME_ACTIVITY message stops a second navigation; the handler
			// is then dropped.
			if (handler != null){
				handler.removeMessages(TO_HOME_ACTIVITY);
				handler = null;
			}

			return;
		}

		startActivity(new Intent(this,MainFragmentActivity.class));
		finish();



	}

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        // Only PUBLIC_LOGIN is handled; any other type returns null. The result map holds the ad
        // list under ACTIVITY_LIST and, when a login ran, the PublicLogin under DATA_LOGIN.
        if (type == PUBLIC_LOGIN) {
			GLog.d("PUBLIC_LOGIN doDataConnection times = " + System.currentTimeMillis());
            HashMap<Integer, Object> result = new HashMap<Integer, Object>();
            // The ad list request uses the last stored longitude and latitude and the current
            // screen resolution.
            List<Inform> ciList = TeetimeService.getInformList(SharedPreferencesManager.getStringByKey(this,"latest_longitude"),
                    SharedPreferencesManager.getStringByKey(this,"latest_latitude"),5,ScreenUtils.getResolution(this),0,"");
			result.put(ACTIVITY_LIST, ciList);
			this.ciList = ciList;
			GLog.d("ACTIVITY_LIST over times = " + System.currentTimeMillis());
				// 发送首页广告数据已获取消息
				Message msg = new Message();
				msg.what = AD_PIC;
				handler.sendMessage(msg);
            beforePublicLogin = System.currentTimeMillis();
            String phone_num = UserManager.getPhoneNum(this);
            String pwd = UserManager.getPwd(this);
            String hole_id = SharedPreferencesManager.getStringByKey(this, Constants.GROUP_DATA);
            // Three cases: phone number with password, else a stored GROUP_DATA value with empty
            // credentials, else logout with no DATA_LOGIN entry.
            if (!StringUtils.isEmpty(phone_num) && !StringUtils.isEmpty(pwd)) {
                String deviceToken = SharedPreferencesManager.getStringByKey(this, "DeviceToken");
                // have_report_token is true exactly when a DeviceToken is stored.
                SharedPreferencesManager.saveBooleanByKey(this, "have_report_token", StringUtils.isEmpty(deviceToken) ? false : true);
                PublicLogin user = UserService.publicLogin(StringUtils.judgeNull(phone_num), AndroidUtils.getImeiId(this), Build.MODEL, "Android",
                        Build.VERSION.RELEASE + "," + HQUtil.getVersion(this), pwd, app.getLongitude(), app.getLatitude(), deviceToken, "", "", "");
                result.put(DATA_LOGIN, user);
				GLog.d("PUBLIC_LOGIN over times = " + System.currentTimeMillis());
			} else if (!StringUtils.isEmpty(hole_id)) {
                String deviceToken = SharedPreferencesManager.getStringByKey(this, "DeviceToken");
                SharedPreferencesManager.saveBooleanByKey(this, "have_report_token", StringUtils.isEmpty(deviceToken) ? false : true);
                PublicLogin user = UserService.publicLogin("", AndroidUtils.getImeiId(this), Build.MODEL, "Android",
                        Build.VERSION.RELEASE + "," + HQUtil.getVersion(this), "", app.getLongitude(), app.getLatitude(), deviceToken, hole_id, "", "");
                result.put(DATA_LOGIN, user);
				GLog.d("PUBLIC_LOGIN over times = " + System.currentTimeMillis());
			} else {
                // With no credentials the user is logged out and DATA_LOGIN stays absent, so
                // doProcessData saves nothing.
                UserManager.logOut(this, false);
            }

            return result;

        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        if (type == PUBLIC_LOGIN) {
            // params[1] is expected to be the map that doDataConnection returned for this type.
            HashMap<Integer, Object> result = (HashMap<Integer, Object>) params[1];
            PublicLogin user = (PublicLogin) result.get(DATA_LOGIN);
            // A missing user or login body leaves the stored session untouched.
            if (user != null && user.getLogin() != null) {
                SharedPreferencesManager.saveSessionUser(this, user);
                SharedPreferencesManager.saveBooleanByKey(this, "bave_bind_phone", StringUtils.isEmpty(user.getLogin().getPhone_num()) ? false : true);
                SharedPreferencesManager.saveBooleanByKey(this.getApplicationContext(), Constants.NO_DEPOSIT, user.getLogin().isNo_deposit());
                app.setCoach_id(user.getLogin().getCoach_id());
                app.setMember_id(user.getLogin().getMember_id());
                app.setMember_name(user.getLogin().getMember_name());

                // The IM account and password are saved before imLogin is called.
                SharedPreferencesManager.saveStringByKey(this, "im_yunxin_account", user.getLogin() != null ? user.getLogin().getIm_account() : "");
                SharedPreferencesManager.saveStringByKey(this, "im_yunxin_pwd", user.getLogin() != null ? user.getLogin().getIm_pwd() : "");

                //im云信服务登录
                IMYunXinLoginManager.getIntence().imLogin(context);

                UserManager.setEndorsement(user.getLogin() != null ? user.getLogin().getEndorsement() : 0);

                //是否上报过设备token
                boolean havePostDeviceToken = !StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "DeviceToken"));
                SharedPreferencesManager.saveBooleanByKey(this, "have_report_token", havePostDeviceToken);

            }

        }

    }
    /**
     * Decides between leaving at once and keeping the ad on screen, based on how long the login
     * took.
     */
    private void afterPublicLogin() {
		// The home screen was already opened (e.g. via skip), so nothing more is done here.
		if (isFinishing()) {
			return;
		}
		// 登录后时间
		long publicLogin = System.currentTimeMillis();
		GLog.d("beforePublicLogin = " + beforePublicLogin + " afterPublicLogin = " + publicLogin);
		// 若超出允许展示首页广告的时间，则直接进入首页
		if (publicLogin - beforePublicLogin > MAIN_ADVERTISEMENT_ALLOWABLE_DISPLAY_TIME) {
			toHomeActivity();
		} else {
			// 允许点击首页广告，展示时间结束后进入首页
			main_advertisement.setOnClickListener(this);
			Message msg = new Message();
			msg.what = TO_HOME_ACTIVITY;
			handler.sendMessageDelayed(msg, MAIN_ADVERTISEMENT_ALLOWABLE_DISPLAY_TIME);
		}
	}

    @Override
    public void afterProcess(int type, Object... params) {
        // The progress bar is hidden even if the ad image is still loading.
        running.setVisibility(View.GONE);
        super.afterProcess(type, params);
        if (type == PUBLIC_LOGIN) {
			afterPublicLogin();
        }
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        running.setVisibility(View.GONE);
        // A failed login still opens the home screen after the toast, unless skip already opened it.
        if (type == PUBLIC_LOGIN) {
            ToastUtil.show(error);
            if (!isFinishing()) {
                toHomeActivity();
            }
        }
    }

	/**
	 * Before routing, a stored last_version_code of -1 resets the first-install and friend-hint
	 * flags.
	 */
	public void toHomeActivity() {
		if (SharedPreferencesManager.getIntByKey(this, "last_version_code") == -1) {
			SharedPreferencesManager.saveBooleanByKey(this, "first_install", true);// 配置项重新配置
			SharedPreferencesManager.saveBooleanByKey(this, "is_click_friends_user", false);
			SharedPreferencesManager.saveBooleanByKey(this, "is_click_interest_friends", false);
			SharedPreferencesManager.saveBooleanByKey(this, "is_click_phone_friends", false);
		}
		
		handleIntent();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 with RESULT_OK leads home; other results are ignored.
		if(requestCode == 10 && resultCode == RESULT_OK){
			toHomeActivity();
		}
	}

	@Override
	public void onClick(View view) {
		// Both buttons lead to toHomeActivity; the ad button also sets the click flag so
		// handleIntent forwards the first Inform.
		switch (view.getId()) {
		case R.id.main_advertisement:
			mainAdvertisementClicked = true;
			if (ciList != null && !ciList.isEmpty() && ciList.get(0) != null) {
				BuriedPointApi.setPoint(141, String.valueOf(ciList.get(0).getData_id()));
			}

            toHomeActivity();
			break;
		case R.id.skip_advertisement:
			// Disabling the button stops a second tap from routing twice.
			skip_advertisement.setEnabled(false);
			BuriedPointApi.setPoint(142, "");
			toHomeActivity();
			break;
		default:
			break;
		}
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Both outcomes of request 200 end in the same handler.
	 */
	@PermissionFail(requestCode = 200)
	public void openStoreSucessFile(){
        openStoreaSucess();
	}

    @PermissionSuccess(requestCode = 200)
    public void openStoreaSucess() {


    }


    /**
     * Both outcomes of request 100 end in the same handler.
     */
    @PermissionFail(requestCode = 100)
	public void openPhoneSucessFile(){
        openPhoneSucess();
	}

    @PermissionSuccess(requestCode = 100)
    public void openPhoneSucess() {
    }


    @Override
    public void onLocationComplete(BDLocation location) {
        //定位是否成功 非null
        SharedPreferencesManager.saveBooleanByKey(this,"is_location_ok",location==null?false:
                ((location.getLatitude() != Double.MIN_VALUE)&&(location.getLongitude() != Double.MIN_VALUE)));
    }

    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {

          // Through isInit, at most one init call comes from the permission callbacks.
          if (!isInit){
              init();
              isInit = true;
          }




    }

    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile(){
        // A refused request 300 is treated like a granted one, so init still runs.
        openLocationSucess();

    }

    private void requestPermission() {
        // SDK_INT is compared with the double 6.0.
        if (Build.VERSION.SDK_INT >= 6.0) {
            String[] permission = new String[0];
            // With an empty array, checkSelfPermission finds nothing denied and returns true, so
            // openLocationSucess runs without the dialog.
            if (checkSelfPermission(permission)) {
                openLocationSucess();
                return;
            }
            PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog(this);
            permissionRequestDialog.setOnOkClickListener(v -> {
                permissionRequestDialog.dismiss();
                ActivityCompat.requestPermissions(this, permission, 100);
            });
            permissionRequestDialog.setOnCancelClickListener(v -> {
                permissionRequestDialog.dismiss();
                finish();
                System.exit(0);
            });
            permissionRequestDialog.show();
        }

    }


    //Android 6.0 新特性------------------获取权限------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result, whatever its request code or grant values, leads to
        // openLocationSucess.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        openLocationSucess();

    }

    /**
     * 显示缺失权限提示
     */
    public void showMissingPermissionDialog(Activity activity, int titleId) {
        // Shows the go-to-settings and exit choices; either choice finishes this activity.
        DialogManager.systemDialogShow(activity, new DialogManager.OnDialogListener() {

            @Override
            public void onSure() {
                // 启动Setting
                AndroidUtils.startAppSettings(activity);
                finish();

            }
            @Override
            public void onCancel() {

                finish();


            }

            @Override
            public boolean isCancelable() {
                // The dialog cannot be dismissed without picking a button.
                return false;
            }
        }, titleId, R.string.go_setting,R.string.exit_app,R.string.permission_aplay);


    }


    private boolean checkSelfPermission(String[] permission) {
        // A null array counts as granted; otherwise a single denied entry gives false.
        if (permission == null) return true;

        for (String p : permission) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, p)
                    == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 收到消息后发送跳转到首页
     *
     */
    class MyHandler extends Handler {

		public MyHandler() {
			// Bound to the main looper, so views can be changed in handleMessage whichever thread
			// sent the message.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // The cached splash URL's image is shown first, then the first ad's URL
                    // decides whether a network load is needed.
                    case AD_PIC:
                        if (isDestroyed()) {
                            return;
                        }
                        if (ciList != null && !ciList.isEmpty()) {
                            final String currentImageUrl = ciList.get(0).getActivity_picture();
                            
                            String splashAdImageUrl = SharedPreferencesManager.getStringByKey(MainActivity.this, "splash_ad_image_url");
                            if (!StringUtils.isEmpty(splashAdImageUrl)){
                            	// The previously saved image is loaded into the ad button as soon
                            	// as possible, and the progress bar is hidden when it arrives.
                            	imageLoader.loadImage(splashAdImageUrl, new SimpleImageLoadingListener() {
                            		@Override
                            		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            			if (loadedImage != null){
                            				if (isDestroyed()) {
                            		                return;
                            		            }
                            				main_advertisement.setImageBitmap(loadedImage);
                            				running.setVisibility(View.GONE);
                            			}
                            		}
                            	});
                            }
                            
                            // An ad without a picture URL just hides the progress bar.
                            if (StringUtils.isEmpty(currentImageUrl)) {
								running.setVisibility(View.GONE);
                                return;

                            } else if (currentImageUrl.equals(splashAdImageUrl)) {
                                loadAdvertisementSuccess = true;
                                log.info("启动页图片URL未变化，使用缓存: {}", splashAdImageUrl);
                                return;
                            }
                            
                            // URL已变化，需要重新加载
                            log.info("启动页图片URL已变化，从网络加载: {}", currentImageUrl);
                            
                            // The new URL is saved only after a successful load, so a failed load
                            // is retried on the next launch.
                            imageLoader.displayImage(currentImageUrl, main_advertisement, new SimpleImageLoadingListener(){
                            	
								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									running.setVisibility(View.GONE);
		                            // 加载成功则存为已加载广告图片
		                                loadAdvertisementSuccess = true;
		                                SharedPreferencesManager.saveStringByKey(MainActivity.this,
												"splash_ad_image_url", currentImageUrl);


								}
                            	
                            });
                        } else {
                        	running.setVisibility(View.GONE);
                        }
                        break;
                    // Runs the delayed automatic exit unless the ad was clicked or the activity is
                    // already closing.
                    case TO_HOME_ACTIVITY:
                        if (!isDestroyed() && !isFinishing()) {
                            // 如果未点击首页广告
                            if (!mainAdvertisementClicked) {
                                toHomeActivity();
                            }
                        }
                        break;
                    // Shows the skip button once the 3000 ms from init have passed.
                    case SHOW_SKIP:
                        skip_advertisement.setVisibility(View.VISIBLE);
                        skip_advertisement.setOnClickListener(MainActivity.this);
                        break;
                }
            } catch (Exception e) {
                // Any error in handling a message is logged and the message is dropped.
                log.error(e.getMessage(), e);
            }


		}

	}

	/**
	 * Shared SLF4J logger for the activity, its handler and its anonymous tasks.
	 */
	private static final Logger log = LoggerFactory.getLogger(MainActivity.class);
	
}
