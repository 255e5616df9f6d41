/*
 * Asks for one page of recommended commodities of a given hot type. The page, the row count and
 * the type are set through setters and sent as three integer parameters. getApiMethodName returns
 * an empty string, and the reply is parsed into CommodityRecommendResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityRecommendResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityRecommendRequest implements BaseRequest<CommodityRecommendResponse> {
    /**
     * All three values stay 0 until their setters are called, and they are then sent as 0.
     */
    private int page;
    private int row;
    private int hotType;

    public void setHotType(int hotType) {
        this.hotType = hotType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("hotType", hotType);
        utils.addStringParam("page", page);
        utils.addStringParam("row", row);

        return utils.getParamsMap();
    }

    @Override
    public Class<CommodityRecommendResponse> getResponseClass() {
        return CommodityRecommendResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "";
    }
}
