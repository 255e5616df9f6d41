package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

/**
 * 填写退货/退款原因的对话框。点“确定”且内容不为空时回调 EditDataListener.onEditData。
 */
public class RoundReasonDialog extends LOGDialog {

    public interface EditDataListener {
        void onEditData(String content);
    }

    private EditDataListener editDataListener;

    public RoundReasonDialog(Context context) {
        super(context, R.style.bottom_dialog_style);
        View view = View.inflate(context, R.layout.dialog_round_reason, null);
        final EditText etReason = (EditText) view.findViewById(R.id.rrd_reason);
        view.findViewById(R.id.rrd_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.rrd_ok).setOnClickListener(v -> {
            String content = etReason.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(context.getString(R.string.widget_input_reason));
                return;
            }
            if (editDataListener != null) {
                editDataListener.onEditData(content);
            }
            dismiss();
        });
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setEditDataListener(EditDataListener editDataListener) {
        this.editDataListener = editDataListener;
    }
}
