// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.ITsmProgressCallback (the AIDL progress
// callback of the UnionPay TSM service, which is not here). Only the type is used.
package com.unionpay.tsmservice;

import android.os.IInterface;

public interface ITsmProgressCallback extends IInterface {
}
