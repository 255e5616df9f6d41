/*
 * Binds one meetup invitation (a YaoBallBean) into a recycled list row, and shows either the
 * creator's view or another user's view of it. The constructor looks up every child view and reads
 * the row layout mode from the adapter's Integer tag. fillData stores the bean through the base
 * class, then setMainDateInfo runs the header, info, bottom-bar, joined-users and close-button
 * helpers in a fixed order. Each helper decides between owner and visitor by comparing the bean's
 * memberid with UserManager.getMemberId. Join and close requests go out as EventBus events, while
 * profile, chat and detail taps start activities directly.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.BallYaoPayType;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.YaoBallBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoDetailActivity;
import com.ralvevo.haoqiu.activity.dategolf.event.CloseYaoEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.JoinYaoEvent;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Each helper resets the visibility and contents of the views it touches, because a recycled row
 * still shows whatever the previous bean left there.
 */
public class DateInfoMainListHolder extends BaseRecyclerViewHolder<YaoBallBean> {

    HeadImageLayout llHeadImageLayout;
    View viewLine;
    TextView tvName;
    TextView tvRight;
    ImageView ivGender;
    TextView tvChadian;
    TextView tvCity;
    TextView tvInforOne;
    TextView tvInforTwo;
    TextView tvInforTwoRight;
    TextView tvInforThree;
    LinearLayout llInforThree;
    TextView tvPayType;
    TextView tvBottomCenter;
    TextView tvBottomRight;
    LinearLayout llChildrenJoin;
    ImageView ivRight;
    LinearLayout llAll;
    TextView tvBottomTip;
    LinearLayout llBottomTip;
    LinearLayout llBottomJoin;
    TextView tvCloseDate;
    LinearLayout llCloseDate;
    ImageView ivNewVip;
    /**
     * Layout mode taken from the adapter tag, 0 when the tag is missing or not an Integer. Mode 0
     * gets the white card, the joined-user rows and the close button. Mode 1 gets a fixed item
     * width and no divider. Modes above 1 get a tinted divider that is hidden on the first row.
     */
    private int type = 0;
    /**
     * Item width used only in mode 1: the screen width minus the margin_val_i6_80px dimension.
     */
    private final int width;
    /**
     * Horizontal space for the visitor's avatar strip: the screen width minus the 120px and 220px
     * dimensions. setBottomJoinData divides it by the avatar step.
     */
    private final int join_width;

    public DateInfoMainListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        viewLine = itemView.findViewById(R.id.view_line);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvRight = (TextView) itemView.findViewById(R.id.tv_right);
        ivGender = (ImageView) itemView.findViewById(R.id.iv_gender);
        tvChadian = (TextView) itemView.findViewById(R.id.tv_chadian);
        tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        tvInforOne = (TextView) itemView.findViewById(R.id.tv_infor_one);
        tvInforTwo = (TextView) itemView.findViewById(R.id.tv_infor_two);
        tvInforTwoRight = (TextView) itemView.findViewById(R.id.tv_infor_two_right);
        tvInforThree = (TextView) itemView.findViewById(R.id.tv_infor_three);
        llInforThree = (LinearLayout) itemView.findViewById(R.id.ll_infor_three);
        tvPayType = (TextView) itemView.findViewById(R.id.tv_pay_type);
        tvBottomCenter = (TextView) itemView.findViewById(R.id.tv_bottom_center);
        tvBottomRight = (TextView) itemView.findViewById(R.id.tv_bottom_right);
        llChildrenJoin = (LinearLayout) itemView.findViewById(R.id.ll_children_join);
        ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        tvBottomTip = (TextView) itemView.findViewById(R.id.tv_bottom_tip);
        llBottomTip = (LinearLayout) itemView.findViewById(R.id.ll_bottom_tip);
        llBottomJoin = (LinearLayout) itemView.findViewById(R.id.ll_bottom_join);
        tvCloseDate = (TextView) itemView.findViewById(R.id.tv_close_date);
        llCloseDate = (LinearLayout) itemView.findViewById(R.id.ll_close_date);
        ivNewVip = (ImageView) itemView.findViewById(R.id.iv_new_vip);
        if (adapter != null && adapter.getTag() != null && adapter.getTag() instanceof Integer) {
            type = (int) adapter.getTag();
        }
        // Both widths are worked out once per holder from the screen size, so they do not change
        // when the row is rebound.
        width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px);
        join_width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_220px);
    }

    @Override
    public void fillData(YaoBallBean data, int position) {
        super.fillData(data, position);
        setMainDateInfo();
    }

    private void setMainDateInfo() {
        if (data == null) {
            return;
        }
        // The divider is shown first for any non-negative position. Modes 1 and above then
        // override that, so only mode 0 keeps this rule.
        viewLine.setVisibility(position < 0 ? View.GONE : View.VISIBLE);
        if (type > 1) {
            viewLine.setBackgroundResource(R.color.color_f4f4f4);
            viewLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        }
        if (type == 1) {
            // The layout params are changed in place without calling setLayoutParams, so the new
            // width only applies once the row is laid out.
            itemView.getLayoutParams().width = width;
            viewLine.setVisibility(View.GONE);
        }
        setAllBackGroud();
        UserThriftData userThriftData = new UserThriftData(data.getUser());
        llHeadImageLayout.setHeadData(userThriftData);
        // The click handler reads the current data field at click time, so a rebind that leaves
        // the user null turns the tap off. It still opens the member id captured at this bind.
        llHeadImageLayout.setOnClickListener(view -> {
            if (this.data.getUser() == null) return;
            UserMainActivity.startUserMainActivity(context, userThriftData.getMemberId());
        });
        tvName.setText(userThriftData.getNick());
        // Gender 1 shows the man icon, and gender 2 hides the icon. Any other value shows the
        // female icon.
        ivGender.setImageResource(userThriftData.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
        ivGender.setVisibility(userThriftData.getGender() == 2 ? View.GONE : View.VISIBLE);
        // A null VIP level counts as 0 before it is passed to VipManager.
        int vipLevel = userThriftData.getYungaoVipLevel() == null ? 0 : userThriftData.getYungaoVipLevel().getValue();
        VipManager.setIconShow(ivNewVip, vipLevel);
        tvChadian.setText(context.getResources().getString(R.string.text_handicap) + userThriftData.getHandicap());
        // A handicap of -100 hides the handicap label, although its text is still set.
        tvChadian.setVisibility(userThriftData.getHandicap() == -100 ? View.GONE : View.VISIBLE);
        tvCity.setText(userThriftData.getCity());
        setHeadRight();
        tvInforOne.setText(data.getShowTime());
        tvInforTwo.setText(data.getCourseName());
        tvInforTwoRight.setText(data.getDistance());
        tvInforThree.setText(data.getContent());
        // The free-text line is hidden when the content is empty, so rows without a note collapse
        // that part.
        llInforThree.setVisibility(StringUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        setTvBottomLeft();
        setTvBottomRight();
        setChildrenHolder();
        setBottomCloseDate();
    }

    private void setAllBackGroud() {
        if (type == 0) {
            llAll.setBackgroundResource(R.drawable.bg_roundangle_white);
        } else if (type == 1) {
            llAll.setBackgroundResource(R.drawable.bg_rounddangle_white_line);
        }
    }

    private void setHeadRight() {
        ivRight.setVisibility(View.GONE);
        // The creation time is hidden on the viewer's own invitations and shown on everyone
        // else's. Its text is set either way.
        if (data.getMemberid() == UserManager.getMemberId(context)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        tvRight.setText(data.getCreatetime());
    }

    private void setTvBottomLeft() {
        if (data.getMemberid() == UserManager.getMemberId(context)) {
            // With AA payment both sides see the same label. Otherwise the owner sees the self-pay
            // string and visitors see the other-pay string.
            tvPayType.setText(data.getPayType() == BallYaoPayType.AA ? context.getResources().getString(R.string.text_AA_pay) : context.getResources().getString(R.string.text_mine_pay));
        } else {
            tvPayType.setText(data.getPayType() == BallYaoPayType.AA ? context.getResources().getString(R.string.text_AA_pay) : context.getResources().getString(R.string.text_other_pay));
        }

    }


    /**
     * The avatar strip is cleared first, because only the visitor branch with joinType 1 fills it
     * again.
     */
    private void setTvBottomRight() {
        llBottomJoin.setVisibility(View.GONE);
        llBottomJoin.removeAllViews();
        tvBottomCenter.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
        // Owner branch: the centre text shows the joined count and the join limit. A null or empty
        // list counts as 0. Status 1 or 2 then replaces it with a closed message, and status 3
        // with a full-and-closed message.
        if (data.getMemberid() == UserManager.getMemberId(context)) {
            tvBottomRight.setVisibility(View.GONE);
            tvBottomTip.setVisibility(View.GONE);
            tvBottomCenter.setVisibility(View.VISIBLE);
            tvBottomCenter.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
            if (data.getJoinUserList() != null && !data.getJoinUserList().isEmpty()) {
                int size = data.getJoinUserList().size();
                tvBottomCenter.setText(size + "人加入约球，最多加入" + data.getJoinLimit() + "人");
            } else {
                tvBottomCenter.setText("0人加入约球，最多加入" + data.getJoinLimit() + "人");
            }
            if (data.getStatus() == 1) {
                tvBottomCenter.setText("约球关闭");
            } else if (data.getStatus() == 2) {
                tvBottomCenter.setText("约球关闭");
            } else if (data.getStatus() == 3) {
                tvBottomCenter.setText("人数已满，约球关闭");
            }
        }
        if (data.getMemberid() != UserManager.getMemberId(context)) {
            tvBottomRight.setVisibility(View.VISIBLE);
            tvBottomTip.setVisibility(View.GONE);
            // Visitor branch with status 0. joinType 0 shows an enabled join button and, when
            // anyone has joined, a grey count. joinType 1 hides the button and shows a tip plus
            // the joined avatars.
            if (data.getStatus() == 0) {
                if (data.getJoinType() == 0) {
                /*加入按钮，显示加入的人数*/
                    if (data.getJoinUserList() != null && !data.getJoinUserList().isEmpty()) {
                        int size = data.getJoinUserList().size();
                        tvBottomCenter.setVisibility(View.VISIBLE);
                        tvBottomCenter.setText(size + "人已加入");
                        tvBottomCenter.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    } else {
                        tvBottomCenter.setVisibility(View.GONE);
                    }
                    tvBottomRight.setText(R.string.add_to);
                    tvBottomRight.setBackgroundResource(R.drawable.bg_round_249df3_line_4px);
                    tvBottomRight.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    tvBottomRight.setEnabled(true);
                } else if (data.getJoinType() == 1) {
                  /*显示加入聊聊 显示哪些加入了*/
                    tvBottomCenter.setVisibility(View.GONE);
                    tvBottomTip.setVisibility(View.VISIBLE);
                    tvBottomTip.setText(R.string.text_i_join_yao);
                    tvBottomRight.setVisibility(View.GONE);
                    setBottomJoinData();
                }
            } else if (data.getStatus() != 0) {
            /*约球失效*/
                tvBottomCenter.setVisibility(View.GONE);
                tvBottomRight.setText(R.string.text_closed);
                tvBottomRight.setBackgroundResource(R.drawable.bg_round_999999_line);
                tvBottomRight.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                tvBottomRight.setEnabled(false);
            }
        }

        // The listener reads data when tapped, not when bound. Owners get no action. joinType 0
        // posts a JoinYaoEvent carrying the host activity's class name and this row position. The
        // cast means the holder's context must be an Activity. joinType 1 opens a chat with the
        // invitation's creator.
        tvBottomRight.setOnClickListener(view -> {
            if (data.getMemberid() == UserManager.getMemberId(context)) return;
            if (data.getJoinType() == 0) {
                JoinYaoEvent joinYaoEvent = new JoinYaoEvent(data.getYaoid(), data.getMemberid(), data.getHeadimg(),
                        data.getImAccount(), data.getNickname(), ((Activity) context).getClass().getName(), position);
                EventBus.getDefault().post(joinYaoEvent);
            } else if (data.getJoinType() == 1) {
                MessageChatActivity.startMessageChatActivity(context, data.getImAccount(), data.getNickname()
                        , data.getMemberid(), data.getHeadimg());
            }
        });
        // A tap anywhere on the card opens the detail screen for the invitation id bound at tap
        // time.
        llAll.setOnClickListener(view -> DateInfoDetailActivity.startIntentActivity(context, data.getYaoid()));
    }

    /**
     * The strip holds as many avatars as fit in join_width and no more than there are joined
     * users. For example, a join_width of 600 with an 80 step gives 7 slots, and 3 joined users
     * gives 3 avatars.
     */
    private void setBottomJoinData() {
        llBottomJoin.removeAllViews();
        if (data.getJoinUserList() == null || data.getJoinUserList().isEmpty()) {
            llBottomJoin.setVisibility(View.GONE);
            return;
        }
        llBottomJoin.setVisibility(View.VISIBLE);
        int itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px);
        int childCount = join_width / itemWidth;
        if (childCount >= data.getJoinUserList().size()) {
            childCount = data.getJoinUserList().size();
        }
        for (int i = 0; i < childCount; i++) {
            HeadImageLayout headImageLayout = new HeadImageLayout(context);
            headImageLayout.setHeadData(data.getJoinUserList().get(i));
            // Each avatar is a square of the 70px dimension with 10px-dimension margins on the
            // left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_70px),
                    context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_70px));
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);
            headImageLayout.setLayoutParams(layoutParams);
            llBottomJoin.addView(headImageLayout);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottomJoin.getLayoutParams();
        // The strip's width is set to one 90px-dimension step per added avatar, so the strip
        // shrinks to fit its contents instead of filling the row.
        layoutParams.width = llBottomJoin.getChildCount() * context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_90px);
        llBottomJoin.setLayoutParams(layoutParams);
    }

    /**
     * Joined-user rows appear only in mode 0, and only on the viewer's own invitation with at
     * least one joined user. Every other case hides and empties the container.
     */
    private void setChildrenHolder() {
        if (type != 0) {
            llChildrenJoin.setVisibility(View.GONE);
            llChildrenJoin.removeAllViews();
            return;
        }
        List<User> childrenList = data.getJoinUserList();
        /*保持和view的数量一直*/
        if (data.getMemberid() == UserManager.getMemberId(context) && childrenList != null && !childrenList.isEmpty()) {
            // Child views are reused across binds. Only the difference is inflated or removed, so
            // that getChildAt(i) below is valid for every index of childrenList.
            if (llChildrenJoin.getChildCount() < childrenList.size()) {
                setaddView(childrenList.size() - llChildrenJoin.getChildCount());
            } else if (llChildrenJoin.getChildCount() > childrenList.size()) {
                reomveChildView(llChildrenJoin.getChildCount(), childrenList.size());
            }
        } else {
            llChildrenJoin.setVisibility(View.GONE);
            llChildrenJoin.removeAllViews();
            return;
        }
        /*赋值*/
        for (int i = 0; i < childrenList.size(); i++) {
            UserThriftData userThriftData = new UserThriftData(childrenList.get(i));
            View childModeView = llChildrenJoin.getChildAt(i);
            // A new ViewHolder does the findViewById lookups on each bind, because the inflated
            // child views carry no tag of their own to cache it.
            ViewHolder childViewHolder = new ViewHolder(childModeView);
            childViewHolder.llHeadImageLayout.setHeadData(userThriftData);
            childViewHolder.llHeadImageLayout.setOnClickListener(view -> UserMainActivity.startUserMainActivity(context, userThriftData.getMemberId()));
            childViewHolder.tvName.setText(userThriftData.getNick());
            childViewHolder.ivGender.setImageResource(userThriftData.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
            childViewHolder.ivGender.setVisibility(userThriftData.getGender() == 2 ? View.GONE : View.VISIBLE);
            // The callback may arrive after this row has been rebound to another item, because
            // recycled child views are reused. A per-bind token on the child view makes a late
            // callback from an earlier bind skip the write.
            Object bindToken = new Object();
            childModeView.setTag(R.id.tv_message, bindToken);
            YunXinMsgUtil.getYXLastMessage(userThriftData.getImAccount(), (msg, time) -> {
                if (childModeView.getTag(R.id.tv_message) != bindToken) return;
                childViewHolder.tvRight.setText(time);
                childViewHolder.tvMessage.setText(msg);
            });
            // Tapping a joined user's row opens a chat with that user, using the data captured for
            // this index.
            childViewHolder.llAll.setOnClickListener(view -> MessageChatActivity.startMessageChatActivity(context, userThriftData.getImAccount(), userThriftData.getNick(), userThriftData.getMemberId(), userThriftData.getHeadUrl()));
        }
        llChildrenJoin.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates layout_date_golf_join addSize times and appends each view, so each new child has
     * the view ids that ViewHolder expects.
     */
    private void setaddView(int addSize) {
        for (int i = 0; i < addSize; i++) {
            View view = View.inflate(context, R.layout.layout_date_golf_join, null);
            llChildrenJoin.addView(view);
        }
    }

    /**
     * Removes listSize minus childrenSize views, always taking index 0. For example, 5 children
     * and 3 users removes the first two, and the remaining three are rebound in order.
     */
    private void reomveChildView(int listSize, int childrenSize) {
        for (int i = 0; i < listSize - childrenSize; i++) {
            llChildrenJoin.removeViewAt(0);
        }
    }

    /**
     * The close button shows under the same conditions as the joined-user rows: mode 0, the viewer
     * owns the invitation, and the joined list is non-empty.
     */
    private void setBottomCloseDate() {
        llCloseDate.setVisibility(View.GONE);
        if (type == 0 && data.getMemberid() == UserManager.getMemberId(context)
                && data.getJoinUserList() != null && !data.getJoinUserList().isEmpty()) {
            llCloseDate.setVisibility(View.VISIBLE);
        }
        // The listener is attached even while the button is hidden. Only the sure callback of the
        // two-button dialog posts a CloseYaoEvent, using the invitation id current when it is
        // confirmed.
        llCloseDate.setOnClickListener(view -> DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                if (data != null) {
                    CloseYaoEvent closeYaoEvent = new CloseYaoEvent(data.getYaoid());
                    EventBus.getDefault().post(closeYaoEvent);
                }
            }
        },
                context.getResources().getString(R.string.text_confirm_close_date), "", context.getString(R.string.cancel), context.getResources().getString(R.string.confirm_ok)));
    }

    /**
     * Lookup wrapper for one inflated layout_date_golf_join child. It is built fresh for each
     * joined user on every bind.
     */
    static class ViewHolder {
        HeadImageLayout llHeadImageLayout;
        TextView tvName;
        ImageView ivGender;
        TextView tvRight;
        TextView tvMessage;
        LinearLayout llAll;

        ViewHolder(View view) {
            llHeadImageLayout = (HeadImageLayout) view.findViewById(R.id.ll_HeadImageLayout);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivGender = (ImageView) view.findViewById(R.id.iv_gender);
            tvRight = (TextView) view.findViewById(R.id.tv_right);
            tvMessage = (TextView) view.findViewById(R.id.tv_message);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        }
    }
}
