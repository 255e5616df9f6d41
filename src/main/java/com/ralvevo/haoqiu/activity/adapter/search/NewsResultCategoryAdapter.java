/*
 * Lists headline news search results for one category, followed by a load-more row whose view type
 * comes from BaseCategoryAdapter. Each news row shows a picture, a video marker, the title with
 * keywords highlighted by setKeywordsColor, a source line and a category name. A tap opens a
 * detail screen chosen by the item's type.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.HeadLineResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.NewsResultViewHolder;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class NewsResultCategoryAdapter extends BaseCategoryAdapter <HeadLineResultBean, RecyclerView.ViewHolder> {

    public NewsResultCategoryAdapter(Context context, List<HeadLineResultBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the GENERAL ordinal gets a news row; every other view type gets the load-more
        // layout.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new NewsResultViewHolder(layoutInflater.inflate(R.layout.item_news_result_last, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more holders are not bound here. For news rows, mDataList.get(position) assumes
        // each row sits at the same index as its data item.
        if (holder instanceof NewsResultViewHolder) {
            final HeadLineResultBean headLineResultBean = mDataList.get(position);
            // The image falls back to the default picture when empty. The text fields below are set
            // only when they are non-empty, with no else branch. A recycled row can therefore show
            // the text of an earlier item when the new value is empty.
            if (!TextUtils.isEmpty(headLineResultBean.getPicUrl())) {
                MyBitmapUtils.getBitmapUtils(context,true, R.mipmap.ic_default_vertical_temp_image).display(((NewsResultViewHolder) holder).news_result_image,headLineResultBean.getPicUrl());
            } else {
                ((NewsResultViewHolder) holder).news_result_image.setImageResource(R.mipmap.ic_default_vertical_temp_image);
            }
            // Type 1 marks a video item, so only those rows show the play marker.
            if (headLineResultBean.getType() == 1) {
                ((NewsResultViewHolder) holder).news_result_video.setVisibility(View.VISIBLE);
            } else {
                ((NewsResultViewHolder) holder).news_result_video.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(headLineResultBean.getLinkTitle())) {
                ((NewsResultViewHolder) holder).news_result_title.setText(setKeywordsColor(headLineResultBean.getLinkTitle()));
            }
            if (!TextUtils.isEmpty(headLineResultBean.getAccountName())) {
                // The source line is the account name, then three spaces and the creation time
                // when present. For example, account "A" and time "B" give "A   B". An empty
                // account name skips the whole line, even if a time exists.
                StringBuffer stringBuffer = new StringBuffer(headLineResultBean.getAccountName());
                if (!TextUtils.isEmpty(headLineResultBean.getCreatedAt())) {
                    stringBuffer.append("   ").append(headLineResultBean.getCreatedAt());
                }
                ((NewsResultViewHolder) holder).news_result_come.setText(stringBuffer.toString());
            }
            if (!TextUtils.isEmpty(headLineResultBean.getCategoryName())) {
                ((NewsResultViewHolder) holder).news_result_type.setText(headLineResultBean.getCategoryName());
            }

            ((NewsResultViewHolder) holder).news_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 0 and 1 both open NewsDetailActivity, type 2 opens
                    // NewsPhotoDetailActivity, and any other type does nothing. The third argument
                    // is the literal string "keywords", not the adapter's search keywords.
                    int type = headLineResultBean.getType();
                    int id = headLineResultBean.getId();
                    if (type == 0) {
                        NewsDetailActivity.startIntentActivity(v.getContext(), id,"keywords");
                    } else if (type == 1) {
                        NewsDetailActivity.startIntentActivity(v.getContext(), id,"keywords");
                    } else if (type == 2) {
                        NewsPhotoDetailActivity.toNewsNormalDetail(v.getContext(), id,"keywords");
                    }
                }
            });
        }
    }
}
