/*
 * Shows a list of image URLs as a swipeable full-screen pager with a "current/total" counter. It
 * can also let the user delete entries and hand the trimmed list back as the activity result. The
 * launch extras are read once in onCreate, and initView then checks them, clamps the start page
 * and binds the inner adapter, which holds the same list object so deletions and page binding work
 * on one list. Each page loads its image through setImageViewData, opens a video player for pages
 * flagged in the video map, and offers a save dialog on long press. Saving runs on a background
 * thread and reports back through MyHandler, which shows the outcome on the main thread.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.circle.CircleMediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.CommonBaseActivity;
import com.ralvevo.haoqiu.data.ImageCached;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.DownImageUtil;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;
import com.ralvevo.haoqiu.widget.image.PhotoView;
import com.ralvevo.haoqiu.widget.image.ScrollViewPager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageViewActivity extends CommonBaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Receives save results on the main looper. What 1 carries the saved path under "file", 2
	 * means the save threw, and 3 means no path came back.
	 */
	class MyHandler extends Handler {

		WeakReference<ImageViewActivity> mActivity;

		MyHandler(ImageViewActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ImageViewActivity activity = mActivity.get();

			switch (msg.what) {
			case 1:
				String path = msg.getData().getString("file");
				GLog.d(path);
				// Shortens only the displayed text, e.g. "/storage/emulated/0/Pictures/a.jpg" is
				// shown as "/sdcard/Pictures/a.jpg"; the file itself stays where it is.
				if (path.indexOf("storage/emulated/0") >= 0) {
					path = path.replace("storage/emulated/0", "sdcard");
				}
				ToastUtil.show(String.format(
						ImageViewActivity.this.getResources().getString(
								R.string.text_save_to), path));
				break;
			case 2:
				ToastUtil.show(activity.getResources().getString(
						R.string.text_save_fail));
				break;
			case 3:
				ToastUtil.show(activity.getResources().getString(
						R.string.text_no_sdcard_hint));
				break;
			default:
				break;
			}
		}
	}

	private static final Logger log = LoggerFactory
			.getLogger(ImageViewActivity.class);

	private ScrollViewPager mSvpPager;

	private ImageBrowserAdapter mAdapter;

	/**
	 * Keys are page positions, and a present key marks that page as a video, which shows the play
	 * icon and routes taps to the player. It is filled only from the "video_list" extra, so it
	 * stays null when launched through either starter below.
	 */
	private HashMap<Integer, CircleMediaBean> mVideoMap;

	/**
	 * Launches with thumbnail URLs and the topic flag, so pages load through the BitmapUtils path
	 * with cached thumbnails as placeholders; type and edit keep their defaults of 0 and false.
	 */
	public static void startIntentActivity(Context mContext, int position, ArrayList<String> image_list, ArrayList<String> small_list_url, boolean isTopic) {
		Intent intent = new Intent(mContext, ImageViewActivity.class);
		intent.putExtra("pos", position);
		intent.putExtra("image_list", image_list);
		intent.putExtra("small_list_url", small_list_url);
		intent.putExtra("isTopic", isTopic);
		mContext.startActivity(intent);
	}

	/**
	 * Without "isTopic" the flag reads false, so every page loads through Glide.
	 */
	public static void startIntentActivity(Context mContext, int position,
			ArrayList<String> image_list) {
		Intent intent = new Intent(mContext, ImageViewActivity.class);
		intent.putExtra("pos", position);
		intent.putExtra("image_list", image_list);
		mContext.startActivity(intent);
	}

	private  ArrayList<String> image_list = new ArrayList<>();
	private ArrayList<String> small_list_url;
	private int mPosition;
	private int mTotal;
	private TextView tv_num;
	private int type;
	private boolean edit;
	private boolean isTopic;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_detail);
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		getWindow().setLayout(-1, -1);

		handler = new MyHandler(this);

		// Extras must be read before initView, which depends on type, edit, the list and the start
		// position.
		getIntentData();
		initView();
	}

	private void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.getStringArrayList("small_list_url")!=null){
				small_list_url= bundle.getStringArrayList("small_list_url");
			}
			image_list = bundle.getStringArrayList("image_list");
			mPosition = bundle.getInt("pos");
			type = bundle.getInt("type");
			edit = bundle.getBoolean("edit");
			// A missing extra leaves the map null, and every reader checks for null before use.
			mVideoMap = (HashMap<Integer, CircleMediaBean>) getIntent().getSerializableExtra("video_list");
			isTopic=getIntent().getBooleanExtra("isTopic",false);
		}
		// A missing list becomes an empty one with total 0, so later size checks never see null;
		// initView then closes the screen.
		if (image_list != null){
			mTotal = image_list.size();
		} else {
			image_list = new ArrayList<>();
			mTotal = 0;
		}
	}

	private void initView() {

		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		mSvpPager.addOnPageChangeListener(this);
		mAdapter = new ImageBrowserAdapter(this);

		tv_num = (TextView) findViewById(R.id.tv_num);
		TextView tv_edit = (TextView) findViewById(R.id.tv_edit);
		tv_edit.setOnClickListener(this);
		if (edit) {
			tv_edit.setVisibility(View.VISIBLE);
		} else {
			tv_edit.setVisibility(View.GONE);
		}

		// Starts one DownImageUtil per URL, all sharing the cached instance, so every image starts
		// downloading even if it is never swiped to.
		if (type == 0) { // 预加载全部图片
			if ((image_list != null) && (!image_list.isEmpty())) {
				for (int i = 0; i < image_list.size(); i++) {
					new DownImageUtil(this, cached)
							.loadImage(image_list.get(i));
				}
			}
		}
		if (image_list == null || image_list.isEmpty()) {
			finish();
			return;
		}
		// Clamps an out-of-range start page to the last index, e.g. pos 5 with 3 images becomes 2,
		// shown as "3/3".
		mPosition = Math.min(mPosition, image_list.size() - 1);
		mTotal = image_list.size();
		tv_num.setText((mPosition + 1) + "/" + mTotal);
		// The adapter is attached, given the list and notified before the jump, so the pager knows
		// the real count when it moves to the start page without animation.
		mSvpPager.setAdapter(mAdapter);
		mAdapter.setImage_list(image_list);
		mAdapter.notifyDataSetChanged();
		mSvpPager.setCurrentItem(mPosition, false);

	}

	/**
	 * Shared by every preload started in initView; it is set up with the instance, so it exists
	 * before onCreate runs.
	 */
	private final ImageCached cached = new ImageCached();

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.tv_edit:
			// Set as soon as the dialog opens, even if the user cancels, which makes back return
			// the list as a result.
			is_delete = true;
			DialogManager.systemDialogShow(this,
					new DialogManager.OnDialogListener() {

						@Override
						public void onSure() {
							// Removes the shown image and picks the page to show next. With 3
							// images, deleting page 0 keeps position 0 (now the old second image,
							// shown "1/2"), and deleting page 2 steps back to position 1, shown
							// "2/2". Deleting the only image ends the screen and, in edit mode,
							// returns the empty list.
							mPosition = mPosition % mTotal;
							mTotal--;
							if (mPosition < image_list.size() - 1) {
								image_list.remove(mPosition);
							} else {
								if (mPosition == image_list.size() - 1) {
									if (0 == mPosition) {
										image_list.remove(mPosition);
										if (edit) {
											Intent intent = new Intent();
											intent.putStringArrayListExtra(
													"image_list", image_list);
											setResult(RESULT_OK, intent);
										}
										finish();
										return;
									}
									image_list.remove(mPosition);
									mPosition--;
								}
							}
							tv_num.setText(((mPosition) % (mTotal) + 1) + "/"
									+ (mTotal));
							// Setting the adapter again makes the pager drop the pages it has
							// built and rebuild them from the shortened list, since the adapter
							// never reports changed item positions.
							mSvpPager.setAdapter(mAdapter);
							mAdapter.setImage_list(image_list);
							mAdapter.notifyDataSetChanged();
							mSvpPager.setCurrentItem(mPosition, false);
						}
					}, R.string.text_delete_ensure, R.string.text_delete,
					R.string.text_cancel);

			break;
		default:
			break;
		}
	}

	private boolean is_delete;

	@Override
	public void onBackPressed() {
		// Returns the possibly trimmed list and the last shown position. Without a delete tap no
		// result is set, so the caller gets the default cancelled result.
		if (is_delete) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("image_list", image_list);
			intent.putExtra("position", mPosition);
			setResult(RESULT_OK, intent);
		}
		this.finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		// Guards the modulo against a zero total.
		if (mTotal > 0) {
			tv_num.setText((mPosition) % (mTotal) + 1 + "/" + (mTotal));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Holds the same list object the activity edits, so getCount follows deletions once notified.
	 * Pages are plain inflated views, matched to their keys by identity and removed from the
	 * container when destroyed.
	 */
	private class ImageBrowserAdapter extends PagerAdapter {

		private final Activity context;
		private List<String> image_list;

		@Override
		public int getCount() {
			if (this.image_list == null) {
				return 0;
			}
			return this.image_list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void setImage_list(List<String> image_list) {
			this.image_list = image_list;
		}

		public ImageBrowserAdapter(Activity context) {
			this.context = context;
			image_list = new ArrayList<>();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager, container, false);
			container.addView(view);
			final PhotoView photoView = (PhotoView) view
					.findViewById(R.id.imageView);


			ImageView ivVideo = (ImageView) view.findViewById(R.id.iv_video);
			if (image_list == null || image_list.isEmpty()){
				return view;
			}
			ivVideo.setVisibility(mVideoMap != null &&  mVideoMap.containsKey(position)?View.VISIBLE:View.GONE);

			// Sizes the photo to the full screen dimensions regardless of the container.
			photoView
					.setLayoutParams(new RelativeLayout.LayoutParams(
							ScreenUtils.getScreenWidth(this.context),
							ScreenUtils.getScreenHeight(this.context)));

			setImageViewData(photoView, image_list, position);

			photoView
					.setOnPhotoTapListener((tappedView, x, y) -> {
						if ((mVideoMap != null) && mVideoMap
								.containsKey(position)) {
							CircleMediaBean bean = mVideoMap
									.get(position);
							ExoVideoActivity.setStartVideoActivity(context, bean.getPicLink(), bean.getVideoLink(),"0");
						} else {
							onBackPressed();
						}
					});
			photoView
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							save(context, image_list.get(position));
							// Returning false leaves the long press unconsumed.
							return false;
						}
					});
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * Picks imgList[position % size], or an empty URL for an empty list. In topic mode with type
	 * 0, a thumbnail for the same slot is looked up in memory, then on disk, and used as the
	 * placeholder while the full image loads; the slot wraps over a shorter list, e.g. position 3
	 * with 2 thumbnails uses index 1. Otherwise a default image fills in, and outside topic mode
	 * Glide handles the load.
	 */
	private void setImageViewData(PhotoView view, List<String> imgList,
			int position) {

		String url = "";
		if (imgList != null && imgList.size() > 0) {
			int pos = position % imgList.size();
			if (pos < imgList.size()) {
				url = imgList.get(pos);
			}
		}
		if (isTopic){
			Bitmap bitmap = null;
			if (type == 0) {
				if (small_list_url != null && !small_list_url.isEmpty()) {
					BitmapUtils bitmapUtils = MyBitmapUtils
							.getBitmapUtils(this, false,
									R.mipmap.ic_default_temp_image_yungao);
					bitmapUtils.configDefaultBitmapMaxSize(view.getWidth(),
							view.getHeight());
					bitmap = bitmapUtils
							.getBitmapFromMemCache(
									small_list_url
											.get(position
													% small_list_url.size()),
									null);
					if (bitmap == null) {
						File file = bitmapUtils
								.getBitmapFileFromDiskCache(small_list_url
										.get(position
												% small_list_url.size()));
						if (file != null) {

							bitmap = MyBitmapUtils
									.getBitmap(file.getAbsolutePath(),
											view.getWidth(), view.getHeight());
						}
					}
				}
			}
			if (bitmap != null) {

				BitmapUtils bitmapUtils2=MyBitmapUtils.getBitmapUtils(this, false,bitmap);
				bitmapUtils2.display(view, url);
			} else {
				MyBitmapUtils
						.getBitmapUtils(this, false,
								R.mipmap.ic_default_temp_image_yungao)
						.display(view, url);
			}
		}else {
			GlideImageUtil.loadThumbnail(this, view, url);
		}

	}

	/**
	 * Returns a new filtered bitmap rotated by alpha degrees, sized to the rotated bounds, so 90
	 * degrees turns 200x100 into 100x200.
	 */
	public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
		int width = origin.getWidth();
		int height = origin.getHeight();

		Matrix matrix = new Matrix();

		matrix.postRotate(alpha);

		Bitmap rotatedBmp = Bitmap.createBitmap(origin, 0, 0, width, height,
				matrix, true);
		return rotatedBmp;
	}

	/**
	 * Reuses the delete dialog layout as a single-button save sheet. The button closes the dialog
	 * at once and resolves url to a saved path on a new thread. The outcome reaches MyHandler as
	 * message 1 with the path, 3 when no path is returned, or 2 on any exception.
	 */
	private void save(Context context,final String url) {
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View layout = View.inflate(this, R.layout.dialog_message_delete, null);
		builder.setContentView(layout);

		final CommonDialog myDialog = builder.create();
		// 隐藏标题和取消按钮，只保留保存按钮
		TextView tv_display_name = (TextView) layout.findViewById(R.id.tv_display_name);
		tv_display_name.setVisibility(View.GONE);
		TextView btnCancel = (TextView) layout.findViewById(R.id.tv_cancel);
		btnCancel.setVisibility(View.GONE);
		final TextView btnDelete = (TextView) layout.findViewById(R.id.tv_delete);
		btnDelete.setText(getResources().getString(R.string.text_save_to_album));
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread() {
					@Override
					public void run() {
						super.run();
						try {
							String path = AsyncImageFile.getImageFile(
									context, url);
							if (path != null) {

								Message msg = new Message();
								msg.what = 1;
								msg.getData().putString("file", path);
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(3);
							}
						} catch (Exception e) {
							Message msg = new Message();
							msg.what = 2;
							handler.sendMessage(msg);
							log.error(e.getMessage(), e);
						}
					}
				}.start();
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}
}
