/*
 * Collects a coach's profile on one screen and submits it. Each row opens a picker dialog or a
 * sub-screen, and each accepted value goes both into its TextView and into the shared
 * UserInfoParam, with the matching edit flag set. The "next" button checks that the required
 * fields are filled, then calls run(USER_EDIT_INFO). The base activity then calls
 * doDataConnection, whose result is handled in doProcessData, or failures in doProcessError. On
 * success the returned profile is cached in SharedPreferences and CoachValidateActivity opens;
 * when that screen returns OK, this one finishes with OK too. MyHandler clears the error marks
 * that submission checks put on the fields.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.GetImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.DatePickerDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoachAddActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener{

    private static final Logger log = LoggerFactory.getLogger(CoachAddActivity.class);
    /**
     * Action id shared by run, doDataConnection and doProcessData. It happens to equal the name
     * editor's request code 1, but the two are used in separate callbacks and do not interact.
     */
    private static final int USER_EDIT_INFO = 1;

    /**
     * These views hold the values currently shown; the next-button checks read their text, not the
     * param.
     */
    private TextView tv_name, tv_gender, tv_age, tv_seniority, tv_academy, tv_introduction, tv_career_achievement, tv_teaching_achievement;
    private ProgressBar running;
    private RoundImageView iv_head_image;
    /**
     * Passed to AndroidUtils.errorHint for field errors; the message handling is in MyHandler
     * below.
     */
    private Handler handler;
    private HaoQiuApplication app;

    /**
     * Built only when the gender row is clicked, and read in onSelectNum case 1, so that dialog
     * must be opened before a selection can arrive.
     */
    private String[] gender_limit = null;
    private String gender = "";
    /**
     * Same pattern as gender_limit: filled on the seniority row click and read in onSelectNum case
     * 3.
     */
    private String[] seniority_limit = null;
    private String seniority = "";
    /**
     * Default shown by the date picker and restored when a current-year date is picked; replaced
     * by a cached birthday in initUI.
     */
    private String birthday = "1980-01-01";
    private int age;

    /**
     * Accumulates only the fields the user changed on this screen; the session id is added just
     * before sending.
     */
    private final UserInfoParam param = new UserInfoParam();
    /**
     * Base64 of the new head image's JPEG bytes; empty means no new image has been picked on this
     * screen.
     */
    private String head_image_data = "";
    /**
     * Becomes true only when the academy screen returns a non-null Academy; submission is blocked
     * until then.
     */
    private boolean academy_set = false;
    private Academy academy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handler = new MyHandler(this);
        super.onCreate(savedInstanceState);
        app = (HaoQiuApplication) getApplication();
        setContentView(R.layout.coach_add);
        initUI();
    }

    private void initUI() {
        Button cancel = findViewById(R.id.left_btn);
        cancel.setText(getResources().getString(R.string.text_cancel));
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_basic_data));
        Button reflash = findViewById(R.id.refresh);
        reflash.setOnClickListener(this);

        RelativeLayout rl_head_image = findViewById(R.id.rl_head_image);
        iv_head_image = findViewById(R.id.iv_head_image);
        RelativeLayout rl_name = findViewById(R.id.rl_name);
        tv_name = findViewById(R.id.tv_name);
        RelativeLayout rl_gender = findViewById(R.id.rl_gender);
        tv_gender = findViewById(R.id.tv_gender);
        RelativeLayout rl_age = findViewById(R.id.rl_age);
        tv_age = findViewById(R.id.tv_age);
        RelativeLayout rl_seniority = findViewById(R.id.rl_seniority);
        tv_seniority = findViewById(R.id.tv_seniority);
        RelativeLayout rl_academy = findViewById(R.id.rl_academy);
        tv_academy = findViewById(R.id.tv_academy);
        RelativeLayout rl_introduction = findViewById(R.id.rl_introduction);
        tv_introduction = findViewById(R.id.tv_introduction);
        RelativeLayout rl_career_achievement = findViewById(R.id.rl_career_achievement);
        tv_career_achievement = findViewById(R.id.tv_career_achievement);
        RelativeLayout rl_teaching_achievement = findViewById(R.id.rl_teaching_achievement);
        tv_teaching_achievement = findViewById(R.id.tv_teaching_achievement);
        Button btn_next = findViewById(R.id.btn_next);

        rl_head_image.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_seniority.setOnClickListener(this);
        rl_academy.setOnClickListener(this);
        rl_introduction.setOnClickListener(this);
        rl_career_achievement.setOnClickListener(this);
        rl_teaching_achievement.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        running = (ProgressBar) findViewById(R.id.running);
        // The academy row starts as hint text in the unclickable colour; result case 4 switches it
        // to the normal colour and the academy name.
        tv_academy.setText(getResources().getString(R.string.text_input_academy_hint));
        tv_academy.setTextColor(ContextCompat.getColor(this, R.color.unclickable));

        // Cached name and head image are only displayed, not put into param, so unchanged values
        // are not flagged as edits.
        if (!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "display_name"))) {
            tv_name.setText(SharedPreferencesManager.getStringByKey(this, "display_name"));
        }
        if (!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "head_image"))) {
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, SharedPreferencesManager.getStringByKey(this, "head_image"));
        }
        // A cached birthday replaces the default so the date picker opens on it, and the age text
        // is filled, which satisfies the age check on submit.
        String birthday1 = SharedPreferencesManager.getStringByKey(this, "birthday");
        if (!StringUtils.isEmpty(birthday1)) {
            birthday = birthday1;
            tv_age.setText(StringUtils.getAge(birthday) + "");
        }
        // Cached gender 1 maps to the male label and 0 to the female label; any other value leaves
        // gender empty, so the gender check blocks submission until one is picked.
        int gender1 = SharedPreferencesManager.getIntByKey(this, "member_gender");
        if (gender1 == 1)  {
            gender = getResources().getString(R.string.text_sex_man);
            tv_gender.setText(gender);
        }else if (gender1 == 0){
            gender = getResources().getString(R.string.text_sex_lady);
            tv_gender.setText(gender);
        }
    }


    @Override
    public Object doDataConnection(int Action, Object... values)
            throws Exception {
        // Only USER_EDIT_INFO does work here; any other action returns null.
        Object result = null;
        if (Action == USER_EDIT_INFO) {
            param.setSession_id(UserManager.getSessionId(this));
            result = UserService.editUserInfo(param);
        }
        return result;
    }

    @Override
    public void doProcessData(int Action, Object... values)
    {
        // The progress bar is hidden first, so a null Login ends with no spinner and nothing else
        // happening.
        if(Action == USER_EDIT_INFO)
        {
            running.setVisibility(View.GONE);
            Login user_info = (Login) values[1];
            if(user_info != null)
            {
                // The nick name is stored under both display_name and nick_name; initUI reads
                // display_name to pre-fill the name on the next visit.
                app.setMember_name(user_info.getMember_name());
                SharedPreferencesManager.saveStringByKey(CoachAddActivity.this, "head_image", user_info.getHead_image());
                SharedPreferencesManager.saveStringByKey(CoachAddActivity.this, "display_name", user_info.getNick_name());
                SharedPreferencesManager.saveStringByKey(CoachAddActivity.this, "nick_name", user_info.getNick_name());
                SharedPreferencesManager.saveIntByKey(CoachAddActivity.this, "gender", user_info.getGender());
                // Request code 8; case 8 in onActivityResult closes this screen when validation
                // returns OK.
                Intent intent = new Intent(CoachAddActivity.this, CoachValidateActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 8);
            }
        }
    }

    @Override
    public void doProcessError(int Action, String errorCode) {
        super.doProcessError(Action, errorCode);
        // Hides the spinner shown at submit and shows the error code text as a toast.
        running.setVisibility(View.GONE);
        ToastUtil.show(errorCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_btn:
            back();
            break;
        case R.id.rl_head_image:
        	getBitmap();
            break;
        case R.id.rl_name:
            // Opens the single-line editor with a 12-character limit, prefilled with the current
            // name; the result arrives as request code 1.
            Intent name_intent = new Intent(this, SingleLineActivity.class);
            Bundle name_bundle = new Bundle();
            name_bundle.putBoolean("cancel", false);
            name_bundle.putBoolean("back", true);
            name_bundle.putBoolean("confirm", true);
            name_bundle.putInt("length", 12);
            name_bundle.putString("hint", getResources().getString(R.string.text_coach_name));
            name_bundle.putString("title", getResources().getString(R.string.text_coach_name));
            name_bundle.putString("content", tv_name.getText().toString());
            name_intent.putExtras(name_bundle);
            startActivityForResult(name_intent, 1);
            break;
        case R.id.rl_gender:

        	// Preselects the current gender label in the dialog; if nothing matches, for example
        	// on first use with gender empty, index 0 is preselected.
        	gender_limit = getResources().getStringArray(R.array.gender);
        	int current = 0;
    		for (int i = 0; i < gender_limit.length; i++) {
    			if(gender.equals(gender_limit[i]))
    			{
    				current = i;
    			}
    		}
    		// Type 1 is passed back to onSelectNum so it knows the selection is from the gender
    		// list.
    		showNumSelectDialog(gender_limit, 1, current);

            break;
        case R.id.rl_age:
            DatePickerDialog dialog = new DatePickerDialog(this);
            dialog.setDefaultDate(birthday);
            dialog.setOnDateSelectListener(data -> {
                // A date in the current year counts as no birthday: the default date returns, age
                // becomes 0 and the age text is cleared, so the age check blocks submission. Any
                // other date, for example 1990-05-01, sets the birthday, age and edit flag.
                if(DateUtil.getYear(DateUtil.getCurrentDate()) != DateUtil.getYear(data)) {
                    birthday = data;
                    age = StringUtils.getAge(birthday);
                    tv_age.setText(age + "");
                    param.setEdit_birthday(true);
                    param.setBirthday(birthday);
                }else {
                    birthday = "1980-01-01";
                    age = 0;
                    tv_age.setText("");
                }
            });
            dialog.show();
            break;
        case R.id.rl_seniority:

        	// Builds 50 labels, from "1" to "50" each followed by the year suffix, so index i
        	// stands for i+1 years.
        	seniority_limit = new String[50];
        	for (int i = 0; i < seniority_limit.length; i++) {
    			seniority_limit[i] = (i+1) +getResources().getString(R.string.text_year);
    		}

    		int current_year = 0;
    		// Preselects the label matching the current seniority text; if there is none, index 0
    		// (one year) is preselected.
    		for (int i = 0; i < seniority_limit.length; i++) {
    			if(seniority.equals(seniority_limit[i]))
    			{
    				current_year = i;
    			}
    		}
    		showNumSelectDialog(seniority_limit, 3, current_year);

            break;
        case R.id.rl_academy:
        	// Passes the current academy, which is null before the first pick, so the list can
        	// mark it; the result arrives as request code 4.
        	Intent academy_intent = new Intent(CoachAddActivity.this, DictAcademyActivity.class);
			Bundle academy_bundle = new Bundle();
			academy_bundle.putSerializable("academy", academy);
			academy_intent.putExtras(academy_bundle);
        	startActivityForResult(academy_intent, 4);
            break;
        case R.id.rl_introduction:
        	// Introduction and the two achievement fields share the MaxLineActivity launcher and
        	// come back on request codes 5, 6 and 7.
        	startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_introduction), getResources().getString(R.string.text_introduction), tv_introduction.getText().toString()), 5);
            break;
        case R.id.rl_career_achievement:
            String career_achievement = tv_career_achievement.getText().toString();
        	startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_career_achievement), getResources().getString(R.string.text_career_achievement), career_achievement), 6);
            break;
        case R.id.rl_teaching_achievement:
            String teaching_achievement = tv_teaching_achievement.getText().toString();
        	startActivityForResult(toMaxLineActivity(getResources().getString(R.string.text_teaching_achievement), getResources().getString(R.string.text_teaching_achievement), teaching_achievement), 7);
            break;
        case R.id.btn_next:
        	// The checks run in order and stop at the first empty field, which isEmpty marks with
        	// an error hint.
        	if(isEmpty(tv_name)) {
        		return;
        	}
        	if(isEmpty(tv_gender)) {
        		return;
        	}
        	if(isEmpty(tv_seniority)) {
        		return;
        	}
        	if(isEmpty(tv_age)) {
        		return;
        	}
        	if(!academy_set) {
                AndroidUtils.errorHint(handler, tv_academy, "");
                return;
            }
    		// A head image is required, either newly picked on this screen or already cached from
    		// an earlier profile.
    		if(StringUtils.isEmpty(head_image_data) && StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "head_image"))) {
    			ToastUtil.show(R.string.text_user_set_head);
                return;
            }
        	// The spinner stays visible until doProcessData or doProcessError hides it.
        	running.setVisibility(View.VISIBLE);
            run(USER_EDIT_INFO);
            break;

        default:
            break;
        }
    }

    /**
     * Builds the multi-line editor intent with a 100-character limit, back and confirm shown and
     * cancel hidden; every caller passes the same string for the title and the hint.
     */
    private Intent toMaxLineActivity(String title_txt, String hints, String content_txt) {
    	Intent intent = new Intent(CoachAddActivity.this, MaxLineActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title_txt);
		bundle.putBoolean("back", true);
		bundle.putBoolean("cancel", false);
		bundle.putBoolean("confirm", true);
		bundle.putInt("length", 100);
		bundle.putString("hint", hints);
		bundle.putString("content", content_txt);
		intent.putExtras(bundle);
		return intent;
	}
    
    /**
     * Returns true for empty text and, as a side effect, marks that view through
     * AndroidUtils.errorHint.
     */
    public boolean isEmpty(TextView tv)
    {
    	if(StringUtils.isEmpty(tv.getText().toString()))
    	{
    		AndroidUtils.errorHint(handler, tv, "");
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception here, such as requireNonNull on a result without extras, is logged and
        // swallowed, leaving the fields and param as they were.
        try {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK && data != null) {
                        tv_name.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
                        param.setNick_name(data.getExtras().getString("content"));
                        param.setEdit_nick_name(true);
                    }
                    break;
				case 4:
    				if (resultCode == RESULT_OK && data != null) {
						// Only a non-null Academy updates the view, the param and academy_set;
						// otherwise the row keeps its previous state.
						Academy item = (Academy) Objects.requireNonNull(data.getExtras()).getSerializable("academy");
						if (item != null) {
							tv_academy.setHint("");
							academy_set = true;
							academy = item;
							tv_academy.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
							tv_academy.setText(academy.getAcademy_name());
							param.setAcademy_id(academy.getAcademy_id());
							param.setEdit_academy_id(true);
						}
    				}
    				break;
    			case 5:
    				if (resultCode == RESULT_OK && data != null) {
    					tv_introduction.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
    					param.setEdit_introduction(true);
    					param.setIntroduction(data.getExtras().getString("content"));
    				}
    				break;
    			case 6:
    				if (resultCode == RESULT_OK && data != null) {
    					tv_career_achievement.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
    					param.setCareer_achievement(data.getExtras().getString("content"));
    					param.setEdit_career_achievement(true);
    				}
    				break;
    			case 7:
    				if (resultCode == RESULT_OK && data != null) {
    					tv_teaching_achievement.setText(Objects.requireNonNull(data.getExtras()).getString("content"));
    					param.setEdit_teaching_achievement(true);
    					param.setTeaching_achievement(data.getExtras().getString("content"));
    				}
    				break;
    			case 11:
    				if (resultCode == RESULT_OK && data != null) {
    					// The album screen returns image bytes under "bitmap". They are decoded
    					// for display, and the same bytes are Base64-encoded for upload without
    					// being compressed again.
    					byte[] bytes = data.getByteArrayExtra("bitmap");
    			        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, Objects.requireNonNull(bytes).length);
    					iv_head_image.setImageBitmap(bitmap);
    					head_image_data = Base64.encodeToString(bytes, Base64.DEFAULT);
    					param.setEdit_head_image_data(true);
    					param.setHead_image_data(head_image_data);
    				}
    				break;
                case 12:
    				// The camera result code is not checked here. The crop starts only if temp.jpg
    				// exists at the path given to the camera in openCameraSucess, and its result
    				// returns as request code 13.
    				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        				File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        				if (file.isFile()) {
        					GetImageUtil.startPhotoZoom(this, Uri.fromFile(file), 1, 1, 13);
        				}
        			}
    				break;
    			case 13:
    				if (resultCode == RESULT_OK && data != null) {
    					Bundle extras = data.getExtras();
    					if (extras != null) {
    						// The cropped Bitmap comes back in the "data" extra and is compressed
    						// to JPEG at quality 70 before Base64 encoding, so the upload matches
    						// what is displayed.
    						Bitmap bitmap = extras.getParcelable("data");
    						ByteArrayOutputStream bStream = new ByteArrayOutputStream();
    						Objects.requireNonNull(bitmap).compress(Bitmap.CompressFormat.JPEG, 70, bStream);
    						byte[] bytes = bStream.toByteArray();
    						iv_head_image.setImageBitmap(bitmap);
    						head_image_data = Base64.encodeToString(bytes, Base64.DEFAULT);
    						param.setEdit_head_image_data(true);
    						param.setHead_image_data(head_image_data);
    					}
    				}
                    break;
				case 8:
    				// CoachValidateActivity returning OK passes OK up to this screen's caller and
    				// closes it; any other result keeps the form open.
    				if (resultCode == RESULT_OK) {
        				setResult(RESULT_OK);
        				finish();
    					}
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * The type value is handed to the listener and comes back unchanged in onSelectNum, which uses
     * it to choose the list.
     */
    private void showNumSelectDialog(String[] num, int type, int num_current) {
        NumSelectDialog num_dialog = new NumSelectDialog(this);
        num_dialog.setNums(num);
        num_dialog.setCurrentItem(num_current);
        num_dialog.setOnSelectNumListener(type, this);
        num_dialog.show();
    }

    @Override
    public void onSelectNum(int type, int[] num_index) {
        switch (type) {
            case 1:
                // Only the first index is used. The label is turned into a code through
                // StringUtils.getGender and stringToInt before it is stored in param.
                gender = gender_limit[num_index[0]];
                int gender1 = StringUtils.stringToInt(StringUtils.getGender(this, gender));
                param.setGender(gender1);
                param.setEdit_gender(true);
                tv_gender.setText(gender);
                break;
            case 3:
            	seniority = seniority_limit[num_index[0]];
            	// The stored seniority is the index plus one; picking index 4 shows "5" with the
            	// year suffix and stores 5.
            	param.setSeniority(num_index[0]+1);
            	param.setEdit_seniority(true);
            	tv_seniority.setText(seniority);
            	break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same discard-confirmation dialog as the cancel button.
        back();
    }

    private void back(){
        // Only onSure closes the screen, and it sets no result, so the caller sees a cancel.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                CoachAddActivity.this.finish();
            }
        }, R.string.text_cancel_open_coach_shenfen, R.string.text_confirm_give_up, R.string.text_continue_set_info);
    }

    private void getBitmap() {

        // Album goes to ClipAlbumActivity (request 11); camera first asks for the CAMERA
        // permission with code 200, which continues in the annotated methods below.
        DialogManager.showImageChoiceDialog(this, (click) -> {
                if (click == DialogManager.CLICK.ALBUM){
                    Intent toAlbum = new Intent(this, ClipAlbumActivity.class);
                    startActivityForResult(toAlbum, 11);
                }else if (click == DialogManager.CLICK.CAMERA){
                    PermissionGen.needPermission(this, 200, Manifest.permission.CAMERA);
                }
                return true;
            });
    }

    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess(){
        FileUtil.delete();
        // If external storage is not mounted, no output location is given, and case 12 then skips
        // the crop because it repeats the same mounted check.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The FileProvider URI points at temp.jpg in external storage, the same file that case
            // 12 reads back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context  ,context.getPackageName()+".fileprovider",new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        }
        startActivityForResult(intent, 12);
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile(){
        // Runs when CAMERA is refused for request code 200; it shows the missing-permission dialog
        // instead of opening the camera.
        AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands results to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }



    /**
     * Runs on the main looper and keeps only a weak reference, so pending messages do not keep a
     * finished activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<CoachAddActivity> mActivity;

        MyHandler(CoachAddActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoachAddActivity activity = mActivity.get();
            // Message 999 clears the error marks on the five fields that the submission checks can
            // flag; other messages get default handling.
            if (msg.what == 999) {
                // the activity may already have been collected
                if (activity == null) {
                    return;
                }
                activity.tv_name.setError(null);
                activity.tv_gender.setError(null);
                activity.tv_age.setError(null);
                activity.tv_seniority.setError(null);
                activity.tv_academy.setError(null);
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
