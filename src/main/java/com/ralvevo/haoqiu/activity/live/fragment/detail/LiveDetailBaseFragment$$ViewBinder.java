/*
 * Base view binding shared by the anchor and spectator live-detail binders. bind looks up thirteen
 * required views in the given source and casts each into the matching field of the fragment, and
 * unbind sets those same thirteen fields back to null. The subclass binders call this bind before
 * adding their own views and this unbind before clearing theirs. A fragment bound through either
 * subclass therefore gets these fields as well.
 */
package com.ralvevo.haoqiu.activity.live.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class LiveDetailBaseFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are set here. Every view is required, so a layout lacking any of these ids
   * makes binding fail, with the description naming the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder decides how source is searched. Each cast assumes the view's class fits the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    target.mLlUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
    view = finder.findRequiredView(source, R.id.ll_person, "field 'mLlPerson'");
    target.mLlPerson = finder.castView(view, R.id.ll_person, "field 'mLlPerson'");
    view = finder.findRequiredView(source, R.id.ll_live, "field 'mLlLive'");
    target.mLlLive = finder.castView(view, R.id.ll_live, "field 'mLlLive'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.rl_invisible, "field 'mRlInvisible'");
    target.mRlInvisible = finder.castView(view, R.id.rl_invisible, "field 'mRlInvisible'");
    // Some ids differ from the field names, such as ll_live_animation_view into mLlottieView and
    // fr_barrage into mDanmuView, so search by id when tracing a field to its layout.
    view = finder.findRequiredView(source, R.id.ll_live_animation_view, "field 'mLlottieView'");
    target.mLlottieView = finder.castView(view, R.id.ll_live_animation_view, "field 'mLlottieView'");
    view = finder.findRequiredView(source, R.id.ll_live_center, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.ll_live_center, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.ll_live_msg_chat, "field 'llMsgChat'");
    target.llMsgChat = finder.castView(view, R.id.ll_live_msg_chat, "field 'llMsgChat'");
    view = finder.findRequiredView(source, R.id.ll_live_small, "field 'mLlLiveSmall'");
    target.mLlLiveSmall = finder.castView(view, R.id.ll_live_small, "field 'mLlLiveSmall'");
    view = finder.findRequiredView(source, R.id.ll_announcement, "field 'mLlAnnouncement'");
    target.mLlAnnouncement = finder.castView(view, R.id.ll_announcement, "field 'mLlAnnouncement'");
    view = finder.findRequiredView(source, R.id.ll_gift_container, "field 'mGiftContainer'");
    target.mGiftContainer = finder.castView(view, R.id.ll_gift_container, "field 'mGiftContainer'");
    view = finder.findRequiredView(source, R.id.fr_barrage, "field 'mDanmuView'");
    target.mDanmuView = finder.castView(view, R.id.fr_barrage, "field 'mDanmuView'");
    view = finder.findRequiredView(source, R.id.rl_live_all, "field 'mRlLiveAll'");
    target.mRlLiveAll = finder.castView(view, R.id.rl_live_all, "field 'mRlLiveAll'");
  }

  /**
   * Nulling the fields lets the views be released after the fragment's view is destroyed;
   * subclasses call this before clearing their own fields.
   */
  @Override
  public void unbind(T target) {
    target.mLlUserInfo = null;
    target.mLlPerson = null;
    target.mLlLive = null;
    target.mLlBottom = null;
    target.mRlInvisible = null;
    target.mLlottieView = null;
    target.llCenter = null;
    target.llMsgChat = null;
    target.mLlLiveSmall = null;
    target.mLlAnnouncement = null;
    target.mGiftContainer = null;
    target.mDanmuView = null;
    target.mRlLiveAll = null;
  }
}
