/*
 * Builder.create inflates dialog_bottom_date, seeds the DatePicker from the date string and wires
 * the cancel and ok buttons to the dialog it returns; the caller shows it. The ok handler formats
 * the picker's year, month and day back into the same pattern, passes the string to the listener
 * and dismisses the dialog.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.ralvevo.haoqiu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部选日期的对话框。日期格式 yyyy-MM-dd；点“确定”后把选中的日期交给 OnDialogClick。
 */
public class BottomDateDialog extends BottomDialog {

    private static final String FORMAT = "yyyy-MM-dd";

    public BottomDateDialog(Context context) {
        super(context, R.style.bottom_dialog_style);
    }

    public static class Builder {

        public interface OnDialogClick {
            void onClick(String date);
        }

        private final Context context;
        private final String date;
        private OnDialogClick onDialogClick;

        public Builder(Context context, String date) {
            this.context = context;
            this.date = date;
        }

        /** 可在 create()/show() 之后设置，点“确定”时才读取。 */
        public Builder setOnDialogClick(OnDialogClick onDialogClick) {
            this.onDialogClick = onDialogClick;
            return this;
        }

        public BottomDateDialog create() {
            final BottomDateDialog dialog = new BottomDateDialog(context);
            View view = View.inflate(context, R.layout.dialog_bottom_date, null);
            final DatePicker picker = (DatePicker) view.findViewById(R.id.bdd_date_picker);
            // One formatter both parses the input and formats the result, so both use the same
            // pattern. Locale.CHINA fixes the digits and calendar used.
            final SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance() is the current time, so a null or unparsable date starts the
            // picker on today.
            if (date != null) {
                try {
                    calendar.setTime(format.parse(date));
                } catch (ParseException e) {
                    // 解析不了时用今天
                }
            }
            // Calendar.MONTH and DatePicker both count months from 0, so no adjustment is needed.
            picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            view.findViewById(R.id.bdd_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.bdd_ok).setOnClickListener(v -> {
                Calendar picked = Calendar.getInstance();
                // Only the date fields are set; the time of day left over is dropped by the
                // pattern. A month index of 0 formats as "01".
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                // The listener is read at click time. Without one, the button just dismisses.
                if (onDialogClick != null) {
                    onDialogClick.onClick(format.format(picked.getTime()));
                }
                dialog.dismiss();
            });
            dialog.setContentView(view);
            // Touching outside the dialog cancels it without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // Pins the window to the bottom at full width, with its height set by the content.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
