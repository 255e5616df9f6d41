/*
 * Searches clubs by keyword and shows them in a paged list, opening a club's detail screen on tap.
 * Typing schedules a search through a handler 800 ms after the last change, while the keyboard
 * search key, an incoming keywords extra or scrolling near the list end call run with
 * SEARCH_COURSE directly. doDataConnection fetches page page_no of up to 20 clubs near the app's
 * location, and doProcessData either replaces the list on page 1 or appends to it on later pages.
 * keywords, page_no and the inherited moreDataAvailable flag are the state these paths share:
 * moreDataAvailable set to true stops further page loads, and false lets scrolling fetch the next
 * page.
 */
package com.ralvevo.haoqiu.activity.search;

import android.app.Activity;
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
import com.ralvevo.haoqiu.activity.adapter.search.CourseResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.OnItemClickListener;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchUpdateActivity extends SearchBaseActivity implements View.OnClickListener {

    /**
     * Flag passed to run and matched in doDataConnection, doProcessData and doProcessError; it is
     * the only request kind this screen issues.
     */
    private final int SEARCH_COURSE = 1;

    private ImageView course_search_back,course_search_icon,course_search_delete;

    private TextView course_search_cancel;

    private RecyclerView course_search_result;
    private LinearLayout course_search_no_result;

    private ProgressBar running;

    private CourseResultCategoryAdapter courseResultCategoryAdapter;
    private WrapContentLinearLayoutManager resultLayoutManager;

    private List<String> searchHistoryList = new ArrayList<>();
    private List<Club> clubArrayList = new ArrayList<>();

    /**
     * page_no is the 1-based result page last asked for: reset to 1 for each new keyword, raised
     * by scrolling and lowered again if a later page fails. The other three are scratch values
     * read from the layout manager in onScrolled.
     */
    private int page_no = 1, visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Total of downward scroll only; paging is checked only after it passes 20 pixels, and nothing
     * here resets it.
     */
    private int mScrollDistance;
    /**
     * Total scroll in both directions; once past 20 pixels every further scroll hides the
     * keyboard.
     */
    private int mScrollDistanceAbs = 0;

    /**
     * Number of items from the end of the list at which the next page is requested.
     */
    private int visibleThreshold = 6;

    // Message 22 triggers the delayed search after typing
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    // The no-argument Handler uses the looper of the thread that builds this
                    // field, the activity's main thread, so the search is started from there.
                    run(SEARCH_COURSE);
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

        setContentView(R.layout.activity_course_search_update);

        // activity_root and global_search_input are fields inherited from the base class.
        activity_root = findViewById(R.id.activity_root);

        course_search_back = (ImageView) findViewById(R.id.course_search_back);
        course_search_icon = (ImageView) findViewById(R.id.course_search_icon);
        global_search_input = (EditText) findViewById(R.id.course_search_input);
        course_search_delete = (ImageView) findViewById(R.id.course_search_delete);
        course_search_cancel = (TextView) findViewById(R.id.course_search_cancel);

        course_search_result = (RecyclerView) findViewById(R.id.course_search_result);
        course_search_no_result = (LinearLayout) findViewById(R.id.course_search_no_result);

        running = (ProgressBar) findViewById(R.id.running);

    }

    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A caller may pass the starting keyword as the extra "keywords"; when it is set, the
            // input is filled, the cursor put at its end and the keyboard kept hidden, and the
            // first search runs at once without the 800 ms delay.
            keywords = intent.getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                global_search_input.setText(keywords);
                global_search_input.setSelection(keywords.length());
                course_search_delete.setVisibility(View.VISIBLE);

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                run(SEARCH_COURSE);
            }
        }


        courseResultCategoryAdapter = new CourseResultCategoryAdapter(this, (List) clubArrayList, false);
        resultLayoutManager = new WrapContentLinearLayoutManager(CourseSearchUpdateActivity.this);
        course_search_result.setLayoutManager(resultLayoutManager);
        course_search_result.setAdapter(courseResultCategoryAdapter);


    }

    @Override
    protected void registerListener() {

        course_search_back.setOnClickListener(this);
        course_search_delete.setOnClickListener(this);
        course_search_cancel.setOnClickListener(this);

        global_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change with text resets to page 1 and restarts the 800 ms timer; removing
                // the pending message first means only a pause in typing triggers run. Example:
                // three letters typed 300 ms apart send one search, 800 ms after the third.
                if (!TextUtils.isEmpty(s)) {
                    course_search_delete.setVisibility(View.VISIBLE);
                    keywords = s.toString().trim();

                    page_no = 1;
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);
                } else {

                    // Empty text clears keywords, so doDataConnection stops retrying and
                    // doProcessData ignores any late response; the list is then emptied and both
                    // the results and the no-result view are hidden.
                    keywords = "";
                    course_search_delete.setVisibility(View.INVISIBLE);

                    clubArrayList.clear();
                    course_search_result.setVisibility(View.GONE);
                    course_search_no_result.setVisibility(View.GONE);
                }
            }
        });

        global_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search or done action, or a hardware Enter key press.
                // Returning true only when a non-empty keyword was searched consumes the event;
                // otherwise it falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    keywords = global_search_input.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);

                        page_no = 1;

                        // Unlike typed searches, this one shows the progress bar, which
                        // doProcessData and doProcessError hide again.
                        running.setVisibility(View.VISIBLE);
                        run(SEARCH_COURSE);
                        return true;
                    }
                }
                return false;
            }
        });

        courseResultCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checks the position against the list size and skips null entries before opening
                // the detail screen with that club's id.
                if (clubArrayList.size() > position && clubArrayList.get(position) != null)
                    GroundCourtDetailActivity.startIntentActivity(context,clubArrayList.get(position).getClub_id());
            }
        });
        course_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging needs more than 20 pixels of downward scroll and moreDataAvailable false.
                // Example: 20 items loaded, first visible 10 and 5 visible gives 10 + 5 = 15 >= 20
                // - 6 = 14, so page_no becomes 2, the flag turns true to block repeat loads until
                // a response arrives, and the adapter shows its loading footer.
                if (mScrollDistance > 20 && !moreDataAvailable) {
                    visibleItemCount = resultLayoutManager.getChildCount();
                    totalItemCount = resultLayoutManager.getItemCount();
                    firstVisibleItem = resultLayoutManager.findFirstVisibleItemPosition();

                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount - visibleThreshold) {
                        page_no = page_no + 1;
                        moreDataAvailable = true;
                        courseResultCategoryAdapter.setLoadingMore(true);

                        run(SEARCH_COURSE);
                    }
                }

                if (mScrollDistanceAbs > 20) {
                    imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                }

                // The totals grow after the checks, so an event's own dy only counts from the next
                // event. Example: dy of 15 then 10 gives 25, so paging is first checked on the
                // third event.
                if (dy > 0) {
                    mScrollDistance += dy;
                }
                mScrollDistanceAbs += Math.abs(dy);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_search_back:
                finish();
                break;
            case R.id.course_search_delete:
                // Empty text goes through afterTextChanged's empty branch, which clears the
                // results; the keyboard is then shown again if it was hidden.
                global_search_input.setText("");
                if(!isKeyboardShow) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.course_search_cancel:
                // Cancel returns RESULT_OK to the caller, while back finishes without setting a
                // result.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public Object doDataConnection(int flag, Object... params) throws Exception {
        Object object = null;
        switch (flag) {
            case SEARCH_COURSE:
                // The request asks for page page_no with a page size of 20. That size must match
                // the 20 used in doProcessData to detect the last page.
                // A response for a keyword or page that is no longer current is dropped and the
                // current one is asked for instead, since run() refuses requests until this ends.
                String query;
                int page;
                // Example: a request for "ab" page 1 is in flight when the user types "abc"; on
                // return query differs from keywords, so the loop asks for "abc" page 1 and
                // returns that. Once keywords is empty the loop ends and returns the last
                // response.
                do {
                    query = keywords;
                    page = page_no;
                    object = TeetimeService.getClubList(0, app.getLongitude(), app.getLatitude(), page, 20, query);
                } while (!TextUtils.isEmpty(keywords) && (!TextUtils.equals(query, keywords) || page != page_no));
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int flag, Object... params) {
        // The progress bar is hidden for every response, whether or not its data is used.
        running.setVisibility(View.GONE);
        switch (flag) {
            case SEARCH_COURSE:
                if (params != null) {
                    // The club list is taken from the second parameter; a null list leaves the
                    // screen unchanged.
                    List<Club> clubs = (List<Club>) params[1];
                    if (clubs != null) {
                        // Page 1 replaces the list; the keywords checks drop a response that
                        // arrives after the input was cleared.
                        if (page_no == 1) {
                            if (clubs.size() > 0) {
                                if (!TextUtils.isEmpty(keywords)) {
                                    course_search_no_result.setVisibility(View.GONE);
                                    course_search_result.setVisibility(View.VISIBLE);

                                    courseResultCategoryAdapter.setKeywords(keywords);
                                    clubArrayList.clear();
                                    clubArrayList.addAll(clubs);

                                    // A full page of 20 means another page may exist, so the flag
                                    // is cleared to let scrolling load it; a shorter page blocks
                                    // further loads and removes the loading footer.
                                    if (clubs.size() == 20) {
                                        moreDataAvailable = false;

                                    } else if (clubs.size() < 20) {
                                        moreDataAvailable = true;
                                        courseResultCategoryAdapter.setLoadingMore(false);

                                    }

                                    courseResultCategoryAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // An empty first page shows the no-result view instead of the
                                // list.
                                if (!TextUtils.isEmpty(keywords)) {
                                    course_search_no_result.setVisibility(View.VISIBLE);
                                    course_search_result.setVisibility(View.GONE);
                                }
                            }

                        } else if (page_no > 1) {
                            // Later pages append; a full page keeps the loading footer and allows
                            // the next page, while a shorter one blocks loading and hides the
                            // footer.
                            if (clubs.size() > 0 && !TextUtils.isEmpty(keywords)) {
                                clubArrayList.addAll(clubs);
                                if (clubs.size() == 20) {
                                    moreDataAvailable = false;
                                } else {
                                    moreDataAvailable = true;
                                    courseResultCategoryAdapter.setLoadingMore(false);
                                }
                                courseResultCategoryAdapter.notifyDataSetChanged();
                            }
                            // An empty later page means the previous page was the last, so loading
                            // is blocked and the footer removed.
                            if(clubs.size() == 0 && !TextUtils.isEmpty(keywords)){
                                moreDataAvailable = true;
                                courseResultCategoryAdapter.setLoadingMore(false);
                                courseResultCategoryAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void doProcessError(int flag, String errorMsg) {
        running.setVisibility(View.GONE);
        // A failed later page steps page_no back so the next scroll near the end asks for it
        // again, and clears the flag so that scroll is allowed. Example: page 3 fails, page_no
        // becomes 2, and the next trigger requests page 3. A failed page 1 keeps the current
        // state.
        if (flag == SEARCH_COURSE && page_no > 1) {
            page_no--;
            moreDataAvailable = false;
            courseResultCategoryAdapter.setLoadingMore(false);
            courseResultCategoryAdapter.notifyDataSetChanged();
        }
        super.doProcessError(flag, errorMsg);
    }
}
