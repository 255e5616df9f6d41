/*
 * Shows the paginated comment list for one article and lets the user post a new comment to it.
 * onCreate reads article_id from the intent and requests page 1. Each request goes through
 * BaseActivity's run(): doDataConnection calls ArticleService for the request code, and
 * doProcessData updates the views with the result. Pull-to-refresh reloads page 1, and scrolling
 * to the footer while idle asks mHandler to fetch the next page. Posting requires login, and a
 * finished post reloads page 1; back() reports how many posts were made.
 */
package com.ralvevo.haoqiu.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArticleCommentAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.article.ArticleComment;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 文章评论列表
 */
public class TeachingArticleCommentActivity extends BaseActivity  implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Request codes passed to run() and switched on in doDataConnection, doProcessData and
	 * afterProcess.
	 */
	private final int ARTICLE_COMMENT_LIST = 0x01;//文章评论列表
	private final int ARTICLE_COMMENT_ADD = 0x02;//添加评论
	private ImageView back;
	private Button refresh;
	private Button btn_send;//发送按钮
	private int article_id;
	private PullToRefreshListView lv_data;
	/**
	 * Page number starting at 1; it is reset to 1 by refresh and after a post, and incremented by
	 * mHandler.
	 */
	private int page_no = 1;
	private List<ArticleComment> comment_list;
	private RelativeLayout rl_input;
	private EditText et_sendmessage;
	private TextView tv_title;
	private TextView tv_no_comment;
	private ArticleCommentAdapter adapter;
	/**
	 * Counts finished post requests, including ones whose response was null; back() returns it as
	 * "add_comment".
	 */
	private int add_comment;//添加评论
	private View moreView;
	private LinearLayout loading;
	private TextView load_over;
	/**
	 * Computed in onScroll and compared with count to decide when to load more.
	 */
	private int lastItem;
	/**
	 * Kept after a redirect to login so that onActivityResult can send the same text; cleared when
	 * a post response arrives.
	 */
	private String content;
	/**
	 * Member id to remark name, reloaded with every list request.
	 */
	private Hashtable<Integer,String> hs_remark_name;
	private ProgressBar running;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teaching_article_comment);
		initUI();
		tv_title.setText(getResources().getString(R.string.text_comment_list));
		// The intent must carry extras holding "article_id".
		article_id = this.getIntent().getExtras().getInt("article_id");
		running.setVisibility(View.VISIBLE);
		run(ARTICLE_COMMENT_LIST);
		lv_data.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Replacing the list here and in doProcessData means earlier pages are dropped
				// before page 1 is shown again.
				page_no = 1;
				comment_list = new ArrayList<ArticleComment>();
				running.setVisibility(View.VISIBLE);
				run(ARTICLE_COMMENT_LIST);
			}
		});
	}

	private void initUI() {
		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
		tv_title = (TextView) findViewById(R.id.center_text);
		lv_data = (PullToRefreshListView)findViewById(R.id.lv_data);
		running = (ProgressBar)findViewById(R.id.running);
		refresh = (Button)findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		rl_input = (RelativeLayout)findViewById(R.id.rl_input);
		rl_input.setVisibility(View.GONE);
		btn_send = (Button)findViewById(R.id.btn_send);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		et_sendmessage.setHint(getResources().getString(R.string.text_add_comment_hint));
		btn_send.setOnClickListener(this);
		// Stays disabled until the text watcher sees non-empty input.
		btn_send.setEnabled(false);
		// Footer holding either a loading indicator or a load-over notice; it stays hidden until a
		// full page arrives.
		moreView = View.inflate(this, R.layout.load,null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		moreView.setVisibility(View.GONE);

		et_sendmessage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.isEmpty(s.toString())){
					btn_send.setEnabled(false);
				}else{
					btn_send.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});



		// The footer is added before setAdapter, which ListView requires on older platform
		// versions.
		lv_data.addFooterView(moreView);
		lv_data.setOnScrollListener(this);

		adapter = new ArticleCommentAdapter(this);
		lv_data.setAdapter(adapter);


	}
	/**
	 * Focuses the input and opens the soft keyboard; called when page 1 comes back empty.
	 */
	private void initEditor(){
		//弹出录入键盘
		et_sendmessage.requestFocus();
		InputMethodManager inputManager =
				(InputMethodManager)et_sendmessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_sendmessage,0);

		// A one-shot Timer repeats the same keyboard request once after 998 ms.
		java.util.Timer timer =new java.util.Timer();
		timer.schedule(
				new java.util.TimerTask()
				{
					@Override
					public void run() {
						InputMethodManager inputManager =
								(InputMethodManager)et_sendmessage.getContext().
										getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(et_sendmessage,0);

					}
				},
				998  );

	}


	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	public Object doDataConnection(int requstCode, Object... values)
			throws Exception {
		Object object = null;
		switch (requstCode) {
			case ARTICLE_COMMENT_LIST:
				// Loaded alongside each page so that doProcessData can swap in remark names.
				hs_remark_name = UserUtil.getHashUser(this);
				object = ArticleService.getArticleComment(article_id,page_no);
				break;
			case ARTICLE_COMMENT_ADD:
				object = ArticleService.addArticleComment(article_id,UserUtil.getSessionId(this),content);
				break;
			default:
				break;
		}
		return object;
	}
	@Override
	public void doProcessData(int requstCode, Object... values) {
		running.setVisibility(View.GONE);
		switch (requstCode) {
			case ARTICLE_COMMENT_LIST:
				lv_data.onRefreshComplete();
				rl_input.setVisibility(View.VISIBLE);
				ArrayList<ArticleComment> data = (ArrayList<ArticleComment>) values[1];
				// A null list leaves the adapter unchanged; only the progress bar and input row
				// are updated.
				if (data != null) {
					for(int i=0;i<data.size();i++){
						// Display names are replaced only for members with a remark entry.
						if(hs_remark_name.containsKey(data.get(i).getMember_id())){
							data.get(i).setDisplay_name(hs_remark_name.get(data.get(i).getMember_id()));
						}
					}
					// Pages hold 20 items. For example, if page 1 returns 20, the footer shows
					// loading and count is 20; if page 2 then returns 7, count becomes 27 and
					// load_over shows, which stops further loads in onScrollStateChanged.
					if (page_no == 1) {

						if(data.size() ==0 ){
							initEditor();
							tv_no_comment.setVisibility(View.VISIBLE);
						}else{
							tv_no_comment.setVisibility(View.GONE);
						}
						comment_list = new ArrayList<ArticleComment>();
						count = data.size();
						if (data.size() < 20) {// 小于一页的条数，禁止加载更多内容
							moreView.setVisibility(View.GONE);
						} else {
							moreView.setVisibility(View.VISIBLE);
							loading.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.GONE);
						}
					} else {
						count += data.size();
						if (data.size() < 20) {// 小于一页的条数，提示已加载完毕
							moreView.setVisibility(View.VISIBLE);
							loading.setVisibility(View.GONE);
							load_over.setVisibility(View.VISIBLE);
						} else {
							moreView.setVisibility(View.VISIBLE);
							loading.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.GONE);
						}
					}
					// On later pages the new items are appended to the list built for page 1.
					comment_list.addAll(data);
					adapter.setComment_list(comment_list);
					adapter.notifyDataSetChanged();
					// Only a fresh first page scrolls back to the top, so appended pages keep the
					// scroll position.
					if (page_no == 1) {
						lv_data.setSelection(0);
					}
				}
				break;
			case ARTICLE_COMMENT_ADD:
				running.setVisibility(View.GONE);
				add_comment++;
				// The saved text is cleared whether or not the post returned a comment; the input
				// box is cleared only on success.
				content = "";
				ArticleComment ac = (ArticleComment) values[1];
				if(ac != null){
					et_sendmessage.setText("");
				}
				break;

			default:
				break;

		}
	}

	@Override
	public void afterProcess(int requestCode, Object... values) {
		super.afterProcess(requestCode, values);
		// After any post, page 1 is fetched again so the list includes the new comment.
		if(requestCode == ARTICLE_COMMENT_ADD){
			page_no = 1;
			run(ARTICLE_COMMENT_LIST);

		}
	}

	@Override
	public void doProcessError(int requestQode, String errorMsg) {
		super.doProcessError(requestQode, errorMsg);
		running.setVisibility(View.GONE);
		AndroidUtils.Toast(TeachingArticleCommentActivity.this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_send://发送
				content = et_sendmessage.getText().toString();
				// Empty text does nothing; otherwise the keyboard is hidden before sending.
				if(!StringUtils.isEmpty(content)){
					View view = getWindow().peekDecorView();
					if (view != null) {
						InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

					}
					if(UserUtil.isLogin(this)){
						running.setVisibility(View.VISIBLE);
						run(ARTICLE_COMMENT_ADD);
					}else{
						Intent intent = new Intent(this,LoginActivity.class);
						startActivityForResult(intent,2);
					}
				}



				break;
			case R.id.back:
				back();
				break;
			default:
				break;
		}


	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request code 2 resends the pending comment.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 2:
					running.setVisibility(View.VISIBLE);
					run(ARTICLE_COMMENT_ADD);
					break;
				default:
					break;
			}
		}
	}
	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		// A result is set only when at least one post was made; otherwise the caller gets the
		// default result.
		if(add_comment>0){
			Intent intent = new Intent();
			intent.putExtra("add_comment", add_comment);//评论条数
			setResult(RESULT_OK, intent);
		}
		this.finish();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One is subtracted for the footer view and another to turn the count into a last index.
		// For example, firstVisibleItem 12 with 10 visible gives 20, which matches count 20 and
		// allows a load.
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;// 减1为了去掉底部VIEW
		lv_data.setFirstItemIndex(firstVisibleItem);
	}


	/**
	 * Total comments loaded; it is set from page 1 and increased by each later page.
	 */
	private int count;// 总条数
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:// 加载更多
						// Skipped while mConnectionTask reports a request in progress, so page_no
						// is not advanced twice.
						if (!mConnectionTask.isConnection()) {// 判断是否处在加载中
							page_no += 1;// 显示下一页
							running.setVisibility(View.VISIBLE);
								run(ARTICLE_COMMENT_LIST);
						}
						break;
				}
		}
	};
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// More is loaded only when scrolling has stopped on the last item, the footer is visible
		// and load_over is not yet shown.
		if (lastItem == count && count > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& moreView.getVisibility() == View.VISIBLE && load_over.getVisibility() != View.VISIBLE) {
			moreView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(0);
		}
		lv_data.setCurrentScrollState(scrollState);
	}
}
