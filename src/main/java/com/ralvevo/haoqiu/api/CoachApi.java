/*
 * Wraps each remote call in a static method. The method copies its arguments into a matching
 * request object, creates a DefaultClient for the expected response type at the URL from
 * Constants.getServerUrl(), and returns whatever the client's execute or executePost gives back.
 * No state is shared between calls: every method builds its own request and client, so calls can
 * run in any order and none depends on another having run first. The methods that change coach
 * info, albums or messages use executePost, and the rest use execute. Nothing here catches
 * failures, so they reach the caller as the declared Exception.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.domain.coach.CoachParameter;
import com.ralvevo.haoqiu.request.coach.AcademyDetailRequest;
import com.ralvevo.haoqiu.request.coach.CoachDetailRequest;
import com.ralvevo.haoqiu.request.coach.CoachEditAlbumRequest;
import com.ralvevo.haoqiu.request.coach.CoachEditInfoRequest;
import com.ralvevo.haoqiu.request.coach.CoachMessageDetailRequest;
import com.ralvevo.haoqiu.request.coach.CoachMessageEditAlbumRequest;
import com.ralvevo.haoqiu.request.coach.CoachMessageListRequest;
import com.ralvevo.haoqiu.request.coach.CoachMessageMaintainRequest;
import com.ralvevo.haoqiu.request.coach.CoachMessageMineRequest;
import com.ralvevo.haoqiu.request.coach.CoachPraiseRequest;
import com.ralvevo.haoqiu.request.coach.DictAcademyRequest;
import com.ralvevo.haoqiu.request.coach.SearchAcademyRequest;
import com.ralvevo.haoqiu.request.coach.SearchCoachRequest;
import com.ralvevo.haoqiu.request.coach.TeachingAcademyDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingAcademyInfoRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachDataReportRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachInfoRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachMemberListRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachMessageListRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachProductTimetableRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCoachTimetableRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCommentAddRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCommentListRequest;
import com.ralvevo.haoqiu.request.coach.TeachingCommentReplyRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberClassCancelRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberClassDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberClassListRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberClassPostponeRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberClassReserveRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberReservationCancelRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberReservationCompleteRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberReservationDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingMemberReservationRequest;
import com.ralvevo.haoqiu.request.coach.TeachingOrderCancelRequest;
import com.ralvevo.haoqiu.request.coach.TeachingOrderDeleteRequest;
import com.ralvevo.haoqiu.request.coach.TeachingOrderDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingOrderListRequest;
import com.ralvevo.haoqiu.request.coach.TeachingOrderPayRequest;
import com.ralvevo.haoqiu.request.coach.TeachingOrderSubmitRequest;
import com.ralvevo.haoqiu.request.coach.TeachingProductDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingProductInfoRequest;
import com.ralvevo.haoqiu.request.coach.TeachingPublicClassDetailRequest;
import com.ralvevo.haoqiu.request.coach.TeachingPublicClassInfoRequest;
import com.ralvevo.haoqiu.request.coach.TeachingPublicClassJoinListRequest;
import com.ralvevo.haoqiu.request.coach.TeachingUpdateTimesetRequest;
import com.ralvevo.haoqiu.request.coach.TeachingUpdateTimetableRequest;
import com.ralvevo.haoqiu.request.coach.UserEditAlbumOrderRequest;
import com.ralvevo.haoqiu.request.coach.UserEditAlbumRequest;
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

/**
 * Has only static methods and no fields. A new endpoint follows the same three steps: fill a
 * request from the arguments, create a client typed to its response, and return the client's
 * result unchanged.
 */
public class CoachApi {
	
	
	/****************************************************私教******************************************************/
	
	public static SearchAcademyResponse searchAcademy(String longitude,String latitude,String keyword,int pageNo,
			int pageSize) throws Exception{
		// Location, keyword and paging go into the request exactly as given. Nothing here checks
		// for null, empty strings or a zero page size.
		SearchAcademyRequest request=new SearchAcademyRequest();
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setKeyword(keyword);
		request.setPage_no(pageNo);
		request.setPage_size(pageSize);
		// The server URL is read again on every call rather than cached, so each request uses
		// whatever Constants.getServerUrl() returns at that moment.
		DefaultClient<SearchAcademyResponse> client=new DefaultClient<SearchAcademyResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Takes thirteen positional arguments, nine of them int, so swapping two of them, such as
	 * minClassFee and maxClassFee, still compiles and sends the values to the wrong fields. Unlike
	 * searchAcademy, it sends only pageNo and no page size.
	 */
	public static SearchCoachResponse seachCoach(String longitude,String latitude,String keyword,int gender,
			int coachLevel,int minSeniority,int maxSeniority,int minClassFee,int maxClassFee,int orderBy,int pageNo,int academyId,String phoneNum) throws Exception{
		SearchCoachRequest request=new SearchCoachRequest();
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setKeyword(keyword);
		request.setGender(gender);
		request.setCoach_level(coachLevel);
		request.setMin_seniority(minSeniority);
		request.setMax_seniority(maxSeniority);
		request.setMin_class_fee(minClassFee);
		request.setMax_class_fee(maxClassFee);
		request.setOrder_by(orderBy);
		request.setPage_no(pageNo);
		request.setAcademy_id(academyId);
		request.setPhone_num(phoneNum);
		DefaultClient<SearchCoachResponse> client=new DefaultClient<SearchCoachResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Sends only the academy id and returns the client's result as it comes back.
	 */
	public static AcademyDetailResponse academyDetail(int academyId) throws Exception{
		AcademyDetailRequest request=new AcademyDetailRequest();
		request.setAcademy_id(academyId);
		DefaultClient<AcademyDetailResponse> client=new DefaultClient<AcademyDetailResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Sends the device number imeiNum along with the coach id. coachPraise below sends the same
	 * two fields on a different request type.
	 */
	public static CoachDetailResponse coachDetail(int coachId,String imeiNum) throws Exception{
		CoachDetailRequest request=new CoachDetailRequest();
		request.setCoach_id(coachId);
		request.setImei_num(imeiNum);
		DefaultClient<CoachDetailResponse> client=new DefaultClient<CoachDetailResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Same two fields as coachDetail. Nothing here stops the same pair from being sent more than
	 * once.
	 */
	public static CoachPraiseResponse coachPraise(int coachId,String imeiNum) throws Exception{
		CoachPraiseRequest request=new CoachPraiseRequest();
		request.setCoach_id(coachId);
		request.setImei_num(imeiNum);
		DefaultClient<CoachPraiseResponse> client=new DefaultClient<CoachPraiseResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
    
	/**
	 * The whole CoachParameter object goes onto the request as one field. It is sent with
	 * executePost, unlike the lookups around it, which use execute.
	 */
	public static CoachEditInfoResponse editCoachInfo(CoachParameter cp) throws Exception{
		CoachEditInfoRequest request=new CoachEditInfoRequest();
		request.setCp(cp);
		DefaultClient<CoachEditInfoResponse> client=new DefaultClient<CoachEditInfoResponse>(Constants.getServerUrl());
        return client.executePost(request);
        
	}
	
	/**
	 * Takes no arguments and sets no fields, so every call sends an identical request.
	 */
	public static DictAcademyResponse dictAcademy() throws Exception{
		DictAcademyRequest request=new DictAcademyRequest();
		DefaultClient<DictAcademyResponse> client=new DefaultClient<DictAcademyResponse>(Constants.getServerUrl());
        return client.execute(request);
        
	}
	
	/**
	 * Pages through messages by coach id alone, without a session id. getCoachMessage, by
	 * contrast, identifies the caller by sessionId.
	 */
	public static CoachMessageListResponse getMessageList(int coachId,int pageNo) throws Exception{
		CoachMessageListRequest request=new CoachMessageListRequest();
		request.setCoach_id(coachId);
		request.setPage_no(pageNo);
		DefaultClient<CoachMessageListResponse> client=new DefaultClient<CoachMessageListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * One method serves several message actions, and the int operation picks which one. msgId,
	 * toMemberId, replyId and msgContent are all sent on every call whatever the operation, so the
	 * caller must pass a value for each. Sent with executePost.
	 */
	public static CoachMessageMaintainResponse coachMessageMaintain(String sessionId,int operation,int msgId,int toMemberId,int replyId,String msgContent) throws Exception{
		CoachMessageMaintainRequest request=new CoachMessageMaintainRequest();
		request.setSession_id(sessionId);
		request.setOperation(operation);
		request.setMsg_id(msgId);
		request.setTo_member_id(toMemberId);
		request.setReply_id(replyId);
		request.setMsg_content(msgContent);
		DefaultClient<CoachMessageMaintainResponse> client=new DefaultClient<CoachMessageMaintainResponse>(Constants.getServerUrl());
		return client.executePost(request);
	}
	/**
	 * Attaches imageData, passed as one String, to message msgId for the given session. Sent with
	 * executePost.
	 */
	public static CoachMessageEditAlbumResponse coachEditAlbum(String sessionId,int msgId,String imageData) throws Exception{
		CoachMessageEditAlbumRequest request=new CoachMessageEditAlbumRequest();
		request.setImage_data(imageData);
		request.setMsg_id(msgId);
		request.setSession_id(sessionId);
		DefaultClient<CoachMessageEditAlbumResponse> client=new DefaultClient<CoachMessageEditAlbumResponse>(Constants.getServerUrl());
		return client.executePost(request);
	}
	
	/**
	 * msgType and pageNo choose which kind of message and which page come back for the session.
	 * This read uses execute, not executePost.
	 */
	public static CoachMessageMineResponse getCoachMessage(String sessionId,int msgType,int pageNo) throws Exception{
		CoachMessageMineRequest request=new CoachMessageMineRequest();
		request.setSession_id(sessionId);
		request.setPage_no(pageNo);
		request.setMsg_type(msgType);
		DefaultClient<CoachMessageMineResponse> client=new DefaultClient<CoachMessageMineResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * imageDelete and imageData travel in the same posted request, so one call can both remove and
	 * add images in coachId's album.
	 */
	public static CoachEditAlbumResponse editCoachAlbum(String sessionId,int coachId,String imageDelete,String imageData) throws Exception{
		CoachEditAlbumRequest request=new CoachEditAlbumRequest();
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setImage_delete(imageDelete);
		request.setImage_data(imageData);
		DefaultClient<CoachEditAlbumResponse> client=new DefaultClient<CoachEditAlbumResponse>(Constants.getServerUrl());
		return client.executePost(request);
	}
	/**
	 * Same as editCoachAlbum minus the coach id, so the album is chosen by the session alone.
	 */
	public static UserEditAlbumResponse userEditAlubm(String sessionId,String imageDelete,String imageData) throws Exception{
		UserEditAlbumRequest request=new UserEditAlbumRequest();
		request.setSession_id(sessionId);
		request.setImage_delete(imageDelete);
		request.setImage_data(imageData);
		DefaultClient<UserEditAlbumResponse> client=new DefaultClient<UserEditAlbumResponse>(Constants.getServerUrl());
		return client.executePost(request);
	}
	
	/**
	 * Adds currPosition and newPosition to the fields of userEditAlubm. A reorder is therefore
	 * posted together with the same delete and data strings in one request.
	 */
	public static UserEditAlbumOrderResponse userEditAlbumOrder(String sessionId,String imageDelete,String imageData,int currPosition,int newPosition) throws Exception{
		UserEditAlbumOrderRequest request=new UserEditAlbumOrderRequest();
		request.setSession_id(sessionId);
		request.setImage_delete(imageDelete);
		request.setImage_data(imageData);
		request.setCurr_position(currPosition);
		request.setNew_position(newPosition);
		DefaultClient<UserEditAlbumOrderResponse> client=new DefaultClient<UserEditAlbumOrderResponse>(Constants.getServerUrl());
		return client.executePost(request);
	}
	
	/**
	 * Looks up a message by msgId together with replyId. No session is sent.
	 */
	public static CoachMessageDetailResponse getCoachMessageDetail(int msgId,int replyId) throws Exception{
		CoachMessageDetailRequest request=new CoachMessageDetailRequest();
		request.setMsg_id(msgId);
		request.setReply_id(replyId);
		DefaultClient<CoachMessageDetailResponse> client=new DefaultClient<CoachMessageDetailResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/*********************************************私教**********************************************************/
	
	
	/****************************************************团教******************************************************/
	
	public static TeachingCoachInfoResponse getTeachingCoachInfo(String longitude,String latitude,String keyword,int cityId,String date,String hour,int productId,int academyId,int orderBy,int pageNo,int pageSize) throws Exception{
		// Eleven positional arguments, including the Strings longitude, latitude, keyword, date
		// and hour. Putting any two of those in the wrong order compiles without complaint.
		TeachingCoachInfoRequest request=new TeachingCoachInfoRequest();
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setKeyword(keyword);
		request.setCity_id(cityId);
		request.setHour(hour);
		request.setAcademy_id(academyId);
		request.setOrder_by(orderBy);
		request.setPage_no(pageNo);
		request.setPage_size(pageSize);
		request.setDate(date);
		request.setProduct_id(productId);
		DefaultClient<TeachingCoachInfoResponse> client=new DefaultClient<TeachingCoachInfoResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * coachId comes first here. getTeachingOrderDetail instead starts with longitude and latitude,
	 * so the order of shared arguments differs between these methods.
	 */
	public static TeachingCoachDetailResponse getTeachingCoachDetail(int coachId,String longitude, String latitude, String sessionId) throws Exception{
		TeachingCoachDetailRequest request=new TeachingCoachDetailRequest();
		request.setCoach_id(coachId);
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setSession_id(sessionId);
		DefaultClient<TeachingCoachDetailResponse> client=new DefaultClient<TeachingCoachDetailResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Like getTeachingCoachInfo without date, hour, product, academy or ordering: it sends only
	 * location, keyword, city and paging.
	 */
	public static TeachingPublicClassInfoResponse getTeachingPublicClassInfo(String longitude,String latitude,String keyword,int cityId,int pageNo,int pageSize) throws Exception{
		TeachingPublicClassInfoRequest request=new TeachingPublicClassInfoRequest();
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setKeyword(keyword);
		request.setCity_id(cityId);
		request.setPage_no(pageNo);
		request.setPage_size(pageSize);
		DefaultClient<TeachingPublicClassInfoResponse> client=new DefaultClient<TeachingPublicClassInfoResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Comments are selected by coachId and productId together with paging. No session id is sent.
	 */
	public static TeachingCommentListResponse getTeachingCommentList(int coachId,int productId,int pageNo,int pageSize) throws Exception{
		TeachingCommentListRequest request=new TeachingCommentListRequest();
		request.setCoach_id(coachId);
		request.setPage_no(pageNo);
		request.setPage_size(pageSize);
		request.setProduct_id(productId);
		DefaultClient<TeachingCommentListResponse> client=new DefaultClient<TeachingCommentListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Sends the public class id with a product id and the caller's location.
	 */
	public static TeachingPublicClassDetailResponse getTeachingPublicClassDetail(int publicClassId,int productId,String longitude,String latitude) throws Exception{
		TeachingPublicClassDetailRequest request=new TeachingPublicClassDetailRequest();
		request.setPublic_class_id(publicClassId);
		request.setProduct_id(productId);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		DefaultClient<TeachingPublicClassDetailResponse> client=new DefaultClient<TeachingPublicClassDetailResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * The only method that keeps the raw reply text. After execute returns, it reads
	 * getReponseString() from the same client and stores that text on the response. This step
	 * needs that exact client instance and must come after execute.
	 */
	public static TeachingCoachProductTimetableResponse getTeachingCoachProductTimeable(int coachId,int productId,int classNo) throws Exception{
		TeachingCoachProductTimetableRequest request=new TeachingCoachProductTimetableRequest();
		request.setClass_no(classNo);
		request.setCoach_id(coachId);
		request.setProduct_id(productId);
        DefaultClient<TeachingCoachProductTimetableResponse> client=new DefaultClient<TeachingCoachProductTimetableResponse>(Constants.getServerUrl());
        // The response is held in a local variable, not returned at once, so the raw string can be
        // copied onto it first.
        TeachingCoachProductTimetableResponse response=client.execute(request);
        response.setResponseString(client.getReponseString());
		return response;
	}
	
	
	/**
	 * Unlike getTeachingPublicClassInfo, cityId comes before keyword here and no page size is
	 * sent. A swapped cityId and keyword fails to compile because their types differ, but swapped
	 * longitude and latitude, both Strings, would not.
	 */
	public static TeachingAcademyInfoResponse getTeachingAcademyInfo(String longitude,String latitude,int cityId,String keyword,int pageNo) throws Exception{
		TeachingAcademyInfoRequest request=new TeachingAcademyInfoRequest();
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setCity_id(cityId);
		request.setKeyword(keyword);
		request.setPage_no(pageNo);
		DefaultClient<TeachingAcademyInfoResponse> client=new DefaultClient<TeachingAcademyInfoResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * This academy detail also sends the caller's location, unlike academyDetail, which sends only
	 * the id.
	 */
	public static TeachingAcademyDetailResponse getTeachingAcademyDetail(int academyId,String longitude,String latitude) throws Exception{
		TeachingAcademyDetailRequest request=new TeachingAcademyDetailRequest();
		request.setAcademy_id(academyId);
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		DefaultClient<TeachingAcademyDetailResponse> client=new DefaultClient<TeachingAcademyDetailResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * The parameter named data goes to setData, alongside time and linkPhone. The call uses
	 * execute like the lookups; only the info, album and message methods in the first group use
	 * executePost.
	 */
	public static TeachingOrderSubmitResponse teachingOrderSubmit(String sessionId,int publicClassId,int productId,int coachId,String linkPhone,String data,String time) throws Exception{
		TeachingOrderSubmitRequest request=new TeachingOrderSubmitRequest();
		request.setSession_id(sessionId);
		request.setLink_phone(linkPhone);
		request.setPublic_class_id(publicClassId);
		request.setProduct_id(productId);
		request.setCoach_id(coachId);
		request.setData(data);
		request.setTime(time);
		DefaultClient<TeachingOrderSubmitResponse> client=new DefaultClient<TeachingOrderSubmitResponse>(Constants.getServerUrl());
        return client.execute(request);
		
	}
	/**
	 * useAccount, couponId and delayPay are ints and payChannel is a String, all passed unchanged.
	 * The caller must supply whatever values mean "no coupon" or "off".
	 */
	public static TeachingOrderPayResponse teachingOrderPay(String sessionId,int orderId,int useAccount,int couponId,int delayPay,String payChannel) throws Exception{
		TeachingOrderPayRequest request=new TeachingOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		DefaultClient<TeachingOrderPayResponse> client=new DefaultClient<TeachingOrderPayResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Pages through the join list of a public class by its id. No page size or session is sent.
	 */
	public static TeachingPublicClassJoinListResponse teachingPublicClassJoinList(int publicClassId,int pageNo) throws Exception{
		TeachingPublicClassJoinListRequest request=new TeachingPublicClassJoinListRequest();
		request.setPublic_class_id(publicClassId);
		request.setPage_no(pageNo);
		DefaultClient<TeachingPublicClassJoinListResponse> client=new DefaultClient<TeachingPublicClassJoinListResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Location comes before sessionId, orderId and coachId. orderId and coachId are both int, so
	 * swapping them compiles.
	 */
	public static TeachingOrderDetailResponse getTeachingOrderDetail(String longitude, String latitude, String sessionId, int orderId, int coachId) throws Exception{
		TeachingOrderDetailRequest request=new TeachingOrderDetailRequest();
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setOrder_id(orderId);
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		DefaultClient<TeachingOrderDetailResponse> client=new DefaultClient<TeachingOrderDetailResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * The period id goes through setPeriodId, in camel case. The other setters in this file use
	 * underscore names such as setPeriod_id, so check the setter name when adding a field.
	 */
	public static TeachingMemberClassReserveResponse teachingMemberClassReserve(String longitude, String latitude, String sessionId, int classId, String date, String time, int coachId, int periodId) throws Exception{
		TeachingMemberClassReserveRequest request=new TeachingMemberClassReserveRequest();
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setClass_id(classId);
		request.setSession_id(sessionId);
		request.setDate(date);
		request.setTime(time);
		request.setCoach_id(coachId);
		request.setPeriodId(periodId);
		DefaultClient<TeachingMemberClassReserveResponse> client=new DefaultClient<TeachingMemberClassReserveResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	/**
	 * Needs only the product id, with no session or location.
	 */
	public static TeachingProductDetailResponse teachingProductDetail(int productId) throws Exception{
		TeachingProductDetailRequest request=new TeachingProductDetailRequest();
		request.setProduct_id(productId);
		DefaultClient<TeachingProductDetailResponse> client=new DefaultClient<TeachingProductDetailResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * orderState, coachId, memberId and keyword are all sent on every call along with paging. The
	 * caller must pass its own value for any filter it does not mean to apply.
	 */
	public static TeachingOrderListResponse teachingOrderList(String sessionId,int orderState,int pageNo,int pageSize,int coachId,int memberId,String keyword) throws Exception{
		TeachingOrderListRequest request=new TeachingOrderListRequest();
		request.setSession_id(sessionId);
		request.setOrder_state(orderState);
		request.setPage_no(pageNo);
		request.setCoach_id(coachId);
		request.setMember_id(memberId);
		request.setKeyword(keyword);
		request.setPage_size(pageSize);
		DefaultClient<TeachingOrderListResponse> client=new DefaultClient<TeachingOrderListResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Same filter set as teachingOrderList, with reservationStatus in place of orderState and no
	 * page size.
	 */
	public static TeachingMemberReservationResponse getTeachingMemberReservation(String sessionId,int reservationStatus,int pageNo,int coachId,int memberId,String keyword) throws Exception{
		TeachingMemberReservationRequest request=new TeachingMemberReservationRequest();
		request.setSession_id(sessionId);
		request.setReservation_status(reservationStatus);
		request.setPage_no(pageNo);
		request.setCoach_id(coachId);
		request.setMember_id(memberId);
		request.setKeyword(keyword);
		DefaultClient<TeachingMemberReservationResponse> client=new DefaultClient<TeachingMemberReservationResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Lists classes for the given member and coach under the session. There are no paging
	 * parameters.
	 */
	public static TeachingMemberClassListResponse getTeachingMemberClassList(String sessionId,int memberId,int coachId) throws Exception{
		TeachingMemberClassListRequest request=new TeachingMemberClassListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(memberId);
		request.setCoach_id(coachId);
		DefaultClient<TeachingMemberClassListResponse> client=new DefaultClient<TeachingMemberClassListResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Sends the order id with the session through execute and returns the client's response.
	 * Nothing local is changed.
	 */
	public static TeachingOrderDeleteResponse deleteTeachingOrder(String sessionId, int orderId) throws Exception{
		TeachingOrderDeleteRequest request=new TeachingOrderDeleteRequest();
		request.setOrder_id(orderId);
		request.setSession_id(sessionId);
		DefaultClient<TeachingOrderDeleteResponse> client=new DefaultClient<TeachingOrderDeleteResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * classId, orderId and coachId are all int, so the compiler cannot catch a call that passes
	 * them in the wrong order.
	 */
	public static TeachingMemberClassDetailResponse getTeachingMemberClassDetail(String sessionId, int classId, int orderId, int coachId) throws Exception{
		TeachingMemberClassDetailRequest request=new TeachingMemberClassDetailRequest();
		request.setSession_id(sessionId);
		request.setClass_id(classId);
		request.setOrder_id(orderId);
		request.setCoach_id(coachId);
		DefaultClient<TeachingMemberClassDetailResponse> client=new DefaultClient<TeachingMemberClassDetailResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * reservationId comes before coachId in the parameter list. Both are int, so a swapped call
	 * compiles.
	 */
	public static TeachingMemberReservationDetailResponse getTeachingMemberReservationDetail(String sessionId, int reservationId, int coachId, String longitude, String latitude) throws Exception{
		TeachingMemberReservationDetailRequest request=new TeachingMemberReservationDetailRequest();
		request.setReservation_id(reservationId);
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		DefaultClient<TeachingMemberReservationDetailResponse> client=new DefaultClient<TeachingMemberReservationDetailResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * commentLevel and commentContent are passed unchanged. No range or length is checked here.
	 */
	public static TeachingCommentAddResponse addTeachingComment(String sessionId, int reservationId, int commentLevel, String commentContent) throws Exception{
		TeachingCommentAddRequest request=new TeachingCommentAddRequest();
		request.setSession_id(sessionId);
		request.setReservation_id(reservationId);
		request.setComment_level(commentLevel);
		request.setComment_content(commentContent);
		DefaultClient<TeachingCommentAddResponse> client=new DefaultClient<TeachingCommentAddResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Names the class to cancel by reservationId, not by the classId that
	 * postponeTeachingMemberClass uses.
	 */
	public static TeachingMemberClassCancelResponse cancelTeachingMemberClass(String sessionId, int reservationId) throws Exception{
		TeachingMemberClassCancelRequest request=new TeachingMemberClassCancelRequest();
		request.setSession_id(sessionId);
		request.setReservation_id(reservationId);
		DefaultClient<TeachingMemberClassCancelResponse> client=new DefaultClient<TeachingMemberClassCancelResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Sends the same two fields as deleteTeachingOrder, but on a different request type.
	 */
	public static TeachingOrderCancelResponse cancelTeachingOrder(String sessionId, int orderId) throws Exception{
		TeachingOrderCancelRequest request=new TeachingOrderCancelRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		DefaultClient<TeachingOrderCancelResponse> client=new DefaultClient<TeachingOrderCancelResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * operation chooses what is done to the reservation, and periodId goes through setPeriod_id.
	 * coachId, reservationId, operation and periodId are four ints in a row, so their order must
	 * match exactly.
	 */
	public static TeachingMemberReservationCompleteResponse teachingMemberReservationComplete(String sessionId, int coachId, int reservationId, int operation, int periodId) throws Exception{
		TeachingMemberReservationCompleteRequest request=new TeachingMemberReservationCompleteRequest();
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setReservation_id(reservationId);
		request.setOperation(operation);
		request.setPeriod_id(periodId);
		DefaultClient<TeachingMemberReservationCompleteResponse> client=new DefaultClient<TeachingMemberReservationCompleteResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * dayNum is sent unchanged. Nothing here checks for zero or negative values.
	 */
	public static TeachingMemberClassPostponeResponse postponeTeachingMemberClass(String sessionId, int classId, int dayNum) throws Exception{
		TeachingMemberClassPostponeRequest request=new TeachingMemberClassPostponeRequest();
		request.setClass_id(classId);
		request.setDay_num(dayNum);
		request.setSession_id(sessionId);
		DefaultClient<TeachingMemberClassPostponeResponse> client=new DefaultClient<TeachingMemberClassPostponeResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Pages by coach id with no session, like getMessageList in the first group.
	 */
	public static TeachingCoachMessageListResponse getTeachingCoachMessageList(int coachId, int pageNo) throws Exception{
		TeachingCoachMessageListRequest request=new TeachingCoachMessageListRequest();
		request.setCoach_id(coachId);
		request.setPage_no(pageNo);
		DefaultClient<TeachingCoachMessageListResponse> client=new DefaultClient<TeachingCoachMessageListResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Sends replyContent as a reply to commentId under the session, unchanged and unchecked.
	 */
	public static TeachingCommentReplyResponse replyTeachingComment(String sessionId, int commentId, String replyContent) throws Exception{
		TeachingCommentReplyRequest request=new TeachingCommentReplyRequest();
		request.setSession_id(sessionId);
		request.setComment_id(commentId);
		request.setReply_content(replyContent);
		DefaultClient<TeachingCommentReplyResponse> client=new DefaultClient<TeachingCommentReplyResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * memberId is the third parameter but is set last, after keyword and pageNo. This order only
	 * affects how the code reads, since each setter gets its own argument.
	 */
	public static TeachingCoachMemberListResponse getTeachingCoachMemberList(String sessionId, int coachId, int memberId, String keyword, int pageNo) throws Exception{
		TeachingCoachMemberListRequest request=new TeachingCoachMemberListRequest();
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setKeyword(keyword);
		request.setPage_no(pageNo);
		request.setMember_id(memberId);
		DefaultClient<TeachingCoachMemberListResponse> client=new DefaultClient<TeachingCoachMemberListResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Cancels by reservationId, and unlike cancelTeachingMemberClass it also sends coachId.
	 */
	public static TeachingMemberReservationCancelResponse cancelTeachingMemberReservation(String sessionId, int coachId, int reservationId) throws Exception{
		TeachingMemberReservationCancelRequest request=new TeachingMemberReservationCancelRequest();
		request.setSession_id(sessionId);
		request.setReservation_id(reservationId);
		request.setCoach_id(coachId);
		DefaultClient<TeachingMemberReservationCancelResponse> client=new DefaultClient<TeachingMemberReservationCancelResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * dataType picks which report the server returns and is passed through as given.
	 */
	public static TeachingCoachDataReportResponse getTeachingCoachDataReport(String sessionId, int coachId, int dataType) throws Exception{
		TeachingCoachDataReportRequest request=new TeachingCoachDataReportRequest();
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setData_type(dataType);
		DefaultClient<TeachingCoachDataReportResponse> client=new DefaultClient<TeachingCoachDataReportResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * The whole time set travels as one String. Its format is whatever the caller builds, since
	 * nothing here parses or checks it.
	 */
	public static TeachingUpdateTimesetResponse udateTeachingTimeset(String sessionId, int coachId, String timeSet) throws Exception{
		TeachingUpdateTimesetRequest request=new TeachingUpdateTimesetRequest();
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setTime_set(timeSet);
		DefaultClient<TeachingUpdateTimesetResponse> client=new DefaultClient<TeachingUpdateTimesetResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * date and time are adjacent Strings, so swapping them compiles. operation is an int sent as
	 * given.
	 */
	public static TeachingUpdateTimetableReponse updateTeachingTimeable(String sessionId, int coachId, String date, String time, int operation) throws Exception{
		TeachingUpdateTimetableRequest request=new TeachingUpdateTimetableRequest();
		request.setSession_id(sessionId);
		request.setCoach_id(coachId);
		request.setDate(date);
		request.setTime(time);
		request.setOperation(operation);
		DefaultClient<TeachingUpdateTimetableReponse> client=new DefaultClient<TeachingUpdateTimetableReponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * Sends only the coach id. No session is needed to read the timetable.
	 */
	public static TeachingCoachTimetableResponse getTeachingCoachTimetable(int coachId) throws Exception{
		TeachingCoachTimetableRequest request=new TeachingCoachTimetableRequest();
		request.setCoach_id(coachId);
		DefaultClient<TeachingCoachTimetableResponse> client=new DefaultClient<TeachingCoachTimetableResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
	
	/**
	 * productIds is a single String holding the ids, and classType is an int. The string is
	 * neither split nor checked here.
	 */
	public static TeachingProductInfoResponse getTeachingProductInfo(String productIds,int classType) throws Exception{
		TeachingProductInfoRequest request=new TeachingProductInfoRequest();
		request.setProduct_ids(productIds);
		request.setClass_type(classType);
		DefaultClient<TeachingProductInfoResponse> client=new DefaultClient<TeachingProductInfoResponse>(Constants.getServerUrl());
        return client.execute(request);
	}
}
