/*
 * Callback for an asynchronous void call of timLogin that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimLoginClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timLogin owner;


   ITimAsyncProcessorTimLoginClosure(ITim.AsyncProcessor.timLogin owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
