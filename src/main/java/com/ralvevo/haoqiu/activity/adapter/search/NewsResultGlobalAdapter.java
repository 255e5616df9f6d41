/*
 * Binds headline search results to rows of the news result layout, using the context, inflater and
 * data list held by the base adapter. Each row shows the picture or a default image, a video
 * marker for type 1, the title after setKeywordsColor, the account name with its creation time,
 * and the category name. Tapping a row opens a detail screen chosen by the result's type.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.HeadLineResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.NewsResultViewHolder;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class NewsResultGlobalAdapter extends BaseGlobalAdapter<HeadLineResultBean,NewsResultViewHolder> {

    public NewsResultGlobalAdapter(Context context, List<HeadLineResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public NewsResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsResultViewHolder(layoutInflater.inflate(R.layout.item_news_result_last, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsResultViewHolder holder, int position) {
        final HeadLineResultBean headLineResult=mDataList.get(position);
        // The first row hides its divider. INVISIBLE keeps the divider's space, so position 0 has
        // the same height as the other rows; position 3, for example, shows it.
        holder.news_result_split.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        // With no picture url the image view shows the default image, so a recycled row does not
        // keep the picture from its earlier binding.
        if (!TextUtils.isEmpty(headLineResult.getPicUrl()))
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(holder.news_result_image,headLineResult.getPicUrl());
        else
            holder.news_result_image.setImageResource(R.mipmap.ic_default_vertical_temp_image);
        // Only type 1 shows the video marker. Types 0, 2 and any other value hide it with GONE,
        // which also frees its space.
        if(headLineResult.getType()==1){
            holder.news_result_video.setVisibility(View.VISIBLE);
        }else{
            holder.news_result_video.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(headLineResult.getLinkTitle())){
            // The title is set through setKeywordsColor from the base adapter rather than as plain
            // text.
            holder.news_result_title.setText(setKeywordsColor(headLineResult.getLinkTitle()));
        }
        // The source line is the account name plus the creation time, with three spaces between
        // them, e.g. "A" and "T" give "A   T". A creation time with no account name is not shown.
        if (!TextUtils.isEmpty(headLineResult.getAccountName())) {
            StringBuffer stringBuffer = new StringBuffer(headLineResult.getAccountName());
            if (!TextUtils.isEmpty(headLineResult.getCreatedAt())) {
                stringBuffer.append("   ").append(headLineResult.getCreatedAt());
            }
            holder.news_result_come.setText(stringBuffer.toString());
        }
        if(!TextUtils.isEmpty(headLineResult.getCategoryName()))
            holder.news_result_type.setText(headLineResult.getCategoryName());
        // The listener is built on every bind and captures this position's final bean, so a
        // recycled row opens the result it now shows.
        holder.news_result_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = headLineResult.getType();
                int newsId = headLineResult.getId();
                // Types 0 and 1 both open NewsDetailActivity, and type 2 opens
                // NewsPhotoDetailActivity. For any other type, a tap does nothing.
                if (type == 0) {
                    NewsDetailActivity.startIntentActivity(context, newsId, "keywords");
                } else if (type == 1) {
                    NewsDetailActivity.startIntentActivity(context, newsId, "keywords");
                } else if (type == 2) {
                    NewsPhotoDetailActivity.toNewsNormalDetail(context, newsId, "keywords");
                }
            }
        });
    }
}
