/*
 * Logs every dialog construction with the runtime subclass name and the class of the context it
 * came from, then calls GLog.here(); all three constructors do the same after passing their
 * arguments to Dialog.
 */
package com.ralvevo.haoqiu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class LOGDialog extends Dialog {
    public LOGDialog(Context context) {
        super(context);
        // getClass() gives the runtime type, so each subclass logs its own name.
        GLog.d("LOGDialog.Base", "........" + getClass().getSimpleName() + "- from -> " + context.getClass().getSimpleName() + "........");
        GLog.here();
    }


    public LOGDialog(Context context, int theme) {
        super(context, theme);
        GLog.d("LOGDialog.Base", "........" + getClass().getSimpleName() + "- from -> " + context.getClass().getSimpleName() + "........");
        GLog.here();
    }

    protected LOGDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        GLog.d("LOGDialog.Base", "........" + getClass().getSimpleName() + "- from -> " + context.getClass().getSimpleName() + "........");
        GLog.here();
    }
}
