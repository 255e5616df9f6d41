/*
 * Shows one donation record received as the serializable "donate" extra: transaction id, amount,
 * time, donor name and note. An empty name or note is replaced with an anonymous or "no note"
 * label. OK opens CharityCertificateActivity with the same record.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.Donate;
import com.ralvevo.haoqiu.util.StringUtils;


/**
 * 捐赠记录详情
 */
public class CharityDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 捐赠记录
	 */
	private Donate donate;
	/**
	 * Filled once in onCreate from donate and never updated afterwards.
	 */
	private TextView tTransid, tMoney, tDate, tName, tDestcription;

	private Bundle bundle;
	private Button ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charity_detail);
		TextView title = (TextView) findViewById(R.id.center_text);
		title.setText(getResources().getString(R.string.text_donate_detail));
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		bundle = getIntent().getExtras();
		// Extras must be present; a missing "donate" leaves the fields as the layout defines them.
		donate = (Donate) bundle.getSerializable("donate");
		tTransid = (TextView) findViewById(R.id.tTransId);
		tMoney = (TextView) findViewById(R.id.tMoney);
		tDate = (TextView) findViewById(R.id.tDate);
		tName = (TextView) findViewById(R.id.tName);
		tDestcription = (TextView) findViewById(R.id.tDescription);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		if (donate != null) {
			tTransid.setText(donate.getTranid());
			// Amount is in cents, shown in yuan with its fraction, e.g. 5099 becomes "￥50.99".
			tMoney.setText("￥" + StringUtils.yuan(donate.getTranamount()));
			tDate.setText(donate.getTrantime());
			// An empty member name means an anonymous donation; equals on a null name or
			// description would throw, so the record must carry both fields.
			if (donate.getMember_name().equals("")) {
				tName.setText(getResources().getString(R.string.text_donate_niming));
			} else {
				tName.setText(donate.getMember_name());
			}
			if (donate.getDescription().equals("")) {
				tDestcription.setText(getResources().getString(R.string.text_no_beizhu));
			} else {
				tDestcription.setText(donate.getDescription());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ok: {
			// The certificate gets the whole Donate, whereas the confirm screen passes only name,
			// money and description.
			Intent intent = new Intent(this, CharityCertificateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("donate", donate);
			intent.putExtras(bundle);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}
}
