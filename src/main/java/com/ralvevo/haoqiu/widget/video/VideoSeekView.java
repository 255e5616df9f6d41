/*
 * Shows a centred short toast, built from the shared vv layout with its volume section hidden and
 * its time section shown, as a seek indicator. The constructor builds the view once. setTotalTime
 * only changes text, while setPlayTime updates the position and the direction icon and then shows
 * the toast again.
 */
package com.ralvevo.haoqiu.widget.video;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 快进快退提示view
 *
 */
public class VideoSeekView {
	
	private Context context;
	private Toast toast;
	private TextView playTime;
	private TextView totalTime;
	private ImageView image;
	
	public VideoSeekView(Context context) {
		this.context=context;
		toast=ToastUtil.getNewToast(context);
		View view=LayoutInflater.from(context).inflate(R.layout.vv, null);
		view.findViewById(R.id.volume_layout).setVisibility(View.GONE);
		view.findViewById(R.id.time_layout).setVisibility(View.VISIBLE);
		playTime=((TextView)view.findViewById(R.id.play_time));
		totalTime=((TextView)view.findViewById(R.id.total_time));
		image=((ImageView)view.findViewById(R.id.image));
		image.setImageResource(R.drawable.icon_video_forwarding);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
	}
	
	public void setTotalTime(String time){
		totalTime.setText(time);
	}
	
	public void setPlayTime(String currentTime,boolean forwarding){
		playTime.setText(currentTime);
		// forwarding picks the fast-forward icon, otherwise the rewind icon is shown.
		if(forwarding){
			image.setImageResource(R.drawable.icon_video_forwarding);
		}else{
			image.setImageResource(R.drawable.icon_video_rewind);
		}
		toast.show();
	}
	
}
