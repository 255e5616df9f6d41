/*
 * Binds the six view fields of LiveSpectatorSendMsgLayout from the inflated layout and clears them
 * again. bind looks up each id in source through the finder, casts it to the field's declared type
 * and stores it on target. unbind sets the same six fields to null, so it belongs after bind, once
 * the views are no longer needed.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;

import com.ralvevo.haoqiu.R;

public class LiveSpectatorSendMsgLayout$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.layout.detail.LiveSpectatorSendMsgLayout> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each field repeats the same find-then-cast pair; the quoted field name only labels the
        // error raised when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.switch_barrage, "field 'mSwitchBarrage'");
        target.mSwitchBarrage = finder.castView(view, R.id.switch_barrage, "field 'mSwitchBarrage'");
        view = finder.findRequiredView(source, R.id.et_text_message, "field 'etTextMessage'");
        target.etTextMessage =  finder.castView(view, R.id.et_text_message, "field 'etTextMessage'");
        view = finder.findRequiredView(source, R.id.tv_emoji_or_keyboard, "field 'mTvEmojiOrKeyboard'");
        target.mTvEmojiOrKeyboard =  finder.castView(view, R.id.tv_emoji_or_keyboard, "field 'mTvEmojiOrKeyboard'");
        view = finder.findRequiredView(source, R.id.panel_root, "field 'mPanelRoot'");
        target.mPanelRoot =  finder.castView(view, R.id.panel_root, "field 'mPanelRoot'");
        view = finder.findRequiredView(source, R.id.tv_send_message, "field 'mTvSendMessage'");
        target.mTvSendMessage = finder.castView(view, R.id.tv_send_message, "field 'mTvSendMessage'");
        view = finder.findRequiredView(source, R.id.ll_bottom_input, "field 'mLlBottomInput'");
        target.mLlBottomInput = finder.castView(view, R.id.ll_bottom_input, "field 'mLlBottomInput'");
    }

    @Override
    public void unbind(T target) {
        target.mSwitchBarrage = null;
        target.etTextMessage = null;
        target.mTvEmojiOrKeyboard = null;
        target.mPanelRoot = null;
        target.mTvSendMessage = null;
        target.mLlBottomInput = null;
    }
}
