/*
 * Lets the user pick a place on a map for a circle. The map opens at zoom 12, the app-level
 * locator supplies a starting point, and each time a pan ends the map centre is reverse-geocoded
 * into the address field. The confirm button is disabled while a lookup is pending and is enabled
 * only by a successful reverse-geocode result. Confirming writes the chosen latitude, longitude
 * and address text into mCircleInfo, posts a CircleLocationEvent on the default EventBus and pops
 * the back stack. A result with request code 0 from a launched screen takes the same exit, using
 * values read from shared preferences. latLng is the shared candidate point, overwritten by the
 * locator callback, by each finished pan and by MyLocationListener.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.circle.event.CircleLocationEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CircleLocationFragment extends BaseCircleFragment implements OnLocationCompleteListener,View.OnClickListener{
    private static final String TAG = "CircleLocationFragment";
    ImageView mBack;
    MapView mMap;
    TextView mCenterText;
    TextView etCircleSearch;
    TextView tvEnsure;
    RelativeLayout mRlReset;
    private Bitmap circleBitmap;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = new MyLocationListener();
    private TranslateAnimation translateAnimation;
    private int radio = 80;
    private Matrix matrix = new Matrix();
    private SystemParam systemParam;
    private int screenWidth;
    private int screenHeight;
    private boolean isFirstLocation = true;

    /**
     * Cleared in onDestroy only while it still points at this instance, so the next getInstance
     * call after destruction builds a new fragment.
     */
    private static volatile CircleLocationFragment fragment;
    /** 地址编码与地址反编码。 **/
    private GeoCoder geoCoder;
    /**
     * The point the confirm button saves. It is null until a fix, a finished pan or
     * MyLocationListener sets it, which is why the confirm branch checks it.
     */
    private LatLng latLng;
    /**
     * Captured in initData and used by the back, confirm and activity-result paths to pop this
     * screen.
     */
    private FragmentManager fm;

    /**
     * Double-checked lazy singleton. The volatile field lets a second thread see the fully built
     * instance. Every caller gets the same fragment object until it is destroyed, so its fields
     * persist between visits.
     */
    public static CircleLocationFragment getInstance() {
        if (fragment == null) {
            synchronized (CircleLocationFragment.class) {
                if (fragment == null) {
                    fragment = new CircleLocationFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_lacation, container, false);
        mBack = (ImageView) view.findViewById(R.id.back);
        mCenterText = (TextView) view.findViewById(R.id.center_text);
        mMap = (MapView) view.findViewById(R.id.map_baidu);
        etCircleSearch = (TextView) view.findViewById(R.id.et_circle_search);
        tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        mRlReset = (RelativeLayout) view.findViewById(R.id.rl_reset);
        mBack.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        mRlReset.setOnClickListener(this);
        // Runs after the views are found because initData sets their text and visibility and
        // builds the map on mMap.
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("选择地点");
        fm = getFragmentManager();
        fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Order matters: initBaiduMap2 creates mBaiduMap and geoCoder, and initMapListener
        // attaches listeners to both, so swapping the calls would dereference null.
        initBaiduMap2();
        initMapListener();

        // The fix comes back through onLocationComplete, which centres the map and starts a
        // reverse-geocode.
        app.startLocation(this);
    }

    private void initBaiduMap2(){
        // 百度地图控件
        mBaiduMap = mMap.getMap();
        mMap.showScaleControl(false);
        mMap.showZoomControls(false);
        mMap.removeViewAt(1);
        mMap.setRotation(0);
        mMap.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Only the zoom is set here; the centre is set later by initLocation(String, String,
        // String) once a position is known.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(12).build()));
        // A new GeoCoder for each view creation. initMapListener registers its result listener,
        // and every reverseGeoCode call in this class goes through it.
        geoCoder = GeoCoder.newInstance();

    }

    private void initBaiduMap() {
        //百度地图和定位服务开始
        // 百度地图控件
        mBaiduMap = mMap.getMap();
        mMap.showScaleControl(true);
        mMap.showZoomControls(true);
        mMap.removeViewAt(1);
        mMap.setRotation(0);
        mMap.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(8).build()));
        geoCoder = GeoCoder.newInstance();

        mLocationClient = new LocationClient(getActivity()); // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        initLocation();
        mLocationClient.start();
    }

    /**
     * 功       能: 定位结束后，地图显示的位置
     */
    private void initLocation(String latitude,String longitude,String address) {
        // Picks the centre in three tiers: both given coordinates if neither is empty, else the
        // saved latest_latitude and latest_longitude pair, else a fixed fallback point. For
        // example, onLocationComplete passing "22.5" and "114.1" takes the first tier.
        // Double.valueOf throws NumberFormatException for a non-empty string that is not a number.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
            latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        }else if(!TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(getActivity(), "latest_latitude"))
                && !TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(getActivity(), "latest_longitude"))){
            latLng = new LatLng(Double.valueOf(SharedPreferencesManager.getStringByKey(getActivity(), "latest_latitude")), Double.valueOf(SharedPreferencesManager.getStringByKey(getActivity(), "latest_longitude")));
        }else {
            latLng = new LatLng(Double.valueOf(22.543099), Double.valueOf(114.057868));
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        // An empty address, which onLocationComplete passes, starts a reverse-geocode whose result
        // fills the field. A given address is shown directly, and this branch does not enable
        // confirm.
        if(TextUtils.isEmpty(address)){
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng));
        }else {

            etCircleSearch.setText(address);
        }
    }

    /** 监听地图状态变化与地址反编码结果。 **/
    private void initMapListener() {
        // Confirm starts disabled until the first successful reverse-geocode.
        tvEnsure.setEnabled(false);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
                // A pan or zoom has begun, so the placeholder is shown and confirm is blocked.
                // This keeps an old address from being saved with a new centre.
                etCircleSearch.setText(R.string.text_search_location);
                tvEnsure.setEnabled(false);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The new centre becomes the candidate point, and its address arrives in
                // onGetReverseGeoCodeResult.
                latLng = mapStatus.target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));

            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {

            }
        });

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {

            }
        });

        // 设置地址编码与地址反编码结果监听。
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only a NO_ERROR result updates the field and enables confirm. A network error
                // shows a toast, and any other error leaves the field and button as they were.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                    if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0
                            && reverseGeoCodeResult.getAddressDetail() != null) {
                        // Joins the city and the first POI name with no separator, so city "A" and
                        // POI "B" give "AB". Without POIs or address detail, the formatted address
                        // is used instead.
                        etCircleSearch.setText(reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getPoiList().get(0).name);
                    } else {
                        etCircleSearch.setText(reverseGeoCodeResult.getAddress());
                    }

                    tvEnsure.setEnabled(true);
                } else if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NETWORK_ERROR) {
                    ToastUtil.show(R.string.text_internet_inviliable);
                }

            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult arg0) {

            }
        });

    }




    /** 百度定位参数设置 **/
    private void initLocation() {
        // mLocationClient must already exist, because the option is applied to it at the end.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(3000); // 设置发起定位请求的间隔时间为3000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setOpenGps(true); // 打开gps
        option.setOpenAutoNotifyMode();
        option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头 的方向
        option.setLocationNotify(false); // 不按GPS频率输出结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onClick(View view){

        switch (view.getId()){
            case R.id.back:
                // Leaves without touching mCircleInfo and without posting an event.
                fm.popBackStack();
                break;
            case R.id.rl_reset:
                // Reset clears the shown address and blocks confirm until the new fix's
                // reverse-geocode succeeds.
                etCircleSearch.setText(R.string.text_search_location);
                tvEnsure.setEnabled(false);
                app.startLocation(this);
                break;
            case R.id.tv_ensure:
                // No point has been set yet, so nothing is saved and the screen stays open.
                if (latLng == null) {
                    return;
                }
                // The doubles are stored as strings by concatenation, so 22.5 becomes "22.5".
                mCircleInfo.setLatitude(latLng.latitude + "");
                mCircleInfo.setLongitude(latLng.longitude + "");
                mCircleInfo.setCircleLocation(etCircleSearch.getText().toString());
                CircleLocationEvent event = new CircleLocationEvent();
                event.setLocationStr(etCircleSearch.getText().toString());
                // Subscribers receive only the address text; the coordinates travel through
                // mCircleInfo.
                EventBus.getDefault().post(event);
                fm.popBackStack();
                break;
        }

    }

    @Override
    public void onLocationComplete(BDLocation location) {
        if (location != null) {
            // The coordinates become strings so the String overload can parse them back, and the
            // empty address forces a reverse-geocode.
            initLocation(location.getLatitude() + "", location.getLongitude() + "", "");
        } else {
            ToastUtil.show(R.string.text_location_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled. The returned intent is ignored, and the place is read
        // from the DATE_GOLF_SPFILE preferences instead.
        switch (requestCode) {
            case 0:
                if(resultCode == Activity.RESULT_OK){
                    // Passes success on to whoever started the hosting activity.
                    getActivity().setResult(Activity.RESULT_OK);
                    String latitude = SharedPreferencesManager.getStringByKey(getActivity().getApplicationContext(), Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
                    String logitude = SharedPreferencesManager.getStringByKey(getActivity().getApplicationContext(), Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
                    String address = SharedPreferencesManager.getStringByKey(getActivity().getApplicationContext(), Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS);
                    if (resultCode == Activity.RESULT_OK) {
                        mCircleInfo.setLatitude(latitude);
                        mCircleInfo.setLongitude(logitude);
                        mCircleInfo.setCircleLocation(address);

                        CircleLocationEvent event1 = new CircleLocationEvent();
                        event1.setLocationStr(address);
                        EventBus.getDefault().post(event1);
                        fm.popBackStack();
                    }
                }
                break;
        }

    }

    /**
     * Each fix, whatever its type, replaces latLng, recentres the map and starts a
     * reverse-geocode. It reaches this listener only after initBaiduMap registers it on
     * mLocationClient.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                location.getAddrStr();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                location.getAddrStr();
            } else if (location.getLocType() != BDLocation.TypeOffLineLocation
                    && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException) {
                location.getLocType();
            }

            // 将地图移到定位点并反查地址
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng));

        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView's resume and pause are forwarded from the fragment lifecycle, as the Baidu
        // map view requires.
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map along with the view and drops the reference. A new MapView exists only
        // after onCreateView runs again.
        mMap.onDestroy();
        mMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same class lock as getInstance, so clearing cannot interleave with creation.
        synchronized (CircleLocationFragment.class) {
            if (fragment == this) {
                fragment = null;
            }
        }
    }

    @Override
    public int getContentLayoutRes(){
        // The same layout that onCreateView inflates.
        return R.layout.fragment_circle_lacation;
    }
}
