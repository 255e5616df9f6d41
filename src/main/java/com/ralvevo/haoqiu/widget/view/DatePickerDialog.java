/*
 * Shows a dimmed dialog with three cyclic wheels for year, month and day, letting the user pick a
 * date from the year 1900 up to the current day and returning it as a string. onCreate wires the
 * buttons and wheels, then initWheelViews sets the wheels from mDefaultDate. The year and month
 * wheels report changes to onChanged, which rebuilds the month and day lists through
 * updateMonthAdapter and updateDayAdapter. It then clamps any selection that falls past the end of
 * a shortened list. OK passes getSelectedDate to the listener, and onStop drops every view,
 * adapter and listener reference.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.widget.LOGDialog;

import java.util.Arrays;
import java.util.List;

public class DatePickerDialog extends LOGDialog implements OnWheelChangedListener{
	/**
	 * Months with 31 days and months with 30 days, kept as strings so they can be matched against
	 * String.valueOf of a one-based month. A month in neither list is February.
	 */
	private static final String[] MONTHS_BIG = new String[] { "1", "3", "5", "7", "8", "10", "12" };
	private static final String[] MONTHS_LITTLE = new String[] { "4", "6", "9", "11" };
	private static final List<String> LIST_BIG = Arrays.asList(MONTHS_BIG);
	private static final List<String> LIST_LITTLE = Arrays.asList(MONTHS_LITTLE);
	
	private static final int START_YEAR = 1900;
	/**
	 * Computed once when the class loads, so a process that is still running into a new year keeps
	 * the old upper bound.
	 */
	private static int END_YEAR = DateUtil.getYear(DateUtil.getCurrentDate());
	
	/**
	 * Read only by initWheelViews during onCreate, so setDefaultDate has to be called before the
	 * dialog is first shown.
	 */
	private String mDefaultDate = "1980-01-01";
	
	private TextView mNumCancelBtn;
	private TextView mNumOkBtn;
	private Context mContext;
	private WheelView mWheelViewYear;
	private WheelView mWheelViewMonth;
	private WheelView mWheelViewDay;
	
	private DateNumSelectAdapter mYearAdapter;
	private DateNumSelectAdapter mMonthAdapter;
	private DateNumSelectAdapter mDayAdapter;
	
	private OnDateSelectListener mListener;

	public DatePickerDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}
	
	public DatePickerDialog(Context context) {
		this(context, android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context;
	}
	
	public void setDefaultDate(String defaultDate) {
		mDefaultDate = defaultDate;
	}
	
	public void setOnDateSelectListener(OnDateSelectListener listener) {
		mListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.date_picker_dialog);
	    
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    // This assignment replaces any window flags already set rather than adding dimming to
	    // them. dimAmount 0.6 darkens the content behind on the 0-to-1 scale.
	    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	    lp.dimAmount = 0.6f;
	    getWindow().setAttributes(lp); 
	    getWindow().setWindowAnimations(R.style.AnimationPreview); 
	    
	    mNumCancelBtn =  (TextView) findViewById(R.id.num_cancel_btn);
	    mNumOkBtn = (TextView) findViewById(R.id.num_ok_btn);
	    mNumCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	    mNumOkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, OK simply closes the dialog, the same as Cancel.
				if (mListener != null) {
					String date = getSelectedDate();
					mListener.onDateSelected(date);
				}
				cancel();
			}
		});
	    
		// Only the year and month wheels get this dialog as their change listener, since a day
		// change never requires rebuilding another list.
		mWheelViewYear = (WheelView) findViewById(R.id.year);
		mWheelViewYear.addChangingListener(this);
		mWheelViewYear.setVisibleItems(5);
		mWheelViewMonth = (WheelView) findViewById(R.id.month);
		mWheelViewMonth.addChangingListener(this);
		mWheelViewMonth.setVisibleItems(5);
		mWheelViewDay = (WheelView) findViewById(R.id.day);
		mWheelViewDay.setVisibleItems(5);
		initWheelViews();
	}
	
	private void initWheelViews() {
		int defYear;
		int defMonth;
		int defDay;
		
		// A non-empty default is parsed by DateUtil and turned into zero-based wheel indexes. The
		// built-in default gives year 1980, month index 0 and day index 0.
		if(mDefaultDate!=null && !mDefaultDate.isEmpty()){
			defYear = DateUtil.getYear(mDefaultDate);
			defMonth = DateUtil.getMonth(mDefaultDate)-1;
			defDay = DateUtil.getDay(mDefaultDate)-1;
		}else{
			defYear = 1980;
			defMonth = 0;
			defDay = 0;
		}
		mYearAdapter = new DateNumSelectAdapter(mContext);
		// One entry for each year from START_YEAR through END_YEAR inclusive. Index i shows year
		// 1900 + i, which is why setCurrentItem below takes defYear minus 1900.
		String[] years = new String[END_YEAR - START_YEAR + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(i+START_YEAR);
		}
		mYearAdapter.setNums(years);
		mWheelViewYear.setViewAdapter(mYearAdapter);
		mWheelViewYear.setCyclic(true);
		mWheelViewYear.setCurrentItem(defYear-START_YEAR);
		
		// The month list is built before the month index is set, and the day list after it,
		// because each list's length depends on the year and month chosen before it.
		updateMonthAdapter(defYear);
		mWheelViewMonth.setCyclic(true);
		mWheelViewMonth.setCurrentItem(defMonth);
		
		updateDayAdapter(defYear, defMonth);
		mWheelViewDay.setCyclic(true);
		mWheelViewDay.setCurrentItem(defDay);
	} 
	
	private void updateMonthAdapter(int year){
		if (mMonthAdapter == null) {
			mMonthAdapter = new DateNumSelectAdapter(mContext);
		}
		
		// the current year only offers months up to today
		int total;
		// For the current year, only months up to the current month are listed. A month index can
		// therefore lie past the new list after a year change, which onChanged clamps.
		if (year == DateUtil.getYear(DateUtil.getCurrentDate())) {
			total = DateUtil.getMonth(DateUtil.getCurrentDate());
		} else {
			total = 12;
		}
		
		String[] months = new String[total];
		for (int i = 0; i < months.length; i++) {
			months[i] = String.valueOf(i+1);
		}
		mMonthAdapter.setNums(months);
		mWheelViewMonth.setViewAdapter(mMonthAdapter);
	}
	
	private void updateDayAdapter(int year, int month){
		if (mDayAdapter == null) {
			mDayAdapter = new DateNumSelectAdapter(mContext);
		}
		
		int total;
		int realMonth = month+1;
		// month is zero-based, so realMonth converts it for the lookup. For example, index 1 gives
		// 2, which is in neither list and falls through to the leap-year test.
		if (LIST_BIG.contains(String.valueOf(realMonth))) {
			total = 31;
		} else if (LIST_LITTLE.contains(String.valueOf(realMonth))) {
			total = 30;
		} else {
			// Gregorian rule: 2000 is a leap year and gets 29 days, while 1900 is not, because it
			// divides by 100 but not by 400.
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {  
				total = 29;
			} else {
				total = 28;
			}
		}
		
		// In the current month of the current year, the list stops at today, overriding the month
		// length.
		if (year == DateUtil.getYear(DateUtil.getCurrentDate()) &&
				realMonth == DateUtil.getMonth(DateUtil.getCurrentDate())) {
			total = DateUtil.getDay(DateUtil.getCurrentDate());
		}
		
		String[] days = new String[total];
		for (int i = 0; i < days.length; i++) {
			days[i] = String.valueOf(i+1);
		}
		mDayAdapter.setNums(days);
		mWheelViewDay.setViewAdapter(mDayAdapter);
	}
	
	private String getSelectedDate() {
		// The year is the index plus 1900 and the day is the index plus one. The month argument
		// equals the wheel index because +1-1 cancels, so the third month is passed as 2.
		return DateUtil.getFormatData(mWheelViewYear.getCurrentItem()+START_YEAR, 
				mWheelViewMonth.getCurrentItem()+1-1, mWheelViewDay.getCurrentItem()+1); 
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // On a year change the month wheel is clamped first, then the day list is rebuilt for
        // that month and the day wheel is clamped.
        if (wheel == mWheelViewYear) {
        	// Example: with month index 11 selected, moving to a year whose list has only 5 months
        	// clamps the month to index 4. The day list is then rebuilt for that month.
        	int year = newValue + START_YEAR;
        	updateMonthAdapter(year);
        	int maxValue = mMonthAdapter.getItemsCount();
        	mWheelViewMonth.setCurrentItem(Math.min(mWheelViewMonth.getCurrentItem(), maxValue - 1));
        	updateDayAdapter(year, mWheelViewMonth.getCurrentItem());
        	int maxDay = mDayAdapter.getItemsCount();
        	mWheelViewDay.setCurrentItem(Math.min(mWheelViewDay.getCurrentItem(), maxDay - 1));
        } else if (wheel == mWheelViewMonth) {
        	// Example: with day index 30 in a 31-day month, moving to February of a non-leap year
        	// gives 28 days, and the day is clamped to index 27.
        	updateDayAdapter(mWheelViewYear.getCurrentItem() + START_YEAR, newValue);
        	int maxValue = mDayAdapter.getItemsCount();
        	mWheelViewDay.setCurrentItem(Math.min(mWheelViewDay.getCurrentItem(), maxValue - 1));
        }
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Detaching the adapters and nulling each reference lets the context, views and listener
		// be released once the dialog stops.
		mWheelViewYear.setViewAdapter(null);
		mWheelViewMonth.setViewAdapter(null);
		mWheelViewDay.setViewAdapter(null);
		
		mNumOkBtn.setOnClickListener(null);
		mNumCancelBtn.setOnClickListener(null);
		
		mListener = null;
		mContext = null;
		
		mWheelViewYear = null;
		mWheelViewMonth = null;
		mWheelViewDay = null;
		mYearAdapter = null;
		mMonthAdapter = null;
		mDayAdapter = null;
	}
	
	private static class DateNumSelectAdapter extends AbstractWheelTextAdapter {

		private String[] mNums;
		
		public DateNumSelectAdapter(Context context) {
			super(context);
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			// A null list or an out-of-range index renders as three dashes instead of throwing.
			if (mNums==null || index<0 || index>=mNums.length) {
				return "---";
			}
			StringBuilder sb = new StringBuilder();
			// Three spaces on each side widen the label, so "12" renders as "   12   ".
			sb.append("   ");
			sb.append(mNums[index]);
			sb.append("   ");
			return sb.toString();
		}

		@Override
		public int getItemsCount() {
			return mNums!=null ? mNums.length : 0;
		}
		
		public void setNums(String[] nums) {
			// Keeps the array by reference and signals the change through notifyDataChangedEvent.
			mNums = nums;
			notifyDataChangedEvent();
		}
	}
	
	public interface OnDateSelectListener {
		
		/**
		 * Called from the OK click with the string that DateUtil.getFormatData builds from the
		 * three wheel positions.
		 */
		public void onDateSelected(String date);
		
	}
}
