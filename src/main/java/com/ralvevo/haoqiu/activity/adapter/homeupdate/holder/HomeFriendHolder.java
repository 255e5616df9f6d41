/*
 * Binds one user record to a row of the home screen's friend list and turns taps on that row into
 * navigation or a follow request. The constructor looks up the child views once. It also snapshots
 * the follow label and the place and time views as inflated, so resetFollowViews can return a
 * recycled row to that look. fillData wires the two click targets to this holder and then calls
 * setDataInfo. setDataInfo and onClick read the inherited data and position fields rather than
 * their own arguments.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.event.UserFollowAddUpdata;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import de.greenrobot.event.EventBus;

/**
 * 首页--好友框架
 */
public class HomeFriendHolder extends BaseRecyclerViewHolder<UserDetailBase> implements View.OnClickListener {
    HeadImageLayout llHeadImageLayout;
    RoundAngleImageView ivItemFriendsListAvatar;
    TextView tvItemFriendsListName;
    TextView tvItemFriendsListPlace;
    TextView tvItemFriendsListTime;
    ImageView ivGender;
    ImageView ivAddFollow;
    TextView tvItemFriendsListFollow;
    RelativeLayout llAddFollow;
    LinearLayout rootItemFriendsList;
    View viewLine;
    ImageView ivNewVip;
    /**
     * Taken in the constructor before anything is bound, and written back only by
     * resetFollowViews.
     */
    private CharSequence defaultFollowText;
    private ColorStateList defaultFollowColors;
    private int defaultAddFollowVisibility;
    private int defaultPlaceVisibility;
    private int defaultTimeVisibility;
    private CharSequence defaultPlaceText;
    private CharSequence defaultTimeText;

    public HomeFriendHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        ivItemFriendsListAvatar = (RoundAngleImageView) itemView.findViewById(R.id.iv_item_friends_list_avatar);
        tvItemFriendsListName = (TextView) itemView.findViewById(R.id.tv_item_friends_list_name);
        tvItemFriendsListPlace = (TextView) itemView.findViewById(R.id.tv_item_friends_list_place);
        tvItemFriendsListTime = (TextView) itemView.findViewById(R.id.tv_item_friends_list_time);
        ivGender = (ImageView) itemView.findViewById(R.id.iv_gender);
        ivAddFollow = (ImageView) itemView.findViewById(R.id.iv_add_follow);
        tvItemFriendsListFollow = (TextView) itemView.findViewById(R.id.tv_item_friends_list_follow);
        llAddFollow = (RelativeLayout) itemView.findViewById(R.id.ll_add_follow);
        rootItemFriendsList = (LinearLayout) itemView.findViewById(R.id.root_item_friends_list);
        viewLine = itemView.findViewById(R.id.view_line);
        ivNewVip = (ImageView) itemView.findViewById(R.id.iv_new_vip);
        // Captured here, before any data is bound, so the snapshot is the inflated layout's state
        // and never a previous row's.
        defaultFollowText = tvItemFriendsListFollow.getText();
        defaultFollowColors = tvItemFriendsListFollow.getTextColors();
        defaultAddFollowVisibility = ivAddFollow.getVisibility();
        defaultPlaceVisibility = tvItemFriendsListPlace.getVisibility();
        defaultTimeVisibility = tvItemFriendsListTime.getVisibility();
        defaultPlaceText = tvItemFriendsListPlace.getText();
        defaultTimeText = tvItemFriendsListTime.getText();
    }

    /**
     * Undoes what state 2 in setDataInfo sets: icon visibility, label text and colour, and place
     * and time text and visibility. The label's enabled flag is not restored, so each caller sets
     * it itself.
     */
    private void resetFollowViews() {
        ivAddFollow.setVisibility(defaultAddFollowVisibility);
        tvItemFriendsListFollow.setText(defaultFollowText);
        tvItemFriendsListFollow.setTextColor(defaultFollowColors);
        tvItemFriendsListPlace.setVisibility(defaultPlaceVisibility);
        tvItemFriendsListTime.setVisibility(defaultTimeVisibility);
        tvItemFriendsListPlace.setText(defaultPlaceText);
        tvItemFriendsListTime.setText(defaultTimeText);
    }


    @Override
    public void fillData(UserDetailBase data, int position) {
        super.fillData(data, position);
        if (null == data) {
            return;
        }
        // Listeners are attached again on every bind, and both go to this holder; onClick tells
        // them apart by view id.
        View view = itemView.findViewById(R.id.ll_add_follow);
        view.setOnClickListener(this);

        // Despite the variable name, this is the root list-item view, not an avatar; a tap on it
        // opens the user's main page in onClick.
        View ivAvatar = itemView.findViewById(R.id.root_item_friends_list);
        ivAvatar.setOnClickListener(this);
        setDataInfo(position);
    }

    private void setDataInfo(int position) {
        // Hides the divider only on the last item. With 5 items, position 4 gives GONE and
        // positions 0 to 3 give VISIBLE. An empty list falls to the else branch and shows the
        // line.
        if (adapter.getData().size() > 0 && adapter.getData().size() - 1 == this.position) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        llHeadImageLayout.setHeadData(data.getUser());
        // Name priority is phone name, then remark, then display name; the display name is used
        // even when it is empty.
        if (!StringUtils.isEmpty(data.getName_phone())) {
            tvItemFriendsListName.setText(data.getName_phone());
        } else if (!StringUtils.isEmpty(data.getName_remark())) {
            tvItemFriendsListName.setText(data.getName_remark());
        } else {
            tvItemFriendsListName.setText(data.getDisplay_name());
        }
        // Only state 2 changes the follow label, colour, place and time. States 1 and 4 restore the
        // layout's default follow views and disable the label, and any other value leaves those
        // views as the recycled row set them.
        if (data.getIs_followed() == 1) {
            resetFollowViews();
            tvItemFriendsListFollow.setEnabled(false);
        } else if (data.getIs_followed() == 4) {
            resetFollowViews();
            tvItemFriendsListFollow.setEnabled(false);
        } else if (data.getIs_followed() == 2) {
            // The label is disabled in all three handled states; the follow click is attached to
            // the surrounding ll_add_follow layout, not to the label.
            tvItemFriendsListFollow.setEnabled(false);
            ivAddFollow.setVisibility(View.VISIBLE);
            tvItemFriendsListFollow.setText(context.getResources().getString(R.string.text_add_follow));
            tvItemFriendsListFollow.setTextColor(ContextCompat.getColor(context, R.color.font_00b6ff));
            tvItemFriendsListPlace.setVisibility(View.VISIBLE);
            tvItemFriendsListTime.setVisibility(View.VISIBLE);
            tvItemFriendsListPlace.setText(data.getLocation());
            tvItemFriendsListTime.setText(data.getFollow_time());
        }
        // Gender 0 maps to the female icon; every other value, including unexpected ones, shows
        // the male icon.
        ivGender.setImageResource(data.getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);

        // Falls back to level 0 when the record has no user object, so VipManager.setIconShow
        // always receives a level.
        int yungaoVipLevel = 0;
        if (data.getUser() != null) {
            yungaoVipLevel = data.getUser().getYungaoVipLevel();
        }
        VipManager.setIconShow(ivNewVip, yungaoVipLevel);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //加关注
            case R.id.ll_add_follow:
                // Posts a UserFollowAddUpdata event with the member id on the default EventBus
                // instead of following here, so the event's subscribers decide what happens.
                EventBus.getDefault().post(new UserFollowAddUpdata(data.getMember_id()));
                break;
            case R.id.root_item_friends_list:
                // Opens the tapped user's main page by member id.
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
        }

    }
}
