/*
 * Owns one lazily built dialog whose icon, level image and label switch between a recording look
 * and a release-to-cancel look. showRecordingDialog builds the dialog on first use and shows the
 * recording look. The other methods do nothing until the dialog exists, so calls made before the
 * first show are ignored.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 按住说话时屏幕中间的提示框: 录音中(随音量变化)、松开取消。
 */
public class VoiceDialogManager {

    private final Context context;
    private Dialog dialog;
    private ImageView ivIcon;
    private ImageView ivVoice;
    private TextView tvLabel;

    public VoiceDialogManager(Context context) {
        this.context = context;
    }

    public void showRecordingDialog() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_voice_recorder, null);
            ivIcon = view.findViewById(R.id.iv_voice_dialog_icon);
            ivVoice = view.findViewById(R.id.iv_voice_dialog_level);
            tvLabel = view.findViewById(R.id.tv_voice_dialog_label);
            dialog = new Dialog(context);
            dialog.setContentView(view);
            // Not cancelable, so back presses or outside taps cannot close it while recording;
            // only dimissDialog hides it.
            dialog.setCancelable(false);
        }
        recording();
        dialog.show();
    }

    /** 录音中 */
    public void recording() {
        if (dialog == null) {
            return;
        }
        ivIcon.setImageResource(R.drawable.icon_voice_recorder);
        ivVoice.setVisibility(View.VISIBLE);
        tvLabel.setText(R.string.str_dialog_recording);
    }

    /** 手指移出按钮, 松开即取消 */
    public void wantToCancel() {
        if (dialog == null) {
            return;
        }
        ivIcon.setImageResource(R.drawable.icon_voice_cancel);
        ivVoice.setVisibility(View.GONE);
        tvLabel.setText(R.string.str_dialog_want_cancel);
    }

    public void dimissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** 音量 1..7 */
    public void updateVoiceLevel(int level) {
        if (dialog != null && ivVoice != null) {
            // Clamped to 1..7 before it becomes the image level: 9 becomes 7, and 0 becomes 1.
            ivVoice.setImageLevel(Math.max(1, Math.min(7, level)));
        }
    }
}
