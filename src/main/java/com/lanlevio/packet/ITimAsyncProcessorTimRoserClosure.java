/*
 * Callback for an asynchronous void call of timRoser that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimRoserClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timRoser owner;


   ITimAsyncProcessorTimRoserClosure(ITim.AsyncProcessor.timRoser owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
