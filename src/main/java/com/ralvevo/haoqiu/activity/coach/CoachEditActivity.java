/*
 * Lets a coach edit their profile one field at a time and saves each change to the server as soon
 * as it is made. Each row opens an editor screen, a picker dialog, a date picker or an image
 * source; a changed value is written into the pending parameter object cp, that field's edit flag
 * is set, and run(COACH_EDIT_INFO) sends it. doDataConnection makes the service call, and
 * doProcessData then handles every flagged field, clearing the flag and either committing the
 * value to coachInfo and its view or copying the old value back into cp. setDefaultData has to run
 * before any edit, because it is what builds cp, either from the passed CoachInfo or from a
 * COACH_DETAIL fetch.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.domain.coach.CoachInfo;
import com.ralvevo.haoqiu.domain.coach.CoachParameter;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.GetImageUtil;
import com.ralvevo.haoqiu.util.LocalVideoOrImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.DatePickerDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 教练编辑信息
 *
 */
public class CoachEditActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener {

	/**
	 * Title, spinner and retry button from the shared header layout, bound in onCreate before
	 * setUI because setUI writes the title.
	 */
	private TextView tTitle;
	private ProgressBar running;
	private Button refresh;
	
	private ImageView back;
	private ImageView iv_photo_image;
	private ImageView iv_head_image;
	private RelativeLayout rl_head_image;
	private RelativeLayout rl_name;
	private TextView tv_name;
	private RelativeLayout rl_gender;
	private TextView tv_gender;
	private RelativeLayout rl_age;
	private TextView tv_age;
	private RelativeLayout rl_signature;
	private TextView tv_signature;
	private RelativeLayout rl_class_fee;
	private TextView tv_class_fee;
	private RelativeLayout rl_level;
	private TextView tv_level;
	private RelativeLayout rl_academy;
	private TextView tv_academy;
	
	private RelativeLayout rl_seniority;
	private TextView tv_seniority;
	private RelativeLayout rl_best_grade;
	private TextView tv_best_grade;
	private RelativeLayout rl_often_go_place;
	private TextView tv_often_go_place;
	private RelativeLayout rl_career_achievement;
	private TextView tv_career_achievement;
	private RelativeLayout rl_teaching_specialty;
	private TextView tv_teaching_specialty;
	private RelativeLayout rl_teaching_achievement;
	private TextView tv_teaching_achievement;
	private RelativeLayout rl_introduction;
	private TextView tv_introduction;
	private RelativeLayout rl_phone_num;
	private TextView tv_phone_num;
	
	/**
	 * Supplies the coach id for the detail fetch and the location stamped on each save, and
	 * receives the new name after a successful rename.
	 */
	private HaoQiuApplication app;

	/**
	 * Last values the server accepted. On a failed save, cp is restored from here, and on exit
	 * this is what gets returned to the caller.
	 */
	private CoachInfo coachInfo;

	/**
	 * Transaction codes passed to run() and switched on in doDataConnection and doProcessData;
	 * separate from the request codes 1 to 13 used with startActivityForResult.
	 */
	private static final int COACH_EDIT_INFO = 1;
	private static final int COACH_DETAIL = 2;

	/**
	 * Display strings as currently shown (gender label, seniority with year suffix, best grade
	 * with gross suffix, level label); onClick compares them with each picker's entries to choose
	 * the preselected row.
	 */
	private String gender = "";
	private String[] gender_limit = null;
	private String seniority = "";
	private String best_grade = "";
	/**
	 * Default for the date picker when the loaded coach has no birthday; replaced by the loaded or
	 * newly saved birthday.
	 */
	private String birthday = "1980-01-01";
	private String[] level_limit = null;
	private String level = "";
	private String[] seniority_limit = null;
	private String[] best_grade_limit = null;
	
	/**
	 * Cropped head image kept as a bitmap so it can be shown as soon as the upload succeeds, and
	 * as Base64 JPEG for the request.
	 */
	private String head_image_data;
	private Bitmap head_image;
	/**
	 * Pending request built by setDefaultData; every edit mutates it in place, and the per-field
	 * edit flags mark what the next response must commit or roll back.
	 */
	private CoachParameter cp;
	
	/**
	 * Result of the last save: true only when the response is non-null and carries a positive
	 * coach id.
	 */
	private boolean success = false;
	/**
	 * Set just before the image chooser opens: true for the photo, false for the head image;
	 * decides whether a picked image is uploaded directly or cropped first.
	 */
	private boolean edit_photo = false;
	/**
	 * Becomes true once any server response is processed; exist() only returns coachInfo to the
	 * caller when it is set.
	 */
	private boolean edit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_edit);
		app = (HaoQiuApplication)getApplication();
		tTitle = (TextView)findViewById(R.id.center_text);
		running = (ProgressBar)findViewById(R.id.running);
		refresh = (Button)findViewById(R.id.refresh);
		setUI();
		// With extras, the caller's CoachInfo under "coachInfo" fills the screen at once; without
		// extras, the spinner shows and the profile is fetched through COACH_DETAIL.
		if(getIntent().getExtras() != null){
			coachInfo = (CoachInfo) getIntent().getExtras().getSerializable("coachInfo");
			setDefaultData(coachInfo);
		}else{
			running.setVisibility(View.VISIBLE);
			run(COACH_DETAIL);
		}
		refresh.setOnClickListener(this);
		
	} 

	/**
	 * 跟后台对接数据
	 */
	@Override
	public Object doDataConnection(int transactionCode, Object... params) throws Exception {
		switch (transactionCode) {
		case COACH_EDIT_INFO:
			// Location is read from the application at send time, so every save carries the latest
			// known coordinates.
			cp.setLatitude(app.getLatitude());
			cp.setLongitude(app.getLongitude());
			return CoachService.editCoachInfo(cp);
		case COACH_DETAIL:
			String imeiId = AndroidUtils.getImeiId(this);
			// Detail is looked up by the application's coach id together with the device id.
			return CoachService.coachDetail(app.getCoach_id(), imeiId);
		}
		// Unknown transaction codes return null.
		return null;
	}

	/**
	 * 对应跟后台对接的数据操作
	 */
	@Override
	public void doProcessData(int transactionCode, Object... params) {
		// Any processed response hides both spinner and retry button and marks the screen as
		// edited, so exist() will return coachInfo even after a plain detail load.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		edit = true;
		switch (transactionCode) {
		case COACH_EDIT_INFO:
			// The service result is read from params[1].
			CoachBase cb = (CoachBase)params[1];
			success = cb != null && cb.getCoach_id() > 0;
			// Each block below follows one pattern: clear the flag on success or failure so the
			// next save does not repeat the field, then on success copy the value into coachInfo
			// and its view, and on failure copy coachInfo's value back into cp so cp again matches
			// what is shown.
			if(cp.isEdit_coach_name()){
				cp.setEdit_coach_name(false);
				if(success){
					coachInfo.setCoach_name(cp.getCoach_name());
					tv_name.setText(cp.getCoach_name());
					app.setMember_name(cp.getCoach_name());
				}else{
					cp.setCoach_name(coachInfo.getCoach_name());
				}
			}
			if(cp.isEdit_signature()){
				cp.setEdit_signature(false);
				if(success){
					coachInfo.setSignature(cp.getSignature());
					tv_signature.setText(cp.getSignature());
				}else{
					cp.setSignature(coachInfo.getSignature());
				}
			}
			if(cp.isEdit_fee()){
				cp.setEdit_fee(false);
				if(success){
					coachInfo.setClass_fee(cp.getClass_fee());
					coachInfo.setSemester_duration(cp.getSemester_duration());
					coachInfo.setSemester_fee(cp.getSemester_fee());
					// Example: class fee 200, semester fee 3000 and duration 10 give "200" +
					// text_pre_class_fee_money + "，3000" + text_yuan + "/10" + text_class_fee1;
					// setDefaultData builds the same text.
					String txt = cp.getClass_fee() + getResources().getString(R.string.text_pre_class_fee_money) + "，" + cp.getSemester_fee()
							+ getResources().getString(R.string.text_yuan) + "/" + cp.getSemester_duration() + getResources().getString(R.string.text_class_fee1);
					tv_class_fee.setText(txt);
				}else{
					cp.setSemester_duration(coachInfo.getSemester_duration());
					cp.setSemester_fee(coachInfo.getSemester_fee());
					cp.setClass_fee(coachInfo.getClass_fee());
				}
			}
			if(cp.isEdit_often_go_place()){
				cp.setEdit_often_go_place(false);
				if(success){
					coachInfo.setOften_go_place(cp.getOften_go_place());
					tv_often_go_place.setText(cp.getOften_go_place());
				}else{
					cp.setOften_go_place(coachInfo.getOften_go_place());
				}
			}
			if(cp.isEdit_academy()){
				cp.setEdit_academy(false);
				if(success){
					coachInfo.setAcademy_id(cp.getAcademy_id());
					coachInfo.setAcademy_name(cp.getAcademy_name());
					tv_academy.setText(cp.getAcademy_name());
				}else{
					cp.setAcademy_id(coachInfo.getAcademy_id());
					cp.setAcademy_name(coachInfo.getAcademy_name());
				}
			}
			if(cp.isEdit_career_achievement()){
				cp.setEdit_career_achievement(false);
				if(success){
					coachInfo.setCareer_achievement(cp.getCareer_achievement());
					tv_career_achievement.setText(cp.getCareer_achievement());
				}else{
					cp.setCareer_achievement(coachInfo.getCareer_achievement());
				}
			}
			if(cp.isEdit_teaching_specialty()){
				cp.setEdit_teaching_specialty(false);
				if(success){
					coachInfo.setTeaching_specialty(cp.getTeaching_specialty());
					tv_teaching_specialty.setText(cp.getTeaching_specialty());
				}else{
					cp.setTeaching_specialty(coachInfo.getTeaching_specialty());
				}
			}
			if(cp.isEdit_teaching_achievement()){
				cp.setEdit_teaching_achievement(false);
				if(success){
					coachInfo.setTeaching_achievement(cp.getTeaching_achievement());
					tv_teaching_achievement.setText(cp.getTeaching_achievement());
				}else{
					cp.setTeaching_achievement(coachInfo.getTeaching_achievement());
				}
			}
			if(cp.isEdit_introduction()){
				cp.setEdit_introduction(false);
				if(success){
					coachInfo.setIntroduction(cp.getIntroduction());
					tv_introduction.setText(cp.getIntroduction());
				}else{
					cp.setIntroduction(coachInfo.getIntroduction());
				}
			}
			if(cp.isEdit_link_phone()){
				cp.setEdit_link_phone(false);
				if(success){
					coachInfo.setPhone_num(cp.getLink_phone());
					tv_phone_num.setText(cp.getLink_phone());
				}else{
					cp.setLink_phone(coachInfo.getPhone_num());
				}
			}
			if(cp.isEdit_gender()){
				cp.setEdit_gender(false);
				if(success){
					coachInfo.setGender(cp.getGender());
					// After a save the label comes from this class's getGenderStr, while
					// setDefaultData uses StringUtils.getGenderStr.
					gender = getGenderStr(cp.getGender());
					tv_gender.setText(gender);
				}else{
					cp.setGender(coachInfo.getGender());
				}
			}
			if(cp.isEdit_coach_level()){
				cp.setEdit_coach_level(false);
				if(success){
					coachInfo.setCoach_level(cp.getCoach_level());
					level = StringUtils.getLevelStr(this, cp.getCoach_level());
					tv_level.setText(level);
				}else{
					cp.setCoach_level(coachInfo.getCoach_level());
				}
			}
			if(cp.isEdit_seniority()){
				cp.setEdit_seniority(false);
				if(success){
					coachInfo.setSeniority(cp.getSeniority());
					// The rebuilt string is both the label and the value the seniority picker
					// matches to preselect its row.
					seniority = cp.getSeniority() + getResources().getString(R.string.text_year);
					tv_seniority.setText(seniority);
				}else{
					cp.setSeniority(coachInfo.getSeniority());
					// On failure only the field and cp change; the view keeps its old text, which
					// matches the restored value.
					seniority = cp.getSeniority() + getResources().getString(R.string.text_year);
				}
			}
			if(cp.isEdit_best_grade()){
				cp.setEdit_best_grade(false);
				if(success){
					coachInfo.setBest_grade(cp.getBest_grade() + "");
					best_grade = cp.getBest_grade() + getResources().getString(R.string.text_gross);
					tv_best_grade.setText(best_grade);
				}else{
					// coachInfo holds best grade as a string. A string that is not a plain
					// integer rolls cp back to 0, as when the screen opened.
					try {
						cp.setBest_grade(Integer.valueOf(coachInfo.getBest_grade()));
					} catch (NumberFormatException e) {
						cp.setBest_grade(0);
					}
					best_grade = cp.getBest_grade() + getResources().getString(R.string.text_gross);
				}
			}
			if(cp.isEdit_birthday()){
				cp.setEdit_birthday(false);
				if(success){
					coachInfo.setBirthday(cp.getBirthday());
					coachInfo.setAge(StringUtils.getAge(cp.getBirthday()));
					birthday = cp.getBirthday();
					// Age is recomputed from the saved birthday; zero or negative shows as blank.
					if(StringUtils.getAge(birthday) > 0){
						tv_age.setText(StringUtils.getAge(birthday) + "");
					}else{
						tv_age.setText("");
					}
				}else{
					cp.setBirthday(coachInfo.getBirthday());
				}
			}
			if(cp.isEdit_photo_image_data()){
				cp.setEdit_photo_image_data(false);
				if(success){
					// The photo shown comes from the server's returned path, turned into a
					// large-image URL, not from the local file that was uploaded.
					String url = AndroidUtils.getLargeUrl(cb.getPhoto_image());
					MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_photo_image, url);
					coachInfo.setPhoto_image(url);
				}else{
					// Failed uploads drop the pending Base64 data so it is not sent again with the
					// next edit.
					cp.setPhoto_image_data("");
				}
			}
			if(cp.isEdit_head_image_data()){
				cp.setEdit_head_image_data(false);
				if(success){
					// The head image shows the locally cropped bitmap, while coachInfo stores the
					// path the server returned.
					iv_head_image.setImageBitmap(head_image);
					coachInfo.setHead_image(cb.getHead_image());
				}else{
					cp.setHead_image_data("");
				}
			}
			break;
		case COACH_DETAIL:
			// A detail load replaces coachInfo, and setDefaultData builds a new cp with no pending
			// flags.
			coachInfo = (CoachInfo)params[1];
			setDefaultData(coachInfo);
			break;
		}
	}
	
	/**
	 * Only the exact string "0" selects text_sex_l; any other value, including null, gives
	 * text_sex_m.
	 */
	public String getGenderStr(String str){
		if("0".equals(str)){
			return getResources().getString(R.string.text_sex_l);
		}else{
			return getResources().getString(R.string.text_sex_m);
		}
	}
	
	@Override
	public void doProcessError(int transactionCode, String msg) {
		// On error the spinner is replaced by the retry button and the message is shown as a
		// toast; coachInfo and cp are left unchanged.
		super.doProcessError(transactionCode, msg);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(this, msg);
	}

	@Override
	public void onClick(View view) {
		Bundle bundle;
		Intent intent;
		switch (view.getId()) {
		case R.id.back:
			exist();
			break;
		case R.id.iv_photo_image:
			// Marks the pending image as the photo, which skips cropping in the request 11 and 12
			// results.
			edit_photo = true;
			getBitmap();
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// Retry is handed to the base class's mConnectionTask instead of a new run() call.
			mConnectionTask.connection();
			break;
		case R.id.rl_name:
			// Name editor, request code 1: single line text, at most 12 characters, prefilled with
			// the name currently shown.
			intent = new Intent(this, SingleLineActivity.class);
			bundle = new Bundle();
			bundle.putBoolean("cancel", true);
			bundle.putBoolean("back", false);
			bundle.putBoolean("confirm", true);
			bundle.putString("inputtype", "text");
			bundle.putInt("length", 12);
			bundle.putString("hint", getResources().getString(R.string.text_coach_name));
			bundle.putString("title", getResources().getString(R.string.text_coach_name));
			bundle.putString("content", tv_name.getText().toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_gender:
			// Preselect: the last array entry equal to the shown gender label wins; no match
			// leaves row 0.
			gender_limit = getResources().getStringArray(R.array.gender);
			int index1 = 0;
			for(int i = 0;i<gender_limit.length;i++){
				if(gender.equals(gender_limit[i])){
					index1 = i;
				}
			}
			showNumSelectDialog(gender_limit, 1, index1);
			break;
		case R.id.rl_age:
			// A date different from cp's birthday is saved at once with image data cleared;
			// picking the same date only refreshes the age text.
			DatePickerDialog dialog = new DatePickerDialog(this);
			dialog.setDefaultDate(birthday);
			dialog.setOnDateSelectListener(new DatePickerDialog.OnDateSelectListener() {
				@Override
				public void onDateSelected(String date) {
					if(!date.equals(cp.getBirthday())){
						cp.setEdit_birthday(true);
						cp.setBirthday(date);
						cp.setHead_image_data("");
						cp.setPhoto_image_data("");
						running.setVisibility(View.VISIBLE);
						run(COACH_EDIT_INFO);
					}else{
						tv_age.setText(StringUtils.getAge(date) + "");
					}
				}
			});
			dialog.show();
			break;
		case R.id.rl_signature:
			// Signature editor, request code 2, limited to 50 characters.
			startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_signature), false, true, true, 50, getResources().getString(R.string.text_signature), tv_signature.getText().toString()), 2);
			break;
		case R.id.rl_class_fee:
			intent = new Intent(this, ClassFeeActivity.class);
			bundle = new Bundle();
			// The three fee numbers are sent as strings from cp; case 3 of onActivityResult parses
			// them back, treating empty as 0.
			bundle.putString("class_fee", String.valueOf(cp.getClass_fee()));
			bundle.putString("semester_duration", String.valueOf(cp.getSemester_duration()));
			bundle.putString("semester_fee", String.valueOf(cp.getSemester_fee()));
			bundle.putBoolean("back", false);
			bundle.putBoolean("cancel", true);
			bundle.putBoolean("confirm", true);
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
			break;
		case R.id.rl_level:
			// Same preselect rule as gender: matched against the shown level label, row 0 if none
			// match.
			level_limit = getResources().getStringArray(R.array.coach_level);
			int index = 0;
			for(int i = 0;i<level_limit.length;i++){
				if(level.equals(level_limit[i])){
					index = i;
				}
			}
			showNumSelectDialog(level_limit, 2, index);
			break;
		case R.id.rl_academy:
			intent = new Intent(this, DictAcademyActivity.class);
			bundle = new Bundle();
			// The academy picker is seeded from coachInfo, which holds the committed values, and
			// answers under request code 4.
			Academy academy = new Academy();
			academy.setAcademy_id(coachInfo.getAcademy_id());
			academy.setAcademy_name(coachInfo.getAcademy_name());
			bundle.putSerializable("academy", academy);
			intent.putExtras(bundle);
			startActivityForResult(intent, 4);
			break;
		case R.id.rl_seniority:
			// Fifty entries "1年" to "50年"; row i stands for i + 1 years. The preselect compares
			// them with the seniority label, and if none match row 0 is chosen.
			seniority_limit = new String[50];
			for(int i = 0;i < seniority_limit.length;i++){
				seniority_limit[i] = (i + 1) + "年";
			}
			int index_seniority = 0;
			for(int i = 0;i<seniority_limit.length;i++){
				if(seniority.equals(seniority_limit[i])){
					index_seniority = i;
				}
			}
			showNumSelectDialog(seniority_limit, 3, index_seniority);
			break;
		case R.id.rl_best_grade:
			// Seventy-one entries for 50 to 120 with the gross suffix; row i stands for i + 50.
			// For example, a shown best grade of 72 selects row 22.
			best_grade_limit = new String[71];
			for(int i = 0;i <= 70;i++){
				best_grade_limit[i] = (i + 50) + getResources().getString(R.string.text_gross);
			}
			int index_best_grade = 0;
			for(int i = 0;i<best_grade_limit.length;i++){
				if(best_grade.equals(best_grade_limit[i])){
					index_best_grade = i;
				}
			}
			showNumSelectDialog(best_grade_limit, 4, index_best_grade);
			break;
		case R.id.rl_often_go_place:
			// Often-go-place editor, request code 5, 50 characters, with the extra "required" flag
			// that the other text editors do not get.
			intent = toMaxLineActivity(getResources().getString(R.string.text_often_go_place), false, true, true, 50, getResources().getString(R.string.text_often_go_place_hint), tv_often_go_place.getText().toString());
			intent.putExtra("required", true);
			startActivityForResult(intent, 5);
			break;
		case R.id.rl_career_achievement:
			// Career achievement editor, request code 6, 100 characters; teaching specialty uses 7
			// with 50, teaching achievement 8 and introduction 9 with 100.
			startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_career_achievement), false, true, true, 100, getResources().getString(R.string.text_career_achievement), tv_career_achievement.getText().toString()), 6);
			break;
		case R.id.rl_teaching_specialty:
			startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_teaching_specialty), false, true, true, 50, getResources().getString(R.string.text_teaching_specialty), tv_teaching_specialty.getText().toString()), 7);
			break;
		case R.id.rl_teaching_achievement:
			startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_teaching_achievement), false, true, true, 100, getResources().getString(R.string.text_teaching_achievement), tv_teaching_achievement.getText().toString()), 8);
			break;
		case R.id.rl_introduction:
			startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_introduction), false, true, true, 100, getResources().getString(R.string.text_introduction), tv_introduction.getText().toString()), 9);
			break;
		case R.id.rl_phone_num:
			// Phone editor, request code 10: numeric input, at most 12 characters.
			intent = new Intent(this, SingleLineActivity.class);
			bundle = new Bundle();
			bundle.putBoolean("cancel", true);
			bundle.putBoolean("back", false);
			bundle.putBoolean("confirm", true);
			bundle.putString("inputtype", "number");
			bundle.putInt("length", 12);
			bundle.putString("hint", getResources().getString(R.string.text_connect_type));
			bundle.putString("title", getResources().getString(R.string.text_connect_type));
			bundle.putString("content", tv_phone_num.getText().toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 10);
			break;
			/*****************************上传头像*****************************/
		case R.id.rl_head_image:
			// Marks the pending image as the head image, so the picked picture goes through the
			// square crop (request 13) before upload.
			edit_photo = false;
			getBitmap();
			break;
		}
	}
	
	/**
	 * Builds the MaxLineActivity intent; the extra keys are the ones the text editor reads, and
	 * the edited value comes back under "content".
	 */
	private Intent toMaxLineActivity(String title,boolean back,boolean cancel,boolean confirm,int length,String hint,String content){
		Intent intent = new Intent(this, MaxLineActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putBoolean("back", back);
		bundle.putBoolean("cancel", cancel);
		bundle.putBoolean("confirm", confirm);
		bundle.putInt("length", length);
		bundle.putString("hint", hint);
		bundle.putString("content", content);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 to 10 are editor results: with RESULT_OK and data, a value that differs from cp
		// is stored, its flag set, both image strings emptied so no image is re-sent, and the save
		// started. An unchanged value sends nothing. Each case catches and prints its own
		// exceptions, for example when the result has no extras.
		switch (requestCode) {
		case 1:/**修改教练名字**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getCoach_name().equals(content)){
							cp.setCoach_name(content);
							cp.setEdit_coach_name(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:/**修改签名**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getSignature().equals(content)){
							cp.setSignature(content);
							cp.setEdit_signature(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:/** 修改收费说明**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String class_fee = data.getExtras().getString("class_fee");
						String semester_duration = data.getExtras().getString("semester_duration");
						String semester_fee = data.getExtras().getString("semester_fee");
						// Each empty string becomes 0; for example, an empty duration with fee
						// "3000" and class fee "200" gives 0, 3000 and 200.
						int duration = 0;
						if(StringUtils.isEmpty(semester_duration)){
							duration =	0;
						}else{
							duration = StringUtils.stringToInt(semester_duration);
						}
						int fee = 0;
						if(StringUtils.isEmpty(semester_fee)){
							fee =	0;
						}else{
							fee = StringUtils.stringToInt(semester_fee);
						}
						int class_fee_i = 0;
						if(StringUtils.isEmpty(class_fee)){
							class_fee_i =	0;
						}else{
							class_fee_i = StringUtils.stringToInt(class_fee);
						}
						// If any of the three numbers differs, all three are written and sent
						// together under the single fee flag.
						if(cp.getSemester_duration() != duration || cp.getSemester_fee() != fee || cp.getClass_fee() != class_fee_i){
							cp.setSemester_duration(duration);
							cp.setClass_fee(class_fee_i);
							cp.setSemester_fee(fee);
							cp.setEdit_fee(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:/**修改所在学院**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						Academy academy = (Academy)data.getExtras().getSerializable("academy");
						if(academy != null ){
							// A change is detected by academy id only; the name travels along with
							// the id.
							if(academy.getAcademy_id() != cp.getAcademy_id()){
								cp.setAcademy_id(academy.getAcademy_id());
								cp.setAcademy_name(academy.getAcademy_name());
								cp.setEdit_academy(true);
								cp.setHead_image_data("");
								cp.setPhoto_image_data("");
								running.setVisibility(View.VISIBLE);
								run(COACH_EDIT_INFO);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:/**修改常出没地**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getOften_go_place().equals(content)){
							cp.setOften_go_place(content);
							cp.setEdit_often_go_place(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:/**修改职业成就**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getCareer_achievement().equals(content)){
							cp.setCareer_achievement(content);
							cp.setEdit_career_achievement(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:/**修改教学特点**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getTeaching_specialty().equals(content)){
							cp.setTeaching_specialty(content);
							cp.setEdit_teaching_specialty(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 8:/**修改教学成就**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getTeaching_achievement().equals(content)){
							cp.setTeaching_achievement(content);
							cp.setEdit_teaching_achievement(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 9:/**修改教练介绍**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getIntroduction().equals(content)){
							cp.setIntroduction(content);
							cp.setEdit_introduction(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 10:/**修改联系方式**/
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String content = data.getExtras().getString("content");
						if(!cp.getLink_phone().equals(content)){
							cp.setLink_phone(content);
							cp.setEdit_link_phone(true);
							cp.setHead_image_data("");
							cp.setPhoto_image_data("");
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_INFO);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 11:/**打开相册回调**/
			try {
				// Gallery result: the content URI is resolved to a file path. A photo is uploaded
				// directly; a head image is cropped 1:1 with request code 13.
				if (data != null) {
					if(edit_photo){
						uploadPhotoImageFromFile(LocalVideoOrImageUtil.getImageFileNameFromUri(this, data.getData()));
					}else{
						GLog.d("============================data==="+data.getData());
						GetImageUtil.startPhotoZoom(this, Uri.fromFile(new File(LocalVideoOrImageUtil.getImageFileNameFromUri(this, data.getData()))), 1, 1, 13);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 12:/**打开相机回调**/
			try {
				// The camera writes temp.jpg at the external storage root, the same path
				// openCameraSucess passes as output, so no returned data is checked; if the file
				// is missing nothing happens.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					File tempFile = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
					if(tempFile.isFile()){
						if(edit_photo){
							uploadPhotoImageFromFile(tempFile.getAbsolutePath());
						}else{
							GetImageUtil.startPhotoZoom(this, Uri.fromFile(tempFile), 1, 1, 13);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 13:/**头像裁剪回调**/
			try {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The crop returns its bitmap under "data"; it is compressed as JPEG at
						// quality 70 and Base64 encoded with default flags for the request.
						head_image = extras.getParcelable("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						head_image.compress(Bitmap.CompressFormat.JPEG, 70, stream);
						head_image_data = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
						cp.setHead_image_data(head_image_data);
						cp.setEdit_head_image_data(true);
						// Emptying photo data ensures only the head image is sent with this save.
						cp.setPhoto_image_data("");
						running.setVisibility(View.VISIBLE);
						run(COACH_EDIT_INFO);
					}
				}
				// FileUtil.delete() runs whether or not the crop returned extras, unless an
				// exception was thrown earlier.
				FileUtil.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * 上传写真
	 * @param filePath
	 */
	private void uploadPhotoImageFromFile(String filePath){
		// A null or empty path skips the upload, but FileUtil.delete() still runs in both cases.
		if(filePath != null && filePath.length() > 0){
			cp.setPhoto_image_data(MyBitmapUtils.getCompressedBase64Image(filePath));
			cp.setHead_image_data("");
			cp.setEdit_photo_image_data(true);
			running.setVisibility(View.VISIBLE);
			run(COACH_EDIT_INFO);
		}
		FileUtil.delete();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through exist() so the caller always gets a result, and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exist();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * After any processed response the caller gets RESULT_OK with "edit" and the current
	 * coachInfo; otherwise RESULT_OK with no data.
	 */
	private void exist() {
		if(edit){
			Intent intent = new Intent();
			intent.putExtra("edit", edit);
			Bundle bundle = new Bundle();
			bundle.putSerializable("coachInfo", coachInfo);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		    finish();
		}else{
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 选择弹框
	 * 
	 * @param array
	 * @param numType
	 * @param selected
	 */
	private void showNumSelectDialog(String[] array, int numType, int selected) {
		// numType is passed back unchanged to onSelectNum: 1 gender, 2 level, 3 seniority, 4 best
		// grade.
		NumSelectDialog mNumSelectDialog = new NumSelectDialog(this);
		mNumSelectDialog.setNums(array);
		mNumSelectDialog.setCurrentItem(selected);
		mNumSelectDialog.setOnSelectNumListener(numType, this);
		mNumSelectDialog.show();
	}

	@Override
	public void onSelectNum(int numType, int[] selected) {
		switch (numType) {
		case 1:/**性别**/
			// selected[0] indexes the array onClick built for this picker; the label is mapped to
			// its stored gender value and saved only if it differs from cp.
			String sex = gender_limit[selected[0]];
			if(!cp.getGender().equals(StringUtils.getGender(this, sex))){
				cp.setGender(StringUtils.getGender(this, sex));
				cp.setEdit_gender(true);
				running.setVisibility(View.VISIBLE);
				run(COACH_EDIT_INFO);
			}
			break;
		case 2:/**教练等级**/
			String level_temp = level_limit[selected[0]];
				// The level label is converted by getLevel and saved only when the number differs
				// from cp.
				if(cp.getCoach_level() != getLevel(level_temp)){
					cp.setCoach_level(getLevel(level_temp));
					cp.setEdit_coach_level(true);
					running.setVisibility(View.VISIBLE);
					run(COACH_EDIT_INFO);
				}
			break;
		case 3:/**从业年限**/
			// Row index to years: row 4 becomes seniority 5; nothing is sent if cp already holds
			// that number.
			if(cp.getSeniority() != selected[0] + 1 ){
				cp.setEdit_seniority(true);
				cp.setSeniority(selected[0] + 1);
				running.setVisibility(View.VISIBLE);
				run(COACH_EDIT_INFO);
			}
			break;
		case 4:/**新巅峰杆数**/
			// Row index to grade: row 22 becomes 72; nothing is sent if cp already holds it.
			if(cp.getBest_grade() != selected[0] + 50){
				cp.setEdit_best_grade(true);
				cp.setBest_grade(selected[0] + 50);
				running.setVisibility(View.VISIBLE);
				run(COACH_EDIT_INFO);
			}
			break;
		}
	}
	
	/**
	 * 教练等级转换类型
	 * @param level
	 * @return
	 */
	public int getLevel(String level){
		// Maps the four level labels to 1 through 4; any other string, null excluded, also maps to
		// 1.
		if(level.equals("业余教练")){
			return 1;
		}else if(level.equals("职业教练")){
			return 2;
		}else if(level.equals("国家级教练")){
			return 3;
		}else if(level.equals("外籍教练")){
			return 4;
		}else{
			return 1;
		}
	}
	
	/**
	 * Fills every view from ci and rebuilds cp from scratch, discarding any pending flags; used
	 * both for caller-supplied data and after a detail fetch.
	 */
	private void setDefaultData(CoachInfo ci){
		if(!StringUtils.isEmpty(ci.getPhoto_image())){
			MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_photo_image, ci.getPhoto_image());
		}
		if(!StringUtils.isEmpty(ci.getHead_image())){
			MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, ci.getHead_image());
		}
		tv_name.setText(ci.getCoach_name());
		gender = StringUtils.getGenderStr(this, ci.getGender());
		tv_gender.setText(gender);
		tv_signature.setText(ci.getSignature());
		String txt = ci.getClass_fee() + getResources().getString(R.string.text_pre_class_fee_money) + "，" + ci.getSemester_fee()
				+ getResources().getString(R.string.text_yuan) + "/" + ci.getSemester_duration() + getResources().getString(R.string.text_class_fee1);
		tv_class_fee.setText(txt);
		level = StringUtils.getLevelStr(this, ci.getCoach_level());
		tv_level.setText(level);
		tv_academy.setText(ci.getAcademy_name());
		seniority = ci.getSeniority() + getResources().getString(R.string.text_year);
		tv_seniority.setText(seniority);
		best_grade = ci.getBest_grade() + getResources().getString(R.string.text_gross);
		tv_best_grade.setText(best_grade);
		tv_often_go_place.setText(ci.getOften_go_place());
		tv_career_achievement.setText(ci.getCareer_achievement());
		tv_teaching_specialty.setText(ci.getTeaching_specialty());
		tv_teaching_achievement.setText(ci.getTeaching_achievement());
		tv_introduction.setText(ci.getIntroduction());
		tv_phone_num.setText(ci.getPhone_num());
		// Age text appears only when a birthday exists and the stored age is positive; otherwise
		// it is blank and the date picker keeps its previous default.
		if(!StringUtils.isEmpty(ci.getBirthday())){
			birthday = ci.getBirthday();
			if(ci.getAge() > 0){
				tv_age.setText(String.valueOf(ci.getAge()));
			}else{
				tv_age.setText("");
			}
		}else{
			tv_age.setText("");
		}
		
		// cp starts fresh with the current session id, so later saves carry the session that was
		// active when the data was loaded.
		cp = new CoachParameter();
		cp.setSession_id(UserManager.getSessionId(this));
		cp.setCoach_id(ci.getCoach_id());
		cp.setCoach_name(ci.getCoach_name());
		cp.setGender(ci.getGender());
		cp.setBirthday(ci.getBirthday());
		cp.setAcademy_id(ci.getAcademy_id());
		cp.setAcademy_name(ci.getAcademy_name());
		cp.setCoach_level(ci.getCoach_level());
		cp.setSeniority(ci.getSeniority());
		cp.setLink_phone(ci.getPhone_num());
		cp.setBirthday(ci.getBirthday());
		// This expects best grade to be a numeric string. Anything else leaves best grade unset on
		// cp, and the rest of cp is still filled.
		try {
			cp.setBest_grade(Integer.valueOf(ci.getBest_grade()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Fees, texts and achievements are copied as-is; image data is left unset until an upload
		// fills it.
		cp.setClass_fee(ci.getClass_fee());
		cp.setSemester_duration(ci.getSemester_duration());
		cp.setSemester_fee(ci.getSemester_fee());
		cp.setOften_go_place(ci.getOften_go_place());
		cp.setSignature(ci.getSignature());
		cp.setIntroduction(ci.getIntroduction());
		cp.setCareer_achievement(ci.getCareer_achievement());
		cp.setTeaching_achievement(ci.getTeaching_achievement());
		cp.setTeaching_specialty(ci.getTeaching_specialty());
	}
	
	/**
	 * Binds the layout: each rl_ row is a click target handled by onClick and each tv_ view holds
	 * the shown value; the head image row is clickable while iv_head_image itself is not, and
	 * iv_photo_image is.
	 */
	private void setUI() {
		tTitle.setText(getResources().getString(R.string.text_edit_basic_data));
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		iv_photo_image = (ImageView)findViewById(R.id.iv_photo_image);
		iv_photo_image.setOnClickListener(this);
		iv_head_image = (ImageView)findViewById(R.id.iv_head_image);
		rl_head_image = (RelativeLayout)findViewById(R.id.rl_head_image);
		rl_head_image.setOnClickListener(this);
		rl_name = (RelativeLayout)findViewById(R.id.rl_name);
		rl_name.setOnClickListener(this);
		tv_name = (TextView)findViewById(R.id.tv_name);
		rl_gender = (RelativeLayout)findViewById(R.id.rl_gender);
		rl_gender.setOnClickListener(this);
		tv_gender = (TextView)findViewById(R.id.tv_gender);
		rl_age = (RelativeLayout)findViewById(R.id.rl_age);
		rl_age.setOnClickListener(this);
		tv_age = (TextView)findViewById(R.id.tv_age);
		rl_signature = (RelativeLayout)findViewById(R.id.rl_signature);
		rl_signature.setOnClickListener(this);
		tv_signature = (TextView)findViewById(R.id.tv_signature);
		rl_class_fee = (RelativeLayout)findViewById(R.id.rl_class_fee);
		rl_class_fee.setOnClickListener(this);
		tv_class_fee = (TextView)findViewById(R.id.tv_class_fee);
		rl_level = (RelativeLayout)findViewById(R.id.rl_level);
		rl_level.setOnClickListener(this);
		tv_level = (TextView)findViewById(R.id.tv_level);
		rl_academy = (RelativeLayout)findViewById(R.id.rl_academy);
		rl_academy.setOnClickListener(this);
		tv_academy = (TextView)findViewById(R.id.tv_academy);
		rl_seniority = (RelativeLayout)findViewById(R.id.rl_seniority);
		rl_seniority.setOnClickListener(this);
		tv_seniority = (TextView)findViewById(R.id.tv_seniority);
		rl_best_grade = (RelativeLayout)findViewById(R.id.rl_best_grade);
		rl_best_grade.setOnClickListener(this);
		tv_best_grade = (TextView)findViewById(R.id.tv_best_grade);
		rl_often_go_place = (RelativeLayout)findViewById(R.id.rl_often_go_place);
		rl_often_go_place.setOnClickListener(this);
		tv_often_go_place = (TextView)findViewById(R.id.tv_often_go_place);
		rl_career_achievement = (RelativeLayout)findViewById(R.id.rl_career_achievement);
		rl_career_achievement.setOnClickListener(this);
		tv_career_achievement = (TextView)findViewById(R.id.tv_career_achievement);
		rl_teaching_specialty = (RelativeLayout)findViewById(R.id.rl_teaching_specialty);
		rl_teaching_specialty.setOnClickListener(this);
		tv_teaching_specialty = (TextView)findViewById(R.id.tv_teaching_specialty);
		rl_teaching_achievement = (RelativeLayout)findViewById(R.id.rl_teaching_achievement);
		rl_teaching_achievement.setOnClickListener(this);
		tv_teaching_achievement = (TextView)findViewById(R.id.tv_teaching_achievement);
		rl_introduction = (RelativeLayout)findViewById(R.id.rl_introduction);
		rl_introduction.setOnClickListener(this);
		tv_introduction = (TextView)findViewById(R.id.tv_introduction);
		rl_phone_num = (RelativeLayout)findViewById(R.id.rl_phone_num);
		tv_phone_num = (TextView)findViewById(R.id.tv_phone_num);
		rl_phone_num.setOnClickListener(this);
	}
	
	/**
	 * 从相册或相机获取图片
	 */
	private void getBitmap() {
		// Album starts ACTION_GET_CONTENT for images with request code 11; Camera asks
		// PermissionGen for the camera permission with code 200, which calls back into one of the
		// two annotated methods. Returning true dismisses the dialog either way.
		DialogManager.showImageChoiceDialog(this, new DialogManager.OnImageChoiceListener() {
			@Override
			public boolean onCLickCanDismiss(DialogManager.CLICK click) {
				if (click == DialogManager.CLICK.ALBUM) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intent, 11);
				} else if (click == DialogManager.CLICK.CAMERA) {
					// 拍照
					PermissionGen.needPermission(CoachEditActivity.this, 200,
							Manifest.permission.CAMERA);
				}
				return true;
			}
		});
	}
	
	@PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
		    // FileUtil.delete() runs before capture. The output URI comes from FileProvider with
		    // the package name plus ".fileprovider" and points at temp.jpg, the file read in
		    // request 12; if storage is not mounted no output is set.
		    FileUtil.delete();
			Intent intent1 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			}
			startActivityForResult(intent1,
					12);
    }
	
	@PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
		// Permission refusal shows the app's missing-permission dialog with the camera failure
		// text.
		AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_camera);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards every permission result to PermissionGen, which dispatches to the methods
		// annotated with the matching request code.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}
