/*
 * Callback for an asynchronous void call of timLogout that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimLogoutClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timLogout owner;


   ITimAsyncProcessorTimLogoutClosure(ITim.AsyncProcessor.timLogout owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
