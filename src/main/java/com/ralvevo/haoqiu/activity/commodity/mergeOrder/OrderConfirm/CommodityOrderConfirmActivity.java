/*
 * Confirms a shop order before it is submitted. The cart groups passed in the intent are cut down
 * to items that are selected and have selling status 1, groups sharing an agent id are merged, and
 * the result feeds the item list and the price, coin and coupon sections. On create the
 * delivery-address list is loaded as action 1105 and its first entry is shown; submit checks the
 * address or the phone depending on commodity type, serializes each group's items to JSON and runs
 * action 1106, whose returned order leads to payment or closes the screen. doDataConnection makes
 * the service call for an action, and doProcessData and doProcessError handle its outcome. Results
 * from child screens update the address, a group's memo or the coupon.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.shopping.OrderConfirmCommodityAdapter;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.commodity.PayFinishActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityChildren;
import com.ralvevo.haoqiu.domain.commodity.CommodityData;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单确认页
 */
public class CommodityOrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    TextView centerText;
    CommodityOrderAddressLayout llAddressLayout;
    CommodityOrderCouponLayout llCouponLayout;
    CommodityOrderPriceLayout llPriceLayout;
    CommodityOrderYunBiLayout llYunbiLayout;
    RecyclerView recyclerview;
    ProgressBar running;
    SildeScrollView scrollview;
    TextView tvBottomTip;
    TextView tvSubmitOrder;
    TextView tvWaitPrice;
    CommodityOrderPhoneLayout llPhoneLayout;
    //前个界面传过来的list  需要的数据在内
    private List<CommodityNewCart> CommodityCartList;
    //这个list用于排序结算的数据
    private List<CommodityNewCart> mComfirmList = new ArrayList<>();
    /**
     * Set from the first loaded address or from the editor result; when null, a physical order
     * cannot be submitted.
     */
    private Address address;
    /**
     * Chosen at submit time, from the address layout or from the phone layout depending on
     * commodity type.
     */
    private String phoneNumber;
    private String orderMessage;
    private OrderConfirmCommodityAdapter adapter;
    /**
     * Index into the adapter's groups, taken from the memo result.
     */
    private int position;
    /**
     * Holds each group's agent id in cart order, repeats included.
     */
    private List<Integer> agentAllIdList = new ArrayList<>();
    /**
     * Holds the distinct agent ids in first-seen order, e.g. [3, 5, 3] gives [3, 5].
     */
    private List<Integer> agentIdList = new ArrayList<>();
    /**
     * commodity_type:   1 实物订单（需收货地址）； 2 虚拟订单（只需手机号）
     */
    private int commodity_type;

    /**
     * Both lists are rebuilt on every submit.
     */
    private List<CommodityData> orderDataList = new ArrayList<>();
    private List<CommodityChildren> dataChildrenList = new ArrayList<>();
    /**
     * 0 means no coupon is chosen.
     */
    private int couponId = 0;
    /**
     * JSON of the order groups, built on submit and sent with action 1106.
     */
    private String order;
    private int tempPrice;
    /**
     * 这个字段标记是否为新的VIP升级订单
     */
    private boolean isNewVipOrder;

    /**
     * 跳转到商城订单确认页
     *
     * @param isNewVipOrder     是否为新的会员升级的订单
     */
    public static void startForBack(Activity activity, int requestCode, List<CommodityNewCart> commodityCartList, int commodityType, boolean isNewVipOrder) {
        GLog.e("CommodityOrderConfirmActivity", "startForBack: isNewVipOrder = " + isNewVipOrder);
        // Opened for a result so the caller receives RESULT_OK after an order is placed; the cart
        // list must actually be Serializable or the cast throws.
        Intent intent = new Intent(activity, CommodityOrderConfirmActivity.class);
        intent.putExtra("commodity_cart_list", (Serializable) commodityCartList);
        intent.putExtra("commodity_type", commodityType);
        intent.putExtra("isNewVipOrder", isNewVipOrder);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, List<CommodityNewCart> commodityCartList, int commodityType, boolean isNewVipOrder) {
        GLog.e("CommodityOrderConfirmActivity", "start: isNewVipOrder = " + isNewVipOrder);
        Intent intent = new Intent(context, CommodityOrderConfirmActivity.class);
        intent.putExtra("commodity_cart_list", (Serializable) commodityCartList);
        intent.putExtra("commodity_type", commodityType);
        intent.putExtra("isNewVipOrder", isNewVipOrder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNewVipOrder = getIntent().getBooleanExtra("isNewVipOrder",false);
        setContentView(R.layout.activity_commdity_order_confirm);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        llAddressLayout = (CommodityOrderAddressLayout) findViewById(R.id.ll_address_Layout);
        llCouponLayout = (CommodityOrderCouponLayout) findViewById(R.id.ll_coupon_layout);
        llPhoneLayout = (CommodityOrderPhoneLayout) findViewById(R.id.ll_phone_Layout);
        llPriceLayout = (CommodityOrderPriceLayout) findViewById(R.id.ll_price_layout);
        llYunbiLayout = (CommodityOrderYunBiLayout) findViewById(R.id.ll_yunbi_layout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        running = (ProgressBar) findViewById(R.id.running);
        scrollview = (SildeScrollView) findViewById(R.id.scrollview);
        tvBottomTip = (TextView) findViewById(R.id.tv_bottom_tip);
        tvSubmitOrder = (TextView) findViewById(R.id.tv_submit_order);
        tvWaitPrice = (TextView) findViewById(R.id.tv_wait_price);
        // The views must be found first because initGetIntent calls llPriceLayout, and
        // initGetIntent must run before initView because initView reads mComfirmList and
        // commodity_type; initData starts the address load last.
        initGetIntent();
        initView();
        initData();
    }

    /**
     * 装载商品对应订单数据
     */
    private void initGetIntent() {
        // Any exception here is only printed, so the screen still opens with the lists as far as
        // they were built.
        try {
            // The default 0 matches neither the physical nor the virtual branch of the submit
            // checks.
            commodity_type = getIntent().getIntExtra("commodity_type", 0);
            CommodityCartList = getIntent().getSerializableExtra("commodity_cart_list") != null ? ((List<CommodityNewCart>) getIntent().getSerializableExtra("commodity_cart_list")) : new ArrayList<CommodityNewCart>();
            //删除没有被选中的数据
            for (int i = 0; i < CommodityCartList.size(); i++) {
                if (CommodityCartList.get(i) == null || CommodityCartList.get(i).getCommodity() == null) {
                    continue;
                }
                // Items are removed in place, and j-- steps back so the item that shifted into
                // slot j is checked next: with [A kept, B dropped, C], B is removed at j=1 and j
                // returns to 1 to test C.
                for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                    if (CommodityCartList.get(i).getCommodity().get(j).isSelect() && CommodityCartList.get(i).getCommodity().get(j).getSelling_status() == 1) {
                        continue;
                    }
                    CommodityCartList.get(i).getCommodity().remove(CommodityCartList.get(i).getCommodity().get(j));
                    j--;
                }
            }
            //删除商品为空的对象
            for (int k = 0; k < CommodityCartList.size(); k++) {
                CommodityNewCart data = CommodityCartList.get(k);
                if (data != null) {
                    if (data.getCommodity().size() == 0) {
                        CommodityCartList.remove(k);
                        k--;
                    }
                }
            }
            agentAllIdList.clear();
            for (int i = 0; i < CommodityCartList.size(); i++) {
                agentAllIdList.add(CommodityCartList.get(i).getAgentId());
            }
            for (int i = 0; i < agentAllIdList.size(); i++) {
                if (!agentIdList.contains(agentAllIdList.get(i))) {
                    agentIdList.add(agentAllIdList.get(i));
                }
            }
            mComfirmList.clear();
            int price = 0;
            // Each distinct agent id gets one group whose items are the concatenated items of
            // every matching cart group; name, memo, position price and full price come from the
            // last match. Example: (3,[a]), (5,[b]), (3,[c]) become (3,[a,c]) and (5,[b]).
            for (int i = 0; i < agentIdList.size(); i++) {
                List<CommodityCartBean> commodity = new ArrayList<>();
                CommodityNewCart commodityNewCart = new CommodityNewCart();
                for (int k = 0; k < CommodityCartList.size(); k++) {
                    if (CommodityCartList.get(k).getAgentId() == agentIdList.get(i)) {
                        commodity.addAll(CommodityCartList.get(k).getCommodity());
                        commodityNewCart.setCommodity(commodity);
                        commodityNewCart.setAgentId(CommodityCartList.get(k).getAgentId());
                        commodityNewCart.setAgentName(CommodityCartList.get(k).getAgentName());
                        commodityNewCart.setUser_memo(CommodityCartList.get(k).getUser_memo());
                        commodityNewCart.setPositionPrice(CommodityCartList.get(k).getPositionPrice());
                        commodityNewCart.setFullPrice(CommodityCartList.get(k).getFullPrice());
                    }
                }
                mComfirmList.add(commodityNewCart);
                // price is overwritten on every pass, so setCoup receives the full price of the
                // last merged group, or 0 when there are no groups.
                for (int j = 0; j < mComfirmList.size(); j++) {
                    price = mComfirmList.get(i).getFullPrice();
                }
            }
            llPriceLayout.setCoup(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        scrollview.smoothScrollTo(0, 0);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        centerText.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        centerText.setText(R.string.text_dingdanqueren);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new OrderConfirmCommodityAdapter(this);
        recyclerview.setAdapter(adapter);
        // The adapter, price, coin and coupon sections all get the same merged list.
        adapter.refreshData(mComfirmList);
        // Type 2 shows the phone section and the bottom tip; any other type shows the address
        // section.
        llAddressLayout.setVisibility(commodity_type != 2 ? View.VISIBLE : View.GONE);
        llPhoneLayout.setVisibility(commodity_type == 2 ? View.VISIBLE : View.GONE);
        tvBottomTip.setVisibility(commodity_type == 2 ? View.VISIBLE : View.GONE);
        llPriceLayout.setCommodityCartList(mComfirmList);
        llYunbiLayout.setCommodityCartList(mComfirmList);
        llCouponLayout.fillData(mComfirmList);
        // Price to pay in fen: total from the price layout minus each agent's full price, clamped
        // at 0. Example: total 30000 with full prices 5000 and 0 gives 30000 - 5000 = 25000.
        tempPrice = llPriceLayout.getAllPriceView();
        for (int i = 0; i < mComfirmList.size(); i++) {
            // Full prices are subtracted only while tempPrice is still positive, so once it
            // reaches 0 or below, later groups are skipped.
            if (tempPrice > 0 && mComfirmList.get(i).getFullPrice() > 0) {
                tempPrice = tempPrice - mComfirmList.get(i).getFullPrice();
            }
        }
        if (tempPrice < 0)
            tempPrice = 0;
        tvWaitPrice.setText(getString(R.string.commodity_price, StringUtils.yuan(tempPrice)));
    }

    /**
     * 初始化地址数据
     */
    private void initData() {
        // Loads the address list; doProcessData's 1105 branch shows the result.
        run(1105);
    }


    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tvSubmitOrder) { //提交订单
            getSumbitOrder();
        }
    }

    private void getSumbitOrder() {
        //实物
        if (commodity_type == 1) {
            // A physical order needs an address object, a non-empty displayed address and a valid
            // contact phone on that address.
            if (address == null) {
                ToastUtil.show(R.string.toast_shoujianrenxinxibunnegweikong);
                return;
            }
            if (StringUtils.isEmpty(llAddressLayout.getAddressStr())) {
                ToastUtil.show(R.string.toast_qingwanshangerenxinxi);
                return;
            }
            if (StringUtils.isEmpty(address.getLink_phone()) || !StringUtils.isPhoneNum(address.getLink_phone())) {
                ToastUtil.show(getResources().getString(R.string.text_input_right_phone_num));
                return;
            }
        } else if (commodity_type == 2) { //虚拟
            // A virtual order needs a valid phone typed into the phone section; any other type
            // skips both checks.
            if (StringUtils.isEmpty(llPhoneLayout.getPhone()) || !StringUtils.isPhoneNum(llPhoneLayout.getPhone())) {
                ToastUtil.show(getResources().getString(R.string.text_input_right_phone_num));
                return;
            }
        }
        if (mComfirmList.size() == 0) {
            ToastUtil.show(R.string.text_meiyoushangpin);
            return;
        }
        //重新给orderData赋值
        orderDataList.clear();
        dataChildrenList.clear();
        // The groups are read from the adapter, so memo edits made through the memo result are
        // included; each item contributes its quantity, commodity id and sku id.
        for (int i = 0; i < adapter.getData().size(); i++) {
            // A fresh list each pass keeps every group's items apart, since the same field is
            // reused across groups.
            dataChildrenList = new ArrayList<>();
            CommodityNewCart cart = (CommodityNewCart) adapter.getData().get(i);
            for (int j = 0; j < cart.getCommodity().size(); j++) {
                CommodityChildren childBean = new CommodityChildren();
                childBean.setQuantity(cart.getCommodity().get(j).getQuantity());
                childBean.setCommodityId(cart.getCommodity().get(j).getCommodity_id());
                childBean.setSkuId(cart.getCommodity().get(j).getSku_id());
                dataChildrenList.add(childBean);
            }
            CommodityData orderData = new CommodityData();
            orderData.setCommodity(dataChildrenList);
            orderData.setUser_memo(cart.getUser_memo());
            orderDataList.add(orderData);
        }
        // Produces a JSON array with one entry per group, in adapter order.
        order = new Gson().toJson(orderDataList);
        phoneNumber = commodity_type != 2 ? llAddressLayout.getPhoneNumber() : llPhoneLayout.getPhone();
        // The progress bar is hidden again in doProcessData or doProcessError.
        running.setVisibility(View.VISIBLE);
        run(1106);
    }

    @Override
    public Object doDataConnection(int action, Object... obj) throws Exception {
        // Any action other than 1105 or 1106 returns null.
        Object returnValue = null;
        switch (action) {
            case 1105:
                returnValue = CommodityService.getDeliveryAddressList(UserManager.getSessionId(this));
                break;
            case 1106:
                // tempPrice is in fen; the contact name falls back to "" when no address is
                // chosen.
                returnValue = CommodityService.submitCommodityOrder(UserManager.getSessionId(this),
                        phoneNumber,
                        address != null ? address.getLink_man() : "",
                        llAddressLayout.getAddressStr(),
                        tempPrice,
                        couponId,
                        0, 0,
                        order,isNewVipOrder);
                break;
            default:
                break;
        }
        return returnValue;
    }


    @Override
    public void doProcessData(int action, Object... obj) {
        // The progress bar is hidden for every action before the base class handles the result.
        running.setVisibility(View.GONE);
        super.doProcessData(action, obj);
        switch (action) {
            case 1105:
                // The payload is read from obj[1].
                List<Address> addresses = (List<Address>) obj[1];
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0);
                }
                // Only the first address is used; a null or empty list passes null to both
                // sections and shows the empty address panel.
                llAddressLayout.fillData(addresses != null && addresses.size() > 0 ? addresses.get(0) : null);
                llAddressLayout.setVisibilityNone(addresses != null && addresses.size() > 0 ? false : true);//这个方法是隐藏地址或者显示地址
                llPhoneLayout.fillData(addresses != null && addresses.size() > 0 ? addresses.get(0) : null);//填充手机和联系人
                break;
            case 1106:
                // gotoPay does nothing for a null order, so the screen stays open.
                CommodityOrder commodityOrder = (CommodityOrder) obj[1];
                gotoPay(commodityOrder);
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int action, String err) {
        // On any failure the progress bar is hidden and the error text is shown as a toast.
        super.doProcessError(action, err);
        running.setVisibility(View.GONE);
        ToastUtil.show(err);
    }

    public int getAllPrice() {
        return llPriceLayout.getAllPrice();
    }

    /**
     * Stores the coupon id, passes the discount to the price section and shows tempPrice minus the
     * amount, e.g. tempPrice 25000 and amount 30000 show 0.
     */
    public void setCouponData(int couponid, int amount) {
        couponId = couponid;
        llPriceLayout.setDiscount(amount);
        // Coupon amounts and tempPrice are in fen, and the shown price is clamped at 0; tempPrice
        // itself is not changed.
        int waitNumber = tempPrice - amount;
        if (waitNumber < 0) waitNumber = 0;
        tvWaitPrice.setText(getString(R.string.commodity_price, StringUtils.yuan(waitNumber)));
    }


    /**
     * 跳转商品支付
     *
     * @param commodityOrder 提交后返回的订单
     */
    private void gotoPay(final CommodityOrder commodityOrder) {
        if (commodityOrder == null) return;

        // Order state 6 opens payment with the order id and total and closes this screen; any
        // other state returns RESULT_OK to the caller and closes.
        if (commodityOrder.getOrder_state() != 6) {
            Intent intent = new Intent(CommodityOrderConfirmActivity.this, PayFinishActivity.class);
            intent.putExtra("order_id", commodityOrder.getOrder_id());
            intent.putExtra("pay_state", 0);
            setResult(RESULT_OK);
            finish();
        } else {
            BuriedPointApi.setPoint(69);
            Intent intent = new Intent(this, OrderAllPayActivity.class);
            intent.putExtra("order_id", commodityOrder.getOrder_id());
            intent.putExtra("order_price", commodityOrder.getOrder_total());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the editor opened from the address section; a null address shows the empty
            // panel again.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    address = (Address) data.getSerializableExtra("address");
                    llAddressLayout.fillData(address);
                    llAddressLayout.setVisibilityNone(address != null ? false : true);
                }
                break;
            /**
             * 处理中间（备注）
             */
            case 10004:
                // The memo is written onto the group at the returned position (0 when missing) and
                // later goes into the submitted JSON.
                if (resultCode == Activity.RESULT_OK) {
                    orderMessage = data.getStringExtra("COMMODITY_ORDER_MESSAGE");
                    position = data.getIntExtra("position", 0);

                    ((CommodityNewCart) adapter.getData().get(position)).setUser_memo(orderMessage);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Passes RESULT_OK on to this screen's caller and closes.
            case 10008:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            //处理优惠券返回
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // A chosen coupon sets the id and discount and labels the coupon section with
                    // the amount divided by 100 as an integer, e.g. 1550 gives 15; the shown price
                    // is tempPrice minus the amount, clamped at 0.
                    CouponAward couponAward = (CouponAward) data.getSerializableExtra("coupon");
                    if (couponAward != null) {
                        couponId = couponAward.getCoupon_id();
                        llPriceLayout.setDiscount(couponAward.getCoupon_amount());
                        llCouponLayout.setCouponText(couponAward.getCoupon_name(), couponAward.getCoupon_amount() / 100);
                        int waitNumber = tempPrice - couponAward.getCoupon_amount();
                        if (waitNumber < 0) waitNumber = 0;
                        tvWaitPrice.setText(getString(R.string.commodity_price, StringUtils.yuan(waitNumber)));
                    } else if (couponAward == null) {
                        // No coupon resets the id, the discount and the label, and shows tempPrice
                        // again.
                        couponId = 0;
                        llPriceLayout.setDiscount(0);
                        llCouponLayout.setCouponText("", 0);
                        if (tempPrice < 0)
                            tempPrice = 0;
                        tvWaitPrice.setText(getString(R.string.commodity_price, StringUtils.yuan(tempPrice)));
                    }
                    // The coupon section receives the current coupon id in both cases.
                    llCouponLayout.setCouponId(couponId);
                }
                break;
        }
    }
}
