/*
 * Accepts Thrift binary-protocol connections on a free loopback port, one daemon thread per
 * socket, and serves ITim calls both ways on the same socket: an ITim.Processor runs the incoming
 * calls against the connection itself, while out, an ITim.Client on the same transport, pushes
 * acks, messages and stored history back. A connection joins online only after timLogin passes
 * MessageAnswers.timPasswordOk. It leaves on logout, on a read error, or when stop closes every
 * socket. deliver writes to each online connection of a member and closes any whose write fails.
 */
package com.ralvevo.haoqiu.server;

/*
 * Stand-in for the chat server of the older private chat (ITim, one TCP socket a connection, binary
 * protocol, calls both ways), on loopback beside the stand-in server. It opens a member's stream, checks
 * the login (the MD5 of the account's password, or of the token timSignAuth gave) and answers with an ack,
 * hands each member's open connections the messages sent to them, and loads or deletes the stored ones
 * (timMessageIq). The messages themselves are MessageAnswers' (sent there by sendmsg or here by timMessage).
 */

import com.lanlevio.packet.ITim;
import com.lanlevio.packet.Tid;
import com.lanlevio.packet.TimAckBean;
import com.lanlevio.packet.TimMBean;
import com.lanlevio.packet.TimRemoteUserBean;
import com.lanlevio.packet.TimResponseBean;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.transport.TSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class TimPeer {

    private final MessageAnswers messages;
    private final ServerSocket listener;
    private final List<Connection> online = new CopyOnWriteArrayList<>();

    TimPeer(MessageAnswers messages) throws IOException {
        this.messages = messages;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    new Connection(listener.accept()).start();
                } catch (TException e) {
                    // a socket that could not be wrapped: the next one
                } catch (IOException e) {
                    return;
                }
            }
        }, "tim-peer");
        accept.setDaemon(true);
        accept.start();
    }

    String host() {
        return listener.getInetAddress().getHostAddress();
    }

    int port() {
        return listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Connection c : online) {
            c.transport.close();
        }
    }

    /** Hands a message to every logged-in connection of the member. */
    void deliver(int member, TimMBean message) {
        for (Connection c : online) {
            if (c.member == member) {
                try {
                    c.out.timMessage(message);
                } catch (TException e) {
                    c.transport.close();
                }
            }
        }
    }

    /** Writes each message whole, one at a time on its socket (answers and the calls this side makes). */
    private static final class Whole extends TBinaryProtocol {
        private final ReentrantLock lock = new ReentrantLock();

        Whole(TSocket transport) {
            super(transport);
        }

        /**
         * Unlike the plain TBinaryProtocol, whose writeMessageEnd writes nothing and leaves the
         * flush to the caller, this lock is held from the start of a message until writeMessageEnd
         * has flushed it. An answer written by the connection's own thread and a push from deliver
         * on another thread therefore cannot interleave on the socket.
         */
        @Override
        public void writeMessageBegin(TMessage message) throws TException {
            lock.lock();
            super.writeMessageBegin(message);
        }

        @Override
        public void writeMessageEnd() throws TException {
            try {
                super.writeMessageEnd();
                getTransport().flush();
            } finally {
                lock.unlock();
            }
        }
    }

    private final class Connection extends Thread implements ITim.Iface {
        final TSocket transport;
        final Whole whole;
        final ITim.Client out;
        volatile int member;

        Connection(Socket socket) throws IOException, TException {
            super("tim-peer-connection");
            setDaemon(true);
            transport = new TSocket(socket);
            whole = new Whole(transport);
            out = new ITim.Client(whole);
        }

        @Override
        public void run() {
            ITim.Processor<ITim.Iface> processor = new ITim.Processor<>(this);
            TBinaryProtocol in = new TBinaryProtocol(transport);
            try {
                while (transport.isOpen()) {
                    processor.process(in, whole);
                }
            } catch (TException e) {
                // the app closed the socket
            } finally {
                online.remove(this);
                transport.close();
            }
        }

        private void ack(String type, String status) throws TException {
            TimAckBean ack = new TimAckBean();
            ack.setAckType(type);
            ack.setAckStatus(status);
            out.timAck(ack);
        }

        @Override
        public void timLogin(Tid tid, String pwd) throws TException {
            int id = MessageAnswers.parse(tid == null ? null : tid.getName());
            boolean ok = messages.timPasswordOk(id, pwd);
            if (ok) {
                member = id;
                online.add(this);
            }
            ack("login", ok ? "200" : "400");
        }

        @Override
        public void timLogout(Tid tid) {
            online.remove(this);
            transport.close();
        }

        @Override
        public void timMessage(TimMBean mbean) {
            if (member != 0 && mbean != null && mbean.getToTid() != null) {
                messages.send(member, MessageAnswers.parse(mbean.getToTid().getName()), mbean.getMsgType(),
                        mbean.getBody(), mbean.getExtraMap());
            }
        }

        @Override
        public TimResponseBean timResponseMessage(TimMBean mbean) {
            timMessage(mbean);
            return new TimResponseBean();
        }

        /** "load": the stored messages with subjects[0] before startTime; "del" one (nodeId: its mid); "delall". */
        @Override
        public void timMessageIq(Tid tid, String type, List<String> subjects, String nodeId, String startTime, int msgType) throws TException {
            if (member == 0 || subjects == null || subjects.isEmpty()) {
                return;
            }
            int other = MessageAnswers.parse(subjects.get(0));
            if ("load".equals(type)) {
                out.timMessageResult(new ArrayList<>(messages.history(member, other, startTime)));
            } else if ("del".equals(type) || "delall".equals(type)) {
                messages.hide(member, other, "del".equals(type) ? nodeId : null);
            }
        }

        @Override
        public void timStream(Tid tid) {
        }

        @Override
        public void timStarttls(Tid tid) {
        }

        @Override
        public void timRegist(Tid tid, String pwd) {
        }

        @Override
        public void timPing(Tid tid) {
        }

        @Override
        public void timAck(TimAckBean ab) {
        }

        @Override
        public void timError(String code, String info) {
        }

        @Override
        public void timPresence(Tid tid, String status) {
        }

        @Override
        public void timMessageResult(List<TimMBean> mbeans) {
        }

        @Override
        public void timRoser(Tid tid) {
        }

        @Override
        public TimResponseBean timResponsePresence(Tid tid, String status) {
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
