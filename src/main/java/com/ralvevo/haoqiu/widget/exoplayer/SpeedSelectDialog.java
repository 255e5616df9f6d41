/*
 * Offers a bottom-anchored dialog with one button per default speed option; the current speed is
 * highlighted. A tap stores the choice, closes the dialog and passes the speed to the listener.
 * The chosen speed is kept in a static field, so the next dialog opens with it highlighted.
 */
package com.ralvevo.haoqiu.widget.exoplayer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerManager.SpeedOption;

/**
 * 播放速度选择对话框
 */
public class SpeedSelectDialog extends Dialog {

    /**
     * Shared by every dialog instance for the life of the process; a tap or setCurrentSpeed
     * changes it.
     */
    private static float currentSpeed = 1.0f;

    private SpeedOption[] options;
    private OnSpeedSelectedListener listener;
    /**
     * Index 2 is highlighted when no option's speed equals currentSpeed exactly.
     */
    private int selectedIndex = 2;

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(float speed);
    }

    public SpeedSelectDialog(Context context, OnSpeedSelectedListener listener) {
        super(context, R.style.Theme_AppCompat_Light_Dialog);
        this.listener = listener;
        this.options = SpeedOption.getDefaultOptions();

        // 根据当前速度设置选中项
        for (int i = 0; i < options.length; i++) {
            // Exact float comparison, so only a speed taken from the options themselves, or set to
            // the same value, matches.
            if (options[i].speed == currentSpeed) {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置对话框内容
        setContentView(R.layout.dialog_speed_select);

        // 设置窗口属性
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // In pixels, measured with the BOTTOM gravity set above.
            params.y = 100; // 距离底部的距离
            window.setAttributes(params);
        }

        initViews();
    }

    private void initViews() {
        setTitle("选择播放速度");

        // 动态创建倍速选项按钮
        LinearLayout optionsContainer = findViewById(R.id.speed_container);
        createSpeedButtons(optionsContainer);
    }

    private void createSpeedButtons(LinearLayout container) {
        // A layout without speed_container gives an empty dialog instead of a crash.
        if (container == null) return;

        for (int i = 0; i < options.length; i++) {
            SpeedOption option = options[i];

            // 创建按钮
            Button button = new Button(getContext());
            button.setText(option.label);
            button.setTextSize(16);
            button.setPadding(40, 20, 40, 20);
            button.setTextColor(0xFF333333);

            // 设置选中状态
            if (i == selectedIndex) {
                // The selected button gets a blue background and white text; all others keep dark
                // text on light grey.
                button.setSelected(true);
                button.setBackgroundColor(0xFF2196F3);
                button.setTextColor(0xFFFFFFFF);
            } else {
                button.setBackgroundColor(0xFFF5F5F5);
            }

            // 设置点击事件
            final int index = i;
            button.setOnClickListener(v -> {
                selectedIndex = index;
                // Stores the speed before dismissing, so a dialog opened from the callback already
                // highlights it.
                currentSpeed = option.speed;
                dismiss();

                // 回调
                if (listener != null) {
                    listener.onSpeedSelected(option.speed);
                }
            });

            // 添加到容器
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, 0, 20);
            container.addView(button, params);
        }
    }

    /**
     * 设置当前播放速度（用于初始化）
     */
    public static void setCurrentSpeed(float speed) {
        currentSpeed = speed;
    }
}
