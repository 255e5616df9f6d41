/*
 * Callback for an asynchronous void call of timError that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimErrorClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timError owner;


   ITimAsyncProcessorTimErrorClosure(ITim.AsyncProcessor.timError owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
