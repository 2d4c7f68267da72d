/*
 * Binder connection that keeps an OpenIdStore's service field in step with the bound service: it
 * wraps the binder through OpenIdStub.asInterface on connect, clears it on disconnect, and in both
 * cases notifies the store's callback when one is set.
 */
package com.baidu.sso.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.sso.provider.ProviderCallback;

public class OpenIdConnection implements ServiceConnection {
    public OpenIdStore store;

    public OpenIdConnection(OpenIdStore store) {
        this.store = store;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        store.service = OpenIdInterface.OpenIdStub.asInterface(service);
        ProviderCallback callback = store.callback;

        if (callback != null)
            callback.onStateChanged();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        store.service = null;
        ProviderCallback callback = store.callback;

        if (callback != null)
            callback.onStateChanged();
    }
}
