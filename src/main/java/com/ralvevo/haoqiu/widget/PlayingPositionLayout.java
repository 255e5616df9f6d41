/*
 * Fills a LinearLayout with one item_playing_position view per VirtualSeatBean, each showing the
 * bean's name. setDataList stores the list and inflates the rows at once. Each call appends views
 * after any children already present. onFinishInflate reads the width from
 * ScreenUtils.getScreenWidth, and it runs only when the layout comes from XML.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.VirtualSeatBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

public class PlayingPositionLayout extends LinearLayout {

    private Context context;
    private List<VirtualSeatBean> dataList;
    private int width;
    public PlayingPositionLayout(Context context) {
        super(context);
        this.context=context;
    }

    public PlayingPositionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public PlayingPositionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        width = ScreenUtils.getScreenWidth(context);

    }
    /**
     * The raw List must hold VirtualSeatBean elements, because initView calls getName on each one;
     * an empty list adds nothing.
     */
    public void setDataList(List dataList){
        this.dataList=dataList;
        initView();
    }

    private void initView() {
        for (int i = 0; i < dataList.size(); i++) {
            View view = View.inflate(context, R.layout.item_playing_position, null);
            LinearLayout ll_all= (LinearLayout) view.findViewById(R.id.ll_all);
            TextView tv_playing= (TextView) view.findViewById(R.id.tv_playing);
            tv_playing.setText(dataList.get(i).getName());
            addView(view);
        }
    }
}
