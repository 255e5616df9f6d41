/*
 * Connects the twelve view fields of LiveAnchorSendMsgLayout to views in its inflated layout and
 * clears them again. bind looks up each id in source through the ButterKnife finder, casts the
 * result to the field's declared type and assigns it. unbind sets the same fields back to null so
 * the layout stops holding view references. Each quoted string is only the label the finder
 * reports when a lookup or cast fails.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.CheckableTextView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;

public class LiveAnchorSendMsgLayout$$ViewBinder<T extends LiveAnchorSendMsgLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails instead of returning null
        // when an id is absent, so every assignment below can rely on a found view.
        View view;
        view = finder.findRequiredView(source, R.id.view_no_input, "field 'viewNoInput'");
        // viewNoInput is declared as a plain View, so the found view is assigned with no castView
        // step.
        target.viewNoInput = view;
        view = finder.findRequiredView(source, R.id.tv_no_input, "field 'tvNoInput'");
        target.tvNoInput = (TextView) finder.castView(view, R.id.tv_no_input, "field 'tvNoInput'");
        view = finder.findRequiredView(source, R.id.ll_announcement_title, "field 'mLlAnnouncementTitle'");
        target.mLlAnnouncementTitle = (LinearLayout) finder.castView(view, R.id.ll_announcement_title, "field 'mLlAnnouncementTitle'");
        view = finder.findRequiredView(source, R.id.et_text_message, "field 'etTextMessage'");
        target.etTextMessage = (EmojiconEditText) finder.castView(view, R.id.et_text_message, "field 'etTextMessage'");
        view = finder.findRequiredView(source, R.id.rl_center_audio_or_text, "field 'rlCenterAudioOrText'");
        target.rlCenterAudioOrText = (RelativeLayout) finder.castView(view, R.id.rl_center_audio_or_text, "field 'rlCenterAudioOrText'");
        view = finder.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage'");
        target.tvSendMessage = (TextView) finder.castView(view, R.id.tv_send_message, "field 'tvSendMessage'");
        view = finder.findRequiredView(source, R.id.rl_right_send_or_more, "field 'rlRightSendOrMore'");
        target.rlRightSendOrMore = (RelativeLayout) finder.castView(view, R.id.rl_right_send_or_more, "field 'rlRightSendOrMore'");
        view = finder.findRequiredView(source, R.id.ll_bottom_input, "field 'llBottomInput'");
        target.llBottomInput = (LinearLayout) finder.castView(view, R.id.ll_bottom_input, "field 'llBottomInput'");
        view = finder.findRequiredView(source, R.id.panel_root, "field 'panelRoot'");
        target.panelRoot = (KPSwitchPanelRelativeLayout) finder.castView(view, R.id.panel_root, "field 'panelRoot'");
        view = finder.findRequiredView(source, R.id.tv_emoji_or_keyboard, "field 'tvEmojiOrKeyboard'");
        target.tvEmojiOrKeyboard = (CheckableTextView) finder.castView(view, R.id.tv_emoji_or_keyboard, "field 'tvEmojiOrKeyboard'");
        view = finder.findRequiredView(source, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");
        target.faceChoseRelativeLayout = (RelativeLayout) finder.castView(view, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'Tvdelete'");
        target.Tvdelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'Tvdelete'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind assigned. After this, any code in the target that reads
        // them gets null.
        target.viewNoInput = null;
        target.tvNoInput = null;
        target.mLlAnnouncementTitle = null;
        target.etTextMessage = null;
        target.rlCenterAudioOrText = null;
        target.tvSendMessage = null;
        target.rlRightSendOrMore = null;
        target.llBottomInput = null;
        target.panelRoot = null;
        target.tvEmojiOrKeyboard = null;
        target.faceChoseRelativeLayout = null;
        target.Tvdelete = null;
    }
}
