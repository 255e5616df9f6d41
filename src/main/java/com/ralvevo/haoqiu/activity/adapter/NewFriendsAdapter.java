/*
 * Binds UserDetailBase entries to interest-friend rows showing head image, name, gender, handicap,
 * follow time and a follow button, and handles taps, long presses and follow taps. A row tap
 * records the index from the row's tag and opens the member page for a result through the attached
 * NewFriendsActivity. A follow tap finds the row index through the tag of the follow area's
 * grandparent, then passes the entry's follow status to TopicUtils.setFollowClick. Its callback
 * hands the operation and action to the activity. setData must run before the list is shown, and
 * the activity must be set before long presses.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.friends.NewFriendsActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

public class NewFriendsAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private BaseActivity context;
    private List<UserContact> userContacts;//通讯录联系人
    private List<UserDetailBase> data;//兴趣友

    /**
     * Written by both tap handlers before any further checks, and read back through
     * getClickPosition.
     */
    private int clickPosition;//行索引

    private NewFriendsActivity newFriendsActivity;

    public NewFriendsAdapter(BaseActivity context) {
        this.context = context;

    }

    public void setData(List<UserDetailBase> data) {
        this.data = data;
    }

    public List<UserDetailBase> getData() {
        return data;
    }

    public void setUserContacts(List<UserContact> userContacts) {
        this.userContacts = userContacts;
    }

    public void setNewFriendsActivity(NewFriendsActivity newFriendsActivity) {
        this.newFriendsActivity = newFriendsActivity;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    @Override
    public int getCount() {
        // Reads the list given to setData directly; it is null until then.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_interest_friends, viewGroup, false);
            holder.rlRoot = (LinearLayout) view.findViewById(R.id.rl_root_item_interest_friends);
            holder.ivAvatar = (RoundAngleImageView) view.findViewById(R.id.iv_item_interest_friends_avatar);
            holder.tvFollow = (TextView) view.findViewById(R.id.tv_item_interest_friends_follow);
            holder.ivFollow = (ImageView) view.findViewById(R.id.iv_item_interest_friends_follow);
            holder.ivGender = (ImageView) view.findViewById(R.id.iv_item_interest_friends_sex);
            holder.llFollow = (LinearLayout) view.findViewById(R.id.ll_item_interest_friends_follow);
            holder.tvType = (TextView) view.findViewById(R.id.tv_item_interest_friends_type);
            holder.tvLocation = (TextView) view.findViewById(R.id.tv_item_interest_friends_location);
            holder.tvName = (TextView) view.findViewById(R.id.tv_item_interest_friends_name);
            holder.tvHandicap = (TextView) view.findViewById(R.id.tv_item_interest_friends_handicap);
            holder.viewLine = view.findViewById(R.id.view_line);
            holder.headImageLayout = (HeadImageLayout)view.findViewById(R.id.ll_HeadImageLayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UserDetailBase bean = data.get(i);
        // The index tag serves both the row tap and the follow tap, which climbs two parents to
        // reach this view.
        holder.rlRoot.setTag(i);
        holder.rlRoot.setOnClickListener(this);
        holder.rlRoot.setOnLongClickListener(this);
        // This tag holds the follow status, not an index. onClick does not read it and instead
        // reads the status from data at the row index.
        holder.llFollow.setTag(bean.getIs_followed());
        holder.llFollow.setOnClickListener(this);

        // Only the last row hides its separator. With one entry, index 0 hides it.
        if (i == data.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.headImageLayout.setHeadData(bean.getUser());
        holder.tvName.setText(bean.getDisplay_name());

        // Visibilities are reset on every bind because a recycled row keeps the previous entry's
        // state. Location stays hidden even though its text is set below.
        holder.tvLocation.setVisibility(View.GONE);
        holder.ivGender.setVisibility(View.VISIBLE);
        holder.tvHandicap.setVisibility(View.VISIBLE);

        // Gender 1 shows the boy icon and 0 the girl icon. Any other value hides the icon.
        if (bean.getGender() == 1) {
            holder.ivGender.setVisibility(View.VISIBLE);
            holder.ivGender.setImageResource(R.mipmap.icon_boy);
        } else if (bean.getGender() == 0) {
           holder.ivGender.setVisibility(View.VISIBLE);
           holder.ivGender.setImageResource(R.mipmap.icon_girl);
        }else {
            holder.ivGender.setVisibility(View.GONE);
        }

        // A handicap of -100 hides the label. Any other value is appended to the text_handicap2
        // string, so a handicap of 12 shows that label followed by "12".
        if (bean.getHandicap() == -100){
            holder.tvHandicap.setVisibility(View.GONE);
        }else {
            holder.tvHandicap.setVisibility(View.VISIBLE);
            holder.tvHandicap.setText(context.getResources().getString(R.string.text_handicap2) + bean.getHandicap());
        }

        holder.tvLocation.setText(bean.getLocation());
        holder.tvType.setText(bean.getFollow_time());
        // Statuses 1 and 4 show a gray already-following label, each with its own icon. Every
        // other status shows the care icon with blue text.
        if (bean.getIs_followed() == 1) {
            holder.ivFollow.setImageResource(R.mipmap.praise_nocare);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_has_set_follow));
            holder.tvFollow.setTextColor(context.getResources().getColor(R.color.font_999999));
        } else if (bean.getIs_followed() == 4) {
            holder.ivFollow.setImageResource(R.mipmap.follow_each);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_followed_huxiang));
            holder.tvFollow.setTextColor(context.getResources().getColor(R.color.font_999999));
        } else {
            holder.ivFollow.setImageResource(R.mipmap.praise_care);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_praise_nocare));
            holder.tvFollow.setTextColor(context.getResources().getColor(R.color.font_00b6ff));
            // The label is kept unclickable so that taps on it reach the follow area.
            holder.tvFollow.setOnClickListener(null);
            holder.tvFollow.setClickable(false);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_interest_friends_follow://点关注 item响应事件
                if (TopicUtils.checkAvatarAndNickName(context)){//点击关注按钮，true，代表有头像和姓名
                    // This relies on the follow area sitting exactly two levels below the row root
                    // whose tag is the index. Changing that nesting in the layout breaks the cast
                    // or yields the wrong tag.
                    clickPosition = (Integer) ((View)view.getParent().getParent()).getTag();
                    int is_follow = data.get(clickPosition).getIs_followed();
                    // The callback sets the follow operation before calling run, so the action
                    // reads the operation for this tap. If no activity is attached, nothing
                    // happens.
                    TopicUtils.setFollowClick(0, is_follow, context, new TopicUtils.FollowClickCallBack() {
                        @Override
                        public void onFollowClick(int operate, int action) {
                            if (newFriendsActivity != null) {
                                newFriendsActivity.setFollowOperation(operate);
                                newFriendsActivity.run(action);
                            }
                        }
                    });
                }
                break;

            case R.id.rl_root_item_interest_friends:
                clickPosition = (Integer) view.getTag();
                // Opens the member page for a result with request code 3, using the attached
                // activity as the caller.
                if (TopicUtils.checkAvatarAndNickName(context, data.get(clickPosition).getMember_id())) {
                    UserMainActivity.startUserMainActivityForResult(newFriendsActivity, data.get(clickPosition).getMember_id(), 3);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()){
            case R.id.rl_root_item_interest_friends:
                // The long press calls the attached activity without a null check and passes null
                // as the second argument.
                newFriendsActivity.copy(context, null);
                break;
        }
        // Returning false leaves the long press unconsumed, so the row's click handler can also
        // fire when the finger lifts.
        return false;
    }

    /**
     * This is an inner non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        LinearLayout rlRoot;
        RoundAngleImageView ivAvatar;
        TextView tvFollow;
        ImageView ivFollow;
        ImageView ivGender;
        LinearLayout llFollow;
        TextView tvType;
        TextView tvLocation;
        TextView tvName;
        View viewLine;
        TextView tvHandicap;
        HeadImageLayout headImageLayout;
    }
}
