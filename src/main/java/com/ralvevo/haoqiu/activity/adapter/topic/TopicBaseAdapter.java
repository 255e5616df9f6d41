/*
 * Base list adapter that turns user actions on topic items into server calls and applies the
 * replies to the list. Each public request method stores its arguments in shared fields and calls
 * run with a type code. The BaseConnectionTask then calls doDataConnection with that code to reach
 * UserService or TopicService, and hands the reply to doProcessData, which reads it from
 * values[1]. Successful replies change the TopicInfo at list_position in mDataList and call
 * notifyDataSetChanged, while doProcessError shows the error text as a toast. The fields are read
 * again when the reply arrives, so list_position must still index the same item at that point.
 */
package com.ralvevo.haoqiu.activity.adapter.topic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.DynamicConstants;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表Base
 *         Adapter
 * 
 */
public class TopicBaseAdapter extends BaseAdapter implements DynamicConstants,
		IDataConnectListener {

	protected Activity context;
	/**
	 * One task is reused for every request type, with this adapter as its listener, so only one
	 * request can be in flight at a time.
	 */
	protected BaseConnectionTask mConnectionTask;
	protected HaoQiuApplication app;
	protected List<TopicInfo> mDataList;

	public List<TopicInfo> getDataList() {
			return mDataList;
	}
	/**
	 * Wires the connection task to this adapter and the given activity, and casts the activity's
	 * application to HaoQiuApplication, which supplies the share type for type 104.
	 */
	public TopicBaseAdapter(Activity context) {
		this.context = context;
		mConnectionTask = new BaseConnectionTask();
		mConnectionTask.setConnectionListener(this);
		mConnectionTask.setContext(context);
		app = (HaoQiuApplication) context.getApplication();
	}
	
	/**
	 * Starts the request only when the task is idle; a call made while another request is running
	 * does nothing. Synchronized so that two callers cannot both pass the isConnection check.
	 */
	public synchronized void run(int type) {

		if (mConnectionTask != null && !mConnectionTask.isConnection()) {
			mConnectionTask.setConnectionType(type);
			mConnectionTask.connection();
		}
	}
	/**
	 * Shared by every request type and read inside doDataConnection, not passed as an argument.
	 */
	private int topic_id;

	/**
	 * Index into mDataList of the item a reply updates or removes.
	 */
	private int list_position;

	public void requestParise(int topic_id, int list_position) {
		this.topic_id = topic_id;
		this.list_position = list_position;
		run(103);
	}

	/**
	 * 分享--设置数据
	 * 
	 * @param topic_id
	 * @param list_position
	 */
	public void setShareData(int topic_id, int list_position) {
		// First of two steps: sharing reads these fields when requestShare later starts type 104.
		this.topic_id = topic_id;
		this.list_position = list_position;
	}

	/**
	 * 分享--请求数据
	 */
	public void requestShare() {
		run(104);
	}

	public void requestDelete(int topic_id, int list_position) {
		this.topic_id = topic_id;
		this.list_position = list_position;
		run(109);
	}

	/**
	 * Index into the item's comment list, used by commentDetele to remove that entry.
	 */
	private int click_comment;// 被点击的评论位置
	private int to_member_id;
	private String commentText;

	/**
	 * Must be called before requestAddComment, which only stores the text and starts type 105
	 * using these fields.
	 */
	public void setCommentData(int list_position, int click_comment,
			int to_member_id, int topic_id) {
		this.list_position = list_position;
		this.click_comment = click_comment;
		this.to_member_id = to_member_id;
		this.topic_id = topic_id;
	}

	public void requestAddComment(String commentText) {
		this.commentText = commentText;
		run(105);
	}

	private int comment_id;

	/**
	 * Type 106; on success, commentDetele removes entry click_comment from item list_position and
	 * lowers its comment count.
	 */
	public void reqeuestDeleteComment(int topic_id, int comment_id,
			int click_comment, int list_position) {
		this.topic_id = topic_id;
		this.comment_id = comment_id;
		this.click_comment = click_comment;
		this.list_position = list_position;
		run(106);
	}

	/**
	 * Type 101; the operation code is passed to the service and later to TopicUtils.toast to
	 * choose the message.
	 */
	public void requestUserFollowAdd(int topic_id, int to_member_id,
			int user_follow_add_operation, int list_position) {
		this.topic_id = topic_id;
		this.to_member_id = to_member_id;
		this.user_follow_add_operation = user_follow_add_operation;
		this.list_position = list_position;
		run(101);
	}

	private int target_type;
	private int target_id;
	private String report_reason;

	/**
	 * Type 102 uses only the target and reason fields plus the device IMEI, so it does not touch
	 * list_position.
	 */
	public void requestUserReportAdd(int target_type, int target_id,
			String report_reason) {
		this.target_type = target_type;
		this.target_id = target_id;
		this.report_reason = report_reason;
		run(102);
	}

	public void requestDeteleBack(int topic_id, int list_position){
		this.topic_id = topic_id;
		this.list_position = list_position;
		run(111);
	}

	public void requestRank(int topic_id){
		this.topic_id = topic_id;
		run(112);
	}

	public void requestPersonalVisibility(int topic_id){
		this.topic_id = topic_id;
		run(113);
	}

	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		// Runs the service call for the stored type and returns its result, or null for a type not
		// listed here.
		Object obj = null;
		switch (type) {
		case 101:
			obj = UserService.userFollowAdd(UserUtil.getSessionId(context),
					to_member_id, "", user_follow_add_operation);
			break;
		case 102:
			obj = UserService.addUserReport(
					AndroidUtils.getImeiId(context),
					UserUtil.getSessionId(context), report_reason, target_type,
					target_id);
			break;
		case 103:
			obj = TopicService.topicPraise(UserUtil.getSessionId(context),
					topic_id);
			break;
		case 104:
			obj = TopicService.shareTopicAdd(UserUtil.getSessionId(context),
					topic_id, app.getShare_type());
			break;
		case 105:
			obj = TopicService.addComment(UserUtil.getSessionId(context),
					topic_id, to_member_id, commentText);
			break;
		case 106:
			obj = TopicService.deleteTopicComment(
					UserUtil.getSessionId(context), comment_id, topic_id);
			break;
		case 109:
			obj = TopicService.deleteTopic(UserUtil.getSessionId(context),
					topic_id);
			break;
		case 111:
			obj = TopicService.deleteAndBlackTopic(UserUtil.getSessionId(context), topic_id);
			break;
		case 112:
			obj = TopicService.rankTopic(UserUtil.getSessionId(context),topic_id);
			break;
		case 113:
			obj = TopicService.visibilityTopic(UserUtil.getSessionId(context), topic_id);
			break;
		}
		return obj;
	}

	/**
	 * The service result arrives in values[1]. Each case acts only on a non-null object or a true
	 * flag, so a failed operation leaves the list unchanged.
	 */
	@Override
	public void doProcessData(int type, Object... values) {
		switch (type) {
		case 101:
			try {
				UserFollowFlag flag = (UserFollowFlag) values[1];
				if (flag != null) {
					followOpera(flag);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 102:
			if (values != null && values.length > 0) {
				GLog.d(values.toString());
				boolean result = (Boolean) values[1];
				if (result) {
					AndroidUtils.Toast(context, context.getResources()
							.getString(R.string.text_report_success));
				}
			}
			break;
		case 103:
			try {
				TopicPraise topicPraise = (TopicPraise) values[1];
				if (topicPraise != null) {
					praiseOperate(topicPraise);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 104:
			TopicShareResult tsr = (TopicShareResult) values[1];
			if (tsr != null) {
				// The share entry is added only when the reply carries a non-empty head image.
				if (!StringUtils.isEmpty(tsr.getHead_image())) {
					shareOperate(tsr);
				}
			}
			break;
		case 105:
			TopicComment tc = (TopicComment) values[1];
			if (tc != null) {
				commentOperate(tc);
			}
			break;
		case 106:
			boolean delete_comment_success = (Boolean) values[1];
			if (delete_comment_success) {
				commentDetele();
			}
			break;
		case 109:
			boolean delete_success = (Boolean) values[1];
			if (delete_success) {
				AndroidUtils.Toast(context, context.getResources()
						.getString(R.string.text_delete_success_success));
				// Removing the item shifts every later index down by one, so list_position values
				// held for later items no longer match.
				mDataList.remove(list_position);
				notifyDataSetChanged();
			}
			break;
		case 111:
			boolean delete_back = (Boolean) values[1];
			if (delete_back) {
				AndroidUtils.Toast(context, context.getResources()
						.getString(R.string.text_delete_and_black_success));
				mDataList.remove(list_position);
				notifyDataSetChanged();
			}
			break;
		case 112:
			boolean isSuccess_rank = (Boolean) values[1];
			if (isSuccess_rank) {
				AndroidUtils.Toast(context, context.getResources()
						.getString(R.string.text_rank_success));
			}
			break;
		case 113:
			boolean isSuccess = (Boolean) values[1];
			if (isSuccess) {
				AndroidUtils.Toast(context, context.getResources()
						.getString(R.string.text_rank_success));
			}
			break;
	    }

	}

	@Override
	public void afterProcess(int type, Object... values) {

	}

	/**
	 * Any request type that fails shows the message from the task directly, without changing
	 * mDataList.
	 */
	@Override
	public void doProcessError(int type, String errorMsg) {
		ShowUtil.showToast(context, errorMsg);
	}

	/**
	 * Operation code from the last requestUserFollowAdd call; it is sent to the server and reused
	 * for the toast text.
	 */
	private int user_follow_add_operation;

	/**
	 * 加关注
	 * 
	 * @param flag
	 */
	private void followOpera(UserFollowFlag flag) {
		// The follow state is copied to every item by the same member, not only the clicked one.
		int to_member_id = mDataList.get(list_position).getMember_id();
		int i;
		for (i = 0; i < mDataList.size(); i++) {
			if (mDataList.get(i).getMember_id() == to_member_id) {
				mDataList.get(i).setIs_followed(flag.getIs_followed());
			}
		}
		// When the returned state is 5, every item whose state is now 5 is dropped, and mDataList
		// is replaced by a new list. For example, with three items by member 7 and two by others,
		// all three of member 7's items go.
		if (flag.getIs_followed() == 5) {
			List<TopicInfo> new_topic_list = new ArrayList<TopicInfo>();
			for (i = 0; i < mDataList.size(); i++) {
				if (mDataList.get(i).getIs_followed() != 5) {
					new_topic_list.add(mDataList.get(i));
				}
			}
			mDataList = new_topic_list;
		}
		notifyDataSetChanged();
		if (flag != null) {
			TopicUtils.toast(context, flag.getIs_followed(),
					user_follow_add_operation);
		}
	}

	/**
	 * 删除评论
	 */
	private void commentDetele() {
		ArrayList<TopicComment> comment_list = mDataList.get(list_position)
				.getComment_list();

		// The comment is removed by index and not by comment_id, so click_comment must still match
		// the position shown.
		comment_list.remove(click_comment);

		TopicInfo topicInfo = mDataList.get(list_position);
		int comment_count = topicInfo.getComment_count();
		topicInfo.setComment_count(comment_count - 1);
		notifyDataSetChanged();
	}

	/**
	 * 评论
	 * 
	 */

	private void commentOperate(TopicComment tc) {
		ArrayList<TopicComment> tc_list = mDataList.get(list_position)
				.getComment_list();
		if (tc_list == null) {
			tc_list = new ArrayList<TopicComment>();
		}
		// At most five comments are kept: with five already present, the oldest at index 0 is
		// dropped before the new one is appended, so the list stays at five. The comment count
		// still rises by one.
		if (tc_list.size() == 5) {
			tc_list.remove(0);
		}
		tc_list.add(tc);
		mDataList.get(list_position).setComment_list(tc_list);

		int count = mDataList.get(list_position).getComment_count() + 1;
		mDataList.get(list_position).setComment_count(count);

		notifyDataSetChanged();
	}

	/**
	 * 分享
	 * 
	 * @param tsr
	 */
	private void shareOperate(TopicShareResult tsr) {

		UserHeadData ubs = new UserHeadData();
		// The current user's data comes from values stored under these keys, and only the head
		// image comes from the reply.
		ubs.setMember_id(AndroidUtils.getIntByKey(context, "member_id"));
		ubs.setDisplay_name(AndroidUtils.getStringByKey(context, "display_name"));
		ubs.setHead_image(tsr.getHead_image());
		ubs.setMember_rank(AndroidUtils.getIntByKey(context, "member_rank"));
		ubs.setMember_vip(AndroidUtils.getBooleanByKey(context, "member_vip"));

		TopicInfo tinfo = mDataList.get(list_position);
		ArrayList<UserHeadData> share_list = tinfo.getShare_list();

		boolean hasShared = false;
		// Checks the whole list for the current member, so a second share by the same user adds no
		// entry.
		for (int i = 0; i < share_list.size(); i++) {
			if (share_list.get(i).getMember_id() == AndroidUtils.getIntByKey(
					context, "member_id")) {

				hasShared = true;
			}
		}
		if (!hasShared)
			share_list.add(0, ubs);
		tinfo.setShare_list(share_list);
		// The share count is taken from the list size, so 3 entries plus a new share gives 4.
		tinfo.setShare_count(share_list.size());

		mDataList.set(list_position, tinfo);

		notifyDataSetChanged();
	}

	/**
	 * 点赞
	 * 
	 * @param topicPraise
	 */
	private void praiseOperate(TopicPraise topicPraise) {
		UserHeadData ub = new UserHeadData();

		int member_id = AndroidUtils.getIntByKey(context, "member_id");
		String display_name = AndroidUtils.getStringByKey(context,
				"display_name");
		int member_rank = AndroidUtils.getIntByKey(context, "member_rank");
		boolean member_vip = AndroidUtils.getBooleanByKey(context,
				"member_vip");

		ub.setMember_id(member_id);
		ub.setDisplay_name(display_name);
		ub.setHead_image(topicPraise.getHead_image());
		ub.setMember_rank(member_rank);
		ub.setMember_vip(member_vip);

		if (topicPraise != null) {
			TopicInfo ti = mDataList.get(list_position);
			ArrayList<UserHeadData> praise_list = ti.getPraise_list();
			// A praised value of 1 means the user has already liked the item, so the action
			// toggles it off: the count drops by one and the user's first entry is removed from
			// praise_list.
			if (ti.getPraised() == 1) {// 已点赞--取消点赞
				ti.setPraised(0);
				ti.setPraise_count(ti.getPraise_count() - 1);
				if (praise_list != null && praise_list.size() > 0) {
					int contains = -1;
					for (int i = 0; i < praise_list.size(); i++) {
						if (praise_list.get(i).getMember_id() == member_id) {
							contains = i;
							break;
						}
					}
					if (contains >= 0) {
						praise_list.remove(contains);
					}
				}
			} else {
				ti.setPraised(1);
				ti.setPraise_count(ti.getPraise_count() + 1);
				// The new like is put first, so the current user heads the praise list.
				praise_list.add(0, ub);
			}
			ti.setPraise_list(praise_list);
			mDataList.set(list_position, ti);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns 0 here, so the list shows no rows unless a subclass supplies the count.
	 */
	@Override
	public int getCount() { return 0;
	}

	@Override
	public Object getItem(int position) {	return null;
	}

	@Override
	public long getItemId(int position) { return 0;
	}

	/**
	 * Returns no view; row layout has to come from a subclass.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
