package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 开通教练: shown to a member who is not a coach yet (coach level -2); the apply button opens the
 * coach registration form, which continues to the validation page once it is sent.
 */
public class CoachStartActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private Button btApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_start);
        back = (ImageView) findViewById(R.id.back);
        TextView tvTitle = (TextView) findViewById(R.id.center_text);
        btApply = (Button) findViewById(R.id.bt_apply);
        tvTitle.setText(getResources().getString(R.string.text_apply_to_be_coach));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        btApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btApply) {
            startActivity(new Intent(this, CoachAddActivity.class));
            finish();
        }
    }
}
