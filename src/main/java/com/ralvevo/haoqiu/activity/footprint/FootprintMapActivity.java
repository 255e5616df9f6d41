/*
 * Shows a user's golf footprint on a Baidu map, built from a UserPlayedInfo passed in the intent.
 * onCreate fills the summary views and flattens every province's clubs into club_list, then draws
 * one marker per province. A map-status listener swaps in per-club markers once the zoom reaches 7
 * and swaps back below it, with isClubMode recording which set is drawn. Each overlay method also
 * installs its own marker-click listener, which maps a marker back to its list entry through the
 * marker's zIndex. share() builds a ShareDialog on a worker thread and shows it on the UI thread.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.PlayedClubAdapter;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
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
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FootprintMapActivity extends BaseActivity implements View.OnClickListener {

	private MapView mMapView;

	private BaiduMap mBaiduMap;

	private ImageView back;

	/**
	 * The info window currently shown above a tapped marker; each tap replaces it.
	 */
	private InfoWindow mInfoWindow;

	private TextView tv_play_count,tv_over_rate;

	private UserPlayedInfo userPlayedInfo;

	private ListView lv_club;

	private LinearLayout ll_content;

	private PlayedClubAdapter adapter;

	/**
	 * Every club from every province, in province order, so a club marker's zIndex is its index
	 * here.
	 */
	private List<UserPlayedCourse> club_list = new ArrayList<UserPlayedCourse>();

	// 当前是否显示球场覆盖物
	private boolean isClubMode;

	/**
	 * The logged-in member's id from shared preferences; it gates the share button and goes into
	 * the share URL.
	 */
	private int my_member_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.footprint_map);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showScaleControl(false);
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		// Starts far enough out (below the threshold of 7) that the province markers are the ones
		// drawn first.
		final float zoomFinal = 4.2f;
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomFinal);
		mBaiduMap.setMapStatus(u);
		((TextView) findViewById(R.id.center_text)).setText(getResources().getString(R.string.text_footprint));
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_play_count = (TextView) findViewById(R.id.tv_play_count);
		tv_over_rate = (TextView) findViewById(R.id.tv_over_rate);
		lv_club = (ListView) findViewById(R.id.lv_club);
		adapter = new PlayedClubAdapter(this);
		lv_club.setAdapter(adapter);
		// getExtras() must be non-null here; without the serialized info the screen shows a toast
		// and returns before any markers or map listeners are set.
		userPlayedInfo = (UserPlayedInfo) getIntent().getExtras().getSerializable("userPlayedInfo");
		if (userPlayedInfo == null) {
			ToastUtil.show(R.string.data_error);
			return;
		}
		tv_play_count.setText(userPlayedInfo.getPlay_count() + "");
		tv_over_rate.setText(userPlayedInfo.getOver_rate()+"");
		my_member_id = SharedPreferencesManager.getIntByKey(this, "member_id");
		// Bundle.getInt returns 0 when the key is absent.
		int memberId = getIntent().getExtras().getInt("member_id");
		// Flattens the provinces' club lists into club_list, so province A's clubs come before
		// province B's and initClubOverlay can use positions as marker indexes.
		for (int i = 0; i < userPlayedInfo.getPlay_list().size(); i++) {
			for (int j = 0; j < ((UserPlayedProvince) userPlayedInfo.getPlay_list().get(i)).getClub_list().size(); j++) {
				club_list.add((UserPlayedCourse) ((UserPlayedProvince) userPlayedInfo.getPlay_list().get(i)).getClub_list().get(j));
			}
		}
		// 是自己查看足迹，才会有分享按钮
		if (my_member_id == memberId) {
			TextView titlebar_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
			titlebar_right_btn.setOnClickListener(this);
			titlebar_right_btn.setEnabled(true);
			titlebar_right_btn.setText(getResources().getString(R.string.text_share));
			titlebar_right_btn.setVisibility(View.VISIBLE);
		}

		// Province markers are drawn before the map is centred, so they are already on the map
		// when the first status change arrives.
		initOverlay();
		// Fixed centre used for the initial view of the whole footprint.
		final LatLng cenpt = new LatLng(37.68290000000000, 104.311435);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
			}

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Only acts when the zoom crosses 7 in a direction that disagrees with isClubMode,
				// so repeated pans at the same zoom don't redraw the overlays. For example,
				// zooming from 6.5 to 7.2 switches to clubs, and 7.2 to 8 does nothing.
				float zoomSize = mapStatus.zoom;
				if (zoomSize >= 7 && !isClubMode) {
					ll_content.setVisibility(View.GONE);
					initClubOverlay();
				} else if (zoomSize < 7 && isClubMode) {
					ll_content.setVisibility(View.VISIBLE);
					initOverlay();
				}
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
		});

	}

	/**
	 * 添加所有省份的覆盖物到地图当中
	 */
	private void initOverlay() {
		// Clearing first removes the club markers and any info window before the province markers
		// are re-added.
		mMapView.getMap().clear();
		for (int i = 0; i < userPlayedInfo.getPlay_list().size(); i++) {
			UserPlayedProvince item = (UserPlayedProvince) userPlayedInfo.getPlay_list().get(i);
			// Coordinates arrive as strings and are parsed with Double.valueOf, which throws on a
			// malformed or null value.
			LatLng provincelatLng = new LatLng(Double.valueOf(item.getLatitude2()), Double.valueOf(item.getLongitude2()));
			BitmapDescriptor view = BitmapDescriptorFactory.fromView(getView(item.getSize()));
			// zIndex is set to the province's index in play_list so the click listener can find
			// the province again; it also orders overlapping markers.
			MarkerOptions overlayOption = new MarkerOptions().position(provincelatLng).icon(view).zIndex(i).draggable(false);
			mBaiduMap.addOverlay(overlayOption);
			isClubMode = false;
		}

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Consumes the click without action if the club overlay has taken over the mode.
				if (isClubMode) {
					return true;
				}
				int arg = marker.getZIndex();
				// Reverses the zIndex-to-index mapping set in the loop above.
				final UserPlayedProvince item = (UserPlayedProvince) userPlayedInfo.getPlay_list().get(arg);

				View tap = getLayoutInflater().inflate(R.layout.map_tap, null);
				((TextView) tap.findViewById(R.id.tv_text)).setText(item.getProvince_name() + " " + item.getClub_list().size() + getResources().getString(R.string.text_club_num));
				// 点击infowindow处理
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
					}
				};
				adapter.setData(item.getClub_list());
				adapter.notifyDataSetChanged();
				ll_content.setVisibility(View.VISIBLE);
				// Must run after the adapter has the new data, since it measures the adapter's
				// item views to size the list.
				setListViewHeightBasedOnChildren(lv_club);
				LatLng ll = marker.getPosition();
				// The -47 y offset raises the window above the marker icon, so it does not cover
				// the position it labels.
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(tap), ll, -47, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});

		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public void onMapPoiClick(MapPoi arg0) {
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// A tap on empty map closes both the info window and the club list panel.
				mBaiduMap.hideInfoWindow();
				ll_content.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 添加所有俱乐部的覆盖物
	 */
	private void initClubOverlay() {
		// Clearing first removes the province markers and any info window before the club markers
		// are added.
		mMapView.getMap().clear();
		for (int i = 0; i < club_list.size(); i++) {
			final UserPlayedCourse item = club_list.get(i);
			LatLng provincelatLng = new LatLng(Double.valueOf(item.getLatitude2()), Double.valueOf(item.getLongitude2()));
			BitmapDescriptor view = BitmapDescriptorFactory.fromResource(R.mipmap.ic_footprint_play_markera);
			MarkerOptions overlayOption = new MarkerOptions().position(provincelatLng).icon(view).zIndex(i).draggable(false);
			mBaiduMap.addOverlay(overlayOption);
			isClubMode = true;
		}

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if (!isClubMode) {
					return true;
				}
				// Indexes club_list with the zIndex set in the loop, the same mapping the province
				// overlay uses for play_list.
				int arg = marker.getZIndex();
				final UserPlayedCourse item = club_list.get(arg);

				View tap = getLayoutInflater().inflate(R.layout.map_tap, null);
				((TextView) tap.findViewById(R.id.tv_text)).setText(item.getClub_name());
				final Club club = new Club();
				club.setClub_id(item.getClub_id());
				club.setClub_name(item.getClub_name());
				// 点击infowindow处理
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
						// Opens the club's detail screen using the club id from the tapped
						// marker's entry.
						GroundCourtDetailActivity.startIntentActivity(context, item.getClub_id());
					}
				};
				LatLng ll = marker.getPosition();
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(tap), ll, -47, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});
	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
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
	}

	@Override
	protected void onDestroy() {
		// The MapView's own onDestroy is called before super so the map releases its resources
		// while the activity is still valid.
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.titlebar_right_btn:
			share();
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates the marker layout with a number on it; BitmapDescriptorFactory.fromView turns it
	 * into a marker icon, with the province's size value as the number.
	 */
	public View getView(int num) {
		View view = getLayoutInflater().inflate(R.layout.play_marker, null);
		((TextView) view.findViewById(R.id.tv_marker_title)).setText(num + "");
		return view;
	}

	/**
	 * Sets the list's height from its children so the panel wraps its content, showing at most
	 * four rows' worth of height.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int num = 4;
		// Caps how many rows are measured at four. With 2 items the loop measures 2, and with 9 it
		// measures 4.
		if (listAdapter.getCount() > 4) {
			num = 4;
		} else {
			num = listAdapter.getCount();
		}
		for (int i = 0; i < num; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds divider height using the full item count. For example, 3 rows of 60px with a 1px
		// divider give 180 + 2 = 182.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		listView.setLayoutParams(params);
	}

	private void share() {
		ShareDialog.Builder share_builder = new ShareDialog.Builder(this);
		String share_title = "";
		String share_content = "";
		String web_content = "";
		// With at least one round played, the title combines play count, over rate and title
		// between four resource strings, and the same text becomes the message and web content.
		// Otherwise only a fixed title and content are set.
		if (userPlayedInfo.getPlay_count() > 0) {
			share_title = getResources().getString(R.string.text_share_footprint1) + userPlayedInfo.getPlay_count() + getResources().getString(R.string.text_share_footprint2) + userPlayedInfo.getOver_rate() + getResources().getString(R.string.text_share_footprint3) + userPlayedInfo.getTitle() + getResources().getString(R.string.text_share_footprint4);
			share_content = getResources().getString(R.string.text_share_footprint_content);
			web_content = share_title;
			share_builder.setMessage_content(web_content);
			share_builder.setWeb_content(web_content);
		} else {
			share_title = getResources().getString(R.string.text_share_footprint_content);
			share_content = getResources().getString(R.string.text_share_footprint);
		}
		share_builder.setShare_wx_title(share_title);
		share_builder.setShare_wechat_title(share_title);
		// The share page URL always carries the logged-in member's id, not the viewed member's;
		// the share button only appears when they match.
		String share_url = Constants.getServerShareUrl() + "account/footprint.jsp?memberId=" + my_member_id;
		share_builder.setContent(share_content);
		share_builder.setShare_url(share_url);
		// The thumbnail is fetched off the main thread, and the dialog is shown on it once the
		// thumbnail is ready, unless the screen is being closed by then.
		new Thread(() -> {
			Bitmap share_bitmap = null;
			if (userPlayedInfo.getPlay_count() > 0) {
				try {
					// Requests a static map image at a 4:3 ratio with a height of 180dp. At
					// density 2 this is 360px tall and 480px wide.
					int width = DataTools.dip2px(this, 180) * 4 / 3;
					int height = DataTools.dip2px(this, 180);
					String uri = MyBitmapUtils.returnStaticMapUrl(userPlayedInfo, width, height);
					// The image is fetched on this worker thread; any failure, including a null
					// bitmap from decoding, falls through to the default icon below.
					URL iconUrl = new URL(uri);
					InputStream in = iconUrl.openStream();
					share_bitmap = BitmapFactory.decodeStream(in);
					// Whatever its source, the thumbnail is scaled to 70×70 pixels before it goes
					// to the dialog.
					share_bitmap = Bitmap.createScaledBitmap(share_bitmap, 70, 70, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(share_bitmap==null){
				share_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_footprint_play_share_icon);
				share_bitmap = Bitmap.createScaledBitmap(share_bitmap, 70, 70, true);
			}
			share_builder.setShare_bitmap(share_bitmap);
			// Dialog creation must happen on the UI thread, so the worker hands back to it.
			runOnUiThread(() -> {
				if (!isFinishing()) {
					share_builder.create().show();
				}
			});
		}).start();
	}

}
