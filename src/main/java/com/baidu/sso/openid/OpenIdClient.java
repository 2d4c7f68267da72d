/*
 * Backs the id provider with an OpenIdStore: init builds the store from the context and connects
 * it, and getId, which needs init first, reads the "OUID" id.
 */
package com.baidu.sso.openid;

import android.content.Context;

import com.baidu.sso.provider.ProviderCallback;

public class OpenIdClient implements com.baidu.sso.provider.IdProvider {
    public OpenIdStore store = null;

    @Override
    public void init(final Context context, final ProviderCallback callback) {
        store = new OpenIdStore(context);
        store.connect();
    }

    @Override
    public String getId() {
        return store.getId("OUID");
    }
}
