/*
 * Shows the user's coupons in a pull-to-refresh list, either as a plain list or, when the caller
 * passes extras, as a picker that returns its choice with setResult. A nonzero "coupons_types"
 * extra switches from the paged coupon list and CouponAdapter to the order-matching list and
 * CouponMateAdapter. Requests start with run or mConnectionTask using one of three type codes.
 * doDataConnection calls OrderService for that type, and doProcessData or doProcessError then
 * updates the list, footer, spinner and retry button. Paging is shared state: page_no picks the
 * page to ask for, and when scrolling stops at the bottom of the list, message 0 is posted to load
 * the next page.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.activity.adapter.CouponMateAdapter;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  描述：我的卡券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Request type codes passed to run and matched in doDataConnection, doProcessData and
	 * doProcessError.
	 */
	private static final int COUPON_LIST = 1;
	private static final int COUPON_ADD = 2;
	private final int COUPON_MATE_LIST = 3;
	
	private ImageView back;
	private TextView tTitle;
    private TextView titlebar_right_btn_enabled;
	/**
	 * Page 1 resets it to that page's size, each later page adds its size, and each added coupon
	 * adds one.
	 */
	private int count = 0; // 记录已经加载多少条数据的记录范围
	/**
	 * Coupons held by CouponAdapter. Page 1 replaces its contents and later pages append to it.
	 * With coupon_type 1 it is cut down to the filtered set after each load.
	 */
	private List<CouponAward> couponAward_list = new ArrayList<CouponAward>();
	
	private PullToRefreshListView lv_coupon;
	
    private Button refresh;
	private ProgressBar running;
	private ImageView iv_sel;
	private RelativeLayout rl_sel;
	/**
	 * Set by onScroll when the last row is visible, and cleared once a next-page load is posted.
	 */
	boolean isLastRow;
	
	private int lastItem = 0;
	private View moreView;
	private TextView load_over;
	private LinearLayout loading;
	private int coupon_status = 0;//用户卡券状态
	private boolean is_selected = false;//是否是选择卡券
	private CouponAdapter couponAdapter;
	private CouponMateAdapter adapter;
	/**
	 * One-based page sent with list requests. A pull-to-refresh resets it to 1, and the handler
	 * raises it before each next-page request.
	 */
	private int page_no = 1;
	private Button bt_add;
	private EditText et_coupon_code;//优惠券代码
	private String coupon_code;//优惠券代码
	private TextView tv_empty;//优惠券为空
	
	/**
	 * Order context from the caller's extras. These stay 0 when no extras are passed, and most of
	 * them reach CouponAdapter only when is_selected is true.
	 */
	private int coupon_type;
	private int coupon_id;
	private int club_id;
	private int commodity_id;
	private int category_id;
	private int brand_id;
	private int total;
	private int product_id;
	private int academy_id;
	private int class_type;
	private int golfbag_id;
	private int peopleNum;
	private ArrayList<String> couponIds = new ArrayList<String>();
		
	/**
	 * 這是一個對外的接口方法
	 * 
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CouponActivity.class);
		context.startActivity(intent);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
		// Must run before initView, which reads coupon_type, is_selected and mCouponType to set up
		// the done button, the no-coupon row and the adapter.
		getIntentData();
        initView();
        initData();
	}
	
	private void getIntentData() {
		// Any extras at all switch the screen into selection mode; an int key that is missing
		// reads as 0.
		if(null != getIntent().getExtras()){
			coupon_status = getIntent().getExtras().getInt("coupon_status");
			is_selected = true;
			coupon_type = getIntent().getExtras().getInt("coupon_type");
			coupon_id = getIntent().getExtras().getInt("coupon_id");
			club_id = getIntent().getExtras().getInt("club_id");
			commodity_id = getIntent().getExtras().getInt("commodity_id");
			category_id = getIntent().getExtras().getInt("category_id");
			brand_id = getIntent().getExtras().getInt("brand_id");
			total = getIntent().getExtras().getInt("total");
			product_id = getIntent().getExtras().getInt("product_id");
			academy_id = getIntent().getExtras().getInt("academy_id");
			class_type = getIntent().getExtras().getInt("class_type");
			golfbag_id = getIntent().getExtras().getInt("golfbag_id");
			peopleNum = getIntent().getExtras().getInt("peopleNum");//已选人数
			couponIds = getIntent().getExtras().getStringArrayList("couponIds");//选中的id集
		}
		// Read even when there is no extras bundle, defaulting to 0, 0 and null. mCouponType
		// decides which list and adapter are used.
		mCouponType = getIntent().getIntExtra("coupons_types", 0);
		mOrderPrice = getIntent().getIntExtra("order_price", 0);
		idStrs = getIntent().getStringExtra("idStrs");
	}

	private void initView() {
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		
		tTitle.setText(getResources().getString(R.string.text_my_coupon));
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		lv_coupon = (PullToRefreshListView)findViewById(R.id.lv_coupon_award);
		tv_empty = (TextView)findViewById(R.id.tv_empty);

		View top = findViewById(R.id.top);
		titlebar_right_btn_enabled = (TextView)top.findViewById(R.id.titlebar_right_btn_enabled);
		// Only coupon_type 1 shows the done button, which returns whether any coupon was selected.
		if (coupon_type == 1) {
			titlebar_right_btn_enabled.setText("完成");
			titlebar_right_btn_enabled.setEnabled(true);
			titlebar_right_btn_enabled.setOnClickListener(this);
			titlebar_right_btn_enabled.setVisibility(View.VISIBLE);
		} else {
			titlebar_right_btn_enabled.setEnabled(false);
			titlebar_right_btn_enabled.setVisibility(View.GONE);
		}	
		
		rl_sel = (RelativeLayout)findViewById(R.id.rl_sel);
		iv_sel = (ImageView)findViewById(R.id.iv_sel);
		iv_sel.setImageResource(R.mipmap.ic_red_abc_check_nor);
		rl_sel.setOnClickListener(this);
		// The no-coupon row appears only in selection mode.
		if(is_selected){

			findViewById(R.id.rl_sel).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.rl_sel).setVisibility(View.GONE);
		}
		
		bt_add = (Button)findViewById(R.id.bt_add);
		bt_add.setOnClickListener(this);
		// Stays disabled until the watcher below sees text in the field.
		bt_add.setEnabled(false);
		
		et_coupon_code = (EditText)findViewById(R.id.et_coupon_code);
		et_coupon_code.requestFocus();
		et_coupon_code.setFocusable(true);
		et_coupon_code.setFocusableInTouchMode(true);
		et_coupon_code.setInputType(InputType.TYPE_CLASS_NUMBER);
		et_coupon_code.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Enables add only while the field is non-empty, so an empty code is never sent.
				if (StringUtils.isEmpty(et_coupon_code.getText().toString())) {
					bt_add.setEnabled(false);
				} else {
					bt_add.setEnabled(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
				
		lv_coupon.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// In selection mode a pull does not reload; it just ends the refresh animation.
				if(is_selected){
					lv_coupon.onRefreshComplete();
				}else{
					page_no = 1;
					running.setVisibility(View.VISIBLE);
					// Restarts from page 1 with the request type that matches the list shown; 3 is
					// COUPON_MATE_LIST.
					run(mCouponType != 0 ? 3 : COUPON_LIST);
				}
			}
		});
		
		// Footer showing either the loading row or the load-over text. It stays hidden until a
		// full page of 30 arrives.
		moreView = View.inflate(this,R.layout.load,null);
		lv_coupon.addFooterView(moreView);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		moreView.setVisibility(View.GONE);
		adapter = new CouponMateAdapter(this);
		couponAdapter = new CouponAdapter(this);
		// Selection mode and head count go to the adapter in both modes; the filter values below
		// go only in selection mode.
		couponAdapter.setSelect(is_selected);
		couponAdapter.setPeopleNum(peopleNum);
		if(is_selected){
			couponAdapter.setClub_id(club_id);
			couponAdapter.setCategory_id(category_id);
			couponAdapter.setCommodity_id(commodity_id);
			couponAdapter.setTotal(total);
			couponAdapter.setBrand_id(brand_id);
			couponAdapter.setCoupon_id(coupon_id);
			couponAdapter.setAcademy_id(academy_id);
			couponAdapter.setProduct_id(product_id);
			couponAdapter.setClass_type(class_type);
			couponAdapter.setCoupon_type(coupon_type);
			couponAdapter.setGolfbag_id(golfbag_id);
		}
		// A zero mCouponType shows CouponAdapter; any other value shows CouponMateAdapter.
		lv_coupon.setAdapter(mCouponType == 0 ? couponAdapter : adapter);
		lv_coupon.setOnScrollListener(this);// setOnScrollListner为加载更多设置监听器，前提是再layout中必须加载进来
		refresh.setOnClickListener(this);
	}
	
	private void initData() {
		// The first load uses the same type rule as the adapter choice in initView.
		running.setVisibility(View.VISIBLE);
		run(mCouponType == 0 ? COUPON_LIST : COUPON_MATE_LIST);
	}
	
	/**
	 * Message 0 loads the next page: page_no goes up first so doDataConnection asks for the new
	 * page, using COUPON_LIST or COUPON_MATE_LIST to match the list shown.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				// The handler uses the main looper, so these view changes run on the UI thread.
				page_no ++ ;
				running.setVisibility(View.VISIBLE);
				mConnectionTask.setConnectionType(mCouponType == 0 ? COUPON_LIST : COUPON_MATE_LIST, CouponActivity.this);
				mConnectionTask.connection();
			}
		}
	};
	/**
	 * Last page from the list requests. COUPON_MATE_LIST also keeps its merged pages here so a
	 * next page can append, and COUPON_ADD appends to it for the matching list.
	 */
	private List<CouponAward> data;

	private int mCouponType = 0;	//use only when mCouponType > 0
	private int mOrderPrice = 0;	//use only when mCouponType > 0
	private String idStrs = ""; //use only when mCouponType > 0

	@Override
	public Object doDataConnection(int type, Object... param) throws Exception {
		Object object = null;
		switch (type) {
		case COUPON_LIST:
		{
			// Pages hold 30 items, the same size doProcessData checks to decide whether more may
			// follow.
			object = OrderService.getCouponList(UserManager.getSessionId(getApplicationContext()),coupon_status,page_no,30);
		}
			break;
		case COUPON_MATE_LIST:
			{
				// Filters by mCouponType, mOrderPrice and idStrs taken from the intent.
				object = OrderService.getCouponMateList(UserManager.getSessionId(this),1,page_no,mCouponType,mOrderPrice,idStrs);
			}
			break;
		case COUPON_ADD:
			{
				// The code is read again and trimmed, so spaces around it are not sent.
				coupon_code = et_coupon_code.getText().toString().trim();
				object = OrderService.couponAdd(UserManager.getSessionId(this),coupon_code);
			}
			break;
		default:
			break;
		}
		return object;
	}

	@Override
	public void doProcessError(int type, String error) {
		super.doProcessError(type, error);
		ToastUtil.show(CouponActivity.this, error);
		running.setVisibility(View.GONE);
		// A failed add shows no retry button, while a failed list load does.
		if(type == COUPON_ADD){
			refresh.setVisibility(View.GONE);
		}else{
			refresh.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void doProcessData(int type, Object... param) {
		// Every result first hides the spinner and retry button and ends any pull-to-refresh.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		lv_coupon.onRefreshComplete();
		
		switch (type) {
			case COUPON_LIST:
				{
					// param[1] holds the page. A null page leaves the list and the footer
					// unchanged.
					data = (List<CouponAward>) param[1];
					lv_coupon.onRefreshComplete();
					if(data != null){
						// A full page of 30 means more may follow, so the footer shows loading.
						// For example, page 1 with 30 items sets count to 30 and shows the footer;
						// a page 2 of 12 then makes count 42 and shows load_over. Page 1 with
						// fewer than 30 hides the footer.
						if(page_no == 1){
							count = data.size();
							if(!data.isEmpty()){
								tv_empty.setVisibility(View.GONE);
							}else{
								tv_empty.setVisibility(View.VISIBLE);
							}
							if (data.size() == 30) {
								moreView.setVisibility(View.VISIBLE);
								loading.setVisibility(View.VISIBLE);
								load_over.setVisibility(View.GONE);
							}else {
								moreView.setVisibility(View.GONE);
							}
						}else{
							count += data.size();
							if (data.size() == 30) {
								moreView.setVisibility(View.VISIBLE);
								loading.setVisibility(View.VISIBLE);
								load_over.setVisibility(View.GONE);
							} else {
								moreView.setVisibility(View.VISIBLE);
								loading.setVisibility(View.GONE);
								load_over.setVisibility(View.VISIBLE);
							}
						}
						// Page 1 replaces the list, so a refresh does not duplicate entries.
						if (page_no == 1) {
							couponAward_list.clear();
							couponAward_list.addAll(data);
						} else if (page_no > 1){
							couponAward_list.addAll(data);
						}
						//策划要求只显示通兴卡和指定球场的卡
						if (coupon_type == 1) {
							// Keeps sub_type 5 coupons whose limit_ids equals the club id as text
							// (club_id 7 keeps limit_ids "7") and sub_type 1 coupons with empty
							// limit_ids; a coupon matching neither is dropped.
							List<CouponAward> subTypeable = new ArrayList<CouponAward>();
							for (int i = 0; i < couponAward_list.size(); i++) {
								if (couponAward_list.get(i).getLimit_ids().equals(String.valueOf(club_id)) && couponAward_list.get(i).getSub_type() == 5) {
									subTypeable.add(couponAward_list.get(i));
								}
								if (couponAward_list.get(i).getLimit_ids().isEmpty() && couponAward_list.get(i).getSub_type() == 1) {
									subTypeable.add(couponAward_list.get(i));
								}
							}
							
							//选中的需要选中
							List<CouponAward> couponAward_list1 = app.getCouponAward_list();
							// Copies each coupon's selection from the list stored in app, matched
							// by coupon_id, so choices survive a reload.
							if (!couponAward_list1.isEmpty()) {
								for (int i = 0; i < subTypeable.size(); i++) {
									for (int j = 0; j < couponAward_list1.size(); j++) {
										if (subTypeable.get(i).getCoupon_id() == couponAward_list1.get(j).getCoupon_id()) {
											subTypeable.get(i).setSelected(couponAward_list1.get(j).isSelected());
										}
									}
								}
							}
							// The filtered set replaces the loaded pages and is sorted by amount,
							// highest first; amounts 20, 100 and 50 end as 100, 50 and 20.
							couponAward_list.clear();
							couponAward_list.addAll(subTypeable);
							couponAward_list.sort((o1, o2)-> Integer.compare(o2.getCoupon_amount(), o1.getCoupon_amount()));
						}
						// The list is stored in app, where the done button later reads the
						// selection.
						app.setCouponAward_list(couponAward_list);
						couponAdapter.setData(couponAward_list);
						couponAdapter.notifyDataSetChanged();
					}
				}
				break;
			case COUPON_MATE_LIST:
				// previous holds the pages already shown, kept so a later page can be appended.
				List<CouponAward> previous = data;
				data = (List<CouponAward>) param[1];
				if(data == null){
					return;
				}
				// Sorting happens before merging, so the order by amount holds within each page,
				// not across pages.
				data.sort((o1, o2)->Integer.compare(o2.getCoupon_amount(), o1.getCoupon_amount()));
				// Only the coupon whose id equals coupon_id from the extras starts selected; every
				// other coupon is cleared.
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setSelected(false);
					if(data.get(i).getCoupon_id() == coupon_id){
						data.get(i).setSelected(true);
					}
				}
				// From page 2 on, the new page is appended to a copy of the earlier ones and data
				// becomes the merged list.
				if(page_no > 1 && previous != null){
					List<CouponAward> merged = new ArrayList<CouponAward>(previous);
					merged.addAll(data);
					data = merged;
				}
				adapter.refresh(data);
				couponAdapter.notifyDataSetChanged();
				break;
			case COUPON_ADD:
				CouponAward couponAward = (CouponAward)param[1];
				// For the plain list the new coupon goes first, count grows by one and the field
				// is cleared for the next code.
				if(couponAward != null && mCouponType == 0){
					et_coupon_code.setText("");
					if (couponAward_list == null) {
						couponAward_list = new ArrayList<CouponAward>();
					}
					couponAward_list.add(0, couponAward);
					app.setCouponAward_list(couponAward_list);
					couponAdapter.setData(couponAward_list);
					couponAdapter.notifyDataSetChanged();
					count++;
				}
				// For the matching list the coupon is appended to data, which is created if no
				// page has loaded yet.
				if(couponAward != null && mCouponType > 0){
					if(data==null){
						data = new ArrayList<>();
					}
					data.add(couponAward);
					adapter.refresh(data);
				}
				ToastUtil.show(CouponActivity.this, getResources().getString(R.string.text_add_coupon_success));
				break;
			default:
				break;
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.bt_add:
		{
			// Hides the keyboard before sending; doDataConnection reads the field again for the
			// request.
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);   
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			coupon_code = et_coupon_code.getText().toString();
			running.setVisibility(View.VISIBLE);
			run(COUPON_ADD);
		}
			break;
		case R.id.refresh:
			// Swaps the retry button for the spinner while the connection task runs again.
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		case R.id.rl_sel:
		{
			// Choosing the no-coupon row returns RESULT_OK with "coupon" set to null.
			iv_sel.setImageResource(R.mipmap.ic_red_abc_check_sel);
			Intent i = new Intent();
			Bundle b = new Bundle();
			b.putSerializable("coupon", null);
			i.putExtras(b);
			setResult(RESULT_OK, i);
			finish();
		}
			break;
		case R.id.titlebar_right_btn_enabled:
		{
			Intent mIntent = new Intent();
			Bundle mBundle = new Bundle();
			// isSelected starts at 0 and becomes 1 once any coupon in the list stored in app is
			// selected; the loop stops at the first one.
			mBundle.putInt("isSelected", 0);
			List<CouponAward> couponAward_list1 = app.getCouponAward_list();
			for (int i = 0; i < couponAward_list1.size(); i++) {
				if (couponAward_list1.get(i).isSelected()) {
					mBundle.putInt("isSelected", 1);
					break;
				}
			}
			mIntent.putExtras(mBundle);
			setResult(RESULT_OK, mIntent);
			finish();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with 31 rows, first visible row 20 and 11 visible, 20 + 11 equals 31, so
		// the last row is on screen.
		if(firstVisibleItem + visibleItemCount == totalItemCount &&totalItemCount > 0){
			isLastRow = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		//当最后一个是可见的时候，并且listview停住的时候
		 if (scrollState == SCROLL_STATE_IDLE && isLastRow) {
			// The count comes from the adapter that is shown, so more pages are asked
			// for only when that adapter holds at least 30 items.
			if((mCouponType == 0 ? couponAdapter.getCount() : adapter.getCount())>= 30){//如果adapter里边有数据，才会去加载,如果不加这条判断条件的话，listview的高度会变化,所以会导致listview滑动一次就到低端
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
	            // isLastRow is cleared after posting, so one stop at the bottom asks for only one
	            // page.
	            mHandler.sendEmptyMessage(0);
	            isLastRow = false;
			}
		 }
		
	}
}
