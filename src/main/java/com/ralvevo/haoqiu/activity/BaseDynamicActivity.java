/*
 * Shared base for activities that show a feed of topics. doDataConnection turns a numeric request
 * type into a service call, and doProcessData applies that type's result to the in-memory list and
 * refreshes the adapter, reading the result from values[1]. Most cases find their topic through
 * the adapter's current position, so that position must name the tapped row before run is called.
 * Several cases also rely on fields set beforehand: click_comment, values,
 * user_follow_add_operation and et_sendmessage. For type 110, page_no decides whether a page
 * replaces topic_list or is appended to it.
 */
package com.ralvevo.haoqiu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.common.DynamicConstants;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BaseDynamicActivity extends BaseActivity implements DynamicConstants{
	protected TopicAdapter topicAdapter;
	/**
	 * Sent as the operation argument of the follow request and reused to pick the toast once the
	 * result arrives; setFollowOperation changes it.
	 */
	protected int user_follow_add_operation = 1;
	/**
	 * Index into the current topic's comment_list; type 106 uses it to look up the comment id and
	 * again to remove that entry after success.
	 */
	protected int click_comment = 0;
	/**
	 * Some cases index this list and others topicAdapter.getData() with the same position; type
	 * 110 hands it to the adapter after every fetch.
	 */
	protected List<TopicInfo> topic_list = new ArrayList<TopicInfo>();
	protected String session_id = "";
	protected int club_id = 0;
	protected int topic_type = 0;
	/**
	 * 1 means the first page, which replaces topic_list; higher pages append to it.
	 */
	protected int page_no = 1;
	protected int count = 0;
	/**
	 * Saved while types 101, 103 and 105 are requested and again while 104 is processed; type 103
	 * processing reuses the value saved at request time.
	 */
	protected int position;
	protected int tag_id = 0;
	protected int topic_list_member_id = 0;
	protected View moreView;
	protected TextView load_over;
	protected LinearLayout loading;
	protected String tag_name = "";
	protected Hashtable<Integer, String> hs_user_remark_name;
	protected Button refresh;
	protected ProgressBar running;
	protected EditText et_sendmessage;
	private static final int HANDLE_SHOW_LOADING = -1;
	/**
	 * Report details read by type 102 under the keys "reason", "target_type" and "target_id", the
	 * last two cast to Integer.
	 */
	private Map<Object, Object> values;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached once here; some request types use this copy while others read the session id
		// again at call time.
		session_id = UserUtil.getSessionId(this);
	}
	
	/**
	 * Must be set before type 106 is run, because both the request and the result use it.
	 */
	public void setClick_comment(int click_comment) {
		this.click_comment = click_comment;
	}


	public void setFollowOperation(int i){
		this.user_follow_add_operation = i;
	}
	
	public void setValues(Map<Object, Object> values){
		this.values = values;
	}
	
	/**
	 * Returns null for any type not listed, and otherwise whatever the service call returns.
	 */
	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object obj = null;
		
		switch (type) {
		case 101:
			position = topicAdapter.getPosition();
			// The follow target is the author of the topic at the adapter position.
			obj = UserService.userFollowAdd(session_id, topicAdapter.getData().get(position).getMember_id(), "", user_follow_add_operation);
			break;
			
		case 102:
			// A report is sent with the device id from getImeiId and a freshly read session id.
			String phoneNum = AndroidUtils.getImeiId(this);
			String sessionId = UserUtil.getSessionId(this);
			obj = UserService.addUserReport(phoneNum, sessionId, (String)values.get("reason"), (Integer)values.get("target_type"), (Integer)values.get("target_id"));
			break;
		case 103:
			position = topicAdapter.getPosition();
			obj = TopicService.topicPraise(UserUtil.getSessionId(this), topicAdapter.getData().get(position).getTopic_id());
			break;
		case 104:
			obj = TopicService.shareTopicAdd(session_id, topic_list.get(topicAdapter.getPosition()).getTopic_id(), app.getShare_type());
			break;
		case 105:
			position = topicAdapter.getPosition();
			// The comment text is taken from the input box at request time and addressed to the
			// adapter's to_member_id.
			obj = TopicService.addComment(UserUtil.getSessionId(this), topic_list.get(topicAdapter.getPosition()).getTopic_id()
					, topicAdapter.getTo_member_id(), et_sendmessage.getText().toString());
			break;
		case 106:
			int topic_id = topicAdapter.getData().get(topicAdapter.getPosition()).getTopic_id();
			int comment_id = topicAdapter.getData().get(topicAdapter.getPosition()).getComment_list().get(click_comment).getComment_id();
			obj = TopicService.deleteTopicComment(UserUtil.getSessionId(this), comment_id, topic_id);
			break;
		case 109:
			int topic_id1 = topic_list.get(topicAdapter.getPosition()).getTopic_id();
			obj = TopicService.deleteTopic(UserUtil.getSessionId(this), topic_id1);
			break;
		case 110:
			// Loaded here so that type 110 processing can swap in remark names; that processing
			// uses the table without a null check.
			hs_user_remark_name = UserUtil.getHashUser(this);
			obj = TopicService.getTopList(session_id,topic_list_member_id, club_id, 0, topic_type, page_no, app.getLongitude(), app.getLatitude(),UserUtil.getPhoneNum(this),tag_id,tag_name);
			break;
		default:
			break;
		}
		
		return obj;
	}
	
	
	/**
	 * Updates local state to match each request's result instead of reloading the feed.
	 */
	@Override
	public void doProcessData(int type, Object... values){
		super.doProcessData(type, values);
		TopicComment tc;
		switch (type) {
		case 101:
			// When flag is null, no topic is changed, but the adapter is still notified.
			UserFollowFlag flag=(UserFollowFlag)values[1];
			int to_member_id = topic_list.get(topicAdapter.getPosition()).getMember_id();
		
			// Every topic by the same author gets the new follow state, so three posts by one
			// member all change together.
			for(int i=0;i<topic_list.size();i++){
				if(flag!=null && topic_list.get(i).getMember_id() == to_member_id){
					topic_list.get(i).setIs_followed(flag.getIs_followed());
				}	
			}
		
			topicAdapter.notifyDataSetChanged();
			if(flag!=null){
				TopicUtils.toast(this, flag.getIs_followed(), user_follow_add_operation);
			}
			break;
		case 103://点赞
			// The toggle follows the local praised flag rather than the response. For example,
			// praised 1 with count 5 becomes 0 and 4, and the user's own entry is removed.
			// Otherwise count rises by one and the user's head goes first in the list.
			TopicPraise topicPraise = (TopicPraise) values[1];
			UserHeadData ub = new UserHeadData();
			int member_id = AndroidUtils.getIntByKey(this, "member_id");
			String display_name = AndroidUtils.getStringByKey(this, "display_name");
			int member_rank = AndroidUtils.getIntByKey(this, "member_rank");
			ub.setMember_id(member_id);
			ub.setDisplay_name(display_name);
			ub.setHead_image(topicPraise != null ? topicPraise.getHead_image() : null);
			ub.setMember_rank(member_rank);
			if(topicPraise!= null){
				// Uses the position saved when the praise was requested.
				TopicInfo ti = topicAdapter.getData().get(position);
				ArrayList<UserHeadData> praise_list = ti.getPraise_list();
				
				if(ti.getPraised() == 1){
					ti.setPraised(0);
					ti.setPraise_count(ti.getPraise_count()-1);
				
					if(praise_list!= null && praise_list.size()>0){
						int contains = -1;
						for(int i=0;i<praise_list.size();i++){
							if(praise_list.get(i).getMember_id() == member_id){
								contains = i;
								break;
							}
						}
						
						if(contains>=0){
							praise_list.remove(contains);
						}
						
					}
				}else{
					ti.setPraised(1);
					ti.setPraise_count(ti.getPraise_count() + 1);
					if(praise_list == null){
						praise_list = new ArrayList<UserHeadData>();
					}
					praise_list.add(0, ub);
				}
			
				ti.setPraise_list(praise_list);
				
				topicAdapter.getData().set(position, ti);
				topicAdapter.setData(topicAdapter.getData());
				topicAdapter.notifyDataSetChanged();
				
			}
			break;
		case 104://分享
			position = topicAdapter.getPosition();
			TopicShareResult tsr = (TopicShareResult)values[1];
			if(tsr != null && !StringUtils.isEmpty(tsr.getHead_image())){
				UserHeadData ubs = new UserHeadData();
				ubs.setMember_id(AndroidUtils.getIntByKey(this, "member_id"));
				ubs.setDisplay_name(AndroidUtils.getStringByKey(this, "display_name"));
				ubs.setHead_image(tsr.getHead_image());
				ubs.setMember_rank(AndroidUtils.getIntByKey(this, "member_rank"));
				
				TopicInfo tinfo = topicAdapter.getData().get(position);
				ArrayList<UserHeadData> share_list = tinfo.getShare_list();
				boolean hasShared = false;
				// Stops the same member from being added twice.
				for(int i=0;i<share_list.size();i++){
					if(share_list.get(i).getMember_id() == AndroidUtils.getIntByKey(this, "member_id")){
						hasShared = true;
					}
				}
				
				if(!hasShared){
					share_list.add(0, ubs);
				}
				
				tinfo.setShare_list(share_list);
				// The count is the list size rather than an increment, so sharing again leaves the
				// count unchanged.
				tinfo.setShare_count(share_list.size());
				
				topicAdapter.getData().set(position, tinfo);
				topicAdapter.setData(topicAdapter.getData());
				topicAdapter.notifyDataSetChanged();
				
			}
		
			break;
		case 105:
			tc = (TopicComment) values[1];
			
			if(tc!=null){
				ArrayList<TopicComment> tc_list = topic_list.get(topicAdapter.getPosition()).getComment_list();
				if(tc_list == null){
					tc_list = new ArrayList<TopicComment>();
				}
				// Keeps at most five comments locally by dropping the oldest first. comment_count
				// still rises, so 5 shown with a count of 12 becomes 5 shown with a count of 13.
				if(tc_list.size() == 5){
					tc_list.remove(0);
				}
				tc_list.add(tc);
				topic_list.get(topicAdapter.getPosition()).setComment_list(tc_list);
				int count = topic_list.get(topicAdapter.getPosition()).getComment_count();
				count++;
				topic_list.get(topicAdapter.getPosition()).setComment_count(count);
			
				topicAdapter.notifyDataSetChanged();
			}
			break;
		case 106:
			boolean delete_comment_success = (Boolean)values[1];
			if(delete_comment_success){
				ArrayList<TopicComment> comment_list = topicAdapter.getData().get(topicAdapter.getPosition()).getComment_list();
				// Removes by index, since click_comment is an int.
				comment_list.remove(click_comment);
				TopicInfo topicInfo = topicAdapter.getData().get(topicAdapter.getPosition());
				int comment_count = topicInfo.getComment_count();
				topicInfo.setComment_count(comment_count-1);
				topicAdapter.notifyDataSetChanged();
			}
			break;
		case 102:
			if(values!= null && values.length > 0){
				GLog.d(values.toString());
				// The report result is read from values[1].
				boolean result = (Boolean) values[1];
				if(result){
					AndroidUtils.Toast(this, this.getResources().getString(R.string.text_report_success));
				}
			}
			break;
		case 109:
			boolean delete_success = (Boolean)values[1];
			if(delete_success){
				AndroidUtils.Toast(this, this.getResources().getString(R.string.text_delete_success_success));
				// Removes the topic at the adapter position once the server confirms the delete.
				topic_list.remove(topicAdapter.getPosition());
				topicAdapter.notifyDataSetChanged();
			}
			break;
		case 110://动态
			Topic topic = (Topic) values[1];
			List<TopicInfo> data = null;
			if (topic != null) {
				data = topic.getTopic_list();
			}
			
			if (data != null) {
				if(data.size() > 0){
					// Replaces display names with the user's remark names where the table has the
					// member.
					for(int i = 0; i < data.size(); i ++){
						if(hs_user_remark_name.containsKey(data.get(i).getMember_id())){
							data.get(i).setDisplay_name(hs_user_remark_name.get(data.get(i).getMember_id()));
						}
					}
					
					if(page_no == 1){
						// Page 1 builds a new list rather than clearing the old one.
						topic_list = new ArrayList<TopicInfo>();
						topic_list.addAll(data);
						count = data.size();
						// A full page of 20 shows the loading footer so another page can load. A
						// shorter first page hides the footer.
						if(data.size() == 20){
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.GONE);
							loading.setVisibility(View.VISIBLE);
						}else{
							moreView.setVisibility(View.GONE);
						}
					}else{
						topic_list.addAll(data);
						count = topic_list.size();
						if(data.size() == 20){
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.GONE);
							loading.setVisibility(View.VISIBLE);
						}else{
							// A short later page shows the load-over text instead of the loading
							// row.
							moreView.setVisibility(View.VISIBLE);
							load_over.setVisibility(View.VISIBLE);
							loading.setVisibility(View.GONE);
						}
					}
				}else{
					// An empty page shows the load-over footer.
					moreView.setVisibility(View.VISIBLE);
					load_over.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
			}else{
				// A null result rolls page_no back, so the same page is requested again next time;
				// page 1 is never decremented.
				if(page_no>1){
					page_no--;
				}
			}
			
			// The adapter receives topic_list in every outcome, including after a failed fetch.
			topicAdapter.setData(topic_list);
			topicAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void afterProcess(int type, Object... values) {
		super.afterProcess(type, values);
		// Closes the loading dialog after each request, whatever its type.
		dismissLoadingDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();//分享成功后提交分享记录
        // A share error code of 0 marks a completed share. Resetting it to -4 stops the share from
        // being recorded again on later resumes, and it is recorded only for a logged-in user.
        if(app.getShareErrorCode() == 0 && UserUtil.isLogin(BaseDynamicActivity.this)){
        	app.setShareErrorCode(-4);
        	run(104);
        }
		
	}
	
	@Override
	public void doProcessError(int type, String errorMsg) {
		// Used for every request type: it shows the refresh button, hides the progress bar and
		// displays the error message.
		super.doProcessError(type, errorMsg);
		refresh.setVisibility(View.VISIBLE);
		AndroidUtils.Toast(this, errorMsg);
		running.setVisibility(View.GONE);
	}
}
