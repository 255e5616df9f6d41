/*
 * Shows golf offers and packages in one of two modes chosen by the "which" extra. Mode 1 is a
 * seven-page ViewPager of special offers, one page per weekday, with tab labels and a sliding
 * underline. Any other mode is a searchable package list that loads page_size items at a time when
 * the footer scrolls into view. Every fetch goes through run(what); doDataConnection performs the
 * service call for that code and doProcessData updates the views. Both steps read shared fields
 * (weekDay, provinceId, cityId, page, keywords, range), so callers set those before calling run. A
 * city picked in another screen resets these fields and reloads the current mode.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.PackageAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpecialOfferAdapter;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Objects;

public class SpecialPackageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * The seven weekday pages, in pager order; MyPageAdapter hands out these same instances, so
     * each page keeps its own list view.
     */
    private ArrayList<View> views;
    private ViewPager viewPager;
    private ImageView line;
    /**
     * Width of one weekday tab in pixels, used as the step of the underline animation.
     */
    private int width;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7;
    private View view1, view2, view3, view4, view5, view6, view7;
    private ProgressBar running;
    private Button refresh;
    private TextView emptyView;
    private String latitude, longitude;
    private TextView bCity;
    /**
     * lListView is the offer list of the selected weekday page and is re-pointed by initAdapter;
     * lPackageListView is the single list used in package mode.
     */
    private ListView lListView, lPackageListView;
    private ArrayList<SpecialOffer> listContents;
    private SpecialOfferAdapter adapter;
    private PackageAdapter packageAdapter;
    private String city;
    private HaoQiuApplication app;
    /**
     * All package rows loaded so far across pages; page 1 replaces it and later pages append to
     * it.
     */
    private ArrayList<Pack> listPackageContent;
    /**
     * One-based page number sent with package searches; reset to 1 by every new search, city
     * change or cancel, and incremented only by the load-more handler.
     */
    private int page = 1;
    private final int page_size = 20;
    private LinearLayout lSpecial;
    private InputMethodManager imm;
    /**
     * Rows returned by the most recent package request only, not the accumulated list; its size
     * decides whether another page may exist.
     */
    ArrayList<Pack> list = new ArrayList<Pack>();

    /**
     * Request codes passed to run(), then dispatched on in doDataConnection and doProcessData.
     */
    public final static int SEARCH_SPECIAL_OFFER = 1;
    public final static int SELECT_PACKAGE = 2;
    public final static int CLUB_PACKAGE = 3;

    /**
     * Adapter position of the last visible row, footer included, refreshed on every scroll
     * callback.
     */
    private int lastItem;

    /**
     * Footer of the package list, which shows either a loading indicator or a load-over text.
     */
    private View moreView;
    private LinearLayout loading;

    private TextView load_over;
    private EditText special_package_input;
    private TextView special_package_cancel;
    private String package_name;
    private int club_id;

    /**
     * Search distance sent with offer and package requests, derived by HQUtil.getDistance from the
     * stored "scope" preference.
     */
    private String range;
    private RelativeLayout special_package_search;
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_package);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        TextView title = (TextView) findViewById(R.id.center_text);
        // Read once here; later requests keep this value even if the preference changes while the
        // screen is open.
        range = HQUtil.getDistance(SharedPreferencesManager.getStringByKey(
                SpecialPackageActivity.this, "scope"));
        lSpecial = (LinearLayout) findViewById(R.id.lSpecial);
        special_package_search = (RelativeLayout) findViewById(R.id.special_package_search);
        special_package_cancel = (TextView) findViewById(R.id.special_package_cancel);
        special_package_input = (EditText) findViewById(R.id.special_package_input);
        lPackageListView = (ListView) findViewById(R.id.lPackageListView);

        emptyView = (TextView) findViewById(R.id.emptyView1);
        // The footer is inflated separately and added to the package list below, so it occupies
        // the position just after the last data row.
        moreView = View.inflate(this, R.layout.load, null);

        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lPackageListView.setVisibility(View.GONE);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        packageAdapter = new PackageAdapter(this);
        // Added before setAdapter, so the list wraps the adapter together with this footer.
        lPackageListView.addFooterView(moreView);
        lPackageListView.setVerticalFadingEdgeEnabled(false);
        lPackageListView.setDivider(null);
        lPackageListView.setAdapter(packageAdapter);
        lPackageListView.setOnItemClickListener(this);
        lPackageListView.setOnScrollListener(this);
        packageAdapter.notifyDataSetChanged();
        // The package list stays unclickable until the first package result arrives and abled()
        // runs.
        this.disabled();

        refresh.setOnClickListener(this);

        bCity = (TextView) findViewById(R.id.titlebar_right_btn);
        bCity.setOnClickListener(this);
        bCity.setVisibility(View.VISIBLE);

        app = (HaoQiuApplication) this.getApplication();
        latitude = app.getLatitude();
        longitude = app.getLongitude();
        // With a known location the request uses province and city "0" together with the
        // current-place label; onActivityResult sets the same pair when that label is picked
        // again.
        if (latitude != null && !StringUtils.isEmpty(latitude)) {
            city = this.getResources().getString(R.string.text_current_place);
            provinceId = "0";
            cityId = "0";

        } else {
            // Without a location the city is looked up by the default city name from resources,
            // and fixed fallback coordinates are used. provinceId keeps its "-1" default, and
            // cityId stays "-1" if the lookup finds nothing.
            CityDAO citydao = new CityDAO(this);
            ArrayList<DictCity> listCity = citydao.queryCity(this
                    .getResources().getString(R.string.text_shenzhen));
            if (listCity != null && !listCity.isEmpty()) {
                cityId = "" + listCity.get(0).getCity_id();
            }
            city = this.getResources().getString(R.string.text_shenzhen);
            latitude = "22.543099";
            longitude = "114.057868";
        }
        bCity.setText(city);

        // requireNonNull throws immediately when the activity is started without extras, rather
        // than failing later on a null Bundle.
        which = Objects.requireNonNull(this.getIntent().getExtras()).getInt("which");
        if (which == 1) {
            special_package_search.setVisibility(View.GONE);
            lPackageListView.setVisibility(View.GONE);
            lSpecial.setVisibility(View.VISIBLE);

            // DateUtil.getWeek() yields the same code that initAdapter writes to weekDay, so the
            // two can be compared directly.
            int dayOfWeek = DateUtil.getWeek();
            weekDay = dayOfWeek + "";
            initView();
            setCurrent(dayOfWeek);
        } else {
            special_package_search.setVisibility(View.VISIBLE);
            lSpecial.setVisibility(View.GONE);

            // Package mode starts from an empty accumulated list on page 1, with the spinner
            // visible until the first result.
            listPackageContent = new ArrayList<Pack>();
            page = 1;
            running.setVisibility(View.VISIBLE);
            run(SELECT_PACKAGE);
        }
        title.setText(this.getIntent().getExtras().getString("title"));

        registerClickListener();
    }

    /**
     * Wires the search box: typed text and editor actions start a page-1 search, and focus changes
     * swap the cancel button against the result list.
     */
    private void registerClickListener() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        special_package_cancel.setOnClickListener(this);
        special_package_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as the cancel button's setText(""), does not start a search;
                // the cancel handler reloads by itself.
                if (!TextUtils.isEmpty(s)) {
                    page = 1;
                    specialPackageKeyWords = special_package_input.getText().toString();
                    run(SELECT_PACKAGE);
                }
            }
        });
        // Both branches hide the keyboard and consume the event, so a matching key does not reach
        // the EditText's own handling.
        special_package_input.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == 4) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                imm.hideSoftInputFromWindow(special_package_input.getWindowToken(), 0);
                return true;
            }
            return false;
        });
        // Returning false leaves the editor action to the default handling after the search has
        // been started.
        special_package_input.setOnEditorActionListener((view, i, keyEvent) -> {
            specialPackageKeyWords = special_package_input.getText().toString();
            if (!TextUtils.isEmpty(specialPackageKeyWords)) {
                page = 1;
                run(SELECT_PACKAGE);
            }
            return false;
        });
        // While the box has focus the result list is hidden; clearing focus, as cancel does, shows
        // it again.
        special_package_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                special_package_cancel.setVisibility(View.VISIBLE);
                lPackageListView.setVisibility(View.GONE);
            } else {
                special_package_cancel.setVisibility(View.GONE);
                lPackageListView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps a weekday code to its pager page, where page p holds code p+2 and page 6 holds code 1.
     * For example, code 5 selects page 3, and code 1 selects page 6. Page 0 is already current on
     * a fresh pager, so code 2 calls the three update methods directly instead of relying on a
     * page change to run them. Any code outside 1 to 7 selects nothing and loads nothing.
     */
    public void setCurrent(int i) {
        switch (i) {
            case 1:
                viewPager.setCurrentItem(6);
                break;
            case 2:
                initAnimation(0);
                initTextColor(0);
                initAdapter(0);
                break;
            case 3:
                viewPager.setCurrentItem(1);
                break;
            case 4:
                viewPager.setCurrentItem(2);
                break;
            case 5:
                viewPager.setCurrentItem(3);
                break;
            case 6:
                viewPager.setCurrentItem(4);
                break;
            case 7:
                viewPager.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the seven weekday pages and tabs and hooks page selection to the underline, the tab
     * colours and the offer load.
     */
    private void initView() {
        // 获取界面的宽度除以7
        width = ScreenUtils.getScreenWidth(this) / 7;
        line = (ImageView) findViewById(R.id.iv_line);
        this.getLayoutInflater();
        view1 = View.inflate(this, R.layout.special_view, null);
        view2 = View.inflate(this, R.layout.special_view, null);
        view3 = View.inflate(this, R.layout.special_view, null);
        view4 = View.inflate(this, R.layout.special_view, null);
        view5 = View.inflate(this, R.layout.special_view, null);
        view6 = View.inflate(this, R.layout.special_view, null);
        view7 = View.inflate(this, R.layout.special_view, null);
        view1 = View.inflate(this, R.layout.special_view, null);
        view2 = View.inflate(this, R.layout.special_view, null);
        view3 = View.inflate(this, R.layout.special_view, null);
        view4 = View.inflate(this, R.layout.special_view, null);
        view5 = View.inflate(this, R.layout.special_view, null);
        view6 = View.inflate(this, R.layout.special_view, null);
        view7 = View.inflate(this, R.layout.special_view, null);
        // Initial binding only; initAdapter re-points lListView and gives it a fresh adapter
        // whenever a page is selected.
        lListView = (ListView) view1.findViewById(R.id.lListView1);
        listContents = new ArrayList<SpecialOffer>();
        adapter = new SpecialOfferAdapter(this);
        lListView.setAdapter(adapter);
        lListView.setVerticalFadingEdgeEnabled(false);
        views = new ArrayList<View>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        views.add(view5);
        views.add(view6);
        views.add(view7);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);
        tv7 = (TextView) findViewById(R.id.tv_7);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Page selection, whether by swipe, tab click or setCurrent, is the one path that reloads
        // offers in offers mode.
        viewPager.setAdapter(new MyPageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                initAnimation(arg0);
                initTextColor(arg0);
                initAdapter(arg0);
            }

        });
    }

    /**
     * Serves the fixed views list: instantiateItem attaches the stored view for a position and
     * returns it as the page key, and destroyItem detaches that same view. Views are never
     * recreated, so page content lives as long as the activity.
     */
    private class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the view itself, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    private int currentIndex = 0;

    /**
     * Pager page index to weekday code: 0 to 5 give "2" to "7", and 6 gives "1". weekDay is
     * assigned before run() because doDataConnection reads it from the field. An index outside 0
     * to 6 keeps the previous weekDay and list, but still reloads.
     */
    private void initAdapter(int which) {
        switch (which) {
            case 0:
                weekDay = "2";
                lListView = (ListView) view1.findViewById(R.id.lListView1);
                break;
            case 1:
                weekDay = "3";
                lListView = (ListView) view2.findViewById(R.id.lListView1);
                break;
            case 2:
                weekDay = "4";
                lListView = (ListView) view3.findViewById(R.id.lListView1);
                break;
            case 3:
                weekDay = "5";
                lListView = (ListView) view4.findViewById(R.id.lListView1);
                break;
            case 4:
                weekDay = "6";
                lListView = (ListView) view5.findViewById(R.id.lListView1);
                break;
            case 5:
                weekDay = "7";
                lListView = (ListView) view6.findViewById(R.id.lListView1);
                break;
            case 6:
                weekDay = "1";
                lListView = (ListView) view7.findViewById(R.id.lListView1);
                break;
            default:
                break;
        }
        // A fresh adapter on each selection drops the previous day's offers from the list before
        // the new result arrives.
        listContents = new ArrayList<SpecialOffer>();
        adapter = new SpecialOfferAdapter(this);
        lListView.setAdapter(adapter);
        // The adapter gets the city id in force at selection time; a later city change goes
        // through initAdapter again.
        adapter.setCityId(cityId);
        lListView.setVerticalFadingEdgeEnabled(false);
        running.setVisibility(View.VISIBLE);
        run(SEARCH_SPECIAL_OFFER);
    }

    /**
     * The tab cases only move the pager, and the page-selection listener does the visual update
     * and the load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_1:
                currentIndex = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_2:
                currentIndex = 1;
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_3:
                currentIndex = 2;
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_4:
                currentIndex = 3;
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_5:
                currentIndex = 4;
                viewPager.setCurrentItem(4);
                break;
            case R.id.tv_6:
                currentIndex = 5;
                viewPager.setCurrentItem(5);
                break;
            case R.id.tv_7:
                currentIndex = 6;
                viewPager.setCurrentItem(6);
                break;
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                // flag is read here and in the load-more handler to gate new connections, and
                // nothing in this class assigns it.
                if (!flag) {
                    mConnectionTask.connection();
                }
                break;
            case R.id.titlebar_right_btn:
                // A picked city comes back through onActivityResult with request code 1, where the
                // city extras are read.
                CityChooserActivity.start(this, 1, null, null);
                break;
            case R.id.special_package_cancel:
                // Resets the search to the unfiltered page 1; clearFocus also triggers the focus
                // listener, which shows the list again.
                special_package_cancel.setVisibility(View.GONE);
                special_package_input.setText("");
                special_package_input.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(special_package_input.getWindowToken(), 0);
                }
                page = 1;
                specialPackageKeyWords = "";
                run(SELECT_PACKAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Slides the underline from the current tab to tab arg0. For example, with a 1080-pixel screen
     * the width is 154, so moving from tab 1 to tab 3 animates x from 154 to 462. setFillAfter
     * keeps the line at its end position. Updating currentIndex afterwards makes it the start of
     * the next slide.
     */
    private void initAnimation(int arg0) {
        TranslateAnimation animation = new TranslateAnimation(currentIndex * width, arg0
                * width, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        line.startAnimation(animation);
        currentIndex = arg0;
    }

    /**
     * Resets all seven labels to gray and then marks only the selected index blue; an index
     * outside 0 to 6 leaves every label gray.
     */
    private void initTextColor(int which) {
        tv1.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        tv3.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        tv4.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        tv5.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        tv6.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        tv7.setTextColor(ContextCompat.getColor(this, R.color.gray_font_color));
        switch (which) {
            case 0:
                tv1.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            case 1:
                tv2.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            case 2:
                tv3.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            case 3:
                tv4.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            case 4:
                tv5.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            case 5:
                tv6.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            case 6:
                tv7.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                break;
            default:
                break;
        }
    }

    /**
     * Request parameters shared by run() callers and doDataConnection. The ids default to "-1"
     * until onCreate or a city pick sets them, and count is the number of package rows loaded so
     * far.
     */
    private int which;
    private String weekDay;
    private String provinceId = "-1";
    private String cityId = "-1";
    private int count = 0;
    private String specialPackageKeyWords = "";

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        ArrayList<?> list = null;
        switch (what) {
            case SEARCH_SPECIAL_OFFER:
                list = TeetimeService.searchSpecialOffer(provinceId, cityId,
                        longitude, latitude, weekDay, range);
                break;
            case CLUB_PACKAGE:
                list = TeetimeService.searchClubPackages(club_id);
                break;
            case SELECT_PACKAGE:
                // These locals shadow the fields, so package searches send the application's
                // current coordinates rather than the fallback ones set in onCreate.
                String longitude = app.getLongitude();
                String latitude = app.getLatitude();
                list = TeetimeService.searchPackages(provinceId, cityId, specialPackageKeyWords, page, page_size, longitude, latitude, range);
                break;

            default:
                break;
        }
        return list;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        switch (what) {
            case SEARCH_SPECIAL_OFFER:
                // Replaces the visible offers on a non-empty result; on an empty result the hint
                // is shown and the adapter's previous content is left as is.
                ArrayList<SpecialOffer> listSearch = (ArrayList<SpecialOffer>) params[1];
                listContents = listSearch;
                if (listContents != null && !listContents.isEmpty()) {
                    // 搜索到的结果显示
                    emptyView.setVisibility(View.GONE);
                    adapter.setListContent(listContents);
                    adapter.notifyDataSetChanged();
                } else {
                    // 搜索到的结果为空
                    emptyView
                            .setText(getResources().getString(
                                    R.string.text_no_search_result_hint));
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case CLUB_PACKAGE:
                ArrayList<Pack> pList = (ArrayList<Pack>) params[1];
                // Exactly one package opens its detail screen directly with request code 2; any
                // other count opens the club's package list screen instead.
                if (pList.size() == 1) {
                    Intent intent = new Intent(this, TravelDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("package_id", pList.get(0).getPackage_id());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(this, PackageClubActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("club_id", club_id);
                    bundle.putString("package_name", package_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case SELECT_PACKAGE:
                abled();
                lSpecial.setVisibility(View.GONE);
                lPackageListView.setVisibility(View.VISIBLE);
                // Stores this page's rows in the field that onScrollStateChanged checks before
                // loading more.
                this.list = (ArrayList<Pack>) params[1];
                GLog.e("Special_Package", "Special_Package");
                // A later page counts as a result even when it is empty, so an exhausted list
                // stays visible with the load-over footer instead of switching to the empty hint.
                if (this.list != null && !this.list.isEmpty() || page != 1) {
                    // 搜索到的结果显示
                    special_package_search.setVisibility(View.VISIBLE);
                    lPackageListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (this.list == null || this.list.isEmpty()) {
                        this.invisableShowMore();
                    }
                } else {
                    // 搜索到的结果为空
                    special_package_search.setVisibility(View.VISIBLE);
                    lPackageListView.setVisibility(View.GONE);
                    emptyView
                            .setText(getResources().getString(
                                    R.string.text_no_search_package_tint));
                    emptyView.setVisibility(View.VISIBLE);
                }
                // A null page stops here before the counting and footer updates below.
                if (list == null) return;
                // count tracks the total loaded rows. For example, page 1 with 20 rows sets it to
                // 20, and a page 2 with 7 rows raises it to 27. It must equal the footer's
                // position for the scroll check to fire.
                if (this.page == 1) {
                    this.count = this.list.size();
                } else {
                    this.count = this.list.size() + this.count;
                }
                if (this.list != null && !this.list.isEmpty()
                        && this.list.get(0) != null) {
                    if (listPackageContent == null) {
                        listPackageContent = new ArrayList<Pack>();
                        listPackageContent.addAll(this.list);
                    } else {
                        // Page 1 starts a new accumulated list, so a new search or city replaces
                        // old rows rather than appending to them.
                        if (this.page == 1) {
                            listPackageContent = new ArrayList<Pack>();
                        }
                        listPackageContent.addAll(this.list);
                    }
                    packageAdapter.setListContents(listPackageContent);

                }
                // A full page of 20 means more may exist, so the loading footer stays; a shorter
                // page 1 hides the footer, and a shorter later page shows the load-over text.
                if (this.list != null && this.list.size() == this.page_size)
                    this.showMoreText();
                else {
                    if (this.page == 1)
                        this.moreView.setVisibility(View.GONE);
                    else
                        this.invisableShowMore();
                }
                packageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String message) {
        super.doProcessError(what, message);
        ToastUtil.show(message);
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // City chosen in the picker. An empty or missing city extra leaves every field and
                // the current view as they were.
                case 1:
                    if (data != null && !StringUtils.isEmpty(data.getStringExtra("city"))) {
                        city = data.getStringExtra("city");
                        cityId = data.getStringExtra("city_id");
                        page = 1;
                        provinceId = data.getStringExtra("province_id");
                        // City id "0" means no particular city: the province is cleared, and the
                        // city id is looked up from the application's city name with its final
                        // character removed. For example, a name of four characters is searched by
                        // its first three.
                        if ("0".equals(cityId)) {
                            provinceId = "-1";
                            if (app.getCity() != null) {
                                CityDAO citydao = new CityDAO(this);
                                ArrayList<DictCity> listCity = citydao.queryCity(app.getCity().substring(0, app.getCity().length() - 1));
                                if (listCity != null && !listCity.isEmpty()) {
                                    cityId = "" + listCity.get(0).getCity_id();
                                }
                            }
                        }
                        bCity.setText(city);
                        // Picking the current-place label overrides the lookup above and sends
                        // province and city "0", as onCreate does for a known location.
                        if (this.getResources().getString(R.string.text_current_place).equals(city)) {
                            provinceId = "0";
                            cityId = "0";
                        }
                        // Offers mode reloads the currently selected weekday. Package mode clears
                        // the rows and refetches from page 1, which the reset page above
                        // guarantees.
                        if (which == 1) {
                            initAnimation(currentIndex);
                            initTextColor(currentIndex);
                            initAdapter(currentIndex);
                        } else {
                            listPackageContent.clear();
                            running.setVisibility(View.VISIBLE);
                            run(SELECT_PACKAGE);
                        }
                    }
                    break;
                // Detail screens opened from here with request codes 2 and 3 close this screen too
                // when they return RESULT_OK.
                case 2:

                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
                case 3:

                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long arg3) {
        // The footer sits at the position equal to the number of data rows, so it is not treated
        // as a package. For example, with 20 rows, positions 0 to 19 open details and position 20
        // does nothing.
        if (position != packageAdapter.getData().size()) {
            Intent intent = new Intent(this, TravelDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("package_id", packageAdapter.getData().get(position).getPackage_id());
            intent.putExtras(bundle);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * disabled and abled toggle whether the package list accepts clicks; they are called before
     * and after the first package result.
     */
    private void disabled() {
        lPackageListView.setClickable(false);
    }

    private void abled() {
        lPackageListView.setClickable(true);
    }

    /**
     * Footer state for no more data: the load-over text is shown and the spinner is hidden.
     */
    private void invisableShowMore() {
        moreView.setVisibility(View.VISIBLE);
        load_over.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /**
     * Footer state for more data possibly pending: the spinner is shown and the load-over text is
     * hidden.
     */
    private void showMoreText() {
        moreView.setVisibility(View.VISIBLE);
        load_over.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Index of the last visible row. For example, first 12 and 9 visible give 20, which is the
        // footer position once 20 rows are loaded.
        this.lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More data is requested only when scrolling has stopped with the footer as the last
        // visible row and the previous page was full. A short page, therefore, ends paging until a
        // new search resets it.
        if (this.lastItem == this.count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && this.list != null && this.list.size() == this.page_size) {
            // 加载更多功能的代码
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            this.mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Runs on the main thread and handles only message 0, the load-more request. If a connection
     * is already in progress the request is dropped rather than queued. Otherwise page is advanced
     * before run(), because doDataConnection reads the page field.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                moreView.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                if (!flag) {
                    if (mConnectionTask.isConnection()) {

                    } else {
                        // 加载更多(做跟新数据，增加数据等操作)
                        page++;
                        running.setVisibility(View.VISIBLE);
                        run(SELECT_PACKAGE);
                    }
                }

            }
        }
    };
}
