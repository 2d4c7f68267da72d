// Stand-in for the Samsung account service's AIDL interface (a device service).
package com.msc.sa.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Samsung account service's interface (AIDL of a device service, not served):
 * the requests the app makes. The service lives on Samsung phones only, so a bound binder is used
 * when it is a local one and is otherwise not reached (asInterface gives null).
 */
public interface ISAService extends IInterface {

    String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) throws RemoteException;

    boolean unregisterCallback(String registrationCode) throws RemoteException;

    boolean requestChecklistValidation(int requestId, String registrationCode, Bundle data) throws RemoteException;

    boolean requestAuthCode(int requestId, String registrationCode, Bundle data) throws RemoteException;

    abstract class Stub {

        private static final String DESCRIPTOR = "com.msc.sa.aidl.ISAService";

        public static ISAService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISAService ? (ISAService) local : null;
        }
    }
}
