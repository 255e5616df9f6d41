/*
 * Lists the users the current member has blacklisted or shielded, chosen by the "type" extra, and
 * lets each one be removed. initData maps the type to a follow_type for fetching and an operation
 * code for removing, then run(USER_FOLLOW_LIST) fetches page 1 through doDataConnection, and
 * doProcessData either builds or extends the adapter's list. Scrolling down to the footer raises
 * page_no and fetches the next page, and an error on a later page rolls page_no back. The inner
 * adapter records the tapped row in click_position, which doDataConnection and doProcessData read
 * when a removal is sent and answered.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BlackListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Static, so it is held at class level rather than per instance; each initData sets it again,
     * and the adapter's getView and onClick read it to pick their texts.
     */
    private static int intent_type;
    private static final int USER_FOLLOW_LIST = 1;
    private static final int USER_FOLLOW_ADD = 2;
    private static final int RESULT_FROM_DETAIL = 3;

    /**
     * Type 1 opens the blacklist view and type 2 the shield view; any other value leaves the title
     * unset and follow_type at 0.
     */
    public static void startIntentActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, BlackListActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Operation code sent to userFollowAdd when a row is removed; initData sets it to 7 for the
     * blacklist and 6 for the shield list, and it stays 1 for any other type.
     */
    private int operation = 1;
    private BlackListActivity activity;
    ImageView back;
    TextView centerText;
    ListView lvBlackList;
    TextView tvNone;
    private BlackListAdapter adapter;
    private List<UserDetailBase> userDetailBases;
    private List<UserDetailBase> tempUserDetailBases;
    /**
     * Maps member id to remark name; it is reloaded with each list request and used to replace the
     * display names of fetched users.
     */
    private Hashtable<Integer, String> hs_remark_name;
    /**
     * List kind sent to getUserFollowList; initData sets 3 for the blacklist and 6 for the shield
     * list.
     */
    private int follow_type = 0;
    /**
     * One-based page to request next; page 1 rebuilds the list and higher pages append to it.
     */
    private int page_no = 1;
    /**
     * Holds both the loading and the loadOver views; because it is added as a footer, the scroll
     * check counts it as the list's last position.
     */
    private View footer;
    private View loading;
    private View loadOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        lvBlackList = (ListView) findViewById(R.id.lv_black_list);
        tvNone = (TextView) findViewById(R.id.tv_none);
        activity = this;
        footer = View.inflate(this, R.layout.load, null);
        loading = footer.findViewById(R.id.loading);
        loadOver = footer.findViewById(R.id.load_over);
        back.setVisibility(View.VISIBLE);
        // The footer is added before initData leads to setAdapter; older platform versions accept
        // footers only when they are added before an adapter is set.
        lvBlackList.addFooterView(footer);

        initData();
        initEvents();
    }

    private void initEvents() {
        back.setOnClickListener(this);
        lvBlackList.setOnScrollListener(this);
    }

    private void initData() {
        // Becomes -1 when the extra is absent.
        intent_type = getIntent().getIntExtra("type", -1);
        if (intent_type == 1) {
            centerText.setText(getResources().getString(R.string.text_blacklist_manage));
            follow_type = 3;
            operation = 7;
        } else if (intent_type == 2) {
            centerText.setText(getResources().getString(R.string.text_shield));
            follow_type = 6;
            operation = 6;
        }
        run(USER_FOLLOW_LIST);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 数据连接访问网络
     * <p/>
     * 用于在线程中不做定向处理的网络访问
     *
     * @param taskCode 任务代码，标识当前访问网络的任务码
     * @return 在线程中网络访问执行结果 Object ,一般为解析好的数据实体对象
     * @throws Exception
     */
    @Override
    public Object doDataConnection(int taskCode, Object... params)
            throws Exception {
        Object obj = null;
        String sessionId = UserManager.getSessionId(this);
        switch (taskCode) {
            case USER_FOLLOW_LIST:
                // Remarks are read on the request path so that doProcessData can apply them to the
                // same page.
                hs_remark_name = UserManager.getHashUser(this);
                // Requests one page of follow_type at the app's last known position; the reply
                // reaches doProcessData as params[1].
                obj = UserService.getUserFollowList(UserManager.getSessionId(this), follow_type, app.getLongitude(), app.getLatitude(), page_no, null);
                break;
            case USER_FOLLOW_ADD:
                // Targets the row last stored in click_position, so that position must be set
                // before run(USER_FOLLOW_ADD), as the remove button's onClick does.
                obj = UserService.userFollowAdd(sessionId, userDetailBases.get(adapter.getClickPosition()).getMember_id(), null, operation);
                break;
        }
        return obj;
    }

    /**
     * 处理网络访问结果
     * <p/>
     * doDataConnection(int taskCode, Object... params) 调用后的回调方法，用于处理数据，刷新UI
     *
     * @param actionId 任务代码，标识当前访问网络的任务码
     * @param params   网络访问结果 Object
     */
    @Override
    public void doProcessData(int actionId, Object... params) {
        super.doProcessData(actionId, params);
        switch (actionId) {
            case USER_FOLLOW_LIST:
                // The result returned by doDataConnection arrives in params[1].
                UserFollow userFollow = (UserFollow) params[1];
                tempUserDetailBases = userFollow.getFollow_list();
                if (tempUserDetailBases == null) {
                    tempUserDetailBases = new ArrayList<UserDetailBase>();
                }
                if (tempUserDetailBases != null) {
                    // Where the stored remarks hold a name for a member id, that name replaces the
                    // user's display name.
                    for (int i = 0; i < tempUserDetailBases.size(); i++) {
                        if (hs_remark_name.containsKey(tempUserDetailBases.get(i).getMember_id())) {
                            tempUserDetailBases.get(i).setDisplay_name(hs_remark_name.get(tempUserDetailBases.get(i).getMember_id()));
                        }
                    }
                }
                // Page 1 creates a new list and adapter and drops earlier rows, which is what
                // happens on first load and after returning from a profile; later pages append to
                // the existing list and notify the adapter.
                if (page_no == 1) {
                    userDetailBases = new ArrayList<UserDetailBase>();
                    // An absent follow_list has been replaced by an empty list above, so addAll
                    // here and below receives no null.
                    userDetailBases.addAll(tempUserDetailBases);
                    adapter = new BlackListAdapter(this);
                    adapter.setData(userDetailBases);
                    lvBlackList.setAdapter(adapter);
                } else {
                    userDetailBases.addAll(tempUserDetailBases);
                    adapter.notifyDataSetChanged();
                }
                // Chooses between the list and the empty text; the loading/loadOver choice made
                // here is overwritten by the page-size check that follows.
                if (userDetailBases != null && userDetailBases.size() > 0) {
                    lvBlackList.setVisibility(View.VISIBLE);
                    tvNone.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                } else {
                    tvNone.setVisibility(View.VISIBLE);
                    lvBlackList.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                }
                // A full page of 20 means more may follow, so the spinner stays; for example, 20
                // rows keep loading visible, while 7 rows show the end marker.
                if (tempUserDetailBases.size() == 20) {
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                }
                break;
            case USER_FOLLOW_ADD:
                UserFollowFlag mUserFollowFlag = (UserFollowFlag) params[1];
                int is_followed = mUserFollowFlag.getIs_followed();
                // The row is removed when the server returns is_followed 2, or 6 in blacklist mode
                // (operation 7); any other reply leaves the list as it is and shows no toast.
                if (is_followed == 2 || (operation == 7 && is_followed == 6)) {
                    userDetailBases.remove(adapter.getClickPosition());
                    adapter.notifyDataSetChanged();
                    if (intent_type == 1) {
                        ToastUtil.show(this, getResources().getString(R.string.text_have_remove_blacklist));
                    } else if (intent_type == 2) {
                        ToastUtil.show(this, getResources().getString(R.string.text_have_cancel_shield));
                    }
                }
                adapter.notifyDataSetChanged();
                // Once the last row is gone the empty text appears, while the list view itself
                // stays visible.
                if (userDetailBases == null || userDetailBases.size() == 0) {
                    tvNone.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 处理网络访问错误信息处理
     * <p/>
     * 覆盖该方法实现定制错误提示信息
     *
     * @param actionId 任务代码，标识当前访问网络的任务码
     * @param errorMsg 错误提示信息
     */
    @Override
    public void doProcessError(int actionId, String errorMsg) {
        super.doProcessError(actionId, errorMsg);
        // Undoes the increment made before a failed next-page request, so the next scroll asks for
        // the same page again; for example, if page 3 fails, page_no goes back to 2 and the next
        // scroll requests 3. Page 1 is never decremented.
        if (actionId == USER_FOLLOW_LIST && page_no > 1) {
            page_no--;
        }
        ToastUtil.show(this, errorMsg);
    }

    /**
     * 网络访问后的操作
     * <p/>
     * doDataConnection(int taskCode, Object... params) 调用后的回调方法，用于处理数据，刷新UI（无论网络访问是否成功都会进入该方法，
     * 可以用于处理网络访问结束后的收尾工作，如：关闭 Loading dialog）
     *
     * @param actionId 任务代码，标识当前访问网络的任务码
     * @param params   网络访问结果 Object
     */
    @Override
    public void afterProcess(int actionId, Object... params) {
        super.afterProcess(actionId, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    /**
     * 适配器
     */
    class BlackListAdapter extends BaseAdapter implements View.OnClickListener {
        private Context context;
        private List<UserDetailBase> data;
        /**
         * Position of the last tapped row, read by the activity's removal request and result
         * handling; only onClick sets it.
         */
        private int click_position;

        public BlackListAdapter(Context context) {
            this.context = context;
        }

        public int getClickPosition() {
            return click_position;
        }

        public void setClickPosition(int click_position) {
            this.click_position = click_position;
        }

        public void setData(List<UserDetailBase> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // setData must run before the adapter is attached, since data is null until then.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            UserDetailBase itemData = data.get(position);
            // Each row root is tagged with its position so both click paths can recover it; the
            // tag is set on every bind because row views are recycled.
            mViewHolder.rlBlackListRoot.setTag(position);
            mViewHolder.rlBlackListRoot.setOnClickListener(this);
            mViewHolder.llItemBlackListAvatar.setHeadData(itemData.getUser());
            mViewHolder.tvItemBlackListName.setText(itemData.getDisplay_name());
            // The time label text follows intent_type, blacklist time for 1 and shield time for 2.
            if (intent_type == 1) {
                mViewHolder.tvItemBlackListTime.setText(String.format(activity.getResources().getString(R.string.text_black_time), itemData.getFollow_time()));
            } else if (intent_type == 2) {
                mViewHolder.tvItemBlackListTime.setText(String.format(activity.getResources().getString(R.string.text_shield_time), itemData.getFollow_time()));
            }
            mViewHolder.tvItemBlackListRemove.setOnClickListener(this);
            // The divider is hidden under the final row; with 5 rows, position 4 has no line.
            if (position == data.size() - 1) {
                mViewHolder.viewLine.setVisibility(View.GONE);
            } else {
                mViewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_black_list_root:
                    // The profile opens for a result, and onActivityResult reloads page 1 on
                    // return.
                    click_position = (int) v.getTag();
                    UserMainActivity.startUserMainActivityForResult(BlackListActivity.this, data.get(click_position).getMember_id(), RESULT_FROM_DETAIL);
                    break;
                case R.id.tv_item_black_list_remove:
                    // The remove button carries no tag of its own, so the position comes from its
                    // direct parent, which must be the row root tagged in getView.
                    click_position = (int) ((View) v.getParent()).getTag();
                    int sureText = R.string.text_confirm;
                    int cancelText = R.string.text_cancel;
                    // Blacklist mode shows a message line and its own hint; shield mode passes 0
                    // for the message and uses a different hint.
                    int msgRes = intent_type == 1 ? R.string.text_sure_remove_black_msg : 0;
                    int hintRes = intent_type == 1 ? R.string.text_sure_remove_black_hint : R.string.text_receive_dynamic_again;
                    DialogManager.systemDialogShow(activity, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            // The removal request runs only after confirmation and reads the
                            // click_position set above.
                            run(USER_FOLLOW_ADD);
                        }
                    }, hintRes, sureText, cancelText, msgRes);
                    break;
            }
        }

        class ViewHolder {
            RoundAngleImageView ivItemBlackListAvatar;
            TextView tvItemBlackListName;
            TextView tvItemBlackListTime;
            TextView tvItemBlackListRemove;
            RelativeLayout rlBlackListRoot;
            View viewLine;
            HeadImageLayout llItemBlackListAvatar;

            ViewHolder(View v) {
                ivItemBlackListAvatar = (RoundAngleImageView) v.findViewById(R.id.iv_item_black_list_avatar);
                tvItemBlackListName = (TextView) v.findViewById(R.id.tv_item_black_list_name);
                tvItemBlackListTime = (TextView) v.findViewById(R.id.tv_item_black_list_time);
                tvItemBlackListRemove = (TextView) v.findViewById(R.id.tv_item_black_list_remove);
                rlBlackListRoot = (RelativeLayout) v.findViewById(R.id.rl_black_list_root);
                viewLine = v.findViewById(R.id.view_line);
                llItemBlackListAvatar = (HeadImageLayout) v.findViewById(R.id.ll_HeadImageLayout);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_FROM_DETAIL:
                // Any return from the profile, whatever its resultCode, reloads the list from page
                // 1 so it matches the server.
                page_no = 1;
                run(USER_FOLLOW_LIST);

                break;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // Fires when scrolling stops with the last position, which is the footer, in view.
        if (listView.getLastVisiblePosition() == listView.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
            // Paging continues while the last page had any rows and no request is running; an
            // empty last page shows the end marker instead.
            if (tempUserDetailBases != null && tempUserDetailBases.size() > 0) {
                if (!mConnectionTask.isConnection()) {
                    footer.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                    page_no += 1;
                    run(USER_FOLLOW_LIST);
                }
            } else {
                loading.setVisibility(View.GONE);
                loadOver.setVisibility(View.VISIBLE);
            }
        }
        // After any idle stop, an empty last page forces the end marker.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (tempUserDetailBases != null && tempUserDetailBases.size() == 0) {
                loadOver.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
