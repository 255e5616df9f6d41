/*
 * Shows a non-cancellable invitation dialog with a 60-second countdown and reports the user's
 * answer through onMikeListener. initDialog builds the view, starts InviteMikeTask on a
 * main-looper handler and shows the dialog. The task rewrites the time label once a second and
 * calls doDismiss when the count reaches zero. Both buttons call the listener first and then
 * doDismiss, which removes the pending tick so no further label update runs. A timeout closes the
 * dialog without calling either listener method.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

public class LiveMikeInviteDialog {

    private TextView mTvTime;
    private Dialog mMikeWaiteDialog;
    /**
     * Static, so it is shared by all instances and replaced by every initDialog call.
     */
    private static Handler sHandler;
    private Context context;
    private onMikeListener listener;
    private InviteMikeTask mInviteMikeTask;

    public LiveMikeInviteDialog(Context context, onMikeListener listener) {
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    public void initDialog() {
        sHandler = new Handler(Looper.getMainLooper());
        mInviteMikeTask = new InviteMikeTask();

        mMikeWaiteDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mMikeWaiteDialog.show();

        Window window = mMikeWaiteDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.74);
        window.setAttributes(lp);
        mMikeWaiteDialog.setCancelable(false);
        mMikeWaiteDialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.live_spectator_invited_mike_dialog, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) listener.onClickCancel();
                doDismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) listener.onClickConfirm();
                doDismiss();
            }
        });

        mMikeWaiteDialog.setContentView(view);
        // The countdown begins before the second show; the first tick is posted rather than run
        // inline, so it executes on a later main-loop pass.
        mInviteMikeTask.start(60);
        mMikeWaiteDialog.show();
    }

    public void doDismiss() {
        if (null != sHandler)
            sHandler.removeCallbacks(mInviteMikeTask);
        if (null != mMikeWaiteDialog && mMikeWaiteDialog.isShowing())
            mMikeWaiteDialog.dismiss();
    }

    public interface onMikeListener {
        void onClickCancel();

        void onClickConfirm();
    }

    public class InviteMikeTask implements Runnable {
        private int residueTime;

        @Override
        public void run() {
            // The value is written before it is checked, so the label goes 60, 59 and so on down
            // to 0, and 0 is the last value set before the dialog closes, about 60 seconds after
            // start.
            mTvTime.setText(residueTime + "");
            if (residueTime <= 0) {
                doDismiss();
                return;
            }
            // Reschedules before decrementing, so the next tick sees the lowered value one second
            // later.
            sHandler.postDelayed(mInviteMikeTask, 1000);
            residueTime--;
        }

        /**
         * Cancels the pending tick and closes the dialog if it is showing, without calling the
         * listener.
         */
        public void stop() {
            sHandler.removeCallbacks(mInviteMikeTask);
            if (mMikeWaiteDialog != null && mMikeWaiteDialog.isShowing())
                mMikeWaiteDialog.dismiss();
        }

        /**
         * Removing first keeps a repeated start from running two tick chains on the same runnable.
         */
        public void start(int time) {
            residueTime = time;
            sHandler.removeCallbacks(mInviteMikeTask);
            sHandler.post(mInviteMikeTask);
        }
    }
}
