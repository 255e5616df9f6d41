/*
 * Connects Java code and the page's JavaScript in a WebView through JSON messages. Outgoing calls
 * from send and callHandler become messages that wait in startupMessageQueue until the first
 * onPageFinished injects the bridge script and flushes the queue; each one is then delivered by
 * evaluating a call to _handleMessageFromJava. Incoming messages arrive through notice on the
 * injected interface, off the main thread, and are posted to processMessage, which either
 * completes a pending Java callback by responseId or routes the message to a named or default
 * handler. Replies are matched by ids: java_cb_ ids for answers Java waits for, js_cb_ ids for
 * answers the page waits for.
 */
package com.ralvevo.haoqiu.widget.web;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页与 Java 互相调用的桥（WebViewJavascriptBridge 的 Android 端）。
 * 页面加载完后注入 window.WebViewJavascriptBridge（registerHandler / callHandler / send），
 * 并触发 WebViewJavascriptBridgeReady 事件。Java 端用 registerHandler 接收网页的调用，
 * 用 callHandler / send 调网页，executeJavascript 执行脚本并取回结果。
 * 消息是 JSON：{data, callbackId, handlerName, responseId, responseData}。
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    private static final String INTERFACE_NAME = "WVJBInterface";

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface JavascriptCallback {
        void onReceiveValue(String value);
    }

    /** 注入页面的桥脚本 */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function doSend(msg,cb){if(cb){var id='js_cb_'+(uid++);callbacks[id]=cb;msg.callbackId=id;}"
            + INTERFACE_NAME + ".notice(JSON.stringify(msg));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}doSend({handlerName:name,data:data},cb);},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "_handleMessageFromJava:function(msg){"
            + "if(msg.responseId){var c=callbacks[msg.responseId];if(c){c(msg.responseData);delete callbacks[msg.responseId];}return;}"
            + "var reply=null;if(msg.callbackId){var cid=msg.callbackId;reply=function(d){doSend({responseId:cid,responseData:d});};}"
            + "var h=msg.handlerName?handlers[msg.handlerName]:window.WebViewJavascriptBridge._messageHandler;"
            + "if(h){h(msg.data,reply);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    protected WebView webView;
    /**
     * Receives messages that have no handlerName; may be null, in which case such messages are
     * only logged.
     */
    private final WVJBHandler messageHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks waiting for the page to answer, keyed by the callbackId sent with the request and
     * removed when the matching responseId arrives.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Non-null until the first onPageFinished; while non-null, every outgoing message waits here
     * instead of being evaluated in a page that has no bridge yet.
     */
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    /**
     * Counter for Java-side callback ids; because it is pre-incremented, the first id is
     * java_cb_1.
     */
    private long uniqueId;
    private boolean logging;
    /**
     * Posts work to the main looper, so evaluateJavascript and message handling run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebViewClient(WebView webView) {
        this(webView, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        // This name must match the one the bridge script calls, because the script reaches Java
        // only through WVJBInterface.notice.
        webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    public void enableLogging() {
        logging = true;
    }

    public void send(Object data) {
        send(data, null);
    }

    public void send(Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, null);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void executeJavascript(String script) {
        executeJavascript(script, null);
    }

    /** 执行脚本；结果是字符串时去掉外层引号和转义后交给 callback。 */
    public void executeJavascript(final String script, final JavascriptCallback callback) {
        // Posting to the main looper lets callers on any thread use this method, while
        // evaluateJavascript itself runs on the UI thread.
        mainHandler.post(() -> webView.evaluateJavascript(script, value -> {
            if (callback != null) {
                // evaluateJavascript returns its result as JSON, so a string result arrives quoted
                // and escaped; e.g. a script result of a"b arrives as "a\"b" and is turned back
                // into a"b.
                if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    try {
                        // Wrapping the value in brackets lets JSONArray parse it as a JSON string,
                        // which undoes every escape.
                        value = new JSONArray("[" + value + "]").getString(0);
                    } catch (JSONException e) {
                        // If parsing fails, only the outer quotes, escaped quotes and doubled
                        // backslashes are undone by hand.
                        value = value.substring(1, value.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                    }
                }
                callback.onReceiveValue(value);
            }
        }));
    }

    private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                // Ids increase for each client, so every pending callback gets its own key in
                // responseCallbacks.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            // On a JSON error the message is not sent and the error is only logged.
            log("SEND", e.getMessage());
            return;
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        // Before the bridge exists, messages keep their order in the queue; after that they go
        // straight to the page.
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        log("SEND", message.toString());
        // The message's JSON text is placed directly into the script as an object literal
        // argument.
        executeJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + message + ");");
    }

    /** 处理网页发来的一条消息（主线程）。 */
    private void processMessage(String messageJson) {
        log("RCVD", messageJson);
        try {
            JSONObject message = new JSONObject(messageJson);
            // With null as the fallback, an absent key gives null, which tells a reply apart from
            // a request.
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                // remove makes each callback fire at most once; a duplicate or unknown responseId
                // is ignored.
                WVJBResponseCallback callback = responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            // The reply callback is built even when the page expects no answer, and calling it
            // then does nothing. Replies go out through queueMessage like any other outgoing
            // message.
            WVJBResponseCallback responseCallback = data -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject reply = new JSONObject();
                try {
                    reply.put("responseId", callbackId);
                    reply.put("responseData", data);
                } catch (JSONException e) {
                    log("REPLY", e.getMessage());
                    return;
                }
                queueMessage(reply);
            };
            String handlerName = message.optString("handlerName", null);
            // A message without handlerName goes to the constructor's default handler; a name with
            // no registered handler drops the message after logging it.
            WVJBHandler handler = handlerName != null ? messageHandlers.get(handlerName) : messageHandler;
            if (handler == null) {
                log("NO HANDLER", String.valueOf(handlerName));
                return;
            }
            handler.request(message.opt("data"), responseCallback);
        } catch (JSONException e) {
            log("RCVD", e.getMessage());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected on every page finish, so each newly loaded page gets the bridge;
        // the script's own guard prevents a second definition within the same page.
        webView.evaluateJavascript(BRIDGE_JS, null);
        if (startupMessageQueue != null) {
            // Taking the list and clearing the field first switches queueMessage to direct
            // dispatch from now on. The queued messages are evaluated after the injection call,
            // because dispatch posts them to the main looper.
            List<JSONObject> queue = startupMessageQueue;
            startupMessageQueue = null;
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    private void log(String action, String text) {
        if (logging) {
            Log.i(TAG, action + ": " + text);
        }
    }

    /** 网页通过 WVJBInterface.notice(json) 把消息交给 Java。 */
    private class BridgeInterface {
        /**
         * Called from JavaScript on a thread other than the main one, so the work is posted and
         * processMessage runs on the main thread.
         */
        @JavascriptInterface
        public void notice(final String messageJson) {
            mainHandler.post(() -> processMessage(messageJson));
        }
    }
}
