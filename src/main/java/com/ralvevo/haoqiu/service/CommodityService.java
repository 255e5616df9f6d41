/*
 * Wraps the shop's CommodityApi calls: orders, commodity details and lists, auctions, comments,
 * carts, delivery addresses, categories, brands, themes and server time. Each method reaches one
 * CommodityApi call, either directly or through the overload it delegates to. It passes the typed
 * response to the inherited validateResp and, when that accepts it, returns the response data or
 * its success flag. Otherwise it returns null, or false for the boolean methods. No state is kept
 * between calls: callers supply the session id, except in the three-argument
 * commodityArrivalNotice, which looks it up. Exceptions from CommodityApi are not caught and reach
 * the caller.
 */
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
 * Declares no fields and only static methods, so every input arrives as an argument apart from the
 * session lookup in the commodityArrivalNotice overload.
 */
public class CommodityService extends BaseService {

    /**
     * 获取商城订单详情
     *
     * @param sessionId
     * @return
     */
    public static CommodityOrderDetail commodityOrderDetail(String sessionId, int orderId) throws Exception {
        // Null comes back both when validateResp rejects the response and when a valid response
        // has no data, so the return value alone does not tell these two cases apart.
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
     * @param pageSize
     * @param lastSort
     * @return
     */
    public static CommodityMainData getCommodityMainData(int pageSize, int lastSort) throws Exception {
        // No session is sent here. pageSize and lastSort reach CommodityApi unchanged with no
        // range check, so zero or negative values are left to it.
        CommodityMainDataResonse commodityMainDataResonse = CommodityApi.getCommodityMainData(pageSize, lastSort);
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
    public static CommodityOrder commodityOrderMaintain(String sessionId, int orderId, int operation, String description) throws Exception {
        // The operation value selects the operation on the order, and description is passed through
        // unchanged. A null return means the request failed validation, not that the operation had
        // no result.
        CommodityOrderMaintainResponse response = CommodityApi.commodityOrderMaintain(sessionId, orderId, operation, description);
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
    public static CommodityInfo commodityDetail(String sessionId, int commodityId, int auctionId) throws Exception {
        // auctionId is forwarded with the session and commodity id. The returned CommodityInfo comes
        // from the response's getData.
        CommodityDetailResponse response = CommodityApi.commodityDetail(sessionId, commodityId, auctionId);
        // A rejected response gives null, so callers must check for null before reading any
        // CommodityInfo field.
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
     * @param needDetail
     * @return
     */
    public static MapListResponse.DataBean getMapShowInfo(double longitude, double latitude, boolean needDetail) throws Exception {
        // Coordinates are doubles here, while getCommodityInfo, getCommodityInfoSingle and
        // getAuction take longitude and latitude as Strings. needDetail is forwarded as given.
        MapListResponse response = CommodityApi.getMapShowInfo(longitude, latitude, needDetail);
        if (validateResp(response)) {
            // The result is the nested MapListResponse.DataBean type, which ties this service to
            // that response class's inner type.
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
    public static CommodityRecommendListBean getHotCommodity(int page, int row) throws Exception {
        // page and row are forwarded with no bounds check. The result is the
        // CommodityRecommendListBean wrapper, not a List.
        CommodityRecommendResponse response = CommodityApi.getHotCommodity(page, row);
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
        // Only the auction id is sent, with no session id.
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
     * @param deviceToken
     * @param phone
     * @return
     */
    public static boolean commodityArrivalNotice(String sessionId, int commodityId, String deviceToken, String phone) throws Exception {
        // Returns isSuccess() only after validateResp accepts the response. A rejected response
        // also yields false, the same value as an unsuccessful one.
        CommodityArrivalNoticeResponse response = CommodityApi.commodityArrivalNotice(sessionId, commodityId, deviceToken, phone);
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
     * @param opera
     * @param phone
     * @return
     */
    public static boolean commodityAutionNotice(String sessionId, int commodityId, int auctionId, String deviceToken, String phone, int noticeType, int opera) throws Exception {
        // Reuses CommodityArrivalNoticeResponse for auction notices. The noticeType and opera are
        // passed in the order the API signature expects, after deviceToken and phone.
        CommodityArrivalNoticeResponse response = CommodityApi.commodityAutionNotice(sessionId, commodityId, auctionId, deviceToken, phone, noticeType, opera);
        // The auction variant adds auctionId, noticeType and opera to the arrival-notice
        // arguments, and its boolean is read the same way as in commodityArrivalNotice.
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
    public static CommodityCommentBase getCommodityComment(int commodityId, int pageNo, int commentLevel) throws Exception {
        // commentLevel filters the comments and pageNo selects the page. Null is returned rather than
        // an empty object when validation fails.
        CommodityCommentListResponse response = CommodityApi.getCommodityCommentList(commodityId, pageNo, commentLevel);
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
    public static boolean commodityCommentAdd(String sessionId, int orderId, int commentLevel, String content, int commodityId) throws Exception {
        // orderId and commodityId are both ints but sit second and last in the argument list, so
        // swapping them at a call site would still compile.
        CommodityCommentAddResponse response = CommodityApi.commodityCommentAdd(sessionId, orderId, commentLevel, content, commodityId);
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
    public static CommodityOrder submitOrder(String sessionId, int auctionId, int commodityId, List<Quantity> specList, int price, int freight, String linkMan, String phone
            , String address, String userMemo) throws Exception {
        // specList is handed on as the same List reference, neither copied nor checked here. price
        // and freight are ints forwarded as given.
        CommodityOrderSubmitResponse response = CommodityApi.submitOrder(sessionId, auctionId, commodityId, specList, price, freight, linkMan, phone, address, userMemo);


        // Only a response accepted by validateResp gives back the CommodityOrder, so callers must
        // check for null before using the order.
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
        // Null means rejection. Whether an account with no addresses gets an empty List or null
        // depends on the response data, not on this method.
        DeliveryAddressListResponse response = CommodityApi.getDeliveryAddressList(sessionId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * @param sessionId
     * @param operation
     * @param courseId
     * @return
     * @throws Exception
     */
    public static Address maintainDeliveryAddress(String sessionId, int operation, int addressId, String linkMan
            , String phone, String postCode, String provinceName, String cityName, String districtName
            , String address, int setDefault, int courseId) throws Exception {

        // Twelve positional arguments are forwarded unchanged. operation selects the maintain action and
        // setDefault marks the default address.
        DeliveryAddressMaintainResponse response = CommodityApi.maintainDeliveryAddress(sessionId, operation, addressId, linkMan, phone, postCode, provinceName, cityName, districtName, address, setDefault, courseId);

        // The returned Address is whatever the response carries for the chosen operation, or null
        // when validateResp rejects it.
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
    public static List<CategoryBase> getCategory(int shopType) throws Exception {
        // shopType selects which level of categories is returned.
        CommodityCategoryResponse response = CommodityApi.getCategory(shopType);
        // A rejected response gives null rather than an empty List, so callers that iterate the
        // result need a null check.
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
    public static List<Commodity> getCommodityInfoSingle(int pageNo, String longitude, String latitude, int moduleId) throws Exception {
        // Variant without session or city, keyed by moduleId.
        CommodityInfoResponse response = CommodityApi.getCommodityInfoSingle(pageNo, longitude, latitude, moduleId);
        // longitude and latitude are Strings here, as in getCommodityInfo, while moduleId takes
        // the place of that method's filter arguments.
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
    public static List<Commodity> getCommodityInfo(String categoryId, int pageNo, String longitude, String latitude, int orderBy, String commodityName, String brandId, int subCategoryId, String commodityIds, int couponId, int shopType) throws Exception {
        // Eleven positional arguments, several of them adjacent Strings (longitude, latitude,
        // commodityName, brandId, commodityIds), must line up with the API signature. A misordered String still
        // compiles.
        CommodityInfoResponse response = CommodityApi.getCommodityInfo(categoryId, pageNo, longitude, latitude, orderBy, commodityName, brandId, subCategoryId, commodityIds, couponId, shopType);
        // This method and getCommodityInfoSingle both read CommodityInfoResponse, so their results
        // have the same List<Commodity> shape.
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
        // Takes no arguments and sends no session. The brand list is returned as is, or null on
        // rejection.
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
    public static List<Auction> getAuction(int pageNo, String longitude, String latitude, int pageSize) throws Exception {
        // Note the argument order here is pageNo, longitude, latitude, unlike getAuctionSale below.
        CommodityAuctionResponse response = CommodityApi.getAuction(pageNo, longitude, latitude, pageSize);
        // pageSize comes last, after the coordinates, and is forwarded without a range check.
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
    public static CommodityOrderList commodityOrderList(String sessionId, int orderState,
                                                        int pageIndex, int pageSize) throws Exception {
        // orderState, pageIndex and pageSize follow the session in that order. The data is a
        // CommodityOrderList wrapper rather than a List.
        CommodityOrderListResponse response = CommodityApi.commodityOrderList(sessionId, orderState, pageIndex, pageSize);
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
        // Returns true only when validateResp accepts the response and its success flag is set; a
        // valid response with isSuccess() false yields false as well.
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
        // Takes no arguments, unlike getCommodityBrandCategory, which narrows categories by a
        // brand id.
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
        // brand is an int here, while getCommodityInfo takes brandId as a String, so the same
        // brand travels in two different types across these methods.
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
        // Takes no arguments and returns the ServerTime data, or null when validateResp rejects
        // the response.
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
        // The theme list is requested with the session. Null on rejection, not an empty List.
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
    public static List<CommodityThemeCommodity> getCommodityThemeCommodity(int id, int pageNo, int pageSize) throws Exception {
        // The id is the theme id. pageNo and pageSize are forwarded as given.
        CommodityThemeCommodityResponse response = CommodityApi.getCommodityThemeCommodity(id, pageNo, pageSize);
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
    public static List<ShoppingCartMaintain> getCommoditySubmitReturn(String sessionId, int operation, String commodityIds, String specIds, String quantitys) throws Exception {
        // commodityIds, specIds and quantitys are passed as raw Strings.
        CommoditySubmitReturnResponse response = CommodityApi.getCommoditySubmitReturn(sessionId, operation, commodityIds, specIds, quantitys);
        // The result is a List of ShoppingCartMaintain entries, or null on rejection.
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
        // Returns the List<CommodityNewCart> form of the cart. getCommodityCart, at the end of the
        // class, reads a separate endpoint that yields List<CommodityCart>.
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
    public static CommodityOrder submitCommodityOrder(String sessionId, String linkPhone, String linkMan, String address, int price, int couponId, int commodityAuctionId, int auctionAmount, String order, boolean isFirstVip) throws Exception {
        // Distinct from submitOrder: it takes a preformatted address String and an order value
        // instead of a sku list. Both are forwarded without change.
        CommodityOrderSubmitResponse response = CommodityApi.submitCommodityOrder(sessionId, linkPhone, linkMan, address, price, couponId, commodityAuctionId, auctionAmount, order, isFirstVip);
        // The first four arguments are adjacent Strings (sessionId, linkPhone, linkMan, address).
        // linkPhone comes before linkMan here, the reverse of submitOrder, so a call copied
        // between the two can swap them and still compile.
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
     * @param userMemo
     * @return
     * @throws Exception
     */
    public static boolean uploadMessage(String sessionId, int id, String userMemo) throws Exception {
        // Calls CommodityApi.getUploadMessage with id and userMemo unchanged and returns the
        // success flag, or false on rejection.
        CommodityAddMessageResponse response = CommodityApi.getUploadMessage(sessionId, id, userMemo);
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
    public static List<EvaluateBean> getEvaluateBeanList(String sessionId, int orderId) throws Exception {
        // orderId is forwarded with the session. Null on rejection.
        CommodityEvaluateListRespone response = CommodityApi.getEvaluateList(sessionId, orderId);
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
    public static List<Auction> getAuctionSale(String sessionId, int pageNo, int pageSize, int from) throws Exception {
        // Same response type as getAuction, but a different endpoint with a sessionId parameter.
        CommodityAuctionResponse response = CommodityApi.getAuctionSale(sessionId, pageNo, pageSize, from);
        // from is forwarded as given after pageNo and pageSize. This overload and the no-argument
        // getAuctionSale have different return types, which Java allows because their parameter
        // lists differ.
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
        // Takes no arguments and calls CommodityApi.getAuctionTime, not the auction-sale endpoint
        // used by the overload above.
        CommodityAuctionTimeResponse response = CommodityApi.getAuctionTime();
        // The added null check does not change the result, because a null getData() also falls to
        // the else branch. Callers get null both for a rejected response and for an empty one.
        if (validateResp(response) && response.getData() != null) {
            return response.getData();
        } else {
            return null;
        }
    }

    /** 到货通知, for the signed-in user */
    public static boolean commodityArrivalNotice(int commodityId, String deviceToken, String phone) throws Exception {
        // Reads the session id from UserManager for the application object on every call, then
        // lets the four-argument commodityArrivalNotice send the request; the looked-up value is
        // forwarded without a check.
        return commodityArrivalNotice(UserManager.getSessionId(HaoQiuApplication.app), commodityId, deviceToken, phone);
    }

    /** 购物车 */
    public static List<CommodityCart> getCommodityCart(String sessionId) throws Exception {
        CommodityCartResponse response = CommodityApi.getCommodityCart(sessionId);
        // Same pattern as the other wrappers, written as a conditional expression: the data when
        // validateResp accepts the response, otherwise null.
        return validateResp(response) ? response.getData() : null;
    }
}
