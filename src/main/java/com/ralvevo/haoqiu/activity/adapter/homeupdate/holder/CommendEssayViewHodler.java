/*
 * Binds a home-feed cell that shows one article: its title, its description, the first media
 * image, a delete tap area and, when the article has a video URL, a video tap target. The
 * constructor looks up the child views once, and fillData fills them on each bind. fillData ends
 * with setLayoutBottom, which compares the holder's position with the size of the shared adapter
 * list to choose the bottom margin. The delete area gets an ArticleDeleteClick with this holder as
 * its callback. After a delete, onArtileDeleteBack updates the adapter list and then forwards the
 * event to an optional DeleteDataListener.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ArticleDeleteClick;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ArticleDeleteListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.DeleteDataListener;
import com.ralvevo.haoqiu.activity.news.WebViewJSClick;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;

public class CommendEssayViewHodler extends BaseRecyclerViewHolder<IndexCellBean> implements ArticleDeleteListener {
    TextView mTvTitle;
    ImageView mImagePhoto;
    ImageView mImageVideo;
    TextView mTvVideoTime;
    TextView mTvBottom;
    ImageView mImageDelete;
    LinearLayout mLlDelete;
    View mViewLine;
    LinearLayout mLlNewAll;

    /**
     * Optional receiver for delete events, stored by setDeleteDataListener. It stays null until
     * then, and onArtileDeleteBack checks for null before calling it.
     */
    public DeleteDataListener mDeleteDataListener;
    WebView mWebView;
    View mViewClick;

    /**
     * Resolves each child view once, so each rebind only writes to cached references. The inflated
     * layout must contain every one of these ids with the view types cast here.
     */
    public CommendEssayViewHodler(View layout, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(layout, context, baseAdapter);

        mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
        mImagePhoto = (ImageView) layout.findViewById(R.id.image_photo);
        mImageVideo = (ImageView) layout.findViewById(R.id.image_video);
        mTvVideoTime = (TextView) layout.findViewById(R.id.tv_video_time);
        mTvBottom = (TextView) layout.findViewById(R.id.tv_bottom);
        mImageDelete = (ImageView) layout.findViewById(R.id.image_delete);
        mLlDelete = (LinearLayout) layout.findViewById(R.id.ll_delete);
        mViewLine = layout.findViewById(R.id.view_line);
        mLlNewAll = (LinearLayout) layout.findViewById(R.id.ll_new_all);
        mWebView = (WebView) layout.findViewById(R.id.webView);
        mViewClick = layout.findViewById(R.id.view_click);
    }

    @Override
    public void fillData(IndexCellBean indexCellBean, int position) {
        super.fillData(indexCellBean, position);

        // A cell with no article info returns before any view is written or the margin is set, so
        // the row keeps what an earlier bind put there.
        if (indexCellBean.getArticleInfo() == null) {
            return;
        }
        mTvTitle.setText(indexCellBean.getArticleInfo().getTitle());
        mTvBottom.setText(indexCellBean.getArticleInfo().getArticleDesc());
        if (indexCellBean.getArticleInfo().getMediaList() != null) {
            // Loads the first image only when the list has an entry at index 0 that is not null
            // and its image string differs from the view's plain tag.
            if (indexCellBean.getArticleInfo().getMediaList().size() > 0 && indexCellBean.getArticleInfo().getMediaList().get(0) != null && !indexCellBean.getArticleInfo().getMediaList().get(0).getImage().equals(mImagePhoto.getTag())) {
                // An Activity context goes to the Activity overload of the loader; any other
                // context uses the Context overload.
                if (context instanceof Activity) {
                    GlideImageUtil.Load((Activity) context, mImagePhoto, indexCellBean.getArticleInfo().getMediaList().get(0).getImage());
                } else {
                    GlideImageUtil.Load(context, mImagePhoto, indexCellBean.getArticleInfo().getMediaList().get(0).getImage());
                }
                mImagePhoto.setTag(R.id.image_photo, indexCellBean.getArticleInfo().getMediaList().get(0).getImage());
            }
        }
        // The handler captures this bind's article id, its position and this holder as the
        // callback, so a recycled row gets a new handler on every bind.
        mLlDelete.setOnClickListener(new ArticleDeleteClick(context, indexCellBean.getArticleInfo().articleId, position,this));
        // A small bean holding only the id, the video URL and the player choice, handed to the
        // video tap handler.
        YueduArticleBean yueduArticleBean = new YueduArticleBean();
        yueduArticleBean.setId(indexCellBean.getArticleInfo().getArticleId());
        yueduArticleBean.setVideoUrl(indexCellBean.getArticleInfo().getVideoUrl());
        yueduArticleBean.setVideoUsePlayer(indexCellBean.getArticleInfo().getVideoUsePlayer());
        // The tap target only gets a handler when a video URL is present. A row that had a video
        // and is rebound without one has its previous listener cleared, and taps pass to the row.
        if (!StringUtils.isEmpty(yueduArticleBean.getVideoUrl())) {
            mViewClick.setOnClickListener(new WebViewJSClick(context, mWebView, yueduArticleBean));
        } else {
            mViewClick.setOnClickListener(null);
            mViewClick.setClickable(false);
        }

        setLayoutBottom();
    }

    /**
     * Uses the whole adapter list to find the last item. With five items, position 4 gets a zero
     * margin and a hidden divider, while positions 0 to 3 get the margin_val_i6_18px dimension.
     * The cast requires mLlNewAll to carry RecyclerView.LayoutParams, which means it must be the
     * item's root view.
     */
    public void setLayoutBottom() {
        if (position == adapter.getData().size() - 1) {
            int bottomMargin = 0;
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(View.GONE);
        } else {
            int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(mViewLine.getVisibility());
        }
        // Changing the params object alone does not re-measure the view, so requestLayout is
        // needed for the new margin to take effect.
        mLlNewAll.requestLayout();
    }

    /**
     * Same margin rule, but the caller passes whether the item is last instead of deriving it from
     * position. In this variant the last item shows the divider and the others hide it.
     */
    public void setLayoutBottom(boolean isLast) {
        if (isLast) {
            int bottomMargin = 0;
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(View.GONE);
        }
        mLlNewAll.requestLayout();
    }

    @Override
    public void onArtileDeleteBack(int position, int articleId) {
        try {
            adapter.getData().remove(articleId);
            adapter.notifyDataSetChanged();
            if (articleId != adapter.getData().size()) {
                adapter.notifyItemRangeInserted(articleId, adapter.getData().size() - articleId);
            }

            if (mDeleteDataListener != null) {
                mDeleteDataListener.onHomeListDelete(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before a delete happens for that delete to be forwarded; passing null stops
     * forwarding.
     */
    public void setDeleteDataListener(DeleteDataListener deleteDataListener) {
        mDeleteDataListener = deleteDataListener;
    }
}
