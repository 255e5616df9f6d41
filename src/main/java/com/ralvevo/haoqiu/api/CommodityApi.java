/*
 * Static helpers that turn the shop's commodity, order, auction, cart and delivery-address calls
 * into request objects and send them. Each method fills one request bean from its arguments,
 * mostly through setters and in one case through a constructor. It then builds a fresh
 * DefaultClient typed to the expected response and returns whatever that client's execute or
 * executePost yields. Nothing is cached or shared between calls, so the methods can be called in
 * any order, and any exception from the client reaches the caller unchanged. Most calls go to
 * Constants.getServerUrl(); only the home-data and hot-commodity calls use other base addresses.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.activity.teetime.bean.MapListResponse;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.domain.commodity.Quantity;
import com.ralvevo.haoqiu.request.commodity.CommodityAddMessageRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityAllCartRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityArrivalNoticeRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityAuctionRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityAuctionSaleRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityAuctionStatusRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityAuctionTimeRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityBrandCategoryRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityBrandRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityCategoryRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityCommentAddRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityCommentListRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityDetailRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityEvaluateRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityHotBrandRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityInfoRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityMainDataRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityMapListRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityOrderDeleteRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityOrderDetailRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityOrderListRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityOrderMaintainRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityOrderMergeRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityOrderSubmitRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityRecommendRequest;
import com.ralvevo.haoqiu.request.commodity.CommoditySubmitReturnRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityThemeCommodityRequest;
import com.ralvevo.haoqiu.request.commodity.CommodityThemeRequest;
import com.ralvevo.haoqiu.request.commodity.DeliveryAddressListRequest;
import com.ralvevo.haoqiu.request.commodity.DeliveryAddressMaintainRequest;
import com.ralvevo.haoqiu.request.commodity.ServerTimeRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityAddMessageResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityAllCartResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityArrivalNoticeResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionStatusResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityAuctionTimeResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityBrandCategoryResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityBrandResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityCategoryResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityCommentAddResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityCommentListResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityDetailResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityEvaluateListRespone;
import com.ralvevo.haoqiu.response.commodity.CommodityHotBrandResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityInfoResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityMainDataResonse;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderDeleteResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderDetailResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderListResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderMaintainResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderSubmitResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityRecommendResponse;
import com.ralvevo.haoqiu.response.commodity.CommoditySubmitReturnResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityThemeCommodityResponse;
import com.ralvevo.haoqiu.response.commodity.CommodityThemeResponse;
import com.ralvevo.haoqiu.response.commodity.DeliveryAddressListResponse;
import com.ralvevo.haoqiu.response.commodity.DeliveryAddressMaintainResponse;
import com.ralvevo.haoqiu.response.commodity.ServerTimeResponse;
import com.ralvevo.haoqiu.request.commodity.CommodityCartRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityCartResponse;

import java.util.List;

/**
 * Has no fields; every method is static and keeps no state between calls, so it needs no instance.
 */
public class CommodityApi {

    /**
     * Looks up one order: the session id and order id go into the request, and the parsed detail
     * response comes back from execute. A new client is built on each call, so concurrent calls
     * share nothing here.
     */
    public static CommodityOrderDetailResponse commodityOrderdDetail(final String sessionId, final int orderId) throws Exception {
        CommodityOrderDetailRequest requst = new CommodityOrderDetailRequest();
        requst.setSession_id(sessionId);
        requst.setOrder_id(orderId);
        DefaultClient<CommodityOrderDetailResponse> client = new DefaultClient<CommodityOrderDetailResponse>(Constants.getServerUrl());
        return client.execute(requst);
    }

    /**
     * Fetches the shop home-page data from the fixed path club/shop/appIndex.do under
     * getThriftHomeHead(), not the common server URL. No session id is set. pageSize is forwarded
     * as page_size and lastSort as last_sort, both unchanged.
     */
    public static CommodityMainDataResonse getCommodityMainData(final int pageSize, final int lastSort) throws Exception {
        CommodityMainDataRequest requst = new CommodityMainDataRequest();
        requst.setPage_size(pageSize);
        requst.setLast_sort(lastSort);
        DefaultClient<CommodityMainDataResonse> client = new DefaultClient<CommodityMainDataResonse>(Constants.getThriftHomeHead() + "club/shop/appIndex.do");
        return client.execute(requst);
    }

    /**
     * Sends an action on an existing order. The operation code and free-text description are
     * passed through as given, and this method checks neither of them.
     */
    public static CommodityOrderMaintainResponse commodityOrderMaintain(final String sessionId, final int orderId, final int operation, final String description) throws Exception {
        CommodityOrderMaintainRequest requst = new CommodityOrderMaintainRequest();
        requst.setSession_id(sessionId);
        requst.setOrder_id(orderId);
        requst.setOperation(operation);
        requst.setDescription(description);
        DefaultClient<CommodityOrderMaintainResponse> client = new DefaultClient<CommodityOrderMaintainResponse>(Constants.getServerUrl());
        return client.execute(requst);
    }

    /**
     * Requests a commodity's details. Both commodity_id and auction_id are always set, so every
     * caller has to supply an auction id value along with the commodity id.
     */
    public static CommodityDetailResponse commodityDetail(final String session_id, final int commodity_id, final int auction_id) throws Exception {
        CommodityDetailRequest request = new CommodityDetailRequest();
        request.setCommodity_id(commodity_id);
        request.setAuction_id(auction_id);
        request.setSession_id(session_id);
        DefaultClient<CommodityDetailResponse> client = new DefaultClient<CommodityDetailResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Unlike the other methods, the map request receives its coordinates and the needDetail flag
     * through its constructor. The coordinates are doubles here, and the result type
     * MapListResponse comes from the tee-time bean package rather than the commodity responses.
     */
    public static MapListResponse getMapShowInfo(double longitude, double latitude, boolean needDetail) throws Exception {
        CommodityMapListRequest request = new CommodityMapListRequest(longitude, latitude, needDetail);
        DefaultClient<MapListResponse> client = new DefaultClient<MapListResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Hot-commodity list: hotType is fixed at 1, and only page and row vary between calls. It
     * targets getHotCommodityUrl() and calls executePost instead of execute, so changing either of
     * these changes how this one endpoint is reached.
     */
    public static CommodityRecommendResponse getHotCommodity(final int page, final int row) throws Exception {
        CommodityRecommendRequest requst = new CommodityRecommendRequest();
        requst.setHotType(1);
        requst.setPage(page);
        requst.setRow(row);
        DefaultClient<CommodityRecommendResponse> client = new DefaultClient<CommodityRecommendResponse>(Constants.getHotCommodityUrl());
        return client.executePost(requst);
    }

    /**
     * Queries an auction's status by its auction id alone; no session id is set.
     */
    public static CommodityAuctionStatusResponse commodityAuctionStatus(final int auctionId) throws Exception {
        CommodityAuctionStatusRequest requst = new CommodityAuctionStatusRequest();
        requst.setAuction_id(auctionId);
        DefaultClient<CommodityAuctionStatusResponse> client = new DefaultClient<CommodityAuctionStatusResponse>(Constants.getServerUrl());
        return client.execute(requst);
    }

    /**
     * Registers for an arrival notice by putting the session, commodity, device token and phone
     * number into CommodityArrivalNoticeRequest. notice_type and opera are not set, so they keep
     * whatever defaults the request bean has.
     */
    public static CommodityArrivalNoticeResponse commodityArrivalNotice(final String sessionId, final int commodityId, final String deviceToken, final String phoneNum) throws Exception {
        CommodityArrivalNoticeRequest request = new CommodityArrivalNoticeRequest();
        request.setSession_id(sessionId);
        request.setCommodity_id(commodityId);
        request.setDevice_token(deviceToken);
        request.setPhone_num(phoneNum);
        DefaultClient<CommodityArrivalNoticeResponse> client = new DefaultClient<CommodityArrivalNoticeResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Reuses CommodityArrivalNoticeRequest and fills the same four fields as
     * commodityArrivalNotice, then also sets notice_type and opera. The two calls therefore share
     * one request type and one response type, and differ only in these two values.
     */
    public static CommodityArrivalNoticeResponse commodityAutionNotice(final String sessionId, final int commodityId, final int categoryId, final String deviceToken, final String phoneNum, final int noticeType, final int opera) throws Exception {
        CommodityArrivalNoticeRequest request = new CommodityArrivalNoticeRequest();
        request.setSession_id(sessionId);
        request.setCommodity_id(commodityId);
        request.setDevice_token(deviceToken);
        request.setPhone_num(phoneNum);
        request.setNotice_type(noticeType);
        request.setOpera(opera);
        DefaultClient<CommodityArrivalNoticeResponse> client = new DefaultClient<CommodityArrivalNoticeResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * The first parameter is sent as the commodity id.
     */
    public static CommodityCommentListResponse getCommodityCommentList(int commodityId, int page_no, int comment_level) throws Exception {
        // Comments are paged by page_no and filtered by comment_level; both values are forwarded
        // unchanged.
        CommodityCommentListRequest request = new CommodityCommentListRequest();
        request.setCommodity_id(commodityId);
        request.setPage_no(page_no);
        request.setComment_level(comment_level);
        DefaultClient<CommodityCommentListResponse> client = new DefaultClient<CommodityCommentListResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Posts a comment tied to both an order and a commodity, with the comment level and text
     * supplied by the caller.
     */
    public static CommodityCommentAddResponse commodityCommentAdd(String sessionId, int orderId, int commentLevel, String commentContent, int commodityId) throws Exception {
        CommodityCommentAddRequest request = new CommodityCommentAddRequest();
        request.setSession_id(sessionId);
        request.setOrder_id(orderId);
        request.setComment_level(commentLevel);
        request.setComment_content(commentContent);
        request.setCommodity_id(commodityId);
        DefaultClient<CommodityCommentAddResponse> client = new DefaultClient<CommodityCommentAddResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Single-commodity order: the Quantity spec list, price, freight and the contact and address
     * fields are copied onto one CommodityOrderSubmitRequest. The list is handed to the request as
     * given. Price and freight are ints taken straight from the caller, and no totals are computed
     * here.
     */
    public static CommodityOrderSubmitResponse submitOrder(String session_id, int auction_id, int commodity_id, List<Quantity> spec_list, int price, int freight, String link_man, String link_phone, String address, String user_memo) throws Exception {
        CommodityOrderSubmitRequest request = new CommodityOrderSubmitRequest();
        request.setSession_id(session_id);
        request.setAuction_id(auction_id);
        request.setCommodity_id(commodity_id);
        request.setSpec_list(spec_list);
        request.setPrice(price);
        request.setFreight(freight);
        request.setLink_man(link_man);
        request.setLink_phone(link_phone);
        request.setAddress(address);
        request.setUser_memo(user_memo);
        DefaultClient<CommodityOrderSubmitResponse> client = new DefaultClient<CommodityOrderSubmitResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Builds a CommodityOrderMergeRequest, yet the answer is parsed as the same
     * CommodityOrderSubmitResponse that submitOrder returns. The order contents arrive already
     * serialized in the order string, and the coupon and auction fields are sent alongside it.
     */
    public static CommodityOrderSubmitResponse submitCommodityOrder(String sessionId, String linkPhone, String linkMan, String address, int price, int couponId, int commodityAuctionId, int auctionAmount, String order, boolean isFirstVip) throws Exception {
        CommodityOrderMergeRequest request = new CommodityOrderMergeRequest();
        request.setSession_id(sessionId);
        request.setLink_phone(linkPhone);
        request.setLink_man(linkMan);
        request.setAddress(address);
        request.setPrice(price);
        request.setCouponId(couponId);
        request.setCommodityAuctionId(commodityAuctionId);
        request.setAuctionAmount(auctionAmount);
        // The boolean is mapped to an int flag: isFirstVip true sends 1 and false sends 0.
        request.setUserVipFirstOrder(isFirstVip ? 1 : 0);
        request.setOrder(order);
        DefaultClient<CommodityOrderSubmitResponse> client = new DefaultClient<CommodityOrderSubmitResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Lists the delivery addresses saved for the given session.
     */
    public static DeliveryAddressListResponse getDeliveryAddressList(String sessionId) throws Exception {
        DeliveryAddressListRequest request = new DeliveryAddressListRequest();
        request.setSession_id(sessionId);
        DefaultClient<DeliveryAddressListResponse> client = new DefaultClient<DeliveryAddressListResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Single entry point for address changes: the operation code picks the action and addressId
     * names the target. All contact and region fields, plus set_default and courseId, are sent on
     * every call whatever the operation.
     */
    public static DeliveryAddressMaintainResponse maintainDeliveryAddress(String sessionId, int operation, int addressId, String linkMan, String link_phone, String post_code, String province_name, String city_name, String district_name, String address, int set_default, int courseId) throws Exception {
        DeliveryAddressMaintainRequest request = new DeliveryAddressMaintainRequest();
        request.setSession_id(sessionId);
        request.setOperation(operation);
        request.setAddress_id(addressId);
        request.setLink_phone(link_phone);
        request.setLink_man(linkMan);
        request.setPost_code(post_code);
        request.setProvince_name(province_name);
        request.setCity_name(city_name);
        request.setDistrict_name(district_name);
        request.setAddress(address);
        request.setSet_default(set_default);
        request.setCourseId(courseId);
        DefaultClient<DeliveryAddressMaintainResponse> client = new DefaultClient<DeliveryAddressMaintainResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Categories are fetched per shopType, which is forwarded as shop_type.
     */
    public static CommodityCategoryResponse getCategory(int shopType) throws Exception {
        CommodityCategoryRequest request = new CommodityCategoryRequest();
        request.setShop_type(shopType);
        DefaultClient<CommodityCategoryResponse> client = new DefaultClient<CommodityCategoryResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Lighter variant of getCommodityInfo that uses the same CommodityInfoRequest. It sets only
     * the page, the coordinates and module_id, so category, name, brand, sort, coupon and shop
     * type keep the request's defaults. Coordinates are strings here, unlike the doubles taken by
     * getMapShowInfo.
     */
    public static CommodityInfoResponse getCommodityInfoSingle(int page_no, String longitude, String latitude, int module_id)
            throws Exception {
        CommodityInfoRequest request = new CommodityInfoRequest();
        request.setPage_no(page_no);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        request.setModule_id(module_id);
        DefaultClient<CommodityInfoResponse> client = new DefaultClient<CommodityInfoResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Full commodity search: category, brand and commodity_ids are passed as strings, while
     * sub_category_id, order_by, couponId and shopType are ints, and all of them are forwarded
     * unchanged. module_id is never set on this path, which is the reverse of
     * getCommodityInfoSingle.
     */
    public static CommodityInfoResponse getCommodityInfo(String category_id, int page_no, String longitude, String latitude,
                                                         int order_by, String commodity_name, String brand_id, int sub_category_id, String commodity_ids, int couponId, int shopType )
            throws Exception {
        CommodityInfoRequest request = new CommodityInfoRequest();
        request.setCategory_id(category_id);
        request.setPage_no(page_no);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        request.setOrder_by(order_by);
        request.setCommodity_name(commodity_name);
        request.setSub_category_id(sub_category_id);
        request.setBrand_id(brand_id);
        request.setCommodity_ids(commodity_ids);
        request.setShop_type(shopType);
        request.setCoupon_id(couponId);
        DefaultClient<CommodityInfoResponse> client = new DefaultClient<CommodityInfoResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Paged auction list near the given string coordinates; page_no and page_size are forwarded
     * unchanged.
     */
    public static CommodityAuctionResponse getAuction(int page_no, String longitude, String latitude, int page_size)
            throws Exception {
        CommodityAuctionRequest request = new CommodityAuctionRequest();
        request.setPage_no(page_no);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        request.setPage_size(page_size);
        DefaultClient<CommodityAuctionResponse> client = new DefaultClient<CommodityAuctionResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Lists hot brands. The request carries no parameters, so every call sends an identical
     * request.
     */
    public static CommodityHotBrandResponse getHotBrand() throws Exception {
        CommodityHotBrandRequest request = new CommodityHotBrandRequest();
        DefaultClient<CommodityHotBrandResponse> client = new DefaultClient<CommodityHotBrandResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Paged order list for the session, filtered by order_state.
     */
    public static CommodityOrderListResponse commodityOrderList(String sessionId, int order_state, int page_no, int page_size) throws Exception {
        CommodityOrderListRequest request = new CommodityOrderListRequest();
        request.setSession_id(sessionId);
        request.setOrder_state(order_state);
        request.setPage_no(page_no);
        request.setPage_size(page_size);
        DefaultClient<CommodityOrderListResponse> client = new DefaultClient<CommodityOrderListResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Deletes one order by its id for the given session.
     */
    public static CommodityOrderDeleteResponse deleteCommodityOrder(String sessionId, int orderId) throws Exception {
        CommodityOrderDeleteRequest request = new CommodityOrderDeleteRequest();
        request.setSession_id(sessionId);
        request.setOrder_id(orderId);
        DefaultClient<CommodityOrderDeleteResponse> client = new DefaultClient<CommodityOrderDeleteResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Fetches the brand list with an empty request and no session.
     */
    public static CommodityBrandResponse getCommodityBrand() throws Exception {
        CommodityBrandRequest request = new CommodityBrandRequest();
        DefaultClient<CommodityBrandResponse> client = new DefaultClient<CommodityBrandResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Categories for one brand, keyed by brandId.
     */
    public static CommodityBrandCategoryResponse getCommodityBrandCategory(int brandId) throws Exception {
        CommodityBrandCategoryRequest request = new CommodityBrandCategoryRequest();
        request.setBrand_id(brandId);
        DefaultClient<CommodityBrandCategoryResponse> client = new DefaultClient<CommodityBrandCategoryResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Asks the server for its clock time; the request has no fields set.
     */
    public static ServerTimeResponse getServerTime() throws Exception {
        ServerTimeRequest request = new ServerTimeRequest();
        DefaultClient<ServerTimeResponse> client = new DefaultClient<ServerTimeResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Themes are requested with the session id only.
     */
    public static CommodityThemeResponse getCommodityTheme(String sessionId) throws Exception {
        CommodityThemeRequest request = new CommodityThemeRequest();
        request.setSession_id(sessionId);
        DefaultClient<CommodityThemeResponse> client = new DefaultClient<CommodityThemeResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Pages through the commodities of one theme, using page_no and page_size.
     */
    public static CommodityThemeCommodityResponse getCommodityThemeCommodity(int themeId, int page_no, int page_size) throws Exception {
        CommodityThemeCommodityRequest request = new CommodityThemeCommodityRequest();
        request.setTheme_id(themeId);
        request.setPage_no(page_no);
        request.setPage_size(page_size);
        DefaultClient<CommodityThemeCommodityResponse> client = new DefaultClient<CommodityThemeCommodityResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Commodity ids, spec ids and quantities are each passed as a single string, so any joining of
     * several items is done by the caller. The operation value selects the action.
     */
    public static CommoditySubmitReturnResponse getCommoditySubmitReturn(String sessionId, int operation, String commodityIds, String specIds, String quantitys) throws Exception {
        CommoditySubmitReturnRequest request = new CommoditySubmitReturnRequest();
        request.setSession_id(sessionId);
        request.setCommodity_ids(commodityIds);
        request.setOperation(operation);
        request.setQuantitys(quantitys);
        request.setSpec_ids(specIds);
        DefaultClient<CommoditySubmitReturnResponse> client = new DefaultClient<CommoditySubmitReturnResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Fetches the session's whole cart through CommodityAllCartRequest. getCommodityCart below
     * uses a different request type and a different response type.
     */
    public static CommodityAllCartResponse getCommodityAllCart(String sessionId) throws Exception {
        CommodityAllCartRequest request = new CommodityAllCartRequest();
        request.setSession_id(sessionId);
        DefaultClient<CommodityAllCartResponse> client = new DefaultClient<CommodityAllCartResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Despite its get prefix, this method sends a user memo for an order.
     */
    public static CommodityAddMessageResponse getUploadMessage(String sessionId, int orderId, String userMemo) throws Exception {
        CommodityAddMessageRequest request = new CommodityAddMessageRequest();
        request.setSession_id(sessionId);
        request.setOrder_id(orderId);
        request.setUser_memo(userMemo);
        DefaultClient<CommodityAddMessageResponse> client = new DefaultClient<CommodityAddMessageResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Evaluation list for one order. Like getHotCommodity it calls executePost, but it targets the
     * common server URL.
     */
    public static CommodityEvaluateListRespone getEvaluateList(String sessionId, int orderId) throws Exception {
        CommodityEvaluateRequest request = new CommodityEvaluateRequest();
        request.setSession_id(sessionId);
        request.setOrder_id(orderId);
        DefaultClient<CommodityEvaluateListRespone> client = new DefaultClient<CommodityEvaluateListRespone>(Constants.getServerUrl());
        return client.executePost(request);
    }

    /**
     * Auction sale listing: the from value is forwarded unchanged. The result is parsed as the
     * same CommodityAuctionResponse that getAuction returns.
     */
    public static CommodityAuctionResponse getAuctionSale(String sessionId, int page_no, int page_size, int from) throws Exception {
        CommodityAuctionSaleRequest request = new CommodityAuctionSaleRequest();
        request.setSession_id(sessionId);
        request.setPage_no(page_no);
        request.setPage_size(page_size);
        request.setFrom(from);
        DefaultClient<CommodityAuctionResponse> client = new DefaultClient<CommodityAuctionResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Auction time lookup with an empty request.
     */
    public static CommodityAuctionTimeResponse getAuctionTime() throws Exception {
        CommodityAuctionTimeRequest request = new CommodityAuctionTimeRequest();
        DefaultClient<CommodityAuctionTimeResponse> client = new DefaultClient<CommodityAuctionTimeResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /** 购物车 */
    public static CommodityCartResponse getCommodityCart(String sessionId) throws Exception {
        // Builds the client inline and calls execute on it in the same expression, with the same
        // effect as the two-step form used elsewhere.
        CommodityCartRequest request = new CommodityCartRequest();
        request.setSession_id(sessionId);
        return new DefaultClient<CommodityCartResponse>(Constants.getServerUrl()).execute(request);
    }
}
