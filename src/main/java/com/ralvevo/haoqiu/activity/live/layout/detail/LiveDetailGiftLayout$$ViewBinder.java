/*
 * Binds a LiveDetailGiftLayout to its views. Each of the five fields is looked up by id in source
 * and cast to its type, and the send button and balance text forward clicks to onViewClicked.
 * unbind clears the same five fields.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveDetailGiftLayout$$ViewBinder<T extends LiveDetailGiftLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent, and castView
        // throws when the view has another type, so a layout missing any of these views fails at
        // bind time.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.ll_dot, "field 'llDot'");
        target.llDot = (LinearLayout) finder.castView(view, R.id.ll_dot, "field 'llDot'");
        view = (View) finder.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftBtn' and method 'onViewClicked'");
        target.sendGiftBtn = (Button) finder.castView(view, R.id.send_gift_btn, "field 'sendGiftBtn'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_balance, "field 'userBalance' and method 'onViewClicked'");
        target.userBalance = (TextView) finder.castView(view, R.id.user_balance, "field 'userBalance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = (LinearLayout) finder.castView(view, R.id.item_layout, "field 'itemLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views, so the layout keeps no references to them after
        // unbinding.
        target.viewpager = null;
        target.llDot = null;
        target.sendGiftBtn = null;
        target.userBalance = null;
        target.itemLayout = null;
    }
}
