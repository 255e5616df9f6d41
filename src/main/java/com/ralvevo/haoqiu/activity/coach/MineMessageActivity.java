/*
 * Shows the signed-in user's coach messages in three tabs, each with its own pull-to-refresh list,
 * adapter and paging state held in one Mess entry of messList, indexed by item (0, 1 or 2, which
 * is also sent as the message type). Every fetch goes through run(COACH_MESSAGE_MINE):
 * doDataConnection reads the current tab's type and page, doProcessData hands the result to
 * setData, and afterProcess clears loading. Scrolling to the end of a full page posts to mHandler,
 * which raises that tab's page number and fetches again. A user who is not logged in is sent to
 * LoginActivity first, and the first fetch waits for its result.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.MineMessageAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.CoachMessage;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的留言
 */
public class MineMessageActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	private ImageView back;
	private TextView tTitle;
	private ProgressBar running;
	private PullToRefreshListView lv_message;
	private Button refresh;

	/**
	 * 获取我的留言信息
	 */
	private static final int COACH_MESSAGE_MINE = 1;
	private Button left_btn;
	private Button center_btn;
	private Button right_btn;
	private PullToRefreshListView lv_all_message;
	private PullToRefreshListView lv_to_message;
	private MineMessageAdapter adapter;
	private MineMessageAdapter all_adapter;
	private MineMessageAdapter to_adapter;
	private TextView tv_empty;
	/**
	 * One entry per tab, in tab order: index 0 backs lv_all_message, 1 lv_to_message and 2
	 * lv_message, and item picks the entry that every fetch and result handler works on.
	 */
	private List<Mess> messList = new ArrayList<Mess>();
	private int item = 0;
	/**
	 * True from the start of a fetch until afterProcess; the tab buttons ignore clicks while it is
	 * set, because doDataConnection and setData both read item, so switching tabs mid-request
	 * would file the result under the wrong tab.
	 */
	private boolean loading = false;

	// load_over:已加载所有

	public static void startIntentActivity(Context context) {
		Intent intent = new Intent(context, MineMessageActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_message);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh =  (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		left_btn = (Button)findViewById(R.id.message_left_btn);
		center_btn = (Button)findViewById(R.id.message_center_btn);
		right_btn = (Button)findViewById(R.id.message_right_btn);
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		center_btn.setOnClickListener(this);

		// Tab 0 starts selected; the selected tab's button is always the disabled one.
		left_btn.setEnabled(false);
		right_btn.setEnabled(true);
		center_btn.setEnabled(true);

		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(android.view.View.VISIBLE);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		back.setOnClickListener(this);
		tTitle.setText(getResources().getString(R.string.text_my_leave_message));
		lv_message = (PullToRefreshListView) findViewById(R.id.lv_message);
		lv_all_message = (PullToRefreshListView) findViewById(R.id.lv_all_message);
		lv_to_message = (PullToRefreshListView) findViewById(R.id.lv_to_message);
		all_adapter = new MineMessageAdapter(this);
		to_adapter = new MineMessageAdapter(this);
		adapter = new MineMessageAdapter(this);
		refresh.setOnClickListener(this);

		// Builds the three per-tab states; msg_type equals the index, so tab i requests message
		// type i, and each starts at page 1 with an empty list and its own footer inflated from
		// the load layout.
		for(int i = 0;i < 3;i++){
			Mess mess = new Mess();
			mess.footer = ((LayoutInflater)this.getSystemService("layout_inflater")).inflate(com.ralvevo.haoqiu.R.layout.load, null);
			mess.msg_type = i;
			mess.page_no = 1;
			mess.list = new ArrayList<CoachMessage>();
			messList.add(mess);
		}
		// Each list gets the footer of the Mess entry with the same tab index, added before its
		// adapter is set.
		lv_all_message.addFooterView(messList.get(0).getFooter());
		lv_all_message.setAdapter(all_adapter);
		lv_to_message.addFooterView(messList.get(1).getFooter());
		lv_to_message.setAdapter(to_adapter);
		lv_message.addFooterView(messList.get(2).getFooter());
		lv_message.setAdapter(adapter);
		lv_all_message.setVisibility(View.VISIBLE);
		lv_to_message.setVisibility(View.GONE);
		lv_message.setVisibility(View.GONE);
		lv_all_message.setOnScrollListener(this);
		lv_to_message.setOnScrollListener(this);
		lv_message.setOnScrollListener(this);

		// Set before the login check, so the tab buttons stay locked until the first fetch
		// finishes, including while the user is on LoginActivity.
		loading = true;
		if (!UserManager.isLogin(this)) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.putExtra("from", "from");
			// Request code 2 is matched in onActivityResult: a successful login starts the first
			// fetch, any other result closes this screen.
			startActivityForResult(loginIntent, 2);
		} else {
			tv_empty.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			run(COACH_MESSAGE_MINE);
		}
		// The three refresh listeners are identical and act on the current tab: page 1 and a fresh
		// list, so setData replaces rows instead of appending.
		lv_message.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				messList.get(item).page_no = 1;
				messList.get(item).list = new ArrayList<CoachMessage>();
				loading = true;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
		});
		lv_all_message.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				messList.get(item).page_no = 1;
				messList.get(item).list = new ArrayList<CoachMessage>();
				loading = true;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
		});
		lv_to_message.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				messList.get(item).page_no = 1;
				messList.get(item).list = new ArrayList<CoachMessage>();
				loading = true;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
		});
	}

	@Override
	public Object doDataConnection(int what, Object... obj) throws Exception {
		List<CoachMessage> list = null;
		switch (what) {
		case COACH_MESSAGE_MINE:
			String sessionID = UserManager.getSessionId(this);
			// Fetches one page for the current tab from its msg_type and page_no with the stored
			// session id; any other request code returns null.
			list = CoachService.getCoachMessage(sessionID,messList.get(item).getMsg_type(), messList.get(item).getPage_no());
			return list;
		}
		return null;
	}

	@Override
	public void doProcessData(int what, Object... obj) {
		super.doProcessData(what, obj);
		running.setVisibility(View.GONE);
		switch (what) {
		case COACH_MESSAGE_MINE:
			refreshComplete();
			// The result list is taken from obj[1] and may be null; setData treats null like an
			// empty page.
			ArrayList<CoachMessage> list_obj = (ArrayList<CoachMessage>) obj[1];
			setData(list_obj);
			break;
		}
	}

	/**
	 * Ends the pull-to-refresh animation on the current tab's list only.
	 */
	private void refreshComplete() {
		if(item == 0){
			lv_all_message.onRefreshComplete();
		}else if(item == 1){
			lv_to_message.onRefreshComplete();
		}else{
			lv_message.onRefreshComplete();
		}
	}

	@Override
	public void afterProcess(int what, Object... obj) {
		super.afterProcess(what, obj);
		// Clears the lock set before each fetch so tab switches and further fetches are accepted
		// again.
		loading = false;
	}

	@Override
	public void doProcessError(int what, String error_msg) {
		super.doProcessError(what, error_msg); // 对于错误信息的提示
		running.setVisibility(View.GONE);
		refreshComplete();
		// The retry button stays shown until clicked; its handler hides it again.
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(this, error_msg);
	}

	private void setData(ArrayList<CoachMessage> list_obj) {
		tv_empty.setVisibility(View.GONE);
		// Marks the tab as fetched, so switching back to it shows the cached rows instead of
		// loading again.
		messList.get(item).setLoad(true);

		// count totals the rows received for the tab: page 1 resets it to that page's size and
		// later pages add theirs, e.g. 40 then 12 gives 52; a null list leaves it unchanged.
		if(list_obj != null){
			if(messList.get(item).getPage_no() == 1){
				messList.get(item).count = list_obj.size();
			}else{
				messList.get(item).setCount(messList.get(item).getCount() + list_obj.size());
			}
		}
		if (list_obj != null && list_obj.size() > 0) {
			if(messList.get(item).getPage_no() == 1){
				messList.get(item).list = list_obj;
			}else{
				messList.get(item).list.addAll(list_obj);
			}
			// A page of exactly 40 rows counts as full, so the footer shows the loading spinner; a
			// shorter page hides the footer on page 1 and shows load_over on later pages.
			if(messList.get(item).getPage_no() == 1){
				if(list_obj.size() == 40){
					messList.get(item).getFooter().setVisibility(View.VISIBLE);
					messList.get(item).getFooter().findViewById(R.id.loading).setVisibility(android.view.View.VISIBLE);
					messList.get(item).getFooter().findViewById(R.id.load_over).setVisibility(android.view.View.GONE);
				}else{
					messList.get(item).getFooter().setVisibility(View.GONE);
				}
			}else{
				if(list_obj.size() == 40){
					messList.get(item).getFooter().setVisibility(View.VISIBLE);
					messList.get(item).getFooter().findViewById(R.id.loading).setVisibility(android.view.View.VISIBLE);
					messList.get(item).getFooter().findViewById(R.id.load_over).setVisibility(android.view.View.GONE);
				}else{
					messList.get(item).getFooter().setVisibility(View.VISIBLE);
					messList.get(item).getFooter().findViewById(R.id.loading).setVisibility(android.view.View.GONE);
					messList.get(item).getFooter().findViewById(R.id.load_over).setVisibility(android.view.View.VISIBLE);
				}
			}
		}else if (list_obj == null || list_obj.size() <= 0) {

			// An empty first page shows the tab's own empty text; an empty later page keeps the
			// tab's list visible and hides its footer.
			if(messList.get(item).getPage_no() == 1){
				tv_empty.setVisibility(View.VISIBLE);
				if(item == 0){
					tv_empty.setText(getResources().getString(R.string.text_leave_message_none));
				}else if(item == 1){
					tv_empty.setText(getResources().getString(R.string.text_get_message_none));
				}else if(item == 2){
					tv_empty.setText(getResources().getString(R.string.text_send_message_none));
				}
				lv_message.setVisibility(View.GONE);
			}else{
				tv_empty.setVisibility(View.GONE);
				if(item == 0){
					lv_all_message.setVisibility(View.VISIBLE);
				}else if(item == 1){
					lv_to_message.setVisibility(View.VISIBLE);
				}else{
					lv_message.setVisibility(View.VISIBLE);
				}
				messList.get(item).getFooter().setVisibility(View.GONE);
			}

		}
		// The adapter is refreshed on every result, empty or not, from the tab's stored list.
		if(item == 0){
			all_adapter.setData(messList.get(item).getList());
			all_adapter.notifyDataSetChanged();
		}else if(item == 1){
			to_adapter.setData(messList.get(item).getList());
			to_adapter.notifyDataSetChanged();
		}else{
			adapter.setData(messList.get(item).getList());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// Retries through mConnectionTask rather than run(), with the spinner shown again
			// first.
			this.mConnectionTask.connection();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.message_left_btn:
			// Ignored while a fetch is running, as explained on loading.
			if(loading){
				return;
			}
			item = 0;
			left_btn.setEnabled(false);
			right_btn.setEnabled(true);
			center_btn.setEnabled(true);
			lv_all_message.setVisibility(View.VISIBLE);
			lv_to_message.setVisibility(View.GONE);
			lv_message.setVisibility(View.GONE);
			// A tab already fetched only shows its cached rows or its empty text; a tab not yet
			// fetched starts its first fetch.
			if(messList.get(item).isLoad()){
				if(messList.get(item).getList().size() > 0){
					tv_empty.setVisibility(View.GONE);
				}else{
					tv_empty.setVisibility(View.VISIBLE);
					tv_empty.setText(getResources().getString(R.string.text_leave_message_none));
				}
			}else{
				loading = true;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
			break;
		case R.id.message_center_btn:
			// Same steps as the left button, for tab 1 and its own empty text.
			if(loading){
				return;
			}
			item = 1;
			right_btn.setEnabled(true);
			left_btn.setEnabled(true);
			center_btn.setEnabled(false);
			lv_all_message.setVisibility(View.GONE);
			lv_to_message.setVisibility(View.VISIBLE);
			lv_message.setVisibility(View.GONE);
			if(messList.get(item).isLoad()){
				if(messList.get(item).getList().size() > 0){
					tv_empty.setVisibility(View.GONE);
				}else{
					tv_empty.setVisibility(View.VISIBLE);
					tv_empty.setText(getResources().getString(R.string.text_get_message_none));
				}
			}else{
				loading = true;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
			break;
		case R.id.message_right_btn:
			// Same steps as the left button, for tab 2 and its own empty text.
			if(loading){
				return;
			}
			item = 2;
			right_btn.setEnabled(false);
			left_btn.setEnabled(true);
			center_btn.setEnabled(true);
			lv_all_message.setVisibility(View.GONE);
			lv_to_message.setVisibility(View.GONE);
			lv_message.setVisibility(View.VISIBLE);
			if(messList.get(item).isLoad()){
				if(messList.get(item).getList().size() > 0){
					tv_empty.setVisibility(View.GONE);
				}else{
					tv_empty.setVisibility(View.VISIBLE);
					tv_empty.setText(getResources().getString(R.string.text_send_message_none));
				}
			}else{
				loading = true;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
			break;
		}
	}
	private int lastItem;

	/**
	 * AbsListView view ：当前屏幕正在使用的ListView对象
	 * int firstVisibleItem：是显示在当前屏幕第一条数据的索引 (第一条数据的索引是0、第二条数据的索引是1...)
	 * int visibleItemCount:显示在当前屏幕的数据的总数 (例如：屏幕一共显示8条数据,则该值为8)
	 * int totalItemCount：ListView上全部的item数目(所有的数据数目)
	 * 在滑动的时候要知道当前可见item中最后一项数据的索引：firstVisibleItem+visibleItemCount-1
	 */
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Index of the last visible row minus one, compared with count in onScrollStateChanged;
		// e.g. first 35 and 7 visible give 40.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
		// Forwards the first visible index to the current tab's list.
		if(item == 0){
			lv_all_message.setFirstItemIndex(firstVisibleItem);
		}else if(item == 1){
			lv_to_message.setFirstItemIndex(firstVisibleItem);
		}else{
			lv_message.setFirstItemIndex(firstVisibleItem);
		}
	}
	/**
	 * Runs load-more requests on the main thread; what 0 fetches the current tab's next page, but
	 * if the connection task is busy the request is dropped and page_no is left as it is.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 表示向下滑动
				if (mConnectionTask.isConnection()) {// 判断是否处与连接网络的状态
					return;
				} else {
					messList.get(item).page_no++;
					loading = true;
					tv_empty.setVisibility(View.GONE);
					running.setVisibility(View.VISIBLE);
					run(COACH_MESSAGE_MINE);
				}

				break;
			}
		};
	};

	/**
	 * 列表滑到最后一项时逻辑处理
	 */
	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		// Loads more only when lastItem reaches the tab's row count and that count is a multiple
		// of 40, meaning every page so far came back full; e.g. count 80 and lastItem 80 on idle
		// fetches page 3, while count 52 never matches.
		if (lastItem == messList.get(item).getCount()
				&& messList.get(item).getCount() % 40 == 0) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				messList.get(item).getFooter().findViewById(R.id.loading)
						.setVisibility(android.view.View.VISIBLE);
				messList.get(item).getFooter().findViewById(R.id.load_over)
						.setVisibility(android.view.View.GONE);
				messList.get(item).getFooter().setVisibility(android.view.View.VISIBLE);
				mHandler.sendEmptyMessage(0);
			}
		}
		// Every scroll state change is passed on to the current tab's list.
		if(item == 0){
			lv_all_message.setCurrentScrollState(scrollState);
		}else if(item == 1){
			lv_to_message.setCurrentScrollState(scrollState);
		}else{
			lv_message.setCurrentScrollState(scrollState);
		}
	}

	/**
	 * Paging state for one tab: page_no to request next, count of rows received, load set after
	 * the first result, the rows shown, the tab's footer view and the message type it requests.
	 */
	class Mess{
		public int getCount() {
			return count;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public boolean isLoad() {
			return load;
		}
		public void setLoad(boolean load) {
			this.load = load;
		}
		private int count = 0;
		public int getPage_no() {
			return page_no;
		}
		public void setPage_no(int page_no) {
			this.page_no = page_no;
		}
		private int page_no = 1;
		private List<CoachMessage> list;
		private View footer;
		private int msg_type = 0;
		public List<CoachMessage> getList() {
			return list;
		}
		public void setList(List<CoachMessage> list) {
			this.list = list;
		}
		public View getFooter() {
			return footer;
		}
		public void setFooter(View footer) {
			this.footer = footer;
		}
		public int getMsg_type() {
			return msg_type;
		}
		public void setMsg_type(int msg_type) {
			this.msg_type = msg_type;
		}
		private boolean load = false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 resets all three tabs to page 1 and reloads tab 0; the tab buttons and
		// visible list are not changed here.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				messList.get(0).setPage_no(1);
				messList.get(1).setPage_no(1);
				messList.get(2).setPage_no(1);
				item = 0;
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			}
		}else if (requestCode == 2) {
			// Reply to the login started in onCreate: success starts the first fetch for tab 0,
			// anything else closes this screen.
			if (resultCode == RESULT_OK) {
				tv_empty.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				run(COACH_MESSAGE_MINE);
			} else {
				finish();
			}
		}
	}
}
