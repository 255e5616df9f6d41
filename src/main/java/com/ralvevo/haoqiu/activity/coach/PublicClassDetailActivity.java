/*
 * Shows one public class. onCreate reads public_class_id and product_id, shows the spinner and
 * starts the detail request; doProcessData then hands the loaded PublicClassDetail to setData,
 * which fills the header, the joined-member avatars, the coach row, the place, the course web page
 * and the comments. Controls that read the detail stay disabled until setData enables them.
 * Joining goes through a phone-number dialog that submits an order: paid classes continue to
 * OrderPayActivity and free ones to PublicClassBookSuccessActivity. Returning from either screen
 * reloads the detail and marks the screen to finish with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CoachCommentAdapter;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.topic.TopicPraiseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.JoinMember;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.PublicClassDetail;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.ralvevo.haoqiu.widget.web.WVJBWebViewClient;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PublicClassDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back, iv_product_image, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;
	private ProgressBar running;
	private Button refresh;
	private TextView tv_title, tv_product_name, tv_person_join, tv_person_limit, tv_block_time, bt_join, tv_coach_name,
			tv_date_time, tv_comment_count, tv_address, tv_product_intro, tv_teaching_site;
	private TextView right_btn;
	private RelativeLayout rl_place;
	private LinearLayout ll_join, ll_coach, ll_product, ll_content_course;
	private RoundImageView iv_head_image;
	private CoachCommentAdapter adapter;
	private ListView lv_comment;
	private WebView wv_public_class_detail;
	private int public_class_id;
	private Coach coach = new Coach();
	/**
	 * Set when a payment or booking-success screen returns; both exit paths then finish with
	 * RESULT_OK so the caller can reload its own data.
	 */
	private boolean need_refresh = false;
	private HaoQiuApplication app;
	/**
	 * Table from member id to display name, loaded in the same background step as the detail;
	 * setData uses it to rename comment authors.
	 */
	private Hashtable<Integer, String> hs_user_remark_name;
	/**
	 * Request codes given to run; each one picks a branch in doDataConnection and doProcessData.
	 */
	private static final int TEACHING_PUBLIC_CLASS_DETAIL = 1;
	private ProductOrder po;
	private static final int TEACHING_ORDER_SUBMIT = 2;
	/**
	 * Phone number sent with the order; the booking dialog overwrites it with the checked input
	 * just before the submit request starts.
	 */
	private String phoneStr = "0";
	/**
	 * Usable avatar-row width in pixels, recomputed by setJoinMember on every load.
	 */
	private int width;
	/**
	 * Last loaded detail. The click handlers, the booking dialog and the order result all read it,
	 * so they depend on setData having run at least once.
	 */
	private PublicClassDetail pcd;
	private int product_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_class_detail);
		app = (HaoQiuApplication) this.getApplication();
		initUI();
		Bundle bundle = getIntent().getExtras();
		public_class_id = bundle.getInt("public_class_id");
		product_id = bundle.getInt("product_id");
		// The spinner stays up until doProcessData, doProcessError or the web page's
		// onPageFinished hides it.
		running.setVisibility(View.VISIBLE);
		run(TEACHING_PUBLIC_CLASS_DETAIL);
	}


	private void initUI() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.center_text);
		tv_title.setText(getResources().getString(R.string.text_public_class_detail));
		iv_product_image = (ImageView) findViewById(R.id.iv_product_image);
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_person_join = (TextView) findViewById(R.id.tv_person_join);
		tv_person_limit = (TextView) findViewById(R.id.tv_person_limit);
		tv_block_time = (TextView) findViewById(R.id.tv_block_time);
		bt_join = (TextView) findViewById(R.id.bt_join);
		ll_join = (LinearLayout) findViewById(R.id.ll_join);
		ll_coach = (LinearLayout) findViewById(R.id.ll_coach);
		iv_head_image = (RoundImageView) findViewById(R.id.iv_head_image);
		tv_coach_name = (TextView) findViewById(R.id.tv_coach_name);
		iv_star1 = (ImageView) findViewById(R.id.iv_star1);
		iv_star2 = (ImageView) findViewById(R.id.iv_star2);
		iv_star3 = (ImageView) findViewById(R.id.iv_star3);
		iv_star4 = (ImageView) findViewById(R.id.iv_star4);
		iv_star5 = (ImageView) findViewById(R.id.iv_star5);
		tv_date_time = (TextView) findViewById(R.id.tv_date_time);
		rl_place = (RelativeLayout) findViewById(R.id.rl_place);
		tv_teaching_site = (TextView) findViewById(R.id.tv_teaching_site);
		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setText(getResources().getString(R.string.text_share));
		right_btn.setVisibility(View.VISIBLE);
		// Share, place, join and product-image controls start disabled and are enabled only in
		// setData, so their handlers never run before pcd is loaded.
		right_btn.setEnabled(false);
		right_btn.setOnClickListener(this);
		rl_place.setOnClickListener(this);
		rl_place.setEnabled(false);
		tv_address = (TextView) findViewById(R.id.tv_address);
		ll_product = (LinearLayout) findViewById(R.id.ll_product);
		tv_product_intro = (TextView) findViewById(R.id.tv_product_intro);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		lv_comment = (ListView) findViewById(R.id.lv_comment);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		wv_public_class_detail = (WebView) findViewById(R.id.wv_public_class_detail);
		// A transparent WebView background lets the course page sit on the layout's own
		// background; clearCache(true) also drops cached disk files, so the page is fetched fresh.
		wv_public_class_detail.setBackgroundColor(Color.TRANSPARENT);  
		wv_public_class_detail.getBackground().setAlpha(0);
		wv_public_class_detail.clearCache(true);  		
		adapter = new CoachCommentAdapter(this);
		// Comments on this screen show no reply controls; setData repeats these adapter settings
		// with the product id taken from the loaded detail.
		adapter.setShow_reply(false);
		adapter.setProduct_id(product_id);
		lv_comment.setAdapter(adapter);
		bt_join.setOnClickListener(this);
		bt_join.setEnabled(false);
		iv_product_image.setOnClickListener(this);
		iv_product_image.setEnabled(false);
		ll_content_course=(LinearLayout) findViewById(R.id.ll_content_course);
	}

	@Override
	public Object doDataConnection(int requstCode, Object... params) throws Exception {
		switch (requstCode) {
		case TEACHING_PUBLIC_CLASS_DETAIL:
			// The remark-name table is loaded before the detail returns, so it is ready when
			// setData walks the comment list.
			hs_user_remark_name = UserManager.getHashUser(PublicClassDetailActivity.this);
			// The application's current longitude and latitude go with the class and product ids;
			// setData later prints the detail's distance before the address.
			return CoachService.getTeachingPublicClassDetail(public_class_id,product_id, app.getLongitude(), app.getLatitude());
		case TEACHING_ORDER_SUBMIT:
			// The order carries the session id, the class id, two zero arguments, the phone number
			// from the dialog and two empty strings.
			return CoachService.teachingOrderSubmit(UserManager.getSessionId(PublicClassDetailActivity.this),public_class_id, 0,
					0, phoneStr, "", "");
		default:
			break;
		}
		return null;
	}

	@Override
	public void doProcessData(int requstCode, Object... params) {
		switch (requstCode) {
		case TEACHING_PUBLIC_CLASS_DETAIL:
			running.setVisibility(View.GONE);
			// The result is read from params[1]; a null result hides the spinner and leaves every
			// view as it was.
			pcd = (PublicClassDetail) params[1];
			if (pcd != null) {
				setData(pcd);
			}
			break;
		case TEACHING_ORDER_SUBMIT:
			running.setVisibility(View.GONE);
			po = (ProductOrder) params[1];
			if(po!=null){
				// A selling price above zero leads to OrderPayActivity with the order and
				// return_main true; zero or less goes straight to the success screen with the four
				// share fields. Both use request code 3, which onActivityResult answers by
				// reloading the detail.
				if(pcd.getSelling_price()>0){
					Intent intent = new Intent(PublicClassDetailActivity.this, OrderPayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("productOrder", po);
					bundle.putBoolean("return_main", true);
					intent.putExtras(bundle);
					startActivityForResult(intent, 3);
				}else{
					Intent intent = new Intent(PublicClassDetailActivity.this, PublicClassBookSuccessActivity.class);
					intent.putExtra("share_title", pcd.getShare_title());
					intent.putExtra("share_url", pcd.getShare_url());
					intent.putExtra("share_content", pcd.getShare_content());
					intent.putExtra("share_image", pcd.getShare_image());
					startActivityForResult(intent, 3);
				}
			}
			break;
		default:

		}
	}

	@Override
	public void afterProcess(int requstCode, Object... params) {
		super.afterProcess(requstCode, params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (need_refresh) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.titlebar_right_btn:
			ShareDialog.Builder builder = new ShareDialog.Builder(this);
			// The share setup matches the booking success screen: the title fills the wx slot, the
			// content fills the WeChat title and body, and the image is scaled to 70 by 70, with
			// failures only logged.
			builder.setShare_wx_title(pcd.getShare_title());
			builder.setShare_wechat_title(pcd.getShare_content());
			String content = pcd.getShare_content();
			String share_app_url = pcd.getShare_url();
			builder.setContent(content);
			builder.setShare_url(share_app_url);
			try {
				Bitmap bit = FileUtil.getBitmap(PublicClassDetailActivity.this, pcd.getShare_image());
				bit = Bitmap.createScaledBitmap(bit, 70, 70, true);
				builder.setShare_bitmap(bit);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			builder.create().show();
			break;
		case R.id.rl_place:
			// Opens map navigation to the class coordinates, passing an empty string, then the
			// teaching site name and the address.
			IntentUtils.toMapNav(PublicClassDetailActivity.this, pcd.getLongitude(), pcd.getLatitude(), "",
					pcd.getTeaching_site(), pcd.getAddress());
			break;
		case R.id.bt_join:
			// Logged-in users get the booking dialog at once; others go to LoginActivity with
			// request code 2, and a RESULT_OK from there reopens the dialog.
			if(UserManager.isLogin(this)){
				diagogBook();
			}else{
				Intent intent=new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.iv_product_image:
			ArrayList<String> list = new ArrayList<String>();
			// The image viewer gets a one-item list holding the product image and starts at index
			// 0.
			list.add(pcd.getProduct_image());
			IntentUtils.toImageView(PublicClassDetailActivity.this, 0, false, 0, list);
			break;
		case R.id.ll_coach:
			// ll_coach gets its listener only in setData, so this branch runs only after a detail
			// has loaded.
			Intent intent=new Intent(this, CoachDetailActivity.class);
			intent.putExtra("coach_id", pcd.getCoach_id());
			startActivity(intent);
			break;
		case R.id.tv_comment_count:
			// Opens the comment screen keyed by product rather than coach: type 1, coach_id 0,
			// plus the detail's product id, star level and comment count.
			intent = new Intent(PublicClassDetailActivity.this, TeachingCoachCommentActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("hide_head", true);
				intent.putExtra("coach_id", 0);
				intent.putExtra("product_id",pcd.getProduct_id());
				intent.putExtra("star_level", pcd.getStar_level());
				intent.putExtra("comment_count", pcd.getComment_count());
				startActivity(intent);
			break;
		default:
			break;
		}
	}


	/**
	 * Builds the booking dialog from the public_class_book layout: the close icon dismisses it,
	 * the phone field is prefilled with the stored number, and the confirm button shows either the
	 * price or the free-join label.
	 */
	private void diagogBook() {
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View view = View.inflate(this, R.layout.public_class_book, null);
		builder.setContentView(view);
		final CommonDialog myDialog = builder.create();
		ImageView iv_close=(ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		final EditText et_phone=(EditText) view.findViewById(R.id.et_phone);
		et_phone.setText(UserManager.getPhoneNum(PublicClassDetailActivity.this));
		Button button=(Button) view.findViewById(R.id.bt_confirm);
		if(pcd.getSelling_price()>0){
			// The price shown is the selling price divided by 100 in integer arithmetic, so 12900
			// and 12950 both show as 129; the join button uses the same formula.
			button.setText(getResources().getString(R.string.text_book_public_class_money, pcd.getSelling_price()/100));
		}else{
			button.setText(getResources().getString(R.string.text_coach_class_join_free));
		}
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// An empty or malformed phone number shows a toast and returns, leaving the dialog
				// open for correction.
				if(StringUtils.isEmpty(et_phone.getText().toString())||!StringUtils.isPhone(et_phone.getText().toString())){
					ToastUtil.show(R.string.text_input_right_phone);
					return;
				}
				// Login is checked again at confirm time. If it holds, phoneStr is set before run
				// so the submit request sends the typed number; otherwise the dialog closes and
				// LoginActivity opens with request code 2.
				if(UserManager.isLogin(PublicClassDetailActivity.this)){
					myDialog.dismiss();
					running.setVisibility(View.VISIBLE);
					phoneStr=et_phone.getText().toString();
					run(TEACHING_ORDER_SUBMIT);
				}else{
					myDialog.dismiss();
					Intent intent=new Intent(PublicClassDetailActivity.this, LoginActivity.class);
					startActivityForResult(intent, 2);
				}
			}
			
		});
		myDialog.show();
	}

	/**
	 * Fills every section from one detail object and enables the controls that initUI left
	 * disabled; it runs again on each reload.
	 */
	private void setData(PublicClassDetail pcd) {
		right_btn.setEnabled(true);
		MyBitmapUtils.getBitmapUtils(this.getApplicationContext(), true).display(iv_product_image,pcd.getProduct_image());
		iv_product_image.setEnabled(true);
		// The shared coach object gets the id, star level and comment count so the comment adapter
		// can use them.
		coach.setCoach_id(pcd.getCoach_id());
		coach.setStar_level(pcd.getStar_level());
		coach.setComment_count(pcd.getComment_count());
		tv_product_name.setText(pcd.getProduct_name());
		tv_person_join.setText(pcd.getPerson_join() + "");
		// Joined count and limit render as two texts, for example "5" next to "/20" plus the
		// people label.
		tv_person_limit.setText("/" + pcd.getPerson_limit() + getResources().getString(R.string.text_people));
		tv_block_time.setText(pcd.getBlock_time());
		setJoinMember(pcd.getJoin_list());
		// Status 0 is the only one that enables joining. Statuses 1, 2 and 3 each pick their own
		// label and disable the button; any other value leaves the button in its previous state.
		if (pcd.getClass_status() == 0) {
			bt_join.setOnClickListener(this);
			bt_join.setEnabled(true);
			if(pcd.getSelling_price()>0){
				// For a selling price of 12900 this shows "￥129" followed by the join label.
				bt_join.setText("￥"+pcd.getSelling_price()/100+" "+ getResources().getString(R.string.text_coach_class_join));
			}else{
				bt_join.setText(getResources().getString(R.string.text_coach_class_join_free));
			}
		} else if (pcd.getClass_status() == 1) {
			bt_join.setText(getResources().getString(R.string.text_block_over));
			bt_join.setEnabled(false);
		} else if (pcd.getClass_status() == 2) {
			bt_join.setText(getResources().getString(R.string.text_block_limit_over));
			bt_join.setEnabled(false);
		}else if (pcd.getClass_status() == 3) {
			bt_join.setText(getResources().getString(R.string.text_class_over));
			bt_join.setEnabled(false);
		}
		ll_coach.setOnClickListener(this);
		ll_coach.setEnabled(true);
		MyBitmapUtils.getBitmapUtils(this.getApplicationContext(), true).display(iv_head_image, pcd.getHead_image());
		tv_coach_name.setText(pcd.getNick_name());
		CoachUtils.setCoachLevel(this, tv_coach_name, pcd.getCoach_level());
		CoachUtils.setStarLevel(this, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5, pcd.getStar_level());
		tv_date_time.setText(pcd.getOpen_date() + " " + pcd.getOpen_time());
		rl_place.setEnabled(true);
		tv_teaching_site.setText(pcd.getTeaching_site());
		tv_address.setText(pcd.getDistance() + "km " + pcd.getAddress());
		// Three checks pick the course layout. With neither intro nor detail URL the section is
		// hidden. With only the URL the section shows, but the intro text and ll_product are
		// hidden. With an intro, everything shows.
		if (TextUtils.isEmpty(pcd.getProduct_intro()) && TextUtils.isEmpty(pcd.getProduct_detail())) {
			ll_content_course.setVisibility(View.GONE);
		} 
		if (TextUtils.isEmpty(pcd.getProduct_intro()) && !TextUtils.isEmpty(pcd.getProduct_detail())) {
			ll_content_course.setVisibility(View.VISIBLE);
			tv_product_intro.setVisibility(View.GONE);	
			ll_product.setVisibility(View.GONE);
		} 
		if(!TextUtils.isEmpty(pcd.getProduct_intro())){
			ll_content_course.setVisibility(View.VISIBLE);
			tv_product_intro.setVisibility(View.VISIBLE);			
			tv_product_intro.setText(pcd.getProduct_intro());
			ll_product.setVisibility(View.VISIBLE);
		}
		tv_comment_count.setText(getResources().getString(R.string.text_comment_count_num, pcd.getComment_count()));
		tv_comment_count.setOnClickListener(this);
		refresh.setOnClickListener(this);
		adapter.setHide_head(true);
		adapter.setCoach_count(pcd.getComment_count());
		adapter.setCoach(coach);
		adapter.setShow_reply(false);
		adapter.setProduct_id(pcd.getProduct_id());
		// Comments whose member id is in the remark table get that name as their display name
		// before the list reaches the adapter.
		for (int i = 0; i < pcd.getComment_list().size(); i++) {
			if (hs_user_remark_name.containsKey(pcd.getComment_list().get(i).getMember_id())) {
				pcd.getComment_list().get(i).setDisplay_name(hs_user_remark_name.get(pcd.getComment_list().get(i).getMember_id()));
			}
		}
		adapter.setData(pcd.getComment_list());
		adapter.notifyDataSetChanged();
		// The list's height is recomputed after its data changes.
		HQUtil.setListViewHeightBasedOnChildren(lv_comment);
		wv_public_class_detail.clearCache(true);
		wv_public_class_detail.setVerticalScrollBarEnabled(false);
		// The detail URL is loaded only when present; EWebViewClient then resizes the view to fit
		// the page.
		if(!StringUtils.isEmpty(pcd.getProduct_detail())){
			wv_public_class_detail.setWebViewClient(new EWebViewClient(wv_public_class_detail));
			wv_public_class_detail.loadUrl(pcd.getProduct_detail());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Web client that, after each page load, asks the page for its body height through JavaScript
	 * and sets the WebView's height from the answer.
	 */
	private class EWebViewClient extends BaseWebViewClient{
		public EWebViewClient(WebView webView) {
			super(webView);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The script returns offsetHeight as a string. It is parsed to an int and converted
			// from dp to pixels, so 600 at density 2 becomes a 1200-pixel-tall view.
			String js = "(function() { return document.body.offsetHeight+'';})()";
			executeJavascript(js, new WVJBWebViewClient.JavascriptCallback() {
				@Override
				public void onReceiveValue(String value) {
					ViewGroup.LayoutParams params = wv_public_class_detail.getLayoutParams();
					params.height = DataTools.dip2px(PublicClassDetailActivity.this,StringUtils.stringToInt(value));
					wv_public_class_detail.setLayoutParams(params);
					wv_public_class_detail.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); 
				}
			});
			// The spinner is hidden here too, because the page finishes loading after setData has
			// already run.
			running.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

	}
	
	/**
	 * Rebuilds the joined-member avatar row from scratch: as many 48dp slots as fit the screen
	 * width, capped at the list size. An empty or null list hides the row.
	 */
	private void setJoinMember(List<JoinMember> join_list) {
		ll_join.removeAllViews();
		if (join_list != null && join_list.size() > 0) {
			ll_join.setVisibility(View.VISIBLE);
			// Example: a 1080-pixel screen at density 3 leaves 1080 - 45 = 1035 pixels, and 1035 /
			// 144 gives 7 slots; with 10 members all 7 slots are used, and with 4 members count
			// drops to 4.
			width = ScreenUtils.getScreenWidth(this) - DataTools.dip2px(this, 15);
			int count = width / DataTools.dip2px(this, 48);
			if (count > join_list.size()) {
				count = join_list.size();
			}
			for (int i = 0; i < count; i++) {
				final JoinMember jm = join_list.get(i);
				View v = View.inflate(this, R.layout.join_member, null);
				RoundImageView riv_order_user = (RoundImageView) v.findViewById(R.id.iv_header_image);
				ViewGroup.LayoutParams params = riv_order_user.getLayoutParams();
				params.width = DataTools.dip2px(this, 40);
				params.height = DataTools.dip2px(this, 40);
				v.setLayoutParams(params);
				// When members outnumber the slots, the last slot becomes a "more" icon that opens
				// TopicPraiseActivity with from 1, the class id and the joined count.
				if (join_list.size() > count && count == (i + 1)) {
					riv_order_user.setImageResource(R.mipmap.ic_praise_more_icon);
					riv_order_user.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v1) {
							Intent intent = new Intent(PublicClassDetailActivity.this,TopicPraiseActivity.class);
							intent.putExtra("from", 1);
							intent.putExtra("public_class_id", public_class_id);
							intent.putExtra("count", pcd.getPerson_join());
							startActivity(intent);
						}
					});
				} else {
					// A non-empty head URL loads with the default header as placeholder; an empty
					// one shows the default directly. Tapping the avatar opens that member's
					// detail.
					if(!StringUtils.isEmpty(jm.getHead_image())){
						MyBitmapUtils.getBitmapUtils(getApplicationContext(), true, R.mipmap.default_personer_header).display(riv_order_user, jm.getHead_image());
					}else{
						riv_order_user.setImageResource(R.mipmap.default_personer_header);
					}
					riv_order_user.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							IntentUtils.toUserDetail(PublicClassDetailActivity.this, jm.getMember_id());
						}
					});
				}
				ll_join.addView(v);
			}
			ll_join.setVisibility(View.VISIBLE);
		} else {
			ll_join.setVisibility(View.GONE);
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 2 is the login screen; only a successful login reopens the booking dialog.
		case 2:
			if (resultCode == RESULT_OK) {
				diagogBook();
			}
			break;
		case 3:
			// back from payment or booking success: reload the class details
			need_refresh=true;
			running.setVisibility(View.VISIBLE);
			run(TEACHING_PUBLIC_CLASS_DETAIL);
			break;
		default:
			break;
		}
	}
	@Override
	public void doProcessError(int what, String errorMsg) {
		super.doProcessError(what, errorMsg);
		// Failures from either request hide the spinner and show the error message as a toast.
		running.setVisibility(View.GONE);
		ToastUtil.show(this, errorMsg);
	}

	@Override
	public void onBackPressed() {
		// Same result rule as the back arrow, so both ways of leaving report the need to refresh.
		if (need_refresh) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
