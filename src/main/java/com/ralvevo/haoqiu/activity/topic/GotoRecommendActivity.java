/*
 * Activity whose onCreate adds nothing beyond the base-class setup: no layout and no logic.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.os.Bundle;

import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * description:  单独进去的推荐页面
 */
public class GotoRecommendActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
