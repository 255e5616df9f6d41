/*
 * Binds the author header of one topic row in a list: avatar, display name, time, VIP and coach
 * badges, the pinned marker, a follow button and a more-actions icon. setupView looks up the child
 * views. fillData then fills them from a TopicInfo and installs click listeners that act on that
 * same TopicInfo. The more-actions icon opens one of three menus: showDeleteDialog for the
 * signed-in member's own topic, showHomeDialog when comeFrom is 2 or 3, and showTopicDialog when
 * comeFrom is 0. Follow, delete, delete-and-blacklist and hide-this-person results go to the four
 * listener fields, which the owning adapter fills through the setters; a listener left unset is
 * passed on as null.
 */
package com.ralvevo.haoqiu.activity.user.holder;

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
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder typed on TopicInfo. It relies on the inherited mView, data, context, position and
 * mActivity members that the base constructor is given or sets up.
 */
public class UserInfroHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener {

    /**
     * View references resolved in setupView; fillData and the dialogs dereference them, so
     * setupView must have run before any bind.
     */
    HeadImageLayout mHeadView;
    TextView mTvDisplayName;
    TextView mTvTopicTime;
    LinearLayout mLlName;
    ImageView mIvVip;
    ImageView mIvCoach;
    TextView mTvCollect;
    ImageView mIvHandle;
    TextView tv_placement;
    /**
     * Member id of the profile being viewed; a tap on that member's own avatar does nothing. Stays
     * 0 with the four-argument constructor.
     */
    private int last_member_id;
    /**
     * Topic category from the caller: -1 adds the hide-this-person and block rows to
     * showHomeDialog; 1, 2 or 3 enable the admin rows in showTopicDialog, where 3 turns the
     * feature row into its cancel form and sends rank 0.
     */
    private int topic_type;
    /**
     * Each listener is handed to the matching TopicOperaUtils call together with the row position;
     * the field is read when the action runs, not when fillData runs.
     */
    public TopicDeleteBlackListener mTopicDeleteBlackListener;
    public TopicOperaFollowListener mTopicOperaFollowListener;
    public TopicDeleteListener mTopicDeleteListener;
    public TopicOperaNoLookPeopleListener mTopicOperaNoLookPeopleListener;

    public UserInfroHolder(Activity activity, View convertView, int position, BaseAdapter adapter) {
        super(activity, convertView, position, adapter);
    }

    /**
     * Sets last_member_id so the avatar-click guard in fillData can skip the member whose profile
     * is being shown.
     */
    public UserInfroHolder(Activity activity, View convertView, int position, BaseAdapter adapter, int last_member_id) {
        super(activity, convertView, position, adapter);
        this.last_member_id = last_member_id;

    }

    /**
     * Also fixes topic_type, which decides the extra rows both menus offer.
     */
    public UserInfroHolder(Activity activity, View convertView, int position, BaseAdapter adapter, int last_member_id, int topic_type) {
        super(activity, convertView, position, adapter);
        this.last_member_id = last_member_id;
        this.topic_type = topic_type;

    }

    /**
     * findViewById returns null for an id missing from the row layout, and fillData would then
     * throw on the first use of that field.
     */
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
        tv_placement = (TextView) mView.findViewById(R.id.tv_placement);
    }

    @Override
    protected void fillData(final TopicInfo data) {
        // A null topic returns early, so the row keeps whatever the recycled view last showed.
        if (data == null) {
            return;
        }
        // The user object may be null; the VIP level below treats that case as level 0.
        mHeadView.setHeadUrl(data.getHead_image());
        mHeadView.setHeadData(data != null ? data.getUser() : null);
        mTvDisplayName.setText(data.getDisplay_name());
        mTvTopicTime.setText(data.getTopic_time());
        CoachUtils.setCoach(context, mIvCoach, data);
        // commodity_rec_sort above 0 marks a pinned topic; the same test picks the pin or unpin
        // wording in showDeleteDialog.
        tv_placement.setVisibility(data.getCommodity_rec_sort() > 0 ? View.VISIBLE : View.GONE);
        int level = data.getUser() != null ? data.getUser().getYungaoVipLevel() : 0;
        VipManager.setIconShow(mIvVip, level);
        // The level is also stored as the icon's tag, as an Integer.
        mIvVip.setTag(level);
        // is_followed 1 and 4 count as followed, the same pair that both menus label with
        // cancel-follow.
        if (data.getIs_followed() == 1 || data.getIs_followed() == 4) {
            setCollectView(true);
        } else {
            setCollectView(false);
        }
        // comeFrom 1 and 4 hide the more-actions icon; 2 and 3 show it only on other members'
        // topics. Any other value, such as 0, leaves the icon as the recycled view had it.
        if (data.getComeFrom() == 1 || data.getComeFrom() == 4) {
            mIvHandle.setVisibility(View.GONE);
        } else if (data.getComeFrom() == 2
                || data.getComeFrom() == 3) {
            mIvHandle.setVisibility(data.getMember_id() != UserManager.getMemberId(context) ? View.VISIBLE : View.GONE);
        }
        // Listeners are replaced on every bind and each captures this bind's TopicInfo, so a
        // recycled row acts on the topic it now shows.
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否是当前访问的用户
                if (UserInfroHolder.this.last_member_id == data.getMember_id()) {
                    return;
                }
                //判断昵称和头像 true 是有头像和昵称的
                if (TopicUtils.checkAvatarAndNickName(context, data.getMember_id())) {
                    IntentUtils.toUserDetail(context, data.getMember_id(), UserInfroHolder.this.last_member_id);
                }
            }
        });
        mIvHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLoginAndToLogin returns false, nothing else runs in this handler.
                if (UserManager.isLoginAndToLogin(context)) {
                    // The signed-in member's own topic gets the pin and delete menu; any other
                    // topic goes to moreType, which picks a menu by comeFrom.
                    if (data.getMember_id() == UserManager.getMemberId(context)) {
                        boolean is = data.getCommodity_rec_sort() > 0;
                        showDeleteDialog(is);
                    } else {
                        moreType();
                    }
                }
            }
        });

        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Point 6009 is recorded before the login check, so signed-out taps are counted
                // too.
                BuriedPointApi.setPoint(6009, "");
                if (UserManager.isLoginAndToLogin(context)) {
                    // setFollowClick gets the current is_followed value and reports a result code
                    // through the callback; toFollow receives that code with the row position.
                    TopicUtils.setFollowClick(1, data.getIs_followed(), context, new TopicUtils.FollowClickCallBack() {
                        @Override
                        public void onFollowClick(int result, int type) {//触发了关注
                            TopicOperaUtils.toFollow(data, position, result, mTopicOperaFollowListener);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the holder's data field, not the fillData parameter. comeFrom 0 repeats the own-topic
     * check and otherwise opens showTopicDialog; 2 and 3 both open showHomeDialog; any other value
     * opens nothing.
     */
    private void moreType() {

        switch (data.getComeFrom()) {
            case 0:
                if (UserManager.isLoginAndToLogin(context)) {
                    if (data.getMember_id() == UserManager.getMemberId(context)) {
                        boolean is = data.getCommodity_rec_sort() > 0;
                        showDeleteDialog(is);
                    } else {
                        showTopicDialog(data.getIs_followed());
                    }
                }
                break;
            case 2:
                if (UserManager.isLoginAndToLogin(context)) {
                    showHomeDialog(data.getIs_followed());
                }
                break;
            case 3:
                if (UserManager.isLoginAndToLogin(context)) {
                    showHomeDialog(data.getIs_followed());
                }
                break;
        }
    }

    /**
     * 切换关注按钮和操作按钮的显示
     *
     * @param isShow
     */
    public void setViewStatus(boolean isShow) {
        // Sets both controls together and overrides the per-topic rules that fillData and
        // setCollectView applied, until the next bind.
        mTvCollect.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mIvHandle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setCollectView(boolean isCollect) {

        // Visibility and styling are separate steps. The button is hidden for comeFrom 4, for the
        // signed-in member's own topic, and once followed, but the text and colours are always
        // set. Example: is_followed 4 on another member's topic with comeFrom 2 gives a hidden
        // button styled as followed.
        if (data.getComeFrom() == 4) {
            mTvCollect.setVisibility(View.GONE);
        } else if (data.getMember_id() == UserManager.getMemberId(context)) {  //判断是否为登录的uid
            mTvCollect.setVisibility(View.GONE);
        } else {
            mTvCollect.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        }
        if (isCollect) {
            mTvCollect.setText(R.string.text_has_set_follow);
            mTvCollect.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
            mTvCollect.setBackgroundResource(R.drawable.shape_collected);
        } else {
            mTvCollect.setText(R.string.text_follow);
            mTvCollect.setTextColor(context.getResources().getColor(R.color.color_6fd0f6));
            mTvCollect.setBackgroundResource(R.drawable.shape_collect_nomal);
        }
    }

    /**
     * is is true when the topic is already pinned, which makes row 0 the unpin action. Row 0 is
     * the pin toggle and row 1 is delete, matching the order of the items array.
     */
    public void showDeleteDialog(final boolean is) {
        String[] items_cancel = new String[]{context.getString(R.string.roof_placement_not), context.getString(R.string.delete_topic)};
        String[] items;
        if (is) {
            items = items_cancel;
        } else {
            items = new String[]{context.getString(R.string.roof_placement), context.getString(R.string.delete_topic)};
        }
        DialogManager.showBottomListDialog(context, new OnItemBottomClickInterface() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // Sends 0 to unpin or 1 to pin, then switches tv_placement directly;
                        // commodity_rec_sort in data is not changed here.
                        if (is) {
                            TopicOperaUtils.stickieCommodty(data.getTopic_id(), 0);
                            tv_placement.setVisibility(View.GONE);
                        } else {
                            TopicOperaUtils.stickieCommodty(data.getTopic_id(), 1);
                            tv_placement.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // Deletion asks for a second confirmation; only onSure sends the request,
                        // using the holder's position at that moment.
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        TopicOperaUtils.toDelete(data.getTopic_id(), UserInfroHolder.this.position, mTopicDeleteListener);
                                    }
                                }, R.string.text_ensure_delete,
                                R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
                        break;
                }
            }
        }, items);
    }


    /**
     * 动态更多操作
     */
    public void showHomeDialog(final int is_follow) {
        // Rows carry tags: 0 is the follow toggle, 1 is hide this person and 2 is block (both only
        // when topic_type is -1), and 3 is report. The handler switches on the tag, not the row
        // index, so absent rows do not shift the actions. Example: topic_type 0 with is_follow 1
        // gives two rows, tagged 0 and 3.
        final List<TopicOperaBean> operaBeanList = new ArrayList<TopicOperaBean>();
        TopicOperaBean operaBean = new TopicOperaBean();
        // 1 and 4 get the cancel-follow title; -1, 0, 2, 3, 5 and 6 get the other title; any other
        // value still adds row 0, but with no title set.
        switch (is_follow) {
            case 1:
            case 4:
                operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_cancel_follow));
                break;
            case -1:
            case 0:
            case 2:
            case 3:
            case 5:
            case 6:
                operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_praise_nocare));
                break;
            default:
                break;
        }
        operaBean.setTackTag(0);
        operaBeanList.add(operaBean);

        if (topic_type == -1) {
            operaBean = new TopicOperaBean();
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_this_position));
            operaBean.setTackTag(1);
            operaBeanList.add(operaBean);

            // Block is offered only for is_follow 1, 4, -1, 0 or 2, so 3, 5 and 6 get no block row
            // here.
            if (is_follow == 1 || is_follow == 4
                    || is_follow == -1 || is_follow == 0
                    || is_follow == 2) {
                operaBean = new TopicOperaBean();
                operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_shield));
                operaBean.setTackTag(2);
                operaBeanList.add(operaBean);
            }
        }

        operaBean = new TopicOperaBean();
        operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_report));
        operaBean.setTackTag(3);
        operaBeanList.add(operaBean);


        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String name) {
                switch (tag) {
                    case 0: // 关注 / 取消关注
                        if (UserManager.isLoginAndToLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(context)) {
                                TopicUtils.setFollowClick(1, is_follow, context, new TopicUtils.FollowClickCallBack() {
                                    @Override
                                    public void onFollowClick(int res, int type) {//触发了关注
                                        TopicOperaUtils.toFollow(data, position, res, mTopicOperaFollowListener);
                                    }
                                });
                            }
                        }
                        break;
                    case 1: // 不看此人的动态
                        // Point 213 is recorded for both the hide row and the block row, before
                        // the login check.
                        BuriedPointApi.setPoint(213, "");
                        if (UserManager.isLoginAndToLogin(context)) {
                            TopicOperaUtils.toNoLookPeopleTopic(data.getTopic_id(), position, mTopicOperaNoLookPeopleListener);
                        }
                        break;
                    case 2: // 屏蔽他
                        BuriedPointApi.setPoint(213, "");
                        if (UserManager.isLoginAndToLogin(context)) {
                            // is_follow 5 sends 6 at once; 0, 1, 2, 4 and 6 ask for confirmation
                            // first and then send 5; any other value does nothing.
                            if (is_follow == 5) {
                                TopicOperaUtils.toFollow(data, position, 6, mTopicOperaFollowListener);
                            } else if (is_follow == 0 || is_follow == 1
                                    || is_follow == 2 || is_follow == 4
                                    || is_follow == 6) {
                                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        TopicOperaUtils.toFollow(data, position, 5, mTopicOperaFollowListener);
                                    }
                                }, R.string.text_sure_to_shield_msg, R.string.text_confirm, R.string.text_cancel);
                            }
                        }
                        break;
                    case 3: // 举报他
                        if (UserManager.isLoginAndToLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(context)) {
                                // This menu always reports with type 2, while showTopicDialog
                                // switches to 9 for topics with a question.
                                TopicUtils.getReason(context, 2, data.getTopic_id());
                            }
                        }
                        break;
                }
            }
        }, operaBeanList);
    }

    /**
     * Tags differ from showHomeDialog: 0 is follow, 1 is block or unblock, 2 is report, and admins
     * also get 3 delete, 4 delete and blacklist, 5 feature toggle and 6 visibility. is_follow 5
     * turns row 1 into the unblock action; 3 and 6 get no row 1.
     */
    public void showTopicDialog(final int is_follow) {
        final List<TopicOperaBean> operaBeanList = new ArrayList<TopicOperaBean>();

        TopicOperaBean operaBean = new TopicOperaBean();
        switch (is_follow) {
            case 1:
            case 4:
                operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_cancel_follow));
                break;
            case -1:
            case 0:
            case 2:
            case 3:
            case 5:
            case 6:
                operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_praise_nocare));
                break;
            default:

                break;
        }
        operaBean.setTackTag(0);
        operaBeanList.add(operaBean);

        if (is_follow == 1 || is_follow == 4
                || is_follow == -1 || is_follow == 0
                || is_follow == 2) {
            operaBean = new TopicOperaBean();
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_shield));
            operaBean.setTackTag(1);
            operaBeanList.add(operaBean);
        } else if (is_follow == 5) { // 已屏蔽取消屏蔽
            operaBean = new TopicOperaBean();
            operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_praise_nocare));
            operaBean.setTackTag(1);
            operaBeanList.add(operaBean);
        }

        operaBean = new TopicOperaBean();
        operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_report));
        operaBean.setTackTag(2);
        operaBeanList.add(operaBean);

        boolean isAdmin = SharedPreferencesManager.getIntByKey(context, "member_rank") == 10; //是否为管理员
        if (isAdmin) {
            // Admin rows are added only for topic_type 1, 2 or 3; for any other type an admin sees
            // the same menu as other users.
            switch (topic_type) {
                case 1:
                case 2:
                case 3:
                    operaBean = new TopicOperaBean();
                    operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_admin_delete));
                    operaBean.setTackTag(3);
                    operaBeanList.add(operaBean);
                    operaBean = new TopicOperaBean();
                    operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_admin_delete_and_black));
                    operaBean.setTackTag(4);
                    operaBeanList.add(operaBean);
                    operaBean = new TopicOperaBean();
                    // topic_type 3 labels row 5 as cancel-feature, and the handler then sends rank
                    // 0; types 1 and 2 send 1.
                    operaBean.setTextTitle(topic_type == 3 ? mActivity.getResources().getString(R.string.text_admin_cancel_selection)
                            : mActivity.getResources().getString(R.string.text_admin_set_selection));
                    operaBean.setTackTag(5);
                    operaBeanList.add(operaBean);
                    // 是否允许他人可见
                    operaBean = new TopicOperaBean();
                    operaBean.setTextTitle(mActivity.getResources().getString(R.string.text_admin_personal_visibility));
                    operaBean.setTackTag(6);
                    operaBeanList.add(operaBean);
                    break;
            }
        }

        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String name) {
                switch (tag) {
                    case 0: // 关注 / 取消关注
                        if (UserManager.isLoginAndToLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(context)) {//判断昵称和头像
                                TopicUtils.setFollowClick(1, is_follow, context, new TopicUtils.FollowClickCallBack() {
                                    @Override
                                    public void onFollowClick(int res, int type) {//触发了关注
                                        TopicOperaUtils.toFollow(data, position, res, mTopicOperaFollowListener);
                                    }
                                });
                            }
                        }
                        break;
                    case 1: // 屏蔽他
                        if (UserManager.isLoginAndToLogin(context)) {
                            if (is_follow == 5) { //取消屏蔽
                                TopicOperaUtils.toFollow(data, position, 6, mTopicOperaFollowListener);
                            } else if (is_follow == 0 || is_follow == 1
                                    || is_follow == 2 || is_follow == 4
                                    || is_follow == 6) { //屏蔽他
                                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        TopicOperaUtils.toFollow(data, position, 5, mTopicOperaFollowListener);
                                    }
                                }, R.string.text_sure_to_shield_msg, R.string.text_confirm, R.string.text_cancel);
                            }
                        }
                        break;
                    case 2: // 举报
                        if (UserManager.isLoginAndToLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(context)) {
                                // A non-empty question selects report type 9; otherwise type 2 is
                                // used.
                                int requestType = !StringUtils.isEmpty(data.getQuestion()) ? 9 : 2;
                                TopicUtils.getReason(context, requestType, data.getTopic_id());
                            }
                        }
                        break;
                    case 3: // 管理员删除
                        // The request is sent only after confirmation and carries the holder's
                        // position at that time.
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        TopicOperaUtils.toDelete(data.getTopic_id(), position, mTopicDeleteListener);
                                    }
                                }, R.string.text_ensure_delete,
                                R.string.text_confirm, R.string.text_cancel);
                        break;
                    case 4: // 删除并且拉黑
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        // Delete-and-blacklist reports through
                                        // mTopicDeleteBlackListener, while plain delete uses
                                        // mTopicDeleteListener.
                                        TopicOperaUtils.todeleteAndBack(data.getTopic_id(), position, mTopicDeleteBlackListener);
                                    }
                                }, R.string.text_ensure_delete,
                                R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
                        break;
                    case 5:     // 设置 取消精选
                        TopicOperaUtils.toRank(data.getTopic_id(), topic_type != 3 ? 1 : 0);
                        break;
                    case 6:   // 允许他人可见
                        // Runs at once, with no confirmation dialog.
                        TopicOperaUtils.onTopicPersonalVisbility(data.getTopic_id());
                        break;
                }
            }
        }, operaBeanList);
    }

    /**
     * Each setter replaces the matching public field. Handlers read the field when an action
     * completes, so a listener set after fillData still receives the result.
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

    /**
     * Required by View.OnClickListener; the clicks of this row are handled by the anonymous
     * listeners set up in fillData.
     */
    @Override
    public void onClick(View v) {

    }
}
