/*
 * Searches the cached phone contacts by name and lets the user follow, invite or pick a match.
 * onCreate loads the cached contacts and already chosen players. A worker thread then builds
 * pinyin strings and posts HANDLER_INIT_DATA to a main-looper handler, which creates the adapter
 * over resultContacts and only then attaches the search and cancel listeners. Each edit refilters
 * resultContacts in place. A follow tap stores the row index in the adapter and calls
 * run(USER_FOLLOW_ADD), and doDataConnection, doProcessData and onResume all use that index.
 * Depending on launch extras, leaving either just finishes or saves the contacts and returns
 * RESULT_OK, and the footprint flow returns a tapped contact as a player.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintUserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FriendsUtil;
import com.ralvevo.haoqiu.util.PinYinKit;
import com.ralvevo.haoqiu.util.PinyinComparator;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询手机联系人
 */
public class SearchContactActivity extends BaseActivity implements View.OnClickListener {

    private static final int HANDLER_DISCONNECT_TASK = 0;
    /**
     * Task code passed to run(); both doDataConnection and doProcessData switch on it to send and
     * apply a follow request.
     */
    private static final int USER_FOLLOW_ADD = 1;
    /**
     * Message code the loading thread posts when pinyin building ends, whether or not there were
     * contacts.
     */
    private static final int HANDLER_INIT_DATA = 2;
    private EditText etContent;
    private MySortAdapter adapter;
    private Handler handler;
    /**
     * Full cached contact list: the source every search filters, the list whose follow and invite
     * flags are kept in step, and what back() saves.
     */
    private List<UserContact> userContacts;
    private TextView tvCancel;
    /**
     * Trimmed current query, also passed to FriendsUtil.setName for every row that is drawn.
     */
    private String searchStr;
    private TextView tvNone;
    /**
     * Value of the "from_where" extra; only "CircleAddressListFragment" and null change what
     * back() and row taps do.
     */
    private String mFrom;
    /**
     * From the "is_from_footprint" extra: hides each row's follow area and makes a row tap return
     * that contact as a selected player.
     */
    private boolean is_from_footprint;
    /**
     * Players already chosen, read from shared preferences; a non-joined contact whose name equals
     * one of their display names cannot be picked.
     */
    private List<UserDetailBase> chosenPlayers;
    private ListView mListView;
    public PinyinComparator comparator = new PinyinComparator();
    /**
     * The adapter holds this same list instance, so clearing and refilling it and then calling
     * notifyDataSetChanged redraws the rows without calling setData again.
     */
    private List<UserContact> resultContacts = new ArrayList<UserContact>();
    /**
     * Pinyin of contact names in the order of userContacts, filled by the worker thread.
     */
    private List<String> pinYin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        initUI();
        initData();
    }

    private void initUI() {
        etContent = (EditText) findViewById(R.id.et_header_search_content);
        tvCancel = (TextView) findViewById(R.id.tv_header_search_cancel);
        mListView = (ListView) findViewById(R.id.lv_search_contact);
        tvNone = (TextView) findViewById(R.id.tv_search_contact_none);
    }

    private void initData() {
        handler = new MyHandler();
        SharedPreferencesUtils.getLocatList(context);
        userContacts = SharedPreferencesUtils.getLocatList(context);
        chosenPlayers = SharedPreferencesUtils.getUserBaseList(context);
        is_from_footprint = getIntent().getBooleanExtra("is_from_footprint", false);
        mFrom = getIntent().getStringExtra("from_where");
        pinYin = new ArrayList<String>();
        showLoadingDialog();
        // Pinyin conversion for every contact runs off the main thread, and the handler message
        // brings control back to the main looper, where the adapter and listeners can be set up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no cached contacts this returns early, after dismissing the loading dialog
                // and sending HANDLER_INIT_DATA so the adapter and search box are still set up.
                if (userContacts == null || userContacts.size() == 0) {
                    dismissLoadingDialog();
                    handler.sendEmptyMessage(HANDLER_INIT_DATA);
                    return;
                } else {
                    for (int i = 0; i < userContacts.size(); i++) {
                        try {
                            // A name whose conversion throws is logged and skipped, so it gets no
                            // entry in pinYin.
                            pinYin.add(PinYinKit.getPingYin(userContacts.get(i).getMember_name()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dismissLoadingDialog();
                    handler.sendEmptyMessage(HANDLER_INIT_DATA);
                }
            }
        }).start();
    }

    /**
     * Called once, from the handler, after the adapter exists; onTextChanged calls
     * adapter.notifyDataSetChanged, so the watcher cannot be attached before that.
     */
    private void initEvent() {
        tvCancel.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is always rebuilt from the whole field rather than from the changed
                // span, and results are rebuilt from scratch on each edit.
                searchStr = etContent.getText().toString().trim();
                resultContacts.clear();
                // An empty query leaves the result list empty and hides the "none" message, so the
                // screen shows a blank list rather than all contacts.
                if (StringUtils.isEmpty(searchStr)) {
                    tvNone.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; userContacts != null && i < userContacts.size(); i++) {
                        UserContact model = userContacts.get(i);
                        // Case-sensitive substring test on the member name, or on the display name
                        // when that is non-empty; for example "Li" matches "Li Wei" but not "li
                        // wei".
                        if (model.getMember_name().indexOf(searchStr.toString()) != -1
                                || (!StringUtils.isEmpty(model.getDisplay_name()) && model.getDisplay_name().indexOf(searchStr.toString()) != -1)) {
                            resultContacts.add(model);
                        }
                    }
                    // The "none" message appears only for a non-empty query that matched nothing.
                    if (resultContacts.size() == 0) {
                        tvNone.setVisibility(View.VISIBLE);
                    } else {
                        tvNone.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        String session = UserManager.getSessionId(this);
        switch (what) {
            case USER_FOLLOW_ADD:
                // The target is the contact at the adapter's clickPosition in resultContacts,
                // which the follow icon's click handler sets just before calling run.
                return UserService.userFollowAdd(session, resultContacts.get(adapter.getClickPosition()).getMember_id(), null, 1);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        super.doProcessData(what, params);
        switch (what) {
            case USER_FOLLOW_ADD:
                // The response is read from params[1] as a UserFollowFlag; its is_followed value
                // is what the row renders (1 and 4 show text labels).
                UserFollowFlag flag = (UserFollowFlag) params[1];
                int is_followed = flag.getIs_followed();
                resultContacts.get(adapter.getClickPosition()).setIs_followed(is_followed);
                String phone = resultContacts.get(adapter.getClickPosition()).getMobile_phone();
                // resultContacts holds the same objects as userContacts, but every entry sharing
                // the phone number is updated too, so the flag that back() saves covers them all.
                for (int i = 0; i < userContacts.size(); i++) {
                    if (phone.equals(userContacts.get(i).getMobile_phone())) {
                        userContacts.get(i).setIs_followed(is_followed);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Four outcomes: footprint flow just finishes; "CircleAddressListFragment" finishes; any other
     * non-null mFrom does nothing and the screen stays open; null mFrom saves userContacts and
     * returns RESULT_OK with an empty bundle.
     */
    private void back() {
        if (is_from_footprint) {
            finish();
        } else {
            if (mFrom != null) {
                if (mFrom.equals("CircleAddressListFragment")) {
                    this.finish();
                }
            } else {
                Bundle b = new Bundle();
                SharedPreferencesUtils.saveLocatList(context, userContacts);
                Intent intent = new Intent();
                intent.putExtras(b);
                this.setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        back();
    }


    /**
     * Renders resultContacts, stores each row's index as the row-root tag and records the tapped
     * index in clickPosition for the activity's request and resume handlers.
     */
    class MySortAdapter extends BaseAdapter implements View.OnClickListener {
        private List<UserContact> data = null;
        private Context mContext;
        /**
         * Index into data of the last tapped row; read by doDataConnection, doProcessData and
         * onResume, so it must be set before run is called.
         */
        private int clickPosition;

        public int getClickPosition() {
            return clickPosition;
        }

        public MySortAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void setData(List<UserContact> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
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
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_list, parent, false);
                vh.rlRoot = (LinearLayout) convertView.findViewById(R.id.rl_root_item_phone_list);
                // 13dp of padding on every side, converted to pixels by dp2px.
                vh.rlRoot.setPadding(dp2px(13), dp2px(13), dp2px(13), dp2px(13));
                vh.tvName = (TextView) convertView.findViewById(R.id.tv_item_phone_list_name);
                vh.tvDisplayName = (TextView) convertView.findViewById(R.id.tv_item_phone_list_display_name);
                vh.tvLetter = (TextView) convertView.findViewById(R.id.txt_catalog);
                vh.rlFollow = (RelativeLayout) convertView.findViewById(R.id.rl_local_have_invite);
                vh.tvFollow = (TextView) convertView.findViewById(R.id.tv_item_phone_list_follow);
                vh.ivFollow = (ImageView) convertView.findViewById(R.id.iv_item_phone_list_follow);
                vh.ivInvite = (ImageView) convertView.findViewById(R.id.iv_item_phone_list_invite);
                vh.viewLine = convertView.findViewById(R.id.view_line);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (is_from_footprint) {
                vh.rlFollow.setVisibility(View.GONE);
            } else {
                vh.rlFollow.setVisibility(View.VISIBLE);
            }
            final UserContact model = data.get(position);
            // The position tag on the root view is how all three click targets find their contact.
            vh.rlRoot.setTag(position);
            vh.rlRoot.setOnClickListener(this);
            FriendsUtil.setName(SearchContactActivity.this, searchStr, model.getMember_name(), model.getDisplay_name(), vh.tvName, vh.tvDisplayName);
            // Joined contacts show follow state: is_followed 1 and 4 each show a text label, and
            // any other value shows the follow icon; non-joined contacts show only the invite
            // icon.
            if (model.is_joined()) {
                if (model.getIs_followed() == 1) {
                    vh.ivFollow.setVisibility(View.GONE);
                    vh.tvFollow.setVisibility(View.VISIBLE);
                    vh.ivInvite.setVisibility(View.GONE);
                    vh.tvFollow.setText(getResources().getString(R.string.text_has_set_follow));
                } else if (model.getIs_followed() == 4) {
                    vh.ivFollow.setVisibility(View.GONE);
                    vh.ivInvite.setVisibility(View.GONE);
                    vh.tvFollow.setVisibility(View.VISIBLE);
                    vh.tvFollow.setText(getResources().getString(R.string.text_followed_huxiang));
                } else {
                    vh.ivInvite.setVisibility(View.GONE);
                    vh.tvFollow.setVisibility(View.GONE);
                    vh.ivFollow.setVisibility(View.VISIBLE);
                }
            } else {
                vh.tvFollow.setVisibility(View.GONE);
                vh.ivFollow.setVisibility(View.GONE);
                vh.ivInvite.setVisibility(View.VISIBLE);
                // The invite icon picture reflects is_invited, which onResume sets after a share.
                if (model.is_invited()) {
                    vh.ivInvite.setImageResource(R.drawable.icon_haveinvite_phone);
                } else {
                    vh.ivInvite.setImageResource(R.drawable.icon_phone_invite);
                }
            }
            // Listeners are reattached on every bind because recycled views may come from another
            // row.
            vh.ivFollow.setOnClickListener(this);
            vh.ivInvite.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_item_phone_list_follow:
                    if (TopicUtils.checkAvatarAndNickName((Activity) mContext)) {
                        // The follow icon sits three parents below the row root; changing the
                        // nesting in item_phone_list breaks this position lookup.
                        View layout = (View) v.getParent().getParent().getParent();
                        clickPosition = (int) layout.getTag();
                        run(USER_FOLLOW_ADD);
                    }
                    break;
                case R.id.iv_item_phone_list_invite:
                    View layout = (View) v.getParent().getParent().getParent();
                    clickPosition = (int) layout.getTag();
                    // An already-invited contact is ignored; otherwise the share goes to the
                    // contact's phone, and onResume marks the invite once the share code comes
                    // back as 0.
                    if (!data.get(clickPosition).is_invited()) {
                        TopicUtils.shareTopic(SearchContactActivity.this, data.get(clickPosition).getMobile_phone());
                    }
                    break;
                case R.id.rl_root_item_phone_list:
                    // Builds the returned player: joined contacts copy display name, head image
                    // and member id, while others use the contact's member name as display name
                    // after the duplicate check.
                    if (is_from_footprint) {
                        clickPosition = (int) v.getTag();
                        Bundle b = new Bundle();
                        FootprintUserDetailBase userBase = new FootprintUserDetailBase();
                        UserDetailBase model = new UserDetailBase();
                        model.setMobile_phone(data.get(clickPosition).getMobile_phone());
                        if (data.get(clickPosition).is_joined()) {
                            model.setDisplay_name(data.get(clickPosition).getDisplay_name());
                            model.setHead_image(data.get(clickPosition).getHead_image());
                            model.setMember_id(data.get(clickPosition).getMember_id());
                        } else {
                            model.setDisplay_name(data.get(clickPosition).getMember_name());
                            // Every existing player is compared. A contact whose name matches an
                            // existing player's display name is rejected and the screen stays open.
                            for (int i = 0; i < chosenPlayers.size(); i++) {
                                if (data.get(clickPosition).getMember_name().equals(chosenPlayers.get(i).getDisplay_name())) {
                                    ToastUtil.show(SearchContactActivity.this, getString(R.string.text_have_exist_player));
                                    return;
                                }
                            }
                        }
                        model.setIs_followed(data.get(clickPosition).getIs_followed());
                        model.setIs_selected(true);

                        userBase.setUserDetailBase(model);
                        userBase.setIs_yungao_user(data.get(clickPosition).is_joined());
                        // The caller reads the selection under "select_player" as a
                        // FootprintUserDetailBase, with the joined flag carried by
                        // setIs_yungao_user.
                        b.putSerializable("select_player", userBase);
                        Intent data = new Intent();
                        data.putExtras(b);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        if (mFrom != null) {
                            if (mFrom.equals("CircleAddressListFragment")) {
                                // Returns the tapped contact under "userContact" with result code
                                // 1887 rather than RESULT_OK.
                                Intent intent = new Intent();
                                clickPosition = (int) v.getTag();
                                intent.putExtra("userContact", data.get(clickPosition));
                                setResult(1887, intent);
                                finish();
                            }
                        }
                    }
                    break;
            }
        }

        class ViewHolder {
            TextView tvFollow;
            LinearLayout rlRoot;
            TextView tvName;
            TextView tvDisplayName;
            TextView tvLetter;
            RelativeLayout rlFollow;
            ImageView ivFollow;
            ImageView ivInvite;
            View viewLine;
        }
    }

    /**
     * Bound to the main looper so handleMessage runs on the UI thread even though the message is
     * sent from the worker thread.
     */
    class MyHandler extends Handler {
        public MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_INIT_DATA:
                    adapter = new MySortAdapter(SearchContactActivity.this);
                    adapter.setData(resultContacts);
                    mListView.setAdapter(adapter);
                    initEvent();
                    break;
            }
        }
    }

    /**
     * Multiplies by screen density and truncates; at density 2.0, 13dp gives 26px, and at 1.5,
     * 13dp gives 19px.
     */
    public int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a share that left code 0 for a logged-in user, the last tapped contact and every
        // cached entry with the same phone are marked invited; resetting the code to -4 keeps
        // later resumes from repeating this.
        if (app.getShareErrorCode() == 0 && UserManager.isLogin(SearchContactActivity.this)) {
            app.setShareErrorCode(-4);
            resultContacts.get(adapter.getClickPosition()).setIs_invited(true);
            String phone = resultContacts.get(adapter.getClickPosition()).getMobile_phone();
            for (int i = 0; i < userContacts.size(); i++) {
                if (phone.equals(userContacts.get(i).getMobile_phone())) {
                    userContacts.get(i).setIs_invited(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
