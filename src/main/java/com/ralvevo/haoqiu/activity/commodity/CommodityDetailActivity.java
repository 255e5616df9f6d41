/*
 * Shows one commodity's detail screen and lets the user share it, comment on it, ask to be told
 * when it is back in stock, contact service, add it to the cart or buy it. Each onResume calls
 * run(COMMODITY_DETAIL). doDataConnection makes the service call for that task id, and
 * doProcessData reads the result from params[1]. From that result it fills the image pager, name
 * and discount, coupon strip, comments, guide, web detail, price block and bottom buttons.
 * afterProcess then starts GETHOTCOMMODITY, which fills a two-column recommendation grid.
 * Over-scrolling loads further pages while hasMore is true. commodityInfo, the paging fields
 * (page, row, hasMore) and the index-aligned picture_list, views and view_dots lists are shared
 * between these steps.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityAddCatActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityUtils;
import com.ralvevo.haoqiu.activity.commodity.panicBuying.CommodityDetailPanicLayout;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshOrderEvent;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.ActionFlashSale;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.commodity.CommodityRecommendListBean;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.ScrollMoreView;
import com.ralvevo.haoqiu.widget.recyclerview.MarginDecoration;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.ralvevo.haoqiu.widget.view.HorizontalSwipeRefreshLayout;
import com.ralvevo.haoqiu.widget.view.SelfAdaptionViewPager;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements View.OnClickListener, so one onClick handles the header, comment row, retry and
 * bottom-bar taps by switching on the view id.
 */
public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Taken from each non-empty recommendation response; the over-scroll listener asks for another
	 * page only while this is true.
	 */
	private boolean hasMore;
	ScrollMoreView scrollView;
	/**
	 * Read from the "auction_id" extra and sent with every detail request; it is 0 when the extra
	 * is absent, because Bundle.getInt returns 0 for a missing key.
	 */
	private int auctionId = 0;
    /**
     * Page number from the last recommendation response. Pull-to-refresh sets it back to 0;
     * parseRecommendData replaces the grid while it is below 2 and appends from 2 on.
     */
    private int page;
    /**
     * Task ids passed to run(); doDataConnection and doProcessData both switch on the same id to
     * pick the service call and the result handler.
     */
    private static final int COMMODITY_DETAIL = 1;
    private static final int GETHOTCOMMODITY = 5;
    private static final int COMMODITY_ARRIVAL_NOTICE = 3;

	/**
	 * Each of the three overloads opens WebDataExtraActivity on the store URL plus
	 * "commodityDetail?commodityId=" and the id. For id 42 that is the store URL followed by
	 * "commodityDetail?commodityId=42"; none of the other arguments go into the URL.
	 */
	public static void startIntentActivity(Context context, int commodity_id, int auctionId, String coach_name){
        WebDataExtraActivity.start(context, Constants.getStoreUrl() + "commodityDetail?commodityId=" + commodity_id);
	}

    public static void startIntentActivity(Context context, int commodity_id, int auctionId){
        WebDataExtraActivity.start(context, Constants.getStoreUrl() + "commodityDetail?commodityId=" + commodity_id);
    }

    public static void startIntentActivity(Context context, int commodity_id){
        WebDataExtraActivity.start(context, Constants.getStoreUrl() + "commodityDetail?commodityId=" + commodity_id);
    }

    /**
     * Footer below the recommendation grid; once it scrolls onto the screen it acts as the trigger
     * for loading the next page.
     */
    MoreFootView llLoadView;

    ImageView back;
    TextView centerText;
    TextView commentKey;
    FrameLayout dialogBg;
    ImageView ivCartCommodity;
    LinearLayout llBuyGuide;
    LinearLayout llCommodityBottomNormal;
    LinearLayout llCommodityGiveYunbi;
    LinearLayout llDot;
    LinearLayout llExplosionRecommend;
    LinearLayout llIntroduction;
    CommodityDetailPanicLayout llPanicBuying;
    LinearLayout llPriceCenter;
    LinearLayout llPriceRight;
    Button refresh;
    RelativeLayout rlComment;
    RelativeLayout rlTop;
    View root;
    ProgressBar running;
    RecyclerView rvExplosionRecommend;
    HorizontalSwipeRefreshLayout swiperefresh;
    ImageView topShare;
    TextView tvBuyGuide;
    TextView tvBuyGuideTitle;
    TextView tvCommentCount;
    TextView tvCommentHaopinglv;
    TextView tvCommodityBottomNormalAddcart;
    TextView tvCommodityBottomNormalAuction;
    TextView tvCommodityBottomNormalBuy;
    TextView tvCommodityBottomNormalHaveNotice;
    TextView tvCommodityBottomNormalService;
    TextView tvCommodityGiveYunbi;
    TextView tvCommodityGiveYunbiMsg;
    TextView tvCommodityName;
    TextView tvDiscount;
    TextView tvFreight;
    TextView tvFreight2;
    TextView tvIntroduction;
    TextView tvOriginalPrice;
    TextView tvOriginalPrice2;
    TextView tvSellingPrice;
    TextView tvSoldOutHint;
    TextView tvSoldQuantity;
    TextView tvSoldQuantity2;
    SelfAdaptionViewPager vpPager;
    WebView wv;
    LinearLayout llYungaoPrice;
    TextView tvClickToVipOut;
    TextView tvVipTip;
    /**
     * Pager position last passed to getImage. The image click listener reads this field when the
     * click happens, not when the listener is set, so the gallery opens at the page being shown.
     */
    private int index = 0;
    /**
     * Cover image first, then the commodity's other pictures; setViewPager builds views and
     * view_dots with the same size and order, and getImage indexes all three lists with one
     * position.
     */
    private ArrayList<String> picture_list;
    private List<View> views = new ArrayList<>();
    private List<View> view_dots = new ArrayList<>();
    /**
     * Filled by haveNotice just before run(COMMODITY_ARRIVAL_NOTICE), and read by doDataConnection
     * when it builds that request.
     */
    private String phone_num = "";
    private ViewPagerAdapter adapter;
    private CommodityInfo commodityInfo;
    /**
     * Stays null until the share-data callback delivers a non-null result; the share dialog
     * receives whatever value is here at the moment of the tap.
     */
    private ShareListResult mShareResult;
    /**
     * Page size for getHotCommodity. It starts at 8, is set back to 8 on pull-to-refresh, and is
     * otherwise taken from each response.
     */
    private int row = 8;
    private BaseRecylerViewItemAdapter mAdapter;

    private int commodityId;
    /**
     * Whole-unit price last chosen by setTradePrice; getRealPrice falls back to it when the
     * panic-buying layout has no positive trade price.
     */
    private int realPrice;

    /**
     * Binds every view, then reads the extras and starts the share-data request. getIntentData
     * must run before initData because that request is keyed by commodityId. root stays GONE until
     * doProcessData receives the detail, and the detail request itself is started in onResume, not
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_detail);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        commentKey = (TextView) findViewById(R.id.comment_key);
        dialogBg = (FrameLayout) findViewById(R.id.dialog_bg);
        ivCartCommodity = (ImageView) findViewById(R.id.iv_cart_commodity);
        llBuyGuide = (LinearLayout) findViewById(R.id.ll_buy_guide);
        llCommodityBottomNormal = (LinearLayout) findViewById(R.id.ll_commodity_bottom_normal);
        llCommodityGiveYunbi = (LinearLayout) findViewById(R.id.ll_commodity_give_yunbi);
        llDot = (LinearLayout) findViewById(R.id.ll_dot);
        llExplosionRecommend = (LinearLayout) findViewById(R.id.ll_explosion_recommend);
        llIntroduction = (LinearLayout) findViewById(R.id.ll_introduction);
        llLoadView = (MoreFootView) findViewById(R.id.ll_load_view);
        llPanicBuying = (CommodityDetailPanicLayout) findViewById(R.id.ll_panic_buying);
        llPriceCenter = (LinearLayout) findViewById(R.id.ll_price_center);
        llPriceRight = (LinearLayout) findViewById(R.id.ll_price_right);
        llYungaoPrice = (LinearLayout) findViewById(R.id.ll_yungao_price);
        refresh = (Button) findViewById(R.id.refresh);
        rlComment = (RelativeLayout) findViewById(R.id.rl_comment);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        root = findViewById(R.id.root_commodity_detail);
        running = (ProgressBar) findViewById(R.id.running);
        rvExplosionRecommend = (RecyclerView) findViewById(R.id.rv_explosion_recommend);
        scrollView = (ScrollMoreView) findViewById(R.id.scrollview);
        swiperefresh = (HorizontalSwipeRefreshLayout) findViewById(R.id.swiperefresh);
        topShare = (ImageView) findViewById(R.id.top_share);
        tvBuyGuide = (TextView) findViewById(R.id.tv_buy_guide);
        tvBuyGuideTitle = (TextView) findViewById(R.id.tv_buy_guide_title);
        tvClickToVipOut = (TextView) findViewById(R.id.tv_click_to_vip_out);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        tvCommentHaopinglv = (TextView) findViewById(R.id.tv_comment_haopinglv);
        tvCommodityBottomNormalAddcart = (TextView) findViewById(R.id.tv_commodity_bottom_normal_addcart);
        tvCommodityBottomNormalAuction = (TextView) findViewById(R.id.tv_commodity_bottom_normal_auction);
        tvCommodityBottomNormalBuy = (TextView) findViewById(R.id.tv_commodity_bottom_normal_buy);
        tvCommodityBottomNormalHaveNotice = (TextView) findViewById(R.id.tv_commodity_bottom_normal_have_notice);
        tvCommodityBottomNormalService = (TextView) findViewById(R.id.tv_commodity_bottom_normal_service);
        tvCommodityGiveYunbi = (TextView) findViewById(R.id.tv_commodity_give_yunbi);
        tvCommodityGiveYunbiMsg = (TextView) findViewById(R.id.tv_commodity_give_yunbi_msg);
        tvCommodityName = (TextView) findViewById(R.id.tv_commodity_name);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        tvFreight = (TextView) findViewById(R.id.tv_freight);
        tvFreight2 = (TextView) findViewById(R.id.tv_freight2);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction);
        tvOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
        tvOriginalPrice2 = (TextView) findViewById(R.id.tv_original_price2);
        tvSellingPrice = (TextView) findViewById(R.id.tv_selling_price);
        tvSoldOutHint = (TextView) findViewById(R.id.tv_sold_out_hint);
        tvSoldQuantity = (TextView) findViewById(R.id.tv_sold_quantity);
        tvSoldQuantity2 = (TextView) findViewById(R.id.tv_sold_quantity2);
        tvVipTip = (TextView) findViewById(R.id.tv_vip_tip);
        vpPager = (SelfAdaptionViewPager) findViewById(R.id.vp_pager);
        wv = (WebView) findViewById(R.id.wv);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives
        // RefreshOrderEvent on the main thread under the greenrobot EventBus naming convention.
        EventBus.getDefault().register(this);
        BuriedPointApi.setPoint(65);
        getIntentData();
        initData();
        initEvents();
        root.setVisibility(View.GONE);
    }

    /**
     * Requires extras: requireNonNull throws a NullPointerException when the activity starts
     * without any. Missing int keys read as 0. coach_name is later passed to
     * CommodityAddCatActivity for add-to-cart, buy and auction.
     */
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        this.commodityId = Objects.requireNonNull(bundle).getInt("commodityId");
        this.auctionId = getIntent().getExtras().getInt("auction_id");
        this.coach_name = getIntent().getExtras().getString("coach_name");
    }

    /**
     * The recommendation grid uses two columns with a margin decoration. Change animations are
     * turned off so items updated by refreshData or addData do not cross-fade. The loading dialog
     * opened here is closed by doProcessData or doProcessError.
     */
    private void initData() {
        centerText.setText(getResources().getString(R.string.text_commodity_detail));
        llLoadView.goneViewLine();
        rvExplosionRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        rvExplosionRecommend.addItemDecoration(new MarginDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),2));
        ((SimpleItemAnimator) Objects.requireNonNull(rvExplosionRecommend.getItemAnimator())).setSupportsChangeAnimations(false);
        mAdapter = new BaseRecylerViewItemAdapter(context, CommodityRecommendItemHolder.class, R.layout.item_commodity_recommend);
        rvExplosionRecommend.setAdapter(mAdapter);
        showLoadingDialog();
        // The share request runs asynchronously with the id as a string; only a non-null result
        // replaces mShareResult.
        GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_COMMODITY, commodityId + "", mShareResult -> {
            if (mShareResult != null) {
                this.mShareResult = mShareResult;
            }
        });
    }

    /**
     * Reloading on every resume means stock, prices and order state are fresh after returning from
     * login, cart or purchase screens; afterProcess then reloads the recommendations as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        run(COMMODITY_DETAIL);
    }

    /**
     * Finishes and restarts with the same intent, so all views, paging state and prices are
     * rebuilt from the same extras instead of being patched in place.
     */
    public void onEventMainThread(RefreshOrderEvent event){
        GLog.e("GroundCourtDetailActivity", "RefreshOrderEvent: [event] = " + "");
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Sets one click listener for every tappable view and wires pull-to-refresh and scroll-driven
     * paging.
     */
    @SuppressLint("SetTextI18n")
    private void initEvents() {
        back.setOnClickListener(this);
        topShare.setOnClickListener(this);
        ivCartCommodity.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        refresh.setOnClickListener(this);
        tvCommodityBottomNormalService.setOnClickListener(this);
        tvCommodityBottomNormalAddcart.setOnClickListener(this);
        tvCommodityBottomNormalBuy.setOnClickListener(this);
        tvCommodityBottomNormalAuction.setOnClickListener(this);
        tvCommodityBottomNormalHaveNotice.setOnClickListener(this);
        tvCommodityBottomNormalService.setOnClickListener(this);
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // Pull-to-refresh resets paging to page 0 and row 8 before reloading the detail, so the
        // recommendations fetched afterwards through afterProcess replace the grid instead of
        // appending.
        swiperefresh.setOnRefreshListener(() -> {
            page = 0;
            row = 8;
            showLoadingDialog();
            run(COMMODITY_DETAIL);
        });
        // Loads the next page only when the footer is actually on screen and the last response
        // reported more data.
        scrollView.setOnOverScrolledListener((scrollX, clampedY) -> {
            if (ShowUtil.isInScreen(this, llLoadView) && hasMore) {
                run(GETHOTCOMMODITY);
            }
        });
        // Pull-to-refresh is allowed only when the scroll view is at the very top, so a downward
        // drag inside scrolled content scrolls it instead of starting a refresh.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (swiperefresh != null) {
                swiperefresh.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    /**
     * Runs the service call for the task id and returns its result; an unknown id returns null.
     * The arrival-notice request sends the session id, commodityId, the stored "DeviceToken" value
     * and phone_num.
     */
    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        switch (taskId) {
            case COMMODITY_DETAIL:
                return CommodityService.commodityDetail(UserManager.getSessionId(this), commodityId, auctionId);
            case COMMODITY_ARRIVAL_NOTICE:
                return CommodityService.commodityArrivalNotice(UserManager.getSessionId(this), commodityId,
                        SharedPreferencesManager.getStringByKey(CommodityDetailActivity.this, "DeviceToken"), phone_num);
            case GETHOTCOMMODITY:
                return CommodityService.getHotCommodity(this.page,
                        this.row);
        }
        return null;
    }
	
	/**
	 * Before handling any task it hides the progress bar, the refresh spinner and the loading
	 * dialog, so every result, even a null one, ends the loading state. The service result is read
	 * from params[1].
	 */
	@SuppressLint("SetTextI18n")
	@Override
    public void doProcessData(int taskId, Object... params) {
	    running.setVisibility(View.GONE);
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
	    switch (taskId) {
            case COMMODITY_DETAIL:
                root.setVisibility(View.VISIBLE);
                // When the detail is null, root becomes visible but none of the setters below run,
                // so the page keeps its empty or previous content.
                commodityInfo = (CommodityInfo) params[1];
                GLog.json("VIP", commodityInfo);
                if (commodityInfo != null) {
                    topShare.setEnabled(true);
                    llCommodityBottomNormal.setVisibility(View.VISIBLE);
                    // Remaining stock is derived here before setBottomUI reads it. With stock 50
                    // and 48 sold the result is 2, which shows the buy buttons; with 50 sold it is
                    // 0, which shows the sold-out hint and the notice button.
                    commodityInfo.setRest_count(commodityInfo.getStock_quantity() - commodityInfo.getSold_quantity());
                    // The order matters: setBasicMsg writes the discount text that setVipPrice
                    // later checks, and setVipPrice calls setTradePrice, which overwrites the
                    // selling price. The discount is therefore computed from the server's selling
                    // price.
                    setViewPager();
                    setBasicMsg();
                    setGiveYunbi();
                    setCommentNGuide();
                    //普通价
                    int original_price = commodityInfo.getOriginal_price() / 100;
                    //普通会员价
                    int common_vip_price = commodityInfo.getCommon_vip_price()/100;
                    //大Vip价
                    int vip_price = commodityInfo.getVip_price()/100;
                    //售价(普通下单最低价)
                    int sellPrice = commodityInfo.getSelling_price()/100;
                    //是否抢购
                    boolean isFlashShow = !commodityInfo.notFlashSale();
                    // The prices above are divided by 100 with integer division, so the fraction
                    // is dropped: 12999 becomes 129. Flash-sale mode shows the centre price block
                    // and the panic layout; otherwise the right-hand block and the VIP link are
                    // shown.
                    llPriceCenter.setVisibility(isFlashShow ? View.VISIBLE : View.GONE);
                    llPriceRight.setVisibility(isFlashShow ? View.GONE : View.VISIBLE);
                    llPanicBuying.setVisibility(isFlashShow ? View.VISIBLE : View.GONE);
                    tvClickToVipOut.setVisibility(isFlashShow ? View.GONE : View.VISIBLE);
                    if (isFlashShow) {
                        //抢购显示
                        setFlashShow(original_price, commodityInfo.getSold_quantity(), commodityInfo.getFreight());
                        llPanicBuying.fillData(commodityInfo);
                        tvClickToVipOut.setVisibility(View.GONE);
                    } else {
                        //普通价或会员下单显示
                        //(普通会员使用会员价，日月会员下单使用入口价，已下单使用下单价)
                        setVipPrice(sellPrice, common_vip_price, vip_price, original_price, commodityInfo.getSold_quantity(), commodityInfo.getFreight()
                                , commodityInfo.isHadVipOrder(), commodityInfo.getNewVipPrice()/100);
                    }
                    // Runs after the price setters, and reads the rest_count computed above.
                    setBottomUI(commodityInfo);
                }
                break;
            case COMMODITY_ARRIVAL_NOTICE:
                // Only a true result switches the button to its already-set state and shows the
                // toast; false leaves the button enabled so the user can try again.
                boolean has_notice = (boolean) params[1];
                if (has_notice) {
                    setHaveNotice(true);
                    ToastUtil.centerShow(getResources().getString(R.string.text_set_auction_time_success), 0);
                }
                break;
            case GETHOTCOMMODITY:
                CommodityRecommendListBean bean = (CommodityRecommendListBean) params[1];
                // A null recommendation response is ignored and the grid keeps its current items.
                if (bean == null) return;
                parseRecommendData(bean);
                break;
            default:
                break;
        } 
    }

    /**
     * Recommendations are requested only after a detail load that produced a commodity, so the
     * grid never loads on a failed detail. Every detail reload (resume, refresh, or request code
     * 10009) also reloads the grid with the current page and row.
     */
    @Override
    public void afterProcess(int taskId, Object... params) {
        super.afterProcess(taskId, params);
        if (taskId == COMMODITY_DETAIL && commodityInfo != null) {
            run(GETHOTCOMMODITY);
        }
    }

    /**
     * A null or empty list returns before hasMore, page and row are touched, so they keep their
     * previous values. A response page below 2 replaces the adapter data and later pages append to
     * it. For example, page 1 replaces and page 2 adds. The footer is given hasMore, the total
     * item count and the fixed size 8.
     */
    private void parseRecommendData(CommodityRecommendListBean bean) {
        if (bean.getHotList() == null || bean.getHotList().isEmpty()) return;
        llExplosionRecommend.setVisibility(View.VISIBLE);
        if (page < 2) {
            mAdapter.refreshData(bean.getHotList());
        } else {
            mAdapter.addData(bean.getHotList());
        }
        hasMore = bean.isHasMore();
        llLoadView.setFootViewStatus(hasMore, mAdapter.getData().size(), 8);
        page = bean.getPage();
        row = bean.getRow();
    }

    /**
     * Chooses the bottom-bar state: in stock with an active flash sale, in stock without one, or
     * sold out. The flash window is strict on both ends: with flash_time 1000, end_time 2000 and
     * server_time 1500 the auction button shows, while server_time 1000 or 2000 falls back to
     * add-to-cart and buy.
     */
    private void setBottomUI(CommodityInfo commodityInfo){
        ActionFlashSale flashSale = commodityInfo.getFlash_sale();
        tvSoldOutHint.setVisibility(View.GONE);
        if (commodityInfo.getRest_count() > 0){//未售罄
            tvCommodityBottomNormalHaveNotice.setVisibility(View.GONE);
            if (flashSale != null && flashSale.getQuantity() > 0 && flashSale.getFlash_time() < commodityInfo.getFlash_sale().getServer_time() && flashSale.getEnd_time() > commodityInfo.getFlash_sale().getServer_time()) {
                tvCommodityBottomNormalAuction.setVisibility(View.VISIBLE);
                tvCommodityBottomNormalAddcart.setVisibility(View.GONE);
                tvCommodityBottomNormalBuy.setVisibility(View.GONE);
    
                tvCommodityBottomNormalAuction.setEnabled(true);
                tvCommodityBottomNormalAuction.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvCommodityBottomNormalAuction.setBackgroundColor(ContextCompat.getColor(this, R.color.color_249df3));
            }else {
                tvCommodityBottomNormalAuction.setVisibility(View.GONE);
                // Add-to-cart is hidden only when the user already has a VIP order, newVipPrice is
                // positive and the VIP level is above 0; setVipPrice applies the same rule.
                tvCommodityBottomNormalAddcart.setVisibility((commodityInfo.isHadVipOrder() && commodityInfo.getNewVipPrice() > 0 && commodityInfo.getYungaoVipLevel() > 0) ? View.GONE : View.VISIBLE);
                tvCommodityBottomNormalBuy.setVisibility(View.VISIBLE);
            }
        }else {
            tvCommodityBottomNormalAddcart.setVisibility(View.GONE);
            tvCommodityBottomNormalBuy.setVisibility(View.GONE);
            tvCommodityBottomNormalAuction.setVisibility(View.GONE);
            tvCommodityBottomNormalHaveNotice.setVisibility(View.VISIBLE);
            tvSoldOutHint.setVisibility(View.VISIBLE);
            setHaveNotice(commodityInfo.isArrival_notice());
        }
    }

    /**
     * true shows text_set_clock_auction on a grey background and disables the button, so the
     * notice cannot be requested twice; false restores the blue, enabled request button.
     */
    private void setHaveNotice(boolean has_notice) {
        if (has_notice) {
            tvCommodityBottomNormalHaveNotice.setText(getResources().getString(R.string.text_set_clock_auction));
            tvCommodityBottomNormalHaveNotice.setBackgroundResource(R.color.font_999999);
            tvCommodityBottomNormalHaveNotice.setEnabled(false);
        } else {
            tvCommodityBottomNormalHaveNotice.setText(getResources().getString(R.string.text_set_have_commodity_notice));
            tvCommodityBottomNormalHaveNotice.setBackgroundResource(R.color.color_249df3);
            tvCommodityBottomNormalHaveNotice.setEnabled(true);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setCommentNGuide() {
        if (commodityInfo.getComment_count() > 0) {
            tvCommentCount.setText(getResources().getString(R.string.text_bracket_num, commodityInfo.getComment_count()));
            tvCommentHaopinglv.setText(getResources().getString(R.string.text_haopinglv, commodityInfo.getHigh_praise_rate()));
            tvCommentHaopinglv.setVisibility(View.VISIBLE);
            rlComment.setEnabled(true);
        } else {
            rlComment.setEnabled(false);
            tvCommentCount.setText(getResources().getString(R.string.text_bracket_num, 0));
            tvCommentHaopinglv.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(commodityInfo.getBuy_guide())) {
            llBuyGuide.setVisibility(View.GONE);
        } else {
            llBuyGuide.setVisibility(View.VISIBLE);
            tvBuyGuide.setText(commodityInfo.getBuy_guide());
        }
        if (StringUtils.isEmpty(commodityInfo.getIntroduction())) {
            llIntroduction.setVisibility(View.GONE);
        } else {
            llIntroduction.setVisibility(View.VISIBLE);
            tvIntroduction.setText(commodityInfo.getIntroduction());
        }
        wv.setWebViewClient(new WebViewC(wv));
        wv.clearCache(true);//清除缓存
        wv.getSettings().setBuiltInZoomControls(false);//不使用缩小控制的缩放按钮
        wv.loadUrl(commodityInfo.getCommodity_detail());
    }

    @SuppressLint("SetTextI18n")
    private void setBasicMsg() {
	    tvCommodityName.setText(commodityInfo.getCommodity_name());
        if (commodityInfo.getSelling_price() < commodityInfo.getOriginal_price()) {
            tvDiscount.setText(StringUtils.decima2(commodityInfo.getSelling_price() / 100,
                    commodityInfo.getOriginal_price() / 100) + "折");
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * A positive trade price from the panic-buying layout wins over realPrice. With panic price 59
     * and realPrice 99 this returns 59. The result is the price handed to CommodityAddCatActivity.
     */
    public int getRealPrice(){
        if (llPanicBuying.getTradePrice() > 0) {
            return llPanicBuying.getTradePrice();
        }
        return realPrice;
    }

    /**
     * Besides showing the price, it writes the price back into commodityInfo as sellPrice * 100,
     * so the commodity passed on to the cart and buy screens carries the displayed price: 88
     * becomes 8800. For 0, realPrice and the stored price still become 0, but the label keeps its
     * old text.
     */
    private void setTradePrice(int sellPrice){
        GLog.e("CommodityDetailActivity", "普通交易.sellPrice = " + sellPrice);
        realPrice = sellPrice;
        commodityInfo.setSelling_price(sellPrice * 100);
        if (sellPrice != 0)
            tvSellingPrice.setText(String.valueOf(sellPrice));
    }
    
	@SuppressLint("SetTextI18n")
	private void setFlashShow(int original_price, int sold_quantity, int freight){
        llPriceCenter.setVisibility(View.VISIBLE);
        llPriceRight.setVisibility(View.GONE);
        llYungaoPrice.setVisibility(View.GONE);
        String normalPriceAdd = getResources().getString(R.string.text_normal_price_add);
        String normalPriceTip = getResources().getString(R.string.text_commodiry_price, original_price);
        TextViewUtil.setEndDeleteLine(tvOriginalPrice, normalPriceAdd, normalPriceTip);
        tvSoldQuantity.setText(getResources().getString(R.string.text_commodity_solded_num, sold_quantity));
        tvFreight.setText(commodityInfo.getFreight() > 0 
                ? getResources().getString(R.string.text_freight_account_tip, freight / 100) 
                : getString(R.string.text_freight_free));
    }

	@SuppressLint("SetTextI18n")
    private void setVipPrice(int sellPrice, int common_vip_price, int vip_price, int original_price, int sold_quantity, int freight
            , boolean isHadVipOrder, int newVipPrice) {
        int yungaoVipLevel = commodityInfo.getYungaoVipLevel();
        // Saves the level from this response in UserManager before it is used below.
        UserManager.setVipLevel(yungaoVipLevel);
        GLog.methods(sellPrice, common_vip_price, vip_price, original_price, isHadVipOrder, newVipPrice, yungaoVipLevel);
        tvCommodityBottomNormalAddcart.setVisibility((isHadVipOrder && newVipPrice > 0 && yungaoVipLevel > 0) ? View.GONE : View.VISIBLE);
        llPriceCenter.setVisibility(View.GONE);
        llPriceRight.setVisibility(View.VISIBLE);
        llYungaoPrice.setVisibility(View.VISIBLE);
        VipManager.setVIPTipTextView(tvVipTip, yungaoVipLevel, isHadVipOrder, newVipPrice);
        VipManager.setVIPClickView(tvClickToVipOut, yungaoVipLevel, null, commodityInfo.getActiveIntroduction(), commodityInfo.getActiveLink());
        // The discount stays visible only for non-VIP users, and only if setBasicMsg left text in
        // it.
        tvDiscount.setVisibility((yungaoVipLevel <= 0 && !TextUtils.isEmpty(tvDiscount.getText())) ? View.VISIBLE : View.GONE);
        tvVipTip.setVisibility(yungaoVipLevel > 0 ? View.VISIBLE : View.GONE);
        String nowPriceTip = " ";
        if (yungaoVipLevel <= 0) {
            setTradePrice(sellPrice);
            // Example for level 0: sellPrice 100, newVipPrice 0 and common_vip_price 90 show 100
            // with a tip for the member price 90. If newVipPrice were 85, the tip would show 85
            // instead.
            if (sellPrice != newVipPrice && newVipPrice > 0) {//有新会员价且不同于售价时提示新会员价
                nowPriceTip = getResources().getString(R.string.text_tip_new_vip_price_and_space, newVipPrice);
            } else if (sellPrice != common_vip_price) {//会员价不同于售价时提示会员价
                nowPriceTip = getResources().getString(R.string.text_tip_vip_price_and_space, common_vip_price);
            }
        } else if (yungaoVipLevel == 1) {//普通 type = 1
            if (isHadVipOrder && newVipPrice > 0) {//已下单 显示下单价
                setTradePrice(newVipPrice);
            } else {//未下单 显示会员价
                setTradePrice(common_vip_price);
            }
            // getRealPrice may return the panic trade price here if that is positive. Example for
            // level 1: common_vip_price 90 and sellPrice 100 give a real price of 90, which is not
            // 100, so the tip shows the price 100.
            if (getRealPrice() != sellPrice) {
                nowPriceTip = getResources().getString(R.string.text_yungao_price_and_space, sellPrice);
            }
        } else if (yungaoVipLevel == 2) {//日月大VIP type 2
            if (isHadVipOrder && newVipPrice > 0) {//已下单 显示下单价
                setTradePrice(newVipPrice);
            } else {//未下单 显示入口价
                setTradePrice(vip_price);
            }
            if (getRealPrice() != sellPrice) {//可显示最低价
                nowPriceTip = getResources().getString(R.string.text_yungao_price_and_space, sellPrice);
            }
        } else {
            nowPriceTip = "";
        }
        String tipprice = getResources().getString(R.string.text_normal_price_tip, original_price);
        // nowPriceTip starts as a single space, so when no tip applies the struck-through original
        // price still has a leading space; the unmatched-level branch makes it empty instead.
        TextViewUtil.setEndDeleteLine(tvOriginalPrice2, nowPriceTip, tipprice);
        tvSoldQuantity2.setText(getResources().getString(R.string.text_commodity_solded_num, sold_quantity));
        tvFreight2.setText(commodityInfo.getFreight() > 0
                ? getResources().getString(R.string.text_freight_account_tip, freight / 100)
                : getString(R.string.text_freight_free));
    }

    /**
     * Puts the cover image at index 0 of the commodity's picture list, or makes a one-item list
     * when there is none. It then rebuilds one page view and one dot per image. The dot row is
     * emptied first so the dot count always matches the page count. A new adapter is attached
     * because the page views are new, getImage(0) shows the first page, and the dots appear only
     * when there is more than one image.
     */
    private void setViewPager(){
        String firstImage = commodityInfo.getPhoto_image();
        picture_list = commodityInfo.getPicture_list();
        if (picture_list != null) {
            picture_list.add(0, firstImage);
        } else {
            picture_list = new ArrayList<>();
            picture_list.add(firstImage);
        }
        vpPager.setEnabled(true);
        view_dots = new ArrayList<>();
        llDot.removeAllViews();
        views = new ArrayList<>();
        for (int i = 0; i < picture_list.size(); i++) {
            View view = View.inflate(this, R.layout.image_item, null);
            views.add(view);
			//dot
            View view_dot = View.inflate(this, R.layout.dot_item1, null);
            llDot.addView(view_dot);
            view_dots.add(view_dot);
        }
        if (!picture_list.isEmpty()) {
            if (adapter != null) {
                adapter = null;
                adapter = new ViewPagerAdapter();
            } else {
                adapter = new ViewPagerAdapter();
            }
            vpPager.setAdapter(adapter);
            vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    getImage(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
            getImage(0);
        }
        if (picture_list != null && picture_list.size() > 1) {
            llDot.setVisibility(View.VISIBLE);
        } else {
            llDot.setVisibility(View.GONE);
        }
    }

    /**
     * Besides closing the loading dialog and spinner it shows the retry button, whose click runs
     * setRefresh, and displays the error message.
     */
    @Override
    public void doProcessError(int taskId, String msg){
        super.doProcessError(taskId, msg);
        dismissLoadingDialog();
        refresh.setVisibility(View.VISIBLE);
        swiperefresh.setRefreshing(false);
        ToastUtil.show(msg);
    }

    /**
     * Lays out the bottom bar like setBottomUI, but the caller decides canAuction instead of
     * comparing the flash-sale times. The sold-out branch does not call setHaveNotice, so the
     * notice button keeps its current text and state. A null commodity is ignored.
     */
    public void setAuctionBottom(CommodityInfo commodity, boolean canAuction){
        if (commodity ==null) return;
        tvSoldOutHint.setVisibility(View.GONE);
        if (commodity.getRest_count() > 0){//未售罄
            tvCommodityBottomNormalHaveNotice.setVisibility(View.GONE);
            if (canAuction) {
                tvCommodityBottomNormalAuction.setVisibility(View.VISIBLE);
                tvCommodityBottomNormalAddcart.setVisibility(View.GONE);
                tvCommodityBottomNormalBuy.setVisibility(View.GONE);

                tvCommodityBottomNormalAuction.setEnabled(true);
                tvCommodityBottomNormalAuction.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvCommodityBottomNormalAuction.setBackgroundColor(ContextCompat.getColor(this, R.color.color_249df3));
            }else {
                tvCommodityBottomNormalAuction.setVisibility(View.GONE);
                tvCommodityBottomNormalAddcart.setVisibility((commodity.isHadVipOrder() && commodity.getNewVipPrice() > 0 && commodity.getYungaoVipLevel() > 0) ? View.GONE : View.VISIBLE);
                tvCommodityBottomNormalBuy.setVisibility(View.VISIBLE);
            }
        }else {
            tvCommodityBottomNormalAddcart.setVisibility(View.GONE);
            tvCommodityBottomNormalBuy.setVisibility(View.GONE);
            tvCommodityBottomNormalAuction.setVisibility(View.GONE);
            tvCommodityBottomNormalHaveNotice.setVisibility(View.VISIBLE);
            tvSoldOutHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                CommodityDetailActivity.this.finish();
                break;
            case R.id.iv_cart_commodity:
                gotoCart();
                break;
            case R.id.refresh:
                setRefresh();
                break;
            case R.id.rl_comment:
                onClickComment();
                break;
            case R.id.tv_commodity_bottom_normal_auction:
                normalAuction();
                break;
            case R.id.tv_commodity_bottom_normal_buy:
                if (!UserManager.isLogin()) {
                    LoginActivity.startIntentActivity(this);
                    return;
                }
                normalBuy();
                break;
            case R.id.tv_commodity_bottom_normal_addcart:
                if (!UserManager.isLogin()) {
                    LoginActivity.startIntentActivity(this);
                    return;
                }
                addCart();
                break;
            case R.id.tv_commodity_bottom_normal_have_notice:
                haveNotice();
                break;
            case R.id.tv_commodity_bottom_normal_service:
                gotoService();
                break;
            case R.id.top_share:
                if (UserManager.isLogin(context)) {
                    ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.COMMODITY, TopicShareFromType.FROMSHARECOMMODITY, ShareTypeMsgEnum.GOODS, ShareFrom.SHARE_COMMODITY);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Expects i to be within picture_list, views and view_dots, which setViewPager builds with
     * equal sizes. The image tag holds the URL already loaded into the view, so returning to a
     * page does not reload it. Each call also sets the click listener and marks only dot i as
     * selected.
     */
    private void getImage(final int i){
        if (picture_list  == null || views == null) {
            return;
        }
        index = i;
        final ImageView imageView = views.get(i).findViewById(R.id.iv_image);
        if(!(picture_list.get(i)).equals(imageView.getTag())){
            MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_big_temp_image)
                    .display(imageView, picture_list.get(i));
            imageView.setTag(picture_list.get(i));
        }
        imageView.setOnClickListener(v -> {
            if (picture_list == null || picture_list.isEmpty()) {
                return;
            }
            IntentUtils.toImageView(CommodityDetailActivity.this, 0, false, index, picture_list);
        });
        for (int j = 0; j < picture_list.size(); j++) {
        	ImageView dots = view_dots.get(j).findViewById(R.id.iv_dot);
            if (j == i) {
                dots.setImageResource(R.mipmap.ic_dot_in);
            } else {
                dots.setImageResource(R.mipmap.ic_dot_out);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setGiveYunbi() {
        if (commodityInfo != null) {
            if (commodityInfo.getGiveCoupon() > 0 && commodityInfo.getAuction_status() != 2 && commodityInfo.getAuction_status() != 5) {
                tvCommodityGiveYunbi.setText(getResources().getString(R.string.text_give_yunbi_back, commodityInfo.getGiveCoupon() / 100));
                tvCommodityGiveYunbiMsg.setText(getResources().getString(R.string.text_give_coupon_msg, commodityInfo.getGiveCoupon() / 100));
                llCommodityGiveYunbi.setVisibility(View.VISIBLE);
            } else {
                llCommodityGiveYunbi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the retry button and asks the base class's mConnectionTask to connect again, with the
     * loading dialog shown.
     */
    private void setRefresh() {
        refresh.setVisibility(View.GONE);
        showLoadingDialog();
        mConnectionTask.connection();
    }

    /**
     * Opens the comment list only when the commodity is loaded and has comments, passing its
     * commodity_id.
     */
    private void onClickComment() {
        if (commodityInfo == null) return;
        if (commodityInfo.getComment_count() > 0) {
            // 点击商品评论
            BuriedPointApi.setPoint(66);
            Intent intent = new Intent(this, CommodityCommentActivity.class);
            intent.putExtra("commodity_id", commodityInfo.getCommodity_id());
            startActivity(intent);
        }
    }

    /**
     * Requires a login plus either a phone number or a stored "DeviceToken"; when both are empty,
     * or when logged out, it opens the login screen instead of sending the request.
     */
    private void haveNotice() {
        if (UserManager.isLogin(this)) {
            if (StringUtils.isEmpty(UserManager.getPhoneNum(this)) && StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(CommodityDetailActivity.this, "DeviceToken"))) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                phone_num = UserManager.getPhoneNum(this);
                showLoadingDialog();
                run(COMMODITY_ARRIVAL_NOTICE);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Empty by default and replaced in getIntentData by the "coach_name" extra.
     */
    private String coach_name = "";

    /**
     * Selling status 2 shows the text_commodity_have_off toast instead of continuing. Otherwise it
     * opens CommodityAddCatActivity in add-to-cart mode with the VIP-order flag and the price from
     * getRealPrice.
     */
    private void addCart() {
        if (commodityInfo.getSelling_status() == 2) {
            ToastUtil.centerShow(getResources().getString(R.string.text_commodity_have_off), R.drawable.bg_toast_icon_nopay);
        } else if (!UserManager.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // 点击商品底部加入购物车按键
            BuriedPointApi.setPoint(68);
            CommodityAddCatActivity.startIntentActivity(this, commodityInfo, coach_name, "TYPE_ADD_CART", commodityInfo.isHadVipOrder(), getRealPrice());
        }
    }

    /**
     * Same checks as addCart, but it opens CommodityAddCatActivity in direct-buy mode.
     */
    private void normalBuy() {
        if (commodityInfo.getSelling_status() == 2) {
            ToastUtil.centerShow(getResources().getString(R.string.text_commodity_have_off), R.drawable.bg_toast_icon_nopay);
        } else if (!UserManager.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // 点击商品底部立即购买按键
            BuriedPointApi.setPoint(67);
            CommodityAddCatActivity.startIntentActivity(this, commodityInfo, coach_name, "TYPE_DIRECT_BUY", commodityInfo.isHadVipOrder(), getRealPrice());
        }
    }

    /**
     * Same checks as addCart; it opens the auction flow through startIntentActivityForResult.
     */
    private void normalAuction() {
        if (commodityInfo.getSelling_status() == 2) {
            ToastUtil.centerShow(getResources().getString(R.string.text_commodity_have_off), R.drawable.bg_toast_icon_nopay);
        } else if (!UserManager.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            CommodityAddCatActivity.startIntentActivityForResult(this, commodityInfo, coach_name, commodityInfo.isHadVipOrder(), getRealPrice());
        }
    }

    /**
     * Opens the cart only when isLoginAndToLogin returns true.
     */
    private void gotoCart() {
        if (UserManager.isLoginAndToLogin(this)) {
            CommodityShopCartActivity.start(context);
        }
    }

    /**
     * A logged-in user starts a chat only when the commodity has service-account info, and the
     * commodity is passed into the chat. A logged-out user gets the login screen for result with
     * request code 4 and the extra "from".
     */
    private void gotoService() {
        if (UserManager.isLogin(this)) {//已登陆
            if (commodityInfo != null && commodityInfo.getKefu_commodity() != null) {
                CommodityInfo.KeFuInfo kefuInfo = commodityInfo.getKefu_commodity();
                MessageChatActivity.startMessageChatActivity(CommodityDetailActivity.this, kefuInfo.getIm_account(),
                        kefuInfo.getDisplay_name(), kefuInfo.getMemberid(),
                        kefuInfo.getHead_image(), kefuInfo.getSayhi(), commodityInfo);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", "from");
            startActivityForResult(intent, 4);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Tears down the WebView in order: load a blank page, stop loading, detach the chrome client,
     * destroy it, then null the field so the null check skips it next time. It also calls
     * llPanicBuying.setNo_destory(false) and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            wv.loadUrl("about:blank");
            wv.stopLoading();
            wv.setWebChromeClient(null);
            wv.destroy();
            wv = null;
        }
        llPanicBuying.setNo_destory(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    CommodityUtils.toComfirmActivity(context, commodityInfo);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    this.finish();
                }
                break;
            case 10009:
                if (resultCode == Activity.RESULT_OK) {//refresh detail
                    run(COMMODITY_DETAIL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the detail with the loading dialog shown; after success, afterProcess reloads the
     * recommendations too.
     */
    public void setDetailData() {
        showLoadingDialog();
        run(COMMODITY_DETAIL);
    }
    
    /**
     * WebView client for the detail HTML; it routes in-app links and otherwise keeps
     * BaseWebViewClient's behaviour.
     */
    private class WebViewC extends BaseWebViewClient {
        WebViewC(WebView view) {
            super(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("golfapi")
                    || url.startsWith("http://golfapi")
                    || url.startsWith("https://golfapi"))
            {
                MyURLSpan.HandlerUrl(context, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
    
    /**
     * Pages are the prebuilt views list, not views inflated on demand. instantiateItem adds the
     * page view to the container and returns that same view as the page key, which is why
     * isViewFromObject compares by identity. getCount follows views.size(), so setViewPager
     * attaches a new adapter whenever it rebuilds the list.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public @NonNull
        Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }
        
        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }
    }
}
