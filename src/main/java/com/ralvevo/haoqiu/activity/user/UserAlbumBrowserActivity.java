/*
 * Shows a list of image strings from the launching intent as full-screen swipeable pages with a
 * "current/total" indicator. In owner mode (myself) a delete button appears. Otherwise a grid
 * button opens UserAlbumActivity for a result, and an OK result closes this screen too. Deleting
 * either edits imageList locally at once, or goes through the base class request cycle keyed by
 * USER_EDIT_ALBUM: doDataConnection sends the edit, doProcessData removes the image on success,
 * and afterProcess broadcasts the removal and posts a UserInfoImageEvent. A long press saves the
 * page's image on a worker thread and reports the outcome through MyHandler on the main looper.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoImageEvent;
import com.ralvevo.haoqiu.domain.coach.AlbumImage;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserAlbumBrowserActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for startActivityForResult to UserAlbumActivity; onActivityResult finishes this
	 * screen only for this code.
	 */
	private static final int TO_ALBUM_BROWSER = 3;
	/**
	 * Request code passed to run() and matched in doDataConnection, doProcessData and afterProcess
	 * for the server-side delete.
	 */
	private static final int USER_EDIT_ALBUM = 2;
	private ImageButton album_browser_back;
	private ViewPager album_browser_view_pager;
	private TextView album_browser_indicator;
	private ImageButton album_browser_grid;
	private Button album_browser_delete;
	private FullScreenImageGalleryAdapter mFullScreenImageGalleryAdapter;// 图片显示View适配器
	/**
	 * The same list object is handed to the adapter, so removals here change what the pager shows
	 * once it is notified. onCreate replaces this initial list with the one from the intent.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();
	/**
	 * Page to open first, taken from the intent and defaulting to 0.
	 */
	private int showIndex;
	/**
	 * Image string read at the current page in doDataConnection and sent to
	 * CoachService.editUserAlbum.
	 */
	private String image_delete;
	/**
	 * Page index of the image being deleted. It is read from the pager when deletion starts and
	 * reused by doProcessData and afterProcess, which also puts it in the broadcast.
	 */
	private int removeIndex;
	private boolean myself;
	/**
	 * onCreate overwrites this initializer, defaulting to false when the extra is missing. It also
	 * decides whether the adapter loads each stored string as-is or through
	 * AndroidUtils.getLargeUrl.
	 */
	private boolean isDeleteNoRequest = true; // 为 true 时删除图片不发请求
	/**
	 * Created in initializeData; the save threads started by long presses post their outcome to
	 * it.
	 */
	private Handler handler;

	/**
	 * Packs the arguments under the same extra keys that onCreate reads back.
	 */
	public static void startIntentActivity(Context context, ArrayList<String> imageList, int showIndex ,boolean myself, boolean isDeleteNoRequest) {
		Intent intent = new Intent(context, UserAlbumBrowserActivity.class);
		intent.putStringArrayListExtra("imageList", imageList);
		intent.putExtra("showIndex", showIndex);
		intent.putExtra("myself", myself);
		intent.putExtra("isDeleteNoRequest", isDeleteNoRequest);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_album_browser);
		// Forces the window to fill the screen in both directions.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		Intent intent = getIntent();
		imageList = intent.getStringArrayListExtra("imageList");
		showIndex = intent.getIntExtra("showIndex", 0);
		myself = intent.getBooleanExtra("myself", false);
		isDeleteNoRequest = intent.getBooleanExtra("isDeleteNoRequest",false);
		// Views must be bound before initializeData, which sets the adapter and the indicator on
		// them.
		initializeView();
		initializeData();
	}

	private void initializeView() {
		album_browser_back = (ImageButton) findViewById(R.id.album_browser_back);
		album_browser_back.setOnClickListener(this);
		album_browser_grid = (ImageButton) findViewById(R.id.album_browser_grid);
		album_browser_grid.setOnClickListener(this);
		album_browser_delete = (Button) findViewById(R.id.album_browser_delete);
		album_browser_delete.setOnClickListener(this);
		album_browser_indicator = (TextView) findViewById(R.id.album_browser_indicator);
		album_browser_view_pager = (ViewPager) findViewById(R.id.album_browser_view_pager);
		// The owner sees only the delete button; anyone else sees only the grid button.
		if (myself){
			album_browser_delete.setVisibility(View.VISIBLE);
			album_browser_grid.setVisibility(View.GONE);
		}else if (!myself){
			album_browser_delete.setVisibility(View.GONE);
			album_browser_grid.setVisibility(View.VISIBLE);
		}
	}

	private void initializeData() {
		mFullScreenImageGalleryAdapter = new FullScreenImageGalleryAdapter(imageList);
		album_browser_view_pager.setAdapter(mFullScreenImageGalleryAdapter);
		album_browser_view_pager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
		// Sets the indicator directly for the starting page, and the page listener keeps it
		// current after that; for showIndex 2 with 5 images it reads 3/5.
		setIndicatorText(showIndex);
		album_browser_view_pager.setCurrentItem(showIndex);

	    // Built last, since it is only needed once the user can long-press a page.
	    handler = new MyHandler(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.album_browser_back:
				back();
				break;
			case R.id.album_browser_delete:
				// Both delete paths start from this confirmation dialog. With isDeleteNoRequest
				// false, the delete is deferred to the request cycle behind a loading dialog;
				// otherwise the list is edited immediately with no server call.
				DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener(){
					@Override
					public void onSure() {

						if (!isDeleteNoRequest){
							showLoadingDialog();
							run(USER_EDIT_ALBUM);

						}else {
							setImage_delete();
						}

					}
				} , R.string.text_confirm_delete_picture, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
				break;
			case R.id.album_browser_grid:
				//先跳转到相册
				if(!myself){
					Intent intent = new Intent(this,UserAlbumActivity.class);
					intent.putStringArrayListExtra("list",imageList);
					intent.putExtra("myself",myself);
					intent.putExtra("from","UserAlbumBrowserActivity");
					startActivityForResult(intent,TO_ALBUM_BROWSER);
				}
				break;
		}
	}

	/**
	 * Local-only delete: removes the current page's string, passes the shortened list to listeners
	 * through UserInfoImageEvent and refreshes the pager. An emptied list closes the screen.
	 */
	private void setImage_delete() {
		removeIndex = album_browser_view_pager.getCurrentItem();
		ToastUtil.centerShow(getResources().getString(R.string.text_delete_picture_success),Toast.LENGTH_SHORT);
		imageList.remove(removeIndex);
		EventBus.getDefault().post(new UserInfoImageEvent(imageList));
		if(imageList.size() == 0){
			finish();
		}
		// Re-points the adapter at the list; because getItemPosition returns POSITION_NONE, the
		// pager then rebuilds every page.
		mFullScreenImageGalleryAdapter.setImages(imageList);
		mFullScreenImageGalleryAdapter.notifyDataSetChanged();
	}

	private void back(){
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Result codes other than RESULT_OK are ignored. When the album screen started with
		// request code TO_ALBUM_BROWSER returns OK, this browser closes as well.
		switch (resultCode){
			case RESULT_OK:
				break;
			default:
				return;
		}
		switch (requestCode){
			case TO_ALBUM_BROWSER:
				UserAlbumBrowserActivity.this.finish();
		}
	}

	@Override
	public Object doDataConnection(int requestCode, Object... param) throws Exception {
		// Token from the stored session; when there is none, the login screen is opened.
		String token = UserManager.getSessionId(UserAlbumBrowserActivity.this);
		if (StringUtils.isEmpty(token)) {
			startActivity(new Intent(UserAlbumBrowserActivity.this, LoginActivity.class));
		}
		switch (requestCode) {
			case USER_EDIT_ALBUM:
				// The index captured here is the one doProcessData later removes, so both steps
				// work on the same position.
				removeIndex = album_browser_view_pager.getCurrentItem();
				if (imageList.size() > 0){
					image_delete = imageList.get(removeIndex);
				}else if (imageList.size() == 0){
					finish();
				}
				return CoachService.editUserAlbum(token, image_delete, null);
			default:
				return null;
		}
	}

	@Override
	public void doProcessData(int requestCode, Object... values) {
		switch (requestCode) {
			case USER_EDIT_ALBUM:
				// The request result is read from the second value slot as an AlbumImage. A
				// non-empty getImage_delete counts as success, and anything else leaves the list
				// untouched.
				AlbumImage image = (AlbumImage) values[1];
				if (image != null && !StringUtils.isEmpty(image.getImage_delete())) {
					ToastUtil.centerShow(getResources().getString(R.string.text_delete_picture_success),Toast.LENGTH_SHORT);
					imageList.remove(removeIndex);
					mFullScreenImageGalleryAdapter.setImages(imageList);
					mFullScreenImageGalleryAdapter.notifyDataSetChanged();
					if (myself){
						// After removal, removeIndex equals the new size only when the last page
						// was deleted. With 3 images and index 2, the size drops to 2 and the
						// indicator shows 2/2. Otherwise the next image moves into removeIndex;
						// for index 0 of 3 the indicator shows 1/2.
						if (removeIndex == imageList.size()) {
							if (album_browser_view_pager != null && imageList.size() > 0) {
								StringBuffer sb = new StringBuffer(String.valueOf(removeIndex));
								sb.append("/").append(String.valueOf(imageList.size()));
								album_browser_indicator.setText(sb.toString());
							}
							//修改页码
							album_browser_view_pager.setCurrentItem(removeIndex);
						}else if (removeIndex < imageList.size()){
							if (album_browser_view_pager != null && imageList.size() > 0) {
								StringBuffer sb = new StringBuffer(String.valueOf(removeIndex + 1));
								sb.append("/").append(String.valueOf(imageList.size()));
								album_browser_indicator.setText(sb.toString());
							}
							//修改页码
							album_browser_view_pager.setCurrentItem(removeIndex);
						}
					}

				}
				break;
		}
	}

	@Override
	public void afterProcess(int requestCode, Object... values) {
		super.afterProcess(requestCode, values);
		// Closes the loading dialog that was shown before run().
		dismissLoadingDialog();
		switch (requestCode) {
			case USER_EDIT_ALBUM:
				// Local broadcast carrying removeIndex and whether the list is now empty. When the
				// list is empty, the screen closes after sending it.
				Intent intent = new Intent("image_delete_information");
				intent.putExtra("remove_index", removeIndex);
				if (imageList.size() == 0) {
					intent.putExtra("remove_all", true);
					LocalBroadcastManager.getInstance(UserAlbumBrowserActivity.this).sendBroadcast(intent);
					finish();
				}else if (imageList.size() > 0){
					intent.putExtra("remove_all", false);
					LocalBroadcastManager.getInstance(UserAlbumBrowserActivity.this).sendBroadcast(intent);
				}

				// Posted for every USER_EDIT_ALBUM outcome, carrying the current list.
				EventBus.getDefault().post(new UserInfoImageEvent(imageList));
				break;
		}
	}

	@Override
	public void doProcessError(int requestCode, String msg) {
		super.doProcessError(requestCode, msg);
		// Shows the server message and clears the loading dialog; the list is not changed.
		ToastUtil.show(this, msg);
		dismissLoadingDialog();
	}

	/**
	 * Both branches build the same text, position + 1 over the list size; position 0 of 4 gives
	 * 1/4. Nothing is written for an empty list.
	 */
	private void setIndicatorText(int position) {
		if (myself){
			if (album_browser_view_pager != null && imageList.size() > 0) {
				StringBuffer sb = new StringBuffer(String.valueOf(position + 1));
				sb.append("/").append(String.valueOf(imageList.size()));
				album_browser_indicator.setText(sb.toString());
			}
		}else if (!myself){
			if (album_browser_view_pager != null && imageList.size() > 0) {
				StringBuffer sb = new StringBuffer(String.valueOf(position + 1));
				sb.append("/").append(String.valueOf(imageList.size()));
				album_browser_indicator.setText(sb.toString());
			}
		}


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the listener added in initializeData.
		album_browser_view_pager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
	}

	private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps the indicator in step with swipes.
			if (album_browser_view_pager != null) {
				album_browser_view_pager.setCurrentItem(position);
			    setIndicatorText(position);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * Each page holds one inflated image view. Since getItemPosition always returns POSITION_NONE,
	 * notifyDataSetChanged discards and recreates every page.
	 */
	public class FullScreenImageGalleryAdapter extends PagerAdapter {
		private List<String> mImages;

		public FullScreenImageGalleryAdapter(List<String> mImages) {
			this.mImages = mImages;

		}

		public List<String> getImages() {
			return mImages;
		}

		public void setImages(List<String> mImages) {
			this.mImages = mImages;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.item_user_album_browser, null);
			ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
			final String image;
			// Local strings are shown as given, while server strings are first turned into their
			// large-size URL. An empty result shows the default image instead.
			if (isDeleteNoRequest){
				image = mImages.get(position);
			}else{
				image = AndroidUtils.getLargeUrl(mImages.get(position));
			}
			if (!TextUtils.isEmpty(image)) {
				MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_temp_image_yungao).display(iv, image);
			} else {
				iv.setImageResource(R.mipmap.ic_default_temp_image_yungao);
			}
			// Tapping an image closes the browser.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserAlbumBrowserActivity.this.back();
				}
			});
			// A long press opens a dialog whose delete-labelled button is relabelled to save the
			// image. The download runs off the main thread and reports with what 1 (saved, with
			// the file path), 3 (no file returned) or 2 (exception).
			iv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					final CommonDialog.Builder builder = new CommonDialog.Builder(UserAlbumBrowserActivity.this);
					View _view = View.inflate(UserAlbumBrowserActivity.this, R.layout.dialog_message_delete, null);
					builder.setContentView(_view);
					final CommonDialog myDialog = builder.create();
					TextView tv_display_name = (TextView) _view.findViewById(R.id.tv_display_name);
					tv_display_name.setVisibility(View.VISIBLE);
					tv_display_name.setText(getResources().getString(R.string.text_tint));
					TextView tv_cancel = (TextView) _view.findViewById(R.id.tv_cancel);//取消
					tv_cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							myDialog.dismiss();
						}
					});

					TextView tv_delete = (TextView) _view.findViewById(R.id.tv_delete);
					tv_delete.setText(getResources().getString(R.string.text_save_to_album));

					tv_delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							new Thread() {
								public void run() {
									super.run();
									try {
										String file = AsyncImageFile.getImageFile(UserAlbumBrowserActivity.this,image);
										if (file != null) {
											Message msg = new Message();
											msg.what = 1;
											msg.getData().putString("file", file);
											handler.sendMessage(msg);
										} else {
											handler.sendEmptyMessage(3);
										}
									} catch (Exception e) {
										Message msg = new Message();
										msg.what = 2;
										handler.sendMessage(msg);
										e.printStackTrace();
									}
								}
							}.start();
							myDialog.dismiss();
						}
					});
					myDialog.show();
					return true;
				}
			});
			// The page view is added to the container and also returned as the key that
			// isViewFromObject compares by identity.
			container.addView(itemView, 0);
			return itemView;
		}

		@Override
		public int getCount() {
			return mImages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	/**
	 * Runs on the main looper so that messages from the save threads can show toasts.
	 */
	class MyHandler extends Handler {

		WeakReference<UserAlbumBrowserActivity> mActivity;

		MyHandler(UserAlbumBrowserActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<UserAlbumBrowserActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			UserAlbumBrowserActivity activity = mActivity.get();
			switch (msg.what) {
				case 1:
					String file = msg.getData().getString("file");
					// Shortens the path shown to the user; /storage/emulated/0/Pictures/a.jpg
					// becomes /sdcard/Pictures/a.jpg.
					int index = file.indexOf("storage/emulated/0");
					if (index >= 0) {
						file = file.replace("storage/emulated/0", "sdcard");
					}
					String text = String.format(getResources().getString(R.string.text_save_to), file);
					ToastUtil.show(UserAlbumBrowserActivity.this, text);
					break;
				case 2:
					ToastUtil.show(UserAlbumBrowserActivity.this, getResources().getString(R.string.text_save_fail));
					break;
				case 3:
					ToastUtil.show(UserAlbumBrowserActivity.this, getResources().getString(R.string.text_no_sdcard_hint));
					break;
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Both the system back handling and back() end by finishing the activity.
		super.onBackPressed();
		back();
	}

}
