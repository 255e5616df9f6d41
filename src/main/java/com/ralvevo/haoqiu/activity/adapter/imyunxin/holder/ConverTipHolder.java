/*
 * Shows a centred tip message with an optional time header, outside the BaseItemHolder hierarchy.
 * The constructor looks up the views at once. setViewData stores the message and its list position
 * before calling setShowTime, which needs that stored position and the previous message to decide
 * whether the header shows.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.util.DateUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * *  普通的TIP消息holder
 */
public class ConverTipHolder {
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 当前view变量
	 */
	public View converView;
	/**
	 * 所属适配器
	 */
	public MessageAdapter adapter;
	TextView tv_content_time;
	TextView tv_content;
	IMMessage message;
	LayoutInflater inflater;
	private Dialog dialog = null;
	int position;
	public ConverTipHolder(Context context, View convertView, MessageAdapter adapter) {
		this.context = context;
		this.converView = convertView;
		this.adapter = adapter;
		onfindViewById();
	}


	public void onfindViewById() {
		tv_content_time = (TextView) converView.findViewById(R.id.tv_time);
		tv_content = (TextView) converView.findViewById(R.id.tv_content_tip);

	}

	/**
	 * 通知数据data变量
	 */
	public void setViewData(IMMessage message, int position, IMMessage lastMessage) {
		this.message = message ;
		this.position = position;
		// Without a remote extension the content view is not written, so it keeps whatever text it
		// had before.
		if (message != null && message.getRemoteExtension() != null){
			tv_content.setText(message.getContent());
		}

		setShowTime(message,lastMessage);
	}


	/**
	 * 设置显示时间
	 * @param current  当前一条消息记录
	 * @param before   上一条消息记录
	 */
	private void setShowTime(IMMessage current,IMMessage before) {

		if (current == null){
			tv_content_time.setVisibility(View.GONE);
			return ;
		}
		//第一条消息
		if (position == 0){
			tv_content_time.setVisibility(View.VISIBLE);
			tv_content_time.setText(DateUtil.formatRimetShowTime(context ,current.getTime() ,true));
			return ;
		}
		//当前的消息存在 ， 上一条消息为空
		if (current != null && before == null){
			tv_content_time.setVisibility(View.VISIBLE);
			tv_content_time.setText(DateUtil.formatRimetShowTime(context ,current.getTime() ,true));
			return ;
		}

		//当前的消息存在 ， 上一条消息存在  ，  判断时间差
		if (current != null && before != null){
			//时间差
			long to = current.getTime() - before.getTime();
			// 3*60*1000 is 180000 ms. Messages 150000 ms apart hide the header and messages 181000
			// ms apart show it; a gap of exactly 180000 also hides it.
			if (to > 3*60*1000){
				tv_content_time.setVisibility(View.VISIBLE);
				tv_content_time.setText(DateUtil.formatRimetShowTime(context ,current.getTime() ,true));
			}else {
				tv_content_time.setVisibility(View.GONE);
			}
			return ;
		}

	}
}
