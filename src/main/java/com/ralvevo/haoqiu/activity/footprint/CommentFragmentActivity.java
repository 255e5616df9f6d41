/*
 * Hosts any BaseFragment subclass named by its fully qualified class name in the intent extra
 * "fragment_name", inside the activity_foot_print layout. startIntentActivity starts it only when
 * the user check passes, and onCreate creates the fragment by reflection unless the fragment
 * manager already holds one in the container.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * 通用的碎片化载体
 */
public class CommentFragmentActivity extends BaseActivity {


    /**
     * The activity is started only when UserManager.isLoginAndToLogin returns true.
     */
    public static void startIntentActivity(Context context, String className) {
        if(UserManager.isLoginAndToLogin(context)){
            Intent intent = new Intent(context, CommentFragmentActivity.class);
            intent.putExtra("fragment_name",className);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_foot_print);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment already in the container, for example one restored after the activity is
        // recreated, is reused instead of adding a second one.
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentById(R.id.fragment_foot_print);
        try {
            if (fragment == null) {
                // Any failure here leaves fragment null and is only printed: an unknown class
                // name, a class with no usable no-argument constructor, or a class that is not a
                // BaseFragment.
                Class<?> cla = Class.forName(getIntent().getStringExtra("fragment_name"));
                fragment = ((BaseFragment)cla.newInstance());
                transaction.add(R.id.fragment_foot_print, fragment);
                transaction.show(fragment);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a fragment the activity would be empty, so it closes itself.
        if(fragment == null) finish();
    }
}
