/*
 * Provides a dialog whose body is a view supplied by the caller, wrapped in the shared
 * common_dialog frame. The nested Builder stores that view, and create inflates the frame, swaps
 * the view into the frame's container and returns the dialog without showing it.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

public class CommonDialog extends LOGDialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;

        }

        /*** Set the Dialog content contentView */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        /**
         * Each call inflates a new frame and dialog. The same contentView cannot sit in two of
         * them at once, because Android throws IllegalStateException when a view that already has
         * a parent is added again.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonDialog dialog = new CommonDialog(context,
                    R.style.input_dialog_style);
            View layout = inflater.inflate(R.layout.common_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout ll = (LinearLayout) layout.findViewById(R.id.layout);
            // With no content view, whatever children the layout file puts in the container stay
            // as they are.
            if (contentView != null) {
                ll.removeAllViews();
                ll.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;


        }


    }
}
