/*
 * Fills a ListView with UserDetailBase rows for PhoneFriendActivity. Each row shows the user's
 * head image, a contact name matched by phone number against the local contact list, a formatted
 * nickname and a follow state. setData and setLocalList supply the two lists the rows are built
 * from. The adapter is its own click listener: a row tap either hands the chosen user back to the
 * calling screen or opens that user's page, depending on the mode read from the activity. A tap on
 * the follow icon starts a follow request through TopicUtils whose result is passed back to the
 * activity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.friends.PhoneFriendActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintUserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

public class HaveJoinAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Typed as PhoneFriendActivity rather than a plain Context because row clicks call its
     * setResult, finish, follow and loading-dialog methods.
     */
    private final PhoneFriendActivity context;
    private List<UserDetailBase> data;
    private List<UserContact> localList;
    /**
     * Read once in the constructor, so the mode is fixed for the adapter's life. It decides
     * whether the follow area is shown and what a row tap does.
     */
    private final boolean is_from_footsprint;

    /**
     * Position of the last row or follow icon tapped, stored before any action starts and exposed
     * through getClickPosition.
     */
    private int clickPosition;

    public HaveJoinAdapter(PhoneFriendActivity context){
        this.context = context;
        is_from_footsprint = context.getIs_from_footprint();
    }

    public void setData(List<UserDetailBase> data){
        this.data = data;
    }

    public void setLocalList(List<UserContact> localList){
        this.localList = localList;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    @Override
    public int getCount() {
        // data must be set via setData before the list first asks for its count, since getCount
        // and getView read it directly; localList must likewise be set before getView runs.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Views are inflated and looked up only for a new row and cached in a ViewHolder kept as
        // the view's tag; a recycled convertView reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone_friend_havejoin, parent, false);
            holder.root = convertView.findViewById(R.id.rl_root_item_phone_friend_havejoin);
            holder.ivAvatar = convertView.findViewById(R.id.iv_item_phone_join_avatar);
            holder.tvName = convertView.findViewById(R.id.tv_item_phone_havejoin_name);
            holder.tvNickName = convertView.findViewById(R.id.tv_item_phone_havejoin_nickname);
            holder.rlFollow = convertView.findViewById(R.id.rl_item_hj_follow);
            holder.tvFollow = convertView.findViewById(R.id.tv_item_phone_friend_hj_follow);
            holder.ivFollow = convertView.findViewById(R.id.iv_item_phone_friend_follow);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            holder.ll_HeadImageLayout = convertView.findViewById(R.id.ll_HeadImageLayout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set in both branches because a recycled row keeps the visibility from its previous use.
        if (is_from_footsprint){
            holder.rlFollow.setVisibility(View.GONE);
        }else {
            holder.rlFollow.setVisibility(View.VISIBLE);
        }

        UserDetailBase dataBean = data.get(position);

        // The row root carries its position as a tag so the shared onClick can find which data
        // item was tapped.
        holder.root.setTag(position);
        holder.root.setOnClickListener(this);
        holder.ll_HeadImageLayout.setHeadData(dataBean.getUser());

        // Cleared first so a recycled row never shows the name from its previous item. The loop
        // then takes the first contact whose phone equals this user's, and leaves the name blank
        // when the user has no phone or no contact matches.
        holder.tvName.setText("");
        for (int i = 0; i < localList.size(); i++) {
            if (!StringUtils.isEmpty(dataBean.getMobile_phone())) {
                if (dataBean.getMobile_phone().equals(localList.get(i).getMobile_phone())) {
                    holder.tvName.setText(localList.get(i).getMember_name());
                    break;
                }
            }
        }

        String temp = context.getResources().getString(R.string.text_nickname1);
        holder.tvNickName.setText(String.format(temp, dataBean.getDisplay_name()));


        // Values 1 and 4 each show a text label from their own string resource. Any other value
        // hides the text and shows the follow icon, which is the only follow control given a click
        // listener.
        if (dataBean.getIs_followed() == 1) {
            holder.ivFollow.setVisibility(View.GONE);
            holder.tvFollow.setVisibility(View.VISIBLE);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_has_set_follow));
        } else if (dataBean.getIs_followed() == 4) {
            holder.ivFollow.setVisibility(View.GONE);
            holder.tvFollow.setVisibility(View.VISIBLE);
            holder.tvFollow.setText(context.getResources().getString(R.string.text_followed_huxiang));
        } else {
            holder.tvFollow.setVisibility(View.GONE);
            holder.ivFollow.setVisibility(View.VISIBLE);
        }
        holder.ivFollow.setOnClickListener(this);

        // The divider is hidden only on the last row; for example, with five items only position 4
        // hides it.
        if (position == (data.size() - 1)) {

            holder.viewLine.setVisibility(View.GONE);
        } else {

            holder.viewLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_root_item_phone_friend_havejoin:
                clickPosition = (Integer) view.getTag();
                // In footprint mode the tapped user is wrapped, marked selected and returned under
                // the key select_player with RESULT_OK, and the activity closes. Otherwise the
                // user's main page opens for a result with request code 4, but only if the avatar
                // and nickname check passes.
                if (is_from_footsprint){
                    FootprintUserDetailBase footprintUserDetailBase = new FootprintUserDetailBase();
                    footprintUserDetailBase.setUserDetailBase(data.get(clickPosition));
                    data.get(clickPosition).setIs_selected(true);

                    footprintUserDetailBase.setIs_yungao_user(true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("select_player", footprintUserDetailBase);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();

                }else {
                    if (TopicUtils.checkAvatarAndNickName(context, data.get(clickPosition).getMember_id())) {
                        UserMainActivity.startUserMainActivityForResult(context, data.get(clickPosition).getMember_id(), 4);
                    }
                }
                break;
            case R.id.iv_item_phone_friend_follow:
                // the row root, which carries the position tag, is four levels up
                clickPosition = (Integer)((View)view.getParent().getParent().getParent().getParent()).getTag();
                if (TopicUtils.checkAvatarAndNickName(context)) {
                    // The activity is given list 1 before the follow call. The callback then
                    // passes the operation and result to the activity's setFollowOperation and
                    // run, and shows its loading dialog.
                    context.setWhich_list(1);

                    TopicUtils.setFollowClick(0, data.get(clickPosition).getIs_followed(), context, (followOperation, followResult) -> {
                        context.setFollowOperation(followOperation);
                        context.run(followResult);
                        context.showLoadingDialog();
                    });
                }
                break;
        }
    }

    /**
     * Holds the row's looked-up views so getView does not search the layout again for a recycled
     * row.
     */
    static class ViewHolder {
        HeadImageLayout ll_HeadImageLayout;
        RoundAngleImageView ivAvatar;
        TextView tvName;
        TextView tvNickName;
        TextView tvFollow;
        ImageView ivFollow;
        RelativeLayout rlFollow;
        RelativeLayout root;
        View viewLine;
    }
}
