/*
 * Callback for an asynchronous void call of timMessageIq that keeps its owner; both callbacks are
 * empty, so nothing is written back.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimMessageIqClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timMessageIq owner;


   ITimAsyncProcessorTimMessageIqClosure(ITim.AsyncProcessor.timMessageIq owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
