/*
 * Fills a ListView of suggested users. Each row shows an avatar header, the name (with a remark if
 * one is set), gender, VIP icon, handicap, location, why the user is suggested, and follow state.
 * Rows are recycled through a ViewHolder, and setData must be called before the list is shown. A
 * tap on a row opens that user's main page. A tap on the follow area stores the row index in
 * clickPosition and calls InterestFiendsActivity.run(1) when the user is not already followed. The
 * activity can read that index back through getClickPosition. The context is cast to Activity on
 * clicks.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.friends.InterestFiendsActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserInterest;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

/**
 * 可能感兴趣的朋友
 */
public class InterestFriendsAdapter extends BaseAdapter implements OnClickListener {

    private Context context;
    /**
     * Index into data of the most recently tapped row, shared with the activity through
     * getClickPosition.
     */
    private int clickPosition;
    private List<UserInterest> data;
    /**
     * Used to start the follow action and as the host when opening a user page. Only the follow
     * branch checks it for null.
     */
    private InterestFiendsActivity interestFiendsActivity;

    public InterestFriendsAdapter(Context context) {
        this.context = context;
    }

    public List<UserInterest> getData() {
        return data;
    }

    public void setData(List<UserInterest> data) {
        this.data = data;
    }

    public void setInterestFiendsActivity(InterestFiendsActivity interestFiendsActivity) {
        this.interestFiendsActivity = interestFiendsActivity;
    }

    public int getClickPosition() {
        return clickPosition;
    }


    @Override
    public int getCount() {

        // data has no default value, so setData must run before the adapter is attached.
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class ViewHolder {
        RoundAngleImageView ivAvatar;
        TextView tvName, tvLocation, tvType, tvHandicap, tvFollow;
        HeadImageLayout headImageLayout;
        LinearLayout rlRoot, llFollow;
        ImageView ivFollow, ivGender, ivVip;
        View viewLine;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interest_friends, parent, false);
            holder.rlRoot = (LinearLayout) convertView.findViewById(R.id.rl_root_item_interest_friends);
            holder.ivAvatar = (RoundAngleImageView) convertView.findViewById(R.id.iv_item_interest_friends_avatar);
            holder.tvFollow = (TextView) convertView.findViewById(R.id.tv_item_interest_friends_follow);
            holder.ivFollow = (ImageView) convertView.findViewById(R.id.iv_item_interest_friends_follow);
            holder.ivGender = (ImageView) convertView.findViewById(R.id.iv_item_interest_friends_sex);
            holder.llFollow = convertView.findViewById(R.id.ll_item_interest_friends_follow);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_item_interest_friends_type);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_item_interest_friends_location);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_interest_friends_name);
            holder.tvHandicap = (TextView) convertView.findViewById(R.id.tv_item_interest_friends_handicap);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            holder.headImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
            holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInterest userInterest = data.get(position);
        // The row index tag is read by onClick, both directly and through the follow area's
        // grandparent view.
        holder.rlRoot.setTag(position);
        holder.rlRoot.setOnClickListener(this);
        // The follow area's own tag holds the follow status, not the index. onClick gets the index
        // from llFollow's grandparent, which must be a view tagged with the row position.
        holder.llFollow.setTag(userInterest.getIs_followed());
        holder.llFollow.setOnClickListener(this);
        holder.headImageLayout.setHeadData(userInterest.getUser());
        if (!StringUtils.isEmpty(userInterest.getName_remark())) {
            // With a remark set, the name reads as remark(display name), for example "Tom(tom88)".
            holder.tvName.setText(String.format("%s(%s)", userInterest.getName_remark(), userInterest.getDisplay_name()));
        } else {
            holder.tvName.setText(userInterest.getDisplay_name());
        }
        // The divider is hidden only on the last row.
        if (position == data.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // Gender 1 shows the boy icon and 0 the girl icon. Any other value hides the icon.
        if (userInterest.getGender() == 1) {
            holder.ivGender.setVisibility(View.VISIBLE);
            holder.ivGender.setImageResource(R.mipmap.icon_boy);
        } else if (userInterest.getGender() == 0) {
            holder.ivGender.setVisibility(View.VISIBLE);
            holder.ivGender.setImageResource(R.mipmap.icon_girl);
        }else {
            holder.ivGender.setVisibility(View.GONE);
        }
        // When there is no user object, level 0 is passed to VipManager.
        int yungaoVipLevel=0;
        if (userInterest.getUser()!=null){
            yungaoVipLevel=userInterest.getUser().getYungaoVipLevel();
        }
        VipManager.setIconShow(holder.ivVip,yungaoVipLevel);

        // The handicap label is shown only for values above -100. Any value of -100 or less hides
        // it.
        if (userInterest.getHandicap() > -100) {
            holder.tvHandicap.setVisibility(View.VISIBLE);
            holder.tvHandicap.setText(context.getResources().getString(R.string.text_handicap2) + userInterest.getHandicap());
        } else {
            holder.tvHandicap.setVisibility(View.GONE);
        }
        holder.tvLocation.setText(userInterest.getLocation());
        // Type 1 puts the shared-friend count before the label, for example "3" plus
        // text_same_friend. Types 2 and 3 use fixed labels. Any other type sets no text, so a
        // reused row keeps its earlier text.
        if (userInterest.getPossible_type() == 1) {
            holder.tvType.setText(String.valueOf(userInterest.getSame_friend_num()) + context.getResources().getString(R.string.text_same_friend));
        } else if (userInterest.getPossible_type() == 2) {
            holder.tvType.setText(context.getResources().getString(R.string.text_nearby_user));
        } else if (userInterest.getPossible_type() == 3) {
            holder.tvType.setText(context.getResources().getString(R.string.text_hot_user));
        }
        // Status 1 means followed and 4 means mutual follow, both shown in grey. Every other value
        // shows the blue follow prompt.
        if (userInterest.getIs_followed() == 1) {
            holder.ivFollow.setImageResource(R.mipmap.praise_nocare);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_has_set_follow));
            holder.tvFollow.setTextColor(context.getResources().getColor(R.color.font_999999));
        } else if (userInterest.getIs_followed() == 4) {
            holder.ivFollow.setImageResource(R.mipmap.follow_each);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_followed_huxiang));
            holder.tvFollow.setTextColor(context.getResources().getColor(R.color.font_999999));
        } else {
            holder.ivFollow.setImageResource(R.mipmap.praise_care);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_praise_nocare));
            holder.tvFollow.setTextColor(context.getResources().getColor(R.color.font_00b6ff));
            // This stops only the text view from taking the tap, so the tap reaches llFollow's
            // listener.
            holder.tvFollow.setClickable(false);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_interest_friends_follow:
                // Only continues once the avatar and nickname check passes.
                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                    View view = (View) v.getParent().getParent();
                    clickPosition = (int) view.getTag();
                    // Despite its name, memberId holds the follow status. Statuses 4 and 1 are
                    // already followed, so run(1) is skipped for them.
                    int memberId = data.get(clickPosition).getIs_followed();
                    if (interestFiendsActivity != null && memberId != 4 && memberId != 1) {
                        // The activity finds the target row through getClickPosition, so
                        // clickPosition is set before this call.
                        this.interestFiendsActivity.run(1);
                    }
                }
                break;
            case R.id.rl_root_item_interest_friends:
                clickPosition = (int) v.getTag();
                // The check here also receives the tapped user's member id.
                if (TopicUtils.checkAvatarAndNickName((Activity) context, data.get(clickPosition).getMember_id())) {

                    // The user page is started for a result with request code 2, and
                    // interestFiendsActivity is the caller that receives it.
                    UserMainActivity.startUserMainActivityForResult(this.interestFiendsActivity, data.get(clickPosition).getMember_id(), 2);
                }

                break;
        }
    }

}
