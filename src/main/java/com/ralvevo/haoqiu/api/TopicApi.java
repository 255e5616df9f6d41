/*
 * Wraps each topic-related server call in a static method that copies its arguments into a fresh
 * request object and sends it through a new DefaultClient typed to the matching response class. No
 * state is shared between methods: each call builds its own request and client, so the calls can
 * be made in any order, and anything the client throws reaches the caller as the declared
 * Exception. Most calls use execute against Constants.getServerUrl(). publicTopic and
 * uploadResource use executePost, and getMini targets a separately built address. The many
 * getTopList overloads differ only in which filter and paging fields they fill in.
 */
package com.ralvevo.haoqiu.api;

import android.graphics.Bitmap;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.coach.TopicShareListRequest;
import com.ralvevo.haoqiu.request.topic.TagListRequest;
import com.ralvevo.haoqiu.request.topic.TopicAddRequest;
import com.ralvevo.haoqiu.request.topic.TopicCircleListRequest;
import com.ralvevo.haoqiu.request.topic.TopicClubListRequest;
import com.ralvevo.haoqiu.request.topic.TopicCommentAddRequest;
import com.ralvevo.haoqiu.request.topic.TopicCommentDeleteRequest;
import com.ralvevo.haoqiu.request.topic.TopicCommentListRequest;
import com.ralvevo.haoqiu.request.topic.TopicCommentPraiseRequest;
import com.ralvevo.haoqiu.request.topic.TopicDeleteAndBlackRequest;
import com.ralvevo.haoqiu.request.topic.TopicDeleteRequest;
import com.ralvevo.haoqiu.request.topic.TopicListRequest;
import com.ralvevo.haoqiu.request.topic.TopicMessageDeleteRequest;
import com.ralvevo.haoqiu.request.topic.TopicMessageListRequest;
import com.ralvevo.haoqiu.request.topic.TopicMiniRequest;
import com.ralvevo.haoqiu.request.topic.TopicNoLookPeopleRequest;
import com.ralvevo.haoqiu.request.topic.TopicPraiseAddRequest;
import com.ralvevo.haoqiu.request.topic.TopicPraiseListRequest;
import com.ralvevo.haoqiu.request.topic.TopicRankRequest;
import com.ralvevo.haoqiu.request.topic.TopicShareAddRequest;
import com.ralvevo.haoqiu.request.topic.TopicUploadResourceRequest;
import com.ralvevo.haoqiu.request.topic.TopicVisibleRequest;
import com.ralvevo.haoqiu.request.user.UserQuestionListRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.topic.TagListResponse;
import com.ralvevo.haoqiu.response.topic.TopicAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentListResponse;
import com.ralvevo.haoqiu.response.topic.TopicDeleteAndBlackResponse;
import com.ralvevo.haoqiu.response.topic.TopicDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicListResponse;
import com.ralvevo.haoqiu.response.topic.TopicMessageDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicMessageListResponse;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicPraiseListResponse;
import com.ralvevo.haoqiu.response.topic.TopicRankResponse;
import com.ralvevo.haoqiu.response.topic.TopicShareAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicShareListResponse;
import com.ralvevo.haoqiu.response.topic.TopicUploadResourceResponse;
import com.ralvevo.haoqiu.response.topic.TopicWxMiniMessage;
import com.ralvevo.haoqiu.response.user.UserQuestionListResponse;

import java.util.List;

/**
 * 话题
 *
 */
public class TopicApi{
	/**
	 * 话题列表
	 * @param sessionId
	 * @param member_id
	 * @param topic_id
	 * @param topic_type
	 * @param page_no
	 * @param longitude
	 * @param latitude
	 * @return
	 * @throws Exception
	 */
	public static TopicListResponse getTopList(String sessionId, int member_id, int clubId, int topic_id, int topic_type, int page_no,
			String longitude, String latitude,String mobileNo,int tagId,String tagName) throws Exception{
		// Every filter argument is copied onto the request, tagId and tagName included. No page
		// size or last-id is set here, so those fields keep whatever default the request object
		// itself gives them.
		TopicListRequest request = new TopicListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(member_id);
		request.setClub_id(clubId);
		request.setTopic_id(topic_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPhone_num(mobileNo);
		request.setTag_id(tagId);
		request.setTag_name(tagName);
		// A new client is created on every call and parameterised with the response class it must
		// return. The base address is read from Constants each time, so a changed server address
		// is picked up on the next call.
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		// Nothing is caught here, so a failure inside execute propagates unchanged to the caller.
		return client.execute(request);
	}
	/**
	 * Takes the same fields as the first getTopList plus keywords. A keyword search therefore
	 * reuses TopicListRequest and is parsed into the same TopicListResponse.
	 */
	public static TopicListResponse getDetailTopicList(String sessionId, int member_id, int clubId, int topic_id, int topic_type, int page_no,
													  String longitude, String latitude, String mobileNo, int tagId, String tagName, String keywords) throws Exception{
		TopicListRequest request = new TopicListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(member_id);
		request.setClub_id(clubId);
		request.setTopic_id(topic_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPhone_num(mobileNo);
		request.setTag_id(tagId);
		request.setTag_name(tagName);
		request.setKeywords(keywords);
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * In this twelve-parameter overload the eleventh argument is the last topic id and the twelfth
	 * is the tag name. Java picks between this overload and the pageSize overload by argument
	 * types. A call ending (…, 5, 40, tag) lands here with topicListLastId 40, while a call ending
	 * (…, 5, tag, 20) lands in the pageSize overload. Swapping the last two arguments therefore
	 * changes which field is sent.
	 */
	public static TopicListResponse getTopList(String sessionId, int member_id, int clubId, int topic_id, int topic_type,
			int page_no, String longitude, String latitude, String mobileNo, int tagId, int topicListLastId, String tagName) throws Exception {
		TopicListRequest request = new TopicListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(member_id);
		request.setClub_id(clubId);
		request.setTopic_id(topic_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPhone_num(mobileNo);
		request.setTag_id(tagId);
		request.setTag_name(tagName);
		// Both page_no and topic_list_last_id go out on the same request. This method does not
		// choose between them; whichever values the caller passes are sent together.
		request.setTopic_list_last_id(topicListLastId);
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * 话题列表
	 * @param sessionId
	 * @param topic_type
	 * @param page_no
	 * @param longitude
	 * @param latitude
	 * @param topicListLastId
	 * @return
	 * @throws Exception
	 */
	public static TopicListResponse getTopList(String sessionId, int topic_type, int page_no,
			String longitude, String latitude,int topicListLastId) throws Exception{
		// Builds a TopicClubListRequest rather than a TopicListRequest, yet the reply is still
		// parsed as TopicListResponse. No member, club, topic, phone or tag fields are set on this
		// path, only the session, type, page, position and last id.
		TopicClubListRequest request = new TopicClubListRequest();
		request.setSession_id(sessionId);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setTopic_list_last_id(topicListLastId);
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * 话题列表
	 * @param sessionId
	 * @param member_id
	 * @param topic_id
	 * @param topic_type
	 * @param page_no
	 * @param longitude
	 * @param latitude
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public static TopicListResponse getTopList(String sessionId, int member_id, int clubId, int topic_id, int topic_type,
			int page_no, String longitude, String latitude, String mobileNo, int tagId, String tagName, int pageSize) throws Exception {
		// Sets an explicit page size but no last-id. This distinguishes it from the
		// thirteen-parameter overload below, which appends topic_list_last_id to the same argument
		// list.
		TopicListRequest request = new TopicListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(member_id);
		request.setClub_id(clubId);
		request.setTopic_id(topic_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPhone_num(mobileNo);
		request.setTag_id(tagId);
		request.setTag_name(tagName);
		request.setPage_size(pageSize);
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}

	/**
	 * 话题列表
	 * @param sessionId
	 * @param member_id
	 * @param topic_id
	 * @param topic_type
	 * @param page_no
	 * @param longitude
	 * @param latitude
	 * @param topic_list_last_id
	 * @return
	 * @throws Exception
	 */
	public static TopicListResponse getTopList(String sessionId, int member_id, int clubId, int topic_id, int topic_type,
			int page_no, String longitude, String latitude, String mobileNo, int tagId, String tagName, int pageSize, int topic_list_last_id) throws Exception {
		// The fullest list request: every filter plus both pageSize and topic_list_last_id. Its
		// parameters are identical to the pageSize overload up to pageSize, so adding the trailing
		// int is what selects this version.
		TopicListRequest request = new TopicListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(member_id);
		request.setClub_id(clubId);
		request.setTopic_id(topic_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPhone_num(mobileNo);
		request.setTag_id(tagId);
		request.setTag_name(tagName);
		request.setPage_size(pageSize);
		request.setTopic_list_last_id(topic_list_last_id);
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	
	/**
	 * Despite the method name, this builds a UserQuestionListRequest and returns a
	 * UserQuestionListResponse. No session id is set; only member, type and paging fields with
	 * last_id are sent.
	 */
	public static UserQuestionListResponse getTopQuestion(int member_id, int topic_type,
			int page_no, int page_size, int last_id) throws Exception {
		UserQuestionListRequest request = new UserQuestionListRequest();
		request.setMember_id(member_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setPage_size(page_size);
		request.setLast_id(last_id);
		DefaultClient<UserQuestionListResponse> client = new DefaultClient<UserQuestionListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * Circle-scoped list with the same fields as the pageSize overload plus circleId, sent through
	 * TopicCircleListRequest. No last-id is set, so paging here relies on page_no and page_size
	 * alone.
	 */
	public static TopicListResponse getTopicCircleList(String sessionId, int member_id, int clubId, int topic_id, int topic_type,
			int page_no, String longitude, String latitude, String mobileNo, int tagId, String tagName, int pageSize, int circleId) throws Exception {
		TopicCircleListRequest request = new TopicCircleListRequest();
		request.setSession_id(sessionId);
		request.setMember_id(member_id);
		request.setClub_id(clubId);
		request.setTopic_id(topic_id);
		request.setTopic_type(topic_type);
		request.setPage_no(page_no);
		request.setLongitude(longitude);
		request.setLatitude(latitude);
		request.setPhone_num(mobileNo);
		request.setTag_id(tagId);
		request.setCircleId(circleId);
		request.setTag_name(tagName);
		request.setPage_size(pageSize);
		DefaultClient<TopicListResponse> client = new DefaultClient<TopicListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 话题点赞列表
	 * @param topic_id
	 * @param page_no
	 * @return
	 * @throws Exception
	 */
	public static TopicPraiseListResponse getTopPraiseList(int topic_id, int page_no) throws Exception{
		// Only the topic id and page number are sent. No session id is attached, so the request
		// does not identify the caller.
		TopicPraiseListRequest request = new TopicPraiseListRequest();
		request.setTopic_id(topic_id);
		request.setPage_no(page_no);
		DefaultClient<TopicPraiseListResponse> client = new DefaultClient<TopicPraiseListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 话题评论列表
	 * @param topic_id
	 * @param page_no
	 * @return
	 * @throws Exception
	 */
	public static TopicCommentListResponse getTopCommentList(int topic_id, String sessionId,int comment_type,String version,int comment_id,int page_no,int page_size,int last_id) throws Exception{
		// The signature puts comment_type before version, but the setters run in a different
		// order; each value still reaches its own field. Callers must follow the signature order.
		// For example, getTopCommentList(7, sid, 1, ver, 0, 1, 20, 0) asks for topic 7, type 1,
		// comment 0, page 1, size 20, last id 0.
		TopicCommentListRequest request = new TopicCommentListRequest();
		request.setTopic_id(topic_id);
		request.setSessionId(sessionId);
		request.setVersion(version);
		request.setComment_type(comment_type);
		request.setComment_id(comment_id);
		request.setPage_no(page_no);
		request.setPage_size(page_size);
		request.setLast_id(last_id);
		DefaultClient<TopicCommentListResponse> client = new DefaultClient<TopicCommentListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * Unlike the other calls, the client address is built by appending a fixed path to
	 * Constants.getThriftHomeHead() instead of using getServerUrl. Only the topic id is sent, and
	 * the reply is parsed as TopicWxMiniMessage.
	 */
	public static TopicWxMiniMessage getMini(int  id) throws Exception {
		TopicMiniRequest request = new TopicMiniRequest();
		request.setTopic_id(id);
		DefaultClient<TopicWxMiniMessage> client = new DefaultClient<TopicWxMiniMessage>(Constants.getThriftHomeHead() + "ygLife/getYgLifeWXACode.do");
		return client.execute(request);
	}
	/**
	 * 话题点赞和取消点赞
	 * @param session_id
	 * @param topic_id
	 * @param comment_id
	 * @return
	 * @throws Exception
	 */
	public static TopicPraiseAddResponse topicPraise(String session_id, int topic_id, int comment_id) throws Exception{
		// Topic praise and comment praise share TopicPraiseAddResponse but use different request
		// classes. Here comment_id is sent alongside the topic id as given.
		TopicPraiseAddRequest request = new TopicPraiseAddRequest();
		request.setSession_id(session_id);
		request.setTopic_id(topic_id);
		request.setComment_id(comment_id);
		DefaultClient<TopicPraiseAddResponse> client = new DefaultClient<TopicPraiseAddResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 话题评论点赞和取消点赞
	 * @param session_id
	 * @param topic_id
	 * @param comment_id
	 * @return
	 * @throws Exception
	 */
	public static TopicPraiseAddResponse topicPraiseComment(String session_id, int topic_id, int comment_id) throws Exception{
		// Takes the same three arguments as topicPraise and returns the same response type, but
		// sends TopicCommentPraiseRequest. The two methods have identical signatures, so the
		// compiler cannot catch a call made to the wrong one.
		TopicCommentPraiseRequest request = new TopicCommentPraiseRequest();
		request.setSession_id(session_id);
		request.setTopic_id(topic_id);
		request.setComment_id(comment_id);
		DefaultClient<TopicPraiseAddResponse> client = new DefaultClient<TopicPraiseAddResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 添加话题评论
	 * @param sessionId
	 * @param topic_id
	 * @param to_member_id
	 * @param comment_content
	 * @param comment_id
	 * @return
	 * @throws Exception
	 */
	public static TopicCommentAddResponse addTopicComment(String sessionId, int topic_id, int to_member_id, String comment_content, int comment_id) throws Exception{
		// The setters run in a different order from the parameters, but each value goes to its
		// matching field. comment_id is passed through unchanged, and nothing here checks it
		// against topic_id or to_member_id.
		TopicCommentAddRequest request = new TopicCommentAddRequest();
		request.setSession_id(sessionId);
		request.setTo_member_id(to_member_id);
		request.setTopic_id(topic_id);
		request.setComment_content(comment_content);
		request.setComment_id(comment_id);
		DefaultClient<TopicCommentAddResponse> client = new DefaultClient<TopicCommentAddResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 获取话题消息列表
	 * @param sessionId
	 * @param msg_status
	 * @param page_no
	 * @return
	 * @throws Exception
	 */
	public static TopicMessageListResponse getTopicMessageList(String sessionId, int msg_status, int page_no) throws Exception{
		// msg_status and page_no are forwarded as given, with no range check in this method.
		TopicMessageListRequest request = new TopicMessageListRequest();
		request.setSession_id(sessionId);
		request.setMsg_status(msg_status);
		request.setPage_no(page_no);
		DefaultClient<TopicMessageListResponse> client = new DefaultClient<TopicMessageListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 发布话题
	 * @param sessionId
	 * @param club_id
	 * @param topic_content
	 * @param image_count
	 * @param image_data
	 * @param longitude
	 * @param latitude
	 * @param location
	 * @param video_data
	 * @param video_bitmap
	 * @return
	 * @throws Exception
	 */
	public static TopicAddResponse publicTopic(String sessionId, int club_id, String topic_content, int image_count,
			List<String> image_data, String longitude, String latitude, String location, String video_data, Bitmap video_bitmap) throws Exception{
		// The signature lists longitude before latitude; the setters call latitude first, but each
		// value still reaches its own field. Nothing here checks that image_count equals
		// image_data.size(), so the caller must keep the two consistent.
		TopicAddRequest request = new TopicAddRequest();
		request.setSession_id(sessionId);
		request.setClub_id(club_id);
		request.setTopic_content(topic_content);
		request.setImage_count(image_count);
		request.setImage_data(image_data);
		request.setLatitude(latitude);
		request.setLongitude(longitude);
		request.setLocation(location);
		request.setVideo_data(video_data);
		request.setVideo_bitmap(video_bitmap);
		DefaultClient<TopicAddResponse> client = new DefaultClient<TopicAddResponse>(Constants.getServerUrl());
		// Sent with executePost rather than execute, as uploadResource is. The list and Bitmap are
		// handed to the request as object references.
		return client.executePost(request);
	}
	
	/**
	 * 删除话题评论
	 * @param sessionId
	 * @param comment_id
	 * @param topic_id
	 * @return
	 * @throws Exception
	 */
	public static TopicCommentDeleteResponse deleteTopicComment(String sessionId, int comment_id, int topic_id) throws Exception{
		// Parameters run comment_id then topic_id, the reverse of addTopicComment. Both are ints,
		// so a swapped call still compiles and sends the ids to the wrong fields.
		TopicCommentDeleteRequest request = new TopicCommentDeleteRequest();
		request.setSession_id(sessionId);
		request.setComment_id(comment_id);
		request.setTopic_id(topic_id);
		DefaultClient<TopicCommentDeleteResponse> client = new DefaultClient<TopicCommentDeleteResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 删除话题
	 * @param sessionId
	 * @param topic_id
	 * @return
	 * @throws Exception
	 */
	public static TopicDeleteResponse deleteTopic(String sessionId, int topic_id) throws Exception{
		// Only the session and topic id are sent; the reply is parsed as TopicDeleteResponse.
		TopicDeleteRequest request = new TopicDeleteRequest();
		request.setSession_id(sessionId);
		request.setTopic_id(topic_id);
		DefaultClient<TopicDeleteResponse> client = new DefaultClient<TopicDeleteResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 添加黑名单删除话题
	 * @param sessionId
	 * @param topic_id
	 * @return
	 * @throws Exception
	 */
	public static TopicDeleteAndBlackResponse deleteAndBlackTopic(String sessionId, int topic_id) throws Exception{
		// Takes the same inputs as deleteTopic but sends TopicDeleteAndBlackRequest and expects
		// TopicDeleteAndBlackResponse. The choice of method alone decides which operation the
		// server receives.
		TopicDeleteAndBlackRequest request = new TopicDeleteAndBlackRequest();
		request.setSession_id(sessionId);
		request.setTopic_id(topic_id);
		DefaultClient<TopicDeleteAndBlackResponse> client = new DefaultClient<TopicDeleteAndBlackResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 固顶话题
	 * @param sessionId
	 * @param topic_id
	 * @param hotRank
	 * @return
	 * @throws Exception
	 */
	public static TopicRankResponse rankTopic(String sessionId, int topic_id, int hotRank) throws Exception{
		// hotRank is copied to the hot_rank field unchanged; any meaning of its values is left to
		// the server.
		TopicRankRequest request = new TopicRankRequest();
		request.setSession_id(sessionId);
		request.setTopic_id(topic_id);
		request.setHot_rank(hotRank);
		DefaultClient<TopicRankResponse> client = new DefaultClient<TopicRankResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 不允许被查看
	 * @param sessionId
	 * @param topic_id
	 * @return
	 * @throws Exception
	 */
	public static BaseResponse TopicVisible(String sessionId, int topic_id) throws Exception{
		// Returns a plain BaseResponse, so callers only get the fields common to every response.
		TopicVisibleRequest request = new TopicVisibleRequest();
		request.setSession_id(sessionId);
		request.setTopic_id(topic_id);
		DefaultClient<BaseResponse> client = new DefaultClient<BaseResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 不让Ta看的话题
	 * @param topic_id
	 * @return
	 * @throws Exception
	 */
	public static BaseResponse topicNoLookPeople(int topic_id) throws Exception{
		// No session id is set on this request; the topic id is the only value sent.
		TopicNoLookPeopleRequest request = new TopicNoLookPeopleRequest();
		request.setTopic_id(topic_id);
		DefaultClient<BaseResponse> client = new DefaultClient<BaseResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 删除消息
	 * @param sessionId
	 * @param msg_id
	 * @param msg_type
	 * @return
	 * @throws Exception
	 */
	public static TopicMessageDeleteResponse deleteTopicMessage(String sessionId, int msg_id, int msg_type) throws Exception{
		// msg_id and msg_type are set before the session id, but setter order has no effect on
		// which field each value lands in.
		TopicMessageDeleteRequest request = new TopicMessageDeleteRequest();
		request.setMsg_id(msg_id);
		request.setSession_id(sessionId);
		request.setMsg_type(msg_type);
		DefaultClient<TopicMessageDeleteResponse> client = new DefaultClient<TopicMessageDeleteResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	public static TopicShareAddResponse shareTopicAdd(String sessionId, int topic_id, int type) throws Exception{
		// The type argument is stored as share_type.
		TopicShareAddRequest request = new TopicShareAddRequest();
		request.setSession_id(sessionId);
		request.setTopic_id(topic_id);
		request.setShare_type(type);
		DefaultClient<TopicShareAddResponse> client = new DefaultClient<TopicShareAddResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 请求某个话题的tag标签列表
	 * @param keyword
	 * @param pageNo
	 * @param tag_name
	 * @param tag_id
	 * @return
	 * @throws Exception
	 */
	public static TagListResponse getTag_list(String keyword,int pageNo,String tag_name,int tag_id) throws Exception{
		// keyword and tag_name are separate fields, so a search term and a tag name can be sent
		// together. tag_id and pageNo are forwarded unchanged.
		TagListRequest request = new TagListRequest();
		request.setKeyword(keyword);
		request.setPage_no(pageNo);
		request.setTag_name(tag_name);
		request.setTag_id(tag_id);
		DefaultClient<TagListResponse> client = new DefaultClient<TagListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
	/**
	 * 分片上传资源
	 * @param resId
	 * @param partId
	 * @param path
	 * @param partSize
	 * @throws Exception
	 */
	public static TopicUploadResourceResponse uploadResource(int resId,int partId,String path,int partSize) throws Exception{
		// Each call sends a single part described by resId, partId and partSize, with path stored
		// through setFileName. Splitting a resource into parts and calling once per part is left
		// to the caller. This request goes through executePost.
		TopicUploadResourceRequest request = new TopicUploadResourceRequest();
		request.setRes_id(resId);
		request.setPart_id(partId);
		request.setPart_size(partSize);
		request.setFileName(path);
		DefaultClient<TopicUploadResourceResponse> client = new DefaultClient<TopicUploadResourceResponse>(Constants.getServerUrl());
		return client.executePost(request);
	}
	public static TopicShareListResponse getTopicShareList(int topicId, int pageNo) throws Exception{
		// The request class comes from the coach package, while the response is parsed as
		// TopicShareListResponse. Only the page number and topic id are sent.
		TopicShareListRequest request = new TopicShareListRequest();
		request.setPage_no(pageNo);
		request.setTopic_id(topicId);
		DefaultClient<TopicShareListResponse> client = new DefaultClient<TopicShareListResponse>(Constants.getServerUrl());
		return client.execute(request);
	}
}
