/*
 * Asks for one page of the commodities in a theme. The theme id, page number and page size are set
 * through setters and sent as commodity_theme_commodity. The reply is parsed into
 * CommodityThemeCommodityResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityThemeCommodityResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityThemeCommodityRequest implements BaseRequest<CommodityThemeCommodityResponse> {
    /**
     * All three values default to 0; unlike the order list request, page_size has no preset here,
     * so callers should set it.
     */
    private int theme_id;
    private int page_no;
    private int page_size;

    /**
     * 主题商品列表
     * @param theme_id  主题ID
     * @param page_no   页码
     * @param page_size 每页条数
     */

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("theme_id", theme_id);
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);

        return utils.getParamsMap();
    }

    @Override
    public Class<CommodityThemeCommodityResponse> getResponseClass() {
        return CommodityThemeCommodityResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_theme_commodity";
    }
}
