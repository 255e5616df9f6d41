/*
 * Shows one teaching product. onCreate reads the product id, shows the spinner and calls run with
 * the TEACHING_PRODUCT_DETAIL code. doDataConnection answers that code with the CoachService call.
 * doProcessData or doProcessError then receive the outcome under the same code, hide the spinner,
 * and either fill the views or show a toast. The product id is also passed on to
 * SelectCoachActivity.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.ProductDetail;
import com.ralvevo.haoqiu.service.CoachService;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 课程详情: one teaching product by "product_id" (name, price, introduction); the select button
 * opens the coaches who teach it.
 */
public class ClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties run, doDataConnection and doProcessData together. For any other code
     * doDataConnection returns null.
     */
    private static final int TEACHING_PRODUCT_DETAIL = 1;

    private ImageView back;
    private TextView tvProductName;
    private TextView tvPrice;
    private TextView tvIntro;
    private Button btSelectCoach;
    private ProgressBar running;
    private int product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_class);
        // Defaults to 0 when the extra is missing. The 0 is still sent to the service and
        // forwarded to SelectCoachActivity.
        product_id = getIntent().getIntExtra("product_id", 0);
        back = (ImageView) findViewById(R.id.back);
        TextView tvTitle = (TextView) findViewById(R.id.center_text);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvIntro = (TextView) findViewById(R.id.tv_intro);
        btSelectCoach = (Button) findViewById(R.id.bt_select_coach);
        running = (ProgressBar) findViewById(R.id.running);
        tvTitle.setText(getResources().getString(R.string.text_class_detail));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        btSelectCoach.setOnClickListener(this);
        running.setVisibility(View.VISIBLE);
        run(TEACHING_PRODUCT_DETAIL);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == TEACHING_PRODUCT_DETAIL) {
            return CoachService.teachingProductDetail(product_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        running.setVisibility(View.GONE);
        if (what == TEACHING_PRODUCT_DETAIL) {
            // The loaded result is read from params[1]. A null result leaves the views as laid
            // out, with the spinner already hidden.
            ProductDetail detail = (ProductDetail) params[1];
            if (detail == null) {
                return;
            }
            tvProductName.setText(detail.getProduct_name());
            // The selling price is inserted as text into the text_money_explam resource string.
            tvPrice.setText(getResources().getString(R.string.text_money_explam, String.valueOf(detail.getSelling_price())));
            tvIntro.setText(detail.getProduct_intro());
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        // The spinner is also hidden on failure, so it never stays visible once the request ends.
        // msg is shown as received.
        running.setVisibility(View.GONE);
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btSelectCoach) {
            Intent intent = new Intent(this, SelectCoachActivity.class);
            intent.putExtra("product_id", product_id);
            startActivity(intent);
        }
    }
}
