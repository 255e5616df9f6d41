/*
 * Finds nineteen views by id in the source and casts each into a field of an EditDateInfoActivity.
 * These include the header close and publish controls, the audio recording and playback widgets,
 * an emoji-capable input with its button views, and a switch panel. unbind sets the same nineteen
 * fields back to null. Binding is strictly sequential, so a missing id or a mismatched widget
 * class stops it partway with the earlier fields already set.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.CheckableImageButton;
import com.ralvevo.haoqiu.widget.view.ForbidPullSeekBar;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelLinearLayout;

public class EditDateInfoActivity$$ViewBinder<T extends EditDateInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Order matters only on failure: the root layout is resolved first, so binding against the
     * wrong layout fails on root_publish_dategolf before any other field is set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_publish_dategolf, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.root_publish_dategolf, "field 'llRoot'");
        // The quoted label passed with each id is only failure-message text. Here it is often the
        // camelCase form while the field it fills is snake_case, for example 'tvRestSecond' for
        // tv_rest_second.
        view = finder.findRequiredView(source, R.id.tv_publish_dategolf_close, "field 'tvPublishDategolfClose'");
        target.tv_publish_dategolf_close = (ImageView) finder.castView(view, R.id.tv_publish_dategolf_close, "field 'tvPublishDategolfClose'");
        view = finder.findRequiredView(source, R.id.tv_publish_dategolf_publish, "field 'tvPublishDategolfPublish'");
        target.tv_publish_dategolf_publish = (TextView) finder.castView(view, R.id.tv_publish_dategolf_publish, "field 'tvPublishDategolfPublish'");
        view = finder.findRequiredView(source, R.id.tv_rest_second, "field 'tvRestSecond'");
        target.tv_rest_second = (TextView) finder.castView(view, R.id.tv_rest_second, "field 'tvRestSecond'");
        // The record wave and record result panels are independent required lookups, so both ids
        // must exist in the layout no matter which one is showing.
        view = finder.findRequiredView(source, R.id.rl_publish_dategolf_record_wave, "field 'rlPublishDategolfRecordWave'");
        target.rl_publish_dategolf_record_wave = (RelativeLayout) finder.castView(view, R.id.rl_publish_dategolf_record_wave, "field 'rlPublishDategolfRecordWave'");
        view = finder.findRequiredView(source, R.id.tv_record_audio_result_length, "field 'tvRecordAudioResultLength'");
        target.tv_record_audio_result_length = (TextView) finder.castView(view, R.id.tv_record_audio_result_length, "field 'tvRecordAudioResultLength'");
        view = finder.findRequiredView(source, R.id.rl_publish_dategolf_record_result, "field 'rlPublishDategolfRecordResult'");
        target.rl_publish_dategolf_record_result = (RelativeLayout) finder.castView(view, R.id.rl_publish_dategolf_record_result, "field 'rlPublishDategolfRecordResult'");
        view = finder.findRequiredView(source, R.id.tv_publish_dategolf_record_hint, "field 'tvPublishDategolfRecordHint'");
        target.tv_publish_dategolf_record_hint = (TextView) finder.castView(view, R.id.tv_publish_dategolf_record_hint, "field 'tvPublishDategolfRecordHint'");
        view = finder.findRequiredView(source, R.id.iv_record_audio_microphone, "field 'ivRecordAudioMicrophone'");
        target.iv_record_audio_microphone = (ImageView) finder.castView(view, R.id.iv_record_audio_microphone, "field 'ivRecordAudioMicrophone'");
        // The id rl_record_audio fills privateChatSpeechInputButton, and the cast is to
        // RelativeLayout, so the layout must use a RelativeLayout or a subclass for that id.
        view = finder.findRequiredView(source, R.id.rl_record_audio, "field 'privateChatSpeechInputButton'");
        target.privateChatSpeechInputButton = (RelativeLayout) finder.castView(view, R.id.rl_record_audio, "field 'privateChatSpeechInputButton'");
        view = finder.findRequiredView(source, R.id.iv_record_audio_result_palykey, "field 'ivAudioResultPlaykey'");
        target.ivAudioResultPlaykey = (ImageView) finder.castView(view, R.id.iv_record_audio_result_palykey, "field 'ivAudioResultPlaykey'");
        view = finder.findRequiredView(source, R.id.ll_rest_second, "field 'llRestSecond'");
        target.ll_rest_second = (LinearLayout) finder.castView(view, R.id.ll_rest_second, "field 'llRestSecond'");
        // sb_play_progress is cast to ForbidPullSeekBar, the app's own seek bar class, and goes
        // into the lowercase field seekbar while the label reads 'seekBar'.
        view = finder.findRequiredView(source, R.id.sb_play_progress, "field 'seekBar'");
        target.seekbar = (ForbidPullSeekBar) finder.castView(view, R.id.sb_play_progress, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.sound_wave, "field 'ivWave'");
        target.iv_wave = (ImageView) finder.castView(view, R.id.sound_wave, "field 'ivWave'");
        view = finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
        target.rl_play = (RelativeLayout) finder.castView(view, R.id.rl_play, "field 'rlPlay'");
        // privateChatEmojiImageView and privateChatCheckImageView are both CheckableImageButton,
        // the input is EmojiconEditText from the base library, and panel_root is a
        // KPSwitchPanelLinearLayout. Each cast fails if the layout declares a different class for
        // that id.
        view = finder.findRequiredView(source, R.id.privateChatEmojiImageView, "field 'privateChatEmojiImageView'");
        target.privateChatEmojiImageView = (CheckableImageButton) finder.castView(view, R.id.privateChatEmojiImageView, "field 'privateChatEmojiImageView'");
        view = finder.findRequiredView(source, R.id.privateChatInputEditText, "field 'privateChatInputEditText'");
        target.privateChatInputEditText = (EmojiconEditText) finder.castView(view, R.id.privateChatInputEditText, "field 'privateChatInputEditText'");
        view = finder.findRequiredView(source, R.id.panel_root, "field 'mPanelRoot'");
        target.mPanelRoot = (KPSwitchPanelLinearLayout) finder.castView(view, R.id.panel_root, "field 'mPanelRoot'");
        view = finder.findRequiredView(source, R.id.privateChatCheckImageView, "field 'privateChatCheckImageView'");
        target.privateChatCheckImageView = (CheckableImageButton) finder.castView(view, R.id.privateChatCheckImageView, "field 'privateChatCheckImageView'");
    }

    /**
     * Nulls all nineteen fields, including the input and panel references, so code touching them
     * must run before unbind.
     */
    @Override
    public void unbind(T target) {
        target.llRoot = null;
        target.tv_publish_dategolf_close = null;
        target.tv_publish_dategolf_publish = null;
        target.tv_rest_second = null;
        target.rl_publish_dategolf_record_wave = null;
        target.tv_record_audio_result_length = null;
        target.rl_publish_dategolf_record_result = null;
        target.tv_publish_dategolf_record_hint = null;
        target.iv_record_audio_microphone = null;
        target.privateChatSpeechInputButton = null;
        target.ivAudioResultPlaykey = null;
        target.ll_rest_second = null;
        target.seekbar = null;
        target.iv_wave = null;
        target.rl_play = null;
        target.privateChatEmojiImageView = null;
        target.privateChatInputEditText = null;
        target.mPanelRoot = null;
        target.privateChatCheckImageView = null;
    }
}
