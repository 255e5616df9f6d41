/*
 * Holds the list screen and its eleven sort-option views as final references fixed at
 * construction. On every click it forwards all of them, plus the clicked view, to
 * CoachListActivity.onSortOptionClick, where all sorting and view changes happen. The listener
 * keeps no other state and does not inspect the view, so one instance can be set on any number of
 * views.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click listener that captures the activity and six text/icon pairs and passes them, along with
 * the clicked view, to a static method in CoachListActivity.
 */
public final class CoachSortOptionClickListener implements View.OnClickListener {
    /**
     * Each field is assigned once in the constructor and read only in onClick. Swapping two views
     * therefore means changing the constructor call, not this class.
     */
    public final CoachListActivity activity;
    public final TextView tvRecommendSort;
    public final ImageView ivCommentSort;
    public final TextView tvPriceSort;
    public final ImageView ivRecommendSort;
    public final TextView tvTeachingCountSort;
    public final ImageView ivTeachingCountSort;
    public final TextView tvDistanceSort;
    public final ImageView ivDistanceSort;
    public final TextView tvStarSort;
    public final ImageView ivStarSort;
    public final TextView tvCommentSort;

    /**
     * The parameters come in text/icon pairs, ending with a sixth text that has no icon. Fields
     * are assigned in parameter order, whatever order they are declared in.
     */
    public CoachSortOptionClickListener(CoachListActivity coachListActivity, TextView tvRecommendSort, ImageView ivRecommendSort, TextView tvTeachingCountSort, ImageView ivTeachingCountSort, TextView tvDistanceSort, ImageView ivDistanceSort, TextView tvStarSort, ImageView ivStarSort, TextView tvCommentSort, ImageView ivCommentSort, TextView tvPriceSort) {
        this.activity = coachListActivity;
        this.tvRecommendSort = tvRecommendSort;
        this.ivRecommendSort = ivRecommendSort;
        this.tvTeachingCountSort = tvTeachingCountSort;
        this.ivTeachingCountSort = ivTeachingCountSort;
        this.tvDistanceSort = tvDistanceSort;
        this.ivDistanceSort = ivDistanceSort;
        this.tvStarSort = tvStarSort;
        this.ivStarSort = ivStarSort;
        this.tvCommentSort = tvCommentSort;
        this.ivCommentSort = ivCommentSort;
        this.tvPriceSort = tvPriceSort;
    }

    /**
     * No filtering happens here. Every click reaches the static method, which gets the clicked
     * view last and decides from it what was tapped.
     */
    @Override
    public final void onClick(View view) {
        // The argument order must match the static method's parameter list exactly. The view types
        // alone do not catch a swapped text or icon of the same type.
        CoachListActivity.onSortOptionClick(this.activity, this.tvRecommendSort, this.ivRecommendSort, this.tvTeachingCountSort, this.ivTeachingCountSort, this.tvDistanceSort, this.ivDistanceSort, this.tvStarSort, this.ivStarSort, this.tvCommentSort, this.ivCommentSort, this.tvPriceSort, view);
    }
}
