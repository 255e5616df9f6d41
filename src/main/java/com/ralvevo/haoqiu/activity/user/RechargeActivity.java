/*
 * Lets the user pick a recharge amount from five presets or type a custom value, then opens
 * RechargeConfirmActivity with it. The amount field holds the selection, a preset value, -1 for
 * custom or 0 for none, and changeAmount redraws the check marks from it. On confirm the selection
 * is copied to rechargeAmount, the typed value replaces -1, and anything below 1 is rejected with
 * a toast. When a screen started from here returns OK under request code 1 or 8, this screen also
 * returns OK to its caller and closes.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;


public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tTitle;
    private ProgressBar running;
    private Button bOk, refresh;
    private EditText eRechargeAmount;
    private LinearLayout lRechargeAmount;
    private RelativeLayout l1000, l2000, l5000, l10000, l20000, lOther;
    private ImageView i1000, i2000, i5000, i10000, i20000, iOther;
    /**
     * amount starts at 0, meaning nothing chosen, so confirming without a choice shows the hint
     * toast.
     */
    private int amount = 0, rechargeAmount = 0;// 充值金额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);
        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        tTitle.setText(getResources().getString(R.string.text_recharge));
        refresh.setOnClickListener(this);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        l1000 = (RelativeLayout) findViewById(R.id.l1000);
        l2000 = (RelativeLayout) findViewById(R.id.l2000);
        l5000 = (RelativeLayout) findViewById(R.id.l5000);
        l10000 = (RelativeLayout) findViewById(R.id.l10000);
        l20000 = (RelativeLayout) findViewById(R.id.l20000);
        lOther = (RelativeLayout) findViewById(R.id.lOther);
        lRechargeAmount = (LinearLayout) findViewById(R.id.lRechargeAmount);
        i1000 = (ImageView) findViewById(R.id.i1000);
        i2000 = (ImageView) findViewById(R.id.i2000);
        i5000 = (ImageView) findViewById(R.id.i5000);
        i10000 = (ImageView) findViewById(R.id.i10000);
        i20000 = (ImageView) findViewById(R.id.i20000);
        iOther = (ImageView) findViewById(R.id.iOther);
        eRechargeAmount = (EditText) findViewById(R.id.eRechargeAmount);
        bOk = (Button) findViewById(R.id.bOk);
        l1000.setOnClickListener(this);
        l2000.setOnClickListener(this);
        l5000.setOnClickListener(this);
        l10000.setOnClickListener(this);
        l20000.setOnClickListener(this);
        lOther.setOnClickListener(this);
        bOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.refresh:
                // The refresh button is swapped for the progress bar before the inherited
                // connection task is started.
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                mConnectionTask.connection();
                break;
            case R.id.l1000:
                amount = 1000;
                changeAmount();
                // Preset choices hide the keyboard because the custom field is hidden; the custom
                // choice skips this so the user can type.
                close();
                break;
            case R.id.l2000:
                amount = 2000;
                changeAmount();
                close();
                break;
            case R.id.l5000:
                amount = 5000;
                changeAmount();
                close();
                break;
            case R.id.l10000:
                amount = 10000;
                changeAmount();
                close();
                break;
            case R.id.l20000:
                amount = 20000;
                changeAmount();
                close();
                break;
            case R.id.lOther:
                // -1 marks custom entry; changeAmount reveals the input field and confirm reads
                // the typed value.
                amount = -1;
                changeAmount();
                break;
            case R.id.bOk:
                // Copied so that the selection in amount stays unchanged when the typed value
                // replaces it.
                rechargeAmount = amount;
                if (rechargeAmount == -1) {
                    if (!StringUtils.isEmpty(eRechargeAmount.getText().toString())) {
                        rechargeAmount = Integer.valueOf(eRechargeAmount.getText().toString());
                    }
                }
                // For example, custom mode with an empty field keeps -1, and "0" gives 0; both are
                // rejected, while "500" goes on to confirmation.
                if (rechargeAmount < 1) {
                    ToastUtil.show(this, getResources().getString(R.string.text_recharge_hint));
                    return;
                }
                RechargeConfirmActivity.startIntentActivity(this, rechargeAmount, 1);
                break;
        }
    }

    /**
     * Hides every mark and the custom field first so that at most one mark is visible; an amount
     * matching no case, such as 0, leaves all of them hidden.
     */
    private void changeAmount() {
        i1000.setVisibility(View.GONE);
        i2000.setVisibility(View.GONE);
        i5000.setVisibility(View.GONE);
        i10000.setVisibility(View.GONE);
        i20000.setVisibility(View.GONE);
        iOther.setVisibility(View.GONE);
        lRechargeAmount.setVisibility(View.GONE);
        switch (amount) {
            case 1000:
                i1000.setVisibility(View.VISIBLE);
                break;
            case 2000:
                i2000.setVisibility(View.VISIBLE);
                break;
            case 5000:
                i5000.setVisibility(View.VISIBLE);
                break;
            case 10000:
                i10000.setVisibility(View.VISIBLE);
                break;
            case 20000:
                i20000.setVisibility(View.VISIBLE);
                break;
            case -1:
                iOther.setVisibility(View.VISIBLE);
                // The custom input field is visible only in custom mode.
                lRechargeAmount.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 8 are handled the same way: an OK result closes this screen and
        // reports OK with an empty Intent.
        if (requestCode == 1) {
            try {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 8) {
            try {
                if (resultCode == RESULT_OK) {

                    setResult(RESULT_OK, new Intent());
                    finish();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void close() {
        // The window token comes from the focused view, so the keyboard is only hidden when some
        // view has focus; "input_method" is the input method service name.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService("input_method"));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
