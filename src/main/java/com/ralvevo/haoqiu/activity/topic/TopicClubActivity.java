/*
 * Shows one club's topic feed and lets the user publish a new topic into it. On start,
 * run(CLUB_LIST) fetches the club and fills the list header, and afterProcess then starts tag 110,
 * which loads the topic list. Each request tag passes from doDataConnection, to doProcessData (the
 * result is in objects[1]), to afterProcess. For publishing, the result of the publish screen is
 * stored in topicAddParam and shown at once as a placeholder row with a timed progress strip. A
 * completed TOPIC_ADD that returns a resource id starts UPLOAD_RESOURCE, which uploads the files
 * in parallel, and success reloads the first page.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The constants TO_USERDETAIL and PUBLIC_DYNAMIC serve both as request codes in onActivityResult
 * and as connection tags in doProcessError and afterProcess, and tag 110 sits beside them as the
 * topic-list request.
 */
public class TopicClubActivity extends BaseTopicActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	public final static int CLUB_LIST = 3;
	private final int TOPIC_ADD = 8;
	private final int UPLOAD_RESOURCE = 9;
	private final int TO_USERDETAIL = 16;
	private final int PUBLIC_DYNAMIC = 17;

	private ImageView iv_message;
	private PullToRefreshListView lv_topic;
	private View header;
	private TextView bt_public;
	private String club_name;
	
	/**
	 * file_list, res_id and image_count are written while TOPIC_ADD is handled, and
	 * UPLOAD_RESOURCE reads them, so an upload has to follow a completed TOPIC_ADD.
	 */
	private List<String> file_list;
	private int res_id, image_count;//资源ID、图片个数
	private String topic_content;
	/**
	 * Set to true only by doProcessData when UPLOAD_RESOURCE succeeds, and read in afterProcess
	 * for the same tag.
	 */
	private boolean isAddVideo_ok = false;
	private Handler handler;
	private RelativeLayout rl_progressBar;
	private int statusBarHeight;
	private ProgressBar progressBar;
	private TextView status_public;
	/**
	 * Assigned from the publish screen's result (request code 2), and dereferenced by the
	 * TOPIC_ADD and UPLOAD_RESOURCE cases, so those cases depend on that result having arrived.
	 */
	private TopicAddParam topicAddParam;
	/**
	 * Last value the progress runnable wrote, rising in steps of 10.
	 */
	private int pro;
	
	/**
	 * 圈子话题列表
	 * 
	 * @param context
	 * @param club_id
	 */
	public static void startIntentActivity(Context context, int club_id) {

		// Only club_id is passed here, so onCreate reads a null club_name until the CLUB_LIST
		// result fills it in.
		Intent it = new Intent(context, TopicClubActivity.class);
		it.putExtra("club_id", club_id);
		context.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_club);
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		statusBarHeight = ShowUtil.getStatusBarHeight(this);
		// A handler bound to the main looper and holding only a weak reference; scrolling to the
		// bottom sends it message 0 to page forward.
		handler = new MyHandler(this);
		app = (HaoQiuApplication) this.getApplication();
		// The extras bundle must be present, or this line throws before any view is set up.
		club_id = getIntent().getExtras().getInt("club_id");
		club_name = getIntent().getExtras().getString("club_name");
		TextView center_text = (TextView) findViewById(R.id.center_text);
		center_text.setText(getResources().getString(R.string.text_club_topic));
		BuriedPointApi.setPoint(85);
		rl_progressBar = (RelativeLayout)findViewById(R.id.rl_progressBar);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The progress strip is as tall as the status bar so that it covers that area while a
		// publish is in progress.
		rl_progressBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
		status_public = (TextView)findViewById(R.id.status_public);
		lv_topic = (PullToRefreshListView) findViewById(R.id.lv_topic);
		iv_message = (ImageView) findViewById(R.id.iv_topic_message);
		bt_public = (TextView) findViewById(R.id.bt_public);
		bt_public.setOnClickListener(this);
		iv_message.setOnClickListener(this);
		iv_message.setVisibility(View.GONE);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		// Footer row whose loading and load_over views are toggled by onScrollStateChanged when
		// the list reaches its end.
		moreView = View.inflate(this, R.layout.load, null);
		loading = (LinearLayout) moreView.findViewById(R.id.loading);
		load_over = (TextView) moreView.findViewById(R.id.load_over);
		lv_topic.addFooterView(moreView);
		header = View.inflate(this, R.layout.topic_club_header, null);
		lv_topic.addHeaderView(header);
		topicAdapter = new TopicAdapter(this, lv_topic);
		lv_topic.setAdapter(topicAdapter);
		lv_topic.setOnScrollListener(this);
		lv_topic.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-down refresh resets paging to page 1 and clears the last-id cursor before
				// it reloads through tag 110.
				page_no = 1;
				topic_list_last_id = 0;
				run(110);
			}
		});
		showLoadingDialog();
		// Only the club header is requested here; afterProcess chains the topic list once this
		// request finishes.
		run(CLUB_LIST);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object doDataConnection(int connectionTag, Object... objects)
			throws Exception {
		// The base class handles its own tags, such as 110, first, and the cases below replace its
		// result only for the tags of this class.
		Object object = super.doDataConnection(connectionTag, objects);
		switch (connectionTag) {
		case CLUB_LIST:
			// Requests page page_no with 20 entries for this club at the current coordinates;
			// doProcessData uses only the first club returned.
			object = TeetimeService.getClubList(club_id, app.getLongitude(), app.getLatitude(),
					page_no, 20, "");
			break;
		case TOPIC_ADD:
			topic_content = topicAddParam.getContent();
			file_list = topicAddParam.getFile_list();
			image_count = file_list.size();
			// The request also sends a 480x800 bitmap made from the video path.
			TopicAdd topicAdd = TopicService.publicTopic(UserManager.getSessionId(this), topicAddParam.getClub_id(), topic_content, image_count, file_list, app.getLongitude(), app.getLatitude(), topicAddParam.getLocation(),topicAddParam.getVideo(),VideoUtil.createSizeBitmap(topicAddParam.getVideo(), 480, 800));
			object = topicAdd;
			break;
		case UPLOAD_RESOURCE:
			// 使用线程池对同一个话题资源的多个文件执行上传
			ExecutorService executorService = Executors.newFixedThreadPool(10);
			// 记录上传成功的资源
			ArrayList<Boolean> uploadInfoList = new ArrayList<Boolean>();
			// Counts the parts expected, to be compared with the successes collected in
			// uploadInfoList.
			int resourceNumber = 0;
			// 如果有多张照片，上传照片资源
			if (file_list.size() > 1) {
				resourceNumber = file_list.size();
				for (int i = 0; i < file_list.size(); i++) {
					UploadResource uploadRunnable = new UploadResource(res_id,
							i + 1, file_list.get(i), 0, uploadInfoList);
					executorService.execute(uploadRunnable);
				}
			} else {
				// 否则上传视频资源
				if (topicAddParam.getVideo() != null && topicAddParam.getVideo().length() > 0) {
					// ret[0] is the number of parts and ret[1] the size of each part; every task
					// gets the same video path and a different part index.
					int[] ret = ShowUtil.calcBigFilePartNumAndSize(topicAddParam.getVideo());
					int part_size = ret[1];
					resourceNumber = ret[0];
					for (int i = 0; i < resourceNumber; i++) {
						UploadResource uploadRunnable = new UploadResource(
								res_id, i + 1, topicAddParam.getVideo(), part_size, uploadInfoList);
						executorService.execute(uploadRunnable);
					}
				}
			}
			// shutdown accepts no new tasks, and the loop blocks this request in waits of up to 5
			// seconds until every task has finished, so the count below is final.
			executorService.shutdown();
			while (!executorService.isTerminated()) {
				// 每5秒检测一次是否全部上传完成
				executorService.awaitTermination(5, TimeUnit.SECONDS);
			}
			// A failed part adds nothing, so any failure makes the sizes differ. For example, 3
			// parts with 2 successes gives 2 != 3, which yields false. With nothing to upload, 0
			// == 0 yields true.
			if (uploadInfoList.size() == resourceNumber) {
				object = true;
			} else {
				object = false;
			}
			break;
		default:
			break;
		}

		return object;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void doProcessData(int connectionTag, Object... objects) {
		super.doProcessData(connectionTag, objects);

		switch (connectionTag) {
		case CLUB_LIST:
			// Only the first club of the list fills the header; an empty or null list leaves the
			// header untouched.
			List<Club> club_list = (List<Club>) objects[1];
			if (club_list != null && club_list.size() > 0) {
				Club club = club_list.get(0);
				TextView tv_club_name = (TextView) header
						.findViewById(R.id.tv_club_name);
				RelativeLayout rl_club = (RelativeLayout) header
						.findViewById(R.id.rl_club);
				RoundImageView iv_ground_head = (RoundImageView) header
						.findViewById(R.id.iv_ground_head);
				TextView tv_club_address = (TextView) header
						.findViewById(R.id.tv_club_address);
				// A null club entry still gets the default image.
				if (club != null) {
					club_name = club.getClub_name();
					tv_club_name.setText(club.getClub_name());
					if (!StringUtils.isEmpty(club.getClub_image())) {
						MyBitmapUtils.getBitmapUtils(getApplicationContext(),
								true).display(iv_ground_head,
								club.getClub_image());
					} else {
						iv_ground_head
								.setBackgroundResource(R.mipmap.default_yungao);
					}
					tv_club_address.setText(club.getAddress());
				} else {
					iv_ground_head
							.setBackgroundResource(R.mipmap.default_yungao);
				}
				// Tapping the club block opens the court detail screen for the same club_id.
				rl_club.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						GroundCourtDetailActivity.startIntentActivity(context,
								club_id);
					}
				});
			}
			break;

		case TOPIC_ADD:
			TopicAdd topicAdd = (TopicAdd)objects[1];
			if(topicAdd!=null){
				SharedPreferencesManager.getBooleanByKey(this, "share_to_wx");
				// A result of 0 keeps the previous res_id, and afterProcess reads that value to
				// choose between finishing and uploading.
				if(topicAdd.getRes_id()!=0){
					res_id = topicAdd.getRes_id();
				}
			}
			break;
		case UPLOAD_RESOURCE:
			boolean result = (Boolean) objects[1];
			if (result) { 
				isAddVideo_ok = true;
			} else {
				ToastUtil.show(this, getResources().getString(R.string.text_public_pic));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void doProcessError(int connectionTag, String errorMessage) {
		super.doProcessError(connectionTag, errorMessage);
		// The refresh indicator and loading dialog are cleared for every tag, so a failed request
		// never leaves the list stuck in a loading state.
		lv_topic.onRefreshComplete();
		dismissLoadingDialog();
		ToastUtil.show(this, errorMessage);
		// For PUBLIC_DYNAMIC, the status strip is hidden, and the fake progress is stopped and
		// reset to 0.
		if(connectionTag == PUBLIC_DYNAMIC){
			BuriedPointApi.setPoint(21, errorMessage);
			ShowUtil.setStatusBar(false, this, false, status_public, rl_progressBar);
			handler.removeCallbacks(runnable);
			progressBar.setProgress(0);
		}
	}

	@Override
	public void afterProcess(int connectionTag, Object... objects) {
		dismissLoadingDialog();
		super.afterProcess(connectionTag, objects);
		switch (connectionTag) {
		case CLUB_LIST:
			// The club header has loaded, so the topic list (tag 110) is requested next.
			showLoadingDialog();
			run(110);
			break;
		case 110:
			// Only a page-1 load ends the pull-to-refresh; later pages only close the dialog.
			if (page_no == 1) {
				lv_topic.onRefreshComplete();
			}
			break;
		case TOPIC_ADD:
			// With no resource id and at most one image there is nothing to upload, so the publish
			// ends at once. For example, res_id 0 with image_count 1 hides the strip, resets the
			// bar and reloads page 1.
			if (res_id == 0 && (image_count == 0 || image_count == 1)
					) {
				ShowUtil.setStatusBar(false, this, true, status_public, rl_progressBar);
				handler.removeCallbacks(runnable);
				progressBar.setProgress(0);
				addDataAfter();
			} else {
				// Uploads start only for a positive res_id; res_id 0 with two or more images ends
				// here with no further step.
				if (res_id > 0) {
					run(UPLOAD_RESOURCE);
				}

			}
			break;
		case UPLOAD_RESOURCE:
			// Success finishes the same way as the no-upload path above; failure shows the failure
			// message.
			if (isAddVideo_ok) {
				ShowUtil.setStatusBar(false, this, true, status_public, rl_progressBar);
				handler.removeCallbacks(runnable);
				progressBar.setProgress(0);
				addDataAfter();
			} else {
				ToastUtil.show(this, getResources().getString(R.string.text_public_pic));
			}
			break;
		case PUBLIC_DYNAMIC:
			addDataAfter();
			break;
		default:
			break;
		}
	}

	/**
	 * Reloads the first page; unlike the pull-to-refresh listener, it does not reset
	 * topic_list_last_id.
	 */
	private void addDataAfter() {
		page_no = 1;
		run(110);
	}

	/**
	 * Uploads one part of a topic resource on a pool thread and records only successes in the
	 * shared list.
	 */
	class UploadResource implements Runnable {
		private int res_id; // 资源ID
		private int part_id; // 当前上传第几个资源
		private String file_name; // 上传的文件名
		private int part_size; // 视频分片大小，如果是图片为0
		private ArrayList<Boolean> resultList;

		public UploadResource(int res_id, int part_id, String file_name,
				int part_size, ArrayList<Boolean> resultList) {
			this.res_id = res_id;
			this.part_id = part_id;
			this.file_name = file_name;
			this.part_size = part_size;
			this.resultList = resultList;
		}

		@Override
		public void run() {
			try {
				boolean result = TopicService.uploadResource(res_id, part_id,
						file_name, part_size);
				if (result) {
					// 多个线程同时上传，需同步写入结果
					synchronized (resultList) {
						resultList.add(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lv_topic.setFirstItemIndex(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Once the last row is visible and scrolling stops, the footer spinner is shown and the
		// handler is asked to load the next page.
		if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
			if (scrollState == SCROLL_STATE_IDLE) {
				moreView.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
			}
		}
		lv_topic.setCurrentScrollState(scrollState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.bt_public:
			// A logged-in user who passes the avatar and nickname check goes to the publish screen
			// (request 2). Anyone else goes to login first (request 1), and a successful login
			// opens the publish screen.
			if (UserManager.isLogin(this)) {
				if(TopicUtils.checkAvatarAndNickName(this)){
					Intent it = new Intent(this, PublishTopicActivity.class);
					PublishBean mPublishBean = new PublishBean();
					mPublishBean.setClub_id(club_id);
					mPublishBean.setClub_name(club_name);
					it.putExtra("mPublishBean",mPublishBean);
					startActivityForResult(it, 2);
				}
			} else {
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, 1);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is dropped for every request code, so the check inside
		// case 1 always passes.
		if(resultCode != RESULT_OK){
			return;
		}
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Intent it = new Intent(this, PublishTopicActivity.class);
				PublishBean mPublishBean = new PublishBean();
				mPublishBean.setClub_id(club_id);
				mPublishBean.setClub_name(club_name);
				it.putExtra("mPublishBean",mPublishBean);
				startActivityForResult(it, 2);
			}
			break;
		case 2:
			// Builds a local placeholder topic from the user's stored nickname, avatar and rank. A
			// video path takes priority and is stored as the only picture link; otherwise each
			// image path becomes a link.
			topicAddParam = (TopicAddParam) data.getExtras().get("topicAddParam");
			List<TopicInfo> topic_list2 = new ArrayList<TopicInfo>();
			TopicInfo topicInfo = new TopicInfo();
			List<TopicPicturesLinkInfo> click_skip_pictures = new ArrayList<TopicPicturesLinkInfo>();
			
			if (topicAddParam.getVideo() != null	&& !"".equals(topicAddParam.getVideo())) {
				List<String> path_video = new ArrayList<String>();
				path_video.add(topicAddParam.getVideo());
				for (int i = 0; i < path_video.size(); i++) {
					TopicPicturesLinkInfo cpi = new TopicPicturesLinkInfo();
					cpi.setPictureLinkUrl(path_video.get(i));
					click_skip_pictures.add(cpi);
				}
			} else {
				for (int i = 0; i < topicAddParam.getFile_list().size(); i++) {
					TopicPicturesLinkInfo cpi = new TopicPicturesLinkInfo();
					cpi.setPictureLinkUrl(topicAddParam.getFile_list().get(i));
					click_skip_pictures.add(cpi);
				}
			}
			topicInfo.setClick_skip_pictures(click_skip_pictures);
			UserHeadData userHeadData = new UserHeadData();
			userHeadData
					.setDisplay_name(SharedPreferencesManager
							.getStringByKey(this,
									"nick_name"));
			userHeadData
					.setHead_image(SharedPreferencesManager
							.getStringByKey(this,
									"head_image"));
			topicInfo.setUser(userHeadData);
			topicInfo.setDisplay_name(SharedPreferencesManager
					.getStringByKey(this, "nick_name"));
			topicInfo.setTopic_content(topicAddParam.getContent());
			topicInfo.setTopic_video(topicAddParam
					.getVideo());// 数据填充以便显示视频
			topicInfo.setHead_image(SharedPreferencesManager
					.getStringByKey(this, "head_image"));
			topicInfo.setMember_rank(SharedPreferencesManager
					.getIntByKey(this,
							"member_rank"));
			topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
			topic_list2.add(topicInfo);
			// The placeholder goes first, followed by the topics already loaded.
			topic_list2.addAll(topic_list);
			topicAdapter.setData(topic_list2);
			lv_topic.setAdapter(topicAdapter);
			status_public.setText("");
			progressBar.setProgress(0);
			rl_progressBar.setVisibility(View.VISIBLE);
			// Shows the status strip and starts the timed progress runnable that fills the bar.
			ShowUtil.setStatusBar(true, this, false, null, rl_progressBar);
			handler.post(runnable);
			break;
		case TO_USERDETAIL:
			Bundle bundle = data.getExtras();
			int member_id = bundle.getInt("member_id");
			int is_followed = bundle.getInt("is_followed");
			// A result that reports no follow (0) changes nothing; otherwise every row by that
			// member gets the new follow state.
			if (is_followed == 0) {
				return;
			}
			List<TopicInfo> adapter_list = topicAdapter.getData();
			for (int i = 0; i < adapter_list.size(); i++) {
				if (!"".equals(member_id)
						&& adapter_list.get(i).getMember_id() == Integer
								.valueOf(member_id)) {
					adapter_list.get(i).setIs_followed(is_followed);
				}
			}
			topicAdapter.notifyDataSetChanged();
			break;
		// The detail screen returns the edited topic, or null when the topic was deleted; the row
		// at the adapter's recorded position is removed (and count is decremented) or replaced.
		case PUBLIC_DYNAMIC:
			TopicInfo topicInfo2 = (TopicInfo) data.getExtras().getSerializable("topicInfo");
			GLog.d("TopicClubActivity+topicInfo:"+new Gson().toJson(topicInfo2));
			if(topicInfo2 == null){
				topic_list.remove(topicAdapter.getPosition());
				--count;
			}else{
				topic_list.set(topicAdapter.getPosition(), topicInfo2);
			}
			topicAdapter.setData(topic_list);
			topicAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}
	
	/**
	 * Returns the topics at the positions the adapter recorded as clicked, keyed by topic_id, to
	 * the calling screen. A position past the end of the list is skipped, a duplicate topic_id
	 * keeps the later topic, and any exception still lets the result be returned.
	 */
	private void back(){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		Map<Integer, TopicInfo> topicMap = new HashMap<Integer, TopicInfo>();
		try {
			List<TopicInfo> topicInfoList = topicAdapter.getData();
			List<Integer> posistionList = topicAdapter.getPosition_click();
			for (int i = 0; i < posistionList.size(); i++) {
				if (topicInfoList.size() > posistionList.get(i)){
					TopicInfo topicInfo = topicInfoList.get(posistionList.get(i));
					topicMap.put(topicInfo.getTopic_id(), topicInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		b.putSerializable("topicInfo", (Serializable) topicMap);
		intent.putExtras(b);
		setResult(RESULT_OK,intent);
		finish();
	}
	
	/**
	 * 进度条
	 */
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			progressBar.setVisibility(View.VISIBLE);
			pro = progressBar.getProgress()+10;
			progressBar.setProgress(pro);
			if (pro < 100) {
				handler.postDelayed(runnable, 1000);
			}else{
				rl_progressBar.setVisibility(View.GONE);
				handler.removeCallbacks(runnable);
				progressBar.setProgress(0);
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Holds the activity weakly so that queued messages do not keep it alive. Message 0 loads the
	 * next page.
	 */
	static class MyHandler extends Handler {
		WeakReference<TopicClubActivity> mActivity;  
		MyHandler(TopicClubActivity activity) {  
            super(Looper.getMainLooper());  
            mActivity = new WeakReference<TopicClubActivity>(activity);  
        }  
        @Override  
        public void handleMessage(Message msg) {  
        	TopicClubActivity activity = mActivity.get();  
            if (msg.what == 0) {  
                // Pages forward only when no request is running, so repeated scroll-end events do
                // not load the same page twice.
                if (!activity.mConnectionTask.isConnection()) {
                	activity.page_no++;
    				activity.showLoadingDialog();
    				activity.run(110);
                }
            }  
            super.handleMessage(msg);  
        }  
	}
}
