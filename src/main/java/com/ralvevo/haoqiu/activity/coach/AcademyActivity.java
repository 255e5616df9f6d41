/*
 * Lists nearby teaching academies in pages of twenty and loads more when the user scrolls the
 * footer into view. onCreate starts the first request, and doDataConnection fetches the page given
 * by page_no for the app's location and the optional city_id. doProcessData then replaces or
 * extends the list and sets the footer state. Pull-to-refresh resets page_no to 1, while onScroll
 * and onScrollStateChanged detect the end of the list and post to mHandler, which advances page_no
 * and requests the next page only if no request is in flight. Errors show a refresh button that
 * retries through the base connection task.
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
import com.ralvevo.haoqiu.activity.adapter.AcademyAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AcademyActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{
	
	private static final int TEACHING_ACADEMY_INFO = 1;
	
	private HaoQiuApplication app;
	private PullToRefreshListView lv_academy;
	private LinearLayout loading;
	private TextView load_over;
	private List<Academy> list;
	private AcademyAdapter adapter;
	private View moreView;
	/**
	 * One-based page index sent with each request.
	 */
	private int page_no = 1;
	/**
	 * Running total of academies loaded across pages, compared with lastItem to detect the end of
	 * the list.
	 */
	private int count = 0;
	private int lastItem;
    private ImageView back;
    private ProgressBar running;
    private Button refresh;
    /**
     * Stays 0 when the intent carries no extras.
     */
    private int city_id = 0;
    private ImageView iv_search;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.academy);
		if(getIntent().getExtras()!=null){
			city_id = getIntent().getExtras().getInt("city_id");
		}
		BuriedPointApi.setPoint(79);
		app = (HaoQiuApplication) this.getApplication();		
		TextView center_text = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		
        center_text.setText(getResources().getString(R.string.text_nearby_academy));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
		lv_academy = (PullToRefreshListView) findViewById(R.id.lv_academy);
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		// The footer stays hidden until a page result or an end-of-list scroll decides what it
		// shows.
		moreView.setVisibility(View.GONE);
		lv_academy.addFooterView(moreView);
		lv_academy.setFooterDividersEnabled(false);
		adapter = new AcademyAdapter(this);
		lv_academy.setAdapter(adapter);
		lv_academy.setOnScrollListener(this);
		lv_academy.setVerticalFadingEdgeEnabled(false);
		refresh.setOnClickListener(this);
		running.setVisibility(View.VISIBLE);
		run(TEACHING_ACADEMY_INFO);
		lv_academy.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Restarting at the first page makes doProcessData replace the list instead of
				// appending to it.
				page_no = 1;
				running.setVisibility(View.VISIBLE);
				run(TEACHING_ACADEMY_INFO);
			}
			
		});
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		iv_search.setVisibility(View.VISIBLE);
	}

	@Override
	public Object doDataConnection(int taskId, Object... ps) throws Exception {
		switch (taskId) {
		case TEACHING_ACADEMY_INFO:
			return CoachService.getTeachingAcademyInfo(app.getLongitude(), app.getLatitude(), city_id, "", page_no);
		default:
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int taskId, Object... ps) {
		running.setVisibility(View.GONE);
		switch (taskId) {
		case TEACHING_ACADEMY_INFO:
			lv_academy.onRefreshComplete();
			// A null result is treated as an empty page.
			List<Academy> results = (List<Academy>)ps[1];
			if(results == null){
				results = new ArrayList<Academy>();
			}
			if(page_no == 1){
				count = results.size();
			}else{
				count += results.size();
			}
			if(results!=null && results.size()>0){
				if(page_no == 1){
					list = new ArrayList<Academy>();
					// The list becomes the returned page itself, so the new ArrayList on the line
					// before is discarded.
					list = results;
				}else{
					list.addAll(results);
				}
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				// A page of fewer than 20 items is the last one: on page 1 the footer stays
				// hidden, and on later pages it shows the load-over text. A full page hides the
				// footer until the next scroll-triggered load.
				if(page_no == 1 && results.size()<20){
					moreView.setVisibility(View.GONE);
				}else if(results.size()<20){
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}else{
					moreView.setVisibility(View.GONE);
				}
			}else{
				// An empty first page clears the list, while an empty later page only shows the
				// load-over footer.
				if(page_no == 1){
					list = new ArrayList<Academy>();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
					moreView.setVisibility(View.GONE);
				}else{
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}				
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			// page_no is not changed here, so the retry uses whatever page the last request set.
			mConnectionTask.connection();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.iv_search:
			startActivity(new Intent(AcademyActivity.this, AcademyKeywordActivity.class));
			break;
		default:
			break;
		}		
	}
	
	@Override
	public void doProcessError(int taskId, String message) {
		super.doProcessError(taskId, message);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(this, message);
	}
	
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // The load is skipped while a request is in flight, so repeated idle scrolls do not
            // fetch a page twice. page_no rises before run so that doDataConnection asks for the
            // next page.
            if (msg.what == 0 && !mConnectionTask.isConnection()) {
                page_no++;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_ACADEMY_INFO);
            }
        }
    };

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Last visible position minus one; for example, with 20 academies loaded and position 21
		// the last visible, lastItem is 20 and equals count.
		lastItem  = firstVisibleItem + visibleItemCount - 1 - 1;
		lv_academy.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// More items load only when the list is settled at its end and the total is a multiple of
		// 20, meaning the last page was full; for example, a count of 35 never triggers a load.
		if (lastItem == count && count % 20 == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		}
		// The state is passed on so the pull-to-refresh list can track scrolling.
		lv_academy.setCurrentScrollState(scrollState);
	}
	
}
