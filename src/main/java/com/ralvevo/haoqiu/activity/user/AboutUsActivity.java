/*
 * Shows the app version and can open AboutGolfActivity. onCreate reads the version through
 * AndroidUtils and writes it as "V" plus the version. Clicks on the back arrow and the OK button
 * are routed through onClick.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.AndroidUtils;

/**
 * @ClassName: AboutUsActivity
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		TextView tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_about_yungao));

        TextView tv_time = (TextView) findViewById(R.id.tv_take_app_time);

        ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		TextView tVersion = (TextView) findViewById(R.id.tVersion);
		Button bOk = (Button) findViewById(R.id.bOk);
		bOk.setOnClickListener(this);
		String version = AndroidUtils.getVersion(this);

        // The version line with its label is filled and shown only when Constants.isDebug is set,
        // and is hidden otherwise, so release builds never display it.
        if (Constants.isDebug)
            tv_time.setText("V" + version + "   打包时间 ： ");

        tv_time.setVisibility(Constants.isDebug ? View.VISIBLE : View.GONE);
		tVersion.setText("V" + version);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Opens AboutGolfActivity without finishing this screen, so back returns here.
		case R.id.bOk:
			startActivity(new Intent(AboutUsActivity.this,
					AboutGolfActivity.class));
			break;
		}
	}

}
