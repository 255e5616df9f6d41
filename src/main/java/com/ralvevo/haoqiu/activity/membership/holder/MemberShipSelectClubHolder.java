/*
 * Binds one row of a selection list that shows either a club or a course, depending on the static
 * type flag shared by every instance. Club rows load the logo and name, and a tap sends the club
 * bean to the adapter. Course rows show a selection circle that a tap toggles, and the tap then
 * reports the new state and the row position to the adapter. Both paths pass the inherited
 * mapParams to adapter.connectionTaskRun with code 0.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.CourseInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class MemberShipSelectClubHolder extends BaseRecyclerViewHolder<Object> {
    ImageView ivClubLogo;
    TextView tvClubName;
    LinearLayout llClubItem;
    ImageView ivSelect;
    TextView tvCourtName;
    LinearLayout llCourtItem;
    View viewLine;

    private View itemView;
    /**
     * Static, so one value governs every holder at once and must be set before binding. A value of
     * 0 means club rows and any other value means course rows. The data is cast to match, so a
     * mismatched list throws ClassCastException.
     */
    public static int type;

    public MemberShipSelectClubHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.itemView=itemView;
        ivClubLogo = (ImageView) itemView.findViewById(R.id.iv_club_logo);
        tvClubName = (TextView) itemView.findViewById(R.id.tv_club_name);
        llClubItem = (LinearLayout) itemView.findViewById(R.id.ll_club_item);
        ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        tvCourtName = (TextView) itemView.findViewById(R.id.tv_court_name);
        llCourtItem = (LinearLayout) itemView.findViewById(R.id.ll_court_item);
        viewLine = itemView.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(Object data, final int position) {
        super.fillData(data,position);
        if(data==null){
            return;
        }
        // This is a reference comparison against the adapter's last element, so the divider is
        // hidden only for that exact object, not for an equal copy.
        if(adapter.getData().get(adapter.getData().size()-1)==data){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }
        if(type==0){
            final ClubDetailInfoBean bean= (ClubDetailInfoBean) data;
            llClubItem.setVisibility(View.VISIBLE);
            llCourtItem.setVisibility(View.GONE);
            GlideImageUtil.Load(context,ivClubLogo,bean.getClubPicUrl());
            tvClubName.setText(bean.getClubName());
            // The listener is replaced on each bind, so a recycled view acts on the bean it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapParams.put("club_info",bean);
                    adapter.connectionTaskRun(mapParams,0);
                }
            });
        }else{
            final CourseInfoBean bean= (CourseInfoBean) data;
            llClubItem.setVisibility(View.GONE);
            llCourtItem.setVisibility(View.VISIBLE);
            if(bean.isIsSelectState()){
                ivSelect.setImageResource(R.drawable.icon_round_sel);
            }else{
                ivSelect.setImageResource(R.drawable.icon_round_unsel);
            }
            tvCourtName.setText(bean.getCourseName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the image on screen rather than the bean's flag, by
                    // comparing constant states with a fresh unselected drawable. If the row shows
                    // unselected, it switches to selected and the bean becomes true; otherwise
                    // both revert.
                    if(ivSelect.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(context,R.drawable.icon_round_unsel).getConstantState())){
                        ivSelect.setImageResource(R.drawable.icon_round_sel);
                        bean.setIsSelectState(true);
                    }else{
                        ivSelect.setImageResource(R.drawable.icon_round_unsel);
                        bean.setIsSelectState(false);
                    }
                    mapParams.put("isSelect",bean.isIsSelectState());
                    // The position captured when the row was bound, not read at click time.
                    mapParams.put("position",position);
                    adapter.connectionTaskRun(mapParams,0);
                }
            });

        }



    }
}
