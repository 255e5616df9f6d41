// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.ITsmCallback (the AIDL callback through which the
// UnionPay TSM service answers; that service is not here). Stub is a local Binder.
package com.unionpay.tsmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmCallback extends IInterface {

    void onError(String errorCode, String errorDesc) throws RemoteException;

    void onResult(Bundle result) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this has no asInterface or onTransact, so binder calls never
     * reach onResult or onError.
     */
    abstract class Stub extends Binder implements ITsmCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
