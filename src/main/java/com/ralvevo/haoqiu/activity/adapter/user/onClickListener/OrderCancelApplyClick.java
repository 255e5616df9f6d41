/*
 * Cancels a plain Order from a list row. A click shows the loading dialog and runs connection
 * 1311, which calls OrderService.cancelOrder with the order id as a string. On a result the order
 * is marked state 4 locally and an OrderCancelApplyEvent carrying the row position is posted.
 * Errors dismiss the dialog and toast the message.
 */
package com.ralvevo.haoqiu.activity.adapter.user.onClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderCancelApplyEvent;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class OrderCancelApplyClick extends BaseOnClickListener {

    public OrderCancelApplyClick(Context context, Object data, int position) {
        super(context, data, position);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        // Any data that is not an Order yields null, with no service call.
        if (connectionType == 1311 && data instanceof Order) {
            return OrderService.cancelOrder(UserManager.getSessionId(context), "" + ((Order) data).getOrder_id(), 1);
        } else {
            return null;
        }
    }

    @Override
    public void doProcessData(int type, Object... params) {
        super.doProcessData(type, params);
        dismissLoadingDialog();
        if (type == 1311 && data instanceof Order) {
            // The success message is shown only for orders in state 1 whose total is above zero,
            // for example state 1 with total 0 gets no message.
            if (((Order) data).getOrder_state() == 1 && ((Order) data).getOrder_total() > 0) {
                AndroidUtils.showMessage((Activity) context, context.getResources().getString(R.string.text_cancel_order_success_tint));
            }
            ((Order) data).setOrder_state(4);
            // The local state is set to 4 before the event is posted, so subscribers reading the
            // row object see the cancelled state.
            EventBus.getDefault().post(new OrderCancelApplyEvent(position));
        }
    }

    @Override
    public void doProcessError(int connectionType, String msg) {
        super.doProcessError(connectionType, msg);
        dismissLoadingDialog();
        ToastUtil.show(context,msg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        showLoadingDialog();
        // The dialog is shown before run, so it stays up even when run returns early because a
        // connection is already active.
        run(1311);
    }
}
