/*
 * Shows the signed-in user's red packets as a paged list, loaded through the base activity's run,
 * doDataConnection and doProcessData cycle with request type REDPACKET_LIST. Pull-to-refresh sets
 * page_no back to 1. An idle scroll onto the last loaded row posts message 0 to mHandler, which
 * advances page_no and asks for the next page. doProcessData replaces the list on page 1 and
 * appends on later pages, and it treats any page under 20 items as the last when setting the
 * footer. doProcessError steps page_no back, and page_no, count and list are the state these paths
 * share.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.RedpacketAdapter;
import com.ralvevo.haoqiu.domain.user.Redpacket;
import com.ralvevo.haoqiu.domain.user.RedpacketTotal;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/********************************************
 * 功能说明: 用户 - 红包活动
 * 
 ********************************************/
public class SendPacketActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{

	private TextView tTitle;
	private ImageView back;
	private ProgressBar running;
	private Button refresh;
	
	private final static int REDPACKET_LIST = 1;//红包列表
	
	private PullToRefreshListView lv_redpacket;//红包列表
	private TextView tv_empty;//没有红包
	private View moreView;//底部加载
	private LinearLayout loading;//正在加载
	private TextView load_over; // 没有更多
	/**
	 * Page sent to the server; 1 means a fresh list, and each higher value appends to what is
	 * already shown.
	 */
	private int page_no =1;
	private List<Redpacket> list;
	/**
	 * Running total of rows received since the last page 1 load; onScrollStateChanged compares it
	 * with lastItem to decide when to fetch more.
	 */
	private int count = 0;
	
	private RedpacketAdapter adapter;
	private int lastItem;
	
	private Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				// While the connection task reports a request in progress, the message is dropped
				// without touching page_no, so repeated idle scroll events do not skip pages.
				if(!mConnectionTask.isConnection()){
					page_no++;
					run(REDPACKET_LIST);
				}
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_red_packet_view);
		
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		lv_redpacket = (PullToRefreshListView) findViewById(R.id.lv_redpacket);
		
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_package_history));
        tv_empty = (TextView) findViewById(R.id.tv_empty);
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		lv_redpacket.addFooterView(moreView);
		adapter = new RedpacketAdapter(this);
		lv_redpacket.setAdapter(adapter);
		lv_redpacket.setOnScrollListener(this);
		lv_redpacket.setVerticalFadingEdgeEnabled(false);
        refresh.setOnClickListener(this);
        run(REDPACKET_LIST);
        lv_redpacket.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page_no = 1;
				run(REDPACKET_LIST);
			}
		});
        run(REDPACKET_LIST);
	}

	@Override
	public Object doDataConnection(int type ,Object ...args) throws Exception {
		switch(type){
		case REDPACKET_LIST:
			 return UserService.getRedpacketList(UserManager.getSessionId(this), page_no ,0);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int type ,Object ...args) {
		running.setVisibility(View.GONE);
		switch(type){
		case REDPACKET_LIST:
			lv_redpacket.setVisibility(View.VISIBLE);
			// The server result arrives as the second argument; a null here takes the empty branch
			// further down.
			RedpacketTotal redpacketTotal = (RedpacketTotal) args[1];
			lv_redpacket.onRefreshComplete();
			if(redpacketTotal != null){
				if(redpacketTotal.getRedpacket_list() != null){
					// count restarts on page 1 and grows on later pages, so pages of 20 and 7 rows
					// give 27.
					if(page_no == 1){
						count = redpacketTotal.getRedpacket_list().size();
					}else{
						count = count + redpacketTotal.getRedpacket_list().size();
					}
				}
				
				if(redpacketTotal.getRedpacket_list() != null && redpacketTotal.getRedpacket_list().size() > 0){
					if(page_no == 1){
						list = redpacketTotal.getRedpacket_list();
						// A first page under 20 rows means there is nothing more to fetch, so the
						// footer is hidden; a full page keeps the loading footer for the next
						// scroll.
						if(list.size() < 20){
							moreView.setVisibility(View.GONE);
						}else{
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.GONE);
							loading.setVisibility(View.VISIBLE);
						}
					}else{
						// An appended page shorter than 20 rows, such as a third page of 5,
						// switches the footer to the no-more text.
						list.addAll(redpacketTotal.getRedpacket_list());
						if(redpacketTotal.getRedpacket_list().size() < 20){
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.VISIBLE);
							loading.setVisibility(View.GONE);
						}else{
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.GONE);
							loading.setVisibility(View.VISIBLE);
						}
					}
				}else{
					// An empty first page replaces the list with a new empty one, so rows from
					// before a refresh are dropped; an empty later page only marks the end.
					if(page_no == 1){
						list = new ArrayList<Redpacket>();
						moreView.setVisibility(View.GONE);
					}else{
						moreView.setVisibility(View.VISIBLE);
						load_over.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
					}
				}
			}else{
				if(page_no == 1){
					list = new ArrayList<Redpacket>();
					moreView.setVisibility(View.GONE);
					tv_empty.setVisibility(View.VISIBLE);
					lv_redpacket.setVisibility(View.GONE);
				}else{
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
			}
			// Decided from the merged list rather than the last page, so an empty later page keeps
			// the rows already shown visible.
			if(list == null || list.size() == 0){
				tv_empty.setVisibility(View.VISIBLE);
				lv_redpacket.setVisibility(View.GONE);
			}else{
				tv_empty.setVisibility(View.GONE);
				lv_redpacket.setVisibility(View.VISIBLE);
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		}
	}
	
	@Override
	public void doProcessError(int type, String msg) {
		super.doProcessError(type, msg);
		if(type == REDPACKET_LIST){
			// Takes back the increment made by mHandler so the failed page is requested again on
			// the next scroll; page 1 is never lowered.
			if(page_no > 1){
				page_no--;
			}
			lv_redpacket.onRefreshComplete();
		}
		ToastUtil.show(this, msg);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Subtracts two from the last visible position, so firstVisibleItem 3 and visibleItemCount
		// 19 give 20, which matches count after a full first page of 20 rows.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
		lv_redpacket.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The fetch fires only once scrolling stops with the last data row on screen, and the
		// footer is put into its loading state first.
		if(lastItem == count && scrollState == SCROLL_STATE_IDLE){
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		}
		
		lv_redpacket.setCurrentScrollState(scrollState);
		
	}
	
}
