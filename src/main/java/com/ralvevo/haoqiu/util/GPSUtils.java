/*
 * Gathers location helpers: GPS status and best-provider queries on a LocationManager, reverse
 * geocoding of a point to one Address, an initial-bearing calculation, and reads of location
 * values cached in shared preferences under fixed keys. The methods are independent of each other.
 * The cached-value readers only read, so those keys must be written elsewhere before they return
 * data.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;
import java.util.List;

public class GPSUtils {

	
	/**
	 * 检测GPS是否可用
	 * 
	 * @param mLocationForManager
	 * @return
	 */
	public static boolean checkGPS(LocationManager mLocationForManager) {
		// Only the GPS provider is checked; network-based location being enabled does not make
		// this true.
		boolean gspStatus = mLocationForManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (GLog.IS_DEBUG) {
			GLog.v("gspStatus : " + gspStatus);
		}
		return gspStatus;
	}

	/**
	 * 获取位置管理器
	 * 
	 * @param context
	 * @return
	 */
	public static LocationManager getLocationManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 获取最佳位置提供者
	 * 
	 * @param locationManger
	 * @return
	 */
	public static String getLocationPrivider(LocationManager locationManger) {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);// 设置为最大精度
		criteria.setAltitudeRequired(false);//不要求海拔信息
		criteria.setBearingRequired(false);//不要求方位信息
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// Passing true restricts the choice to enabled providers, so when none is enabled the
		// result can be null.
		String mLocationProvider = locationManger.getBestProvider(criteria, true);
		return mLocationProvider;
	}

	/**
	 * 将Location转换为Address
	 * 如果为空，则表示无法找到地址
	 * @param context
	 * @param location
	 * @return 返回地址信息
	 */
	public static Address getLocalAddress(Context context, Location location) {
		Geocoder geocoder = new Geocoder(context);
		Address address = null;
		if (location != null) {
			try {
				// At most one result is requested and only the first is used. A null location, an
				// empty result or an IOException from the geocoder all give null. getFromLocation
				// blocks while it looks up the address.
				List<Address> addresses = geocoder.getFromLocation(
						location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && addresses.size() > 0) {
					address = addresses.get(0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return address;
	}

	/**
	 * 将经纬度转换为Address
	 * 如果为空，则表示无法找到地址
	 * @param context
	 * @param lat
	 * @param lng
	 * @return 返回地址信息
	 */
	public static Address getLocalAddress(Context context, String lat, String lng) {
		Geocoder geocoder = new Geocoder(context);
		Address address = null;
		try{
			// Both strings must parse as doubles. Double.valueOf throws NumberFormatException,
			// which the IOException catch does not handle.
			if (!StringUtils.isEmpty(lng) && !StringUtils.isEmpty(lat)) {
				List<Address> addresses = geocoder.getFromLocation(Double.valueOf(lat), Double.valueOf(lng), 1);
				if (addresses != null && addresses.size() > 0) {
					address = addresses.get(0);
				}
			}
		}catch (IOException e){
			e.printStackTrace();
		}

		return address;

	}


	/**
	 * 计算从点A到点B的方位角（单位：度）
	 */
	public static double gps2d(double lat_a, double lng_a, double lat_b, double lng_b) {
		double radLatA = lat_a * Math.PI / 180.0;
		double radLatB = lat_b * Math.PI / 180.0;
		double sinProduct = Math.sin(radLatA) * Math.sin(radLatB);
		double cosProduct = Math.cos(radLatA) * Math.cos(radLatB);
		double dLng = lng_b * Math.PI / 180.0 - lng_a * Math.PI / 180.0;
		double cosDistance = sinProduct + cosProduct * Math.cos(dLng);
		double sinDistance = Math.sqrt(1.0 - cosDistance * cosDistance);
		// Returns the initial bearing from A to B in degrees, from -180 to 180, with 0 as north
		// and 90 as east. For A (0,0) and B (0,1), the second atan2 argument is 0 and the first is
		// positive, giving 90.
		return Math.atan2(Math.cos(radLatB) * Math.sin(dLng),
				Math.cos(radLatA) * Math.sin(radLatB) - Math.sin(radLatA) * Math.cos(radLatB) * Math.cos(dLng)) * 180.0 / Math.PI;
	}
	
	/**
	 * get Longitude and latitude
	 * @param context
	 * @return
	 */
	public static double[] getLonLat(Context context) {
		double[] lonLat = new double[2];
		String lonLatStr =  SharedPreferencesManager.getStringByKey(context, "location_lon_lat");
		if (!StringUtils.isEmpty(lonLatStr)) {
			// The stored value is split on commas: element 0 takes the first part and element 1
			// the second, so "113.2,23.1" gives {113.2, 23.1}. An empty or missing value returns
			// null rather than an array.
			String[] lonLats = lonLatStr.split(",");
			GLog.i("TEST", lonLatStr);
			lonLat[0] = Double.valueOf(lonLats[0]);
			lonLat[1] = Double.valueOf(lonLats[1]);
			return lonLat;
		}else {
			return null;
		}
	}
	
	/**
	 * get City name
	 * @param context
	 * @return
	 */
	public static String getCity(Context context) {
		String city = SharedPreferencesManager.getStringByKey(context, "location_city");
		// An empty stored city is reported as null, so callers need only a null check.
		if (!StringUtils.isEmpty(city)) {
			return city;
		}else {
			return null;
		}
	}

	/**
	 * 获取城市ID
	 */
	public static String getCityId(Context context) {
		String cityId = SharedPreferencesManager.getStringByKey(context, "city_id");
		// A missing id falls back to "-1" rather than null; getProvinceId below does the same for
		// the province id.
		if (!StringUtils.isEmpty(cityId)) {
			return cityId;
		}else {
			return "-1";
		}
	}

	/**
	 * 获取省份ID
	 */
	public static String getProvinceId(Context context) {
		String provinceId = SharedPreferencesManager.getStringByKey(context, "province_id");
		if (!StringUtils.isEmpty(provinceId)) {
			return provinceId;
		}else {
			return "-1";
		}
	}

}
