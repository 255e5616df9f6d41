/*
 * Exposes a thrift service's Iface as a dynamic proxy that turns every interface call into one
 * remote call. The constructor finds the generated Client class once and keeps its constructor.
 * Each proxied call then builds a new HTTP transport, opens it, wraps it in the compact protocol
 * and invokes the same method on a new Client. The transport is closed afterwards, so calls share
 * nothing but the immutable fields.
 */
package org.apache.thrift;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The program's holder of one thrift service client (not part of libthrift). {@link #client()} gives
 * the service's Iface; each call goes out on its own HTTP transport (THttpClient with the compact
 * protocol) to the service's address, so one holder may be used from several threads at once.
 */
public class TFClient<T> {

    /**
     * Milliseconds passed to THttpClient: 15 s to connect and 30 s to wait for a reply.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private final Class<T> ifaceClass;
    private final String url;
    /**
     * Looked up once here and reused by every call; it takes the protocol that call() builds.
     */
    private final Constructor<?> clientConstructor;
    private final T client;

    @SuppressWarnings("unchecked")
    public TFClient(Class<T> ifaceClass, String url) {
        this.ifaceClass = ifaceClass;
        this.url = url;
        try {
            // Iface is nested in the service class, beside its Client(TProtocol)
            Class<?> clientClass = Class.forName(ifaceClass.getName().replaceAll("\\$Iface$", "\\$Client"),
                    true, ifaceClass.getClassLoader());
            // For "pkg.Svc$Iface" the lookup is "pkg.Svc$Client". A name without the "$Iface"
            // suffix is left as it is, so the interface itself is loaded, getConstructor finds no
            // such constructor and the constructor throws.
            this.clientConstructor = clientClass.getConstructor(TProtocol.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no thrift Client beside " + ifaceClass.getName(), e);
        }
        // Every Iface method goes through the handler below, so callers never see the per-call
        // transport.
        this.client = (T) Proxy.newProxyInstance(ifaceClass.getClassLoader(), new Class<?>[]{ifaceClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // toString, equals and hashCode are answered by the holder itself and open
                        // no connection.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(TFClient.this, args);
                        }
                        return call(method, args);
                    }
                });
    }

    /** The service's Iface; cast it where the holder is raw. */
    public T client() {
        return client;
    }

    public String getUrl() {
        return url;
    }

    public Class<T> getIfaceClass() {
        return ifaceClass;
    }

    private Object call(Method method, Object[] args) throws Throwable {
        // A new transport and Client for every call, so no connection or protocol state outlives
        // the call.
        THttpClient transport = new THttpClient(url);
        transport.setConnectTimeout(CONNECT_TIMEOUT);
        transport.setReadTimeout(READ_TIMEOUT);
        try {
            transport.open();
            Object serviceClient = clientConstructor.newInstance(new TCompactProtocol(transport));
            return method.invoke(serviceClient, args);
        } catch (InvocationTargetException e) {
            // Also covers a failing Client constructor; unwrapping lets callers catch the
            // service's own declared exceptions instead of the reflection wrapper.
            throw e.getCause();
        } finally {
            // Runs on success, failure and unwrap alike, so every call's connection is released.
            transport.close();
        }
    }

    @Override
    public String toString() {
        return "TFClient[" + ifaceClass.getName() + " @ " + url + "]";
    }
}
