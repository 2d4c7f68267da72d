/*
 * Updater for Gson JsonElement payloads under the BaseUpdater contract. As written, it adds
 * nothing to the outgoing request, reports every apply as not applied, and returns null as its
 * local version.
 */
package com.baidu.searchbox.net.update.v2;

import android.content.Context;

import com.baidu.searchbox.net.update.UpdateConfig;
import com.google.gson.JsonElement;

import org.json.JSONException;

public class JsonElementUpdater extends BaseUpdater<JsonElement>{


    @Override
    public void fillJson(Context context, String componentName, String componentVersion, UpdateConfig config) throws JSONException {

    }

    @Override
    public boolean applyConfig(Context context, String componentName, String componentVersion, UpdateResult<JsonElement> data) {
        return false;
    }

    @Override
    public String getLocalVersion(Context context, String componentName, String componentVersion) {
        return null;
    }
}
