/*
 * Turns the outcome of an asynchronous call into a Thrift response on a nonblocking server's frame
 * buffer. A returned TimResponseBean is wrapped in the call's result struct and sent as a reply,
 * while an exception becomes an internal-error application exception. Both paths carry the
 * request's sequence id, and a failed write is logged and closes the buffer.
 */
package com.lanlevio.packet;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class ITimAsyncProcessorTimResponsePresenceClosure implements AsyncMethodCallback<TimResponseBean> {

   final ITim.AsyncProcessor.timResponsePresence owner;
   private final AsyncProcessFunction function;
   private final AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
   /**
    * Sequence id of the incoming request, echoed in the response so the client can match it to its
    * call.
    */
   private final int seqid;


   ITimAsyncProcessorTimResponsePresenceClosure(ITim.AsyncProcessor.timResponsePresence owner, AsyncProcessFunction function, AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqid) {
      this.owner = owner;
      this.function = function;
      this.frameBuffer = frameBuffer;
      this.seqid = seqid;
   }

   public void onComplete(TimResponseBean response){
      ITim.timResponsePresence_result result = new ITim.timResponsePresence_result();
      result.success = response;
      try {
         // A normal reply is sent as REPLY; it must differ from TMessageType.EXCEPTION,
         // which onError uses.
         function.sendResponse(frameBuffer, result, TMessageType.REPLY, seqid);
      } catch (Exception e) {
         // No reply can be delivered for this sequence id, so the buffer is closed instead of left
         // waiting.
         org.slf4j.LoggerFactory.getLogger(ITim.class).error("Exception writing to internal frame buffer", e);
         frameBuffer.close();
      }
   }

   public void onError(Exception e) {
      new ITim.timResponsePresence_result();
      // Only the exception's message reaches the client; its type and stack trace stay on the
      // server.
      TBase msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());

      try {
         function.sendResponse(frameBuffer, msg, TMessageType.EXCEPTION, seqid);
      } catch (Exception ex) {
         org.slf4j.LoggerFactory.getLogger(ITim.class).error("Exception writing to internal frame buffer", ex);
         frameBuffer.close();
      }
   }

}
