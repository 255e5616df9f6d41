/*
 * Shows the signed-in user's commodity orders as four swipeable ViewPager pages, one per
 * order-state filter, under a strip of tabs whose indicator bar follows the swipe. Selecting a
 * page runs getData, which points the shared fields lv_order, ll_empty, orderAdapter and orderList
 * at that page and asks for its first page of 20 orders. Requests go through the inherited
 * run(type) and doDataConnection, and results come back in doProcessData or doProcessError.
 * Scrolling to the list footer asks for the next page through mHandler. The delete dialog and the
 * maintain request reuse the same request path through the orderId field.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommodityOrderAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderList;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderTotal;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */
public class CommodityOrderListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{
	/*订单信息列表*/
	private static final int COMMODITY_ORDER_LIST = 0x01;
	/*订单状态处理*/
	private static final int COMMODITY_ORDER_MAINTAIN = 0x02;
	/*删除订单信息*/
	private static final int COMMODITY_ORDER_DELETE = 0x03;
	
	/**
	 * ll_empty, tv_empty, lv_order, orderAdapter and tv_go are not fixed to one page. getData
	 * points them at the views of whichever page was last selected, so list results always update
	 * the current page.
	 */
	private View ll_empty;
	private Button refresh;
	private TextView tTitle,tv_empty;
	/*订单信息列表*/
	private ListView lv_order;
	private CommodityOrderAdapter orderAdapter;
	/*订单列表页面*/
	private List<View> views;
	/*顶部订单状态item*/
	private List<View> status_views;
	private ProgressBar running;
	private ImageView back;
	/*订单状态指示条*/
	private ImageView iv_item;
	/*订单状态item条*/
	private LinearLayout ll_item;
	private HorizontalScrollView hs_item;
	/**
	 * Left offset in pixels where the indicator bar was last drawn. onPageScrolled, onPageSelected
	 * and onPageScrollStateChanged each start their animation from this value.
	 */
	private int endPosition;
	/**
	 * Start offset for the next drag animation. After each frame it is set to endPosition, so
	 * successive frames chain together.
	 */
	private int beginPosition;
	/**
	 * Width of one tab in pixels, set in onCreate. The indicator offset for tab n is n *
	 * item_width.
	 */
	private int item_width;
	/**
	 * True while the pager is settling (state 2) and false while it is being dragged (state 1). It
	 * stops onPageScrolled from moving the bar during settling.
	 */
	private boolean isEnd;
	/*viewPager*/
	private ViewPager pager;
	/*去商品列表*/
	private TextView tv_go;
	/*订单状态*/
	private int order_state = 6;
	/**
	 * Id of the order for the next delete or maintain request. doDataConnection reads this field,
	 * not a parameter, so it must be set before run is called.
	 */
	public int orderId;
	/*页码*/
	private int page_no = 1;
	/*显示的订单信息*/
	private List<CommodityOrder> orderList;
	/*订单状态处理后返回的订单实体*/
	private CommodityOrder commodityOrder;
	/*当前页面索引*/
	private int currentFragmentIndex = 0;
	/*加载更多*/
	private List<View> footerList = new ArrayList<View>();
	/*记录当前的位置*/
	private int currentPosition = 0;
	/*记录listView最后一条数据的位置*/
	private int lastItem;
	/*总数量*/
	private int count = 0;
	/*上次列表请求是否失败*/
	private boolean listFailed;

	/**
	 * The views must be looked up before initItem and initPage run, because those methods fill
	 * hs_item, ll_item and the pages list that the adapter reads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity_order);

		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		tTitle.setText(getResources().getString(R.string.text_commodity_order));
		/*订单item条*/
		hs_item = (HorizontalScrollView) findViewById(R.id.hs_item);
		ll_item = (LinearLayout) findViewById(R.id.ll_item);
		iv_item = (ImageView) findViewById(R.id.iv_item);
		pager = (ViewPager)findViewById(R.id.pager);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		refresh.setOnClickListener(this);
		initItem();
		initPage();
		/*每个item宽度为屏幕宽度的四分之一*/
		item_width = (int) (ScreenUtils.getScreenWidth(this)/4.0+0.5);
		// item_width is a quarter of the screen width rounded to the nearest pixel. For example,
		// 1082 px gives 270.5 + 0.5 = 271.
		iv_item.getLayoutParams().width = item_width;
		pager.setAdapter(new MyPageAdapter());
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		pager.setCurrentItem(0);
		// Loads the first tab directly, so the list is filled at startup without waiting for a
		// page-change callback.
		getData(0);
	}

	/**
	 * 
	 * @Title: initPage  
	 * @Description: 添加订单列表页面
	 * @return void  
	 */
	private void initPage() {
		View more = null;
		views = new ArrayList<View>();
		footerList = new ArrayList<View>();
		// Builds four pages, each with its own "load more" footer. The footer for page i sits at
		// footerList index i, so currentPosition picks both the page and its footer.
		for (int i = 0; i < 4; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.commodity_order_view, null);
			views.add(view);
			/*添加加载更多*/
			more = getLayoutInflater().inflate(R.layout.load, null);
			footerList.add(more);
		}
	}
	/**
	 * 
	 * @Title: initItem  
	 * @Description: 初始化订单状态Item
	 * @return void  
	 */
	private void initItem() {
		// Creates the four tabs. The views are added to status_views in the order v0, v3, v1, v2,
		// and setOrderToatalData relies on that order.
		status_views = new ArrayList<View>();
		View v0,v1,v2,v3, temp = null;
		/*控件item宽度*/
		int width = ScreenUtils.getScreenWidth(this)/4;
		/*所有订单*/
		v0 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
		TextView tv_order_status0 = (TextView) v0.findViewById(R.id.tv_order_status);
		tv_order_status0.setText(getResources().getString(R.string.text_all_commodity_order));
		v0.setMinimumWidth(width);
		status_views.add(v0);
		temp = v0;
		// Each tab click only moves the pager. The data load then happens in onPageSelected. v0
		// opens page 0, v1 page 1, v2 page 2 and v3 page 3.
		v0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(0);
			}
		});
		
		/*待付款*/
		v3 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
		TextView tv_order_status3 = (TextView) v3.findViewById(R.id.tv_order_status);
		tv_order_status3.setText(getResources().getString(R.string.text_wait_payment));
		v3.setMinimumWidth(width);
		status_views.add(v3);
		v3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(3);
			}
		});
		
		/*待收货*/
		v1 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
		TextView tv_order_status1 = (TextView) v1.findViewById(R.id.tv_order_status);
		tv_order_status1.setText(getResources().getString(R.string.text_wait_receiving));
		v1.setMinimumWidth(width);
		status_views.add(v1);
		v1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1);
			}
		});
		
		/*待评论*/
		v2 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
		TextView tv_order_status2 = (TextView) v2.findViewById(R.id.tv_order_status);
		tv_order_status2.setText(getResources().getString(R.string.text_wait_comment));
		v2.setMinimumWidth(width);
		status_views.add(v2);
		v2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(2);
			}
		});
		
		// Measuring with an unspecified spec (0) gives the tab's natural height, which is then
		// used to size the scroll strip below R.id.top.
		temp.measure(0, 0);
		hs_item.setMinimumHeight(temp.getMeasuredHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, temp.getMeasuredHeight());
		params.addRule(RelativeLayout.BELOW, R.id.top);
		hs_item.setLayoutParams(params);
		// The strip shows v0 to v3 in pager order, so tab n on screen lines up with page n and
		// with the indicator offset n * item_width.
		ll_item.addView(v0);
		ll_item.addView(v1);
		ll_item.addView(v2);
		ll_item.addView(v3);
	}
	
	/**
	 * Runs one request for the given type and returns its raw result. That result later reaches
	 * doProcessData as values[1]. The list request uses the current order_state and page_no
	 * fields.
	 */
	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object mObject = null;
		switch (type) {
		/*获取订单信息列表*/
		case COMMODITY_ORDER_LIST:
			String session_id = UserUtil.getSessionId(this);
			// The page size of 20 must match the check in doProcessData, which treats a full page
			// of 20 as a sign that more orders may follow.
			mObject = CommodityService.commodityOrderList(session_id, order_state, page_no, 20);
			break;
		
		/*处理订单状态*/
		case COMMODITY_ORDER_MAINTAIN:
			mObject = CommodityService.commodityOrderMaintain(UserUtil.getSessionId(this), orderId, 3, "");
			break;
			
		case COMMODITY_ORDER_DELETE:
			mObject = OrderService.deleteCommodyOrder(UserUtil.getSessionId(this), orderId);
			break;
		default:
			break;
		}
		return mObject;
	}

	/**
	 * Applies a finished request to the current page. A list result replaces orderList on page 1
	 * or is appended for later pages. It then switches between the empty view and the list and
	 * sets the footer state.
	 */
	@Override
	public void doProcessData(int type, Object... values) {
		super.doProcessData(type, values);
		running.setVisibility(View.GONE);
		switch (type) {
		/*获取订单信息列表*/
		case COMMODITY_ORDER_LIST:
			// The request succeeded, so the next "load more" in mHandler can move on to the next
			// page number.
			listFailed = false;
			CommodityOrderList data = (CommodityOrderList) values[1];
			if (data != null) {
				List<CommodityOrderTotal> total_list = data.getTotal_list();
				if (total_list !=null && total_list.size()>0) {
					setOrderToatalData(total_list);
				}
				List<CommodityOrder> data_list = data.getData_list();
				/*获取总条数*/
				int size = data_list != null ? data_list.size() : 0;
				// count is the total number of rows loaded on this tab. For example, page 1 with
				// 20 rows sets it to 20, and then page 2 with 7 rows raises it to 27.
				// onScrollStateChanged compares this total with the last visible index.
				if (page_no == 1)
					count = size;
				else
					count += size;
				if(data_list!=null && data_list.size()>0){
					ll_empty.setVisibility(View.GONE);
					lv_order.setVisibility(View.VISIBLE);
					
					if(page_no == 1){
						orderList = data_list;
					}else{
						orderList.addAll(data_list);
					}
					// A full page keeps the footer showing its loading view. A short page hides
					// the footer on page 1 and shows the load-over state on later pages.
					if (data_list.size() == 20) {
						showMoreText();
					} else {
						/* 无更多可加载 */
						if (page_no == 1) {
							footerList.get(currentPosition).setVisibility(View.GONE); 
						} else {
							invisableShowMore();
						}
					}
				}else{
					// On page 1, no orders means the empty view is shown. On a later page the
					// existing rows stay, and the footer changes to its load-over state.
					if(page_no == 1){
						footerList.get(currentPosition).setVisibility(View.GONE);
						ll_empty.setVisibility(View.VISIBLE);
						lv_order.setVisibility(View.GONE);
					}else{
						ll_empty.setVisibility(View.GONE);
						lv_order.setVisibility(View.VISIBLE);
						invisableShowMore();
					}
				}
				
				// The adapter always receives orderList. After page 1 this is the server's own
				// list object, and later pages append to it.
				orderAdapter.setActivity(this);
				orderAdapter.setData(orderList);
				orderAdapter.notifyDataSetChanged();
			}else{
				if(page_no == 1){
					ll_empty.setVisibility(View.VISIBLE);
					lv_order.setVisibility(View.GONE);
				}else{
					ll_empty.setVisibility(View.GONE);
					lv_order.setVisibility(View.VISIBLE);
				}

			}
			break;
		/*订单状态处理*/
		case COMMODITY_ORDER_MAINTAIN:
			commodityOrder = (CommodityOrder) values[1];
			break;
			
		/**删除订单信息*/
		case COMMODITY_ORDER_DELETE:
			// On success, rows whose id matches orderId are removed from the adapter's list, and
			// count is lowered by one per removed row so the load-more trigger stays aligned.
			boolean result = (Boolean) values[1];
			if(result){
				List<CommodityOrder> orderList = orderAdapter.getData();
				for(int i = 0 ;i<orderList.size();i++){
					if(orderList.get(i).getOrder_id() == orderId){
						orderList.remove(i);
						count--;
					}
				}
				orderAdapter.setData(orderList);
				orderAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any failed request shows the refresh button. A failed list request sets listFailed, so the
	 * next scroll retries the same page_no.
	 */
	@Override
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		if (type == COMMODITY_ORDER_LIST)
			listFailed = true;
		AndroidUtils.Toast(this, errorMsg);
	}
	
	@Override
	public void afterProcess(int type, Object... values) {
		super.afterProcess(type, values);
		/*订单状态处理成功后刷新订单列表*/
		if(type == COMMODITY_ORDER_MAINTAIN && commodityOrder != null){
			running.setVisibility(View.VISIBLE);
			run(COMMODITY_ORDER_LIST);
		}
	}

	/**
	 * 
	* @Title: setOrderToatalData 
	* @Description: 设置顶部订单item的数量
	* @param total_list
	 */
	private void setOrderToatalData(List<CommodityOrderTotal> total_list) {
		TextView tv_order_count0, tv_order_count1, tv_order_count2, tv_order_count3;
		// status_views index 1 is v3, index 2 is v1 and index 3 is v2, so each count view goes to
		// the tab that loads the matching order_state.
		tv_order_count0 = (TextView) status_views.get(0).findViewById(R.id.tv_order_count);
		tv_order_count0.setText("" + 0);
		tv_order_count3 = (TextView) status_views.get(1).findViewById(R.id.tv_order_count);
		tv_order_count3.setText("" + 0);
		tv_order_count1 = (TextView) status_views.get(2).findViewById(R.id.tv_order_count);
		tv_order_count1.setText("" + 0);
		tv_order_count2 = (TextView) status_views.get(3).findViewById(R.id.tv_order_count);
		tv_order_count2.setText("" + 0);

		int total = 0;
		if (total_list != null && total_list.size() > 0) {
			for (int i = 0; i < total_list.size(); i++) {
				// Every count is first reset to 0, and then each entry's count goes to its tab.
				// States 0, 6, 3 and 1 map to status_views indexes 0, 1, 2 and 3.
				if (total_list.get(i).getOrder_state() == 0) {
					tv_order_count0.setText("" + total_list.get(i).getOrder_count());
				}
				
				if (total_list.get(i).getOrder_state() == 6) {
					tv_order_count3.setText("" + total_list.get(i).getOrder_count());
				}
				if (total_list.get(i).getOrder_state() == 3) {
					tv_order_count1.setText("" + total_list.get(i).getOrder_count());
				}
				if (total_list.get(i).getOrder_state() == 1) {
					tv_order_count2.setText("" + total_list.get(i).getOrder_count());
				}

				// Tab 0 is then overwritten with the sum of all entries. For example, entries
				// {6:2, 3:1, 1:4} show 2, 1 and 4 on their tabs and 7 on tab 0.
				total = total + total_list.get(i).getOrder_count();
			}
			/*所有订单显示总数*/
			tv_order_count0.setText("" + total);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			// When logged out, login is started with request code 1, and onActivityResult reloads
			// page 1 on RESULT_OK. When logged in, the inherited connection task is run again.
			if (!UserUtil.isLogin(this)) {
				Intent intent = new Intent(this,LoginActivity.class);
				intent.putExtra("from", "from");
				startActivityForResult(intent,1);
			} else {
				refresh.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				// 重新进行任务连接
				mConnectionTask.connection();
			}
			break;
		
		case R.id.back:
			
			finish();
			break;
			
		case R.id.tv_go:
			/*跳转到商品列表界面*/
			Intent intent = new Intent(this,CommodityActivity.class);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Serves the four fixed pages from views. The page view itself is the key, which is why
	 * isViewFromObject compares by identity.
	 */
	private class MyPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}
	}
	
	/**
	 * Shows the current page's footer with its loading view visible and its load-over view hidden.
	 */
	private void showMoreProgressBar() {
		footerList.get(currentPosition).setVisibility(View.VISIBLE);
		footerList.get(currentPosition).findViewById(R.id.loading).setVisibility(View.VISIBLE);
		footerList.get(currentPosition).findViewById(R.id.load_over).setVisibility(View.GONE);
	}
	
	/**
	 * 显示更多
	 */
	private void showMoreText() {
		footerList.get(currentPosition).setVisibility(View.VISIBLE);
		footerList.get(currentPosition).findViewById(R.id.loading).setVisibility(View.VISIBLE);
		footerList.get(currentPosition).findViewById(R.id.load_over).setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏更多
	 */
	private void invisableShowMore() {
		// Shows the footer in its load-over state, with the loading view hidden and load_over
		// visible.
		footerList.get(currentPosition).setVisibility(View.VISIBLE);
		footerList.get(currentPosition).findViewById(R.id.loading).setVisibility(View.GONE);
		footerList.get(currentPosition).findViewById(R.id.load_over).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Moves the indicator bar by item_width for each page. A drag tracks the finger frame by
	 * frame, and selecting a page snaps the bar and loads that tab's data.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			
			// The bar jumps from its last drawn offset to tab position * item_width with no
			// duration. setFillAfter keeps it there after the animation ends.
			Animation animation = new TranslateAnimation(endPosition, item_width * position,0, 0);
			beginPosition = item_width * position;
			currentFragmentIndex = position;
			getData(currentFragmentIndex);
			// 回滚
			if (animation != null) {
				animation.setFillAfter(true);/*True:图片停在动画结束位置*/
				animation.setDuration(0);
				iv_item.startAnimation(animation);
				
				// Scrolls the strip so the tab before the selected one is at the left edge. For
				// example, index 2 with a width of 270 scrolls to 270.
				hs_item.smoothScrollTo((currentFragmentIndex - 1) * item_width, 0);
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (!isEnd) {
				if (currentFragmentIndex == position) {
					// Dragging toward the next page moves the bar right in proportion to the drag.
					// For example, index 1, offset 0.25 and width 270 give 270 + 67 = 337.
					endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
				}
				if (currentFragmentIndex == position + 1) {
					// Dragging back toward the previous page reports position = index - 1. For
					// example, offset 0.75 gives 270 - (int)(270 * 0.25) = 203.
					endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
				}
				Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
				mAnimation.setFillAfter(true);
				mAnimation.setDuration(0);
				iv_item.startAnimation(mAnimation);
				hs_item.invalidate();
				beginPosition = endPosition;
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is dragging, which turns bar tracking on. State 2 is settling, which turns
			// tracking off and resets beginPosition to the current tab.
			if (state == 1) {
				isEnd = false;
			} else if (state == 2) {
				isEnd = true;
				beginPosition = currentFragmentIndex * item_width;
				// When the pager's current item still equals currentFragmentIndex, the bar snaps
				// back to that tab's offset.
				if (pager.getCurrentItem() == currentFragmentIndex) {
					iv_item.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					iv_item.startAnimation(animation);
					hs_item.invalidate();
					endPosition = currentFragmentIndex * item_width;
				}
			}
		}
	}
	
	/**
	 * Resets the tab at position to page 1. It maps position to order_state (0→0, 1→3, 2→1, 3→6),
	 * rebinds the shared view fields, gives the list a fresh adapter and orderList, and requests
	 * the first page.
	 */
	private void getData(int position) {
	    currentPosition = position;
		/*根据页面设置订单状态*/
		if (position == 0)
			order_state = 0;
		else if (position == 1)
			order_state = 3;
		else if (position == 2)
			order_state = 1;
		else 
			order_state = 6; 
		page_no = 1;
		
		/*订单信息列表*/
		lv_order = (ListView) views.get(position).findViewById(R.id.lv_order);
		/*显示空列表*/
		tv_empty = (TextView) views.get(position).findViewById(R.id.tv_empty);
		ll_empty = views.get(position).findViewById(R.id.ll_empty);
		/*去商品列表*/
		tv_go = (TextView) views.get(currentFragmentIndex).findViewById(R.id.tv_go);
		tv_go.setText(R.string.text_go_shop);
		tv_go.setOnClickListener(this);
		/*订单列表的加载更多*/
		if (lv_order.getFooterViewsCount() == 0) {
			lv_order.addFooterView(footerList.get(position));
			lv_order.setFooterDividersEnabled(false);
		}
		
		orderAdapter = new CommodityOrderAdapter(this);
		lv_order.setAdapter(orderAdapter);
		orderAdapter.setActivity(this);
		lv_order.setOnScrollListener(this);
		orderList = new ArrayList<CommodityOrder>();
		running.setVisibility(View.VISIBLE);
		run(COMMODITY_ORDER_LIST);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The index of the last visible row, with the footer counted as a row.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With count rows, the footer sits at index count. For example, count 20, first visible 12
		// and 9 visible give lastItem 20, so the next page is requested once scrolling stops.
		if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {
			 // 加载更多
			showMoreProgressBar();
            mHandler.sendEmptyMessage(0);
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// No new list request is started while mConnectionTask.isConnection() returns
				// true. page_no is not advanced after a failed request, so the same page is
				// retried.
				if (!mConnectionTask.isConnection()) {
					if (!listFailed)
						page_no++;
					running.setVisibility(View.VISIBLE);
					run(COMMODITY_ORDER_LIST);
				}
				break;
			}
		}
	};
	
	/**
	 * Request codes 1, 2 and 3 all reload the current tab from page 1 when the result is
	 * RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(COMMODITY_ORDER_LIST);
			}
			break;

		case 2:
			if (resultCode == RESULT_OK) {
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(COMMODITY_ORDER_LIST);
			}
			break;
		
		case 3:
			if (resultCode == RESULT_OK) {
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(COMMODITY_ORDER_LIST);
			}
			break;
		}
	}
	/**
	 * 弹出确认框,确认后删除订单
	 * @param orderId
	 */
	public void deleteOrder(final int orderId){
		// Shows a confirm dialog that names the order. Only the delete button copies the id into
		// the orderId field and starts COMMODITY_ORDER_DELETE. Cancel just dismisses the dialog.
		final CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View view_input = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
		builder.setContentView(view_input);
		final CommonDialog myDialog = builder.create();
		/*显示删除的订单*/
		TextView tv_display_name = (TextView) view_input.findViewById(R.id.tv_display_name);
		tv_display_name.setText(getResources().getString(R.string.text_orders)+orderId);
		/*取消删除*/
		TextView tv_cancel = (TextView) view_input.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		/*删除订单*/
		TextView tv_delete = (TextView) view_input.findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				// doDataConnection reads the field, so it has to be set before run is called.
				CommodityOrderListActivity.this.orderId = orderId;
				running.setVisibility(View.VISIBLE);
				run(COMMODITY_ORDER_DELETE);
			}
		});
		myDialog.show();
	}
	
}
