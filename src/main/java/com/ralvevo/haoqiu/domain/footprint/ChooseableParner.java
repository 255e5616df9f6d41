package com.ralvevo.haoqiu.domain.footprint;

import cn.com.valralia.tf.Parners;

/**
 * Extends Parners with a selection flag that starts false until setIs_selected is called.
 */
public class ChooseableParner extends Parners {

    private boolean is_selected;

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
