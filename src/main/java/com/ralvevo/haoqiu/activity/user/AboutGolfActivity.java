/*
 * Static information screen: onCreate sets the layout, showView fills the title TextView with a
 * fixed string resource, and the back arrow, made visible here, finishes the activity when tapped.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * @ClassName: AboutGolfActivity
 * @Description: 关于云高
 */
public class AboutGolfActivity extends BaseActivity implements OnClickListener {

	
    private TextView center_text;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_golf);
		showView();
		ImageView back = (ImageView)findViewById(R.id.back); 
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
	}
	
	private void showView(){
		center_text = (TextView)findViewById(R.id.center_text);
		// Must run after setContentView, because findViewById finds nothing before the layout is
		// set.
		center_text.setText(getResources().getString(R.string.text_yungao_intr));
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
