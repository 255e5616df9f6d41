/*
 * Shows a small popup above an anchor view, with a text taken from a string resource and a contact
 * area that closes it. While the popup exists, the host activity's window is dimmed to alpha 0.8,
 * and dismissing restores full alpha. The content is measured once at construction, so
 * showAsDropUp can centre the popup horizontally over the anchor with its bottom edge at the
 * anchor's top.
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
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class MemberSelectWindows extends PopupWindow implements View.OnClickListener {

    private View    parentView;
    private Context mContext;
    private int     popupHeight;
    private int     popupWidth;

    /**
     * name is a string resource id passed to TextView.setText; context must be an Activity, since
     * it is cast for dimming.
     */
    public MemberSelectWindows(Context context, int name) {
        super(context);
        mContext = context;
        initView(name);
    }

    private void initView(int name) {
        parentView = LayoutInflater.from(mContext).inflate(R.layout.item_select_club_window2, null);
        LinearLayout contact_btn = (LinearLayout) parentView.findViewById(R.id.ll_contact);
        TextView tv_name = (TextView) parentView.findViewById(R.id.tv_name_tip);
        contact_btn.setOnClickListener(this);
        tv_name.setText(name);
        setContentView(parentView);
        initWindow();
    }

    private void initWindow() {
        mContext.getResources().getDisplayMetrics();
        // 设置弹窗的宽度和高度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable cd = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(cd);
        // Measuring with 0 specs (unspecified) gives the content's natural size, which
        // showAsDropUp needs before the popup is ever shown.
        parentView.measure(0, 0);
        popupWidth = parentView.getMeasuredWidth();
        popupHeight = parentView.getMeasuredHeight();
        // Dimming happens here at construction rather than at show time; the dismiss listener
        // below sets alpha back to 1.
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
        // FLAG_DIM_BEHIND is added on every call, the restore with alpha 1 included.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_contact) {
            dismiss();
        }

    }

    public void showAsDropUp(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Example: an anchor at x 100 with width 200 and a popup width of 120 give x 140; y is the
        // anchor's top minus the popup height.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + (parent.getWidth() / 2) - popupWidth / 2,
                location[1] - popupHeight);
    }

}
