/*
 * Loads a group's share summary from the circle tools service and offers four ways to share it: to
 * in-app friends, as an in-app topic post, to a WeChat chat, or to WeChat moments. onCreate reads
 * the group id, then run(1828) sends the request. doProcessData turns the result into a card
 * showing the title, time, location and head count, while refreshData stores the share picture,
 * title and texts for the click handlers. When no data or an error comes back, the empty
 * placeholder is shown, and tapping it repeats the same request.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;
import cn.com.valralia.tf.cctools.ShareGroupBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CirCleShareToFriendsActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleTopicIssueActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareDataUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 分享
 */
public class CircleGroupShareActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    RelativeLayout mRlYungao;
    RelativeLayout mRlYungaoDynamic;
    TextView mTvTitle ; 
    TextView mTvLocation ;
    TextView mTvTime ;
    TextView mTvPersonNum ;
    LinearLayout mLlNoneData ;
    LinearLayout mLlContent ;
    /**
     * Group id from the launching intent, 0 when absent. It is both the request key and the share
     * id in every share branch.
     */
    private int mGroupId;
    /**
     * Creator member id. It stays 0 until a response with a creator arrives, and the friends share
     * sends whatever value it holds at tap time.
     */
    private int mCreatorId;
    RelativeLayout mRlWeixin;
    RelativeLayout mRlWeixinFriendCircle;
    /**
     * Location text shown on the card and passed to the topic post. It becomes an empty string
     * when the response has no location.
     */
    private String mLocation ;
    /**
     * Circle id from the response's simple bean; 0 until one arrives.
     */
    private int mCircleId;
    /** 分享的图片地址*/
    private String mSharePic;
    /** 分享的标题*/
    private String mShareTitle;
    /** 分享的内容*/
    private String mShareContent;
    private String additionalContent;

    /**
     * Starts a plain activity with no result expected; groupId is the only extra.
     */
    public static void startIntentActivity(Context context,int groupId){
        Intent intent = new Intent(context,CircleGroupShareActivity.class);
        intent.putExtra("groupId",groupId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_group_share);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlNoneData = (LinearLayout)findViewById(R.id.ll_none_data);
        mRlWeixin = (RelativeLayout)findViewById(R.id.rl_weixin);
        mRlWeixinFriendCircle = (RelativeLayout)findViewById(R.id.rl_weixin_friend_circle);
        mRlYungao = (RelativeLayout)findViewById(R.id.rl_yungao);
        mRlYungaoDynamic = (RelativeLayout)findViewById(R.id.rl_yungao_dynamic);
        mTvLocation = (TextView)findViewById(R.id.tv_location);
        mTvPersonNum = (TextView)findViewById(R.id.tv_person_num);
        mTvTime = (TextView)findViewById(R.id.tv_time);
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        mBack.setOnClickListener(this);
        mRlWeixin.setOnClickListener(this);
        mRlYungao.setOnClickListener(this);
        mRlWeixinFriendCircle.setOnClickListener(this);
        mRlYungaoDynamic.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        if (getIntent() != null){
            mGroupId = getIntent().getIntExtra("groupId",0);
        }
        initView();
        initData();
    }

    private void initData() {
        run(1828);
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("分享");
    }

    @Override
    public Object doDataConnection(int actionTag, Object... params) throws Exception {
        // Performs the service call for tag 1828 with the request header and the group id.
        // doProcessData reads the returned ShareGroupBean from params[1]. Any other tag yields
        // null.
        if (actionTag == 1828){
            CcToolsService.Iface iface =ShowUtil.getTFCircleToolsInstance().client();
            return iface.shareGroup(ShowUtil.getHeadBean(context,null),mGroupId);
        }
        return null;
    }

    @Override
    public void doProcessError(int actionTag, String errorCode) {
        // A failed request dismisses the loading dialog shown by a retry, toasts the error code,
        // and swaps the card for the tappable placeholder.
        super.doProcessError(actionTag, errorCode);
        dismissLoadingDialog();
        ToastUtil.show(errorCode);
        mLlNoneData.setVisibility(View.VISIBLE);
        mLlContent.setVisibility(View.GONE);
    }

    @Override
    public void doProcessData(int actionTag, Object... params) {
        if (actionTag == 1828){
            dismissLoadingDialog();
            // A null bean only toasts, leaving the views as they were. A bean with an error shows
            // the placeholder and its message, but leaves the content card's visibility untouched.
            ShareGroupBean shareGroupBean = (ShareGroupBean) params[1];
            if (shareGroupBean== null ){
                ToastUtil.show("数据加载失败了,请重试");
                return;
            }else if (shareGroupBean.getErr() != null){
                mLlNoneData.setVisibility(View.VISIBLE);
                ToastUtil.show(shareGroupBean.getErr().getErrorMsg());
                return;
            }
            GroupInfoDetailBean infoDetailBean = shareGroupBean.getGroupInfoDetailBean();
            // The card is filled only when both the detail bean and its simple bean are present. A
            // detail bean without a simple bean changes neither view, while a missing detail bean
            // shows the placeholder.
            if (infoDetailBean != null){
                User creator = infoDetailBean.getCreator();
                if (creator != null){
                    mCreatorId = creator.getMemberId();
                }
                GroupInfoSimpleBean infoSimpleBean = infoDetailBean.getGroupInfoSimpleBean();
                if (infoSimpleBean != null){
                    mCircleId = infoSimpleBean.getCircleId();
                    Location location = infoSimpleBean.getLocation();
                    // A missing location becomes an empty string, so the card shows the label
                    // alone and the topic post receives an empty string rather than null.
                    mLocation = location != null ?location.getLocation():"";
                    mTvTitle.setText(infoSimpleBean.getGroupTitle());
                    mTvTime.setText("时间： "+infoSimpleBean.getStartTime());
                    mTvLocation.setText("地点： "+mLocation);
                    mTvPersonNum.setText("活动人数： "+infoSimpleBean.getPersonNum()+"人");
                    mLlNoneData.setVisibility(View.GONE);
                    mLlContent.setVisibility(View.VISIBLE);
                }
            }else {
                mLlNoneData.setVisibility(View.VISIBLE);
                mLlContent.setVisibility(View.GONE);
            }
            // Share fields are stored whenever the response carries no error, even if the group
            // details were missing.
            refreshData(shareGroupBean);
        }
    }

    /**
     * Copies the share picture URL, title, content and additional content for the click handlers.
     * A non-null picture URL also starts a download of that image through DownImage.
     */
    private void refreshData(ShareGroupBean shareGroupBean) {
        mSharePic = shareGroupBean.getSharePic();
        if (mSharePic != null){
            new DownImage().execute(mSharePic);
        }
        mShareTitle = shareGroupBean.getShareTitle();
        mShareContent = shareGroupBean.getShareContent();
        additionalContent = shareGroupBean.getAdditionalContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the empty placeholder reloads behind a loading dialog, dismissed when the
            // request answers or fails.
            case R.id.ll_none_data:
                showLoadingDialog();
                initData();
                break;
            case R.id.rl_yungao:
                // Sends the ids and texts to the friends-share screen; the picture URL and
                // location are not passed on this path.
                CircleShareFriendsBean shareFriends = new CircleShareFriendsBean();
                // 1892 is the fromWhere value every share branch uses.
                shareFriends.setFromWhere(1892);
                shareFriends.setCreateId(mCreatorId);
                shareFriends.setCircleId(mCircleId);
                shareFriends.setShareId(mGroupId);
                shareFriends.setShareTitle(mShareTitle);
                shareFriends.setShareContent(mShareContent);
                shareFriends.setAdditionalContent(additionalContent);
                CirCleShareToFriendsActivity.startIntentActivity(this,shareFriends);
                break;
            case R.id.rl_yungao_dynamic:
                // The topic post receives the share title as its theme, the content as its
                // description, plus the location text and picture URL, but neither the creator id
                // nor the circle id.
                CircleShareFriendsBean friendsBean = new CircleShareFriendsBean();
                friendsBean.setFromWhere(1892);
                friendsBean.setShareId(mGroupId);
                friendsBean.setShareLocation(mLocation);
                friendsBean.setShareTheme(mShareTitle);
                friendsBean.setShareDes(mShareContent);
                friendsBean.setSharePicture(mSharePic);
                CircleTopicIssueActivity.startIntentActivity(this,friendsBean);
                break;
            case R.id.rl_weixin:
            case R.id.rl_weixin_friend_circle:
                // Loads the group's share data, then shares it to a WeChat chat or to moments from
                // the callback.
                ShareDataUtils shareData = ShareDataUtils.getInstance(this);
                shareData.setFromWhere(1892);
                shareData.setShareId(mGroupId);
                // The flag is computed once here and captured by the callback. When loading fails,
                // neither share runs; the chat path calls shareWeixin with false.
                boolean timeline = v.getId() == R.id.rl_weixin_friend_circle;
                shareData.initRequest(success -> {
                    if (success && timeline) {
                        shareData.shareWeixinFriend();
                    } else if (success) {
                        shareData.shareWeixin(false);
                    }
                });
                shareData.getShareData();
                break;
        }
    }

    /**
     * A static nested task, so it holds no reference to the activity. Only the first URL passed to
     * execute is fetched, through AndroidUtils.getHttpImg.
     */
    private static class DownImage extends SimpleAsyncTask<String,Void, Bitmap>{

        @Override
        protected Bitmap doInBackground(String... urlArray) {
            return AndroidUtils.getHttpImg(urlArray[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
        }
    }

}
