/*
 * Lets the user tick phone contacts to add as players next to ones already chosen, then hands the
 * combined list back to the calling screen. initData splits the incoming "selected_player" list by
 * member id and asks for the contacts permission. On success a background thread reads phone rows
 * into data, gives each an upper-case first letter from its pinyin, sorts them, and signals
 * MyHandler on the main looper to bind the list. Taps edit selectedPlayer, the search box filters
 * data into searchResult, and the complete button stores any unknown player through PlayerDAO
 * before returning the merged list.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.data.db.PlayerDAO;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.PinYinKit;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.IconCenterEditText;
import com.ralvevo.haoqiu.widget.view.SideBar;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class UserContactsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    ImageView back;
    TextView centerText;
    FrameLayout flContactsList;
    IconCenterEditText icetSearch;
    LinearLayout llContactsAlpha;
    ListView lvContacts;
    ListView lvSearchResult;
    TextView rightBtn;
    RelativeLayout rlContactsSearchResult;
    LinearLayout rlPhoneFriendsData;
    RelativeLayout rlPhoneFriendsNone;
    SideBar sildBar;
    TextView tvNoSearchResult;
    TextView tvPhoneFriendsAlpha;
    TextView txtDialog;
    /**
     * 用于比较手机通讯录中用户姓名的大小
     */
    public ContactsPinyinComparator comparator = new ContactsPinyinComparator();
    /**
     * Column order here fixes the cursor indexes below: 0 is the display name and 1 is the number,
     * so reordering this array means changing both constants.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private PlayerDAO dao;
    /**
     * Every phone row read from the contacts provider, filled off the main thread and shared by
     * both adapters' callers; also the source the search filters.
     */
    private List<UserDetailBase> data = new ArrayList<>();
    /**
     * Filtered subset of data, rebuilt on every text change and shown by searchAdapter.
     */
    private List<UserDetailBase> searchResult = new ArrayList<>();
    private MyContactsAdapter adapter;
    private MyContactsAdapter searchAdapter;
    private String searchStr;
    /**
     * Starts at -1 so the first onScroll call always counts as a change of first visible row.
     */
    private int lastFirstVisibleItem = -1;
    private int lastAlpha = 97;
    /**
     * Holds only entries with member id 0 from the incoming list, plus contacts ticked on this
     * screen.
     */
    private List<UserDetailBase> selectedPlayer = new ArrayList<>();//选中的用户
    /**
     * Incoming entries with a non-zero member id; they are not shown in the list but count toward
     * the three-player limit and are returned first.
     */
    private List<UserDetailBase> yungaoUsers = new ArrayList<>();

    /**
     * Strips spaces, parentheses, hyphens and plus signs, then passes the digits to
     * StringUtils.right with 12 when they start with 886 and 11 otherwise. For example "+86 (138)
     * 0000-0000" becomes "8613800000000" before that call. Null gives "".
     */
    public static String formatNumber(String phoneNum) {
        if (phoneNum == null) {
            return "";
        }
        String str = phoneNum.replaceAll("[ ()\\-+]", "");

        if (str.startsWith("886")) {
            return StringUtils.right(str, 12);
        } else {
            return StringUtils.right(str, 11);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        flContactsList = (FrameLayout) findViewById(R.id.fl_contacts_list);
        icetSearch = (IconCenterEditText) findViewById(R.id.icet_search);
        llContactsAlpha = (LinearLayout) findViewById(R.id.ll_contacts_alpha);
        lvContacts = (ListView) findViewById(R.id.lv_contacts);
        lvSearchResult = (ListView) findViewById(R.id.lv_search_result);
        rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        rlContactsSearchResult = (RelativeLayout) findViewById(R.id.rl_contacts_search_result);
        rlPhoneFriendsData = (LinearLayout) findViewById(R.id.rl_phone_friends_data);
        rlPhoneFriendsNone = (RelativeLayout) findViewById(R.id.rl_phone_friends_none);
        sildBar = (SideBar) findViewById(R.id.sild_bar);
        tvNoSearchResult = (TextView) findViewById(R.id.tv_no_search_result);
        tvPhoneFriendsAlpha = (TextView) findViewById(R.id.tv_phone_friends_alpha);
        txtDialog = (TextView) findViewById(R.id.txt_dialog);
        initTitleBar();
        initData();
        initEvents();
    }

    /**
     * Must run after the views are looked up in onCreate, since it wires the side bar, adapters
     * and list header.
     */
    private void initData() {
        dao = new PlayerDAO(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Members get a non-zero member id; entries with id 0 are the ones that came from
            // contacts, so only they take part in name or phone matching against the list.
            List<UserDetailBase> players = (List<UserDetailBase>) bundle.getSerializable("selected_player");
            if (players != null) {
                for (int i = 0;i < players.size();i++){
                    UserDetailBase usr = players.get(i);
                    if (usr.getMember_id() == 0 ){
                        selectedPlayer.add(usr);
                    }else {
                        yungaoUsers.add(usr);
                    }
                }
            }
        }
        sildBar.setmTextDialog(txtDialog);
        // Created before the permission request so the loader thread always finds a handler to
        // post to.
        handler = new MyHandler();
        adapter = new MyContactsAdapter(this);
        adapter.setData(data);
        adapter.setIs_from_search(false);
        // The empty header must be added before lvContacts gets its adapter, which happens only
        // later in MyHandler. It shifts every list position by one, which is why the side bar
        // selects position + 1 and onScroll reads position - 1.
        lvContacts.addHeaderView(new View(this));
        searchAdapter = new MyContactsAdapter(this);
        // Both adapters keep a reference to the live lists, so clearing and refilling data or
        // searchResult followed by notifyDataSetChanged is enough to refresh them.
        searchAdapter.setData(searchResult);
        searchAdapter.setIs_from_search(true);
        lvSearchResult.setAdapter(searchAdapter);
        // The result comes back through onRequestPermissionsResult to the methods annotated with
        // request code 200: openContactSucess loads contacts, openContactFile shows a dialog.
        PermissionGen.needPermission(this, 200, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
    }

    private void initEvents() {
        back.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        lvContacts.setOnScrollListener(this);//列表滚动
        sildBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {//拖动alphabet
            @Override
            public void onTouchingLetterChanged(String s) {
                // These two side bar entries are not letters, so they just scroll to the top
                // instead of looking up a section.
                if (s.equals("√") || s.equals("+")) {
                    lvContacts.setSelection(0);
                } else {
                    // Looks up the first row whose letter matches the touched letter; -1 means no
                    // contact starts with it and the list is left where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        final int mPosition = position;
                        // The selection is deferred by 100 ms and offset by one for the header
                        // view, so row 0 of data is list position 1.
                        lvContacts.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lvContacts.setSelection(mPosition + 1);
                            }
                        }, 100);
                    }
                }
            }
        });
        /**
         * 添加搜索改变时事件
         */
        icetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed box text rather than s, so leading or trailing spaces never
                // change the result.
                searchStr = icetSearch.getText().toString().trim();
                searchResult.clear();
                // An empty query restores the full list and reapplies selection flags, since ticks
                // made in the search list change the same objects.
                if (StringUtils.isEmpty(searchStr)) {
                    rlContactsSearchResult.setVisibility(View.GONE);
                    flContactsList.setVisibility(View.VISIBLE);
                    setListSelected(data);
                    adapter.notifyDataSetChanged();
                } else {
                    rlContactsSearchResult.setVisibility(View.VISIBLE);
                    flContactsList.setVisibility(View.GONE);
                    for (int i = 0; i < data.size(); i++) {
                        UserDetailBase user = data.get(i);
                        // A contact matches when its name contains the query, or when its stored
                        // number equals the query exactly. Numbers are stored as produced by
                        // formatNumber, so typing "13800000000" matches that number while a
                        // partial number matches nothing by phone.
                        if (user.getDisplay_name().contains(searchStr)||(!StringUtils.isEmpty(user.getMobile_phone())&&String.valueOf(user.getMobile_phone()).equals(searchStr.toString()))) {
                            searchResult.add(user);
                        }
                    }
                    if (searchResult.size() == 0) {
                        tvNoSearchResult.setVisibility(View.VISIBLE);
                        lvSearchResult.setVisibility(View.GONE);
                    } else {
                        tvNoSearchResult.setVisibility(View.GONE);
                        lvSearchResult.setVisibility(View.VISIBLE);
                    }
                    setListSelected(searchResult);
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * For each selected entry, walks userList: an item without a phone is marked selected exactly
     * when its name equals that entry's name, and unmarked otherwise; an item with a phone is
     * marked when its phone equals the entry's phone.
     */
    private void setListSelected(List<UserDetailBase> userList) {
        if (selectedPlayer == null || userList == null)
            return;
        for (int i = 0; i < selectedPlayer.size(); i++) {
            UserDetailBase selectedItem = selectedPlayer.get(i);
            for (int j = 0; j < userList.size(); j++) {
                UserDetailBase item = userList.get(j);
                if (StringUtils.isEmpty(item.getMobile_phone())) {
                    if (item.getDisplay_name().equals(selectedItem.getDisplay_name())) {
                        item.setIs_selected(true);
                    } else {
                        item.setIs_selected(false);
                    }
                } else {
                    if (item.getMobile_phone().equals(selectedItem.getMobile_phone())) {
                        item.setIs_selected(true);
                    }
                }
            }
        }
    }

    /**
     * Shows the back arrow, the contacts title and a complete button on the title bar.
     */
    private void initTitleBar() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_contacts));
        centerText.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getString(R.string.text_complete));
    }

    /**
     * Runs on the loader thread and appends one UserDetailBase per phone row, so a contact with
     * two numbers appears twice. Returns false only when an exception is thrown; a null cursor
     * still returns true and leaves data unchanged.
     */
    protected boolean getContactInfo() {
        try {
            ContentResolver resolver = null;
            resolver = getContentResolver();
            // 获取手机联系人
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    //得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    //剔除号码为空的项目
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;
                    //得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    UserDetailBase user = new UserDetailBase();
                    user.setDisplay_name(contactName);
                    // Stores the normalized form, so search and selection matching compare against
                    // formatNumber output, not the raw provider string.
                    user.setMobile_phone(formatNumber(phoneNumber));
                    data.add(user);
                }

                phoneCursor.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // Member users go first, then contact picks; the same order is what the caller
                // receives.
                List<UserDetailBase> list = new ArrayList<>();
                list.addAll(yungaoUsers);
                list.addAll(selectedPlayer);
                for (int i = 0;i < list.size();i++){
                    UserDetailBase players = list.get(i);
                    // Inserts only players the DAO does not already have for the current member,
                    // matched by member id and display name, so pressing complete repeatedly does
                    // not duplicate rows.
                    if (dao.query(UserManager.getMemberId(this), players.getMember_id(),players.getDisplay_name()) == null){
                        dao.insert(this, list.get(i));
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same "selected_player" key initData reads, so the caller can pass this
                // result straight back next time.
                bundle.putSerializable("selected_player", (Serializable) list);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Drives the floating letter bar. At position 0 only the empty header is at the top, so the
     * bar is hidden.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            llContactsAlpha.setVisibility(View.GONE);
        } else {
            llContactsAlpha.setVisibility(View.VISIBLE);
        }
        if (adapter != null && adapter.getCount() > 0) {
            if (firstVisibleItem > 0) {
                if (lastFirstVisibleItem != firstVisibleItem) {
                    // Position firstVisibleItem - 1 in data is the row under the header offset;
                    // the bar is rewritten only when its letter differs from lastAlpha, and its
                    // top margin is reset to 0.
                    if (adapter.getSectionForPosition(firstVisibleItem - 1) == lastAlpha) {
                    } else {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llContactsAlpha.getLayoutParams();
                        params.topMargin = 0;
                        llContactsAlpha.setLayoutParams(params);
                        lastAlpha = adapter.getSectionForPosition(firstVisibleItem);
                        // getSectionForPosition returns a char code, so the cast turns it back
                        // into the letter shown.
                        tvPhoneFriendsAlpha.setText(String.valueOf((char) lastAlpha));
                    }
                }
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
    }

    /**
     * Marks data entries that match selectedPlayer, called once when the loaded list is first
     * bound. Phone numbers are compared only when both sides have one, and names only when neither
     * does, so an entry with a phone never matches one without.
     */
    private void initListSelected() {
        if (data == null || selectedPlayer == null)
            return;
        for (int i = 0; i < data.size(); i++) {
            UserDetailBase user = data.get(i);
            for (int j = 0; j < selectedPlayer.size(); j++) {
                UserDetailBase dataItem = selectedPlayer.get(j);
                if (StringUtils.isEmpty(user.getMobile_phone()) && StringUtils.isEmpty(dataItem.getMobile_phone())) {
                    if (user.getDisplay_name().equals(dataItem.getDisplay_name())) {
                        user.setIs_selected(true);
                    }
                } else {
                    if (!StringUtils.isEmpty(user.getMobile_phone()) && !StringUtils.isEmpty(dataItem.getMobile_phone())) {
                        if (user.getMobile_phone().equals(dataItem.getMobile_phone())) {
                            user.setIs_selected(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks selectedPlayer for the first entry matching item, by name when that entry has no phone
     * and by phone otherwise, then adds item or removes that entry and stops.
     */
    private void updateSelectedPlayer(UserDetailBase item, boolean is_plus) {
        if (selectedPlayer == null)
            return;
        for (int i = 0; i < selectedPlayer.size(); i++) {
            if (StringUtils.isEmpty(selectedPlayer.get(i).getMobile_phone())) {
                if (item.getDisplay_name().equals(selectedPlayer.get(i).getDisplay_name())) {
                    if (is_plus == true) {
                        selectedPlayer.add(item);
                    } else {
                        selectedPlayer.remove(i);
                    }
                    break;
                }
            } else {
                if (item.getMobile_phone().equals(selectedPlayer.get(i).getMobile_phone())) {
                    if (is_plus == true) {
                        selectedPlayer.add(item);
                    } else {
                        selectedPlayer.remove(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Bound to the main looper so that the loader thread's message touches views only on the UI
     * thread.
     */
    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_GET_CONTACTS) {
                // An empty result also hides the complete button, so nothing can be returned from
                // a screen with no contacts.
                if (data.size() == 0) {
                    rlPhoneFriendsNone.setVisibility(View.VISIBLE);
                    rlPhoneFriendsData.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.GONE);
                } else {
                    rightBtn.setVisibility(View.VISIBLE);
                    rlPhoneFriendsData.setVisibility(View.VISIBLE);
                    rlPhoneFriendsNone.setVisibility(View.GONE);
                    initListSelected();
                    // The adapter is attached only here, after sorting finished on the loader
                    // thread, so the list never shows data while it is being filled.
                    lvContacts.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Only message code MyHandler reacts to; sent once per successful contact load.
     */
    private static final int HANDLER_GET_CONTACTS = 1;

    private Handler handler;

    /**
     * One class serves both lists: is_from_search switches off the letter headers for search
     * results. Clicks edit the outer selectedPlayer and yungaoUsers lists directly.
     */
    class MyContactsAdapter extends BaseAdapter implements SectionIndexer, View.OnClickListener {
        private List<UserDetailBase> data = null;
        private BaseActivity context;
        private boolean is_from_search;

        public MyContactsAdapter(BaseActivity context) {
            this.context = context;
        }

        public void setData(List<UserDetailBase> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup viewGroup) {
            MyContactsAdapter.ViewHolder holder = null;
            if (convertView == null) {
                holder = new MyContactsAdapter.ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_list, viewGroup, false);
                holder.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_item_contacts_root);
                holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_item_contacts_letter);
                holder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_item_contacts_choose);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_contacts_name);
                convertView.setTag(holder);
            } else {
                holder = (MyContactsAdapter.ViewHolder) convertView.getTag();
            }
            UserDetailBase user = data.get(position);
            // The row's user rides on the root view's tag, which is how onClick finds which
            // contact was tapped.
            holder.rlRoot.setTag(user);
            holder.rlRoot.setOnClickListener(this);
            if (!is_from_search) {
                if (user.getAlpha() != null) {
                    // A letter header shows only on the first row of its group. For example, with
                    // rows 0 to 2 under "A" and row 3 under "B", row 3 gets "B" and rows 4 and
                    // after hide it.
                    int section = getPositionForSection(user.getAlpha().charAt(0));
                    if (position == section) {
                        holder.tvLetter.setVisibility(View.VISIBLE);
                        holder.tvLetter.setText(user.getAlpha());
                    } else {
                        holder.tvLetter.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }

            if (user.is_selected()) {
                holder.ivChoose.setImageResource(R.mipmap.ic_payment_right_blue);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.ic_payment_gray);
            }
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(data.get(position).getDisplay_name());
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_contacts_root:
                    UserDetailBase user = (UserDetailBase) v.getTag();
                    ImageView iv_choose = (ImageView) v.findViewById(R.id.iv_item_contacts_choose);
                    // Unticking removes the first selectedPlayer entry that matches, by phone when
                    // that entry has one and by name when it does not.
                    if (user.is_selected()) {// 当前是被选中状态
                        user.setIs_selected(false);
                        iv_choose.setImageResource(R.mipmap.ic_payment_gray);
                        for (int i = 0; i < selectedPlayer.size(); i++) {
                            if (StringUtils.isEmpty(selectedPlayer.get(i).getMobile_phone())) {
                                if (user.getDisplay_name().equals(selectedPlayer.get(i).getDisplay_name())) {
                                    selectedPlayer.remove(i);
                                    break;
                                }
                            } else {
                                if (user.getMobile_phone().equals(selectedPlayer.get(i).getMobile_phone())) {
                                    selectedPlayer.remove(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Member users and contact picks share a cap of three. With two member
                        // users and one picked contact, the next tick shows the toast and nothing
                        // changes.
                        if ((selectedPlayer.size() + yungaoUsers.size()) == 3) {
                            ToastUtil.show(context, context.getString(R.string.text_add_player_toast));
                            return;
                        }
                        user.setIs_selected(true);
                        iv_choose.setImageResource(R.mipmap.ic_payment_right_blue);
                        // The ticked object itself is stored, so the flag set on it is seen by
                        // both adapters.
                        selectedPlayer.add(user);
                    }
                    break;
            }
        }

        public void setIs_from_search(boolean is_from_search) {
            this.is_from_search = is_from_search;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // Linear scan for the first row whose letter, upper-cased, has the given char code,
            // e.g. 'C' is 67. It relies on data being sorted so all rows of a letter sit together;
            // -1 means none.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = data.get(i).getAlpha();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the letter's char code rather than an index, matching how
            // getPositionForSection reads its argument.
            return data.get(position).getAlpha().charAt(0);
        }

        class ViewHolder {
            ImageView ivChoose;
            RelativeLayout rlRoot;
            TextView tvLetter;
            TextView tvName;
        }
    }


    /**
     * Orders by the one-character alpha set in openContactSucess: "@" sorts before everything, "#"
     * after everything, other letters by string order. For example "#" vs "B" returns 1, putting
     * non-letter names at the end.
     */
    class ContactsPinyinComparator implements Comparator<UserDetailBase> {

        @Override
        public int compare(UserDetailBase o1, UserDetailBase o2) {
            // Equal letters compare as 0, so names within a letter keep their contacts-provider
            // order.
            if (o1.getAlpha().equals(o2.getAlpha())) {
                return 0;
            } else if (o1.getAlpha().equals("@")
                    || o2.getAlpha().equals("#")) {
                return -1;
            } else if (o1.getAlpha().equals("#")
                    || o2.getAlpha().equals("@")) {
                return 1;
            } else {
                return o1.getAlpha().compareTo(o2.getAlpha());
            }
        }

    }

    /**
     * Lets a tap outside the search box close the soft keyboard, while still passing every event
     * on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击到EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText is checked; its window position plus width and height give the
        // box the tap is tested against.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a tap exactly on the box's edge counts as outside and
            // hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Clearing focus before hiding means the next ACTION_DOWN finds no focused
                // EditText and does nothing.
                v.clearFocus();
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null window token has no window to close a keyboard for, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the grant results to PermissionGen, which picks the success or failure method
        // annotated with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 200)
    public void openContactSucess() {
        // Reading the provider and computing pinyin happen off the UI thread; the only way back is
        // the handler message at the end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When loading throws, no message is sent, so neither the list nor the empty
                // layout is switched on.
                if (getContactInfo()) {
                    //获取名字首字母
                    try {
                        for (int i = 0; i < data.size(); i++) {
                            String pingyin = PinYinKit.getPingYin(data.get(i).getDisplay_name());
                            // The first letter of the pinyin decides the group. A name whose
                            // pinyin starts with a digit or symbol gets "#", which the comparator
                            // puts last.
                            String alpha = pingyin.substring(0, 1).toUpperCase();
                            if (alpha.matches("[A-Z]")) {
                                data.get(i).setAlpha(alpha.toUpperCase());
                            } else {
                                data.get(i).setAlpha("#");
                            }
                        }
                        // Sorting must finish before the message is sent, because
                        // getPositionForSection and the letter headers assume each letter's rows
                        // are contiguous.
                        Collections.sort(data, comparator);
                    } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = HANDLER_GET_CONTACTS;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    @PermissionFail(requestCode = 200)
    public void openContactFile() {
        // Called when the contacts permission is refused; shows the app's missing-permission
        // dialog and leaves the list unloaded.
        AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_contacts);
    }

}
