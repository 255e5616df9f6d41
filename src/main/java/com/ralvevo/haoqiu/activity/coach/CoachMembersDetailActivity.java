package com.ralvevo.haoqiu.activity.coach;

/**
 * 学员详情: the name the callers and the manifest use for the student detail screen, which
 * CoachMembersDatailActivity implements (its binder is found through the superclass).
 */
public class CoachMembersDetailActivity extends CoachMembersDatailActivity {
}
