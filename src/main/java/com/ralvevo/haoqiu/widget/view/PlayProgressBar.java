/*
 * A compact audio player row with a play/pause button, a progress bar and a seconds label for one
 * file path. Each start prepares the MediaPlayer again from the path, seeks to the position saved
 * by the last pause and posts a runnable that keeps copying the playback position into the bar and
 * label until playback stops. Pausing saves the position, stopping clears it, and detaching from
 * the window releases the player, which onAttachedToWindow or startPlay recreates. A listener
 * hears each button toggle with the new playing state.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class PlayProgressBar extends RelativeLayout implements View.OnClickListener {

	/////////////////////////////    初始化   /////////////////////////////
	
	private Context context;
	private ImageView iv_play;
	private ProgressBar record_seekbar;
	private TextView record_time;
	
	private Handler handler;
	
	private MediaPlayer player;
	
	/**
	 * Resolved in field initializers, which run after the RelativeLayout constructor, so
	 * getResources is available.
	 */
	private int initColor = this.getResources().getColor(R.color.font_999999);
	private int playColor = this.getResources().getColor(R.color.blue_55c0ea);
	
	private String dir = "";
	/**
	 * Length from the last successful prepare; also the bar's maximum.
	 */
	private float duration;//毫秒
	/**
	 * Milliseconds to resume from; 0 means start from the beginning.
	 */
	private int lastPlayPosition = 0;
	
	private boolean isPlay = false;				//是否在播放录音
	private boolean prepared = false;

	public PlayProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PlayProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayProgressBar(Context context) {
		super(context);
		init(context);
	}
	
	private String times = "";
	/**
	 * Only stores the path and shows the given label, e.g. "12" as "12s"; the file is not opened
	 * until startPlay.
	 */
	public void setDir(String dir, String times) {
		this.dir = dir;
		this.times = times;
		record_time.setText(times + "s");
	}
	
	public boolean isPlay() {
		return isPlay;
	}
	
	private OnButtonClickListener onButtonClickListener;
	public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}
	
	private void init(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
		this.removeAllViews();
		View contentView = View.inflate(context, R.layout.play_progressbar, null);
		this.addView(contentView);
		iv_play = (ImageView) contentView.findViewById(R.id.iv_play);
		record_seekbar = (ProgressBar) contentView.findViewById(R.id.record_seekbar);
		record_time = (TextView) contentView.findViewById(R.id.record_time);
		player = new MediaPlayer();
		
		iv_play.setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores a player released by onDetachedFromWindow when the view is attached again.
		if (player == null) {
			player = new MediaPlayer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Polling is cancelled before release so no pending run reads the released player.
		handler.removeCallbacks(runnable);
		if (player != null) {
			player.release();
			player = null;
		}
		isPlay = false;
		prepared = false;
		super.onDetachedFromWindow();
	}

	/////////////////////////////   初始化播放器   /////////////////////////////
	
	public void initDir() {
		// Called on every start; reset and prepare reload the file, and the seek resumes where
		// pause stopped. Errors are logged and leave the player marked as not prepared.
		prepared = false;
		try {
			player.reset();
			player.setDataSource(dir);
			player.prepare();
			if (lastPlayPosition > 0) {
				player.seekTo(lastPlayPosition);
			}
			duration = player.getDuration();
			// Example: a 12300 ms file gives a bar maximum of 12300 and a label of 13s.
			record_seekbar.setMax((int) Math.ceil(duration));
			record_time.setText((int) Math.ceil(duration / 1000.0f) + "s");
			prepared = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/////////////////////////////   播放/暂停切换   /////////////////////////////
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_play:
			// The toggle follows the player's real state, not isPlay.
			if (player.isPlaying()) {
				pausePlay();
				isPlay = false;
				if (onButtonClickListener != null) {
					onButtonClickListener.onClick(false, PlayProgressBar.this);
				}
			} 
			else {
				startPlay();
				isPlay = true;
				if (onButtonClickListener != null) {
					onButtonClickListener.onClick(true, PlayProgressBar.this);
				}
			}
			break;
		}
	}
	/////////////////////////////   暂停  /////////////////////////////
	public void pausePlay() {
		// onDetachedFromWindow releases the player; onAttachedToWindow makes a new one.
		if (player == null) {
			return;
		}
		player.pause();
		handler.removeCallbacks(runnable);
		// Saved so the next startPlay, through initDir, seeks back here.
		lastPlayPosition = player.getCurrentPosition();
		iv_play.setImageResource(R.mipmap.play_blue);
	}
	
	/////////////////////////////   开始播放   /////////////////////////////
	public void startPlay() {
		if (player == null) {
			player = new MediaPlayer();
		}
		initDir();
		if (!prepared) {
			return;
		}
		player.start();
		record_time.setTextColor(playColor);
		// Shows the remaining whole seconds: 12300 ms total at position 4000 gives ceil(8.3) = 9s.
		record_time.setText((int) Math.ceil((duration - player.getCurrentPosition()) / 1000.0f) + "s");
		iv_play.setImageResource(R.mipmap.pause_blue);
		handler.post(runnable);
	}
	
	/////////////////////////////   停止播放   /////////////////////////////
	public void stopPlay() {
		if (player != null) {
			isPlay = false;
			// The posted runnable, on its next run, sees the player not playing and finishes the
			// reset.
			player.stop();
			lastPlayPosition = 0;
			iv_play.setImageResource(R.mipmap.play_blue);
			record_time.setTextColor(initColor);
			record_time.setText(times + "s");
			record_seekbar.setProgress(0);
		}
	}
	
	/////////////////////////////   计时器   /////////////////////////////
	private Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			
			if (player.isPlaying()) {
				isPlay = true;
				lastPlayPosition = player.getCurrentPosition();
				record_seekbar.setProgress(lastPlayPosition);
				record_time.setText((int) Math.ceil(Float.valueOf(player.getCurrentPosition()) / 1000.0f) + "s");
				// Reposted with no delay, so it runs on every pass of the main looper while audio
				// plays.
				handler.post(runnable);
			} else {
				// Playback has ended: the position resets so the next start plays from the
				// beginning, and the label returns to the full length.
				lastPlayPosition = 0;
				isPlay = false;
				record_seekbar.setProgress(0);
				record_time.setText((int) Math.ceil(duration / 1000.0f) + "s");
				record_time.setTextColor(initColor);
				iv_play.setImageResource(R.mipmap.play_blue);
				handler.removeCallbacks(runnable);
			}
			
		}
	};
	
	
	public interface OnButtonClickListener {
		public void onClick(boolean isPlay, PlayProgressBar playProgressBar);
	}
}
