/*
 * Deletes an order of one of six kinds after the user confirms in a two-button dialog. On
 * confirmation the loading dialog is shown and connection 1310 is run. doDataConnection then picks
 * the delete call from the runtime type of data. doProcessData reads params[1] as a Boolean for
 * Order, CommodityOrder and ProductOrderDetail, and as an AckBean for the virtual course and golf
 * bag kinds. In each case a successful result posts an OrderDeleteEvent with the row position.
 * Virtual course orders are sent for deletion only when closed, returned or completed.
 */
package com.ralvevo.haoqiu.activity.adapter.user.onClickListener;

import android.content.Context;
import android.view.View;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.teaching.OrderStatus;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderDeleteEvent;
import com.ralvevo.haoqiu.domain.coach.GolfBag;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class OrderDeleteClick extends BaseOnClickListener {
    public OrderDeleteClick(Context context, Object data, int position) {
        super(context, data, position);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        // Data of none of the six handled types returns null without any service call.
        if (connectionType == 1310){
            if (data instanceof Order) {//普通高尔夫球
                return OrderService.deleteOrder(UserManager.getSessionId(context), ((Order) data).getOrder_id());
            }else if (data instanceof CommodityOrder) {//商品
                return CommodityService.deleteCommodityOrder(UserManager.getSessionId(context), ((CommodityOrder) data).getOrder_id());
            }else if (data instanceof ProductOrderDetail){ //教练
                return OrderService.deleteCoachOrder(UserManager.getSessionId(context), ((ProductOrderDetail) data).getOrder_id());
            }else if (data instanceof VirtualCourseOrderBean) { //模拟高尔夫
                // The virtual course request uses a header bean built by ShowUtil and the bean's
                // own order id.
                return ShowUtil.getTFTeachingInstance().client().delVirtualCourseOrder(ShowUtil.getHeadBean(context,null), ((VirtualCourseOrderBean) data).getOrderId());
            }else if (data instanceof GolfBagOrderDetailBean) {//接送球包
                // Both golf bag kinds go to the same golfBagOrderDelete call, each supplying its
                // own id getter.
                return ShowUtil.getTFSendGolfBagInstance().client().golfBagOrderDelete(ShowUtil.getHeadBean(context, null), ((GolfBagOrderDetailBean) data).getGolfBagOrderId());
            }else if (data instanceof GolfBag) {//电子球包
                return ShowUtil.getTFSendGolfBagInstance().client().golfBagOrderDelete(ShowUtil.getHeadBean(context, null), ((GolfBag) data).getOrder_id());
            }
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        super.doProcessData(type, params);
        // Dismissal happens before any branch, so the early returns below still leave the dialog
        // closed.
        dismissLoadingDialog();
        if (type == 1310){
            if (data instanceof Order) {
                // The result must be a Boolean; an event is posted only when it is true, and false
                // ends silently.
                boolean flag = (Boolean) params[1];
                if (flag) {
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                }
            }else if (data instanceof CommodityOrder){
                boolean flag = (boolean) params[1];
                if (flag) {
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                }
            }else if (data instanceof ProductOrderDetail){
                boolean flag = (Boolean) params[1];
                if (flag) {
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                }
            }
            else if (data instanceof VirtualCourseOrderBean) {
                AckBean ack = (AckBean) params[1];
                // A null acknowledgement ends handling with no event and no message.
                if(ack == null){
                    return;
                }
                // An error with a non-zero code shows the server's message and stops, while an
                // error object with code 0 is treated as no error.
                if (ack.err != null && ack.err.getCode() != 0) {
                    ToastUtil.show(ack.err.getErrorMsg());
                    return;
                }
                // The delete event is posted only when the acknowledgement carries a success part.
                if (ack.success != null) {
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                }
            }else if (data instanceof GolfBagOrderDetailBean || data instanceof GolfBag) {
                AckBean ack = (AckBean) params[1];
                if(ack == null){
                    return;
                }
                if (ack.err != null && ack.err.getCode() != 0) {
                    ToastUtil.show(ack.err.getErrorMsg());
                    return;
                }
                if (ack.success != null) {
                    EventBus.getDefault().post(new OrderDeleteEvent(position));
                }
            }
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
        // The request starts only from onSureClick, so nothing reaches the server until the user
        // confirms.
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                if (data instanceof Order) {//普通高尔夫球
                    showLoadingDialog();
                    run(1310);
                }
                if (data instanceof CommodityOrder) {//商品
                    showLoadingDialog();
                    run(1310);
                }
                if (data instanceof ProductOrderDetail){ //教练
                    showLoadingDialog();
                    run(1310);
                }
                if (data instanceof VirtualCourseOrderBean) { //模拟高尔夫
                    // For example, an order in any status other than CLOSED, RETURNED or COMPLETED
                    // gets a toast and no request.
                    if(((VirtualCourseOrderBean) data).getOrderStatus() == OrderStatus.CLOSED ||
                            ((VirtualCourseOrderBean) data).getOrderStatus() == OrderStatus.RETURNED ||
                            ((VirtualCourseOrderBean) data).getOrderStatus() == OrderStatus.COMPLETED ){
                        showLoadingDialog();
                        run(1310);
                    } else {
                        ToastUtil.show(context.getResources().getString(R.string.playing_order_delete));
                    }
                }
                // Both golf bag kinds share one branch because they share the delete call and the
                // result handling.
                if (data instanceof GolfBagOrderDetailBean || data instanceof GolfBag) {//接送球包
                    showLoadingDialog();
                    run(1310);
                }
            }
        });
    }
}
