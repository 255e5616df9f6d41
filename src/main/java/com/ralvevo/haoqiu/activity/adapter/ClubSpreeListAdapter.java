/*
 * Binds golf-course spree items to list rows and shows either remaining stock or a live per-row
 * countdown, depending on the spree type. The caller supplies the data list, the reminder id list
 * and a position-to-milliseconds countdown map, and the adapter decrements that map in place. A
 * runnable on the main looper ticks once a second: it redraws visible rows through updateView,
 * drops finished countdowns, and asks for a full refresh when a row must change its layout.
 * getView rebuilds each row from the same map and lists. Ticking starts when a list view registers
 * an observer and stops when it unregisters.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ClubSpreeListAdapter extends BaseAdapter {

    /**
     * Holder of the row most recently bound by getView; updateView reads its own holder from the
     * row's tag instead.
     */
    ViewHolder holder = null;
    private final List<ClubSpreeListData> list;
    private final Context context;
    private AdapterClickListener adapterClickListener;
    public interface AdapterClickListener{
        void adaterClick(int position, View view);
    }

    private final ListView listView;

    private final Handler handle;
    private Runnable runnable;
    /**
     * Keyed by list position, valued in remaining milliseconds; it is the caller's map, so
     * removals made by the tick are visible to the caller.
     */
    private final Map<Integer, Integer> daojishiMap;

    /**
     * Set to GMT below so a millisecond count formats as a duration, e.g. 3723000 becomes
     * 01:02:03.
     */
    private final SimpleDateFormat dateFormat;

    /**
     * Uses the device's default time zone, so "today" is the device's local date.
     */
    private final SimpleDateFormat dateFormat_yyyy_mm_dd;

    /**
     * Spree ids for which a reminder is set; null and empty lead to the same button style.
     */
    private List<Integer> remindList;

    private int spree_type = 1;  //1-抢球场    2-约球场

    public ClubSpreeListAdapter(Context context,
                                List<ClubSpreeListData> list,
                                List<Integer> remindList,
                                Map<Integer, Integer> daojishiMap,
                                ListView listView) {

        this.listView = listView;
        this.context = context;
        this.list  =  list;
        this.remindList  = remindList;
        this.daojishiMap = daojishiMap;
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        dateFormat_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");

        // The tick must run on the main thread because it touches row views directly.
        handle =  new Handler(Looper.getMainLooper());
        initRunnable();
        // Posted at once, so the first tick runs on the next main-loop pass;
        // registerDataSetObserver later replaces it with a delayed post.
        handle.post(runnable);

    }



    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    //type 1--抢球场    2--约球场

    public void setSpree_type(int spree_type) {
        // Read by getView and updateView; rows already drawn keep their old layout until getView
        // runs for them again.
        this.spree_type = spree_type;
    }

    public List<Integer> getRemindList() {
        return remindList;
    }

    /**
     * Replaces the reference only; visible rows show the new reminder state after their next
     * getView.
     */
    public void setRemindList(List<Integer> remindList) {
        this.remindList = remindList;
    }

    /**
     * Called by the tick for each countdown key; rows outside the visible range are skipped
     * because getView rebuilds them from the map when they scroll in.
     */
    public void updateView(int itemIndex) {
        //得到第一个可显示控件的位置，
        int visiblePosition =  listView.getFirstVisiblePosition();
        //只有当我们要更新的view在可见的位置的时候，才更新，不可见的位置有getview方法会自己更新
        if (itemIndex >= visiblePosition && itemIndex <= listView.getLastVisiblePosition()) {
            //得到要更新的item的view
            View view =listView.getChildAt(itemIndex -visiblePosition);
            // A visible row always carries the ViewHolder set by getView.
            ViewHolder holder = (ViewHolder) view.getTag();
            Integer integer = daojishiMap.get(itemIndex);  //这个item里面数据的倒计时
            // Anything under one second, or no entry at all, shows the buying text instead of a
            // countdown.
            if(integer!=null && integer>=1000) {
                holder.tv_start_time.setText(dateFormat.format(integer) + "  " + context.getResources().getString(R.string.text_daojishi_spree));
            } else {
                holder.tv_start_time.setText(context.getResources().getString(R.string.text_is_buying));
            }

            //球场限时10分钟，约球的时候，超过10分钟，才能约球
            if (spree_type == 2 && integer!=null && ((integer/1000)<10*60)) {
                holder.btn_station.setVisibility(View.GONE);
            } else {
                holder.btn_station.setVisibility(View.VISIBLE);
            }

        }

    }

    private void initRunnable() {

        // Works in two passes: the first collects decremented values into temp while iterating
        // daojishiMap, and the second writes them back or removes keys, so the map is not removed
        // from while its entry set is being walked.
        runnable = () -> {

            Map<Integer, Integer> temp = new HashMap<>();

            for(Map.Entry<Integer, Integer> entry : daojishiMap.entrySet()) {
                Integer key = entry.getKey();
                Integer value=entry.getValue();
                value=value-1000;
                temp.put(key, value);
                // updateView runs before the map is written back, so the row shows the
                // pre-decrement value: an entry of 5500 displays 00:00:05 and then becomes 4500.
                updateView(key);
            }

            for (Map.Entry<Integer, Integer>  entry: temp.entrySet()) {
                Integer key = entry.getKey();
                Integer value =  entry.getValue();
                // An entry is kept only while its decremented value leaves a positive remainder
                // modulo 1000; e.g. 1500 becomes 500 and is kept, then 500 becomes -500, whose
                // remainder is not positive, so it is removed.
                if(value%1000>0) {
                    daojishiMap.put(key, value);

                    // Example: 600500 ms gives 600 s, triggering one full redraw as the row
                    // reaches ten minutes.
                    if(value/1000 == 10*60) { //倒计时正好到10分钟时刷新，约球场按钮的显示依赖于此
                        notifyDataSetChanged();   //时间变化是通知数据发生变化
                    }

                } else {  //时间停了
                    // With the key gone, getView treats the row as having no countdown and, on the
                    // spree date, shows the buying text and grab button.
                    daojishiMap.remove(key);
                    notifyDataSetChanged();   //时间变化是通知数据发生变化
                }
            }

            // The task re-posts itself every second on the main looper; it is removed when the
            // list view stops observing this adapter and started again when it observes it again.
            handle.postDelayed(runnable, 1000);
        };

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Any pending tick is removed first so that registering again does not start a second,
        // parallel timer.
        super.registerDataSetObserver(observer);
        handle.removeCallbacks(runnable);
        handle.postDelayed(runnable, 1000);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Stops the self-reposting tick so the handler no longer updates rows after the list view
        // lets go.
        super.unregisterDataSetObserver(observer);
        handle.removeCallbacks(runnable);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the data item; the item is reachable through the
        // button's tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only new rows inflate and look up views; recycled rows reuse the ViewHolder kept in
        // their tag.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.item_club_spree_list,null);
            holder = new ViewHolder();

            holder.iv_club_photo = (ImageView) convertView.findViewById(R.id.iv_club_photo);
            holder.tv_spree_name = (TextView) convertView.findViewById(R.id.tv_spree_name);
            holder.tv_spree_time = (TextView) convertView.findViewById(R.id.tv_spree_time);
            holder.tv_stock_quantity = (TextView) convertView.findViewById(R.id.tv_stock_quantity);   //剩余场数
            holder.tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);
            holder.tv_give_yunbi = (TextView) convertView.findViewById(R.id.tv_give_yunbi);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);

            holder.btn_station = (TextView) convertView.findViewById(R.id.btn_station);

            holder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);   //开抢时间或倒计时
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_travel_cost);   //距离
            holder.iv_little = (ImageView) convertView.findViewById(R.id.iv_little);         //小图标
            holder.tv_vip_status = (TextView) convertView.findViewById(R.id.tv_vip_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Level 1 and level 2 each get their own price label; any other level, including zero or
        // below, hides it.
        if (UserManager.getVipLevel() > 0) {
            if (UserManager.getVipLevel() == 1) {
                holder.tv_vip_status.setVisibility(View.VISIBLE);
                holder.tv_vip_status.setText("会员价");
            } else if (UserManager.getVipLevel() == 2) {
                holder.tv_vip_status.setVisibility(View.VISIBLE);
                holder.tv_vip_status.setText("VIP会员价");
            } else {
                holder.tv_vip_status.setVisibility(View.GONE);
            }
        } else {
            holder.tv_vip_status.setVisibility(View.GONE);
        }

        GlideImageUtil.LoadWrap(context,  holder.iv_club_photo,  list.get(position).getClub_photo());
        holder.tv_spree_name.setText(list.get(position).getSpree_name());
        // Reads as the begin-play label, then the tee date and the start-end time range.
        holder.tv_spree_time.setText(context.getResources().getString(R.string.text_time_begin_play) + ":  "+ list.get(position).getTee_date()+" "+list.get(position).getStart_time()+"-"+list.get(position).getEnd_time());

        holder.tv_distance.setText(list.get(position).getRemote() + "km");

        int stock_quantity = list.get(position).getStock_quantity(); //总库存
        int sold_quantity = list.get(position).getSold_quantity();
        // Attaches the row's data item to the button so a click handler can read it without an
        // index lookup.
        holder.btn_station.setTag(R.id.tag_spree_btntype2, list.get(position));

        // Type 1 shows stock and hides the countdown text; any other type does the reverse.
        if (spree_type == 1) {
            holder.tv_stock_quantity.setVisibility(View.VISIBLE);
            holder.tv_start_time.setVisibility(View.GONE);
            final int count = stock_quantity - sold_quantity;
            if (count <= 0) {//没有剩余场地，不显示小图标
                holder.tv_stock_quantity.setText(context.getResources().getString(R.string.text_tolate_tograp));
                holder.iv_little.setVisibility(View.GONE);
                holder.tv_stock_quantity.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
            } else if (count > 0 && count <= 4) {//剩余场地不多于4，显示小图标
                holder.iv_little.setVisibility(View.VISIBLE); //显示最小的图标  火爆的意思
                String string = context.getResources().getString(R.string.text_only_have) + count + context.getResources().getString(R.string.place);
                holder.tv_stock_quantity.setText(string);
                holder.tv_stock_quantity.setTextColor(ContextCompat.getColor(context, R.color.font_f96464));
            } else {
                holder.iv_little.setVisibility(View.GONE); //不显示小图标
                String string = context.getResources().getString(R.string.text_only_have) + count + context.getResources().getString(R.string.place);
                holder.tv_stock_quantity.setText(string);
                holder.tv_stock_quantity.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
            }

        } else {  //约球场

            holder.tv_stock_quantity.setVisibility(View.GONE);
            holder.tv_start_time.setVisibility(View.VISIBLE);
            holder.iv_little.setVisibility(View.GONE); //不显示小图标

            // The first ten characters of spree_time are compared with today's yyyy-MM-dd, so
            // spree_time must hold at least ten characters or substring throws.
            if(list.get(position).getSpree_time().substring(0, 10).equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
                // With no countdown entry today, the start-time text shows the buying text.
                if(daojishiMap.get(position) != null ) {
                    String string = dateFormat.format(daojishiMap.get(position)) + "  " + context.getResources().getString(R.string.text_daojishi_spree);
                    holder.tv_start_time.setText(string);
                } else {
                    holder.tv_start_time.setText(context.getResources().getString(R.string.text_is_buying));
                }
            } else {
                String string = list.get(position).getSpree_time() + "  "+context.getResources().getString(R.string.text_start_spree);
                holder.tv_start_time.setText(string);
            }
        }

        // The price shown follows the VIP level: level 1 uses getYgVipPrice, level 2 uses
        // getVipPrice, any other value uses the current price; each is divided by 100 before
        // display.
        if (UserManager.getVipLevel() > 0) {
            if (UserManager.getVipLevel() == 1) {
                holder.tv_current_price.setText("" + list.get(position).getYgVipPrice()/100);
            } else if (UserManager.getVipLevel() == 2) {
                holder.tv_current_price.setText("" + list.get(position).getVipPrice()/100);
            } else {
                holder.tv_current_price.setText("" + list.get(position).getCurrent_price()/100);
            }
        } else {
            holder.tv_current_price.setText("" + list.get(position).getCurrent_price() / 100);
        }

        // A gift value of zero or below hides the gift label; otherwise it shows the value divided
        // by 100.
        if (list.get(position).getGiveCoupon() <= 0) {
            holder.tv_give_yunbi.setVisibility(View.GONE);
        } else {
            holder.tv_give_yunbi.setVisibility(View.VISIBLE);
            holder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_yunbi_book_3) + list.get(position).getGiveCoupon()/100);
        }

        holder.tv_original_price.setText("￥"+list.get(position).getOriginal_price()/100);
        //删除线
        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //-------------处理 预约按钮 ---------------------------------------------

        if(spree_type == 1) {  //抢球场
            // Same stock test as above; a positive remainder shows the orange grab button,
            // otherwise the grey sold-out button.
            if (list.get(position).getStock_quantity() - list.get(position).getSold_quantity() > 0) {  //剩余球场数
                holder.btn_station.setBackgroundResource(R.drawable.round_ff6d00_no_border);
                holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.btn_station.setText(context.getResources().getString(R.string.text_grab));
            }
            else {
                holder.btn_station.setBackgroundResource(R.drawable.round_c8c8c8_no_border);  //灰色  表示已抢光
                holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.btn_station.setText(context.getResources().getString(R.string.text_none_for_grab));

            }
        } else {  //约球场

            //判断倒计时
            Integer integer = daojishiMap.get(position);
            // Same ten-minute rule as updateView, so a row drawn from scratch matches what the
            // tick would show.
            if (integer!=null) {
                if(integer/1000<10*60) {
                    holder.btn_station.setVisibility(View.GONE);
                } else {
                    holder.btn_station.setVisibility(View.VISIBLE);
                }
            } else {  //注意：空的时候，第一次显示
                holder.btn_station.setVisibility(View.VISIBLE);
            }

            // Only a same-day spree with no countdown entry gets the grab styling; every other
            // type-2 row gets reminder styling.
            if(daojishiMap.get(position)==null && list.get(position).getSpree_time().substring(0, 10).equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
                if (list.get(position).getStock_quantity() - list.get(position).getSold_quantity() > 0) {  //剩余球场数
                    holder.btn_station.setBackgroundResource(R.drawable.round_ff6d00_no_border);
                    holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.btn_station.setText(context.getResources().getString(R.string.text_grab));
                }
                else {
                    holder.btn_station.setBackgroundResource(R.drawable.round_c8c8c8_no_border);  //灰色  表示已抢光
                    holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.btn_station.setText(context.getResources().getString(R.string.text_none_for_grab));

                }
            } else {
                // Without any reminders every row shows the orange set-reminder style.
                if(remindList == null || remindList.isEmpty()) {
                    holder.btn_station.setBackgroundResource(R.drawable.round_white_have_border_ff6d00);  //橘色  表示可以设置提醒
                    holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.color_money));
                    holder.btn_station.setText(context.getResources().getString(R.string.text_is_note));
                } else {
                    holder.btn_station.setBackgroundResource(R.drawable.round_ff6d00_border);  //默认显示为未提醒
                    holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.color_money));
                    holder.btn_station.setText(context.getResources().getString(R.string.text_is_note));
                    // Starts from the not-reminded style and switches to the reminded style when
                    // an entry equals the item's spree id; further matches apply the same style
                    // again.
                    for (int i=0; i<remindList.size(); i++) {
                        if(remindList.get(i) == list.get(position).getSpree_id()) {
                            holder.btn_station.setBackgroundResource(R.drawable.bg_btn_book_ground3);  //已设置提醒
                            holder.btn_station.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                            holder.btn_station.setText(context.getResources().getString(R.string.text_is_have_note));
                        }

                    }
                }
            }

        }

        // The listener must be set before any button is clicked, since the lambda calls it without
        // a null check; the captured position is the one this row was bound for.
        holder.btn_station.setOnClickListener(v -> adapterClickListener.adaterClick(position, v));

        return convertView;
    }


    /**
     * Caches the looked-up child views of one row so recycled rows skip findViewById.
     */
    private static class ViewHolder{
        private ImageView iv_club_photo;
        private TextView tv_spree_name;
        private TextView tv_spree_time;
        private TextView tv_stock_quantity;
        private TextView tv_current_price;
        private TextView tv_give_yunbi;
        private TextView tv_original_price;
        private TextView btn_station;

        private TextView tv_start_time;
        private TextView tv_distance;
        private ImageView iv_little;

        private TextView tv_vip_status;
    }


}
