/*
 * Shows a full-width tip dialog with the item counts of two kinds of cart goods, lets the user
 * pick exactly one kind, and reports that choice to a caller-supplied listener. onCreate inflates
 * the layout and binds the views, then initView wires clicks and seeds the selection, and initData
 * fills the counts. The current selection lives in the two selector image views' tags as Boolean
 * values, which the click handlers rewrite and confirm reads back.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CommodityCartTipDialog extends LOGDialog implements View.OnClickListener {

    LinearLayout llAll;
    TextView tvTitle;
    ImageView ivSelectDuihuan;
    TextView tvDuihuanCount;
    LinearLayout llDuihuanCommodity;
    ImageView ivSelectOther;
    TextView tvOtherCount;
    LinearLayout llOtherCommodity;
    LinearLayout llBottom;
    TextView tvCancel;
    TextView tvConfirm;

    private SelectListener selectListener;

    private Context context;
    private int[] arrays;// array[0]:其他商品，array[1]:兑换商品数量

    public CommodityCartTipDialog(Context context, int[] arrays) {
        super(context, R.style.custom_dialog);
        this.arrays = arrays;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        View view = View.inflate(context, R.layout.dialog_commodity_cart_tip, null);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with height fitted to the content; setLayout is what applies these
        // sizes to the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(lp.width, lp.height);
        dialogWindow.setContentView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivSelectDuihuan = (ImageView) view.findViewById(R.id.iv_select_duihuan);
        tvDuihuanCount = (TextView) view.findViewById(R.id.tv_duihuan_count);
        llDuihuanCommodity = (LinearLayout) view.findViewById(R.id.ll_duihuan_commodity);
        ivSelectOther = (ImageView) view.findViewById(R.id.iv_select_other);
        tvOtherCount = (TextView) view.findViewById(R.id.tv_other_count);
        llOtherCommodity = (LinearLayout) view.findViewById(R.id.ll_other_commodity);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);


        // Tapping outside closes the dialog without calling the listener, just like Cancel.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    private void initView() {
        llDuihuanCommodity.setOnClickListener(this);
        llOtherCommodity.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // The exchange kind starts selected, so confirming without tapping either row reports type
        // 2.
        ivSelectDuihuan.setTag(true);
        ivSelectOther.setTag(false);
    }

    private void initData() {
        // With a null array both count texts keep whatever the layout gives them.
        if (arrays != null) {
            // Index 1 goes to the exchange row and index 0 to the other row, so {3, 5} shows 5
            // exchange items and 3 other items.
            tvDuihuanCount.setText("共" + arrays[1] + "件");
            tvOtherCount.setText("共" + arrays[0] + "件");
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the views bound in onCreate.
        if (v == llDuihuanCommodity) {
            setDuihuanSelect();
        } else if (v == llOtherCommodity) {
            setOtherSelect();
        } else if (v == tvCancel) {
            dismiss();
        } else if (v == tvConfirm) {
            confirm();
        }
    }

    /**
     * Icons and tags change together, so the highlighted row always matches the state confirm
     * reads.
     */
    private void setDuihuanSelect() {
        ivSelectDuihuan.setImageResource(R.drawable.icon_selected);
        ivSelectOther.setImageResource(R.drawable.icon_select);
        ivSelectDuihuan.setTag(true);
        ivSelectOther.setTag(false);
    }

    /**
     * Mirror of setDuihuanSelect: afterwards only the other-goods tag is true.
     */
    private void setOtherSelect() {
        ivSelectOther.setImageResource(R.drawable.icon_selected);
        ivSelectDuihuan.setImageResource(R.drawable.icon_select);
        ivSelectDuihuan.setTag(false);
        ivSelectOther.setTag(true);
    }

    private void confirm() {
        // Without a listener, Confirm does nothing and the dialog stays open.
        if (selectListener == null) {
            return;
        }
        if (!(boolean) ivSelectDuihuan.getTag() && !(boolean) ivSelectOther.getTag()) {
            ToastUtil.show("请选择一种类型的商品");
            return;
        }
        // A true exchange tag maps to 2 and anything else to 1; the dialog closes only after the
        // listener returns.
        selectListener.selectType((boolean) ivSelectDuihuan.getTag() ? 2 : 1);
        dismiss();
    }

    public interface SelectListener {
        void selectType(int type);// 选择的商品类型,1:其他 2:兑换
    }

    /**
     * Read only when Confirm is pressed, so it may be set before or after the dialog is shown.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
