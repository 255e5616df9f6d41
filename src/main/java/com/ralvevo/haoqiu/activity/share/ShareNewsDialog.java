/*
 * Builds and shows a bottom-anchored share sheet whose entries come from the share list in a
 * ShareListResult. Each constructor stores the context and share parameters, then calls
 * getAllShareBean, which picks one ShareBean per ShareType. onCreate inflates the layout and
 * builds the entry list through initNewData, which also attaches the click handlers that send each
 * tap to its destination: topic publishing, circle selection, friend sharing, WeChat, Timeline,
 * Weibo, collection or link copy. For some share origins, WeChat and Timeline taps go through
 * ShareDataUtils. Every other WeChat, Timeline or Weibo share goes through sendShare, which loads
 * a thumbnail in the background and then calls ShareUtils.
 */
package com.ralvevo.haoqiu.activity.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.WXMiniMessage;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.ShareAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.CollcetDialogListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.HomeRequestUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.topic.CircleSelectActivity;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.bean.ShareCallBackBean;
import com.ralvevo.haoqiu.data.ShareDataModel;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.base.mvp.PublishBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dismisses itself on the cancel button, which is the only view registered with this click
 * listener.
 */
public class ShareNewsDialog extends LOGDialog implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(ShareNewsDialog.class);

    /**
     * These views are looked up in onCreate and stay null until then, so fillData only works after
     * onCreate.
     */
    MyGrideView shareContentList;
    TextView tvShequ;
    LinearLayout llShequ;
    TextView shareCancel;

    /**
     * This can be null or hold an empty list; initNewData and getAllShareBean both check for that
     * before reading it.
     */
    private final ShareListResult shareListResult;

    private final CollectionType collectionType;

    private final ShareTypeMsgEnum shareTypeMsgEnum;
    private final TopicShareFromType topicShareFromType;

    private Context mContext;

    /**
     * Written by the background step of sendShare and read by its post step, which recycles it and
     * resets it to null after each share.
     */
    private Bitmap thumb = null;

    /**
     * Passed to collectionRequest when the collection entry is tapped; the constructor without a
     * listener leaves it null.
     */
    public CollcetDialogListener mCollcetDialogListener;

    private boolean hasCollection;

    /**
     * Each field holds the bean of one ShareType; when the list has no entry of a type its field
     * stays null, and the matching handler shows an error toast.
     */
    private ShareBean ShareTopicBean,ShareCircleBean,ShareFriendBean,ShareWechatBean,ShareTimelineBean,ShareWeiboBean,ShareLinkBean;

    /**
     * Same as the other overload but without a collection listener, so collection results go to a
     * null listener.
     */
    public static void showDialog(Context context, ShareListResult shareListResult,boolean hasCollection,CollectionType collectionType,TopicShareFromType topicShareFromType,ShareTypeMsgEnum shareTypeMsgEnum,ShareFrom ShareFrom) {
        ShareNewsDialog dialog = new ShareNewsDialog(context,shareListResult,hasCollection,collectionType,topicShareFromType,shareTypeMsgEnum,ShareFrom);
        dialog.show();
    }

    /**
     * The handlers dereference this with getValue on several paths, so it must not be null for
     * those taps to work.
     */
    ShareFrom mShareFrom;
    public ShareNewsDialog(Context context,ShareListResult shareListResult,boolean hasCollection,CollectionType collectionType,TopicShareFromType topicShareFromType,ShareTypeMsgEnum shareTypeMsgEnum,ShareFrom ShareFrom) {
        super(context, R.style.MMTheme_DataSheet);
        this.mContext = context;
        this.shareListResult = shareListResult;
        this.collectionType = collectionType;
        this.topicShareFromType = topicShareFromType;
        this.shareTypeMsgEnum = shareTypeMsgEnum;
        this.mShareFrom = ShareFrom;
        this.hasCollection = hasCollection;

        // Runs before onCreate, so the beans are already in place when initNewData attaches the
        // handlers that read them.
        getAllShareBean();
    }


    /**
     * Use this overload when the caller needs to learn the outcome of the collection request.
     */
    public static void showDialog(Context context, ShareListResult shareListResult,boolean hasCollection,CollectionType collectionType,TopicShareFromType topicShareFromType,ShareTypeMsgEnum shareTypeMsgEnum,ShareFrom ShareFrom, CollcetDialogListener collcetDialogListener) {
        ShareNewsDialog dialog = new ShareNewsDialog(context,shareListResult,hasCollection,collectionType,topicShareFromType,shareTypeMsgEnum,ShareFrom, collcetDialogListener);
        dialog.show();
    }

    public ShareNewsDialog(Context context, ShareListResult shareListResult,boolean hasCollection,CollectionType collectionType,TopicShareFromType topicShareFromType,ShareTypeMsgEnum shareTypeMsgEnum,ShareFrom ShareFrom,  CollcetDialogListener collcetDialogListener) {
        super(context, R.style.MMTheme_DataSheet);
        this.mContext = context;
        this.shareListResult = shareListResult;
        this.collectionType = collectionType;
        this.topicShareFromType = topicShareFromType;
        this.shareTypeMsgEnum = shareTypeMsgEnum;
        this.mShareFrom = ShareFrom;
        this.mCollcetDialogListener = collcetDialogListener;
        this.hasCollection = hasCollection;

        getAllShareBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then used as the whole dialog content; the cast requires the
        // layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.all_share_dialog, null);
        setContentView(root);

        shareContentList = (MyGrideView) root.findViewById(R.id.share_content_list);
        shareCancel = (TextView) root.findViewById(R.id.share_cancel);

        tvShequ = (TextView) root.findViewById(R.id.tv_shequ);
        llShequ = (LinearLayout) root.findViewById(R.id.ll_shequ);

        // A minimum width far larger than any screen makes the content stretch to the full width
        // the dialog window allows.
        root.setMinimumWidth(10000);

        // Must follow the view lookups above, because fillData sets the adapter on
        // shareContentList and wires shareCancel.
        fillData(initNewData(hasCollection));
        llShequ.setVisibility(View.GONE);  //产品分享隐藏社区模块

        // requireNonNull fails fast if the dialog has no window. BOTTOM gravity with x set to 0
        // keeps the sheet on the bottom edge without a sideways shift.
        WindowManager.LayoutParams p = Objects.requireNonNull(getWindow()).getAttributes();
        p.x = 0;
        p.y = -1000;
        p.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(p);
        // A tap outside the sheet dismisses it, like the cancel button does.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Each call replaces the grid's adapter with a new one over the given list and wires the
     * cancel button again.
     */
    public void fillData(List<ShareDataModel> list) {
        ShareAdapter adapter = new ShareAdapter(mContext, list);
        shareContentList.setAdapter(adapter);

        shareCancel.setOnClickListener(this);
    }


    public void create(Bitmap bitmap) {
    }


    /**
     * Entries always appear in a fixed order, whatever order the server sent: topic, circle,
     * friend, WeChat, Timeline, Weibo, collection, link. For example, a list with LINK and WECHAT
     * and hasCollection true gives WeChat, collection, copy link.
     */
    public List<ShareDataModel> initNewData(boolean hasCollection) {
        List<ShareDataModel> list = new ArrayList<ShareDataModel>();
        // With no usable share list only collection (when allowed) and copy link are offered;
        // ShareLinkBean is null here, so copy link copies an empty string.
        if(shareListResult == null||shareListResult.getShareList() == null||shareListResult.getShareList().isEmpty()){
            if (hasCollection) {
                list.add(ShareDataModel.yungaoCollection);
            }
            list.add(ShareDataModel.copyLinkModel);
            initOnclickListener();
            return list;
        }
        List<ShareBean> shareBeanList = shareListResult.getShareList();
        // Only the set of types matters for the contains checks, so a type that appears twice
        // still adds one entry.
        List<ShareType> shareTypeList =  new ArrayList<>();
        for (int i = 0; i < shareBeanList.size(); i++) {
            shareTypeList.add(shareBeanList.get(i).getShareType());
        }
        if (shareTypeList.contains(ShareType.APP_TOPIC)) {
            list.add(ShareDataModel.yungaoTopicModel);  //发话题
        }
        if (shareTypeList.contains(ShareType.APP_CIRCLE)) {
            list.add(ShareDataModel.yungaoCirclekModel);  //发社区
        }
        if (shareTypeList.contains(ShareType.APP_FRIEND)) {
            list.add(ShareDataModel.yungaoFriendskModel);  //发好友
        }

        if (shareTypeList.contains(ShareType.WECHAT)) {
            list.add(ShareDataModel.yungaoNewWweiXin);  //新的分享微信
        }
        if (shareTypeList.contains(ShareType.TIMELINE)) {
            list.add(ShareDataModel.newWeChatFriendModel);
        }
        if (shareTypeList.contains(ShareType.WEIBO)) {
            list.add(ShareDataModel.newWeiboModel);
        }

        // Collection is controlled by the flag, not by the share list, and always sits just before
        // copy link.
        if (hasCollection) {
            list.add(ShareDataModel.yungaoCollection);
        }
        if (shareTypeList.contains(ShareType.LINK)) {
            list.add(ShareDataModel.copyLinkModel);
        }

        // Called on both return paths so the static entries get handlers that point at this
        // dialog.
        initOnclickListener();

        return list;
    }

    
    /**
     * These listeners are assigned to static ShareDataModel items, so they are shared by every
     * dialog instance and the most recently built dialog wins.
     */
    private void initOnclickListener() {
        // Each handler dismisses first and then checks login. isLogin opens the login screen
        // itself, so the handler just returns when the user is logged out.
        ShareDataModel.yungaoTopicModel.mOnClickListener = v -> {
            //话题
            dismiss();
            if (!isLogin(mContext)) {
                return;
            }
            if (ShareTopicBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }
            Intent intent = new Intent(mContext, PublishTopicActivity.class);
            PublishBean publishBean = new PublishBean();
            publishBean.setShare_content(ShareTopicBean);
            publishBean.setFrom_share_type(topicShareFromType);
            // The share origin and the bean's type are packed into the PublishBean that
            // PublishTopicActivity reads from the "mPublishBean" extra.
            publishBean.setShare_from(mShareFrom.getValue());
            publishBean.setShare_type(ShareTopicBean.getShareType());
            intent.putExtra("mPublishBean",publishBean);
            ActivityUtils.startActivity(intent);
        };

        ShareDataModel.yungaoCirclekModel.mOnClickListener = v -> {
            //社区
            dismiss();
            if(!isLogin(mContext)){
                return;
            }
            if (ShareCircleBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }
            // Hands the circle bean, topic source type and origin value to the circle picker,
            // which starts the next step.
            CircleSelectActivity.startCircleSelectActivity(mContext, ShareCircleBean, topicShareFromType, mShareFrom.getValue());
        };

        ShareDataModel.yungaoFriendskModel.mOnClickListener = v -> {
            //好友
            dismiss();

            if (!isLogin(mContext)) {
                return;
            }
            // A missing APP_FRIEND bean stops the tap here with the generic data-error toast.
            if (ShareFriendBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }
            if (UserManager.isLogin(mContext)) {
                ShareToFriendsActivity.startIntentActivity(mContext, ShareFriendBean,0, shareTypeMsgEnum);
            } else {
                Intent intent = new Intent(mContext,LoginActivity.class);
                mContext.startActivity(intent);
            }

        };

        ShareDataModel.yungaoNewWweiXin.mOnClickListener = v -> {
            //分享 微信好友
            dismiss();
            if (!isLogin(mContext)) {
                return;
            }
            if (ShareWechatBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }

            // These eight origins share through ShareDataUtils, which fetches share data first;
            // any other origin builds the share locally through sendShare.
            if (mShareFrom == ShareFrom.SHARE_CIRLCE||
                    mShareFrom == ShareFrom.SHARE_GROUP||
                    mShareFrom == ShareFrom.SHARE_ACTIVITY||
                    mShareFrom == ShareFrom.SHARE_ARTICLE||
                    mShareFrom == ShareFrom.SHARE_ARTICLE_VIDEO||
                    mShareFrom == ShareFrom.SHARE_COMMODITY||
                    mShareFrom == ShareFrom.SHARE_COURSE||
                    mShareFrom == ShareFrom.SHARE_LINK){
                ShareDataUtils instance = ShareDataUtils.getInstance(mContext);
                // Each of these origins sets its own fromWhere code, and circles pass the object
                // id as a circle id rather than a share id.
                if(mShareFrom == ShareFrom.SHARE_CIRLCE){
                    instance.setFromWhere(1820);
                    instance.setCircleId(ShareWechatBean.getShareObjId());
                }else if (mShareFrom == ShareFrom.SHARE_GROUP){
                    instance.setFromWhere(1892);
                    instance.setShareId(ShareWechatBean.getShareObjId());
                }else if (mShareFrom == ShareFrom.SHARE_ACTIVITY){
                    instance.setFromWhere(1828);
                    instance.setShareId(ShareWechatBean.getShareObjId());
                }else if(mShareFrom == ShareFrom.SHARE_ARTICLE||
                        mShareFrom == ShareFrom.SHARE_ARTICLE_VIDEO){
                    // Article and article-video origins take the mini-program payload from
                    // shareListResult and share at once; the callback below can share again after
                    // getShareData succeeds.
                    WXMiniMessage mWXMiniMessage = shareListResult.getWxMiniShareInfo();
                    instance.setFromWhere(mShareFrom == ShareFrom.SHARE_ARTICLE?1895:1896);
                    instance.setShareId(ShareWechatBean.getShareObjId());
                    instance.setmWXMiniMessage(mWXMiniMessage);
                    instance.shareWeixin(false);
                }else{
                    // Commodity, course and link origins reach this branch; they set the share id
                    // and mini-program payload but no fromWhere code.
                    WXMiniMessage mWXMiniMessage = shareListResult.getWxMiniShareInfo();
                    instance.setShareId(ShareWechatBean.getShareObjId());
                    instance.setmWXMiniMessage(mWXMiniMessage);
                    instance.shareWeixin(false);
                }

                //回调中处理中分享
                instance.initRequest(success -> {
                    if(success){
                        instance.shareWeixin(false);
                    }
                });
                instance.getShareData();
            }else {
                // Type 1 marks a WeChat chat share. The share type and a callback bean with the
                // origin, object id and WECHAT type are stored on the application object.
                HaoQiuApplication.app.setShare_type(1);
                sendShare(1, ShareWechatBean);
                HaoQiuApplication.app.setShareCallBackBean(getShareCallBean(shareTypeMsgEnum.getValue(), mShareFrom.getValue(), ShareWechatBean.getShareObjId(), ShareType.WECHAT.getValue()));
            }
        };

        ShareDataModel.newWeChatFriendModel.mOnClickListener = v -> {
            //朋友圈
            dismiss();

            if (!isLogin(mContext)) {
                return;
            }

            if (ShareTimelineBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }
            // Unlike the WeChat handler, commodity, course and link origins are not listed here,
            // so Timeline shares from them take the sendShare path.
            if (mShareFrom == ShareFrom.SHARE_CIRLCE||
                    mShareFrom == ShareFrom.SHARE_GROUP||
                    mShareFrom == ShareFrom.SHARE_ACTIVITY||
                    mShareFrom == ShareFrom.SHARE_ARTICLE||
                    mShareFrom == ShareFrom.SHARE_ARTICLE_VIDEO){
                ShareDataUtils instance = ShareDataUtils.getInstance(mContext);
                // Circle, group and activity origins only set up the request here and rely on the
                // success callback below to share.
                if(mShareFrom == ShareFrom.SHARE_CIRLCE){
                    instance.setFromWhere(1820);
                    instance.setCircleId(ShareTimelineBean.getShareObjId());
                }else if (mShareFrom == ShareFrom.SHARE_GROUP){
                    instance.setFromWhere(1892);
                    instance.setShareId(ShareTimelineBean.getShareObjId());
                }else if (mShareFrom == ShareFrom.SHARE_ACTIVITY){
                    instance.setFromWhere(1828);
                    instance.setShareId(ShareTimelineBean.getShareObjId());
                }else if(mShareFrom == ShareFrom.SHARE_ARTICLE||
                        mShareFrom == ShareFrom.SHARE_ARTICLE_VIDEO){
                    WXMiniMessage mWXMiniMessage = shareListResult.getWxMiniShareInfo();
                    instance.setFromWhere(mShareFrom == ShareFrom.SHARE_ARTICLE?1895:1896);
                    instance.setShareId(ShareTimelineBean.getShareObjId());
                    instance.setmWXMiniMessage(mWXMiniMessage);
                    instance.shareWeixinFriend();
                }else if(mShareFrom == ShareFrom.SHARE_SELL_GOODS||
                        mShareFrom == ShareFrom.SHARE_BUY_GOODS){
                    WXMiniMessage mWXMiniMessage = shareListResult.getWxMiniShareInfo();
                    instance.setFromWhere(mShareFrom == ShareFrom.SHARE_SELL_GOODS?1895:1896);
                    instance.setShareId(ShareTimelineBean.getShareObjId());
                    instance.setmWXMiniMessage(mWXMiniMessage);
                    instance.shareWeixinFriend();
                }
                //回调中处理中分享
                instance.initRequest(success -> {
                    if(success){
                        instance.shareWeixinFriend();
                    }
                });
                instance.getShareData();
            }else {
                // Type 2 selects the Timeline branch in sendShare; the callback bean records the
                // TIMELINE type.
                HaoQiuApplication.app.setShare_type(2);
                sendShare(2, ShareTimelineBean);
                HaoQiuApplication.app.setShareCallBackBean(getShareCallBean(shareTypeMsgEnum.getValue(), mShareFrom.getValue(), ShareTimelineBean.getShareObjId(), ShareType.TIMELINE.getValue()));
            }

        };

        ShareDataModel.newWeiboModel.mOnClickListener = v -> {
            //分享 微博
            dismiss();
            if (!isLogin(mContext)) {
                return;
            }
            // The share type is stored before the bean check, so it is set even when the tap ends
            // in the error toast.
            HaoQiuApplication.app.setShare_type(3);
            if (ShareWeiboBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }
            // Type 3 selects the Weibo branch, which passes the bean to ShareUtils without the
            // thumbnail.
            sendShare(3, ShareWeiboBean);
            HaoQiuApplication.app.setShareCallBackBean(getShareCallBean(shareTypeMsgEnum.getValue(), mShareFrom.getValue(), ShareWeiboBean.getShareObjId(), ShareType.WEIBO.getValue()));
        };

        ShareDataModel.yungaoCollection.mOnClickListener = v -> {
            //分享 收藏
            dismiss();
            if (!isLogin(mContext)) {
                return;
            }
            // Collection uses the APP_FRIEND bean's object id, so without that share type the tap
            // always ends in the error toast.
            if (ShareFriendBean == null) {
                ToastUtil.show("分享数据错误");
                return;
            }
            CollectCellBean collectCellBean = new CollectCellBean();
            collectCellBean.setCollectObjId(ShareFriendBean.getShareObjId());
            collectCellBean.setCollectionType(collectionType);
            // The collected object's id and the dialog's collection type go in the request, and
            // its outcome is reported to mCollcetDialogListener.
            HomeRequestUtils.getInstance(mContext).collectionRequest(collectCellBean, mCollcetDialogListener);
        };

        // Copying a link needs no login, and the success toast shows even when there was no LINK
        // bean and the copied text is empty.
        ShareDataModel.copyLinkModel.mOnClickListener = v -> {
            //分享 复制链接
            dismiss();
            ShareUtils.copy(mContext, ShareLinkBean!=null?ShareLinkBean.getLink():"");
            ToastUtil.show("复制成功");
        };
    }


    /**
     * Also opens the login screen when the user is logged out, so callers only need to stop on
     * false.
     */
    private boolean isLogin(Context context){
        boolean isLogin = UserManager.isLogin(context);
        if (!isLogin) {
            LoginActivity.startIntentActivity(context);
        }
        return isLogin;
    }


    /**
     * mType picks the target: 1 is a WeChat chat, 2 is Timeline, 3 is Weibo. The background step
     * loads the bean's picture and makes an 80 by 80 thumbnail, and the post step passes it to
     * ShareUtils.
     */
    private void sendShare(int mType, ShareBean info) {
        new SimpleAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // If loading fails and returns null, createScaledBitmap throws; the catch logs
                    // it and thumb stays null for the post step.
                    Bitmap bitmap = FileUtil.getBitmap(mContext, info.getPic());
                    if (mType == 1 || mType == 2) {
                        thumb = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
                    } else if (mType == 3) {
                        thumb = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
                    }
                    // The full-size picture is recycled once the scaled copy has been made, to
                    // free its memory straight away.
                    if(bitmap!=null){
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (mType == 1) {
                    // 微信
                    ShareUtils.shareWeixin(mContext, info, thumb, false,shareTypeMsgEnum);
                } else if (mType == 2) {
                    // 朋友圈
                    ShareUtils.shareWeixin(mContext, info, thumb, true,shareTypeMsgEnum);
                } else if (mType == 3) {
                    // 微博
                    ShareUtils.shareWeibBo(mContext, info);
                }
                // Cleared after use so the next share on this dialog starts without a stale
                // thumbnail.
                if (thumb != null) {
                    thumb.recycle();
                    thumb = null;
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Scans the whole list with no early exit, so when a type appears twice the later bean
     * replaces the earlier one. Types other than these seven are ignored, and an empty list leaves
     * every field null.
     */
    public void getAllShareBean(){
        if(shareListResult == null||shareListResult.getShareList() == null){
            return;
        }
        List<ShareBean> shareBeanList = shareListResult.getShareList();
        for(int i = 0; i < shareBeanList.size(); i++){
            if(shareBeanList.get(i).getShareType() == ShareType.APP_TOPIC){
                ShareTopicBean = shareBeanList.get(i);  //发话题分享类型
            }else if(shareBeanList.get(i).getShareType() == ShareType.APP_CIRCLE){
                ShareCircleBean = shareBeanList.get(i);  //发社区分享类型
            }else if(shareBeanList.get(i).getShareType() == ShareType.APP_FRIEND){
                ShareFriendBean = shareBeanList.get(i);   //发朋友分享类型
            }else if(shareBeanList.get(i).getShareType() == ShareType.WECHAT){
                ShareWechatBean = shareBeanList.get(i);
            }else if(shareBeanList.get(i).getShareType() == ShareType.TIMELINE){
                ShareTimelineBean = shareBeanList.get(i);
            }else if(shareBeanList.get(i).getShareType() == ShareType.WEIBO){
                ShareWeiboBean = shareBeanList.get(i);
            }else if(shareBeanList.get(i).getShareType() == ShareType.LINK){
                ShareLinkBean = shareBeanList.get(i);
            }
        }

    }
    /**
     * Turns the raw int values back into enums with findByValue. Callers fill the first argument
     * from shareTypeMsgEnum, and it is resolved here as a TopicShareFromType.
     */
    private ShareCallBackBean getShareCallBean(int fromShareType, int mshareFrom, int id, int type) {
        ShareCallBackBean shareCallBackBean = new ShareCallBackBean();

        shareCallBackBean.setShareFrom(ShareFrom.findByValue(mshareFrom));
        shareCallBackBean.setTopicShareFromType(TopicShareFromType.findByValue(fromShareType));
        shareCallBackBean.setShareType(ShareType.findByValue(type));
        shareCallBackBean.setShareId(id);

        return shareCallBackBean;
    }
}
