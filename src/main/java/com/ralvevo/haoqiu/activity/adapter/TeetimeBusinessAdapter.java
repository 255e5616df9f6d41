/*
 * Binds a list of Teetime2 entries to rows built from item_listview_business, showing at most four
 * rows unless isLookAll is set. Callers set the search time, minimum price, coupon info,
 * SearchTeetime and click listener through setters, and getView reads them each time it binds a
 * row. Each row takes one of two paths: custom rows (customStatus above zero) get a reference
 * price and a custom button and return early; all other rows are split by agent_id into three
 * title, time and pay-mode layouts. Real-time rows with a positive agent_id look up the nearest
 * slot in the top slice of SearchTeetime and store its index in the shared field mItemPosition.
 * Prices come from ViewHolder.setVipPrice, and every click goes to OnButtonClickListener with the
 * row position, a view id and a copy of that slot index.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtPriceLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

/**
 * The list given to the constructor is kept as the same reference, so rows read whatever it holds
 * at the moment they are bound.
 */
public class TeetimeBusinessAdapter extends BaseAdapter {
    private List<Teetime2> list;

    private Context context;
    private OnButtonClickListener mOnButtonClickListener;
    private SearchTeetime mSearchTeetime;

    /**
     * A row whose raw getPrice() equals this value shows iv_tehui. The comparison uses the price
     * before the division by 100, so the value must be set in that same unit.
     */
    private int        time_min_price;//当天时段的最低价
    /**
     * Every setVipPrice call writes this field, and it is shared by all rows, so it holds the
     * price of the row that was bound last.
     */
    private int        tradePrice;

    /**
     * This is the index into the top slice of the search list that is nearest to search_time.
     * Later rows overwrite it, so each row copies it when bound and its click callbacks report
     * that copy.
     */
    int mItemPosition = 0;

    private String search_date = "";
    private boolean   isLookAll = false;
    /**
     * getView splits this on ':' and parses both parts as integers for real-time agent rows, so it
     * must be set in H:mm form before such a row is bound.
     */
    private String search_time = "";

    /**
     * Both colours are resolved once in the constructor so that binding a row does not look them
     * up again.
     */
    private int     color_333333   = 0;
    private int     color_money    = 0;

    /**
     * setVipPrice shows the amount divided by 100 on every row while it is above zero; for
     * example, an amount of 5000 displays 50.
     */
    public void setClubCouponInfo(int amount, int limit_amount, int couponNum) {
        this.club_coupon_amount = amount;
        this.club_coupon_limit_amount = limit_amount;
        this.club_coupon_num = couponNum;
    }

    //会员折扣劵信息
    private int club_coupon_amount;
    private int club_coupon_limit_amount;
    private int club_coupon_num;


    /**
     * getCount reads this flag, so the list only grows or shrinks when the adapter is next
     * refreshed.
     */
    public void setIsLookAll(boolean is) {
        isLookAll = is;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * A null value is ignored, and the previous date is kept.
     */
    public void setSearch_date(String search_date) {
        if (search_date == null)
            return;
        this.search_date = search_date;
    }

    /**
     * A null value is ignored, so the previous time (or the initial one) stays in use for the
     * nearest-slot search.
     */
    public void setSearch_time(String search_time) {
        if (null == search_time) {
            return;
        }
        this.search_time = search_time;
    }

    public void setTime_min_price(int time_min_price) {
        this.time_min_price = time_min_price;
    }

    /**
     * When this is null, real-time agent rows skip the nearest-slot search and hide their time
     * block instead.
     */
    public void setSearchTeetime(SearchTeetime data) {
        mSearchTeetime = data;
    }


    public TeetimeBusinessAdapter(Context context, List<Teetime2> in_list) {
        this.list = in_list;
        this.context = context;
        color_333333 = context.getResources().getColor(R.color.color_333333);
        color_money = context.getResources().getColor(R.color.color_money);

    }

    /**
     * Lists of four entries or fewer are always shown in full. A longer list is cut to four unless
     * isLookAll is set: seven entries give 4, or 7 with isLookAll. A null list gives 0.
     */
    public int getCount() {
        if (list == null)return 0;
        if (list.size() <= 4) {
            return list.size();
        }
        if (isLookAll) {
            return list.size();
        } else {
            return 4;
        }
    }

    /**
     * Returns the position rather than the Teetime2 entry, so callers look the entry up in their
     * own list.
     */
    public Object getItem(int arg0) {
        return arg0;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Reuses the holder stored in the view's tag when Android passes a recycled view. Because of
     * that reuse, every branch below has to set the visibility of each control it relies on.
     */
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_listview_business, null);
            holder = new ViewHolder();
            holder.rl_pay_mode_club = view.findViewById(R.id.rl_pay_mode_club);
            holder.rl_pay_mode_all = view.findViewById(R.id.rl_pay_mode_all);
            holder.tv_all_pay_1_remind = view.findViewById(R.id.tv_all_pay_1_remind);
            holder.rl_pay_mode_part = view.findViewById(R.id.rl_pay_mode_part);
            holder.rl_pay_mode_vip = view.findViewById(R.id.rl_pay_mode_vip);
            holder.rl_pay_mode_tel = view.findViewById(R.id.rl_pay_mode_tel);

            holder.rl_design_mode_btn = view.findViewById(R.id.rl_design_mode_btn);
            holder.tv_money = view.findViewById(R.id.tv_money);
            holder.ll_money = view.findViewById(R.id.ll_money);
            holder.vipTip = view.findViewById(R.id.tv_vip_tip);
            holder.tv_give_yunbi = view.findViewById(R.id.tv_give_yunbi);
            holder.tv_vip_remind = view.findViewById(R.id.tv_vip_remind);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.iv_guanfang = view.findViewById(R.id.iv_guanfang);
            holder.iv_tehui = view.findViewById(R.id.iv_tehui);
            holder.iv_club = view.findViewById(R.id.iv_club);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_last = view.findViewById(R.id.tv_last);
            holder.tv_count_dong = view.findViewById(R.id.tv_count_dong);
            holder.ll_time = view.findViewById(R.id.ll_time);
            holder.iv_now = view.findViewById(R.id.iv_now);
            holder.tv_fast_book = view.findViewById(R.id.tv_fast_book);
            holder.tv_design_mode_btn = view.findViewById(R.id.tv_design_mode_btn);
            holder.tv_no_ball = view.findViewById(R.id.tv_no_ball);
            holder.rl_item = view.findViewById(R.id.rl_item);
            holder.tv_all_pay_1 = (TextView) view.findViewById(R.id.tv_all_pay_1);


            holder.mTvYouHui = view.findViewById(R.id.mTvYouHui);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Custom rows change this label to other text, so it is reset here before a recycled view
        // is used for a normal row.
        holder.tv_all_pay_1.setText(R.string.text_pay_book);
        final Teetime2 teetime = list.get(position);

        // Custom rows take their own layout and return early, so none of the agent, price or
        // pay-mode logic further down applies to them.
        if(isDesign(teetime)){
            GLog.e("CalendarAdapter.LINE","GroundCourtPriceLayout.isDesign  CCCVVVVCCCCCC  = "+GroundCourtPriceLayout.isDesign);
            // This sets a static flag on GroundCourtPriceLayout that other code can read; this
            // adapter never sets it back to false.
            GroundCourtPriceLayout.isDesign = true;
            holder.ll_time.setVisibility(View.GONE);
            holder.tv_no_ball.setVisibility(View.GONE);
            holder.tv_fast_book.setVisibility(View.GONE);
            holder.iv_guanfang.setVisibility(View.GONE);
            holder.iv_now.setVisibility(View.GONE);
            holder.iv_club.setVisibility(View.GONE);
            holder.tv_give_yunbi.setVisibility(View.GONE);
            holder.iv_tehui.setVisibility(View.GONE);
            holder.rl_pay_mode_vip.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_club.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_part.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_tel.setVisibility(View.INVISIBLE);

            holder.tv_title.setText("球场专属定制");
            holder.tv_count_dong.setText("云高球场定制服务，助您打遍全球");

            holder.ll_money.setVisibility(View.VISIBLE);
            holder.vipTip.setVisibility(View.GONE);
            // The price is divided by 100 for display, so 35000 shows as 350. Integer division
            // drops any remainder, so a price below 100 gives 0 and skips the block below.
            int price = teetime.getPrice()/100;
            if(price>0){
                holder.tv_money.setVisibility(View.VISIBLE);
                holder.tv_money.setTextColor(color_333333);
                float size = holder.tv_title.getTextSize();
                // getTextSize returns pixels, so the size is applied in pixel units at 90% of the
                // title size.
                holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, size*0.9f);
                holder.tv_money.setText("参考价");
                holder.tv_give_yunbi.setVisibility(View.GONE);
                holder.tv_vip_remind.setVisibility(View.VISIBLE);
                holder.tv_vip_remind.setTextColor(color_money);
                holder.tv_vip_remind.setText("￥ " +price);
            }
            // isDesign guarantees customStatus is above zero, so type starts at 0. Status 1 shows
            // the custom button, while 2 and 3 show the pay-all control with different remind
            // text. Any other status leaves both controls as they were.
            int type = teetime.getCustomStatus()-1;

            if (type == 0) {
                holder.rl_design_mode_btn.setVisibility(View.VISIBLE);
                holder.rl_pay_mode_all.setVisibility(View.INVISIBLE);
                holder.tv_design_mode_btn.setText("定制");
            } else if (type == 1){
                holder.tv_all_pay_1.setText("定制");
                holder.rl_design_mode_btn.setVisibility(View.INVISIBLE);
                holder.rl_pay_mode_all.setVisibility(View.VISIBLE);
                holder.tv_all_pay_1_remind.setText("会员专享");
            } else if(type == 2){
                holder.tv_all_pay_1.setText("定制");
                holder.rl_design_mode_btn.setVisibility(View.INVISIBLE);
                holder.rl_pay_mode_all.setVisibility(View.VISIBLE);
                holder.tv_all_pay_1_remind.setText("VIP专享");
            }
            // This copies whatever mItemPosition holds from earlier bindings, because custom rows
            // do not run the nearest-slot search.
            final int itemPosition = mItemPosition;
            holder.rl_design_mode_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonClickListener.onClick(position, R.id.rl_design_mode_btn, itemPosition, false);
                }
            });
            // Both controls report the rl_design_mode_btn id, so the listener handles them the
            // same way.
            holder.rl_pay_mode_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonClickListener.onClick(position, R.id.rl_design_mode_btn, itemPosition, false);
                }
            });
            // Returning here skips setVipPrice, the coupon and give texts, and the shared pay-mode
            // listeners set up further down.
            return view;
        }
        // agent_id 0, above 0 and below 0 each pick a different title and time layout. A negative
        // value also leads to the phone pay mode further down.
        if (teetime.getAgent_id() == 0) {
            holder.tv_title.setText(context.getResources().getString(R.string.text_sell_club));
            holder.iv_now.setVisibility(View.VISIBLE);
            holder.ll_time.setVisibility(View.VISIBLE);
            // The course name is upper-cased and added directly after the tee time, with no
            // separator.
            holder.tv_time.setText(teetime.getTeetime() + teetime.getCourse_name().toUpperCase());
            holder.tv_last.setText(context.getResources().getString(R.string.text_surplus) + teetime.getMans() + context.getResources().getString(R.string.place));
            holder.iv_guanfang.setVisibility(View.VISIBLE);
            holder.tv_no_ball.setVisibility(View.GONE);
        } else if (teetime.getAgent_id() > 0) {
            holder.tv_title.setText(teetime.getAgent_name());
            holder.iv_now.setVisibility(View.GONE);
            // The nearest-slot search runs only for real-time rows, and only when SearchTeetime
            // exists, has a positive top size and a non-empty list.
            if(teetime.getIsRealTimeBooking() == 1&&mSearchTeetime!=null&&mSearchTeetime.getTop_size()>0&&!mSearchTeetime.getData_list().isEmpty()){//是否查找附近时段
                holder.tv_fast_book.setVisibility(View.VISIBLE);
                holder.ll_time.setVisibility(View.VISIBLE);
                holder.iv_guanfang.setVisibility(View.VISIBLE);

                // Only the first getTop_size() entries of the search list are candidates for the
                // nearest slot; the slice is capped at the list size, and this branch does not
                // check for null.
                List<Teetime2> data_list = mSearchTeetime.getData_list().subList(0, Math.min(mSearchTeetime.getTop_size(), mSearchTeetime.getData_list().size()));

                // Both times are turned into minutes since midnight so they can be compared.
                String time2 = teetime.getTeetime(); //当前时段的开球时间
                String [] sTime = time2.split(":");
                String [] sTime2 = search_time.split(":");
                // For example, a search time of 09:30 gives 9*60+30 = 570.
                int   time4      = Integer.valueOf(sTime2[0]) * 60 + Integer.valueOf(sTime2[1]);
                int time3 = Integer.valueOf(sTime[0]) * 60 + Integer.valueOf(sTime[1]);
                int jiacus =  Math.abs(time4-time3);
                // tv_no_ball is shown when this row's own time is more than 24 minutes from the
                // search time. For example, a search at 09:30 and a slot at 10:00 differ by 30, so
                // it is shown.
                if (jiacus <= 24) {
                    holder.tv_no_ball.setVisibility(View.GONE);
                }else{
                    holder.tv_no_ball.setVisibility(View.VISIBLE);
                }

                //寻找最接近的一个时段
                if ( timeConvertInt(data_list.get(data_list.size()-1).getTeetime())<=time4) {//判断时间是否在时间列表的最后一个之后
                    // mItemPosition is a single adapter-wide field, so each row copies it when
                    // bound and its click listeners report that copy.
                    mItemPosition = data_list.size()-1;
                }else if(timeConvertInt(data_list.get(0).getTeetime())<time4){//判断时间是否在时间列表的第一个之后,是则在中间查找
                    // Walks adjacent pairs to find the pair that brackets the search time, then
                    // keeps the closer of the two. A tie picks the later one: slots 09:00 and
                    // 09:40 with a search at 09:20 give 20 against 20, so i+1 is chosen.
                    for (int i = 0; i < data_list.size() - 1; i++) {
                        int time1 = timeConvertInt(data_list.get(i).getTeetime());
                        int time22 = timeConvertInt(data_list.get(i+1).getTeetime());
                        if (time1<= time4 && time22>=time4) {
                            if((time4-time1) < (time22-time4) ){//第一个更小
                                mItemPosition = i;
                            }else {//第二个更小
                                mItemPosition = i+1;
                            }
                            break;
                        }
                    }

                }else  {
                    // When the search time is at or before the first slot, the first slot is the
                    // nearest.
                    mItemPosition = 0;
                }

                // The row shows the chosen slot's time and remaining count, not its own.
                holder.tv_time.setText(data_list.get(mItemPosition).getTeetime());
                holder.tv_last.setText(context.getResources().getString(R.string.text_surplus) + data_list.get(mItemPosition).getMans() + context.getResources().getString(R.string.place));
            }else{
                // Real-time search does not apply here, so the time block and its markers are
                // hidden.
                holder.iv_guanfang.setVisibility(View.GONE);
                holder.ll_time.setVisibility(View.GONE);
                holder.tv_fast_book.setVisibility(View.GONE);
                holder.tv_no_ball.setVisibility(View.GONE);
            }

        } else {
            // Negative agent_id rows show only the agent name; the phone pay mode is chosen
            // further down.
            holder.tv_title.setText(teetime.getAgent_name());
            holder.iv_now.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_guanfang.setVisibility(View.GONE);
            holder.tv_no_ball.setVisibility(View.GONE);
        }
        holder.tv_count_dong.setText(teetime.getPrice_content());

        if (!isDesign(teetime)) {
            GLog.e("TeetimeBusinessAdapter.RAOQIAN", "281");
            // This fills the price, remind, tip and coupon texts from this row's own prices. For
            // real-time rows they may be replaced below with the nearest slot's prices.
            holder.setVipPrice(teetime);
        }

        // Runs for every row that is bound, so the application-wide value ends up holding the
        // price of the last row bound.
        HaoQiuApplication.app.setCourtsValue(teetime.getPrice() / 100);
        //赠送的云币
        if (teetime.getGiveCoupon() > 0) {
            holder.tv_give_yunbi.setVisibility(View.VISIBLE);
            holder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_yunbi_book_3) + teetime.getGiveCoupon() / 100);
        } else
            holder.tv_give_yunbi.setVisibility(View.GONE);


        if (teetime.getPrice() == time_min_price) {
            holder.iv_tehui.setVisibility(View.VISIBLE);
        } else
            holder.iv_tehui.setVisibility(View.GONE);
        // Rows with a negative agent_id show only the phone pay mode; all other modes are hidden.
        if (teetime.getAgent_id() < 0) {
            holder.rl_pay_mode_vip.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_all.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_club.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_part.setVisibility(View.INVISIBLE);
            holder.rl_design_mode_btn.setVisibility(View.INVISIBLE);
            holder.rl_pay_mode_tel.setVisibility(View.VISIBLE);
        } else {
            holder.rl_design_mode_btn.setVisibility(View.INVISIBLE);
            // Each pay type from 1 to 4 shows exactly one of four controls. Any other value
            // changes none of them.
            switch (teetime.getPay_type()) {
                case 1:
                    holder.rl_pay_mode_vip.setVisibility(View.VISIBLE);
                    holder.rl_pay_mode_all.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_club.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_part.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_tel.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.rl_pay_mode_vip.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_all.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_club.setVisibility(View.VISIBLE);
                    holder.rl_pay_mode_part.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_tel.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.rl_pay_mode_vip.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_all.setVisibility(View.VISIBLE);
                    holder.rl_pay_mode_club.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_part.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_tel.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.rl_pay_mode_vip.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_all.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_club.setVisibility(View.INVISIBLE);
                    holder.rl_pay_mode_part.setVisibility(View.VISIBLE);
                    holder.rl_pay_mode_tel.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // Every listener reads this copy, so a later row overwriting mItemPosition does not change
        // what this row reports when tapped.
        final int itemPosition = mItemPosition;
        holder.rl_pay_mode_vip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.rl_pay_mode_vip, itemPosition, false);
            }
        });
        holder.rl_pay_mode_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.rl_pay_mode_all, itemPosition, false);
            }
        });
        holder.rl_pay_mode_club.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.rl_pay_mode_club, itemPosition, false);
            }
        });
        // This is the only listener that passes true for isHour.
        holder.rl_pay_mode_part.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.rl_pay_mode_part, itemPosition, true);
            }
        });
        holder.rl_pay_mode_tel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.rl_pay_mode_tel, itemPosition, false);
            }
        });
        holder.ll_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.ll_time, itemPosition, false);
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mOnButtonClickListener.onClick(position, R.id.rl_item, itemPosition, false);
            }
        });

        // This overwrites the price that was set above with the price of the nearest slot, but
        // only for a real-time agent row, when the top slice is fully available and
        // mItemPosition is inside it.
        if (mSearchTeetime != null && teetime.getAgent_id() > 0 && teetime.getIsRealTimeBooking() == 1) {
            if(mSearchTeetime.getData_list() != null) {
                if (mSearchTeetime.getData_list().size() >= mSearchTeetime.getTop_size()) {

                    // Unlike the first slice, this one is not capped at the list size, so the size
                    // check above is needed to stop subList from throwing.
                    List<Teetime2> tempList = mSearchTeetime.getData_list().subList(0, mSearchTeetime.getTop_size());

                    // This check keeps a stale index from an earlier row from reading past the
                    // slice. The price texts then show the nearest slot's prices instead of this
                    // row's.
                    if (tempList.size() > mItemPosition && !isDesign(teetime)) {
                        GLog.e("TeetimeBusinessAdapter.RAOQIAN", "399");
                        holder.setVipPrice(tempList.get(mItemPosition));
                    }
                }
            }
        }

        return view;
    }

    /**
     * Any customStatus above zero marks a custom row; zero or negative values mark a normal row.
     */
    private boolean isDesign(Teetime2 teetime) {
        return teetime.getCustomStatus()>0;
    }

    /**
     * This is an inner class so that setVipPrice can read the adapter's coupon fields and write
     * tradePrice.
     */
    private class ViewHolder {
        private TextView  tv_title;
        private View      ll_money;
        private TextView  vipTip;
        private TextView  tv_give_yunbi;
        private TextView  tv_vip_remind;
        private TextView  tv_money;
        private TextView  tv_time;
        private TextView  iv_guanfang;
        private TextView  iv_club;
        private TextView  iv_tehui;
        private TextView  tv_count_dong;
        private ImageView iv_now;
        private TextView  tv_fast_book;
        private TextView  tv_design_mode_btn;
        private TextView  tv_last;
        private TextView  tv_no_ball;
        private TextView  tv_all_pay_1_remind;
        private RelativeLayout rl_item;
        private LinearLayout ll_time;
        private RelativeLayout rl_pay_mode_club;
        private RelativeLayout rl_pay_mode_part;
        private RelativeLayout rl_pay_mode_vip;
        private RelativeLayout rl_pay_mode_all;
        private RelativeLayout rl_design_mode_btn;
        private RelativeLayout rl_pay_mode_tel;
        private TextView tv_all_pay_1;
        private TextView mTvYouHui; // 球场优惠

        /**
         * Picks the price to show and the remind text according to the member level. Every branch
         * writes the shared tradePrice.
         */
        public void setVipPrice(Teetime2 teetime) {

            int level = teetime.getYungaoVipLevel();
            int p1 = teetime.getPrice() / 100; // 球场原价
            int p2 = teetime.getYgVipPrice() / 100; // 普通会员价
            int p3 = teetime.getVipPrice() / 100; // VIP价格
            boolean isNewVip = teetime.isHadVipOrder(); // 是否新VIP
            int newVipPrice = teetime.getNewVipPrice() / 100; // 新的VIP价

            GLog.e("ViewHolder","setVipPrice: level = "+level+", p1 = "+p1+", p2 = " +p2+", p3 = " +p3+", isNewVip = "+isNewVip+", newVipPrice = "+newVipPrice);

            // The tip view is updated for every level, including levels that match none of the
            // branches below.
            VipManager.setVIPTipTextView(vipTip, level, isNewVip, newVipPrice);
            // Below the common member level, the original price p1 is shown. The remind shows
            // newVipPrice when it is positive and differs from p1; otherwise it shows p3, unless
            // p3 equals p1.
            if(level <= VipManager.YG_VIP_LEVEL_NORMAL){ // 非会员
                // 显示球场原价
                tradePrice = p1;
                tv_money.setText("￥"+tradePrice);

                // 还要区分新老系统
                if(p1 != newVipPrice && newVipPrice>0){//新VIP体系，显示新VIP价格
                    tv_vip_remind.setVisibility(View.VISIBLE);
                    tv_vip_remind.setText(getString(R.string.text_tip_new_vip_price,newVipPrice));
                }else{// 老VIP体系
                    if(p1==p3){
                        tv_vip_remind.setVisibility(View.GONE);
                    }else {
                        tv_vip_remind.setVisibility(View.VISIBLE);
                        tv_vip_remind.setText(getString(R.string.text_tip_top_vip_price,p3));
                    }
                }

            }else if(level == VipManager.YG_VIP_LEVEL_COMMON_VIP){ // 普通会员显示VIP尊享价
                // 还要区分新老系统
                if(isNewVip && newVipPrice > 0){// 新VIP体系
                    // The new price is used only when both the order flag is set and the price is
                    // positive. Otherwise the member price p2 is used.
                    tradePrice = newVipPrice;
                }else{ // 老VIP体系
                    tradePrice = p2;
                }
                TextViewUtil.setMoneyShow(tv_money,tradePrice+"");
                // When the VIP price equals the member price, there is nothing higher to suggest,
                // so the remind shows the original price p1 instead.
                if(p3==p2){
                    tv_vip_remind.setVisibility(View.VISIBLE);
                    tv_vip_remind.setText(getString(R.string.text_normal_price,p1));
                }else{
                    tv_vip_remind.setVisibility(View.VISIBLE);
                    tv_vip_remind.setText(getString(R.string.text_tip_top_vip_price,p3));
                }
            }else if(level == VipManager.YG_VIP_LEVEL_VIP){ // 高级VIP显示VIP尊享价
                // 还要区分新老系统
                if(isNewVip && newVipPrice > 0){// 新VIP体系
                    // Same rule as for common members, but the fallback is the VIP price p3.
                    tradePrice = newVipPrice;
                }else{ // 老VIP体系
                    tradePrice = p3;
                }
                TextViewUtil.setMoneyShow(tv_money,tradePrice+"");
                // For example, with p1 = 500 and p3 = 420 the remind shows the original 500; with
                // p1 = p3 it is hidden.
                if(p1 == p3){
                    tv_vip_remind.setVisibility(View.GONE);
                }else{
                    tv_vip_remind.setVisibility(View.VISIBLE);
                    tv_vip_remind.setText(getString(R.string.text_normal_price,p1));
                }
            }
            // The coupon text depends only on adapter-wide data, so every row shows the same
            // amount, divided by 100 for display.
            if(club_coupon_amount > 0){
                mTvYouHui.setText("可用现金券￥"+(club_coupon_amount/100));
                mTvYouHui.setVisibility(View.VISIBLE);
            }else{
                mTvYouHui.setVisibility(View.GONE);
            }
        }
    }

    /**
     * mode is the id of the view that was tapped. item_position is the slot index copied when the
     * row was bound. isHour is true only for the part-pay mode.
     */
    public interface OnButtonClickListener {
        void onClick(int position, int mode, int item_position, boolean isHour);
    }

    /**
     * Formats a string resource using a single integer argument.
     */
    private String getString(int strId, int p){
        return context.getString(strId,p);
    }

    /**
     * Turns H:mm into minutes since midnight: 14:05 gives 845. Text without a colon throws
     * ArrayIndexOutOfBoundsException, and parts that are not numbers throw NumberFormatException.
     */
    private int timeConvertInt(String time){
        String[] strings = time.split(":");
        return Integer.valueOf(strings[0]) * 60 + Integer.valueOf(strings[1]);
    }
}
