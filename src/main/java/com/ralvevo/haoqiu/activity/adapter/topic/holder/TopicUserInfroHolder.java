/*
 * Binds one topic's author header row in a list item: avatar, display name, VIP and coach badges,
 * post time, a follow button and a "more" handle. fillData fills the views and attaches click
 * handlers that go through TopicUtils and TopicOperaUtils. The "more" handle opens a check-list
 * dialog whose entries depend on the item's comeFrom, its follow status, the constructor's
 * topic_type and the stored member rank. Results are reported to the adapter through the four
 * public listeners, which should be set before the user can tap. Several methods read the
 * inherited data and position fields rather than their arguments.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteBlackListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaNoLookPeopleListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements View.OnClickListener, but its onClick body is empty; each view gets its own
 * anonymous listener in fillData.
 */
public class TopicUserInfroHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener {

    HeadImageLayout mHeadView;
    TextView mTvDisplayName;
    ImageView mIvVip;
    ImageView mIvCoach;
    TextView mTvTopicTime;
    LinearLayout mLlName;
    TextView mTvCollect;
    ImageView mIvHandle;

    /**
     * Member id of the profile the list is shown under; the avatar click does nothing when the
     * topic's author equals this id. It stays 0 with the four-argument constructor.
     */
    private  int last_member_id;
    public TopicDeleteListener mTopicDeleteListener;
    public TopicOperaFollowListener mTopicOperaFollowListener;
    public TopicOperaNoLookPeopleListener mTopicOperaNoLookPeopleListener;
    public TopicDeleteBlackListener mTopicDeleteBlackListener;

    /**
     * Selects the extra dialog entries: -1 adds the "this position" and shield entries in
     * showHomeDialog, and 1, 2 or 3 allow the admin entries in showTopicDialog. With 3, the
     * selection entry reads as cancel and toRank gets 0. It defaults to 0 when a shorter
     * constructor is used, which enables neither.
     */
    private int topic_type;
    public TopicUserInfroHolder(Activity activity, View view, int type, BaseAdapter adapter ) {
        super(activity, view, type, adapter);
    }

    /**
     * Use this form when the list is shown under a given member, so tapping that member's own
     * avatar does not open their profile again.
     */
    public TopicUserInfroHolder(Activity activity, View view, int type, BaseAdapter adapter,int last_member_id) {
        super(activity, view, type, adapter);
        this.last_member_id = last_member_id;
    }

    public TopicUserInfroHolder(Activity activity, View view, int type, BaseAdapter adapter,int last_member_id,int topic_type) {
        super(activity, view, type, adapter);
        this.last_member_id = last_member_id;
        this.topic_type = topic_type;
    }

    @Override
    protected void setupView() {

        mHeadView = (HeadImageLayout) mView.findViewById(R.id.head_view);
        mTvDisplayName = (TextView) mView.findViewById(R.id.tv_display_name);
        mIvVip = (ImageView) mView.findViewById(R.id.iv_vip);
        mIvCoach = (ImageView) mView.findViewById(R.id.iv_coach);
        mTvTopicTime = (TextView) mView.findViewById(R.id.tv_topic_time);
        mLlName = (LinearLayout) mView.findViewById(R.id.ll_name);
        mTvCollect = (TextView) mView.findViewById(R.id.tv_collect);
        mIvHandle = (ImageView) mView.findViewById(R.id.iv_handle);
    }

    @Override
    protected void fillData(final TopicInfo data) {

        if (data==null){
            return;
        }

        mHeadView.setHeadUrl(data.getHead_image());
        mHeadView.setHeadData(data.getUser());
        mTvDisplayName.setText(data.getDisplay_name());
        mTvTopicTime.setText(data.getTopic_time());
        CoachUtils.setCoach(context, mIvCoach, data);

        // Stays 0 when the item has no user object; the level is also stored as the VIP icon's
        // tag, so other code can read it without the item.
        int vipLevel = 0;
        if (data.getUser() != null) {
            vipLevel = data.getUser().getYungaoVipLevel();
        }
        VipManager.setIconShow(mIvVip, vipLevel);
        mIvVip.setTag(Integer.valueOf(vipLevel));

        // Follow status 1 or 4 counts as already followed; every other value shows the follow
        // button in its unfollowed style.
        if (data.getIs_followed() == 1||data.getIs_followed()==4) {
            setCollectView(true);
        }else {
            setCollectView(false);
        }

        // comeFrom 1 and 4 always hide the handle, and 2 and 3 hide it only on the viewer's own
        // topic. Any other value, such as 0, leaves the handle's visibility as it was, so a
        // recycled row keeps the visibility it had for its last item.
        if(data.getComeFrom()== 1 ||data.getComeFrom()== 4){
            mIvHandle.setVisibility(View.GONE);
        }else if(data.getComeFrom()== 2||data.getComeFrom()== 3){
            mIvHandle.setVisibility(data.getMember_id()== UserManager.getMemberId(context)?View.GONE:View.VISIBLE);
        }

        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before the profile check when the author is the member this list belongs
                // to.
                if(last_member_id == data.getMember_id()){
                    return;
                }

                // The jump goes ahead only if TopicUtils.checkAvatarAndNickName returns true for
                // the author's id.
                if(TopicUtils.checkAvatarAndNickName(context,data.getMember_id())){
                    IntentUtils.toUserDetail(context, data.getMember_id(),last_member_id);//点头像跳转到个人中心
                }
            }
        });

        //更多按钮
        mIvHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login, and the tap goes no further.
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                // The viewer's id here comes from the "member_id" preference, while setCollectView
                // and the handle visibility use UserManager.getMemberId; for the viewer's own
                // topic only the delete dialog is offered.
                if (data.getMember_id() == SharedPreferencesManager.getIntByKey(context,"member_id")){
                    showDeleteDialog();
                }else {
                    moreType();//更多操作
                }
            }
        });

        //关注
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the login check, so taps by users who are not logged in
                // are counted too.
                BuriedPointApi.setPoint(6009, "");
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }

                // The first argument is always 1 here. The callback's own position parameter
                // shadows the holder's field, so the outer position is named explicitly to report
                // the row index.
                TopicUtils.setFollowClick(1, data.getIs_followed(), context, new TopicUtils.FollowClickCallBack() {
                    @Override
                    public void onFollowClick(int status, int position) {
                        TopicOperaUtils.toFollow(data,TopicUserInfroHolder.this.position,status,mTopicOperaFollowListener);
                    }
                });
            }
        });
    }

    /**
     * Reads the inherited data field. comeFrom 0 repeats the login and own-topic checks and opens
     * the topic dialog. comeFrom 2 and 3 open the home dialog. Any other value does nothing, and
     * for 1 and 4 fillData has already hidden the handle.
     */
    private void moreType() {
        int comeFrom = data.getComeFrom();
        switch (comeFrom) {
            case 0:
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                if (data.getMember_id() == SharedPreferencesManager.getIntByKey(context,  "member_id")){
                    showDeleteDialog();
                }else {
                    showTopicDialog(data.getIs_followed());
                }
                break;
            case 2:
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                showHomeDialog(data.getIs_followed());
                break;
            case 3:
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                showHomeDialog(data.getIs_followed());
                break;
        }
    }


    /**
     * 设置关注框的状态
     *
     * @param flag 控制是否显示
     */
    public void setViewStatus(boolean flag) {
        // Shows or hides both the follow button and the handle together, overriding what fillData
        // and setCollectView set; call it after binding for the choice to stick.
        mTvCollect.setVisibility(flag ? View.VISIBLE : View.GONE);
        mIvHandle.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * 关注框状态设置
     *
     * @param flag 是否已关注
     */
    public void setCollectView(boolean flag) {
        // Uses the inherited data field, not the item passed to fillData. comeFrom 4 always hides
        // the button, and so does the viewer's own topic. Otherwise the button shows only while
        // unfollowed, so flag true hides it.
        if(data.getComeFrom()==4){
            mTvCollect.setVisibility(View.GONE);
        }else {
            if (data.getMember_id() == UserManager.getMemberId(context)){
                mTvCollect.setVisibility(View.GONE);
            } else {
                mTvCollect.setVisibility(flag ? View.GONE : View.VISIBLE);
            }
        }


        // The text, color and background are set even when the button is hidden, so it already has
        // the right look if setViewStatus or a later bind shows it.
        if (flag) {
            mTvCollect.setText(R.string.text_has_set_follow);
            mTvCollect.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
            mTvCollect.setBackgroundResource(R.drawable.shape_collected);
        } else {
            mTvCollect.setText(R.string.text_follow);
            mTvCollect.setTextColor(context.getResources().getColor(R.color.color_6fd0f6));
            mTvCollect.setBackgroundResource(R.drawable.shape_collect_nomal);
        }
    }
    //自己的动态删除弹框
    public void showDeleteDialog(){
        // The list holds a single entry with tag 0, so only case 0 below can be chosen.
        List<TopicOperaBean> topicOperaBeans = new ArrayList<>();
        TopicOperaBean operaBean = new TopicOperaBean();
        operaBean.setTextTitle("删除动态");
        operaBean.setTackTag(0);
        topicOperaBeans.add(operaBean);
        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String name) {
                switch (tag) {
                    case 0:
                        // Deletion happens only after the system confirm dialog, and it uses the
                        // holder's current position so the listener can drop the right row.
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                            @Override
                            public void onSure() {
                                TopicOperaUtils.toDelete(data.getTopic_id(), position,mTopicDeleteListener);
                            }
                        }, R.string.text_ensure_delete, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
                        break;
                }
            }
        }, topicOperaBeans);
    }


    /**
     * Builds entries whose tags are fixed by role, not by list index: 0 is follow or unfollow, 1
     * is "this position", 2 is shield and 3 is report. Tags 1 and 2 are present only when
     * topic_type is -1, so with other types the list holds tags 0 and 3.
     */
    public void showHomeDialog(final int is_follow) {

        List<TopicOperaBean> topicOperaBeans = new ArrayList<>();
        TopicOperaBean operaBean = new TopicOperaBean();
        // Status 1 or 4 offers unfollow, and -1, 0, 2, 3, 5 and 6 offer the text_praise_nocare
        // entry, both on tag 0.
        if(is_follow ==1||is_follow==4){
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_cancel_follow));
        }else if(is_follow ==-1|| is_follow ==0||is_follow ==2||is_follow ==3||is_follow ==5||is_follow ==6){
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_praise_nocare));
        }

        operaBean.setTackTag(0);
        topicOperaBeans.add(operaBean);

        if (topic_type == -1) {
            TopicOperaBean bean = new TopicOperaBean();
            bean.setTextTitle(mActivity.getResources().getString(R.string.text_this_position));
            bean.setTackTag(1);
            topicOperaBeans.add(bean);
            // Shield is added only for statuses 1, 4, -1, 0 and 2. For example, is_follow 5 with
            // topic_type -1 gives tags 0, 1 and 3.
            if(is_follow ==1||is_follow ==4||is_follow ==-1||is_follow ==0||is_follow ==2) {
                TopicOperaBean bean2 = new TopicOperaBean();
                bean2.setTextTitle(mActivity.getResources().getString(R.string.text_shield));
                bean2.setTackTag(2);
                topicOperaBeans.add(bean2);
            }
        }

        TopicOperaBean bean4;
        bean4 = new TopicOperaBean();
        bean4.setTextTitle(mActivity.getResources().getString(R.string.text_report));
        bean4.setTackTag(3);
        topicOperaBeans.add(bean4);


        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String name) {
                switch (tag) {
                    case 0:
                        // Follow needs both a login and the viewer's avatar and nickname check;
                        // after that TopicUtils.setFollowClick decides the new status passed to
                        // toFollow.
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }
                        if(!TopicUtils.checkAvatarAndNickName(context)){
                            return;
                        }
                        TopicUtils.setFollowClick(1, is_follow, context, new TopicUtils.FollowClickCallBack() {
                            @Override
                            public void onFollowClick(int status, int position) {
                                TopicOperaUtils.toFollow(data, TopicUserInfroHolder.this.position, status, mTopicOperaFollowListener);
                            }
                        });
                        break;
                    case 1://不看此人的话题
                        BuriedPointApi.setPoint(213,"");
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }
                        TopicOperaUtils.toNoLookPeopleTopic(data.getTopic_id(), position, mTopicOperaNoLookPeopleListener);
                        break;
                    case 2:
                        // The same tracking point 213 as tag 1 is logged before the login check.
                        BuriedPointApi.setPoint(213,"");
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }

                        // Status 5 calls toFollow with 6 right away, with no confirmation.
                        // Statuses 0, 1, 2, 4 and 6 first confirm, then call toFollow with 5.
                        // Since the shield entry is added only for 1, 4, -1, 0 and 2, a tap from
                        // -1 matches neither branch and does nothing.
                        if (is_follow==5){
                            TopicOperaUtils.toFollow(data, TopicUserInfroHolder.this.position, 6, mTopicOperaFollowListener);
                        }else if(is_follow ==0||is_follow ==1||is_follow ==2||is_follow ==4||is_follow ==6){
                            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                @Override
                                public void onSure() {
                                    TopicOperaUtils.toFollow(data, TopicUserInfroHolder.this.position, 5, mTopicOperaFollowListener);
                                }
                            }, R.string.text_sure_to_shield_msg, R.string.text_confirm, R.string.text_cancel);
                        }
                        break;
                    case 3:
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }
                        if(!TopicUtils.checkAvatarAndNickName(context)){
                            return;
                        }
                        // Reports from this dialog always use report type 2, unlike
                        // showTopicDialog, which switches to 9 for question topics.
                        TopicUtils.getReason(context, 2,data.getTopic_id());
                        break;
                }
            }
        }, topicOperaBeans);
    }

    /**
     * Builds entries for comeFrom 0 on another member's topic: tag 0 is follow or unfollow,
     * optional tag 1 is shield or its reverse, and tag 2 is report. Tags 3 to 6 are admin actions.
     */
    public void showTopicDialog(final int is_follow) {
        List<TopicOperaBean> topicOperaBeans = new ArrayList<>();
        TopicOperaBean operaBean = new TopicOperaBean();
        if(is_follow ==1||is_follow ==4){
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_cancel_follow));
        }else if(is_follow ==-1||is_follow ==0||is_follow ==2||is_follow ==3||is_follow ==5||is_follow ==6){
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_praise_nocare));
        }
        operaBean.setTackTag(0);
        topicOperaBeans.add(operaBean);
        // Statuses 1, 4, -1, 0 and 2 add the shield entry, and status 5 adds a text_praise_nocare
        // entry on the same tag 1. Statuses 3 and 6 get no tag 1 at all, so the list then holds
        // tags 0 and 2 only.
        if(is_follow ==1||is_follow ==4||is_follow ==-1||is_follow ==0||is_follow ==2){
            TopicOperaBean bean2 = new TopicOperaBean();
            bean2.setTextTitle(mActivity.getResources().getString(R.string.text_shield));
            bean2.setTackTag(1);
            topicOperaBeans.add(bean2);
        }else if(is_follow ==5){
            TopicOperaBean bean3 = new TopicOperaBean();
            bean3.setTextTitle(mActivity.getResources().getString(R.string.text_praise_nocare));
            bean3.setTackTag(1);
            topicOperaBeans.add(bean3);
        }

        TopicOperaBean bean4 = new TopicOperaBean();
        bean4.setTextTitle(mActivity.getResources().getString(R.string.text_report));
        bean4.setTackTag(2);
        topicOperaBeans.add(bean4);

        // Admin entries appear only when the stored "member_rank" is 10 and topic_type is 1, 2 or
        // 3. This check runs only while the list is built; the tap handlers for tags 3 to 6 check
        // nothing again.
        if(SharedPreferencesManager.getIntByKey(context,  "member_rank") ==10
                && (topic_type==1
                || topic_type==2||topic_type==3)){
            TopicOperaBean bean5 = new TopicOperaBean();
            bean5.setTextTitle(mActivity.getResources().getString(R.string.text_admin_delete));
            bean5.setTackTag(3);
            topicOperaBeans.add(bean5);

            TopicOperaBean bean6 = new TopicOperaBean();
            bean6.setTextTitle(mActivity.getResources().getString(R.string.text_admin_delete_and_black));
            bean6.setTackTag(4);
            topicOperaBeans.add(bean6);

            TopicOperaBean bean7 = new TopicOperaBean();
            // The title mirrors the toRank argument below: topic_type 3 shows the cancel-selection
            // text and sends 0, and 1 or 2 show set-selection and send 1.
            bean7.setTextTitle(topic_type==3?
                    mActivity.getResources().getString(R.string.text_admin_cancel_selection)
                    :mActivity.getResources().getString(R.string.text_admin_set_selection));
            bean7.setTackTag(5);
            topicOperaBeans.add(bean7);

            TopicOperaBean bean8 = new TopicOperaBean();
            bean8.setTextTitle(mActivity.getResources().getString(R.string.text_admin_personal_visibility));
            bean8.setTackTag(6);
            topicOperaBeans.add(bean8);

        }


        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String name) {
                switch (tag) {
                    case 0:
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }
                        if(!TopicUtils.checkAvatarAndNickName(context)){
                            return;
                        }
                        TopicUtils.setFollowClick(1, is_follow, context, new TopicUtils.FollowClickCallBack() {
                            @Override
                            public void onFollowClick(int status, int position) {
                                TopicOperaUtils.toFollow(data, TopicUserInfroHolder.this.position, status, mTopicOperaFollowListener);
                            }
                        });
                        break;
                    case 1:
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }
                        // Same shield logic as the home dialog. Status 5 reverses straight to 6,
                        // and statuses 0, 1, 2, 4 and 6 confirm before calling toFollow with 5.
                        // Status -1 shows the entry but matches neither branch, so the tap does
                        // nothing.
                        if (is_follow==5){
                            TopicOperaUtils.toFollow(data, TopicUserInfroHolder.this.position, 6, mTopicOperaFollowListener);
                        }else if(is_follow ==0||is_follow ==1||is_follow ==2||is_follow==4||is_follow==6){
                            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                @Override
                                public void onSure() {
                                    TopicOperaUtils.toFollow(data, TopicUserInfroHolder.this.position, 5, mTopicOperaFollowListener);
                                }
                            }, R.string.text_sure_to_shield_msg, R.string.text_confirm, R.string.text_cancel);
                        }

                        break;
                    case 2:
                        if(!UserManager.isLoginAndToLogin(context)){
                            return;
                        }
                        if(!TopicUtils.checkAvatarAndNickName(context)){
                            return;
                        }
                        // Report type defaults to 2 and becomes 9 when the topic has a non-empty
                        // question, so question posts are reported under their own type.
                        int report_type = 2;
                        if(!StringUtils.isEmpty(data.getQuestion())){
                            report_type=9;
                        }
                        TopicUtils.getReason(context,report_type,data.getTopic_id());
                        break;
                    case 3://管理员删除
                        // Admin delete skips the login check, because the admin entries were shown
                        // only after the rank test while the list was built; it still goes through
                        // a confirm dialog.
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                            @Override
                            public void onSure() {
                                TopicOperaUtils.toDelete(data.getTopic_id(), position,mTopicDeleteListener);
                            }
                        }, R.string.text_ensure_delete, R.string.text_confirm, R.string.text_cancel);
                        break;
                    case 4://删除并拉黑
                        // Delete-and-blacklist reports through mTopicDeleteBlackListener, not the
                        // plain delete listener, so the adapter can tell the two results apart.
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                            @Override
                            public void onSure() {
                                TopicOperaUtils.todeleteAndBack(data.getTopic_id(), position,mTopicDeleteBlackListener);
                            }
                        }, R.string.text_ensure_delete, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
                        break;
                    case 5:
                        // Runs with no confirmation and no listener, so the row does not update
                        // when it finishes.
                        TopicOperaUtils.toRank(data.getTopic_id(),topic_type==3?0:1);//1：加精；0：取消加精
                        break;
                    case 6:
                        // Also runs with no confirmation and reports through no listener.
                        TopicOperaUtils.onTopicPersonalVisbility(data.getTopic_id());//置为不可见
                        break;
                }
            }
        }, topicOperaBeans);
    }


    /**
     * The next four setters fill the public listener fields read by the dialog actions. Each must
     * be set before its action is tapped, because TopicOperaUtils receives whatever the field
     * holds at that moment.
     */
    public void setTopicDeleteBlackListener(TopicDeleteBlackListener mTopicDeleteBlackListener) {
        this.mTopicDeleteBlackListener = mTopicDeleteBlackListener;
    }

    public void setTopicOperaFollowListener(TopicOperaFollowListener mTopicOperaFollowListener) {
        this.mTopicOperaFollowListener = mTopicOperaFollowListener;
    }

    public void setTopicDeleteListener(TopicDeleteListener mTopicDeleteListener) {
        this.mTopicDeleteListener = mTopicDeleteListener;
    }

    public void setTopicOperaNoLookPeopleListener(TopicOperaNoLookPeopleListener mTopicOperaNoLookPeopleListener) {
        this.mTopicOperaNoLookPeopleListener = mTopicOperaNoLookPeopleListener;
    }

    @Override
    public void onClick(View v) {

    }
}
