package com.ralvevo.haoqiu.widget.scrollablelayout;

import com.ralvevo.haoqiu.widget.ScrollableHelper;

/**
 * 头部可滑出的布局里判断当前页是否滚到顶部；与 widget.ScrollableHelper 相同。
 */
public class HeaderScrollHelper extends ScrollableHelper {

    /** 提供可滚动 View 的页面。 */
    public interface ScrollableContainer extends ScrollableHelper.ScrollableContainer {
    }
}
