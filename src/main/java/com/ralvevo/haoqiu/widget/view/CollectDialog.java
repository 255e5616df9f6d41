/*
 * Builds a centered toast with a custom view that reports the outcome of a collect action, picking
 * the layout and text from an int type code, then shows it at once and returns it.
 * getCollectDialog stores the context and type before calling initDialog, because initDialog reads
 * both fields and does not take them as arguments.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;

/**
 * Toast shown after a collect action.
 */
public class CollectDialog {
	
	private int TYPE_SUCCESS = 0;
	private int TYPE_CANCAL = 1;
	private int TYPE_FAIL = 2;
	
	private Context mContext;
	private int collectType;
	
	public CollectDialog()
	{
	}
	
	public Toast getCollectDialog(Context context,int type)
	{
		this.mContext = context;
		this.collectType = type;
		return initDialog();
	}
	
	public Toast initDialog()
	{
		Toast toast = new Toast(mContext);
		LinearLayout layout ;
		// Type 0 uses the success layout. Every other value uses the fail layout, and its text is
		// replaced only for the cancel code 1 and the fail code 2.
		if(collectType == TYPE_SUCCESS)
		{
			layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_collect_success, null);
			
		}else{
			layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_collect_fail, null);
			TextView tv = (TextView) layout.findViewById(R.id.tv_toast);
			if(collectType == TYPE_CANCAL)
			{
				tv.setText("已取消收藏");
			}else if(collectType == 2)
			{
				tv.setText("收藏失败");
			}
			
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
		return toast;
	}
}
