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
	public static PublicLogin publicLogin(String phone_num, String imei_num, String device_name, String os_name, String os_version, String password, String longitude,
										  String latitude, String deviceToken, String group_data, String validate_code, String country_code) throws Exception {
		//ExceptionResponse::登陆
		GLog.d("doLogin","deviceToken:"+deviceToken);
		PublicLoginResponse response = UserApi.publicLogin(phone_num, imei_num, device_name, os_name, os_version, password, longitude, latitude, deviceToken, group_data, validate_code, country_code);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//校验用户手机号是否存在
	public static PhoneExist phoneNumExisted(String phone_num, String imei_num) throws Exception {
		//ExceptionResponse::校验用户手机号是否存在
		PhoneNumExistedResponse response = UserApi.phoneNumExisted(phone_num, imei_num);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//提交订单（设计）
	public static Order subDesignOrder(String date, String time, int courtId, String member_num, String serial_no, int pay_type, String mobile_phone, String member_name, String user_memo) throws Exception {
		//ExceptionResponse::提交订单（设计）
		DesignOrderResponse response = UserApi.subDesignOrder(date, time, courtId, member_num, serial_no, pay_type, mobile_phone, member_name, user_memo);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//注册
	public static UserRegist userRegist(String phone_num, String password, String longitude, String latitude, String imei_num, String device_name, String os_name,
										String os_version, String device_token, String activation_code, String validate_code, String chl, String group_data, String country_code) throws Exception {
		//ExceptionResponse::注册
		UserRegistResponse response = UserApi.userRegist(phone_num, Md5Util.makeMd5Sum(password.getBytes()), longitude, latitude, imei_num, device_name, os_name, os_version, device_token, activation_code, validate_code, chl, group_data, country_code);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//公共接口
	public static PublicLogin oneClickLogin(String token,String imei_num, String device_name,String os_name,String os_version,String longitude,String latitude,String device_token) throws Exception {
		//ExceptionResponse::公共接口
		PublicLoginResponse response = UserApi.oneClickLogin(token, imei_num, device_name, os_name, os_version, longitude, latitude, device_token);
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
	public static UserUniversityOrSpecialtyList searchUniversityOrSpecialty(String sessionId, int type, String keyword) throws Exception {
		//ExceptionResponse::搜索学校
		UserSearchUniversityResponse response = UserApi.searchUniversityOrSpecialty(sessionId, type, keyword);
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
	public static List<AccountConsume> getAccountConsume(String sessionId, int consume_type, int page_no) throws Exception {
		//ExceptionResponse::账单明细
		AccountConsumeResponse response = UserApi.getAccountConsume(sessionId, consume_type, page_no);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//零钱提现
	public static Withdraw withdraw(String sessionId, int withdraw_amount) throws Exception {
		//ExceptionResponse::零钱提现
		UserWithdrawResponse response = UserApi.withdraw(sessionId, withdraw_amount);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//转账及收款统一接口
	public static boolean endTransfer(String sessionId, String phone_num, String tran_amount, String password, int dest_member_id) throws Exception {
		//ExceptionResponse::转账及收款统一接口
		TransferAccountResponse response = UserApi.transferAccount(sessionId, phone_num, tran_amount, password, dest_member_id);
		if (validateResp(response)) {
			return "true".equals(response.getSuccess());
		}else {
			return false;
		}
	}

	//充值
	public static DepositRechargeUnionPay depositRechargeUnionPay(String sessionId, String money, String pay_channel) throws Exception {
		//ExceptionResponse::充值
		DepositRechargeUnionPayResponse response = UserApi.depositRechargeUnionPay(sessionId, money, pay_channel);
		if (validateResp(response)) {
			DepositRechargeUnionPay data = response.getData();
			data.setFlag(response.getSuccess());
			return data;
		}else {
			return null;
		}
	}

	//获取最新版本
	public static Version getLastVersion(String deviceId, String imei_num, String app_key) throws Exception {
		//ExceptionResponse::获取最新版本
		LastVersionResponse response = UserApi.getLastVersion(deviceId, imei_num, app_key);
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
	public static CharityUnionPay charityDonate(String sessionId, String pay_amount, String serial_no, String member_name, String description, String delay_pay) throws Exception {
		//ExceptionResponse::捐赠
		CharityDonateResponse response = UserApi.charityDonate(sessionId, pay_amount, serial_no, member_name, description, delay_pay);
		if (validateResp(response)){
			return response.getData();
		}
		return null;
	}

	public static void charityEndDonate(String session_id, String tran_id, String tran_status) throws Exception {
		UserApi.endCharityDonate(session_id, tran_id, tran_status);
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
	public static List<UserMessage> chat(String sessionId, int to_member_id, int page_no) throws Exception {
		//ExceptionResponse::私聊列表
		UserMessageChatResponse response = UserApi.chat(sessionId, to_member_id, page_no);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//消息添加
	public static UserMessage addUserMessage(String sessionId, int to_member_id, String message) throws Exception {
		//ExceptionResponse::消息添加
		UserMessageAddResponse response = UserApi.addUserMessage(sessionId, to_member_id, message);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//用户关注、粉丝列表
	public static UserFollow getUserFollowList(String sessionId, int follow_type, String longitude, String latitude, int page, String keyword) throws Exception {
		//ExceptionResponse::用户关注、粉丝列表
		UserFollowListResponse response = UserApi.userFollowList(sessionId, follow_type, longitude, latitude, page, keyword);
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

		UserVisitorListResponse response = UserApi.getUserVisitorList(memberId, pageNo,pageSize);
		if (validateResp(response)) {
			return response.getData();
		} else {
			return null;
		}
	}


	//用户关注、粉丝列表
	public static UserFollow getUserFollowList(String sessionId, int follow_type, String longitude, String latitude, int page_size, int page_no, String keyword) throws Exception {
		//ExceptionResponse::用户关注、粉丝列表
		UserFollowListResponse response = UserApi.userFollowList(sessionId, follow_type, longitude, latitude, page_size, page_no, keyword);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//红包列表
	public static RedpacketTotal getRedpacketList(String sessionId, int page, int packet_type) throws Exception {
		//ExceptionResponse::红包列表
		RedpacketListResponse response = UserApi.getRedpacketList(sessionId, page, packet_type);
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
	public static boolean deviceInfo(String imeiNum, String device_token, String longitude, String latitude, String device_name, String os_name, String os_version, String pushChannel) throws Exception {
		//ExceptionResponse::上传设备信息
		DeviceInfoResponse response = UserApi.deviceInfo(imeiNum, device_token, longitude, latitude, device_name, os_name, os_version, pushChannel);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//用户详情
	public static UserDetail getUserDetail(String sessionId, int memberId) throws Exception {
		//ExceptionResponse::用户详情
		UserDetailResponse response = UserApi.getUserDetail(memberId, sessionId);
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

	public static UserFollowFlag userFollowAdd(String sessionId, int to_member_id, String follow_member_ids, String remark, int operation) throws Exception {
		//ExceptionResponse::创建用户关注
		UserFollowAddResponse response = UserApi.userFollowAdd(sessionId, to_member_id, follow_member_ids, remark, operation);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	public static UserFollowFlag userFollowAdd(String sessionId, int to_member_id, String name_remark, int operation,String roomId) throws Exception {
		//ExceptionResponse::创建用户关注
		UserFollowAddResponse response = UserApi.userFollowAdd(sessionId, to_member_id, name_remark, operation,roomId);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	public static boolean addUserReport(String imei_num,String sessionId,String report_reason,int target_type,int target_id)throws Exception{
		UserReportAddResponse response = UserApi.addUserReport(imei_num,sessionId,report_reason,target_type,target_id);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//获取验证码
	public static ValidateResponseBean getValidateCode(String mobile, int code_type) throws Exception {
		//ExceptionResponse::获取验证码
		PublicValidateCodeResponse response = UserApi.getValidateCode(mobile, code_type);
		if (validateResp(response)) {
			ValidateResponseBean data = response.getData();
			data.setIs_success(response.isSuccess());
			return data;
		}else {
			return null;
		}
	}

	//获取微信用户信息
	public static WechatInfo getWechatInfo(String code) throws Exception {
		WechatUserInfoResponse response = UserApi.getWechatInfo(code);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}


	//用户绑定
	public static UserSession userBound(String sessionId, String group_data, String phone_num, String validate_code, String wx_nickname, int gender, String head_image_url, String group_flag) throws Exception {
		//ExceptionResponse::用户绑定
		UserBoundResponse response = UserApi.userBound(sessionId, group_data, phone_num, validate_code, wx_nickname, gender, head_image_url, group_flag);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//重设密码
	public static boolean getPassword(String mobile, String validate_code, String new_password) throws Exception {
		//ExceptionResponse::重设密码
		FlagResponse response = UserApi.getPassword(mobile, validate_code, new_password);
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
	public static List<UserDetailBase> getUserFindContacts(String sessionId, String phone_nums) throws Exception {
		//ExceptionResponse::通讯录查找高球联系人
		UserFindContactsResponse response = UserApi.getUserFindContacts(sessionId, phone_nums);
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
	public static Boolean deleteUserMessage(String sessionId, int msg_id, int to_member_id) throws Exception {
		//ExceptionResponse::删除消息
		UserMessageDeleteResponse response = UserApi.deleteUserMessage(sessionId, msg_id, to_member_id);
		if (validateResp(response)) {
			return response.isSuccess();
		}else {
			return false;
		}
	}

	//更新开关状态
	public static Boolean userEditSwitch(String sessionId, int switch_no_disturbing, int switch_member_follow, int switch_member_message, int switch_topic_praise, int switch_topic_comment, int switch_yaoball_notify) throws Exception {
		//ExceptionResponse::更新开关状态
		UserEditSwitchResponse response = UserApi.userEditSwitch(sessionId, switch_no_disturbing, switch_member_follow, switch_member_message, switch_topic_praise, switch_topic_comment, switch_yaoball_notify);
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
	public static BaseResponse setUserLimitInfo(int limit_object, int limit_value) throws Exception {
		BaseResponse response = UserApi.setUserLimitInfo(limit_object, limit_value);
		if (!validateResp(response)){
			return null;
		}
		return response;
	}


	//用户搜索
	public static List<UserDetailBase> getUserSearch(String session_id, String keyword) throws Exception {
		//ExceptionResponse::用户搜索
		UserSearchResponse response = UserApi.userSearch(session_id, keyword);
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
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取私聊列表用户信息
	public static List<PrivateChatListUserInfo> getPrivateChatListUserInfo(String sessionId, String member_ids) throws Exception {
		//ExceptionResponse::获取私聊列表用户信息
		PrivateChatListUserInfoResponse response = UserApi.getPrivateChatListUserInfo(sessionId, member_ids);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取网易云信的模式
	public static IMYunXinUserData getYunXinModeList(String session_id, String memberids, int type) throws Exception {
		//ExceptionResponse::获取网易云信的模式
		if (TextUtils.isEmpty(memberids)){
			return null;
		}
		YunXinModeResponse response = UserApi.getYunXinMode(session_id, memberids, type);
		if (validateResp(response)) {
			return response.getData();
		}else {
			return null;
		}
	}

	//获取用户禁言等信息
	public static UserViolation getUserMessageEnable(int member_id, int msg_type) throws Exception {
		//ExceptionResponse::获取用户禁言等信息
		UserViolationInfoResponse response = UserApi.getUserMessageEnable(member_id,msg_type);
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
