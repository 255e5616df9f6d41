/*
 * Shows the golf clubs found for one booking date, time and region, and lets the user reorder
 * them. onCreate builds the screen through initUI, which settles the date and time, reads the
 * region and club name from the intent, sets the title and starts a SELECT_CLUB request through
 * run. doDataConnection performs the search, and doProcessData appends the clubs it receives to
 * listContents, which keeps server order. The sort methods hand sorted copies to the adapter and
 * share the toggle flags with the two comparators. On failure doProcessError reveals a refresh
 * button that repeats the same request.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.TeetimeClubAdapter;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.data.db.ProvinceDAO;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.ClubList;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.DictProvince;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 球场列表展示
 */
public class ClubActivity extends BaseActivity implements
		AbsListView.OnScrollListener, View.OnClickListener {
	private TextView text_title;
	private Bundle bundle;
	private ListView listView;
	private Button refresh;
	private ProgressBar running;
	private TeetimeClubAdapter adapter;
	private ArrayList<Club> listContents;
	private TextView emptyView;
	private HaoQiuApplication app;
	/**
	 * Passed to the search as a name filter; stays "" when the intent has no clubName.
	 */
	private String clubName = "";
	private String selectedDate = "";
	private String selectedTime = "09:30";
	private String selectedCity = "";
	private TextView tv_default, tv_price, tv_distance;
	private ImageView iv_default, iv_price, iv_distance;
	/**
	 * Sort state: only one of these is true after any sort call, and the distance and price flags
	 * also pick ascending (true) or descending (false) in the comparators.
	 */
	private boolean defaultOrdered = false;
	private boolean sort_distanceed = false;
	private boolean sort_priceed = false;
	private String city_id;
	private String province_id;
	private String scope;// 设置里面的搜索范围
	/**
	 * Set by the back key or the back arrow and cleared again in onResume.
	 */
	private boolean isBack;
	public static final int SELECT_CLUB = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club);
		app = (HaoQiuApplication) getApplication();
		initUI();
	}

	private void initUI() {
		text_title = (TextView) findViewById(R.id.center_text);
		ImageView back = (ImageView) findViewById(R.id.back);
		TextView titlebar_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		// Date and time live on the application object, and defaults are written back there
		// because doDataConnection reads app.getDate and app.getTime, not these fields.
		selectedDate = app.getDate();
		selectedTime = app.getTime();
		if (StringUtils.isEmpty(selectedDate)) {
			selectedDate = DateUtil.getTomorrowDate();
			app.setDate(selectedDate);
		}
		if (StringUtils.isEmpty(selectedTime)) {
			selectedTime = "09:30";
			app.setTime(selectedTime);
		}

		// Throws NullPointerException if the activity is started without extras; each key is
		// optional, and a missing one keeps its default ("" for text, null for the ids).
		bundle = Objects.requireNonNull(getIntent().getExtras());
		if (bundle.getString("clubName") != null) {
			clubName = bundle.getString("clubName");
		}
		if (bundle.getString("city_id") != null) {
			city_id = bundle.getString("city_id");
		}
		if (bundle.getString("province_id") != null) {
			province_id = bundle.getString("province_id");
		}
		if (bundle.getString("selectedCity") != null) {
			selectedCity = bundle.getString("selectedCity");
		}
		listView = (ListView) findViewById(R.id.listView1);
		// Footer row with its spinner hidden and an empty end text, shown under the list from the
		// start.
		View load = View.inflate(this, R.layout.load, null);
		load.findViewById(R.id.loading).setVisibility(View.GONE);
		TextView load_over = (TextView) load.findViewById(R.id.load_over);
		load_over.setVisibility(View.VISIBLE);
		load_over.setText("");
		load.setVisibility(View.VISIBLE);
		listView.addFooterView(load);
		LinearLayout ll_default = (LinearLayout) findViewById(R.id.ll_default);
		LinearLayout ll_price = (LinearLayout) findViewById(R.id.ll_price);
		LinearLayout ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
		tv_default = (TextView) findViewById(R.id.tv_travel_path);
		tv_price = (TextView) findViewById(R.id.tv_travel_detail);
		tv_distance = (TextView) findViewById(R.id.tv_disance);
		iv_default = (ImageView) findViewById(R.id.iv_default);
		iv_price = (ImageView) findViewById(R.id.iv_price);
		iv_distance = (ImageView) findViewById(R.id.iv_distance);
		titlebar_right_btn.setVisibility(View.VISIBLE);
		titlebar_right_btn.setOnClickListener(this);
		titlebar_right_btn
				.setText(getResources().getString(R.string.text_map));
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		ll_default.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		ll_distance.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.emptyView);
		adapter = new TeetimeClubAdapter(ClubActivity.this);
		listContents = new ArrayList<>();
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listContents.clear();

		// Search range from settings, turned into a distance by HQUtil.getDistance when the
		// request runs.
		scope = SharedPreferencesManager.getStringByKey(this, "scope");
		setTitle();
		running.setVisibility(View.VISIBLE);
		run(SELECT_CLUB);
		// The list stays unclickable until doProcessData receives a non-empty result.
		listView.setClickable(false);

	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		// 显示的文字
		String title_text = "";

		// 根据 城市ID,省份ID,城市名称 显示标题
		if (StringUtils.isEmpty(selectedCity)) {
			// 需要根据city_id,province_id 获取城市名称
			if (StringUtils.stringToInt(city_id) > 0) {
				// The city name is looked up only when city_id parses to a positive number; the
				// province check runs after it, so the province name wins when both ids are
				// positive.
				CityDAO cityDAO = new CityDAO(ClubActivity.this);
				DictCity city = cityDAO.queryCityByCityId(city_id);
				if (city != null) {
					selectedCity = city.getCity_name();
				}
			}
			if (StringUtils.stringToInt(province_id) > 0) {
				ProvinceDAO provinceDAO = new ProvinceDAO(ClubActivity.this);
				DictProvince province = provinceDAO
						.queryProvinceByProvinceId(province_id);
				if (province != null) {
					selectedCity = province.getProvince_name();
				}
			}
		}

		// 终端的日期格式需要转换
		Date sDate = DateUtil.string2Date(selectedDate, "yyyy-MM-dd");
		int month = 0;
		int day = 0;
		String week = "";
		// 获取月 日 星期
		Calendar c = Calendar.getInstance();
		c.setTime(sDate);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		week = DateUtil.getWeek(ClubActivity.this, c);

		// 获取当天日期,判断是 ”今天” ”明天”
		Date nowDate = DateUtil.string2Date(DateUtil.getNowDate(), "yyyy-MM-dd");
		// Whole days between the booking date and today, with integer division; for a booking date
		// one day ahead, 86,400,000 ms / 86,400,000 gives 1 and the tomorrow label.
		int day_count = (int) ((sDate.getTime() - nowDate.getTime())
				/ ((long) 24 * 60 * 60 * 1000));

		if (day_count == 0) {
			title_text = selectedCity + " "
					+ getResources().getString(R.string.text_today) + " "
					+ week;
		} else if (day_count == 1) {
			title_text = selectedCity
					+ " "
					+ getResources().getString(R.string.text_tomorrow) + " "
					+ week;
		} else {
			// Any other day count, for example three days ahead, shows the numeric month and day
			// with their unit strings.
			title_text = selectedCity + " " + month
					+ getResources().getString(R.string.text_month) + " " + day
					+ getResources().getString(R.string.text_day) + " " + week;
		}
		title_text = title_text + " " + selectedTime;

		// Keeps the adapter's booking time in step with the title; doProcessData sets it again
		// together with the date.
		adapter.setBookTime(selectedTime);
		text_title.setText(title_text);
	}

	@Override
	protected void onResume() {
		if (isBack) {
			isBack = false;
		}

		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 按返回键
			isBack = true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public Object doDataConnection(int serviceCode, Object... param)
			throws Exception {
		// Any service code other than SELECT_CLUB returns null.
		List<Club> clubList = null;
		if (serviceCode == SELECT_CLUB) {
			// 设置查询的参数
			String distance = HQUtil.getDistance(scope);
			String lng = HQUtil.getLongitude(ClubActivity.this);
			String lat = HQUtil.getLatitude(ClubActivity.this);
			String dateStr = app.getDate();
			String timeStr = app.getTime();
			// Searches by province, city, device position and distance range for the chosen date
			// and time, with clubName as filter and fixed 0 and "" values for the remaining
			// arguments.
			clubList = TeetimeService.searchClub(province_id, city_id, lng,
					lat, distance, dateStr, timeStr, 0, clubName, "", 0);
		}

		return clubList;

	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int serviceCode, Object... param) {
		running.setVisibility(View.GONE); // 加载进度条取消
		if (serviceCode == SELECT_CLUB) {
			adapter.setBookDate(selectedDate);
			adapter.setBookTime(selectedTime);
			listView.setClickable(true);
			// The club list is read from param[1]; a null or empty list shows the empty view
			// instead.
			ArrayList<Club> contents = (ArrayList<Club>) param[1];

			if (contents != null && !contents.isEmpty()) {
				emptyView.setVisibility(View.GONE);
				// 追加服务器返回的数据
				if (listContents == null)
					listContents = new ArrayList<Club>();
				// Appends rather than replaces, so listContents holds server order and every sort
				// works on a copy of it.
				listContents.addAll(contents);

				// Both ids "0" means no region was chosen, so clubs are ordered by distance; ids
				// left null by missing extras take the default order. With sort_distanceed still
				// false, the first call flips it to true, giving nearest first.
				if ("0".equals(city_id) && "0".equals(province_id)) {
					// 按地理位置排序
					sort_distance();
				} else {
					// 恢复初始状态
					sortDefault();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setClickable(false);
			}
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		adapter.notifyDataSetChanged();
		listView.requestFocusFromTouch();

	}

	@Override
	public void afterProcess(int serviceCode, Object... param) {
		super.afterProcess(serviceCode, param);
	}

	@Override
	public void doProcessError(int serviceCode, String exception) {

		super.doProcessError(serviceCode, exception);
		// Shows the error text, drops the spinner and offers the refresh button as the way to
		// retry.
		ToastUtil.show(exception);
		running.setVisibility(View.GONE); // 加载进度条取消
		refresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			// 点返回箭头
			isBack = true;
			finish();
			break;
		}
		case R.id.ll_default: {
			sortDefault();
			listView.setSelection(0);
			break;
		}
		case R.id.ll_distance: {
			sort_distance();
			listView.setSelection(0);
			break;
		}
		case R.id.ll_price: {
			sort_price();
			listView.setSelection(0);
			break;
		}
		case R.id.refresh:
			// The button hides itself while the repeated request is running.
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// 重新查询
			run(SELECT_CLUB);
			break;
		case R.id.titlebar_right_btn: {// 球会地图

			// 打开地图
			Intent intent = new Intent(ClubActivity.this, ClubMapOverlay.class);
			// The map receives listContents in server order, whatever sort is currently shown.
			ClubList data = new ClubList();
			data.setData_list(listContents);

			bundle = new Bundle();
			bundle.putSerializable("club_list", data);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * 以距离排序, 每次点击切换升序和降序
	 */
	public void sort_distance() {
		if (defaultOrdered) {
			defaultOrdered = false;
		}
		sort_priceed = false;
		// Each press flips the direction; from a non-distance state the first press gives
		// ascending order (nearest first).
		sort_distanceed = !sort_distanceed;
		tv_default.setTextColor(ContextCompat.getColor(this,
				R.color.sort_default_font_color));
		iv_default.setImageResource(R.mipmap.ic_sort_default_icon_normal);
		// Same view id initUI already stored in tv_price; the price label is reset to its
		// lowest-price wording.
		tv_price = (TextView) findViewById(R.id.tv_travel_detail);
		tv_price.setText("价格最低");
		tv_price.setTextColor(ContextCompat.getColor(this,
				R.color.sort_default_font_color));
		iv_price.setImageResource(R.mipmap.ic_sort_price_icon_normal);
		// Selected icon marks ascending order, the down icon marks descending.
		if (sort_distanceed) {
			iv_distance.setImageResource(R.mipmap.ic_sort_price_icon_selected);
		} else {
			iv_distance.setImageResource(R.mipmap.ic_sort_down_icon);
		}
		tv_distance.setTextColor(ContextCompat.getColor(this,
				R.color.blue_font_color));
		// Sorting a copy leaves listContents in server order for sortDefault and the map.
		ArrayList<Club> list = new ArrayList<>(listContents);
		list.sort(new CmpDistance());
		adapter.setListContents(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads sort_distanceed at compare time, so the flag must be set before sorting; getRemote
	 * must hold a number, because Float.parseFloat throws on a null or non-numeric value.
	 */
	class CmpDistance implements Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {
			Club ps1 = (Club) lhs;
			Club ps2 = (Club) rhs;

			if (sort_distanceed) {
				return Float.compare(Float.parseFloat(ps1.getRemote()),
						Float.parseFloat(ps2.getRemote()));
			} else {
				return Float.compare(Float.parseFloat(ps2.getRemote()),
						Float.parseFloat(ps1.getRemote()));
			}
		}
	}

	/**
	 * 以价格排序, 每次点击切换升序和降序
	 */
	public void sort_price() {

		if (defaultOrdered) {
			defaultOrdered = false;
		}
		sort_distanceed = false;
		// Each press flips the direction; true sorts cheapest first and labels the button with the
		// lowest-price text, false sorts dearest first with the highest-price text.
		sort_priceed = !sort_priceed;
		tv_default.setTextColor(ContextCompat.getColor(this,
				R.color.sort_default_font_color));
		iv_default.setImageResource(R.mipmap.ic_sort_default_icon_normal);
		if (sort_priceed) {
			tv_price.setText("价格最低");
			iv_price.setImageResource(R.mipmap.ic_sort_price_icon_selected);
		} else {
			tv_price.setText("价格最高");
			iv_price.setImageResource(R.mipmap.ic_sort_down_icon);
		}
		tv_price.setTextColor(ContextCompat.getColor(this,
				R.color.blue_font_color));
		tv_distance.setTextColor(ContextCompat.getColor(this,
				R.color.sort_default_font_color));
		iv_distance.setImageResource(R.mipmap.ic_sort_price_icon_normal);

		ArrayList<Club> list = new ArrayList<>(listContents);
		list.sort(new PriceComparator());

		adapter.setListContents(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Compares min_price with Integer.compare, following sort_priceed at compare time in the same
	 * way as CmpDistance.
	 */
	class PriceComparator implements Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {
			Club ps1 = (Club) lhs;
			Club ps2 = (Club) rhs;

			if (sort_priceed) {
				return Integer.compare(ps1.getMin_price(), ps2.getMin_price());
			} else {
				return Integer.compare(ps2.getMin_price(), ps1.getMin_price());
			}
		}
	}

	/**
	 * 点击默认排序
	 */
	public void sortDefault() {
		// Both flags are cleared before the early return, so after a default press the next
		// distance or price press starts ascending again.
		sort_priceed = false;
		sort_distanceed = false;
		// A repeated default press changes nothing, because the adapter already shows listContents
		// in server order.
		if (defaultOrdered) {
			return;
		}
		defaultOrdered = true;
		tv_default.setTextColor(ContextCompat.getColor(this,
				R.color.blue_font_color));
		iv_default.setImageResource(R.mipmap.ic_sort_default_icon_selected);
		tv_price.setText("价格最低");
		tv_price.setTextColor(ContextCompat.getColor(this,
				R.color.sort_default_font_color));
		iv_price.setImageResource(R.mipmap.ic_sort_price_icon_normal);
		tv_distance.setTextColor(ContextCompat.getColor(this,
				R.color.sort_default_font_color));
		iv_distance.setImageResource(R.mipmap.ic_sort_price_icon_normal);

		// Passes listContents itself rather than a sorted copy, restoring server order.
		adapter.setListContents(listContents);
		adapter.notifyDataSetChanged();
	}

}
