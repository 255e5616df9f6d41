/*
 * Shows nearby clubs, activities and ball invitations as markers on a Baidu map, which is hosted
 * by either a MapView or a TextureMapView. loadAuto fetches the items and merges their three
 * arrays. addMapMarker builds markers on a worker thread through buildOverlayOptions, which groups
 * items whose positions round to the same four decimals into one marker in hasShowLatlon.
 * onScreenChange then filters those groups by the visible bounds, and onShowChange reports
 * per-category counts. Map status callbacks clear or restore markers when zoom crosses 8, and they
 * trigger reloads once the center drifts far enough from the last load point. The host must
 * forward onResume, onPause and onDestroy.
 */
package com.ralvevo.haoqiu.util.baidu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.bean.MapActivityBean;
import com.ralvevo.haoqiu.activity.teetime.bean.MapBallArrayBean;
import com.ralvevo.haoqiu.activity.teetime.bean.MapClubBean;
import com.ralvevo.haoqiu.activity.teetime.bean.MapListResponse;
import com.ralvevo.haoqiu.data.ConnectionTaskUtil;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.BaiduLocationUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapViewController
   
        implements BaiduMap.OnMapStatusChangeListener, OnGetRoutePlanResultListener, BaiduMap.OnMarkerClickListener {
	
	/**
	 * Receives every item grouped under the tapped marker; isSelect is false when the tap
	 * deselected the already enlarged marker.
	 */
	public interface OnMarkerClickListener {
		/**
		 * @param isSelect 是否有选中状态
		 */
		void onClick(List<MapMarkShowInfo> params, boolean isSelect);
	}

	/**
	 * Route overlay with its own start icon and line color, drawn by showWayOnMap.
	 */
	private static class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory.fromResource(R.mipmap.icon_test_start);
		}

		@Override
		public int getLineColor() {

			return Color.parseColor("#249df3");
		}

	}

	/**
	 * onCheck gets the new map center once it is farther than checkDistance() from the last load
	 * point, measured with BaiduLocationUtil.getDistance; onMoveStart fires when a map gesture
	 * starts.
	 */
	public abstract static class OnMoveDistanceLister {
		public abstract void onCheck(double lat, double lon);

		public void onMoveStart() {
		}

		public int checkDistance() {
			return 7;
		}
	}

	private static final Logger log = LoggerFactory.getLogger(MapViewController.class);

	private final Activity activity;
	private MapView mMapView;

	private TextureMapView mTextureMapView;

	private BaiduMap mBaiduMap;

	RoutePlanSearch mSearch;

	/**
	 * 181 lies outside any valid latitude or longitude, so it marks "not given"; init replaces it
	 * with the application's current location.
	 */
	private double orginLat = 181, orginLon = 181;

	private boolean showMark = true;

	/**
	 * Center where data was last loaded or onCheck last fired; distances are measured from here,
	 * not from the previous center, so small pans add up. Stays 181 until the first finished map
	 * move copies the origin into it.
	 */
	private double loadLat = 181, loadLon = 181;

	/**
	 * Initial zoom, and afterwards the zoom at which the level-8 threshold was last crossed; it is
	 * not updated on every zoom change.
	 */
	private float lastFloat = 14;

	OnDataCanSeeListener mOnDataCanSeeListener;

	/**
	 * When true, a finished move more than 7 from the load point calls loadAuto for the new
	 * center.
	 */
	private boolean autoLoadInfo = false;

	private OnAutoLoadListener mOnAutoLoadListener;

	OnMoveDistanceLister mOnMoveDistanceLister;

	public BaiduMap getBaiduMap() {
		return mBaiduMap;
	}

	/**
	 * The origin stays at 181, so init centers the map on the application's current location.
	 */
	public MapViewController(Activity activity, int mapId) {
		this.activity = activity;
		this.mMapView = activity.findViewById(mapId);
		init();
	}

	/**
	 * Centers the map on the given coordinates instead of the current location.
	 */
	public MapViewController(Activity activity, int mapId, double latitude, double longitude) {
		this.activity = activity;
		this.mMapView = activity.findViewById(mapId);
		this.orginLat = latitude;
		this.orginLon = longitude;
		init();
	}

	/**
	 * mMapView stays null here, so the lifecycle methods forward to the texture view.
	 */
	public MapViewController(Activity activity, TextureMapView mTextureMapView) {
		this.activity = activity;
		this.mTextureMapView = mTextureMapView;
		init();
	}

	/**
	 * One of the two views must be set, otherwise mBaiduMap stays null and setMapStatus throws.
	 * Zoom is applied before the animated move, and this controller becomes the route result
	 * listener. Double.parseDouble throws if the application's location string is not numeric.
	 */
	public void init() {
		if (mMapView != null) {
			mMapView.showZoomControls(false);
			mBaiduMap = mMapView.getMap();
		} else if (mTextureMapView != null) {
			mTextureMapView.showZoomControls(false);
			mBaiduMap = mTextureMapView.getMap();
		}
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.zoomTo(lastFloat);
		mBaiduMap.setMapStatus(mMapStatusUpdate);

		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(MapViewController.this);
		mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);

		// 181 means no coordinate was given; fall back to the current location
		if (orginLon == 181) {
			orginLon = Double.parseDouble(HaoQiuApplication.app.getLongitude());
		}
		if (orginLat == 181) {
			orginLat = Double.parseDouble(HaoQiuApplication.app.getLatitude());
		}
		GLog.i("loadLat:" + loadLat + ",loadLon:" + loadLon);
		GLog.i("orginLat:" + orginLat + ",orginLon:" + orginLon);
		moveToMyLocation(orginLat, orginLon);
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Plans a driving route from the current location to a fixed destination; the result arrives
	 * asynchronously in onGetDrivingRouteResult.
	 */
	public void showGuide() {
		double lat = Double.parseDouble(HaoQiuApplication.app.getLatitude());
		double lng = Double.parseDouble(HaoQiuApplication.app.getLongitude());
		PlanNode stNode = PlanNode.withLocation(new LatLng(lat, lng));
		PlanNode enNode = PlanNode.withLocation(new LatLng(22.643185, 114.019088));
		mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
	}

	/**
	 * Turns on the location layer with a custom icon, in NORMAL mode with direction display off.
	 */
	public void setMyLocationShow(int iconResId) {
		mBaiduMap.setMyLocationEnabled(true);
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(iconResId);
		MyLocationConfiguration amyLocationConfiguration =
				new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, mCurrentMarker);

		mBaiduMap.setMyLocationConfiguration(amyLocationConfiguration);

	}

	/**
	 * Animates the center to the application's location and keeps the current zoom.
	 */
	public void moveToMyLocation() {
		double lat = Double.parseDouble(HaoQiuApplication.app.getLatitude());
		double lng = Double.parseDouble(HaoQiuApplication.app.getLongitude());
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
		mBaiduMap.animateMapStatus(msu);
	}

	public void moveToMyLocation(double lat, double lng) {
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
		mBaiduMap.animateMapStatus(msu);
	}

	/**
	 * Besides storing the listener, its presence makes loadInfoAuto skip its own initial load and
	 * listener registration.
	 */
	public void setOnMoveDistanceLister(OnMoveDistanceLister aOnMoveDistanceLister) {
		mBaiduMap.setOnMapStatusChangeListener(this);
		this.mOnMoveDistanceLister = aOnMoveDistanceLister;
	}

	/**
	 * 驾车路线规划结果，成功时在地图上显示第一条路线
	 *
	 * @param result 请求结果
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Null or any error shows the toast. A null result then returns, an ambiguous address
		// returns after the toast, and other errors fall through the checks below without drawing
		// anything.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.show("没有查询到行车路线");
			if (result == null) {
				return;
			}
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first of the returned route lines is drawn.
			DrivingRouteLine line = result.getRouteLines().get(0);
			showWayOnMap(line);
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

	}

	@Override public void onGetIndoorRouteResult(IndoorRouteResult aIndoorRouteResult) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {

	}

	/**
	 * Marker currently enlarged by a tap, or null when none is selected.
	 */
	private Marker selectMarker;

	public void setMark() {
	}

	OnMarkerClickListener mOnMarkerClickListener;

	/**
	 * Returns the list that loadAuto keeps appending to, so the caller sees later loads too.
	 */
	public ArrayList<MapMarkShowInfo> getAutoLoadData() {
		return autoLoadList;
	}

	/**
	 * Gathers the items of every loadAuto response; nothing in this class removes entries.
	 */
	private final ArrayList<MapMarkShowInfo> autoLoadList = new ArrayList<>();

	/**
	 * Without a move-distance listener, this loads once at the origin and registers for map moves.
	 * With one, the registration already exists and loads start from onMapStatusChangeFinish.
	 */
	public void loadInfoAuto(boolean aLoadInfoAuto, OnAutoLoadListener aOnAutoLoadListener) {
		this.autoLoadInfo = aLoadInfoAuto;
		this.mOnAutoLoadListener = aOnAutoLoadListener;
		if (mOnMoveDistanceLister == null) {
			loadAuto(orginLat, orginLon);
			mBaiduMap.setOnMapStatusChangeListener(this);
		}
	}

	/**
	 * The service takes longitude before latitude. The response callback first hands the raw bean
	 * to mOnAutoLoadListener, then concatenates activities, courses and ball invitations, and
	 * posts marker creation to the UI thread. The items are appended to autoLoadList right after
	 * posting, so this can happen before the markers exist.
	 */
	public void loadAuto(double lat, double lon) {
		ConnectionTaskUtil.instance(getActivity()).sendToNet(() -> {
			return CommodityService.getMapShowInfo(lon, lat, false);
		}).setDealData((ConnectionTaskUtil.OnDealData<MapListResponse.DataBean>) aDataBean -> {

				if (mOnAutoLoadListener != null) {
					mOnAutoLoadListener.onLoadInfo(aDataBean);
				}
				List<MapMarkShowInfo> addList = new ArrayList<>();
				if (aDataBean.getCircle_activity_array() != null) {
					addList.addAll(aDataBean.getCircle_activity_array());
				}
				if (aDataBean.getCourse_array() != null) {
					addList.addAll(aDataBean.getCourse_array());
				}
				if (aDataBean.getInvite_ball_array() != null) {
					addList.addAll(aDataBean.getInvite_ball_array());
				}

				Runnable r = () -> {
					addMapMarker(addList);
				};
				// Without an activity, the main looper's handler runs the marker update instead.
				if(getActivity() == null){
					new Handler(Looper.getMainLooper()).post(r);
				}else {
					getActivity().runOnUiThread(r);
				}
				autoLoadList.addAll(addList);

		}).start();

	}

	public void setOnMarkerClickListener(OnMarkerClickListener mOnMarkerClickListener) {
		this.mOnMarkerClickListener = mOnMarkerClickListener;
	}

	/**
	 * A null list is ignored, while an empty one still refreshes the visible counts. Options are
	 * built on a worker thread while holding the hasShowLatlon lock. Only options for new
	 * positions are added to the map; groups that already exist are updated in place. The marker
	 * click listener is registered again on each call.
	 */
	public <T extends MapMarkShowInfo> void addMapMarker(final List<T> mMapClubBeanList) {
		if (mMapClubBeanList == null) {
			return;
		}
		new Thread(() -> {
			synchronized (hasShowLatlon) {
				List<OverlayOptions> showList = new ArrayList<>(buildOverlayOptions(mMapClubBeanList).values());
				showSaveData.addAll(showList);
				mBaiduMap.addOverlays(showList);
			}
			// Recomputes the visible items now that new groups exist.
			if (mBaiduMap != null && mBaiduMap.getMapStatus() != null) {
				onScreenChange(mBaiduMap.getMapStatus().bound);
			}

		}).start();
		mBaiduMap.setOnMarkerClickListener(this);
	}

	/**
	 * Data is read before the selection changes. Tapping the selected marker shrinks it and clears
	 * the selection; tapping another marker shrinks the old one and enlarges the new one; with no
	 * selection the tapped marker is enlarged. For example, tapping A gives isSelect true, and
	 * tapping A again gives false. Returning true consumes the event.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		List<MapMarkShowInfo> onMarkClick = getDataFromMark(marker);
		if (selectMarker == marker) {
			marker.setScale(1.0f);
			selectMarker = null;
		} else if (selectMarker != null) {
			selectMarker.setScale(1.0f);
			marker.setScale(1.5714f);
			selectMarker = marker;
		} else {
			selectMarker = marker;
			marker.setScale(1.5714f);
		}
		if (mOnMarkerClickListener != null) {
			mOnMarkerClickListener.onClick(onMarkClick, selectMarker != null);
		}

		return true;
	}

	/**
	 * clear() removes every overlay, markers included, but hasShowLatlon keeps them so getMarks
	 * can restore them. Marker clicks go to the route overlay until addMapMarker registers this
	 * controller again.
	 */
	private void showWayOnMap(DrivingRouteLine line) {
		DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
		this.mBaiduMap.clear();
		this.mBaiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(line);
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	/**
	 * Copies the values under the lock, so callers get a snapshot of every grouped marker option.
	 */
	public ArrayList<OverlayOptions> getMarks() {
		synchronized (hasShowLatlon) {
			return new ArrayList<>(hasShowLatlon.values());
		}
	}

	/**
	 * Left empty; the one-argument overload reports the start of a move.
	 */
	public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

	}

	public void onMapStatusChangeStart(MapStatus mapStatus) {
		if (mOnMoveDistanceLister != null) {
			mOnMoveDistanceLister.onMoveStart();
		}
	}

	/**
	 * Any move shrinks the selected marker but keeps the selectMarker reference. Markers react
	 * only when zoom crosses 8. For example, going from 14 to 7.5 stores 7.5 and clears the map,
	 * and later going to 9 re-adds every group. Going from 14 to 12 changes nothing.
	 */
	public void onMapStatusChange(MapStatus mapStatus) {
		if (selectMarker != null) {
			selectMarker.setScale(1.0f);
		}
		if (mapStatus == null) {
			return;
		}
		// markers are shown only above zoom level 8
		if ((lastFloat > 8 && mapStatus.zoom <= 8) || (mapStatus.zoom > 8 && lastFloat <= 8)) {
			lastFloat = mapStatus.zoom;
			showMark = mapStatus.zoom > 8;
			if (showMark) {
				mBaiduMap.addOverlays(getMarks());
			} else {
				mBaiduMap.clear();
			}
		}
	}

	/**
	 * Runs only while markers are shown, and it always refreshes the visible counts. The fixed
	 * auto-load threshold of 7 is checked first. If auto-load is off, or the move is 7 or less,
	 * the listener's own threshold applies. Both branches move the load point to the new center.
	 */
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		if (mapStatus != null && showMark) {
			if (loadLat == 181 || loadLon == 181) {
				loadLat = orginLat;
				loadLon = orginLon;
			}
			onScreenChange(mapStatus.bound);
			if (autoLoadInfo && BaiduLocationUtil.getDistance(loadLat, loadLon, mapStatus.target.latitude, mapStatus.target.longitude) > 7) {
				loadAuto(mapStatus.target.latitude, mapStatus.target.longitude);
				loadLat = mapStatus.target.latitude;
				loadLon = mapStatus.target.longitude;
			} else if (mOnMoveDistanceLister != null && BaiduLocationUtil.getDistance(loadLat, loadLon, mapStatus.target.latitude,
					mapStatus.target.longitude) > mOnMoveDistanceLister.checkDistance()) {
				mOnMoveDistanceLister.onCheck(mapStatus.target.latitude, mapStatus.target.longitude);
				loadLat = mapStatus.target.latitude;
				loadLon = mapStatus.target.longitude;
			}
		}

	}

	/**
	 * Rounds half-up to four decimals from the double's exact binary value, e.g. 31.23457 becomes
	 * 31.2346; this sets how close two items must be to share a marker.
	 */
	private static double getLatLng(double latLng) {
		return new BigDecimal(latLng).setScale(4, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Reads and writes hasShowLatlon, so callers must hold its lock, as addMapMarker does. Returns
	 * only the options for positions not seen before.
	 */
	private <T extends MapMarkShowInfo> Map<String, OverlayOptions> buildOverlayOptions(List<T> list) {
		if (list == null || list.isEmpty()) {
			return new HashMap<>();
		}
		Map<String, OverlayOptions> markerOptionsList = new HashMap<>();
		MarkerOptions markerotions;
		for (T mMapClubBean : list) {
			LatLng lng = new LatLng(mMapClubBean.getBaiDuLatitude(), mMapClubBean.getBaiDuLongitude());
			// items at the same rounded position share one marker
			String key = getLatLng(mMapClubBean.getBaiDuLatitude()) + "-" + getLatLng(mMapClubBean.getBaiDuLongitude());
			// A more southern item gets a larger value: latitude 22.5 gives 6750000, latitude 30
			// gives 6000000.
			int zIndex = (int)(9000000 - (mMapClubBean.getBaiDuLatitude() * 100000));
			// Key inside a group; an item with the same type class name and id replaces the
			// earlier one instead of being added twice.
			String markMapID = mMapClubBean.type().getClass().getSimpleName() + mMapClubBean.id();

			// For an existing group, the item joins its saved map, and the icon is rebuilt from
			// all of the group's items.
			if (hasShowLatlon.containsKey(key)) {
				markerotions = (MarkerOptions)hasShowLatlon.get(key);
				Bundle bundle = Objects.requireNonNull(markerotions).getExtraInfo();
				HashMap<String,T> val =	(HashMap<String,T>)markerotions.getExtraInfo().getSerializable("save");
				Objects.requireNonNull(val).put(markMapID, mMapClubBean);
				bundle.putSerializable("save", val);

				markerotions.icon(BitmapDescriptorFactory.fromView(getMutiView(new ArrayList<>(val.values()))))
						.extraInfo(bundle);
			} else {
				Bundle ext = new Bundle();
				HashMap<String,T> val = new HashMap<>();
				val.put(markMapID, mMapClubBean);
				ext.putSerializable("save", val);
				// The exact coordinates of the group's first item are kept for the bounds test in
				// onScreenChange.
				ext.putDouble("detailLat", mMapClubBean.getBaiDuLatitude());
				ext.putDouble("detailLon", mMapClubBean.getBaiDuLongitude());
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(getView(mMapClubBean));

				markerotions = new MarkerOptions().position(lng).icon(bitmap).draggable(false)
						.zIndex(zIndex).extraInfo(ext);
				markerOptionsList.put(key, markerotions);
			}
			hasShowLatlon.put(key, markerotions);
		}
		return markerOptionsList;
	}

	/**
	 * Never returns null: a missing bundle, a missing "save" entry or a failed cast all give an
	 * empty list.
	 */
	public List<MapMarkShowInfo> getDataFromMark(Marker mMarker) {
		Bundle bundle = mMarker.getExtraInfo();
		if (bundle != null) {
			try {
				HashMap<String,MapMarkShowInfo> val = (HashMap<String, MapMarkShowInfo>)bundle.getSerializable("save") ;
				if(val == null){
					val = new HashMap<>();
				}
				return new ArrayList<>(val.values());
			}catch(Exception e){
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Returns null for a null list, and also for an empty one, because no category is found. A
	 * single item uses getView. Otherwise it notes which of four categories occur and takes the
	 * title from the first club with a non-empty text.
	 */
	public <T extends MapMarkShowInfo> View getMutiView(List<T> list) {
		if (list == null) {
			return null;
		}
		if (list.size() == 1) {
			return getView(list.get(0));
		}
		View aView = activity.getLayoutInflater().inflate(R.layout.map_club_muti_marker, null);
		FrameLayout parent = aView.findViewById(R.id.parent);
		TextView tv_marker_title = aView.findViewById(R.id.tv_marker_title);
		ImageView img1 = aView.findViewById(R.id.img1);
		ImageView img2 = aView.findViewById(R.id.img2);
		ImageView img3 = aView.findViewById(R.id.img3);
		String firstClubInfo = "" ;

		boolean hasBall = false,hasQiuchang = false,hasCloud = false,hasActivity = false;
		for (T mMapClubBean : list) {
			if (mMapClubBean instanceof MapClubBean) {
				if (((MapClubBean)mMapClubBean).isCloudHome()) {
					hasCloud = true;
				} else {
					hasQiuchang = true;
				}
				if(TextUtils.isEmpty(firstClubInfo) && TextUtils.isEmpty(firstClubInfo)){
					firstClubInfo = ((MapClubBean)mMapClubBean).getShowText();
				}
				GLog.d("MapViewController.MARKER", ((MapClubBean)mMapClubBean).getClub_name() + " " + ((MapClubBean)mMapClubBean).getShowPrice()+"   "+((MapClubBean)mMapClubBean).getShowText());
			}else if(mMapClubBean instanceof MapActivityBean){
				hasActivity = true;
			}else if(mMapClubBean instanceof MapBallArrayBean){
				hasBall = true;
			}
		}
		int typeCount = 0;
		if(hasCloud){
			typeCount ++ ;
		}
		if(hasQiuchang){
			typeCount ++;
		}
		if(hasActivity){
			typeCount ++;
		}
		if(hasBall){
			typeCount ++;
		}
		// When there are several categories, the background is blue if any cloud club is present,
		// otherwise green. Up to three small icons follow. For example, cloud plus course plus
		// ball shows the cloud and ball icons, without the course icon.
		if(typeCount > 1){
			parent.setBackgroundResource(hasCloud?R.drawable.bg_back_blue:R.drawable.bg_back_green);

			if(hasCloud){
				img1.setImageResource(R.mipmap.icon_yunduo_s);
			}else if (hasQiuchang){
				img1.setImageResource(R.mipmap.icon_qiuchang_s);
			}else{
				img1.setImageResource(R.mipmap.icon_huodong_s);
			}
			if(hasCloud || hasQiuchang){
				if(hasActivity){
					img2.setImageResource(R.mipmap.icon_huodong_s);
					if(hasBall){
						img3.setImageResource(R.mipmap.icon_yueqiu_s);
					}else {
						img3.setVisibility(View.GONE);
					}
				}else{
					img2.setImageResource(R.mipmap.icon_yueqiu_s);
					img3.setVisibility(View.GONE);
				}
			}else{
				img1.setImageResource(R.mipmap.icon_huodong_s);
				img2.setImageResource(R.mipmap.icon_yueqiu_s);
				img3.setVisibility(View.GONE);
			}
		}else {
			img1.setVisibility(View.GONE);
			img2.setVisibility(View.GONE);
			img3.setVisibility(View.GONE);
			if(hasCloud){
				parent.setBackgroundResource(R.mipmap.icon_yunduo);
			}else if(hasQiuchang){
				parent.setBackgroundResource(R.mipmap.icon_qiuchang);
			}else if(hasActivity){
				parent.setBackgroundResource(R.mipmap.icon_huodong);
			}else if(hasBall){
				parent.setBackgroundResource(R.mipmap.icon_yueqiu);
			}else{
				return null;
			}
		}
		GLog.d("MapViewController.MARKER","firstClubInfo = "+firstClubInfo);
		if(TextUtils.isEmpty(firstClubInfo)){
			tv_marker_title.setVisibility(View.GONE);
		}else{
			tv_marker_title.setVisibility(View.VISIBLE);
			tv_marker_title.setText(firstClubInfo);
		}
		return aView;
	}

	/**
	 * Reuses the group layout with the small icons hidden; only clubs keep a title. An
	 * unrecognised type keeps the layout's default background and an empty, visible title.
	 */
	public View getView(MapMarkShowInfo mMapClubBean) {
		View aView = activity.getLayoutInflater().inflate(R.layout.map_club_muti_marker, null);
		TextView tvTitle = aView.findViewById(R.id.tv_marker_title);
		View parent = aView.findViewById(R.id.parent);
		(aView.findViewById(R.id.img1)).setVisibility(View.GONE);
		(aView.findViewById(R.id.img2)).setVisibility(View.GONE);
		(aView.findViewById(R.id.img3)).setVisibility(View.GONE);
		if (mMapClubBean instanceof MapClubBean) {

			if(((MapClubBean)mMapClubBean).isCloudHome()){
				parent.setBackgroundResource(R.mipmap.icon_yunduo);
			}else{
				parent.setBackgroundResource(R.mipmap.icon_qiuchang);
			}
			tvTitle.setText(mMapClubBean.getShowText());
		} else if (mMapClubBean instanceof MapActivityBean) {
			tvTitle.setVisibility(View.GONE);
			parent.setBackgroundResource(R.mipmap.icon_huodong);

		} else if (mMapClubBean instanceof MapBallArrayBean) {
			tvTitle.setVisibility(View.GONE);
			parent.setBackgroundResource(R.mipmap.icon_yueqiu);
		}

		return aView;
	}

	/**
	 * Every marker option ever built, keyed by rounded position; it also serves as the lock for
	 * marker data.
	 */
	Map<String, OverlayOptions> hasShowLatlon = new HashMap<>();

	/**
	 * Uses strict inequalities, so a group exactly on the screen edge is left out. Because it is
	 * called from addMapMarker's worker thread and from map callbacks, the listener can run on
	 * either thread. Any exception, including a null bounds, is logged and the listener is not
	 * called.
	 */
	private <T extends MapMarkShowInfo> void onScreenChange(LatLngBounds bounds) {
		List<T> showData = new ArrayList<>();
		try {
			synchronized (hasShowLatlon) {
			for (String key : hasShowLatlon.keySet()) {
				OverlayOptions options = hasShowLatlon.get(key);

				MarkerOptions markerotions = (MarkerOptions) options;
				double lat = Objects.requireNonNull(markerotions).getExtraInfo().getDouble("detailLat");
				double lon = markerotions.getExtraInfo().getDouble("detailLon");

				if (lat > bounds.southwest.latitude
						&& lat < bounds.northeast.latitude
						&& lon > bounds.southwest.longitude
						&& lon < bounds.northeast.longitude) {
					HashMap<String,T> val = (HashMap<String,T>)	markerotions.getExtraInfo().getSerializable("save");
					showData.addAll(new ArrayList<>(Objects.requireNonNull(val).values()));

				}


			}
			}

			onShowChange(showData);
		} catch (Exception e) {
			 log.error(e.getMessage(), e);
		}

	}

	public void setOnDataCanSeeListener(
			OnDataCanSeeListener mOnDataCanSeeListener) {
		this.mOnDataCanSeeListener = mOnDataCanSeeListener;
	}

	/**
	 * Counts arrive as cloud clubs, other clubs, activities, ball invitations, followed by the
	 * visible items.
	 */
	public interface OnDataCanSeeListener<T extends MapMarkShowInfo> {
		void onCanSeeChange(int clubyunduo_number, int clubCup_number,
				int active_number, int yueqiu_number,
				List<T> loading);
	}

	/**
	 * Each item adds to one count at most; items of other types stay in the list but are counted
	 * nowhere.
	 */
	private <T extends MapMarkShowInfo> void onShowChange(List<T> showData) {
		int clubyunduo_number = 0;
		int clubCup_number = 0;
		int active_number = 0;
		int yueqiu_number = 0;
		for (T mMapClubBean : showData) {
			if (mMapClubBean instanceof MapClubBean) {
				if(((MapClubBean)mMapClubBean).isCloudHome()){
					clubyunduo_number++;
				}else{
					clubCup_number++;
				}

			} else if (mMapClubBean instanceof MapBallArrayBean) {
				yueqiu_number++;
			} else if (mMapClubBean instanceof MapActivityBean) {
				active_number++;
			}
		}
		if (mOnDataCanSeeListener != null) {
			mOnDataCanSeeListener.onCanSeeChange(clubyunduo_number,
					clubCup_number,
					active_number,
					yueqiu_number,
					showData);
		}

	}

	private final List<OverlayOptions> showSaveData = new ArrayList<>();

	/**
	 * Receives the raw response before any marker is built from it.
	 */
	public interface OnAutoLoadListener {
		void onLoadInfo(MapListResponse.DataBean mMapClubBeanList);
	}

	/**
	 * If mMapView is null, the texture view must be set.
	 */
	public void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		} else {
			mTextureMapView.onResume();
		}
	}

	public void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
		} else {
			mTextureMapView.onPause();
		}
	}

	/**
	 * The search is destroyed and nulled first, so showGuide must not be called afterwards. The
	 * listener removal targets the listener that addMapMarker registered.
	 */
	public void onDestroy() {
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
		mBaiduMap.clear();
		mBaiduMap.removeMarkerClickListener(this);
		if (mMapView == null) {
			mTextureMapView.onDestroy();
		} else {
			mMapView.onDestroy();
		}
	}
}
