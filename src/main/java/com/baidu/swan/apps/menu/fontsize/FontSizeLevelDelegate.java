/*
 * Answers a cross-process provider call with a Bundle whose font_size_level entry is always 1,
 * whatever the incoming params hold.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.os.Bundle;

import com.baidu.searchbox.process.ipc.delegate.provider.ProviderDelegation;

public class FontSizeLevelDelegate extends ProviderDelegation {
    public static final String RESULT = "font_size_level";

    @Override
    public Bundle execCall(Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT, 1);
        return bundle;
    }
}
