/*
 * Holds the data a login returns for one member: session id and login time, profile values such as
 * names, images, handicap, gender, rank and birthday, privacy and phone-search settings, VIP and
 * live levels, Tencent IM address and port, and IM account details. Every member is a plain stored
 * field with a getter and setter, and nothing is checked, derived or kept in step between fields.
 * The snake_case names match the keys in the JSON sample below, so a name-based JSON mapping
 * depends on them staying as they are.
 */
package com.ralvevo.haoqiu.domain.user;

public class Login {

	/**
	 * @return the display_name
	 */
	public String getDisplay_name() {
		// display_name is declared further down among the fields; a method body may use a field
		// declared after it.
		return display_name;
	}

	/**
	 * @param displayName
	 *            the display_name to set
	 */
	public void setDisplay_name(String displayName) {
		// The parameter is camelCase, so the plain assignment reaches the field without needing
		// this.
		display_name = displayName;
	}

	/*
	 * { "session_id" : "", // 会话ID "login_time" :
	 * "1429664497327", // 登录时间（自1970年1月1日起的毫秒数） "is_position_open" : "0", //
	 * 位置是否公开：0=公开（球友可以看到TA的位置），1=不公开 "no_deposit" : 0, //
	 * 没有充值=true，有充值=false "coach_id" : 0, // 公开教练用户的ID，非教练用户也有ID，这个值为空。
	 * "phone_num" : "", // 当前用户的注册手机号 "member_name" : "", // 高球用户登录用户名
	 * "member_id" : 0, // 高球用户ID "nick_name" : "", // 球友呢称
	 * "head_image" : "",
	 * // 个人头像 "photo_image" : "", // 个人名片照片 "handicap" : 0, // 让杆数
	 * "gender" : 1, // 性别 "member_rank" : 4, // 用户等级 "birthday" : "", //
	 * 生日 "live":0 // 网红直播间打开 } }
	 */
	
	private String session_id;
	/**
	 * Kept as text; the sample gives milliseconds since 1970, so it must be parsed, for example
	 * with Long.parseLong, before any time arithmetic.
	 */
	private String login_time;
	/**
	 * Held as a String, so compare it with "0" and "1" as strings, not as ints.
	 */
	private String is_position_open;//0=公开（球友可以看到TA的位置），1=不公开
	/**
	 * Per the sample's note, true means the member has never recharged; an unset value reads as
	 * false.
	 */
	private boolean no_deposit;
	/**
	 * Per the sample, members who are not public coaches have no value here, which this int reads
	 * as 0.
	 */
	private int coach_id;
	private String member_name;
	private int member_id;
	private String nick_name;
	// 头像
	private String head_image;
	// 名片照片
	private String photo_image;
	private int handicap;
	/**
	 * Numeric code only; the sample uses 1, and this class maps no code to a gender name.
	 */
	private int gender;
	private int member_rank;
	private String birthday;
	private String display_name;
	private String phone_num;
	/**
	 * Not in the JSON sample and not printed by toString.
	 */
	private String phone_token;

	/**
	 * timaddr腾讯IM接入地址
	 */
	private String timaddr;
	/**
	 * 腾讯IM接入码
	 */
	private String timport;
	/**
	 * An int flag rather than a boolean; this class gives its values no meaning and it defaults to
	 * 0.
	 */
	private int canSearchByMobile;
    /**
     * The allowed values are listed on getLive_level: 0, 1 or 2.
     */
    private int live_level;
    private boolean member_vip;//1表示vip用户，0表示普通用户

	public int getYungaoVipLevel() {
		return yungaoVipLevel;
	}

	public void setYungaoVipLevel(int yungaoVipLevel) {
		this.yungaoVipLevel = yungaoVipLevel;
	}

	/**
	 * Yungao VIP，0表示普通用户，1表示VIP用户
	 */
	private int yungaoVipLevel;

	/**
	 * Reached only through its own accessors; toString leaves it out.
	 */
	private boolean hadVipOrder;

	public boolean isHadVipOrder() {
		return hadVipOrder;
	}

	public void setHadVipOrder(boolean hadVipOrder) {
		this.hadVipOrder = hadVipOrder;
	}

	/**
     * 网络明星等级,0为不是,1为普通网络明星,2为名人网络明星.
     * @return
     */
    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public String getPhone_token() {
		return phone_token;
	}

	public void setPhone_token(String phone_token) {
		this.phone_token = phone_token;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getLogin_time() {
		return login_time;
	}

	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public String getIs_position_open() {
		return is_position_open;
	}

	public void setIs_position_open(String is_position_open) {
		this.is_position_open = is_position_open;
	}

	public boolean isNo_deposit() {
		return no_deposit;
	}

	public void setNo_deposit(boolean no_deposit) {
		this.no_deposit = no_deposit;
	}

	public int getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getPhoto_image() {
		return photo_image;
	}

	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}

	public int getHandicap() {
		return handicap;
	}

	public void setHandicap(int handicap) {
		this.handicap = handicap;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getMember_rank() {
		return member_rank;
	}

	public void setMember_rank(int member_rank) {
		this.member_rank = member_rank;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getTimaddr() {
		return timaddr;
	}

	public void setTimaddr(String timaddr) {
		this.timaddr = timaddr;
	}

	public String getTimport() {
		return timport;
	}

	public void setTimport(String timport) {
		this.timport = timport;
	}

	public int getCanSearchByMobile() {
		return canSearchByMobile;
	}

	public void setCanSearchByMobile(int canSearchByMobile) {
		this.canSearchByMobile = canSearchByMobile;
	}

	private String im_account;// 行者属性 im_account

	private String im_pwd;// 行者属性 im密码

	public boolean isMember_vip() {
		return member_vip;
	}

	public void setMember_vip(boolean member_vip) {
		this.member_vip = member_vip;
	}

	public String getIm_account() {
		return im_account;
	}

	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}

	public String getIm_pwd() {
		return im_pwd;
	}

	public void setIm_pwd(String im_pwd) {
		this.im_pwd = im_pwd;
	}

	/**
	 * 标签
	 */
	private int endorsement;

	public int getEndorsement() {
		return endorsement;
	}

	public void setEndorsement(int endorsement) {
		this.endorsement = endorsement;
	}

	/**
	 * Joins fields by string concatenation, so null strings print as null and nothing throws.
	 * phone_token, live_level, yungaoVipLevel, hadVipOrder and endorsement are not included, and a
	 * new field shows up here only if it is added to this chain.
	 */
	@Override
	public String toString() {
		return "Login{" + "session_id='" + session_id + '\''
				+ ", login_time='" + login_time + '\''
				+ ", is_position_open='" + is_position_open + '\''
				+ ", no_deposit=" + no_deposit
				+ ", coach_id=" + coach_id + ", member_name='" + member_name
				+ '\'' + ", member_id=" + member_id + ", nick_name='"
				+ nick_name + '\'' + ", head_image='" + head_image + '\''
				+ ", photo_image='" + photo_image + '\'' + ", handicap="
				+ handicap + ", gender=" + gender + ", member_rank="
				+ member_rank + ", birthday='" + birthday + '\''
				+ ", display_name='" + display_name + '\'' + ", phone_num='"
				+ phone_num + '\'' + ", timaddr='" + timaddr + '\'' + ", timport" +
				"='" + timport + '\'' + ", canSearchByMobile=" + canSearchByMobile + ", member_vip="
				+ member_vip + ", im_account='" + im_account + '\'' + ", im_pwd='" + im_pwd + '\'' + '}';
	}
}
