/*
 * Shows an order-confirmation screen for commodity rows and submits the order. The rows come
 * either from one commodity's detail (from_where 1) or from a cart group (from_where 2). onCreate
 * binds the views and fills the shared confirms list from the intent extras. setShowType then
 * derives spec_list and the totals, and picks either the delivery layout (address, freight,
 * address fetch) or the virtual-goods layout (phone entry). Requests are started with run and
 * keyed by the two request constants; doDataConnection performs them and doProcessData or
 * doProcessError handles the outcome. Results from the address, payment and success screens come
 * back through onActivityResult by request code 1, 2 or 99.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.OrderConfirmAdapter;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.domain.commodity.CartParent;
import com.ralvevo.haoqiu.domain.commodity.CommodityCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderConfirm;
import com.ralvevo.haoqiu.domain.commodity.Quantity;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 商城订单确认页
 *
 */
public class ConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request kinds passed to run and switched on in doDataConnection and doProcessData; run_which
     * records which of the two a retry under request code 99 repeats.
     */
    private static final int COMMODITY_ORDER_SUBMIT = 1;
    private static final int DELIVERY_ADDRESS_LIST = 2;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.center_text)
    TextView centerText;
    @Bind(R.id.lv_order_confirm_commodity)
    ListViewForScrollView lvOrderConfirmCommodity;
    @Bind(R.id.ll_order_confirm_address)
    LinearLayout llOrderConfirmAddress;
    @Bind(R.id.ll_order_confirm_delivery_type)
    LinearLayout llOrderConfirmDeliveryType;
    @Bind(R.id.ll_order_confirm_leave_msg)
    LinearLayout llOrderConfirmLeaveMsg;
    @Bind(R.id.ll_order_confirm_virtural_phone)
    LinearLayout llOrderConfirmVirturalPhone;
    @Bind(R.id.et_order_confirm_virtural_phone)
    EditText etOrderConfirmVirturalPhone;
    @Bind(R.id.tv_order_confirm_virtural_hint)
    TextView tvOrderConfirmVirturalHint;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tv_order_confirm_addressee)
    TextView tvOrderConfirmAddressee;
    @Bind(R.id.tv_order_confirm_phone)
    TextView tvOrderConfirmPhone;
    @Bind(R.id.tv_order_confirm_location)
    TextView tvOrderConfirmLocation;
    @Bind(R.id.et_order_confirm_leave_msg)
    EditText etOrderConfirmLeaveMsg;
    @Bind(R.id.tv_order_confirm_freight)
    TextView tvOrderConfirmFreight;
    @Bind(R.id.tv_order_confirm_all_count)
    TextView tvOrderConfirmAllCount;
    @Bind(R.id.tv_order_confirm_all_money)
    TextView tvOrderConfirmAllMoney;
    @Bind(R.id.running)
    ProgressBar running;
    @Bind(R.id.refresh)
    Button refresh;
    @Bind(R.id.tv_order_confirm_no_address)
    TextView tvOrderConfirmNoAddress;
    @Bind(R.id.ll_have_address)
    LinearLayout llHaveAddress;

    /**
     * The adapter is given this same confirms list in initData, so rows appended later by setData1
     * or setData2 appear after notifyDataSetChanged; reassigning confirms would detach it from the
     * adapter.
     */
    private OrderConfirmAdapter adapter;
    private List<CommodityOrderConfirm> confirms = new ArrayList<CommodityOrderConfirm>();
    private CartParent cartParent;
    /**
     * commodity_type 1 needs a delivery address; 2 and 3 are handled as virtual goods with
     * different hints; it stays 0 when no rows are built, which also takes the virtual-goods
     * layout.
     */
    private int commodity_type;
    private int auction_id;
    private int commodity_id;
    /**
     * 1 means entry from a single commodity and 2 from the cart; any other value, including a
     * missing extra read as 0, builds no rows.
     */
    private int from_where;
    /**
     * Set only when the first row's freight is positive, otherwise it stays 0.
     */
    private int freight;
    private CommodityInfo commodityInfo;
    private List<Address> address_list;
    /**
     * Starts as an Address object rather than null, so onClick and setAddress can call its getters
     * before the address list has loaded.
     */
    private Address deliveryAddress = new Address();
    /**
     * link_man, link_phone and address are filled by setAddress and sent on submit; for virtual
     * goods link_man and address keep their initial empty strings.
     */
    private String link_man = "";
    private String link_phone = "";
    private String address = "";
    private String user_memo = "";
    private String coach_name = "";
    /**
     * Stays 1 while only the address list has been requested and becomes 2 once a submit starts.
     */
    private int run_which = 1;
    private HaoQiuApplication app;
    private int selling_price;

    /**
     * Built once in setShowType from confirms, one entry per row, and sent as the order's spec
     * quantities.
     */
    private List<Quantity> spec_list = new ArrayList<Quantity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_order_confirm);
        ButterKnife.bind(this);
        app = (HaoQiuApplication) getApplication();
        // The handler is created before any view work so it exists for the activity's whole life.
        handler = new MyHandler(this);
        initView();
        // initData must run before setData1 or setData2, because both call
        // adapter.notifyDataSetChanged on the adapter created here.
        initData();
        initEvents();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A coach name, when given, is later put in front of the buyer's memo on submit.
            if (bundle.getString("coach_name") != null) {
                coach_name = bundle.getString("coach_name");
            }
            from_where = bundle.getInt("from_where");
            if (from_where == 1) {
                commodityInfo = (CommodityInfo) bundle.getSerializable("commodityInfo");
                if (commodityInfo != null) {
                    commodity_type = commodityInfo.getCommodity_type();
                    setData1(commodityInfo);
                }
            } else if (from_where == 2) {
                cartParent = (CartParent) bundle.getSerializable("cartParent");
                // An empty cart group leaves commodity_type at 0, so the virtual-goods layout is
                // shown with no rows.
                if (cartParent != null && cartParent.getCommodityCarts().size() > 0) {
                    commodity_type = cartParent.getCommodityCarts().get(0).getCommodity_type();
                    setData2(cartParent);
                }
            }
        }
        // Runs even when there are no extras, so the totals and the layout are always set once.
        setShowType(commodity_type);
    }

    private void initView() {// 初始化视图
        back.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_confirm_order));
    }

    /**
     * This runs once, after setData1 or setData2 has filled confirms. spec_list is only appended
     * to, never cleared, so a second call would double every spec. When no row was added, for
     * example on missing extras or when every quantity is 0, the total is shown without freight.
     */
    private void setShowType(int commodity_type) {
        // 计算商品的总数量和总额
        int all_count = 0;
        int all_money = 0;
        for (int i = 0; i < confirms.size(); i++) {
            CommodityOrderConfirm confirm = confirms.get(i);
            all_count += confirm.getQuantity();
            all_money += confirm.getQuantity() * confirm.getSelling_price();
            // Each confirm row gets a matching Quantity, so spec_list and confirms have the same
            // length and order.
            Quantity quantity = new Quantity();
            quantity.setSpec_id(confirm.getSpec_id());
            quantity.setSpec_name(confirm.getSpec_name());
            quantity.setSelect_quantity(confirm.getQuantity());
            spec_list.add(quantity);
        }
        tvOrderConfirmAllCount.setText(getResources().getString(R.string.text_all_commodity_count, all_count));
        // Freight is added once for the whole order, taken from the first row, not per row. For
        // example, 2×3000 + 1×5050 with freight 1000 shows 120.5.
        tvOrderConfirmAllMoney.setText(StringUtils.yuan(confirms.isEmpty() ? all_money : confirms.get(0).getFreight() + all_money));

        // Delivery goods fetch the address list right away; run_which is still 1, so a retry under
        // code 99 refetches the list.
        if (commodity_type == 1) {// 需要填写收货地址及配送方式
            llOrderConfirmVirturalPhone.setVisibility(View.GONE);
            tvOrderConfirmVirturalHint.setVisibility(View.GONE);
            llOrderConfirmAddress.setVisibility(View.VISIBLE);
            llOrderConfirmDeliveryType.setVisibility(View.VISIBLE);
            CommodityOrderConfirm confirm = confirms.isEmpty() ? null : confirms.get(0);
            if (confirm != null && confirm.getFreight() > 0) {
                tvOrderConfirmFreight.setText(getResources().getString(R.string.text_order_confirm_freight, StringUtils.yuan(confirms.get(0).getFreight())));
                freight = confirm.getFreight();
            } else {
                tvOrderConfirmFreight.setText(getResources().getString(R.string.text_no_freight));
            }
            run(DELIVERY_ADDRESS_LIST);
        } else {
            llOrderConfirmVirturalPhone.setVisibility(View.VISIBLE);
            llOrderConfirmAddress.setVisibility(View.GONE);
            llOrderConfirmDeliveryType.setVisibility(View.GONE);
            // Prefills the phone saved after the last successful submit, so a returning buyer need
            // not type it again.
            String local_virtual_phone = com.ralvevo.haoqiu.util.AndroidUtils.getStringByKey(this, "commodity_virtural_phone");
            if (!StringUtils.isEmpty(local_virtual_phone)) {
                etOrderConfirmVirturalPhone.setText(local_virtual_phone);
            }
            tvOrderConfirmVirturalHint.setVisibility(View.VISIBLE);
            // For any type other than 2 or 3, the hint stays visible but keeps its layout text.
            if (commodity_type == 2) {
                tvOrderConfirmVirturalHint.setText(getResources().getString(R.string.text_order_confirm_virtural_hint));
            } else if (commodity_type == 3) {
                tvOrderConfirmVirturalHint.setText(getResources().getString(R.string.text_text_order_confirm_virtural_hint1));
            }
        }
    }

    private void initData() {// 初始化数据
        adapter = new OrderConfirmAdapter(this);
        adapter.setData(confirms);
        lvOrderConfirmCommodity.setAdapter(adapter);
    }

    private void setData2(CartParent cartParent) {// 从购物车进入的时候设置订单信息
        // Copies each cart line into a confirm row and skips lines whose quantity is 0 or below,
        // so such lines are neither shown nor ordered.
        for (int i = 0; i < cartParent.getCommodityCarts().size(); i++) {
            CommodityCart cart = cartParent.getCommodityCarts().get(i);
            CommodityOrderConfirm confirm = new CommodityOrderConfirm();
            confirm.setQuantity(cart.getQuantity());
            confirm.setSelling_price(cart.getSelling_price());
            confirm.setSpec_id(cart.getSpec_id());
            confirm.setSpec_name(cart.getSpec_name());
            confirm.setBrand_id(cart.getBrand_id());
            confirm.setCategory_id(cart.getCategory_id());
            confirm.setCommodity_id(cart.getCommodity_id());
            confirm.setCommodity_name(cart.getCommodity_name());
            confirm.setFreight(cart.getFreight());
            confirm.setGive_yunbi(cart.getGive_yunbi());
            confirm.setPhoto_image(cart.getPhoto_image());
            if (confirm.getQuantity() > 0)
                confirms.add(confirm);
        }
        adapter.notifyDataSetChanged();
    }

    private void setData1(CommodityInfo info) {// 从商城首页进入的时候设置订单信息
        // Builds a single row when the commodity has no spec quantity list or its auction status
        // is 2; in that case the spec list is ignored and the quantity comes from getSelect_count.
        if (info.getQuantity_list() == null || info.getQuantity_list().size() == 0 || info.getAuction_status() == 2) {
            CommodityOrderConfirm confirm = new CommodityOrderConfirm();
            confirm.setQuantity(info.getSelect_count());
            confirm.setAuction_id(info.getAuction_id());
            confirm.setAuction_status(info.getAuction_status());
            confirm.setBrand_id(info.getBrand_id());
            confirm.setCategory_id(info.getCategory_id());
            confirm.setSpec_id(info.getSpec_id());
            confirm.setCommodity_id(info.getCommodity_id());
            confirm.setCommodity_name(info.getCommodity_name());
            confirm.setGive_yunbi(info.getGive_yunbi());
            confirm.setPhoto_image(info.getPhoto_image());
            // A won auction, for example auction_id 7 with status 2, is charged its last price and
            // auction freight; an auction_id of 0 always uses the selling price and the normal
            // freight.
            if ((info.getAuction_id() > 0) && (info.getAuction_status() == 2)) {// 拍卖成功
                confirm.setSelling_price(info.getLast_price());
                confirm.setFreight(info.getAuction_freight());
            } else {
                confirm.setSelling_price(info.getSelling_price());
                confirm.setFreight(info.getFreight());
            }
            confirm.setSpec_id(info.getSpec_id());
            confirms.add(confirm);
        } else {
            // Otherwise builds one row per spec with a positive selected quantity; if every
            // quantity is 0, confirms stays empty.
            for (int i = 0; i < info.getQuantity_list().size(); i++) {
                Quantity quantity = info.getQuantity_list().get(i);
                if (quantity.getSelect_quantity() > 0) {
                    CommodityOrderConfirm confirm = new CommodityOrderConfirm();
                    confirm.setSpec_name(quantity.getSpec_name());
                    confirm.setSpec_id(quantity.getSpec_id());
                    confirm.setQuantity(quantity.getSelect_quantity());
                    confirm.setAuction_id(info.getAuction_id());
                    confirm.setAuction_status(info.getAuction_status());
                    confirm.setBrand_id(info.getBrand_id());
                    confirm.setCategory_id(info.getCategory_id());
                    confirm.setCommodity_id(info.getCommodity_id());
                    confirm.setCommodity_name(info.getCommodity_name());
                    confirm.setGive_yunbi(info.getGive_yunbi());
                    confirm.setPhoto_image(info.getPhoto_image());
                    if ((info.getAuction_id() > 0) && (info.getAuction_status() == 2)) {// 拍卖成功
                        confirm.setSelling_price(info.getLast_price());
                        confirm.setFreight(info.getAuction_freight());
                    } else {
                        confirm.setSelling_price(info.getSelling_price());
                        confirm.setFreight(info.getFreight());
                    }
                    confirms.add(confirm);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void initEvents() {// 初始化事件
        back.setOnClickListener(this);
        llHaveAddress.setOnClickListener(this);
        tvOrderConfirmNoAddress.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        Object mObject = null;
        final String session_id = UserUtil.getSessionId(this);
        switch (type) {

            case COMMODITY_ORDER_SUBMIT:
                // auction_id is nonzero only for single-commodity entry with auction status 2;
                // cart orders always send 0.
                if (from_where == 1 && commodityInfo != null && commodityInfo.getAuction_status() == 2) {
                    auction_id = commodityInfo.getAuction_id();
                } else {
                    auction_id = 0;
                }
                // Reading row 0 is reached only after onClick found a positive quantity total in
                // spec_list, which is built from confirms, so at least one row exists here.
                commodity_id = confirms.get(0).getCommodity_id();
                user_memo = etOrderConfirmLeaveMsg.getText().toString();
                if (!StringUtils.isEmpty(coach_name)) {
                    // With coach name A and typed message B, the memo becomes the coach label,
                    // then "A B".
                    user_memo = getResources().getString(R.string.text_commodity_coach) + coach_name + " " + user_memo;
                }
                // If the chosen address has no phone, the account's phone number is used. For
                // goods without delivery, the typed virtual-goods phone is sent instead.
                if (commodity_type != 1) {
                    link_phone = etOrderConfirmVirturalPhone.getText().toString().trim();
                } else if (!StringUtils.isEmpty(deliveryAddress.getLink_phone())) {
                    link_phone = deliveryAddress.getLink_phone();
                } else {
                    link_phone = UserUtil.getPhoneNum(this);
                }
                // Unit prices and freight are held and sent in the smallest currency unit, so a
                // price of 59.99 is sent as 5999. Only the first row's price and freight are sent,
                // even when spec_list holds several specs of one commodity.
                mObject = CommodityService.submitOrder(session_id, auction_id, commodity_id, spec_list, confirms.get(0).getSelling_price(),
                        confirms.get(0).getFreight(), link_man, link_phone, address, user_memo);

                break;

            case DELIVERY_ADDRESS_LIST:
                // The result list is handled in doProcessData, where its first entry becomes the
                // chosen address.
                mObject = CommodityService.getDeliveryAddressList(session_id);
                break;
        }
        return mObject;
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        com.ralvevo.haoqiu.util.AndroidUtils.Toast(this, errorMsg);
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void doProcessData(int type, Object... values) {
        // values[1] carries the request's result; when it is null, nothing on the screen changes,
        // and the spinner keeps its state.
        if (values[1] != null) {
            super.doProcessData(type, values);
            running.setVisibility(View.GONE);
            switch (type) {

                case COMMODITY_ORDER_SUBMIT:
                    CommodityOrder commodityOrder = (CommodityOrder) values[1];
                    // The phone field is saved for the next visit only after the server has
                    // returned an order.
                    com.ralvevo.haoqiu.util.AndroidUtils.saveStringByKey(this, "commodity_virtural_phone", etOrderConfirmVirturalPhone.getText().toString().trim());
                    // Order state 6 opens the payment screen and every other state opens the
                    // success screen. Both use request code 2, so a RESULT_OK from either one
                    // closes this screen with RESULT_OK.
                    if (commodityOrder.getOrder_state() == 6) {// 跳转付款页面
                        Intent intent = new Intent(this, OrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        // The commodity id is written into the returned order before it is handed
                        // to the payment screen.
                        commodityOrder.setCommodity_id(commodity_id);
                        bundle.putSerializable("commodityOrder", commodityOrder);
                        bundle.putInt("auction_id", auction_id);
                        bundle.putBoolean("return_main", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);
                    } else {// 跳转支付成功页面
                        Intent intent = new Intent(this, CommoditySuccessActivity.class);
                        intent.putExtra("order_id", commodityOrder.getOrder_id());
                        startActivityForResult(intent, 2);

                    }

                    break;

                case DELIVERY_ADDRESS_LIST:
                    address_list = (List<Address>) values[1];
                    // The first address in the returned list is taken as the default; an empty
                    // list shows the add-address prompt instead.
                    if (address_list.size() > 0) {// 有地址
                        deliveryAddress = address_list.get(0);
                        llHaveAddress.setVisibility(View.VISIBLE);
                        tvOrderConfirmNoAddress.setVisibility(View.GONE);
                        setAddress();
                    } else {
                        tvOrderConfirmNoAddress.setVisibility(View.VISIBLE);
                        llHaveAddress.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Copies the chosen address into the submit fields and the labels. Province, city, district
     * and street are joined with no separator, and the submitted address adds a space and the post
     * code.
     */
    private void setAddress() {
        link_man = deliveryAddress.getLink_man();
        link_phone = deliveryAddress.getLink_phone();
        String add = deliveryAddress.getProvince_name() + deliveryAddress.getCity_name() + deliveryAddress.getDistrict_name() + deliveryAddress.getAddress();
        tvOrderConfirmAddressee.setText(getResources().getString(R.string.text_shouhuoren, link_man));
        tvOrderConfirmPhone.setText(link_phone);
        // The post-code suffix is shown only when a post code is present; the submitted address
        // string appends it either way.
        if (!StringUtils.isEmpty(deliveryAddress.getPost_code())) {
            tvOrderConfirmLocation.setText(getResources().getString(R.string.text_shouhuodizhi, add) + getResources().getString(R.string.text_email_code) + deliveryAddress.getPost_code());
        } else {
            tvOrderConfirmLocation.setText(getResources().getString(R.string.text_shouhuodizhi, add));
        }
        address = add + " " + deliveryAddress.getPost_code();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // back closes the screen. The submit button validates and sends the order, and the two
        // address views open the address screens under request code 1.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.bt_submit:
                // Delivery goods need a chosen address with address_id above 0; virtual goods need
                // a phone that passes StringUtils.isPhoneNum, and a failure puts the focus back in
                // the field.
                if (commodity_type == 1) {
                    if (deliveryAddress.getAddress_id() > 0) {// 判断地址是否选择
                        // 提交订单，跳转到订单成功页面
                    } else {
                        com.ralvevo.haoqiu.util.AndroidUtils.Toast(this, getResources().getString(R.string.text_input_postage_address));
                        return;
                    }
                } else {
                    String temp_phone = etOrderConfirmVirturalPhone.getText().toString();
                    if (StringUtils.isEmpty(temp_phone) || !StringUtils.isPhoneNum(temp_phone)) {
                        com.ralvevo.haoqiu.util.AndroidUtils.Toast(this, getResources().getString(R.string.text_input_phone_num_tint));
                        etOrderConfirmVirturalPhone.requestFocus();
                        return;
                    }
                }
                // The quantities are summed again, for example 2 and 0 give 2, which allows the
                // submit. An empty spec_list does nothing and shows no message.
                if (spec_list != null && spec_list.size() > 0) {
                    int num = 0;
                    for (int i = 0; i < spec_list.size(); i++) {
                        num = num + spec_list.get(i).getSelect_quantity();
                    }
                    if (num > 0) {
                        // run_which is set before run, so a retry under request code 99 resends
                        // the order rather than refetching addresses.
                        run_which = 2;
                        running.setVisibility(View.VISIBLE);
                        run(COMMODITY_ORDER_SUBMIT);
                    } else {
                        com.ralvevo.haoqiu.util.AndroidUtils.Toast(this, getResources().getString(R.string.text_commodity_choose_num_hint));
                        return;
                    }
                }

                break;

            case R.id.tv_order_confirm_no_address:// 选择地址
                // With no address, the edit screen opens in operation mode 1; with an address, the
                // list screen opens with the current address id. Both come back under request code
                // 1.
                Intent intent = new Intent(this, DeliveryAddressEditActivity.class);
                intent.putExtra("operation", 1);
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_have_address:// 选择地址
                Intent intent1 = new Intent(this, DeliveryAddressActivity.class);
                intent1.putExtra("addressId", deliveryAddress.getAddress_id());
                startActivityForResult(intent1, 1);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 returns from the address screens, code 2 from the payment or success screen, and
        // code 99 asks to repeat the last request; other codes are ignored.
        switch (requestCode) {

            case 1:// 修改地址返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A null address extra, or a canceled result, shows the no-address layout.
                    // A null extra resets deliveryAddress to an empty Address, which counts as no
                    // address chosen.
                    deliveryAddress = (Address) data.getSerializableExtra("address");
                    if (deliveryAddress != null) {// 地址
                        setAddress();
                        llHaveAddress.setVisibility(View.VISIBLE);
                        tvOrderConfirmNoAddress.setVisibility(View.GONE);
                    } else {// 无地址，显示没有地址添加地址布局
                        deliveryAddress = new Address();
                        tvOrderConfirmNoAddress.setVisibility(View.VISIBLE);
                        llHaveAddress.setVisibility(View.GONE);
                    }
                } else {
                    tvOrderConfirmNoAddress.setVisibility(View.VISIBLE);
                    llHaveAddress.setVisibility(View.GONE);
                }

                break;

            case 2:// 订单支付成功返回
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                break;

            // On RESULT_OK the request named by run_which is repeated. Otherwise the screen closes
            // only while the address fetch was the pending request, so a declined retry of a
            // submit leaves the filled-in order open.
            case 99:// 重新刷新
                if (resultCode == Activity.RESULT_OK) {
                    if (run_which == 1)
                        run(DELIVERY_ADDRESS_LIST);
                    else
                        run(COMMODITY_ORDER_SUBMIT);
                } else {
                    if (run_which == 1)
                        finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * A MyHandler holding this activity weakly; no message is acted on in the shown code.
     */
    private Handler handler;

    /**
     * The weak reference lets the activity be collected even while messages for this handler are
     * still queued.
     */
    static class MyHandler extends Handler {
        WeakReference<ConfirmActivity> mActivity;

        MyHandler(ConfirmActivity activity) {
            mActivity = new WeakReference<ConfirmActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may be null here once it has been collected; handleMessage reads it but
            // does nothing else with the message beyond the superclass call.
            ConfirmActivity activity = mActivity.get();
            super.handleMessage(msg);

        }
    }

}
