/*
 * Binds the share, comment and praise bar under a topic item and wires its three clicks. fillData
 * copies the adapter's share type into the topic, refreshes the share view, the praise view and
 * the comment count, and then sets the listeners. The listeners read the holder's data field when
 * clicked, so they follow the topic bound last. The praise click updates the icon and label at
 * once and passes the topic to TopicOperaUtils.toPraise. The comment click opens an input dialog
 * or the detail screen, and the share click builds its dialog inside the TopicOperaUtils.toWxMini
 * callback.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.WXMiniMessage;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.aynamicview.AynamicShareView;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.aynamicview.AynamicZanView;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaPraiseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicWxListener;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.ShareInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.response.topic.Message;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;

import java.util.List;

public class TopicBottomOperateHolder extends BaseViewHolder<TopicInfo> {
    ImageView mImageShaore;
    TextView mTvShare;
    LinearLayout mLinearShare;
    ImageView mImagePingLun;
    TextView mTvPingLun;
    LinearLayout mLinearPingLun;
    ImageView mImageZan;
    TextView mTvZan;
    LinearLayout mLinearZan;
    AynamicZanView mAynamicZanView;
    AynamicShareView mAynamicShareView;
    LinearLayout mLlThreeOpera;
    /**
     * Passed to the comment input dialog; it stays null when the four-argument constructor builds
     * the holder.
     */
    private ListView lv_data;//评论使用，键盘弹起自动定位
    public TopicBottomOperateHolder(Activity context, View view, int position, BaseAdapter adapter,ListView lv_data) {
        super(context, view, position, adapter);
        this.lv_data=lv_data;
    }

    public TopicBottomOperateHolder(Activity context, View view, int position, BaseAdapter adapter) {
        super(context, view, position, adapter);
    }

    /**
     * Window position of the comment button, rewritten on each inline comment click; only
     * commentsY, moved to the button's bottom edge, is passed on to the input dialog.
     */
    private int commentsX;//评论位置坐标
    private int commentsY;
    private int commentsH;

    /**
     * Given to TopicOperaUtils.toPraise on each praise click; it stays null until
     * setTopicOperaPraiseListener is called.
     */
    public TopicOperaPraiseListener mTopicOperaPraiseListener;

    /**
     * Given to TopicOperaUtils.toAddComment when a comment is sent; it stays null until
     * setTopicAddCommentListener is called.
     */
    public TopicAddCommentListener mTopicAddCommentListener;

    @Override
    protected void setupView() {
        mImageShaore = (ImageView) mView.findViewById(R.id.image_shaore);
        mTvShare = (TextView) mView.findViewById(R.id.tv_share);
        mLinearShare = (LinearLayout) mView.findViewById(R.id.linear_share);
        mImagePingLun = (ImageView) mView.findViewById(R.id.image_pinglun);
        mTvPingLun = (TextView) mView.findViewById(R.id.tv_pinglun);
        mLinearPingLun = (LinearLayout) mView.findViewById(R.id.linear_pinglun);
        mImageZan = (ImageView) mView.findViewById(R.id.image_zan);
        mTvZan = (TextView) mView.findViewById(R.id.tv_zan);
        mLinearZan = (LinearLayout) mView.findViewById(R.id.linear_zan);
        mAynamicZanView = (AynamicZanView) mView.findViewById(R.id.aynamic_zan_view);
        mAynamicShareView = (AynamicShareView) mView.findViewById(R.id.aynamic_share_view);
        mLlThreeOpera = (LinearLayout) mView.findViewById(R.id.ll_three_opera);
    }

    @Override
    protected void fillData(TopicInfo data) {
        if (data == null)
            return;
        // Only a TopicAdapter supplies a share type. It is stored in the topic as comeCommonFrom,
        // and the share click uses it to pick the ShareEvent when comeFrom is 0.
        if (adapter != null && adapter instanceof TopicAdapter) {//动态主页使用
            data .setComeCommonFrom(((TopicAdapter) adapter).getShare_topic_tpye());
        }
        setShareLayout();
        setPraiseLayout();
        // A count above zero is shown as a number, and zero or less shows the placeholder text.
        mTvPingLun.setText(data.getComment_count() > 0 ? data.getComment_count() + "" : "评价");
        setThreeOnClick();
        // The bar is hidden when comeFrom is 1, which is also the only case in which
        // setShareLayout can show the share list view.
        mLlThreeOpera.setVisibility(data.getComeFrom()==1?View.GONE:View.VISIBLE);
    }

    /**
     * 设置分享view
     */
    private void setShareLayout() {
        // The share list view appears only when comeFrom is 1 and share_list has items. fillData
        // is still called on it in every case.
        mAynamicShareView.setVisibility(data.getComeFrom() == 1 && data.getShare_list() != null && data.getShare_list().size() > 0 ? View.VISIBLE : View.GONE);
        mTvShare.setText(data.getShare_count() > 0 ? data.getShare_count() + "" : "分享");
        mAynamicShareView.fillData(data);
    }

    /**
     * 设置点赞view
     */
    private void setPraiseLayout() {
        if (data.getPraise_count() > 0 ) {//有点赞，显示点赞列表与点赞数量
            boolean isShowLast =  mActivity instanceof UserMainActivity  ;//动态主页不显示点赞列表
            //如果最后点赞人信息有则显示点赞列表
            if (data.getPraise_list() == null || isShowLast) {//隐藏最后点赞人显示默认
                mAynamicZanView.setVisibility(View.GONE);
                mImageZan.setImageResource(R.mipmap.dongta_zan);
                mTvZan.setTextColor(context.getResources().getColor(R.color.color_666666));
            } else {
                mAynamicZanView.fillData(data);
                mAynamicZanView.setVisibility(View.VISIBLE);
            }
            mTvZan.setText(data.getPraise_count() + "");
            // A praised value of 0 gives the grey icon and colour, and any other value gives the
            // highlighted ones.
            if (data.getPraised() == 0) {
                mImageZan.setImageResource(R.mipmap.dongta_zan);
                mTvZan.setTextColor(context.getResources().getColor(R.color.color_666666));

            } else {
                mImageZan.setImageResource(R.mipmap.dongtai_iszan);
                mTvZan.setTextColor(context.getResources().getColor(R.color.color_249df3));

            }
        } else {//无点赞数量
            mAynamicZanView.setVisibility(View.GONE);
            mTvZan.setText(R.string.text_praise);
            mImageZan.setImageResource(R.mipmap.dongta_zan);
            mTvZan.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // This runs last, so for comeFrom 5 and 6 it overrides any list visibility set above.
        if (data.getComeFrom() == 5 || data.getComeFrom() == 6) {//隐藏点赞列表
            mAynamicZanView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置，赞，评论，分享点击。
     */
    private void setThreeOnClick() {
        //点赞
        mLinearZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is a local copy, shown on the label or replaced by the placeholder;
                // data is not modified here.
                int count = data.getPraise_count();
                // Login and then the avatar and nickname check come first. If either fails, this
                // listener changes no view and sends nothing.
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                if (!TopicUtils.checkAvatarAndNickName(context))
                    return;
                // The view flips from the current praised state before the request goes out. An
                // unpraised topic turns highlighted and its count goes up; a praised one turns
                // grey and its count goes down.
                if (data.getPraised() == 0) {
                    mImageZan.setImageResource(R.mipmap.dongtai_iszan);
                    mTvZan.setTextColor(context.getResources().getColor(R.color.color_249df3));
                    count++;
                } else {
                    mImageZan.setImageResource(R.mipmap.dongta_zan);
                    mTvZan.setTextColor(context.getResources().getColor(R.color.color_666666));
                    count--;
                }
                // Example: praise_count 1 and already praised gives count 0, so the placeholder is
                // shown. While count stays above zero the label shows count.
                if (count > 0) {
                    mTvZan.setText(count + "");
                } else {
                    mTvZan.setText(context.getResources().getString(R.string.text_praise));
                }
                // Sends the topic, its list position and mTopicOperaPraiseListener to
                // TopicOperaUtils.toPraise.
                TopicOperaUtils.toPraise(data, position, mTopicOperaPraiseListener);
            }
        });
        // For any comeFrom other than 2, 5 and 6 the comment click can work inline. For those
        // three values it always opens the detail screen.
        if (data.getComeFrom() != 2 && data.getComeFrom() != 5 && data.getComeFrom() != 6) {
            mLinearPingLun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.isLoginAndToLogin(context))
                        return;
                    // The position is read at click time, so it reflects the current scroll. The
                    // height is added so the dialog is placed relative to the button's bottom
                    // edge.
                    int[] ints = new int[2];
                    mLinearPingLun.getLocationInWindow(ints);
                    commentsX = ints[0];
                    commentsY = ints[1];
                    commentsH = mLinearPingLun.getHeight();
                    commentsY += commentsH;//定位到下方
                    // With a null or empty comment list an input dialog opens in place; otherwise
                    // the detail screen opens to show the list.
                    if (data.getComment_list() == null || data.getComment_list().size() <= 0) {
                        boolean isCourtForbid = data.getIs_followed() == 3 || data.getIs_followed() == 6;//禁止评论的关注状态
                        // A forbidden follow state swaps the hint text and passes false instead of
                        // true as the dialog's flag. Sent text goes to
                        // TopicOperaUtils.toAddComment with this item's position.
                        DialogManager.showCommentInputDialog(context, isCourtForbid ? context.getResources().getString(R.string.text_forbid_comment) : context.getResources().getString(R.string.text_add_comment_hint), !isCourtForbid, commentsY, lv_data, new SendCommdeDialog.OnSendBtnClickListener() {
                            @Override
                            public void OnSendClick(String content) {
                                TopicOperaUtils.toAddComment(data, position, 0, content, mTopicAddCommentListener, -1);
                            }
                        });
                    } else {//查看列表
                        TopicDetailActivity.startIntentActivity(context,data.getTopic_id());
                    }

                }
            });
        } else {//跳转详情
            mLinearPingLun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.isLoginAndToLogin(context))
                        return;
                    // The last argument is true only when comment_count is 0.
                    TopicDetailActivity.startIntentActivity(context,data.getTopic_id(),data.getComment_count()==0);
                }
            });
        }

        //分享
        mLinearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This button checks login with isLogin and opens LoginActivity itself, unlike the
               // other two buttons.
               if (!UserManager.isLogin(context)){
                   LoginActivity.startIntentActivity(context);
                   return;
               }
               // The share dialog is built only inside the toWxMini callback, so the avatar and
               // nickname check runs after that call rather than before it.
               TopicOperaUtils.toWxMini(data.getTopic_id(), new TopicWxListener() {
                   @Override
                   public void onWxBack(Message message, int shareContentType) {
                       if (!TopicUtils.checkAvatarAndNickName(context))
                           return;

                       // TopicUtils.getShareBean turns each ShareInfo in share_info into a share
                       // entry; a null or empty share_info adds none.
                       ShareListResult shareListResult = new ShareListResult();
                       List<ShareInfo> shareInfos = data.getShare_info();
                       if (shareInfos != null && shareInfos.size() > 0) {
                            for (int i = 0; i < shareInfos.size(); i++) {
                                shareListResult.addToShareList(TopicUtils.getShareBean(shareInfos.get(i), data));
                            }
                       }

                       // Nothing is shown unless the share list has entries. The topic id and a
                       // ShareEvent are stored on the shared application object before the dialog
                       // opens.
                       if (shareListResult.getShareList() != null && shareListResult.getShareList().size() > 0) {
                           HaoQiuApplication.app.setTopic_id(data.getTopic_id());
                           // The event is chosen from comeFrom, and for comeFrom 0 from
                           // comeCommonFrom values 0 to 5. Any other combination leaves the event
                           // already stored on the application object as it was.
                           if (data.getComeFrom()==0){//在不同界面的动态
                               if (data.getComeCommonFrom()==0){
                                   HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.Topic));
                               }else if (data.getComeCommonFrom()==1){
                                   HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.Person));
                               }else if (data.getComeCommonFrom()==2){
                                   HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.CircleDetail));
                               }else if (data.getComeCommonFrom()==3){
                                   HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.CircleList));
                               }else if (data.getComeCommonFrom()==4){//球托使用
                                   HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.Ball));
                               }else if (data.getComeCommonFrom()==5){//标签使用
                                   HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.Tag));
                               }
                           }else if (data.getComeFrom()==2){//动态圈
                               HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.HomeTopic));
                           }else if (data.getComeFrom()==5){//球场
                               HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.Court));
                           }else if (data.getComeFrom()==6){//球场标签
                               HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.CourtTag));
                           }
                           for(int i =0; i < shareInfos.size(); i++){
                               // Each ShareInfo with shareType 0 yields a WXMiniMessage, filled
                               // from its links, content and picture and handed to
                               // setWxMiniShareInfo.
                               if(shareInfos.get(i).getShareType() == 0) {//小程序分享
                                   WXMiniMessage wxMiniMessage = new WXMiniMessage();
                                   wxMiniMessage.setPath(shareInfos.get(i).getMiniProgramLink());
                                   wxMiniMessage.setUserName("gh_5b05fa8d0e39");
                                   wxMiniMessage.setWebpageUrl(shareInfos.get(i).getLink());
                                   wxMiniMessage.setTitle(shareInfos.get(i).getContent());
                                   wxMiniMessage.setHdImageData(shareInfos.get(i).getPic());
                                   wxMiniMessage.setWxMinDescriptionImage(shareInfos.get(i).getPic());
                                   wxMiniMessage.setWxMinDescription(shareInfos.get(i).getContent());
                                   // When the callback message has a non-empty WxACode, the
                                   // description image becomes that code, then "&", then the
                                   // picture; for example, code C and picture P give "C&P".
                                   if (message != null && !TextUtils.isEmpty(message.getExtraMap().getWxACode())) {
                                       wxMiniMessage.setWxMinDescriptionImage(message.getExtraMap().getWxACode() + "&" + shareInfos.get(i).getPic());
                                   }
                                   shareListResult.setWxMiniShareInfo(wxMiniMessage);
                               }
                           }
                           // An empty question marks the share as a topic share, and a non-empty
                           // one as a question-answer share. The other dialog arguments are
                           // identical.
                           if (StringUtils.isEmpty(data.getQuestion())) {
                               ShareNewsDialog.showDialog(context, shareListResult, true, CollectionType.TOPIC, TopicShareFromType.FROMSHARETOPIC, ShareTypeMsgEnum.DYMAMIC, ShareFrom.SHARE_ARTICLE);
                           } else {
                               ShareNewsDialog.showDialog(context, shareListResult, true, CollectionType.TOPIC, TopicShareFromType.FROMQUESTIONANSWER, ShareTypeMsgEnum.DYMAMIC, ShareFrom.SHARE_ARTICLE);
                           }

                       }
                   }
               });

            }
        });
    }

    public void setTopicOperaPraiseListener(TopicOperaPraiseListener mTopicOperaPraiseListener) {
        this.mTopicOperaPraiseListener = mTopicOperaPraiseListener;
    }

    public void setTopicAddCommentListener(TopicAddCommentListener mTopicAddCommentListener) {
        this.mTopicAddCommentListener = mTopicAddCommentListener;
    }

    /**
     * 设置点击事件
     * @param isEnable
     * @param params
     */
    public void setViewStatus(boolean isEnable, final int params){
        // Enables or disables the three buttons together, and makes a click on the bar itself open
        // the detail screen with params. That listener reads data when it is clicked.
        mLinearShare.setEnabled(isEnable);
        mLinearPingLun.setEnabled(isEnable);
        mLinearZan.setEnabled(isEnable);
        mLlThreeOpera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.startIntentActivity(context,data.getTopic_id(),params);

            }
        });

    }
}
