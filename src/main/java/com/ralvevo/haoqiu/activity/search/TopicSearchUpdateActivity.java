/*
 * Searches topics by keyword and shows the results as pages in a RecyclerView; tapping a row opens
 * TopicDetailActivity with that topic's id. Typed text reaches the search through the handler
 * after a pause, while the editor search action or a keywords extra calls run(3) directly. Request
 * code 3 is the code on which doDataConnection builds a topic SearchBean query, and on which
 * doProcessData merges the returned SearchResultList into topicResultAllList, the list the adapter
 * was built on. page_no and moreDataAvailable are shared by the scroll listener, doProcessData and
 * doProcessError: the listener requests the next page only while moreDataAvailable is false, and
 * the handlers set it again once a page arrives or fails.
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
import android.util.Log;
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

import cn.com.valralia.tf.SearchBean;
import cn.com.valralia.tf.SearchResultList;
import cn.com.valralia.tf.TopicResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.search.OnItemClickListener;
import com.ralvevo.haoqiu.activity.adapter.search.TopicResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicSelectFragment;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/***
 * 发布话题的查询
 *
 */
public class TopicSearchUpdateActivity extends SearchBaseActivity implements View.OnClickListener {

    private ImageView                     topic_search_back;
    private TextView                      topic_search_cancel;
    private LinearLayout                  topic_search_linear;
    private ImageView                     topic_search_delete;
    private RecyclerView                  topic_search_result;
    private LinearLayout                  topic_search_no_result; //无结果时
    private TopicResultCategoryAdapter topicResultUpdateAdapter;
    /**
     * Backing list handed to the adapter in initializeData; the item click handler indexes into it
     * by adapter position, so it must stay in step with what the adapter shows.
     */
    private List<TopicResultBean>         topicResultAllList = new ArrayList<TopicResultBean>();
    protected int firstVisibleItem;
    /**
     * Sum of downward scroll (positive dy) since the last pagination check; the check runs once
     * this passes 20 pixels and then resets it to 0.
     */
    protected int mScrollDistance;
    protected int visibleItemCount;
    protected int totalItemCount;
    /**
     * Sum of scroll in both directions; once past 20 pixels the soft keyboard is hidden and the
     * sum restarts.
     */
    protected int mScrollDistanceAbs = 0;
    /**
     * How many rows before the end of the list the next page is requested.
     */
    protected int visibleThreshold   = 3;

    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeView() {
        setContentView(R.layout.activity_topic_search_update);
        activity_root = findViewById(R.id.activity_root);
        topic_search_back = (ImageView) findViewById(R.id.topic_search_back);
        topic_search_cancel = (TextView) findViewById(R.id.topic_search_cancel);
        topic_search_linear = (LinearLayout) findViewById(R.id.topic_search_linear);
        global_search_input = (EditText) findViewById(R.id.topic_search_input);
        topic_search_delete = (ImageView) findViewById(R.id.topic_search_delete);
        topic_search_result = (RecyclerView) findViewById(R.id.topic_search_result);
        running = (ProgressBar) findViewById(R.id.running);
        topic_search_no_result = (LinearLayout) findViewById(R.id.topic_search_no_result);
    }

    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both lookups of each extra guard against a missing key; an empty keywords extra
            // fills nothing and starts no search.
            if (intent.getStringExtra("keywords") != null) {
                keywords = intent.getStringExtra("keywords");
                if (!TextUtils.isEmpty(keywords)) {
                    global_search_input.setText(keywords);
                    global_search_input.setSelection(keywords.length());
                    topic_search_delete.setVisibility(View.VISIBLE);
                    // With keywords given up front the results are shown at once, so the keyboard
                    // stays hidden instead of covering them.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    run(3);
                }
            }
            if (intent.getStringExtra("from") != null) {
                // When launched from TopicSelectFragment the back button is hidden and the search
                // bar gets new layout params in its place.
                if (intent.getStringExtra("from").equals(TopicSelectFragment.class.getName())) {
                    topic_search_back.setVisibility(View.GONE);
                    // The bar becomes 30dp high with weight 1 so it fills the row left by the back
                    // button, and the margins below put it 13dp from the left and 10dp from the
                    // top.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DataTools.dip2px(this, 30), 1.0f);
                    layoutParams.setMargins(DataTools.dip2px(this, 13), DataTools.dip2px(this, 10), 0, 0);
                    topic_search_linear.setLayoutParams(layoutParams);
                }
            }

        }

        resultLayoutManager = new WrapContentLinearLayoutManager(this);
        // The adapter is given topicResultAllList itself, so later clear and addAll calls on that
        // list change what it shows after notifyDataSetChanged.
        topicResultUpdateAdapter = new TopicResultCategoryAdapter(this, 3, topicResultAllList);
        topic_search_result.setLayoutManager(resultLayoutManager);
        topic_search_result.setAdapter(topicResultUpdateAdapter);
    }

    @Override
    protected void registerListener() {
        topic_search_back.setOnClickListener(this);
        topic_search_cancel.setOnClickListener(this);
        topic_search_delete.setOnClickListener(this);
        global_search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, spaces included, starts a search; keywords is the trimmed
                // text.
                if (!TextUtils.isEmpty(s)) {
                    topic_search_delete.setVisibility(View.VISIBLE);
                    keywords = s.toString().trim();
                    page_no = 1;
                    // Removing the pending message before posting a new one restarts the 800 ms
                    // wait on each edit: typing "a" at 0 ms and "b" at 300 ms cancels the first
                    // search and runs one at 1100 ms.
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);
                } else {
                    topic_search_delete.setVisibility(View.INVISIBLE);
                    keywords = "";
                    topicResultAllList.clear();
                    topic_search_result.setVisibility(View.GONE);
                    topic_search_no_result.setVisibility(View.GONE);
                }
            }

        });

        global_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Search, done and an Enter key-down all count as a submit, so hardware keyboards
                // and soft keyboards behave the same.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    keywords = global_search_input.getText().toString().trim();
                    // An empty or blank field is ignored; otherwise the search restarts from page
                    // 1 with the progress bar visible.
                    if (!TextUtils.isEmpty(keywords)) {
                        imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                        running.setVisibility(View.VISIBLE);
                        page_no = 1;
                        run(3);
                    }

                }
                // Returns false even after a search, so the event is not consumed and the editor
                // still applies its default handling.
                return false;
            }
        });

        topic_search_result.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 分页加载
                if (mScrollDistance > 20) {
                    // Make sure only one load more is in progress at a time
                    if (!moreDataAvailable) {
                        // The visible-window figures are read only after more than 20 pixels of
                        // downward scroll and only while no page request is open.
                        visibleItemCount = resultLayoutManager.getChildCount();
                        totalItemCount = resultLayoutManager.getItemCount();
                        firstVisibleItem = resultLayoutManager.findFirstVisibleItemPosition();

                        // Example: first visible 5, 4 visible rows, 12 rows in all, threshold 3
                        // gives 9 >= 9, so page 2 is requested; moreDataAvailable is set true
                        // first so further scroll events cannot start a second request.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount - visibleThreshold) {
                            page_no++;
                            moreDataAvailable = true;
                            topicResultUpdateAdapter.setLoadingMore(true);
                            run(3);
                        }
                    }
                    // Resetting here even when no page was requested means the window is checked
                    // again only after another 20 pixels of downward scroll.
                    mScrollDistance = 0;
                }

                if (mScrollDistanceAbs > 20) {
                    imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                    mScrollDistanceAbs = 0;
                }

                // Only downward scroll counts toward paging; upward scroll never triggers a
                // request.
                if (dy > 0) {
                    mScrollDistance += dy;
                }
                mScrollDistanceAbs += Math.abs(dy);
            }

        });
        topicResultUpdateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes topicResultAllList directly, which holds because the adapter
                // renders that same list.
                Intent intent = new Intent(TopicSearchUpdateActivity.this, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicResultAllList.get(position).getTopicId());
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the search when the delayed message 22 posted from afterTextChanged arrives; other
     * message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    run(3);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_search_back:
                finish();
                break;

            case R.id.topic_search_delete:
                // Setting empty text runs afterTextChanged, which clears the list and hides the
                // result views; the keyboard is then reopened if it was closed.
                global_search_input.setText("");
                if (!isKeyboardShow) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;

            case R.id.topic_search_cancel:
                // Cancel reports RESULT_OK to the caller before closing, while the back button
                // closes without setting a result.
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        // Returns null, making no request, for any code other than 3 or when keywords is empty.
        Object object = null;
        switch (what) {
            case 3:
                SearchBean searchBean = new SearchBean();
                // The search type, user position and page_no go into the query; page_no selects
                // which page the server returns.
                searchBean.setSearchType(3);//3：话题
                searchBean.setLongitude(app.getLongitude());//用户当前位置经度
                searchBean.setLatitude(app.getLatitude());//用户当前维度
                searchBean.setCurrentPage(page_no);
                if (!TextUtils.isEmpty(keywords)) {
                    searchBean.setKeyword(keywords);
                    object = ShowUtil.getTFInstance().client().searchAll(ShowUtil.getHeadBean(this, null), searchBean);
                }
                break;

            default:
                break;
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int what, Object... values) {
        running.setVisibility(View.GONE);
        switch (what) {
            case 3:
                if (values != null) {
                    // Only values[1] is read and is cast to SearchResultList.
                    SearchResultList searchResultList = (SearchResultList) values[1];
                    // A non-zero error code goes to ShowUtil.handleError and the break leaves the
                    // list and paging state as they were.
                    if (searchResultList != null && searchResultList.getErr() != null) {
                        cn.com.valralia.tf.Error error = searchResultList.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(this, this, mConnectionTask, error);
                            break;
                        }
                    }

                    // A null result or an empty topic list falls through to the no-result branch
                    // below.
                    if (searchResultList != null && searchResultList.getTopicList() != null && searchResultList.getTopicList().size() > 0) {
                        List<TopicResultBean> topicResultList = searchResultList.getTopicList();
                        GLog.e("topicResultList", "topicResultList==" + topicResultList);
                        Log.e("topicResultList", "topicResultList==" + topicResultList.size() + "page_no==" + page_no);
                        // Page 1 replaces the whole list and sets the keywords on the adapter;
                        // later pages append.
                        if (page_no == 1) {
                            if (topicResultList.size() > 0) {
                                if (!TextUtils.isEmpty(keywords)) {
                                    topic_search_no_result.setVisibility(View.GONE);
                                    topic_search_result.setVisibility(View.VISIBLE);
                                    topicResultUpdateAdapter.setKeywords(keywords);
                                    topicResultAllList.clear();
                                    topicResultAllList.addAll(topicResultList);
                                    // A full page of 10 leaves the gate open (false) so scrolling
                                    // can fetch more; fewer than 10 is taken as the last page, so
                                    // the gate closes and the loading footer is removed.
                                    if (topicResultList.size() == 10) {
                                        moreDataAvailable = false;
                                    } else {
                                        moreDataAvailable = true;
                                        topicResultUpdateAdapter.setLoadingMore(false);
                                    }
                                    topicResultUpdateAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (!TextUtils.isEmpty(keywords)) {
                                    topic_search_no_result.setVisibility(View.VISIBLE);
                                }

                            }
                        } else if (page_no > 1) {
                            if (!TextUtils.isEmpty(keywords)) {
                                // Same page-size rule as page 1: 10 or more rows appended keep
                                // paging open, 1 to 9 rows append and close it.
                                if (topicResultList.size() >= 10) {
                                    topicResultAllList.addAll(topicResultList);
                                    moreDataAvailable = false;
                                } else if (topicResultList.size() > 0 && topicResultList.size() < 10) {
                                    topicResultAllList.addAll(topicResultList);
                                    moreDataAvailable = true;
                                    topicResultUpdateAdapter.setLoadingMore(false);
                                } else if (topicResultList.size() == 0) {
                                    moreDataAvailable = true;
                                    topicResultUpdateAdapter.setLoadingMore(false);
                                }
                                topicResultUpdateAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // On page 1 an empty result swaps the list for the no-result view.
                        if (!TextUtils.isEmpty(keywords) && page_no == 1) {
                            topic_search_no_result.setVisibility(View.VISIBLE);
                            topic_search_result.setVisibility(View.GONE);
                        }
                        // An empty later page is treated as the end: paging closes and the loading
                        // footer is removed.
                        if (page_no > 1) {
                            moreDataAvailable = true;
                            topicResultUpdateAdapter.setLoadingMore(false);
                            topicResultUpdateAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            default:
                break;
        }
	}
	
	@Override
	public void doProcessError(int what, String msg) {
		running.setVisibility(View.GONE);
		// A failed later page rolls page_no back by one and reopens the gate, so the next scroll
		// to the end asks for the same page again; page 1 failures change no paging state.
		if (what == 3 && page_no > 1) {
			page_no--;
			moreDataAvailable = false;
			topicResultUpdateAdapter.setLoadingMore(false);
			topicResultUpdateAdapter.notifyDataSetChanged();
		}
		super.doProcessError(what, msg);
	}
	
}
