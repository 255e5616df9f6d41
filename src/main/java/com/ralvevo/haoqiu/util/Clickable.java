/*
 * A text span that, when tapped, forwards its TextBean and position to a ClickListener, and draws
 * its text white with no underline.
 */
package com.ralvevo.haoqiu.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.domain.topic.ClickListener;
import com.ralvevo.haoqiu.domain.topic.TextBean;

class Clickable extends ClickableSpan implements View.OnClickListener {

    private final ClickListener clickListener;
    private final TextBean textBean;
    private final int position;
    private final TextView tv;

    public Clickable(ClickListener click,TextBean textBean,int position,TextView tv){
        clickListener=click;
        this.textBean=textBean;
        this.position=position;
        this.tv=tv;
    }

    @Override
    public void onClick(View view) {
        // The scroll is reset to the origin both before and after the callback, which undoes any
        // scroll the tap or the callback leaves behind.
        tv.scrollTo(0, 0);
        clickListener.clickText(textBean,position);
        tv.scrollTo(0, 0);
    }

    @Override
    public void updateDrawState(TextPaint ds){
        super.updateDrawState(ds);
        ds.setColor(0xFFFFFFFF);
        ds.setUnderlineText(false); //去掉下划线
    }

}
