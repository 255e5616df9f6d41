/*
 * Holds a Config for callers to read, while getClient only connects the client it is given. The
 * client's own configuration, not this one, decides which server it reaches.
 */
package com.lanlevio.client;

import com.lanlevio.config.Config;
import com.lanlevio.exception.TimException;

/**
 * Brings a chat client onto the thrift connection given by the configuration.
 */
public class TPClient<T extends Client> {

    private final Config config;

    private TPClient(Config config) {
        this.config = config;
    }

    public static <T extends Client> TPClient<T> newInstance(Config config) {
        return new TPClient<T>(config);
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Connects the client to the server and returns it.
     */
    public T getClient(T client) throws TimException {
        // A failed connect throws TimException, and nothing is returned.
        client.connect();
        return client;
    }
}
