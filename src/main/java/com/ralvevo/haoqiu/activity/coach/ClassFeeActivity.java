/*
 * Lets a coach edit three fee strings (semester duration, semester fee, class fee) handed in as
 * intent extras, and hands them back to the caller. onCreate binds the title bar and fields,
 * pre-fills them from the extras, shows or hides the back, cancel and confirm controls according
 * to boolean extras, and writes a fee/duration preview line. Two text watchers rebuild that
 * preview on every edit, each reading the other field's current text. Back and cancel finish
 * without setting a result; confirm runs save, which validates before returning the values.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class ClassFeeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tTitle;
	private ImageView back;
	private TextView title_right_btn;
	private Button title_left_btn;
	
	private TextView tv_semester_duration;
	private TextView tv_semester_fee;
	
	private EditText et_semester_duration;
	private EditText et_semester_fee;
	private EditText et_class_fee;
	
	private TextView tv_preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.class_fee);

		
		tTitle = (TextView) findViewById(R.id.center_text);
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title_right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		title_right_btn.setText(getResources().getString(R.string.text_confrim));
		title_right_btn.setOnClickListener(this);
		
		title_left_btn=(Button) findViewById(R.id.left_btn);
		title_left_btn.setText(getResources().getString(R.string.text_cancel));
		title_left_btn.setOnClickListener(this);
		
		tTitle.setText(getResources().getString(R.string.text_class_fee));
		
		tv_preview=(TextView)findViewById(R.id.tv_preview);
		
		et_class_fee=(EditText)findViewById(R.id.et_class_fee);
		
		et_semester_duration=(EditText)findViewById(R.id.et_semester_duration);
		et_semester_fee=(EditText)findViewById(R.id.et_semester_fee);
		
		tv_semester_duration=(TextView)findViewById(R.id.tv_semester_duration);
		tv_semester_fee=(TextView)findViewById(R.id.tv_semester_fee);
		
		// Give both labels the measured width of the duration label so they line up
		tv_semester_duration.measure(0, 0);
		tv_semester_duration.setWidth(tv_semester_duration.getMeasuredWidth());
		
		tv_semester_fee.setWidth(tv_semester_duration.getMeasuredWidth());
		tv_semester_fee.setText(getResources().getString(R.string.text_coach_account));
		
		// Bundle.getString yields null for an absent key, which leaves that field empty;
		// getBoolean defaults to false, so each title control stays hidden unless the caller
		// passes true for it.
		Bundle bundle=getIntent().getExtras();
		String semester_duration=bundle.getString("semester_duration");
		et_semester_duration.setText(semester_duration);
		
		String semester_fee=bundle.getString("semester_fee");
		et_semester_fee.setText(semester_fee);
		
		String class_fee=bundle.getString("class_fee");
		et_class_fee.setText(class_fee);
		
		boolean bback=bundle.getBoolean("back");
		boolean bcancel=bundle.getBoolean("cancel");
		boolean bconfirm=bundle.getBoolean("confirm");
		if(bback){
			back.setVisibility(View.VISIBLE);
		}else{
			back.setVisibility(View.GONE);
		}
		if(bcancel){
			title_left_btn.setVisibility(View.VISIBLE);
		}else{
			title_left_btn.setVisibility(View.GONE);
		}
		if(bconfirm){
			title_right_btn.setVisibility(View.VISIBLE);
		}else{
			title_right_btn.setVisibility(View.GONE);
		}
		
		WidgetUtils.openInput(et_class_fee);
		
		
		// Initial preview, for example fee "300" and duration "10", gives the fee string, a tab,
		// "300", the currency unit, "/10" and the class suffix; if either value is empty, both
		// numbers are shown as 0 so the line never shows half-filled.
		if(StringUtils.isEmpty(semester_duration)||StringUtils.isEmpty(semester_fee)){
			tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t0"+getResources().getString(R.string.text_yuan)
					+"/0"+getResources().getString(R.string.text_class_fee));
		}else{
			tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t"+semester_fee+getResources().getString(R.string.text_yuan)
					+"/"+semester_duration+getResources().getString(R.string.text_class_fee));
		}
		
		
		// The preview is derived from both fields, so the duration watcher pulls the fee from
		// et_semester_fee on each change rather than caching it.
		et_semester_duration.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// s is the duration text after the edit; an empty duration is rendered as 0, and
				// an empty fee as 0, giving four combinations.
				if(s.length()>0){
					if(StringUtils.isEmpty(et_semester_fee.getText().toString())){
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t0"+getResources().getString(R.string.text_yuan)
								+"/"+s.toString()+getResources().getString(R.string.text_class_fee));
					}else{
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t"+et_semester_fee.getText().toString()+getResources().getString(R.string.text_yuan)
								+"/"+s.toString()+getResources().getString(R.string.text_class_fee));
					}
				}else{
					if(StringUtils.isEmpty(et_semester_fee.getText().toString())){
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t0"+getResources().getString(R.string.text_yuan)
								+"/0"+getResources().getString(R.string.text_class_fee));
					}else{
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t"+et_semester_fee.getText().toString()+getResources().getString(R.string.text_yuan)
								+"/0"+getResources().getString(R.string.text_class_fee));
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Mirror of the duration watcher with roles swapped: s is now the fee, duration is read
		// from its field, and the suffix string is text_class_fee1.
		et_semester_fee.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same four cases, for example fee cleared while duration is "10" produces a 0 fee
				// over "/10".
				if(s.length()>0){
					if(StringUtils.isEmpty(et_semester_duration.getText().toString())){
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t"+s.toString()+getResources().getString(R.string.text_yuan)
								+"/0"+getResources().getString(R.string.text_class_fee1));
					}else{
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t"+s.toString()+getResources().getString(R.string.text_yuan)
								+"/"+et_semester_duration.getText().toString()+getResources().getString(R.string.text_class_fee1));
					}
				}else{
					if(StringUtils.isEmpty(et_semester_duration.getText().toString())){
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t0"+getResources().getString(R.string.text_yuan)
								+"/0"+getResources().getString(R.string.text_class_fee1));
					}else{
						tv_preview.setText(getResources().getString(R.string.text_coach_shoufei)+"\t0"+getResources().getString(R.string.text_yuan)
								+"/"+et_semester_duration.getText().toString()+getResources().getString(R.string.text_class_fee1));
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id; back and left_btn both close the screen, and only
		// titlebar_right_btn goes through validation.
		switch (v.getId()) {
		case R.id.back:
			finish();//finish当前activity
			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.titlebar_right_btn:
			save();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks run in a fixed order: class fee must be non-empty first, then both semester fields,
	 * and only then are the numbers range-checked, so the user sees one prompt at a time.
	 */
	private void save(){
		Intent intent = new Intent();
		if(StringUtils.isEmpty(et_class_fee.getText().toString())){
			et_class_fee.requestFocus();
			ToastUtil.show(this, getResources().getString(R.string.text_class_fee_hint1));
		}else if(StringUtils.isEmpty(et_semester_duration.getText().toString())||StringUtils.isEmpty(et_semester_fee.getText().toString())){
			et_semester_duration.requestFocus();
			ToastUtil.show(this, getResources().getString(R.string.text_semester_class_fee_hint));
		}else{
			// Duration must parse above 0 while both fees may be 0; for example duration "0" with
			// fee "300" fails here and shows text_must_input without leaving.
			if(StringUtils.stringToInt(et_semester_duration.getText().toString())>0&&StringUtils.stringToInt(et_semester_fee.getText().toString())>=0&&
					StringUtils.stringToInt(et_class_fee.getText().toString())>=0){
				// Values are returned as the raw strings under the same keys they arrived with, so
				// the caller can pass them straight back in next time.
				intent.putExtra("semester_duration", et_semester_duration.getText().toString());
				intent.putExtra("semester_fee", et_semester_fee.getText().toString());
				intent.putExtra("class_fee", et_class_fee.getText().toString());
				// -1 is Activity.RESULT_OK; it is set only on this path, so the caller receives
				// the extras only when every check passed.
				setResult(-1,intent);
				finish();
			}else{
				ToastUtil.show(this, getResources().getString(R.string.text_must_input));
			}
		}
	}

}
