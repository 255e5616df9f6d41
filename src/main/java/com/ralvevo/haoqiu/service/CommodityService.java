package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.activity.teetime.bean.MapListResponse;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.domain.commodity.ActionTime;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.domain.commodity.CategoryBase;
import com.ralvevo.haoqiu.domain.commodity.Commodity;
import com.ralvevo.haoqiu.domain.commodity.CommodityBrand;
import com.ralvevo.haoqiu.domain.commodity.CommodityCommentBase;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainData;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderList;
import com.ralvevo.haoqiu.domain.commodity.CommodityRecommendListBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityTheme;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.domain.commodity.EvaluateBean;
import com.ralvevo.haoqiu.domain.commodity.HotBrand;
import com.ralvevo.haoqiu.domain.commodity.Quantity;
import com.ralvevo.haoqiu.domain.commodity.ServerTime;
import com.ralvevo.haoqiu.domain.commodity.ShoppingCartMaintain;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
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
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.commodity.CommodityCart;
import com.ralvevo.haoqiu.response.commodity.CommodityCartResponse;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.List;

/**
 * Static facade over CommodityApi. Every method makes one blocking call, lets any exception from
 * the call propagate, and passes the response through validateResp from BaseService. When
 * validation fails, object and list methods return null and boolean methods return false, so
 * callers cannot tell a rejected request from an empty or negative answer.
 */
public class CommodityService extends BaseService {

    /**
     * 获取商城订单详情
     *
     * @param sessionId
     * @return
     */
    public static CommodityOrderDetail commodityOrderDetail(String sessionId, int orderId) throws Exception {
        // The API method name is spelled commodityOrderdDetail and must be called as it stands.
        // The sessionId identifies the user whose order is read.
        CommodityOrderDetailResponse response = CommodityApi.commodityOrderdDetail(sessionId, orderId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取线下链接相关数据。
     *
     * @param livelinkType
     * @param cityCode
     * @return
     */
    public static CommodityMainData getCommodityMainData(int livelinkType, int cityCode) throws Exception {
        // The response type name CommodityMainDataResonse is used exactly as it is declared.
        CommodityMainDataResonse commodityMainDataResonse = CommodityApi.getCommodityMainData(livelinkType, cityCode);
        if (validateResp(commodityMainDataResonse)) {
            return commodityMainDataResonse.getData();
        } else {
            return null;
        }
    }


    /**
     * 订单操作
     *
     * @return
     * @throws Exception
     */
    public static CommodityOrder commodityOrderMaintain(String sessionId, int orderId, int opt, String reason) throws Exception {
        // The opt value selects the operation on the order, and reason is passed through
        // unchanged. A null return means the request failed validation, not that the operation had
        // no result.
        CommodityOrderMaintainResponse response = CommodityApi.commodityOrderMaintain(sessionId, orderId, opt, reason);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 获取商品详情
     *
     * @return
     * @throws Exception
     */
    public static CommodityInfo commodityDetail(String sessionId, int commodityId, int cityId) throws Exception {
        // cityId is forwarded with the session and commodity id. The returned CommodityInfo comes
        // from the response's getData.
        CommodityDetailResponse response = CommodityApi.commodityDetail(sessionId, commodityId, cityId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 积分地图 获取商品信息
     *
     * @param longitude
     * @param latitude
     * @param map_type
     * @return
     */
    public static MapListResponse.DataBean getMapShowInfo(double longitude, double latitude, boolean map_type) throws Exception {
        // Longitude is passed before latitude. Swapping the two doubles still compiles but queries
        // a different point.
        MapListResponse response = CommodityApi.getMapShowInfo(longitude, latitude, map_type);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 获取商品信息
     *
     * @return
     * @throws Exception
     */
    public static CommodityRecommendListBean getHotCommodity(int parentId, int channelId) throws Exception {
        // The result is a single CommodityRecommendListBean, not a list. Null means validation
        // failed.
        CommodityRecommendResponse response = CommodityApi.getHotCommodity(parentId, channelId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 查询拍卖品状态
     *
     * @param auctionId
     * @return
     */
    public static Auction commodityAuctionStatus(int auctionId) throws Exception {
        // Reads auction state by id only, without a session.
        CommodityAuctionStatusResponse response = CommodityApi.commodityAuctionStatus(auctionId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 订阅我到货时
     *
     * @param name
     * @param phone
     * @return
     */
    public static boolean commodityArrivalNotice(String sessionId, int commodityId, String name, String phone) throws Exception {
        // Subscription methods return isSuccess from a validated response, so false covers both
        // validation failure and a server-reported failure.
        CommodityArrivalNoticeResponse response = CommodityApi.commodityArrivalNotice(sessionId, commodityId, name, phone);
        if (validateResp(response)) {
            return response.isSuccess();
        } else {
            return false;
        }
    }

    /**
     * 订阅我拍卖时间时
     *
     * @param auctionId
     * @param durationId
     * @param phone
     * @return
     */
    public static boolean commodityAutionNotice(String sessionId, int commodityId, int auctionId, String name, String phone, int sku_id, int durationId) throws Exception {
        // Reuses CommodityArrivalNoticeResponse for auction notices. The sku_id and durationId are
        // passed in the order the API signature expects, after name and phone.
        CommodityArrivalNoticeResponse response = CommodityApi.commodityAutionNotice(sessionId, commodityId, auctionId, name, phone, sku_id, durationId);
        if (validateResp(response)) {
            return response.isSuccess();
        } else {
            return false;
        }
    }


    /**
     * 获取商品评论
     *
     * @return
     * @throws Exception
     */
    public static CommodityCommentBase getCommodityComment(int commodityId, int score, int pageIndex) throws Exception {
        // score filters the comments and pageIndex selects the page. Null is returned rather than
        // an empty object when validation fails.
        CommodityCommentListResponse response = CommodityApi.getCommodityCommentList(commodityId, score, pageIndex);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 新增评论
     *
     * @return
     * @throws Exception
     */
    public static boolean commodityCommentAdd(String sessionId, int commodityId, int itemId, String content, int score) throws Exception {
        // Returns false on validation failure, the same value as a server-side rejection.
        CommodityCommentAddResponse response = CommodityApi.commodityCommentAdd(sessionId, commodityId, itemId, content, score);
        if (validateResp(response)) {
            return response.isSuccess();
        } else {
            return false;
        }
    }


    /**
     * 购物车提交订单
     *
     * @return
     * @throws Exception
     */
    public static CommodityOrder submitOrder(String sessionId, int couponId, int addressId, List<Quantity> skuList, int channel_id, int lineId, String name, String phone
            , String source, String remark) throws Exception {
        // Submits a cart order with a list of sku quantities. The argument order must match
        // CommodityApi.submitOrder exactly, because several adjacent parameters share a type (int
        // and String) and a swap would still compile.
        CommodityOrderSubmitResponse response = CommodityApi.submitOrder(sessionId, couponId, addressId, skuList, channel_id, lineId, name, phone, source, remark);


        // A null return means no order was created as far as the caller can tell.
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 获取用户收货地址列表
     *
     * @return
     * @throws Exception
     */
    public static List<Address> getDeliveryAddressList(String sessionId) throws Exception {
        // Null, not an empty list, is returned when validation fails, so callers must null-check
        // before iterating.
        DeliveryAddressListResponse response = CommodityApi.getDeliveryAddressList(sessionId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * @param sessionId
     * @param obj_id
     * @param flag      默认地址
     * @return
     * @throws Exception
     */
    public static Address maintainDeliveryAddress(String sessionId, int obj_id, int opt, String name
            , String phone, String province, String city, String district, String address
            , String zipCode, int isMac, int flag) throws Exception {

        // Twelve positional arguments are forwarded unchanged. opt selects the maintain action and
        // flag marks the default address, per the parameter doc.
        DeliveryAddressMaintainResponse response = CommodityApi.maintainDeliveryAddress(sessionId, obj_id, opt, name, phone, province, city, district, address, zipCode, isMac, flag);

        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 获取商品类别
     *
     * @return
     * @throws Exception
     */
    public static List<CategoryBase> getCategory(int parentId) throws Exception {
        // parentId selects which level of categories is returned.
        CommodityCategoryResponse response = CommodityApi.getCategory(parentId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取商品信息
     *
     * @return
     * @throws Exception
     */
    public static List<Commodity> getCommodityInfoSingle(int requestType, String keyword, String category, int pageIndex) throws Exception {
        // Variant without session or city, keyed by requestType.
        CommodityInfoResponse response = CommodityApi.getCommodityInfoSingle(requestType, keyword, category, pageIndex);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取商品信息
     *
     * @return
     * @throws Exception
     */
    public static List<Commodity> getCommodityInfo(String sessionId, int cityId, String keyword, String category, int type, String brands, String model, int pageIndex, String sort, int pageSize, int flag) throws Exception {
        // Eleven positional arguments, several of them adjacent Strings (keyword, category,
        // brands, model, sort), must line up with the API signature. A misordered String still
        // compiles.
        CommodityInfoResponse response = CommodityApi.getCommodityInfo(sessionId, cityId, keyword, category, type, brands, model, pageIndex, sort, pageSize, flag);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取热门品牌
     *
     * @return
     */
    public static List<HotBrand> getCommodityHotBrand() throws Exception {
        // Takes no parameters. Null is returned on validation failure.
        CommodityHotBrandResponse response = CommodityApi.getHotBrand();
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取拍卖中商品列表
     *
     * @return
     * @throws Exception
     */
    public static List<Auction> getAuction(int cityId, String phone, String sessionId, int pageIndex) throws Exception {
        // Note the argument order here is cityId, phone, sessionId, unlike getAuctionSale below.
        CommodityAuctionResponse response = CommodityApi.getAuction(cityId, phone, sessionId, pageIndex);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 商城订单列表
     *
     * @param sessionId
     * @param pageIndex
     * @return
     * @throws Exception
     */
    public static CommodityOrderList commodityOrderList(String sessionId, int orderType,
                                                        int pageIndex, int pageSize) throws Exception {
        // pageSize is supplied by the caller and forwarded without checks.
        CommodityOrderListResponse response = CommodityApi.commodityOrderList(sessionId, orderType, pageIndex, pageSize);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 删除商城订单
     *
     * @param sessionId
     * @param orderId
     * @return
     */
    public static boolean deleteCommodityOrder(String sessionId, int orderId) throws Exception {
        // Returns false when validation fails, as well as when the server reports no success.
        CommodityOrderDeleteResponse response = CommodityApi.deleteCommodityOrder(sessionId, orderId);
        if (validateResp(response)) {
            return response.isSuccess();
        } else {
            return false;
        }
    }


    /**
     * 获取商品brand
     *
     * @return
     * @throws Exception
     */
    public static List<CommodityBrand> getCommodityBrand() throws Exception {
        // Fetches the whole brand list with no paging parameter.
        CommodityBrandResponse response = CommodityApi.getCommodityBrand();
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取商品类别by品牌
     *
     * @return
     * @throws Exception
     */
    public static List<CategoryBase> getCommodityBrandCategory(int brand) throws Exception {
        // The brand is an int id.
        CommodityBrandCategoryResponse response = CommodityApi.getCommodityBrandCategory(brand);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取服务器时间
     *
     * @return
     * @throws Exception
     */
    public static ServerTime getServerTime() throws Exception {
        // Returns the server-side time object, or null when validation fails.
        ServerTimeResponse response = CommodityApi.getServerTime();
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 获取商品主题
     *
     * @return
     * @throws Exception
     */
    public static List<CommodityTheme> getCommodityTheme(String sessionId) throws Exception {
        // The sessionId is passed with the request.
        CommodityThemeResponse response = CommodityApi.getCommodityTheme(sessionId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 主题商品查询
     *
     * @return
     * @throws Exception
     */
    public static List<CommodityThemeCommodity> getCommodityThemeCommodity(int id, int sortType, int pageIndex) throws Exception {
        // The id is the theme id. sortType and pageIndex are forwarded as given.
        CommodityThemeCommodityResponse response = CommodityApi.getCommodityThemeCommodity(id, sortType, pageIndex);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 商品购买提交后获取结果
     *
     * @return
     * @throws Exception
     */
    public static List<ShoppingCartMaintain> getCommoditySubmitReturn(String sessionId, int id, String serviceList, String address, String phone) throws Exception {
        // serviceList, address and phone are passed as raw Strings.
        CommoditySubmitReturnResponse response = CommodityApi.getCommoditySubmitReturn(sessionId, id, serviceList, address, phone);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 购物车商品列表
     *
     * @param sessionId
     */
    public static List<CommodityNewCart> getCommodityAllCart(String sessionId) throws Exception {
        // The cart is read per session. Null is returned on validation failure.
        CommodityAllCartResponse response = CommodityApi.getCommodityAllCart(sessionId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 商品购买提交订单
     *
     * @return
     * @throws Exception
     */
    public static CommodityOrder submitCommodityOrder(String sessionId, String mobile, String name, String param_info, int addressId, int lineId, int typeId, int channelId, String sign, boolean flag) throws Exception {
        // Distinct from submitOrder: it takes a preformatted param_info String and a sign value
        // instead of a sku list. Both are forwarded without change.
        CommodityOrderSubmitResponse response = CommodityApi.submitCommodityOrder(sessionId, mobile, name, param_info, addressId, lineId, typeId, channelId, sign, flag);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 上传优惠券操作
     *
     * @param sessionId
     * @param id
     * @param couponCode
     * @return
     * @throws Exception
     */
    public static boolean uploadMessage(String sessionId, int id, String couponCode) throws Exception {
        // The API method is named getUploadMessage but is called here to submit a coupon code.
        CommodityAddMessageResponse response = CommodityApi.getUploadMessage(sessionId, id, couponCode);
        if (validateResp(response)) {
            return response.isSuccess();
        } else {
            return false;
        }
    }

    /**
     * 获取测评订单
     *
     * @param sessionId
     * @return
     * @throws Exception
     */
    public static List<EvaluateBean> getEvaluateBeanList(String sessionId, int pageIndex) throws Exception {
        // The response type name CommodityEvaluateListRespone is used as declared.
        CommodityEvaluateListRespone response = CommodityApi.getEvaluateList(sessionId, pageIndex);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取拍卖中商品列表
     *
     * @return
     * @throws Exception
     */
    public static List<Auction> getAuctionSale(String sessionId, int lineId, int cityId, int pageIndex) throws Exception {
        // Same response type as getAuction, but a different endpoint with a lineId parameter.
        CommodityAuctionResponse response = CommodityApi.getAuctionSale(sessionId, lineId, cityId, pageIndex);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取拍卖场地、时间
     *
     * @return
     * @throws Exception
     */
    public static ActionTime getAuctionSale() throws Exception {
        // Despite the method name getAuctionSale, this calls getAuctionTime. This is the only
        // method that also checks getData for null, and both failure paths yield null.
        CommodityAuctionTimeResponse response = CommodityApi.getAuctionTime();
        if (validateResp(response) && response.getData() != null) {
            return response.getData();
        } else {
            return null;
        }
    }

    /** 到货通知, for the signed-in user */
    public static boolean commodityArrivalNotice(int commodityId, String deviceToken, String phone) throws Exception {
        return commodityArrivalNotice(UserManager.getSessionId(HaoQiuApplication.app), commodityId, deviceToken, phone);
    }

    /** 购物车 */
    public static List<CommodityCart> getCommodityCart(String sessionId) throws Exception {
        CommodityCartResponse response = CommodityApi.getCommodityCart(sessionId);
        return validateResp(response) ? response.getData() : null;
    }
}
