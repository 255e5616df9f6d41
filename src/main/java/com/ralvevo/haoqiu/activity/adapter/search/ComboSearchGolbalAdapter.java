/*
 * Lists golf package (combo) results in a RecyclerView within the global search, with a single row
 * type and no footer. Binding fills the keyword-coloured name, the picture and the description. A
 * tap always opens TravelDetailActivity; unlike the category adapter, there is no compile mode
 * here.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.ComboResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.SearchCommendViewHodler;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class ComboSearchGolbalAdapter extends BaseGlobalAdapter<ComboResultBean, RecyclerView.ViewHolder> {

    public ComboSearchGolbalAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, because every row is a combo result.
        return new SearchCommendViewHodler(layoutInflater.inflate(R.layout.item_serach_commend, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchCommendViewHodler) {
            ComboResultBean bean = mDataList.get(position);
            SearchCommendViewHodler viewHodler = (SearchCommendViewHodler) holder;
            // Hides the divider above the first row but keeps its space.
            viewHodler.commend_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // Empty fields are left untouched, so a recycled holder can still show the values of
            // an earlier combo.
            if (!TextUtils.isEmpty(bean.getComboName())) {
                viewHodler.commend_result_name.setText(setKeywordsColor(bean.getComboName()));
            }
            if (!TextUtils.isEmpty(bean.getComboPic())) {
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                        .display(viewHodler.commend_result_image, bean.getComboPic());
            }
            if (!TextUtils.isEmpty(bean.getComboDesc())) {
                viewHodler.commend_result_title.setText(bean.getComboDesc());
            }
            viewHodler.commend_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(v.getContext(), TravelDetailActivity.class);
                    Bundle ibundle = new Bundle();
                    // Looks the combo up again at tap time using the position captured at bind,
                    // then passes its id as the int "package_id".
                    ibundle.putInt("package_id", mDataList.get(position).getComboId());
                    in.putExtras(ibundle);
                    v.getContext().startActivity(in);
                }
            });
        }
    }
}
