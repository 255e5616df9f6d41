package com.ralvevo.haoqiu.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click listener that captures the activity and six text/icon pairs and passes them, along with
 * the clicked view, to a static method in CoachListActivity.
 */
public final class CoachListActivityLambda0 implements View.OnClickListener {
    public final CoachListActivity activity;
    public final TextView text1;
    public final ImageView icon5;
    public final TextView text6;
    public final ImageView icon1;
    public final TextView text2;
    public final ImageView icon2;
    public final TextView text3;
    public final ImageView icon3;
    public final TextView text4;
    public final ImageView icon4;
    public final TextView text5;

    /**
     * The parameters come in text/icon pairs, ending with a sixth text that has no icon. Fields
     * are assigned in parameter order, whatever order they are declared in.
     */
    public CoachListActivityLambda0(CoachListActivity coachListActivity, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, TextView textView3, ImageView imageView3, TextView textView4, ImageView imageView4, TextView textView5, ImageView imageView5, TextView textView6) {
        this.activity = coachListActivity;
        this.text1 = textView;
        this.icon1 = imageView;
        this.text2 = textView2;
        this.icon2 = imageView2;
        this.text3 = textView3;
        this.icon3 = imageView3;
        this.text4 = textView4;
        this.icon4 = imageView4;
        this.text5 = textView5;
        this.icon5 = imageView5;
        this.text6 = textView6;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match the static method's parameter list exactly. The view types
        // alone do not catch a swapped text or icon of the same type.
        CoachListActivity.$r8$lambda$9NMEFUoR442zejclLacCnTk9bn8(this.activity, this.text1, this.icon1, this.text2, this.icon2, this.text3, this.icon3, this.text4, this.icon4, this.text5, this.icon5, this.text6, view);
    }
}
