package com.ralvevo.haoqiu.activity.commodity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Click listener that stores a popup window and six text views and forwards them, with the clicked
 * view, to a static method on CommodityActivity.
 */
public final class CommodityActivityLambda0 implements View.OnClickListener {

    public final CommodityActivity activity; // Hoisted outer class reference

    public final PopupWindow window; // Hoisted local variables
    public final TextView textView1; // Hoisted local variables
    public final TextView textView2; // Hoisted local variables
    public final TextView textView3; // Hoisted local variables
    public final TextView textView4; // Hoisted local variables
    public final TextView textView5; // Hoisted local variables
    public final TextView textView6; // Hoisted local variables

    public CommodityActivityLambda0(CommodityActivity activity, PopupWindow window, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.activity = activity;
        this.window = window;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    public final void onClick(View view) {
        // Arguments are passed in the same order as the fields, with the clicked view last.
        CommodityActivity.$r8$lambda$vFn6enz0tI9vvdV5_2pjDjlGqPk(activity, window, textView1, textView2, textView3, textView4, textView5, textView6, view);
    }
}
