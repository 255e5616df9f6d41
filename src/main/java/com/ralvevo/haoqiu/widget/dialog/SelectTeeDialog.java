/*
 * Presents a full-width sheet anchored to the bottom of the screen, listing tee-colour choices
 * plus cancel, and forwards each tap to the OnSelectTeeListener. onCreate inflates the select_tee
 * layout and attaches one click handler per option. It then sets the window's width, height,
 * animation and gravity. Each handler reads the listener only when tapped, so
 * setOnSelectTeeListener must be called before the user can tap. With no listener set, any tap
 * throws a NullPointerException.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;

public class SelectTeeDialog extends LOGDialog {

  private OnSelectTeeListener onSelectTeeListener;

  public SelectTeeDialog(Context context) {
    super(context, R.style.select_tee_dialog);
  }

  public SelectTeeDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated with no parent, so its root's XML layout parameters are dropped; the
    // window sizing below decides the width and height.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.select_tee, null, false);
    setContentView(view);
    view.findViewById(R.id.tee_select_black).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onSelectTeeListener.blackTee();
      }
    });
    view.findViewById(R.id.tee_select_gold).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onSelectTeeListener.goldTee();
      }
    });
    view.findViewById(R.id.tee_select_blue).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onSelectTeeListener.blueTee();
      }
    });
    view.findViewById(R.id.tee_select_white).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onSelectTeeListener.whiteTee();
      }
    });
    view.findViewById(R.id.tee_select_red).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onSelectTeeListener.redTee();
      }
    });
    view.findViewById(R.id.tee_select_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onSelectTeeListener.cancel();
      }
    });

    Window win = getWindow();
    // getAttributes returns WindowManager.LayoutParams; it is held here as its ViewGroup supertype
    // and cast back further down.
    ViewGroup.LayoutParams lp = win.getAttributes();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    win.setWindowAnimations(R.style.AnimationPreview);
    win.setGravity(Gravity.BOTTOM);
    // Passes the edited attributes back so the new width and height are applied to the window.
    onWindowAttributesChanged((WindowManager.LayoutParams) lp);
    // Tapping outside cancels the dialog without going through the cancel option's handler, so the
    // listener's cancel() is not called in that case.
    setCanceledOnTouchOutside(true);
  }

  public OnSelectTeeListener getOnSelectTeeListener() {
    return onSelectTeeListener;
  }

  public void setOnSelectTeeListener(OnSelectTeeListener onSelectTeeListener) {
    this.onSelectTeeListener = onSelectTeeListener;
  }
}
