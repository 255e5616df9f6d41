/*
 * Loads one golf-bag order by id and lists its logistics steps. onCreate starts the request
 * through run(ORDER_DETAIL) with a loading dialog. doDataConnection fetches the order detail, and
 * doProcessData turns its time fields into LogisticsDate rows. The row count and the first bag's
 * booking status go to the adapter as tags before the rows are refreshed. afterProcess closes the
 * dialog.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.sendgolfbag.GolfBagBookStatus;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;
import cn.com.valralia.tf.sendgolfbag.LogisticsDate;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.BallLookLogisticsHolder;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流: the steps of one golf-bag order, newest first (signed, picked up, paid, placed), built
 * from the times the order detail carries; steps without a time are left out.
 */
public class BallLookLogisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by run, doDataConnection and doProcessData to recognise this request.
     */
    private static final int ORDER_DETAIL = 3007;

    private int mGolfBagOrderId;
    private BaseRecylerViewItemAdapter mAdapter;
    private TextView mTvEmpty;

    public static void startActivity(Context context, int golfBagOrderId) {
        Intent intent = new Intent(context, BallLookLogisticsActivity.class);
        intent.putExtra("golfBagOrderId", golfBagOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_look_logistics);
        // A missing extra gives id 0, which is still sent to the server.
        mGolfBagOrderId = getIntent().getIntExtra("golfBagOrderId", 0);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getString(R.string.ball_look_logistics));
        mTvEmpty = (TextView) findViewById(R.id.tv_logistics_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_logistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecylerViewItemAdapter(this, BallLookLogisticsHolder.class, R.layout.item_ball_look_logistics);
        recyclerView.setAdapter(mAdapter);
        // The dialog is closed in afterProcess.
        showLoadingDialog();
        run(ORDER_DETAIL);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == ORDER_DETAIL) {
            return ShowUtil.getTFSendGolfBagInstance().client()
                    .getGolfBagOrderDetail(ShowUtil.getHeadBean(context, null), mGolfBagOrderId);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        if (what != ORDER_DETAIL) {
            return;
        }
        // The order detail is expected in params[1]. A null detail leaves the list and the empty
        // text as they are.
        GolfBagOrderDetailBean detail = (GolfBagOrderDetailBean) params[1];
        if (detail == null) {
            return;
        }
        // On a server error the message is shown and the list is left unchanged.
        if (detail.getErr() != null) {
            ToastUtil.show(detail.getErr().getErrorMsg());
            return;
        }
        // The call order fixes the display order, newest step first. For example, an order with
        // only a create time and a pay time gives two rows, "paid" then "placed", and tag 2.
        List<LogisticsDate> steps = new ArrayList<>();
        addStep(steps, detail.getSignTime(), getString(R.string.ball_qianshou));
        addStep(steps, detail.getSendBagTime(), getString(R.string.ball_transport));
        addStep(steps, detail.getPayTime(), getString(R.string.text_pay_success));
        addStep(steps, detail.getCreateTime(), getString(R.string.ball_order_created));
        // status stays null when the order has no bags.
        GolfBagBookStatus status = null;
        List<GolfBagSimpleBean> bags = detail.getGolfBagSimpleBeanList();
        if (bags != null && !bags.isEmpty()) {
            status = bags.get(0).getBookStatus();
        }
        // The holder reads the row count from tag and the booking status from tag2.
        mAdapter.setTag(steps.size());
        mAdapter.setTag2(status);
        mAdapter.refresh(steps);
        // The empty text shows only when no step had a time.
        mTvEmpty.setVisibility(steps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty time adds no row, so the steps list never holds an entry without a time.
     */
    private static void addStep(List<LogisticsDate> steps, String time, String remark) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        LogisticsDate step = new LogisticsDate();
        step.setAcceptTime(time);
        step.setRemark(remark);
        steps.add(step);
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        // Request errors are only shown as a toast; the list is not changed.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void afterProcess(int what, Object... params) {
        // Runs for every request, so the dialog from onCreate closes after both success and error.
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
