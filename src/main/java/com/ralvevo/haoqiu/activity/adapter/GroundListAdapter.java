/*
 * Renders each golf club as a ListView row with image, name, distance, course kind, price,
 * off-peak price, booking badges and coupon rebate. getView reuses rows through a tag-held
 * ViewHolder, then sets text and visibility for the conditional views from the Club fields.
 * vipLevel and hasFirstVipOrder hold a snapshot of UserManager state; vipChange compares it with
 * the current state and refreshes the list when either value differs. bookTime, set through
 * setBookTime, is tested against each club's off-peak window while binding.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.List;

public class GroundListAdapter extends BaseAdapter {
    private List<Club> list;
    private Context context;
    private int color_666666;
    private int color_money;
    private String bookTime;
    /**
     * Snapshot taken in the constructor and refreshed only by vipChange.
     */
    private int vipLevel = 0;//vip等级
    private boolean hasFirstVipOrder = false;// 是否有VIP首单

    public GroundListAdapter(Context context, List<Club> list) {
        this.context = context;
        this.list = list;
        vipLevel = UserManager.getVipLevel();
        hasFirstVipOrder = UserManager.isHasFirstVipOrder();
        color_666666 = context.getResources().getColor(R.color.color_666666);
        color_money = context.getResources().getColor(R.color.color_money);
    }

    /**
     * Returns true and triggers a redraw only when either stored value differs from UserManager's
     * current value. A second call with no change returns false.
     */
    public boolean vipChange() {
        if (vipLevel != UserManager.getVipLevel() || hasFirstVipOrder != UserManager.isHasFirstVipOrder()) {
            vipLevel = UserManager.getVipLevel();
            hasFirstVipOrder = UserManager.isHasFirstVipOrder();
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public List<Club> getList() {
        return list;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setList(List<Club> list) {
        this.list = list;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed integer, not the Club; use getList().get(position) to
        // get the club.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag. Every later reuse reads
        // them from the ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_ground_list, null);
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
            holder.tv_fast_book = (TextView) convertView.findViewById(R.id.tv_fast_book);
            holder.tv_ball_count = (TextView) convertView.findViewById(R.id.tv_ball_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set visible on every bind, since no branch below hides it.
        holder.tv_min_price.setVisibility(View.VISIBLE);
        Club club = list.get(position);
        //图片
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao)
                .display(holder.iv_club, club.getClub_image());
        // For real-time booking clubs, the stock count picks the availability label: 0 hides it, 1
        // to 9 shows the "tension" string, and 10 or more shows the "free" string. For example, a
        // stock of 7 shows "tension".
        if (club.getIsRealTimeBooking() == 1) {
            //实时球会
            holder.tv_fast_book.setVisibility(View.VISIBLE);
            holder.tv_official.setVisibility(View.VISIBLE);

            int stock = club.getStockTeeTime();
            if (stock == 0) {
                holder.tv_ball_count.setVisibility(View.GONE);
            } else {

                holder.tv_ball_count.setVisibility(View.VISIBLE);
                if (stock < 10) {
                    holder.tv_ball_count.setText(context.getString(R.string.text_ball_tension));
                } else {
                    holder.tv_ball_count.setText(context.getString(R.string.text_ball_free));
                }
            }

        } else {
            //非实时球会
            holder.tv_fast_book.setVisibility(View.GONE);
            holder.tv_ball_count.setVisibility(View.GONE);

            // For other clubs, the official badge shows only when is_official is exactly 1.
            if (club.getIs_official() != 1) {
                holder.tv_official.setVisibility(View.GONE);
            } else {
                holder.tv_official.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_club.setText(club.getClub_name());
        // 距离
        holder.tv_address.setText(club.getRemote() + "km " + club.getShort_address());
        // 属性
        holder.tv_course_kind.setText(club.getCourse_kind() + " " + club.getCourse_type() + context.getResources().getString(R.string.text_hole));

        // 是否有设计球场
        if (club.isDesign()) {
            // The price branches are checked in order: design club first, then closure 0 with a
            // positive price, closure 1 with a positive price (phone icon shown), closure 2
            // (closed), and otherwise the "no court" text.
            holder.tv_price_icon.setVisibility(View.GONE);
            holder.tv_min_price.setTextColor(color_money);
            holder.tv_min_price.setText(context.getResources().getString(R.string.text_design_club));

            holder.iv_phone.setVisibility(View.GONE);
            holder.tv_give_yunbi.setVisibility(View.GONE);
            holder.iv_phone.setVisibility(View.GONE);

        } else if (club.getClosure() == 0 && club.getShowPrice() > 0) {
            holder.tv_price_icon.setVisibility(View.VISIBLE);
            // Prices are stored in hundredths and integer division drops the remainder, so 12950
            // displays as "129".
            holder.tv_min_price.setText(String.valueOf(club.getShowPrice() / 100));
            holder.tv_min_price.setTextColor(color_money);

            holder.iv_phone.setVisibility(View.GONE);

        } else if (club.getClosure() == 1 && club.getShowPrice() > 0) {
            holder.tv_price_icon.setVisibility(View.VISIBLE);
            holder.tv_min_price.setText(String.valueOf(club.getShowPrice() / 100));
            holder.tv_min_price.setTextColor(color_money);

            holder.iv_phone.setVisibility(View.VISIBLE);
            holder.tv_give_yunbi.setVisibility(View.GONE);

        } else if (club.getClosure() == 2) {
            // For a closed club, the closure reason text is shown when present; otherwise the
            // default closed-club string.
            holder.tv_price_icon.setVisibility(View.GONE);

            holder.tv_min_price.setTextColor(color_666666);
            if (!TextUtils.isEmpty(club.getClosure_reason())) {
                holder.tv_min_price.setText(club.getClosure_reason());
            } else {
                holder.tv_min_price.setText(R.string.text_close_club);
            }


            holder.iv_phone.setVisibility(View.GONE);

            holder.tv_give_yunbi.setVisibility(View.GONE);

        } else {
            // Covers closure 0 or 1 with a non-positive price, and any closure value other than 0,
            // 1 or 2.
            holder.iv_phone.setVisibility(View.GONE);
            holder.tv_price_icon.setVisibility(View.GONE);
            holder.tv_min_price.setText(R.string.text_no_court);
            holder.tv_min_price.setTextColor(color_666666);
        }

        // The off-peak price is shown only when it is below a positive showPrice. The block below
        // may override this visibility.
        if (club.getTime_min_price() < club.getShowPrice() && club.getShowPrice() > 0) {
            holder.tv_low_time.setVisibility(View.VISIBLE);
            holder.tv_low_time.setText(String.valueOf(club.getTime_min_price() / 100));
        } else {
            holder.tv_low_time.setVisibility(View.GONE);
        }

        // 判断是否有闲时低价

        if (club.getTime_min_price() >= 0) {
            // Both window ends must be present. The booking time and window ends are converted
            // with DateTimeUtil.getMinute and compared inclusively: with start 720, end 900 and
            // booking 810, the off-peak badge shows and the price text hides.
            if (!StringUtils.isEmpty(club.getTime_end_time()) && !StringUtils.isEmpty(club.getTime_start_time())) {
                int book = DateTimeUtil.getMinute(bookTime);
                int time_start = DateTimeUtil.getMinute(club.getTime_start_time());
                int time_end = DateTimeUtil.getMinute(club.getTime_end_time());
                if (book >= time_start && book <= time_end) {
                    holder.tv_low.setVisibility(View.VISIBLE);
                    holder.tv_low_time.setVisibility(View.GONE);
                } else {
                    holder.tv_low.setVisibility(View.GONE);
                    holder.tv_low_time.setVisibility(View.VISIBLE);
                    // Prefixes the fullwidth yen sign to the off-peak price in whole units.
                    holder.tv_low_time.setText("\uffe5" + club.getTime_min_price() / 100);
                }
                holder.tv_hui.setVisibility(View.GONE);
            } else {
                holder.tv_low.setVisibility(View.GONE);
                holder.tv_low_time.setVisibility(View.GONE);
            }
        } else {
            holder.tv_low.setVisibility(View.GONE);
            holder.tv_low_time.setVisibility(View.GONE);
        }
        // Runs after the off-peak block, so pay_type alone decides this badge's final visibility.
        if (club.getPay_type() == 1) {
            holder.tv_hui.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hui.setVisibility(View.GONE);
        }

        // The rebate shows only for open clubs (closure 0), formatted in whole units via integer
        // division by 100. For other closure values, visibility stays as the price block set it.
        if (club.getGiveCoupon() > 0) {
            if (club.getClosure() == 0) {
                holder.tv_give_yunbi.setVisibility(View.VISIBLE);

                holder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back, (club.getGiveCoupon() / 100)));
            }
        } else {
            holder.tv_give_yunbi.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_club;
        private RelativeLayout rl_select;
        private TextView tv_club, tv_min_price,
                tv_course_kind, tv_official, tv_address,
                tv_give_yunbi, tv_price_icon, tv_hui, tv_low_time, tv_low, tv_fast_book, tv_ball_count;
        private ImageView iv_phone;
    }
}
