/*
 * Event telling the profile page whether to switch to its activity tab, as given by
 * selectExerciseTab.
 */
package com.ralvevo.haoqiu.activity.user.usermain.event;

/**
 * 个人主页: 切换到活动页签
 */
public class UserExerciseEvent {

    private boolean selectExerciseTab;

    public UserExerciseEvent(boolean selectExerciseTab) {
        this.selectExerciseTab = selectExerciseTab;
    }

    public boolean isSelectExerciseTab() {
        return selectExerciseTab;
    }
}
