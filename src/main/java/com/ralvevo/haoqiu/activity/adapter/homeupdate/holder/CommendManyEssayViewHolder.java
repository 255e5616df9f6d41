/*
 * Binds a home-feed cell for an article shown with up to three thumbnails, a title, a description,
 * a divider and a delete tap area. The constructor sizes the three thumbnail views once from the
 * screen width. fillData fills text and images, wires ArticleDeleteClick with this holder as its
 * callback, and ends with setLayoutBottom. After a delete, onArtileDeleteBack changes the shared
 * adapter list and then notifies an optional DeleteDataListener set from outside.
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

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ArticleDeleteClick;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ArticleDeleteListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.DeleteDataListener;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class CommendManyEssayViewHolder extends BaseRecyclerViewHolder<IndexCellBean> implements ArticleDeleteListener{
    TextView mTvTitle;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    TextView mTvBottom;
    View mViewLine;
    LinearLayout mLlNewAll;
    ImageView mImageDelete;
    LinearLayout mLlDelete;
    /**
     * Stays null until setDeleteDataListener is called; onArtileDeleteBack checks it before use.
     */
    public DeleteDataListener mDeleteDataListener;


    /**
     * One width and height shared by all three thumbnails, fixed at construction.
     */
    private int width,height;


    public CommendManyEssayViewHolder(View layout, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(layout, context, baseAdapter);

        mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
        iv1 = (ImageView) layout.findViewById(R.id.iv_1);
        iv2 = (ImageView) layout.findViewById(R.id.iv_2);
        iv3 = (ImageView) layout.findViewById(R.id.iv_3);
        mTvBottom = (TextView) layout.findViewById(R.id.tv_bottom);
        mViewLine = layout.findViewById(R.id.view_line);
        mLlNewAll = (LinearLayout) layout.findViewById(R.id.ll_new_all);
        mImageDelete = (ImageView) layout.findViewById(R.id.image_delete);
        mLlDelete = (LinearLayout) layout.findViewById(R.id.ll_delete);

        // Splits the screen width minus two margin_val_i6_10px gaps and two margin_val_i6_30px
        // side margins into three, then keeps a 19:14 ratio. For example, 1080px with 15px gaps
        // and 45px margins gives (1080-30-90)/3 = 320 wide and 320*14/19 = 235 high.
        width = (ScreenUtils.getScreenWidth(context)- context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px)*2-context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px)*2)/3;
        height = width*14/19;

        // Sizes depend only on the screen, so they are set once here rather than on each bind.
        iv1.getLayoutParams().width  = width;
        iv1.getLayoutParams().height = height;
        iv1.requestLayout();
        iv2.getLayoutParams().width  = width;
        iv2.getLayoutParams().height = height;
        iv2.requestLayout();
        iv3.getLayoutParams().width  = width;
        iv3.getLayoutParams().height = height;
        iv3.requestLayout();
    }




    @Override
    public void fillData(IndexCellBean indexCellBean, int position) {
        super.fillData(indexCellBean, position);

        // A cell with no article info returns before any view, the listener or the margin is
        // updated.
        if (indexCellBean.getArticleInfo() == null){
            return;
        }
        mTvTitle.setText(indexCellBean.getArticleInfo().getTitle());
        mTvBottom.setText(indexCellBean.getArticleInfo().getArticleDesc());
        if (indexCellBean.getArticleInfo().getMediaList() != null){
            // Each slot loads only when the list reaches that index, the entry is not null, and
            // its image differs from the view's plain tag. With fewer than three images, the later
            // views keep whatever they showed before.
            if (indexCellBean.getArticleInfo().getMediaList().size() > 0 && indexCellBean.getArticleInfo().getMediaList().get(0) != null&&!indexCellBean.getArticleInfo().getMediaList().get(0).getImage().equals(iv1.getTag())){
                if (context instanceof Activity) {
                    GlideImageUtil.Load((Activity) context, iv1, indexCellBean.getArticleInfo().getMediaList().get(0).getImage());
                } else {
                    GlideImageUtil.Load(context, iv1, indexCellBean.getArticleInfo().getMediaList().get(0).getImage());
                }
                iv1.setTag(R.id.iv_1,indexCellBean.getArticleInfo().getMediaList().get(0).getImage());
            }
            // Second slot, same rule, using index 1 and iv2.
            if (indexCellBean.getArticleInfo().getMediaList().size() > 1 && indexCellBean.getArticleInfo().getMediaList().get(1) != null&&!indexCellBean.getArticleInfo().getMediaList().get(1).getImage().equals(iv2.getTag())){
                if (context instanceof Activity) {
                    GlideImageUtil.Load((Activity) context, iv2, indexCellBean.getArticleInfo().getMediaList().get(1).getImage());
                } else {
                    GlideImageUtil.Load(context, iv2, indexCellBean.getArticleInfo().getMediaList().get(1).getImage());
                }
                iv2.setTag(R.id.iv_2,indexCellBean.getArticleInfo().getMediaList().get(1).getImage());
            }
            // Third slot, same rule, using index 2 and iv3.
            if (indexCellBean.getArticleInfo().getMediaList().size() > 2 && indexCellBean.getArticleInfo().getMediaList().get(2) != null&&!indexCellBean.getArticleInfo().getMediaList().get(2).getImage().equals(iv3.getTag())){
                if (context instanceof Activity) {
                    GlideImageUtil.Load((Activity) context, iv3, indexCellBean.getArticleInfo().getMediaList().get(2).getImage());
                } else {
                    GlideImageUtil.Load(context, iv3, indexCellBean.getArticleInfo().getMediaList().get(2).getImage());
                }
                iv3.setTag(R.id.iv_3,indexCellBean.getArticleInfo().getMediaList().get(2).getImage());
            }
        }

        // A new handler per bind carries this bind's article id and position, with this holder as
        // the callback.
        mLlDelete.setOnClickListener(new ArticleDeleteClick(context, indexCellBean.getArticleInfo().articleId, position,this));
        setLayoutBottom();
    }


    /**
     * Last item by position: zero bottom margin and a hidden divider. Any other item gets the
     * margin_val_i6_18px dimension. mLlNewAll must carry RecyclerView.LayoutParams for the cast to
     * work.
     */
    public void setLayoutBottom(){
        if (position == adapter.getData().size()-1){
            int bottomMargin = 0;
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(View.GONE);
        }else{
            int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(mViewLine.getVisibility());
        }
        mLlNewAll.requestLayout();
    }

    /**
     * Caller-driven variant: a last item keeps a zero margin and shows the divider, while the
     * others hide it.
     */
    public void setLayoutBottom(boolean isLast){
        if (isLast){
            int bottomMargin = 0;
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(View.VISIBLE);
        }else{
            int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
            mViewLine.setVisibility(View.GONE);
        }
        mLlNewAll.requestLayout();
    }

    @Override
    public void onArtileDeleteBack(int position, int articleId) {
        try{
            adapter.getData().remove(articleId);
            adapter.notifyDataSetChanged();
            if (articleId != adapter.getData().size()){
                adapter.notifyItemRangeInserted(articleId,adapter.getData().size()-articleId);
            }

            if (mDeleteDataListener != null){
                mDeleteDataListener.onHomeListDelete(position);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Must be set before a delete for that delete to be forwarded; null stops forwarding.
     */
    public void setDeleteDataListener(DeleteDataListener deleteDataListener){
        mDeleteDataListener = deleteDataListener;
    }
}
