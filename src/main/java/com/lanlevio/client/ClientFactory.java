/*
 * Returns a new, unconnected Client on each call; TPClient.getClient connects it.
 */
package com.lanlevio.client;

import com.lanlevio.config.Config;

/**
 * Makes a chat client for a configuration; the client is not connected yet (see TPClient).
 */
public class ClientFactory {

    public static Client getClient(Config config) {
        return new Client(config);
    }
}
