/*
 * Shows the screen opened after a free public-class booking. onCreate keeps the four share strings
 * from the launching intent. Tapping the share button feeds them into a ShareDialog, and the back
 * arrow just closes the screen.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.widget.view.ShareDialog;

public class PublicClassBookSuccessActivity extends Activity implements View.OnClickListener{

	private ImageView back;
	private TextView tv_title;
	private String share_title,share_url,share_content,share_image;
	private Button bt_share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_class_book_success);
		// The share_title, share_content, share_url and share_image extras are read once here and
		// kept for the share handler; a missing key leaves its field null.
		Bundle bundle=getIntent().getExtras();
		share_title=bundle.getString("share_title");
		share_content=bundle.getString("share_content");
		share_url=bundle.getString("share_url");
		share_image=bundle.getString("share_image");
		tv_title=(TextView) findViewById(R.id.center_text);
		back=(ImageView) findViewById(R.id.back);
		bt_share=(Button) findViewById(R.id.bt_share);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_title.setText(getResources().getString(R.string.text_book_public_class_success));
		bt_share.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bt_share:
			ShareDialog.Builder builder = new ShareDialog.Builder(this);
			builder.setShare_wx_title(share_title);
			// The WeChat title slot gets the share content, not the title, in the same way the
			// detail screen fills this builder.
			builder.setShare_wechat_title(share_content);
			String content = share_content;
			String share_app_url = share_url;
			builder.setContent(content);
			builder.setShare_url(share_app_url);
			// If loading or scaling the image throws, the error is only logged and the dialog
			// still opens without a thumbnail; a loaded image is shrunk to 70 by 70 pixels.
			try {
				Bitmap bit = FileUtil.getBitmap(PublicClassBookSuccessActivity.this, share_image);
				bit = Bitmap.createScaledBitmap(bit, 70, 70, true);
				builder.setShare_bitmap(bit);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			builder.create().show();
			break;
		default:
			break;
		}
	}

}
