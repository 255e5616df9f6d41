/*
 * Callback for an asynchronous void call of timMessageResult that keeps its owner; both callbacks
 * are empty, so no reply is written back.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimMessageResultClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timMessageResult owner;


   ITimAsyncProcessorTimMessageResultClosure(ITim.AsyncProcessor.timMessageResult owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
