/*
 * Dialog showing one member's class info: avatar, nickname, product name, and a date line built
 * from the passed date and start time, with cancel and confirm buttons. onCreate inflates the
 * layout into a full-width window and then calls initView to bind the data. Confirming dismisses
 * the dialog and then calls the registered OnConfirmBookingListener.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

public class BookingStudentDialog extends LOGDialog implements View.OnClickListener {

    private Context context;
    private String date;
    private String time;
    RoundImageView ivHead;
    TextView tvName;
    TextView tvClassName;
    TextView tvDate;
    TextView tvCancel;
    TextView tvConfirm;
    LinearLayout llAll;
    private TeachingMemberClassInfoBean infoBean;
    private OnConfirmBookingListener listener;

    /**
     * date and time are shown side by side. time is also passed to DateUtil.setHour to form the
     * end of the range.
     */
    public BookingStudentDialog(Context context, TeachingMemberClassInfoBean info, String date, String time) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.infoBean = info;
        this.date = date;
        this.time = time;
    }

    /**
     * This constructor leaves infoBean null, so initView returns early after wiring the buttons.
     */
    public BookingStudentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        View inflate = View.inflate(context, R.layout.dialog_booking_student, null);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width fills the screen and height wraps the content. Both are applied through setLayout
        // before the content view is set.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(lp.width, lp.height);
        dialogWindow.setContentView(inflate);
        ivHead = ((RoundImageView) inflate.findViewById(R.id.iv_head));
        tvName = ((TextView) inflate.findViewById(R.id.tv_name));
        tvClassName = ((TextView) inflate.findViewById(R.id.tv_class_name));
        tvDate = ((TextView) inflate.findViewById(R.id.tv_date));
        tvCancel = ((TextView) inflate.findViewById(R.id.tv_cancel));
        tvConfirm = ((TextView) inflate.findViewById(R.id.tv_confirm));
        llAll = ((LinearLayout) inflate.findViewById(R.id.ll_all));
        setCanceledOnTouchOutside(true);
        initView();

    }

    private void initView() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Buttons are wired before this check, so the dialog can still be closed when no info bean
        // was given.
        if (infoBean == null) return;
        ImageLoaderUtil.getImageLoaderInstance().displayImage(infoBean.getMemberHeadImage(), ivHead);
        tvName.setText(infoBean.getMemberNickName());
        tvClassName.setText(infoBean.getProductName());
        // The text is the date, two spaces, the time, a tilde, then whatever DateUtil.setHour
        // returns for the time.
        tvDate.setText(date + "  " + time + "~" + DateUtil.setHour(time));

    }

    @Override
    public void onClick(View view) {
        if (view == tvCancel) {
            dismiss();
        } else if (view == tvConfirm) {
            // The dialog is dismissed before the listener runs. With no listener set, confirm
            // behaves like cancel.
            dismiss();
            if (listener == null) return;
            listener.booking();

        }
    }

    public interface OnConfirmBookingListener {
        void booking();
    }

    /**
     * Can be called before or after the dialog is shown, because the listener is read only when
     * confirm is tapped.
     */
    public void setOnConfirmBookingListener(OnConfirmBookingListener listener) {
        this.listener = listener;
    }

}
