/*
 * Callback contract for a tee picker: one method per tee colour, plus cancel.
 */
package com.ralvevo.haoqiu.widget.dialog;

public interface OnSelectTeeListener {

    void blackTee();

    void goldTee();

    void blueTee();

    void whiteTee();

    void redTee();

    void cancel();
}
