/*
 * Callback for an asynchronous void call of timRegist that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimRegistClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timRegist owner;


   ITimAsyncProcessorTimRegistClosure(ITim.AsyncProcessor.timRegist owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
