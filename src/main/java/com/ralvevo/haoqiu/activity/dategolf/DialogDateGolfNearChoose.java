/*
 * Bottom-anchored, full-width dialog for choosing which gender a nearby list shows. The
 * constructor's type picks the highlighted row. Each row reports its own code to the listener and
 * then dismisses, while cancel only dismisses.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

import java.util.Objects;

/**
 * 约球-附近列表筛选
 */
public class DialogDateGolfNearChoose extends LOGDialog {
    TextView tvMan;
    TextView tvWomen;
    TextView tvAll;
    TextView tvCancel;
    Context context;
    /**
     * May be null; each row checks it before calling.
     */
    private final onDialogClickListener listener;
    private final int type;

    public DialogDateGolfNearChoose(Context context, onDialogClickListener listener, int type) {
        super(context, R.style.MMTheme_DataSheet_dialog);
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_golf_near_choose);
        tvMan = findViewById(R.id.tv_man);
        tvWomen = findViewById(R.id.tv_women);
        tvAll = findViewById(R.id.tv_all);
        tvCancel = findViewById(R.id.tv_cancel);
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        Point size = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(size);
        params.width = size.x;
        params.gravity = Gravity.BOTTOM;
        // Incoming codes differ from outgoing ones: -1 highlights all, 0 highlights women and 1
        // highlights men, while taps report 1 for men, 2 for women and 3 for all. Any other value
        // highlights nothing.
        switch (type) {
            case -1:
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                break;
            case 0:
                tvWomen.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                break;
            case 1:
                tvMan.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                break;
        }
        tvMan.setOnClickListener(v -> {
            if (listener != null) {
                listener.which(1);
            }
            dismiss();
        });
        tvWomen.setOnClickListener(v -> {
            if (listener != null) {
                listener.which(2);
            }
            dismiss();
        });
        tvAll.setOnClickListener(v -> {
            if (listener != null) {
                listener.which(3);
            }
            dismiss();
        });
        // Cancel closes the dialog without notifying the listener.
        tvCancel.setOnClickListener(v -> dismiss());
    }

    public interface onDialogClickListener {
        void which(int type);
    }
}
