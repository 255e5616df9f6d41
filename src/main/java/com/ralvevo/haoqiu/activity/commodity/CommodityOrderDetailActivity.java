/*
 * Shows one commodity order and lets the user act on it according to its order state. The order
 * detail either comes in as a serializable intent extra or is fetched with type
 * COMMODITY_ORDER_DETAIL once the user is logged in; when not logged in, LoginActivity is opened
 * first. Requests start with run(type). doDataConnection maps each type constant to a
 * CommodityService call using the shared fields order_id, operation and description, and
 * doProcessData reads the result at values[1] and redraws the screen through setData. Buttons, the
 * commodity row and the overflow popup either change the order through COMMODITY_ORDER_MAINTAIN or
 * COMMODITY_ORDER_DELETE, or open payment, comment, detail or service screens.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityEvidence;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.Quantity;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.CommodityUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;

import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick switch on view id handles every button, row
 * and image registered with this.
 */
public class CommodityOrderDetailActivity extends BaseActivity implements
        OnClickListener {

    private TextView          tTitle;
    private ProgressBar       running;
    private Button            refresh;

    private ImageView         back;
    private RelativeLayout    rl_commodity;
    private Button            bt_cancel, bt_handle;
    /**
     * Holds the order currently shown; it stays null until it is passed in the intent or a detail
     * request succeeds. setData and the order-state click branches read it.
     */
    private CommodityOrderDetail detail;
    private ImageView         iv_photo_iamge,iv_yunbi;
    /**
     * order_id identifies the order in all three service calls. operation is the action code sent
     * with COMMODITY_ORDER_MAINTAIN, and every click path sets it just before run.
     */
    private int               order_id, operation;
    /**
     * Text sent with COMMODITY_ORDER_MAINTAIN: the memo typed in the cancel popup, or an empty
     * string for the other operations.
     */
    private String            description;
    private ImageView         iv_more;
    /**
     * Request type keys; doDataConnection and doProcessData switch on the same values, so a new
     * request needs a case in both.
     */
    private static final int  COMMODITY_ORDER_DETAIL   = 1;
    private static final int  COMMODITY_ORDER_MAINTAIN = 2;
    private static final int  COMMODITY_ORDER_DELETE = 3;

    private TextView          tv_order_status, tv_order_id, tv_total_pice,tv_yunbi_t,tv_link_man_t,
                              tv_freight, tv_commodity_name, tv_price, tv_order_time,tv_deivery_address_t,
                              tv_link_man, tv_deivery_address, tv_user_memo, tv_agent_name, tv_quantity,tv_yunbi;
    private View              bt_phone,rl_delivery,rl_yunbi,rl_address,rl_link_name;

    private LinearLayout      ll_quantity,ll_evidence;
    
    private TextView tv_delivery_company_info,tv_delivery_company_name,tv_delivery_number;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_order_detail);

        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        tTitle.setText(getResources().getString(
                R.string.text_commodity_order_detail));
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        // Stays disabled until an order detail has been drawn, so the delete popup cannot open
        // before the screen has data.
        iv_more.setEnabled(false);
        iv_more.setVisibility(View.VISIBLE);
        // initUI must run before anything calls setData or doProcessData, because both use the
        // views it looks up.
        initUI();
        Bundle bundle = getIntent().getExtras();
        // The caller must pass an "order_id" extra; a missing key makes getInt return 0. This id
        // is used for the title and any fetch when no detail object is supplied.
        order_id = bundle.getInt("order_id");
        tTitle.setText(getResources().getString(R.string.text_orders)
                + order_id);
        detail = (CommodityOrderDetail) getIntent().getSerializableExtra(
                "detail");

        // A detail passed in the intent is drawn at once without a network call, and its own order
        // id replaces the one from the extra.
        if (detail != null) {
            order_id = detail.getOrder_id();
            setData();
            iv_more.setEnabled(true);
        } else {
            // Fetching needs a session, so a logged-out user goes to login first; onActivityResult
            // with request code 99 then fetches or closes the screen.
            if (UserUtil.isLogin(this)) {
                running.setVisibility(View.VISIBLE);
                run(COMMODITY_ORDER_DETAIL);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 99);
            }
        }

    }

    @Override
    public Object doDataConnection(int type, Object... params)
            throws Exception {
        // Returns null for unknown types; otherwise it returns whatever the matching
        // CommodityService call produced, and that value later arrives at values[1] in
        // doProcessData.
        Object mObject = null;
        switch (type) {
            case COMMODITY_ORDER_DETAIL:
                mObject = CommodityService.commodityOrderDetail(UserUtil
                        .getSessionId(this), order_id);
                break;
            case COMMODITY_ORDER_MAINTAIN:
                // Reads operation and description as the click handler left them, so both must be
                // assigned before run(COMMODITY_ORDER_MAINTAIN) is called.
                mObject = CommodityService.commodityOrderMaintain(UserUtil
                        .getSessionId(this), order_id, operation, description);
                break;
            case COMMODITY_ORDER_DELETE:
                mObject = CommodityService.deleteCommodityOrder(UserUtil
                        .getSessionId(this), order_id);
                break;
            default:
                break;
        }
        return mObject;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        // The spinner is hidden for every type, including results that turn out null.
        running.setVisibility(View.GONE);
        switch (type) {
            case COMMODITY_ORDER_DETAIL:
                // A null result leaves the previous detail in place and the screen unchanged; only
                // a non-null detail enables iv_yunbi and the overflow menu.
                detail = (CommodityOrderDetail) values[1];
                if (detail != null) {
                    iv_yunbi.setEnabled(true);
                    setData();
                    iv_more.setEnabled(true);
                }
                break;
            case COMMODITY_ORDER_MAINTAIN:
                CommodityOrder commodityOrder = (CommodityOrder) values[1];
                if (commodityOrder != null) {
                    // Only the order state is copied from the returned order; the other fields of
                    // detail are kept, and setData then relabels the buttons for the new state.
                    detail.setOrder_state(commodityOrder.getOrder_state());
                    setData();
                    iv_more.setEnabled(true);
                }
                break;
            case COMMODITY_ORDER_DELETE:
                // Unboxes the result as a Boolean. On true the caller gets RESULT_OK and the
                // screen closes; on false nothing changes.
                boolean result = (Boolean) values[1];
                if (result) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                // Hides the refresh button and shows the spinner before
                // mConnectionTask.connection() is called.
                mConnectionTask.connection();
                break;
            case R.id.iv_yunbi:
                if (detail != null) {
                    // Shows the reward amount as give_yunbi / 100 * quantity in integer
                    // arithmetic. For example, 250 and 3 give 250 / 100 = 2, times 3 = 6.
                    AndroidUtils
                    .showMessage(
                            CommodityOrderDetailActivity.this,
                            getResources()
                                    .getString(
                                            R.string.text_confirm_commodity_repuation,
                                            detail.getGive_yunbi() / 100 * detail.getQuantity()));
                }
                break;
            case R.id.iv_more:
                // Builds the overflow popup on each click; tv_more is hidden and cleared, so only
                // the delete entry is shown.
                View vPopupWindow = View.inflate(this, R.layout.pop_more, null);
                final PopupWindow pw = new PopupWindow(vPopupWindow,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The fully transparent background lets the focusable popup be dismissed by
                // outside touches and the back key.
                ColorDrawable cd = new ColorDrawable(0x00000000);
                pw.setBackgroundDrawable(cd);

                TextView tv_more = (TextView) vPopupWindow
                        .findViewById(R.id.tv_more);
                TextView tv_delete = (TextView) vPopupWindow
                        .findViewById(R.id.tv_delete);
                tv_more.setText("");
                tv_more.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setText(R.string.conversation_delete);
                tv_more.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                    }
                });
                tv_delete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Delete needs only order_id, so it does not read detail; the result is
                        // handled in the COMMODITY_ORDER_DELETE case of doProcessData.
                        pw.dismiss();

                        running.setVisibility(View.VISIBLE);
                        run(COMMODITY_ORDER_DELETE);

                    }
                });
                pw.setBackgroundDrawable(new ColorDrawable(0));
                pw.showAsDropDown(iv_more);
                pw.showAsDropDown(iv_more, 10, 0);
                pw.setOutsideTouchable(true);
                pw.setFocusable(true);

                break;
            case R.id.back:
                back();
                break;
            case R.id.bt_cancel:
                // bt_cancel is enabled only in setData, so detail is set here. The action depends
                // on the state: 3 or 5 opens the memo popup, 6 and 7 send maintain requests
                // directly, and 2 opens the commodity page.
                if (detail.getOrder_state() == 3 || detail.getOrder_state() == 5) {
                    View vPopup = View.inflate(this,
                            R.layout.commodity_order_cancel, null);
                    // The popup fills the window, and its 0xB0000000 background draws a
                    // translucent black layer over the screen behind the memo form.
                    final PopupWindow mPopupWindow = new PopupWindow(vPopup,
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT, true);
                    ColorDrawable cdd = new ColorDrawable(0xB0000000);
                    mPopupWindow.setBackgroundDrawable(cdd);

                    ImageView iv_cancel = (ImageView) vPopup
                            .findViewById(R.id.iv_cancel);
                    iv_cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopupWindow.dismiss();
                        }
                    });
                    final TextView tv_confirm = (TextView) vPopup
                            .findViewById(R.id.tv_confirm);
                    final EditText et_user_memo = (EditText) vPopup
                            .findViewById(R.id.et_user_memo);
                    tv_confirm.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The memo text becomes description and is sent with operation 2; the
                            // popup closes right after the request starts.
                            description = et_user_memo.getText().toString();
                            operation = 2;
                            running.setVisibility(View.VISIBLE);
                            run(COMMODITY_ORDER_MAINTAIN);
                            mPopupWindow.dismiss();

                        }
                    });
                    mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setFocusable(true);
                    // An ACTION_OUTSIDE touch dismisses the popup and returns true to consume it;
                    // all other touches pass through.
                    mPopupWindow.setTouchInterceptor(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                mPopupWindow.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                } else if (detail.getOrder_state() == 6) {
                    // State 6 sends operation 1 and state 7 sends operation 5, both with an empty
                    // description and no confirmation step.
                    operation = 1;
                    description = "";
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_ORDER_MAINTAIN);
                }else if(detail.getOrder_state() == 7){
                    operation = 5;
                    description = "";
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_ORDER_MAINTAIN);
                }else if(detail.getOrder_state() == 2){
                    // For state 2 the commodity page is opened with a "commodityId" extra and no
                    // request code, so returning from it does not reload this order.
                    Intent intent = new Intent(this,CommodityDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("commodityId", detail.getCommodity_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.bt_phone:
                Intent intent = new Intent(this, ServiceSystemActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_commodity:
                // Opened with request code 5, which onActivityResult handles in its default case,
                // so this order is not reloaded on return.
                Intent info = new Intent(this, CommodityDetailActivity.class);
                info.putExtra("commodityId", detail.getCommodity_id());
                info.putExtra("auction_id", 0);
                startActivityForResult(info, 5);
                break;
            case R.id.bt_handle:
                // State 3 asks for confirmation first; state 6 goes to payment; state 1 goes to
                // the comment screen. Payment and comment use request code 1, so a RESULT_OK
                // return fetches the order again.
                if (detail.getOrder_state() == 3) {
                    confirmGetCommodity();
                }else if(detail.getOrder_state() == 6){
                    // Copies the five fields OrderPayActivity receives from this screen into a new
                    // CommodityOrder passed under the "commodityOrder" key.
                    CommodityOrder commodityOrder = new CommodityOrder();
                    commodityOrder.setOrder_id(detail.getOrder_id());
                    commodityOrder.setOrder_total(detail.getOrder_total());
                    commodityOrder.setCategory_id(detail.getCategory_id());
                    commodityOrder.setCommodity_id(detail.getCommodity_id());
                    commodityOrder.setBrand_id(detail.getBrand_id());
                    Intent intent1 = new Intent(this, OrderPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commodityOrder", commodityOrder);
                    intent1.putExtras(bundle);
                    startActivityForResult(intent1, 1);
                    
                } else if (detail.getOrder_state() == 1) {
                    Intent comment = new Intent(this, CommodityCommentAddActivity.class);
                    comment.putExtra("order_id", detail.getOrder_id());
                    startActivityForResult(comment, 1);

                }
                break;
            case R.id.tv_delivery_number:
                // This listener is attached only in setData when the delivery row is shown. An
                // empty number copies nothing and shows no toast.
                String delivery_number = detail.getDelivery_number();
                if(!StringUtils.isEmpty(delivery_number)){
                    ShareUtils.copy(this,delivery_number);
                    AndroidUtils.Toast(this,getResources().getString(R.string.text_copy_success));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认收到货
     */
    private void confirmGetCommodity() {
        // Only the positive button sets operation 3 with an empty description and starts the
        // maintain request; the negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(
                R.string.text_confirm_get_commodity_tint));
        builder.setPositiveButton(R.string.text_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        operation = 3;
                        description = "";
                        running.setVisibility(View.VISIBLE);
                        run(COMMODITY_ORDER_MAINTAIN);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Looks up every view and wires the listeners. The two buttons and the commodity row start
     * disabled, so their click code can rely on detail not being null.
     */
    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        bt_handle = (Button) findViewById(R.id.bt_handle);
        
        tv_delivery_company_info = (TextView) findViewById(R.id.tv_delivery_company_info);
        tv_delivery_number = (TextView) findViewById(R.id.tv_delivery_number);
        tv_delivery_company_name = (TextView) findViewById(R.id.tv_delivery_company_name);
        
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_agent_name = (TextView) findViewById(R.id.tv_agent_name);
        tv_total_pice = (TextView) findViewById(R.id.tv_total_pice);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_deivery_address_t = (TextView) findViewById(R.id.tv_deivery_address_t);
        tv_deivery_address = (TextView) findViewById(R.id.tv_deivery_address);
        tv_link_man_t = (TextView) findViewById(R.id.tv_link_man_t);
        tv_link_man = (TextView) findViewById(R.id.tv_link_man);
        ll_evidence = (LinearLayout) findViewById(R.id.ll_evidence);
        tv_quantity = (TextView) findViewById(R.id.tv_quantity);
        iv_photo_iamge = (ImageView) findViewById(R.id.iv_photo_iamge);
        tv_commodity_name = (TextView) findViewById(R.id.tv_commodity_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ll_quantity = (LinearLayout) findViewById(R.id.ll_quantity);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        tv_yunbi_t =(TextView) findViewById(R.id.tv_yunbi_t);
        tv_yunbi =(TextView) findViewById(R.id.tv_yunbi);
        iv_yunbi = (ImageView) findViewById(R.id.iv_yunbi);
        tv_user_memo = (TextView) findViewById(R.id.tv_user_memo);
        bt_phone = findViewById(R.id.bt_phone);
        bt_phone.setOnClickListener(this);
        rl_delivery = findViewById(R.id.rl_delivery);
        rl_yunbi = findViewById(R.id.rl_yunbi);
        rl_address = findViewById(R.id.rl_address);
        rl_link_name = findViewById(R.id.rl_link_name);
        
        bt_cancel.setOnClickListener(this);
        bt_cancel.setEnabled(false);
        bt_handle.setOnClickListener(this);
        bt_handle.setEnabled(false);

        back.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        rl_commodity = (RelativeLayout) findViewById(R.id.rl_commodity);
        rl_commodity.setOnClickListener(this);
        rl_commodity.setEnabled(false);
        // iv_yunbi is not disabled here; doProcessError disables it and a successful detail fetch
        // enables it again.
        iv_yunbi.setOnClickListener(this);
    }

    /**
     * 数据
     */
    private void setData() {
        // Enables the controls disabled in initUI. Called again after each successful fetch or
        // maintain, so every view it changes is set again from detail.
        bt_cancel.setEnabled(true);
        bt_handle.setEnabled(true);
        rl_commodity.setEnabled(true);
        tv_order_status.setText(CommodityUtils.getOrderStatus(this,
                detail.getOrder_state()));
        tv_order_id.setText(detail.getOrder_id() + "");
        tv_order_time.setText(detail.getOrder_time());
        // Each state from 1 to 8 chooses the labels and visibility of the two buttons. Any other
        // state leaves them as they were.
        if (detail.getOrder_state() == 1) {
            bt_handle.setText(getResources().getString(R.string.text_reputation));
            bt_handle.setVisibility(View.VISIBLE);
            bt_cancel.setVisibility(View.GONE);
        } else if (detail.getOrder_state() == 2) {
            bt_handle.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.VISIBLE);
            bt_cancel.setTextColor(getResources().getColor(
                    R.color.blue_55c0ea));
            bt_cancel.setText(R.string.text_buy_againe);
        }else if (detail.getOrder_state() == 3) {
            bt_handle.setVisibility(View.VISIBLE);
            bt_cancel.setVisibility(View.VISIBLE);
            bt_handle.setText(getResources().getString(R.string.text_confirm_get_commodity));
            bt_cancel.setText(getResources().getString(R.string.text_apply_refund));
            bt_cancel.setTextColor(getResources().getColor(R.color.blue_55c0ea));
        }else if(detail.getOrder_state() == 4){
            bt_handle.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
        }else if(detail.getOrder_state() == 5){
            bt_handle.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.VISIBLE);
            bt_cancel.setText(getResources().getString(R.string.text_apply_refund));
            bt_cancel.setTextColor(getResources().getColor(R.color.blue_55c0ea));
        }else if(detail.getOrder_state() == 6){
            bt_handle.setVisibility(View.VISIBLE);
            bt_cancel.setVisibility(View.VISIBLE);
            bt_handle.setText(getResources().getString(R.string.text_to_pay));
            bt_cancel.setText(getResources().getString(R.string.text_cancel_order));
            bt_cancel.setTextColor(getResources().getColor(R.color.blue_55c0ea));
        }else if(detail.getOrder_state() == 7){
            bt_handle.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.VISIBLE);
            bt_cancel.setText(getResources().getString(R.string.text_close_refund_apply));
            bt_cancel.setTextColor(getResources().getColor(R.color.blue_55c0ea));
        }else if(detail.getOrder_state() == 8){
            bt_handle.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
        }
        
        // The delivery row is shown when there is either a company id above zero or a non-empty
        // tracking number; the company name is wrapped in full-width parentheses.
        if (detail.getDelivery_company_id() > 0
				|| (detail.getDelivery_number() != null && detail
						.getDelivery_number().length() > 0)) {
			rl_delivery.setVisibility(View.VISIBLE);
			tv_delivery_number.setText(detail.getDelivery_number());
            tv_delivery_number.setOnClickListener(this);
            tv_delivery_company_name.setText("（"+detail.getDelivery_company_name()+"）");
		} else {
            rl_delivery.setVisibility(View.GONE);
		}
        
        // The reward row appears only when give_yunbi is above zero. Its label depends on the
        // state: 2 uses the given-back text, 4, 6, 7 and 8 use the not-given text, and 1, 3, 5 or
        // any other state use the waiting text.
        if(detail.getGive_yunbi()>0){
            if(detail.getOrder_state() == 2){
                tv_yunbi_t.setText(getResources().getString(R.string.text_has_give_back_yunbi));
                // The amount uses the same integer arithmetic as the iv_yunbi message, so
                // give_yunbi 99 with any quantity shows 0.
                tv_yunbi.setText(getResources().getString(R.string.text_has_give_back_yunbi_num, detail.getGive_yunbi() / 100 * detail.getQuantity()));
            }else if(detail.getOrder_state()==4||detail.getOrder_state()==8){
                tv_yunbi_t.setText(getResources().getString(R.string.text_un_give_yunbi));
                tv_yunbi.setText(getResources().getString(R.string.text_yunbi_num, detail.getGive_yunbi() / 100 * detail.getQuantity()));
            }else if(detail.getOrder_state()==7||detail.getOrder_state()==6){
                tv_yunbi_t.setText(getResources().getString(R.string.text_un_give_yunbi));
                tv_yunbi.setText(getResources().getString(R.string.text_yunbi_num, detail.getGive_yunbi() / 100 * detail.getQuantity()));
            }else {
                tv_yunbi_t.setText(getResources().getString(R.string.text_wait_give_yunbi));
                tv_yunbi.setText(getResources().getString(R.string.text_wait_give_yunbi_num, detail.getGive_yunbi() / 100 * detail.getQuantity()));
            }
            rl_yunbi.setVisibility(View.VISIBLE);
        }else{
            rl_yunbi.setVisibility(View.GONE);
        }
        // An empty memo is replaced by the text_no_liuyan string.
        if (StringUtils.isEmpty(detail.getUser_memo())) {
            tv_user_memo.setText(getResources().getString(R.string.text_no_liuyan));
        } else {
            tv_user_memo.setText(detail.getUser_memo());
        }
        tv_agent_name.setText(detail.getAgent_name());
        int price = detail.getQuantity() * detail.getPrice() + detail.getFreight();
        // Cents are shown in yuan with their fraction. Quantity 2, price 1999 and freight 500
        // give 4498, shown as ￥44.98. The total is recomputed here from price, quantity and
        // freight, not read from order_total.
        tv_total_pice.setText("￥" + StringUtils.yuan(price));
        // The image is loaded into iv_photo_iamge from detail's photo_image through the shared
        // bitmap helper.
        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(
                iv_photo_iamge, detail.getPhoto_image());
        
        tv_commodity_name.setText(detail.getCommodity_name());
        // Shown in yuan with its fraction, so 1999 displays as ￥19.99.
        tv_price.setText("￥" + StringUtils.yuan(detail.getPrice()));
        // text_total_commodity_num is filled with the order quantity.
        tv_quantity.setText(getResources().getString(R.string.text_total_commodity_num,detail.getQuantity()));
        // Commodity type 1 shows freight, address, contact and spec rows; type 2 shows address,
        // contact and evidence rows; type 3 hides freight, address, contact, evidence and spec
        // views. Other types leave these views as set before.
        if (detail.getCommodity_type() == 1) {
            if(detail.getFreight()>0){
                // Any freight above 0 takes this branch and is shown in yuan with its fraction, so
                // 50 displays as 0.5.
                tv_freight.setText(getResources().getString(R.string.text_freight_num1, StringUtils.yuan(detail.getFreight())));
            }else{
                tv_freight.setText(getResources().getString(R.string.text_no_freight1));
            }
            tv_freight.setVisibility(View.VISIBLE);
            rl_address.setVisibility(View.VISIBLE);
            rl_link_name.setVisibility(View.VISIBLE);
            ll_evidence.setVisibility(View.GONE);
            ll_quantity.setVisibility(View.VISIBLE);
            tv_deivery_address.setText(detail.getAddress());
            // Contact name and phone are joined with one space.
            tv_link_man.setText(detail.getLink_man() + " "
                    + detail.getLink_phone());
            // Cleared first because setData can run more than once, and without this the spec rows
            // would be added again on each redraw.
            ll_quantity.removeAllViews();
            List<Quantity> quantity_list = detail.getQuantity_list();
            if (quantity_list != null && quantity_list.size() > 0) {
                for (int i = 0; i < quantity_list.size(); i++) {
                    Quantity q = quantity_list.get(i);
                    View view = View.inflate(this, R.layout.commodity_quantity_item,null);
                    TextView tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
                    // A sold quantity above 1 adds an "X" count, so spec "Red" with 3 sold shows
                    // "Red X3"; a quantity of 1 or less shows the name alone.
                    if(q.getSold_quantity()>1){
                        tv_quantity.setText(q.getSpec_name()+" X"+q.getSold_quantity());
                    }else{
                        tv_quantity.setText(q.getSpec_name());
                    }
                    ll_quantity.addView(view);
                }
            }

        } else if(detail.getCommodity_type() == 2){
            tv_freight.setVisibility(View.GONE);
            rl_address.setVisibility(View.VISIBLE);
            rl_link_name.setVisibility(View.VISIBLE);
            ll_evidence.setVisibility(View.VISIBLE);
            ll_quantity.setVisibility(View.GONE);
            List<CommodityEvidence> evidence_list = detail.getEvidence_list();
            if (evidence_list != null && evidence_list.size() > 0) {
                // Old rows are removed only when the new list has entries.
                ll_evidence.removeAllViews();
                for (int i = 0; i < evidence_list.size(); i++) {
                    CommodityEvidence evidence = evidence_list.get(i);
                    View view = View.inflate(this, R.layout.evidence_detail_item, null);
                    TextView tv_evidence_name = (TextView) view.findViewById(R.id.tv_evidence_name);
                    TextView tv_evidence_code = (TextView) view.findViewById(R.id.tv_evidence_code);
                    TextView tv_expire_data = (TextView) view.findViewById(R.id.tv_expire_data);
                    ImageView iv_evidence_state = (ImageView) view.findViewById(R.id.iv_evidence_state);
                    // Each voucher is labelled text_dui_juan plus a 1-based index, so the first
                    // row ends in 1.
                    tv_evidence_name.setText(getResources().getString(R.string.text_dui_juan)+(i+1));
                    tv_evidence_code.setText(evidence.getEvidence_code());
                    tv_expire_data.setText(evidence.getExpire_date());
                    // Evidence state 1 and 2 each get their own icon; every other value gets the
                    // expire icon.
                    if(evidence.getEvidence_state()==1){
                        iv_evidence_state.setImageResource(R.mipmap.ic_evidence_state_un_icon);
                    }else if(evidence.getEvidence_state()==2){
                        iv_evidence_state.setImageResource(R.mipmap.ic_evidence_state_icon);
                    }else{
                        iv_evidence_state.setImageResource(R.mipmap.ic_evidence_state_expire_icon);
                    }
                    ll_evidence.addView(view);
                }
            }
        }else if(detail.getCommodity_type() == 3){
            tv_freight.setVisibility(View.GONE);
            // For type 3 the address and contact label and value views are hidden one by one,
            // while rl_address and rl_link_name keep their visibility.
            tv_deivery_address_t.setVisibility(View.GONE);
            tv_deivery_address.setVisibility(View.GONE);
            tv_link_man_t.setVisibility(View.GONE);
            tv_link_man.setVisibility(View.GONE);
            ll_evidence.setVisibility(View.GONE);
            ll_quantity.setVisibility(View.GONE);
            
        }
    }

    @Override
    public void doProcessError(int case_id, String errorMsg) {
        super.doProcessError(case_id, errorMsg);
        // On any failed request iv_yunbi is disabled, the spinner and refresh button are hidden,
        // and the error text is shown as a toast.
        iv_yunbi.setEnabled(false);
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        AndroidUtils.Toast(this, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 (payment or comment) fetches the order again only on RESULT_OK. Code 99
        // (login) fetches on RESULT_OK and otherwise closes the screen, since there is nothing to
        // show without a session.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_ORDER_DETAIL);
                }
                break;
            case 99:
                if(resultCode==RESULT_OK){
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_ORDER_DETAIL);
                }else{
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through back(), like the title-bar back button.
        back();
    }

    private void back() {
        // Always returns RESULT_OK to the caller when leaving through back(), whether or not the
        // order changed here.
        setResult(RESULT_OK);
        finish();
    }

}
