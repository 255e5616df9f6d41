/*
 * Connects the publish screen's layout to its activity: each view is looked up by resource id,
 * cast to its field's type and stored on the target, and many views also get a click listener.
 * Every listener forwards to the single target.onClick(View), so that method must tell the views
 * apart by the view it is given. bind must run after the layout is in place and before the fields
 * are used. unbind clears the same fields afterwards.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

/**
 * The type bound T extends PublissTopicActivity lets bind write that activity's fields and call
 * its onClick directly, without reflection.
 */
public class PublissTopicActivity$$ViewBinder<T extends PublissTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next reassignment; moving a lookup between them would put the listener
    // on the wrong view.
    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method in that error. Lookups run top to bottom, so a missing view stops binding
    // partway, with the earlier fields already set and the later ones still null.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView casts the found view to the type of the back field and reports a cast failure using
    // the same field description.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener keeps one enabled flag for all its instances and sets it again on
    // a later main-thread post, so when two of these views are tapped within the same frame, only
    // the first tap reaches onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view is only stored and gets no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.center_text, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.center_text, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.titlebar_right_btn, "field 'titlebarRightBtn' and method 'onClick'");
    target.titlebarRightBtn = finder.castView(view, R.id.titlebar_right_btn, "field 'titlebarRightBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field keeps the spelling etCotent from the layout id et_cotent; renaming one without the
    // other breaks the lookup or the assignment.
    view = finder.findRequiredView(source, R.id.et_cotent, "field 'etCotent'");
    target.etCotent = finder.castView(view, R.id.et_cotent, "field 'etCotent'");
    view = finder.findRequiredView(source, R.id.tv_club_name, "field 'tvClubName' and method 'onClick'");
    target.tvClubName = finder.castView(view, R.id.tv_club_name, "field 'tvClubName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sync_topic, "field 'tvSyncTopic' and method 'onClick'");
    target.tvSyncTopic = finder.castView(view, R.id.tv_sync_topic, "field 'tvSyncTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_club, "field 'llClub'");
    target.llClub = finder.castView(view, R.id.ll_club, "field 'llClub'");
    view = finder.findRequiredView(source, R.id.fl_add_photo, "field 'flAddPhoto' and method 'onClick'");
    target.flAddPhoto = finder.castView(view, R.id.fl_add_photo, "field 'flAddPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The view with id fl_add_viedio is stored in llAddPhotoVideo; the id and field names differ,
    // so a search by one name will not find the other.
    view = finder.findRequiredView(source, R.id.fl_add_viedio, "field 'llAddPhotoVideo' and method 'onClick'");
    target.llAddPhotoVideo = finder.castView(view, R.id.fl_add_viedio, "field 'llAddPhotoVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.flowl_tags, "field 'flowlTags'");
    target.flowlTags = finder.castView(view, R.id.flowl_tags, "field 'flowlTags'");
    // btnFace gets no listener here, while btnFoldFace below does, so only the fold button's taps
    // reach onClick.
    view = finder.findRequiredView(source, R.id.btn_face, "field 'btnFace'");
    target.btnFace = finder.castView(view, R.id.btn_face, "field 'btnFace'");
    view = finder.findRequiredView(source, R.id.btn_fold_face, "field 'btnFoldFace' and method 'onClick'");
    target.btnFoldFace = finder.castView(view, R.id.btn_fold_face, "field 'btnFoldFace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.sync_dynamic_btn_text, "field 'mSyncDynamicBtnText'");
    target.mSyncDynamicBtnText = finder.castView(view, R.id.sync_dynamic_btn_text, "field 'mSyncDynamicBtnText'");
    view = finder.findRequiredView(source, R.id.footpoint_layout, "field 'mFootpointLayout'");
    target.mFootpointLayout = finder.castView(view, R.id.footpoint_layout, "field 'mFootpointLayout'");
    view = finder.findRequiredView(source, R.id.publish_emoji_layout, "field 'publish_emoji_layout'");
    target.publish_emoji_layout = finder.castView(view, R.id.publish_emoji_layout, "field 'publish_emoji_layout'");
    // The view with id fl_share_circle_num is stored as mCircleSelectName and also forwards its
    // clicks to onClick.
    view = finder.findRequiredView(source, R.id.fl_share_circle_num, "field 'mCircleSelectName' and method 'onClick'");
    target.mCircleSelectName = finder.castView(view, R.id.fl_share_circle_num, "field 'mCircleSelectName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_share_image, "field 'myCircleShareImg'");
    target.myCircleShareImg = finder.castView(view, R.id.fl_share_image, "field 'myCircleShareImg'");
    view = finder.findRequiredView(source, R.id.fl_share_text, "field 'myCircleShareTxt'");
    target.myCircleShareTxt = finder.castView(view, R.id.fl_share_text, "field 'myCircleShareTxt'");
    view = finder.findRequiredView(source, R.id.fl_share_layout, "field 'fl_share_layout'");
    target.fl_share_layout = finder.castView(view, R.id.fl_share_layout, "field 'fl_share_layout'");
    view = finder.findRequiredView(source, R.id.fl_share_circle_layout, "field 'fl_share_circle_layout' and method 'onClick'");
    target.fl_share_circle_layout = finder.castView(view, R.id.fl_share_circle_layout, "field 'fl_share_circle_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three sync views below (sync_dynamic_btn, sync_to_circle_btn and sync_to_weixin_btn) are
    // each stored and wired to onClick, so onClick receives each of them as a separate view to
    // check.
    view = finder.findRequiredView(source, R.id.sync_dynamic_btn, "field 'syncdynamicBtn' and method 'onClick'");
    target.syncdynamicBtn = finder.castView(view, R.id.sync_dynamic_btn, "field 'syncdynamicBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sync_to_circle_btn, "field 'synccirclecBtn' and method 'onClick'");
    target.synccirclecBtn = finder.castView(view, R.id.sync_to_circle_btn, "field 'synccirclecBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sync_to_weixin_btn, "field 'syncweixinBtn' and method 'onClick'");
    target.syncweixinBtn = finder.castView(view, R.id.sync_to_weixin_btn, "field 'syncweixinBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The view with id tv_club_name_footpoint is stored in a field named footpoint, a different
    // name from its id.
    view = finder.findRequiredView(source, R.id.tv_club_name_footpoint, "field 'footpoint' and method 'onClick'");
    target.footpoint = finder.castView(view, R.id.tv_club_name_footpoint, "field 'footpoint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gross, "field 'tv_gross' and method 'onClick'");
    target.tv_gross = finder.castView(view, R.id.tv_gross, "field 'tv_gross'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The fields from here to see_myself_btn are only stored, apart from see_myself_btn itself,
    // which also gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_footprint_add_ground_name, "field 'll_footprint_add_ground_name'");
    target.ll_footprint_add_ground_name = finder.castView(view, R.id.ll_footprint_add_ground_name, "field 'll_footprint_add_ground_name'");
    view = finder.findRequiredView(source, R.id.question_title_layout, "field 'question_layout'");
    target.question_layout = finder.castView(view, R.id.question_title_layout, "field 'question_layout'");
    view = finder.findRequiredView(source, R.id.question_title_text, "field 'question_title_text'");
    target.question_title_text = finder.castView(view, R.id.question_title_text, "field 'question_title_text'");
    view = finder.findRequiredView(source, R.id.seemyself_layout, "field 'seemyself_layout'");
    target.seemyself_layout = finder.castView(view, R.id.seemyself_layout, "field 'seemyself_layout'");
    view = finder.findRequiredView(source, R.id.see_myself_btn, "field 'see_myself_btn' and method 'onClick'");
    target.see_myself_btn = finder.castView(view, R.id.see_myself_btn, "field 'see_myself_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This lookup stores no field, because its description names only the method; the view is
    // still required, and a missing iv_wx throws just like a missing field view.
    view = finder.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // ll_club_footpoint gets the same treatment as iv_wx: it is needed only for its click, and
    // nothing else in the activity refers to it by field.
    view = finder.findRequiredView(source, R.id.ll_club_footpoint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind assigned so the target no longer holds these views; it does not
   * remove the click listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    // The nulling order does not matter because each assignment is independent; a field added to
    // bind must also be added here or it will keep its view.
    target.back = null;
    target.centerText = null;
    target.titlebarRightBtn = null;
    target.etCotent = null;
    target.tvClubName = null;
    target.tvSyncTopic = null;
    target.llClub = null;
    target.flAddPhoto = null;
    target.llAddPhotoVideo = null;
    target.gvPhoto = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.flowlTags = null;
    target.btnFace = null;
    target.btnFoldFace = null;
    target.rlRoot = null;
    target.mSyncDynamicBtnText = null;
    target.mFootpointLayout = null;
    target.publish_emoji_layout = null;
    target.mCircleSelectName = null;
    target.myCircleShareImg = null;
    target.myCircleShareTxt = null;
    target.fl_share_layout = null;
    target.fl_share_circle_layout = null;
    target.syncdynamicBtn = null;
    target.synccirclecBtn = null;
    target.syncweixinBtn = null;
    target.footpoint = null;
    target.tv_date = null;
    target.tv_gross = null;
    target.ll_footprint_add_ground_name = null;
    target.question_layout = null;
    target.question_title_text = null;
    target.seemyself_layout = null;
    // iv_wx and ll_club_footpoint have no fields, so there is nothing to clear for them here.
    target.see_myself_btn = null;
  }
}
