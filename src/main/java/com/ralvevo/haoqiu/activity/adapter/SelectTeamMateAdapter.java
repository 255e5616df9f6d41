/*
 * Shows up to four teammates for the start-play screen, plus a trailing add cell while there are
 * fewer than four. getItemCount and onBindViewHolder both branch on the list size. With exactly
 * four, every cell is a teammate; with fewer, the cell at index size opens
 * FootprintAddFriendActivity for a result from the hosting StartPlayActivity. Long-pressing a
 * teammate's avatar reveals a delete button that removes the entry and redraws the list.
 * setUserDetailBaseList must be called before binding, because the list is read without a null
 * check.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.footprint.FootprintAddFriendActivity;
import com.ralvevo.haoqiu.activity.footprint.StartPlayActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

public class SelectTeamMateAdapter extends RecyclerView.Adapter<SelectTeamMateAdapter.TeamMateViewHolder> {

    private StartPlayActivity context;
    private LayoutInflater layoutInflater;
    private List<UserDetailBase> userDetailBaseList;
    /**
     * Request code passed to startActivityForResult when the add cell is tapped.
     */
    private static final  int TO_ADD_TEAMMATE  =  33;

    public SelectTeamMateAdapter(StartPlayActivity context){
        this.context = context;
        layoutInflater =LayoutInflater.from(context);
    }

    public List<UserDetailBase> getUserDetailBaseList(){return userDetailBaseList;}

    public void setUserDetailBaseList(List<UserDetailBase> userDetailBaseList){
        this.userDetailBaseList = userDetailBaseList;
    }

    /**
     * Appends to the current list in place, so the list given to setUserDetailBaseList must be
     * modifiable.
     */
    public void addUserDetailBaseList(List<UserDetailBase> userDetailBases) {
        userDetailBaseList.addAll(userDetailBases);
        notifyDataSetChanged();
    }

    public static class TeamMateViewHolder extends RecyclerView.ViewHolder {

        private ImageButton team_mate_avatar;
        private ImageButton team_mate_delete;
        private TextView team_mate_name;

        public TeamMateViewHolder(View itemView) {
            super(itemView);
            team_mate_avatar = (ImageButton)itemView.findViewById(R.id.team_mate_avatar);
            team_mate_delete = (ImageButton)itemView.findViewById(R.id.team_mate_delete);
            team_mate_name = (TextView) itemView.findViewById(R.id.team_mate_name);
        }
    }

    @Override
    public TeamMateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TeamMateViewHolder holder = null;
        View layout = layoutInflater.inflate(R.layout.item_team_mate,parent,false);
        holder = new TeamMateViewHolder(layout);
      return holder;
    }

    @Override
    public void onBindViewHolder(final TeamMateViewHolder holder, final int position) {

        if(userDetailBaseList.size() == 4){
            setViewHolder(holder,position);
        }

        if(userDetailBaseList.size() < 4){
            if(position ==  userDetailBaseList.size()){
                holder.team_mate_name.setText(R.string.text_add_team_mate);
                holder.team_mate_avatar.setImageResource(R.mipmap.add_picture_foot);
                // The add cell hides the delete button and clears the long-click listener, because
                // a recycled holder may still carry a teammate's listener.
                holder.team_mate_delete.setVisibility(View.INVISIBLE);
                holder.team_mate_avatar.setOnLongClickListener(null);
                holder.team_mate_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      Intent toFootprintAddFriend = new Intent(context,FootprintAddFriendActivity.class);
                        context.startActivityForResult(toFootprintAddFriend,TO_ADD_TEAMMATE);
                    }
                });
            }else if(position >=0 && position < userDetailBaseList.size()){
                setViewHolder(holder,position);
            }
        }

    }

    private void setViewHolder(final TeamMateViewHolder holder,final int position){
        UserDetailBase userDetailBase = userDetailBaseList.get(position);
        holder.team_mate_name.setText(userDetailBase.getDisplay_name());
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_abc_default_head).display(holder.team_mate_avatar, userDetailBase.getHead_image());
        // Hidden again on each bind, so a recycled holder shows the delete button only after its
        // avatar is long-pressed.
        holder.team_mate_delete.setVisibility(View.INVISIBLE);
        holder.team_mate_avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.team_mate_delete.setVisibility(View.VISIBLE);
                return true;
            }
        });

        holder.team_mate_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the index captured when this holder was bound, then redraws every cell.
                // Visible holders are rebound with their current indexes.
                userDetailBaseList.remove(position);
                notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {

        // Example: two teammates give three cells, with indexes 0 and 1 as teammates and index 2
        // as the add cell. Four teammates give four cells and no add cell. A list longer than four
        // gives 0.
        if(userDetailBaseList.size() == 4){
            return userDetailBaseList.size();
        }else if(userDetailBaseList.size() < 4){
            return userDetailBaseList.size() +1;
        }

        return 0;
    }
}
