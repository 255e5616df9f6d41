/*
 * Shows a toast holding a bar of up to 17 white segments and sets the music stream volume to
 * match, keeping its own 0 to 17 level in current. The constructor reads the stream volume once to
 * seed that level, and each show call steps the level, redraws the segments and writes the
 * converted volume back.
 */
package com.ralvevo.haoqiu.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DataTools;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 音量控制器
 *
 */
public class VolumnController {

	private Context context;
	private AudioManager mAudioManager;
	private int current;
	private int max;
	private Toast toast;
	private int whiteWidth = 0;
	private LinearLayout volumeLayout;
	
	public VolumnController(Context context) {
		this.context=context;
		// The context must be an Activity, or this cast fails.
		mAudioManager=(AudioManager)((Activity)context).getSystemService(Context.AUDIO_SERVICE);
		max=mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Maps the stream volume onto 0 to 17 by truncation; for example, max 15 and volume 9 give
		// 153 / 15 = 10.
		current=(int)((17.0f*mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC))/max);
		toast=ToastUtil.getNewToast(context);
		View view=LayoutInflater.from(context).inflate(R.layout.vv, null);
		volumeLayout=(LinearLayout)view.findViewById(R.id.volume_layout);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		int width=context.getResources().getDimensionPixelSize(R.dimen.margin_val_300px)-context.getResources().getDimensionPixelSize(R.dimen.margin_val_30px)-context.getResources().getDimensionPixelSize(R.dimen.margin_val_30px);
		// Splits the bar's inner width into 17 slots and subtracts the 1dp left margin that each
		// segment gets in show.
		whiteWidth = (int)((width-DataTools.dip2px(context, 1.0f))/17.0f
				-DataTools.dip2px(context,1.0f));
	}
	
	public void show(int step,boolean add) {
		if (add) {
			current += step;
		} else {
			current -= step;
		}

		// The level is clamped to the 0 to 17 range after the step, so stepping past either end
		// stops there.
		if (current < 0) {
			current = 0;
		}

		if (current > 17) {
			current = 17;
		}
		// Segments are rebuilt from scratch on each call, one per level.
		volumeLayout.removeAllViews();
		for (int i = 0; i < current; i++) {
			ImageView image = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					whiteWidth,LinearLayout.LayoutParams.MATCH_PARENT);
			lp.leftMargin = DataTools.dip2px(context,1.0f);
			lp.topMargin = DataTools.dip2px(context,1.0f);
			lp.bottomMargin = DataTools.dip2px(context,1.0f);
			image.setBackgroundColor(Color.WHITE);
			image.setLayoutParams(lp);
			volumeLayout.addView(image);
		}
		// Converts back by truncation, so values round down: level 10 with max 15 gives 150 / 17,
		// about 8.8, which becomes 8, so converting back and forth is not exact.
		int volume=(int)(((float)current*max)/17.0f);
		// Flags of 0 show no system volume UI, so the toast is the only indicator.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		toast.show();
	}

}
