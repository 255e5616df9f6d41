/*
 * Lists goods by category. A category list arrives first: the full list, or the brand's own
 * categories when brand_id is above 0. nav and setView turn that list into a tab strip and one
 * pager page per category, then getData shows the page's cached goods and refetches them when they
 * are stale. Every request goes through run and mConnectionTask, whose replies come back to
 * doDataConnection, doProcessData and afterProcess. The shared fields tie this together: c is the
 * category on screen, info_category is the one the running goods request was made for, and
 * currentFragmentIndex, order_by, sub_category_id and brand_id are global and apply to whichever
 * tab is shown.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CommodityAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.domain.commodity.Category;
import com.ralvevo.haoqiu.domain.commodity.CategoryBase;
import com.ralvevo.haoqiu.domain.commodity.SubCategory;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.slidingmenu.SlidingMenu;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Category listing screen. The top tab strip, the pager pages and the sub-category row all follow
 * currentFragmentIndex, and c always points at the Category of the page on screen. Every request
 * is made for c, and its reply is stored on the Category it was made for.
 */
public class CommodityActivity extends BaseActivity implements OnClickListener, OnScrollListener {
	/**
	 * registerBackListener adds a listener only if it is not already here, so each listener
	 * appears at most once.
	 */
	private final List<OnBackListener> mBackListeners = new ArrayList<OnBackListener>();
	public SlidingMenu mSlidingMenu;
	/**
	 * Index into the active list, brand_category when brand_id is above 0 and category otherwise.
	 * The tab strip, the pager page and c all follow it.
	 */
	private int currentFragmentIndex = 0;

	private HaoQiuApplication app;
	private ImageView iv_filter, iv_search, iv_menu;
	private PopupWindow pw_more;

	private HorizontalScrollView hs_category;

	/**
	 * Set to false when a pager drag starts (state 1) and to true once the pager settles (state
	 * 2). onPageScrolled moves the indicator only while it is false.
	 */
	private boolean isEnd = false;
	/**
	 * From and to x offsets, in pixels, of the iv_category indicator. Each is the sum of the tab
	 * widths before a tab, as computed by getWidth.
	 */
	private int beginPosition;// 动画图片偏移量
	private int endPosition;
	private Button refresh;
	private ProgressBar running;

	private CommodityAdapter adapter;
	private ArrayList<Category> category;
	/**
	 * c is replaced on every tab change, while a goods request may still be running for an earlier
	 * tab.
	 */
	private Category c;
	/**
	 * Set by run for goods requests only. doDataConnection reads the category id and page from it,
	 * not from c.
	 */
	private Category info_category;

	/** 类别控件 **/
	private LinearLayout ll_category; // 大分类
	private ImageView iv_category;
	private LinearLayout ll_sub_category;
	private HorizontalScrollView hs_sub_category;
	private LinearLayout ll_sub_categorys;
	private ArrayList<View> views = new ArrayList<View>();
	private ViewPager pager;

	private MyPageAdapter page_adapter;
	/**
	 * Natural width of iv_menu. nav adds it to the last tab's width, and onPageSelected takes it
	 * off the indicator when the last tab is selected.
	 */
	private int more_width;

	private TextView title, tv_brand_name;

	private GetBrandBroadcastReciver reciver;
	/**
	 * -1 in brand_id means no brand, and -1 in the sub-category fields means no sub-category is
	 * selected. index is the tab picked from the intent or the more list; afterProcess scrolls the
	 * strip to it once when it is 4 or more, then resets it to 0.
	 */
	private int brand_id = -1, sub_category_position = -1, sub_category_end_position = 0, sub_category_id = -1, index = 0;
	/**
	 * When true, getData rebuilds the sub-category row and clears its selection. Filter clicks set
	 * it to false, so a new sort order keeps the selected sub-category.
	 */
	private boolean is_need_subCategory = true;
	private List<View> sub_category_view_list;
	private List<Integer> sub_category_width_list;
	private PullToRefreshListView lv_commodity;
	/**
	 * Request types passed to run and switched on in the three connection callbacks.
	 */
	private final static int COMMODITY_CATEGORY = 1, COMMODITY_INFO = 2, COMMODITY_BRAND_CATEGORY = 4;
	/**
	 * Intent value of category_id: -1 selects tab 1, a positive value is matched by id, and
	 * anything else (including the -2 default when no extras come) becomes 0, which is tab 0.
	 */
	private int category_id = -2, order_by = 0, shop_type;
	protected BaseConnectionTask mConnectionTask;
	private ArrayList<Category> brand_category;
	private Handler handler;

	private long server_time_long;
	private Auction clicked_auction;
	private boolean save_auction_remind;

	/**
	 * Starts the screen without shop_type, so onCreate reads 0 for it, the Bundle.getInt default.
	 * A brand id above 0 makes the screen load that brand's categories.
	 */
	public static void start(Context context, int tab_id, int shop_id, String shop_name) {
		Intent it = new Intent(context, CommodityActivity.class);
		it.putExtra("category_id", tab_id);
		it.putExtra("brand_id", shop_id);
		it.putExtra("brand_name", shop_name);
		context.startActivity(it);
	}

	/**
	 * Same as the other start, but also passes shop_type. Its value picks the title text and is
	 * sent with every service request.
	 */
	public static void start(Context context, int tab_id, int shop_id, String shop_name,int shop_type) {
		Intent it = new Intent(context, CommodityActivity.class);
		it.putExtra("category_id", tab_id);
		it.putExtra("brand_id", shop_id);
		it.putExtra("brand_name", shop_name);
		it.putExtra("shop_type",shop_type);
		context.startActivity(it);
	}

	public void setSave_auction_remind() {
		this.save_auction_remind = true;
	}

	public void setClicked_auction(Auction clicked_auction) {
		this.clicked_auction = clicked_auction;
	}

	public long getServer_time_long() {
		return server_time_long;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity);
		BuriedPointApi.setPoint(76);
		// Main-looper handler that receives message 6 from the brand broadcast receiver.
		handler = new MyHandler(CommodityActivity.this);
		mConnectionTask = new BaseConnectionTask();
		// Registers this activity as the task's listener. The overridden connection callbacks
		// below handle each request type.
		mConnectionTask.setConnectionListener(this);
		mConnectionTask.setContext(this);

		initSlideMenu();

		title = (TextView) findViewById(R.id.center_text);
		app = (HaoQiuApplication) getApplication();
		String commodityText= shop_type == 0 ? getResources().getString(R.string.text_commodity) :getResources().getString(R.string.text_second_mall);
		title.setText(commodityText);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);

		tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
		tv_brand_name.setOnClickListener(this);

		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);

		iv_filter = (ImageView) findViewById(R.id.iv_filter);
		iv_filter.setVisibility(View.VISIBLE);
		iv_filter.setOnClickListener(this);
		// Filter and menu stay disabled until a reply arrives. afterProcess enables the filter
		// after any successful request, and the menu once the categories are non-empty.
		iv_filter.setEnabled(false);

		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_search.setVisibility(View.VISIBLE);
		iv_search.setOnClickListener(this);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		iv_menu.setEnabled(false);

		// measure(0, 0) uses an UNSPECIFIED spec, so the width can be read before the first layout
		// pass.
		iv_menu.measure(0, 0);
		more_width = iv_menu.getMeasuredWidth();
		// Missing extras read as 0 through getInt. With extras but no category_id, tab 0 is
		// chosen.
		if (this.getIntent().getExtras() != null) {
			category_id = this.getIntent().getExtras().getInt("category_id");
			brand_id = this.getIntent().getExtras().getInt("brand_id");
			shop_type = this.getIntent().getExtras().getInt("shop_type");
			String brand_name = this.getIntent().getExtras().getString("brand_name");
			// A brand name replaces the title. Tapping it later clears the brand and reloads the
			// full category list (the tv_brand_name case in onClick).
			if (!StringUtils.isEmpty(brand_name)) {
				tv_brand_name.setText(brand_name);
				tv_brand_name.setVisibility(View.VISIBLE);
				title.setVisibility(View.GONE);
			}else{
				String commodityText1= shop_type == 0 ? getResources().getString(R.string.text_commodity) :getResources().getString(R.string.text_second_mall);
				title.setText(commodityText1);
				title.setVisibility(View.VISIBLE);
				tv_brand_name.setVisibility(View.GONE);
			}
		}

		hs_category = (HorizontalScrollView) findViewById(R.id.hs_category);
		ll_category = (LinearLayout) findViewById(R.id.ll_category);
		iv_category = (ImageView) findViewById(R.id.iv_category);
		ll_sub_category = (LinearLayout) findViewById(R.id.ll_sub_category);
		hs_sub_category = (HorizontalScrollView) findViewById(R.id.hs_sub_category);
		ll_sub_categorys = (LinearLayout) findViewById(R.id.ll_sub_categorys);
		page_adapter = new MyPageAdapter();
		pager = (ViewPager) findViewById(R.id.pager);

		adapter = new CommodityAdapter(this);

		refresh.setOnClickListener(this);
		running.setVisibility(View.VISIBLE);

		// With a brand, only its categories are fetched. afterProcess then builds the tabs from
		// brand_category.
		if (brand_id > 0) {	
			run(COMMODITY_BRAND_CATEGORY);
		} else {
			run(COMMODITY_CATEGORY);
		}

		// Receiver for brand picks; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralvevo.haoqiu.brand.broadcast");
		reciver = new GetBrandBroadcastReciver();
		registerReceiver(reciver, filter);

	}


	/**
	 * Attaches a sliding menu to the activity, with shadow and offset sizes taken from resources,
	 * and fills its frame_menu container with CommodityBrandFragment.
	 */
	private void initSlideMenu() {
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setTouchModeAbove(2);
		mSlidingMenu.setMode(1);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, 1);
		mSlidingMenu.setMenu(R.layout.commodity_frame_menu);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_menu, new CommodityBrandFragment()).commit();
	}

	/**
	 * Resets indicator offsets and the sub-category selection before a new category list is
	 * loaded, from the brand-name tap and from handler message 6.
	 */
	private void init() {
		endPosition = 0;
		beginPosition = 0;// 动画图片偏移量
		isEnd = false;
		sub_category_position = -1;
		sub_category_id = -1;
	}

	/**
	 * Inflates one page per category, each with its own PullToRefreshListView sharing this
	 * activity as scroll listener. lv_commodity is left on the last page until getData picks the
	 * page being shown.
	 */
	private void setView(List<Category> list) {
		views = new ArrayList<View>();
		for (int i = 0; i < list.size(); i++) {
			View view = View.inflate(this, R.layout.commodity_view, null);
			lv_commodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);
			lv_commodity.setOnScrollListener(this);
			views.add(view);
		}

		// A new adapter is set instead of refreshing the old one, because getItemPosition keeps
		// the default and would leave old pages in place.
		page_adapter = new MyPageAdapter();
		pager.setAdapter(page_adapter);
		page_adapter.setData(views);
		page_adapter.notifyDataSetChanged();
		pager.addOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Shows the category at endPosition (this parameter hides the field of the same name). It
	 * rebuilds the sub-category row if asked, reattaches the cached list to that page and
	 * refetches when the data is older than five minutes. Each caller passes currentFragmentIndex,
	 * so c and the sub-category source below are the same category.
	 */
	private void getData(List<Category> list, int endPosition) {
		c = list.get(endPosition);

		iv_filter.setVisibility(View.VISIBLE);
		iv_search.setVisibility(View.VISIBLE);

		// order_by is global. A tab last loaded with another order goes back to page 1, and its
		// time is set to 0 so the staleness check below always refetches. Example: sort by price
		// on tab 2, swipe to tab 3 loaded with order 0, and tab 3 reloads sorted by price.
		if (c.getOrder_by() != order_by) {
			c.setOrder_by(order_by);
			c.setSystem_time(0);
			c.setPage_no(1);
		}
		// No sub-categories hides the row and clears the selection, so requests go out with
		// sub_category_id -1.
		final List<SubCategory> sub_category_list = list.get(currentFragmentIndex).getSub_category_list();
		if (sub_category_list == null || sub_category_list.isEmpty()) {
			sub_category_id = -1;
			sub_category_position = -1;
			sub_category_view_list = new ArrayList<View>();
			sub_category_width_list = new ArrayList<Integer>();
			ll_sub_category.setVisibility(View.GONE);
		} else if (is_need_subCategory) {
			sub_category_id = -1;
			sub_category_position = -1;
			sub_category_view_list = new ArrayList<View>();
			sub_category_width_list = new ArrayList<Integer>();
			ll_sub_category.setVisibility(View.VISIBLE);
			ll_sub_categorys.removeAllViews();
			for (int i = 0; i < sub_category_list.size(); i++) {
				View view = View.inflate(this, R.layout.sub_category_item, null);
				TextView tv_name = (TextView) view.findViewById(R.id.tv_sub_category_name);
				tv_name.setText(sub_category_list.get(i).getSub_category_name());
				tv_name.setTag(i);
				tv_name.measure(0, 0);
				sub_category_width_list.add(tv_name.getMeasuredWidth());
				sub_category_view_list.add(view);
				ll_sub_categorys.addView(view);
				// Each name's tag holds its position. Tapping the selected name clears the filter;
				// tapping another one moves the highlight and scrolls the row to it. Both reset
				// the page and count and refetch.
				tv_name.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = Integer.valueOf(v.getTag().toString());
						c.setSystem_time(0);
						if (position == sub_category_position) {
							sub_category_id = -1;
							sub_category_position = -1;
							c.setPage_no(1);
							c.setCount(0);
							View vi = sub_category_view_list.get(position);
							TextView tv = (TextView) vi.findViewById(R.id.tv_sub_category_name);
							tv.setActivated(false);
						} else {
							if (sub_category_position >= 0) {
								View vi = sub_category_view_list.get(sub_category_position);
								TextView tv = (TextView) vi.findViewById(R.id.tv_sub_category_name);
								tv.setActivated(false);
							}
							sub_category_position = position;
							sub_category_id = sub_category_list.get(position).getSub_category_id();
							View vi = sub_category_view_list.get(sub_category_position);
							TextView tv = (TextView) vi.findViewById(R.id.tv_sub_category_name);
							tv.setActivated(true);
							scrollSubCategory();
							c.setPage_no(1);
							c.setCount(0);
						}
						// The feedback footer is hidden while the filtered page loads;
						// doProcessData shows it again when the reply is short or empty.
						if (c != null) {
							c.getFooterFeedback().setVisibility(View.GONE);
						}
						running.setVisibility(View.VISIBLE);
						run(COMMODITY_INFO);
					}
				});

			}
		}
		// Each page gets a fresh adapter filled from the Category's own cached list, so a
		// revisited tab shows its old goods at once.
		lv_commodity = (PullToRefreshListView) views.get(endPosition).findViewById(R.id.lv_commodity);
		adapter = new CommodityAdapter(this);
		lv_commodity.setAdapter(adapter);
		// The footer views are created once per Category and kept on it, because doProcessData and
		// the scroll listener reach them through c. Later visits only restore visibility from the
		// stored status.
		if (!c.isAdd_footer()) {
			c.setAdd_footer(true);
			c.setFooter(View.inflate(this, R.layout.load, null));
			c.setLoading((LinearLayout) c.getFooter().findViewById(R.id.loading));
			c.setLoad_over((TextView) c.getFooter().findViewById(R.id.load_over));
			c.setFooterFeedback((RelativeLayout) c.getFooter().findViewById(R.id.rl_feedback));
			c.getFooterFeedback().setOnClickListener(this);
			lv_commodity.addFooterView(c.getFooter());
			lv_commodity.setFooterDividersEnabled(false);
			lv_commodity.setVerticalFadingEdgeEnabled(false);
		} else {
			// Status 0 is set for an empty first page and status 2 for a short or empty later
			// page; both show the feedback footer. Status 1, a full page of 20, hides the footer
			// until the next page is requested.
			if (c.getStatus() == 0) {
				c.getFooter().setVisibility(View.VISIBLE);
				c.getFooterFeedback().setVisibility(View.VISIBLE);
			} else if (c.getStatus() == 1) {
				c.getFooter().setVisibility(View.GONE);
			} else if (c.getStatus() == 2) {
				c.getFooter().setVisibility(View.VISIBLE);
				c.getFooterFeedback().setVisibility(View.VISIBLE);
			} else {
				c.getFooter().setVisibility(View.GONE);
			}
		}

		adapter.setData(c.getList());
		adapter.notifyDataSetChanged();
		// Time 0 always passes the check. A time of 12:00:00 blocks refetches until 12:05:00. The
		// time is stored before run, so quick tab switches do not refetch. If a request is already
		// running, nothing starts here, and afterProcess picks the tab up when that request ends.
		long currentTimeMillis = new Date().getTime();
		// 超过5分钟未刷新则重新加载
		if (c.getSystem_time() + 300000L < currentTimeMillis && !mConnectionTask.isConnection()) {
			c.setSystem_time(currentTimeMillis);
			running.setVisibility(View.VISIBLE);
			run(COMMODITY_INFO);
		}

		// Pull to refresh drops the cached list and starts again from page 1. The count is reset
		// too, so the near-end check in onScrollStateChanged starts over.
		lv_commodity.setOnRefreshListener(() -> {
			c.setPage_no(1);
			c.setStatus(0);
			c.setList(new ArrayList<>());
			running.setVisibility(View.VISIBLE);
			run(COMMODITY_INFO);
			c.setCount(0);
		});
	}

	/**
	 * Performs the request for the type set in run and returns its result, which reaches
	 * doProcessData as params[1].
	 */
	@Override
	public Object doDataConnection(int types, Object... params) throws Exception {
		Object object = null;
		switch (types) {
		case COMMODITY_CATEGORY:
			object = CommodityService.getCategory(shop_type);
			break;
		case COMMODITY_INFO:
			// Uses info_category instead of c, so the category id and page match the category the
			// request was made for, even if the tab changed meanwhile. brand_id goes out as text,
			// -1 when there is no brand; sub_category_id -1 when none is selected.
			object = CommodityService.getCommodityInfo(String.valueOf(info_category.getCategory_id()), info_category.getPage_no(), app.getLongitude(), app.getLatitude(), order_by, "", String.valueOf(brand_id), sub_category_id, "", 0, shop_type);
			break;
		case COMMODITY_BRAND_CATEGORY:
			object = CommodityService.getCommodityBrandCategory(brand_id);
			break;
		default:
			break;
		}
		return object;
	}

	/**
	 * Stores each reply. Category replies become Category lists; goods replies are paged into the
	 * Category they were requested for.
	 */
	@Override
	public void doProcessData(int types, Object... params) {
		running.setVisibility(View.GONE);
		switch (types) {
		case COMMODITY_CATEGORY:
			category = new ArrayList<Category>();
			// The reply list goes first after a local "all" entry with id 0, so tab 0 is always
			// "all" and server tabs start at 1.
			ArrayList<CategoryBase> data = (ArrayList<CategoryBase>) params[1];
			Category di = new Category();
			di.setCategory_id(0);
			di.setCategory_name(getResources().getString(R.string.text_all));
			di.setPage_no(1);
			di.setSystem_time(0);
			category.add(0, di);
			if (data != null && !data.isEmpty()) {
				for (CategoryBase c : data) {
					// Entries with id -100 or -200 are left out of the tabs here; the brand list
					// below keeps all entries.
					if(c.getCategory_id()==-100||c.getCategory_id()==-200){
						continue;
					}
					Category category_ = new Category(c);
					category.add(category_);
				}
			}

			// Example: category_id 7 with tabs [all, 3, 7] gives index 2. An id not found leaves
			// index at 0. afterProcess clamps any index beyond the list.
			index = 0;
			if (category_id == -1) {
				index = 1;
			} else if (category_id > 0) {
				for (int i = 1; i < category.size(); i++) {
					if (category_id == category.get(i).getCategory_id()) {
						index = i;
						break;
					}
				}
			} else {
				category_id = 0;
			}
			currentFragmentIndex = index;
			break;
		// c is switched to info_category for the block below, so page, count, list, status and
		// footer changes land on the requested category; it is restored further down.
		case COMMODITY_INFO:
			lv_commodity.onRefreshComplete();
			Category shown = c;
			c = info_category;
			// Setting the time to 0 makes the next getData for this tab refetch, instead of
			// reusing a list filtered by sub-category.
			if (sub_category_id >= 0) {
				c.setSystem_time(0);
			}
			// The server returns up to 20 items per page. Example: page 2 with 20 items takes the
			// count from 20 to 40, sets status 1 and shows the loading footer. A page of 7 items
			// sets status 2.
			List commodity_info = (List) params[1];
			if (commodity_info != null && !commodity_info.isEmpty()) {
				if (c.getPage_no() == 1) {
					c.setList(commodity_info);
					c.setCount(commodity_info.size());
				} else {
					c.setCount(c.getCount() + commodity_info.size());
					List list = c.getList();
					if (list == null) {
						list = new ArrayList<>();
					}
					list.addAll(commodity_info);
					c.setList(list);
				}
				if (commodity_info.size() == 20) {
					// 有下一页
					c.setStatus(1);
					c.getFooter().setVisibility(View.VISIBLE);
					c.getLoading().setVisibility(View.VISIBLE);
					c.getLoad_over().setVisibility(View.GONE);
				} else {
					// Fewer than 20 items sets status 2 the same way on the first page or a later
					// one.
					if (c.getPage_no() == 1) {
						// 第一页
						c.getFooter().setVisibility(View.VISIBLE);
						c.getLoading().setVisibility(View.GONE);
						c.getLoad_over().setVisibility(View.GONE);
						c.getFooterFeedback().setVisibility(View.VISIBLE);
						c.setStatus(2);
					} else {
						// 尾页
						c.setStatus(2);
						c.getFooter().setVisibility(View.VISIBLE);
						c.getLoading().setVisibility(View.GONE);
						c.getLoad_over().setVisibility(View.GONE);
						c.getFooterFeedback().setVisibility(View.VISIBLE);
					}
				}

			} else {
				// An empty first page stores the reply as the list and sets status 0. An empty
				// later page keeps the items already loaded.
				if (c.getPage_no() == 1) {
					// 第一页
					c.setList(commodity_info);
					c.setStatus(0);
				} else {
					// 尾页
					c.setStatus(2);
				}
				c.getFooter().setVisibility(View.VISIBLE);
				c.getLoading().setVisibility(View.GONE);
				c.getLoad_over().setVisibility(View.GONE);
				c.getFooterFeedback().setVisibility(View.VISIBLE);
			}
			// The list view is refreshed only while the requested category is still on screen.
			// Otherwise the data waits in its Category until getData shows it.
			c = shown;
			if (info_category != c) {
				break;
			}
			adapter.setData(c.getList());
			adapter.notifyDataSetChanged();
			if (c.getPage_no() == 1) {
				lv_commodity.setSelection(0);
			}
			break;
		case COMMODITY_BRAND_CATEGORY:
			// The brand list gets the same "all" entry but no id filtering and no index lookup,
			// since afterProcess always opens brand tab 0.
			brand_category = new ArrayList<Category>();
			List<CategoryBase> category_base = (List<CategoryBase>) params[1];
			Category d = new Category();
			d.setCategory_id(0);
			d.setCategory_name(getResources().getString(R.string.text_all));
			d.setPage_no(1);
			d.setSystem_time(0);
			brand_category.add(0, d);
			if (category_base != null && !category_base.isEmpty()) {
				for (CategoryBase c : category_base) {
					Category category_ = new Category(c);
					brand_category.add(category_);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the views from new category lists, and after goods replies loads a tab that was
	 * skipped while the previous request ran.
	 */
	@Override
	public void afterProcess(int types, Object... params) {
		// Runs after every successful request, so the filter becomes usable once the first reply
		// arrives.
		iv_filter.setEnabled(true);
		switch (types) {
		case COMMODITY_CATEGORY:
			if (category != null && !category.isEmpty()) {
				iv_menu.setEnabled(true);
				// Example: category_id -1 gives index 1, but a reply with no usable entries leaves
				// only the "all" tab, so index goes back to 0.
				if (currentFragmentIndex >= category.size()) {
					currentFragmentIndex=0;
					index=0;
				}
				c = category.get(currentFragmentIndex);
				nav(category);
				setView(category);

				// setCurrentItem calls onPageSelected, and so getData, only when the item changes.
				// Items 1 and up load through it; item 0 is already current on a new adapter and
				// needs getData called directly.
				if (currentFragmentIndex == 1) {
					pager.setCurrentItem(currentFragmentIndex);
				} else {
					// This local index is a pixel offset and hides the field index.
					int index = getWidth(category, currentFragmentIndex);
					hs_category.smoothScrollTo(index, 0);
					pager.setCurrentItem(currentFragmentIndex);
					if (currentFragmentIndex == 0) {
						is_need_subCategory = true;
						getData(category, currentFragmentIndex);
					}
				}
            }
            break;
		case COMMODITY_INFO:
			// A tab opened while another tab's request was running is loaded now.
			if (info_category != c && c.getSystem_time() + 300000L < new Date().getTime()) {
				c.setSystem_time(new Date().getTime());
				running.setVisibility(View.VISIBLE);
				run(COMMODITY_INFO);
			}
			// Scrolls the strip once to a tab picked from the intent or the more list when it is
			// the fifth or later. index is reset so later goods replies do not scroll again.
			if (index >= 4) {
				if (brand_id > 0) {
					int index=getWidth(brand_category, currentFragmentIndex);
					hs_category.smoothScrollTo(index, 0);
				} else {
					int index=getWidth(category, currentFragmentIndex);
					hs_category.smoothScrollTo(index, 0);
				}
				index=0;
			}
			break;
		// Brand tabs always open at tab 0, which does not cause onPageSelected, so getData is
		// called here.
		case COMMODITY_BRAND_CATEGORY:
			if (brand_category != null && !brand_category.isEmpty()) {
				iv_menu.setEnabled(true);
				currentFragmentIndex = 0;
				c = brand_category.get(currentFragmentIndex);
				nav(brand_category);
				setView(brand_category);
				int index = getWidth(brand_category, currentFragmentIndex);
				hs_category.smoothScrollTo(index, 0);

				pager.setCurrentItem(currentFragmentIndex);
				if (currentFragmentIndex == 0) {
					is_need_subCategory = true;
					getData(brand_category, currentFragmentIndex);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Stops both spinners and shows the refresh button. That button calls connection() directly,
	 * without run, so info_category keeps its last value.
	 */
	@Override
	public void doProcessError(int type, String msg) {
		if (lv_commodity != null) {
			lv_commodity.onRefreshComplete();
		}
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(msg);
	}

	/**
	 * 筛选弹窗里一个选项的点击（CommodityFilterOptionClickListener 转来，六个选项依次为默认、折扣、销量、
	 * 价格最低、价格最高、最新）：与上面各选项的点击相同，设置排序并重新加载当前分类。
	 */
	static void onFilterOptionClick(CommodityActivity activity, PopupWindow popup, TextView tvDefault, TextView tvDiscount,
			TextView tvSold, TextView tvPriceLow, TextView tvPriceHigh, TextView tvNew, View view) {
		// Options, orders and icons are parallel arrays. Example: tvSold at index 2 gives order 1
		// and the sold icon.
		TextView[] options = {tvDefault, tvDiscount, tvSold, tvPriceLow, tvPriceHigh, tvNew};
		int[] orders = {0, 4, 1, 2, 3, 5};
		int[] icons = {R.mipmap.ic_commodity_filter_default, R.mipmap.ic_commodity_filter_discount, R.mipmap.ic_commodity_filter_sold,
				R.mipmap.ic_commodity_filter_price_low, R.mipmap.ic_commodity_filter_price_high, R.mipmap.ic_commodity_filter_new};
		for (int i = 0; i < options.length; i++) {
			if (options[i] != view) {
				continue;
			}
			activity.iv_filter.setImageResource(icons[i]);
			// An option that is already the current order only changes the icon and closes the
			// popup.
			if (activity.c.getOrder_by() != orders[i]) {
				activity.is_need_subCategory = false;
				activity.order_by = orders[i];
				activity.c.setOrder_by(orders[i]);
				activity.c.setPage_no(1);
				activity.c.setSystem_time(0);
				activity.getData(activity.brand_id > 0 ? activity.brand_category : activity.category, activity.currentFragmentIndex);
				for (TextView option : options) {
					option.setEnabled(option != view);
				}
			}
			popup.dismiss();
		}
	}

	/**
	 * Handles the fixed views and the footer feedback area, each of which registers this activity
	 * as click listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_filter:
			// The filter popup is built anew on each tap. The option matching c's current order is
			// disabled so it cannot be picked again.
			View pop = View.inflate(this, R.layout.commodity_filter, null);
			final PopupWindow popup = new PopupWindow(pop, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			popup.setBackgroundDrawable(new ColorDrawable(0));
			final TextView tv_filter_default = (TextView) pop.findViewById(R.id.tv_filter_default);
			final TextView tv_filter_discount = (TextView) pop.findViewById(R.id.tv_filter_discount);
			final TextView tv_filter_sold = (TextView) pop.findViewById(R.id.tv_filter_sold);
			final TextView tv_filter_price_low = (TextView) pop.findViewById(R.id.tv_filter_price_low);
			final TextView tv_filter_price_high = (TextView) pop.findViewById(R.id.tv_filter_price_high);
			final TextView tv_filter_new = (TextView) pop.findViewById(R.id.tv_filter_new);

			tv_filter_default.setEnabled(true);
			tv_filter_discount.setEnabled(true);
			tv_filter_sold.setEnabled(true);
			tv_filter_price_low.setEnabled(true);
			tv_filter_price_high.setEnabled(true);
			tv_filter_new.setEnabled(true);
			// The option listeners are set only when a category is showing, since each one reads
			// and writes c.
			if (c != null) {
				if (c.getOrder_by() == 0) {
					// 为默认
					tv_filter_default.setEnabled(false);
				} else if (c.getOrder_by() == 1) {
					// 为销量最高
					tv_filter_sold.setEnabled(false);
				} else if (c.getOrder_by() == 2) {
					// 为价格最低
					tv_filter_price_low.setEnabled(false);
				} else if (c.getOrder_by() == 3) {
					// 为价格最高
					tv_filter_price_high.setEnabled(false);
				} else if (c.getOrder_by() == 4) {
					// 为折扣
					tv_filter_discount.setEnabled(false);
				} else if (c.getOrder_by() == 5) {
					// 为最新
					tv_filter_new.setEnabled(false);
				}

				// Each option below follows the same steps. An unchanged order just closes the
				// popup. Otherwise it keeps the sub-category row, sets the global order and c's
				// order, resets page and time, and reloads through getData.
				tv_filter_default.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_filter.setImageResource(R.mipmap.ic_commodity_filter_default);
						if (c.getOrder_by() == 0) {
							// 为默认
							popup.dismiss();
							return;
						}
						// False here keeps the selected sub-category while the order changes.
						is_need_subCategory = false;
						order_by = 0;
						c.setOrder_by(0);
						c.setPage_no(1);
						c.setSystem_time(0);
						// getData reads from the same list that the tabs were built from.
						if (brand_id > 0) {
							getData(brand_category, currentFragmentIndex);
						} else {
							getData(category, currentFragmentIndex);
						}
						tv_filter_default.setEnabled(false);
						tv_filter_discount.setEnabled(true);
						tv_filter_sold.setEnabled(true);
						tv_filter_price_low.setEnabled(true);
						tv_filter_price_high.setEnabled(true);
						tv_filter_new.setEnabled(true);
						popup.dismiss();
					}
				});

				// Order 4, discount.
				tv_filter_discount.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_filter.setImageResource(R.mipmap.ic_commodity_filter_discount);
						if (c.getOrder_by() == 4) {
							// 为折扣
							popup.dismiss();
							return;
						}
						is_need_subCategory = false;
						order_by = 4;
						c.setOrder_by(4);
						c.setPage_no(1);
						c.setSystem_time(0);
						if (brand_id > 0) {
							getData(brand_category, currentFragmentIndex);
						} else {
							getData(category, currentFragmentIndex);
						}
						tv_filter_default.setEnabled(true);
						tv_filter_discount.setEnabled(false);
						tv_filter_sold.setEnabled(true);
						tv_filter_price_low.setEnabled(true);
						tv_filter_price_high.setEnabled(true);
						tv_filter_new.setEnabled(true);
						popup.dismiss();
					}
				});

				// Order 1, best sold.
				tv_filter_sold.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_filter.setImageResource(R.mipmap.ic_commodity_filter_sold);
						if (c.getOrder_by() == 1) {
							// 为销量最高
							popup.dismiss();
							return;
						}
						is_need_subCategory = false;
						order_by = 1;
						c.setOrder_by(1);
						c.setPage_no(1);
						c.setSystem_time(0);
						c.setSystem_time(0);
						if (brand_id > 0) {
							getData(brand_category, currentFragmentIndex);
						} else {
							getData(category, currentFragmentIndex);
						}
						tv_filter_default.setEnabled(true);
						tv_filter_discount.setEnabled(true);
						tv_filter_sold.setEnabled(false);
						tv_filter_price_low.setEnabled(true);
						tv_filter_price_high.setEnabled(true);
						tv_filter_new.setEnabled(true);
						popup.dismiss();
					}
				});
				// Order 2, lowest price.
				tv_filter_price_low.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_filter.setImageResource(R.mipmap.ic_commodity_filter_price_low);
						if (c.getOrder_by() == 2) {
							// 为价格最低
							popup.dismiss();
							return;
						}
						is_need_subCategory = false;
						order_by = 2;
						c.setOrder_by(2);
						c.setPage_no(1);
						c.setSystem_time(0);
						if (brand_id > 0) {
							getData(brand_category, currentFragmentIndex);
						} else {
							getData(category, currentFragmentIndex);
						}
						tv_filter_default.setEnabled(true);
						tv_filter_discount.setEnabled(true);
						tv_filter_sold.setEnabled(true);
						tv_filter_price_low.setEnabled(false);
						tv_filter_price_high.setEnabled(true);
						tv_filter_new.setEnabled(true);
						popup.dismiss();
					}
				});
				// Order 3, highest price.
				tv_filter_price_high.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_filter.setImageResource(R.mipmap.ic_commodity_filter_price_high);
						if (c.getOrder_by() == 3) {
							// 为价格最高
							popup.dismiss();
							return;
						}
						is_need_subCategory = false;
						order_by = 3;
						c.setOrder_by(3);
						c.setPage_no(1);
						c.setSystem_time(0);
						if (brand_id > 0) {
							getData(brand_category, currentFragmentIndex);
						} else {
							getData(category, currentFragmentIndex);
						}
						tv_filter_default.setEnabled(true);
						tv_filter_discount.setEnabled(true);
						tv_filter_sold.setEnabled(true);
						tv_filter_price_low.setEnabled(true);
						tv_filter_price_high.setEnabled(false);
						tv_filter_new.setEnabled(true);
						popup.dismiss();
					}
				});
				// Order 5, newest.
				tv_filter_new.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_filter.setImageResource(R.mipmap.ic_commodity_filter_new);
						if (c.getOrder_by() == 5) {
							// 为最新
							popup.dismiss();
							return;
						}
						is_need_subCategory = false;
						order_by = 5;
						c.setOrder_by(5);
						c.setPage_no(1);
						c.setSystem_time(0);
						if (brand_id > 0) {
							getData(brand_category, currentFragmentIndex);
						} else {
							getData(category, currentFragmentIndex);
						}
						tv_filter_default.setEnabled(true);
						tv_filter_discount.setEnabled(true);
						tv_filter_sold.setEnabled(true);
						tv_filter_price_low.setEnabled(true);
						tv_filter_price_high.setEnabled(true);
						tv_filter_new.setEnabled(false);
						popup.dismiss();
					}
				});
			}
			popup.setBackgroundDrawable(new ColorDrawable(0));
			popup.showAsDropDown(iv_filter);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);

			break;
		case R.id.iv_menu:
			// Full-screen popup listing all tabs; MoreAdapter highlights the category whose id
			// equals c's id. Tapping the background rl_commodity closes it.
			View view_more = View.inflate(this, R.layout.commodity_more, null);
			pw_more = new PopupWindow(view_more, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			ColorDrawable cd = new ColorDrawable(0);
			pw_more.setBackgroundDrawable(cd);

			RelativeLayout rl_commodity = (RelativeLayout) view_more.findViewById(R.id.rl_commodity);
			rl_commodity.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pw_more.dismiss();
				}
			});
			ListView lv_more_category = (ListView) view_more.findViewById(R.id.lv_more_category);
			MoreAdapter moreAdapter = new MoreAdapter(this);
			lv_more_category.setAdapter(moreAdapter);
			if (brand_id > 0) {
				moreAdapter.setData(brand_category);
			} else {
				moreAdapter.setData(category);
			}
			adapter.notifyDataSetChanged();
			pw_more.setBackgroundDrawable(new ColorDrawable(0));
			pw_more.showAsDropDown(iv_menu);
			pw_more.showAsDropDown(iv_menu, 0, 0);
			pw_more.setOutsideTouchable(true);
			pw_more.setFocusable(true);
			break;
		case R.id.iv_search:
			CommoditySearchActivity.start(CommodityActivity.this,shop_type);
			break;
		case R.id.refresh:
			// Retries with the task's current settings after an error.
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			mConnectionTask.connection();
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(this, SuggestionActivity.class));
			break;
		case R.id.tv_brand_name:
			// Drops the brand and rebuilds everything from the full category list. The old pages
			// are cleared first, so no brand pages stay in the pager while the request runs.
			tv_brand_name.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			init();
			brand_id = -1;
			currentFragmentIndex = 0;
			pager.removeAllViews();
			page_adapter = new MyPageAdapter();
			pager.setAdapter(page_adapter);
			page_adapter.notifyDataSetChanged();
			running.setVisibility(View.VISIBLE);
			run(COMMODITY_CATEGORY);
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the tab strip and stores each tab's measured width on its Category, which getWidth
	 * later sums up. Example: name widths 80, 60 and 100 with more_width 40 store 80, 60 and 140.
	 */
	private void nav(List<Category> list) {
		ll_category.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View view = View.inflate(this, R.layout.category_item, null);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_category_name);
			tv_name.setText(list.get(i).getCategory_name());
			tv_name.measure(0, 0);
			if (i == list.size() - 1) {
				list.get(i).setItemWidth(tv_name.getMeasuredWidth() + more_width);
				tv_name.setMinWidth(list.get(i).getItemWidth());
			} else {
				list.get(i).setItemWidth(tv_name.getMeasuredWidth());
			}
			ll_category.addView(view);
			final int j = i;
			tv_name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(j);
				}
			});
			// The first tab's measured height sizes the strip, placed below the view with id top.
			if (i == 0) {
				view.measure(0, 0);
				hs_category.setMinimumHeight(view.getMeasuredHeight());
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
				layout.addRule(RelativeLayout.BELOW, R.id.top);
				hs_category.setLayoutParams(layout);
			}

		}
		// The indicator is as wide as the current tab.
		iv_category.getLayoutParams().width = list.get(currentFragmentIndex).getItemWidth();
	}

	@Override
	public void onBackPressed() {
		// An open sliding menu is closed first, instead of leaving the screen.
		if (mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Static, holding the activity only weakly, so queued messages do not keep a finished activity
	 * alive.
	 */
	static class MyHandler extends Handler {

		WeakReference<CommodityActivity> mActivity;

		MyHandler(CommodityActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<CommodityActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Message 6 comes from GetBrandBroadcastReciver after brand_id is set: it resets
			// offsets and fetches the new brand's categories.
			CommodityActivity activity = mActivity.get();
			switch (msg.what) {
			case 6:
				activity.init();
				activity.run(COMMODITY_BRAND_CATEGORY);
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Sum of the tab widths before position. With widths 80, 60 and 140, position 2 gives 140. A
	 * position of 0 or less gives 0, which also covers currentFragmentIndex - 1 on the first tab.
	 */
	private int getWidth(List<Category> list, int position) {
		int width = 0;
		for (int i = 0; i < position; i++) {
			width += list.get(i).getItemWidth();
		}
		return width;
	}

	// 监听滑动方法
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page when scrolling stops with the last visible row near the end of the
		// loaded items. Example: count 20 and last visible 18 gives 18 >= 18.
		if ((lv_commodity.getLastVisiblePosition() >= c.getCount() - 2) && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			c.getLoading().setVisibility(View.VISIBLE);
			c.getLoad_over().setVisibility(View.GONE);
			c.getFooter().setVisibility(View.VISIBLE);
			// The page is increased in mHandler, which skips the step while a request is running,
			// so one page is not asked for twice.
			mHandler.sendEmptyMessage(0);
		}
		lv_commodity.setCurrentScrollState(scrollState);
	}

	/**
	 * Message 0 loads the next page of c. The increment happens before run, so the request carries
	 * the new page number.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (mConnectionTask.isConnection()) {
					break;
				}
				c.setPage_no(c.getPage_no() + 1);
				running.setVisibility(View.VISIBLE);
				run(COMMODITY_INFO);
				break;
			}
		};
	};

	// 监听滚动
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Rows 0 and 1 are both passed on as 0 to the pull-to-refresh list.
		if (firstVisibleItem <= 1) {
			firstVisibleItem = 0;
		}

		lv_commodity.setFirstItemIndex(firstVisibleItem);
	}

	/**
	 * Keeps the indicator under the tab strip in step with the pager, and switches c and the shown
	 * data when a page is selected.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// States 1 and 2 are ViewPager's dragging and settling states.
			if (brand_id > 0) {
				if (arg0 == 1) {
					isEnd = false;
				} else if (arg0 == 2) {
					isEnd = true;
					beginPosition = getWidth(brand_category, currentFragmentIndex);
					// A swipe that springs back to the same page fires no onPageSelected, so the
					// indicator is snapped back to that tab's offset here.
					if (pager.getCurrentItem() == currentFragmentIndex) {
						iv_category.clearAnimation();
						TranslateAnimation animation = new TranslateAnimation(endPosition, getWidth(brand_category, currentFragmentIndex), 0, 0);
						animation.setFillAfter(true);
						animation.setDuration(1);
						iv_category.startAnimation(animation);
						hs_category.invalidate();
						endPosition = getWidth(brand_category, currentFragmentIndex);
					}

				}
			} else {
				if (arg0 == 1) {
					isEnd = false;
				} else if (arg0 == 2) {
					isEnd = true;
					beginPosition = getWidth(category, currentFragmentIndex);
					if (pager.getCurrentItem() == currentFragmentIndex) {
						iv_category.clearAnimation();
						TranslateAnimation animation = new TranslateAnimation(endPosition, getWidth(category, currentFragmentIndex), 0, 0);
						animation.setFillAfter(true);
						animation.setDuration(1);
						iv_category.startAnimation(animation);
						hs_category.invalidate();
						endPosition = getWidth(category, currentFragmentIndex);
					}

				}
			}
		}

		/**
		 * While dragging, the indicator follows the finger: arg0 is the left page and arg1 the
		 * fraction shown of the next page.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

			if (brand_id > 0) {
				if (!isEnd) {
					// Example: current tab 1, widths 80 and 60, dragging right with arg1 0.5 gives
					// 80 + 30 = 110. Dragging left gives arg0 0, so with arg1 0.25 the result is
					// 80 - 45 = 35.
					if (currentFragmentIndex == arg0) {
						endPosition = getWidth(brand_category, currentFragmentIndex) + (int) (brand_category.get(currentFragmentIndex).getItemWidth() * arg1);
					}
					if (currentFragmentIndex == arg0 + 1) {
						endPosition = getWidth(brand_category, currentFragmentIndex) - (int) (brand_category.get(currentFragmentIndex).getItemWidth() * (1 - arg1));
					}
					TranslateAnimation animation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(0);
					iv_category.startAnimation(animation);
					hs_category.invalidate();
					beginPosition = endPosition;
				}

			} else {

				if (!isEnd && category != null) {
					if (currentFragmentIndex == arg0) {
						endPosition = getWidth(category, currentFragmentIndex) + (int) (category.get(currentFragmentIndex).getItemWidth() * arg1);
					}
					if (currentFragmentIndex == arg0 + 1) {
						endPosition = getWidth(category, currentFragmentIndex) - (int) (category.get(currentFragmentIndex).getItemWidth() * (1 - arg1));
					}
					TranslateAnimation animation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(0);
					iv_category.startAnimation(animation);
					hs_category.invalidate();
					beginPosition = endPosition;
				}
			}
		}

		/**
		 * Makes the new page current. It sets c, rebuilds the sub-category row through getData,
		 * resizes the indicator and scrolls the strip so the previous tab sits at its left edge.
		 */
		@Override
		public void onPageSelected(int arg0) {
			if (brand_id > 0) {
				TranslateAnimation animation = new TranslateAnimation(endPosition, getWidth(brand_category, arg0), 0, 0);
				beginPosition = getWidth(brand_category, arg0);
				currentFragmentIndex = arg0;
				c = brand_category.get(currentFragmentIndex);
				is_need_subCategory = true;
				getData(brand_category, currentFragmentIndex);

				// The last tab's stored width includes more_width, which is taken off here so the
				// indicator matches the name only.
				if (arg0 == brand_category.size() - 1) {
					iv_category.getLayoutParams().width = c.getItemWidth() - more_width;
				} else {
					iv_category.getLayoutParams().width = c.getItemWidth();
				}
				animation.setFillAfter(true);
				animation.setDuration(0);
				iv_category.startAnimation(animation);
				hs_category.smoothScrollTo(getWidth(brand_category, currentFragmentIndex - 1), 0);
			} else {
				TranslateAnimation animation = new TranslateAnimation(endPosition, getWidth(category, arg0), 0, 0);
				beginPosition = getWidth(category, arg0);
				currentFragmentIndex = arg0;
				c = category.get(currentFragmentIndex);
				is_need_subCategory = true;
				getData(category, currentFragmentIndex);
				LayoutParams layoutParams = iv_category.getLayoutParams();
				if (arg0 == category.size() - 1) {
					layoutParams.width = c.getItemWidth() - more_width;
				} else {
					layoutParams.width = c.getItemWidth();
				}
				iv_category.setLayoutParams(layoutParams);
				animation.setFillAfter(true);
				animation.setDuration(0);
				iv_category.startAnimation(animation);
				hs_category.smoothScrollTo(getWidth(category, currentFragmentIndex - 1), 0);
			}
		}
	}

	// 水平滑动
	private void scrollSubCategory() {
		// Scrolls the sub-category row so the name before the selected one is at the left edge,
		// and stores the selected name's offset.
		TranslateAnimation animation = new TranslateAnimation(sub_category_end_position, getSubCategoryWidth(sub_category_position), 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(0);
		hs_sub_category.smoothScrollTo(getSubCategoryWidth(sub_category_position - 1), 0);
		sub_category_end_position = getSubCategoryWidth(sub_category_position);
	}

	/**
	 * Sum of the measured sub-category name widths before position; 0 when position is 0 or less.
	 */
	private int getSubCategoryWidth(int position) {
		int width = 0;
		for (int i = 0; i < position; i++) {
			width += sub_category_width_list.get(i);
		}
		return width;
	}

	/**
	 * Pages are inflated in advance by setView. The adapter only adds and removes those views, and
	 * isViewFromObject compares by identity because instantiateItem returns the view itself.
	 */
	private static class MyPageAdapter extends PagerAdapter {
		private List<View> data = new ArrayList<View>();

		public void setData(List<View> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A position beyond the current list clears the whole container.
			if (position < data.size()) {
				container.removeView(data.get(position));
			} else {
				container.removeAllViews();
			}
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(data.get(position));
			return data.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	public interface OnBackListener {
		void onBack();
	}

	/**
	 * Skips the call while another request is running. The skipped tab is loaded from afterProcess
	 * when that request ends.
	 */
	@Override
	synchronized public void run(int connectType) {
		if (mConnectionTask.isConnection()) {
			return;
		}
		if (connectType == COMMODITY_INFO) {
			// Goods requests record their category here. doDataConnection and doProcessData work
			// on it even if c changes while the request runs.
			info_category = c;
		}
		mConnectionTask.setConnectionType(connectType, this);
		mConnectionTask.connection();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 接收商品品牌广播 跳到商品分类
	 * 
	 */
	private class GetBrandBroadcastReciver extends BroadcastReceiver {

		/**
		 * Handles the brand broadcast. requireNonNull throws when the intent has no extras;
		 * otherwise the brand is shown and the reload is passed to the main-looper handler.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Objects.equals(action, "com.ralvevo.haoqiu.brand.broadcast")) {
				brand_id = Objects.requireNonNull(intent.getExtras()).getInt("brand_id");
				tv_brand_name.setText(intent.getExtras().getString("brand_name"));
				tv_brand_name.setVisibility(View.VISIBLE);
				title.setVisibility(View.GONE);
				handler.sendEmptyMessage(6);
			}

		}

	}

	/**
	 * The listener is detached and the task dropped after the receiver is removed, so a late task
	 * result cannot reach this activity.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(reciver);
		super.onDestroy();
		mConnectionTask.setConnectionListener(null);
		mConnectionTask = null;
	}

	/**
	 * Adds the listener only if it is not already registered.
	 */
	public void registerBackListener(OnBackListener listener) {
		if (!mBackListeners.contains(listener)) {
			mBackListeners.add(listener);
		}
	}

	public void unRegisterBackListener(OnBackListener listener) {
		mBackListeners.remove(listener);
	}

	/**
	 * Lists the active category list in the more popup. A tap jumps the pager to that tab.
	 */
	class MoreAdapter extends BaseAdapter {
		private final Context context;
		private List<Category> data = null;

		public MoreAdapter(Context context) {
			super();
			this.context = context;
			data = new ArrayList<Category>();
		}

		public void setData(List<Category> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			// The holder is created with a new row and stored in its tag, and reused rows fetch it
			// again.
			if (convertView == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.commodity_more_item, null);
				holder.tv_category_name = (TextView) view.findViewById(R.id.tv_category_name);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Category category = data.get(position);
			holder.tv_category_name.setText(category.getCategory_name());
			// Categories are matched by id, so only the entry for the current c is blue.
			if (category.getCategory_id() == c.getCategory_id()) {
				holder.tv_category_name.setTextColor(ContextCompat.getColor(context, R.color.blue_font_color));
			} else {
				holder.tv_category_name.setTextColor(ContextCompat.getColor(context, R.color.black));
			}

			// index, c and currentFragmentIndex are set before setCurrentItem, so onPageSelected
			// loads this tab and afterProcess can scroll the strip to it. Picking the page already
			// shown only closes the popup.
			holder.tv_category_name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					index = position;
					c = data.get(position);
					currentFragmentIndex = position;
					pager.setCurrentItem(currentFragmentIndex);
					pw_more.dismiss();
				}
			});

			return view;
		}

		private class ViewHolder {
			private TextView tv_category_name;
		}
	}

}
