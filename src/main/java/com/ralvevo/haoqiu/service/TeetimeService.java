/*
 * Static wrappers that send club, tee-time, package, comment, weather and offer requests to
 * TeetimeApi and return domain data rather than response objects. Most methods pass the response
 * to the inherited validateResp and return getData() when it is accepted, null otherwise. Some
 * then adjust the list: numbering images or holes, copying the response's islocal onto every club,
 * or turning a null list into an empty one. addVip returns its FlagResponse unchecked, while
 * commentAdd and both package searches never return null. No method here catches exceptions.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.api.TeetimeApi;
import com.ralvevo.haoqiu.domain.teetime.CalendarData;
import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.ClubImage;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.domain.teetime.ClubPriceTimetableData;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.domain.teetime.ClubVip;
import com.ralvevo.haoqiu.domain.teetime.Comment;
import com.ralvevo.haoqiu.domain.teetime.CouponBeanList;
import com.ralvevo.haoqiu.domain.teetime.CourtArticleInfo;
import com.ralvevo.haoqiu.domain.teetime.CourtListMainInfo;
import com.ralvevo.haoqiu.domain.teetime.Hole;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.domain.teetime.Provinces;
import com.ralvevo.haoqiu.domain.teetime.RecommendThemeBean;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.domain.teetime.Weather;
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
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeetimeService extends BaseService {

    /**
     * Takes no arguments; a rejected response and an accepted one with no data both come back as
     * null, so callers cannot tell them apart.
     */
    public static ArrayList<Inform> getVip() throws Exception {
        VipResponse vipResponse = TeetimeApi.vip_popout_activity();
        return validateResp(vipResponse) ? vipResponse.getData() : null;
    }

    /**
     * popoutType is forwarded unchanged to couponPopup, and the result is a single CouponBeanList
     * rather than a list.
     */
    public static CouponBeanList getCoupon(int popoutType) throws Exception {
        CouponBeanResponse couponResponse = TeetimeApi.couponPopup(popoutType);
        return validateResp(couponResponse) ? couponResponse.getData() : null;
    }

    /**
     * Longitude and latitude stay strings and are forwarded without parsing or range checks, as
     * are the int selectors and chl.
     */
    public static ArrayList<Inform> getInformList(String longitude, String latitude, int putArea, int resolution, int needGroup, String chl) throws Exception {
        ActivityListResponse activityListResponse = TeetimeApi.getInformList(longitude, latitude, putArea, resolution, needGroup, chl);
        return validateResp(activityListResponse) ? activityListResponse.getData() : null;
    }

    /**
     * Takes the same arguments as getInformList without chl, but the data is a list of lists of
     * Inform, so callers get nested groups rather than a flat list.
     */
    public static List<List<Inform>> getArticleTeachingInformList(String longitude, String latitude, int putArea, int resolution, int needGroup) throws Exception {
        ArticleTeachingActivityListResponse activityListResponse = TeetimeApi.getArticleTeachingInformList(longitude, latitude, putArea, resolution, needGroup);
        return validateResp(activityListResponse) ? activityListResponse.getData() : null;
    }

    public static Citys getDictCityList(String version, int hotCity) throws Exception {
        GetDictCityListResponse getDictCityListResponse = TeetimeApi.getDictCityList(version, hotCity);
        return validateResp(getDictCityListResponse) ? getDictCityListResponse.getData() : null;
    }

    public static Provinces getDictProvinceList(String version) throws Exception {
        GetDictProvinceListResponse getDictProvinceListResponse = TeetimeApi.getDictProvinceList(version);
        return validateResp(getDictProvinceListResponse) ? getDictProvinceListResponse.getData() : null;
    }

    /**
     * Unlike searchClub and getClubList, an accepted response with no data yields an empty list,
     * so null here only means validateResp rejected the response; lastUpdateTime is forwarded
     * unchanged.
     */
    public static List<Club> getAllClubList(String lastUpdateTime) throws Exception {
        ClubListResponse clubListResponse = TeetimeApi.getAllClubList(lastUpdateTime);
        if (validateResp(clubListResponse)) {
            List<Club> datas = clubListResponse.getData();
            if (datas == null) {
                datas = new ArrayList<Club>();
            }
            return datas;
        }

        return null;
    }

    /**
     * The eleven filters go to TeetimeApi.searchClub in the same order. islocal arrives once on
     * the response, not per club, so it is copied onto each Club before return and each club
     * carries the flag on its own. An accepted response with null data is returned as null, not as
     * an empty list.
     */
    public static List<Club> searchClub(String provinceId, String cityId, String longitude, String latitude, String range, String date, String time, int agentId, String clubName, String clubIds, int couponId) throws Exception {
        SearchClubListResponse searchClubListResponse = TeetimeApi.searchClub(provinceId, cityId, longitude, latitude, range, date, time, agentId, clubName, clubIds, couponId);
        if (validateResp(searchClubListResponse)) {
            List<Club> datas = searchClubListResponse.getData();
            if (datas != null) {
                for (Club item : datas) {
                    item.setIslocal(searchClubListResponse.getIslocal());
                }
            }
            return datas;
        }
        return null;
    }


    /**
     * clubId is an int here but a String in getClubInfo and clubSpecialOffer, so callers moving
     * between them must convert it.
     */
    public static SearchTeetime searchTeetime2(int clubId, String date, String time, int agentId) throws Exception {
        SearchTeetime2Response searchTeetime2Response = TeetimeApi.searchTeetime2(clubId, date, time, agentId);
        return validateResp(searchTeetime2Response) ? searchTeetime2Response.getData() : null;
    }

    /**
     * needPackage is a String while needTopic is an int; both are forwarded without conversion.
     */
    public static ClubInfo getClubInfo(String clubId, String needPackage, int needTopic) throws Exception {
        GetClubInfoResponse getClubInfoResponse = TeetimeApi.getClubInfo(clubId, needPackage, needTopic);
        return validateResp(getClubInfoResponse) ? getClubInfoResponse.getData() : null;
    }

    /**
     * weekDay is not derived from date here; the caller supplies both, and both are forwarded.
     */
    public static ArrayList<SpecialOffer> clubSpecialOffer(String clubId, String weekDay, String date) throws Exception {
        ClubSpecialOfferResponse clubSpecialOfferResponse = TeetimeApi.clubSpecialOffer(clubId, weekDay, date);
        return validateResp(clubSpecialOfferResponse) ? clubSpecialOfferResponse.getData() : null;
    }

    /**
     * Each image's index is set to its list position starting at 0, so three images get 0, 1 and
     * 2, replacing whatever index they held. An accepted response with null data returns null.
     */
    public static List<ClubImage> getClubPictureList(int club) throws Exception {
        ClubImageListResponse clubImageListResponse = TeetimeApi.getClubPictureList(club);
        if (validateResp(clubImageListResponse)) {
            List<ClubImage> datas = clubImageListResponse.getData();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setIndex(i);
                }
            }
            return datas;
        }

        return null;

    }

    public static Weather getCityWeather(String cityId) throws Exception {
        CityWeatherResponse cityWeatherResponse = TeetimeApi.getCityWeather(cityId);
        return validateResp(cityWeatherResponse) ? cityWeatherResponse.getData() : null;
    }

    /**
     * Unlike the 0-based picture lists, an 18-item list gets indexes 1 to 18. Null data on an
     * accepted response is returned as null.
     */
    public static List<Hole> getHolePictureList(String clubId) throws Exception {
        ClubFairwayListResponse clubFairwayListResponse = TeetimeApi.getHolePictureList(clubId);
        if (validateResp(clubFairwayListResponse)) {
            List<Hole> datas = clubFairwayListResponse.getData();
            if (datas != null) {
                // hole numbers start at 1
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setIndex(i + 1);
                }
            }
            return datas;
        }

        return null;
    }

    /**
     * pageNo and pageSize are Strings here, unlike the int paging in searchPackages and
     * getClubList.
     */
    public static Comment getClubComment(String clubId, String pageNo, String pageSize) throws Exception {
        CommentResponse commentResponse = TeetimeApi.getClubComment(clubId, pageNo, pageSize);
        return validateResp(commentResponse) ? commentResponse.getData() : null;
    }

    /**
     * datas starts as an empty list, so a rejected response yields an empty list rather than null;
     * with the null check on return, callers never get null, but also cannot tell a rejected
     * request from a club with no packages.
     */
    public static ArrayList<Pack> searchClubPackages(int clubId) throws Exception {
        SearchPackageListResponse packageClubResponse = TeetimeApi.searchClubPackageList(clubId);
        ArrayList<Pack> datas = new ArrayList<>();
        if (validateResp(packageClubResponse)) {
            datas = packageClubResponse.getData();
        }
        return datas == null ? new ArrayList<>() : datas;
    }


    /**
     * The only method here that skips validateResp: it returns TeetimeApi's FlagResponse directly,
     * so the caller must inspect it.
     */
    public static FlagResponse addVip(String sessionId, int clubId, String cardNo, String memberName) throws Exception {
        return TeetimeApi.addVip(sessionId, clubId, cardNo, memberName);
    }

    /**
     * An empty sessionId returns an empty list without any request. Only sessionId is checked, so an empty vipStatus
     * is still sent. A rejected response returns null, so empty and null mean different things
     * here.
     */
    public static List<Club> getVipClubList(String sessionId, String vipStatus) throws Exception {
        if (StringUtils.isEmpty(sessionId)) {
            return new ArrayList<>();
        }
        ClubListResponse clubListResponse = TeetimeApi.getVipClubList(sessionId, vipStatus);
        if (validateResp(clubListResponse)) {
            List<Club> datas = clubListResponse.getData();
            if (datas == null) {
                datas = new ArrayList<Club>();
            }
            return datas;
        }

        return null;
    }

    /**
     * Uses the same location filters as searchClub but with weekDay instead of date and time; it
     * returns null on rejection, unlike searchPackages.
     */
    public static ArrayList<SpecialOffer> searchSpecialOffer(String provinceId, String cityId, String longitude, String latitude, String weekDay, String range) throws Exception {
        SearchSpecialOfferResponse searchSpecialOfferResponse = TeetimeApi.searchSpecialOffer(provinceId, cityId, longitude, latitude, weekDay, range);
        return validateResp(searchSpecialOfferResponse) ? searchSpecialOfferResponse.getData() : null;
    }


    /**
     * Follows searchClubPackages: a rejected response and an accepted one with null data both give
     * an empty list, never null.
     */
    public static ArrayList<Pack> searchPackages(String provinceId, String cityId, String keywords, int pageNo, int pageSize, String longitude, String latitude, String range) throws Exception {
        SearchPackageListResponse packageClubResponse = TeetimeApi.searchPackageList(provinceId, cityId, keywords, pageNo, pageSize, longitude, latitude, range);
        ArrayList<Pack> datas = new ArrayList<>();
        if (validateResp(packageClubResponse)) {
            datas = packageClubResponse.getData();
        }
        return datas == null ? new ArrayList<>() : datas;
    }

    public static Pack getPackDetailInfo(int id) throws Exception {
        PackageDetailResponse packageDetailResponse = TeetimeApi.searchPackageDetail(id);
        return validateResp(packageDetailResponse) ? packageDetailResponse.getData() : null;
    }

    /**
     * Numbers package pictures from 0 like getClubPictureList and reuses ClubImage as the element
     * type.
     */
    public static List<ClubImage> getPackageImageList(int id) throws Exception {
        PackagePictureListResponse packagePictureListResponse = TeetimeApi.getPackageImageList(id);
        if (validateResp(packagePictureListResponse)) {
            List<ClubImage> datas = packagePictureListResponse.getData();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setIndex(i);
                }
            }
            return datas;
        }
        return null;
    }


    /**
     * True only when validateResp accepts the response and getSuccess() is exactly the string
     * "true"; "TRUE", "1" or null all give false. Rejection also gives false, and the result is
     * boxed from a boolean, so it is never null. The four level values are Strings forwarded
     * without range checks.
     */
    public static Boolean commentAdd(String sessionId, String clubId, String orderId, String grassLevel, String serviceLevel, String difficultyLevel, String sceneryLevel, String commentContent) throws Exception {
        CommentAddResponse commentAddResponse = TeetimeApi.commentAdd(sessionId, clubId, orderId, grassLevel, serviceLevel, difficultyLevel, sceneryLevel, commentContent);
        return validateResp(commentAddResponse) ? "true".equals(commentAddResponse.getSuccess()) : false;
    }


    /**
     * Unlike getAllClubList, null data is not replaced, so null may mean a rejection or an
     * accepted response with no data.
     */
    public static List<Club> getClubList(int clubId, String longitude, String latitude, int pageNo, int pageSize, String keyword) throws Exception {
        ClubListResponse clubListResponse = TeetimeApi.getClubList(clubId, longitude, latitude, pageNo, pageSize, keyword);
        return validateResp(clubListResponse) ? clubListResponse.getData() : null;
    }


    /**
     * pageSize comes before pageNo here, the reverse of getClubList and searchPackages, so
     * positional arguments must follow this order.
     */
    public static List<ClubSpreeListData> getClubSpreeListData(int spreeType, int pageSize, int pageNo, String longitude, String latitude, int spreeId) throws Exception {
        ClubSpreeListResponse clubSpreeListResponse = TeetimeApi.getClubSpreeListData(spreeType, pageSize, pageNo, longitude, latitude, spreeId);
        return validateResp(clubSpreeListResponse) ? clubSpreeListResponse.getData() : null;
    }

    public static RecommendThemeBean getRecommendListData(int dataId, int pageNo) throws Exception {
        RecommendListResponse recommendListResponse = TeetimeApi.getRecommendListData(dataId, pageNo);
        return validateResp(recommendListResponse) ? recommendListResponse.getData() : null;
    }


    public static List<CalendarData> getClubPriceCalendar(int clubId, int days) throws Exception {
        ClubPriceCalendarResponse clubPriceCalendarResponse = TeetimeApi.getClubPriceCalendar(clubId, days);
        return validateResp(clubPriceCalendarResponse) ? clubPriceCalendarResponse.getData() : null;
    }


    public static List<ClubPriceTimetableData> getClubPriceTimeable(int clubId, String dateStr) throws Exception {
        ClubPriceTimetableResponse clubPriceTimetableResponse = TeetimeApi.getClubPriceTimeable(clubId, dateStr);
        return validateResp(clubPriceTimetableResponse) ? clubPriceTimetableResponse.getData() : null;
    }

    /**
     * Takes a token where getVipClubList takes sessionId, and has no empty-value shortcut, so an
     * empty token is still sent.
     */
    public static List<ClubVip> clubVipList(String token, String vipStatus) throws Exception {
        ClubVipListResponse clubVipListResponse = TeetimeApi.getClubVipList(token, vipStatus);
        return validateResp(clubVipListResponse) ? clubVipListResponse.getData() : null;
    }


    public static CourtArticleInfo getCourtArticle(int pageNo, int pageSize) throws Exception {
        CourtArticleListResponse courtArticleListResponse = TeetimeApi.getCourtArticle(pageNo, pageSize);
        return validateResp(courtArticleListResponse) ? courtArticleListResponse.getData() : null;
    }

    public static CourtListMainInfo getCourtMainList(String longitude, String latitude) throws Exception {
        CourtMainListResonse courtMainListResonse = TeetimeApi.getCourtMainList(longitude, latitude);
        return validateResp(courtMainListResonse) ? courtMainListResonse.getData() : null;
    }

}
