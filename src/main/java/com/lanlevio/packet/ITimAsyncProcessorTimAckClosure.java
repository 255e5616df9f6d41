/*
 * Callback for an asynchronous void call of timAck that keeps its owner; both callbacks are empty,
 * so the outcome is discarded.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimAckClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timAck owner;


   ITimAsyncProcessorTimAckClosure(ITim.AsyncProcessor.timAck owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
