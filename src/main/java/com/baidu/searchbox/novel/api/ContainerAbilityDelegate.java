/*
 * Lazily created singleton that forwards feedback-screen requests to the ContainerAbilityContext
 * the host registered. callFeedBackActivity silently does nothing until setContainerAbilityContext
 * has supplied a non-null context, so callers need no null checks of their own.
 */
package com.baidu.searchbox.novel.api;

import android.app.Activity;

public final class ContainerAbilityDelegate {
    private static final String TAG = "ContainerAbilityDelegate";

    private static ContainerAbilityDelegate instance;

    private ContainerAbilityContext containerAbilityContext;

    public void setContainerAbilityContext(ContainerAbilityContext containerAbilityContext) {
        this.containerAbilityContext = containerAbilityContext;
    }

    public static ContainerAbilityDelegate getInstance() {
        if (instance == null) {
            synchronized (ContainerAbilityDelegate.class) {
                if (instance == null) {
                    instance = new ContainerAbilityDelegate();
                }
            }
        }
        return instance;
    }

    public void callFeedBackActivity(Activity activity) {
        if (containerAbilityContext  != null) {
            containerAbilityContext.callFeedBackActivity(activity);
        }
    }

}
