/*
 * Attaches TopicPublishActivity's view fields to an inflated layout and sends clicks from eight of
 * those views to one handler. bind looks up each view by resource id in source, casts it to the
 * field's declared type and stores it on target. Each clickable view gets its own debouncing
 * listener, and every listener forwards to target.onClick, so onClick must work out which view was
 * clicked. unbind nulls the twenty fields that bind set, so it belongs after the activity is
 * finished with its views.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.FlowLayout;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;

public class TopicPublishActivity$$ViewBinder<T extends TopicPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from source, and the description string
        // names the field and the method in that error. The view is kept in a local so the same
        // instance can be both cast into the field and given a listener.
        View view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
        // on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onClick can compare its id with
                // R.id.back and the other bound ids.
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in one expression, because no local
        // reference is needed for a listener.
        target.centerText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center_text, "field 'centerText'"), R.id.center_text, "field 'centerText'");
        View view2 = (View) finder.findRequiredView(source, R.id.titlebar_right_btn, "field 'titlebarRightBtn' and method 'onClick'");
        target.titlebarRightBtn = (TextView) finder.castView(view2, R.id.titlebar_right_btn, "field 'titlebarRightBtn'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A layout view of a different class fails inside castView with the "field 'etCotent'"
        // description, not later as a plain ClassCastException.
        target.etCotent = (EmojiconEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_cotent, "field 'etCotent'"), R.id.et_cotent, "field 'etCotent'");
        View view3 = (View) finder.findRequiredView(source, R.id.tv_club_name, "field 'tvClubName' and method 'onClick'");
        target.tvClubName = (TextView) finder.castView(view3, R.id.tv_club_name, "field 'tvClubName'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tv_sync_topic, "field 'tvSyncTopic' and method 'onClick'");
        target.tvSyncTopic = (TextView) finder.castView(view4, R.id.tv_sync_topic, "field 'tvSyncTopic'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llClub = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_club, "field 'llClub'"), R.id.ll_club, "field 'llClub'");
        // ivLine is declared as a plain View, so the found view is assigned without going through
        // castView.
        target.ivLine = (View) finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        View view5 = (View) finder.findRequiredView(source, R.id.fl_add_photo, "field 'flAddPhoto' and method 'onClick'");
        target.flAddPhoto = (FrameLayout) finder.castView(view5, R.id.fl_add_photo, "field 'flAddPhoto'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.fl_add_video, "field 'flAddVideo' and method 'onClick'");
        target.flAddVideo = (FrameLayout) finder.castView(view6, R.id.fl_add_video, "field 'flAddVideo'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llAddPhotoVideo, gvPhoto, ivVideo and rlVideo are only bound here; whatever shows or
        // hides them happens in the activity, not in this binder.
        target.llAddPhotoVideo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_add_photo_video, "field 'llAddPhotoVideo'"), R.id.ll_add_photo_video, "field 'llAddPhotoVideo'");
        target.gvPhoto = (MyGrideView) finder.castView((View) finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'"), R.id.gv_photo, "field 'gvPhoto'");
        target.ivVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'"), R.id.iv_video, "field 'ivVideo'");
        target.rlVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'"), R.id.rl_video, "field 'rlVideo'");
        target.flowlTags = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowl_tags, "field 'flowlTags'"), R.id.flowl_tags, "field 'flowlTags'");
        View view7 = (View) finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
        target.ivWx = (ImageView) finder.castView(view7, R.id.iv_wx, "field 'ivWx'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnFace is bound without a listener, unlike btnFoldFace below, so clicks on it do not
        // reach onClick through this binder.
        target.btnFace = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_face, "field 'btnFace'"), R.id.btn_face, "field 'btnFace'");
        View view8 = (View) finder.findRequiredView(source, R.id.btn_fold_face, "field 'btnFoldFace' and method 'onClick'");
        target.btnFoldFace = (ImageButton) finder.castView(view8, R.id.btn_fold_face, "field 'btnFoldFace'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.faceChoseRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'"), R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");
        // rlRoot is the last lookup, so a missing rl_root id fails only after every earlier field
        // has already been assigned.
        target.rlRoot = (KPSwitchPanelRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on the views, and each one still
        // holds target.
        target.back = null;
        target.centerText = null;
        target.titlebarRightBtn = null;
        target.etCotent = null;
        target.tvClubName = null;
        target.tvSyncTopic = null;
        target.llClub = null;
        target.ivLine = null;
        target.flAddPhoto = null;
        target.flAddVideo = null;
        target.llAddPhotoVideo = null;
        target.gvPhoto = null;
        target.ivVideo = null;
        target.rlVideo = null;
        target.flowlTags = null;
        target.ivWx = null;
        target.btnFace = null;
        target.btnFoldFace = null;
        target.faceChoseRelativeLayout = null;
        target.rlRoot = null;
    }
}
