/*
 * Lets the user pick playing partners from a friend list and hands the picks back to the screen
 * that started it, which passes its current picks in the "selected_player" extra. onCreate binds
 * the views and splits the incoming players into those with a member id (selectedPlayer) and those
 * without (unYunGaoUsers). It then starts the PARNER_LIST request through BaseActivity's run,
 * doDataConnection, doProcessData and afterProcess cycle, and the response fills data and marks
 * entries that are already picked. Typing in the search box filters data locally into
 * searchResult, which a second list shows. Both lists use MyFriendsAdapter, whose row taps change
 * the shared selectedPlayer list, and the complete button stores the players through PlayerDAO and
 * returns them.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Parners;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.data.db.PlayerDAO;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.IconCenterEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 云告球友
 */
public class YungaoFriendsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Command ids passed to run and switched on in doDataConnection, doProcessData, afterProcess
     * and doProcessError; each value picks one request and its handling.
     */
    private static final int PARNER_LIST = 1;
    private static final int USER_FOLLOW_LIST = 2;
    ImageView back;
    TextView centerText;
    IconCenterEditText icetSearch;
    LinearLayout llYungaoFriendsContent;
    ListView lvSearchResult;
    ListView lvYungaoFriends;
    TextView rightBtn;
    RelativeLayout rlFriendsSearch;
    RelativeLayout rlYungaoFriendsSearch;
    TextView tvNoSearchResult;
    TextView tvNoYungaoFriends;

    private MyFriendsAdapter adapter;
    /**
     * Friend list built from the PARNER_LIST response; it is final and handed to adapter once, so
     * it is only ever changed in place.
     */
    private final List<UserDetailBase> data = new ArrayList<>();
    /**
     * initData gives searchResultAdapter this list instance, which is why the search filter clears
     * and refills it instead of creating a new list.
     */
    private List<UserDetailBase> searchResult = new ArrayList<>();

    /**
     * Picked players with a nonzero member id, from the incoming extra and from row taps; it
     * decides which rows show as checked.
     */
    private final List<UserDetailBase> selectedPlayer = new ArrayList<>();
    /**
     * Incoming players whose member id is 0; they are never shown in a list but count toward the
     * pick limit and are returned first.
     */
    private final List<UserDetailBase> unYunGaoUsers = new ArrayList<>();
    private PlayerDAO dao;
    private MyFriendsAdapter searchResultAdapter;
    /**
     * Trimmed search box text, used by the local filter and sent as the keyword of the
     * USER_FOLLOW_LIST request.
     */
    private String searchStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yungao_friends);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        icetSearch = findViewById(R.id.icet_search);
        llYungaoFriendsContent = findViewById(R.id.ll_yungao_friends_content);
        lvSearchResult = findViewById(R.id.lv_search_result);
        lvYungaoFriends = findViewById(R.id.lv_yungao_friends);
        rightBtn = findViewById(R.id.titlebar_right_btn);
        rlFriendsSearch = findViewById(R.id.rl_friends_search);
        rlYungaoFriendsSearch = findViewById(R.id.rl_yungao_friends_search);
        tvNoSearchResult = findViewById(R.id.tv_no_search_result);
        tvNoYungaoFriends = findViewById(R.id.tv_no_yungao_friends);
        // The views must be bound first, because these calls and the listeners use them; the
        // loading dialog shown here is dismissed in afterProcess.
        initTitleBar();
        initData();
        initEvents();
        showLoadingDialog();
        run(PARNER_LIST);
    }

    private void initTitleBar() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_yungao_player));
        centerText.setVisibility(View.VISIBLE);
        // The button's visibility is left to the PARNER_LIST outcome: setNoFriends hides it and a
        // non-null response shows it.
        rightBtn.setText(getString(R.string.text_complete));
    }

    private void initData() {
        // 云告球友
        dao = new PlayerDAO(this);
        // requireNonNull throws a NullPointerException if the activity starts with no extras at
        // all, while a missing "selected_player" entry only yields null and is skipped.
        List<UserDetailBase> playerDB = (List<UserDetailBase>) Objects.requireNonNull(getIntent().getExtras())
                .getSerializable("selected_player");
        if (playerDB != null) {
            for (int i = 0; i < playerDB.size(); i++) {
                // A member id of 0 marks a player with no account, so it goes to unYunGaoUsers
                // instead of selectedPlayer.
                if (playerDB.get(i).getMember_id() != 0) {
                    selectedPlayer.add(playerDB.get(i));
                } else {
                    unYunGaoUsers.add(playerDB.get(i));
                }
            }
        }

        // The adapters keep references to data and searchResult, so a later notifyDataSetChanged
        // shows changes made to those lists in place.
        adapter = new MyFriendsAdapter(this);
        adapter.setData(data);
        lvYungaoFriends.setAdapter(adapter);

        // 搜索结果列表
        searchResultAdapter = new MyFriendsAdapter(this);
        searchResultAdapter.setData(searchResult);
        lvSearchResult.setAdapter(searchResultAdapter);
    }

    private void initEvents() {
        back.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        icetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box directly instead of s; because of trim, text made only of spaces
                // counts as empty and brings back the full list.
                searchStr = icetSearch.getText().toString().trim();
                //每次字符数量的改变都需要重置searchResult集合
                searchResult.clear();
                if (StringUtils.isEmpty(searchStr)) {
                    //隐藏搜索结果页面
                    rlYungaoFriendsSearch.setVisibility(View.GONE);
                    lvYungaoFriends.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < searchResult.size(); j++) {
                            if (searchResult.get(j).getMember_id() == data.get(i).getMember_id()) {
                                data.get(i).setIs_selected(searchResult.get(j).is_selected());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //显示搜索结果页面
                    rlYungaoFriendsSearch.setVisibility(View.VISIBLE);
                    lvYungaoFriends.setVisibility(View.GONE);
                    // An entry matches when its display name contains the query, or when it has a
                    // phone number equal to the whole query; for example "Li" matches "Li Wei",
                    // but "138" matches a phone only if the number is exactly "138".
                    for (int i = 0; i < data.size(); i++) {
                        UserDetailBase moment = data.get(i);
                        if (moment.getDisplay_name().contains(searchStr) || (!StringUtils.isEmpty(moment.getMobile_phone())
                                && String.valueOf(moment.getMobile_phone()).equals(searchStr))) {
                            searchResult.add(moment);
                        }
                    }
                    // Shows the no-result hint instead of the list when nothing matched.
                    if (searchResult.isEmpty()) {
                        tvNoSearchResult.setVisibility(View.VISIBLE);
                        lvSearchResult.setVisibility(View.GONE);
                    } else {
                        tvNoSearchResult.setVisibility(View.GONE);
                        lvSearchResult.setVisibility(View.VISIBLE);
                    }
                    // Matches are the same objects held in data, so the selection flag set here
                    // also shows when the full list returns.
                    setListSelected(searchResult);
                    searchResultAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * For each picked player, sets is_selected on every entry of moments with the same member id;
     * it only ever sets true, never clears a flag, and ignores a null list.
     */
    private void setListSelected(List<UserDetailBase> moments) {
        if (moments != null) {
            for (int i = 0; i < selectedPlayer.size(); i++) {
                UserDetailBase playerMoment = selectedPlayer.get(i);
                for (int j = 0; j < moments.size(); j++) {
                    UserDetailBase yungaoMoment = moments.get(j);
                    if (playerMoment.getMember_id() == yungaoMoment.getMember_id()) {
                        yungaoMoment.setIs_selected(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // Unlinked players come first and linked picks after, and this merged list is both
                // stored and returned.
                List<UserDetailBase> list = new ArrayList<>();
                list.addAll(unYunGaoUsers);
                list.addAll(selectedPlayer);
                for (int i = 0; i < list.size(); i++) {
                    UserDetailBase player = list.get(i);
                    // Looks up each player by the current user's member id, the player's member id
                    // and display name, and inserts it only when no row is found, so completing
                    // again does not add a second row for the same match.
                    UserDetailBase find = dao.query(UserManager.getMemberId(this), player.getMember_id(),
                            player.getDisplay_name());
                    if (find == null) {
                        dao.insert(this, list.get(i));
                    }
                }
                // The database is closed here because the activity finishes right after and makes
                // no further dao calls.
                dao.closeDB();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast holds because list is an ArrayList, which is Serializable; the caller
                // reads it back under the same "selected_player" key.
                bundle.putSerializable("selected_player", (Serializable) list);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public Object doDataConnection(int cmd, Object... params) throws Exception {
        Object result = null;
        switch (cmd) {
            case PARNER_LIST:
                // Fetches the partner list through the TF client, with a header bean built for
                // this activity.
                result = ShowUtil.getTFInstance().client().parnerlist(ShowUtil.getHeadBean(YungaoFriendsActivity.this, null));
                break;
            case USER_FOLLOW_LIST:
                result = UserService.getUserFollowList(UserManager.getSessionId(this), 1, app.getLongitude(), app.getLatitude(), 1, searchStr);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int cmd, Object... result) {
        super.doProcessData(cmd, result);
        switch (cmd) {
            case PARNER_LIST:
                //是否有球友朋友圈
                if (result[1] == null) {
                    //没有朋友圈
                    setNoFriends();
                } else {
                    llYungaoFriendsContent.setVisibility(View.VISIBLE);
                    tvNoYungaoFriends.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.VISIBLE);
                }
                Parners friendList = null;
                // Any exception from the cast is swallowed, so a response of another type is
                // treated like a null one.
                try {
                    friendList = (Parners) result[1];
                } catch (Exception e) {
                }
                if (friendList == null) {
                    return;
                }
                cn.com.valralia.tf.Error error = friendList.getErr();
                // A nonzero error code is handed to ShowUtil.handleError with the connection task,
                // and processing stops without touching data.
                if (error != null && error.getCode() != 0) {
                    ShowUtil.handleError(YungaoFriendsActivity.this, this, mConnectionTask, error);
                    dismissLoadingDialog();
                    return;
                }
                List<User> users = friendList.getUsers();
                if (users == null || users.isEmpty()) {
                    //没有朋友圈
                    setNoFriends();
                    return;
                }
                // Converts each User to a UserDetailBase and appends it to data without clearing
                // it first.
                for (int i = 0; i < users.size(); i++) {
                    User friend = users.get(i);
                    UserDetailBase userDetailBase = new UserDetailBase();
                    userDetailBase.setMember_id(friend.getMemberId());
                    userDetailBase.setHead_image(friend.getHeadUrl());
                    userDetailBase.setDisplay_name(friend.getNick());
                    userDetailBase.setGender(friend.getGender());
                    GLog.d("Gender", "getHeadUrl" + i + "==" + friend.getHeadUrl());
                    data.add(userDetailBase);
                }
                // Marks each friend whose member id matches an incoming pick, so earlier choices
                // show as checked.
                for (int i = 0; i < selectedPlayer.size(); i++) {
                    for (int j = 0; j < data.size(); j++) {
                        if (selectedPlayer.get(i).getMember_id() == data.get(j).getMember_id()) {
                            data.get(j).setIs_selected(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            //搜索朋友圈
            case USER_FOLLOW_LIST:
                //显示搜索结果页面
                if (result[1] == null) {
                    // A null response shows the no-result hint and skips the flag copying below.
                    setNoSearchResult();
                    return;
                }

                // The follow list from the response replaces the searchResult field reference.
                UserFollow follows = (UserFollow) result[1];
                List<UserDetailBase> searchResult = follows.getFollow_list();
                this.searchResult = searchResult;
                if (searchResult == null || searchResult.isEmpty()) {
                    setNoSearchResult();
                } else {
                    lvSearchResult.setVisibility(View.VISIBLE);
                    tvNoSearchResult.setVisibility(View.GONE);
                }
                // Copies each friend's selection flag to search entries with the same member id,
                // so both views agree on who is picked.
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < this.searchResult.size(); j++) {
                        if (this.searchResult.get(j).getMember_id() == data.get(i).getMember_id()) {
                            this.searchResult.get(j).setIs_selected(data.get(i).is_selected());
                        }
                    }
                }
                searchResultAdapter.notifyDataSetChanged();

                break;

        }
    }

    /**
     * Swaps the search list for its empty hint.
     */
    private void setNoSearchResult() {
        lvSearchResult.setVisibility(View.GONE);
        tvNoSearchResult.setVisibility(View.VISIBLE);
    }

    /**
     * Also hides the complete button, so the screen cannot return a result when there are no
     * friends.
     */
    private void setNoFriends() {
        llYungaoFriendsContent.setVisibility(View.GONE);
        tvNoYungaoFriends.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    public void afterProcess(int cmd, Object... result) {
        super.afterProcess(cmd, result);
        switch (cmd) {
            case PARNER_LIST:
            case USER_FOLLOW_LIST:
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void doProcessError(int cmd, String message) {
        super.doProcessError(cmd, message);
        switch (cmd) {
            case PARNER_LIST:
                break;
            default:
                if (!StringUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                }
        }
    }

    /**
     * Walks selectedPlayer and stops at the first entry that matches player: by display name when
     * that entry has no phone, otherwise by phone. It then adds player or removes that entry,
     * depending on isSelected.
     */
    private void updateSelectedPlayer(UserDetailBase player, boolean isSelected) {
        for (int i = 0; i < selectedPlayer.size(); i++) {
            if (StringUtils.isEmpty(selectedPlayer.get(i).getMobile_phone())) {
                if (player.getDisplay_name().equals(selectedPlayer.get(i).getDisplay_name())) {
                    if (isSelected) {
                        selectedPlayer.add(player);
                    } else {
                        selectedPlayer.remove(i);
                    }
                    break;
                }
            } else {
                if (player.getMobile_phone().equals(selectedPlayer.get(i).getMobile_phone())) {
                    if (isSelected) {
                        selectedPlayer.add(player);
                    } else {
                        selectedPlayer.remove(i);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the EditText's window bounds using strict comparisons, so a
     * touch on the edge counts as outside; for a box at left 20 and width 300, x = 320 counts as
     * outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {
                    0,
                    0
            };
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left
                            + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Focus is cleared as well, so the search box loses its cursor together with the
                // keyboard.
                v.clearFocus();
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点
        // 不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * A null token means no window to act on, so nothing is done.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 朋友圈列表adapter
    class MyFriendsAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Set by setData before the adapter is attached; getCount would throw while it is still
         * null.
         */
        private List<UserDetailBase> detailBases;
        private final Context context;

        public MyFriendsAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<UserDetailBase> detailBases) {
            this.detailBases = detailBases;
        }

        @Override
        public int getCount() {
            return detailBases.size();
        }

        @Override
        public Object getItem(int position) {
            return detailBases.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the items carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_yungao_friends, parent, false);
                holder.rlRoot = view.findViewById(R.id.rl_item_yungao_friends);
                holder.ivChoose = view.findViewById(R.id.iv_item_yungao_friends_choose);
                holder.ivHead = view.findViewById(R.id.iv_item_yungao_friends_head);
                holder.tvName = view.findViewById(R.id.tv_item_yungao_friends_name);
                holder.llHeadImage = view.findViewById(R.id.ll_item_yungao_friends_head);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            UserDetailBase detail = detailBases.get(position);
            // The row is tagged with its item so that onClick can find the item; the adapter
            // itself is the click listener.
            holder.rlRoot.setTag(detail);
            holder.rlRoot.setOnClickListener(this);
            holder.llHeadImage.setHeadData(detail);
            if (detail.is_selected()) {
                holder.ivChoose.setImageResource(R.mipmap.ic_payment_right_blue);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.ic_payment_gray);
            }
            // A name remark, when present, is shown instead of the display name.
            if (!StringUtils.isEmpty(detail.getName_remark())) {
                holder.tvName.setText(detail.getName_remark());
            } else {
                holder.tvName.setText(detail.getDisplay_name());
            }

            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_yungao_friends:
                    UserDetailBase foreData = (UserDetailBase) v.getTag();
                    ImageView iv2 = v.findViewById(R.id.iv_item_yungao_friends_choose);
                    if (foreData.is_selected()) {
                        foreData.setIs_selected(false);
                        iv2.setImageResource(R.mipmap.ic_payment_gray);
                        for (int i = 0; i < selectedPlayer.size(); i++) {
                            if (selectedPlayer.get(i).getMember_id() == foreData.getMember_id()) {
                                selectedPlayer.remove(foreData);
                                break;
                            }
                        }
                    } else {
                        // New picks stop when unlinked plus linked picks reach three; for example
                        // 1 unlinked and 2 picked gives 3, so a toast shows and nothing changes.
                        if (unYunGaoUsers.size() + selectedPlayer.size() == 3) {
                            ToastUtil.show(context.getString(R.string.text_add_player_toast));
                        } else {
                            boolean isAdd = true;
                            foreData.setIs_selected(true);
                            iv2.setImageResource(R.mipmap.ic_payment_right_blue);
                            // Adds the item only if no pick has the same member id, so tapping a
                            // friend in both the full and search lists does not add it twice.
                            for (int i = 0; i < selectedPlayer.size(); i++) {
                                if (selectedPlayer.get(i).getMember_id() == foreData.getMember_id()) {
                                    isAdd = false;
                                    break;
                                }
                            }
                            if (isAdd) {
                                selectedPlayer.add(foreData);
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Holds a row's child views so that getView does not look them up again on reuse.
         */
        class ViewHolder {
            ImageView ivChoose, ivHead;
            HeadImageLayout llHeadImage;
            RelativeLayout rlRoot;
            TextView tvName;
        }

    }
}
