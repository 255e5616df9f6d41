/*
 * Shows a Teetime2's date as month-and-day and weekday, its tee time, and the places still free.
 * Tapping the row asks the hosting GroundCourtDetailActivity's llClubPrice to change the tee time
 * list, so the view has to be placed in that activity.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.DateUtil;

/**
 * 开球时间 月 周
 */
public class NewBookTeetimeStartPlayLayout extends BaseXMLLayout<Teetime2> implements View.OnClickListener{

    TextView mTvMonth;
    TextView mTvWeek;
    TextView mTvHour;
    TextView mTvSurplusCount;
    public NewBookTeetimeStartPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void findViewById(View self) {
        mTvMonth = self.findViewById(R.id.tv_month);
        mTvWeek = self.findViewById(R.id.tv_week);
        mTvHour = self.findViewById(R.id.tv_hour);
        mTvSurplusCount = self.findViewById(R.id.tv_surplus_count);
        // The listener sits on the whole R.id.item row, so a tap anywhere on it switches the list.
        self.findViewById(R.id.item).setOnClickListener(this);
    }


    @Override
    protected void updateViewWithData() {
        String teeDate = data.getTeeDate();
        // A null date leaves the month and week texts as they were, while the tee time and place
        // count below are still set.
        if(teeDate != null){
            mTvMonth.setText(DateUtil.getMonthAndDay(teeDate));
            mTvWeek.setText(DateUtil.getWeekStr(teeDate));
        }

        mTvHour.setText(data.getTeetime());
        // Built by concatenation: text_surplus, then the place count, then place. For example, 4
        // places gives text_surplus followed by 4 and the place string.
        mTvSurplusCount.setText(context.getResources().getString(R.string.text_surplus)+data.getMans()
                +context.getResources().getString(R.string.place));
    }

    @Override
    public void onClick(View v) {
        ((GroundCourtDetailActivity)context).llClubPrice.changeTeetimeList();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_new_book_teetime_start_play;
    }

}
