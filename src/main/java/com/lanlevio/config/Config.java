/*
 * Plain settings read by Client: ip and port open the socket, domain and resource go into the
 * login tid, and heartbeat sets the ping period. The log level is static, so one setting covers
 * every client in the process.
 */
package com.lanlevio.config;

import com.lanlevio.log.LogLevel;

/**
 * Where and how the chat client connects: server address and port, the user's domain and
 * resource (device), the heartbeat period in seconds, and whether the app may reconnect.
 */
public class Config {

    /**
     * Starts at ERROR, which prints; only OFF stops the client's printing.
     */
    private static LogLevel logLevel = LogLevel.ERROR;

    /**
     * ip is null and port 0 until set.
     */
    private String ip;
    private int port;
    private String domain;
    private String resource;
    /**
     * Seconds between pings; zero or less, which is the default, means no heartbeat.
     */
    private int heartbeat;
    private boolean reconnectionAllowed;

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public boolean isReconnectionAllowed() {
        return reconnectionAllowed;
    }

    public void setReconnectionAllowed(boolean reconnectionAllowed) {
        this.reconnectionAllowed = reconnectionAllowed;
    }
}
