/*
 * Shows a coach authentication screen whose only actions are opening ServiceSystemActivity from
 * the phone button and closing from back.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;

public class CoachAuthyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tv_title;
    private Button bt_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_authy);
        back = (ImageView) this.findViewById(R.id.back);
        tv_title = (TextView) this.findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_coach_authy));
        bt_phone = (Button) this.findViewById(R.id.bt_phone);
        bt_phone.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_phone:
                // Started with plain startActivity, so no result comes back and this screen stays
                // beneath it.
                startActivity(new Intent(this,ServiceSystemActivity.class));
                break;
            case R.id.back:
                // Finishes without setting a result.
                finish();
                break;
        }
    }
}
