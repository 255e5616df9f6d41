/*
 * Abstract BaseFragment that also takes on the HeaderScrollHelper.ScrollableContainer interface,
 * with no members of its own.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.widget.scrollablelayout.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
}
