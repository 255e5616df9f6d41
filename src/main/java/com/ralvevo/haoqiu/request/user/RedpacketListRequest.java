/*
 * Pages through the redpacket_list call. The caller sets the session, page number and packet type,
 * while the page size is fixed. Its reply type, RedpacketListResponse, is imported from the domain
 * package rather than the response package.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.domain.user.RedpacketListResponse;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class RedpacketListRequest implements BaseRequest<RedpacketListResponse> {
    
    private String session_id;
    
    /**
     * Starts at 0 unless set; the code does not adjust it, so page numbering follows whatever the
     * caller passes.
     */
    private int page_no;

    /**
     * No setter, so every request asks for 20 entries per page.
     */
    private int page_size = 20;
    
    /**
     * Sent as 0 unless setPacket_type changes it.
     */
    private int packet_type = 0;
    
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }


    public void setPacket_type(int packet_type) {
        this.packet_type = packet_type;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);
        utils.addStringParam("packet_type", packet_type);
        return utils.getParamsMap();
    }

    @Override
    public Class<RedpacketListResponse> getResponseClass() {
        return RedpacketListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "redpacket_list";
    }
    
}
