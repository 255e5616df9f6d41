/*
 * Coach search screen. Typing schedules a search 800 ms after the last change through handler
 * message 22, and pressing search, done or enter runs it at once. doDataConnection calls
 * CoachService with the current keywords, location and page_no, a page size of 20, and fixed
 * values for the other filters. doProcessData replaces coachAllList on page 1 and appends to it on
 * later pages. Scrolling down near the end of the list increments page_no and requests the next
 * page, but only while the shared moreDataAvailable flag is false, so that flag acts as a gate. A
 * full page of 20 leaves the gate open, a short or empty page closes it, and a failed page load
 * rolls back page_no and reopens it.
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
import com.ralvevo.haoqiu.activity.adapter.search.CoachResultCategoryAdapter;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CoachSearchUpdateActivity extends SearchBaseActivity implements View.OnClickListener{

    private ImageView coach_search_back;

    private TextView coach_search_cancel;

    private ImageView coach_search_delete;

    private RecyclerView coach_search_result;

    private CoachResultCategoryAdapter coachResultCategoryAdapter;

    private LinearLayout coach_search_no_result;

    private ProgressBar running;

    /**
     * Backing list handed to the adapter at construction; it is cleared and refilled in place, so
     * the adapter sees the changes after notifyDataSetChanged.
     */
    private List<Coach> coachAllList = new ArrayList<Coach>();

    /**
     * 1-based page index sent to the service; it is reset to 1 on every new keyword.
     */
    private int page_no = 1;

    private WrapContentLinearLayoutManager resultLayoutManager;

    private static final int TEACHING_COACH_INFO = 1;

    //滚动距离
    private int mScrollDistance;
    /**
     * Scratch values read from the layout manager on each scroll event that passes the paging
     * check.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Total scrolled distance in either direction, used only to hide the keyboard once it passes
     * 20 px.
     */
    private int mScrollDistanceAbs = 0;

    /**
     * The next page is requested once the last visible item is within 3 positions of the end.
     */
    private int visibleThreshold = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeView() {
        setContentView(R.layout.activity_coach_search_update);
        activity_root = findViewById(R.id.activity_root);
        coach_search_back = (ImageView) findViewById(R.id.coach_search_back);
        coach_search_cancel = (TextView) findViewById(R.id.coach_search_cancel);
        global_search_input = (EditText) findViewById(R.id.coach_search_input);
        coach_search_delete = (ImageView) findViewById(R.id.coach_search_delete);
        coach_search_result = (RecyclerView) findViewById(R.id.coach_search_result);
        coach_search_no_result = (LinearLayout) findViewById(R.id.coach_search_no_result);
        running = (ProgressBar) findViewById(R.id.running);
    }

    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        if (intent != null) {
            keywords = intent.getStringExtra("keywords");
            // When keywords arrive with the intent, the first search runs at once and the keyboard
            // stays hidden.
            if (!TextUtils.isEmpty(keywords)) {
                global_search_input.setText(keywords);
                global_search_input.setSelection(keywords.length());
                coach_search_delete.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                run(TEACHING_COACH_INFO);
            }
        }
        resultLayoutManager = new WrapContentLinearLayoutManager(this);
        coachResultCategoryAdapter = new CoachResultCategoryAdapter(this,coachAllList);
        coach_search_result.setLayoutManager(resultLayoutManager);
        coach_search_result.setAdapter(coachResultCategoryAdapter);

    }

    @Override
    protected void registerListener() {
        coach_search_back.setOnClickListener(this);
        coach_search_cancel.setOnClickListener(this);
        coach_search_delete.setOnClickListener(this);
        global_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    coach_search_delete.setVisibility(View.VISIBLE);
                    keywords = editable.toString().trim();
                    page_no = 1;
                    // Removing pending message 22 before posting debounces typing: typing "abc"
                    // with under 800 ms between keys sends one search, for "abc".
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);

                } else {
                    keywords = "";
                    coach_search_delete.setVisibility(View.INVISIBLE);
                    // Clearing the input empties the backing list and hides both the result view
                    // and the no-result view.
                    coachAllList.clear();
                    coach_search_result.setVisibility(View.GONE);
                    coach_search_no_result.setVisibility(View.GONE);
                }
            }
        });
        global_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search or done action, or a raw Enter key-down for keyboards that
                // send no IME action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    keywords = global_search_input.getText().toString().trim();
                    // Blank input returns false, so the editor keeps its default handling.
                    if (!TextUtils.isEmpty(keywords)) {
                        imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_COACH_INFO);
                        return true;
                    }
                }
                return false;
            }
        });

        coach_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging starts only after more than 20 px of total downward scroll, and only
                // while the gate flag is false.
                super.onScrolled(recyclerView, dx, dy);
                //上滑
                if (mScrollDistance > 20 && !moreDataAvailable) {//如果已经没有更多数据了就不再更新
                    visibleItemCount = resultLayoutManager.getChildCount();
                    totalItemCount = resultLayoutManager.getItemCount();
                    firstVisibleItem = resultLayoutManager.findFirstVisibleItemPosition();
                    // Example: with 20 items, first visible 12 and 6 visible, 12 + 6 = 18 >= 20 -
                    // 3 = 17, so page 2 is requested; the flag is set at once so later scroll
                    // events don't request it again before the reply.
                    if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - visibleThreshold)) {
                        //判断总数加载更多
                        page_no = page_no + 1;
                        moreDataAvailable = true;
                        coachResultCategoryAdapter.setLoadingMore(true);
                        run(TEACHING_COACH_INFO);
                    }
                }
                // The counter only grows, so once 20 px is passed every later scroll event hides
                // the keyboard.
                if (mScrollDistanceAbs > 20) {
                    imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                }
                //更新滚动距离
                if (dy > 0) {
                    //向下滚动
                    mScrollDistance += dy;
                }
                mScrollDistanceAbs += Math.abs(dy);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coach_search_back:
                finish();
                break;
            case R.id.coach_search_delete:
                global_search_input.setText("");
                // The keyboard is reopened after clearing only when isKeyboardShow says it is
                // hidden.
                if (!isKeyboardShow) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.coach_search_cancel:
                // Cancel finishes with RESULT_OK and no data, while back finishes without setting
                // a result.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        Object dataObj = null;
        switch (id) {
            case TEACHING_COACH_INFO:
                //经度
                String longitude = app.getLongitude();
                //纬度
                String latitude = app.getLatitude();
                // Only keywords, location and page change between calls; sex, distance, order,
                // price range and rating are sent as fixed zero or empty values.
                int coachSex = 0;
                String distance = "";
                String orderBy = "";
                int minPrice = 0 ;
                int maxPrice = 0 ;
                int coachRating = 0;
                // Page size 20 matches the size checks in doProcessData that decide whether
                // another page may follow.
                int page_size =20;
                dataObj = CoachService.getTeachingCoachInfo(longitude,latitude,keywords,coachSex,distance,orderBy,minPrice,maxPrice,coachRating,page_no,page_size);
                break;
        }
        return dataObj;
    }

    @Override
    public void doProcessData(int id, Object... datas) {
        running.setVisibility(View.GONE);
        switch (id) {
            case TEACHING_COACH_INFO:
                if(datas != null){
                    // The result list is read from datas[1]; a null list leaves the screen
                    // unchanged.
                    ArrayList<Coach> coachList  = (ArrayList<Coach>) datas[1];
                    if(coachList != null) {
                        if (page_no == 1) {
                            if (coachList.size() > 0) {
                                // Results are shown only while keywords is non-empty, so a reply
                                // that arrives after the input was cleared is dropped.
                                if (!TextUtils.isEmpty(keywords)) {
                                    coach_search_no_result.setVisibility(View.GONE);
                                    coach_search_result.setVisibility(View.VISIBLE);
                                    coachResultCategoryAdapter.setKeywords(keywords);
                                    coachAllList.clear();
                                    coachAllList.addAll(coachList);
                                    // A full page of 20 keeps the gate open for another page; a
                                    // short page closes it and removes the loading footer.
                                    if (coachList.size() == 20) {
                                        moreDataAvailable = false;
                                    } else {
                                        moreDataAvailable = true;
                                        coachResultCategoryAdapter.setLoadingMore(false);
                                    }
                                    coachResultCategoryAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (!TextUtils.isEmpty(keywords)) {
                                    coach_search_no_result.setVisibility(View.VISIBLE);
                                    coach_search_result.setVisibility(View.GONE);
                                }
                            }
                        } else if (page_no > 1) {
                            // Later pages append to the current results rather than replacing
                            // them, and use the same 20-item rule for the gate.
                            if (coachList.size() > 0) {
                                if (!TextUtils.isEmpty(keywords)) {
                                    coachAllList.addAll(coachList);
                                    if (coachList.size() == 20) {
                                        moreDataAvailable = false;
                                    } else if (coachList.size() < 20) {
                                        moreDataAvailable = true;
                                        coachResultCategoryAdapter.setLoadingMore(false);
                                    }
                                    coachResultCategoryAdapter.notifyDataSetChanged();
                                }
                            }
                            // An empty later page closes the gate and removes the footer, so the
                            // list keeps what it already has.
                            if (coachList.size() == 0) {
                                moreDataAvailable = true;
                                coachResultCategoryAdapter.setLoadingMore(false);
                                coachResultCategoryAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;

        }
    }
    @Override
    public void doProcessError(int id, String errorMsg) {
        running.setVisibility(View.GONE);
        // After a failed page load the page number is restored and the footer removed, so
        // further scrolling can load more again.
        if (id == TEACHING_COACH_INFO && page_no > 1) {
            page_no = page_no - 1;
            moreDataAvailable = false;
            coachResultCategoryAdapter.setLoadingMore(false);
            coachResultCategoryAdapter.notifyDataSetChanged();
        }
        super.doProcessError(id,errorMsg);


    }

    //更新handler
    Handler handler = new Handler() {
        // Message 22 is the debounced search from afterTextChanged; it runs with whatever keywords
        // and page_no hold when it fires.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    run(TEACHING_COACH_INFO);
                    break;
                default:
                    break;
            }
        }
    };
}
