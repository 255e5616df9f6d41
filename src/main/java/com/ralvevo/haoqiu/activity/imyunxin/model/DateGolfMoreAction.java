/*
 * Quick-action entry in the chat "more" panel that, when tapped, opens LaunchDateActivity from the
 * hosting fragment for the stored member; the three-argument constructor leaves member_id at 0.
 */
package com.ralvevo.haoqiu.activity.imyunxin.model;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.LaunchDateActivity;

/**
 * 日常说内，更多按钮
 *
 */
public class DateGolfMoreAction extends MoreAction {
    private int member_id;

    public DateGolfMoreAction(Fragment fragment, int drawable_id, String moreName) {
        super(fragment, drawable_id, moreName);
    }
    public DateGolfMoreAction(Fragment fragment, int drawable_id, String moreName,int member_id) {
        super(fragment, drawable_id, moreName);
        this.member_id=member_id;
    }
    @Override
    public void onClick() {
        LaunchDateActivity.startIntentActivity(fragment,member_id,1);



    }
}
