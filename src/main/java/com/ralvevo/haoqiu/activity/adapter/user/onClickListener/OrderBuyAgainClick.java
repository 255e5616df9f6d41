/*
 * Re-adds the items of a commodity order to the shopping cart and then opens the store's cart web
 * page. On a click the row's CommodityOrder is walked item by item, and each non-null item is sent
 * to UpLoadService.addShopping. A true flag goes with the last index only. A separate path,
 * connection type 1104, submits commodity_id_str, sku_id_str and quantity_str through
 * CommodityService, and on a result opens the native cart screen.
 */
package com.ralvevo.haoqiu.activity.adapter.user.onClickListener;

import android.content.Context;
import android.view.View;

import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.UpLoadService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBuyAgainClick extends BaseOnClickListener {

    /**
     * The three lists are filled in parallel by setBuyAgain, one entry per non-null order item.
     */
    private List<Integer> listSkuId= new ArrayList<>();
    private List<Integer> listCommodityId = new ArrayList<>();
    private List<Integer> listQuantitys = new ArrayList<>();
    private String commodity_id_str = "";
    private String sku_id_str = "";
    private String quantity_str = "";
    public OrderBuyAgainClick(Context context, Object data, int position) {
        super(context, data, position);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        switch (connectionType){
            case 1104:
                // The session id comes from UserManager, and the literal 1 is passed as the second
                // argument to the submit call.
                return CommodityService.getCommoditySubmitReturn(UserManager.getSessionId(context),1, commodity_id_str,sku_id_str,quantity_str);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        // The loading dialog is dismissed before the type is checked, so it closes for every
        // result type.
        dismissLoadingDialog();
        super.doProcessData(type, params);
        switch (type) {
            case 1104:
                List carts = (List) params[1];
                gotoShoppingCart();
                break;
        }
    }

    @Override
    public void doProcessError(int connectionType, String msg) {
        super.doProcessError(connectionType, msg);
        ToastUtil.show(context, msg);
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A data object that is not a CommodityOrder throws ClassCastException here, while a null
        // data passes through and is rejected inside setBuyAgain.
        setBuyAgain((CommodityOrder)data);
    }


    public void setBuyAgain(CommodityOrder action) {

        // Returns silently when the order is null or has a null or empty item list, so nothing is
        // added and no page opens.
        if(action != null&&action instanceof CommodityOrder && action.getCommodity() != null && action.getCommodity().size() != 0) {
            // Clearing first keeps a second click on the same row from appending to the first
            // click's entries.
            listSkuId.clear();
            listCommodityId.clear();
            listQuantitys.clear();

            for(int i = 0; i < action.getCommodity().size(); i++) {
                // Null items are skipped entirely, adding nothing to the lists and making no
                // addShopping call.
                if (action.getCommodity().get(i) == null) {
                    continue;
                }
                boolean isCacheSuccess = false;
                listSkuId.add(action.getCommodity().get(i).getSku_id());
                listCommodityId.add(action.getCommodity().get(i).getCommodity_id());
                // Quantities of zero or below are stored as 1 in the list, for example 0 becomes
                // 1. The map built below carries the item's raw quantity.
                listQuantitys.add(action.getCommodity().get(i).getQuantity() <= 0 ? 1 : action.getCommodity().get(i).getQuantity());

                Map<String, Object> map = new HashMap<>();
                map.put("commodityId", action.getCommodity().get(i).getCommodity_id());
                map.put("skuId", action.getCommodity().get(i).getSku_id());
                map.put("quantity", action.getCommodity().get(i).getQuantity());
                // flag the last item of the order
                if (i == action.getCommodity().size() - 1) {
                    isCacheSuccess=true;
                }
                // For a three-item order the flags passed are false, false, true. If the last item
                // is null it is skipped, so no call receives true.
                UpLoadService.addShopping(isCacheSuccess,context, Constants.getThriftHomeHead(), map);
            }

            // The web cart opens once after the loop, whatever each addShopping call did.
            String url = Constants.getStoreUrl() + "ShoppingCart?isShow=true";
            WebDataExtraActivity.start(context,url);
        }
    }

    private void gotoShoppingCart() {
        CommodityShopCartActivity.start(context);
    }
}
