/*
 * Attaches a fragment's layout views to its fields and routes clicks on selected views to its
 * single onClick handler, using ButterKnife. bind looks up each view by resource id in the source,
 * casts it to the field's declared type and stores it on the target; for clickable views it also
 * installs a debouncing click listener. unbind nulls the same fields that bind filled, so it is
 * meant to be called after bind, once the views are no longer in use.
 */
package com.ralvevo.haoqiu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

/**
 * Binder for MainNewFragment and its subclasses, selected through the type parameter T; it keeps
 * no state of its own, so one instance can bind any number of targets.
 */
public class MainNewFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.MainNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call overwrites it.
    View view;
    // The description string names the field being filled and appears only in the error raised
    // when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.im_travel_package, "field 'imTravelPackage'");
    // castView casts to the field's declared type, so changing a field's type in the fragment also
    // changes what the layout element for this id must be.
    target.imTravelPackage = finder.castView(view, R.id.im_travel_package, "field 'imTravelPackage'");
    // The description mentions both the field and onClick because this view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.rl_travel_package, "field 'rlTravelPackage' and method 'onClick'");
    target.rlTravelPackage = finder.castView(view, R.id.rl_travel_package, "field 'rlTravelPackage'");
    // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
    // runs, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick with the clicked view, so the
        // fragment must tell them apart, for example by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_booking_course, "field 'rlBookingCourse' and method 'onClick'");
    target.rlBookingCourse = finder.castView(view, R.id.rl_booking_course, "field 'rlBookingCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // The swipe-to-refresh container is bound like any other view; wiring its refresh callback is
    // up to the fragment.
    view = finder.findRequiredView(source, R.id.root_swiperefresh, "field 'rootSwiperefresh'");
    target.rootSwiperefresh = finder.castView(view, R.id.root_swiperefresh, "field 'rootSwiperefresh'");
    view = finder.findRequiredView(source, R.id.main_banner, "field 'mainBanner'");
    target.mainBanner = finder.castView(view, R.id.main_banner, "field 'mainBanner'");
    view = finder.findRequiredView(source, R.id.pageControl, "field 'pageControl'");
    target.pageControl = finder.castView(view, R.id.pageControl, "field 'pageControl'");
    view = finder.findRequiredView(source, R.id.lInform2, "field 'lInform2'");
    target.lInform2 = finder.castView(view, R.id.lInform2, "field 'lInform2'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.fl_info, "field 'flInfo'");
    target.flInfo = finder.castView(view, R.id.fl_info, "field 'flInfo'");
    view = finder.findRequiredView(source, R.id.im_booking_course, "field 'imBookingCourse'");
    target.imBookingCourse = finder.castView(view, R.id.im_booking_course, "field 'imBookingCourse'");
    view = finder.findRequiredView(source, R.id.im_golf_store, "field 'imGolfStore'");
    target.imGolfStore = finder.castView(view, R.id.im_golf_store, "field 'imGolfStore'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.bt_to_more, "field 'btToMore'");
    target.btToMore = finder.castView(view, R.id.bt_to_more, "field 'btToMore'");
    view = finder.findRequiredView(source, R.id.bt_to_more3, "field 'btToMore3'");
    target.btToMore3 = finder.castView(view, R.id.bt_to_more3, "field 'btToMore3'");
    view = finder.findRequiredView(source, R.id.bt_to_more4, "field 'btToMore4'");
    target.btToMore4 = finder.castView(view, R.id.bt_to_more4, "field 'btToMore4'");
    view = finder.findRequiredView(source, R.id.root_scview, "field 'rootScview'");
    target.rootScview = finder.castView(view, R.id.root_scview, "field 'rootScview'");
    view = finder.findRequiredView(source, R.id.running, "field 'running'");
    target.running = finder.castView(view, R.id.running, "field 'running'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The field name differs from the id here, so the messages quote the field name upMarqueeView
    // while the lookup uses upview1.
    view = finder.findRequiredView(source, R.id.upview1, "field 'upMarqueeView'");
    target.upMarqueeView = finder.castView(view, R.id.upview1, "field 'upMarqueeView'");
    view = finder.findRequiredView(source, R.id.hot_course_list, "field 'hotCourseRecyclerView'");
    target.hotCourseRecyclerView = finder.castView(view, R.id.hot_course_list, "field 'hotCourseRecyclerView'");
    // The id keeps the spelling hot_course_titile; renaming it in the layout requires the same
    // change here or the lookup fails.
    view = finder.findRequiredView(source, R.id.hot_course_titile, "field 'hotCourseTitleTextView'");
    target.hotCourseTitleTextView = finder.castView(view, R.id.hot_course_titile, "field 'hotCourseTitleTextView'");
    view = finder.findRequiredView(source, R.id.teach_list, "field 'teachListRecyclerView'");
    target.teachListRecyclerView = finder.castView(view, R.id.teach_list, "field 'teachListRecyclerView'");
    view = finder.findRequiredView(source, R.id.golf_news_list, "field 'golfNewsListRecyclerView'");
    target.golfNewsListRecyclerView = finder.castView(view, R.id.golf_news_list, "field 'golfNewsListRecyclerView'");
    // From here through ll_to_more4 each row is both stored and clickable, while the btToMore
    // fields bound earlier are stored only and get no listener.
    view = finder.findRequiredView(source, R.id.ll_top_toutiao, "field 'll_top_toutiao' and method 'onClick'");
    target.ll_top_toutiao = finder.castView(view, R.id.ll_top_toutiao, "field 'll_top_toutiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_more, "field 'll_to_more' and method 'onClick'");
    target.ll_to_more = finder.castView(view, R.id.ll_to_more, "field 'll_to_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_more3, "field 'll_to_more3' and method 'onClick'");
    target.ll_to_more3 = finder.castView(view, R.id.ll_to_more3, "field 'll_to_more3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_more4, "field 'll_to_more4' and method 'onClick'");
    target.ll_to_more4 = finder.castView(view, R.id.ll_to_more4, "field 'll_to_more4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search row is clickable, but the input field bound just after it gets no listener, so
    // taps on the input are handled by whatever the fragment sets itself.
    view = finder.findRequiredView(source, R.id.ll_global_search1, "field 'll_global_search1' and method 'onClick'");
    target.ll_global_search1 = finder.castView(view, R.id.ll_global_search1, "field 'll_global_search1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.global_search_input1, "field 'global_search_input1'");
    target.global_search_input1 = finder.castView(view, R.id.global_search_input1, "field 'global_search_input1'");
    // Field ll_to_more_Travel has a capital T while its id is lowercase; both forms must be kept
    // as written.
    view = finder.findRequiredView(source, R.id.ll_to_more_travel, "field 'll_to_more_Travel' and method 'onClick'");
    target.ll_to_more_Travel = finder.castView(view, R.id.ll_to_more_travel, "field 'll_to_more_Travel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_travel_list, "field 'rvTravelList'");
    target.rvTravelList = finder.castView(view, R.id.rv_travel_list, "field 'rvTravelList'");
    view = finder.findRequiredView(source, R.id.ll_travel, "field 'llTravel'");
    target.llTravel = finder.castView(view, R.id.ll_travel, "field 'llTravel'");
    view = finder.findRequiredView(source, R.id.tv_simulator_title, "field 'tvSimulatorTitle'");
    target.tvSimulatorTitle = finder.castView(view, R.id.tv_simulator_title, "field 'tvSimulatorTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview_simulator, "field 'recyclerviewSimulator'");
    target.recyclerviewSimulator = finder.castView(view, R.id.recyclerview_simulator, "field 'recyclerviewSimulator'");
    view = finder.findRequiredView(source, R.id.ll_home_simulator_data, "field 'llHomeSimulatorData'");
    target.llHomeSimulatorData = finder.castView(view, R.id.ll_home_simulator_data, "field 'llHomeSimulatorData'");
    // The close icon for the simulator data block is clickable; the block itself,
    // llHomeSimulatorData, is only stored.
    view = finder.findRequiredView(source, R.id.iv_colse_simulator_data, "field 'ivColseSimulatorData' and method 'onClick'");
    target.ivColseSimulatorData = finder.castView(view, R.id.iv_colse_simulator_data, "field 'ivColseSimulatorData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRlHomeLive is clickable while the badge image inside it, iv_home_live_new, is stored
    // without a listener.
    view = finder.findRequiredView(source, R.id.rl_home_live, "field 'mRlHomeLive' and method 'onClick'");
    target.mRlHomeLive = finder.castView(view, R.id.rl_home_live, "field 'mRlHomeLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_live_new, "field 'mImHomeLiveNew'");
    target.mImHomeLiveNew = finder.castView(view, R.id.iv_home_live_new, "field 'mImHomeLiveNew'");
    view = finder.findRequiredView(source, R.id.iv_home_circle_new, "field 'mIvHomeCircleNew'");
    target.mIvHomeCircleNew = finder.castView(view, R.id.iv_home_circle_new, "field 'mIvHomeCircleNew'");
    view = finder.findRequiredView(source, R.id.ll_all_shopping, "field 'llAllShopping'");
    target.llAllShopping = finder.castView(view, R.id.ll_all_shopping, "field 'llAllShopping'");
    // These last three views are looked up only to attach listeners and are never stored, so the
    // fragment cannot reach them through fields and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.go_to_service1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_golf_store, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The home circle row is clickable; its badge mIvHomeCircleNew was stored earlier without a
    // listener.
    view = finder.findRequiredView(source, R.id.rl_home_circle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order, so the fragment stops holding views
   * after its layout is torn down; calling it before bind just writes nulls.
   */
  @Override public void unbind(T target) {
    // Only fields are cleared; the click listeners set in bind stay on the views and keep their
    // reference to target.
    target.imTravelPackage = null;
    target.rlTravelPackage = null;
    target.rlBookingCourse = null;
    target.llSearch = null;
    target.rootSwiperefresh = null;
    target.mainBanner = null;
    target.pageControl = null;
    target.lInform2 = null;
    target.ivDefault = null;
    target.flInfo = null;
    target.imBookingCourse = null;
    target.imGolfStore = null;
    target.imageView = null;
    target.btToMore = null;
    target.btToMore3 = null;
    target.btToMore4 = null;
    target.rootScview = null;
    target.running = null;
    target.refresh = null;
    target.upMarqueeView = null;
    target.hotCourseRecyclerView = null;
    target.hotCourseTitleTextView = null;
    target.teachListRecyclerView = null;
    target.golfNewsListRecyclerView = null;
    target.ll_top_toutiao = null;
    target.ll_to_more = null;
    target.ll_to_more3 = null;
    target.ll_to_more4 = null;
    target.ll_global_search1 = null;
    target.global_search_input1 = null;
    target.ll_to_more_Travel = null;
    target.rvTravelList = null;
    target.llTravel = null;
    target.tvSimulatorTitle = null;
    target.recyclerviewSimulator = null;
    target.llHomeSimulatorData = null;
    target.ivColseSimulatorData = null;
    target.mRlHomeLive = null;
    target.mImHomeLiveNew = null;
    target.mIvHomeCircleNew = null;
    // A field added to bind must also be nulled here, or it keeps pointing at a view after unbind.
    target.llAllShopping = null;
  }
}
