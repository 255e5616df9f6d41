/*
 * Keeps one shared instance and answers every listener at once, on the calling thread, through its
 * failure callback with the UNAVAILABLE text.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;

/**
 * One-click login with the phone's own number, through the carrier's gateway. No carrier gateway
 * is reachable from this build's host, so the SDK reports itself unavailable and every step
 * answers failed; the login screen then offers the other ways to sign in.
 */
public class NumberAuthManager {

    /**
     * The error text passed to every failure callback.
     */
    private static final String UNAVAILABLE = "一键登录不可用";
    private static NumberAuthManager instance;

    public interface CheckEnvListener {
        void onCheckSuccess();

        void onCheckFailed(String error);
    }

    public interface PreLoginListener {
        void onPreLoginSuccess();

        void onPreLoginFailed(String error);
    }

    public interface LoginResultListener {
        void onPageShow();

        void onLoginSuccess(String token);

        void onLoginFailed(String error);

        void onLoginCancel();
    }

    /**
     * Created lazily on the first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized NumberAuthManager getInstance() {
        if (instance == null) {
            instance = new NumberAuthManager();
        }
        return instance;
    }

    public boolean isSDKAvailable() {
        return false;
    }

    /**
     * The failure callback runs before this method returns; a null listener gets nothing.
     */
    public void checkEnvAvailable(CheckEnvListener listener) {
        if (listener != null) {
            listener.onCheckFailed(UNAVAILABLE);
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onPreLoginFailed(UNAVAILABLE);
        }
    }

    /**
     * Only onLoginFailed is ever called; onPageShow, onLoginSuccess and onLoginCancel never are.
     */
    public void getLoginToken(Context context, int timeout, LoginResultListener listener) {
        if (listener != null) {
            listener.onLoginFailed(UNAVAILABLE);
        }
    }

    /**
     * Does nothing, since no login page is ever shown.
     */
    public void quitLoginPage() {
    }
}
