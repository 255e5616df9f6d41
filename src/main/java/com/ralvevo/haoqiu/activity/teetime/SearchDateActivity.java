/*
 * Shows a date picker of three consecutive month grids, starting at the current month, and returns
 * the tapped day to the caller as a "yyyy-MM-dd" string. onCreate reads the launch extras, then
 * initData builds the day lists and three CalendarAdapter instances, and setData fills the lists,
 * headers, weekday offsets, preselection and price data, so these calls must run in that order.
 * All three adapters share the same day lists, price list, holiday map and special-price map, so
 * one notify on each adapter redraws every grid. The refresh view reloads prices through
 * run(CLUB_PRICE_CALENDAR): doDataConnection fetches them and doProcessData refills the shared
 * data.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CalendarAdapter;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.CalendarData;
import com.ralvevo.haoqiu.service.TeetimeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从何时参加中选择日期：日历的显示
 *
 */
public class SearchDateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Progress view: shown when a refresh starts and hidden again in afterProcess.
	 */
	private View running;
	/**
	 * Retry view: made visible by doProcessError, and clicking it starts a new price fetch.
	 */
	private View refresh;

	/**
	 * 中间的标题头信息
	 */
	private TextView centerText;
	/**
	 * 左边的按钮并且是可用的
	 */
	private TextView leftOk;
	/**
	 * Starts at the current moment; setData moves it to day 1 of the current month to read that
	 * day's weekday.
	 */
	private Calendar instance;
	/**
	 * Current year, used in the grid headers and in the February leap test.
	 */
	private int currentYear;
	/**
	 * 1-based month (Calendar.MONTH + 1), so January is 1 and December is 12.
	 */
	private int currentMonth;
	/**
	 * Today's day of month, given to each adapter and used to decide whether the third month is
	 * shown.
	 */
	private int dayOfMonth;
	private GridView firstGrideView;
	private GridView secondGrideView;
	private GridView thirdGrideView;
	private TextView tvFisrt;
	private TextView tvSecond;
	private TextView tvThird;
	private View ll_third;
	private CalendarAdapter firstAdapter;
	private CalendarAdapter secondAdapter;
	private CalendarAdapter thirdAdapter;
	/**
	 * Day labels "1".."N" for each grid; every adapter holds all three lists.
	 */
	private List<String> firstList;
	private List<String> secondList;
	private List<String> thirdList;
	private String text_month;
	private String text_year;
	/**
	 * Its keys are the 31-day months; only containsKey is used, and the values just repeat the
	 * keys.
	 */
	private Map<Integer, Integer> bigMonthMap;
	private Bundle bundle;
	/**
	 * 从何时参加传进来的日期
	 */
	private String selectedDate;
	/**
	 * Price strings rebuilt by fillPriceList, one entry per non-null CalendarData in list order.
	 */
	private List<String> priceList;
	/**
	 * Month -> day -> holiday name. It is keyed by month only, so in November and December key 1
	 * means next year's January.
	 */
	private Map<Integer, Map<Integer, String>> holidayMap;
	/**
	 * Month -> day -> special price string; fillPriceList only fills months that setData created a
	 * map for.
	 */
	private Map<Integer, Map<Integer, String>> spercialPriceMap;
	private String country_code;
	private TextView tv_time_tip;
	/**
	 * Price calendar data passed in by the caller, or null if not given.
	 */
	List<CalendarData> currcentList;
	/**
	 * Request code passed to run and matched in doDataConnection and doProcessData.
	 */
	private final int CLUB_PRICE_CALENDAR = 1;
	/**
	 * 0 means no club was given, and then setData skips filling prices.
	 */
	private int club_id = 0;

	/**
	 * Launches the picker for a result. context is cast to Activity, so it must be one, and the
	 * list is cast to Serializable to fit into the Intent. The extra keys must match the ones
	 * onCreate reads.
	 */
	public static void startIntentActivityForResult(Context context, int club_id, String selectedDate, String selectedTime, List<CalendarData> currcentList, int requestCode, String club_country_code) {
		Intent intent = new Intent(context, SearchDateActivity.class);
		intent.putExtra("selectedDate", selectedDate);
		intent.putExtra("clubId", club_id);
		intent.putExtra("selectedTime", selectedTime);
		intent.putExtra("list", (Serializable) currcentList);
		intent.putExtra("country_code", club_country_code);
		((Activity)context ).startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras can be absent; then selectedDate, the list and country_code stay null and club_id
		// stays 0.
		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			selectedDate = bundle.getString("selectedDate");
			club_id = bundle.getInt("clubId");
			currcentList = (List<CalendarData>) bundle.getSerializable("list");
			country_code = bundle.getString("country_code");
		}
		setContentView(R.layout.activity_search_date);
		centerText = (TextView) findViewById(R.id.center_text);
		firstGrideView = (GridView) findViewById(R.id.firstGrideView);
		leftOk = (TextView) findViewById(R.id.left_btn);
		ll_third = findViewById(R.id.ll_third);
		refresh = findViewById(R.id.refresh);
		running = findViewById(R.id.running);
		secondGrideView = (GridView) findViewById(R.id.secondGrideView);
		thirdGrideView = (GridView) findViewById(R.id.thirdGrideView);
		tv_time_tip = (TextView) findViewById(R.id.tv_time_tip);
		tvFisrt = (TextView) findViewById(R.id.tv_first);
		tvSecond = (TextView) findViewById(R.id.tv_second);
		tvThird = (TextView) findViewById(R.id.tv_third);
		// initData must come first: it sets currentMonth and creates the lists, maps and adapters
		// that setData fills and binds.
		initData();
		initView();
		setData();
		setListener();
	}

	private void setData() {
		leftOk.setVisibility(View.VISIBLE);
		leftOk.setText(getResources().getString(R.string.text_back_cancel));
		centerText.setText(getResources().getString(R.string.text_select_date));
		firstGrideView.setAdapter(firstAdapter);
		secondGrideView.setAdapter(secondAdapter);
		thirdGrideView.setAdapter(thirdAdapter);
		// The time tip is hidden when the country code is empty or "CN", and shown for any other
		// code.
		tv_time_tip.setVisibility(TextUtils.isEmpty(country_code) || country_code.equals("CN")?View.GONE:View.VISIBLE);
		// 填写页面显示信息月的天数
		switch (currentMonth) {
			// January: 31 days, then February for this year, then March.
			case 1:
				setBigMonth(firstList);
				set2Month(secondList, currentYear);
				setBigMonth(thirdList);
				tvFisrt.setText(currentYear + text_year + currentMonth + text_month);
				tvSecond.setText(currentYear + text_year + 2 + text_month);
				tvThird.setText(currentYear + text_year + 3 + text_month);
				// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the adapter uses it minus 1 as
				// the count of blank leading cells.
				instance.set(Calendar.DAY_OF_MONTH, 1);
				firstAdapter.setDayOfWeek(instance.get(Calendar.DAY_OF_WEEK));
				firstAdapter.setMonth(currentMonth);
				secondAdapter.setMonth(2);
				thirdAdapter.setMonth(3);

				// Opening empty maps here lets fillPriceList store special prices for these
				// months, because it skips months without a map.
				spercialPriceMap.put(currentMonth, new HashMap<Integer, String>());
				spercialPriceMap.put(2, new HashMap<Integer, String>());
				spercialPriceMap.put(3, new HashMap<Integer, String>());
				holidayMap.put(currentMonth, new HashMap<Integer, String>());
				holidayMap.put(2, new HashMap<Integer, String>());
				holidayMap.put(3, new HashMap<Integer, String>());

				break;
			// February: leap test on this year, then March (31 days) and April (30 days).
			case 2:
				set2Month(firstList, currentYear);
				setBigMonth(secondList);
				setSmallMonth(thirdList);
				tvFisrt.setText(currentYear + text_year + currentMonth + text_month);
				tvSecond.setText(currentYear + text_year + (currentMonth + 1) + text_month);
				tvThird.setText(currentYear + text_year + (currentMonth + 2) + text_month);
				instance.set(Calendar.DAY_OF_MONTH, 1);
				firstAdapter.setDayOfWeek(instance.get(Calendar.DAY_OF_WEEK));
				firstAdapter.setMonth(currentMonth);
				secondAdapter.setMonth(currentMonth + 1);
				thirdAdapter.setMonth(currentMonth + 2);
				spercialPriceMap.put(currentMonth, new HashMap<Integer, String>());
				spercialPriceMap.put(currentMonth + 1, new HashMap<Integer, String>());
				spercialPriceMap.put(currentMonth + 2, new HashMap<Integer, String>());
				holidayMap.put(currentMonth, new HashMap<Integer, String>());
				holidayMap.put(currentMonth + 1, new HashMap<Integer, String>());
				holidayMap.put(currentMonth + 2, new HashMap<Integer, String>());

				break;
			// November: 30 days, December, then January labelled with the next year.
			case 11:
				setSmallMonth(firstList);
				setBigMonth(secondList);
				setBigMonth(thirdList);
				tvFisrt.setText(currentYear + text_year + currentMonth + text_month);
				tvSecond.setText(currentYear + text_year + 12 + text_month);
				tvThird.setText(currentYear + 1 + text_year + 1 + text_month);
				instance.set(Calendar.DAY_OF_MONTH, 1);
				firstAdapter.setDayOfWeek(instance.get(Calendar.DAY_OF_WEEK));
				firstAdapter.setMonth(currentMonth);
				secondAdapter.setMonth(12);
				thirdAdapter.setMonth(1);

				spercialPriceMap.put(currentMonth, new HashMap<Integer, String>());
				spercialPriceMap.put(12, new HashMap<Integer, String>());
				spercialPriceMap.put(1, new HashMap<Integer, String>());
				holidayMap.put(currentMonth, new HashMap<Integer, String>());
				holidayMap.put(12, new HashMap<Integer, String>());
				holidayMap.put(1, new HashMap<Integer, String>());

				break;
			// December: December, then January and February of the next year, with the leap test
			// on currentYear + 1.
			case 12:
				setBigMonth(firstList);
				setBigMonth(secondList);
				set2Month(thirdList, currentYear + 1);
				tvFisrt.setText(currentYear + text_year + currentMonth + text_month);
				tvSecond.setText(currentYear + 1 + text_year + 1 + text_month);
				tvThird.setText(currentYear + 1 + text_year + 2 + text_month);
				instance.set(Calendar.DAY_OF_MONTH, 1);
				firstAdapter.setDayOfWeek(instance.get(Calendar.DAY_OF_WEEK));
				firstAdapter.setMonth(currentMonth);
				secondAdapter.setMonth(1);
				thirdAdapter.setMonth(2);

				spercialPriceMap.put(currentMonth, new HashMap<Integer, String>());
				spercialPriceMap.put(1, new HashMap<Integer, String>());
				spercialPriceMap.put(2, new HashMap<Integer, String>());
				holidayMap.put(currentMonth, new HashMap<Integer, String>());
				holidayMap.put(1, new HashMap<Integer, String>());
				holidayMap.put(2, new HashMap<Integer, String>());

				break;
			// Example: October gives 31 days (listed), November 30 (not listed), December 31.
			default:
				if (bigMonthMap.containsKey(currentMonth))
					setBigMonth(firstList);
				else
					setSmallMonth(firstList);
				if (bigMonthMap.containsKey(currentMonth + 1))
					setBigMonth(secondList);
				else
					setSmallMonth(secondList);
				if (bigMonthMap.containsKey(currentMonth + 2))
					setBigMonth(thirdList);
				else
					setSmallMonth(thirdList);
				tvFisrt.setText(currentYear + text_year + currentMonth + text_month);
				tvSecond.setText(currentYear + text_year + (currentMonth + 1) + text_month);
				tvThird.setText(currentYear + text_year + (currentMonth + 2) + text_month);
				instance.set(Calendar.DAY_OF_MONTH, 1);
				firstAdapter.setDayOfWeek(instance.get(Calendar.DAY_OF_WEEK));
				firstAdapter.setMonth(currentMonth);
				secondAdapter.setMonth(currentMonth + 1);
				thirdAdapter.setMonth(currentMonth + 2);

				spercialPriceMap.put(currentMonth, new HashMap<Integer, String>());
				spercialPriceMap.put(currentMonth + 1, new HashMap<Integer, String>());
				spercialPriceMap.put(currentMonth + 2, new HashMap<Integer, String>());
				holidayMap.put(currentMonth, new HashMap<Integer, String>());
				holidayMap.put(currentMonth + 1, new HashMap<Integer, String>());
				holidayMap.put(currentMonth + 2, new HashMap<Integer, String>());

				break;
		}

		// Gets the next month's first weekday from this month's length. (7 - d + 1) days fill the
		// first week, and the rest mod 7 gives the offset. Example: 31 days starting Thursday (5)
		// gives 31 - 3 = 28, 28 % 7 = 0, so the next month starts on 1 (Sunday).
		secondAdapter.setDayOfWeek((firstList.size() - (7 - firstAdapter.getDayOfWeek() + 1)) % 7 + 1);
		// Same formula, chained from the second grid's first weekday.
		thirdAdapter.setDayOfWeek((secondList.size() - (7 - secondAdapter.getDayOfWeek() + 1)) % 7 + 1);

		// 传过来的时间进行显示
		if (selectedDate != null) {
			// Expects "yyyy-MM-dd". With fewer than three dash-separated parts, the index access
			// below throws.
			String[] split = selectedDate.split("-");
			String fist = tvFisrt.getText().toString().trim();
			String second = tvSecond.getText().toString().trim();
			String third = tvThird.getText().toString().trim();
			// The year is matched as a substring of the header and the month is compared as a
			// number. Integer.valueOf removes the leading zero, so "09" becomes "9" to match the
			// day labels.
			if (fist.contains(split[0]) && firstAdapter.getMonth() == Integer.parseInt(split[1])) {
				firstAdapter.setSelectedDay(Integer.valueOf(split[2]) + "");
			}
			if (second.contains(split[0]) && secondAdapter.getMonth() == Integer.parseInt(split[1])) {
				secondAdapter.setSelectedDay(Integer.valueOf(split[2]) + "");
			}
			if (third.contains(split[0]) && thirdAdapter.getMonth() == Integer.parseInt(split[1])) {
				thirdAdapter.setSelectedDay(Integer.valueOf(split[2]) + "");
			}

		}
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		thirdAdapter.notifyDataSetChanged();
		// Counts the days left after today plus the next month. Example: on July 2 this is 31 - 2
		// + 31 = 60, so the third month is hidden; on July 3 it is 59, so it is shown.
		if ((firstList.size() - dayOfMonth + secondList.size()) < 60) {
			thirdGrideView.setVisibility(View.VISIBLE);
			tvThird.setVisibility(View.VISIBLE);
			ll_third.setVisibility(View.VISIBLE);
		} else {
			thirdGrideView.setVisibility(View.GONE);
			tvThird.setVisibility(View.GONE);
			ll_third.setVisibility(View.GONE);
		}
		// Prices are filled from the caller's list only when a club id was passed and the list is
		// present.
		if (club_id != 0 && bundle != null && currcentList != null){
			fillPriceList(currcentList);
		}

	}

	/**
	 * Rebuilds priceList and adds holiday names and special prices into the shared maps. The maps
	 * are never cleared here, so a refresh overwrites days it sees again but keeps older entries.
	 */
	private void fillPriceList(List<CalendarData> currentClubData) {

		priceList.clear();
		if (currentClubData != null && !currentClubData.isEmpty()) {
			for (int i = 0; i < currentClubData.size(); i++) {
				CalendarData calendarData = currentClubData.get(i);
				if (null != calendarData) {
					int month = calendarData.getMonth();
					int day = calendarData.getDay();
					// The display price is VipManager.getPrice divided by 100, while the
					// special-price map below keeps the undivided value.
					priceList.add(VipManager.getPrice(calendarData) / 100 + "");
					if (!TextUtils.isEmpty(calendarData.getHoliday_name())) {
						// A holiday's month map is created on demand, unlike special prices, which
						// need a map already opened by setData.
						if (holidayMap.containsKey(month)) {
							holidayMap.get(month).put(day, calendarData.getHoliday_name());
						} else {
							Map<Integer, String> map = new HashMap<Integer, String>();
							map.put(day, calendarData.getHoliday_name());
							holidayMap.put(month, map);
						}
					}
					if (calendarData.isSpecialDay() && spercialPriceMap.containsKey(month)) {
						spercialPriceMap.get(month).put(day, VipManager.getPrice(calendarData) + "");
					}
				}
			}
		}
		// The adapters read the shared list and maps, so notifying them is enough to show the new
		// data.
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		thirdAdapter.notifyDataSetChanged();
	}

	/**
	 * Appends "1".."30" without clearing, so each list must be filled only once; setData does this
	 * a single time.
	 */
	private void setSmallMonth(List<String> monthList) {
		for (int i = 0; i < 30; i++) {
			monthList.add((i + 1) + "");
		}
	}

	private void setBigMonth(List<String> monthList) {
		for (int i = 0; i < 31; i++) {
			monthList.add((i + 1) + "");
		}
	}

	/**
	 * Only divisibility by 4 is tested: 2024 gives 29 days and 2025 gives 28.
	 */
	private void set2Month(List<String> monthList, int year) {
		if (((year % 4) == 0)) {
			for (int i = 0; i < 29; i++) {
				monthList.add((i + 1) + "");
			}
		} else {
			for (int i = 0; i < 28; i++) {
				monthList.add((i + 1) + "");
			}
		}
	}

	private void setListener() {
		leftOk.setOnClickListener(this);
		firstGrideView.setOnItemClickListener(this);
		secondGrideView.setOnItemClickListener(this);
		thirdGrideView.setOnItemClickListener(this);
		refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Cancel finishes without setResult, so the caller receives RESULT_CANCELED.
			case R.id.left_btn:
				back();
				break;
			case R.id.refresh:
				// The progress view stays visible until afterProcess hides it.
				running.setVisibility(View.VISIBLE);
				run(CLUB_PRICE_CALENDAR);
				break;
		}
	}

	private void initView() {
	}

	private void initData() {
		// The 31-day months; any month not listed here gets 30 days, and February is handled
		// separately in setData.
		bigMonthMap = new HashMap<Integer, Integer>();
		bigMonthMap.put(1, 1);
		bigMonthMap.put(3, 3);
		bigMonthMap.put(5, 5);
		bigMonthMap.put(7, 7);
		bigMonthMap.put(8, 8);
		bigMonthMap.put(10, 10);
		bigMonthMap.put(12, 12);
		text_year = getResources().getString(R.string.text_year);
		text_month = getResources().getString(R.string.text_month);

		instance = Calendar.getInstance();
		currentYear = instance.get(Calendar.YEAR);
		currentMonth = instance.get(Calendar.MONTH) + 1;
		dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
		// Passed unchanged to each adapter's constructor.
		int dayOfWeekInMonth = instance.get(Calendar.DAY_OF_WEEK_IN_MONTH);
		firstList = new ArrayList<String>();
		secondList = new ArrayList<String>();
		thirdList = new ArrayList<String>();
		priceList = new ArrayList<String>();
		holidayMap = new HashMap<Integer, Map<Integer, String>>();
		spercialPriceMap = new HashMap<Integer, Map<Integer, String>>();
		// The trailing 1, 2 and 3 tell the adapters apart. All three adapters get every day list
		// and share the price list and both maps.
		firstAdapter = new CalendarAdapter(this, currentMonth, firstList, priceList, dayOfWeekInMonth, dayOfMonth, 1, holidayMap, spercialPriceMap);
		firstAdapter.setFirstList(firstList);
		firstAdapter.setSecondList(secondList);
		firstAdapter.setThirdList(thirdList);
		// currentMonth + 1 and + 2 can reach 13 or 14 here; setData's setMonth calls replace them
		// with the correct month in the November and December cases.
		secondAdapter = new CalendarAdapter(this, currentMonth + 1, secondList, priceList, dayOfWeekInMonth, dayOfMonth, 2, holidayMap, spercialPriceMap);
		secondAdapter.setFirstList(firstList);
		secondAdapter.setSecondList(secondList);
		secondAdapter.setThirdList(thirdList);
		thirdAdapter = new CalendarAdapter(this, currentMonth + 2, thirdList, priceList, dayOfWeekInMonth, dayOfMonth, 3, holidayMap, spercialPriceMap);
		thirdAdapter.setFirstList(firstList);
		thirdAdapter.setSecondList(secondList);
		thirdAdapter.setThirdList(thirdList);
	}

	@Override
	public void onBackPressed() {
		// Finishes without a result, so the caller gets RESULT_CANCELED.
		back();

		super.onBackPressed();
	}

	private void back() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> paret, View view, int position, long id) {
		// Only cells whose day text uses one of the three colours checked below react to a tap;
		// taps on cells with any other colour are ignored.
		TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
		String dateMonthDay = "";
		if (tv_day.getCurrentTextColor() == ContextCompat.getColor(this,R.color.font_333333) || tv_day.getCurrentTextColor() == ContextCompat.getColor(this,R.color.white)
				|| tv_day.getCurrentTextColor() == ContextCompat.getColor(this,R.color.blue_55c0ea)) {
			if (paret == firstGrideView) {
				String yearMonth = tvFisrt.getText().toString().trim();
				// Positions before dayOfWeek - 1 are blank padding cells before day 1.
				if (position < firstAdapter.getDayOfWeek() - 1)
					return;
				// The header is year + one-character year label + month + one-character month
				// label. Example: day offset 4 (Wednesday), position 5 gives index 2, label "3",
				// so "2015年1月" produces "2015-01-03". Any other header length leaves dateMonthDay
				// empty, but it is still returned.
				if (yearMonth.length() == 7) { // 2015年1月
					// 获取选中的日期
					dateMonthDay = firstList.get(position - (firstAdapter.getDayOfWeek() - 1)).length() == 1 ? yearMonth.substring(0, 4) + "-" + "0"
							+ yearMonth.charAt(5) + "-" + "0" + firstList.get(position - (firstAdapter.getDayOfWeek() - 1))
							: yearMonth.substring(0, 4) + "-" + "0" + yearMonth.charAt(5) + "-" + firstList.get(position - (firstAdapter.getDayOfWeek() - 1));
				} else if (yearMonth.length() == 8) { // 2015年10月
					// 2015-12-09
					dateMonthDay = firstList.get(position - (firstAdapter.getDayOfWeek() - 1)).length() == 1 ? yearMonth.substring(0, 4) + "-"
							+ yearMonth.substring(5, 7) + "-" + "0" + firstList.get(position - (firstAdapter.getDayOfWeek() - 1))
							: yearMonth.substring(0, 4) + "-" + yearMonth.substring(5, 7) + "-" + firstList.get(position - (firstAdapter.getDayOfWeek() - 1));
				}
				// Marks the tapped day so the grid highlights it before the activity closes.
				firstAdapter.setSelectedDay(firstList.get(position - (firstAdapter.getDayOfWeek() - 1)));
				firstAdapter.notifyDataSetChanged();
			} else if (paret == secondGrideView) {
				// Same date building as for the first grid, using the second grid's header, offset
				// and list.
				String yearMonth = tvSecond.getText().toString().trim();
				if (position < secondAdapter.getDayOfWeek() - 1)
					return;
				if (yearMonth.length() == 7) { // 2015年1月
					dateMonthDay = secondList.get(position - (secondAdapter.getDayOfWeek() - 1)).length() == 1 ? yearMonth.substring(0, 4) + "-" + "0"
							+ yearMonth.charAt(5) + "-" + "0" + secondList.get(position - (secondAdapter.getDayOfWeek() - 1))
							: yearMonth.substring(0, 4) + "-" + "0" + yearMonth.charAt(5) + "-" + secondList.get(position - (secondAdapter.getDayOfWeek() - 1));
				} else if (yearMonth.length() == 8) { // 2015年10月
					dateMonthDay = secondList.get(position - (secondAdapter.getDayOfWeek() - 1)).length() == 1 ? yearMonth.substring(0, 4) + "-"
							+ yearMonth.substring(5, 7) + "-" + "0" + secondList.get(position - (secondAdapter.getDayOfWeek() - 1))
							: yearMonth.substring(0, 4) + "-" + yearMonth.substring(5, 7) + "-" + secondList.get(position - (secondAdapter.getDayOfWeek() - 1));
				}
				secondAdapter.setSelectedDay(secondList.get(position - (secondAdapter.getDayOfWeek() - 1)));
				secondAdapter.notifyDataSetChanged();
			} else if (paret == thirdGrideView) {
				// Same date building again, for the third grid.
				String yearMonth = tvThird.getText().toString().trim();
				if (position < thirdAdapter.getDayOfWeek() - 1)
					return;
				if (yearMonth.length() == 7) { // 2015年1月
					dateMonthDay = thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1)).length() == 1 ? yearMonth.substring(0, 4) + "-" + "0"
							+ yearMonth.charAt(5) + "-" + "0" + thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1))
							: yearMonth.substring(0, 4) + "-" + "0" + yearMonth.charAt(5) + "-" + thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1));
				} else if (yearMonth.length() == 8) { // 2015年10月
					dateMonthDay = thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1)).length() == 1 ? yearMonth.substring(0, 4) + "-"
							+ yearMonth.substring(5, 7) + "-" + "0" + thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1))
							: yearMonth.substring(0, 4) + "-" + yearMonth.substring(5, 7) + "-" + thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1));
				}
				thirdAdapter.setSelectedDay(thirdList.get(position - (thirdAdapter.getDayOfWeek() - 1)));
				thirdAdapter.notifyDataSetChanged();
			}
			// The result key "selectedDate" matches the extra the launcher passes in, so the
			// caller can pass it back in to preselect that day next time.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("selectedDate", dateMonthDay);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			back();
		}

	}

	@Override
	public Object doDataConnection(int what, Object... param) throws Exception {
		switch (what) {
			case CLUB_PRICE_CALENDAR:
				// Requests the price calendar for the current club, with 60 as the second
				// argument; any other request code returns null.
				return TeetimeService.getClubPriceCalendar(club_id, 60);
			default:
				return null;
		}
	}

	@Override
	public void doProcessData(int what, Object... param) {
		switch (what) {
			case CLUB_PRICE_CALENDAR:
				// The fetched list is read from the second parameter and replaces the price data
				// in all three grids.
				fillPriceList((List<CalendarData>) param[1]);
				break;
		}
	}

	@Override
	public void afterProcess(int what, Object... param) {
		// Hides the progress view started by the refresh click.
		running.setVisibility(View.GONE);
	}

	@Override
	public void doProcessError(int what, String strmsg) {
		// Makes the retry view visible so the user can start the fetch again.
		refresh.setVisibility(View.VISIBLE);
		super.doProcessError(what, strmsg);
	}
}
