/*
 * Fills the order-confirmation screen's widget fields from its layout, using ButterKnife's Finder
 * to look each view up by resource id in a source and cast it to the field's type. bind must run
 * before the target reads any of these fields, and unbind later sets the same fields back to null.
 * Both methods touch the same set of fields, so adding, removing or renaming a field means editing
 * both in step.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;

/**
 * The bound T extends ConfirmActivity, so one binder serves that activity and any subclass of it,
 * writing straight into its fields; those fields therefore cannot be private.
 */
public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is an Object so the Finder can search either an activity or a view tree; the finder
   * decides how an id is turned into a view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until its cast result
    // is stored.
    View view;
    // Every lookup here is required, and ButterKnife's findRequiredView throws if the id is absent
    // from the source. Its last argument names the field in that error. Fields are set one by one
    // in this order, so a failure partway leaves earlier fields set and later ones untouched.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.center_text, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.center_text, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_no_address, "field 'tvOrderConfirmNoAddress'");
    target.tvOrderConfirmNoAddress = finder.castView(view, R.id.tv_order_confirm_no_address, "field 'tvOrderConfirmNoAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_addressee, "field 'tvOrderConfirmAddressee'");
    target.tvOrderConfirmAddressee = finder.castView(view, R.id.tv_order_confirm_addressee, "field 'tvOrderConfirmAddressee'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_phone, "field 'tvOrderConfirmPhone'");
    target.tvOrderConfirmPhone = finder.castView(view, R.id.tv_order_confirm_phone, "field 'tvOrderConfirmPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_location, "field 'tvOrderConfirmLocation'");
    target.tvOrderConfirmLocation = finder.castView(view, R.id.tv_order_confirm_location, "field 'tvOrderConfirmLocation'");
    view = finder.findRequiredView(source, R.id.ll_have_address, "field 'llHaveAddress'");
    target.llHaveAddress = finder.castView(view, R.id.ll_have_address, "field 'llHaveAddress'");
    view = finder.findRequiredView(source, R.id.ll_order_confirm_address, "field 'llOrderConfirmAddress'");
    target.llOrderConfirmAddress = finder.castView(view, R.id.ll_order_confirm_address, "field 'llOrderConfirmAddress'");
    // The cast type comes from the field's declared type, here the project's own
    // ListViewForScrollView, so the layout must hold a view of a compatible class under this id.
    view = finder.findRequiredView(source, R.id.lv_order_confirm_commodity, "field 'lvOrderConfirmCommodity'");
    target.lvOrderConfirmCommodity = finder.castView(view, R.id.lv_order_confirm_commodity, "field 'lvOrderConfirmCommodity'");
    // The ids and field names here carry the spelling "virtural"; they must match the resource ids
    // and the activity's fields exactly as written.
    view = finder.findRequiredView(source, R.id.et_order_confirm_virtural_phone, "field 'etOrderConfirmVirturalPhone'");
    target.etOrderConfirmVirturalPhone = finder.castView(view, R.id.et_order_confirm_virtural_phone, "field 'etOrderConfirmVirturalPhone'");
    view = finder.findRequiredView(source, R.id.ll_order_confirm_virtural_phone, "field 'llOrderConfirmVirturalPhone'");
    target.llOrderConfirmVirturalPhone = finder.castView(view, R.id.ll_order_confirm_virtural_phone, "field 'llOrderConfirmVirturalPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_freight, "field 'tvOrderConfirmFreight'");
    target.tvOrderConfirmFreight = finder.castView(view, R.id.tv_order_confirm_freight, "field 'tvOrderConfirmFreight'");
    view = finder.findRequiredView(source, R.id.ll_order_confirm_delivery_type, "field 'llOrderConfirmDeliveryType'");
    target.llOrderConfirmDeliveryType = finder.castView(view, R.id.ll_order_confirm_delivery_type, "field 'llOrderConfirmDeliveryType'");
    view = finder.findRequiredView(source, R.id.et_order_confirm_leave_msg, "field 'etOrderConfirmLeaveMsg'");
    target.etOrderConfirmLeaveMsg = finder.castView(view, R.id.et_order_confirm_leave_msg, "field 'etOrderConfirmLeaveMsg'");
    view = finder.findRequiredView(source, R.id.ll_order_confirm_leave_msg, "field 'llOrderConfirmLeaveMsg'");
    target.llOrderConfirmLeaveMsg = finder.castView(view, R.id.ll_order_confirm_leave_msg, "field 'llOrderConfirmLeaveMsg'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_all_count, "field 'tvOrderConfirmAllCount'");
    target.tvOrderConfirmAllCount = finder.castView(view, R.id.tv_order_confirm_all_count, "field 'tvOrderConfirmAllCount'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_all_money, "field 'tvOrderConfirmAllMoney'");
    target.tvOrderConfirmAllMoney = finder.castView(view, R.id.tv_order_confirm_all_money, "field 'tvOrderConfirmAllMoney'");
    // The submit button is only found and stored here; no click listener is attached in this
    // binder.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view = finder.findRequiredView(source, R.id.tv_order_confirm_virtural_hint, "field 'tvOrderConfirmVirturalHint'");
    target.tvOrderConfirmVirturalHint = finder.castView(view, R.id.tv_order_confirm_virtural_hint, "field 'tvOrderConfirmVirturalHint'");
    // The last two lookups fill fields named running and refresh; like every other field, they
    // must exist in the layout or bind fails.
    view = finder.findRequiredView(source, R.id.running, "field 'running'");
    target.running = finder.castView(view, R.id.running, "field 'running'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears each field that bind set, in the same order, so the target no longer holds references
   * to the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.centerText = null;
    target.tvOrderConfirmNoAddress = null;
    target.tvOrderConfirmAddressee = null;
    target.tvOrderConfirmPhone = null;
    target.tvOrderConfirmLocation = null;
    target.llHaveAddress = null;
    target.llOrderConfirmAddress = null;
    target.lvOrderConfirmCommodity = null;
    target.etOrderConfirmVirturalPhone = null;
    target.llOrderConfirmVirturalPhone = null;
    target.tvOrderConfirmFreight = null;
    target.llOrderConfirmDeliveryType = null;
    target.etOrderConfirmLeaveMsg = null;
    target.llOrderConfirmLeaveMsg = null;
    target.tvOrderConfirmAllCount = null;
    target.tvOrderConfirmAllMoney = null;
    target.btSubmit = null;
    target.tvOrderConfirmVirturalHint = null;
    target.running = null;
    // Once this has run, the target's view fields are null until bind is called again.
    target.refresh = null;
  }
}
