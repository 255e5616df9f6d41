/*
 * Feeds a grid of time slots for one chosen date, each cell showing the time and, when prices are
 * supplied, its price. The time list and price list are read by the same position, and map keys
 * mark which times get the orange price colour. When the chosen date is today, slots before the
 * current hour and minute are drawn grey with the price hidden. That grey text colour is what
 * later makes a tap on the cell be ignored. A tap on any other cell stores its time as
 * selectedTime, redraws the grid and reports the time to the listener.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class SearchTimeGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<String> timeList;
    private List<String> priceList;
    /**
     * Times present as keys get their price in the orange highlight colour; the map's values are
     * not read here.
     */
    private Map<String, String> map;
    ViewHolder holder = null;
    private final int color_ff6d00;
    private final int color_999999;
    private final int color_ffffff;
    private final int color_333333;
    private final int color_cccccc;
    /**
     * Starts empty so no cell is highlighted until setSelectedTime or a tap sets it; it is
     * compared with equals, so it must stay non-null.
     */
    private String selectedTime = "";
    private String selectedDate;//选中的日期
    private final SimpleDateFormat dateFormat;
    private final String currentDate;//当天日期
    private final String currentDateAndTime;//当前时间
    private final String[] currentTimeSplit;
    private final String[] selectDateSplit;
    private final String[] currentDateSplit;
    private OnTimeItemClickListener onTimeItemClickListener;

    public void setOnTimeItemClickListener(OnTimeItemClickListener onTimeItemClickListener) {
        this.onTimeItemClickListener = onTimeItemClickListener;
    }

    /**
     * selectedDate must be non-null and in yyyy-MM-dd form, since it is split at once and compared
     * with today's date formatted the same way.
     */
    public SearchTimeGridviewAdapter(Context context, List<String> timeList, List<String> priceList, Map<String, String> map, String selectedDate) {
        this.context = context;
        this.timeList = timeList;
        this.priceList = priceList;
        this.map = map;
        this.selectedDate = selectedDate;
        color_ff6d00 = context.getResources().getColor(R.color.color_coach_item_book);
        color_999999 = context.getResources().getColor(R.color.font_999999);
        color_ffffff = context.getResources().getColor(R.color.white);
        color_333333 = context.getResources().getColor(R.color.font_333333);
        color_cccccc = context.getResources().getColor(R.color.font_cccccc);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
        // Today's date and the current time are captured once here, so a grid left open past a
        // minute or midnight keeps judging slots against the moment the adapter was built.
        currentDate = dateFormat.format(System.currentTimeMillis());
        currentDateAndTime = dateFormat1.format(System.currentTimeMillis());
        currentTimeSplit = dateFormat2.format(System.currentTimeMillis()).split(":");
        selectDateSplit = selectedDate.split("-");
        currentDateSplit = currentDate.split("-");
    }

    /**
     * Only stores the value; call notifyDataSetChanged afterwards for the grid to show the new
     * highlight.
     */
    public void setSelectedTime(String time) {
        this.selectedTime = time;
    }

    @Override
    public int getCount() {
        return timeList == null ? 0 : timeList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the time string at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview_search_time, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_travel_detail);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each cell's colours are set in two passes: this block sets the default and selected
        // look, and the today check below may override it for past slots.
        if (timeList.size() > 0) {
            holder.tv_time.setText(timeList.get(position));
        }
        if (selectedTime.equals(timeList.get(position))) {
            convertView.setBackgroundResource(R.drawable.round_55c0ea_no_border);
            holder.tv_time.setTextColor(color_ffffff);
            holder.tv_price.setTextColor(color_ffffff);
        } else {
            convertView.setBackgroundResource(R.color.white);
            holder.tv_time.setTextColor(color_333333);
            // Without a price list every unselected price is grey; with one, only times found in
            // the map are orange.
            if (priceList.size() > 0) {
                if (map.containsKey(timeList.get(position))) {
                    holder.tv_price.setTextColor(color_ff6d00);
                } else {
                    holder.tv_price.setTextColor(color_999999);
                }
            } else {
                holder.tv_price.setTextColor(color_999999);
            }
        }

        // Slot strings are split at ':' and their first two parts are read as hour and minute, so
        // each time must look like HH:mm. Example with now at 15:24: 16:00 passes the hour test,
        // 15:30 passes the minute test (30 >= 24), while 15:10 and 14:50 are greyed and lose their
        // price.
        if (currentDate.equals(selectedDate)) {
            String[] split = timeList.get(position).split(":");
            String currentTime = currentDateAndTime.split(" ")[1];//当前时间
            String[] currentSplit = currentTime.split(":");
            if (Integer.valueOf(split[0]) > Integer.valueOf(currentSplit[0])) {//比如现在15:24---->大于15点的就可以显示
                if (selectedTime.equals(timeList.get(position))) {
                    holder.tv_time.setTextColor(color_ffffff);
                } else {
                    holder.tv_time.setTextColor(color_333333);
                }
                holder.tv_price.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(split[0]) == Integer.valueOf(currentSplit[0])) {//如果现在时间为15:24就显示15:24后面的
                // Equal minutes count as still available, so a 15:24 slot stays active at 15:24.
                if (Integer.valueOf(split[1]) >= Integer.valueOf(currentSplit[1])) {
                    if (selectedTime.equals(timeList.get(position))) {
                        holder.tv_time.setTextColor(color_ffffff);
                    } else {
                        holder.tv_time.setTextColor(color_333333);
                    }
                    holder.tv_price.setVisibility(View.VISIBLE);
                } else {
                    // A past slot that is still the selected one keeps white text, so the grey
                    // check in the click handler does not block it.
                    if (selectedTime.equals(timeList.get(position))) {
                        holder.tv_time.setTextColor(color_ffffff);
                        holder.tv_price.setTextColor(color_ffffff);
                    } else {
                        holder.tv_time.setTextColor(color_cccccc);
                        holder.tv_price.setTextColor(color_cccccc);
                    }
                    holder.tv_price.setVisibility(View.INVISIBLE);
                    holder.ll_item.setClickable(false);
                }
            } else {//早于当前小时的时间置灰
                if (selectedTime.equals(timeList.get(position))) {
                    holder.tv_time.setTextColor(color_ffffff);
                    holder.tv_price.setTextColor(color_ffffff);
                } else {
                    holder.tv_time.setTextColor(color_cccccc);
                    holder.tv_price.setTextColor(color_cccccc);
                }
                holder.tv_price.setVisibility(View.INVISIBLE);
            }
        } else {
            if (selectedTime.equals(timeList.get(position))) {
                holder.tv_time.setTextColor(color_ffffff);
            } else {
                holder.tv_time.setTextColor(color_333333);
            }
            holder.tv_price.setVisibility(View.VISIBLE);
        }
        // This block runs last, so its choice of price visibility replaces the ones made above. An
        // empty string or a value of zero or less hides the price, a positive one is shown after
        // the fullwidth yen sign, so "80" shows as ￥80; non-numeric text makes Integer.valueOf
        // throw. With no prices at all the price view is removed from the layout with GONE.
        if (priceList.size() > 0) {
            if (!"".equals(priceList.get(position))) {
                if (Integer.valueOf(priceList.get(position)) > 0) {
                    holder.tv_price.setVisibility(View.VISIBLE);
                    holder.tv_price.setText("\uffe5" + priceList.get(position));
                } else {
                    holder.tv_price.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tv_price.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tv_price.setVisibility(View.GONE);
        }
        // A fresh listener is bound on every getView so the captured position matches the slot
        // this recycled view now shows.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Greyed slots are recognised only by their time text matching color_cccccc, so
                // the grey colour set above doubles as the disabled flag.
                if (((TextView) v.findViewById(R.id.tv_time)).getCurrentTextColor() == color_cccccc) {
                    return;
                }
                // notifyDataSetChanged redraws every cell so the old selection loses its highlight
                // before the listener hears of the new time.
                selectedTime = timeList.get(position);
                notifyDataSetChanged();
                if (onTimeItemClickListener != null) {
                    onTimeItemClickListener.onClcik(timeList.get(position));
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_time;
        private TextView tv_price;
        private LinearLayout ll_item;
    }

    /**
     * Receives the time string of the tapped cell.
     */
    public interface OnTimeItemClickListener {
        void onClcik(String time);
    }
}
