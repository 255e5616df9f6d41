/*
 * Shows one member's topics in a paged list, topped by header views for profile info, album,
 * membership, footprint and exercise, plus a living section when the member is not the logged-in
 * user. Loading goes through the inherited run, doDataConnection, doProcessData and afterProcess
 * task cycle, keyed by 1701 (played courses), 1702 (one topic page) and 1711 (live info).
 * afterProcess chains 1701 into 1702 and 1702 into 1711. Scrolling to the list's end raises
 * topic_page_no and asks for the next page, and setTopicData then replaces or appends rows. While
 * a new topic is being published, a placeholder row built from local preferences sits at the top,
 * and it is dropped once the publish completes.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.user.usermain.event.InvitePassageWayEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserFootPrintEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoHeadEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoImageEvent;
import com.ralvevo.haoqiu.activity.vip.UpVipDataEvent;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserTopicFragment extends BaseTopicFragment implements TopicOperaFollowListener, TopicDeleteListener, AbsListView.OnScrollListener {

    /* *
     * * ++++++++++++++++++通用球友话题列表++++++++++++++++++
     */

    private static final Logger log= LoggerFactory.getLogger(UserTopicFragment.class);

    private View rootView;
    /**
     * Read from the fragment arguments in getData and replaced by UpVipDataEvent; when it is null
     * the profile headers are not filled and the 1701 task does not chain into a page load.
     */
    private UserDetail userDetail;
    private View headVeiw;
    private FooterListView topicListView;
    private UserMainInfoLayout llUserInfo;
    private UserMainAlbumLayout llUserAlbum;
    private UserMainMemberDateLayout llUserMember;
    private UserMainFootprintLayout llUserFootPrint;
    /**
     * Found in the main header layout, so it is the only header filled with member_id.
     */
    private UserMainExerciseLayout llExercise;
    /**
     * Stays null unless the viewed member differs from the logged-in one, because only then is the
     * extra header inflated; task 1711 is gated by the same test.
     */
    private UserMainLivingLayout llLiving;
    /**
     * The one-based page requested by task 1702. Scrolling increments it, and publicData resets it
     * to 1. setTopicData treats page 1 as a replace and higher pages as an append.
     */
    private int topic_page_no = 1;
    /**
     * Page size sent with every 1702 request and handed to LoadView, so the footer can compare it
     * with the number of rows returned.
     */
    private final int count = 20;
    private UserMainActivity userMainActivity;
    /**
     * Set separately through setMemberId, not through newInstance, and used only by the exercise
     * header.
     */
    private int member_id;
    private LinearLayout ll_topic;

    public UserTopicFragment() {
    }

    public void setMemberId(int member_id) {
        this.member_id = member_id;
    }


    /**
     * Stores the detail under the key "userDetail", which getData reads back. member_id is not
     * part of the arguments and must still be set through setMemberId.
     */
    public static UserTopicFragment newInstance(UserDetail userDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userDetail", userDetail);
        UserTopicFragment view = new UserTopicFragment();
        view.setArguments(bundle);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order of the next calls matters: getData must set userDetail before any 1701 result
        // is processed, and initData must find topicListView before initView builds the adapter
        // and headers on it.
        rootView = inflater.inflate(R.layout.user_topic_common_fragment, null);
        // The host must be a UserMainActivity. Any other activity fails this cast with a
        // ClassCastException.
        userMainActivity = (UserMainActivity) getActivity();
        getData();
        initData();
        initView(inflater);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userDetail = (UserDetail) bundle.getSerializable("userDetail");
        }
    }

    private void initData() {
        showLoadingDialog();
        topicListView = (FooterListView) rootView.findViewById(R.id.user_common_listview);
        topicListView.setOnScrollListener(this);
        // Starts the footprint task. Its result fills the header layouts, so initView below has to
        // have found them by the time doProcessData runs.
        run(1701);
    }

    private void initView(LayoutInflater inflater) {
        topicAdapter = new TopicAdapter(userMainActivity, topicListView);
        topicAdapter.setData(topic_list);
        topicAdapter.setShare_topic_tpye(1);
        topicAdapter.setTopicOperaFollowListener(this);
        topicAdapter.setTopicDeleteListener(this);
        headVeiw = LayoutInflater.from(userMainActivity).inflate(R.layout.layout_user_main_head, null);
        // Headers are added before setAdapter, which ListView required before API 19.
        topicListView.addHeaderView(headVeiw);
        initHeadView();
        // Compares the viewed member with the logged-in member: only for someone else's page is
        // the living header added.
        if (userMainActivity.getMember_id() != UserManager.getMemberId(userMainActivity)) {         //非登录用户的作品 有跟多栏
            View more_three_head_view = inflater.inflate(R.layout.layout_user_main_head_three, null);
            llLiving = (UserMainLivingLayout) more_three_head_view.findViewById(R.id.ll_living);
            topicListView.addHeaderView(more_three_head_view);
        }
        topicListView.setAdapter(topicAdapter);
        // Requests the first topic page. afterProcess for 1701 requests page 1 again when
        // userDetail is present.
        run(1702);
    }

    private void initHeadView() {
        llUserInfo = (UserMainInfoLayout) headVeiw.findViewById(R.id.ll_user_desc);
        llUserAlbum = (UserMainAlbumLayout) headVeiw.findViewById(R.id.ll_user_album);
        llUserMember = (UserMainMemberDateLayout) headVeiw.findViewById(R.id.ll_user_member);
        llUserFootPrint = (UserMainFootprintLayout) headVeiw.findViewById(R.id.ll_user_foot_print);
        llExercise = (UserMainExerciseLayout) headVeiw.findViewById(R.id.ll_user_exercise_layout);
        ll_topic = (LinearLayout) headVeiw.findViewById(R.id.ll_topic);
    }

    @Override
    public synchronized void run(int taskId) {
        super.run(taskId);
    }

    @Override
    public Object doDataConnection(int taskId, Object... obj) throws Exception {
        switch (taskId) {
            case 1702:
                // Pages with topic_page_no and count, and also sends topic_list_last_id, the value
                // the previous page returned.
                return TopicService.getTopList(UserManager.getSessionId(userMainActivity),
                        userMainActivity.getMember_id(), 0, 0, 0, topic_page_no,
                        app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(userMainActivity), 0,
                        "",count, topic_list_last_id);
            case 1701:
                return FootprintService.getUserPlayedCourse(userMainActivity.getMember_id());
            case 1711:
                return UserService.getUserDetailLiveInfo(UserManager.getSessionId(userMainActivity), userMainActivity.getMember_id());
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... obj) {
        super.doProcessData(taskId, obj);
        isAddrefresh= true;
        switch (taskId) {
            case 1702:
                Topic topic = (Topic) obj[1];
                if(topic==null){
                    return;
                }
                GLog.json("VIP",topic);
                List<TopicInfo> mTopicInfos = topic.getTopic_list();
                // Kept so the next 1702 request continues from where this page ended.
                topic_list_last_id=topic.getTopic_list_last_id();
                setTopicData(mTopicInfos);
                break;
            case 1701:
                UserPlayedInfo info = (UserPlayedInfo) obj[1];
                // The footprint header is filled even when userDetail is null. The other profile
                // headers need it.
                llUserFootPrint.fillData(info);
                if (null != userDetail) {
                    llUserInfo.fillData(userDetail);
                    llUserAlbum.fillData(userDetail);
                    llUserMember.fillData(userDetail);
                    llExercise.setMember_Id(member_id);
                    llExercise.fillData(userDetail);
                }
                break;
            case 1711:
                TopicInfo livingUserDetail = (TopicInfo) obj[1];
                // Runs only for another member's page, which is also the only case where llLiving
                // was inflated.
                llLiving.fillData(livingUserDetail);
                break;
        }
    }

    @Override
    public void afterProcess(int taskId, Object... obj) {
        super.afterProcess(taskId, obj);
        switch (taskId) {
            case 1701:
                // Without userDetail the footprint result does not trigger another page-1 load.
                if (userDetail != null) {
                    run(1702);
                }
                break;
            case 1702:
                if (userMainActivity.getLastMember_id() > 0) {
                    // Loads share data for the activity's last member id and passes it to the
                    // activity's top layout only when a result comes back.
                    GetShareDataUtils.getInstance(userMainActivity).getShareData(ShareFrom.SHARE_PERSON_CENTER, userMainActivity.getLastMember_id() + "", new GetShareDataUtils.onResultListener() {
                        @Override
                        public void onShareResult(ShareListResult shareResult) {
                            if (shareResult != null) {
                                userMainActivity.llUserTop.setShareResult(shareResult);
                            }
                        }
                    });
                }
                if (userMainActivity.getMember_id() != UserManager.getMemberId(userMainActivity)) {
                    run(1711);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String errMsg) {
        super.doProcessError(taskId, errMsg);
        // Every failed task only toasts its message. isAddrefresh is left as it was.
        ToastUtil.show(errMsg);
    }

    /**
     * Example: page 1 with 20 rows clears the list, stores the 20 rows and calls LoadView(20, 20,
     * 20). Page 2 with 5 rows appends them and calls LoadView(5, 20, 25). An empty page 1 clears
     * the list and calls goneMore(0), while an empty later page calls LoadView(0, 20, total).
     */
    public void setTopicData(List<TopicInfo> topicInfos) {
        if (topicInfos == null || topicInfos.isEmpty()) {
            if (topicInfos != null) {
                topicInfos.size();
            }
            if (topic_page_no == 1) {
                topic_list.clear();
                topicListView.goneMore(0);
            }
            if (topic_page_no > 1) {
                topicListView.LoadView(0, count, topicAdapter.getData().size());
            }
        } else {
            if (topic_page_no == 1) {
                topic_list.clear();
                topic_list.addAll(topicInfos);
                topicAdapter.setData(topic_list);
            } else if (topic_page_no > 1) {
                topic_list.addAll(topicInfos);
                topicAdapter.setData(topic_list);
            }
            topicListView.LoadView(topicInfos.size(), count, topicAdapter.getData().size());
            topicAdapter.notifyDataSetChanged();
        }
        // The topic section header is hidden whenever no rows remain, whatever the page.
        ll_topic.setVisibility(topic_list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTopicListIsFollow(int is_follow) {
        reviseFollow(is_follow);
    }

    /**
     * Writes the same follow state onto every loaded row. Any exception while updating is logged,
     * not thrown.
     */
    public void reviseFollow(int is_followed) {
        try {
            if (topicAdapter == null || topicAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < topicAdapter.getData().size(); i++) {
                topicAdapter.getData().get(i).setIs_followed(is_followed);
            }
            topicAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
    }

    public void onEventMainThread(UserInfoHeadEvent headEvent) {
        setUserHead(headEvent.getImage_url());
    }

    public void onEventMainThread(UserInfoImageEvent imageEvent) {
        if (null != llUserAlbum) {
            llUserAlbum.onEventMainThread(imageEvent);
        }
    }

    public void onEventMainThread(InvitePassageWayEvent passageWayEvent) {
        if (null != llUserMember) {
            llUserMember.onEventMainThread(passageWayEvent);
        }
    }

    public void onEventMainThread(UserFootPrintEvent footPrintEvent) {
        if (null != llUserFootPrint) {
            llUserFootPrint.onEventMainThread(footPrintEvent);
        }
    }

    /**
     * Replaces the head image of every row that has a user object, regardless of who wrote the
     * row. It does nothing when no rows are loaded.
     */
    public void setUserHead(String image_url) {
        try {
            if (topicAdapter == null || topicAdapter.getData() == null || topicAdapter.getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < topicAdapter.getData().size(); i++) {
                if (topicAdapter.getData().get(i).getUser() != null) {
                    topicAdapter.getData().get(i).getUser().setHead_image(image_url);
                }
            }
            topicAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
    }

    /**
     * Refills only the info, album and member headers. The exercise and footprint headers keep
     * their earlier data.
     */
    public void onEventMainThread(UpVipDataEvent event) {
        if (event != null && event.getUserDetail() != null) {
            userDetail = event.getUserDetail();
            if (null != userDetail) {
                llUserInfo.fillData(userDetail);
                llUserAlbum.fillData(userDetail);
                llUserMember.fillData(userDetail);
            }
        }
    }

    /**
     * Builds the placeholder row shown while a topic is being published. A non-empty video gives
     * one picture link holding the video URL; otherwise each entry of file_list becomes one link.
     * Missing extras or a missing topicAddParam throw NullPointerException from requireNonNull.
     */
    public void setPublicData(final Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        TopicAddParam topicAddParam = (TopicAddParam) Objects.requireNonNull(bundle).get("topicAddParam");
        TopicInfo mTopicInfo = new TopicInfo();
        List<TopicPicturesLinkInfo> click_skip_pictures = new ArrayList<TopicPicturesLinkInfo>();
        if (Objects.requireNonNull(topicAddParam).getVideo() != null && !"".equals(topicAddParam.getVideo())) {
            List<String> imgList = new ArrayList<String>();
            imgList.add(topicAddParam.getVideo());
            for (int i = 0; i < imgList.size(); i++) {
                TopicPicturesLinkInfo linkInfo = new TopicPicturesLinkInfo();
                linkInfo.setPictureLinkUrl(imgList.get(i));
                click_skip_pictures.add(linkInfo);
            }
        } else {
            for (int i = 0; i < topicAddParam.getFile_list().size(); i++) {
                TopicPicturesLinkInfo linkInfo = new TopicPicturesLinkInfo();
                linkInfo.setPictureLinkUrl(topicAddParam.getFile_list().get(i));
                click_skip_pictures.add(linkInfo);
            }
        }
        mTopicInfo.setClick_skip_pictures(click_skip_pictures);
        // Author fields come from stored preferences, so the row shows the logged-in user without
        // a network call.
        mTopicInfo.setDisplay_name(SharedPreferencesManager.getStringByKey(activity, "nick_name"));
        mTopicInfo.setTopic_content(topicAddParam.getContent());
        mTopicInfo.setTopic_video(topicAddParam.getVideo());
        mTopicInfo.setHead_image(SharedPreferencesManager.getStringByKey(activity, "head_image"));

        UserHeadData user = new UserHeadData();
        user.setDisplay_name(SharedPreferencesManager.getStringByKey(activity, "nick_name"));
        user.setHead_image(SharedPreferencesManager.getStringByKey(activity, "head_image"));
        user.setMember_vip(SharedPreferencesManager.getBooleanByKey(activity, "member_vip"));
        mTopicInfo.setUser(user);
        mTopicInfo.setMember_rank(SharedPreferencesManager.getIntByKey(activity, "member_rank"));
        // The time column shows a "publishing" text until the real row arrives from the server.
        mTopicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
        publicData(mTopicInfo, false);
    }

    /**
     * With shareFlag false the row is inserted at the top of the adapter's list. The list's size
     * is then passed to goneMore, and any exception is logged.
     */
    public void publicData(TopicInfo mTopicInfo, boolean shareFlag) {
        try {
            if (topicAdapter == null) {
                return;
            }
            List<TopicInfo> datas = topicAdapter.getData();
            if (datas == null || datas.isEmpty()) {
                if (datas != null) {
                    datas.add(0, mTopicInfo);
                    topicAdapter.setData(datas);
                    topicAdapter.notifyDataSetChanged();
                }
            } else {
                // shareFlag true means the publish has finished. The first row, the local
                // placeholder inserted by setPublicData, is dropped from a copy of the list and
                // page 1 is reloaded from the start. mTopicInfo is null on this path, and it is
                // never inserted.
                if (shareFlag) {
                    List<TopicInfo> infoList = new ArrayList<TopicInfo>(datas);
                    // Removing from a copy keeps the adapter's current list untouched until
                    // setData swaps in the shortened one.
                    infoList.remove(0);
                    topicAdapter.setData(infoList);
                    topicAdapter.notifyDataSetChanged();
                    topic_page_no = 1;
                    // Clearing the cursor together with the page makes the reload start over from
                    // page 1.
                    topic_list_last_id = 0;
                    run(1702);
                } else {
                    datas.add(0, mTopicInfo);
                    topicAdapter.setData(datas);
                    topicAdapter.notifyDataSetChanged();
                }
            }
            topicListView.goneMore(topicAdapter.getData().size());
        } catch (Exception e) {

            log.error(e.getMessage(),e);
        }
    }

    /**
     * 跳转至发布话题页面，发布话题
     */
    public void loginToPublish() {
        Intent mIntent = new Intent(activity, PublishTopicActivity.class);
        if (!StringUtils.isEmpty(topicAdapter.getTag_name())) {
            PublishBean publishBean = new PublishBean();
            publishBean.setClub_id(0);
            publishBean.setClub_name("");
            publishBean.setTag_name(topicAdapter.getTag_name());
            topicAdapter.setTag_name("");
            mIntent.putExtra("mPublishBean", publishBean);
        }
        userMainActivity.startActivityForResult(mIntent, 101);
    }

    public void setTopicListUserInfo() {
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the author fields of the rows first, then the info header. llUserInfo must already
     * have been found by initHeadView.
     */
    public void setTopicListUserInfo(UserDetail userDetail) {
        setUserInfo(userDetail);
        llUserInfo.fillData(userDetail);
    }

    public void setUserInfo(UserDetail userDetail) {
        if (userDetail == null) {
            return;
        }
        if (topicAdapter == null || topicAdapter.getData() == null || topicAdapter.getData().isEmpty()) {
            return;
        }
        for (int i = 0; i < topicAdapter.getData().size(); i++) {
            if (topicAdapter.getData().get(i).getUser() != null) {
                topicAdapter.getData().get(i).getUser().setHead_image(userDetail.getHead_image());
                topicAdapter.getData().get(i).getUser().setDisplay_name(userDetail.getDisplay_name());
            }

        }
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Both outcomes remove the placeholder and reload page 1. A null ack also shows the failure
     * toast.
     */
    public void daAfterPublic(AckBean bean) {
        if (bean != null) {
            publicData(null, true);
        } else {
            publicData(null, true);
            ToastUtil.show(R.string.text_status_public_2);
        }
    }

    @Override
    public void onFollowBack(TopicInfo topicInfo, int position) {
        int isFollow = topicInfo.getIs_followed();
        if (isFollow == 1 || isFollow == 4) { // 取消关注
            isFollow = 1;
        } else { // 未关注
            isFollow = 2;
        }
        userMainActivity.setFollowData(topicInfo.getIs_followed(), isFollow);
    }

    @Override
    public void onDeleteBack(int id, int type) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Stored in the inherited topicPosition each time scrolling stops.
            topicPosition = topicListView.getFirstVisiblePosition();
            int loadedItems = topicAdapter.getCount();
            // Next-page test. Example: with one header and 20 topics at positions 1 to 20, the
            // test passes when the last visible position is 21, since 21 - 1 = 20. isAddrefresh is
            // cleared so that no further page is requested until a result re-arms it.
            if (isAddrefresh && loadedItems != 0 && (loadedItems == view.getLastVisiblePosition() - ((ListView) view).getHeaderViewsCount())) {
                isAddrefresh = false;
                topic_page_no++;
                run(1702);
            }
        }
    }

    @Override
    public View getScrollableView() {
        return topicListView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}
