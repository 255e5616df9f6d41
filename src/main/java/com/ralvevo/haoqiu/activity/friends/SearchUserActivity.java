/*
 * Searches other users by keyword, shows the matches in a list, lets the user follow people from
 * that list, and reports back whether any follow state changed. Typing switches between a default
 * panel and a tappable search row. Tapping that row or pressing the keyboard search key stores the
 * keyword and calls run with USER_SEARCH. doDataConnection makes the service call for each request
 * id, doProcessData applies the result from params[1] to mUserBeans and the views, and
 * afterProcess closes the loading dialog. Follow results and results from a started activity both
 * update the row at the adapter's click position and set result_refresh, which back returns to the
 * caller.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SearchUserAdapter;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.event.UserFollowUpdata;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FriendsUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchUserActivity extends BaseActivity implements View.OnClickListener {

    private XEditText etContent;
    private TextView tvCancel;
    private TextView tvNone;
    private LinearLayout llDefault;
    private LinearLayout llInterest;
    private LinearLayout llPhone;
    private ListView mListView;
    private LinearLayout llSearch;
    private SearchUserAdapter adapter;
    /**
     * Rows shown by the adapter; each search result replaces this list, and each non-empty text
     * change clears it.
     */
    private List<UserDetailBase> mUserBeans;
    /**
     * Keyword sent by the next USER_SEARCH request; the text watcher and the keyboard search
     * action both set it.
     */
    private String searchStr;
    /**
     * Remark names loaded with each search and applied to the result rows in doProcessData.
     */
    private List<UserRemark> userRemarks;


    private TextView tvKeyword;
    /**
     * Becomes true once any follow state changes here; back returns it as the "refresh" extra.
     */
    private boolean result_refresh = false;
    /**
     * Operation code passed to userFollowAdd and to the follow toast; it starts at 1 and changes
     * through setFollowOperation.
     */
    private int user_follow_add_operation = 1;

    /**
     * Request code matched in onActivityResult for results that carry an is_followed value.
     */
    public static final int RESULT_FOLLOW = 2;

    /**
     * Request ids passed to run; the data callbacks switch on these values.
     */
    private static final int USER_SEARCH = 1;
    public static final int USER_FOLLOW_ADD = 101;

    private static final int HANDLE_LOADING = 4;


    /**
     * Runs on the main looper, so a message with what 0 shows the loading dialog on the main
     * thread, whichever thread sent it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showLoadingDialog();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        // Views must be found before initData attaches the adapter to mListView and before
        // initEvents sets listeners on them.
        initUI();
        initData();
        initEvents();
    }

    private void initUI() {
        etContent = (XEditText) findViewById(R.id.et_header_search_content);
        etContent.setHint(getResources().getString(R.string.text_hint_search_user));
        etContent.setHintTextColor(ContextCompat.getColor(this, R.color.font_cccccc));

        tvCancel = (TextView) findViewById(R.id.tv_header_search_cancel);
        tvNone = (TextView) findViewById(R.id.tv_friends_search_none);
        llDefault = (LinearLayout) findViewById(R.id.ll_activity_search_user_default);
        llInterest = (LinearLayout) findViewById(R.id.ll_activity_search_interest);
        llPhone = (LinearLayout) findViewById(R.id.ll_activity_search_phone);
        mListView = (ListView) findViewById(R.id.lv_activity_search_user);
        llSearch = (LinearLayout) findViewById(R.id.ll_search_user_search);
        tvKeyword = (TextView) findViewById(R.id.tv_search_user_keyword);
    }



    private void initData() {
        adapter = new SearchUserAdapter(this);
        adapter.setSearchUserActivity(this);
        mUserBeans = new ArrayList<UserDetailBase>();
        adapter.setData(mUserBeans);
        mListView.setAdapter(adapter);

    }

    private void initEvents() {
        tvCancel.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llInterest.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int count, int after) {
                // When text is present, shows the search row labelled with the trimmed keyword and
                // empties the previous results, so no old rows remain under a new keyword.
                if (!StringUtils.isEmpty(sequence.toString()) && !StringUtils.isEmpty(Objects.requireNonNull(etContent.getText()).toString())) {
                    searchStr = etContent.getText().toString().trim();
                    llDefault.setVisibility(View.GONE);
                    tvNone.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    tvKeyword.setText(searchStr);
                    mUserBeans.clear();
                    adapter.notifyDataSetChanged();
                } else if (StringUtils.isEmpty(Objects.requireNonNull(etContent.getText()).toString())) {
                    llDefault.setVisibility(View.VISIBLE);
                    tvNone.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etContent.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Unlike the text watcher, this reads the text untrimmed, so a query with
                // surrounding spaces is sent as typed.
                searchStr = Objects.requireNonNull(etContent.getText()).toString();
                if (!StringUtils.isEmpty(searchStr)) {
                    // 自动回收键盘
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    llSearch.setVisibility(View.GONE);
                    // The adapter receives the keyword before the request starts.
                    adapter.setSearchStr(searchStr);
                    handler.sendEmptyMessage(HANDLE_LOADING);
                    run(USER_SEARCH);
                }

            }
            etContent.requestFocus();// 设置输入状态
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

    }

    @Override
    public Object doDataConnection(int requestId, Object... params) throws Exception {
        Object object = null;
        // Both requests send the current session id.
        final String token = UserManager.getSessionId(this);
        switch (requestId) {
            case USER_FOLLOW_ADD:
                // The follow target is the row the adapter recorded as clicked, so the click
                // position must be set before run is called with USER_FOLLOW_ADD.
                UserDetailBase userBean = (UserDetailBase) adapter.getData().get(adapter.getClickPosition());
                object = UserService.userFollowAdd(token, userBean.getMember_id(), null, user_follow_add_operation);
                break;
            case USER_SEARCH:
                // Shows the loading dialog through the handler before the search call.
                handler.sendEmptyMessage(0);
                object = UserService.getUserSearch(token, searchStr);
                // Remarks are read here together with the search, so doProcessData can apply them
                // without another lookup.
                userRemarks = FriendsUtil.getUserRemarks(this);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int requestId, Object... params) {
        super.doProcessData(requestId, params);
        switch (requestId) {
            case USER_FOLLOW_ADD:
                int index = adapter.getClickPosition();
                // params[1] holds the object that doDataConnection returned for this request.
                UserFollowFlag result = (UserFollowFlag) params[1];
                // Only the clicked row's is_followed changes; the rest of the list stays as
                // loaded.
                mUserBeans.get(index).setIs_followed(result.getIs_followed());
                adapter.notifyDataSetChanged();
                result_refresh = true;
                TopicUtils.toast(this, result.getIs_followed(), user_follow_add_operation);
                break;
            case USER_SEARCH:
                // The new list replaces mUserBeans and is handed to the adapter below; an empty
                // result shows tvNone instead of the list.
                mUserBeans = (List<UserDetailBase>) params[1];
                if (mUserBeans.isEmpty()) {
                    tvNone.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    llDefault.setVisibility(View.GONE);
                } else {
                    tvNone.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                }
                // Remark names are applied to the rows before the adapter is refreshed.
                FriendsUtil.setRemarkName(mUserBeans, userRemarks);
                adapter.setData(mUserBeans);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int requestId, String error) {
        super.doProcessError(requestId, error);
        ToastUtil.show(error);
    }

    @Override
    public void afterProcess(int requestId, Object... params) {
        super.afterProcess(requestId, params);
        // The loading dialog is closed for every request id; for USER_FOLLOW_ADD, a follow update
        // is also posted on EventBus.
        dismissLoadingDialog();
        switch (requestId) {
            case USER_FOLLOW_ADD:
                EventBus.getDefault().post(new UserFollowUpdata(true));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_search_cancel:
                back();
                break;
            case R.id.ll_activity_search_phone:
                // 通讯录好友
                startActivity(new Intent(this, PhoneFriendActivity.class));
                break;
            case R.id.ll_activity_search_interest:
                // 感兴趣的人
                startActivity(new Intent(this, InterestFiendsActivity.class));
                break;
            // Tapping the search row runs the same steps as the keyboard search action, but uses
            // searchStr as the text watcher last set it, already trimmed.
            case R.id.ll_search_user_search:
                // 自动回收键盘
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                llSearch.setVisibility(View.GONE);
                adapter.setSearchStr(searchStr);
                handler.sendEmptyMessage(HANDLE_LOADING);
                run(USER_SEARCH);
                break;
            default:
                break;
        }
    }

    /**
     * Always reports RESULT_OK; the caller reads the "refresh" extra to tell whether follow states
     * changed.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("refresh", result_refresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sets the operation for the next follow request; the result toast uses whatever value is set
     * when the result arrives.
     */
    public void setFollowOperation(int operation) {
        this.user_follow_add_operation = operation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case RESULT_FOLLOW:
                    // -1 marks a missing extra, in which case nothing is updated.
                    int isFollowed = data.getExtras().getInt("is_followed", -1);
                    if (isFollowed != -1) {
                        result_refresh = true;
                        // Updates the row at the adapter's click position, so that position must
                        // still point at the user whose screen returned this result.
                        mUserBeans.get(adapter.getClickPosition()).setIs_followed(isFollowed);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
