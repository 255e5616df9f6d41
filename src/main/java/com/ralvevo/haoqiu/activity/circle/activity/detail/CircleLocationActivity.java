/*
 * Lets the user pick a place by panning a map, turns the map center into a readable label through
 * reverse geocoding, and on confirm posts the chosen name and coordinates over EventBus. onCreate
 * builds the map and its listeners and asks the app for a location fix. Each fix or pan moves the
 * shared latLng, and a reverse geocode then fills location, addressDetail and the label and
 * re-enables the confirm button. The "type" extra picks which event is posted and how its label is
 * formatted. A result from the search page skips the map and posts an address read from
 * preferences instead.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Location;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.circle.event.CircleLocationEvent;
import com.ralvevo.haoqiu.activity.circle.event.GroupLocationEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CircleLocationActivity extends BaseActivity implements OnLocationCompleteListener, View.OnClickListener {
    MapView mMap;
    RelativeLayout mRlReset;
    TextView tvEnsure;
    TextView etCircleSearch;
    /**
     * Short label from the last successful reverse geocode: the city plus the first nearby point
     * name, or the full address when there are no points. The publish-activity path on confirm and
     * disposeType both read it.
     */
    private String location;
    /**
     * City, district, street and street number joined with no separators, so "A", "B", "C", "12"
     * give "ABC12".
     */
    private String addressDetail;
    private BaiduMap mBaiduMap;
    /**
     * The map center the user will confirm. It is null until initLocation, a pan end or
     * MyLocationListener sets it, and a null value makes confirm post nothing.
     */
    private LatLng latLng;

    private GeoCoder geoCoder;

    private LocationClient mLocationClient = null;
    /**
     * Only initBaiduMap registers this listener, on its own LocationClient.
     */
    private BDLocationListener myListener = new MyLocationListener();

    ImageView mBack;
    TextView mCenterText;

    private Location mLocation;

    /**
     * One of the FROM_ constants, or -1 when the extra is absent. With -1, confirm and disposeType
     * match no branch and post no event.
     */
    private int type;

    // 来源页面类型
    public static final int FROM_CIRCLE_ACTIVITY_PUBLISH_ACTIVITY = 1;
    public static final int FROM_CIRCLE_CREATE_GROUP = 2;
    public static final int FROM_CIRCLE_INFORMATION_ACTIVITY = 0;

    /**
     * Callers pass one of the FROM_ constants as type. It is stored under the key "type", which
     * initData reads back.
     */
    public static void startIntentActivity(Context context, int type) {
        Intent intent = new Intent(context, CircleLocationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int radio = 80;
    private Matrix matrix = new Matrix();
    private int screenWidth;
    private int screenHeight;


    private boolean isFirstLocation = true;

    private SystemParam systemParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_circle_lacation);
        etCircleSearch = (TextView) findViewById(R.id.et_circle_search);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mMap = (MapView) findViewById(R.id.map_baidu);
        mRlReset = (RelativeLayout) findViewById(R.id.rl_reset);
        tvEnsure = (TextView) findViewById(R.id.tv_ensure);
        mBack.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        etCircleSearch.setOnClickListener(this);
        mRlReset.setOnClickListener(this);
        // The order matters: initBaiduMap2 creates mBaiduMap and geoCoder, initMapListener needs
        // both to be non-null, and the location request goes last because its callback uses both.
        initData();
        initBaiduMap2();
        initMapListener();
        app.startLocation(this);
    }

    private void initData() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("选择地点");
        type = getIntent().getIntExtra("type", -1);
    }

    private void initBaiduMap2() {
        mBaiduMap = mMap.getMap();
        mMap.showScaleControl(false);
        mMap.showZoomControls(false);
        mMap.removeViewAt(1);
        mMap.setRotation(0);
        mMap.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Only the zoom level is set here; initLocation sets the center once a fix or a fallback
        // is known.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
        geoCoder = GeoCoder.newInstance();
    }

    /**
     * A variant of initBaiduMap2 that shows the scale and zoom controls, starts at zoom 19 and
     * starts its own LocationClient, so fixes arrive through MyLocationListener instead of
     * onLocationComplete.
     */
    private void initBaiduMap() {
        mBaiduMap = mMap.getMap();
        mMap.showScaleControl(true);
        mMap.showZoomControls(true);
        mMap.removeViewAt(1);
        mMap.setRotation(0);
        mMap.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).build()));
        geoCoder = GeoCoder.newInstance();
        // 定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
    }

    /**
     * Picks the center in three tiers: the given strings if both are non-empty, then the cached
     * "latest_latitude"/"latest_longitude" preferences if both are non-empty, and otherwise a
     * fixed coordinate. Double.valueOf throws NumberFormatException if a non-empty string is not
     * numeric.
     */
    private void initLocation(String latitude, String longitude, String address) {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        } else if (!TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "latest_latitude"))
                && !TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "latest_longitude"))) {
            latLng = new LatLng(Double.valueOf(SharedPreferencesManager.getStringByKey(this, "latest_latitude")),
                    Double.valueOf(SharedPreferencesManager.getStringByKey(this, "latest_longitude")));
        } else {
            latLng = new LatLng(22.543099, 114.057868);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        // An empty address, as onLocationComplete always passes, starts a reverse geocode whose
        // result fills the label. A non-empty one is shown directly, and the confirm button keeps
        // its current enabled state.
        if (TextUtils.isEmpty(address))
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        else
            etCircleSearch.setText(address);

    }

    private void initMapListener() {

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Shows the searching placeholder and disables confirm while the map moves, so a
                // stale label can't be confirmed. Only a successful reverse geocode enables
                // confirm again.
                etCircleSearch.setText(R.string.text_search_location);
                tvEnsure.setEnabled(false);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The new map center becomes the confirmable point at once, even before its label
                // arrives.
                latLng = mapStatus.target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only NO_ERROR updates the labels and enables confirm. NETWORK_ERROR shows a
                // toast, and any other error or a null result leaves the button disabled and the
                // placeholder in place.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                        // Uses the first nearby point of interest after the city name as the
                        // display label. When the point list is empty the full address is used
                        // as the label instead.
                        location = reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getPoiList().get(0).name;
                        addressDetail = reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
                        etCircleSearch.setText(location);
                    } else {
                        location = reverseGeoCodeResult.getAddress();
                        addressDetail = reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
                        etCircleSearch.setText(location);
                    }
                    tvEnsure.setEnabled(true);
                } else if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NETWORK_ERROR) {
                    ToastUtil.show(R.string.text_internet_inviliable);
                }
            }
        });
    }

    /**
     * Sets up the location client from initBaiduMap: bd09ll coordinates, address lookup, GPS and
     * automatic notifications. It must run before mLocationClient.start() so the options are in
     * place for the first fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//设置是否需要地址信息，默认为无地址
        option.setOpenGps(true);//是否打开gps进行定位
        option.setOpenAutoNotifyMode();
        option.setNeedDeviceDirect(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_circle_search:
                // onActivityResult acts only on request code 0, the value passed here, and only on
                // RESULT_OK.
                IntentUtils.toDateSearchClubActivity(this, 0);
                break;
            case R.id.rl_reset:
                // Reset follows the same steps as a granted permission: placeholder, disabled
                // confirm, then a fresh fix that arrives in onLocationComplete.
                etCircleSearch.setText(R.string.text_search_location);
                tvEnsure.setEnabled(false);
                app.startLocation(this);
                break;
            case R.id.tv_ensure:
                // Each source gets its own payload. Create group sends the shown label,
                // information sends the label both inside the Location and as a separate string,
                // and publish sends location and addressDetail joined by "&". finish() runs even
                // when no branch matched.
                if (latLng != null && type == FROM_CIRCLE_CREATE_GROUP) {
                    mLocation = new Location();
                    mLocation.setLocation(etCircleSearch.getText().toString().trim());
                    mLocation.setLongitude(String.valueOf(latLng.longitude));
                    mLocation.setLatitude(String.valueOf(latLng.latitude));
                    EventBus.getDefault().post(new GroupLocationEvent(mLocation));
                } else if (latLng != null && type == FROM_CIRCLE_INFORMATION_ACTIVITY) {
                    mLocation = new Location();
                    mLocation.setLocation(etCircleSearch.getText().toString().trim());
                    mLocation.setLongitude(String.valueOf(latLng.longitude));
                    mLocation.setLatitude(String.valueOf(latLng.latitude));
                    EventBus.getDefault().post(new CircleLocationEvent(mLocation, etCircleSearch.getText().toString().trim()));
                } else if (latLng != null && type == FROM_CIRCLE_ACTIVITY_PUBLISH_ACTIVITY) {
                    mLocation = new Location();
                    // In the publish case the Location carries "label&detail", for example
                    // "XY&XYZ1", rather than the text shown on screen.
                    mLocation.setLocation((location + "&" + addressDetail).trim());
                    mLocation.setLongitude(String.valueOf(latLng.longitude));
                    mLocation.setLatitude(String.valueOf(latLng.latitude));
                    EventBus.getDefault().post(new CircleLocationEvent(mLocation, location + "&" + addressDetail));
                }
                finish();
                break;

        }

    }

    /**
     * PermissionGen sends the result on to the annotated methods below that match request code
     * 300.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //回调处理
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when location permission 300 is granted and then restarts location the same way as the
     * reset button.
     */
    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        etCircleSearch.setText(R.string.text_search_location);
        tvEnsure.setEnabled(false);
        app.startLocation(this);
    }

    @PermissionFail(requestCode = 300)
    public void openLocationFailFile() {
        // Shows the app's missing-permission dialog with the location tip text.
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }

    /**
     * 引导用户去设置页开启定位权限
     */
    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        // Shows a dialog whose confirm action opens this app's settings page. Cancel only closes
        // the dialog.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        AndroidUtils.startAppSettings(CircleLocationActivity.this);

                    }
                }, R.string.tips_fail_open_location,
                R.string.go_setting, R.string.cancel);
    }

    @Override
    public void onLocationComplete(BDLocation location) {
        if (location != null) {
            // The coordinates are turned into strings here and parsed back in initLocation. The
            // empty address forces a reverse geocode for the label.
            initLocation(location.getLatitude() + "", location.getLongitude() + "", "");
        } else {
            // A null fix leaves the map and latLng as they were.
            ToastUtil.show(R.string.text_location_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK returns early, so super.onActivityResult is not
        // called for it.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // disposeType posts the event and finishes, so this result is what the
                        // caller of this activity receives.
                        setResult(RESULT_OK);
                        disposeType(type);
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // latLng is set from every fix whatever its type. The branches below only choose a
            // toast, and the map still moves and reverse geocodes afterwards.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The buffer is used only to build toast text and is empty at the start of each call.
            StringBuffer sb = new StringBuffer(256);
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 定位成功，无需提示
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                ToastUtil.show(sb.append("\ndescribe : 离线定位成功，离线定位结果也是有效的").toString());
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                ToastUtil.show(sb
                        .append("\ndescribe : 服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因").toString());
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                ToastUtil.show(sb.append("\ndescribe : 网络不同导致定位失败，请检查网络是否通畅").toString());
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                ToastUtil.show(sb
                        .append("\ndescribe : 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                        .toString());
            }
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
        // Cleared after destroy so the map view is not used again.
        mMap = null;
    }

    /**
     * Builds the Location from the address, coordinates and detail stored under
     * Constants.DATE_GOLF_SPFILE, not from the map center. With address "P" and detail "D",
     * publish posts "P&D" and "D&D". With an empty detail it posts "P" and "P&". Information and
     * create group both post the Location with label "P". An unmatched type posts nothing and does
     * not finish.
     */
    private void disposeType(int type) {
        mLocation = new Location();
        String address = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS);
        String latitude = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
        String longitude = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
        addressDetail = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS_DETAIL);
        mLocation.setLongitude(longitude);
        mLocation.setLatitude(latitude);
        mLocation.setLocation(TextUtils.isEmpty(addressDetail) ? address : address + "&" + addressDetail);
        // location takes the detail when there is one, otherwise the address, and the publish
        // branch reuses it.
        location = TextUtils.isEmpty(addressDetail) ? address : addressDetail;
        switch (type) {
            case FROM_CIRCLE_ACTIVITY_PUBLISH_ACTIVITY:
                mLocation.setLocation(!TextUtils.isEmpty(addressDetail) ? address + "&" + addressDetail : address);
                EventBus.getDefault().post(new CircleLocationEvent(mLocation, location + "&" + addressDetail));
                finish();
                break;
            case FROM_CIRCLE_INFORMATION_ACTIVITY:
                mLocation.setLocation(address);
                EventBus.getDefault().post(new CircleLocationEvent(mLocation, SharedPreferencesManager.getStringByKey(getApplicationContext(), Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS)));
                finish();
                break;
            case FROM_CIRCLE_CREATE_GROUP:
                // Both branches of the ternary give address, so the create group event never
                // includes the detail.
                mLocation.setLocation(TextUtils.isEmpty(addressDetail) ? address : address);
                EventBus.getDefault().post(new GroupLocationEvent(mLocation));
                finish();
                break;
        }
    }

}
