/*
 * Drives the tee-time search screen: it defaults the date to tomorrow at 09:30 and the city to the
 * current location or the text_shenzhen entry, then lets the user change city, club, date and
 * time. Child activities return through onActivityResult with request codes 1 (city), 2 (date) and
 * 3 (club), and these rewrite the shared fields selectedCity, cityId, provinceId, selectedDate and
 * clubNameText. setDisplayDate resets the time labels and can cut the times array down to the
 * slots left today, so showTime and onSelectNum work on whatever array it left. A search first
 * checks that the chosen date and time lie in the future, then passes the city, province and club
 * values to ClubActivity.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.GPSUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 找预定主界面
 */
public class TeetimeSearchActivity extends BaseActivity implements
		View.OnClickListener, OnSelectNumListener {
	/** 选择球场 */
	public static final int SEARCH_CLUB = 1;
	/** 预约订阅的会员球场列表 */
	public static final int VIP_CLUB = 2;
	/**
	 * Type code handed to TimeDialog and matched in onSelectNum to route the chosen index.
	 */
	private final int SELECT_TIME = 3;

	private Button refresh, teetimeSearch;
	private ProgressBar running;

	private ImageView back;

	private LinearLayout  ll_package, ll_special;
	private RelativeLayout lTime, lDate;

	private TextView tCity, tClubHouse, tTime2, tTime4, tDate, tDate2, tDate3,
			tDate4, tDate5, tDate6;

	private HaoQiuApplication app;

	/**
	 * Full timestamp format; onCreate keeps only its first 10 characters, the yyyy-MM-dd part.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/** 球场选中城市id */
	private String cityId = "-1", provinceId = "-1";

	/** 选中的城市 */
	private String selectedCity = "", selectedDate = "";
	/**
	 * Slot strings from R.array.times; setDisplayDate may replace this with a tail of that array
	 * when today is selected, so an index means different slots for different dates.
	 */
	private String[] times;
	/**
	 * Kept as HH:mm; checkDateTime parses it after selectedDate and a space, and setDisplayTime
	 * splits it on the colon.
	 */
	private String selectedTime = "09:30";
	/** 存放动态时间 */
	private List<String> timeArray = new ArrayList<String>();
	/** 搜索球场的name **/
	private String clubNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teetime_search);

		// Request code 200 links this request to the @PermissionSuccess and @PermissionFail
		// methods below.
		PermissionGen.needPermission(this, 200, new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
		});

		initUI();
		// Loaded after initUI and before setDisplayDate, which reads and may trim this array.
		times = getResources().getStringArray(R.array.times);
		// 初始化相关控件的数据
		selectedCity = GPSUtils.getCity(TeetimeSearchActivity.this);
		cityId = GPSUtils.getCityId(TeetimeSearchActivity.this);
		// The label is set before the location check below changes selectedCity; without a location
		// fix it is set again to the default city that the search uses.
		tCity.setText(selectedCity);
		teetimeSearch.setOnClickListener(this);

		// 明天的日期
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DATE, 1);

		selectedDate = format.format(c.getTime());
		selectedDate = selectedDate.substring(0, 10);
		// The application object also holds the chosen time and date, where other screens can read
		// them.
		app.setSelecttime(selectedTime);
		app.setDate(selectedDate);

		// setDisplayDate runs first because it rewrites tTime2 and tTime4 for each date case;
		// setDisplayTime then shows selectedTime over those labels.
		setDisplayDate();
		setDisplayTime();

		// 如果手机有GPS定位的话
		if (app.isOnLocaion() && app.getLatitude() != null && app.getLongitude() != null) {

			// With a location fix, ids "0" mark a current-place search; onActivityResult maps the
			// text_current_place label back to the same ids.
			selectedCity = getResources().getString(R.string.text_current_place);
			cityId = "0";
			provinceId = "0";
			// 保存当前定位城市
			if (app.getCity() != null) {
				// A city name is stored under location_city only when the application has one.
				AndroidUtils.saveStringByKey(this, "location_city", app.getCity());
			}
		} else {
			// Without a fix, the first text_shenzhen row from CityDAO supplies cityId; if the
			// query finds nothing, cityId keeps the GPSUtils value read above.
			ArrayList<DictCity> list = new CityDAO(this)
					.queryCity(getResources().getString(R.string.text_shenzhen));
			if (list != null && list.size() > 0) {
				DictCity dc = list.get(0);
				cityId = dc.getCity_id() + "";
			}
			// 默认保存深圳
			AndroidUtils.saveStringByKey(this, "location_city", getResources().getString(R.string.text_shenzhen));
			selectedCity = getResources().getString(R.string.text_shenzhen);
			tCity.setText(selectedCity);
		}
	}

	/**
	 * Binds the views and the application object and makes this activity the click listener for
	 * every tappable row; it has to run before anything touches app or the TextViews.
	 */
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.center_text);
		title.setText(getResources().getString(R.string.text_teetime_search_title));

		app = (HaoQiuApplication) getApplication();
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);

		RelativeLayout lCity = (RelativeLayout) findViewById(R.id.rl_city);
		RelativeLayout lKeyword = (RelativeLayout) findViewById(R.id.lKeyword);
		lDate = (RelativeLayout) findViewById(R.id.rl_date);
		lTime = (RelativeLayout) findViewById(R.id.lTime);
		ll_special = (LinearLayout) findViewById(R.id.ll_special);
		ll_package = (LinearLayout) findViewById(R.id.ll_package);
		teetimeSearch = (Button) findViewById(R.id.teetimeSearch);

		refresh.setOnClickListener(this);
		back.setOnClickListener(this);
		ll_special.setOnClickListener(this);
		ll_package.setOnClickListener(this);
		lCity.setOnClickListener(this);
		lKeyword.setOnClickListener(this);
		lDate.setOnClickListener(this);
		lTime.setOnClickListener(this);
		teetimeSearch.setOnClickListener(this);

		// 初始化相关控件
		tCity = (TextView) findViewById(R.id.tCity);
		tClubHouse = (TextView) findViewById(R.id.tClubHouse);
		tDate2 = (TextView) findViewById(R.id.tDate2);
		tDate4 = (TextView) findViewById(R.id.tDate4);
		tDate6 = (TextView) findViewById(R.id.tDate6);
		tTime2 = (TextView) findViewById(R.id.tTime2);
		tTime4 = (TextView) findViewById(R.id.tTime4);
		tDate5 = (TextView) findViewById(R.id.tDate5);
		tDate3 = (TextView) findViewById(R.id.tDate3);
		tDate = (TextView) findViewById(R.id.tDate);

	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		Bundle data = null;
		switch (v.getId()) {
		case R.id.refresh:
			// Restarts location and swaps the refresh button for the progress bar; doProcessError
			// hides both again when an error arrives.
			app.startLocation();
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.rl_date:
			// The row stays disabled until onActivityResult re-enables it, so a quick second tap
			// cannot open a second calendar.
			lDate.setEnabled(false);
			i = new Intent(this, HQCalendar.class);
			data = new Bundle();
			data.putString("selectedDate", selectedDate);
			data.putString("sDate", DateUtil.getCurrentDate());
			// 日历里面设置可以选择的时间范围
			data.putString("eDate", DateUtil.getDateAdd(60));
			data.putString("selectedTime", selectedTime);
			i.putExtras(data);
			startActivityForResult(i, 2);
			break;
		case R.id.rl_city:
			i = new Intent(this, CityChooserActivity.class);
			startActivityForResult(i, 1);
			break;
		case R.id.lTime:
			showTime();
			break;
		case R.id.lKeyword:
			i = new Intent(this, SelectClubActivity.class);
			data = new Bundle();
			data.putString("cityId", cityId);
			data.putString("clubName", "");
			i.putExtras(data);
			startActivityForResult(i, 3);
			break;
		case R.id.teetimeSearch:
			// The search goes ahead only when checkDateTime accepts the slot; on rejection that
			// method has already shown a toast.
			if (checkDateTime(selectedDate, selectedTime)) {
				app.setDate(selectedDate);
				// The stored time is rebuilt from the two label halves, so "10" and "30" give
				// "10:30".
				app.setTime(tTime2.getText().toString().trim() + ":" + tTime4.getText().toString().trim());
				i = new Intent();
				data = new Bundle();
				data.putInt("num", 4);
				data.putString("selectedCity", selectedCity);
				data.putString("city_id", cityId);
				data.putString("province_id", provinceId);
				// The club is sent only while its label shows text; the label may hold a shortened
				// name, so the full clubNameText is passed instead.
				if (tClubHouse.getText().toString().trim().length() > 0) {
					data.putString("clubName", clubNameText);
				}
				i.putExtras(data);
				i.setClass(this, ClubActivity.class);
				startActivity(i);
			}

			break;

		// 特价
		case R.id.ll_special:
			i = new Intent(this, SpecialPackageActivity.class);
			// "which" 1 and 2 open the same SpecialPackageActivity for special offers or packages,
			// each with its own title string.
			i.putExtra("which", 1);
			i.putExtra("title", getResources().getString(R.string.text_special));
			startActivity(i);
			break;

		// 套餐
		case R.id.ll_package:
			i = new Intent(this, SpecialPackageActivity.class);
			i.putExtra("which", 2);
			i.putExtra("title", getResources().getString(R.string.text_package));
			startActivity(i);
			break;
		}

	}

	/**
	 * 显示时间选择弹出框
	 */
	private void showTime() {
		// The dialog is refused when today is shown and the hour label reads 20 or more;
		// setDisplayDate sets "20" once the current hour is past 19.
		String time_tTime = tTime2.getText().toString().trim();
		if (Integer.valueOf(time_tTime) >= 20 && getResources().getString(R.string.text_today).equals(tDate.getText().toString().trim())) {

			ShowUtil.showToast(this, getResources().getString(R.string.teeTime_book_search_time));

		} else {
			// Index 11 is the fallback when selectedTime is absent from times; otherwise the last
			// matching index is used.
			int x = 11;
			String time = selectedTime;
			for (int i = 0; i < times.length; i++) {
				if (times[i].equals(time)) {
					x = i;
				}
			}
			showTimeDialog(SELECT_TIME, x, lTime);
		}
	}

	/**
	 * 显示选择时间的下拉对话框
	 * 
	 * @param x
	 *            选中的位置
	 * @param view
	 *            基于位置显示
	 */
	private void showTimeDialog(int type, int x, View view) {
		// The dialog is anchored to the given view and reports the chosen index back to
		// onSelectNum along with the type.
		TimeDialog s = new TimeDialog(this, "TeeTimeMain", view);
		s.setNums(times);
		s.setCurrentItem(x);
		s.setOnSelectNumListener(type, this);
		s.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enabled for every result, cancelled ones included, to undo the disable done when the
		// calendar was opened.
		lDate.setEnabled(true);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// A non-empty city name replaces the city and its ids and clears the club label.
				if (data != null && !StringUtils.isEmpty(data.getStringExtra("city"))) {
					tClubHouse.setText("");
					selectedCity = data.getStringExtra("city");
					tCity.setText(selectedCity);
					provinceId = data.getStringExtra("province_id");
					cityId = data.getStringExtra("city_id");
					// City id "0" means the current location: provinceId becomes "-1" and the id
					// is looked up by the located city name with its last character dropped; if
					// nothing matches, "0" stays.
					if ("0".equals(cityId)) {
						provinceId = "-1";
						if (app.getCity() != null) {
							ArrayList<DictCity> list = new CityDAO(this)
									.queryCity(app.getCity().substring(0, app.getCity().length() - 1));
							if (list != null && list.size() > 0) {
								DictCity dc = list.get(0);
								cityId = dc.getCity_id() + "";
							}
						}
					}
				} else {
					// An empty or missing city selects the whole country, shown with
					// text_hole_country; selectedCity keeps its previous value.
					cityId = "-1";
					tCity.setText(getResources().getString(R.string.text_hole_country));
				}
				// After either branch, the text_current_place label forces both ids back to "0",
				// overriding the lookup above.
				if (getResources().getString(R.string.text_current_place).equals(selectedCity)) {
					provinceId = "0";
					cityId = "0";
				}
				break;

			case 2:
				// The new date redraws the labels, and for today setDisplayDate may also move
				// selectedTime forward.
				selectedDate = data.getStringExtra("selectedDate");
				setDisplayDate();
				break;

			case 3:
				String clubName = data.getStringExtra("clubName");
				String cId = data.getStringExtra("cityId");
				if (StringUtils.isEmpty(clubName)) {

					// An empty club name clears the label unless the picker sent needClean as
					// true.
					boolean needClean = data.getBooleanExtra("needClean", false);
					if (!needClean) {
						tClubHouse.setText("");
					}
				} else {
					// A club from a different city switches the screen to that city when CityDAO
					// knows the id; provinceId is left unchanged.
					if (!cityId.equals(cId)) {
						DictCity dc = new CityDAO(this).queryCityByCityId(cId);
						if (dc != null) {
							cityId = cId;
							selectedCity = dc.getCity_name();
							tCity.setText(selectedCity);
						}
					}
					String short_name;
					clubNameText = clubName;
					// The label shows at most six characters plus "...", so an 8-character name
					// shows its first 6 then "..."; the full name stays in clubNameText.
					if (clubName.length() > 6) {
						short_name = clubName.substring(0, 6) + "...";
						tClubHouse.setText(short_name);
					} else {
						tClubHouse.setText(clubName);
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
		// On error both the refresh button and the progress bar are hidden.
		AndroidUtils.Toast(this, errorMsg);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	/**
	 * 为下拉选择控件赋值，3为时间
	 */
	@Override
	public void onSelectNum(int type, int[] index) {
		switch (type) {

		case SELECT_TIME:
			// The index refers to times as currently trimmed; a slot that is not in the future is
			// rejected with checkDateTime's toast and selectedTime stays as it was.
			String time = times[index[0]];
			if (checkDateTime(selectedDate, time)) {
				selectedTime = time;
				setDisplayTime();
				app.setSelecttime(selectedTime);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 检查所选日期时间是否晚于当前时间，否则提示
	 * 
	 * @param date
	 * @param time
	 * @return
	 */
	private boolean checkDateTime(String date, String time) {
		// A slot at or before the current moment fails with a long toast; a parse error returns
		// false without a toast.
		boolean check = false;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
			Date selectDate = formatter.parse(date + " " + time);
			if (selectDate.getTime() <= System.currentTimeMillis()) {
				Toast.makeText(this, getResources().getString(R.string.text_out_time_limit), Toast.LENGTH_LONG).show();
			} else {
				check = true;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return check;
	}

	/**
	 * 设置日期显示
	 */
	private void setDisplayDate() {
		tDate6.setVisibility(View.VISIBLE);
		Date date = DateUtil.string2Date(selectedDate, "yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// 当前时间字符串
		Date curDate = DateUtil.string2Date(DateUtil.getNowDate(), "yyyy-MM-dd");
		// 选中时间字符串，计算和当前时间相隔天数
		int temp = (int) ((date.getTime() - curDate.getTime()) / (1000 * 60 * 60 * 24));
		// temp counts days between the selected date and today, both parsed at midnight, e.g.
		// tomorrow gives 86,400,000 ms divided by 86,400,000 = 1.
		if (temp <= 1) {// 今天， 明天
			tDate2.setVisibility(View.GONE);
			tDate3.setVisibility(View.GONE);
			tDate4.setVisibility(View.GONE);
			tDate5.setVisibility(View.GONE);
			tDate.setVisibility(View.VISIBLE);

			// For today, the next half-hour slot becomes selectedTime: 14:10 gives 14:30 and 14:45
			// gives 15:00; after 19:59 the labels show 20:00 and selectedTime is left unchanged.
			if (temp == 0) {
				tDate.setText(getResources().getString(R.string.text_today));
				String nowTime = DateUtil.getNowDateTime();
				int nowHour = Integer.valueOf(nowTime.substring(11, 13));
				int nowMin = Integer.valueOf(nowTime.substring(14, 16));
				if (nowHour <= 19) {
					if (nowMin < 30) {
						selectedTime = nowHour + ":30";
						tTime2.setText(nowHour + "");
						tTime4.setText("30");
					} else {
						selectedTime = (nowHour + 1) + ":00";
						tTime2.setText((nowHour + 1) + "");
						tTime4.setText("00");
					}
				} else {
					tTime2.setText("20");
					tTime4.setText("00");
				}
				// times is cut to start at selectedTime; if that string is not found, t stays 0
				// and the whole array is kept.
				int t = 0;
				for (int i = 0; i < times.length; i++) {
					if (times[i].equals(selectedTime)) {
						t = i;
						break;
					}
				}
				timeArray = new ArrayList<String>();
				for (int x = t; x < times.length; x++) {
					timeArray.add(times[x]);
				}
				times = new String[timeArray.size()];
				for (int z = 0; z < times.length; z++) {
					times[z] = timeArray.get(z);
				}
			} else if (temp == 1) {
				// Tomorrow and later dates restore the full times array and show 09:30, without
				// changing selectedTime here.
				times = getResources().getStringArray(R.array.times);

				tDate.setText(getResources().getString(R.string.text_tomorrow));
				tTime2.setText("09");
				tTime4.setText("30");
			}
		} else {
			times = getResources().getStringArray(R.array.times);

			tDate.setVisibility(View.GONE);
			tDate2.setVisibility(View.VISIBLE);
			tDate3.setVisibility(View.VISIBLE);
			tDate4.setVisibility(View.VISIBLE);
			tDate5.setVisibility(View.VISIBLE);
			// Calendar months count from zero, so 1 is added for display.
			tDate2.setText((c.get(Calendar.MONTH) + 1) + "");
			tDate4.setText(c.get(Calendar.DAY_OF_MONTH) + "");

			tTime2.setText("09");
			tTime4.setText("30");
		}
		// The weekday label is set from the selected date in every case.
		tDate6.setText(DateUtil.getWeek(c));
	}

	/**
	 * 设置时间显示
	 */
	private void setDisplayTime() {
		// Falls back to 09:30 when selectedTime is empty; the value must contain a colon for the
		// split below.
		String time = "09:30";
		if (!StringUtils.isEmpty(selectedTime)) {
			time = selectedTime;
		}
		String[] ts = time.split(":");
		tTime2.setText(ts[0]);
		tTime4.setText(ts[1]);
	}

	@PermissionSuccess(requestCode = 200)
	public void openLocationSucess() {
		// Location updates start only after the permission grant for code 200.
		app.startLocation();
	}

	@PermissionFail(requestCode = 200)
	public void openLocationSucessFile() {
		// On denial a dialog with tips_fail_open_location explains the missing permission.
		AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_location);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes system results to PermissionGen, which calls the annotated method for the
		// matching request code.
		PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
	}
}
