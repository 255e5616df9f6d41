/*
 * Lists special-offer time slots and turns a tap into a booking choice for the hosting Activity.
 * getView fills each row with the offer's price, its date range or single day with weekday, and
 * its time window. It also tags the row with the offer so the shared onClick can read it back.
 * onClick picks a date and a time, returns them with the price through setResult, and finishes the
 * Activity. The date is the begin date or a matching weekday; the time is 09:00 for all-day
 * offers, otherwise the rounded midpoint of the window.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpecialClubAdapter extends BaseAdapter implements View.OnClickListener {
	private Activity context;
	/**
	 * The list given to the constructor or to update is kept by reference, not copied.
	 * setListContent swaps it without notifying the view, while update also redraws.
	 */
	private List<SpecialOffer> listContent;
	
	public SpecialClubAdapter(Activity context,List<SpecialOffer> listContent) {
		super();
		this.context = context;
		this.listContent = listContent; 
	}
	public SpecialClubAdapter(Activity context) {
		super();
		this.context = context;
		this.listContent = new ArrayList<SpecialOffer>();
	}
	public List<SpecialOffer> getListContent() {
		return listContent;
	}
	public void setListContent(List<SpecialOffer> listContent) {
		this.listContent = listContent;
	}
	public void update(List<SpecialOffer> listContent){
		this.listContent = listContent;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return listContent.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		SpecialOffer bean = listContent.get(pos);
		// Recycled rows reuse the holder stored in the view's tag, so findViewById runs only once
		// per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.special_item, null);
			holder.lSpecial  = (RelativeLayout) convertView.findViewById(R.id.lSpecial);
			holder.tWeek  = (TextView) convertView.findViewById(R.id.tWeek);
			holder.tTime  = (TextView) convertView.findViewById(R.id.tTime);
			holder.tPrice  = (TextView) convertView.findViewById(R.id.tPrice);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//tPrice	
		holder.tPrice.setText("￥"+ Integer.valueOf(bean.getCurrent_price())/100);
		
		//tWeek
		long dateSize = DateUtil.differ(DateUtil.string2Date(bean.getBegin_date(),"yyyy-MM-dd"), DateUtil.string2Date(bean.getEnd_date(),"yyyy-MM-dd")); 
		// A zero difference between begin and end means a one-day offer. It is shown as the
		// formatted begin date from its sixth character on, followed by that day's weekday name.
		if (dateSize == 0) {   //不是每周特定某天的优惠  非选择性每周的某一天 
			Date date=DateUtil.string2Date(bean.getBegin_date(), "yyyy-MM-dd");
			Calendar calender=Calendar.getInstance();
			calender.setTime(date);
			String week=HQUtil.formatDate(bean.getBegin_date()).substring(5)+" "+DateUtil.getWeek(calender);
			holder.tWeek.setText(week);
		}else{
			// Multi-day offers show the trimmed begin and end dates. A positive week_day appends
			// "每周" and that weekday, while 0 shows the bare range.
			if (bean.getWeek_day() > 0) {
				
				holder.tWeek.setText(HQUtil.formatDate(bean.getBegin_date()).substring(5)+"-"+HQUtil.formatDate(bean.getEnd_date()).substring(5)+" 每周"+DateUtil.getWeek(bean.getWeek_day()));
			}
			if (bean.getWeek_day() == 0) {
				holder.tWeek.setText(HQUtil.formatDate(bean.getBegin_date()).substring(5)+"-"+HQUtil.formatDate(bean.getEnd_date()).substring(5));
			}
		}
		
		//tTime
		if (StringUtils.isEmpty(bean.getBegin_time()) && StringUtils.isEmpty(bean.getEnd_time())) {
			// Both times empty marks an all-day offer; otherwise the two strings are joined as
			// given.
			holder.tTime.setText(context.getResources().getString(R.string.text_all_day_special));
		}else {
			holder.tTime.setText(bean.getBegin_time()+"-"+bean.getEnd_time());
		}
		// The tag carries the offer to onClick, which serves every row through this one listener.
		holder.lSpecial.setTag(bean);
		holder.lSpecial.setOnClickListener(this);
		
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lSpecial:
			String localDate = DateUtil.getNowDate();
			SpecialOffer current =(SpecialOffer) v.getTag();
			String beginDate = current.getBegin_date();
			String endDate = current.getEnd_date();
			String beginTime = current.getBegin_time();
			String endTime = current.getEnd_time();
			int week_day = current.getWeek_day();
			
			String selectedDate = null;
			String selectedTime = null;
			String startTime = null;  // 时：分
			String endingTime = null;  // 时：分
			
			// A zero difference means a one-day offer, whose date is simply its begin date (the
			// else branch).
			long differSize = DateUtil.differ(DateUtil.string2Date(beginDate, "yyyy-MM-dd"), DateUtil.string2Date(endDate, "yyyy-MM-dd"));
			if (differSize  != 0) {
				if (week_day > 0) {
					int loopCount = 1;
					// A positive difference from today to the begin date makes the begin date the
					// search start; otherwise the search starts tomorrow.
					long flagSize = DateUtil.differ(DateUtil.string2Date(localDate, "yyyy-MM-dd"), DateUtil.string2Date(beginDate, "yyyy-MM-dd"));
					if (flagSize > 0) {
						selectedDate = beginDate;
					}else {
						selectedDate = DateUtil.date2CustomString(DateUtil.dateAddDays2Date(1));
					}
					Date date=DateUtil.string2Date(selectedDate, "yyyy-MM-dd");
					Calendar calender=Calendar.getInstance();
					calender.setTime(date);
					int week=calender.get(Calendar.DAY_OF_WEEK);
					// stays null if no day within the next week matches
					String matchedDate = null;
					// The loop checks the start date and the six days after it, seven checks in
					// all. Since DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), any week_day in
					// that range finds a match. Starting on a Monday (2) with week_day 4 matches
					// on the third check, two days later.
					while (loopCount<8) {
						if(week ==week_day){
							matchedDate = selectedDate;
							break;
						}else{
							
							selectedDate = DateUtil.dateAddDaysString2(selectedDate,1);
							date=DateUtil.string2Date(selectedDate, "yyyy-MM-dd");
							calender=Calendar.getInstance();
							calender.setTime(date);
							week=calender.get(Calendar.DAY_OF_WEEK);
						}
						loopCount++;
					}
					selectedDate = matchedDate;
				}
				
				// With no weekday rule, the date is the begin date if it is still ahead, or else
				// tomorrow.
				if (week_day == 0) {
					long flagSize = DateUtil.differ(DateUtil.string2Date(localDate, "yyyy-MM-dd"), DateUtil.string2Date(beginDate, "yyyy-MM-dd"));
					if (flagSize > 0) {
						selectedDate = beginDate;
					}else {
						selectedDate = DateUtil.date2CustomString(DateUtil.dateAddDays2Date(1));
					}
				}
			}else{
				//最简单的情况 非每周的某一天
				selectedDate = beginDate;
			}
			
			if (StringUtils.isEmpty(beginTime)) {
				//全天优惠
				selectedTime = "09:00";
			}else{
				startTime = beginTime;
				endingTime = endTime;
				// Times are read by fixed character positions, so they must be in HH:mm form. A
				// non-empty beginTime also requires endTime to be present.
				int startHour = Integer.valueOf(startTime.substring(0, 2));
				int startMin = Integer.valueOf(startTime.substring(3, 5));
				int endHour = Integer.valueOf(endingTime.substring(0, 2));
				int endMin = Integer.valueOf(endingTime.substring(3, 5));
				// The midpoint of start and end, rounded to the half hour. 08:00–11:20 gives 1160
				// total minutes, hour 9, 40 extra minutes, so 09:30. Over 45 minutes rounds up
				// to the next hour.
				int totalMinutes = (startHour +endHour ) *60 + startMin + endMin;
				// Another trace: 10:00–11:40 gives 1300 minutes, hour 10, and 1300 % 120 / 2 = 50
				// extra minutes, which rounds up to 11:00. Under 15 extra minutes, the time stays
				// on the hour.
				int differHour = totalMinutes / 2 / 60;
				int extraMinutes =totalMinutes % 120 /2 ;
				String minute = "00";
				if (15<=extraMinutes && extraMinutes <=45) {
					minute = "30";
				}
				if (extraMinutes > 45) {
					differHour +=1;
				}
				
				// Hours below 10 are zero-padded, so hour 9 becomes "09".
				selectedTime = (differHour >= 10 ? String.valueOf(differHour) : "0"+differHour) +":"+minute;
			}
			
			Intent intent = new  Intent();
			intent.putExtra("selectedDate", selectedDate);
			intent.putExtra("selectedTime", selectedTime);
			// The raw current price goes back unconverted, not the /100 value shown in the row.
			// selectedDate may be null when no weekday matched.
			intent.putExtra("lowPrice", current.getCurrent_price());
			// The hosting Activity ends here, and the intent is delivered to whichever Activity
			// started it for a result.
			context.setResult(Activity.RESULT_OK, intent);
			context.finish();
			
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * Caches a row's views and is stored as that row's tag in getView.
	 */
	class ViewHolder{
		private RelativeLayout lSpecial;
		private TextView tWeek;
		private TextView tTime;
		private TextView tPrice;
	
	}

}
