// Stand-in for the Samsung account service's AIDL interface (a device service).
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Samsung account service's callback interface (AIDL of a device service, not
 * served): the answers the app receives, and the local binder the app implements.
 */
public interface ISACallback extends IInterface {

    void onReceiveAccessToken(int requestCode, boolean isSuccess, Bundle resultInfo) throws RemoteException;

    void onReceiveChecklistValidation(int requestCode, boolean isSuccess, Bundle resultInfo) throws RemoteException;

    void onReceiveDisclaimerAgreement(int requestCode, boolean isSuccess, Bundle resultInfo) throws RemoteException;

    void onReceiveAuthCode(int requestCode, boolean isSuccess, Bundle resultInfo) throws RemoteException;

    void onReceiveSCloudAccessToken(int requestCode, boolean isSuccess, Bundle resultInfo) throws RemoteException;

    abstract class Stub extends Binder implements ISACallback {

        private static final String DESCRIPTOR = "com.msc.sa.aidl.ISACallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
