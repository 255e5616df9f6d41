/*
 * Abstract base for the entries of the chat "more" panel: it holds the icon resource id, label and
 * a checked flag for display, plus the fragment or context an entry acts on, and subclasses supply
 * onClick and may override onActivityResult to handle what they launched.
 */
package com.ralvevo.haoqiu.activity.imyunxin.model;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 更多TAB的一级类
 *
 */
public abstract class MoreAction {
    /**
     * Each constructor sets only one of fragment and context; the other stays null unless its
     * setter is called.
     */
    public Fragment fragment;
    public Context context;
    private boolean isCheck;
    private int drawable_id;
    private String moreName;
    public MoreAction(Fragment fragment, int drawable_id, String moreName) {
        this.fragment = fragment;
        this.drawable_id = drawable_id;
        this.moreName = moreName;
    }
    public MoreAction(Context context, int drawable_id, String moreName) {
        this.context = context;
        this.drawable_id = drawable_id;
        this.moreName = moreName;
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getDrawable_id() {
        return drawable_id;
    }

    public void setDrawable_id(int drawable_id) {
        this.drawable_id = drawable_id;
    }

    public String getMoreName() {
        return moreName;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public abstract void onClick();

    /**
     * Default does nothing, for entries that start no activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
