/*
 * Shows the teaching type list in a pull-to-refresh list. onCreate starts the first load through
 * run, doDataConnection fetches the list from ArticleService, and doProcessData hands it to the
 * adapter. Pulling the list or tapping the refresh button, which doProcessError reveals, repeats
 * the same request.
 */
package com.ralvevo.haoqiu.activity.article;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.TeachingAdapter;
import com.ralvevo.haoqiu.domain.article.TeachingType;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView.OnRefreshListener;

import java.util.List;

/**
 * 入门教学
 */
public class ArticleTeachingActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request type passed to run and matched in both callbacks.
	 */
	private static final int ARTICLE_TEACHING_TYPE = 1;// 入门教学
	private TextView tv_title;
	private Button refresh;
	private ProgressBar running;
	private PullToRefreshListView lv_data;
	private TeachingAdapter adapter;
	private List<TeachingType> type_list;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_teaching);
		tv_title = (TextView) findViewById(R.id.center_text);
		tv_title.setText(getResources().getString(R.string.text_article_teaching));
		lv_data = (PullToRefreshListView) findViewById(R.id.lv_data);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		adapter = new TeachingAdapter(this);
		lv_data.setAdapter(adapter);
		lv_data.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull shows the progress bar and repeats the request; doProcessData or
				// doProcessError ends the pull state.
				running.setVisibility(View.VISIBLE);
				run(ARTICLE_TEACHING_TYPE);
			}
		});
		running.setVisibility(View.VISIBLE);
		run(ARTICLE_TEACHING_TYPE);
	}

	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object object = null;
		switch (type) {
		case ARTICLE_TEACHING_TYPE:// 入门教学
			object = ArticleService.getArticleTeachingType();
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		running.setVisibility(View.GONE);
		switch (type) {
		case ARTICLE_TEACHING_TYPE:// 入门教学
			lv_data.onRefreshComplete();
			type_list = (List<TeachingType>) values[1];
			// A null result leaves the previous list on screen.
			if (type_list != null) {
				adapter.setData(type_list);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		// The pull-to-refresh state is ended on failure too, so the list does not stay in its
		// refreshing state.
		if (lv_data != null) {
			lv_data.onRefreshComplete();
		}
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		AndroidUtils.Toast(ArticleTeachingActivity.this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:// 刷新
			// The button stays hidden until the next error shows it again.
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			run(ARTICLE_TEACHING_TYPE);
			break;
		case R.id.back:// 返回
			finish();
			break;
		}
	}
}
