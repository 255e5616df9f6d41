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

public class UserService extends BaseService {

	//登陆
	public static PublicLogin publicLogin(String userName, String loginPwd, String smsCode, String platform, String jpushALias, String appVersion, String appType,
										  String deviceType, String deviceToken, String secchRand, String secchKey, String secchData) throws Exception {
		//ExceptionResponse::登陆
		GLog.d("doLogin","deviceToken:"+deviceToken);
		PublicLoginResponse response = UserApi.publicLogin(userName, loginPwd, smsCode, platform, jpushALias, appVersion, appType, deviceType, deviceToken, secchRand, secchKey, secchData);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//校验用户手机号是否存在
	public static PhoneExist phoneNumExisted(String sessionId, String mobile) throws Exception {
		//ExceptionResponse::校验用户手机号是否存在
		PhoneNumExistedResponse response = UserApi.phoneNumExisted(sessionId, mobile);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//提交订单（设计）
	public static Order subDesignOrder(String coupon, String designItem, int quantity, String sessionId, String source, int teamBuy, String total_pay_amount, String total_pay_point, String totalCoupon) throws Exception {
		//ExceptionResponse::提交订单（设计）
		DesignOrderResponse response = UserApi.subDesignOrder(coupon, designItem, quantity, sessionId, source, teamBuy, total_pay_amount, total_pay_point, totalCoupon);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//注册
	public static UserRegist userRegist(String nick_name, String password, String member_level, String mobile, String sex, String avatars, String id_pic,
										String pub_id, String sessionId, String wx_header_img, String wx_nickname, String wx_openid, String wx_union_id, String sign) throws Exception {
		//ExceptionResponse::注册
		UserRegistResponse response = UserApi.userRegist(nick_name, Md5Util.makeMd5Sum(password.getBytes()), member_level, mobile, sex, avatars, id_pic, pub_id, sessionId, wx_header_img, wx_nickname, wx_openid, wx_union_id, sign);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//公共接口
	public static PublicLogin oneClickLogin(String avatars,String mobile, String secchRand,String secchKey,String secchData,String source,String type,String str) throws Exception {
		//ExceptionResponse::公共接口
		PublicLoginResponse response = UserApi.oneClickLogin(avatars, mobile, secchRand, secchKey, secchData, source, type, str);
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
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//搜索学校
	public static UserUniversityOrSpecialtyList searchUniversityOrSpecialty(String sessionId, int searchKey, String searchMsg) throws Exception {
		//ExceptionResponse::搜索学校
		UserSearchUniversityResponse response = UserApi.searchUniversityOrSpecialty(sessionId, searchKey, searchMsg);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//校验学校专业
	public static UserCheckUniversityResponse checkUniversityOrSpecialty(String sessionId, String UniversityName) throws Exception {
		//ExceptionResponse::校验学校专业
		return UserApi.checkUniversityOrSpecialty(sessionId, UniversityName);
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
		if (!validateResp(response)){
			return null;
		}
		return response;
	}

	//账单明细
	public static List<AccountConsume> getAccountConsume(String sessionId, int page, int maxDate) throws Exception {
		//ExceptionResponse::账单明细
		AccountConsumeResponse response = UserApi.getAccountConsume(sessionId, page, maxDate);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//零钱提现
	public static Withdraw withdraw(String sessionId, int moneyValue) throws Exception {
		//ExceptionResponse::零钱提现
		UserWithdrawResponse response = UserApi.withdraw(sessionId, moneyValue);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//转账及收款统一接口
	public static boolean endTransfer(String sessionId, String tradeType, String to_wx_header_img, String to_wx_nickname, int totalFee) throws Exception {
		//ExceptionResponse::转账及收款统一接口
		TransferAccountResponse response = UserApi.transferAccount(sessionId, tradeType, to_wx_header_img, to_wx_nickname, totalFee);
		if (validateResp(response)) {
			return "true".equals(response.getSuccess());
		}else {
			return false;
		}
	}

	//充值
	public static DepositRechargeUnionPay depositRechargeUnionPay(String sessionId, String depositCash, String point) throws Exception {
		//ExceptionResponse::充值
		DepositRechargeUnionPayResponse response = UserApi.depositRechargeUnionPay(sessionId, depositCash, point);
		if (validateResp(response)) {
			DepositRechargeUnionPay data = response.getData();
			data.setFlag(response.getSuccess());
			return data;
		}else {
			return null;
		}
	}

	//获取最新版本
	public static Version getLastVersion(String deviceId, String source, String sessionId) throws Exception {
		//ExceptionResponse::获取最新版本
		LastVersionResponse response = UserApi.getLastVersion(deviceId, source, sessionId);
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
		if (validateResp(response)) {
			return "true".equals(response.getData().getFlag());
		}else {
			return false;
		}
	}

	//帮助
	public static List<HelpSubject> getHelpSubject() throws Exception {
			return UserApi.helpSubject().getData();
	}

	//捐赠
	public static CharityUnionPay charityDonate(String sessionId, String card_number, String card_password, String help_id, String money, String name) throws Exception {
		//ExceptionResponse::捐赠
		CharityDonateResponse response = UserApi.charityDonate(sessionId, card_number, card_password, help_id, money, name);
		if (validateResp(response)){
			return response.getData();
		}
		return null;
	}

	public static void charityEndDonate(String flag, String sessionId, String tradeNo) throws Exception {
		UserApi.endCharityDonate(flag, sessionId, tradeNo);
	}


	//用户所有捐赠记录
	public static List<Donate> charityHisoryList(String sessionId) throws Exception {
		//ExceptionResponse::用户所有捐赠记录
		CharityHistoryResponse response = UserApi.charityHistoryList(sessionId);

		ArrayList<Donate> donateList = new ArrayList<>();
		if (validateResp(response)) {
			donateList = response.getData();
		}
		return donateList == null ? new ArrayList<Donate>() : donateList;
	}

	//帮助信息
	public static List<HelpInfoDetial> helpSubject(String id) throws Exception {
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
	public static List<UserMessage> chat(String sessionId, int page, int chat_id) throws Exception {
		//ExceptionResponse::私聊列表
		UserMessageChatResponse response = UserApi.chat(sessionId, page, chat_id);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//消息添加
	public static UserMessage addUserMessage(String sessionId, int action, String message) throws Exception {
		//ExceptionResponse::消息添加
		UserMessageAddResponse response = UserApi.addUserMessage(sessionId, action, message);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//用户关注、粉丝列表
	public static UserFollow getUserFollowList(String sessionId, int action, String city, String keyword, int page, String sex) throws Exception {
		//ExceptionResponse::用户关注、粉丝列表
		UserFollowListResponse response = UserApi.userFollowList(sessionId, action, city, keyword, page, sex);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	/**
	 * 查询对应的谁看过我列表
	 * @param page              页数
	 * @param isTrend           查询范围 0：谁看过我 1：足迹
	 *@param isStatis          是否传附加统计  0：否 1：是
	 */
	public static UserVisitorListResponse.DataBean getUserVisitorList(int page, int isTrend, int isStatis) throws Exception {

		UserVisitorListResponse response = UserApi.getUserVisitorList(page, isTrend,isStatis);
		if (validateResp(response)) {
			return response.getData();
		} else {
			return null;
		}
	}


	//用户关注、粉丝列表
	public static UserFollow getUserFollowList(String sessionId, int action, String city, String keyword, int id, int limit, String sex) throws Exception {
		//ExceptionResponse::用户关注、粉丝列表
		UserFollowListResponse response = UserApi.userFollowList(sessionId, action, city, keyword, id, limit, sex);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//红包列表
	public static RedpacketTotal getRedpacketList(String sessionId, int page, int pagesize) throws Exception {
		//ExceptionResponse::红包列表
		RedpacketListResponse response = UserApi.getRedpacketList(sessionId, page, pagesize);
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
	public static boolean deviceInfo(String sessionId, String jpush_id, String device_id, String device_type, String idfa, String mac_address, String os_version, String app_version) throws Exception {
		//ExceptionResponse::上传设备信息
		DeviceInfoResponse response = UserApi.deviceInfo(sessionId, jpush_id, device_id, device_type, idfa, mac_address, os_version, app_version);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//用户详情
	public static UserDetail getUserDetail(String sessionId, int userId) throws Exception {
		//ExceptionResponse::用户详情
		UserDetailResponse response = UserApi.getUserDetail(userId, sessionId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//用户或赛事的动态信息详情
	public static TopicInfo getUserDetailLiveInfo(String sessionId, int userId) throws Exception {
		//ExceptionResponse::用户或赛事的动态信息详情
		UserDetailLiveResponse response = UserApi.getUserDetailLive(userId, sessionId);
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

	public static UserFollowFlag userFollowAdd(String sessionId, int toUserId, String topic_id, String remark, int source) throws Exception {
		//ExceptionResponse::创建用户关注
		UserFollowAddResponse response = UserApi.userFollowAdd(sessionId, toUserId, topic_id, remark, source);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	public static UserFollowFlag userFollowAdd(String sessionId, int toUserId, String topic_id, int source,String remark) throws Exception {
		//ExceptionResponse::创建用户关注
		UserFollowAddResponse response = UserApi.userFollowAdd(sessionId, toUserId, topic_id, source,remark);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	public static boolean addUserReport(String type,String sessionId,String content,int related_id,int related_type)throws Exception{
		UserReportAddResponse response = UserApi.addUserReport(type,sessionId,content,related_id,related_type);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//获取验证码
	public static ValidateResponseBean getValidateCode(String mobile, int mode) throws Exception {
		//ExceptionResponse::获取验证码
		PublicValidateCodeResponse response = UserApi.getValidateCode(mobile, mode);
		if (validateResp(response)) {
			ValidateResponseBean data = response.getData();
			data.setIs_success(response.isSuccess());
			return data;
		}else {
			return null;
		}
	}

	//获取微信用户信息
	public static WechatInfo getWechatInfo(String appId) throws Exception {
		WechatUserInfoResponse response = UserApi.getWechatInfo(appId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//用户绑定
	public static UserSession userBound(String sessionId, String smsCode, String university_id, String wx_header_img, String wx_nickname, int wx_open_bind, String wx_openid, String wx_union_id) throws Exception {
		//ExceptionResponse::用户绑定
		UserBoundResponse response = UserApi.userBound(sessionId, smsCode, university_id, wx_header_img, wx_nickname, wx_open_bind, wx_openid, wx_union_id);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//重设密码
	public static boolean getPassword(String mobile, String password, String smsCode) throws Exception {
		//ExceptionResponse::重设密码
		FlagResponse response = UserApi.getPassword(mobile, password, smsCode);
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
	public static List<UserDetailBase> getUserFindContacts(String sessionId, String mobileList) throws Exception {
		//ExceptionResponse::通讯录查找高球联系人
		UserFindContactsResponse response = UserApi.getUserFindContacts(sessionId, mobileList);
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
		if (validateResp(response)) {
			return "true".equals(response.getData().getFlag());
		}else {
			return false;
		}
	}

	//删除消息
	public static Boolean deleteUserMessage(String sessionId, int action, int messageId) throws Exception {
		//ExceptionResponse::删除消息
		UserMessageDeleteResponse response = UserApi.deleteUserMessage(sessionId, action, messageId);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//更新开关状态
	public static Boolean userEditSwitch(String sessionId, int receive_msg, int display_scan, int user_home, int location, int discover_me, int recommend_me) throws Exception {
		//ExceptionResponse::更新开关状态
		UserEditSwitchResponse response = UserApi.userEditSwitch(sessionId, receive_msg, display_scan, user_home, location, discover_me, recommend_me);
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
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//设置用户信息
	public static BaseResponse setUserLimitInfo(int height, int weight) throws Exception {
		BaseResponse response = UserApi.setUserLimitInfo(height, weight);
		if (!validateResp(response)){
			return null;
		}
		return response;
	}


	//用户搜索
	public static List<UserDetailBase> getUserSearch(String content, String type) throws Exception {
		//ExceptionResponse::用户搜索
		UserSearchResponse response = UserApi.userSearch(content, type);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//获取推荐信息
	public static List<UserInterest> getUserPossibleFriend(String sessionId, String city, String location) throws Exception {
		//ExceptionResponse::获取推荐信息
		UserPossibleFriendResponse response = UserApi.getUserPossibleFriend(sessionId, city, location);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取私聊列表用户信息
	public static List<PrivateChatListUserInfo> getPrivateChatListUserInfo(String sessionId, String yunxinStr) throws Exception {
		//ExceptionResponse::获取私聊列表用户信息
		PrivateChatListUserInfoResponse response = UserApi.getPrivateChatListUserInfo(sessionId, yunxinStr);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取网易云信的模式
	public static IMYunXinUserData getYunXinModeList(String para, String sessionId, int type) throws Exception {
		//ExceptionResponse::获取网易云信的模式
		if (TextUtils.isEmpty(sessionId)){
			return null;
		}
		YunXinModeResponse response = UserApi.getYunXinMode(para, sessionId, type);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取用户禁言等信息
	public static UserViolation getUserMessageEnable(int page, int pageSize) throws Exception {
		//ExceptionResponse::获取用户禁言等信息
		UserViolationInfoResponse response = UserApi.getUserMessageEnable(page,pageSize);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//记录用户消息
	public static UserViolation recordUserMessage() throws Exception {
		UserViolationInfoResponse response = UserApi.recordUserMessage();
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}
	public static DataBean getVipCheck() throws Exception {
		VipCheckResponse response = UserApi.getVipInfo();
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}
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
