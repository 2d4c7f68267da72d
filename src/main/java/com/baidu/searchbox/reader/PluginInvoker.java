/*
 * Turns a plugin call into an activity launch. params must be JSON holding an intent URI under
 * "intentInfo", and may also hold BookInfo JSON under "bundleInfo". pluginName, methodName, the
 * callback and the listeners are never read. Every parsing or launch failure is caught and
 * printed, so the caller gets no result either way.
 */
package com.baidu.searchbox.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.plugin.api.IPluginInvoker;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;

import java.util.Set;

import org.json.JSONObject;

/**
 * 可调度插件，支持跨进程调用
 */
public class PluginInvoker implements IPluginInvoker, NoProGuard{

    @Override
    public void invoke(Context context, String pluginName, String methodName, String params, InvokeCallback invokeCallback, InvokeListener[] invokeListeners) {
        try {
            if (context != null && !TextUtils.isEmpty(params)) {

                JSONObject jsonParams = new JSONObject(params);
                // getString throws when the key is missing, which lands in the catch. An empty
                // value just returns.
                String schema = jsonParams.getString("intentInfo");
                if (TextUtils.isEmpty(schema)) {
                    return;
                }
                // A malformed URI throws here and is caught below, so nothing is launched.
                Intent intent = Intent.parseUri(schema, 0);
                if(intent == null){
                    return;
                }

                String bundle = jsonParams.optString("bundleInfo");
                if (!TextUtils.isEmpty(bundle)) {
                    // If the bundle can't be parsed into BookInfo, the intent still launches, just
                    // without a book_info extra.
                    BookInfo data = BookInfo.parseJSONString(bundle);
                    if ( data != null) {
                        intent.putExtra("book_info", data);
                    }
                }
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                // setFlags replaces any flags the URI had set.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Set<String> getMethodList() {
        // Returns null, not an empty set.
        return null;
    }

}
