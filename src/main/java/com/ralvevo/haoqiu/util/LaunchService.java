/*
 * Started service that runs the app's start-up data loading. onCreate, on Android O and later,
 * first moves the service to the foreground with a low-importance notification, then wires a
 * BaseConnectionTask with this service as listener, starts the GET_PRE_DATA cycle and fires
 * separate NetworkUtils requests for system parameters, VIP clubs and the city and province
 * dictionaries. Each request builds its result in doRequst, turns exceptions into a logged null,
 * and in onSuccess stores a usable result in HaoQiuApplication, SharedPreferences or the local
 * database. The service stops itself in afterProcess once GET_PRE_DATA finishes; the other
 * requests are not tracked for that.
 */
package com.ralvevo.haoqiu.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.data.db.ProvinceDAO;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.Provinces;
import com.ralvevo.haoqiu.domain.topic.DefaultSearchEvent;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LaunchService extends Service implements IDataConnectListener {
    /**
     * Runs the GET_PRE_DATA cycle and reports back through doDataConnection and afterProcess on
     * this service; it is created in onCreate, so run must not be called before then.
     */
    private BaseConnectionTask mConnectionTask;

    /**
     * Copied from HaoQiuApplication.app in onCreate; read by the location wait and the dictionary
     * callbacks.
     */
    private static HaoQiuApplication app;

    /**
     * Id passed to startForeground; Android rejects an id of zero there.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Written by the location callback and polled by the wait loop in doDataConnection, which may
     * run on another thread; volatile makes each write visible to the loop.
     */
    private volatile boolean locationCompleted = false;

    /**
     * 获取系统参数
     */
    public static void getSystemParamData() {
        // Static, so it can be called without a service instance; it uses HaoQiuApplication.app
        // rather than the service fields. On failure the result is null and nothing is stored.
        NetworkUtils.toRequest(new BaseRequsetListener<SystemParam>() {
            @Override
            public SystemParam doRequst() {
                GLog.d("LaunchService getSystemParamData doRequst");
                String phone = "";
                String sessionId = "";
                // The phone number is sent only when both phone and password are stored; otherwise
                // the session id is sent. Whichever argument is not read from storage stays empty.
                if (!TextUtils.isEmpty(UserManager.getPhoneNum(HaoQiuApplication.app)) && !TextUtils.isEmpty(UserManager.getPwd(HaoQiuApplication.app))) {
                    phone = UserManager.getPhoneNum(HaoQiuApplication.app);
                } else {
                    sessionId = UserManager.getSessionId(HaoQiuApplication.app);
                }
                // Exceptions are logged and swallowed; returning null makes onSuccess skip all
                // storing.
                try {
                    return SystemService.getSystemParam(phone, sessionId);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(SystemParam result) {
                GLog.d("LaunchService getSystemParamData onSuccess");
                if (result != null) {
                    HaoQiuApplication.app.setSystemParam(result);
                    SharedPreferencesManager.saveSystemParam(HaoQiuApplication.app, result);
                    // The local broadcast lets registered receivers refresh the bottom tabs from
                    // the new parameters.
                    Intent intent = new Intent("update_bottom_tab");
                    LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent);
                    // An empty service phone leaves any earlier saved "server_phone" as it was.
                    if (!StringUtils.isEmpty(result.getService_phone())) {
                        SharedPreferencesManager.saveStringByKey(HaoQiuApplication.app, "server_phone", result.getService_phone());
                    }
                    // Posts the default search key from the freshly set parameters to EventBus
                    // subscribers as SEARCH_TYPE1.
                    if (HaoQiuApplication.app != null && HaoQiuApplication.app.getSystemParam() != null) {
                        EventBus.getDefault().post(new DefaultSearchEvent(HaoQiuApplication.app.getSystemParam().getDefault_search_key(), DefaultSearchEvent.Event.SEARCH_TYPE1));
                    }
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    private static final Logger log = LoggerFactory.getLogger(LaunchService.class);
    /**
     * GET_PRE_DATA is the type passed to run and handled in the switches below.
     */
    private static final int GET_PRE_DATA = 1;
    private static final int DATA_VIP_CLUB = 5;// 获取VIP列表
    private static final int DATA_DICT_CITY = 3;// 城市信息
    private static final int DATA_DICT_PROVINCE = 7; // 获取省份信息

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and lives only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = HaoQiuApplication.app;
        // On Android O and later the service runs in the foreground; the channel must exist before
        // the notification that names it is posted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("launch_service_channel", "启动服务", NotificationManager.IMPORTANCE_LOW);
            NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (systemService != null) {
                systemService.createNotificationChannel(notificationChannel);
            }
            Notification notification = new Notification.Builder(this, "launch_service_channel")
                    .setContentTitle("数据初始化中")
                    .setContentText("高球服务数据初始化中")
                    .setSmallIcon(android.R.drawable.ic_menu_compass)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        // The task needs its listener and application before run is called just below.
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setApp(HaoQiuApplication.app);

        // GET_PRE_DATA goes through the task; the four requests below go out through NetworkUtils,
        // independent of it and of each other.
        run(GET_PRE_DATA);
        getSystemParamData();

        getVipClubData();

        getDictCityData();

        getDictProvincesData();
    }


    /**
     * synchronized plus the isConnection check means a call made while a cycle is running is
     * dropped, not queued.
     */
    public synchronized void run(int type) {
        if (mConnectionTask.isConnection()) {
            return;
        }
        mConnectionTask.setConnectionType(type, this);
        mConnectionTask.connection();

    }

    /**
     * Fetches only for a logged-in user; otherwise doRequst returns null and the stored list is
     * left as it was.
     */
    private void getVipClubData() {
        NetworkUtils.toRequest(new BaseRequsetListener<List<Club>>() {

            @Override
            public List<Club> doRequst() {
                GLog.d("LaunchService getVipClubData doRequst");
                List<Club> list = null;
                try {
                    if (UserManager.isLogin(HaoQiuApplication.getContext())) {
                        list = TeetimeService.getVipClubList(UserManager.getSessionId(HaoQiuApplication.getContext()), "-1");
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return list;
            }

            @Override
            public void onSuccess(List<Club> result) {
                GLog.d("LaunchService getVipClubData onSuccess");
                if (UserManager.isLogin(HaoQiuApplication.getContext())) {
                    // A null or empty response is stored as an empty list, so a logged-in success
                    // never stores null.
                    if(result==null || result.isEmpty()){
                        HaoQiuApplication.app.setVipClubs(new ArrayList<>());
                    }else {
                        HaoQiuApplication.app.setVipClubs(result);
                    }

                }
            }
        });
    }

    /**
     * For GET_PRE_DATA, when location permission is granted and location is not already running,
     * starts location and blocks this call until the callback fires or about two seconds pass,
     * then returns an empty map either way. Other types return null.
     */
    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        switch (type) {
            case GET_PRE_DATA:
                Map<String, Object> map = new HashMap<String, Object>();
                if (PermissionUtils.hasPermissionLocation(this)) {
                    if (!app.isOnLocaion()) {
                        // 启动定位并等待完成
                        locationCompleted = false;
                        app.startLocation(location -> {
                            locationCompleted = true;
                            log.info("LaunchService 定位完成");
                        });
                        
                        // 等待定位完成，但有超时和中断保护
                        int maxWaitTime = 2000; // 最大等待2秒
                        int waitTime = 0;
                        // Polls every 100 ms, at most 20 times: a fix arriving after 350 ms ends
                        // the loop on the fourth check, at waitTime 400. An interrupt ends the
                        // wait early.
                        while (!locationCompleted && waitTime < maxWaitTime) {
                            try {
                                Thread.sleep(100); // 每100ms检查一次
                                waitTime += 100;
                            } catch (InterruptedException e) {
                                log.error("定位等待被中断", e);
                                break;
                            }
                        }
                        
                        // A timeout is only logged; the cycle still completes and afterProcess
                        // stops the service.
                        if (!locationCompleted) {
                            log.warn("LaunchService 定位超时");
                        }
                    }
                }
                return map;
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... o) {

    }

    /**
     * Stopping here ties the service's lifetime to the GET_PRE_DATA cycle; requests still in
     * flight through NetworkUtils are not waited for.
     */
    @Override
    public void afterProcess(int type, Object... params) {
        switch (type) {
            case GET_PRE_DATA:
                stopSelf();
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMessage) {

    }

    /**
     * The stored "dict_city_version" goes with the request; on success the returned version is
     * saved even when the city list is empty, and cities are inserted only for a non-empty list.
     */
    private void getDictCityData() {
        NetworkUtils.toRequest(new BaseRequsetListener<Citys>() {
            @Override
            public Citys doRequst() {
                GLog.d("LaunchService getDictCityData doRequst");
                try {
                    String version = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "dict_city_version");
                    return TeetimeService.getDictCityList(version, 0);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(Citys result) {
                GLog.d("LaunchService getDictCityData onSuccess");
                if (result != null) {
                    SharedPreferencesManager.saveStringByKey(app, "dict_city_version", result.getVersion());
                    if (!result.getCity_list().isEmpty()) {
                        CityDAO cityDAO = new CityDAO(HaoQiuApplication.app);
                        cityDAO.insertCitys(result.getCity_list());
                    }
                }
            }
        });
    }

    /**
     * Same version-keyed pattern as getDictCityData, using "dict_province_version" and
     * ProvinceDAO.
     */
    private void getDictProvincesData() {
        NetworkUtils.toRequest(new BaseRequsetListener<Provinces>() {

            @Override
            public Provinces doRequst() {
                GLog.d("LaunchService getDictProvincesData doRequst");
                try {
                    String version = SharedPreferencesManager.getStringByKey(app, "dict_province_version");
                    return TeetimeService.getDictProvinceList(version);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(Provinces result) {
                GLog.d("LaunchService getDictProvincesData onSuccess");
                if (result != null) {
                    SharedPreferencesManager.saveStringByKey(app, "dict_province_version", result.getVersion());
                    if (!result.getProvince_list().isEmpty()) {
                        ProvinceDAO dao = new ProvinceDAO(app);
                        dao.insertProvinces(result.getProvince_list());
                    }
                }
            }
        });
    }

    private void getDeviceData() {
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {
                GLog.d("LaunchService getDeviceData doRequst");
                String DeviceToken = SharedPreferencesManager.getStringByKey(app, "DeviceToken");
                try {
                    return UserService.deviceInfo(AndroidUtils.getImeiId(HaoQiuApplication.app), DeviceToken,
                            HaoQiuApplication.app.getLongitude(), HaoQiuApplication.app.getLatitude(),
                            Build.MODEL, "Android", Build.VERSION.RELEASE + "," + HQUtil.getVersion(app), "10");
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }
}
