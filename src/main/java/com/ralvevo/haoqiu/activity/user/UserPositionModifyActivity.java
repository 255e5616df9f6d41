/*
 * Edits a user's company and job title and, when save is tapped, returns both trimmed strings with
 * RESULT_OK under the keys company and jop; back finishes without setting a result. The static
 * startActivityForResult seeds user_company and user_jop before launch, and initData prefills the
 * fields from them and decides where the keyboard opens. No server check is made; each field only
 * shows a toast once its text reaches 30 characters.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 *
 * @Description: 公司和职位信息修改页面
 * 
 */
public class UserPositionModifyActivity extends BaseActivity {
	
	@SuppressWarnings("static-access")
	public static void startActivityForResult(Activity context,int requestCode,String user_company_,String user_jop_){
		// Static fields, not intent extras, carry the values, so this must run before the activity
		// is created; they persist until the next launch overwrites them.
		user_company = user_company_;
		user_jop = user_jop_;
		Intent intent = new Intent(context, UserPositionModifyActivity.class);
		context.startActivityForResult(intent, requestCode);
	}
    ImageView iv_back;
    TextView tv_center_title,tv_save_text;
    XEditText  et_company_name,et_position_name;
    private static String user_company;
    private static String user_jop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_position_modify);
        iv_back = (ImageView) findViewById(R.id.back);
        tv_center_title = (TextView) findViewById(R.id.center_text);
        tv_save_text = (TextView)findViewById(R.id.more_tv);
        et_company_name = (XEditText) findViewById(R.id.et_company_name);
        et_position_name = (XEditText) findViewById(R.id.et_position_name);
        View.OnClickListener listener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.back:
                        finish();
                        break;
                    case R.id.more_tv:
                    	Intent captureIntent = new Intent();
                    	Bundle bundle = new Bundle();
                    	// Trimming turns a field of only spaces into an empty string; the length
                    	// warning does not block saving.
                    	bundle.putString("company", et_company_name.getText().toString().trim());
                    	bundle.putString("jop", et_position_name.getText().toString().trim());
                    	captureIntent.putExtras(bundle);
                        setResult(RESULT_OK, captureIntent);
                        finish();
                        break;
                }
            }
        };
        if (iv_back!=null){
            iv_back.setOnClickListener(listener);
        }
        if (tv_save_text!=null){
            tv_save_text.setOnClickListener(listener);
        }
		initData();
	}
	
	/**
	 * 初始化用户数据编辑页面
	 */
    private void initData(){
    	iv_back.setVisibility(View.VISIBLE);
    	tv_save_text.setVisibility(View.VISIBLE);
    	tv_center_title.setText(getResources().getString(R.string.text_detail_user_position));
    	tv_save_text.setText(getResources().getString(R.string.text_save));
    	/** 初始化公司职位信息 **/
    	et_company_name.setAddRightDrawable(false);
        // An empty company opens the keyboard on the company field; the position field gets it
        // only when the company is filled and the position is empty.
        if (!StringUtils.isEmpty(user_company)){
        	et_company_name.setText(user_company);
        }else {
        	ShowUtil.showSoftInputFromWindow(this, et_company_name);
		}
        et_position_name.setAddRightDrawable(false);
        if (!StringUtils.isEmpty(user_jop)){
        	et_position_name.setText(user_jop);
		}else if (!StringUtils.isEmpty(user_company)) {
			ShowUtil.showSoftInputFromWindow(this, et_position_name);
		}
        et_company_name.setAddRightDrawable(true);
        et_position_name.setAddRightDrawable(true);
        /** 字数输入提示 */
        et_company_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String tmp = s.toString();
				// The toast repeats on every change while the length is 30 or more, e.g. typing
				// the 30th and then the 31st character shows it twice; the text is not cut.
				if (tmp.length() >= 30) {
						ToastUtil.show(context, R.string.text_company_jop_warn);
				}
			}
		});
        et_company_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done on the company field moves focus to the position field with the cursor at
				// the end.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					et_position_name.requestFocus();
					et_position_name.setSelection(et_position_name.length());
					return true;
				}
				return false;
			}
		});
    	et_position_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String tmp = s.toString();
				if (tmp.length() >= 30) {
						ToastUtil.show(context, R.string.text_company_jop_warn);
				}
			}
		});
    	et_position_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Done on the last field drops focus and hides the keyboard.
					et_position_name.clearFocus();
					ShowUtil.hideSoft(context, et_position_name);
					return true;
				}
				return false;
			}
		});
    }
}
