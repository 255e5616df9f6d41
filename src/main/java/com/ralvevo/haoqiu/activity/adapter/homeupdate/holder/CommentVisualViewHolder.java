/*
 * Binds a video cell: the user's nick, the first topic picture as a thumbnail of fixed size, and
 * the cell time. The thumbnail size is computed once per holder. It is the screen width minus a
 * side margin on each side, at a 16:9 ratio. The delete area removes the row from the adapter list
 * directly. setLayoutBottom sets the bottom margin from the row's place in that list.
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

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

/**
 * 推荐的视频
 */

public class CommentVisualViewHolder extends BaseRecyclerViewHolder<IndexCellBean> {
    ImageView image_photo;
    TextView tv_content;
    LinearLayout linear_delete_visual;
    LinearLayout linear_main;
    TextView mTvBottom;
    /**
     * Thumbnail size, computed once in the constructor and applied on every bind.
     */
    private int width,height;

    public CommentVisualViewHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        image_photo = itemView.findViewById(R.id.image_photo);
        tv_content = itemView.findViewById(R.id.tv_content);
        linear_delete_visual = itemView.findViewById(R.id.linear_delete_visual);
        linear_main = itemView.findViewById(R.id.linear_main);
        mTvBottom = itemView.findViewById(R.id.tv_bottom);
        // Example: a screen width of 1080 and a side margin of 30 give 1080 - 60 = 1020, and
        // integer division then gives a height of 1020 * 9 / 16 = 573.
        width=ScreenUtils.getScreenWidth(context)-context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px)*2;
        height=(width*9/16);
    }

    @Override
    public void fillData(IndexCellBean data, final int position) {
        super.fillData(data, position);
        // Returning without topic info skips the text, the image size, the delete handler and the
        // margin for this bind.
        if (data.getTopicInfo() == null)
            return;
        if(data.getUserInfo()!=null) {
            // The nick row is hidden when the nick is empty or there is no user info.
            tv_content.setVisibility(!TextUtils.isEmpty(data.getUserInfo().getNick()) ? View.VISIBLE : View.GONE);
            tv_content.setText(data.getUserInfo().getNick());
        }else{
            tv_content.setVisibility(View.GONE);
        }
        if (data.getTopicInfo().getTopic_pictures() != null && data.getTopicInfo().getTopic_pictures().size() > 0) {
            if (context instanceof Activity) {
                GlideImageUtil.Load((Activity) context, image_photo, data.getTopicInfo().getTopic_pictures().get(0));
            } else {
                GlideImageUtil.Load(context, image_photo, data.getTopicInfo().getTopic_pictures().get(0));
            }
        } else {
            // Clearing the image keeps a recycled holder from showing the previous row's picture.
            image_photo.setImageDrawable(null);
        }
        mTvBottom.setText(data.getObjTimeStr());
        // The size is set again on each bind, so the layout's own size for the image never
        // applies.
        image_photo.getLayoutParams().width=width;
        image_photo.getLayoutParams().height=height;
        image_photo.requestLayout();
        linear_delete_visual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is dropped first and the removal is announced afterwards; the changed
                // range is counted on the shortened list.
                adapter.getData().remove(position);
                // With 5 items and position 2, the list is 4 long after removal. The code
                // announces removal at 2, and since 2 != 4, a changed range of (2, 2).
                adapter.notifyItemRemoved(position);
                if (position != adapter.getData().size()) {
                    adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
                }
            }
        });
        setLayoutBottom();
    }

    /**
     * The last row in the adapter list gets a zero bottom margin, and all others get the
     * dimension-resource margin.
     */
    public void setLayoutBottom() {
        if (position == adapter.getData().size() - 1) {
            ((RecyclerView.LayoutParams) linear_main.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams) linear_main.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
        }
        linear_main.requestLayout();
    }
}
