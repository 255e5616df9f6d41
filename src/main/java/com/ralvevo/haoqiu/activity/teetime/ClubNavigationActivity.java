/*
 * Shows one club on a Baidu map and offers three ways to reach it: the Amap (Gaode) app, the Baidu
 * Maps app, or a driving route drawn in this screen. onCreate reads a serializable Club from the
 * "club" extra, shows or hides its traffic guide, draws the club marker with its info window
 * already open and centres on it. The right title button and the info window both open
 * getDriving's bottom dialog. Picking the in-app route stores the destination in planTarget and
 * starts a RoutePlanSearch; its answer arrives later in onGetDrivingRouteResult, which draws the
 * first route line and takes over marker clicks. The MapView and the search are given the
 * activity's pause, resume and destroy calls.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.baidu.DrivingRouteOverlay;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 球会导航
 */
public class ClubNavigationActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {
    private TextView tv_up;
    private TextView tv_traffic_place;

    private BaiduMap mBaiduMap = null;
    private MapView mMapView;

    /**
     * Created at the end of onCreate with this activity as listener and released in onDestroy;
     * only driving searches are started here.
     */
    RoutePlanSearch mSearch = null;

    private Club club;

    private InfoWindow mInfoWindow;
    private HaoQiuApplication app;
    private static final Logger log = LoggerFactory.getLogger(ClubNavigationActivity.class);

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.club_navigation);

        LinearLayout ll_guide = findViewById(R.id.ll_guide);
        mMapView = (MapView) findViewById(R.id.bmapView);
        View tv_right = findViewById(R.id.tv__right);
        tv_traffic_place = findViewById(R.id.tv_traffic_place);
        tv_up = findViewById(R.id.tv_up);
        // The application object supplies the user's current position as latitude and longitude
        // strings for all three navigation options.
        app = ((HaoQiuApplication) getApplication());
        tv_up.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        mBaiduMap = mMapView.getMap();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        // The intent extras must contain a Club under "club"; its latitude and longitude strings
        // are parsed with parseDouble, which throws on non-numeric text.
        club = ((Club) getIntent().getExtras().getSerializable("club"));
        // The traffic guide panel is shown only when the club has guide text.
        if (StringUtils.isEmpty(club.getTraffic_guide())) {
            ll_guide.setVisibility(View.GONE);
        } else {
            ll_guide.setVisibility(View.VISIBLE);
            tv_traffic_place.setText(club.getTraffic_guide());
        }

        // initOverlay reads club, so it must run after club is set above.
        initOverlay();

        LatLng latLng = new LatLng(Double.parseDouble(club.getLatitude()), Double.parseDouble(club.getLongitude()));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
    }


    /**
     * 添加覆盖物
     */
    private void initOverlay() {
        LatLng point = new LatLng(Double.parseDouble(club.getLatitude()), Double.parseDouble(club.getLongitude()));
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.select_poi);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(1).draggable(false);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        // Once a route destination exists, a tapped marker whose position differs from planTarget
        // in either coordinate is left unhandled by returning false; otherwise the club's info
        // window is rebuilt at the tapped marker's position.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            if (marker != null && marker.getPosition() != null) {
                if (planTarget != null && (planTarget.latitude != marker.getPosition().latitude || planTarget.longitude != marker.getPosition().longitude)) {
                    return false;
                }
            }

            View view = getLayoutInflater().inflate(R.layout.club_map_item, null);
            TextView tv_club_name = (TextView) view.findViewById(R.id.tv_club_name);
            TextView tv_club_address = (TextView) view.findViewById(R.id.tv_club_address);

            tv_club_name.setText(club.getClub_name());
            tv_club_address.setText(club.getAddress());

            //创建InfoWindow
            //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
            InfoWindow.OnInfoWindowClickListener listener = () -> getDriving();
            LatLng ll = marker.getPosition();
            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -37, listener);
            mBaiduMap.showInfoWindow(mInfoWindow);
            return true;
        });

        // The same info window is also opened right away, so the club's name and address are
        // visible without tapping the marker.
        View view = View.inflate(ClubNavigationActivity.this, R.layout.club_map_item, null);
        TextView tv_club_name = (TextView) view.findViewById(R.id.tv_club_name);
        TextView tv_club_address = (TextView) view.findViewById(R.id.tv_club_address);

        tv_club_name.setText(club.getClub_name());
        tv_club_address.setText(club.getAddress());

        //创建InfoWindow
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow.OnInfoWindowClickListener listener = () -> getDriving();
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), point, -37, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // Tapping empty map hides the info window; tapping the marker again reopens it.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv__right) {
            getDriving();
        } else if (id == R.id.tv_up) {
            // Toggles the traffic guide text and swaps the button's label and icon between expand
            // and close.
            if (tv_traffic_place.getVisibility() == View.VISIBLE) {
                tv_up.setText(getResources().getString(R.string.text_expand));
                tv_up.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_abc_expand, 0, 0, 0);
                tv_traffic_place.setVisibility(View.GONE);
            } else {
                tv_up.setText(getResources().getString(R.string.text_close));
                tv_up.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iv_abc_close, 0, 0, 0);
                tv_traffic_place.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes the club marker, info window and any drawn route; the listeners stay registered.
        mBaiduMap.clear();
    }

    /**
     * 重新添加Overlay
     *
     * @param view
     */
    public void resetOverlay(View view) {
        // Redraws the club marker and opens its info window again, and re-registers the club
        // marker click listener that a drawn route had replaced.
        clearOverlay(null);
        initOverlay();
    }

    @Override
    protected void onPause() {
        // The MapView is told of pause and resume so the map follows the activity's lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Releases the route search created in onCreate.
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
        // Walking, transit, mass-transit and biking results are only logged; this screen requests
        // driving routes only.
        GLog.e("ClubNavigationActivity.RAOQIAN", "418-> " + arg0.describeContents());

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult arg0) {
        GLog.e("ClubNavigationActivity.RAOQIAN", "406 -> " + arg0.describeContents());
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {
        GLog.e("ClubNavigationActivity.RAOQIAN", "412 -> " + arg0.describeContents());

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address result is dropped, and any other error besides NO_ERROR also leaves
        // the map unchanged.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
            // The route overlay now receives marker clicks in place of the club marker listener
            // from initOverlay.
            mBaiduMap.setOnMarkerClickListener(overlay);
            // Only the first route line is drawn even when the search returns several.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Changes only the start marker icon and the line colour; other route drawing comes from
     * DrivingRouteOverlay.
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
            // The route line is drawn in the fixed colour #249df3.
            return Color.parseColor("#249df3");
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        GLog.e("ClubNavigationActivity.RAOQIAN", "400 -> " + result.describeContents());
    }

    /**
     * Builds a bottom dialog with Amap, Baidu Maps, in-app route and cancel options; every option
     * dismisses the dialog after it acts.
     */
    public void getDriving() {
        final BottomDialog.Builder builder = new BottomDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_navigation, null);
        builder.setContentView(view);
        final BottomDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The width is set to the full screen width before show; the gravity is set after show, so
        // the dialog sits at the bottom edge.
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.width = ScreenUtils.getScreenWidth(ClubNavigationActivity.this);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        dialog.show();
        Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);

        LinearLayout ll_gaode = view.findViewById(R.id.ll_gaode);
        LinearLayout ll_baidu = view.findViewById(R.id.ll_baidu);
        LinearLayout ll_navi = view.findViewById(R.id.ll_navi);
        TextView tv_baidu_un_installed = view.findViewById(R.id.tv_baidu_un_installed);
        // The not-installed hints start hidden; a missing app is reported with a toast instead.
        tv_baidu_un_installed.setVisibility(View.GONE);
        TextView tv_un_installed = view.findViewById(R.id.tv_un_installed);
        tv_un_installed.setVisibility(View.GONE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());

        ll_gaode.setOnClickListener(v -> {
            try {
                // Converts from Baidu's BD-09 coordinates to GCJ-02, which Amap uses; the method
                // takes longitude first and returns [longitude, latitude], which is why index 1
                // fills slat and index 0 fills slon.
                double[] start = GPSPoint.bd09_To_Gcj02(StringUtils.stringToDouble(app.getLongitude()), StringUtils.stringToDouble(app.getLatitude()));
                double[] end = GPSPoint.bd09_To_Gcj02(StringUtils.stringToDouble(club.getLongitude()), StringUtils.stringToDouble(club.getLatitude()));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=softname&slat=" + start[1] + "&slon=" + start[0] + "&sname=从这里开始&dlat=" + end[1] + "&dlon=" + end[0] + "&dname=" + club.getClub_name() + "&dev=0&m=0&t=2&showType=1"));
                // Pinning the intent to the Amap package makes startActivity throw when that app
                // is missing, and the catch below turns that into the not-installed message.
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                AndroidUtils.showMessage(ClubNavigationActivity.this, getResources().getString(R.string.text_un_install_gaode));
            }
            // Runs whether the launch worked or failed.
            dialog.dismiss();
        });

        ll_baidu.setOnClickListener(v -> {
            //获取经纬度
            LatLng start = new LatLng(Double.parseDouble(app.getLatitude()), Double.parseDouble(app.getLongitude()));
            LatLng end = new LatLng(Double.parseDouble(club.getLatitude2()), Double.parseDouble(club.getLongitude2()));
            NaviParaOption para = new NaviParaOption();
            para.startPoint(start);
            para.startName(getResources().getString(R.string.text_nav_start));
            para.endPoint(end);
            para.endName(club.getClub_name());
            // The installed check runs first, so the URI is only sent when the Baidu Maps package
            // exists; a failure to start it still shows the same message.
            if (isBaiduMapAvailable(getApplicationContext())) {
                try {
                    Intent intent = new Intent();
                    // Uses the club's latitude2 and longitude2 and the app's raw position strings
                    // without conversion, with "|" separating each coordinate from its label.
                    intent.setData(Uri.parse("baidumap://map/direction?origin=" + app.getLatitude() + "," + app.getLongitude() + "|当前位置&destination=" + club.getLatitude2() + "," + club.getLongitude2() + "|" + club.getClub_name() + "&mode=driving"));
                    startActivity(intent);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    AndroidUtils.showMessage(ClubNavigationActivity.this, getResources().getString(R.string.text_un_install_baidu));
                }
            } else {
                AndroidUtils.showMessage(ClubNavigationActivity.this, getResources().getString(R.string.text_un_install_baidu));
            }
            dialog.dismiss();
        });

        ll_navi.setOnClickListener(v -> {
            // Non-numeric current-position strings make parseDouble throw here before any search
            // starts.
            double start_latitude = Double.parseDouble(app.getLatitude());
            double start_longitude = Double.parseDouble(app.getLongitude());
            PlanNode stNode = PlanNode.withLocation(new LatLng(start_latitude, start_longitude));
            double end_latitude = Double.parseDouble(club.getLatitude());
            double end_longitude = Double.parseDouble(club.getLongitude());
            // planTarget is set here, so the marker click filter in initOverlay compares taps
            // against this destination from now on.
            PlanNode enNode = PlanNode.withLocation(planTarget = new LatLng(end_latitude, end_longitude));
            // 发起检索
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
            // The dialog closes at once; the route is drawn later when onGetDrivingRouteResult is
            // called.
            dialog.dismiss();
        });
    }

    /**
     * Null until an in-app route is requested, then the club coordinates used as that route's
     * destination.
     */
    private LatLng planTarget = null;

    /**
     * 根据包名检查百度地图是否安装
     */
    private boolean isBaiduMapAvailable(Context mContext) {
        try {
            PackageManager pm = mContext.getPackageManager();
            // On API 33 and above the PackageInfoFlags overload is used; older versions take the
            // int flags overload.
            if (Build.VERSION.SDK_INT >= 33) {
                pm.getPackageInfo("com.baidu.BaiduMap", PackageManager.PackageInfoFlags.of(0));
            } else {
                pm.getPackageInfo("com.baidu.BaiduMap", 0);
            }
            // Reaching this line means getPackageInfo found the package; an unknown package throws
            // NameNotFoundException and gives false.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
