/*
 * Wraps DialogManager's shared loading dialog with an isShowing flag, so repeated show or dismiss
 * calls act only once. Text can be a string or a resource id.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import android.content.Context;

import com.ralvevo.haoqiu.widget.dialog.DialogManager;

public class ZLoadingDialog {
    private boolean isShowing = false;
    private final Context mContext;
    public ZLoadingDialog(Context context){
        // Holds the application context, not the calling activity, for string lookups.
        mContext = context.getApplicationContext();
    }

    public void show(String msg){
        if(!isShowing){
            DialogManager.showLoadingDialogWithMessage(msg);
            isShowing = true;
        }
    }

    public void show(int msg){
        String msgStr = mContext.getString(msg);
        show(msgStr);
    }

    public void dismiss(){
        if(isShowing){
            DialogManager.dismissLoadingDialog();
            isShowing = false;
        }
    }
}
