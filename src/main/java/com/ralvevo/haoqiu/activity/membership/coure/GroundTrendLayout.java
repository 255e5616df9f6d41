/*
 * Shows a horizontal row of small card type tabs above a price trend chart. initData rebuilds the
 * shared smallList from one big card type and hands it to the adapter. A tab tap flips that tab's
 * selection, clears the other tabs and reports the position to the listener registered through
 * setOnItemTabPositionListener. setTabData only forwards price data to the chart.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CommonOldMembershipService.GetMembershipTypeByClubIdAndAll;
import cn.com.valralia.tf.CommonOldMembershipService.TranscationPriceInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.adapter.MemberShipTabTrendAdapter;
import com.ralvevo.haoqiu.activity.membership.entity.SmallCardBean;

import java.util.ArrayList;
import java.util.List;

public class GroundTrendLayout  extends BaseXMLLayout implements View.OnClickListener, MemberShipTabTrendAdapter.onTabTrendItemListener {
    GroundTrendLineChartLayout layoutChart;

    RecyclerView recyclerView;

    //自定义适配器
    MemberShipTabTrendAdapter adapter;

    /**
     * Passed to the adapter in initView and in each update call. onItemListener changes the
     * selection flags in place before it notifies the adapter.
     */
    private List<SmallCardBean> smallList = new ArrayList<>();

    public OnItemTabPositionListener mOnItemTabPositionListener;

    public GroundTrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs recyclerView to be bound by findViewById already, or it throws NullPointerException.
     * The adapter starts over the empty smallList with selection 0.
     */
    @Override
    protected void initView() {

        LinearLayoutManager areaLayoutManager = new LinearLayoutManager(context);
        areaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(areaLayoutManager);
        adapter = new MemberShipTabTrendAdapter(context, smallList, 0);
        adapter.setOnTabItemListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * position picks the big card type and must be a valid index, because get(position) throws
     * otherwise. Null small card entries are skipped, so indices can shift: the entries [A, null,
     * B] with selectPositon 0 give [A, B] with A marked selected. A non-zero selectPositon marks
     * nothing here and is only passed on to the adapter.
     */
    public void initData(GetMembershipTypeByClubIdAndAll bean,int position,int selectPositon) {
        smallList.clear();
        if(bean!=null&&bean.getBigAndSmallCardTpyeBeanList()!=null&&bean.getBigAndSmallCardTpyeBeanList().get(position).getSmallCardInfoBeanList()!=null
                &&bean.getBigAndSmallCardTpyeBeanList().get(position).getSmallCardInfoBeanList().size()>0) {
            for (int i = 0; i < bean.getBigAndSmallCardTpyeBeanList().get(position).getSmallCardInfoBeanList().size(); i++) {
                SmallCardBean mSmallCardBean = new SmallCardBean();
                if (bean.getBigAndSmallCardTpyeBeanList().get(position).getSmallCardInfoBeanList().get(i) != null) {
                    if(selectPositon==0&&position>=0&&i==0) {
                        mSmallCardBean.setSelect(true);
                    }
                    mSmallCardBean.setSmallCardId(bean.getBigAndSmallCardTpyeBeanList().get(position).getSmallCardInfoBeanList().get(i).getSmallMembershipCardId());
                    mSmallCardBean.setSmallCardName(bean.getBigAndSmallCardTpyeBeanList().get(position).getSmallCardInfoBeanList().get(i).getSmallMembershipCardName());
                    smallList.add(mSmallCardBean);
                }
            }
        }
        adapter.update(smallList,selectPositon);
    }

    /**
     * Passes the result straight to the chart with no checks.
     */
    public void setTabData(TranscationPriceInfoBean result) {
        layoutChart.setType(result);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemListener(int position) {
        // Tapping the tab that is already selected deselects it and leaves no tab selected. The
        // listener still receives the position in both cases.
        for(int i=0;i<smallList.size();i++){
            if(i==position){
                smallList.get(position).setSelect(!smallList.get(position).isSelect());
            }else{
                smallList.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        if(mOnItemTabPositionListener!=null){
            mOnItemTabPositionListener.onItemTabListener(position);
        }
    }

    /**
     * 设置tab 点击位置回调
     * @param onItemTabPositionListener
     */
    public void setOnItemTabPositionListener(OnItemTabPositionListener onItemTabPositionListener) {
        mOnItemTabPositionListener = onItemTabPositionListener;
    }

    public interface OnItemTabPositionListener{
        void onItemTabListener(int position);
    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_member_ship_trend;
    }

    @Override
    protected void findViewById(View view) {
        layoutChart = (GroundTrendLineChartLayout) view.findViewById(R.id.layout_chart);
        recyclerView = (RecyclerView) view.findViewById(R.id.min_tab_trend);
    }
}
