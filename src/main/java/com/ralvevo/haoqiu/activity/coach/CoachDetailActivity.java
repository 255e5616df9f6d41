/*
 * Shows one coach's profile page and starts booking, messaging and follow actions from it.
 * onCreate reads the coach id and hides the content behind a spinner, then
 * run(TEACHING_COACH_DETAIL) fetches the detail through doDataConnection. doProcessData takes each
 * result from params[1]; for the detail it calls setData, which fills the header, follow label,
 * site, academy, collapsible profile text, comment, product and public-class lists, and the
 * remaining-hours booking bar. onClick routes taps to other screens, the follow toggle, chat, or
 * the booking popup that bookClass builds for a product row; dealBook then opens a confirm screen
 * or a timetable. coachDetail is shared state, and most buttons whose handlers read it stay
 * disabled or unbound until setData has run.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CoachCommentAdapter;
import com.ralvevo.haoqiu.activity.adapter.PublicTeachAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.WebActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.ImageCached;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.CoachDetail;
import com.ralvevo.haoqiu.domain.coach.CoachProduct;
import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.domain.coach.ProductList;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CoachDetailActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request tags passed to run(); doDataConnection and doProcessData switch on the same tag, so
	 * each tag pairs one request with its result handling.
	 */
	private final static int TEACHING_COACH_DETAIL = 1; // 教练详情
	private final static int USER_FOLLOW_ADD = 2; // 关注教练
	private final static int TEACHING_MEMBER_CLASS_LIST = 3; // 获取当前用户有效订单
	/**
	 * Request code handled in onActivityResult, where the returned "is_followed" extra redraws the
	 * follow button.
	 */
	private final static int RESULT_CHAT = 8;
	/**
	 * Set by the follow click just before run(USER_FOLLOW_ADD): 2 when the coach currently counts
	 * as followed (is_followed 1 or 4), otherwise 1. doDataConnection sends it with the follow
	 * request.
	 */
	int operation;
	private LinearLayout ll_career_achievement, ll_teaching_achievement, ll_intr;
	private ImageView iv_career_achievement_line, iv_teaching_achievement,
			iv_intr_line, iv_courser_line;
	private TextView tv_title;
	private HaoQiuApplication app;
	private ImageView back;
	private RoundImageView iv_head_image;
	private TextView tv_display_name;
	private TextView tv_teaching_count;
	private ImageView iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;
	private FrameLayout fl_main;
	private TextView tv_follow;
	private TextView tv_course;
	private FrameLayout fl_message;
	private FrameLayout fl_follow;
	private RelativeLayout rl_place;
	private RelativeLayout rl_course;
    private ImageView iv_renzheng;
    private ProgressBar running;
    private Button refresh;
    private LinearLayout ll_data;
    private RelativeLayout rl_academy;
    private TextView tv_academy_name;
    private TextView tv_seniority;
    private TextView tv_intr;
    private ImageView iv_more_line;
    private Button bt_more;
    private LinearLayout ll_more_data;
    private FrameLayout fl_more;
    private TextView tv_career_achievement;
    private TextView tv_teaching_achievement;
    /**
     * Read from the launching intent; used by every detail request and by the certification page
     * URL.
     */
    private int coach_id;
    /**
     * Last loaded detail. It is null until the first TEACHING_COACH_DETAIL result and is replaced
     * on each reload.
     */
    private CoachDetail coachDetail;
    /**
     * Summary built by setData and handed to both list adapters, the booking popup and dealBook.
     */
    private Coach coach;
    private TextView tv_coach_comment_count;
    private ImageView iv_comment_line;
    private ListView lv_comment;
    private CoachCommentAdapter commentAdapter;
    private CoachProductAdapter productAdapter;
    private ListView lv_course;
    private ListView lv_public_teach;
    private PublicTeachAdapter publicTeachAdapter;
    private TextView tv_public_teach; 
    /**
     * Member id to remark name map, re-read on every detail request; setData uses it to replace
     * comment authors' display names.
     */
    private Hashtable<Integer,String> hs_remark_name;
    /**
     * Order used by the single-class reservation shortcut. Each detail load clears it, so the next
     * reservation tap fetches orders again; doProcessData sets it when an order for this coach is
     * found.
     */
    private ProductOrderDetail p;
    /**
     * Product last tapped in the product list, kept so request code 4 can resume booking after a
     * login.
     */
    private ProductList pl;
	// 搭建页面
    private TextView bt_reservation; //点击预约按钮
    
    private TextView tv_class_num;
    private TextView tv_teaching_site;
    private TextView tv_address;
    
    
	/**
	 * Callers must use this entry point or the same "coach_id" int extra, because onCreate reads
	 * exactly that key with getInt.
	 */
	public static void startIntentActivity(Context context, int coach_id) {
		Intent intent = new Intent(context, CoachDetailActivity.class);
		intent.putExtra("coach_id", coach_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_detail);
		BuriedPointApi.setPoint(80);
		// getExtras() is used without a check, so the activity needs extras when started; a
		// missing "coach_id" int reads as 0.
		coach_id =  this.getIntent().getExtras().getInt("coach_id");
		app=(HaoQiuApplication) getApplication();
		// initUI has to run first because it assigns running, which the next lines use.
		initUI();
		ll_data = (LinearLayout) this.findViewById(R.id.ll_data);
		// Content stays hidden and the spinner shows until the detail result arrives and
		// doProcessData reverses both.
		ll_data.setVisibility(View.GONE);
		running.setVisibility(View.VISIBLE);
		run(TEACHING_COACH_DETAIL);
	}

	/**
	 * Binds views, registers this activity as the click listener and attaches the three adapters.
	 * fl_main, fl_message, fl_follow, rl_place and rl_academy are disabled here and enabled only
	 * in setData, so their handlers, which read coachDetail, cannot fire before data exists.
	 */
	private void initUI() {
		back = (ImageView) this.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		ll_intr = (LinearLayout) this.findViewById(R.id.ll_intr);
		iv_intr_line = (ImageView) this.findViewById(R.id.iv_intr_line);
		ll_career_achievement = (LinearLayout) this
				.findViewById(R.id.ll_career_achievement);
		iv_career_achievement_line = (ImageView) this
				.findViewById(R.id.iv_career_achievement_line);
		ll_teaching_achievement = (LinearLayout) this
				.findViewById(R.id.ll_teaching_achievement);
		iv_teaching_achievement = (ImageView) this
				.findViewById(R.id.iv_teaching_achievement);
		tv_title = (TextView) this.findViewById(R.id.center_text);
		tv_title.setText(this.getResources().getString(
				R.string.text_coach_detail));
		// 头部
		iv_head_image = (RoundImageView) this.findViewById(R.id.iv_head_image);
		tv_display_name = (TextView) this.findViewById(R.id.tv_display_name);
		iv_star1 = (ImageView) this.findViewById(R.id.iv_star1);
		iv_star2 = (ImageView) this.findViewById(R.id.iv_star2);
		iv_star3 = (ImageView) this.findViewById(R.id.iv_star3);
		iv_star4 = (ImageView) this.findViewById(R.id.iv_star4);
		iv_star5 = (ImageView) this.findViewById(R.id.iv_star5);
		tv_teaching_count = (TextView) this
				.findViewById(R.id.tv_teaching_count);
		iv_renzheng = (ImageView) this.findViewById(R.id.iv_renzheng);
        iv_renzheng.setOnClickListener(this);
 
		fl_main = (FrameLayout) this.findViewById(R.id.fl_main);
		fl_message = (FrameLayout) this.findViewById(R.id.fl_message);
		tv_follow = (TextView) this.findViewById(R.id.iv_handle);// 关注
		fl_follow = (FrameLayout) this.findViewById(R.id.fl_follow);
		tv_course = (TextView) this.findViewById(R.id.tv_course);
		iv_courser_line = (ImageView) this.findViewById(R.id.iv_courser_line);
		tv_public_teach =(TextView) this.findViewById(R.id.tv_public_teach);
		fl_main.setOnClickListener(this);
		fl_message.setOnClickListener(this);
		fl_follow.setOnClickListener(this);
		
		// Disabled until setData enables them, which keeps onClick from touching a null
		// coachDetail.
		fl_main.setEnabled(false);
		fl_message.setEnabled(false);
		fl_follow.setEnabled(false);

		// 上课地点
		rl_place = (RelativeLayout) this.findViewById(R.id.rl_place);
		rl_place.setOnClickListener(this);
		rl_place.setEnabled(false);
		
		// 上课
		rl_course = (RelativeLayout) this.findViewById(R.id.rl_course);
		// 搭建页面
		tv_class_num = (TextView)this.findViewById(R.id.tv_class_num);
		bt_reservation=(TextView) this.findViewById(R.id.bt_reservation);
		tv_teaching_site = (TextView) this.findViewById(R.id.tv_teaching_site);
        tv_address =(TextView) this.findViewById(R.id.tv_address);
		//提供的课程
        lv_course = (ListView)this.findViewById(R.id.lv_course);
		// 评论
		lv_comment = (ListView) this.findViewById(R.id.lv_comment);

		// 学院
		rl_academy = (RelativeLayout) this.findViewById(R.id.rl_academy);
		tv_academy_name = (TextView) this.findViewById(R.id.tv_academy_name);
		tv_seniority = (TextView) this.findViewById(R.id.tv_seniority);

		// 简介
		tv_intr = (TextView) this.findViewById(R.id.tv_intr);

		fl_more = (FrameLayout) this.findViewById(R.id.fl_more);
		iv_more_line = (ImageView) this.findViewById(R.id.iv_more_line);
		// 查看更多
		bt_more = (Button) this.findViewById(R.id.bt_more);
		// 成就
		ll_more_data = (LinearLayout) this.findViewById(R.id.ll_more_data);
		tv_career_achievement = (TextView) this
				.findViewById(R.id.tv_career_achievement);
		tv_teaching_achievement = (TextView) this
				.findViewById(R.id.tv_teaching_achievement);
        //专项课
		lv_public_teach = (ListView)this.findViewById(R.id.lv_public_teach);
		
		
		running = (ProgressBar) this.findViewById(R.id.running);
		refresh = (Button) this.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		tv_coach_comment_count = (TextView) this
				.findViewById(R.id.tv_coach_comment_count);
		iv_comment_line = (ImageView) this.findViewById(R.id.iv_comment_line);
		tv_coach_comment_count.setOnClickListener(this);

		rl_academy.setOnClickListener(this);
		rl_academy.setEnabled(false);
		bt_more.setOnClickListener(this);
		// 评论
		commentAdapter = new CoachCommentAdapter(this);
		// Replies stay hidden in this list; setData repeats the call on each load.
		commentAdapter.setShow_reply(false);
		lv_comment.setAdapter(commentAdapter);

		//提供的课程
		productAdapter = new CoachProductAdapter(this);
		lv_course.setAdapter(productAdapter);
		
		//公开课
		publicTeachAdapter = new PublicTeachAdapter(this);
		publicTeachAdapter.setFrom("coach");//区分来自教练详情界面
		lv_public_teach.setAdapter(publicTeachAdapter);

	}

	/**
	 * Builds one request per tag and returns its result; doProcessData later reads that result
	 * from params[1]. Unknown tags return null.
	 */
	@Override
	public Object doDataConnection(int dataTag, Object... params)
			throws Exception {
		Object obj = null;
		switch (dataTag) {
		case TEACHING_COACH_DETAIL://获取教练详情
		    
		    	// A guest still gets a request, with an empty session id instead of a skipped
		    	// call.
		    	String session_id = "";
                if(UserManager.isLogin(this)){
                	session_id = UserManager.getSessionId(this);
                }
                // Refreshed on every load, before setData applies it to the comments.
                hs_remark_name = UserManager.getHashUser(this);
                
			    // The app's current longitude and latitude go with the request; setData shows the
			    // reply's distance in km.
			    obj = CoachService.getTeachingCoachDetail(coach_id,
					app.getLongitude(), app.getLatitude(), session_id);
		
			break;
		case USER_FOLLOW_ADD://关注
			// Both the session id and coachDetail must exist here. Both hold because onClick runs
			// this only for a logged-in user and fl_follow is enabled only after setData.
			obj = UserService.userFollowAdd(
					UserManager.getSessionId(this), coachDetail
							.getCoach_id(), "", operation);
			break;
		case TEACHING_MEMBER_CLASS_LIST://获取有效订单
			// Fetches the member's orders; doProcessData picks one belonging to this coach.
			obj = CoachService.getTeachingMemberClassList(
					UserManager.getSessionId(this), 0, 0);
			break;
		default:
			break;
		}
		return obj;
	}

	/**
	 * Hides the spinner for every tag, then updates the page from the result in params[1].
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int dataTag, Object... params) {
		running.setVisibility(View.GONE);
		switch (dataTag) {
		case TEACHING_COACH_DETAIL:// 获取教练详情
			coachDetail = (CoachDetail) params[1];
			// Clears any cached order so a reservation after this load looks up orders afresh.
			p = null;
			ll_data.setVisibility(View.VISIBLE);
			setData();
			break;
		case USER_FOLLOW_ADD://关注教练
			UserFollowFlag uff = (UserFollowFlag) params[1];
			// A null reply changes nothing. Otherwise is_followed 1 or 4 counts as followed, the
			// same test setData and onClick use, and the toast and label follow that value.
			if (uff != null) {

				int is_followed = uff.getIs_followed();
				coachDetail.setIs_followed(uff.getIs_followed());
				if (is_followed == 1 || is_followed == 4) {
					ToastUtil.show(CoachDetailActivity.this, this.getResources().getString(R.string.text_has_set_follow));
					coachDetail.setIs_followed(is_followed);
					tv_follow.setText(this.getResources().getString(
							R.string.text_has_set_follow));
					tv_follow.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.ic_coach_followed, 0, 0, 0);

				} else {

					coachDetail.setIs_followed(is_followed);
					ToastUtil.show(CoachDetailActivity.this, this.getResources().getString(R.string.text_have_cancel_follow));
					tv_follow.setText(this.getResources().getString(R.string.text_follow));
					tv_follow.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.ic_coach_follow, 0, 0, 0);
				}

			}
			break;
		case TEACHING_MEMBER_CLASS_LIST://获取用户当前有效订单
			running.setVisibility(View.GONE);
			List<ProductOrderDetail> pit = (List<ProductOrderDetail>) params[1];
			// Only the single-order case continues to the timetable, matching the branch in
			// onClick; the first returned order with this coach is used.
			if(coachDetail.getClass_list().size()==1){
				// If no order matches this coach, nothing opens and the spinner is already hidden.
				for (ProductOrderDetail order : pit) {
					if (order.getCoach_id() == coachDetail.getCoach_id()) {
						p = order;
						toTime(p);
						break;
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void doProcessError(int dataTag, String errorMsg) {
		super.doProcessError(dataTag, errorMsg);
		running.setVisibility(View.GONE);
		ToastUtil.show(CoachDetailActivity.this, errorMsg);
	}

	// 数据返回成功
	private void setData() {

		// The summary copies only id, nickname, head image, site (stored as address), star level
		// and comment count.
		coach = new Coach();
		coach.setCoach_id(coachDetail.getCoach_id());
		coach.setNick_name(coachDetail.getNick_name());

		coach.setHead_image(coachDetail.getHead_image());
		coach.setAddress(coachDetail.getTeaching_site());
		coach.setStar_level(coachDetail.getStar_level());
		coach.setComment_count(coachDetail.getComment_count());

		// 头部

		MyBitmapUtils.getBitmapUtils(this.getApplicationContext(), true).display(iv_head_image, coachDetail.getHead_image());
		
		// The head image listener is attached only once data exists, because its handler reads
		// coachDetail.
		iv_head_image.setOnClickListener(this);

		tv_display_name.setText(coachDetail.getNick_name());

		CoachUtils.setStarLevel(this, iv_star1, iv_star2, iv_star3, iv_star4,
				iv_star5, coachDetail.getStar_level());

		tv_teaching_count.setText(this.getResources().getString(
				R.string.text_teaching_count, coachDetail.getTeaching_count()));
		CoachUtils
				.setCoachLevel(this, iv_renzheng, coachDetail.getCoach_level());

		fl_main.setEnabled(true);
		fl_follow.setEnabled(true);
		fl_message.setEnabled(true);
		rl_place.setEnabled(true);
		// Guests always see the unfollowed label, whatever is_followed holds.
		if (UserManager.isLogin(CoachDetailActivity.this)) {

			if (coachDetail.getIs_followed() == 1
					|| coachDetail.getIs_followed() == 4) {

				tv_follow.setText(this.getResources().getString(
						R.string.text_has_set_follow));
				tv_follow.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_coach_followed, 0, 0, 0);

			} else {

				tv_follow.setText(this.getResources().getString(
						R.string.text_follow));
				tv_follow.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_coach_follow, 0, 0, 0);
			}

		} else {
			tv_follow.setText(this.getResources()
					.getString(R.string.text_follow));
			tv_follow.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_coach_follow, 0, 0, 0);
		}

        //上课地点
		tv_teaching_site.setText(coachDetail.getTeaching_site());
    	// Joins distance and address with two spaces, so a distance of 3.2 gives "3.2km  "
    	// followed by the address.
    	tv_address.setText(coachDetail.getDistance() +"km"+"  "+ coachDetail.getAddress());
		

		
		// 学院
		rl_academy.setEnabled(true);
		tv_academy_name.setText(coachDetail.getAcademy_name());
		tv_seniority.setText(coachDetail.getSeniority()
				+ this.getResources().getString(R.string.text_year));
		// Counts the non-empty sections among introduction, career achievement and teaching
		// achievement, from 0 to 3.
		int more_left = 0;

		// 判断简介
		if (StringUtils.isEmpty(coachDetail.getIntroduction())) {

			ll_intr.setVisibility(View.GONE);
			iv_intr_line.setVisibility(View.GONE);

		} else {
			more_left++;
			ll_intr.setVisibility(View.VISIBLE);
			tv_intr.setText(coachDetail.getIntroduction());
			iv_intr_line.setVisibility(View.VISIBLE);

		}

		// 判断职业成就
		if (StringUtils.isEmpty(coachDetail.getCareer_achievement())) {

			ll_career_achievement.setVisibility(View.GONE);
			iv_career_achievement_line.setVisibility(View.GONE);
		} else {
			more_left++;
			ll_career_achievement.setVisibility(View.VISIBLE);
			tv_career_achievement
					.setText(coachDetail.getCareer_achievement());
			iv_career_achievement_line.setVisibility(View.VISIBLE);

		}

		// 判断教学成果
		if (StringUtils.isEmpty(coachDetail.getTeaching_achievement())) {

			ll_teaching_achievement.setVisibility(View.GONE);
			iv_teaching_achievement.setVisibility(View.GONE);

		} else {
			more_left++;
			ll_teaching_achievement.setVisibility(View.VISIBLE);
			iv_teaching_achievement.setVisibility(View.VISIBLE);
			tv_teaching_achievement.setText(coachDetail
					.getTeaching_achievement());

		}
		
		// Only when all three sections exist are they collapsed behind the more button. With an
		// introduction and career achievement only, more_left is 2, so the block shows expanded
		// and the button is hidden.
		if (more_left == 3) {
			ll_more_data.setVisibility(View.GONE);
			fl_more.setVisibility(View.VISIBLE);
			iv_more_line.setVisibility(View.VISIBLE);
		} else {
			ll_more_data.setVisibility(View.VISIBLE);
			fl_more.setVisibility(View.GONE);
			iv_more_line.setVisibility(View.GONE);
		}
		
		
		//评论
		tv_coach_comment_count.setText(this
				.getResources()
				.getString(R.string.text_comment_count_num,
						coachDetail.getComment_count()));
		List<CommentList> comment_list = coachDetail.getComment_list();
		if (comment_list == null) {
			// A null list becomes empty so the size check and the adapter work the same way.
			comment_list = new ArrayList<CommentList>();
		}
		if (comment_list.size() > 0) {
			iv_comment_line.setVisibility(View.VISIBLE);
			//把comment_list的备注名遍历
			for(int i = 0; i < comment_list.size(); i++){
				if(hs_remark_name.containsKey(comment_list.get(i).getMember_id())){
					comment_list.get(i).setDisplay_name(hs_remark_name.get(comment_list.get(i).getMember_id()));
				}
			}
		} else {
			iv_comment_line.setVisibility(View.GONE);
		}
		commentAdapter.setCoach(coach);
		commentAdapter.setShow_reply(false);
		commentAdapter.setData(comment_list);
		commentAdapter.notifyDataSetChanged();

		// Each list's height is recomputed by HQUtil after its adapter data changes, so the order
		// of the calls matters.
		HQUtil.setListViewHeightBasedOnChildren(lv_comment);
		

		List<ProductList> product_list = coachDetail.getProduct_list();
		if (product_list == null) {
			product_list = new ArrayList<ProductList>();
		}
		//课程
		productAdapter.setCoach(coach);
		productAdapter.setData(product_list);
		if (product_list.size() == 0) {

			tv_course.setVisibility(View.GONE);
			iv_courser_line.setVisibility(View.GONE);
		} else {
			iv_courser_line.setVisibility(View.VISIBLE);
			tv_course.setVisibility(View.VISIBLE);
		}
		productAdapter.notifyDataSetChanged();

		HQUtil.setListViewHeightBasedOnChildren(lv_course);
		
		// The public-class list goes in as returned and may be null; its header shows only for a
		// non-null, non-empty list.
		publicTeachAdapter.setData(coachDetail.getPublic_class_list());
		publicTeachAdapter.notifyDataSetChanged();
		HQUtil.setListViewHeightBasedOnChildren(lv_public_teach);
		if(coachDetail.getPublic_class_list() != null && coachDetail.getPublic_class_list().size() != 0){
			tv_public_teach.setVisibility(View.VISIBLE);
		}else {
			tv_public_teach.setVisibility(View.GONE);
		}
		//Button事件
		List<CoachProduct> class_list=coachDetail.getClass_list();
		// The booking bar appears only when the member has classes with this coach, and its
		// listener is attached only here. Remaining hours are summed, so classes with 3 and 5 left
		// show "8".
		if(class_list!=null&&class_list.size()>0){
			rl_course.setVisibility(View.VISIBLE);
			bt_reservation.setOnClickListener(this);
			int remain_hour=0;
			for (int i = 0; i < class_list.size(); i++) {
			  remain_hour=remain_hour+class_list.get(i).getRemain_hour();
			}
			tv_class_num.setText(remain_hour+"");
			
		}else{
			rl_course.setVisibility(View.GONE);
		}
		
	}

	/**
	 * One dispatcher serves every registered view in the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.iv_head_image://教练头像
            IntentUtils.toUserDetail(CoachDetailActivity.this, coachDetail.getCoach_id());
			break;
		case R.id.iv_renzheng://认证按钮
			  //认证说明             
	          String url =Constants.getServerShareUrl() + "common/coachLevel.jsp?coachId=" + coach_id ;
			  
	          Intent en_intent = new Intent(CoachDetailActivity.this,
	       				WebActivity.class);
	          en_intent.putExtra("from", "commodity");
			  en_intent.putExtra("activity_name",this.getResources().getString(R.string.text_renzheng_shuoming));
	     	  en_intent.putExtra("activity_page", url);
	     	  startActivity(en_intent);
	     	  break;
		case R.id.rl_academy://训练营
			Intent intent = new Intent(CoachDetailActivity.this,
					AcademyDetailActivity.class);
			intent.putExtra("academy_id", coachDetail.getAcademy_id());
			startActivity(intent);
			break;
		case R.id.fl_main:// 主页
			IntentUtils.toUserDetail(CoachDetailActivity.this, coachDetail.getCoach_id());
			break;
		case R.id.fl_message://私信
			// Chat needs a login and TopicUtils' avatar and nickname check. A guest is sent to
			// login with request code 2, which reloads the detail on success and does not open the
			// chat.
			if (UserManager.isLogin(CoachDetailActivity.this)) {
				if (TopicUtils.checkAvatarAndNickName(CoachDetailActivity.this)) {

					sendInstantMessageAccordingToIsFollowed();
				}

			} else {

				Intent login_intent = new Intent(this, LoginActivity.class);
				login_intent.putExtra("from", "from");
				this.startActivityForResult(login_intent, 2);
			}

			break;
		case R.id.fl_follow:// 关注
			// The chosen operation flips the current state. A guest goes to login with request
			// code 2, and success reloads the detail.
			if (UserManager.isLogin(this)) {

				if (coachDetail.getIs_followed() == 1
						|| coachDetail.getIs_followed() == 4) {
					operation = 2;
				} else {

					operation = 1;
				}
				run(USER_FOLLOW_ADD);
			} else {
				Intent login_intent = new Intent(this, LoginActivity.class);
				this.startActivityForResult(login_intent, 2);
			}

			break;
		case R.id.rl_place: // 上课地点
			IntentUtils.toMapNav(CoachDetailActivity.this,
					coachDetail.getLongitude(), coachDetail.getLatitude(), "",
					coachDetail.getTeaching_site(), coachDetail.getAddress());
			break;
		case R.id.bt_more:// 更多
			// Gives the same result as setData's expanded branch.
			fl_more.setVisibility(View.GONE);
			iv_more_line.setVisibility(View.GONE);
			ll_more_data.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_coach_comment_count:
			// type 1 and product_id 0 are passed together with the coach's star level and comment
			// count.
			Intent int_comment = new Intent(CoachDetailActivity.this,
					TeachingCoachCommentActivity.class);
			int_comment.putExtra("type", 1);
			int_comment.putExtra("coach_id", coachDetail.getCoach_id());
			int_comment.putExtra("product_id", 0);
			int_comment.putExtra("star_level", coachDetail.getStar_level());
			int_comment.putExtra("comment_count", coachDetail.getComment_count());
			startActivity(int_comment);
			break;
		case R.id.bt_reservation:
			   //点击预约按钮
			   if(coachDetail.getClass_list().size()==1){
				   if(p==null){
					   running.setVisibility(View.VISIBLE);
						run(TEACHING_MEMBER_CLASS_LIST);
				   }else {
					    toTime(p);
				    }
			   }else{
				   Intent myIntent= new Intent(CoachDetailActivity.this, MemberClassListActivity.class);
				   startActivityForResult(myIntent, 2);
			   }
			break;  
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			run(TEACHING_COACH_DETAIL);
			break;
		default:
			break;
		}
	}

	
	/**
	 * is_followed 6 and 3 each show their own toast, and 0, 1, 2, 4 and 5 open the chat; any other
	 * value does nothing.
	 */
	private void sendInstantMessageAccordingToIsFollowed(){
		
		if (coachDetail.getIs_followed() == 6) {
			ToastUtil.show(CoachDetailActivity.this, this.getResources().getString(R.string.text_reject_receive));
		} else if (coachDetail.getIs_followed() == 3) {
			ToastUtil.show(CoachDetailActivity.this,
					this.getResources().getString(R.string.text_blacklist_follow_msg1));
		} else if (coachDetail.getIs_followed() == 0 || coachDetail.getIs_followed() == 1
				|| coachDetail.getIs_followed() == 2 || coachDetail.getIs_followed() == 4
				|| coachDetail.getIs_followed() == 5) {
			MessageChatActivity.startMessageChatActivity(this, coachDetail.getIm_account(),
					coachDetail.getNick_name(), coachDetail.getCoach_id(),
					coachDetail.getHead_image());

		}
	}
	
	
	//跳转到时间表的地方
	private void toTime(ProductOrderDetail p ){
		 // Builds the coach summary from the order rather than from coachDetail.
		 Coach coach=new Coach();
		 coach.setCoach_id(p.getCoach_id());
		 coach.setNick_name(p.getNick_name());
		 coach.setHead_image(p.getHead_image());
		 coach.setAddress(p.getTeaching_site());
		 
		 Intent intent = new Intent(CoachDetailActivity.this,
					CoachProductTimeActivity.class);
		 Bundle bundle = new Bundle();
		 bundle.putInt("product_id", p.getProduct_id());
		 bundle.putInt("selling_price",p.getPrice());
		 bundle.putString("product_name",p.getProduct_name());
		 // Next lesson number, for example 10 hours with 4 remaining gives 10 - 4 + 1 = 7.
		 bundle.putInt("class_no",p.getClass_hour()-p.getRemain_hour()+1);
		 bundle.putInt("class_id",p.getClass_id());
		 bundle.putSerializable("coach", coach);
		 intent.putExtras(bundle);
		 // Request code 2 makes a successful return reload the detail.
		 startActivityForResult(intent, 2);
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();

	}

	 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every branch below runs only for RESULT_OK; other results are ignored.
		if(resultCode != RESULT_OK){
			return;
		}

		switch (requestCode) {
		case 1:
			// Opens the chat; toUserChat returns quietly if no detail is loaded.
			toUserChat();
		    break;
		case 2:
			running.setVisibility(View.VISIBLE);
			// Code 2 is used by logins, the class list and the timetable; each successful return
			// reloads the page and clears the cached order.
			run(TEACHING_COACH_DETAIL);
	 		break;
		case 3:
			IntentUtils.toUserDetail(CoachDetailActivity.this, coachDetail.getCoach_id());
	 		break;
		case 4:
			// Resumes the booking that bookClass's book button started before the login, using the
			// stored product and summary.
			dealBook(CoachDetailActivity.this, pl, coach);

	 		break;
		case RESULT_CHAT:
			
			// A missing extra reads as 0, which takes the unfollowed branch.
			int is_followed = data.getIntExtra("is_followed",0);

			if(is_followed == 1 || is_followed == 4){

				coachDetail.setIs_followed(is_followed);
				tv_follow.setText(this.getResources()
						.getString(R.string.text_has_set_follow));
				tv_follow.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_coach_followed, 0, 0, 0);
				
			}else{
				
				coachDetail.setIs_followed(is_followed);
				tv_follow.setText(this.getResources().getString(
						R.string.text_follow));
				tv_follow.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_coach_follow, 0, 0, 0);
			}
			break;
		case 6:
			IntentUtils.toUserDetail(CoachDetailActivity.this, coachDetail.getCoach_id());
			
			break;
		case 7:
			// Adds one joiner to the public class at the position PublicTeachAdapter last
			// recorded, then redraws the list.
			PublicClass pc = publicTeachAdapter.getData().get(publicTeachAdapter.getPosition());
			pc.setPerson_join(pc.getPerson_join()+1);
			publicTeachAdapter.setData(publicTeachAdapter.getData());
			publicTeachAdapter.notifyDataSetChanged();
			break;
		default:
			
			// Request code 107 also reloads the detail.
			if (requestCode == 107) {
				running.setVisibility(View.VISIBLE);
				run(TEACHING_COACH_DETAIL);
			}
			break;
		}
	}

	private void toUserChat(){
	    // Guards against opening chat before any detail has loaded.
	    if(coachDetail == null){
	    	return;
	    }
	    MessageChatActivity.startMessageChatActivity(CoachDetailActivity.this, coachDetail.getIm_account(),
				coachDetail.getNick_name(), coachDetail.getCoach_id(), coachDetail.getHead_image());
	}
	
	/**
	 * Inner, not static, so its clicks can write the activity's pl, read its coach and call
	 * bookClass. Rows reuse views through ViewHolder.
	 */
	class CoachProductAdapter extends BaseAdapter implements OnClickListener {

		private List<ProductList> product_list;
		private Activity context;
		private Coach coach;
		private ImageCached imageCached = new ImageCached();

		public CoachProductAdapter(Activity context) {
			this.context = context;
			product_list = new ArrayList<ProductList>();

		}

		public void setCoach(Coach coach) {
			this.coach = coach;
		}

		/**
		 * Replaces the list reference only; callers must then call notifyDataSetChanged, as
		 * setData does.
		 */
		public void setData(List<ProductList> product_list) {
			this.product_list = product_list;
		}

		@Override
		public int getCount() {
			// A null list would fail here, which is why setData passes an empty list in place of
			// null.
			return product_list.size();
		}

		@Override
		public Object getItem(int position) {
			return product_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductList product = product_list.get(position);
			View view = convertView;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.coach_product_item, null);
				holder.rl_coach_product = (RelativeLayout) view
						.findViewById(R.id.rl_coach_product);
				holder.tv_product_name = (TextView) view
						.findViewById(R.id.tv_product_name);
				holder.tv_original_price = (TextView) view
						.findViewById(R.id.tv_original_price);
				holder.tv_selling_price = (TextView) view
						.findViewById(R.id.tv_selling_price);
				holder.iv_line = (ImageView) view.findViewById(R.id.iv_line);
				holder.btn_return_yunbi = (TextView) view
						.findViewById(R.id.btn_return_yunbi);
				holder.tv_book_item = (TextView) view
						.findViewById(R.id.tv_book_item);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Tags and listeners are set again on every call because recycled rows may carry
			// another product.
			holder.rl_coach_product.setTag(product);
			holder.rl_coach_product.setOnClickListener(this);
			// class_type 4 or 5 means a direct purchase, the same rule bookClass and dealBook use.
			if (product.getClass_type() == 4 || product.getClass_type() == 5) {
				holder.tv_book_item.setText(CoachDetailActivity.this
						.getResources().getString(R.string.text_buy));
			} else {
				holder.tv_book_item.setText(CoachDetailActivity.this
						.getResources().getString(R.string.text_book));
			}
			holder.tv_book_item.setTag(product);
			holder.tv_book_item.setOnClickListener(this);
			// Prices arrive in cents and are shown in yuan with their fraction, so 12950 shows as
			// ￥129.5.
			holder.tv_selling_price.setText("￥"
					+ StringUtils.yuan(product.getSelling_price()));
			holder.tv_product_name.setText(product.getProduct_name());
			holder.tv_original_price.setText("￥"
					+ StringUtils.yuan(product.getOriginal_price()));
			holder.tv_original_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
			// A zero coupon hides the badge. Otherwise the amount is divided by 100 with integer
			// division, so 250 shows as 2.
			if (product.getGiveCoupon() == 0) {
				holder.btn_return_yunbi.setVisibility(View.GONE);
			} else {
				holder.btn_return_yunbi.setVisibility(View.VISIBLE);
				holder.btn_return_yunbi.setText(CoachDetailActivity.this
						.getResources().getString(R.string.text_yunbi_book_3)
						+ product.getGiveCoupon() / 100);

			}
			// The last row hides its separator.
			if (position == product_list.size() - 1) {
				holder.iv_line.setVisibility(View.GONE);
			} else {
				holder.iv_line.setVisibility(View.VISIBLE);
			}

			return view;
		}

		@Override
		public void onClick(View v) {
			// Both row and button taps store the product in pl, then refuse when the loaded coach
			// id equals the stored "member_id", with a buy or book message depending on
			// class_type.
			switch (v.getId()) {
			case R.id.rl_coach_product:
				pl = (ProductList)v.getTag();
				//预约自己提供的课程
				if(CoachDetailActivity.this.coach!=null&&CoachDetailActivity.this.coach.getCoach_id()==SharedPreferencesManager.getIntByKey(context, "member_id")){
					if(pl.getClass_type() == 4 || pl.getClass_type() == 5){
						ToastUtil.show(context, "不能购买自己的课程");
						
					}else{
						ToastUtil.show(context, "不能预约自己的课程");
						
					}
					return;
				}
                // The popup is centred, so the anchor view found in the activity only supplies the
                // window to show it in.
                bookClass(context,coach,imageCached,context.findViewById(R.id.rl_coach_product),pl);
				break;
			case R.id.tv_book_item:
				pl = (ProductList)v.getTag();
				//预约自己提供的课程
				if(CoachDetailActivity.this.coach!=null&&CoachDetailActivity.this.coach.getCoach_id()==SharedPreferencesManager.getIntByKey(context, "member_id")){
					if(pl.getClass_type() == 4 || pl.getClass_type() == 5){
						ToastUtil.show(context, "不能购买自己的课程");
						
					}else{
						ToastUtil.show(context, "不能预约自己的课程");
						
					}
					return;
				}

		     	bookClass(context,coach,imageCached,context.findViewById(R.id.rl_coach_product),pl);

				break;
			default:
				break;
			}
		}

		private class ViewHolder {
			private RelativeLayout rl_coach_product;
			private TextView tv_product_name;
			private TextView tv_selling_price;
			private TextView tv_original_price;
			private TextView btn_return_yunbi;
			private ImageView iv_line;
			private TextView tv_book_item;
		}

	}

	/**
	 * Shows a full-screen, focusable popup describing one product. Its book button dismisses the
	 * popup, then calls dealBook for a logged-in user or opens login with request code 4, which
	 * onActivityResult turns back into dealBook.
	 */
	private void bookClass(
			final Activity context,
			final Coach coach,
			ImageCached imageCached,
			View view,
			final ProductList pl) {
		View buttomPopMenu = View.inflate(context,
				R.layout.book_class, null);
		final PopupWindow pw = new PopupWindow(buttomPopMenu,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		pw.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		ImageView close;
		TextView tv_product_name;
		RoundImageView iv_head_image;
		TextView tv_nick_name;
		TextView tv_original_price;
		TextView tv_date;
		Button bt_book;
		View view_line;
		TextView tv_tint;
		TextView tv_product_detail;
		TextView tv_selling_price;
		TextView tv_guide;                   // 购买须知详情
		TextView tv_product_book_class;      // 返回几点云币
		TextView view_line_book_class;
		TextView tv_return_message_book_class;
		View v = buttomPopMenu;
		close = (ImageView) v.findViewById(R.id.close);
		tv_product_name = (TextView) v.findViewById(R.id.tv_product_name);
		iv_head_image = (RoundImageView) v.findViewById(R.id.iv_head_image);
		tv_nick_name = (TextView) v.findViewById(R.id.tv_nick_name);
		tv_original_price = (TextView) v.findViewById(R.id.tv_original_price);
		tv_date = (TextView) v.findViewById(R.id.tv_date);
		bt_book = (Button) v.findViewById(R.id.bt_book);
		tv_tint = (TextView) v.findViewById(R.id.tv_tint);
		tv_product_detail = (TextView) v.findViewById(R.id.tv_product_detail);
		tv_selling_price = (TextView) v.findViewById(R.id.tv_selling_price);
		tv_guide = (TextView) v.findViewById(R.id.tv_product_guide);
		view_line = v.findViewById(R.id.view_book_class);
		view_line_book_class = (TextView) v.findViewById(R.id.btn_return_book_class);
		tv_return_message_book_class = (TextView) v.findViewById(R.id.tv_return_message_book_class);
		tv_product_book_class = (TextView) v.findViewById(R.id.tv_coach_product_book_class);
		
		tv_original_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
		// Closes only the popup; no state changes.
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});

		tv_product_name.setText(pl.getProduct_name());
		MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, coach.getHead_image());

		// The valid-days count is formatted into the text_validate_days string.
		tv_date.setText(context.getResources().getString(
				R.string.text_validate_days, pl.getValid_days()));
		tv_nick_name.setText(coach.getNick_name());

		tv_original_price
				.setText("￥" + StringUtils.yuan(pl.getOriginal_price()));
		tv_selling_price.setText("￥" + StringUtils.yuan(pl.getSelling_price()));

		tv_product_detail.setText(pl.getProduct_intro());
		if("".equals(pl.getBuy_guide())){
			tv_guide.setVisibility(View.GONE);
		}else{
			tv_guide.setText(pl.getBuy_guide() );
		}
		
		
		// A zero coupon hides all four coupon views; otherwise each shows the amount divided by
		// 100, as in the list row.
		if(pl.getGiveCoupon() == 0){
			tv_product_book_class.setVisibility(View.GONE);
			view_line_book_class.setVisibility(View.GONE);
			tv_return_message_book_class.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
	
		}else{
			
			tv_product_book_class.setText(getResources().getString(R.string.text_yunbi_book_3) + pl.getGiveCoupon() / 100);
			view_line_book_class.setText(getResources().getString(R.string.text_yunbi_book_3) + pl.getGiveCoupon() / 100);
			tv_return_message_book_class.setText(getResources().getString(R.string.text_yunbi_book_2, pl.getGiveCoupon() / 100));
		}
		// The tint text stays visible only for purchase types.
		if (pl.getClass_type() == 4 || pl.getClass_type() == 5) {
			bt_book.setText(context.getResources().getString(R.string.text_commodity_buy_right_now));
		} else {
			tv_tint.setVisibility(View.GONE);
			bt_book.setText(context.getResources().getString(R.string.text_booking_now));
		}
		bt_book.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
				
				// Login is checked at tap time, not when the popup opens.
				if (UserManager.isLogin(CoachDetailActivity.this)) {
					dealBook(context, pl, coach);
				} else {
					Intent login_intent = new Intent(CoachDetailActivity.this,
							LoginActivity.class);
					startActivityForResult(login_intent, 4);
				}
				
			}
		});
		pw.showAtLocation(view, Gravity.CENTER, 0, 0);
		// 设置点击外部可触摸
		pw.setOutsideTouchable(true);
		// 设置可以获取焦点
		pw.setFocusable(true);
		// 点击其他地方消失
		pw.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup dismisses it and consumes the event; other touches
				// pass through.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					v.performClick();
					pw.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	// 购买或预约时的判断和跳转
	private void dealBook(Context context, ProductList pl, Coach coach) {
		// Purchases go to the confirm screen with the coach and product. Bookings open the
		// timetable at lesson 1 with class_id -1, unlike toTime, which passes an existing order's
		// numbers.
		if (pl.getClass_type() == 4 || pl.getClass_type() == 5) {// 直接购买的class_type=4或5
			Intent intent = new Intent(context, CoachConfirmActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("coach", coach);
			bundle.putSerializable("product", pl);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context,
					CoachProductTimeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("product_id",pl.getProduct_id());
			bundle.putInt("selling_price",pl.getSelling_price());
			bundle.putString("product_name",pl.getProduct_name());
			bundle.putInt("class_no",1);
			bundle.putInt("class_id",-1);
			bundle.putSerializable("coach", coach);
			bundle.putInt("give_yunbi", pl.getGiveCoupon());
			intent.putExtras(bundle);
			// Started without a request code, so returning from here does not reload this page.
			context.startActivity(intent);
		}

	}
	
    /**
     * Always reports RESULT_OK, so callers see success for both the toolbar back button and the
     * system back button.
     */
    private void back(){
    	setResult(RESULT_OK);
    	finish();
    }
    
    @Override
	public void onBackPressed() {
		back();
	}

}
