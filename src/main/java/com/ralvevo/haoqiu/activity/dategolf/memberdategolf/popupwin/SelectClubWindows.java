/*
 * Shows a small popup above an anchor view, with a contact area that closes it when tapped.
 * Constructing it dims the host activity's window to alpha 0.8, and the dismiss listener sets
 * alpha back to 1. The content is measured once at construction, so showAsDropUp can place the
 * popup centred over the anchor with its bottom edge at the anchor's top.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralvevo.haoqiu.R;

public class SelectClubWindows extends PopupWindow implements View.OnClickListener {

    private View    parentView;
    private Context mContext;
    private int     popupHeight;
    private int     popupWidth;

    /**
     * context must be an Activity, because it is cast when the window is dimmed and restored.
     */
    public SelectClubWindows(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        parentView = LayoutInflater.from(mContext).inflate(R.layout.item_select_club_window, null);
        LinearLayout contact_btn = (LinearLayout) parentView.findViewById(R.id.ll_contact);
        contact_btn.setOnClickListener(this);
        setContentView(parentView);
        initWindow();
    }

    private void initWindow() {
        // 设置弹窗的宽度和高度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable cd = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(cd);
        // Unspecified measure specs give the content's natural size, stored for positioning before
        // the popup is shown.
        parentView.measure(0, 0);
        popupWidth = parentView.getMeasuredWidth();
        popupHeight = parentView.getMeasuredHeight();
        backgroundAlpha((Activity) mContext, 0.8f);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) mContext, 1f);
            }
        });
    }

    private void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the contact area dismisses from here; touches outside also close the popup because
        // setOutsideTouchable is enabled and a background is set.
        if (i == R.id.ll_contact) {
            dismiss();
        }

    }

    public void showAsDropUp(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Left is the anchor's centre minus half the popup width, e.g. an anchor at x 40 with
        // width 100 and a popup width of 80 give 50; top is the anchor's top minus the popup
        // height.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + (parent.getWidth() / 2) - popupWidth / 2,
                location[1] - popupHeight);
    }

}
