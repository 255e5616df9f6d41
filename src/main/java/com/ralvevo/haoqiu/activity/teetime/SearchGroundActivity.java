/*
 * Drives a club search screen with two views: an idle list of saved search history plus a country
 * list, and a result list that fills as the user types. Each non-empty text change clears the old
 * results and requests the first 20 clubs matching the trimmed text near the application's stored
 * location. Results replace the idle list; an empty reply shows a no-result message instead.
 * Picking a result opens that club's detail screen, while Enter opens a ground list for the typed
 * text. History is kept in shared preferences under "history", newest first without duplicates,
 * and is rewritten by cashHistory after each change.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.ClubListAdapter;
import com.ralvevo.haoqiu.activity.adapter.SearchGroundMainAdapter;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 搜球场主页
 */
public class SearchGroundActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener, View.OnTouchListener{

    private final static Logger log = LoggerFactory.getLogger(SearchGroundActivity .class);

    /**
     * Request codes: CLUB_LIST and SEARCH_CLUB choose the query in doDataConnection and the
     * handling in doProcessData, while GO_GROUNDLISTACTIVITY marks the ground list screen's result
     * in onActivityResult.
     */
    private final int CLUB_LIST = 1;
    private final int GO_GROUNDLISTACTIVITY = 2;
    private final int SEARCH_CLUB = 3;
    private List<Club> clubList;
    private View inflate;
    /**
     * Keyword read by the SEARCH_CLUB query in place of the search box text.
     */
    public String clubName = "";
    private HaoQiuApplication application;
    private InputMethodManager imm;
    private SearchGroundMainAdapter searchGroundMainAdapter;
    private ClubListAdapter clubListAdapter;
    private List<String> historyList;
    private String noKeyWord;
    private int color_55c0ea;
    private int color_999999;
    private String clearHistory;
    /**
     * Set once Enter launches the ground list and cleared when that screen's result returns, so
     * repeated key events cause at most one launch in between.
     */
    private boolean isFirst = false;

    ImageView ivClearText;
    EditText etSearch;
    TextView tvCancel;
    StickyListHeadersListView mainListview;
    ListView lvSearch;
    LinearLayout llNoResult;
    Button refresh;
    ProgressBar running;
    private TextView textView;


    public static void start(Context context){
        Intent intent = new Intent(context ,SearchGroundActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it builds only adapters, resources and the inflated
        // footer. setListener below relies on the footer TextView and the adapters created here.
        initData();//初始化数据集合及适配
        setContentView(R.layout.activity_search_ground);
        etSearch = findViewById(R.id.titlebar_search_white_input);
        ivClearText = findViewById(R.id.titlebar_search_white_delete);
        llNoResult = findViewById(R.id.ll_no_result);
        lvSearch = findViewById(R.id.lv_search);
        mainListview = findViewById(R.id.main_listview);
        refresh = findViewById(R.id.refresh);
        running = findViewById(R.id.running);
        tvCancel = findViewById(R.id.titlebar_search_white_cancel);
        BuriedPointApi.setPoint(73);

        setListener();
        setData();
    }


    /**
     * 保存列表状态；Activity 已销毁时不再调用父类方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A failure while the list saves its own state is logged rather than thrown, so the checks
        // below still run.
        try {
            if (null != mainListview) {
                mainListview.onSaveInstanceState();
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        if (!isDestroyed()) {
            super.onSaveInstanceState(outState);
        }
    }
    /**
     * 监听
     */
    private void setListener(){
        tvCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        refresh.setOnClickListener(this);
        textView.setOnClickListener(this);
        lvSearch.setOnItemClickListener(this);
        lvSearch.setOnTouchListener(this);
        mainListview.setOnTouchListener(this);
        ivClearText.setOnClickListener(this);
        // Tapping a history or country entry opens the ground list, passing that text as both
        // query arguments.
        searchGroundMainAdapter.setImteClickListener(text -> {
            GroundListActivity.start(this , text, text, true, GO_GROUNDLISTACTIVITY);
        });

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Either condition counts as a submit, and returning true consumes the key.
            // cashHistory runs on every match and moves the keyword to the front without
            // duplicating it. isFirst limits the launch to one until onActivityResult clears the
            // flag.
            if (event.getAction() == 4 || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                cashHistory(etSearch.getText().toString().trim());
                if (!isFirst){
                    GroundListActivity.start(this , etSearch.getText().toString().trim(), etSearch.getText().toString().trim(),
                            true, GO_GROUNDLISTACTIVITY);
                    isFirst = true;
                }
                return true;
            }
            return false;
        });
    }
    /**
     * 设置适配
     */
    private void setData(){

        lvSearch.setAdapter(clubListAdapter);
        mainListview.addFooterView(inflate);
        mainListview.setAdapter(searchGroundMainAdapter);

    }
    /**
     * 初始化数据集合及适配
     */
    private void initData() {
        //软键盘管理器
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        application = (HaoQiuApplication) getApplication();
        clubList = new ArrayList<>();
        historyList = new ArrayList<>();
        List<String> osList= new ArrayList<>();
        // Country names come from a string array resource and are handed to the main adapter
        // alongside the history.
        Collections.addAll(osList, getResources().getStringArray(R.array.countries));
        // getHistory runs before the adapter is built, so historyList already holds the saved
        // entries when it is passed in.
        getHistory();
        searchGroundMainAdapter = new SearchGroundMainAdapter(this ,application , historyList,osList);
        clubListAdapter = new ClubListAdapter(clubList ,this);
        noKeyWord = getResources().getString(R.string.text_keyword_no);
        clearHistory = getResources().getString(R.string.text_clear_history);
        color_55c0ea = ContextCompat.getColor(this , R.color.blue_55c0ea);
        color_999999 = ContextCompat.getColor(this , R.color.font_999999);
        // Footer for the main list. Its TextView serves either as the clear-history action or as
        // the no-keyword hint, as chosen by setTVcolor.
        inflate = View.inflate(this, R.layout.bottom_listview_search_ground, null);
        textView = inflate.findViewById(R.id.textView);
        textView.setTextSize(14);
        textView.setPadding(26 , 28 ,0 ,28);
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setTVcolor();
    }

    /**
     * 获取历史搜索
     */
    private void getHistory(){
        // A missing value leaves historyList as the empty list made in initData. A value that
        // fails to parse is logged and also leaves it empty, because the assignment never happens.
        String history = SharedPreferencesUtils.getData(this, "history");
        if (history != null){
            try {
                historyList = ShareUtils.String2SceneList(history);
            } catch (Exception e) {
               log.error(e.getMessage(), e);
            }
        }
    }



    /**
     * 设置布局TextView颜色
     */
    private void setTVcolor(){
        // Re-run after each change to historyList so the footer matches it: a centered blue clear
        // action when entries exist, otherwise grey left-aligned hint text.
        if (!historyList.isEmpty()){
            textView.setText(clearHistory);
            textView.setTextColor(color_55c0ea);
            textView.setGravity(Gravity.CENTER);
        }else {
            textView.setText(noKeyWord);
            textView.setTextColor(color_999999);
            textView.setGravity(Gravity.LEFT);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_search_white_delete: //清除关键字
                etSearch.setText("");
                break;
            case R.id.titlebar_search_white_cancel: //关闭
                finish();
                break;
            case R.id.refresh:
                // Retries the keyword query using the current search box text.
                run(CLUB_LIST);
                break;

            default:
                break;
        }
        // Checked outside the switch because the footer TextView is matched by reference, not by
        // id. Clearing empties historyList in place, overwrites the stored value, then refreshes
        // the footer and the main list.
        if (v == textView){  //清除历史选择
            historyList.clear();
            SharedPreferencesUtils.saveData(this , "history" , "");
            setTVcolor();
            searchGroundMainAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        etSearch.setCursorVisible(true);
        // Uses the trimmed box text rather than s, so text made only of spaces takes the empty
        // branch.
        String sequence = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(sequence)){
            ivClearText.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
            etSearch.setSelection(sequence.length());//根据字符定位
            // Old results are cleared before the new query so stale clubs don't linger. The main
            // list stays visible until doProcessData receives a non-empty reply.
            clubList.clear();
            mainListview.setVisibility(View.VISIBLE);
            clubListAdapter.notifyDataSetChanged();
            run(CLUB_LIST);
        }else {
            // Empty text returns to the idle view: no results, no message, main list shown.
            ivClearText.setVisibility(View.GONE);
            clubList.clear();
            clubListAdapter.notifyDataSetChanged();
            mainListview.setVisibility(View.VISIBLE);
            llNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        switch (what){
            case CLUB_LIST:
                // Both queries ask for page 1 with 20 items. CLUB_LIST reads the search box when
                // the request runs, so it uses whatever text is present then.
                return TeetimeService.getClubList(0 ,application.getLongitude() ,application.getLatitude() ,1 ,20 , etSearch.getText().toString().trim());
            case SEARCH_CLUB:
                return TeetimeService.getClubList(0 ,application.getLongitude() ,application.getLatitude() ,1 ,20 , clubName);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... data) {
        switch (what){
            case CLUB_LIST:
                // The club list is read from index 1 of the data passed in for this request.
                List<Club> clubs = (List<Club>) data[1];
                // Results switch to the result list by hiding both the main list and the message.
                // A null or empty reply shows the no-result message together with the main list.
                if (clubs != null && !clubs.isEmpty()){
                    llNoResult.setVisibility(View.GONE);
                    mainListview.setVisibility(View.GONE);
                    clubList.clear();
                    clubList.addAll(clubs);
                    clubListAdapter.notifyDataSetChanged();
                }else {
                    llNoResult.setVisibility(View.VISIBLE);
                    mainListview.setVisibility(View.VISIBLE);
                }
                setTVcolor();
                break;

            case SEARCH_CLUB:
                List<Club> clubList = (List<Club>) data[1];
                // Opens the first match directly; an empty list opens nothing. The local clubList
                // here hides the field of the same name.
                if (!clubList.isEmpty()){
                    GroundCourtDetailActivity.startIntentActivity(context , clubList.get(0).getClub_id());
                }
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... data) {
        super.afterProcess(what, data);
    }

    @Override
    public void doProcessError(int what, String error) {
        // Shows the refresh button, whose click reruns CLUB_LIST.
        refresh.setVisibility(View.VISIBLE);
        super.doProcessError(what, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        mainListview.setVisibility(View.VISIBLE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        //关闭软键盘
        GroundCourtDetailActivity.startIntentActivity(context , clubList.get(position).getClub_id());
        clubList.clear();
        clubListAdapter.notifyDataSetChanged();
        cashHistory(etSearch.getText().toString().trim());
        etSearch.setText("");
        etSearch.setCursorVisible(false);
    }

    /**
     * SearchApp 筛选历史记录存Sp
     */
    public void cashHistory(String scene) {
        boolean is = false;
        //把记录下来的标签存到本地
        if (!"".equals(scene)) {
            // A new keyword goes to the front. An existing one is removed and added again at the
            // front; for example, history [golf, park] with scene park becomes [park, golf].
            if (!historyList.contains(scene)) {
                historyList.add(0, scene);
                is = true;
            }
          // 判断是否包含过相同的
            if (!is) {
                if (historyList.contains(scene)) {
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyList.get(i).equals(scene)){
                            historyList.remove(historyList.get(i));
                        }
                    }
                    historyList.add(0, scene);
                }
            }
            setTVcolor();//设置布局TextView颜色
            searchGroundMainAdapter.notifyDataSetChanged();
        }
        try {
            // Runs outside the keyword check, so every call writes the serialized list; a
            // serialization failure is only logged.
            SharedPreferencesUtils.saveData(this, "history", ShareUtils.SceneList2String(historyList));
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before the result-code check, so a ground list screen closed without RESULT_OK
        // also allows the next Enter launch.
        if (requestCode == GO_GROUNDLISTACTIVITY){
            isFirst = false;
        }
        if (resultCode != RESULT_OK ){
            return;
        }
        switch (requestCode){
            case GO_GROUNDLISTACTIVITY:
                // Requires the result Intent to carry extras; the returned clubName is recorded in
                // history.
                cashHistory(Objects.requireNonNull(data.getExtras()).getString("clubName"));
                setTVcolor();
                isFirst = false;
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 滑动listview隐藏软键盘
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching either list hides the keyboard. Returning false leaves the touch to the view,
        // so scrolling and item clicks still work.
        if (v == mainListview || v == lvSearch){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            etSearch.setCursorVisible(false);
        }else if (v == etSearch){
            etSearch.setCursorVisible(true);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
