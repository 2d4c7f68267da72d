/*
 * Activity agent that carries a parameter map to the reader SDK's package. createDelegationBundle
 * serializes the map under one key, handleBundle reads it back from extras and hands it to
 * NovelUtility.handleParamMap, and onPrepare initializes the plugin context and then the reader.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.os.Bundle;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.plugin.NovelPluginInitializer;
import com.baidu.searchbox.novel.util.IpcActivityAgent;
import com.baidu.searchbox.reader.ReaderManager;

import java.util.HashMap;

public class ReaderDelegationHost extends IpcActivityAgent {

    private static final String BUNDLE_KEY = "DELEGATION_BUNDLE";

    @Override
    public String getTargetPackageName() {
        Context context = AppRuntime.getAppContext();
        return ReaderManager.getInstance(context).getSdkPackagename(context);
    }

    @Override
    protected boolean handleBundle() {
        HashMap bundleData = (HashMap) extras.getSerializable(BUNDLE_KEY);
        if (bundleData == null) {
            return false;
        }

        NovelUtility.handleParamMap(getAgentContext(), bundleData, true);
        return false;
    }

    public static Bundle createDelegationBundle(HashMap<String, String> paramMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY, paramMap);
        return bundle;
    }

    @Override
    public void onPrepare() {
        NovelPluginInitializer.prepareContext();
        NovelPluginInitializer.prepareReader();
    }
}
