/*
 * Pairs a CircleAlbumBean with a boolean flag, both fixed at construction. The flag is read
 * through ischeck(), which has the same name as the field.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import cn.com.valralia.tf.circle.CircleAlbumBean;

public class CreateAlbumEvent {

    private  CircleAlbumBean albumBean;
    private boolean ischeck;

    public CreateAlbumEvent(CircleAlbumBean albumBean, boolean ischeck) {
        this.albumBean = albumBean;
        this.ischeck = ischeck;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public CircleAlbumBean getAlbumBean() {
        return albumBean;
    }
}
