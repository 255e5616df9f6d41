/*
 * A clickable span, used by MemberUtil, that reports its TextBean and item position to a
 * ClickListener when tapped and draws its text white without an underline.
 */
package com.ralvevo.haoqiu.activity.membership.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.domain.topic.ClickListener;
import com.ralvevo.haoqiu.domain.topic.TextBean;

class Clickables extends ClickableSpan implements View.OnClickListener {

    private final ClickListener clickListener;

    private TextBean textBean;
    private int position;
    private TextView tv;

    public Clickables(ClickListener pclickListener, TextBean ptextBean,
                      int pos, TextView ptv) {
        clickListener = pclickListener;
        textBean = ptextBean;
        position = pos;
        tv = ptv;
    }

    @Override
    public void onClick(View v) {
        // The text view is scrolled back to its origin both before and after the callback, so it
        // shows from the start around the tap.
        tv.scrollTo(0, 0);
        clickListener.clickText(textBean, position);
        tv.scrollTo(0, 0);

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xffffffff);
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
