/*
 * Shows a booking sheet for one coach time slot and sends either a paid lesson order or a member
 * class reservation, chosen by whether the class_id extra is positive. onCreate binds the views,
 * then initData copies the extras into fields, setData fills the views from those fields, and
 * setListener wires the taps, in that order. Confirm checks the phone number and then hands a
 * request type to run. That request is answered through doDataConnection and then doProcessData. A
 * returned order opens the payment screen and a returned reservation opens the success screen.
 * RESULT_OK from either screen closes this one with RESULT_OK for its own caller.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.Reservation;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 教练预约
 */
public class TeachSelectTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request types passed to run and switched on in doDataConnection and doProcessData.
     */
    private static final int TEACHING_ORDER_SUBMIT = 0X01;//教练预约
    private static final int TEACHING_MEMBER_CLASS_RESERVE = 0X02;

    private RoundImageView iv_head_image;
    private LinearLayout ll_detail;
    private TextView tv_product_name;
    private EditText et_phone;
    private Button bt_confirm;
    private TextView tv_time;
    private String hour;
    private String select_date;
    private int product_id;
    private int public_class_id;
    private String product_name;
    private Coach coach;
    private TextView tv_address;
    private TextView tv_nick_name;
    /**
     * A positive class_id switches the screen to member class reservation; the button text, the
     * confirm path and the request type all follow from it.
     */
    private int class_id;
    private int class_no;
    private int give_yunbi;//赠送云币数量 获订单多少云币
    private TextView tv_yunbi_book;//云币预订
    private TextView tv_yunbi_des;//云币说明
    private int periodId;
    private View ll_yunbi;
    private TextView tv_tint;
    private int selling_price;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coach_select_time);

        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        et_phone = (EditText) findViewById(R.id.et_phone);
        iv_head_image = (RoundImageView) findViewById(R.id.iv_head_image);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_yunbi = findViewById(R.id.ll_yunbi);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_tint = (TextView) findViewById(R.id.tv_tint);
        tv_yunbi_book = (TextView) findViewById(R.id.tv_yunbi_book);
        tv_yunbi_des = (TextView) findViewById(R.id.tv_yunbi_des);
        view = findViewById(R.id.view);

        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
    }

    private void setListener() {
        bt_confirm.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    private void setData() {
        // give_yunbi is shown after integer division by 100, so 250 shows as 2 and 99 shows as 0.
        // The whole row is hidden only when the value is exactly 0.
        if(give_yunbi!=0) {
            tv_yunbi_book.setText(getResources().getString(R.string.text_yunbi_book_3) + give_yunbi / 100);
            tv_yunbi_des.setText(getResources().getString(R.string.text_yunbi_book_2, give_yunbi / 100));
        }else{
            ll_yunbi.setVisibility(View.GONE);
        }
        tv_product_name.setText(product_name);
        tv_nick_name.setText(coach.getNick_name());
        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, coach.getHead_image());
        tv_address.setText(coach.getAddress());
        // The phone field starts with the stored number of the logged-in user, and the user can
        // edit it before confirming.
        et_phone.setText(UserManager.getPhoneNum(this));
        if (class_id > 0) {
            bt_confirm.setText(getResources().getString(R.string.text_confirm_to_book_and_usr));
        } else {
            // selling_price is in hundredths and is shown in yuan with its fraction, so 9950 reads
            // as 99.5; only a negative price shows the plain booking text.
            if(selling_price >= 0){
                bt_confirm.setText(getResources().getString(R.string.text_confirm_to_pay, StringUtils.yuan(selling_price)));
            }else{
                bt_confirm.setText(getResources().getString(R.string.text_confirm_book_class));
            }

        }
        // tv_time shows the month and day, the weekday and the raw hour string, separated by
        // spaces.
        tv_time.setText(DateUtil.getMonthAndDay(select_date) + " " + DateUtil.getWeekStr(select_date) + " " + hour + "");
        // The slot start is built as select_date, a space, hour and ":00" so that it matches the
        // "yyyy-MM-dd HH:mm:ss" pattern, which means hour is expected in HH:mm form.
        if (DateUtil.compareDate(DateUtil.getDateAdd(1, "yyyy-MM-dd HH:mm:ss"), select_date + " " + hour + ":00")) {
            // Both branches make tv_tint visible; the date comparison only chooses which of the
            // two notices it shows.
            tv_tint.setVisibility(View.VISIBLE);
            tv_tint.setText(getResources().getString(R.string.text_confirm_book_left_tint));
        } else {
            tv_tint.setVisibility(View.VISIBLE);
            tv_tint.setText(getResources().getString(R.string.text_confirm_book_tint));

        }

    }

    private void initData() {
        Bundle data = getIntent().getExtras();
        product_id = data.getInt("product_id");
        selling_price = data.getInt("selling_price");//预约所需费用
        product_name = data.getString("product_name");
        class_id = data.getInt("class_id");
        class_no = data.getInt("class_no");
        give_yunbi = data.getInt("give_yunbi");
        periodId = data.getInt("periodId");

        coach = (Coach) data.getSerializable("coach");
        hour = data.getString("hour");
        select_date = data.getString("select_date");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // An empty or invalid number shows an inline error on the field through a Handler
                // on the main looper and moves focus back, and nothing is sent.
                if (StringUtils.isEmpty(et_phone.getText().toString()) || !StringUtils.isPhone(et_phone.getText().toString())) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    AndroidUtils.errorHint(handler, et_phone, getResources().getString(R.string.text_input_right_phone));
                    et_phone.requestFocus();
                } else {
                    // Member class reservation does not check login here; only the paid order path
                    // requires it.
                    if (class_id > 0) {
                        showLoadingDialog();
                        run(TEACHING_MEMBER_CLASS_RESERVE);
                        // Disabled so a second tap cannot send a duplicate request; it is enabled
                        // again when the request fails or returns nothing.
                        bt_confirm.setEnabled(false);
                    } else {
                        if (UserManager.isLogin(this)) {
                            showLoadingDialog();
                            run(TEACHING_ORDER_SUBMIT);
                            bt_confirm.setEnabled(false);
                        } else {
                            // onActivityResult has no case for request code 1, so coming back from
                            // login only returns the user here to tap confirm again.
                            Intent intent = new Intent(this, LoginActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }

                }
                break;
            case R.id.view:
                // Tapping this view closes the screen without setting a result.
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        finish();
    }

    @Override
    public Object doDataConnection(int requestType, Object... params) throws Exception {
        switch (requestType) {
            case TEACHING_ORDER_SUBMIT:
                // Sends the phone number as it is in the field, which may differ from the stored
                // one, together with the product id, the coach id, the date and the hour.
                return CoachService.teachingOrderSubmit(UserManager.getSessionId(this),
                        public_class_id, product_id, coach.getCoach_id(), et_phone.getText().toString(),
                        select_date, hour);

            case TEACHING_MEMBER_CLASS_RESERVE:
                // Sends the app's current longitude and latitude along with the session, class_id,
                // date, hour and periodId.
                return CoachService.teachingMemberClassReserve(app.getLongitude(), app.getLatitude(),
                        UserManager.getSessionId(this), class_id, select_date, hour, 0, periodId);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestType, Object... params) {
        switch (requestType) {
            case TEACHING_ORDER_SUBMIT:
                // The result is read from params[1]. A null order or reservation means the request
                // returned nothing, so the button is enabled again and the user can retry.
                ProductOrder orderDetail = (ProductOrder) params[1];
                if (orderDetail != null) {
                    Intent intentPay = new Intent(this, OrderPayActivity.class);
                    Bundle data = new Bundle();
                    data.putBoolean("return_main", true);
                    data.putSerializable("productOrder", orderDetail);
                    intentPay.putExtras(data);
                    // Request code 3 routes the payment screen's result back to onActivityResult.
                    startActivityForResult(intentPay, 3);
                } else {
                    bt_confirm.setEnabled(true);
                }
                break;
            case TEACHING_MEMBER_CLASS_RESERVE:
                Reservation reservation = (Reservation) params[1];
                if (reservation != null) {
                    Intent intentSuccess = new Intent(this, BookSuccessActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("reservation", reservation);
                    intentSuccess.putExtras(data);
                    startActivityForResult(intentSuccess, 4);
                } else {
                    bt_confirm.setEnabled(true);
                }

                break;
        }
    }

    @Override
    public void afterProcess(int requestType, Object... params) {
        // Closes the loading dialog that was shown before run.
        dismissLoadingDialog();
        super.afterProcess(requestType, params);
    }

    @Override
    public void doProcessError(int requestType, String error) {
        // On failure the loading dialog is closed, the button is enabled again for another
        // attempt, and the error text is shown as a toast.
        super.doProcessError(requestType, error);
        dismissLoadingDialog();
        bt_confirm.setEnabled(true);
        ToastUtil.show(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from payment (code 3) or from the success screen (code 4) finishes this screen
        // with RESULT_OK. Any other result leaves it open.
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK);
                    finish();
                }
        }
    }
}
