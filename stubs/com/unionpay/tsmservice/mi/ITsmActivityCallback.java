// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.mi.ITsmActivityCallback (the AIDL callback through which
// the UnionPay TSM service asks the app to open a screen; that service is not here). Stub is a local Binder.
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmActivityCallback extends IInterface {

    void startActivity(String packageName, String className, int requestCode, Bundle extras) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this has no asInterface or onTransact, so binder calls never
     * reach startActivity.
     */
    abstract class Stub extends Binder implements ITsmActivityCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
