/*
 * Binder interface for the "com.heytap.openid.IOpenID" service. asInterface turns a binder into an
 * OpenIdInterface: it uses a local object registered under that descriptor in the same process, or
 * else wraps the binder in an OpenIdProxy that sends calls across processes. The proxy's queryId
 * marshals three strings as transaction code 1 and reads back one string.
 */
package com.baidu.sso.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    public abstract static class OpenIdStub extends Binder implements OpenIdInterface {
        public static OpenIdInterface getDefaultImpl() {
            return OpenIdProxy.defaultImpl;
        }

        public static OpenIdInterface asInterface(IBinder obj) {
            if (obj == null)
                return null;
            // A null binder yields null; a local interface is used only when it also implements
            // OpenIdInterface, otherwise the binder is treated as remote.
            IInterface iInterface = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof OpenIdInterface)
                return (OpenIdInterface)iInterface;
            else {
                return new OpenIdProxy(obj);
            }
        }

        public static class OpenIdProxy implements OpenIdInterface {
            public IBinder remote;
            public static OpenIdInterface defaultImpl;

            public OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            public String queryId(String packageName, String sdkPackageName, String sdkAction) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The remote side reads fields back in write order, so this token and the
                    // order of the three strings form the call's wire format.
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(packageName);
                    _data.writeString(sdkPackageName);
                    _data.writeString(sdkAction);
                    // When the remote side does not handle the call, delegate to the default implementation
                    if (!this.remote.transact(1, _data, _reply, 0) && OpenIdStub.getDefaultImpl() != null) {
                        _result = ((OpenIdProxy) OpenIdStub.getDefaultImpl()).queryId(packageName, sdkPackageName, sdkAction);
                        return _result;
                    } else {
                        // readException rethrows any exception the service wrote into the reply,
                        // before the string result is read.
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }
                } finally {
                    // Both parcels come from the shared pool, so they are recycled in finally on
                    // every path, including the early return and a thrown RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
