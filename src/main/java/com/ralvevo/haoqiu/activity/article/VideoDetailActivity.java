/*
 * Plays the video at the URL passed in the launching intent's "article_url" extra, using a
 * MediaPlayer drawn on a SurfaceView, with a control bar that has play/pause, a seek bar, elapsed
 * and total time, and a full-screen toggle. onCreate builds the views and the player, then
 * beginPlay starts asynchronous preparation. PrepareListener then starts playback and a ticker
 * thread that posts a message about once per second. MyHandler handles each message on the main
 * thread: it moves the seek bar, updates the time label and counts ticks to auto-hide the control
 * bar. The full-screen flag is also stored in the application object, so a new instance of this
 * activity re-applies the full-screen layout in initUI.
 */
package com.ralvevo.haoqiu.activity.article;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Serves as its own click, playback-completion and playback-error listener.
 */
public class VideoDetailActivity extends BaseActivity implements
		OnClickListener,OnCompletionListener,OnErrorListener {
	
	private SurfaceView surfaceView;
	private ImageButton bt_play;
	private SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	private TextView tv_play_time;// 正在播放时间
	private TextView tv_media_time;// 视频总时间
	private ImageView media_back;
	private String path;
	private ImageButton bt_large;
	private LinearLayout video_loading;
	/**
	 * Starts at 350 and is replaced in onPrepared by the surface's measured height. exitFullScreen
	 * uses it as the fallback height.
	 */
	private int normalVideoHeight = 350;
	/**
	 * Playback position in ms restored from saved state. onPrepared seeks to it once and then
	 * resets it to 0, so 0 means start from the beginning.
	 */
	private int lastPos = 0;
	/**
	 * Loop condition for every ticker thread. onPause and onDestroy clear it; onResume sets it
	 * again.
	 */
	private boolean tRun = true;
	private FrameLayout fl_control; 
	private boolean full_screen = false;
	/**
	 * True between onPause and onResume. It decides whether a destroyed surface stops and releases
	 * the player or only pauses it, and whether onPrepared starts playback.
	 */
	private boolean onPause = false;
	/**
	 * Set once preparation completes. pause and start are only called when it is set, because
	 * before that the player is not in a state where they are valid.
	 */
	private boolean prepared = false;
	private Handler handler;
	
	private HaoQiuApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before anything else, so the seek-bar listeners and ticker threads always find a
		// handler to cast and post to.
		handler=new MyHandler(this);
		app = (HaoQiuApplication)this.getApplication();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.teaching_video);
		super.onCreate(savedInstanceState);
		tRun=true;
		initUI();
		beginPlay();
	}

	private void initUI() {
		// Requires the intent to carry extras with an "article_url" string; if getExtras() returns
		// null, this line throws.
		path = getIntent().getExtras().getString("article_url");
		media_back = (ImageView) findViewById(R.id.media_back);
		media_back.setOnClickListener(this);

		surfaceView = (SurfaceView) this.findViewById(R.id.sv_media);
		surfaceView.setOnClickListener(this);
		video_loading = (LinearLayout) this.findViewById(R.id.video_loading);

		fl_control = (FrameLayout)this.findViewById(R.id.fl_control);
		bt_play = (ImageButton) this.findViewById(R.id.bt_play);
		bt_play.setOnClickListener(this);
		bt_large = (ImageButton) this.findViewById(R.id.bt_large);
		bt_large.setOnClickListener(this);
		seekbar = (SeekBar) this.findViewById(R.id.seekbar);
		tv_play_time = (TextView) this.findViewById(R.id.tv_play_time);
		tv_media_time = (TextView) this.findViewById(R.id.tv_media_time);
		surfaceView.getHolder().setKeepScreenOn(true);

		surfaceView.getHolder().addCallback(new SurfaceCallback());
		// When the user drags, the auto-hide count restarts. On release, the player seeks to the
		// new progress, which is in ms.
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				if (fromUser){
					((MyHandler)handler).resetControlBarTimer();
				}
				seekBar.setProgress(progress);
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The bounds check keeps the seek within 0..duration; onPrepared sets the seek
				// bar's max to that duration.
				if (seekBar.getProgress() >= 0
						&& seekBar.getProgress() <= mediaPlayer.getDuration()) {
					mediaPlayer.seekTo(seekBar.getProgress());
				}
			}

		});
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Push-buffer type is required for video surfaces on old platform versions and is ignored
		// on newer ones.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);

		surfaceView.getHolder().addCallback(new SurfaceCallback());

		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				if (fromUser){
					((MyHandler)handler).resetControlBarTimer();
				}
				seekBar.setProgress(progress);
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				if (seekBar.getProgress() >= 0
						&& seekBar.getProgress() <= mediaPlayer.getDuration()) {
					mediaPlayer.seekTo(seekBar.getProgress());
				}
			}

		});
		
		// The application's flag is cleared at once, but this field stays true, so the back button
		// and size toggle still treat the screen as full.
		full_screen = app.isFull_screen();
		if(full_screen){
			hideControlBar();
			app.setFull_screen(false);
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);  
			int height = ScreenUtils.getScreenHeight(this);
			int width = ScreenUtils.getScreenWidth(this);
			int vmargin = 0;
			int hmargin = 0;
			
			// The player has no data source yet here, so getVideoWidth() is 0 and the surface gets
			// the full screen size with zero margins.
			if(mediaPlayer != null && mediaPlayer.getVideoWidth()>0){
				if (mediaPlayer.getVideoWidth() * height > mediaPlayer.getVideoHeight()
						* width) {
					height = mediaPlayer.getVideoHeight() * width / mediaPlayer.getVideoWidth();
					vmargin = (ScreenUtils.getScreenHeight(this) - height)/2;
				}else{
					width = mediaPlayer.getVideoWidth() * height / mediaPlayer.getVideoHeight();
					hmargin = (ScreenUtils.getScreenWidth(this) - width)/2;
				}
			}
			FrameLayout.LayoutParams lp_sv = new FrameLayout.LayoutParams(width, height);
			lp_sv.setMargins(hmargin, vmargin, hmargin, vmargin);
			surfaceView.setLayoutParams(lp_sv);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * reset() returns the player to the idle state, where setDataSource is allowed. prepareAsync
	 * returns at once, and on this thread the prepared callback cannot arrive before its listener
	 * is set. If an exception occurs, it is printed and the loading indicator is not shown.
	 */
	private void beginPlay() throws IllegalArgumentException {
		try{
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new PrepareListener());
			video_loading.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Ties the player's display to the surface's lifetime.
	 */
	private final class SurfaceCallback implements SurfaceHolder.Callback {

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// While paused, the full-screen button icon is left unchanged.
			if (!onPause) {
				if (!full_screen) {
					bt_large.setImageResource(R.mipmap.ic_bt_full_screen);
				} else {
					bt_large.setImageResource(R.mipmap.ic_movie_end_full_screen);
				}
			}
			if(mediaPlayer!=null)
			mediaPlayer.setDisplay(holder);

		}

		public void surfaceCreated(SurfaceHolder holder) {
			mediaPlayer.setDisplay(holder);
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mediaPlayer != null) {
			
					// When not paused, the surface is going away for good, so the player is
					// stopped and released. When paused, it is only paused, so onResume can start
					// it again on a new surface.
					if (!onPause) {
						mediaPlayer.stop();
						mediaPlayer.release();
					} else if (prepared) {
						mediaPlayer.pause();
					}
				}
		}

	}

	private final class PrepareListener implements OnPreparedListener {
		public void onPrepared(MediaPlayer mp)  {

				prepared = true;
				// Resumes a position saved before the activity was recreated, then clears it so a
				// later prepare starts at 0.
				if(lastPos>0){
					mediaPlayer.seekTo(lastPos);
					lastPos = 0;
				}
				if (onPause) {
					bt_play.setImageResource(R.drawable.ic_movie_playing);
				} else {
					// When HQUtil.NetType returns false, playback is not started and the control
					// bar stays visible. A ticker still starts so the seek bar and time label
					// follow any manual play.
					if(HQUtil.NetType(VideoDetailActivity.this)){
						mediaPlayer.start();
						new MyThread().start();
						bt_play.setImageResource(R.drawable.ic_movie_pause);
					}else{
						bt_play.setImageResource(R.drawable.ic_movie_playing);
						((MyHandler)handler).showControlBarAlways();
						new MyThread().start();
					}
				}

				video_loading.setVisibility(View.GONE);
				// The seek bar's max is the duration in ms, so progress values can be passed
				// straight to seekTo.
				seekbar.setMax(mediaPlayer.getDuration());
				tv_media_time.setText(toTime(mediaPlayer.getDuration()));
				normalVideoHeight = surfaceView.getHeight();
				bt_large.setEnabled(true);
			}
	}

	@Override
	protected void onDestroy() {
		// Clearing onPause makes any later surface destruction take the stop-and-release path.
		// Clearing tRun ends the tickers after their current sleep.
		onPause = false;
		tRun = false;
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			// Set to null so MyHandler and the other null checks skip the released player.
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the video toggles the control bar.
		case R.id.sv_media:			
			if (fl_control.getVisibility() == View.GONE) {
				showControlBar();
			} else {
				hideControlBar();
			}
			break;
		case R.id.bt_play:
			// A duration above 0 means the media is prepared, so start and pause are valid.
			if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					bt_play.setImageResource(R.drawable.ic_movie_playing);
					((MyHandler)handler).showControlBarAlways();
				} else {
					mediaPlayer.start();
					bt_play.setImageResource(R.drawable.ic_movie_pause);
					((MyHandler)handler).resetControlBarTimer();
				}
			}
			break;
		case R.id.bt_large:
			if (full_screen) {
				exitFullScreen();
				this.showControlBar();
			} else {
				hideControlBar();
				enterFullScreen();
			}
			break;
		case R.id.media_back:
			// In full screen, the back icon only leaves full screen; it finishes the activity only
			// in normal mode.
			if (full_screen) {
				exitFullScreen();
				this.showControlBar();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Formats a time in milliseconds as mm:ss.
	 */
	public static String toTime(int time) {

		// Example: 3725000 ms gives 3725 s, so minute = 62 and second = 5. minute %= 60 makes 2,
		// giving "02:05"; hours are dropped.
		int minute = time / 1000 / 60;
		int second = time / 1000 % 60;
		minute %= 60;
		return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In full screen, Back is consumed to leave full screen instead of closing the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && full_screen) {
			exitFullScreen();
			this.showControlBar();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onCompletion(MediaPlayer player) {
			// Rewinds so the next play starts from the beginning. The player is no longer playing,
			// so showControlBar pins the bar visible.
			player.seekTo(0);
		tv_play_time.setText(toTime(0));
		bt_play.setImageResource(R.drawable.ic_movie_playing);

		fl_control.setVisibility(View.VISIBLE);
		showControlBar();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// tRun is cleared so the running ticker exits after its next sleep.
		if (mediaPlayer != null) {
			onPause = true;
			tRun = false;
			if (prepared) mediaPlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only after a pause. A fresh ticker is started because the old one exits once tRun
		// is false.
		if(mediaPlayer != null && onPause){
			onPause = false;
			tRun = true;
			if (prepared) {
				MyThread t = new MyThread();
				t.start();
				mediaPlayer.start();
				bt_play.setImageResource(R.drawable.ic_movie_pause);
			}
		}
	}

	private void enterFullScreen() {
		full_screen = true;
		app.setFull_screen(true);
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); 
		// The landscape request may recreate the activity. The flag saved in the application lets
		// initUI restore full screen in that case.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  

		int height = ScreenUtils.getScreenHeight(this);
		int width = ScreenUtils.getScreenWidth(this);
		int vmargin = 0;
		int hmargin = 0;
		
		if(mediaPlayer != null && mediaPlayer.getVideoWidth()>0){
			// Letterboxes to keep the aspect ratio. For a 1280x720 video on a 1920x1200 screen,
			// 1280*1200 > 720*1920, so height = 720*1920/1280 = 1080 and vmargin = (1200-1080)/2 =
			// 60.
			if (mediaPlayer.getVideoWidth() * height > mediaPlayer.getVideoHeight()
					* width) {
				height = mediaPlayer.getVideoHeight() * width / mediaPlayer.getVideoWidth();
				vmargin = (ScreenUtils.getScreenHeight(this) - height)/2;
			}else{
				width = mediaPlayer.getVideoWidth() * height / mediaPlayer.getVideoHeight();
				hmargin = (ScreenUtils.getScreenWidth(this) - width)/2;
			}
		}
		FrameLayout.LayoutParams lp_sv = new FrameLayout.LayoutParams(width, height);
		lp_sv.setMargins(hmargin, vmargin, hmargin, vmargin);
		lp_sv.gravity = Gravity.CENTER_HORIZONTAL;
		surfaceView.setLayoutParams(lp_sv);
		
		// Stretches the control bar across the screen width, pinned to the bottom and keeping its
		// current height.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ScreenUtils.getScreenWidth(this), fl_control.getHeight());
		lp.gravity = Gravity.BOTTOM;
		fl_control.setLayoutParams(lp);
	}

	private void exitFullScreen() {
		full_screen = false;
		app.setFull_screen(false);
		bt_large.setImageResource(R.mipmap.ic_bt_full_screen);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);  
		int width = ScreenUtils.getScreenWidth(this);
		surfaceView.getHolder().setFixedSize(width, normalVideoHeight);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
				fl_control.getHeight());
		lp.gravity = Gravity.BOTTOM;
		fl_control.setLayoutParams(lp);

		// Fits the video to the screen width with its aspect ratio. For example, a 1280x720 video
		// on a 1080-wide screen gets 720*1080/1280 = 607. If the video size is unknown,
		// normalVideoHeight is used.
		int height = normalVideoHeight;
		if(mediaPlayer != null && mediaPlayer.getVideoWidth() > 0){
			height = mediaPlayer.getVideoHeight() * ScreenUtils.getScreenWidth(this) / mediaPlayer.getVideoWidth();
		}
		FrameLayout.LayoutParams lp_sv = new FrameLayout.LayoutParams(width, height);
		lp_sv.gravity = Gravity.CENTER;
		surfaceView.setLayoutParams(lp_sv);
	}

	/**
	 * Posts a tick about every 1000 ms while tRun is set. An interrupt is printed and the loop
	 * continues.
	 */
	private class MyThread extends Thread {
		@Override
		public void run() {
			while (tRun) {
				try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(MyHandler.CONTROL_CHANGE_SEEK_BAR);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showControlBar() {
		fl_control.setVisibility(View.VISIBLE);
		if (full_screen) {
		}
		// While playing, the bar auto-hides after the tick count; while paused, it stays visible.
		if (mediaPlayer.isPlaying()) {
			((MyHandler)handler).resetControlBarTimer();
		} else {
			((MyHandler)handler).showControlBarAlways();
		}
	}

	private void hideControlBar() {
		fl_control.setVisibility(View.GONE);
	}
	
	/**
	 * Static and holding only a weak reference, so queued messages do not keep a finished activity
	 * alive. Messages are ignored once the activity is collected.
	 */
	static class MyHandler extends Handler {		
		public static final int CONTROL_CHANGE_SEEK_BAR = 18;
		public static final int CONTROL_RESET_TIME = 21;
		
	    WeakReference<VideoDetailActivity> mActivity;

	    MyHandler(VideoDetailActivity activity) {
		      this.mActivity = new WeakReference<VideoDetailActivity>(activity);
	    }
	    
	    /**
	     * -1 means the bar never auto-hides. Any other value counts ticks since the bar was last
	     * shown or touched.
	     */
	    private int hideControlTimerCount = 0;
	    public void showControlBarAlways(){
	    	hideControlTimerCount = -1;
	    }
	    public void resetControlBarTimer(){
	    	hideControlTimerCount = 0;
	    }
	    
	    @Override
	    public void handleMessage(Message msg) {
	    	VideoDetailActivity theActivity = mActivity.get();
	        if (theActivity != null) {
		        switch(msg.what) {
		        	case CONTROL_CHANGE_SEEK_BAR:
		        		if (theActivity.mediaPlayer != null) {
			        		try {
				        		// A player in a state where getCurrentPosition is invalid throws
				        		// IllegalStateException; that tick's update is skipped.
				        		int position = theActivity.mediaPlayer.getCurrentPosition();
				        		theActivity.seekbar.setProgress(position);
				        		theActivity.tv_play_time.setText(toTime(position));
			        		} catch (IllegalStateException e) {
								e.printStackTrace();
							}
		        		}
		        		// After resetControlBarTimer, five ticks bring the count to 5, about five
		        		// seconds, and the bar hides. It is hidden again on every later tick until
		        		// the count is reset or set to -1.
		        		if (hideControlTimerCount != -1) {hideControlTimerCount++;}
				      	if (hideControlTimerCount >= 5) {theActivity.hideControlBar();}
		        		break;
		        	case CONTROL_RESET_TIME:
		        		resetControlBarTimer();
		        		break;
		        }
	        }
	    }
    } // End of MyHandler

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so the player does not go on to call
		// onCompletion.
		return true;
	}
	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		// This runs after onCreate but before the asynchronous onPrepared callback, which reads
		// lastPos. The saved long is narrowed to int ms.
		lastPos = (int) outState.getLong("time");
		super.onRestoreInstanceState(outState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the current position in ms for onRestoreInstanceState.
		outState.putLong("time", mediaPlayer.getCurrentPosition());
		super.onSaveInstanceState(outState);
	}
	
}
