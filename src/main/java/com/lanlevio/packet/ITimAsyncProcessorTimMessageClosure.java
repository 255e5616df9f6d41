/*
 * Callback for an asynchronous void call of timMessage that keeps its owner; both callbacks are
 * empty, so nothing is written back.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimMessageClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timMessage owner;


   ITimAsyncProcessorTimMessageClosure(ITim.AsyncProcessor.timMessage owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
