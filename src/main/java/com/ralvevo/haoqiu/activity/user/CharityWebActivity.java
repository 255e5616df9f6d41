package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.web.WVJBWebViewClient;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 爱心捐助
 */
public class CharityWebActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private TextView tTitle, right_button;
	private HaoQiuApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charity_web);
		tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_donate_love));
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		right_button = (TextView) findViewById(R.id.titlebar_right_btn);
		right_button.setText(getResources().getString(R.string.text_donate_history));
		// Hidden first, then shown according to login state, which is checked only in onCreate.
		right_button.setVisibility(View.GONE);
		right_button.setOnClickListener(this);
		if (!UserManager.isLogin(this)) {
			right_button.setVisibility(View.GONE);
		} else {
			right_button.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume sets up the WebView again and reloads the page, so returning from another
		// screen refreshes it.
		app = (HaoQiuApplication) getApplication();
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new MyWebViewClient(webView));
		String donotateUrl = "charity/golflove.jsp";
		// Builds the page address from the server URL, then appends the longitude and latitude as
		// query parameters.
		String url = StringUtils.combineUrl(Constants.getServerUrl(), donotateUrl) + "?longitude=" + app.getLongitude()
				+ "&latitude=" + app.getLatitude();
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView is first assigned in onResume, so it is set by the time the activity is
		// destroyed after resuming.
		webView.destroy();
	}

	class MyWebViewClient extends WVJBWebViewClient {
		public MyWebViewClient(WebView webview) {
			super(webview);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// DOM storage and database are enabled on each navigation that reaches this method.
			view.getSettings().setDomStorageEnabled(true);
			view.getSettings().setDatabaseEnabled(true);
			if (url.startsWith("http://golfapi/?")) {
				String str = url.substring(16);
				Map<String, String> mUrl = StringUtils.urlMap(str);
				String cmd = mUrl.get("cmd");
				if (cmd != null) {
					if (cmd.equalsIgnoreCase("donate")) {
						String money = mUrl.get("payAmount");
						int payAmount = 0;
						// The amount is parsed only if isMaxMoney accepts it; otherwise it stays 0
						// and triggers the toast below.
						if (StringUtils.isMaxMoney(money)) {
							payAmount = Integer.parseInt(money);
						}
						// Whole yuan to cents: "50" becomes 5000, which the confirm screen shows
						// as ￥50.
						int tranamount = payAmount * 100;
						if (tranamount <= 0) {
							ToastUtil.show(
									CharityWebActivity.this,
									CharityWebActivity.this.getResources()
											.getString(R.string.text_donate_money_hint));
							return true;
						}
						String description = "";
						try {
							// Any exception, including a missing description reaching decode,
							// leaves the note empty.
							description = URLDecoder.decode(mUrl.get("description"), "UTF-8");
						} catch (Exception e) {
						}
						Intent intent = new Intent(CharityWebActivity.this, CharityConfirmActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("money", tranamount);
						bundle.putString("description", description);
						intent.putExtras(bundle);
						// Request 5: the confirm screen's OK result is handled in
						// onActivityResult.
						startActivityForResult(intent, 5);
					}
				}
			} else {
				// Any other URL is loaded in this same WebView.
				webView.loadUrl(url);
				return false;
			}
			// Every golfapi link is consumed here, even when cmd is missing or unknown.
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.titlebar_right_btn:
			// Clears the WebView cache before opening the history list.
			webView.clearCache(true);
			Intent intent = new Intent(this, CharityHistoryActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5:
				if (resultCode == RESULT_OK) {
					// A successful donation passes RESULT_OK back to this screen's caller and
					// closes it.
					setResult(RESULT_OK, new Intent());
					finish();
				}
				break;
			default:
				break;
			}
		}

	}
}
