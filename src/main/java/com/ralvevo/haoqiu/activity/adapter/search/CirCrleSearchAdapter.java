/*
 * Lists circle search results in a RecyclerView within a category search, with a load-more footer.
 * The base adapter supplies the data list, inflater, context, view types and keyword colouring.
 * onCreateViewHolder builds a result row for the GENERAL view type and a footer for any other
 * type. onBindViewHolder fills only result rows and leaves the footer as inflated. Tapping a row
 * opens the circle detail screen for that row's circle id.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CicrleResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.SearchCommendViewHodler;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

/**
 * 社群频道
 */

public class CirCrleSearchAdapter extends BaseCategoryAdapter<CicrleResultBean, RecyclerView.ViewHolder> {

    public CirCrleSearchAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than GENERAL, such as the load-more type, gets the footer holder.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new SearchCommendViewHodler(layoutInflater.inflate(R.layout.item_serach_commend, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through untouched, so they never index into the data list.
        if (holder instanceof SearchCommendViewHodler) {
            final CicrleResultBean mCicrleResultBean = mDataList.get(position);
            SearchCommendViewHodler viewHodler = (SearchCommendViewHodler) holder;
            // The divider under the last data row is removed; with 5 items, position 4 is GONE and
            // positions 0 to 3 are VISIBLE.
            viewHodler.commend_result_split.setVisibility(position == (mDataList.size() - 1) ? View.GONE : View.VISIBLE);
            // An empty field clears the recycled holder's earlier text, or resets its image to the
            // default.
            if (!TextUtils.isEmpty(mCicrleResultBean.getCicrleName())) {
                // The name goes through the base class's setKeywordsColor before display, while
                // the description and member count are set as plain text.
                viewHodler.commend_result_name.setText(setKeywordsColor(mCicrleResultBean.getCicrleName()));
            } else {
                viewHodler.commend_result_name.setText("");
            }
            if (!TextUtils.isEmpty(mCicrleResultBean.getCicrlePic())) {
                // A non-empty picture URL loads through MyBitmapUtils with the default image as
                // its placeholder.
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                        .display(viewHodler.commend_result_image, mCicrleResultBean.getCicrlePic());
            } else {
                viewHodler.commend_result_image.setImageResource(R.mipmap.ic_default_temp_image);
            }
            if (!TextUtils.isEmpty(mCicrleResultBean.getCicrleDesc())) {
                viewHodler.commend_result_title.setText(mCicrleResultBean.getCicrleDesc());
            } else {
                viewHodler.commend_result_title.setText("");
            }
            if (!TextUtils.isEmpty(mCicrleResultBean.getCicrlePersonNum())) {
                viewHodler.tv_cont.setText(mCicrleResultBean.getCicrlePersonNum());
            } else {
                viewHodler.tv_cont.setText("");
            }
            // Each bind replaces the listener, which captures the bean bound at this moment, so a
            // tap always opens the circle shown now.
            viewHodler.commend_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailLoadingActivity.startIntentActivity(context, mCicrleResultBean.getCicrleId());

                }
            });
        }
    }
}
