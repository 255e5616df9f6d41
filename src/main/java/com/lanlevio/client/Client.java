/*
 * Calls must come in a fixed order. connect opens the socket and starts the reader thread and the
 * heartbeat timer; login sends the stream and login calls and stores the tid; only then do
 * messageIq requests and heartbeat pings go out. Sender calls from any thread and the replies
 * written by the reader share one socket, so every outgoing message is written whole under
 * writeLock through LockedProtocol. Any failure path that might leave that lock held calls
 * releaseWriteLock before going on. shutdown is the one way down: it marks the client closed,
 * stops the heartbeat and closes the socket, which ends the reader's blocking read.
 */
package com.lanlevio.client;

import com.lanlevio.config.Config;
import com.lanlevio.exception.TimException;
import com.lanlevio.listener.AckListener;
import com.lanlevio.listener.MessageListener;
import com.lanlevio.log.LogLevel;
import com.lanlevio.packet.ITim;
import com.lanlevio.packet.Tid;
import com.lanlevio.packet.TimAckBean;
import com.lanlevio.packet.TimMBean;
import com.lanlevio.packet.TimRemoteUserBean;
import com.lanlevio.packet.TimResponseBean;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A chat connection: one TCP socket to the chat server that carries ITim calls both ways. The
 * client sends its requests as oneway calls; a reader thread serves the calls the server makes
 * (acks, messages, history results) and hands them to the listeners.
 */
public class Client {

    /**
     * Applies only to opening the socket; connect sets the read timeout to 0 afterwards.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final Config config;
    /**
     * Copy-on-write lists let the reader thread iterate while other threads add listeners; the add
     * methods refuse null and duplicates.
     */
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<MessageListener>();
    private final List<AckListener> ackListeners = new CopyOnWriteArrayList<AckListener>();
    /** Keeps whole messages of the sender and of the reader's replies apart on the socket. */
    private final ReentrantLock writeLock = new ReentrantLock();

    /**
     * socket, sender, reader and heartbeat are replaced on every connect. The reader compares
     * socket with its own copy before it shuts anything down.
     */
    private TSocket socket;
    private ITim.Client sender;
    private Thread reader;
    private Timer heartbeat;
    /**
     * Set only after a login has been sent; messageIq and the heartbeat need it. shutdown leaves
     * it unchanged.
     */
    private Tid tid;
    /**
     * volatile because the reader, the heartbeat timer and callers all read it from different
     * threads.
     */
    private volatile boolean closed;

    public Client(Config config) {
        this.config = config;
    }

    /**
     * Opens the socket to the configured server, starts the reader and the heartbeat.
     */
    public synchronized void connect() throws TimException {
        // connect is synchronized with shutdown and with the reader's exit check, so a reader of
        // an earlier connection cannot close the socket opened here.
        try {
            socket = new TSocket(config.getIp(), config.getPort(), CONNECT_TIMEOUT_MS);
            socket.open();
            // reads block until the server sends something
            socket.setTimeout(0);
        } catch (Exception e) {
            throw new TimException("cannot connect to " + config.getIp() + ":" + config.getPort(), e);
        }
        // Reset only after the socket is open, so a client that was shut down can connect again. A
        // failed open leaves the flag as it was.
        closed = false;
        // Sender writes go through LockedProtocol, so they never interleave with the reader's
        // replies on the same socket.
        sender = new ITim.Client(new LockedProtocol(socket), new LockedProtocol(socket));
        // The reader reads through a plain protocol; only writes take the lock.
        final TProtocol in = new TBinaryProtocol(socket);
        // Captured so the exit check below can tell whether this reader's connection is still the
        // current one.
        final TSocket own = socket;
        final TProtocol out = new LockedProtocol(socket);
        final ITim.Processor<ITim.Iface> processor = new ITim.Processor<ITim.Iface>(new Handler());
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!closed) {
                        // Each process call blocks until the server sends one call, runs it on
                        // Handler on this thread, and writes a reply through out for calls that
                        // return a value.
                        processor.process(in, out);
                    }
                } catch (TException e) {
                    // A failed read after shutdown is the normal way out of the loop, so it is
                    // logged only while the client is still meant to be open.
                    if (!closed) {
                        log(e);
                    }
                } finally {
                    // If a reply write failed between writeMessageBegin and writeMessageEnd, this
                    // thread still holds writeLock. Releasing it keeps senders on other threads
                    // from blocking forever.
                    releaseWriteLock();
                    synchronized (Client.this) {
                        // Shuts down only if no newer connect has replaced the socket.
                        if (socket == own) {
                            shutdown();
                        }
                    }
                }
            }
        }, "tim-reader");
        // Daemon threads do not keep the JVM running.
        reader.setDaemon(true);
        reader.start();
        if (config.getHeartbeat() > 0) {
            // Heartbeat is in seconds: 30 gives a ping every 30000 ms, the first one after one
            // full period. Zero or less starts no timer.
            long period = config.getHeartbeat() * 1000L;
            heartbeat = new Timer("tim-heartbeat", true);
            heartbeat.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // No ping goes out before login, because a ping carries the tid.
                        if (tid != null) {
                            sender().timPing(tid);
                        }
                    } catch (Exception e) {
                        // Any failure to ping is taken as a dead connection and shuts the client
                        // down.
                        releaseWriteLock();
                        log(e);
                        shutdown();
                    }
                }
            }, period, period);
        }
    }

    public void addMessageListener(MessageListener listener) {
        // contains uses equals, so a listener added twice is still called once per event.
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void addAckListener(AckListener listener) {
        if (listener != null && !ackListeners.contains(listener)) {
            ackListeners.add(listener);
        }
    }

    /**
     * Opens the stream as user@domain/resource and logs in; the answer comes as a LOGIN ack.
     */
    public void login(String user, String password) throws TimException {
        // The tid is built from the user name and the configured domain and resource. The stream
        // is sent before the login that uses it.
        Tid t = new Tid();
        t.setName(user);
        t.setDomain(config.getDomain());
        t.setResource(config.getResource());
        try {
            sender().timStream(t);
            sender().timLogin(t, password);
        } catch (TException e) {
            releaseWriteLock();
            throw new TimException("login failed", e);
        }
        // Stored only after both calls were written, so a failed login leaves any earlier tid in
        // place.
        tid = t;
    }

    /**
     * Asks for stored messages of the given subjects after startTime; each one arrives through
     * MessageListener.loadMessage.
     */
    public void loadMessage(List<String> subjects, String nodeId, String startTime, int type) throws TimException {
        messageIq("load", subjects, nodeId, startTime, type);
    }

    /**
     * Deletes one stored message of a conversation.
     */
    public void delMessage(String subject, String nodeId) throws TimException {
        // A delete sends a single subject, no start time and type 0.
        messageIq("del", Collections.singletonList(subject), nodeId, null, 0);
    }

    /**
     * Deletes every stored message of a conversation.
     */
    public void delAllMessage(String subject) throws TimException {
        messageIq("delall", Collections.singletonList(subject), null, null, 0);
    }

    /**
     * @return true while the socket is open and not closed
     */
    public boolean isValid() {
        // Reads socket once so a concurrent connect or shutdown cannot change it between the null
        // check and isOpen.
        TSocket s = socket;
        return !closed && s != null && s.isOpen();
    }

    /**
     * Logs out if logged in and closes the connection.
     */
    public void close() {
        // Logout is sent only when logged in and still connected. If sending fails, the error is
        // logged and the socket is closed anyway.
        if (!closed && tid != null && isValid()) {
            try {
                sender().timLogout(tid);
            } catch (Exception e) {
                releaseWriteLock();
                log(e);
            }
        }
        shutdown();
    }

    private void messageIq(String kind, List<String> subjects, String nodeId, String startTime, int type) throws TimException {
        // Checked before the connection, so a client that never logged in reports "not logged in"
        // even when it is disconnected.
        if (tid == null) {
            throw new TimException("not logged in");
        }
        try {
            // subjects is copied into a new ArrayList, so an immutable list such as the
            // singletonList from delMessage is not handed to the sender call.
            sender().timMessageIq(tid, kind, subjects == null ? null : new ArrayList<String>(subjects), nodeId, startTime, type);
        } catch (TException e) {
            releaseWriteLock();
            throw new TimException(kind + " failed", e);
        }
    }

    private ITim.Client sender() throws TimException {
        // Read once into a local so a concurrent connect cannot swap it after the check.
        ITim.Client c = sender;
        if (c == null || !isValid()) {
            throw new TimException("not connected");
        }
        return c;
    }

    private synchronized void shutdown() {
        // Setting closed first makes the reader treat the exception from its now-closed socket as
        // a normal end, without logging it.
        closed = true;
        if (heartbeat != null) {
            heartbeat.cancel();
            heartbeat = null;
        }
        if (socket != null) {
            // Closing the socket is what wakes the reader from its blocking read.
            socket.close();
        }
    }

    private void releaseWriteLock() {
        // A loop because ReentrantLock counts each hold. isHeldByCurrentThread keeps this from
        // unlocking a lock owned by another thread, which would throw
        // IllegalMonitorStateException.
        while (writeLock.isHeldByCurrentThread()) {
            writeLock.unlock();
        }
    }

    private static void log(Exception e) {
        // Only OFF silences output; ERROR and DEBUG both print.
        if (Config.getLogLevel() != LogLevel.OFF) {
            e.printStackTrace();
        }
    }

    /** Binary protocol whose messages are written whole under the client's write lock. */
    private class LockedProtocol extends TBinaryProtocol {

        LockedProtocol(TTransport transport) {
            super(transport);
        }

        @Override
        public void writeMessageBegin(TMessage message) throws TException {
            // The lock is taken at the start of a message and released in writeMessageEnd, so the
            // whole message goes out while this thread holds it.
            writeLock.lock();
            super.writeMessageBegin(message);
        }

        @Override
        public void writeMessageEnd() throws TException {
            try {
                super.writeMessageEnd();
                // Flushed before unlocking, so the next writer's bytes follow a complete message.
                getTransport().flush();
            } finally {
                writeLock.unlock();
            }
        }
    }

    /** The calls the server makes on this client. */
    private class Handler implements ITim.Iface {

        @Override
        public void timAck(TimAckBean ab) {
            // Listeners run on the reader thread, so a slow listener holds up every later call
            // from the server.
            for (AckListener l : ackListeners) {
                l.processAck(ab);
            }
        }

        @Override
        public void timMessage(TimMBean mbean) {
            for (MessageListener l : messageListeners) {
                l.processMessage(mbean);
            }
        }

        @Override
        public void timMessageResult(List<TimMBean> mbeans) {
            // A null list is ignored. Each message goes to every listener before the next message
            // is handed out.
            if (mbeans == null) {
                return;
            }
            for (TimMBean m : mbeans) {
                for (MessageListener l : messageListeners) {
                    l.loadMessage(m);
                }
            }
        }

        @Override
        public void timError(String code, String info) {
            if (Config.getLogLevel() != LogLevel.OFF) {
                System.err.println("tim error " + code + ": " + info);
            }
        }

        /**
         * Calls of the kind this client sends are ignored when the server makes them.
         */
        @Override
        public void timStream(Tid tid) {
        }

        @Override
        public void timStarttls(Tid tid) {
        }

        @Override
        public void timLogin(Tid tid, String pwd) {
        }

        @Override
        public void timRegist(Tid tid, String pwd) {
        }

        @Override
        public void timLogout(Tid tid) {
            // A logout from the server ends the connection on this side too.
            shutdown();
        }

        @Override
        public void timPing(Tid tid) {
        }

        @Override
        public void timPresence(Tid tid, String status) {
        }

        @Override
        public void timMessageIq(Tid tid, String type, List<String> subjects, String nodeId, String startTime, int msgType) {
        }

        @Override
        public void timRoser(Tid tid) {
        }

        @Override
        public TimResponseBean timResponseMessage(TimMBean mbean) {
            // Delivered like a pushed message; the empty response is what the reader writes back.
            timMessage(mbean);
            return new TimResponseBean();
        }

        @Override
        public TimResponseBean timResponsePresence(Tid tid, String status) {
            // These return empty answers, so calls that expect a reply still get one.
            return new TimResponseBean();
        }

        @Override
        public TimRemoteUserBean timRemoteUserAuth(Tid tid, String pwd) {
            return new TimRemoteUserBean();
        }

        @Override
        public TimRemoteUserBean timRemoteUserGet(Tid tid) {
            return new TimRemoteUserBean();
        }

        @Override
        public TimRemoteUserBean timRemoteUserEdit(TimRemoteUserBean user) {
            return new TimRemoteUserBean();
        }
    }
}
