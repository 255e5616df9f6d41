/*
 * Wraps the app's private shared preferences file to read and write the logged-in member's session
 * data, and caches friends' remark names in memory. Most getters delegate to AndroidUtils by key,
 * while the writers open the same preferences file, reuse the static mShareConfig field and commit
 * synchronously. Login is judged from two stored values, the session token and the member id,
 * which logOut resets together. The remark cache is filled by getHashUser from UserDAO and read by
 * getNameRemark, so the fill must happen first.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.db.UserDAO;
import com.ralvevo.haoqiu.domain.user.UserRemark;

import java.util.Hashtable;
import java.util.List;

/**
 * [成员信息工具类]
 *
 */
public class UserUtil {

	/**
	 * Process-wide cache of member id to remark name; entries are only added or overwritten by id
	 * here, never cleared.
	 */
	public static Hashtable<Integer, String> hashTableName = new Hashtable<Integer, String>();
	/**
	 * Reassigned by every writer before use, so it always holds the handle opened by the most
	 * recent write.
	 */
	private static SharedPreferences mShareConfig;
	/**
	 * Created with the context of the first getHashUser call and reused for all later calls.
	 */
	private static UserDAO userDAO;
	/**
	 * Resets every session and profile key instead of removing it, so later reads see empty
	 * strings, 0, false, or -100 for handicap. The password survives unless clearPW is true;
	 * clearPW is unboxed, so passing null throws. A null context makes the call do nothing.
	 */
	public static void logOut(Context context, Boolean clearPW) {
		if (context != null) {
			mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu", Context.MODE_PRIVATE);
			if (mShareConfig != null) {
				SharedPreferences.Editor editor = mShareConfig.edit();
				editor.putString("session_user_token", "");
				if (clearPW) {
					editor.putString("passwd", "");
				}
				editor.putString("login_time", "");
				editor.putString("save_viplistname_system", "");
				editor.putString("save_viplist_system", "");
				editor.putInt("member_id", 0);
				editor.putString("nick_name", "");
				editor.putString("display_name", "");
				editor.putString("head_image", "");
				editor.putInt("handicap", -100);
				editor.putInt("member_gender", 0);
				editor.putInt("member_rank", 0);
				editor.putString("birthday", "");
				editor.putString(Constants.GROUP_DATA, "");
				editor.putBoolean("member_vip", false);
				// commit writes synchronously, so isLogin called right after this returns false.
				editor.commit();
			}
		}
	}

	/**
	 * 【是否已经登录】
	 * 
	 */
	public static boolean isLogin(Context context) {
		// Needs both a non-empty token and a positive member id; a stored token with member id 0
		// still counts as logged out.
		String sessionId = getSessionId(context);
		if (StringUtils.isEmpty(sessionId) || getMemberId(context) <= 0)
			return false;
		return true;
	}

	/**
	 * 【是否已经登录,没有登录就去登录】
	 * 
	 */
	public static boolean isLoginAndToLogin(Context context) {
		String sessionId = getSessionId(context);
		boolean result = true;
		if (StringUtils.isEmpty(sessionId) || getMemberId(context) <= 0)
			result = false;
		// Side effect: opens the login screen when the member is not logged in.
		if (!result) {
			// login
			LoginActivity.startIntentActivity(context);
		}
		// The second check reuses the token read on entry and re-reads only the member id, so the
		// result reflects the stored state at this point, not the outcome of the login screen.
		result = true;
		if (StringUtils.isEmpty(sessionId) || getMemberId(context) <= 0)
			result = false;
		return result;
	}

	public static int getMemberId(Context context) {
		int userId = AndroidUtils.getIntByKey(context, "member_id");
		return userId;
	}

	public static String getSessionId(Context context) {
		String session = AndroidUtils.getStringByKey(context, "session_user_token");
		return session;
	}

	public static void savePhoneNum(Context context,String phone){
		// A null or empty number is ignored, leaving any stored value untouched.
		if(!StringUtils.isEmpty(phone)){
			mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu", Context.MODE_PRIVATE);
			if(mShareConfig != null){
				SharedPreferences.Editor editor = mShareConfig.edit();
				editor.putString("phoneNum", phone);
				editor.commit();
			}
		}
	}
	
	/**
	 * Unlike savePhoneNum there is no empty check, so an empty string overwrites the stored
	 * password.
	 */
	public static void savePwd(Context context,String pwd){
		mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu", Context.MODE_PRIVATE);
		if(mShareConfig != null){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString("passwd",pwd);
			editor.commit();
		}
	}
	
	public static String getPwd(Context context){
		String pwd = AndroidUtils.getStringByKey(context, "passwd");
		return pwd;
	}
	public static String getContactPhone(Context context){
		String phoneNum = AndroidUtils.getStringByKey(context, "contactPhone");
		return phoneNum;
	}
	public static String getPhoneNum(Context context){
		String phoneNum = AndroidUtils.getStringByKey(context, "phoneNum");
		return phoneNum;
	}
	/**
	 * 会员等级
	 */
	public static int getMemberRank(Context context) {
		int memberRank = AndroidUtils.getIntByKey(context, "member_rank");
		return memberRank;
	}

	public static void saveVipClub(Context context, String viplist) {
		mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu", Context.MODE_PRIVATE);
		if (mShareConfig != null) {
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString("save_viplist_system", viplist);
			editor.commit();
		}
	}
	
	public static String getTimAddr(Context context) {
		String addr = AndroidUtils.getStringByKey(context, "timaddr");
		return addr;
	}
	
	public static String getTimPort(Context context) {
		String port = AndroidUtils.getStringByKey(context, "timport");
		return port;
	}
	public static String getHeadImg(Context context) {
		String head_img = AndroidUtils.getStringByKey(context, "head_image");
		return head_img;
	}
	public static String getYXId(Context context) {
		String head_img = AndroidUtils.getStringByKey(context, "im_yunxin_account");
		return head_img;
	}
	/**
	 * 是否VIP
	 */
	public static boolean getMemberVip(Context context) {
		boolean member_vip = AndroidUtils.getBooleanByKey(context, "member_vip");
		return member_vip;
	}
	
	public static void saveVipClubName(Context context, String vipnamelist) {
		mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu", Context.MODE_PRIVATE);
		if (mShareConfig != null) {
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString("save_viplistname_system", vipnamelist);
			editor.commit();
		}
	}

	/**
	 * 取得所有好友信息
	 */
	public static Hashtable<Integer, String> getHashUser(Context context) {
		if(userDAO == null){
			userDAO = new UserDAO(context);
		}
		// Rows are merged into the shared table; ids missing from this query keep names from
		// earlier calls.
		List<UserRemark> ur_list = userDAO.query(context);
		if (ur_list != null) {
			if (ur_list.size() > 0) {
				for (int i = 0; i < ur_list.size(); i++) {
					hashTableName.put(ur_list.get(i).getMember_id(),
							ur_list.get(i).getName_remark());
				}
			}
		}

		return hashTableName;
	}

	/**
	 * 取得昵称
	 */
	public static String getNameRemark(int member_id) {
		// Returns null until getHashUser has loaded this id.
		String remarkName = hashTableName.get(member_id);
		return remarkName;
	}
}
