/*
 * Inflates the layout_ball_commit_state resource as a BaseXMLLayout and nothing more: the view
 * lookup, setup and data-binding hooks are all empty, so the view shows only what the layout
 * resource itself contains.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

public class BallCommitStateLayout extends BaseXMLLayout {

    public BallCommitStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_commit_state;
    }

    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

    }
}
