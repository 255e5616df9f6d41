/*
 * Styles a span of text in a fixed link color without underline, and on tap opens the user page
 * for a stored member id, where 0 means no link target.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;

public class TextViewSpan extends ClickableSpan {
    private Context mContext;
    private int member_id;


    public TextViewSpan(int member_id, Context context){
        mContext = context;
        this.member_id = member_id;
    }

    /**
     * A null or non-numeric id makes parseInt throw NumberFormatException, so it becomes 0 and the
     * span draws as a link but ignores taps.
     */
    public TextViewSpan(String member_id, Context context){
        mContext = context;
        int id;
        try {
            id = Integer.parseInt(member_id);
        } catch (NumberFormatException e) {
            id = 0;
        }
        this.member_id = id;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color comes from the context passed at construction, so that context must stay valid
        // while the text is shown.
        ds.setColor(mContext.getResources().getColor(R.color.color_21589b));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (member_id != 0)
            UserMainActivity.startUserMainActivity(mContext,member_id);
    }
}
