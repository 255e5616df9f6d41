/*
 * Called on the chat client's reader thread for each acknowledgement, in the order they arrive.
 */
package com.lanlevio.listener;

import com.lanlevio.packet.TimAckBean;

/**
 * Receives the server's acknowledgements (ack type and status code) of the packets this client sent.
 */
public interface AckListener {

    void processAck(TimAckBean ab);
}
