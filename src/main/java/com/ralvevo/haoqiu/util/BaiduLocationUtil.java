/*
 * Wraps a location client around one listener. newInstance stores the context and listener, and
 * startLocation creates and configures the client on first use, then starts it. clear stops the
 * client, unregisters the listener and drops the client, so the next start builds a fresh one. A
 * static helper computes the great-circle distance between two coordinates.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class BaiduLocationUtil {
    private final Context mContext;
    private final BDLocationListener mBDLocationListener;
    LocationClient mLocationClient;

    /**
     * 根据经纬度，返回距离，单位公里
     *
     * @return 距离（公里），保留两位小数
     */
    public static double getDistance(double lat1, double lng1, double lat2,
                                          double lng2) {
        GLog.d("BaiduLocationUtil.RAOQIAN", "start("+lat1+","+lng1+") end +("+lat2+","+lng2+")");
        // Mean Earth radius in kilometres. The result is the central angle from the spherical law
        // of cosines times this radius. Two points on the equator one degree of longitude apart
        // give acos(cos 1°) ≈ 0.017453 rad, about 111.19 km.
        double EARTH_R = 6371;
        double radLat1 = lat1 * (Math.PI / 180);
        double radLat2 = lat2 * (Math.PI / 180);
        double a = Math.sin(radLat1) * Math.sin(radLat2);
        double b = Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(lng2 * (Math.PI / 180) - lng1 * (Math.PI / 180));
        // Clamping a + b to [-1, 1] stops rounding error, as for two identical points, from
        // pushing acos out of its domain and returning NaN.
        return ResourceHelper.getDouble(Math.acos(Math.min(1.0, Math.max(-1.0, a + b))) * EARTH_R, 2);
    }


    private BaiduLocationUtil(Context context, BDLocationListener bdLocationListener) {
        mContext = context;
        mBDLocationListener = bdLocationListener;
    }

    public static BaiduLocationUtil newInstance(Context context, BDLocationListener bdLocationListener) {
        return new BaiduLocationUtil(context, bdLocationListener);
    }

    public void startLocation() {
        Log.e("BaiduLocationUtil", "initLocation");
        // The client and its options are set up once; later calls start the existing client again.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(mContext);
            mLocationClient.registerLocationListener(mBDLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setOpenAutoNotifyMode();
            option.setNeedDeviceDirect(true);
            option.setLocationNotify(false);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
            option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位SDK的进程
            option.SetIgnoreCacheException(true);//设置是否收集CRASH信息
            mLocationClient.setLocOption(option);
        }
        mLocationClient.start();
    }

    public void clear() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        mLocationClient = null;
    }
}
