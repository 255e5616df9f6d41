/*
 * Feeds a seven-column grid with one month of a booking calendar: blank cells for the weekdays
 * before the 1st, then one cell per day string. Each cell shows a day number or a today, tomorrow
 * or holiday label, an optional price, and colours for past, selected, edge-column and
 * special-price days. Each instance draws one of three consecutive months, chosen by isFirstMonth,
 * and reads that month's days from firstList, secondList or thirdList, which must be set through
 * the setters before the grid draws. priceList is one flat list counted from today across all
 * three months, so each month turns a grid position into a price index by adding the earlier
 * months' days from today onward. Days more than 60 days from today, counting today as the first,
 * are greyed out, and a static design flag on GroundCourtPriceLayout finally decides whether any
 * price shows.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.SearchDateActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtPriceLayout;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;
import java.util.Map;

/**
 * 日历
 */
public class CalendarAdapter extends BaseAdapter
{
	/**
	 * Used to inflate cells and read colours and strings; its type also decides how screenWidth is
	 * measured.
	 */
	private Context context;

	/**
	 * Only its size is read, to size the grid in getCount.
	 */
	private List<String> list;
	/**
	 * Entries are parsed as integers; a value of 0 or less hides that day's price, and a null or
	 * empty list skips every price lookup.
	 */
	private List<String> priceList;	//价格展示列表。。不足的空着。
	/**
	 * Compared with equals against the current month's day string, so it must be written the same
	 * way as the list entries; a match draws the cell white on the blue rounded background.
	 */
	private String selectedDay = "";
	// 每月1号星期几
	private int dayOfWeek;
	// 当前几月（不带年）
	private int month;
	/**
	 * Stays 0 when the context is neither of the two activity types checked in the constructor.
	 */
	private int screenWidth;// 屏幕宽度
	/**
	 * Marks the first priced day (index 0 of priceList) and the start of the 60-day window; in
	 * month 1, days before it get grey text.
	 */
	private int dayOfMonth;// 当前月的哪天
	/**
	 * Values other than 1, 2 or 3 skip all day labels and colours.
	 */
	private int isFirstMonth;// 第几个月，本月为1，之后为2，3
	/**
	 * Maps month to day number to holiday name; names longer than three characters are not shown.
	 */
	Map<Integer, Map<Integer, String>> holidayMap;// 节假日
	/**
	 * Maps month to day numbers; only whether a day key is present matters, and its mapped text is
	 * never read.
	 */
	private Map<Integer, Map<Integer, String>> spercialPriceMap;// 特价
	/**
	 * Each instance reads its own month's list for labels and the earlier months' list sizes for
	 * price indexes and the 60-day limit.
	 */
	private List<String> firstList;
	private List<String> secondList;
	private List<String> thirdList;

	/**
	 * Resolved once in the constructor, so getView only assigns ints.
	 */
	private final int color_333333;// 字体颜色
	private final int color_55c0ea;
	private int color_cccccc;
	private final int color_ffffff;
	private final int color_999999;
	private final int color_ff6d00;// 特价

	// 第一个月已显示价格的天数计数，用于计算后续月份的价格下标
	private int firstPriceTag = -1;
	/**
	 * No method of this class changes it, so in the month-3 price index it adds exactly +1, the
	 * same as firstPriceTag does in an instance that is not showing month 1.
	 */
	private int secondPriceTag = -1;

	/**
	 * Stores the arguments and resolves the colours; the three day lists are not passed here, so
	 * the setters must be called before the first getView.
	 */
	public CalendarAdapter(Context context, int month, List<String> list, List<String> priceList, int dayOfWeek, int dayOfMonth, int isFirstMonth,
	Map<Integer, Map<Integer, String>> holidayMap, Map<Integer, Map<Integer, String>> spercialPriceMap)
	{
		this.context = context;
		this.list = list;
		this.dayOfWeek = dayOfWeek;
		this.dayOfMonth = dayOfMonth;
		this.isFirstMonth = isFirstMonth;
		this.priceList = priceList;
		this.holidayMap = holidayMap;
		this.month = month;
		this.spercialPriceMap = spercialPriceMap;

		// 初始化颜色
		color_333333 = context.getResources().getColor(R.color.font_333333);
		color_55c0ea = context.getResources().getColor(R.color.blue_55c0ea);
		color_cccccc = context.getResources().getColor(R.color.position_bookup_bg);
		color_ffffff = context.getResources().getColor(R.color.white);
		color_999999 = context.getResources().getColor(R.color.font_999999);
		color_ff6d00 = context.getResources().getColor(R.color.color_coach_item_book);// 特价
		
		if(context instanceof SearchDateActivity){
			screenWidth = ScreenUtils.getScreenWidth((SearchDateActivity) context);
		}else if(context instanceof MainFragmentActivity){
			screenWidth = ScreenUtils.getScreenWidth((MainFragmentActivity) context);
		}
	}

	public void setFirstList(List<String> firstList)
	{
		// Needed by every month: month 1 reads its labels, months 2 and 3 its size.
		this.firstList = firstList;
	}

	public void setSecondList(List<String> secondList)
	{
		// Needed by months 2 and 3.
		this.secondList = secondList;
	}

	public void setThirdList(List<String> thirdList)
	{
		// Needed only by month 3.
		this.thirdList = thirdList;
	}

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int month)
	{
		// Changes which keys of holidayMap and spercialPriceMap are looked up.
		this.month = month;
	}

	public void setSelectedDay(String selectedDay)
	{
		// Cells already drawn keep their old look until the adapter view redraws them, e.g. after
		// notifyDataSetChanged.
		this.selectedDay = selectedDay;
	}

	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek)
	{
		// Changes both the number of leading blanks in getCount and every position-to-day offset
		// in getView.
		this.dayOfWeek = dayOfWeek;
	}

	public int getCount()
	{
		if (list == null)
			return 0;
		// Leading blanks plus one cell per day: a 30-day month with dayOfWeek 4 gives 3 + 30 = 33
		// cells.
		return list.size() + (dayOfWeek - 1);
	}

	public Object getItem(int position)
	{
		// Items are just their positions; getView reads the day lists directly.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Styles a cell in three stages: the price row starts visible only if priceList has entries,
	 * the isFirstMonth branch sets label, price and colours, and the design flag may then hide the
	 * price. A recycled view keeps any earlier text and colours that the chosen branch does not
	 * reset.
	 */
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder = null;
		if (null == convertView)
		{
			// The holder is kept in the view's tag so that recycled cells skip findViewById.
			convertView = View.inflate(context, R.layout.item_grideview_calendar, null);
			holder = new ViewHolder();
			holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_travel_detail);
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		if(priceList != null && priceList.size() > 0){
			holder.tv_price.setVisibility(View.VISIBLE);
		}else{
			holder.tv_price.setVisibility(View.INVISIBLE);
		}
		//每个月日期的遍历
		if (isFirstMonth == 1)
		{
			//打印日期
			switchMonth(firstList, holder, position);

				// 都是当月的。。。
				if (position >= dayOfWeek - 1)
				{
					// position - (dayOfWeek - 1) is the 0-based index into firstList; days before
					// today get grey text and no price lookup.
					if (Integer.valueOf((firstList.get(position - (dayOfWeek - 1)))) < dayOfMonth)
					{
						// 不可点击
						holder.tv_day.setTextColor(color_cccccc);
					} else
					{
						if(priceList != null && priceList.size() > 0){
							// The index is the day's distance from today: if firstList runs from
							// "1", dayOfWeek 3 and dayOfMonth 10 make position 11 day 10, read at
							// 11 - (2 + 9) = 0. This get is unchecked, so priceList must reach the
							// month's last day.
							if(Integer.valueOf(priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)))) > 0){
								holder.tv_price.setVisibility(View.VISIBLE);
								holder.tv_price.setText("￥" + priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1))));
								// Incremented on every getView call that shows a positive price
								// here, so redraws of the same cell count again.
								firstPriceTag ++;
							}else{
								holder.tv_price.setVisibility(View.INVISIBLE);
							}
						}
						// 可以点击。。 选择的话
						if (selectedDay.equals(firstList.get(position - (dayOfWeek - 1))))
						{
							holder.tv_day.setTextColor(color_ffffff);
							holder.tv_price.setTextColor(color_ffffff);
							holder.ll_item.setBackgroundResource(R.drawable.round_55c0ea_no_border);
						} else
						{
							// 设置字体颜色
							if (position % 7 == 0 || (position - 6) % 7 == 0)
							{
								// The test above picks the first and last column of each row of
								// seven, which are drawn blue.
								holder.tv_day.setTextColor(color_55c0ea);
								holder.ll_item.setBackgroundResource(R.color.white);
								holder.tv_price.setVisibility(View.VISIBLE);
							} else
							{
								holder.tv_day.setTextColor(color_333333);
								holder.ll_item.setBackgroundResource(R.color.white);
								holder.tv_price.setVisibility(View.VISIBLE);
							}
							//显示特价
							if (spercialPriceMap != null && spercialPriceMap.containsKey(month))
							{
								if (spercialPriceMap.get(month).containsKey(Integer.valueOf(firstList.get(position - (dayOfWeek - 1)))))
								{
									holder.tv_price.setTextColor(color_ff6d00);// 特价金黄色
								}else{
									holder.tv_price.setTextColor(color_999999);
								}
							} else
							{
								holder.tv_price.setTextColor(color_999999);
							}
						}
					}
				} else
				{
					holder.tv_price.setText("");
					holder.tv_price.setVisibility(View.INVISIBLE);
				}

		} else if (isFirstMonth == 2)
		{
			// The window test below counts month-1 days from today (firstList.size() + 1 -
			// dayOfMonth) plus this whole month; at 60 or fewer, every day here is in range and no
			// per-day check is made. For example, a 31-day first month with today the 5th and a
			// 30-day second month gives 27 + 30 = 57.
			switchMonth(secondList, holder, position);
			//当前月的天数+第一个月的天数不超过60天则：
			if (((firstList.size() + 1) - dayOfMonth + secondList.size()) <= 60)
			{
				if (position >= (dayOfWeek - 1))
				{

					if(priceList != null && priceList.size() > 0){
						// firstPriceTag is still -1 in this instance, since only the month-1
						// branch changes it, so the index is (day - 1) + firstList.size() -
						// dayOfMonth + 1. With a 31-day first month and today the 20th, days 20 to
						// 31 use 0 to 11 and the 1st here uses 12.
						if(Integer.valueOf(priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag)) > 0){
							holder.tv_price.setVisibility(View.VISIBLE);
							holder.tv_price.setText("￥" + priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag));
						}else{
							holder.tv_price.setVisibility(View.INVISIBLE);
						}
					}
					// 可以点击。。 选择的话
					if (selectedDay.equals(secondList.get(position - (dayOfWeek - 1))))
					{
						holder.tv_day.setTextColor(color_ffffff);
						holder.tv_price.setTextColor(color_ffffff);	
						holder.ll_item.setBackgroundResource(R.drawable.round_55c0ea_no_border);
					} else
					{
						if (position % 7 == 0 || (position - 6) % 7 == 0)
						{
							holder.tv_day.setTextColor(color_55c0ea);
							holder.ll_item.setBackgroundResource(R.color.white);
							holder.tv_price.setVisibility(View.VISIBLE);
						} else
						{
							holder.tv_day.setTextColor(color_333333);
							holder.ll_item.setBackgroundResource(R.color.white);
							holder.tv_price.setVisibility(View.VISIBLE);
						}
						//特价
						if (spercialPriceMap != null && spercialPriceMap.containsKey(month))
						{
							if (spercialPriceMap.get(month).containsKey(Integer.valueOf(secondList.get(position - (dayOfWeek - 1)))))
							{
								holder.tv_price.setTextColor(color_ff6d00);
							}else{
								holder.tv_price.setTextColor(color_999999);
							}
						} else
						{
							holder.tv_price.setTextColor(color_999999);
						}
					}
				} else
				{
					// Leading blank cell: only the colours and background are reset here.
					holder.tv_day.setTextColor(color_333333);
					holder.tv_price.setTextColor(color_999999);
					holder.ll_item.setBackgroundResource(R.color.white);
				}

			} else
			{
				// 可以点击。。 选择的话
				if (position >= (dayOfWeek - 1))
				{
					// The added size test keeps the index inside priceList, so days past its end
					// skip the lookup.
					if(priceList != null && priceList.size() > 0 && (position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag)<=priceList.size()-1){
						if(Integer.valueOf(priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag)) > 0){
							holder.tv_price.setVisibility(View.VISIBLE);
							holder.tv_price.setText("￥" + priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag));
						}else{
							holder.tv_price.setVisibility(View.INVISIBLE);
						}
					}
					//第一个月天数+该月日期大于60天：设成灰色，否则黑色
					if ((Integer.valueOf(secondList.get(position - (dayOfWeek - 1))) + firstList.size() + 1 - dayOfMonth) > 60)
					{
						// Greys days whose count from today passes 60: with a 31-day first month
						// and today the 1st, day 30 gives 30 + 31 + 1 - 1 = 61.
						holder.tv_day.setTextColor(color_cccccc);
					} else
					{
						// 可以点击。。 选择的话
						if (selectedDay.equals(secondList.get(position - (dayOfWeek - 1))))
						{
							holder.tv_day.setTextColor(color_ffffff);
							holder.tv_price.setTextColor(color_ffffff);
							holder.ll_item.setBackgroundResource(R.drawable.round_55c0ea_no_border);
						} else
						{
							if (position % 7 == 0 || (position - 6) % 7 == 0)
							{
								holder.tv_day.setTextColor(color_55c0ea);
								holder.ll_item.setBackgroundResource(R.color.white);
								holder.tv_price.setVisibility(View.VISIBLE);
							} else
							{
								holder.tv_day.setTextColor(color_333333);
								holder.ll_item.setBackgroundResource(R.color.white);
								holder.tv_price.setVisibility(View.VISIBLE);
							}
							//特价
							if (spercialPriceMap != null && spercialPriceMap.containsKey(month))
							{
								if (spercialPriceMap.get(month).containsKey(Integer.valueOf(secondList.get(position - (dayOfWeek - 1)))))
								{
									holder.tv_price.setTextColor(color_ff6d00);
								}else{
									holder.tv_price.setTextColor(color_999999);
								}
							} else
							{
								holder.tv_price.setTextColor(color_999999);
							}
						}
					}

				} else
				{
					holder.tv_price.setText("");	//还是留出空
					holder.tv_day.setTextColor(color_333333);
					holder.tv_price.setTextColor(color_999999);
					holder.ll_item.setBackgroundResource(R.color.white);
				}
			}

		} else if (isFirstMonth == 3)
		{
			//三个月的遍历
			switchMonth(thirdList, holder, position);
			// 每月1号之前的空白格
			if (position < dayOfWeek - 1)
			{
				// 不可点击
				holder.tv_day.setTextColor(color_cccccc);
				holder.tv_price.setTextColor(color_999999);
				holder.ll_item.setBackgroundResource(R.color.white);
				if(priceList != null && priceList.size() > 0)
				{
					holder.tv_price.setText("");
					holder.tv_price.setVisibility(View.INVISIBLE);
				} 
			} else if (position >= dayOfWeek - 1)
			{
				//当前月日期+另外两个月日期。。达到60的话，显示灰色，否则 显示黑色
				if ((Integer.valueOf(thirdList.get(position - (dayOfWeek - 1)))) + (firstList.size() - dayOfMonth) + secondList.size() >= 60)
				{
					// This is the same 60-day limit as month 2, written without the +1 and with
					// >=. With 31- and 30-day earlier months and today the 20th, the sum is 11 +
					// 30 = 41, so day 19 reaches 60 (the 61st day) and is greyed, while day 18 is
					// not.
					holder.tv_day.setTextColor(color_cccccc);
					holder.tv_price.setText("");
					holder.tv_price.setTextColor(color_999999);
					holder.ll_item.setBackgroundResource(R.color.white);
				} else
				{
					// With both tags at -1 the index is (day - 1) + (firstList.size() - dayOfMonth
					// + 1) + secondList.size(); the size test skips days beyond the end of
					// priceList.
					if(priceList != null && priceList.size() >= (position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag + secondList.size() - 1 - secondPriceTag) + 1){
						if(Integer.valueOf(priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag + secondList.size() - 1 - secondPriceTag)) > 0){
							holder.tv_price.setText("￥" + priceList.get(position - (dayOfWeek - 1 + (dayOfMonth - 1)) + firstList.size() - 1 - firstPriceTag + secondList.size() - 1 - secondPriceTag));
							holder.tv_price.setVisibility(View.VISIBLE);
						}else{
							holder.tv_price.setVisibility(View.INVISIBLE);
						}
					}
					
					
					
					// 可以点击。。 选择的话
					if (selectedDay.equals(thirdList.get(position - (dayOfWeek - 1))))
					{
						holder.tv_day.setTextColor(color_ffffff);
						holder.tv_price.setTextColor(color_ffffff);
						holder.ll_item.setBackgroundResource(R.drawable.round_55c0ea_no_border);
					} else
					{
						// 设置字体颜色
						if (position % 7 == 0 || (position - 6) % 7 == 0)
						{
							holder.tv_day.setTextColor(color_55c0ea);
							holder.ll_item.setBackgroundResource(R.color.white);
							holder.tv_price.setVisibility(View.VISIBLE);
						} else
						{
							holder.tv_day.setTextColor(color_333333);
							holder.ll_item.setBackgroundResource(R.color.white);
							holder.tv_price.setVisibility(View.VISIBLE);
						}
						//特价
						if (spercialPriceMap != null && spercialPriceMap.containsKey(month))
						{
							if (spercialPriceMap.get(month).containsKey(Integer.valueOf(thirdList.get(position - (dayOfWeek - 1)))))
							{
								holder.tv_price.setTextColor(color_ff6d00);
							}else{
								holder.tv_price.setTextColor(color_999999);
							}
						} else
						{
							holder.tv_price.setTextColor(color_999999);
						}
					}
				}
			}

		}
		GLog.e("CalendarAdapter.LINE", "GroundCourtPriceLayout.isDesign = " + GroundCourtPriceLayout.isDesign);
		// The static flag is read for every cell; when false, it overrides every earlier
		// visibility choice.
		if (!GroundCourtPriceLayout.isDesign){
			holder.tv_price.setVisibility(View.INVISIBLE);
		}
		return convertView;

	}

	/**
	 * Holds the day label, the price label and the background container of one cell.
	 */
	private class ViewHolder
	{
		private TextView tv_day, tv_price;
		private LinearLayout ll_item;
	}
	
	/**
	 * With dayOfWeek d, positions below d - 1 get a blank label and position p shows entry p - (d
	 * - 1); for example, d = 4 blanks positions 0 to 2 and shows the 1st at position 3. Case 1
	 * repeats setText's logic inline with offset 0, and a value outside 1 to 7 leaves the label
	 * unchanged.
	 */
	private void switchMonth(List<String> lists, ViewHolder holder, final int position){
		// 遍历每月的1号==========
		switch (dayOfWeek)
		{
		case 1:
			// 判断显示“今天，明天或对应节日”
			if (lists.get(position).equals((dayOfMonth) + "") && isFirstMonth == 1)
			{
				// Today and tomorrow labels apply only in month 1; tomorrow is matched as
				// dayOfMonth + 1 within that list only.
				holder.tv_day.setText(context.getResources().getString(R.string.text_today));
			} else if (lists.get(position).equals((dayOfMonth + 1) + "") && isFirstMonth == 1)
			{
				holder.tv_day.setText(context.getResources().getString(R.string.text_tomorrow));
			} else
			{
				// 优先显示用于表示特殊日期的对应节日（元旦、情人节等）
				if ((holidayMap != null) && (holidayMap.get(month) != null) && (holidayMap.get(month).get(Integer.valueOf(lists.get(position))) != null))
				{
					// A name over three characters falls back to the plain day number, so only
					// short names replace it.
					if (holidayMap.get(month).get(Integer.valueOf(lists.get(position))).length() > 3)
					{
						holder.tv_day.setText(lists.get(position));
					} else
					{
						holder.tv_day.setText(holidayMap.get(Integer.valueOf(month)).get(Integer.valueOf(lists.get(position))));
					}
				} else
				{
					holder.tv_day.setText(lists.get(position));
				}

			}
			break;

		case 2:
			if (position < 1)
			{
				holder.tv_day.setText("");
			} else
			{
				setText(lists, position, holder,1);
			}
			break;
		case 3:
			if (position < 2)
			{
				holder.tv_day.setText("");
			} else
			{
				setText(lists, position, holder,2);
			}
			break;
		case 4:
			if (position < 3)
			{
				holder.tv_day.setText("");
			} else
			{
				setText(lists, position, holder,3);
			}
			break;
		case 5:
			if (position < 4)
			{
				holder.tv_day.setText("");
			} else
			{
				setText(lists, position, holder,4);
			}
			break;
		case 6:
			if (position < 5)
			{
				holder.tv_day.setText("");
			} else
			{
				setText(lists, position, holder,5);
			}
			break;
		case 7:
			if (position < 6)
			{
				holder.tv_day.setText("");
			} else
			{
				setText(lists, position, holder,6);
			}
			break;

		}
	
	}
	/**
	 * Callers pass dayOfWeek - 1 and call this only when position reaches it, so offset starts at
	 * 0. The containsKey checks here differ from case 1's non-null checks only when a null value
	 * is stored.
	 */
	private void setText(List<String> lists,int position,ViewHolder holder ,int subOffSet){
		int offset = position-subOffSet;
		// 判断显示“今天，明天或对应节日”
		if (lists.get(offset).equals((dayOfMonth) + "") && isFirstMonth == 1)
		{
			holder.tv_day.setText(context.getResources().getString(R.string.text_today));
		} else if (lists.get(offset).equals((dayOfMonth + 1) + "") && isFirstMonth == 1)
		{
			holder.tv_day.setText(context.getResources().getString(R.string.text_tomorrow));
		} else
		{
			// 优先显示用于表示特殊日期的对应节日（元旦、情人节等）
			if ((holidayMap != null) && (holidayMap.containsKey(month)) && (holidayMap.get(month).containsKey(Integer.valueOf(lists.get(offset)))))
			{
				if (holidayMap.get(month).get(Integer.valueOf(lists.get(offset))).length() > 3)
				{
					holder.tv_day.setText(lists.get(offset));
				} else
				{
					holder.tv_day.setText(holidayMap.get(Integer.valueOf(month)).get(Integer.valueOf(lists.get(offset))));
				}
			} else
			{
				holder.tv_day.setText(lists.get(offset));
			}
		}
	
	}
}
