/*
 * Binds a list of UserDetailBase entries to friend rows and reacts to taps on a row or on its
 * follow area. getView inflates a row or reuses one. It caches the row's views, plus the inflated
 * text, colors, enabled state and visibility of the follow, place and time views, in a ViewHolder,
 * and restores those defaults before applying the entry's follow status. Each tap handler reads
 * the row index stored as the tapped view's tag and records it in clickPosition. It then opens the
 * member's page or asks the attached FriendsFragment to run action 23. setData must be called
 * before the list asks for its count, since getCount reads the list directly.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.friends.FriendsFragment;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;

import java.util.List;

public class FriendsListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows, read string resources and colors, and start the member page.
     */
    private Activity context;
    /**
     * Stays null until setData stores the caller's list, so getCount and getView throw a
     * NullPointerException if the list is shown first.
     */
    private List<UserDetailBase> data;
    /**
     * Row index of the last row opened or whose follow area was tapped.
     */
    private int clickPosition;
    /**
     * Optional; while it is null, a tap on the follow area only records the row index and runs
     * nothing.
     */
    private FriendsFragment friendsFragment;

    public FriendsListAdapter(Activity context) {
        this.context = context;
    }

    public void setFriendsFragment(FriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Returns the index last recorded by onClick, or 0 if no row has been tapped yet, since that
     * is the int default.
     */
    public int getClickPosition() {
        return clickPosition;
    }

    public void setData(List<UserDetailBase> data) {
        this.data = data;
    }

    public List<UserDetailBase> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // Reads the stored list directly, so any change to it takes effect on the next layout
        // pass.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the row positions, so they are not stable when entries are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            // The parent is passed with attachToRoot false, so the parent's layout params apply
            // without the row being added twice.
            view = LayoutInflater.from(context).inflate(R.layout.item_friends_list, viewGroup, false);
            holder = new ViewHolder();

            holder.rlRoot = (LinearLayout) view.findViewById(R.id.root_item_friends_list);
            holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_item_friends_list_avatar);
            holder.tvName = (TextView) view.findViewById(R.id.tv_item_friends_list_name);
            holder.tvFollow = (TextView) view.findViewById(R.id.tv_item_friends_list_follow);
            holder.viewLine = view.findViewById(R.id.view_line);
            holder.ivGender = (ImageView) view.findViewById(R.id.iv_gender);
            holder.iv_AddFollow = (ImageView) view.findViewById(R.id.iv_add_follow);
            holder.ll_AddFollow = (RelativeLayout) view.findViewById(R.id.ll_add_follow);
            holder.headImageLayout = (HeadImageLayout)view.findViewById(R.id.ll_HeadImageLayout);
            holder.tvPlace = (TextView)view.findViewById(R.id.tv_item_friends_list_place);
            holder.tvTime = (TextView)view.findViewById(R.id.tv_item_friends_list_time);
            // The defaults are captured once per inflated row. A recycled row still carries the
            // previous entry's follow text, color, enabled state and extra views, and the bind
            // below restores these values first.
            holder.defaultFollowText = holder.tvFollow.getText();
            holder.defaultFollowColors = holder.tvFollow.getTextColors();
            holder.defaultFollowEnabled = holder.tvFollow.isEnabled();
            holder.defaultAddFollowVisibility = holder.iv_AddFollow.getVisibility();
            holder.defaultPlaceText = holder.tvPlace.getText();
            holder.defaultPlaceVisibility = holder.tvPlace.getVisibility();
            holder.defaultTimeText = holder.tvTime.getText();
            holder.defaultTimeVisibility = holder.tvTime.getVisibility();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The first branch reuses a recycled view; the follow views are reset to their inflated
        // state before the status branches below.
        UserDetailBase bean = data.get(i);

        // Only the last row hides its separator line. For three entries, index 2 hides it while 0
        // and 1 show it. The size check always holds here, because data.get(i) has already
        // succeeded.
        if (data.size() > 0 && (data.size() - 1) == i) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // The index tag is set on every bind, because a recycled row now stands for a new position
        // and onClick reads the index back from this tag.
        holder.rlRoot.setTag(i);
        holder.rlRoot.setOnClickListener(this);

        holder.ll_AddFollow.setTag(i);
        holder.ll_AddFollow.setOnClickListener(this);
        holder.headImageLayout.setHeadData(bean.getUser());
        // The name falls back in order: phone-contact name, then remark, then display name. An
        // entry with an empty phone name and the remark "A" shows "A".
        if (!StringUtils.isEmpty(bean.getName_phone())){
            holder.tvName.setText(bean.getName_phone());
        }else if (!StringUtils.isEmpty(bean.getName_remark())){
            holder.tvName.setText(bean.getName_remark());
        }else {
            holder.tvName.setText(bean.getDisplay_name());
        }
        // Status 1 and status 4 set the follow text; any other status keeps the inflated text,
        // enabled state and extra views.
        holder.tvFollow.setText(holder.defaultFollowText);
        holder.tvFollow.setTextColor(holder.defaultFollowColors);
        holder.tvFollow.setEnabled(holder.defaultFollowEnabled);
        holder.iv_AddFollow.setVisibility(holder.defaultAddFollowVisibility);
        holder.tvPlace.setText(holder.defaultPlaceText);
        holder.tvPlace.setVisibility(holder.defaultPlaceVisibility);
        holder.tvTime.setText(holder.defaultTimeText);
        holder.tvTime.setVisibility(holder.defaultTimeVisibility);
        // Status 1 leaves the label disabled with the followed text. Status 4 ends with the
        // add-follow text in font_00b6ff, the add-follow icon shown, the label disabled, and place
        // and time filled from the entry.
        if (bean.getIs_followed() == 1) {
            holder.tvFollow.setText(context.getResources().getString(R.string.text_has_set_follow));
            holder.tvFollow.setEnabled(false);
        }else if (bean.getIs_followed() == 4){
            holder.tvFollow.setText(context.getResources().getString(R.string.text_followed_huxiang));
            holder.tvFollow.setEnabled(false);
            holder.iv_AddFollow.setVisibility(View.VISIBLE);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_add_follow));
            holder.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.font_00b6ff));
            holder.tvPlace.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvPlace.setText(bean.getLocation());
            holder.tvTime.setText(bean.getFollow_time());
        }


        // A gender of 0 gets the female icon, and every other value, including unexpected ones,
        // gets the male icon.
        holder.ivGender.setImageResource(bean.getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Both the row root and the follow area use this adapter as listener, so the view id
        // decides which action runs.
        switch (view.getId()) {

            case R.id.root_item_friends_list:
                // The member-id form of the check gates the whole action. Only when it returns
                // true is the position recorded and the member page opened.
                if (TopicUtils.checkAvatarAndNickName(context,data.get((Integer) view.getTag()).getMember_id())) {
                    setClickPosition((Integer) view.getTag());
                    UserMainActivity.startUserMainActivity(context,data.get((Integer) view.getTag()).getMember_id());
                }
                break;
            case R.id.ll_add_follow:
                // This check takes no member id. On false, the handler does nothing, not even
                // record the position.
                if (TopicUtils.checkAvatarAndNickName(context)){
                    // The status is read from the tapped row, which becomes clickPosition, and
                    // action 23 runs only when that status is 2.
                    int position = (Integer) view.getTag();
                    setClickPosition(position);
                    int is_follow = data.get(position).getIs_followed();
                    if (friendsFragment != null && is_follow==2){
                        friendsFragment.run(23);
                    }
                }
                break;
        }
    }


    /**
     * Holds view references and the inflated default states. It is static, so it keeps no
     * reference to the adapter.
     */
    static class ViewHolder {

        LinearLayout rlRoot;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvFollow;
        View viewLine;
        ImageView ivGender;
        ImageView iv_AddFollow;
        RelativeLayout ll_AddFollow;
        HeadImageLayout headImageLayout;
        TextView tvPlace;
        TextView tvTime;
        CharSequence defaultFollowText;
        ColorStateList defaultFollowColors;
        boolean defaultFollowEnabled;
        int defaultAddFollowVisibility;
        CharSequence defaultPlaceText;
        int defaultPlaceVisibility;
        CharSequence defaultTimeText;
        int defaultTimeVisibility;
    }
}
