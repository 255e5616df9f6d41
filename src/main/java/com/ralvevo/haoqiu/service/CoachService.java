/*
 * Most static methods here each wrap one CoachApi call: they pass their arguments through
 * unchanged, check the returned response with the inherited validateResp, and hand back either the
 * payload or a fallback. Object and list results fall back to null and boolean results fall back
 * to false, so callers must test for both before using a result. Any exception from CoachApi or
 * validateResp propagates, because each wrapping method declares throws Exception. getAcademyCount
 * wraps no call and instead reads the static searchAcademyResponse, which only searchAcademy
 * writes, so a count exists only after a search has run. The four-argument
 * teachingMemberReservationComplete delegates to the five-argument one.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.api.CoachApi;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.domain.coach.AcademyBase;
import com.ralvevo.haoqiu.domain.coach.AcademyInfo;
import com.ralvevo.haoqiu.domain.coach.AlbumImage;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.domain.coach.CoachDate;
import com.ralvevo.haoqiu.domain.coach.CoachDetail;
import com.ralvevo.haoqiu.domain.coach.CoachImage;
import com.ralvevo.haoqiu.domain.coach.CoachInfo;
import com.ralvevo.haoqiu.domain.coach.CoachMember;
import com.ralvevo.haoqiu.domain.coach.CoachMessage;
import com.ralvevo.haoqiu.domain.coach.CoachMessageDetail;
import com.ralvevo.haoqiu.domain.coach.CoachMessageInfo;
import com.ralvevo.haoqiu.domain.coach.CoachOrder;
import com.ralvevo.haoqiu.domain.coach.CoachParameter;
import com.ralvevo.haoqiu.domain.coach.CoachProductDataCount;
import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.domain.coach.MessageReply;
import com.ralvevo.haoqiu.domain.coach.ProductDetail;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.domain.coach.PublicClassDetail;
import com.ralvevo.haoqiu.domain.coach.Reservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberClassDetail;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.response.coach.AcademyDetailResponse;
import com.ralvevo.haoqiu.response.coach.CoachDetailResponse;
import com.ralvevo.haoqiu.response.coach.CoachEditAlbumResponse;
import com.ralvevo.haoqiu.response.coach.CoachEditInfoResponse;
import com.ralvevo.haoqiu.response.coach.CoachMessageDetailResponse;
import com.ralvevo.haoqiu.response.coach.CoachMessageEditAlbumResponse;
import com.ralvevo.haoqiu.response.coach.CoachMessageListResponse;
import com.ralvevo.haoqiu.response.coach.CoachMessageMaintainResponse;
import com.ralvevo.haoqiu.response.coach.CoachMessageMineResponse;
import com.ralvevo.haoqiu.response.coach.CoachPraiseResponse;
import com.ralvevo.haoqiu.response.coach.DictAcademyResponse;
import com.ralvevo.haoqiu.response.coach.SearchAcademyResponse;
import com.ralvevo.haoqiu.response.coach.SearchCoachResponse;
import com.ralvevo.haoqiu.response.coach.TeachingAcademyDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingAcademyInfoResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachDataReportResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachInfoResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachMemberListResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachMessageListResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachProductTimetableResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCoachTimetableResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCommentAddResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCommentListResponse;
import com.ralvevo.haoqiu.response.coach.TeachingCommentReplyResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassCancelResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassListResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassPostponeResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberClassReserveResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationCancelResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationCompleteResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingMemberReservationResponse;
import com.ralvevo.haoqiu.response.coach.TeachingOrderCancelResponse;
import com.ralvevo.haoqiu.response.coach.TeachingOrderDeleteResponse;
import com.ralvevo.haoqiu.response.coach.TeachingOrderDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.response.coach.TeachingOrderPayResponse;
import com.ralvevo.haoqiu.response.coach.TeachingOrderSubmitResponse;
import com.ralvevo.haoqiu.response.coach.TeachingProductDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingProductInfoResponse;
import com.ralvevo.haoqiu.response.coach.TeachingPublicClassDetailResponse;
import com.ralvevo.haoqiu.response.coach.TeachingPublicClassInfoResponse;
import com.ralvevo.haoqiu.response.coach.TeachingPublicClassJoinListResponse;
import com.ralvevo.haoqiu.response.coach.TeachingUpdateTimesetResponse;
import com.ralvevo.haoqiu.response.coach.TeachingUpdateTimetableReponse;
import com.ralvevo.haoqiu.response.coach.UserEditAlbumOrderResponse;
import com.ralvevo.haoqiu.response.coach.UserEditAlbumResponse;

import java.util.List;

/**
 * Holds no instance state: every member is static, so callers go through the class name and never
 * need a CoachService object.
 */
public class CoachService extends BaseService {
    /**
     * Last response returned by searchAcademy, kept so getAcademyCount can report that search's
     * list count; it is public, mutable and shared by every caller, and it stays null until the
     * first searchAcademy call returns.
     */
    public static SearchAcademyResponse searchAcademyResponse;

    /**
     * Forwards the coordinates, keyword and paging to CoachApi.searchAcademy and returns that page
     * of academies, caching the whole response for getAcademyCount.
     */
    public static List<AcademyBase> searchAcademy(String longitude, String latitude, String keyword,
                                                  int pageNo, int pageSize) throws Exception {
        // The response is stored before it is validated, so even a response that fails
        // validateResp replaces the previous one and getAcademyCount then reads it; if CoachApi
        // throws, the assignment never happens and the older response stays.
        searchAcademyResponse = CoachApi.searchAcademy(longitude, latitude, keyword, pageNo, pageSize);
        if (validateResp(searchAcademyResponse)) {
            return searchAcademyResponse.getData();
        }
        // Null rather than an empty list marks a failed validation, so callers must check for it
        // before iterating.
        return null;
    }

    /**
     * Thirteen filter arguments reach CoachApi.seachCoach in the declared order; unlike
     * searchAcademy there is no page size, and the response lives only in a local variable, so no
     * coach count is cached.
     */
    public static List<CoachBase> searchCoach(String longitude, String latitude, String keyword,
                                              int gender, int coachLevel, int minSeniority, int maxSeniority, int minClassFee,
                                              int maxClassFee, int orderBy, int pageNo,
                                              int academyId, String phoneNum) throws Exception {
        SearchCoachResponse searchCoachResponse = CoachApi.seachCoach(longitude, latitude, keyword,
                gender, coachLevel, minSeniority, maxSeniority, minClassFee, maxClassFee, orderBy, pageNo, academyId, phoneNum);
        if (validateResp(searchCoachResponse)) {
            return searchCoachResponse.getData();
        }
        return null;
    }

    /**
     * Reads the list count from whatever response searchAcademy stored last, valid or not, so it
     * must be called after searchAcademy; before any search the field is null and this throws a
     * NullPointerException. After a search for keyword A followed by one for B, it reports B's
     * count.
     */
    public static int getAcademyCount() {
        return searchAcademyResponse.getListcount();
    }

    /**
     * Looks up one academy by id through CoachApi.academyDetail; a response that fails
     * validateResp yields null rather than an exception.
     */
    public static AcademyInfo academyDetail(int acadamyId) throws Exception {
        AcademyDetailResponse response = CoachApi.academyDetail(acadamyId);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * Returns null when the response fails validation. imeiNum is passed through unchanged.
     */
    public static CoachInfo coachDetail(int coachId, String imeiNum) throws Exception {
        CoachDetailResponse coachDetailResponse = CoachApi.coachDetail(coachId, imeiNum);
        if (validateResp(coachDetailResponse)) {
            return coachDetailResponse.getData();
        }
        return null;
    }

    /**
     * 教练赞操作
     *
     * @param coachId 教练Id
     * @param imeiNum
     * @return true-赞成功，false-赞失败
     */
    public static boolean coachPraise(int coachId, String imeiNum) throws Exception {
        // False covers both a response rejected by validateResp and a valid response whose
        // isSuccess is false, so the return value alone cannot tell these apart.
        CoachPraiseResponse coachPraiseResponse = CoachApi.coachPraise(coachId, imeiNum);
        if (validateResp(coachPraiseResponse)) {
            return coachPraiseResponse.isSuccess();
        }
        return false;
    }

    /**
     * 提交教练编辑后的资料信息
     *
     * @param coachParameter 接口参数封装对象
     * @return CoachBase对象
     * @throws Exception
     */
    public static CoachBase editCoachInfo(CoachParameter coachParameter) throws Exception {
        // The whole CoachParameter object goes to CoachApi.editCoachInfo as one argument, and the
        // CoachBase returned is the payload of the validated edit response, or null.
        CoachEditInfoResponse coachEditInfoResponse = CoachApi.editCoachInfo(coachParameter);
        if (validateResp(coachEditInfoResponse)) {
            return coachEditInfoResponse.getData();
        }
        return null;
    }

    /**
     * 获取球馆字典表
     *
     * @return List<Academy>
     * @throws Exception
     */
    public static List<Academy> getDictAcademy() throws Exception {
        // Takes no arguments and keeps nothing between calls, so each call issues the same request
        // again.
        DictAcademyResponse response = CoachApi.dictAcademy();
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 获取教练留言列表
     *
     * @param coachId
     * @param pageNo
     * @return List<CoachMessage>
     * @throws Exception
     */
    public static List<CoachMessage> getCoachMessageList(int coachId, int pageNo) throws Exception {
        // Paged by pageNo alone; no page size is passed to CoachApi.getMessageList.
        CoachMessageListResponse response = CoachApi.getMessageList(coachId, pageNo);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 教练留言的回复，编辑
     *
     * @param userkey
     * @param operation
     * @param msgId
     * @param toMemberId
     * @param replyId
     * @param msgContent
     * @return
     * @throws Exception
     */
    public static MessageReply coachMessageMaintain(String userkey, int operation,
                                                    int msgId, int toMemberId, int replyId,
                                                    String msgContent) throws Exception {
        // Returns null when the response fails validation. msgId and toMemberId are passed through
        // unchanged.
        CoachMessageMaintainResponse response = CoachApi.coachMessageMaintain(userkey, operation,
                msgId, toMemberId, replyId, msgContent);
        // Neither operation nor replyId is range-checked here; both reach
        // CoachApi.coachMessageMaintain exactly as given.
        if (validateResp(response)) {
            return response.getData();
        }

        return null;
    }

    /**
     * 编辑教练相册
     *
     * @param userkey
     * @param msgId
     * @param imageData
     * @return
     * @throws Exception
     */
    public static CoachImage coachEditAlbum(String userkey, int msgId, String imageData) throws Exception {
        // imageData is forwarded as one String with no size or format check. The payload type is
        // CoachImage, unlike editCoachAlbum and editUserAlbum below, which return AlbumImage.
        CoachMessageEditAlbumResponse response = CoachApi.coachEditAlbum(userkey, msgId, imageData);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 获取我的教练留言
     *
     * @param userkey
     * @param msgType
     * @param pageNo
     * @return
     * @throws Exception
     */
    public static List<CoachMessage> getCoachMessage(String userkey, int msgType, int pageNo) throws Exception {
        // Unlike getCoachMessageList, which is keyed by coachId, this call is keyed by userkey and
        // filtered by msgType; both return List<CoachMessage>, so callers can handle either result
        // the same way.
        CoachMessageMineResponse response = CoachApi.getCoachMessage(userkey, msgType, pageNo);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * imageDelete and imageData are sent together in a single call, along with coachId, and the
     * AlbumImage returned is whatever the validated response carries.
     */
    public static AlbumImage editCoachAlbum(String userkey, int coachId, String imageDelete, String imageData) throws Exception {
        CoachEditAlbumResponse coachEditAlbumResponse = CoachApi.editCoachAlbum(userkey, coachId, imageDelete, imageData);
        if (validateResp(coachEditAlbumResponse)) {
            return coachEditAlbumResponse.getData();
        }
        return null;
    }

    /**
     * Same shape as editCoachAlbum but without a coachId, so only userkey selects the album; it
     * calls CoachApi.userEditAlubm.
     */
    public static AlbumImage editUserAlbum(String userkey, String imageDelete, String imageData) throws Exception {
        UserEditAlbumResponse response = CoachApi.userEditAlubm(userkey, imageDelete, imageData);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * Adds currPosition and newPosition to the editUserAlbum arguments. Nothing here checks that
     * they are non-negative or that they differ, so a move from position 2 to position 2 still
     * sends a request.
     */
    public static AlbumImage editUserAlbumOrder(String key, String imageDelete, String imageData,
                                                int currPosition, int newPosition) throws Exception {
        UserEditAlbumOrderResponse response = CoachApi.userEditAlbumOrder(key, imageDelete, imageData, currPosition, newPosition);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }


    /**
     * Has no userkey parameter, unlike coachMessageMaintain; msgId and replyId are forwarded
     * together with no rule here about which combination is used.
     */
    public static CoachMessageDetail getCoachMessageDetail(int msgId, int replyId) throws Exception {
        CoachMessageDetailResponse response = CoachApi.getCoachMessageDetail(msgId, replyId);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 获取教练信息
     *
     * @throws Exception
     */
    public static List<Coach> getTeachingCoachInfo(String longitude, String latitude,
                                                   String keyword, int cityId,
                                                   String date, String hour,
                                                   int productId, int academyId, int order,
                                                   int pageNo, int pageSize) throws Exception {
        // Eleven arguments are passed in the declared order. date and hour are plain strings whose
        // format the caller must supply correctly, and pageSize is forwarded while no list count
        // is kept.
        TeachingCoachInfoResponse responseData = CoachApi.getTeachingCoachInfo(longitude, latitude,
                keyword, cityId, date, hour, productId, academyId, order, pageNo, pageSize);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }


    /**
     * 获取教练详情
     *
     * @throws Exception
     */
    public static CoachDetail getTeachingCoachDetail(int coachId, String longitude,
                                                     String latitude, String sessionId) throws Exception {
        // latitude and sessionId are passed as strings without any format check. Returns null when
        // the response fails validation.
        TeachingCoachDetailResponse responseData = CoachApi.getTeachingCoachDetail(coachId, longitude, latitude, sessionId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取公开课和训练营列表信息
     *
     * @throws Exception
     */
    public static List<PublicClass> getTeachingPublicClassInfo(String longitude, String latitude,
                                                               String keyword, int cityId, int pageNo,
                                                               int pageSize) throws Exception {
        // Lists entries by coordinates, keyword and cityId with explicit pageNo and pageSize; the
        // result is the validated payload or null.
        TeachingPublicClassInfoResponse responseData = CoachApi.getTeachingPublicClassInfo(longitude, latitude,
                keyword, cityId, pageNo, pageSize);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取用户评价列表
     *
     * @throws Exception
     */
    public static List<CommentList> getTeachingCommentList(int coachId, int productId,
                                                           int pageNo, int pageSize) throws Exception {
        // coachId and productId are forwarded together; this method does not choose which filter
        // applies when both are set.
        TeachingCommentListResponse responseData = CoachApi.getTeachingCommentList(coachId, productId, pageNo, pageSize);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取公开课或者训练营详情
     *
     * @throws Exception
     */
    public static PublicClassDetail getTeachingPublicClassDetail(int publicClassId, int id,
                                                                 String longitude,
                                                                 String latitude) throws Exception {
        // Takes two ids, publicClassId and id, and forwards both unchanged along with the
        // coordinates.
        TeachingPublicClassDetailResponse responseData = CoachApi.getTeachingPublicClassDetail(publicClassId, id, longitude, latitude);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取教练近期课程
     *
     * @throws Exception
     */
    public static String getTeachingCoachProductTimeable(int coachId, int productId, int classNo) throws Exception {
        // Returns the raw response text from getResponseString instead of a parsed payload, so the
        // caller must parse it; a response rejected by validateResp still gives null.
        TeachingCoachProductTimetableResponse responseData = CoachApi.getTeachingCoachProductTimeable(coachId, productId, classNo);
        if (validateResp(responseData)) {
            return responseData.getResponseString();
        }
        return null;
    }

    /**
     * 获取球馆信息
     *
     * @throws Exception
     */
    public static List<Academy> getTeachingAcademyInfo(String longitude, String latitude,
                                                       int cityId, String keyword,
                                                       int pageNo) throws Exception {
        // The argument order here is longitude, latitude, cityId, keyword, pageNo, whereas
        // getTeachingPublicClassInfo puts keyword before cityId. Because one is an int and the
        // other a String, swapping them fails to compile. There is also no pageSize argument.
        TeachingAcademyInfoResponse responseData = CoachApi.getTeachingAcademyInfo(longitude, latitude, cityId, keyword, pageNo);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取球馆详情
     *
     * @throws Exception
     */
    public static Academy getTeachingAcademyDetail(int academyId, String longitude,
                                                   String latitude) throws Exception {
        // Returns an Academy, the same type as the list entries of getTeachingAcademyInfo, rather
        // than the AcademyInfo that academyDetail returns.
        TeachingAcademyDetailResponse responseData = CoachApi.getTeachingAcademyDetail(academyId, longitude, latitude);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 用户生成正常的订单，然后点击“我要上课”按钮进行预约操作
     *
     * @throws Exception
     */
    public static Reservation teachingMemberClassReserve(String longitude, String latitude,
                                                         String sessionId, int classId,
                                                         String date, String time,
                                                         int coachId, int periodId) throws Exception {
        // All eight arguments are forwarded in order. date and time are strings whose format is
        // not checked here, and null covers every response rejected by validateResp.
        TeachingMemberClassReserveResponse responseData = CoachApi.teachingMemberClassReserve(longitude,
                latitude, sessionId, classId, date, time,
                coachId, periodId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取产品详情
     *
     * @throws Exception
     */
    public static ProductDetail teachingProductDetail(int productid) throws Exception {
        // Looks up one product by id; getTeachingProductInfo further down returns a list of the
        // same ProductDetail type for a string of ids.
        TeachingProductDetailResponse responseData = CoachApi.teachingProductDetail(productid);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取用户订单列表
     *
     * @throws Exception
     */
    public static TeachingOrderListResponse.TeachingOrderData teachingOrderList(String key, int orderState,
                                                      int pageNo, int pageSize,
                                                      int coachId, int memberId,
                                                      String keyword) throws Exception {
        // Returns the nested TeachingOrderListResponse.TeachingOrderData payload rather than a
        // List, so the caller receives the whole payload object; the coachId, memberId and keyword
        // filters are forwarded as given.
        TeachingOrderListResponse responseData = CoachApi.teachingOrderList(key, orderState, pageNo, pageSize, coachId, memberId, keyword);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 提交订单
     *
     * @throws Exception
     */
    public static ProductOrder teachingOrderSubmit(String key, int publicClassId, int productid, int coachId,
                                                   String linkPhone, String data,
                                                   String starttime) throws Exception {
        // Seven arguments are passed in declaration order to CoachApi.teachingOrderSubmit. The
        // ProductOrder returned is the payload of a validated response or null, and nothing is
        // retried here on failure.
        TeachingOrderSubmitResponse responseData = CoachApi.teachingOrderSubmit(key, publicClassId, productid, coachId, linkPhone, data, starttime);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 订单支付
     *
     * @throws Exception
     */
    public static CoachOrder teachingOrderPay(String key, int orderId, int useAccount,
                                              int couponId, int delayPay,
                                              String payChannel) throws Exception {
        // useAccount, couponId and delayPay are forwarded as plain ints with no range checks, and
        // payChannel as a string. A null result only says the response failed validateResp.
        TeachingOrderPayResponse responseData = CoachApi.teachingOrderPay(key, orderId, useAccount, couponId, delayPay, payChannel);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取公开课报名列表
     *
     * @throws Exception
     */
    public static List<TopicPraise> teachingPublicClassJoinList(int publicClassId, int pageIndex) throws Exception {
        // Paging uses pageIndex instead of pageNo, and the list entries are TopicPraise objects
        // from the topic domain package.
        TeachingPublicClassJoinListResponse responseData = CoachApi.teachingPublicClassJoinList(publicClassId, pageIndex);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取订单详情
     *
     * @throws Exception
     */
    public static ProductOrderDetail getTeachingOrderDetail(String longitude, String latitude, String sessionId,
                                                            int orderId, int coachId) throws Exception {
        // Returns a single ProductOrderDetail, the same element type that
        // getTeachingMemberClassList returns as a list.
        TeachingOrderDetailResponse responseData = CoachApi.getTeachingOrderDetail(longitude, latitude, sessionId, orderId, coachId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取会员的预约信息
     *
     * @throws Exception
     */
    public static TeachingMemberReservation getTeachingMemberReservation(String key, int reservationStatus,
                                                                         int pageNo, int coachId,
                                                                         int memberId, String keyword) throws Exception {
        // Returns one TeachingMemberReservation payload object, not a list, even though it takes
        // pageNo and filter arguments.
        TeachingMemberReservationResponse responseData = CoachApi.getTeachingMemberReservation(key, reservationStatus, pageNo, coachId, memberId, keyword);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取教练端预订课程确认详情
     *
     * @throws Exception
     */
    public static TeachingMemberReservationData getTeachingMemberReservationDetail(String key, int reservationId,
                                                                                   int coachId, String longitude,
                                                                                   String latitude) throws Exception {
        // Its payload type, TeachingMemberReservationData, is also what
        // teachingMemberReservationComplete returns, so one piece of caller code can handle both
        // results.
        TeachingMemberReservationDetailResponse responseData = CoachApi.getTeachingMemberReservationDetail(key, reservationId, coachId, longitude, latitude);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取教练端预订课程列表
     *
     * @throws Exception
     */
    public static List<ProductOrderDetail> getTeachingMemberClassList(String key, int memberId,
                                                                      int coachId) throws Exception {
        // Takes no paging argument, unlike most other list calls in this class.
        TeachingMemberClassListResponse responseData = CoachApi.getTeachingMemberClassList(key, memberId, coachId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 删除订单
     *
     * @throws Exception
     */
    public static boolean deleteTeachingOrder(String key, int orderId) throws Exception {
        // Returns true only when the response passes validateResp and getSuccess equals the string
        // "true" exactly. A null value or any other value, such as "TRUE" or "1", gives false,
        // because String.equals is case-sensitive and type-exact.
        TeachingOrderDeleteResponse responseData = CoachApi.deleteTeachingOrder(key, orderId);
        if (validateResp(responseData)) {
            return "true".equals(responseData.getSuccess());
        }
        return false;
    }

    /**
     * 获取教练端预订课程详情
     *
     * @throws Exception
     */
    public static TeachingMemberClassDetail getTeachingMemberClassDetail(String key, int classId,
                                                                         int orderId, int coachId) throws Exception {
        // Forwards classId, orderId and coachId together; postponeTeachingMemberClass returns the
        // same TeachingMemberClassDetail type.
        TeachingMemberClassDetailResponse responseData = CoachApi.getTeachingMemberClassDetail(key, classId, orderId, coachId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 添加评论
     *
     * @throws Exception
     */
    public static CommentList addTeachingComment(String key, int reservationId,
                                                 int commentLevel, String commentContent) throws Exception {
        // commentLevel is an int forwarded with no range check, and the new comment comes back as
        // a CommentList, the same type that replyTeachingComment returns.
        TeachingCommentAddResponse responseData = CoachApi.addTeachingComment(key, reservationId, commentLevel, commentContent);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 取消教练端的已经预订的课程
     *
     * @throws Exception
     */
    public static boolean cancelTeachingMemberClass(String key, int reservationId) throws Exception {
        // Uses the same exact string test as deleteTeachingOrder: only a getSuccess value of
        // "true" gives true.
        TeachingMemberClassCancelResponse responseData = CoachApi.cancelTeachingMemberClass(key, reservationId);
        if (validateResp(responseData)) {
            return "true".equals(responseData.getSuccess());
        }
        return false;
    }

    /**
     * 会员订单的取消操作
     *
     * @throws Exception
     */
    public static ProductOrder cancelTeachingOrder(String key, int orderId) throws Exception {
        // Unlike the boolean cancel methods, this returns the ProductOrder payload, so a caller
        // tests for null instead of false.
        TeachingOrderCancelResponse responseData = CoachApi.cancelTeachingOrder(key, orderId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 教练端操作预订的课程完成状态
     *
     * @throws Exception
     */
    public static TeachingMemberReservationData teachingMemberReservationComplete(String key, int coachId,
                                                                                  int reservationId, int operation,
                                                                                  int periodId) throws Exception {
        // periodId is forwarded as given; the four-argument overload at the end of this class
        // calls this method with 0.
        TeachingMemberReservationCompleteResponse responseData = CoachApi.teachingMemberReservationComplete(key, coachId, reservationId, operation, periodId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 会员端延期某一次的上课
     *
     * @throws Exception
     */
    public static TeachingMemberClassDetail postponeTeachingMemberClass(String key, int classId,
                                                                        int dayNum) throws Exception {
        // dayNum is forwarded unchanged, so zero or a negative value is not rejected here.
        TeachingMemberClassPostponeResponse responseData = CoachApi.postponeTeachingMemberClass(key, classId, dayNum);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取教练端的留言信息
     *
     * @throws Exception
     */
    public static List<CoachMessageInfo> getTeachingCoachMessageList(int coachId, int pageNo) throws Exception {
        // Keyed only by coachId and pageNo with no user key, and it returns CoachMessageInfo
        // entries rather than the CoachMessage type of getCoachMessageList.
        TeachingCoachMessageListResponse responseData = CoachApi.getTeachingCoachMessageList(coachId, pageNo);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 回复评论的信息
     *
     * @throws Exception
     */
    public static CommentList replyTeachingComment(String key, int commentId,
                                                   String replyContent) throws Exception {
        // The reply comes back as a CommentList payload, or null when validateResp rejects the
        // response.
        TeachingCommentReplyResponse responseData = CoachApi.replyTeachingComment(key, commentId, replyContent);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 获取教练端会员信息的列表
     *
     * @throws Exception
     */
    public static List<CoachMember> getTeachingCoachMemberList(String key, int coachId,
                                                               int memberId, String keyword,
                                                               int pageNo) throws Exception {
        // Sends the coachId, memberId and keyword filters in one call, paged by pageNo with no
        // page size.
        TeachingCoachMemberListResponse responseData = CoachApi.getTeachingCoachMemberList(key, coachId, memberId, keyword, pageNo);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 取消会员预约信息的课程
     *
     * @throws Exception
     */
    public static boolean cancelTeachingMemberReservation(String key, int coachId,
                                                          int reservationId) throws Exception {
        // The boolean follows the same exact "true" string test used by the other cancel and
        // delete methods.
        TeachingMemberReservationCancelResponse responseData = CoachApi.cancelTeachingMemberReservation(key, coachId, reservationId);
        if (validateResp(responseData)) {
            return "true".equals(responseData.getSuccess());
        }
        return false;
    }

    /**
     * 教练报告的数据信息
     *
     * @throws Exception
     */
    public static CoachProductDataCount getTeachingCoachDataReport(String key, int coachId,
                                                                   int dataType) throws Exception {
        // dataType is forwarded as given, and the payload is a single CoachProductDataCount
        // object.
        TeachingCoachDataReportResponse responseData = CoachApi.getTeachingCoachDataReport(key, coachId, dataType);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 修改教练课程信息接口
     *
     * @throws Exception
     */
    public static boolean udateTeachingTimeset(String key, int coachId,
                                               String timeSetJson) throws Exception {
        // timeSetJson is forwarded as one string without being parsed or checked here, and success
        // again requires a getSuccess value of exactly "true".
        TeachingUpdateTimesetResponse responseData = CoachApi.udateTeachingTimeset(key, coachId, timeSetJson);
        if (validateResp(responseData)) {
            return "true".equals(responseData.getSuccess());
        }
        return false;
    }

    /**
     * 修改教练预约
     *
     * @throws Exception
     */
    public static boolean updateTeachingTimeable(String key, int coachId, String date,
                                                 String timeValue, int operation) throws Exception {
        // date, timeValue and operation pass through unchanged; the result is true only for a
        // validated response whose success value is the string "true".
        TeachingUpdateTimetableReponse responseData = CoachApi.updateTeachingTimeable(key, coachId, date, timeValue, operation);
        if (validateResp(responseData)) {
            return "true".equals(responseData.getSuccess());
        }
        return false;
    }

    /**
     * 获取教练预约时间
     *
     * @throws Exception
     */
    public static List<CoachDate> getTeachingCoachTimetable(int coachId) throws Exception {
        // Needs only a coachId, with no user key, and returns the validated list of CoachDate
        // entries or null.
        TeachingCoachTimetableResponse responseData = CoachApi.getTeachingCoachTimetable(coachId);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }

    /**
     * 教练获取商品信息
     *
     * @throws Exception
     */
    public static List<ProductDetail> getTeachingProductInfo(String productIds, int classType) throws Exception {
        // productIds travels as a single String, so combining several ids into it is left to the
        // caller; classType is forwarded as given.
        TeachingProductInfoResponse responseData = CoachApi.getTeachingProductInfo(productIds, classType);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }



    /** 完成预约, for a reservation with no class period */
    public static TeachingMemberReservationData teachingMemberReservationComplete(String key, int coachId,
                                                                              int reservationId, int operation) throws Exception {
        // Passes 0 as periodId to the five-argument overload, so both share the same CoachApi call
        // and the same null result on failed validation.
        return teachingMemberReservationComplete(key, coachId, reservationId, operation, 0);
    }
}
