/*
 * Queries the comment list for a membership data item through "getLeaveCommentsList", with paging
 * values alongside the filter ids. Callers set the filters and paging fields, then getTextParams
 * flattens them into the parameter map together with the app version. page_no, page_size and
 * last_id are all sent on every call, so the server gets the page-number values and the last-id
 * value together even when only one kind was set.
 */
package com.ralvevo.haoqiu.request.membership;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.membership.MemberShipListResponse;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Every field listed below except version is sent, so one request carries the filter ids, the
 * comment type and the paging values together.
 */
public class MemberShipListRequest implements BaseRequest<MemberShipListResponse> {
    private String session_id;
    /**
     * 发布留言的数据id
     */
    private int old_membership_data_id;
    /**
     * 数据类型
     */
    private int membership_type;
    /**
     * 留言ID
     */
    private int leave_comment_id;
    /**
     * 留言类型,1,留言2,回复
     */
    private int comment_type;
    private double version;
    /**
     * 第几页
     */
    private int page_no;
    /**
     * 每页数量
     */
    private int page_size;
    /**
     * 最后一个id
     */
    private int last_id;

    public int getOld_membership_data_id() {
        return old_membership_data_id;
    }

    public void setOld_membership_data_id(int old_membership_data_id) {
        this.old_membership_data_id = old_membership_data_id;
    }

    public int getMembership_type() {
        return membership_type;
    }

    public void setMembership_type(int membership_type) {
        this.membership_type = membership_type;
    }

    public int getLeave_comment_id() {
        return leave_comment_id;
    }

    public void setLeave_comment_id(int leave_comment_id) {
        this.leave_comment_id = leave_comment_id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public double getVersion() {
        return version;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    /**
     * Sends every filter and paging field in one pass, and any int that was never set goes out as
     * 0. The "version" entry is read at call time through HQUtil.getVersion on the application
     * context. The TreeMap that comes back sorts the keys by name, so the order of these add calls
     * has no effect on it.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("old_membership_data_id", old_membership_data_id);
        params.addStringParam("membership_type", membership_type);
        params.addStringParam("leave_comment_id", leave_comment_id);
        params.addStringParam("comment_type", comment_type);
        params.addStringParam("page_no", page_no);
        params.addStringParam("page_size", page_size);
        params.addStringParam("last_id", last_id);
        params.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.getContext()));
        return params.getParamsMap();
    }

    @Override
    public Class<MemberShipListResponse> getResponseClass() {
        return MemberShipListResponse.class;
    }


    /**
     * The string is returned as it stands and is the method name the server sees. Among the
     * membership requests, it is the only one that is not a plain verb.
     */
    @Override
    public String getApiMethodName() {
        return "getLeaveCommentsList";
    }
}
