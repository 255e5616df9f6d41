/*
 * Warns a viewer whose balance is too low, showing the elapsed voice time and total cost and
 * counting down the remaining viewing time. initDialog builds a non-cancellable, centred dialog
 * from the same layout as the billing dialog, reveals its hint line and starts BalanceHintTask on
 * a main-looper handler. The task rewrites the hint each second, first in whole minutes and then
 * in seconds, and calls doDismiss at zero. Confirm opens the top-up screen and closes the dialog;
 * cancel calls doDismiss, which also stops the countdown.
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
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

/**
 * 账户余额不足提示弹框
 */
public class LiveMikeRechargeDialog {

    private BalanceHintTask mBalanceHintTask;
    /**
     * Seeds the countdown, which decreases it by one per second after capping it at 300.
     */
    private long voiceMaxOfMinute;
    private long voiceTotalTimeOfMills;
    private int voiceTotalCost;
    private Dialog mDialog;
    private TextView mTvHint;
    private Context context;
    private Handler sHandler;
    private onMikeRechargeListener listener;

    public LiveMikeRechargeDialog(Context context, long voiceMaxOfMinute, long voiceTotalTimeOfMills, int voiceTotalCost) {
        this.context = context;
        this.voiceTotalTimeOfMills = voiceTotalTimeOfMills;
        this.voiceTotalCost = voiceTotalCost;
        this.voiceMaxOfMinute = voiceMaxOfMinute;
        initDialog();
    }

    public void initDialog() {
        sHandler = new Handler(Looper.getMainLooper());
        mBalanceHintTask = new BalanceHintTask();

        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);

        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.74);
        window.setAttributes(lp);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.live_finish_mike_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvHint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tvCost = (TextView) view.findViewById(R.id.tv_cost);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvTitle.setText("提示");
        mTvHint.setVisibility(View.VISIBLE);
        // Initial text, replaced by the first tick's bucket; a start of 300 immediately shows the
        // 4 min text.
        mTvHint.setText("您的账户余额不足,请充值后继续观看,还可观看5min");
        tvTime.setText(DateUtil.format(voiceTotalTimeOfMills));
        tvCost.setText("支付费用: " + voiceTotalCost + "云币");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalYunbiActivity.startIntentActivity(context);
                mDialog.dismiss();
            }
        });

        // Caps the countdown at 300; an input of 500 starts at 300, while 90 starts at 90.
        mBalanceHintTask.start(voiceMaxOfMinute >= 300 ? 300 : voiceMaxOfMinute);

        mDialog.setContentView(view);
        mDialog.show();
    }

    public void doDismiss() {
        if (null != sHandler)
            sHandler.removeCallbacks(mBalanceHintTask);
        if (null != mDialog && mDialog.isShowing())
            mDialog.dismiss();
    }

    public interface onMikeRechargeListener {
        void onClickConfirm();
    }

    public class BalanceHintTask implements Runnable {
        private long residueTime;

        @Override
        public void run() {
            // Each bucket shows the minutes fully left: 300 down to 241 shows 4 min, 240 to 181
            // shows 3 min, 180 to 121 shows 2 min, and 120 to 61 shows 1 min.
            if (residueTime > 240 && residueTime <= 300) {
                mTvHint.setText("您的账户余额不足,请充值后继续观看,还可观看4min");
            } else if (residueTime > 180 && residueTime <= 240) {
                mTvHint.setText("您的账户余额不足,请充值后继续观看,还可观看3min");
            } else if (residueTime > 120 && residueTime <= 180) {
                mTvHint.setText("您的账户余额不足,请充值后继续观看,还可观看2min");
            } else if (residueTime > 60 && residueTime <= 120) {
                mTvHint.setText("您的账户余额不足,请充值后继续观看,还可观看1min");
            } else if (residueTime > 0 && residueTime < 60) {
                mTvHint.setText("您的账户余额不足,请充值后继续观看,还可观看" + residueTime + "s");
            } else if (residueTime <= 0) {
                doDismiss();
                return;
            }

            // Because it reschedules before decrementing, a start of 300 reaches zero after about
            // 300 seconds.
            sHandler.postDelayed(mBalanceHintTask, 1000);
            residueTime--;
        }

        /**
         * Removing pending callbacks first keeps a single tick chain even if start is called
         * again.
         */
        public void start(long time) {
            residueTime = time;
            sHandler.removeCallbacks(mBalanceHintTask);
            sHandler.post(mBalanceHintTask);
        }
    }
}
