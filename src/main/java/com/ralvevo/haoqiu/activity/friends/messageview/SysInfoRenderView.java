/*
 * Renders a system reminder line. inflater builds it from item_remind_message without attaching
 * it, onFinishInflate binds the label with id timestamp, and setReminMessage writes text into that
 * label. It extends LinearLayout directly, so it has no avatar, status or render step.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 系统消息渲染
 * 
 */
public class SysInfoRenderView extends LinearLayout {
	private TextView time_title;

	public SysInfoRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static SysInfoRenderView inflater(Context context, ViewGroup viewGroup) {
		// 使用Xml规则inflate一个View层级
		SysInfoRenderView timeRenderView = (SysInfoRenderView) LayoutInflater.from(context).inflate(
				R.layout.item_remind_message, viewGroup, false);
		return timeRenderView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		time_title = (TextView) findViewById(R.id.timestamp);
	}

	/**
	 * Only valid after inflation, since the label is bound in onFinishInflate.
	 */
	public void setReminMessage(String message) {
		time_title.setText(message);
	}

}
