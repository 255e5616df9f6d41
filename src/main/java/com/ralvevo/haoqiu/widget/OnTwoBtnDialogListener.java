/*
 * Base dialog callback with empty button handlers; isCancelAble defaults to true.
 */
package com.ralvevo.haoqiu.widget;

public abstract class OnTwoBtnDialogListener {

	public boolean isCancelAble(){
		return true;
	}
	public void onSureClick(){};
	public void onLeftClick(){};
	public void onRightClick(){};

	public void onCancelClick(){};

}
