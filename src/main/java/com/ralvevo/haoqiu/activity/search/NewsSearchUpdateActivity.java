/*
 * Runs a news search screen: keywords typed into the input (after an 800 ms pause), submitted from
 * the keyboard, or passed in the launching intent start a type 5 search, and scrolling near the
 * end of the results asks for the next page. doDataConnection builds the request from keywords,
 * page_no and the app's location, and doProcessData replaces the shared headLineAllList on page 1
 * or appends to it on later pages, while the adapter renders that same list. page_no and the
 * inherited moreDataAvailable flag together gate paging: false lets a scroll start a load, true
 * blocks it while a page is pending or after a short page. Tapping a result opens a detail screen
 * chosen by the item's type.
 */
package com.ralvevo.haoqiu.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valralia.tf.HeadLineResultBean;
import cn.com.valralia.tf.SearchBean;
import cn.com.valralia.tf.SearchResultList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.search.NewsResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.OnItemClickListener;
import com.ralvevo.haoqiu.activity.news.NewsNormalDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsVedioDetailActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯搜索页
 * Class: NewsSearchUpdateActivity 
 */
public class NewsSearchUpdateActivity extends SearchBaseActivity implements View.OnClickListener {


    /**资讯搜索页面的关键字搜索内容 **/
    private ImageView news_search_back ,news_search_icon,news_search_delete;
    private TextView news_search_cancel;
    private RecyclerView news_search_result;

    private NewsResultCategoryAdapter newsResultAdapter;
    private WrapContentLinearLayoutManager resultLayoutManager;
    private LinearLayout news_search_no_result;
    private ProgressBar running;
	/**
	 * Shared with the adapter, which reads items by position, so each clear or addAll here is
	 * followed by notifyDataSetChanged before the list is drawn again.
	 */
	private List<HeadLineResultBean> headLineAllList = new ArrayList<>();
    /**
     * Sum of downward (positive dy) scroll only; it is not reset here, so once past 20 every later
     * scroll checks whether to load more.
     */
    private int mScrollDistance;
    /**
     * Sum of scroll in both directions, used only to hide the soft keyboard.
     */
    private int mScrollDistanceAbs = 0;
    private int totalItemCount,visibleItemCount,firstVisibleItem;
    /**
     * Page sent with the next request; set back to 1 whenever a new keyword search starts.
     */
    private int page_no = 1;

    /**
     * How many items from the end of the list the last visible item may be before the next page is
     * requested.
     */
    private int visibleThreshold = 3;

    // 消息22：输入停顿后延迟发起搜索
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 22 is the delayed search posted by the text watcher; type 5 matches the
            // search case in doDataConnection and doProcessData.
            switch (msg.what) {
                case 22:
                    run(5);
                    break;
                default:
                    break;
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected void initializeView() {
		setContentView(R.layout.activity_news_search_update);
		
		activity_root = findViewById(R.id.activity_root);
		
		news_search_back = (ImageView) findViewById(R.id.news_search_back);
		news_search_icon = (ImageView) findViewById(R.id.news_search_icon);
		global_search_input = (EditText) findViewById(R.id.news_search_input);
		news_search_delete = (ImageView) findViewById(R.id.news_search_delete);
		news_search_cancel = (TextView) findViewById(R.id.news_search_cancel);
		news_search_result = (RecyclerView) findViewById(R.id.news_search_result);
		news_search_no_result = (LinearLayout) findViewById(R.id.news_search_no_result);
		running = (ProgressBar) findViewById(R.id.running);

	}
	
	@Override
	protected void initializeData() {
        Intent intent = getIntent();
		if (intent != null){
			// A non-empty "keywords" extra fills the input, puts the cursor at its end, keeps the
			// keyboard hidden and searches page 1 at once.
			keywords = intent.getStringExtra("keywords");
			if (!TextUtils.isEmpty(keywords)){
				global_search_input.setText(keywords);
				global_search_input.setSelection(keywords.length());
				news_search_delete.setVisibility(View.VISIBLE);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				run(5);
			}
		}

        newsResultAdapter = new NewsResultCategoryAdapter(this,headLineAllList);
        resultLayoutManager = new WrapContentLinearLayoutManager(this);
        news_search_result.setLayoutManager(resultLayoutManager);
        news_search_result.setAdapter(newsResultAdapter);
	}
	
	@Override
	protected void registerListener() {
        news_search_back.setOnClickListener(this);
        news_search_delete.setOnClickListener(this);
		news_search_cancel.setOnClickListener(this);
		global_search_input.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
                // Each edit cancels the pending message 22 and posts a new one, so typing "a",
                // "ab", "abc" in quick succession sends a single search 800 ms after the last key.
                if(!TextUtils.isEmpty(s)){
                    news_search_delete.setVisibility(View.VISIBLE);
                    keywords = s.toString().trim();
                    page_no = 1;
                    /**
                     * 避免短时间内发出多次搜索接口请求
                     */
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);
                }else{

                    // Emptied input drops the stored results and hides both the result list and
                    // the no-result view.
                    news_search_delete.setVisibility(View.INVISIBLE);
                    keywords = "";
					headLineAllList.clear();
                    news_search_result.setVisibility(View.GONE);
                    news_search_no_result.setVisibility(View.GONE);
                }
			    }
		});

		global_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search or Done actions, or an Enter key press, submit; true is returned only
                // when a non-blank keyword was taken, otherwise false leaves the event to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
                        .getAction() == KeyEvent.ACTION_DOWN)) {
                    keywords = global_search_input.getText().toString()
                            .trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        imm.hideSoftInputFromWindow(
                                global_search_input.getWindowToken(), 0);
                        page_no = 1;
						running.setVisibility(View.VISIBLE);
                        run(5);
                        return true;
                    }
                }
                return false;
            }
        });

		newsResultAdapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Type 0 opens the normal article, 1 the video and 2 the photo detail; any other
				// type does nothing.
				HeadLineResultBean headLineResultBean = headLineAllList.get(position);
				int type = headLineResultBean.getType();
				int articleId = headLineResultBean.getId();
				if(type == 0){
					NewsNormalDetailActivity.toNewsNormalDetail(NewsSearchUpdateActivity.this, articleId);
				}else if(type == 1){
					NewsVedioDetailActivity.toNewsNormalDetail(NewsSearchUpdateActivity.this, articleId);
				}else if(type == 2){
					NewsPhotoDetailActivity.toNewsNormalDetail(NewsSearchUpdateActivity.this, articleId);

				}
			}
		});

		news_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

			}

			// 监控已经滑动的距离
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is only checked after more than 20 pixels of downward scroll and while
                // moreDataAvailable is false, which keeps a second page request from starting
                // before the first returns.
                if(mScrollDistance > 20 && !moreDataAvailable) {
                    // 已经滑动的距离超过20，同时listView没有处于加载状态，则需要加载更多
                    visibleItemCount = resultLayoutManager.getChildCount();
                    totalItemCount  = resultLayoutManager.getItemCount();
					firstVisibleItem = resultLayoutManager.findFirstVisibleItemPosition();
                    // For example, first visible 5, 4 visible and 12 in total gives 9 >= 9, so
                    // page_no goes up and that page is requested with the loading footer shown.
                    if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - visibleThreshold)) {
                        // 如果最后一个加载更多项目是可见的，则表明当前处于搜索更多模式
                        page_no ++;
                        moreDataAvailable = true;
                        newsResultAdapter.setLoadingMore(true);
                        run(5);
                    }
                }

				// After more than 20 pixels of scroll in either direction, every further scroll
				// hides the keyboard.
				if(mScrollDistanceAbs > 20){
					imm.hideSoftInputFromWindow(
							global_search_input.getWindowToken(), 0);
				}

                if (dy > 0){
                    // 向上滑动
                    mScrollDistance += dy;
                }
				mScrollDistanceAbs += Math.abs(dy);

            }



		});
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_search_back: {
				finish();
			}
			break;
			case R.id.news_search_delete: {
				// Clearing the text runs the watcher's empty branch, which clears the results; the
				// keyboard is then shown if the base class reports it hidden.
				global_search_input.setText("");

				if (!isKeyboardShow) {
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			break;
			case R.id.news_search_cancel: {
				// Cancel finishes with RESULT_OK, while back finishes without setting a result.
				setResult(RESULT_OK);
				finish();
			}
            break;
			default:
				break;
		}
	}
    
	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object object = null;
		switch (type) {
		case 5:
			SearchBean bean=new SearchBean();
			// The request carries search type 5, the app's longitude and latitude, and the current
			// page_no.
			bean.setSearchType(5);
            bean.setLongitude(app.getLongitude());
            bean.setLatitude(app.getLatitude());
			bean.setCurrentPage(page_no);
			// With blank keywords no request is sent and null is returned.
			if (!TextUtils.isEmpty(keywords)){
				bean.setKeyword(keywords);
				object = ShowUtil.getTFInstance().client().searchAll(ShowUtil.getHeadBean(this, null), bean);
			}
			break;
		default:
			break;
		}
		return object;
	}

	@Override
	public void doProcessData(int type, Object... p) {
		running.setVisibility(View.GONE);
		switch (type) {
			case 5: {
				if (p != null) {
					// The search result is read from the second argument; the first is not used
					// here.
					SearchResultList searchResultList = (SearchResultList) p[1];
					if (searchResultList != null && searchResultList.getErr() != null) {
						cn.com.valralia.tf.Error error = searchResultList.getErr();
						// A non-zero error code is passed to ShowUtil.handleError and the rest of
						// the result is skipped.
						if (error != null && error.getCode() != 0) {
							ShowUtil.handleError(NewsSearchUpdateActivity.this, NewsSearchUpdateActivity.this, mConnectionTask, error);
							break;
						}
					}
					if (searchResultList != null && searchResultList.getHeadLineList() != null && searchResultList.getHeadLineList().size() > 0) {
						List<HeadLineResultBean> headLineResultBeanList = searchResultList.getHeadLineList();
						// Page 1 replaces the whole list, so results from an earlier keyword never
						// mix with the new ones.
						if (page_no == 1) {
							if (headLineResultBeanList.size() > 0){
								if (!TextUtils.isEmpty(keywords)) {
									news_search_no_result.setVisibility(View.GONE);
									news_search_result.setVisibility(View.VISIBLE);
									newsResultAdapter.setKeywords(keywords);
									headLineAllList.clear();
									headLineAllList.addAll(headLineResultBeanList);
									// A full page of 10 items clears moreDataAvailable so
									// scrolling may request the next page; fewer than 10 sets it
									// and hides the loading footer, which stops paging for this
									// keyword.
									if (headLineResultBeanList.size() == 10) {
										moreDataAvailable = false;
									}
									if (headLineResultBeanList.size() < 10) {
										moreDataAvailable = true;
										newsResultAdapter.setLoadingMore(false);
									}
									newsResultAdapter.notifyDataSetChanged();
								}
							}else {
								if (!TextUtils.isEmpty(keywords)) {
									news_search_no_result.setVisibility(View.VISIBLE);
									news_search_result.setVisibility(View.GONE);
								}
							}
						}else if (page_no > 1){
							// Later pages are appended to the list, using the same 10-item rule to
							// decide whether paging goes on.
							if (headLineResultBeanList.size() > 0 && !TextUtils.isEmpty(keywords)) {

								headLineAllList.addAll(headLineResultBeanList);
								if (headLineResultBeanList.size() == 10) {
									moreDataAvailable = false;
								}
								if (headLineResultBeanList.size() < 10) {
									moreDataAvailable = true;
									newsResultAdapter.setLoadingMore(false);
								}
								newsResultAdapter.notifyDataSetChanged();
							}

							if (headLineResultBeanList.size() == 0){
								moreDataAvailable = true;
								newsResultAdapter.setLoadingMore(false);
								newsResultAdapter.notifyDataSetChanged();
							}
						}
					} else {
						// An absent or empty list shows the no-result view on page 1, and on later
						// pages only ends paging and removes the loading footer.
						if (!TextUtils.isEmpty(keywords) && page_no == 1) {
							news_search_no_result.setVisibility(View.VISIBLE);
							news_search_result.setVisibility(View.GONE);
						}

						if (page_no > 1){
							moreDataAvailable = true;
							newsResultAdapter.setLoadingMore(false);
							newsResultAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		running.setVisibility(View.GONE);
		// A failed later page undoes its page_no step and clears moreDataAvailable, so the next
		// scroll asks for the same page again; for example, a failed page 3 leaves page_no at 2.
		if (type == 5 && page_no > 1) {
			page_no--;
			moreDataAvailable = false;
			newsResultAdapter.setLoadingMore(false);
			newsResultAdapter.notifyDataSetChanged();
		}

		super.doProcessError(type, errorMsg);
	}

}
