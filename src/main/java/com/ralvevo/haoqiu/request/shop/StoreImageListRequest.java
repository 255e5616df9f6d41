/*
 * Pages through an album image list via getAlbumImageList. Unlike the other shop requests here, it
 * sends no session_id, so the member is chosen only by the caller-set member_id. All three fields
 * are ints and default to 0 when their setters are never called.
 */
package com.ralvevo.haoqiu.request.shop;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.shop.StoreImageRespone;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class StoreImageListRequest implements BaseRequest<StoreImageRespone>{

    private int member_id;

    private int pageNo;

    private int pageSize;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {

        // The int overload of addStringParam is used for all three values, so any field the caller
        // skipped is passed as 0.
        parameterUtils.addStringParam("member_id",member_id);
        parameterUtils.addStringParam("pageNo", pageNo);
        parameterUtils.addStringParam("pageSize",pageSize);

        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<StoreImageRespone> getResponseClass() {
        return StoreImageRespone.class;
    }

    @Override
    public String getApiMethodName() {
        return "getAlbumImageList";
    }
}
