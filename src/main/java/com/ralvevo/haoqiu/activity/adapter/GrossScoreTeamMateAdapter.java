/*
 * Shows a score summary table: a first header row with fixed text, then one row per partner with
 * nickname, gross total and, when enabled, putt total. Row n > 0 reads the nickname from
 * fullParnerList[n - 1] and the scores from allCourseScoreInfo[n - 1]. Both lists must therefore
 * be aligned, and the score list must be at least as long as the partner list before binding.
 * setAllCourseScoreInfo only swaps the reference; a refresh is left to the caller.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Parner;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreInformation;
import com.ralvevo.haoqiu.util.DataTools;

import java.util.ArrayList;
import java.util.List;

public class GrossScoreTeamMateAdapter extends RecyclerView.Adapter<GrossScoreTeamMateAdapter.GrossScoreTeamMateViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Partner rows follow a header row, so item count is this list's size plus one.
     */
    private List<Parner> fullParnerList = new ArrayList<>();
    private List<GolferScoreInformation> allCourseScoreInfo = new ArrayList<>();

    public List<GolferScoreInformation> getAllCourseScoreInfo() {
        return allCourseScoreInfo;
    }

    public void setAllCourseScoreInfo(List<GolferScoreInformation> allCourseScoreInfo) {
        this.allCourseScoreInfo = allCourseScoreInfo;
    }

    public GrossScoreTeamMateAdapter(Context context, List<Parner> fullParnerList) {
        this.context = context;
        this.fullParnerList = fullParnerList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public GrossScoreTeamMateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrossScoreTeamMateViewHolder(
                layoutInflater.inflate(R.layout.item_team_mate_total, parent, false));
    }

    @Override
    public void onBindViewHolder(GrossScoreTeamMateViewHolder holder, int position) {
        // Position 0 is the header row, drawn with fixed literal text in light colour 0xfff7f7f7.
        if (position == 0) {
            holder.team_mate_total_name.setText("Robin");
            holder.team_mate_total_name.setTextColor(0xfff7f7f7);
            holder.team_mate_total_gross.setText("5");
            holder.team_mate_total_gross.setTextColor(0xfff7f7f7);
            holder.team_mate_total_push.setText("2");
            holder.team_mate_total_push.setTextColor(0xfff7f7f7);
        } else if (position > 0) {
            holder.team_mate_total_name.setText(fullParnerList.get(position-1).getNick());
            holder.team_mate_total_name.setTextColor(0xff333333);
            // Minus one, because the header row occupies position 0.
            GolferScoreInformation golferScoreInformation = allCourseScoreInfo.get(position - 1);
            holder.team_mate_total_gross.setText(String.valueOf(golferScoreInformation.getSingleHoleGross()));
            holder.team_mate_total_gross.setTextColor(0xff333333);
            // Both branches set visibility explicitly. This matters because a recycled holder may
            // arrive with the putt view hidden from a previous row.
            if (golferScoreInformation.isPuttDisplay()) {
                holder.team_mate_total_push.setVisibility(View.VISIBLE);
                holder.team_mate_total_push.setText(String.valueOf(golferScoreInformation.getSingleHolePutt()));
                holder.team_mate_total_push.setTextColor(0xff333333);
            } else if (!golferScoreInformation.isPuttDisplay()) {
                holder.team_mate_total_push.setVisibility(View.GONE);
            }
        }
        // Only the last row gets a 13dp right padding on its name.
        if (position == (getItemCount() - 1)) {
            holder.team_mate_total_name.setPadding(0, 0, DataTools.dip2px(context, 13), 0);
        }
    }

    @Override
    public int getItemCount() {
        return fullParnerList.size() + 1;
    }

    public static class GrossScoreTeamMateViewHolder extends RecyclerView.ViewHolder {

        /**
         * 队友名称
         */
        private TextView team_mate_total_name;
        /**
         * 毛杆总数，推杆总数
         */
        private TextView team_mate_total_gross, team_mate_total_push;

        public GrossScoreTeamMateViewHolder(View itemView) {
            super(itemView);
            team_mate_total_name = (TextView) itemView.findViewById(R.id.team_mate_total_name);
            team_mate_total_gross = (TextView) itemView.findViewById(R.id.team_mate_total_gross);
            team_mate_total_push = (TextView) itemView.findViewById(R.id.team_mate_total_push);
        }
    }
}
