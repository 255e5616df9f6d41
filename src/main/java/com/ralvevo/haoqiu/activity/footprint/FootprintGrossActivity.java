/*
 * Lets the user set a numeric score and attach up to two photos, then hands both back to the
 * calling screen. The caller's score and photo paths arrive as the "gross" and "score_data"
 * extras, and the publish button returns them as "gross" and "file_list" with RESULT_OK. Photos
 * come from three places: an album screen (request 1), the camera (request 2, opened only after
 * the camera permission is granted under code 200), or an image viewer that can edit the list
 * (request 3). Each of these results ends in setBitmap, which rebuilds the thumbnail grid from
 * file_list. The camera's target file is kept in micro_file and saved across recreation so the
 * capture result can still be found.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;

import java.io.File;
import java.util.ArrayList;

public class FootprintGrossActivity extends BaseActivity implements View.OnClickListener , OnSelectNumListener
{
	private LinearLayout ll_images;
	/**
	 * Paths of the chosen photos. The grid, the album limit and the returned result all come from
	 * this list, so setBitmap must be called after each change to it.
	 */
	private ArrayList<String> file_list = new ArrayList<String>();

	private ImageView back;
	private Button public_btn;
	private RelativeLayout rl_gross;
	private TextView tTitle;
	private TextView tv_gross;
	/**
	 * Score shown in tv_gross. A value of 0 means none is chosen: the label stays empty and the
	 * picker starts at 90.
	 */
	private int gross = 90;
    private LinearLayout ll_default;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.footprint_gross);
		// Restores the pending camera file path saved in onSaveInstanceState, so a capture that
		// finishes after the activity was recreated still finds its file in onActivityResult case
		// 2.
		if(savedInstanceState != null && savedInstanceState.getString("micro_file") != null){
			micro_file = new File(savedInstanceState.getString("micro_file"));
		}

		tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_grade));

		back = (ImageView) findViewById(R.id.back);
		public_btn = (Button) findViewById(R.id.public_btn);
		rl_gross = (RelativeLayout) findViewById(R.id.rl_gross);
		tv_gross = (TextView) findViewById(R.id.tv_gross);
        ll_default = (LinearLayout) findViewById(R.id.ll_default);
		ll_images = (LinearLayout) findViewById(R.id.ll_images);

		ll_default.setOnClickListener(this);
		back.setOnClickListener(this);
		rl_gross.setOnClickListener(this);
		public_btn.setOnClickListener(this);

		public_btn.setEnabled(true);
		Bundle bundle = getIntent().getExtras();
		// getInt gives 0 when the extra is missing, which leaves the label blank.
		gross = bundle.getInt("gross");
		if(gross > 0){
			tv_gross.setText(gross + "");
		}else{
			tv_gross.setText("");
		}
		file_list=bundle.getStringArrayList("score_data");
		// With no incoming photos the default add area stays as laid out; otherwise the grid
		// replaces it right away.
		if(file_list==null||file_list.size()<=0){
			file_list = new ArrayList<>();
		}else{
			setBitmap();
		}

	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.ll_default:
				getBitmap();
				break;
			case R.id.public_btn:

				Intent intent = new Intent();
				intent.putStringArrayListExtra("file_list", file_list);
				intent.putExtra("gross", gross);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.rl_gross:
				// Builds the choices "30" to "150" (121 entries, index i holds i+30) and finds the
				// index of the current score, falling back to 90 when none is set. For example, a
				// score of 90 gives pos 60. A score outside 30..150 matches nothing and leaves pos
				// at 0.
				int pos = 0;
				int start = gross;
				if(start==0){
					start = 90;
				}
				grossArray=new String[121];
				for (int i=0;i<=120;i++){
					grossArray[i] = (i+30)+"";
				}
				for (int i = 0; i < grossArray.length;i++){
					if((start + "").equals(grossArray[i])){
						pos = i;
					}
				}
				// Request code 4 is the one onSelectNum acts on.
				showNumSelectDialog(grossArray, 4, pos);
				break;
		}
	}
	private String[] grossArray;
	/**
	 * 显示数字选择对话框
	 * @param defaultNum 默认选中选项num
	 */
	private void showNumSelectDialog(String[] strings, int requestCode ,int defaultNum ){
		NumSelectDialog numSelectDialog=new NumSelectDialog(this);
		numSelectDialog.setNums(strings);
		numSelectDialog.setCurrentItem(defaultNum);
		numSelectDialog.setOnSelectNumListener(requestCode,this);
		numSelectDialog.show();
	}

	@Override
	public void onSelectNum(int requestCode, int[] selected) {
		if(requestCode==4){
			gross = selected[0]+30;
			tv_gross.setText((gross + ""));
		}
	}
	/**
	 * 选择照片
	 */
	private void getBitmap()
	{
		DialogManager.showImageChoiceDialog(this, new DialogManager.OnImageChoiceListener()
		{
			@Override
			public boolean onCLickCanDismiss(DialogManager.CLICK click)
			{
				if(click==DialogManager.CLICK.ALBUM){
					// Passes 2 minus the number of photos already chosen, matching the two-photo
					// cap that setBitmap assumes.
					AlbumActivity1.startAlbumActivity1(FootprintGrossActivity.this, 2 - file_list.size(), 1);
				}else if(click==DialogManager.CLICK.CAMERA){
					// The camera only opens from openCameraSucess once PermissionGen reports the
					// grant for code 200; a refusal goes to openCameraSucessFile instead.
					PermissionGen.needPermission(FootprintGrossActivity.this, 200, Manifest.permission.CAMERA);
				}
				return true;
			}
		});
	}
	private File micro_file;

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only the path is saved; onCreate rebuilds the File from it.
		if (micro_file != null)
		{
			outState.putString("micro_file", micro_file.getAbsolutePath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 1:
				if (data != null)
				{
					// Album paths are appended rather than replacing the list, whatever resultCode
					// says.
					ArrayList<String> list = data.getStringArrayListExtra("path");
					if (list != null && list.size() > 0)
					{
						file_list.addAll(list);
						setBitmap();
					}
				}
				break;

			case 2:
				// micro_file is set in openCameraSucess only when storage is mounted, so this
				// branch mirrors that check; isFile skips a capture that left no file behind.
				if(Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED))
				{
					if (micro_file.isFile())
					{
						String file_name = micro_file.getAbsolutePath();
						file_list.add(file_name);
						setBitmap();
					}
				}
				break;

			case 3:
				if (resultCode == RESULT_OK)
				{
					if (data != null)
					{
						// The image viewer returns the whole edited list, which replaces
						// file_list, so deletions made there show up in the rebuilt grid.
						file_list = data.getStringArrayListExtra("image_list");
						setBitmap();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 显示已选图片
	 */
	private void setBitmap()
	{
		// Rebuilds the grid from scratch on every call, so removed photos disappear and nothing is
		// added twice.
		ll_images.removeAllViews();
		int width = ScreenUtils.getScreenWidth(this) - 60;
		ll_default.setVisibility(View.GONE);
		ll_images.setVisibility(View.VISIBLE);
		int size;
		// One extra cell is the add button, left out once two photos are chosen. For example, 1
		// photo gives size 2 (photo plus add cell), while 0 photos gives a lone add cell.
		if(file_list.size()==2){
			size = file_list.size();
		}else{
			size = file_list.size() + 1;
		}

		// Rows hold four cells, so the row count is size/4 rounded up. num is the cell count of a
		// short last row, and 0 when the last row is full.
		int line = size / 4;

		int num = size % 4;

		if(num > 0){
			line ++;
		}

		for(int j=0;j<line;j++)
		{
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			if(j != 0)
				params.setMargins(0, 20, 0, 0);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.HORIZONTAL);

			int item_line = 4;
			//最后一行，而且有零散的
			if(num > 0 && j == line - 1){
				item_line = num;
			}

			for(int i=0;i<item_line;i++)
			{
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// Each cell is square, with side (screen width minus 60)/4 minus 20. The first
				// cell drops its left margin and the fourth its right margin, so the row stays
				// flush.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((width/4) - 20, (width/4) - 20);
				if(i == 0)
					param.setMargins(0, 0, 10, 0);
				else if(i == 3)
					param.setMargins(10,0, 0, 0);
				else
					param.setMargins(10, 0, 10, 0);

				imageView.setLayoutParams(param);

				// Index into file_list for this cell; cells at or past file_list.size() become the
				// add button.
				final int item = i + (j * 4);

				if(file_list.size() == 9){
					imageView.setImageBitmap(MyBitmapUtils.getBitmap(file_list.get(item),imageView.getWidth(),imageView.getHeight()));
					imageView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(FootprintGrossActivity.this, ImageViewActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("edit", true);
							intent.putExtra("pos", item);
							intent.putStringArrayListExtra("image_list", file_list);
							startActivityForResult(intent, 3);
						}
					});
				}else{
					if(item < file_list.size())
					{
						// Tapping a photo opens the viewer with its position and the current list
						// in edit mode; the edited list comes back through request code 3.
						imageView.setImageBitmap(MyBitmapUtils.getBitmap(file_list.get(item),imageView.getWidth(),imageView.getHeight()));
						imageView.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(FootprintGrossActivity.this, ImageViewActivity.class);
								intent.putExtra("type", 1);
								intent.putExtra("edit", true);
								intent.putExtra("pos", item);
								intent.putStringArrayListExtra("image_list", file_list);
								startActivityForResult(intent, 3);
							}
						});
					}else
					{
						// The add cell reopens the same album/camera choice as the default area.
						imageView.setImageResource(R.mipmap.ic_add_topic_photo_btn);
						imageView.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								getBitmap();
							}

						});
					}
				}

				layout.addView(imageView);
			}
			ll_images.addView(layout);
		}
	}

	@PermissionSuccess(requestCode = 200)
	public void openCameraSucess() {
		FileUtil.delete();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			micro_file = FileUtil.getMicroFile();
			// The camera writes into micro_file through a content Uri from the app's FileProvider,
			// whose authority is the package name plus ".fileprovider". Without mounted storage no
			// output is set, and case 2 of onActivityResult then adds nothing.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", micro_file));
		}
		startActivityForResult(intent, 2);
	}

	@PermissionFail(requestCode = 200)
	public void openCameraSucessFile() {
		AndroidUtils.showMissingPermissionDialog(FootprintGrossActivity.this, R.string.tips_fail_open_camera);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		// Hands the grant result to PermissionGen, which calls the method annotated with the
		// matching code 200.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}
