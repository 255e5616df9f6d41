/*
 * Bottom-anchored picker that lets the user choose a class hour on a wheel and reports the choice.
 * The constructor turns a list of TeachingProductSpecialBean into a name array; onCreate sets the
 * layout, binds the wheel to a NumSelectAdapter holding those names and shows the current hour
 * number. On confirm, the wheel index reads both the name from the array and the special id from
 * the same list position, and both go to EditDataListener.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.TeachingProductSpecialBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectAdapter;
import com.ralvevo.haoqiu.widget.view.OnWheelClickedListener;
import com.ralvevo.haoqiu.widget.view.WheelView;

import java.util.List;

public class EditClassHourDialog extends LOGDialog implements View.OnClickListener, OnWheelClickedListener {

    private EditDataListener listener;

    /**
     * 修改数据回调
     */
    public interface EditDataListener {
        /**
         * 修改数据
         *
         * @param dataStr     课时名称
         * @param classHourId 课时id
         */
        void onEditData(String dataStr, int classHourId);
    }

    /**
     * 当前课时序号
     */
    private int mClassHourName;
    private String[] classHourName;
    private List<TeachingProductSpecialBean> classHourNameList;
    private Context context;

    /**
     * Each list element must be a TeachingProductSpecialBean, since listToString casts it; the
     * array and list share order, so one index reads both.
     */
    public EditClassHourDialog(Context context, int mClassHourName, List classHourNameList) {
        super(context, R.style.MMTheme_DataSheet_dialog);
        this.mClassHourName = mClassHourName;
        this.context = context;
        classHourName = listToString(classHourNameList);
        this.classHourNameList = classHourNameList;
    }

    /**
     * Sets only the context; the hour number, name array and list keep their defaults.
     */
    public EditClassHourDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_class_hour);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
        // initView must run first, because initData writes into tvNumber and mViewAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        numWheel = (WheelView) findViewById(R.id.num_wheel);
        tvNumber = (TextView) findViewById(R.id.tv_number);

        tvConfirm.setOnClickListener(this);
        mViewAdapter = new NumSelectAdapter(context);

        numWheel.setViewAdapter(mViewAdapter);
        numWheel.addClickingListener(this);
        // The wheel starts at index 0 whatever mClassHourName holds.
        numWheel.setCurrentItem(0); //默认选中
    }

    private void initData() {
        // Example: mClassHourName 3 shows "第3节".
        tvNumber.setText("第" + mClassHourName + "节");
        mViewAdapter.setNums(classHourName);
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            // The dialog closes before the callback, and with no listener it just closes.
            dismiss();
            if (null == listener) {
                return;
            }
            listener.onEditData(classHourName[numWheel.getCurrentItem()],classHourNameList.get(numWheel.getCurrentItem()).getSpecialId());
        }
    }

    private String[] listToString(List list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = ((TeachingProductSpecialBean) list.get(i)).getSpecialName();
        }
        return names;
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        // Tapping a wheel item scrolls the wheel to it with animation.
        wheel.setCurrentItem(itemIndex, true);
    }

    /**
     * 数字量选择适配
     */
    private NumSelectAdapter mViewAdapter;

    TextView tvConfirm;
    TextView tvNumber;
    WheelView numWheel;

    public void setEditDataListener(EditDataListener listener) {
        this.listener = listener;
    }
}
