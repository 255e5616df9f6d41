/*
 * Final confirmation page for a virtual course order: it shows the order passed in the
 * "order_detail_data" extra, lets the user edit the contact name and phone, and submits the order.
 * initView wraps each seat spec in a local item flagged for date grouping, fills the list, and
 * shows the seat count and summed price. Tapping the choice button validates the contact fields,
 * copies them into the order bean and starts service 6002, whose reply decides whether
 * OrderPayActivity opens with request 5004. When that page ends with result 5003, this page passes
 * 5003 to its own caller and closes.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.TeachingIServices;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;
import cn.com.valralia.tf.teaching.VirtualCourseOrderDetail;
import cn.com.valralia.tf.teaching.VirtualSeatSpecBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SelectDataAdapter;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟课程订单最终确认页
 */

public class VirtualCourseOrderConfimActivity extends BaseActivity implements View.OnClickListener {


    ImageView ivHead;
    TextView tvName;
    TextView tvAddress;
    LinearLayout llHead;
    EditText etPeople;
    EditText etNumber;
    ListViewForScrollView listview;
    TextView tvCount;
    TextView tvMoney;
    LinearLayout llBottom;
    LinearLayout llInformation;
    TextView tvContent;
    TextView tvChoice;
    ImageView ivBack;
    RelativeLayout rlTitle;

    private SelectDataAdapter adapter;

    /**
     * Order received from the intent. The contact fields are written back into it before it is
     * submitted.
     */
    private VirtualCourseOrderBean virtualCourseOrderBean;
    private VirtualCourseOrderDetail virtualCourseOrderDetail;
    ProgressBar running;
    ScrollView scrollview;

    /**
     * Wraps each seat spec with its date-header flag. It is filled once in initView and handed to
     * the adapter.
     */
    private List<LocalVirtualSeatSpecBean> localSeatSpecList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_course_order_confim);
        etNumber = (EditText) findViewById(R.id.et_number);
        etPeople = (EditText) findViewById(R.id.et_people);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        llInformation = (LinearLayout) findViewById(R.id.ll_information);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        running = (ProgressBar) findViewById(R.id.running);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvChoice = (TextView) findViewById(R.id.tv_choice);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvName = (TextView) findViewById(R.id.tv_name);
        // initView reads this bean straight away, so the extra must hold a VirtualCourseOrderBean.
        virtualCourseOrderBean = (VirtualCourseOrderBean) getIntent().getSerializableExtra("order_detail_data");
        initView();
        initData();
    }

    private void initView() {
        running.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        tvChoice.setOnClickListener(this);
        adapter = new SelectDataAdapter(this, 1);
        listview.setAdapter(adapter);

        if (virtualCourseOrderBean.getSeatSpecList() != null && virtualCourseOrderBean.getSeatSpecList().size() > 0) {
            for (VirtualSeatSpecBean specBean : virtualCourseOrderBean.getSeatSpecList()) {
                localSeatSpecList.add(new LocalVirtualSeatSpecBean(specBean, 0));
            }
            if (localSeatSpecList.size() > 0) {
                for (int index = 0; index < localSeatSpecList.size(); index++) {
                    // Every seat first gets the flag. After the first seat, the flag stays only
                    // when its start date, formatted by DateUtil, differs from the seat before.
                    // Dates A, A, B give true, false, true. Only neighbours are compared, so A, B,
                    // A gives true for all three.
                    localSeatSpecList.get(index).setHaveDate(true);
                    if (index > 0 && DateUtil.formatDate(localSeatSpecList.get(index - 1).getStartTime()).equals(DateUtil.formatDate(localSeatSpecList.get(index).getStartTime()))) {
                        localSeatSpecList.get(index).setHaveDate(false);
                    } else if (index > 0 && !DateUtil.formatDate(localSeatSpecList.get(index - 1).getStartTime()).equals(DateUtil.formatDate(localSeatSpecList.get(index).getStartTime()))) {
                        localSeatSpecList.get(index).setHaveDate(true);
                    }

                }
            }
            adapter.refresh(localSeatSpecList);
        }

        // Shows how many seat specs the order holds.
        tvCount.setText(localSeatSpecList.size() + "");
        adapter.refresh(localSeatSpecList);
        int temp = 0;
        for (LocalVirtualSeatSpecBean specBean : localSeatSpecList) {
            // Prices are summed before dividing by 100, so 1999 and 2999 give 4998 / 100 = 49.
            temp += specBean.getPrice();
        }
        temp = temp / 100;
        // The money field and the content field both show the same total through the playing_data
        // format string.
        tvMoney.setText(getResources().getString(R.string.playing_data, temp + ""));
        tvContent.setText(getResources().getString(R.string.playing_data, temp + ""));

        if (virtualCourseOrderBean != null) {
            tvName.setText(virtualCourseOrderBean.getCourseTitle());
            tvAddress.setText(virtualCourseOrderBean.getCourseAddress());
            etPeople.setText(virtualCourseOrderBean.getLinkMan());
            etNumber.setText(virtualCourseOrderBean.getLinkPhone());
            MyBitmapUtils myBitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_abc_default_head);
            myBitmapUtils.display(ivHead, virtualCourseOrderBean.getCourseIcon());
        }
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v == ivBack){
            finish();
        } else if (v == tvChoice){
            // Checks run in order, contact name first, then phone. Each failure shows a toast and
            // returns before the bean is changed or a request starts.
            if (StringUtils.isEmpty(etPeople.getText().toString())) {
                ToastUtil.show(context, getResources().getString(R.string.text_input_link_hint));
                return;
            }
            // The phone must be non-empty and pass StringUtils.isPhoneNum.
            if (StringUtils.isEmpty(etNumber.getText().toString()) || !StringUtils.isPhoneNum(etNumber.getText().toString())) {
                ToastUtil.show(context, getResources().getString(R.string.text_input_right_phone_num));
                return;
            }
            virtualCourseOrderBean.setLinkMan(etPeople.getText().toString());
            virtualCourseOrderBean.setLinkPhone(etNumber.getText().toString());
            // The progress bar is hidden again in doProcessData or doProcessError.
            running.setVisibility(View.VISIBLE);
            run(6002);
        }

    }

    @Override
    public Object doDataConnection(int serviceId, Object... params) throws Exception {
        switch (serviceId) {
            case 6002:
                // The client comes from the shared teaching instance. The request carries a header
                // bean built from the context plus the updated order bean.
                TeachingIServices.Iface itcc = ShowUtil.getTFTeachingInstance().client();
                return itcc.submitVirtualCourseOrder(ShowUtil.getHeadBean(context, null), virtualCourseOrderBean);
        }
        // Any other service id yields null.
        return null;
    }

    @Override
    public void doProcessData(int serviceId, Object... params) {
        super.doProcessData(serviceId, params);
        switch (serviceId) {
            case 6002:
                // params[1] holds the submit reply.
                virtualCourseOrderDetail = (VirtualCourseOrderDetail) params[1];
                running.setVisibility(View.GONE);
                // On a null result the method returns early, after the progress bar is hidden.
                if (virtualCourseOrderDetail == null) return;
                // A non-zero error code shows the server message. The progress bar is hidden
                // on every branch.
                if (virtualCourseOrderDetail.err != null && virtualCourseOrderDetail.err.getCode() != 0) {
                    ToastUtil.show(context, virtualCourseOrderDetail.err.getErrorMsg());
                } else {
                    running.setVisibility(View.GONE);
                    // The order sent to the payment page is the one from the server reply, not the
                    // local bean.
                    gotoOrderActivity(virtualCourseOrderDetail.getOrder());
                }
                break;
        }
    }

    @Override
    public void doProcessError(int serviceId, String errorMsg) {
        super.doProcessError(serviceId, errorMsg);
        running.setVisibility(View.GONE);
    }

    private void gotoOrderActivity(final VirtualCourseOrderBean order) {
        // Starting the payment page is posted to the UI thread, whichever thread calls this
        // method.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(context, OrderPayActivity.class);
                intent.putExtra("order_detail_data", order);
                // return_main is set to true for the payment page. Request code 5004 is matched in
                // onActivityResult.
                intent.putExtra("return_main", true);
                startActivityForResult(intent, 5004);
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 5003 for request 5004 closes this page and forwards 5003 to the caller. Any
        // other outcome, such as backing out of payment, leaves the user here to submit again.
        if (requestCode == 5004 && resultCode == 5003) {
            setResult(5003);
            finish();
        }
    }
}
