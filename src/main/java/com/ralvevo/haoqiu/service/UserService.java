/*
 * Wraps the user-related remote calls of UserApi in static methods that callers use without an
 * instance. Nearly every method takes the same path: it forwards its arguments to the matching
 * UserApi call, passes the response to validateResp inherited from BaseService, and returns the
 * response's payload when that check passes, or null, false or an empty list when it does not. A
 * few methods instead return the whole response, copy a success value onto the payload, hash
 * passwords with Md5Util first, or skip the check. No state is kept between calls. Any exception
 * from UserApi or validateResp reaches the caller through the throws clause.
 */
package com.ralvevo.haoqiu.service;

import android.text.TextUtils;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.api.UserApi;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.AccountConsume;
import com.ralvevo.haoqiu.domain.user.CharityUnionPay;
import com.ralvevo.haoqiu.domain.user.DepositRechargeUnionPay;
import com.ralvevo.haoqiu.domain.user.Donate;
import com.ralvevo.haoqiu.domain.user.HelpInfoDetial;
import com.ralvevo.haoqiu.domain.user.HelpSubject;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PerfectInfoSecondListBean;
import com.ralvevo.haoqiu.domain.user.PerfectInfoThirdListBean;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.domain.user.PrivateChatListUserInfo;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.domain.user.RedpacketDetail;
import com.ralvevo.haoqiu.domain.user.RedpacketListResponse;
import com.ralvevo.haoqiu.domain.user.RedpacketTotal;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserIndustyList;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.domain.user.UserInterest;
import com.ralvevo.haoqiu.domain.user.UserMessage;
import com.ralvevo.haoqiu.domain.user.UserRegist;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.domain.user.UserSession;
import com.ralvevo.haoqiu.domain.user.UserSwitch;
import com.ralvevo.haoqiu.domain.user.UserUniversityOrSpecialtyList;
import com.ralvevo.haoqiu.domain.user.UserViolation;
import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.domain.user.Version;
import com.ralvevo.haoqiu.domain.user.WechatInfo;
import com.ralvevo.haoqiu.domain.user.Withdraw;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.footprint.UserReportAddResponse;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.response.user.AccountConsumeResponse;
import com.ralvevo.haoqiu.response.user.CharityDonateResponse;
import com.ralvevo.haoqiu.response.user.CharityHistoryResponse;
import com.ralvevo.haoqiu.response.user.CircleUnreadResponse;
import com.ralvevo.haoqiu.response.user.DataBean;
import com.ralvevo.haoqiu.response.user.DepositRechargeUnionPayResponse;
import com.ralvevo.haoqiu.response.user.DesignOrderResponse;
import com.ralvevo.haoqiu.response.user.DeviceInfoResponse;
import com.ralvevo.haoqiu.response.user.LastVersionResponse;
import com.ralvevo.haoqiu.response.user.PerfectInfoSecondResponse;
import com.ralvevo.haoqiu.response.user.PhoneNumExistedResponse;
import com.ralvevo.haoqiu.response.user.PrivateChatListUserInfoResponse;
import com.ralvevo.haoqiu.response.user.PublicLoginResponse;
import com.ralvevo.haoqiu.response.user.PublicValidateCodeResponse;
import com.ralvevo.haoqiu.response.user.RedpacketDetailResponse;
import com.ralvevo.haoqiu.response.user.TransferAccountResponse;
import com.ralvevo.haoqiu.response.user.UserBoundResponse;
import com.ralvevo.haoqiu.response.user.UserCheckUniversityResponse;
import com.ralvevo.haoqiu.response.user.UserDetailLiveResponse;
import com.ralvevo.haoqiu.response.user.UserDetailResponse;
import com.ralvevo.haoqiu.response.user.UserEditInfoResponse;
import com.ralvevo.haoqiu.response.user.UserEditSwitchResponse;
import com.ralvevo.haoqiu.response.user.UserFindContactsResponse;
import com.ralvevo.haoqiu.response.user.UserFollowAddResponse;
import com.ralvevo.haoqiu.response.user.UserFollowListResponse;
import com.ralvevo.haoqiu.response.user.UserFollowRemarkResponse;
import com.ralvevo.haoqiu.response.user.UserIndustyResponse;
import com.ralvevo.haoqiu.response.user.UserMessageAddResponse;
import com.ralvevo.haoqiu.response.user.UserMessageChatResponse;
import com.ralvevo.haoqiu.response.user.UserMessageDeleteResponse;
import com.ralvevo.haoqiu.response.user.UserMessageListResponse;
import com.ralvevo.haoqiu.response.user.UserPossibleFriendResponse;
import com.ralvevo.haoqiu.response.user.UserRegistResponse;
import com.ralvevo.haoqiu.response.user.UserSearchResponse;
import com.ralvevo.haoqiu.response.user.UserSearchUniversityResponse;
import com.ralvevo.haoqiu.response.user.UserSwitchInfoResponse;
import com.ralvevo.haoqiu.response.user.UserTagAllResponse;
import com.ralvevo.haoqiu.response.user.UserViolationInfoResponse;
import com.ralvevo.haoqiu.response.user.UserVisitorListResponse;
import com.ralvevo.haoqiu.response.user.UserWithdrawResponse;
import com.ralvevo.haoqiu.response.user.VipCheckResponse;
import com.ralvevo.haoqiu.response.user.WechatUserInfoResponse;
import com.ralvevo.haoqiu.response.user.YunXinModeResponse;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseService, whose validateResp is the only inherited member used here; every member is
 * static, so nothing is stored per instance.
 */
public class UserService extends BaseService {

	//登陆
	public static PublicLogin publicLogin(String phoneNum, String imeiNum, String deviceName, String osName, String osVersion, String password, String longitude,
										  String latitude, String deviceToken, String groupData, String validateCode, String countryCode) throws Exception {
		//ExceptionResponse::登陆
		GLog.d("doLogin","deviceToken:"+deviceToken);
		// The password goes to UserApi unchanged, whereas userRegist and updatePassword hash
		// theirs with Md5Util first. A failed check yields null rather than an exception, so a
		// caller sees two kinds of failure: a null result or a thrown error.
		PublicLoginResponse response = UserApi.publicLogin(phoneNum, imeiNum, deviceName, osName, osVersion, password, longitude, latitude, deviceToken, groupData, validateCode, countryCode);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//校验用户手机号是否存在
	public static PhoneExist phoneNumExisted(String phoneNum, String imeiNum) throws Exception {
		//ExceptionResponse::校验用户手机号是否存在
		PhoneNumExistedResponse response = UserApi.phoneNumExisted(phoneNum, imeiNum);
		// A null result only means the response failed validateResp; a validated response always
		// returns its PhoneExist payload, whatever that payload says about the number.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//提交订单（设计）
	public static Order subDesignOrder(String date, String time, int courtId, String memberNum, String serialNo, int payType, String mobilePhone, String memberName, String userMemo) throws Exception {
		//ExceptionResponse::提交订单（设计）
		DesignOrderResponse response = UserApi.subDesignOrder(date, time, courtId, memberNum, serialNo, payType, mobilePhone, memberName, userMemo);
		// courtId and payType are forwarded as ints with no checks, and the created Order is
		// returned only when the response validates.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//注册
	public static UserRegist userRegist(String phoneNum, String password, String longitude, String latitude, String imeiNum, String deviceName, String osName,
										String osVersion, String deviceToken, String activationCode, String validateCode, String chl, String groupData, String countryCode) throws Exception {
		//ExceptionResponse::注册
		UserRegistResponse response = UserApi.userRegist(phoneNum, Md5Util.makeMd5Sum(password.getBytes()), longitude, latitude, imeiNum, deviceName, osName, osVersion, deviceToken, activationCode, validateCode, chl, groupData, countryCode);
		// By this point the raw password has been turned into its MD5 sum through
		// String.getBytes() with the platform default charset, so a null password throws
		// NullPointerException before any request is sent.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//公共接口
	public static PublicLogin oneClickLogin(String token,String imeiNum, String deviceName,String osName,String osVersion,String longitude,String latitude,String deviceToken) throws Exception {
		//ExceptionResponse::公共接口
		PublicLoginResponse response = UserApi.oneClickLogin(token, imeiNum, deviceName, osName, osVersion, longitude, latitude, deviceToken);
		// Returns the same PublicLogin type as publicLogin but sends a token in place of phone
		// number and password, so both login paths give callers the same payload shape.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//更新用户信息
	public static Login editUserInfo(UserInfoParam userInfoParam) throws Exception {
		//ExceptionResponse::更新用户信息
		UserEditInfoResponse response = UserApi.editUserInfo(userInfoParam);
		// The whole UserInfoParam object is handed to UserApi as one argument, and the Login
		// payload is returned on success.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//搜索学校
	public static UserUniversityOrSpecialtyList searchUniversityOrSpecialty(String sessionId, int type, String keyword) throws Exception {
		//ExceptionResponse::搜索学校
		UserSearchUniversityResponse response = UserApi.searchUniversityOrSpecialty(sessionId, type, keyword);
		// type and keyword are forwarded without checks; an empty keyword is sent as it is.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//校验学校专业
	public static UserCheckUniversityResponse checkUniversityOrSpecialty(String universityName, String specialtyName) throws Exception {
		//ExceptionResponse::校验学校专业
		return UserApi.checkUniversityOrSpecialty(universityName, specialtyName);
	}

	//获取行业
	public static UserIndustyList getIndusty(String sessionId) throws Exception {
		//ExceptionResponse::获取行业
		UserIndustyResponse response = UserApi.getIndusty(sessionId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//完善用户简历2
	public static PerfectInfoSecondResponse memberWorkExperienceEdit(PerfectInfoSecondListBean secondListBean) throws Exception {
		//ExceptionResponse::完善用户简历2
		PerfectInfoSecondResponse response = UserApi.editMemberWorkExperience(secondListBean);
		// Unlike most methods, this returns the whole validated response rather than its payload,
		// so callers can read any of its fields; memberEducationEdit and memberCourtesy follow the
		// same shape with the same response type.
		if (!validateResp(response)){
			return null;
		}
		return response;
	}

	//完善用户简历3
	public static PerfectInfoSecondResponse memberEducationEdit(PerfectInfoThirdListBean infoThirdListBean) throws Exception {
		//ExceptionResponse::完善用户简历3
		PerfectInfoSecondResponse response = UserApi.editMemberEducation(infoThirdListBean);
		if (!validateResp(response)){
			return null;
		}
		return response;
	}

	//完善简历时判断用户是否有开通特约权限
	public static PerfectInfoSecondResponse memberCourtesy() throws Exception {
		//ExceptionResponse::完善简历时判断用户是否有开通特约权限
		PerfectInfoSecondResponse response = UserApi.getMemberCourtesy();
		// Takes no session argument; the request is built entirely inside
		// UserApi.getMemberCourtesy.
		if (!validateResp(response)){
			return null;
		}
		return response;
	}

	//账单明细
	public static List<AccountConsume> getAccountConsume(String sessionId, int consumeType, int pageNo) throws Exception {
		//ExceptionResponse::账单明细
		AccountConsumeResponse response = UserApi.getAccountConsume(sessionId, consumeType, pageNo);
		// A failed check returns null, not an empty list, so code that pages through bills must
		// check for null before iterating; pageNo is sent unchecked.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//零钱提现
	public static Withdraw withdraw(String sessionId, int withdrawAmount) throws Exception {
		//ExceptionResponse::零钱提现
		UserWithdrawResponse response = UserApi.withdraw(sessionId, withdrawAmount);
		// withdrawAmount is an int and reaches UserApi with no sign or range check.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//转账及收款统一接口
	public static boolean endTransfer(String sessionId, String phoneNum, String tranAmount, String password, int destMemberId) throws Exception {
		//ExceptionResponse::转账及收款统一接口
		TransferAccountResponse response = UserApi.transferAccount(sessionId, phoneNum, tranAmount, password, destMemberId);
		// True only when the response validates and its success string is exactly "true"; null or
		// any other text, such as "TRUE", gives false because String.equals is case-sensitive and
		// returns false for null.
		if (validateResp(response)) {
			return "true".equals(response.getSuccess());
		}else {
			return false;
		}
	}

	//充值
	public static DepositRechargeUnionPay depositRechargeUnionPay(String sessionId, String money, String payChannel) throws Exception {
		//ExceptionResponse::充值
		DepositRechargeUnionPayResponse response = UserApi.depositRechargeUnionPay(sessionId, money, payChannel);
		if (validateResp(response)) {
			DepositRechargeUnionPay data = response.getData();
			// The response-level success value is copied onto the payload's flag, so a caller that
			// keeps only the returned DepositRechargeUnionPay can still read it.
			data.setFlag(response.getSuccess());
			return data;
		}else {
			return null;
		}
	}

	//获取最新版本
	public static Version getLastVersion(String deviceId, String imeiNum, String appKey) throws Exception {
		//ExceptionResponse::获取最新版本
		LastVersionResponse response = UserApi.getLastVersion(deviceId, imeiNum, appKey);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//退出
	public static Boolean publicLogout(String sessionId) throws Exception {
		//ExceptionResponse::退出
		FlagResponse response = UserApi.publicLogout(sessionId);
		// The flag is read from the FlagResponse payload; both branches produce a primitive
		// boolean, so the boxed Boolean returned is never null.
		if (validateResp(response)) {
			return "true".equals(response.getData().getFlag());
		}else {
			return false;
		}
	}

	//帮助
	public static List<HelpSubject> getHelpSubject() throws Exception {
			// Unlike the other calls, the payload is returned straight from getData without
			// passing through validateResp.
			return UserApi.helpSubject().getData();
	}

	//捐赠
	public static CharityUnionPay charityDonate(String sessionId, String payAmount, String serialNo, String memberName, String description, String delayPay) throws Exception {
		//ExceptionResponse::捐赠
		CharityDonateResponse response = UserApi.charityDonate(sessionId, payAmount, serialNo, memberName, description, delayPay);
		// payAmount, serialNo and delayPay are all forwarded as Strings, exactly as given.
		if (validateResp(response)){
			return response.getData();
		}
		return null;
	}

	/**
	 * The response of UserApi.endCharityDonate is discarded, so a thrown exception is the only
	 * thing the caller learns from this call.
	 */
	public static void charityEndDonate(String sessionId, String tranId, String tranStatus) throws Exception {
		UserApi.endCharityDonate(sessionId, tranId, tranStatus);
	}


	//用户所有捐赠记录
	public static List<Donate> charityHisoryList(String sessionId) throws Exception {
		//ExceptionResponse::用户所有捐赠记录
		CharityHistoryResponse response = UserApi.charityHistoryList(sessionId);

		// Starting from an empty list means a response that fails the check still ends in an
		// empty, non-null list.
		ArrayList<Donate> donateList = new ArrayList<>();
		if (validateResp(response)) {
			donateList = response.getData();
		}
		// Also covers a validated response with a null payload. For example, a valid response with
		// no data gives a fresh empty list, and a valid response with three donations returns that
		// same list, so this method never returns null.
		return donateList == null ? new ArrayList<Donate>() : donateList;
	}

	//帮助信息
	public static List<HelpInfoDetial> helpSubject(String id) throws Exception {
		// As in getHelpSubject, the list comes straight from getData with no validateResp check.
		return UserApi.getHelpInfo(id).getData();
	}

	//消息列表
	public static List<UserMessage> getUserMessage(String sessionId) throws Exception {
		//ExceptionResponse::消息列表
		UserMessageListResponse response = UserApi.getUserMessageList(sessionId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//私聊列表
	public static List<UserMessage> chat(String sessionId, int toMemberId, int pageNo) throws Exception {
		//ExceptionResponse::私聊列表
		UserMessageChatResponse response = UserApi.chat(sessionId, toMemberId, pageNo);
		// A failed check returns null rather than an empty page, so paging code cannot read null
		// as the end of the conversation with toMemberId.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//消息添加
	public static UserMessage addUserMessage(String sessionId, int toMemberId, String message) throws Exception {
		//ExceptionResponse::消息添加
		UserMessageAddResponse response = UserApi.addUserMessage(sessionId, toMemberId, message);
		// The returned UserMessage is the payload of the response, not an object built from the
		// message argument.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//用户关注、粉丝列表
	public static UserFollow getUserFollowList(String sessionId, int followType, String longitude, String latitude, int page, String keyword) throws Exception {
		//ExceptionResponse::用户关注、粉丝列表
		UserFollowListResponse response = UserApi.userFollowList(sessionId, followType, longitude, latitude, page, keyword);
		// This overload sends a single page value; the overload below sends pageSize and pageNo
		// separately to a different UserApi.userFollowList overload.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	/**
	 * 查询对应的谁看过我列表
	 * @param memberId
	 * @param pageNo           页数
	 *@param pageSize
	 */
	public static UserVisitorListResponse.DataBean getUserVisitorList(int memberId, int pageNo, int pageSize) throws Exception {

		// Takes no sessionId. memberId, pageNo and pageSize are forwarded as given, and the nested
		// UserVisitorListResponse.DataBean is returned.
		UserVisitorListResponse response = UserApi.getUserVisitorList(memberId, pageNo,pageSize);
		if (validateResp(response)) {
			return response.getData();
		} else {
			return null;
		}
	}


	//用户关注、粉丝列表
	public static UserFollow getUserFollowList(String sessionId, int followType, String longitude, String latitude, int pageSize, int pageNo, String keyword) throws Exception {
		//ExceptionResponse::用户关注、粉丝列表
		UserFollowListResponse response = UserApi.userFollowList(sessionId, followType, longitude, latitude, pageSize, pageNo, keyword);
		// Same flow as the single-page overload. pageSize comes before pageNo both in this
		// signature and in the UserApi call, and both are ints, so swapping them at a call site
		// would still compile.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//红包列表
	public static RedpacketTotal getRedpacketList(String sessionId, int page, int packetType) throws Exception {
		//ExceptionResponse::红包列表
		RedpacketListResponse response = UserApi.getRedpacketList(sessionId, page, packetType);
		// page and packetType are sent unchecked; a failed check gives null rather than an empty
		// RedpacketTotal.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//红包详情
	public static RedpacketDetail getRedpacketDetail(String sessionId, int redpacket_id) throws Exception {
		//ExceptionResponse::红包详情
		RedpacketDetailResponse response = UserApi.getRedpacketDetail(sessionId, redpacket_id);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//上传设备信息
	public static boolean deviceInfo(String imeiNum, String deviceToken, String longitude, String latitude, String deviceName, String osName, String osVersion, String pushChannel) throws Exception {
		//ExceptionResponse::上传设备信息
		DeviceInfoResponse response = UserApi.deviceInfo(imeiNum, deviceToken, longitude, latitude, deviceName, osName, osVersion, pushChannel);
		if (validateResp(response)) {
			// Returns the response's own success flag only after validateResp passes. A failed
			// check also returns false, so false covers both a rejected response and one reporting
			// no success.
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//用户详情
	public static UserDetail getUserDetail(String sessionId, int memberId) throws Exception {
		//ExceptionResponse::用户详情
		UserDetailResponse response = UserApi.getUserDetail(memberId, sessionId);
		// UserApi.getUserDetail takes memberId first, the reverse of this method's parameter
		// order; the int and String types stop an accidental swap from compiling.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//用户或赛事的动态信息详情
	public static TopicInfo getUserDetailLiveInfo(String sessionId, int memberId) throws Exception {
		//ExceptionResponse::用户或赛事的动态信息详情
		UserDetailLiveResponse response = UserApi.getUserDetailLive(memberId, sessionId);
		// Same reversed memberId, sessionId order as getUserDetail, but the payload is a
		// TopicInfo.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//用户标签列表
	public static List<String> getUserTag() throws Exception {
		//ExceptionResponse::用户标签列表
		UserTagAllResponse response = UserApi.getUserTag();
		// Takes no session and returns the tag strings as sent; null on a failed check.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//创建用户关注
	public static UserFollowFlag userFollowAdd(String sessionId, int toUserId, String remark, int source) throws Exception {
		//ExceptionResponse::创建用户关注
		return userFollowAdd(sessionId, toUserId, "", remark, source);
	}

	/**
	 * The four-argument overload above delegates here with an empty followMemberIds and passes its
	 * source as operation, so both share this validation and return logic.
	 */
	public static UserFollowFlag userFollowAdd(String sessionId, int toMemberId, String followMemberIds, String remark, int operation) throws Exception {
		//ExceptionResponse::创建用户关注
		UserFollowAddResponse response = UserApi.userFollowAdd(sessionId, toMemberId, followMemberIds, remark, operation);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	/**
	 * Calls a different UserApi.userFollowAdd that takes a roomId. The two five-argument overloads
	 * differ only in whether the fourth or the fifth parameter is the int, so the argument order
	 * decides which one runs.
	 */
	public static UserFollowFlag userFollowAdd(String sessionId, int toMemberId, String nameRemark, int operation,String roomId) throws Exception {
		//ExceptionResponse::创建用户关注
		UserFollowAddResponse response = UserApi.userFollowAdd(sessionId, toMemberId, nameRemark, operation,roomId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	/**
	 * imeiNum is sent along with the session. false covers both a failed check and a validated
	 * response whose isSuccess is false.
	 */
	public static boolean addUserReport(String imeiNum,String sessionId,String reportReason,int targetType,int targetId)throws Exception{
		UserReportAddResponse response = UserApi.addUserReport(imeiNum,sessionId,reportReason,targetType,targetId);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//获取验证码
	public static ValidateResponseBean getValidateCode(String mobile, int codeType) throws Exception {
		//ExceptionResponse::获取验证码
		PublicValidateCodeResponse response = UserApi.getValidateCode(mobile, codeType);
		if (validateResp(response)) {
			ValidateResponseBean data = response.getData();
			// The response-level success flag is copied onto the payload through setIs_success, so
			// the returned bean carries it.
			data.setIs_success(response.isSuccess());
			return data;
		}else {
			return null;
		}
	}

	//获取微信用户信息
	public static WechatInfo getWechatInfo(String code) throws Exception {
		// Takes no sessionId; code is forwarded unchanged and the WechatInfo payload is returned
		// on success.
		WechatUserInfoResponse response = UserApi.getWechatInfo(code);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//用户绑定
	public static UserSession userBound(String sessionId, String groupData, String phoneNum, String validateCode, String wxNickname, int gender, String headImageUrl, String groupFlag) throws Exception {
		//ExceptionResponse::用户绑定
		UserBoundResponse response = UserApi.userBound(sessionId, groupData, phoneNum, validateCode, wxNickname, gender, headImageUrl, groupFlag);
		// Profile values such as wxNickname, gender and headImageUrl travel with groupData and
		// groupFlag in one request, and a validated response yields a UserSession.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//重设密码
	public static boolean getPassword(String mobile, String validateCode, String newPassword) throws Exception {
		//ExceptionResponse::重设密码
		FlagResponse response = UserApi.getPassword(mobile, validateCode, newPassword);
		// newPassword is forwarded as given, without the Md5Util hashing that updatePassword
		// applies to both of its passwords.
		if (validateResp(response)) {
			return "true".equals(response.getData().getFlag());
		}else {
			return false;
		}
	}

	//用户备注列表
	public static List<UserRemark> userFollowRemark(String sessionId) throws Exception {
		//ExceptionResponse::用户备注列表
		UserFollowRemarkResponse response = UserApi.userFollowRemark(sessionId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//通讯录查找高球联系人
	public static List<UserDetailBase> getUserFindContacts(String sessionId, String phoneNums) throws Exception {
		//ExceptionResponse::通讯录查找高球联系人
		UserFindContactsResponse response = UserApi.getUserFindContacts(sessionId, phoneNums);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//修改密码
	public static Boolean updatePassword(String sessionId, String old_password, String new_password) throws Exception {
		//ExceptionResponse::修改密码
		FlagResponse response = UserApi.passwordModify(sessionId, Md5Util.makeMd5Sum(old_password.getBytes()), Md5Util.makeMd5Sum(new_password.getBytes()));
		// Both passwords were turned into MD5 sums before the call, so a null argument throws
		// NullPointerException before any request. The result is true only for a flag of exactly
		// "true".
		if (validateResp(response)) {
			return "true".equals(response.getData().getFlag());
		}else {
			return false;
		}
	}

	//删除消息
	public static Boolean deleteUserMessage(String sessionId, int msgId, int toMemberId) throws Exception {
		//ExceptionResponse::删除消息
		UserMessageDeleteResponse response = UserApi.deleteUserMessage(sessionId, msgId, toMemberId);
		// Both msgId and toMemberId are sent; false covers both a failed check and an unsuccessful
		// validated response.
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//更新开关状态
	public static Boolean userEditSwitch(String sessionId, int switchNoDisturbing, int switchMemberFollow, int switchMemberMessage, int switchTopicPraise, int switchTopicComment, int switchYaoballNotify) throws Exception {
		//ExceptionResponse::更新开关状态
		UserEditSwitchResponse response = UserApi.userEditSwitch(sessionId, switchNoDisturbing, switchMemberFollow, switchMemberMessage, switchTopicPraise, switchTopicComment, switchYaoballNotify);
		// All six switch values are sent on every call, so a caller changing one setting must
		// still supply the other five, for example as read from getUserSwitchInfo.
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//获取开关信息
	public static UserSwitch getUserSwitchInfo() throws Exception {
		//ExceptionResponse::获取开关信息
		UserSwitchInfoResponse response = UserApi.getUserSwitchInfo(UserManager.getSessionId(HaoQiuApplication.app));
		// The session is read from UserManager with HaoQiuApplication.app instead of being passed
		// in, so the result depends on whatever session UserManager holds at call time.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//设置用户信息
	public static BaseResponse setUserLimitInfo(int limitObject, int limitValue) throws Exception {
		// Returns the whole BaseResponse on success rather than a payload, and null when the check
		// fails.
		BaseResponse response = UserApi.setUserLimitInfo(limitObject, limitValue);
		if (!validateResp(response)){
			return null;
		}
		return response;
	}


	//用户搜索
	public static List<UserDetailBase> getUserSearch(String sessionId, String keyword) throws Exception {
		//ExceptionResponse::用户搜索
		UserSearchResponse response = UserApi.userSearch(sessionId, keyword);
		// keyword is sent as given; null on failure, not an empty list.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//获取推荐信息
	public static List<UserInterest> getUserPossibleFriend(String sessionId, String longitude, String latitude) throws Exception {
		//ExceptionResponse::获取推荐信息
		UserPossibleFriendResponse response = UserApi.getUserPossibleFriend(sessionId, longitude, latitude);
		// Location travels as the longitude and latitude strings, unparsed.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取私聊列表用户信息
	public static List<PrivateChatListUserInfo> getPrivateChatListUserInfo(String sessionId, String memberIds) throws Exception {
		//ExceptionResponse::获取私聊列表用户信息
		PrivateChatListUserInfoResponse response = UserApi.getPrivateChatListUserInfo(sessionId, memberIds);
		// memberIds is one String, so several ids go out in a single request, in whatever joined
		// form the caller builds.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取网易云信的模式
	public static IMYunXinUserData getYunXinModeList(String sessionId, String memberids, int type) throws Exception {
		//ExceptionResponse::获取网易云信的模式
		if (TextUtils.isEmpty(memberids)){
			// TextUtils.isEmpty is true for both null and a zero-length string, so no request is
			// made. For example, "" returns null at once, while "12" goes on to
			// UserApi.getYunXinMode.
			return null;
		}
		YunXinModeResponse response = UserApi.getYunXinMode(sessionId, memberids, type);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取用户禁言等信息
	public static UserViolation getUserMessageEnable(int memberId, int msgType) throws Exception {
		//ExceptionResponse::获取用户禁言等信息
		UserViolationInfoResponse response = UserApi.getUserMessageEnable(memberId,msgType);
		// No sessionId is sent; memberId and msgType alone go to UserApi.
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//记录用户消息
	public static UserViolation recordUserMessage() throws Exception {
		// Takes no arguments yet returns the same UserViolation type as getUserMessageEnable.
		UserViolationInfoResponse response = UserApi.recordUserMessage();
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}
	/**
	 * Returns the top-level DataBean from the response.user package, fetched through
	 * UserApi.getVipInfo with no arguments.
	 */
	public static DataBean getVipCheck() throws Exception {
		VipCheckResponse response = UserApi.getVipInfo();
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}
	/**
	 * The counts are fetched through UserApi.getHotCommodity and typed as the nested
	 * CircleUnreadResponse.DataBean, a different class from the DataBean returned by getVipCheck.
	 */
	public static CircleUnreadResponse.DataBean getUnreadCircleCounts() throws Exception {
		//ExceptionResponse::获取未读动态个数
		CircleUnreadResponse response = UserApi.getHotCommodity();
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}



}
