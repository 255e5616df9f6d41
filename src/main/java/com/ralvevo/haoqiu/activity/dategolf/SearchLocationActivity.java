/*
 * Lets the user pick a location by panning a Baidu map under a fixed centre marker and stores the
 * chosen point for the date-golf search. onCreate builds the map, animation and geocoder, wires
 * the listeners, then asks for location permission with request code 300. When permission is
 * granted, the application starts locating, and onLocationComplete centres the map through
 * initLocation. Each finished pan records the map centre, bounces the marker, and reverse-geocodes
 * that point when the bounce ends; a good result fills the label and enables OK. OK saves
 * coordinates and address to the date-golf preferences and returns RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class SearchLocationActivity extends BaseActivity implements View.OnClickListener,OnLocationCompleteListener {
    ImageView ivBack,ivRange;
    MapView bmapView;
    RelativeLayout  rlOk,rlReset;
    TextView tvLocation,tvMarker,tvOk;
    private BaiduMap bmapViewMap;
    private GeoCoder geoCoder;
    private String addressDetail;
    private TranslateAnimation translateAnimation;
    private LatLng latLng;
    private int screenWidth,screenHeight;
    private Bitmap circleBitmap;
    /**
     * Request code for the club search screen; onActivityResult matches on the same value.
     */
    private final int TO_DATESEARCHCLUBACTIVITY=0;
    /**
     * Search radius in kilometres (onMapLoaded multiplies it by 1000 to get metres); 80 is
     * replaced in initData by the system parameter or the stored preference.
     */
    private int radio = 80;
    private SystemParam systemParam;
    private HaoQiuApplication app;
    private Matrix matrix = new Matrix();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        bmapView = (MapView) findViewById(R.id.bmapView);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivRange = (ImageView) findViewById(R.id.iv_range);
        rlOk = (RelativeLayout) findViewById(R.id.rl_ok);
        rlReset = (RelativeLayout) findViewById(R.id.rl_reset);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvMarker = (TextView) findViewById(R.id.tv_marker);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // initData must run before setListener, which registers listeners on the map, animation
        // and geocoder that initData creates.
        initData();
        setListener();
        // Request code 300 ties this request to the @PermissionSuccess and @PermissionFail
        // handlers below.
        PermissionUtils.requestPermissionLocation(this,"当前",300);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        rlReset.setOnClickListener(this);
        bmapViewMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // While the user drags, OK stays disabled until a reverse geocode of the new
                // centre succeeds.
                tvLocation.setText(R.string.text_search_location);
                tvOk.setEnabled(false);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The map target is the screen centre, which the fixed marker overlays, so it is
                // the point the user is choosing.
                latLng=mapStatus.target;
                // Cancelling first restarts the bounce on a quick second pan; the geocode fires
                // from onAnimationEnd, so each query waits for the 300 ms bounce.
                translateAnimation.cancel();
                tvMarker.startAnimation(translateAnimation);
            }
        });
        bmapViewMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Sizes the range circle to the radius in map pixels at the current zoom, e.g.
                // radio 80 gives 80000 m, and if that is 300 px the image becomes 600 by 600.
                Projection projection = bmapViewMap.getProjection();
                if (null != projection){
                    float rangeRadius = projection.metersToEquatorPixels(radio * 1000);
                    ViewGroup.LayoutParams layoutParams = ivRange.getLayoutParams();
                    layoutParams.height = layoutParams.width = (int) rangeRadius * 2;
                    ivRange.setLayoutParams(layoutParams);
                }
                // The cast binds before the doubling, so a radius of 300.7 px gives a 600 px
                // diameter.
                float rangeRadius = bmapViewMap.getProjection().metersToEquatorPixels(radio * 1000);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ivRange.getLayoutParams();
                // A circle wider than the screen gets negative margins so it stays centred, e.g.
                // wh 1400 on a 1080 px wide screen gives a left margin of -320; the top margin is
                // shifted the same way only when wh also exceeds the screen height.
                if (rangeRadius*2 > screenWidth){
                    int wh = (int) rangeRadius * 2;
                    layoutParams.width = wh;
                    layoutParams.height = wh;
                    if (rangeRadius*2>screenHeight){
                        layoutParams.setMargins(-(wh-screenWidth),-(wh-screenHeight),0,0);
                    }else {
                        layoutParams.setMargins(-(wh-screenWidth),0,0,0);
                    }
                    ivRange.setLayoutParams(layoutParams);
                }else {
                    layoutParams.height = layoutParams.width = (int) rangeRadius * 2;
                    ivRange.setLayoutParams(layoutParams);
                }
            }
        });

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Uses the latLng field, which holds the centre recorded when the last pan
                // finished.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null or failed result leaves OK disabled and the label unchanged; only a
                // network error is reported with a toast.
                if (reverseGeoCodeResult==null||reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NETWORK_ERROR){
                        ToastUtil.show(SearchLocationActivity.this,
                                getResources().getString(R.string.text_internet_inviliable));
                    }
                    return;
                }
                //获取反向地理编码结果
                tvOk.setEnabled(true);
                // addressDetail is only refreshed when there are POIs; otherwise it keeps its
                // previous value, which may still be null, and the label falls back to the
                // formatted address.
                if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                    addressDetail=reverseGeoCodeResult.getAddressDetail().city +
                            reverseGeoCodeResult.getAddressDetail().district +
                            reverseGeoCodeResult.getAddressDetail().street+
                            reverseGeoCodeResult.getAddressDetail().streetNumber;
                    // The label shows the city followed by the name of the first POI.
                    tvLocation.setText(reverseGeoCodeResult.getAddressDetail().city+
                            reverseGeoCodeResult.getPoiList().get(0).name);
                }else {
                    tvLocation.setText(reverseGeoCodeResult.getAddress());
                }
            }
        });

    }

    private void initData() {
        initBaiduMap();
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        app = (HaoQiuApplication) getApplication();
        systemParam = app.getSystemParam();
        if (null != systemParam){
            // The server-supplied range takes priority over the last value stored under
            // "map_range".
            radio = systemParam.getMap_range();
        }else {
            radio = SharedPreferencesManager.getIntByKey(this, "map_range");
        }
        // Moves the marker from 50 px above its place down to it; setFillAfter(false) leaves the
        // view at its layout position afterwards.
        translateAnimation = new TranslateAnimation(0, 0, -50, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setRepeatCount(0);//设置重复次数
        translateAnimation.setFillAfter(false);

    }

    private void initBaiduMap() {
        //获取地图控件引用
        bmapViewMap= bmapView.getMap();
        bmapView.showScaleControl(false);
        bmapView.showZoomControls(false);
        bmapView.removeViewAt(1);
        bmapView.setRotation(0);
        bmapView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Zoom 8 is the starting view before any location is known; later updates change only the
        // centre.
        MapStatus newMapStatus = new MapStatus.Builder().zoom(8).build();
        bmapViewMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(newMapStatus));
        geoCoder = GeoCoder.newInstance();
    }

    private void initLocation(String latitude,String longitude,String address) {
        // Coordinates come from the arguments if both are non-empty, else from the last saved
        // position, else from a fixed default point; a stored value that is not a number makes
        // Double.valueOf throw.
        if (TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)){
            if (TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "latest_latitude"))||
                    TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(this,
                            "latest_longitude"))){
                latLng=new LatLng(22.543099,114.057868);//默认位置
            }else {
                latLng=new LatLng(Double.valueOf(SharedPreferencesManager.getStringByKey(this,
                        "latest_latitude")),
                        Double.valueOf(SharedPreferencesManager.getStringByKey(this,"latest_longitude")));
            }
        }else {
            latLng=new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        }
        // Only the centre changes, so the zoom set in initBaiduMap is kept.
        bmapViewMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        // With no address given, the reverse geocode fills the label asynchronously;
        // onLocationComplete always passes an empty address, so a fix always triggers a lookup.
        if (TextUtils.isEmpty(address)){
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }else {
            tvLocation.setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                IntentUtils.toDateSearchClubActivity(this,TO_DATESEARCHCLUBACTIVITY);
                break;
            case R.id.tv_ok:

                // latLng is null only when no location or pan has happened yet; the screen still
                // returns RESULT_OK in that case without saving anything.
                if (latLng!=null ){
                    SharedPreferencesManager.saveStringByKey(this, Constants.DATE_GOLF_SPFILE,Constants.DATE_LATITUDE, ""+latLng.latitude);
                    SharedPreferencesManager.saveStringByKey(this, Constants.DATE_GOLF_SPFILE,Constants.DATE_LONGITUDE, ""+latLng.longitude);
                    // The saved address is whatever the label shows, i.e. city plus POI name or
                    // the formatted address.
                    SharedPreferencesManager.saveStringByKey(this,Constants.DATE_GOLF_SPFILE,Constants.DATE_ADDRESS,tvLocation.getText().toString());
                    SharedPreferencesManager.saveStringByKey(this,Constants.DATE_GOLF_SPFILE,Constants.DATE_ADDRESS_DETAIL,addressDetail);
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_reset:
                // Reset goes through the same permission path, so on success the map is recentred
                // on a fresh location fix.
                PermissionUtils.requestPermissionLocation(this,"当前",300);
                break;
        }
    }

    //运行权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen dispatches the outcome to the methods annotated with a matching request
        // code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // Clears the old address and disables OK until the new fix has been geocoded.
        tvLocation.setText(R.string.text_search_location);
        tvOk.setEnabled(false);
        app.startLocation(SearchLocationActivity.this);
    }

    @PermissionFail(requestCode = 300)
    public void openLocationFailFile(){
        // Explains that location permission is missing.
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }
    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile(){
        // Offers to open the app's system settings so the user can grant the permission there.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                //跳转到系统设置权限页面
                AndroidUtils.startAppSettings(SearchLocationActivity.this);
            }
        },R.string.tips_fail_open_location,R.string.go_setting,R.string.text_cancel);
    }
    @Override
    public void onLocationComplete(BDLocation location) {
        if (location!=null ){
            // The coordinates are passed as strings because initLocation also accepts stored
            // string values; it parses them back.
            initLocation(""+location.getLatitude(), ""+location.getLongitude(),"");
        }else {
            ToastUtil.show(this,getResources().getString(R.string.text_location_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early, so super.onActivityResult is not called for
        // them.
        if (RESULT_OK!=resultCode)return;
        switch (requestCode){
            //搜索页面回来
            case TO_DATESEARCHCLUBACTIVITY:
                // A club picked on the search screen completes this screen as well, so RESULT_OK
                // is passed on to the caller without the returned intent.
                setResult(RESULT_OK);
                finish();
                break;
            default:

                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
