/*
 * Backs the activity calendar list, optionally with a calendar header row at position 0 followed
 * by one row per activity from the base adapter's data. The header only exists after
 * setCanSelectTime supplies the active dates and turns needCalendar on. From then on, item count
 * grows by one and every data position shifts down by one. getItemType marks the header with a
 * negative type, which genViewHolder uses to inflate the header layout instead of a list row. Date
 * and month changes in the header reach the activity through OnDateChangeListener.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendar;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.cctools.ActivitySimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class CalendarListAdapter extends BaseRecyclerViewHeadFootAdapter {
    /**
     * Used to inflate row layouts and passed to both holder types.
     */
    Activity mAc;
    OnDateChangeListener mOnDateChangeListener;
    /**
     * Active dates passed to the header holder each time it is bound.
     */
    List<Long> canSelectTime;
    public CalendarListAdapter(Activity activity, OnDateChangeListener listener, long timte) {
        super(activity);
        mAc = activity;
        mOnDateChangeListener = listener;
        selectTime = timte;

    }

    /**
     * Stays false until setCanSelectTime is called and is never reset afterwards.
     */
    private boolean needCalendar = false;

    @Override
    public int getItemType(int position) {

        // With the header, position 0 gives -1 and position 3 gives 2; without it, the position is
        // returned unchanged. Only the header position can produce a negative value.
        return needCalendar ? position - 1 : position;
    }

    @Override
    public int getItemCount() {

        if (needCalendar)
            return super.getItemCount() + 1;
        return super.getItemCount();
    }

    /**
     * Row count without the header, which the activity uses for its footer status.
     */
    public int getRealDataCount() {
        return super.getItemCount() ;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {

            View view = mAc.getLayoutInflater().inflate(R.layout.layout_calendar_circle_activity_top, null, false);
            return new CalendarListTopHolder(view, mAc, this, mOnDateChangeListener, selectTime);
        } else {
            View view = mAc.getLayoutInflater().inflate(R.layout.layout_calendar_circle_activity_list, null, false);
            return new CalendarListHolder(view, mAc, this);
        }
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {

        if (holder instanceof CalendarListHolder) {
            // Removes the header offset so the index points into getData(); for example, adapter
            // position 1 reads data item 0.
            int realPosition = needCalendar ? position - 1 : position;
            bindListHolder((CalendarListHolder) holder, realPosition);

        } else if (holder instanceof CalendarListTopHolder) {

            bindTopHolder((CalendarListTopHolder) holder);
        }
    }

    private void bindListHolder(CalendarListHolder holder, int position) {

        ActivitySimpleBean bean = (ActivitySimpleBean) getData().get(position);
        holder.fillData(bean, position);
        Log.w("CalendarListAdapter", "position = " + position + " : "+ bean.getActivityTitle());
    }

    private void bindTopHolder(CalendarListTopHolder holder) {
        holder.setCanSelectTime(canSelectTime);

    }

    private long selectTime;

    /**
     * Setting the dates turns the header on and redraws every row, because all positions shift by
     * one.
     */
    public void setCanSelectTime(List<Long> canSelectTime) {
        needCalendar = true;
        this.canSelectTime = canSelectTime;
        notifyDataSetChanged();
    }

    public interface OnDateChangeListener {
        void onDateChange(long time);
        void onMonthChange(int year, int month);
    }
}
