/*
 * Static wrappers for the app's user, account, payment, messaging and social server calls. Each
 * method copies its arguments onto one request object, builds a new DefaultClient bound to a URL
 * from Constants, and returns the typed response that client produces; nothing is cached or shared
 * between calls. All but one method use Constants.getServerUrl(), and five send through
 * executePost instead of execute. Exceptions from argument parsing or from the client propagate
 * unchanged, since every method declares throws Exception. Only getVipInfo reads the signed-in
 * identity itself, from UserManager; the other methods take a session id from the caller or set
 * none here.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.domain.user.PerfectInfoSecondListBean;
import com.ralvevo.haoqiu.domain.user.PerfectInfoThirdListBean;
import com.ralvevo.haoqiu.domain.user.RedpacketListResponse;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.request.footprint.UserReportAddRequest;
import com.ralvevo.haoqiu.request.user.AccountConsumeRequest;
import com.ralvevo.haoqiu.request.user.CharityDonateRequest;
import com.ralvevo.haoqiu.request.user.CharityEndDonateRequest;
import com.ralvevo.haoqiu.request.user.CharityHistoryRequest;
import com.ralvevo.haoqiu.request.user.CircleUnreadRequest;
import com.ralvevo.haoqiu.request.user.DepositRechargeUnionPayRequest;
import com.ralvevo.haoqiu.request.user.DesignOrderRequest;
import com.ralvevo.haoqiu.request.user.DeviceInfoRequest;
import com.ralvevo.haoqiu.request.user.HelpInfoRequest;
import com.ralvevo.haoqiu.request.user.HelpSubjectRequest;
import com.ralvevo.haoqiu.request.user.LastVersionRequest;
import com.ralvevo.haoqiu.request.user.OneClickLoginRequest;
import com.ralvevo.haoqiu.request.user.PasswordGetBackRequest;
import com.ralvevo.haoqiu.request.user.PasswordModifyRequest;
import com.ralvevo.haoqiu.request.user.PerfectInfoSecondRequest;
import com.ralvevo.haoqiu.request.user.PerfectInfoThirdCourtesyRequest;
import com.ralvevo.haoqiu.request.user.PerfectInfoThirdRequest;
import com.ralvevo.haoqiu.request.user.PhoneNumExistedRequest;
import com.ralvevo.haoqiu.request.user.PrivateChatListUserInfoRequest;
import com.ralvevo.haoqiu.request.user.PublicLoginRequest;
import com.ralvevo.haoqiu.request.user.PublicLogoutRequest;
import com.ralvevo.haoqiu.request.user.PublicValidateCodeRequest;
import com.ralvevo.haoqiu.request.user.RedpacketDetailRequest;
import com.ralvevo.haoqiu.request.user.RedpacketListRequest;
import com.ralvevo.haoqiu.request.user.TransferAccountRequest;
import com.ralvevo.haoqiu.request.user.UserBoundRequest;
import com.ralvevo.haoqiu.request.user.UserCheckUniversityRequest;
import com.ralvevo.haoqiu.request.user.UserDetailLiveRequest;
import com.ralvevo.haoqiu.request.user.UserDetailRequest;
import com.ralvevo.haoqiu.request.user.UserEditInfoRequest;
import com.ralvevo.haoqiu.request.user.UserEditSwitchRequest;
import com.ralvevo.haoqiu.request.user.UserFindContactsRequest;
import com.ralvevo.haoqiu.request.user.UserFollowAddRequest;
import com.ralvevo.haoqiu.request.user.UserFollowListRequest;
import com.ralvevo.haoqiu.request.user.UserFollowRemarkRequest;
import com.ralvevo.haoqiu.request.user.UserIndustyRequest;
import com.ralvevo.haoqiu.request.user.UserLimitInfoRequest;
import com.ralvevo.haoqiu.request.user.UserMessageAddRequest;
import com.ralvevo.haoqiu.request.user.UserMessageChatRequest;
import com.ralvevo.haoqiu.request.user.UserMessageDeleteRequest;
import com.ralvevo.haoqiu.request.user.UserMessageListRequest;
import com.ralvevo.haoqiu.request.user.UserPossibleFriendRequest;
import com.ralvevo.haoqiu.request.user.UserRecordViolationRequest;
import com.ralvevo.haoqiu.request.user.UserRegistRequest;
import com.ralvevo.haoqiu.request.user.UserSearchRequest;
import com.ralvevo.haoqiu.request.user.UserSearchUniversityRequest;
import com.ralvevo.haoqiu.request.user.UserSwitchInfoRequest;
import com.ralvevo.haoqiu.request.user.UserTagAllRequest;
import com.ralvevo.haoqiu.request.user.UserViolationInfoRequest;
import com.ralvevo.haoqiu.request.user.UserVisitorListRequest;
import com.ralvevo.haoqiu.request.user.UserWithdrawRequest;
import com.ralvevo.haoqiu.request.user.VipCheckRequest;
import com.ralvevo.haoqiu.request.user.WechatUserInfoRequest;
import com.ralvevo.haoqiu.request.user.YunxinModeRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.footprint.UserReportAddResponse;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.response.user.AccountConsumeResponse;
import com.ralvevo.haoqiu.response.user.CharityDonateResponse;
import com.ralvevo.haoqiu.response.user.CharityEndDonateResponse;
import com.ralvevo.haoqiu.response.user.CharityHistoryResponse;
import com.ralvevo.haoqiu.response.user.CircleUnreadResponse;
import com.ralvevo.haoqiu.response.user.DepositRechargeUnionPayResponse;
import com.ralvevo.haoqiu.response.user.DesignOrderResponse;
import com.ralvevo.haoqiu.response.user.DeviceInfoResponse;
import com.ralvevo.haoqiu.response.user.HelpInfoResponse;
import com.ralvevo.haoqiu.response.user.HelpSubjectResponse;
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
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * Holds no fields or instance state and every member is static, so callers invoke the methods
 * directly without creating an instance, and concurrent calls share nothing inside this class.
 */
public class UserApi {

	/**
	 * Takes both the member id and the session id from UserManager, using the application-wide
	 * HaoQiuApplication.app context rather than arguments, so the request reflects whoever is
	 * signed in at the moment of the call; both values are read before the client is created.
	 */
	public static VipCheckResponse getVipInfo() throws Exception {
		VipCheckRequest request = new VipCheckRequest();
		request.setMember_id(UserManager.getMemberId(HaoQiuApplication.app));
		request.setSession_id(UserManager.getSessionId(HaoQiuApplication.app));
		DefaultClient<VipCheckResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Sends a CircleUnreadRequest with nothing set on it here, so any parameters come from the
	 * request class itself; it goes through execute against the main server URL.
	 */
	public static CircleUnreadResponse getUnreadCircleCounts() throws Exception {
		CircleUnreadRequest request = new CircleUnreadRequest();
		DefaultClient<CircleUnreadResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Uses the same request and response types as getUnreadCircleCounts but differs in two ways:
	 * the client is bound to Constants.getUnReadMsgOfMyCircleUrl() instead of the main server URL,
	 * and the request is sent with executePost. Changing either line changes the endpoint or the
	 * transport, not the shape of the data returned.
	 */
	public static CircleUnreadResponse getHotCommodity() throws Exception {
		CircleUnreadRequest request = new CircleUnreadRequest();
		DefaultClient<CircleUnreadResponse> client = new DefaultClient<>(Constants.getUnReadMsgOfMyCircleUrl());
		return client.executePost(request);
	}

	/**
	 * Copies all twelve arguments one-to-one onto a PublicLoginRequest. Every parameter is a
	 * String, so the compiler cannot catch two swapped positions and callers must follow this
	 * exact order; coordinates also travel as text, so their formatting is left entirely to the
	 * caller.
	 */
	public static PublicLoginResponse publicLogin(String phone_num, String imei_num, String device_name, String os_name, String os_version, String password,
			String longitude, String latitude, String device_token, String group_data, String validate_code, String country_code) throws Exception {
		PublicLoginRequest request = new PublicLoginRequest();
		request.setPhone_num(phone_num);
		request.setImei_num(imei_num);
		request.setDevice_name(device_name);
		request.setOs_name(os_name);
		request.setOs_version(os_version);
		request.setPassword(password);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setDevice_token(device_token);
		request.setGroup_data(group_data);
		request.setValidate_code(validate_code);
		request.setCountry_code(country_code);
		DefaultClient<PublicLoginResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Sends only the phone number and the device IMEI; no session is set on this request here.
	 */
	public static PhoneNumExistedResponse phoneNumExisted(String phone_num, String imei_num) throws Exception {
		PhoneNumExistedRequest request = new PhoneNumExistedRequest();
		request.setPhone_num(phone_num);
		request.setImei_num(imei_num);
		DefaultClient<PhoneNumExistedResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Builds the request through its constructor instead of setters, so the argument order must
	 * match the DesignOrderRequest constructor exactly; courtId and pay_type are the only int
	 * parameters, the other seven are Strings passed through unchanged.
	 */
	public static DesignOrderResponse subDesignOrder(String date, String time, int courtId, String member_num, String serial_no,
			int pay_type, String mobile_phone, String member_name, String user_memo) throws Exception {
		DesignOrderRequest request = new DesignOrderRequest(date, time, courtId, member_num, serial_no, pay_type, mobile_phone, member_name, user_memo);
		DefaultClient<DesignOrderResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Fourteen String parameters copied onto the request one-to-one. The order differs from
	 * publicLogin (here password is second and imei_num fifth, there imei_num is second and
	 * password sixth), so code that builds both calls from the same values must not reuse one
	 * argument list for the other.
	 */
	public static UserRegistResponse userRegist(String phone_num, String password, String longitude, String latitude, String imei_num, String device_name,
			String os_name, String os_version, String device_token, String activation_code, String validate_code, String chl, String group_data,String country_code) throws Exception {
		UserRegistRequest request = new UserRegistRequest();
		request.setPhone_num(phone_num);
		request.setPassword(password);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setImei_num(imei_num);
		request.setDevice_name(device_name);
		request.setOs_name(os_name);
		request.setOs_version(os_version);
		request.setDevice_token(device_token);
		request.setActivation_code(activation_code);
		request.setValidate_code(validate_code);
		request.setChl(chl);
		request.setGroup_data(group_data);
		request.setCountry_code(country_code);
		DefaultClient<UserRegistResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Logs in with a token instead of a phone number and password, and returns the same
	 * PublicLoginResponse type as publicLogin, so callers can treat both results alike; it sends
	 * no group_data, validate_code or country_code.
	 */
	public static PublicLoginResponse oneClickLogin(String token, String imei_num, String device_name, String os_name, String os_version, String longitude,
			String latitude, String device_token) throws Exception {
		OneClickLoginRequest request = new OneClickLoginRequest();
		request.setToken(token);
		request.setImei_num(imei_num);
		request.setDevice_name(device_name);
		request.setOs_name(os_name);
		request.setOs_version(os_version);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setDevice_token(device_token);
		DefaultClient<PublicLoginResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Wraps a whole UserInfoParam in the request and posts it with executePost; which of its
	 * fields reach the server is decided inside UserEditInfoRequest, not here.
	 */
	public static UserEditInfoResponse editUserInfo(UserInfoParam param) throws Exception {
		UserEditInfoRequest request = new UserEditInfoRequest();
		request.setParam(param);
		DefaultClient<UserEditInfoResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.executePost(request);
	}

	/**
	 * Posts the work-experience bean through executePost and returns a PerfectInfoSecondResponse.
	 */
	public static PerfectInfoSecondResponse editMemberWorkExperience(PerfectInfoSecondListBean param) throws Exception {
		PerfectInfoSecondRequest request = new PerfectInfoSecondRequest();
		request.setPerfectInfoSecondBean(param);
		DefaultClient<PerfectInfoSecondResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.executePost(request);
	}

	/**
	 * Uses PerfectInfoThirdRequest but reads the reply as PerfectInfoSecondResponse, the same type
	 * as the work-experience call above, so both edits are handled with one result type.
	 */
	public static PerfectInfoSecondResponse editMemberEducation(PerfectInfoThirdListBean param) throws Exception {
		PerfectInfoThirdRequest request = new PerfectInfoThirdRequest();
		request.setPerfectInfoThirdListBean(param);
		DefaultClient<PerfectInfoSecondResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.executePost(request);
	}

	/**
	 * Also returns PerfectInfoSecondResponse, but unlike the two edit calls above it uses execute
	 * and sets nothing on the request here.
	 */
	public static PerfectInfoSecondResponse getMemberCourtesy() throws Exception {
		PerfectInfoThirdCourtesyRequest request = new PerfectInfoThirdCourtesyRequest();
		DefaultClient<PerfectInfoSecondResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * One call serves both lookups, chosen by the int type, which is forwarded unchanged; the
	 * keyword is also passed to the request as given.
	 */
	public static UserSearchUniversityResponse searchUniversityOrSpecialty(String session_id, int type, String keyword) throws Exception {
		UserSearchUniversityRequest request = new UserSearchUniversityRequest();
		request.setSession_id(session_id);
		request.setType(type);
		request.setKeyword(keyword);
		DefaultClient<UserSearchUniversityResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Sends the two names exactly as supplied, with no session set here, and returns the server's
	 * answer as a UserCheckUniversityResponse.
	 */
	public static UserCheckUniversityResponse checkUniversityOrSpecialty(String universityName, String specialtyName) throws Exception {
		UserCheckUniversityRequest request = new UserCheckUniversityRequest();
		request.setUniversityName(universityName);
		request.setSpecialtyName(specialtyName);
		DefaultClient<UserCheckUniversityResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Only the session id is set on this request.
	 */
	public static UserIndustyResponse getIndusty(String session_id) throws Exception {
		UserIndustyRequest request = new UserIndustyRequest();
		request.setSession_id(session_id);
		DefaultClient<UserIndustyResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * Paged: page_no selects the page and consume_type is forwarded unchanged. From here on most
	 * methods create and use the client inline in one expression, which behaves the same as the
	 * two-step form above.
	 */
	public static AccountConsumeResponse getAccountConsume(String session_id, int consume_type, int page_no) throws Exception {
		AccountConsumeRequest request = new AccountConsumeRequest();
		request.setSession_id(session_id);
		request.setPage_no(page_no);
		request.setConsume_type(consume_type);
		return new DefaultClient<AccountConsumeResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * withdraw_amount is an int, so a fractional amount cannot be passed; transferAccount and
	 * depositRechargeUnionPay carry their amounts as Strings instead.
	 */
	public static UserWithdrawResponse withdraw(String session_id, int withdraw_amount) throws Exception {
		UserWithdrawRequest request = new UserWithdrawRequest();
		request.setSession_id(session_id);
		request.setWithdraw_amount(withdraw_amount);
		return new DefaultClient<UserWithdrawResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Sends both a destination phone number and dest_member_id together with the caller's
	 * password; the amount stays a String and is neither parsed nor checked here, so whatever text
	 * the caller supplies reaches the request as is.
	 */
	public static TransferAccountResponse transferAccount(String session_id, String phone_num, String tran_amount, String password, int dest_member_id)
			throws Exception {
		TransferAccountRequest request = new TransferAccountRequest();
		request.setSession_id(session_id);
		request.setPhone_num(phone_num);
		request.setTran_amount(tran_amount);
		request.setPassword(password);
		request.setDest_member_id(dest_member_id);
		return new DefaultClient<TransferAccountResponse>(Constants.getServerUrl()).execute(request);
	}

	public static DepositRechargeUnionPayResponse depositRechargeUnionPay(String session_id, String money, String pay_channel) throws Exception {
		DepositRechargeUnionPayRequest request = new DepositRechargeUnionPayRequest();
		request.setSession_id(session_id);
		// Round-trips money through Integer.parseInt, so only a whole number is accepted and it is
		// normalised before sending: "0050" becomes "50" and "+5" becomes "5". A null, decimal
		// such as "12.50" or non-numeric value throws NumberFormatException here, before any
		// client is created, and the exception leaves this method.
		request.setMoney(String.valueOf(Integer.parseInt(money)));
		request.setPay_channel(pay_channel);
		return new DefaultClient<DepositRechargeUnionPayResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Version lookup is keyed by the IMEI and the app key set on the request.
	 */
	public static LastVersionResponse getLastVersion(String session_id, String imei_num, String app_key) throws Exception {
		LastVersionRequest request = new LastVersionRequest();
		request.setImei_num(imei_num);
		request.setApp_key(app_key);
		return new DefaultClient<LastVersionResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Returns the generic FlagResponse, the same type getPassword and passwordModify return; the
	 * session id is the only field set.
	 */
	public static FlagResponse publicLogout(String session_id) throws Exception {
		PublicLogoutRequest request = new PublicLogoutRequest();
		request.setSession_id(session_id);
		return new DefaultClient<FlagResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Takes no arguments and sets nothing on the request here.
	 */
	public static HelpSubjectResponse helpSubject() throws Exception {
		HelpSubjectRequest request = new HelpSubjectRequest();
		DefaultClient<HelpSubjectResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * All six values, including pay_amount and delay_pay, are Strings copied to the request
	 * untouched; nothing here parses or checks the amount.
	 */
	public static CharityDonateResponse charityDonate(String session_id, String pay_amount, String serial_no, String member_name, String description,
			String delay_pay) throws Exception {
		CharityDonateRequest request = new CharityDonateRequest();
		request.setSession_id(session_id);
		request.setPay_amount(pay_amount);
		request.setSerial_no(serial_no);
		request.setMember_name(member_name);
		request.setDescription(description);
		request.setDelay_pay(delay_pay);
		return new DefaultClient<CharityDonateResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Sends the transaction id and status strings exactly as given, together with the session id.
	 */
	public static CharityEndDonateResponse endCharityDonate(String session_id, String tran_id, String tran_status) throws Exception {
		CharityEndDonateRequest request = new CharityEndDonateRequest();
		request.setSession_id(session_id);
		request.setTran_id(tran_id);
		request.setTran_status(tran_status);
		return new DefaultClient<CharityEndDonateResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Only the session id is set; the history comes back in CharityHistoryResponse.
	 */
	public static CharityHistoryResponse charityHistoryList(String session_id) throws Exception {
		CharityHistoryRequest request = new CharityHistoryRequest();
		request.setSession_id(session_id);
		return new DefaultClient<CharityHistoryResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Looks up one help entry by its id, with no session set here.
	 */
	public static HelpInfoResponse getHelpInfo(String help_id) throws Exception {
		HelpInfoRequest request = new HelpInfoRequest();
		request.setHelp_id(help_id);
		return new DefaultClient<HelpInfoResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Only the session id is set on this request.
	 */
	public static UserMessageListResponse getUserMessageList(String session_id) throws Exception {
		UserMessageListRequest request = new UserMessageListRequest();
		request.setSession_id(session_id);
		return new DefaultClient<UserMessageListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Paged fetch of the conversation with to_member_id; page_no selects the page and no page size
	 * is set here.
	 */
	public static UserMessageChatResponse chat(String session_id, int to_member_id, int page_no) throws Exception {
		UserMessageChatRequest request = new UserMessageChatRequest();
		request.setSession_id(session_id);
		request.setPage_no(page_no);
		request.setTo_member_id(to_member_id);
		return new DefaultClient<UserMessageChatResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * The message text and recipient id are forwarded to the request unchanged, with the session
	 * id.
	 */
	public static UserMessageAddResponse addUserMessage(String session_id, int to_member_id, String msg_content) throws Exception {
		UserMessageAddRequest request = new UserMessageAddRequest();
		request.setSession_id(session_id);
		request.setMsg_content(msg_content);
		request.setTo_member_id(to_member_id);
		return new DefaultClient<UserMessageAddResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Built through its constructor like subDesignOrder; unlike most paged calls here it takes an
	 * explicit page size and identifies the member by id rather than by session.
	 */
	public static UserVisitorListResponse getUserVisitorList(int memberId, int pageNo, int pageSize) throws Exception {
		UserVisitorListRequest request = new UserVisitorListRequest(memberId, pageNo, pageSize);
		return new DefaultClient<UserVisitorListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Leaves page_size unset, so the page size is whatever UserFollowListRequest holds by default.
	 * The int parameters sit differently in the two overloads: here page_no is fifth, while below
	 * page_size is fifth and page_no sixth, so a caller switching overloads must reorder its
	 * arguments.
	 */
	public static UserFollowListResponse userFollowList(String session_id, int follow_type, String longitude, String latitude, int page_no, String keyword)
			throws Exception {
		UserFollowListRequest request = new UserFollowListRequest();
		request.setSession_id(session_id);
		request.setFollow_type(follow_type);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPage_no(page_no);
		request.setKeyword(keyword);
		return new DefaultClient<UserFollowListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Same request as the overload above, with page_size also set.
	 */
	public static UserFollowListResponse userFollowList(String session_id, int follow_type, String longitude, String latitude, int page_size, int page_no,
			String keyword) throws Exception {
		UserFollowListRequest request = new UserFollowListRequest();
		request.setSession_id(session_id);
		request.setFollow_type(follow_type);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPage_no(page_no);
		request.setKeyword(keyword);
		request.setPage_size(page_size);
		return new DefaultClient<UserFollowListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Paged by pageNo and filtered by packet_type, both forwarded unchanged; the response type
	 * comes from the domain.user package rather than the response package used by the other calls.
	 */
	public static RedpacketListResponse getRedpacketList(String sessionId, int pageNo, int packet_type) throws Exception {
		RedpacketListRequest redpacketListRequest = new RedpacketListRequest();
		redpacketListRequest.setSession_id(sessionId);
		redpacketListRequest.setPacket_type(packet_type);
		redpacketListRequest.setPage_no(pageNo);
		return new DefaultClient<RedpacketListResponse>(Constants.getServerUrl()).execute(redpacketListRequest);
	}

	/**
	 * Looks up one red packet by redpacketId for the given session.
	 */
	public static RedpacketDetailResponse getRedpacketDetail(String sessionId, int redpacketId) throws Exception {
		RedpacketDetailRequest redpacketDetailRequest = new RedpacketDetailRequest();
		redpacketDetailRequest.setSession_id(sessionId);
		redpacketDetailRequest.setRedpacket_id(redpacketId);
		return new DefaultClient<RedpacketDetailResponse>(Constants.getServerUrl()).execute(redpacketDetailRequest);
	}

	/**
	 * Sends device facts with no session: IMEI, push token, coordinates, device and OS names and
	 * the push channel. The setters run in a different order from the parameters (latitude before
	 * longitude), but each value goes to its own named setter, so only the parameter order matters
	 * to callers.
	 */
	public static DeviceInfoResponse deviceInfo(String imeiNum, String device_token, String longitude, String latitude, String device_name, String os_name,
			String os_version, String pushChannel) throws Exception {
		DeviceInfoRequest request = new DeviceInfoRequest();
		request.setImei_num(imeiNum);
		request.setDevice_token(device_token);
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setOs_name(os_name);
		request.setOs_version(os_version);
		request.setDevice_name(device_name);
		request.setPushChannel(pushChannel);
		return new DefaultClient<DeviceInfoResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Sends the requested member id together with the caller-supplied session id.
	 */
	public static UserDetailResponse getUserDetail(int memberId, String sessionId) throws Exception {
		UserDetailRequest request = new UserDetailRequest();
		request.setMember_id(memberId);
		request.setSession_id(sessionId);
		return new DefaultClient<UserDetailResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Takes the same member id and session id as getUserDetail but uses its own request and
	 * response types, so the two calls can carry different fields.
	 */
	public static UserDetailLiveResponse getUserDetailLive(int memberId, String sessionId) throws Exception {
		UserDetailLiveRequest request = new UserDetailLiveRequest();
		request.setMember_id(memberId);
		request.setSession_id(sessionId);
		return new DefaultClient<UserDetailLiveResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Takes no arguments and sets nothing on the request here.
	 */
	public static UserTagAllResponse getUserTag() throws Exception {
		UserTagAllRequest request = new UserTagAllRequest();
		DefaultClient<UserTagAllResponse> client = new DefaultClient<>(Constants.getServerUrl());
		return client.execute(request);
	}

	public static UserFollowAddResponse userFollowAdd(String session_id, int to_member_id, String name_remark, int operation) throws Exception {
		// Forwards to the five-argument overload with an empty follow_member_ids string, so a
		// single follow by to_member_id is sent with that field set rather than left unset.
		return userFollowAdd(session_id, to_member_id, "", name_remark, operation);
	}

	/**
	 * The general variant: it sends both a single to_member_id and a follow_member_ids string, and
	 * forwards operation as given. The overloads (String, int, String, String, int) and (String,
	 * int, String, int, String) differ only in where the int and the String sit, so swapping the
	 * last two arguments selects the room variant below without a compile error.
	 */
	public static UserFollowAddResponse userFollowAdd(String session_id, int to_member_id, String follow_member_ids, String name_remark, int operation) throws Exception {
		UserFollowAddRequest request = new UserFollowAddRequest();
		request.setSession_id(session_id);
		request.setTo_member_id(to_member_id);
		request.setFollow_member_ids(follow_member_ids);
		request.setName_remark(name_remark);
		request.setOperation(operation);
		return new DefaultClient<UserFollowAddResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Room variant: sets fromType to the fixed value "1" and attaches roomId; follow_member_ids is
	 * not set by this overload.
	 */
	public static UserFollowAddResponse userFollowAdd(String session_id, int to_member_id, String name_remark, int operation, String roomId) throws Exception {
		UserFollowAddRequest request = new UserFollowAddRequest();
		request.setSession_id(session_id);
		request.setTo_member_id(to_member_id);
		request.setName_remark(name_remark);
		request.setOperation(operation);
		request.setFromType("1");
		request.setRoomId(roomId);
		return new DefaultClient<UserFollowAddResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Forwards the IMEI, the reason text and the target_type and target_id ints unchanged; the
	 * request and response types come from the footprint packages rather than the user ones.
	 */
	public static UserReportAddResponse addUserReport(String imei_num, String session_id, String report_reason, int target_type, int target_id)
			throws Exception {
		UserReportAddRequest request = new UserReportAddRequest();
		request.setImei_num(imei_num);
		request.setSession_id(session_id);
		request.setReport_reason(report_reason);
		request.setTarget_type(target_type);
		request.setTarget_id(target_id);
		return new DefaultClient<UserReportAddResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * No session is set; only the phone number and code_type go into the request.
	 */
	public static PublicValidateCodeResponse getValidateCode(String phone_num, int code_type) throws Exception {
		PublicValidateCodeRequest request = new PublicValidateCodeRequest();
		request.setPhone_num(phone_num);
		request.setCode_type(code_type);
		return new DefaultClient<PublicValidateCodeResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Passes a single code string to the server and returns what it reports; no exchange with
	 * WeChat itself happens in this method.
	 */
	public static WechatUserInfoResponse getWechatInfo(String code) throws Exception {
		WechatUserInfoRequest request = new WechatUserInfoRequest();
		request.setCode(code);
		return new DefaultClient<WechatUserInfoResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Eight values copied to the request, all Strings except the int gender; group_data and
	 * group_flag are both Strings and sit far apart in the list, so their positions are easy to
	 * confuse.
	 */
	public static UserBoundResponse userBound(String session_id, String group_data, String phone_num, String validate_code, String nick_name, int gender,
			String head_image_url, String group_flag) throws Exception {
		UserBoundRequest request = new UserBoundRequest();
		request.setSession_id(session_id);
		request.setGroup_data(group_data);
		request.setPhone_num(phone_num);
		request.setValidate_code(validate_code);
		request.setNick_name(nick_name);
		request.setGender(gender);
		request.setHead_image_url(head_image_url);
		request.setGroup_flag(group_flag);
		return new DefaultClient<UserBoundResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Sends a new password with the phone number and validation code, no session set here, and
	 * returns only a FlagResponse.
	 */
	public static FlagResponse getPassword(String phone_num, String validate_code, String new_password) throws Exception {
		PasswordGetBackRequest request = new PasswordGetBackRequest();
		request.setPhone_num(phone_num);
		request.setValidate_code(validate_code);
		request.setNew_password(new_password);
		return new DefaultClient<FlagResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Only the session id is set on this request.
	 */
	public static UserFollowRemarkResponse userFollowRemark(String session_id) throws Exception {
		UserFollowRemarkRequest request = new UserFollowRemarkRequest();
		request.setSession_id(session_id);
		return new DefaultClient<UserFollowRemarkResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * phone_nums goes to setPhone_num as one String and is sent with executePost; how several
	 * numbers are joined in that string is left to the caller.
	 */
	public static UserFindContactsResponse getUserFindContacts(String session_id, String phone_nums) throws Exception {
		UserFindContactsRequest request = new UserFindContactsRequest();
		request.setSession_id(session_id);
		request.setPhone_num(phone_nums);
		return new DefaultClient<UserFindContactsResponse>(Constants.getServerUrl())
				.executePost(request);
	}

	/**
	 * Sends the old and new passwords with the session id and returns a FlagResponse.
	 */
	public static FlagResponse passwordModify(String session_id, String old_password, String new_password) throws Exception {
		PasswordModifyRequest request = new PasswordModifyRequest();
		request.setSession_id(session_id);
		request.setOld_password(old_password);
		request.setNew_password(new_password);
		return new DefaultClient<FlagResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Identifies the message by msg_id and also sends to_member_id with the session.
	 */
	public static UserMessageDeleteResponse deleteUserMessage(String session_id, int msg_id, int to_member_id) throws Exception {
		UserMessageDeleteRequest request = new UserMessageDeleteRequest();
		request.setSession_id(session_id);
		request.setMsg_id(msg_id);
		request.setTo_member_id(to_member_id);
		return new DefaultClient<UserMessageDeleteResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Every call sets all six switches on the request together. Praise comes before comment in the
	 * parameters while the setters run comment first, but each value goes to its matching setter,
	 * so callers follow the parameter order. getUserSwitchInfo below reads the switch settings for
	 * a session.
	 */
	public static UserEditSwitchResponse userEditSwitch(String session_id, int switch_no_disturbing, int switch_member_follow, int switch_member_message,
			int switch_topic_praise, int switch_topic_comment, int switch_yaoball_notify) throws Exception {
		UserEditSwitchRequest request = new UserEditSwitchRequest();
		request.setSession_id(session_id);
		request.setSwitch_no_disturbing(switch_no_disturbing);
		request.setSwitch_member_follow(switch_member_follow);
		request.setSwitch_member_message(switch_member_message);
		request.setSwitch_topic_comment(switch_topic_comment);
		request.setSwitch_topic_praise(switch_topic_praise);
		request.setSwitch_yaoball_notify(switch_yaoball_notify);
		return new DefaultClient<UserEditSwitchResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Only the session id is set on this request.
	 */
	public static UserSwitchInfoResponse getUserSwitchInfo(String session_id) throws Exception {
		UserSwitchInfoRequest request = new UserSwitchInfoRequest();
		request.setSession_id(session_id);
		return new DefaultClient<UserSwitchInfoResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Built through its constructor from two ints, with no session set here, and returns the plain
	 * BaseResponse.
	 */
	public static BaseResponse setUserLimitInfo(int limit_object, int limit_value) throws Exception {
		UserLimitInfoRequest request = new UserLimitInfoRequest(limit_object, limit_value);
		return new DefaultClient<BaseResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * The keyword is passed to the request unchanged with the session id.
	 */
	public static UserSearchResponse userSearch(String session_id, String keyword) throws Exception {
		UserSearchRequest request = new UserSearchRequest();
		request.setSession_id(session_id);
		request.setKeyword(keyword);
		return new DefaultClient<UserSearchResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Coordinates are Strings forwarded untouched alongside the session id.
	 */
	public static UserPossibleFriendResponse getUserPossibleFriend(String session_id, String longitude, String latitude) throws Exception {
		UserPossibleFriendRequest request = new UserPossibleFriendRequest();
		request.setSession_id(session_id);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		return new DefaultClient<UserPossibleFriendResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * member_ids is a single String, so several ids must already be joined by the caller before
	 * this call.
	 */
	public static PrivateChatListUserInfoResponse getPrivateChatListUserInfo(String session_id, String member_ids) throws Exception {
		PrivateChatListUserInfoRequest request = new PrivateChatListUserInfoRequest();
		request.setSession_id(session_id);
		request.setMember_ids(member_ids);
		return new DefaultClient<PrivateChatListUserInfoResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * memberids goes to setMemberIds and type is forwarded unchanged; the request and response
	 * class names differ in capitalisation, which matters when searching for them.
	 */
	public static YunXinModeResponse getYunXinMode(String session_id, String memberids, int type) throws Exception {
		YunxinModeRequest request = new YunxinModeRequest();
		request.setSession_id(session_id);
		request.setMemberIds(memberids);
		request.setType(type);
		return new DefaultClient<YunXinModeResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Identifies the member by an int member_id argument instead of a session and forwards
	 * msg_type; it shares UserViolationInfoResponse with recordUserMessage.
	 */
	public static UserViolationInfoResponse getUserMessageEnable(int member_id, int msg_type) throws Exception {
		UserViolationInfoRequest request = new UserViolationInfoRequest();
		request.setMember_id(member_id);
		request.setMsg_type(msg_type);
		return new DefaultClient<UserViolationInfoResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * Sends a UserRecordViolationRequest with nothing set on it here and reads the reply as
	 * UserViolationInfoResponse, the same type getUserMessageEnable returns.
	 */
	public static UserViolationInfoResponse recordUserMessage() throws Exception {
		UserRecordViolationRequest request = new UserRecordViolationRequest();
		return new DefaultClient<UserViolationInfoResponse>(Constants.getServerUrl()).execute(request);
	}

}
