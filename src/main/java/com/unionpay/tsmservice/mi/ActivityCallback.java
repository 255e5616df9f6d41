/*
 * Receives remote requests to start an activity and forwards each one to the activity callback
 * that the owner stores under its current key, then removes that entry, so a stored callback
 * serves one request.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public final class ActivityCallback extends ITsmActivityCallback.Stub {
	
	private int callbackKey;

	final UPTsmAddon owner;
	
	public ActivityCallback(UPTsmAddon owner) {
		// Fixed selector passed to UPTsmAddon.activityCallbacks, so every call from this instance
		// reads the same map.
		callbackKey = 1000;
		this.owner = owner;
	}
	
	@Override
	public final void startActivity(String pkg, String clazz, int requestCode, Bundle extras) {
		UPTsmAddon.forwardStartActivity((ITsmActivityCallback) UPTsmAddon.activityCallbacks(owner, callbackKey).get(UPTsmAddon.activityCallbackKey(owner)), pkg, clazz, requestCode, extras);
		UPTsmAddon.activityCallbacks(owner, callbackKey).remove(UPTsmAddon.activityCallbackKey(owner));
	}
	
}
