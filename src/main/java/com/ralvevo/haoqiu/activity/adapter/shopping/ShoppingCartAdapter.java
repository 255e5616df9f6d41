/*
 * Drives a two-level shopping cart: each row is a CommodityNewCart group whose getCommodity list
 * holds its items, and every row is bound by a ShopingCartHolder that receives this adapter. Four
 * update methods either push a group's selection or edit state down to its items, or derive the
 * group's state from its items. When the context is a CommodityShopCartActivity, they also tell it
 * to clear its overall select or edit flag, and for selection to recompute the price from the
 * whole list. Each method ends by redrawing every row.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.ShopingCartHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;


public class ShoppingCartAdapter extends BaseRecyclerViewHeadFootAdapter {
    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_order_cart_commdity, null);
        return new ShopingCartHolder(view, context, this);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        CommodityNewCart bean = (CommodityNewCart) mDataList.get(position);
        ((ShopingCartHolder) holder).fillData(bean, position);
    }

    /**
     * Writes isSelect onto every item of the group at position and onto the group itself. The
     * activity's overall selection is cleared only on deselect, while the price is refreshed in
     * both cases. The group's item list must be non-null here.
     */
    public void setNotifyDataSetChanged(int position,boolean isSelect){
        CommodityNewCart parentBean=(CommodityNewCart)mDataList.get(position);
        for(int i=0;i<parentBean.getCommodity().size();i++){
            parentBean.getCommodity().get(i).setSelect(isSelect);
        }
        parentBean.setSelect(isSelect);
        if(!isSelect){
            if(context instanceof CommodityShopCartActivity){
                ((CommodityShopCartActivity)context).setNoAllSelect();
            }
        }
        if(context instanceof CommodityShopCartActivity){
            ((CommodityShopCartActivity)context).setRefreshPrice(mDataList);
        }
        notifyDataSetChanged();
    }


    /**
     * 当子集选择后，父级状态也相应改变
     */
    public void setChildrensNotifyDataSetChanged(int position){
        CommodityNewCart parentbean=(CommodityNewCart)mDataList.get(position);
        if(parentbean==null||parentbean.getCommodity()==null){
            return;
        }
        // Counts unselected and selected non-null items. Example: with three items of which two
        // are selected, numberNoSelected is 1, so the group is deselected and the activity's
        // overall selection is cleared; numberSelected is 2, which does not reach the size of 3.
        int numberNoSelected=0;
        int numberSelected=0;
        for(int i=0;i<parentbean.getCommodity().size();i++) {
            if(parentbean.getCommodity().get(i)!=null) {
                if (!parentbean.getCommodity().get(i).isSelect()) {
                    parentbean.setSelect(false);
                    numberNoSelected++;
                }
            }

            if(parentbean.getCommodity().get(i)!=null) {
                if (parentbean.getCommodity().get(i).isSelect()) {
                    numberSelected++;
                }
            }
        }
        if(numberNoSelected>0){
            if(context instanceof CommodityShopCartActivity){
                ((CommodityShopCartActivity)context).setNoAllSelect();
            }
        }

        if(context instanceof CommodityShopCartActivity){
            ((CommodityShopCartActivity)context).setRefreshPrice(mDataList);
        }

        // The group is marked selected only when every entry counts as selected. A null entry
        // counts toward the size but never as selected, so a group holding a null item is not
        // marked here.
        if(parentbean.getCommodity().size()==numberSelected){
            parentbean.setSelect(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Pushes the edit flag down the same way setNotifyDataSetChanged pushes selection, but no
     * price refresh is requested; the group's item list must be non-null.
     */
    public void setEditNotifyDataSetChanged(int position,boolean isEdit){
        CommodityNewCart parentBean=(CommodityNewCart)mDataList.get(position);
        for(int i=0;i<parentBean.getCommodity().size();i++){
            parentBean.getCommodity().get(i).setEdit(isEdit);
        }
        parentBean.setEdit(isEdit);
        if(!isEdit){
            if(context instanceof CommodityShopCartActivity){
                ((CommodityShopCartActivity)context).setNoAllEdit();
            }
        }

        notifyDataSetChanged();
    }


    /**
     * 当子集编辑状态改变后，父级状态也相应改变
     */
    public void setChildrenEditNotifyDataSetChanged(int position){
        CommodityNewCart parentbean=(CommodityNewCart)mDataList.get(position);
        if(parentbean==null||parentbean.getCommodity()==null){
            return;
        }
        // Derives the group's edit flag the same way as selection: any non-null item not in edit
        // mode turns the group's flag off and clears the activity's overall edit flag. The group
        // is marked as editing only when every entry is in edit mode.
        int numberNoEdit=0;
        int numberEdit=0;
        for(int i=0;i<parentbean.getCommodity().size();i++) {
            if(parentbean.getCommodity().get(i)!=null) {
                if (!parentbean.getCommodity().get(i).isEdit()) {
                    parentbean.setEdit(false);
                    numberNoEdit++;
                }
            }

            if(parentbean.getCommodity().get(i)!=null) {
                if (parentbean.getCommodity().get(i).isEdit()) {
                    numberEdit++;
                }
            }
        }
        if(numberNoEdit>0){
            if(context instanceof CommodityShopCartActivity){
                ((CommodityShopCartActivity)context).setNoAllEdit();
            }
        }

        if(parentbean.getCommodity().size()==numberEdit){
            parentbean.setEdit(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Every row is a group bound with the same layout, so one view type is enough.
     */
    @Override
    public int getItemType(int position) {
        return 0;
    }
}
