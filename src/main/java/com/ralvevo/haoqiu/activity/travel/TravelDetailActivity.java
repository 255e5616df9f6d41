/*
 * Shows one travel package's detail page. onCreate binds the views, sizes the banner, sets up both
 * WebViews and the listeners, then runs the TRAVEL_PACKAGE_DETAIL task. doProcessData takes the
 * result and fills the picture pager, the name and highlight text, the departure grid, a
 * month-by-month price calendar, the three tab sections and the member price. Scrolling fades the
 * title bar in and moves the three tab views between an inline row and a pinned row. Every booking
 * path ends in toSelectDateAndPerson, which marks the chosen day in the built calendar and opens
 * the date-and-person screen.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.travelpackage.DepartureDateBean;
import cn.com.valralia.tf.travelpackage.PackageDiscountBean;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;
import cn.com.valralia.tf.travelpackage.TravelPackageDetail;
import cn.com.valralia.tf.travelpackage.TravelPackageIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.adapter.travel.DetailDateAdapter;
import com.ralvevo.haoqiu.activity.adapter.travel.PicViewPagerAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshOrderEvent;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.travel.TravelDateDay;
import com.ralvevo.haoqiu.domain.travel.TravelDateMonth;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TravelUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.view.PageControlViewOfPx;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One onClick handles every clickable view, and onItemClick receives taps on cells of the
 * departure date grid adapter.
 */
public class TravelDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, DetailDateAdapter.onItemClickListener {
    /**
     * Task code handed to run() and checked again in doDataConnection, doProcessData and
     * doProcessError, so all three agree on which request is answered.
     */
    private static final int TRAVEL_PACKAGE_DETAIL = 0x01;
    private static final Logger log = LoggerFactory.getLogger(TravelDetailActivity.class);
    /**
     * The view fields below are bound by findViewById in onCreate and are null before that call.
     */
    TextView centerText;
    FrameLayout flViewpager;
    GridView gvTravelDates;
    ImageView ivBack;
    ImageView ivBackToTop;
    ImageView ivShare;
    LinearLayout llCenterData;
    LinearLayout llCostDesc;
    LinearLayout llCostDescChildren;
    LinearLayout llNoneNetwork;
    LinearLayout llNoneNetworkContent;
    LinearLayout llPriceSpecial;
    LinearLayout llScrollview;
    LinearLayout llTab;
    LinearLayout llTabOut;
    LinearLayout llTravelBright;
    LinearLayout llTravelDetailBottom;
    LinearLayout llTravelDetailDesc;
    LinearLayout llTravelDetailDescChildren;
    LinearLayout llTravelDetailTrip;
    PageControlViewOfPx pageControl;
    RelativeLayout rlAll;
    RelativeLayout rlDataRoot;
    RelativeLayout rlSelectTravelDate;
    RelativeLayout rlTitleIn;
    RelativeLayout rlTravelCost;
    RelativeLayout rlTravelDescThree;
    RelativeLayout rlTravelDetail;
    RelativeLayout rlTravelDetailCall;
    RelativeLayout rlTravelPath;
    SildeScrollView svTravelDetailRoot;
    TextView tvClickToVip;
    TextView tvOfferContain;
    TextView tvOfferContainTitle;
    TextView tvOfferNotContain;
    TextView tvOfferNotContainTitle;
    TextView tvOfferRemarks;
    TextView tvOfferUnremarks;
    TextView tvPriceSpecial;
    TextView tvTravelBrightDsc;
    TextView tvTravelCost;
    TextView tvTravelDescOne;
    TextView tvTravelDetail;
    TextView tvTravelDetailBook;
    TextView tvTravelDetailName;
    TextView tvTravelDetailPrice;
    TextView tvTravelPath;
    TextView tvVipRemind;
    View vTitleLine;
    View viewBottomNull;
    View viewCenterNull;
    View viewTravelCost;
    View viewTravelDetail;
    View viewTravelPath;
    TextView vitTip;
    ViewPager vpTravelPics;
    /**
     * These are the WebViewC clients attached in initWebView; they route link taps from the desc
     * and trip WebViews.
     */
    WebViewC webViewDesc;
    WebViewC webViewTrip;
    WebView wvTravelDetailDesc;
    WebView wvTravelDetailTrip;
    /**
     * True while the title icons use the gray-on-transparent style; setTabStyle uses it so
     * drawables are swapped only when alpha crosses 150.
     */
    private boolean changeTitleBar;
    /**
     * Starts as the stored user level and is replaced by the package's level in doProcessData
     * before the calendar is built, because getTradePrice reads it to pick a price.
     */
    private int YGVipLevel;
    private int color_249df3;
    private int color_999999;
    /**
     * Both heights are measured in onWindowFocusChanged and read by changeTabAndTitle; they stay 0
     * until the window first gains focus.
     */
    private int llTabHeight;
    private int llTitleHeight;
    /**
     * Stays null until the share callback delivers a non-null result; the share dialog receives
     * whatever is stored at click time.
     */
    private ShareListResult mShareResult;
    /**
     * Read from the "package_id" extra in onCreate, defaulting to 0, and sent both to the detail
     * request and to the share-data request.
     */
    private int package_id;
    /**
     * Large-image URLs built by getPictures, one per picture in pager order, handed to the image
     * viewer.
     */
    private ArrayList<String> pics;
    /**
     * True while vTitleLine is visible; lets setTabStyle change visibility only when alpha crosses
     * 200.
     */
    private boolean showTitleLine;
    private int width;

    /**
     * Writes the id under the same "package_id" key that onCreate reads back.
     */
    public static void start(Context context, int package_id) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        intent.putExtra("package_id", package_id);
        context.startActivity(intent);
    }

    /**
     * Null until a detail with a package bean arrives. onClick ignores every click but the offline
     * retry while it is null, and doProcessError shows the offline panel only while it is null.
     */
    TravelPackageBean travelPackageBean = null;
    /**
     * Filled by handleDateData and appended to rather than rebuilt; toSelectDateAndPerson does
     * nothing while it is empty and mutates its days in place before passing it on.
     */
    ArrayList<TravelDateMonth> travelDateMonths = new ArrayList<>();
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated on each scroll callback.
     */
    int[] location = new int[2];
    /**
     * Index of the banner page currently shown, kept by the page listener and used as the viewer's
     * starting picture; it stays 0 when there is only one picture.
     */
    private int img_index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);

        centerText = findViewById(R.id.center_text);
        flViewpager = findViewById(R.id.fl_viewpager);
        gvTravelDates = findViewById(R.id.gv_travel_dates);
        ivBack = findViewById(R.id.iv_back);
        ivBackToTop = findViewById(R.id.iv_back_to_top);
        ivShare = findViewById(R.id.iv_share);
        llCenterData = findViewById(R.id.ll_center_data);
        llCostDesc = findViewById(R.id.ll_cost_desc);
        llCostDescChildren = findViewById(R.id.ll_cost_desc_children);
        llNoneNetwork = findViewById(R.id.ll_none_network);
        llNoneNetworkContent = findViewById(R.id.ll_none_network_content);
        llPriceSpecial = findViewById(R.id.ll_price_special);
        llScrollview = findViewById(R.id.ll_scrollview);
        llTab = findViewById(R.id.ll_tab);
        llTabOut = findViewById(R.id.ll_tab_out);
        llTravelBright = findViewById(R.id.ll_travel_bright);
        llTravelDetailBottom = findViewById(R.id.ll_travel_detail_bottom);
        llTravelDetailDesc = findViewById(R.id.ll_travel_detail_desc);
        llTravelDetailDescChildren = findViewById(R.id.ll_travel_detail_desc_children);
        llTravelDetailTrip = findViewById(R.id.ll_travel_detail_trip);
        pageControl = findViewById(R.id.page_control);
        rlAll = findViewById(R.id.rl_all);
        rlDataRoot = findViewById(R.id.rl_data_root);
        rlSelectTravelDate = findViewById(R.id.rl_select_travel_date);
        rlTitleIn = findViewById(R.id.rl_title_in);
        rlTravelCost = findViewById(R.id.rl_travel_cost);
        rlTravelDescThree = findViewById(R.id.rl_travel_desc_three);
        rlTravelDetail = findViewById(R.id.rl_travel_detail);
        rlTravelDetailCall = findViewById(R.id.rl_travel_detail_call);
        rlTravelPath = findViewById(R.id.rl_travel_path);
        svTravelDetailRoot = findViewById(R.id.sv_travel_detail_root);
        tvClickToVip = findViewById(R.id.tv_click_to_vip);
        tvOfferContain = findViewById(R.id.tv_offer_contain);
        tvOfferContainTitle = findViewById(R.id.tv_offer_contain_title);
        tvOfferNotContain = findViewById(R.id.tv_offer_not_contain);
        tvOfferNotContainTitle = findViewById(R.id.tv_offer_not_contain_title);
        tvOfferRemarks = findViewById(R.id.tv_offer_remarks);
        tvOfferUnremarks = findViewById(R.id.tv_offer_unremarks);
        tvPriceSpecial = findViewById(R.id.tv_price_special);
        tvTravelBrightDsc = findViewById(R.id.tv_travel_bright_dsc);
        tvTravelCost = findViewById(R.id.tv_travel_cost);
        tvTravelDescOne = findViewById(R.id.tv_travel_desc_one);
        tvTravelDetail = findViewById(R.id.tv_travel_detail);
        tvTravelDetailBook = findViewById(R.id.tv_travel_detail_book);
        tvTravelDetailName = findViewById(R.id.tv_travel_detail_name);
        tvTravelDetailPrice = findViewById(R.id.tv_travel_detail_price);
        tvTravelPath = findViewById(R.id.tv_travel_path);
        tvVipRemind = findViewById(R.id.tv_vip_remind);
        viewBottomNull = findViewById(R.id.view_bottom_null);
        viewCenterNull = findViewById(R.id.view_center_null);
        viewTravelCost = findViewById(R.id.view_travel_cost);
        viewTravelDetail = findViewById(R.id.view_travel_detail);
        viewTravelPath = findViewById(R.id.view_travel_path);
        vitTip = findViewById(R.id.vit_tip);
        vpTravelPics = findViewById(R.id.vp_travel_pics);
        vTitleLine = findViewById(R.id.v_title_line);
        wvTravelDetailDesc = findViewById(R.id.wv_travel_detail_desc);
        wvTravelDetailTrip = findViewById(R.id.wv_travel_detail_trip);


        // The select-date row may be absent from the layout, so its listener is attached only when
        // the view exists.
        if (rlSelectTravelDate != null) {
            rlSelectTravelDate.setOnClickListener(this);
        }

        // Registration lets onEventMainThread receive RefreshOrderEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        YGVipLevel = UserManager.getVipLevel();
        setSatusBarInitial(rlTitleIn);

        color_249df3 = ContextCompat.getColor(this, R.color.color_249df3);
        color_999999 = ContextCompat.getColor(this, R.color.font_999999);
        // A missing extra yields 0, which is still sent to the detail and share requests.
        package_id = getIntent().getIntExtra("package_id", 0);
        width = ScreenUtils.getScreenWidth(context);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The title text starts with alpha 0 to match scroll offset 0; the scroll listener raises
        // it as the page scrolls.
        centerText.setTextColor(Color.argb(0, 0x66, 0x66, 0x66));

        // The banner and WebViews are set up before the request starts, so doProcessData can fill
        // them directly. The loading dialog shown here is dismissed in doProcessData or
        // doProcessError.
        initBanner();
        initWebView();
        initEvents();
        showLoadingDialog();
        run(TRAVEL_PACKAGE_DETAIL);
        //---========================分享===================
        GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_TRAVEL, package_id + "", result -> {
            if (result != null) {
                mShareResult = result;
            }
        });
        //---========================分享===================
    }

    private void initBanner() {
        // The banner is half the screen width, from the 320/640 ratio: a 1080 px wide screen gives
        // 540 px. The same size is set on the frame and on the pager inside it.
        width = ScreenUtils.getScreenWidth(this);
        int bigHeight = width * 320 / 640;
        ViewGroup.LayoutParams params = flViewpager.getLayoutParams();
        params.height = bigHeight;
        params.width = width;
        flViewpager.requestLayout();

        ViewGroup.LayoutParams params1 = vpTravelPics.getLayoutParams();
        params1.height = bigHeight;
        params1.width = width;
        vpTravelPics.requestLayout();
    }

    /**
     * 收到订单刷新事件后重新打开本页
     *
     * @param event {@link RefreshOrderEvent}
     */
    public void onEventMainThread(RefreshOrderEvent event) {
        GLog.e("GroundCourtDetailActivity", "RefreshOrderEvent: [event] = " + (event != null ? event.toString() : "null"));
        // Finishes this page and starts it again with its own intent, so the same package_id is
        // read and the detail is requested again.
        Intent intent = getIntent();
        Activity activity = TravelDetailActivity.this;
        activity.finish();
        activity.startActivity(intent);
    }

    private void initEvents() {
        rlTravelPath.setOnClickListener(this);
        rlTravelDetail.setOnClickListener(this);
        rlTravelCost.setOnClickListener(this);
        tvTravelDetailBook.setOnClickListener(this);
        rlTravelDetailCall.setOnClickListener(this);
        ivBackToTop.setOnClickListener(this);
        llNoneNetworkContent.setOnClickListener(this);

        // Each tab-click scroll method makes viewBottomNull visible before scrolling; any touch on
        // the scroll view hides it again. Returning false leaves the touch for the scroll view to
        // handle.
        svTravelDetailRoot.setOnTouchListener((v, event) -> {
            if (viewBottomNull != null) {
                viewBottomNull.setVisibility(View.GONE);
            }
            return false;
        });
        // The value passed as oldy is divided by 200 dp converted through DataTools.dip2px,
        // clamped to 0..1 and scaled to 0..255. For example, with a 600 px range and oldy 300 the
        // ratio is 0.5 and alpha becomes 127.5; setTabStyle casts that to 127. Beyond the range,
        // alpha stays at 255.
        svTravelDetailRoot.setOnScrollListener(new SildeScrollView.OnScrollListener() {
            int scrollRange = 0;
            float newAlpha = 0;

            @Override
            public void onScroll(int oldy) {
                // The tab row is checked on every scroll callback, before the alpha is recomputed.
                changeTabAndTitle();
                scrollRange = DataTools.dip2px(TravelDetailActivity.this, 200);
                newAlpha = ((float) oldy) / scrollRange;
                if (newAlpha > 1) {
                    newAlpha = 1;
                }
                if (newAlpha < 0) {
                    newAlpha = 0;
                }
                newAlpha *= 255;

                setTabStyle(newAlpha);
                setAlphaStatusBar(newAlpha);
            }
        });
    }

    /**
     * Alpha above 200 shows the divider under the title; above 150 the back and share icons switch
     * to gray on a transparent background, otherwise to white on a button background. The flags
     * skip redundant resource loads when the state is unchanged.
     */
    private void setTabStyle(float newAlpha) {
        if (newAlpha > 200) {
            if (!showTitleLine) {
                vTitleLine.setVisibility(View.VISIBLE);
                showTitleLine = true;
            }
        } else {
            if (showTitleLine) {
                vTitleLine.setVisibility(View.GONE);
                showTitleLine = false;
            }
        }

        if (newAlpha > 150) {
            if (!changeTitleBar) {
                ivBack.setImageResource(R.drawable.ic_back_gray);
                ivShare.setImageResource(R.mipmap.ic_share_tag_detail);
                ivBack.setBackgroundResource(R.mipmap.bg_button_transparent);
                ivShare.setBackgroundResource(R.mipmap.bg_button_transparent);
                changeTitleBar = true;
            }
        } else {
            if (changeTitleBar) {
                ivBack.setImageResource(R.drawable.ic_back_white);
                ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);
                ivBack.setBackgroundResource(R.mipmap.bg_button);
                ivShare.setBackgroundResource(R.mipmap.bg_button);
                changeTitleBar = false;
            }
        }

        centerText.setTextColor(Color.argb((int) newAlpha, 0x66, 0x66, 0x66));
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views sharing the same background drawable.
        rlTitleIn.getBackground().mutate().setAlpha((int) newAlpha);
    }

    // 0是行程 path；1是打球 detail；2是费用 cost
    private void setTabColor(int index) {
        // A tab is highlighted only if its header is visible; asking for a hidden tab leaves every
        // color and underline as it was.
        if (index == 0) {
            if (rlTravelPath.getVisibility() == View.VISIBLE) {
                tvTravelPath.setTextColor(color_249df3);
                viewTravelPath.setVisibility(View.VISIBLE);
                tvTravelDetail.setTextColor(color_999999);
                viewTravelDetail.setVisibility(View.GONE);
                tvTravelCost.setTextColor(color_999999);
                viewTravelCost.setVisibility(View.GONE);
            }
        } else if (index == 1) {
            if (rlTravelDetail.getVisibility() == View.VISIBLE) {
                tvTravelDetail.setTextColor(color_249df3);
                viewTravelDetail.setVisibility(View.VISIBLE);
                tvTravelPath.setTextColor(color_999999);
                viewTravelPath.setVisibility(View.GONE);
                tvTravelCost.setTextColor(color_999999);
                viewTravelCost.setVisibility(View.GONE);
            }
        } else if (index == 2) {
            if (rlTravelCost.getVisibility() == View.VISIBLE) {
                tvTravelCost.setTextColor(color_249df3);
                viewTravelCost.setVisibility(View.VISIBLE);
                tvTravelDetail.setTextColor(color_999999);
                viewTravelDetail.setVisibility(View.GONE);
                tvTravelPath.setTextColor(color_999999);
                viewTravelPath.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object doDataConnection(int taskNumber, Object... params) throws Exception {
        Object object = null;
        if (taskNumber == TRAVEL_PACKAGE_DETAIL) {
            cn.com.valralia.tf.travelpackage.TravelPackageIServices.Iface iServices = ShowUtil.getTFTravelPackageInstance().client();
            object = iServices.getTravelPackageDetail(ShowUtil.getHeadBean(TravelDetailActivity.this, null), package_id);
        }
        return object;
    }

    @Override
    public void doProcessData(int taskCode, Object... params) {
        // The dialog is dismissed and the content roots are shown even when the result cannot be
        // read. In that case the page stays empty and travelPackageBean stays null.
        super.doProcessData(taskCode, params);
        dismissLoadingDialog();
        if (taskCode == TRAVEL_PACKAGE_DETAIL) {
            rlDataRoot.setVisibility(View.VISIBLE);
            svTravelDetailRoot.setVisibility(View.VISIBLE);
            // The title background is reset to transparent to match the top-of-page scroll
            // position.
            rlTitleIn.getBackground().mutate().setAlpha(0);
            rlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            TravelPackageDetail travelPackageDetail = null;
            try {
                // The detail is expected at params[1]; a wrong type or a short array is caught and
                // logged, leaving the detail null.
                travelPackageDetail = (TravelPackageDetail) params[1];
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
            if (travelPackageDetail != null) {
                GLog.json("VIP", travelPackageDetail);
                travelPackageBean = travelPackageDetail.getPackageBean();
                if (travelPackageBean != null) {
                    // The level must be updated before handleDateData, because getTradePrice picks
                    // each calendar price from YGVipLevel.
                    YGVipLevel = travelPackageBean.getYungaoVipLevel();
                    setViewPager(travelPackageBean);// 图片
                    setBaseContent(travelPackageBean);//行程描述
                    // setDateGrid uses the raw departure list, while handleDateData builds the
                    // calendar from the same list; the two are independent.
                    setDateGrid(travelPackageBean);
                    handleDateData(travelPackageBean);// 价格日历数据处理
                    setThreePrimary(travelPackageBean);// 三主内容
                    setVipPrice(travelPackageBean);
                }
            }
        }
    }

    @Override
    public void doProcessError(int taskCode, String errorMsg) {
        super.doProcessError(taskCode, errorMsg);
        dismissLoadingDialog();
        if (context.getResources().getString(R.string.network_connection_msg).equals(errorMsg) && travelPackageBean == null) {
            llNoneNetwork.setVisibility(View.VISIBLE);
        }
    }

    // 设置行程、打球、费用三部分内容
    private void setThreePrimary(TravelPackageBean travelPackageBean) {
        if (travelPackageBean == null) {
            return;
        }
        // Each tab header shows only when its content exists. The cost tab shows if any of
        // include, exclude or booking description is non-empty.
        rlTravelPath.setVisibility(StringUtils.isEmpty(travelPackageBean.getTravelContentHtml()) ? View.GONE : View.VISIBLE);
        rlTravelDetail.setVisibility(StringUtils.isEmpty(travelPackageBean.getCourseDescHtml()) ? View.GONE : View.VISIBLE);
        rlTravelCost.setVisibility(StringUtils.isEmpty(travelPackageBean.getPriceExclude()) && StringUtils.isEmpty(travelPackageBean.getPriceInclude()) && StringUtils.isEmpty(travelPackageBean.getBookingdescription()) ? View.GONE : View.VISIBLE);

        // When all three headers are hidden, the whole tab block is hidden, and changeTabAndTitle
        // then returns at once.
        rlTravelDescThree.setVisibility(rlTravelPath.getVisibility() != View.VISIBLE && rlTravelDetail.getVisibility() != View.VISIBLE && rlTravelCost.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);

        // The position of the first visible child is passed as the tab index, so setTabColor reads
        // it as 0 path, 1 detail or 2 cost in child order.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            if (llTab.getChildAt(i) != null && llTab.getChildAt(i).getVisibility() == View.VISIBLE) {
                setTabColor(i);
                break;
            }
        }

        if (!StringUtils.isEmpty(travelPackageBean.getTravelContentHtml())) {
            // The HTML is Base64-encoded and loaded with the "base64" encoding, so characters such
            // as '#' or '%' in the markup are not read as URL syntax. getBytes uses the platform
            // default charset, which is UTF-8 on Android, matching the declared charset.
            wvTravelDetailTrip.loadData(Base64.encodeToString(travelPackageBean.getTravelContentHtml().getBytes(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        }
        if (!StringUtils.isEmpty(travelPackageBean.getCourseDescHtml())) {
            wvTravelDetailDesc.loadData(Base64.encodeToString(travelPackageBean.getCourseDescHtml().getBytes(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        }
        llTravelDetailTrip.setVisibility(StringUtils.isEmpty(travelPackageBean.getTravelContentHtml()) ? View.GONE : View.VISIBLE);
        llTravelDetailDesc.setVisibility(StringUtils.isEmpty(travelPackageBean.getCourseDescHtml()) ? View.GONE : View.VISIBLE);
        // Each child view is shown only when the section before it is visible: the desc children
        // follow the trip section and the cost children follow the desc section.
        llTravelDetailDescChildren.setVisibility(llTravelDetailTrip.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        llCostDescChildren.setVisibility(llTravelDetailDesc.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        // Same three-field rule as the cost tab header, so the cost section and its tab always
        // appear together.
        llCostDesc.setVisibility(StringUtils.isEmpty(travelPackageBean.getPriceExclude()) && StringUtils.isEmpty(travelPackageBean.getPriceInclude()) && StringUtils.isEmpty(travelPackageBean.getBookingdescription()) ? View.GONE : View.VISIBLE);
        tvOfferContainTitle.setVisibility(StringUtils.isEmpty(travelPackageBean.getPriceInclude()) ? View.GONE : View.VISIBLE);
        tvOfferContain.setVisibility(StringUtils.isEmpty(travelPackageBean.getPriceInclude()) ? View.GONE : View.VISIBLE);
        tvOfferNotContainTitle.setVisibility(StringUtils.isEmpty(travelPackageBean.getPriceExclude()) ? View.GONE : View.VISIBLE);
        tvOfferNotContain.setVisibility(StringUtils.isEmpty(travelPackageBean.getPriceExclude()) ? View.GONE : View.VISIBLE);
        tvOfferContain.setText(travelPackageBean.getPriceInclude());
        tvOfferNotContain.setText(travelPackageBean.getPriceExclude());
        tvOfferUnremarks.setVisibility(StringUtils.isEmpty(travelPackageBean.getBookingdescription()) ? View.GONE : View.VISIBLE);
        tvOfferRemarks.setVisibility(StringUtils.isEmpty(travelPackageBean.getBookingdescription()) ? View.GONE : View.VISIBLE);
        tvOfferRemarks.setText(travelPackageBean.getBookingdescription());
    }

    private void changeTabAndTitle() {
        if (rlTravelDescThree.getVisibility() != View.VISIBLE) {
            return;
        }
        // Pins the tabs once the row's vertical middle reaches the title bar. For example, with
        // llTitleHeight 150 and llTabHeight 100, a row at y 190 gives 190 - 50 = 140, which is at
        // most 150, so the row is pinned. Until onWindowFocusChanged has measured the views, both
        // heights are 0.
        llTab.getLocationOnScreen(location);
        GLog.v("location::::" + location[0] + " " + location[1] + "llTabHeight:::" + llTabHeight + "llTitleHeight:::" + llTitleHeight);
        if (location[1] - llTabHeight / 2 <= llTitleHeight) {
            llTab.setVisibility(View.INVISIBLE);
            llTabOut.setVisibility(View.VISIBLE);
            // A view must leave its old parent before being added to a new one. The child-count
            // check moves the three views only once per crossing instead of on every scroll event.
            if (llTabOut.getChildCount() == 0) {
                llTab.removeAllViews();
                llTabOut.addView(rlTravelPath);
                llTabOut.addView(rlTravelDetail);
                llTabOut.addView(rlTravelCost);
            }
        } else {
            llTab.setVisibility(View.VISIBLE);
            llTabOut.setVisibility(View.INVISIBLE);
            if (llTab.getChildCount() == 0) {
                llTabOut.removeAllViews();
                llTab.addView(rlTravelPath);
                llTab.addView(rlTravelDetail);
                llTab.addView(rlTravelCost);
            }
        }
    }

    private void handleDateData(TravelPackageBean travelPackageBean) {
        // Assumes dates formatted as year-month-day separated by "-" and listed in order, since
        // only the first and last entries set the range. An empty list builds no calendar, and
        // toSelectDateAndPerson then does nothing.
        if (travelPackageBean.getDepartureDateListSize() == 0) {
            return;
        }
        List<DepartureDateBean> departureDateLists = travelPackageBean.getDepartureDateList();
        String strStart = departureDateLists.get(0).getDate();
        String strEnd = departureDateLists.get(departureDateLists.size() - 1).getDate();
        String[] strStartArray = strStart.split("-");
        String[] strEndArray = strEnd.split("-");

        int startYear = Integer.parseInt(strStartArray[0]);
        int startMonth = Integer.parseInt(strStartArray[1]);
        int endYear = Integer.parseInt(strEndArray[0]);
        int endMonth = Integer.parseInt(strEndArray[1]);
        int delaYear = endYear - startYear;
        int days = 0;
        // 同一年
        if (delaYear == 0) {
            for (int i = startMonth; i < endMonth + 1; i++) {
                ArrayList<TravelDateDay> travelDateDays = new ArrayList<>();
                TravelDateMonth travelDateMonth = new TravelDateMonth();
                days = com.ralvevo.haoqiu.util.DateUtil.getDays(startYear, i);
                travelDateMonth.setYear(startYear);
                travelDateMonth.setMonth(i);
                travelDateMonth.setStrYearTitle(getString(R.string.year_month_format, startYear, i));
                for (int j = 0; j < days; j++) {
                    TravelDateDay travelDateDay = new TravelDateDay();
                    travelDateDay.setStrDay(TravelUtils.getFullNum(j + 1));
                    travelDateDay.setYearMonthDay(startYear + "-" + TravelUtils.getFullNum(i) + "-" + TravelUtils.getFullNum(j + 1));
                    // A day is chooseable only when its built year-month-day string equals a
                    // departure date string exactly. It then takes that departure's spec list and
                    // its level-dependent price.
                    for (int k = 0; k < travelPackageBean.getDepartureDateListSize(); k++) {

                        if (travelDateDay.getYearMonthDay().equals(travelPackageBean.getDepartureDateList().get(k).getDate())) {
                            travelDateDay.setChooseable(true);
                            travelDateDay.setSpecList(travelPackageBean.getDepartureDateList().get(k).getSpecList());
                            travelDateDay.setStrPrice(getTradePrice(travelPackageBean, k));
                        }
                    }
                    travelDateDays.add(travelDateDay);
                }
                travelDateMonth.setDays1(travelDateDays);
                travelDateMonths.add(travelDateMonth);
            }

        }
        // 跨年
        if (delaYear >= 1) {
            // 第一年
            for (int i = startMonth; i < delaYear * 12 + 1; i++) {
                ArrayList<TravelDateDay> travelDateDays = new ArrayList<>();
                TravelDateMonth travelDateMonth = new TravelDateMonth();

                days = com.ralvevo.haoqiu.util.DateUtil.getDays(startYear, i);

                // Loop values above 12 belong to the years after the start year, and the month
                // title subtracts 12 or 24 from i to get the month number.
                if (i > 12 && i < 25) {
                    travelDateMonth.setYear(startYear);
                    travelDateMonth.setMonth(i - 12);
                    travelDateMonth.setStrYearTitle(getString(R.string.year_month_format,startYear + 1, i - 12));
                } else if (i > 25) {
                    travelDateMonth.setYear(startYear);
                    travelDateMonth.setMonth(i - 12);
                    travelDateMonth.setStrYearTitle(getString(R.string.year_month_format, startYear + 2, i - 24));
                } else {
                    travelDateMonth.setYear(startYear);
                    travelDateMonth.setMonth(i);
                    travelDateMonth.setStrYearTitle(getString(R.string.year_month_format,startYear, i));
                }

                for (int j = 0; j < days; j++) {
                    TravelDateDay travelDateDay = new TravelDateDay();
                    travelDateDay.setStrDay(TravelUtils.getFullNum(j + 1));
                    travelDateDay.setYearMonthDay(startYear + "-" + TravelUtils.getFullNum(i) + "-" + TravelUtils.getFullNum(j + 1));
                    for (int k = 0; k < travelPackageBean.getDepartureDateListSize(); k++) {

                        if (travelDateDay.getYearMonthDay().equals(travelPackageBean.getDepartureDateList().get(k).getDate())) {
                            travelDateDay.setChooseable(true);
                            travelDateDay.setSpecList(travelPackageBean.getDepartureDateList().get(k).getSpecList());
                            travelDateDay.setStrPrice(getTradePrice(travelPackageBean, k));
                        }
                    }
                    travelDateDays.add(travelDateDay);
                }
                travelDateMonth.setDays1(travelDateDays);
                travelDateMonths.add(travelDateMonth);
            }
            // 最后一年
            for (int i = 1; i <= endMonth; i++) {
                TravelDateMonth travelDateMonth = new TravelDateMonth();
                days = com.ralvevo.haoqiu.util.DateUtil.getDays(endYear, i);
                travelDateMonth.setYear(endYear);
                travelDateMonth.setMonth(i);
                travelDateMonth.setStrYearTitle(getString(R.string.year_month_format, endYear,i));

                ArrayList<TravelDateDay> travelDateDays = new ArrayList<>();
                for (int j = 0; j < days; j++) {
                    TravelDateDay travelDateDay = new TravelDateDay();
                    travelDateDay.setStrDay(TravelUtils.getFullNum(j + 1));
                    travelDateDay.setYearMonthDay(endYear + "-" + TravelUtils.getFullNum(i) + "-" + TravelUtils.getFullNum(j + 1));
                    for (int k = 0; k < travelPackageBean.getDepartureDateListSize(); k++) {

                        if (travelDateDay.getYearMonthDay().equals(travelPackageBean.getDepartureDateList().get(k).getDate())) {
                            travelDateDay.setChooseable(true);
                            travelDateDay.setSpecList(travelPackageBean.getDepartureDateList().get(k).getSpecList());
                            travelDateDay.setStrPrice(getTradePrice(travelPackageBean, k));
                        }
                    }
                    travelDateDays.add(travelDateDay);
                }
                travelDateMonth.setDays1(travelDateDays);
                travelDateMonths.add(travelDateMonth);
            }
        }
    }

    /**
     * Returns the departure's minimum price for the current level, divided by 100 and turned into
     * text. Level 0 or below uses the plain price, level 1 the common member price and level 2 the
     * member price; a null entry or any other level gives an empty string. For example, a level-1
     * common price of 128000 becomes 1280.
     */
    private String getTradePrice(TravelPackageBean travelPackageBean, int index) {
        DepartureDateBean departureDateBean = travelPackageBean.getDepartureDateList().get(index);
        GLog.json("TravelDetailActivity.getTradePrice " + YGVipLevel, departureDateBean);
        if (departureDateBean == null) {
            return "";
        } else if (YGVipLevel <= 0) {
            return departureDateBean.getMinPrice() / 100 + "";
        } else if (YGVipLevel == 1) {
            return departureDateBean.getMinCommonVipPrice() / 100 + "";
        } else if (YGVipLevel == 2) {
            return departureDateBean.getMinVipPrice() / 100 + "";
        }
        return "";
    }

    private void setDateGrid(TravelPackageBean travelPackageBean) {
        // A null list leaves the grid without an adapter.
        if (travelPackageBean.getDepartureDateList() == null) {
            return;
        }
        DetailDateAdapter detailDateAdapter = new DetailDateAdapter(this, travelPackageBean.getDepartureDateList());
        // Taps on grid cells come back through onItemClick with the cell's date string.
        detailDateAdapter.setItemClickListener(this);
        gvTravelDates.setAdapter(detailDateAdapter);
        detailDateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(String strDate) {
        // A date tap by a logged-out user opens login instead, and the chosen date is not kept.
        if (UserManager.isLogin()) {
            toSelectDateAndPerson(strDate);
        } else {
            LoginActivity.startIntentActivity(this);
        }

    }

    private void setBaseContent(TravelPackageBean travelPackageBean) {
        // The name and description are joined with one space; a null part prints as "null".
        tvTravelDetailName.setText(travelPackageBean.getPackageName() + " " + travelPackageBean.getPackageDesc());
        if (!StringUtils.isEmpty(travelPackageBean.getTravelHightlights())) {
            llTravelBright.setVisibility(View.VISIBLE);
            tvTravelBrightDsc.setText(travelPackageBean.getTravelHightlights());
        } else {
            llTravelBright.setVisibility(View.GONE);
        }
        PackageDiscountBean packageDiscountBean = travelPackageBean.getDiscountBean();
        // A discount id of 0 counts as no discount, the same as a missing discount bean.
        if (packageDiscountBean == null || packageDiscountBean.getDiscountId() == 0) {
            llPriceSpecial.setVisibility(View.GONE);
        } else {
            llPriceSpecial.setVisibility(View.VISIBLE);
            tvPriceSpecial.setText(packageDiscountBean.getDiscountDesc());
        }
        // setThreePrimary sets these two texts again later and also decides their visibility.
        tvOfferContain.setText(travelPackageBean.getPriceInclude());
        tvOfferNotContain.setText(travelPackageBean.getPriceExclude());
    }

    /**
     * 价格状态
     */
    public void setVipPrice(TravelPackageBean item) {
        // The package's level overwrites the stored user level and the static level read by
        // SelectDateAndPersonActivity, so both follow the most recently loaded package.
        int level = item.getYungaoVipLevel();
        int p1 = item.getPrice() / 100;
        int p2 = item.getCommonVipPrice() / 100;
        int p3 = item.getVipPrice() / 100;
        String url = item.getActiveIntroduction();
        String imgUrl = item.getActiveLink();
        GLog.e("TravelDetailActivity", "setVipPrice: level = " + level + ", p1 = " + p1 + ", p2 = " + p2 + ", p3 = " + p3);
        UserManager.setVipLevel(level);
        SelectDateAndPersonActivity.yungaoLevel = level;
        VipManager.setVIPClickView(tvClickToVip, level, this, url, imgUrl);
        VipManager.setVIPTipTextView(vitTip, level, false, 0);
        // Shows the price matching the level, prefixed with the fixed symbol, and shows a hint
        // with the other price only when the two differ. For example, at level 0 with prices
        // 150000 and 128000, p1 is 1500 and p2 is 1280, so the page shows 1500 and a member hint
        // with 1280. At levels above 2 the price text is left unchanged.
        if (level <= 0) {
            tvTravelDetailPrice.setText("\uffe5" + p1);
            if (p1 != p2) {
                tvVipRemind.setText(getResources().getString(R.string.text_tip_vip_price, p2));
                tvVipRemind.setVisibility(View.VISIBLE);
            } else {
                tvVipRemind.setVisibility(View.INVISIBLE);
            }
        } else if (level == 1) {
            tvTravelDetailPrice.setText("\uffe5" + p2);
            if (p2 != p1) {
                tvVipRemind.setText(getResources().getString(R.string.text_normal_price, p1));
                tvVipRemind.setVisibility(View.VISIBLE);
            } else {
                tvVipRemind.setVisibility(View.INVISIBLE);
            }
        } else if (level == 2) {
            tvTravelDetailPrice.setText("\uffe5" + p3);
            if (p3 != p1) {
                tvVipRemind.setText(getResources().getString(R.string.text_normal_price, p1));
                tvVipRemind.setVisibility(View.VISIBLE);
            } else {
                tvVipRemind.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Rewrites a picture URL to its "_l" form. Every "_s" becomes "_l"; otherwise, if "_l" is
     * absent, ".jpg" becomes "_l.jpg". So "a_s.jpg" and "a.jpg" both give "a_l.jpg", while a name
     * with "_l" or without ".jpg" stays as it is.
     */
    private String getPictures(String url) {
        if (url.contains("_s")) {
            url = url.replace("_s", "_l");
        } else if (!url.contains("_l")) {
            url = url.replace(".jpg", "_l.jpg");
        }
        return url;
    }

    private void setViewPager(final TravelPackageBean travelPackageBean) {
        pics = new ArrayList<>();
        List<View> listViews = new ArrayList<>();
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The pager shows the original URL, while pics collects the rewritten one for the
        // full-screen viewer, with the same index for both.
        for (int i = 0; i < travelPackageBean.getPicturesSize(); i++) {
            pics.add(getPictures(travelPackageBean.getPictures().get(i)));
            View view = View.inflate(this, R.layout.image_item, null);
            ImageView iv = view.findViewById(R.id.iv_image);
            iv.setLayoutParams(parms);
            iv.setOnClickListener(v -> {
                if (travelPackageBean.getPicturesSize() > 0) {
                    // Opens the viewer at img_index, the current page, not at the index of the
                    // view that was tapped.
                    IntentUtils.toImageView(TravelDetailActivity.this, 0, false, img_index, pics);
                }
            });
            MyBitmapUtils.getBitmapUtils(this, true).display(iv, travelPackageBean.getPictures().get(i));
            listViews.add(view);
        }
        vpTravelPics.setAdapter(new PicViewPagerAdapter(this, listViews));

        // The indicator and page listener exist only for two or more pictures; with one picture
        // img_index stays 0.
        if (travelPackageBean.getPicturesSize() > 1) {
            pageControl.setCount(travelPackageBean.getPicturesSize());
            vpTravelPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    img_index = position;
                    pageControl.generatePageControl(position);
                }
            });
            pageControl.generatePageControl(0);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Every click except the offline retry, including back, is ignored until the package detail has loaded.
            if (travelPackageBean == null && v.getId() != R.id.ll_none_network_content) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_back_to_top:
                    svTravelDetailRoot.smoothScrollTo(0, 0);
                    break;
                case R.id.iv_share:
                    // mShareResult may still be null here if the share request has not answered
                    // yet.
                    ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.TravalPackage,
                            TopicShareFromType.FROMSHARETRAVEL, ShareTypeMsgEnum.PACKAGE, ShareFrom.SHARE_TRAVEL);
                    break;
                case R.id.ll_none_network_content:
                    loadFromNoNet();
                    break;
                case R.id.rl_select_travel_date:
                    // Unlike the book button, this row does not check login before opening date
                    // selection.
                    toSelectDateAndPerson(null);
                    break;
                case R.id.rl_travel_cost:
                    setTravelCostClick();
                    break;
                case R.id.rl_travel_detail:
                    setBollProduceClick();
                    break;
                case R.id.rl_travel_detail_call:
                    // The dialed number is read from preferences under "server_phone" on each tap.
                    AndroidUtils.phone(this, SharedPreferencesManager.getStringByKey(this, "server_phone"));
                    break;
                case R.id.rl_travel_path:
                    setTravelClick();
                    break;
                case R.id.tv_click_to_vip:
                    VipManager.toVipIntroduce(this);
                    break;
                case R.id.tv_travel_detail_book:
                    if (UserManager.isLogin()) {
                        toSelectDateAndPerson(null);
                    } else {
                        LoginActivity.startIntentActivity(this);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    private void setTravelClick() {
        try {
            viewBottomNull.setVisibility(View.VISIBLE);
            // The target is the banner plus the center block, minus the title bar, the second
            // child of llScrollview and the center spacer. For example, 540 + 800 - 150 - 120 - 20
            // = 1050. If getChildAt(1) is null, the exception is caught and logged.
            svTravelDetailRoot.smoothScrollTo(0, flViewpager.getHeight() + llCenterData.getHeight() - rlTitleIn.getHeight() - llScrollview.getChildAt(1).getHeight() - viewCenterNull.getHeight());
            setTabColor(0);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

    }

    private void setBollProduceClick() {
        try {
            viewBottomNull.setVisibility(View.VISIBLE);
            // Adds the trip section's height to the path target, so the scroll lands at the
            // section after the trip.
            svTravelDetailRoot.smoothScrollTo(0, flViewpager.getHeight() + llCenterData.getHeight() + llTravelDetailTrip.getHeight() - rlTitleIn.getHeight() - llScrollview.getChildAt(1).getHeight() - viewCenterNull.getHeight());
            setTabColor(1);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

    }

    private void setTravelCostClick() {
        try {
            viewBottomNull.setVisibility(View.VISIBLE);
            // Adds both the trip and the desc section heights, landing past both sections.
            svTravelDetailRoot.smoothScrollTo(0, flViewpager.getHeight() + llCenterData.getHeight() + llTravelDetailDesc.getHeight() + llTravelDetailTrip.getHeight() - rlTitleIn.getHeight() - llScrollview.getChildAt(1).getHeight() - viewCenterNull.getHeight());
            setTabColor(2);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

    }

    private void loadFromNoNet() {
        // Hides the offline panel and repeats the same request; a further failure goes through
        // doProcessError again.
        llNoneNetwork.setVisibility(View.GONE);
        showLoadingDialog();
        run(TRAVEL_PACKAGE_DETAIL);
    }

    private void toSelectDateAndPerson(String strDate) {
        // Requires the calendar built by handleDateData. With no departure dates the call does
        // nothing, so booking is silently unavailable.
        if (travelDateMonths == null || travelDateMonths.isEmpty()) {
            return;
        }
        if (StringUtils.isEmpty(strDate)) {
            // Without a date, the first departure date becomes the selection.
            strDate = travelPackageBean.getDepartureDateList().get(0).getDate();
        }
        for (int i = 0; i < travelDateMonths.size(); i++) {
            for (int j = 0; j < travelDateMonths.get(i).getDays1().size(); j++) {
                TravelDateDay travelDateDay = travelDateMonths.get(i).getDays1().get(j);
                // Every day is given a selected flag, so a selection from an earlier call is
                // cleared in the same pass. Unselected days that are not chooseable get only a
                // gray day color; selected days always get a highlighted background and white
                // text.
                travelDateMonths.get(i).getDays1().get(j).setSelected(strDate.equals(travelDateDay.getYearMonthDay()));
                if (travelDateDay.isChooseable()) {
                    travelDateDay.setDayColor(ContextCompat.getColor(this, R.color.font_333333));
                    travelDateDay.setPriceColor(ContextCompat.getColor(this, R.color.font_999999));
                } else {
                    travelDateDay.setDayColor(ContextCompat.getColor(this, R.color.font_999999));
                }
                if (travelDateDay.isSelected()) {
                    travelDateDay.setBackGround(R.drawable.bg_roundangle4_249df3);
                    travelDateDay.setDayColor(ContextCompat.getColor(this, R.color.white));
                    travelDateDay.setPriceColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }
        // The shared month list is passed on after being mutated in place, together with the
        // package's discount, id, name and level.
        SelectDateAndPersonActivity.start(this, travelDateMonths, travelPackageBean.getDiscountBean(), travelPackageBean.getPackageId(), travelPackageBean.getPackageName(), travelPackageBean.getYungaoVipLevel());
    }

    private void initWebView() {

        // Each WebView gets its own WebViewC, so link taps go through shouldOverrideUrlLoading and
        // that method can tell the WebViews apart by id.
        webViewDesc = new WebViewC(wvTravelDetailDesc);
        wvTravelDetailDesc.setWebViewClient(webViewDesc);

        wvTravelDetailDesc.clearCache(true);
        WebSettings webSettings1 = wvTravelDetailDesc.getSettings();
        webSettings1.setDefaultTextEncodingName("utf-8");
        // Caches are cleared and caching is turned off, so content always comes from the freshly
        // loaded HTML; JavaScript is enabled for both views.
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings1.setJavaScriptEnabled(true);

        webViewTrip = new WebViewC(wvTravelDetailTrip);
        wvTravelDetailTrip.setWebViewClient(webViewTrip);

        wvTravelDetailTrip.clearCache(true);
        WebSettings webSettings2 = wvTravelDetailTrip.getSettings();
        webSettings2.setDefaultTextEncodingName("utf-8");
        webSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings2.setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this finished page.
        EventBus.getDefault().unregister(this);
        if (wvTravelDetailDesc != null) {
            // Each WebView is blanked and stopped before destroy(), which releases its resources
            // after its content is unloaded.
            wvTravelDetailDesc.loadUrl("about:blank");
            wvTravelDetailDesc.stopLoading();
            wvTravelDetailDesc.setWebChromeClient(null);
            wvTravelDetailDesc.destroy();
        }
        if (wvTravelDetailTrip != null) {
            wvTravelDetailTrip.loadUrl("about:blank");
            wvTravelDetailTrip.stopLoading();
            wvTravelDetailTrip.setWebChromeClient(null);
            wvTravelDetailTrip.destroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Heights are read here because views report 0 before layout; the values are refreshed on
        // every focus change, not only the first.
        llTitleHeight = rlTitleIn.getHeight();
        llTabHeight = llTab.getHeight();

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Routes link taps from both content WebViews. Every path in shouldOverrideUrlLoading returns
     * true, so neither WebView navigates by itself.
     */
    private class WebViewC extends BaseWebViewClient {

        WebViewC(WebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Any link from the trip WebView, or any other view than desc, opens CurrencyActivity
            // with the URL. Only the desc WebView reaches the golfapi command handling.
            if (view.getId() != R.id.wv_travel_detail_desc) {
                CurrencyActivity.startIntentActivity(TravelDetailActivity.this, url);
                return true;
            } else if (url.startsWith("http://golfapi/?")) {
                // Drops the 16-character golfapi prefix and parses the rest as query parameters.
                Map<String, String> paramsMap = StringUtils.urlMap(url.substring(16));
                String cmd = paramsMap.get("cmd");
                // For bookTeeTime, the app date is set from "date", the time is fixed at 09:30,
                // and the court detail opens for club_id. A missing club_id throws
                // NullPointerException and a non-numeric one throws NumberFormatException.
                if (cmd != null && cmd.equalsIgnoreCase("bookTeeTime")) {
                    String mapDate = paramsMap.get("date");
                    String mapClubId = paramsMap.get("club_id");
                    TravelDetailActivity.this.app.setDate(mapDate);
                    TravelDetailActivity.this.app.setTime("09:30");
                    GroundCourtDetailActivity.startIntentActivity(TravelDetailActivity.this.context, Integer.parseInt(Objects.requireNonNull(mapClubId)));
                    return true;
                }
            }
            // Other golfapi links are handed to MyURLSpan; any remaining URL is swallowed, because
            // the method still returns true.
            if (url.startsWith("golfapi") || url.startsWith("http://golfapi")) {
                MyURLSpan.HandlerUrl(TravelDetailActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
