/*
 * Shows the coach landing screen: it picks a city, then fills a list header with promotional
 * images and, below them, a first page of coaches for that city. At start-up it asks for location
 * permission. If permission is granted, location() picks the nearest supported city, the saved
 * city or a picker screen. If it is denied, the saved city or city 0 is used. Each city choice
 * ends in user() or onActivityResult, which save the city and start the ACTIVITY_LIST request;
 * afterProcess then starts TEACHING_COACH_INFO, so images are built before coaches. Scrolling to
 * the end of a full first page posts a message to MyHandler, which raises page_no and fetches one
 * more page.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CoachAdapter1;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The two request codes below choose both the fetch in doDataConnection and the handling in
 * doProcessData. The activity is also its own click and scroll listener.
 */
public class CoachMainActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	private static final int TEACHING_COACH_INFO = 1;// 教练信息列表
	private static final int ACTIVITY_LIST = 2;// 活动列表
	private ImageView back;// 返回按钮
	private TextView tv_city;// 城市
	private ImageView iv_up_down; // 城市选择按钮
	private TextView tv_my_coach;//我的教练
	private ListView lv_coach;// 教练列表
	private View moreView;// 加载更多试图
	private TextView load_over;// 没有更多了
	private LinearLayout loading;// 加载
	private Button refresh;// 重新加载
	private View header; // 头
	private FrameLayout fl_coach; // 找教练
	private FrameLayout fl_teach; // 公开课
	private FrameLayout fl_academy; // 找学院
	private LinearLayout ll_adv; // 一行2个广告图片
	private LinearLayout ll_advs;
	private TextView tv_tuijian;// 今日推荐

	private Handler handler;// 刷新数据

	private ProgressBar running;

	/**
	 * One-based coach page to request. MyHandler raises it, and onActivityResult sets it back to 1
	 * when the city changes.
	 */
	private int page_no = 1;
	/**
	 * -1 means no city has been chosen yet. Cancelling the city picker while it is still -1 closes
	 * the screen.
	 */
	private int city_id = -1;// 城市
	/**
	 * Number of coaches loaded so far. onScrollStateChanged compares it with lastItem and with the
	 * page size 15.
	 */
	private int count = 0;// 总条数
	private List<Coach> coach_list = new ArrayList<Coach>(); // 教练信息列表
	/**
	 * Passed to the inform request. It comes from the application, or is measured from the screen
	 * when the application reports 0.
	 */
	private int resolution;  // 分辨率
	/**
	 * List position of the last visible coach row, as worked out in onScroll.
	 */
	private int lastItem;
	private HaoQiuApplication app;
	private CoachAdapter1 adapter;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_main);
		// Handler bound to the main looper, holding this activity weakly. It is used to request
		// the next coach page.
		handler = new MyHandler(this);
		BuriedPointApi.setPoint(5, "");
		app = (HaoQiuApplication) getApplication();
		resolution = app.getResolution();
		if (resolution == 0) {
			resolution = ScreenUtils.getResolution(CoachMainActivity.this);
		}

		initUI();
		adapter = new CoachAdapter1(this);
		lv_coach.setAdapter(adapter);
		
		// Request code 200 ties the permission result to the @PermissionSuccess and
		// @PermissionFail methods below, which onRequestPermissionsResult reaches through
		// PermissionGen.
		PermissionUtils.requestPermissionLocation(this,"\u5f53\u524d",200);
		app.startLocation();

	}


	/**
	 * 初始化布局
	 */
	private void initUI() {
		back = (ImageView) findViewById(R.id.back);
		tv_city = (TextView) findViewById(R.id.tv_city);
		iv_up_down = (ImageView) findViewById(R.id.iv_up_down);
		tv_my_coach = (TextView) findViewById(R.id.tv_my_coach);
		lv_coach = (ListView) findViewById(R.id.lv_coach);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_my_coach.setOnClickListener(this);
		iv_up_down.setOnClickListener(this);

		header = View.inflate(this, R.layout.coach_main_header, null);
		// The header takes list position 0, which the offset in onScroll accounts for.
		lv_coach.addHeaderView(header);
		//如果所有数据为空时隐藏头部
		header.setVisibility(View.GONE);

		lv_coach.setOnScrollListener(this);
		// Footer with a loading row and the tv_more text. Tapping tv_more opens the full coach
		// list.
		moreView = View.inflate(this, R.layout.coach_footer, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.tv_more);
		load_over.setOnClickListener(this);
		moreView.setVisibility(View.GONE);
		lv_coach.addFooterView(moreView);

		fl_coach = (FrameLayout) header.findViewById(R.id.fl_coach);
		fl_coach.setOnClickListener(this);
		fl_academy = (FrameLayout) header.findViewById(R.id.fl_academy);
		fl_academy.setOnClickListener(this);

		fl_teach = (FrameLayout) header.findViewById(R.id.fl_teach);
		fl_teach.setOnClickListener(this);
		ll_adv = (LinearLayout) header.findViewById(R.id.ll_adv);
		ll_advs = (LinearLayout) header.findViewById(R.id.ll_advs);
		tv_tuijian = (TextView) header.findViewById(R.id.tv_tuijian);
		tv_tuijian.setOnClickListener(this);

	}
	
	/**
	 * 定位当前地址，确定显示的城市
	 */
	private void location() {
		// With coordinates, the nearest supported cities are weighed against the saved
		// coach_city_id. Without them, only the saved id or the picker can set the city.
		if (app.isOnLocaion() && app.getLatitude() != null && app.getLongitude() != null) {
			final List<DictCity> dc_list = getData();
			if (SharedPreferencesManager.getIntByKey(this, "coach_city_id") >= 0) {
				int coach_city_id = SharedPreferencesManager.getIntByKey(this, "coach_city_id");
				if (dc_list != null && dc_list.size() > 0) {
					// Prompt to switch only when the nearest city differs from the saved one, the
					// user has not declined a switch before, and the saved id is above 0.
					if (coach_city_id != dc_list.get(0).getCity_id()
							&& !SharedPreferencesManager.getBooleanByKey(this, "tint_city_change")
							&& SharedPreferencesManager.getIntByKey(this, "coach_city_id") > 0) {

						DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

							@Override
							public void onSure() {
								user(dc_list.get(0).getCity_id(), dc_list.get(0).getCity_name());
							}

							@Override
							public void onCancel() {
								// Remembers the refusal so this prompt is not shown again, then
								// keeps the saved city.
								SharedPreferencesManager.saveBooleanByKey(CoachMainActivity.this,
										"tint_city_change", true);
								user(SharedPreferencesManager.getIntByKey(CoachMainActivity.this,
										"coach_city_id"), SharedPreferencesManager
										.getStringByKey(CoachMainActivity.this, "coach_city_name"));

							}
						}, R.string.text_change_city, getResources().getString(R.string.text_confirm_change_city)
								+ dc_list.get(0).getCity_name(), R.string.text_cancel);
					} else {
						user(SharedPreferencesManager.getIntByKey(CoachMainActivity.this,
								"coach_city_id"), SharedPreferencesManager.getStringByKey(
								CoachMainActivity.this, "coach_city_name"));
					}
				} else {
					user(SharedPreferencesManager.getIntByKey(CoachMainActivity.this,
							"coach_city_id"), SharedPreferencesManager.getStringByKey(
							CoachMainActivity.this, "coach_city_name"));
				}

			} else if (dc_list != null && dc_list.size() > 0) {
				user(dc_list.get(0).getCity_id(), dc_list.get(0).getCity_name());
			} else {
				// No city within range: open the picker, whose answer comes back under request
				// code 1.
				Intent intent = new Intent(CoachMainActivity.this, SelectCoachCityActivity.class);
				startActivityForResult(intent, 1);
			}
		}else if(SharedPreferencesManager.getIntByKey(this, "coach_city_id") > 0){
			user(SharedPreferencesManager.getIntByKey(CoachMainActivity.this,
					"coach_city_id"), SharedPreferencesManager.getStringByKey(
					CoachMainActivity.this, "coach_city_name"));
		} else {
			Intent intent = new Intent(CoachMainActivity.this, SelectCoachCityActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 显示城市
	 * @param city_id
	 * @param city_name
	 */
	private void user(int city_id, String city_name) {
		// Sets the current city, saves its id and name for later visits, then shows the spinner.
		this.city_id = city_id;
		tv_city.setText(city_name);
		SharedPreferencesManager.saveIntByKey(CoachMainActivity.this, "coach_city_id", this.city_id);
		SharedPreferencesManager.saveStringByKey(CoachMainActivity.this, "coach_city_name",
				city_name);
		running.setVisibility(View.VISIBLE);
		// Only the image request starts here; coaches follow from afterProcess.
		run(ACTIVITY_LIST);
	}

	/**
	 * 城市排序
	 * 
	 * @return
	 */
	private List<DictCity> getData() {

		// Builds the list of cities that support coaching and lie within 150 km of the current
		// position, sorted nearest first. Returns an empty list when none qualify.
		double longitude = StringUtils.stringToDouble(app.getLongitude());
		double latitude = StringUtils.stringToDouble(app.getLatitude());
		CityDAO dao = new CityDAO(CoachMainActivity.this);
		List<DictCity> cities = dao.queryCoachCityAll();
		List<DictCity> list = new ArrayList<DictCity>();
		for (int i = 0; i < cities.size(); i++) {
			DictCity city = cities.get(i);
			if (city.getSupport_coach() == 1) {
				int c = calcDistance(longitude, latitude, StringUtils.stringToDouble(city.getLongitude()),
						StringUtils.stringToDouble(city.getLatitude()));
				// 150000 m is 150 km. The distance is stored as text in remote, and CmpDistance
				// parses it back.
				if (c < 150000) {
					city.setRemote(c + "");
					list.add(city);
				}
			}
		}
		if (list.size() > 0) {
			Collections.sort(list, new CmpDistance());
		}

		return list;
	}

	/**
	 * 两点间的距离（米）
	 * 
	 * @param lng1
	 * @param lat1
	 * @param lng2
	 * @param lat2
	 * @return
	 */
	public int calcDistance(double lng1, double lat1, double lng2, double lat2) {
		// 0.0174533 turns degrees into radians. The half-difference factor below is half of it.
		double radLat1 = lat1 * 0.0174533;
		double radLat2 = lat2 * 0.0174533;
		// 纬度差、经度差的一半（弧度）
		double a = (lat1 - lat2) * 0.008726646;
		double b = (lng1 - lng2) * 0.008726646;
		// Haversine formula: s is half the central angle, so multiplying by the diameter gives the
		// arc length. Example: 1 degree of latitude apart at equal longitude gives a = 0.008726646
		// and b = 0, so s = a, and 0.008726646 × 12,756,274 ≈ 111,319 m.
		double s = Math.asin(Math.sqrt(Math.pow(Math.sin(a), 2) + Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b), 2)));
		// 乘以地球直径（米）
		return (int) (s * 1.2756274E07);
	}

	@Override
	public Object doDataConnection(int what, Object... values) throws Exception {
		Object object = null;
		switch (what) {
		case TEACHING_COACH_INFO:
			// Fetches page page_no of 15 coaches for the current city and coordinates. The same 15
			// is checked in doProcessData and onScrollStateChanged.
			object = CoachService.getTeachingCoachInfo(app.getLongitude(), app.getLatitude(), "", city_id, "", "", 0, 0, 0, page_no, 15);
			break;
		case ACTIVITY_LIST:
			object = TeetimeService.getInformList(app.getLongitude(), app.getLatitude(), 2, resolution, 0, "");
			break;

		}
		return object;
	}

	@Override
	public void doProcessData(int flag, Object... values) {
		// Any successful answer hides both the spinner and the retry button.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		switch (flag) {
		case TEACHING_COACH_INFO:
			// The result is read from values[1] and may be null.
			List<Coach> result = (List<Coach>) values[1];
			// The header shows as soon as a coach answer arrives, even an empty one.
			header.setVisibility(View.VISIBLE);// 显示头部
			if (result != null) {
				// The first page replaces the list. A full page of 15 shows the loading row, since
				// more may follow; a shorter page shows the "no more" text at once.
				if (page_no == 1) {
					count = result.size();
					coach_list = new ArrayList<Coach>();
					if (result.size() == 15) {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
						load_over.setVisibility(View.VISIBLE);
						load_over.setOnClickListener(CoachMainActivity.this);
					}
				} else {
					// Any later page ends with the "no more" text. count then exceeds 15 unless
					// the page was empty, so the scroll trigger stops firing.
					count += result.size();
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
					load_over.setVisibility(View.VISIBLE);
					load_over.setOnClickListener(CoachMainActivity.this);
				}
				coach_list.addAll(result);
			}

			// If page 1 returns null, coach_list keeps its previous contents here, which may be an
			// empty list.
			adapter.setData(coach_list);
			adapter.notifyDataSetChanged();
			// On the first page, the footer and the recommendation label appear only if there are
			// coaches, and the list scrolls back to the top.
			if (page_no == 1) {
				if (coach_list.size() > 0) {
					moreView.setVisibility(View.VISIBLE);
					tv_tuijian.setVisibility(View.VISIBLE);
				} else {
					moreView.setVisibility(View.GONE);
					tv_tuijian.setVisibility(View.GONE);
				}
				lv_coach.setSelection(0);
			}

			break;
		case ACTIVITY_LIST:
			List<Inform> listinform = (List<Inform>) values[1];

			if (listinform != null && listinform.size() > 0) {
				List<Inform> list14 = new ArrayList<Inform>();
				List<Inform> list2 = new ArrayList<Inform>();
				// Informs with area_shape 2 go into the two-per-row grid in ll_adv; all others
				// become full-width rows in ll_advs.
				for (int i = 0; i < listinform.size(); i++) {
					if (listinform.get(i).getArea_shape() == 2) { // 一行2个活动图片

						list14.add(listinform.get(i));

					} else {// 一行一个的活动图片
						list2.add(listinform.get(i));
					}
				}

				// Clears views from an earlier load, so a refresh or city change does not stack
				// duplicate images.
				ll_adv.removeAllViews();
				ll_advs.removeAllViews();
				// Screen width less 2 dp, halved below to give the side of each square tile.
				int width = ScreenUtils.getScreenWidth(this)-DataTools.dip2px(this, 2F);
				if (list14.size() > 0) {
					// Row count is the item count divided by 2, rounded up. Example: 5 items give
					// r1 = 2, r2 = 1, so 3 rows holding 2, 2 and 1 tiles.
					int r1 = list14.size() / 2;
					int r2 = list14.size() % 2;
					if (r2 > 0) {
						r1++;
					}
					for (int i = 0; i < r1; i++) {
						int r3 = 2;
						if (i == r1 - 1 && r2 > 0) {
							r3 = r2;
						}

						LinearLayout layout = new LinearLayout(this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// Every row after the first gets a 1 px top gap.
						if (i > 0) {
							params.setMargins(0, 1, 0, 0);
						}
						layout.setLayoutParams(params);
						layout.setOrientation(LinearLayout.HORIZONTAL);
						for (int j = 0; j < r3; j++) {

							// Row i holds items 2i and 2i+1. In the 5-item example, row 2 holds
							// only item 4.
							final Inform inform = list14.get(i * 2 + j);
							ImageView iv_adv_photo = new ImageView(this);
							iv_adv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
							iv_adv_photo.setBackgroundResource(R.mipmap.ic_default_big_temp_image);
							int ww=width/2;
							LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ww,
									ww);
							// Each tile gets 1 px on its inner side, leaving 2 px between the two
							// tiles of a pair.
							if (j == 0) {
								params1.setMargins(0, 0, 1, 0);
							} else {
								params1.setMargins(1, 0, 0, 0);
							}
							iv_adv_photo.setLayoutParams(params1);
							String url = inform.getActivity_picture();
							MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_adv_photo, url);
							iv_adv_photo.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									BuriedPointApi.setPoint(82);
									PushUtils.toinform(CoachMainActivity.this, inform);
								}
							});
							layout.addView(iv_adv_photo);
						}
						ll_adv.addView(layout);

					}

				} else {
					ll_adv.setVisibility(View.GONE);
				}
				
				if(list2.size() >0) {
					for (int i = 0; i < list2.size(); i++) {
						final Inform inform = list2.get(i);
						View view = View.inflate(this, R.layout.coach_adv, null);
						RelativeLayout rl_adv = (RelativeLayout) view.findViewById(R.id.rl_adv);
						// Each full-width row is fixed at 166 dp high and shows only the picture;
						// the text overlays are hidden.
						rl_adv.getLayoutParams().height = DataTools.dip2px(this, 166F);
						ImageView iv_adv_photo = (ImageView) view.findViewById(R.id.iv_adv_photo);
						iv_adv_photo.getLayoutParams().height = DataTools.dip2px(this, 166F);
						TextView tv_people = (TextView) view.findViewById(R.id.tv_people); // 人数
						TextView tv_activity_name = (TextView) view.findViewById(R.id.tv_activity_name); // 标题
						TextView tv_action_date_time = (TextView) view.findViewById(R.id.tv_action_date_time); // 时间
						TextView tv_action_address = (TextView) view.findViewById(R.id.tv_action_address); // 地点

						tv_people.setVisibility(View.GONE);
						tv_activity_name.setVisibility(View.GONE);
						tv_action_date_time.setVisibility(View.GONE);
						tv_action_address.setVisibility(View.GONE);
						String url = inform.getActivity_picture();
						MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_adv_photo, url);
						// Positions count from 5, so tracking point 6 is sent only for the fourth
						// full-width item (i = 3).
						final int position=5+i;
						iv_adv_photo.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (position == 8) {
									BuriedPointApi.setPoint(6);
								}
								PushUtils.toinform(CoachMainActivity.this, inform);
							}
						});
						ll_advs.addView(view);

					}

			}else{
				ll_advs.setVisibility(View.GONE);
			}

			} else {
				ll_adv.setVisibility(View.GONE);
				ll_advs.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	@Override
	public void afterProcess(int flag, Object... values) {
		super.afterProcess(flag, values);
		// Chains the requests: once the image list is handled, the first coach page is fetched
		// with the current page_no.
		if(flag == ACTIVITY_LIST) {
			running.setVisibility(View.VISIBLE);
			run(TEACHING_COACH_INFO);
		}
	}

	@Override
	public void doProcessError(int flag, String errMsg) {
		// On failure, shows the retry button and the error text.
		super.doProcessError(flag, errMsg);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(this, errMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Opens the picker with the current city id. Its result returns under request code 1, as
		// on first start.
		case R.id.tv_city:
			Intent intent = new Intent(this, SelectCoachCityActivity.class);
			intent.putExtra("city_id", city_id);
			startActivityForResult(intent, 1);

			break;
		case R.id.iv_up_down:
			Intent intent1 = new Intent(this, SelectCoachCityActivity.class);
			intent1.putExtra("city_id", city_id);
			startActivityForResult(intent1, 1);
			break;
		// Logged-out users go to login first. onActivityResult opens the my-coach screen when
		// login returns RESULT_OK.
		case R.id.tv_my_coach:
			if (UserManager.isLogin(CoachMainActivity.this)) {
				Intent intent2 = new Intent(this, ArchivesMineTeachActivity.class);
				startActivity(intent2);
			} else {
				startActivityForResult(new Intent(this, LoginActivity.class), 2);
			}
			break;

		case R.id.fl_coach:
			Intent intent3 = new Intent(this, CoachListActivity.class);
			intent3.putExtra("city_id", city_id);
			intent3.putExtra("longitude", app.getLongitude());
			intent3.putExtra("latitude", app.getLatitude());
			startActivity(intent3);
			break;
		case R.id.fl_teach:
			Intent intent4 = new Intent(this, PublicClassActivity.class);
			intent4.putExtra("city_id", city_id);
			startActivity(intent4);
			break;
		case R.id.fl_academy:
			Intent intent5 = new Intent(this, AcademyActivity.class);
			intent5.putExtra("city_id", city_id);
			startActivity(intent5);
			break;
		// The footer's "no more" text leads to the full coach list for the current city and
		// position.
		case R.id.tv_more:
			Intent intent6 = new Intent(this, CoachListActivity.class);
			intent6.putExtra("city_id", city_id);
			intent6.putExtra("longitude", app.getLongitude());
			intent6.putExtra("latitude", app.getLatitude());
			startActivity(intent6);
			break;
		case R.id.tv_tuijian:
			Intent intent7 = new Intent(this, CoachListActivity.class);
			intent7.putExtra("city_id", city_id);
			intent7.putExtra("longitude", app.getLongitude());
			intent7.putExtra("latitude", app.getLatitude());
			intent7.putExtra("academy_id", 0);
			startActivity(intent7);
			break;
		// Retry reloads the images and re-runs the city logic. location() may call user(), which
		// starts ACTIVITY_LIST again.
		case R.id.refresh:
			run(ACTIVITY_LIST);
			location();
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem + visibleItemCount - 1 is the last visible position; the second -1
		// removes the header. Example: header at 0, coaches at 1 to 15, footer at 16. With the
		// footer visible, lastItem = 15.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when the list comes to rest with the last loaded row in view
		// and exactly 15 coaches loaded.
		if (lastItem == count && count == 15 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			// Posting to MyHandler defers the page bump and fetch until after this scroll callback
			// returns.
			handler.sendEmptyMessage(0);

		}

	}

	/**
	 * Holds the activity through a WeakReference, so a pending message does not keep a closed
	 * screen in memory.
	 */
	static class MyHandler extends Handler {

		WeakReference<CoachMainActivity> mActivity;

		MyHandler(CoachMainActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<CoachMainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CoachMainActivity activity = mActivity.get();
			switch (msg.what) {
			case 0:
				// Message 0 moves to the next page and fetches coaches only; the image header is
				// left as is.
				activity.page_no++;
				activity.running.setVisibility(View.VISIBLE);
				activity.run(TEACHING_COACH_INFO);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					DictCity dictCity = (DictCity) bundle.getSerializable("city");
					// Picking the current city again changes nothing. A new city clears the coach
					// list, saves the choice and restarts paging at page 1.
					if (dictCity.getCity_id() != city_id) {
						coach_list = new ArrayList<Coach>();
						city_id = dictCity.getCity_id();
						tv_city.setText(dictCity.getCity_name());
						SharedPreferencesManager.saveIntByKey(CoachMainActivity.this,
								"coach_city_id", city_id);
						SharedPreferencesManager.saveStringByKey(CoachMainActivity.this,
								"coach_city_name", dictCity.getCity_name());
						running.setVisibility(View.VISIBLE);
						page_no = 1;
						run(ACTIVITY_LIST);
					}
				}
			} else {
				// Leaving the picker without a result while no city was ever set closes this
				// screen.
				if (city_id == -1) {
					finish();
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Intent intent2 = new Intent(this, ArchivesMineTeachActivity.class);
				startActivity(intent2);
			}
			break;
		}

	}

	/**
	 * Orders cities by the distance text in remote, parsed as float, nearest first; equal
	 * distances compare as 0.
	 */
	class CmpDistance implements Comparator<Object> {
		 @Override
		public int compare(Object o1, Object o2) {
			DictCity p1 = (DictCity) o1;
			DictCity p2 = (DictCity) o2;
			if (Float.parseFloat(p1.getRemote()) < Float.parseFloat(p2.getRemote())) {
				return -1;
			} else if (Float.parseFloat(p1.getRemote()) > Float.parseFloat(p2.getRemote())) {
				return 1;
			} else {
				return 0;
			}
		}
	}
	
	/**
	 * Location permission granted: pick the city from position and saved state.
	 */
	@PermissionSuccess(requestCode = 200)
	public void openLocationSucess() {
		location();
	}
	
	@PermissionFail(requestCode = 200)
	public void openLocationSucessFile() {
		AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
		if (SharedPreferencesManager.getIntByKey(CoachMainActivity.this, "coach_city_id") >= 0) {
			user(SharedPreferencesManager.getIntByKey(CoachMainActivity.this, "coach_city_id"),
					SharedPreferencesManager.getStringByKey(CoachMainActivity.this, "coach_city_name"));
			tv_city.setText(SharedPreferencesManager.getStringByKey(CoachMainActivity.this,
					"coach_city_name"));
		} else {
			user(0, getResources().getString(R.string.text_shenzhen));
			tv_city.setText(getResources().getString(R.string.text_shenzhen));
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards the system callback to PermissionGen, which calls the method annotated for
		// request code 200.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

}
