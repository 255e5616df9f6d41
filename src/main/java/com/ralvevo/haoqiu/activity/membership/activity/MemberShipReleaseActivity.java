/*
 * Offers two choices for a membership listing: selling or buying. startActivity passes a city id
 * under the city_id key, and onCreate reads it once into cityId. Both choices open
 * MemberShipSellAndBuyActivity with the matching operate type and the same city id. This activity
 * is the single click listener for the back arrow and both choices.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 发布会籍: choose between selling and buying a membership card; each opens the sell or buy
 * landing page for the city passed in.
 */
public class MemberShipReleaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the launching intent carries no city_id; either way, it is passed on unchanged.
     */
    private String cityId;

    public static void startActivity(Context context, String cityId) {
        Intent intent = new Intent(context, MemberShipReleaseActivity.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_release);
        cityId = getIntent().getStringExtra("city_id");
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.center_text)).setText(R.string.text_membership_release);
        findViewById(R.id.ll_sale_membership).setOnClickListener(this);
        findViewById(R.id.ll_buying_membership).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // This screen is not finished here, so it stays on the back stack and returning from
            // the sell or buy page comes back to it.
            case R.id.ll_sale_membership:
                MemberShipSellAndBuyActivity.startActivity(this, MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD, cityId);
                break;
            case R.id.ll_buying_membership:
                MemberShipSellAndBuyActivity.startActivity(this, MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD, cityId);
                break;
        }
    }
}
