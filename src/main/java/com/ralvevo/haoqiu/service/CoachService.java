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
 * Static facade over CoachApi: every method makes one remote call, passes the response to
 * BaseService.validateResp, and returns the payload only when that check passes. A failed check
 * yields null for object and list results, or false for boolean results. Exceptions thrown by
 * CoachApi or validateResp propagate to the caller unchanged. Callers must therefore handle both a
 * thrown exception and a null or false return.
 */
public class CoachService extends BaseService {
    /**
     * Shared mutable state: it holds the last response from searchAcademy, whether or not it
     * passed validation. Because it is static and unsynchronized, concurrent searches overwrite
     * each other. getAcademyCount then reads whichever response was stored last.
     */
    public static SearchAcademyResponse searchAcademyResponse;

    /**
     * Stores the raw response in searchAcademyResponse before validation, so getAcademyCount can
     * report the total list size afterwards. Returns null when validation fails, which is
     * different from returning an empty list.
     */
    public static List<AcademyBase> searchAcademy(String country, String city, String township,
                                                  int index, int num) throws Exception {
        // This assignment must stay ahead of the validation check. getAcademyCount depends on this
        // field, even when the search result itself is rejected.
        searchAcademyResponse = CoachApi.searchAcademy(country, city, township, index, num);
        if (validateResp(searchAcademyResponse)) {
            return searchAcademyResponse.getData();
        }
        return null;
    }

    /**
     * Returns null when the response fails validation. The numeric filters are passed through as
     * they are, so any meaning for zero or out-of-range values comes from CoachApi and the server.
     */
    public static List<CoachBase> searchCoach(String country, String city, String district,
                                              int index, int num, int sex, int minAge, int maxAge,
                                              int minAmount, int maxAmount, int orderType,
                                              int star, String name) throws Exception {
        SearchCoachResponse searchCoachResponse = CoachApi.seachCoach(country, city, district,
                index, num, sex, minAge, maxAge, minAmount, maxAmount, orderType, star, name);
        if (validateResp(searchCoachResponse)) {
            return searchCoachResponse.getData();
        }
        return null;
    }

    /**
     * Precondition: searchAcademy must have been called first. Before that, the field is null and
     * this call throws NullPointerException. The count comes from the most recent search response,
     * even if that response failed validation.
     */
    public static int getAcademyCount() {
        return searchAcademyResponse.getListcount();
    }

    /**
     * Returns null when the response fails validation.
     */
    public static AcademyInfo academyDetail(int acadamyId) throws Exception {
        AcademyDetailResponse response = CoachApi.academyDetail(acadamyId);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * Returns null when the response fails validation. userKey is passed through unchanged.
     */
    public static CoachInfo coachDetail(int coachId, String userKey) throws Exception {
        CoachDetailResponse coachDetailResponse = CoachApi.coachDetail(coachId, userKey);
        if (validateResp(coachDetailResponse)) {
            return coachDetailResponse.getData();
        }
        return null;
    }

    /**
     * 教练赞操作
     *
     * @param coachId 教练Id
     * @param userkey 用户key
     * @return true-赞成功，false-赞失败
     */
    public static boolean coachPraise(int coachId, String userkey) throws Exception {
        // The result is true only when the response passes validation and its success flag is set.
        // A rejected response is reported as false, the same as a failed praise.
        CoachPraiseResponse coachPraiseResponse = CoachApi.coachPraise(coachId, userkey);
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
        // Returns null when the response fails validation.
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
        // Returns null when the response fails validation, not an empty list.
        DictAcademyResponse response = CoachApi.dictAcademy();
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 获取教练留言列表
     *
     * @param pageIndex
     * @param pageSize
     * @return List<CoachMessage>
     * @throws Exception
     */
    public static List<CoachMessage> getCoachMessageList(int pageIndex, int pageSize) throws Exception {
        // Page arguments are passed through without checks. Returns null when the response fails
        // validation.
        CoachMessageListResponse response = CoachApi.getMessageList(pageIndex, pageSize);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 教练留言的回复，编辑
     *
     * @param userkey
     * @param messageId
     * @param parendId
     * @param type
     * @param source
     * @param text
     * @return
     * @throws Exception
     */
    public static MessageReply coachMessageMaintain(String userkey, int messageId,
                                                    int parendId, int type, int source,
                                                    String text) throws Exception {
        // Returns null when the response fails validation. parendId and type are passed through
        // unchanged.
        CoachMessageMaintainResponse response = CoachApi.coachMessageMaintain(userkey, messageId,
                parendId, type, source, text);
        if (validateResp(response)) {
            return response.getData();
        }

        return null;
    }

    /**
     * 编辑教练相册
     *
     * @param userkey
     * @param coachId
     * @param userAlbum
     * @return
     * @throws Exception
     */
    public static CoachImage coachEditAlbum(String userkey, int coachId, String userAlbum) throws Exception {
        // Note that this uses CoachMessageEditAlbumResponse and returns CoachImage, whereas
        // editCoachAlbum returns AlbumImage. Returns null when the response fails validation.
        CoachMessageEditAlbumResponse response = CoachApi.coachEditAlbum(userkey, coachId, userAlbum);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * 获取我的教练留言
     *
     * @param userkey
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws Exception
     */
    public static List<CoachMessage> getCoachMessage(String userkey, int pageIndex, int pageSize) throws Exception {
        // Returns null when the response fails validation.
        CoachMessageMineResponse response = CoachApi.getCoachMessage(userkey, pageIndex, pageSize);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * Returns null when the response fails validation.
     */
    public static AlbumImage editCoachAlbum(String userkey, int coachId, String album, String sort) throws Exception {
        CoachEditAlbumResponse coachEditAlbumResponse = CoachApi.editCoachAlbum(userkey, coachId, album, sort);
        if (validateResp(coachEditAlbumResponse)) {
            return coachEditAlbumResponse.getData();
        }
        return null;
    }

    /**
     * Returns null when the response fails validation.
     */
    public static AlbumImage editUserAlbum(String userkey, String album, String sort) throws Exception {
        UserEditAlbumResponse response = CoachApi.userEditAlubm(userkey, album, sort);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }

    /**
     * The sort arguments are mixed String and int, and are passed to CoachApi in the same order
     * they are received. Returns null when the response fails validation.
     */
    public static AlbumImage editUserAlbumOrder(String key, String id, String sort1,
                                                int sort2, int sort3) throws Exception {
        UserEditAlbumOrderResponse response = CoachApi.userEditAlbumOrder(key, id, sort1, sort2, sort3);
        if (validateResp(response)) {
            return response.getData();
        }
        return null;
    }


    /**
     * Returns null when the response fails validation.
     */
    public static CoachMessageDetail getCoachMessageDetail(int commentId, int replyId) throws Exception {
        CoachMessageDetailResponse response = CoachApi.getCoachMessageDetail(commentId, replyId);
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
    public static List<Coach> getTeachingCoachInfo(String key, String name,
                                                   String address, int pageIndex,
                                                   String photoSize, String latlng,
                                                   int level, int status, int order,
                                                   int sex, int age) throws Exception {
        // Returns null when the response fails validation, not an empty list.
        TeachingCoachInfoResponse responseData = CoachApi.getTeachingCoachInfo(key, name,
                address, pageIndex, photoSize, latlng, level, status, order, sex, age);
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
    public static CoachDetail getTeachingCoachDetail(int coachId, String key,
                                                     String startTime, String endTime) throws Exception {
        // startTime and endTime are passed as strings without any format check. Returns null when
        // the response fails validation.
        TeachingCoachDetailResponse responseData = CoachApi.getTeachingCoachDetail(coachId, key, startTime, endTime);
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
    public static List<PublicClass> getTeachingPublicClassInfo(String key, String address,
                                                               String eNamt, int type, int status,
                                                               int pageindex) throws Exception {
        // Returns null when the response fails validation.
        TeachingPublicClassInfoResponse responseData = CoachApi.getTeachingPublicClassInfo(key, address,
                eNamt, type, status, pageindex);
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
    public static List<CommentList> getTeachingCommentList(int count, int pageindex,
                                                           int status, int order) throws Exception {
        // Returns null when the response fails validation.
        TeachingCommentListResponse responseData = CoachApi.getTeachingCommentList(count, pageindex, status, order);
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
    public static PublicClassDetail getTeachingPublicClassDetail(int type, int id,
                                                                 String externAddress,
                                                                 String eName) throws Exception {
        // Returns null when the response fails validation.
        TeachingPublicClassDetailResponse responseData = CoachApi.getTeachingPublicClassDetail(type, id, externAddress, eName);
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
    public static String getTeachingCoachProductTimeable(int coachId, int productType, int month) throws Exception {
        // Unlike the other methods, this returns the raw response string rather than a parsed
        // object. The caller has to parse it. Returns null when the response fails validation.
        TeachingCoachProductTimetableResponse responseData = CoachApi.getTeachingCoachProductTimeable(coachId, productType, month);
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
    public static List<Academy> getTeachingAcademyInfo(String info, String cityname,
                                                       int index, String townshipname,
                                                       int num) throws Exception {
        // Returns null when the response fails validation.
        TeachingAcademyInfoResponse responseData = CoachApi.getTeachingAcademyInfo(info, cityname, index, townshipname, num);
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
    public static Academy getTeachingAcademyDetail(int codeid, String key,
                                                   String signname) throws Exception {
        // Returns null when the response fails validation.
        TeachingAcademyDetailResponse responseData = CoachApi.getTeachingAcademyDetail(codeid, key, signname);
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
    public static Reservation teachingMemberClassReserve(String key, String sessiondate,
                                                         String itime, int orderid,
                                                         String etime, String ctype,
                                                         int membernum, int reservetime) throws Exception {
        // Returns null when the response fails validation. Date and time values are passed as
        // strings without any format check.
        TeachingMemberClassReserveResponse responseData = CoachApi.teachingMemberClassReserve(key,
                sessiondate, itime, orderid, etime, ctype,
                membernum, reservetime);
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
        // Returns null when the response fails validation.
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
    public static TeachingOrderListResponse.TeachingOrderData teachingOrderList(String key, int status,
                                                      int type, int pageIndex,
                                                      int issearch, int pyear,
                                                      String pmonth) throws Exception {
        // Returns the nested TeachingOrderData wrapper rather than a list. Returns null when the
        // response fails validation.
        TeachingOrderListResponse responseData = CoachApi.teachingOrderList(key, status, type, pageIndex, issearch, pyear, pmonth);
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
    public static ProductOrder teachingOrderSubmit(String key, int ptype, int productid, int classtime,
                                                   String teachingfree, String paramvalue,
                                                   String starttime) throws Exception {
        // Returns null when the response fails validation.
        TeachingOrderSubmitResponse responseData = CoachApi.teachingOrderSubmit(key, ptype, productid, classtime, teachingfree, paramvalue, starttime);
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
    public static CoachOrder teachingOrderPay(String key, int orderId, int payChannel,
                                              int useAccount, int accountAmount,
                                              String payPassword) throws Exception {
        // The pay password is passed straight through. Returns null when validation fails, so a
        // payment that was not confirmed comes back as null.
        TeachingOrderPayResponse responseData = CoachApi.teachingOrderPay(key, orderId, payChannel, useAccount, accountAmount, payPassword);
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
        // Returns null when the response fails validation.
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
    public static ProductOrderDetail getTeachingOrderDetail(String key, String latitude, String longitude,
                                                            int orderId, int productId) throws Exception {
        // Coordinates are passed as strings. Returns null when the response fails validation.
        TeachingOrderDetailResponse responseData = CoachApi.getTeachingOrderDetail(key, latitude, longitude, orderId, productId);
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
    public static TeachingMemberReservation getTeachingMemberReservation(String key, int reservetime,
                                                                         int starttimeOrderBy, int status,
                                                                         int pageindex, String type) throws Exception {
        // Returns null when the response fails validation.
        TeachingMemberReservationResponse responseData = CoachApi.getTeachingMemberReservation(key, reservetime, starttimeOrderBy, status, pageindex, type);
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
    public static TeachingMemberReservationData getTeachingMemberReservationDetail(String key, int memberpid,
                                                                                   int memberparam, String teachingtype,
                                                                                   String istraining) throws Exception {
        // Returns null when the response fails validation.
        TeachingMemberReservationDetailResponse responseData = CoachApi.getTeachingMemberReservationDetail(key, memberpid, memberparam, teachingtype, istraining);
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
    public static List<ProductOrderDetail> getTeachingMemberClassList(String key, int status,
                                                                      int pageindex) throws Exception {
        // Returns null when the response fails validation.
        TeachingMemberClassListResponse responseData = CoachApi.getTeachingMemberClassList(key, status, pageindex);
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
        // Success is true only when the field equals the exact string "true". Any other value,
        // including null or "TRUE", gives false.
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
    public static TeachingMemberClassDetail getTeachingMemberClassDetail(String key, int status,
                                                                         int pageSize, int optionstatus) throws Exception {
        // Returns null when the response fails validation.
        TeachingMemberClassDetailResponse responseData = CoachApi.getTeachingMemberClassDetail(key, status, pageSize, optionstatus);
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
    public static CommentList addTeachingComment(String key, int starscore,
                                                 int orderParam, String contentText) throws Exception {
        // Returns null when the response fails validation.
        TeachingCommentAddResponse responseData = CoachApi.addTeachingComment(key, starscore, orderParam, contentText);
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
    public static boolean cancelTeachingMemberClass(String key, int timetablePid) throws Exception {
        // Success is true only when the success field equals the exact string "true". A null value
        // gives false.
        TeachingMemberClassCancelResponse responseData = CoachApi.cancelTeachingMemberClass(key, timetablePid);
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
    public static ProductOrder cancelTeachingOrder(String key, int productid) throws Exception {
        // Returns the cancelled order, or null when the response fails validation.
        TeachingOrderCancelResponse responseData = CoachApi.cancelTeachingOrder(key, productid);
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
    public static TeachingMemberReservationData teachingMemberReservationComplete(String key, int memberpid,
                                                                                  int memberparam, int status,
                                                                                  int teachingtype) throws Exception {
        // Returns null when the response fails validation.
        TeachingMemberReservationCompleteResponse responseData = CoachApi.teachingMemberReservationComplete(key, memberpid, memberparam, status, teachingtype);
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
    public static TeachingMemberClassDetail postponeTeachingMemberClass(String key, int countperiod,
                                                                        int postponeTime) throws Exception {
        // Returns null when the response fails validation.
        TeachingMemberClassPostponeResponse responseData = CoachApi.postponeTeachingMemberClass(key, countperiod, postponeTime);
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
    public static List<CoachMessageInfo> getTeachingCoachMessageList(int isreply, int isAsc) throws Exception {
        // Returns null when the response fails validation.
        TeachingCoachMessageListResponse responseData = CoachApi.getTeachingCoachMessageList(isreply, isAsc);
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
    public static CommentList replyTeachingComment(String key, int mpid,
                                                   String msgText) throws Exception {
        // Returns null when the response fails validation.
        TeachingCommentReplyResponse responseData = CoachApi.replyTeachingComment(key, mpid, msgText);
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
    public static List<CoachMember> getTeachingCoachMemberList(String key, int page,
                                                               int pagesize, String orderParam,
                                                               int status) throws Exception {
        // Returns null when the response fails validation.
        TeachingCoachMemberListResponse responseData = CoachApi.getTeachingCoachMemberList(key, page, pagesize, orderParam, status);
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
    public static boolean cancelTeachingMemberReservation(String key, int membercount,
                                                          int startTime) throws Exception {
        // Success is true only when the success field equals the exact string "true". A null value
        // gives false.
        TeachingMemberReservationCancelResponse responseData = CoachApi.cancelTeachingMemberReservation(key, membercount, startTime);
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
    public static CoachProductDataCount getTeachingCoachDataReport(String key, int month,
                                                                   int studentid) throws Exception {
        // Returns null when the response fails validation.
        TeachingCoachDataReportResponse responseData = CoachApi.getTeachingCoachDataReport(key, month, studentid);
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
    public static boolean udateTeachingTimeset(String key, int sessionStatus,
                                               String timeSetJson) throws Exception {
        // timeSetJson is forwarded as it is, without any parsing. Success is true only when the
        // success field equals the exact string "true".
        TeachingUpdateTimesetResponse responseData = CoachApi.udateTeachingTimeset(key, sessionStatus, timeSetJson);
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
    public static boolean updateTeachingTimeable(String key, int timetableItem, String studentId,
                                                 String timeValue, int state) throws Exception {
        // Success is true only when the success field equals the exact string "true". Anything
        // else gives false.
        TeachingUpdateTimetableReponse responseData = CoachApi.updateTeachingTimeable(key, timetableItem, studentId, timeValue, state);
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
    public static List<CoachDate> getTeachingCoachTimetable(int cid) throws Exception {
        // Returns null when the response fails validation.
        TeachingCoachTimetableResponse responseData = CoachApi.getTeachingCoachTimetable(cid);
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
    public static List<ProductDetail> getTeachingProductInfo(String key, int teachingType) throws Exception {
        // Returns null when the response fails validation.
        TeachingProductInfoResponse responseData = CoachApi.getTeachingProductInfo(key, teachingType);
        if (validateResp(responseData)) {
            return responseData.getData();
        }
        return null;
    }



    /** 完成预约, for a reservation with no class period */
    public static TeachingMemberReservationData teachingMemberReservationComplete(String key, int coachId,
                                                                              int reservationId, int operation) throws Exception {
        return teachingMemberReservationComplete(key, coachId, reservationId, operation, 0);
    }
}
