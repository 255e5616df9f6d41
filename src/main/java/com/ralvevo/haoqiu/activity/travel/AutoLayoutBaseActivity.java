/*
 * Registers each AutoLayout screen in AppManager's activity list when it is created and removes it
 * when it is destroyed.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.os.Bundle;

import com.ralvevo.haoqiu.common.AppManager;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Base of the screens laid out with AutoLayout: keeps itself in {@link AppManager} as
 * BaseActivity does.
 */
public class AutoLayoutBaseActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The screen is dropped from the list before the framework teardown in super.onDestroy.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
