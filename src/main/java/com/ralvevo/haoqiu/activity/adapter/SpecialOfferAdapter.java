/*
 * Binds a list of SpecialOffer discount entries to rows. Each row shows the club name, the current
 * price and the struck-through original price, a time slot or a full-day label, a date range or
 * weekly pattern, and pay-mode and official badges. Each row's clickable area carries its offer as
 * a tag and uses the adapter itself as the listener. On click, the adapter works out a booking
 * date and a half-hour-rounded time from the offer, stores both on the shared HaoQiuApplication,
 * then opens GroundCourtDetailActivity for the offer's club. The differ helper counts whole days
 * between two dates and drives both the row's date label and the click's date choice.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpecialOfferAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    /**
     * Live list behind every count and row lookup. setListContent and update replace the
     * reference; neither copies the list.
     */
    private List<SpecialOffer> listContent;
    private HaoQiuApplication app;
    private String cityId;

    /**
     * This constructor takes app from the context's application context, so onClick can store the
     * date and time.
     */
    public SpecialOfferAdapter(Context context, List<SpecialOffer> listContent) {
        this.context = context;
        this.listContent = listContent;
        app = (HaoQiuApplication) context.getApplicationContext();
    }

    /**
     * Starts with an empty list, so getCount is 0 until update or setListContent supplies offers.
     * The cast throws ClassCastException if the activity's application is not a HaoQiuApplication.
     */
    public SpecialOfferAdapter(Activity activity) {
        this.context = activity;
        listContent = new ArrayList<SpecialOffer>();
        app = (HaoQiuApplication)activity.getApplication();
    }

    public void setCityId(String id){
        this.cityId = id;
    }

    public List<SpecialOffer> getListContent() {
        return listContent;
    }

    /**
     * Swaps the list without notifyDataSetChanged, so a visible list keeps its old rows until the
     * caller notifies; update does both steps.
     */
    public void setListContent(List<SpecialOffer> listContent) {
        this.listContent = listContent;
    }

    @Override
    public int getCount() {
        return listContent.size();
    }

    /**
     * Returns the position index itself, not the SpecialOffer; the offer is reached through
     * getData().get(position).
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void update(List<SpecialOffer> dataList) {
        this.listContent = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object as getListContent.
     */
    public List<SpecialOffer> getData() {
        return listContent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Each visibility below is set in both branches of its if, because a recycled row still
        // carries the previous offer's state.
        SpecialOffer specialOfferr = listContent.get(position);
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with a null parent, so the root element's layout parameters from the XML
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.special_list_item, null);
            holder.lSelect = (RelativeLayout) view.findViewById(R.id.lSelect);
            holder.tFree = (TextView) view.findViewById(R.id.tFree);
            holder.tClub = (TextView) view.findViewById(R.id.tClub);
            holder.tCurrentPrice = (TextView) view.findViewById(R.id.tCurrentPrice);
            holder.tOriginalPrice = (TextView) view.findViewById(R.id.tOriginalPrice);
            holder.tTime = (TextView) view.findViewById(R.id.tTime);
            holder.tOffical = (TextView) view.findViewById(R.id.tOffical);
            holder.tPayMode = (TextView) view.findViewById(R.id.tPayMode);
            holder.tDate = (TextView) view.findViewById(R.id.tDate);
            holder.lFullDay = (LinearLayout) view.findViewById(R.id.lFullDay);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The stored price is divided by 100 for display, and a quotient of zero shows the free
        // label in place of any price.
        if(specialOfferr.getCurrent_price()/100 == 0 ){
            holder.tFree.setVisibility(View.VISIBLE);
            holder.tCurrentPrice.setVisibility(View.GONE);
        }else{
            holder.tFree.setVisibility(View.GONE);
            holder.tCurrentPrice.setVisibility(View.VISIBLE);
            holder.tCurrentPrice.setText("￥"+specialOfferr.getCurrent_price()/100);
        }

        // A null or empty begin time marks an all-day offer, which shows the full-day layout
        // instead of a begin~end range.
        if(specialOfferr.getBegin_time() == null || "".equals(specialOfferr.getBegin_time())){
            holder.lFullDay.setVisibility(View.VISIBLE);
            holder.tTime.setVisibility(View.GONE);
        }else{
            holder.lFullDay.setVisibility(View.GONE);
            holder.tTime.setVisibility(View.VISIBLE);
            holder.tTime.setText(specialOfferr.getBegin_time()+"~"+specialOfferr.getEnd_time());
        }

        holder.tOriginalPrice.setText("￥"+specialOfferr.getOriginal_price()/100);
        holder.tOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
        // days is the whole-day span from begin date to end date, both parsed as yyyy-MM-dd; zero
        // means a single-day offer.
        int days = differ(DateUtil.string2Date(specialOfferr.getBegin_date(),"yyyy-MM-dd"), DateUtil.string2Date(specialOfferr.getEnd_date(),"yyyy-MM-dd"));
        if(days == 0){
            Date date=DateUtil.string2Date(specialOfferr.getBegin_date(),"yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The formatted begin date loses its first five characters, and only that one date is
            // shown.
            holder.tDate.setText(HQUtil.formatDate(specialOfferr.getBegin_date()).substring(5));
        }else{
            // With week_day above 0, spans over seven days show the generic weekly-special text,
            // while spans of up to seven days show the range plus 每周 and the weekday. A week_day
            // of 0 shows the plain range. A negative week_day matches none of the three tests and
            // leaves tDate with whatever text the row already had.
            if(days>7 && specialOfferr.getWeek_day()>0){
                holder.tDate.setText(context.getResources().getString(R.string.text_week_special));
            }
            if( specialOfferr.getWeek_day()== 0){
                holder.tDate.setText(HQUtil.formatDate(specialOfferr.getBegin_date()).substring(5)+"-" +
                        HQUtil.formatDate(specialOfferr.getEnd_date()).substring(5));
            }
            if(days<=7 && specialOfferr.getWeek_day()>0){
                holder.tDate.setText(HQUtil.formatDate(specialOfferr.getBegin_date()).substring(5)+"-"+
                        HQUtil.formatDate(specialOfferr.getEnd_date()).substring(5)+" "+"每周"+DateUtil.getWeek(specialOfferr.getWeek_day()));
            }
        }

        // Only the exact string "1" shows the pay-mode badge; null or any other value hides it,
        // and the official badge below follows the same rule.
        if(!"1".equals(specialOfferr.getPay_mode())){
            holder.tPayMode.setVisibility(View.GONE);
        }else{
            holder.tPayMode.setVisibility(View.VISIBLE);
        }

        if(!"1".equals(specialOfferr.getIs_official())){
            holder.tOffical.setVisibility(View.GONE);
        }else{
            holder.tOffical.setVisibility(View.VISIBLE);
        }

        holder.tClub.setText(specialOfferr.getShort_name());
        // The offer reaches onClick as the tag of the clickable area. It is reset on every bind so
        // a recycled row opens its current offer.
        holder.lSelect.setTag(specialOfferr);
        holder.lSelect.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lSelect://跳转球场详情
                SpecialOffer SpecialOffer = (com.ralvevo.haoqiu.domain.teetime.SpecialOffer) view.getTag();
                String beginDate = SpecialOffer.getBegin_date();
                String endDate = SpecialOffer.getEnd_date();
                int week_day = SpecialOffer.getWeek_day(); //周优惠
                String nowDate = DateUtil.getNowDate();
                String realDate = null;
                // Only multi-day offers adjust the date; a single-day offer keeps its begin date
                // as the booking date.
                if(differ(DateUtil.string2Date(beginDate, "yyyy-MM-dd"), DateUtil.string2Date(endDate, "yyyy-MM-dd")) != 0){
                    if (week_day > 0) { //判断是规则周优惠时间是否为今天
                        // differ(now, begin) > 0 means the begin date is at least one whole day
                        // ahead, so it is kept. Otherwise it is replaced by
                        // DateUtil.dateAddDays2Date(1) formatted as yyyy-MM-dd.
                        if (differ(DateUtil.string2Date(nowDate, "yyyy-MM-dd"), DateUtil.string2Date(beginDate, "yyyy-MM-dd")) > 0) {

                        } else {
                            beginDate = DateUtil.date2CustomString(DateUtil.dateAddDays2Date(1));//yyyy-MM-dd
                        }
                        Date fristDate=DateUtil.string2Date(beginDate,"yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(fristDate);
                        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                        // week_day must use the same numbering to match.
                        int week = cal.get(Calendar.DAY_OF_WEEK);  //当前为周几
                        // Checks the start date and the next six days, which covers each weekday
                        // once. Example: a Wednesday start (4) with week_day 6 fails, advances to
                        // Thursday (5) and fails, then advances to Friday (6) and matches, so
                        // realDate is that Friday. A week_day outside 1 to 7 never matches and
                        // realDate stays null.
                        for (int i = 1; i < 8; i++) {
                            if (week == week_day) {
                                realDate = beginDate;
                                break;
                            }

                            beginDate = DateUtil.dateAddDaysString2(beginDate, 1);
                            Date date=DateUtil.string2Date(beginDate,"yyyy-MM-dd");
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            week = c.get(Calendar.DAY_OF_WEEK);
                        }
                    }

                    // A week_day of 0 gets the same start adjustment without the weekday search.
                    // Any nonzero week_day takes realDate, which is null when no weekday matched;
                    // that includes every negative week_day, since the search only runs for
                    // positive values.
                    if (week_day == 0) {
                        if (differ(DateUtil.string2Date(nowDate, "yyyy-MM-dd"), DateUtil.string2Date(beginDate, "yyyy-MM-dd")) > 0) {

                        } else {
                            beginDate = DateUtil.date2CustomString(DateUtil.dateAddDays2Date(1));//yyyy-MM-dd
                        }
                    } else {
                        beginDate = realDate;
                    }
                }
                String hours = "";
                if (StringUtils.isEmpty(SpecialOffer.getBegin_time())) {
                    hours = "09:00"; //全天优惠
                } else {
                    //取优惠时段的中点，按半小时取整

                    int hour2 = Integer.valueOf(SpecialOffer.getBegin_time().substring(0, 2));
                    int min2 = Integer.valueOf(SpecialOffer.getBegin_time().substring(3, 5));
                    int hour = Integer.valueOf(SpecialOffer.getEnd_time().substring(0, 2));
                    // time is begin plus end in minutes, so time/2 is the midpoint, and h and m
                    // split that midpoint into hours and minutes. Example: 08:00~11:30 gives time
                    // 1170, h 9 and m 45, which rounds to 09:30.
                    int time = (hour2 + hour) * 60 + min2 + Integer.valueOf(SpecialOffer.getEnd_time().substring(3, 5));
                    int h = time / 120;
                    int m = time % 120 / 2;
                    String mm = "00"; //默认分钟
                    // Minutes 0–14 round down to :00, 15–45 go to :30, and above 45 go up to the
                    // next hour. Example: 08:00~11:40 gives m 50, so the result is 10:00.
                    if ((m >= 15 && m <= 45)) {
                        mm = "30";
                    } else {
                        mm = "00";
                    }
                    if (m > 45) {
                        h = h + 1;
                    }
                    // Hours under 10 get a leading zero so the result keeps the two-digit HH:mm
                    // shape.
                    hours = h < 10 ? "0" + h : String.valueOf(h);

                    hours += ":" + mm;


                }
                // Both values go onto the shared application object before the detail screen
                // starts; the intent itself carries only the club id.
                app.setDate(beginDate);
                app.setTime(hours);
                GroundCourtDetailActivity.startIntentActivity(context, SpecialOffer.getClub_id());
                break;
        }
    }

    class ViewHolder{
        private RelativeLayout lSelect;
        private TextView tFree;
        private TextView tClub;
        private TextView tCurrentPrice;
        private TextView tOriginalPrice;
        private TextView tTime;
        private TextView tOffical;
        private TextView tPayMode;
        private TextView tDate;
        private LinearLayout lFullDay;
    }

    //计算两个日期相差多少天
    public int differ(Date date1, Date date2) {
        // Takes (date2 − date1) in milliseconds, divides by 86,400,000 and truncates toward zero,
        // so the result is positive when date2 is later. Example: three days apart gives 3, and 36
        // hours apart gives 1. Both arguments must be non-null.
        return  (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }
}
