/*
 * Callback for an asynchronous void call of timStream that keeps its owner; both callbacks are
 * empty, so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimStreamClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timStream owner;


   ITimAsyncProcessorTimStreamClosure(ITim.AsyncProcessor.timStream owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
