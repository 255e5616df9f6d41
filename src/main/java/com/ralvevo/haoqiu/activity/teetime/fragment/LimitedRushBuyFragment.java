/*
 * Shows a paged list of rush-buy spree entries and lets the user open a spree's detail screen or
 * set and clear reminders for it. run(1) starts action 1: doDataConnection fetches the next page
 * of 20 by first incrementing page_no, and doProcessData reads the list from ret[1] and puts it
 * into the lists the adapter shares. doProcessData also records countdowns for entries that happen
 * today and switches the footer and empty-state views. Pull-to-refresh starts again from page 1,
 * and scrolling to the bottom loads the next page. A reminder toggle saves the spree ids and a map
 * from spree id to alarm request code in shared preferences, then sets or cancels an AlarmManager
 * broadcast to AlarmReceiver.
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

public class LimitedRushBuyFragment extends BaseFragment{
    ListViewForScrollView mRecyclerView;
    RefreshLayout  pullToRefresh;
    ProgressBar running;
    HaveListenerScrollView scrollView;
    /**
     * The shown code only ever sets this to RUSH_BUY, here and in onActivityCreated, and the
     * adapter listener branches on it.
     */
    private int spree_type = RUSH_BUY;
    /**
     * Counts pages already requested. doDataConnection increments it before fetching, so 0 means
     * the next load asks for page 1, and doProcessData treats a value of 1 as a fresh list.
     */
    private int page_no = 0;
    LinearLayout ll_none_data;
    TextView tv_none_date;
    private View more;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * The last scroll offset seen, so that more is loaded only while the user scrolls down.
     */
    private int oldScrollY;

    /**
     * These three collections go to the adapter in onViewCreated. After that they are only cleared
     * or added to in place, and notifyDataSetChanged makes the adapter show the changes.
     */
    private List<ClubSpreeListData> spreeList = new ArrayList<>();
    private List<Integer> remindList = new ArrayList<>();
    private ClubSpreeListAdapter clubSpreeListAdapter;
    /**
     * Maps a position in spreeList to the milliseconds left until that spree starts. It holds
     * entries only for sprees dated today.
     */
    private Map<Integer, Integer> daojishiMap = new HashMap<>();

    private static final int RUSH_BUY = 1;//限时抽购

    /**
     * Maps a spree id to the request code of its pending reminder alarm. The cancel path needs
     * that code to rebuild a matching PendingIntent.
     */
    private Map<Integer, Integer> remindMap;
    /**
     * Set to false when a tap removes an existing reminder, so the add step is skipped. It is
     * reset to true at the end of each toggle.
     */
    private boolean isRemind = true;
    private AlarmManager am;
    private SimpleDateFormat dateFormat_yyyy_mm_dd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_limited_rush_buy, container, false);
        pullToRefresh = (RefreshLayout) fragmentView.findViewById(R.id.pullToRefresh);
        mRecyclerView = (ListViewForScrollView) fragmentView.findViewById(R.id.listView);
        running = (ProgressBar) fragmentView.findViewById(R.id.running);
        scrollView = (HaveListenerScrollView) fragmentView.findViewById(R.id.scrollView);

        ll_none_data = (LinearLayout) fragmentView.findViewById(R.id.ll_none_data);
        tv_none_date = (TextView) fragmentView.findViewById(R.id.tv_none_date);

        // Runs after mRecyclerView is looked up, because the footer is attached to it.
        addView();

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        // The adapter gets the same list and map instances that doProcessData and the click
        // listener change later.
        clubSpreeListAdapter = new ClubSpreeListAdapter(getActivity(), spreeList,remindList,daojishiMap,mRecyclerView);
        clubSpreeListAdapter.setSpree_type(spree_type);
        dateFormat_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
        mRecyclerView.setAdapter(clubSpreeListAdapter);

        am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // Needs getActivity(), so it runs once the view exists. The click listener reads and
        // writes remindMap afterwards.
        getRemindMap();

        initListener();
    }


    /**
     * The footer holds the loading row and the load_over text, which doProcessData shows or hides
     * depending on the page result.
     */
    private void addView(){
        more = View.inflate(getContext(),R.layout.load,null);
        more.setVisibility(View.VISIBLE);
        loading = (LinearLayout) more.findViewById(R.id.loading);
        load_over = (TextView) more.findViewById(R.id.load_over);
        mRecyclerView.addFooterView(more);
    }

    private void getRemindMap() {
        String map = SharedPreferencesUtils.getData(getActivity(),"remindMap");
        // An empty or missing stored value starts a new map. If parsing throws, the stack trace is
        // printed and remindMap keeps its previous value.
        if(map != null && !"".equals(map)){
            try {
                remindMap = ShowUtil.JSON2map(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            remindMap = new HashMap<>();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets paging so the first run(1) requests page 1.
        spree_type = RUSH_BUY;
        page_no = 0;
        run(1);

    }

    @Override
    public Object doDataConnection(int action, Object... params)
            throws Exception {
        List<ClubSpreeListData> data = null;
        switch (action){
            case 1:
                // Only action 1 fetches anything, and any other action returns null. It asks for
                // 20 entries of the next page near the user's location.
                data = TeetimeService.getClubSpreeListData(spree_type, 20,++page_no,
                        app.getLongitude() ,app.getLatitude(), 0);
                break;
        }
        return data;
    }

    @Override
    public void doProcessData(int action, Object... ret) {

        switch (action){
            case 1:
                // The fetched list arrives at index 1 of the result arguments.
                List<ClubSpreeListData> list = (List<ClubSpreeListData>) ret[1];
                loading.setVisibility(View.GONE);
                running.setVisibility(View.GONE);
                ll_none_data.setVisibility(View.GONE);
                // All loading indicators are hidden whether or not the fetch returned a list.
                pullToRefresh.setRefreshing(false);

                if(list !=null ) {
                    if (page_no == 1) {

                        spreeList.clear();
                        spreeList.addAll(list);

                        GLog.json("DATA",spreeList);
                        daojishiMap.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Each entry gets its milliseconds until start. For example, a spree
                            // 90 minutes away gives diff 5,400,000. It is kept only when the first
                            // 10 characters of its time (the yyyy-MM-dd part) equal today's date.
                            Long long1 = DateUtil.string2Date(list.get(i).getSpree_time(), "yyyy-MM-dd HH:mm:ss").getTime();
                            int diff = (int) (long1 - System.currentTimeMillis());
                            if (list.get(i).getSpree_time().substring(0, 10).equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
                                daojishiMap.put(i, diff);
                            }
                        }

                        ll_none_data.setVisibility(View.GONE);
                        // A first page of 1 to 19 entries is also the last page, so the load-over
                        // text shows. A full page of 20 hides it, since more may follow. An empty
                        // page shows the no-data view instead.
                        if(list.size()<20 && list.size()>0){
                            load_over.setVisibility(View.VISIBLE);
                            load_over.setText(R.string.text_load_over);
                        }else if(list.size() >= 20){
                            load_over.setVisibility(View.GONE);
                        }else{
                            ll_none_data.setVisibility(View.VISIBLE);
                            tv_none_date.setText(getString(R.string.no_data));
                            load_over.setVisibility(View.GONE);
                        }

                    } else {
                        // Later pages always show the load-over text, even when they come back
                        // full.
                        load_over.setVisibility(View.VISIBLE);
                        load_over.setText(R.string.text_load_over);
                        spreeList.addAll(list);
                        for (int i = 0; i < list.size(); i++) {
                            Long long1 = DateUtil.string2Date(list.get(i).getSpree_time(), "yyyy-MM-dd HH:mm:ss").getTime();
                            int diff = (int) (long1 - System.currentTimeMillis());
                            if (list.get(i).getSpree_time().substring(0, 10).equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
                                // Keys must be positions in the combined list. For example, with
                                // 20 entries already loaded and 7 appended, the size is 27, so
                                // item 2 of the new page is stored at 27 - 7 + 2 = 22.
                                daojishiMap.put(spreeList.size() - list.size() + i, diff);
                            }
                        }
                    }
                    clubSpreeListAdapter.notifyDataSetChanged();
                }else {
                    // A null result undoes the increment from doDataConnection, so the next load
                    // asks for the same page again.
                    page_no -- ;
                }
                break;

        }
    }

    private void initListener(){

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page_no makes doProcessData treat the result as page 1 and replace the
                // list. Showing running also blocks the scroll listener from starting a second
                // load.
                page_no = 0;
                running.setVisibility(View.VISIBLE);
                run(1);
            }
        });
        scrollView.setOnScrollListener(new HaveListenerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // The bottom is reached when the content height is no more than the visible height
                // plus the scroll offset.
                if(scrollView.getChildAt(0).getMeasuredHeight()<=scrollView.getHeight()+y){
                    // Loads only when scrolling down and no load is running. doProcessData hides
                    // running again once the page arrives.
                    if(oldScrollY < y && running.getVisibility() == View.GONE){
                        running.setVisibility(View.VISIBLE);
                        run(1);
                    }
                }
                oldScrollY = y ;
            }
        });
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the loading footer are ignored.
                if (!(view == more)){
                    int spree_id = spreeList.get(position) == null ? 0 : spreeList.get(position).getSpree_id();
                    SpreeDetailActivity.startForResult(getActivity(), 4, spree_id, spree_type);
                }
            }
        });
        clubSpreeListAdapter.setAdapterClickListener(new ClubSpreeListAdapter.AdapterClickListener() {
            @Override
            public void adaterClick(int position, View view) {
                // In rush-buy mode the button opens the detail screen with request code 4, just as
                // a row tap does.
                if(spree_type == RUSH_BUY){
                    int spree_id = spreeList.get(position) == null ? 0 : spreeList.get(position).getSpree_id();
                    SpreeDetailActivity.startForResult(getActivity(), 4, spree_id, spree_type);
                }else{
                    TextView tv_btn = (TextView) view;
                    String isRemind_txt = tv_btn.getText().toString();
                    // The button's current text decides the action. Either of the two reminder
                    // texts toggles the reminder, and any other text opens the detail screen.
                    if(isRemind_txt.equals(getResources().getString(R.string.text_is_note)) || isRemind_txt.equals(getResources().getString(R.string.text_is_have_note))){
                        int spree_id = spreeList.get(position).getSpree_id();
                        for (int i = 0; i < remindList.size(); i++) {
                            // Finding the id means a reminder already exists, so it is removed
                            // from the list and preferences and its alarm is cancelled.
                            if(remindList.get(i) == spree_id){
                                remindList.remove(i);
                                clubSpreeListAdapter.notifyDataSetChanged();
                                //保存列表
                                try {
                                    SharedPreferencesUtils.saveData(getActivity(),"isRemindList", ShareUtils.SceneList2String(remindList));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent_a = new Intent(getActivity(), AlarmReceiver.class);
                                intent_a.putExtra("message", getResources().getString(R.string.text_auction_start));
                                intent_a.putExtra("spree_id",spreeList.get(position).getSpree_id());
                                // From Android 12, a PendingIntent must state whether it is
                                // mutable, so the immutable flag is added on those versions only.
                                int intentFlag_a =
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                        : PendingIntent.FLAG_UPDATE_CURRENT;
                                // Reuses the request code saved when the alarm was set. With the
                                // same receiver component, this PendingIntent matches the
                                // registered one, because extras are not compared when matching,
                                // so cancel finds it.
                                PendingIntent pendingIntent_a = PendingIntent.getBroadcast(getActivity(), remindMap.get(spree_id), intent_a, intentFlag_a);
                                am.cancel(pendingIntent_a);

                                remindMap.remove(spree_id);
                                SharedPreferencesUtils.saveData(getActivity(),"remindMap",ShowUtil.mapToJSON(remindMap));
                                ToastUtil.show( getResources().getString(R.string.text_un_note_toast));

                                isRemind = false;
                            }
                        }
                        // Still true only when the id was not found above, so this tap adds a new
                        // reminder.
                        if(isRemind){
                            remindList.add(spree_id);
                            //保存列表
                            try {
                                SharedPreferencesUtils.saveData(getActivity(),"isRemindList", ShareUtils.SceneList2String(remindList));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            clubSpreeListAdapter.notifyDataSetChanged();
                            ToastUtil.show(getResources().getString(R.string.text_note_toast));
                            int intentFlag =
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                    ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                    : PendingIntent.FLAG_UPDATE_CURRENT;
                            //开启定时任务
                            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                            // Parsed without an explicit pattern, unlike the times in
                            // doProcessData.
                            Long long1 = DateUtil.string2Date(spreeList.get(position).getSpree_time()).getTime();
                            long diff = long1 - System.currentTimeMillis();
                            // Whole minutes until start, minus ten. For example, a spree 95.5
                            // minutes away gives 95 - 10 = 85, so the alarm is set 85 minutes from
                            // now.
                            int minutes = (int) (diff/(1000*60)) - 10; //提前十分钟提醒
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MINUTE,minutes);

                            Bundle bundle = new Bundle();
                            // The bundle carries the spree object, its type and the message text
                            // to AlarmReceiver when the alarm fires.
                            bundle.putInt("type",2);
                            bundle.putSerializable("spree", spreeList.get(position));
                            bundle.putInt("spree_type",spree_type);
                            bundle.putString("message",getResources().getString(R.string.text_auction_start));
                            intent.putExtras(bundle);
                            // The current time in milliseconds, truncated to an int, serves as the
                            // request code. It is stored in remindMap under the spree id so the
                            // cancel path can rebuild a matching PendingIntent.
                            int requestCode = (int) System.currentTimeMillis();
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), requestCode, intent, intentFlag);
                            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                            remindMap.put(spree_id,requestCode);
                            SharedPreferencesUtils.saveData(getActivity(),"remindMap",ShowUtil.mapToJSON(remindMap));
                        }
                        isRemind = true;
                    }else{
                        // Other button texts open the detail screen for the spree stored in the
                        // button's tag. A missing tag sends id 0.
                        ClubSpreeListData clubSpreeListData = (ClubSpreeListData) view.getTag(R.id.tag_spree_btntype2);
                        int spree_id = clubSpreeListData == null ? 0 :clubSpreeListData.getSpree_id();
                        SpreeDetailActivity.startForResult(getActivity(), 4, spree_id, spree_type);
                    }
                }
            }
        });
    }
}
