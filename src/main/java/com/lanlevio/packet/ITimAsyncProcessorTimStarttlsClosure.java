/*
 * Callback for an asynchronous void call of timStarttls that keeps its owner; both callbacks are
 * empty, so nothing is written back.
 */
package com.lanlevio.packet;

import org.apache.thrift.async.AsyncMethodCallback;

class ITimAsyncProcessorTimStarttlsClosure implements AsyncMethodCallback<Void> {

   final ITim.AsyncProcessor.timStarttls owner;


   ITimAsyncProcessorTimStarttlsClosure(ITim.AsyncProcessor.timStarttls owner) {
      this.owner = owner;
   }

   public void onComplete(Void response){}

   public void onError(Exception e) {}

}
