/*
 * Lists a member's transaction records page by page, for either coin or deposit spending as chosen
 * by the consume_type extra. onCreate fills a summary view from the launching intent's extras and
 * starts the first request. doDataConnection fetches one page using the session id, consume_type
 * and page_no, and doProcessData merges it into list and sets the footer state. Pull-to-refresh
 * resets page_no to 1, and stopping at the end of a full page posts to mHandler, which advances
 * page_no and requests again. count tracks how many records are loaded and decides whether another
 * page may exist.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.AccountConsumeAdapter;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.domain.user.AccountConsume;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView.OnRefreshListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AccountConsumeActivity
 * @Description: 我的账户
 */
public class AccountConsumeActivity extends BaseActivity implements
		OnClickListener, OnScrollListener {
	private static final int ACCOUNT_CONSUME_LIST = 1; // 获取账户金额预估花费和交易流水
	private ImageView back;
	private PullToRefreshListView lv_consume;
	private Button refresh;
	private TextView tTitle;
	private View moreView;
	private LinearLayout loading;
	private TextView load_over;
	private TextView tv_title;
	private TextView tv_money;
	private RelativeLayout rl_yunbi;

	private List<AccountConsume> list;
	/**
	 * 1-based page requested next; reset to 1 on refresh and advanced only by mHandler.
	 */
	private int page_no = 1;
	private AccountConsumeAdapter adapter;
	private TextView tv_more;

	private int consume_type = 1; // 1是云币消费 , 2是保证金 消费
	/**
	 * Number of records loaded so far. With a page size of 20, a multiple of 20 means the last
	 * page was full and more may follow.
	 */
	private int count = 0;
	/**
	 * Adapter position of the last visible data row, computed in onScroll and compared with count.
	 */
	private int lastItem;
	private View rl_no_commody;
	private View tv_go_shop;
	private ProgressBar running;

	// 保证金相关的
	private TextView tv_return_back;
	private TextView tv_return_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_consume);

		back = (ImageView) findViewById(R.id.back);
		lv_consume = (PullToRefreshListView) findViewById(R.id.lv_consume);
		refresh = (Button) findViewById(R.id.refresh);
		rl_no_commody = findViewById(R.id.no_consume);
		running = (ProgressBar) findViewById(R.id.running);
		tTitle = (TextView) findViewById(R.id.center_text);
		tv_go_shop = findViewById(R.id.tv_go_shop);

		refresh.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_go_shop.setOnClickListener(this);

		// Footer holding the loading spinner and the end-of-list text; doProcessData and
		// onScrollStateChanged switch its parts on and off.
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		lv_consume.addFooterView(moreView);

		lv_consume.setFooterDividersEnabled(false);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.account_consume_top, null);

		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_money = (TextView) view.findViewById(R.id.tv_money);
		rl_yunbi = (RelativeLayout) view.findViewById(R.id.rl_yunbi);

		tv_more = (TextView) view.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(this);

		TextView tv_money_unit = (TextView) view.findViewById(R.id.tv_money_unit);
		tv_return_back = (TextView) view.findViewById(R.id.tv_return_back);
		tv_return_money = (TextView) view.findViewById(R.id.tv_return_money);

		adapter = new AccountConsumeAdapter(this);
		lv_consume.setAdapter(adapter);

		// Requires the launching intent to carry extras, because a null from getExtras() would
		// throw here; missing int keys read as 0.
		consume_type = getIntent().getExtras().getInt("consume_type");
		int info = getIntent().getExtras().getInt("total");
		int return_money = getIntent().getExtras().getInt("return_back");

		this.tTitle.setText(getResources().getString(R.string.text_in_out_detaile));
		// Type 1 shows a coin count with a unit; any other value shows the amount and the
		// returning sum with a currency sign.
		if (consume_type == 1) {
			tv_title.setText(getResources().getString(R.string.text_yunbi_has));
			tv_money.setText("" + info);
			rl_yunbi.setVisibility(View.VISIBLE);
			tv_money_unit.setVisibility(View.VISIBLE);
			tv_money_unit.setText(getResources().getString(R.string.text_unit));
		} else {
			rl_yunbi.setVisibility(View.GONE);
			tv_title.setText(getResources().getString(R.string.text_account_balance));
			tv_money.setText("￥" + info);
			tv_money_unit.setVisibility(View.GONE);
			tv_return_back.setVisibility(View.VISIBLE);
			tv_return_money.setVisibility(View.VISIBLE);
			tv_return_money.setText("￥" + return_money);
		}

		lv_consume.setOnScrollListener(this);

		// consume_type must already be set above, since doDataConnection reads it when building
		// the request.
		run(ACCOUNT_CONSUME_LIST);

		lv_consume.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh starts over from page 1, which makes doProcessData replace list instead
				// of appending to it.
				page_no = 1;
				run(ACCOUNT_CONSUME_LIST);
			}
		});
	}

	@Override
	public Object doDataConnection(int id, Object... params) throws Exception {
		Object result = null;
		switch (id) {
		case ACCOUNT_CONSUME_LIST:
			String sessionId = UserManager.getSessionId(this);
			result = UserService.getAccountConsume(sessionId, consume_type, page_no);
			break;
		default:
			break;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int type, Object... params) {
		running.setVisibility(View.GONE);

		switch (type) {
		case ACCOUNT_CONSUME_LIST:
			// The page is read from params[1]. A null or empty page on page 1 shows the no-records
			// view; on later pages it marks the end of the list.
			List<AccountConsume> lists = (List<AccountConsume>) params[1];
			lv_consume.onRefreshComplete();

			// count is reset on page 1 and added to on later pages, so it stays equal to the rows
			// loaded; e.g. pages of 20 and 20 give 40.
			if (lists != null) {
				if (page_no == 1) {
					count = lists.size();
				} else {
					count += lists.size();
				}
			}

			if (lists != null && lists.size() > 0) {
				rl_no_commody.setVisibility(View.GONE);
				if (page_no == 1) {

					list = new ArrayList<AccountConsume>();
					list = lists;
				} else {
					list.addAll(lists);
				}

				// A page shorter than 20 is taken as the last one: on page 1 the footer is hidden,
				// and on later pages it shows the end text. A full page keeps the spinner visible
				// for the next load.
				if (page_no == 1) {
					if (list.size() < 20) {
						moreView.setVisibility(View.GONE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					}
				} else {
					if (lists.size() < 20) {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
					} else {
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.GONE);
						loading.setVisibility(View.VISIBLE);
					}
				}

				adapter.setData(list);
				adapter.notifyDataSetChanged();
			} else {
				if (page_no == 1) {
					moreView.setVisibility(View.GONE);
					rl_no_commody.setVisibility(View.VISIBLE);
				} else {
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	public void doProcessError(int id, String errorCode) {
		super.doProcessError(id, errorCode);
		ToastUtil.show(this, errorCode);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Subtracts two rows so the result lines up with count; e.g. with 22 rows visible from
		// position 0, lastItem is 20, which matches a full first page of 20.
		lastItem = firstVisibleItem + visibleItemCount - 2;
		lv_consume.setFirstItemIndex(firstVisibleItem);
	}

	// 滚动到底部时加载下一页
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// page_no is advanced only when isConnection() is false, so repeated idle events
				// while it returns true do not skip pages.
				if (!mConnectionTask.isConnection()) {
					page_no += 1;
					run(ACCOUNT_CONSUME_LIST);
				}
				break;
			}
		};
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when the list rests idle at the last loaded record and count is a
		// multiple of 20; e.g. count 35 stops paging, while count 40 with lastItem 40 requests
		// page 3.
		if (lastItem == count && count % 20 == 0
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		}
		// The list receives the scroll state on every change, not only when another page is
		// requested.
		lv_consume.setCurrentScrollState(scrollState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_go_shop: // 点击去商城逛一逛
			Intent intent3 = new Intent(AccountConsumeActivity.this,
					CommodityActivity.class);
			startActivity(intent3);
			break;
		case R.id.tv_more:
			AndroidUtils.showMessage(this, getResources().getString(R.string.text_what_yunbi));
			break;
		default:
			break;
		}
	}
}
