/*
 * Supports the commodity spec picker, the buy-now flow and the order screens with static helpers.
 * The picker flow runs in order. setAttrArraysKey turns each in-stock SKU's dash-joined key into
 * an int array, and setAttrBeanAttrId copies each group's prop id onto its values.
 * setAttrBeanAttrList then links each value to the SKUs whose arrays contain it, and
 * setAttrBeanSkuChilder gathers those SKUs' arrays; each step reads what the one before it stored.
 * setKeys builds the key for the user's choice, and the lookup methods return the stock, limit,
 * prices or SKU id of the first SKU with that key. gotoOrder and toComfirmActivity wrap one
 * commodity in a single-agent cart and open order confirmation, sending guests to login instead.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderConfirmActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.commodity.AttrBean;
import com.ralvevo.haoqiu.domain.commodity.AttrListBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.CommodityStock;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static and the class keeps no state, so callers pass the SKU and attribute lists
 * into each call.
 */
public class CommodityUtils {

    /**
     * 计算key值
     */
    public static String setKeys(int[] arrKey, List<AttrListBean> attrList) {

        // Stays empty when attrList is empty; the lookups below return 0 for an empty key.
        String attrKey = "";

        // One slot per attribute group; a group whose chosen value is null keeps 0 in its slot.
        int[] arrKeyAdd = new int[attrList.size()];

        if (attrList != null && attrList.size() > 0) {

            // With a single group the key is just the chosen value's attrId. For example, arrKey
            // {2} picks that group's third value and yields "34" when its attrId is 34.
            if (attrList.size() == 1) {
                if (attrList.get(0).getAttr() != null && attrList.get(0).getAttr().get(0) != null) {
                    attrKey = String.valueOf(attrList.get(0).getAttr().get(arrKey[0]).getAttrId());
                }
            } else {

                // arrKey[i] is the index of the value chosen in group i, so arrKey needs at least
                // attrList.size() entries.
                for (int i = 0; i < attrList.size(); i++) {

                    if (attrList.get(i).getAttr() != null && attrList.get(i).getAttr().get(arrKey[i]) != null) {
                        arrKeyAdd[i] = attrList.get(i).getAttr().get(arrKey[i]).getAttrId();
                    }
                }

                // The swap loop puts smaller ids first, so the key does not depend on group order.
                // For example, ids {12, 5} swap at x=1, y=0 to give {5, 12}.
                for (int x = 1; x < arrKeyAdd.length; x++) { // 将a数组中的某个元素与所有元素依次进行比较，
                    for (int y = 0; y < arrKeyAdd.length; y++) { // 如果大于它就交换位置 即：升序排列
                        int temp;
                        if (arrKeyAdd[x] < arrKeyAdd[y]) {
                            temp = arrKeyAdd[x];
                            arrKeyAdd[x] = arrKeyAdd[y];
                            arrKeyAdd[y] = temp;
                        }
                    }
                }

                // Joins the ids with "-" and no trailing dash, so {5, 12} becomes "5-12". This is
                // the same form setAttrArraysKey splits back into ints.
                for (int i = 0; i < arrKeyAdd.length; i++) {
                    if (i < attrList.size() - 1) {
                        attrKey = attrKey + arrKeyAdd[i] + "-";
                    } else if (i == attrList.size() - 1) {
                        attrKey = attrKey + arrKeyAdd[i];
                    }
                }
            }

        }

        return attrKey;
    }

    /**
     * 显示库存
     *
     * @param attrKey 规格key值
     * @return 返回库存，默认0
     */
    public static int setVolume(String attrKey, List<CommodityStock> skuList) {

        // Returns stock_quantity minus sold_quantity of the first SKU whose key equals attrKey;
        // for example, 10 stocked and 3 sold gives 7. A null or empty key, a null list or no match
        // gives 0.
        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        if (skuList.get(i).getStock_quantity() - skuList.get(i).getSold_quantity() > 0) {
                            return skuList.get(i).getStock_quantity() - skuList.get(i).getSold_quantity();
                        }
                        // The first matching SKU decides. When it has nothing left to sell, the
                        // loop stops here and 0 is returned, even if a later SKU has the same key.
                        break;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * 购买限制
     *
     * @param attrKey 规格key值
     * @return 返回限购，默认0
     */
    public static int setBuyLimit(String attrKey, List<CommodityStock> skuList) {

        // Returns the buy limit of the first SKU with an equal key. A null or empty key, a null
        // list or no match gives 0.
        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        return skuList.get(i).getBuy_limit();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * 加载对应规格对应的价格
     */
    public static int getSellingPrice(String attrKey, List<CommodityStock> skuList) {

        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        // The stored value is divided by 100 in int arithmetic, so 1999 returns 19
                        // and the remainder is dropped.
                        return skuList.get(i).getSelling_price() / 100;// 获取对应款式商品价格
                    }
                }
            }
        }

        return 0;
    }


    /**
     * Same lookup as getSellingPrice but on vip_price: the first matching SKU's value divided by
     * 100 and truncated, otherwise 0.
     */
    public static int getVipPrice(String attrKey, List<CommodityStock> skuList) {
        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        return skuList.get(i).getVip_price() / 100;// 获取对应款式商品价格
                    }
                }
            }
        }
        return 0;

    }


    /**
     * Same lookup on common_vip_price, divided by 100 and truncated, otherwise 0.
     */
    public static int getCommonVipPrice(String attrKey, List<CommodityStock> skuList) {
        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        return skuList.get(i).getCommon_vip_price() / 100;// 获取对应款式商品价格
                    }
                }
            }
        }
        return 0;

    }


    /**
     * Same lookup on original_price, divided by 100 and truncated, otherwise 0.
     */
    public static int getOriginalPrice(String attrKey, List<CommodityStock> skuList) {
        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        return skuList.get(i).getOriginal_price() / 100;// 获取对应款式商品价格
                    }
                }
            }
        }
        return 0;

    }


    /**
     * Returns the first matching SKU's id as stored. A null or empty key, a null list or no match
     * gives 0.
     */
    public static int getSkuId(String attrKey, List<CommodityStock> skuList) {
        if (attrKey != null && !StringUtils.isEmpty(attrKey)) {
            if (skuList != null) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                        return skuList.get(i).getSkuId();// 获取对应skuId
                    }
                }
            }
        }
        return 0;

    }

    /**
     * 组装stockList中对应attrKey的int值
     */
    public static void setAttrArraysKey(List<CommodityStock> skuList) {

        // Must run before setAttrBeanAttrList, which skips SKUs without an int array. skuList and
        // its elements must not be null here.
        for (int i = 0; i < skuList.size(); i++) {

            // 库存大于销量时才组装
            if (skuList.get(i).getStock_quantity() > skuList.get(i).getSold_quantity()) {

                int[] arrKy;

                // Splitting "5-12" gives {"5", "12"}, stored as {5, 12}; a key without dashes
                // gives one element. Any part that is not a decimal integer makes Integer.valueOf
                // throw NumberFormatException.
                if (skuList.get(i).getAttrKey().split("-").length > 0) {
                    arrKy = new int[skuList.get(i).getAttrKey().split("-").length];

                    for (int n = 0; n < skuList.get(i).getAttrKey().split("-").length; n++) {
                        arrKy[n] = Integer.valueOf(skuList.get(i).getAttrKey().split("-")[n]);
                    }
                } else {
                    arrKy = new int[1];
                    arrKy[0] = Integer.valueOf(skuList.get(i).getAttrKey());
                }

                // SKUs with no stock above sales never reach this line, so they keep whatever
                // array they held before the call.
                skuList.get(i).setAttrArraysKey(arrKy);
            }
        }
    }

    /**
     * 为属性内的每个属性赋值PropId
     */
    public static void setAttrBeanAttrId(List<AttrListBean> attrList) {
        // Copies each group's propId onto every value in it, so a single AttrBean carries its
        // group's id. Null groups and null value lists are passed over.
        for (int i = 0; i < attrList.size(); i++) {
            if (attrList.get(i) != null && attrList.get(i).getAttr() != null) {
                for (int j = 0; j < attrList.get(i).getAttr().size(); j++) {
                    attrList.get(i).getAttr().get(j).setPropId(attrList.get(i).getPropId());
                }
            }
        }
    }

    /**
     * 为属性内的每个属性赋值包含该属性的SkuList
     */
    public static void setAttrBeanAttrList(List<CommodityStock> skuList, List<AttrListBean> attrList) {
        // Each value gets a fresh list of the SKUs whose key arrays contain its attrId. For
        // example, value 5 collects SKUs "5-12" and "5-13" but not "6-12". Groups and their value
        // lists must be non-null here.
        for (int i = 0; i < attrList.size(); i++) {

            for (int j = 0; j < attrList.get(i).getAttr().size(); j++) {

                List<CommodityStock> skuListChild = new ArrayList<>();

                for (int a = 0; a < skuList.size(); a++) {

                    // SKUs with no int array go into no value's list; setAttrBeanAttrList relies
                    // on setAttrArraysKey having given arrays to the SKUs with stock above sales.
                    if (skuList.get(a) != null && skuList.get(a).getAttrArraysKey() != null) {
                        if (setIntArrays(skuList.get(a).getAttrArraysKey(), attrList.get(i).getAttr().get(j).getAttrId())) {
                            skuListChild.add(skuList.get(a));
                        }
                    }
                }

                attrList.get(i).getAttr().get(j).setSkuList(skuListChild);
            }
        }
    }

    /**
     * 为属性获取拼接
     */
    public static void setAttrBeanSkuChilder(List<AttrListBean> attrList) {
        // Reads the SKU lists stored by setAttrBeanAttrList, so that method must run first. Each
        // value ends up with its SKUs' key arrays, in the same order and as the same int[]
        // references.
        for (int i = 0; i < attrList.size(); i++) {
            for (int j = 0; j < attrList.get(i).getAttr().size(); j++) {
                List<int[]> skuChild = new ArrayList<>();
                for (int m = 0; m < attrList.get(i).getAttr().get(j).getSkuList().size(); m++) {
                    skuChild.add(attrList.get(i).getAttr().get(j).getSkuList().get(m).getAttrArraysKey());
                }
                attrList.get(i).getAttr().get(j).setSkuChildsList(skuChild);
            }
        }
    }

    /**
     * 求集合的所有非空子集，每个子集转为升序数组
     */
    public static List<int[]> setListGroup(List<Integer> nums) {

        // A null or empty list returns null rather than an empty list.
        if (nums == null || nums.size() == 0)
            return null;

        List<int[]> allSubsets = new ArrayList<>();

        // Each bit of the mask picks one input element, so n elements give 2^n masks. For 3
        // elements there are 8 masks, of which 1 to 7 are used.
        long max = 1 << nums.size(); // 子集总数:2^n

        // 从1开始，跳过空集
        for (int i = 1; i < max; i++) {
            List<Integer> subset = new ArrayList<>();

            for (int j = 0; j < nums.size(); j++) {

                // With nums {12, 5, 7}, mask 3 (binary 011) takes elements 0 and 1, giving {12,
                // 5}. Mask 5 (binary 101) takes elements 0 and 2, giving {12, 7}.
                if ((1 << j & i) != 0) // the jth bit of binary i is one
                {
                    subset.add(nums.get(j));
                }
            }

            // Each subset is sorted ascending, so {12, 7} is stored as {7, 12} and can be matched
            // with Arrays.equals against other ascending arrays.
            allSubsets.add(setListToArrays(subset));
        }

        return allSubsets;
    }

    /**
     * 解析立即购买
     */
    public static void gotoOrder(CommodityInfo bean, Context context, int price, int buyCount, int skuId, String skuName, List<CommodityStock> skuList, String attrKeyName, int fromType, boolean isHadVipOrder) {
        // A guest is sent to LoginActivity with request code 1, carrying the stored phone number
        // and a "from" marker, and nothing is ordered. The context must be a BaseActivity for the
        // cast.
        if (!UserManager.isLogin(context)) {
            // 未登录 去登陆
            Intent newIntent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fromPhoneNum", UserManager.getPhoneNum(context));
            bundle.putString("from", "from");
            newIntent.putExtras(bundle);
            ((BaseActivity) context).startActivityForResult(newIntent, 1);
            return;
        }
        // A null commodity is ignored only after the login check, so a guest with no commodity
        // still reaches login.
        if (bean == null) {
            return;
        }
        List<CommodityCartBean> cartCommodities = new ArrayList<>();
        CommodityCartBean cartCommodity = new CommodityCartBean();
        cartCommodity.setBuy_limit(bean.getBuy_limit());
        cartCommodity.setQuantity(buyCount);

        // skuName is matched against SKU keys, so it must be in the dash-joined key form. An empty
        // name looks up no SKU, and the commodity's own prices are used below.
        CommodityStock sku = TextUtils.isEmpty(skuName) ? null : findSku(skuName, skuList);
         // 价格可以特换，在设置之前优先判断是否是新版会员续费购物车活动
        if (price > 0 || isHadVipOrder) { //会员续费商品金额
            // price is multiplied by 100 before storing, so 19 becomes 1900, the inverse of the
            // division in the price getters above. A vip-renewal order takes this path even when
            // price is 0.
            cartCommodity.setSelling_price(price * 100);
        } else {
            // Tier 0 pays the selling price, 1 the common vip price, 2 the vip price; any other
            // level leaves the selling price unset. With no skuName the bean's own cent value is
            // used, otherwise the SKU's own cent value (0 when no SKU matches).
            if (UserManager.getVipLevel() == 0) {
                cartCommodity.setSelling_price(TextUtils.isEmpty(skuName) ? bean.getSelling_price()
                        : (sku == null ? 0 : sku.getSelling_price()));
            } else if (UserManager.getVipLevel() == 1) {
                cartCommodity.setSelling_price(TextUtils.isEmpty(skuName) ? bean.getCommon_vip_price()
                        : (sku == null ? 0 : sku.getCommon_vip_price()));
            } else if (UserManager.getVipLevel() == 2) {
                cartCommodity.setSelling_price(TextUtils.isEmpty(skuName) ? bean.getVip_price()
                        : (sku == null ? 0 : sku.getVip_price()));
            }
        }

        cartCommodity.setHadVipOrder(isHadVipOrder);//标记本商品是否参与会员续费商品金额优惠
        // The renewal amount gets the same ×100 scaling, and it is 0 for every other order.
        cartCommodity.setNewVipPrice(isHadVipOrder ? price * 100 : 0);//会员续费商品金额
        // Both member price fields are filled whatever the tier. They come from the commodity when
        // skuName is empty, otherwise from the matched SKU, or 0 when no SKU matches.
        cartCommodity.setCommon_vip_price(TextUtils.isEmpty(skuName) ? bean.getCommon_vip_price()
                : (sku == null ? 0 : sku.getCommon_vip_price()));
        cartCommodity.setVip_price(TextUtils.isEmpty(skuName) ? bean.getVip_price()
                : (sku == null ? 0 : sku.getVip_price()));
        cartCommodity.setAgentId(bean.getAgent_id());
        cartCommodity.setCommodity_name(bean.getCommodity_name());
        cartCommodity.setPhoto_image(bean.getPhoto_image());
        cartCommodity.setAuction_time(bean.getAuction_time());
        cartCommodity.setCommodity_id(bean.getCommodity_id());
        cartCommodity.setGive_yunbi(bean.getGive_yunbi());
        cartCommodity.setGiveCoupon(bean.getGiveCoupon());
        cartCommodity.setSpec_name(attrKeyName);
        cartCommodity.setSelling_status(bean.getSelling_status());
        cartCommodity.setFreight(bean.getFreight());
        cartCommodity.setCommodity_type(bean.getCommodity_type());
        // skuId comes from the caller; the code does not compare it with the SKU found by skuName.
        cartCommodity.setSku_id(skuId);
        cartCommodity.setAgentName(bean.getAgent_name());
        cartCommodity.setFlashSale(bean.getFlash_sale());
        cartCommodities.add(cartCommodity);

        // The single item is wrapped in one agent entry carrying the commodity's agent name and
        // id, and that entry is the only element of the list passed on.
        CommodityNewCart cartAgent = new CommodityNewCart();
        cartAgent.setAgentName(bean.getAgent_name());
        cartAgent.setAgentId(bean.getAgent_id());
        cartAgent.setCommodity(cartCommodities);
        List<CommodityNewCart> agents = new ArrayList<>();
        agents.add(cartAgent);

        // Commodity type 1 passes order type 1, and every other type passes 2. fromType and the
        // vip flag are passed on unchanged.
        CommodityOrderConfirmActivity.startForBack((BaseActivity) context, fromType, agents, bean.getCommodity_type() == 1 ? 1 : 2, isHadVipOrder);
    }

    /**
     * First SKU whose key equals attrKey, or null.
     */
    private static CommodityStock findSku(String attrKey, List<CommodityStock> skuList) {
        if (attrKey != null && !StringUtils.isEmpty(attrKey) && skuList != null) {
            for (int i = 0; i < skuList.size(); i++) {
                if (skuList.get(i) != null && attrKey.equals(skuList.get(i).getAttrKey())) {
                    return skuList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 解析立即购买
     */
    public static void toComfirmActivity(Context context, CommodityInfo bean) {
        // A guest gets the same LoginActivity launch as in gotoOrder, and a null commodity does
        // nothing.
        if (UserManager.isLogin(context)) {
            if (bean != null) {
                // 竞拍状态为2时只能购买1件
                if (bean.getAuction_status() == 2) {
                    // Only the commodity's select count changes here; the cart item's quantity is
                    // set to 1 below in every case.
                    bean.setSelect_count(1);
                }
                List<CommodityCartBean> cartCommodities = new ArrayList<>();

                CommodityCartBean cartCommodity = new CommodityCartBean();
                cartCommodity.setBuy_limit(bean.getBuy_limit());
                cartCommodity.setQuantity(1);
                cartCommodity.setAgentId(bean.getAgent_id());
                cartCommodity.setCommodity_name(bean.getCommodity_name());
                cartCommodity.setPhoto_image(bean.getPhoto_image());
                cartCommodity.setAuction_time(bean.getAuction_time());
                cartCommodity.setCommodity_id(bean.getCommodity_id());
                cartCommodity.setGive_yunbi(bean.getGive_yunbi());
                cartCommodity.setFreight(bean.getFreight());
                cartCommodity.setSelling_status(bean.getSelling_status());
                cartCommodity.setCommodity_type(bean.getCommodity_type());
                cartCommodity.setAuction_id(bean.getAuction_id());
                cartCommodity.setLast_price(bean.getLast_price());
                // Prices are copied from the commodity as stored, with no ×100 scaling and no vip
                // tier choice, unlike gotoOrder.
                cartCommodity.setSelling_price(bean.getSelling_price());
                cartCommodity.setAuction_freight(bean.getAuction_freight());
                cartCommodity.setSpec_name(bean.getSpec_name());
                cartCommodity.setAgentName(bean.getAgent_name());
                // The commodity's spec_id is used as the SKU id, and auction id, last price and
                // auction freight are copied alongside it.
                cartCommodity.setSku_id(bean.getSpec_id());
                cartCommodities.add(cartCommodity);

                CommodityNewCart cartAgent = new CommodityNewCart();
                cartAgent.setAgentName(bean.getAgent_name());
                cartAgent.setAgentId(bean.getAgent_id());
                cartAgent.setCommodity(cartCommodities);
                List<CommodityNewCart> agents = new ArrayList<>();
                agents.add(cartAgent);

                // Uses the same type mapping as gotoOrder (1 stays 1, any other type becomes 2),
                // but starts the screen through start with the vip flag false.
                CommodityOrderConfirmActivity.start(context, agents, bean.getCommodity_type() == 1
                        ? 1
                        : 2, false);
            }
        } else {
            Intent newIntent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fromPhoneNum", UserManager.getPhoneNum(context));
            bundle.putString("from", "from");
            newIntent.putExtras(bundle);
            ((BaseActivity) context).startActivityForResult(newIntent, 1);
        }
    }

    /**
     * 判断int值是否存在于{@code int[]}之内
     */
    public static boolean setIntArrays(int[] intArrays, int comInt) {
        // Scans linearly and returns true at the first equal element; an empty array returns
        // false.
        for (int i = 0; i < intArrays.length; i++) {
            if (intArrays[i] == comInt) {
                return true;
            }
        }

        return false;
    }

    /**
     * 将集合转为升序排列的数组
     */
    public static int[] setListToArrays(List<Integer> nums) {

        // nums must not be null or hold null elements, since unboxing a null throws
        // NullPointerException.
        int[] arrInt = new int[nums.size()];
        for (int i = 0; i < nums.size(); i++) {
            arrInt[i] = nums.get(i);
        }

        // Sorting makes the list's order irrelevant, so {12, 5, 7} becomes {5, 7, 12}.
        Arrays.sort(arrInt);

        return arrInt;
    }

    /**
     * 对比两个数组的元素是否相同
     */
    public static boolean setListToArrays(int[] arrBase, int[] arrComp) {
        // Counts the elements of arrBase found anywhere in arrComp, each counted at most once
        // because of the break. For example, arrBase {5, 7, 12} with arrComp {5, 7} counts 2 and
        // returns true, while arrComp {5, 9} counts 1 and returns false.
        int res = 0;
        // 遍历每个元素
        for (int i = 0; i < arrBase.length; i++) {

            // 遍历目标数组
            for (int j = 0; j < arrComp.length; j++) {
                if (arrBase[i] == arrComp[j]) {
                    res++;
                    break;
                }
            }
        }

        // Two empty arrays give 0 == 0 and therefore true.
        if (res == arrComp.length)
            return true;

        return false;
    }

    /**
     * 对比两个二维数组中的组合是否相同
     */
    public static boolean setListToArrays(List<int[]> listBase, List<int[]> listComp) {
        // Returns true as soon as any array in listBase equals any array in listComp; if either
        // list is empty the result is false.
        for (int i = 0; i < listBase.size(); i++) {

            for (int j = 0; j < listComp.size(); j++) {
                // Arrays are compared by content and order; an empty listBase returns false.
                if (Arrays.equals(listBase.get(i), listComp.get(j))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取交易状态
     */
    public static String getTvStatus(CommodityOrderDetail status) {

        if (status == null)
            return "";

        String strStatus = "";

        // States 1 to 8 map to fixed labels, so state 6 yields "去支付"; any other state leaves the
        // empty string.
        if (status.getOrder_state() == 1) {// 等待评价
            strStatus = "等待评价";
        } else if (status.getOrder_state() == 2) {// 已经评价
            strStatus = "完成交易";
        } else if (status.getOrder_state() == 3) {// 等待收货
            strStatus = "等待收货";
        } else if (status.getOrder_state() == 4) {// 已经关闭
            strStatus = "已取消";
        } else if (status.getOrder_state() == 5) {// 等待发货
            strStatus = "等待发货";
        } else if (status.getOrder_state() == 6) {// 去支付
            strStatus = "去支付";
        } else if (status.getOrder_state() == 7) {// 申请退款
            strStatus = "申请退款";
        } else if (status.getOrder_state() == 8) {// 已经退款
            strStatus = "已经退款";
        }
        return strStatus;
    }

    /**
     * 通过返回首页
     */
    public static void showListDialog(final Context context, View topView, int flag) {
        View v = View.inflate(context, R.layout.dialog_commodity_panic_more, null);
        // The popup is created focusable with wrap-content size, sized to the inflated layout.
        final PopupWindow pw = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvFirst, tvCommodity, tvSelected, tvShopCart;
        tvFirst = (TextView) v.findViewById(R.id.tv_first);
        tvCommodity = (TextView) v.findViewById(R.id.tv_commodity);
        tvSelected = (TextView) v.findViewById(R.id.tv_selected);
        tvShopCart = (TextView) v.findViewById(R.id.tv_shop_cart);

        // flag 0 shows the home entry and hides the commodity entry, and any other flag does the
        // reverse. The selected and shop-cart entries are not changed here.
        tvFirst.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        tvCommodity.setVisibility(flag != 0 ? View.VISIBLE : View.GONE);
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry starts its screen, finishes the host activity, which must be a
                // BaseActivity, and then dismisses the popup.
                MainFragmentActivity.startActivity(context);
                ((BaseActivity) context).finish();
                pw.dismiss();
            }
        });

        tvCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityMainActivity.start(context);
                ((BaseActivity) context).finish();
                pw.dismiss();
            }
        });

        tvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityActivity.start(context, 0, 0, "");
                ((BaseActivity) context).finish();
                pw.dismiss();
            }
        });

        tvShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityShopCartActivity.start(context);
                ((BaseActivity) context).finish();
                pw.dismiss();
            }
        });
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchored below topView with no horizontal offset and shifted 13 pixels up.
        pw.showAsDropDown(topView, 0, -13);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
    }
}
