/*
 * Drives a global search screen that shows a three-column grid of category shortcuts until the
 * user types, then switches to a mixed result list. Text changes are debounced through handler.
 * The keyboard's search action or Enter searches at once, and falls back to the hint when the box
 * is empty. For the SEARCH_ALL id, doDataConnection builds a SearchBean from keywords and the app
 * location and calls searchAll. doProcessData turns the response into one section per non-empty
 * result type, or shows the no-result view. Category taps and finished child screens are routed
 * through startActivityForResult and onActivityResult.
 */
package com.ralvevo.haoqiu.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.SearchBean;
import cn.com.valralia.tf.SearchResultList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.search.GlobalSearchCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.GlobalSearchResultAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.OnItemClickListener;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * <b>GlobalSearchActivity</b>
 * 全局搜索界面。
 * </p>
 */
public class GlobalSearchActivity extends SearchBaseActivity implements View.OnClickListener{

    /**
     * Request code for SearchCommendActivity launches; a RESULT_OK reply under it also finishes
     * this screen, see onActivityResult.
     */
    public static final int TO_SEARCH_DETAIL = 2;
    /**
     * Request code for the login screen, which is opened when the user category is tapped while
     * logged out.
     */
    private static final int TO_USER_LOGIN = 3;
    private TextView global_search_cancel;
    private ImageView global_search_delete;
    private RecyclerView global_search_category;
    private RecyclerView global_search_result;
    private GlobalSearchCategoryAdapter globalSearchAdapter;
    private GlobalSearchResultAdapter globalSearchResultAdapter;
    private SearchResultList searchResutList;
    /**
     * Category labels copied from the search_category string array; a label's index here is the
     * position that the category click listener switches on.
     */
    private List<String> stringList = new ArrayList<> ();

    /**
     * Rebuilt on each SEARCH_ALL response that carries no error; each entry is one section map
     * holding a single result list under a section key, plus a hasMore flag.
     */
    private List<HashMap<String, Object>> searchResultHashMapList;
    private GridLayoutManager gridLayoutManager;

    /**
     * Main-thread handler that debounces typing: every text change removes any pending
     * TRIGGER_SEARCH and reposts it, so only the last change within SEARCH_TRIGGER_DELAY runs
     * SEARCH_ALL. For example, three letters typed 200 ms apart produce one search about 800 ms
     * after the third.
     */
    Handler handler = new Handler (Looper.getMainLooper ()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == TRIGGER_SEARCH){
                run (SEARCH_ALL);
            }
        }
    };

    private int mScrollDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Override
    protected void initializeView() {
        // Views found here include the inherited fields activity_root, global_search_input,
        // running and global_search_no_result; SearchBaseActivity.onCreate reads activity_root
        // right after the three setup hooks, so it must be assigned here.
        setContentView (R.layout.activity_global_search);
        activity_root = findViewById (R.id.activity_root);
        global_search_input = (EditText) findViewById (R.id.global_search_input);
        global_search_result = (RecyclerView) findViewById (R.id.global_search_result);
        global_search_category = (RecyclerView) findViewById (R.id.global_search_category);
        global_search_cancel = (TextView) findViewById (R.id.global_search_cancel);
        global_search_delete = (ImageView) findViewById (R.id.global_search_delete);
        running = (ProgressBar) findViewById (R.id.running);
        global_search_no_result = (LinearLayout) findViewById (R.id.global_search_no_result);
    }

    @Override
    protected void initializeData() {
        // Three columns, so the category items lay out three per row.
        gridLayoutManager = new GridLayoutManager (this, 3);
        String[] search_category_array = getResources ().getStringArray (R.array.search_category);
        for(int i=0; i<search_category_array.length;i++){
            stringList.add (search_category_array[i]);
        }
        // An incoming default_search_key becomes the input hint unless it is empty or the plain 搜索
        // placeholder; the editor-action listener later searches with this hint when the box is
        // left empty.
        String def_keyword = getIntent ().getStringExtra ("default_search_key");
        if(!StringUtils.isEmpty (def_keyword) && !"搜索".equals (def_keyword)){
            global_search_input.setHint (def_keyword);
        }
        globalSearchAdapter = new GlobalSearchCategoryAdapter (this, stringList);
        globalSearchAdapter.setOnItemClickListener (new OnItemClickListener () {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = null;
                // Positions follow the order of the search_category array, and each case opens
                // SearchCommendActivity with a type code. The literal codes 7, 10, 9 and 8 are the
                // same ones doProcessData uses to read hasMore for the combo, membership, question
                // and circle sections, so grid positions and result sections share one numbering.
                // Positions outside 0 to 9 do nothing.
                switch (position){
                    case 0:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",SEARCH_COURSE);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 1:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",7);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 2:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",SEARCH_COMMODITY);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 3:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",10);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 4:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",SEARCH_TOPIC);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 5:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",9);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 6:
                        // A logged-out user is sent to login under TO_USER_LOGIN, so a successful
                        // login opens the user search from onActivityResult.
                        intent = UserManager.isLogin (GlobalSearchActivity.this)? new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",SEARCH_USER): new Intent (GlobalSearchActivity.this, LoginActivity.class);
                        startActivityForResult (intent, UserManager.isLogin (GlobalSearchActivity.this)? TO_SEARCH_DETAIL: TO_USER_LOGIN);
                        break;
                    case 7:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",8);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 8:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",SEARCH_NEWS);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    case 9:
                        intent = new Intent (GlobalSearchActivity.this, SearchCommendActivity.class).putExtra ("searchType",SEARCH_COACH);
                        startActivityForResult (intent, TO_SEARCH_DETAIL);
                        break;
                    default:
                        break;
                }
            }
        });

        // The grid starts visible; afterTextChanged and doProcessData later switch between it, the
        // result list and the no-result view.
        global_search_category.setVisibility (View.VISIBLE);
        global_search_category.setLayoutManager (gridLayoutManager);
        global_search_category.setAdapter (globalSearchAdapter);

        // Kept in the inherited resultLayoutManager field rather than a local.
        resultLayoutManager = new WrapContentLinearLayoutManager (GlobalSearchActivity.this);

        globalSearchResultAdapter = new GlobalSearchResultAdapter (GlobalSearchActivity.this);

        global_search_result.setLayoutManager (resultLayoutManager);
        global_search_result.setAdapter (globalSearchResultAdapter);
    }

    @Override
    protected void registerListener() {
        global_search_cancel.setOnClickListener (this);
        global_search_delete.setOnClickListener (this);

        global_search_input.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text keeps the trimmed value in keywords and restarts the debounce
                // timer. Input made only of spaces passes this check but leaves keywords empty, so
                // doDataConnection then returns null without sending a request.
                if(!TextUtils.isEmpty (s)){
                    global_search_delete.setVisibility (View.VISIBLE);
                    keywords = s.toString ().trim ();
                    handler.removeMessages (TRIGGER_SEARCH);
                    handler.sendEmptyMessageDelayed (TRIGGER_SEARCH, SEARCH_TRIGGER_DELAY);

                }else{
                    // Empty text, including after the delete button clears it, restores the
                    // category grid and hides both result views. A TRIGGER_SEARCH already queued
                    // is not removed here, but it then runs with empty keywords, for which
                    // doDataConnection returns null.
                    keywords = "";
                    global_search_delete.setVisibility (View.INVISIBLE);
                    global_search_result.setVisibility (View.GONE);
                    global_search_no_result.setVisibility (View.GONE);
                    global_search_category.setVisibility (View.VISIBLE);

                }
            }
        });

        global_search_input.setOnEditorActionListener (new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search or done action, or to a hardware Enter key-down;
                // event can be null for IME actions, hence the null check. Unlike the debounced
                // path, this path hides the keyboard and shows the running spinner before
                // searching.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event !=null && KeyEvent.KEYCODE_ENTER == event.getKeyCode () && event.getAction () == KeyEvent.ACTION_DOWN)) {
                    keywords = global_search_input.getText ().toString ().trim ();
                    if(!TextUtils.isEmpty (keywords)){
                        imm.hideSoftInputFromWindow (global_search_input.getWindowToken (), 0);
                        running.setVisibility (View.VISIBLE);
                        run (SEARCH_ALL);
                        return true;
                    }else{
                        // fall back to the hint as the keyword when the input is empty
                        if(!StringUtils.isEmpty (global_search_input.getHint ().toString ()) && !"搜索".equals (global_search_input.getHint ().toString ())){
                            imm.hideSoftInputFromWindow (global_search_input.getWindowToken (), 0);
                            running.setVisibility (View.VISIBLE);
                            keywords = global_search_input.getHint ().toString ();
                            run (SEARCH_ALL);
                            return true;
                        }
                    }
                }

                // Returning false lets the default editor-action handling run when no search was
                // started.
                return false;
            }
        });

         global_search_result.addOnScrollListener (new RecyclerView.OnScrollListener () {
             @Override
             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged (recyclerView, newState);

             }

             @Override
             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                 super.onScrolled (recyclerView, dx, dy);
             }
         });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId ();
        switch (id){
            case R.id.global_search_delete:
                // Clearing the text fires afterTextChanged, which restores the category grid. The
                // keyboard is then toggled open only if the base-class layout check judged it
                // hidden.
                global_search_input.setText ("");
                if(!isKeyboardShow) {
                    imm.toggleSoftInput (InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.global_search_cancel:
                finish ();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // A RESULT_OK from a category search closes this screen too, so the user lands back past
        // both screens. After a successful login, the user search is opened with whatever keywords
        // currently holds, under TO_SEARCH_DETAIL, so its own RESULT_OK also closes this screen.
        switch(requestCode){
            case TO_SEARCH_DETAIL:
                if(resultCode == Activity.RESULT_OK){
                    finish ();
                }
                break;
            case TO_USER_LOGIN:
                if(resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent (context, SearchCommendActivity.class).putExtra ("keywords",keywords);
                    intent.putExtra ("searchType", SEARCH_USER);
                    startActivityForResult (intent, TO_SEARCH_DETAIL);
                }
                break;
            default:;
        }
    }

    @Override
    public Object doDataConnection(int pageNationId, Object... params) throws Exception {
        // Only SEARCH_ALL is handled; any other id, or empty keywords, returns null without a
        // network call. The combined request sends searchType 0, not one of the per-category
        // codes.
        if(pageNationId == SEARCH_ALL){
            SearchBean searchBean = new SearchBean ();
            searchBean.setSearchType (0);
            searchBean.setLongitude (app.getLongitude ());
            searchBean.setLatitude (app.getLatitude ());
            if (!TextUtils.isEmpty (keywords)) {
                searchBean.setKeyword (keywords);
                // The call is synchronous, and any exception it throws propagates out of this
                // method, as declared.
                SearchResultList resultList = ShowUtil.getTFInstance ().client ().searchAll (ShowUtil.getHeadBean (this, null), searchBean);
                return resultList;
            }
        }
        return null;
    }

    @Override
    public void doProcessData(int pageNationId, Object... result) {
        // The spinner is hidden before any other check, so it clears even when the response is
        // null or carries an error.
        running.setVisibility (View.GONE);
        if(pageNationId == SEARCH_ALL){
            if(result != null){
                // The response is read from the second element of result.
                SearchResultList searchResultList = (SearchResultList) result[1];
                if(searchResultList != null && searchResultList.getErr () != null){
                    cn.com.valralia.tf.Error error = searchResultList.getErr ();
                    // A non-zero error code is passed to ShowUtil.handleError together with
                    // mConnectionTask, and processing stops, leaving the views as they were; a
                    // code of 0 falls through to rendering.
                    if(error != null && error.getCode () !=0){
                        ShowUtil.handleError (this, GlobalSearchActivity.this, mConnectionTask,error);
                        return;
                    }
                }
                // Sections are appended in a fixed order that matches the category grid positions,
                // and a type whose list is null or empty gets no section. For example, 3 courses,
                // 2 topics and nothing else yield two maps, course then topic. Each map's hasMore
                // comes from getIsMoreMap under that type's code.
                searchResultHashMapList = new ArrayList<> ();
                if(searchResultList != null) {
                    if(searchResultList.getCourseList () !=null && searchResultList.getCourseList ().size ()>0){
                        HashMap<String, Object> hashMap = new HashMap<> ();
                        hashMap.put ("course", searchResultList.getCourseList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (SEARCH_COURSE));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getComboList () !=null && searchResultList.getComboList ().size ()>0){
                        HashMap<String, Object> hashMap = new HashMap<> ();
                        hashMap.put ("combo", searchResultList.getComboList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (7));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getCommodityList () !=null && searchResultList.getCommodityList ().size ()>0){
                        HashMap<String, Object> hashMap = new HashMap<> ();
                        hashMap.put ("commodity", searchResultList.getCommodityList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (SEARCH_COMMODITY));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getMembershipCardList () !=null && searchResultList.getMembershipCardList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("membership", searchResultList.getMembershipCardList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (10));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getTopicList () !=null && searchResultList.getTopicList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("topic", searchResultList.getTopicList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (SEARCH_TOPIC));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getTopicQuestionList () !=null && searchResultList.getTopicQuestionList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("question", searchResultList.getTopicQuestionList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (9));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getMemberList () !=null && searchResultList.getMemberList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("user", searchResultList.getMemberList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (SEARCH_USER));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getCicrleList () !=null && searchResultList.getCicrleList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("circle", searchResultList.getCicrleList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (8));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getHeadLineList () !=null && searchResultList.getHeadLineList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("news", searchResultList.getHeadLineList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (SEARCH_NEWS));
                        searchResultHashMapList.add (hashMap);
                    }
                    if(searchResultList.getCoachList () != null && searchResultList.getCoachList ().size ()>0){
                        HashMap<String, Object> hashMap =new HashMap<> ();
                        hashMap.put ("coach", searchResultList.getCoachList ());
                        hashMap.put ("hasMore", searchResultList.getIsMoreMap ().get (SEARCH_COACH));
                        searchResultHashMapList.add (hashMap);
                    }
                    // Results are applied only while keywords is non-empty; if the box was cleared
                    // before the response arrived, the category grid set by afterTextChanged
                    // stays.
                    if(searchResultHashMapList.size ()>0){
                        if(!TextUtils.isEmpty (keywords)){
                            global_search_no_result.setVisibility (View.GONE);
                            global_search_category.setVisibility (View.GONE);
                            global_search_result.setVisibility (View.VISIBLE);
                            globalSearchResultAdapter.setKeywords (keywords);
                            globalSearchResultAdapter.setSearchResultHashMapList (searchResultHashMapList);
                            globalSearchResultAdapter.notifyDataSetChanged ();
                        }

                    }else{
                        // A response with every list empty shows the no-result view, again only
                        // while keywords is non-empty.
                        if(!TextUtils.isEmpty (keywords)){
                            global_search_no_result.setVisibility (View.VISIBLE);
                            global_search_result.setVisibility (View.GONE);
                            global_search_category.setVisibility (View.GONE);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void doProcessError(int pageNationId, String errormsg) {
        // Hides the spinner before the base-class error handling runs.
        running.setVisibility (View.GONE);
        super.doProcessError (pageNationId, errormsg);
    }


}
