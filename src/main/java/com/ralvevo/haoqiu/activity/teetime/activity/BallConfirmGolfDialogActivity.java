/*
 * A dialog-style screen that hosts BallConfirmSuccessDialogFragment. It copies the from_where,
 * is_confirm, golf-bag order and order extras from its intent into the fragment's arguments.
 * startActivity writes those extras and onCreate reads them back under the same keys.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.fragment.BallConfirmSuccessDialogFragment;
import com.ralvevo.haoqiu.domain.order.Order;

/**
 * Dialog screen that pairs a tee-time order with its golf-bag order and offers to pay them; it
 * hosts {@link BallConfirmSuccessDialogFragment}, whose layout follows "from_where" (3016, 3017,
 * 3018). "is_confirm" tells whether the club has confirmed the tee-time order.
 */
public class BallConfirmGolfDialogActivity extends BaseActivity {

    /**
     * golfBagOrder and order are read back with getSerializableExtra, so the objects passed here
     * have to travel as Serializable extras.
     */
    public static void startActivity(Context context, int fromWhere, boolean isConfirm,
                                     GolfBagOrderDetailBean golfBagOrder, Order order) {
        Intent intent = new Intent(context, BallConfirmGolfDialogActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("is_confirm", isConfirm);
        intent.putExtra("GolfBagOrderDetailBean", golfBagOrder);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_confirm_golf_dialog);
        // After a recreation the fragment manager restores the earlier fragment with its
        // arguments. Building a new one only on first creation keeps that restored instance in
        // place.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle args = new Bundle();
            // A missing extra becomes 0 or false, and the missing objects arrive in the fragment
            // as null arguments.
            args.putInt("from_where", intent.getIntExtra("from_where", 0));
            args.putBoolean("is_confirm", intent.getBooleanExtra("is_confirm", false));
            args.putSerializable("GolfBagOrderDetailBean", intent.getSerializableExtra("GolfBagOrderDetailBean"));
            args.putSerializable("order", intent.getSerializableExtra("order"));
            BallConfirmSuccessDialogFragment fragment = new BallConfirmSuccessDialogFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_confirm_golf_content, fragment)
                    .commit();
        }
    }
}
