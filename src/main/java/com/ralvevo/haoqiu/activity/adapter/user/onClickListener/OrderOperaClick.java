/*
 * Runs one of five order operations on a CommodityOrder row, chosen by the opera code fixed at
 * construction. Codes 1 and 3 ask for confirmation and then run connection 1108. Codes 2 and 4
 * lead to a refund flow, and code 5 leads to cancelling a refund application. Connection 1108
 * sends the order id, the opera code and content to CommodityService.commodityOrderMaintain. A
 * returned order's new state is posted in an OrderOperaEvent with the row position.
 */
package com.ralvevo.haoqiu.activity.adapter.user.onClickListener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound.CommodityApplyRoundActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.RoundReasonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class OrderOperaClick extends BaseOnClickListener {
    /**
     * Fixed for the listener's life; any value outside 1 to 5 makes onClick do nothing.
     */
    private final int opera;
    /**
     * Sent as the text argument of the 1108 call; it stays empty unless roundDialog replaces it.
     */
    private String content = "";

    public OrderOperaClick(Context context, Object data, int position, int opera) {
        super(context, data, position);
        this.opera = opera;
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        if (connectionType == 1108){
            // The data must be a CommodityOrder or this cast throws ClassCastException.
            return CommodityService.commodityOrderMaintain(UserManager.getSessionId(context), ((CommodityOrder)data).getOrder_id(), opera, content);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        super.doProcessData(type, params);
        // The dialog is dismissed only for type 1108, the only type this class requests.
        if (type == 1108) {
            dismissLoadingDialog();
            CommodityOrder order = (CommodityOrder) params[1];
            // A null returned order stops handling without an event.
            if (order == null) {
                return;
            }
            EventBus.getDefault().post(new OrderOperaEvent(position, order.getOrder_state()));
        }

    }

    @Override
    public void doProcessError(int connectionType, String msg) {
        super.doProcessError(connectionType, msg);
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Codes 2 and 4 differ only in the refundType passed on, 0 and 1 respectively.
        if (opera == 1) {
            setOpera();
        } else if (opera == 2) {
            gotoRound(0);
        } else if(opera == 3) {
            setOpera();
        } else if (opera == 4) {
            gotoRound(1);
        } else if (opera == 5) {
            setCancelApply();
        }
    }

    private void setCancelApply() {
        // When opera status is positive the apply activity opens with operation 5 and the parent
        // order id, under request code 10007. Otherwise the confirm-and-run path is used.
        if (((CommodityOrder)data).getOpera_status() > 0){
            Intent intent = new Intent(context, CommodityApplyRoundActivity.class);
            intent.putExtra("operation", 5);
            intent.putExtra("order_id", ((CommodityOrder)data).getParentOrderId());
            ((BaseActivity)context).startActivityForResult(intent, 10007);
        }else {
            setOpera();
        }
    }

    private void gotoRound(int refundType) {
        // A positive opera status opens the apply activity under request code 10006 with no
        // operation extra, zero opens the web refund page, and a negative status does nothing.
        if (((CommodityOrder)data).getOpera_status() > 0){
            Intent intent = new Intent(context, CommodityApplyRoundActivity.class);
            intent.putExtra("order_id", ((CommodityOrder)data).getParentOrderId());
            ((BaseActivity)context).startActivityForResult(intent, 10006);
        }else {
            if(((CommodityOrder)data).getOpera_status() == 0) {
                // For example, order id 123 with refundType 1 gives the store URL followed by
                // OrderRefund?order_id=123&refundType=1.
                String url = Constants.getStoreUrl() + "OrderRefund?order_id=" + ((CommodityOrder) data).getOrder_id()+"&refundType="+refundType;
                WebDataExtraActivity.start(context, url);
            }
        }
    }

    private void roundDialog() {
        RoundReasonDialog dialog = new RoundReasonDialog(context);
        // The entered text is stored before run, so the 1108 request sends it as content.
        dialog.setEditDataListener(content -> {
            this.content = content;
            showLoadingDialog();
            run(1108);
        });
        dialog.show();
    }

    private void setOpera() {
        String message = "";
        // The prompt text is chosen by opera, and an unmatched code leaves the message empty.
        if (opera == 1) {
            message = "确定要取消订单吗?";
        } else if (opera == 2) {
            message = "确定要退款吗?";
        } else if (opera == 3) {
            message = "确定要收货吗?";
        } else if (opera == 5) {
            message = "确定要取消申请退款吗?";
        }
        // Only onSureClick starts the request, so the server call waits for the user's
        // confirmation.
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                showLoadingDialog();
                run(1108);
            }
        }, message);
    }
}
