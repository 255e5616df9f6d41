/*
 * Builds the request for one page of mall home data. The session id is read from UserManager
 * through the application context, and agent_id is always sent as -1. Paging is keyed on the sort
 * value of the last item shown, not on a page number, so the caller passes the previous page's
 * last sort value to get the next page.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityMainDataResonse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class CommodityMainDataRequest implements BaseRequest<CommodityMainDataResonse> {
    /**
     * Stays 0 until setLast_sort is called, and 0 asks for the first page.
     */
    private int last_sort;
    private int page_size;
    /*
     * 商城主页数据请求
     * page_size  每页条数
     * last_sort  上一页最后排序ID（0：第一页）
     */

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setLast_sort(int last_sort) {
        this.last_sort = last_sort;
    }




    /**
     * Adds four values to the shared utils, but returns null instead of the map, so the values are
     * reachable only through utils.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("agent_id", -1);
        utils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        utils.addStringParam("page_size", page_size);
        utils.addStringParam("last_sort", last_sort);

        return null;
    }

    @Override
    public Class<CommodityMainDataResonse> getResponseClass() {
        return CommodityMainDataResonse.class;
    }

    @Override
    public String getApiMethodName() {
        return "";
    }
}
