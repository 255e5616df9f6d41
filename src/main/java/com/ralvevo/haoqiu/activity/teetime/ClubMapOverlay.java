/*
 * Shows a list of clubs as labelled markers on a Baidu map and lets the user open a club's detail
 * page from an info window. start packs the clubs into a serializable ClubList extra, and onCreate
 * unpacks it, zooms to level 9, draws one marker per club with initOverlay, then centres the map
 * with fitPoints. Each marker's zIndex is that club's position in list, and the marker click
 * handler uses it to look the club up again, so list must keep its order while the markers are
 * shown. Tapping a marker shows the club's name and address in an info window, tapping that window
 * opens the club detail, and tapping the map hides it.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.ClubList;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图覆盖物  球会
 */
public class ClubMapOverlay extends BaseActivity implements View.OnClickListener {


    private TextView back;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private TextView tv_close;
    private View ll_dialog;

    private TextView tv_jiaotong;
    private View tv_right;

    /**
     * Starts empty and is replaced in onCreate by the clubs passed through start; initOverlay, the
     * marker click handler and fitPoints all read this same list.
     */
    private List<Club> list = new ArrayList<Club>();
    private InfoWindow mInfoWindow;

    /**
     * The clubs are wrapped in a ClubList under the key "club_list", which is the key onCreate
     * reads back, so launch this screen through this method.
     */
    public static void start(Context context, List<Club> list) {
        Intent intent = new Intent(context, ClubMapOverlay.class);
        ClubList clubList = new ClubList();
        clubList.setData_list(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("club_list", clubList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        setContentView(R.layout.teetime_map_overlay);
        back = (TextView) findViewById(R.id.back);
        ll_dialog = findViewById(R.id.ll_dialog);
        mMapView = (MapView) findViewById(R.id.bmapView);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_jiaotong = (TextView) findViewById(R.id.tv_jiaotong);
        tv_right = findViewById(R.id.tv__right);
        super.onCreate(arg0);
        initView();
        setListener();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(9);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // getExtras() has to carry a ClubList under "club_list", otherwise this line fails before
        // any marker is drawn.
        list = ((ClubList) getIntent().getExtras().getSerializable("club_list")).getData_list();
        ll_dialog.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);
        initOverlay();//球会
        fitPoints(list);
    }

    private void setListener() {
        back.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
    }

    /**
     * 添加覆盖物  , 球会
     */
    private void initOverlay() {

        // Coordinates are strings parsed with Double.valueOf, so a non-numeric latitude2 or
        // longitude2 throws NumberFormatException and stops the loop; the loop index i is stored
        // as the marker's zIndex.
        for (int i = 0; i < list.size(); i++) {
            Club club = list.get(i);
            // 添加覆盖物
            LatLng point = new LatLng(Double.valueOf(club.getLatitude2()), Double.valueOf(club.getLongitude2()));
            // 构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromView(getView(club));
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(point)
                    .icon(bitmap).zIndex(i).draggable(false);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                // zIndex is the list position set in initOverlay, for example the third club gets
                // zIndex 2 and maps back to list.get(2).
                final int index = marker.getZIndex();
                final Club club = list.get(index);

                View view = getLayoutInflater().inflate(R.layout.club_map_item, null);
                TextView tv_club_name = (TextView) view.findViewById(R.id.tv_club_name);
                TextView tv_club_address = (TextView) view.findViewById(R.id.tv_club_address);
                tv_club_name.setText(club.getClub_name());
                tv_club_address.setText(club.getAddress());
                //创建InfoWindow展示的view
                //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量

                //创建InfoWindow
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // Passes the club's id to the detail screen, or 0 when the looked-up club
                        // is null.
                        GroundCourtDetailActivity.startIntentActivity(context, club != null ? club.getClub_id() : 0);
                    }
                };
                LatLng ll = marker.getPosition();
                // The -37 y offset places the window above the marker point rather than on it.
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -37, listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the marker click as handled.
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                // Any tap on open map area closes the info window that is showing.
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
        // back closes the screen; tv_close only hides ll_dialog, which onCreate has already
        // hidden.
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_close) {
            ll_dialog.setVisibility(View.GONE);
        }
    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes every overlay from the map; the click listeners set in initOverlay stay
        // registered.
        mBaiduMap.clear();
    }

    /**
     * 重新添加Overlay
     *
     * @param view
     */
    public void resetOverlay(View view) {
        // Redraws from the current list, so each marker gets the same zIndex as before and the
        // index lookup on click still matches.
        clearOverlay(null);
        initOverlay();
    }

    @Override
    protected void onDestroy() {
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 动态生成图标
     */
    public View getView(Club club) {
        // Builds the marker's icon view from a layout; initOverlay turns it into a bitmap with
        // BitmapDescriptorFactory.fromView.
        View view = getLayoutInflater().inflate(R.layout.drawable_marker, null);
        TextView tv_marker_title = (TextView) view.findViewById(R.id.tv_marker_title);
        String short_name = club.getShort_name();
        // Design clubs, and clubs whose showPrice is 0 or less, show only the short name.
        if (!club.isDesign()) {
            if (club.getShowPrice() > 0) {
                int price = Integer.valueOf(club.getShowPrice()).intValue();
                // Integer division by 100 drops the remainder, e.g. showPrice 12850 gives a label
                // like "Name￥128".
                price = price / 100;
                short_name = short_name + "￥" + price;
            }
        }
        tv_marker_title.setText(short_name);
        return view;
    }


    /**
     * 将地图中心移到所有球会坐标范围的中点
     */
    private void fitPoints(List<Club> points) {

        // Despite the names, maxLo keeps the largest latitude, maxLa the smallest latitude, minLo
        // the smallest longitude and minLa the largest longitude, each as an int in millionths of
        // a degree; the start values are beaten by the first club.
        int maxLo = -90000000;
        int minLo = 180000000;
        int maxLa = 90000000;
        int minLa = -180000000;

        for (Club point : points) {
            maxLo = Math.max(maxLo, (int) (Double.valueOf(point.getLatitude2()) * 1E6));
            minLo = Math.min(minLo, (int) (Double.valueOf(point.getLongitude2()) * 1E6));

            maxLa = Math.min(maxLa, (int) (Double.valueOf(point.getLatitude2()) * 1E6));
            minLa = Math.max(minLa, (int) (Double.valueOf(point.getLongitude2()) * 1E6));
        }
        // Averages each pair and converts back to degrees, e.g. latitudes 31.2 and 31.4 give
        // (31200000 + 31400000) / 2000000.0 = 31.3; with an empty list both sums are 0 and the
        // centre becomes (0, 0).
        LatLng lng = new LatLng(Double.valueOf((maxLo + maxLa) / 2000000.0), Double.valueOf((minLo + minLa) / 2000000.0));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(lng));
    }
}
