/*
 * Shows one banner picture in a shopping feed, using the first entry of the item list for both the
 * image and the link opened on tap. After the image's first layout, its height is fixed once to
 * 160/700 of its measured width.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CommodityMainSinglePicHolder extends BaseRecyclerViewHolder<CommodityMainItemData> {
    RoundAngleImageView  ivPic;

    public CommodityMainSinglePicHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        ivPic = (RoundAngleImageView) convertView.findViewById(R.id.iv_pic);
        initView();
    }

    private void initView() {
        ivPic.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed before requestLayout, which would otherwise fire
                        // it again, so the resize runs only once.
                        ivPic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ivPic.getLayoutParams().width=ivPic.getWidth();
                        // The height uses integer pixel math, e.g. a 1080 px width gives
                        // 1080*160/700 = 246 px.
                        ivPic.getLayoutParams().height=ivPic.getLayoutParams().width*160/700;
                        ivPic.requestLayout();
                    }
                });
    }

    @Override
    public void fillData(final CommodityMainItemData commodityMainItemData, int position) {
        super.fillData(commodityMainItemData, position);
        if (commodityMainItemData == null) {
            return;
        }
        // The image and click are set only when the list has a non-null first element; otherwise
        // ivPic is left as it was.
        if(commodityMainItemData.getItemList()!=null&&!commodityMainItemData.getItemList().isEmpty()&&commodityMainItemData.getItemList().get(0)!=null) {
            GlideImageUtil.Load(HaoQiuApplication.app, ivPic, commodityMainItemData.getItemList().get(0).getItemPic());
            ivPic.setOnClickListener(v -> MyURLSpan.HandlerUrl(context,commodityMainItemData.getItemList().get(0).getItemJumpUrl()));
        }
    }
}
