/*
 * Binds a topic cell that shares other content: the topic text, plus the shared object's title,
 * description and picture from the topic's share info. Null share info gives empty title and
 * description text. The description row is hidden when the description is empty. setLayoutBottom
 * then sets the bottom margin from the row's place in the adapter list.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.FromShareBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 推荐的话题
 */

public class CommendTopicViewHodler extends BaseRecyclerViewHolder<IndexCellBean> {
    TextView tv_content;
    TextView tv_title;
    TextView tv_title_content;
    ImageView image_photo;
    LinearLayout mLlNewAll;

    public CommendTopicViewHodler(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_title_content = itemView.findViewById(R.id.tv_title_content);
        image_photo = itemView.findViewById(R.id.image_photo);
        mLlNewAll = itemView.findViewById(R.id.ll_new_all);

    }

    @Override
    public void fillData(IndexCellBean data, int position) {
        super.fillData(data, position);
        // Returning without topic info also skips setLayoutBottom, so the margin stays as the
        // previous bind left it.
        if (data.getTopicInfo() == null)
            return;
        tv_content.setText(data.getTopicInfo().getTopic_content());

        // The share info can be null, so each field falls back to an empty string.
        tv_title.setText(data.getTopicInfo().getFromShareInfo() != null ? data.getTopicInfo().getFromShareInfo().getShareObjTitle() : "");
        tv_title_content.setText(data.getTopicInfo().getFromShareInfo() != null ? data.getTopicInfo().getFromShareInfo().getShareContent() : "");
        // The description row is shown only when share info exists and its content is not empty.
        tv_title_content.setVisibility(data.getTopicInfo().getFromShareInfo() != null && !TextUtils.isEmpty(data.getTopicInfo().getFromShareInfo().getShareContent()) ? View.VISIBLE : View.GONE);
        if (context instanceof Activity) {
            // With no share info, an empty string is passed as the picture source.
            GlideImageUtil.Load((Activity) context, image_photo, data.getTopicInfo().getFromShareInfo() != null ? data.getTopicInfo().getFromShareInfo().getSharePiclist() : "");
        } else {
            GlideImageUtil.Load(context, image_photo, data.getTopicInfo().getFromShareInfo() != null ? data.getTopicInfo().getFromShareInfo().getSharePiclist() : "");
        }
        setLayoutBottom();
    }

    /**
     * The last row in the adapter list gets a zero bottom margin, and all others get the
     * dimension-resource margin.
     */
    public void setLayoutBottom() {
        if (position == adapter.getData().size() - 1) {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
        }
        mLlNewAll.requestLayout();
    }
}
