/*
 * Feeds an expandable list with two groups of players to pick for a footprint, taking the groups
 * from setData and the click handlers from the host. Group 0 starts with an add button at child 0
 * and shows each later player with the first letter of the name in place of an avatar; group 1
 * shows each player's head image. Every clickable child is tagged with int[]{group, child} so the
 * shared listener can find the player, and the selected icon follows the player's is_selected
 * flag. Each group after the first reports not_friend_user_count extra children, which render as
 * blank views.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class FootprintAddFriendsAdapter extends BaseExpandableListAdapter {
    /**
     * One inner list per group, group 0 first; it is null until setData is called, and the count
     * methods call size on it.
     */
    private List<List<UserDetailBase>> data;
    private Context context;
    /**
     * Extra child slots added to each group after the first; no player backs them.
     */
    private int not_friend_user_count;

    /**
     * Shared by the add button and the player rows; the tapped view's tag is an int[]{group,
     * child}.
     */
    private View.OnClickListener listener;
    /**
     * Attached only to the player rows of group 0.
     */
    private View.OnLongClickListener longClickListener;

    public FootprintAddFriendsAdapter(Context context) {
        this.context = context;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(List<List<UserDetailBase>> data) {
        // Stores the reference as given; the caller must refresh the list after changing it.
        this.data = data;
    }

    public void setNot_friend_user_count(int not_friend_user_count) {
        this.not_friend_user_count = not_friend_user_count;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For group 1 with 3 players and not_friend_user_count 2, this returns 5, and children 3
        // and 4 render as blank views.
        if (groupPosition == 0) {//我的球员
            return data.get(groupPosition).size();
        } else {
            return data.get(groupPosition).size() + not_friend_user_count;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because only the child position is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parentView) {
        ParentViewHolder holder = null;
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_player_parent, parentView, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item_add_player_parent_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.tv_item_add_player_parent_icon);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        //设置值
        if (groupPosition == 0) {
            // Titles are set only for groups 0 and 1.
            holder.textView.setText(context.getResources().getString(R.string.text_my_player));
        } else if (groupPosition == 1) {
            holder.textView.setText(context.getResources().getString(R.string.text_yungao_player));
        }
        // 展开状态箭头
        if (isExpanded) {
            // The arrow is set again on every bind from the expanded state passed in.
            holder.imageView.setImageResource(R.mipmap.ic_arrow1_up_blue);

        } else {
            holder.imageView.setImageResource(R.mipmap.ic_arrow1_down_gray);
        }
        return convertView;
    }

    /**
     * 第二级
     *
     * @param groupPosition 大组
     * @param childPosition 组内
     * @param isLastChild   是否是最后一个
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
        ViewHolder holder = null;
        // A null tag means the recycled view is one of the blank views returned below, which holds
        // no ViewHolder, so a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_friends_fp, parentView, false);
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_item_add_friend_fp_choose);
            holder.ivHeader = (ImageView) convertView.findViewById(R.id.iv_item_add_friend_fp_header);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_add_friends_fp_title);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_add_friends_fp_parent_name);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_item_add_friends_fp_content);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_item_add_friends_fp_parent_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //没有联系人返回空
        if (childPosition >= data.get(groupPosition).size()) {
            // Positions past the real players are the extra slots from not_friend_user_count; they
            // get a plain untagged View.
            return new View(context);
        }

        UserDetailBase userDetailBase = data.get(groupPosition).get(childPosition);
        if (groupPosition == 0) { // 我的球友
            // Child 0 of group 0 is the add button rather than a player, though its entry is still
            // read from data above.
            if (childPosition == 0) { // 添加球友
                holder.tvAdd.setVisibility(View.VISIBLE);
                // The tag tells the listener which group and child were tapped.
                int[] array = new int[]{groupPosition, childPosition};
                holder.tvAdd.setTag(array);
                holder.tvAdd.setOnClickListener(listener);
                holder.rlContent.setVisibility(View.GONE);
            } else { // 球友列表
                holder.tvAdd.setVisibility(View.GONE);
                holder.rlContent.setVisibility(View.VISIBLE);
                holder.rlContent.setEnabled(true);
                int[] array = new int[]{groupPosition, childPosition};
                holder.rlContent.setTag(array);
                holder.rlContent.setOnClickListener(listener);
                holder.rlContent.setOnLongClickListener(longClickListener);
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.ivHeader.setVisibility(View.GONE);
                // The first character of the trimmed display name stands in for the avatar. An
                // empty or blank name leaves the title empty.
                String displayName = userDetailBase.getDisplay_name().trim();
                holder.tvTitle.setText(displayName.isEmpty() ? "" : displayName.substring(0, 1));
                //选中状态
                if (userDetailBase.is_selected()) {
                    // The selected icon is set on every bind so a reused row does not keep another
                    // player's state.
                    holder.ivSelected.setImageResource(R.mipmap.ic_payment_right_blue);
                } else {
                    holder.ivSelected.setImageResource(R.mipmap.ic_payment_gray);
                }
                holder.tvName.setText(userDetailBase.getDisplay_name());
            }
        } else if (groupPosition == 1) { // 开高球员
            // Group 1 rows show the head image, with a default head as placeholder, instead of the
            // initial, and get no long-click handler here.
            holder.rlContent.setVisibility(View.VISIBLE);
            int[] array = new int[]{groupPosition, childPosition};
            holder.rlContent.setTag(array);

            holder.rlContent.setOnClickListener(listener);
            holder.rlContent.setEnabled(true);
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.ivHeader.setVisibility(View.VISIBLE);
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_abc_default_head).display(holder.ivHeader, userDetailBase.getHead_image());
            if (userDetailBase.is_selected()) {
                holder.ivSelected.setImageResource(R.mipmap.ic_payment_right_blue);
            } else {
                holder.ivSelected.setImageResource(R.mipmap.ic_payment_gray);
            }
            holder.tvName.setText(userDetailBase.getDisplay_name());
        }


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, including the blank extra slots.
        return true;
    }

    /**
     * 父控件
     */
    class ParentViewHolder {
        TextView textView;
        ImageView imageView;
    }


    /**
     * 孩子控件
     */
    class ViewHolder {
        public TextView tvName; // 名称
        public ImageView ivSelected; // 选中状态
        public ImageView ivHeader; // 头像
        public TextView tvTitle; // 头像中 标题
        public TextView tvAdd; // 添加球友按钮
        public RelativeLayout rlContent; // 球友内容
    }


}
