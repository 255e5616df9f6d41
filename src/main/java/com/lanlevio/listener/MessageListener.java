/*
 * Both methods run on the client's reader thread; a history load calls loadMessage once per
 * message, on each listener in turn.
 */
package com.lanlevio.listener;

import com.lanlevio.packet.TimMBean;

/**
 * Receives chat messages: processMessage for messages pushed by the server, loadMessage for each
 * message of a history load (Client.loadMessage).
 */
public interface MessageListener {

    void processMessage(TimMBean timMBean);

    void loadMessage(TimMBean timMBean);
}
