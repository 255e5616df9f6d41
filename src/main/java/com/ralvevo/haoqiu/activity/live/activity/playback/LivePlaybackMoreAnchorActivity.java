/*
 * Shows one anchor's profile as a list header above a two-column grid of recommended live videos
 * for the same live id. Opening the screen fetches the anchor's info (task 2010), and afterProcess
 * chains the recommended-list fetch (task 2101) once that finishes. Pull-to-refresh and scrolling
 * to the end re-run 2101, and the follow button runs task 2011. Each task's request is made in
 * doDataConnection, and its result arrives in doProcessData as params[1]. Scrolling the header
 * fades in the top bar's background and shows its divider and back button, with the two boolean
 * flags tracking what is currently visible.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LiveOnLineMemberInfoBean;
import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;
import cn.com.valralia.tf.live.index.GetIndexVideoListParamBean;
import cn.com.valralia.tf.live.index.LiveIndexService;
import cn.com.valralia.tf.live.index.LiveVideoListBean;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LivePlaybackMoreAnchorHolder;
import com.ralvevo.haoqiu.activity.adapter.RecyclerItemAnimator;
import com.ralvevo.haoqiu.activity.circle.utils.CommonHeadGridItemDecoration;
import com.ralvevo.haoqiu.activity.live.event.LiveListUpdateEvent;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 查看更多主播
 */
public class LivePlaybackMoreAnchorActivity extends BaseStatusBarActivity implements View.OnClickListener {

	ImageView ivBack;
	//空布局
	LinearLayout mLlNoneData;
	//顶部标题栏
	RelativeLayout topHeight;
	RecyclerMoreView mRecyclerview;
	SwipeRefreshLayout mSwipeRefresh;
	//空文字
	TextView mTvNoneDate;
	View view_line;
	int alphaDistance=0;
	private PageBean mPageBean;
	private BaseRecylerViewItemAdapter mBaseAdapter;
	private GetIndexVideoListParamBean paramBean;
	//是否显示标题栏返回按钮
	private boolean changeTitleBar;
	//是否显示标题栏分割线
	private boolean showTitleLine;
	float newAlpha=0;
	/**
	 * Sentinel meaning follow state is not loaded yet; while it stays -100 the follow button only
	 * shows an error toast.
	 */
	private int is_followed = -100;
	private int mOperation;
	private int memberId;
	private String imAccountId;

	private int liveId;

	ImageView mIvBg;
	HeadImageLayout mCivLiveHead;
	ImageView mIvClose;
	TextView mTvAnchorName;
	ImageView mIvAnchorGender;
	TextView mTvAnchorGrade;
	LinearLayout mLlGrade;
	TextView mTvLiveLocation;
	TextView mTvLiveHomepage;
	TextView mTvLiveFollow;
	private OnLineMemberInfoBean mMemberInfoBean;

	//head
	LinearLayout ll_head;
	/**
	 * Last measured header height, copied to the background image and shadow so they cover the
	 * whole header.
	 */
	private int height=0;

	/**
	 * The extra keys here must match the ones read in getIntentData, or the ids fall back to null
	 * and 0.
	 */
	public static void startIntentActivity(Context context, String imAccountId, int memberId, int liveId) {
		Intent intent = new Intent(context, LivePlaybackMoreAnchorActivity.class);
		intent.putExtra("im_account", imAccountId);
		intent.putExtra("member_id", memberId);
		intent.putExtra("liveVideoId", liveId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_playback_more_anchor);
		ivBack = (ImageView) findViewById(R.id.back);
		mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
		mRecyclerview = (RecyclerMoreView)findViewById(R.id.recyclerview);
		mSwipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
		mTvNoneDate = (TextView)findViewById(R.id.tv_none_date);
		topHeight = (RelativeLayout) findViewById(R.id.top_height);
		view_line = findViewById(R.id.view);
		// Intent data must be read before initView, because the request parameters and the header
		// are built from liveId.
		getIntentData();
		initView();
		initEvnet();

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.show(R.string.network_connection_msg);
			mLlNoneData.setVisibility(View.VISIBLE);
		} else {
			AndroidUtils.showRoundLoadingDialog(this);
			// Only the anchor-info task starts here; the video list loads after it, through
			// afterProcess.
			run(2010);
		}
	}

	private void getIntentData() {
		imAccountId = getIntent().getStringExtra("im_account");
		memberId = getIntent().getIntExtra("member_id", 0);
		liveId = getIntent().getIntExtra("liveVideoId", 0);
	}

	private void initView() {
		//通知直播列表更新
		EventBus.getDefault().post(new LiveListUpdateEvent());

		// mutate() gives this view its own drawable state, so changing the alpha does not fade
		// other views that share the same background resource.
		topHeight.getBackground().mutate().setAlpha(0);
		view_line.setVisibility(View.GONE);
		ivBack.setVisibility(View.GONE);
		// The recommended-list request always sends this same liveId and living status; paging
		// state lives in mPageBean.
		paramBean = new GetIndexVideoListParamBean(liveId, LiveVideoStatus.living);

		mMemberInfoBean=new OnLineMemberInfoBean();

		mPageBean = new PageBean();
		mPageBean.setRowNumber(6);
		// Two columns; the span lookup below lets the header and footer take the full width.
		GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
		mRecyclerview.setLayoutManager(mGridLayoutManager);
		mRecyclerview.addItemDecoration(new CommonHeadGridItemDecoration().setDividerWith(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_4px)).setDividerColor(ContextCompat.getColor(this, R.color.color_333333)));

		mRecyclerview.setItemAnimator(new RecyclerItemAnimator());
		mRecyclerview.setHasFixedSize(true);

		//head
		final View view = LayoutInflater.from(this).inflate(R.layout.head_live_more_anchor, null);
		mIvBg = view.findViewById(R.id.iv_bg);
		ll_head = view.findViewById(R.id.ll_head);
		mCivLiveHead = view.findViewById(R.id.civ_live_head);
		mCivLiveHead.setBorderWidth(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_3px));
		mIvClose = view.findViewById(R.id.iv_close);
		mTvAnchorName = view.findViewById(R.id.tv_anchor_name);
		mIvAnchorGender = view.findViewById(R.id.iv_anchor_gender);
		mTvAnchorGrade = view.findViewById(R.id.tv_grade);
		mTvLiveLocation = view.findViewById(R.id.tv_live_location);
		mTvLiveHomepage = view.findViewById(R.id.tv_live_homepage);
		mTvLiveFollow = view.findViewById(R.id.tv_live_follow);
		mLlGrade = view.findViewById(R.id.ll_grade);
		view_shadow = view.findViewById(R.id.view_shadow);
		mBaseAdapter = new BaseRecylerViewItemAdapter(this, LivePlaybackMoreAnchorHolder.class, R.layout.item_live_playback_more_anchor);
		mBaseAdapter.setHeadView(view);

		//设置GridLayoutManager的跨度
		mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				//判断是头部、底部itemview
				return (mBaseAdapter.isHeader(position) || mBaseAdapter.isFoot(position)) ? mGridLayoutManager.getSpanCount() : 1;
			}
		});

		mRecyclerview.setAdapter(mBaseAdapter);
		mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
		// Refreshing starts a new page state before reloading, so doProcessData can choose between
		// replacing and appending by reading isHasMore.
		mSwipeRefresh.setOnRefreshListener(() -> {
			mPageBean = new PageBean();
			mPageBean.setRowNumber(6);
			run(2101);
		});

		// Loads the next page only while the last server response reported more data.
		mRecyclerview.setOnScrollListener(() -> {
			if (mPageBean != null && mPageBean.isHasMore()) {
				run(2101);
			}
		});

		mRecyclerview.setOnScrollListenerXY((dx,dy) ->{
			if (mRecyclerview.getChildCount() > 0) {
				// Runs only while the header is on screen; once it scrolls away the bar keeps its
				// last alpha and button state.
				if (view.isShown()) {
					int top = mRecyclerview.getChildAt(0).getTop();
					// A negative top means the first child has scrolled partly above the list, so
					// the bar alpha follows how far it moved.
					if (top < 0) {
						setTabStyle(mRecyclerview.getChildAt(0).getTop());
					} else if (mRecyclerview.getChildAt(0).getBottom() < view.getMeasuredHeight()) {
						setTabStyle(mRecyclerview.getChildAt(0).getBottom());
					} else {
						if (view.isShown()) {
							// Header fully in view: the bar goes back to fully transparent.
							topHeight.getBackground().mutate().setAlpha(0);
							view_line.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		});
		int width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// Whenever focus changes in the view tree, the background image and shadow are resized to
		// the header's current height.
		ll_head.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
			height = ll_head.getHeight();
			mIvBg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			view_shadow.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		});
	}

	private void initEvnet() {
		mLlNoneData.setOnClickListener(this);
		mIvClose.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		mTvLiveHomepage.setOnClickListener(this);
		mTvLiveFollow.setOnClickListener(this);
	}

	@Override
	public Object doDataConnection(int taskId, Object... params) throws Exception {
		Object object = null;
		switch (taskId) {
			case 2101:
				LiveIndexService.Iface client = ShowUtil.getTFLiveIndexInstance().client();
				// The anchor's member id is not sent; the list is chosen only by paramBean.
				object = client.getRecommendLiveVideoList(ShowUtil.getHeadBean(this, null), paramBean);
				break;
			case 2010:
				LiveCompereAndAudienceService.Iface tfLiveClient = ShowUtil.getTFLiveComperAndAudienceInstance().client();
				object = tfLiveClient.getMemberInfo(ShowUtil.getHeadBean(this,null),imAccountId,liveId);
				break;
			case 2011:
				// Reads mOperation, which the follow callback must set before it calls run(2011).
				object = UserService.userFollowAdd(UserManager.getSessionId(context), memberId, "", mOperation);
				break;
			default:
				break;
		}
		return object;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
		super.doProcessData(taskId, params);
		switch (taskId) {
			case 2101:
				mSwipeRefresh.setRefreshing(false);
				AndroidUtils.dismissRoundLoadingDialog();
				LiveVideoListBean bean = (LiveVideoListBean)params[1];
				if (bean == null) {
					return;
				}
				if (bean.getErr() != null) {
					ToastUtil.show(bean.getErr().getErrorMsg());
				} else {
					List<LiveVideoSimpleBean> liveVideoSimpleBeans = bean.getLiveVideoBeans(); // 推荐数据
					if (liveVideoSimpleBeans != null) {
						// Whether the page state allows more pages decides the mode: false
						// replaces the adapter data, true appends the new page to it.
						if (!mPageBean.isHasMore()) {
							mBaseAdapter.refreshData(liveVideoSimpleBeans);
						} else {
							mBaseAdapter.addData(liveVideoSimpleBeans);
						}

						if (bean.getPageBean() != null) {
							// Keeps the server's page state so the next scroll and the footer
							// follow its hasMore flag.
							mPageBean = bean.getPageBean();
							mRecyclerview.setFootViewStatus(mPageBean.isHasMore(), mBaseAdapter.getData().size());
						}
					}
				}
				break;
			case 2011:
				try{
					UserFollowFlag flag = (UserFollowFlag) params[1];
					setFollowData(flag);
				}catch (Exception e){
					// A failed cast or update is only logged, so the follow label keeps its old
					// text.
					GLog.e();
				}
				break;
			case 2010:
				LiveOnLineMemberInfoBean liveOnLineMemberInfoBean = (LiveOnLineMemberInfoBean)params[1];
				if (liveOnLineMemberInfoBean == null) {
					ToastUtil.show("获取主播资料失败");
					return;
				}
				if (liveOnLineMemberInfoBean.getErr() != null) {
					ToastUtil.show(liveOnLineMemberInfoBean.getErr().getErrorMsg());
				} else {
					// An info bean with no user is ignored in setAnchorData, leaving the header
					// empty.
					mMemberInfoBean = liveOnLineMemberInfoBean.getInfoBean();
					setAnchorData();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void afterProcess(int taskId, Object... params) {
		super.afterProcess(taskId, params);
		// Chains the video-list load after the anchor-info task, whatever its outcome.
		if(taskId == 2010){
			run(2101);
		}
	}

	@Override
	public void doProcessError(int taskId, String errorMessage) {
		super.doProcessError(taskId, errorMessage);
		ToastUtil.show(errorMessage);
	}

	/**
	 * 设置主播信息数据
	 */
	private void setAnchorData(){
		if(mMemberInfoBean==null||mMemberInfoBean.getUser()==null){
			return;
		}

		// A missing follow status keeps the -100 sentinel, which blocks follow clicks.
		is_followed = mMemberInfoBean.getIsFollow() !=null ? mMemberInfoBean.getIsFollow().getValue() : -100;
		GlideImageUtil.LoadGaussian(this, mMemberInfoBean.getUser().getHeadUrl(), mIvBg, 2, 1);
		mTvAnchorName.setText(mMemberInfoBean.getUser().getNick());
		mTvLiveLocation.setText(mMemberInfoBean.getUser().getCity());
		mTvLiveFollow.setText(mMemberInfoBean.getIsFollow() == FollowStatus.FOLLOW_STATUS_FOLLOWED || mMemberInfoBean.getIsFollow() == FollowStatus.FOLLOW_STATUS_FRIEND ? "已关注" : "关注");
		mCivLiveHead.setHeadData(mMemberInfoBean.getUser());
		mTvAnchorGrade.setText(mMemberInfoBean.getUser().getGrade() + "");
		// Gender 0 shows the female icon; any other value shows the male icon.
		mIvAnchorGender.setImageResource(mMemberInfoBean.getUser().getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);
		LiveBackgroundManager.initBackground(mLlGrade, mMemberInfoBean.getUser().getGrade());
	}

	/**
	 * 关注接口控点相应
	 * @param flag
	 */
	public void setFollowData(UserFollowFlag flag){
		if (flag == null) {
			return;
		}

		is_followed = flag.getIs_followed();
		// Raw values 1 and 4 are shown as followed; every other value shows the follow prompt.
		mTvLiveFollow.setText(flag.getIs_followed() == 1 || flag.getIs_followed() == 4 ? "已关注" : "关注");

		if (flag.getIs_followed() == FollowStatus.FOLLOW_STATUS_FORBIDDEN.getValue()){
			ToastUtil.show("对方禁止别人关注");
		}
	}

	private View view_shadow;// 渐变阴影
	/**
	 * Maps a scroll distance to a bar alpha from 0 to 255 over 200dp. If 200dp is 400px, a
	 * distance of -200 gives 0.5 × 255 = 127, so the divider and back button stay hidden. A
	 * distance of -350 gives 0.875 × 255 ≈ 223, which is above both thresholds (200 and 150), so
	 * both appear.
	 */
	public void setTabStyle(int UpDistence) {
		alphaDistance = DataTools.dip2px(context,200);//浮动距离
		newAlpha = (float) Math.abs(UpDistence)/alphaDistance;
		if(newAlpha>1.0){
			newAlpha=1;
		}
		if(newAlpha<0){
			newAlpha=0;
		}
		newAlpha=newAlpha*255;

		//透明度超过200之后就显示分割线
		if(newAlpha>200) {
			// The flags make sure visibility is changed only when a threshold is crossed, not on
			// every scroll event.
			if (!showTitleLine) {
				view_line.setVisibility(View.VISIBLE);
				showTitleLine = true;
			}
		}else {
			if(showTitleLine) {
				view_line.setVisibility(View.GONE);
				showTitleLine = false;
			}
		}
//		滑动到一定程度之后就显示返回按钮
		if(newAlpha>150) {
			if (!changeTitleBar) {
				ivBack.setVisibility(View.VISIBLE);
				changeTitleBar=true;
			}
		}else {
			if(changeTitleBar) {
				ivBack.setVisibility(View.GONE);
				changeTitleBar=false;
			}
		}
		//标题栏设置透明度 不同滑动距离透明度不一样
		topHeight.getBackground().mutate().setAlpha((int) newAlpha);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.iv_close:
				finish();
				break;
			case R.id.ll_none_data:
				// Retrying from the empty view reloads only the video list, not the anchor info.
				if (!NetworkUtils.isNetworkAvailable(this)) {
					ToastUtil.show(R.string.network_connection_msg);
				} else {
					AndroidUtils.showRoundLoadingDialog(this);
					run(2101);
				}
				break;
			case R.id.tv_live_follow:
				if(TopicUtils.checkAvatarAndNickName((Activity) context)){
					if (!NetworkUtils.isNetworkAvailable(this)) {
						ToastUtil.show(R.string.network_connection_msg);
					} else {
						// Follow state not loaded yet, so there is no current state to toggle
						// from.
						if(is_followed==-100){
							ToastUtil.show("数据请求有误");
							return;
						}
						// The callback stores the chosen operation before run(2011), because
						// doDataConnection reads the field.
						TopicUtils.setFollowClick(1, is_followed, (Activity) context, new TopicUtils.FollowClickCallBack() {
							@Override
							public void onFollowClick(int operation, int isFollow) {
								mOperation = operation;
								run(2011);
							}
						});
					}
				}
				break;
			case R.id.tv_live_homepage:
				if(TopicUtils.checkAvatarAndNickName((Activity) context)) {
					UserMainActivity.startUserMainActivity(this, memberId);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		//通知直播列表更新
		EventBus.getDefault().post(new LiveListUpdateEvent());
		super.onDestroy();
		// Closes a loading dialog that may still be showing if the screen is closed during a
		// request.
		AndroidUtils.dismissRoundLoadingDialog();
	}
}
