/*
 * Shows a member's played golf courses on a Baidu map, with one marker per province when zoomed
 * out and one per club when zoomed in, and lets the owner share a summary. onResume, when a user
 * is logged in, asks the inherited connection task to fetch the data. doDataConnection loads it by
 * member_id. doProcessData stores it, fills the two counters and starts a thread that downloads a
 * static map image into pngBM. afterProcess flattens every province's clubs into club_list, draws
 * province markers and installs a zoom listener that swaps the two marker sets, with isClubMode
 * recording which set is drawn.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so onClick can handle both the back arrow and the share button
 * registered in onCreate.
 */
public class FootprintMapModifyActivity extends BaseActivity implements View.OnClickListener{

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * True while club markers are drawn and false while province markers are; both marker click
     * listeners and the zoom listener read it to tell which list a marker's zIndex refers to.
     */
    private boolean isClubMode;
    private ImageView back;
    private InfoWindow mInfoWindow;
    /**
     * Action id handed to mConnectionTask in onResume and matched in doDataConnection,
     * doProcessData and afterProcess.
     */
    private static final int USER_PLAYED_COURSE_LIST =  1;
    private TextView tv_play_count;
    private TextView tv_over_rate;
    /**
     * Null until the first response arrives, or if the service returned null; share() and
     * afterProcess both return early in that case.
     */
    private UserPlayedInfo userPlayedInfo;
    /**
     * Member whose footprint is shown, taken from the intent extra; my_member_id below is the
     * logged-in member read from shared preferences.
     */
    private int member_id;
    /**
     * Written by the download thread started in doProcessData and read by share(); it stays null
     * until that download finishes, or if it fails.
     */
    Bitmap pngBM = null;
    URL picUrl;
    private int my_member_id;

    /**
     * Every club of every province, in province order; a club marker's zIndex is its position in
     * this list.
     */
    private List<UserPlayedCourse> club_list = new ArrayList<UserPlayedCourse>();

    private int page_no = 1;

    /**
     * The only extra onCreate reads is "member_id", so callers should start the screen through
     * this method.
     */
    public static void startActivityIntent(Context context, int member_id){
        Intent intent = new Intent(context, FootprintMapModifyActivity.class);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footprint_map_modify);

        mMapView = (MapView) findViewById(R.id.bmapView);  //得到地图mapview
        mMapView.showScaleControl(false); //关闭比例尺显示
        mMapView.showZoomControls(false); //关闭缩放控件

        mBaiduMap =  mMapView.getMap();  //获取地图baidumap

        //初始缩放到全国范围，放大超过一定倍数后切换为球场标点
        MapStatusUpdate mapStatusUpdate  = MapStatusUpdateFactory.zoomTo(4.2f); //地图放大倍数
        mBaiduMap.setMapStatus(mapStatusUpdate);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText(getResources().getString(R.string.text_footprint));
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        tv_play_count = (TextView) findViewById(R.id.tv_play_count);
        tv_over_rate = (TextView) findViewById(R.id.tv_over_rate);

        my_member_id = SharedPreferencesManager.getIntByKey(this,"member_id" );
        // getExtras is expected to be non-null here, which holds when the screen is started
        // through startActivityIntent.
        Bundle bundle=getIntent().getExtras();
        member_id=bundle.getInt("member_id");
        // The share button is shown only when viewing one's own footprint, which matches share()
        // building its URL from my_member_id.
        if(my_member_id==member_id){
            TextView tv_btn_right = (TextView) findViewById(R.id.titlebar_right_btn);
            tv_btn_right.setOnClickListener(this);
            tv_btn_right.setEnabled(true);
            tv_btn_right.setText(getResources().getString(R.string.text_share));
            tv_btn_right.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears the map and adds one marker per province, labelled with its size through getView.
     * Each marker's zIndex is its index in play_list, so the click listener can look the province
     * up. It also replaces any club click listener and makes a tap on the empty map close the
     * popup.
     */
    private void initOverlay() {
        mMapView.getMap().clear();
        for(int i = 0 ; i < userPlayedInfo.getPlay_list().size();i++) {
            UserPlayedProvince userPlayedProvince = userPlayedInfo.getPlay_list().get(i);
            // add marker overlay
            LatLng latLng = new LatLng(Double.valueOf(userPlayedProvince.getLatitude2()),Double.valueOf(userPlayedProvince.getLongitude2()));
            // 构建Marker图标

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(getView(userPlayedProvince.getSize()));
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(i).draggable(false);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
             // Set inside the loop, so with an empty play_list the flag keeps its previous value.
             isClubMode = false;
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // While club markers are drawn, a zIndex indexes club_list rather than play_list,
                // so the click is consumed without a popup.
                if(isClubMode){
                    return true;
                }
                // For example, the third province marker added has zIndex 2 and maps to
                // play_list.get(2).
                int index = marker.getZIndex();
                UserPlayedProvince userPlayedProvince = userPlayedInfo.getPlay_list().get(index);
                View view = getLayoutInflater().inflate(R.layout.map_tap,null);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                // Popup text is the province name, a space, the number of clubs in that province
                // and a suffix string.
                tv_text.setText(userPlayedProvince.getProvince_name() + " "
                        + userPlayedProvince.getClub_list().size() + getResources().getString(R.string.text_club_num));

                InfoWindow.OnInfoWindowClickListener listener = null;
                // Province popups have an empty click handler, so tapping one does nothing.
                listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                    }
                };
                LatLng ll = marker.getPosition();
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -47, listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng point) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }
        });
    }

    /**
     * Mirrors initOverlay over club_list, using a fixed icon and zIndex equal to the club's index,
     * and marks club mode. Its click listener opens the club's detail screen when the popup is
     * tapped.
     */
    private void initClubOverlay() {
        mMapView.getMap().clear();
        for(int i = 0 ; i < club_list.size();i++) {
            UserPlayedCourse userPlayedCourse = club_list.get(i);
            // add marker overlay
            LatLng latLng = new LatLng(Double.valueOf(userPlayedCourse.getLatitude2()),Double.valueOf(userPlayedCourse.getLongitude2()));
            // 构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_footprint_play_markera);
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(i).draggable(false);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            isClubMode = true;
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if(!isClubMode){
                    return true;
                }

                int index = marker.getZIndex();
                // With provinces holding 2 and 3 clubs, zIndex 3 is the second club of the second
                // province, because afterProcess appends clubs in province order.
                final UserPlayedCourse userPlayedCourse = club_list.get(index);

                View view = getLayoutInflater().inflate(R.layout.map_tap,null);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                tv_text.setText(userPlayedCourse.getClub_name());
                final Club club = new Club();
                club.setClub_id(userPlayedCourse.getClub_id());
                club.setClub_name(userPlayedCourse.getClub_name());
                InfoWindow.OnInfoWindowClickListener listener = null;
                listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        // The detail screen is opened by club id alone.
                        GroundCourtDetailActivity.startIntentActivity(context,userPlayedCourse.getClub_id());
                    }
                };
                LatLng ll = marker.getPosition();
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -47, listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });
    }

    /**
     * Removes every marker but leaves isClubMode unchanged.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume by a logged-in user reloads the data, and afterProcess then rebuilds the
        // overlays and the zoom listener.
        if(UserManager.isLogin(this)){
            page_no = 1;
            mConnectionTask.setConnectionType(USER_PLAYED_COURSE_LIST,this);
            mConnectionTask.connection();
        }

    }

    @Override
    protected void onDestroy() {
        // The map view is told to release its resources before the activity itself finishes
        // destroying.
        mMapView.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                share();
                break;
        }
    }

    /**
     * Builds the province marker view showing the count; `size + ""` turns the int into text so
     * setText does not treat it as a resource id.
     */
    public View getView(int size){
        View view = getLayoutInflater().inflate(R.layout.play_marker,null);
        TextView tv_marker_title = (TextView) view.findViewById(R.id.tv_marker_title);
        tv_marker_title.setText(size + "");
        return view;
    }


    /**
     * 动态设置ListView的高度
     */
    public  void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // At most four rows are measured. For example, three rows of 50px with a 2px divider give
        // 150 + 2*2 = 154px.
        int count = 4;
        if(listAdapter.getCount() <= 4){
            count = listAdapter.getCount();
        }
        for (int i = 0; i < count; i++) { // 最多统计前4个子项
            View listItem = listAdapter.getView(i, null, listView);
            // Measuring with 0, 0 passes UNSPECIFIED specs, so each row reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }

    /**
     * Builds and shows the share dialog. The title and text depend on whether any course was
     * played, the link carries my_member_id, and the thumbnail is 70x70, taken from pngBM or from
     * a bundled icon.
     */
    private void share() {
        if(userPlayedInfo == null){
            return;
        }
        String share_wx_title = "";
        String shareUrl = "";
        String shareText = "";
        String message_content = "";
        String web_content = "";
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        // Only with plays does the title include count, over rate and title between four string
        // pieces, and only then are message and web content set.
        if(userPlayedInfo.getPlay_count() > 0) {
            share_wx_title = getResources().getString(R.string.text_share_footprint1) + userPlayedInfo.getPlay_count()
                    + getResources().getString(R.string.text_share_footprint2) + userPlayedInfo.getOver_rate()
                    + getResources().getString(R.string.text_share_footprint3) + userPlayedInfo.getTitle()
                    + getResources().getString(R.string.text_share_footprint4);
            shareText = getResources().getString(R.string.text_share_footprint_content);
            message_content = share_wx_title;
            web_content = share_wx_title;
            builder.setMessage_content(message_content);
            builder.setWeb_content(web_content);
        }else{
            share_wx_title = getResources().getString(R.string.text_share_footprint_content);
            shareText = getResources().getString(R.string.text_share_footprint);
        }
        builder.setShare_wx_title(share_wx_title);
        builder.setShare_wechat_title(share_wx_title);

        // The share link is the server share base plus the footprint page with a memberId query.
        shareUrl = Constants.getServerShareUrl() + "account/footprint.jsp?memberId=" + my_member_id;
        builder.setContent(shareText);
        builder.setShare_url(shareUrl);
        Bitmap bitmap = null;
        if(userPlayedInfo.getPlay_count() > 0){
            try {
                int height = DataTools.dip2px(FootprintMapModifyActivity.this,180);
                // Width keeps a 4:3 ratio to height, so if dip2px returns 360 the width is 480.
                int width = height * 4 / 3;
                String staticMapUrl = MyBitmapUtils.returnStaticMapUrl(userPlayedInfo,width,height);
                // The thumbnail uses the static map fetched in the background in doProcessData.
                // Any failure, including a map not yet downloaded, falls through to the default
                // icon below.
                // 获取图片bitmap
                bitmap = Bitmap.createScaledBitmap(pngBM, 70, 70, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when there are no plays or when scaling pngBM failed.
        if(bitmap == null){
            Bitmap b = BitmapFactory.decodeResource(getResources(),  R.mipmap.ic_footprint_play_share_icon );
             bitmap = Bitmap.createScaledBitmap(b, 70, 70, true);
        }
        builder.setShare_bitmap(bitmap);
        BottomDialog shareDialog = builder.create();
        shareDialog.show();
    }

    @Override
    public Object doDataConnection(int actionId, Object... obj) throws Exception {
        switch (actionId) {
            case USER_PLAYED_COURSE_LIST:
                return FootprintService.getUserPlayedCourse(member_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... returnObjs) {
        switch (actionId) {
            case USER_PLAYED_COURSE_LIST:

                // The fetched UserPlayedInfo is read from the second result slot.
                userPlayedInfo = (UserPlayedInfo) returnObjs[1];
                if (userPlayedInfo != null) {
                    // The static map is fetched off the calling thread because it needs network
                    // I/O. pngBM is assigned whenever the download ends, with no notification back
                    // to the UI.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            int imgWidth = DataTools.dip2px(FootprintMapModifyActivity.this, 210);
                            try {
                                // Requests a static map as wide as the screen and 210dp tall.
                                picUrl = new URL(MyBitmapUtils.returnStaticMapUrl(userPlayedInfo,ScreenUtils.getScreenWidth(FootprintMapModifyActivity.this), imgWidth));
                                pngBM = BitmapFactory.decodeStream(picUrl
                                        .openStream());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();

                    // `+ ""` converts the numbers to text so setText does not read them as
                    // resource ids.
                    tv_play_count.setText(userPlayedInfo.getPlay_count()+"");
                    tv_over_rate.setText(userPlayedInfo.getOver_rate()+"");
                }
                break;
        }
    }

    @Override
    public void afterProcess(int actionId, Object... returnObjs) {
        super.afterProcess(actionId, returnObjs);
        switch (actionId) {
            case USER_PLAYED_COURSE_LIST:
                if(userPlayedInfo == null){
                    return;
                }
                // club_list is cleared before each reload, so the club markers' zIndex indexes
                // the current clubs from 0.
                club_list.clear();
                for(int i = 0 ;i < userPlayedInfo.getPlay_list().size();i++){
                    for(int a = 0 ;a < userPlayedInfo.getPlay_list().get(i).getClub_list().size();a++){
                        club_list.add(userPlayedInfo.getPlay_list().get(i).getClub_list().get(a));
                    }
                }
                //初始化全省标识物
                initOverlay();
                LatLng ll = new LatLng(37.682900, 104.311435);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                // A new listener replaces the previous one on each reload, so only one zoom
                // listener is ever active.
                mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                    /**
                     * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
                     * @param status 地图状态改变开始时的地图状态
                     */
                    public void onMapStatusChangeStart(MapStatus status){
                    }
                    /**
                     * 地图状态变化中
                     * @param status 当前地图状态
                     */
                    public void onMapStatusChange(MapStatus status){

                    }
                    public void onMapStatusChangeFinish(MapStatus status){
                        float zoom = status.zoom;
                        // Overlays are redrawn only when the zoom crosses 7 in a direction that
                        // changes the mode. For example, zooming from 4.2 to 8 draws clubs, going
                        // from 8 to 9 redraws nothing, and going back to 6.5 restores provinces.
                        if(zoom >= 7 && !isClubMode){
                            initClubOverlay();
                        }else if(zoom < 7 && isClubMode){
                            initOverlay();
                        }
                    }

                    // Overload that also receives a reason code; it does nothing here.
                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                    }
                });
                break;
        }
    }
}
