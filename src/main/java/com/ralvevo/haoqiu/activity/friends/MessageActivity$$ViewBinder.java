/*
 * Connects a MessageActivity to the views in its layout through ButterKnife. bind looks up each
 * view by resource id, casts it to the type of the matching field on the target, and stores it
 * there. For five of those views it also attaches a click listener that forwards to the target's
 * onClick. unbind later clears every field reference that bind set. bind has to run after the
 * layout exists and before those fields are read.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

/**
 * ButterKnife calls this binder for a MessageActivity or a subclass of it. The binder assigns the
 * target's fields directly, so none of them can be private.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches for views. The finder decides how that search is done
   * for its kind of source, so the same steps work for any source it supports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView throws an exception whose message
    // uses this description text. Binding stops at that point instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.privateChatTitleLeft, "field 'privateChatTitleLeft' and method 'onClick'");
    // castView checks that the view has the field's declared type. The description string is used
    // only to word the error when the cast fails.
    target.privateChatTitleLeft = finder.castView(view, R.id.privateChatTitleLeft, "field 'privateChatTitleLeft'");
    // The listener is attached to the local view, so it has to be set before view is reassigned by
    // the next lookup. DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All five clickable views forward to the same onClick and pass the clicked view as p0.
        // onClick must tell them apart itself, for example by the view's id.
        target.onClick(p0);
      }
    });
    // The middle title gets only a field reference from this binder and no listener.
    view = finder.findRequiredView(source, R.id.privateChatTitleMiddle, "field 'privateChatTitleMiddle'");
    target.privateChatTitleMiddle = finder.castView(view, R.id.privateChatTitleMiddle, "field 'privateChatTitleMiddle'");
    view = finder.findRequiredView(source, R.id.privateChatTitleRight, "field 'privateChatTitleRight' and method 'onClick'");
    target.privateChatTitleRight = finder.castView(view, R.id.privateChatTitleRight, "field 'privateChatTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privateChatTitle, "field 'privateChatTitle'");
    target.privateChatTitle = finder.castView(view, R.id.privateChatTitle, "field 'privateChatTitle'");
    view = finder.findRequiredView(source, R.id.iv_to_service_add, "field 'ivToServiceAdd'");
    target.ivToServiceAdd = finder.castView(view, R.id.iv_to_service_add, "field 'ivToServiceAdd'");
    view = finder.findRequiredView(source, R.id.tv_to_service_add_title, "field 'tvToServiceAddTitle'");
    target.tvToServiceAddTitle = finder.castView(view, R.id.tv_to_service_add_title, "field 'tvToServiceAddTitle'");
    view = finder.findRequiredView(source, R.id.tv_to_service_add_price, "field 'tvToServiceAddPrice'");
    target.tvToServiceAddPrice = finder.castView(view, R.id.tv_to_service_add_price, "field 'tvToServiceAddPrice'");
    view = finder.findRequiredView(source, R.id.tv_to_service_add_send, "field 'tvToServiceAddSend'");
    target.tvToServiceAddSend = finder.castView(view, R.id.tv_to_service_add_send, "field 'tvToServiceAddSend'");
    view = finder.findRequiredView(source, R.id.rl_to_service_add, "field 'rlToServiceAdd'");
    target.rlToServiceAdd = finder.castView(view, R.id.rl_to_service_add, "field 'rlToServiceAdd'");
    view = finder.findRequiredView(source, R.id.rl_commodity_detail, "field 'rlCommodityDetail'");
    target.rlCommodityDetail = finder.castView(view, R.id.rl_commodity_detail, "field 'rlCommodityDetail'");
    // The message list, the voice feedback views and the input controls all follow the same
    // lookup-then-cast pattern. Order matters only in that the first missing id stops binding
    // before the later fields are set.
    view = finder.findRequiredView(source, R.id.chat_message_listview, "field 'chatMessageListView'");
    target.chatMessageListView = finder.castView(view, R.id.chat_message_listview, "field 'chatMessageListView'");
    view = finder.findRequiredView(source, R.id.volumeImageView, "field 'volumeImageView'");
    target.volumeImageView = finder.castView(view, R.id.volumeImageView, "field 'volumeImageView'");
    view = finder.findRequiredView(source, R.id.scrollToCancelTextView, "field 'scrollToCancelTextView'");
    target.scrollToCancelTextView = finder.castView(view, R.id.scrollToCancelTextView, "field 'scrollToCancelTextView'");
    view = finder.findRequiredView(source, R.id.privateChatSpeechCancel, "field 'privateChatSpeechCancel'");
    target.privateChatSpeechCancel = finder.castView(view, R.id.privateChatSpeechCancel, "field 'privateChatSpeechCancel'");
    view = finder.findRequiredView(source, R.id.privateChatCheckImageView, "field 'privateChatCheckImageView'");
    target.privateChatCheckImageView = finder.castView(view, R.id.privateChatCheckImageView, "field 'privateChatCheckImageView'");
    // The picture button is the third of the five views whose clicks go to onClick.
    view = finder.findRequiredView(source, R.id.privateChatPictureImageView, "field 'privateChatPictureImageView' and method 'onClick'");
    target.privateChatPictureImageView = finder.castView(view, R.id.privateChatPictureImageView, "field 'privateChatPictureImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privateChatEmojiImageView, "field 'privateChatEmojiImageView'");
    target.privateChatEmojiImageView = finder.castView(view, R.id.privateChatEmojiImageView, "field 'privateChatEmojiImageView'");
    // The text field also forwards its clicks, so onClick sees taps on the input box as well as on
    // the buttons.
    view = finder.findRequiredView(source, R.id.privateChatInputEditText, "field 'privateChatInputEditText' and method 'onClick'");
    target.privateChatInputEditText = finder.castView(view, R.id.privateChatInputEditText, "field 'privateChatInputEditText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privateChatSpeechInputButton, "field 'privateChatSpeechInputButton'");
    target.privateChatSpeechInputButton = finder.castView(view, R.id.privateChatSpeechInputButton, "field 'privateChatSpeechInputButton'");
    view = finder.findRequiredView(source, R.id.privateChatSendButton, "field 'privateChatSendButton' and method 'onClick'");
    target.privateChatSendButton = finder.castView(view, R.id.privateChatSendButton, "field 'privateChatSendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privateChatEmojiViewPager, "field 'privateChatEmojiViewPager'");
    target.privateChatEmojiViewPager = finder.castView(view, R.id.privateChatEmojiViewPager, "field 'privateChatEmojiViewPager'");
    view = finder.findRequiredView(source, R.id.privateChatViewPagerDot, "field 'privateChatViewPagerDot'");
    target.privateChatViewPagerDot = finder.castView(view, R.id.privateChatViewPagerDot, "field 'privateChatViewPagerDot'");
    view = finder.findRequiredView(source, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");
    target.faceChoseRelativeLayout = finder.castView(view, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");
    view = finder.findRequiredView(source, R.id.privateChatInputBar, "field 'privateChatInputBar'");
    target.privateChatInputBar = finder.castView(view, R.id.privateChatInputBar, "field 'privateChatInputBar'");
    // The field name mPanelRoot differs from the id panel_root. The binding is keyed by the id, so
    // renaming the field here and on the target has to happen together.
    view = finder.findRequiredView(source, R.id.panel_root, "field 'mPanelRoot'");
    target.mPanelRoot = finder.castView(view, R.id.panel_root, "field 'mPanelRoot'");
    view = finder.findRequiredView(source, R.id.llprivateChatInputEditText, "field 'llprivateChatInputEditText'");
    target.llprivateChatInputEditText = finder.castView(view, R.id.llprivateChatInputEditText, "field 'llprivateChatInputEditText'");
  }

  /**
   * unbind only drops the field references so the target no longer holds its views. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.privateChatTitleLeft = null;
    target.privateChatTitleMiddle = null;
    target.privateChatTitleRight = null;
    target.privateChatTitle = null;
    target.ivToServiceAdd = null;
    target.tvToServiceAddTitle = null;
    target.tvToServiceAddPrice = null;
    target.tvToServiceAddSend = null;
    target.rlToServiceAdd = null;
    target.rlCommodityDetail = null;
    target.chatMessageListView = null;
    target.volumeImageView = null;
    target.scrollToCancelTextView = null;
    target.privateChatSpeechCancel = null;
    target.privateChatCheckImageView = null;
    target.privateChatPictureImageView = null;
    target.privateChatEmojiImageView = null;
    target.privateChatInputEditText = null;
    target.privateChatSpeechInputButton = null;
    target.privateChatSendButton = null;
    target.privateChatEmojiViewPager = null;
    target.privateChatViewPagerDot = null;
    target.faceChoseRelativeLayout = null;
    target.privateChatInputBar = null;
    target.mPanelRoot = null;
    // Once this line runs, every field bound above is null, so any target code that runs after
    // unbind has to check before using them.
    target.llprivateChatInputEditText = null;
  }
}
