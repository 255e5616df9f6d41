/*
 * Lists circle results in a RecyclerView within the global search, built on BaseGlobalAdapter. It
 * has a single row type and no footer, so every holder it creates is a result row. Each field is
 * filled the same way as in the category adapter. Only the divider rule and the way the click
 * finds its circle differ.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CicrleResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.SearchCommendViewHodler;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class CirCrleSearchGolbalAdapter extends BaseGlobalAdapter<CicrleResultBean, RecyclerView.ViewHolder> {

    public CirCrleSearchGolbalAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, because every position in this list is a data row.
        return new SearchCommendViewHodler(layoutInflater.inflate(R.layout.item_serach_commend, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchCommendViewHodler) {
            CicrleResultBean bean = mDataList.get(position);
            SearchCommendViewHodler viewHodler = (SearchCommendViewHodler) holder;
            // Unlike the category list, the divider is hidden on the first row rather than the
            // last. INVISIBLE keeps its space, so the rows keep the same height.
            viewHodler.commend_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // An empty field clears the recycled holder's earlier text, or resets its image to the
            // default.
            if (!TextUtils.isEmpty(bean.getCicrleName())) {
                // Only the name is passed through the base class's keyword colouring.
                viewHodler.commend_result_name.setText(setKeywordsColor(bean.getCicrleName()));
            } else {
                viewHodler.commend_result_name.setText("");
            }
            if (!TextUtils.isEmpty(bean.getCicrlePic())) {
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                        .display(viewHodler.commend_result_image, bean.getCicrlePic());
            } else {
                viewHodler.commend_result_image.setImageResource(R.mipmap.ic_default_temp_image);
            }
            if (!TextUtils.isEmpty(bean.getCicrleDesc())) {
                viewHodler.commend_result_title.setText(bean.getCicrleDesc());
            } else {
                viewHodler.commend_result_title.setText("");
            }
            if (!TextUtils.isEmpty(bean.getCicrlePersonNum())) {
                viewHodler.tv_cont.setText(bean.getCicrlePersonNum());
            } else {
                viewHodler.tv_cont.setText("");
            }

            viewHodler.commend_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list again at tap time, using the position captured at bind, so a
                    // tap reflects what is at that index when the tap happens.
                    CircleDetailLoadingActivity.startIntentActivity(context, mDataList.get(position).getCicrleId());

                }
            });
        }
    }
}
