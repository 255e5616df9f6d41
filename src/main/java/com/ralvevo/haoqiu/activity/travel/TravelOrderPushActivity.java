/*
 * Shows a confirmation form for a travel package order passed in through the intent, collects
 * contact details and submits the order. onCreate binds the views and fills dates, traveller
 * counts, prices and traveller rows from the order. It then starts a coupon query through run;
 * doDataConnection performs each request and doProcessData applies its result. The coupon query
 * picks the largest usable coupon, and the coupon picker screen can replace that choice through
 * onActivityResult; both write mCouponId and maxCouponPrice, which set the shown payable price and
 * the coupon attached on submit. pushOrder validates the contact fields, edits the order in place
 * and submits it, and a successful reply opens the success screen and closes this one.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.com.valralia.tf.travelpackage.CouponBean;
import cn.com.valralia.tf.travelpackage.PackageSpecBean;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;
import cn.com.valralia.tf.travelpackage.TravelPackageOrderDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPeopleInfoListAdapter;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPeopleInfoListItem;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPriceListAdapter;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TravelOrderPushActivity extends BaseActivity implements View.OnClickListener {

    TextView centerText;
    ImageView ivBack;
    TextView tvPushorder;
    ListViewForScrollView travelPeopleInfoList;
    TravelPriceListAdapter travelPriceListAdapter;
    ListViewForScrollView PackageSpecList;
    TravelPackageOrder travelPackageOrder;
    TravelPeopleInfoListAdapter travelPeopleInfoListAdapter;
    List<String> persons;
    EditText etConnectionName, etConnectionPhone, edLeaveMessage;
    TextView startDate, howManyPeople, tvOrderPrice, tvAllPrice;
    TextView tvCoupon, tvNoCoupon, tvType;
    /**
     * Coupons last returned by the coupon query; onActivityResult reads it only to choose the
     * no-coupon message, so it stays null until that query succeeds.
     */
    private List<CouponAward> mCouponList;
    private static String TAG = "TravelOrderPushActivity";
    RelativeLayout rlBottom;
    NestedScrollView scrollView;
    ImageView ivCall, goToYouhui,expansionPic,collapsePic;
    TextView connectionNameTitle,leaveMessageTx,connectionPhoneTitle;
    LinearLayout expansionAndCollapse;
    TextView operationText;
    RelativeLayout llCoupon;
    /**
     * Request id for submitting the order through run; doDataConnection and doProcessData branch
     * on it.
     */
    private final static int ORDER_SUBMIT = 1;
    /**
     * Request id for the coupon query, also used as the request code when opening CouponActivity,
     * so onActivityResult matches returns from that screen by this value 3.
     */
    private final int COUPON_MATE_LIST = 3;
    /**
     * Sum of the counts of all package specs, computed in setDatePeople; it sizes the traveller
     * list and decides whether the expand toggle appears, so setDatePeople must run before
     * isShowExpansion and setTravelPeoples.
     */
    int allPeopleCount = 0;
    private String maxCouponName;
    boolean havePackageDiscountBean = false;
    /**
     * Whether the traveller list is expanded; flipped on each tap of the toggle and passed to the
     * people adapter.
     */
    boolean isOpen = false;
    /**
     * Selected coupon amount, in the same hundredths unit as the order price, and its id; an id of
     * 0 means no coupon, which setSumbitPrice and pushOrder both test.
     */
    private int maxCouponPrice = 0,mCouponId=0;

    /**
     * Opens this screen with the order stored as a Serializable extra under the key
     * TravelPackageOrder, the key initData reads back.
     */
    public static void startTravelOrderPushActivity(
            Activity activity, TravelPackageOrder travelPackageOrder) {
        Intent intent = new Intent(activity, TravelOrderPushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TravelPackageOrder", travelPackageOrder);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same as the two-argument launcher, but also stores the int under the key userLevel in the
     * same bundle.
     */
    public static void startTravelOrderPushActivity(Activity activity, TravelPackageOrder travelPackageOrder,int uslevel) {
        Intent intent = new Intent(activity, TravelOrderPushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TravelPackageOrder", travelPackageOrder);
        bundle.putSerializable("userLevel",uslevel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_pushorder);
        centerText = (TextView)findViewById(R.id.center_text);
        collapsePic = (ImageView)findViewById(R.id.collapse_pic);
        connectionNameTitle = (TextView)findViewById(R.id.connection_name_title);
        connectionPhoneTitle = (TextView)findViewById(R.id.connection_phone_title);
        edLeaveMessage = (EditText)findViewById(R.id.ed_leave_message);
        etConnectionName = (EditText)findViewById(R.id.et_connection_name);
        etConnectionPhone = (EditText)findViewById(R.id.et_connection_phone);
        expansionAndCollapse = (LinearLayout)findViewById(R.id.expansion_and_collapse);
        expansionPic = (ImageView)findViewById(R.id.expansion_pic);
        goToYouhui = (ImageView)findViewById(R.id.go_to_youhui);
        howManyPeople = (TextView)findViewById(R.id.how_many_people);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        ivCall = (ImageView)findViewById(R.id.iv_call);
        leaveMessageTx = (TextView)findViewById(R.id.leave_message_tx);
        llCoupon = (RelativeLayout)findViewById(R.id.ll_coupon);
        operationText = (TextView)findViewById(R.id.operation_text);
        PackageSpecList = (ListViewForScrollView)findViewById(R.id.PackageSpecList);
        rlBottom = (RelativeLayout)findViewById(R.id.rl_bottom);
        scrollView = (NestedScrollView)findViewById(R.id.allview);
        startDate = (TextView)findViewById(R.id.start_date);
        travelPeopleInfoList = (ListViewForScrollView)findViewById(R.id.travel_people_info_list);
        tvAllPrice = (TextView)findViewById(R.id.tv_all_price);
        tvCoupon = (TextView)findViewById(R.id.tv_coupon);
        tvNoCoupon = (TextView)findViewById(R.id.tv_no_coupon);
        tvOrderPrice = (TextView)findViewById(R.id.tv_order_price);
        tvPushorder = (TextView)findViewById(R.id.tv_pushorder);
        tvType = (TextView)findViewById(R.id.tv_type);
        // All views must be bound before initView, since initView and setData write to them;
        // setData runs after initView so the order is already read from the intent when the coupon
        // query needs its price and package id.
        initView();
        setData();
    }

    /**
     * Shows the back and call buttons, sets the title, wires the listeners, then fills the screen
     * from the intent order.
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.push_order_title));
        ivCall.setVisibility(View.VISIBLE);
        initListening();
        initData();
    }

    private void setData() {
        // The loading dialog opened here is dismissed by doProcessData or doProcessError when the
        // request ends.
        showLoadingDialog();
        run(COUPON_MATE_LIST);
    }

    private void initListening() {
        ivBack.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        tvPushorder.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        expansionAndCollapse.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
    }

    @Override
    public Object doDataConnection(int requestDataId, Object... args) throws Exception {
        switch (requestDataId) {
            case ORDER_SUBMIT:
                TravelPackageOrderDetail travelPackageOrderDetail = ShowUtil.getTFTravelPackageInstance().client()
                        .submitOrder(ShowUtil.getHeadBean(this, null), travelPackageOrder);
                return travelPackageOrderDetail;
            case COUPON_MATE_LIST:
                // Asks for coupons matching this order, passing the order price and the package id
                // as a string, plus 1, 1 and 4, the same 4 that gotoCoupon sends as coupons_types.
                List<CouponAward> list = OrderService.getCouponMateList(UserManager.getSessionId(context), 1, 1, 4,travelPackageOrder.getPrice(), travelPackageOrder.getPackageId()+"");
                return list;
        }

        return null;
    }

    @Override
    public void doProcessData(int requestDataId, Object... args) {
        // The dialog is dismissed first so it closes on every path; any exception below, such as a
        // failed cast, is only printed.
        dismissLoadingDialog();
        try {
            switch (requestDataId) {
                case ORDER_SUBMIT:
                    TravelPackageOrderDetail travelPackageOrderDetail = (TravelPackageOrderDetail) args[1];
                    if (travelPackageOrderDetail == null) {
                        return;
                    }
                    // A non-null error with a nonzero code means the server rejected the order;
                    // its message is shown and the form stays open so the user can retry.
                    if (travelPackageOrderDetail.getErr()!=null&&travelPackageOrderDetail.getErr().getCode() != 0) {
                        ToastUtil.show(TravelOrderPushActivity.this,travelPackageOrderDetail.getErr().getErrorMsg());
                        return;
                    }
                    // The server's returned order replaces the local one so the success screen
                    // receives it; finish then removes this form from the back stack.
                    travelPackageOrder = travelPackageOrderDetail.getOrder();
                    TravelPushOrderSucActivity.startTravelPushOrderSucActivity(TravelOrderPushActivity.this,travelPackageOrder);
                    finish();

                    break;
                case COUPON_MATE_LIST:
                    mCouponList = (List<CouponAward>) args[1];
                    getCouponData(mCouponList);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void doProcessError(int requestDataId, String msgError) {
        // Dismisses the loading dialog and shows the error text, for either request.
        super.doProcessError(requestDataId, msgError);
        dismissLoadingDialog();
        ToastUtil.show(msgError);
    }

    private void initData() {
        try {
            // Missing extras or a value of the wrong type throws here and is caught, leaving the
            // screen unfilled; when the order is null, none of the fill steps run.
            travelPackageOrder = (TravelPackageOrder) getIntent().getExtras().getSerializable("TravelPackageOrder");
            if (travelPackageOrder != null) {
            // Order matters: setDatePeople computes allPeopleCount, which isShowExpansion and
            // setTravelPeoples read.
            setDatePeople();
            isShowExpansion();
            setAllprice();
            setTravelPeoples();
            setSumbitPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setDatePeople() {

        if (!StringUtils.isEmpty(travelPackageOrder.getDepartureDate())) {
            startDate.setText(getString(R.string.goto_date_time, travelPackageOrder.getDepartureDate()));
        }
        // The count is reset before summing so a repeat call does not add to an old total; specs
        // with counts 2 and 1 give 3 and show 3人. With no spec list the count stays 0 and the
        // label keeps its layout text.
        allPeopleCount = 0;
        if (travelPackageOrder.getSpecList() != null) {
            for (PackageSpecBean packageSpecBean : travelPackageOrder.getSpecList()) {
                allPeopleCount += packageSpecBean.getCount();
            }
            howManyPeople.setText(allPeopleCount + "人");
        }
    }

    public void isShowExpansion() {
        // The toggle appears only above three travellers: counts summing to 4 show it, a sum of 3
        // hides it.
        if (allPeopleCount>3) {
            expansionAndCollapse.setVisibility(View.VISIBLE);
            setExpansionAndCollapse();
        } else {
            expansionAndCollapse.setVisibility(View.GONE);
        }
    }

    /**
     * 设置总金额
     */
    private void setAllprice() {
        // The price is divided by 100 for display, so 150000 shows as ￥ 1500; a price of 0 leaves
        // the label untouched.
        if (travelPackageOrder.getPrice() != 0) {
            tvAllPrice.setText("￥ " + travelPackageOrder.getPrice() / 100);
        }
    }

    private void setTravelPeoples() {
        if (travelPackageOrder==null){
            return;
        }
        // The spec price list gets the whole order and renders it through its adapter.
        travelPriceListAdapter = new TravelPriceListAdapter(this);
        PackageSpecList.setAdapter(travelPriceListAdapter);
        travelPriceListAdapter.setTravelPackageOrder(travelPackageOrder);
        travelPriceListAdapter.notifyDataSetChanged();

        // Builds one blank entry per traveller, titled 出行人1, 出行人2 and so on, so 3 travellers give
        // three entries; allPeopleCount is also passed to the adapter.
        List<TravelPeopleInfoListItem> travelPeopleInfoListItems = new ArrayList<>();
        travelPeopleInfoListAdapter = new TravelPeopleInfoListAdapter(this, allPeopleCount);
            for (int i = 0; i < allPeopleCount; i++) {
                TravelPeopleInfoListItem travelPeopleInfoListItem = new TravelPeopleInfoListItem();
                travelPeopleInfoListItem.setTitle("出行人" + (i+1));
                travelPeopleInfoListItem.setName("");
                travelPeopleInfoListItems.add(travelPeopleInfoListItem);
            }
        travelPeopleInfoListAdapter.setTravelPeopleInfoListItems(travelPeopleInfoListItems);
        travelPeopleInfoList.setAdapter(travelPeopleInfoListAdapter);
        // Lets child views inside each row receive focus instead of the row itself.
        travelPeopleInfoList.setItemsCanFocus(true);
        travelPeopleInfoListAdapter.notifyDataSetChanged();
    }

    private void setSumbitPrice() {
        if (travelPackageOrder.getPrice() != 0) {
            // With a coupon, shows the price minus the coupon, each divided by 100 first and
            // floored at 0: price 30000 and coupon 5000 give 250, while a 50000 coupon gives 0.
            // Without one, shows the full price in the same unit.
            if (  mCouponId > 0) {
                tvOrderPrice.setText("" + ((travelPackageOrder.getPrice() / 100 - maxCouponPrice/100) < 0 ? 0 : (travelPackageOrder.getPrice() / 100 - maxCouponPrice/100)));
            } else {
                tvOrderPrice.setText("" + travelPackageOrder.getPrice() / 100);
            }
        }
    }

    private void getCouponData(List<CouponAward> data) {
        // Resets the selection before scanning so a new list never keeps a stale coupon.
        mCouponId = 0;
        maxCouponPrice = 0;
        maxCouponName = "";

        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    // Keeps the usable coupon with the largest amount, where usable means
                    // use_status and coupon_status both equal 1; the strict comparison keeps the
                    // first of equal amounts, and amounts of 0 or less never win because the scan
                    // starts at 0.
                    if (data.get(i).getUse_status() == 1 && data.get(i).getCoupon_status() == 1
                            && data.get(i).getCoupon_amount() > maxCouponPrice) {
                        maxCouponPrice = data.get(i).getCoupon_amount();
                        mCouponId = data.get(i).getCoupon_id();
                        maxCouponName = data.get(i).getCoupon_name();
                    }
                }
            }
            // Any non-empty list shows the coupon label, even if no entry qualified; in that case
            // it shows an amount of 0 and no coupon id is set.
            tvNoCoupon.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.VISIBLE);
            // The amount is shown in whole units through integer division, so 1050 becomes 10.
            tvCoupon.setText(getString(R.string.coupon_count, maxCouponPrice/100 + ""));
            setSumbitPrice();
        } else {
            tvNoCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setVisibility(View.GONE);
        }
    }

    private void setExpansionAndCollapse() {
        if (!isOpen) {
            operationText.setText(getResources().getString(R.string.expansion));
            expansionPic.setVisibility(View.VISIBLE);
            collapsePic.setVisibility(View.GONE);
        } else {
            operationText.setText(getResources().getString(R.string.collapse));
            expansionPic.setVisibility(View.GONE);
            collapsePic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pushorder:
                // Repeated taps caught by WidgetUtils.isFastClick are ignored so a single press
                // does not start a second submission.
                if (WidgetUtils.isFastClick()) {
                    break;
                }
                pushOrder(v);
                break;
            case R.id.iv_call:
                // Dials the number saved under server_phone in shared preferences.
                String server_phone = SharedPreferencesManager.getStringByKey(this, "server_phone");
                AndroidUtils.phone(this, server_phone);
                break;
            case R.id.ll_coupon:
                gotoCoupon();
                break;
            case R.id.expansion_and_collapse:
                // The people adapter exists whenever this toggle is visible, because
                // isShowExpansion shows it only after the order loaded, and setTravelPeoples runs
                // right after it.
                isOpen = !isOpen;
                setExpansionAndCollapse();
                travelPeopleInfoListAdapter.setIsopen(isOpen);
                break;
            default:
                break;
        }
    }

    public void pushOrder(View view) {
        ShowUtil.hideSoft(this, view);
        // Contact name and phone are required, and the phone must pass
        // AccountUtils.isMobiPhoneNum; each failure shows a message and returns before the order
        // is changed.
        if (StringUtils.isEmpty(etConnectionName.getText().toString())) {
            ToastUtil.show(this,"请填写联系人的姓名！");
            return;
        }
        if (StringUtils.isEmpty(etConnectionPhone.getText().toString())) {
            ToastUtil.show(this,"请填写联系人的手机号！");
            return;
        }
        if (!AccountUtils.isMobiPhoneNum(etConnectionPhone.getText().toString())) {
            ToastUtil.show(this,"请填写正确的手机号！");
            return;
        }
        travelPackageOrder.setLinkMan(etConnectionName.getText().toString());
        travelPackageOrder.setLinkPhone(etConnectionPhone.getText().toString());
        // The memo is set only when typed, so an empty field leaves any existing memo on the
        // order.
        if (!StringUtils.isEmpty(edLeaveMessage.getText().toString())) {
            travelPackageOrder.setUserMemo(edLeaveMessage.getText().toString());
        }
        // Drops specs with a count of 0; i is stepped back after each removal so the element that
        // shifts into the freed slot is still checked. Counts 2, 0, 0, 1 leave two specs.
        for (int i = 0; i < travelPackageOrder.getSpecList().size(); i++) {
            if (travelPackageOrder.getSpecList().get(i).getCount()==0){
                travelPackageOrder.getSpecList().remove(i);
                i --;
            }
        }
        // The serial number is characters 8 to 13 of the current date string, after its dashes,
        // colons and spaces are removed, parsed as an int; a shorter or non-numeric result throws
        // here and the order is not sent.
        travelPackageOrder.setSerialNo(Integer.valueOf(DateUtil.date2String(new Date()).replace("-","").replace(":","").replace(" ","").substring(8,14)));
        // The coupon is attached only when one is selected, carrying the same id and amount used
        // for the shown price.
        if (mCouponId>0){
            CouponBean couponBean = new CouponBean();
            couponBean.setCouponId(mCouponId);
            couponBean.setCouponAmount(maxCouponPrice);
            travelPackageOrder.setCoupon(couponBean);
        }
        showLoadingDialog();
        run(ORDER_SUBMIT);
   }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the coupon picker's return, matched by the request code gotoCoupon used.
        if (requestCode == COUPON_MATE_LIST && resultCode == RESULT_OK) {
            CouponAward adapterData = (CouponAward)data.getSerializableExtra("coupon");
            // A returned coupon replaces the selection; no coupon clears it, and the message then
            // tells a fetched list with coupons apart from one that was empty or never loaded.
            if (adapterData != null) {
                mCouponId = adapterData.getCoupon_id();
                maxCouponPrice = adapterData.getCoupon_amount();
                tvCoupon.setText(getString(R.string.coupon_count, maxCouponPrice/100 + ""));
                tvCoupon.setVisibility(View.VISIBLE);
                tvNoCoupon.setVisibility(View.GONE);
            } else  if (adapterData == null) {
                mCouponId = 0;
                maxCouponPrice = 0;
                tvCoupon.setVisibility(View.GONE);
                tvNoCoupon.setVisibility(View.VISIBLE);
                tvNoCoupon.setText(mCouponList != null && mCouponList.size() > 0 ? "不使用优惠卷" : "没有可用优惠卷");
            }
            // Recomputes the payable price for either outcome.
            setSumbitPrice();

        }
    }

    private void gotoCoupon() {
        // Opens the coupon picker with coupon type 4, the order price and the package id as a
        // string, falling back to 0 and "0" when no order was loaded.
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupons_types",4);
        intent.putExtra("order_price", travelPackageOrder!=null?travelPackageOrder.getPrice():0);
        intent.putExtra("idStrs", travelPackageOrder!=null?travelPackageOrder.getPackageId()+"":"0");
        startActivityForResult(intent, COUPON_MATE_LIST);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller before closing, whether or not an order was
        // submitted.
        setResult(RESULT_OK);
        finish();
    }
}
