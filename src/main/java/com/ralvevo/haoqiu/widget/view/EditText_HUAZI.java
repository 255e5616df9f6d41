/*
 * An EditText that reports every cursor or selection change to one optional listener, passing the
 * start and end offsets after the platform has handled the change; setting a new listener replaces
 * the old one.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditText_HUAZI extends EditText {

	public EditText_HUAZI(Context context) {
		super(context);
	}

	public EditText_HUAZI(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditText_HUAZI(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// The null check also covers selection changes raised before any listener is set.
		if (selectionChangListner != null) {
			selectionChangListner.selectionChanged(selStart, selEnd);
		}
	}
	
	private SelectionChangListner selectionChangListner;
	public void setSelectionChangListner(SelectionChangListner selectionChangListner) {
		this.selectionChangListner = selectionChangListner;
	}
	
	public interface SelectionChangListner {
		 void selectionChanged(int selStart, int selEnd);
	}

}
