/*
 * Lets the user pick a club from a list fetched around the app's stored longitude and latitude, 20
 * clubs per page, with an optional keyword search; it is opened for a result through
 * startIntentActivity. Each request begun by run(CLUB_LIST) is fetched in doDataConnection, and
 * its list is handled in doProcessData. That handler fills club_list while the keyword is empty
 * and filter_list otherwise. Scrolling to the footer sends message 0 to MyHandler, which advances
 * page_no and asks for the next page. page_no, count and keyword are shared by both modes, so the
 * cancel button restores the unfiltered values saved in club_page_no and club_count.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.SelectFootprintClubAdapter;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择发帖球场
 */
public class ClubNearbyActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, AbsListView.OnScrollListener {
    private TextView tTitle;
    private Button left_btn;
    private EditText et_search;
    private TextView bt_cancel;
    private ListView lv_club;
    /**
     * Id read from the launch extras and handed to the adapter; it is not used for the request.
     */
    private int club_id;
    private SelectFootprintClubAdapter adapter;
    private List<Club> club_list;
    /**
     * Holds search results only; it is replaced on each first page of a search and left alone
     * while the keyword is empty.
     */
    private List<Club> filter_list = new ArrayList<Club>();
    private HaoQiuApplication app;
    private boolean from_topic = false;
    private LinearLayout loading;
    private TextView load_over;
    private View moreView;
    /**
     * Position of the last visible club row, computed in onScroll and compared with count to
     * decide when to load more.
     */
    private int lastItem;
    private static final int CLUB_LIST = 2;
    private Button refresh;
    /**
     * Page sent to the server; it starts at 1, is reset by a new search, and is incremented only
     * by MyHandler.
     */
    private int page_no = 1;
    private ProgressBar running;
    /**
     * An empty keyword means unfiltered mode, and every branch in doProcessData and onClick checks
     * this to pick a list.
     */
    private String keyword = "";
    /**
     * Number of clubs loaded so far in the current mode, not counting the extra rows added for a
     * topic.
     */
    private int count = 0;
    /**
     * Snapshot of page_no and count taken after each unfiltered load, so cancelling a search can
     * go back to the same paging point.
     */
    private int club_page_no = 1;
    private int club_count = 0;
    private Handler handler;

    /**
     * The context is cast to Activity, so the caller must be an Activity, and it receives the
     * choice through requestCodet; both extras are read back in onCreate.
     */
    public static void startIntentActivity(Context context, boolean from_topic, int club_id, int requestCodet) {
        Intent intent = new Intent(context, ClubNearbyActivity.class);
        intent.putExtra("from_topic", from_topic);
        intent.putExtra("club_id", club_id);
        ((Activity)context).startActivityForResult(intent, requestCodet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.nearby_club);
        handler = new MyHandler(this);
        tTitle = (TextView) findViewById(R.id.center_text);
        app = (HaoQiuApplication) getApplication();
        left_btn = (Button) findViewById(R.id.left_btn);
        et_search = (EditText) findViewById(R.id.et_search);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        lv_club = (ListView) findViewById(R.id.lv_club);
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_club.addFooterView(moreView);
        lv_club.setOnScrollListener(this);
        left_btn.setText(getResources().getString(R.string.text_cancel));
        left_btn.setVisibility(View.VISIBLE);
        left_btn.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        running = (ProgressBar) this.findViewById(R.id.running);
        refresh = (Button) this.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);

        // getExtras() is called without a null check, so the activity relies on being started with
        // these extras, as startIntentActivity does.
        club_id = getIntent().getExtras().getInt("club_id");
        from_topic = getIntent().getExtras().getBoolean("from_topic");
        if(from_topic){
            tTitle.setText(getResources().getString(R.string.text_selected_use_location));
        }else{
            tTitle.setText(getResources().getString(R.string.text_choose_footprint_club));
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_search.getText().toString();
                    // A search key with blank text does nothing, so the current list stays on
                    // screen; only the cancel button goes back to the full list.
                    if (!StringUtils.isEmpty(keyword)) {
                        //隐藏软键盘

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                        moreView.setVisibility(View.GONE);
                        // A new search always starts at page 1 so that doProcessData replaces
                        // filter_list instead of appending to it.
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(CLUB_LIST);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        adapter = new SelectFootprintClubAdapter(this);
        lv_club.setAdapter(adapter);
        adapter.setClubId(club_id);
        adapter.setEt_search(et_search);
        running.setVisibility(View.VISIBLE);
        // The first load runs with an empty keyword, so it fills club_list.
        run(CLUB_LIST);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        et_search.setOnFocusChangeListener(this);
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        Object obj = null;
        switch (actionId) {
            case CLUB_LIST:
                // Page size 20 here matches the size checks in doProcessData and
                // onScrollStateChanged; changing one needs the others changed too.
                obj = TeetimeService.getClubList(0, app.getLongitude(), app.getLatitude(), page_no, 20, keyword);
                break;

            default:
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        // The spinner is hidden before the result is checked, so it also goes away when the result
        // is null.
        running.setVisibility(View.GONE);
        Object data;
        switch (actionId) {
            case CLUB_LIST:
                running.setVisibility(View.GONE);
                running.setVisibility(View.GONE);
                // The fetched list is taken from params[1]; a null result skips list handling, but
                // the adapter is still refreshed below.
                data = params[1];
                if (data != null) {
                    // Page 1 builds a new list for the current mode, so a fresh search or reload
                    // never keeps rows from an earlier query.
                    if (page_no == 1) {
                        if (StringUtils.isEmpty(keyword)) {
                            club_list = new ArrayList<Club>();
                        }else {
                            filter_list = new ArrayList<Club>();
                        }
                        List<Club> list = (List<Club>) data;
                        // A full page of 20 may have more behind it, so the footer shows its
                        // loading view; a short first page hides the footer completely.
                        if (list.size() == 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                        count = list.size();
                        if (StringUtils.isEmpty(keyword)) {
                            club_list.addAll(list);
                        }else{
                            filter_list.addAll(list);
                        }
                    } else {
                        List<Club> list = (List<Club>) data;
                        // count grows by each page size, for example 20 + 20 + 7 = 47, and a total
                        // that is not a multiple of 20 stops further paging.
                        count = count + list.size();
                        if (list.size() == 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            // On later pages a short result keeps the footer visible but shows
                            // load_over in place of the loading view.
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(keyword)) {
                            club_list.addAll(list);
                        }else{
                            filter_list.addAll(list);
                        }
                    }
                }
                // Only the first unfiltered page from a topic gets extra rows: id 0 named with
                // text_not_set_location at index 0, and id -1 named after the app's city at index
                // 1 when a city is set.
                if (page_no == 1 && StringUtils.isEmpty(keyword) && from_topic) {
                    Club club = new Club();
                    club.setClub_id(0);
                    club.setClub_name(getResources().getString(R.string.text_not_set_location));
                    club_list.add(0, club);
                    Club club1 = new Club();
                    club1.setClub_id(-1);
                    if (!StringUtils.isEmpty(app.getCity())) {
                        club1.setClub_name(app.getCity());
                        club_list.add(1, club1);
                    } else {
                        if (StringUtils.isEmpty(app.getCity())) {
                            club1.setClub_name(getResources().getString(R.string.text_shenzhen_city));
                        }
                    }
                }
                // The paging state is saved only for the unfiltered list, so club_page_no and
                // club_count always describe club_list.
                if (StringUtils.isEmpty(keyword)) {
                    adapter.setData(club_list);
                    club_page_no = page_no;
                    club_count = count;
                }else{
                    adapter.setData(filter_list);
                }
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void afterProcess(int actionId, Object... params) {
        super.afterProcess(actionId, params);
    }

    @Override
    public void doProcessError(int action, String error) {
        super.doProcessError(action, error);
        ToastUtil.show(this, error);
        // The refresh button is hidden and the spinner stopped, so the list keeps whatever was
        // loaded before the failure.
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_search:
                // Losing focus does not hide the cancel button; only clicking it does.
                if (hasFocus) {
                    bt_cancel.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.bt_cancel:
                bt_cancel.setVisibility(View.GONE);
                et_search.setText("");
                et_search.clearFocus();
                WidgetUtils.closeInput(this, et_search);
                keyword = "";
                // Restoring the saved page and count keeps the next scroll load consistent with
                // club_list, for example page 2 and 40 clubs after two unfiltered pages.
                page_no = club_page_no;
                count = club_count;
                if (club_list != null) {
                    adapter.setData(club_list);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the index of the last visible row, with the footer counted. Without from_topic,
        // 20 clubs fill rows 0 to 19 and the footer is row 20, so lastItem == count when the
        // footer shows. From a topic, the leading rows shown above the clubs (two, one or none)
        // are taken off: for example 22 - 2 = 20.
        lastItem = firstVisibleItem + visibleItemCount - 1;
        if(from_topic){
            lastItem = lastItem - (totalItemCount - lv_club.getFooterViewsCount() - count);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: after two full pages count is 40, and once the footer row is the last visible
        // row lastItem is also 40, so when scrolling stops page 3 is requested; if it brings 7,
        // count becomes 47 and 47 % 20 != 0 blocks any further load.
        if (lastItem == count && count % 20 == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Handles message 0 on the main looper and starts the next page load; the activity is held
     * through a weak reference.
     */
    static class MyHandler extends Handler {
        //弱引用中保存Handler的目的是为了防止内存泄露
        WeakReference<ClubNearbyActivity> mActivity;

        MyHandler(ClubNearbyActivity activity){
            super(Looper.getMainLooper());
            mActivity = new WeakReference<ClubNearbyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ClubNearbyActivity theActivity = mActivity.get();

            switch (msg.what) {
                case 0:
                    // Skips the load while a request is already running, so fast repeated scroll
                    // stops cannot skip page numbers by incrementing page_no twice.
                    if (!theActivity.mConnectionTask.isConnection()) {
                        theActivity.page_no++;
                        theActivity.running.setVisibility(View.VISIBLE);
                        theActivity.run(theActivity.CLUB_LIST);
                    }
                    break;
            }
        }
    }
}
