/*
 * Searches users by keyword and lists the matches in a RecyclerView; tapping a row opens that
 * user's main page through UserMainActivity. Keywords come from a keywords extra, a text watcher
 * delayed through the handler, or the editor search action, and each path ends in
 * run(USER_SEARCH). On that request code doDataConnection asks UserService.getUserSearch with the
 * session id and the keywords, and doProcessData copies the returned user list into userAllList,
 * the list the adapter was built on. page_no decides whether a result replaces the list (page 1)
 * or is added to it.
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

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.search.OnItemClickListener;
import com.ralvevo.haoqiu.activity.adapter.search.UserResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/***
 * 发球队的查询
 *
 */
public class UserSearchUpdateActivity extends SearchBaseActivity implements View.OnClickListener {

    private ImageView                      user_search_back;
    private ImageView                      user_search_icon;
    private ImageView                      user_search_delete;
    private RecyclerView                   user_search_result;
    private LinearLayout                   user_search_no_result; //无结果时
    private WrapContentLinearLayoutManager resultLayoutManager;
    private ProgressBar                    running;
    private TextView                       user_search_cancel;
    private UserResultCategoryAdapter userResultAdapter;


    /**
     * Request code shared by run, doDataConnection and doProcessData; the handler also uses it for
     * delayed searches.
     */
    private final int USER_SEARCH           = 0x01;
    private       int firstVisibleItem;
    /**
     * Sum of downward scroll used by the scroll listener to decide when to read the visible-window
     * figures.
     */
    private       int mScrollDistance;
    private       int visibleItemCount;
    private       int totalItemCount;

    private List<String>           searchHistoryList = new ArrayList<String>();
    private List<UserDetailBase> userAllList    = new ArrayList<UserDetailBase>();

    private int                    page_no           = 1;
    /**
     * Sum of scroll in both directions; once it passes 20 pixels the listener hides the soft
     * keyboard.
     */
    private int   mScrollDistanceAbs = 0;
    private int   visibleThreshold   = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeView() {
        setContentView(R.layout.activity_user_search_update);
        activity_root = findViewById(R.id.activity_root);
        user_search_back = (ImageView) findViewById(R.id.user_search_back);
        user_search_icon = (ImageView) findViewById(R.id.user_search_icon);
        global_search_input = (EditText) findViewById(R.id.user_search_input);
        user_search_delete = (ImageView) findViewById(R.id.user_search_delete);
        user_search_cancel = (TextView) findViewById(R.id.user_search_cancel);

        user_search_result = (RecyclerView) findViewById(R.id.user_search_result);
        user_search_no_result = (LinearLayout) findViewById(R.id.user_search_no_result);
        running = (ProgressBar) findViewById(R.id.running);
    }

    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing keywords extra leaves keywords null, which TextUtils.isEmpty treats as
            // empty, so no search starts.
            keywords = intent.getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                global_search_input.setText(keywords);
                global_search_input.setSelection(keywords.length());
                user_search_delete.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Starts the search at once with the prefilled text, with the keyboard kept hidden
                // so the results are visible.
                run(USER_SEARCH);
            }
        }
        // The adapter wraps userAllList itself, so doProcessData's clear and addAll change what it
        // shows after notifyDataSetChanged.
        userResultAdapter = new UserResultCategoryAdapter(this, userAllList);
        resultLayoutManager = new WrapContentLinearLayoutManager(this);
        user_search_result.setLayoutManager(resultLayoutManager);
        user_search_result.setAdapter(userResultAdapter);

    }

    @Override
    protected void registerListener() {
        user_search_back.setOnClickListener(this);
        user_search_delete.setOnClickListener(this);
        user_search_cancel.setOnClickListener(this);
        global_search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the delete button and schedules a page-1 search; empty text
                // clears the list and hides both result views.
                if (!TextUtils.isEmpty(s)) {
                    user_search_delete.setVisibility(View.VISIBLE);
                    keywords = s.toString().trim();
                    page_no = 1;
                    // Each edit cancels the pending message 22 and posts a new one, so only the
                    // last edit in a burst searches, 800 ms after it.
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);
                } else {
                    user_search_delete.setVisibility(View.INVISIBLE);
                    keywords = "";
                    userAllList.clear();
                    user_search_result.setVisibility(View.GONE);
                    user_search_no_result.setVisibility(View.GONE);


                }
            }

        });

        global_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when a search was actually started, consuming the event; other
                // actions and blank input return false.
                boolean flag = true;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    keywords = global_search_input.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(USER_SEARCH);
                        return flag;
                    }

                }
                // Non-submit actions and blank submits fall through unconsumed.
                return false;
            }
        });

        userResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes userAllList, the same list the adapter renders, to get the
                // member id.
                UserMainActivity.startUserMainActivity(context, userAllList.get(position).getMember_id());
            }
        });

        user_search_result.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After more than 20 pixels of downward scroll the listener reads how many rows
                // are visible, how many there are and the first visible position, and compares
                // them with visibleThreshold.
                if(mScrollDistance>20){
                    visibleItemCount = resultLayoutManager.getChildCount();
                    totalItemCount = resultLayoutManager.getItemCount();
                    firstVisibleItem = resultLayoutManager.findFirstVisibleItemPosition();

                    if (firstVisibleItem + visibleItemCount >= totalItemCount - visibleThreshold) {

                    }
                }

                // Hides the soft keyboard once total scroll passes 20 pixels in either direction.
                if(mScrollDistanceAbs>20){
                    imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                }

                if(dy>0){
                    mScrollDistance += dy;
                }
                mScrollDistanceAbs +=  Math.abs(dy);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_search_back:
                finish();
                break;
            case R.id.user_search_delete:
                // Emptying the field fires afterTextChanged, which clears the results; the
                // keyboard is reopened if it was hidden.
                global_search_input.setText("");
                if (!isKeyboardShow) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.user_search_cancel:
                // Cancel returns RESULT_OK before finishing; back finishes with no result set.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        Object object = null;
        switch (what) {
            case USER_SEARCH:
                // The session id and keywords form the whole query; page_no is not passed to
                // UserService.getUserSearch.
                String session_id = UserUtil.getSessionId(this);
                //信息查询
                object = UserService.getUserSearch(session_id, keywords);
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
            case USER_SEARCH:
                if (values != null) {
                    // Only values[1] is read, cast to a list of UserDetailBase; a null list leaves
                    // the screen as it was.
                    List<UserDetailBase> userList = (List<UserDetailBase>) values[1];

                    if (userList != null) {
                        // Page 1 replaces the list and sets the adapter's keywords, or shows the
                        // no-result view when the list is empty.
                        if (page_no == 1) {
                            if (userList.size() > 0) {
                                if (!TextUtils.isEmpty(keywords)) {
                                    user_search_no_result.setVisibility(View.GONE);
                                    user_search_result.setVisibility(View.VISIBLE);
                                    userResultAdapter.setKeywords(keywords);
                                    userAllList.clear();
                                    userAllList.addAll(userList);
                                    userResultAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (!TextUtils.isEmpty(keywords)) {
                                    user_search_no_result.setVisibility(View.VISIBLE);
                                    user_search_result.setVisibility(View.GONE);
                                }
                            }
                        } else if (page_no > 1) {
                            // For pages after the first, non-empty results are added to the end of
                            // the list, and the result list is shown again.
                            if (userList.size() > 0 && !TextUtils.isEmpty(keywords)) {
                                userAllList.addAll(userList);
                                user_search_no_result.setVisibility(View.GONE);
                                user_search_result.setVisibility(View.VISIBLE);
                                userResultAdapter.notifyDataSetChanged();
                            }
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
        // Hides the progress bar before the base class handles the error; the list and page_no
        // stay as they were.
        running.setVisibility(View.GONE);
        super.doProcessError(what, msg);
    }

    /**
     * Runs the user search when the delayed message 22 from afterTextChanged arrives; other codes
     * are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    run(USER_SEARCH);
                    break;
                default:
                    break;
            }
        }
    };
}
