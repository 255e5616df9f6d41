/*
 * Shows one share-target row and, when it is tapped, sends the prepared share message to that
 * target over a NIM session and then opens the chat. Before a tap, the owner calls setShareData
 * and setType, and for recent contacts setIMData, so the holder holds the title, content, link ids
 * and kind of target. fillData receives the row's bean. onViewClicked builds a golfapi link from
 * fromWhere, takes the session id and session type from the bean according to type, and sends
 * through SendMessageHelperUtils. Its result callback shows a toast, finishes the current activity
 * and opens MessageChatActivity. getIMData resolves a recent contact's name and picture from the
 * local cache, the team service or the message extension data.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CirCleShareToFriendsActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Map;

/**
 * <p>圈子分享holder</p>
 */
public class CircleShareFriendsHolder extends BaseRecyclerViewHolder<CircleShareFriendsBean> {

    @Bind(R.id.iv_circle_all_friends_select)
    public ImageView mIvCircleAllFriendsSelect;
    @Bind(R.id.ll_HeadImageLayout)
    public HeadImageLayout mLlHeadImageLayout;
    @Bind(R.id.tv_item_friends_list_name)
    public TextView mTvItemFriendsListName;
    @Bind(R.id.tv_item_friends_list_count)
    public TextView mTvItemFriendsListCount;
    @Bind(R.id.root_item_friends_list)
    public LinearLayout mRootItemFriendsList;
    //分享的内容
    private CircleShareFriendsBean mCircleShareFriendsBean;
    /**
     * Helper from SendMessageHelperUtils.getInstance, fetched again on every click that reaches a
     * send branch, before the session is configured.
     */
    private SendMessageHelperUtils instance;
    /**
     * Compared with 1820, 1828 and 1892 in onViewClicked to choose the link form. Any other value
     * leaves the link null, except for person shares.
     */
    private int fromWhere;//来源
    private String shareTitle;//分享的title
    private String shareContent;//分享的内容
    private String additionalContent;//分享的附加消息
    private int circleId;
    /**
     * Current user's member id, read once in setShareData and appended to circle links.
     */
    private int inviteMemberId;
    private int shareId;
    /**
     * Chooses the send branch in onViewClicked: 1 sends to the circle's group chat, 0 to a person
     * and 2 to a recent contact. Any other value sends nothing.
     */
    private int type;//分享的类型(圈子、好友、圈子成员)

    /**
     * Recipient name, picture and member id, used only when opening the chat after a
     * recent-contact share. They are filled by setIMData or getIMData.
     */
    private String memberName;
    private String memberPic;
    private int member_id;

    public CircleShareFriendsHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        // Fills the @Bind fields through the generated ViewBinder, which also attaches the row's
        // click listener.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void fillData(CircleShareFriendsBean data, int position) {
        // A null bean still reaches the base class; only the local setup is skipped.
        super.fillData(data, position);
        if (data != null) {
            setDataInfo();
        }
    }

    private void setDataInfo() {
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置分享内容的数据
     */
    public void setShareData(CircleShareFriendsBean mCircleShareFriendsBean) {
        // Must run before any click, because the send uses these copied values. A null bean throws
        // here, since its getters are called right away.
        this.mCircleShareFriendsBean = mCircleShareFriendsBean;
        circleId = this.mCircleShareFriendsBean.getCircleId();
        fromWhere = this.mCircleShareFriendsBean.getFromWhere();
        shareId = this.mCircleShareFriendsBean.getShareId();
        shareTitle = this.mCircleShareFriendsBean.getShareTitle();
        shareContent = this.mCircleShareFriendsBean.getShareContent();
        additionalContent = this.mCircleShareFriendsBean.getAdditionalContent();
        // Read once at setup time, not at click time.
        inviteMemberId = UserUtil.getMemberId(context);
    }

    @OnClick(R.id.root_item_friends_list)
    public void onViewClicked(View view) {
        // Only the root row is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.root_item_friends_list:

                if (data != null) {

                    // The network is checked before anything is built, so an offline tap only
                    // shows a toast and sends nothing.
                    if (!AndroidUtils.isNetworkAvailable(context)) {
                        ShowUtil.showToast(context, R.string.network_connection_msg);
                        return;
                    }

                    String linkurl = null;
                    if (fromWhere == 1820) {
                        linkurl = "golfapi://?data_type=circle&sub_type=1&data_id=" + circleId + "&member_id=" + inviteMemberId;
                    } else if (fromWhere == 1828) {
                        linkurl = "golfapi://?data_type=circleActivity&sub_type=1&data_id=" + shareId;
                    } else if (fromWhere == 1892) {
                        linkurl = "golfapi://?data_type=circleGroup&sub_type=1&data_id=" + shareId;
                    }

                    if (type == 1) {//分享到群
                        // A row without circle data cannot be shared to a group, so the click is
                        // ignored.
                        if (data.getCircleSimpleBean() == null) {
                            return;
                        }
                        instance = SendMessageHelperUtils.getInstance(context);
                        if (instance != null) {

                            // The circle's group chat id becomes the session id, and the message
                            // is sent as a Team message.
                            instance.setSession_id(data.getCircleSimpleBean().getGroupChatId());
                            instance.setType(SessionTypeEnum.Team);
                            // The final flag is true only when fromWhere is 1820.
                            instance.sendShareMsg(shareTitle, shareContent, linkurl, additionalContent, fromWhere == 1820 ? true : false, new SendMessageHelperUtils.onResultListener() {
                                @Override
                                public void onResult(boolean result) {
                                    ShowUtil.showToast(context, result ? "分享成功" : "分享失败,请重试...");
                                    if (result) {
                                        // On success the share activity is closed through
                                        // AppManager, then the hosting context is finished before
                                        // the group chat opens. The context must be a
                                        // BaseActivity, or the cast throws.
                                        AppManager.getAppManager().finishActivity(CirCleShareToFriendsActivity.class);
                                        ((BaseActivity) context).finish();
                                        MessageChatActivity.startMessageChatActivity(context, data.getCircleSimpleBean().getGroupChatId(), data.getCircleSimpleBean().getCircleName(), data.getCircleSimpleBean().getCircleImage(), true, circleId);
                                    }
                                }
                            });

                        }
                    } else if (type == 0) {//分享到个人
                        // The callback reads both the user detail and its nested user, so the
                        // click ends here if either one is null.
                        if (data.getUserDetailBase() == null || data.getUserDetailBase().getUser() == null) {
                            return;
                        }

                        // Person shares always use the circle link form, replacing whatever link
                        // fromWhere produced.
                        linkurl = "golfapi://?data_type=circle&sub_type=1&data_id=" + circleId + "&member_id=" + inviteMemberId;
                        instance = SendMessageHelperUtils.getInstance(context);
                        if (instance != null) {
                            instance.setSession_id(data.getUserDetailBase().getIm_account());
                            // The recipient's IM account serves as the P2P session id.
                            instance.setType(SessionTypeEnum.P2P);
                            instance.sendShareMsg(shareTitle, shareContent, linkurl, additionalContent, fromWhere == 1820 ? true : false, new SendMessageHelperUtils.onResultListener() {
                                @Override
                                public void onResult(boolean result) {
                                    ShowUtil.showToast(context, result ? "分享成功" : "分享失败,请重试...");
                                    if (result) {
                                        ((BaseActivity) context).finish();
                                        MessageChatActivity.startMessageChatActivity(context, data.getUserDetailBase().getIm_account(), data.getUserDetailBase().getUser().getDisplay_name(), data.getUserDetailBase().getUser().getMember_id(), data.getUserDetailBase().getUser().getHead_image());
                                    }
                                }
                            });
                        }
                    } else if (type == 2) {//分享到最近联系人
                        // A recent contact carries its own session id and type, so this one branch
                        // covers both group and person chats.
                        if (data.getRecentContact() == null) {

                            return;
                        }
                        instance = SendMessageHelperUtils.getInstance(context);
                        if (instance != null) {
                            instance.setSession_id(data.getRecentContact().getContactId());
                            instance.setType(data.getRecentContact().getSessionType());
                            instance.sendShareMsg(shareTitle, shareContent, linkurl, additionalContent, fromWhere == 1820 ? true : false, new SendMessageHelperUtils.onResultListener() {
                                @Override
                                public void onResult(boolean result) {
                                    ShowUtil.showToast(context, result ? "分享成功" : "分享失败,请重试...");
                                    if (result) {
                                        ((BaseActivity) context).finish();
                                        // The chat is opened with the team or P2P form that
                                        // matches the contact's session type, and other types open
                                        // nothing. memberName, memberPic and member_id must
                                        // already hold the recipient's details, because they are
                                        // not looked up here.
                                        if (data.getRecentContact().getSessionType() == SessionTypeEnum.Team) {
                                            MessageChatActivity.startMessageChatActivity(context, data.getRecentContact().getContactId(), memberName, memberPic, true, circleId);
                                        } else if (data.getRecentContact().getSessionType() == SessionTypeEnum.P2P) {
                                            MessageChatActivity.startMessageChatActivity(context, data.getRecentContact().getContactId(), memberName, member_id, memberPic);
                                        }
                                    }
                                }
                            });

                        }
                    }

                }

                break;
        }
    }

    /**
     * Supplies the recipient details that the recent-contact branch passes to MessageChatActivity.
     */
    public void setIMData(String memberName, String memberPic, int member_id) {
        this.memberName = memberName;
        this.memberPic = memberPic;
        this.member_id = member_id;
    }

    /**
     * Fills memberName, memberPic and member_id for the bean's recent contact, which must be
     * non-null.
     */
    private void getIMData(SessionTypeEnum typeEnum) {
        if (typeEnum == SessionTypeEnum.Team) {

            // The local group cache is checked first, and the team service is queried only when
            // the cache has no entry.
            YXGroupInfoEntity yxGroupInfoEntity = IMYunXinUserInfoManager.getInstance().getGroupInfo(data.getRecentContact().getContactId());
            if (yxGroupInfoEntity != null) {
                memberName = yxGroupInfoEntity.getIm_group_name();
                memberPic = yxGroupInfoEntity.getIm_group_head_pic();
            } else {
                // The lookup is asynchronous: the fields change only when onSuccess runs, so a
                // share started before then still sees the earlier values.
                NIMClient.getService(TeamService.class).searchTeam(data.getRecentContact().getContactId()).setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        memberName = team.getName();
                        memberPic = team.getIcon();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Only codes 408 and 1000 show a toast. Other failure codes and exceptions
                        // are silent and leave the fields unchanged.
                        if (code == 408) {
                            ShowUtil.showToast(context, "发送超时");
                        } else if (code == 1000) {
                            ShowUtil.showToast(context, "本地操作异常");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        } else if (typeEnum == SessionTypeEnum.P2P) {
            YXUserInfoEntity yxUserInfoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(data.getRecentContact().getContactId());
            // The extension data from the contact's message is the fallback when the cached user
            // lookup returns nothing.
            Map<String, String> mapList = YunXinMsgUtil.getYXExtensionListData(data.getRecentContact());
            if (yxUserInfoEntity != null) {
                memberPic = yxUserInfoEntity.getHead_pic();
                memberName = yxUserInfoEntity.getNiceName();
                member_id = yxUserInfoEntity.getMemberId();
            } else {
                if (mapList != null) {
                    // An empty map yields an empty name and picture and member id 0. A null map
                    // leaves all three fields as they were.
                    memberPic = mapList.size() > 0 ? YunXinMsgUtil.getYXExtensionListData(data.getRecentContact()).get("im_head_pic") : "";
                    memberName = mapList.size() > 0 ? YunXinMsgUtil.getYXExtensionListData(data.getRecentContact()).get("im_nick_name") : "";
                    member_id = mapList.size() > 0 ? YunXinMsgUtil.getYXExtensionListMemberId(data.getRecentContact()) : 0;
                }
            }
        }
    }
}
