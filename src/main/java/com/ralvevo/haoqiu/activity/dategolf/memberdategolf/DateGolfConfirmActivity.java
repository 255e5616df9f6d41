/*
 * Lets the invited member either accept a date-golf booking (fromWhere 0) or change its price and
 * time (fromWhere 1). Startup loads the booking detail with key 1703 using book_id and the current
 * location, fills the views and seeds teetime, personCount and payAmount from it. confirm parses
 * the entered yuan into fen, validates it and runs CONFIRMBOOK or MODPRICE. A successful accept
 * just finishes, while a successful modify returns the new price in fen as "tee_price" with
 * RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.invite.BookStatus;
import cn.com.valralia.tf.invite.InviteBookDetail;
import cn.com.valralia.tf.invite.InviteBookDetailBean;
import cn.com.valralia.tf.invite.PayType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 同意约球
 */
public class DateGolfConfirmActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    TextView centerText;
    EditText etPrice;
    HeadImageLayout llHeadImageLayout;
    LinearLayout llTime;

    TextView tvAddress;
    TextView tvConfirm;
    TextView tvName;
    TextView tvPayType;
    TextView tvPeopleCount;
    TextView tvTime;

    private int book_id;
    private Location location;

    /**
     * Selects the title texts, whether a time must be picked and which request confirm runs; only
     * 0 and 1 map to a request.
     */
    private int fromWhere; //0: 同意约球，1: 修改信息
    /**
     * Checked only in accept mode; modify mode may keep the teetime loaded from the detail.
     */
    private boolean isChooseTime; //是否选择过时间
    private long teetime; //开打时间
    /**
     * Request keys for run, distinct from the 1703 detail key.
     */
    private final int CONFIRMBOOK = 11;
    private final int MODPRICE = 12;
    /**
     * Held in fen: 150 yuan entered becomes 15000.
     */
    private int payAmount; //支付金额和服务端一致返回分单位
    /**
     * Defaults to 2 until the detail load replaces it with the booking's count.
     */
    private int personCount = 2; //对方人数

    /**
     * @param context
     * @param book_id
     * @param fromWhere 0: 同意约球，1: 修改信息
     * @param requestCode
     */
    public static void startIntentActivityForResult(Context context, int book_id, int fromWhere, int requestCode) {
        // The cast below requires context to be an Activity; the result comes back to it under
        // requestCode.
        Intent intent = new Intent(context, DateGolfConfirmActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("from_where", fromWhere);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * No from_where extra is added, so fromWhere defaults to 0 and the screen opens in accept
     * mode.
     */
    public static void startIntentActivity(Context context, int book_id) {
        Intent intent = new Intent(context, DateGolfConfirmActivity.class);
        intent.putExtra("book_id", book_id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_date_golf_confirm);

        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        etPrice = (EditText) findViewById(R.id.et_price);
        llHeadImageLayout = (HeadImageLayout) findViewById(R.id.ll_HeadImageLayout);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvPeopleCount = (TextView) findViewById(R.id.tv_people_count);
        tvTime = (TextView) findViewById(R.id.tv_time);

        initGetIntentData();
        initView();
        initData();
    }

    private void initGetIntentData() {
        book_id = getIntent().getIntExtra("book_id", 0);
        fromWhere = getIntent().getIntExtra("from_where", 0);

        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(fromWhere == 0 ? "约球确认" : "修改信息");

        tvConfirm.setText(fromWhere == 0 ? "同意约球" : "确认修改");
        // In modify mode the hint is cleared; the loaded price fills the field instead.
        if (fromWhere != 0) etPrice.setHint("");
        tvConfirm.setOnClickListener(this);

        llTime.setOnClickListener(this);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        run(1703);
    }

    @Override
    public Object doDataConnection(int key, Object... param) throws Exception {
        Object object = null;
        switch (key) {
            case 1703:
                // Booking detail as seen by the invitee, which feeds setViewData.
                object = ShowUtil.getTFBallInviteInstance().client().getBookDetail(ShowUtil.getHeadBean(context, null), book_id, location);
                break;
            case CONFIRMBOOK:
                // teetime, personCount and payAmount come from the loaded detail unless the user
                // picked a time or typed a price.
                object = ShowUtil.getTFBallInviteInstance().client().confirmBook(ShowUtil.getHeadBean(context, null), book_id, teetime, personCount, payAmount);
                break;
            case MODPRICE:
                object = ShowUtil.getTFBallInviteInstance().client().modPrice(ShowUtil.getHeadBean(context, null), book_id, payAmount, teetime);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int key, Object... param) {
        dismissLoadingDialog();
        super.doProcessData(key, param);
        switch (key) {
            case 1703: //约球详情（被邀请者的）
                InviteBookDetailBean bookDetail = (InviteBookDetailBean) param[1];
                if (bookDetail == null) return;

                // An error object with code 0 is treated as success and the detail is still shown.
                if (bookDetail.getErr() != null && bookDetail.getErr().getCode() != 0) {
                    ShowUtil.handleError(context, bookDetail.getErr());
                    return;
                }
                setViewData(bookDetail.getBookDetail());
                break;
            case CONFIRMBOOK:
                AckBean ackBean = (AckBean) param[1];
                if (ackBean == null) return;

                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                }
                // Accepting finishes without setting a result.
                finish();
                break;
            case MODPRICE: //改价
                AckBean ackBean1 = (AckBean) param[1];
                if (ackBean1 == null) return;

                if (ackBean1.getErr() != null) {
                    ToastUtil.show(ackBean1.getErr().getErrorMsg());
                    return;
                }

                Intent intent = new Intent();
                // The returned price is in fen, the same value sent to modPrice.
                intent.putExtra("tee_price", payAmount);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void setViewData(InviteBookDetail bookDetail) {
        if (bookDetail == null) return;

        //对方信息
        if (bookDetail.getTargetUser() != null) {
            //头像
            llHeadImageLayout.setHeadData(bookDetail.getTargetUser());
            //昵称
            tvName.setText(bookDetail.getTargetUser().getNick());
        }

        //球场
        tvAddress.setText(bookDetail.getCourseName());
        //时间
        tvTime.setText(DateUtil.formatDateYear(bookDetail.getTeeTime())
                + " " + DateUtil.formatDay(bookDetail.getTeeTime()) + " " + DateUtil.formathour(bookDetail.getTeeTime()));
        // Seeds teetime so a modify without picking a time resends the loaded time.
        teetime = bookDetail.getTeeTime();
        //AA制或者其他方式
        tvPayType.setText(bookDetail.getPayType() == PayType.AA ? getResources().getString(R.string.text_AA_pay) : getResources().getString(R.string.text_other_pay));
        //人数
        tvPeopleCount.setText("对方" + bookDetail.getPersonCount() + "人");
        personCount = bookDetail.getPersonCount();
        //约球金额，后台存分为单位，转成元显示
        if (bookDetail.getPayAmount() > 0) {
            // Integer division drops leftover fen: 12345 fen shows as "123", and payAmount then
            // becomes 12300.
            etPrice.setText(bookDetail.getPayAmount() / 100 + "");
            etPrice.setSelection(etPrice.getText().toString().length());
            // Recomputed from the shown text, so leftover fen from the server value are lost.
            payAmount = Integer.parseInt(etPrice.getText().toString()) * 100;
        }

        //支付成功的无法修改价格
        if (fromWhere == 1 && bookDetail.getBookStatus() == BookStatus.PAY_SUCCESS) {
            // Paid bookings in modify mode lock the price field, but its loaded value is still
            // sent by MODPRICE.
            etPrice.setTextColor(ContextCompat.getColor(this, R.color.color_999999)); //999999
            etPrice.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_time:
                //设置时间
                setTimeData();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void setTimeData() {
        // The callback marks a time as chosen, stores its milliseconds as teetime and shows the
        // formatted text.
        new DateTimePickerPopup(this, 2, (monthDayHour, monthDayHourMiuns, millisecs) -> {
            isChooseTime = true;
            teetime = millisecs;
            tvTime.setText(monthDayHourMiuns);
        });
    }


    private void confirm() {
        //金额单位分
        if (etPrice.getText() == null || TextUtils.isEmpty(etPrice.getText().toString())) {
            // An empty field gives 0, which the price check below rejects.
            payAmount = 0;
        } else {
            // The entered yuan value is parsed as a whole number and multiplied by 100. Input that
            // is not an integer or does not fit in fen becomes 0 and is rejected below.
            try {
                long yuan = Long.parseLong(etPrice.getText().toString());
                // Integer.MAX_VALUE / 100 is 21474836, so 21474836 yuan becomes 2147483600 fen and
                // 21474837 yuan becomes 0.
                payAmount = (yuan < 0 || yuan > Integer.MAX_VALUE / 100) ? 0 : (int) (yuan * 100);
            } catch (NumberFormatException e) {
                payAmount = 0;
            }
        }

        // A time must be picked only when accepting; modify mode may reuse the loaded one.
        if (fromWhere == 0 && !isChooseTime) {
            ToastUtil.show("请选择时间");
            return;
        }

        // Empty, zero, negative, non-numeric and out-of-range input all end up here as 0 or less.
        if (payAmount <= 0) {
            ToastUtil.show("请输入价格");
            return;
        }

        // The dialog is dismissed when the result reaches doProcessData.
        showLoadingDialog();
        if (fromWhere == 0) {
            run(CONFIRMBOOK);
        } else if (fromWhere == 1) {
            run(MODPRICE);
        }
    }
}
