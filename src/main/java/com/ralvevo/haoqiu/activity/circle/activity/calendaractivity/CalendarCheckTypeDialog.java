/*
 * Shows a popup grid of activity tags, three per row, in which the user toggles tags on and off.
 * Taps reach onConnectParameter with task code CHECK_TYPE. They change the selected flags directly
 * on the list passed to the constructor, and then the adapter is refreshed. Entry 0 is exclusive:
 * selecting it clears every other entry, and selecting any other entry clears it. Callers read the
 * result back through getDayActivityList.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.calendaractivity.CalendarActivityTagBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.GridItemDecoration;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentGridLayoutManager;

import java.util.List;

public class CalendarCheckTypeDialog extends PopupWindow implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {
    private View mInsideView;
    private Context context;
    /**
     * The constructor stores the caller's list itself, so selection changes made here are visible
     * to whoever passed it in.
     */
    public List<CalendarActivityTagBean> dayActivityList;
    RecyclerView mRecyclerView;
    private BaseRecylerViewItemAdapter mAdapter;

    /**
     * Task code that onConnectParameter acts on; calls with any other code change nothing.
     */
    public static final int CHECK_TYPE = 100;


    public CalendarCheckTypeDialog(Context context, List<CalendarActivityTagBean> dayActivityList) {
        super(context);
        this.context = context;
        this.dayActivityList = dayActivityList;
        mInsideView = LayoutInflater.from(context).inflate(R.layout.dialog_calender_check, null);
        mRecyclerView = (RecyclerView) mInsideView.findViewById(R.id.recycler_view);
        initView();
    }

    private void initView() {
        // On a null or empty list this returns before the adapter, content view and size are set,
        // so mAdapter stays null and the popup has no content.
        if(dayActivityList==null||dayActivityList.size()==0)
            return;
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        int size = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
        mRecyclerView.addItemDecoration(new GridItemDecoration(size, size, context.getResources().getColor(R.color.white), false));
        mAdapter = new BaseRecylerViewItemAdapter(context, CalendarTypeCheckHolder.class, R.layout.item_calendar_dialog_check);
        mAdapter.setOnConnectionTaskListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.refreshData(dayActivityList);

        setOutsideTouchable(false);
        setContentView(mInsideView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public List<CalendarActivityTagBean> getDayActivityList() {
        return dayActivityList;
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int taskCode) {
        // Example with [all, A, B] and all selected: tapping A (position 1) selects A and clears
        // all. Tapping all again then selects it and clears A and B. Tapping an entry that is
        // already selected only clears that entry, so nothing may end up selected, and negative
        // positions change nothing.
        if (taskCode == CHECK_TYPE) {
            int position = bundleMap.getInt("position");
            if (position == 0) {
                if (!dayActivityList.get(0).isIsSelected()) {
                    dayActivityList.get(0).setIsSelected(true);
                    for (int i =1; i<dayActivityList.size();i++){
                        dayActivityList.get(i).setIsSelected(false);
                    }
                }else {
                    dayActivityList.get(0).setIsSelected(false);
                }

            }else if (position >0){
                if(!dayActivityList.get(position).isIsSelected()){
                    dayActivityList.get(position).setIsSelected(true);
                    dayActivityList.get(0).setIsSelected(false);
                }else {
                    dayActivityList.get(position).setIsSelected(false);
                }
            }
            mAdapter.refreshData(dayActivityList);

        }

    }
}
