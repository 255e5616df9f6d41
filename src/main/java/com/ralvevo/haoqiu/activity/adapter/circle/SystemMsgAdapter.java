/*
 * Feeds a ListView of circle system messages using two row kinds: join-circle requests, and plain
 * text for every other message type. For each row getView picks the kind, reuses the holder stored
 * in the recycled view's tag or inflates a new one, and then hands the holder the current message
 * and a preceding one. The message list is the caller's own list, held by reference, so changes to
 * it show once the adapter is notified.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.valralia.tf.circle.CircleMessageBean;
import cn.com.valralia.tf.circle.MessageType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleNormalMsgHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleRequestMsgHolder;

import java.text.ParseException;
import java.util.List;

public class SystemMsgAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Both type values must stay below getViewTypeCount(), since ListView uses them to index its
	 * recycled views.
	 */
	public static final int CONVERSTION_TYPE_RECV_TEXT = 0;
	public static final int CONVERSTION_TYPE_RECV_REQUEST = 1;
	/**
	 * Not copied, so the caller can add messages and then call notifyDataSetChanged or
	 * addHistoryData.
	 */
	List<CircleMessageBean> messageList;

	public SystemMsgAdapter(Context context, List<CircleMessageBean> messageList) {
		this.context = context;
		this.messageList = messageList;

	}
	@Override
	public int getCount() {
		return messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleMessageBean CircleMessageBean = messageList.get(position);
		// The preceding message defaults to the current one and is replaced only when position >
		// 1. As a result, positions 0 and 1 both pass the message itself.
		CircleMessageBean beforeCircleMessage = CircleMessageBean;
		if(position>1){
			beforeCircleMessage = messageList.get(position-1);
		}
		View v = convertView;
		// getItemViewType returns an int, which is boxed here and unboxed again by the Integer
		// casts below.
		Object type = getItemViewType(position);
		// A ParseException thrown while binding a holder is logged and the row view is still
		// returned.
		if((Integer)type==CONVERSTION_TYPE_RECV_TEXT){
			try {
				v = setTextItemView(convertView,CircleMessageBean,position,beforeCircleMessage);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if((Integer)type==CONVERSTION_TYPE_RECV_REQUEST){
			try {
				v = setTextRequestItemView(convertView,CircleMessageBean,position,beforeCircleMessage);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	private View setTextRequestItemView(View convertView,CircleMessageBean CircleMessageBean,int position,CircleMessageBean beforeCircleMessage) throws ParseException{
		CircleRequestMsgHolder holder = null;
		// A fresh view is inflated without a parent and keeps its holder in the view tag. A
		// recycled view reuses that holder, which works because ListView returns only views of the
		// same type.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_msystem_request, null);
			// The holder receives the creation-time position. A reused holder keeps that position,
			// while setViewData receives the current one.
			holder = new CircleRequestMsgHolder(context,convertView,this,position);
			convertView.setTag(holder);
		} else {
			holder = (CircleRequestMsgHolder) convertView.getTag();
		}
		// A ParseException is caught here and its stack trace printed, so the view is still
		// returned and the row still shows.
		try {
			holder.setViewData(position,CircleMessageBean,beforeCircleMessage);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private View setTextItemView(View convertView,CircleMessageBean CircleMessageBean,int position,CircleMessageBean beforeCircleMessage) throws ParseException{
		CircleNormalMsgHolder holder = null;
		if (convertView == null) {
			// The text layout and its CircleNormalMsgHolder are paired in the tag the same way as
			// the request row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_msystem_recv_text, null);
			holder = new CircleNormalMsgHolder(context,convertView,this);
			convertView.setTag(holder);
		} else {
			holder = (CircleNormalMsgHolder) convertView.getTag();
		}
		try {
			holder.setViewData(position,CircleMessageBean,beforeCircleMessage);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Only calls notifyDataSetChanged, so rows are redrawn from messageList as it stands at that
	 * moment.
	 */
	public void addHistoryData(List<CircleMessageBean> list){
		this.notifyDataSetChanged();
	}
	@Override
	public int getViewTypeCount() {
		// Two kinds match the two constants above.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		CircleMessageBean CircleMessageBean = messageList.get(position);
		// Text maps to the text row and join_circle maps to the request row. Any other message
		// type falls back to the text row.
		if(CircleMessageBean.getMsgType() == MessageType.text){
			return CONVERSTION_TYPE_RECV_TEXT;//系统消息只做接收
		}else if(CircleMessageBean.getMsgType() == MessageType.join_circle) {
            return CONVERSTION_TYPE_RECV_REQUEST;
        }
            return CONVERSTION_TYPE_RECV_TEXT;

	}


}
