/*
 * Shows a map of nearby golf courses, club homes, activities and ball invitations, and lists the
 * tapped or chosen kind in a bottom panel. The launch coordinates come from intent extras; an
 * absent latitude defaults to 181, and then the device location is used. Action 3901 fetches
 * markers around the current centre, and map moves change that centre and fetch again. The map
 * controller reports the visible markers to onCanSeeChange, which sorts them into four lists and
 * updates the counters. The category buttons and marker clicks pass a list to showList, which
 * builds one row per item with LayoutDataFiller.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.bean.MapActivityBean;
import com.ralvevo.haoqiu.activity.teetime.bean.MapBallArrayBean;
import com.ralvevo.haoqiu.activity.teetime.bean.MapClubBean;
import com.ralvevo.haoqiu.activity.teetime.bean.MapListResponse;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.baidu.MapMarkShowInfo;
import com.ralvevo.haoqiu.util.baidu.MapViewController;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllMapOverlayActivity extends BaseActivity implements MapViewController.OnMarkerClickListener, MapViewController.OnDataCanSeeListener<MapMarkShowInfo>, View.OnClickListener {
    /**
     * Bundle keys for the start coordinates; onCreate reads both with a default of 181.
     */
    private static final String TAG_LAT_PASS = "TAG_LAT_PASS";
    private static final String TAG_LON_PASS = "TAG_LON_PASS";
    private String address;
    private String cityName;
    LinearLayout bottomContent;
    ImageView ivArrowBtn;
    LinearLayout llBottom;
    MapViewController mMapViewController;
    View scrollPart;
    TextView tvNumActivi;
    TextView tvNumCourse;
    TextView tvNumYueqiu;
    TextView tvNumYunduo;
    /**
     * 181 lies outside both the latitude and longitude ranges, so it marks a coordinate that was
     * never supplied. The map-move callback overwrites these fields, and action 3901 queries
     * around them.
     */
    double orginLat = 181;
    double orginLon = 181;


    /**
     * The visible markers of the last onCanSeeChange call, split by kind: non-home clubs,
     * cloud-home clubs, ball invitations and activities. The four category buttons show these
     * lists.
     */
    List<MapClubBean> firstClub = new ArrayList<>();
    List<MapClubBean> firstHome = new ArrayList<>();
    List<MapBallArrayBean> firstBall = new ArrayList<>();
    List<MapActivityBean> firstActv = new ArrayList<>();


    /**
     * Each row built by LayoutDataFiller carries its bean as the view tag, and this listener picks
     * the detail screen from the bean's runtime type and passes id(). A tag of any other type does
     * nothing.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MapMarkShowInfo tea = (MapMarkShowInfo) v.getTag();
            if (tea instanceof MapClubBean) {
                GroundCourtDetailActivity.startIntentActivity(AllMapOverlayActivity.this, tea.id());
            } else if (tea instanceof MapBallArrayBean) {
                DateInfoDetailActivity.startIntentActivity(AllMapOverlayActivity.this, tea.id());
            } else if (tea instanceof MapActivityBean) {
                CircleActivityDetailActivity.startIntentActivity(AllMapOverlayActivity.this, tea.id());
            }

        }
    };

    /**
     * showOne means the panel shows only its first row. canExpand is set by showList when there
     * are more rows than SHOW_ONE_COUNT, and the arrow button toggles only while it is true.
     */
    boolean showOne = true;
    boolean canExpand = false;


    /**
     * Opens the map centred on the given coordinates. Passing 181 as the latitude makes onCreate
     * use the device location instead.
     */
    public static void start(Context context, double orginLat, double orginLon) {
        Intent intent = new Intent(context, AllMapOverlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(TAG_LAT_PASS, orginLat);
        bundle.putDouble(TAG_LON_PASS, orginLon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Centres on the device location. getMyLat and getMyLon parse it here, before the activity
     * starts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllMapOverlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(TAG_LAT_PASS, getMyLat());
        bundle.putDouble(TAG_LON_PASS, getMyLon());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Centres on the first item and passes the whole list to be drawn as markers. With a null or
     * empty list no coordinates are put, so onCreate falls back to the device location.
     */
    public static <T extends MapMarkShowInfo> void start(Context context, ArrayList<T> data) {
        Intent intent = new Intent(context, AllMapOverlayActivity.class);
        Bundle bundle = new Bundle();
        if (data != null && data.size() > 0) {
            bundle.putDouble(TAG_LAT_PASS, data.get(0).getBaiDuLatitude());
            bundle.putDouble(TAG_LON_PASS, data.get(0).getBaiDuLongitude());
        }
        bundle.putSerializable("PASS_DATA", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Like the list variant, and also passes cityName. The address is added only when the first
     * item is a MapClubBean.
     */
    public static <T extends MapMarkShowInfo> void start(Context context, ArrayList<T> data, String cityName) {
        Intent intent = new Intent(context, AllMapOverlayActivity.class);
        Bundle bundle = new Bundle();
        if (data != null && data.size() > 0) {
            bundle.putDouble(TAG_LAT_PASS, data.get(0).getBaiDuLatitude());
            bundle.putDouble(TAG_LON_PASS, data.get(0).getBaiDuLongitude());
            if (data.get(0) instanceof MapClubBean) {
                bundle.putString("address", ((MapClubBean) data.get(0)).getAddress());
            }
        }
        bundle.putSerializable("PASS_DATA", data);
        bundle.putString("cityName", cityName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Parses the longitude string held by the application. Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on text that is not a number.
     */
    private static double getMyLon() {
        return Double.parseDouble(HaoQiuApplication.app.getLongitude());
    }

    private static double getMyLat() {
        return Double.parseDouble(HaoQiuApplication.app.getLatitude());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_map_overlay);

        bottomContent = findViewById(R.id.bottom_content);
        ivArrowBtn = findViewById(R.id.iv_arrow_btn);
        llBottom = findViewById(R.id.ll_bottom);
        scrollPart = findViewById(R.id.scroll);
        tvNumActivi = findViewById(R.id.tv_num_activity);
        tvNumCourse = findViewById(R.id.tv_num_course);
        tvNumYueqiu = findViewById(R.id.tv_num_yueqiu);
        tvNumYunduo = findViewById(R.id.tv_num_yunduo);

        // Missing extras leave the 181 defaults in place.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orginLat = getIntent().getExtras().getDouble(TAG_LAT_PASS, 181);
            orginLon = getIntent().getExtras().getDouble(TAG_LON_PASS, 181);
            cityName = getIntent().getExtras().getString("cityName");
            address = getIntent().getExtras().getString("address");
        }

        // Only the latitude is tested. When it is absent, both coordinates are replaced together,
        // so an explicit longitude is dropped as well.
        if (orginLat == 181) {
            orginLat = getMyLat();
            orginLon = getMyLon();
        }

        // Every button shares this activity's onClick(View), which switches on the view id.
        findViewById(R.id.iv_arrow_btn).setOnClickListener(this);

        findViewById(R.id.ll_btn_course).setOnClickListener(this);
        findViewById(R.id.ll_btn_activity).setOnClickListener(this);
        findViewById(R.id.ll_btn_yueqiu).setOnClickListener(this);
        findViewById(R.id.ll_btn_yunduo).setOnClickListener(this);

        // The controller must exist before setMapMarker below, because setMapMarker uses it.
        initView();

        // Markers handed in by a start overload are drawn straight away; setMapMarker ignores a
        // null list.
        if (getIntent() != null) {
            List<MapMarkShowInfo> mapShowInfos = (List<MapMarkShowInfo>) getIntent().getSerializableExtra("PASS_DATA");
            setMapMarker(mapShowInfos);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the controller can pause and resume the map along with the
        // activity.
        mMapViewController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapViewController.onResume();
    }

    private void initView() {
        // The controller is built on the bmapView layout, centred on the coordinates settled in
        // onCreate.
        mMapViewController = new MapViewController(this, R.id.bmapView, orginLat, orginLon);
        mMapViewController.setOnMoveDistanceLister(new MapViewController.OnMoveDistanceLister() {
            @Override
            public void onCheck(double latitude, double longitude) {
                GLog.e("AllMapOverlay.RAOQIAN", "latitude = " + latitude + "  longitude = " + longitude);
                orginLon = longitude;
                orginLat = latitude;
                run(3901);
            }

            @Override
            public void onMoveStart() {
                super.onMoveStart();
                hideList();
            }
        });
        mMapViewController.setOnMarkerClickListener(this);
        // The map is centred before the zero check below. When either coordinate is 0, the origin
        // switches to the device location and toStartLocation re-centres through the controller's
        // no-argument moveToMyLocation.
        mMapViewController.moveToMyLocation(orginLat, orginLon);
        mMapViewController.setOnDataCanSeeListener(this);

        if (orginLat == 0 || orginLon == 0) {
            orginLat = getMyLat();
            orginLon = getMyLon();
            toStartLocation(null);
        }
        // The first fetch runs in every case, using whatever origin is set by this point.
        run(3901);

    }




    /**
     * Geocodes a city and address with a new GeoCoder. The result is only logged and is not stored
     * or applied to the map.
     */
    private void getCode(String cityName, String address) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null) {
                    if (geoCodeResult != null && geoCodeResult.getLocation() != null && geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        GLog.i("latitude:" + geoCodeResult.getLocation().latitude + ",longitude" + geoCodeResult.getLocation().longitude);
                    }
                }

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                GLog.i("reverseGeoCodeResult:" + reverseGeoCodeResult.getAdcode());
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.geocode(new GeoCodeOption().city(cityName).address(address));
    }


    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        switch (action) {
            // 3901: map overlay data request
            case 3901:
                return CommodityService.getMapShowInfo(orginLon, orginLat, true);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... data) {
        switch (action) {
            case 3901:
                MapListResponse.DataBean d = (MapListResponse.DataBean) data[1];
                setMapMarker(d.getCircle_activity_array());
                setMapMarker(d.getCourse_array());
                setMapMarker(d.getInvite_ball_array());
                break;
        }
    }

    @Override
    public void onCanSeeChange(int cloudHomeNum, int surroundNum, int ActivityNum, int InviteBallNum, List<MapMarkShowInfo> showList) {
        firstClub.clear();
        firstHome.clear();
        firstBall.clear();
        firstActv.clear();
        for (MapMarkShowInfo show : showList) {
            if (show instanceof MapClubBean) {
                MapClubBean item = (MapClubBean) show;
                if (item.isCloudHome()) {
                    firstHome.add(item);
                    continue;
                }
                firstClub.add(item);
            } else if (show instanceof MapBallArrayBean) {
                firstBall.add(((MapBallArrayBean) show));
            } else if (show instanceof MapActivityBean) {
                firstActv.add(((MapActivityBean) show));
            }
        }


        // The label updates are posted with runOnUiThread, so they run on the main thread
        // whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvNumCourse.setText(surroundNum + "个");
                tvNumActivi.setText(ActivityNum + "个");
                tvNumYueqiu.setText(InviteBallNum + "个");
                tvNumYunduo.setText(cloudHomeNum + "家");
            }
        });
    }

    @Override
    public void onClick(List<MapMarkShowInfo> list, boolean isSinger) {

        if (isSinger) {
            showList(list);
        } else {
            hideList();
        }
    }

    /**
     * Resets the collapsed state and the up arrow even when nothing is shown. The rows are cleared
     * and the scroll part hidden only if rows exist and the panel is currently shown.
     */
    public void hideList() {
        showOne = true;
        ivArrowBtn.setImageResource(R.mipmap.icon_arrow_small_up);
        //滚动
        if (bottomContent.getChildCount() > 0 && bottomContent.isShown()) {
            bottomContent.removeAllViews();
            scrollPart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_btn:
                // When canExpand is false, neither branch runs and a tap does nothing. Otherwise
                // each tap flips showOne, re-applies row visibility and swaps the arrow icon.
                if (showOne && canExpand) {
                    showOne = false;
                    changeShow();
                    ivArrowBtn.setImageResource(R.mipmap.icon_arrow_down);
                } else if (canExpand) {
                    showOne = true;
                    changeShow();
                    ivArrowBtn.setImageResource(R.mipmap.icon_arrow_small_up);
                }
                break;
            // Each category button shows the bucket from the last onCanSeeChange. An empty bucket
            // clears and hides the panel.
            case R.id.ll_btn_course:
                ivArrowBtn.setImageResource(R.mipmap.icon_arrow_small_up);
                showList(firstClub);
                break;
            case R.id.ll_btn_activity:
                ivArrowBtn.setImageResource(R.mipmap.icon_arrow_small_up);
                showList(firstActv);
                break;
            case R.id.ll_btn_yueqiu:
                ivArrowBtn.setImageResource(R.mipmap.icon_arrow_small_up);
                showList(firstBall);
                break;
            case R.id.ll_btn_yunduo:
                ivArrowBtn.setImageResource(R.mipmap.icon_arrow_small_up);
                showList(firstHome);
                break;
        }
    }

    /**
     * When showOne is true, only child 0 stays visible; when it is false, every child is shown.
     */
    private void changeShow() {
        for (int i = 0; i < bottomContent.getChildCount(); i++) {
            bottomContent.getChildAt(i).setVisibility(showOne ? i == 0 ? View.VISIBLE : View.GONE : View.VISIBLE);
        }
    }

    private static final int SHOW_ONE_COUNT = 2;

    /**
     * An empty or null list clears and hides the panel. Otherwise the rows are rebuilt from
     * scratch.
     */
    public <T extends MapMarkShowInfo> void showList(List<T> dataList) {
        if (dataList == null || dataList.size() == 0) {
            bottomContent.removeAllViews();
            scrollPart.setVisibility(View.GONE);
            GLog.e("AllMapOverlay.RAOQIAN", "338");
            return;
        }
        GLog.json("AllMapOverlay.showList", dataList);
        bottomContent.removeAllViews();
        // Three or more items make canExpand true. For example, with 3 items rows 1 and 2 are
        // GONE, showOne becomes true and the arrow is visible. With 2 items row 1 is VISIBLE,
        // showOne becomes false and the arrow is hidden. A single item leaves showOne unchanged.
        canExpand = dataList.size() > SHOW_ONE_COUNT ? true : false;
        for (int i = 0; i < dataList.size(); i++) {
            View v = LayoutDataFiller.fill(AllMapOverlayActivity.this, dataList.get(i), itemClick);
            if (canExpand && i > 0 && v != null) {
                v.setVisibility(View.GONE);
                showOne = true;
            } else if (i > 0 && v != null) {
                v.setVisibility(View.VISIBLE);
                showOne = false;
            }
            bottomContent.addView(v);
        }


        ivArrowBtn.setVisibility(canExpand ? View.VISIBLE : View.GONE);
        scrollPart.setVisibility(View.VISIBLE);
    }

    private static class LayoutDataFiller {
        /**
         * Picks the row builder from the runtime type and tags the row with its bean so that
         * itemClick can route it. For any other type the result is null.
         */
        public static View fill(Activity activity, MapMarkShowInfo dataObj, View.OnClickListener mOnClickListener) {
            View itemView = null;
            if (dataObj instanceof MapClubBean) {
                MapClubBean bean = (MapClubBean) dataObj;
                itemView = fill(activity, bean);
                itemView.setTag(bean);
                itemView.setOnClickListener(mOnClickListener);
            } else if (dataObj instanceof MapActivityBean) {
                MapActivityBean itemChange = (MapActivityBean) dataObj;
                itemView = fill(activity, itemChange);
                itemView.setTag(itemChange);
                itemView.setOnClickListener(mOnClickListener);
            } else if (dataObj instanceof MapBallArrayBean) {
                MapBallArrayBean itemChange = (MapBallArrayBean) dataObj;
                itemView = fill(activity, itemChange);
                itemView.setTag(itemChange);
                itemView.setOnClickListener(mOnClickListener);
            }

            return itemView;
        }

        public static View fill(Activity activity, MapBallArrayBean playBean) {
            View playball = activity.getLayoutInflater().inflate(R.layout.item_map_yue, null, false);
            TextView tv_title_1 = (TextView) playball.findViewById(R.id.tv_name);
            ImageView iv_head = (ImageView) playball.findViewById(R.id.iv_icon);
            TextView tvTime = (TextView) playball.findViewById(R.id.tv_time);
            TextView tvAddress = (TextView) playball.findViewById(R.id.tv_address);
            TextView tvNum = (TextView) playball.findViewById(R.id.tv_num);
            // A non-empty title has a fixed suffix removed. An empty title leaves the layout's
            // default text in place.
            if (!TextUtils.isEmpty(playBean.getTitle())) {
                tv_title_1.setText(playBean.getTitle().replace("的约球邀请", ""));
            }
            tvTime.setText("时间："+playBean.getShowTime());
            tvAddress.setText("地点：" + playBean.getLocation());
            GlideImageUtil.Load(activity, iv_head, playBean.getHead_image());
            tvNum.setText("说明：" + playBean.getContent());
            return playball;
        }

        public static View fill(Activity activity, MapActivityBean actBean) {
            View actv = activity.getLayoutInflater().inflate(R.layout.item_map_act, null, false);
            TextView tv_title_1 = (TextView) actv.findViewById(R.id.tv_name);
            ImageView iv_icon = (ImageView) actv.findViewById(R.id.iv_icon);
            TextView tvTime = (TextView) actv.findViewById(R.id.tv_time);
            TextView tvAddress = (TextView) actv.findViewById(R.id.tv_address);
            TextView tvNum = (TextView) actv.findViewById(R.id.tv_num);
            tv_title_1.setText(actBean.getActivityTitle());
            GlideImageUtil.Load(activity, iv_icon, actBean.getActivityPicture());
            tvTime.setText("时间：" + actBean.getStartTime());
            tvAddress.setText("地点：" + actBean.getLocation());
            // A member count of 0 is shown as unlimited rather than as zero people.
            if (actBean.getMemberCount() == 0) {
                tvNum.setText("活动人数：不限");
            } else {
                tvNum.setText("活动人数：" + actBean.getMemberCount() + "人");
            }
            return actv;
        }

        public static View fill(Activity activity, MapClubBean course) {
            View bottomItem = activity.getLayoutInflater().inflate(R.layout.item_map_court, null, false);
            TextView tv_title_1 = (TextView) bottomItem.findViewById(R.id.tv_title_1);
            ImageView iv_icon = (ImageView) bottomItem.findViewById(R.id.iv_icon);
            TextView tv_travel_price = (TextView) bottomItem.findViewById(R.id.tv_travel_price);
            TextView tv_address = (TextView) bottomItem.findViewById(R.id.tv_address);
            TextView tv_distance = (TextView) bottomItem.findViewById(R.id.tv_distance);
            TextView iv_guanfang = (TextView) bottomItem.findViewById(R.id.iv_guanfang);
            ImageView iv_now = (ImageView) bottomItem.findViewById(R.id.iv_now);
            TextView iv_tehui = (TextView) bottomItem.findViewById(R.id.iv_tehui);
            TextView tv_fast_book = (TextView) bottomItem.findViewById(R.id.tv_fast_book);
            TextView tv_course_price = (TextView) bottomItem.findViewById(R.id.tv_course_price);
            // Cloud-home clubs get a badge with a background appended after the club name.
            if (course.isCloudHome()) {
                TextViewUtil.setEndWithBackground(tv_title_1,
                        course.getClub_name() + "  ",
                        " 云朵之家 ",
                        R.mipmap.icon_yunduozhijia);
            } else {
                tv_title_1.setText(course.getClub_name());
            }


            // A show price of 0 hides the whole price block, and the official and fast-booking
            // badges are then left as the layout defines them. Any other price is shown divided by
            // 100.
            if (course.getShowPrice() == 0) {
                bottomItem.findViewById(R.id.ll_club_price).setVisibility(View.GONE);
            } else {
                tv_course_price.setText("" + (course.getShowPrice() / 100));
                // Real-time booking turns on both the fast-booking and official badges. Without
                // it, only is_official decides the official badge.
                if (course.getIsRealTimeBooking() == 1) {
                    tv_fast_book.setVisibility(View.VISIBLE);
                    iv_guanfang.setVisibility(View.VISIBLE);
                } else {
                    tv_fast_book.setVisibility(View.GONE);
                    if (course.getIs_official() == 1) {
                        iv_guanfang.setVisibility(View.VISIBLE);
                    } else {
                        iv_guanfang.setVisibility(View.GONE);
                    }
                }
            }

            // The discount badge needs a non-negative minimum price and both window times. The
            // current time, formatted as hours and minutes, and the two bounds are each converted
            // with DateTimeUtil.getMinute. The comparison includes both ends: if the bounds
            // convert to 480 and 600, a current value of 600 still shows the badge.
            if (course.getTime_min_price() >= 0) {
                if (!StringUtils.isEmpty(course.getTime_end_time()) && !StringUtils.isEmpty(course.getTime_start_time())) {
                    String curretTime = ResourceHelper.formatDateTime(new Date(),
                           ResourceHelper.TYPE.hm);
                    int currentMinu = DateTimeUtil.getMinute(curretTime);
                    int sataMinu = DateTimeUtil.getMinute(course.getTime_start_time());
                    int endMinu = DateTimeUtil.getMinute(course.getTime_end_time());
                    if (currentMinu >= sataMinu && currentMinu <= endMinu) {
                        iv_tehui.setVisibility(View.VISIBLE);
                    } else {
                        iv_tehui.setVisibility(View.GONE);
                    }
                } else {
                    iv_tehui.setVisibility(View.GONE);
                }
            } else {
                iv_tehui.setVisibility(View.GONE);
            }
            tv_address.setText(course.getCourse_kind() + " " +
                    course.getCourse_type() + activity.getString(R.string.text_hole));

            tv_distance.setText(course.getRemote() + "km " + course.getShort_address());
            GlideImageUtil.Load(activity, iv_icon, course.getClub_photo());
            // A null or empty package list hides the travel-price row. Otherwise TextViewUtil
            // formats the packages into one line.
            if (course.getPackage_list() == null || course.getPackage_list().size() == 0) {
                bottomItem.findViewById(R.id.ll_travel_price).setVisibility(View.GONE);
            } else {
                tv_travel_price.setText(TextViewUtil.getMapListTravelShow(course.getPackage_list()));
            }

            return bottomItem;
        }
    }


    /**
     * Each call adds to the map through the controller, so the three lists from doProcessData are
     * added one after another.
     */
    private <T extends MapMarkShowInfo> void setMapMarker(List<T> list) {
        if (list == null) {
            return;
        }
        mMapViewController.addMapMarker(list);
    }

    @Override
    protected void onDestroy() {
        // The controller is destroyed before super.onDestroy, while the activity is still valid.
        mMapViewController.onDestroy();
        super.onDestroy();
    }

    /**
     * The View argument is ignored, so this can serve as a click handler that closes the screen.
     */
    public void finish(View v) {
        finish();
    }

    /**
     * The View argument is ignored; initView calls this with null to re-centre the map on the
     * controller's own location.
     */
    public void toStartLocation(View v) {
        mMapViewController.moveToMyLocation();
    }

}
