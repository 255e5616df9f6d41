/*
 * Shows a centred dialog in which confirming starts a countdown. Each tick switches the layout to
 * its waiting state, and the dialog closes when the count runs out. One java.util.Timer runs the
 * countdown task on its own thread, and every tick posts its view changes to the UI thread. The
 * close and cancel controls cancel the timer and dismiss, and onDestroy cancels it again so no new
 * tick starts after the fragment is gone. onCreateView builds the view, and onStart then sizes the
 * window.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class LiveHostEvenWheatDialog extends BaseDialogFragment implements View.OnClickListener {
    private View dialogView;
    private LinearLayout mll_bottom;
    private ImageView mIv_close;
    private TextView mTv_time;
    private Button mCancel_btn;
    /**
     * Holds the latest task scheduled by confirm; it stays null until confirm is pressed.
     */
    private RequestTimerTask task;
    //倒计时定时器
    Timer timer = new Timer();

    /**
     * Arguments carry the account under "im_account", which this class does not read back.
     */
    public static LiveHostEvenWheatDialog getInstance(String imAccount) {
        LiveHostEvenWheatDialog dialogFragment = new LiveHostEvenWheatDialog();
        Bundle bundle = new Bundle();
        bundle.putString("im_account",imAccount);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        Point size = new Point();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getRealSize(size);
        // Width is 74% of the real display width, truncated: 1440 px gives 1065.6, stored as 1065.
        layoutParams.width = (int) (size.x * 0.74);
        layoutParams.windowAnimations = R.style.AnimationPreview1;
        window.setAttributes(layoutParams);
        int defaultColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        ColorDrawable drawable = new ColorDrawable(defaultColor);
        window.setBackgroundDrawable(drawable);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        OnKeyListener();
        dialogView = inflater.inflate(R.layout.dialog_host_initiate_microphone,container,false);
        initView();
        return dialogView;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer discards its scheduled tasks and ends its thread, so no further
        // tick starts.
        timer.cancel();
        super.onDestroy();
    }

    private void initView(){
        mTv_time = dialogView.findViewById(R.id.tv_time);
        mIv_close = dialogView.findViewById(R.id.iv_close);
        TextView mTv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView mTv_confirm = dialogView.findViewById(R.id.tv_confirm);
        mCancel_btn = dialogView.findViewById(R.id.cancel_btn);
        mll_bottom = dialogView.findViewById(R.id.ll_bottom);
        mIv_close.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
        mTv_confirm.setOnClickListener(this);
        mCancel_btn.setOnClickListener(this);

    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        return super.doDataConnection(id, params);
    }

    @Override
    public void doProcessData(int id, Object... data) {
        super.doProcessData(id, data);
    }

    @Override
    public void doProcessError(int id, String error) {
        super.doProcessError(id, error);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.cancel_btn:
                // Both the timer and the task are cancelled; the null check covers closing before
                // confirm was ever pressed.
                timer.cancel();
                if (null != task){
                    task.cancel();
                }
                dismiss();
                break;
            // This path also cancels the timer before dismissing, so a running countdown stops.
            case R.id.tv_cancel:
                timer.cancel();
                dismiss();

                break;
            case R.id.tv_confirm:
                // A java.util.Timer rejects new tasks once it has been cancelled, so scheduling
                // works only while no close or cancel path has run. Pressing confirm twice starts
                // two tasks, each counting from 60, and task keeps only the second.
                task = new RequestTimerTask();
                // The first tick comes after one second and the rest follow once per second, so
                // the dialog closes about 61 seconds after confirm.
                timer.schedule(task, 1000, 1000);//每秒倒计时一次

                break;

        }
    }
    class RequestTimerTask extends TimerTask {
        int TIME_COUNT = 60;

        @Override
        public void run() {
            // Every tick reapplies the waiting-state visibility: the bottom bar is hidden, and the
            // close icon, cancel button and time text are shown.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                TIME_COUNT--;
                mll_bottom.setVisibility(View.GONE);
                mIv_close.setVisibility(View.VISIBLE);
                mCancel_btn.setVisibility(View.VISIBLE);
                mTv_time.setVisibility(View.VISIBLE);
                mTv_time.setText(TIME_COUNT + "");
                // At -1 the timer is cancelled first so no later tick runs, and only then is the
                // time text hidden and the dialog dismissed.
                if (TIME_COUNT < 0) {
                    timer.cancel();
                    mTv_time.setVisibility(View.GONE);
                    dismiss();
                }
            });

        }
    }
}
