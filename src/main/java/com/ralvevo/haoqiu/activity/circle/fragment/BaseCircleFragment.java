/*
 * Base for the create-circle steps. Every step reads and writes the same CircleCreateInfoEntity
 * and CircleCreateInitDataBean instances. A step moves forward with commitFragment and back with
 * popBackStack. Subclasses supply their layout through getContentLayoutRes.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.circle.entity.CircleCreateInfoEntity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleCreateInitDataBean;

/**
 * 创建圈子各步骤的基类：共用创建中的圈子信息和初始化数据，在 CircleCreateActivity 的 frames 容器里前进、后退。
 */
public abstract class BaseCircleFragment extends BaseFragment {

    /** 正在创建的圈子信息，各步骤共用一个 */
    protected CircleCreateInfoEntity mCircleInfo = CircleCreateInfoEntity.getInstance();
    /** 创建圈子的初始化数据（分类、标签等） */
    protected CircleCreateInitDataBean mCircleInitData = CircleCreateInitDataBean.getInstance();

    /**
     * 本步骤的布局
     */
    public abstract int getContentLayoutRes();

    /**
     * 隐藏当前步骤、显示 fragment，放进返回栈，返回键或 popBackStack 回到本步骤。
     * 当前步骤只是隐藏，视图和事件订阅都还在，下一步发回的事件（分类、地点、标签）它能收到。
     */
    protected void commitFragment(Fragment fragment, String tag) {
        FragmentManager fm = getFragmentManager();
        // Nothing happens when the fragment is detached (so there is no manager) or when no target
        // is given.
        if (fm == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.hide(this);
        // Steps are shared instances, so one that is already in the container is shown again
        // rather than added twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frames, fragment, tag);
        }
        transaction.addToBackStack(tag);
        // Allows the commit after the activity has saved its state, at the cost of losing the step
        // change if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 回到上一步
     */
    protected void popBackStack() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }
}
