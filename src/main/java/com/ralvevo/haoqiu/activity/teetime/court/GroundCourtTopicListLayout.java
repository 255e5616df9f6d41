/*
 * Shows a club's topic preview list and publishes new topics from this page. The host passes in
 * the list view and the "all topics" link through setCommentView, which creates the adapter, so it
 * must run before data arrives or a topic is added. Publishing is a chain of task ids passed to
 * run: TOPIC_ADD posts the topic and may return a resource id, then UPLOAD_RESOURCE sends image
 * files or video parts in parallel. doDataConnection performs each task, doProcessData stores
 * res_id and the upload outcome, and afterProcess chooses the next step or asks
 * GroundCourtDetailActivity to reload topics. Delete callbacks and TopicInfoEvent removals keep
 * the empty and non-empty views in step with the adapter's list.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.BaseTopicXMLLayout;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.teetime.activity.DynamicActivity;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GroundCourtTopicListLayout extends BaseTopicXMLLayout<List<TopicInfo>> implements View.OnClickListener, TopicDeleteListener {


    /**
     * Task ids passed to run and switched on in doDataConnection, doProcessData and afterProcess.
     */
    private static final int TOPIC_ADD = 30;
    private static final int UPLOAD_RESOURCE = 31;

    ListView lvTopic;
    TextView tvAllTopic;
    LinearLayout llAllCourtTopic;
    LinearLayout llCourtTopic;
    TextView tvPublicTopic;
    TextView tvCourtTopic;
    TextView tvNoCourtTopic;

    private int club_id;
    private String club_name;
    private TopicAdapter topicAdapter;
    /**
     * Resource id from the last publish result; uploads only start when it is positive, and a
     * returned 0 leaves it unchanged.
     */
    private int res_id;
    /**
     * Set by addTopic; both tasks read it, so it must be non-null before either runs.
     */
    private TopicAddParam topicAddParam;
    /**
     * Written by doProcessData from the upload result and read by afterProcess to choose between
     * reload and error toast.
     */
    private boolean isAddVideo_ok;
    private int member_id;
    private List<TopicInfo> topicInfoList;


    public GroundCourtTopicListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the adapter right away through setView, so getAdapter and all data updates return or
     * use null until this is called.
     */
    public void setCommentView(ListView mlListView, TextView tvAllTopic) {
        this.lvTopic = mlListView;
        this.tvAllTopic = tvAllTopic;
        setView();
    }

    public TopicAdapter getAdapter() {
        return topicAdapter;
    }

    /**
     * Stores the club id and name that go into the publish intent and the DynamicActivity links.
     */
    public void setTopicInfoList(int club_id, String club_name) {
        this.club_id = club_id;
        this.club_name = club_name;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_court_detail_topic;
    }

    @Override
    protected void findViewById(View view) {

        tvNoCourtTopic = (TextView) view.findViewById(R.id.tv_no_court_topic);
        tvCourtTopic = (TextView) view.findViewById(R.id.tv_court_topic);
        tvPublicTopic = (TextView) view.findViewById(R.id.tv_public_topic);
        llCourtTopic = (LinearLayout) view.findViewById(R.id.ll_court_topic);
        llAllCourtTopic = (LinearLayout) view.findViewById(R.id.ll_all_court_topic);
        // updateViewWithData later clears this row's listener whenever the list is empty.
        view.findViewById(R.id.ll_court_topic).setOnClickListener(this);
        view.findViewById(R.id.tv_public_topic).setOnClickListener(this);
    }

    /**
     * Nothing is set up here, because the list view is supplied later through setCommentView and
     * setView does the adapter work.
     */
    @Override
    protected void initView() {

    }

    /**
     * Hides the block until the first data arrives and binds a new adapter to the injected list
     * view.
     */
    protected void setView() {
        llAllCourtTopic.setVisibility(View.GONE);
        topicAdapter = new TopicAdapter((Activity) context, lvTopic);
        topicAdapter.setShare_topic_tpye(4);
        lvTopic.setAdapter(topicAdapter);
        // The anonymous listener reads club_id when tapped, so a later setTopicInfoList call still
        // takes effect.
        tvAllTopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicActivity.startIntentActivity(context, club_id);
            }
        });
    }

    @Override
    protected void updateViewWithData() {
        topicInfoList = data;
        // The block is revealed before the null check, so null data shows it with its previous
        // contents.
        llAllCourtTopic.setVisibility(View.VISIBLE);
        if (topicInfoList == null) {
            return;
        }

        // The header count comes from the first entry's topic_count, not from the list size: 3
        // entries carrying topic_count 42 give "球场动态(42)". An empty list hides the header and the
        // all-topics link and shows the no-topic text and the publish prompt.
        tvCourtTopic.setText(topicInfoList == null || topicInfoList.size() == 0 ? "" : "球场动态" + "(" + topicInfoList.get(0).getTopic_count() + ")");
        tvCourtTopic.setVisibility(topicInfoList == null || topicInfoList.size() == 0 ? View.GONE : View.VISIBLE);
        tvNoCourtTopic.setVisibility(topicInfoList == null || topicInfoList.size() == 0 ? View.VISIBLE : View.GONE);
        tvAllTopic.setVisibility(topicInfoList == null || topicInfoList.size() == 0 ? View.GONE : View.VISIBLE);
        tvPublicTopic.setVisibility(topicInfoList == null || topicInfoList.size() == 0 ? View.VISIBLE : View.GONE);
        // A null listener makes the row ignore taps when there are no topics.
        llCourtTopic.setOnClickListener(topicInfoList == null || topicInfoList.size() == 0 ? null : this);
        topicAdapter.setData(topicInfoList);
        topicAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_court_topic:
                DynamicActivity.startIntentActivity(context, club_id);
                break;
            case R.id.tv_public_topic:
                // A logged-out user goes to LoginActivity with request code 104. A logged-in user
                // whose avatar and nickname check fails gets nothing here. Otherwise the publish
                // screen opens with request code 103 and this club in a PublishBean.
                if (UserManager.isLogin(context)) {
                    if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                        Intent intent = new Intent(context, PublishTopicActivity.class);
                        PublishBean mPublishBean = new PublishBean();
                        mPublishBean.setClub_id(club_id);
                        mPublishBean.setClub_name(club_name);
                        intent.putExtra("mPublishBean", mPublishBean);
                        ((Activity) context).startActivityForResult(intent, 103);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((Activity) context).startActivityForResult(intent, 104);
                }
                break;
        }
    }

    @Override
    public Object doDataConnection(int task_id, Object... params) throws Exception {
        boolean result = false;
        switch (task_id) {
            // The returned object reaches doProcessData as params[1] and is read there as a
            // TopicAdd. The video thumbnail is derived from the video path, and the file count is
            // sent with the list.
            case TOPIC_ADD:
                return TopicService.publicTopic(UserManager.getSessionId(context),
                        topicAddParam.getClub_id(),
                        topicAddParam.getContent(),
                        topicAddParam.getFile_list().size(),
                        topicAddParam.getFile_list(), HaoQiuApplication.app.getLongitude(),
                        HaoQiuApplication.app.getLatitude(), topicAddParam.getLocation(), topicAddParam.getVideo(), VideoUtil.getVideoThumbnailR(topicAddParam.getVideo()));
            case UPLOAD_RESOURCE:
                // A new pool of 10 threads is made for each upload call.
                ExecutorService executor = Executors.newFixedThreadPool(10);
                int part_num = 0;// 分段总数
                int part_size = 0;// 每段大小
                ArrayList<Boolean> resultList = new ArrayList<Boolean>();
                // With more than one file, one task per image runs with part ids 1..n and part
                // size 0; 3 images give part_num 3. Otherwise a non-empty video is split by
                // calcBigFilePartNumAndSize into part_num parts of part_size each. With no video
                // and at most one file, part_num stays 0 and no task runs.
                if (topicAddParam.getFile_list().size() > 1) {
                    part_num = topicAddParam.getFile_list().size();
                    for (int i = 0; i < topicAddParam.getFile_list().size(); i++) {
                        executor.execute(new UploadResource(res_id,
                                i + 1,
                                topicAddParam.getFile_list().get(i), 0, resultList));
                    }
                } else {
                    if (topicAddParam.getVideo() != null && topicAddParam.getVideo().length() > 0) {
                        int[] nums1 = ShowUtil.calcBigFilePartNumAndSize(topicAddParam.getVideo());
                        part_num = nums1[0];
                        part_size = nums1[1];
                        for (int i = 0; i < part_num; i++) {
                            executor.execute(new UploadResource(res_id,
                                    i + 1,
                                    topicAddParam.getVideo(), part_size, resultList));
                        }
                    }
                }

                // Shuts down, then waits in 5-second steps, so this call blocks until every part
                // task has finished.
                executor.shutdown();
                while (!executor.isTerminated()) {
                    executor.awaitTermination(5, TimeUnit.SECONDS);
                    executor.shutdown();
                }

                // Failed parts add nothing to the list, so 2 successes out of 3 parts give size 2
                // against part_num 3 and return false; 0 parts against 0 returns true.
                if (resultList.size() == part_num) {// 上传成功
                    result = true;
                } else {
                    result = false;
                }
                return result;

        }
        return null;
    }

    @Override
    public void doProcessData(int task_id, Object... params) {
        super.doProcessData(task_id, params);
        switch (task_id) {
            case TOPIC_ADD:
                try {
                    //发表成功，需要判断是否需要分享
                    TopicAdd topicAdd = (TopicAdd) params[1];
                    if (topicAdd != null) {
                        // Sharing through shareWX happens only when the stored share_to_wx
                        // preference is true.
                        if (SharedPreferencesManager.getBooleanByKey(context, "share_to_wx")) {
                            shareWX(topicAdd);
                        }

                        if (topicAdd.getRes_id() != 0) {
                            res_id = topicAdd.getRes_id();
                        }
                    }
                } catch (Exception e) {
                    GLog.e();
                }
                break;
            case UPLOAD_RESOURCE:
                boolean result = false;
                try {
                    // A missing or non-Boolean result leaves result false, which counts as a
                    // failed upload.
                    result = (Boolean) params[1];
                } catch (Exception e) {
                    GLog.e();
                }
                // The flag follows the latest upload result.
                isAddVideo_ok = result;
                break;
        }
    }

    @Override
    public void afterProcess(int task_id, Object... params) {
        super.afterProcess(task_id, params);
        switch (task_id) {
            case TOPIC_ADD:
                // With no resource id and zero or one file, page 1 of topics reloads at once. This
                // needs context to be a GroundCourtDetailActivity. Otherwise a positive res_id
                // starts the upload, and a zero res_id with several files stops here.
                if (res_id == 0 && (topicAddParam.getFile_list().size() == 0 || topicAddParam.getFile_list().size() == 1)) {
                    ((GroundCourtDetailActivity) context).setTopicList(1);
                } else {
                    //上传图片
                    if (res_id > 0) {
                        run(UPLOAD_RESOURCE);
                    }
                }
                break;
            case UPLOAD_RESOURCE:
                // On success page 1 of topics reloads; on failure the text_public_pic string is
                // shown.
                if (isAddVideo_ok) {
                    ((GroundCourtDetailActivity) context).setTopicList(1);//request topic
                } else {
                    ToastUtil.show(getResources().getString(R.string.text_public_pic));
                }
                break;
        }
    }

    @Override
    public void doProcessError(int task_id, String errorMessage) {
        // Closes the loading dialog opened by addTopic, which requires context to be a
        // BaseActivity, and shows the server's message.
        super.doProcessError(task_id, errorMessage);
        ((BaseActivity) context).dismissLoadingDialog();
        ToastUtil.show(errorMessage);
    }

    /**
     * Applies the same empty and non-empty rules as updateViewWithData, but uses the adapter's
     * current list, while the header count still comes from topicInfoList's first entry.
     */
    private void setDeteleData() {
        ToastUtil.show(context, getResources().getString(R.string.text_delete_success_success));
        tvCourtTopic.setText(topicAdapter.getData() == null || topicAdapter.getData().size() == 0 ? "" : "球场动态" + "(" + topicInfoList.get(0).getTopic_count() + ")");
        tvCourtTopic.setVisibility(topicAdapter.getData() == null || topicAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        tvNoCourtTopic.setVisibility(topicAdapter.getData() == null || topicAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        tvAllTopic.setVisibility(topicAdapter.getData() == null || topicAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        tvPublicTopic.setVisibility(topicAdapter.getData() == null || topicAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        llCourtTopic.setOnClickListener(topicAdapter.getData() == null || topicAdapter.getData().size() == 0 ? null : this);
    }

    /**
     * 删除数据回调
     */
    @Override
    public void onDeleteBack(int flower, int topic_id) {
        setDeteleData();
    }

    /**
     * Removes the event's topic from the adapter's list when the list contains it, matched by
     * equals. Any exception, such as null adapter data, is only printed.
     */
    public void onEventMainThread(TopicInfoEvent mTopicInfoEvent) {

        try {
            if (topicAdapter.getData().contains(mTopicInfoEvent.getTopicInfo())) {
                topicAdapter.getData().remove(mTopicInfoEvent.getTopicInfo());
                topicAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one part of resource res_id: one whole image when part_size is 0, or one slice of a
     * video otherwise.
     */
    class UploadResource implements Runnable {
        private int res_id;
        private int part_id;
        private String file_name;
        private int part_size;
        private ArrayList<Boolean> resultList;

        public UploadResource(int res_id, int part_id,
                              String file_name, int part_size,
                              ArrayList<Boolean> resultList) {
            this.res_id = res_id;
            this.part_id = part_id;
            this.file_name = file_name;
            this.part_size = part_size;
            this.resultList = resultList;
        }


        @Override
        public void run() {
            try {
                // A true result adds one entry to the list; a false result or an exception adds
                // none, and doDataConnection treats that as a failed part.
                boolean resultBoolean = TopicService.uploadResource(res_id, part_id, file_name, part_size);
                if (resultBoolean) {
                    // the list is shared by all upload threads
                    synchronized (resultList) {
                        resultList.add(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the publish screen's result intent: it reads the topicAddParam extra, stamps the
     * current club id, builds a TopicInfo, starts TOPIC_ADD and shows the loading dialog. A null
     * intent is ignored. Missing extras or any other exception is printed, and then nothing is
     * published.
     */
    public void addTopic(Intent data) {
        if (data == null) {
            return;
        }

        try {

            topicAddParam = (TopicAddParam) data.getExtras().get("topicAddParam");
            topicAddParam.setClub_id(club_id);
            ArrayList<TopicInfo> topicInfoList = new ArrayList<>();
            TopicInfo currentTopicInfo = null;
            currentTopicInfo = new TopicInfo();
            currentTopicInfo.setDisplay_name(SharedPreferencesManager.getStringByKey(context, "nick_name"));
            currentTopicInfo.setTopic_content(topicAddParam.getContent());
            List<TopicPicturesLinkInfo> topicPicturesInfo = new ArrayList<TopicPicturesLinkInfo>();
            // A non-empty video path takes priority and becomes the only picture link; otherwise
            // each file path becomes one link.
            if (topicAddParam.getVideo() != null && !"".equals(topicAddParam.getVideo())) {
                List<String> picPathList = new ArrayList();
                picPathList.add(topicAddParam.getVideo());
                for (int i = 0; i < picPathList.size(); i++) {
                    TopicPicturesLinkInfo topicPicLinkInfo = new TopicPicturesLinkInfo();
                    topicPicLinkInfo.setPictureLinkUrl(picPathList.get(i));
                    topicPicturesInfo.add(topicPicLinkInfo);
                }
            } else {
                for (int i = 0; i < topicAddParam.getFile_list().size(); i++) {
                    TopicPicturesLinkInfo topicPicLinkInfo = new TopicPicturesLinkInfo();
                    topicPicLinkInfo.setPictureLinkUrl(topicAddParam.getFile_list().get(i));
                    topicPicturesInfo.add(topicPicLinkInfo);
                }
            }

            currentTopicInfo.setClick_skip_pictures(topicPicturesInfo);
            currentTopicInfo.setTopic_video(topicAddParam.getVideo());
            currentTopicInfo.setHead_image(SharedPreferencesManager.getStringByKey(context, "head_image"));
            currentTopicInfo.setMember_rank(SharedPreferencesManager.getIntByKey(context, "member_rank"));
            // The time field shows the text_is_publicing string until the server's copy replaces
            // it.
            currentTopicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
            topicAdapter.addData(topicInfoList);
            run(TOPIC_ADD);
            ((BaseActivity) context).showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登录发表
     */
    public void loginToPublish() {
        // Opens the publish screen with request code 101. A PublishBean is attached only when the
        // adapter holds a tag name, with club id 0 and an empty club name. The tag is cleared so a
        // later publish does not reuse it.
        Intent intent = new Intent(context, PublishTopicActivity.class);
        // The tag is read into the bean before being cleared.
        if (!StringUtils.isEmpty(topicAdapter.getTag_name())) {
            PublishBean mPublishBean = new PublishBean();
            mPublishBean.setClub_id(0);
            mPublishBean.setClub_name("");
            mPublishBean.setTag_name(topicAdapter.getTag_name());
            topicAdapter.setTag_name("");
            intent.putExtra("mPublishBean", mPublishBean);
        }
        ((Activity) context).startActivityForResult(intent, 101);
    }


    /**
     * 分享
     */
    private void shareWX(TopicAdd topicAdd) {

        // The share title is the text_come_form string, the stored display_name and the
        // text_come_from_topic string, joined in that order.
        StringBuffer comefrom = new StringBuffer(getResources().getString(R.string.text_come_form));
        comefrom.append(SharedPreferencesManager
                .getStringByKey(context, "display_name")).append(getResources().getString(R.string.text_come_from_topic));
        String shareContentDesc = topicAddParam.getContent();
        // The share link is the server share URL plus the new topic's id.
        String url = Constants.getServerShareUrl() + "account/topic.jsp?topicId=" + topicAdd.getTopic_id();
        Bitmap bitmap = null;
        // The first topic picture is scaled to 70x70 and becomes null if loading or scaling
        // throws. A topic without pictures uses the golf_icon resource instead.
        if (topicAdd.getTopic_pictures() != null && topicAdd.getTopic_pictures().size() > 0) {
            try {
                bitmap = FileUtil.getBitmap(context, topicAdd.getTopic_pictures().get(0));
                bitmap = Bitmap.createScaledBitmap(bitmap, 70, 70, true);

            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.golf_icon);
        }

        ShareUtils.shareWeixin(context, comefrom.toString(), shareContentDesc, url, bitmap, true);

    }


}
