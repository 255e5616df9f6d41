/*
 * Lets the user decide whether a tee-time booking needs an invoice, enter its title and pick a
 * mailing address, then hands these back to the caller as the activity result. onCreate restores
 * need_invoice and invoice_title from the incoming extras and requests the user's delivery address
 * list. The first address in that list becomes the default. Tapping the address row opens the
 * address editor when no address is known yet, and the address list otherwise. Both are started
 * with the same request code, and onActivityResult takes the returned Address from either one. The
 * complete button checks the input and packs the result that initData can read back on a later
 * launch.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.DeliveryAddressEditActivity;
import com.ralvevo.haoqiu.activity.commodity.GolfDeliveryAddressActivity;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class TeetimeBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the title and address rows; it is visible only while ckBill is checked.
     */
    LinearLayout llBillContent; // 是否需要发票布局
    CheckBox ckBill; // 是否使用发票
    RelativeLayout rlAddress; // 邮寄地址布局
    RelativeLayout rlBill; // 抬头布局
    EditText etTitle; // 发票抬头
    ImageView back;
    TextView centerText;
    TextView rightBtn;
    TextView tvAddress; // 邮寄地址
    /**
     * Address that is currently shown in tvAddress, taken from the first list entry or from a
     * returned screen. It stays null until one arrives and is put into the result as it is.
     */
    private Address address;

    /**
     * The same request code is used for both the address editor and the address list, so
     * onActivityResult handles both returns in one case.
     */
    private final int TO_DELIVERYADDRESSEDITACTIVITY = 1; // 跳转---添加地址页面


    private final int DELIVERY_ADDRESS_LIST = 2;        // 收货地址列表
    /**
     * 0 means no address is known yet. It decides whether a tap on the address row opens the
     * editor (0) or the list (any other id).
     */
    private int address_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teetime_bill);
        // findViews must run first because every later step uses the view fields.
        findViews();

        // initData runs before setListener, so its setChecked call reaches no listener. That is
        // why initData sets llBillContent's visibility itself.
        initData();
        setData();
        setListener();
        // Starts the address list request after the views are filled, so a default address can
        // replace an empty tvAddress.
        run(DELIVERY_ADDRESS_LIST);
    }

    private void findViews() {
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ckBill = (CheckBox) findViewById(R.id.ck_bill);
        etTitle = (EditText) findViewById(R.id.et_title);
        llBillContent = (LinearLayout) findViewById(R.id.ll_bill_content);
        rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rlBill = (RelativeLayout) findViewById(R.id.rl_bill);
        tvAddress = (TextView) findViewById(R.id.tv_address);
    }

    private void setListener() {
        rlAddress.setOnClickListener(this);
        back.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        ckBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    llBillContent.setVisibility(View.VISIBLE);
                } else {
                    llBillContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setData() {


        rightBtn.setText(getResources().getString(R.string.text_commplete));
        rightBtn.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_bill_title));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard opened for the title field whenever the screen is paused, using
        // etTitle's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
    }

    private void initData() {
        Bundle b = getIntent().getExtras();

        if (b != null) {

            // getInt returns 0 for a missing key, so a bundle without need_invoice leaves the
            // invoice unchecked.
            if (b.getInt("need_invoice") == 1) {
                ckBill.setChecked(true);
                llBillContent.setVisibility(View.VISIBLE);
            } else {
                ckBill.setChecked(false);
                llBillContent.setVisibility(View.GONE);
            }
            // The title is copied only when the caller passed one; otherwise the field keeps what
            // the layout or the next step gives it.
            if (b.getString("invoice_title") != null) {
                String title = b.getString("invoice_title");
                etTitle.setText(title);
            }

        }
        if (etTitle.getText() == null) {
            String str = SharedPreferencesUtils.getData(this, "invoice_title");
            etTitle.setText(str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_address:
                /**
                 * 如果收货地址为0就跳转到编辑收货地址页面，否则就跳到收货地址列表页面
                 */
                if (address_id == 0) {
                    Intent intent = new Intent(this, DeliveryAddressEditActivity.class);
                    intent.putExtra("operation", 1);
                    startActivityForResult(intent, TO_DELIVERYADDRESSEDITACTIVITY);
                } else {
                    GolfDeliveryAddressActivity.start(context, TO_DELIVERYADDRESSEDITACTIVITY);
                }

                break;

            case R.id.titlebar_right_btn:
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                if (ckBill.isChecked()) {
                    // Only checked invoices are validated: the address text and the trimmed title
                    // must both be non-blank, and a toast returns early without setting any
                    // result.
                    if ("".equals(tvAddress.getText().toString().trim())) {
                        ToastUtil.show("请输入正确的地址");
                        return;
                    } else if ("".equals(etTitle.getText().toString().trim())) {
                        ToastUtil.show("请输入正确的发票抬头");
                        return;
                    }
                }

                // Keys written here match the ones initData reads, so the caller can pass this
                // bundle back in to reopen the screen in the same state. The title is returned
                // even when no invoice is wanted, but the address only when one is.
                if (ckBill.isChecked()) {
                    bundle.putInt("need_invoice", 1);
                    bundle.putSerializable("address", address);
                    bundle.putString("invoice_title", etTitle.getText().toString().trim());
                } else {
                    bundle.putInt("need_invoice", 0);
                    bundle.putString("invoice_title", etTitle.getText().toString().trim());
                }


                intent1.putExtras(bundle);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int requestID, Object... paramArrayOfObject)
            throws Exception {
        // The current user's session id is read on every request and used by the address list
        // call.
        String sessionId = UserManager.getSessionId(this);
        switch (requestID) {
            case DELIVERY_ADDRESS_LIST:
                return CommodityService.getDeliveryAddressList(sessionId);
        }
        return null;

    }

    @Override
    public void doProcessData(int requestId, Object... paramArrayOfObject) {

        switch (requestId) {
            case DELIVERY_ADDRESS_LIST:
                // The result is read from index 1 of the parameters, with an unchecked cast.
                List<Address> addressList = (List<Address>) paramArrayOfObject[1];

                // A null or empty list leaves address_id at 0, so the row keeps opening the
                // editor.
                if (addressList != null && addressList.size() > 0) {
                    // The first address is taken as the default. tvAddress shows contact name and
                    // phone on one line, and province, city and street joined without separators
                    // on the next.
                    address_id = addressList.get(0).getAddress_id();

                    tvAddress.setText(addressList.get(0).getLink_man() + " " + addressList.get(0).getLink_phone() + "\n" + addressList.get(0).getProvince_name() + addressList.get(0).getCity_name() + addressList.get(0).getAddress());


                    address = addressList.get(0);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void afterProcess(int paramInt, Object... paramArrayOfObject) {
        super.afterProcess(paramInt, paramArrayOfObject);
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {


        super.doProcessError(requestCode, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns at once and skips super.onActivityResult; only
        // OK results are passed to the base class.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {


                    // 返回条目列表收货地址
                    case TO_DELIVERYADDRESSEDITACTIVITY:
                        Bundle b;
                        // Extras from either the editor or the list are read the same way, through
                        // the "address" key. If there are no extras, nothing changes.
                        if ((b = data.getExtras()) != null) {
                            address = (Address) b.getSerializable("address");
                            tvAddress.setText(address.getLink_man() + " " + address.getLink_phone() + "\n" + address.getProvince_name() + address.getCity_name() + address.getAddress());
                            // A non-zero id from here makes later taps on the address row open the
                            // list instead of the editor.
                            address_id = address.getAddress_id();
                        }
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
