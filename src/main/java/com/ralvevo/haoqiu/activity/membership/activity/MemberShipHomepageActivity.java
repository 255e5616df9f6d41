/*
 * Shows the membership-card home screen: it settles on a city, loads a summary for it under
 * request code 13015, and pages two fragment lists (sale and buying) under a scrollable header.
 * The city comes from the launch extras, from a Baidu location fix after a permission request, or
 * from CityChooserActivity. Each route ends in onSearchByCityName or onRefresh. The 13015
 * overrides (doDataConnection, doProcessData, afterProcess, doProcessError) build the query and
 * fill the views. cityName, cityId, provinceId and curY are shared by these callbacks, and
 * coordinates are kept as strings on HaoQiuApplication.app.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MainOldMembershipService.MainOldMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipRecommendLayout;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipSaleAndBuyingLayout;
import com.ralvevo.haoqiu.activity.membership.fragment.MemberShipSaleAndBuyingFragment;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.event.membership.MemberHomeEmptyEvent;
import com.ralvevo.haoqiu.util.BaiduLocationUtil;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.ScrollableLayout;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 会员券首页
 */
public class MemberShipHomepageActivity extends BaseActivity implements ScrollableLayout.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    //会员框模块
    XEditText edtInput;
    /**
     * Filled from the 13015 result in setMembershipData, together with layoutSaleAndBuying.
     */
    MembershipRecommendLayout layoutRecommend;
    MembershipSaleAndBuyingLayout layoutSaleAndBuying;

    //底部模块
    View llEmptyRemind;
    RefreshLayout refreshLayout;
    ScrollableLayout scrollableLayout;
    TabLayout tabLayout;
    TextView tvLocalCity;
    ViewPager viewPager;
    /**
     * The sale fragment is created with type 1 and the buying fragment with type 2; onRefresh
     * passes both the current cityId and provinceId.
     */
    private MemberShipSaleAndBuyingFragment saleFragment, buyingFragment;
    /**
     * Index 0 is sale and index 1 is buying, matching the tab titles; the adapter and the page
     * listener both index into this list.
     */
    private List<MemberShipSaleAndBuyingFragment> fragmentList;

    /**
     * Created in checkLocation; cleared after each location callback and in onPause, and stays
     * null if checkLocation never ran.
     */
    private BaiduLocationUtil mBaidu;

    /**
     * Holds the geocoder from the latest getLatlonByName call, and onDestroy releases it.
     */
    GeoCoder mSearch;
    /**
     * Set from the launch extra, a location fix with "市" removed, or the picker; passed to the
     * search screen and compared in onActivityResult so that picking the same city does nothing.
     */
    private String cityName;
    /**
     * Last vertical offset reported by onScroll; onPageSelected compares it with the header's
     * maximum.
     */
    int curY = 0;

    /**
     * -1 means unset; while cityId and provinceId are both -1 the request falls back to
     * coordinates. startActivity adds no extras, so source stays -1; startIntentActivity sets it.
     */
    private int cityId = -1, provinceId = -1, source = -1;
    /**
     * Raw city from the last location fix, with any "市" suffix kept; handed to
     * CityChooserActivity.
     */
    private String firstLocationCity = "";

    /**
     * Matched in onActivityResult for results from CityChooserActivity, whether opened from the
     * GPS dialog or the city selector.
     */
    public static final int REQUEST_CODE_PICK_CITY = 10010;

    /**
     * Launches with no extras, so onCreate always takes the location-permission path.
     */
    public static void startActivity  (Context context) {
        Intent intent = new Intent(context, MemberShipHomepageActivity.class);
        context.startActivity(intent);
    }

    /**
     * A non-empty cityName skips the location request and geocodes that name instead.
     */
    public static void startIntentActivity  (Context context, String cityName, int memberSource) {
        Intent intent = new Intent(context, MemberShipHomepageActivity.class);
        intent.putExtra("city_name", cityName);
        intent.putExtra("member_source", memberSource);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.RESERVED_HEIGHT = 0;
        setContentView(R.layout.activity_membership_homepage_layout);
        edtInput = findViewById(R.id.edt_input);
        layoutRecommend = findViewById(R.id.layout_recommend);
        layoutSaleAndBuying = findViewById(R.id.layout_sale_and_buying);
        llEmptyRemind = findViewById(R.id.ll_empty_remind);
        refreshLayout = findViewById(R.id.refresh_layout);
        scrollableLayout = findViewById(R.id.sl_root);
        tabLayout = findViewById(R.id.sale_buying_tabs);
        tvLocalCity = findViewById(R.id.tv_city_name);
        viewPager = findViewById(R.id.veiw_pager);

        // All of these clicks go to onClick, which switches on the view id.
        findViewById(R.id.ll_sale_membership).setOnClickListener(this);
        findViewById(R.id.ll_buying_membership).setOnClickListener(this);

        findViewById(R.id.ll_city_select).setOnClickListener(this);
        findViewById(R.id.img_banner).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
        edtInput.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        // Needed so onEvent(MemberHomeEmptyEvent) is delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before the source check below, because it copies the extras into source and
        // cityName.
        setListener();
        initBottomView();

        // Example: opened via startActivity, source is -1, so location is used; opened with source
        // 3 and an empty city, location too; with source 3 and a city name, that name is geocoded.
        if (source == -1) {
            PermissionUtils.requestPermissionLocation(this, "当前", 200);
        } else {
            if(TextUtils.isEmpty(cityName)){
                PermissionUtils.requestPermissionLocation(this, "当前", 200);
            }else{
                getLatlonByName(cityName);
                //会员券首页，请求在地理编码返回后发出
                tvLocalCity.setText(cityName);
            }
        }
    }

    /**
     * Success and failure both reach checkLocation, so the GPS check and the location attempt run
     * either way.
     */
    @PermissionSuccess(requestCode = 200)
    public void openLocationSuccess() {
        checkLocation();
    }

    @PermissionFail(requestCode = 200)
    public void openLocationFailed() {
        checkLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code, 200 here.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void setListener() {
        if (getIntent() != null) {
            cityName = getIntent().getStringExtra("city_name");
            // Extras can be null when the screen is opened via startActivity; then source keeps
            // -1. If extras exist without member_source, getInt yields 0.
            if (getIntent().getExtras() != null) {
                source = getIntent().getExtras().getInt("member_source");
            }
        }

        refreshLayout.setColorSchemeResources(R.color.blue_font_color);
        refreshLayout.setProgressViewOffset(true, -20, 100);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initBottomView() {
        saleFragment = MemberShipSaleAndBuyingFragment.newInstance(1);
        buyingFragment = MemberShipSaleAndBuyingFragment.newInstance(2);

        fragmentList = new ArrayList<>();
        fragmentList.add(saleFragment);
        fragmentList.add(buyingFragment);

        FragmentManager fm = getSupportFragmentManager();
        ViewPagerAdapter adapter = new ViewPagerAdapter(fm);
        // With two pages the limit is 1, so neither fragment is torn down when the other is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt(0) and getTabAt(1) rely on the list holding exactly two fragments.
        tabLayout.getTabAt(0).setText(R.string.text_sale);
        tabLayout.getTabAt(1).setText(R.string.text_buying);

        ShowUtil.reflex(tabLayout, context);
        scrollableLayout.setOnScrollListener(this);
        // The header's scroll hand-off starts on the sale list, matching the first page.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the header is not fully collapsed, the new page is moved to its top so its
                // list lines up with the header; once collapsed, the page keeps its own position.
                if (curY < scrollableLayout.getMaxY()) {
                    fragmentList.get(position).scrollToTop();
                }
                // Points the header's scroll hand-off at the visible fragment.
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 检测当前GPS定位
     */
    private void checkLocation() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // GPS off shows a dialog that cannot be dismissed: "sure" still starts Baidu location,
        // "cancel" opens the city picker.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    mBaidu = BaiduLocationUtil.newInstance(MemberShipHomepageActivity.this, mBDLocationListener);
                    mBaidu.startLocation();
                }

                @Override
                public void onCancel() {
                    CityChooserActivity.start(MemberShipHomepageActivity.this, REQUEST_CODE_PICK_CITY, null, firstLocationCity);
                }

                @Override
                public boolean isCancelable() {
                    return false;
                }
            }, R.string.text_locale_need, R.string.text_YunXu, R.string.text_BuYunXu);
        } else {
            mBaidu = BaiduLocationUtil.newInstance(this, mBDLocationListener);
            mBaidu.startLocation();
        }
    }

    /**
     * Geocodes the name, using it as both city and address; on success the coordinates are written
     * to the application as strings. On success or failure, a search by name follows only while no
     * ids are set.
     */
    public void getLatlonByName(String name) {
        // 创建地理编码检索实例
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情请查看类参考
                } else {
                    HaoQiuApplication.app.setLongitude(result.getLocation().longitude + "");
                    HaoQiuApplication.app.setLatitude(result.getLocation().latitude + "");
                }
                // Once refuseData has set an id, onRefresh has already sent the request, and the
                // coordinates would be ignored anyway.
                if (cityId == -1 && provinceId == -1) {
                    onSearchByCityName(name);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情请查看类参考
                } else {
                    HaoQiuApplication.app.setLongitude(result.getLocation().longitude + "");
                    HaoQiuApplication.app.setLatitude(result.getLocation().latitude + "");
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);

        // 执行地理编码检索
        mSearch.geocode(new GeoCodeOption().city(name).address(name));
    }

    BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // May be empty when the fix failed; it is stored before the check, so
            // firstLocationCity can end up empty.
            String city = location.getCity();
            firstLocationCity = city;
            if (!TextUtils.isEmpty(city)) {
                // Example: "上海市" becomes "上海", the form used for the label and for later searches.
                String curPos = city.replace("市", "");
                HaoQiuApplication.app.setLongitude(location.getLongitude() + "");
                HaoQiuApplication.app.setLatitude(location.getLatitude() + "");
                onSearchByCityName(curPos);
                cityName = curPos;
            } else if (location.getLocType() == 167 || location.getLocType() == 63 || location.getLocType() == 62) {
                Toast.makeText(HaoQiuApplication.getContext(), "定位失败，请检查权限", Toast.LENGTH_SHORT).show();
            }
            // Stops after the first callback, so each startLocation yields one fix.
            mBaidu.clear();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == RESULT_OK) {
                if (intent == null)
                    return;
                // The display name is read with the "provinceName" key.
                String cityName = CityChooserActivity.getNameFromBack(intent, "provinceName");
                int cityId = -1;
                try {
                    // A missing or non-numeric id leaves -1; for example "abc" fails to parse and
                    // keeps cityId at -1.
                    cityId = Integer.parseInt(intent.getStringExtra("cityId"));
                } catch (Exception e) {

                }
                int pId = -1;
                try {
                    pId = Integer.parseInt(intent.getStringExtra("provinceId"));
                } catch (Exception e) {

                }
                GLog.e("MemberShipHomepageActivity", "onActivityResult: cityId = " + cityId + "   provinceId = " + pId + "  pName = " + cityName);
                // Runs only for a non-empty name that differs from the current one. It updates the
                // app-wide ids and the label, then refuseData stores the ids and refreshes the
                // header and both lists.
                if (!TextUtils.isEmpty(cityName) && !cityName.equals(this.cityName)) {
                    getLatlonByName(cityName);
                    HaoQiuApplication.app.setCity_id(cityId);
                    HaoQiuApplication.app.setProvince_id(pId);
                    this.cityName = cityName;
                    onSearchByCityName(cityName);
                    refuseData(cityId, pId);
                }
            }
        }
    }

    /**
     * Updates the city label, shows the loading dialog and starts request 13015; afterProcess or
     * doProcessError dismisses the dialog.
     */
    private void onSearchByCityName(String cityName) {
        tvLocalCity.setText(cityName);
        showLoadingDialog();
        run(13015);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        Location location = new Location();
        // A city id takes priority; otherwise the province id is sent, even when it is -1.
        if (cityId != -1) {
            location.setCityId(cityId);
        } else {
            location.setProvinceId(provinceId);
        }
        // Coordinates go out only when neither id is known. Example: cityId -1 and provinceId 5
        // sends province 5 with no coordinates; both -1 sends the stored longitude and latitude.
        if (cityId == -1 && provinceId == -1) {
            location.setLongitude(HaoQiuApplication.app.getLongitude());
            location.setLatitude(HaoQiuApplication.app.getLatitude());
        }
        if (requestCode == 13015) {
            return ShowUtil.getMembershipMainInstance().client().getMainOldMembership(location, ShowUtil.getHeadBean(context, null));
        }
        // Other request codes produce no data.
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        // Stops the pull-to-refresh spinner whatever the request code.
        refreshLayout.setRefreshing(false);
        if (requestCode == 13015) {
            // The result is read from params[1]; a null bean leaves the screen as it was.
            MainOldMembershipInfoBean bean = (MainOldMembershipInfoBean) params[1];
            if (bean == null)
                return;
            // A server error message is shown, but the bean is still passed on to
            // setMembershipData.
            if (bean.getError() != null) {
                ToastUtil.show(this, bean.getError().getErrorMsg());
            }
            setMembershipData(bean);
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        // The loading dialog is closed here only for 13015.
        if (requestCode == 13015) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void doProcessError(int requestCode, String errorDesc) {
        // The error path closes both the loading dialog and the spinner, so neither stays visible
        // after a failed request.
        super.doProcessError(requestCode, errorDesc);
        dismissLoadingDialog();
        ToastUtil.show(context, errorDesc);
        refreshLayout.setRefreshing(false);
    }

    private void setMembershipData(MainOldMembershipInfoBean mainInfoBean) {
        // The search box hint comes from the server summary.
        edtInput.setHint(mainInfoBean.getSearchGuidanceContent());
        layoutSaleAndBuying.fillData(mainInfoBean);
        layoutRecommend.fillData(mainInfoBean);
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        curY = currentY;
        // Pull-to-refresh works only when the header is scrolled fully up (offset 0 or less), so a
        // downward drag inside the page scrolls the header instead.
        refreshLayout.setEnabled(currentY <= 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){


            /*直接卖会员*/
            case R.id.ll_sale_membership:
                // Records tracking point 9001, then opens the sell flow.
                BuriedPointApi.setPoint(9001);

                MemberShipSellAndBuyActivity.startActivity(context, MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);

                break;

            /*直接买会员*/
            case R.id.ll_buying_membership:
                // Records tracking point 9002, then opens the buy flow.
                BuriedPointApi.setPoint(9002);
                MemberShipSellAndBuyActivity.startActivity(context, MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD);

                break;

            case R.id.ll_city_select:
                // Same picker as the GPS dialog's cancel path; its result comes back in
                // onActivityResult.
                CityChooserActivity.start(this, REQUEST_CODE_PICK_CITY, null, firstLocationCity);
                break;

            case R.id.ll_search:
            case R.id.edt_input:
                // Passes the current cityName, which is null if no city was ever settled.
                MemberShipSearchActivity.startActivity(context, cityName);
                break;

            case R.id.ll_back:
                finish();
                break;

            case R.id.iv_close:
                // Same effect as the MemberHomeEmptyEvent handler.
                llEmptyRemind.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("MembershipHomepage", "onPause");
        // mBaidu is null until checkLocation has run.
        if (mBaidu != null) {
            mBaidu.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mSearch) {
            mSearch.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered by EventBus through the onEvent naming convention after the registration in
     * onCreate.
     */
    public void onEvent(MemberHomeEmptyEvent event) {
        llEmptyRemind.setVisibility(View.GONE);
    }

    /**
     * Stores the picked ids so doDataConnection and the fragments query by id instead of
     * coordinates.
     */
    private void refuseData(int cityId, int provinceId) {
        this.cityId = cityId;
        this.provinceId = provinceId;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Also called directly by refuseData, so the spinner is set here rather than left to the
        // swipe gesture.
        refreshLayout.setRefreshing(true);
        showLoadingDialog();
        run(13015);
        // Both lists reload with the same ids that the header request uses.
        saleFragment.refreshCityData(cityId, provinceId);
        buyingFragment.refreshCityData(cityId, provinceId);
    }

    /**
     * Serves the fragments straight from fragmentList, so the page count and order follow that
     * list.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
