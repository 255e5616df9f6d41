/*
 * Binds a list of Club records to rows of a club list and, when a row is tapped, opens the detail
 * screen for that club. getView fills each new or recycled row through a ViewHolder. It picks the
 * price, closure, special-price and reward labels from the club's fields and from the bookTime set
 * on the adapter. bookDate and bookTime are shared state: the caller sets them, getView compares
 * bookTime with each club's time slot, and onClick copies both into the application object before
 * starting GroundCourtDetailActivity. setData and setListContents replace the list reference
 * without notifying the list view.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeetimeClubAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * An Activity is needed both to reach the application object and to start the detail screen.
     */
    private Activity context;
    private List<Club> listContents;
    /**
     * Application object that receives the booking date and time just before the detail screen
     * opens.
     */
    private HaoQiuApplication app;

    /**
     * Chosen booking date and time; onClick uses them only when both are non-null, otherwise it
     * falls back to tomorrow and "09:30".
     */
    private String bookDate;
    private String bookTime;

    public TeetimeClubAdapter(Activity context){
        this.context = context;
        this.app = (HaoQiuApplication)context.getApplication();
        listContents = new ArrayList<>();
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public List<Club> getListContents() {
        return listContents;
    }

    public void setListContents(ArrayList<Club> listContents) {
        this.listContents = listContents;
    }

    public List<Club> getData() {
        return listContents;
    }

    /**
     * Same effect as setListContents: the list reference is replaced and the list view is not
     * notified, so callers must call notifyDataSetChanged.
     */
    public void setData(ArrayList<Club> tees) {
        this.listContents = tees;
    }

    @Override
    public int getCount() {
        return listContents.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, not the Club; read getData().get(position) to get the
        // record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The club is read before the inflate-or-reuse branch, so new and recycled rows bind from
        // the same record.
        Club club = listContents.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.teetime_club_item, null);
            holder.iv_club = (ImageView) convertView.findViewById(R.id.iv_club);
            holder.rl_select = (RelativeLayout) convertView.findViewById(R.id.rl_select);
            holder.tv_club = (TextView) convertView.findViewById(R.id.tv_club);
            holder.tv_min_price = (TextView) convertView.findViewById(R.id.tv_min_price);
            holder.tv_give_yunbi = (TextView) convertView.findViewById(R.id.tv_give_yunbis);
            holder.tv_low_time = (TextView) convertView.findViewById(R.id.tv_low_time);
            holder.tv_course_kind = (TextView) convertView.findViewById(R.id.tv_course_kind);
            holder.tv_official = (TextView) convertView.findViewById(R.id.tv_official);
            holder.tv_low = (TextView) convertView.findViewById(R.id.tv_low);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_price_icon = (TextView) convertView.findViewById(R.id.tv_price_icon);
            holder.tv_hui = (TextView) convertView.findViewById(R.id.tv_hui);
            holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            holder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the top marker; the else branch clears it on recycled rows.
        if (position == 0)
            holder.iv_top.setVisibility(View.VISIBLE);
        else
            holder.iv_top.setVisibility(View.GONE);

        // With no image URL the default picture is set on iv_club, so a recycled view does not
        // keep the previous club's picture.
        if (!StringUtils.isEmpty(club.getClub_image())) {
            holder.iv_club.setTag(club.getClub_image());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_club, club.getClub_image());
        } else {
            holder.iv_club.setTag(null);
            holder.iv_club.setImageResource(R.mipmap.ic_default_temp_image);
        }
        // Only an is_official value of exactly 1 shows the official badge.
        if (club.getIs_official() != 1) {
            holder.tv_official.setVisibility(View.GONE);
        } else {
            holder.tv_official.setVisibility(View.VISIBLE);
        }

        holder.tv_club.setText(club.getClub_name());
        // The address line is the distance, "KM" and the short address, e.g. remote 12 and
        // "Haidian" give "12KM Haidian".
        holder.tv_address.setText(club.getRemote() + "KM" + " " + club.getShort_address());
        holder.tv_course_kind.setText(club.getCourse_kind() + " " + club.getCourse_type() + context.getResources().getString(R.string.text_hole));

        // Closure picks the price area: 0 shows the price and hides the phone icon, 1 shows the
        // price with the phone icon and hides the reward, and 2 hides the currency mark and shows
        // the closure reason, or the closed-club text when the reason is empty.
        if (club.getClosure() == 0) {   //正常报价
            holder.tv_price_icon.setVisibility(View.VISIBLE);
            holder.tv_min_price.setText(String.valueOf(club.getMin_price() / 100));
            holder.iv_phone.setVisibility(View.GONE);
        } else if (club.getClosure() == 1) {
            holder.tv_price_icon.setVisibility(View.VISIBLE);
            holder.tv_min_price.setText(String.valueOf(club.getMin_price() / 100));
            holder.iv_phone.setVisibility(View.VISIBLE);
            holder.tv_give_yunbi.setVisibility(View.GONE);
        } else if (club.getClosure() == 2) {
            holder.tv_price_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(club.getClosure_reason()))
                holder.tv_min_price.setText(club.getClosure_reason());
            else
                holder.tv_min_price.setText(R.string.text_close_club);
            holder.iv_phone.setVisibility(View.GONE);
            holder.tv_give_yunbi.setVisibility(View.GONE);
        }

        // The cheaper time price is shown only when it is below a positive minimum price, e.g.
        // 15000 against 20000 shows it and 20000 against 20000 hides it; the time-slot block below
        // can still change its visibility.
        if (club.getTime_min_price()<club.getMin_price() && club.getMin_price()>0) {
            holder.tv_low_time.setVisibility(View.VISIBLE);
            holder.tv_low_time.setText(String.valueOf(club.getTime_min_price() / 100));
        } else {
            holder.tv_low_time.setVisibility(View.GONE);
        }

        /* 时段特价 */
        if(club.getTime_min_price()>=0){
            // With either slot bound empty no slot can be matched, so both labels are hidden.
            if(StringUtils.isEmpty(club.getTime_end_time()) || StringUtils.isEmpty(club.getTime_start_time())){
                holder.tv_low.setVisibility(View.GONE);
                holder.tv_low_time.setVisibility(View.GONE);
            }else {
                // bookTime is passed to getMinute here, so it should be set before the list binds.
                int selTime = DateTimeUtil.getMinute(bookTime);
                int startTime = DateTimeUtil.getMinute(club.getTime_start_time());
                int endTime = DateTimeUtil.getMinute(club.getTime_end_time());
                // The range is inclusive at both ends, so a booking time equal to the start or the
                // end counts as inside the slot and shows the slot label instead of the price.
                if(selTime>=startTime && selTime <=endTime){
                    holder.tv_low.setVisibility(View.VISIBLE);
                    holder.tv_low_time.setVisibility(View.GONE);
                }else{
                    holder.tv_low.setVisibility(View.GONE);
                    holder.tv_low_time.setVisibility(View.VISIBLE);
                    // Outside the slot the price gets a yen prefix, unlike the plain number
                    // written above.
                    holder.tv_low_time.setText("￥"+club.getTime_min_price()/100);
                }
                holder.tv_hui.setVisibility(View.GONE);
            }
        }else{
            holder.tv_low.setVisibility(View.GONE);
            holder.tv_low_time.setVisibility(View.GONE);
        }

        // The time-slot block above may have hidden tv_hui, but this check runs later, so pay_type
        // decides its final visibility.
        if (club.getPay_type() == 1) {    //在线支付
            holder.tv_hui.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hui.setVisibility(View.GONE);
        }

        // The reward label is filled only for open clubs (closure 0); the closure block above has
        // already hidden it for 1 and 2, and a giveCoupon of 0 or below hides it here.
        if ((club.getGiveCoupon()) > 0) {   //赠送云币
            if (club.getClosure()==0) {
                holder.tv_give_yunbi.setVisibility(View.VISIBLE);
                holder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back, (club.getGiveCoupon()) / 100));
            }
        } else {
            holder.tv_give_yunbi.setVisibility(View.GONE);
        }

        // The Club goes on the clickable row as its tag, so onClick can read the record without a
        // position lookup.
        holder.rl_select.setTag(club);
        holder.rl_select.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only rl_select clicks are handled; its tag holds the Club set in getView.
        switch (v.getId()) {
            case R.id.rl_select:
                // If either value is missing, both fall back together to tomorrow's date and
                // "09:30", so a half-set pair is never passed on.
                if (getBookDate() != null && getBookTime() != null) {
                    app.setDate(getBookDate());
                    app.setTime(getBookTime());
                } else {
                    app.setDate(DateUtil.getTomorrowDate());
                    app.setTime("09:30");
                }
                Club club = (Club) v.getTag();
                int clubId = club.getClub_id();
                GroundCourtDetailActivity.startIntentActivity(context,clubId);
                break;
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private final class ViewHolder {
        private ImageView iv_club;
        private RelativeLayout rl_select;
        private TextView tv_club;

        private TextView tv_min_price;
        private TextView tv_give_yunbi;
        private TextView tv_low_time;
        private TextView tv_price_icon;
        private TextView tv_course_kind;
        private TextView tv_official;
        private TextView tv_hui;
        private TextView tv_low;
        private TextView tv_address;
        private ImageView iv_phone;
        private ImageView iv_top;
    }
}
