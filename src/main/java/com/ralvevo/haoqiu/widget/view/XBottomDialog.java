/*
 * Bottom dialog built through a Builder that inflates a fixed frame layout, applies a bottom
 * dialog theme and can replace the frame's body with a caller's view. Width fills the parent, and
 * height comes from the builder; if it is never set, it stays 0.
 */
package com.ralvevo.haoqiu.widget.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

public class XBottomDialog extends LOGDialog {

    public XBottomDialog(Activity activity) {
        super(activity);
    }

    public XBottomDialog(Context context, int resuourceId) {
        super(context, resuourceId);
    }

    /**
     * Holds the context, height and optional body view until create is called; the setters return
     * the builder so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private int height;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public XBottomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final XBottomDialog dialog = new XBottomDialog(context, R.style.bottom_dialog_style);
            View layout = inflater.inflate(R.layout.bottom_dialog_view, null);
            // The height is in pixels. FILL_PARENT makes the frame as wide as the dialog window.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
            dialog.addContentView(layout, lp);
            dialog.setCanceledOnTouchOutside(true);

            // Without a content view, the frame keeps whatever body the inflated layout declares.
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.layout)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.layout)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
