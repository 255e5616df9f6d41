/*
 * Shows a vertical list of golf dates, one DateInfoMainListHolder row per YaoBallBean, and passes
 * each new list to the adapter in updateViewWithData. refreshData redraws the list after the
 * caller changes it in place, and getDataListSize reports how many entries the adapter holds.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.YaoBallBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoMainListHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

import java.util.List;

public class DateInfoMainListLayout extends BaseXMLLayout<List<YaoBallBean>> {


    RecyclerView rvDateIng;
        /**
         * Created in initView; refreshData and getDataListSize check it for null, so both are
         * harmless before then.
         */
        private BaseRecylerViewItemAdapter adapter;

    public DateInfoMainListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        rvDateIng = (RecyclerView) view.findViewById(R.id.rv_date_ing);
    }

    @Override
    protected void initView() {
        adapter = new BaseRecylerViewItemAdapter(context, DateInfoMainListHolder.class, R.layout.item_date_golf_ing);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDateIng.setLayoutManager(layoutManager);
        rvDateIng.setAdapter(adapter);
    }

    @Override
    protected void updateViewWithData() {
        // Hands the whole list to the adapter, which supplies every row.
        adapter.refreshData(data);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_main_list;
    }

    public void refreshData(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 while the adapter or its data is not yet set.
     */
    public int getDataListSize(){
        if(adapter!=null&&adapter.getData()!=null){
            return adapter.getData().size();
        }else {
            return 0;
        }
    }

}
