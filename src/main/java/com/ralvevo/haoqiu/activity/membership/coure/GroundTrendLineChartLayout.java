/*
 * Shows a price-trend card. setType fills the current-month average and the comparison text, and
 * shows or hides a no-data overlay. It then turns the bean's monthly price list into month labels
 * and two price series, and passes them to LineCharManager along with a rounded top value for the
 * axis. setType writes straight into the views looked up in findViewById, so that lookup must have
 * happened first. A null bean changes nothing, and the chart is drawn only when the monthly list
 * is non-null.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.TranscationPriceInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.utils.Logarithm;
import com.ralvevo.haoqiu.util.LineCharManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class GroundTrendLineChartLayout extends BaseXMLLayout implements View.OnClickListener {
    TextView mTvAveragePrice;
    TextView mTvCompare;
    LineChart mLineChart;
    RelativeLayout mLayoutNoData;
    /**
     * Largest price reported by the bean, used only to derive the chart's top value; a reported 0
     * is replaced by 60.
     */
    private float mMax;
    private List<String> xData;
    private List<Float> data1,data2;

    public GroundTrendLineChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        mTvAveragePrice = (TextView)view.findViewById(R.id.tv_average_price);
        mTvCompare = (TextView)view.findViewById(R.id.tv_compare);
        mLineChart = (LineChart)view.findViewById(R.id.line_chart);
        mLayoutNoData = (RelativeLayout)view.findViewById(R.id.layout_chart_no_data);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_trend_line_chart;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void updateViewWithData() {

    }

    public void setType(TranscationPriceInfoBean bean) {
        if (bean != null){
            // When the bean reports no more data, both text fields get a dash placeholder and the
            // no-data overlay is shown; the chart below is still fed if the monthly list exists.
            if (!bean.isHashMore()){
                mTvAveragePrice.setText("- -");
                mTvCompare.setText("- -");

                mLayoutNoData.setVisibility(VISIBLE);
            }else {
                mLayoutNoData.setVisibility(GONE);
                // An empty current-month average falls back to the no_data string; the comparison
                // text is used as given.
                if (!TextUtils.isEmpty(bean.getAveragePriceOfCurrentMonth()))
                    mTvAveragePrice.setText(bean.getAveragePriceOfCurrentMonth());
                else
                    mTvAveragePrice.setText(context.getString(R.string.no_data));

                mTvCompare.setText(bean.getPriceRange());
            }

            mMax = (float)bean.getMaxPrice();
            //按照比例生成数据横坐标
            if (mMax == 0)
            {
                mMax = 60;
            }

            // Fresh lists on every call keep an earlier bean's months from mixing in; the three
            // lists stay index-aligned, one entry per month.
            xData = new ArrayList<>();
            data1 = new ArrayList<>();
            data2 = new ArrayList<>();


            if (bean.getTransPricePerfiveMonthOfCardList() != null)
            {
                for (int i = 0; i < bean.getTransPricePerfiveMonthOfCardList().size(); i++)
                {
                    xData.add(bean.getTransPricePerfiveMonthOfCardList().get(i).getMonth());
                    // data1 takes getNewAvgPrice and data2 takes getAvgPrice, and they are handed
                    // to LineCharManager in that order.
                    data1.add((float)bean.getTransPricePerfiveMonthOfCardList().get(i).getNewAvgPrice());
                    data2.add((float)bean.getTransPricePerfiveMonthOfCardList().get(i).getAvgPrice());
                }

                double base = 10.0;
                // Divides mMax by the largest power of ten not above it, which brings it to its
                // leading-digit range: taking Logarithm.log as the base-10 logarithm, mMax 4300
                // gives 10^3 and a multiple of 4.3.
                double multiple =  mMax / Math.pow(base, Math.floor(Logarithm.log(mMax, base)));
                // round the scaled maximum up to a multiple of 3 quarters
                int quarter = (int) Math.ceil(multiple * 4);
                if (quarter % 3 != 0) {
                    quarter = quarter + (3 - quarter % 3);
                }
                // Converts back to real units: 1000 * 18 / 4 = 4500 for mMax 4300, and the default
                // 60 gives 10 * 24 / 4 = 60; a result at or below 3, such as 1 * 9 / 4 = 2.25 for
                // mMax 2, is clamped to 3.
                float lastInterval = (float)(Math.pow(base, Math.floor(Logarithm.log(mMax, base))) * quarter / 4);
                if (lastInterval <= 3) {
                    lastInterval = 3;
                }

                LineCharManager.setLineChartStyle(context, mLineChart, xData, lastInterval, data1,data2);
            }
        }
    }
}
