/*
 * Base for activities that need no data requests: each instance adds itself to AppManager's list
 * in onCreate and removes itself in onDestroy, so that list holds only live screens.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvevo.haoqiu.common.AppManager;

/**
 * Base of the plain screens that make no requests (launch, image viewers): keeps itself in
 * {@link AppManager} and offers the context.
 */
public class CommonBaseActivity extends AppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field gives subclasses and their listeners the activity as a Context without writing
        // ClassName.this.
        context = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before the superclass teardown, so the list never keeps a destroyed activity.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
