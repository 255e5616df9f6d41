/*
 * Receives startActivity calls from the remote service and hands them to an activity callback that
 * the addon keeps in a map chosen by callbackType, keyed by the addon's current activity callback
 * key.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;

public final class ActivityCallbackDispatcher extends  ITsmActivityCallback.Stub{
        final UPTsmAddon addon;private final int callbackType;
        public ActivityCallbackDispatcher(UPTsmAddon addon){
        super();this.addon=addon;this.callbackType=1000;}

@Override
public final void startActivity(String orderId,String tn,int resultCode,Bundle data){
        // Lookup and removal use the same key, so the stored callback is dropped right after
        // forwarding and a second call finds no entry under that key.
        final ITsmActivityCallback callback=(ITsmActivityCallback)(UPTsmAddon.activityCallbacks(addon,callbackType).get(UPTsmAddon.activityCallbackKey(addon)));UPTsmAddon.forwardStartActivity(callback,orderId,tn,resultCode,data);UPTsmAddon.activityCallbacks(addon,callbackType).remove(UPTsmAddon.activityCallbackKey(addon));}}
