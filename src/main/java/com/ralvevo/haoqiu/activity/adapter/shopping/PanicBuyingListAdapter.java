/*
 * Lists flash-sale auctions, where rows sharing a flash time form a group headed by one title.
 * Each row is inflated from the same layout into a PanicBuyingListHolder. bindHolder fills the
 * holder from the Auction, then compares its formatted flash time with the previous row's to
 * decide whether this row shows a title. It records that result in the item view's tag and sets
 * the holder's title data as the content description.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.PanicBuyingListHolder;
import com.ralvevo.haoqiu.domain.commodity.Auction;

public class PanicBuyingListAdapter extends BaseRecyclerViewHeadFootAdapter {
    /**
     * Marker values stored as the item view's tag: bindHolder sets HAS_STICKY_VIEW on a row that
     * opens a new time group and NONE_STICKY_VIEW on a row that continues one.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    public PanicBuyingListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_panic_buy, parent, false);
        return new PanicBuyingListHolder(view, context);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof PanicBuyingListHolder) {
            Auction bean = (Auction) mDataList.get(position);
            // A row whose auction or flash_sale is missing is left as inflated or recycled, with
            // no fill, no title decision and no tag.
            if(bean==null||bean.getFlash_sale()==null){
                return;
            }
            PanicBuyingListHolder beanHolder = (PanicBuyingListHolder) holder;
            beanHolder.fillData(bean, position);
            // The first row always shows its title because no row above it can share one; its tag
            // is not set here.
            if (position == 0) {
                beanHolder.setShowTitle(true);
            } else if (position > 0) {
                // A header is shown only when this row's formatted flash time differs from the
                // previous row's, or when the previous entry has no flash_sale.
                Auction previous = (Auction) mDataList.get(position - 1);
                String previousTitle = (previous == null || previous.getFlash_sale() == null) ? null
                        : beanHolder.setTitleData(previous.getFlash_sale().getFlash_time());

                // The current row's time is formatted after the previous row's, so any title state
                // the holder keeps ends on this row's value before getTitleData is read below.
                String title = beanHolder.setTitleData(bean.getFlash_sale().getFlash_time());

                if (previousTitle == null || !previousTitle.equals(title)) {
                    beanHolder.setShowTitle(true);
                    beanHolder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    beanHolder.setShowTitle(false);
                    beanHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            beanHolder.itemView.setContentDescription(beanHolder.getTitleData());
        }
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
