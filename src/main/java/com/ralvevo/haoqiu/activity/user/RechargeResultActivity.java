/*
 * Shows the balance before, the recharged amount and the balance after, each read as an int from
 * the extras and prefixed with the currency sign, and returns RESULT_OK whether the user taps OK
 * or presses back.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class RechargeResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView tTitle;
    private TextView tBefore;
    private TextView tRecharge;
    private TextView tAfter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_result);

        this.tTitle = (TextView) this.findViewById(R.id.center_text);
        this.tTitle.setText(getResources().getString(R.string.text_recharge));

        Bundle b = this.getIntent().getExtras();
        // Missing extras read as 0 through getInt.
        int before = b.getInt("before");
        int rechargeAmount = b.getInt("rechargeAmount");
        int after = b.getInt("after");

        this.tRecharge = (TextView) findViewById(R.id.tRecharge);
        this.tAfter = (TextView) findViewById(R.id.tAfter);
        this.tBefore = (TextView) findViewById(R.id.tBefore);
        Button bOk = (Button) findViewById(R.id.bOk);
        bOk.setOnClickListener(this);

        this.tRecharge.setText("\uffe5" + rechargeAmount);
        this.tAfter.setText("\uffe5" + after);
        this.tBefore.setText("\uffe5" + before);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bOk:
            	// RESULT_OK tells RechargeConfirmActivity, which starts this screen with request
            	// code 8, to finish too.
            	this.setResult(RESULT_OK, new Intent());
            	this.finish();
                break;
            default:
                break;
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		 if (keyCode == KeyEvent.KEYCODE_BACK) 
		 {
			 // Back also reports RESULT_OK, so leaving either way closes the confirmation screen
			 // behind it.
			 this.setResult(RESULT_OK, new Intent());
			 this.finish();
	     }
	    
		 return super.onKeyDown(keyCode, event);
	}
	
}
