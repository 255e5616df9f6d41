/*
 * Shows a centred invitation dialog, inflated from dialog_audience_invited_from_host, whose close,
 * cancel and confirm controls each just dismiss it. getInstance puts the account into the
 * arguments. onCreateView inflates the layout and binds the controls in initView. onStart runs
 * after the view exists and sizes and styles the window. The inner countdown task, whenever it
 * runs, ticks on the UI thread and writes into the time text.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;

import java.util.Objects;
import java.util.TimerTask;

public class LiveAudienceInvitedFromHostDialog extends BaseDialogFragment implements View.OnClickListener {
    private View dialogView;
    LinearLayout llAll;
    LinearLayout mll_bottom;
    TextView mMicrophoneHint;
    TextView mTime;
    ImageView mivClose;
    TextView mTvcancel, mTvconfirm;
    TextView mtvTitle;

    /**
     * Arguments carry the account because the framework recreates fragments through the
     * no-argument constructor and restores this bundle; nothing in this class reads "im_account"
     * back.
     */
    public static LiveAudienceInvitedFromHostDialog getInstance(String imAccount) {
        LiveAudienceInvitedFromHostDialog dialogFragment = new LiveAudienceInvitedFromHostDialog();
        Bundle bundle = new Bundle();
        bundle.putString("im_account",imAccount);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is available here because onStart runs after the dialog is created; the
        // attributes are read, edited and written back with setAttributes so the edits take
        // effect.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        Point size = new Point();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getRealSize(size);
        // Width is 74% of the real display width, truncated to int: 1080 px gives 799.2, stored as
        // 799, while the height keeps its layout value.
        layoutParams.width = (int) (size.x * 0.74);
        layoutParams.windowAnimations = R.style.AnimationPreview1;
        window.setAttributes(layoutParams);
        // A transparent background replaces the default dialog frame, so only the layout's own
        // background is visible.
        int defaultColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        ColorDrawable drawable = new ColorDrawable(defaultColor);
        window.setBackgroundDrawable(drawable);

    }


    /**
     * Counts down from 60 once per run; each run posts its work to the UI thread, so TIME_COUNT
     * and the text view are only touched there.
     */
    class RequestTimerTask extends TimerTask {
        int TIME_COUNT = 60;

        @Override
        public void run() {
            // requireNonNull throws if the fragment is no longer attached to an activity when a
            // run fires.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                // The decrement comes before the text update, so the first run shows 59, and the
                // 61st run writes -1 and then dismisses.
                TIME_COUNT--;
                mTime.setText(TIME_COUNT + "");
                if (TIME_COUNT < 0) {
                    dismiss();
                }
            });

        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // A window feature must be requested before content is added, which is why this precedes
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        OnKeyListener();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        dialogView = inflater.inflate(R.layout.dialog_audience_invited_from_host,container,false);
        initView();
        return dialogView;
    }

    private void initView(){
        llAll = dialogView.findViewById(R.id.ll_all);
        mivClose = dialogView.findViewById(R.id.iv_close);
        mtvTitle = dialogView.findViewById(R.id.tv_title);

        mMicrophoneHint = dialogView.findViewById(R.id.microphone_hint);
        mTime = dialogView.findViewById(R.id.time);
        mtvTitle = dialogView.findViewById(R.id.tv_title);
        mll_bottom = dialogView.findViewById(R.id.ll_bottom);
        mTvcancel = dialogView.findViewById(R.id.tv_cancel);
        mTvconfirm = dialogView.findViewById(R.id.tv_confirm);

        mTvcancel.setOnClickListener(this);
        mivClose.setOnClickListener(this);
        mTvconfirm.setOnClickListener(this);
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


    /**
     * All three controls only dismiss; confirm triggers nothing beyond closing the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();

                break;
            case R.id.tv_confirm:
                dismiss();

                break;

        }
    }
}
