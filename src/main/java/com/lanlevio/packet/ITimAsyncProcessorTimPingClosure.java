/*
 * Callback for an asynchronous void call of timPing that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimPingClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timPing owner;


   ITimAsyncProcessorTimPingClosure(ITim.AsyncProcessor.timPing owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
