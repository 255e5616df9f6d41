/*
 * Static wrappers for the tee-time, club, package, comment, VIP and location calls. Each method
 * creates a new request object, copies its arguments into it through setters, builds a new
 * DefaultClient typed by the expected response, and returns the result of execute on that request.
 * Every method except getCourtArticle sends to Constants.getServerUrl(); getCourtArticle sends to
 * a fixed path appended to Constants.getThriftHomeHead(). Session ids arrive two ways: some
 * methods take one as an argument, while searchTeetime2, getClubSpreeListData,
 * getRecommendListData and getClubPriceTimeable read it from UserManager using
 * HaoQiuApplication.app. No state is held between calls and no exception is caught.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.CouponBeanRequest;
import com.ralvevo.haoqiu.request.VipRequest;
import com.ralvevo.haoqiu.request.teetime.ActivityListRequest;
import com.ralvevo.haoqiu.request.teetime.AllClubListRequest;
import com.ralvevo.haoqiu.request.teetime.ArticleTeachingActivityListRequest;
import com.ralvevo.haoqiu.request.teetime.CityWeatherRequest;
import com.ralvevo.haoqiu.request.teetime.ClubFairwayListRequest;
import com.ralvevo.haoqiu.request.teetime.ClubImageListRequest;
import com.ralvevo.haoqiu.request.teetime.ClubListRequest;
import com.ralvevo.haoqiu.request.teetime.ClubPriceCalendarRequest;
import com.ralvevo.haoqiu.request.teetime.ClubPriceTimetableRequest;
import com.ralvevo.haoqiu.request.teetime.ClubSpecialOfferRequest;
import com.ralvevo.haoqiu.request.teetime.ClubSpreeListRequest;
import com.ralvevo.haoqiu.request.teetime.ClubVipListRequest;
import com.ralvevo.haoqiu.request.teetime.CommentAddRequest;
import com.ralvevo.haoqiu.request.teetime.CommentRequest;
import com.ralvevo.haoqiu.request.teetime.CourtArticleListRequest;
import com.ralvevo.haoqiu.request.teetime.CourtMainListRequest;
import com.ralvevo.haoqiu.request.teetime.GetClubInfoRequest;
import com.ralvevo.haoqiu.request.teetime.GetDictCityListRequest;
import com.ralvevo.haoqiu.request.teetime.GetDictProvinceListRequest;
import com.ralvevo.haoqiu.request.teetime.PackageDetailRequest;
import com.ralvevo.haoqiu.request.teetime.PackagePictureListRequest;
import com.ralvevo.haoqiu.request.teetime.RecommendListRequest;
import com.ralvevo.haoqiu.request.teetime.SearchClubPackageListRequest;
import com.ralvevo.haoqiu.request.teetime.SearchClubRequest;
import com.ralvevo.haoqiu.request.teetime.SearchPackageListRequest;
import com.ralvevo.haoqiu.request.teetime.SearchSpecialOfferRequest;
import com.ralvevo.haoqiu.request.teetime.SearchTeetime2Request;
import com.ralvevo.haoqiu.request.teetime.VipAddRequest;
import com.ralvevo.haoqiu.request.teetime.VipClubListRequest;
import com.ralvevo.haoqiu.response.CommentResponse;
import com.ralvevo.haoqiu.response.CouponBeanResponse;
import com.ralvevo.haoqiu.response.VipResponse;
import com.ralvevo.haoqiu.response.teetime.ActivityListResponse;
import com.ralvevo.haoqiu.response.teetime.ArticleTeachingActivityListResponse;
import com.ralvevo.haoqiu.response.teetime.CityWeatherResponse;
import com.ralvevo.haoqiu.response.teetime.ClubFairwayListResponse;
import com.ralvevo.haoqiu.response.teetime.ClubImageListResponse;
import com.ralvevo.haoqiu.response.teetime.ClubListResponse;
import com.ralvevo.haoqiu.response.teetime.ClubPriceCalendarResponse;
import com.ralvevo.haoqiu.response.teetime.ClubPriceTimetableResponse;
import com.ralvevo.haoqiu.response.teetime.ClubSpecialOfferResponse;
import com.ralvevo.haoqiu.response.teetime.ClubSpreeListResponse;
import com.ralvevo.haoqiu.response.teetime.ClubVipListResponse;
import com.ralvevo.haoqiu.response.teetime.CommentAddResponse;
import com.ralvevo.haoqiu.response.teetime.CourtArticleListResponse;
import com.ralvevo.haoqiu.response.teetime.CourtMainListResonse;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.response.teetime.GetClubInfoResponse;
import com.ralvevo.haoqiu.response.teetime.GetDictCityListResponse;
import com.ralvevo.haoqiu.response.teetime.GetDictProvinceListResponse;
import com.ralvevo.haoqiu.response.teetime.PackageDetailResponse;
import com.ralvevo.haoqiu.response.teetime.PackagePictureListResponse;
import com.ralvevo.haoqiu.response.teetime.RecommendListResponse;
import com.ralvevo.haoqiu.response.teetime.SearchClubListResponse;
import com.ralvevo.haoqiu.response.teetime.SearchPackageListResponse;
import com.ralvevo.haoqiu.response.teetime.SearchSpecialOfferResponse;
import com.ralvevo.haoqiu.response.teetime.SearchTeetime2Response;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * Has no fields, so separate calls share nothing here beyond the static URL and application values
 * they read at call time.
 */
public class TeetimeApi {
	/**
	 * VIP弹出窗口
	 * 
	 * @return
	 * @throws Exception
	 */
	public static VipResponse vip_popout_activity() throws Exception {
		// No field is set on this request here, so whatever it carries comes from the request
		// class itself.
		VipRequest request = new VipRequest();
		return new DefaultClient<VipResponse>(Constants.getServerUrl())
				.execute(request);
	}
	/**
	 * 优惠券弹出窗口
	 *
	 * @return
	 * @throws Exception
	 */
	public static CouponBeanResponse couponPopup(int popoutType) throws Exception {
		CouponBeanRequest request = new CouponBeanRequest();
		// popoutType is forwarded unchanged; this method does not check its value or range.
		request.setPopoutType(popoutType);
		return new DefaultClient<CouponBeanResponse>(Constants.getServerUrl())
				.execute(request);
	}
	/**
	 * 下单阶段信息
	 * 
	 * @param latitude
	 *            String 纬度
	 * @param longitude
	 *            String 经度
	 * @param put_area
	 *            int 用户所在地点id
	 * @param resolution
	 *            int 分辨率："360P"=1; "480P"=2;"720P"=3;"1080P"=4;Android客户端，不同机型传不同的值, Iphone可以不传，由后台来决定
	 *
	 * @return 优惠链接弹出层
	 * @throws Exception
	 */

	public static ActivityListResponse getInformList(String longitude,
													 String latitude, int put_area, int resolution, int need_group,String chl)
			throws Exception {
		// The parameter list puts longitude before latitude, the reverse of the Javadoc order.
		// Each value still reaches the setter of the same name, so swapping the two strings at a
		// call site would swap the coordinates sent. chl and need_group are forwarded without
		// checks.
		ActivityListRequest request = new ActivityListRequest();
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setPut_area(put_area);
		request.setResolution(resolution);
		request.setNeed_group(need_group);
		request.setChl(chl);
		return new DefaultClient<ActivityListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * 下单阶段文章教学信息
	 *
	 * @return
	 * @throws Exception
	 */

	public static ArticleTeachingActivityListResponse getArticleTeachingInformList(String longitude, String latitude,
		                     										int put_area,int resolution, int need_group)
			throws Exception {
		// Sends the same location, area, resolution and need_group fields as getInformList but has
		// no chl argument. The response type is ArticleTeachingActivityListResponse rather than
		// ActivityListResponse.
		ArticleTeachingActivityListRequest request = new ArticleTeachingActivityListRequest();
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setPut_area(put_area);
		request.setResolution(resolution);
		request.setNeed_group(need_group);
		return new DefaultClient<ArticleTeachingActivityListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * 获取热门城市
	 *
	 * @return 城市数据集合
	 * @throws Exception
	 */
	public static GetDictCityListResponse getDictCityList(String version,
														  int hot_city) throws Exception {
		// hot_city and version are copied as given; filtering or caching by version is not done
		// here.
		GetDictCityListRequest request = new GetDictCityListRequest();
		request.setHot_city(hot_city);
		request.setVersion(version);
		return new DefaultClient<GetDictCityListResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * Only the version string is sent. Unlike getDictCityList, there is no hot-city flag.
	 */
	public static GetDictProvinceListResponse getDictProvinceList(String version)
			throws Exception {
		GetDictProvinceListRequest request = new GetDictProvinceListRequest();
		request.setVersion(version);
		return new DefaultClient<GetDictProvinceListResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * 查询
	 *
	 * @param last_update_time
	 * @return
	 * @throws Exception
	 */
	public static ClubListResponse getAllClubList(String last_update_time)
			throws Exception {
		// last_update_time is passed as a raw string and is not parsed here. The result type
		// ClubListResponse is also returned by getVipClubList and getClubList, so code reading
		// that type serves all three calls.
		AllClubListRequest request = new AllClubListRequest();
		request.setLast_update_time(last_update_time);
		return new DefaultClient<ClubListResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 * 查询Club
	 *
	 * @param province_id
	 * @param city_id
	 * @param longitude
	 * @param latitude
	 * @param range
	 * @param date
	 * @param time
	 * @param agent_id
	 * @param clubName
	 * @param club_ids
	 * @param couponId
	 * @return
	 * @throws Exception
	 */
	public static SearchClubListResponse searchClub(String province_id,
													String city_id, String longitude, String latitude, String range,
													String date, String time, int agent_id, String clubName,
													String club_ids, int couponId) throws Exception {
		// All eleven arguments are copied one-to-one with no checks. The strings (ids,
		// coordinates, range, date, time, name, club_ids) go out as given, and couponId lands in
		// the coupon_id field. An empty or null string is forwarded as is; what that means is
		// decided by the request and server.
		SearchClubRequest request = new SearchClubRequest();
		request.setProvince_id(province_id);
		request.setCity_id(city_id);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setRange(range);
		request.setDate(date);
		request.setTime(time);
		request.setAgent_id(agent_id);
		request.setClubName(clubName);
		request.setClub_ids(club_ids);
		request.setCoupon_id(couponId);
		return new DefaultClient<SearchClubListResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * Takes no session argument. The session is read at call time from UserManager using the
	 * static HaoQiuApplication.app, so the result depends on whichever session the running
	 * application holds then.
	 */
	public static SearchTeetime2Response searchTeetime2(int club_id,
														String date, String time, int agent_id) throws Exception {
		SearchTeetime2Request request = new SearchTeetime2Request();
		request.setClub_id(club_id);
		request.setDate(date);
		request.setTime(time);
		request.setAgent_id(agent_id);
		// Done last but independent of the other setters. It reads the session per call, so a
		// login or logout between two calls changes what is sent.
		request.setSession_id(UserManager.getSessionId(HaoQiuApplication.app));
		return new DefaultClient<SearchTeetime2Response>(Constants
				.getServerUrl()).execute(request);
	}

	/**
	 *
	 * 获取球场详情
	 *
	 * @param club_id
	 * @return
	 * @throws Exception
	 */
	public static GetClubInfoResponse getClubInfo(String club_id,
												  String need_package, int need_topic) throws Exception {
		// need_package is a String while need_topic is an int. Both are forwarded unchanged, so a
		// caller cannot pass the same literal type to both flags.
		GetClubInfoRequest request = new GetClubInfoRequest();
		request.setClub_id(club_id);
		request.setNeed_package(need_package);
		request.setNeed_topic(need_topic);

		return new DefaultClient<GetClubInfoResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 * 根据球场查询当日是否有特价
	 *
	 * @param club_id
	 * @param week_day
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static ClubSpecialOfferResponse clubSpecialOffer(String club_id,
															String week_day, String date) throws Exception {
		// week_day and date are sent separately. This method does not check that the weekday
		// matches the date, so the caller has to keep them consistent.
		ClubSpecialOfferRequest request = new ClubSpecialOfferRequest();
		request.setClub_id(club_id);
		request.setWeek_day(week_day);
		request.setDate(date);
		return new DefaultClient<ClubSpecialOfferResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * 获取场地图片集
	 *
	 * @param club_id
	 * @return
	 * @throws Exception
	 */
	public static ClubImageListResponse getClubPictureList(int club_id)
			throws Exception {
		// club_id is an int here, while getClubInfo, getHolePictureList and getClubComment take it
		// as a String. Callers holding one form must convert it before calling.
		ClubImageListRequest request = new ClubImageListRequest();
		request.setClub_id(club_id);
		return new DefaultClient<ClubImageListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 *
	 * 获取城市当前天气
	 *
	 * @param city_id
	 * @return
	 * @throws Exception
	 */
	public static CityWeatherResponse getCityWeather(String city_id)
			throws Exception {
		// Only the city id is sent. The same id string used by searchClub and searchPackageList
		// can be passed here unchanged.
		CityWeatherRequest request = new CityWeatherRequest();
		request.setCity_id(city_id);
		return new DefaultClient<CityWeatherResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 *
	 * 获取球场洞图片
	 *
	 * @param club_id
	 * @return
	 * @throws Exception
	 */
	public static ClubFairwayListResponse getHolePictureList(String club_id)
			throws Exception {
		// Takes club_id as a String and returns ClubFairwayListResponse, unlike
		// getClubPictureList, which takes an int and returns ClubImageListResponse.
		ClubFairwayListRequest request = new ClubFairwayListRequest();
		request.setClub_id(club_id);
		return new DefaultClient<ClubFairwayListResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 *
	 * 获取球场评论
	 *
	 * @param club_id
	 * @param page_no
	 * @param page_size
	 * @return
	 * @throws Exception
	 */
	public static CommentResponse getClubComment(String club_id,
												 String page_no, String page_size) throws Exception {
		// page_no and page_size are Strings here and are sent without conversion.
		// searchPackageList takes ints and converts them itself.
		CommentRequest request = new CommentRequest();
		request.setClub_id(club_id);
		request.setPage_no(page_no);
		request.setPage_size(page_size);
		return new DefaultClient<CommentResponse>(Constants.getServerUrl()).execute(request);
	}



	/**
	 * 球场套餐列表
	 * @param clubId
	 * @return
	 * @throws Exception
	 */
	public static SearchPackageListResponse searchClubPackageList(int clubId)throws Exception{
		SearchClubPackageListRequest request=new SearchClubPackageListRequest();
		// The request field takes a String, so the int id is converted. For example, clubId 42 is
		// sent as "42". The reply is parsed as SearchPackageListResponse, the same type
		// searchPackageList returns.
		request.setClub_id(String.valueOf(clubId));
		return new DefaultClient<SearchPackageListResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * 添加VIP
	 * @param session_id
	 * @param club_id
	 * @param card_no
	 * @param member_name
	 * @return
	 */
	public static FlagResponse addVip(String session_id,
									  int club_id, String card_no, String member_name)
			throws Exception {
		// The session id is an explicit argument here rather than read from UserManager. The reply
		// type FlagResponse is shared with feedBack in SystemApi.
		VipAddRequest request = new VipAddRequest();
		request.setSession_id(session_id);
		request.setClub_id(club_id);
		request.setCard_no(card_no);
		request.setMember_name(member_name);

		return new DefaultClient<FlagResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 * Sends the same two fields as getClubVipList below but expects a ClubListResponse rather than
	 * a ClubVipListResponse, so the two are not interchangeable for callers.
	 */
	public static ClubListResponse getVipClubList(String session_id,
												  String vip_status) throws Exception {
		VipClubListRequest request = new VipClubListRequest();
		request.setSession_id(session_id);
		request.setVip_status(vip_status);

		return new DefaultClient<ClubListResponse>(Constants.getServerUrl())
				.execute(request);

	}

	/**
	 * 特价
	 */

	public static SearchSpecialOfferResponse searchSpecialOffer(
			String province_id, String city_id, String longitude,
			String latitude, String week_day, String range) throws Exception {
		// Coordinates, week_day and range are all strings and are forwarded without parsing.
		// Unlike searchClub, no date or agent id is sent.
		final SearchSpecialOfferRequest request = new SearchSpecialOfferRequest();
		request.setProvince_id(province_id);
		request.setCity_id(city_id);
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setWeek_day(week_day);
		request.setRange(range);
		return new DefaultClient<SearchSpecialOfferResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * 搜索SearchPackageListResponse
	 */
	public static SearchPackageListResponse searchPackageList(
			String province_id, String city_id, String keywords, int page_no,
			int page_size, String longitude, String latitude, String range)
			throws Exception {
		final SearchPackageListRequest request = new SearchPackageListRequest();
		request.setProvince_id(province_id);
		request.setCity_id(city_id);
		request.setKeywords(keywords);
		// The int paging values become strings. For example, page_no 3 and page_size 20 are sent
		// as "3" and "20". Negative or zero values are not rejected here.
		request.setPage_no(String.valueOf(page_no));
		request.setPage_size(String.valueOf(page_size));
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setRange(range);

		return new DefaultClient<SearchPackageListResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * 根据ID获取SearchPackageListResponse详情
	 *
	 * @param package_id
	 * @return
	 * @throws Exception
	 */
	public static PackageDetailResponse searchPackageDetail(int package_id)
			throws Exception {
		// Only the package id is sent. Pictures for the same package come from
		// getPackageImageList, which is a separate request.
		final PackageDetailRequest request = new PackageDetailRequest();
		request.setPackage_id(package_id);

		return new DefaultClient<PackageDetailResponse>(Constants.getServerUrl()).execute(request);

	}

	/**
	 * 获取套餐图片集
	 *
	 * @param package_id
	 * @return
	 * @throws Exception
	 */
	public static PackagePictureListResponse getPackageImageList(int package_id)
			throws Exception {
		// Uses the same int package_id as searchPackageDetail, so one id value serves both detail
		// and picture calls.
		PackagePictureListRequest request = new PackagePictureListRequest();
		request.setPackage_id(package_id);
		return new DefaultClient<PackagePictureListResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * 添加评论
	 *
	 * @param session_id
	 * @param club_id
	 * @param order_id
	 * @param grass_level
	 * @param service_level
	 * @param difficulty_level
	 * @param scenery_level
	 * @param comment_content
	 * @return
	 * @throws Exception
	 */
	public static CommentAddResponse commentAdd(String session_id,
												String club_id, String order_id, String grass_level,
												String service_level, String difficulty_level,
												String scenery_level, String comment_content) throws Exception {
		// All eight arguments are Strings, including the rating levels, so two of them swapped at
		// a call site still compile and are sent in the wrong fields. The setters are called in a
		// different order from the parameter list, so match values to the parameters by name, not
		// by position.
		final CommentAddRequest request = new CommentAddRequest();
		request.setClub_id(club_id);
		request.setSession_id(session_id);
		request.setGrass_level(grass_level);
		request.setDifficulty_level(difficulty_level);
		request.setOrder_id(order_id);
		request.setComment_content(comment_content);
		request.setService_level(service_level);
		request.setScenery_level(scenery_level);
		return new DefaultClient<CommentAddResponse>(Constants.getServerUrl()).execute(request);
	}

	/**
	 * page_no and page_size are ints sent without conversion, together with club_id, the
	 * coordinates and keyword. The reply uses the same ClubListResponse type as getAllClubList.
	 */
	public static ClubListResponse getClubList(int club_id, String longitude,
											   String latitude, int page_no, int page_size, String keyword) throws Exception {
		ClubListRequest request = new ClubListRequest();
		request.setClub_id(club_id);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPage_no(page_no);
		request.setKeyword(keyword);
		request.setPage_size(page_size);
		return new DefaultClient<ClubListResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 * 获取Spree数据
	 *
	 * @param page_size
	 * @param page_no
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static ClubSpreeListResponse getClubSpreeListData(int spree_type,
															 int page_size, int page_no, String longitude, String latitude, int spree_id) throws Exception {
		// Besides the paging and location arguments, the session is pulled from UserManager via
		// HaoQiuApplication.app, so it is not an argument. Note the parameter order: page_size
		// comes before page_no.
		ClubSpreeListRequest clubSpreeListRequest = new ClubSpreeListRequest();
		clubSpreeListRequest.setLongitude(longitude);
		clubSpreeListRequest.setSpree_type(spree_type);
		clubSpreeListRequest.setPage_size(page_size);
		clubSpreeListRequest.setPage_no(page_no);
		clubSpreeListRequest.setLatitude(latitude);
		clubSpreeListRequest.setSpree_id(spree_id);
		clubSpreeListRequest.setSessionId(UserManager.getSessionId(HaoQiuApplication.app));
		return new DefaultClient<ClubSpreeListResponse>(Constants.getServerUrl()).execute(clubSpreeListRequest);
	}

	/**
	 * 获取推荐数据
	 *
	 * @param data_id
	 * @param page_no
	 * @return
	 */
	public static RecommendListResponse getRecommendListData(int data_id,
															 int page_no) throws Exception {
		// Sends only the data id, the page number and the session read from UserManager. There is
		// no page size argument here.
		RecommendListRequest recommendListRequest = new RecommendListRequest();
		recommendListRequest.setData_id(data_id);
		recommendListRequest.setPage_no(page_no);
		recommendListRequest.setSession_id(UserManager.getSessionId(HaoQiuApplication.app));
		return new DefaultClient<RecommendListResponse>(Constants.getServerUrl()).execute(recommendListRequest);
	}

	/**
	 * 获取场地日历数据
	 *
	 * @param club_id
	 * @param days
	 * @return
	 * @throws Exception
	 */
	public static ClubPriceCalendarResponse getClubPriceCalendar(int club_id,
																 int days) throws Exception {
		// days is forwarded as an int and is not range-checked here.
		ClubPriceCalendarRequest clubPriceCalendarRequest = new ClubPriceCalendarRequest();
		clubPriceCalendarRequest.setClub_id(club_id);
		clubPriceCalendarRequest.setDays(days);
		return new DefaultClient<ClubPriceCalendarResponse>(Constants.getServerUrl()).execute(clubPriceCalendarRequest);
	}

	/**
	 * 获取球场价格表
	 *
	 * @param club_id
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static ClubPriceTimetableResponse getClubPriceTimeable(int club_id,
																  String date) throws Exception {
		ClubPriceTimetableRequest clubPriceTimetableRequest = new ClubPriceTimetableRequest();
		clubPriceTimetableRequest.setClub_id(club_id);
		clubPriceTimetableRequest.setDate(date);
		// As in searchTeetime2, the session comes from UserManager at call time instead of from
		// the caller.
		clubPriceTimetableRequest.setSession_id(UserManager.getSessionId(HaoQiuApplication.app));
		return new DefaultClient<ClubPriceTimetableResponse>(Constants.getServerUrl()).execute(clubPriceTimetableRequest);
	}


	/**
	 * The session is passed in explicitly. Same inputs as getVipClubList, but the reply is parsed
	 * as ClubVipListResponse.
	 */
	public static ClubVipListResponse getClubVipList(String session_id,String vip_status) throws Exception {
		ClubVipListRequest clubVipListRequest=new ClubVipListRequest();
		clubVipListRequest.setSession_id(session_id);
		clubVipListRequest.setVip_status(vip_status);
		return new DefaultClient<ClubVipListResponse>(Constants.getServerUrl()).execute(clubVipListRequest);
	}

	/**
	 * This is the one method here whose target is not Constants.getServerUrl().
	 */
	public static CourtArticleListResponse getCourtArticle(int page_no,
														   int page_size) throws Exception {
		CourtArticleListRequest courtArticleListRequest = new CourtArticleListRequest();
		courtArticleListRequest.setPage_size(page_size);
		courtArticleListRequest.setPage_no(page_no);
		// The path is joined to getThriftHomeHead() by plain string concatenation with no
		// separator added, so the head value alone decides how the two parts meet.
		return new DefaultClient<CourtArticleListResponse>(Constants.getThriftHomeHead() + "article/indexArticle.do").execute(courtArticleListRequest);
	}
	/**
	 * Sends only the two coordinates, with longitude first in the argument list. The reply type is
	 * named CourtMainListResonse, and callers must use that exact name.
	 */
	public static CourtMainListResonse getCourtMainList(String longitude,String latitude) throws Exception{
		CourtMainListRequest request = new CourtMainListRequest();
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		return new DefaultClient<CourtMainListResonse>(Constants.getServerUrl()).execute(request);
	}
}
