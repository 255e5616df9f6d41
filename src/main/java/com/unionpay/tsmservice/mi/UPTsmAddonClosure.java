/*
 * Handler callback that sends message codes 0 and 1 to two static UPTsmAddon methods and reports
 * them as handled. Any other code returns false, so the Handler handles it itself.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddonClosure implements Handler.Callback {
	
	final UPTsmAddon owner;
	
	UPTsmAddonClosure(UPTsmAddon owner) {
		this.owner = owner;
	}

	@Override
	public final synchronized boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                UPTsmAddon.handleDefaultMessage();
                return true;
            case 1:
                UPTsmAddon.access$41200();
                return true;
            default:
                return false;
        }
     }
}
