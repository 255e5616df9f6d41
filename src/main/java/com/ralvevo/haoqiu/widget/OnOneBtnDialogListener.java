/*
 * Single callback for a dialog's one button.
 */
package com.ralvevo.haoqiu.widget;

public interface OnOneBtnDialogListener {

	public void onClickBtn();

}
