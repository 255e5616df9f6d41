/*
 * Lets the user pick a golf club or a map place as a meeting spot, and returns once a row is
 * tapped. Club pages come from TeetimeService through run(CLUB_LIST), doDataConnection,
 * doProcessData and afterProcess. When the club results run short, a Baidu city POI search on the
 * same text appends places to a second list, and both lists feed one adapter, clubs first.
 * Coordinates and city come from saved preferences, or from a fresh location fix after a
 * permission request with code 300. Typing a non-empty keyword resets both lists and paging and
 * restarts the club search, while scrolling to the footer fetches the next page of whichever list
 * is full. The chosen row's coordinates and name are written to the date-golf preferences before
 * the activity finishes with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.adapter.DateSearchClubAdapter;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：友球搜索球场
 */
public class DateSearchClubActivity extends BaseActivity implements View.OnClickListener, OnLocationCompleteListener {
    /**
     * Tag for the club request, shared by run, doDataConnection, doProcessData, afterProcess and
     * doProcessError.
     */
    private final int CLUB_LIST = 0x00;
    ImageView ivBack;
    ListView lvData;
    LinearLayout ll_nosearch;
    LinearLayout ll_no_result;
    RelativeLayout rlSearch;
    EditText tvLocation;
    TextView tvOk;
    private HaoQiuApplication app;
    private DateSearchClubAdapter adapter;
    private View more;
    private View loading;
    private TextView load_over;
    /**
     * Coordinates kept as strings and passed as they are to the club request; they are set from
     * preferences or from a location fix.
     */
    private String latitude, longtude;
    /**
     * Next club page to request, starting at 1; it rises after each non-empty page and goes back
     * to 1 when the keyword changes.
     */
    private int page_no = 1;
    /**
     * Club rows here and map place rows below; both are handed to the adapter once and are only
     * cleared or appended in place, never reassigned.
     */
    private List<Club> list;
    private List<Club> value;
    private List<PoiInfo> mapList;
    /**
     * Default city for the POI search until a saved city or a location fix replaces it.
     */
    private String city = "深圳";
    /**
     * Rows per page for both the club request and the POI page capacity; it starts at 10 and
     * becomes 20 once the user types. A list whose size is an exact multiple of it is taken to
     * have more pages: with size 20, 40 rows allow another request and 33 rows do not.
     */
    private int page_size = 10;
    /**
     * POI page index sent with each city search; it advances only when a POI page comes back full.
     */
    private int map_page_no = 1;
    private PoiSearch poiSearch;
    private PoiCitySearchOption poiCitySearchOption;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_search_club);
        ivBack = findViewById(R.id.iv_back);
        ll_no_result = findViewById(R.id.ll_no_result);
        ll_nosearch = findViewById(R.id.ll_nosearch);
        lvData = findViewById(R.id.lv_data);
        rlSearch = findViewById(R.id.rl_search);
        tvLocation = findViewById(R.id.tv_location);
        tvOk = findViewById(R.id.tv_ok);

        initData();
        setListener();
    }


    private void setListener() {
        ivBack.setOnClickListener(this);
        tvLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change starts a fresh search: both lists are emptied, paging
                // returns to page 1 with 20 rows, and the club request runs before any map search.
                if (!TextUtils.isEmpty(tvLocation.getText().toString())) {
                    loading.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    ll_nosearch.setVisibility(View.GONE);
                    ll_no_result.setVisibility(View.GONE);
                    list.clear();
                    mapList.clear();
                    adapter.notifyDataSetChanged();
                    page_size = 20;
                    poiCitySearchOption.pageCapacity(page_size);
                    page_no = 1;
                    map_page_no = 1;
                    run(CLUB_LIST);
                } else {
                    // Clearing the text empties only the club rows and drops the footer; no
                    // request is made.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (lvData.getFooterViewsCount() > 0) {
                        lvData.removeFooterView(more);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A non-empty POI page is appended after the clubs.
                if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    mapList.addAll(poiResult.getAllPoi());
                    adapter.notifyDataSetChanged();
                    if (lvData.getFooterViewsCount() <= 0) {
                        lvData.addFooterView(more);
                    }
                    // A full page means more may follow: with page_size 20, a page of 20 places
                    // advances map_page_no and shows the load-more hint, while 7 places show the
                    // end-of-list text and leave the page index alone.
                    if (poiResult.getAllPoi().size() % page_size == 0) {
                        map_page_no++;
                        loading.setVisibility(View.GONE);
                        load_over.setVisibility(View.VISIBLE);
                        load_over.setText(R.string.listview_footer_hint_normal);
                    } else {
                        loading.setVisibility(View.GONE);
                        load_over.setVisibility(View.VISIBLE);
                        load_over.setText(R.string.text_load_over);
                    }
                } else {
                    // Both empty-state views appear only when there are no places and no clubs;
                    // otherwise the footer just reports the end.
                    if (list.size() <= 0) {
                        ll_nosearch.setVisibility(View.VISIBLE);
                        ll_no_result.setVisibility(View.VISIBLE);
                    }
                    if (lvData.getFooterViewsCount() <= 0) {
                        lvData.addFooterView(more);
                    }
                    loading.setVisibility(View.GONE);
                    load_over.setVisibility(View.VISIBLE);
                    load_over.setText(R.string.text_load_over);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is hidden before the tap is either handled or ignored.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // The footer, after every club and place, is ignored.
                if (position >= list.size() + mapList.size()) {
                    return;
                }
                // Rows are clubs first, then places. With 3 clubs and 5 places, positions 0 to 2
                // read list, positions 3 to 7 read mapList at position minus 3, and position 8 is
                // the footer caught above.
                if (position <= list.size() - 1) {
                    // The club name is stored as both the address and the detailed address.
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, "" + list.get(position).getLatitude());
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, "" + list.get(position).getLongitude());
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, "" + list.get(position).getClub_name());
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS_DETAIL, "" + list.get(position).getClub_name());
                } else {
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, "" + mapList.get(position - list.size()).location.latitude);
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, "" + mapList.get(position - list.size()).location.longitude);
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, "" + mapList.get(position - list.size()).name);
                    SharedPreferencesManager.saveStringByKey(DateSearchClubActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS_DETAIL, "" + mapList.get(position - list.size()).name);
                }
                // The result intent carries an empty bundle; the chosen place travels only through
                // the preferences written above.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                DateSearchClubActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        lvData.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next club page is fetched only when the clubs fill whole pages and the last
                // visible position equals list.size(), which is the footer's position when no
                // places are shown. For example, 20 clubs with page_size 20 put the footer at
                // position 20.
                if (list.size() > 0 && list.size() % page_size == 0 && lvData.getLastVisiblePosition() == list.size()) {
                    if (lvData.getFooterViewsCount() <= 0) {
                        lvData.addFooterView(more);
                    }
                    loading.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    run(CLUB_LIST);
                } else if (mapList.size() > 0 && mapList.size() % page_size == 0 && lvData.getLastVisiblePosition() == list.size() + mapList.size()) {
                    if (lvData.getFooterViewsCount() <= 0) {
                        lvData.addFooterView(more);
                    }
                    loading.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    poiCitySearchOption.pageNum(map_page_no);
                    poiCitySearchOption.keyword(tvLocation.getText().toString());
                    poiCitySearchOption.city(city);
                    poiSearch.searchInCity(poiCitySearchOption);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    private void initData() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        app = (HaoQiuApplication) getApplication();
        // Footer row holding a spinner and a status text; the row is added and removed as paging
        // changes, and its two children are shown or hidden rather than the row itself.
        more = View.inflate(this, R.layout.load, null);
        loading = more.findViewById(R.id.loading);
        load_over = more.findViewById(R.id.load_over);
        more.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        load_over.setVisibility(View.GONE);
        list = new ArrayList<>();
        mapList = new ArrayList<>();
        adapter = new DateSearchClubAdapter(this, list, mapList);
        // The footer is added before setAdapter, which older Android releases require for a
        // ListView footer.
        lvData.addFooterView(more);
        lvData.setFooterDividersEnabled(true);
        lvData.setAdapter(adapter);
        // The POI search starts with the default city, page_size 10 and page 1; the keyword is set
        // only just before each search.
        poiSearch = PoiSearch.newInstance();
        poiCitySearchOption = new PoiCitySearchOption();
        poiCitySearchOption.city(city);
        poiCitySearchOption.pageCapacity(page_size);
        poiCitySearchOption.pageNum(map_page_no);
        // If location is already available, saved coordinates are used and the search starts at
        // once. Otherwise the search waits for the permission result, requested with code 300 to
        // match the annotated handlers below.
        if (app.isOnLocaion()) {
            // A saved city replaces the default only when it is non-empty.
            if (!TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "location_city"))) {
                city = SharedPreferencesManager.getStringByKey(this, "location_city");
                poiCitySearchOption.city(city);
            }
            latitude = SharedPreferencesManager.getStringByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
            longtude = SharedPreferencesManager.getStringByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
            run(CLUB_LIST);
        } else {
            PermissionUtils.requestPermissionLocation(this, "当前", 300);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the outcome to the method annotated with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * On grant, a location fix is started with this activity as listener, so the search runs from
     * onLocationComplete.
     */
    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        app.startLocation(this);
    }

    /**
     * On denial, the last saved coordinates and city are used to run the search anyway, and then a
     * dialog offers to open the app settings.
     */
    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        latitude = SharedPreferencesManager.getStringByKey(this, Constants.DATE_GOLF_SPFILE, "latest_latitude");
        longtude = SharedPreferencesManager.getStringByKey(this, Constants.DATE_GOLF_SPFILE, "latest_longitude");


        if (!TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "location_city"))) {
            city = SharedPreferencesManager.getStringByKey(this, "location_city");
            poiCitySearchOption.city(city);
        }
        run(CLUB_LIST);
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                AndroidUtils.startAppSettings(DateSearchClubActivity.this);
            }
        }, R.string.tips_fail_open_location, R.string.go_setting, R.string.cancel, R.string.text_confirm);
    }

    @Override
    public void onLocationComplete(BDLocation location) {
        // Fixes without a city are ignored. A valid fix replaces the city and coordinates and
        // requests clubs again.
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            city = location.getCity();
            poiCitySearchOption.city(city);
            latitude = location.getLatitude() + "";
            longtude = location.getLongitude() + "";
            run(CLUB_LIST);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        switch (tag) {
            case CLUB_LIST:
                // Requests page page_no with page_size rows near the current coordinates, filtered
                // by the typed keyword, which is an empty string on the first load. Any other tag
                // returns null.
                return TeetimeService.getClubList(tag, longtude, latitude, page_no, page_size, "" + tvLocation.getText().toString());
        }
        return null;
    }


    @Override
    public void doProcessData(int tag, Object... params) {
        switch (tag) {
            case CLUB_LIST:
                // The second parameter carries the club page returned by the request.
                value = (List<Club>) params[1];
                if (value != null && value.size() > 0) {
                    // Page 1 replaces earlier clubs; later pages append.
                    if (page_no == 1) {
                        list.clear();
                    }
                    page_no = page_no + 1;
                    list.addAll(value);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page means the club list is exhausted, so the footer is dropped. If
                    // the clubs filled whole pages, the POI search continues from map_page_no.
                    if (lvData.getFooterViewsCount() > 0) {
                        lvData.removeFooterView(more);
                    }
                    if (list.size() > 0 && list.size() % page_size == 0) {
                        poiCitySearchOption.pageNum(map_page_no);
                        poiCitySearchOption.keyword(tvLocation.getText().toString());
                        poiCitySearchOption.city(city);
                        poiSearch.searchInCity(poiCitySearchOption);
                    }
                }
        }
    }

    @Override
    public void afterProcess(int tag, Object... params) {
        switch (tag) {
            case CLUB_LIST:
                // After each club response, with page_size 20 for example, 40 clubs keep the
                // footer with the load-more hint for the next scroll. 13 clubs, or none at all,
                // remove the footer and hand over to the POI search with the current keyword.
                if (list.size() > 0 && list.size() % page_size == 0) {
                    if (lvData.getFooterViewsCount() <= 0) {
                        lvData.addFooterView(more);
                    }
                    loading.setVisibility(View.GONE);
                    load_over.setVisibility(View.VISIBLE);
                    load_over.setText(R.string.listview_footer_hint_normal);
                } else {
                    if (lvData.getFooterViewsCount() > 0) {
                        lvData.removeFooterView(more);
                    }
                    poiCitySearchOption.pageNum(map_page_no);
                    poiCitySearchOption.keyword(tvLocation.getText().toString());
                    poiCitySearchOption.city(city);
                    poiSearch.searchInCity(poiCitySearchOption);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int tag, String msg) {
        switch (tag) {
            case CLUB_LIST:
                // A failed club request stops the spinner and shows the end-of-list text; no POI
                // search follows from here.
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
                load_over.setText(R.string.text_load_over);
                break;
        }
    }
}
