/*
 * Looks up nine views by resource id in the given source and stores each, cast to its widget
 * class, in a matching field of the DateGolfHaveJoinActivity; unbind later clears the same nine
 * fields. bind can only succeed once the layout holding these ids exists, and the fields hold
 * views only between bind and unbind.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class DateGolfHaveJoinActivity$$ViewBinder<T extends DateGolfHaveJoinActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so if an id is absent the finder fails and bind stops there.
        // Fields assigned above stay set and those below stay unassigned. The quoted text only
        // labels the field in that failure message.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.tv_joined_num, "field 'tvJoinedNum'");
        target.tvJoinedNum = (TextView) finder.castView(view, R.id.tv_joined_num, "field 'tvJoinedNum'");
        view = finder.findRequiredView(source, R.id.lv_joined, "field 'lvJoinedPeople'");
        target.lvJoinedPeople = (ListView) finder.castView(view, R.id.lv_joined, "field 'lvJoinedPeople'");
        view = finder.findRequiredView(source, R.id.ll_content_havejoin, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content_havejoin, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.ll_dategolf_havejoin_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_dategolf_havejoin_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.tv_count_down_toclose, "field 'tvCountDownClose'");
        target.tvCountDownClose = (TextView) finder.castView(view, R.id.tv_count_down_toclose, "field 'tvCountDownClose'");
        // The refresh layout is the last lookup, so a layout missing any earlier id never reaches
        // it.
        view = finder.findRequiredView(source, R.id.srf_dategolf_have_join, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srf_dategolf_have_join, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the references to the bound views, and anything reading these
        // fields after unbind sees null.
        target.ivBack = null;
        target.tvCenter = null;
        target.ivMore = null;
        target.tvJoinedNum = null;
        target.lvJoinedPeople = null;
        target.llContent = null;
        target.llBottom = null;
        target.tvCountDownClose = null;
        target.swipeRefreshLayout = null;
    }
}
