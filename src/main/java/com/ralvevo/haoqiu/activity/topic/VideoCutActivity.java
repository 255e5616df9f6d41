/*
 * Lets the user pick a span of up to ten seconds from the video whose path arrives in the "path"
 * extra, preview that span, and cut it with FFmpegHelper. On start the helper's duration sizes the
 * range bar, and LoadBitmapTask fills the bar with the first strip of thumbnails; later strips
 * come through onLoadMore. Moving a thumb updates the preview image, the time label and
 * animtionTime. Play seeks to the left second, and mHandler polls once a second until the right
 * end is reached. Cutting runs on a worker thread that posts CUT_VIDEO or CUT_VIDEO_FAILED back to
 * mHandler, and on success the new path is returned as the activity result.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.topic.video.CustomRangeBar;
import com.ralvevo.haoqiu.activity.topic.video.ZLoadingDialog;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.media.ffmpeg.FFmpegHelper;
import com.media.ffmpeg.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 视频剪裁页面
 */
public class VideoCutActivity extends BaseActivity implements View.OnClickListener, CustomRangeBar.OnLoadMoreListener {
	
	public static final int REQUEST_VIDEO_CUT = 110;

	/**
	 * Single source of the video duration, the thumbnail bitmaps and the cut file.
	 */
	private FFmpegHelper mFFmpegHelper;

	private String mPlayPath;// 视频路径
	private CustomRangeBar mRangeBar;// 自定义滚动条

	private ImageView mImageView;// 滚动条上方图片
	private ImageView mPlayButton;// 播放按钮
	private VideoView mVideoView;// 滚动条下方video

	private TextView tv_tag;// 时间标签
	private TextView mCancelButton;// 取消按钮
	private TextView mCutButton;// 确定按钮

	private ZLoadingDialog mLoadingDialog;// 加载进度条

	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_cut);

		mLoadingDialog = new ZLoadingDialog(this);
		mFFmpegHelper = FFmpegHelper.getInstance(this);
		// Turns a millisecond span into the label text, e.g. 4000 gives "00:04".
		dateFormat = new SimpleDateFormat("mm:ss");

		mPlayPath = getIntent().getStringExtra("path");

		initView();

		mCancelButton.setOnClickListener(this);
		mCutButton.setOnClickListener(this);
		mPlayButton.setOnClickListener(this);
		mImageView.setOnClickListener(this);

		// Both calls must run after initView and the dialog/helper setup, because their listeners
		// and the thumbnail task use mImageView, tv_tag, mCutButton and mLoadingDialog.
		initVideoView();
		initRangeBar();
	}

	private void initView() {
		mImageView = (ImageView) findViewById(R.id.imageView_big);
		mCancelButton = (TextView) findViewById(R.id.button_cancel);
		mCutButton = (TextView) findViewById(R.id.button_cut);
		mPlayButton = (ImageView) findViewById(R.id.button_play);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
	}

	private void initVideoView() {
		mVideoView = (VideoView) findViewById(R.id.videoView);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {

			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Playback reached the file's end: reset the bar and controls and drop any pending
				// stop check.
				mRangeBar.stopAnimation();
				mPlayButton.setVisibility(View.VISIBLE);
				mImageView.setVisibility(View.VISIBLE);
				mHandler.removeMessages(PLAY_VIDEO);
			}
		});

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(VideoCutActivity.this, R.string.v_play_file_error, Toast.LENGTH_LONG).show();
				mHandler.removeMessages(PLAY_VIDEO);
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// the completion listener.
				return true;
			}
		});
	}

	/**
	 * Video length in milliseconds as reported by the helper; 0 or less leaves the bar unset.
	 */
	private int duration;
	private int leftProgress = 0;
	/**
	 * Right end stored one past the right thumb's second; 0 means the right thumb has not moved
	 * yet.
	 */
	private int rightProgress = 0;
	/**
	 * Milliseconds the range bar animation runs when play is pressed.
	 */
	private int animtionTime = 10000;
	private float imageScale = 0;
	/**
	 * Whole seconds of video, capped at 10; it is also the stop value of the first thumbnail
	 * strip.
	 */
	private int tempDuration;
	private SimpleDateFormat dateFormat;

	private void initRangeBar() {
		mRangeBar = (CustomRangeBar) findViewById(R.id.customRangeBar);
		mRangeBar.setOnLoadMoreListener(this);

		// 获取视频时间
		duration = mFFmpegHelper.getDuration(mPlayPath) ;
		// With no positive duration, the bar gets no maximum, no thumbnails and no progress
		// listener.
		if (duration > 0) {
			Log.d("log", "initRangeBar: " + duration);
			// E.g. 25000 ms gives 25, capped to 10 and an animation of 10000 ms; 7000 ms gives 7
			// and 7000 ms.
			tempDuration = duration / 1000;
			if(tempDuration>10)tempDuration=10;
			animtionTime = tempDuration * 1000;
			// Truncated to whole seconds, so 25400 ms gives a maximum of 25.
			mRangeBar.setMaxLoadSize(duration / 1000);// 设置滚动条最大值(秒)
			// The first strip covers seconds 0 to tempDuration; true makes the task show the wait
			// dialog and fill the bar.
			new LoadBitmapTask(true).executeOnExecutor(Executors.newCachedThreadPool(), new Integer[][] { { 0, tempDuration } });
			mRangeBar.setOnRangeProgressChangeListener(new CustomRangeBar.OnRangeProgressChangeListener() {

				@Override
				public void onProgress(int whichBar, boolean isCenterScroll, int progress) {
					Log.d("log","onProgress: "+progress);
					// Any thumb movement pauses preview playback so the top image can show the
					// frame under the thumb.
					if (mVideoView.isPlaying()) {
						mVideoView.pause();
						mPlayButton.setVisibility(View.VISIBLE);
					}
					mImageView.setImageBitmap(mRangeBar.getBitmapByPosition(progress));// 顶部图片框显示图片
					if (!mVideoView.isPlaying()) {
						mImageView.setVisibility(View.VISIBLE);
					}
					//时间标签显示
					if(!isCenterScroll&&tempDuration!=0){
						switch (whichBar) {
						case 1:// 左侧滑块
							// A left thumb at or past the stored right end is ignored and
							// leftProgress keeps its old value.
							if (rightProgress - progress > 0) {
								if (rightProgress != 0) {
									// rightProgress is one past the right thumb: left 2 and right
									// thumb 5 gives (6-2)*1000 = 4000 ms.
									animtionTime = (rightProgress - progress) * 1000;
									tv_tag.setText(dateFormat.format((rightProgress - progress) * 1000));
								} else {
									// Right thumb not yet moved: the span runs to tempDuration,
									// e.g. left 3 with tempDuration 10 gives 7000 ms of animation
									// and a label of 8 s, "00:08".
									animtionTime = (tempDuration - progress) * 1000;
									tv_tag.setText(dateFormat.format((tempDuration - progress + 1) * 1000));
								}

								leftProgress = progress;
							}
							break;

						case 2:// 右侧滑块
							// Accepted only strictly right of the left thumb; e.g. left 2 and
							// right 5 give (5-2+1)*1000 = 4000 ms, label "00:04".
							if (progress - leftProgress > 0) {
								animtionTime = (progress - leftProgress + 1) * 1000;
								tv_tag.setText(dateFormat.format((progress - leftProgress + 1) * 1000));
								// Stored one past the thumb, as tempDuration stands one past
								// the first strip's last second in the left-thumb branch.
								rightProgress = progress + 1;
							}
							break;
						}
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		if (mCutButton == v) {
			startCutVideo();

		} else if (mCancelButton == v) {
			finish();

		} else if (mImageView == v || mPlayButton == v) {
			// 播放视频
			int[] pos = mRangeBar.getCurrPos();
			if (pos[0] < 0 || pos[1] < 0) {
				Toast.makeText(this, R.string.v_play_file_error, Toast.LENGTH_LONG).show();
				return;
			}
			
			if (!mVideoView.isPlaying()) {
				mImageView.setVisibility(View.GONE);
				mPlayButton.setVisibility(View.GONE);
				// Playback starts only when the bar animation starts; otherwise the video is not
				// played.
				boolean isStart = mRangeBar.startAnimation(animtionTime);//滚动条滚动
				if (isStart) {
					startPlay(pos);
				}
			} else {
				mImageView.setVisibility(View.VISIBLE);
				mPlayButton.setVisibility(View.VISIBLE);

				stopPlay();
			}
		}
	}

	private void startPlay(int[] pos) {
		// The player is reset and reloaded each time, so each play starts from the left second
		// rather than resuming.
		mVideoView.stopPlayback();
		mVideoView.setVideoPath(mPlayPath);
		mVideoView.start();
		mVideoView.seekTo(pos[0] * 1000);

		// Only one stop check may be queued, so earlier ones are cleared before the new one is
		// sent.
		mHandler.removeMessages(PLAY_VIDEO);

		Message msg = mHandler.obtainMessage(PLAY_VIDEO, pos[1], 0);
		msg.what = PLAY_VIDEO;
		msg.arg1 = pos[1];

		// The first check runs at once; handleMessage then repeats it every 1000 ms until the end
		// is passed.
		mHandler.sendMessage(msg);
	}

	private void stopPlay() {
		if (mVideoView.isPlaying()) {
			mVideoView.stopPlayback();
		}

		mHandler.removeMessages(PLAY_VIDEO);
	}

	// 剪裁视频
	private void startCutVideo() {
		// Captured as final so the worker thread reads the span chosen at the moment of the tap.
		final int[] pos = mRangeBar.getCurrPos();
		for (int i = 0; i < pos.length; i++) {
			Log.d("log","startCutVideo: "+pos[i]);
		}
		if (pos[0] < 0 || pos[1] < 0) {
			Toast.makeText(this, R.string.v_cut_video_no_time, Toast.LENGTH_LONG).show();
			return;
		}
		
		mLoadingDialog.show(R.string.v_cutting_video);
		new Thread(){
			@Override
			public void run() {
				try {
					int startSec = pos[0];
					// Inclusive length capped at 10: [3,7] gives 5 and [0,20] gives 10; with start
					// 3 and length 5 the helper receives 3 and 9.
					int sec = 1;
					if(pos[1] - pos[0] + 1 <= 10)
						sec = pos[1] - pos[0] + 1;
					else
						sec = 10;
					
					Log.e("log","mPlayPath: "+mPlayPath +"    :"+ startSec + "     :" + sec);
					
					// The stop passed is one second past the end of the computed span.
					String path = mFFmpegHelper.cutVideo(mPlayPath, startSec, startSec + sec + 1);
					// The result goes through mHandler because finishing the activity and
					// dismissing the dialog must happen on the main thread.
					Message msg=new Message();
					msg.what=CUT_VIDEO;
					msg.obj=path;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// The handler dismisses the loading dialog and shows the failure on the main
					// thread; the screen stays open for another cut.
					mHandler.sendEmptyMessage(CUT_VIDEO_FAILED);
				} catch (Error e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(CUT_VIDEO_FAILED);
				}
				
			};
		}.start();
		
	}
	
	/**
	 * Reassigned by every LoadBitmapTask run; it holds the last strip loaded.
	 */
	private List<Bitmap> bitmaps;

	/**
	 * Takes one {startSec, stopPos} pair. The first run fills the bar and top image, and later
	 * runs hand their strip to loadMoreFinish.
	 */
	private class LoadBitmapTask extends AsyncTask<Integer[], Integer, List<Bitmap>> {

		private boolean mFirstLoading = false;

		public LoadBitmapTask(boolean firstLoading) {
			mFirstLoading = firstLoading;
		}

		@Override
		protected void onPreExecute() {
			if (mFirstLoading) {
				mLoadingDialog.show(R.string.v_please_wait);
			}
			// The cut button stays disabled while thumbnails load and is enabled again in
			// onPostExecute.
			ViewUtils.enableButton(mCutButton, false);
		}

		@Override
		protected List<Bitmap> doInBackground(Integer[]... params) {
			int startSec = params[0][0];
			int stopPos = params[0][1];
			bitmaps = new ArrayList<Bitmap>();
			bitmaps.addAll(mFFmpegHelper.getVideoImage(mPlayPath, startSec, stopPos));
			if (!bitmaps.isEmpty()) {
				Bitmap bitmap = bitmaps.get(0);// 获取图片
				// Height over width of the first frame, e.g. 320x180 gives 0.5625; an empty strip
				// leaves it unchanged.
				imageScale = (float) bitmap.getHeight()/(float) bitmap.getWidth();
			}
			return bitmaps;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			ViewUtils.enableButton(mCutButton, true);

			if (mFirstLoading) {
				mLoadingDialog.dismiss();
				tv_tag.setVisibility(View.VISIBLE);
				mRangeBar.setContentImagesForBitmap(result);
				if (!result.isEmpty()) {
					mImageView.setImageBitmap(result.get(0));// 设置滚动条上方的图片
				}
			} else {
				mRangeBar.loadMoreFinish(result);
			}

		}
	}

	private final static int GET_THUMBNAIL = 1;
	private final static int CUT_VIDEO = 2;
	private final static int PLAY_VIDEO = 3;
	private final static int CUT_VIDEO_FAILED = 4;

	/**
	 * Created with the activity on the main thread, so each case below runs on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_THUMBNAIL:
				mLoadingDialog.dismiss();
				break;

			case CUT_VIDEO:
				
				
				// Returned to the caller under the same "path" key this screen reads its input
				// from.
				String path = (String) msg.obj;
					
					
					Intent intent = new Intent();
					intent.putExtra("path", path);
					setResult(RESULT_OK,intent);
					
					mLoadingDialog.dismiss();
					finish();

				break;

			case CUT_VIDEO_FAILED:
				mLoadingDialog.dismiss();
				ShowUtil.showToast(context, "压缩视频失败");
				break;

			case PLAY_VIDEO:
				int stopPos = msg.arg1;
				// E.g. stopPos 7 gives 7999 ms; if the duration is 8500, then 8999 > 8500 and the
				// limit becomes 8500.
				long maxTime = (stopPos + 1) * 1000L - 1L;// 最大时间点(毫秒)
				if (maxTime + 1000L > duration) {// 超出视频时长
					maxTime = duration;//播放最大时间等于视频时间
				}
				// Checked once a second, so playback can run up to a second past the limit before
				// it stops.
				if (mVideoView.getCurrentPosition() >= maxTime) {// 当前时间大于最大时间,停止播放
					mImageView.setVisibility(View.VISIBLE);
					mPlayButton.setVisibility(View.VISIBLE);

					stopPlay();
				} else {
					Message temp = new Message();
					temp.what = PLAY_VIDEO;
					temp.arg1 = stopPos;
					mHandler.removeMessages(PLAY_VIDEO);
					mHandler.sendMessageDelayed(temp, 1000);
				}
				break;
			}// end switch
		}
	};

	@Override
	public void onLoadMore(int currentIndex, int maxSize) {
		// Loads at most 10 seconds of thumbnails: index 20 of 25 gives 5, index 0 of 40 gives 10;
		// the count goes in the slot the first load fills with tempDuration.
		int loadCount = (maxSize - currentIndex) < 10 ? maxSize - currentIndex : 10;// 加载时间
		new LoadBitmapTask(false).executeOnExecutor(Executors.newCachedThreadPool(),
				new Integer[][] { { currentIndex, loadCount } });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the player and the once-a-second check so neither touches views after the activity
		// is gone.
		mVideoView.stopPlayback();
		mHandler.removeMessages(PLAY_VIDEO);
	}
}
