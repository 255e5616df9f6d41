/*
 * Shows one follow-relationship list, picked by follow_type, in a paged RecyclerView with
 * pull-to-refresh and scroll-to-load-more. A refresh or scroll sets page_no and calls run with
 * USER_FOLLOW_LIST. doDataConnection fetches the page through UserService, doProcessData fills the
 * adapter and updates the new-follower counter, and afterProcess schedules the follow-up work.
 * follow_type is read by initView to build the header and to decide whether to load at once.
 * EventBus ties it to other screens: a follow-add event starts a server call, and when that call
 * completes it posts an event that makes registered instances reload from page 1.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.HomeFriendHolder;
import com.ralvevo.haoqiu.activity.homeupdate.view.HomeFriendHeaderView;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.event.NewFriendCountEvent;
import com.ralvevo.haoqiu.event.UserFollowAddUpdata;
import com.ralvevo.haoqiu.event.UserFollowUpdata;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;

public class HomeFriendsFragment extends BaseFragment {

    /**
     * Stores which list this fragment shows. initView, the loader and the result handling all read
     * it, so set it before onCreateView. Values 1, 2 and 4 each get their own empty-state
     * handling, and any other value uses the generic empty text.
     */
    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }

    public final int RESULT_FOLLOW_DETAIL = 2;


    private int follow_type;
    private BaseRecylerViewItemAdapter adapter;
    private ArrayList<UserDetailBase> userBeans;

    private Hashtable<Integer,String> hs_user_remark_name;
    /**
     * Set only when a type-2 fragment becomes visible. It lets initView start the first load for
     * type 2, which otherwise waits until the fragment is shown.
     */
    private boolean isFirst;

    private final int USER_FOLLOW_LIST = 1;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Cleared when a list request starts and set again when any result is processed, so load-more
     * cannot send a second page request while one is still running.
     */
    private boolean isAddRefresh;

    RecyclerMoreView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView tvNoneDate;
    LinearLayout llNoneData;
    TextView tvNewFriendsNewNum;
    HomeFriendHeaderView headView;

    private final int RESULT_SEACH_FRIEND = 3;

    private final int RESULT_SEARCH_USER = 4;

    /**
     * Request code for the follow-add call. It differs from USER_FOLLOW_LIST so the shared
     * callbacks can tell the two results apart.
     */
    private static final int USER_FOLLOW_ADD_TOP = 10;
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_friends, container, false);

        // The check keeps a recreated view from registering the same fragment twice, which
        // EventBus does not allow. onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        recyclerView=(RecyclerMoreView) view.findViewById(R.id.recyclerView);
        swipeRefresh=(SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        tvNoneDate = (TextView)view.findViewById(R.id.tv_none_date);
        llNoneData = (LinearLayout)view.findViewById(R.id.ll_none_data);
        tvNewFriendsNewNum=(TextView)view.findViewById(R.id.tv_new_friends_new_num);
        initView();
        return view;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Type 2 reloads every time it is shown. If this runs before onCreateView, refresh does
        // nothing because swipeRefresh is still null, but isFirst stays true, so initView loads
        // once the view exists.
        if (isVisibleToUser) {
            if (follow_type == 2) {
                isFirst = true;
                refresh();
            }
        }
    }

    /**
     * 初始化列表
     */

    private void initView() {
        headView = new HomeFriendHeaderView(getActivity());
        headView.fillData(this.follow_type);
        adapter = new BaseRecylerViewItemAdapter(getActivity(), HomeFriendHolder.class
                , R.layout.item_friends_list);
        adapter.setHeadView(headView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


        //下拉刷新,上拉加載
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh always restarts at page 1, so the result replaces the list instead
            // of being appended.
            @Override public void onRefresh() {
                showLoadingDialog();
                page_no = 1;
                run(USER_FOLLOW_LIST);
            }
        };

        recyclerView.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override public void onScrollMore() {
                // Loads the next page only when no list request is pending and more than 10 rows
                // are held. With 10 or fewer rows, scrolling to the end requests nothing.
                if (isAddRefresh && adapter.getData()
                        .size() > 10) {
                    page_no++;
                    run(USER_FOLLOW_LIST);
                }
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        swipeRefresh.setOnRefreshListener(refreshListener);

        // Types other than 2 load at once. Type 2 loads here only if it was already made visible.
        if(follow_type != 2){
            refresh();
        }else{
            if(isFirst){
                refresh();
            }
        }
    }

    /**
     * 刷新当前下拉列表
     * */
    private void refresh(){
        // Does nothing until initView has created both the view and the listener.
        if(null != swipeRefresh && null != refreshListener){
            swipeRefresh.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }

    private int page_no = 1;
    @Override public Object doDataConnection(int what, Object... param) throws Exception {
        Object object = null;
        switch (what) {
            case USER_FOLLOW_LIST:
                // Blocks load-more until doProcessData runs for this request.
                isAddRefresh = false;
                hs_user_remark_name = UserManager.getHashUser(getContext());
                // Sends the session, the list type, the app's current position and the page
                // number. doProcessData reads the response from param[1].
                object = UserService.getUserFollowList(UserManager.getSessionId(getContext()), follow_type, app.getLongitude(), app
                        .getLatitude(), page_no, null);
                break;
            case USER_FOLLOW_ADD_TOP:
                // The UserFollowAddUpdata handler sets memberid just before calling run, so this
                // sends the id from the latest event.
                object = UserService.userFollowAdd(UserManager.getSessionId(getContext()),memberid, "", 1);
                break;
        }
        return object;
    }

    private int memberid;

    @Override public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        // Set for every result, including the follow-add one, so any processed result re-enables
        // load-more.
        isAddRefresh = true;
        switch (what) {
            case USER_FOLLOW_LIST:
                dismissLoadingDialog();
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                UserFollow users = (UserFollow) param[1];
                // A null response or a null list ends handling here. The loading dialog and
                // spinner are already dismissed, but the adapter and the empty view keep their
                // previous state.
                if(users ==null || users.getFollow_list() == null){
                    return;
                }
                GLog.json("VIP",users);
                userBeans = users.getFollow_list();
                int new_followed_nums = users.getNew_followed_count();
                // Type 2 shows the count, then sets the app-wide count to zero and broadcasts
                // "update_bottom_tab". Other types post the count as an event and store it
                // instead. For example, a type-1 response with a count of 3 posts
                // NewFriendCountEvent(3) and stores 3, and a later type-2 response resets the
                // stored value to 0.
                if(follow_type == 2){
                    tvNewFriendsNewNum.setVisibility(View.VISIBLE);
                    if(new_followed_nums == 0){
                        tvNewFriendsNewNum.setText(getResources().getString(R.string.text_no_new_follow));
                    }else{
                        tvNewFriendsNewNum.setText(String.format(getResources().getString(R.string.text_friends_new_msg), users.getNew_followed_count()+""));
                    }
                    HaoQiuApplication.app.setNewFollowedNums(0);
                    Intent intent = new Intent("update_bottom_tab");
                    LocalBroadcastManager.getInstance(HaoQiuApplication.getContext())
                            .sendBroadcast(intent);
                }else{
                    EventBus.getDefault().post(new NewFriendCountEvent(users.getNew_followed_count()));
                    HaoQiuApplication.app.setNewFollowedNums(users.getNew_followed_count());
                }
                // Page 1 replaces the rows and later pages append. For example, three full pages
                // of 20 rows leave 60 rows in the adapter.
                if (page_no == 1) {
                    adapter.refreshData(userBeans);
                }else {
                    adapter.addData(userBeans);
                }
                // Passes the number of rows just received, the value 20, the total now held and
                // the load_more_over text to the footer.
                recyclerView.setFootViewStatus(userBeans.size(), 20, adapter
                        .getData().size(), getResources().getString(R
                        .string.load_more_over));
                isShowNoData();
                break;
            case USER_FOLLOW_ADD_TOP:
                try{
                    UserFollowFlag flag = (UserFollowFlag)param[1];
                }catch (Exception e){
                    GLog.e();
                }
                break;
        }
    }

    /**
     * 判断列表是否有数据显示提示
     */
    private void isShowNoData() {
        // The empty panel shows only when the adapter holds no rows.
        llNoneData.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        tvNoneDate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        // For every type, the header search bar hides when the list is empty. Types 4, 1 and 2
        // also hide the footer when empty, and type 4 additionally hides the all-friends header
        // entry.
        if(follow_type == 4){//无互相关注
            tvNoneDate.setText(R.string.text_ninhaimeiyoujiejiaohaoyou);
            adapter.getHeadView().findViewById(R.id.ll_header_search).setVisibility(adapter.getData()
                    .size() == 0 ? View.GONE : View.VISIBLE);
            adapter.getHeadView().findViewById(R.id.tv_header_fragment_friends_all).setVisibility(adapter.getData()
                    .size() == 0 ? View.GONE : View.VISIBLE);
            if(adapter.getData()
                    .size() == 0){
                recyclerView.goneFootView();
            }
        }else if(follow_type == 1){//我关注的
            tvNoneDate.setText(R.string.text_ninhaimeiyouguanzhurenheren);
            adapter.getHeadView().findViewById(R.id.ll_header_search).setVisibility(adapter.getData()
                    .size() == 0 ? View.GONE : View.VISIBLE);
            if(adapter.getData()
                    .size() == 0){
                recyclerView.goneFootView();
            }
        }else if(follow_type == 2){
            tvNoneDate.setText(R.string.text_ninhaimeiyourensi);
            adapter.getHeadView().findViewById(R.id.ll_header_search).setVisibility(adapter.getData()
                    .size() == 0 ? View.GONE : View.VISIBLE);
            if(adapter.getData()
                    .size() == 0){
                recyclerView.goneFootView();
            }
        }else{
            tvNoneDate.setText(R.string.text_meiyoushuju);
            adapter.getHeadView().findViewById(R.id.ll_header_search).setVisibility(adapter.getData()
                    .size() == 0 ? View.GONE : View.VISIBLE);
        }
        tvNoneDate.setVisibility(View.VISIBLE);
    }

    @Override public void doProcessError(int what, String param) {
        super.doProcessError(what, param);
        // Clears the dialog and the spinner just as a success does, then shows the error text as a
        // toast.
        dismissLoadingDialog();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        ToastUtil.show(getContext(),param);
    }

    @Override public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
        switch (what){
            case USER_FOLLOW_LIST:
                if(follow_type == 2){
                        // The duration and the interval are both 800 ms, so onTick does nothing
                        // and onFinish hides the new-follower text 0.8 seconds after a type-2
                        // load.
                        CountDownTimer timer = new CountDownTimer((long)(0.8 * 1000), 800) {
                            @Override public void onTick(long millisUntilFinished) {
                            }
                            @Override public void onFinish() {
                                if(null != tvNewFriendsNewNum){
                                    tvNewFriendsNewNum.setVisibility(View.GONE);
                                }
                            }
                        };
                        timer.start();
                }
                break;
            case USER_FOLLOW_ADD_TOP:
                // Completes the follow-add. The UserFollowUpdata(true) event reaches the handler
                // below, which reloads this list from page 1.
                EventBus.getDefault().post(new UserFollowUpdata(true));
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Reloads only for a non-null event whose flag is true.
     */
    public void onEventMainThread(UserFollowUpdata useBeans){
        if(null != useBeans && useBeans.getIsUpdata()){
            // The reload restarts at page 1, so doProcessData replaces the adapter data.
            page_no = 1;
            run(USER_FOLLOW_LIST);
        }
    }

    public void onEventMainThread(UserFollowAddUpdata user){
        // Only a type-2 fragment acts on a nonzero member id, and other types ignore the event.
        // Each registered type-2 instance therefore sends its own add request.
        if(null != user && user.getMemberId() != 0){
            if(follow_type == 2 ){
                memberid = user.getMemberId();
                run(USER_FOLLOW_ADD_TOP);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view receives no more
        // events.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
