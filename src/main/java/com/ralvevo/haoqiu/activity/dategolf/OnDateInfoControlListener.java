/*
 * Callback contract for a date list view: adds, item taps, avatar taps and long presses are
 * reported by position, and voice playback by the row's view holder plus an index.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import com.ralvevo.haoqiu.activity.adapter.dategolf.DateReceivedAdapter;

/**
 * 约球信息界面View的事件接口
 */
public interface OnDateInfoControlListener {
    void onDateAdd(int position);

    void onDateHistoryAdd();

    void onDateItemClick(int position);

    void onDateItemAvatarClick(int position);

    void onDateItemLongClick(int position);

    void onVoiceMessagePlay(DateReceivedAdapter.DateReceivedViewHolder holder, int index);

    void onVoiceMessagePause(DateReceivedAdapter.DateReceivedViewHolder holder, int index);
}
