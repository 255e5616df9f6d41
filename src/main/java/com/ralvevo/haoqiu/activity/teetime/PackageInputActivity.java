/*
 * Booking form for one package. onCreate fills in the title and the defaults. toConfirm checks the
 * entries and forwards them, with the chosen spec and price, to the confirm screen.
 * onActivityResult closes this form with RESULT_OK once the confirm screen reports success. The
 * "packageInfo" extra must be present, because onCreate reads it directly.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.domain.teetime.Species;
import com.ralvevo.haoqiu.util.StringUtils;

/**
 * 套餐预订填写: takes the "packageInfo" Pack, collects the arrival date, people count, contact
 * name, mobile phone and note, and passes them on to {@link PackageConfirmActivity} (request
 * code 10). When the confirm screen returns RESULT_OK this screen returns RESULT_OK too.
 */
public class PackageInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognize the confirm screen's answer.
     */
    private static final int REQUEST_CONFIRM = 10;

    private Pack pack;
    private EditText eDate, ePeopleCount, eMemberName, eMobilePhone, eNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_input);
        pack = (Pack) getIntent().getExtras().getSerializable("packageInfo");
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(pack.getPackage_name());
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView tPackageName = (TextView) findViewById(R.id.tPackageName);
        tPackageName.setText(pack.getPackage_name());
        eDate = (EditText) findViewById(R.id.eDate);
        ePeopleCount = (EditText) findViewById(R.id.ePeopleCount);
        eMemberName = (EditText) findViewById(R.id.eMemberName);
        eMobilePhone = (EditText) findViewById(R.id.eMobilePhone);
        eNote = (EditText) findViewById(R.id.eNote);
        // The date starts at the package's begin date and the count at 1, so a user who changes
        // neither still passes those two checks.
        eDate.setText(pack.getBegin_date());
        ePeopleCount.setText("1");
        Button ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                toConfirm();
                break;
            default:
                break;
        }
    }

    private void toConfirm() {
        String reachDate = eDate.getText().toString().trim();
        String memberName = eMemberName.getText().toString().trim();
        String mobilePhone = eMobilePhone.getText().toString().trim();
        int peopleCount;
        try {
            // Text that is not a whole number, such as "" or "two", becomes 0 and fails the check
            // below, as does any count of 0 or less.
            peopleCount = Integer.parseInt(ePeopleCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            peopleCount = 0;
        }
        // The note is the only optional entry; it is passed on even when empty.
        if (StringUtils.isEmpty(reachDate) || StringUtils.isEmpty(memberName)
                || StringUtils.isEmpty(mobilePhone) || peopleCount <= 0) {
            ToastUtil.show(this, getString(R.string.text_package_input_incomplete));
            return;
        }
        // The first spec is booked; a package without specs is booked at its current price.
        int specId = 0;
        int currentPrice = pack.getCurrent_price();
        if (pack.getSpec_list() != null && !pack.getSpec_list().isEmpty()) {
            Species spec = pack.getSpec_list().get(0);
            specId = spec.getSpec_name();
            currentPrice = spec.getCurrent_price();
        }
        // Every entry travels as a separate extra, and the whole Pack goes along as "packageInfo"
        // for the confirm screen.
        Intent intent = new Intent(this, PackageConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("packageInfo", pack);
        bundle.putInt("specId", specId);
        bundle.putInt("currentPrice", currentPrice);
        bundle.putString("reachDate", reachDate);
        bundle.putInt("peopleCount", peopleCount);
        bundle.putString("memberName", memberName);
        bundle.putString("mobilePhone", mobilePhone);
        bundle.putString("note", eNote.getText().toString().trim());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed confirmation leaves this form open with its entries intact, so the
        // user can edit them and retry.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            // An empty Intent is returned rather than null data.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
