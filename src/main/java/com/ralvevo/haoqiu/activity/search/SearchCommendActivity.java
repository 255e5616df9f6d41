/*
 * Runs a keyword search over one category of content and shows the results in a paged list. The
 * category is an int extra (1 to 10, default 7) that picks the icon, hint and adapter, and which
 * result list is read from the reply. Typing starts a search 800 ms after the last change, the
 * keyboard's search key starts one at once, and scrolling to the end loads the next page; each
 * path ends in run(2). doDataConnection puts keywords and page_no into the reused searchBean and
 * calls searchAll, and doProcessData replaces or extends mAllList. The adapter reads that same
 * list, so it only updates through notifyDataSetChanged.
 */
package com.ralvevo.haoqiu.activity.search;

import android.app.Activity;
import android.content.Context;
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
import android.view.ViewGroup;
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

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.search.BaseCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.CirCrleSearchAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.CoachResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.ComboSearchAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.CommodityResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.CourseResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.NewsResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.SearchMemberShipInfoAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.TopicResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.adapter.search.UserResultCategoryAdapter;
import com.ralvevo.haoqiu.activity.questions.activity.CompileVideoAndImageActivity;
import com.ralvevo.haoqiu.activity.topic.TopicQuestionFragment;
import com.ralvevo.haoqiu.activity.topic.TopicSelectFragment;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 搜索推荐页
 */
public class SearchCommendActivity extends SearchBaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(SearchCommendActivity.class);
    private ImageView commend_search_back;
    private ImageView commend_search_delete;
    private TextView commend_search_cancel;
    private EditText commend_search_input;
    /**
     * Paged result list; its end-of-scroll callback drives the load-more path in registerListener.
     */
    private RecyclerMoreView commend_search_result;
    /**
     * Empty-state view, shown only when page 1 of a non-empty keyword returns no rows.
     */
    private LinearLayout commend_search_no_result;
    private ProgressBar running;
    /**
     * Single request object: type and coordinates are set once in initializeData, while keyword
     * and page are overwritten before every request.
     */
    private SearchBean searchBean;

    /**
     * Chosen by checkType to match mSerachType; doProcessData calls it without a null check.
     */
    private BaseCategoryAdapter mAdapter;
    /**
     * Backing list for mAdapter, passed by reference in checkType, so every change here must be
     * followed by notifyDataSetChanged for the list to redraw.
     */
    private final List mAllList = new ArrayList();
    /**
     * Stays -1 until initializeData reads the searchType extra, which falls back to 7.
     */
    private int mSerachType = -1;
    /**
     * Reset to 1 whenever the keyword changes or a search is submitted, and incremented only by
     * the scroll listener; doProcessData uses it to choose replace or append.
     */
    private int page_no = 1;// 全局的分页
    /**
     * Only the course, commodity and combo adapters receive this flag, and it must be set before
     * checkType builds them.
     */
    private boolean isCompile = false;//是否从编辑发布页进入
    private ImageView iv_search;

    /**
     * Main-looper handler, so the delayed search runs on the UI thread; message 22 is the debounce
     * token that afterTextChanged cancels and reposts.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 22) {
                run(2);//输入停止后延时开始搜索
            }
        }
    };

    /**
     * The "from" string is later compared with fully qualified class names in initializeData.
     */
    public static void start(Context context, String from, int searchType) {
        Intent intent = new Intent(context, SearchCommendActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }


    public static void startIntentActivity(Context context, int searchType) {
        Intent intent = new Intent(context, SearchCommendActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    /**
     * A non-empty keyWords value makes initializeData fill the input and search at once.
     */
    public static void startIntentActivity(Context context, int searchType, String keyWords) {
        Intent intent = new Intent(context, SearchCommendActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keywords", keyWords);
        context.startActivity(intent);
    }


    public static void startActivity(Context context, int searchType, String fromType) {
        Intent intent = new Intent(context, SearchCommendActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("from", fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeView() {
        // global_search_input and commend_search_input are looked up by the same id, so both
        // fields refer to one EditText.
        setContentView(R.layout.activity_coach_search_commend);
        activity_root = findViewById(R.id.activity_root);
        commend_search_back = findViewById(R.id.commend_search_back);
        global_search_input = findViewById(R.id.commend_search_input);
        iv_search = findViewById(R.id.commend_search_icon);
        commend_search_delete = findViewById(R.id.commend_search_delete);
        commend_search_cancel = findViewById(R.id.commend_search_cancel);
        commend_search_input = findViewById(R.id.commend_search_input);
        commend_search_result = findViewById(R.id.commend_search_result);
        commend_search_no_result = findViewById(R.id.commend_search_no_result);
        running = findViewById(R.id.running);
    }

    @Override
    protected void initializeData() {
        Intent intent = getIntent();
        if (intent != null) {
            keywords = intent.getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                // A preset keyword is written into the input; because registerListener is not
                // shown running before this line, the direct run(2) below is what starts the
                // search.
                global_search_input.setText(keywords);//预设的有搜索词的直接搜索
                global_search_input.setSelection(keywords.length());
                commend_search_delete.setVisibility(View.VISIBLE);
                // The keyboard is kept hidden since results load without any typing.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            mSerachType = intent.getIntExtra("searchType", 7);//搜索类别，默认为套餐
            // Opened from either topic fragment, the back button is hidden.
            if (intent.getStringExtra("from") != null && (Objects.requireNonNull(intent.getStringExtra("from")).equals(TopicSelectFragment.class.getName()) ||
                    Objects.requireNonNull(intent.getStringExtra("from")).equals(TopicQuestionFragment.class.getName()))) {
                commend_search_back.setVisibility(View.GONE);
                LinearLayout.LayoutParams paramsLl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataTools.dip2px(this, 30), 1);
                paramsLl.setMargins(DataTools.dip2px(this, 13), DataTools.dip2px(this, 10), 0, 0);
                commend_search_back.setLayoutParams(paramsLl);
            }
            // Only when opened from the compile screen do the course, commodity and combo adapters
            // get isCompile true.
            if (intent.getStringExtra("from") != null && Objects.requireNonNull(intent.getStringExtra("from")).equals(CompileVideoAndImageActivity.class.getName())) {
                isCompile = true;
            }
        }
        // searchBean is built after mSerachType is known, so its search type matches the adapter
        // checkType picks.
        searchBean = new SearchBean();
        searchBean.setSearchType(mSerachType);
        searchBean.setLongitude(app.getLongitude());
        searchBean.setLatitude(app.getLatitude());
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        commend_search_result.setLayoutManager(manager);
        // Must run after isCompile is set and before any run(2), because doProcessData uses the
        // adapter it creates.
        checkType();
        if (!TextUtils.isEmpty(keywords)) {
            // Searches page 1 for the preset keyword.
            run(2);
        }
    }

    /**
     * Maps the category to icon, adapter and hint; types 3 and 9 share TopicResultCategoryAdapter
     * and tell it apart by the type passed in, and a value outside 1 to 10 matches no case.
     */
    private void checkType() {
        switch (mSerachType) {
            case 1://球课
                iv_search.setImageResource(R.mipmap.global_search_course_small);
                mAdapter = new CourseResultCategoryAdapter(this, mAllList, isCompile);
                commend_search_input.setHint(R.string.text_search_course);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 2://商品
                iv_search.setImageResource(R.mipmap.global_search_store_small);
                mAdapter = new CommodityResultCategoryAdapter(this, mAllList, isCompile);
                commend_search_input.setHint(R.string.text_search_commodity);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 3://话题
                iv_search.setImageResource(R.mipmap.global_search_dynamic_small);
                mAdapter = new TopicResultCategoryAdapter(this, mSerachType, mAllList);
                commend_search_input.setHint(R.string.text_search_topic);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 4://人
                iv_search.setImageResource(R.mipmap.global_search_user_small);
                mAdapter = new UserResultCategoryAdapter(this, mAllList);
                commend_search_input.setHint(R.string.text_search_user);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 5://资讯
                iv_search.setImageResource(R.mipmap.global_search_read_small);
                mAdapter = new NewsResultCategoryAdapter(this, mAllList);
                commend_search_input.setHint(R.string.text_search_news);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 6://教练
                iv_search.setImageResource(R.mipmap.global_search_coach_small);
                mAdapter = new CoachResultCategoryAdapter(this, mAllList);
                commend_search_input.setHint(R.string.text_search_coach);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 7://套餐
                iv_search.setImageResource(R.mipmap.icon_search_gengduotaocan);
                mAdapter = new ComboSearchAdapter(this, mAllList, isCompile);
                commend_search_input.setHint(R.string.text_search_tao);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 8://圈子
                iv_search.setImageResource(R.mipmap.icon_search_gengduoquanzi);
                mAdapter = new CirCrleSearchAdapter(this, mAllList);
                commend_search_input.setHint(R.string.text_search_quan);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 9://问题
                iv_search.setImageResource(R.mipmap.global_search_dynamic_small);
                mAdapter = new TopicResultCategoryAdapter(this, mSerachType, mAllList);
                commend_search_input.setHint(R.string.text_search_question);
                commend_search_result.setAdapter(mAdapter);
                break;
            case 10://会籍卡
                iv_search.setImageResource(R.mipmap.global_search_member_ship);
                mAdapter = new SearchMemberShipInfoAdapter(this, mAllList);
                commend_search_input.setHint(R.string.text_search_member_ship);
                commend_search_result.setAdapter(mAdapter);
                break;
        }
    }

    @Override
    protected void registerListener() {
        commend_search_back.setOnClickListener(this);
        commend_search_delete.setOnClickListener(this);
        commend_search_cancel.setOnClickListener(this);
        //监听输入框内容变化，根据内容请求接口
        global_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An input of only spaces is non-empty here but trims to "", so the delayed
                // request is skipped by the guard in doDataConnection.
                if (!TextUtils.isEmpty(s)) {
                    commend_search_delete.setVisibility(View.VISIBLE);
                    keywords = s.toString().trim();
                    page_no = 1;
                    // Debounce: typing "abc" quickly reposts message 22 three times, and only one
                    // search fires, 800 ms after the "c".
                    handler.removeMessages(22);
                    handler.sendEmptyMessageDelayed(22, 800);
                } else {
                    // Clearing the input drops the keyword, restarts paging and hides both the
                    // results and the empty view so neither stale rows nor a no-result message
                    // remain.
                    keywords = "";
                    page_no = 1;
                    commend_search_delete.setVisibility(View.INVISIBLE);
                    mAllList.clear();
                    commend_search_result.setVisibility(View.GONE);
                    commend_search_no_result.setVisibility(View.GONE);
                }
            }
        });
        //监听搜索按键事件
        global_search_input.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the search or done action, or an Enter key press; the key event can be null
            // for IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                keywords = global_search_input.getText().toString().trim();
                // With an empty keyword it returns false and the editor action goes on to default
                // handling.
                if (!TextUtils.isEmpty(keywords)) {
                    imm.hideSoftInputFromWindow(global_search_input.getWindowToken(), 0);
                    page_no = 1;
                    // The spinner shown here is hidden in doProcessData or doProcessError.
                    running.setVisibility(View.VISIBLE);
                    run(2);
                    return true;
                }
            }
            return false;
        });

        //加载更多
        commend_search_result.setOnScrollListener(() -> {
            // Requests the next page with the current keywords; a reply with no rows reaches the
            // empty branch of doProcessData rather than the append path.
            page_no++;
            moreDataAvailable = true;
            run(2);
        });

    }

    @Override
    public void onClick(View v) {
        // Cancel finishes with RESULT_OK while back finishes without setting a result.
        switch (v.getId()) {
            case R.id.commend_search_back: //返回
                finish();
                break;
            case R.id.commend_search_cancel: //取消
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.commend_search_delete:
                // Setting empty text fires afterTextChanged, whose empty branch resets the
                // keyword, page and views.
                global_search_input.setText("");//删除搜索框内容
                // The toggle is used only when the keyboard is reported hidden, so here it opens
                // the keyboard.
                if (!isKeyboardShow) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS); //显示软键盘
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int funid, Object... args) throws Exception {
        Object response = null;
        // Requests run only for id 2 with a keyword; otherwise null is returned, e.g. when a
        // delayed search fires after the input was cleared.
        if (funid == 2 && !TextUtils.isEmpty(keywords)) {
            searchBean.setKeyword(keywords);
            searchBean.setCurrentPage(page_no);
            response = ShowUtil.getTFInstance().client().searchAll(ShowUtil.getHeadBean(this, null), searchBean);
        }
        return response;
    }

    @Override
    public void doProcessData(int funid, Object... args) {
        running.setVisibility(View.GONE);
        // args[1] is expected to hold the SearchResultList of the request.
        if (funid == 2 && args != null) {
            SearchResultList response = (SearchResultList) args[1];
            // A reply with a non-zero error code is handed to ShowUtil.handleError and the current
            // list is left as it was.
            if (response != null && response.getErr() != null) {
                cn.com.valralia.tf.Error err = response.getErr();
                if (err != null && err.getCode() != 0) {
                    ShowUtil.handleError(this, this, mConnectionTask, err);
                    return;
                }
            }
            // Loading-more is switched on before the reply is read and switched off only when a
            // later page comes back empty.
            mAdapter.setLoadingMore(true);
            // A null reply gives a null list here, which leads to the empty branch.
            List tfList = checkDataEmpty(response);
            if (response != null && tfList != null && !tfList.isEmpty()) {
                //第一页的数据
                if (page_no == 1) {
                    if (!TextUtils.isEmpty(keywords)) {
                        commend_search_no_result.setVisibility(View.GONE);
                        commend_search_result.setVisibility(View.VISIBLE);
                        mAdapter.setKeywords(keywords);
                        mAllList.clear();
                        mAllList.addAll(tfList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (page_no > 1) {//加载更多
                    if (!TextUtils.isEmpty(keywords)) {
                        mAllList.addAll(tfList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An empty first page swaps the result list for the no-result view.
                if (!TextUtils.isEmpty(keywords) && page_no == 1) {
                    commend_search_no_result.setVisibility(View.VISIBLE);
                    commend_search_result.setVisibility(View.GONE);
                }
                // An empty later page keeps the rows already shown and turns the loading footer
                // off.
                if (page_no > 1) {
                    moreDataAvailable = true;
                    mAdapter.setLoadingMore(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns the reply list for the current category, or null when the type matches no case or
     * the reply is null.
     */
    private List checkDataEmpty(SearchResultList data) {
        List tfList = null;
        try {
            switch (mSerachType) {
                case 1://球课
                    tfList = data.getCourseList();
                    break;
                case 2://商品
                    tfList = data.getCommodityList();
                    break;
                case 3://话题
                    tfList = data.getTopicList();
                    break;
                case 4://人
                    tfList = data.getMemberList();
                    break;
                case 5://资讯
                    tfList = data.getHeadLineList();
                    break;
                case 6://教练
                    tfList = data.getCoachList();
                    break;
                case 7://套餐
                    tfList = data.getComboList();
                    break;
                case 8://圈子
                    tfList = data.getCicrleList();
                    break;
                case 9://问题
                    tfList = data.getTopicQuestionList();
                    break;
                case 10://会籍卡
                    tfList = data.getMembershipCardList();
                    break;
            }
        } catch (NullPointerException e) {
            log.error(e.getMessage(), e);
        }
        return tfList;
    }

    @Override
    public void doProcessError(int funid, String message) {
        // The spinner is hidden before the base class handles the error, so it does not stay on
        // screen after a failed request.
        running.setVisibility(View.GONE);
        super.doProcessError(funid, message);
    }
}
