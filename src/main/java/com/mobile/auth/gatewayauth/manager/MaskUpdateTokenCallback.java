/*
 * The request code calls onSuccess or onError. Each casts the result and passes it to a handler
 * that writes one line through the manager's logger. Every step is wrapped, so a throwable goes to
 * ExceptionProcessor rather than back to the caller. If reporting throws too, that second
 * throwable is reported once more, and only a failure of that last call can escape.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.base.b;

/**
 * Receives the result of the LoginToken update started during a mask update and only logs its
 * outcome.
 */
class MaskUpdateTokenCallback implements RequestCallback {
    /**
     * Used only to reach the manager's logger through TokenMaskManager.logger.
     */
    final TokenMaskManager manager;

    MaskUpdateTokenCallback(TokenMaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess (Object result) {
        try {
            // A result that is not a String makes the cast throw, and that throwable goes to
            // ExceptionProcessor, not to handleSuccess. A null result passes the cast, and
            // response is never read.
            handleSuccess((String) result);
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable tt) {
                ExceptionProcessor.processException(tt);
            }
        }
    }

    @Override
    public void onError (Object error) {
        try {
            // The error cast works the same way; a null error passes and is logged with an empty
            // detail.
            handleError((b) error);
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable tt) {
                ExceptionProcessor.processException(tt);
            }
        }
    }

    public void handleSuccess (final String response) {
        try {
            // The response text is not logged; only the fixed success line is written.
            TokenMaskManager.logger(manager).a("Update LoginToken success when update mask!");
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable tt) {
                ExceptionProcessor.processException(tt);
            }
        }
    }

    public void handleError (final b error) {
        try {
            // A null error is logged with an empty detail string so that toString is never called
            // on null.
            TokenMaskManager.logger(manager).e("Update LoginToken failed when update mask!", error == null ? "" : error.toString());
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable tt) {
                ExceptionProcessor.processException(tt);
            }
        }
    }

}
