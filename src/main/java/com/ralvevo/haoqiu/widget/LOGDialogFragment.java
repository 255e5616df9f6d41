/*
 * Logs the runtime subclass name whenever a framework DialogFragment subclass is constructed.
 */
package com.ralvevo.haoqiu.widget;

import android.app.DialogFragment;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class LOGDialogFragment extends DialogFragment {
    public LOGDialogFragment() {
        GLog.d("LOGDialogFragment.Base", "LOGDialogFragment: " + getClass().getSimpleName());
    }
}
