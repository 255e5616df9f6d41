/*
 * Callback for an asynchronous void call of timPresence that keeps its owner; both callbacks are
 * empty, so nothing is written back.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimPresenceClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timPresence owner;


   ITimAsyncProcessorTimPresenceClosure(ITim.AsyncProcessor.timPresence owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
