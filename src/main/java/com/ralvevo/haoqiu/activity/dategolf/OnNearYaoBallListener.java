package com.ralvevo.haoqiu.activity.dategolf;

/**
 * Description：附近友球点击监听
 */
public interface OnNearYaoBallListener {
    /**
     * 当点击指定位置上的item的头像时
     */
    void onNearYaoBallAvatarClickListener(int position);
}
