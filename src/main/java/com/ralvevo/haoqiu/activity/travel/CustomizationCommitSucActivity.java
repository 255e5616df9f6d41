/*
 * Displays the static layout activity_cusomization_commit_suc, with no logic of its own beyond the
 * base activity's onCreate.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.os.Bundle;

import com.ralvevo.haoqiu.R;

public class CustomizationCommitSucActivity extends AutoLayoutBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cusomization_commit_suc);
    }
}
