/*
 * Connects the sell-info fragment's layout views to its fields, looking each one up by resource id
 * in source and casting it to the field's type. Five of the views (llSelectClub, llSelectClub1,
 * llMember, flAddPhoto and tvRelease) also get a click listener that forwards to the fragment's
 * single onViewClicked method. unbind sets every field that bind filled back to null. bind has to
 * run before the fragment reads any of these fields, and the fields are null again after unbind.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;

public class MemeberShipSellInfoFragment$$ViewBinder<T extends MemeberShipSellInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call reaches the view that
    // was just stored in the field above it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_club, "field 'tvClub'");
    target.tvClub = finder.castView(view, R.id.tv_club, "field 'tvClub'");
    view = finder.findRequiredView(source, R.id.ll_select_club, "field 'llSelectClub' and method 'onViewClicked'");
    target.llSelectClub = finder.castView(view, R.id.ll_select_club, "field 'llSelectClub'");
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on a posted callback. A quick double tap, or taps on two of these views in the same
    // frame, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view sends itself here, so onViewClicked must tell the five of them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_club1, "field 'llSelectClub1' and method 'onViewClicked'");
    target.llSelectClub1 = finder.castView(view, R.id.ll_select_club1, "field 'llSelectClub1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'");
    target.tvHint1 = finder.castView(view, R.id.tv_hint1, "field 'tvHint1'");
    view = finder.findRequiredView(source, R.id.tv_club_type, "field 'tvClubType'");
    target.tvClubType = finder.castView(view, R.id.tv_club_type, "field 'tvClubType'");
    view = finder.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = finder.castView(view, R.id.ll_member, "field 'llMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_money, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.ed_money, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.et_cotent, "field 'etCotent'");
    target.etCotent = finder.castView(view, R.id.et_cotent, "field 'etCotent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.fl_add_photo, "field 'flAddPhoto' and method 'onViewClicked'");
    target.flAddPhoto = finder.castView(view, R.id.fl_add_photo, "field 'flAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = finder.castView(view, R.id.tv_release, "field 'tvRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSelectPark is bound as a field but gets no click listener.
    view = finder.findRequiredView(source, R.id.ll_select_park, "field 'llSelectPark'");
    target.llSelectPark = finder.castView(view, R.id.ll_select_park, "field 'llSelectPark'");
  }

  @Override
  public void unbind(T target) {
    // All thirteen fields are cleared here. The listeners stay attached to the views, because
    // unbind does not remove them.
    target.tvHint = null;
    target.tvClub = null;
    target.llSelectClub = null;
    target.llSelectClub1 = null;
    target.tvHint1 = null;
    target.tvClubType = null;
    target.llMember = null;
    target.edMoney = null;
    target.etCotent = null;
    target.gvPhoto = null;
    target.flAddPhoto = null;
    target.tvRelease = null;
    target.llSelectPark = null;
  }
}
