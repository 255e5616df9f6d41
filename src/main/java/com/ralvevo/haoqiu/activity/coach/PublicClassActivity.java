/*
 * Lists public classes near the device location, 20 per page, in one pull-to-refresh list with a
 * load-more footer. Each fetch goes through run(TEACHING_PUBLIC_CLASS_INFO): doDataConnection
 * requests page_no using the application's coordinates and city_id, and doProcessData replaces the
 * rows on page 1 or appends them on later pages, updating count and the footer. Scrolling to the
 * end of a full page posts to mHandler, which raises page_no and fetches again, while
 * pull-to-refresh goes back to page 1.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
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
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.PublicTeachAdapter;
import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课
 */
public class PublicClassActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{
	private ImageView back;
	private TextView tv_title;

	/**
	 * 获取公开课信息
	 */
	private static final int TEACHING_PUBLIC_CLASS_INFO = 1;
	private PullToRefreshListView lv_public_class;
	private List<PublicClass> public_class_list;
	private PublicTeachAdapter adapter;

	private TextView tv_no_public;
	private ProgressBar running;
	private Button refresh;

	/**
	 * Taken from the city_id extra when extras exist; otherwise 0 is sent.
	 */
	private int city_id = 0;
	private HaoQiuApplication app;
	/**
	 * Footer from the load layout; loading and load_over are its two states, and it starts hidden.
	 */
	private View moreView;
	private TextView load_over;
	private LinearLayout loading;

	private ImageView iv_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_class);
		app = (HaoQiuApplication) getApplication();
		if(getIntent().getExtras() != null){
			city_id = getIntent().getExtras().getInt("city_id");
		}
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		iv_search.setVisibility(View.VISIBLE);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(android.view.View.VISIBLE);
		back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.center_text);
		tv_title.setText(getResources().getString(R.string.text_public_teach));

		tv_no_public = (TextView) findViewById(R.id.tv_no_public);
		lv_public_class = (PullToRefreshListView) findViewById(R.id.lv_public_class);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		adapter = new PublicTeachAdapter(this);
		lv_public_class.setAdapter(adapter);
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		moreView.setVisibility(View.GONE);
		lv_public_class.addFooterView(moreView);
		lv_public_class.setOnScrollListener(this);
		// Pull-to-refresh resets only page_no; doProcessData then builds a new list because the
		// page is 1.
		lv_public_class.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(TEACHING_PUBLIC_CLASS_INFO);
			}
		});
		running.setVisibility(View.VISIBLE);
		run(TEACHING_PUBLIC_CLASS_INFO);
	}

	@Override
	public Object doDataConnection(int what, Object... obj) throws Exception {
		switch(what){
		case TEACHING_PUBLIC_CLASS_INFO:
			// The empty string and 20 are passed as the remaining query values; 20 is the same
			// full-page size checked in doProcessData and onScrollStateChanged.
			return CoachService.getTeachingPublicClassInfo(app.getLongitude(),
					app.getLatitude(), "", city_id, page_no,20);
		}
		return null;
	}

	@Override
	public void doProcessData(int what, Object... obj) {
		switch(what){
		case TEACHING_PUBLIC_CLASS_INFO:
			running.setVisibility(View.GONE);
			refresh.setVisibility(View.GONE);
			lv_public_class.onRefreshComplete();
			tv_no_public.setVisibility(View.GONE);
			// A null result leaves the rows, count and footer unchanged; only the spinner, retry
			// and empty views above are updated.
			List list = (List) obj[1];
			if(list != null){
				// Page 1 starts a new list so a refresh replaces old rows, and count restarts at
				// this page's size.
				if(page_no == 1){
					if(list.size() == 0){
						tv_no_public.setVisibility(View.VISIBLE);
					}
					public_class_list = new ArrayList<PublicClass>();
					count = list.size();
					// Fewer than 20 rows means no more pages: the footer is hidden on page 1 and
					// shows load_over on later pages, while a full page shows the spinner.
					if(list.size() < 20){
						moreView.setVisibility(View.GONE);
					}else{
						moreView.setVisibility(android.view.View.VISIBLE);
						loading.setVisibility(android.view.View.VISIBLE);
						load_over.setVisibility(android.view.View.GONE);
					}
				}else{
					// count keeps the total rows received, e.g. 20 + 20 + 7 gives 47, which is not
					// a multiple of 20 and so stops further loads.
					count += list.size();
					if(list.size() < 20){
						moreView.setVisibility(View.VISIBLE);
						loading.setVisibility(android.view.View.GONE);
						load_over.setVisibility(android.view.View.VISIBLE);
					}else{
						moreView.setVisibility(android.view.View.VISIBLE);
						loading.setVisibility(android.view.View.VISIBLE);
						load_over.setVisibility(android.view.View.GONE);
					}
				}
				public_class_list.addAll(list);
				adapter.setData(public_class_list);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void doProcessError(int what, String error_msg) {
		super.doProcessError(what, error_msg); // 对于错误信息的提示
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		lv_public_class.onRefreshComplete();
		ToastUtil.show(this, error_msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 7){
			if(resultCode == RESULT_OK){
				// A success for request code 7 adds one to person_join of the row at the adapter's
				// stored position and redraws the list.
				int position = adapter.getPosition();
				PublicClass pc = adapter.getData().get(position);
				pc.setPerson_join(pc.getPerson_join() + 1);
				adapter.setData(adapter.getData());
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.refresh:
			// Retries with the current page_no; the retry button is hidden again once data
			// arrives.
			run(TEACHING_PUBLIC_CLASS_INFO);
			break;
		case R.id.iv_search:
			Intent intent = new Intent(this, PublicClassKeywordActivity.class);
			startActivity(intent);
			break;
		}
	}

	private int lastItem;
	private int page_no = 1;
	private int count = 0;

	/**
	 * totalItemCount：ListView上全部的item数目(所有的数据数目)
	 */
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row minus one, compared with count in onScrollStateChanged;
		// e.g. first 15 and 7 visible give 20.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
		lv_public_class.setFirstItemIndex(firstVisibleItem);
	}

	/**
	 * 列表滑到最后一项时逻辑处理
	 */
	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		// Loads more only when lastItem reaches count and count is a positive multiple of 20;
		// count > 0 keeps an empty list from matching, e.g. count 40 and lastItem 40 on idle
		// fetches page 3.
		if (lastItem == count&& count > 0 && count % 20 == 0) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				moreView.setVisibility(android.view.View.VISIBLE);
				loading.setVisibility(android.view.View.VISIBLE);
				load_over.setVisibility(android.view.View.GONE);
				mHandler.sendEmptyMessage(0);
			}
		}
		lv_public_class.setCurrentScrollState(scrollState);
	}

	/**
	 * Runs load-more requests on the main thread; what 0 fetches the next page unless the
	 * connection task is busy, in which case the request is dropped and page_no is unchanged.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 表示向下滑动
				if (mConnectionTask.isConnection()) {// 判断是否处与连接网络的状态
					return;
				} else {
					page_no++;
					running.setVisibility(View.VISIBLE);
					run(TEACHING_PUBLIC_CLASS_INFO);
				}
				break;
			}
		}
	};
}
