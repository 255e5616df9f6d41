/*
 * Reads the phone's contacts, finds out from the server which of them have joined, and shows them
 * in two lists. Joined contacts appear in a header list, and every contact appears in a
 * pinyin-sorted list with a letter side bar and a floating letter bar. Once the contacts
 * permission is granted, a background thread fills localList and phone_num, then signals
 * MyHandler, which runs USER_FIND_CONTACTS through doDataConnection. doProcessData then merges the
 * server rows into localList, orders joinContacts, builds the joined adapter and starts SortTask,
 * which builds the contacts adapter. Follow requests use which_list and the adapters' click
 * positions to decide which list to read and update. When opened from the footprint flow, tapping
 * a contact returns it to the caller as a chosen player.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.HaveJoinAdapter;
import com.ralvevo.haoqiu.domain.footprint.FootprintUserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.event.UserFollowUpdata;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.PinYinKit;
import com.ralvevo.haoqiu.util.PinyinComparator;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.SideBar;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 电话联系人
 */

public class PhoneFriendActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{
    private ImageView back;
    private View header;//	联系人头
    private static final Logger log = LoggerFactory.getLogger(PhoneFriendActivity.class);
    private SortAdapter localAdapter;//	联系人数据
    /**
     * Order used by SortTask to sort localList after each contact has been given its alpha letter.
     */
    public PinyinComparator comparator = new PinyinComparator();
    /**
     * Every phone number read from the device, one entry per number. It is later enriched with
     * joined and follow data, and the same instance is handed to SortAdapter and HaveJoinAdapter.
     */
    public List<UserContact> localList = new ArrayList<>();
    public List<UserDetailBase> chosenPlayers = new ArrayList<>();
    private ListView sortListView ;//	联系人列表
    private TextView tvJoinNum;
    private RelativeLayout rlSearch;
    private ListView lvHaveJoin;
    /**
     * Comma-joined normalized numbers built by getContactInfo, each followed by a comma, so
     * numbers A and B give "A,B,". An empty value means no usable number was read.
     */
    private String phone_num="";
    /**
     * Operation codes passed to run(); doDataConnection and doProcessData switch on them, together
     * with USER_FOLLOW_ADD.
     */
    private static final int USER_FIND_CONTACTS = 0;
    /**
     * Joined contacts returned by the server with the user's own number removed. sortJoinContacts
     * reorders it in place, so HaveJoinAdapter, which holds this same list, sees the new order
     * after a notify.
     */
    private List<UserDetailBase> joinContacts = new ArrayList<>();
    /**
     * Scratch buckets rebuilt on every sortJoinContacts call; they are only read while the method
     * rebuilds joinContacts.
     */
    private final List<UserDetailBase> joinFollowContacts = new ArrayList<>();
    private final List<UserDetailBase> joinNotFollowContacts = new ArrayList<>();
    private HaveJoinAdapter joinAdapter;
    /**
     * Request codes for results coming back into onActivityResult.
     */
    private static final int RESULT_SEARCH_CONTACT = 0x3;
    private static final int RESULT_USER_DETAIL = 0x4;
    private static final int RESULT_PHONE = 0x5;
    /**
     * Message codes handled by MyHandler on the main thread.
     */
    private static final int HANDLE_SEARCH_RESULT = 0x6;
    private static final int HANDLE_GET_CONTACT = 0x7;
    private static final int HANDLE_GET_ALPHA = 0x8;
    private SideBar sideBar;
    private static final int USER_FOLLOW_ADD = 101;
    private LinearLayout llAlpha;
    private TextView tvAlpha;
    /**
     * Executed from doProcessData once the USER_FIND_CONTACTS response has been merged.
     */
    private final SortTask sortTask = new SortTask();
    /**
     * Scroll state used by onScroll; the floating letter is only updated when the first visible
     * row changes.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Holds a character code. It starts at 'a', which no letter set by SortTask equals because
     * those are uppercase or "#", so the first scroll past the header updates the floating letter.
     */
    private int lastAlpha = (int) 'a';
    /**
     * Set in onDestroy; MyHandler drops every message once it is true.
     */
    private boolean isDestoryed;
    private RelativeLayout rlNone;
    private TextView tvGetPhonePermission;
    /**
     * Created in initData on the main looper. The contact thread, onScroll and onActivityResult
     * all post to it.
     */
    private Handler handler;
    private RelativeLayout rlData;
    /**
     * Read from the launching intent. When true, follow and invite controls are hidden, a row tap
     * returns the contact as a player, and back() returns no result.
     */
    private boolean is_from_footprint;//是否是足迹列表过来的
    /**
     * Sent as the last argument of userFollowAdd and passed to TopicUtils.toast; defaults to 1 and
     * is changed through setFollowOperation.
     */
    private int user_follow_add_operation = 1;
    /**
     * Selects the list a follow request acts on. The value 2 means the contacts list (SortAdapter
     * sets it); doProcessData treats 1 as the joined list. doDataConnection reads joinContacts for
     * any value other than 2.
     */
    private int which_list;


    public void setWhich_list(int which_list) {
        this.which_list = which_list;
    }

    public boolean getIs_from_footprint() {
        return is_from_footprint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_friends);
        initUI();
        initData();
        initEvents();

    }


    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.center_text);
        back.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.text_contact_member));
        // The header is inflated on its own and added to sortListView, so list position 0 is the
        // header and contact index i sits at list position i + 1. The side bar and onScroll both
        // rely on this offset.
        header = View.inflate(this, R.layout.header_phone_friends, null);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_header_phone_friend_search);
        tvJoinNum = (TextView) header.findViewById(R.id.tv_header_phone_friends_num);
        lvHaveJoin = (ListView) header.findViewById(R.id.lv_header_phone_friends);
        sideBar = (SideBar) findViewById(R.id.sild_bar);
        TextView mDialogText = (TextView) findViewById(R.id.txt_dialog);
        sideBar.setmTextDialog(mDialogText);
        sortListView = (ListView) findViewById(R.id.list_view_user_list);
        // Added here, before SortTask sets the adapter.
        sortListView.addHeaderView(header);
        // A transparent selector stops tapped rows from being highlighted.
        sortListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        llAlpha = (LinearLayout) findViewById(R.id.ll_phone_friends_alpha);
        tvAlpha = (TextView) findViewById(R.id.tv_phone_friends_alpha);
        rlNone = (RelativeLayout) findViewById(R.id.rl_phone_friends_none);
        tvGetPhonePermission = (TextView) findViewById(R.id.temp_msg);
        rlData = (RelativeLayout) findViewById(R.id.rl_phone_friends_data);
    }
    /**
     * 检查权限
     *
     * @param context     上下文
     * @param permissions 要申请的权限列表
     * @return true-已授权;false-未授权
     */
    public static boolean checkPermission(Context context, String... permissions) {
        // A null array counts as granted, and an empty array also ends with true; any single
        // denied permission gives false.
        if (permissions == null) {
            return true;
        }

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    private void initData() {
        // Also runs again when the permission hint text is tapped, so it repeats the permission
        // check and, if the permission is granted, reloads the contacts.
        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        };
        /**
         * 先判断是否有权限。
         */
        if (checkPermission(context, PERMISSIONS_STORAGE)) {
            showLoadingDialog();
            // Contacts are read off the main thread; the HANDLE_GET_CONTACT message moves the
            // network request and UI changes back onto the main looper.
            new Thread(() -> {
                getContactInfo();
                //	查看数据库
                handler.sendEmptyMessage(HANDLE_GET_CONTACT);
            }).start();
        } else {
            /** 请求权限*/
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    // Request code 200 matches the @PermissionSuccess and @PermissionFail methods
                    // below, which PermissionGen reaches through onRequestPermissionsResult.
                    PermissionGen.needPermission(PhoneFriendActivity.this, 200,
                            new String[]{
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.WRITE_CONTACTS
                            }
                    );
                }
            }, "我们需要申请通讯录权限，以方便您使用相关功能，请允许！", R.string.text_confirm);
        }
        // Bound to the main looper, so handleMessage runs on the UI thread no matter which thread
        // sends.
        handler = new MyHandler();
        Intent intent = getIntent();
        is_from_footprint = intent.getBooleanExtra("is_from_footprint",false);
        Bundle extras = intent.getExtras();
        // With no extras, chosenPlayers stays the empty list created with the field.
        if (extras != null) {
            // chosenPlayers holds the players already chosen. Picking a non-joined contact whose name
            // matches one of them is refused.
            chosenPlayers = (List<UserDetailBase>) extras.getSerializable("unYungaoUser");
        }
    }

    private void initEvents() {
        back.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        sortListView.setOnScrollListener(this);
        tvGetPhonePermission.setOnClickListener(this);
        //	sideBar 点击
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // These two side bar entries jump to the top of the list, where the header sits.
            if (s.equals("√") || s.equals("+")) {
                sortListView.setSelection(0);

            } else {
                if (localAdapter != null) {
                    // The touched letter's character code is the section; -1 means no contact has
                    // that letter, and the list then stays where it is.
                    int position = localAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // Adding 1 skips the header row.
                        sortListView.postDelayed(() -> sortListView.setSelection(position + 1), 100);
                    }
                }
            }
        });

    }

    @Override
    public Object doDataConnection(int operationCode, Object... args) throws Exception {
        Object data = null;
        String token = UserManager.getSessionId(this);
        switch (operationCode) {
            case USER_FIND_CONTACTS:
                // Sends every local number at once, using the comma-joined phone_num built by
                // getContactInfo.
                data = UserService.getUserFindContacts(token, phone_num);
                break;
            case USER_FOLLOW_ADD:
                // The target is taken from the clicked row of the list that started the request.
                // which_list decides which list is updated when the response arrives.
                data = UserService.userFollowAdd(token, which_list == 2
                        ? localList.get(localAdapter.getClickPosition()).getMember_id()
                        : this.joinContacts.get(joinAdapter.getClickPosition()).getMember_id(),
                        null, user_follow_add_operation);
                break;
        }
        return data;
    }
    /**
     * 对已加入好球的联系人进行排序
     * 已关注的排在下面，没关注的排在上面
     */
    private void sortJoinContacts(){
        this.joinFollowContacts.clear();
        this.joinNotFollowContacts.clear();
        for(int i=0;i<this.joinContacts.size();i++){
            UserDetailBase userDetailBase = this.joinContacts.get(i);
            // Codes 1 and 4 count as followed; every other code goes to the upper group.
            if(userDetailBase.getIs_followed()==1||userDetailBase.getIs_followed()==4){//已关注和互相关注的
                this.joinFollowContacts.add(userDetailBase);
            }else{//未关注的
                this.joinNotFollowContacts.add(userDetailBase);
            }
        }
        this.joinContacts.clear();
        this.joinContacts.addAll(this.joinNotFollowContacts);
        this.joinContacts.addAll(this.joinFollowContacts);
    }

    /**
     * 过滤自己
     * @param userDetailBases
     */
    private void filterSelf(List<UserDetailBase> userDetailBases) {
        // Removes every entry whose number equals the logged-in user's number. The i-- re-checks
        // the slot the next element shifts into, so [me, me, X] ends as [X].
        for (int i=0;i<userDetailBases.size();i++){
            if(userDetailBases.get(i).getMobile_phone().equals(UserManager.getPhoneNum(this))){
                userDetailBases.remove(i);
                i--;
            }
        }
    }

    public void setFollowOperation(int followOperation){
        this.user_follow_add_operation = followOperation;
    }
    @Override
    public void doProcessData(int operationCode, Object... args) {
        super.doProcessData(operationCode, args);
        switch (operationCode) {
            case USER_FIND_CONTACTS:
               List<UserDetailBase> userDetailBases = (List<UserDetailBase>) args[1];
               // The list from the server replaces the previous one, and every later step works on
               // this instance.
               this.joinContacts = userDetailBases;
               if(userDetailBases!=null){
                   // Self is removed before counting, so the header count excludes the user.
                   filterSelf( this.joinContacts);
                   if(this.joinContacts.isEmpty()){
                       // The joined header is hidden when nobody else has joined.
                       header.setVisibility(View.GONE);
                   }
                   // Two format strings are used depending on the entry point; both receive the
                   // count as a string.
                   if(is_from_footprint){
                       tvJoinNum.setText(String.format(getResources().getString(R.string.phone_friend_num1), this.joinContacts.size() + ""));
                   }else{
                       tvJoinNum.setText(String.format(getResources().getString(R.string.phone_friend_num), this.joinContacts.size() + ""));
                   }
                   //遍历本地手机联系人，更新加入好球状态
                   for (int j = 0; j < localList.size(); j++) {
                       // Matches by normalized number and copies the server's follow state, id,
                       // name and avatar onto the first matching local contact only.
                       for (int k = 0; k < joinContacts.size(); k++) {
                           if(localList.get(j).getMobile_phone().equals(joinContacts.get(k).getMobile_phone())){
                               localList.get(j).setIs_joined(true);
                               localList.get(j).setIs_followed(joinContacts.get(k).getIs_followed());
                               localList.get(j).setMember_id(joinContacts.get(k).getMember_id());
                               localList.get(j).setDisplay_name(joinContacts.get(k).getDisplay_name());
                               localList.get(j).setHead_image(joinContacts.get(k).getHead_image());
                               break;
                           }
                       }
                   }
                   // Order matters here. joinContacts is sorted and shown first, then SortTask
                   // gives localList its letters and sorting, builds the contacts adapter and
                   // dismisses the loading dialog.
                   sortJoinContacts();
                    initJoinAdapter();
                   sortTask.execute();
               }
                break;
            case USER_FOLLOW_ADD:
                dismissLoadingDialog();
                UserFollowFlag userFollowFlag = (UserFollowFlag) args[1];
                int is_followed = userFollowFlag.getIs_followed();
                // Joined list: updates the tapped row, then every local contact with the same
                // number, so both lists show the same state.
                if(which_list == 1){
                    this.joinContacts.get(joinAdapter.getClickPosition()).setIs_followed(is_followed);
                    joinAdapter.notifyDataSetChanged();
                    String phone_num = this.joinContacts.get(joinAdapter.getClickPosition()).getMobile_phone();
                    for (int j = 0; j < localList.size(); j++) {
                        if(phone_num.equals(localList.get(j).getMobile_phone())){
                            localList.get(j).setIs_followed(is_followed);
                        }
                    }
                    localAdapter.notifyDataSetChanged();
                    // The toast text depends on both the new state and the requested operation.
                    TopicUtils.toast(this,is_followed,user_follow_add_operation);
                }else if(which_list == 2){
                    // Contacts list: updates the tapped contact, then every joined entry with the
                    // same number.
                    localList.get(localAdapter.getClickPosition()).setIs_followed(is_followed);
                    localAdapter.notifyDataSetChanged();
                    String phone_num = localList.get(localAdapter.getClickPosition()).getMobile_phone();
                    for (int j = 0; j < this.joinContacts.size(); j++) {
                        if(phone_num.equals(this.joinContacts.get(j).getMobile_phone())){
                            this.joinContacts.get(j).setIs_followed(is_followed);
                        }
                    }
                    joinAdapter.notifyDataSetChanged();
                    ToastUtil.centerShow(getResources().getString(R.string.text_has_set_follow), R.drawable.icon_toast_succesed);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int operationCode, String errorContent) {
        super.doProcessError(operationCode, errorContent);
        ToastUtil.show(errorContent);
        dismissLoadingDialog();
    }

    @Override
    public void afterProcess(int operationCode, Object... args) {
        super.afterProcess(operationCode, args);
        // After a follow request, an event tells other EventBus subscribers that follow data
        // changed.
        if (operationCode == USER_FOLLOW_ADD) {
            EventBus.getDefault().post(new UserFollowUpdata(true));
        }
    }

    private void initJoinAdapter() {
        // A new adapter is built on each call. It gets joinContacts and localList by reference, so
        // later in-place edits show after notifyDataSetChanged.
        joinAdapter = new HaveJoinAdapter(this);
        this.joinAdapter.setData(joinContacts);
        joinAdapter.setLocalList(localList);
        lvHaveJoin.setAdapter(joinAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.rl_header_phone_friend_search:
                // The search screen receives the current contacts and chosen players through
                // shared preferences, and its changes come back in onActivityResult under
                // RESULT_SEARCH_CONTACT.
                SharedPreferencesUtils.saveLocatList(context, localList);
                SharedPreferencesUtils.saveuserBaseData(context,chosenPlayers);
                Intent intent = new Intent(this, SearchContactActivity.class);
                intent.putExtra("is_from_footprint",is_from_footprint);
                startActivityForResult(intent, RESULT_SEARCH_CONTACT);
                break;
            case R.id.temp_msg:
                initData();
                break;
        }


    }
    private void back() {
        // From the footprint flow the screen finishes without setting a result. Otherwise it
        // returns RESULT_OK (-1) with refresh=true.
        if(is_from_footprint){
            finish();
        }else{
            Intent intent1 = new Intent();
            intent1.putExtra("refresh",true);
            setResult(-1,intent1);
            finish();
        }
    }

    //	读取手机联系人
    protected boolean getContactInfo() {

        try {
            // Reads the display-name and number columns of every phone row, so a contact with two
            // numbers becomes two entries. On any exception it returns false and keeps the entries
            // already added.
            Cursor phoneCursor = this.getContentResolver().query(Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, null);

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    // Index 1 follows the order of PHONES_PROJECTION.
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    // Rows without a number are skipped, so they never appear in either list.
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    UserContact userContact = new UserContact();
                    userContact.setMember_name(contactName);
                    userContact.setMobile_phone(formatNumber(phoneNumber));
                    // Every stored number and phone_num use the same normalized form, so the
                    // server's numbers can be compared with localList by equals.
                    phone_num = phone_num + formatNumber(phoneNumber)+",";
                    localList.add(userContact);
                }

                phoneCursor.close();
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
    public static String formatNumber(String mobileNum) {
        // A null number becomes an empty string.
        if (mobileNum == null) {
            return "";
        }
        // Strips spaces, parentheses, hyphens and plus signs. For example, "+86 (123) 4567-8901"
        // becomes "8612345678901".
        mobileNum = mobileNum.replaceAll("[ ()\\-+]", "");
        //台湾号码(886开头)保留后12位
        if (mobileNum.startsWith("886")) {
            // Numbers starting with 886 keep their rightmost 12 characters; all others keep 11, so
            // "8612345678901" becomes "12345678901".
            return StringUtils.right(mobileNum, 0xC);
        }
        return StringUtils.right(mobileNum, 0xB);
    }

    /**
     * These indexes must match the column order of PHONES_PROJECTION: name first, number second.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER};
    private static final int PHONES_NUMBER_INDEX = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; any other result code leaves both lists as they
        // are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_SEARCH_CONTACT://查找用户
                    // In the footprint flow, the player chosen on the search screen is forwarded
                    // as this screen's result, and this screen closes. If the search returns no
                    // extras, it stays open.
                    if (is_from_footprint) {//做一个判断，看从哪里过来的
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Intent intent = new Intent();
                            intent.putExtras(extras);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }else {
                        // Nothing is refreshed before SortTask has built the contacts adapter.
                        if (localAdapter == null)
                            return;
                        // localList is replaced by the copy the search screen may have changed.
                        // Follow states are then copied into joinContacts by phone number on the
                        // main thread through the handler, which then refreshes the UI.
                        localList = SharedPreferencesUtils.getLocatList(context);
                        // The contacts adapter is pointed at the list loaded back from shared
                        // preferences.
                        localAdapter.setData(localList);
                        localAdapter.notifyDataSetChanged();
                        handler.post(() -> {
                            //刷新数据
                            for (int i = 0; i < localList.size(); i++) {
                                // Only the first joined entry with a matching number takes the
                                // local follow state.
                                for (int j = 0; j < joinContacts.size(); j++) {
                                    if(localList.get(i).getMobile_phone().equals(joinContacts.get(j).getMobile_phone())){
                                        joinContacts.get(j).setIs_followed(localList.get(i).getIs_followed());
                                        break;
                                    }
                                }
                            }
                            sortJoinContacts();
                            // Message HANDLE_SEARCH_RESULT refreshes the joined list on the main
                            // thread after the re-sort.
                            handler.sendEmptyMessage(HANDLE_SEARCH_RESULT);
                        });
                    }
                    break;
                case RESULT_USER_DETAIL:
                    Bundle bundle = data.getExtras();
                    // The returned extras must exist; without them requireNonNull throws.
                    int is_followed =  Objects.requireNonNull(bundle).getInt("is_followed");
                    UserDetailBase user = joinContacts.get(joinAdapter.getClickPosition());
                    user.setIs_followed(is_followed);
                    // Only the first local contact with the same number is updated.
                    for (int i = 0; i < localList.size(); i++) {
                        if(joinContacts.get(joinAdapter.getClickPosition()).getMobile_phone().equals(localList.get(i).getMobile_phone())){
                            localList.get(i).setIs_followed(is_followed);
                            break;
                        }
                    }
                    localAdapter.notifyDataSetChanged();
                    // The user is moved to the front, and sortJoinContacts then keeps it first
                    // within its follow group.
                    joinContacts.remove(joinAdapter.getClickPosition());
                    joinContacts.add(0, user);
                    sortJoinContacts();
                    joinAdapter.notifyDataSetChanged();
                    break;

            }
        }


    }

    /**
     * For each contact, the first letter of the name's pinyin is uppercased. Letters A to Z are
     * kept, anything else becomes "#", and empty pinyin leaves alpha unset; localList is then
     * sorted with comparator. onPostExecute builds the contacts adapter.
     */
    class SortTask extends SimpleAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            //	取拼音首字母并排序
            try {
                for (int i = 0; i < localList.size(); i++) {
                    String pinyin = PinYinKit.getPingYin(localList.get(i)
                            .getMember_name());
                    if (!TextUtils.isEmpty(pinyin)) {
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            localList.get(i).setAlpha(sortString.toUpperCase());
                        } else {
                            localList.get(i).setAlpha("#");
                        }
                    }
                    Collections.sort(localList, comparator); //	可改进的地方
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If a pinyin conversion fails, the loop stops with the letters set so far, and
                // onPostExecute still runs.
                log.error(e.getMessage(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Closes the dialog opened before the contacts were read.
            dismissLoadingDialog();
            initLocalAdapter();
        }

        private void initLocalAdapter() {
            // SortAdapter is only created here, so localAdapter stays null until the first sort
            // finishes; the side bar, onScroll, onActivityResult and onResume check for that.
            localAdapter = new SortAdapter(PhoneFriendActivity.this);
            localAdapter.setData(localList);
            sortListView.setAdapter(localAdapter);
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each contact row with its section letter and follow or invite state, and handles taps
     * on follow, invite and the row. clickPosition is shared with doDataConnection, doProcessData
     * and onResume.
     */
    class SortAdapter extends BaseAdapter implements SectionIndexer, View.OnClickListener {
        private final Context mContext;
        private List<UserContact> data = null;
        /**
         * Starts at 0 and is set by each follow, invite or row tap.
         */
        private int clickPosition;

        public SortAdapter(Context context) {
            super();
            mContext = context;
        }

        public int getClickPosition() {
            return clickPosition;
        }

        public void setClickPosition(int clickPosition) {
            this.clickPosition = clickPosition;
        }

        public void setData(List<UserContact> mUsers) {
            // The adapter keeps the caller's list instead of a copy, so in-place changes to
            // localList appear after notifyDataSetChanged.
            data = mUsers;
        }

        @Override
        public int getCount() {
            return this.data.size();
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
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled through ViewHolder, so every visibility must be set on each bind,
            // or a recycled view would keep the previous contact's state.
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_phone_list, parent, false);
                viewHolder.rlRoot = (LinearLayout) view.findViewById(R.id.rl_root_item_phone_list);
                viewHolder.tvName = (TextView) view
                        .findViewById(R.id.tv_item_phone_list_name);
                viewHolder.tvLetter = (TextView) view
                        .findViewById(R.id.txt_catalog);
                viewHolder.rlFollow = (RelativeLayout) view.findViewById(R.id.rl_local_have_invite);
                viewHolder.tvFollow = (TextView) view.
                        findViewById(R.id.tv_item_phone_list_follow);
                viewHolder.ivFollow = (ImageView) view
                        .findViewById(R.id.iv_item_phone_list_follow);
                viewHolder.ivInvite = (ImageView) view.
                        findViewById(R.id.iv_item_phone_list_invite);

                viewHolder.viewLine = (View) view.findViewById(R.id.view_line);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            if(is_from_footprint){//足迹预览过头不需要显示邀请和关注功能
                viewHolder.rlFollow.setVisibility(View.GONE);
            }else{
                viewHolder.rlFollow.setVisibility(View.VISIBLE);
            }
            UserContact mContent = this.data.get(position);
            // The root's tag holds the data position, which onClick reads from the tapped view's
            // ancestors.
            viewHolder.rlRoot.setTag(position);
            viewHolder.rlRoot.setOnClickListener(this);
            // A row shows its letter header only when it is the first row with that letter. With
            // alphas A, A, B, positions 0 and 2 show headers. A null alpha gives section 0, for
            // which getPositionForSection finds no row.
            int section = 0;
            if (mContent != null && mContent.getAlpha() != null) {
                section = mContent.getAlpha().charAt(0);
            }
            int alpha = getPositionForSection(section);
            if (position == alpha) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(Objects.requireNonNull(mContent).getAlpha());
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }

            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(this.data.get(position).getMember_name());
            // Joined contacts show "followed" for code 1, "mutual" for code 4, and a follow button
            // otherwise. Contacts who have not joined show the invite icon, with its image chosen
            // by is_invited.
            if(Objects.requireNonNull(mContent).is_joined()){//已加入好球
                if(mContent.getIs_followed()==1 ){//已关注
                    viewHolder.ivFollow.setVisibility(View.GONE);
                    viewHolder.tvFollow.setVisibility(View.VISIBLE);
                    viewHolder.ivInvite.setVisibility(View.GONE);
                    viewHolder.tvFollow.setText(getResources().getString(R.string.text_has_set_follow));
                }else if(mContent.getIs_followed()==4 ){//互相关注
                    viewHolder.ivFollow.setVisibility(View.GONE);
                    viewHolder.ivInvite.setVisibility(View.GONE);
                    viewHolder.tvFollow.setVisibility(View.VISIBLE);
                    viewHolder.tvFollow.setText(getResources().getString(R.string.text_followed_huxiang));
                }else{
                    viewHolder.ivInvite.setVisibility(View.GONE);
                    viewHolder.tvFollow.setVisibility(View.GONE);
                    viewHolder.ivFollow.setVisibility(View.VISIBLE);

                }


            }else{
                viewHolder.tvFollow.setVisibility(View.GONE);
                viewHolder.ivFollow.setVisibility(View.GONE);
                viewHolder.ivInvite.setVisibility(View.VISIBLE);
                if(mContent.is_invited()){//已邀请
                    viewHolder.ivInvite.setImageResource(R.drawable.icon_haveinvite_phone);
                }else{
                    viewHolder.ivInvite.setImageResource(R.drawable.icon_phone_invite);
                }

            }
            viewHolder.ivFollow.setOnClickListener(this);
            viewHolder.ivInvite.setOnClickListener(this);
            return view;

        }
        @Override
        public void onClick(View v) {
            View parent;
            switch (v.getId()){
                case R.id.iv_item_phone_list_follow:
                    // Follow only proceeds when TopicUtils.checkAvatarAndNickName returns true.
                    if(TopicUtils.checkAvatarAndNickName((Activity) this.mContext)) {
                        // The three getParent calls depend on how item_phone_list nests these
                        // icons under the tagged root; changing that layout breaks this cast.
                        parent = (View) v.getParent().getParent().getParent();
                        clickPosition = ((Integer) parent.getTag());
                        setWhich_list(2);
                        showLoadingDialog();
                        run(USER_FOLLOW_ADD);
                    }
                    break;
                case R.id.iv_item_phone_list_invite:
                    parent = (View) v.getParent().getParent().getParent();
                    clickPosition = ((Integer) parent.getTag());
                    // Contacts already invited are not shared again.
                    if(!data.get(clickPosition).is_invited()){
                        String phone_num = data.get(clickPosition).getMobile_phone();
                        // The click position is kept, so onResume marks this contact as invited
                        // after a successful share.
                        localAdapter.setClickPosition(clickPosition);
                        TopicUtils.shareTopic(PhoneFriendActivity.this,phone_num);
                    }
                    break;
                case R.id.rl_root_item_phone_list:
                    // Footprint flow: the tapped contact is packed as a FootprintUserDetailBase,
                    // returned with RESULT_OK, and the screen closes.
                    if(is_from_footprint){//从足迹过来的(添加陪打人)
                        clickPosition = ((Integer) v.getTag());
                        Bundle bundle=new Bundle();
                        FootprintUserDetailBase footprintUserDetailBase = new FootprintUserDetailBase();
                        UserDetailBase userDetailBase = new UserDetailBase();
                        userDetailBase.setMobile_phone(data.get(clickPosition).getMobile_phone());//电话号码
                        // Joined contacts carry the server's name, avatar and member id. Others
                        // use the phone name and are checked against chosenPlayers for duplicates.
                        if(data.get(clickPosition).is_joined()){//存有好球联系人
                            userDetailBase.setDisplay_name(data.get(clickPosition).getDisplay_name());//别名
                            userDetailBase.setHead_image(data.get(clickPosition).getHead_image());
                            userDetailBase.setMember_id(data.get(clickPosition).getMember_id());//会员ID
                        }else{
                            userDetailBase.setDisplay_name(data.get(clickPosition).getMember_name());//别名
                            // Every entry of chosenPlayers is compared by display name with the
                            // contact's name.
                            for (int i = 0; i < chosenPlayers.size(); i++) {//遍历chosenPlayers列表，不可以相同
                                if(data.get(clickPosition).getMember_name().equals(chosenPlayers.get(i).getDisplay_name())){//名字相同 提示已存在
                                    ToastUtil.show(getString(R.string.text_have_exist_player));
                                    return;
                                }
                            }
                        }
                        userDetailBase.setIs_followed(data.get(clickPosition).getIs_followed());
                        userDetailBase.setIs_selected(true);
                        footprintUserDetailBase.setUserDetailBase(userDetailBase);
                        footprintUserDetailBase.setIs_yungao_user(data.get(clickPosition).is_joined());
                        bundle.putSerializable("select_player", footprintUserDetailBase);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();

                    }

                    break;
            }


        }

        @Override
        public int getPositionForSection(int section) {
            try {
                for (int i = 0; i < getCount(); i++) {
                    // Skips indexes past the list and null entries.
                    if (this.data == null || this.data.size() <= i || this.data.get(i) == null)
                        continue;
                    String sortStr = this.data.get(i).getAlpha();
                    if (sortStr == null || TextUtils.isEmpty(sortStr)) {
                        continue;
                    }
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {

            if (this.data == null || this.data.size() <= position || this.data.get(position) == null || this.data.get(position).getAlpha() == null)
                return 0;
            return this.data.get(position).getAlpha().charAt(0);
        }

        @Override
        public Object[] getSections() {

            return null;
        }



        static class ViewHolder {
            /**
             * Its tag holds the row position used by onClick.
             */
            LinearLayout rlRoot;// 整个条目
            TextView tvName;// 名字
            TextView tvLetter; // 字母
            ImageView ivFollow;
            RelativeLayout rlFollow;
            TextView tvFollow;
            ImageView ivInvite;
            View viewLine;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItems, int visibleItemCount, int totalItemCount) {

        if(firstVisibleItems == 0){
            llAlpha.setVisibility(View.GONE);
        }else{
            llAlpha.setVisibility(View.VISIBLE);
        }
        if (localAdapter != null && localAdapter.getCount() > 0) {
            if (firstVisibleItems > 0 && lastFirstVisibleItem != firstVisibleItems) {
                // For example, with firstVisibleItems 5, contact 4's section is compared, and if
                // it differs, the section of contact 5 is stored in lastAlpha.
                if (localAdapter.getSectionForPosition(firstVisibleItems - 1) != lastAlpha) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llAlpha.getLayoutParams();
                    // The top margin is reset to 0 before the bar shows the new letter.
                    lp.topMargin = 0;
                    llAlpha.setLayoutParams(lp);
                    lastAlpha = localAdapter.getSectionForPosition(firstVisibleItems);
                    // The letter text itself is set by MyHandler on HANDLE_GET_ALPHA.
                    handler.sendEmptyMessage(HANDLE_GET_ALPHA);
                }
            }
        }
        // Recorded on every call, so the next call can tell whether the first visible position
        // changed.
        lastFirstVisibleItem = firstVisibleItems;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A share error code of 0 after a share, with the user logged in, marks the contact at the
        // adapter's click position as invited. Resetting the code to -4 makes this run once per
        // share.
        if (app.getShareErrorCode() == 0 && UserManager.isLogin(this)) {
            //        分享成功
            app.setShareErrorCode(-4);
            if(localAdapter ==null || localAdapter.getClickPosition() == -1)
                return;
          localList.get(localAdapter.getClickPosition()).setIs_invited(true);
            localAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button behaves like the back arrow, so the same result is returned.
        back();
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        MyHandler(){
            super(Looper.getMainLooper());
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestoryed)
                return;
            switch (msg.what) {
                case HANDLE_SEARCH_RESULT: //	返回
                    joinAdapter.notifyDataSetChanged();
                    break;
                case HANDLE_GET_CONTACT:
                    // An empty phone_num means no usable number was read, so the empty view is
                    // shown and the dialog closed instead of querying the server.
                    if(!StringUtils.isEmpty(phone_num)){
                        rlData.setVisibility(View.VISIBLE);
                        try {
                         // If the request cannot start, the exception is only logged.
                         run(USER_FIND_CONTACTS);
                        }catch (Exception e){
                            log.error(e.getMessage(),e);
                        }
                    }else{
                        rlData.setVisibility(View.GONE);
                        rlNone.setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                    }
                    break;
                case HANDLE_GET_ALPHA:
                    // lastAlpha is a character code and is cast back to a char for display.
                    tvAlpha.setText((char) lastAlpha + "");
                    break;

            }

        }
    }

    @PermissionSuccess(requestCode = 200)
    public void openContactSucess() {
        showLoadingDialog();
        new Thread(() -> {
            getContactInfo();
            //	查看数据库
            handler.sendEmptyMessage(HANDLE_GET_CONTACT);
        }).start();
    }

    @PermissionFail(requestCode = 200)
    public void openContactFile() {
        // When the permission is refused, both dialog buttons close the screen; the confirm button
        // first opens the app's settings.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                AndroidUtils.startAppSettings(PhoneFriendActivity.this);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }, R.string.tips_fail_open_contacts, R.string.go_setting, R.string.text_cancel, R.string.permission_aplay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands every permission result to PermissionGen, which calls the method annotated with
        // the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so messages handled after this point are
        // ignored.
        isDestoryed = true;
        super.onDestroy();
    }
}
