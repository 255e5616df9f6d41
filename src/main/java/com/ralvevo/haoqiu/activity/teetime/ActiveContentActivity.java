/*
 * Shows the text passed in the "activeContent" intent extra on a page titled with the
 * activity-detail string, with a visible back button that closes the page.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 优惠活动详情
 *
 */
public class ActiveContentActivity extends BaseActivity implements View.OnClickListener {
    private TextView tTitle;
    private ImageView back;//返回按钮
    private TextView tActiveContent;
	private String activeContent;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_content);
        tTitle = (TextView) findViewById(R.id.center_text);
        tTitle.setText(getResources().getString(R.string.text_active_detail));
        back = (ImageView)findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tActiveContent = (TextView) findViewById(R.id.tActiveContent);
		 activeContent = getIntent().getStringExtra("activeContent");
        // The text is prefixed with two full-width spaces; if the extra is absent, string
        // concatenation shows the word null after them.
        tActiveContent.setText("　　"+activeContent);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        }
    }
    
}
