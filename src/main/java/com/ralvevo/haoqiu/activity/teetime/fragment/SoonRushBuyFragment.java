/*
 * Shows a paged list of upcoming club sprees and lets the user switch a reminder alarm on or off
 * for each one. run(RUSH_BUY) leads to doDataConnection, which advances page_no and fetches 20
 * items; doProcessData then replaces the list on page 1 or appends later pages. It also rebuilds
 * daojishiMap, which maps a list position to the milliseconds left before that spree, for sprees
 * dated today only. The adapter is given the spreeList, remindList and daojishiMap objects this
 * fragment mutates, and it is refreshed with notifyDataSetChanged. Reminder state is kept in
 * remindList and remindMap, and both are saved to shared preferences after every change.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.ClubSpreeListAdapter;
import com.ralvevo.haoqiu.activity.teetime.SpreeDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.push.AlarmReceiver;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.widget.view.HaveListenerScrollView;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoonRushBuyFragment extends BaseFragment {

    /**
     * Task id passed to run() and matched in both doDataConnection and doProcessData.
     */
    private static final int RUSH_BUY = 1;

    RefreshLayout pullToRefresh;

    ListViewForScrollView mRecyclerView;
    private ClubSpreeListAdapter clubSpreeListAdapter;
    /**
     * Used for the fetch, passed to the adapter and to the detail screen; the click handler treats
     * type 1 differently from every other value.
     */
    private int spree_type = 2;
    /**
     * Holds the last requested page; 0 means nothing is loaded yet, so the next fetch asks for
     * page 1.
     */
    private int page_no = 0;

    private List<ClubSpreeListData> spreeList = new ArrayList<ClubSpreeListData>();
    private View more;

    private LinearLayout loading;
    private TextView load_over;
    HaveListenerScrollView scrollView;
    /**
     * Last scroll offset, compared with the new one so a load-more starts only while scrolling
     * down.
     */
    private int oldScrollY;
    ProgressBar running;
    /**
     * Ids of sprees with an active reminder, saved under "isRemindList" whenever it changes.
     */
    private List<Integer> remindList = new ArrayList<Integer>();
    private AlarmManager am;
    /**
     * Maps a spree id to the request code of its alarm PendingIntent, so the same PendingIntent
     * can be rebuilt later to cancel the alarm.
     */
    private Map<Integer, Integer> remindMap;
    /**
     * List position to milliseconds until spree time, filled only for sprees whose date is today.
     */
    private Map<Integer, Integer> daojishiMap = new HashMap<>();
    LinearLayout ll_none_data;
    TextView tv_none_date;
    /**
     * Formats the current time as yyyy-MM-dd for comparison with the date part of each spree_time.
     */
    private SimpleDateFormat dateFormat_yyyy_mm_dd;
    /**
     * Set to false when a click removes an existing reminder, which keeps the add branch from
     * running; reset to true after every toggle.
     */
    private boolean isRemind = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_limited_rush_buy, container, false);
        pullToRefresh = (RefreshLayout) view.findViewById(R.id.pullToRefresh);
        mRecyclerView = (ListViewForScrollView) view.findViewById(R.id.listView);
        scrollView = (HaveListenerScrollView) view.findViewById(R.id.scrollView);
        running = (ProgressBar) view.findViewById(R.id.running);
        ll_none_data = (LinearLayout) view.findViewById(R.id.ll_none_data);
        tv_none_date = (TextView) view.findViewById(R.id.tv_none_date);
        // Needs mRecyclerView already found, and adds the footer before onViewCreated sets the
        // adapter.
        addView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        clubSpreeListAdapter = new ClubSpreeListAdapter(getActivity(), spreeList, remindList, daojishiMap, mRecyclerView);
        clubSpreeListAdapter.setSpree_type(spree_type);
        dateFormat_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
        mRecyclerView.setAdapter(clubSpreeListAdapter);
        am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE); // 获取AlarmManager系统服务
        // remindMap has to be loaded before the click listeners can read or update it.
        getRemindMap();
        initListener();
    }

    /**
     * A missing or empty value gives an empty map. If parsing fails, the stack trace is printed
     * and remindMap keeps its previous value.
     */
    private void getRemindMap() {
        String remind_str = SharedPreferencesUtils.getData(getActivity(), "remindMap");
        if (remind_str == null || "".equals(remind_str)) {
            remindMap = new HashMap<Integer, Integer>();
        } else {
            try {
                remindMap = ShowUtil.JSON2map(remind_str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resetting page_no to 0 makes the first fetch request page 1, because doDataConnection
        // increments before requesting.
        spree_type = 2;
        page_no = 0;
        run(RUSH_BUY);
    }

    private void addView() {
        // Footer holding the loading indicator and the "load over" text that doProcessData
        // switches.
        more = View.inflate(getContext(), R.layout.load, null);
        more.setVisibility(View.VISIBLE);
        loading = (LinearLayout) more.findViewById(R.id.loading);
        load_over = (TextView) more.findViewById(R.id.load_over);
        mRecyclerView.addFooterView(more);
    }

    @Override
    public Object doDataConnection(int DtmsConfig, Object... params) throws Exception {
        // Local variable that shadows the field; it stays null for any other task id.
        List<ClubSpreeListData> spreeList = null;
        switch (DtmsConfig) {
            case RUSH_BUY:
                // Increments before the request, so after a refresh page_no goes from 0 to 1 and
                // page 1 is fetched.
                page_no = page_no + 1;
                // Requests 20 items per page for the current spree_type, using the location held
                // by app.
                spreeList = TeetimeService.getClubSpreeListData(spree_type, 20, page_no, app.getLongitude(), app.getLatitude(), 0);
                break;
        }
        return spreeList;
    }

    @Override
    public void doProcessData(int DtmsConfig, Object... params) {
        switch (DtmsConfig) {
            case RUSH_BUY:
                // The fetched page is read from the second parameter and cast back to the list
                // type.
                List<ClubSpreeListData> spree = (List<ClubSpreeListData>) params[1];
                // Loading indicators are hidden whatever the result, which also lets the scroll
                // listener start another load.
                loading.setVisibility(View.GONE);
                running.setVisibility(View.GONE);
                ll_none_data.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
                if (spree != null) {
                    // Page 1 comes from the first load or a pull-to-refresh, so the list content
                    // is replaced instead of appended.
                    if (page_no == 1) {
                        if (this.spreeList != null) {
                            this.spreeList.clear();
                            this.spreeList.addAll(spree);
                        } else {
                            this.spreeList = new ArrayList<ClubSpreeListData>();
                            this.spreeList.addAll(spree);
                        }
                        GLog.json("DATA", this.spreeList);
                        // Positions start again from 0 on a fresh page, so old countdown entries
                        // would point at the wrong rows.
                        daojishiMap.clear();
                        for (int i = 0; i < spree.size(); i ++) {
                            // Milliseconds from now until the spree. For a spree at 15:00:00 today
                            // with the clock at 14:30:00, end is 1,800,000.
                            int end = (int)(DateUtil.string2Date(spree.get(i).getSpree_time(),
                                    "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis());
                            // The first 10 characters of "yyyy-MM-dd HH:mm:ss" are the date, which
                            // is matched against today's date.
                            String time = spree.get(i).getSpree_time().substring(0, 10);
                            if (time.equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
                                daojishiMap.put(i, end);
                            }
                        }
                        // A first page with 1 to 19 items means there are no more pages. An
                        // empty page shows the no-data view instead.
                        if (spree.size() < 20 && spree.size() > 0) {
                            ll_none_data.setVisibility(View.GONE);
                            load_over.setVisibility(View.VISIBLE);
                            load_over.setText(R.string.text_load_over);
                        } else if (spree.size() == 0) {
                            ll_none_data.setVisibility(View.VISIBLE);
                            tv_none_date.setText(getString(R.string.no_data));
                            load_over.setVisibility(View.GONE);
                        } else {
                            load_over.setVisibility(View.GONE);
                        }
                    } else {
                        // Every later page shows the "load over" footer text, whatever its size.
                        load_over.setVisibility(View.VISIBLE);
                        load_over.setText(R.string.text_load_over);
                        // Appending before the loop makes this.spreeList.size() already include
                        // the new rows in the offset below.
                        this.spreeList.addAll(spree);
                        // The loop index here starts at 0 for each new page, so it is offset by
                        // the rows already in the list to key by position within the whole list.
                        for (int i = 0; i < spree.size(); i ++) {
                            int end = (int)(DateUtil.string2Date(spree.get(i).getSpree_time(),
                                    "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis());
                            String time = spree.get(i).getSpree_time().substring(0, 10);
                            if (time.equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
                                daojishiMap.put(this.spreeList.size() - spree.size() + i, end);
                            }
                        }
                    }
                    // Runs for both the replace and the append path, so the adapter sees the new
                    // rows and countdowns.
                    clubSpreeListAdapter.notifyDataSetChanged();
                } else {
                    ll_none_data.setVisibility(View.VISIBLE);
                    tv_none_date.setText(getString(R.string.no_data));
                    // A null result undoes the increment. If page_no was 3 it goes back to 2, so
                    // the next load asks for page 3 again.
                    page_no --;
                }
                break;
        }
    }

    private void initListener() {
        //下拉刷新监听
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page_no at 0, the fetch requests page 1, and doProcessData replaces the
                // list.
                page_no = 0;
                running.setVisibility(View.VISIBLE);
                run(RUSH_BUY);
            }
        });
        scrollView.setOnScrollListener(new HaveListenerScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // The bottom has been reached when the content height is no more than viewport
                // height plus scrollY. For example, content 2000, viewport 800 and scrollY 1200
                // qualify. A visible running bar means a load is already in progress.
                if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getHeight()
                        + scrollY && oldScrollY < scrollY && running.getVisibility() == View.GONE) {
                    running.setVisibility(View.VISIBLE);
                    run(RUSH_BUY);
                }
                oldScrollY = scrollY;
            }
        });
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row is ignored, so the spreeList lookup below only sees item rows.
                if (view == more) {
                    return;
                }
                // Opens the detail screen with request code 4 and falls back to id 0 when the
                // row's item is null.
                SpreeDetailActivity.startForResult(getActivity(), 4
                        , spreeList.get(position) != null ? spreeList.get(position).getSpree_id() : 0, spree_type);
            }
        });
        clubSpreeListAdapter.setAdapterClickListener(new ClubSpreeListAdapter.AdapterClickListener() {
            @Override
            public void adaterClick(int position, View v) {
                // For type 1, the button only opens the detail screen; other types toggle a
                // reminder or open details, depending on the button text.
                if (spree_type == 1) {
                    SpreeDetailActivity.startForResult(getActivity(), 4
                            , spreeList.get(position) != null ?  spreeList.get(position).getSpree_id() : 0, spree_type);
                } else {
                    TextView btn = (TextView) v;
                    // Only the two reminder labels toggle a reminder; any other label opens the
                    // detail screen for the spree stored in the view's tag.
                    if (btn.getText().toString().equals(getResources().getString(R.string.text_is_note)) ||
                            btn.getText().toString().equals(getResources().getString(R.string.text_is_have_note))) {
                        int spree_id = spreeList.get(position).getSpree_id();
                        // If the spree already has a reminder, it is removed from the list, the
                        // list is saved, and its alarm is cancelled.
                        for (int i = 0; i < remindList.size(); i ++) {
                            if (remindList.get(i) == spree_id) {
                                remindList.remove(i);
                                clubSpreeListAdapter.notifyDataSetChanged();
                                try {
                                    SharedPreferencesUtils.saveData(getActivity(), "isRemindList",
                                            ShareUtils.SceneList2String(remindList));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The rebuilt PendingIntent uses the same receiver class and the
                                // request code stored in remindMap, which is how AlarmManager
                                // matches it to the alarm that was set; extras are not part of
                                // that match.
                                Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                                intent.putExtra("message", getResources().getString(R.string.text_auction_start));
                                intent.putExtra("spree_id", spreeList.get(position).getSpree_id());
                                PendingIntent pendingIntent = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    pendingIntent = PendingIntent.getBroadcast(getActivity(),
                                            remindMap.get(spree_id), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                } else {
                                    pendingIntent = PendingIntent.getBroadcast(getActivity(),
                                            remindMap.get(spree_id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                }
                                am.cancel(pendingIntent);
                                // The id is removed and the map is saved, so a later toggle
                                // schedules a new alarm with a new request code.
                                remindMap.remove(spree_id);
                                SharedPreferencesUtils.saveData(getActivity(), "remindMap", ShowUtil.mapToJSON(remindMap));
                                ToastUtil.show(getResources().getString(R.string.text_un_note_toast));
                                // Skips the add branch below, so this click only turns the
                                // reminder off.
                                isRemind = false;
                            }
                        }
                        if (isRemind) {
                            remindList.add(spree_id);
                            try {
                                SharedPreferencesUtils.saveData(getActivity(), "isRemindList",
                                        ShareUtils.SceneList2String(remindList));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            clubSpreeListAdapter.notifyDataSetChanged();
                            ToastUtil.show(getResources().getString(R.string.text_note_toast));

                            // Whole minutes until the spree starts. Subtracting 10 sets the alarm
                            // ten minutes early: a spree 90 minutes away gives min 90, mins 80,
                            // and an alarm at now plus 80 minutes.
                            int min = (int) ((DateUtil.string2Date(spreeList.get(position).getSpree_time()).getTime() - System.currentTimeMillis()) / 60000);
                            int mins = min - 10;
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MINUTE, mins);
                            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                            // The receiver gets the whole spree object, its type and the message
                            // text in the bundle.
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            bundle.putSerializable("spree", spreeList.get(position));
                            bundle.putInt("spree_type", spree_type);
                            bundle.putString("message", getResources().getString(R.string.text_auction_start));
                            intent.putExtras(bundle);
                            // The request code comes from the current time truncated to int and is
                            // kept in remindMap so this alarm can be cancelled later.
                            int num = (int) System.currentTimeMillis();
                            PendingIntent pendingIntent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getBroadcast(getActivity(),
                                        num, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                pendingIntent = PendingIntent.getBroadcast(getActivity(),
                                        num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                            // RTC_WAKEUP triggers at wall-clock time and wakes the device if it is
                            // asleep.
                            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                            remindMap.put(spree_id, num);
                            SharedPreferencesUtils.saveData(getActivity(), "remindMap", ShowUtil.mapToJSON(remindMap));
                        }
                        // Resets the flag so the next click starts from the add-by-default state.
                        isRemind = true;
                    } else {
                        // Reads the spree the adapter stored in the button's tag, and uses id 0 if
                        // no tag is set.
                        ClubSpreeListData spar = (ClubSpreeListData) v.getTag(R.id.tag_spree_btntype2);
                        SpreeDetailActivity.startForResult(getActivity(), 4
                                , spar != null ? spar.getSpree_id() : 0, spree_type);
                    }
                }
            }
        });
    }
}
