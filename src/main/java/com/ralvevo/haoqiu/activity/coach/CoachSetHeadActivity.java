/*
 * Lets a coach choose a new head image from the album or the camera, crop it, preview it and
 * submit it with the rest of the coach's profile. onCreate copies the profile fields from the
 * CoachInfo extra into a CoachParameter. If that info already holds Base64 image data, onCreate
 * shows the image and treats it as the current one. Album and camera replies go to a crop step,
 * and the crop reply is compressed to JPEG, Base64 encoded, and written to imageData,
 * coachParameter and coachInfo together. Submitting needs a non-empty imageData; a positive coach
 * id in the reply finishes with RESULT_OK, while back() hands coachInfo back to the caller.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.domain.coach.CoachInfo;
import com.ralvevo.haoqiu.domain.coach.CoachParameter;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DialogUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.GetImageUtil;
import com.ralvevo.haoqiu.util.LocalVideoOrImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 编辑头像 <br>
 */
public class CoachSetHeadActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView tTitle, tv_camera, tv_album;
    private ProgressBar running;
    private Button refresh;
    private ImageView back, iv_head;
    private Button btn_open;

    private HaoQiuApplication app;
    /**
     * Bitmap shown in the enlarged popup; it is set from the stored image data in onCreate or from
     * the crop reply.
     */
    private Bitmap photo;
    private CoachParameter coachParameter;
    /**
     * Base64 JPEG of the current head image; while it is null or empty, both submitting and the
     * popup are blocked.
     */
    private String imageData;

    private CoachInfo coachInfo;

    /**
     * Action id passed to run() and matched in doDataConnection and doProcessData.
     */
    private static final int COACH_EDIT_INFO = 1;


	/**
	 * 将String转换成Bitmap
	 *
	 * @param imageString
	 * @return Bitmap
	 */
	public static Bitmap base64ToBitmap(String imageString) {
		// BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image, so
		// callers may receive null here.
		byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
		return BitmapFactory
				.decodeByteArray(byteArray, 0, byteArray.length);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_set_head);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		app = (HaoQiuApplication) getApplication();

		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tTitle.setText(getResources().getString(R.string.text_set_head_image));

		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_head.setOnClickListener(this);
		tv_album = (TextView) findViewById(R.id.tv_album);
		tv_camera = (TextView) findViewById(R.id.tv_camera);
		btn_open = (Button) findViewById(R.id.btn_open);
		btn_open.setOnClickListener(this);
		tv_album.setOnClickListener(this);
		tv_camera.setOnClickListener(this);

        // Created whether or not coachInfo is present, so later setters on coachParameter never
        // run against a null object.
        coachParameter = new CoachParameter();

        Bundle b = getIntent().getExtras();
        coachInfo = (CoachInfo) b.getSerializable("coachInfo");

        if(coachInfo != null) {

            // The session id comes from UserManager, the coach id is set to 0, and the coach's
            // phone number goes into the link phone field.
            coachParameter.setSession_id(UserManager.getSessionId(this));
            coachParameter.setCoach_id(0);
            coachParameter.setCoach_name(coachInfo.getCoach_name());
            coachParameter.setGender(coachInfo.getGender());
            coachParameter.setBirthday(coachInfo.getBirthday());
            coachParameter.setAcademy_id(coachInfo.getAcademy_id());
            coachParameter.setAcademy_name(coachInfo.getAcademy_name());
            coachParameter.setCoach_level(coachInfo.getCoach_level());
            coachParameter.setSeniority(coachInfo.getSeniority());
            coachParameter.setLink_phone(coachInfo.getPhone_num());
            coachParameter.setBirthday(coachInfo.getBirthday());
            // A best grade that is not a numeric string leaves it unset, and the rest is still filled.
            try {
                coachParameter.setBest_grade(Integer.valueOf(coachInfo.getBest_grade()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            coachParameter.setSemester_duration(coachInfo.getSemester_duration());
            coachParameter.setSemester_fee(coachInfo.getSemester_fee());
            coachParameter.setClass_fee(coachInfo.getClass_fee());
            coachParameter.setOften_go_place(coachInfo.getOften_go_place());
            coachParameter.setSignature(coachInfo.getSignature());
            coachParameter.setIntroduction(coachInfo.getIntroduction());
            coachParameter.setCareer_achievement(coachInfo.getCareer_achievement());
            coachParameter.setTeaching_achievement(coachInfo.getTeaching_achievement());
            coachParameter.setTeaching_specialty(coachInfo.getTeaching_specialty());

            // Location is taken from the application object at creation time, not from the coach
            // info.
            coachParameter.setLatitude(app.getLatitude());
            coachParameter.setLongitude(app.getLongitude());
        }

        // An existing image counts as already chosen: imageData is filled, so Save works and
        // tapping the head opens the popup without picking a new photo.
        if(coachInfo != null && !StringUtils.isEmpty(coachInfo.getHead_image_data())) {

            photo = base64ToBitmap(coachInfo.getHead_image_data());
            iv_head.setImageBitmap(base64ToBitmap(coachInfo.getHead_image_data()));

            imageData = coachInfo.getHead_image_data();
            coachParameter.setHead_image_data(coachInfo.getHead_image_data());
        }
	}

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        switch (actionId) {

            case COACH_EDIT_INFO:
                // Sends the whole parameter object, head image data included, through
                // CoachService.
                return CoachService.editCoachInfo(coachParameter);

            default:
                break;
        }

        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        switch (actionId) {

            case COACH_EDIT_INFO:

                // The reply is read from params[1] as a CoachBase.
                CoachBase coachBase = (CoachBase) params[1];

                if (coachBase != null) {

                    int coachId = coachBase.getCoach_id();

                    // Only a positive coach id counts as success; a null reply or an id of 0 or
                    // less leaves the screen open without a message.
                    if (coachId > 0) {

                        // The application object keeps the submitted name and the returned id.
                        app.setMember_name(coachParameter.getCoach_name());
                        app.setCoach_id(coachId);

                        // This result carries no intent, unlike back(), so on success the caller
                        // gets no coachInfo extra.
                        setResult(RESULT_OK);
                        finish();

                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String msg) {
        super.doProcessError(actionId, msg);
        // On a failed call the refresh button takes the spinner's place and the message is
        // toasted.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();

                break;

            case R.id.btn_open:

                // With an empty imageData only a prompt is shown and nothing is sent.
                if(!StringUtils.isEmpty(imageData)) {

                    running.setVisibility(View.VISIBLE);
                    run(COACH_EDIT_INFO);

                } else

                    ToastUtil.show(this, getResources().getString(R.string.text_user_set_head));

                break;

            case R.id.iv_head:

                if(!StringUtils.isEmpty(imageData))

                    DialogUtils.popu_window(this, photo);

                break;

            case R.id.tv_album: //相册选取

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 0);

                break;

            case R.id.tv_camera: //拍一张

               /* 拍摄的图片存放在SD卡上的临时文件中 */
                FileUtil.delete();

                // FileUtil.delete() above clears any earlier capture first. The output file
                // temp.jpg at the external storage root is passed as a FileProvider content Uri
                // under the package name plus ".fileprovider"; without mounted storage no output
                // extra is set. Request code 1.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    camera.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                }

                startActivityForResult(camera, 1);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 0 for album pick, 1 for camera capture and 2 for the crop reply; the
		// trailing 2 given to startPhotoZoom is the code that case 2 handles.
		switch (requestCode) {
            case 0:
                if (data != null) {
                    // The content Uri is resolved to a file path because the crop step is given a
                    // file Uri.
                    String path = LocalVideoOrImageUtil.getImageFileNameFromUri(this, data.getData()); //This is a image path
                    GetImageUtil.startPhotoZoom(this, Uri.fromFile(new File(path)), 1, 1, 2);
                }
                break;

            case 1:
                // 判断是否有内存卡
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    // Reads the same temp.jpg the camera was told to write; if it is not a regular
                    // file, no crop starts.
                    File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");

                    if (file.isFile()) {
                        GetImageUtil.startPhotoZoom(this, Uri.fromFile(file), 1, 1, 2);
                    }

                }
                break;

            case 2:
                if (data != null) {

                    Bundle extras = data.getExtras();

                    if (extras != null) {

                        // The cropped image arrives as a Bitmap in the "data" extra.
                        photo = extras.getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // JPEG at quality 70, then Base64 with DEFAULT flags; the same string is
                        // stored in all three holders, so submit, popup and back() see the same
                        // image.
                        photo.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        imageData = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                        coachParameter.setHead_image_data(imageData);

                        iv_head.setImageBitmap(photo);

                        coachInfo.setHead_image_data(imageData);

                    }
                }
                break;
        }
        // super runs after the handling above, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the camera temp file when the screen is destroyed.
		FileUtil.delete(); //清除拍摄的图片文件
	}

    @Override
    public void onBackPressed() {
        // back() sets the result carrying coachInfo before super finishes the activity.
        back();

        super.onBackPressed();
    }

    /**
     * Returns coachInfo to the caller with RESULT_OK, so a crop made here reaches the caller even
     * when nothing was submitted.
     */
    private void back() {

        Intent intent = new Intent();

        Bundle bundle =  new Bundle();

        bundle.putSerializable("coachInfo", coachInfo);

        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);

        finish();

    }
}
