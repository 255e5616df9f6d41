/*
 * Binds one ArticleDraftBean to a drafts row, filling the cover image, title, abstract and
 * creation time. A click on the row or on its delete icon puts the row's position into mapParams
 * and passes it to the adapter with code 0 or 1, the codes DraftsActivity.onConnectParameter
 * treats as open and delete.
 */
package com.ralvevo.haoqiu.activity.questions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.yueduarticle.ArticleDraftBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class DraftsListHolder extends BaseRecyclerViewHolder<ArticleDraftBean> implements View.OnClickListener {
    ImageView mDraftsSurfaceImage;
    TextView mDraftsTvTitle;
    TextView mDraftsTvDescribe;
    TextView mDraftsDate;

    public DraftsListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mDraftsSurfaceImage = (ImageView) itemView.findViewById(R.id.drafts_surface_image);
        mDraftsTvTitle = (TextView) itemView.findViewById(R.id.drafts_tv_title);
        mDraftsTvDescribe = (TextView) itemView.findViewById(R.id.drafts_tv_describe);
        mDraftsDate = (TextView) itemView.findViewById(R.id.drafts_date);
    }

    @Override
    public void fillData(ArticleDraftBean bean, int position) {
        super.fillData(bean, position);
        // A null bean leaves the row's views as they were and sets no click listeners.
        if (bean == null) {
            return;
        }
        itemView.findViewById(R.id.drafts_layout_item).setOnClickListener(this);
        itemView.findViewById(R.id.drafts_iv_delete).setOnClickListener(this);
        // Picture drafts use the media image as the cover and any other media type uses the video
        // cover URL; getArticleMediaBean must not be null here.
        if (bean.getArticleMediaBean().getMediaType() == MediaType.PICTURE) {
            GlideImageUtil.Load(context, mDraftsSurfaceImage, bean.getArticleMediaBean().getImage());
        } else {
            GlideImageUtil.Load(context, mDraftsSurfaceImage, bean.getVideoCoverUrl());
        }
        mDraftsTvDescribe.setText(bean.getArticleAbstract());
        mDraftsTvTitle.setText(bean.getArticleTitle());
        mDraftsDate.setText(bean.getCreateTime());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drafts_layout_item:
                // The holder's mapParams has its "position" key overwritten on each click before
                // being passed on.
                mapParams.put("position", position);
                adapter.connectionTaskRun(mapParams, 0);
                break;
            case R.id.drafts_iv_delete:
                mapParams.put("position", position);
                adapter.connectionTaskRun(mapParams, 1);
                break;
        }
    }
}
