/*
 * Uses ButterKnife to bind VideoRecordActivity's layout views into its fields, and routes clicks
 * from five of them to the activity's single onClick. bind looks up each id in source, checks the
 * view's type and stores it in the matching target field. unbind sets the same seventeen fields
 * back to null. Any layout change to these ids or view types must be mirrored here, or bind fails
 * at runtime.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

/**
 * T is bounded to VideoRecordActivity so each field assignment below compiles against that class's
 * fields.
 */
public class VideoRecordActivity$$ViewBinder<T extends VideoRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and the quoted text names the field
   * and method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each listener is attached to the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    // castView fails with the given description if the view is not of the field's type.
    target.titleLeft = (TextView) finder.castView(view, R.id.title_left, "field 'titleLeft'");
    // The debouncing listener drops a click that arrives before its posted reset, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every bound click lands in the same onClick, which receives the clicked view and must
        // tell the views apart itself.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'onClick'");
    target.titleText = (ImageView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_media_recorder_title, "field 'llMediaRecorderTitle'");
    target.llMediaRecorderTitle = (LinearLayout) finder.castView(view, R.id.ll_media_recorder_title, "field 'llMediaRecorderTitle'");
    view = finder.findRequiredView(source, R.id.record_preview, "field 'recordPreview'");
    // The layout holds two SurfaceViews, and each is stored in its own field.
    target.recordPreview = (SurfaceView) finder.castView(view, R.id.record_preview, "field 'recordPreview'");
    view = finder.findRequiredView(source, R.id.sv_preview, "field 'svPreview'");
    target.svPreview = (SurfaceView) finder.castView(view, R.id.sv_preview, "field 'svPreview'");
    view = finder.findRequiredView(source, R.id.rl_media_recorder_sv, "field 'rlMediaRecorderSv'");
    target.rlMediaRecorderSv = (RelativeLayout) finder.castView(view, R.id.rl_media_recorder_sv, "field 'rlMediaRecorderSv'");
    view = finder.findRequiredView(source, R.id.record_progress1, "field 'recordProgress'");
    // The layout id ends in 1 while the field name does not, and the binding follows the id.
    target.recordProgress = (ProgressBar) finder.castView(view, R.id.record_progress1, "field 'recordProgress'");
    view = finder.findRequiredView(source, R.id.tv_video_graph_cancel, "field 'tvVideoGraphCancel'");
    target.tvVideoGraphCancel = (TextView) finder.castView(view, R.id.tv_video_graph_cancel, "field 'tvVideoGraphCancel'");
    view = finder.findRequiredView(source, R.id.tv_video_graph_loose_cancel, "field 'tvVideoGraphLooseCancel'");
    target.tvVideoGraphLooseCancel = (TextView) finder.castView(view, R.id.tv_video_graph_loose_cancel, "field 'tvVideoGraphLooseCancel'");
    view = finder.findRequiredView(source, R.id.button_delete_graph, "field 'buttonDeleteGraph' and method 'onClick'");
    target.buttonDeleteGraph = (ImageView) finder.castView(view, R.id.button_delete_graph, "field 'buttonDeleteGraph'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_ok_graph, "field 'buttonOkGraph' and method 'onClick'");
    target.buttonOkGraph = (ImageView) finder.castView(view, R.id.button_ok_graph, "field 'buttonOkGraph'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_preview, "field 'llBottomPreview'");
    target.llBottomPreview = (LinearLayout) finder.castView(view, R.id.ll_bottom_preview, "field 'llBottomPreview'");
    view = finder.findRequiredView(source, R.id.button_local_file, "field 'buttonLocalFile'");
    // Bound without a listener; in this part of the layout the click goes through record_import.
    target.buttonLocalFile = (ImageView) finder.castView(view, R.id.button_local_file, "field 'buttonLocalFile'");
    view = finder.findRequiredView(source, R.id.record_import, "field 'recordImport' and method 'onClick'");
    target.recordImport = (LinearLayout) finder.castView(view, R.id.record_import, "field 'recordImport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_start_graph, "field 'buttonStartGraph'");
    // Bound only as a field; no click listener is set on it here.
    target.buttonStartGraph = (TextView) finder.castView(view, R.id.button_start_graph, "field 'buttonStartGraph'");
    view = finder.findRequiredView(source, R.id.ll_bottom_graph, "field 'llBottomGraph'");
    target.llBottomGraph = (LinearLayout) finder.castView(view, R.id.ll_bottom_graph, "field 'llBottomGraph'");
    view = finder.findRequiredView(source, R.id.ll_media_recorder_bottom, "field 'llMediaRecorderBottom'");
    target.llMediaRecorderBottom = (LinearLayout) finder.castView(view, R.id.ll_media_recorder_bottom, "field 'llMediaRecorderBottom'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleLeft = null;
    target.titleText = null;
    target.llMediaRecorderTitle = null;
    target.recordPreview = null;
    target.svPreview = null;
    target.rlMediaRecorderSv = null;
    target.recordProgress = null;
    target.tvVideoGraphCancel = null;
    target.tvVideoGraphLooseCancel = null;
    target.buttonDeleteGraph = null;
    target.buttonOkGraph = null;
    target.llBottomPreview = null;
    target.buttonLocalFile = null;
    target.recordImport = null;
    target.buttonStartGraph = null;
    target.llBottomGraph = null;
    target.llMediaRecorderBottom = null;
  }
}
