/*
 * Shows ranked article lists in four tabs. Each tab is a page of a ViewPager with its own list
 * view and its own ArticleRank state in rank_list at the same index. Tapping a strip item or
 * swiping selects a page, and getData rebinds the shared rank, lv_article and adapter fields to
 * that page. A fetch goes through the BaseActivity run, doDataConnection and doProcessData cycle
 * when the tab's last fetch is older than five minutes or was reset. Pages of 20 articles are
 * appended as the list is scrolled near its end, and a category popup opened from the title bar
 * filters every tab.
 */
package com.ralvevo.haoqiu.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArticleAdapter;
import com.ralvevo.haoqiu.domain.article.ArticleCategory;
import com.ralvevo.haoqiu.domain.article.ArticleInfo;
import com.ralvevo.haoqiu.domain.article.ArticleRank;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 精彩推荐
 */
public class ArticleRankActivity extends BaseActivity implements OnClickListener, OnScrollListener {

	/**
	 * Request types passed to run(); doDataConnection and doProcessData switch on them.
	 */
	private static final int ARTICLE_RANK = 1;// 精品推荐
	private static final int ARTICLE_CATEGORY = 2;// 文章分类
	private PopupWindow pw;
	private TextView tTitle;
	private Button refresh;
	/**
	 * Index of the selected tab, also used as the index into views and rank_list.
	 */
	private int currentFragmentIndex = 0;// 当前页id
	/**
	 * Set when the pager starts settling and cleared when a drag begins; while set, onPageScrolled
	 * stops moving the indicator.
	 */
	private boolean isEnd;
	private ProgressBar running;
	private PullToRefreshListView lv_article;// 文章列表listview
	private ArticleAdapter adapter;// 文章列表adapter
	private ImageView back, iv_item;
	/**
	 * Sort key sent with rank requests: 1 to 4, equal to the tab index plus one, set again by
	 * getData on each switch.
	 */
	private int order_by;// 排序
	private TextView right_btn;// 全部
	/**
	 * Category filter sent with rank requests; it is 0 until a category is picked from the popup.
	 */
	private int category_id = 0;// 分类
	/**
	 * Indicator x offsets in pixels; the indicator is moved by zero-length translate animations
	 * from beginPosition to endPosition.
	 */
	private int beginPosition;
	private int endPosition;
	/**
	 * Width of one strip item and of the indicator, a quarter of the screen width.
	 */
	private int item_width;
	private LinearLayout ll_item;
	private HorizontalScrollView hs_item;
	private ViewPager pager;
	private List<View> views;// 视图
	private List<View> status_views;
	private List<ArticleCategory> category_list;// 分类
	/**
	 * Points at the rank_list entry of the selected tab; every callback reads and updates tab
	 * state through it.
	 */
	private ArticleRank rank;// 精彩推荐排行榜
	/**
	 * One entry per tab, holding its page number, loaded list, count, footer views, load status
	 * and last fetch time.
	 */
	private List<ArticleRank> rank_list = new ArrayList<ArticleRank>();// 精彩推荐排行榜数据集

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_rank);
		tTitle = (TextView) findViewById(R.id.center_text);
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		tTitle.setText(getResources().getString(R.string.text_article_rank));
		hs_item = (HorizontalScrollView) findViewById(R.id.hs_item);
		ll_item = (LinearLayout) findViewById(R.id.ll_item);
		iv_item = (ImageView) findViewById(R.id.iv_item);
		pager = (ViewPager) findViewById(R.id.pager);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);

		refresh.setOnClickListener(this);
		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText(getString(R.string.text_all_data));
		right_btn.setOnClickListener(this);
		initItem();
		initPage();
		// Rounded quarter of the screen width, e.g. 1082 px gives 270.5 + 0.5 = 271.
		item_width = (int) (ScreenUtils.getScreenWidth(this) / 4.0 + 0.5);// 每个导航条
		iv_item.getLayoutParams().width = item_width;
		pager.setAdapter(new MyPageAdapter());
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		pager.setCurrentItem(0);
		// Loads tab 0 directly; getData also wires that tab's list view and footer.
		getData(currentFragmentIndex);// 更多数据
	}

	private void initPage() {
		views = new ArrayList<View>();
		// Four pages, matching the four strip items built in initItem, with a fresh ArticleRank
		// per page.
		for (int i = 0; i < 4; i++) {
			View view = View.inflate(this, R.layout.article_info_view, null);
			views.add(view);
			ArticleRank ar = new ArticleRank();
			rank_list.add(ar);
		}
	}

	private void initItem() {
		status_views = new ArrayList<View>();
		// Each strip item is at least a quarter of the screen wide, so the four items fill one
		// screen width.
		int width = ScreenUtils.getScreenWidth(this) / 4;
		View monthHotItem = View.inflate(this, R.layout.article_rank_category_item, null);
		TextView monthHotName = (TextView) monthHotItem.findViewById(R.id.tv_category_name);
		monthHotName.setText(getResources().getString(R.string.text_current_month_hot));
		monthHotItem.setMinimumWidth(width);
		status_views.add(monthHotItem);
		monthHotItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Strip taps only move the pager; onPageSelected then calls getData, which sets
				// order_by again from the index.
				order_by = 1;
				currentFragmentIndex = 0;
				pager.setCurrentItem(currentFragmentIndex);
			}
		});

		View historyHotItem = View.inflate(this, R.layout.article_rank_category_item, null);
		TextView historyHotName = (TextView) historyHotItem.findViewById(R.id.tv_category_name);
		historyHotName.setText(getResources().getString(R.string.text_history_hot));
		historyHotItem.setMinimumWidth(width);
		status_views.add(historyHotItem);
		historyHotItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order_by = 2;
				currentFragmentIndex = 1;
				pager.setCurrentItem(currentFragmentIndex);
			}
		});

		View monthCommentItem = View.inflate(this, R.layout.article_rank_category_item, null);
		TextView monthCommentName = (TextView) monthCommentItem.findViewById(R.id.tv_category_name);
		monthCommentName.setText(getResources().getString(R.string.text_current_month_hot_comment));
		monthCommentItem.setMinimumWidth(width);
		status_views.add(monthCommentItem);
		monthCommentItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order_by = 3;
				currentFragmentIndex = 2;
				pager.setCurrentItem(currentFragmentIndex);

			}
		});

		View hotCommentItem = View.inflate(this, R.layout.article_rank_category_item, null);
		TextView hotCommentName = (TextView) hotCommentItem.findViewById(R.id.tv_category_name);
		hotCommentName.setText(getResources().getString(R.string.text_hot_comment));
		hotCommentItem.setMinimumWidth(width);
		status_views.add(hotCommentItem);
		hotCommentItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order_by = 4;
				currentFragmentIndex = 3;
				pager.setCurrentItem(currentFragmentIndex);
			}
		});
		// measure(0, 0) measures with unspecified bounds, so the item's natural height can size
		// the strip before layout; the strip is then placed below the view with id top.
		hotCommentItem.measure(0, 0);
		hs_item.setMinimumHeight(hotCommentItem.getMeasuredHeight());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, hotCommentItem.getMeasuredHeight());
		params.addRule(RelativeLayout.BELOW, R.id.top);
		hs_item.setLayoutParams(params);
		ll_item.addView(monthHotItem);
		ll_item.addView(historyHotItem);
		ll_item.addView(monthCommentItem);
		ll_item.addView(hotCommentItem);
	}

	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object object = null;
		switch (type) {
		case ARTICLE_RANK:// 精彩推荐
			// Reads page_no from the selected tab's rank, so the page must be set before run is
			// called.
			object = ArticleService.getArticleRankData(category_id, rank.getPage_no(), order_by);
			break;
		case ARTICLE_CATEGORY:// 文章分类
			object = ArticleService.getArticleCategory();
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		running.setVisibility(View.GONE);
		switch (type) {
		case ARTICLE_RANK:
			lv_article.onRefreshComplete();// 精彩推荐
			// values[1] holds the service result; a null or empty list goes to the else branch.
			ArrayList<ArticleInfo> data = (ArrayList<ArticleInfo>) values[1];
			if (data != null && data.size() > 0) {
				// A full first page of 20 means more may follow, so status 1 lets
				// onScrollStateChanged request the next page. Example: 20 rows give count 20 and
				// status 1; 7 rows give status 3 with the footer hidden.
				if (rank.getPage_no() == 1) {
					rank.setCount(data.size());
					rank.setList(data);
					if (data.size() == 20)// 继续加载
					{
						showMoreText();
						rank.setStatus(1);
					}
					else
					{
						rank.setStatus(3);
						rank.getMoreView().setVisibility(View.GONE);
					}
				} else {
					// Later pages are appended and count accumulates, e.g. 20 + 13 = 33. A short
					// page sets status 0 and shows the load-over footer, and since 33 is not a
					// multiple of 20, scrolling requests nothing more.
					rank.setCount(rank.getCount() + data.size());
					List<ArticleInfo> list = rank.getList();
					list.addAll(data);
					rank.setList(list);
					if (data.size() == 20) {
						showMoreText();
						rank.setStatus(1);
					} else {
						invisableShowMore();
						rank.setStatus(0);
					}
				}
			} else {
				// An empty first page clears the list; an empty later page keeps what is loaded
				// and marks the end.
				if (rank.getPage_no() == 1) {
					rank.setList(new ArrayList<ArticleInfo>());
					rank.getMoreView().setVisibility(View.GONE);
					rank.setStatus(3);
				} else {
					invisableShowMore();
					rank.setStatus(0);
				}
			}
			adapter.setData(rank.getList());
			adapter.notifyDataSetChanged();
			break;
		case ARTICLE_CATEGORY:
			category_list = (ArrayList<ArticleCategory>) values[1];
			// The first category's name is replaced by the same all-data label shown on the title
			// button.
			category_list.get(0).setCategory_name(getString(R.string.text_all_data));
			selectCategory();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:// 刷新
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			mConnectionTask.connection();
			break;
		case R.id.back:// 返回
			finish();
			break;
		case R.id.titlebar_right_btn:// 全部
			// Categories are fetched once; later taps reuse category_list and open the popup
			// directly.
			if (null != category_list && category_list.size() > 0)// 过滤分类
			{
				selectCategory();
			} else
				run(ARTICLE_CATEGORY);
			break;
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		if (type == ARTICLE_RANK) {
			// Status 2 marks a failed rank load; getData shows the load-over footer for it when
			// the tab is shown again.
			rank.setStatus(2);
		}
		AndroidUtils.Toast(ArticleRankActivity.this, errorMsg);
	}

	private void getData(int pos) {
		// Switches the shared fields rank, lv_article and adapter to tab pos; later callbacks act
		// on whichever tab was selected last, so a request still running for the tab left is
		// dropped first, and that tab fetches again when it is next shown.
		if (mConnectionTask.isConnection()) {
			againWork();
			// rank still refers to the tab being left here, so its fetch time is the one reset.
			rank.setSystem_time(0L);
			running.setVisibility(View.GONE);
		}
		rank = rank_list.get(pos);
		// Maps tabs 0 to 3 onto order_by 1 to 4.
		if (pos == 0) {
			order_by = 1;
		} else if (pos == 1) {
			order_by = 2;
		} else if (pos == 2) {
			order_by = 3;
		} else if (pos == 3) {
			order_by = 4;
		}
		lv_article = (PullToRefreshListView) views.get(pos).findViewById(R.id.lv_article);
		lv_article.setOnScrollListener(this);
		// A new adapter is made on each switch and refilled from rank.getList() in setData.
		adapter = new ArticleAdapter(this);
		lv_article.setAdapter(adapter);
		// The footer is inflated and attached once per tab. Later visits restore its visibility
		// from the saved status: 0 and 2 show load-over, while 1 and 3 hide it.
		if (!rank.isAddFooter()) {
			rank.setAddFooter(true);
			rank.setMoreView(View.inflate(this, R.layout.load, null));
			rank.setLoading((LinearLayout) rank.getMoreView().findViewById(R.id.loading));
			rank.setLoad_over((TextView) rank.getMoreView().findViewById(R.id.load_over));
			rank.getMoreView().setVisibility(View.GONE);
			lv_article.addFooterView(rank.getMoreView());
			lv_article.setFooterDividersEnabled(false);
			lv_article.setVerticalFadingEdgeEnabled(false);
			setData();
		} else {
			setData();
			if (rank.getStatus() == 0) {
				invisableShowMore();
			} else if (rank.getStatus() == 1) {
				showMoreText();
			} else if (rank.getStatus() == 2) {
				invisableShowMore();
			} else if (rank.getStatus() == 3) {
				rank.getMoreView().setVisibility(View.GONE);
			} else {
				rank.getMoreView().setVisibility(View.GONE);
			}
		}
		// Pull-to-refresh restarts the selected tab at page 1 with an empty list.
		lv_article.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				rank.setPage_no(1);
				rank.setStatus(0);
				rank.setList(new ArrayList<ArticleInfo>());
				run(ARTICLE_RANK);
			}
		});
	}

	private void setData() {
		adapter.setData(rank.getList());
		adapter.notifyDataSetChanged();
		long now = new Date().getTime();
		// Fetches only if the last fetch started over five minutes (300000 ms) ago. A system_time
		// of 0 always fetches, so a new or reset tab loads, while a revisit within five minutes
		// only rebinds the cached list. The time is stored before the request.
		if (rank.getSystem_time() + (1000 * 60 * 5) < now) {
			rank.setSystem_time(now);
			run(ARTICLE_RANK);
		}
	}

	private void showMoreProgressBar() {
		rank.getMoreView().setVisibility(View.GONE);
	}

	/**
	 * Hides the footer while more pages may follow.
	 */
	private void showMoreText() {
		rank.getMoreView().setVisibility(View.GONE);
	}

	/**
	 * Shows the footer with its load-over text and without the loading indicator.
	 */
	private void invisableShowMore() {
		rank.getMoreView().setVisibility(View.VISIBLE);
		rank.getLoad_over().setVisibility(View.VISIBLE);
		rank.getLoading().setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Forwards the first visible row to the pull-to-refresh list; the scroll state is
		// forwarded in onScrollStateChanged.
		lv_article.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 滚动停止且接近列表末尾、已加载的都是整页时，加载下一页
		if (lv_article.getLastVisiblePosition() >= (rank.getCount() - 3) && rank.getCount() % 20 == 0 && rank.getStatus() == 1 && scrollState == 0) {
			// Example: with 20 loaded and status 1, the scroll stops with the last visible
			// position at 17 or more. Since 17 >= 20 - 3, the footer switches to its loading view
			// and message 0 asks for page 2.
			rank.getMoreView().setVisibility(View.VISIBLE);// 显示进度条
			rank.getLoad_over().setVisibility(View.GONE);
			rank.getLoading().setVisibility(View.VISIBLE);
			mHandler.sendEmptyMessage(0);
		}
		lv_article.setCurrentScrollState(scrollState);
	}

	/**
	 * Message 0 advances page_no and runs a rank request only when no connection is in progress. A
	 * trigger while a request runs neither moves the page nor starts another.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (!mConnectionTask.isConnection()) {// 防重
					running.setVisibility(View.VISIBLE);
					rank.setPage_no(rank.getPage_no() + 1);
					run(ARTICLE_RANK);
				}
			}
		}
	};

	/**
	 * 切换分类
	 */
	@SuppressLint("InflateParams")
	private void selectCategory() {

		LayoutInflater cLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopupWindow = cLayoutInflater.inflate(R.layout.article_category, null);
		// A new full-screen focusable popup is built on each call and kept in pw so the category
		// adapter can dismiss it. It opens under right_btn over a translucent dark backdrop, and a
		// touch outside it dismisses it.
		pw = new PopupWindow(vPopupWindow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		ColorDrawable cd = new ColorDrawable(0xb0000000);
		pw.setBackgroundDrawable(cd);
		GridView gd_category = (GridView) vPopupWindow.findViewById(R.id.gd_category);
		ArticleCategoryAdapter categoryAdapter = new ArticleCategoryAdapter();
		gd_category.setAdapter(categoryAdapter);
		categoryAdapter.notifyDataSetChanged();
		pw.showAsDropDown(right_btn);// 如果要出现在Button下面，只需要在这里加上控件的id就好了
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setAnimationStyle(android.R.style.Animation_Dialog);
		pw.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					pw.dismiss();
					return true;
				}
				return false;
			}

		});
	}

	/**
	 * Lists category_list in the popup grid and reads the field on every call, so the list must be
	 * loaded before the popup opens.
	 */
	class ArticleCategoryAdapter extends BaseAdapter implements OnClickListener {

		@Override
		public int getCount() {
			return category_list.size();
		}

		@Override
		public Object getItem(int position) {
			return category_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = View.inflate(ArticleRankActivity.this, R.layout.article_category_item, null);
				holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ArticleCategory ac = category_list.get(position);
			holder.tv_category_name.setText(ac.getCategory_name());
			// The category matching the current category_id is drawn in the highlight color.
			if (ac.getCategory_id() == category_id)// 处于被选择状态
			{
				holder.tv_category_name.setTextColor(getResources().getColor(R.color.blue_font_color));
			} else {
				holder.tv_category_name.setTextColor(getResources().getColor(R.color.black));
			}
			// The category is stored as the view's tag so onClick can read it back.
			holder.tv_category_name.setTag(ac);
			holder.tv_category_name.setOnClickListener(this);
			return convertView;
		}

		private class ViewHolder {
			private TextView tv_category_name;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_category_name:
				pw.dismiss();
				ArticleCategory ac = (ArticleCategory) v.getTag();
				// Picking a new category resets every tab to page 1 and fetch time 0, so each one
				// reloads when next shown. Only the current tab reloads now, through getData.
				if (ac.getCategory_id() != category_id)// 不处于被选择状态
				{
					category_id = ac.getCategory_id();// 赋值
					for (int i = 0; i < rank_list.size(); i++) {
						ArticleRank ar = rank_list.get(i);
						ar.setPage_no(1);
						ar.setSystem_time(0L);
					}
					right_btn.setText(ac.getCategory_name());
					getData(currentFragmentIndex);
				}
				break;
			}
		}
	}

	/**
	 * Keeps the indicator under the strip in step with the pager and reloads the selected tab.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			// Animates from the last dragged offset to the selected slot. The strip scrolls to
			// (index - 1) * item_width; e.g. tab 2 at width 270 scrolls to 270, leaving the
			// previous item in view.
			animation = new TranslateAnimation(endPosition, item_width * position, 0, 0);
			beginPosition = item_width * position;
			currentFragmentIndex = position;
			getData(currentFragmentIndex);
			if (animation != null) {
				animation.setFillAfter(true);// true:图片停在动画结束位置
				animation.setDuration(0);
				iv_item.startAnimation(animation);
				hs_item.smoothScrollTo((currentFragmentIndex - 1) * item_width, 0);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (!isEnd) {
				if (currentFragmentIndex == position)// 左划
				{
					// Example with item_width 270, current tab 1 and offset 0.5: dragging toward
					// tab 2 gives 270 + 135 = 405, and dragging back with position 0 gives 270 -
					// 135 = 135.
					endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
				}
				if (currentFragmentIndex == position + 1)// 右划
				{
					endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
				}
				// A zero-duration translate with fill-after moves the indicator at once;
				// beginPosition then starts the next step from here.
				Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
				mAnimation.setFillAfter(true);// True:图片停在动画结束位置
				mAnimation.setDuration(0);
				iv_item.startAnimation(mAnimation);
				hs_item.invalidate();
				beginPosition = endPosition;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

			// 1 and 2 are ViewPager's dragging and settling states.
			if (state == 1) {
				isEnd = false;
			} else if (state == 2) {
				isEnd = true;
				beginPosition = currentFragmentIndex * item_width;

				// Snaps the indicator to the current tab's slot and records that slot as
				// endPosition for the next animation.
				if (pager.getCurrentItem() == currentFragmentIndex)// 未跳入下一页
				{
					iv_item.clearAnimation();// 清除动画
					Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(1);
					iv_item.startAnimation(animation);
					hs_item.invalidate();
					endPosition = currentFragmentIndex * item_width;
				}
			}
		}
	}

	/**
	 * Serves the four pre-inflated views. Each page object is its own view, so isViewFromObject
	 * compares identity and destroyItem removes that same view.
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
}
