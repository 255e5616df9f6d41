/*
 * Binds one index cell into a row with a title, a bottom line of text, one image and a delete
 * area. fillData picks its source by cell type: advertisement-topic cells read topic pictures and
 * user info, and every other type reads article info. Both paths end in setLayoutBottom, which
 * sets the bottom margin and divider from the row's place in the adapter list. Removing a row on
 * delete differs by path. The advertisement path edits the adapter list inside the click handler.
 * The article path hands off to ArticleDeleteClick and gets onArtileDeleteBack back, which also
 * tells an optional DeleteDataListener.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;
import cn.com.valralia.tf.base.ArticleMediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ArticleDeleteClick;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ArticleDeleteListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.DeleteDataListener;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 单张图片文章
 */

public class CommendSingleEssayViewHodler extends BaseRecyclerViewHolder<IndexCellBean> implements ArticleDeleteListener {
    /**
     * Views are looked up once in the constructor and reused on every bind of this recycled
     * holder.
     */
    ImageView mImagePhoto;
    TextView mTvTitle;
    TextView mTvBottom;
    ImageView mImageDelete;
    LinearLayout mLlDelete;
    View mViewLine;
    LinearLayout mLlNewAll;


    public CommendSingleEssayViewHodler(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mImagePhoto = itemView.findViewById(R.id.image_photo);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvBottom = itemView.findViewById(R.id.tv_bottom);
        mImageDelete = itemView.findViewById(R.id.image_delete);
        mLlDelete = itemView.findViewById(R.id.ll_delete);
        mViewLine = itemView.findViewById(R.id.view_line);
        mLlNewAll = itemView.findViewById(R.id.ll_new_all);
    }

    @Override
    public void fillData(IndexCellBean data, final int position) {
        super.fillData(data, position);
        // Advertisement-topic cells need topic info; all other cell types need article info.
        if (data.getCellType() == IndexCellBeanType.ADVERTISEMENTTOPIC) {
            // Returning here also skips setLayoutBottom, so margin and divider keep whatever the
            // previous bind of this holder set.
            if (data.getTopicInfo() == null)
                return;
            // Without user info, the title, the bottom text and the image are not touched and keep
            // their earlier content.
            if (data.getUserInfo() != null) {
                mTvTitle.setText(data.getUserInfo().getNick());
                mTvBottom.setText(data.getObjTimeStr());
                // Only the first topic picture is shown. An empty or null list leaves the image
                // view unchanged.
                if (data.getTopicInfo().getTopic_pictures() != null && data.getTopicInfo().getTopic_pictures().size() > 0) {
                    // An Activity context goes to the Activity overload of Load, and any other
                    // context goes to the plain Context overload.
                    if (context instanceof Activity) {
                        GlideImageUtil.Load((Activity) context, mImagePhoto, data.getTopicInfo().getTopic_pictures().get(0));
                    } else {
                        GlideImageUtil.Load(context, mImagePhoto, data.getTopicInfo().getTopic_pictures().get(0));
                    }
                }
            }
            // The handler uses the position captured at bind time and only edits the local list.
            // With 5 items and position 2, it announces removal at 2, then a changed range of (2,
            // 3) counted before removal, and then the list shrinks to 4.
            mLlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.notifyItemRemoved(position);
                    if (position != adapter.getData().size()) {
                        adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
                    }
                    adapter.getData().remove(position);
                }
            });
        } else {
            // Returning here also skips setLayoutBottom for this bind.
            if (data.getArticleInfo() == null)
                return;
            mTvTitle.setText(data.getArticleInfo().getTitle());
            mTvBottom.setText(data.getArticleInfo().getArticleDesc());
            // The image is loaded only when the media list exists, is not empty and its first
            // entry is not null.
            if (data.getArticleInfo().getMediaList() != null && data.getArticleInfo().getMediaList().size() > 0 && data.getArticleInfo().getMediaList().get(0) != null) {
                if (context instanceof Activity) {
                    GlideImageUtil.Load((Activity) context, mImagePhoto, data.getArticleInfo().getMediaList().get(0).getImage());
                } else {
                    GlideImageUtil.Load(context, mImagePhoto, data.getArticleInfo().getMediaList().get(0).getImage());
                }
            }
            // The article id and bind-time position go to ArticleDeleteClick, with this holder as
            // its ArticleDeleteListener; the result comes back in onArtileDeleteBack.
            mLlDelete.setOnClickListener(new ArticleDeleteClick(context, data.getArticleInfo().articleId, position, this));
        }

        setLayoutBottom();
    }

    /**
     * `position` is the holder field set by the base fillData. The last row gets a zero bottom
     * margin and a hidden divider. Other rows get the dimension-resource margin, and the divider
     * keeps its current visibility. The cast needs mLlNewAll's params to be
     * RecyclerView.LayoutParams, or it throws ClassCastException.
     */
    public void setLayoutBottom() {
        if (position == adapter.getData().size() - 1) {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = 0;
            mViewLine.setVisibility(View.GONE);

        } else {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            mViewLine.setVisibility(mViewLine.getVisibility());
        }
        mLlNewAll.requestLayout();
    }

    /**
     * Sets the row by a flag instead of by list position. True gives a zero margin and a visible
     * divider; false gives the resource margin and a hidden divider.
     */
    public void setLayoutBottom(boolean isAdvanced) {
        if (isAdvanced) {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = 0;
            mViewLine.setVisibility(View.VISIBLE);

        } else {
            ((RecyclerView.LayoutParams) mLlNewAll.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            mViewLine.setVisibility(View.GONE);

        }
        mLlNewAll.requestLayout();
    }

    @Override
    public void onArtileDeleteBack(int artileId, int position) {
        try {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
            if (position != adapter.getData().size()) {
                adapter.notifyItemRangeInserted(position, adapter.getData().size() - position);
            }
            if (mDeleteDataListener != null) {
                mDeleteDataListener.onHomeListDelete(artileId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional. When null, a delete updates only this adapter.
     */
    public DeleteDataListener mDeleteDataListener;

    public void setDeleteDataListener(DeleteDataListener mDeleteDataListener) {
        this.mDeleteDataListener = mDeleteDataListener;
    }
}
