/*
 * Lists the user's followed friends and the phone contacts that match registered users, so one can
 * be picked as a transfer recipient. initData builds the adapter over allFriendList and
 * addressBookFriendList and asks for contacts permission with request code 200. When permission is
 * granted, a background thread reads the contacts into localList and phone_num, then the
 * main-thread handler runs USER_FIND_CONTACTS, and afterProcess chains the first USER_FOLLOW_LIST
 * page. When it is refused, only the follow list is loaded. Later follow pages load from the
 * footer, with page_no tracking the last page received.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SearchFriendAdapter;
import com.ralvevo.haoqiu.activity.friends.SearchFriendsActivity;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.HUAZI_TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 给朋友转账界面
 *
 */
public class TransferToFriendActivity extends BaseActivity implements View.OnClickListener {
	StickyListHeadersListView listView;
	private View more;//加载更多view
	private LinearLayout loading;//正在加载view
	private TextView load_over;//加载完毕view
	ImageView back;
    private SearchFriendAdapter friendAdapter;//好友列表adapter
    private Hashtable<Integer,String> hs_user_remark_name;//备注集合
    private List<UserDetailBase> allFriendList;//所有好友列表.
    private List<UserDetailBase> addressBookFriendList;//通讯录好友列表
	/**
	 * page_no is raised before each follow request and lowered again when a page comes back null
	 * or empty, so it always names the last page actually received.
	 */
	private final int USER_FOLLOW_LIST = 2;
	private int page_no = 0;//关注好友列表页数
	HUAZI_TextView etSearch;
	TextView centerText;
	Button refresh;
	ProgressBar running;
	private final int USER_FIND_CONTACTS = 3;//通讯录查找好友接口方法号
	/**
	 * Message code the contact-reading thread sends to hand control back to the main thread.
	 */
	private final int HANDLE_GET_CONTACT = 4;
	private String phone_num = "";
	private DepositInfo depositInfo;
	//联系人的一些属性  
    private final static String[] PHONES_PROJECTION = new String[] {  
        Phone.DISPLAY_NAME, Phone.NUMBER };

    //电话号码
    private static final int PHONES_NUMBER_INDEX = 1;
    
    //联系人名称  
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    
	/**
	 * Contacts read from the phone; it is replaced whole once reading finishes and is passed to
	 * the search screen.
	 */
	private List<UserContact> localList = new ArrayList<>();
	/**
	 * Bound to the main looper, so the dialog and run() are called on the UI thread even when the
	 * message comes from the contacts thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_GET_CONTACT:
				showLoadingDialog();
				run(USER_FIND_CONTACTS);
				break;
			}
		}
	};
    public static String formatNumber(String mobile) {
		if(mobile==null){
			return "";
		}
        // Removes spaces, parentheses, dashes and plus signs, so "+86 (010) 123-4" becomes
        // "860101234". Numbers starting with "886" are then cut to 12 characters with
        // StringUtils.right, and all others to 11.
        mobile = mobile.replaceAll("[ ()\\-+]","");//将括号，空格，减号，加号去掉
        if(mobile.startsWith("886")){
        	mobile = StringUtils.right(mobile, 12);
        }else{
        	mobile = StringUtils.right(mobile, 11);
        }
        return mobile;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_to_friend);
		back = (ImageView) findViewById(R.id.back);
		centerText = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		listView = (StickyListHeadersListView) findViewById(R.id.listView);
		etSearch = (HUAZI_TextView) findViewById(R.id.et_search);
		initData();
		setListener();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			if(listView!=null){
				// Any exception while saving the list's state is caught and printed, so the
				// activity's own state is still saved.
				listView.onSaveInstanceState();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onSaveInstanceState(outState);
	}
	private void setListener() {
		back.setOnClickListener(this);
		etSearch.setOnClickListener(this);
		refresh.setOnClickListener(this);
	}
	private void initData() {
		back.setVisibility(View.VISIBLE);
		centerText.setText(R.string.text_give_money_to_friend);
		more = View.inflate(this, R.layout.load, null);
		more.setVisibility(View.VISIBLE);
		loading = (LinearLayout) more.findViewById(R.id.loading);
		load_over = (TextView) more.findViewById(R.id.load_over);
		load_over.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			depositInfo = (DepositInfo) bundle.getSerializable("depositInfo");
		}
		allFriendList = new ArrayList<UserDetailBase>();
		addressBookFriendList = new ArrayList<UserDetailBase>();
		// The adapter holds these two list objects, so the later addAll and clear calls on them
		// show up after notifyDataSetChanged.
		friendAdapter = new SearchFriendAdapter(this,getResources().getStringArray(R.array.friends), allFriendList,addressBookFriendList);
		listView.addFooterView(more);
		listView.setAdapter(friendAdapter);
		// The result reaches the methods annotated with request code 200 below, either
		// openContactSucess or openContactFile.
		PermissionGen.needPermission(this, 200,
				new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"});

	}
	//得到手机联系人信息  
    protected boolean getContactInfo() {  
        ContentResolver resolver = this.getContentResolver();
        String phone;
        String username;
        try {
			// The projection puts DISPLAY_NAME at index 0 and NUMBER at index 1, which is what the
			// two index constants read.
			Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);
			if (phoneCursor!=null) {//获取本地通讯录
				List<UserContact> tempList = new ArrayList<>();
				while (phoneCursor.moveToNext()) {  					 
				  //得到手机号码  
				  phone = phoneCursor.getString(PHONES_NUMBER_INDEX);
				  // Rows with no number are skipped and add nothing to localList or phone_num.
				  if (TextUtils.isEmpty(phone)){
					  continue; 
				  }
				  //得到联系人名称  
				  username = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
				  UserContact tempUserContact = new UserContact();
				  tempUserContact.setMember_name(username);
				  tempUserContact.setMobile_phone(formatNumber(phone));
				  // Builds the comma-separated list sent to USER_FIND_CONTACTS; every entry,
				  // including the last, ends with a comma.
				  phone_num = phone_num + formatNumber(phone) + ",";
				  tempList.add(tempUserContact);
				}  				 
				phoneCursor.close();
				// The list is assigned only after the cursor is fully read, so localList never
				// holds a half-built list.
				localList = tempList;
				// The adapter is told whether any contacts were found; a null cursor leaves this
				// flag unchanged, and any exception makes the method return false.
				if (localList.size()<=0) {
					friendAdapter.setIsAllowGetContact(false);
				}else{
					friendAdapter.setIsAllowGetContact(true);
				}
			
			}

		} catch (Exception e) {
			return false;
		}
        
        return true;  
    }  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.et_search:
			Intent intent = new Intent(this, SearchFriendsActivity.class);
			// The locally read contacts are handed to the search screen, along with a tag naming
			// this screen.
			intent.putExtra("contacts", (Serializable)localList);
			intent.putExtra("from", "TransferToFriendActivity");
			startActivity(intent);
			
			break;
		case R.id.load_over:
			load_over.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
			showLoadingDialog();
			// Requests the next follow page; the footer shows its loading view until doProcessData
			// hides it.
			run(USER_FOLLOW_LIST);
			break;
		case R.id.refresh://刷新
			mConnectionTask.connection();
			break;
		default:
			break;
		}
	}

	@Override
	public Object doDataConnection(int method, Object... param) throws Exception {
		Object apiObject = null;
		switch (method) {
			case USER_FOLLOW_LIST :
				hs_user_remark_name = UserManager.getHashUser(this);
				// Incremented before the request, so the first call fetches page 1.
				page_no++;
				apiObject = UserService.getUserFollowList(UserManager.getSessionId(this), 1, app.getLongitude(), app.getLatitude(), page_no, null);
				break;
			case USER_FIND_CONTACTS :
				apiObject = UserService.getUserFindContacts(UserManager.getSessionId(this), phone_num);
			default :
				break;
		}
		return apiObject;
	}
	@Override
	public void doProcessData(int method, Object... param) {
		switch (method) {
		case USER_FOLLOW_LIST:
			loading.setVisibility(View.GONE);
			UserFollow userFollow = (UserFollow) param[1];
			if (userFollow == null) {
				// A null result undoes the increment, so the same page is requested again next
				// time.
				page_no--;
				return;
			}else {
				listView.setVisibility(View.VISIBLE);
			}
			ArrayList<UserDetailBase> followList = userFollow.getFollow_list();
			if(followList!=null && followList.size()>0){
				// Page 1 replaces any earlier list rather than adding to it.
				if(page_no == 1){
					allFriendList.clear();
				}
				// Fewer than 20 entries is taken as the last page: the footer shows the "loaded"
				// text and is disabled. A full page keeps it enabled for another tap.
				if(followList.size()<20){
					load_over.setVisibility(View.VISIBLE);
					load_over.setText(R.string.text_load_over);
					load_over.setEnabled(false);
				}
				else{
					load_over.setVisibility(View.VISIBLE);
					load_over.setText(R.string.listview_footer_hint_normal);
					load_over.setEnabled(true);
				}
				allFriendList.addAll(followList);
				friendAdapter.notifyDataSetChanged();
			}else{
				page_no--;
			}
			break;
		case USER_FIND_CONTACTS:
			List<UserDetailBase> contactList = (List<UserDetailBase>) param[1];
			if (contactList != null && contactList.size() > 0) {
				addressBookFriendList.clear();
				for (int i = 0; i < contactList.size(); i++) {
					// Only contacts whose is_followed value is 1 or 4 are kept; an empty or null
					// result leaves the previous list unchanged.
					if (contactList.get(i).getIs_followed() == 1 || contactList.get(i).getIs_followed() == 4) {
						addressBookFriendList.add(contactList.get(i));
					}
				}
				friendAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void afterProcess(int method, Object... param) {
		dismissLoadingDialog();
		// Chains the follow-list load after the contact lookup, so both lists fill in order on one
		// loading dialog.
		if (method == USER_FIND_CONTACTS) {
			refresh.setVisibility(View.GONE);
			showLoadingDialog();
			run(USER_FOLLOW_LIST);
		}
		super.afterProcess(method, param);
	}
	@Override
	public void doProcessError(int method, String errorMsg) {
		// Shows the refresh button for any failed request; tapping it calls
		// mConnectionTask.connection().
		refresh.setVisibility(View.VISIBLE);
		super.doProcessError(method, errorMsg);
	}

	@PermissionSuccess(requestCode =200)
	public void openContactSucess(){
		// Contacts are read off the main thread; the handler message then starts the server lookup
		// on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getContactInfo(); //获取本地的通讯录好友
				handler.sendEmptyMessage(HANDLE_GET_CONTACT);
			}
		}).start();
	}
	@PermissionFail(requestCode = 200)
	public void openContactFile(){
		AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_contacts);
		// Without contacts, the follow list is loaded directly, and the contact list stays empty.
		showLoadingDialog();
		run(USER_FOLLOW_LIST);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the result to PermissionGen, which calls the method annotated with the matching
		// request code.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
