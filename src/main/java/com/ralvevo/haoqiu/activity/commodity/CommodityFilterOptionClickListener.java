/*
 * Click handler for the commodity filter options. It holds a CommodityActivity, the popup window
 * and six option TextViews, all fixed at construction, and forwards each click to the static
 * CommodityActivity.onFilterOptionClick. The listener keeps no state of its own between clicks.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class CommodityFilterOptionClickListener implements View.OnClickListener {

    public final CommodityActivity activity; // Hoisted outer class reference

    public final PopupWindow window; // Hoisted local variables
    public final TextView tvDefault; // Hoisted local variables
    public final TextView tvDiscount; // Hoisted local variables
    public final TextView tvSold; // Hoisted local variables
    public final TextView tvPriceLow; // Hoisted local variables
    public final TextView tvPriceHigh; // Hoisted local variables
    public final TextView tvNew; // Hoisted local variables

    public CommodityFilterOptionClickListener(CommodityActivity activity, PopupWindow window, TextView tvDefault, TextView tvDiscount, TextView tvSold, TextView tvPriceLow, TextView tvPriceHigh, TextView tvNew) {
        this.activity = activity;
        this.window = window;
        this.tvDefault = tvDefault;
        this.tvDiscount = tvDiscount;
        this.tvSold = tvSold;
        this.tvPriceLow = tvPriceLow;
        this.tvPriceHigh = tvPriceHigh;
        this.tvNew = tvNew;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after all six option views, so the static handler can
        // tell which option was tapped.
        CommodityActivity.onFilterOptionClick(activity, window, tvDefault, tvDiscount, tvSold, tvPriceLow, tvPriceHigh, tvNew, view);
    }
}
