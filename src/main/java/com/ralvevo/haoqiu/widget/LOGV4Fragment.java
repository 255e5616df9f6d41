/*
 * Extends BaseFragment with logging under the BaseActivity tag at construction, on attach to a
 * context and on attach of a child fragment, each line naming the runtime subclass.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.activity.BaseFragment;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class LOGV4Fragment extends BaseFragment {
    public LOGV4Fragment() {
        GLog.d("BaseActivity", "------------------" + getClass().getSimpleName() + "------------------");
    }

    @Override
    public void onAttach(Context context) {
        // The superclass runs first, so the log line comes after attachment to the context.
        super.onAttach(context);

        GLog.d("BaseActivity", "------------------" + getClass().getSimpleName() + ".onAttach------------------");

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        GLog.d("BaseActivity", "------------------" + getClass().getSimpleName() + ".onAttachFragment------------------");
    }

}
