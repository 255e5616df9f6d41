/*
 * Process-wide state shared by the screens, held in fields with getters and setters and reached
 * through the static app field set in onCreate. Location runs through one BaiduLocationUtil
 * client: startLocation queues a listener and starts the client. onLocated takes the first result,
 * drops the client, saves a successful position to the preferences and calls every queued listener
 * once. The last saved position and city are loaded in initApp, so screens have a value before the
 * first fix. A few setters (followers, notices) also write their value to the preferences.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.bean.ShareCallBackBean;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicShareAdd;
import com.ralvevo.haoqiu.util.BaiduLocationUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The application: holds the state the screens share while the app runs (location, the user's
 * ids, the booking being made, pending shares, unread counts) and runs location requests.
 */
public class HaoQiuApplication extends Application {

    /**
     * Set at the start of onCreate; getContext dereferences it, so calling getContext before the
     * application is created throws a NullPointerException.
     */
    public static HaoQiuApplication app;

    /** A live room is open / the user is in a live broadcast / the user is its anchor. */
    public static boolean isLvieRoom = false;
    public static boolean isLiveing = false;
    public static boolean isAnchoring = false;
    /** The phone number of the logged-in user is verified. */
    public static boolean isVertify = false;

    // location
    private String longitude;
    private String latitude;
    private String city;
    /**
     * True only while the most recent location request succeeded; a failed request sets it back to
     * false.
     */
    private boolean onLocaion = false;
    /**
     * -1 means no city or province id has been set.
     */
    private int city_id = -1;
    private int province_id = -1;
    private BaiduLocationUtil locationUtil;
    /**
     * Listeners waiting for the next result; each one is called once and then dropped. Access goes
     * through the object's lock, because startLocation and onLocated may run on different threads.
     */
    private final List<OnLocationCompleteListener> locationListeners = new ArrayList<>();

    // user
    private int member_id;
    private String member_name;
    private int coach_id;
    private int mydeposit;
    private String auth_code;
    private boolean wx_login;
    private SystemParam systemParam;
    private List<Club> vipClubs = new ArrayList<>();
    private int resolution;

    // booking
    private int clubid;
    private String clubname;
    private String date;
    private String time;
    private String selecttime;
    private int courtsValue;
    private List<CouponAward> couponAward_list = new ArrayList<>();

    // payment and sharing
    private String errorCode;
    private int shareErrorCode = -4;
    private int share_type;
    private int topic_id;
    private ShareEvent shareEvent;
    private ShareCallBackBean shareCallBackBean;
    private TopicShareAdd topicShareAdd;

    // messages
    private String currentChatConversationId;
    private int newFollowedNum;
    private int unReadMessageCount;
    private int unYXunReadMessageCount;
    private int unReadCircleCount;
    private int userNoMsgNums;
    private HashMap<String, Integer> isMuteMap = new HashMap<>();

    private boolean full_screen;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else runs, so the calls below and any code they start can
        // already use getContext.
        app = this;
        ToastUtil.init(this);
        // The saved position is loaded before the new request starts, so it stands in until a
        // fresh fix arrives.
        initApp();
        // the position the map and nearby screens start from
        startLocation();
        com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager.getIntence().init();
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    /** Loads the last known position saved by an earlier run. */
    public void initApp() {
        String lat = SharedPreferencesManager.getStringByKey(this, "latest_latitude");
        String lng = SharedPreferencesManager.getStringByKey(this, "latest_longitude");
        // Latitude and longitude are taken only as a pair: if either saved value is null or empty,
        // both stay null.
        if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
            latitude = lat;
            longitude = lng;
        }
        String c = SharedPreferencesManager.getStringByKey(this, "location_city");
        if (c != null && !c.isEmpty()) {
            city = c;
        }
    }

    /**
     * Called with a location result, or whatever it may be; the listener subclasses below call
     * their own method.
     */
    public static abstract class OnLocationResult implements OnLocationCompleteListener {
        public abstract void result(BDLocation bdLocation);

        @Override
        public void onLocationComplete(BDLocation bdLocation) {
            result(bdLocation);
        }
    }

    /**
     * Same as OnLocationResult, but the callback method is Location(...).
     */
    public static abstract class LocationListener implements OnLocationCompleteListener {
        public abstract void Location(BDLocation location);

        @Override
        public void onLocationComplete(BDLocation bdLocation) {
            Location(bdLocation);
        }
    }

    public void startLocation() {
        startLocation(null);
    }

    /**
     * Asks for the position once; the listener hears the result (successful or not) on the
     * location client's callback.
     */
    public synchronized void startLocation(OnLocationCompleteListener listener) {
        if (listener != null) {
            locationListeners.add(listener);
        }
        // While a request is already running, a new caller reuses that client: its listener joins
        // the queue, startLocation is called again, and all queued listeners share the next
        // result.
        if (locationUtil == null) {
            locationUtil = BaiduLocationUtil.newInstance(this, new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    onLocated(location);
                }
            });
        }
        locationUtil.startLocation();
    }

    private void onLocated(BDLocation location) {
        List<OnLocationCompleteListener> listeners;
        // The queue is copied and cleared, and the client dropped, under the lock. Listeners run
        // afterwards, outside it, so a listener that calls startLocation again gets a fresh client
        // and waits for the following result.
        synchronized (this) {
            listeners = new ArrayList<>(locationListeners);
            locationListeners.clear();
            if (locationUtil != null) {
                locationUtil.clear();
                locationUtil = null;
            }
        }
        // Only GPS, network and offline fixes count as success. A null location or any other type
        // keeps the last latitude and longitude and sets onLocaion to false.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation)) {
            onLocaion = true;
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            SharedPreferencesManager.saveStringByKey(this, "latest_latitude", latitude);
            SharedPreferencesManager.saveStringByKey(this, "latest_longitude", longitude);
            // City and address are each saved only when the fix carries them, so a fix without a
            // city keeps the previous one.
            if (location.getCity() != null) {
                city = location.getCity();
                SharedPreferencesManager.saveStringByKey(this, "location_city", city);
            }
            if (location.getAddrStr() != null) {
                SharedPreferencesManager.saveStringByKey(this, "city_address", location.getAddrStr());
            }
        } else {
            onLocaion = false;
            GLog.e("HaoQiuApplication", "location failed: " + (location == null ? "none" : location.getLocType()));
        }
        // Listeners are called on success and on failure alike, and may receive null, so they must
        // check the location themselves.
        for (OnLocationCompleteListener l : listeners) {
            l.onLocationComplete(location);
        }
    }

    public boolean isOnLocaion() {
        return onLocaion;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    public int getMydeposit() {
        return mydeposit;
    }

    public void setMydeposit(int mydeposit) {
        this.mydeposit = mydeposit;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public boolean isWx_login() {
        return wx_login;
    }

    public void setWx_login(boolean wx_login) {
        this.wx_login = wx_login;
    }

    public SystemParam getSystemParam() {
        return systemParam;
    }

    public void setSystemParam(SystemParam systemParam) {
        this.systemParam = systemParam;
    }

    public List<Club> getVipClubs() {
        return vipClubs;
    }

    public void setVipClubs(List<Club> vipClubs) {
        this.vipClubs = vipClubs;
    }

    /**
     * Upserts by club id: a club already in the list is replaced in place, otherwise it is
     * appended. For ids 3 and 7, adding club 7 again changes the second entry and the size stays
     * 2. A null list is created first.
     */
    public void addVipClub(Club club) {
        if (vipClubs == null) {
            vipClubs = new ArrayList<>();
        }
        for (int i = 0; i < vipClubs.size(); i++) {
            if (vipClubs.get(i).getClub_id() == club.getClub_id()) {
                vipClubs.set(i, club);
                return;
            }
        }
        vipClubs.add(club);
    }

    /** The user is a confirmed member (vip) of the club. */
    public boolean isVip(int clubId) {
        Club club = findVipClub(clubId);
        // Any status except 1 counts as a confirmed member; status 1 means waiting, as
        // isValidatingVip reads it. A club missing from the list gives false in both methods.
        return club != null && club.getVip_status() != 1;
    }

    /** The user asked to be confirmed as a member of the club and waits for it. */
    public boolean isValidatingVip(int clubId) {
        Club club = findVipClub(clubId);
        return club != null && club.getVip_status() == 1;
    }

    /**
     * Linear search that returns the first club with the id, or null when the list is null or has
     * no such club.
     */
    private Club findVipClub(int clubId) {
        if (vipClubs != null) {
            for (Club club : vipClubs) {
                if (club.getClub_id() == clubId) {
                    return club;
                }
            }
        }
        return null;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getClubid() {
        return clubid;
    }

    public void setClubid(int clubid) {
        this.clubid = clubid;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSelecttime() {
        return selecttime;
    }

    public void setSelecttime(String selecttime) {
        this.selecttime = selecttime;
    }

    public int getCourtsValue() {
        return courtsValue;
    }

    public void setCourtsValue(int courtsValue) {
        this.courtsValue = courtsValue;
    }

    public List<CouponAward> getCouponAward_list() {
        return couponAward_list;
    }

    public void setCouponAward_list(List<CouponAward> couponAward_list) {
        this.couponAward_list = couponAward_list;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getShareErrorCode() {
        return shareErrorCode;
    }

    public void setShareErrorCode(int shareErrorCode) {
        this.shareErrorCode = shareErrorCode;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public ShareEvent getShareEvent() {
        return shareEvent;
    }

    public void setShareEvent(ShareEvent shareEvent) {
        this.shareEvent = shareEvent;
    }

    public ShareCallBackBean getShareCallBackBean() {
        return shareCallBackBean;
    }

    public void setShareCallBackBean(ShareCallBackBean shareCallBackBean) {
        this.shareCallBackBean = shareCallBackBean;
    }

    public TopicShareAdd getTopicShareAdd() {
        return topicShareAdd;
    }

    public void setTopicShareAdd(TopicShareAdd topicShareAdd) {
        this.topicShareAdd = topicShareAdd;
    }

    public String getCurrentChatConversationId() {
        return currentChatConversationId;
    }

    public void setCurrentChatConversationId(String currentChatConversationId) {
        this.currentChatConversationId = currentChatConversationId;
    }

    /** New followers, kept here and in the preferences. */
    public void setNewFollowedNum(int newFollowedNum) {
        // Both setNewFollowedNum and setNewFollowedNums set the same field but go through
        // different SharedPreferencesManager methods, so the stored value depends on which one is
        // called.
        this.newFollowedNum = newFollowedNum;
        SharedPreferencesManager.setNewFollowedNum(this, newFollowedNum);
    }

    public void setNewFollowedNums(int newFollowedNum) {
        this.newFollowedNum = newFollowedNum;
        SharedPreferencesManager.setNewFollowedNums(this, newFollowedNum);
    }

    public void addOneNewFollowed() {
        // The field and the stored count are raised by one each, in two separate steps.
        newFollowedNum++;
        SharedPreferencesManager.addOneNewFollowedNum(this);
    }

    public int getNewFollowedNum() {
        return newFollowedNum;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getUnYXunReadMessageCount() {
        return unYXunReadMessageCount;
    }

    public void setUnYXunReadMessageCount(int unYXunReadMessageCount) {
        this.unYXunReadMessageCount = unYXunReadMessageCount;
    }

    public int getUnReadCircleCount() {
        return unReadCircleCount;
    }

    public void setUnReadCircleCount(int unReadCircleCount) {
        this.unReadCircleCount = unReadCircleCount;
    }

    public int getUserNoMsgNums() {
        return userNoMsgNums;
    }

    public void setUserNoMsgNums(int userNoMsgNums) {
        this.userNoMsgNums = userNoMsgNums;
        // Stored as well, unlike the other unread counts, which are kept only in memory.
        SharedPreferencesManager.setUserNoNum(this, userNoMsgNums);
    }

    /** The muted teams (circles) by team id. */
    public HashMap<String, Integer> getIsMuteMap() {
        // Returns the map itself, so callers' changes go straight into the shared state.
        return isMuteMap;
    }

    public boolean isFull_screen() {
        return full_screen;
    }

    public void setFull_screen(boolean full_screen) {
        this.full_screen = full_screen;
    }
}
