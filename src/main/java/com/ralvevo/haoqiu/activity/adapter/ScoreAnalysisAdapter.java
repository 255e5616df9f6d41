/*
 * Shows a golfer's score analysis as a RecyclerView list, one row per GolferScoreAnalysis. Each
 * row's count cell takes its background drawable from the item, and its type label comes from a
 * string resource id. The list is supplied once in the constructor and read directly, and a null
 * list counts as empty in getItemCount. The inflater is made once and reused for every row.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreAnalysis;

import java.util.List;

/**
 * 分析得分
 */

public class ScoreAnalysisAdapter extends RecyclerView.Adapter<ScoreAnalysisAdapter.ScoreAnalysisViewHolder> {

    private Context context;
    private List<GolferScoreAnalysis> golferScoreAnalysisList;
    private LayoutInflater layoutInflater;

    public ScoreAnalysisAdapter(Context context, List<GolferScoreAnalysis> golferScoreAnalysisList) {
        this.context = context;
        this.golferScoreAnalysisList = golferScoreAnalysisList;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ScoreAnalysisAdapter.ScoreAnalysisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent, which the RecyclerView does itself.
        return new ScoreAnalysisViewHolder(layoutInflater.inflate(R.layout.item_score_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreAnalysisAdapter.ScoreAnalysisViewHolder holder, int position) {

        GolferScoreAnalysis currentAnalysis = golferScoreAnalysisList.get(position);

        // The background is set for every item, even when the count text below is skipped.
        holder.score_analysis_count.setBackgroundResource(currentAnalysis.getDrawableResourcesId());

        // Only counts of zero or more are written. A negative count makes this call set neither
        // the count text nor its color.
        if (currentAnalysis.getTypeCount() >= 0) {

            holder.score_analysis_count.setText(String.valueOf(currentAnalysis.getTypeCount()));
            holder.score_analysis_count.setTextColor(currentAnalysis.getTypeCountColor());
        }

        // The value is an int resource id, so this overload resolves it to a string resource
        // instead of printing the number.
        holder.score_analysis_type.setText(currentAnalysis.getScoreTypeResourcesId());
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so no bind runs against it.
        return golferScoreAnalysisList == null ? 0 : golferScoreAnalysisList.size();
    }


    public static class ScoreAnalysisViewHolder extends RecyclerView.ViewHolder {
        private TextView score_analysis_count;// 洞数
        private TextView score_analysis_type;// 洞数类型

        public ScoreAnalysisViewHolder(View itemView) {
            super(itemView);

            score_analysis_count = (TextView) itemView.findViewById(R.id.score_analysis_count);
            score_analysis_type = (TextView) itemView.findViewById(R.id.score_analysis_type);
        }
    }
}
