/*
 * Header showing today's visitor count and the total view count, each as a bold number followed by
 * a fixed label. The data array must hold at least two elements, or updateViewWithData fails on
 * the index.
 */
package com.ralvevo.haoqiu.activity.homeupdate.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;

public class VisitorsHeaderView extends BaseXMLLayout<Integer[]>{
    TextView tvContentToday;

    TextView tvContentAll;
//    data里面  0是今日访问,1是总访问量
    public VisitorsHeaderView(Activity activity) {
        super(activity);
        // Uses RecyclerView layout params, full width and wrapped height, so the view can be added
        // as a RecyclerView item.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public VisitorsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvContentToday = (TextView) view.findViewById(R.id.tv_content_today);
        tvContentAll= (TextView) view.findViewById(R.id.tv_content_all);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        if (data == null) {
            return;
        }
        // Each count is turned into text with string concatenation before being styled.
        TextViewUtil.setStartBigBlack(tvContentToday,  data[0]+"","今日访客");
        TextViewUtil.setStartBigBlack(tvContentAll,   data[1]+"","总浏览量");
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.header_fragment_visitor;
    }

}
