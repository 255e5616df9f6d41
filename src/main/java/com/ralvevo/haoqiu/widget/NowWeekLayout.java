/*
 * Lays out a row of date cells from a list of BookingDateBean, each cell one seventh of the width
 * from ScreenUtils.getScreenWidth. setDataList stores the list and inflates one item_week_reserve
 * view per entry, labelled with its day and date. The first entry is shown as today and starts
 * highlighted. Tapping a cell reports its bean to the registered OnChilderListener. setSelect then
 * recolours the cells so that only the tapped one is highlighted.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.BookingDateBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

public class NowWeekLayout extends LinearLayout {
    /**
     * Optional; when it is null, taps still move the highlight but report nothing.
     */
    private OnChilderListener onChilderListener;
    public interface OnChilderListener{
        void setOnClick(BookingDateBean bookingDate);
    }
    private Context context;
    private List<BookingDateBean> dataList;
    /**
     * Set only in onFinishInflate, so it stays 0 when the view is built in code instead of
     * inflated from XML, and the cells then get width 0.
     */
    private int width;
    private int weekday;

    public NowWeekLayout(Context context) {
        super(context);
        this.context=context;
    }

    public NowWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public NowWeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        width = ScreenUtils.getScreenWidth(context);
    }
    /**
     * Accepts a raw List, but each element must be a BookingDateBean because initView calls getDay
     * and getDate on it. Each call appends new cells after any children already present.
     */
    public void setDataList(List dataList){
        this.dataList=dataList;
        initView();
    }

    private void initView() {
        for (int i = 0; i < dataList.size(); i++) {
            View view = View.inflate(context, R.layout.item_week_reserve, null);
            RelativeLayout ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
            TextView tv_weekday = (TextView) view.findViewById(R.id.tv_weekday);
            TextView tv_dateday = (TextView) view.findViewById(R.id.tv_dateday);
            View view_line = view.findViewById(R.id.view_line);
            tv_weekday.setText(dataList.get(i).getDay());
            tv_dateday.setText(dataList.get(i).getDate());
            // Cell 0 replaces its weekday label with the today text and starts highlighted with
            // its underline visible, matching the state setSelect(0) produces.
            if(i==0){
                tv_weekday.setText("今天");
                tv_dateday.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tv_weekday.setTextColor(context.getResources().getColor(R.color.color_249df3));
                view_line.setVisibility(VISIBLE);
            }else {
                view_line.setVisibility(INVISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = ll_all.getLayoutParams();
            // Width per cell uses integer division; for example, a 1080 px screen gives 1080 / 7 =
            // 154 px per cell.
            layoutParams.width = width / 7;
            // Copied into a final local so the anonymous listener captures this cell's index.
            final int finalI = i;
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onChilderListener!=null){
                        // The listener field is read at tap time, so a listener registered after
                        // setDataList still receives taps.
                        onChilderListener.setOnClick(dataList.get(finalI));
                    }
                    setSelect(finalI);
                }
            });
            addView(view);
        }
    }
    /**
     * Handles up to seven cells, each an item root LinearLayout holding a RelativeLayout whose
     * children are weekday text, date text and underline, in that order; extra cells are not
     * updated.
     */
    public void setSelect(int position) {
        for (int i = 0; i <7 && i < getChildCount(); i++) {
            // Every child other than position gets grey text and a hidden underline, and the
            // matching child gets the highlight colour and a visible underline. A position outside
            // 0..6 leaves every handled cell grey.
            if (i != position) { //没选中时候的状态
                ((TextView)((RelativeLayout)((LinearLayout)getChildAt(i)).getChildAt(0)).getChildAt(0)).setTextColor(context.getResources().getColor(R.color.color_666666));
                ((TextView)((RelativeLayout)((LinearLayout)getChildAt(i)).getChildAt(0)).getChildAt(1)).setTextColor(context.getResources().getColor(R.color.color_666666));
                ((RelativeLayout)((LinearLayout)getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(INVISIBLE);
            } else {                //选中的状态
                ((TextView)((RelativeLayout)((LinearLayout)getChildAt(i)).getChildAt(0)).getChildAt(0)).setTextColor(context.getResources().getColor(R.color.color_249df3));
                ((TextView)((RelativeLayout)((LinearLayout)getChildAt(i)).getChildAt(0)).getChildAt(1)).setTextColor(context.getResources().getColor(R.color.color_249df3));
                ((RelativeLayout)((LinearLayout)getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(VISIBLE);
            }
        }
    }

    public void setOnChilderListener(OnChilderListener onChilderListener) {
        this.onChilderListener = onChilderListener;
    }
}
