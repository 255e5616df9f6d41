/*
 * Submits an order for one commodity or auction. The caller sets the consignee details, the
 * amounts and a list of Quantity entries, and getTextParams turns that list into two parallel
 * comma-separated strings, one of spec ids and one of quantities. auction_id and commodity_id are
 * sent only when they are positive. The request is sent as commodity_order_submit and its reply is
 * parsed into CommodityOrderSubmitResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.domain.commodity.Quantity;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderSubmitResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;
import java.util.TreeMap;

public class CommodityOrderSubmitRequest implements BaseRequest<CommodityOrderSubmitResponse> {
    private String session_id;
    private int auction_id;
    private int commodity_id;
    /**
     * Both strings start empty and are filled inside getTextParams, so the n-th quantity always
     * belongs to the n-th spec id.
     */
    private String spec_id = "";
    private String quantity = "";
    /**
     * Price and freight are separate int amounts, sent as they are with no sum taken here.
     */
    private int price;
    private int freight;
    private String link_man;//收货人姓名
    private String link_phone;//收货人电话
    private String address;//收货人地址
    private String user_memo;//用户备注
    private List<Quantity> spec_list;


    /**
     * 　我的商城提交订单
     * @param session_id  用户会话ID
     * @param auction_id  竞拍ID（大于0时才传）
     * @param commodity_id  商品ID
     * @param quantity  选择数量
     * @param price 价格
     * @param freight  运费
     * @param link_man  收货人姓名
     * @param link_phone  收货人电话
     * @param address  收货人地址
     * @param user_memo  用户备注
     * @param spec_list  规格列表
     */

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }

    public void setSpec_list(List<Quantity> spec_list) {
        this.spec_list = spec_list;
    }



    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // A value of 0 or below leaves out the key entirely, so an order with no auction carries
        // no auction_id.
        if (auction_id > 0) {
            utils.addStringParam("auction_id", auction_id);
        }
        if (commodity_id > 0) {
            utils.addStringParam("commodity_id", commodity_id);
        }

        // Only specs with a selected quantity above 0 are included. Example: the entries (spec 3,
        // qty 2), (spec 5, qty 0) and (spec 7, qty 1) give spec_id "3,7" and quantity "2,1".
        if (spec_list != null && spec_list.size() > 0) {
            for (int i = 0; i < spec_list.size(); i++) {
                if (spec_list.get(i).getSelect_quantity() > 0) {
                    // While spec_id is still empty, the first kept entry is added with no leading
                    // comma; each later one is added after a comma.
                    if (StringUtils.isEmpty(spec_id)) {
                        spec_id += spec_list.get(i).getSpec_id();
                        quantity += spec_list.get(i).getSelect_quantity();
                    } else {
                        spec_id += "," + spec_list.get(i).getSpec_id();
                        quantity += "," + spec_list.get(i).getSelect_quantity();
                    }
                }
            }
        }
        // If the list is null or empty, or no entry has a quantity, both strings are sent empty.
        utils.addStringParam("spec_id", spec_id);
        utils.addStringParam("quantity", quantity);
        utils.addStringParam("price", price);
        utils.addStringParam("freight", freight);
        utils.addStringParam("link_man", link_man);
        utils.addStringParam("link_phone", link_phone);
        utils.addStringParam("address", address);
        utils.addStringParam("user_memo", user_memo);

        return utils.getParamsMap();
    }

    @Override
    public Class<CommodityOrderSubmitResponse> getResponseClass() {
        return CommodityOrderSubmitResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_order_submit";
    }
}
