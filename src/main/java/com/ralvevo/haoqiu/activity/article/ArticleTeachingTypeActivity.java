/*
 * Shows one article-teaching type as a paged list: a header with the type's title, subtitle,
 * description and picture, rows of ArticleInfo from ArticleService, and a footer showing either a
 * loading indicator or an end notice. The type id comes from the starting intent, and each request
 * sends it with page_no. doProcessData grows the list page by page, and onScroll tracks whether
 * the footer is in view. When scrolling stops there, onScrollStateChanged asks mHandler to load
 * the next page. The top bar switches to the blue colour and shows the title once the header has
 * scrolled away.
 */
package com.ralvevo.haoqiu.activity.article;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArticleTypeAdapter;
import com.ralvevo.haoqiu.domain.article.ArticleInfo;
import com.ralvevo.haoqiu.domain.article.ArticleTeachingData;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 美文教学类型
 */
public class ArticleTeachingTypeActivity extends BaseActivity implements OnClickListener,OnScrollListener{
	private TextView tv_type_title;
	private TextView tv_subtitle;
	private TextView tv_description;
	private ListView lv_data;
	private ImageView back;
	private ProgressBar running;
	/**
	 * Accumulated rows of every page loaded so far; replaced with a new list when page 1 arrives.
	 */
	private List<ArticleInfo> article_list;
	private ArticleTypeAdapter adapter;
	private LinearLayout loading;
	private TextView load_over;
	private View moreView;
	
	/**
	 * Page sent by the next run; only mHandler increments it, so a retry resends the current
	 * value.
	 */
	private int page_no = 1;
	
	private static final int ARTICLE_TEACHING_INFO = 1;
	private int teaching_type_id;
	
	/**
	 * Set once the first successful response fills the header, so later pages do not rewrite it.
	 */
	private boolean initHeader = false;
	/**
	 * Total rows loaded across pages, compared with lastItem to tell when the footer is reached.
	 */
	private int count = 0;
	private int lastItem;
	private Button refresh;
	
	private RelativeLayout rl_top;
	private TextView crent_text;
	private ImageView iv_article_picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_teaching_view);
		
		back = (ImageView)findViewById(R.id.back);
		lv_data = (ListView)findViewById(R.id.lv_data);
		running = (ProgressBar)findViewById(R.id.running);
		back.setOnClickListener(this);
		
		crent_text = (TextView)findViewById(R.id.crent_text);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		
		// Starting the activity without any extras would throw here; the main screen supplies 0.
		teaching_type_id = this.getIntent().getExtras().getInt("teaching_type_id");
		
		View header = View.inflate(this, R.layout.article_teaching_head, null);
		iv_article_picture = (ImageView) header.findViewById(R.id.iv_article_picture);
		tv_type_title = (TextView)header.findViewById(R.id.tv_type_title);
		tv_subtitle = (TextView)header.findViewById(R.id.tv_subtitle);
		tv_description =(TextView)header.findViewById(R.id.tv_description);
		// The header sits at list position 0 and shifts every row down by one; onScroll relies on
		// that offset.
		lv_data.addHeaderView(header);
		
		refresh = (Button)findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		
		adapter = new ArticleTypeAdapter(this);
		lv_data.setAdapter(adapter);
		
		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		// The footer stays hidden until a full first page shows there may be more.
		moreView.setVisibility(View.GONE);
		lv_data.addFooterView(moreView);
		lv_data.setOnScrollListener(this);
		running.setVisibility(View.VISIBLE);
		run(ARTICLE_TEACHING_INFO);
		
	}

	@Override
	public Object doDataConnection(int type, Object... params) throws Exception {
		Object object = null;
		switch (type) {
		case ARTICLE_TEACHING_INFO:
			object = ArticleService.getArticleTeachingInfo(teaching_type_id, page_no);
			break;
		}
		return object;
	}
	
	@Override
	public void doProcessData(int type, Object... values) {
		switch (type) {
		case ARTICLE_TEACHING_INFO:
			running.setVisibility(View.GONE);
			ArticleTeachingData data = (ArticleTeachingData)values[1];
			initHeader(data);
			if(page_no==1){
				article_list = new ArrayList<ArticleInfo>();
				// A first page of fewer than 20 rows is taken as everything, so the footer stays
				// hidden and paging never triggers; 20 or more shows the loading footer.
				count = data.getArticle_list().size();
				if (count < 20) {
					moreView.setVisibility(View.GONE);
				} else {
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.GONE);
				}
			}else{
				count += data.getArticle_list().size();
				// On later pages a short page shows the end notice, whose visibility stops
				// onScrollStateChanged from asking for more.
				if (data.getArticle_list().size() < 20) {
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
					load_over.setVisibility(View.VISIBLE);
				} else {
					moreView.setVisibility(View.VISIBLE);
					loading.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.GONE);
				}
			}
			article_list.addAll(data.getArticle_list());
			adapter.setData(article_list);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void doProcessError(int type,final String errorMsg) {
		// The spinner is hidden and the message shown; page_no is left as is, so a refresh repeats
		// the same page.
		super.doProcessError(type,errorMsg);
		running.setVisibility(View.GONE);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			run(ARTICLE_TEACHING_INFO);
			break;
		case R.id.back:
			this.finish();
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Position 0 is the header, so any larger first position means it has scrolled off.
		if(firstVisibleItem>=1){
			rl_top.setBackgroundColor(getResources().getColor(R.color.color_top_blue));
			crent_text.setVisibility(View.VISIBLE);
		}else{
			rl_top.setBackgroundColor(getResources().getColor(R.color.color_top_transprant));
			crent_text.setVisibility(View.GONE);
		}
		// Rows sit at 1..count and the footer at count+1, so one less than the last visible
		// position equals count exactly when the footer is visible. Example: 20 rows, first
		// visible 15 and 7 visible gives 15+7-2 = 20.
		lastItem = firstVisibleItem+visibleItemCount-1-1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page is requested only when the list rests at its end, with the footer in view,
		// at least one row loaded and the last page not yet reached.
		if(lastItem==count&&count>0&&moreView.getVisibility()==View.VISIBLE&&load_over.getVisibility()!=View.VISIBLE){
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Nothing happens while mConnectionTask.isConnection() is true, which keeps
				// page_no from advancing twice for one page.
				if(!mConnectionTask.isConnection()){
					page_no++;
					running.setVisibility(View.VISIBLE);
					run(ARTICLE_TEACHING_INFO);
				}
				break;
			}
		};
	};
	
	private void initHeader(ArticleTeachingData data){
		if(!initHeader){
			// The top-bar title and the header title show the same type title.
			crent_text.setText(data.getType_title());
			initHeader=true;
			tv_type_title.setText(data.getType_title());
			tv_subtitle.setText(data.getSubtitle());
			tv_description.setText(data.getDescription());
			MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_article_picture, data.getType_picture());
		}
	}
}
