/*
 * Abstract SwanContext base whose Android Context calls go to the application obtained from
 * AppRuntime.
 */
package com.baidu.swan.apps.runtime;

import android.content.ContextWrapper;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Swan app context wrapper
 */
public abstract class SwanContextWrapper extends ContextWrapper implements SwanContext {

    public SwanContextWrapper() {
        super(AppRuntime.getApplication());
    }

}
