/*
 * Keeps DefaultItemAnimator's add, remove and move animations but turns off change animations, so
 * updated items redraw in place.
 */
package com.ralvevo.haoqiu.activity.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator: the default animations, without the flash of a changed item.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {

    public RecyclerItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
