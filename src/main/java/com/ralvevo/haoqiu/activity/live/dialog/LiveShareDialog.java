/*
 * Builds and shows a bottom-anchored share sheet whose grid offers a fixed set of share targets,
 * with data taken from a server-supplied ShareListResult. The constructor stores its arguments and
 * calls initDialog, which inflates the layout, fills the grid via initData, and shows the window
 * only when the share list is non-empty. initData calls initOnclickListener, which sorts the
 * ShareBeans into one field per ShareType and installs click handlers on static ShareDataModel
 * entries, so each new dialog replaces the handlers of any earlier one. Every handler first
 * dismisses the dialog; WeChat, timeline and Weibo then go through sendShare, which loads a
 * thumbnail off the main thread before calling ShareUtils.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.ShareAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareToFriendsActivity;
import com.ralvevo.haoqiu.activity.topic.CircleSelectActivity;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.ShareDataModel;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.base.mvp.PublishBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveShareDialog {
    private static final Logger log = LoggerFactory.getLogger(LiveShareDialog.class);
    TextView shareCancel;
    MyGrideView shareContentList;
    private final Context context;
    private final TopicShareFromType topicShareFromType;
    private final ShareListResult mShareListResult;
    private final boolean isShowTopic;
    private final int shareId;
    /**
     * When this equals 3, click events are logged under ids 8012 to 8016; any other value uses
     * 8023 to 8027.
     */
    private final int liveVideoStatusType;
    ShareFrom mSharefrom;

    private String content = "";
    /**
     * Thumbnail shared between sendShare's background and completion steps; it is recycled and
     * reset to null after each share call.
     */
    private Bitmap thumb = null;
    private Dialog dialog;

    //分享数据封装
    private ShareBean mShareWechatBean;
    private ShareBean mShareTimeLineBean;
    private ShareBean mShareFriendBean;
    private ShareBean mShareTopicBean;
    private ShareBean mShareLinkBean;
    private ShareBean mShareWeiboBean;

    /**
     * Community row, shown only when isShowTopic is true.
     */
    LinearLayout mLlShequ;

    public LiveShareDialog(Context context, ShareListResult mShareListResult, boolean isShowTopic, int shareId, int liveVideoStatusType, TopicShareFromType topicShareFromType, ShareFrom shareFrom) {
        this.context = context;
        this.topicShareFromType = topicShareFromType;
        this.mShareListResult = mShareListResult;
        this.isShowTopic = isShowTopic;
        this.shareId = shareId;
        this.liveVideoStatusType = liveVideoStatusType;
        this.mSharefrom = shareFrom;
        // The dialog is built and possibly shown as part of construction, so callers need no
        // separate show call.
        initDialog();
    }

    public void initDialog() {

        Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.all_share_dialog, null);
        // A minimum width far above any screen width makes the sheet stretch to the full width of
        // the dialog window.
        layout.setMinimumWidth(10000);
        shareContentList = (MyGrideView) layout.findViewById(R.id.share_content_list);
        shareCancel = (TextView) layout.findViewById(R.id.share_cancel);

        mLlShequ = (LinearLayout) layout.findViewById(R.id.ll_shequ);
        mLlShequ.setVisibility(isShowTopic ? View.VISIBLE : View.GONE);

        // The field must be set before initData runs, because initOnclickListener dismisses this
        // dialog when the share list is empty and every click handler closes it through
        // commonDoSomething.
        this.dialog = dialog;
        fillData(initData(false));
        // With no share data the window is never configured or shown; initOnclickListener has
        // already shown an error toast for this case.
        if (mShareListResult == null || mShareListResult.getShareList() == null || mShareListResult.getShareList().isEmpty()) {
            return;
        }

        WindowManager.LayoutParams wl = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        wl.x = 0;
        // Gravity BOTTOM together with a large negative y keeps the sheet attached to the bottom
        // edge.
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }

    /*
     * 填充数据，设置监听
     */
    public void fillData(List<ShareDataModel> mList) {
        ShareAdapter adapter = new ShareAdapter(context, mList);
        shareContentList.setAdapter(adapter);
        // Cancel only closes the dialog; no share action or event is recorded.
        shareCancel.setOnClickListener(view -> dialog.dismiss());
    }

    /*
     * 初始化数据
     */
    public List<ShareDataModel> initData(boolean isReport) {
        // Order here is the order of cells in the grid: topic, circle, in-app friends, WeChat,
        // timeline, Weibo, then collection (only when isReport is true) and copy link.
        List<ShareDataModel> mList = new ArrayList<>();
        mList.add(ShareDataModel.yungaoTopicModel);
        mList.add(ShareDataModel.yungaoCirclekModel);
        mList.add(ShareDataModel.yungaoFriendskModel);
        mList.add(ShareDataModel.yungaoNewWweiXin);
        mList.add(ShareDataModel.newWeChatFriendModel);
        mList.add(ShareDataModel.newWeiboModel);
        if (isReport) {
            mList.add(ShareDataModel.yungaoCollection);
        }
        mList.add(ShareDataModel.copyLinkModel);
        // Handlers are attached to the same static model objects placed in the list, so clicks on
        // the grid cells reach this instance's fields.
        initOnclickListener();
        return mList;
    }

    private void initOnclickListener() {

        // An empty or missing list leaves every bean field null and installs no handlers.
        if (mShareListResult == null || mShareListResult.getShareList() == null || mShareListResult.getShareList().isEmpty()) {
            dialog.dismiss();
            ToastUtil.show("分享数据有误,请稍后重试");
            return;
        }

        List<ShareBean> shareList = mShareListResult.getShareList();
        // If two beans share a type, the later one wins; beans of any other type are ignored.
        for (int i = 0; i < shareList.size(); i++) {

            ShareBean shareBean = shareList.get(i);
            if (shareBean.getShareType() == ShareType.WECHAT) {
                mShareWechatBean = shareBean;
            } else if (shareBean.getShareType() == ShareType.TIMELINE) {
                mShareTimeLineBean = shareBean;
            } else if (shareBean.getShareType() == ShareType.APP_FRIEND) {
                mShareFriendBean = shareBean;
            } else if (shareBean.getShareType() == ShareType.APP_TOPIC) {
                mShareTopicBean = shareBean;
            } else if (shareBean.getShareType() == ShareType.LINK) {
                mShareLinkBean = shareBean;
            } else if (shareBean.getShareType() == ShareType.WEIBO) {
                mShareWeiboBean = shareBean;
            }
        }



        // 分享版点击
        // 分享微信
        ShareDataModel.yungaoNewWweiXin.mOnClickListener = view -> {
            commonDoSomething();
            // Type 1 selects the WeChat session branch in sendShare.
            sendShare(1, mShareWechatBean);
            if (liveVideoStatusType == 3){
                BuriedPointApi.setPoint(8012,String.valueOf(shareId));
            }else {
                BuriedPointApi.setPoint(8023,String.valueOf(shareId));
            }
        };

        // 分享朋友圈
        ShareDataModel.newWeChatFriendModel.mOnClickListener = view -> {
            commonDoSomething();
            sendShare(2, mShareTimeLineBean);
            if (liveVideoStatusType == 3){
                BuriedPointApi.setPoint(8013,String.valueOf(shareId));
            }else {
                BuriedPointApi.setPoint(8024,String.valueOf(shareId));
            }
        };

        // 分享话题
        ShareDataModel.yungaoTopicModel.mOnClickListener = view -> {
            // The cast requires the dialog to have been created with an Activity context; nothing
            // happens, and the dialog stays open, when the avatar and nickname check fails.
            if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                commonDoSomething();
                Intent intent = new Intent(context, PublishTopicActivity.class);
                PublishBean mPublishBean = new PublishBean();
                // The topic bean may be null if the server sent no APP_TOPIC entry; it is passed
                // on as is.
                mPublishBean.setShare_content(mShareTopicBean);
                mPublishBean.setFrom_share_type(topicShareFromType);
                mPublishBean.setShare_from(mSharefrom.getValue());
                intent.putExtra("mPublishBean", mPublishBean);
                ActivityUtils.startActivity(intent);
                if (liveVideoStatusType == 3){
                    BuriedPointApi.setPoint(8015,String.valueOf(shareId));
                }else {
                    BuriedPointApi.setPoint(8026,String.valueOf(shareId));
                }
            }
        };


        // 分享圈子
        ShareDataModel.yungaoCirclekModel.mOnClickListener = view -> {
            commonDoSomething();
            // Circle selection is fed the WeChat-type bean and is skipped when none was received;
            // no click event is recorded for this target.
            if (mShareWechatBean != null) {
                CircleSelectActivity.startCircleSelectActivity(context, mShareWechatBean,topicShareFromType,mSharefrom.getValue());
            }
        };

        // 分享应用内好友
        ShareDataModel.yungaoFriendskModel.mOnClickListener = view -> {
            commonDoSomething();
            // The LIVE message type and shareId are passed along with the in-app friend bean,
            // which may be null.
            ShareToFriendsActivity.startIntentActivity(context,mShareFriendBean,shareId, ShareTypeMsgEnum.LIVE);
            if (liveVideoStatusType == 3){
                BuriedPointApi.setPoint(8014,String.valueOf(shareId));
            }else {
                BuriedPointApi.setPoint(8025,String.valueOf(shareId));
            }
        };


        // 分享新浪微博
        ShareDataModel.newWeiboModel.mOnClickListener = view -> {
            commonDoSomething();
            // Weibo sharing is skipped without a WEIBO bean, and no click event is recorded for
            // it.
            if (mShareWeiboBean != null){
                sendShare(3, mShareWeiboBean);
            }
        };

        // 复制链接
        ShareDataModel.copyLinkModel.mOnClickListener = view -> {
            commonDoSomething();
            if (mShareLinkBean != null) {
                ShareUtils.copy(context, mShareLinkBean.getLink());
                ToastUtil.show("复制成功");
            }
            // The click event is recorded even when no LINK bean exists and nothing was copied.
            if (liveVideoStatusType == 3){
                BuriedPointApi.setPoint(8016,String.valueOf(shareId));
            }else {
                BuriedPointApi.setPoint(8027,String.valueOf(shareId));
            }
        };
    }

    /**
     * mType selects the target: 1 is a WeChat session, 2 is the WeChat timeline, 3 is Weibo; any
     * other value loads no thumbnail and shares nothing.
     */
    private void sendShare(final int mType, final ShareBean shareBean) {
        new SimpleAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... ps) {
                try {
                    switch (mType) {
                        case 1:
                        case 2:
                            // The picture is scaled to 80 by 80 pixels; a null bean or failed load
                            // throws, which the catch below logs, leaving thumb null so the share
                            // still proceeds without an image.
                            thumb = Bitmap.createScaledBitmap(
                                    FileUtil.getBitmap(context, shareBean.getPic()), 80, 80, true);
                            break;
                        case 3:
                            thumb = Bitmap.createScaledBitmap(
                                    FileUtil.getBitmap(context, shareBean.getPic()), 80, 80, true);
                            break;
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // content starts as an empty string and is only replaced when null.
                if (content == null) {
                    content = "连接高尔夫的一切";
                }
                switch (mType) {
                    case 1:
                        if (mShareWechatBean == null) {
                            break;
                        }
                        // A bean without a mini-program link is shared as a plain web page to the
                        // chat session, with the last argument false; otherwise it is sent as a
                        // mini-program card.
                        if (TextUtils.isEmpty(mShareWechatBean.getMiniProgramLink())) {
                            ShareUtils.shareWeixin(context, mShareWechatBean.getTitle(),
                                    mShareWechatBean.getContent(), mShareWechatBean.getLink(),
                                    thumb, false);
                        } else {
                            ShareUtils.shareMiniProgramWeixin(context,
                                    mShareWechatBean.getLink(), mShareWechatBean.getName(),
                                    mShareWechatBean.miniProgramLink, mShareWechatBean.getTitle(), mShareWechatBean.getContent(), thumb, false, 20);
                        }
                        break;
                    case 2:
                        // Passing true here sends the same kind of web page share to the timeline
                        // instead of a chat.
                        if (mShareTimeLineBean != null) {
                            ShareUtils.shareWeixin(context, mShareTimeLineBean.getTitle(),
                                    mShareTimeLineBean.getContent(), mShareTimeLineBean.getLink(),
                                    thumb, true);
                        }
                        break;
                    case 3:
                        // Weibo uses the bean passed in rather than the field; the caller already
                        // ensures it is not null.
                        ShareUtils.shareWeibBo(context, shareBean);
                        break;
                }
                // The bitmap is freed only after the ShareUtils call above has returned, then
                // cleared so the next share starts without it.
                if (thumb != null) {
                    thumb.recycle();
                    thumb = null;
                }
            }
        }.execute();
    }

    /**
     * Every share handler calls this first so the sheet closes before any screen is opened or
     * share is sent.
     */
    public void commonDoSomething() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    private static class WXMinDescriptionImage extends SimpleAsyncTask<String, Void, Bitmap> {

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            if (isCancelled()) {
                return null;
            }
            return AndroidUtils.getHttpImg(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            AndroidUtils.dismissRoundLoadingDialog();
        }
    }

    private class DownImage extends SimpleAsyncTask<String, Void, Bitmap> {
        boolean shareTimeline;

        DownImage(boolean _shareTimeline) {
            shareTimeline = _shareTimeline;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap mthumb = AndroidUtils.getHttpImg(params[0]);
            return mthumb;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            thumb = result;
            thumb.recycle();
        }
    }
}
