/*
 * Drives the travel home screen: a banner of informs on top, four fixed category tiles, and three
 * card grids for nearby, domestic and abroad packages. onCreate binds views, sizes the banner,
 * builds the tiles and empty grids, then starts two loads that finish independently. The banner
 * load uses the INFORM_LIST code that doDataConnection, doProcessData, doProcessError and
 * afterProcess all switch on; the package load is a SimpleAsyncTask in getListData.
 * Pull-to-refresh and the no-network retry start both loads again. The three package lists are
 * filled in place and their adapters are notified, while ciList is replaced and read by the banner
 * adapter.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.travelpackage.PackageAreaEnum;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;
import cn.com.valralia.tf.travelpackage.TravelPackageHomePage;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.travel.CardAdapter;
import com.ralvevo.haoqiu.activity.topic.PicViewPagerFragment;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.travel.CategoryBean;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.TravelUtils;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.view.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.PageControlView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 主界面
 */
public class TravelMainActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code for the banner load, passed to run and matched in every data callback below.
     */
    private static final int INFORM_LIST = 1;
    private final static Logger log = LoggerFactory.getLogger(TravelMainActivity.class);
    /**
     * Replaced whole by doProcessData; PicViewPagerAdapter reads it on every getCount and getItem
     * call, so the pager always sees the latest list.
     */
    List<Inform> ciList = new ArrayList<>();
    /**
     * Filled once by setCategory in a fixed order: 0 nearby, 1 domestic, 2 abroad, 3
     * customization. initData relies on that order when it tags the "more" views.
     */
    List<CategoryBean> categoryBeen = new ArrayList<>();
    /**
     * These three lists are handed to the CardAdapters in initData and later refilled with clear
     * plus addAll, followed by notifyDataSetChanged.
     */
    List<TravelPackageBean> nearbys = new ArrayList<>();
    List<TravelPackageBean> domestics = new ArrayList<>();
    List<TravelPackageBean> internationals = new ArrayList<>();
    TextView centerText;
    GridView gvTravelCategory;
    ImageView ivBack;
    ImageView ivSearchPx;
    LinearLayout llCategoryDomestic;
    LinearLayout llCategoryInternational;
    LinearLayout llCategoryNearby;
    LinearLayout llLoading;
    LinearLayout llNoneNetwork;
    LinearLayout llNoneNetworkContent;
    FrameLayout mFlInfo;
    AutoScrollViewPager mMainBanner;
    PageControlView mPageControl;
    SwipeRefreshLayout refreshTravelMain;
    private TextView tvNearby, tvDomestic, tvInternational;
    private TextView tvNearbyMore, tvDomesticMore, tvInternationalMore;
    private GridView gvNearby, gvDomestic, gvInternational;
    private ImageView iv_more;
    CardAdapter nearbyAdapter, domesticAdapter, internationalAdapter;

    /**
     * Opens the screen with no extras; nothing here reads the intent.
     */
    public static void startIntentActivity(Context context) {
        context.startActivity(new Intent(context, TravelMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstan) {
        super.onCreate(savedInstan);
        setContentView(R.layout.activity_travel_main);
        centerText          = (TextView) findViewById(R.id.center_text);
        gvTravelCategory    = (GridView) findViewById(R.id.gv_travel_category);
        ivBack              = (ImageView) findViewById(R.id.iv_back);
        ivSearchPx          = (ImageView) findViewById(R.id.iv_search_px);
        llCategoryDomestic  = (LinearLayout) findViewById(R.id.ll_category_domestic);
        llCategoryInternational=(LinearLayout) findViewById(R.id.ll_category_international);
        llCategoryNearby    = (LinearLayout) findViewById(R.id.ll_category_nearby);
        llLoading           = (LinearLayout) findViewById(R.id.ll_loading);
        llNoneNetwork       = (LinearLayout) findViewById(R.id.ll_none_network);
        llNoneNetworkContent= (LinearLayout) findViewById(R.id.ll_none_network_content);
        mFlInfo             = (FrameLayout) findViewById(R.id.fl_info);
        mMainBanner         = (AutoScrollViewPager) findViewById(R.id.main_banner);
        mPageControl        = (PageControlView) findViewById(R.id.pageControl);
        refreshTravelMain   = (SwipeRefreshLayout) findViewById(R.id.refresh_travel_main);

        if (ivBack != null) ivBack.setOnClickListener(this);
        BuriedPointApi.setPoint(5000, "");
        initView();
        initBannerView();
        initData();
        initEvents();
        run(INFORM_LIST);

        getListData();
    }

    /**
     * Starts in a loading state: the spinner panel and the dialog are shown, and the refresh
     * layout stays hidden until getListData succeeds. The three section layouts hold the same
     * child ids, so each lookup is scoped to its own parent. Only the nearby section's "more" icon
     * is bound.
     */
    private void initView() {
        llLoading.setVisibility(View.VISIBLE);
        showLoadingDialog();
        refreshTravelMain.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_travel1));
        ivSearchPx.setVisibility(View.VISIBLE);

        tvNearby        = (TextView) llCategoryNearby.findViewById(R.id.tv_travel_cate_title);
        gvNearby        = (GridView) llCategoryNearby.findViewById(R.id.gv_travel_cate_category);
        tvNearbyMore    = (TextView) llCategoryNearby.findViewById(R.id.tv_travel_cate_more);
        iv_more         = (ImageView) llCategoryNearby.findViewById(R.id.iv_travel_cate_more);

        tvDomestic      = (TextView) llCategoryDomestic.findViewById(R.id.tv_travel_cate_title);
        gvDomestic      = (GridView) llCategoryDomestic.findViewById(R.id.gv_travel_cate_category);
        tvDomesticMore  = (TextView) llCategoryDomestic.findViewById(R.id.tv_travel_cate_more);

        tvInternational     = (TextView) llCategoryInternational.findViewById(R.id.tv_travel_cate_title);
        gvInternational     = (GridView) llCategoryInternational.findViewById(R.id.gv_travel_cate_category);
        tvInternationalMore = (TextView) llCategoryInternational.findViewById(R.id.tv_travel_cate_more);

        refreshTravelMain.setColorSchemeResources(R.color.blue_font_color);
    }

    /**
     * Scales the banner to the screen width with a 750:320 ratio. Multiplying before dividing
     * keeps integer precision, because 320 / 750 alone would be 0. Example: width 1080 gives 1080
     * * 320 / 750 = 345600 / 750 = 460 (truncated from 460.8).
     */
    private void initBannerView() {
        int   imgViewWidth = ScreenUtils.getScreenWidth(context);
        /*计算banner高度 设计图750*320*/ 
        final int bannerHeight  = imgViewWidth * 320  / 750;
        mFlInfo.getLayoutParams().height = bannerHeight;
        mFlInfo.getLayoutParams().width  = imgViewWidth;
        mFlInfo.requestLayout();
        mMainBanner.getLayoutParams().height = bannerHeight;
        mMainBanner.getLayoutParams().width  = imgViewWidth;
        mMainBanner.requestLayout();
    }

    /**
     * The "more" views carry the CategoryBean that onClick passes on, so a section's "more" link
     * opens that section's category. Each grid gets its own CardAdapter over its list, which
     * starts empty until getListData fills it.
     */
    private void initData() {
        setCategory();
        tvNearby.setText(getString(R.string.text_nearby_package));
        tvDomestic.setText(getString(R.string.text_domestic_package));
        tvInternational.setText(getString(R.string.text_international_package));
        tvNearbyMore.setTag(categoryBeen.get(0));
        iv_more.setTag(categoryBeen.get(0));
        tvDomesticMore.setTag(categoryBeen.get(1));
        tvInternationalMore.setTag(categoryBeen.get(2));

        nearbyAdapter = new CardAdapter(this);
        nearbyAdapter.setData(nearbys);
        gvNearby.setAdapter(nearbyAdapter);

        domesticAdapter = new CardAdapter(this);
        domesticAdapter.setData(domestics);
        gvDomestic.setAdapter(domesticAdapter);

        internationalAdapter = new CardAdapter(this);
        internationalAdapter.setData(internationals);
        gvInternational.setAdapter(internationalAdapter);
    }

    /**
     * Every view click goes through this activity's onClick, which picks its branch by view id. A
     * swipe runs refresh.
     */
    private void initEvents() {
        ivSearchPx.setOnClickListener(this);
        tvNearbyMore.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        tvDomesticMore.setOnClickListener(this);
        tvInternationalMore.setOnClickListener(this);
        llNoneNetworkContent.setOnClickListener(this);
        refreshTravelMain.setOnRefreshListener(this::refresh);
    }

    @Override
    public Object doDataConnection(int responseCode, Object... params) throws Exception {
        switch (responseCode) {
            case INFORM_LIST:
                return TeetimeService.getInformList(app.getLongitude(),app.getLatitude(),8, app.getResolution(), 0, "");
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... receiveData) {
        super.doProcessData(requestCode, receiveData);
        switch (requestCode) {
            case INFORM_LIST:
                ciList = (List<Inform>) receiveData[1];
                if (ciList != null && !ciList.isEmpty()) {
                    mFlInfo.setVisibility(View.VISIBLE);
                    setBanner(ciList);
                } else {
                    mFlInfo.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int responseCode, String message) {
        super.doProcessError(responseCode, message);
        ToastUtil.show(message);
        if (responseCode == INFORM_LIST) {
            if (context.getResources().getString(R.string.network_connection_msg).equals(message)
                    && (ciList == null || ciList.isEmpty()) && (domestics == null || domestics.isEmpty())) {
                llNoneNetwork.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterProcess(int responseCode, Object... receiveData) {
        super.afterProcess(responseCode, receiveData);
        switch (responseCode) {
            case INFORM_LIST:
                llLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        refreshTravelMain.setRefreshing(true);
        run(INFORM_LIST);
        getListData();
    }

    /**
     * Retry from the no-network panel: it swaps that panel for the loading panel and reloads both
     * sources.
     */
    private void loadFromNoNet() {
        llNoneNetwork.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        run(INFORM_LIST);
        getListData();
    }

    /**
     *  旅游分类
     */
    private void setCategory() {
        for (int i = 0; i < 4; i++) {
            CategoryBean bean = new CategoryBean();
            if (i==0){
                bean.setName(getString(R.string.text_nearby_package));
                bean.setCate_img(R.mipmap.icon_travel_around);
                bean.setPackageAreaEnum(PackageAreaEnum.NEARBY);
            } else if (i==1){
                bean.setName(getString(R.string.text_domestic_package));
                bean.setCate_img(R.mipmap.icon_travel_around);
                bean.setPackageAreaEnum(PackageAreaEnum.DOMESTIC);
            } else if (i==2){
                bean.setName(getString(R.string.text_international_package));
                bean.setCate_img(R.mipmap.icon_travel_international);
                bean.setPackageAreaEnum(PackageAreaEnum.ABROAD);
            } else {
                bean.setName(getString(R.string.text_customization));
                bean.setCate_img(R.mipmap.icon_travel_customized);
            }
            categoryBeen.add(bean);
        }
        CategoryAdapter cateA = new CategoryAdapter(this, categoryBeen);
        gvTravelCategory.setAdapter(cateA);
        cateA.notifyDataSetChanged();

    }

    /**
     * Installs a fresh pager adapter each time banner data arrives. The indicator gets one dot per
     * inform, starting at dot 0. Scrolling is turned off when there is only one item, and
     * auto-scroll starts either way.
     */
    private void setBanner(final List<Inform> informs) {
        mMainBanner.setFocusable(true);
        PicViewPagerAdapter pagerAdapter = new PicViewPagerAdapter(getSupportFragmentManager());
        mMainBanner.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mPageControl.setCount(informs.size());
        mPageControl.generatePageControl(0);
        mMainBanner.setNoScroll(informs.size() == 1);
        mMainBanner.startAutoScroll();
        mMainBanner.setCurrentItem(0);
        mMainBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mPageControl != null) {
                    // The modulo keeps the dot index within 0..size-1. For example, with 3
                    // informs, position 4 lights dot 1.
                    mPageControl.generatePageControl(position % informs.size());
                    if (position == 0) {
                        System.gc();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     *  获取推荐列表 (卡片)
     */
    private void getListData() {
        // Fetches the package home page off the UI thread using the request header and the device
        // location. Any failure turns into a null result and is handled in onPostExecute.
        new SimpleAsyncTask<Object, Object, TravelPackageHomePage>() {
            @Override
            protected TravelPackageHomePage doInBackground(Object... params) {
                try {
                    // Any exception is logged and null is returned. The result handler then stops
                    // the refresh spinner, dismisses the dialog and shows a message.
                    return ShowUtil.getTFTravelPackageInstance().client().getTravelPackageHomePage(ShowUtil.getHeadBean(TravelMainActivity.this,null), TravelUtils.getLocation(TravelMainActivity.this));
                } catch (Exception e) {
                    GLog.e(e.getMessage());
                    log.error(e.getMessage(), e);
                }
                return null;
            }
            @Override
            protected void onPostExecute(TravelPackageHomePage teetimeOrderListBean) {
                // The refresh spinner stops on every path. A non-zero error code goes to
                // ShowUtil.handleError and leaves the content hidden. On success the refresh
                // layout is revealed and all three sections are filled. The outer catch keeps an
                // exception in a setter from skipping super.onPostExecute.
                try {
                    refreshTravelMain.setRefreshing(false);
                    if (teetimeOrderListBean != null) {
                        cn.com.valralia.tf.Error err = teetimeOrderListBean.getErr();
                        if (err != null && err.getCode() != 0) {
                            ShowUtil.handleError(HaoQiuApplication.getContext(), err);
                            dismissLoadingDialog();
                            return;
                        }
                        dismissLoadingDialog();
                        refreshTravelMain.setVisibility(View.VISIBLE);
                        setNearly(teetimeOrderListBean);
                        setDomestics(teetimeOrderListBean);
                        setInternation(teetimeOrderListBean);
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.show(getString(R.string.network_connection_msg));
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                super.onPostExecute(teetimeOrderListBean);
            }
        }.execute();
    }

    /**
     * 附近旅游
     */
    private void setNearly(TravelPackageHomePage homePage) {
        // The list is replaced only when the page has items. When the size is 0, the old cards
        // stay in the list but the whole section is hidden. The domestic and abroad setters below
        // follow the same rule.
        if (homePage.getNearbyPackageListSize()>0){
            nearbys.clear();
            nearbys.addAll(homePage.getNearbyPackageList());
            nearbyAdapter.notifyDataSetChanged();
        }
        llCategoryNearby.setVisibility(homePage.getNearbyPackageListSize() > 0 ? View.VISIBLE : View.GONE);
    }
    /**
     * 国内旅游
     */
    private void setDomestics(TravelPackageHomePage homePage) {
        if (homePage.getDomesticPackageListSize()>0){
            domestics.clear();
            domestics.addAll(homePage.getDomesticPackageList());
            domesticAdapter.notifyDataSetChanged();
        }
        llCategoryDomestic.setVisibility(homePage.getDomesticPackageListSize() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 国际旅游
     */
    private void setInternation(TravelPackageHomePage homePage) {
        if (homePage.getAbroadPackageListSize()>0){
            internationals.clear();
            internationals.addAll(homePage.getAbroadPackageList());
            internationalAdapter.notifyDataSetChanged();
        }
        llCategoryInternational.setVisibility(homePage.getAbroadPackageListSize() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_px:
                Intent intent = new Intent(this, TravelPackageSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_travel_cate_more:
            case R.id.iv_travel_cate_more:
                Intent intentCate = new Intent(this, TravelCateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cate", (CategoryBean) view.getTag());
                intentCate.putExtras(bundle);
                startActivity(intentCate);
                break;
            case R.id.ll_none_network_content:
                loadFromNoNet();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a banner page fragment for each inform in ciList.
     */
    private class PicViewPagerAdapter extends FragmentStatePagerAdapter {
        public PicViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 得到每页实的位置
            int virtualPosition = LoopViewPager.toRealPosition(position, ciList.size());
            return PicViewPagerFragment.newInstance(ciList.get(virtualPosition), 18);
        }

        @Override
        public int getCount() {
            return ciList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so new banner data replaces the old pages instead of reusing
            // stale fragments.
            return POSITION_NONE;
        }
    }

    /**
     * 旅游分类
     */
    private class CategoryAdapter extends BaseAdapter implements View.OnClickListener {
        private final List<CategoryBean> data;
        private final Context context;
        public CategoryAdapter(Context context, List<CategoryBean> data) {
            this.data = data;
            this.context = context;
        }
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int i) {
            return this.data.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and auto-sized only when there is no recycled view. Otherwise
            // the holder cached in the view's tag is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_travel_category, parent, false);
                viewHolder.ll_root_travel_category = (LinearLayout)convertView.findViewById(R.id.ll_root_travel_category);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_travel_category_icon);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_travel_category_name);
                convertView.setTag(viewHolder);
                //重点：autoLayout各个item的控件
                AutoUtils.autoSize(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CategoryBean categoryBean = data.get(i);
            viewHolder.textView.setText(categoryBean.getName());
            viewHolder.imageView.setImageResource(categoryBean.getCate_img());
            // The tag and listener are set on every bind, not only at inflation. A recycled row
            // therefore opens the bean for its current position.
            viewHolder.ll_root_travel_category.setTag(categoryBean);
            viewHolder.ll_root_travel_category.setOnClickListener(this);
            return convertView;
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_root_travel_category:
                    Intent intent = new Intent(TravelMainActivity.this, TravelCateActivity.class);
                    Bundle bundle = new Bundle();
                    // The customization tile is found by comparing its name with the same string
                    // resource setCategory used. It opens CustomizationActivity with no extras,
                    // and the prepared intent and bundle are left unused.
                    if(((CategoryBean)view.getTag()).getName().equals(getString(R.string.text_customization))) {
                        startActivity(new Intent(TravelMainActivity.this, CustomizationActivity.class));
                        return;
                    }
                    bundle.putSerializable("cate", (CategoryBean) view.getTag());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
        /**
         * Caches the three child views of a tile row; it is stored as the row view's tag.
         */
        class ViewHolder {
            LinearLayout ll_root_travel_category;
            ImageView imageView;
            TextView textView;
        }
    }
}
