/*
 * Builds a dialog from a fixed frame layout, optionally replacing the contents of its inner
 * container with a view the caller supplies. create() applies the input dialog theme, fills the
 * container and makes the dialog close on a touch outside it.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

public class InputDialog extends LOGDialog {

	public InputDialog(Context context) {
		super(context);
	}

	public InputDialog(Context context, int theme) {
		super(context, theme);
	}

    public static class Builder {
        private Context context;
        private View contentView;


        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Each call inflates a fresh frame and builds a new dialog, but the same content view
         * cannot be added twice: a view that already has a parent makes addView throw.
         */
        public InputDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final InputDialog dialog = new InputDialog(context, R.style.input_dialog_style);
            View layout = inflater.inflate(R.layout.input_dialog, null);
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.layout);
            // Without a content view the frame keeps whatever children the layout declares.
            if (contentView != null) {
            	linearLayout.removeAllViews();
            	linearLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
