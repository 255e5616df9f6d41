/*
 * Dialog built from an AdBean: Builder.create inflates dialog_new_user, loads the ad picture into
 * the main image and returns a BottomDialog. Its close button dismisses it, and its main image
 * acts on the ad's jump type before dismissing.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import cn.com.valralia.tf.AdBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.ralvevo.haoqiu.widget.view.BottomDialog;

public class NewUserDialog extends LOGDialog {
    public NewUserDialog(Context context) {
        super(context);
    }

    public NewUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewUserDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        /**
         * The activity is used to inflate the layout and, on click, to launch InformActivity or
         * handle the URL.
         */
        private Activity context;
        private AdBean adreq;

        public Builder(Activity context,AdBean adreq) {
            this.context = context;
            this.adreq = adreq;
        }
        /**
         * Create the custom dialog
         */
        @SuppressWarnings("deprecation")
        public BottomDialog create() {
            BottomDialog.Builder mDialogBuilder = new BottomDialog.Builder(context);
            View layout = View.inflate(context, R.layout.dialog_new_user, null);

            final View iv_close = layout.findViewById(R.id.iv_close);
            layout.findViewById(R.id.tv_go);


            ImageView iv_main = (ImageView) layout.findViewById(R.id.iv_main);
            // With a null ad or no picture, the image keeps whatever the layout sets.
            if (adreq != null) {
                if(adreq.getShowPic()!=null) {
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao).display(iv_main, adreq.getShowPic());
                }
            }

            // The dialog is created before the listeners so they can dismiss it; its content view
            // is set last.
            final BottomDialog dialog = mDialogBuilder.create();
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                 }
            });
            iv_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adreq != null) {
                        // Jump type 1 opens the web URL in InformActivity as its activity page;
                        // type 2 passes it to MyURLSpan.HandlerUrl; other types, or an empty URL,
                        // only close the dialog.
                        switch (adreq.getJumpType()) {
                            case 1:
                                if (adreq.getWebUrl() != null && !"".equals(adreq.getWebUrl())) {
                                    Inform inform = new Inform();
                                    inform.setActivity_page(adreq.getWebUrl());
                                    InformActivity.startIntentActivity(context, inform, "");
                                }
                                break;
                            case 2:
                                if (adreq.getWebUrl() != null && !"".equals(adreq.getWebUrl())) {
                                    MyURLSpan.HandlerUrl(context, adreq.getWebUrl());
                                }
                                break;
                        }
                    }
                    // Every click on the image dismisses the dialog, whatever the jump type.
                    dialog.dismiss();
                }
            });


            // Each create call inflates a new layout and returns a new dialog.
            dialog.setContentView(layout);
            return dialog;
        }


    }
}
