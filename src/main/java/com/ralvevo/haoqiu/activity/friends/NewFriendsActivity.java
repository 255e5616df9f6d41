/*
 * Shows the signed-in user's "new friends" follow list in a pull-to-refresh list. Data is fetched
 * in pages through the BaseActivity run/doDataConnection/doProcessData/afterProcess cycle. The
 * operation type chooses the service call and how the UI is updated. page_no, mUserBeans and the
 * adapter's click position are shared state: loads read and advance page_no, and follow or delete
 * results are applied to the row at the adapter's click position. A first-page load also clears
 * the app's new-follower count and broadcasts that reset.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.NewFriendsAdapter;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 *新的朋友
 */
public class NewFriendsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {


    /**
     * Operation codes passed to run() and switched on in doDataConnection, doProcessData,
     * doProcessError and afterProcess.
     */
    private static final int USER_FOLLOW_LIST = 0 ;
    private static final int NEW_FRIEND_DELETE = 2 ;
    private static final int USER_FOLLOW_ADD = 101;
    /**
     * Handler message codes, separate from the operation codes above.
     */
    private static final int HANDLE_LOADING = 4;
    private static final int HANDLE_GET_CONTACT = 5;
    /**
     * Request codes for startActivityForResult. They share values with operation codes (2 here, 2
     * for NEW_FRIEND_DELETE), which is harmless because they are only compared in
     * onActivityResult.
     */
    private static final int RESULT_PHONE = 2 ;

    private static final String[] PHONES_PROJECTION = new String[] {

            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER };

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    public static final int RESULT_USER_DETAIL = 3 ;

    private ImageView ivBack;
    private TextView tvPhone,tvMore,tvNewNum;
    private TextView tvTitle;
    private PullToRefreshListView mListView;
    /**
     * Passed unchanged as the follow type to UserService.getUserFollowList.
     */
    private int follow_type = 5;
    /**
     * 1-based page index. It is reset to 1 on refresh, incremented on scroll-to-end and
     * decremented on a failed later page.
     */
    private int page_no = 1;
    private View footer ;
    private View loading ;
    private View loadOver;
    private NewFriendsAdapter adapter;
    /**
     * mUserBeans is the list the adapter displays. tempUserBeans holds only the most recently
     * fetched page.
     */
    private List<UserDetailBase>mUserBeans,tempUserBeans;
    /**
     * Set by setFollowOperation and passed to TopicUtils.toast after a follow result.
     */
    private int user_follow_add_operation = 1;    //关注方式
    private LinearLayout llNone;
    private String phone_num = "";
    private LocalBroadcastManager broadcastManager;
    /** 获取备注名称 */
    private Hashtable<Integer,String > hs_remark_name;
    /**
     * Builds views, starts the first load, then attaches listeners, in that order, because
     * initEvent uses views that initUI finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        initUI();
        initData();
        initEvent();
    }

    private void initUI(){
        ivBack = (ImageView)findViewById(R.id.back);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle = (TextView)findViewById(R.id.center_text);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.text_new_friends));

        llNone = (LinearLayout)findViewById(R.id.ll_new_friends_no_follow);
        mListView = (PullToRefreshListView)findViewById(R.id.lv_new_firends);
        tvMore = (TextView)findViewById(R.id.tv_new_friends_earlier_msg);   //更早的消息
        tvNewNum = (TextView)findViewById(R.id.tv_new_friends_new_num);    //最新的消息
        tvPhone = (TextView)findViewById(R.id.tv_new_friends_match_phone);  //匹配好友
        // The footer shows either a loading indicator or a load-over marker; doProcessData and
        // onScrollStateChanged toggle which one is visible.
        footer = View.inflate(this,R.layout.load,null);
        loading = footer.findViewById(R.id.loading);
        loadOver = footer.findViewById(R.id.load_over);
        mListView.addFooterView(footer);

    }

    /**
     * Binds the adapter to an empty mUserBeans, shows the loading dialog and starts the first page
     * load.
     */
    private void initData(){
        mUserBeans = new ArrayList<UserDetailBase>();
        adapter = new NewFriendsAdapter(this);
        adapter.setNewFriendsActivity(NewFriendsActivity.this);
        adapter.setData(mUserBeans);
        mListView.setAdapter(adapter);
        showLoadingDialog();
        // The worker thread only posts HANDLE_GET_CONTACT, so run(USER_FOLLOW_LIST) is actually
        // invoked from handleMessage on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(HANDLE_GET_CONTACT);
            }
        }).start();

        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    private void initEvent(){
        ivBack.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvNewNum.setOnClickListener(this);
        mListView.setOnScrollListener(this);
        // Pull-to-refresh reloads from page 1 through refresh().
        mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewFriendsActivity.this.refresh();
            }
        });
        
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /** handler处理*/
    private Handler handler = new Handler(){
        // HANDLE_LOADING lets doDataConnection request the loading dialog by message instead of
        // calling it directly. HANDLE_GET_CONTACT starts the list fetch.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_LOADING:
                    NewFriendsActivity.this.showLoadingDialog();
                    break;

                case HANDLE_GET_CONTACT:
                    NewFriendsActivity.this.run(USER_FOLLOW_LIST);
                    break;
            }

        }
    } ;


    /**
     * Performs the service call for each operation code and returns its result. Follow and delete
     * both call userFollowAdd with the member id of the clicked row, differing only in the last
     * argument (1 versus 2).
     */
    @Override
    public Object doDataConnection(int type, Object... values)
            throws Exception {
        Object obj = null ;
        String session_id = UserUtil.getSessionId(this);
        switch (type) {
            case USER_FOLLOW_LIST:
                // The remark-name table is refreshed on every list load so that doProcessData can
                // replace display names with the user's remarks.
                hs_remark_name = UserUtil.getHashUser(this);
                obj = UserService.getUserFollowList(session_id,follow_type,app.getLongitude(),app.getLatitude(),page_no,null);
                break;
            case USER_FOLLOW_ADD:
                handler.sendEmptyMessage(HANDLE_LOADING);
                // Requires the adapter's click position to have been set to a valid index before
                // run(USER_FOLLOW_ADD) or run(NEW_FRIEND_DELETE).
                obj = UserService.userFollowAdd(session_id,((UserDetailBase) adapter.getData().get(adapter.getClickPosition())).getMember_id(),null,1);
                break;
            case NEW_FRIEND_DELETE:
                handler.sendEmptyMessage(HANDLE_LOADING);
                obj = UserService.userFollowAdd(session_id,((UserDetailBase) adapter.getData().get(adapter.getClickPosition())).getMember_id(),null,2);
                break ;
        }
        return obj;
    }


    /**
     * Applies a finished operation's result, read from values[1], to the list and views.
     */
    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        switch (type){
            case USER_FOLLOW_LIST:
                UserFollow uf = (UserFollow) values[1];
                tempUserBeans = uf.getFollow_list();
                /** 联系人更换备注名字 */
                if(tempUserBeans !=null){
                    // Any fetched user whose member id is a key in hs_remark_name gets its display
                    // name replaced by the stored remark.
                    for (int j = 0; j < tempUserBeans.size(); j++) {
                        if(hs_remark_name.containsKey(tempUserBeans.get(j).getMember_id())){
                            tempUserBeans.get(j).setDisplay_name(hs_remark_name.get(tempUserBeans.get(j).getMember_id()));
                        }
                    }
                }
                    // On page 1, an empty or null result hides the list and shows the empty view;
                    // otherwise mUserBeans is replaced with the new page.
                    if(page_no == 1){
                        if(tempUserBeans == null || tempUserBeans.size() == 0){
                            llNone.setVisibility(View.VISIBLE);
                            loadOver.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                        }else{
                            llNone.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            // A full page of 20 keeps the loading footer, implying more pages may
                            // exist. Any other size, for example 7, shows load-over instead.
                            if(tempUserBeans.size() == 20){
                                loading.setVisibility(View.VISIBLE);
                                loadOver.setVisibility(View.GONE);
                            }else{
                                loading.setVisibility(View.GONE);
                                loadOver.setVisibility(View.VISIBLE);
                            }
                            // A fresh list is created and handed to the adapter, so rows from an
                            // earlier load are discarded on refresh.
                            mUserBeans = new ArrayList<UserDetailBase>();
                            mUserBeans.addAll(tempUserBeans);
                            adapter.setData(mUserBeans);
                            adapter.notifyDataSetChanged();
                            tvNewNum.setVisibility(View.VISIBLE);
                            // A count of 0 shows the no-new-follow text; otherwise the count is
                            // formatted into text_friends_new_msg.
                            if(uf.getNew_followed_count() == 0){
                                tvNewNum.setText(getResources().getString(R.string.text_no_new_follow));
                            }else{
                                tvNewNum.setText(String.format(getResources().getString(R.string.text_friends_new_msg),uf.getNew_followed_count()+""));
                            }
                        }
                        // Runs for every page-1 result, empty or not, so viewing the list always
                        // zeroes the app's new-follower count and notifies local listeners.
                        HaoQiuApplication.app.setNewFollowedNum(0);
                        //发送广播，重置新的消息数
                        Intent intent = new Intent("com.ralvevo.haoqiu.newFollowNum");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }else{
                        // For later pages, results are appended. The footer shows loading for any
                        // non-empty page and load-over once a page comes back empty or null.
                        if(tempUserBeans != null){
                            mUserBeans.addAll(tempUserBeans);
                        }
                        adapter.notifyDataSetChanged();
                        if(tempUserBeans == null || tempUserBeans.size() == 0){
                            loading.setVisibility(View.GONE);
                            loadOver.setVisibility(View.VISIBLE);
                        }else{
                            loading.setVisibility(View.VISIBLE);
                            loadOver.setVisibility(View.GONE);
                        }
                    }
                break;
            case USER_FOLLOW_ADD:
                // Stores the server's is_followed flag on the clicked row and shows a toast chosen
                // from that flag and user_follow_add_operation.
                UserFollowFlag userFollowFlag = (UserFollowFlag) values[1];
                int is_followed = userFollowFlag.getIs_followed();
                mUserBeans.get(adapter.getClickPosition()).setIs_followed(is_followed);
                adapter.notifyDataSetChanged();
                TopicUtils.toast(NewFriendsActivity.this, is_followed, user_follow_add_operation);

                break ;
            case NEW_FRIEND_DELETE:
                // Removes the clicked row. When the last row goes, the empty view replaces the
                // list.
                mUserBeans.remove(adapter.getClickPosition());
                adapter.notifyDataSetChanged();
                if(mUserBeans.size() == 0){
                    llNone.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                break ;
        }
    }


    /**
     * If a later page fails, page_no is stepped back so the next scroll-to-end asks for the same
     * page again. Page 1 is left unchanged.
     */
    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        if(type == USER_FOLLOW_LIST && page_no > 1){
            page_no--;
        }
        AndroidUtils.Toast(getApplicationContext(), errorMsg);
    }


    // 在后期处理中收起进度条加载动画
    @Override
    public void afterProcess(int type, Object... values) {
        // Runs after each operation to close the loading dialog. For list loads it also ends the
        // pull-to-refresh state.
        super.afterProcess(type, values);
        dismissLoadingDialog();
        switch (type) {
            case USER_FOLLOW_LIST:      //获取新增的联系人
                // The timer below uses 1200000/1000, which is 1200 ms for both the total and the
                // interval, so onFinish hides the new-follow hint about 1.2 s after each list
                // load.
                mListView.onRefreshComplete();
                // 稍后隐藏新消息提示
                new CountDownTimer(1200000/1000, 1200000/1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        tvNewNum.setVisibility(View.GONE);
                    }
                }.start();

                break;

        }
    }


    /**
     * Back returns a result; the phone-match entry opens PhoneFriendActivity for a result; tapping
     * the new-follow hint hides it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                back();
                break ;
            case R.id.tv_new_friends_match_phone:
                Intent intent = new Intent(NewFriendsActivity.this,PhoneFriendActivity.class);
                startActivityForResult(intent,RESULT_PHONE);
                break ;
            case R.id.tv_new_friends_new_num:
                tvNewNum.setVisibility(View.GONE);
                break ;
        }
    }

    /**
     * Finishes with RESULT_OK and a "refresh" extra set to true, so the caller can tell it should
     * reload.
     */
    private void back(){
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refresh(){
        //已关注列表中刷新
        if (!mConnectionTask.isConnection()) {
             // Skipped while a connection is still running, so overlapping loads cannot reset
             // page_no under an in-flight request.
             page_no = 1 ;
             run(USER_FOLLOW_LIST);
        }
    }

    /**
     * Lets the adapter record which follow operation was used, so the toast after USER_FOLLOW_ADD
     * can reflect it.
     */
    public void setFollowOperation(int operation){
        user_follow_add_operation = operation ;

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when the last item, the footer, is visible, scrolling has
        // stopped and no request is running. This prevents one fling from advancing page_no
        // several times.
        if(view.getLastVisiblePosition() == view.getCount()-1&&scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&!mConnectionTask.isConnection()){
            loadOver.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            page_no++;
            run(USER_FOLLOW_LIST);
        }
        // The scroll state and first visible index are forwarded because the pull-to-refresh list
        // needs them to decide when a pull can start.
        mListView.setCurrentScrollState(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mListView.setFirstItemIndex(firstVisibleItem);
    }

    /**
     * Acts only on RESULT_OK with non-null extras. A phone-match return reloads the list; a
     * user-detail return copies the new follow flag onto the clicked row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(data!=null&&data.getExtras()!=null) {
                switch (requestCode) {
                    case RESULT_PHONE:
                        refresh();
                        break ;

                    case RESULT_USER_DETAIL:
                        // A default of -1 marks the extra as absent, and in that case the row is
                        // left alone.
                        int is_followed = data.getExtras().getInt("is_followed",-1);
                        if(is_followed != -1){
                            // The try guards against the click position no longer indexing
                            // mUserBeans, for example after the list was reloaded.
                            try{
                                mUserBeans.get(adapter.getClickPosition()).setIs_followed(is_followed);
                            }catch(Exception e ){
                                e.printStackTrace();
                            }

                            adapter.notifyDataSetChanged();
                        }

                        break ;
                }
            }
        }
    }

    /**
     * Normalises a phone string: null gives "", and separators are stripped before the length
     * trim.
     */
    public static String formatNumber(String mobilePhone) {
        if (mobilePhone == null) {
            return "";
        }

        // Removes spaces, parentheses, hyphens and plus signs, so "+886 (912) 345-678" becomes
        // "886912345678".
        mobilePhone = mobilePhone.replaceAll("[ ()\\-+]", "");
        // Numbers starting with 886 are passed to StringUtils.right with 12; all others are passed
        // with 11.
        if (mobilePhone.startsWith("886")) {
            mobilePhone = StringUtils.right(mobilePhone, 12);
        } else {
            mobilePhone = StringUtils.right(mobilePhone, 11);
        }
        return mobilePhone;
    }

    /**
     * Shows a confirm dialog whose delete button dismisses it and runs NEW_FRIEND_DELETE on the
     * row at the adapter's current click position. Cancel only dismisses it.
     */
    public void copy(Context ctx,String user_id){
        CommonDialog.Builder builder = new CommonDialog.Builder(ctx);
        View view_input = View.inflate(ctx,R.layout.dialog_message_delete,null);
        builder.setContentView(view_input);
        final CommonDialog myDialog = builder.create();
        TextView tv_display_name = (TextView)view_input.findViewById(R.id.tv_display_name);
        tv_display_name.setVisibility(View.GONE);
        tv_display_name.setText(ctx.getResources().getString(R.string.text_tint));
        TextView tv_cancel = (TextView)view_input.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        TextView tv_delete = (TextView)view_input.findViewById(R.id.tv_delete);
        tv_delete.setText(ctx.getResources().getString(R.string.scorecard_mine_del));
        tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete runs, so the loading dialog requested
                // by doDataConnection is not stacked on top of it.
                myDialog.dismiss();
                NewFriendsActivity.this.run(NEW_FRIEND_DELETE);
            }
        });
        myDialog.show();
    }

}
