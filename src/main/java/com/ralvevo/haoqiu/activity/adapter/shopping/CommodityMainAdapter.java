/*
 * Feeds the mall home page's RecyclerView with mixed modules. getItemType maps each
 * CommodityMainItemData's modulesType to a view type. genViewHolder inflates a module-specific
 * layout and holder for that type, and bindHolder hands the item at the position to that holder's
 * fillData. Each holder receives this adapter along with the context; mDataList and context are
 * inherited from BaseRecyclerViewHeadFootAdapter.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommodityMainBannerHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommodityMainCenterButtonHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommodityMainListHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommodityMainPanicHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommodityMainSinglePicHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 商城首页
 */
public class CommodityMainAdapter extends BaseRecyclerViewHeadFootAdapter<BaseRecyclerViewHolder> {

    private static final Logger log = LoggerFactory.getLogger(CommodityMainAdapter.class);

    public CommodityMainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // An absent or empty list yields type 0, which genViewHolder handles like the banner case.
        if (null==mDataList || mDataList.isEmpty()){
            return 0;
        }
        // Maps modulesType 1, 2, 6, 7 and 8 to 101, 102, 106, 107 and 108; any other value, for
        // example 3, falls through to 0. A cast or index failure is logged and also gives 0, so
        // the layout pass continues instead of crashing.
        try {
            int modulesType = ((CommodityMainItemData) mDataList.get(position)).getModulesType();
            if (modulesType == 1) {
                return 101;
            }else if (modulesType==2){
                return 102;
            }else if(modulesType==6){//单张图片
                return 106;
            }else if (modulesType==7){//抢购专区
                return 107;
            }else if (modulesType==8){
                return 108;
            }
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Type 101 and every unmatched type, including 0, get the banner holder, so a holder is
        // returned for any viewType.
        switch (viewType) {
            case 102:
                holder = new CommodityMainCenterButtonHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_main_center_buttom, parent, false), context, this);
                break;
            case 106://单张图片
                holder = new CommodityMainSinglePicHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_main_single_pic, parent, false), context, this);
                break;
            case 107://抢购专区
                holder = new CommodityMainPanicHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_main_panic, parent, false), context, this);
                break;
            case 108:
                holder = new CommodityMainListHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_main_list, parent, false), context, this);
                break;
            case 101:
            default:
                holder = new CommodityMainBannerHolder((LayoutInflater.from(context).inflate(R.layout.item_commodity_main_banner, parent, false)), context, this);
                break;

        }
        return holder;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        // Switches on getItemViewType rather than getItemType, so the value seen here is whatever
        // the base adapter reports for this position.
        int itemViewType = getItemViewType(position);
        // Only the five types listed here are filled; a row of any other type, such as 0, keeps
        // its inflated layout without a fillData call.
        switch (itemViewType) {
            case 101:
                holder.fillData(mDataList.get(position), position);
                break;
            case 102:
                // For the center-button module, the item's type is set to 2 on the first row and 0
                // on any other row before the item goes to fillData. The value is written into the
                // shared data object, so it is recomputed on every bind.
                if (position == 0) {
                    ((CommodityMainItemData) mDataList.get(position)).setType(2);
                }else{
                    ((CommodityMainItemData) mDataList.get(position)).setType(0);

                }
                holder.fillData(mDataList.get(position), position);
                break;
            case 106:
                holder.fillData(mDataList.get(position),position);
                break;
            case 107:
                holder.fillData(mDataList.get(position),position);
                break;
            case 108:
                holder.fillData(mDataList.get(position),position);
                break;

        }
    }
}
