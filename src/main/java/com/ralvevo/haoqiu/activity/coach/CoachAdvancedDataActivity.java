/*
 * Edits five text fields of a CoachInfo received from the caller, each through a MaxLineActivity
 * editor, and then forwards the object to CoachSetHeadActivity. Tapping a row starts the editor
 * with that row's own request code, and onActivityResult writes the returned text into both the
 * row and coachInfo. The next button copies every row into coachInfo and starts the head step with
 * code 6; if that step returns RESULT_OK without data, this screen closes as well. Leaving by the
 * back icon or the back button returns the current coachInfo to the caller with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.CoachInfo;

/**
 * 教练高级资料界面
 */
public class CoachAdvancedDataActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back;
	private TextView tTitle;
	private RelativeLayout rl_signature;
	private TextView tv_signature;
	
	private RelativeLayout rl_career_achievement;
	private TextView tv_career_achievement;
	
	private RelativeLayout rl_teaching_specialty;
	private TextView tv_teaching_specialty;
	
	private RelativeLayout rl_teaching_achievement;
	private TextView tv_teaching_achievement;
	
	private RelativeLayout rl_introduction;
	private TextView tv_introduction;

	private Button btn_next;

	/**
	 * The object being edited. It is received from the caller, updated by each editor result and
	 * by the next button, and handed back by back().
	 */
	private CoachInfo coachInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_advanced);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_advanced_title));
		
		rl_signature = (RelativeLayout) this.findViewById(R.id.rl_signature);
		rl_signature.setOnClickListener(this);
		tv_signature = (TextView) this.findViewById(R.id.tv_signature);
		
		rl_career_achievement = (RelativeLayout) this.findViewById(R.id.rl_career_achievement);
		rl_career_achievement.setOnClickListener(this);
		tv_career_achievement = (TextView) this.findViewById(R.id.tv_career_achievement);
		
		rl_teaching_specialty = (RelativeLayout) this.findViewById(R.id.rl_teaching_specialty);
		rl_teaching_specialty.setOnClickListener(this);
		tv_teaching_specialty = (TextView) this.findViewById(R.id.tv_teaching_specialty);
		
		rl_teaching_achievement= (RelativeLayout) this.findViewById(R.id.rl_teaching_achievement);
		rl_teaching_achievement.setOnClickListener(this);
		tv_teaching_achievement = (TextView) this.findViewById(R.id.tv_teaching_achievement);
		
		rl_introduction = (RelativeLayout) this.findViewById(R.id.rl_introduction);
		tv_introduction = (TextView) this.findViewById(R.id.tv_introduction);
		rl_introduction.setOnClickListener(this);
		
		btn_next = (Button) this.findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);

		// Expects a Serializable CoachInfo under "coachInfo"; setDefault then fills the five text
		// views from it.
		coachInfo = (CoachInfo) getIntent().getExtras().getSerializable("coachInfo");
		setDefault();
	}
	
	private void setDefault(){
		tv_signature.setText(coachInfo.getSignature());
		tv_career_achievement.setText(coachInfo.getCareer_achievement());
		tv_teaching_specialty.setText(coachInfo.getTeaching_specialty());
		tv_teaching_achievement.setText(coachInfo.getTeaching_achievement());
		tv_introduction.setText(coachInfo.getIntroduction());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.btn_next:
			// Copies the visible texts into coachInfo before passing it on, so
			// CoachSetHeadActivity receives exactly what the views show.
			coachInfo.setSignature(tv_signature.getText().toString());
			coachInfo.setCareer_achievement(tv_career_achievement.getText().toString());
			coachInfo.setTeaching_specialty(tv_teaching_specialty.getText().toString());
			coachInfo.setTeaching_achievement(tv_teaching_achievement.getText().toString());
			coachInfo.setIntroduction(tv_introduction.getText().toString());
			Intent toSetHead = new Intent(CoachAdvancedDataActivity.this, CoachSetHeadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("coachInfo", coachInfo);
			toSetHead.putExtras(bundle);
			// Request code 6 is handled in onActivityResult.
			this.startActivityForResult(toSetHead, 6);
			break;
		case R.id.rl_signature:
			// Every row opens the same MaxLineActivity editor with its own request code from 1 to
			// 5. Signature and teaching specialty allow 50 characters and the other rows 100, and
			// the title is also used as the hint.
			Intent toSinglLine = toMaxLineActivity(getResources().getString(R.string.text_signature),
					true,
					false,
					true,
					50,
					getResources().getString(R.string.text_signature),
					tv_signature.getText().toString());
			this.startActivityForResult(toSinglLine, 1);
			break;
		case R.id.rl_career_achievement:
			Intent toMag2Line = toMaxLineActivity(getResources().getString(R.string.text_career_achievement),
					true,
					false,
					true,
					100,
					getResources().getString(R.string.text_career_achievement),
					tv_career_achievement.getText().toString());
			this.startActivityForResult(toMag2Line, 2);
			break;
		case R.id.rl_teaching_specialty:
			Intent toMax3Line = toMaxLineActivity(getResources().getString(R.string.text_teaching_specialty),
					true,
					false,
					true,
					50,
					getResources().getString(R.string.text_teaching_specialty),
					tv_teaching_specialty.getText().toString());
			this.startActivityForResult(toMax3Line, 3);
			break;
		case R.id.rl_teaching_achievement:
			Intent toMax4Line = toMaxLineActivity(getResources().getString(R.string.text_teaching_achievement),
					true,
					false,
					true,
					100,
					getResources().getString(R.string.text_teaching_achievement),
					tv_teaching_achievement.getText().toString());
			this.startActivityForResult(toMax4Line, 4);
			break;
		case R.id.rl_introduction:
			Intent toMax5Line = toMaxLineActivity(getResources().getString(R.string.text_introduction),
					true,
					false,
					true,
					100,
					getResources().getString(R.string.text_introduction),
					tv_introduction.getText().toString());
			this.startActivityForResult(toMax5Line, 5);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1–5 apply any returned data whatever the resultCode, writing the "content" extra
		// to both the row's text view and coachInfo so the two stay in step.
		try {
			switch (requestCode) {
			case 1:
				if(data != null){
					tv_signature.setText(data.getExtras().getString("content"));
					coachInfo.setSignature(data.getExtras().getString("content"));
				}
				break;
			case 2:
				if(data != null){
					tv_career_achievement.setText(data.getExtras().getString("content"));
					coachInfo.setCareer_achievement(data.getExtras().getString("content"));
				}
				 
				break;
			case 3:
				if(data != null){
					tv_teaching_specialty.setText(data.getExtras().getString("content"));
					coachInfo.setTeaching_specialty(data.getExtras().getString("content"));
				}
				 
				break;
			case 4:
				if(data != null){
					tv_teaching_achievement.setText(data.getExtras().getString("content"));
					coachInfo.setTeaching_achievement(data.getExtras().getString("content"));
				}
				 
				break;
			case 5:
				if(data != null){
					tv_introduction.setText(data.getExtras().getString("content"));
					coachInfo.setIntroduction(data.getExtras().getString("content"));
				}

				break;
			case 6:
				// From the head step, RESULT_OK with data replaces coachInfo with the returned
				// copy. RESULT_OK without data ends this screen too, with RESULT_OK and no data.
				if(resultCode == RESULT_OK){
					try {
						if(data != null){
							// The text views are not refreshed from the returned object, so the
							// next press of btn_next copies their texts over its five fields.
							coachInfo = (CoachInfo) data.getExtras().getSerializable("coachInfo");
						}else{
							CoachAdvancedDataActivity.this.setResult(RESULT_OK);
							CoachAdvancedDataActivity.this.finish();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Packs the editor options under the keys title, back, cancel, confirm, length, hint and
	 * content. Every caller here passes back and confirm as true and cancel as false.
	 */
	private Intent toMaxLineActivity(String title, boolean isBack,
			boolean isCancel, boolean isConfirm, int length, String hint,
			String content) {
		Intent intentSingl = new Intent(CoachAdvancedDataActivity.this,
				MaxLineActivity.class);
		Bundle bundleSingl = new Bundle();
		bundleSingl.putString("title", title);
		bundleSingl.putBoolean("back", isBack);
		bundleSingl.putBoolean("cancel", isCancel);
		bundleSingl.putBoolean("confirm", isConfirm);
		bundleSingl.putInt("length", length);
		bundleSingl.putString("hint", hint);
		bundleSingl.putString("content", content);
		intentSingl.putExtras(bundleSingl);
		return intentSingl;
	}
	
    @Override
    public void onBackPressed() {
        // back() sets the result before it finishes, so the caller gets the edited coachInfo;
        // super.onBackPressed() then only finishes again.
        back();
        super.onBackPressed();
    }
	
	private void back() {
		// This Intent only carries coachInfo as result data; it is never started, so its target
		// class has no effect here.
		Intent toCoachAdd = new Intent(CoachAdvancedDataActivity.this, CoachAddActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("coachInfo", coachInfo);
		toCoachAdd.putExtras(bundle);
		CoachAdvancedDataActivity.this.setResult(RESULT_OK, toCoachAdd);
		CoachAdvancedDataActivity.this.finish();
	}
	
}
