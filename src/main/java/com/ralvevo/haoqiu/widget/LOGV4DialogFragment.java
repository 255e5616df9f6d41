/*
 * Logs the runtime subclass name whenever an AndroidX DialogFragment subclass is constructed.
 */
package com.ralvevo.haoqiu.widget;

import androidx.fragment.app.DialogFragment;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class LOGV4DialogFragment extends DialogFragment {
    public LOGV4DialogFragment() {
        GLog.d("LOGV4DialogFragment.Base", "LOGV4DialogFragment: " + getClass().getSimpleName());
    }
}
